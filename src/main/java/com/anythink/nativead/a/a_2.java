/*
 * Keeps one a_2 per placement id in a shared map and forwards load, status and show calls to the
 * object that f_2.a returns for that placement with "0". A load call packs the context, request,
 * status model, listener and a copy of the request params into an ap and passes it on with the
 * application context. A show call asks that object for a candidate and returns it only when its
 * adapter is a CustomNativeAdapter, after stamping scenario and custom extras onto its detail and
 * raising its c() value by one; otherwise it returns null.
 */
package com.anythink.nativead.a;

import android.content.Context;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATAdMultipleLoadedListener;
import com.anythink.core.api.ATAdRequest;
import com.anythink.core.api.ATAdStatusInfo;
import com.anythink.core.api.ATShowConfig;
import com.anythink.core.common.d.c_2;
import com.anythink.core.common.f_2;
import com.anythink.core.common.h.ac;
import com.anythink.core.common.h.ap;
import com.anythink.core.common.h.l_2;
import com.anythink.core.common.u.aj;
import com.anythink.core.common.u.r_2;
import com.anythink.nativead.unitgroup.api.CustomNativeAdapter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 管理Placement维度下发起的广告请求
 *
 */
public class a_2 {
    public static final String a = "a";


    /**
     * Keyed by placement id with an initial capacity of 3; the concurrent map lets lookups from
     * several threads run without holding the class lock.
     */
    private static Map<String, a_2> e = new ConcurrentHashMap<String, a_2>(3);

    private String c;
    private f_2 d;
    private Context b;


    /**
     * Only the application context is stored, so a cached instance never keeps the caller's own
     * context alive.
     */
    private a_2(Context context, String placementId) {
        b = context.getApplicationContext();
        this.c = placementId;
        d = f_2.a(context, placementId, "0");
    }

    /**
     * The context is used only when no instance exists yet for this placement id; later calls with
     * the same id get the cached instance and their context is ignored.
     */
    public static a_2 a(Context context, String placementId) {
        a_2 mgr = e.get(placementId);

        if (mgr == null) {
            synchronized (a_2.class) {
                if (mgr == null) {
                    mgr = new a_2(context, placementId);
                    e.put(placementId, mgr);
                }
            }
        }

        return mgr;
    }

    private ac a(Map<String, Object> localEx) {
        ac params = new ac();
        params.a(localEx);

        if (d != null) {
            params.a(d.i());
        }
        return params;
    }

    /**
     * The ap's c is set to 0 here, and d receives the application context b rather than the
     * context argument.
     */
    public final void a(Context context, com.anythink.core.common.d.a_2 requestParams,
                      c_2 adSourceStatusModel, ATAdMultipleLoadedListener adLoadListener, Map<String, Object> reqParams, ATAdRequest adRequest) {

        ap adLoadingListenerExt = new ap();
        adLoadingListenerExt.a(context);
        adLoadingListenerExt.a(adRequest);
        adLoadingListenerExt.d = adSourceStatusModel;
        adLoadingListenerExt.f = adLoadListener;
        adLoadingListenerExt.c = 0;
        try {
            // Copying reqParams means later changes by the caller do not reach the request; a null
            // map, or a failed copy whose Throwable is swallowed, leaves g unset.
            if (reqParams != null) {
                adLoadingListenerExt.g = new HashMap<>(reqParams);
            }
        } catch (Throwable th) {
        }
        // Bid floor info is only read when a request object was given.
        if (adRequest != null) {
            adLoadingListenerExt.l = adRequest.getATAdxBidFloorInfo();
        }

        d.b(b, "0", c, adLoadingListenerExt, requestParams);
    }


    public final List<ATAdInfo> a(Context context) {
        return d.a(context);
    }

    public final ATAdStatusInfo a(Context context, Map<String, Object> localMap) {
        return d.a(context, localMap);
    }

    public final com.anythink.core.common.h.c_2 a(ATShowConfig atShowConfig, Map<String, Object> localMap) {
        ac params = new ac();
        params.a(localMap);

        if (d != null) {
            params.a(d.i());
        }

        // The local extras, plus d.i() when d is present, travel in params to pick the candidate.
        final com.anythink.core.common.h.c_2 willShowAdSource = d.b(b, false, true, params);
        if (willShowAdSource != null && willShowAdSource.f() != null) {
            l_2 o;
            o = willShowAdSource.f().getDetail();
            // Candidates whose adapter is not a CustomNativeAdapter fall through to the null
            // return.
            if (willShowAdSource.e() instanceof CustomNativeAdapter) {
                // Without a show config, the scenario and custom ext are written as empty strings
                // rather than left as they were.
                String scenario = "";
                String customExt = "";
                if (atShowConfig != null) {
                    scenario = atShowConfig.getScenarioId();
                    customExt = atShowConfig.getShowCustomExt();
                    r_2.a(atShowConfig.getATCustomContentResult(), o);
                }

                o.F = scenario;
                o.z(customExt);

                // The candidate's c() value is stored back through a() plus one, before the
                // Runnable passes it to com.anythink.core.common.a_2.
                willShowAdSource.a(willShowAdSource.c() + 1);
                com.anythink.core.common.u.b.b_2.a().a(new Runnable() {
                    @Override
                    public final void run() {
                        com.anythink.core.common.a_2.a().a(willShowAdSource);
                    }
                });

                aj.a(localMap, o);
                aj.a(c, o);
                return willShowAdSource;
            }
        }
        return null;
    }

}
