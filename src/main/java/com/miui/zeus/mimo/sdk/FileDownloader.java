/*
 * Downloads a URL to a local file on one background thread and reports the outcome through the
 * EventDispatcher notify methods. handleEvent skips URLs that are already pending, records the URL
 * in a concurrent set and queues a DownloadTask. The task builds the request, runs it with the
 * timeout from getTimeout(), and copies the response body to the path. It then reports success
 * only if the file exists, and otherwise reports a diagnosis result. On each exit path the URL
 * leaves the pending set, so the same URL can be requested again.
 */
package com.miui.zeus.mimo.sdk;

import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.miui.zeus.mimo.sdk.diagnosis.DiagnosisStep;
import com.miui.zeus.mimo.sdk.server.http.HttpRequest;

import java.io.Closeable;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import mimo.strings.codec.StringDecoder;

/**
 * Downloader of file.
 */
public class FileDownloader extends EventDispatcher {
    public static final String TAG = StringDecoder.decode(new byte[]{}, "");

    private static final int downloadTimeout = 3 * TimeUtils.minute;

    /**
     * A one-thread pool runs downloads one at a time, in the order they were queued.
     */
    private final ExecutorService executor = Executors.newFixedThreadPool(1);
    /**
     * Written by the caller thread and the worker thread; the copy-on-write set lets both touch it
     * without extra locking.
     */
    private final Set<String> pendingUrls = new CopyOnWriteArraySet<>();

    public static int getTimeout() {
        return downloadTimeout;
    }

    @Override
    public void handleEvent(String src, String eventType, @NonNull AdRequestConfig callback) {
        // The second argument is used as the destination file path, so a request with an empty
        // path is dropped, as is a URL already being downloaded.
        if (pendingUrls.contains(src) || TextUtils.isEmpty(eventType)) {
            return;
        }

        pendingUrls.add(src);
        executor.execute(new DownloadTask(src, eventType, callback));
    }

    public class DownloadTask implements Runnable {
        private String url;
        private String path;
        @NonNull
        private AdRequestConfig callback;
        private long startTime;

        public DownloadTask(String url, String path, @NonNull AdRequestConfig callback) {
            this.url = url;
            this.path = path;
            this.callback = callback;
            // The timestamp is taken when the task is queued, not when it runs, and the same value
            // goes to every notify call.
            this.startTime = System.currentTimeMillis();
        }

        @Override
        public void run() {
            HttpConnector connector = new HttpConnector();
            Result2<HttpRequest> request2 = HttpRequest.create(url, callback.getUpId(), true);
            // If the request cannot be built, the URL is released and the failure result from
            // create() is passed on unchanged.
            if (!request2.isSuccess()) {
                pendingUrls.remove(url);
                notifyEventWithExtras(url, callback, startTime, request2.getResponse());
                return;
            }
            Result2<DownloadResponse> response = connector.executeWithTimeout(request2.getData(), getTimeout());
            if (!response.isSuccess()) {
                pendingUrls.remove(url);
                notifyEventWithExtras(url, callback, startTime, response.getResponse());
                return;
            }
            InputStream inputStream;
            FileOutputStream fileOutputStream = null;
            try {
                inputStream = response.getData().getContent();

                // java.nio.file is only available from API 26, so older devices copy the stream by
                // hand. Both branches overwrite an existing file at the path.
                if (Build.VERSION.SDK_INT < 26) {
                    byte[] buffer = new byte[8192];
                    int byteRead;
                    fileOutputStream = new FileOutputStream(path);
                    while ((byteRead = inputStream.read(buffer, 0, 1024)) != -1) {
                        fileOutputStream.write(buffer, 0, byteRead);
                    }
                } else {
                    Files.copy(inputStream, Paths.get(path), StandardCopyOption.REPLACE_EXISTING);
                }

                IoUtils.closeQuietly(fileOutputStream);
                IoUtils.closeQuietly((Closeable) inputStream);
                if (!pendingUrls.isEmpty()) {
                    pendingUrls.remove(url);
                }

                // Success is judged only by the file existing at the path after the copy, not by
                // the number of bytes written.
                if (FileChecker.pathExists(path)) {
                    notifyEvent(url, callback, startTime);
                } else {
                    notifyEventWithExtras(url, callback, this.startTime,
                            new DiagnosisResult2(DiagnosisStep.KEY_EXCEPTION_WHEN_DOWNLOAD_TO_FILE, null,
                                    new Throwable(StringDecoder.decode(new byte[]{}, "") + path
                                            + StringDecoder.decode(new byte[]{}, ""))));
                }
            } catch (Exception e) {
                // Any exception while reading or writing is reported with the download-to-file
                // diagnosis key, and the URL is released so it can be retried.
                pendingUrls.remove(url);
                notifyEventWithExtras(url, callback, startTime,
                        new DiagnosisResult2(DiagnosisStep.KEY_EXCEPTION_WHEN_DOWNLOAD_TO_FILE,
                                StringDecoder.decode(new byte[]{}, ""), e));
            }
        }
    }
}
