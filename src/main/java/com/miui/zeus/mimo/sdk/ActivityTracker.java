/*
 * Keeps a process-wide record of live activities and a foreground/background flag, driven by the
 * activity lifecycle callbacks that register installs on an Application. Created, started and
 * resumed activities are each handed to ActivityTracker2. Created ones are also appended to a
 * weak-reference list via addActivity, and destroyed ones are pruned via removeDestroyed. The
 * stopped flag flips to true when the activity that ActivityTracker2 reports as current is
 * stopped, and back to false on the next resume; each flip is announced once to ListenerRegistry.
 * Nothing is tracked until register has been called, and most methods first offer their call to
 * PatchProxy and skip their own body when it reports the call as supported.
 */
package com.miui.zeus.mimo.sdk;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.robust.PatchProxyResult;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public final class ActivityTracker {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Weak references keep the list from holding a finished activity alive; entries whose referent
     * is gone are filtered out on read and pruned on the next addActivity or destroy event.
     */
    private final List<WeakReference<Activity>> activities = new ArrayList<>();
    /**
     * True from a stop of the current activity until the next resume; the callbacks read it so
     * that each change reaches the listeners only once.
     */
    private boolean stopped;

    private ActivityTracker() {
    }

    public boolean isStopped() {
        return this.stopped;
    }

    /**
     * Returns the proxy's result when it claims the call, otherwise the holder's single instance.
     */
    public static ActivityTracker getInstance() {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect2, true, 1890, new Class[0], ActivityTracker.class);
        return proxyResult.isSupported ? (ActivityTracker) proxyResult.result : SingletonHolder.getInstance();
    }

    public void register(@NonNull Application application) {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (!PatchProxy.proxy(new Object[]{application}, this, changeQuickRedirect2, false, 1891, new Class[]{Application.class}, Void.TYPE).isSupported) {
            // The callback object is anonymous and never unregistered, so calling register twice
            // installs two objects and every lifecycle event would then be handled twice.
            application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override // android.app.Application.ActivityLifecycleCallbacks
                public void onActivityCreated(Activity activity, Bundle bundle) {
                    if (!PatchProxy.proxy(new Object[]{activity, bundle}, this, changeQuickRedirect, false, 1895, new Class[]{Activity.class, Bundle.class}, Void.TYPE).isSupported) {
                        // Only creation also records the activity in the local list; started and
                        // resumed just forward it to ActivityTracker2.
                        ActivityTracker2.getInstance().trackActivity(activity);
                        ActivityTracker.this.addActivity(activity);
                    }
                }

                @Override // android.app.Application.ActivityLifecycleCallbacks
                public void onActivityStarted(Activity activity) {
                    if (!PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false, 1896, new Class[]{Activity.class}, Void.TYPE).isSupported) {
                        ActivityTracker2.getInstance().trackActivity(activity);
                    }
                }

                @Override // android.app.Application.ActivityLifecycleCallbacks
                public void onActivityResumed(Activity activity) {
                    if (!PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false, 1897, new Class[]{Activity.class}, Void.TYPE).isSupported) {
                        ActivityTracker2.getInstance().trackActivity(activity);
                        // Checking the flag first means listeners hear false only on the first
                        // resume after a stop, not on every resume.
                        if (ActivityTracker.this.stopped) {
                            ActivityTracker.this.stopped = false;
                            ListenerRegistry.getInstance().notifyListeners(false);
                        }
                    }
                }

                // Pausing does not count as leaving; only onActivityStopped can set the flag.
                @Override // android.app.Application.ActivityLifecycleCallbacks
                public void onActivityPaused(Activity activity) {
                }

                @Override // android.app.Application.ActivityLifecycleCallbacks
                public void onActivityStopped(Activity activity) {
                    // Only a stop of the activity that ActivityTracker2 reports as current counts,
                    // so stopping any other activity leaves the flag and listeners alone; the flag
                    // check keeps a repeated stop from sending true twice.
                    if (!PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false, 1898, new Class[]{Activity.class}, Void.TYPE).isSupported && activity == ActivityTracker2.getInstance().getCurrentActivity() && !ActivityTracker.this.stopped) {
                        ActivityTracker.this.stopped = true;
                        ListenerRegistry.getInstance().notifyListeners(true);
                    }
                }

                @Override // android.app.Application.ActivityLifecycleCallbacks
                public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
                }

                @Override // android.app.Application.ActivityLifecycleCallbacks
                public void onActivityDestroyed(Activity activity) {
                    if (!PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false, 1899, new Class[]{Activity.class}, Void.TYPE).isSupported) {
                        // Drops this activity's entry along with any other destroyed or null
                        // entries.
                        ActivityTracker.this.removeDestroyed(activity);
                    }
                }
            });
        }
    }

    public void addActivity(Activity activity) {
        if (!PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false, 1892, new Class[]{Activity.class}, Void.TYPE).isSupported) {
            // Pruning first also removes an existing entry for the same activity, so adding it
            // again moves it to the end instead of duplicating it.
            removeDestroyed(activity);
            this.activities.add(new WeakReference(activity));
        }
    }

    public void removeDestroyed(Activity activity) {
        if (!PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false, 1893, new Class[]{Activity.class}, Void.TYPE).isSupported) {
            List<WeakReference> weakReferenceArrayList = new ArrayList<>();
            // The null element makes removeAll also delete null entries from the list, because
            // removeAll tests each stored element for membership in this collection, null
            // included.
            weakReferenceArrayList.add(null);
            for (int i = 0; i < this.activities.size(); i++) {
                WeakReference weakReference = this.activities.get(i);
                if (weakReference != null) {
                    Activity activity2 = (Activity) weakReference.get();
                    // WeakReference does not override equals, so removeAll later deletes exactly
                    // these reference objects; a cleared reference yields null here and is removed
                    // only if ActivityUtils treats null as destroyed or the argument itself is
                    // null.
                    if (ActivityUtils.isActivityDestroyed(activity2) || activity2 == activity) {
                        weakReferenceArrayList.add(weakReference);
                    }
                }
            }
            this.activities.removeAll(weakReferenceArrayList);
        }
    }

    /**
     * Builds a fresh list, in insertion order, of activities still reachable and not destroyed; it
     * filters but does not prune the stored list, and callers may modify the returned list without
     * affecting it.
     */
    public List<Activity> getActivities() {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect2, false, 1894, new Class[0], List.class);
        if (proxyResult.isSupported) {
            return (List) proxyResult.result;
        }
        List<Activity> activityList = new ArrayList<>();
        for (int i = 0; i < this.activities.size(); i++) {
            WeakReference weakReference = this.activities.get(i);
            if (weakReference != null) {
                Activity activity = (Activity) weakReference.get();
                if (!(activity == null || ActivityUtils.isActivityDestroyed(activity))) {
                    activityList.add(activity);
                }
            }
        }
        return activityList;
    }

    /**
     * Holder idiom: INSTANCE is built when this class is first initialized, that is on the first
     * getInstance call, and JVM class initialization guarantees that happens once.
     */
    public static class SingletonHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        private static final ActivityTracker INSTANCE = new ActivityTracker();

        private SingletonHolder() {
        }

        public static ActivityTracker getInstance() {
            return INSTANCE;
        }
    }
}
