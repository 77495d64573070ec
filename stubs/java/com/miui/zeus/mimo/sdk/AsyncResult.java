/*
 * Stand-in for the MiMo SDK's AsyncResult: a value, or the failed diagnosis step with a message.
 */
package com.miui.zeus.mimo.sdk;

import com.miui.zeus.mimo.sdk.diagnosis.DiagnosisStep;

final class AsyncResult<T> {
    private final T data;
    private final DiagnosisStep error;
    private final String message;

    private AsyncResult(T data, DiagnosisStep error, String message) {
        this.data = data;
        this.error = error;
        this.message = message;
    }

    static <T> AsyncResult<T> success(T data) {
        return new AsyncResult<>(data, null, null);
    }

    static <T> AsyncResult<T> failure(DiagnosisStep error, String message) {
        return new AsyncResult<>(null, error, message);
    }

    boolean isSuccess() {
        return error == null;
    }

    T getData() {
        return data;
    }

    DiagnosisStep getError() {
        return error;
    }

    String getMessage() {
        return message;
    }
}
