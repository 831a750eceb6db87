/*
 * Robolectric tests of the app-level flow. They cover three things: the Application passing its
 * lifecycle calls to ECUnionSDK, the first splash fading its image in and out before the SDK
 * splash ad opens GameMainActivity, and the game reopening the splash only after more than 15 s
 * away. Each test first resets statics through AppTestSupport.newProcess, including the splash's
 * hasShow flag and GameApp's preMillis and sessionDepth, so one test's launch doesn't change the
 * next.
 */
package com.ks.gjykl;

import android.app.Application;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;

import static com.ks.gjykl.AppTestSupport.logs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class GameAppTest {
    @Before
    public void newProcess() throws ReflectiveOperationException {
        AppTestSupport.newProcess();
    }

    @Test
    public void appStartsTheSdkAndHandsItsEventsOn() {
        Application app = RuntimeEnvironment.getApplication();
        // GameApp.mApplication is already set when the test starts, because Robolectric creates
        // the application from the manifest before any test code runs.
        assertSame(app, GameApp.mApplication);
        app.onConfigurationChanged(new Configuration());
        app.onLowMemory();
        app.onTerminate();
        // The SDK log names each call followed by the application's simple class name. This list
        // is therefore the order in which GameApp passed the calls on, with attachBaseContext and
        // create already done at startup.
        assertEquals(Arrays.asList("attachBaseContext GameApp", "onApplicationCreate GameApp",
                "onApplicationConfigurationChanged GameApp", "onApplicationLowMemory GameApp",
                "onApplicationTerminate GameApp"), logs("ECUnionSDK"));
    }

    @Test
    public void firstSplashFadesThenShowsTheAdOnceAndEntersTheGame() throws Exception {
        GameSplashActivity splash = Robolectric.buildActivity(GameSplashActivity.class).setup().get();
        assertEquals(R.drawable.splash, shadowOf(splash.bgimageView.getDrawable()).getCreatedFromResId());
        boolean opaque = false;
        // The loop polls until the fade has turned downward and reached zero alpha, for at most
        // 1000 ticks of 20 ms, about 20 s. A fade that never ends then fails the asserts below
        // instead of hanging the test.
        for (int tick = 0; tick < 1000 && !(splash.alphaStep < 0 && splash.curAlpha == 0); tick++) {
            Thread.sleep(20); // the fade runs on a real timer
            // Checking for the ad before the idle tells whether it is this idle's posted work that
            // asks for it.
            boolean shown = !logs("ECSplashMgr").isEmpty();
            shadowOf(Looper.getMainLooper()).idle();
            if (!shown && !logs("ECSplashMgr").isEmpty()) {
                // The ad may come only after the image was fully opaque at least once, and only
                // while curAlpha is under 100 on the way down.
                assertTrue("the ad comes while fading out", opaque && splash.curAlpha < 100);
            }
            // This records that the fade reached 255 before any ad, which the check above relies
            // on.
            opaque |= splash.bgimageView.getImageAlpha() == 255;
        }
        assertEquals(0, splash.bgimageView.getImageAlpha());
        // There must be exactly one showSplash, with the splash placement id. Its handling then
        // starts the entry class and finishes the splash.
        assertEquals(Collections.singletonList("showSplash " + AdConstant.SPLASH_ID), logs("ECSplashMgr"));
        Intent entry = shadowOf(splash).getNextStartedActivity();
        assertEquals(GameMainActivity.class.getName(), entry.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        // A second splash in the same process skips the fade. No image view is made, and
        // showSplash is called during setup, which brings the log to two entries.
        GameSplashActivity later = Robolectric.buildActivity(GameSplashActivity.class).setup().get();
        assertNull(later.bgimageView);
        assertEquals(2, logs("ECSplashMgr").size());
    }

    @Test
    public void returnAfterMoreThanFifteenSecondsOpensTheSplash() {
        ActivityController<GameMainActivity> game = Robolectric.buildActivity(GameMainActivity.class).setup();
        // The first resume after create does not count as a return from the background.
        assertNull("not on a cold launch", shadowOf(game.get()).getNextStartedActivity());
        game.pause().stop();
        // A gap of 15000 ms opens nothing, while one of 15001 ms opens the splash, so the
        // threshold is strictly more than 15 s.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(15));
        game.restart().resume();
        assertNull("not at 15 s", shadowOf(game.get()).getNextStartedActivity());
        game.pause().stop();
        ShadowSystemClock.advanceBy(Duration.ofMillis(15001));
        game.restart().resume();
        Intent splash = shadowOf(game.get()).getNextStartedActivity();
        assertEquals(GameSplashActivity.class.getName(), splash.getComponent().getClassName());
    }
}
