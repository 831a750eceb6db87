// Stand-in for the ad and union SDK (com.ec.union), which can't be had here.
// An ad of one type: it serves no real ad. Each call is logged (tag ECAd) and its callbacks come on
// the main thread after the call returns. A full-screen ad closes as if watched to the end.
package com.ec.union.ad.sdk.api;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.ec.union.ad.sdk.platform.ECAdError;
import com.ec.union.ad.sdk.platform.IECAdListener;

public class ECAd {
    private static final String TAG = "ECAd";
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final IECAdListener listener;
    private final ECAdType type;
    private boolean ready;

    public ECAd(Activity activity, IECAdListener listener, ECAdType type) {
        this.listener = listener;
        this.type = type;
    }

    private void log(String what) {
        Log.i(TAG, type + " " + what);
    }

    public void loadAd(String id) {
        log("loadAd " + id);
        ready = true;
        handler.post(listener::onAdReady);
    }

    public boolean isReady() {
        return ready;
    }

    public void showAd(String id) {
        showAd(id, "");
    }

    public void showAd(String id, String scene) {
        log(("showAd " + id + " " + scene).trim());
        if (TextUtils.isEmpty(id)) {
            handler.post(() -> listener.onAdFailed(new ECAdError(-1, "no placement id")));
            return;
        }
        if (!ready) {
            loadAd(id);
        }
        handler.post(listener::onAdShow);
        if (type == ECAdType.INTERSTITIAL || type == ECAdType.REWARDVIDEO || type == ECAdType.FULLVIDEO) {
            ready = false;
            if (type == ECAdType.REWARDVIDEO) {
                handler.post(listener::onAdReward);
            }
            handler.post(listener::onAdDismissed);
        }
    }

    public void setVisibility(boolean visible) {
        log("setVisibility " + visible);
    }

    public void entryAdScenario(String scene) {
        log("entryAdScenario " + scene);
    }

    public void onStart() {
        log("onStart");
    }

    public void onRestart() {
        log("onRestart");
    }

    public void onResume() {
        log("onResume");
    }

    public void onPause() {
        log("onPause");
    }

    public void onStop() {
        log("onStop");
    }

    public void onDestroy() {
        log("onDestroy");
    }

    public void onNewIntent(Intent intent) {
        log("onNewIntent");
    }

    public void onSaveInstanceState(Bundle outState) {
        log("onSaveInstanceState");
    }

    public void onConfigurationChanged(Configuration newConfig) {
        log("onConfigurationChanged");
    }
}
