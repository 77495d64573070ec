/*
 * Callers pass what to run for each answer: positiveAction to go on to the ad, negativeAction
 * otherwise.
 */
package api

import android.app.Activity

/**
 * Asks a user on a compliance channel whether to go on to the ad; the ad module registers its
 * dialog (ComplianceConfirmDialogLauncher) with the router under this interface.
 */
interface ComplianceService {
    fun show(activity: Activity, negativeAction: () -> Unit, positiveAction: () -> Unit)
}
