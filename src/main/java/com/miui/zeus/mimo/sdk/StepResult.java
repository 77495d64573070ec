/*
 * Pairs a diagnosis step with the DiagnosisResult built from a throwable for that step. of() is
 * the only place both fields are set, because the class has no setters.
 */
package com.miui.zeus.mimo.sdk;

import com.miui.zeus.mimo.sdk.diagnosis.DiagnosisStep;

public class StepResult {
    private DiagnosisStep step;
    private DiagnosisResult error;

    public static StepResult of(DiagnosisStep step, Throwable e) {
        StepResult result = new StepResult();
        result.step = step;
        result.error = DiagnosisResult.createFromThrowable(step, e);
        return result;
    }

    public DiagnosisStep getStep() {
        return step;
    }

    public DiagnosisResult getError() {
        return error;
    }
}
