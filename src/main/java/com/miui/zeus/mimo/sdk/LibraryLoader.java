/*
 * Decides whether the video player's native libraries can be used for an ad, and loads them into
 * the process. isVideoPlayerReady checks that every named file is present in a directory under the
 * app's files dir. It then installs that directory's dex into the app class loader and calls
 * System.loadLibrary for each name, and a static flag skips later loads. When files are missing,
 * preloadVideoLibs schedules loadIfValid on the single-thread scheduled executor. That runs
 * verifyLibraries, which empties the directory and asks a disk cache service to prepare each file,
 * emptying the directory again on the first failure.
 */
package com.miui.zeus.mimo.sdk;

import android.content.Context;
import android.text.TextUtils;

import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.miui.zeus.mimo.sdk.server.cache.MsaDiskLruCacheProxyService;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.robust.PatchProxyResult;

import java.io.File;

import mimo_1011.strings.codec.StringDecoder;

public final class LibraryLoader {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final String prefsKey = StringDecoder.decode(new byte[]{}, "");
    public static final String flagKey = StringDecoder.decode(new byte[]{}, "");
    public static final String libDirName = StringDecoder.decode(new byte[]{}, "");

    public static final String patchId = StringDecoder.decode(new byte[]{}, "");
    private static final String TAG = StringDecoder.decode(new byte[]{}, "");
    /**
     * The three library file names. hasAllLibFiles, verifyLibraries, loadLibraries and
     * isLibraryName all iterate this same array in the same order.
     */
    private static final String[] libNames = {StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, "")};

    private static volatile LibraryLoader instance;
    /**
     * Static and shared by all callers. Only loadLibraries sets it, and once it is true
     * isVideoPlayerReady returns without touching the disk.
     */
    private static boolean librariesLoaded = false;

    private LibraryLoader() {
    }

    /**
     * Double-checked locking: the volatile instance lets other threads see a fully constructed
     * object, and the lock makes sure only one is created.
     */
    public static LibraryLoader getInstance() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 2004, new Class[0],
                LibraryLoader.class);
        if (result.isSupported) {
            return (LibraryLoader) result.result;
        }
        if (instance == null) {
            synchronized (LibraryLoader.class) {
                if (instance == null) {
                    instance = new LibraryLoader();
                }
            }
        }
        return instance;
    }

    // Clears the directory, then checks every library; clears it again if any check fails.
    private boolean verifyLibraries(File outputDir) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{outputDir}, this, changeQuickRedirect, false, 2009,
                new Class[]{File.class}, boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        FileChecker.deleteRecursively(outputDir);

        boolean valid = true;
        for (String name : libNames) {
            // A nonzero return code from the cache service counts as failure and ends the loop, so
            // later names are not prepared.
            int rc = checkLibrary(name);
            if (rc != 0) {
                valid = false;
                break;
            }
        }
        if (!valid) {
            FileChecker.deleteRecursively(outputDir);
        }
        return valid;
    }

    public static String getTag() {
        return TAG;
    }

    public boolean isVideoPlayerReady(BaseAdInfo adInfo) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{adInfo}, this, changeQuickRedirect, false, 2006,
                new Class[]{BaseAdInfo.class}, boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Only ads flagged to use the player need the libraries, and a null ad is treated the same
        // way.
        if (adInfo == null || !adInfo.isUseXiaomiVideoPlayer()) {
            return false;
        }

        if (librariesLoaded) {
            return true;
        }
        String libDirPath = getLibDir(AppContext.getContext());
        File libDir = new File(libDirPath);
        // Missing files make this return false without preparing anything. Preparation is
        // scheduled only through preloadVideoLibs.
        if (!hasAllLibFiles(libDir)) {
            return false;
        }
        return loadLibraries(libDir);
    }

    public void preloadVideoLibs(final BaseAdInfo adInfo) {
        if (PatchProxy.proxy(new Object[]{adInfo}, this, changeQuickRedirect, false, 2005, new Class[]{BaseAdInfo.class},
                void.class).isSupported) {
            return;
        }
        if (adInfo == null || !adInfo.isUseXiaomiVideoPlayer()) {
            return;
        }

        final String videoUrl = adInfo.getVideoUrl();
        boolean isVideoAd = adInfo.isVideoAd();
        // Only video ads with a non-empty URL trigger preparation. For example, a non-video ad
        // returns here even when it is flagged for the player.
        if (TextUtils.isEmpty(videoUrl) || !isVideoAd) {
            return;
        }
        final File libDir = new File(getLibDir(AppContext.getContext()));
        // Nothing is prepared when every file already exists. Loading is left to
        // isVideoPlayerReady.
        if (hasAllLibFiles(libDir)) {
            return;
        }

        // The executor has a single thread, so two preload tasks scheduled here never run at the
        // same time, and each waits behind any earlier task on that executor.
        ThreadPools.scheduledExecutor.execute(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2014, new Class[0],
                        void.class).isSupported) {
                    return;
                }
                if (loadIfValid(LibraryLoader.this, libDir)) {
                    Logger.info(getTag(), StringDecoder.decode(new byte[]{}, ""));
                } else {
                    Logger.warn(getTag(), StringDecoder.decode(new byte[]{}, ""));
                }
            }
        });
    }

    private boolean loadLibraries(File libDir) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{libDir}, this, changeQuickRedirect, false, 2007,
                new Class[]{File.class}, boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        try {
            librariesLoaded = false;
            // The directory's dex is installed into the app class loader first. Any Throwable from
            // here or from loadLibrary, including UnsatisfiedLinkError, lands in the catch, leaves
            // the flag false and returns false.
            DexInstaller.installDex(AppContext.getContext().getClassLoader(), libDir);
            for (String name : libNames) {
                // Two patterns are stripped from each file name because loadLibrary takes a bare
                // library name, not a file name. replaceAll treats each pattern as a regular
                // expression.
                String newName = name.replaceAll(StringDecoder.decode(new byte[]{}, ""), "");
                newName = newName.replaceAll(StringDecoder.decode(new byte[]{}, ""), "");
                System.loadLibrary(newName);
            }

            librariesLoaded = true;

            Logger.error(TAG, StringDecoder.decode(new byte[]{}, ""));
            return true;
        } catch (Throwable e) {
            librariesLoaded = false;
            Logger.error(TAG, StringDecoder.decode(new byte[]{}, ""), e);
            return false;
        }
    }

    private boolean hasAllLibFiles(File libDir) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{libDir}, this, changeQuickRedirect, false, 2008,
                new Class[]{File.class}, boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        boolean has = true;
        for (String libName : libNames) {
            File lib = new File(libDir, libName);
            // A missing entry, or a directory with that name, fails the check, and the first
            // failure ends the loop.
            if (!lib.exists() || !lib.isFile()) {
                has = false;
                break;
            }
        }
        return has;
    }

    private int checkLibrary(String libName) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{libName}, this, changeQuickRedirect, false, 2010,
                new Class[]{String.class}, int.class);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // A new cache service is created for every name. prepareFile's code is returned as is, and
        // 0 means ready.
        MsaDiskLruCacheProxyService cacheProxyService = new MsaDiskLruCacheProxyService(AppContext.getContext());
        int rc = cacheProxyService.prepareFile(libName);

        if (rc == 0) {
            Logger.info(TAG, StringDecoder.decode(new byte[]{}, "") + libName + StringDecoder.decode(new byte[]{}, ""));
        } else {
            Logger.info(TAG, StringDecoder.decode(new byte[]{}, "") + libName + StringDecoder.decode(new byte[]{}, "") + rc);
        }

        return rc;
    }

    public boolean isLibraryName(String name) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{name}, this, changeQuickRedirect, false, 2012,
                new Class[]{String.class}, boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // The match is exact and case-sensitive. TextUtils.equals treats two nulls as equal, so a
        // null name matches only a null entry.
        boolean valid = false;
        for (String libName : libNames) {
            if (TextUtils.equals(name, libName)) {
                valid = true;
                break;
            }
        }
        return valid;
    }

    private String getLibDir(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 2011,
                new Class[]{Context.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // The directory is created on first use. The mkdirs result is not checked, and the path is
        // returned either way.
        File file = new File(context.getFilesDir(), libDirName);
        if (!file.exists()) {
            file.mkdirs();
        }
        return file.getAbsolutePath();
    }

    /**
     * Static entry used by the preload task. It only runs verifyLibraries and loads nothing;
     * loading happens in isVideoPlayerReady.
     */
    public static boolean loadIfValid(LibraryLoader loader, File outputDir) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{loader, outputDir}, null, changeQuickRedirect, true, 2013,
                new Class[]{LibraryLoader.class, File.class}, boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return loader.verifyLibraries(outputDir);
    }
}
