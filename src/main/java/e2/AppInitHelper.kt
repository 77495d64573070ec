/*
 * Runs once at start: stores the context, starts DRouter, registers services and pages, then fills
 * AdSdkProvider's hooks with calls into AdSdkCore.
 */
package e2

import adloader.AdSdkProvider
import api.ComplianceService
import android.app.Application
import appinit.AppContextHolder
import com.didi.drouter.api.DRouter
import com.yb.adx.activity.AdvertTestActivity
import com.yb.adx.activity.SplashAdxActivity
import com.yb.adx.core.AdManager
import com.yb.adx.core.AdSdkCore
import com.yb.adx.dialog.ComplianceConfirmDialogLauncher
import com.yb.adx.topon.TopOnAdSdk
import router.Router

/**
 * The ad module's start: the application context, the router with the module's services (the
 * TopOn ad manager, the compliance dialog) and pages, and the compliance state, the launcher
 * protocol click and the ad test page handed to basic's AdSdkProvider.
 */
object AppInitHelper {
    @JvmStatic
    fun setup(application: Application) {
        AppContextHolder.init(application)
        // DRouter is started before the register calls below use it.
        DRouter.init(application)
        // The alias "TopOn" is the name a caller passes to Router.service(...).named(...) to get
        // this manager; the compliance service uses the default empty name.
        Router.register(AdManager::class.java, "TopOn", TopOnAdSdk())
        Router.register(ComplianceService::class.java, "", ComplianceConfirmDialogLauncher())
        Router.registerPage("adx/splash", SplashAdxActivity::class.java)
        Router.registerPage("adx/advert-test", AdvertTestActivity::class.java)
        // The hooks are lambdas, so each call reads AdSdkCore's state at that moment, not at
        // setup.
        AdSdkProvider.compliance = { AdSdkCore.isCompliant() }
        AdSdkProvider.clickLauncherProtocol = { AdSdkCore.setClickLauncherProtocol(it) }
        AdSdkProvider.openAdvertTest = { AdSdkCore.openAdvertTest() }
    }
}
