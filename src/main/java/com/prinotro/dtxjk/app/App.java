package com.prinotro.dtxjk.app;

import com.prinotro.dtxjk.util.GlobalCore;
import com.prinotro.dtxjk.util.ThirdInitUtil;
import com.yb.basic.base.BaseApplication;
import com.yb.basic.util.FeatureToggle;
import com.yb.basic.util.TimeUtil;
import com.yb.common.constant.AppConstant;
import com.yb.common.http.core.HttpManager;
import com.yb.common.util.DoKitCore;
import com.misano.lib.httpktx.util.HttpServerTimeUtil;
import com.misano.library.utils.LibraryHelper;
import com.misano.library.utils.LogUtils;

import config.ApiConfig;

/**
 * Application entry point; it also receives time-sync and foreground callbacks from LibraryHelper
 * once that helper is initialised at the end of onCreate.
 */
public final class App extends BaseApplication implements LibraryHelper.Listener {
    @Override
    public void onTimeSync(long l) {
        // The callback argument is ignored; the offset is recomputed from the server time held by
        // HttpServerTimeUtil.
        AppConstant.INSTANCE.setTimeOffset(TimeUtil.getServerTime(HttpServerTimeUtil.INSTANCE));
    }

    @Override
    public void onAppForeground() {
        GlobalCore.INSTANCE.start();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The native library is loaded before any later step runs, so a load failure stops the
        // remaining startup.
        System.loadLibrary("msaoaidsec");
        // Feature toggles and logging both follow the debug flag, so release builds have both
        // turned off.
        FeatureToggle.setEnabled(ApiConfig.getInstance().isDebug());
        LogUtils.setEnabled(ApiConfig.getInstance().isDebug());
        DoKitCore.INSTANCE.init(this, "release");
        // Retrofit has to be set up before third-party init or LibraryHelper runs, since either
        // may make requests.
        HttpManager.INSTANCE.initRetrofit(this, ApiConfig.getInstance().getBaseUrl(), ApiConfig.getInstance().isDebug());
        ThirdInitUtil.INSTANCE.preInit(this);
        // Registering last means the time-sync and foreground callbacks cannot fire before HTTP
        // and the SDKs are ready.
        LibraryHelper.getInstance().init(this);
    }
}
