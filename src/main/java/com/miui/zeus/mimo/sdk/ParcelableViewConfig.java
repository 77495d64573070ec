/*
 * Carries view styling and layout settings across a Parcel. A Parcel stores no field names, so
 * writeToParcel and the CREATOR's readFromParcel must list the fields in the same order: fourteen
 * ints, three boolean bytes, two ints, then one boolean byte. anchorView is not written, so a
 * config read back has a null anchorView. In every method, a PatchProxy result with isSupported
 * set replaces the method's own work.
 */
package com.miui.zeus.mimo.sdk;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.robust.PatchProxyResult;

public class ParcelableViewConfig implements Parcelable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public int alpha;
    /**
     * anchorView is a live View reference and stays out of the parcel, so it only exists on the
     * instance that set it.
     */
    public View anchorView;
    public int backgroundColor;
    public boolean clickable;
    public int defaultColor;
    public int gravity;
    public int height;
    public boolean hidden;
    public int marginBottom;
    public int marginEnd;
    public int marginStart;
    public int marginTop;
    public int mode;
    public int paddingValue;
    public int radius;
    public int strokeWidth;
    public int textColor;
    public int type;
    public boolean visible;
    public int width;
    public boolean focusable;
    /**
     * The platform finds this static CREATOR field to rebuild instances. createFromParcel and
     * newArray hand off to the typed helpers unless the PatchProxy result is supported.
     */
    public static final Parcelable.Creator<ParcelableViewConfig> CREATOR = new Parcelable.Creator() {
        public static ChangeQuickRedirect changeQuickRedirect;

        public ParcelableViewConfig readFromParcel(Parcel parcel) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{parcel}, this, changeQuickRedirect, false, 3354, new Class[]{Parcel.class}, ParcelableViewConfig.class);
            if (proxy.isSupported) {
                return (ParcelableViewConfig) proxy.result;
            }
            // The new object starts with the constructor defaults, but every parcelled field is
            // then overwritten, so only anchorView keeps its default.
            ParcelableViewConfig parcelableViewConfig = new ParcelableViewConfig();
            parcelableViewConfig.alpha = parcel.readInt();
            parcelableViewConfig.textColor = parcel.readInt();
            parcelableViewConfig.backgroundColor = parcel.readInt();
            parcelableViewConfig.defaultColor = parcel.readInt();
            parcelableViewConfig.width = parcel.readInt();
            parcelableViewConfig.radius = parcel.readInt();
            parcelableViewConfig.height = parcel.readInt();
            parcelableViewConfig.strokeWidth = parcel.readInt();
            parcelableViewConfig.marginStart = parcel.readInt();
            parcelableViewConfig.marginTop = parcel.readInt();
            parcelableViewConfig.marginEnd = parcel.readInt();
            parcelableViewConfig.marginBottom = parcel.readInt();
            parcelableViewConfig.paddingValue = parcel.readInt();
            parcelableViewConfig.gravity = parcel.readInt();
            // Booleans travel as single bytes, and only the exact value 1 reads as true, matching
            // the 1 or 0 that writeToParcel writes.
            parcelableViewConfig.clickable = parcel.readByte() == 1;
            parcelableViewConfig.hidden = parcel.readByte() == 1;
            parcelableViewConfig.visible = parcel.readByte() == 1;
            // mode and type come after the three boolean bytes, as on the write side. Moving a
            // field on one side only shifts every later field.
            parcelableViewConfig.mode = parcel.readInt();
            parcelableViewConfig.type = parcel.readInt();
            parcelableViewConfig.focusable = parcel.readByte() == 1;
            return parcelableViewConfig;
        }

        @Override
        public Object createFromParcel(Parcel parcel) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{parcel}, this, changeQuickRedirect, false, 3356, new Class[]{Parcel.class}, Object.class);
            return proxy.isSupported ? proxy.result : readFromParcel(parcel);
        }

        // Returns an array of the requested size with every slot null.
        public ParcelableViewConfig[] createArray(int size) {
            return new ParcelableViewConfig[size];
        }

        @Override
        public Object[] newArray(int size) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(size)}, this, changeQuickRedirect, false, 3355, new Class[]{Integer.TYPE}, Object[].class);
            return proxy.isSupported ? (Object[]) proxy.result : createArray(size);
        }
    };

    @Override
    public int describeContents() {
        // Zero declares that the parcel holds no file descriptors.
        return 0;
    }

    /**
     * Sets the defaults. alpha 255 is fully opaque on the 0 to 255 scale. textColor and
     * backgroundColor are -1, which as an ARGB int is 0xFFFFFFFF, opaque white. defaultColor holds
     * the resource id android.R.color.black, not a color value, so resolve it through Resources
     * before using it as a color. The boolean fields that are not set here start false.
     */
    public ParcelableViewConfig() {
        this.anchorView = null;
        this.marginStart = 0;
        this.marginTop = 0;
        this.marginEnd = 0;
        this.marginBottom = 0;
        this.paddingValue = 0;
        this.visible = false;
        this.alpha = 255;
        this.textColor = -1;
        this.backgroundColor = -1;
        this.width = 0;
        this.height = 0;
        this.radius = 0;
        this.strokeWidth = 0;
        this.gravity = 0;
        this.defaultColor = android.R.color.black;
        this.mode = -1;
        this.type = -1;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // The flags argument is not used; the write order below is the same whatever flags are
        // passed.
        if (PatchProxy.proxy(new Object[]{parcel, new Integer(flags)}, this, changeQuickRedirect, false, 3353, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        parcel.writeInt(this.alpha);
        parcel.writeInt(this.textColor);
        parcel.writeInt(this.backgroundColor);
        parcel.writeInt(this.defaultColor);
        parcel.writeInt(this.width);
        parcel.writeInt(this.radius);
        parcel.writeInt(this.height);
        parcel.writeInt(this.strokeWidth);
        parcel.writeInt(this.marginStart);
        parcel.writeInt(this.marginTop);
        parcel.writeInt(this.marginEnd);
        parcel.writeInt(this.marginBottom);
        parcel.writeInt(this.paddingValue);
        parcel.writeInt(this.gravity);
        // Each boolean is written as 1 or 0, the only values the reader turns back into true and
        // false.
        parcel.writeByte(this.clickable ? (byte) 1 : (byte) 0);
        parcel.writeByte(this.hidden ? (byte) 1 : (byte) 0);
        parcel.writeByte(this.visible ? (byte) 1 : (byte) 0);
        parcel.writeInt(this.mode);
        parcel.writeInt(this.type);
        parcel.writeByte(this.focusable ? (byte) 1 : (byte) 0);
    }
}
