// Stand-in for Firebase Analytics (not Firebase): logged events go to the log.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

public class FirebaseAnalytics {
    private static FirebaseAnalytics instance;

    public static FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    public void a(String event, Bundle params) {
        // Only written to the log; unlike Firebase Analytics, nothing is sent.
        Log.i("FirebaseAnalytics", "Logging event: " + event + " " + params);
    }
}
