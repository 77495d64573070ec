/*
 * Holds one diagnosis outcome tied to a DiagnosisStep, and its constructor sets the kind: 0 for a
 * plain message, 1 for a message with a Throwable, 2 for a message with a DiagnosisDetail that
 * carries a code, message and category. getFullMessage builds readable text by kind, joining the
 * base message with either the cause's message or a formatted section built from the detail.
 */
package com.miui.zeus.mimo.sdk;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.miui.zeus.mimo.sdk.diagnosis.DiagnosisStep;

/**
 * 诊断结果数据
 */
public class DiagnosisResult2 {

    @NonNull
    private DiagnosisStep step;
    private String message;
    private Throwable cause;
    private DiagnosisDetail detail;
    /**
     * Set only by the constructors: 0 plain, 1 with a cause, 2 with a detail; getFullMessage
     * branches on it.
     */
    @NonNull
    private int type;

    /**
     * Compared with DiagnosisDetail.getType in getFullMessage to choose the label text; any other
     * type gets the third branch.
     */
    public static final String PRIMARY_TYPE = mimo_1011.s.s.s_2.d(new byte[]{}, "");
    public static final String SECONDARY_TYPE = mimo_1011.s.s.s_2.d(new byte[]{},
            "");

    /**
     * Error detail for request failures: a numeric code, a message, and a category string matched
     * against PRIMARY_TYPE and SECONDARY_TYPE.
     */
    public static class DiagnosisDetail {
        private int code;
        private String message;
        private String type;

        public DiagnosisDetail(int code, String message, String type) {
            this.code = code;
            this.message = message;
            this.type = type;
        }

        /**
         * Passing null throws NullPointerException; getDetailCode and getDetailMessage check for
         * null before calling.
         */
        public static int getCodeOf(DiagnosisDetail diagnosisDetail) {
            return diagnosisDetail.code;
        }

        public static String getMessageOf(DiagnosisDetail diagnosisDetail) {
            return diagnosisDetail.message;
        }

        public String getType() {
            return type;
        }

        public int getCode() {
            return code;
        }

        public String getMessage() {
            return message;
        }
    }

    /**
     * 普通诊断结果
     *
     * @param step 所属步骤
     */
    public DiagnosisResult2(@NonNull DiagnosisStep step) {
        this.step = step;
        this.type = 0;
    }

    /**
     * 普通诊断结果
     *
     * @param step    所属步骤
     * @param message 诊断结果
     */
    public DiagnosisResult2(@NonNull DiagnosisStep step, String message) {
        this.step = step;
        this.message = message;
        this.type = 0;
    }

    /**
     * 异常诊断结果
     *
     * @param step    所属步骤
     * @param message 诊断结果
     * @param cause   异常
     */
    public DiagnosisResult2(@NonNull DiagnosisStep step, String message, Throwable cause) {
        this.step = step;
        this.message = message;
        this.cause = cause;
        this.type = 1;
    }

    /**
     * 请求失败诊断结果
     *
     * @param step    所属步骤
     * @param message 诊断结果
     * @param detail  错误码信息
     */
    public DiagnosisResult2(@NonNull DiagnosisStep step, String message, DiagnosisDetail detail) {
        this.step = step;
        this.message = message;
        this.detail = detail;
        this.type = 2;
    }

    /**
     * 获取响应错误码
     *
     * @return errorCode
     */
    public int getDetailCode() {
        // Returns 0 when there is no detail, which callers cannot tell apart from a real code of
        // 0.
        return detail != null ? DiagnosisDetail.getCodeOf(detail) : 0;
    }

    /**
     * 获取响应错误码信息
     *
     * @return 错误码信息
     */
    public String getDetailMessage() {
        return detail != null ? DiagnosisDetail.getMessageOf(detail) : "";
    }

    /**
     * 获取发生错误的诊断步骤
     *
     * @return DiagnosisStep
     */
    @NonNull
    public DiagnosisStep getStep() {
        return step;
    }

    /**
     * 获取原始错误信息
     *
     * @return 原始错误信息
     */
    public String getErrorMessage() {
        // Returns "" when there is no cause; if the cause has no message, the result is null.
        return cause != null ? cause.getMessage() : "";
    }

    /**
     * 获取完整诊断消息
     *
     * @return 格式化最终结果，包含所有子错误错误信息
     */
    public String getFullMessage() {
        // Kind 0: just the base message, or "" when it is empty.
        if (getResultType() == 0) {
            return joinMessages(this.message, "");
        }
        if (getResultType() == 1) {
            // Kind 1: the cause's message is appended directly after the base message, with no
            // separator added.
            return joinMessages(this.message, cause != null ? cause.getMessage() : "");
        }

        StringBuilder builder = new StringBuilder();
        // Kind 2 with a null detail leaves the builder empty, so only the base message is
        // returned.
        if (getResultType() == 2 && detail != null) {
            if (TextUtils.equals(detail.getType(), PRIMARY_TYPE)) {
                builder.append(mimo_1011.s.s.s_2.d(new byte[]{}, ""));
            } else if (TextUtils.equals(detail.getType(), SECONDARY_TYPE)) {
                builder.append(mimo_1011.s.s.s_2.d(new byte[]{}, ""));
            } else {
                builder.append(mimo_1011.s.s.s_2.d(new byte[]{}, ""));
            }
            // Builds the label, the code, and then, only when the detail message is non-empty, a
            // separator, a second type-specific label and the message.
            builder.append(detail.getCode());
            String detailMessage = detail.getMessage();
            if (!TextUtils.isEmpty(detailMessage)) {
                builder.append(mimo_1011.s.s.s_2.d(new byte[]{}, ""));
                if (TextUtils.equals(detail.getType(), PRIMARY_TYPE)) {
                    builder.append(mimo_1011.s.s.s_2.d(new byte[]{}, ""));
                } else if (TextUtils.equals(detail.getType(), SECONDARY_TYPE)) {
                    builder.append(mimo_1011.s.s.s_2.d(new byte[]{}, ""));
                } else {
                    builder.append(mimo_1011.s.s.s_2.d(new byte[]{}, ""));
                }
                builder.append(detailMessage);
            }
        }
        StringBuilder result = new StringBuilder();
        String extraMessage = builder.toString();
        // The wrapping text goes around the detail section only when that section is non-empty.
        if (!TextUtils.isEmpty(extraMessage)) {
            result.append(mimo_1011.s.s.s_2.d(new byte[]{}, ""));
            result.append(extraMessage);
            result.append(mimo_1011.s.s.s_2.d(new byte[]{}, ""));
        }
        return joinMessages(this.message, result.toString());
    }

    /**
     * 获取当前诊断结果类型
     *
     * @return 诊断结果类型
     */
    public int getResultType() {
        return type;
    }

    /**
     * Concatenates the two parts and skips any null or empty one, e.g. ("Timeout", "") gives
     * "Timeout" and (null, null) gives "".
     */
    private String joinMessages(String messageA, String messageB) {
        StringBuilder builder = new StringBuilder();
        if (!TextUtils.isEmpty(messageA)) {
            builder.append(messageA);
        }
        if (!TextUtils.isEmpty(messageB)) {
            builder.append(messageB);
        }
        return builder.toString();
    }
}
