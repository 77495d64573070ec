/*
 * Formats a request and response for log lines and samples the server clock from responses.
 */
package interceptor

import com.misano.lib.httpktx.util.HttpServerTimeUtil
import okhttp3.MultipartBody
import okhttp3.Request
import okhttp3.Response
import okio.Buffer

/** e.g. 300 -> "300ms". */
fun Long.formatCost() = "${this}ms"

/** The query of a GET, else the body text; multipart bodies are only named. */
fun Request.formatParams(): String {
    // Without a body the URL's query is used, or "" when it has none.
    val body = body ?: return url.query.orEmpty()
    if (body is MultipartBody) return "multipart(${body.parts.size} parts)"
    return Buffer().also { body.writeTo(it) }.readUtf8()
}

/** The body text, read from a copy so the caller can still consume the body. */
fun Response.formatResult(): String = peekBody(Long.MAX_VALUE).string()

/**
 * Samples the server clock from the response's Date header for HttpServerTimeUtil, weighted by
 * the network time of this call.
 */
fun Response.accessBody() {
    val serverTime = headers.getDate("Date")?.time ?: return
    // The last value is the network time: sent at 1000 ms and received at 1300 ms gives 300.
    HttpServerTimeUtil.updateServerTime(
        request.url.toString(), serverTime, receivedResponseAtMillis - sentRequestAtMillis
    )
}
