/*
 * Stand-in for the ID check service's AIDL interface ICheckListener (the service behind it is not on this device):
 * the interface, with the members the vendored code calls, and its Stub, whose asInterface
 * answers a local implementation or null.
 */
package com.miui.zeus.auth.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface ICheckListener extends IInterface {
    void onFailure(String message, int code) throws RemoteException;

    abstract class Stub extends Binder implements ICheckListener {
        private static final String DESCRIPTOR = "com.miui.zeus.auth.aidl.ICheckListener";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static ICheckListener asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            // A remote binder gives null in this stub; AIDL-generated code would wrap it in a
            // Proxy instead.
            return local instanceof ICheckListener ? (ICheckListener) local : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
