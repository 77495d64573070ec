/*
 * Checks the friend-list screen against the shared test server. Eleven friends are registered and
 * bound to one inviter's invite code, and the first friend answers five questions through its own
 * Retrofit interface. The inviter then opens the screen. The test expects ten rows on the first
 * load and the eleventh only after a load-more. It also expects a tap on the first row's operation
 * to raise the inviter's cached redPacket by 100. The lazy Retrofit instance is built against the
 * test server's address on first use. The @After sign-out leaves no cached user for the next test.
 */
package com.prinotro.dtxjk.activity

import android.widget.TextView
import com.prinotro.dtxjk.AppTestServer
import com.prinotro.dtxjk.R
import com.prinotro.dtxjk.ScreenTestSupport
import com.prinotro.dtxjk.ScreenTestSupport.freshUser
import com.prinotro.dtxjk.ScreenTestSupport.io
import com.prinotro.dtxjk.ScreenTestSupport.open
import com.prinotro.dtxjk.ScreenTestSupport.until
import com.yb.common.SessionApi
import com.yb.common.bean.AppHttpResponse
import com.yb.common.interfaces.userService
import com.yb.common.util.AppRouter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Header
import retrofit2.http.POST

@RunWith(RobolectricTestRunner::class)
class MyFriendListActivityTest {
    /** The invited friends' own requests (their answers), made beside the app. */
    interface FriendApi {
        @POST("mapi/answer/topic")
        suspend fun topic(@Header("token") token: String): AppHttpResponse<Map<String, Any>>

        @FormUrlEncoded
        @POST("mapi/answer/answer")
        suspend fun answer(@Header("token") token: String, @Field("answer") answer: String): AppHttpResponse<Any>

        /** A question that needs a video is answered with the video's report. */
        @FormUrlEncoded
        @POST("mapi/common/watch_video")
        suspend fun answerWithVideo(@Header("token") token: String, @Field("remark") answer: String,
                                    @Field("moduleKey") module: Int = 1, @Field("ecpm") ecpm: String = "100"): AppHttpResponse<Any>
    }

    private val retrofit by lazy {
        Retrofit.Builder().baseUrl(AppTestServer.server.baseUrl()).addConverterFactory(GsonConverterFactory.create()).build()
    }

    @After
    fun signOut() = ScreenTestSupport.signOut()

    @Test
    fun friendsArePagedAndAMetConditionIsReceived() {
        val inviter = freshUser("inviter-list")
        val session = retrofit.create(SessionApi::class.java)
        val friends = retrofit.create(FriendApi::class.java)
        // Each friend is a fresh registration, with nanoTime keeping the names unique, bound to
        // the inviter's exclusive code. The list keeps each friend's randomId, which the FriendApi
        // calls send as their token header.
        val tokens = (1..11).map { n ->
            io {
                val friend = session.registerLogin("friend-$n-${System.nanoTime()}").data
                session.bindInviteCode(friend.randomId, inviter.exclusiveInviteCode)
                friend.randomId
            }
        }
        // Only the first friend answers, five times, each time with the topic's own rightAnswer.
        // When the topic forces a video, the answer is sent as the video report with its default
        // module 1 and ecpm instead.
        repeat(5) {
            io {
                val topic = friends.topic(tokens[0]).data
                val right = topic["rightAnswer"].toString()
                if (topic["isForceVideoAd"] == true) friends.answerWithVideo(tokens[0], right) else friends.answer(tokens[0], right)
            }
        }

        val b = open(MyFriendListActivity::class.java) { AppRouter.openInviteFriendList() }.binding
        // With eleven friends the first load stops at ten rows, so the eleventh can only come from
        // the load-more below.
        until { b.rvContent.adapter!!.itemCount == 10 }
        b.srlRefresh.autoLoadMore()
        until { b.rvContent.adapter!!.itemCount == 11 }

        // a row's holder is gone while the list waits for its next layout pass: wait for it
        fun operation(row: Int) = b.rvContent.findViewHolderForAdapterPosition(row)?.itemView?.findViewById<TextView>(R.id.tv_operation)
        until { operation(0) != null }
        assertEquals("领取", operation(0)!!.text.toString())
        // The balance is read before the click so the assertion checks an increase of exactly 100,
        // whatever the balance was.
        val cents = userService.userInfo.redPacket
        operation(0)!!.performClick()
        until { operation(0)?.text?.toString() == "已领取" }
        assertEquals(cents + 100, userService.userInfo.redPacket)
    }
}
