/*
 * Builds the user-center tab as a RelativeLayout: it inflates the layout, binds its rows, and
 * sends every click to onClick, which opens login, VIP, web pages or other activities, or closes
 * the tab. Screen state is changed through a Handler on the constructing thread's looper. Message
 * 1 redraws the login, VIP and message area, message 2 shows the in-site ad row, and message 11
 * shows the library row. A stored login is first checked again by refreshThirdPartyUser, whose
 * reply saves the user and calls refresh. refresh then queues message 1, so the checked user is
 * drawn and its messages and read state are fetched. Point rules fetched in the same step are
 * stored per rule and per trigger through UserUtils.savePointRule.
 */
package cn.com.obrafen.businessweek.zh.one;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.obrafen.util.AnalyticsEvents;
import cn.com.obrafen.util.AppConfig;
import cn.com.obrafen.util.ColorConfig;
import cn.com.obrafen.util.LinkRouter;
import cn.com.obrafen.pay.newlogic.PayLogic;
import cn.com.obrafen.model.AdvList;
import cn.com.obrafen.model.AppValue;
import cn.com.obrafen.model.ArticleItem;
import cn.com.obrafen.views.ReadingHistoryActivity;
import cn.com.ralrinix.ResourceIds;
import cn.com.ralrinix.api.ApiUrls;
import cn.com.ralrinix.util.AccountValidator;
import cn.com.ralrinix.util.NavigationUtil;
import cn.com.ralrinix.util.PreferenceUtil;
import cn.com.drararel.SlateApplication;
import cn.com.drararel.model.Entry;
import cn.com.drararel.unit.AppUtils;
import cn.com.drararel.unit.UserUtils;
import cn.com.drararel.unit.ValueParser;
import cn.com.ralrinix.MyVirtualMoneyActivity;
import cn.com.ralrinix.api.UserApi;
import cn.com.ralrinix.model.Message;
import cn.com.ralrinix.model.PointListOutEntry;
import cn.com.ralrinix.model.UserCardInfoList;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import app.model.ApiResult;
import app.model.UserInfo;
import callback.DataCallback;
import callback.ResultCallback;
import util.DensityUtil;

/**
 * 我的
 */
public class UserCenterTabView extends RelativeLayout implements android.view.View.OnClickListener {


    private Context context;
    private ViewGroup headerLayout;
    private ViewGroup vipSubscribeLayout;
    private RelativeLayout myOrderedLayout, myBookedLayout, myLibraryLayout, licaiLayout, zhanneiLayout;
    private Button loginButton;

    private ImageView closeImage, avatarImage, messageDotImage, zhanneiIcon;
    /**
     * Holds the latest Message reply; each getMessageList answer that is a Message replaces it.
     */
    private Message messageInfo = new Message();

    private TextView messageNumberText;


    private ImageView userLevelIcon;
    protected TextView userNameText;
    protected TextView vipEndTimeText;
    protected TextView vipText;
    private TextView vipSubscribeText;

    private RelativeLayout vipMineLayout;
    private View virtualMoneyLayout;

    private UserApi userApi;

    /**
     * Chooses the branch of message 1: false makes it check the stored login again, true makes it
     * draw the signed-in rows.
     */
    private boolean thirdPartyUser = false;
    private Gson gson = new Gson();

    private UserInfo userInfo;

    /**
     * Last reply of getUserCardInfo, set just before message 0 is queued.
     */
    private UserCardInfoList.UserCardInfo userCardInfo;
    /**
     * Rule ids grouped by trigger, filled by classifyRule and saved as JSON arrays by
     * getPointLists.
     */
    private ArrayList<String> loginRuleIds = new ArrayList<>();
    private ArrayList<String> bindPhoneRuleIds = new ArrayList<>();
    private ArrayList<String> readRuleIds = new ArrayList<>();
    private ArrayList<String> shareRuleIds = new ArrayList<>();
    private ArrayList<String> consumeRuleIds = new ArrayList<>();
    /**
     * All ads with the list tag taken from MainActivity, and the subset its filterAdv keeps; both
     * are read by message 2 and by the in-site row click.
     */
    private List<AdvList.AdvItem> advList = new ArrayList<AdvList.AdvItem>();
    private List<AdvList.AdvItem> advListFiltered = new ArrayList<AdvList.AdvItem>();

    /**
     * Uid whose VIP goods id was last fetched, and that id; both stay empty until a reply carries
     * a goodId key.
     */
    private String lastUid = "";
    private String vipGoodId = "";

    /**
     * Created with the looper of the thread that constructs the view, so handleMessage and every
     * view change it makes run on that thread. Codes are 0 after the card fetch, 1 to redraw login
     * and VIP state, 2 after ads load and 11 to show the library row; any other code is ignored.
     */
    private Handler handler = new Handler(Looper.myLooper()) {
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case 0:
                    // 名片信息已保存到 userCardInfo
                    break;
                // Three-way choice. With no stored user, the logged-out layout is shown and
                // thirdPartyUser is reset. With a user already checked, the signed-in rows are
                // drawn and messages and read state are fetched. Otherwise, when online, the login
                // is checked again first and thirdPartyUser is set, so the message 1 that refresh
                // posts after the reply takes the drawing branch. Offline with an unchecked user,
                // nothing changes.
                case 1:
                    if (userInfo == null) {
                        loginButton.setVisibility(View.VISIBLE);
                        userNameText.setVisibility(View.GONE);
                        myOrderedLayout.setVisibility(View.GONE);
                        myLibraryLayout.setVisibility(View.GONE);
                        avatarImage.setImageResource(cn.com.obrafen.ResourceIds.DrawableRes.avatar_placeholder);
                        messageNumberText.setVisibility(View.GONE);
                        messageDotImage.setVisibility(View.GONE);
                        // With the fixed-text flag set, the VIP label keeps whatever text it
                        // already shows.
                        if (!SlateApplication.fixedVipText) {
                            vipText.setText(ResourceIds.StringResources.vip_open);
                        }
                        userLevelIcon.setVisibility(View.GONE);
                        vipEndTimeText.setText("");
                        thirdPartyUser = false;
                    } else if (thirdPartyUser) {
                        loginButton.setVisibility(View.GONE);
                        userNameText.setVisibility(View.VISIBLE);
                        myOrderedLayout.setVisibility(View.GONE);
                        vipSubscribeLayout.setVisibility(View.VISIBLE);
                        refreshUserInfo();
                        refreshVipView();
                        refreshMessageDot();
                        ReadBookRecorder.INSTANCE.fetchReadState(context, handler);
                        getMessageList();
                    } else if (AppUtils.isNetworkConnected(context)) {
                        refreshThirdPartyUser();
                        thirdPartyUser = true;
                    }
                    break;
                // Queued by loadAdvList 500 ms after it fills the lists. The row appears when any
                // ad with the list tag exists, and the icon tells whether filterAdv kept at least
                // one; for example, 3 ads with 0 kept show the row with the plain icon.
                case 2:
                    if (ValueParser.isNotEmpty(advList)) {
                        zhanneiLayout.setVisibility(View.VISIBLE);
                        if (ValueParser.isNotEmpty(advListFiltered)) {
                            zhanneiIcon.setImageResource(ResourceIds.DrawableResources.user_center_zhan_icon1);
                        } else {
                            zhanneiIcon.setImageResource(ResourceIds.DrawableResources.user_center_zhan_icon);
                        }
                    } else {
                        zhanneiLayout.setVisibility(View.GONE);
                    }
                    break;
                // Message 11 only shows the library row. It is sent from refreshMessageDot or
                // ReadBookRecorder.fetchReadState, and refreshMessageDot can cancel it before it runs.
                case 11:
                    myLibraryLayout.setVisibility(View.VISIBLE);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Checks the stored login with the server using its uid and token. A reply that is a UserInfo
     * with error number 0 and a non-empty uid replaces userInfo and is saved together with its
     * name and avatar; any other reply clears the stored login. In every case refresh() then
     * reloads from storage, so a cleared login ends in the logged-out layout. The point-rule
     * request goes out at once, without waiting for this reply.
     */
    private void refreshThirdPartyUser() {
        if (userInfo == null || TextUtils.isEmpty(userInfo.getUid()))
            return;
        userApi.requestByPairFirst(userInfo.getUid(),
                userInfo.getToken(), new DataCallback() {
                    @Override
                    public void setData(Entry oEntry) {
                        if (oEntry instanceof UserInfo) {
                            UserInfo user = (UserInfo) oEntry;
                            ApiResult esult = user.getError();
                            // userInfo is read again here because refresh may have replaced it,
                            // even with null, while the request was pending.
                            if (userInfo != null && esult.getNo() == 0 && !TextUtils.isEmpty(user.getUid())) {
                                userInfo.setThirdPartyLogin(true);
                                // The reply carries no sex, province or city: the stored ones stay.
                                user.setGender(userInfo.getGender());
                                user.setProvince(userInfo.getProvince());
                                user.setCity(userInfo.getCity());
                                userInfo = user;
                                Log.e("第三方登录返回uid", userInfo.getUid());
                                UserUtils.saveUserLoginInfo(context, userInfo);
                                UserUtils.saveUserNameAndAvatar(context, userInfo.getUserName(), userInfo.getAvatar());
                            } else {
                                UserUtils.clearUserLoginInfo(context);
                            }
                        } else {
                            UserUtils.clearUserLoginInfo(context);
                        }
                        refresh();
                    }
                });
        getPointLists();
    }

    public UserCenterTabView(Context context) {
        this(context, null);
    }

    /**
     * Both constructors end in initViews, so the layout is bound and the first message 1 is queued
     * before the view is attached.
     */
    public UserCenterTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
    }

    /**
     * 初始化view
     */
    private void initViews() {
        // The stored login read here decides which branch the first message 1 takes.
        userInfo = UserUtils.getUserLoginInfo(context);
        // Inflated without a parent, so the layout's own root parameters are dropped and the
        // MATCH_PARENT parameters given to addView apply.
        addView(LayoutInflater.from(context).inflate(Resources2.Layout.main_usercenter_view, null), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        userApi = UserApi.getInstance(context);
        headerLayout = (ViewGroup) findViewById(Resources2.Id.ll_header);
        vipSubscribeLayout = (ViewGroup) findViewById(Resources2.Id.ll_vip_subscribe_ibl);
        vipSubscribeLayout.setOnClickListener(this);
        vipSubscribeText = (TextView) findViewById(Resources2.Id.tv_vip_subscribe_ibl);
        myOrderedLayout = (RelativeLayout) findViewById(Resources2.Id.user_center_my_ordered);
        myBookedLayout = (RelativeLayout) findViewById(Resources2.Id.user_center_my_booked);
        myLibraryLayout = (RelativeLayout) findViewById(Resources2.Id.user_center_my_library_rl);
        licaiLayout = (RelativeLayout) findViewById(Resources2.Id.user_center_my_licai);
        zhanneiLayout = (RelativeLayout) findViewById(Resources2.Id.user_center_layout_zhannei);
        zhanneiIcon = (ImageView) findViewById(Resources2.Id.user_center_zhannei_icon);
        loginButton = (Button) findViewById(Resources2.Id.user_center_btn_login);
        closeImage = (ImageView) findViewById(Resources2.Id.close_im);
        avatarImage = (ImageView) findViewById(Resources2.Id.user_center_info_avatar);
        messageDotImage = (ImageView) findViewById(Resources2.Id.user_center_message_dot);
        userLevelIcon = (ImageView) findViewById(Resources2.Id.user_center_info_user_level_icon);
        messageNumberText = (TextView) findViewById(Resources2.Id.user_center_message_number);
        userNameText = (TextView) findViewById(Resources2.Id.user_center_info_user_name);
        vipEndTimeText = (TextView) findViewById(Resources2.Id.user_center_text_vip_endtime);
        vipText = (TextView) findViewById(Resources2.Id.user_center_text_vip);

        // Every clickable row uses this view as its listener, so a new row needs a matching id
        // branch in onClick.
        findViewById(Resources2.Id.use_center_contain).setOnClickListener(this);
        findViewById(Resources2.Id.user_center_layout_business_card).setOnClickListener(this);
        findViewById(Resources2.Id.user_center_square)
                .setOnClickListener(this);
        findViewById(Resources2.Id.user_center_my_ordered).setOnClickListener(this);
        findViewById(Resources2.Id.user_center_my_booked).setOnClickListener(this);
        findViewById(Resources2.Id.user_center_my_library_rl).setOnClickListener(this);
        findViewById(Resources2.Id.user_center_my_licai).setOnClickListener(this);

        findViewById(Resources2.Id.user_center_layout_buy).setOnClickListener(this);

        findViewById(Resources2.Id.user_center_layout_fav).setOnClickListener(this);
        findViewById(Resources2.Id.user_center_layout_history).setOnClickListener(this);
        findViewById(Resources2.Id.user_center_layout_setting)
                .setOnClickListener(this);
        vipMineLayout = (RelativeLayout) findViewById(Resources2.Id.user_center_layout_vip_mine);
        vipMineLayout.setOnClickListener(this);
        findViewById(Resources2.Id.user_center_layout_magazine_order)
                .setOnClickListener(this);
        findViewById(Resources2.Id.user_center_layout_code)
                .setOnClickListener(this);
        findViewById(Resources2.Id.user_center_layout_zhannei)
                .setOnClickListener(this);
        findViewById(Resources2.Id.user_center_my_vouchers_rl).setOnClickListener(this);
        findViewById(Resources2.Id.user_center_my_points_rl).setOnClickListener(this);
        closeImage.setOnClickListener(this);
        virtualMoneyLayout = findViewById(Resources2.Id.user_center_my_virtualmoney_rl);
        virtualMoneyLayout.setOnClickListener(this);
        loginButton.setOnClickListener(this);
        avatarImage.setOnClickListener(this);
        // Queued rather than run inline, so the first redraw happens on a later looper pass, after
        // construction has finished.
        handler.sendEmptyMessage(1);
    }

    /**
     * The avatar is set even for a null user. The nickname is shown and the login button hidden
     * only when a user exists. Called from the drawing branch of message 1.
     */
    private void refreshUserInfo() {
        AccountValidator.setAvatar(context, userInfo, avatarImage);
        if (userInfo != null) {
            userNameText.setText(userInfo.getNickName());
            userNameText.setVisibility(View.VISIBLE);
            loginButton.setVisibility(View.GONE);
        }
    }

    /**
     * A book read for this uid queues message 11. Otherwise a pending 11 is removed, which leaves
     * the row as it was without hiding it. With no user, the row is hidden on a later looper pass.
     */
    private void refreshMessageDot() {
        if (userInfo != null) {
            if (ReadBookRecorder.INSTANCE.isBookRead(userInfo.getUid())) {
                handler.sendEmptyMessage(11);
            } else {
                handler.removeMessages(11);
            }
        } else {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    myLibraryLayout.setVisibility(View.GONE);
                }
            });
        }
    }

    /**
     * Fetches the VIP goods id at most once per uid: a non-empty lastUid equal to the current uid
     * returns early. The id is cleared before the request. lastUid is set only when the reply
     * parses and has a goodId key, so a failed or key-less reply lets the next refresh ask again.
     * A reply with the key also queues message 1 to redraw.
     */
    private void queryVipGoodId() {
        if (userInfo == null)
            return;
        if (!lastUid.isEmpty() && userInfo.getUid().equals(lastUid))
            return;
        vipGoodId = "";
        // Captured now so lastUid records the user the request was made for, even if userInfo
        // changes before the reply.
        final String uid = userInfo.getUid();
        PayLogic.getInstance(context).getMyVip(new ResultCallback() {
            @Override
            public void onResult(boolean oK, String o, boolean showLoading) {
                if (oK) {
                    try {
                        JSONObject jo = new JSONObject(o);
                        if (jo.has("goodId")) {
                            vipGoodId = jo.optString("goodId");
                            lastUid = uid;
                            handler.sendEmptyMessage(1);
                        }
                        Log.e("myvip", jo.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * 获取积分规则列表
     */
    private void getPointLists() {
        // Called only from refreshThirdPartyUser after its uid check, so userInfo is non-null
        // here. Rules are stored only for a PointListOutEntry whose data has error number 0 and a
        // non-empty rule list.
        userApi.requestByPairIndex(userInfo.getUid(), userInfo.getToken(),
                AppConfig.getAppId(), new DataCallback() {
                    @Override
                    public void setData(Entry oEntry) {
                        if (oEntry != null && oEntry instanceof PointListOutEntry) {
                            PointListOutEntry pointListOutEntry = (PointListOutEntry) oEntry;
                            if (pointListOutEntry.getData() != null && pointListOutEntry.getData().getErr().getNo() == 0) {
                                if (ValueParser.isNotEmpty(pointListOutEntry.getData().getRules())) {
                                    for (PointListOutEntry.PointListOutEntry2.RulesBean rulesBean : pointListOutEntry.getData().getRules()) {
                                        // Each rule is stored as JSON under its own ruleId, and
                                        // its id is also added to the list for its trigger.
                                        UserUtils.savePointRule(context, rulesBean.getRuleId(), gson.toJson(rulesBean));
                                        classifyRule(rulesBean);
                                    }

                                    // After the loop, each trigger's id list is stored as a JSON
                                    // array under the trigger name. For example, two login rules
                                    // r1 and r2 give ["r1","r2"] under EVENT_USER_LOGIN.
                                    UserUtils.savePointRule(context, "EVENT_USER_BINDPHONE", gson.toJson(bindPhoneRuleIds));
                                    UserUtils.savePointRule(context, "EVENT_USER_LOGIN", gson.toJson(loginRuleIds));
                                    UserUtils.savePointRule(context, "EVENT_ARTILCE_READ", gson.toJson(readRuleIds));
                                    UserUtils.savePointRule(context, "EVENT_ARTILCE_SHARE", gson.toJson(shareRuleIds));
                                    UserUtils.savePointRule(context, "EVENT_CONSUME_GOODS", gson.toJson(consumeRuleIds));
                                }
                            }
                        }
                    }


                });
    }

    /**
     * Sorts a rule by its trigger string into one of five id lists. A trigger that matches no case
     * is skipped and is then stored only under its own ruleId.
     */
    private void classifyRule(PointListOutEntry.PointListOutEntry2.RulesBean rulesBean) {
        switch (rulesBean.getTrigger()) {
            case "EVENT_USER_BINDPHONE":
                bindPhoneRuleIds.add(rulesBean.getRuleId());
                break;
            case "EVENT_USER_LOGIN":
                loginRuleIds.add(rulesBean.getRuleId());
                break;
            case "EVENT_ARTILCE_READ":
                readRuleIds.add(rulesBean.getRuleId());
                break;
            case "EVENT_ARTILCE_SHARE":
                shareRuleIds.add(rulesBean.getRuleId());
                break;
            case "EVENT_CONSUME_GOODS":
                consumeRuleIds.add(rulesBean.getRuleId());
                break;
        }
    }

    /**
     * A VIP level above zero shows the in-VIP icon, the mine label and the end time, formatted by
     * DensityUtil.formatDate and put into the date_text template. A level of zero or below shows
     * the open label and clears the end time. The VIP row and level icon are made visible in both
     * cases.
     */
    private void refreshVipView() {
        if (UserUtils.getVipLevel(context) > 0) {
            userLevelIcon.setVisibility(View.VISIBLE);
            vipMineLayout.setVisibility(VISIBLE);
            if (!SlateApplication.fixedVipText) {
                vipText.setText(ResourceIds.StringResources.vip_mine);
            }
            userLevelIcon.setImageResource(ResourceIds.DrawableResources.vip_level_in);
            String date = DensityUtil.formatDate(
                    UserUtils.getVipEndTime(context));
            vipEndTimeText.setText(String.format(context
                    .getString(ResourceIds.StringResources.date_text), date));
        } else {
            if (!SlateApplication.fixedVipText) {
                vipText.setText(ResourceIds.StringResources.vip_open);
            }
            vipMineLayout.setVisibility(VISIBLE);
            userLevelIcon.setVisibility(View.VISIBLE);
            vipEndTimeText.setText("");

        }
    }

    /**
     * Does anything only when the host is MainActivity; otherwise neither list changes and no
     * message 2 is sent. Both lists are cleared before they are filled, so repeated calls replace
     * their contents. The row is redrawn by message 2 half a second later.
     */
    public void loadAdvList() {
        if (context instanceof MainActivity) {
            advList.clear();
            advList.addAll(((MainActivity) context)
                    .getAdvsByTag(AppValue.advTagList));
            advListFiltered.clear();
            advListFiltered.addAll(((MainActivity) context).filterAdv(advList));

            handler.sendEmptyMessageDelayed(2, 500);
        }
    }

    /**
     * Converts dp to pixels by screen density and rounds to the nearest pixel by adding 0.5 before
     * truncating; for example, 15 dp at density 1.5 gives 22.5 + 0.5 = 23 px.
     */
    public int dp2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * Public entry point for reloading state: it reads the stored login again, queues message 1
     * one second later, reloads ads and checks the VIP goods id. refreshThirdPartyUser's reply
     * calls it, so a checked login is drawn one second after the reply.
     */
    public void refresh() {
        userInfo = UserUtils.getUserLoginInfo(context);
        handler.sendEmptyMessageDelayed(1, 1000);
        loadAdvList();
        queryVipGoodId();
    }

    /**
     * Asks for the stored uid's messages since the last stored message time. A Message reply with
     * a non-empty list shows either the count (template 1; for example, 4 messages show "4") or
     * only the dot. An empty list or any other reply hides both.
     */
    public void getMessageList() {
        userApi.requestByIndex(UserUtils.getUid(context), PreferenceUtil.getLastMessageTime(context),
                new DataCallback() {
                    @Override
                    public void setData(Entry oEntry) {
                        if (oEntry instanceof Message) {
                            messageInfo = (Message) oEntry;

                            if (ValueParser.isNotEmpty(messageInfo.getMessageList())) {
                                if (SlateApplication.appConfig.getTemplate() == 1) {
                                    messageNumberText.setVisibility(View.VISIBLE);

                                    messageNumberText
                                            .setText("" + messageInfo.getMessageList().size());
                                } else {
                                    messageDotImage.setVisibility(View.VISIBLE);
                                    messageNumberText.setVisibility(GONE);
                                }
                            } else {
                                messageNumberText.setVisibility(View.GONE);
                                messageDotImage.setVisibility(View.GONE);
                            }
                        } else {
                            messageNumberText.setVisibility(GONE);
                            messageDotImage.setVisibility(GONE);
                        }
                    }
                });
    }


    /**
     * Fetches the card info for the current uid, stores the reply in userCardInfo and then queues
     * message 0; without a uid nothing is sent. The reply is cast directly, so it has to be a
     * UserCardInfo or null.
     */
    public void getUserCardInfo() {
        if (userInfo == null || TextUtils.isEmpty(userInfo.getUid())) {
            return;
        }
        userApi.requestPairHttpFirst(userInfo.getUid(), null, new
                DataCallback() {
                    @Override
                    public void setData(Entry oEntry) {
                        userCardInfo = (UserCardInfoList.UserCardInfo) oEntry;
                        handler.sendEmptyMessage(0);
                    }
                });
    }

    /**
     * Dispatches on the clicked view's id, and each id leads to one destination. Rows that need an
     * account send a logged-out user to login with a request code: 8 for the avatar, 7 for
     * magazine order, 6 for VIP and booked, and -1 for the login button and vouchers.
     */
    @Override
    public void onClick(View view) {

        if (view.getId() == Resources2.Id.user_center_layout_fav) {
            // 收藏
            NavigationUtil.gotoFavorite(context);
        } else if (view.getId() == Resources2.Id.user_center_info_avatar) {
            // 头像
            if (userInfo == null) {
                NavigationUtil.gotoLogin(context, 8);
            } else {
                NavigationUtil.gotoUserInfo(context, 0, null, null, 0);
            }
        } else if (view.getId() == Resources2.Id.user_center_layout_magazine_order) {
            if (userInfo == null) {
                NavigationUtil.gotoLoginForResult(context, 7);
            } else {
                LinkRouter.openLink(context, ApiUrls.getMagazineOrderUrl());
            }
        } else if (view.getId() == Resources2.Id.user_center_btn_login) {
            NavigationUtil.gotoLogin(context, -1);
        } else if (view.getId() == ResourceIds.IdResources.user_center_layout_my_coin) {
            NavigationUtil.gotoMyCoin(context, false, false);
        } else if (view.getId() == Resources2.Id.user_center_layout_business_card) {
            NavigationUtil.gotoBusinessCard(context, false);
        } else if (view.getId() == ResourceIds.IdResources.user_center_layout_card) {
            NavigationUtil.gotoUserCard(context,
                    userInfo, false);
        } else if (view.getId() == ResourceIds.IdResources.user_center_layout_follow) {
            NavigationUtil.gotoFriendList(context, userInfo,
                    1, false);
        } else if (view.getId() == ResourceIds.IdResources.user_center_layout_fans) {
            NavigationUtil.gotoFriendList(context, userInfo,
                    2, false);
        } else if (view.getId() == Resources2.Id.user_center_square) {
            NavigationUtil.gotoSquare(context, false);
        } else if (view.getId() == Resources2.Id.user_center_layout_setting) {
            NavigationUtil.gotoSetting(context, false);
        } else if (view.getId() == Resources2.Id.user_center_layout_buy) {
            LinkRouter.openWebPage(context, ApiUrls.getBuyUrl(), false, "");
        } else if (view.getId() == Resources2.Id.user_center_layout_code) {
            AnalyticsEvents.logCodeClick(context);
            NavigationUtil.gotoCode(context, false);
        } else if (view.getId() == Resources2.Id.user_center_my_ordered) {
            LinkRouter.openWebPage(context, ApiUrls.getOrderedUrl(), false, "");
        } else if (view.getId() == Resources2.Id.user_center_layout_vip_mine) {
            // Login is checked here through NavigationUtil.isLogin, not through userInfo.
            if (!NavigationUtil.isLogin(context)) {
                NavigationUtil.gotoLogin(context, 6);
                return;
            }
            // The open-VIP page is shown only when the stored VIP level is zero or less and the
            // user's level is neither 4 nor 2; for example, VIP level 0 with user level 2 goes to
            // the my-VIP page.
            if (UserUtils.getVipLevel(context) <= 0 && userInfo.getLevel() != 4 && userInfo.getLevel() != 2) {
                NavigationUtil.gotoVipOpen(context, false);
            } else {
                NavigationUtil.gotoMyVip(context, false);
            }
        } else if (view.getId() == Resources2.Id.user_center_my_booked) {
            if (userInfo == null) {
                NavigationUtil.gotoLogin(context, 6);
                return;
            }

            NavigationUtil.gotoMyVip(context, false);
        } else if (view.getId() == Resources2.Id.user_center_my_licai) {
            LinkRouter.openWebPage(context, ApiUrls.getLicaiUrl(), false, "");
        } else if (view.getId() == Resources2.Id.user_center_layout_zhannei) {
            // Uses the first ad that filterAdv kept, or else the first unfiltered one; an ad
            // without sources does nothing. The first source's link is handled with a new empty
            // ArticleItem as its entry, the click is logged with the ad id, and a MainActivity
            // host updates its mine icon.
            AdvList.AdvItem item = null;
            if (ValueParser.isNotEmpty(advListFiltered)) {
                item = advListFiltered.get(0);
            } else if (ValueParser.isNotEmpty(advList)) {
                item = advList.get(0);
            }
            if (item != null && ValueParser.isNotEmpty(item.getSourceList())) {
                ArticleItem row = new ArticleItem();

                LinkRouter.handleLink(context,
                        item.getSourceList().get(0).getLink(),
                        new Entry[]{row}, null);
                ColorConfig.logAdvClick(context, UserUtils.getUid(context), item.getAdvId() + "");
                if (context instanceof MainActivity) {
                    ((MainActivity) context).updateMineIconByAdv();
                }
            }
        } else if (view.getId() == Resources2.Id.user_center_my_vouchers_rl) {
            if (userInfo == null) {
                NavigationUtil.gotoLogin(context, -1);
            } else {
                LinkRouter.openWebPage(context, ApiUrls.getVouchersUrl(), false, "");
            }
        } else if (view.getId() == Resources2.Id.user_center_my_virtualmoney_rl) {//我的N币点击
            AnalyticsEvents.logCoinAccountClick(context);
            // The coin page opens only when loginFirst returns true.
            if (NavigationUtil.loginFirst(context)) {
                NavigationUtil.gotoActivity(context, MyVirtualMoneyActivity.class, false);
            }
        } else if (view.getId() == Resources2.Id.user_center_layout_history) {
            NavigationUtil.gotoActivity(context, ReadingHistoryActivity.class, false);
        } else if (view.getId() == Resources2.Id.user_center_my_library_rl) {
            // Opens the book list with the library tag and name, starting at position 0.
            Intent intent = new Intent(context, BookListActivity.class);
            intent.putExtra("booklist_tagname", "我的图书馆");
            intent.putExtra("booklist_name", "我的图书馆");
            intent.putExtra("position", 0);
            context.startActivity(intent);

        } else if (view.getId() == Resources2.Id.close_im) {
            // Closing works only when the host is MainActivity, which dismisses the fragment.
            if (context instanceof MainActivity) {
                ((MainActivity) context).dismissFragment();

            }
        } else if (view.getId() == Resources2.Id.user_center_my_points_rl) {
            NavigationUtil.gotoMyCoin(context, false, false);
        } else if (view.getId() != Resources2.Id.guide_ll && view.getId() == Resources2.Id.ll_vip_subscribe_ibl) {
            NavigationUtil.gotoVipOpen(context, false);
        }

    }


}
