/*
 * Stand-in for the HMS ads SDK's VideoConfiguration: how an ad's video plays (on which networks
 * it starts by itself).
 */
package com.huawei.hms.ads;

public class VideoConfiguration {
    private final int autoPlayNetwork;

    private VideoConfiguration(int autoPlayNetwork) {
        this.autoPlayNetwork = autoPlayNetwork;
    }

    public int getAutoPlayNetwork() {
        return autoPlayNetwork;
    }

    public static final class Builder {
        private int autoPlayNetwork;

        public Builder setAutoPlayNetwork(int autoPlayNetwork) {
            this.autoPlayNetwork = autoPlayNetwork;
            return this;
        }

        public VideoConfiguration build() {
            return new VideoConfiguration(autoPlayNetwork);
        }
    }
}
