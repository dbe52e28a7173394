// Stand-in for the ads SDK's banner view (no network, no real ads): a load answers "loaded" later on the main thread.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

public class i extends View {
    private g adSize;
    private c_2 adListener;

    public i(Context context) {
        super(context);
    }

    public void setAdSize(g adSize) {
        this.adSize = adSize;
    }

    public g getAdSize() {
        return adSize;
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(c_2 adListener) {
        this.adListener = adListener;
    }

    public void b(f_2 adRequest) {
        // Always reports loaded, ignoring the request and ad unit; the ads SDK throws if the ad
        // size or unit ID is unset.
        new Handler(Looper.getMainLooper()).post(() -> {
            if (adListener != null) {
                adListener.l();
            }
        });
    }
}
