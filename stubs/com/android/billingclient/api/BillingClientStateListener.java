/*
 * Stand-in for Google Play Billing (com.android.billingclient:billing), which no open registry serves.
 * It answers "unpaid": the store sells nothing here, so no purchase flow can complete. Only a test may set
 * the purchases the store reports (BillingClient.setStoredPurchases).
 */
package com.android.billingclient.api;

public interface BillingClientStateListener {
    void onBillingSetupFinished(BillingResult billingResult);

    void onBillingServiceDisconnected();
}
