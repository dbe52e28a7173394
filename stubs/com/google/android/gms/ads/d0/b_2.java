// Stand-in for the ads SDK's interstitial load callback.
package com.google.android.gms.ads.d0;

import com.google.android.gms.ads.m;

public abstract class b_2 {

    public void a(m error) {
    }

    public void b(a_2 ad) {
    }
}
