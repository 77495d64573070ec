/*
 * Loads UnifiedNativeExpressAd with a listener that records each callback as a string in events,
 * in arrival order. ToutiaoSdkManager is initialised before every test. Loads report through the
 * main looper, while refusals, such as an empty position or a bid without a token, are reported at
 * once.
 */
package com.vivo.mobilead.unified.nativeexpress;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.vivo.ad.model.AdItemData;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.nativead.UnifiedVivoNativeExpressAdListener;
import com.vivo.mobilead.util.ToutiaoSdkManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class UnifiedNativeExpressAdTest {

    private final List<String> events = new ArrayList<>();
    /**
     * The view passed to onAdReady, kept so that the test can attach it and click its content.
     */
    private View readyView;
    private Activity activity;

    private final UnifiedVivoNativeExpressAdListener listener = new UnifiedVivoNativeExpressAdListener() {
        @Override
        public void onAdReady(View expressView) {
            readyView = expressView;
            events.add("ready");
        }

        @Override
        public void onAdFailed(int code, String message) {
            events.add("failed " + code);
        }

        @Override
        public void onAdShow(View expressView) {
            events.add("show");
        }

        @Override
        public void onAdClick(View expressView) {
            events.add("click");
        }

        @Override
        public void onAdClose(View expressView) {
            events.add("close");
        }
    };

    @Before
    public void setUp() {
        ToutiaoSdkManager.init();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private UnifiedNativeExpressAd ad(String positionId) {
        UnifiedNativeExpressAd ad = new UnifiedNativeExpressAd(activity, new AdParams(positionId, 1, 300));
        ad.setListener(listener);
        return ad;
    }

    @Test
    public void loadsRendersAndShowsAnExpressAdFromTheNetwork() {
        ad("pos-1").loadAd();
        // loadAd reports nothing synchronously. The ready event arrives only when the main looper
        // runs.
        assertEquals(List.of(), events);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(List.of("ready"), events);
        // The express view's first child is a TextView holding the position id.
        View adView = ((ViewGroup) readyView).getChildAt(0);
        assertEquals("pos-1", ((TextView) adView).getText().toString());

        // The ready view is attached to the activity before the click. After the click the list
        // has show, then click.
        activity.setContentView(readyView);
        adView.performClick();
        assertEquals(List.of("ready", "show", "click"), events);
    }

    @Test
    public void anEmptyPositionFailsWithoutARequest() {
        // An empty position fails immediately, without idling the looper, with code 402114.
        ad("").loadAd();
        assertEquals(List.of("failed 402114"), events);
    }

    @Test
    public void onlyABiddingLoadWithATokenCarriesTheBidPrice() {
        UnifiedNativeExpressAd ad = ad("pos-2");
        // A bid without BidInfo fails the same way, and getPrice reports -3001.
        ad.loadBiddingAd(new AdItemData(88, null), 0);
        assertEquals(List.of("failed 402114"), events);
        assertEquals(-3001, ad.getPrice());

        // With a token the bid loads after the looper runs, and the price becomes 88, the value
        // given to AdItemData.
        ad.loadBiddingAd(new AdItemData(88, new AdItemData.BidInfo("token")), 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("failed 402114", "ready"), events);
        assertEquals(88, ad.getPrice());
    }
}
