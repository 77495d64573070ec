/*
 * Checks DataStoreUtil against the Robolectric application's preferences store. setUp sets the
 * context holder before the store is touched and calls clearKeys, so each test starts without the
 * keys earlier tests wrote. The tests cover typed reads with defaults, reads as flows and through
 * the mapping classes, beans with their fallbacks, clearing by name, the kept-keys list, and the
 * switch properties built on the store.
 */
package com.yb.basic.util

import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import appinit.AppContextHolder
import com.yb.basic.constant.bgmSwitchFlow
import com.yb.basic.constant.isBgmSwitchOn
import com.yb.basic.constant.isLocalAdSwitchOn
import com.yb.basic.constant.isNoOperationAdSwitchOn
import com.yb.basic.constant.setNoOperationAd
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The default values give Account a no-argument form, used below as the fallback Account(), and
 * data-class equality lets beans read back compare field by field.
 */
data class Account(val name: String = "", val coins: Int = 0)

@RunWith(RobolectricTestRunner::class)
class DataStoreUtilTest {

    @Before
    fun setUp() = runBlocking {
        AppContextHolder.init(RuntimeEnvironment.getApplication())
        // clearKeys with no names wipes every key except those in keyList, as the clearing test
        // shows.
        DataStoreUtil.clearKeys()
    }

    @Test
    fun setsGetsAndFlowsEachType() = runBlocking {
        val store = DataStoreUtil.appDataStore.data
        // Nothing is stored yet, so the supplied default 7 comes back.
        assertEquals(7, DataStoreUtil.getInt("i", 7))
        DataStoreUtil.writeInt("i", 1)
        DataStoreUtil.writeLong("l", 2L)
        DataStoreUtil.writeFloat("f", 3f)
        DataStoreUtil.writeDouble("d", 4.0)
        DataStoreUtil.writeString("s", "five")
        DataStoreUtil.setBoolean("b", true)
        // setBean keeps the bean in a string entry, as the broken-string case in the next test
        // shows.
        DataStoreUtil.setBean("bean", Account("ann", 6))

        assertEquals(1, DataStoreUtil.getInt("i", 0))
        assertEquals(2L, DataStoreUtil.getLong("l", 0L))
        assertEquals(3f, DataStoreUtil.getFloat("f", 0f))
        assertEquals(4.0, DataStoreUtil.getDouble("d", 0.0), 0.0)
        assertEquals("five", DataStoreUtil.getString("s", null))
        assertTrue(DataStoreUtil.getBoolean("b", false))
        assertEquals(Account("ann", 6), DataStoreUtil.getBean("bean", Account::class.java))

        // The one-argument getters return flows, and first() takes the current value.
        assertEquals(1, DataStoreUtil.getInt("i").first())
        assertEquals(2L, DataStoreUtil.getLong("l").first())
        // FloatMapped, DoubleMapped, BooleanMapped and BeanFlowMapped read one key straight from
        // the raw store data.
        assertEquals(3f, FloatMapped(store, "f").first())
        assertEquals(4.0, DoubleMapped(store, "d").first())
        assertEquals("five", DataStoreUtil.getString("s").first())
        assertEquals(true, BooleanMapped(store, "b").first())
        assertEquals(true, DataStoreUtil.getBooleanFlow("b", false).first())
        assertEquals(Account("ann", 6), DataStoreUtil.getBeanFlow("bean", Account::class.java).first())
        assertEquals(Account("ann", 6), BeanFlowMapped(store, "bean", Account::class.java, Account()).first())
    }

    @Test
    fun absentOrUnreadableValuesFallBack() = runBlocking {
        assertEquals(9.0, DataStoreUtil.getDouble("none", 9.0), 0.0)
        // An absent key gives a null flow value, not a default.
        assertNull(DataStoreUtil.getInt("none").first())
        assertEquals(false, BooleanFlowMapped(DataStoreUtil.appDataStore.data, "none", false).first())
        // Without a default, an absent bean reads as null. With a default, the default comes back,
        // and it also comes back when the stored text can't be parsed.
        assertNull(DataStoreUtil.getBean("none", Account::class.java))
        assertEquals(Account("x"), DataStoreUtil.getBean("none", Account::class.java, Account("x")))
        DataStoreUtil.writeString("broken", "{not json")
        assertEquals(Account("x"), DataStoreUtil.getBean("broken", Account::class.java, Account("x")))
    }

    @Test
    fun clearsByNameWhateverTheTypeAndClearKeysSparesTheKeptKeys() = runBlocking {
        DataStoreUtil.writeInt("a", 1)
        // The int and the string named a are separate entries, and clear("a") removes both of
        // them.
        DataStoreUtil.writeString("a", "also a")
        DataStoreUtil.writeLong("b", 2)
        DataStoreUtil.writeLong("c", 3)
        DataStoreUtil.clear("a")
        assertNull(DataStoreUtil.getInt("a").first())
        assertNull(DataStoreUtil.getString("a").first())
        DataStoreUtil.clear("b", "c")
        // Both longs read as the default 0, so their sum is 0.
        assertEquals(0L, DataStoreUtil.getLong("b", 0L) + DataStoreUtil.getLong("c", 0L))

        // Adding the same name twice leaves only one entry in keyList.
        DataStoreUtil.addKeys("kept", "kept")
        assertEquals(listOf("kept"), DataStoreUtil.keyList.filter { it == "kept" })
        listOf("kept", "spared", "gone").forEach { DataStoreUtil.setBoolean(it, true) }
        // clearKeys("spared") clears everything except kept, which is in keyList, and spared,
        // which is named here, so gone is the only one reset.
        DataStoreUtil.clearKeys("spared")
        assertEquals(listOf(true, true, false), listOf("kept", "spared", "gone").map { DataStoreUtil.getBoolean(it, false) })

        // clearAll removes kept as well, even though clearKeys spared it.
        DataStoreUtil.clearAll(arrayOf("kept", "spared"))
        assertFalse(DataStoreUtil.getBoolean("kept", false))
    }

    @Test
    fun switchesDefaultOnInAReleaseBuildAndFollowWhatIsSet() = runBlocking {
        // With nothing stored, all three switches read on.
        assertTrue(isBgmSwitchOn && isLocalAdSwitchOn && isNoOperationAdSwitchOn)
        isBgmSwitchOn = false
        setNoOperationAd(false)
        assertFalse(isBgmSwitchOn || isNoOperationAdSwitchOn)
        assertFalse(bgmSwitchFlow.first())
        // Writing KEY_BGM_SWITCH directly turns the flow on, so bgmSwitchFlow reads that
        // preference.
        DataStoreUtil.appDataStore.edit { it[booleanPreferencesKey("KEY_BGM_SWITCH")] = true }
        assertTrue(bgmSwitchFlow.first())
    }
}
