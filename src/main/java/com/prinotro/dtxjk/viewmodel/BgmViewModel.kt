/*
 * Plays one looping background track and keeps it playing or paused in step with a settings switch
 * flow, app foreground and background status, reward-video ad events, audio focus changes and
 * whether the last tracked activity is a BaseAppActivity. Every start goes through
 * tryStartPlayback, which checks the switch, the resumeAllowed flag and the top activity before
 * asking for audio focus, while each source pauses the player directly. The ViewModel registers
 * with the app-status tracker and the event bus on construction and undoes both in onCleared,
 * where the player is also released.
 */
package com.prinotro.dtxjk.viewmodel

import android.app.Application
import android.app.Service
import android.media.AudioAttributes
import android.media.AudioFocusRequest
import android.media.AudioManager
import android.media.MediaPlayer
import android.os.Build
import android.util.Log
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.prinotro.dtxjk.R
import com.yb.basic.base.BaseAppActivity
import com.yb.basic.base.BaseEvent
import com.yb.basic.constant.bgmSwitchFlow
import com.yb.basic.constant.isBgmSwitchOn
import com.yb.basic.util.FeatureToggle
import com.yb.common.event.RewardVideoAdCompleteEvent
import com.yb.common.event.RewardVideoAdShownEvent
import com.yb.common.viewmodel.BaseAppViewModel
import com.misano.library.utils.AppLifecycleTracker
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class BgmViewModel(app: Application) : BaseAppViewModel(app),
    com.misano.library.utils.ActivityStackManager.OnAppStatusChangedListener {

    val audioManager: AudioManager by lazy {
        app.getSystemService(Service.AUDIO_SERVICE) as AudioManager
    }

    val player: MediaPlayer by lazy {
        MediaPlayer.create(app, R.raw.bg).also {
            it.isLooping = true
            // Returning true marks the info event as handled; the listener only logs.
            it.setOnInfoListener { _, what, extra ->
                if (FeatureToggle.enabled) {
                    Log.d(TAG, "onInfo()>>>what=$what , extra=$extra")
                }
                true
            }
        }
    }

    // False while the app is in the background
    private var resumeAllowed = false

    /**
     * Built once and reused so that onCleared abandons the same request object that
     * tryStartPlayback requested; only API 26+ paths read it.
     */
    val audioFocusRequest: AudioFocusRequest by lazy { newAudioFocusRequest() }

    val audioFocusChangeListener by lazy {
        AudioManager.OnAudioFocusChangeListener { focusChange ->
            if (FeatureToggle.enabled) {
                Log.i(TAG, "onAudioFocusChange()>>>focusChange=${focusChange.focusChangeName()}")
            }
            when (focusChange) {
                // After a duck, this restores full volume; after a loss pause, tryStartPlayback
                // rechecks every gate before resuming.
                AudioManager.AUDIOFOCUS_GAIN -> {
                    if (player.isPlaying) {
                        // restore full volume
                        player.setVolume(1.0f, 1.0f)
                    }
                    if (!player.isPlaying) {
                        tryStartPlayback()
                    }
                }

                AudioManager.AUDIOFOCUS_LOSS -> {
                    // Lost focus for an unbounded amount of time: pause playback
                    if (player.isPlaying) {
                        player.pause()
                    }
                }

                AudioManager.AUDIOFOCUS_LOSS_TRANSIENT -> {
                    // Lost focus for a short time: pause playback
                    if (player.isPlaying) {
                        player.pause()
                    }
                }

                // Halves the volume rather than pausing; a later AUDIOFOCUS_GAIN sets it back to
                // 1.0.
                AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK -> {
                    // Lost focus for a short time, but it's ok to keep playing
                    // at an attenuated level
                    if (player.isPlaying) {
                        player.setVolume(0.5f, 0.5f);
                    }
                }
            }

        }
    }

    init {
        AppLifecycleTracker.getInstance().addOnAppStatusChangedListener(this)
        EventBus.getDefault().register(this)
        // Starts permitted; onBackground clears it and onForeground sets it again.
        resumeAllowed = true
    }

    override fun onCreate(owner: LifecycleOwner) {
        val flow = bgmSwitchFlow
        // Collection runs in the owner's lifecycleScope, so it stops when that owner is destroyed;
        // a true value still has to pass every gate in tryStartPlayback.
        owner.lifecycleScope.launch {
            flow.collect {
                if (it) {
                    if (!player.isPlaying) {
                        tryStartPlayback()
                    }
                } else {
                    if (player.isPlaying) {
                        player.pause()
                    }
                }
            }
        }
    }

    override fun onCleared() {
        // Stop then release; the player must not be touched after this.
        player.stop()
        player.release()
        AppLifecycleTracker.getInstance().removeOnAppStatusChangedListener(this)
        EventBus.getDefault().unregister(this)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            audioManager.abandonAudioFocusRequest(audioFocusRequest)
        } else {
            audioManager.abandonAudioFocus(audioFocusChangeListener)
        }
    }

    /**
     * Sticky delivery means an ad event posted before the register call in init still reaches this
     * method at registration.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onMessageEvent(event: BaseEvent<*>) {
        if (event is RewardVideoAdShownEvent) {
            if (player.isPlaying) {
                player.pause()
            }
        } else if (event is RewardVideoAdCompleteEvent) {
            if (!player.isPlaying) {
                tryStartPlayback()
            }
        }
    }

    override fun onStop(owner: LifecycleOwner) {
        if (FeatureToggle.enabled) {
            Log.d(TAG, "isPlaying=${player.isPlaying}, lastActivity=${AppLifecycleTracker.getInstance().getLastActivity()}")
        }
        // Pauses only when the last tracked activity is not a BaseAppActivity, so moving between
        // app activities keeps the music playing.
        if (!(AppLifecycleTracker.getInstance().getLastActivity() is BaseAppActivity<*>)) {
            if (player.isPlaying) {
                player.pause()
            }
        }
    }

    /**
     * Maps raw focus codes to names for logging, e.g. -3 gives AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK;
     * any other value gives UNKNOWN.
     */
    fun Int.focusChangeName(): String {
        return when (this) {
            -1 -> "AUDIOFOCUS_LOSS"
            1 -> "AUDIOFOCUS_GAIN"
            -3 -> "AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK"
            -2 -> "AUDIOFOCUS_LOSS_TRANSIENT"
            else -> "UNKNOWN"
        }
    }

    /**
     * Asks for lasting focus on the music stream, with changes routed to the shared listener.
     */
    fun newAudioFocusRequest(): AudioFocusRequest {
        return AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN)
            .setAudioAttributes(
                AudioAttributes.Builder()
                    .setLegacyStreamType(AudioManager.STREAM_MUSIC)
                    .build()
            )
            .setOnAudioFocusChangeListener(audioFocusChangeListener)
            .build()
    }

    /**
     * Gates run in order: switch, foreground flag, top activity, then focus, so focus is requested
     * only when playback would actually start.
     */
    fun tryStartPlayback() {
        if (!isBgmSwitchOn) {
            return
        }
        if (!resumeAllowed) {
            return
        }
        if (!(AppLifecycleTracker.getInstance().getLastActivity() is BaseAppActivity<*>)) {
            return
        }
        // Before API 26, the listener-based call is used, with the same listener.
        val focusResult = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            audioManager.requestAudioFocus(audioFocusRequest)
        } else {
            audioManager.requestAudioFocus(
                audioFocusChangeListener,
                AudioManager.STREAM_MUSIC,
                AudioManager.AUDIOFOCUS_GAIN
            )
        }
        // Any result other than granted leaves the player paused; a later focus gain or event can
        // retry.
        if (focusResult == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
            player.start()
        }
    }

    /**
     * Re-enables resuming and tries to start at once.
     */
    override fun onForeground(millis: Long) {
        resumeAllowed = true
        tryStartPlayback()
    }

    override fun onBackground() {
        // Clearing the flag stops ad completion, switch or focus-gain events from restarting
        // playback while the app is in the background.
        resumeAllowed = false
        if (player.isPlaying) {
            player.pause()
        }
    }
}
