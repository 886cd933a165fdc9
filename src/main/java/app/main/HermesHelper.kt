/*
 * Initializes the Hermes SDK, passing in the deep-link attribution map once it arrives over the
 * EventBus. init starts deeplinkResponse in the background and sets Hermes debug and environment
 * from BuildConfig.IS_PROD. It then initializes on the main thread after the await returns or
 * throws, and calls postInit afterwards.
 */
package app.main

import android.content.Context
import android.util.Log

import app.main.utils.DeviceUtils
import app.main.utils.cache.Cache

import com.teldetro.hermes.core.Hermes
import com.teldetro.hermes.core.HermesEnvironment
import com.teldetro.hermes.core.HermesPlatform

import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

import java.util.concurrent.atomic.AtomicBoolean

import kotlin.coroutines.resume

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

import manager.attributionagent.AttributionAgent
import manager.attributionagent.DEEP_LINK_RESPONSE
import manager.eventbus.EventBus
import manager.eventbus.EventModel

class HermesHelper(val deviceUtils: DeviceUtils, val cache: Cache) : CoroutineScope by CoroutineScope(Dispatchers.Default) {

    private suspend fun deeplinkResponse(): Map<String, String> {
        var subscription: Disposable? = null
        // The finally block disposes the subscription whether the coroutine resumes, is cancelled
        // or fails.
        return try { suspendCancellableCoroutine { continuation ->
            val resumed = AtomicBoolean(false)
            subscription = EventBus.subscribe(Consumer<EventModel> { eventModel ->
                if (eventModel.type == eventModel.DEEP_LINK_RESPONSE && resumed.compareAndSet(false, true)) {
                    // The attributions are read when the event is delivered, not when the
                    // subscription is made.
                    continuation.resume(AttributionAgent.allTrackingAttributions)
                }
            })
        } } finally { subscription?.dispose() }
    }

    fun init(context: Context, postInit: () -> Unit) {
        val deepLinkResponsePromise = async {
            deeplinkResponse()
        }
        Hermes.setDebuggable(!BuildConfig.IS_PROD)
        Hermes.setEnvironment(
                if (BuildConfig.IS_PROD) HermesEnvironment.PRODUCTION else HermesEnvironment.STAGE)
        launch(Dispatchers.Main) {
            try {
                // This call suspends here until deeplinkResponse yields.
                Hermes.initialize(context, HermesPlatform.ANDROID,
                        deviceUtils.local, deepLinkResponsePromise.await(), deviceId = cache.aresCache.read("deviceUdID", ""))
            } catch (exception: Throwable) {
                Log.e("HermesError", exception.message.toString())
                // If the await throws, Hermes is still initialized, just without the attribution
                // map.
                Hermes.initialize(context, HermesPlatform.ANDROID,
                        deviceUtils.local, deviceId = cache.aresCache.read("deviceUdID", ""))
            }
            // Runs on the main thread after whichever initialize call completed.
            postInit()
        }
    }

}
