/*
 * Outcome of one diagnosis step, created only through static factories. Each factory records the
 * step and then either a free-text message (given directly or built from a throwable) or an error
 * code with its message, but no factory sets both. The fields are private, and the class has
 * getters but no setters.
 */
package com.miui.zeus.mimo.sdk;

import android.text.TextUtils;

import com.miui.zeus.mimo.sdk.diagnosis.DiagnosisStep;
import com.miui.zeus.mimo.sdk.utils.error.MimoAdError;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.robust.PatchProxyResult;

public class DiagnosisResult implements DiagnosisProvider {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Stays 0 unless the result came from createWithCode or createFromAdError.
     */
    private int errorCode;
    private String errorMsg;
    /**
     * Holds either caller text or a formatted throwable, and stays null for the code-based
     * factories.
     */
    private String message;
    private DiagnosisStep step;

    public static DiagnosisResult createWithMessage(DiagnosisStep diagnosisStep, String str) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{diagnosisStep, str}, null, changeQuickRedirect, true, 2041, new Class[]{DiagnosisStep.class, String.class}, DiagnosisResult.class);
        if (result.isSupported) {
            return (DiagnosisResult) result.result;
        }
        DiagnosisResult diagnosisResult = new DiagnosisResult();
        diagnosisResult.step = diagnosisStep;
        diagnosisResult.message = str;
        return diagnosisResult;
    }

    /**
     * Records only the step, leaving the message and error fields at their defaults.
     */
    public static DiagnosisResult createWithStep(DiagnosisStep diagnosisStep) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{diagnosisStep}, null, changeQuickRedirect, true, 2039, new Class[]{DiagnosisStep.class}, DiagnosisResult.class);
        if (result.isSupported) {
            return (DiagnosisResult) result.result;
        }
        DiagnosisResult diagnosisResult = new DiagnosisResult();
        diagnosisResult.step = diagnosisStep;
        return diagnosisResult;
    }

    public int getErrorCode() {
        return this.errorCode;
    }

    public String getErrorMsg() {
        return this.errorMsg;
    }

    public String getMessage() {
        return this.message;
    }

    public static DiagnosisResult createFromThrowable(DiagnosisStep diagnosisStep, Throwable th) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{diagnosisStep, th}, null, changeQuickRedirect, true, 2040, new Class[]{DiagnosisStep.class, Throwable.class}, DiagnosisResult.class);
        if (result.isSupported) {
            return (DiagnosisResult) result.result;
        }
        DiagnosisResult diagnosisResult = new DiagnosisResult();
        diagnosisResult.step = diagnosisStep;
        diagnosisResult.message = formatThrowableMessage(th);
        return diagnosisResult;
    }

    public static DiagnosisResult createWithCode(DiagnosisStep diagnosisStep, int i10, String str) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{diagnosisStep, new Integer(i10), str}, null, changeQuickRedirect, true, 2042, new Class[]{DiagnosisStep.class, Integer.TYPE, String.class}, DiagnosisResult.class);
        if (result.isSupported) {
            return (DiagnosisResult) result.result;
        }
        DiagnosisResult diagnosisResult = new DiagnosisResult();
        diagnosisResult.step = diagnosisStep;
        diagnosisResult.errorCode = i10;
        diagnosisResult.errorMsg = str;
        return diagnosisResult;
    }

    /**
     * Copies the error's public ERROR_CODE and ERROR_MSG fields, so mimoAdError must be non-null.
     */
    public static DiagnosisResult createFromAdError(DiagnosisStep diagnosisStep, MimoAdError mimoAdError) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{diagnosisStep, mimoAdError}, null, changeQuickRedirect, true, 2043, new Class[]{DiagnosisStep.class, MimoAdError.class}, DiagnosisResult.class);
        if (result.isSupported) {
            return (DiagnosisResult) result.result;
        }
        DiagnosisResult diagnosisResult = new DiagnosisResult();
        diagnosisResult.step = diagnosisStep;
        diagnosisResult.errorCode = mimoAdError.ERROR_CODE;
        diagnosisResult.errorMsg = mimoAdError.ERROR_MSG;
        return diagnosisResult;
    }

    @Override // com.miui.zeus.mimo.sdk.DiagnosisProvider
    public DiagnosisStep getStep() {
        return this.step;
    }

    /**
     * Prefers the full stack trace and falls back to the throwable's own message. A non-empty
     * result is indented by four spaces; for example an empty trace with message "timeout" gives "
     * timeout". An empty or null result is returned unchanged.
     */
    private static String formatThrowableMessage(Throwable th) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{th}, null, changeQuickRedirect, true, 2044, new Class[]{Throwable.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        String stackTraceString = Logger.getStackTraceString(th);
        if (TextUtils.isEmpty(stackTraceString)) {
            stackTraceString = th.getMessage();
        }
        if (TextUtils.isEmpty(stackTraceString)) {
            return stackTraceString;
        }
        return "    " + stackTraceString;
    }
}
