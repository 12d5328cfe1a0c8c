/*
 * Shows the signed-in user's VIP membership screen: the product list, the current plan's dates and
 * the pay, upgrade and subscription-restore actions. Network callbacks store results in fields and
 * post message codes to a main-looper Handler, which then updates the views. Loading is chained:
 * loadGoodList fills goodList and then calls loadVipInfo, which sets selectedGood and posts 0 so
 * the Handler can find that product in goodList and refresh the buttons. Purchases and upgrades
 * open VipOpenActivity or TaocanUpActivity for a result. Restoring a subscription needs the Google
 * Play billing connection that initBilling opens from onCreate.
 */
package cn.com.ralrinix.vip;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import callback.ResultCallback;
import cn.com.obrafen.api.ApiManager;
import cn.com.obrafen.api.ApiUrls;
import cn.com.obrafen.model.AdvList;
import cn.com.obrafen.model.ArticleItem;
import cn.com.obrafen.model.VipGoodList;
import cn.com.obrafen.pay.newlogic.PayLogic;
import cn.com.obrafen.util.SpanUtils;
import cn.com.obrafen.util.AnalyticsEvents;
import cn.com.obrafen.util.AppConfig;
import cn.com.obrafen.util.LinkRouter;
import cn.com.obrafen.widget.GifView;
import cn.com.drararel.SlateApplication;
import cn.com.drararel.SlateBaseActivity;
import cn.com.drararel.api.ApiConstants;
import cn.com.drararel.model.Entry;
import cn.com.drararel.unit.UserUtils;
import cn.com.drararel.unit.ValueParser;
import cn.com.ralrinix.ResourceIds;
import cn.com.ralrinix.UserNewInfoActivity;
import cn.com.ralrinix.api.UserApiUrls;
import cn.com.ralrinix.util.AccountValidator;
import cn.com.ralrinix.util.NavigationUtil;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryPurchasesParams;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;

import callback.DataCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.tsz.afinal.FinalBitmap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import util.DensityUtil;
import app.model.UserInfo;

/**
 * The activity is itself the PurchasesUpdatedListener handed to the billing client builder in
 * initBilling.
 */
public class MyVipActivity extends SlateBaseActivity implements View.OnClickListener, PurchasesUpdatedListener {
    private TextView payButton;
    private TextView upButton;

    private CheckBox agreeCheckBox;
    private TextView startTimeView;
    private TextView endTimeView;
    private ImageView levelLogoView;
    private ImageView adImageView;
    private GifView adGifView;
    private WebView webView;
    private ImageView cardInfoView;
    private UserInfo userInfo;
    public RelativeLayout guideLayout;
    public ImageView guideImageView;

    private LayoutInflater inflater;

    private PayLogic payLogic;
    private RecyclerView recyclerView;
    private VipGoodAdapter adapter;

    private List<AdvList.AdvItem> advItems = new ArrayList<AdvList.AdvItem>();

    /**
     * Set only by loadVipInfo from the server's VIP info. It stays null until that reply is
     * parsed, and updateVipInfo treats null as having no plan.
     */
    private VipGoodList.VipGood selectedGood = null;
    /**
     * Holds the id of selectedGood so the Handler can look the product up again in goodList. Its
     * empty initial value stays in place until a good is parsed.
     */
    private String selectedGoodId = "";

    /**
     * When this is 1, the upgrade button first shows noticeText in a dialog, and the upgrade
     * starts only from that dialog's button.
     */
    private int renewState = 0;
    private String noticeText = "";

    /**
     * Refilled by loadGoodList only when the response has items, so an empty reply keeps the
     * previous list.
     */
    private List<VipGoodList.VipGood> goodList = new ArrayList<>();

    /**
     * Runs on the main looper, so network callbacks post here to touch views. 0 refreshes the
     * selection and buttons after VIP info loads, 1 lays out the ad image after ads load, and 2
     * reloads everything after a restored subscription.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:

                    // If the selected id is not in goodList, findGoodById returns null and the
                    // adapter's group stays as it was, but the buttons are still refreshed.
                    VipGoodList.VipGood vipGood = findGoodById(selectedGoodId);
                    if (vipGood != null) {
                        adapter.setSelectedGroup(vipGood.getGroup());
                    }
                    updateVipInfo();
                    break;
                case 1:
                    if (ValueParser.hasItems(advItems)) {
                        AdvList.AdvItem item = advItems.get(0);
                        if (ValueParser.hasItems(item.getSourceList())) {
                            int advWidth = item.getSourceList().get(0).getWidth();
                            int advHeight = item.getSourceList().get(0).getHeight();
                            // Scales the ad to full screen width and keeps its aspect ratio. For
                            // example, a 750x300 source on a 1080 px screen gets a height of
                            // 300*1080/750 = 432. A zero size skips resizing and keeps the
                            // layout's own params.
                            if (advWidth != 0 && advHeight != 0) {
                                adImageView.setVisibility(View.VISIBLE);
                                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                                        SlateApplication.screenWidth, advHeight * SlateApplication.screenWidth / advWidth);
                                adImageView.setLayoutParams(layoutParams);
                            }
                            SlateApplication.imageLoader.displayImage(adImageView,
                                    item.getSourceList().get(0).getUrl());
                        }
                    }
                    break;
                case 2:
                    loadGoodList();
                    break;
            }
        }
    };

    /**
     * comeFromProduct chooses between sending only the product id ("pid") and the whole
     * serializable product. Both callers here pass false. An empty selectedId is left out of the
     * extras.
     */
    private void startPurchaseActivity(Class clazz, boolean comeFromProduct, String selectedId, boolean upGrade) {
        Intent it = new Intent(this, clazz);
        Bundle data = new Bundle();
        if (selectedGood != null) {
            if (comeFromProduct) {
                data.putString("pid", selectedGood.getGoodId());
            } else {
                data.putSerializable("product", selectedGood);
            }
        }
        if (!TextUtils.isEmpty(selectedId)) {
            data.putString("selectedGoodId", selectedId);
        }
        data.putInt("right", 10);
        data.putBoolean("upGrade", upGrade);
        it.putExtras(data);
        // The request code 306 is the one onActivityResult checks to decide between reloading and
        // finishing.
        startActivityForResult(it, 306);
    }

    //恢复google已经订阅
    private void restoreGooglePurchase() {
        // billingReady is set asynchronously by initBilling's connection callback, so a tap before
        // setup finishes, or after a disconnect, only shows the region toast.
        if (billingReady) {
            billingClient.queryPurchasesAsync(QueryPurchasesParams.newBuilder().setProductType("subs").build(), new PurchasesResponseListener() {
                @Override
                public void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> list) {
                    Log.e("Google", "onQueryPurchasesResponse: " + billingResult.getResponseCode() + "----" + list.size());
                    // Response code 0 is the billing library's OK code. An empty list counts as a
                    // failure and shows the fetch-failed toast.
                    if (billingResult.getResponseCode() == 0 && list.size() > 0) {
                        Purchase purchase = null;
                        try {
                            // With two or more active subscriptions the second one is sent as the
                            // main record, while every purchase's JSON still goes to the server
                            // under "list".
                            if (list.size() > 1) {
                                purchase = list.get(1);
                            } else {
                                purchase = list.get(0);
                            }
                            // The verify payload is the purchase's original JSON plus the user's
                            // uid and token, the app id and the purchase token.
                            JSONObject payInfo = new JSONObject(purchase.getOriginalJson());
                            payInfo.put("uid", UserUtils.getUid(MyVipActivity.this));
                            payInfo.put("usertoken", UserUtils.getToken(MyVipActivity.this));
                            payInfo.put("appid", AppConfig.getAppId());
                            payInfo.put("purchaseToken", purchase.getPurchaseToken());
                            JSONArray jsonArray = new JSONArray();
                            for (int i = 0; i < list.size(); i++) {
                                jsonArray.put(new JSONObject(list.get(i).getOriginalJson()));
                            }
                            payInfo.put("list", jsonArray);

                            payLogic.setPayInfo(payInfo.toString());
                            // Only success gives feedback: a toast, then message 2, which reloads
                            // the product list and VIP info on the main thread. A failed
                            // verification shows nothing.
                            payLogic.verifyPurchase(true, ApiUrls.getVerifyPurchaseUrl(3), new ResultCallback() {
                                @Override
                                public void onResult(boolean success, String result, boolean isAuth) {
                                    if (success) {
                                        showToast("已恢復訂閱!");
                                        handler.sendEmptyMessage(2);
                                    }
                                }
                            });
                        } catch (Exception e) {
                            e.printStackTrace();
                            showToast("恢復訂閱失敗");
                        }
                    } else {
                        showToast("獲取google play訂閱信息失敗");
                    }
                }
            });
        } else {
            Toast.makeText(this, "Current region does not support Google payments", Toast.LENGTH_SHORT).show();
        }



    }

    @Override
    public void onClick(View v) {
        //返回按钮
        if (v.getId() == ResourceIds.IdResources.vip_myvip_back) {
            // Pops the stack entry that initViews added before the activity finishes.
            SlateApplication.getActivityStack().popActivity();
            finish();
        } else if (v.getId() == ResourceIds.IdResources.myvip_more) {
        } else if (v.getId() == ResourceIds.IdResources.vip_mine_pay) {
            // Both pay and upgrade are refused with a toast until the agreement checkbox is
            // ticked.
            if (!agreeCheckBox.isChecked()) {
                showToast("購買需要同意使用者協定和隱私權聲明");
                return;
            }
            startPurchase();
        }  else if (v.getId() == ResourceIds.IdResources.vip_mine_up) {
            if (!agreeCheckBox.isChecked()) {
                showToast("購買需要同意使用者協定和隱私權聲明");
                return;
            }
            // The renew dialog is opened with type 11, so dismissing it with its button goes on to
            // startUpgrade.
            if (renewState == 1) {
                showRenewDialog(noticeText, 11);
            } else {
                startUpgrade();
            }

        } else if (v.getId() == ResourceIds.IdResources.vip_mine_info) {
            startActivity(new Intent(MyVipActivity.this, UserNewInfoActivity.class));
        } else if (v.getId() == ResourceIds.IdResources.vip_myvip_notice) {
            LinkRouter.openWebPage(this, ApiUrls.getVipNoticeUrl(), true, "");
        } else if (v.getId() == ResourceIds.IdResources.myvip_phone) {

        } else if (v.getId() == ResourceIds.IdResources.vip_card_info_img) {
            // The window is dimmed to 30% opacity while the QR popup is open. The popup's dismiss
            // listener sets it back to 1.0.
            showQrCodePopup(cardInfoView);
            Window window = getWindow();
            WindowManager.LayoutParams params = window.getAttributes();
            //设置透明度，0.0-1.0
            params.alpha = 0.3f;
            window.setAttributes(params);
        } else if (v.getId() == ResourceIds.IdResources.myvip_ad_layout) {
            // Opens the link of the first source of the first ad, which is the same image that
            // message 1 displayed.
            if (ValueParser.hasItems(advItems)
                    && ValueParser.hasItems(advItems.get(0).getSourceList())) {
                LinkRouter.handleLink(this, advItems.get(0).getSourceList().get(0).getLink(),
                        new Entry[]{new ArticleItem()}, null);
            }
        } else if (v.getId() == ResourceIds.IdResources.magazine_order_im) {
            LinkRouter.openUrl(this, UserApiUrls.getMagazineOrderUrl());
        } else if (v.getId() == ResourceIds.IdResources.guide_ll) {
            // A tap anywhere on the guide overlay clears its children and hides it for good on
            // this screen.
            guideLayout.removeAllViews();
            guideLayout.setVisibility(View.GONE);
        } else if (v.getId() == ResourceIds.IdResources.recover_subscribe) {
            restoreGooglePurchase();
        }
    }

    /**
     * Must run after setContentView, because every field here is found by view id.
     */
    private void initViews() {

        inflater = LayoutInflater.from(this);


        // Registered in the app's activity stack so that the back button can pop it.
        SlateApplication.getActivityStack().addActivity(this);
        payLogic = PayLogic.getInstance(this);


        userInfo = UserUtils.getUserInfo(this);
        // With no stored user info a login screen is started, but setup still continues.
        // showQrCodePopup and needsPurchase read userInfo without a null check.
        if (userInfo == null) {
            NavigationUtil.startLogin(this, 0);
        }
        startTimeView = (TextView) findViewById(ResourceIds.IdResources.vip_card_starttime);
        endTimeView = (TextView) findViewById(ResourceIds.IdResources.vip_card_endtime);
        levelLogoView = (ImageView) findViewById(ResourceIds.IdResources.vip_level_logo_im);
        cardInfoView = (ImageView) findViewById(ResourceIds.IdResources.vip_card_info_img);
        agreementView = (TextView) findViewById(ResourceIds.IdResources.login_agreement_tv);
        agreeCheckBox = (CheckBox) findViewById(ResourceIds.IdResources.login_checkbox);
        adImageView = (ImageView) findViewById(ResourceIds.IdResources.myvip_ad_img);
        guideLayout = (RelativeLayout) findViewById(ResourceIds.IdResources.guide_ll);
        guideImageView = (ImageView) findViewById(ResourceIds.IdResources.guide_custom_im);
        guideLayout.setOnClickListener(this);
        findViewById(ResourceIds.IdResources.recover_subscribe).setOnClickListener(this);
        TextView phoneNumberView = (TextView) findViewById(ResourceIds.IdResources.myvip_phone);
        findViewById(ResourceIds.IdResources.myvip_ad_layout).setOnClickListener(this);
        findViewById(ResourceIds.IdResources.magazine_order_im).setOnClickListener(this);
        // Needs agreementView, which is assigned a few lines above.
        setupAgreementText();
        // Starts the product-list request, which then chains into the VIP-info request.
        loadGoodList();
        checkVipNotice();
        findViewById(ResourceIds.IdResources.vip_myvip_back).setOnClickListener(this);

        payButton = (TextView) findViewById(ResourceIds.IdResources.vip_mine_pay);
        agreementLayout = (LinearLayout)findViewById(ResourceIds.IdResources.ll_agreement);
        payButton.setOnClickListener(this);
        upButton = (TextView) findViewById(ResourceIds.IdResources.vip_mine_up);
        upButton.setOnClickListener(this);
        recyclerView = findViewById(ResourceIds.IdResources.rv_myVipList);
        // Products are shown as a horizontal list. The Handler later tells the adapter which group
        // is selected.
        adapter = new VipGoodAdapter();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);
    }


    /**
     * Picks which controls show. With no plan, only the buy button and no dates are shown. With an
     * expired plan, buy and the agreement are shown. With an active plan, upgrade and the
     * agreement are shown when the good allows exchange (isExchange 1); otherwise all three are
     * hidden.
     */
    private void updateVipInfo() {
        if (selectedGood == null || selectedGood.getGoodId().isEmpty()) {
            payButton.setVisibility(View.VISIBLE);
            payButton.setText(cn.com.obrafen.ResourceIds.StringRes.vip_buy);
            upButton.setVisibility(View.GONE);
            endTimeView.setVisibility(View.GONE);
            startTimeView.setVisibility(View.GONE);
        } else {
            if (!TextUtils.isEmpty(selectedGood.getGoodImageRect())) {
                // The plan logo loads through Glide at a fixed 436x112 size, and only when the
                // good has an image URL.
                Glide.with(this).load(selectedGood.getGoodImageRect()).override(436, 112).into(levelLogoView);
            }
            if (selectedGood.getStart_date() > 0) {
                startTimeView.setText(String.format(getString(cn.com.obrafen.ResourceIds.StringRes.vip_show_starttime), DensityUtil.formatDate(selectedGood.getStart_date())));
                startTimeView.setVisibility(View.VISIBLE);
            } else {
                startTimeView.setVisibility(View.GONE);
            }
            if (selectedGood.getEnd_data() > 0) {
                endTimeView.setText(String.format(getString(cn.com.obrafen.ResourceIds.StringRes.vip_show_endtime), DensityUtil.formatDate(selectedGood.getEnd_data())));
                endTimeView.setVisibility(View.VISIBLE);
            } else {
                endTimeView.setVisibility(View.GONE);
            }
            // Both sides are in seconds. An end date of 0 is therefore always before now and
            // counts as expired, so the buy button appears while the end date stays hidden.
            if (selectedGood.getEnd_data() < System.currentTimeMillis() / 1000) {
                //已过期
                upButton.setVisibility(View.GONE);
                payButton.setVisibility(View.VISIBLE);
                agreementLayout.setVisibility(View.VISIBLE);
            } else {
                if (selectedGood.getIsExchange() == 1) {
                    upButton.setVisibility(View.VISIBLE);
                    payButton.setVisibility(View.GONE);
                    agreementLayout.setVisibility(View.VISIBLE);
                } else {
                    upButton.setVisibility(View.GONE);
                    payButton.setVisibility(View.GONE);
                    agreementLayout.setVisibility(View.GONE);
                }

            }

        }


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be in place before initViews looks up its views.
        setContentView(ResourceIds.LayoutResources.activity_myvip);

        initViews();
        loadAdvertisement();
        AnalyticsEvents.logShowMyVip(this);
        AnalyticsEvents.logPrivilegesShow(this);
        // Billing is connected last. restoreGooglePurchase checks billingReady instead of waiting
        // for this connection.
        initBilling();
    }

    @Override
    public String getActivityTag() {
        return MyVipActivity.class.getName();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AnalyticsEvents.logPrivilegesClose(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A successful purchase reloads the list and the plan. Result codes 401 to 404 close this
        // screen, and any other result is ignored.
        if (requestCode == 306) {
            if (resultCode == Activity.RESULT_OK) {
                loadGoodList();
            } else if (resultCode == 403) {
                finish();
            } else if (resultCode == 404) {
                finish();
            } else if (resultCode == 401) {
                finish();
            }  else if (resultCode == 402) {
                finish();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    private void loadAdvertisement() {

        // Reads only the cached ad data. Of the ad map, only the MYVIP_ADV slot is used, and it
        // replaces advItems before message 1 renders it.
        ApiManager.getInstance(this).fetchAdv(ApiConstants.FetchPolicy.USE_CACHE_ONLY, new DataCallback() {
            @Override
            public void setData(Entry entry) {
                if (entry != null) {
                    if (entry instanceof AdvList) {
                        Map<Integer, List<AdvList.AdvItem>> advMap = ((AdvList) entry).getAdvMap();
                        if (ValueParser.mapContainsKey(advMap, AdvList.MYVIP_ADV)) {
                            advItems.clear();
                            advItems.addAll(advMap.get(AdvList.MYVIP_ADV));
                            handler.sendEmptyMessage(1);
                        }
                    }
                }
            }
        });
    }

    /**
     * The empty updateDrawState overrides ClickableSpan's default link colour and underline, so
     * the span keeps the surrounding text style. The same holds for the other two spans.
     */
    private class UserAgreementSpan extends ClickableSpan {
        @Override
        public void onClick(@NonNull View v) {
            LinkRouter.openWebPage(MyVipActivity.this, ApiUrls.getUserAgreementUrl(), false, "");
        }

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {

        }
    }

    private class PrivacyPolicySpan extends ClickableSpan {
        @Override
        public void onClick(@NonNull View v) {
            LinkRouter.openWebPage(MyVipActivity.this, ApiUrls.getPrivacyPolicyUrl(), false, "");
        }

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {

        }
    }

    /**
     * Lets a tap on the agreement sentence tick or untick the checkbox as well.
     */
    private class AgreeCheckBoxSpan extends ClickableSpan {

        @Override
        public void onClick(@NonNull View v) {
            agreeCheckBox.setChecked(!agreeCheckBox.isChecked());
        }

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {

        }
    }

    private TextView agreementView;
    /**
     * LinkMovementMethod is what makes the clickable spans respond to taps. The highlight colour
     * has zero alpha, so a tapped span shows no highlight.
     */
    private void setupAgreementText() {
        SpannableStringBuilder agreement = SpanUtils.buildAgreement(new UserAgreementSpan(),
                new PrivacyPolicySpan(), new AgreeCheckBoxSpan());
        agreementView.setMovementMethod(LinkMovementMethod.getInstance());
        agreementView.setText(agreement);
        agreementView.setHighlightColor(Color.parseColor("#00ffffff"));
    }

    private LinearLayout agreementLayout;


    //公告
    private void checkVipNotice() {
        // The notice dialog opens only when the reply has code 0 and data.show is 1, and its
        // message is data.info. Unparseable replies are only logged.
        payLogic.fetchVipNotice(new ResultCallback() {
            @Override
            public void onResult(boolean success, String result, boolean isAuth) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int code = jsonObject.optInt("code");
                    if (code == 0) {
                        JSONObject data = jsonObject.optJSONObject("data");
                        // Only show == 1 opens the notice. A missing "data" object counts as
                        // show == 0, so no notice is shown.
                        int show = data != null ? data.optInt("show") : 0;
                        if (show == 1) {
                            AlertDialog.Builder builder = new AlertDialog.Builder(MyVipActivity.this);
                            showNoticeDialog(data.optString("info"));
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * The progress dialog is hidden on every reply. Message 0 is posted after any successful
     * reply, even if parsing failed, so the buttons still refresh from the current selectedGood. A
     * failed reply shows the server's "desc" text.
     */
    private void loadVipInfo() {
        showProgressDialog(true);
        payLogic.fetchVipInfo(new ResultCallback() {
            @Override
            public void onResult(boolean success, String result, boolean isAuth) {
                showProgressDialog(false);
                if (success) {
                    Log.e("myvip", result.toString());
                    try {
                        JSONObject object = new JSONObject(result);
                        selectedGood = payLogic.parseVipGood(object);
                        if (selectedGood != null) {
                            selectedGoodId = selectedGood.getGoodId();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    handler.sendEmptyMessage(0);
                } else {
                    try {
                        JSONObject object = new JSONObject(result);
                        showToast(object.optString("desc"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
            }
        });
    }

    /**
     * The VIP info is requested only after the list is parsed, so goodList is ready when message 0
     * looks up the selected good. On failure, or if parsing throws, loadVipInfo is not called.
     */
    private void loadGoodList() {
        showProgressDialog(true);
        PayLogic.fetchGoodList(new ResultCallback() {
            @Override
            public void onResult(boolean success, String result, boolean isAuth) {
                if (success) {
                    try {
                        VipGoodList vipGoodList = new Gson().fromJson(result, VipGoodList.class);
                        if (vipGoodList != null) {
                            if (ValueParser.hasItems(vipGoodList.getList())) {
                                goodList.clear();
                                goodList.addAll(vipGoodList.getList());
                            }
                        }
                        loadVipInfo();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    private boolean billingReady;
    /**
     * Returns true when the user is logged out, when the VIP level is not above 0 and the vipType
     * is neither 4 nor 2, or when the stored end time in seconds has passed.
     */
    private boolean needsPurchase() {
        if (!NavigationUtil.isLoggedIn(this)) {
            return true;
        }
        if (!(UserUtils.getVipLevel(this) > 0)) {
            if (userInfo.getVipType() != 4 && userInfo.getVipType() != 2) {
                return true;
            }
        }
        if (userInfo.getVipEndTime() <= System.currentTimeMillis() / 1000) {
            return true;
        }
        return false;
    }

    private void showNoticeDialog(final String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(message);
        builder.setTitle("提示");
        builder.setPositiveButton("確認", null);
        builder.show();
    }

    /**
     * type 10 disables the pay button and type 11 starts an upgrade once the user taps the
     * dialog's button.
     */
    private void showRenewDialog(String message, final int type) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(ResourceIds.StringResources.vip_notice_tip);
        builder.setMessage(message);
        builder.setNegativeButton("知道了", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (type == 10) {
                    payButton.setEnabled(false);
                } else if (type == 11) {
                    startUpgrade();
                }
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        });
        builder.create().show();
    }

    /**
     * Reads selectedGood without a null check. updateVipInfo makes the upgrade button visible only
     * when selectedGood is set. A good with isDirectRenewal 1 goes to TaocanUpActivity without
     * waiting for a result, so it gives no reload on return.
     */
    public void startUpgrade() {
        AnalyticsEvents.logVipUpgradeClick(this);
        AnalyticsEvents.logPrivilegesUpgradeClick(this);
        if (selectedGood.getIsDirectRenewal() == 1) {
            startActivity(new Intent(this, TaocanUpActivity.class));
        } else {
            startPurchaseActivity(VipOpenActivity.class, false, selectedGood.getGoodId(), true);
        }
    }

    /**
     * Accepts a null selectedGood. The empty id is then left out of the extras by
     * startPurchaseActivity.
     */
    public void startPurchase() {
        AnalyticsEvents.logVipRenewClick(this);
        AnalyticsEvents.logPrivilegesRenewClick(this);
        String selectedId = "";
        if (selectedGood != null) {
            selectedId = selectedGood.getGoodId();
        }
        startPurchaseActivity(VipOpenActivity.class, false, selectedId, false);
    }


    /**
     * 生成二维码
     */
    private void showQrCodePopup(View view) {
        // Fills the QR card with the user's QR image, nickname, place and avatar, all taken from
        // userInfo.
        View popupwindowView = LayoutInflater.from(this).inflate(
                ResourceIds.LayoutResources.vip_qrcode, null);
        ImageView headView = (ImageView) popupwindowView
                .findViewById(ResourceIds.IdResources.vip_qr_avatar);
        ImageView qrView = (ImageView) popupwindowView
                .findViewById(ResourceIds.IdResources.vip_qrcode);
        TextView nameView = (TextView) popupwindowView
                .findViewById(ResourceIds.IdResources.vip_qr_nickname);
        TextView cityView = (TextView) popupwindowView
                .findViewById(ResourceIds.IdResources.vip_qr_city);
        FinalBitmap finalBitmap = FinalBitmap.create(this);
        finalBitmap.display(qrView, UserApiUrls
                .getVipQrCodeUrl(userInfo.getUid(), userInfo.getToken()));
        nameView.setText(userInfo.getNickName());
        // The place is shown only when both province and city are non-empty; otherwise the
        // fallback string is used.
        if (!TextUtils.isEmpty(userInfo.getProvince()) && !TextUtils.isEmpty(userInfo.getCity())) {
            cityView.setText(userInfo.getProvince() + " " + userInfo.getCity());
        } else {
            cityView.setText(getString(ResourceIds.StringResources.vip_city_null));
        }
        AccountValidator.loadAvatar(this, userInfo.getAvatar(), headView);
        final PopupWindow pw = new PopupWindow(popupwindowView);
        Display display = getWindowManager().getDefaultDisplay();
        // The popup takes 60% of the screen height and 75% of its width. For example, a 1080x2000
        // display gives an 810x1200 popup.
        int height = display.getHeight();
        int width = display.getWidth();
        pw.setHeight(height * 6 / 10);
        pw.setWidth(width * 3 / 4);
        pw.setFocusable(true);
        pw.setTouchable(true);
        pw.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
                // 这里如果返回true的话，touch事件将被拦截
                // 拦截后 PopupWindow的onTouchEvent不被调用，这样点击外部区域无法dismiss
            }
        });

        pw.setBackgroundDrawable(getResources().getDrawable(cn.com.obrafen.ResourceIds.DrawableRes.white_corner_bg));
        pw.showAtLocation(view, Gravity.CENTER, 0, 0);
        // Restores full window opacity, undoing the dim that onClick applies before the popup
        // opens.
        pw.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                WindowManager.LayoutParams params = getWindow()
                        .getAttributes();
                params.alpha = 1.0f;
                getWindow().setAttributes(params);
            }
        });
    }
    private BillingClient billingClient;
    /**
     * The connection result arrives in a callback, so billingReady stays false until setup reports
     * code 0. A later disconnect sets it back to false, and nothing here reconnects.
     */
    public void initBilling() {

        //Google支付连接
        billingClient = BillingClient.newBuilder(this)
                .enablePendingPurchases()
                .setListener(this)
                .build();
        if (!billingClient.isReady()) {

            billingClient.startConnection(new BillingClientStateListener() {
                @Override
                public void onBillingSetupFinished(BillingResult billingResult) {
                    if (billingResult != null) {
                        if (billingResult.getResponseCode() == 0) {
                            Log.e("Google", "onBillingSetupFinished: " + "谷歌支付连接成功");
                            billingReady = true;
                        } else {
                            Log.e("Google", "onBillingSetupFinished: " + billingResult.getResponseCode() + "---" + billingResult.getDebugMessage());
                            billingReady = false;
                        }
                    }

                }

                @Override
                public void onBillingServiceDisconnected() {
                    //断开连接

                    billingReady = false;
                }
            });
        } else {
            billingReady = true;
        }
    }

    /**
     * Linear search that returns the first good whose id equals the given one, or null when none
     * matches or the list is empty.
     */
    public VipGoodList.VipGood findGoodById(String id) {
        for (int i = 0, size = goodList.size(); i < size; i++) {
            VipGoodList.VipGood vipGood = goodList.get(i);
            if (vipGood.getGoodId().equals(id)) {
                return vipGood;
            }
        }
        return null;
    }

    @Override
    public void onPurchasesUpdated(@NonNull BillingResult billingResult, @Nullable List<Purchase> purchases) {

    }

    /**
     * Gives the base activity this screen as its Activity.
     */
    @Override
    public Activity getActivity() {
        return this;
    }
}
