/*
 * Stand-in for the ixtavio template ClickHelper's icon loading: reads the icon at the URL on a
 * background thread, checks its MD5 when one is given, decodes it and answers on the main thread:
 * onIconLoaded then onResult(RESULT_OK), or onResult with the failure. Nothing is done while the
 * checker says clicks are disabled.
 */
package com.ixtavio.mobad.template.cmn;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.ixtavio.mobad.core.AdData;
import com.ixtavio.mobad.core.thread.ThreadHelper;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.math.BigInteger;
import java.net.URL;
import java.security.MessageDigest;

/**
 * The download, MD5 check and decode run on the shared single background worker, and answer()
 * posts each outcome back to the main thread, where a decoded icon is delivered before its result
 * code.
 */
public final class ClickHelper {
    public static final int RESULT_OK = 1;
    public static final int RESULT_LOAD_FAILED = 2;
    public static final int RESULT_MD5_MISMATCH = 3;
    public static final int RESULT_DECODE_FAILED = 4;

    public interface ClickCallback {
        void onResult(int errorCode);

        void onIconLoaded(Bitmap icon);
    }

    public interface ClickChecker {
        boolean isClickDisabled();
    }

    private ClickHelper() {
    }

    public static void performClick(final String url, final String md5, AdData adData,
                                    final ClickCallback callback, final ClickChecker checker) {
        if (checker != null && checker.isClickDisabled()) {
            return;
        }
        ThreadHelper.runInBackground(new Runnable() {
            @Override
            public void run() {
                byte[] bytes;
                try (InputStream in = new URL(url).openStream()) {
                    ByteArrayOutputStream out = new ByteArrayOutputStream();
                    byte[] buffer = new byte[8192];
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        out.write(buffer, 0, n);
                    }
                    bytes = out.toByteArray();
                } catch (Exception e) {
                    answer(callback, null, RESULT_LOAD_FAILED);
                    return;
                }
                if (!TextUtils.isEmpty(md5) && !md5.equalsIgnoreCase(md5Of(bytes))) {
                    answer(callback, null, RESULT_MD5_MISMATCH);
                    return;
                }
                Bitmap icon = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                answer(callback, icon, icon == null ? RESULT_DECODE_FAILED : RESULT_OK);
            }
        });
    }

    private static void answer(final ClickCallback callback, final Bitmap icon, final int result) {
        ThreadHelper.post(new Runnable() {
            @Override
            public void run() {
                if (icon != null) {
                    callback.onIconLoaded(icon);
                }
                callback.onResult(result);
            }
        });
    }

    private static String md5Of(byte[] bytes) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(bytes);
            return String.format("%032x", new BigInteger(1, digest));
        } catch (Exception e) {
            return "";
        }
    }
}
