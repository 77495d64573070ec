/*
 * Stand-in for the vivo ad SDK's AdParams: the ad position, the video autoplay policy (0 by
 * network, 1 always, else never) and the express view width in dp.
 */
package com.vivo.mobilead.unified.base;

public class AdParams {
    private final String positionId;
    private final int videoPolicy;
    private final int nativeExpressWidth;

    public AdParams(String positionId, int videoPolicy, int nativeExpressWidth) {
        this.positionId = positionId;
        this.videoPolicy = videoPolicy;
        this.nativeExpressWidth = nativeExpressWidth;
    }

    public String getPositionId() {
        return positionId;
    }

    public int getVideoPolicy() {
        return videoPolicy;
    }

    public int getNativeExpressWidth() {
        return nativeExpressWidth;
    }
}
