// Stand-in for the Pangle ad SDK (an ad service, not rebuilt here): an ad request; it keeps what its builder was given.
package com.bytedance.sdk.openadsdk;

/**
 * This stub has no getters such as the SDK's getCodeId; other stubs in this package read its
 * package-private fields directly, as TTAdNative reads codeId.
 */
public class AdSlot {
    String codeId;
    float expressViewWidth;
    float expressViewHeight;
    String userID;
    String mediaExtra;
    int orientation;
    TTAdLoadType adLoadType;

    public static class Builder {
        private final AdSlot slot = new AdSlot();

        public Builder setCodeId(String codeId) {
            slot.codeId = codeId;
            return this;
        }

        public Builder setExpressViewAcceptedSize(float width, float height) {
            slot.expressViewWidth = width;
            slot.expressViewHeight = height;
            return this;
        }

        public Builder setUserID(String userID) {
            slot.userID = userID;
            return this;
        }

        public Builder setMediaExtra(String mediaExtra) {
            slot.mediaExtra = mediaExtra;
            return this;
        }

        public Builder setOrientation(int orientation) {
            slot.orientation = orientation;
            return this;
        }

        public Builder setAdLoadType(TTAdLoadType adLoadType) {
            slot.adLoadType = adLoadType;
            return this;
        }

        public AdSlot build() {
            return slot;
        }
    }
}
