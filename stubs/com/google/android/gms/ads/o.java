// Stand-in for the ads SDK's start (no network, no real ads).
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class o {

    public interface OnInitialized {
        void a(Object status);
    }

    public static void a(Context context, OnInitialized listener) {
        Log.i("MobileAds", "Ads SDK started");
        // Passes null as the status, where the ads SDK passes an initialization status.
        new Handler(Looper.getMainLooper()).post(() -> listener.a(null));
    }
}
