// Stand-in for the billing library's owned purchases listener.
package com.android.billingclient.api;

import java.util.List;

public interface l {
    void a(g result, List<Purchase> purchases);
}
