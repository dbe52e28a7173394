// Stand-in for the ads SDK's banner listener.
package com.google.android.gms.ads;

public abstract class c_2 {

    public void g(m error) {
    }

    public void l() {
    }
}
