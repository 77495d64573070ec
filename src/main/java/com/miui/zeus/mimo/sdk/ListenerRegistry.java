/*
 * Process-wide registry of state-change listeners held through weak references, so registering
 * does not keep a listener alive. The single instance lives in a holder class. notifyListeners
 * prunes cleared references and then calls onStateChanged on each live listener in registration
 * order. The list is a plain ArrayList with no locking.
 */
package com.miui.zeus.mimo.sdk;

import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.robust.PatchProxyResult;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public final class ListenerRegistry {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * A listener held only here can be collected; its cleared entry stays until notifyListeners
     * prunes it.
     */
    private final List<WeakReference<RegistryListener>> listeners;

    private void removeDeadReferences() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1902, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        ArrayList deadReferences = new ArrayList();
        // null entries are removed along with cleared references
        deadReferences.add(null);
        for (int i = 0; i < this.listeners.size(); i++) {
            WeakReference reference = (WeakReference) this.listeners.get(i);
            if (reference != null && ((RegistryListener) reference.get()) == null) {
                deadReferences.add(reference);
            }
        }
        // removeAll drops every element equal to an entry in deadReferences. WeakReference uses
        // identity equality, so cleared entries and nulls go in one pass and live entries are
        // untouched.
        this.listeners.removeAll(deadReferences);
    }

    public static ListenerRegistry getInstance() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 1901, new Class[0], ListenerRegistry.class);
        return proxy.isSupported ? (ListenerRegistry) proxy.result : InstanceHolder.getInstance();
    }

    /**
     * The JVM initializes the holder class once, on first use, so the registry is created lazily
     * and only once.
     */
    public static class InstanceHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        private static final ListenerRegistry instance = new ListenerRegistry();

        private InstanceHolder() {
        }

        public static ListenerRegistry getInstance() {
            return instance;
        }
    }

    private ListenerRegistry() {
        this.listeners = new ArrayList();
    }



    /**
     * Matches by identity and removes only the first match, so a listener registered twice stays
     * registered once. Unknown or already collected listeners are ignored.
     */
    public void unregister(RegistryListener listener) {
        if (PatchProxy.proxy(new Object[]{listener}, this, changeQuickRedirect, false, 1904, new Class[]{RegistryListener.class}, Void.TYPE).isSupported) {
            return;
        }
        for (int i = 0; i < this.listeners.size(); i++) {
            WeakReference reference = (WeakReference) this.listeners.get(i);
            if (reference != null) {
                RegistryListener registered = (RegistryListener) reference.get();
                if (registered != null && registered == listener) {
                    this.listeners.remove(reference);
                    return;
                }
            }
        }
    }

    /**
     * Duplicates are not checked: registering the same listener twice means it is notified twice.
     */
    public void register(RegistryListener listener) {
        if (!PatchProxy.proxy(new Object[]{listener}, this, changeQuickRedirect, false, 1903, new Class[]{RegistryListener.class}, Void.TYPE).isSupported) {
            this.listeners.add(new WeakReference(listener));
        }
    }

    public void notifyListeners(boolean state) {
        if (!PatchProxy.proxy(new Object[]{new Byte(state ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 1905, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            removeDeadReferences();
            for (int i = 0; i < this.listeners.size(); i++) {
                WeakReference reference = (WeakReference) this.listeners.get(i);
                if (reference != null) {
                    RegistryListener listener = (RegistryListener) reference.get();
                    if (listener != null) {
                        // A listener collected between pruning and the get() above is skipped by
                        // the null check.
                        listener.onStateChanged(state);
                    }
                }
            }
        }
    }
}
