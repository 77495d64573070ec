/*
 * Declares a two-method binder interface and a client proxy that turns each call into a Parcel
 * transaction on the wrapped IBinder. getOaid sends code 1 and reads a string, while isOaidLimited
 * sends code 2 and reads an int. Both catch every Throwable and recycle their parcels afterwards,
 * so a failure gives null or false instead of an exception.
 */
package com.xiaomi.onetrack.util.oaid.aidl;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import mimo_1011.security.strings.StringDecoder;

public interface IOaidLimitService extends IInterface {

    String getOaid();

    boolean isOaidLimited();

    final class IOaidLimitServiceProxy implements IOaidLimitService {

        private IBinder remote;

        public IOaidLimitServiceProxy(IBinder iBinder) {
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
                remote.transact(1, data, reply, 0);
                reply.readException();
                res = reply.readString();
            } catch (Throwable e) {
                e.printStackTrace();
            }
            data.recycle();
            reply.recycle();
            return res;
        }

        @Override
        public boolean isOaidLimited() {
            boolean res = false;
            Parcel reply = Parcel.obtain();
            Parcel data = Parcel.obtain();
            try {
                data.writeInterfaceToken(StringDecoder.decode(new byte[] {},
                        ""));
                remote.transact(2, data, reply, 0);
                reply.readException();
                int result = reply.readInt();
                // A reply int of 0 means limited; any other value, or a failed call, gives false.
                res = result == 0;
            } catch (Throwable e) {
                // 出错时按未受限处理
            }
            data.recycle();
            reply.recycle();
            return res;
        }
    }
}
