/*
 * Checks that a throttled click listener plays the click sound only while isVoiceSwitchOn is true,
 * and only after the pool reports the sound loaded. The SoundPool inside SoundPlayerUtil is
 * reached by reflection, so its Robolectric shadow can record what was loaded and played.
 */
package com.yb.common.util

import android.media.SoundPool
import android.os.Looper
import android.view.View
import appinit.AppContextHolder
import com.yb.basic.constant.isVoiceSwitchOn
import com.yb.common.R
import com.yb.common.idle
import com.yb.common.impl.OnViewClickListenerImpl
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SoundPlayerUtilTest {
    /**
     * Reads the static field that backs SoundPlayerUtil's lazy soundPool delegate and forces its
     * value, so the test inspects the same pool the utility plays on.
     */
    private fun soundPool(): SoundPool = SoundPlayerUtil::class.java.getDeclaredField("soundPool\$delegate")
        .apply { isAccessible = true }.let { (it.get(null) as Lazy<*>).value as SoundPool }

    @Test
    fun clickSoundPlaysOnlyWithTheVoiceSwitchOn() {
        val app = RuntimeEnvironment.getApplication()
        AppContextHolder.init(app)
        val pool = shadowOf(soundPool())
        var clicks = 0
        val listener = OnViewClickListenerImpl(1000) { clicks++ }
        val view = View(app).apply { setOnClickListener(listener) }

        isVoiceSwitchOn = false
        view.performClick(); idle()
        assertEquals(1, clicks)
        assertFalse(pool.wasResourcePlayed(R.raw.click))

        isVoiceSwitchOn = true
        // Zeroing lastClickTime lets the second click pass the 1000 ms throttle given at
        // construction; without it, the click would be swallowed and clicks would stay 1.
        listener.lastClickTime = 0
        view.performClick(); idle()
        assertEquals(2, clicks)
        assertFalse(pool.wasResourcePlayed(R.raw.click))   // still loading
        pool.notifyResourceLoaded(R.raw.click, true)
        // Advancing the main looper by 200 ms lets the play that waited for the load run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        assertTrue(pool.wasResourcePlayed(R.raw.click))
    }
}
