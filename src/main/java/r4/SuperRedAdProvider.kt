package r4

import androidx.activity.ComponentActivity
import com.yb.red.bean.SuperRedInfo

/** Plays the super red packet's video ads; the app hands one in through the SDK's config. */
interface SuperRedAdProvider {
    /**
     * The video of a download task: clickCallback when the ad is clicked, onWatched once it was
     * watched to its end.
     */
    suspend fun showDownloadVideoAd(
        activity: ComponentActivity,
        info: SuperRedInfo,
        adCallback: (needDelay: Boolean, progress: Int, currentTime: Int) -> Unit,
        clickCallback: suspend () -> Unit,
        onWatched: suspend () -> Unit
    )

    /** One video of a video task: onRewarded once it earned its reward. */
    suspend fun showVideoAd(activity: ComponentActivity, info: SuperRedInfo, onRewarded: suspend () -> Unit)
}
