/*
 * Stand-in for the HMS ads SDK's VideoOperator: an ad's video, if it has one, and the listener of
 * its playback. The stand-in's ads are still pictures: they have no video.
 */
package com.huawei.hms.ads;

public class VideoOperator {
    public abstract static class VideoLifecycleListener {
        public void onVideoStart() {
        }

        public void onVideoPlay() {
        }

        public void onVideoPause() {
        }

        public void onVideoEnd() {
        }

        public void onVideoMute(boolean isMuted) {
        }
    }

    private VideoLifecycleListener listener;

    /**
     * Always false here; HMS answers whether the ad has video.
     */
    public boolean hasVideo() {
        return false;
    }

    public void setVideoLifecycleListener(VideoLifecycleListener listener) {
        this.listener = listener;
    }
}
