/*
 * Carries the outcome of an operation as data, an AdError2, a DiagnosisResult2, or a mix of them.
 * Each factory picks a private constructor, and the constructors that take an Error wrap it in a
 * new AdError2. isSuccess is true only when data is present and neither an error nor a response is
 * set, so successWithError and complete with an error are never successes. The static helpers and
 * describeError turn a DiagnosisResult2 into text or a code.
 */
package com.miui.zeus.mimo.sdk;

import android.text.TextUtils;

import com.miui.zeus.mimo.sdk.server.http.Error;

import mimo_1011.util.text.StringDecoder;

public class Result2<T> {
    private final T data;
    private final AdError2 error;
    private final DiagnosisResult2 response;

    private Result2(T data) {
        this.data = data;
        this.error = null;
        this.response = null;
    }

    private Result2(T data, AdError2 error, DiagnosisResult2 response) {
        this.data = data;
        this.error = error;
        this.response = response;
    }

    private Result2(T data, Error error, DiagnosisResult2 response) {
        this(data, new AdError2(error), response);
    }

    private Result2(AdError2 error, DiagnosisResult2 response) {
        this.data = null;
        this.error = error;
        this.response = response;
    }

    private Result2(Error error, DiagnosisResult2 response) {
        this(new AdError2(error), response);
    }

    public static <T> Result2<T> success(T data) {
        return new Result2<>(data);
    }

    public static <T> Result2<T> failure(AdError2 error, DiagnosisResult2 response) {
        return new Result2<>(error, response);
    }

    public static <T> Result2<T> failureWithError(Error error, DiagnosisResult2 response) {
        return new Result2<>(error, response);
    }

    public static <T> Result2<T> successWithError(T data, Error error, DiagnosisResult2 response) {
        return new Result2<>(data, error, response);
    }

    public static <T> Result2<T> complete(T data, AdError2 error, DiagnosisResult2 response) {
        return new Result2<>(data, error, response);
    }

    public T getData() {
        return data;
    }

    public boolean isSuccess() {
        // A response alone also blocks success: complete(data, null, response) returns false here.
        return data != null && error == null && response == null;
    }

    public AdError2 getError() {
        return error;
    }

    public DiagnosisResult2 getResponse() {
        return response;
    }

    public String getResponseName() {
        // Returns the name of the diagnosis step, or null when there is no response.
        return response != null ? response.getStep().name() : null;
    }

    public static String messageOf(DiagnosisResult2 response) {
        if (response == null) {
            return null;
        }
        // A result type of 2 uses the detail message; any other type falls back to the full
        // message.
        if (response.getResultType() == 2) {
            return response.getDetailMessage();
        }
        return response.getFullMessage();
    }

    public static String codeOf(DiagnosisResult2 response) {
        if (response == null) {
            return null;
        }
        // Only result type 2 yields a code, as the detail code in text form; every other type, and
        // a null response, gives null.
        if (response.getResultType() == 2) {
            return String.valueOf(response.getDetailCode());
        }
        return null;
    }

    /**
     * Joins the error message and the response's full message, each after its own decoded prefix.
     * With neither an error nor a response set, the result is empty.
     */
    public String describeError() {
        StringBuilder builder = new StringBuilder();
        if (error != null) {
            builder.append(StringDecoder.decode(new byte[]{}, ""));
            builder.append(error.getErrorMessage());
        }
        if (response == null) {
            return builder.toString();
        }
        String message = response.getFullMessage();
        // The separator before the message is added only when the message is non-empty.
        if (!TextUtils.isEmpty(message)) {
            builder.append(StringDecoder.decode(new byte[]{}, ""));
        }
        builder.append(message);
        return builder.toString();
    }
}
