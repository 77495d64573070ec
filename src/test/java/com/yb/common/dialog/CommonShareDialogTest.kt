/*
 * Checks that the share dialog's save-picture action builds a poster and hands it to the gallery.
 * The first test sets everything up by hand. It uploads a red background to the StubServer, stores
 * a user with an invite code, and saves through the dialog. It then reads the cached poster file
 * and samples its pixels for the QR code. The second test reaches the same dialog from the invite
 * screen after loading the global info, and checks that a loading dialog covers the save. Both
 * tests wait by running the main looper, because the poster work finishes off the main thread.
 */
package com.yb.common.dialog

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.os.Looper
import android.provider.MediaStore
import androidx.appcompat.app.AppCompatActivity
import com.didi.drouter.api.DRouter
import com.prinotro.dtxjk.ScreenTestSupport.freshUser
import com.prinotro.dtxjk.ScreenTestSupport.io
import com.prinotro.dtxjk.ScreenTestSupport.open
import com.prinotro.dtxjk.ScreenTestSupport.until
import com.prinotro.dtxjk.activity.InviteFriendActivity
import com.prinotro.dtxjk.util.GlobalCore
import com.misano.lib.ktx.text.toMd5
import com.yb.basic.util.CacheFileUtil
import com.yb.common.SessionApi
import com.yb.common.bean.UserInfoBean
import com.yb.common.constant.AppConstant
import com.yb.common.http.api.IHttpApi
import com.yb.common.http.core.HttpManager
import com.yb.common.registerUser
import com.yb.common.startApi
import java.io.File
import java.time.Duration
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import stubserver.StubServer

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CommonShareDialogTest {
    /**
     * Each test instance gets its own server, and tearDown stops it after every test.
     */
    private val server = StubServer()

    @After
    fun tearDown() = server.stop()

    @Test
    fun posterWithTheInviteQrCodeIsSavedToTheGallery() {
        // startApi(server) runs first, before HttpManager creates any API below.
        startApi(server)
        val app = RuntimeEnvironment.getApplication()
        // the poster's background, uploaded to the server as the app uploads files
        val background = File(app.cacheDir, "bg.png").apply {
            // A 375×600 solid red PNG at full quality, so later checks can tell background pixels
            // from QR pixels by colour.
            outputStream().use { Bitmap.createBitmap(375, 600, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }.compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        val imageUrl = runBlocking {
            // Logging in gives a user whose copy, carrying invite code ABC123, is registered. That
            // code ends up in the invite link the poster encodes.
            val user = HttpManager.createApi(SessionApi::class.java).registerLogin().data
            registerUser(user.copy(exclusiveInviteCode = "ABC123"))
            // The file goes up as the "image" part along with the two text fields "1" and "0". The
            // returned data is the URL of the stored image.
            val part = MultipartBody.Part.createFormData("image", background.name, background.asRequestBody("image/png".toMediaType()))
            HttpManager.createDefaultApi(IHttpApi::class.java)
                .uploadFile(listOf(part), "1".toRequestBody(), "0".toRequestBody()).data
        }
        AppConstant.appVersion = imageUrl

        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val dialog = CommonShareDialog(activity)
        dialog.show()
        shadowOf(Looper.getMainLooper()).idle()
        dialog.binding.tvMethodSavePicture.performClick()
        // A ten-second real-time limit applies. Each round sleeps so the background work can
        // progress, then runs 20 ms of main-looper time so anything it posts back is handled. The
        // loop stops as soon as the dialog closes.
        val deadline = System.currentTimeMillis() + 10_000
        while (dialog.isShowing && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)   // the poster is made on the IO dispatcher
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        }
        assertFalse(dialog.isShowing)
        assertEquals("已保存到相册", ShadowToast.getTextOfLatestToast())

        val link = "https://app.example/invite.html?inviteUserId=ABC123"
        // The poster is cached under the MD5 of the image URL followed by the invite link, with a
        // .jpg extension. The same image and link therefore always map to the same file.
        val poster = File(CacheFileUtil.getCacheFilePath((imageUrl + link).toMd5(), ".jpg")).inputStream().use { BitmapFactory.decodeStream(it) }
        assertEquals(375, poster.width)
        // the QR code (100 of 375 wide, 16 from the right, 90 from the bottom) over the background
        val qr = (375 - 16 - 100 until 375 - 16).map { x -> poster.getPixel(x, 600 - 90 - 50) }
        // A dark pixel and a pixel with high green must both appear. Plain red background fails
        // both tests, since its green is near zero.
        assertTrue(qr.any { Color.red(it) < 60 && Color.green(it) < 60 })
        assertTrue(qr.any { Color.green(it) > 200 })                 // black and white modules
        // Pixel (10, 10) lies far from the QR code. Thresholds are used rather than exact colours
        // because the cached poster is a JPEG.
        val bg = poster.getPixel(10, 10)
        assertTrue(Color.red(bg) > 200 && Color.green(bg) < 60)   // the background stays
        // handed to the gallery
        assertTrue(shadowOf(app.contentResolver).insertStatements.any { it.uri == MediaStore.Images.Media.EXTERNAL_CONTENT_URI })
    }

    @Test
    fun inviteScreenSavesTheServersPosterToTheGallery() {
        freshUser("invite-share")
        io { GlobalCore.loadGlobalInfo() }   // as the launcher does: the poster's image and the invite link
        // open returns the started InviteFriendActivity, whose binding and content resolver are
        // used below.
        val screen = open(InviteFriendActivity::class.java) { DRouter.build("/app/invite-friend").start() }
        screen.binding.ivInviteOperation.performClick()
        // until waits for the share dialog to become the newest dialog before it is cast.
        until { ShadowDialog.getLatestDialog() is CommonShareDialog }
        val share = ShadowDialog.getLatestDialog() as CommonShareDialog
        share.binding.tvMethodSavePicture.performClick()
        // Read right after the click, with no wait: saving shows the loading dialog at once, so it
        // is already the newest dialog.
        val loading = ShadowDialog.getLatestDialog() as LoadingDialog
        // Once the share dialog has closed, the loading dialog must be gone too, and the image
        // must have been inserted through the screen's content resolver.
        until { !share.isShowing }
        assertFalse(loading.isShowing)
        assertTrue(shadowOf(screen.contentResolver).insertStatements.any { it.uri == MediaStore.Images.Media.EXTERNAL_CONTENT_URI })
    }
}
