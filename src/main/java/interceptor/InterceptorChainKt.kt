/*
 * Shorthand that forwards the chain's current request unchanged to the next interceptor.
 */
package interceptor

import okhttp3.Interceptor

fun Interceptor.Chain.proceed() = proceed(request())
