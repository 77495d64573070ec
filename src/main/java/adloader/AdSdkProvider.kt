/*
 * Holds replaceable functions so basic can call into the ad module without depending on it; each
 * var keeps a harmless default until the ad module assigns its own at start.
 */
package adloader

import ad.AdContainer
import com.yb.basic.util.ServiceLocator

/**
 * Basic's way to the ad module, which sits above it: the banner shower that the app registers
 * with ServiceLocator, and the compliance state that the ad module hands on when it starts.
 */
object AdSdkProvider {
    /** Replaced by the ad module (AdSdkCore.isCompliant); until then no channel is compliant. */
    var compliance: () -> Boolean = { false }

    /**
     * Calls compliance on each use, so it follows whatever function was assigned last; false
     * before the ad module starts.
     */
    fun isCompliant(): Boolean = compliance()

    /** Replaced by the ad module (AdSdkCore.setClickLauncherProtocol, AdSdkCore.openAdvertTest). */
    var clickLauncherProtocol: (Boolean) -> Unit = {}
    var openAdvertTest: () -> Unit = {}

    /**
     * Looks the container up on every call, so ServiceLocator must already hold an AdContainer by
     * then.
     */
    fun get(): AdContainer = ServiceLocator.getService(AdContainer::class.java)
}
