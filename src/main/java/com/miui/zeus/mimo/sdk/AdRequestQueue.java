/*
 * Throttles ad loads so that at most 20 run at once. enqueueRequest either starts a request on the
 * shared worker executor or parks it in a FIFO pending deque, and each finished request frees its
 * slot and starts the next pending one. Each worker loads the ad through the server from
 * AdServerFactory and turns the outcome into either a list of ad infos or an AdError2. It passes
 * that to the request's listener if one is set, then logs and reports the outcome through
 * reportResult. The two deques are the shared state and are touched only inside the synchronized
 * enqueueRequest and onRequestFinished, while every method first lets PatchProxy substitute a
 * replacement and returns early when it does.
 */
package com.miui.zeus.mimo.sdk;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.miui.zeus.mimo.sdk.diagnosis.DiagnosisStep;
import com.miui.zeus.mimo.sdk.server.api.AdRequest;
import com.miui.zeus.mimo.sdk.server.api.AdResponse;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.miui.zeus.mimo.sdk.server.http.URLParser;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.robust.PatchProxyResult;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

import mimo.strings.codec.StringDecoder;

import org.json.JSONObject;

public class AdRequestQueue {
    private static final String TAG = StringDecoder.decode(new byte[]{}, "");
    private static final String KEY_REFRESH_INTERVAL = StringDecoder.decode(new byte[]{}, "");
    private static final String KEY_CIRCULATION_MAX_TIME = StringDecoder.decode(new byte[]{}, "");
    /**
     * A body code equal to this is rewritten in run to REPORTED_ERROR_CODE, and the message is
     * replaced with buildTrackUrl's result.
     */
    public static final int SERVER_ERROR_CODE = 300255;
    public static final int REPORTED_ERROR_CODE = 2002;
    /**
     * Cap on the size of activeRequests: with 20 active, a 21st enqueueRequest goes to
     * pendingRequests instead of starting.
     */
    private final int maxConcurrent = 20;
    /**
     * Waiting requests in arrival order: add appends at the tail and onRequestFinished polls from
     * the head.
     */
    private final Deque<AdRequest> pendingRequests = new ArrayDeque<>();
    /**
     * Requests handed to the executor and not yet finished; its size is what enqueueRequest
     * compares against maxConcurrent.
     */
    private final Deque<AdRequest> activeRequests = new ArrayDeque<>();
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The size check, taking the slot and dispatching all happen under the same lock as
     * onRequestFinished, so a slot being taken cannot race with a slot being released.
     */
    public synchronized void enqueueRequest(AdRequest adRequest) {
        if (PatchProxy.proxy(new Object[]{adRequest}, this, changeQuickRedirect, false, 2195, new Class[]{AdRequest.class}, Void.TYPE).isSupported) {
            return;
        }
        if (activeRequests.size() < maxConcurrent) {
            activeRequests.add(adRequest);
            executeRequest(adRequest);
        } else {
            pendingRequests.add(adRequest);
        }
    }

    /**
     * Called from the worker's finally block whatever the outcome. It frees this request's slot
     * and, if anything is waiting, moves the oldest pending request straight into the freed slot,
     * so the active count stays at the cap while work remains.
     */
    private synchronized void onRequestFinished(final AdRequest adRequest) {
        if (PatchProxy.proxy(new Object[]{adRequest}, this, changeQuickRedirect, false, 2201, new Class[]{AdRequest.class}, Void.TYPE).isSupported) {
            return;
        }
        if (adRequest == null) {
            return;
        }
        activeRequests.remove(adRequest);

        if (pendingRequests.size() <= 0) {
            return;
        }
        final AdRequest nextRequest = pendingRequests.poll();
        // poll returns null on an empty deque; the size check above already rules that out, so
        // this is a second guard.
        if (nextRequest == null) {
            return;
        }
        activeRequests.add(nextRequest);
        executeRequest(nextRequest);
    }

    /**
     * Only schedules the work and returns at once, so calling it while holding the queue lock does
     * not hold the lock for the length of the load.
     */
    private void executeRequest(@NonNull final AdRequest adRequest) {
        if (PatchProxy.proxy(new Object[]{adRequest}, this, changeQuickRedirect, false, 2196, new Class[]{AdRequest.class}, Void.TYPE).isSupported) {
            return;
        }
        ThreadPools.workerExecutor.execute(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2206, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                try {
                    // Loads synchronously on the worker thread with the application context. A
                    // null result, an unsuccessful result or data, and a thrown exception each
                    // take a different failure path below.
                    Result2<AdResponse> responseResult = AdServerFactory.createAdServer().loadAd(AppContext.getContext(), adRequest);
                    if (responseResult == null) {

                        // A null result carries no error detail, so the listener gets a default
                        // AdError2 and the report gets a diagnosis under
                        // KEY_EXCEPTION_WHEN_EXECUTE_AD_REQUEST.
                        final AdError2 error = new AdError2();
                        AdLoadListener adLoadListener = adRequest.getAdLoadListener();
                        if (adLoadListener != null) {
                            adLoadListener.onFailed(error);
                        }
                        reportResult(adRequest, Result2.failure(error, new DiagnosisResult2(DiagnosisStep.KEY_EXCEPTION_WHEN_EXECUTE_AD_REQUEST, StringDecoder.decode(new byte[]{}, ""), new Throwable(StringDecoder.decode(new byte[]{}, "")))), false);
                        return;
                    }
                    if (!responseResult.isSuccess() || !responseResult.getData().isSuccessful()) {
                        AdError2 errorResponse = new AdError2();

                        // When the body is missing or its code is 0, the error comes from the
                        // Result2 itself; otherwise the server's own code and message are used.
                        if (responseResult.getData() == null || responseResult.getData().getCode() == 0) {
                            errorResponse.setErrorCode(responseResult.getError().getErrorCode());
                            errorResponse.setErrorMessage(responseResult.getError().getErrorMessage());
                        } else {
                            int code = responseResult.getData().getCode();
                            String message = responseResult.getData().getMessage();
                            // Example: a body code of 300255 reaches the listener as code 2002
                            // with the buildTrackUrl text as its message, while any other nonzero
                            // code, such as 404, passes through unchanged with the server's
                            // message.
                            if (code == SERVER_ERROR_CODE) {
                                errorResponse.setErrorCode(REPORTED_ERROR_CODE);
                                errorResponse.setErrorMessage(buildTrackUrl(adRequest.getPositionId(), adRequest.getExpectedRenderVersion()));
                            } else {
                                errorResponse.setErrorCode(code);
                                errorResponse.setErrorMessage(message);
                            }
                        }

                        AdLoadListener adLoadListener = adRequest.getAdLoadListener();
                        if (adLoadListener != null) {
                            adLoadListener.onFailed(errorResponse);
                        }
                        // The original responseResult is reported, not errorResponse, so the
                        // report is built from the raw result rather than from the rewritten
                        // error.
                        reportResult(adRequest, responseResult, false);
                        return;
                    }

                    // Reached only when both the result and its data report success.
                    List<BaseAdInfo> adInfoList = buildAdInfoList(adRequest.getAdConfig(), responseResult.getData());

                    AdLoadListener adLoadListener = adRequest.getAdLoadListener();
                    if (adLoadListener != null) {
                        adLoadListener.onSuccess(adInfoList);
                    }

                    reportResult(adRequest, responseResult, true);
                } catch (Exception exception) {
                    // Any exception from loading, building the list or the listener ends up here
                    // and is reported with the CALLBACK error code and the exception message.
                    AdError2 error = new AdError2(com.miui.zeus.mimo.sdk.server.http.Error.CALLBACK.value(), exception.getMessage());
                    AdLoadListener adLoadListener = adRequest.getAdLoadListener();
                    if (adLoadListener != null) {
                        adLoadListener.onFailed(error);
                    }
                    reportResult(adRequest, Result2.failure(error, new DiagnosisResult2(DiagnosisStep.KEY_EXCEPTION_WHEN_EXECUTE_AD_REQUEST, null, exception)), false);
                } finally {
                    // Runs after every path inside the try, including the early returns, so each
                    // loaded request releases its slot and lets the next pending one start.
                    onRequestFinished(adRequest);
                }
            }
        });
    }

    /**
     * Logs and reports one outcome. The body is wrapped so that an exception from logging or
     * reporting is dropped instead of reaching run's catch block, where it would cause a second
     * listener callback.
     */
    public void reportResult(@NonNull AdRequest adRequest, @NonNull Result2<AdResponse> responseResult, boolean isSuccess) {
        if (PatchProxy.proxy(new Object[]{adRequest, responseResult, new Byte(isSuccess ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 2197, new Class[]{AdRequest.class, Result2.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }

        try {
            if (isSuccess) {
                // Success logs the elapsed time, which is the current time minus the request time;
                // a request stamped 1,000 ms before this line logs 1000.
                Logger.debug(TAG, StringDecoder.decode(new byte[]{}, "") + adRequest.getPositionId() + StringDecoder.decode(new byte[]{}, "") + (System.currentTimeMillis() - adRequest.getRequestTime()) + StringDecoder.decode(new byte[]{}, ""));
                // Report the ad config event for a successful request
                AdEventUtils.reportAdConfigEventDetail(adRequest.getPositionId(), adRequest.getAdConfig(), StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""), adRequest.getRequestTime(), StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
            } else {
                // Failure logs describeError() and forwards the diagnosis to reportResponse. It
                // then reports the config event with the result's response name and the code and
                // message that Result2 extracts from its diagnosis.
                Logger.error(TAG, StringDecoder.decode(new byte[]{}, "") + adRequest.getPositionId() + StringDecoder.decode(new byte[]{}, "") + responseResult.describeError());

                reportResponse(adRequest, responseResult);

                // Report the ad config event for a failed request
                AdEventUtils.reportAdConfigEventDetail(adRequest.getPositionId(), adRequest.getAdConfig(), StringDecoder.decode(new byte[]{}, ""), responseResult.getResponseName(), adRequest.getRequestTime(), Result2.codeOf(responseResult.getResponse()), Result2.messageOf(responseResult.getResponse()));
            }
        } catch (Exception e) {

        }
    }

    /**
     * Turns the diagnosis into a DiagnosisResult registered under the position ID, choosing the
     * factory by result type: 0 gives the step only, 1 the step and error message, and 2 the step
     * with detail code and message. Any other type registers nothing.
     */
    private void reportResponse(@NonNull AdRequest adRequest, @NonNull Result2<AdResponse> responseResult) {
        if (PatchProxy.proxy(new Object[]{adRequest, responseResult}, this, changeQuickRedirect, false, 2198, new Class[]{AdRequest.class, Result2.class}, Void.TYPE).isSupported) {
            return;
        }
        DiagnosisResult2 diagnosis = responseResult.getResponse();
        if (diagnosis == null) {
            return;
        }
        try {
            if (diagnosis.getResultType() == 0) {
                EventReporter.registerCallback(adRequest.getPositionId(), DiagnosisResult.createWithStep(diagnosis.getStep()));
            } else if (diagnosis.getResultType() == 1) {
                EventReporter.registerCallback(adRequest.getPositionId(), DiagnosisResult.createWithMessage(diagnosis.getStep(), diagnosis.getErrorMessage()));
            } else if (diagnosis.getResultType() == 2) {
                EventReporter.registerCallback(adRequest.getPositionId(), DiagnosisResult.createWithCode(diagnosis.getStep(), diagnosis.getDetailCode(), diagnosis.getDetailMessage()));
            }
        } catch (Exception exception) {

        }
    }

    /**
     * Returns a new list holding the response's ad infos in order, each given the request's config
     * and the response-level extras. A null or unsuccessful response yields an empty list rather
     * than null.
     */
    private List<BaseAdInfo> buildAdInfoList(URLParser.AdConfig adConfig, AdResponse response) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{adConfig, response}, this, changeQuickRedirect, false, 2199, new Class[]{URLParser.AdConfig.class, AdResponse.class}, List.class);
        if (result.isSupported) {
            return (List) result.result;
        }
        List<BaseAdInfo> baseAdInfos = new ArrayList<>();
        if (response == null || !response.isSuccessful()) {
            return baseAdInfos;
        }
        List<BaseAdInfo> responseAdInfos = response.getAdInfos();
        JSONObject extra = response.getExtra();
        for (int i = 0; i < responseAdInfos.size(); ++i) {
            // The try sits inside the loop, so an entry that throws is dropped while the rest are
            // still returned; with three infos and the second failing, the list has two.
            try {
                BaseAdInfo baseAdInfo = responseAdInfos.get(i);
                baseAdInfo.setAdConfig(adConfig);

                applyExtraConfig(extra, baseAdInfo);

                baseAdInfos.add(baseAdInfo);
            } catch (Exception exception) {

            }
        }
        return baseAdInfos;
    }

    /**
     * Copies the two refresh settings from the response extras onto one ad info; a null config or
     * info leaves the info untouched.
     */
    private void applyExtraConfig(JSONObject config, BaseAdInfo adInfo) {
        if (PatchProxy.proxy(new Object[]{config, adInfo}, this, changeQuickRedirect, false, 2200, new Class[]{JSONObject.class, BaseAdInfo.class}, Void.TYPE).isSupported) {
            return;
        }
        if (config == null || adInfo == null) {
            return;
        }
        try {
            // optLong and optInt return 0 when a key is absent or not numeric, so an info from a
            // response without these keys gets 0 for both values.
            long refreshInterval = config.optLong(KEY_REFRESH_INTERVAL);
            int circulationMaxTime = config.optInt(KEY_CIRCULATION_MAX_TIME);

            adInfo.setRefreshInterval(refreshInterval);
            adInfo.setCirculationMaxTime(circulationMaxTime);
        } catch (Exception e) {
            Logger.error(TAG, StringDecoder.decode(new byte[]{}, ""), e);
        }
    }

    /**
     * Picks the message for the rewritten server error by expectedRenderVersion. "0" and "1" each
     * wrap the position ID in their own prefix and suffix, and anything else, null included, gets
     * a fixed text without the ID.
     */
    private String buildTrackUrl(String posId, String expectedRenderVersion) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{posId, expectedRenderVersion}, this, changeQuickRedirect, false, 2202, new Class[]{String.class, String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        if (TextUtils.equals(expectedRenderVersion, String.valueOf(0))) {
            return StringDecoder.decode(new byte[]{}, "") + posId + StringDecoder.decode(new byte[]{}, "");
        } else if (TextUtils.equals(expectedRenderVersion, String.valueOf(1))) {
            return StringDecoder.decode(new byte[]{}, "") + posId + StringDecoder.decode(new byte[]{}, "");
        } else {
            return StringDecoder.decode(new byte[]{}, "");
        }
    }

    /**
     * Static forward to the private onRequestFinished, with the queue passed in explicitly; the
     * patch check uses the static flag and a null receiver.
     */
    public static void onRequestFinished(AdRequestQueue adRequestQueue, AdRequest adRequest) {
        if (PatchProxy.proxy(new Object[]{adRequestQueue, adRequest}, null, changeQuickRedirect, true, 2205, new Class[]{AdRequestQueue.class, AdRequest.class}, Void.TYPE).isSupported) {
            return;
        }
        adRequestQueue.onRequestFinished(adRequest);
    }

    /**
     * Static forward to the private buildTrackUrl of the given queue.
     */
    public static String buildTrackUrl(AdRequestQueue adRequestQueue, String str, String str2) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{adRequestQueue, str, str2}, null, changeQuickRedirect, true, 2204, new Class[]{AdRequestQueue.class, String.class, String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return adRequestQueue.buildTrackUrl(str, str2);
    }

    /**
     * Static forward to the private buildAdInfoList of the given queue, returned as a raw List.
     */
    public static List buildAdInfoList(AdRequestQueue adRequestQueue, URLParser.AdConfig adConfig, AdResponse adResponse) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{adRequestQueue, adConfig, adResponse}, null, changeQuickRedirect, true, 2203, new Class[]{AdRequestQueue.class, URLParser.AdConfig.class, AdResponse.class}, List.class);
        if (result.isSupported) {
            return (List) result.result;
        }
        return adRequestQueue.buildAdInfoList(adConfig, adResponse);
    }
}
