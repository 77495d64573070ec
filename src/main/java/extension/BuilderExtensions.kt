/*
 * Helpers that add a list of interceptors, converter factories or call adapter factories to an
 * OkHttp or Retrofit builder, each returning the builder.
 */
package extension

import okhttp3.Interceptor
import okhttp3.OkHttpClient
import retrofit2.CallAdapter
import retrofit2.Converter
import retrofit2.Retrofit

/** Adds each interceptor in list order. */
fun OkHttpClient.Builder.addInterceptors(interceptors: List<Interceptor>) = apply {
    interceptors.forEach { addInterceptor(it) }
}

/**
 * Order counts: Retrofit asks factories in the order they were added.
 */
fun Retrofit.Builder.addConverterFactories(factories: List<Converter.Factory>) = apply {
    factories.forEach { addConverterFactory(it) }
}

fun Retrofit.Builder.addCallAdapterFactories(factories: List<CallAdapter.Factory>) = apply {
    factories.forEach { addCallAdapterFactory(it) }
}
