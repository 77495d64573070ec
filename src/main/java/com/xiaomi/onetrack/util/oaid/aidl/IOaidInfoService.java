/*
 * Declares a binder interface with four calls, and a Proxy that forwards them across an IBinder.
 * Each forwarding call obtains a request and a reply Parcel, writes an interface token, sends a
 * transaction with a fixed code and checks the reply for a remote exception before reading any
 * result. isEnabled answers false without sending anything.
 */
package com.xiaomi.onetrack.util.oaid.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import mimo_1011.util.strings.StringDecoder;

public interface IOaidInfoService extends IInterface {

    boolean isSupported();

    boolean isEnabled();

    String getOaidInfo();

    void reset();

    /**
     * Local-side binder stub for IOaidInfoService.
     */
    abstract class Stub extends Binder implements IOaidInfoService {

        /**
         * Proxy that forwards calls to a remote IOaidInfoService binder.
         */
        public static class Proxy implements IOaidInfoService {
            /**
             * Binder given at construction; every transaction goes through it, and asBinder
             * returns it.
             */
            private IBinder remote;

            public Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override public boolean isSupported() {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _result = false;
                try {
                    // The interface token written first lets the receiving side check which
                    // interface the request is meant for.
                    _data.writeInterfaceToken(StringDecoder.decode(new byte[]{}, ""));
                    // Transaction code 2 with flags 0, so the call blocks until the reply Parcel
                    // is filled in.
                    this.remote.transact(2, _data, _reply, 0);
                    // Rethrows an exception reported by the remote side, which lands in the catch
                    // below and leaves the result false.
                    _reply.readException();
                    // A zero reply value means supported
                    if (_reply.readInt() == 0) {
                        _reply.recycle();
                        _data.recycle();
                        _result = true;
                    }
                } catch (Throwable error) {
                    _reply.recycle();
                    _data.recycle();
                    error.printStackTrace();
                }
                // False after any failure or when the reply value is nonzero.
                return _result;
            }

            @Override public boolean isEnabled() {
                return false;
            }

            @Override public String getOaidInfo() {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                String _result = null;
                try {
                    _data.writeInterfaceToken(StringDecoder.decode(new byte[]{}, ""));
                    this.remote.transact(3, _data, _reply, 0);
                    _reply.readException();
                    // The reply carries a single string; any failure in this block gives null
                    // instead.
                    _result = _reply.readString();
                } catch (Throwable error) {
                    _result = null;
                }
                // Recycling after the try block releases both Parcels on the success path and the
                // failure path.
                _reply.recycle();
                _data.recycle();
                return _result;
            }

            @Override public void reset() {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(StringDecoder.decode(new byte[]{}, ""));
                    // Transaction code 6 sends no arguments and reads no value back, only a
                    // possible exception.
                    this.remote.transact(6, _data, _reply, 0);
                    _reply.readException();
                } catch (Throwable error) {
                    // Failures are ignored
                }
                _reply.recycle();
                _data.recycle();
            }

            @Override public IBinder asBinder() {
                return this.remote;
            }
        }
    }
}
