/*
 * Checks small rules of IntentUtil, FileUtil and SharedPreferencesUtil: reading an enum extra with
 * a fallback, taking a file extension from a path or URL, and keeping a boolean preference until
 * it is removed or cleared.
 */
package com.yb.basic.util

import android.content.Intent
import appinit.AppContextHolder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class UtilRulesTest {
    enum class Tab { ANSWER, MINE }

    @Test
    fun anEnumExtraIsReadBackAndAnythingElseGivesTheDefault() {
        // Only the extra put as the enum itself reads back, while the string "ANSWER" and a
        // missing key both give the default MINE.
        val intent = Intent().putExtra("tab", Tab.ANSWER).putExtra("text", "ANSWER")
        assertEquals(Tab.ANSWER, IntentUtil.getEnum(intent, "tab", Tab::class.java, Tab.MINE))
        assertEquals(Tab.MINE, IntentUtil.getEnum(intent, "text", Tab::class.java, Tab.MINE))
        assertEquals(Tab.MINE, IntentUtil.getEnum(intent, "none", Tab::class.java, Tab.MINE))
    }

    @Test
    fun theExtensionOfAPathOrUrlDefaultsToJpg() {
        // The extension comes from the last path segment with the query dropped, so the dot in a.b
        // is ignored, and a segment with no extension gives .jpg.
        assertEquals(".png", FileUtil.fileExtensionOrJpg("https://cdn.example/a.b/poster.png?v=2"))
        assertEquals(".jpg", FileUtil.getFileExtensionOrJpg("https://cdn.example/a.b/poster"))
    }

    @Test
    fun sharedPreferencesKeepValuesUntilRemovedOrCleared() {
        AppContextHolder.init(RuntimeEnvironment.getApplication())
        SharedPreferencesUtil.putBoolean("agreed", true)
        assertTrue(SharedPreferencesUtil.getBoolean("agreed"))
        SharedPreferencesUtil.remove("agreed")
        // A removed or cleared key reads as false, the default here.
        assertFalse(SharedPreferencesUtil.getBoolean("agreed"))
        SharedPreferencesUtil.putBoolean("agreed", true)
        SharedPreferencesUtil.clearNow()
        assertFalse(SharedPreferencesUtil.getBoolean("agreed"))
    }
}
