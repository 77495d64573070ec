/*
 * Holds an ad error as a numeric code plus a message. It can be built from a raw pair, from a
 * MimoAdError's public fields, or from a server HTTP Error whose value() becomes the code.
 */
package com.miui.zeus.mimo.sdk;

import mimo_1011.text.codec.StringDecoder;
import com.miui.zeus.mimo.sdk.utils.error.MimoAdError;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;

public class AdError2 {
    public static ChangeQuickRedirect changeQuickRedirect;
    private int errorCode;
    private String errorMessage;

    /**
     * Starts with code -1 and an empty message, the same values the converting constructors set
     * before they overwrite them.
     */
    public AdError2() {
        this.errorCode = -1;
        this.errorMessage = "";
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorMessage() {
        return this.errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public int getErrorCode() {
        return this.errorCode;
    }

    public AdError2(int errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    public AdError2(MimoAdError error) {
        this.errorCode = -1;
        this.errorMessage = "";
        this.errorCode = error.ERROR_CODE;
        this.errorMessage = error.ERROR_MSG;
    }

    /**
     * Only the code comes from the server error; the message stays empty.
     */
    public AdError2(com.miui.zeus.mimo.sdk.server.http.Error error) {
        this.errorCode = -1;
        this.errorMessage = "";
        this.errorCode = error.value();
    }

    public static final String DEFAULT_NAME = StringDecoder.decode(new byte[]{}, "");
    public static final String DEFAULT_DESC = StringDecoder.decode(new byte[]{}, "");
}
