/*
 * Stand-in for the MiMo SDK's interstitial picture aspect kinds, read from the size of the
 * ad's picture file when there is one.
 */
package com.miui.zeus.mimo.sdk.ad.interstitial;

import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

public enum InterstitialResType {
    TYPE_16X9, TYPE_3X2, TYPE_9X16;

    public static InterstitialResType typeOf(BaseAdInfo adInfo) {
        String path = adInfo == null ? null : adInfo.getImgLocalPath();
        if (TextUtils.isEmpty(path)) {
            return TYPE_16X9;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            return TYPE_16X9;
        }
        if (options.outHeight > options.outWidth) {
            return TYPE_9X16;
        }
        return options.outWidth * 2 == options.outHeight * 3 ? TYPE_3X2 : TYPE_16X9;
    }
}
