package app.util2

import android.os.Bundle
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ChannelUtilsTest {
    private val context = RuntimeEnvironment.getApplication()

    private fun declareChannel(name: String) {
        shadowOf(context.packageManager).getInternalMutablePackageInfo(context.packageName)
            .applicationInfo!!.metaData = Bundle().apply { putString("CHANNEL_NAME", name) }
    }

    @Test
    fun channelFallsBackToTheManifestAndOemChannelsAreRecognised() {
        assertEquals("", context.channel)
        assertFalse(context.isOemDevice)

        declareChannel("VI_store")
        assertEquals("VI_store", context.channel)
        assertTrue(context.isOemDevice)

        declareChannel("huawei")
        assertTrue(context.isOemDevice)

        // names are matched exactly and prefixes are case-sensitive
        declareChannel("vi_store")
        assertFalse(context.isOemDevice)
    }
}
