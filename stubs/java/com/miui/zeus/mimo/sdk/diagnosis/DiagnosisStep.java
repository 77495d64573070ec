/*
 * Stand-in for the MiMo ad SDK's diagnosis steps: the steps the vendored code names. The
 * SDK's reason and advice texts are not here: a reason names the step and what was given.
 */
package com.miui.zeus.mimo.sdk.diagnosis;

public enum DiagnosisStep {
    KEY_EXCEPTION_WHEN_CREATE_AD_VIEW(1),
    KEY_EXCEPTION_WHEN_DOWNLOAD_TO_FILE(1),
    KEY_EXCEPTION_WHEN_EXECUTE_AD_REQUEST(1),
    KEY_EXCEPTION_WHEN_PERFORM_AD_REQUEST(1),
    KEY_EXCEPTION_WHEN_PERFORM_DOWNLOAD_REQUEST(1),
    KEY_FAIL_WHEN_AD_SERVER_HTTP_STATUS_CODE_IS_NOT_200(2),
    KEY_FAIL_WHEN_DOWNLOAD_COMMIT_FILE_CACHE(0),
    KEY_FAIL_WHEN_DOWNLOAD_HTTP_STATUS_CODE_IS_NOT_200(2);

    private final int reasonLevel;

    DiagnosisStep(int reasonLevel) {
        this.reasonLevel = reasonLevel;
    }

    public int getReasonLevel() {
        return reasonLevel;
    }

    public String getErrorReason() {
        return name();
    }

    public String getErrorReason(int code, String message) {
        return name() + " " + code + " " + message;
    }

    public String getThrowableReason(String message) {
        return name() + " " + message;
    }

    public String getSuggest() {
        return "";
    }

    public String getSuggest(int code) {
        return "";
    }
}
