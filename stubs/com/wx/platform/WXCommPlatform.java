// Stand-in for the channel SDK (a sign-in service, not rebuilt here): init once the player has agreed,
// guest sign-in with a uid kept in the app's SharedPreferences, role reports and lifecycle calls are
// logged, and exit hands over to the game's own dialog. It has no server, account screen or play-time limit.
package com.wx.platform;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.wx.platform.callback.WXAccountListener;
import com.wx.platform.callback.WXExitListener;
import com.wx.platform.callback.WXInitListener;
import com.wx.platform.callback.WXLoginListener;
import com.wx.platform.model.SubmitData;
import com.wx.platform.model.WXUser;

import java.util.UUID;

public class WXCommPlatform {
    private static final String TAG = "WXCommPlatform";
    private static final WXCommPlatform instance = new WXCommPlatform();
    private boolean userAgreed;
    private WXAccountListener accountListener;

    public static WXCommPlatform getInstance() {
        return instance;
    }

    public void setUserAgreed(boolean agreed) {
        userAgreed = agreed;
    }

    /** Answers on the main thread once the caller has returned, as an SDK's init does. */
    public void onCreate(Activity activity, final WXInitListener listener) {
        log("onCreate");
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (userAgreed) {
                    listener.onInitSuccess();
                } else {
                    listener.onInitFailure("the user has not agreed");
                }
            }
        });
    }

    public void login(Activity activity, WXLoginListener listener) {
        SharedPreferences prefs = activity.getSharedPreferences("wx_platform", Activity.MODE_PRIVATE);
        String uid = prefs.getString("uid", null);
        if (uid == null) {
            uid = UUID.randomUUID().toString();
            prefs.edit().putString("uid", uid).apply();
        }
        log("login " + uid);
        listener.onLoginSuccess(new WXUser(uid, UUID.randomUUID().toString(), String.valueOf(System.currentTimeMillis())));
    }

    public void submitRoleData(Activity activity, SubmitData data) {
        log("submitRoleData " + data);
    }

    public void addAccountListener(WXAccountListener listener) {
        accountListener = listener;
    }

    /** No exit screen of its own: the game shows its dialog. */
    public void exit(Activity activity, WXExitListener listener) {
        log("exit");
        listener.onGameExit();
    }

    public void onStart(Activity activity) {
        log("onStart");
    }

    public void onResume(Activity activity) {
        log("onResume");
    }

    public void onPause(Activity activity) {
        log("onPause");
    }

    public void onStop(Activity activity) {
        log("onStop");
    }

    public void onRestart(Activity activity) {
        log("onRestart");
    }

    public void onDestroy(Activity activity) {
        log("onDestroy");
    }

    public void onNewIntent(Activity activity, Intent intent) {
        log("onNewIntent");
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        log("onActivityResult " + requestCode + " " + resultCode);
    }

    public void onSaveInstanceState(Activity activity, Bundle outState) {
        log("onSaveInstanceState");
    }

    public void onRestoreInstanceState(Activity activity, Bundle savedInstanceState) {
        log("onRestoreInstanceState");
    }

    public void onConfigurationChanged(Activity activity, Configuration newConfig) {
        log("onConfigurationChanged");
    }

    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        log("onRequestPermissionsResult");
    }

    private void log(String message) {
        Log.d(TAG, message);
    }
}
