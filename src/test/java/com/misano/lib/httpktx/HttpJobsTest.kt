/*
 * Drives the HTTP layer against a local MockWebServer, with RetrofitSdk set up the way the app
 * starts. The tests cover HttpRequestFactory's retried requests, the header, cache and crypto
 * interceptors, the downloader's file writing and failure paths, and the multipart uploader. Each
 * test queues the server's replies before calling, then reads back the requests the client
 * actually sent.
 */
package com.misano.lib.httpktx

import androidx.startup.InitializationProvider
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import com.misano.lib.httpktx.bean.RetrofitConfig
import com.misano.lib.httpktx.request.HttpRequestFactory
import com.misano.lib.httpktx.request.UploaderFactory
import com.misano.lib.httpktx.request.createDownloader
import com.misano.lib.retry.RetryException
import java.io.File
import kotlinx.coroutines.test.runTest
import okhttp3.RequestBody
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okio.Buffer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.HttpException
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Header
import retrofit2.http.POST

/**
 * The JSON reply shape the tests parse: a code plus an optional msg. Data class equality lets a
 * whole parsed reply be compared in one assertion.
 */
data class Envelope(val code: Int, val msg: String?)

interface TestApi {
    @FormUrlEncoded
    @POST("mapi/echo")
    suspend fun echo(@Field("q") q: String): Envelope

    @FormUrlEncoded
    @POST("mapi/crypto")
    suspend fun crypto(@Field("q") q: String, @Header("Cache-Switch") cache: String = "false"): Envelope

    @POST("mapi/file/upload")
    suspend fun upload(@Body body: RequestBody): Envelope
}

@RunWith(RobolectricTestRunner::class)
class HttpJobsTest {
    private val server = MockWebServer()
    private lateinit var api: TestApi

    /**
     * Builds a 200 reply with the given JSON body; the default body is a success envelope with
     * code 0.
     */
    private fun ok(body: String = """{"code":0,"msg":"ok"}""") = MockResponse().setBody(body)

    @Before
    fun setUp() {
        // the app's start: androidx.startup runs RetrofitStartUp from the manifest
        Robolectric.setupContentProvider(InitializationProvider::class.java, "com.prinotro.dtxjk.androidx-startup")
        // server.start must come before server.url, which needs the bound port to form the base
        // URL handed to getOrCreateApi.
        server.start()
        val config = RetrofitConfig.Builder().setReadTimeout(5000).build()
        RetrofitSdk.init(RuntimeEnvironment.getApplication(), config)
        api = RetrofitSdk.getOrCreateApi(server.url("/").toString(), TestApi::class.java)
    }

    @After
    fun tearDown() = server.shutdown()

    @Test
    fun requestRetriesAFailedAttemptAndReturnsTheParsedBody() = runTest {
        server.enqueue(MockResponse().setResponseCode(500))
        server.enqueue(ok())
        val results = mutableListOf<Result<Any?>>()
        var finished = 0

        // create(2) allows two attempts. The queued 500 fails the first and the 200 satisfies the
        // second, so onResult fires twice and onFinish once.
        val result = HttpRequestFactory.create(2).request(
            onFinish = { finished++ }, block = { api.echo("a") }, onResult = { results += it })

        assertEquals(Envelope(0, "ok"), result.getOrThrow())
        assertEquals(2, server.requestCount)
        // takeRequest returns the first recorded request, the failed attempt, which already
        // carries the form-encoded field.
        assertEquals("q=a", server.takeRequest().body.readUtf8())
        // every attempt reports its result, the failed one first
        assertTrue(results[0].isFailure)
        assertTrue(results[1].isSuccess)
        assertEquals(1, finished)
    }

    @Test
    fun requestFailsWithRetryExceptionOnceTheAttemptsAreUsedUp() = runTest {
        repeat(2) { server.enqueue(MockResponse().setResponseCode(503)) }
        val errors = mutableListOf<Throwable>()

        // The two attempts use up both queued 503 replies, so the result fails with a
        // RetryException wrapping the last HttpException.
        val result = HttpRequestFactory.create(2).request(block = { api.echo("b") }, onError = { errors += it })

        val error = result.exceptionOrNull()
        assertTrue(error is RetryException)
        assertEquals(503, (error!!.cause as HttpException).code())
        assertEquals(2, server.requestCount)
        assertTrue(errors.isNotEmpty())
    }

    @Test
    fun interceptorsAddHeadersAndRunTheCryptoDelegatesOnPostBodies() = runTest {
        RetrofitSdk.addMapProvider { mapOf("X-App" to "dtxjk", "X-Empty" to "") }
        // For the crypto path this delegate reverses the whole encoded form string, so q=abc
        // becomes cba=q, which is what the server receives.
        RetrofitSdk.addEncryptDelegates(listOf { url, params -> if (url.endsWith("/mapi/crypto")) params.reversed() else params })
        // The decrypt delegate rewrites the reply text before it is parsed, so msg arrives as
        // opened for the crypto path only.
        RetrofitSdk.addDecryptDelegates(listOf { url, body -> if (url.endsWith("/mapi/crypto")) body.replace("SEALED", "opened") else body })
        server.enqueue(ok("""{"code":0,"msg":"SEALED"}"""))

        assertEquals("opened", api.crypto("abc").msg)

        val request = server.takeRequest()
        assertEquals("cba=q", request.body.readUtf8())
        assertEquals("dtxjk", request.getHeader("X-App"))
        // X-Empty is provided with an empty value and must not be sent at all, while X-App goes
        // out as given.
        assertEquals(null, request.getHeader("X-Empty"))
        // Cache-Switch: false is turned into no-cache headers and not sent itself
        assertEquals(null, request.getHeader("Cache-Switch"))
        assertEquals("no-cache", request.getHeader("Pragma"))
        // A non-empty User-Agent must be present on the request, though its value is not checked.
        assertFalse(request.getHeader("User-Agent").isNullOrEmpty())

        // other urls are left alone by the delegates
        server.enqueue(ok("""{"code":0,"msg":"SEALED"}"""))
        assertEquals("SEALED", api.echo("abc").msg)
        assertEquals("q=abc", server.takeRequest().body.readUtf8())
    }

    @Test
    fun downloadWritesTheFileAndReportsAnErrorStatusAndAFailedConnection() = runTest {
        // 10,000 bytes of a repeating 0 to 250 pattern, so a truncated or reordered write would
        // fail the content comparison.
        val bytes = ByteArray(10_000) { (it % 251).toByte() }
        server.enqueue(MockResponse().setBody(Buffer().write(bytes)))
        val target = File.createTempFile("download", ".bin")

        val result = createDownloader().download(server.url("/poster.png").toString(), target.path)

        assertEquals(target, result.getOrThrow())
        assertTrue(bytes.contentEquals(target.readBytes()))

        server.enqueue(MockResponse().setResponseCode(404).setBody("not found"))
        // A 404 reply counts as a failure even though it carries a body.
        assertTrue(createDownloader().download(server.url("/poster.png").toString(), target.path).isFailure)
        assertTrue(bytes.contentEquals(target.readBytes()))            // no error page over the file

        val errors = mutableListOf<Throwable>()
        // Once the server is shut down the connection itself fails, and that error goes to onError
        // as well as into the result.
        server.shutdown()
        val failed = createDownloader().download(server.url("/poster.png").toString(), target.path, onError = { errors += it })
        assertTrue(failed.isFailure)
        assertTrue(errors.isNotEmpty())
    }

    @Test
    fun uploadSendsExistingFilesAndFieldsAsOneMultipartBody() = runTest {
        val dir = createTempDir()
        val picture = File(dir, "a.png").apply { writeText("PNGDATA") }
        server.enqueue(ok())

        // Paths of files that do not exist are dropped, so only a.png goes into the multipart
        // body, under the part name image. The field pair is added beside it. action receives the
        // built body and performs the call.
        val result = UploaderFactory.createUploader().upload(
            "image", listOf(picture.path, File(dir, "missing.png").path), arrayOf("fileBusinessType" to "3"),
            action = { body -> api.upload(body) })

        assertEquals(0, result.getOrThrow().code)
        val request = server.takeRequest()
        assertTrue(request.getHeader("Content-Type")!!.startsWith("multipart/form-data"))
        val body = request.body.readUtf8()
        assertTrue(body.contains("name=\"image\"; filename=\"a.png\""))
        assertTrue(body.contains("PNGDATA"))
        assertTrue(body.contains("name=\"fileBusinessType\""))
        assertFalse(body.contains("missing.png"))
    }
}
