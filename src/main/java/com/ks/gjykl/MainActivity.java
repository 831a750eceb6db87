/*
 * Runs a game page inside the Egret native runtime. onCreate builds the runtime on this activity,
 * points it at GAME_URL and makes its root layout the whole content view. onPause and onResume
 * pass on to the runtime so that it follows the activity's lifecycle.
 */
package com.ks.gjykl;

import android.app.Activity;
import android.os.Bundle;

import org.egret.egretnativeandroid.EgretNativeAndroid;

/**
 * Hosts the Egret runtime: creates it, gives it the game and shows its view. GameMainActivity adds
 * the ads and the SDK on top.
 */
public class MainActivity extends Activity {
    private static final String GAME_URL = "http://game/index.html";

    /**
     * This is set only in onCreate. onPause and onResume use it without a check, which works
     * because Android always calls onCreate first.
     */
    protected EgretNativeAndroid nativeAndroid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        nativeAndroid = new EgretNativeAndroid(this);
        nativeAndroid.initialize(GAME_URL);
        setContentView(nativeAndroid.getRootFrameLayout());
    }

    @Override
    protected void onPause() {
        super.onPause();
        nativeAndroid.pause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        nativeAndroid.resume();
    }
}
