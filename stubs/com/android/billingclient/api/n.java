// Stand-in for the billing library's product details query parameters.
package com.android.billingclient.api;

import java.util.List;

public class n {
    final List<b_2> products;

    private n(List<b_2> products) {
        this.products = products;
    }

    public static Builder a() {
        return new Builder();
    }

    public static class Builder {
        private List<b_2> products;

        public Builder b(List<b_2> products) {
            this.products = products;
            return this;
        }

        public n a() {
            return new n(products);
        }
    }

    public static class b_2 {
        final String productId;
        final String productType;

        private b_2(String productId, String productType) {
            this.productId = productId;
            this.productType = productType;
        }

        public static Builder a() {
            return new Builder();
        }

        public static class Builder {
            private String productId;
            private String productType;

            public Builder b(String productId) {
                this.productId = productId;
                return this;
            }

            public Builder c(String productType) {
                this.productType = productType;
                return this;
            }

            /**
             * The billing library's build rejects a missing product ID or product type; this one
             * accepts nulls.
             */
            public b_2 a() {
                return new b_2(productId, productType);
            }
        }
    }
}
