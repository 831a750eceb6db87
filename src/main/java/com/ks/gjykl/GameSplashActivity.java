/*
 * Shows a splash ad through ECSplashMgr, preceded on the first creation in a process by a fading
 * splash image. onCreate registers a logging listener and passes GameMainActivity's class name as
 * the entry class. On the first creation it runs a 20 ms timer that raises the image alpha, holds
 * it, fades it out and requests the ad partway through the fade. Later creations request the ad at
 * once, and onDestroy stops any running timer.
 */
package com.ks.gjykl;

import android.os.Bundle;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ec.union.ad.sdk.api.ECSplashActivity;
import com.ec.union.ad.sdk.api.ECSplashMgr;
import com.ec.union.ad.sdk.platform.ECAdError;
import com.ec.union.ad.sdk.platform.IECAdListener;

import java.util.Timer;
import java.util.TimerTask;

public class GameSplashActivity extends ECSplashActivity {
    private final static String TAG = GameSplashActivity.class.getSimpleName();

    /**
     * Static, so only the first GameSplashActivity in the process plays the fade; later ones, such
     * as those GameApp opens, show the ad directly.
     */
    private static boolean hasShow = false;
    ImageView bgimageView;
    Timer timer;
    /**
     * Runs past 255 up to 1000, so the image stays fully opaque for a while before fading.
     */
    int curAlpha = 0;
    int alphaStep = 1;
    boolean isshow = false;
    // 开屏广告图片的alpha相关定义在onCreate函数里
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ECSplashMgr.getInstance().createSplash(new IECAdListener() {
            @Override
            public void onAdReady() {
                Log.i(TAG,"splash onAdReady");
            }

            @Override
            public void onAdFailed(ECAdError ecAdError) {
                Log.i(TAG,"splash onAdFailed: "+ ecAdError.toString());
            }

            @Override
            public void onAdShow() {
                Log.i(TAG,"splash onAdShow");
            }

            @Override
            public void onAdClick() {
                Log.i(TAG,"splash onAdClick");
            }

            @Override
            public void onAdDismissed() {
                Log.i(TAG,"splash onAdDismissed");
            }

            @Override
            public void onAdReward() {
                Log.i(TAG,"splash onAdReward");
            }
        });

        ECSplashMgr.getInstance().setSplashEntryClsNm(GameMainActivity.class.getName());

        // 开屏广告
        if(!hasShow) {
            hasShow = true;

            RelativeLayout rl = new RelativeLayout(this);

            setContentView(rl);

            bgimageView = new ImageView(this);
            bgimageView.setImageResource(R.drawable.splash);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            rl.addView(bgimageView, layoutParams);
            bgimageView.setImageAlpha(curAlpha);
            alphaStep = 6;

            timer = new Timer();
            // Ticks every 20 ms on the timer's background thread; runOnUiThread moves each step
            // onto the UI thread, which owns the view.
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            curAlpha = curAlpha + alphaStep;
                            // Fires once, during the fade-out: counting down from 255 by 5, the
                            // first value under 100 is 95, reached 32 ticks after the peak.
                            if (isshow == false && curAlpha < 100  && alphaStep<0){
                                isshow = true;
                                ECSplashMgr.getInstance().showSplash(AdConstant.SPLASH_ID);
                            }


                            // Below zero the fade is finished: the value is clamped to 0, still
                            // drawn below, and the timer stops.
                            if (curAlpha <0){
                                curAlpha = 0;
                                timer.cancel();
                            }

                            if(curAlpha < 1000) {
                                if(curAlpha <= 255) {
                                    bgimageView.setImageAlpha(curAlpha);
                                }else{
                                    bgimageView.setImageAlpha(255);
                                }
                            }else{
                                // Reached after 167 rises of 6 (0 to 1002, about 3.3 s); the
                                // counter restarts at 255 and falls by 5 per tick.
                                curAlpha = 255;
                                alphaStep = -5;
                            }
                        }
                    });
                }
            }, 0, 20);

        }else{
            // Later creations skip the image and timer, so timer stays null on this path.
            ECSplashMgr.getInstance().showSplash(AdConstant.SPLASH_ID);
        }
    }

    @Override
    protected void onDestroy() {
        // Timer is null when the fade was skipped; cancelling stops further ticks from touching
        // the view after destruction.
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }
}
