/*
 * One process-wide instance whose init forwards to ActivityStackManager.init, which ignores
 * repeats, and bridges its foreground event to the application's Listener; the background event is
 * left empty.
 */
package com.misano.library.utils;

import android.app.Application;

/**
 * Starts the library's activity tracking. An application that implements Listener is told on
 * each return to the foreground: first to sync its clock, then that the app is in front.
 */
public final class LibraryHelper {

    public interface Listener {
        void onTimeSync(long currentTimeMillis);

        void onAppForeground();
    }

    private static final LibraryHelper INSTANCE = new LibraryHelper();
    private boolean listening;

    public static LibraryHelper getInstance() {
        return INSTANCE;
    }

    public synchronized void init(Application application) {
        ActivityStackManager.getInstance().init(application);
        // The flag, not the manager's duplicate check, stops repeated init calls from adding
        // listeners: each call would create a new anonymous listener that contains() never
        // matches.
        if (application instanceof Listener && !listening) {
            listening = true;
            final Listener listener = (Listener) application;
            ActivityStackManager.getInstance().addOnAppStatusChangedListener(new ActivityStackManager.OnAppStatusChangedListener() {
                @Override
                public void onForeground(long time) {
                    listener.onTimeSync(System.currentTimeMillis());
                    listener.onAppForeground();
                }

                @Override
                public void onBackground() {
                }
            });
        }
    }
}
