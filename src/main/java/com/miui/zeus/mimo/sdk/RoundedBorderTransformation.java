/*
 * A Glide bitmap transformation that rounds a bitmap's corners to the configured radius and, when
 * borderWidth is positive, strokes a rounded border in borderColor over the result. equals,
 * hashCode and updateDiskCacheKey all depend on the same three values. Transformations with equal
 * settings therefore share cached results, while any differing setting gets its own cache entry.
 */
package com.miui.zeus.mimo.sdk;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.robust.PatchProxyResult;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.security.MessageDigest;

import mimo.text.codec.StringDecoder;

public class RoundedBorderTransformation extends BitmapTransformation {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String ID = StringDecoder.decode(new byte[]{}, "");
    /**
     * Constant prefix fed into every disk cache key; it is computed once in the static block and
     * encoded with Glide's Key.CHARSET.
     */
    private static final byte[] ID_BYTES;
    private int borderColor;
    private int borderWidth;
    private int radius;

    static {
        Charset charset = Key.CHARSET;
        ID_BYTES = StringDecoder.decode(new byte[]{}, "").getBytes(charset);
    }

    public RoundedBorderTransformation(int radius, int borderWidth, int borderColor) {
        this.radius = radius;
        this.borderWidth = borderWidth;
        this.borderColor = borderColor;
    }

    @Override
    public boolean equals(Object obj) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 2936, new Class[]{Object.class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        RoundedBorderTransformation roundedBorderTransformation = (RoundedBorderTransformation) obj;
        return this.radius == roundedBorderTransformation.radius && this.borderWidth == roundedBorderTransformation.borderWidth && this.borderColor == roundedBorderTransformation.borderColor;
    }

    @Override
    public int hashCode() {
        // Standard 31-multiplier combination. For example, radius 8, border 2 and color 0 give
        // (8*31+2)*31+0 = 7750. Negative ARGB colors and overflow simply wrap, which still yields
        // a usable hash.
        return (((this.radius * 31) + this.borderWidth) * 31) + this.borderColor;
    }

    @Override
    public Bitmap transform(@NonNull BitmapPool bitmapPool, @NonNull Bitmap bitmap, int outWidth, int outHeight) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{bitmapPool, bitmap, new Integer(outWidth), new Integer(outHeight)}, this, changeQuickRedirect, false, 2935, new Class[]{BitmapPool.class, Bitmap.class, Integer.TYPE, Integer.TYPE}, Bitmap.class);
        if (result.isSupported) {
            return (Bitmap) result.result;
        }
        // Glide draws the source into a pooled bitmap with corners rounded to radius; this is the
        // bitmap the border is painted onto and returned.
        Bitmap roundedCorners = TransformationUtils.roundedCorners(bitmapPool, bitmap, this.radius);
        // Fallback: a blank ARGB_8888 bitmap of the requested size, so that a non-null bitmap is
        // still returned and the border can still be drawn.
        if (roundedCorners == null) {
            roundedCorners = Bitmap.createBitmap(outWidth, outHeight, Bitmap.Config.ARGB_8888);
        }
        Canvas canvas = new Canvas(roundedCorners);
        // With a zero or negative width, no border is drawn and the rounded bitmap is returned as
        // is.
        if (this.borderWidth > 0) {
            // Flag 1 is Paint.ANTI_ALIAS_FLAG, which smooths the curved stroke.
            Paint paint = new Paint(1);
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(this.borderColor);
            paint.setStrokeWidth(this.borderWidth);
            float right = outWidth;
            float bottom = outHeight;
            // Android centres a stroke on its path, so with the rectangle on the bitmap bounds
            // about half of borderWidth falls outside and is clipped; for example, a width of 4
            // shows roughly 2 pixels.
            RectF rectF = new RectF(0.0f, 0.0f, right, bottom);
            int cornerRadius = this.radius;
            canvas.drawRoundRect(rectF, cornerRadius, cornerRadius, paint);
        }
        return roundedCorners;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        if (PatchProxy.proxy(new Object[]{messageDigest}, this, changeQuickRedirect, false, 2937, new Class[]{MessageDigest.class}, Void.TYPE).isSupported) {
            return;
        }
        // Writes the ID prefix, then the three ints as 12 big-endian bytes (3 × 4). Any new field
        // that affects the output must be added here as well as in equals and hashCode, or
        // differing results would share a cache entry.
        messageDigest.update(ID_BYTES);
        messageDigest.update(ByteBuffer.allocate(12).putInt(this.radius).putInt(this.borderWidth).putInt(this.borderColor).array());
    }
}
