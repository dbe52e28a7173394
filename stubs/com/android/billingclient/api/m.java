// Stand-in for the billing library's purchases listener.
package com.android.billingclient.api;

import java.util.List;

public interface m {
    void onPurchasesUpdated(g result, List<Purchase> purchases);
}
