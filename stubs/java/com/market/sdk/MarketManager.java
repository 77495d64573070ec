/*
 * Stand-in for the app store SDK's MarketManager: hands out its float card manager.
 */
package com.market.sdk;

public final class MarketManager {
    private static final MarketManager INSTANCE = new MarketManager();
    private final FloatCardManager floatCardManager = new FloatCardManager();

    private MarketManager() {
    }

    public static MarketManager getManager() {
        return INSTANCE;
    }

    public FloatCardManager getFloatCardManager() {
        return floatCardManager;
    }
}
