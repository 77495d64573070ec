/*
 * Carries a binder interface, a PayloadInfo and an enabled flag across a Parcel. writeToParcel
 * emits an int type, then the info as a JSON string, then the strong binder, then the flag as 0 or
 * 1. The Parcel constructor reads back only the last three, in that order, so whatever reads the
 * type first must leave the parcel positioned just after it. getType and toInterface are the hooks
 * a subclass overrides to supply its type code and to turn the raw IBinder into T; in this class
 * they give 0 and null.
 */
package com.miui.zeus.mimo.sdk;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import mimo_1011.common.strings.StringDecoder;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 可写入 Parcel 的 Binder 容器，附加信息以 JSON 字符串形式传递
 */

public class BinderParcel<T extends IInterface> implements Parcelable {

    /**
     * Unparceling goes through ParcelReader.read rather than calling the Parcel constructor
     * directly.
     */
    public static final Creator<BinderParcel> CREATOR = new Creator<BinderParcel>() {
        @Override
        public BinderParcel createFromParcel(Parcel source) {
            return ParcelReader.read(source);
        }

        @Override
        public BinderParcel[] newArray(int size) {
            return new BinderParcel[size];
        }
    };
    private static final String logTag = StringDecoder.decode(new byte[]{}, "");
    /**
     * Set from the overridable getType during field initialization, so a subclass override decides
     * the first int that writeToParcel emits. Because subclass fields are not yet initialized at
     * this point, such an override should return a constant.
     */
    public int type = getType();


    public PayloadInfo info;
    public T binder;

    /**
     * A null source leaves info, binder and enabled at their defaults.
     */
    public BinderParcel(Parcel source) {
        if (source == null) {
            return;
        }

        type = getType();

        // The read order must mirror writeToParcel after its type int: string, then binder, then
        // int.
        info = parseInfo(source.readString());
        binder = this.toInterface(source.readStrongBinder());
        enabled = this.isPositive(source.readInt());
    }

    public BinderParcel(PayloadInfo info, T binder, boolean enabled) {
        this.info = info;
        this.binder = binder;
        this.enabled = enabled;
    }

    public int getType() {
        return 0;
    }

    public PayloadInfo getInfo() {
        return info;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean enabled;

    public T getBinder() {
        return binder;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(type);
        // A null info is still written as a string, so the slot is always present; on read,
        // parseInfo yields null whenever the string fails to parse.
        dest.writeString(info == null ? "" : info.toJson());
        dest.writeStrongInterface(binder);
        dest.writeInt(this.toInt(enabled));
    }


    /**
     * Encodes the flag as 1 for true and 0 for false; isPositive reverses this, treating any value
     * above 0 as true and 0 or a negative value as false.
     */
    public int toInt(boolean ture) {


        return ture == false ? 0 : 1;
    }

    public T toInterface(IBinder binder) {

        return null;

    }

    public boolean isPositive(int paramInt) {

        return paramInt > 0;
    }

    /**
     * Returns null instead of throwing. fromJson already turns a JSONException into null, and this
     * catch also logs and absorbs any other exception that parsing raises.
     */
    public final PayloadInfo parseInfo(String result) {
        try {
            return PayloadInfo.fromJson(result);
        } catch (Exception e) {
            Log.e(logTag, StringDecoder.decode(new byte[]{}, ""), e);
            return null;
        }
    }

    /**
     * Eight string fields serialized to and from a flat JSON object, one key per field.
     */
    public static class PayloadInfo {
        private static final String KEY_TOKEN = StringDecoder.decode(new byte[]{}, "");
        private static final String KEY_TITLE = StringDecoder.decode(new byte[]{}, "");
        private static final String KEY_DESC = StringDecoder.decode(new byte[]{}, "");
        private static final String KEY_URL = StringDecoder.decode(new byte[]{}, "");
        private static final String KEY_PKG = StringDecoder.decode(new byte[]{}, "");
        private static final String KEY_IMAGE_URL = StringDecoder.decode(new byte[]{}, "");
        private static final String KEY_CLICK_URL = StringDecoder.decode(new byte[]{}, "");
        private static final String KEY_EXTRA = StringDecoder.decode(new byte[]{}, "");
        private String token;
        private String url;
        private String pkg;
        private String title;
        private String desc;
        private String imageUrl;
        private String clickUrl;
        private String extra;

        /**
         * The parameter order (token, title, desc, url, imageUrl, pkg, clickUrl, extra) differs
         * from the field order. It is the order in which fromJson passes its values, so the two
         * must be kept in step.
         */
        public PayloadInfo(String token, String title, String desc, String url, String imageUrl, String pkg, String clickUrl, String extra) {
            this.token = token;
            this.title = title;
            this.desc = desc;
            this.url = url;
            this.imageUrl = imageUrl;
            this.pkg = pkg;
            this.clickUrl = clickUrl;
            this.extra = extra;
        }

        public String getToken() {
            return this.token;
        }

        public String getUrl() {
            return this.url;
        }

        public String getPkg() {
            return this.pkg;
        }

        public String getClickUrl() {
            return this.clickUrl;
        }

        public String getTitle() {
            return this.title;
        }

        public String getExtra() {
            return this.extra;
        }

        public String getDesc() {
            return this.desc;
        }

        public String getImageUrl() {
            return this.imageUrl;
        }

        /**
         * JSONObject.put with a null value removes the key, so null fields are simply absent. If a
         * put throws, the remaining keys stay unset, but the partial JSON is still returned.
         */
        public String toJson() {
            JSONObject json = new JSONObject();
            try {
                json.put(KEY_TOKEN, this.token);
                json.put(KEY_TITLE, this.title);
                json.put(KEY_DESC, this.desc);
                json.put(KEY_URL, this.url);
                json.put(KEY_IMAGE_URL, this.imageUrl);
                json.put(KEY_PKG, this.pkg);
                json.put(KEY_CLICK_URL, this.clickUrl);
                json.put(KEY_EXTRA, this.extra);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            return json.toString();
        }

        /**
         * Missing keys come back from optString as empty strings, so a field that toJson left out
         * because it was null reads back as empty rather than null. Input that is not a JSON
         * object makes this return null after the stack trace is printed.
         */
        public static PayloadInfo fromJson(String json) {
            PayloadInfo info = null;
            JSONObject obj;
            try {
                obj = new JSONObject(json);
                info = new PayloadInfo(
                        obj.optString(KEY_TOKEN),
                        obj.optString(KEY_TITLE),
                        obj.optString(KEY_DESC),
                        obj.optString(KEY_URL),
                        obj.optString(KEY_IMAGE_URL),
                        obj.optString(KEY_PKG),
                        obj.optString(KEY_CLICK_URL),
                        obj.optString(KEY_EXTRA)
                );
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return info;
        }
    }
}
