// Stand-in for Firebase Crashlytics (not Firebase): breadcrumbs go to the log.
package com.google.firebase.crashlytics;

import android.util.Log;

public class g {
    private static final g instance = new g();

    public static g a() {
        return instance;
    }

    public void c(String message) {
        Log.i("Crashlytics", message);
    }
}
