package com.anythink.network.huawei;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.FrameLayout;

import com.anythink.core.api.ATBiddingListener;
import com.anythink.core.api.ATBiddingResult;
import com.anythink.core.api.ATCustomLoadListener;
import com.anythink.core.api.ATIBiddingResultListener;
import com.anythink.core.api.AdError;
import com.anythink.splashad.unitgroup.api.CustomSplashEventListener;
import com.huawei.hms.ads.HwAds;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Drives the Huawei splash loaders the way the TopOn SDK drives a custom splash adapter. */
@RunWith(RobolectricTestRunner.class)
public class HuaweiATSplashLoaderTest {
    private final List<String> events = new ArrayList<>();
    private final List<ATBiddingResult> bids = new ArrayList<>();
    private Activity activity;
    private FrameLayout container;

    private final ATCustomLoadListener loadListener = new ATCustomLoadListener() {
        @Override
        public void onAdCacheLoaded() {
            events.add("loaded");
        }

        @Override
        public void onAdLoadError(String errorCode, String errorMsg) {
            events.add("error " + errorCode + " " + errorMsg);
        }
    };

    private final ATBiddingListener biddingListener = new ATBiddingListener() {
        @Override
        public void onC2SBiddingResultWithCache(ATBiddingResult result, Object cachedAd) {
            bids.add(result);
        }
    };

    private final CustomSplashEventListener splashListener = new CustomSplashEventListener() {
        @Override
        public void onSplashAdShow() {
            events.add("show");
        }

        @Override
        public void onSplashAdClicked() {
            events.add("click");
        }

        @Override
        public void onSplashAdDismiss() {
            events.add("dismiss");
        }

        @Override
        public void onSplashAdShowFail(AdError error) {
            events.add("show fail " + error.getCode());
        }
    };

    @Before
    public void setUp() {
        HwAds.clearAdUnits();
        HwAds.registerAdUnit("hw-splash", 12.5f);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        container = new FrameLayout(activity);
        activity.setContentView(container);
    }

    private static Map<String, Object> serverExtras(String adId) {
        Map<String, Object> map = new HashMap<>();
        map.put("ad_id", adId);
        return map;
    }

    private static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void loadCacheLoader_loadsThenShowsUntilTheAdDismisses() {
        HuaweiATSplashLoadCacheLoader loader = new HuaweiATSplashLoadCacheLoader(loadListener);
        loader.loadCustomNetworkAd(activity, serverExtras("hw-splash"), new HashMap<String, Object>());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("loaded"), events);
        assertTrue(loader.isAdReady());

        loader.show(activity, container, splashListener);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, container.getChildCount());
        assertEquals(List.of("loaded", "show"), events);
        idleFor(5000);
        assertEquals(List.of("loaded", "show", "dismiss"), events);
    }

    @Test
    public void loadShowLoader_reportsShowOnFirstDrawAndOneDismissAfterAClick() {
        HuaweiATSplashLoadShowLoader loader = new HuaweiATSplashLoadShowLoader(loadListener);
        loader.loadCustomNetworkAd(activity, serverExtras("hw-splash"), new HashMap<String, Object>());
        shadowOf(Looper.getMainLooper()).idle();
        loader.show(activity, container, splashListener);
        idleFor(100);
        assertEquals(List.of("loaded", "show"), events);

        container.getChildAt(0).performClick();
        idleFor(500);
        assertEquals(List.of("loaded", "show", "click", "dismiss"), events);
        idleFor(5000);
        assertEquals(List.of("loaded", "show", "click", "dismiss"), events);
    }

    @Test
    public void biddingRequest_bidsTheAdPriceWithANoticeThatReportsToTheNetwork() {
        HuaweiATSplashLoadCacheLoader loader = new HuaweiATSplashLoadCacheLoader(loadListener);
        loader.startBiddingRequest(activity, serverExtras("hw-splash"), new HashMap<String, Object>(), biddingListener);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(events.isEmpty());
        assertEquals(1, bids.size());
        assertTrue(bids.get(0).isSuccess);
        assertEquals(12.5, bids.get(0).price, 0.001);

        final List<String> reports = new ArrayList<>();
        Map<String, Object> tkInfo = new HashMap<>();
        tkInfo.put("adn_bid_listener_object", new ATIBiddingResultListener() {
            @Override
            public void setNeedWait(boolean needWait) {
                reports.add("wait " + needWait);
            }

            @Override
            public void reportSuccess(Map<String, Object> extra) {
                reports.add("reported");
            }

            @Override
            public void reportFailed(int code, String msg, Map<String, Object> extra) {
                reports.add("failed " + code);
            }
        });
        bids.get(0).biddingNotice.notifyBidLoss("104", 20.0, tkInfo);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("wait true", "reported"), reports);
    }

    @Test
    public void loadFailures_reachTheLoadListenerAndTheBiddingListener() {
        new HuaweiATSplashLoadCacheLoader(loadListener)
                .startBiddingRequest(activity, serverExtras("unknown"), new HashMap<String, Object>(), biddingListener);
        new HuaweiATSplashLoadShowLoader(loadListener)
                .loadCustomNetworkAd(activity.getApplicationContext(), serverExtras("hw-splash"), new HashMap<String, Object>());
        new HuaweiATSplashLoadShowLoader(loadListener)
                .loadCustomNetworkAd(activity, serverExtras(""), new HashMap<String, Object>());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("error  context must be activity.", "error  AdId is empty.", "error 3 "), events);
        assertEquals("3|", bids.get(0).errorMsg);
    }

    @Test
    public void loadCacheLoader_showWithoutAnAdFailsOnce() {
        HuaweiATSplashLoadCacheLoader loader = new HuaweiATSplashLoadCacheLoader(loadListener);
        loader.show(activity, container, splashListener);
        loader.show(activity, null, splashListener);
        assertEquals(List.of("show fail 4006"), events);
    }
}
