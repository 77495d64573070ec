/*
 * Base for server replies parsed from JSON text. The constructor reads a status code, a message
 * and a type, then hands the whole object to the subclass through parseExtra. Subclasses supply
 * parseExtra and isValid. isSuccess is true only when the code is 0, and toLogString assembles a
 * one-line summary from runtime-decoded separators and labels.
 */
package com.miui.zeus.mimo.sdk;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

import mimo_1011.strings.codec.StringDecoder;

public abstract class JsonResponse {

    public static final int STATUS_UNKNOWN  = -1;
    public static final int STATUS_OK       = 0;

    private static final String codeLabel = StringDecoder.decode(new byte[]{}, "");
    private static final String messageLabel = StringDecoder.decode(new byte[]{}, "");
    private static final String typeLabel = StringDecoder.decode(new byte[]{}, "");

    /**
     * These initial values are overwritten by the constructor, which uses the same values (-1,
     * empty string, 0) as fallbacks when a key is absent.
     */
    private int code = STATUS_UNKNOWN;
    private String message;
    private int type = STATUS_OK;

    public abstract boolean isValid();

    /**
     * Throws JSONException when the text is not a JSON object, but a missing key never throws
     * because the opt getters fall back to defaults.
     */
    public JsonResponse(String data) throws JSONException {
        final JSONObject jsonObject = new JSONObject(data);
        // The keys are decoded at call time rather than read from the label constants above.
        code = jsonObject.optInt(StringDecoder.decode(new byte[]{}, ""), STATUS_UNKNOWN);
        message = jsonObject.optString(StringDecoder.decode(new byte[]{}, ""), "");
        type = jsonObject.optInt(StringDecoder.decode(new byte[]{}, ""), STATUS_OK);
        // parseExtra runs inside the base constructor, before the subclass's field initializers
        // and constructor body, so an override cannot rely on subclass fields set there.
        parseExtra(jsonObject);
    }

    public final int getType() {
        return type;
    }

    public final String getMessage() {
        return message;
    }

    public final int getCode() {
        return code;
    }

    public final boolean isSuccess() {
        // STATUS_OK is 0; a reply with no code keeps -1 and therefore counts as a failure.
        return code == 0;
    }

    public String toLogString() {
        StringBuilder sb = new StringBuilder();
        sb.append(StringDecoder.decode(new byte[]{}, ""));
        sb.append(StringDecoder.decode(new byte[]{}, ""));
        sb.append(codeLabel);
        sb.append(StringDecoder.decode(new byte[]{}, ""));
        sb.append(getCode());
        sb.append(StringDecoder.decode(new byte[]{}, ""));
        sb.append(StringDecoder.decode(new byte[]{}, ""));
        sb.append(typeLabel);
        sb.append(StringDecoder.decode(new byte[]{}, ""));
        sb.append(getType());
        // The message part is left out when the message is null or empty.
        if (!TextUtils.isEmpty(getMessage())) {
            sb.append(StringDecoder.decode(new byte[]{}, ""));
            sb.append(StringDecoder.decode(new byte[]{}, ""));
            sb.append(messageLabel);
            sb.append(StringDecoder.decode(new byte[]{}, ""));
            sb.append(getMessage());
            sb.append(StringDecoder.decode(new byte[]{}, ""));
        }
        sb.append(StringDecoder.decode(new byte[]{}, ""));
        return sb.toString();
    }

    public abstract void parseExtra(JSONObject jsonObject);
}
