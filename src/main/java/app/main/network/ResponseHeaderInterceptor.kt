package app.main.network

import com.teldetro.ares.helper.CacheManager

import okhttp3.Interceptor
import okhttp3.Response

/**
 * Keeps the flags that the core SDK's answers carry in their headers under the same names in the
 * cache, where Cache reads them (e.g. "sabi" and "saai": an ad before and after the intro).
 */
class ResponseHeaderInterceptor(private val cacheManager: CacheManager) : Interceptor {

    private val flags = listOf("sgru", "sabi", "saai", "slfa")

    override fun intercept(chain: Interceptor.Chain): Response {
        val response = chain.proceed(chain.request())
        flags.forEach { name ->
            response.header(name)?.let { cacheManager.write(name, it.toBoolean() || it == "1") }
        }
        return response
    }
}
