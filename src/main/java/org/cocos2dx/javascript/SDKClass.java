/*
 * Declares what each SDK plug-in receives from SDKWrapper: init as it is loaded, the GL surface
 * view, and one method for each activity lifecycle callback. SDKWrapper calls each of these on
 * every plug-in in load order.
 */
package org.cocos2dx.javascript;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.opengl.GLSurfaceView;
import android.os.Bundle;

// An SDK plug-in that SDKWrapper creates from project.json's serviceClassPath and hands the app's lifecycle to.
public interface SDKClass {
    /**
     * An implementation needs a no-argument constructor that reflection can reach, because
     * SDKWrapper builds it that way before this call.
     */
    void init(Context context);

    void setGLSurfaceView(GLSurfaceView view, Context context);

    void onResume();

    void onPause();

    void onDestroy();

    void onActivityResult(int requestCode, int resultCode, Intent data);

    void onNewIntent(Intent intent);

    void onRestart();

    void onStop();

    void onBackPressed();

    void onConfigurationChanged(Configuration newConfig);

    void onRestoreInstanceState(Bundle savedInstanceState);

    void onSaveInstanceState(Bundle outState);

    void onStart();
}
