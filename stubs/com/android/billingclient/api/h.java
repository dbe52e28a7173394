// Stand-in for the billing library's consume parameters.
package com.android.billingclient.api;

public class h {
    final String token;

    private h(String token) {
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
        public h a() {
            return new h(token);
        }
    }
}
