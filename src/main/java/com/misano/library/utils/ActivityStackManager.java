/*
 * Tracks the app's activities and whether any of them is started, as one process-wide instance fed
 * by the application's lifecycle callbacks once init has run. onActivityCreated adds each activity
 * by weak reference and onActivityDestroyed removes it, so the list never keeps a closed activity
 * alive, and lookups skip cleared and finishing entries. A count of started activities marks the
 * app as foreground while above zero. Its fall to zero records the time and notifies listeners of
 * the background, and its next rise reports how long the app was away.
 */
package com.misano.library.utils;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Process;
import android.os.SystemClock;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the app's live activities in creation order and tells listeners when the app goes to the
 * background (no activity started) and back to the foreground.
 */
public final class ActivityStackManager implements Application.ActivityLifecycleCallbacks {

    public interface OnAppStatusChangedListener {
        /** @param time milliseconds the app spent in the background */
        void onForeground(long time);

        void onBackground();
    }

    private static final ActivityStackManager INSTANCE = new ActivityStackManager();

    private final List<WeakReference<Activity>> activities = new ArrayList<>();
    private final List<OnAppStatusChangedListener> listeners = new ArrayList<>();
    private Application application;
    private int startedCount;
    /**
     * Stays -1 until the first stop to zero, so the first start after launch reports no foreground
     * return.
     */
    private long backgroundSince = -1;

    public static ActivityStackManager getInstance() {
        return INSTANCE;
    }

    /** Registers with the application once; later calls do nothing. */
    public synchronized void init(Application application) {
        if (this.application == null) {
            this.application = application;
            application.registerActivityLifecycleCallbacks(this);
        }
    }

    /** Adds an activity created before init, such as the launcher. */
    public synchronized void attach(Activity activity) {
        // Compares by identity, so attaching an activity already added by onActivityCreated leaves
        // one entry.
        if (indexOf(activity) < 0) {
            activities.add(new WeakReference<>(activity));
        }
    }

    public synchronized Activity getTopActivity() {
        // Walks from the newest entry back, so the most recently created live activity wins.
        for (int i = activities.size() - 1; i >= 0; i--) {
            Activity activity = activities.get(i).get();
            if (activity != null && !activity.isFinishing()) {
                return activity;
            }
        }
        return null;
    }

    /** The name later layers use for {@link #getTopActivity()}. */
    public Activity getLastActivity() {
        return getTopActivity();
    }

    public synchronized List<Activity> getActivities() {
        List<Activity> list = new ArrayList<>();
        for (WeakReference<Activity> ref : activities) {
            if (ref.get() != null) {
                list.add(ref.get());
            }
        }
        return list;
    }

    public boolean isForeground() {
        return startedCount > 0;
    }

    public synchronized void addOnAppStatusChangedListener(OnAppStatusChangedListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public synchronized void removeOnAppStatusChangedListener(OnAppStatusChangedListener listener) {
        listeners.remove(listener);
    }

    public void finishAllActivity() {
        // Loops over a snapshot from getActivities, so entries removed in onActivityDestroyed
        // can't disturb the loop.
        for (Activity activity : getActivities()) {
            activity.finish();
        }
    }

    public void exitApp() {
        finishAllActivity();
        Process.killProcess(Process.myPid());
    }

    private int indexOf(Activity activity) {
        for (int i = 0; i < activities.size(); i++) {
            if (activities.get(i).get() == activity) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Callbacks may add or remove listeners while a notification runs, since the loop walks this
     * copy and not the list.
     */
    private List<OnAppStatusChangedListener> listenerCopy() {
        synchronized (this) {
            return new ArrayList<>(listeners);
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        attach(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // Only the 0 to 1 step after a recorded background fires: with backgroundSince at 10000 ms
        // and a start at 25000 ms, listeners get 15000.
        if (startedCount++ == 0 && backgroundSince >= 0) {
            long time = SystemClock.elapsedRealtime() - backgroundSince;
            for (OnAppStatusChangedListener listener : listenerCopy()) {
                listener.onForeground(time);
            }
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // The guard keeps the count from going below zero when a stop arrives for an activity
        // started before init.
        if (startedCount > 0 && --startedCount == 0) {
            backgroundSince = SystemClock.elapsedRealtime();
            for (OnAppStatusChangedListener listener : listenerCopy()) {
                listener.onBackground();
            }
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public synchronized void onActivityDestroyed(Activity activity) {
        int index = indexOf(activity);
        if (index >= 0) {
            activities.remove(index);
        }
    }
}
