package com.miui.zeus.mimo.sdk;

import com.miui.zeus.mimo.sdk.diagnosis.DiagnosisStep;

/************************
 *   提供诊断步骤的接口
 *
 */
public interface DiagnosisProvider {

    /**
     * 获取诊断步骤
     *
     * @return 诊断步骤
     */
    DiagnosisStep getStep();

}
