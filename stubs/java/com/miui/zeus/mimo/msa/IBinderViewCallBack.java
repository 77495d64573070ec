/*
 * Stand-in for the system ad service's AIDL interface IBinderViewCallBack (the service behind it is not on this device):
 * the interface, with the members the vendored code calls, and its Stub, whose asInterface
 * answers a local implementation or null.
 */
package com.miui.zeus.mimo.msa;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface IBinderViewCallBack extends IInterface {

    abstract class Stub extends Binder implements IBinderViewCallBack {
        private static final String DESCRIPTOR = "com.miui.zeus.mimo.msa.IBinderViewCallBack";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IBinderViewCallBack asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            // A remote binder gives null in this stub; AIDL-generated code would wrap it in a
            // Proxy instead.
            return local instanceof IBinderViewCallBack ? (IBinderViewCallBack) local : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
