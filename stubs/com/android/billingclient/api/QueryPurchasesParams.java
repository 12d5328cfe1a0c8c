/*
 * Stand-in for Google Play Billing (com.android.billingclient:billing), which no open registry serves.
 * It answers "unpaid": the store sells nothing here, so no purchase flow can complete. Only a test may set
 * the purchases the store reports (BillingClient.setStoredPurchases).
 */
package com.android.billingclient.api;

public final class QueryPurchasesParams {
    private final String productType;

    private QueryPurchasesParams(String productType) {
        this.productType = productType;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {
        private String productType;

        public Builder setProductType(String productType) {
            this.productType = productType;
            return this;
        }

        /**
         * Accepts a null type; the library's build throws when no product type is set.
         */
        public QueryPurchasesParams build() {
            return new QueryPurchasesParams(productType);
        }
    }
}
