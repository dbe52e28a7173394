// Stand-in for the ads SDK's ad size.
package com.google.android.gms.ads;

import android.content.Context;

public class g {
    public static final g a = new g(320, 50);

    private final int width;
    private final int height;

    private g(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /**
     * Height is fixed at 50 here, but the SDK derives it from width and screen.
     */
    public static g a(Context context, int width) {
        return new g(width, 50);
    }

    public int c(Context context) {
        return Math.round(height * context.getResources().getDisplayMetrics().density);
    }
}
