/*
 * Parcelable carrier for a deeplink request: the base BinderParcel fields plus a URL and a package
 * name, with the listener rebuilt from a binder as an IDeeplinkListener. writeToParcel and the
 * parcel constructor must keep the same field order.
 */
package com.miui.zeus.mimo.sdk;

import android.os.IBinder;
import android.os.Parcel;
import android.util.Log;

import com.miui.systemAdSolution.landingPageV2.listener.IDeeplinkListener;

import mimo_1011.strings.codec.StringDecoder;

public class DeeplinkParams extends BinderParcel<IDeeplinkListener> {
    private static final String TAG = StringDecoder.decode(new byte[]{}, "");
    private String packageName;
    private String url;

    public DeeplinkParams(PayloadInfo payloadInfo, IDeeplinkListener listener, boolean flag, String url, String packageName) {
        super(payloadInfo, listener, flag);
        this.url = url;
        this.packageName = packageName;
    }

    @Override
    public int getType() {
        // Type code 1 tells this parcel apart from DownloadRequest, which returns 3.
        return 1;
    }

    @Override
    public IDeeplinkListener toInterface(IBinder binder) {
        return IDeeplinkListener.Stub.asInterface(binder);
    }


    /**
     * Reads happen after super(parcel) in the order writeToParcel writes, url then packageName. A
     * null parcel leaves both fields null.
     */
    public DeeplinkParams(Parcel parcel) {
        super(parcel);

        try {
            String packageName = null;
            String url = parcel != null ? parcel.readString() : null;
            if (parcel != null) {
                packageName = parcel.readString();
            }
            this.url = url;
            this.packageName = packageName;
        } catch (Exception e) {
            Log.e(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""), e);
        }
    }

    public String getPackageName() {
        return this.packageName;
    }




    public String getUrl() {
        return this.url;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        super.writeToParcel(parcel, i);
        parcel.writeString(this.url);
        parcel.writeString(this.packageName);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
