/*
 * Forwards each overridden application lifecycle event to ECUnionSDK and reopens the splash screen
 * after a long absence. Activity callbacks count started-but-unstopped activities in sessionDepth
 * and stamp preMillis when GameMainActivity pauses. When the count is zero and GameMainActivity
 * starts more than 15 seconds after that stamp, GameSplashActivity is launched on top of it.
 */
package com.ks.gjykl;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.multidex.MultiDexApplication;
import android.util.Log;

import com.ec.union.ecu.pub.ECUnionSDK;

public class GameApp extends MultiDexApplication{
    public static Application mApplication;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);

        // Set here rather than in onCreate, so the static reference is filled before the SDK
        // attach call and before onCreate runs.
        mApplication = this;

        ECUnionSDK.attachBaseContext(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        ECUnionSDK.onApplicationCreate(this);

        // Registered after the SDK is initialised; because the callbacks object is static, its
        // counter and timestamp last for the whole process.
        registerActivityLifecycleCallbacks(mActivityLifecycleCallbacks);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        ECUnionSDK.onApplicationConfigurationChanged(this, newConfig);
    }

    @Override
    public void onTerminate() {
        super.onTerminate();

        ECUnionSDK.onApplicationTerminate(this);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();

        ECUnionSDK.onApplicationLowMemory(this);
    }

//-----------------------------------以下是打开gamesplashactivity界面逻辑---------------------------------
private static final String TAG = GameApp.class.getSimpleName();
    /**
     * Zero means no activity is currently started, so the next onActivityStarted marks a return to
     * the foreground.
     */
    private static int sessionDepth = 0;
    private static final long OPEN_SPLASH_ACTIVITY_INTERVAL_TIME = 15*1000;

    private static Application.ActivityLifecycleCallbacks mActivityLifecycleCallbacks =
            new Application.ActivityLifecycleCallbacks() {
                @Override
                public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                    Log.i(TAG,"onActivityCreated--"+activity.getLocalClassName());
                }

                @Override
                public void onActivityStarted(Activity activity) {
                    Log.i(TAG,"onActivityStarted--"+activity.getLocalClassName());
                    if(sessionDepth == 0){
                        long currTime = System.currentTimeMillis();
                        // preMillis > 0 skips the first launch, when no pause has been recorded;
                        // e.g. paused at 1,000 ms and restarted at 20,000 ms gives 19,000 >
                        // 15,000, so the splash opens, while a return after 10 s does not.
                        if(preMillis > 0
                                && currTime - preMillis > OPEN_SPLASH_ACTIVITY_INTERVAL_TIME
                                && (activity instanceof GameMainActivity)) {
                            Intent gameSplashIntent = new Intent(activity, GameSplashActivity.class);
                            activity.startActivity(gameSplashIntent);
                        }
                    }
                    // Incremented after the check, so the check sees the count from before this
                    // activity started.
                    sessionDepth++;
                }

                @Override
                public void onActivityResumed(Activity activity) {
                    Log.i(TAG,"onActivityResumed--"+activity.getLocalClassName());
                }

                @Override
                public void onActivityPaused(Activity activity) {
                    Log.e(TAG,"onActivityPaused--"+activity.getLocalClassName());

                    if(activity instanceof GameMainActivity) {
                        // Only GameMainActivity's pauses set the stamp; pauses of the splash or
                        // other activities leave the 15-second window unchanged.
                        preMillis = System.currentTimeMillis();
                    }
                }

                @Override
                public void onActivityStopped(Activity activity) {
                    Log.i(TAG,"onActivityStopped--"+activity.getLocalClassName());

                    // Guarded so an unmatched stop cannot drive the count negative.
                    if (sessionDepth > 0)
                        sessionDepth--;
                    if (sessionDepth == 0) {

                    }
                }

                @Override
                public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

                }

                @Override
                public void onActivityDestroyed(Activity activity) {

                }
            };
    //离开游戏超过15秒后回到游戏时打开开屏界面，开屏广告在GameSplashActivity里
    private static long preMillis = 0;
}
