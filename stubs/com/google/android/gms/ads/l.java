// Stand-in for the ads SDK's full-screen ad callback.
package com.google.android.gms.ads;

public abstract class l {

    public void b() {
    }

    public void c(a_2 error) {
    }

    public void e() {
    }
}
