/*
 * Process-wide registry that broadcasts a package-change string to listeners held through weak
 * references, so registering a listener does not keep it alive. addListener and notifyListeners
 * both purge references whose listener has been collected before they touch the list, which keeps
 * dead entries from piling up.
 */
package com.miui.zeus.mimo.sdk;

import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.robust.PatchProxyResult;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public final class ListenerRegistry2 {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final List<WeakReference<StateListener>> listeners = new ArrayList<>();

    private void purgeClearedListeners() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1258, new Class[0], void.class).isSupported) {
            return;
        }
        List<Reference<StateListener>> clearedListeners = new ArrayList<>();
        // Seeding the removal list with null makes removeAll also drop any null entries from the
        // listener list, along with the cleared references.
        clearedListeners.add(null);
        for (int i = 0; i < listeners.size(); i++) {
            Reference<StateListener> listenerRef = listeners.get(i);
            if (listenerRef != null && listenerRef.get() == null) {
                clearedListeners.add(listenerRef);
            }
        }
        listeners.removeAll(clearedListeners);
    }

    public static ListenerRegistry2 getInstance() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 1257, new Class[0],
                ListenerRegistry2.class);
        if (result.isSupported) {
            return (ListenerRegistry2) result.result;
        }
        return InstanceHolder.get();
    }

    private ListenerRegistry2() {}

    public void addListener(StateListener listener) {
        if (PatchProxy.proxy(new Object[]{listener}, this, changeQuickRedirect, false, 1259,
                new Class[]{StateListener.class}, void.class).isSupported) {
            return;
        }
        purgeClearedListeners();
        // Nothing is deduplicated; a listener added twice receives each notification twice.
        listeners.add(new WeakReference<StateListener>(listener));
    }

    public void notifyListeners(String result) {
        if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 1260, new Class[]{String.class},
                void.class).isSupported) {
            return;
        }
        purgeClearedListeners();
        // Delivers in registration order; the null check on get covers a listener collected after
        // the purge ran.
        for (int i = 0; i < listeners.size(); i++) {
            Reference<StateListener> listenerRef = listeners.get(i);
            if (listenerRef != null) {
                StateListener listener = listenerRef.get();
                if(listener != null) {
                    listener.onPackageChanged(result);
                }
            }
        }
    }

    /**
     * Holder idiom: INSTANCE is built when this class is first initialized, on the first get call,
     * and the JVM's class-initialization lock yields one instance even when first calls are
     * concurrent.
     */
    public static class InstanceHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        private static final ListenerRegistry2 INSTANCE = new ListenerRegistry2();

        private InstanceHolder() {}

        public static ListenerRegistry2 get() {
            return INSTANCE;
        }
    }
}
