/*
 * Builds the Retrofit client used to reach the Hera backend and turns it into a HeraService. Every
 * outgoing request passes through two OkHttp interceptors in order: the first stamps the app key
 * and a JSON Accept header, then hands the request to a logging interceptor whose verbosity
 * depends on the test flag. Transport failures never reach callers as exceptions, because the
 * first interceptor converts them into a synthetic response with code 999 whose message describes
 * the failure.
 */
package hera.di

import hera.service.HeraService
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import okhttp3.internal.http2.ConnectionShutdownException
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.io.IOException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

internal object NetworkModule {

    /** The Hera backend; a run may point it elsewhere before Hera.init. */
    var baseUrl = "https://sdk-backend.example/"

    /**
     * Reads baseUrl at call time, so a change only affects clients built afterwards; each call
     * builds a fresh OkHttpClient and Retrofit.
     */
    fun provideRetrofit(apiKey: String, isTest: Boolean): Retrofit {

        val httpClient = OkHttpClient.Builder()
            .addInterceptor(object : Interceptor {
                override fun intercept(chain: Interceptor.Chain): Response {
                    val original: Request = chain.request()
                    // header() replaces any existing value with the same name, and the method and
                    // body are copied, so the request is otherwise unchanged.
                    val request: Request = original.newBuilder()
                        .header("AppKey", apiKey)
                        .header("Accept", "application/json")
                        .method(original.method, original.body)
                        .build()
                    return try {
                        chain.proceed(request)
                    } catch (e: Throwable) {
                        e.printStackTrace()

                        // Specific cases come first because the first three types are IOException
                        // subtypes and would otherwise fall into the IOException branch; a null
                        // message yields the string "null".
                        val messageValue: String = when (e) {
                            is SocketTimeoutException -> "Timeout - Please check your internet connection"
                            is UnknownHostException -> "UnknownHost - Unable to make a connection. Please check your internet"
                            is ConnectionShutdownException -> "Connection shutdown. Please check your internet"
                            is IOException -> "Server is unreachable, please try again later."
                            is IllegalStateException -> e.message.toString()
                            else -> e.message.toString()
                        }

                        Response.Builder()
                            .request(request)
                            .protocol(Protocol.HTTP_1_1)
                            .code(999)
                            .message(messageValue)
                            .body("{$e}".toResponseBody(null)).build()
                    }
                }
            }) //Details about requests:
            .apply {
                // It is added after the header interceptor, so it sees the stamped request, and
                // any failure passes through it before being converted into the synthetic
                // response.
                val interceptor = HttpLoggingInterceptor()
                // Keep the app key out of the request logs
                interceptor.redactHeader("AppKey")
                if (isTest) {
                    interceptor.level = HttpLoggingInterceptor.Level.BODY
                } else {
                    interceptor.level = HttpLoggingInterceptor.Level.NONE
                }
                addInterceptor(interceptor)
            }.build()

        return Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(httpClient)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
    }

    fun provideService(apiKey: String, isTest: Boolean): HeraService {
        return provideRetrofit(apiKey, isTest).create(HeraService::class.java)
    }
}
