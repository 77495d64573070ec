/*
 * Saves bitmaps as PNG files on a worker thread and later decodes them back, keyed by the image
 * URL with the quality appended as a query parameter by buildUrl. saveBitmap and loadBitmap must
 * get the same url and quality to reach the same entry. After a write, saveBitmap hands the key to
 * AppCache when the file exists and deletes the file otherwise. loadBitmap asks AppCache for the
 * cached path and decodes the file found there. Each method first asks PatchProxy and returns its
 * result when that reports isSupported.
 */
package com.miui.zeus.mimo.sdk;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.text.TextUtils;

import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.robust.PatchProxyResult;

import java.io.File;
import java.io.FileOutputStream;

import mimo_1011.util.strings.StringDecoder;

public final class BitmapCacheUtils {
    public BitmapCacheUtils() {
    }

    /**
     * Returns before anything is written, so a loadBitmap right after this call can still miss.
     * The bitmap is compressed later on the worker thread, so it has to stay usable until then.
     */
    public static void saveBitmap(final Bitmap bitmap, final String url, final int quality) {
        if (!PatchProxy.proxy(new Object[]{bitmap, url, new Integer(quality)}, null, changeQuickRedirect, true, 2732, new Class[]{Bitmap.class, String.class, Integer.TYPE}, Void.TYPE).isSupported) {
            ThreadPools.workerExecutor.execute(new Runnable() {
                public static ChangeQuickRedirect changeQuickRedirect;

                public void run() {
                    if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2735, new Class[0], Void.TYPE).isSupported) {
                        // Quality only changes the cache key; the image itself is always written
                        // as PNG at 100.
                        String cacheUrl = BitmapCacheUtils.buildUrl(url, quality);
                        if (!TextUtils.isEmpty(cacheUrl)) {
                            File file = null;

                            try {
                                // The file name is the hex digest of the cache URL, so the same
                                // url and quality map to the same file and a second save
                                // overwrites it.
                                file = new File(FileDirs.getFilesSubdir(AppContext.getContext(), StringDecoder.deS(new byte[]{}, "")), DigestUtils.digestHex(cacheUrl) + StringDecoder.deS(new byte[]{}, ""));
                                FileOutputStream outputStream = new FileOutputStream(file);
                                bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
                                outputStream.flush();
                                outputStream.close();
                            } catch (Exception ignored) {
                            }

                            if (FileChecker.fileExists(file)) {
                                AppCache.getInstance().getFilePath(cacheUrl);
                                AppCache.getInstance().hasCache(cacheUrl, true);
                            } else {
                                // drop whatever was left of a failed write
                                FileChecker.deleteRecursively(file);
                            }

                        }
                    }
                }
            });
        }
    }

    /**
     * Returns null for an empty url, a key that cannot be built, no file at the cached path, or
     * any exception while decoding. Decoding uses the options from ImageUtils.createOptions.
     */
    public static Bitmap loadBitmap(String url, int quality) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{url, new Integer(quality)}, null, changeQuickRedirect, true, 2733, new Class[]{String.class, Integer.TYPE}, Bitmap.class);
        if (result.isSupported) {
            return (Bitmap) result.result;
        } else if (TextUtils.isEmpty(url)) {
            return null;
        } else {
            try {
                String cacheUrl = buildUrl(url, quality);
                if (TextUtils.isEmpty(cacheUrl)) {
                    return null;
                }

                String cachedPath = AppCache.getInstance().getCachedFile(cacheUrl, false);
                if (FileChecker.pathExists(cachedPath)) {
                    return BitmapFactory.decodeFile(cachedPath, ImageUtils.createOptions());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            return null;
        }
    }

    /**
     * Parses the url and appends the quality as one more query parameter. A url that already has a
     * query keeps it, with the new parameter added after it. Returns null for an empty url or when
     * parsing or building throws.
     */
    public static String buildUrl(String url, int quality) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{url, new Integer(quality)}, null, changeQuickRedirect, true, 2734, new Class[]{String.class, Integer.TYPE}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        } else if (TextUtils.isEmpty(url)) {
            return null;
        } else {
            Uri.Builder uriBuilder = null;

            try {
                uriBuilder = Uri.parse(url).buildUpon();
            } catch (Exception e) {
                return null;
            }

            try {
                uriBuilder.appendQueryParameter(StringDecoder.deS(new byte[]{}, ""), String.valueOf(quality));
                return uriBuilder.toString();
            } catch (Exception e) {
                return null;
            }
        }
    }
    
    public static ChangeQuickRedirect changeQuickRedirect;
}
