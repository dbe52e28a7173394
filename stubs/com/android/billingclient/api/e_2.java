// Stand-in for the billing library's connection listener.
package com.android.billingclient.api;

public interface e_2 {
    void a(g result);

    void b();
}
