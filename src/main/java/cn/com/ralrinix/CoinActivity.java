/*
 * Shows the signed-in user's coin balance, any old balance still waiting to be activated, and the
 * list of coin-earning rules. onCreate stops early when no login is stored; otherwise it builds
 * the views and requests the balance and rule list, while onResume requests the mall entry each
 * time the screen returns. The rule list is sorted, flagged for titles and dividers, and also
 * saved to preferences, both per rule and as rule-id lists grouped by trigger event. Scrolling
 * past the header switches the top bar between a transparent style and a light one.
 */
package cn.com.ralrinix;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.obrafen.util.AppConfig;
import cn.com.obrafen.util.LinkRouter;
import cn.com.drararel.SlateBaseActivity;
import cn.com.drararel.model.Entry;
import cn.com.drararel.unit.ValueParser;
import cn.com.drararel.unit.UserUtils;
import cn.com.drararel.unit.AppUtils;
import cn.com.ralrinix.adapter.CoinRuleAdapter;
import cn.com.ralrinix.api.UserApi;
import cn.com.ralrinix.model.DuibaOutEntry;
import cn.com.ralrinix.model.PointListOutEntry;
import cn.com.ralrinix.model.UserPointOutEntry;
import cn.com.ralrinix.util.NavigationUtil;
import callback.DataCallback;
import app.model.UserInfo;

import com.google.gson.Gson;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 我的平台币
 */
public class CoinActivity extends SlateBaseActivity implements View.OnClickListener {

    /**
     * Serializes each rule, and each list of rule ids, into JSON strings for preferences.
     */
    private Gson gson = new Gson();
    /**
     * 返回按钮
     */
    private ImageView backButton;

    private ListView listView;

    private LinearLayout mallLayout;

    private TextView availablePointView;

    private LinearLayout oldPointLayout;

    private TextView oldPointView;

    private TextView activeView;

    private CoinRuleAdapter adapter;

    private UserApi apiService;
    private UserInfo userInfo;
    /**
     * Holds the last balance reply; the fields shown on screen are copied out of it in the
     * callback.
     */
    private UserPointOutEntry userPointEntry;

    /**
     * 加载用户可用积分
     */
    private void loadUserPoints() {
        // The progress dialog is hidden in the callback whenever any reply arrives, whether or not
        // the data in it is usable.
        AppUtils.showProgressDialog(this, true);
        apiService.getUserPoint(userInfo.getUid(), userInfo.getToken(), AppConfig.getAppId(), new DataCallback() {
            @Override
            public void setData(Entry entry) {
                AppUtils.showProgressDialog(CoinActivity.this, false);
                if (entry != null && entry instanceof UserPointOutEntry) {
                    userPointEntry = (UserPointOutEntry) entry;
                    // The screen is only updated when the reply has data and its error number is
                    // 0; otherwise the views keep what they already show.
                    if (userPointEntry.getData() != null && userPointEntry.getData().getError().getNo() == 0) {
                        availablePointView.setText(userPointEntry.getData().getAvailablePoint());
                        // Saved for the about button in onClick, which does nothing while this is
                        // still empty.
                        descUri = URLDecoder.decode(userPointEntry.getData().getDescUri());
                        String oldPoint = userPointEntry.getData().getOldPoint();
                        // The old-balance row is shown only for a value other than "0" or empty:
                        // "0" or "" hide it, while "120" shows it with that text.
                        if (!TextUtils.equals("0", oldPoint) && !TextUtils.isEmpty(oldPoint)) {
                            oldPointLayout.setVisibility(View.VISIBLE);
                            oldPointView.setText(oldPoint);

                            // Users of type 2 never get the reminder dialog, and onResume also
                            // hides the activate link for them.
                            if (userInfo.getUserType() != 2) {
                                // The flag is stored per user under uid + "coin_activity", so uid
                                // "42" reads "42coin_activity"; the reminder's dismiss listener
                                // writes "1" there when the box is checked.
                                String doNotRemind = UserUtils.getPreference(CoinActivity.this, userInfo.getUid() + "coin_activity");
                                if (!TextUtils.equals(doNotRemind, "1"))
                                    showRemindDialog();
                            }

                        } else {
                            oldPointLayout.setVisibility(View.GONE);
                        }
                    }
                }
            }
        });
    }

    /**
     * Stays null until loadDuibaEntry gets a reply, and until then a tap on the mall row does
     * nothing.
     */
    private DuibaOutEntry duibaEntry;

    /**
     * 兑吧商城入口
     */
    private void loadDuibaEntry() {
        // No progress dialog here; this request runs on every onResume, and a failed reply leaves
        // the previous entry in place.
        apiService.getDuibaEntry(userInfo.getUid(), userInfo.getToken(), new DataCallback() {
            @Override
            public void setData(Entry entry) {
                if (entry != null && entry instanceof DuibaOutEntry) {
                    duibaEntry = (DuibaOutEntry) entry;
                }
            }
        });
    }

    /**
     * Last rule-list reply; its rules are sorted in place before they go to the adapter.
     */
    private PointListOutEntry pointListEntry;

    /**
     * 积分规则列表
     */
    private void loadPointList() {
        AppUtils.showProgressDialog(this, true);
        apiService.getPointList(userInfo.getUid(), userInfo.getToken(), AppConfig.getAppId(),
                new DataCallback() {
                    @Override
                    public void setData(Entry entry) {
                        AppUtils.showProgressDialog(CoinActivity.this, false);
                        if (entry != null && entry instanceof PointListOutEntry) {
                            pointListEntry = (PointListOutEntry) entry;
                            // The adapter is only given rules when the error number is 0 and the
                            // list has items.
                            if (pointListEntry.getData() != null
                                    && pointListEntry.getData().getErr().getNo() == 0
                                    && ValueParser.hasItems(pointListEntry.getData().getRules())) {
                                // sortRules also writes the rules to preferences, so every reply
                                // that passes the checks above rewrites those keys.
                                adapter.setData(sortRules(pointListEntry.getData().getRules()));
                            }
                        }
                    }
                });
    }

    /**
     * 积分规则排序，并按事件分类保存
     */
    private List<PointListOutEntry.PointListOutEntry2.RulesBean> sortRules(List<PointListOutEntry.PointListOutEntry2.RulesBean> originRules) {
        // sort by number of each group. if groupSort equaled, sort by sort.
        Collections.sort(originRules, new Comparator<PointListOutEntry.PointListOutEntry2.RulesBean>() {
            // Orders by groupSort first, then by sort: (g2,s1),(g1,s2),(g1,s1) becomes
            // (g1,s1),(g1,s2),(g2,s1).
            @Override
            public int compare(PointListOutEntry.PointListOutEntry2.RulesBean o1, PointListOutEntry.PointListOutEntry2.RulesBean o2) {
                int value = o1.getGroupSort() - o2.getGroupSort();
                if (value == 0)
                    value = o1.getSort() - o2.getSort();
                return value;
            }
        });

        // The loop only ever sets the divider of the row before the current one, or of row 0, so
        // the last row gets its flag here.
        originRules.get(originRules.size() - 1).setShowDivider(false);
        // Starts at -1 so the first rule gets a title whenever its groupSort is not -1.
        int groupSort = -1;
        for (int i = 0; i < originRules.size(); i++) {
            String key = originRules.get(i).getRuleId();
            String value = gson.toJson(originRules.get(i));
            // Each rule is stored as JSON under its ruleId; rules with the same id overwrite one
            // another, and the last one written stays.
            UserUtils.savePreference(this, key, value);
            classifyRule(originRules.get(i));
            if (i != 0) {
                // A rule whose sort is 1 removes the divider from the row above it. With the
                // sorted example, row 0 gets a divider (row 1 has sort 2) and row 1 does not (row
                // 2 has sort 1).
                if (originRules.get(i).getSort() == 1) {
                    originRules.get(i - 1).setShowDivider(false);
                } else {
                    originRules.get(i - 1).setShowDivider(true);
                }
            } else {
                originRules.get(i).setShowDivider(false);
            }

            // A title is shown when groupSort changes from the previous row. In the example, rows
            // 0 and 2 get titles and row 1 does not.
            if (groupSort != originRules.get(i).getGroupSort()) {
                originRules.get(i).setShowTitle(true);
            } else {
                originRules.get(i).setShowTitle(false);
            }
            groupSort = originRules.get(i).getGroupSort();

        }

        // Each id list is stored as a JSON array under the trigger name it was grouped by, spelled
        // exactly as in classifyRule.
        UserUtils.savePreference(this, "EVENT_USER_BINDPHONE", gson.toJson(bindPhoneRuleIds));
        UserUtils.savePreference(this, "EVENT_USER_LOGIN", gson.toJson(loginRuleIds));
        UserUtils.savePreference(this, "EVENT_ARTILCE_READ", gson.toJson(readRuleIds));
        UserUtils.savePreference(this, "EVENT_ARTILCE_SHARE", gson.toJson(shareRuleIds));
        UserUtils.savePreference(this, "EVENT_CONSUME_GOODS", gson.toJson(consumeRuleIds));
        return originRules;
    }

    /**
     * classifyRule appends to these lists during sortRules, and nothing in this class clears them.
     */
    private ArrayList<String> loginRuleIds = new ArrayList<>();
    private ArrayList<String> bindPhoneRuleIds = new ArrayList<>();
    private ArrayList<String> readRuleIds = new ArrayList<>();
    private ArrayList<String> shareRuleIds = new ArrayList<>();
    private ArrayList<String> consumeRuleIds = new ArrayList<>();

    private void classifyRule(PointListOutEntry.PointListOutEntry2.RulesBean bean) {
        // Rules with "EVENT_CONSUME_FINANCIA", or any trigger not listed here, join no list and
        // are stored only under their own ruleId.
        switch (bean.getTrigger()) {
            case "EVENT_USER_LOGIN":
                loginRuleIds.add(bean.getRuleId());
                break;
            case "EVENT_USER_BINDPHONE":
                bindPhoneRuleIds.add(bean.getRuleId());
                break;
            case "EVENT_ARTILCE_READ":
                readRuleIds.add(bean.getRuleId());
                break;
            case "EVENT_ARTILCE_SHARE":
                shareRuleIds.add(bean.getRuleId());
                break;
            case "EVENT_CONSUME_GOODS":
                consumeRuleIds.add(bean.getRuleId());
                break;
            case "EVENT_CONSUME_FINANCIA":
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // Back closes the screen, about opens the decoded description link, the mall row opens the
        // entry URL once it has loaded, and the activate text goes to the activate-coin screen.
        if (v.getId() == R.id.my_coin_button_back) {
            finish();
        } else if (v.getId() == R.id.my_coin_bar_about) {
            if (!TextUtils.isEmpty(descUri))
                LinkRouter.openLink(this, descUri, false, "");
        } else if (v.getId() == R.id.my_coin_mall_ll) {
            if (duibaEntry != null && !TextUtils.isEmpty(duibaEntry.getEndterUrl()))
                LinkRouter.openLink(this, duibaEntry.getEndterUrl(), false, "");
        } else if (v.getId() == R.id.to_active_coin_tv) {
            NavigationUtil.gotoActiveCoin(this, false);
        }
    }

    private String descUri;
    private RelativeLayout barLayout;
    private TextView aboutView;
    private TextView titleView;
    private View headView;

    /**
     * headRect is the header's position taken once, at first window focus; currentHeadRect is
     * taken again on every scroll and compared with it.
     */
    private Rect currentHeadRect = new Rect();
    private Rect headRect = new Rect();
    private boolean headMeasured;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.coin_view);
        apiService = UserApi.getInstance(this);
        userInfo = UserUtils.getUserLoginInfo(this);
        // Without a stored login, no views are bound and nothing is requested; onResume makes the
        // same check before it touches views.
        if (userInfo == null)
            return;
        initViews();
        bindClickListeners();

        // The balance and rules load once per creation, while the mall entry loads in onResume so
        // it is fetched again each time the screen returns.
        loadUserPoints();
        loadPointList();
    }

    private void initViews() {
        backButton = (ImageView) findViewById(R.id.my_coin_button_back);
        listView = (ListView) findViewById(R.id.my_coin_listview);
        barLayout = (RelativeLayout) findViewById(R.id.my_coin_bar_layout);
        aboutView = (TextView) findViewById(R.id.my_coin_bar_about);
        titleView = (TextView) findViewById(R.id.my_coin_bar_title);

        // Inflated with the list as parent so its layout params fit, but not attached;
        // addHeaderView below attaches it as a non-selectable header.
        headView = LayoutInflater.from(this).inflate(R.layout.coin_head, listView, false);

        mallLayout = (LinearLayout) headView.findViewById(R.id.my_coin_mall_ll);
        availablePointView = (TextView) headView.findViewById(R.id.my_coin_available_number);
        oldPointLayout = (LinearLayout) headView.findViewById(R.id.to_activie_coin_ll);
        oldPointView = (TextView) headView.findViewById(R.id.to_activie_coin_num_tv);
        activeView = (TextView) headView.findViewById(R.id.to_active_coin_tv);

        listView.addHeaderView(headView, null, false);

        // The adapter starts empty and is filled by loadPointList's callback.
        listView.setAdapter(adapter = new CoinRuleAdapter(this));

        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                headView.getGlobalVisibleRect(currentHeadRect);
                // A bottom of 0 means the header has not been measured yet. While the header's
                // bottom still equals the measured one, the bar stays transparent with white
                // icons; once scrolling moves it, the bar turns semi-opaque white with dark icons.
                if (headRect.bottom == 0 || headRect.bottom == currentHeadRect.bottom) {
                    barLayout.setBackgroundColor(getResources().getColor(android.R.color.transparent));
                    backButton.setImageResource(cn.com.obrafen.R.drawable.ic_back_white);
                    aboutView.setTextColor(getResources().getColor(android.R.color.white));
                    titleView.setTextColor(getResources().getColor(android.R.color.white));
                } else {
                    barLayout.setBackgroundColor(Color.parseColor("#ddffffff"));
                    backButton.setImageResource(cn.com.obrafen.R.drawable.ic_back);
                    aboutView.setTextColor(getResources().getColor(android.R.color.black));
                    titleView.setTextColor(getResources().getColor(android.R.color.black));
                }
            }
        });

    }

    private void bindClickListeners() {
        backButton.setOnClickListener(this);
        aboutView.setOnClickListener(this);
        mallLayout.setOnClickListener(this);
        activeView.setOnClickListener(this);
    }

    private void showRemindDialog() {
        // Built fresh on each call; the dialog fills the whole window, and back or a touch outside
        // close it.
        final Dialog dialog = new Dialog(this, cn.com.obrafen.R.style.CustomDialog);
        dialog.show();
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        window.setContentView(R.layout.dialog_remind_coin);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);

        final CheckBox neverRemindCheckBox = (CheckBox) window
                .findViewById(R.id.never_remind_cb);
        neverRemindCheckBox.setVisibility(View.VISIBLE);

        TextView cancelUpdate = (TextView) window.findViewById(R.id.update_zanbu);
        TextView startUpdate = (TextView) window.findViewById(R.id.update_download);

        // Every way the dialog closes passes through this listener, so the never-remind choice is
        // always saved: "1" when checked and "0" otherwise, under the same per-user key that
        // loadUserPoints reads.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                UserUtils.savePreference(CoinActivity.this, userInfo.getUid() + "coin_activity",
                        neverRemindCheckBox.isChecked() ? "1" : "0");
            }
        });


        cancelUpdate.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();

            }
        });
        // Opens the activate-coin screen and then dismisses, which also saves the checkbox state.
        startUpdate.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                NavigationUtil.gotoActiveCoin(CoinActivity.this, false);
                dialog.dismiss();

            }
        });
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public String getActivityTag() {
        return CoinActivity.class.getName();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Measured once, at the first focus, when the header has been laid out; later focus
        // changes keep the first rectangle as the unscrolled reference.
        if (!headMeasured) {
            headView.getGlobalVisibleRect(headRect);
            headMeasured = true;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (userInfo == null)
            return;
        loadDuibaEntry();
        // The login is read again on each resume so a changed user type shows or hides the
        // activate link.
        userInfo = UserUtils.getUserLoginInfo(this);
        activeView.setVisibility(userInfo.getUserType() == 2 ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

}
