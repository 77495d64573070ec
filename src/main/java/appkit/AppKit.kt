/*
 * Modules read these facts through ServiceLocator rather than from the app itself, so basic code
 * depends only on this interface.
 */
package appkit

import android.app.Application

/**
 * The app's facts that the modules read: the app registers its implementation (AppKitImpl) with
 * com.yb.basic.util.ServiceLocator; appHttp is the app API's base URL for the environment.
 */
interface AppKit {
    val application: Application
    val appHttp: String
    val debuggable: Boolean
    val isReleaseType: Boolean
}
