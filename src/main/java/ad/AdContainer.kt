/*
 * Callers reach the implementation through AdSdkProvider.get(), which asks ServiceLocator, so the
 * app module supplies the real banner code.
 */
package ad

import android.app.Activity
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner

/**
 * Shows a banner ad in a container for as long as its owner lives. The app registers its
 * implementation (AdContainerImpl) with com.yb.basic.util.ServiceLocator.
 */
interface AdContainer {
    fun showBannerAd(owner: LifecycleOwner, activity: Activity, container: ViewGroup, adKey: String)
}
