/*
 * Keeps one download controller per ad, so repeated requests for the same ad reuse one download
 * instead of starting another. obtainTask looks up or creates the controller in the shared
 * taskMap. On creation it attaches a logging wrapper around the caller's callback, then starts the
 * download from the ad's action URL and package name unless one is already running. getTask only
 * reads the map, while removeTask deletes the downloaded file and the map entry later on a worker
 * thread. Most methods first ask PatchProxy and return its result instead of running their body
 * when it reports the call as supported.
 */
package com.miui.zeus.mimo.sdk;

import android.content.Context;

import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.robust.PatchProxyResult;

import java.util.HashMap;
import java.util.Map;

import mimo.support.strings.StringDecoder;

/**
 * Process-wide registry; the type parameter lets instances key tasks by a BaseAdInfo subtype, but
 * getInstance hands back the raw type.
 */
public class AdTaskManager<T extends BaseAdInfo> {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String TAG = StringDecoder.decode(new byte[]{}, "");
    /**
     * Created lazily in getInstance; volatile so that the double-checked lock there publishes a
     * fully constructed instance to other threads.
     */
    private static volatile AdTaskManager instance;

    /**
     * Keyed by the ad info object itself, so two distinct objects describing one ad share a task
     * only if BaseAdInfo's equals and hashCode treat them as equal.
     */
    private Map<T, DownloadController> taskMap = new HashMap<>();

    private AdTaskManager() {
    }

    public static AdTaskManager getInstance() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 2118, new Class[0], AdTaskManager.class);
        if (proxy.isSupported) {
            return (AdTaskManager) proxy.result;
        }
        // Double-checked locking: the outer check skips the lock once the instance exists, and the
        // inner check stops two threads that both saw null from each creating one.
        if (instance == null) {
            synchronized (AdTaskManager.class) {
                if (instance == null) {
                    instance = new AdTaskManager();
                }
            }
        }
        return instance;
    }

    /**
     * Returns the existing or newly created controller for the ad. The callback is attached only
     * when the controller is first created, so a different callback passed on a later call for the
     * same ad is not attached. A null callback on the first call leaves the controller with no
     * listener. Example: two calls with the same ad while the first download runs return the same
     * controller and start nothing new.
     */
    public DownloadController obtainTask(Context context, T baseAdInfo, AppInstallCallback callback) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context, baseAdInfo, callback}, this, changeQuickRedirect, false, 2119, new Class[]{Context.class, BaseAdInfo.class, AppInstallCallback.class}, DownloadController.class);
        if (proxy.isSupported) {
            return (DownloadController) proxy.result;
        }
        TaskListenerWrapper listenerWrapper = callback != null ? new TaskListenerWrapper(callback) : null;
        DownloadController downloadController = taskMap.get(baseAdInfo);
        if (downloadController == null) {
            downloadController = new DownloadController(context);
            if (listenerWrapper != null) {
                downloadController.setListener(listenerWrapper);
            }
            taskMap.put(baseAdInfo, downloadController);
        }
        // Only a controller whose downloading flag is clear gets startDownload; with the flag set,
        // the call just returns the running controller.
        if (!downloadController.downloading) {
            downloadController.startDownload(baseAdInfo.getActionUrl(), baseAdInfo.getPackageName());
        }
        return downloadController;
    }

    /**
     * Pure lookup that never creates or starts a download; returns null when no task was obtained
     * for this ad or after removeTask's worker has removed it.
     */
    public DownloadController getTask(T baseAdInfo) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{baseAdInfo}, this, changeQuickRedirect, false, 2121, new Class[]{BaseAdInfo.class}, DownloadController.class);
        if (proxy.isSupported) {
            return (DownloadController) proxy.result;
        }
        return taskMap.get(baseAdInfo);
    }

    /**
     * Returns at once, because the file deletion and map removal run later on the worker. getTask
     * called right after this may therefore still return the controller. A null ad is ignored.
     */
    public void removeTask(final T task) {
        if (PatchProxy.proxy(new Object[]{task}, this, changeQuickRedirect, false, 2120, new Class[]{BaseAdInfo.class}, Void.TYPE).isSupported || task == null) {
            return;
        }
        // Deletes the task's file and drops the task on a worker thread
        ThreadPools.workerExecutor.execute(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2122, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                // Looks the task up again on the worker thread; if nothing is mapped by then,
                // neither the file nor the map is touched.
                DownloadController downloadController = (DownloadController) AdTaskManager.this.taskMap.get(task);
                if (downloadController != null) {
                    FileChecker.deletePath(downloadController.filePath);
                    AdTaskManager.this.taskMap.remove(task);
                }
            }
        });
    }

    /**
     * Shared with TaskListenerWrapper so its log lines carry the same tag as the manager.
     */
    public static String getTag() {
        return TAG;
    }

    /**
     * Wraps the caller's AppInstallCallback: each download event is logged and then forwarded to
     * the delegate. Install events are only logged, and onPackageChanged does nothing, so none of
     * these reach the delegate.
     */
    public static class TaskListenerWrapper implements AppInstallCallback {
        /**
         * Set once in the constructor and used without a null check; obtainTask builds a wrapper
         * only for a non-null callback.
         */
        private AppInstallCallback delegate;
        public static ChangeQuickRedirect changeQuickRedirect;

        public TaskListenerWrapper(AppInstallCallback appInstallCallback) {
            this.delegate = appInstallCallback;
        }

        @Override
        public void onDownloadStart(DownloadController downloadController) {
            if (PatchProxy.proxy(new Object[]{downloadController}, this, changeQuickRedirect, false, 2123, new Class[]{DownloadController.class}, Void.TYPE).isSupported) {
                return;
            }
            Logger.debug(AdTaskManager.getTag(), StringDecoder.decode(new byte[]{}, ""));
            this.delegate.onDownloadStart(downloadController);
        }

        @Override
        public void onDownloadSuccess(DownloadController downloadController) {
            if (PatchProxy.proxy(new Object[]{downloadController}, this, changeQuickRedirect, false, 2124, new Class[]{DownloadController.class}, Void.TYPE).isSupported) {
                return;
            }
            Logger.debug(AdTaskManager.getTag(), StringDecoder.decode(new byte[]{}, ""));
            this.delegate.onDownloadSuccess(downloadController);
        }

        /**
         * The int is logged as an extra argument and then passed unchanged to the delegate.
         */
        @Override
        public void onDownloadUpdate(DownloadController downloadController, int i) {
            if (PatchProxy.proxy(new Object[]{downloadController, new Integer(i)}, this, changeQuickRedirect, false, 2125, new Class[]{DownloadController.class, Integer.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            Logger.debug(AdTaskManager.getTag(), StringDecoder.decode(new byte[]{}, ""), Integer.valueOf(i));
            this.delegate.onDownloadUpdate(downloadController, i);
        }

        @Override
        public void onDownloadFailed(DownloadController downloadController, String str) {
            if (PatchProxy.proxy(new Object[]{downloadController, str}, this, changeQuickRedirect, false, 2126, new Class[]{DownloadController.class, String.class}, Void.TYPE).isSupported) {
                return;
            }
            Logger.debug(AdTaskManager.getTag(), StringDecoder.decode(new byte[]{}, ""), str);
            this.delegate.onDownloadFailed(downloadController, str);
        }

        /**
         * Same pattern as onDownloadUpdate: the value is logged, then forwarded as is.
         */
        @Override
        public void onDownloadProgress(DownloadController downloadController, int i) {
            if (PatchProxy.proxy(new Object[]{downloadController, new Integer(i)}, this, changeQuickRedirect, false, 2127, new Class[]{DownloadController.class, Integer.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            Logger.debug(AdTaskManager.getTag(), StringDecoder.decode(new byte[]{}, ""), Integer.valueOf(i));
            this.delegate.onDownloadProgress(downloadController, i);
        }

        @Override
        public void onPackageChanged(String str) {
        }

        /**
         * Only logs the failure code appended to a message; the delegate never learns of install
         * failures through this wrapper.
         */
        @Override
        public void onInstallFailed(int i) {
            if (PatchProxy.proxy(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, 2128, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            Logger.error(AdTaskManager.getTag(), StringDecoder.decode(new byte[]{}, "") + i);
        }

        @Override
        public void onInstallStart() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2129, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            Logger.debug(AdTaskManager.getTag(), StringDecoder.decode(new byte[]{}, ""));
        }

        @Override
        public void onInstallSuccess() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2130, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            Logger.debug(AdTaskManager.getTag(), StringDecoder.decode(new byte[]{}, ""));
        }

        @Override
        public void onInstallCancel() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2131, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            Logger.debug(AdTaskManager.getTag(), StringDecoder.decode(new byte[]{}, ""));
        }
    }
}
