// Stand-in for the Cocos2d-x engine's activity (not the engine): puts the view from onCreateView() on screen.
package org.cocos2dx.lib;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

public abstract class Cocos2dxActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Cocos2dxHelper.activity = this;
        Cocos2dxGLSurfaceView view = onCreateView();
        setContentView(view);
        Log.i("Cocos2dxActivity", "engine view on screen: " + view);
    }

    public abstract Cocos2dxGLSurfaceView onCreateView();
}
