/*
 * Stand-in for Google Play Billing (com.android.billingclient:billing), which no open registry serves.
 * It answers "unpaid": the store sells nothing here, so no purchase flow can complete. Only a test may set
 * the purchases the store reports (BillingClient.setStoredPurchases).
 */
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class BillingClient {

    public static final class BillingResponseCode {
        public static final int OK = 0;
        public static final int USER_CANCELED = 1;
        public static final int BILLING_UNAVAILABLE = 3;
        public static final int ITEM_UNAVAILABLE = 4;
    }

    public static final class ProductType {
        public static final String INAPP = "inapp";
        public static final String SUBS = "subs";
    }

    private static final List<Purchase> storedPurchases = new ArrayList<Purchase>();

    /** For tests only: the purchases the store reports from now on. */
    public static void setStoredPurchases(List<Purchase> purchases) {
        synchronized (storedPurchases) {
            storedPurchases.clear();
            if (purchases != null) {
                storedPurchases.addAll(purchases);
            }
        }
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean ready;

    /**
     * The listener is dropped, so onPurchasesUpdated never fires here; the library reports each
     * purchase flow's outcome through it.
     */
    BillingClient(PurchasesUpdatedListener listener) {
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public boolean isReady() {
        return ready;
    }

    /**
     * Setup always reports OK and onBillingServiceDisconnected is never called; the library can
     * fail setup or lose the service.
     */
    public void startConnection(final BillingClientStateListener listener) {
        ready = true;
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onBillingSetupFinished(BillingResult.of(BillingResponseCode.OK, ""));
            }
        });
    }

    public void endConnection() {
        ready = false;
    }

    /**
     * params is ignored, so every stored purchase comes back; the library returns only purchases
     * of the requested product type.
     */
    public void queryPurchasesAsync(QueryPurchasesParams params, final PurchasesResponseListener listener) {
        final List<Purchase> list = new ArrayList<Purchase>();
        synchronized (storedPurchases) {
            list.addAll(storedPurchases);
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onQueryPurchasesResponse(BillingResult.of(BillingResponseCode.OK, ""), list);
            }
        });
    }

    /** The store offers no products. */
    public void queryProductDetailsAsync(QueryProductDetailsParams params, final ProductDetailsResponseListener listener) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onProductDetailsResponse(BillingResult.of(BillingResponseCode.OK, ""),
                        new ArrayList<ProductDetails>());
            }
        });
    }

    /** No purchase can be made: the flow is refused. */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        return BillingResult.of(BillingResponseCode.BILLING_UNAVAILABLE, "billing unavailable");
    }

    public static final class Builder {
        private PurchasesUpdatedListener listener;

        public Builder enablePendingPurchases() {
            return this;
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public BillingClient build() {
            return new BillingClient(listener);
        }
    }
}
