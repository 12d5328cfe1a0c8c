/*
 * Stand-in for Google Play Billing (com.android.billingclient:billing), which no open registry serves.
 * It answers "unpaid": the store sells nothing here, so no purchase flow can complete. Only a test may set
 * the purchases the store reports (BillingClient.setStoredPurchases).
 */
package com.android.billingclient.api;

import java.util.List;

public final class BillingFlowParams {
    private final List<ProductDetailsParams> params;

    private BillingFlowParams(List<ProductDetailsParams> params) {
        this.params = params;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {
        private List<ProductDetailsParams> params;

        public Builder setProductDetailsParamsList(List<ProductDetailsParams> params) {
            this.params = params;
            return this;
        }

        /**
         * Builds with whatever was set, even null; the library's build throws when no product
         * details params are given.
         */
        public BillingFlowParams build() {
            return new BillingFlowParams(params);
        }
    }

    public static final class ProductDetailsParams {
        private final ProductDetails productDetails;
        private final String offerToken;

        private ProductDetailsParams(ProductDetails productDetails, String offerToken) {
            this.productDetails = productDetails;
            this.offerToken = offerToken;
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public static final class Builder {
            private ProductDetails productDetails;
            private String offerToken;

            public Builder setProductDetails(ProductDetails productDetails) {
                this.productDetails = productDetails;
                return this;
            }

            public Builder setOfferToken(String offerToken) {
                this.offerToken = offerToken;
                return this;
            }

            public ProductDetailsParams build() {
                return new ProductDetailsParams(productDetails, offerToken);
            }
        }
    }
}
