/*
 * Sells one Play subscription. onCreate takes the product id from the "product" extra or
 * "pay_pid", shows the name and price, and opens a BillingClient connection whose callbacks set
 * billingReady. The pay button queries the product details and opens the purchase sheet with the
 * first offer. The store then calls onPurchasesUpdated, which sends the first purchase, together
 * with the user's uid, token and the app id, to the server. Only a successful server check sets
 * SlateApplication.paySuccess, refreshes the pay state and returns RESULT_OK.
 */
package cn.com.ralrinix.vip;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import callback.ResultCallback;
import cn.com.drararel.SlateApplication;
import cn.com.drararel.SlateBaseActivity;
import cn.com.drararel.unit.UserUtils;
import cn.com.obrafen.api.ApiUrls;
import cn.com.obrafen.model.VipGoodList;
import cn.com.obrafen.pay.newlogic.PayLogic;
import cn.com.obrafen.util.AppConfig;
import cn.com.ralrinix.R;
import cn.com.ralrinix.util.NavigationUtil;

/**
 * Pays for one good through Google Play: extra "product" (a VipGood) or "pay_pid" (its id). A purchase
 * the store reports is sent to the server to verify; only then is it paid (SlateApplication.paySuccess,
 * RESULT_OK).
 */
public class VipProductPayActivity extends SlateBaseActivity implements View.OnClickListener, PurchasesUpdatedListener {
    private BillingClient billingClient;
    /**
     * Set by the billing setup and disconnect callbacks. pay refuses to run while it is false, for
     * example before setup has finished.
     */
    private boolean billingReady;
    /**
     * The id sent to Play. It is null when neither extra is given, and pay refuses that case too.
     */
    private String productId;

    /** A price in cents as yuan with two decimals: 1250 -> "12.50". */
    public static String formatPrice(int cents) {
        // BigDecimal avoids float rounding: movePointLeft(2) turns 1250 into 12.50 and 5 into
        // 0.05, and setScale(2) keeps exactly two decimals.
        return new java.math.BigDecimal(cents).movePointLeft(2).setScale(2).toPlainString();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vipproductpay);
        // Reset on entry, so the flag only reports a purchase verified during this screen.
        SlateApplication.paySuccess = false;
        VipGoodList.VipGood product = (VipGoodList.VipGood) getIntent().getSerializableExtra("product");
        productId = product != null ? product.getGoodId() : getIntent().getStringExtra("pay_pid");
        // Without the product object only the id is shown, and the price view keeps the layout's
        // text.
        if (product != null) {
            ((TextView) findViewById(R.id.vip_pay_name)).setText(product.getGoodName());
            ((TextView) findViewById(R.id.vip_pay_money)).setText(formatPrice(product.getPayPrice()));
        } else {
            ((TextView) findViewById(R.id.vip_pay_name)).setText(productId);
        }
        findViewById(R.id.vip_pay_back).setOnClickListener(this);
        findViewById(R.id.vip_pay_btn).setOnClickListener(this);
        // Login opens over this screen. The billing connection below is set up either way.
        if (!NavigationUtil.isLogin(this)) {
            NavigationUtil.gotoLogin(this, 0);
        }
        // The activity itself is the purchases listener, so store results arrive in
        // onPurchasesUpdated.
        billingClient = BillingClient.newBuilder(this).enablePendingPurchases().setListener(this).build();
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                // Only an OK setup marks billing as ready. Any other response code leaves it
                // false, so pay shows the region toast.
                billingReady = billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK;
            }

            @Override
            public void onBillingServiceDisconnected() {
                billingReady = false;
            }
        });
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public String getActivityTag() {
        return VipProductPayActivity.class.getName();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.vip_pay_back) {
            finish();
        } else if (v.getId() == R.id.vip_pay_btn) {
            pay();
        }
    }

    /** Asks the store for the product, then opens its payment sheet. */
    private void pay() {
        // The same toast covers billing not ready and a missing product id.
        if (!billingReady || productId == null) {
            showToast("Current region does not support Google payments");
            return;
        }
        List<QueryProductDetailsParams.Product> products = new ArrayList<QueryProductDetailsParams.Product>();
        // The product is queried as a subscription (SUBS), so only its subscription details and
        // offers come back.
        products.add(QueryProductDetailsParams.Product.newBuilder().setProductId(productId)
                .setProductType(BillingClient.ProductType.SUBS).build());
        billingClient.queryProductDetailsAsync(QueryProductDetailsParams.newBuilder().setProductList(products).build(),
                new ProductDetailsResponseListener() {
                    @Override
                    public void onProductDetailsResponse(BillingResult billingResult, List<ProductDetails> list) {
                        // The checks run in this order, so get(0) and its offer list are read only
                        // when present. A bad response, no details or no offers all end at the
                        // toast.
                        if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK
                                || list == null || list.isEmpty()
                                || list.get(0).getSubscriptionOfferDetails().isEmpty()) {
                            showToast("Current region does not support Google payments");
                            return;
                        }
                        ProductDetails details = list.get(0);
                        List<BillingFlowParams.ProductDetailsParams> params = new ArrayList<BillingFlowParams.ProductDetailsParams>();
                        // Always uses the first subscription offer's token; buying a subscription
                        // requires an offer token.
                        params.add(BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(details)
                                .setOfferToken(details.getSubscriptionOfferDetails().get(0).getOfferToken()).build());
                        BillingResult result = billingClient.launchBillingFlow(VipProductPayActivity.this,
                                BillingFlowParams.newBuilder().setProductDetailsParamsList(params).build());
                        // A non-OK launch means the purchase sheet did not open.
                        if (result.getResponseCode() != BillingClient.BillingResponseCode.OK) {
                            showToast("Current region does not support Google payments");
                        }
                    }
                });
    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> list) {
        // Only the first purchase in the list is verified. A user cancel shows a toast, and other
        // error codes show nothing.
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && list != null && !list.isEmpty()) {
            verify(list.get(0));
        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {
            showToastResId(R.string.vip_pay_cancel);
        }
    }

    /** The server checks the receipt; the user's VIP state is read again after it. */
    private void verify(Purchase purchase) {
        final PayLogic payLogic = PayLogic.getInstance(this);
        try {
            // The store's purchase JSON is extended with the user's uid and token, the app id and
            // the purchase token. It is stored on the shared PayLogic instance before
            // verifyPurchase runs.
            JSONObject payInfo = new JSONObject(purchase.getOriginalJson());
            payInfo.put("uid", UserUtils.getUid(this));
            payInfo.put("usertoken", UserUtils.getToken(this));
            payInfo.put("appid", AppConfig.getAppId() + "");
            payInfo.put("purchaseToken", purchase.getPurchaseToken());
            payLogic.setPayInfo(payInfo.toString());
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        payLogic.verifyPurchase(true, ApiUrls.getVerifyPurchaseUrl(3), new ResultCallback() {
            @Override
            public void onResult(boolean success, String result, boolean isAuth) {
                // On failure the screen stays open with a fail toast, and paySuccess stays false.
                if (!success) {
                    showToastResId(R.string.vip_pay_fail);
                    return;
                }
                // The flag is set before finish, so code that reads SlateApplication.paySuccess
                // after this screen sees it.
                SlateApplication.paySuccess = true;
                showToastResId(R.string.vip_pay_success);
                // The refresh runs without a callback, so the result is returned without waiting
                // for it.
                payLogic.refreshPayState(null);
                setResult(RESULT_OK);
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Ends the connection opened in onCreate. billingClient is always built there, so it is
        // non-null here.
        billingClient.endConnection();
        super.onDestroy();
    }
}
