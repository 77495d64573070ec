/*
 * Sends SDK telemetry through one shared OneTrack instance, which the private constructor creates
 * and configures and getInstance hands out as a singleton. Plain events, failures, ad-show results
 * and ad lifecycle events are each scheduled on the worker executor, where they are turned into a
 * key/value map and passed to OneTrack's track or adTrack. EventParams collects those entries and
 * skips empty keys or missing values. For lifecycle events, fillEventParams packs ad, click, slot
 * and loss details into a nested map, which is serialized to one JSON string on the outer params.
 * Most methods first ask PatchProxy whether a patch handles the call and return early if it does,
 * and a group of static methods forwards diagnosis steps and records to DiagnosisReporter.
 */
package com.miui.zeus.mimo.sdk;

import android.text.TextUtils;

import com.miui.zeus.mimo.sdk.base.BaseAd;
import com.miui.zeus.mimo.sdk.click.ClickAreaType;
import com.miui.zeus.mimo.sdk.click.ClickEventType;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.miui.zeus.mimo.sdk.server.http.URLParser;
import com.miui.zeus.mimo.sdk.track.AdEvent;
import com.miui.zeus.mimo.sdk.utils.GsonHolder;
import com.miui.zeus.mimo.sdk.utils.MimoSdkInitHolder;
import com.miui.zeus.mimo.sdk.utils.android.AndroidUtils;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.robust.PatchProxyResult;
import com.xiaomi.onetrack.Configuration;
import com.xiaomi.onetrack.OneTrack;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import mimo.strings.codec.StringDecoder;

public final class EventReporter implements AdEventListener, AdEventReporter2 {
    /**
     * Passed to each PatchProxy.proxy call in this class along with a per-method number; when the
     * returned result reports isSupported, the method skips its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Tag passed as the first argument of every SafeRunnable2 this class schedules on the worker
     * executor.
     */
    private static final String trackTag = StringDecoder.decode(new byte[]{}, "");
    private static final String adTag = StringDecoder.decode(new byte[]{}, "");
    private static final String configTag = StringDecoder.decode(new byte[]{}, "");
    /**
     * Volatile, so a thread that reads it outside the lock in getInstance sees a fully constructed
     * reporter once the field is non-null.
     */
    private static volatile EventReporter instance;
    /**
     * Created once in the constructor and shared by all worker tasks, which read it through the
     * static getOneTrack accessor.
     */
    private OneTrack oneTrack;

    /**
     * Private so that getInstance is the only way to build the reporter; in that path it runs at
     * most once, under the class lock.
     */
    private EventReporter() {
        // Debug mode follows the SDK init flag at construction time. setDebugMode can change it
        // later, and because the call is static it affects OneTrack as a whole rather than this
        // one instance.
        OneTrack.setDebugMode(MimoSdkInitHolder.isDebugOn());
        OneTrack.setAccessNetworkEnable(AppContext.getContext(), true);
        // Enables OneTrack's exception catcher, runs it in SDK mode and turns off automatic
        // activity tracking, so events come from the explicit track and adTrack calls in this
        // class rather than from the activity lifecycle.
        Configuration configuration = new Configuration.Builder().setExceptionCatcherEnable(true).setMode(OneTrack.Mode.SDK).setChannel(StringDecoder.decode(new byte[]{}, "")).setAutoTrackActivityAction(false).setAppId(StringDecoder.decode(new byte[]{}, "")).setAdEventAppId(StringDecoder.decode(new byte[]{}, "")).build();
        this.oneTrack = OneTrack.createInstance(AppContext.getContext(), configuration);
        // Privacy acceptance is set right after creation. No task can reach the instance before
        // getInstance returns, so this always happens before the first track call made from here.
        this.oneTrack.setCustomPrivacyPolicyAccepted(true);
        Logger.info(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, "") + MimoSdkInitHolder.isDebugOn());
    }

    /**
     * Static accessor that lets the anonymous worker tasks read the private field via
     * EventReporter.this; unlike most methods here, it has no PatchProxy check.
     */
    public static OneTrack getOneTrack(EventReporter eventReporter) {
        return eventReporter.oneTrack;
    }

    public static EventReporter getInstance() {
        // When a patch handles this call, its result is returned as the reporter and the singleton
        // field is neither read nor created.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 2529, new Class[0], EventReporter.class);
        if (proxy.isSupported) {
            return (EventReporter) proxy.result;
        }
        // Double-checked locking: the outer check avoids the lock once the instance exists, and
        // the inner check stops two threads that both saw null from each building a reporter and
        // configuring OneTrack twice.
        if (instance == null) {
            synchronized (EventReporter.class) {
                if (instance == null) {
                    instance = new EventReporter();
                }
            }
        }
        return instance;
    }

    /**
     * Forwards to the static OneTrack.setDebugMode, so the change is global to OneTrack. For the
     * proxy, the boolean is boxed as a Byte, 1 or 0.
     */
    public void setDebugMode(boolean debug) {
        if (PatchProxy.proxy(new Object[]{new Byte(debug ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 2530, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        OneTrack.setDebugMode(debug);
    }

    /**
     * Tracks one named event carrying the SDK version and the given value. An empty value returns
     * before anything is scheduled, and OneTrack is only called later on the worker executor, so
     * the caller returns first.
     */
    @Override
    public void reportEvent(final String eventName, final String value) {
        if (PatchProxy.proxy(new Object[]{eventName, value}, this, changeQuickRedirect, false, 2531, new Class[]{String.class, String.class}, Void.TYPE).isSupported || StringUtils.isEmpty(value)) {
            return;
        }
        // eventName and value are captured as finals and are read only when doWork runs on the
        // worker thread.
        ThreadPools.workerExecutor.execute(new SafeRunnable2(trackTag, StringDecoder.decode(new byte[]{}, "")) {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doWork() throws Exception {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2541, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                Logger.debug(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, "") + eventName);
                EventParams eventParams = new EventParams();
                // The SDK version is added first. A value of 2000 characters is then stored as its
                // first 1500 characters, while one of exactly 1500 is kept whole.
                EventParams.putString(eventParams, StringDecoder.decode(new byte[]{}, ""), MimoSdkInitHolder.getVersionName());
                // Values longer than 1500 characters are cut before tracking
                EventParams.putString(eventParams, StringDecoder.decode(new byte[]{}, ""), value.length() > 1500 ? value.substring(0, 1500) : value);
                // getParams hands OneTrack the live map rather than a copy; the map is not touched
                // after this call.
                getOneTrack(EventReporter.this).track(eventName, eventParams.getParams());
            }
        });
    }

    /**
     * Same flow as reportEvent, but the message is tracked without any length limit; an empty
     * message is dropped before a task is scheduled.
     */
    @Override
    public void reportFailure(final String eventName, final String message) {
        if (PatchProxy.proxy(new Object[]{eventName, message}, this, changeQuickRedirect, false, 2532, new Class[]{String.class, String.class}, Void.TYPE).isSupported || StringUtils.isEmpty(message)) {
            return;
        }
        ThreadPools.workerExecutor.execute(new SafeRunnable2(trackTag, StringDecoder.decode(new byte[]{}, "")) {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doWork() throws Exception {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2542, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                Logger.debug(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, "") + eventName);
                EventParams eventParams = new EventParams();
                // Unlike reportEvent, the message is stored in full, with no 1500-character cut.
                EventParams.putString(eventParams, StringDecoder.decode(new byte[]{}, ""), message);
                EventParams.putString(eventParams, StringDecoder.decode(new byte[]{}, ""), MimoSdkInitHolder.getVersionName());
                getOneTrack(EventReporter.this).track(eventName, eventParams.getParams());
            }
        });
    }

    /**
     * Reports the result of an ad load or show under the caller-chosen eventName, with ad type,
     * error code, elapsed time, detail, slot, package, network and size entries. Unlike the two
     * methods above, it schedules the task whatever the inputs are; empty strings simply leave
     * their entries out through putString.
     */
    @Override
    public void reportAdShow(final String adType, final String slotId, final URLParser.AdConfig adConfig, final String eventName, final String detail, final String errorCode, final long startTime, final String versionCode, final String actualAdSize) {
        if (PatchProxy.proxy(new Object[]{adType, slotId, adConfig, eventName, detail, errorCode, new Long(startTime), versionCode, actualAdSize}, this, changeQuickRedirect, false, 2533, new Class[]{String.class, String.class, URLParser.AdConfig.class, String.class, String.class, String.class, Long.TYPE, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        ThreadPools.workerExecutor.execute(new SafeRunnable2(trackTag, StringDecoder.decode(new byte[]{}, "")) {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doWork() throws Exception {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2543, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                // The debug log includes the detail only when one is present.
                if (TextUtils.isEmpty(detail)) {
                    Logger.debug(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, "") + eventName);
                } else {
                    Logger.debug(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, "") + eventName + StringDecoder.decode(new byte[]{}, "") + detail);
                }
                EventParams eventParams = new EventParams();
                EventParams.putString(eventParams, StringDecoder.decode(new byte[]{}, ""), adType);
                EventParams.putString(eventParams, StringDecoder.decode(new byte[]{}, ""), errorCode);
                // Elapsed time is measured when the task runs, not when reportAdShow was called,
                // so any queue delay on the worker executor is included. For example, startTime
                // 1000 and a run at 1350 store 350.
                EventParams.putLong(eventParams, StringDecoder.decode(new byte[]{}, ""), System.currentTimeMillis() - startTime);
                EventParams.putString(eventParams, StringDecoder.decode(new byte[]{}, ""), detail);
                EventParams.putString(eventParams, StringDecoder.decode(new byte[]{}, ""), slotId);
                // The ad's own package name is used when a config is given; otherwise the host
                // app's package is reported.
                EventParams.putString(eventParams, StringDecoder.decode(new byte[]{}, ""), adConfig != null ? adConfig.packageName : AndroidUtils.getAppPackageName(AppContext.getContext()));
                EventParams.putString(eventParams, StringDecoder.decode(new byte[]{}, ""), MimoSdkInitHolder.getVersionName());
                // Network type is read at run time, so it reflects the connection when the task
                // executes.
                EventParams.putLong(eventParams, StringDecoder.decode(new byte[]{}, ""), NetworkUtils.getNetworkType(AppContext.getContext()));
                EventParams.putString(eventParams, StringDecoder.decode(new byte[]{}, ""), AppContext.getUuid());
                EventParams.putString(eventParams, StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
                EventParams.putString(eventParams, StringDecoder.decode(new byte[]{}, ""), actualAdSize);
                EventParams.putString(eventParams, StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
                // Integer.parseInt only sees values that StringUtils.isInteger accepts; any other
                // versionCode leaves the entry out instead of throwing inside the task.
                if (StringUtils.isInteger(versionCode)) {
                    // The parsed int is widened to long to fit putLong.
                    EventParams.putLong(eventParams, StringDecoder.decode(new byte[]{}, ""), Integer.parseInt(versionCode));
                }
                getOneTrack(EventReporter.this).track(eventName, eventParams.getParams());
            }
        });
    }

    /**
     * Turns one ad lifecycle event into an adTrack call. It adds common request and app entries,
     * click geometry for clicks, the ad's pass-back data and a JSON block from fillEventParams.
     * For clicks, views and video start, pause and finish, it also adds the matching monitor URLs.
     */
    @Override
    public void onAdEvent(final AdEvent adEvent, final BaseAdInfo baseAdInfo, final AdData adData, final ReportParams reportParams, final String requestId) {
        if (PatchProxy.proxy(new Object[]{adEvent, baseAdInfo, adData, reportParams, requestId}, this, changeQuickRedirect, false, 2534, new Class[]{AdEvent.class, BaseAdInfo.class, AdData.class, ReportParams.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // All arguments, including the mutable adData and reportParams, are read only when the
        // task runs, so changes made to them in the meantime show up in the report.
        ThreadPools.workerExecutor.execute(new SafeRunnable2(trackTag, StringDecoder.decode(new byte[]{}, "")) {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doWork() throws Exception {
                URLParser.AdConfig adConfig;
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2544, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                Logger.debug(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, "") + adEvent.getName());
                EventParams eventParams = new EventParams();
                // The request id also goes to processUrlList below, so the same id ties the event
                // to its monitor URLs.
                EventParams.putString(eventParams, StringDecoder.decode(new byte[]{}, ""), requestId);
                EventParams.putString(eventParams, StringDecoder.decode(new byte[]{}, ""), NetworkUtils.getNetStateName(AppContext.getContext()));
                EventParams.putString(eventParams, StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
                // With no ad info there is no ad config, and the branch below reports the host
                // app's package and version instead.
                BaseAdInfo baseAdInfo2 = baseAdInfo;
                if (baseAdInfo2 != null) {
                    adConfig = baseAdInfo2.getAdConfig();
                } else {
                    adConfig = null;
                }
                if (adConfig != null) {
                    EventParams.putString(eventParams, StringDecoder.decode(new byte[]{}, ""), adConfig.packageName);
                    EventParams.putLong(eventParams, StringDecoder.decode(new byte[]{}, ""), adConfig.versionCode);
                    EventParams.putString(eventParams, StringDecoder.decode(new byte[]{}, ""), adConfig.versionName);
                } else {
                    // The fallback takes the host application's package name, version code and
                    // version name from the Android context.
                    EventParams.putString(eventParams, StringDecoder.decode(new byte[]{}, ""), AppContext.getContext().getPackageName());
                    EventParams.putLong(eventParams, StringDecoder.decode(new byte[]{}, ""), AndroidUtils.getVersionCode(AppContext.getContext()));
                    EventParams.putString(eventParams, StringDecoder.decode(new byte[]{}, ""), AndroidUtils.getVersionName(AppContext.getContext()));
                }
                AdData adData2 = adData;
                // Touch coordinates and view size are added only for clicks, so other events never
                // carry them, even when adData is given.
                if (adData2 != null && adEvent == AdEvent.CLICK) {
                    EventParams.putLong(eventParams, StringDecoder.decode(new byte[]{}, ""), adData2.downX);
                    EventParams.putLong(eventParams, StringDecoder.decode(new byte[]{}, ""), adData.downY);
                    EventParams.putLong(eventParams, StringDecoder.decode(new byte[]{}, ""), adData.upX);
                    EventParams.putLong(eventParams, StringDecoder.decode(new byte[]{}, ""), adData.upY);
                    EventParams.putLong(eventParams, StringDecoder.decode(new byte[]{}, ""), adData.viewWidth);
                    EventParams.putLong(eventParams, StringDecoder.decode(new byte[]{}, ""), adData.viewHeight);
                }
                // getPassBackData returns null both for missing ad info and for an empty
                // pass-back, so this one isEmpty check covers both cases.
                String adPassBack = EventReporter.getAdPassBack(EventReporter.this, baseAdInfo);
                if (!TextUtils.isEmpty(adPassBack)) {
                    // The pass-back is sent as a list holding a single one-entry map, which
                    // putList stores unchanged under its key.
                    List arrayList = new ArrayList();
                    HashMap hashMap = new HashMap();
                    hashMap.put(StringDecoder.decode(new byte[]{}, ""), adPassBack);
                    arrayList.add(hashMap);
                    EventParams.putList(eventParams, StringDecoder.decode(new byte[]{}, ""), arrayList);
                }
                // fillEventParams may write the type code, message and content id back into
                // reportParams. It also adds the JSON block and content id to eventParams, which
                // the adTrack call below then sends.
                EventReporter.fillEventParams(EventReporter.this, adEvent, eventParams, reportParams, baseAdInfo);
                List monitorUrls = null;
                // Monitor URLs are looked up only when ad info exists; any event type not listed
                // below keeps the list null.
                if (baseAdInfo != null) {
                    AdEvent adEvent2 = adEvent;
                    if (adEvent2 == AdEvent.CLICK) {
                        // Click URLs first go through convertUrls, which drops empty entries and
                        // passes each remaining URL through UrlHelper.replaceSizeMacros with
                        // adData. The other event types use the lists exactly as returned.
                        monitorUrls = baseAdInfo.getClickMonitorUrls();
                        monitorUrls = EventReporter.convertUrls(EventReporter.this, adData, monitorUrls);
                    } else if (adEvent2 == AdEvent.VIEW) {
                        monitorUrls = baseAdInfo.getViewMonitorUrls();
                    } else if (adEvent2 == AdEvent.VIDEO_START) {
                        monitorUrls = baseAdInfo.getPlayMonitorUrls();
                    } else if (adEvent2 == AdEvent.VIDEO_PAUSE) {
                        monitorUrls = baseAdInfo.getStopMonitorUrls();
                    } else if (adEvent2 == AdEvent.VIDEO_FINISH) {
                        monitorUrls = baseAdInfo.getFinishMonitorUrls();
                    }
                    // Only a non-empty list is passed to processUrlList with the request id, so a
                    // click list that convertUrls emptied skips this step.
                    if (monitorUrls != null && !monitorUrls.isEmpty()) {
                        monitorUrls = UrlHelper.processUrlList(monitorUrls, requestId);
                    }
                }
                // With no URLs the two-argument adTrack is used; otherwise OneTrack also receives
                // the URL list.
                if (monitorUrls == null || monitorUrls.isEmpty()) {
                    getOneTrack(EventReporter.this).adTrack(adEvent.getName(), eventParams.getParams());
                } else {
                    getOneTrack(EventReporter.this).adTrack(adEvent.getName(), eventParams.getParams(), monitorUrls);
                }
            }
        });
    }

    // Collects the extra ad details into one JSON value on the event params
    private void fillEventParams(AdEvent event, EventParams eventParams, ReportParams reportParams, BaseAdInfo adInfo) {
        // When a patch handles the call, neither params object nor reportParams is touched.
        if (PatchProxy.proxy(new Object[]{event, eventParams, reportParams, adInfo}, this, changeQuickRedirect, false, 2535, new Class[]{AdEvent.class, EventParams.class, ReportParams.class, BaseAdInfo.class}, Void.TYPE).isSupported) {
            return;
        }
        // Entries are collected in a separate params map. Only if that map ends up non-empty is it
        // serialized by Gson and stored as one string on the outer eventParams; the content id,
        // when present, goes straight onto the outer map.
        EventParams params = new EventParams();
        String contentId = null;
        // Ad-level entries: template type and style for every ad, the top-card type and
        // install-guide toast value only for reward ads, then the video player type.
        if (adInfo != null) {
            EventParams.putString(params, StringDecoder.decode(new byte[]{}, ""), adInfo.getTemplateType());
            EventParams.putLong(params, StringDecoder.decode(new byte[]{}, ""), adInfo.getAdStyle());
            if (adInfo.isRewardAd()) {
                EventParams.putString(params, StringDecoder.decode(new byte[]{}, ""), adInfo.getTopCardType());
                // When the guide toast is off the value is null, and putObject drops it, so the
                // key is absent rather than stored as null.
                EventParams.putObject(params, StringDecoder.decode(new byte[]{}, ""), adInfo.isShowInstallGuideToast() ? adInfo.getInstallGuideToastTypeReturnValue() : null);
            }
            EventParams.putString(params, StringDecoder.decode(new byte[]{}, ""), adInfo.getVideoPlayerType());
        }
        if (reportParams != null) {
            ClickAreaInfo clickInfo = reportParams.getEvent();
            if (clickInfo != null) {
                EventParams.putString(params, StringDecoder.decode(new byte[]{}, ""), clickInfo.getTitle());
                EventParams.putString(params, StringDecoder.decode(new byte[]{}, ""), clickInfo.getUrl());
                ClickAreaType clickAreaType = clickInfo.getClickAreaType();
                // The click area tag and click type are added only when both a click area and ad
                // info exist, because typeOf is asked of the ad info.
                if (clickAreaType != null && adInfo != null) {
                    EventParams.putString(params, StringDecoder.decode(new byte[]{}, ""), clickAreaType.getTag());
                    // Mapping: DEFAULT stores 0, CLICK_AUTO_DOWNLOAD stores 1 and
                    // CLICK_NO_AUTO_DOWNLOAD stores 2; any other result, including null, stores
                    // nothing.
                    ClickEventType typeOf = adInfo.typeOf(clickAreaType);
                    if (typeOf == ClickEventType.DEFAULT) {
                        EventParams.putLong(params, StringDecoder.decode(new byte[]{}, ""), 0L);
                    } else if (typeOf == ClickEventType.CLICK_AUTO_DOWNLOAD) {
                        EventParams.putLong(params, StringDecoder.decode(new byte[]{}, ""), 1L);
                    } else if (typeOf == ClickEventType.CLICK_NO_AUTO_DOWNLOAD) {
                        EventParams.putLong(params, StringDecoder.decode(new byte[]{}, ""), 2L);
                    }
                }
                AdMaterialGroup adTarget = clickInfo.getTarget();
                if (adTarget != null) {
                    // Each material map entry becomes its own top-level key in the nested params,
                    // holding the six monitor fields. A material key can therefore replace an
                    // entry already stored under the same name.
                    if (adTarget.materialMap != null && !adTarget.materialMap.isEmpty()) {
                        for (Map.Entry<String, AdConfig> entry : adTarget.materialMap.entrySet()) {
                            EventParams.putMonitorInfo(params, entry.getKey(), entry.getValue());
                        }
                    }
                    // putMapList turns the group list into a list of monitor maps and skips null
                    // elements; a null or empty list adds nothing.
                    EventParams.putMapList(params, StringDecoder.decode(new byte[]{}, ""), adTarget.groups);
                    EventParams.putLong(params, StringDecoder.decode(new byte[]{}, ""), adTarget.width);
                    EventParams.putLong(params, StringDecoder.decode(new byte[]{}, ""), adTarget.height);
                    EventParams.putString(params, StringDecoder.decode(new byte[]{}, ""), adTarget.title);
                    EventParams.putString(params, StringDecoder.decode(new byte[]{}, ""), adTarget.url);
                }
            }
            AdSlotConfig sourceConfig = reportParams.getSourceInfo();
            if (sourceConfig != null) {
                // Source entries are added after the click target's, so when keys clash the source
                // slot's map wins.
                if (sourceConfig.adsByKey != null && !sourceConfig.adsByKey.isEmpty()) {
                    for (Map.Entry<String, AdConfig> entry2 : sourceConfig.adsByKey.entrySet()) {
                        EventParams.putMonitorInfo(params, entry2.getKey(), entry2.getValue());
                    }
                }
                EventParams.putMapList(params, StringDecoder.decode(new byte[]{}, ""), sourceConfig.adList);
                EventParams.putString(params, StringDecoder.decode(new byte[]{}, ""), sourceConfig.appId);
                EventParams.putString(params, StringDecoder.decode(new byte[]{}, ""), sourceConfig.slotId);
            }
            // The string from getPackageName is parsed as a boolean, with false as the default,
            // and is stored only when non-empty.
            String isInstall = reportParams.getPackageName();
            if (!TextUtils.isEmpty(isInstall)) {
                EventParams.putBoolean(params, StringDecoder.decode(new byte[]{}, ""), StringUtils.parseBoolean(isInstall, false));
            }
            String status = reportParams.getStatusCode();
            if (!TextUtils.isEmpty(status)) {
                // The status and timestamp strings are parsed by StringUtils.parseLong with 0
                // given as the fallback value.
                EventParams.putLong(params, StringDecoder.decode(new byte[]{}, ""), StringUtils.parseLong(status, 0));
            }
            String timestamp = reportParams.getTimestamp();
            if (!TextUtils.isEmpty(timestamp)) {
                EventParams.putLong(params, StringDecoder.decode(new byte[]{}, ""), StringUtils.parseLong(timestamp, 0));
            }
            Map<String, Long> longParams = reportParams.getLongParams();
            if (longParams != null && !longParams.isEmpty()) {
                // This long is written back to reportParams as the content id and also added to
                // the nested params. Because getContentId is read further down, it also ends up on
                // the outer eventParams.
                Long isOpen = longParams.get(StringDecoder.decode(new byte[]{}, ""));
                if (isOpen != null) {
                    reportParams.setContentId(String.valueOf(isOpen));
                    EventParams.putObject(params, StringDecoder.decode(new byte[]{}, ""), isOpen);
                }
                Long openStatus = longParams.get(StringDecoder.decode(new byte[]{}, ""));
                if (openStatus != null) {
                    EventParams.putObject(params, StringDecoder.decode(new byte[]{}, ""), openStatus);
                }
            }
            Map<String, Object> objParams = reportParams.getObjectParams();
            if (objParams != null && !objParams.isEmpty()) {
                Object isEffectiveAd = objParams.get(StringDecoder.decode(new byte[]{}, ""));
                // Values are added only when their runtime type matches, Long here and Integer for
                // the last one below; values of any other type are ignored.
                if (isEffectiveAd instanceof Long) {
                    EventParams.putObject(params, StringDecoder.decode(new byte[]{}, ""), isEffectiveAd);
                }
                Object error = objParams.get(StringDecoder.decode(new byte[]{}, ""));
                // A String error is reported as TYPE_OTHER with the text appended to its message,
                // while a LossReason is reported as it is. In both cases reportParams receives the
                // type code and message, which are read again further down.
                if (error instanceof String) {
                    // For example, a string error "timeout" gives a type code of
                    // String.valueOf(TYPE_OTHER.getValue()) and a message of
                    // TYPE_OTHER.getMessage() followed by "timeout".
                    String describe = (String) error;
                    BaseAd.LossReason loss = BaseAd.LossReason.TYPE_OTHER;
                    reportParams.setTypeCode(String.valueOf(loss.getValue()));
                    reportParams.setMessage(loss.getMessage() + describe);
                    EventParams.putLong(params, StringDecoder.decode(new byte[]{}, ""), loss.getValue());
                    EventParams.putString(params, StringDecoder.decode(new byte[]{}, ""), loss.getMessage() + describe);
                } else if (error instanceof BaseAd.LossReason) {
                    BaseAd.LossReason loss2 = (BaseAd.LossReason) error;
                    reportParams.setTypeCode(String.valueOf(loss2.getValue()));
                    reportParams.setMessage(loss2.getMessage());
                    EventParams.putLong(params, StringDecoder.decode(new byte[]{}, ""), loss2.getValue());
                    EventParams.putString(params, StringDecoder.decode(new byte[]{}, ""), loss2.getMessage());
                }
                Object isAlreadyInstalled = objParams.get(StringDecoder.decode(new byte[]{}, ""));
                if (isAlreadyInstalled instanceof Integer) {
                    EventParams.putObject(params, StringDecoder.decode(new byte[]{}, ""), isAlreadyInstalled);
                }
            }
            // typeCode is read after the loss-reason branch, so a code set there is also stored
            // here as a string, next to the long stored above.
            String typeCode = reportParams.getTypeCode();
            if (!TextUtils.isEmpty(typeCode)) {
                EventParams.putString(params, StringDecoder.decode(new byte[]{}, ""), typeCode);
            }
            // The message is written unconditionally, but putString still drops it when it is
            // empty.
            EventParams.putString(params, StringDecoder.decode(new byte[]{}, ""), reportParams.getMessage());
            // Read after the longParams handling, so it picks up a content id set from the long
            // value above.
            contentId = reportParams.getContentId();
            AdInfo adConfigListener = reportParams.getListener();
            // Type, code and url are checked for emptiness here, while id, title, label and source
            // rely on putString to drop empty values; either way, empty values are left out.
            if (adConfigListener != null) {
                String adListenerType = adConfigListener.getType();
                if (!TextUtils.isEmpty(adListenerType)) {
                    EventParams.putString(params, StringDecoder.decode(new byte[]{}, ""), adListenerType);
                }
                String adListener = adConfigListener.getCode();
                if (!TextUtils.isEmpty(adListener)) {
                    EventParams.putString(params, StringDecoder.decode(new byte[]{}, ""), adListener);
                }
                String adUrl = adConfigListener.getUrl();
                if (!TextUtils.isEmpty(adUrl)) {
                    EventParams.putString(params, StringDecoder.decode(new byte[]{}, ""), adUrl);
                }
                EventParams.putString(params, StringDecoder.decode(new byte[]{}, ""), adConfigListener.getAdId());
                EventParams.putString(params, StringDecoder.decode(new byte[]{}, ""), adConfigListener.getTitle());
                EventParams.putString(params, StringDecoder.decode(new byte[]{}, ""), adConfigListener.getLabel());
                EventParams.putString(params, StringDecoder.decode(new byte[]{}, ""), adConfigListener.getSource());
            }
        }
        // Click areas from the ad info are added only for click events.
        if (adInfo != null && event == AdEvent.CLICK) {
            EventParams.putString(params, StringDecoder.decode(new byte[]{}, ""), adInfo.getClickArea());
            EventParams.putString(params, StringDecoder.decode(new byte[]{}, ""), adInfo.getNonAutoDownloadArea());
        }
        // The AndroidUtils.isFeatureEnabled flag is added for every event, even when both ad info
        // and report params are null.
        EventParams.putBoolean(params, StringDecoder.decode(new byte[]{}, ""), AndroidUtils.isFeatureEnabled(AppContext.getContext()));
        Map<String, Object> paramExtra = params.getParams();
        // The nested map is serialized by Gson into a single JSON string, so OneTrack receives one
        // flat entry holding all of these details.
        if (!paramExtra.isEmpty()) {
            EventParams.putString(eventParams, StringDecoder.decode(new byte[]{}, ""), GsonHolder.getGson().toJson(paramExtra));
        }
        // A content id that StringUtils.parseLong cannot read is stored as 0.
        if (!TextUtils.isEmpty(contentId)) {
            EventParams.putLong(eventParams, StringDecoder.decode(new byte[]{}, ""), StringUtils.parseLong(contentId, 0L));
        }
    }

    /**
     * Wraps a HashMap of event entries. The store methods skip an empty key, and for strings,
     * objects and lists also a missing value, so callers can pass nullable data without checking
     * it first. The private constructor limits creation to EventReporter, where each instance is
     * built and handed to OneTrack inside a single task.
     */
    public static class EventParams {
        public static ChangeQuickRedirect changeQuickRedirect;
        private Map<String, Object> params;

        private EventParams() {
            this.params = new HashMap();
        }

        /**
         * Returns the backing map itself, so later puts are visible to anyone already holding it.
         */
        public Map<String, Object> getParams() {
            return this.params;
        }

        /**
         * Both key and value must be non-empty; a later put with the same key replaces the earlier
         * value.
         */
        private void storeString(String key, String value) {
            if (PatchProxy.proxy(new Object[]{key, value}, this, changeQuickRedirect, false, 2546, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
                return;
            }
            if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
                this.params.put(key, value);
            }
        }

        /**
         * Any long is kept, including 0 and negative values, so the entry is present whenever the
         * key is non-empty.
         */
        private void storeLong(String key, long value) {
            if (PatchProxy.proxy(new Object[]{key, new Long(value)}, this, changeQuickRedirect, false, 2547, new Class[]{String.class, Long.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            if (!TextUtils.isEmpty(key)) {
                this.params.put(key, Long.valueOf(value));
            }
        }

        /**
         * Null values are skipped; any non-null object is stored exactly as given.
         */
        private void storeObject(String key, Object value) {
            if (PatchProxy.proxy(new Object[]{key, value}, this, changeQuickRedirect, false, 2548, new Class[]{String.class, Object.class}, Void.TYPE).isSupported) {
                return;
            }
            if (!TextUtils.isEmpty(key) && value != null) {
                this.params.put(key, value);
            }
        }

        private void storeBoolean(String key, boolean value) {
            if (PatchProxy.proxy(new Object[]{key, new Byte(value ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 2549, new Class[]{String.class, Boolean.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            if (!TextUtils.isEmpty(key)) {
                this.params.put(key, Boolean.valueOf(value));
            }
        }

        /**
         * Copies six AdConfig fields into a fresh map stored under the key; the AdConfig object
         * itself is not kept.
         */
        private void storeMonitorInfo(String key, AdConfig monitorInfo) {
            if (PatchProxy.proxy(new Object[]{key, monitorInfo}, this, changeQuickRedirect, false, 2550, new Class[]{String.class, AdConfig.class}, Void.TYPE).isSupported) {
                return;
            }
            if (!TextUtils.isEmpty(key) && monitorInfo != null) {
                Map<String, Object> monitor = new HashMap<>();
                monitor.put(StringDecoder.decode(new byte[]{}, ""), monitorInfo.flags);
                monitor.put(StringDecoder.decode(new byte[]{}, ""), monitorInfo.priority);
                monitor.put(StringDecoder.decode(new byte[]{}, ""), monitorInfo.retryCount);
                monitor.put(StringDecoder.decode(new byte[]{}, ""), monitorInfo.timeout);
                monitor.put(StringDecoder.decode(new byte[]{}, ""), monitorInfo.url);
                monitor.put(StringDecoder.decode(new byte[]{}, ""), monitorInfo.name);
                this.params.put(key, monitor);
            }
        }

        /**
         * Builds one six-field map per non-null element. A null or empty list stores nothing, but
         * a list whose elements are all null stores an empty list.
         */
        private void storeMonitorInfoList(String key, List<AdConfig> value) {
            if (PatchProxy.proxy(new Object[]{key, value}, this, changeQuickRedirect, false, 2551, new Class[]{String.class, List.class}, Void.TYPE).isSupported) {
                return;
            }
            if (!TextUtils.isEmpty(key) && value != null && !value.isEmpty()) {
                List<Map<String, Object>> monitorList = new ArrayList<>();
                for (AdConfig monitorInfo : value) {
                    if (monitorInfo != null) {
                        Map<String, Object> monitor = new HashMap<>();
                        monitor.put(StringDecoder.decode(new byte[]{}, ""), monitorInfo.flags);
                        monitor.put(StringDecoder.decode(new byte[]{}, ""), monitorInfo.priority);
                        monitor.put(StringDecoder.decode(new byte[]{}, ""), monitorInfo.retryCount);
                        monitor.put(StringDecoder.decode(new byte[]{}, ""), monitorInfo.timeout);
                        monitor.put(StringDecoder.decode(new byte[]{}, ""), monitorInfo.url);
                        monitor.put(StringDecoder.decode(new byte[]{}, ""), monitorInfo.name);
                        monitorList.add(monitor);
                    }
                }
                this.params.put(key, monitorList);
            }
        }

        /**
         * Stores the list as given, even when it is empty; only a null list or an empty key is
         * skipped.
         */
        private void storeMapList(String key, List<Map<String, String>> value) {
            if (PatchProxy.proxy(new Object[]{key, value}, this, changeQuickRedirect, false, 2545, new Class[]{String.class, List.class}, Void.TYPE).isSupported) {
                return;
            }
            if (!TextUtils.isEmpty(key) && value != null) {
                this.params.put(key, value);
            }
        }

        /**
         * Each static put method checks PatchProxy and then delegates to the matching private
         * store method, which applies the empty-key and missing-value rules.
         */
        public static void putString(EventParams eventParams, String str, String str2) {
            if (PatchProxy.proxy(new Object[]{eventParams, str, str2}, null, changeQuickRedirect, true, 2552, new Class[]{EventParams.class, String.class, String.class}, Void.TYPE).isSupported) {
                return;
            }
            eventParams.storeString(str, str2);
        }

        public static void putLong(EventParams eventParams, String str, long j) {
            if (PatchProxy.proxy(new Object[]{eventParams, str, new Long(j)}, null, changeQuickRedirect, true, 2553, new Class[]{EventParams.class, String.class, Long.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            eventParams.storeLong(str, j);
        }

        /**
         * putList stores a list of string maps unchanged, whereas putMapList converts AdConfig
         * elements into monitor maps.
         */
        public static void putList(EventParams eventParams, String str, List<Map<String, String>> list) {
            if (PatchProxy.proxy(new Object[]{eventParams, str, list}, null, changeQuickRedirect, true, 2554, new Class[]{EventParams.class, String.class, List.class}, Void.TYPE).isSupported) {
                return;
            }
            eventParams.storeMapList(str, list);
        }

        public static void putMonitorInfo(EventParams eventParams, String str, AdConfig monitorInfo) {
            if (PatchProxy.proxy(new Object[]{eventParams, str, monitorInfo}, null, changeQuickRedirect, true, 2555, new Class[]{EventParams.class, String.class, AdConfig.class}, Void.TYPE).isSupported) {
                return;
            }
            eventParams.storeMonitorInfo(str, monitorInfo);
        }

        public static void putMapList(EventParams eventParams, String str, List<AdConfig> list) {
            if (PatchProxy.proxy(new Object[]{eventParams, str, list}, null, changeQuickRedirect, true, 2556, new Class[]{EventParams.class, String.class, List.class}, Void.TYPE).isSupported) {
                return;
            }
            eventParams.storeMonitorInfoList(str, list);
        }

        public static void putBoolean(EventParams eventParams, String str, boolean z) {
            if (PatchProxy.proxy(new Object[]{eventParams, str, new Byte(z ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 2557, new Class[]{EventParams.class, String.class, Boolean.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            eventParams.storeBoolean(str, z);
        }

        public static void putObject(EventParams eventParams, String str, Object obj) {
            if (PatchProxy.proxy(new Object[]{eventParams, str, obj}, null, changeQuickRedirect, true, 2558, new Class[]{EventParams.class, String.class, Object.class}, Void.TYPE).isSupported) {
                return;
            }
            eventParams.storeObject(str, obj);
        }
    }

    /**
     * Static bridge the anonymous task in onAdEvent uses to reach the private instance method of
     * the same name.
     */
    public static void fillEventParams(EventReporter eventReporter, AdEvent adEvent, EventParams eventParams, ReportParams reportParams, BaseAdInfo baseAdInfo) {
        if (PatchProxy.proxy(new Object[]{eventReporter, adEvent, eventParams, reportParams, baseAdInfo}, null, changeQuickRedirect, true, 2539, new Class[]{EventReporter.class, AdEvent.class, EventParams.class, ReportParams.class, BaseAdInfo.class}, Void.TYPE).isSupported) {
            return;
        }
        eventReporter.fillEventParams(adEvent, eventParams, reportParams, baseAdInfo);
    }

    /**
     * Static bridge to convertUrlList; when a patch handles the call, its list replaces the
     * converted one.
     */
    public static List convertUrls(EventReporter eventReporter, AdData adData, List list) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{eventReporter, adData, list}, null, changeQuickRedirect, true, 2540, new Class[]{EventReporter.class, AdData.class, List.class}, List.class);
        if (proxy.isSupported) {
            return (List) proxy.result;
        }
        return eventReporter.convertUrlList(adData, list);
    }

    /**
     * Static bridge to getPassBackData for the worker task; a patch result, when present, is
     * returned instead.
     */
    public static String getAdPassBack(EventReporter eventReporter, BaseAdInfo baseAdInfo) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{eventReporter, baseAdInfo}, null, changeQuickRedirect, true, 2538, new Class[]{EventReporter.class, BaseAdInfo.class}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        return eventReporter.getPassBackData(baseAdInfo);
    }

    /**
     * Returns null for a null list; otherwise returns a new list in the original order without the
     * empty URLs. For example, [a, "", b] yields two converted URLs.
     */
    private List<String> convertUrlList(AdData adData, List<String> list) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{adData, list}, this, changeQuickRedirect, false, 2536, new Class[]{AdData.class, List.class}, List.class);
        if (proxy.isSupported) {
            return (List) proxy.result;
        }
        if (list == null) {
            return null;
        }
        List<String> urls = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            String url = list.get(i);
            if (!TextUtils.isEmpty(url)) {
                urls.add(UrlHelper.replaceSizeMacros(AppContext.getContext(), url, adData));
            }
        }
        return urls;
    }

    /**
     * Turns an empty pass-back into null, so callers need only one check for "no pass-back".
     */
    private String getPassBackData(BaseAdInfo baseAdInfo) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{baseAdInfo}, this, changeQuickRedirect, false, 2537, new Class[]{BaseAdInfo.class}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        if (baseAdInfo == null) {
            return null;
        }
        String adPassBack = baseAdInfo.getAdPassBack();
        if (!TextUtils.isEmpty(adPassBack)) {
            return adPassBack;
        }
        return null;
    }

    /**
     * Hands the step result to DiagnosisReporter.setDiagnosis. Any exception from it is caught and
     * discarded, so the caller never fails because of diagnostics.
     */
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

    /**
     * Calls markFailure on DiagnosisReporter and discards any exception, like the other diagnosis
     * methods.
     */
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

    /**
     * Triggers DiagnosisReporter.report; any exception it throws is discarded.
     */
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

    /**
     * Calls markSuccess on DiagnosisReporter; any exception it throws is discarded.
     */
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

    /**
     * Adds a secondary record for upId through DiagnosisReporter.addSecondaryRecord, discarding
     * any exception.
     */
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

    /**
     * Adds a primary record for upId through DiagnosisReporter.addPrimaryRecord, discarding any
     * exception.
     */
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

    /**
     * Removes the primary records for upId, then the secondary ones. Unlike the methods above it
     * has no try block, so an exception from DiagnosisReporter reaches the caller, and if the
     * first removal throws, the second is skipped.
     */
    public static void clearKey(String upId) {
        if (PatchProxy.proxy(new Object[]{upId}, null, changeQuickRedirect, true, 2095, new Class[]{String.class},
                Void.TYPE).isSupported) {
            return;
        }
        DiagnosisReporter.getInstance().removePrimaryRecords(upId);
        DiagnosisReporter.getInstance().removeSecondaryRecords(upId);
    }
}
