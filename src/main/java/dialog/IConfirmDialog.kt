/*
 * Shows a two-button confirm dialog, running the action of the chosen button.
 */
package dialog

import android.app.Activity

/** A confirm dialog the app offers the modules (the app's ConfirmDialogProvider). */
interface IConfirmDialog {
    fun showConfirmDialog(activity: Activity, negativeAction: () -> Unit, positiveAction: () -> Unit)
}
