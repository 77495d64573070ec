/*
 * Process-wide singleton that forwards download, pause, resume and cancel requests for a package
 * to the float-card manager obtained from MarketManager. It also keeps a per-package AdStatus map
 * that the two setters fill and that getState and removeState read or clear. The manager is
 * fetched once in the private constructor, and every forwarding call relies on it being set. Each
 * public method first offers its arguments to PatchProxy and returns the proxy's result instead of
 * running its body when the proxy reports the call as supported.
 */
package com.miui.zeus.mimo.sdk;

import com.market.sdk.FloatCardManager;
import com.market.sdk.MarketManager;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.robust.PatchProxyResult;

import java.util.HashMap;

public class FloatCardController {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Maps a package name to its last recorded status. Entries are created lazily by setProgress
     * or setErrorCode and stay until removeState, so a package that was never updated yields null
     * from getState.
     */
    private HashMap<String, AdStatus> cardStates = new HashMap<>();

    /**
     * Assigned by init; every forwarding method dereferences it without a null check.
     */
    private FloatCardManager cardManager;

    /**
     * volatile so that the double-checked lock in getInstance publishes a fully constructed
     * instance to other threads.
     */
    private static volatile FloatCardController instance;

    private FloatCardController() {
        init();
    }

    public static FloatCardController getInstance() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 2181, new Class[0],
                FloatCardController.class);
        if (result.isSupported) {
            return (FloatCardController) result.result;
        }
        // The unsynchronized null test keeps later calls free of the lock, and the second test
        // inside the lock stops two racing first callers from each building an instance.
        if (instance == null) {
            synchronized (FloatCardController.class) {
                if (instance == null) {
                    instance = new FloatCardController();
                }
            }
        }
        return instance;
    }

    /**
     * Runs once from the constructor; calling it again replaces the manager used by every later
     * request.
     */
    public void init() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2182, new Class[0], void.class).isSupported) {
            return;
        }
        cardManager = MarketManager.getManager().getFloatCardManager();
    }

    /**
     * Reads the current entry through getState. For an existing entry only the code changes, so a
     * type left by an earlier setErrorCode stays; a new entry starts with type 0.
     */
    public void setProgress(String packageName,  int progress) {
        if (PatchProxy.proxy(new Object[]{packageName, new Integer(progress)}, this, changeQuickRedirect, false, 2192,
                new Class[]{String.class, int.class}, void.class).isSupported) {
            return;
        }
        AdStatus cardState = getState(packageName);
        if (cardState == null) {
            cardState = new AdStatus(progress, 0);
        } else {
            cardState.setCode(progress);
        }
        // Needed for a new entry; for an existing one it rewrites the same mapping.
        cardStates.put(packageName, cardState);
    }

    /**
     * Sets the code to 3 and stores the given error code as the type, whether the entry is new or
     * updated in place. A later setProgress overwrites the code but keeps this error code as the
     * type.
     */
    public void setErrorCode(String packageName, int errorCode) {
        if (PatchProxy.proxy(new Object[]{packageName, new Integer(errorCode)}, this, changeQuickRedirect, false, 2193,
                new Class[]{String.class, int.class}, void.class).isSupported) {
            return;
        }
        AdStatus cardState = getState(packageName);
        if (cardState == null) {
            cardState = new AdStatus(3, errorCode);
        } else {
            cardState.setCode(3);
            cardState.setType(errorCode);
        }
        cardStates.put(packageName, cardState);
    }

    /**
     * The WithExtra variants call the manager's V2 entry points and pass the extra string along,
     * while the plain variants call the original ones; each returns the manager's boolean
     * unchanged.
     */
    public boolean resumeWithExtra(String packageName, String extra) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{packageName, extra}, this, changeQuickRedirect, false,
                2189, new Class[]{String.class, String.class}, boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return cardManager.resumeByFloatV2(packageName, extra);
    }

    public boolean resume(String packageName) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{packageName}, this, changeQuickRedirect, false, 2188,
                new Class[]{String.class}, boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return cardManager.resumeByFloat(packageName);
    }

    public boolean pauseWithExtra(String packageName, String extra) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{packageName, extra}, this, changeQuickRedirect, false,
                2187, new Class[]{String.class, String.class}, boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return cardManager.pauseByFloatV2(packageName, extra);
    }

    public boolean pause(String packageName) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{packageName}, this, changeQuickRedirect, false, 2186,
                new Class[]{String.class}, boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return cardManager.pauseByFloat(packageName);
    }

    public boolean cancel(String packageName) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{packageName}, this, changeQuickRedirect, false, 2190,
                new Class[]{String.class}, boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return cardManager.cancelByFloat(packageName);
    }

    public boolean download(String packageName) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{packageName}, this, changeQuickRedirect, false, 2183,
                new Class[]{String.class}, boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return cardManager.downloadByFloat(packageName);
    }

    public boolean downloadWithExtra(String packageName, String extra) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{packageName, extra}, this, changeQuickRedirect, false,
                2184, new Class[]{String.class, String.class}, boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return cardManager.downloadByFloatV2(packageName, extra);
    }

    /**
     * Answers from the manager's downloadOnly check alone; the local state map is not consulted.
     */
    public boolean isDownloadOnly(String packageName) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{packageName}, this, changeQuickRedirect, false, 2185,
                new Class[]{String.class}, boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return cardManager.downloadOnly(packageName);
    }

    /**
     * Reads only the local map, so a package that was never set or was already removed gives null.
     */
    public AdStatus getState(String packageName) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{packageName}, this, changeQuickRedirect, false, 2191,
                new Class[]{String.class}, AdStatus.class);
        if (result.isSupported) {
            return (AdStatus) result.result;
        }
        return cardStates.get(packageName);
    }

    /**
     * Removing an absent package does nothing, and a later set call starts a fresh entry.
     */
    public void removeState(String packageName) {
        if (PatchProxy.proxy(new Object[]{packageName}, this, changeQuickRedirect, false, 2194, new Class[]{String.class},
                void.class).isSupported) {
            return;
        }
        cardStates.remove(packageName);
    }
}
