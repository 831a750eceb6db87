/*
 * Robolectric tests of the bridge between the game's JavaScript and the native side. Each test
 * builds a fresh GameMainActivity and sends messages through EgretNativeAndroid.sendFromGame on
 * "sendToNative". It then checks what was sent back to the game (sentToGame) and what the ad and
 * SDK classes logged. Ad callbacks arrive as posted main-looper work, so send idles the looper
 * before reading replies. The 3 s ad windows are driven by ShadowSystemClock, with the reward and
 * full-video timestamps starting at zero from newProcess.
 */
package com.ks.gjykl;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.ViewGroup;

import org.egret.egretnativeandroid.EgretNativeAndroid;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import static com.ks.gjykl.AppTestSupport.logs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class GameMainActivityTest {
    private ActivityController<GameMainActivity> game;
    private EgretNativeAndroid js;

    @Before
    public void startGame() throws ReflectiveOperationException {
        AppTestSupport.newProcess();
        // Setup itself produces output: the first resume already sends adClose, and create logs
        // SDK calls. Both are cleared here so each test sees only what it causes.
        game = Robolectric.buildActivity(GameMainActivity.class).setup();
        js = game.get().nativeAndroid;
        js.sentToGame.clear();
        ShadowLog.clear();
    }

    /** JS sends message to "sendToNative"; gives what the game was sent back. */
    private List<String> send(String message) {
        js.sendFromGame("sendToNative", message);
        // Replies such as rewardSuccess and adClose come from posted callbacks, so they exist only
        // after the main looper has run.
        shadowOf(Looper.getMainLooper()).idle();
        // This returns the live list, not a copy of this message's replies. Later sends keep
        // appending to it, so a test that checks after several sends sees everything since setup.
        return js.sentToGame;
    }

    /** The ad calls that message makes. */
    private List<String> adCalls(String message) {
        // The log is cleared first so that only this message's ad calls come back. sentToGame is
        // not cleared.
        ShadowLog.clear();
        send(message);
        return logs("ECAd");
    }

    @Test
    public void hostsTheGameAndSaysAdCloseOnEveryResume() {
        ViewGroup content = game.get().findViewById(android.R.id.content);
        assertSame(js.getRootFrameLayout(), content.getChildAt(0));
        // The native side must answer nothing to a bare "-" on the message channel or on the
        // runtime's state and error channels. Only the two resumes below add to sentToGame.
        for (String name : Arrays.asList("sendToNative", "@onState", "@onError", "@onJSError")) {
            js.sendFromGame(name, "-");
        }
        game.pause().resume();
        game.pause().resume();
        assertEquals(Arrays.asList("adClose", "adClose"), js.sentToGame);
        // A bare create is enough for the runtime to be initialized.
        Robolectric.buildActivity(GameMainActivity.class).create();
        assertTrue(logs("EgretNativeAndroid").stream().anyMatch(line -> line.startsWith("initialize ")));
    }

    @Test
    public void useridRepliesDeviceIdPackageAndMoreButtonAndLogsIn() {
        List<String> sent = send("userid");
        // The three replies come in order: userid with the device id, ppp with the package name,
        // then moreBtn0.
        assertEquals(3, sent.size());
        assertTrue(sent.get(0), sent.get(0).matches("userid[0-9A-F]{40}"));
        assertEquals("ppp" + BuildConfig.APPLICATION_ID, sent.get(1));
        assertEquals("moreBtn0", sent.get(2));
        assertEquals(sent.get(0), "userid" + game.get().getDeviceId(game.get()));
        // userid also starts the SDK login. Its failure sends no further reply, so the reply count
        // stays at three.
        assertTrue(logs("ECUnionSDK").contains("login GameMainActivity"));
    }

    @Test
    public void readyRewardVideoRewardsThenClosesAndReloads() {
        send("rewardLoad");
        // rewardLoad has made the reward video ready, so rewardAd7 shows it with scene 7 and then
        // loads the next one at once.
        assertEquals(Arrays.asList("REWARDVIDEO showAd 100000368 7", "REWARDVIDEO loadAd 100000368"), adCalls("rewardAd7"));
        // The reward and the close arrive as posted callbacks, reward first.
        assertEquals(Arrays.asList("rewardSuccess", "adClose"), js.sentToGame);
        // A second request within 3 s of the last show makes no ad call, but it still answers
        // adClose.
        assertEquals("again within 3 s", Collections.emptyList(), adCalls("rewardAd7"));
        assertEquals(Arrays.asList("rewardSuccess", "adClose", "adClose"), js.sentToGame);
    }

    @Test
    public void rewardVideoNotReadySaysAdCloseAndLoadsThenShowsAfterThreeSeconds() {
        // When the ad is not ready, the request loads instead of showing and answers adClose at
        // once. The attempt also starts the 3 s window: at exactly 3000 ms nothing is called, and
        // at 3001 ms the show goes through.
        assertEquals(Collections.singletonList("REWARDVIDEO loadAd 100000368"), adCalls("rewardAd1"));
        assertEquals(Collections.singletonList("adClose"), js.sentToGame);
        ShadowSystemClock.advanceBy(Duration.ofMillis(3000));
        assertEquals("at 3 s", Collections.emptyList(), adCalls("rewardAd1"));
        ShadowSystemClock.advanceBy(Duration.ofMillis(1));
        assertTrue(adCalls("rewardAd1").contains("REWARDVIDEO showAd 100000368 1"));
    }

    @Test
    public void entryAdScenarioGoesToTheRewardVideoWithoutReply() {
        // The digits after entryAdScenario are passed on as the scene, and nothing is sent back to
        // the game.
        assertEquals(Collections.singletonList("REWARDVIDEO entryAdScenario 5"), adCalls("entryAdScenario5"));
        assertTrue(js.sentToGame.isEmpty());
    }

    @Test
    public void fullVideosShowWhenReadyEachInItsOwnThreeSecondWindow() {
        send("rewardLoad");
        // The two full videos keep separate timestamps (mFullVideoTime and mFullVideoTime2).
        // Showing one does not block the other, but each blocks its own repeat within 3 s, which
        // still answers adClose.
        assertTrue(adCalls("showFullVideo").contains("FULLVIDEO showAd 100000364"));
        assertTrue(adCalls("showFullVideo2").contains("FULLVIDEO showAd 100000451"));
        assertEquals(Arrays.asList("adClose", "adClose"), js.sentToGame);
        assertEquals(Collections.emptyList(), adCalls("showFullVideo"));
        assertEquals(Collections.emptyList(), adCalls("showFullVideo2"));
        assertEquals(Collections.nCopies(4, "adClose"), js.sentToGame);
    }

    @Test
    public void fullVideosNotReadySayAdCloseAndLoad() {
        // When not ready, each full video loads its own placement and answers adClose without
        // showing.
        assertEquals(Collections.singletonList("FULLVIDEO loadAd 100000364"), adCalls("showFullVideo"));
        assertEquals(Collections.singletonList("FULLVIDEO loadAd 100000451"), adCalls("showFullVideo2"));
        assertEquals(Arrays.asList("adClose", "adClose"), js.sentToGame);
    }

    @Test
    public void bannerAndFeedVisibility() {
        // openBanner1 and openBanner0 both hide the feed and show the banner, and only 1 also
        // shows and loads a banner ad. openBanner20 swaps to the feed with its own placement.
        // closeBanner hides both. None of these reply to the game.
        assertEquals(Arrays.asList("FEED setVisibility false", "BANNER setVisibility true", "BANNER showAd 100000366",
                "BANNER loadAd 100000366", "BANNER setVisibility true"), adCalls("openBanner1"));
        assertEquals(Arrays.asList("FEED setVisibility false", "BANNER setVisibility true"), adCalls("openBanner0"));
        assertEquals(Arrays.asList("BANNER setVisibility false", "FEED setVisibility true", "FEED showAd 100000365",
                "FEED loadAd 100000365", "FEED setVisibility true"), adCalls("openBanner20"));
        assertEquals(Arrays.asList("BANNER setVisibility false", "FEED setVisibility false"), adCalls("closeBanner"));
        assertTrue(js.sentToGame.isEmpty());
    }

    @Test
    public void interstitialsSayAdCloseWhenClosed() {
        // There are two interstitial placements, one per message, and each answers adClose exactly
        // once.
        assertTrue(adCalls("openInterAd").contains("INTERSTITIAL showAd 100000369"));
        assertTrue(adCalls("openInterAd2").contains("INTERSTITIAL showAd 100000452"));
        assertEquals(Arrays.asList("adClose", "adClose"), js.sentToGame);
    }

    @Test
    public void rewardLoadLoadsTheRewardAndBothFullVideos() {
        // This loads the reward video and both full-video placements, in this order, without
        // showing any.
        assertEquals(Arrays.asList("REWARDVIDEO loadAd 100000368", "FULLVIDEO loadAd 100000364",
                "FULLVIDEO loadAd 100000451"), adCalls("rewardLoad"));
    }

    @Test
    public void copyPutsTheTextOnTheClipboard() {
        // Everything after the copy prefix becomes the clip text, spaces included.
        send("copyinvite 42");
        ClipboardManager clipboard = (ClipboardManager) game.get().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("invite 42", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void moreButtonPrivacyAndGameInfoReachTheSdk() {
        send("moreBtn");
        send("privacy");
        send("setGameInfo:{\"roleId\":\"7\"}");
        // Valid JSON after "setGameInfo:" is passed to the SDK. The malformed payload never
        // reaches the SDK and throws nothing out of the message handler.
        send("setGameInfo:{roleId");
        assertEquals(Arrays.asList("jumpSpecialArea GameMainActivity", "showClDialog", "setGameInfo {\"roleId\":\"7\"}"),
                logs("ECUnionSDK"));
        assertTrue(js.sentToGame.isEmpty());
    }

    @Test
    public void backKeyAsksToQuitAndCancelKeepsTheGame() {
        // Back key down is consumed and asks the SDK to quit, which shows a dialog. Pressing
        // Cancel must leave the activity running.
        assertTrue(game.get().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(game.get().isFinishing());
        // Back key up and other keys are not consumed, and the single quit in the log shows that
        // key-up didn't ask again.
        assertFalse(game.get().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK)));
        assertFalse(game.get().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));
        assertEquals(Collections.singletonList("quit GameMainActivity"), logs("ECUnionSDK"));
    }

    @Test
    public void lifecycleReachesTheSdkAndEveryAd() {
        // Stopping first lets restart deliver onRestart. The log is then cleared so that each
        // callback below is counted only once.
        game.pause().stop();
        ShadowLog.clear();
        game.restart().resume().newIntent(new Intent()).saveInstanceState(new Bundle());
        game.get().onConfigurationChanged(new Configuration());
        game.get().onActivityResult(1, Activity.RESULT_OK, null);
        game.get().onRequestPermissionsResult(2, new String[0], new int[0]);
        game.pause().stop().destroy();
        List<String> sdk = logs("ECUnionSDK");
        for (String call : Arrays.asList("onRestart", "onStart", "onResume", "onNewIntent", "onActivityResult",
                "onRequestPermissionsResult", "onPause", "onStop", "onDestroy")) {
            assertEquals(call, 1, sdk.stream().filter(line -> line.startsWith(call + " ")).count());
        }
        List<String> ads = logs("ECAd");
        // Every ad object gets each listed call in a fixed order: banner, two interstitials,
        // reward video, two full videos, feed, infeed. The two lists differ: only the SDK is
        // checked for onActivityResult and onRequestPermissionsResult, and only the ads for
        // onSaveInstanceState and onConfigurationChanged.
        List<String> everyAd = Arrays.asList("BANNER", "INTERSTITIAL", "INTERSTITIAL", "REWARDVIDEO", "FULLVIDEO",
                "FULLVIDEO", "FEED", "INFEED");
        for (String call : Arrays.asList("onRestart", "onStart", "onResume", "onNewIntent", "onSaveInstanceState",
                "onConfigurationChanged", "onPause", "onStop", "onDestroy")) {
            assertEquals(call, everyAd, ads.stream().filter(line -> line.endsWith(" " + call))
                    .map(line -> line.substring(0, line.indexOf(' '))).collect(Collectors.toList()));
        }
    }

    @Test
    public void publicCallsReachTheSdkAndPayIsRefused() {
        GameMainActivity.pay();
        GameMainActivity.checkMissingOrders();
        GameMainActivity.querySubscriptionStatus();
        GameMainActivity.querySubscriptionRecords();
        GameMainActivity.reportUserGameInfoData();
        GameMainActivity.onEvent("level");
        GameMainActivity.onEventObject("level");
        GameMainActivity.onEventValue("level", 3);
        GameMainActivity.jumpSpecialArea();
        List<String> sdk = logs("ECUnionSDK");
        assertEquals(Arrays.asList("pay", "checkMissingOrders", "querySubscriptionStatus", "querySubscriptionRecords",
                "reportUserGameInfoData", "onEvent", "onEventObject", "onEventValue", "jumpSpecialArea"),
                sdk.stream().map(line -> line.substring(0, line.indexOf(' '))).collect(Collectors.toList()));
        // pay builds an order id of exactly 22 digits with payCode test1. The SDK refuses it, and
        // the refusal is logged under the GameMainActivity tag.
        assertTrue(sdk.get(0), sdk.get(0).matches("pay PayInfo\\{cpOrderId=\\d{22}, payCode=test1}"));
        assertTrue(logs("GameMainActivity").stream().anyMatch(line -> line.startsWith("pay onFailure")));
    }

    @Test
    public void infeedShowsOnTheFirstAndSixthRequest() {
        List<Integer> shown = new ArrayList<>();
        for (int request = 1; request <= 6; request++) {
            // The shown count is recorded after each request and comes out as 1,1,1,1,1,2.
            // Requests 1 and 6 show the infeed ad and requests 2 to 5 don't, so it shows on the
            // first request and then on every fifth one after it.
            GameMainActivity.showInfeedAdForVisibility(true);
            shown.add(Collections.frequency(logs("ECAd"), "INFEED showAd"));
        }
        assertEquals(Arrays.asList(1, 1, 1, 1, 1, 2), shown);
    }

    @Test
    public void metaDataGivesTheValueTheDefaultOrEmpty() {
        Context app = RuntimeEnvironment.getApplication();
        // With no meta-data bundle at all, the answer is empty rather than the default. Once a
        // bundle exists, a present key gives its value and a missing key gives the default. A null
        // context or an empty key gives empty either way.
        assertEquals("no meta-data at all", "", GameMainActivity.getMetaDataFromApplication(app, "CHANNEL", "d"));
        Bundle metaData = new Bundle();
        metaData.putString("CHANNEL", "store");
        // This puts the bundle into Robolectric's package manager so that the following lookups
        // see it.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.metaData = metaData;
        assertEquals("store", GameMainActivity.getMetaDataFromApplication(app, "CHANNEL", "d"));
        assertEquals("d", GameMainActivity.getMetaDataFromApplication(app, "MISSING", "d"));
        assertEquals("", GameMainActivity.getMetaDataFromApplication(null, "CHANNEL", "d"));
        assertEquals("", GameMainActivity.getMetaDataFromApplication(app, "", "d"));
    }
}
