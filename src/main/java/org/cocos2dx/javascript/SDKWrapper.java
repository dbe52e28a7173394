/*
 * Loads the plug-ins listed in the assets' project.json and passes each activity callback on to
 * all of them. init must run first: it reads the serviceClassPath array, creates each named class,
 * then calls init on every plug-in. Each other method only loops over that list in file order. The
 * one shared instance holds the list, so every caller reaches the same plug-ins.
 */
package org.cocos2dx.javascript;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.util.Log;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;
import java.util.function.Consumer;

import org.json.JSONArray;
import org.json.JSONObject;

public class SDKWrapper {
    private static final String TAG = "SDKWrapper";
    private static SDKWrapper instance = null;

    private List<SDKClass> sdkClasses = new ArrayList<>();

    public static SDKWrapper getInstance() {
        if (instance == null) {
            instance = new SDKWrapper();
        }
        return instance;
    }

    public void init(Context context) {
        // Starting a fresh list means a repeated init replaces the earlier plug-ins instead of
        // adding a second copy of each.
        sdkClasses = new ArrayList<>();
        try (InputStream json = context.getAssets().open("project.json")) {
            // The \A delimiter makes Scanner return the whole file as one token; an empty file
            // makes next() throw, and the catch below logs it.
            JSONArray classPaths = new JSONObject(new Scanner(json).useDelimiter("\\A").next()).getJSONArray("serviceClassPath");
            for (int i = 0; i < classPaths.length(); i++) {
                sdkClasses.add((SDKClass) Class.forName(classPaths.getString(i)).getDeclaredConstructor().newInstance());
            }
        } catch (Exception e) {
            // Any failure ends loading at that point: a missing file, bad JSON, or a class that is
            // absent or not an SDKClass. Plug-ins already added stay and still get init below.
            Log.e(TAG, "init: ", e);
        }
        each(sdk -> sdk.init(context));
    }

    /**
     * Runs the call on each plug-in in list order; an exception from one skips the rest and
     * reaches the caller.
     */
    private void each(Consumer<SDKClass> call) {
        for (SDKClass sdk : sdkClasses) {
            call.accept(sdk);
        }
    }

    public void setGLSurfaceView(GLSurfaceView view, Context context) {
        each(sdk -> sdk.setGLSurfaceView(view, context));
    }

    public void onResume() {
        each(SDKClass::onResume);
    }

    public void onPause() {
        each(SDKClass::onPause);
    }

    public void onDestroy() {
        each(SDKClass::onDestroy);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        each(sdk -> sdk.onActivityResult(requestCode, resultCode, data));
    }

    public void onNewIntent(Intent intent) {
        each(sdk -> sdk.onNewIntent(intent));
    }

    public void onRestart() {
        each(SDKClass::onRestart);
    }

    public void onStop() {
        each(SDKClass::onStop);
    }

    public void onBackPressed() {
        each(SDKClass::onBackPressed);
    }

    public void onConfigurationChanged(Configuration newConfig) {
        each(sdk -> sdk.onConfigurationChanged(newConfig));
    }

    public void onRestoreInstanceState(Bundle savedInstanceState) {
        each(sdk -> sdk.onRestoreInstanceState(savedInstanceState));
    }

    public void onSaveInstanceState(Bundle outState) {
        each(sdk -> sdk.onSaveInstanceState(outState));
    }

    public void onStart() {
        each(SDKClass::onStart);
    }
}
