/*
 * Configures the process at start-up. onCreate first makes sure the startup component has run,
 * then lets the base class set up and registers the app's module implementations and page routes.
 * It then loads a native library and applies the config's debug flag to feature toggles and
 * logging. Last, in that order, it brings up the debugging tools, the HTTP client, third-party
 * pre-initialisation and LibraryHelper. The same object is LibraryHelper's listener: a time sync
 * refreshes the server-time offset held in AppConstant, and a return to the foreground starts
 * GlobalCore.
 */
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

import android.view.View;
import androidx.startup.AppInitializer;
import com.prinotro.dtxjk.startUp.AppStartUp;
import ad.AdContainer;
import appkit.AppKit;
import com.misano.lib.ktx.widget.ThrottledClickListener;
import com.prinotro.dtxjk.impl.AppConfigImpl;
import com.prinotro.dtxjk.activity.LauncherActivity;
import com.prinotro.dtxjk.impl.AppKitImpl;
import com.prinotro.dtxjk.impl.UserInfoCore;
import com.yb.common.interfaces.UserService;
import com.prinotro.dtxjk.util.ConfirmDialogProvider;
import com.prinotro.dtxjk.util.LoadingDialogHelper;
import com.yb.basic.util.ServiceLocator;
import com.yb.common.helper.GlobalConfigHelperImpl;
import com.yb.common.helper.GlobalDataSource;
import com.yb.common.impl.AdContainerImpl;
import com.yb.common.impl.OnViewClickListenerImpl;
import com.yb.common.interfaces.ActivityAction;
import com.yb.common.interfaces.AlipayAuthLoginImpl;
import com.yb.common.interfaces.ComponentDisplayer;
import com.yb.common.interfaces.WxAuthConfirmImpl;
import com.yb.common.util.AppRouter;
import config.ApiConfig;
import config.AppConfig;
import dialog.IConfirmDialog;
import dialog.ILoadingDialog;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import com.yb.common.interfaces.ISuperRedSdkCore;
import com.prinotro.dtxjk.util.SuperRedCoreImpl;
import com.prinotro.dtxjk.util.AdSdkUtil;
import com.yb.common.interfaces.AdLoader;
import com.yb.common.interfaces.IAdSdkCore;
import com.prinotro.dtxjk.activity.MainActivity;
import com.prinotro.dtxjk.activity.AccountCancellationActivity;
import com.prinotro.dtxjk.activity.AppTestActivity;
import com.prinotro.dtxjk.activity.FeedbackActivity;
import com.prinotro.dtxjk.activity.InviteFriendActivity;
import com.prinotro.dtxjk.activity.MyFriendListActivity;
import com.prinotro.dtxjk.activity.SettingActivity;
import com.prinotro.dtxjk.activity.UnfreezeRedPacketActivity;
import com.prinotro.dtxjk.activity.UserInfoActivity;
import com.prinotro.dtxjk.impl.CongratulationRewardImpl;
import com.prinotro.dtxjk.impl.ReceiveCashImpl;
import com.prinotro.dtxjk.impl.WithdrawNotifierImpl;
import com.yb.common.interfaces.AppService;
import com.yb.common.interfaces.PermissionTipShower;
import com.yb.common.interfaces.ShareLauncher;
import com.yb.common.interfaces.WithdrawChecker;
import com.yb.common.interfaces.WithdrawConfigService;
import com.yb.withdraw.activity.WithdrawRecordListActivity;
import com.yb.withdraw.impl.AutoWithdrawImpl;
import com.yb.withdraw.impl.WithdrawAccountInfoImpl;
import com.yb.withdraw.impl.WithdrawMarqueeImpl;

public final class App extends BaseApplication implements LibraryHelper.Listener {
    @Override
    public void onTimeSync(long l) {
        // Derives the server time through TimeUtil from HttpServerTimeUtil and stores it as
        // AppConstant's time offset, replacing whatever offset an earlier sync left there.
        AppConstant.INSTANCE.setTimeOffset(TimeUtil.getServerTime(HttpServerTimeUtil.INSTANCE));
    }

    @Override
    public void onAppForeground() {
        // GlobalCore.start is called on every foreground callback LibraryHelper delivers, not once
        // per process.
        GlobalCore.INSTANCE.start();
    }

    @Override
    public void onCreate() {
        // InitializationProvider runs AppStartUp before this; a host that starts no providers
        // (Robolectric) gets it here, once.
        AppInitializer.getInstance(this).initializeComponent(AppStartUp.class);
        // BaseApplication's setup runs after the startup component and before any service or route
        // below is registered.
        super.onCreate();
        // Registration comes before the native load and before the HTTP, third-party and
        // LibraryHelper setup, so lookups made during those steps can already resolve.
        registerServices();
        // Loads the native library named msaoaidsec; if it cannot be found, System.loadLibrary
        // throws UnsatisfiedLinkError and onCreate stops here with the later steps undone.
        System.loadLibrary("msaoaidsec");
        // Feature toggles and logging both follow the same isDebug flag of the ApiConfig
        // singleton, so they are switched on together or not at all.
        FeatureToggle.setEnabled(ApiConfig.getInstance().isDebug());
        LogUtils.setEnabled(ApiConfig.getInstance().isDebug());
        DoKitCore.INSTANCE.init(this, "release");
        // Retrofit gets the base URL and debug flag as read at this moment from the same ApiConfig
        // instance.
        HttpManager.INSTANCE.initRetrofit(this, ApiConfig.getInstance().getBaseUrl(), ApiConfig.getInstance().isDebug());
        ThirdInitUtil.INSTANCE.preInit(this);
        // Passing this hands LibraryHelper the Application, which is also the Listener whose
        // onTimeSync and onAppForeground are defined above.
        LibraryHelper.getInstance().init(this);
    }

    /**
     * The app's implementations of the modules' interfaces, looked up through ServiceLocator, and
     * its pages (DRouter's tables are not generated in this build).
     */
    @SuppressWarnings("unchecked")
    private void registerServices() {
        // Most registrations go to this locator as one instance per interface, built here once;
        // the click-listener entry below goes to a different locator and is a factory instead.
        ServiceLocator services = ServiceLocator.INSTANCE;
        services.registerService(AppKit.class, new AppKitImpl());
        services.registerService(AppConfig.class, new AppConfigImpl());
        services.registerService(GlobalDataSource.class, new GlobalConfigHelperImpl());
        services.registerService(AdContainer.class, new AdContainerImpl());
        services.registerService(UserService.class, new UserInfoCore());
        services.registerService(ComponentDisplayer.class, new WxAuthConfirmImpl());
        services.registerService(ActivityAction.class, new AlipayAuthLoginImpl());
        services.registerService(IConfirmDialog.class, new ConfirmDialogProvider());
        services.registerService(ILoadingDialog.class, new LoadingDialogHelper());
        // Registers a factory rather than an instance: each call of the lambda builds a new
        // OnViewClickListenerImpl from its arguments, where args[0] must be a Long and args[1] a
        // Function1 over View. Other types throw ClassCastException, and fewer than two arguments
        // throw ArrayIndexOutOfBoundsException. The unchecked cast of args[1] is what the method's
        // SuppressWarnings covers.
        locator.ServiceLocator.INSTANCE.register(ThrottledClickListener.class,
                args -> new OnViewClickListenerImpl((Long) args[0], (Function1<View, Unit>) args[1]));
        // init comes before any registerActivity call; each route maps a path string to an
        // Activity class.
        AppRouter.INSTANCE.init(this);
        AppRouter.INSTANCE.registerActivity("/app/launcher", LauncherActivity.class);
        services.registerService(IAdSdkCore.class, new AdSdkUtil());
        // the PayService AdLoader: the congratulation reward dialog and animation
        services.registerService(AdLoader.class, new CongratulationRewardImpl());
        services.registerService(ISuperRedSdkCore.class, new SuperRedCoreImpl());
        services.registerService(PermissionTipShower.class, new ReceiveCashImpl());
        // The pairing is set only by this call, so a lookup of ShareLauncher yields the
        // WithdrawNotifierImpl instance and one of AppService the WithdrawMarqueeImpl instance,
        // whatever the names suggest.
        services.registerService(ShareLauncher.class, new WithdrawNotifierImpl());
        services.registerService(WithdrawChecker.class, new AutoWithdrawImpl());
        services.registerService(WithdrawConfigService.class, new WithdrawAccountInfoImpl());
        services.registerService(AppService.class, new WithdrawMarqueeImpl());
        // The main page and the remaining routes are added after the last service instance,
        // completing the route table before onCreate moves on to the native library load.
        AppRouter.INSTANCE.registerActivity("/app/main", MainActivity.class);
        AppRouter.INSTANCE.registerActivity("withdraw/record-list", WithdrawRecordListActivity.class);
        AppRouter.INSTANCE.registerActivity("/app/setting", SettingActivity.class);
        AppRouter.INSTANCE.registerActivity("/app/account-logout", AccountCancellationActivity.class);
        AppRouter.INSTANCE.registerActivity("/app/invite-friend", InviteFriendActivity.class);
        AppRouter.INSTANCE.registerActivity("/app/invite-friend/friend-list", MyFriendListActivity.class);
        AppRouter.INSTANCE.registerActivity("/app/info", UserInfoActivity.class);
        AppRouter.INSTANCE.registerActivity("/app/feedback", FeedbackActivity.class);
        AppRouter.INSTANCE.registerActivity("/app/unfreeze-red-packet", UnfreezeRedPacketActivity.class);
        AppRouter.INSTANCE.registerActivity("/app/test", AppTestActivity.class);
    }
}
