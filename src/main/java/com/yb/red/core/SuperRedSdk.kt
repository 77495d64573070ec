/*
 * One shared object keeps the flow's state: the config from init, the packet being run, the dialog
 * showing it, and the jobs that poll for the install and count seconds. showSuperRedDialog loads a
 * packet through the config's API, stores it with setSuperRedInfo and opens the dialog chosen by
 * the packet's flag. From there, click listeners and lifecycle observers on that dialog drive the
 * next steps. For download tasks the object also listens for the app going to the background and
 * the foreground, which starts and stops the stay timer. init must run first, or
 * showSuperRedDialog returns without doing anything.
 */
package com.yb.red.core

import android.app.Application
import android.os.SystemClock
import android.util.SparseArray
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.misano.lib.flow.timer
import com.misano.lib.ktx.widget.setOnThrottledClickListener
import com.misano.library.utils.ActivityStackManager
import com.misano.library.utils.AppStateMonitor
import com.yb.red.bean.SuperRedInfo
import com.yb.red.constant.ExitConfirmOptionEnum
import com.yb.red.constant.SuperRedFlagEnum
import com.yb.red.constant.SuperRedStage
import com.yb.red.interfaces.IDialog
import com.yb.red.interfaces.ISuperRedExitConfirmDialog
import com.yb.red.interfaces.ISuperRedPrimaryDialog
import com.yb.red.interfaces.ISuperRedVideoTaskDialog
import com.yb.red.util.AppCountQueryRunner
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import model.AppInfo
import p4.SuperRedConfig
import r4.SuperRedApi
import r4.SuperRedDialogCreator

/**
 * The super red packet flow: loads a scene's packet, shows the app's dialog for it (a download
 * task or a video task) and runs its steps as the dialog's buttons are clicked. A download task
 * plays a video ad, watches for the app it advertised to be installed, counts the seconds spent
 * in that app (while this app is in the background) and then receives the reward; a video task
 * plays videos until enough are watched. The app hands in its server requests, dialogs and ads
 * through [init].
 */
object SuperRedSdk : ActivityStackManager.OnAppStatusChangedListener {
    /** Seconds an installed app must be used before the packet's reward can be received. */
    const val EXPERIENCE_SECONDS = 30

    /** How often the installed apps are looked at while waiting for the download. */
    private const val QUERY_INTERVAL_MILLIS = 2000L

    /**
     * Java callers reach the same object through getInstance().
     */
    val instance: SuperRedSdk get() = this

    /**
     * Null until init. While it is null, showSuperRedDialog and callShowSuperRedVideoAd return
     * without doing anything.
     */
    private var config: SuperRedConfig? = null
    private var currentInfo: SuperRedInfo? = null
    /**
     * The dialog last shown by callDispatchSuperRedInfo, primary dialogs included. Its lifecycle
     * scope runs the tick and the post-stay step.
     */
    private var videoTaskDialog: ISuperRedVideoTaskDialog? = null
    /**
     * Kept so that a second start is skipped while the first observation is still active.
     */
    private var observeJob: Job? = null
    /**
     * The per-second job of the current stay, cancelled on the return to the foreground.
     */
    private var tickJob: Job? = null

    /** What the packet was asked for with (the scene's remark); sent with every request. */
    var remark: String = ""

    /** Seconds already spent in the installed app. */
    val accumulatedSecondsFlow = MutableStateFlow(0)

    /** When (elapsed realtime) the current stay in the installed app began; 0 when none. */
    var experienceStartTime = 0L

    /**
     * Writable seconds-left state. It is recomputed when a packet is set and when the user comes
     * back.
     */
    private val leftSecondsState by lazy(MutableLeftSecondsFlowInitializer)
    private val readOnlyLeftSeconds by lazy(LeftSecondsFlowInitializer)
    /**
     * Apps found while observing, keyed by packet id.
     */
    private val installAppArray by lazy(InstallAppArrayInitializer)

    fun init(app: Application, config: SuperRedConfig) {
        ActivityStackManager.getInstance().init(app)
        this.config = config
    }

    /** Loads the packet of this scene and shows its dialog. */
    fun showSuperRedDialog(activity: FragmentActivity, sceneType: String, remark: String?) {
        // A null remark is stored as an empty string. It is stored even when no dialog follows.
        this.remark = remark.orEmpty()
        val dialogCreator = config?.dialogCreator ?: return
        // Runs in the activity's scope, so loading stops if the activity is destroyed. A null API
        // or a null packet ends it without a dialog.
        activity.lifecycleScope.launch {
            val info = callGetRequester(this@SuperRedSdk)?.loadSuperRedInfo(sceneType, this@SuperRedSdk.remark)
                ?: return@launch
            setSuperRedInfo(info)
            callDispatchSuperRedInfo(this@SuperRedSdk, activity, sceneType, info, dialogCreator)
        }
    }

    fun getCurrentInfo(): SuperRedInfo? = currentInfo

    internal fun callGetCurrentInfo(): SuperRedInfo? = currentInfo

    fun setSuperRedInfo(info: SuperRedInfo) {
        currentInfo = info
        // The stay counters are not reset here, so the value includes seconds already counted. For
        // example, 12 counted gives 18.
        callGetLeftSecondsState(this).value = callGetClampedLeftSeconds(this)
    }

    /** The seconds still to be spent in the installed app. */
    fun getLeftSecondsFlow(): StateFlow<Int> = readOnlyLeftSeconds

    internal fun getObserveJob(): Job? = observeJob

    internal fun setObserveJob(job: Job?) {
        observeJob = job
    }

    internal fun setVideoTaskDialog(dialog: ISuperRedVideoTaskDialog?) {
        videoTaskDialog = dialog
    }

    internal fun callGetRequester(sdk: SuperRedSdk): SuperRedApi? = sdk.config?.api

    internal fun callGetLeftSecondsState(sdk: SuperRedSdk): MutableStateFlow<Int> = sdk.leftSecondsState

    internal fun callGetInstallAppArray(sdk: SuperRedSdk): SparseArray<List<AppInfo>> = sdk.installAppArray

    /**
     * The result is 30 minus the stored seconds minus those of the running stay, and never below
     * 0. For example, 10 stored plus a stay begun 25 s ago gives 30 − 10 − 25 = −5, so 0.
     */
    internal fun callGetClampedLeftSeconds(sdk: SuperRedSdk): Int {
        val start = sdk.experienceStartTime
        // Only whole seconds count, so 2.9 s count as 2. A start of 0 means no stay is running.
        val running = if (start > 0) ((SystemClock.elapsedRealtime() - start) / 1000).toInt() else 0
        return (EXPERIENCE_SECONDS - sdk.accumulatedSecondsFlow.value - running).coerceAtLeast(0)
    }

    internal fun callDismissDialog(sdk: SuperRedSdk, dialog: IDialog) {
        dialog.dismissDialog()
    }

    /** Shows the dialog of the packet's task and joins its buttons to the flow's steps. */
    internal fun callDispatchSuperRedInfo(
        sdk: SuperRedSdk,
        activity: FragmentActivity,
        sceneType: String,
        info: SuperRedInfo,
        dialogCreator: SuperRedDialogCreator
    ) {
        val dialog: ISuperRedVideoTaskDialog
        // The download flag gets the primary dialog with two click sets: tasks go to
        // PrimaryDialogStageClick, and defaultTasks go to InitPrimaryDialogClick. Only this branch
        // listens for background and foreground.
        if (info.flag == SuperRedFlagEnum.DOWNLOAD_APP) {
            val primary = dialogCreator.createPrimaryDialog(activity, sceneType)
            val stageClick = PrimaryDialogStageClick(activity, primary, dialogCreator)
            // Only entries that are Views get a listener; the others are skipped.
            primary.tasks.forEach { (it as? View)?.setOnThrottledClickListener(listener = stageClick) }
            val closeClick = InitPrimaryDialogClick(primary, activity, dialogCreator)
            primary.defaultTasks.forEach { (it as? View)?.setOnThrottledClickListener(listener = closeClick) }
            primary.lifecycle.addObserver(PrimaryDialogLifecycleObserver())
            AppStateMonitor.getInstance().addOnAppStatusChangedListener(sdk)
            dialog = primary
        } else {
            dialog = dialogCreator.createVideoTaskDialog(activity, sceneType)
            val stageClick = VideoTaskDialogStageClick(activity, dialog, dialogCreator)
            dialog.tasks.forEach { (it as? View)?.setOnThrottledClickListener(listener = stageClick) }
            dialog.lifecycle.addObserver(VideoTaskDialogLifecycleObserver())
        }
        // Stored before showing, so the background, foreground and post-stay steps reach this
        // dialog.
        sdk.videoTaskDialog = dialog
        dialog.setSuperRedInfo(info)
        dialog.showDialog()
    }

    internal fun callShowSuperRedVideoAd(
        sdk: SuperRedSdk,
        activity: FragmentActivity,
        dialog: ISuperRedVideoTaskDialog,
        info: SuperRedInfo
    ) {
        // Without a config nothing is played. Otherwise the ad runs in the activity's scope with
        // the config's ad provider.
        val config = sdk.config ?: return
        activity.lifecycleScope.launch {
            showSuperRedVideoAd(this, info, activity, config.adProvider, config, dialog)
        }
    }

    internal fun callReceiveReward(
        sdk: SuperRedSdk,
        dialog: ISuperRedVideoTaskDialog,
        info: SuperRedInfo,
        dialogCreator: SuperRedDialogCreator
    ) {
        // Runs in the dialog's lifecycle scope, so it is cancelled when that lifecycle ends.
        dialog.lifecycleScope.launch { receiveReward(info, dialogCreator, dialog) }
    }

    internal fun callExperienceInstalledApp(
        sdk: SuperRedSdk,
        activity: FragmentActivity,
        dialog: ISuperRedPrimaryDialog,
        info: SuperRedInfo
    ) {
        activity.lifecycleScope.launch { experienceInstalledAppTask(info, dialog, activity) }
    }

    /** Asks whether to stay, change to a video task or leave. */
    internal fun callShowExitConfirmDialog(
        sdk: SuperRedSdk,
        activity: FragmentActivity,
        primaryDialog: ISuperRedPrimaryDialog,
        dialogCreator: SuperRedDialogCreator,
        flagEnum: ExitConfirmOptionEnum
    ) {
        val exitDialog = dialogCreator.createExitConfirmDialog(activity)
        exitDialog.setExitConfirmListener(ExitConfirmListener(exitDialog, activity, primaryDialog, dialogCreator))
        // All options are offered, and flagEnum tells which one this request came for, e.g. CHANGE
        // from changeSuperRedFlag.
        exitDialog.showOptions(ExitConfirmOptionEnum.getEntries(), flagEnum)
        exitDialog.showDialog()
    }

    /**
     * Changes the download task into a video task: without a confirm dialog yet, the user is asked
     * first; once confirmed, the change is requested and the video task's dialog replaces [dialog].
     */
    fun changeSuperRedFlag(
        activity: FragmentActivity,
        dialog: ISuperRedPrimaryDialog,
        exitDialog: ISuperRedExitConfirmDialog? = null,
        dialogCreator: SuperRedDialogCreator
    ) {
        // Without a loaded packet nothing happens, not even the confirm dialog.
        val info = currentInfo ?: return
        // A call without exitDialog only asks. A call with it, as callChangeSuperRedFlag makes,
        // performs the change.
        if (exitDialog == null) {
            callShowExitConfirmDialog(this, activity, dialog, dialogCreator, ExitConfirmOptionEnum.CHANGE)
            return
        }
        activity.lifecycleScope.launch { changeSuperRedFlagTask(info, exitDialog, dialog, activity, dialogCreator) }
    }

    internal fun callChangeSuperRedFlag(
        sdk: SuperRedSdk,
        activity: FragmentActivity,
        dialog: ISuperRedPrimaryDialog,
        exitDialog: ISuperRedExitConfirmDialog,
        dialogCreator: SuperRedDialogCreator
    ) = sdk.changeSuperRedFlag(activity, dialog, exitDialog, dialogCreator)

    /** Looks at the installed apps until a new one appears, the one the clicked ad advertised. */
    internal fun callStartObserveAppCount(
        sdk: SuperRedSdk,
        activity: FragmentActivity,
        dialog: ISuperRedVideoTaskDialog,
        info: SuperRedInfo
    ) {
        // An observation still running is not restarted, so repeated clicks share one.
        if (sdk.observeJob?.isActive == true) return
        val runner = AppCountQueryRunner()
        val newApps = flow {
            while (true) {
                val apps = runner.startQuery(activity)
                // Found apps are stored per packet id. An empty result leaves an earlier entry in
                // place.
                if (apps.isNotEmpty()) sdk.installAppArray.put(info.id, apps)
                // Every query is emitted, empty ones included. The flow never ends by itself and
                // polls every 2 s for as long as it is collected.
                emit(apps)
                delay(QUERY_INTERVAL_MILLIS)
            }
        }
        // The job lives in the dialog's scope, so polling stops when the dialog's lifecycle ends.
        sdk.observeJob = dialog.lifecycleScope.launch { AppCountObserver(newApps, dialog, info).run() }
    }

    /** This app left for the installed app: its seconds count from now. */
    override fun onBackground() {
        // Only a packet in the EXPERIENCE stage starts a stay. A stay already running keeps its
        // original start time.
        if (currentInfo?.stage != SuperRedStage.EXPERIENCE || experienceStartTime > 0) return
        experienceStartTime = SystemClock.elapsedRealtime()
        // With no dialog, tickJob stays null and only the start time records the stay.
        tickJob = videoTaskDialog?.lifecycleScope?.launch { collectLeftSeconds(timer(1000L)) }
    }

    /** Back from the installed app: its seconds are added; when none are left, the step is done. */
    override fun onForeground(time: Long) {
        // Ignored unless a stay is running.
        if (experienceStartTime <= 0) return
        tickJob?.cancel()
        // The stay is folded into the stored total before its start is cleared. For example, 10
        // stored and 12 s away give 8 left and 22 stored.
        val left = callGetClampedLeftSeconds(this)
        accumulatedSecondsFlow.value = EXPERIENCE_SECONDS - left
        experienceStartTime = 0
        leftSecondsState.value = left
        val info = currentInfo ?: return
        val dialog = videoTaskDialog ?: return
        // The next step runs only once no seconds are left. A shorter stay just keeps its count
        // for the next trip away.
        if (left == 0) dialog.lifecycleScope.launch { onApplicationShownTask(info, dialog) }
    }
}
