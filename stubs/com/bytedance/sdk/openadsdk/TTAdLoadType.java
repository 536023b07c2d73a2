// Stand-in for the Pangle ad SDK (an ad service, not rebuilt here): how an ad is loaded.
package com.bytedance.sdk.openadsdk;

public enum TTAdLoadType {
    PRELOAD
}
