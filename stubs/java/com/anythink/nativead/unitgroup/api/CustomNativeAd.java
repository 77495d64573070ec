/*
 * Stand-in for the TopOn SDK's CustomNativeAd: the base of a custom adapter's native ad. The
 * adapter fills in price, kind of media ("1" video, "2" image), network info and app info, and
 * reports video and dislike events through the host's (the SDK's) EventListener.
 */
package com.anythink.nativead.unitgroup.api;

import android.view.View;

import com.anythink.core.api.ATAdAppInfo;
import com.anythink.nativead.api.ATNativePrepareInfo;

import java.util.Map;

public abstract class CustomNativeAd {
    /** What the host listens to. */
    public interface EventListener {
        void onAdVideoStart();

        void onAdVideoEnd();

        void onAdDislikeButtonClick();
    }

    protected String mAdSourceType;
    private double appPrice;
    private Map<String, Object> networkInfoMap;
    private ATAdAppInfo adAppInfo;
    private EventListener eventListener;

    public void setNativeEventListener(EventListener eventListener) {
        this.eventListener = eventListener;
    }

    public abstract void prepare(View view, ATNativePrepareInfo nativePrepareInfo);

    public abstract void clear(View view);

    public abstract void destroy();

    public boolean isNativeExpress() {
        return false;
    }

    public View getAdMediaView(Object... object) {
        return null;
    }

    public final void setAppPrice(double appPrice) {
        this.appPrice = appPrice;
    }

    public final double getAppPrice() {
        return appPrice;
    }

    public final String getAdSourceType() {
        return mAdSourceType;
    }

    public final void setNetworkInfoMap(Map<String, Object> networkInfoMap) {
        this.networkInfoMap = networkInfoMap;
    }

    public final Map<String, Object> getNetworkInfoMap() {
        return networkInfoMap;
    }

    public final void setAdAppInfo(ATAdAppInfo adAppInfo) {
        this.adAppInfo = adAppInfo;
    }

    public final ATAdAppInfo getAdAppInfo() {
        return adAppInfo;
    }

    public final void notifyAdVideoStart() {
        if (eventListener != null) {
            eventListener.onAdVideoStart();
        }
    }

    public final void notifyAdVideoEnd() {
        if (eventListener != null) {
            eventListener.onAdVideoEnd();
        }
    }

    public final void notifyAdDislikeClick() {
        if (eventListener != null) {
            eventListener.onAdDislikeButtonClick();
        }
    }
}
