/*
 * Classifies image files by decoding only their headers with BitmapFactory and comparing the
 * reported MIME type against a fixed table. It also scales bitmaps to an exact target size. Empty
 * paths are rejected before any decoding.
 */
package com.miui.zeus.mimo.sdk;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.text.TextUtils;

import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.robust.PatchProxyResult;

import mimo.text.codec.StringDecoder;

public class BitmapUtils {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Entry 0 is the only type isJpegFile accepts, while isSupportedImageFile accepts any of the
     * seven entries.
     */
    private static final String[] mimeTypes = {StringDecoder.decode(new byte[]{}, ""),
            StringDecoder.decode(new byte[]{}, ""),
            StringDecoder.decode(new byte[]{}, ""),
            StringDecoder.decode(new byte[]{}, ""),
            StringDecoder.decode(new byte[]{}, ""),
            StringDecoder.decode(new byte[]{}, ""),
            StringDecoder.decode(new byte[]{}, "")};

    public static boolean isJpegFile(String str) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{str}, null, changeQuickRedirect, true, 2618, new Class[]{String.class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        if (TextUtils.isEmpty(str)) {
            return false;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Only the bounds and outMimeType are filled in, so no pixel memory is allocated. A file
        // that cannot be decoded leaves outMimeType unset.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(str, options);
        if (TextUtils.equals(options.outMimeType, mimeTypes[0])) {
            return true;
        }
        return false;
    }

    public static boolean isSupportedImageFile(String str) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{str}, null, changeQuickRedirect, true, 2619, new Class[]{String.class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        if (TextUtils.isEmpty(str)) {
            return false;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(str, options);
        // Returns on the first entry that matches.
        for (String str2 : mimeTypes) {
            if (TextUtils.equals(options.outMimeType, str2)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Each axis is scaled on its own, so the aspect ratio can change; 200x100 to 100x100 gives
     * factors 0.5 and 1.0. The final true argument asks for filtered, smoother scaling.
     */
    public static Bitmap scaleBitmap(Bitmap bitmap, int i10, int i11) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{bitmap, new Integer(i10), new Integer(i11)}, null, changeQuickRedirect, true, 2620, new Class[]{Bitmap.class, Integer.TYPE, Integer.TYPE}, Bitmap.class);
        if (result.isSupported) {
            return (Bitmap) result.result;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        Matrix matrix = new Matrix();
        matrix.postScale((float) i10 / width, (float) i11 / height);
        return Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
    }
}
