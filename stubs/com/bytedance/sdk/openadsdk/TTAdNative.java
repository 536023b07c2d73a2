// Stand-in for the Pangle ad SDK (an ad service, not rebuilt here): loads a reward video at once once the SDK is
// initialized and the slot has a code id, and answers onError otherwise.
package com.bytedance.sdk.openadsdk;

import android.text.TextUtils;

public class TTAdNative {

    public interface RewardVideoAdListener {
        void onError(int code, String message);

        void onRewardVideoAdLoad(TTRewardVideoAd ad);

        void onRewardVideoCached();

        void onRewardVideoCached(TTRewardVideoAd ad);
    }

    public void loadRewardVideoAd(AdSlot slot, RewardVideoAdListener listener) {
        if (!TTAdSdk.initialized) {
            listener.onError(4001, "sdk not initialized");
        } else if (TextUtils.isEmpty(slot.codeId)) {
            listener.onError(40004, "no code id");
        } else {
            TTRewardVideoAd ad = new TTRewardVideoAd(slot);
            listener.onRewardVideoAdLoad(ad);
            listener.onRewardVideoCached(ad);
        }
    }
}
