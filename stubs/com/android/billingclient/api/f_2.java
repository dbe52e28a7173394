// Stand-in for the billing library's purchase flow parameters.
package com.android.billingclient.api;

import java.util.List;

public class f_2 {
    final List<b_2> products;

    private f_2(List<b_2> products) {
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

        /**
         * A missing or empty product list is accepted here, but the library throws.
         */
        public f_2 a() {
            return new f_2(products);
        }
    }

    public static class b_2 {
        final j product;

        private b_2(j product) {
            this.product = product;
        }

        public static Builder a() {
            return new Builder();
        }

        public static class Builder {
            private j product;

            public Builder b(j product) {
                this.product = product;
                return this;
            }

            /**
             * A missing product is accepted here, but the library throws.
             */
            public b_2 a() {
                return new b_2(product);
            }
        }
    }
}
