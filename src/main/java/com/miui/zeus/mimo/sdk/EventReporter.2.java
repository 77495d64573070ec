package com.miui.zeus.mimo.sdk;

import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;

public class EventReporter {

    public static ChangeQuickRedirect changeQuickRedirect;

    public static void reportEvent(StepResult step){
        if (PatchProxy.proxy(new Object[]{step}, null, changeQuickRedirect, true, 2090, new Class[]{StepResult.class},
                Void.TYPE).isSupported) {
            return;
        }
        try {
            DiagnosisReporter.getInstance().setDiagnosis(step);
        } catch (Exception e) {
        }
    }

    public static void stopReports() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 2093, new Class[0],
                Void.TYPE).isSupported) {
            return;
        }
        try {
            DiagnosisReporter.getInstance().markFailure();
        } catch (Exception e) {
        }
    }

    public static void flushReports() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 2096, new Class[0],
                Void.TYPE).isSupported) {
            return;
        }
        try {
            DiagnosisReporter.getInstance().report();
        } catch (Exception e) {
        }
    }

    public static void startReports() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 2091, new Class[0],
                Void.TYPE).isSupported) {
            return;
        }
        try {
            DiagnosisReporter.getInstance().markSuccess();
        } catch (Exception e) {
        }
    }

    public static void unregisterCallback(String upId, DiagnosisResult result) {
        if (PatchProxy.proxy(new Object[]{upId, result}, null, changeQuickRedirect, true, 2094,
                new Class[]{String.class, DiagnosisResult.class}, Void.TYPE).isSupported) {
            return;
        }
        try {
            DiagnosisReporter.getInstance().addSecondaryRecord(upId, result);
        } catch (Exception e) {
        }
    }

    public static void registerCallback(String upId, DiagnosisResult result) {
        if (PatchProxy.proxy(new Object[]{upId, result}, null, changeQuickRedirect, true, 2092,
                new Class[]{String.class, DiagnosisResult.class}, Void.TYPE).isSupported) {
            return;
        }
        try {
            DiagnosisReporter.getInstance().addPrimaryRecord(upId, result);
        } catch (Exception e) {
        }
    }

    public static void clearKey(String upId) {
        if (PatchProxy.proxy(new Object[]{upId}, null, changeQuickRedirect, true, 2095, new Class[]{String.class},
                Void.TYPE).isSupported) {
            return;
        }
        DiagnosisReporter.getInstance().removePrimaryRecords(upId);
        DiagnosisReporter.getInstance().removeSecondaryRecords(upId);
    }


}
