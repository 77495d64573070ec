/*
 * Defines a five-method binder interface for reading IDs, with a server-side stub that dispatches
 * incoming transactions and a client proxy that sends them. Codes 1 to 5 map to getOaid, getVaid,
 * isSupported, getAaidForPackage and getVaidForPackage, in declaration order, on both sides. The
 * two per-package calls carry the package name as their only string argument. asInterface returns
 * the in-process implementation when the binder has one for the descriptor, and otherwise wraps
 * the binder in IdSupplierProxy, whose methods turn caught exceptions into null or false.
 */
package com.xiaomi.onetrack.util.oaid.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import mimo_1011.security.strings.StringDecoder;

public interface IdSupplier2 extends IInterface {

    String getOaid();

    String getVaid();

    boolean isSupported();

    String getAaidForPackage(String packageName);

    String getVaidForPackage(String packageName);

    abstract class IdSupplierStub extends Binder implements IdSupplier2 {

        /**
         * A null binder yields null, so callers must check the result before use.
         */
        public static IdSupplier2 asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            } else {
                IInterface localInterface = binder.queryLocalInterface(StringDecoder.decode(new byte[] {}, ""));
                // For a remote binder queryLocalInterface gives no IdSupplier2, so the instanceof
                // test fails and a proxy is built around the binder.
                return (IdSupplier2) (!(localInterface instanceof IdSupplier2) ? new IdSupplier2.IdSupplierStub.IdSupplierProxy(binder) : (IdSupplier2) localInterface);
            }
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            String descriptor = StringDecoder.decode(new byte[] {}, "");
            String result;
            boolean supported;
            if (code != 1598968902) {
                switch (code) {
                    case 1:
                        data.enforceInterface(descriptor);
                        result = this.getOaid();
                        reply.writeNoException();
                        reply.writeString(result);
                        return true;
                    case 2:
                        data.enforceInterface(descriptor);
                        result = this.getVaid();
                        reply.writeNoException();
                        reply.writeString(result);
                        return true;
                    case 3:
                        data.enforceInterface(descriptor);
                        supported = this.isSupported();
                        reply.writeNoException();
                        // Booleans travel as ints, 1 for true and 0 for false, which matches the
                        // proxy's readInt() != 0 test.
                        reply.writeInt(supported ? 1 : 0);
                        return true;
                    case 4:
                        data.enforceInterface(descriptor);
                        // The package name is the only argument read after the token, so the proxy
                        // must write it immediately after writeInterfaceToken.
                        result = this.getAaidForPackage(data.readString());
                        reply.writeNoException();
                        reply.writeString(result);
                        return true;
                    case 5:
                        data.enforceInterface(descriptor);
                        result = this.getVaidForPackage(data.readString());
                        reply.writeNoException();
                        reply.writeString(result);
                        return true;
                    default:
                        return super.onTransact(code, data, reply, flags);
                }
            } else {
                reply.writeString(descriptor);
                return true;
            }
        }

        public static class IdSupplierProxy implements IdSupplier2 {
            private IBinder remote;

            public IdSupplierProxy(IBinder binder) {
                this.remote = binder;
            }

            @Override
            public IBinder asBinder() {
                return null;
            }

            @Override
            public String getOaid() {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                String result;
                try {
                    data.writeInterfaceToken(StringDecoder.decode(new byte[] {}, ""));
                    this.remote.transact(1, data, reply, 0);
                    reply.readException();
                    result = reply.readString();
                    // Returning inside try still runs finally, so both parcels are recycled on
                    // success and on exception alike.
                    return result;
                } catch (Exception e) {
                    e.printStackTrace();
                    result = null;
                } finally {
                    reply.recycle();
                    data.recycle();
                }

                return result;
            }

            @Override
            public String getVaid() {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                String result;
                try {
                    data.writeInterfaceToken(StringDecoder.decode(new byte[] {}, ""));
                    this.remote.transact(2, data, reply, 0);
                    reply.readException();
                    result = reply.readString();
                    return result;
                } catch (Exception e) {
                    e.printStackTrace();
                    result = null;
                } finally {
                    reply.recycle();
                    data.recycle();
                }

                return result;
            }

            @Override
            public boolean isSupported() {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                boolean result;
                try {
                    data.writeInterfaceToken(StringDecoder.decode(new byte[] {}, ""));
                    this.remote.transact(3, data, reply, 0);
                    reply.readException();
                    // Any nonzero reply int counts as supported.
                    result = reply.readInt() != 0;
                } catch (Throwable e) {
                    // Unlike the sibling methods, this one catches any Throwable, recycles the
                    // parcels inside the catch and returns false; the success path recycles them
                    // after the try.
                    reply.recycle();
                    data.recycle();
                    result = false;
                    return result;
                }

                reply.recycle();
                data.recycle();
                return result;
            }

            @Override
            public String getAaidForPackage(String packageName) {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                String result;
                try {
                    data.writeInterfaceToken(StringDecoder.decode(new byte[] {}, ""));
                    // The package name is written after the token, in the order onTransact reads
                    // it for code 4.
                    data.writeString(packageName);
                    this.remote.transact(4, data, reply, 0);
                    reply.readException();
                    result = reply.readString();
                    return result;
                } catch (Exception e) {
                    e.printStackTrace();
                    result = null;
                } finally {
                    reply.recycle();
                    data.recycle();
                }

                return result;
            }

            @Override
            public String getVaidForPackage(String packageName) {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                String result;
                try {
                    data.writeInterfaceToken(StringDecoder.decode(new byte[] {}, ""));
                    data.writeString(packageName);
                    this.remote.transact(5, data, reply, 0);
                    reply.readException();
                    result = reply.readString();
                    return result;
                } catch (Exception e) {
                    e.printStackTrace();
                    result = null;
                } finally {
                    reply.recycle();
                    data.recycle();
                }

                return result;
            }
        }
    }
}
