/*
 * In-memory fakes that let SuperRedSdk run its flows inside Robolectric. TestApi holds one
 * packet's server state and logs every request. TestAds plays ads at once and feeds each watched
 * video back into TestApi. The dialog classes expose their buttons and the info they receive, and
 * TestCreator keeps every dialog it makes. RedEnv passes these to SuperRedSdk.init, clears what
 * the SDK kept from earlier tests and starts an activity. Tests then call show, click and idle,
 * idling so the SDK's posted work runs before anything is asserted.
 */
package com.yb.red

import android.Manifest
import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import androidx.activity.ComponentActivity
import androidx.activity.ComponentDialog
import androidx.appcompat.app.AppCompatActivity
import appinit.AppContextHolder
import com.misano.lib.ktx.widget.OnViewClickListenerImpl
import com.misano.lib.ktx.widget.ThrottledClickListener
import com.misano.library.utils.ActivityStackManager
import com.yb.red.bean.SuperRedInfo
import com.yb.red.constant.ExitConfirmOptionEnum
import com.yb.red.constant.SuperRedFlagEnum
import com.yb.red.constant.SuperRedStage
import com.yb.red.core.SuperRedSdk
import com.yb.red.interfaces.ISuperRedExitConfirmDialog
import com.yb.red.interfaces.ISuperRedPrimaryDialog
import com.yb.red.interfaces.ISuperRedVideoTaskDialog
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import p4.SuperRedConfig
import r4.SuperRedAdProvider
import r4.SuperRedApi
import r4.SuperRedDialogCreator
import java.time.Duration
import locator.ServiceLocator

/** The server side of one packet, as the app's requests would find it (in memory). */
class TestApi : SuperRedApi {
    /**
     * The defaults describe a download packet at the VIDEO_AD stage that needs one watched video.
     * Tests change these fields before show, or between clicks, to steer the SDK.
     */
    var flag = SuperRedFlagEnum.DOWNLOAD_APP
    var stage = SuperRedStage.VIDEO_AD
    var required = 1
    var done = 0
    /**
     * verify and allowConvert are passed unchanged into every SuperRedInfo this API returns.
     */
    var verify = true
    var allowConvert = true
    /**
     * received counts accepted rewards. calls logs each request in order, so tests can compare the
     * whole sequence.
     */
    var received = 0
    val calls = mutableListOf<String>()

    /**
     * Builds a new SuperRedInfo from the current fields on every request, so the SDK sees a change
     * only on its next call. The remaining count is required - done, for example 2 - 0 = 2 for a
     * fresh video task.
     */
    fun info(scene: String = "1") =
        SuperRedInfo(7, scene, 200, stage, verify, flag, required, required - done, allowConvert)

    /** The app's ad module reports a watched video of the packet. */
    fun watched() {
        // Only a VIDEO_TASK packet becomes AVAILABLE here; a DOWNLOAD_APP packet moves on only
        // through updateStage.
        done++
        if (flag == SuperRedFlagEnum.VIDEO_TASK && done >= required) stage = SuperRedStage.AVAILABLE
    }

    override suspend fun loadSuperRedInfo(sceneType: String, remark: String): SuperRedInfo {
        calls += "load $sceneType $remark"
        return info(sceneType)
    }

    override suspend fun updateStage(info: SuperRedInfo, remark: String): SuperRedInfo? {
        // The log entry records the stage before the change.
        calls += "report ${stage.name}"
        // A download packet with enough videos steps from VIDEO_AD to EXPERIENCE and then to
        // AVAILABLE. Any other flag, too few videos or any other stage returns null and leaves the
        // stage alone.
        stage = when {
            flag != SuperRedFlagEnum.DOWNLOAD_APP || done < required -> return null
            stage == SuperRedStage.VIDEO_AD -> SuperRedStage.EXPERIENCE
            stage == SuperRedStage.EXPERIENCE -> SuperRedStage.AVAILABLE
            else -> return null
        }
        return info(info.sceneType)
    }

    override suspend fun changeFlag(info: SuperRedInfo, remark: String): SuperRedInfo? {
        calls += "change"
        // Conversion succeeds only from VIDEO_AD. The packet then starts over as a two-video task
        // with nothing watched yet.
        if (stage != SuperRedStage.VIDEO_AD) return null
        flag = SuperRedFlagEnum.VIDEO_TASK
        required = 2
        done = 0
        return info(info.sceneType)
    }

    override suspend fun receiveReward(info: SuperRedInfo, remark: String): Boolean {
        calls += "receive"
        // Only an AVAILABLE packet pays out. It then becomes COMPLETE, so a repeated receive is
        // refused and received grows by one at most.
        if (stage != SuperRedStage.AVAILABLE) return false
        stage = SuperRedStage.COMPLETE
        received++
        return true
    }
}

/** Video ads that play at once; a download video is clicked when [click]. */
class TestAds(private val api: TestApi) : SuperRedAdProvider {
    /**
     * When click is false, the download ad ends without calling clickCallback.
     */
    var click = true
    val played = mutableListOf<String>()

    override suspend fun showDownloadVideoAd(
        activity: ComponentActivity,
        info: SuperRedInfo,
        adCallback: (needDelay: Boolean, progress: Int, currentTime: Int) -> Unit,
        clickCallback: suspend () -> Unit,
        onWatched: suspend () -> Unit
    ) {
        played += "download"
        // clickCallback runs before the video is counted and before onWatched, so whatever it does
        // sees done still unchanged.
        if (click) clickCallback()
        api.watched()
        onWatched()
    }

    override suspend fun showVideoAd(activity: ComponentActivity, info: SuperRedInfo, onRewarded: suspend () -> Unit) {
        played += "video"
        api.watched()
        onRewarded()
    }
}

/**
 * Marked open because PrimaryDialog extends it, so a primary dialog also matches lookups for
 * VideoDialog.
 */
open class VideoDialog(context: Context) : ComponentDialog(context), ISuperRedVideoTaskDialog {
    /**
     * The SDK gets operation as the task view, and close as the primary dialog's default view.
     * Tests click these buttons to drive the flow.
     */
    val operation = Button(context)
    val close = Button(context)
    /**
     * Holds the latest packet the SDK passed in, so tests can read its stage, flag and remaining
     * count.
     */
    var info: SuperRedInfo? = null

    init {
        setContentView(LinearLayout(context).apply { addView(operation); addView(close) })
    }

    override fun showDialog() = show()
    override fun dismissDialog() = dismiss()
    override fun setSuperRedInfo(superRedInfo: SuperRedInfo) { info = superRedInfo }
    override fun getTasks(): List<View> = listOf(operation)
}

class PrimaryDialog(context: Context) : VideoDialog(context), ISuperRedPrimaryDialog {
    /**
     * Clicking close is what brings up the exit confirmation or closes the dialog, depending on
     * allowConvert.
     */
    override fun getDefaultTasks(): List<View> = listOf(close)
}

class ExitDialog(context: Context) : ComponentDialog(context), ISuperRedExitConfirmDialog {
    private var listener: ((ExitConfirmOptionEnum) -> Unit)? = null
    var options: List<*> = emptyList<Any>()
    var selected: ExitConfirmOptionEnum? = null

    override fun showDialog() = show()
    override fun dismissDialog() = dismiss()
    override fun setExitConfirmListener(listener: (ExitConfirmOptionEnum) -> Unit) { this.listener = listener }
    /**
     * Stores the offered options and the preselected one unchanged, so tests can check what the
     * SDK offered.
     */
    override fun showOptions(sizes: List<ExitConfirmOptionEnum>, defaultSelected: ExitConfirmOptionEnum?) {
        options = sizes
        selected = defaultSelected
    }

    /** The user confirms an option, as the app's dialog reports it. */
    fun choose(option: ExitConfirmOptionEnum) {
        // The !! requires the SDK to have set a listener first. The listener runs before dismiss,
        // so the SDK reacts while the dialog is still showing.
        listener!!.invoke(option)
        dismiss()
    }
}

class TestCreator : SuperRedDialogCreator {
    /**
     * Every dialog created is kept in creation order; RedEnv.dialog picks the last one of a given
     * type.
     */
    val made = mutableListOf<ComponentDialog>()
    var dismissOnReward = true
    override fun createPrimaryDialog(activity: ComponentActivity, sceneType: String) = PrimaryDialog(activity).also { made += it }
    override fun createExitConfirmDialog(activity: ComponentActivity) = ExitDialog(activity).also { made += it }
    override fun createVideoTaskDialog(activity: ComponentActivity, sceneType: String) = VideoDialog(activity).also { made += it }
    /**
     * Returns dismissOnReward. Setting that field to false reports the scene as unsupported, which
     * in these tests keeps the dialog open after a reward.
     */
    override fun isSceneSupported(sceneType: String) = dismissOnReward
}

/** The SDK set up as the app sets it up, on a started activity. */
class RedEnv {
    val app = RuntimeEnvironment.getApplication()
    val api = TestApi()
    val ads = TestAds(api)
    val creator = TestCreator()
    val activity: AppCompatActivity

    init {
        AppContextHolder.init(app)
        // QUERY_ALL_PACKAGES is granted so that app queries can see the packages added with
        // install.
        shadowOf(app).grantPermissions(Manifest.permission.QUERY_ALL_PACKAGES)
        // taps in a test follow each other faster than the 1 s click throttle of real taps
        @Suppress("UNCHECKED_CAST")
        ServiceLocator.register(ThrottledClickListener::class.java) { OnViewClickListenerImpl(0, it[1] as (View) -> Unit) }
        SuperRedSdk.init(app, SuperRedConfig.Builder().apply {
            this.api = this@RedEnv.api
            dialogCreator = creator
            adProvider = ads
        }.build())
        // the SDK is a process-wide object: what an earlier test left running ends here
        SuperRedSdk.getObserveJob()?.cancel()
        // Zeroed so that experience time left over from another test does not count toward this
        // test's countdown.
        SuperRedSdk.accumulatedSecondsFlow.value = 0
        SuperRedSdk.experienceStartTime = 0
        // setup brings the activity to the resumed state, and attaching it puts it on
        // ActivityStackManager's stack the way an app screen would be.
        activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        ActivityStackManager.getInstance().attach(activity)
    }

    /** Runs what is due on the main looper, letting [seconds] pass first. */
    fun idle(seconds: Long = 2) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    fun show() {
        // Scene "1" and remark "0" produce the "load 1 0" entry the tests expect in api.calls. The
        // idle lets the load finish and the dialog show.
        SuperRedSdk.showSuperRedDialog(activity, "1", "0")
        idle()
    }

    fun click(view: View) {
        // Every click is followed by two seconds of idling, so posted work and short delays run
        // before the test goes on.
        view.performClick()
        idle()
    }

    /**
     * Registers the package with its own name as the label. It has no launchable activity unless a
     * test adds one.
     */
    fun install(pkg: String) = shadowOf(app.packageManager).installPackage(PackageInfo().apply {
        packageName = pkg
        applicationInfo = ApplicationInfo().apply { packageName = pkg; nonLocalizedLabel = pkg }
    })

    /**
     * Returns the most recently made dialog of type T, and throws NoSuchElementException if none
     * was made. Because PrimaryDialog extends VideoDialog, dialog<VideoDialog>() can return a
     * primary dialog.
     */
    inline fun <reified T> dialog(): T = creator.made.filterIsInstance<T>().last()
}
