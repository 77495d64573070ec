/*
 * Static bitmap and display helpers. One builds decode options that ask for the 16-bit RGB_565
 * pixel format, and the other converts density-independent pixels to device pixels. Each first
 * lets the PatchProxy hook return its result in place of the body.
 */
package com.miui.zeus.mimo.sdk;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.robust.PatchProxyResult;

public class ImageUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static BitmapFactory.Options createOptions() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 2925, new Class[0], BitmapFactory.Options.class);
        if (proxy.isSupported) {
            return (BitmapFactory.Options) proxy.result;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        // RGB_565 stores two bytes per pixel and has no alpha, so decoded bitmaps take half the
        // memory of ARGB_8888 but cannot hold transparency.
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        return options;
    }

    public static int dpToPx(Context context, int dp) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context, new Integer(dp)}, null, changeQuickRedirect, true, 2926, new Class[]{Context.class, Integer.TYPE}, Integer.TYPE);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        // Scales by the display density and rounds to the nearest integer: 10 dp at density 2.75
        // gives 27.5, which Math.round turns into 28.
        return Math.round(context.getResources().getDisplayMetrics().density * dp);
    }
}
