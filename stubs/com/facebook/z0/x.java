// Stand-in for the Facebook SDK's app events (not Facebook): a(Application) activates them.
package com.facebook.z0;

import android.app.Application;
import android.util.Log;

public class x {

    public static void a(Application application) {
        Log.i("AppEventsLogger", "App events activated for " + application.getPackageName());
    }
}
