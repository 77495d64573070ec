/*
 * Checks what the feedback screen submits to the stub server. With a picture picked through the
 * gallery, the picture is uploaded and its address sent with the text. Without pictures, the
 * images field is empty. Each test registers a fresh account and finds its own feedback on the
 * shared server by account id.
 */
package com.prinotro.dtxjk.activity

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import com.prinotro.dtxjk.AppTestServer
import com.prinotro.dtxjk.R
import com.prinotro.dtxjk.ScreenTestSupport
import com.prinotro.dtxjk.ScreenTestSupport.freshUser
import com.prinotro.dtxjk.ScreenTestSupport.open
import com.prinotro.dtxjk.ScreenTestSupport.until
import com.yb.basic.util.IntentUtil
import com.yb.common.util.AppRouter
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class FeedbackActivityTest {
    private val server = AppTestServer.server

    /**
     * The server keeps every test's feedbacks, so the last one with this account id is the one
     * this test sent. It is null until that feedback arrives.
     */
    private fun feedbackOf(accountId: Int) = server.feedbacks().lastOrNull { it["accountId"] == accountId }

    @After
    fun signOut() = ScreenTestSupport.signOut()

    @Test
    fun pickedPictureIsUploadedWithTheFeedback() {
        val user = freshUser("feedback")
        val app = RuntimeEnvironment.getApplication()
        // Granting the media permission up front lets the add slot go straight to the picker.
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES)
        // a gallery app that answers the pick intent
        shadowOf(app.packageManager).addResolveInfoForIntent(IntentUtil.createPickImageIntent(),
            ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "gallery"; name = "Gallery" } })
        val screen = open(FeedbackActivity::class.java) { AppRouter.openFeedback() }
        val b = screen.binding
        // Submit is disabled while the form is empty and enabled once content and contact are
        // typed.
        assertFalse(b.ivSubmitOperation.isEnabled)
        b.etContent.setText("答题卡顿")
        b.etContact.setText("qq 10001")
        assertTrue(b.ivSubmitOperation.isEnabled)

        // the add slot asks for the picture permission and opens the picker; the picker answers a file
        until { b.rvPicture.childCount == 1 }
        b.rvPicture.getChildAt(0).findViewById<View>(R.id.iv_picture_add)!!.performClick()
        var picker: org.robolectric.shadows.ShadowActivity.IntentForResult? = null
        // Polls the screen's started-for-result queue until the pick intent appears, and keeps
        // that request so the result can be delivered to it.
        until { picker = shadowOf(screen).nextStartedActivityForResult; picker?.intent?.action == Intent.ACTION_PICK }
        // Writes an 8×8 PNG to the cache dir; the picker answers with this file's URI.
        val picture = File(app.cacheDir, "picked.png").apply {
            outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        shadowOf(screen).receiveResult(picker!!.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picture)))
        // Two items means the picked picture plus the add slot.
        until { b.rvPicture.adapter!!.itemCount == 2 }

        b.ivSubmitOperation.performClick()
        until { feedbackOf(user.accountId) != null }
        val sent = feedbackOf(user.accountId)!!
        assertEquals("答题卡顿", sent["content"])
        assertEquals("qq 10001", sent["contactMethod"])
        // The images field holds an address under the stub server's files path, so the picture was
        // uploaded and its address sent with the feedback.
        assertTrue(sent["images"].toString().startsWith(server.baseUrl() + "files/"))
        // The screen closes once the submission goes through.
        until { screen.isFinishing }
    }

    @Test
    fun withoutPicturesNothingIsUploaded() {
        val user = freshUser("feedback-text")
        val b = open(FeedbackActivity::class.java) { AppRouter.openFeedback() }.binding
        b.etContent.setText("建议")
        b.ivSubmitOperation.performClick()
        until { feedbackOf(user.accountId) != null }
        // With no picture picked, the images field is sent as an empty string.
        assertEquals("", feedbackOf(user.accountId)!!["images"])
    }
}
