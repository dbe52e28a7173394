// Stand-in for the ads SDK's rewarded ad load callback.
package com.google.android.gms.ads.i0;

import com.google.android.gms.ads.m;

public abstract class b_2 {

    public void a(m error) {
    }

    public void b(a_2 ad) {
    }
}
