/*
 * Drives the app by hand, one activity at a time. launch runs a single activity through
 * Robolectric's full setup. start uses launch for the launcher activity, polls for the activity
 * that the splash starts and launches that one too. It then sends each message to the running game
 * through GameMainActivity.mGameMainActivity, idling the main looper after each so that posted ad
 * callbacks and replies run before the next message.
 */
package com.ks.gjykl;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app as Android would, with Robolectric as the host: the manifest's launcher activity,
 * the splash until the SDK enters the game, then each message of -Dmessages ("|" between them) sent
 * to "sendToNative" as the game's JavaScript would. Left out of the normal test run; with
 * -Drobolectric.logging=stdout it prints the app's log, what is sent to the game among it.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(BuildConfig.APPLICATION_ID);
        Activity splash = launch(launch);
        Intent entry = null;
        // The loop polls every 20 ms for at most 20 s of wall time. If the splash never starts
        // anything, entry stays null and launch fails with a NullPointerException.
        for (long end = System.nanoTime() + 20_000_000_000L; entry == null && System.nanoTime() < end; ) {
            Thread.sleep(20); // the splash fades on a real timer
            shadowOf(Looper.getMainLooper()).idle();
            entry = shadowOf(splash).getNextStartedActivity();
        }
        launch(entry);
        // Without -Dmessages only userid is sent. The split pattern is a regex, so the bar is
        // escaped to be taken literally.
        for (String message : System.getProperty("messages", "userid").split("\\|")) {
            System.out.println("JS -> sendToNative " + message);
            // If mGameMainActivity is null at this point, the call fails with a
            // NullPointerException.
            GameMainActivity.mGameMainActivity.nativeAndroid.sendFromGame("sendToNative", message);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static Activity launch(Intent intent) throws ClassNotFoundException {
        System.out.println("starting " + intent.getComponent().getClassName());
        Class<? extends Activity> activity =
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // Passing the intent lets the activity read its launch intent. setup runs create through
        // resume and makes the activity visible.
        return Robolectric.buildActivity(activity, intent).setup().get();
    }
}
