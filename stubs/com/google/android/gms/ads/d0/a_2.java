// Stand-in for the ads SDK's interstitial ad (no network, no real ads): it loads later on the main thread,
// and showing it tells its callback "shown", then "dismissed" as if the user closed it.
package com.google.android.gms.ads.d0;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.f_2;
import com.google.android.gms.ads.l;

public class a_2 {
    private l callback;

    public static void a(Context context, String adUnitId, f_2 adRequest, b_2 loadCallback) {
        // Always loads, ignoring the context, ad unit and request, where the ads SDK can report a
        // load error.
        new Handler(Looper.getMainLooper()).post(() -> loadCallback.b(new a_2()));
    }

    public void b(l callback) {
        this.callback = callback;
    }

    public void d(Activity activity) {
        callback.e();
        new Handler(Looper.getMainLooper()).post(callback::b);
    }
}
