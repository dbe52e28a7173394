// Stand-in for the Firebase app (not Firebase): q(Context) starts it.
package com.google.firebase;

import android.content.Context;
import android.util.Log;

public class i {

    public static void q(Context context) {
        Log.i("FirebaseApp", "Firebase started for " + context.getPackageName());
    }
}
