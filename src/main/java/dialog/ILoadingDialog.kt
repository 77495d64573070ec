/*
 * Shows a loading dialog over an activity and hides it again.
 */
package dialog

import android.app.Activity

/** A loading dialog the app offers the modules (the app's LoadingDialogHelper). */
interface ILoadingDialog {
    fun dismissLoading()
    fun showLoading(activity: Activity)
}
