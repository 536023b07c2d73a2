// Stand-in for the Pangle ad SDK (an ad service, not rebuilt here): init succeeds for a config with an app id, and the
// ad manager hands out TTAdNative loaders. It reaches no ad server.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.text.TextUtils;

public class TTAdSdk {
    static boolean initialized;

    public interface InitCallback {
        void success();

        void fail(int code, String msg);
    }

    public static void init(Context context, TTAdConfig config, InitCallback callback) {
        if (TextUtils.isEmpty(config.appId)) {
            callback.fail(4000, "no app id");
            return;
        }
        initialized = true;
        callback.success();
    }

    public static TTAdManager getAdManager() {
        return new TTAdManager();
    }
}
