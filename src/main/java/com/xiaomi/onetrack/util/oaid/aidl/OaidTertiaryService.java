/*
 * Offers a binder client with one query call, built the same way as the secondary service.
 * asInterface maps a null binder to null, returns a local OaidTertiaryService registered under the
 * descriptor, and otherwise creates an OaidTertiaryProxy. query sends the token and three strings
 * (package name, signature, feature) with code 1 and reads one string back. Exceptions are printed
 * and give null, and both parcels are recycled in finally.
 */
package com.xiaomi.onetrack.util.oaid.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import mimo_1011.security.strings.StringDecoder;

public interface OaidTertiaryService extends IInterface {

    abstract class OaidTertiaryStub extends Binder implements OaidTertiaryService {

        public static OaidTertiaryService asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface localOne;
            String descriptor = StringDecoder.decode(new byte[] {}, "");
            localOne = binder.queryLocalInterface(descriptor);
            if (localOne != null && localOne instanceof OaidTertiaryService) {
                return (OaidTertiaryService) localOne;
            }
            return new OaidTertiaryStub.OaidTertiaryProxy(binder);
        }

        public static class OaidTertiaryProxy implements OaidTertiaryService {

            /**
             * Public and reassignable; each query call transacts on the binder held at that
             * moment.
             */
            public IBinder remote;

            public OaidTertiaryProxy(IBinder binder) {
                this.remote = binder;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            /**
             * Only the proxy class declares query, so a caller must hold an OaidTertiaryProxy, not
             * just the interface type, to reach it; the argument order must match what the remote
             * side reads.
             */
            public String query(String packageName, String signature, String feature) {
                String str = StringDecoder.decode(new byte[] {}, "");
                Parcel in = Parcel.obtain();
                Parcel out = Parcel.obtain();
                try {
                    in.writeInterfaceToken(str);
                    in.writeString(packageName);
                    in.writeString(signature);
                    in.writeString(feature);
                    this.remote.transact(1, in, out, 0);
                    // 读取RPC接口的接口返回值之前，先调用 Parcel#readException() 方法
                    out.readException();
                    String ret = out.readString();
                    return ret;
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    in.recycle();
                    out.recycle();
                }
                return null;
            }
        }

    }

}
