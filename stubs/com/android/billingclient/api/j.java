// Stand-in for the billing library's product details.
package com.android.billingclient.api;

public class j {
    private final String productId;
    private final String name;
    private final a_2 offer;

    j(String productId, String name, String price) {
        this.productId = productId;
        this.name = name;
        this.offer = new a_2(price);
    }

    public String a() {
        return name;
    }

    /**
     * Never null here, but the library gives null for subscriptions.
     */
    public a_2 b() {
        return offer;
    }

    public String c() {
        return productId;
    }

    // the one-time purchase offer
    public static class a_2 {
        private final String price;

        a_2(String price) {
            this.price = price;
        }

        public String a() {
            return price;
        }
    }
}
