// Stand-in for the billing library's purchase.
package com.android.billingclient.api;

import java.util.List;

public class Purchase {
    private final String productId;
    private final String token;

    Purchase(String productId, String token) {
        this.productId = productId;
        this.token = token;
    }

    public List<String> b() {
        return List.of(productId);
    }

    // 1 = PURCHASED
    public int c() {
        // Always 1; library purchases may be pending.
        return 1;
    }

    public String d() {
        return token;
    }
}
