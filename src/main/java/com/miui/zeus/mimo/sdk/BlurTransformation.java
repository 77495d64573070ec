/*
 * Glide bitmap transformation that shrinks the image by the sampling factor, blurs it and can lay
 * a tint over the result. transform hands the bitmap to transformBitmap, which calls
 * blurWithFallback to choose between a RenderScript blur and FastBlur using a shared counter from
 * PrefsHelper. equals, hashCode and updateDiskCacheKey are built from the configured settings so
 * Glide can tell differently configured instances apart in its caches.
 */
package com.miui.zeus.mimo.sdk;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Looper;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.util.Log;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;
import com.bumptech.glide.util.Util;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.robust.PatchProxyResult;

import java.security.MessageDigest;

import mimo_1011.text.codec.StringDecoder;

public class BlurTransformation implements Transformation<Bitmap> {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String CACHE_KEY_PREFIX =
                        StringDecoder.decode(new byte[]{}, "");
    /**
     * Defaults used by the shorter constructors: blur radius 25 and a downscale factor of 8.
     */
    private static final int DEFAULT_RADIUS = 25;
    private static final int DEFAULT_SAMPLING = 8;
    /**
     * applyBlur gates all work in transform; applyTint adds the color overlay at the end of
     * transformBitmap.
     */
    private boolean applyBlur;
    private boolean applyTint;
    private int radius;
    private int sampling;

    public BlurTransformation() {
        this(DEFAULT_RADIUS, DEFAULT_SAMPLING, true, false);
    }

    public BlurTransformation(int radius) {
        this(radius, DEFAULT_SAMPLING, true, false);
    }

    /**
     * No range checks happen here; a sampling of 0 or a radius the blur engines reject only
     * surfaces when transform runs, where failures fall back to the untouched resource.
     */
    public BlurTransformation(int radius, int sampling, boolean applyBlur, boolean applyTint) {
        this.radius = radius;
        this.sampling = sampling;
        this.applyBlur = applyBlur;
        this.applyTint = applyTint;
    }

    public BlurTransformation(int radius, boolean applyBlur) {
        this(radius, DEFAULT_SAMPLING, applyBlur, false);
    }

    public BlurTransformation(int radius, boolean applyBlur, boolean applyTint) {
        this(radius, DEFAULT_SAMPLING, applyBlur, applyTint);
    }

    public BlurTransformation(boolean applyTint) {
        this(DEFAULT_RADIUS, DEFAULT_SAMPLING, true, applyTint);
    }

    private Bitmap applyTintColor(Bitmap inBitmap, int tint) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{inBitmap, new Integer(tint)}, this, changeQuickRedirect, false, 2929, new Class[]{Bitmap.class, Integer.TYPE}, Bitmap.class);
        if (proxy.isSupported) {
            return (Bitmap) proxy.result;
        }
        // Draws onto a fresh ARGB_8888 bitmap of the same size instead of the input; the full-size
        // rectangle lets the tint's own alpha decide how much of the image still shows through.
        Bitmap createBitmap = Bitmap.createBitmap(inBitmap.getWidth(), inBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(createBitmap);
        Paint paint = new Paint();
        paint.setColor(tint);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawBitmap(inBitmap, 0.0f, 0.0f, null);
        canvas.drawRect(0.0f, 0.0f, inBitmap.getWidth(), inBitmap.getHeight(), paint);
        return createBitmap;
    }

    private Bitmap blurWithFallback(Context context, Bitmap inBitmap, int radius) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context, inBitmap, new Integer(radius)}, this, changeQuickRedirect, false, 2930, new Class[]{Context.class, Bitmap.class, Integer.TYPE}, Bitmap.class);
        if (proxy.isSupported) {
            return (Bitmap) proxy.result;
        }
        // A counter of 0 skips RenderScript entirely; a success records 1 and a null result
        // records 0, so one RenderScript failure sends later calls from here straight to FastBlur
        // while the counter stays 0.
        if (PrefsHelper.getCount() == 0) {
            return FastBlur.blur(inBitmap, radius);
        }
        Bitmap blurWithRenderScript = blurWithRenderScript(context, inBitmap, radius);
        if (blurWithRenderScript != null) {
            PrefsHelper.setCount(1);
            return blurWithRenderScript;
        }
        PrefsHelper.setCount(0);
        return FastBlur.blur(inBitmap, radius);
    }

    // Blurs the bitmap in place; returns null when RenderScript is unavailable or fails.
    private Bitmap blurWithRenderScript(Context context, Bitmap inBitmap, int radius) {
        Allocation input;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context, inBitmap, new Integer(radius)}, this, changeQuickRedirect, false, 2931, new Class[]{Context.class, Bitmap.class, Integer.TYPE}, Bitmap.class);
        if (proxy.isSupported) {
            return (Bitmap) proxy.result;
        }
        Allocation output = null;
        try {
            RenderScript renderScript = RenderScript.create(context);
            if (renderScript == null) {
                return null;
            }
            renderScript.setMessageHandler(new RenderScript.RSMessageHandler());
            // transformBitmap supplies a mutable ARGB_8888 bitmap, which matches the U8_4 element
            // used for the script below and lets copyTo write the result back into it.
            input = Allocation.createFromBitmap(renderScript, inBitmap, Allocation.MipmapControl.MIPMAP_NONE, 1);
            output = Allocation.createTyped(renderScript, input.getType());
            ScriptIntrinsicBlur blurScript = ScriptIntrinsicBlur.create(renderScript, Element.U8_4(renderScript));
            blurScript.setInput(input);
            // ScriptIntrinsicBlur accepts radii above 0 and up to 25, so the default 25 is the
            // largest allowed; a larger value throws here, the catch returns null and the caller
            // falls back to FastBlur.
            blurScript.setRadius(radius);
            blurScript.forEach(output);
            // The result lands in inBitmap itself, so the returned object is the same one that was
            // passed in.
            output.copyTo(inBitmap);
            RenderScript.releaseAllContexts();
            input.destroy();
            output.destroy();
            blurScript.destroy();
            return inBitmap;
        } catch (Throwable ignored) {
            return null;
        }
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof BlurTransformation) {
            BlurTransformation blurTransformation = (BlurTransformation) obj;
            // All four settings must match; any other type, or null, gives false.
            if (blurTransformation.radius == this.radius && blurTransformation.sampling == this.sampling && blurTransformation.applyBlur == this.applyBlur && blurTransformation.applyTint == this.applyTint) {
                return true;
            }
        }
        return false;
    }

    @Override
    public int hashCode() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2933, new Class[0], Integer.TYPE);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        // Leaves out the two flags, which still agrees with equals because equal objects hash
        // alike. With the defaults: 25 * 1000 + 1066807208 + 8 * 10 = 1066832288.
        return this.radius * 1000 + 1066807208 + (this.sampling * 10);
    }

    @Override
    public String toString() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2932, new Class[0], String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        // Only radius and sampling appear in the text; the two flags are left out.
        return StringDecoder.decode(new byte[]{}, "") + this.radius + StringDecoder.decode(new byte[]{}, "") + this.sampling + StringDecoder.decode(new byte[]{}, "");
    }

    @Override
    public Resource<Bitmap> transform(@NonNull Context context, @NonNull Resource<Bitmap> resource, int outWidth, int outHeight) {
        BitmapResource blurredResource;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context, resource, new Integer(outWidth), new Integer(outHeight)}, this, changeQuickRedirect, false, 2927, new Class[]{Context.class, Resource.class, Integer.TYPE, Integer.TYPE}, Resource.class);
        if (proxy.isSupported) {
            return (Resource) proxy.result;
        }
        try {
            // isValidDimensions accepts positive sizes or Glide's SIZE_ORIGINAL; otherwise, or
            // with blur turned off, the resource is returned unchanged.
            if (this.applyBlur && Util.isValidDimensions(outWidth, outHeight)) {
                BitmapPool bitmapPool = Glide.get(context).getBitmapPool();
                Bitmap bitmap = resource.get();
                Bitmap transformed = transformBitmap(context.getApplicationContext(), bitmapPool, bitmap);
                // Bitmap inherits Object.equals, so this is a reference check: a new bitmap is
                // wrapped in a pool-backed resource, while the same bitmap means nothing changed.
                if (!bitmap.equals(transformed)) {
                    blurredResource = BitmapResource.obtain(transformed, bitmapPool);
                    return blurredResource;
                }
            }
            return resource;
        } catch (Throwable ignored) {
            return resource;
        }
    }

    public Bitmap transformBitmap(@NonNull Context context, @NonNull BitmapPool pool, @NonNull Bitmap inBitmap) {
        Bitmap blurred;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context, pool, inBitmap}, this, changeQuickRedirect, false, 2928, new Class[]{Context.class, BitmapPool.class, Bitmap.class}, Bitmap.class);
        if (proxy.isSupported) {
            return (Bitmap) proxy.result;
        }
        int width = inBitmap.getWidth();
        int height = inBitmap.getHeight();
        int sampling = this.sampling;
        // Integer division sets the working size: a 1080 x 1920 image with sampling 8 becomes 135
        // x 240. A side shorter than the factor gives 0, which createScaledBitmap rejects, and
        // sampling 0 divides by zero. The copy makes the result mutable ARGB_8888 for the in-place
        // blur.
        Bitmap scaled = Bitmap.createScaledBitmap(inBitmap, width / sampling, height / sampling, false).copy(Bitmap.Config.ARGB_8888, true);
        // Logs whether this call runs on the main thread; the blur below does not depend on the
        // answer.
        Log.d(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, "") + (Thread.currentThread() == Looper.getMainLooper().getThread()));
        try {
            blurred = blurWithFallback(context, scaled, this.radius);
        } catch (Throwable ignored) {
            blurred = FastBlur.blur(scaled, this.radius);
        }
        if (this.applyTint) {
            try {
                // The tint color is parsed from a decoded string; if parsing or drawing fails, the
                // stack trace is printed and the untinted blur is returned.
                return applyTintColor(blurred, Color.parseColor(StringDecoder.decode(new byte[]{}, "")));
            } catch (Throwable th) {
                th.printStackTrace();
            }
        }
        return blurred;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        if (PatchProxy.proxy(new Object[]{messageDigest}, this, changeQuickRedirect, false, 2934, new Class[]{MessageDigest.class}, Void.TYPE).isSupported) {
            return;
        }
        // The prefix and all four settings are appended in this order, without separators, and
        // encoded with Key.CHARSET; Glide feeds these bytes into its disk cache key.
        messageDigest.update((CACHE_KEY_PREFIX + this.radius + this.sampling + this.applyBlur + this.applyTint).getBytes(Key.CHARSET));
    }
}
