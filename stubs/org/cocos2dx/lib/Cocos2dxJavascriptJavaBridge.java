// Stand-in for the Cocos2d-x engine's JavaScript bridge (not the engine): the game's answers are written to the log.
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxJavascriptJavaBridge {

    public static void evalString(String value) {
        // Only logged; the engine evaluates it as JavaScript.
        Log.i("Cocos2dxJavascriptJavaBridge", value);
    }
}
