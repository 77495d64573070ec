/*
 * Collects diagnosis data in one shared instance and writes it as a single error-level log report,
 * followed by a simple event. Callers set one blocking step result, mark success or failure, and
 * add per-key step results to a primary or a secondary map. Each mutator does nothing unless
 * isEnabled holds. report then picks one of three outcomes: a blocking step reason, nothing
 * marked, or a numbered list of keys built by mergeKeys and buildKeysText, where a key's primary
 * records are shown in place of its secondary ones. The shown code never clears state after
 * reporting.
 */
package com.miui.zeus.mimo.sdk;

import android.text.TextUtils;
import android.util.Log;

import com.miui.zeus.mimo.sdk.diagnosis.DiagnosisStep;
import com.miui.zeus.mimo.sdk.utils.MimoSdkInitHolder;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.robust.PatchProxyResult;
import mimo_1011.text.codec.StringDecoder;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class DiagnosisReporter {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String TAG = StringDecoder.decode(new byte[]{}, "");
    /**
     * Set only by markFailure and markSuccess; report reads both only to tell whether any outcome
     * was marked, not which one.
     */
    private boolean hasFailure;
    private boolean hasSuccess;
    /**
     * Blocking step result; when it carries a step, report prints its reason and skips the per-key
     * records entirely.
     */
    private StepResult diagnosis;
    /**
     * LinkedHashMap keeps the order in which keys were first added, and that order sets the
     * numbering in the report. Each list holds at most one result per step object, because adding
     * replaces a match.
     */
    private final Map<String, List<DiagnosisResult>> primaryRecords = new LinkedHashMap<>();
    private final Map<String, List<DiagnosisResult>> secondaryRecords = new LinkedHashMap<>();

    /**
     * Holder idiom: the instance is created when this class is first initialised, which the JVM
     * does once and thread-safely.
     */
    public static class InstanceHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        private static final DiagnosisReporter instance = new DiagnosisReporter();

        private InstanceHolder() {
        }

        public static DiagnosisReporter getInstance() {
            return instance;
        }
    }

    private DiagnosisReporter() {
    }

    public static DiagnosisReporter getInstance() {
        // As in most methods here, a supported PatchProxy result replaces the body.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 2022, new Class[0], DiagnosisReporter.class);
        if (proxy.isSupported) {
            return (DiagnosisReporter) proxy.result;
        }
        return InstanceHolder.getInstance();
    }

    /**
     * Returns null when no diagnosis or no step is set, which report reads as no blocking reason.
     * The throwable text built from the error's message is added only for reason level 1. Other
     * levels give just the fixed text, the step's suggestion and newlines.
     */
    private String buildReason() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2033, new Class[0], String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        if (this.diagnosis == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        DiagnosisStep step = this.diagnosis.getStep();
        if (step == null) {
            return null;
        }
        sb.append(StringDecoder.decode(new byte[]{}, ""));
        DiagnosisResult error = this.diagnosis.getError();
        if (step.getReasonLevel() == 1) {
            sb.append(step.getThrowableReason(error.getMessage()));
        }
        sb.append("\n");
        sb.append(StringDecoder.decode(new byte[]{}, ""));
        sb.append(step.getSuggest());
        sb.append("\n");
        return sb.toString();
    }

    public void setDiagnosis(StepResult stepResult) {
        if (PatchProxy.proxy(new Object[]{stepResult}, this, changeQuickRedirect, false, 2024, new Class[]{StepResult.class}, Void.TYPE).isSupported) {
            return;
        }
        // A result set while disabled is dropped, not kept for a later report.
        if (isEnabled()) {
            this.diagnosis = stepResult;
        }
    }

    // Diagnosis output is only produced while a context exists and debug mode is on.
    public boolean isEnabled() {
        boolean z2 = false;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2023, new Class[0], Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        if (AppContext.getContext() != null && MimoSdkInitHolder.isDebugOn()) {
            z2 = true;
        }
        return z2;
    }

    public void markSuccess() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2025, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (isEnabled()) {
            this.hasSuccess = true;
        }
    }

    public void markFailure() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2028, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (isEnabled()) {
            this.hasFailure = true;
        }
    }

    public void report() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2031, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (!isEnabled()) {
            return;
        }
        StringBuilder sb = new StringBuilder();
        sb.append(" \n");
        sb.append(StringDecoder.decode(new byte[]{}, "") + MimoSdkInitHolder.getVersionName() + StringDecoder.decode(new byte[]{}, ""));
        sb.append("\n");
        sb.append(StringDecoder.decode(new byte[]{}, ""));
        // A non-null reason decides the whole report: it is logged and reportResult(false) is
        // sent, ignoring the marks and records.
        String buildReason = buildReason();
        if (buildReason == null) {
            sb.append(StringDecoder.decode(new byte[]{}, ""));
        } else {
            sb.append(StringDecoder.decode(new byte[]{}, ""));
            sb.append(buildReason);
            sb.append("\n");
            sb.append(StringDecoder.decode(new byte[]{}, ""));
            sb.append(StringDecoder.decode(new byte[]{}, ""));
        }
        if (buildReason != null) {
            String sb2 = sb.toString();
            Log.e(TAG, sb2);
            reportResult(false);
            return;
        }
        // Nothing marked at all: the report is logged and reportResult(true) is sent without
        // listing any records.
        if (!this.hasSuccess && !this.hasFailure) {
            sb.append("\n");
            sb.append(StringDecoder.decode(new byte[]{}, ""));
            sb.append(StringDecoder.decode(new byte[]{}, ""));
            String sb3 = sb.toString();
            Log.e(TAG, sb3);
            reportResult(true);
            return;
        }
        sb.append(StringDecoder.decode(new byte[]{}, ""));
        // Only keys with non-empty record lists are merged. If there are none, buildKeysText
        // returns null and the fallback text is written.
        List<String> mergeKeys = mergeKeys();
        String buildKeysText = buildKeysText(mergeKeys);
        if (buildKeysText == null) {
            sb.append(StringDecoder.decode(new byte[]{}, ""));
            sb.append("\n\n");
            sb.append(StringDecoder.decode(new byte[]{}, ""));
            sb.append(StringDecoder.decode(new byte[]{}, ""));
        } else {
            // The count is the number of merged keys, e.g. two keys with records print 2 before
            // their list.
            sb.append(StringDecoder.decode(new byte[]{}, "") + mergeKeys.size() + StringDecoder.decode(new byte[]{}, ""));
            sb.append(buildKeysText);
            sb.append("\n\n");
            sb.append(StringDecoder.decode(new byte[]{}, ""));
            sb.append(StringDecoder.decode(new byte[]{}, ""));
        }
        String sb5 = sb.toString();
        Log.e(TAG, sb5);
        // True exactly when no key had records; any listed key sends false.
        reportResult(buildKeysText == null);
    }

    /**
     * Sends one simple event stamped with the current time; the flag only chooses which of two
     * fixed values goes with it.
     */
    private void reportResult(boolean z) {
        if (PatchProxy.proxy(new Object[]{new Byte(z ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 2032, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        AdEventUtils.reportSimpleEvent(StringDecoder.decode(new byte[]{}, ""), z ? StringDecoder.decode(new byte[]{}, "") : StringDecoder.decode(new byte[]{}, ""), System.currentTimeMillis());
    }

    /**
     * Numbers only entries with a non-null step, starting at 1 and split by newlines, so skipped
     * entries leave no gap: [null, a, b] prints items 1 and 2. Level 1 takes the reason from the
     * message, level 2 from the error code and text, and level 3 is a fixed reason; other levels
     * write no reason. Only level 2 picks the suggestion by error code. Returns null for a null or
     * empty list, and an empty string if every entry is skipped.
     */
    private String buildRecordsText(List<DiagnosisResult> list) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 2035, new Class[]{List.class}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        if (list == null || list.isEmpty()) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        int i = 0;
        for (DiagnosisResult diagnosisResult : list) {
            if (diagnosisResult != null) {
                DiagnosisStep step = diagnosisResult.getStep();
                if (step == null) {
                    continue;
                }
                i++;
                if (i > 1) {
                    sb.append("\n");
                }
                sb.append(StringDecoder.decode(new byte[]{}, "") + i + StringDecoder.decode(new byte[]{}, ""));
                int reasonLevel = step.getReasonLevel();
                if (reasonLevel == 1) {
                    sb.append(step.getThrowableReason(diagnosisResult.getMessage()));
                } else if (reasonLevel == 2) {
                    sb.append(step.getErrorReason(diagnosisResult.getErrorCode(), diagnosisResult.getErrorMsg()));
                } else if (reasonLevel == 3) {
                    sb.append(step.getErrorReason());
                }
                sb.append("\n");
                sb.append(StringDecoder.decode(new byte[]{}, "") + i + StringDecoder.decode(new byte[]{}, ""));
                if (reasonLevel == 2) {
                    sb.append(step.getSuggest(diagnosisResult.getErrorCode()));
                } else {
                    sb.append(step.getSuggest());
                }
            }
        }
        return sb.toString();
    }

    /**
     * Empty or null keys are dropped. A result with the same step object as a stored one replaces
     * it by removal and append, so the newest moves to the end. Putting the list back stores a
     * newly created list under the key.
     */
    public void addSecondaryRecord(String str, DiagnosisResult diagnosisResult) {
        if (PatchProxy.proxy(new Object[]{str, diagnosisResult}, this, changeQuickRedirect, false, 2029, new Class[]{String.class, DiagnosisResult.class}, Void.TYPE).isSupported) {
            return;
        }
        if (!isEnabled()) {
            return;
        }
        if (TextUtils.isEmpty(str)) {
            return;
        }
        List<DiagnosisResult> list = this.secondaryRecords.get(str);
        if (list == null) {
            list = new ArrayList<>();
        }
        int indexOfRecord = indexOfRecord(list, diagnosisResult);
        if (indexOfRecord >= 0) {
            list.remove(indexOfRecord);
        }
        list.add(diagnosisResult);
        this.secondaryRecords.put(str, list);
    }

    /**
     * Same as addSecondaryRecord but on the primary map. In the report, a key's primary records
     * hide its secondary ones.
     */
    public void addPrimaryRecord(String str, DiagnosisResult diagnosisResult) {
        if (PatchProxy.proxy(new Object[]{str, diagnosisResult}, this, changeQuickRedirect, false, 2026, new Class[]{String.class, DiagnosisResult.class}, Void.TYPE).isSupported) {
            return;
        }
        if (!isEnabled()) {
            return;
        }
        if (TextUtils.isEmpty(str)) {
            return;
        }
        List<DiagnosisResult> list = this.primaryRecords.get(str);
        if (list == null) {
            list = new ArrayList<>();
        }
        int indexOfRecord = indexOfRecord(list, diagnosisResult);
        if (indexOfRecord >= 0) {
            list.remove(indexOfRecord);
        }
        list.add(diagnosisResult);
        this.primaryRecords.put(str, list);
    }

    /**
     * Drops every secondary record under the key; ignored while disabled.
     */
    public void removeSecondaryRecords(String str) {
        if (PatchProxy.proxy(new Object[]{str}, this, changeQuickRedirect, false, 2030, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (isEnabled()) {
            this.secondaryRecords.remove(str);
        }
    }

    /**
     * Drops every primary record under the key; ignored while disabled.
     */
    public void removePrimaryRecords(String str) {
        if (PatchProxy.proxy(new Object[]{str}, this, changeQuickRedirect, false, 2027, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (isEnabled()) {
            this.primaryRecords.remove(str);
        }
    }

    /**
     * Writes each key numbered from 1, then its primary records if present, else its secondary
     * records, else a fixed placeholder. Returns null for an empty list; report passes the list
     * from mergeKeys, which the shown code never returns as null.
     */
    private String buildKeysText(List<String> list) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 2034, new Class[]{List.class}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        } else if (list.isEmpty()) {
            return null;
        } else {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < list.size(); i++) {
                String str2 = list.get(i);
                sb.append("\n");
                sb.append((i + 1) + StringDecoder.decode(new byte[]{}, "") + str2 + "\n");
                List<DiagnosisResult> list2 = this.primaryRecords.get(str2);
                if (list2 == null || list2.isEmpty()) {
                    sb.append(StringDecoder.decode(new byte[]{}, ""));
                    List<DiagnosisResult> list3 = this.secondaryRecords.get(str2);
                    if (list3 == null || list3.isEmpty()) {
                        sb.append(StringDecoder.decode(new byte[]{}, ""));
                    } else {
                        sb.append(StringDecoder.decode(new byte[]{}, ""));
                        sb.append(buildRecordsText(list3));
                    }
                } else {
                    sb.append(StringDecoder.decode(new byte[]{}, ""));
                    sb.append(buildRecordsText(list2));
                }
            }
            return sb.toString();
        }
    }

    // Primary keys first, then secondary keys not already present.
    private List<String> mergeKeys() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2036, new Class[0], List.class);
        if (proxy.isSupported) {
            return (List) proxy.result;
        }
        List<String> collectKeysWithRecords = collectKeysWithRecords(this.primaryRecords);
        List<String> collectKeysWithRecords2 = collectKeysWithRecords(this.secondaryRecords);
        List<String> arrayList = new ArrayList<>();
        // With no primary keys, the secondary keys are taken in their own order.
        if (collectKeysWithRecords.isEmpty()) {
            arrayList.addAll(collectKeysWithRecords2);
        } else {
            arrayList.addAll(collectKeysWithRecords);
            // A secondary key is appended only when the inner scan reaches the end without a
            // match, e.g. primary [a, b] and secondary [b, c] give [a, b, c].
            for (String str : collectKeysWithRecords2) {
                if (!TextUtils.isEmpty(str)) {
                    Iterator<String> it = collectKeysWithRecords.iterator();
                    while (true) {
                        if (it.hasNext()) {
                            if (TextUtils.equals(it.next(), str)) {
                                break;
                            }
                        } else {
                            arrayList.add(str);
                            break;
                        }
                    }
                }
            }
        }
        return arrayList;
    }

    /**
     * Keeps map order and returns only keys that are non-empty and whose list is non-null and
     * non-empty. A null or empty map gives a new empty list, never null.
     */
    private List<String> collectKeysWithRecords(Map<String, List<DiagnosisResult>> map) {
        List<DiagnosisResult> value;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{map}, this, changeQuickRedirect, false, 2037, new Class[]{Map.class}, List.class);
        if (proxy.isSupported) {
            return (List) proxy.result;
        } else if (map == null || map.isEmpty()) {
            return new ArrayList<>();
        } else {
            List<String> arrayList2 = new ArrayList<>();
            for (Map.Entry<String, List<DiagnosisResult>> entry : map.entrySet()) {
                if (entry != null) {
                    String key = entry.getKey();
                    if (!TextUtils.isEmpty(key) && (value = entry.getValue()) != null && !value.isEmpty()) {
                        arrayList2.add(key);
                    }
                }
            }
            return arrayList2;
        }
    }

    // Position of the record with the same step, or -1.
    private <T extends DiagnosisResult> int indexOfRecord(List<T> list, T t) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{list, t}, this, changeQuickRedirect, false, 2038, new Class[]{List.class, DiagnosisResult.class}, Integer.TYPE);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        for (int i = 0; i < list.size(); i++) {
            T t2 = list.get(i);
            // Steps are compared by reference, so two results share a slot only when they hold the
            // same step object.
            if (t2 != null && t2.getStep() == t.getStep()) {
                return i;
            }
        }
        return -1;
    }
}
