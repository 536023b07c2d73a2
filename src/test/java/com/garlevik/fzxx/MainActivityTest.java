/*
 * Robolectric tests that start MainActivity through Launch.start, reach its Egret runtime by
 * reflection and play the page's side of the bridge with callFromJS. Results are read back from
 * ShadowLog lines under the tags the stubs and the activity write: EgretNativeAndroid for what the
 * app sends the page, WXCommPlatform for channel calls, and MainActivity for reports. The stub
 * channel answers init through a post to the main looper, so sign-in only finishes once a test
 * idles that looper. The ad controller is a static singleton and is reset before each test.
 */
package com.garlevik.fzxx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.VideoView;

import org.egret.egretnativeandroid.EgretNativeAndroid;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import galveria.Ads.PangleController;
import galveria.Ads.PangleId;

/**
 * 0x20000 is how Android encodes OpenGL ES 2.0 in reqGlEsVersion; the runtime stub accepts any
 * value at or above it.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * A role as the page sends it. The expected reports map id to roleId, name to roleName, lv to
     * roleLevel, serId to zoneId, serName to zoneName, vipLv to vip and bangpai to partyName.
     */
    private static final String ROLE =
            "{\"id\":\"r7\",\"name\":\"Ayla\",\"lv\":\"12\",\"serId\":\"3\",\"serName\":\"S3\",\"vipLv\":\"2\",\"bangpai\":\"Oak\"}";
    /**
     * Ad settings the page passes with TTRewardVideoAd; rewardVideoPlaysOnlyOnceLoaded expects
     * them to land in the PangleId fields.
     */
    private static final String AD = "{\"appName\":\"fzxx\",\"appId\":\"5001\",\"rewardVideo_CodeId\":\"9001\"}";

    @Before
    public void dropCachedAd() {
        // PangleController outlives a single test, so an ad cached by an earlier test would
        // otherwise change how many events the ad tests see.
        PangleController.getInstance().OnDestory();
    }

    /** The log lines under tag that start with prefix. */
    private static List<String> logged(String tag, String prefix) {
        // Messages keep the order they were logged in; if nothing matches, the list is empty, so a
        // caller's get(0) throws.
        List<String> lines = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            if (item.msg.startsWith(prefix)) {
                lines.add(item.msg);
            }
        }
        return lines;
    }

    private static void idle() {
        // Runs the tasks posted to the main looper, such as the stub channel's init answer, which
        // is posted rather than called inline.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static JSONObject signIn(EgretNativeAndroid page) throws Exception {
        // Idling after loaded lets the posted init answer run, and the test expects sign-in to
        // follow from it.
        page.callFromJS("Js2Java_loaded", "{}");
        idle();
        String ok = logged("EgretNativeAndroid", "Java2Js_EnterGameOk ").get(0);
        // The runtime stub logs "name message", so everything after the first space is the JSON,
        // e.g. "Java2Js_EnterGameOk {...}" gives {...}.
        return new JSONObject(ok.substring(ok.indexOf(' ') + 1));
    }

    @Test
    public void startShowsTheGameAndAnswersThePage() throws Exception {
        MainActivity activity = Launch.start(0x20000, "1.0.3", "/data/preload").get();
        EgretNativeAndroid page = Launch.page(activity);
        ViewGroup content = activity.findViewById(android.R.id.content);
        // The runtime's root layout must be the first view under android.R.id.content.
        assertSame(page.getRootFrameLayout(), content.getChildAt(0));
        assertEquals("/data/preload", page.config.preloadPath);

        page.callFromJS("sendToNative", "hi");
        // The page's message comes back through sendToJS, prefixed with "Get message: ".
        assertEquals(Arrays.asList("sendToJS Get message: hi"), logged("EgretNativeAndroid", "sendToJS"));
        for (String report : new String[] {"@onState", "@onError", "@onJSError"}) {
            page.callFromJS(report, "x");
            // Each report name must be logged by MainActivity exactly once as "Get <name>:
            // <message>".
            assertEquals(1, logged("MainActivity", "Get " + report + ": x").size());
        }
    }

    @Test
    public void deviceWithoutGlEs2GetsToastAndNoGame() {
        // With version 0 the check fails, so the only result is a toast and nothing is added to
        // content.
        MainActivity activity = Launch.start(0, "1.0.3", null).get();
        assertEquals("This device does not support OpenGL ES 2.0.", ShadowToast.getTextOfLatestToast());
        assertEquals(0, ((ViewGroup) activity.findViewById(android.R.id.content)).getChildCount());
    }

    @Test
    public void loadedSendsVersionThenSignsIn() throws Exception {
        EgretNativeAndroid page = Launch.page(Launch.start(0x20000, "1.0.3", null).get());
        JSONObject user = signIn(page);
        // Exactly two Java2Js_ lines: first the version taken from the launch intent, then
        // EnterGameOk.
        assertEquals("Java2Js_version {\"version\":\"1.0.3\"}", logged("EgretNativeAndroid", "Java2Js_").get(0));
        assertEquals(2, logged("EgretNativeAndroid", "Java2Js_").size());
        assertFalse(user.getString("uid").isEmpty());
        assertFalse(user.getString("session_id").isEmpty());
        assertFalse(user.getString("data").isEmpty());
        // The latest dialog, shown while signing in, must be dismissed once sign-in is done.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void roleReportsReachTheChannelWithTypeAndUid() throws Exception {
        EgretNativeAndroid page = Launch.page(Launch.start(0x20000, "1.0.3", null).get());
        // Ends at "createRoleTime=" so each expected line can append its own time, e.g. fields +
        // "0 onLineTime=0".
        String fields = " roleId=r7 roleName=Ayla roleLevel=12 zoneId=3 zoneName=S3 vip=2 partyName=Oak createRoleTime=";
        // Sent before sign-in, so the first report carries sdkUid=null.
        page.callFromJS("Js2Java_EnterGame", ROLE);
        String uid = signIn(page).getString("uid");
        page.callFromJS("Js2Java_CreateRole", ROLE);
        page.callFromJS("Js2Java_EnterGame", ROLE);
        page.callFromJS("Js2Java_upLV", ROLE);

        List<String> reports = logged("WXCommPlatform", "submitRoleData ");
        // Four calls give four reports: typeId 0 before sign-in, then 1 for CreateRole, 0 for
        // EnterGame and 2 for upLV, each with the signed-in uid.
        assertEquals(4, reports.size());
        assertEquals("submitRoleData sdkUid=null typeId=0" + fields + "0 onLineTime=0", reports.get(0));
        assertTrue(reports.get(1).startsWith("submitRoleData sdkUid=" + uid + " typeId=1" + fields));
        // Only the create-role report carries a creation time other than 0; its exact value is not
        // checked.
        assertFalse(reports.get(1).endsWith("createRoleTime=0 onLineTime=0"));
        assertEquals("submitRoleData sdkUid=" + uid + " typeId=0" + fields + "0 onLineTime=0", reports.get(2));
        assertEquals("submitRoleData sdkUid=" + uid + " typeId=2" + fields + "0 onLineTime=0", reports.get(3));
    }

    @Test
    public void backKeyAsksBeforeEndingTheGame() {
        MainActivity activity = Launch.start(0x20000, "1.0.3", null).get();
        // true means the key was consumed rather than passed on to the default back handling.
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("是否退出游戏？", shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(activity.isFinishing());
        // The negative button must leave both the activity and the process running.
        assertFalse(ShadowProcess.wasKilled(android.os.Process.myPid()));

        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(activity.isFinishing());
        // The positive button must finish the activity and also kill the process.
        assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
    }

    @Test
    public void rewardVideoPlaysOnlyOnceLoaded() throws Exception {
        EgretNativeAndroid page = Launch.page(Launch.start(0x20000, "1.0.3", null).get());
        page.callFromJS("TTRewardVideoAd", AD);
        // Before sign-in, an ad request gives no events to the page.
        assertEquals(0, logged("EgretNativeAndroid", "TTRewardVideoAd-js").size());

        signIn(page);
        page.callFromJS("TTRewardVideoAd", AD);
        page.callFromJS("TTRewardVideoAd", AD);
        assertEquals("5001", PangleId.appId);
        assertEquals("fzxx", PangleId.appName);
        assertEquals("9001", PangleId.rewardVideo_CodeId);
        List<String> events = new ArrayList<>();
        for (String event : new String[] {"complete", "award", "close", "complete", "award", "close"}) {
            events.add("TTRewardVideoAd-js {\"event\":\"" + event + "\"}");
        }
        // The stub ad plays to the end when shown, so each of the two requests gives a complete,
        // award, close sequence.
        assertEquals(events, logged("EgretNativeAndroid", "TTRewardVideoAd-js"));
    }

    @Test
    public void lifecycleReachesRuntimeAndChannelAndDestroyDropsTheAd() throws Exception {
        ActivityController<MainActivity> controller = Launch.start(0x20000, "1.0.3", null);
        EgretNativeAndroid page = Launch.page(controller.get());
        signIn(page);
        // setup() already resumed once, so this chain's single resume makes two resumes; its two
        // pauses make two pauses.
        controller.pause().resume().pause().stop().destroy();
        assertEquals(2, logged("EgretNativeAndroid", "pause").size());
        assertEquals(2, logged("EgretNativeAndroid", "resume").size());
        for (String call : new String[] {"onStart", "onResume", "onPause", "onStop", "onDestroy"}) {
            assertFalse(call, logged("WXCommPlatform", call).isEmpty());
        }
        page.callFromJS("TTRewardVideoAd", AD);
        // After destroy, an ad request gives no events, because the cached ad is dropped.
        assertEquals(0, logged("EgretNativeAndroid", "TTRewardVideoAd-js").size());
    }

    @Test
    public void introVideoPlaysResumesAndHandsItsResultOn() throws Exception {
        MainActivity main = Launch.start(0x20000, "1.0.3", null).get();
        Launch.page(main).callFromJS("Js2Java_playVideo", "");
        ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(VideoActivity.class.getName(), started.intent.getComponent().getClassName());

        // The video screen is built with the very intent the main activity started.
        ActivityController<VideoActivity> controller = Robolectric.buildActivity(VideoActivity.class, started.intent).setup();
        VideoView view = controller.get().findViewById(R.id.video_view);
        ShadowVideoView video = shadowOf(view);
        // The clip is the raw resource video_04, addressed by package name and resource id.
        assertEquals("android.resource://com.garlevik.fzxx/" + R.raw.video_04, video.getVideoURIString());
        assertEquals(ShadowVideoView.START, video.getCurrentVideoState());
        view.seekTo(1200);
        controller.pause();
        assertEquals(ShadowVideoView.PAUSE, video.getCurrentVideoState());
        view.seekTo(0);
        controller.resume();
        // The position held at pause (1200) must come back on resume, even though the view was
        // sought to 0 while paused.
        assertEquals(1200, view.getCurrentPosition());

        video.getOnCompletionListener().onCompletion(null);
        assertTrue(controller.get().isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(controller.get()).getResultCode());
        // Robolectric does not deliver results by itself, so the video's result is handed back to
        // the main activity here.
        shadowOf(main).receiveResult(started.intent, Activity.RESULT_OK, shadowOf(controller.get()).getResultIntent());
        // The main activity must forward the result to the channel with the same request code and
        // RESULT_OK.
        assertEquals(1, logged("WXCommPlatform", "onActivityResult " + started.requestCode + " " + Activity.RESULT_OK).size());
    }
}
