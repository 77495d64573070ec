/*
 * Refreshes a video task dialog after a watched video by loading the packet again, storing it in
 * SuperRedSdk and showing it in the dialog.
 */
package r4

import androidx.lifecycle.lifecycleScope
import com.yb.red.bean.SuperRedInfo
import com.yb.red.core.SuperRedSdk
import com.yb.red.interfaces.ISuperRedVideoTaskDialog
import kotlinx.coroutines.launch

object SuperRedDialogHelper {
    /** A video of a video task was watched: the packet is loaded again and the dialog shows it. */
    fun notifyPlayed(dialog: ISuperRedVideoTaskDialog, info: SuperRedInfo) {
        // The dialog's lifecycle scope ends the load when the dialog is destroyed; a missing
        // requester or failed load leaves the dialog unchanged.
        dialog.lifecycleScope.launch {
            val api = SuperRedSdk.callGetRequester(SuperRedSdk) ?: return@launch
            val newInfo = api.loadSuperRedInfo(info.sceneType, SuperRedSdk.remark) ?: return@launch
            SuperRedSdk.setSuperRedInfo(newInfo)
            dialog.setSuperRedInfo(newInfo)
        }
    }
}
