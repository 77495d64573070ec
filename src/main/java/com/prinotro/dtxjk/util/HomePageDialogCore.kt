/*
 * Shows the home-page dialogs one after another inside a single coroutine on the activity's
 * lifecycleScope. Each helper suspends until its dialog reports dismissal, so the next step waits
 * for it. Destroying the activity cancels the scope and ends the chain.
 */
package com.prinotro.dtxjk.util

import android.content.Context
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.prinotro.dtxjk.dialog.NewbieWelfareDialog
import com.prinotro.dtxjk.dialog.WelcomeBannerDialog
import com.yb.common.bean.isNewWelfareUnset
import com.yb.common.helper.getGlobalConfigHelper
import com.yb.common.interfaces.UserServiceLocator
import com.yb.common.interfaces.WebServiceLocator
import com.yb.common.interfaces.WithdrawConfigServiceLocator
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

object HomePageDialogCore {

    private suspend fun showNewbieDialog(context: Context) {
        // The newbie dialog is skipped unless the user's new-welfare state is unset.
        if (UserServiceLocator.get().userInfo.isNewWelfareUnset().not()) {
            return
        }
        // The continuation is resumed only from the dismiss callback. A dialog that is never
        // dismissed keeps every later step waiting.
        suspendCancellableCoroutine<Unit> { continuation ->
            NewbieWelfareDialog(context).registerDialogCallback(onDialogDismiss = {
                continuation.resume(Unit)
            }).show()
        }
    }

    private suspend fun showWelcomeBannerDialog(activity: FragmentActivity) {
        // With no gameData in the global config, the banner dialog is skipped.
        if (getGlobalConfigHelper().gameData == null) {
            return
        }
        suspendCancellableCoroutine<Unit> { continuation ->
            WelcomeBannerDialog(activity).registerDialogCallback(onDialogDismiss = { _ ->
                continuation.resume(Unit)
            }).show()
        }
    }

    fun start(activity: FragmentActivity) {
        activity.lifecycleScope.launch {
            // The withdraw config is loaded before any dialog appears.
            WithdrawConfigServiceLocator.get().loadWithdrawConfig()
            showWelcomeBannerDialog(activity)
            showNewbieDialog(activity)
            WebServiceLocator.get().showShareDialog(activity)
            // The interstitial and reward-video helpers are attached only after all the dialogs
            // and the share step have finished.
            NoOperationInterstitialUtil.attach(activity)
            NoOperationRewardVideoUtil.attachLifecycleOwner(activity)
        }
    }
}
