// Stand-in for the billing library's acknowledge parameters.
package com.android.billingclient.api;

public class a_2 {
    final String token;

    private a_2(String token) {
        this.token = token;
    }

    public static Builder b() {
        return new Builder();
    }

    public static class Builder {
        private String token;

        public Builder b(String token) {
            this.token = token;
            return this;
        }

        /**
         * A missing token is accepted here, but the library's build() throws.
         */
        public a_2 a() {
            return new a_2(token);
        }
    }
}
