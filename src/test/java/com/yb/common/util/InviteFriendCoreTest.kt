/*
 * Checks, against a running test server, that an inviter sees the friend who bound its invite
 * code. It also checks that a reward for that friend is refused with a toast while the friend's
 * rewardStatus is 0, and that a page past the end comes back empty. InviteFriendCore publishes its
 * results in listFlow, as a page-to-list pair, and in updateFlow; both are read right after the
 * suspend calls return.
 */
package com.yb.common.util

import com.yb.common.SessionApi
import com.yb.common.http.core.HttpManager
import com.yb.common.registerUser
import com.prinotro.dtxjk.AppTestServer
import com.yb.common.bean.getEmptyUserInfo
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class InviteFriendCoreTest {
    @Test
    fun invitedFriendListedAndItsRewardRefusedUntilItMeetsTheCondition() = runBlocking {
        // the app's one stand-in server: InviteFriendCore keeps the API it first made
        AppTestServer.pointAppAt(RuntimeEnvironment.getApplication())
        // The empty user is registered before the session calls. The inviter replaces it once both
        // accounts exist, so the later InviteFriendCore calls run as the inviter.
        registerUser(getEmptyUserInfo())
        val session = HttpManager.createApi(SessionApi::class.java)
        // The nanoTime suffixes keep the two device ids distinct, so two separate accounts are
        // made.
        val inviter = session.registerLogin("device-a-${System.nanoTime()}").data
        val friend = session.registerLogin("device-b-${System.nanoTime()}").data
        session.bindInviteCode(friend.randomId, inviter.exclusiveInviteCode)
        registerUser(inviter)

        InviteFriendCore.loadFriendList(1)
        val (page, friends) = InviteFriendCore.listFlow.value
        assertEquals(1, page)
        assertEquals(listOf(friend.accountId), friends.map { it.friendId })
        assertEquals(0, friends[0].rewardStatus)

        // updateFlow is sampled before the refused receive, so the assertion below can show the
        // value was left as it was.
        val received = InviteFriendCore.updateFlow.value
        InviteFriendCore.receiveFriendReward(RuntimeEnvironment.getApplication(), friends[0])
        assertEquals("friend has not met the condition", ShadowToast.getTextOfLatestToast())
        assertEquals(received, InviteFriendCore.updateFlow.value)   // nothing received

        InviteFriendCore.loadFriendList(2)   // past the last page: an empty page 2
        assertEquals(2 to emptyList<Any>(), InviteFriendCore.listFlow.value)
    }
}
