/*
 * Plays short sound resources through one shared SoundPool, loading each resource on first use and
 * caching its sample id. preload starts loads early; playSound looks up or loads the sample, then
 * polls in a coroutine until the pool's load listener has marked it ready before playing. Playback
 * is skipped entirely while the voice switch is off.
 */
package com.yb.common.util

import android.content.Context
import android.media.AudioAttributes
import android.media.SoundPool
import android.util.SparseArray
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.yb.basic.constant.isVoiceSwitchOn
import com.yb.basic.constant.mainScope
import com.misano.lib.ktx.lazy.lazyMutableList
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

object SoundPlayerUtil {

    private val soundPool: SoundPool by lazy {
        SoundPool.Builder()
            .setMaxStreams(5) //同时播放的音频资源的最大数量
            .setAudioAttributes(
                AudioAttributes.Builder()
                    .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION) //媒体类型
                    .setUsage(AudioAttributes.USAGE_MEDIA) //音频的使用场景
                    .build()
            )
            .build()
            .apply {
                // Status 0 means the sample loaded; only then does its id become playable.
                setOnLoadCompleteListener { _, sampleId, status ->
                    if (status == 0) {
                        loadedIds.add(sampleId)
                    }
                }
            }
    }

    private val loadedIds: MutableList<Int> by lazyMutableList()
    /**
     * Maps resource id to SoundPool sample id, so each resource is loaded once.
     */
    private val soundIdMap: SparseArray<Int> by lazy { SparseArray() }

    private fun loadSound(context: Context, resId: Int, priority: Int = 0): Int {
        return soundPool.load(context, resId, priority).apply {
            soundIdMap.put(resId, this)
        }
    }

    fun preload(context: Context, vararg resIds: Int) {
        for (resId in resIds) {
            loadSound(context, resId)
        }
    }

    fun playSound(
        context: Context,
        resId: Int,
        leftVolume: Float = 1f,
        rightVolume: Float = 1f,
        priority: Int = 0,
        loop: Int = 0,
        rate: Float = 1f,
    ) {
        //语音开关
        if (!isVoiceSwitchOn) return
        //获取协程域
        val scope = (context as? LifecycleOwner)?.lifecycleScope ?: mainScope
        // With a lifecycle owner, the wait and the play are cancelled when that owner is
        // destroyed.
        scope.launch {
            val soundId = soundIdMap[resId] ?: loadSound(context, resId)
            //等待音频加载完成
            while (!loadedIds.contains(soundId)) {
                delay(100)
            }
            soundPool.play(soundId, leftVolume, rightVolume, priority, loop, rate)
        }
    }

}
