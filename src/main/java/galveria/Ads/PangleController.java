/*
 * Initialises the ad SDK once through a lazily created shared controller, using a config built
 * from the debug flag and fixed privacy switches. When init succeeds, the callback asks the
 * reward-ad singleton to load the first video, so initPangle must run before any reward ad can be
 * shown. Teardown is passed on to that same reward-ad singleton.
 */
package galveria.Ads;

import android.app.Activity;
import android.util.Log;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTCustomController;

public class PangleController {
    private static PangleController controller;
    private static final String TAG="PangleController";

    /**
     * Double-checked creation: the outer check skips the lock once the instance exists, and the
     * inner check stops two threads that both saw null from each building an instance.
     */
    public static PangleController getInstance() {
        if (controller==null){
            synchronized (PangleController.class){
                if (controller==null){
                    controller=new PangleController();
                }
            }
        }
        return controller;
    }
    /**
     * The activity is final because the success callback captures it to load the first reward ad;
     * on failure nothing is loaded and nothing retries, so ads stay unavailable until a show call
     * starts a load.
     */
    public void initPangle(final Activity context, boolean isDebug){
        TTAdSdk.init(context, buildConfig(isDebug), new TTAdSdk.InitCallback() {
            @Override
            public void success() {
                Log.d("穿山甲"," 初始化002= initPangle  success");
                Log.d("穿山甲"," 初始化003= onCreate  ");
                PangleRewardAd.getInstance().loadPangleRewardAd(context);
            }

            @Override
            public void fail(int i, String s) {
                Log.d("穿山甲"," 初始化002= initPangle  fail");
            }
        });
    }


    /**
     * Only the debug flag varies between calls; the IDs come from the static fields in PangleId.
     */
    private TTAdConfig buildConfig(boolean isDebug) {
        return new TTAdConfig.Builder()
                .appId(PangleId.appId)
                .useTextureView(true) //使用TextureView控件播放视频
                .appName(PangleId.appName)
                .titleBarTheme(1)
                .allowShowNotify(true)  //是否允许sdk展示通知栏提示
                .debug(isDebug)  //测试阶段打开
                .directDownloadNetworkType(4)//允许直接下载的网络状态集合
                .supportMultiProcess(false)//是否支持多进程
                .needClearTaskReset()
                .customController(new TTCustomController() {
                    // Location, phone state, external write and alist report false, so the SDK is
                    // told not to use them, while Android ID and Wi-Fi state keep the base class
                    // answers.
                    @Override
                    public boolean isCanUseLocation() {
                        return false;
                    }

                    @Override
                    public boolean isCanUsePhoneState() {
                        return false;
                    }

                    @Override
                    public boolean isCanUseWriteExternal() {
                        return false;
                    }

                    @Override
                    public boolean alist() {
                        return false;
                    }

                    @Override
                    public boolean isCanUseAndroidId() {
                        return super.isCanUseAndroidId();
                    }

                    @Override
                    public boolean isCanUseWifiState() {
                        return super.isCanUseWifiState();
                    }
                }) //设置权限控制

                .build();
    }

    /**
     * Only drops the cached reward ad held by the reward singleton; the SDK itself stays
     * initialised.
     */
    public void OnDestory() {
        PangleRewardAd.getInstance().onDestroy();
    }
}
