/*
 * Stand-in for Google Play Billing (com.android.billingclient:billing), which no open registry serves.
 * It answers "unpaid": the store sells nothing here, so no purchase flow can complete. Only a test may set
 * the purchases the store reports (BillingClient.setStoredPurchases).
 */
package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.List;

public final class ProductDetails {
    private final List<SubscriptionOfferDetails> offers = new ArrayList<SubscriptionOfferDetails>();

    private ProductDetails() {
    }

    /**
     * Always an empty list, never null; the library gives null for one-time products.
     */
    public List<SubscriptionOfferDetails> getSubscriptionOfferDetails() {
        return offers;
    }

    public static final class SubscriptionOfferDetails {
        private final String offerToken;

        SubscriptionOfferDetails(String offerToken) {
            this.offerToken = offerToken;
        }

        public String getOfferToken() {
            return offerToken;
        }
    }
}
