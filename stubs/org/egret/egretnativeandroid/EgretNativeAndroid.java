// Stand-in for the Egret native runtime (org.egret.egretnativeandroid.EgretNativeAndroid), a game
// engine that runs the game's JavaScript and renders it; it can't be had here. It keeps the
// interfaces registered by name, logs and keeps what is sent to the game, and plays the game's side
// with sendFromGame. Its view is a plain FrameLayout.
package org.egret.egretnativeandroid;

import android.content.Context;
import android.util.Log;
import android.widget.FrameLayout;

import org.egret.runtime.launcherInterface.INativePlayer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EgretNativeAndroid {
    private static final String TAG = "EgretNativeAndroid";
    private final FrameLayout rootFrameLayout;
    private final Map<String, INativePlayer.INativeInterface> interfaces = new HashMap<>();
    /** Every message the native side sent to the game, in order. */
    public final List<String> sentToGame = new ArrayList<>();

    public EgretNativeAndroid(Context context) {
        rootFrameLayout = new FrameLayout(context);
    }

    public void initialize(String gameUrl) {
        // Only logs the URL, whereas the real runtime loads the game from it and starts it.
        Log.i(TAG, "initialize " + gameUrl);
    }

    public FrameLayout getRootFrameLayout() {
        return rootFrameLayout;
    }

    public void setExternalInterface(String name, INativePlayer.INativeInterface callback) {
        interfaces.put(name, callback);
    }

    /** Native to game: the game would receive message on its interface name. */
    public void callExternalInterface(String name, String message) {
        Log.i(TAG, name + " " + message);
        sentToGame.add(message);
    }

    /** Game to native, as the game's JavaScript does when it calls an interface by name. */
    public void sendFromGame(String name, String message) {
        interfaces.get(name).callback(message);
    }

    public void pause() {
        // Only logs, whereas the real runtime pauses the running game; resume likewise only logs.
        Log.i(TAG, "pause");
    }

    public void resume() {
        Log.i(TAG, "resume");
    }
}
