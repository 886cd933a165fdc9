package app.main.network

import app.main.utils.cache.Cache

import okhttp3.Interceptor
import okhttp3.Response

/**
 * Sends the api token of the init response as a Bearer token; a request goes out unchanged while
 * there is none.
 */
class AuthInterceptor(private val cache: Cache) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val token = cache.getToken()
        val request = if (token.isBlank()) chain.request() else chain.request().newBuilder()
            .header("Authorization", "Bearer $token")
            .build()
        return chain.proceed(request)
    }
}
