// Stand-in for the Facebook SDK (not Facebook): M(Context) starts it.
package com.facebook;

import android.content.Context;
import android.util.Log;

public class h0 {

    public static void M(Context context) {
        Log.i("FacebookSdk", "Facebook SDK started for " + context.getPackageName());
    }
}
