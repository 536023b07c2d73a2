// Stand-in for the Pangle ad SDK (an ad service, not rebuilt here): the scene a reward video is shown in.
package com.bytedance.sdk.openadsdk;

public class TTAdConstant {
    public enum RitScenes {
        CUSTOMIZE_SCENES
    }
}
