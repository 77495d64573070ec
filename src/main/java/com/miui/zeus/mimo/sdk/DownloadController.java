/*
 * Downloads a file through the system DownloadManager and reports its state to one
 * AppInstallCallback. startDownload first reuses a file already saved under a name built from a
 * digest of the URL. Otherwise it enqueues a request and registers a DownloadObserver on a content
 * URI, and each change there makes the observer query the download's row and turn its status into
 * listener calls. The controller's downloadId, downloading flag, status and filePath are shared
 * with the observer and updated on the main-thread handler. Call setListener before startDownload,
 * because callbacks made while no listener is set are dropped.
 */
package com.miui.zeus.mimo.sdk;

import android.annotation.SuppressLint;
import android.app.DownloadManager;
import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.miui.zeus.mimo.sdk.utils.android.AndroidUtils;

import mimo_1011.util.text.StringDecoder;

/**
 * 通过系统 DownloadManager 下载文件，并把下载状态与进度回调给监听者
 */
@SuppressLint({"Range"})
public class DownloadController implements ActionListener {
    public static final int MAX_TASKS = 8;
    private static final String TAG = StringDecoder.decode(new byte[]{}, "");
    public String filePath;
    private AppInstallCallback listener;
    // Id returned by enqueue; 0 means no download is in flight, and the observer resets it to 0 on
    // success or failure.
    private long downloadId;
    private Context context;
    private DownloadManager downloadManager;
    // A main-looper handler is passed to each observer, so onChange, and with it every listener
    // callback from the observer, runs on the main thread.
    private Handler handler;
    // Becomes true at the first RUNNING status, so only that first RUNNING change calls
    // onDownloadStart and later ones report progress.
    public boolean downloading;
    // Last status read from the DownloadManager row; it starts at STATUS_PENDING.
    public int status = DownloadManager.STATUS_PENDING;

    public DownloadController(Context context) {
        // Keeps the application context, so the controller does not hold on to a caller's Activity
        // while a download runs.
        this.context = context.getApplicationContext();
        downloadManager = (DownloadManager) this.context
                .getSystemService(StringDecoder.decode(new byte[]{}, ""));
        downloading = false;
        handler = new Handler(Looper.getMainLooper());
    }

    // Reached on the first RUNNING status; it tells the listener the download has begun through
    // onDownloadStart.
    private void notifyFinished() {
        if (listener != null) {
            listener.onDownloadStart(this);
        }
    }

    @Override
    public void onShown() {
    }

    @Override
    public void onDismissed() {
    }

    // Logs the failure and reports it through onDownloadUpdate with -100, the same value
    // startDownload sends when it cannot start.
    private void notifyFailed() {
        Logger.error(TAG, StringDecoder.decode(new byte[]{}, ""));
        if (listener != null) {
            listener.onDownloadUpdate(this, -100);
        }
    }

    @Override
    public void onClicked() {
        // Cancels the current download by removing it from DownloadManager; with id 0 there is
        // nothing in flight and nothing is done.
        if (downloadId != 0) {
            downloadManager.remove(downloadId);
        }
    }

    public void openDownloadedFile() {
        // Opens the file only when one exists at filePath, which notifySaved sets; otherwise
        // nothing happens.
        if (FileChecker.pathExists(filePath)) {
            AndroidUtils.openFile(context, filePath);
        }
    }

    // prog is a percentage, current bytes times 100 divided by total bytes.
    private void notifyProgress(int prog) {
        if (listener != null) {
            listener.onDownloadProgress(this, prog);
        }
    }

    private void notifySaved(String fileName) {
        // The path is recorded before the callback, so onDownloadSuccess can read filePath from
        // the controller.
        filePath = fileName;
        if (listener != null) {
            listener.onDownloadSuccess(this);
        }
    }

    public void setListener(AppInstallCallback listener) {
        this.listener = listener;
    }

    /**
     * 下载文件
     *
     * @param uri 下载地址
     */
    public void startDownload(String uri, String title) {
        // Fails at once with -100 when no external directory is available or the URL is empty, and
        // nothing is enqueued.
        if (FileDirs.getExternalDirectory(context) == null || TextUtils.isEmpty(uri)) {
            if (listener != null) {
                listener.onDownloadUpdate(this, -100);
            }
            return;
        }
        // A file already on disk for this URL is reported as a success right away and the download
        // is skipped.
        if (hasExistingFile(uri)) {
            return;
        }
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(uri));
        // Without a title, the current time in milliseconds is used as text.
        request.setTitle(TextUtils.isEmpty(title) ? String.valueOf(System.currentTimeMillis()) : title);
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE);
        Context context = this.context;
        // Naming the file after a digest of the URL maps the same URL to the same file name, which
        // is what hasExistingFile relies on.
        String fileName = DigestUtils.digestHex(uri)
                + StringDecoder.decode(new byte[]{}, "");
        request.setDestinationInExternalFilesDir(context,
                StringDecoder.decode(new byte[]{}, ""), fileName);
        // enqueue starts the download and returns its id, which is kept so onClicked can cancel
        // it.
        downloadId = downloadManager.enqueue(request);
        // The observer gets its own copy of the id and the file name, so a later startDownload
        // does not change which download it watches.
        DownloadObserver downloadObserver = new DownloadObserver(downloadId, DigestUtils
                .digestHex(uri) + StringDecoder.decode(new byte[]{}, ""));
        // Passing true also reports changes to URIs below this one, so every change triggers
        // onChange; queryStatus then filters by its own id.
        context.getContentResolver()
                .registerContentObserver(Uri.parse(StringDecoder.decode(new byte[]{}, "")),
                        true, downloadObserver);
    }

    // Builds the digest-based file name that startDownload uses, under the external directory. If
    // that file exists, it calls notifySaved and returns true.
    private boolean hasExistingFile(String uri) {
        String fileName = DigestUtils.digestHex(uri)
                + StringDecoder.decode(new byte[]{}, "");
        String dir = FileDirs.getExternalDirectory(context);
        if (dir != null) {
            String filePath = dir + StringDecoder.decode(new byte[]{}, "") + fileName;
            if (FileChecker.pathExists(filePath)) {
                notifySaved(filePath);
                return true;
            }
        }
        return false;
    }

    // 监听下载状态
    public class DownloadObserver extends ContentObserver {
        private long downloadId;
        private String fileName;

        public DownloadObserver(long id, String fileName) {
            super(handler);
            downloadId = id;
            this.fileName = fileName;
        }

        /**
         * Reads bytes so far, total bytes and status for this observer's id and turns them into
         * listener calls. Any exception is logged and swallowed, and the cursor is closed in every
         * case.
         */
        private void queryStatus() {
            Cursor cursor = null;

            try {
                DownloadManager.Query query = new DownloadManager.Query();
                query.setFilterById(downloadId);
                cursor = downloadManager.query(query);

                // When no row is found, nothing is reported and the controller's status is left
                // unchanged.
                if (cursor != null && cursor.moveToFirst()) {
                    long current = cursor
                            .getLong(cursor.getColumnIndex(StringDecoder.decode(new byte[]{}, "")));
                    long total = cursor
                            .getLong(cursor.getColumnIndex(StringDecoder.decode(new byte[]{}, "")));
                    int status = cursor.getInt(cursor.getColumnIndex(StringDecoder.decode(new byte[]{}, "")));
                    Logger.debug(TAG, StringDecoder.decode(new byte[]{}, ""), status);
                    switch (status) {
                        case DownloadManager.STATUS_PAUSED:
                            // total can be unknown (zero or less) early on, and this check avoids
                            // dividing by zero. Multiplying in long avoids int overflow: current
                            // 512 of total 2048 gives 512*100/2048 = 25.
                            if (total > 0) {
                                notifyProgress((int) (current * 100 / total));
                            }
                            break;
                        case DownloadManager.STATUS_RUNNING:
                            Logger.debug(TAG, StringDecoder.decode(new byte[]{}, ""));
                            // The first RUNNING change only announces the start; progress is
                            // reported from the next change on.
                            if (!downloading) {
                                downloading = true;
                                notifyFinished();
                            } else {
                                Logger.debug(TAG, StringDecoder.decode(new byte[]{}, ""), current, StringDecoder.decode(new byte[]{}, ""), total);
                                if (total > 0) {
                                    notifyProgress((int) (current * 100 / total));
                                }
                            }
                            break;
                        case DownloadManager.STATUS_SUCCESSFUL:
                            downloading = false;
                            // Resetting the id means a later onClicked does nothing for this
                            // finished download.
                            downloadId = 0;
                            Logger.info(TAG, StringDecoder.decode(new byte[]{}, ""));
                            String dir = FileDirs.getExternalDirectory(context);
                            // With no external directory, no success is reported, but the observer
                            // still unregisters below.
                            if (dir != null) {
                                filePath = dir + StringDecoder.decode(new byte[]{}, "") + fileName;
                                notifySaved(filePath);
                            }
                            context.getContentResolver().unregisterContentObserver(this);
                            break;
                        case DownloadManager.STATUS_FAILED:
                            downloading = false;
                            downloadId = 0;
                            notifyFailed();
                            context.getContentResolver().unregisterContentObserver(this);
                            break;
                    }

                    // Stored for every status, including ones the switch does not handle, such as
                    // PENDING.
                    DownloadController.this.status = status;
                }
            } catch (Exception e) {
                Logger.warn(TAG, StringDecoder.decode(new byte[]{}, ""), e);
            } finally {
                try {
                    if (cursor != null) {
                        cursor.close();
                    }
                } catch (Exception e) {
                    Logger.warn(TAG, StringDecoder.decode(new byte[]{}, ""), e);
                }
            }

        }

        @Override
        public void onChange(boolean selfChange, Uri uri) {
            super.onChange(selfChange, uri);
            // Every change under the observed URI triggers a fresh query of this download's row.
            queryStatus();
        }
    }
}
