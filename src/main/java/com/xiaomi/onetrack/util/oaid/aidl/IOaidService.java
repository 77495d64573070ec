/*
 * Declares a binder interface with one getOaid call, two client-side proxies and a local Stub.
 * IOaidServiceProxy transacts with code 3 and Proxy with code 1. Each proxy writes the interface
 * token, checks the reply for a remote exception, then reads a string, returning null on any
 * Throwable. Stub registers itself under its descriptor so that asInterface can return the
 * in-process object instead of a Proxy.
 */
package com.xiaomi.onetrack.util.oaid.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import mimo_1011.security.strings.StringDecoder;

public interface IOaidService extends IInterface {

    String getOaid();

    final class IOaidServiceProxy implements IOaidService {

        private IBinder remote;

        public IOaidServiceProxy(IBinder iBinder) {
            this.remote = iBinder;
        }

        @Override
        public IBinder asBinder() {
            return remote;
        }

        @Override
        public String getOaid() {
            Parcel reply = Parcel.obtain();
            Parcel data = Parcel.obtain();
            String res = null;
            try {
                data.writeInterfaceToken(StringDecoder.decode(new byte[] {},
                        ""));
                // This proxy sends transaction code 3, while Proxy below sends 1 for the same
                // method, so the two are not interchangeable against one remote object.
                remote.transact(3, data, reply, 0);
                reply.readException();
                res = reply.readString();
            } catch (Throwable e) {
                e.printStackTrace();
            }
            data.recycle();
            reply.recycle();
            return res;
        }
    }

    /**
     * Local-side binder stub for IOaidService.
     */
    abstract class Stub extends Binder implements IOaidService {
        /**
         * Construct the stub and attach it to the interface.
         */
        public Stub() {
            // attachInterface makes queryLocalInterface with the same descriptor return this
            // object within the process, which is the case asInterface tests for.
            this.attachInterface(this, mimo_1011.util.strings.StringDecoder.decode(new byte[]{}, ""));
        }

        /**
         * Returns null when the binder is null, the local interface when the
         * binder has one for the descriptor, else a proxy around the binder.
         */
        public IOaidService asInterface(IBinder binder) {
            if ((binder == null)) {
                return null;
            }
            IInterface iInterface = binder.queryLocalInterface(mimo_1011.util.strings.StringDecoder.decode(new byte[]{}, ""));
            if ((iInterface instanceof IOaidService)) {
                return (IOaidService) iInterface;
            }
            return new IOaidService.Proxy(binder);
        }
    }

    /**
     * Proxy that forwards calls to a remote IOaidService binder.
     */
    class Proxy implements IOaidService {
        private IBinder remote;

        public Proxy(IBinder remote) {
            this.remote = remote;
        }

        @Override public String getOaid() {
            Parcel _data = Parcel.obtain();
            Parcel _reply = Parcel.obtain();
            String _result = null;
            try {
                _data.writeInterfaceToken(mimo_1011.util.strings.StringDecoder.decode(new byte[]{}, ""));
                this.remote.transact(1, _data, _reply, 0);
                _reply.readException();
                _result = _reply.readString();
            } catch (Throwable error) {
                error.printStackTrace();
            }
            // The parcels are recycled outside the try, so they go back to the pool whether or not
            // the call failed.
            _reply.recycle();
            _data.recycle();
            return _result;
        }

        @Override public IBinder asBinder() {
            return this.remote;
        }
    }
}
