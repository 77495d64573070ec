/*
 * Reports bid results to one wrapped Huawei ad object, which may be a RewardAd, NativeAd,
 * InterstitialAd or SplashAd. Each report goes through that object's sendBiddingSuccess or
 * sendBiddingFailed, with a map keyed by macro names. Prices in the map are rounded to int, and
 * the currency is given as "CNY". Huawei's replies come back through the single ReportUrlListener
 * j. That listener logs them and forwards them to b, which only notifyBidLoss can set. The static
 * helpers rewrite bare macro names in win and loss URLs into ${NAME} placeholders.
 */
package com.anythink.network.huawei;

import android.text.TextUtils;
import android.util.Log;

import com.anythink.core.api.ATAdConst;
import com.anythink.core.api.ATBiddingNotice;
import com.anythink.core.api.ATIBiddingResultListener;
import com.anythink.core.api.ATSDK;
import com.huawei.hms.ads.InterstitialAd;
import com.huawei.hms.ads.ReportUrlListener;
import com.huawei.hms.ads.nativead.NativeAd;
import com.huawei.hms.ads.reward.RewardAd;
import com.huawei.hms.ads.splash.SplashAd;

import java.util.HashMap;
import java.util.Map;

public class HuaweiATBiddingNotice implements ATBiddingNotice {

    private static final String c = "SECOND_PRICE";
    private static final String d = "AUCTION_PRICE";
    private static final String e = "AUCTION_LOSS";
    private static final String f = "AUCTION_CURRENCY";
    private static final String g = "AUCTION_CP_ID";
    private static final String h = "AUCTION_APP_PKG";
    private static final String i = "AUCTION_APP_NAME";

    /**
     * Wraps a name in placeholder form, e.g. "AUCTION_PRICE" becomes "${AUCTION_PRICE}".
     */
    private static String a(final String macro) {
        return String.format("${%s}", macro);
    }

    /**
     * A null or empty URL is returned unchanged. Every occurrence of loss, price and currency is
     * turned into a placeholder, e.g. "p=AUCTION_PRICE" becomes "p=${AUCTION_PRICE}".
     * AUCTION_CP_ID is instead replaced by the literal "100", matching the value notifyBidLoss
     * sends.
     */
    public static String replaceLossUrl(final String lossurl) {
        if (TextUtils.isEmpty(lossurl)) {
            return lossurl;
        }
        return lossurl
                .replace(e, a(e))
                .replace(d, a(d))
                .replace(f, a(f))
                .replace(g, "100");
    }

    /**
     * Win URLs only carry the second price and the currency, so just those two names are
     * rewritten.
     */
    public static String replaceWinUrl(final String winurl) {
        if (TextUtils.isEmpty(winurl)) {
            return winurl;
        }
        return winurl
                .replace(c, a(c))
                .replace(f, a(f));
    }

    /**
     * The wrapped ad object; its runtime type is checked on every notify call to choose which SDK
     * class to call.
     */
    Object a;

    /**
     * Stays null until notifyBidLoss finds a listener in tkInfo, so replies to a win report are
     * only logged.
     */
    ATIBiddingResultListener b = null;

    public HuaweiATBiddingNotice(Object notify) {
        this.a = notify;
    }

    /**
     * Shared by every send call, so win and loss replies both arrive here.
     */
    private final ReportUrlListener j = new ReportUrlListener() {
        @Override
        public void reportSuccess() {
            if (HuaweiATBiddingNotice.this.a != null) {
                Log.i("HuaweiATBiddingNotice", "reportSuccess:" + HuaweiATBiddingNotice.this.a.getClass().getName());
            }

            if (HuaweiATBiddingNotice.this.b != null) {
                HuaweiATBiddingNotice.this.b.reportSuccess(new HashMap<String, Object>());
            }
        }

        @Override
        public void reportFailed(String s, int i) {
            if (HuaweiATBiddingNotice.this.a != null) {
                Log.i("HuaweiATBiddingNotice", "reportFailed:" + HuaweiATBiddingNotice.this.a.getClass().getName() + ":" + s + ":" + i);
            }

            if (HuaweiATBiddingNotice.this.b != null) {
                HuaweiATBiddingNotice.this.b.reportFailed(i, s, new HashMap<String, Object>());
            }
        }
    };

    @Override
    public ATAdConst.CURRENCY getNoticePriceCurrency() {
        return ATAdConst.CURRENCY.RMB;
    }

    @Override
    public void notifyBidWin(double winPrice, double secondPrice, Map<String, Object> innerMap) {
        // Prices are rounded half up and cast to int, e.g. 12.5 becomes 13. Only the second price
        // and the currency are sent; the rounded win price is only logged.
        int per_win_price = (int) Math.round(winPrice);
        int per_second_price = (int) Math.round(secondPrice);
        Map<String, Object> resultMap = new HashMap<String, Object>();
        resultMap.put(c, per_second_price);
        resultMap.put(f, "CNY");
        if (ATSDK.isNetworkLogDebug()) {
            Log.i("HuaweiATBiddingNotice", "notifyBidWin : win price: " + per_win_price + ", second price:" + per_second_price + ":winMap:" + resultMap);
        }
        // Each type test sits in its own try block. After a send succeeds, return skips the rest;
        // a Throwable, such as one from the debug price log, is swallowed and the next type is
        // tried. If no type matches, nothing is sent and no listener hears back.
        try {
            if (a instanceof RewardAd) {
                if (ATSDK.isNetworkLogDebug()) {
                    Log.i("HuaweiATBiddingNotice", "Origin price:" + ((RewardAd) a).getBiddingInfo().getPrice());
                }
                ((RewardAd) a).sendBiddingSuccess(resultMap, j);
                return;
            }
        } catch (Throwable e) {
        }


        try {
            if (a instanceof NativeAd) {
                if (ATSDK.isNetworkLogDebug()) {
                    Log.i("HuaweiATBiddingNotice", "Origin price:" + ((NativeAd) a).getBiddingInfo().getPrice());
                }
                ((NativeAd) a).sendBiddingSuccess(resultMap, j);
                return;
            }
        } catch (Throwable e) {
        }

        try {
            if (a instanceof InterstitialAd) {
                if (ATSDK.isNetworkLogDebug()) {
                    Log.i("HuaweiATBiddingNotice", "Origin price:" + ((InterstitialAd) a).getBiddingInfo().getPrice());
                }
                ((InterstitialAd) a).sendBiddingSuccess(resultMap, j);
                return;
            }
        } catch (Throwable e) {

        }

        try {
            if (a instanceof SplashAd) {
                if (ATSDK.isNetworkLogDebug()) {
                    Log.i("HuaweiATBiddingNotice", "Origin price:" + ((SplashAd) a).getBiddingInfo().getPrice());
                }
                ((SplashAd) a).sendBiddingSuccess(resultMap, j);

            }
        } catch (Throwable e) {

        }
    }


    /**
     * 竞价失败调用
     *
     * @param lossprice 竞价失败原因
     * @param winprice  赢价
     * @param tkInfo    额外参数，可含竞价结果监听器
     */
    @Override
    public void notifyBidLoss(String lossprice, double winprice, Map<String, Object> tkInfo) {
        // Loss codes map as follows: "102" and "103" become 102, "104" becomes 103, "2" becomes
        // 4005, and any other value becomes 105.
        int loss_winprice = (int) Math.round(winprice);
        Map<String, Object> resultMap = new HashMap<String, Object>();
        int loss_type;
        switch (lossprice) {
            case "102":
            case "103":
                loss_type = 102;
                break;
            case "104":
                loss_type = 103;
                break;
            case "2":
                loss_type = 4005;
                break;
            default:
                loss_type = 105;
                break;
        }
        resultMap.put(e, loss_type);
        resultMap.put(d, loss_winprice);
        resultMap.put(f, "CNY");
        // App package and name are always sent empty, and the CP id is always 100.
        resultMap.put(h, "");
        resultMap.put(i, "");
        resultMap.put(g, 100);

        // When tkInfo holds an ATIBiddingResultListener, it is stored in b so that j can forward
        // Huawei's reply, and setNeedWait(true) is called on it before the send.
        Object biddingListener = tkInfo.get("adn_bid_listener_object");
        if (biddingListener instanceof ATIBiddingResultListener) {
            b = ((ATIBiddingResultListener) biddingListener);
            b.setNeedWait(true);
        }

        if (ATSDK.isNetworkLogDebug()) {
            Log.i("HuaweiATBiddingNotice", "notifyBidLoss : win price: " + loss_winprice + ":lossMap:" + resultMap);
        }

        // The same per-type dispatch as notifyBidWin applies, with sendBiddingFailed in place of
        // sendBiddingSuccess.
        try {

            if (a instanceof RewardAd) {
                if (ATSDK.isNetworkLogDebug()) {
                    Log.i("HuaweiATBiddingNotice", "Origin price:" + ((RewardAd) a).getBiddingInfo().getPrice());
                }
                ((RewardAd) a).sendBiddingFailed(resultMap, j);
                return;
            }
        } catch (Throwable e) {
        }


        try {
            if (a instanceof NativeAd) {
                if (ATSDK.isNetworkLogDebug()) {
                    Log.i("HuaweiATBiddingNotice", "Origin price:" + ((NativeAd) a).getBiddingInfo().getPrice());
                }
                ((NativeAd) a).sendBiddingFailed(resultMap, j);
                return;
            }
        } catch (Throwable e) {
        }

        try {
            if (a instanceof InterstitialAd) {

                if (ATSDK.isNetworkLogDebug()) {
                    Log.i("HuaweiATBiddingNotice", "Origin price:" + ((InterstitialAd) a).getBiddingInfo().getPrice());
                }
                ((InterstitialAd) a).sendBiddingFailed(resultMap, j);
                return;
            }
        } catch (Throwable e) {

        }

        try {
            if (a instanceof SplashAd) {
                if (ATSDK.isNetworkLogDebug()) {
                    Log.i("HuaweiATBiddingNotice", "Origin price:" + ((SplashAd) a).getBiddingInfo().getPrice());
                }
                ((SplashAd) a).sendBiddingFailed(resultMap, j);
            }
        } catch (Throwable e) {

        }
    }


    /**
     * 展示时调用
     */
    @Override
    public void notifyBidDisplay(boolean isWinOfRealTimeBid, double realPrice) {

    }


}
