// Stand-in for the ad and union SDK (com.ec.union), which can't be had here.
// The splash ad: shown and dismissed at once, then the entry class is started from the splash
// activity and that activity finishes.
package com.ec.union.ad.sdk.api;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.ec.union.ad.sdk.platform.IECAdListener;

public class ECSplashMgr {
    private static final String TAG = "ECSplashMgr";
    private static final ECSplashMgr INSTANCE = new ECSplashMgr();
    Activity activity;
    private IECAdListener listener;
    private String entryClsNm;

    public static ECSplashMgr getInstance() {
        return INSTANCE;
    }

    public void createSplash(IECAdListener listener) {
        this.listener = listener;
    }

    public void setSplashEntryClsNm(String className) {
        entryClsNm = className;
    }

    public void showSplash(String id) {
        Log.i(TAG, "showSplash " + id);
        final Activity splash = activity;
        final IECAdListener callback = listener;
        new Handler(Looper.getMainLooper()).post(() -> {
            callback.onAdShow();
            callback.onAdDismissed();
            splash.startActivity(new Intent().setClassName(splash, entryClsNm));
            splash.finish();
        });
    }
}
