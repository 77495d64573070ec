package com.anythink.network.huawei;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.huawei.hms.ads.AdParam;
import com.huawei.hms.ads.HwAds;
import com.huawei.hms.ads.ReportUrlListener;
import com.huawei.hms.ads.splash.SplashAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The auction outcome as the TopOn SDK hands it to the notice, and what reaches the network. */
@RunWith(RobolectricTestRunner.class)
public class HuaweiATBiddingNoticeTest {
    private final List<Map<String, Object>> sent = new ArrayList<>();

    private SplashAd loadedSplash() {
        HwAds.registerAdUnit("hw-splash", 9.6f);
        SplashAd ad = new SplashAd(RuntimeEnvironment.getApplication()) {
            @Override
            public void sendBiddingSuccess(Map<String, Object> info, ReportUrlListener listener) {
                sent.add(info);
                super.sendBiddingSuccess(info, listener);
            }

            @Override
            public void sendBiddingFailed(Map<String, Object> info, ReportUrlListener listener) {
                sent.add(info);
                super.sendBiddingFailed(info, listener);
            }
        };
        ad.setAdParam("hw-splash", 1, new AdParam.Builder().build());
        ad.loadAd(null);
        shadowOf(Looper.getMainLooper()).idle();
        return ad;
    }

    @Test
    public void notices_sendRoundedPricesAndMappedLossReasons() {
        HuaweiATBiddingNotice notice = new HuaweiATBiddingNotice(loadedSplash());

        notice.notifyBidWin(15.4, 12.5, new HashMap<String, Object>());
        assertEquals(13, sent.get(0).get("SECOND_PRICE"));
        assertEquals("CNY", sent.get(0).get("AUCTION_CURRENCY"));

        String[][] reasons = {{"102", "102"}, {"103", "102"}, {"104", "103"}, {"2", "4005"}, {"1", "105"}};
        for (String[] reason : reasons) {
            notice.notifyBidLoss(reason[0], 20.6, new HashMap<String, Object>());
            Map<String, Object> loss = sent.get(sent.size() - 1);
            assertEquals(Integer.valueOf(reason[1]), loss.get("AUCTION_LOSS"));
            assertEquals(21, loss.get("AUCTION_PRICE"));
            assertEquals(100, loss.get("AUCTION_CP_ID"));
        }
        assertEquals(6, sent.size());
    }

    @Test
    public void reportUrls_wrapTheMacrosTheNetworkFillsIn() {
        assertEquals("p=${AUCTION_PRICE}&r=${AUCTION_LOSS}&c=${AUCTION_CURRENCY}&cp=100",
                HuaweiATBiddingNotice.replaceLossUrl("p=AUCTION_PRICE&r=AUCTION_LOSS&c=AUCTION_CURRENCY&cp=AUCTION_CP_ID"));
        assertEquals("s=${SECOND_PRICE}&c=${AUCTION_CURRENCY}",
                HuaweiATBiddingNotice.replaceWinUrl("s=SECOND_PRICE&c=AUCTION_CURRENCY"));
    }
}
