// Stand-in for the billing library's owned purchases query parameters.
package com.android.billingclient.api;

public class o {
    final String productType;

    private o(String productType) {
        this.productType = productType;
    }

    public static Builder a() {
        return new Builder();
    }

    public static class Builder {
        private String productType;

        public Builder b(String productType) {
            this.productType = productType;
            return this;
        }

        /**
         * The billing library rejects a missing product type here; this stub accepts null.
         */
        public o a() {
            return new o(productType);
        }
    }
}
