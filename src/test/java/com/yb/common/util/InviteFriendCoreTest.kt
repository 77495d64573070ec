package com.yb.common.util

import com.yb.common.SessionApi
import com.yb.common.http.core.HttpManager
import com.yb.common.registerUser
import com.yb.common.startApi
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast
import stubserver.StubServer

@RunWith(RobolectricTestRunner::class)
class InviteFriendCoreTest {
    private val server = StubServer()

    @After
    fun tearDown() = server.stop()

    @Test
    fun invitedFriendListedAndItsRewardRefusedUntilItMeetsTheCondition() = runBlocking {
        startApi(server)
        val session = HttpManager.createApi(SessionApi::class.java)
        val inviter = session.registerLogin("device-a").data
        val friend = session.registerLogin("device-b").data
        session.bindInviteCode(friend.randomId, inviter.exclusiveInviteCode)
        registerUser(inviter)

        InviteFriendCore.loadFriendList(1)
        val (page, friends) = InviteFriendCore.listFlow.value
        assertEquals(1, page)
        assertEquals(listOf(friend.accountId), friends.map { it.friendId })
        assertEquals(0, friends[0].rewardStatus)

        InviteFriendCore.receiveFriendReward(RuntimeEnvironment.getApplication(), friends[0])
        assertEquals("friend has not met the condition", ShadowToast.getTextOfLatestToast())
        assertEquals(-1, InviteFriendCore.updateFlow.value.friendId)   // nothing received

        InviteFriendCore.loadFriendList(2)   // past the last page: an empty page 2
        assertEquals(2 to emptyList<Any>(), InviteFriendCore.listFlow.value)
    }
}
