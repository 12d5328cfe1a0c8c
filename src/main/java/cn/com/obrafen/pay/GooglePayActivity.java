/*
 * Sells two subscriptions through the Play Billing client and passes each completed or restored
 * purchase to PayLogic for server verification. onCreate wires the views, then starts a fetch of
 * the app's own goods list, whose names and prices reach the two product labels through
 * PriceHandler. It also connects the BillingClient, and only after a successful connection are
 * product details queried to fill product1Details and product2Details. Tapping a product label
 * starts a billing flow only once its details exist and a user is logged in; otherwise a toast or
 * a login broadcast results. New purchases arrive in onPurchasesUpdated and restored ones in
 * restorePurchases's listener; both add user and app identifiers to the purchase JSON before
 * verification, and a successful verification refreshes pay state and finishes the activity.
 */
package cn.com.obrafen.pay;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import callback.ResultCallback;
import cn.com.obrafen.BaseActivity;
import cn.com.obrafen.R;
import cn.com.obrafen.api.ApiUrls;
import cn.com.obrafen.model.VipGoodList;
import cn.com.obrafen.pay.newlogic.PayLogic;
import cn.com.obrafen.util.AppConfig;
import cn.com.drararel.unit.UserUtils;
import cn.com.drararel.unit.ValueParser;
import app.model.UserInfo;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryPurchasesParams;
import com.google.gson.Gson;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own PurchasesUpdatedListener, registered in initBillingClient, and as the click
 * listener for each tappable view set up in initViews.
 */
public class GooglePayActivity extends BaseActivity implements PurchasesUpdatedListener, View.OnClickListener {
    final static String TAG = "TrivialDrive";
    String publicKey;
    private TextView product1View;
    private TextView product2View;
    private TextView revertView;
    private BillingClient billingClient;
    /**
     * Set true only when setup ends with OK or the client was already ready, and reset on a failed
     * setup or a disconnect; launchBillingFlow and restorePurchases check it before using the
     * client.
     */
    private boolean billingReady;
    private String[] productIds = {"bbwc_fanti_sub_1month", "bbwc_fanti_sub_365"};
    List<String> prices = new ArrayList<>();
    /**
     * Filled by queryProductDetails from the first and second entries of the returned details
     * list; each stays null until that async query answers, and onClick treats null as an
     * unsupported region.
     */
    private ProductDetails product1Details;
    private ProductDetails product2Details;
    private PayLogic payLogic;
    private VipGoodList vipGoodList;
    private PriceHandler handler;
    /**
     * Filled in step by PriceHandler from the server goods list, so index i of showPrices and
     * index i of goodNames describe the same good.
     */
    private List<String> showPrices = new ArrayList<>();
    private List<String> goodNames = new ArrayList<>();
    /**
     * Read in onCreate and used by handlePurchase for uid and token; being static, it is shared by
     * every instance and overwritten whenever an instance is created.
     */
    private static UserInfo userInfo;
    @Override
    public Activity getActivity() {
        return null;
    }

    @Override
    public String getActivityTag() {
        return GooglePayActivity.class.getName();
    }

    @Override
    public void onErrorClicked() {

    }

    @Override
    public void onClick(View v) {

        // Both product branches check the details before login, so a user whose details have not
        // loaded sees the region toast and is not sent to login.
        if(v.getId() == cn.com.obrafen.R.id.google_pay_close){
            finish();
        }else if(v.getId() == cn.com.obrafen.R.id.product1){
            if(product1Details != null){
                if (checkLogin()){
                    launchBillingFlow(product1Details);
                }
            }else{
                Toast.makeText(this,"Current region does not support Google payments", Toast.LENGTH_SHORT).show();
            }
        }else if(v.getId() == cn.com.obrafen.R.id.product2){
            if(product2Details != null){
                if (checkLogin()){
                    launchBillingFlow(product2Details);
                }
            }else{
                Toast.makeText(this,"Current region does not support Google payments", Toast.LENGTH_SHORT).show();
            }
        }else if(v.getId() == cn.com.obrafen.R.id.revert_purchase){
            if (checkLogin()){
                restorePurchases();
            }

        }else if (v.getId() == cn.com.obrafen.R.id.pay_zengyue){
            if (checkLogin()){
                // Goes to the same in-package receiver as the broadcast in checkLogin; the action
                // string is the only thing that tells the two broadcasts apart.
                Intent intent = new Intent("cn.com.ralrinix.ActiveActivity");
                intent.setComponent(new ComponentName(getPackageName(),
                        "cn.com.ralrinix.BroadcastReceiver.PayToLoginReceiver"));
                sendBroadcast(intent);
            }
        }
    }

    /**
     * Static with a weak reference, so a queued message does not keep the activity alive; created
     * in onCreate, it uses the main thread's Looper and may therefore touch views.
     */
    private static class PriceHandler extends Handler {
        private final WeakReference<GooglePayActivity> activityRef;

        public PriceHandler(GooglePayActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            GooglePayActivity activity = activityRef.get();
            // Only message 1, posted by loadVipGoods, is handled. Example: a three-good list adds
            // three entries to each list, and entries 0 and 1 become label text such as name0 + "
            // / " + price0, while the third is stored but not shown.
            if (msg.what == 1) {
                VipGoodList list = (VipGoodList) msg.obj;
                if (list != null && ValueParser.hasItems(list.getList())) {
                    for (int i = 0; i < list.getList().size(); i++) {
                        activity.showPrices.add(list.getList().get(i).getShowPrice());
                        activity.goodNames.add(list.getList().get(i).getGoodName());
                    }
                }
                String text;
                // The size checks stop a short list from touching the second label: with one good,
                // only product1View changes and product2View keeps its layout text.
                if (activity.showPrices.size() > 0){
                    text = activity.goodNames.get(0) + " / " + activity.showPrices.get(0);
                    activity.product1View.setText(text);
                }

                if (activity.showPrices.size() > 1){
                    text = activity.goodNames.get(1) + " / " + activity.showPrices.get(1);
                    activity.product2View.setText(text);
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_google_pay);
        publicKey = "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAkkAPaSWh3hlRhYr4E7ypy7Z2G7dy6e4efLa5HtHJTtf+s53wPCtQvSw4icehaIirrudGcJ1bGqsxvuYxcUG2o4+T9YCwHUceakiIOwsHWRB8b4IdR5Jw8fzJ8RkdpmvuVne5zt/ES22TH7+6aBb0fUKwPiDNo/BrnYiH6gkjoKL2V3yPEKgTVC++2gLwc9QGMmYphzgYjb93bNXnGFiF1qomiqcfl9YVBPNpOENldbQ1elhBn9CdJXE1J/25RckWZaSfwJgakBwRNvIi7c42bfxBWyuSdoa1Tz43hk4ucVO/gXDPGvr0Mhq61ElFxiSGA241ZiGUchwXCLuwEhFKuwIDAQAB";
        // The handler must exist before loadVipGoods runs, because that method's callback posts to
        // it.
        handler = new PriceHandler(this);
        initViews();
        loadVipGoods();
        initBillingClient();
        payLogic = PayLogic.getInstance(this);
        userInfo = UserUtils.getUserInfo(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // endConnection is only called on a connected client; billingClient is always assigned in
        // onCreate before this can run.
        if (billingClient.isReady()) {
            billingClient.endConnection();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Builds the client with this activity as the purchase listener and with pending purchases
     * enabled, then connects. Product details are requested only after the connection succeeds, so
     * product taps show the region toast until then.
     */
    public void initBillingClient() {
        billingClient = BillingClient.newBuilder(this)
                .enablePendingPurchases()
                .setListener(this)
                .build();
        if (!billingClient.isReady()) {
            billingClient.startConnection(new BillingClientStateListener() {
                @Override
                public void onBillingSetupFinished(BillingResult billingResult) {
                    if (billingResult != null) {
                        // The ready flag is set before queryProductDetails so that a later tap can
                        // launch a flow; any other code is logged with its debug message and
                        // leaves the flag false.
                        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                            Log.e(TAG, "onBillingSetupFinished: 谷歌支付连接成功");
                            billingReady = true;
                            queryProductDetails();
                        } else {
                            Log.e(TAG, "onBillingSetupFinished: " + billingResult.getResponseCode() + "---" + billingResult.getDebugMessage());
                            billingReady = false;
                        }
                    }
                }

                @Override
                public void onBillingServiceDisconnected() {
                    // A dropped connection disables both purchase and restore, and nothing here
                    // reconnects.
                    billingReady = false;
                }
            });
        } else {
            billingReady = true;
            queryProductDetails();
        }
    }

    /**
     * Reads the stored user fresh on each call instead of the static userInfo; when none exists it
     * broadcasts a login request to the in-package receiver and returns false so the caller stops.
     */
    private boolean checkLogin() {
        if (UserUtils.getUserInfo(this) != null) {
            return true;
        } else {
            Intent intent_login = new Intent("cn.com.ralrinix.LoginActivity");
            intent_login.setComponent(new ComponentName(getPackageName(),
                    "cn.com.ralrinix.BroadcastReceiver.PayToLoginReceiver"));
            sendBroadcast(intent_login);
            return false;
        }
    }


    /**
     * Asks for two subscription products in one request. The reply is mapped by position, so
     * product1Details is whatever entry the library returns first, which is not necessarily the
     * first id added.
     */
    private void queryProductDetails() {
        List<QueryProductDetailsParams.Product> productList = new ArrayList<>();
        productList.add(QueryProductDetailsParams.Product.newBuilder()
                .setProductId("bbwc_fanti_sub_365")
                .setProductType(BillingClient.ProductType.SUBS)
                .build());
        productList.add(QueryProductDetailsParams.Product.newBuilder()
                .setProductId("bbwc_fanti_vip_2023_3")
                .setProductType(BillingClient.ProductType.SUBS)
                .build());
        // 查询商品详细信息
        QueryProductDetailsParams queryProductDetailsParams = QueryProductDetailsParams.newBuilder().setProductList(productList).build();
        billingClient.queryProductDetailsAsync(queryProductDetailsParams, new ProductDetailsResponseListener() {
            @Override
            public void onProductDetailsResponse(BillingResult billingResult, List<ProductDetails> list) {
                // A non-OK result or a null list leaves both details null, so the product labels
                // keep showing the region toast when tapped.
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && list != null) {
                    // 这里是你要销售的商品
                    if (list.size() > 0) {
                        product1Details = list.get(0);
                    }
                    if (list.size() > 1) {
                        product2Details = list.get(1);
                    }
                }
            }
        });
    }


    /**
     * Uses the product's first subscription offer token and opens the purchase sheet. The returned
     * result only says whether the sheet could open; the purchase outcome arrives later in
     * onPurchasesUpdated.
     */
    private void launchBillingFlow(ProductDetails productDetails) {
        if (billingReady) {
            List<BillingFlowParams.ProductDetailsParams> productDetailsParamsList = new ArrayList<>();
            productDetailsParamsList.add(BillingFlowParams.ProductDetailsParams.newBuilder()
                    .setProductDetails(productDetails)
                    .setOfferToken(productDetails.getSubscriptionOfferDetails().get(0).getOfferToken())
                    .build());
            // 订阅
            BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                    .setProductDetailsParamsList(productDetailsParamsList)
                    .build();
            // 打开支付页面
            BillingResult responseCode = billingClient.launchBillingFlow(this, billingFlowParams);
            // Every non-OK launch code gets the same region toast, whatever the actual cause.
            if (responseCode.getResponseCode() != BillingClient.BillingResponseCode.OK) {
                Toast.makeText(this, "Current region does not support Google payments", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(this, "Current region does not support Google payments", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Called by the billing client for flows started here. Each purchase in an OK result is
     * handled separately; USER_CANCELED shows a toast, and every other code is ignored without a
     * message.
     */
    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> list) {
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && list != null) {
            Log.e("google支付返回list", list.toString());
            for (Purchase purchase : list) {
                handlePurchase(purchase);
            }
        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {
            // 取消支付
            Toast.makeText(this, "取消支付", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Queries the account's subscription purchases and sends them to the same verification URL as
     * new purchases; when the client isn't ready, nothing happens and no message appears.
     */
    private void restorePurchases() {
        if (billingReady) {
            QueryPurchasesParams purchasesParams = QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.SUBS).build();
            // 异步获取已经支付的item
            billingClient.queryPurchasesAsync(purchasesParams, new PurchasesResponseListener() {
                @Override
                public void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> list) {
                    Log.e(TAG, "onQueryPurchasesResponse: " + billingResult.getResponseCode() + "----" + list.size() + list.toString());
                    // Example: with three purchases, the top-level JSON is built from the entry at
                    // index 1 and all three go into the list array; with one purchase, both come
                    // from that single entry.
                    if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && list.size() > 0) {
                        Purchase purchase = null;
                        if (list.size() > 1) {
                            purchase = list.get(1);
                        } else {
                            purchase = list.get(0);
                        }
                        try {
                            // The chosen purchase's original JSON becomes the request body,
                            // extended with uid, token, app id and purchase token; here uid and
                            // token come from UserUtils, not from the static userInfo.
                            String orderId = purchase.getOriginalJson();
                            JSONObject jsonObject = new JSONObject(orderId);
                            jsonObject.put("uid", UserUtils.getUid(GooglePayActivity.this));
                            jsonObject.put("usertoken", UserUtils.getUserToken(GooglePayActivity.this));
                            jsonObject.put("appid", AppConfig.getAppId());
                            jsonObject.put("purchaseToken", purchase.getPurchaseToken());
                            JSONArray jsonArray = new JSONArray();
                            for (int i = 0; i < list.size(); i++) {
                                jsonArray.put(new JSONObject(list.get(i).getOriginalJson()));
                            }
                            jsonObject.put("list", jsonArray);
                            payLogic.setPayInfo(jsonObject.toString());
                            // Only success is acted on: it refreshes pay state and closes the
                            // screen, while a failed verification shows no message.
                            payLogic.verifyPurchase(true, ApiUrls.getUrl(3), new ResultCallback() {
                                @Override
                                public void onResult(boolean success, String data, boolean flag) {
                                    if (success) {
                                        showToast("已恢復訂閱!");
                                        payLogic.refreshPayState(null);
                                        finish();
                                    }
                                }
                            });
                        } catch (Exception e) {
                            // Malformed purchase JSON or any failure while building the request
                            // ends in the failure toast.
                            e.printStackTrace();
                            showToast("恢復訂閱失敗");
                        }

                    } else {
                        showToast("獲取google play訂閱信息失敗");

                    }
                }
            });
        }
    }

    private void handlePurchase(Purchase purchase) {
        // Only purchases in the PURCHASED state go to verification; pending or unspecified ones
        // are left alone here.
        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {

            try {
                String orderId = purchase.getOriginalJson();
                JSONObject jsonObject = new JSONObject(orderId);
                // Uses the static userInfo captured in onCreate, so the identity sent is the one
                // stored when the screen opened.
                jsonObject.put("uid", userInfo.getUid());
                jsonObject.put("usertoken", userInfo.getToken());
                jsonObject.put("appid", AppConfig.getAppId());
                // Unlike restorePurchases, no purchaseToken or list field is added; the body is
                // the original JSON plus uid, token and app id.
                payLogic.setPayInfo(jsonObject.toString());
                payLogic.setPayInfo(jsonObject.toString());
                payLogic.verifyPurchase(true, ApiUrls.getUrl(3), new ResultCallback() {
                            @Override
                            public void onResult(boolean success, String data, boolean flag) {
                                try {
                                    // Success needs both the callback flag and an error_no of "0"
                                    // in the response body; an unparseable body falls into the
                                    // catch and leaves the screen open.
                                    if (success && new JSONObject(data).optString("error_no").equals("0")) {
                                        payLogic.refreshPayState(null);
                                        showToast("訂閱成功");
                                        finish();
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }

                            }
                        }
                );
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Shows a progress dialog while the server goods list loads, and hides it as the callback's
     * first step whether or not the call succeeded.
     */
    private void loadVipGoods() {
        showProgressDialog(true);
        PayLogic.fetchGoodList(new ResultCallback() {

            @Override
            public void onResult(boolean success, String data, boolean flag) {
                showProgressDialog(false);
                if (success) {

                    try {
                        Gson gson = new Gson();
                        // The parsed list is posted to PriceHandler rather than applied here, so
                        // the label updates happen in handleMessage on the main thread.
                        vipGoodList = gson.fromJson(data, VipGoodList.class);
                        Message msg = new Message();
                        msg.what = 1;
                        msg.obj = vipGoodList;
                        handler.sendMessage(msg);
                    } catch (Exception e) {
                        // A parse failure is only printed, so both labels keep their layout text.
                        e.printStackTrace();
                    }

                }
            }

        });
    }

    /**
     * The product TextViews double as buttons, so they are kept as fields both to receive price
     * text and to act as click sources.
     */
    protected void initViews() {
        findViewById(R.id.google_pay_close).setOnClickListener(this);
        product1View = findViewById(R.id.product1);
        product2View = findViewById(R.id.product2);
        findViewById(R.id.pay_zengyue).setOnClickListener(this);
        revertView = findViewById(R.id.revert_purchase);
        product1View.setOnClickListener(this);
        product2View.setOnClickListener(this);
        revertView.setOnClickListener(this);
    }
}
