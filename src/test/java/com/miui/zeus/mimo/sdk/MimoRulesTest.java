/*
 * Runs a set of unrelated SDK helpers under Robolectric, each test building its own inputs and
 * touching no other test's state. Shadows supply the video metadata and frames, a Parcel carries
 * the view config, a temp file stands for disk, and a loopback URL with nothing behind it makes a
 * download fail without any network. The service test is the only one with two threads: the fetch
 * blocks on a worker while the test thread drains the main looper, where the connection callbacks
 * run.
 */
package com.miui.zeus.mimo.sdk;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Binder;
import android.os.IInterface;
import android.os.Looper;
import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class MimoRulesTest {
    /**
     * Feeds the transformation's key bytes into a fresh SHA-256 digest and returns the 32-byte
     * hash, so two transformations can be compared by key alone, with no cache involved.
     */
    private static byte[] cacheKey(BlurTransformation transformation) throws Exception {
        MessageDigest digest = MessageDigest.getInstance("SHA-256");
        transformation.updateDiskCacheKey(digest);
        return digest.digest();
    }

    // Transformations that differ only in tint or blur keep apart in Glide's disk cache.
    @Test
    public void blurDiskCacheKeyFollowsEveryOption() throws Exception {
        // The baseline key; building it a second time must give the same bytes, and each later
        // build flips exactly one boolean against it.
        byte[] plain = cacheKey(new BlurTransformation(25, true, false));
        assertArrayEquals(plain, cacheKey(new BlurTransformation(25, true, false)));
        assertFalse(MessageDigest.isEqual(plain, cacheKey(new BlurTransformation(25, true, true))));
        assertFalse(MessageDigest.isEqual(plain, cacheKey(new BlurTransformation(25, false, false))));
    }

    // The at-time frame is the one in the middle of the video.
    @Test
    public void frameAtTimeIsTakenFromTheMiddle() {
        Bitmap middle = Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888);
        // The duration is in milliseconds (10000 is 10 s). The frame is registered at 5_000_000,
        // because getFrameAtTime counts in microseconds: 5 s is half of 10 s.
        ShadowMediaMetadataRetriever.addMetadata("/ad.mp4", MediaMetadataRetriever.METADATA_KEY_DURATION, "10000");
        ShadowMediaMetadataRetriever.addFrame("/ad.mp4", 5_000_000L, middle);
        MediaFrameExtractor.ExtractResult<Bitmap> result = MediaFrameExtractor.create()
                .setDataSource("/ad.mp4")
                .setSourceType(MediaFrameExtractor.SOURCE_FILE)
                .extractFrame(MediaFrameExtractor.FRAME_AT_TIME);
        assertTrue(result.isSuccess());
    }

    @Test
    public void viewConfigKeepsModeTypeAndFocusThroughAParcel() {
        ParcelableViewConfig config = new ParcelableViewConfig();
        config.mode = 2;
        config.type = 3;
        config.focusable = true;
        config.visible = true;
        Parcel parcel = Parcel.obtain();
        config.writeToParcel(parcel, 0);
        // Rewinds to the start after writing; without it createFromParcel would begin reading at
        // the end of the data.
        parcel.setDataPosition(0);
        ParcelableViewConfig back = ParcelableViewConfig.CREATOR.createFromParcel(parcel);
        // Safe to recycle here, because the fields have already been read into back.
        parcel.recycle();
        assertEquals(2, back.mode);
        assertEquals(3, back.type);
        assertTrue(back.focusable);
        assertTrue(back.visible);
    }

    /**
     * twice is private, so the call can only succeed if ReflectUtils reaches non-public declared
     * methods. Its parameter is the primitive int, which is why the test names int.class and not
     * Integer.class.
     */
    static class Hidden {
        private int twice(int value) {
            return value * 2;
        }
    }

    @Test
    public void aPrivateDeclaredMethodIsInvoked() throws Exception {
        assertEquals(8, ReflectUtils.invokeDeclaredMethod(new Hidden(), "twice", new Class<?>[]{int.class}, 4));
    }

    // Text longer than the read buffer keeps every character, also those split between reads.
    @Test
    public void aFileIsReadWhole() throws Exception {
        File file = File.createTempFile("text", ".txt");
        // The 600 NUL chars become 600 copies of the two-character string, 1200 chars of 3 UTF-8
        // bytes each. With the one-byte x in front that is 3601 bytes, so a read boundary can fall
        // inside a character.
        String text = "x" + new String(new char[600]).replace("\0", "广告");
        Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
        assertEquals(text, FileChecker.readFileToString(file));
    }

    // A download that failed leaves its URL free, so the next request for it runs again.
    @Test
    public void aFailedDownloadCanBeRequestedAgain() throws Exception {
        // The callback may run off the test thread; a blocking queue hands the key over safely,
        // and poll with a timeout waits for it.
        final BlockingQueue<String> failed = new LinkedBlockingQueue<>();
        FileDownloader downloader = new FileDownloader();
        downloader.setListener(new DownloadCallback() {
            @Override
            public void onSuccess(String key, AdRequestConfig requestConfig, long requestBegin) {
            }

            @Override
            public void onFailure(String key, AdRequestConfig requestConfig, long requestBegin, DiagnosisResult2 result) {
                failed.add(key);
            }
        });
        // Port 1 on loopback normally has nothing listening, so the connection is refused at once
        // and the failure path runs quickly.
        String url = "http://127.0.0.1:1/ad.mp4";
        String path = new File(RuntimeEnvironment.getApplication().getCacheDir(), "ad.mp4").getPath();
        downloader.handleEvent(url, path, AdRequestConfig.fromAdInfo(null));
        assertEquals(url, failed.poll(10, TimeUnit.SECONDS));
        // Same URL and path again. Had the first attempt left the URL marked as busy, no second
        // callback would come and this poll would return null after 10 s.
        downloader.handleEvent(url, path, AdRequestConfig.fromAdInfo(null));
        assertEquals(url, failed.poll(10, TimeUnit.SECONDS));
    }

    // A bound service whose interface can't be had ends the caller's wait with no result, and is
    // unbound.
    @Test
    public void aServiceWithoutItsInterfaceEndsTheFetchAndIsUnbound() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ComponentName name = new ComponentName(app, "ids.Service");
        // Binding to this component now hands onServiceConnected a bare Binder, which carries no
        // interface descriptor.
        shadowOf(app).setComponentNameAndServiceForBindService(name, new Binder());
        final ServiceConnectionFuture<String, IInterface> future =
                new ServiceConnectionFuture<String, IInterface>(app, IInterface.class) {
                    @Override
                    public String buildResult(IInterface serviceInterface) {
                        return "built";
                    }
                };
        // fetch blocks until the connection settles, so it runs on its own thread while the test
        // thread drives the main looper.
        ExecutorService caller = Executors.newSingleThreadExecutor();
        Future<String> fetched = caller.submit(() -> future.fetch(new Intent().setComponent(name)));
        long end = System.currentTimeMillis() + 5000;
        // Service callbacks only run when the main looper is idled. The loop idles it every 20 ms
        // for at most 5 s, so fetch can return instead of hanging the test.
        while (!fetched.isDone() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(fetched.isDone());
        assertNull(fetched.get());
        // One more idle lets main-thread work queued after fetch returned, such as the unbind,
        // finish before the check.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shadowOf(app).getUnboundServiceConnections().contains(future));
        // Stops the worker thread even if fetch were still blocked.
        caller.shutdownNow();
    }
}
