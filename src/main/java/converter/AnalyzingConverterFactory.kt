/*
 * Retrofit converter factory that lets a callback inspect each raw response text before Gson turns
 * it into the result type; request bodies go straight to Gson.
 */
package converter

import java.lang.reflect.Type
import okhttp3.RequestBody
import okhttp3.ResponseBody
import okhttp3.ResponseBody.Companion.toResponseBody
import retrofit2.Converter
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Gson conversion that first hands each response body's text to [analyzer].
 */
class AnalyzingConverterFactory(private val analyzer: String.() -> Unit) : Converter.Factory() {
    private val gson = GsonConverterFactory.create()

    override fun responseBodyConverter(
        type: Type, annotations: Array<out Annotation>, retrofit: Retrofit
    ): Converter<ResponseBody, *>? {
        // Returning null tells Retrofit to try the next factory for this type.
        val delegate = gson.responseBodyConverter(type, annotations, retrofit) ?: return null
        return Converter<ResponseBody, Any?> { body ->
            val text = body.use { it.string() }
            text.analyzer()
            // Reading the original body consumed and closed it, so Gson gets a new one with the
            // same text and content type.
            delegate.convert(text.toResponseBody(body.contentType()))
        }
    }

    override fun requestBodyConverter(
        type: Type, parameterAnnotations: Array<out Annotation>,
        methodAnnotations: Array<out Annotation>, retrofit: Retrofit
    ): Converter<*, RequestBody>? =
        gson.requestBodyConverter(type, parameterAnnotations, methodAnnotations, retrofit)
}
