// Stand-in for the billing library's result: a() is its response code (0 OK, 1 USER_CANCELED, 8 ITEM_NOT_OWNED).
package com.android.billingclient.api;

public class g {
    private final int responseCode;

    g(int responseCode) {
        this.responseCode = responseCode;
    }

    public int a() {
        return responseCode;
    }
}
