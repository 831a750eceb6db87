/*
 * Connects a game running in a native player bridge to the ECUnionSDK for login, payment,
 * analytics and eight ECAd ad slots. Text commands arrive on the "sendToNative" interface. They
 * are matched by exact text or by substring and routed to static helpers, which reach the activity
 * through the static mGameMainActivity reference set in onCreate. Results go back as plain strings
 * on "sendToJS", mainly "adClose" and "rewardSuccess". Each ad slot is created once in initAd. The
 * start, restart, resume, pause, stop, destroy and new-intent callbacks go first to the SDK and
 * then to each non-null slot in one fixed order. The "userid" reply is an SHA-1 hex digest of
 * joined device identifiers.
 */
package com.ks.gjykl;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;

import com.ec.union.ad.sdk.api.ECAd;
import com.ec.union.ad.sdk.api.ECAdType;
import com.ec.union.ad.sdk.platform.ECAdError;
import com.ec.union.ad.sdk.platform.IECAdListener;
import com.ec.union.ecu.pub.ECUnionSDK;
import com.ec.union.ecu.spg.intface.IECELoginResultListener;
import com.ec.union.ecu.spg.intface.IECEPayResultListener;
import com.ec.union.ecu.spg.intface.IECQuerySubsResultListener;
import com.ec.union.ecu.spg.intface.IECQuitResultListener;
import com.ec.union.ecu.spg.intface.IMissingRewardResultListener;
import com.ec.union.ecu.spg.model.EPSubscriptionInfo;
import com.ec.union.ecu.spg.model.PayInfo;
import com.ec.union.ecu.spg.model.PaymentResultInfo;
import com.ec.union.ecu.spg.model.UserInfo;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import org.egret.runtime.launcherInterface.INativePlayer;
import org.json.JSONException;
import org.json.JSONObject;

public class GameMainActivity extends MainActivity {
    private static final String TAG = "GameMainActivity";
    /**
     * Static handle to the running activity, assigned in onCreate. The static ad, payment and
     * event helpers below dereference it without a null check, so they must not run before
     * onCreate has stored it.
     */
    public  static GameMainActivity mGameMainActivity;
    /**
     * Ad slots, each built once in initAd and null-checked before every use. The two interstitial
     * slots and the two full-screen video slots are separate instances, shown with different
     * placement IDs from AdConstant.
     */
    private ECAd bannerAd = null;
    private ECAd interstitialAd = null;
    private ECAd interstitialAd2 = null;
    private ECAd rewardVideoAd = null;
    private ECAd fullVideoAd = null;
    private ECAd fullVideoAd2 = null;
    private ECAd feedAd = null;
    private ECAd infeedAd = null;

    /**
     * Last requested visibility for the three view-based ads. It is stored even while the slot is
     * loading, and each slot's onAdReady listener applies it again.
     */
    private boolean mBannerIsShow = false;
    private boolean mFeedIsShow = false;
    private boolean mInfeedIsShow = false;

    /**
     * Counters raised each time a view-based ad is asked to become visible. mInfeedShowNum also
     * decides on which requests showInfeedAd actually runs.
     */
    private long mBannerShowNum = 0;
    private long mFeedShowNum = 0;
    private long mInfeedShowNum = 0;

    /**
     * Millisecond time of the last accepted show request for each video slot, used by a 3000 ms
     * throttle. Zero means no request has been accepted yet. Because these are static, they
     * outlive a single activity instance within the process.
     */
    private static long mRewardVideoTime = 0;
    private static long mFullVideoTime = 0;
    private static long mFullVideoTime2 = 0;

    /**
     * The order matters. The static instance is stored before initAd and setExternalInterfaces, so
     * the ad listeners and bridge handlers that call the static helpers find it. The SDK is also
     * told about the activity before any ad object is built.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mGameMainActivity = this;
        ECUnionSDK.onMainActivityCreate(GameMainActivity.this);
        initAd();
        setExternalInterfaces();
    }

    /**
     * 登录
     */
    private void login() {

        // Starts SDK login. On success the result is logged and its user fields are read. On
        // failure only the message is logged. Nothing is sent back to the game from this method.
        ECUnionSDK.login(this, new IECELoginResultListener() {
            @Override
            public void onSuccess(UserInfo userInfo) {
                Log.i(TAG, "login onSuccess ");

                if (userInfo != null) {
                    Log.i(TAG, userInfo.toString());

                    String userId = "";
                    String userName = "";
                    if (!TextUtils.isEmpty(userInfo.getUserId())) {
                        userId = userInfo.getUserId();
                    }

                    if (!TextUtils.isEmpty(userInfo.getUserId())) {
                        userName = userInfo.getUserName();
                    }

                }
            }

            @Override
            public void onFailure(String errMsg) {
                Log.i(TAG, "login onFailure errMsg=" + errMsg);
            }
        });
    }

    /**
     * Registers the bridge handlers. Only "sendToNative" carries commands. The three "@"-prefixed
     * handlers ignore runtime state reports or log runtime and script errors.
     */
    private void setExternalInterfaces(){

        // Commands are tested top to bottom and the first match wins. Several branches use
        // indexOf, so the command word may appear anywhere and the text left after replace becomes
        // a payload.
        nativeAndroid.setExternalInterface("sendToNative", new INativePlayer.INativeInterface(){

            public void callback(String message) {
                Log.d(TAG, "Get message: " + message);
                String ret = "";
                int moreBtn = 0;
                // The text left after the prefix must parse as a JSON object. If it does not, the
                // JSONException is printed and setGameInfo is not called.
                if (message.startsWith("setGameInfo:")){//设置游戏角色信息
                    try {
                        message = message.replace("setGameInfo:","");
                        ECUnionSDK.setGameInfo(new JSONObject(message));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }else if (message.equals("userid")){
                    // Answers with three messages, each a fixed prefix joined to its value: the
                    // hashed device ID, the package name, and 1 or 0 depending on
                    // ECUnionSDK.isShowBlock. Only after these three are sent does login start.
                    ret = getDeviceId(GameMainActivity.mGameMainActivity);
                    moreBtn = ECUnionSDK.isShowBlock()?1:0;
                    nativeAndroid.callExternalInterface("sendToJS", "userid" + ret); //call to JS
                    nativeAndroid.callExternalInterface("sendToJS", "ppp" + mGameMainActivity.getPackageName()); //call to JS
                    nativeAndroid.callExternalInterface("sendToJS", "moreBtn" + moreBtn); //call to JS

                    GameMainActivity.mGameMainActivity.login();
                }else if (message.indexOf("rewardAd") != -1){ //播放激励视频广告
                    // replace removes every occurrence of the command word, so "rewardAdshop"
                    // shows the reward video with scene ID "shop".
                    message = message.replace("rewardAd","");
                    GameMainActivity.mGameMainActivity.showRewardVideoAd(message);
                }else if (message.indexOf("entryAdScenario") != -1){ //进入广告场景
                    // The remaining text is passed on as the scene ID. No ad is shown by this
                    // command.
                    message = message.replace("entryAdScenario","");
                    GameMainActivity.mGameMainActivity.entryAdScenario(message);
                }else if (message.equals("showFullVideo")){
                    GameMainActivity.mGameMainActivity.showFullVideoAd();
                }else if (message.equals("openCustomAd")||message.equals("closeCustomAd")){
                }else if (message.indexOf("openBanner2") != -1){
                    // This branch must stay ahead of the "openBanner" branch, because
                    // indexOf("openBanner") also matches "openBanner2". The payload "1" becomes
                    // the more flag. Here the banner is hidden, and the feed ad is made visible
                    // and asked to show whatever the flag is.
                    message = message.replace("openBanner2","");
                    GameMainActivity.mGameMainActivity.showBannerAdForVisibility(false, message.equals("1"));
                    GameMainActivity.mGameMainActivity.showFeedAdForVisibility(true, message.equals("1"));
                }else if (message.indexOf("openBanner") != -1){
                    // Hides the feed ad first so that only the banner is shown. With payload "1",
                    // as in "openBanner1", the banner is also asked to show an ad. With any other
                    // payload, such as "openBanner0", only its visibility changes.
                    message = message.replace("openBanner","");
                    GameMainActivity.mGameMainActivity.showFeedAdForVisibility(false, false);
                    GameMainActivity.mGameMainActivity.showBannerAdForVisibility(true, message.equals("1"));
                }else if (message.equals("closeBanner")){
                    // Hides both bottom ads. The stored flags become false, so a later onAdReady
                    // keeps them hidden.
                    GameMainActivity.mGameMainActivity.showBannerAdForVisibility(false, false);
                    GameMainActivity.mGameMainActivity.showFeedAdForVisibility(false, false);
                }else if (message.equals("openInterAd")){
                    GameMainActivity.mGameMainActivity.showInterstitialAd();
                }else if (message.equals("openInterAd2")){
                    GameMainActivity.mGameMainActivity.showInterstitialAd2();
                }else if (message.equals("showFullVideo2")){
                    GameMainActivity.mGameMainActivity.showFullVideoAd2();
                }else if (message.equals("rewardLoad")){
                    // Preloads the reward slot and both full-screen slots, so later show requests
                    // can find them ready instead of replying "adClose" at once.
                    GameMainActivity.mGameMainActivity.loadRewardVideoAd();
                    GameMainActivity.mGameMainActivity.loadFullVideoAd();
                    GameMainActivity.mGameMainActivity.loadFullVideoAd2();
                }else if(message.indexOf("copy") != -1) {//复制
                    // Reached only when no earlier branch matched. Every "copy" is removed and the
                    // rest goes to the clipboard, so "copyABC123" places "ABC123" there.
                    // getSystemService here is the activity's own method, reached from the
                    // anonymous handler.
                    message = message.replace("copy","");
                    ClipboardManager myClipboard = (ClipboardManager)getSystemService(CLIPBOARD_SERVICE);
                    ClipData myClip = ClipData.newPlainText("simple text",message);
                    myClipboard.setPrimaryClip(myClip);

                }else if (message.equals("moreBtn")){
                    Log.e(TAG,"--jumpSpecialArea");
                    // Both this command and "privacy" are exact matches that hand control to SDK
                    // screens. Their results are not reported back to the game.
                    ECUnionSDK.jumpSpecialArea(GameMainActivity.mGameMainActivity);
                }else if (message.equals("privacy")){
                    Log.e(TAG,"--showClDialog");
                    ECUnionSDK.showClDialog();
                }
            }

        });
        // State notifications from the runtime are received and dropped.
        nativeAndroid.setExternalInterface("@onState", new INativePlayer.INativeInterface(){
            public void callback(String message) {
            }

        });
        nativeAndroid.setExternalInterface("@onError", new INativePlayer.INativeInterface(){
            public void callback(String message) {
                Log.e(TAG, "Get @onError: " + message);
            }

        });
        nativeAndroid.setExternalInterface("@onJSError", new INativePlayer.INativeInterface(){
            public void callback(String message) {
                Log.e(TAG, "Get @onJSError: " + message);
            }

        });
    }

    /**
     * Each slot is built only while its field is still null, so calling this method again does not
     * replace live instances. The five full-screen slots send "adClose" on both failure and
     * dismissal, so the JS side gets a close signal whether or not the ad appeared. The three
     * view-based slots only log their failures.
     */
    public void initAd(){

        if (bannerAd == null) {
            bannerAd = new ECAd(GameMainActivity.this, new IECAdListener() {

                public void onAdShow() {
                    Log.i(TAG, "banner onAdShow");
                }

                public void onAdFailed(ECAdError error) {
                    Log.i(TAG, "banner onAdFailed: " + error.toString());
                }

                public void onAdReady() {
                    Log.i(TAG, "banner onAdReady");
                    // Applies the stored banner visibility once loading completes. A show or hide
                    // requested before the ad was ready therefore takes effect now.
                    setBannerShow(mBannerIsShow);
                }

                public void onAdClick() {
                    Log.i(TAG, "banner onAdClick");
                }

                public void onAdDismissed() {
                    Log.i(TAG, "banner onAdDismissed");
                }

                @Override
                public void onAdReward() {
                    Log.i(TAG, "banner onAdReward");
                }

            }, ECAdType.BANNER);
        }

        if (interstitialAd == null) {
            interstitialAd = new ECAd(GameMainActivity.this, new IECAdListener() {

                public void onAdShow() {
                    Log.i(TAG, "interstitial onAdShow");
                }

                @Override
                public void onAdFailed(ECAdError error) {
                    Log.i(TAG, "interstitial onAdFailed: " + error.toString());
                    // Failure is reported to the JS side as the same "adClose" that dismissal
                    // sends, so the game gets one kind of signal for both outcomes.
                    nativeAndroid.callExternalInterface("sendToJS", "adClose"); //call to JS
                }

                @Override
                public void onAdReady() {
                    Log.i(TAG, "interstitial onAdReady");
                }

                @Override
                public void onAdClick() {
                    Log.i(TAG, "interstitial onAdClick");
                }

                @Override
                public void onAdDismissed() {
                    Log.i(TAG, "interstitial onAdDismissed");
                    nativeAndroid.callExternalInterface("sendToJS", "adClose"); //call to JS

                }

                @Override
                public void onAdReward() {
                    Log.i(TAG, "interstitial onAdReward");

                }

            }, ECAdType.INTERSTITIAL);
        }

        if (interstitialAd2 == null) {
            // Second interstitial instance with the same listener behaviour. showInterstitialAd2
            // shows it with INTERSTITIAL_ID2.
            interstitialAd2 = new ECAd(GameMainActivity.this, new IECAdListener() {

                public void onAdShow() {
                    Log.i(TAG, "interstitial onAdShow");
                }

                @Override
                public void onAdFailed(ECAdError error) {
                    Log.i(TAG, "interstitial onAdFailed: " + error.toString());
                    nativeAndroid.callExternalInterface("sendToJS", "adClose"); //call to JS
                }

                @Override
                public void onAdReady() {
                    Log.i(TAG, "interstitial onAdReady");
                }

                @Override
                public void onAdClick() {
                    Log.i(TAG, "interstitial onAdClick");
                }

                @Override
                public void onAdDismissed() {
                    Log.i(TAG, "interstitial onAdDismissed");
                    nativeAndroid.callExternalInterface("sendToJS", "adClose"); //call to JS

                }

                @Override
                public void onAdReward() {
                    Log.i(TAG, "interstitial onAdReward");
                }

            }, ECAdType.INTERSTITIAL);
        }

        if (rewardVideoAd == null) {
            rewardVideoAd = new ECAd(GameMainActivity.this, new IECAdListener() {

                public void onAdShow() {
                    Log.i(TAG, "rewardVideo onAdShow");
                }

                @Override
                public void onAdFailed(ECAdError error) {
                    Log.i(TAG, "rewardVideo onAdFailed: " + error.toString());
                    // A failed reward video sends only "adClose" and never "rewardSuccess", so the
                    // JS side receives no reward signal for it.
                    nativeAndroid.callExternalInterface("sendToJS", "adClose"); //call to JS
                }

                @Override
                public void onAdReady() {
                    Log.i(TAG, "rewardVideo onAdReady");
                }

                @Override
                public void onAdClick() {
                    Log.i(TAG, "rewardVideo onAdClick");
                }

                @Override
                public void onAdDismissed() {
                    Log.i(TAG, "rewardVideo onAdDismissed");
                    if(rewardVideoAd != null){
                        // The reward ad is reloaded as soon as it closes so that the next
                        // showRewardVideoAd finds it ready.
                        rewardVideoAd.loadAd(AdConstant.REWARDVIDEO_ID);
                    }
                    nativeAndroid.callExternalInterface("sendToJS", "adClose"); //call to JS
                }

                @Override
                public void onAdReward() {
                    Log.i(TAG, "rewardVideo onAdReward");
                    // The reward signal is separate from the close signal. "adClose" comes from
                    // onAdDismissed, so a completed view produces both messages.
                    nativeAndroid.callExternalInterface("sendToJS", "rewardSuccess"); //call to JS
                }

            }, ECAdType.REWARDVIDEO);
        }

        if (fullVideoAd == null) {
            fullVideoAd = new ECAd(GameMainActivity.this, new IECAdListener() {

                @Override
                public void onAdShow() {
                    Log.i(TAG, "fullVideo onAdShow");
                }

                @Override
                public void onAdFailed(ECAdError error) {
                    Log.i(TAG, "fullVideo onAdFailed: " + error.toString());
                    nativeAndroid.callExternalInterface("sendToJS", "adClose"); //call to JS
                }

                @Override
                public void onAdReady() {
                    Log.i(TAG, "fullVideo onAdReady");
                }

                @Override
                public void onAdClick() {
                    Log.i(TAG, "fullVideo onAdClick");
                }

                @Override
                public void onAdDismissed() {
                    Log.i(TAG, "fullVideo onAdDismissed");
                    nativeAndroid.callExternalInterface("sendToJS", "adClose"); //call to JS
                    // Reloads the same placement after the JS side has been told, so the next
                    // showFullVideoAd can find the slot ready.
                    if(fullVideoAd != null){
                        fullVideoAd.loadAd(AdConstant.FULLVIDEO_ID);
                    }
                }

                @Override
                public void onAdReward() {
                    Log.i(TAG, "rewardVideo onAdReward");
                }

            }, ECAdType.FULLVIDEO);
        }

        if (fullVideoAd2 == null) {
            // Second full-screen slot. It mirrors the first, but reloads with FULLVIDEO_ID2 after
            // dismissal.
            fullVideoAd2 = new ECAd(GameMainActivity.this, new IECAdListener() {

                public void onAdShow() {
                    Log.i(TAG, "fullVideo onAdShow");
                }

                @Override
                public void onAdFailed(ECAdError error) {
                    Log.i(TAG, "fullVideo onAdFailed: " + error.toString());
                    nativeAndroid.callExternalInterface("sendToJS", "adClose"); //call to JS
                }

                @Override
                public void onAdReady() {
                    Log.i(TAG, "fullVideo onAdReady");
                }

                @Override
                public void onAdClick() {
                    Log.i(TAG, "fullVideo onAdClick");
                }

                @Override
                public void onAdDismissed() {
                    Log.i(TAG, "fullVideo onAdDismissed");
                    nativeAndroid.callExternalInterface("sendToJS", "adClose"); //call to JS
                    if(fullVideoAd2 != null){
                        fullVideoAd2.loadAd(AdConstant.FULLVIDEO_ID2);
                    }
                }

                @Override
                public void onAdReward() {
                    Log.i(TAG, "rewardVideo onAdReward");
                }

            }, ECAdType.FULLVIDEO);
        }

        if (feedAd == null) {
            feedAd = new ECAd(GameMainActivity.this, new IECAdListener() {

                public void onAdShow() {
                    Log.i(TAG, "feed onAdShow");
                }

                @Override
                public void onAdFailed(ECAdError error) {
                    Log.i(TAG, "feed onAdFailed: " + error.toString());
                }

                @Override
                public void onAdReady() {
                    Log.i(TAG, "feed onAdReady");
                    // Applies the stored feed visibility once the ad is ready.
                    setFeedShow(mFeedIsShow);
                }

                @Override
                public void onAdClick() {
                    Log.i(TAG, "feed onAdClick");
                }

                @Override
                public void onAdDismissed() {
                    Log.i(TAG, "feed onAdDismissed");
                }

                @Override
                public void onAdReward() {
                    Log.i(TAG, "feed onAdReward");
                }

            }, ECAdType.FEED);
        }

        if (infeedAd == null) {
            infeedAd = new ECAd(GameMainActivity.this, new IECAdListener() {

                public void onAdShow() {
                    Log.i(TAG, "infeed onAdShow");
                }

                @Override
                public void onAdFailed(ECAdError error) {
                    Log.i(TAG, "infeed onAdFailed: " + error.toString());
                }

                @Override
                public void onAdReady() {
                    Log.i(TAG, "infeed onAdReady");
                    // Applies the stored infeed visibility once the ad is ready. The flag is set
                    // by setInfeedShow even while infeedAd is loading.
                    setInfeedShow(mInfeedIsShow);
                }

                @Override
                public void onAdClick() {
                    Log.i(TAG, "infeed onAdClick");
                }

                @Override
                public void onAdDismissed() {
                    Log.i(TAG, "infeed onAdDismissed");

                }

                @Override
                public void onAdReward() {
                    Log.i(TAG, "infeed onAdReward");
                }

            }, ECAdType.INFEED);
        }
    }

    /**
     * When isShow is false, the method only hides the ad and clears the flag. When it is true, it
     * sets the flag, requests a feed showAd on every call and raises mFeedShowNum.
     */
    public static void showFeedAdForVisibility(boolean isShow, boolean more){
        setFeedShow(isShow);
        if(isShow){
            showFeedAd();
            mGameMainActivity.mFeedShowNum++;
        }
    }

    public static void showFeedAd(){
        Log.i(TAG, "展示feed广告---->");
        if(mGameMainActivity.feedAd != null){
            mGameMainActivity.feedAd.showAd(AdConstant.FEED_ID);
        }
    }

    public static void setFeedShow(boolean is_show){
        // The flag is recorded even while feedAd is null, so the later onAdReady can apply it.
        mGameMainActivity.mFeedIsShow = is_show;
        if(mGameMainActivity.feedAd != null){
            Log.i(TAG, "设置feed广告Visibility：" + is_show);
            mGameMainActivity.feedAd.setVisibility(is_show);
        }
    }

    public static void loadFullVideoAd(){
        if(mGameMainActivity.fullVideoAd != null){
            // Starts a load without checking readiness. Whether a repeated load is ignored is up
            // to ECAd.
            Log.i(TAG, "加载全屏视频广告---->");
            mGameMainActivity.fullVideoAd.loadAd(AdConstant.FULLVIDEO_ID);
        }
    }

    public static void loadFullVideoAd2(){
        if(mGameMainActivity.fullVideoAd2 != null){
            Log.i(TAG, "加载全屏视频广告---->");
            mGameMainActivity.fullVideoAd2.loadAd(AdConstant.FULLVIDEO_ID2);
        }
    }

    /**
     * Accepts at most one request per 3000 ms. For example, a call at t=10000 is accepted and
     * stored. A call at 12500 gives a gap of 2500, which is not above 3000, so only "adClose" is
     * sent. A call at 13001 is accepted. The time is stored before the readiness check, so a
     * not-ready attempt also starts the window. In that case "adClose" is sent at once and a
     * reload begins.
     */
    public static void showFullVideoAd(){
        long now = System.currentTimeMillis();
        if (0 == mFullVideoTime || now - mFullVideoTime > 3000) {
            mFullVideoTime = now;
            if (mGameMainActivity.fullVideoAd != null) {
                if (mGameMainActivity.fullVideoAd.isReady()) {
                    Log.i(TAG, "--展示全屏视频广告...");
                    mGameMainActivity.fullVideoAd.showAd(AdConstant.FULLVIDEO_ID);
                } else {
                    Log.i(TAG, "--full video ad is not ready");
                    mGameMainActivity.nativeAndroid.callExternalInterface("sendToJS", "adClose"); //call to JS
                    mGameMainActivity.fullVideoAd.loadAd(AdConstant.FULLVIDEO_ID);
                }
            }
        } else {
            mGameMainActivity.nativeAndroid.callExternalInterface("sendToJS", "adClose"); //call to JS
        }
    }

    public static void showFullVideoAd2(){
        long now = System.currentTimeMillis();
        // Uses its own timestamp, mFullVideoTime2, so the two full-screen slots never throttle
        // each other.
        if (0 == mFullVideoTime2 || now - mFullVideoTime2 > 3000) {
            mFullVideoTime2 = now;
            if (mGameMainActivity.fullVideoAd2 != null) {
                if (mGameMainActivity.fullVideoAd2.isReady()) {
                    Log.i(TAG, "--展示全屏视频广告2...");
                    mGameMainActivity.fullVideoAd2.showAd(AdConstant.FULLVIDEO_ID2);
                } else {
                    Log.i(TAG, "--full video2 ad is not ready");
                    mGameMainActivity.nativeAndroid.callExternalInterface("sendToJS", "adClose"); //call to JS
                    mGameMainActivity.fullVideoAd2.loadAd(AdConstant.FULLVIDEO_ID2);
                }
            }
        } else {
            mGameMainActivity.nativeAndroid.callExternalInterface("sendToJS", "adClose"); //call to JS
        }
    }

    public static void loadRewardVideoAd(){
        if(mGameMainActivity.rewardVideoAd != null){
        Log.i(TAG, "加载激励视频广告---->");
        // Starts a reward load. The listener reloads again after each dismissal.
        mGameMainActivity.rewardVideoAd.loadAd(AdConstant.REWARDVIDEO_ID);
        }
    }

    /**
     * Same 3000 ms throttle as showFullVideoAd, with its own static timestamp, and the scene ID is
     * passed to showAd. A throttled or not-ready request sends "adClose" and never
     * "rewardSuccess". A not-ready request also starts a reload.
     */
    public static void showRewardVideoAd(String sceneID){
        long now = System.currentTimeMillis();
        if (0 == mRewardVideoTime || now - mRewardVideoTime > 3000) {
            mRewardVideoTime = now;
            if(mGameMainActivity.rewardVideoAd != null){
                if(mGameMainActivity.rewardVideoAd.isReady()){
                    Log.i(TAG, "展示激励视频广告..." + sceneID);
                    mGameMainActivity.rewardVideoAd.showAd(AdConstant.REWARDVIDEO_ID, sceneID);
                }else {
                    Log.i(TAG, "reward video ad is not ready");
                    mGameMainActivity.nativeAndroid.callExternalInterface("sendToJS", "adClose"); //call to JS
                    mGameMainActivity.rewardVideoAd.loadAd(AdConstant.REWARDVIDEO_ID);
                }
            }
        } else {
            mGameMainActivity.nativeAndroid.callExternalInterface("sendToJS", "adClose"); //call to JS
        }
    }

    public static void entryAdScenario( String sceneID){
        if(mGameMainActivity.rewardVideoAd != null) {
            Log.i(TAG, "entryAdScenario sceneID: "+ sceneID);
            // Only the reward slot is told about the scene. The request goes nowhere if that slot
            // was never built.
            mGameMainActivity.rewardVideoAd.entryAdScenario(sceneID);
        }
    }

    public static void showInterstitialAd(){
        // No throttle and no readiness check here. The slot's listener sends "adClose" if showing
        // fails or when the ad is dismissed.
        if(mGameMainActivity.interstitialAd != null){
            Log.i(TAG, "展示插屏---->");
            mGameMainActivity.interstitialAd.showAd(AdConstant.INTERSTITIAL_ID);
        }
    }

    public static void showInterstitialAd2(){
        if(mGameMainActivity.interstitialAd2 != null){
            Log.i(TAG, "展示插屏---->");
            mGameMainActivity.interstitialAd2.showAd(AdConstant.INTERSTITIAL_ID2);
        }
    }

    /**
     * When isShow is true, the flag is set and mBannerShowNum is raised, but showAd runs only when
     * more is true. Otherwise only setVisibility is applied to the slot as it stands.
     */
    public static void showBannerAdForVisibility(boolean isShow, boolean more){
        setBannerShow(isShow);
        if(isShow){
            if(more){
                showBanner();
            }
            mGameMainActivity.mBannerShowNum++;
        }
    }

    public static void showBanner(){
        if(mGameMainActivity.bannerAd != null){
            Log.i(TAG, "展示banner---->");
            mGameMainActivity.bannerAd.showAd(AdConstant.BANNER_ID);
        }
    }

    /**
     * Records the flag before the null check, so the banner's onAdReady listener can apply it
     * after loading.
     */
    public static void setBannerShow(boolean is_show){
        mGameMainActivity.mBannerIsShow = is_show;
        if(mGameMainActivity.bannerAd != null){
            Log.i(TAG, "设置banner广告Visibility：" + is_show);
            mGameMainActivity.bannerAd.setVisibility(is_show);
        }
    }

    /**
     * Sets the flag on every call, but requests an infeed showAd only when the counter is a
     * multiple of 5 before it is raised. Counter values 0, 5 and 10 pass that test, so the 1st,
     * 6th and 11th visible requests show an ad.
     */
    public static void showInfeedAdForVisibility(boolean isShow){
        setInfeedShow(isShow);
        if(isShow){
            if(mGameMainActivity.mInfeedShowNum % 5 == 0){
                showInfeedAd();
            }
            mGameMainActivity.mInfeedShowNum++;
        }
    }

    public static void showInfeedAd(){
        if(mGameMainActivity.infeedAd != null){
            Log.i(TAG, "展示贴片广告---->");
            mGameMainActivity.infeedAd.showAd(AdConstant.INFEED_ID);
        }
    }

    public static void setInfeedShow(boolean is_show){
        mGameMainActivity.mInfeedIsShow = is_show;
        if(mGameMainActivity.infeedAd != null){
            Log.i(TAG, "设置infeed广告Visibility：" + is_show);
            mGameMainActivity.infeedAd.setVisibility(is_show);
        }
    }

    /**
     * Builds a PayInfo from a time-based order ID and the pay code "test1". The listener only logs
     * success and failure, and does nothing on cancel.
     */
    public static void pay(){
        PayInfo payInfo = new PayInfo();
        payInfo.setCpOrderId(getOrderIdByTime());
        payInfo.setPayCode("test1");
        ECUnionSDK.pay(GameMainActivity.mGameMainActivity, payInfo, new IECEPayResultListener() {
            @Override
            public void onSuccess(PaymentResultInfo info) {
                Log.i(TAG, "pay onSuccess " + info.toString());
            }

            @Override
            public void onFailure(String errMsg) {
                Log.i(TAG, "pay onFailure errMsg=" + errMsg);
            }

            @Override
            public void onCancel() {

            }
        });
    }

    /**
     * 通过时间秒毫秒生成订单号
     */
    public static String getOrderIdByTime() {
        // This pattern yields 17 digits: four for the year, two each for month, day, hour, minute
        // and second, and three for milliseconds.
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMddhhmmssSSS");
        /**
         * 在同一毫秒中生成的订单号可能会出现重复的情况，在这里在末尾增加一个五位随机数
         * 将会有效的避免订单号重复
         */
        int r = new SecureRandom().nextInt() % 100000;
        // nextInt can be negative, so the remainder lies between -99999 and 99999, and negation
        // brings it into 0 to 99999. For example, -4321 becomes 4321.
        if(r < 0){
            r = -r;
        }
        // The timestamp is followed by five zero-padded digits, so 4321 is written as "04321" and
        // the ID is always 22 characters long.
        return String.format("%s%05d", format.format(new Date()), r);
    }

    public static void checkMissingOrders(){
        // Asks the SDK for orders that were not delivered. Each result is only logged.
        ECUnionSDK.checkMissingOrders(GameMainActivity.mGameMainActivity, new IMissingRewardResultListener() {
            @Override
            public void onSuccess(PaymentResultInfo info) {
                Log.i(TAG, "checkMissingOrders onSuccess " + info.toString());
            }

            @Override
            public void onFailure(String errMsg) {
                Log.i(TAG, "checkMissingOrders onFailure errMsg=" + errMsg);
            }
        });
    }

    public static void jumpSpecialArea(){
        ECUnionSDK.jumpSpecialArea(GameMainActivity.mGameMainActivity);
    }

    public static void reportUserGameInfoData(){
        // Reports the eight role fields the SDK receives, all set to empty strings here.
        Map<String, String> roleInfo = new HashMap<>();
        roleInfo.put("roleId", "");
        roleInfo.put("roleName", "");
        roleInfo.put("roleLevel", "");
        roleInfo.put("areaId", "");
        roleInfo.put("areaName", "");
        roleInfo.put("chapter", "");
        roleInfo.put("combatValue", "");
        roleInfo.put("pointValue", "");

        ECUnionSDK.reportUserGameInfoData(GameMainActivity.mGameMainActivity, roleInfo);
    }

    //用户自定义事件接口
    public static void onEvent(String eventId){
        // The event ID is passed through unchanged, with no parameters.
        ECUnionSDK.onEvent(GameMainActivity.mGameMainActivity, eventId);
    }

    public static void onEventObject(String eventId){
        // Attaches one fixed parameter, "ss" with value "1", to the event.
        Map<String,String> params = new HashMap<String,String>();
        params.put("ss", "1");
        ECUnionSDK.onEventObject(GameMainActivity.mGameMainActivity, eventId, params);
    }

    public static void onEventValue(String eventId, int value){
        // Sends an empty parameter map together with the numeric value.
        HashMap<String,String> params = new HashMap<String,String>();
        ECUnionSDK.onEventValue(GameMainActivity.mGameMainActivity, eventId, params, value);
    }

    //查询当前有效订阅
    public static void querySubscriptionStatus(){
        // A null record list is skipped. On failure the SDK message is logged.
        ECUnionSDK.querySubscriptionStatus(GameMainActivity.mGameMainActivity, new IECQuerySubsResultListener() {
            @Override
            public void onSuccess(List<EPSubscriptionInfo> records) {
                if(records != null){
                    EPSubscriptionInfo info;
                    for(int i=0; i<records.size(); i++){
                        info = records.get(i);
                        String payCode = info.getPayCode();
                        boolean valid = info.isSubsValid();
                        long purchaseTime = info.getPurchaseTime();
                        long expirationDate = info.getExpirationDate();
                    }
                }
            }

            @Override
            public void onFailure(String errMsg) {
                Log.i(TAG, errMsg);
            }
        });
    }

    //查询所有订阅记录
    public static void querySubscriptionRecords(){
        // Same handling as querySubscriptionStatus, but it asks for all subscription records
        // rather than only the active ones.
        ECUnionSDK.querySubscriptionRecords(GameMainActivity.mGameMainActivity, new IECQuerySubsResultListener() {
            @Override
            public void onSuccess(List<EPSubscriptionInfo> records) {
                if(records != null){
                    EPSubscriptionInfo info;
                    for(int i=0; i<records.size(); i++){
                        info = records.get(i);
                        String payCode = info.getPayCode();
                        long purchaseTime = info.getPurchaseTime();
                        long expirationDate = info.getExpirationDate();
                    }
                }
            }

            @Override
            public void onFailure(String errMsg) {
                Log.i(TAG, errMsg);
            }
        });
    }

    /**
     * 按返回键时调用退出接口
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only the back key's down event is intercepted. Returning true consumes it, so the
        // matching up event and all other keys still reach super. The app exits only if the SDK
        // calls onQuit, which finishes the activity, kills the process and exits the VM. onCancel
        // leaves the game running.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            Log.i(TAG, "调用退出接口---->");
            ECUnionSDK.quit(this, new IECQuitResultListener(){
                @Override
                public void onQuit() {
                    finish();
                    android.os.Process.killProcess(android.os.Process.myPid());
                    System.exit(0);
                }

                @Override
                public void onCancel() {

                }
            });
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The SDK is notified before the slots. The slots follow the same fixed order used by each
        // forwarding method below.
        ECUnionSDK.onStart(this);
        if(bannerAd != null){
            bannerAd.onStart();
        }
        if(interstitialAd != null){
            interstitialAd.onStart();
        }
        if(interstitialAd2 != null){
            interstitialAd2.onStart();
        }
        if(rewardVideoAd != null){
            rewardVideoAd.onStart();
        }
        if(fullVideoAd != null){
            fullVideoAd.onStart();
        }
        if(fullVideoAd2 != null){
            fullVideoAd2.onStart();
        }
        if(feedAd != null){
            feedAd.onStart();
        }
        if(infeedAd != null){
            infeedAd.onStart();
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Mirrors onStart for the restart callback: the SDK first, then each non-null slot.
        ECUnionSDK.onRestart(this);
        if(bannerAd != null){
            bannerAd.onRestart();
        }
        if(interstitialAd != null){
            interstitialAd.onRestart();
        }
        if(interstitialAd2 != null){
            interstitialAd2.onRestart();
        }
        if(rewardVideoAd != null){
            rewardVideoAd.onRestart();
        }
        if(fullVideoAd != null){
            fullVideoAd.onRestart();
        }
        if(fullVideoAd2 != null){
            fullVideoAd2.onRestart();
        }
        if(feedAd != null){
            feedAd.onRestart();
        }
        if(infeedAd != null){
            infeedAd.onRestart();
        }
    }

    // Notifies the instrumentation callback of this activity's resume via reflection
    public void oppoOnResume(){
        // Any failure along the reflective chain throws and is caught here. This covers a missing
        // class, field or method, or a null intermediate object, so onResume always goes on to its
        // remaining steps. getDeclaredField only finds fields declared on the runtime class
        // itself, not inherited ones.
        try {
            final Class activityThreadClz = Class.forName("android.app.ActivityThread");
            // currentActivityThread is static, so invoke receives null as its target.
            Object activityThread = activityThreadClz.getDeclaredMethod("currentActivityThread").invoke(null);
            final Field mInstrumentationField = activityThread.getClass().getDeclaredField("mInstrumentation");
            mInstrumentationField.setAccessible(true);
            Object mInstrumentation = mInstrumentationField.get(activityThread);
            Field mCallbackField = mInstrumentation.getClass().getDeclaredField("mCallback");
            if (mCallbackField != null) {
                mCallbackField.setAccessible(true);
                Object mCallbackImpl = mCallbackField.get(mInstrumentation);
                // The callback method is looked up on the runtime class of the stored object, with
                // Activity as its only parameter type.
                Method mMethod = mCallbackImpl.getClass().getDeclaredMethod("onActivityResume", Activity.class);
                if (mMethod != null) {
                    mMethod.invoke(mCallbackImpl, this);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        this.oppoOnResume();
        // Sends "adClose" on every resume, including returns from full-screen ad screens. The JS
        // side therefore gets a close signal whenever the activity comes back, whether or not an
        // ad listener sent one.
        nativeAndroid.callExternalInterface("sendToJS", "adClose"); //call to JS
        ECUnionSDK.onResume(this);
        if(bannerAd != null){
            bannerAd.onResume();
        }
        if(interstitialAd != null){
            interstitialAd.onResume();
        }
        if(interstitialAd2 != null){
            interstitialAd2.onResume();
        }
        if(rewardVideoAd != null){
            rewardVideoAd.onResume();
        }
        if(fullVideoAd != null){
            fullVideoAd.onResume();
        }
        if(fullVideoAd2 != null){
            fullVideoAd2.onResume();
        }
        if(feedAd != null){
            feedAd.onResume();
        }
        if(infeedAd != null){
            infeedAd.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pause goes to the SDK first and then to each slot, after super.onPause has run.
        ECUnionSDK.onPause(this);
        if(bannerAd != null){
            bannerAd.onPause();
        }
        if(interstitialAd != null){
            interstitialAd.onPause();
        }
        if(interstitialAd2 != null){
            interstitialAd2.onPause();
        }
        if(rewardVideoAd != null){
            rewardVideoAd.onPause();
        }
        if(fullVideoAd != null){
            fullVideoAd.onPause();
        }
        if(fullVideoAd2 != null){
            fullVideoAd2.onPause();
        }
        if(feedAd != null){
            feedAd.onPause();
        }
        if(infeedAd != null){
            infeedAd.onPause();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        ECUnionSDK.onStop(this);
        if(bannerAd != null){
            bannerAd.onStop();
        }
        if(interstitialAd != null){
            interstitialAd.onStop();
        }
        if(interstitialAd2 != null){
            interstitialAd2.onStop();
        }
        if(rewardVideoAd != null){
            rewardVideoAd.onStop();
        }
        if(fullVideoAd != null){
            fullVideoAd.onStop();
        }
        if(fullVideoAd2 != null){
            fullVideoAd2.onStop();
        }
        if(feedAd != null){
            feedAd.onStop();
        }
        if(infeedAd != null){
            infeedAd.onStop();
        }
    }

    @Override
    protected void onDestroy() {
        // The SDK and slots are torn down before super.onDestroy. The other forwarding methods
        // call super first instead.
        ECUnionSDK.onDestroy(this);
        if(bannerAd != null){
            bannerAd.onDestroy();
        }
        if(interstitialAd != null){
            interstitialAd.onDestroy();
        }
        if(interstitialAd2 != null){
            interstitialAd2.onDestroy();
        }
        if(rewardVideoAd != null){
            rewardVideoAd.onDestroy();
        }
        if(fullVideoAd != null){
            fullVideoAd.onDestroy();
        }
        if(fullVideoAd2 != null){
            fullVideoAd2.onDestroy();
        }
        if(feedAd != null){
            feedAd.onDestroy();
        }
        if(infeedAd != null){
            infeedAd.onDestroy();
        }
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The new intent is passed to the SDK and to every slot. It is not stored with setIntent
        // here.
        ECUnionSDK.onNewIntent(this, intent);

        if(bannerAd != null){
            bannerAd.onNewIntent(intent);
        }
        if(interstitialAd != null){
            interstitialAd.onNewIntent(intent);
        }
        if(interstitialAd2 != null){
            interstitialAd2.onNewIntent(intent);
        }
        if(rewardVideoAd != null){
            rewardVideoAd.onNewIntent(intent);
        }
        if(fullVideoAd != null){
            fullVideoAd.onNewIntent(intent);
        }
        if(fullVideoAd2 != null){
            fullVideoAd2.onNewIntent(intent);
        }
        if(feedAd != null){
            feedAd.onNewIntent(intent);
        }
        if(infeedAd != null){
            infeedAd.onNewIntent(intent);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Every slot writes into the same outState bundle after the activity's own state. The SDK
        // gets no call here.
        if(bannerAd != null){
            bannerAd.onSaveInstanceState(outState);
        }
        if(interstitialAd != null){
            interstitialAd.onSaveInstanceState(outState);
        }
        if(interstitialAd2 != null){
            interstitialAd2.onSaveInstanceState(outState);
        }
        if(rewardVideoAd != null){
            rewardVideoAd.onSaveInstanceState(outState);
        }
        if(fullVideoAd != null){
            fullVideoAd.onSaveInstanceState(outState);
        }
        if(fullVideoAd2 != null){
            fullVideoAd2.onSaveInstanceState(outState);
        }
        if(feedAd != null){
            feedAd.onSaveInstanceState(outState);
        }
        if(infeedAd != null){
            infeedAd.onSaveInstanceState(outState);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Configuration changes go only to the slots, not to the SDK.
        if(bannerAd != null){
            bannerAd.onConfigurationChanged(newConfig);
        }
        if(interstitialAd != null){
            interstitialAd.onConfigurationChanged(newConfig);
        }
        if(interstitialAd2 != null){
            interstitialAd2.onConfigurationChanged(newConfig);
        }
        if(rewardVideoAd != null){
            rewardVideoAd.onConfigurationChanged(newConfig);
        }
        if(fullVideoAd != null){
            fullVideoAd.onConfigurationChanged(newConfig);
        }
        if(fullVideoAd2 != null){
            fullVideoAd2.onConfigurationChanged(newConfig);
        }
        if(feedAd != null){
            feedAd.onConfigurationChanged(newConfig);
        }
        if(infeedAd != null){
            infeedAd.onConfigurationChanged(newConfig);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Activity results and permission results go only to the SDK, not to the ad slots.
        ECUnionSDK.onActivityResult(this, requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        ECUnionSDK.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    /**
     * Returns "" when context is null, when key is empty, or when an exception is thrown before
     * the default is assigned. Otherwise it returns defaultValue when the key is absent or maps to
     * an empty string, and String.valueOf of the value in all other cases. For example, an Integer
     * 5 becomes "5".
     */
    public static String getMetaDataFromApplication(Context context, String key, String defaultValue) {
        String result = "";
        if (context != null && !TextUtils.isEmpty(key)) {
            try {
                ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
                if (appInfo != null) {
                    Object metaValue = appInfo.metaData.get(key);
                    result = defaultValue;
                    // The empty-string test applies only to String values. Booleans, numbers and
                    // other types always go through String.valueOf.
                    if (metaValue != null && (!(metaValue instanceof String) || !((String) metaValue).isEmpty())) {
                        result = String.valueOf(metaValue);
                    }
                } else {
                    result = "";
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return result;
    }

    /**
     * Joins the non-empty identifiers with "|", hashes the text with SHA-1 and returns 40
     * upper-case hex characters. For example, without phone permission the hashed text is
     * "androidId|serial|uuid". If the UUID part is empty, a trailing "|" remains. Returns "" if
     * nothing was collected or hashing produced no bytes.
     */
    public String getDeviceId(Context context) {
        StringBuilder builder = new StringBuilder();
        String r_imei = this.getIMEI(context);
        String r_androidId = this.getAndroidId(context);
        String r_serial = this.getSERIAL();
        // Dashes are removed, so a UUID contributes 32 hex characters. The "" returned after a
        // failure passes through replace unchanged.
        String r_uuid = this.getDeviceUUID().replace("-", "");
        if (r_imei != null && r_imei.length() > 0) {
            builder.append(r_imei);
            builder.append("|");
        }

        if (r_androidId != null && r_androidId.length() > 0) {
            builder.append(r_androidId);
            builder.append("|");
        }

        if (r_serial != null && r_serial.length() > 0) {
            builder.append(r_serial);
            builder.append("|");
        }

        if (r_uuid != null && r_uuid.length() > 0) {
            builder.append(r_uuid);
        }

        if (builder.length() > 0) {
            try {
                byte[] r_hash = this.getHashByString(builder.toString());
                String r_sha1 = this.bytesToHex(r_hash);
                // A failed digest returns an empty array, which bytesToHex turns into "". That
                // fails this test, so the method falls through to "".
                if (r_sha1 != null && r_sha1.length() > 0) {
                    return r_sha1;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return "";
    }

    private String getIMEI(Context context) {
        try {
            TelephonyManager telephonyManager = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
            // Without READ_PHONE_STATE granted, the IMEI part is "" and getDeviceId leaves it out.
            // An exception also yields "".
            if(ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED){
                return "";
            }
            return telephonyManager.getDeviceId();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    private String getAndroidId(Context context) {
        try {
            // Any exception from the settings lookup yields "", and getDeviceId then skips this
            // part.
            return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    private String getSERIAL() {
        try {
            return Build.SERIAL;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    private String getDeviceUUID() {
        try {
            // The seed is the fixed digit prefix followed by eight single digits, each the length
            // of a build field modulo 10. For example, a BOARD value 12 characters long
            // contributes "2".
            String seed = "3883756" +
                    Build.BOARD.length() % 10 +
                    Build.BRAND.length() % 10 +
                    Build.DEVICE.length() % 10 +
                    Build.HARDWARE.length() % 10 +
                    Build.ID.length() % 10 +
                    Build.MODEL.length() % 10 +
                    Build.PRODUCT.length() % 10 +
                    Build.SERIAL.length() % 10;
            // Both hash codes are ints widened to long to form the high and low halves of the
            // UUID. A negative hash is sign-extended, so its upper 32 bits are all ones. String
            // hash codes are deterministic, so the same build fields always give the same UUID.
            return new UUID(seed.hashCode(), Build.SERIAL.hashCode()).toString();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    private byte[] getHashByString(String text) {
        try {
            // Any exception, such as an unavailable algorithm or encoding, returns an empty array
            // instead of propagating.
            MessageDigest digest = MessageDigest.getInstance("SHA1");
            digest.reset();
            digest.update(text.getBytes("UTF-8"));
            return digest.digest();
        } catch (Exception e) {
            return "".getBytes();
        }
    }

    private String bytesToHex(byte[] bytes) {
        StringBuilder builder = new StringBuilder();

        for(int i = 0; i < bytes.length; ++i) {
            // Masking with 255 turns the signed byte into 0 to 255. For example, -1 becomes 255,
            // written "ff", and 10 becomes "a", which the check below pads to "0a" so every byte
            // takes exactly two characters.
            String hex = Integer.toHexString(255 & bytes[i]);
            if(hex.length() == 1) {
                builder.append('0');
            }

            builder.append(hex);
        }

        // Upper-cased with a fixed locale, so the result does not depend on the device's default
        // locale.
        return builder.toString().toUpperCase(Locale.CHINA);
    }
}
