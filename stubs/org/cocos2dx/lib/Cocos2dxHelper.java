// Stand-in for the Cocos2d-x engine's helper (not the engine). There is no GL thread here.
package org.cocos2dx.lib;

import android.app.Activity;
import android.view.WindowManager;

public class Cocos2dxHelper {
    static Activity activity;

    public static void setKeepScreenOn(boolean value) {
        activity.runOnUiThread(() -> activity.getWindow().setFlags(
            value ? WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON : 0, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON));
    }

    public static void runOnGLThread(Runnable runnable) {
        // Runs at once on the caller's thread; the engine queues it for the GL thread.
        runnable.run();
    }
}
