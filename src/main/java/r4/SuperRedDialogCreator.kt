/*
 * Factory the SDK calls for its dialogs per scene type, plus two checks: whether a scene's dialog
 * closes after the reward, and whether a failed download video may turn into a video task, which
 * by default follows the packet's allowConvertVideo.
 */
package r4

import androidx.activity.ComponentActivity
import com.yb.red.bean.SuperRedInfo
import com.yb.red.interfaces.ISuperRedExitConfirmDialog
import com.yb.red.interfaces.ISuperRedPrimaryDialog
import com.yb.red.interfaces.ISuperRedVideoTaskDialog

/** Makes the super red packet's dialogs; the app hands one in through the SDK's config. */
interface SuperRedDialogCreator {
    /** The dialog of a download task. */
    fun createPrimaryDialog(activity: ComponentActivity, sceneType: String): ISuperRedPrimaryDialog

    /**
     * The dialog that asks before leaving, with no scene type.
     */
    fun createExitConfirmDialog(activity: ComponentActivity): ISuperRedExitConfirmDialog

    /** The dialog of a video task. */
    fun createVideoTaskDialog(activity: ComponentActivity, sceneType: String): ISuperRedVideoTaskDialog

    /** Whether the dialog of this scene closes once its reward is received. */
    fun isSceneSupported(sceneType: String): Boolean

    /** Whether a download video that failed to play offers to change to a video task. */
    fun shouldChangeFlag(info: SuperRedInfo, code: String, msg: String): Boolean = info.allowConvertVideo
}
