/*
 * Keeps at most one loaded reward video in mttRewardVideoAd, and the first load is started from
 * the controller's init success callback. A show call plays the cached ad if there is one;
 * otherwise it starts a load, so the caller has to ask again once the ad is ready. Each loaded ad
 * gets a listener that sends "close", "complete", "award" and "skip" strings to the main activity
 * instance. Closing an ad clears the cache and immediately loads the next one.
 */
package galveria.Ads;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdLoadType;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.garlevik.fzxx.MainActivity;

public class PangleRewardAd {
    private static PangleRewardAd rewardAd;
    private  static final String TAG="穿山甲视频广告";
    private TTAdNative ttAdNative;
    private TTRewardVideoAd mttRewardVideoAd;

    public static PangleRewardAd getInstance(){
        if (rewardAd==null){
            synchronized (PangleRewardAd.class){
                if (rewardAd==null){
                    rewardAd=new PangleRewardAd();
                }
            }
        }
        return rewardAd;
    }


    /**
     * Each call makes a new TTAdNative from the given activity, replacing the previous one, and
     * the same activity is captured so onAdClose can reload with it.
     */
    public void loadPangleRewardAd(final Activity activity){
        ttAdNative = TTAdSdk.getAdManager().createAdNative(activity);
        //创建广告请求参数AdSlot
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(PangleId.rewardVideo_CodeId) //广告位id
                .setExpressViewAcceptedSize(500, 500)
                //模板广告期望的大小,单位dp
                .setUserID("tag123")//用户id
                .setMediaExtra("media_extra") //附加参数
                .setOrientation(1) //期望视频的播放方向：竖屏
                .setAdLoadType(TTAdLoadType.PRELOAD)//预加载
                .build();
        //请求广告
        ttAdNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.e(TAG,"激励加载失败------ code = "+code+"   messsge = "+message);
            }


            /**
             * 视频广告物料已缓存
             */
            @Override
            public void onRewardVideoCached() {
                Log.e(TAG,"激励加载Callback --> onRewardVideoCached");
            }

            /**
             * 视频广告物料已缓存
             * @param ad 已缓存的广告
             */
            @Override
            public void onRewardVideoCached(TTRewardVideoAd ad) {
                Log.e(TAG,"激励加载Callback --> onRewardVideoCached");
            }
            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                //广告加载成功时设置广告对象的交互监听
                Log.e(TAG,"激励加载成功------");
                // Overwrites any earlier ad that was loaded but never shown.
                mttRewardVideoAd = ad;

                mttRewardVideoAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                        Log.d(TAG, "rewardVideoAd show------");
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        Log.d(TAG, "rewardVideoAd bar click------");
                    }

                    @Override
                    public void onAdClose() {
                        Log.d(TAG, "rewardVideoAd close------");
                        // Clearing before the reload means a show call made while the next ad is
                        // still loading starts another load instead of replaying the closed ad.
                        mttRewardVideoAd=null;//清空已展示的广告并重新加载
                        loadPangleRewardAd(activity);
                        // "close" is sent whether or not a reward was earned, so only "award"
                        // should grant anything; it is sent after the reload has already been
                        // started.
                        MainActivity.mainIns.videoAdAward("close");
                    }

                    @Override
                    public void onVideoComplete() {
                        Log.d(TAG,  "rewardVideoAd complete------");
                        // Completion is reported separately from the reward, so a watched video
                        // can send both "complete" and "award" before "close".
                        MainActivity.mainIns.videoAdAward("complete");
                    }

                    @Override
                    public void onVideoError() {
                        Log.e(TAG, "rewardVideoAd error------");
                    }

                    @Override
                    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) {
                        Log.e(TAG, "发放奖励------ ");
                        // Both conditions must hold: rewardVerify true with errorCode 3 only logs,
                        // and only true with 0 sends "award".
                        if (rewardVerify && errorCode == 0)
                            MainActivity.mainIns.videoAdAward("award");
                    }

                    @Override
                    public void onRewardArrived(boolean b, int i, Bundle bundle) {
                        Log.e(TAG, "onRewardArrived------ ");
                    }

                    @Override
                    public void onSkippedVideo() {
                        Log.e(TAG, "rewardVideoAd SkippedVideo------");
                        MainActivity.mainIns.videoAdAward("skip");
                    }
                });

            }
        });


    }
    /**
     * A null cache means nothing is shown now and a load is started for a later call.
     */
    public void showPangleRewardAd(Activity activity){
        if (mttRewardVideoAd!=null){
            // The custom scene constant and name are passed with every show.
            mttRewardVideoAd.showRewardVideoAd(activity, TTAdConstant.RitScenes.CUSTOMIZE_SCENES,"scenes_test");//设置激励视频场景
        }else {//没有素材的时候，首先加载素材
            loadPangleRewardAd(activity);
        }
    }
    /**
     * Only the reference is dropped; a load already in flight can still set a new ad afterwards.
     */
    public void onDestroy(){
        if (mttRewardVideoAd!=null){
            mttRewardVideoAd=null;
        }
    }
}
