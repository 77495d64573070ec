package com.xiaomi.onetrack.util.oaid.aidl;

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
}
