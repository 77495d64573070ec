/*
 * Stand-in for the MiMo SDK's parcel reader: reads the type that BinderParcel writes first and
 * makes the matching parcel class from the rest.
 */
package com.miui.zeus.mimo.sdk;

import android.os.Parcel;

final class ParcelReader {
    private ParcelReader() {
    }

    static BinderParcel read(Parcel source) {
        int type = source.readInt();
        if (type == 1) {
            return new DeeplinkParams(source);
        }
        if (type == 3) {
            return new DownloadRequest(source);
        }
        return new BinderParcel(source);
    }
}
