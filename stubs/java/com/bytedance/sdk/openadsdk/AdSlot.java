/*
 * Stand-in for the bytedance ad SDK's AdSlot: what an ad request asks for.
 */
package com.bytedance.sdk.openadsdk;

/**
 * Builder writes straight into one slot, and build() hands back that same object on every call.
 */
public class AdSlot {
    String codeId;
    boolean autoPlay;
    int adCount;
    String bid;
    float expressWidth;
    float expressHeight;

    public static class Builder {
        private final AdSlot slot = new AdSlot();

        public Builder setCodeId(String codeId) {
            slot.codeId = codeId;
            return this;
        }

        public Builder setIsAutoPlay(boolean autoPlay) {
            slot.autoPlay = autoPlay;
            return this;
        }

        public Builder setAdCount(int adCount) {
            slot.adCount = adCount;
            return this;
        }

        public Builder withBid(String bid) {
            slot.bid = bid;
            return this;
        }

        public Builder setExpressViewAcceptedSize(float width, float height) {
            slot.expressWidth = width;
            slot.expressHeight = height;
            return this;
        }

        public AdSlot build() {
            return slot;
        }
    }
}
