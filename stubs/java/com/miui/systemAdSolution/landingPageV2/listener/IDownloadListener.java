/*
 * Stand-in for the system ad service's AIDL interface IDownloadListener (the service behind it is not on this device):
 * the interface, with the members the vendored code calls, and its Stub, whose asInterface
 * answers a local implementation or null.
 */
package com.miui.systemAdSolution.landingPageV2.listener;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface IDownloadListener extends IInterface {

    abstract class Stub extends Binder implements IDownloadListener {
        private static final String DESCRIPTOR = "com.miui.systemAdSolution.landingPageV2.listener.IDownloadListener";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IDownloadListener asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            // A remote binder gives null in this stub; AIDL-generated code would wrap it in a
            // Proxy instead.
            return local instanceof IDownloadListener ? (IDownloadListener) local : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
