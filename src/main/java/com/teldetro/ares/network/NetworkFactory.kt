/*
 * Builds one OkHttp client from the constructor interceptor, any extra interceptors and the
 * timeouts, then POSTs a JSON description of the device and fans the answer out over the Ares bus.
 * Settings belong in the config block, because the client is built lazily on the first init call
 * and changes made after that never reach it. The callbacks run on an OkHttp worker thread, not
 * the main thread.
 */
package com.teldetro.ares.network

import android.content.Context
import android.os.Build
import app.main.model.response.Localization
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.teldetro.ares.data.model.AresModelWrapper
import com.teldetro.ares.helper.CacheManager
import com.teldetro.ares.helper.mobileCountryCode
import com.teldetro.aresbus.AresBus
import java.io.IOException
import java.util.TimeZone
import java.util.concurrent.TimeUnit
import okhttp3.Call
import okhttp3.Callback
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import org.koin.core.KoinComponent
import org.koin.core.inject

/**
 * Cache key of the raw successful init answer; it is written before the bus events go out, so
 * listeners that read it then find the new text.
 */
const val INIT_RESPONSE_KEY = "initResponseString"

/**
 * The SDK-level start call: `init(deviceId)` posts the device to `<apiUrl>init`, stores the answer
 * under "initResponseString" and then publishes "InitResponse" on the Ares bus, then the answer's UI
 * texts ("localization") as "AresLocalization", or publishes an AresApiCallException when the call
 * fails. `encryptionKey` is taken as the callers pass it; no caller shows what it would encrypt.
 */
class NetworkFactory(
    private val apiUrl: String,
    private val encryptionKey: String,
    private val responseHeaderInterceptor: Interceptor,
    private val context: Context,
    config: NetworkFactory.() -> Unit = {}
) : KoinComponent {

    // Milliseconds: 30000 means 30 s for each phase unless the config block changes it.
    class Timeouts {
        var readTimeout: Long = 30000
        var connectTimeout: Long = 30000
        var writeTimeout: Long = 30000
    }

    var interceptors: List<Interceptor> = emptyList()
    val timeouts = Timeouts()

    // Koin resolves this lazily, on its first use inside init, not at construction.
    private val cacheManager: CacheManager by inject()

    // Runs after interceptors and timeouts are initialized above, so the config block can set
    // them; placed before them, it would touch fields that are not yet set.
    init {
        config()
    }

    // The constructor interceptor is added first, so it sees each request before the configured
    // ones.
    private val client: OkHttpClient by lazy {
        OkHttpClient.Builder()
            .addInterceptor(responseHeaderInterceptor)
            .apply { interceptors.forEach { addInterceptor(it) } }
            .readTimeout(timeouts.readTimeout, TimeUnit.MILLISECONDS)
            .connectTimeout(timeouts.connectTimeout, TimeUnit.MILLISECONDS)
            .writeTimeout(timeouts.writeTimeout, TimeUnit.MILLISECONDS)
            .build()
    }

    fun init(deviceId: String) {
        val body = JsonObject().apply {
            addProperty("client_device_id", deviceId)
            addProperty("bundle_id", context.packageName)
            // A missing package info gives null, which Gson stores as a JSON null instead of
            // failing the call.
            addProperty("app_version", runCatching {
                context.packageManager.getPackageInfo(context.packageName, 0).versionName
            }.getOrNull())
            addProperty("os", "android")
            addProperty("os_version", Build.VERSION.RELEASE)
            addProperty("device_name", Build.MODEL)
            addProperty("device_language", cacheManager.language)
            addProperty("country", context.mobileCountryCode())
            addProperty("timezone", TimeZone.getDefault().id)
        }
        val request = Request.Builder()
            .url(apiUrl.toHttpUrl().resolve("init")!!)
            .post(body.toString().toRequestBody("application/json".toMediaType()))
            .build()
        client.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                AresBus.publish(AresApiCallException(0, e.message))
            }

            override fun onResponse(call: Call, response: Response) {
                // use closes the body on every branch, which releases the connection.
                response.use {
                    val text = it.body?.string().orEmpty()
                    if (it.isSuccessful) {
                        cacheManager.write(INIT_RESPONSE_KEY, text)
                        AresBus.publish(AresModelWrapper("InitResponse", text))
                        // The UI texts in the device language the request reported, for the app's
                        // "Ares" + Localization listener.
                        runCatching { JsonParser.parseString(text).asJsonObject.getAsJsonObject("localization") }
                            .getOrNull()?.let { texts ->
                                val localization = Gson().fromJson(texts, Localization::class.java)
                                AresBus.publish(AresModelWrapper("Ares" + Localization::class.java.simpleName, localization))
                            }
                    } else {
                        // The error answer's body text becomes the exception message; an absent
                        // body gives an empty message.
                        AresBus.publish(AresApiCallException(it.code, text))
                    }
                }
            }
        })
    }
}
