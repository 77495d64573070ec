/*
 * Runs a queue of popups for ads and decides when each one may appear on screen. schedulePopup
 * buffers popup entries and posts a debounced message on the main looper. That message hands the
 * entries to PopupQueue through processQueue's worker-thread loop. The loop drops expired or
 * unopenable entries, waits out the show interval and for a focused activity, then posts
 * showPopupWithStyle to the main thread. The dialog listener stores timestamps and clears the
 * paused flag, and a click starts a remote install with a fallback installer. The flags paused,
 * running and popupShowing are shared between the main thread and the worker loop.
 */
package com.miui.zeus.mimo.sdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.miui.zeus.mimo.sdk.action.RemoteInstallProxy;
import com.miui.zeus.mimo.sdk.activate.ActivatePopupInfo;
import com.miui.zeus.mimo.sdk.activate.ActivatePopupStyleType;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.miui.zeus.mimo.sdk.server.http.URLParser;
import com.miui.zeus.mimo.sdk.utils.android.AndroidUtils;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.robust.PatchProxyResult;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import mimo_1011.text.codec.StringDecoder;

public final class ActivatePopupManager {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String TAG = StringDecoder.decode(new byte[]{}, "");
    /**
     * Ad infos keyed by package name; addAdInfo fills it and removeAdInfo drains it, and no other
     * method here reads it.
     */
    private final Map<String, BaseAdInfo> adInfoByPackage = new HashMap<>();
    /**
     * Popup entries waiting for the next dispatch, keyed by ActivatePopupInfo id, so a second
     * entry with the same id replaces the first before it is dispatched.
     */
    private final Map<Long, ActivatePopupInfo> activatePopupInfos = new HashMap<>();
    /**
     * Bound to the main looper, so both the debounced MSG_POPUP dispatch and the posted dialog
     * display run on the UI thread.
     */
    private final PopupHandler handler = new PopupHandler(Looper.getMainLooper(), this);

    private static final int MSG_POPUP = 1001;
    /**
     * Used both as the debounce delay in schedulePopup and as the sleep step of every polling wait
     * in processQueue.
     */
    private static final long POLL_INTERVAL_MS = 300L;


    /**
     * Set to true just before a dialog is posted and cleared in onDismiss; while true, the worker
     * loop only sleeps, so at most one popup is in flight.
     */
    private boolean paused;
    /**
     * Guards against a second worker loop: a processQueue call that finds it true runs only its
     * callback and returns.
     */
    private boolean running;
    /**
     * Set by dispatchPendingPopups when new entries were queued; the worker loop reads it to
     * abandon its current wait and restart from the queue head.
     */
    private boolean popupShowing;
    private RemoteInstallProxy remoteInstallProxy = new RemoteInstallProxy(AppContext.getContext());
    /**
     * The dialog now on screen, or null; dismissCurrentPopup and onDismiss reset it.
     */
    private PopupDialog currentDialog;

    /**
     * Hooks around processQueue: onPrepare runs on the worker thread before the running check, and
     * onFinish runs either after the loop drains or at once when another loop is already running.
     */
    public interface PopupCallback {
        void onPrepare();

        void onFinish();
    }

    /**
     * Moves buffered entries into PopupQueue from within a worker task, then either starts the
     * drain loop or leaves them for the loop already running.
     */
    private void dispatchPendingPopups() {
        // When PatchProxy.proxy reports isSupported, the method returns without running its own
        // body; every method here opens with this same guard.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 145, new Class[0], void.class).isSupported) {
            return;
        }
        processQueue(new PopupCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onPrepare() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 161, new Class[0], void.class).isSupported) {
                    return;
                }
                // Null values are skipped, so only real entries reach the queue; with an empty map
                // nothing is added and popupShowing becomes false.
                List<ActivatePopupInfo> pending = new ArrayList<>();
                for (Map.Entry<Long, ActivatePopupInfo> e : activatePopupInfos.entrySet()) {
                    ActivatePopupInfo info = e.getValue();
                    if (info == null) continue;
                    pending.add(info);
                }
                // Clearing after the copy means each buffered entry is handed to PopupQueue only
                // once.
                activatePopupInfos.clear();
                // A true value makes a running loop that is waiting for an activity drop its
                // current candidate and re-read the queue, which now holds the new entries.
                popupShowing = !pending.isEmpty();

                PopupQueue.savePopupList(pending, true);
            }

            @Override
            public void onFinish() {
            }
        });
    }

    /**
     * Drains whatever PopupQueue already holds, without adding new entries.
     */
    public void start() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 141, new Class[0], void.class).isSupported) {
            return;
        }
        processQueue(null);
    }

    private ActivatePopupManager() {
    }

    /**
     * Returns the single instance held by InstanceHolder; that instance is created when the holder
     * class is first initialized.
     */
    public static ActivatePopupManager getInstance() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 140, new Class[0],
                ActivatePopupManager.class);
        if (result.isSupported) {
            return (ActivatePopupManager) result.result;
        }
        return InstanceHolder.getManager();
    }

    /**
     * Dismisses and forgets the current dialog; with no dialog it does nothing.
     */
    private void dismissCurrentPopup() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 148, new Class[0], void.class).isSupported) {
            return;
        }
        if (currentDialog != null) {
            currentDialog.dismiss();
            currentDialog = null;
        }
    }

    /**
     * Holder idiom: the JVM initializes INSTANCE once, on the first getManager call, without
     * explicit locking.
     */
    public static class InstanceHolder {
        public static ChangeQuickRedirect changeQuickRedirect;

        private static final ActivatePopupManager INSTANCE = new ActivatePopupManager();

        private InstanceHolder() {
        }

        public static ActivatePopupManager getManager() {
            return INSTANCE;
        }

    }

    /**
     * A null info or an empty package name is ignored; a second info for the same package replaces
     * the first.
     */
    public void addAdInfo(BaseAdInfo info) {
        if (PatchProxy.proxy(new Object[]{info}, this, changeQuickRedirect, false, 142, new Class[]{BaseAdInfo.class},
                void.class).isSupported) {
            return;
        }
        if (info == null) {
            return;
        }
        String pkg = info.getPackageName();
        if (TextUtils.isEmpty(pkg)) {
            return;
        }
        this.adInfoByPackage.put(pkg, info);
    }

    /**
     * Returns the info stored under the package and removes it, or null when none is stored.
     */
    public BaseAdInfo removeAdInfo(String packageName) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{packageName}, this, changeQuickRedirect, false, 143,
                new Class[]{String.class}, BaseAdInfo.class);
        if (result.isSupported) {
            return (BaseAdInfo) result.result;
        }
        return this.adInfoByPackage.remove(packageName);
    }

    /**
     * Runs when the popup is clicked: it tries the remote install and, if that path is off or
     * fails, falls back to installFallback; events are reported before and after the attempt.
     */
    private void handlePopupInfo(@NonNull ActivatePopupInfo info) {
        if (PatchProxy.proxy(new Object[]{info}, this, changeQuickRedirect, false, 149,
                new Class[]{ActivatePopupInfo.class}, void.class).isSupported) {
            return;
        }
        try {
            String pkg = info.getPackageName();
            // Entries that do not ask for remote install go straight to the fallback installer,
            // and no events are reported for them.
            if (!info.isRemoteInstall()) {
                installFallback(info.getPackageName(), info.getUrl());
                return;
            }
            final String adId = info.getAdId();
            final URLParser.AdConfig config = info.getAdConfig();

            AdEventUtils.reportAdConfigEvent(
                    adId,
                    config,
                    StringDecoder.decode(new byte[]{}, ""),
                    null,
                    System.currentTimeMillis(),
                    null
            );

            // The returned flag picks which label the following report uses and whether the
            // fallback runs.
            boolean isInstalled = remoteInstallProxy.install(info.getExtraData(), info.getUrl(), pkg);
            final String adId1 = info.getAdId();
            final URLParser.AdConfig config1 = info.getAdConfig();

            AdEventUtils.reportAdConfigEvent(
                    adId1,
                    config1,
                    isInstalled ?
                            StringDecoder.decode(new byte[]{}, "") :
                            StringDecoder.decode(new byte[]{}, ""),
                    null,
                    System.currentTimeMillis(),
                    null
            );
            // A failed remote install still gets a second attempt through AppInstaller, using the
            // same package and URL.
            if (!isInstalled) {
                installFallback(info.getPackageName(), info.getUrl());
            }
        } catch (Throwable t) {
            // Any Throwable from reporting or installing is logged here, so a click never lets it
            // escape to the listener.
            Logger.error(
                    TAG,
                    StringDecoder.decode(new byte[]{}, ""),
                    t
            );
        }
    }


    /**
     * Main-thread handler that turns MSG_POPUP into a call to dispatchPendingPopups.
     */
    public static class PopupHandler extends Handler {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Held weakly, so messages still queued do not keep the manager reachable; a cleared
         * reference makes handleMessage do nothing.
         */
        private WeakReference<ActivatePopupManager> managerRef;

        public PopupHandler(@NonNull Looper looper, ActivatePopupManager manager) {
            super(looper);
            managerRef = new WeakReference<>(manager);
        }

        @Override
        public void handleMessage(Message msg) {
            if (PatchProxy.proxy(new Object[]{msg}, this, changeQuickRedirect, false, 170,
                    new Class[]{Message.class}, void.class).isSupported) {
                return;
            }
            if (managerRef == null) return;
            ActivatePopupManager manager = managerRef.get();
            if (manager == null) return;

            // Other message codes are ignored.
            switch (msg.what) {
                case MSG_POPUP:
                    manager.dispatchPendingPopups();
                    break;
                default:
                    break;
            }
        }
    }


    /**
     * Buffers one popup and debounces dispatch: each call cancels the pending MSG_POPUP and posts
     * a new one 300 ms later, so calls at 0, 100 and 250 ms lead to one dispatch at about 550 ms.
     */
    public void schedulePopup(BaseAdInfo info, long ts) {
        if (PatchProxy.proxy(new Object[]{info, new Long(ts)}, this, changeQuickRedirect, false, 144,
                new Class[]{BaseAdInfo.class, long.class}, void.class).isSupported) {
            return;
        }
        // A null info, or one for which isPopupActivate is false, is dropped without touching the
        // handler.
        if (info == null || !info.isPopupActivate()) return;
        ActivatePopupInfo popupInfo = ActivatePopupInfo.from(info, ts);
        this.activatePopupInfos.put(popupInfo.getId(), popupInfo);
        handler.removeMessages(MSG_POPUP);
        handler.sendEmptyMessageDelayed(MSG_POPUP, POLL_INTERVAL_MS);
    }

    /**
     * Runs on ThreadPools.workerExecutor: it calls the callback's onPrepare, then, unless a loop
     * is already running, drains PopupQueue head-first until it is empty, and ends with onFinish.
     */
    public void processQueue(PopupCallback callback) {
        if (PatchProxy.proxy(new Object[]{callback}, this, changeQuickRedirect, false, 146,
                new Class[]{PopupCallback.class}, void.class).isSupported) {
            return;
        }
        ThreadPools.workerExecutor.execute(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 162, new Class[0], void.class).isSupported) {
                    return;
                }
                if (callback != null) {
                    callback.onPrepare();
                }
                // onPrepare has already queued its entries, so a loop that is already running will
                // pick them up; only onFinish is left to do here.
                if (running) {
                    if (callback != null) {
                        callback.onFinish();
                    }
                    return;
                }
                running = true;
                while (!PopupQueue.hasNoPopups()) {
                    // A dialog is on screen or posted; the loop polls every 300 ms until onDismiss
                    // clears the flag.
                    if (paused) {
                        try {
                            Thread.sleep(POLL_INTERVAL_MS);
                        } catch (Exception e) {
                            Logger.error(TAG, e.getMessage());
                        }
                        continue;
                    }
                    final ActivatePopupInfo info = PopupQueue.getFirstPopup();
                    // A null head is treated as a broken queue, and the whole queue is cleared,
                    // which ends the loop on the next check.
                    if (info == null) {
                        PopupQueue.clearPopups();
                        continue;
                    }

                    long now = System.currentTimeMillis();

                    // An entry that has expired or whose URL no app can open is removed and never
                    // shown.
                    if (!isShowableAt(info, now)) {
                        PopupQueue.removePopup(info);
                        continue;
                    }

                    // The gap is measured from the timestamp stored in PopupQueue, which onShow
                    // sets to show time plus repeat delay and onDismiss sets to dismiss time.
                    long needPlayTime = info.getShowInterval();
                    long playedTime = now - PopupQueue.getTimestamp();


                    // Example: showInterval 5000 and a stored timestamp 2000 ms ago give a 3000 ms
                    // sleep, unless the entry would no longer be showable 5000 ms from now, in
                    // which case it is removed at once.
                    if (playedTime < needPlayTime) {
                        if (!isShowableAt(info, now + needPlayTime)) {
                            PopupQueue.removePopup(info);
                            continue;
                        }
                        try {
                            Thread.sleep(needPlayTime - playedTime);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }

                    // Wait for a focused foreground activity, unless new popups arrive meanwhile.
                    while (!popupShowing) {
                        // Ready means a current activity that has window focus and, for show mode
                        // 0, is the activity named in the entry; otherwise the loop polls every
                        // 300 ms.
                        Activity activity = ActivityTracker2.getInstance().getCurrentActivity();
                        if (activity != null && activity.hasWindowFocus() && isReady(info)) {
                            break;
                        }
                        try {
                            Thread.sleep(POLL_INTERVAL_MS);
                        } catch (InterruptedException e) {
                            Logger.error(TAG, e.getMessage());
                        }
                    }

                    // New entries arrived while waiting; the flag is reset and the loop re-reads
                    // the head, so the candidate is not shown yet and stays queued.
                    if (popupShowing) {
                        popupShowing = false;
                        continue;
                    }

                    // Checked again with the current time, because the waits above can push an
                    // entry past its valid duration.
                    if (!isShowableAt(info, System.currentTimeMillis())) {
                        PopupQueue.removePopup(info);
                        continue;
                    }

                    // Set before posting, so the next iteration pauses instead of picking the same
                    // head again; the head stays queued until onShow removes it.
                    paused = true;
                    handler.post(new Runnable() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void run() {
                            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 163, new Class[0],
                                    void.class).isSupported) {
                                return;
                            }
                            showPopupWithStyle(
                                    info,
                                    ActivatePopupStyleType.typeOf(info.getStyle()),
                                    System.currentTimeMillis()
                            );
                        }
                    });
                }
                // Cleared only after the queue is empty, letting the next processQueue call start
                // a new loop.
                running = false;
                if (callback != null) {
                    callback.onFinish();
                }
            }
        });

    }

    /**
     * Called on the main thread: it reports a show attempt labelled by whether the named activity
     * is current, replaces any open dialog with one built for the style, and wires the listener
     * that records the outcome.
     */
    private void showPopupWithStyle(
            @NonNull ActivatePopupInfo info,
            @NonNull ActivatePopupStyleType styleType,
            long opTime
    ) {
        if (PatchProxy.proxy(new Object[]{info, styleType, new Long(opTime)}, this, changeQuickRedirect, false, 147,
                new Class[]{ActivatePopupInfo.class, ActivatePopupStyleType.class, long.class}, void.class).isSupported) {
            return;
        }
        final String adId = info.getAdId();
        final URLParser.AdConfig config = info.getAdConfig();

        AdEventUtils.reportAdConfigEvent(
                adId,
                config,
                StringDecoder.decode(new byte[]{}, ""),
                isCurrentActivity(info) ?
                        StringDecoder.decode(new byte[]{77, 22, 15, 86, 81, 83, 71, 109, 0}, "") :
                        StringDecoder.decode(new byte[]{66, 75, 13, 85, 86, 6, 71, 109, 3}, ""),
                opTime,
                ""
        );
        // Any earlier dialog is closed first, so currentDialog always refers to the one just
        // created.
        dismissCurrentPopup();
        currentDialog = styleType.create();
        currentDialog.show(
                info,
                new PopupDialog.PopupListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onClick(View view) {
                        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 165, new Class[]{View.class},
                                void.class).isSupported) {
                            return;
                        }
                        String adId = info.getAdId();
                        URLParser.AdConfig config = info.getAdConfig();
                        AdEventUtils.reportAdConfigEvent(
                                adId,
                                config,
                                StringDecoder.decode(new byte[]{}, ""),
                                StringDecoder.decode(new byte[]{}, ""),
                                opTime,
                                ""
                        );
                        // The dialog is closed before the install starts; onDismiss then releases
                        // the paused worker loop.
                        dismissCurrentPopup();
                        ActivatePopupManager.this.handlePopupInfo(info);
                    }

                    @Override
                    public void onClose(View view) {
                        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 164, new Class[]{View.class},
                                void.class).isSupported) {
                            return;
                        }
                        dismissCurrentPopup();
                    }

                    @Override
                    public void onShow() {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 166, new Class[0], void.class).isSupported) {
                            return;
                        }
                        // Reports the display with a label that depends on whether the style is
                        // POPUP_A.
                        String adId = info.getAdId();
                        URLParser.AdConfig config = info.getAdConfig();
                        AdEventUtils.reportAdConfigEvent(
                                adId,
                                config,
                                StringDecoder.decode(new byte[]{}, ""),
                                styleType == ActivatePopupStyleType.POPUP_A ?
                                        StringDecoder.decode(new byte[]{21, 95, 1, 19, 58, 87}, "") :
                                        StringDecoder.decode(new byte[]{23, 13, 85, 78, 104, 87}, ""),
                                opTime,
                                ""
                        );
                        // Queue changes run on the worker executor, not the main thread: the shown
                        // entry leaves the queue and the timestamp is pushed ahead by the repeat
                        // delay.
                        ThreadPools.workerExecutor.execute(new Runnable() {
                            public static ChangeQuickRedirect changeQuickRedirect;

                            @Override
                            public void run() {
                                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 168, new Class[0],
                                        void.class).isSupported) {
                                    return;
                                }
                                PopupQueue.removePopup(info);
                                PopupQueue.saveTimestamp(System.currentTimeMillis() + info.getRepeatDelay());
                            }
                        });
                    }

                    @Override
                    public void onDismiss() {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 167, new Class[0], void.class).isSupported) {
                            return;
                        }
                        // Unpausing lets the worker loop go on to the next entry, after the show
                        // interval measured from the timestamp written below.
                        paused = false;
                        currentDialog = null;

                        String adId = info.getAdId();
                        URLParser.AdConfig config = info.getAdConfig();
                        AdEventUtils.reportAdConfigEvent(
                                adId,
                                config,
                                StringDecoder.decode(new byte[]{}, ""),
                                StringDecoder.decode(new byte[]{}, ""),
                                opTime,
                                ""
                        );

                        // Stores dismiss time, so the next entry's show interval counts from when
                        // this dialog closed.
                        ThreadPools.workerExecutor.execute(new Runnable() {
                            public static ChangeQuickRedirect changeQuickRedirect;

                            @Override
                            public void run() {
                                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 169, new Class[0],
                                        void.class).isSupported) {
                                    return;
                                }
                                PopupQueue.saveTimestamp(System.currentTimeMillis());
                            }
                        });
                    }
                }
        );
    }

    /**
     * Logs the package and hands it with the URL to AppInstaller using the app context.
     */
    private void installFallback(String packageName, String url) {
        if (PatchProxy.proxy(new Object[]{packageName, url}, this, changeQuickRedirect, false, 150,
                new Class[]{String.class, String.class}, void.class).isSupported) {
            return;
        }
        Logger.debug(
                TAG,
                StringDecoder.decode(new byte[]{}, ""),
                packageName
        );
        AppInstaller.getInstance().install(
                AppContext.getContext(),
                packageName,
                url
        );
    }

    /**
     * Any non-zero show mode is always ready; show mode 0 needs the entry's named activity to be
     * the current one.
     */
    private boolean isReady(@NonNull ActivatePopupInfo info) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{info}, this, changeQuickRedirect, false, 151,
                new Class[]{ActivatePopupInfo.class}, boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return info.getShowMode() != 0 || isCurrentActivity(info);
    }

    /**
     * True once the entry has lived its valid duration: createTime 1000, validDuration 60000 and
     * opTime 61000 give 60000 >= 60000, so true.
     */
    private boolean isDelayElapsed(@NonNull ActivatePopupInfo info, long opTime) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{info, new Long(opTime)}, this, changeQuickRedirect, false,
                153, new Class[]{ActivatePopupInfo.class, long.class}, boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return (opTime - info.getCreateTime()) >= info.getValidDuration();
    }

    /**
     * Showable at opTime only if the valid duration has not run out by then and some app can open
     * the entry's URL.
     */
    private boolean isShowableAt(@NonNull ActivatePopupInfo info, long opTime) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{info, new Long(opTime)}, this, changeQuickRedirect, false,
                152, new Class[]{ActivatePopupInfo.class, long.class}, boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        if (isDelayElapsed(info, opTime)) return false;
        if (!AndroidUtils.canOpenUrl(AppContext.getContext(), info.getUrl())) return false;
        return true;
    }

    /**
     * Compares the entry's activity name with the fully qualified class name of the current
     * activity; no current activity means false.
     */
    private boolean isCurrentActivity(@NonNull ActivatePopupInfo info) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{info}, this, changeQuickRedirect, false, 154,
                new Class[]{ActivatePopupInfo.class}, boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        Activity currentActivity = ActivityTracker2.getInstance().getCurrentActivity();
        if (currentActivity == null) return false;
        return TextUtils.equals(
                info.getActivityName(),
                currentActivity.getClass().getName()
        );
    }
}
