/*
 * Hosts an Egret native runtime that runs the game's web content and bridges it to the
 * WXCommPlatform account SDK and a Pangle reward-video ad. Startup goes from onCreate to initGame.
 * initGame configures the runtime from the launching intent, registers named JS callbacks and
 * shows the game view. The account SDK is initialized only after the game sends Js2Java_loaded.
 * Init success then triggers login, and the login result goes back to the game as JSON. Role
 * events from the game become SubmitData reports, the back key runs the SDK exit flow, and most
 * Activity lifecycle callbacks are also forwarded to WXCommPlatform.
 */
package com.garlevik.fzxx;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Toast;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.wx.common.tools.LogTools;
import com.wx.platform.WXCommPlatform;
import com.wx.platform.callback.WXAccountListener;
import com.wx.platform.callback.WXExitListener;
import com.wx.platform.callback.WXInitListener;
import com.wx.platform.callback.WXLoginListener;
import com.wx.platform.model.SubmitData;
import com.wx.platform.model.WXUser;
import com.wx.sdk.utils.PAlertManager;

import net.sf.json.JSONObject;

import org.egret.egretnativeandroid.EgretNativeAndroid;
import org.egret.runtime.launcherInterface.INativePlayer;

import galveria.Ads.PangleController;
import galveria.Ads.PangleId;
import galveria.Ads.PangleRewardAd;

public class MainActivity extends Activity {
    /**
     * Egret runtime created in initGame; every call between Java and the game's JS goes through
     * it, and onPause/onResume pause and resume it.
     */
    private EgretNativeAndroid nativeAndroid;

    private final String TAG = "MainActivity";
    private static final String _TAG = "[单机江湖][android]";

    TTAdNative mTTAdNative = TTAdSdk.getAdManager().createAdNative(this);


    private static View MainViewLayout;
    /**
     * Static handle to the live activity, set first thing in onCreate; loginP8 and the
     * Js2Java_loaded handler reach the activity through it.
     */
    public static MainActivity mainIns;

    /**
     * Loading view shown while WXCommPlatform initializes; created lazily in initSdk and reused by
     * later calls.
     */
    private PAlertManager pAlertManager;

    /**
     * Set only on login success; submitData adds its uid to a report only once this is non-null.
     */
    private WXUser mWXUser;

    /**
     * Version string from the launching intent, sent back to the game on Java2Js_version once the
     * game reports it has loaded.
     */
    private String version;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mainIns = this;

        // initGame builds the view and registers the JS handlers; the SDK is not started here but
        // only when the game's Js2Java_loaded event arrives.
        initGame();

    }


    /**
     * 初始化sdk
     */
    private void initSdk(){

        // Shows a loading view, then initializes WXCommPlatform; the view is dismissed on either
        // init outcome, and only success goes on to ad init and login.
        if (null == pAlertManager) {
            pAlertManager = new PAlertManager();
        }
        pAlertManager.showLoadingView(this,"");


        // Consent is set before the platform's onCreate call, which starts initialization.
        WXCommPlatform.getInstance().setUserAgreed(true);
        WXCommPlatform.getInstance().onCreate(this, new WXInitListener() {

            @Override
            public void onInitSuccess() {
                Log.d(_TAG, " 初始化-CSJ");
                // The ad controller is started only after the account platform reports ready, and
                // login follows once the loading view is gone.
                PangleController.getInstance().initPangle(MainActivity.this,true);

                if (null != pAlertManager) {
                    pAlertManager.dissmissLoadingView();
                }
                loginP8();
            }

            @Override
            public void onInitFailure(String msg) {
                if (null != pAlertManager) {
                    pAlertManager.dissmissLoadingView();
                }
            }
        });

        // Registered right after the init call, whatever its outcome; logout is ignored, while
        // onTimeOver finishes the activity and kills the whole process.
        WXCommPlatform.getInstance().addAccountListener(new WXAccountListener() {

            @Override
            public void onAccountLogout() {
            }

            @Override
            public void onTimeOver() {
                finish();
                android.os.Process.killProcess(android.os.Process.myPid());
            }
        });
    }

    private void initGame() {
        // The runtime object exists before the GL check, so later lifecycle calls such as onPause
        // find a non-null nativeAndroid even when setup stops early.
        nativeAndroid = new EgretNativeAndroid(this);
        // Without GL ES 2.0 the method returns with no content view and no game-event handlers, so
        // Js2Java_loaded never arrives and the SDK is never initialized; a failed initialize below
        // ends the same way.
        if (!nativeAndroid.checkGlEsVersion()) {
            Toast.makeText(this, "This device does not support OpenGL ES 2.0.", Toast.LENGTH_LONG).show();
            return;
        }
        nativeAndroid.config.showFPS = false;
        nativeAndroid.config.fpsLogTime = 30;
        nativeAndroid.config.disableNativeRender = false;
        nativeAndroid.config.clearCache = false;
        nativeAndroid.config.loadingTimeout = 0;

        /**
         * immersiveMode：是否在这个页面隐藏状态栏及沉浸式
         * useCutout：是否使用挖孔屏区域全屏显示
         */
        nativeAndroid.config.immersiveMode = true;
        nativeAndroid.config.useCutout = true;


        //获取检测更新后，获取的preloadPath，version
        Intent preIntent = getIntent();
        // Both extras come from whichever activity launched this one; getStringExtra yields null
        // when an extra is absent.
        String preloadPath = preIntent.getStringExtra("preloadPath");
        version = preIntent.getStringExtra("version");
        Log.d(_TAG, "##########################preloadPath ="+preloadPath);
        Log.d(_TAG, "##########################version ="+version);
        nativeAndroid.config.preloadPath = preloadPath;

        // Handlers are registered before initialize, so they are in place before the game page is
        // loaded.
        setExternalInterfaces();

        if (!nativeAndroid.initialize( "http://tool.egret-labs.org/Weiduan/game/index.html")) {
            Toast.makeText(this, "Initialize native failed.", Toast.LENGTH_LONG).show();
            return;
        }
        setContentView(nativeAndroid.getRootFrameLayout());
        // enterGame registers the base handlers again and adds the game-event handlers, only after
        // the root view is showing.
        enterGame();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The runtime is paused together with the platform, so the game does not keep running
        // while the activity is hidden.
        nativeAndroid.pause();
        //必要的生命周期
        WXCommPlatform.getInstance().onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        nativeAndroid.resume();
        //必要的生命周期
        WXCommPlatform.getInstance().onResume(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {

        // Back is always consumed by returning true; what follows is decided by
        // WXCommPlatform.exit through one of its three callbacks.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            /**
             *退出提示
             */
            WXCommPlatform.getInstance().exit(MainActivity.this, new WXExitListener() {

                @Override
                public void onGameExit() {
                    LogTools.e(_TAG, "onGameExit...");
                    // onGameExit leaves the decision to the game's own confirmation dialog.
                    showCPExitView();//显示自己的推出对比框
                }

                @Override
                public void onExitSuccess() {
                    LogTools.e(_TAG, "onExitSuccess...");

                    // A platform-confirmed exit stops the runtime and finishes the activity
                    // without killing the process, unlike the dialog's quit button.
                    nativeAndroid.exitGame();
                    finish();
                }

                @Override
                public void onExitFailure(String msg) {
                }
            });
            return true;
        }

        return super.onKeyDown(keyCode, keyEvent);
    }

    private void setExternalInterfaces() {
        // Echo channel: whatever the game sends on sendToNative comes back on sendToJS with a
        // prefix, e.g. "hi" returns "Get message: hi".
        nativeAndroid.setExternalInterface("sendToNative", new INativePlayer.INativeInterface() {
            @Override
            public void callback(String message) {

                Log.d(TAG,"Get message: " + message);
                nativeAndroid.callExternalInterface("sendToJS", "Get message: " + message);
            }
        });

        // The three @-prefixed channels only log runtime state and errors; nothing else is done
        // with them.
        nativeAndroid.setExternalInterface("@onState", new INativePlayer.INativeInterface() {
            @Override
            public void callback(String message) {
                Log.e(TAG,"Get @onState: " + message);
            }
        });

        nativeAndroid.setExternalInterface("@onError", new INativePlayer.INativeInterface() {
            @Override
            public void callback(String message) {
                Log.e(TAG,"Get @onError: " + message);
            }
        });

        nativeAndroid.setExternalInterface("@onJSError", new INativePlayer.INativeInterface() {
            @Override
            public void callback(String message) {
                Log.e(TAG,"Get @onJSError: " + message);
            }
        });
    }

    private void enterGame(){
        setExternalInterfaces();
        initJSEvent();
    }



    private void loginP8(){
        Log.i(_TAG, "loginP8...");
        // Either login outcome is reported to the game as a JSON string, so after loading the game
        // waits on Java2Js_EnterGameOk or Java2Js_EnterGameFail.
        WXCommPlatform.getInstance().login(mainIns, new WXLoginListener() {

            @Override
            public void onLoginSuccess(WXUser user) {
                // 玩家登录成功开始游戏
                mWXUser=user;
                // The user is stored before the reply so that later role reports carry its uid;
                // the reply holds the keys uid, session_id and data.
                JSONObject result = new JSONObject();
                result.put("uid",user.getUid());
                result.put("session_id",user.getSessionId());
                result.put("data",user.getData());
                loginSuccess(result.toString());
            }

            @Override
            public void onLoginFailure(String msg) {
                // Failure sends {"msg": reason} on the fail channel.
                JSONObject result = new JSONObject();
                result.put("msg",msg);
                loginFail(result.toString());
            }
        });

    }



    /**
     * 派发的事件列表
     *
     * Js2Java_loaded //loading 完成
     * Js2Java_playVideo;//视频 开始播放
     * Js2Java_CreateRole; //创角色信息
     * Js2Java_EnterGame; //进入游戏
     * Js2Java_upLV; //升级
     *
     * Java2Js_EnterGameOk; //登录成功
     * Java2Js_EnterGameFail; //登录失败
     * Java2Js_version;//游戏版本号。
     *
     * TTRewardVideoAd;//请求视频广告
     * TTRewardVideoAd-js;//请求视频广告的 返回
     */
    public void initJSEvent(){
        // Called from enterGame after the view is set; the loaded event is the only trigger for
        // SDK init, and it also answers with the version.
        nativeAndroid.setExternalInterface("Js2Java_loaded", new INativePlayer.INativeInterface() {
            @Override
            public void callback(String message) {
                Log.d(_TAG, "游戏loading完成。 初始化sdk");

                // Each Js2Java_loaded message calls initSdk, which starts a platform init every
                // time.
                mainIns.initSdk();

                //返回游戏版本号。
                JSONObject result = new JSONObject();
                result.put("version", version);
                nativeAndroid.callExternalInterface("Java2Js_version",result.toString());
            }
        });
        //播放视屏
        nativeAndroid.setExternalInterface("Js2Java_playVideo", new INativePlayer.INativeInterface() {
            @Override
            public void callback(String message) {
                // Opens the bundled video with request code 1 and ignores the message body; its
                // result reaches onActivityResult, which forwards every result to WXCommPlatform
                // without acting on it.
                Intent intent = new Intent(MainActivity.this, VideoActivity.class);
                startActivityForResult(intent,1);
                Log.d(_TAG, "js 给我发消息了 8888. ");

            }
        });
        //创角色
        nativeAndroid.setExternalInterface("Js2Java_CreateRole", new INativePlayer.INativeInterface() {
            @Override
            public void callback(String message) {
                Log.d(_TAG, "创角" + message);
                // These three handlers pass the raw role JSON through unchanged and differ only in
                // the report type argument.
                submitData(1, message);
            }
        });
        //进入游戏
        nativeAndroid.setExternalInterface("Js2Java_EnterGame", new INativePlayer.INativeInterface() {
            @Override
            public void callback(String message) {
                Log.d(_TAG, "进入游戏" + message);
                submitData(0, message);
            }
        });
        //升级
        nativeAndroid.setExternalInterface("Js2Java_upLV", new INativePlayer.INativeInterface() {
            @Override
            public void callback(String message) {
                Log.d(_TAG, "升级" + message);
                submitData(2, message);
            }
        });

        //TTRewardVideoAd
        nativeAndroid.setExternalInterface("TTRewardVideoAd", new INativePlayer.INativeInterface() {
            @Override
            public void callback(String message) {
                Log.d(_TAG, "视频广告信息" + message);
                // The message must be JSON holding appName, appId and rewardVideo_CodeId; these
                // overwrite the static PangleId fields, so each request replaces the previous ids
                // before the ad is shown.
                JSONObject strs=JSONObject.fromObject(message);
                PangleId.appName= strs.getString("appName");
                PangleId.appId=strs.getString("appId");
                PangleId.rewardVideo_CodeId=strs.getString("rewardVideo_CodeId");
                PangleRewardAd.getInstance().showPangleRewardAd(MainActivity.this);

            }
        });

    }


    /**
     * type: 0 进入游戏, 1 创角色, 2 角色升级
     * @param json
     */
    private void submitData(int type, String json){
        // Parsing comes first, so a malformed message throws before any report is built.
        JSONObject jsonObject = JSONObject.fromObject(json);
        String roleIde="";
        String roleName="";
        String roleLevel="";
        String zoneId="";
        String zoneName="";
        String vip="";
        String partyName="";
        // All seven keys are required: json-lib's getString throws when a key is missing and
        // returns the string form of non-string values, e.g. lv 12 becomes "12".
        roleIde=jsonObject.getString("id");
        roleName=jsonObject.getString("name");
        roleLevel=jsonObject.getString("lv");
        zoneId=jsonObject.getString("serId");
        zoneName=jsonObject.getString("serName");
        vip=jsonObject.getString("vipLv");
        partyName=jsonObject.getString("bangpai");

        SubmitData submitData=new SubmitData();
       // Before login succeeds mWXUser is null, and the report goes out without a platform uid.
       if (mWXUser!=null)
           submitData.setSdkUid(mWXUser.getUid());     //用户在渠道平台的ID
       submitData.setTypeId(type);         //上报类型
        submitData.setRoleId(roleIde);      //角色ID
        submitData.setRoleName(roleName);   //角色名
        submitData.setRoleLevel(roleLevel);   //角色等级
        submitData.setZoneId(zoneId);    //区组ID
        submitData.setZoneName(zoneName);   //区组名
        submitData.setVip(vip);        //VIP等级
        submitData.setPartyName(partyName); //帮派/工会名称
        // Only role creation (type 1) gets a real creation time, the current epoch milliseconds as
        // a decimal string; entering and level-up send "0", and online time is always "0".
        submitData.setCreateRoleTime(type == 1 ? ""+System.currentTimeMillis() : "0");         //角色创建时间，毫秒时间戳
        submitData.setOnLineTime("0");
        WXCommPlatform.getInstance().submitRoleData(MainActivity.this, submitData);

    }

    public void loginSuccess(String msg){
        Log.i(_TAG, "loginSuccess ===> "+msg);

        // Sends the JSON built in loginP8 unchanged; loginFail does the same on the fail channel.
        nativeAndroid.callExternalInterface("Java2Js_EnterGameOk",msg);
    }

    public void loginFail(String msg){

        Log.i(_TAG, "loginFail ===> "+msg);
        nativeAndroid.callExternalInterface("Java2Js_EnterGameFail",msg);
    }

    public void videoAdAward(String msg){

        // Wraps the ad outcome as {"event": msg}, e.g. msg "close" becomes {"event":"close"}, and
        // sends it on TTRewardVideoAd-js.
        JSONObject result = new JSONObject();
        result.put("event",msg);
        nativeAndroid.callExternalInterface("TTRewardVideoAd-js",result.toString());

    }



    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Platform teardown runs first, then the ad controller releases its resources.
        WXCommPlatform.getInstance().onDestroy(this);
        PangleController.getInstance().OnDestory();
    }

    @Override
    protected void onStart() {
        super.onStart();
        WXCommPlatform.getInstance().onStart(this);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        WXCommPlatform.getInstance().onRestart(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        WXCommPlatform.getInstance().onStop(this);
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        WXCommPlatform.getInstance().onNewIntent(this, intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        WXCommPlatform.getInstance().onActivityResult(this, requestCode, resultCode, data);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        WXCommPlatform.getInstance().onRestoreInstanceState(this, savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        WXCommPlatform.getInstance().onSaveInstanceState(this, outState);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        WXCommPlatform.getInstance().onConfigurationChanged(this, newConfig);
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        WXCommPlatform.getInstance().onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    /**
     * 显示自己的推出对话框
     */
    private void showCPExitView(){
        // The positive button stops the runtime, finishes and kills the process; the negative
        // button only closes the dialog.
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(MainActivity.this);
        alertDialog.setTitle("系统提示");
        alertDialog.setMessage("是否退出游戏？");
        alertDialog.setPositiveButton("退出游戏", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface arg0, int arg1) {
                nativeAndroid.exitGame();
                finish();
                android.os.Process.killProcess(android.os.Process.myPid());
            }
        });
        alertDialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface arg0, int arg1) {
            }
        });
        alertDialog.create().show();
    }
}
