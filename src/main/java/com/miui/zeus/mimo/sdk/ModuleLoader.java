/*
 * Creates and runs a fixed, ordered list of AppInitializer classes against the Application at
 * startup. The list is built lazily on first use and reused afterwards. initModules instantiates
 * each class with its no-argument constructor and calls init on it in list order.
 */
package com.miui.zeus.mimo.sdk;

import android.app.Application;

import androidx.annotation.NonNull;

import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.List;

import mimo_1011.strings.codec.StringDecoder;

public class ModuleLoader {
    private static final String TAG = StringDecoder.decode(new byte[]{}, "");
    public static ChangeQuickRedirect changeQuickRedirect;
    private static List<Class<? extends AppInitializer>> moduleClasses;

    private static List<Class<? extends AppInitializer>> getModuleClasses() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 2471, new Class[0], List.class);
        if (proxy.isSupported) {
            return (List) proxy.result;
        }
        // The list is built without locking, so callers should use it from one thread. The order
        // of the add calls is the init order, so an initializer that needs another to have run
        // must come after it.
        if (moduleClasses == null) {
            moduleClasses = new ArrayList();
            moduleClasses.add(CoreInitializer.class);
            moduleClasses.add(ContextInitializer.class);
            moduleClasses.add(ConfigInitializer.class);
            moduleClasses.add(LoggingInitializer.class);
            moduleClasses.add(StorageInitializer.class);
            moduleClasses.add(NetworkInitializer.class);
            moduleClasses.add(SdkInitializer.class);
            moduleClasses.add(ApplicationInitializer2.class);
            moduleClasses.add(AppInitializer2.class);
            moduleClasses.add(ApplicationInitializer.class);
        }
        return moduleClasses;
    }

    public static void initModules(@NonNull Application application) {
        if (PatchProxy.proxy(new Object[]{application}, null, changeQuickRedirect, true, 2472, new Class[]{Application.class}, Void.TYPE).isSupported) {
            return;
        }
        for (Class<? extends AppInitializer> cls : getModuleClasses()) {
            if (cls != null) {
                AppInitializer appInitializer = null;
                try {
                    // newInstance needs an accessible no-argument constructor. Any failure leaves
                    // appInitializer null, and that class is skipped silently.
                    appInitializer = cls.newInstance();
                } catch (Exception e) {
                }
                if (appInitializer != null) {
                    try {
                        // Exceptions from init are swallowed, so a failing module leaves no trace
                        // here and the modules after it still run.
                        appInitializer.init(application);
                    } catch (Exception e2) {
                    }
                }
            }
        }
    }
}
