/*
 * Acts as the app's single entry point for a rate-us prompt, keeping the app key, user properties,
 * last action and last fetched config in shared object state. `init` and `setUserProperties` must
 * run before the two suspend calls: `appKey` is lateinit, and missing user properties make both
 * calls return without doing anything. `requestRateUs` fetches the config and then opens a custom
 * activity, launches the Play in-app review, or reports that nothing was shown.
 * `changeRatingBarRequest` relies on the action and config stored by an earlier `requestRateUs`.
 * Every result and error is reported through `MomusEventNotifier`, not by return values.
 */
package com.teldetro.momus

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Log
import androidx.core.os.bundleOf
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import com.google.android.play.core.review.ReviewManagerFactory
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import com.teldetro.momus.base.MomusActivity
import com.teldetro.momus.data.model.DataState
import com.teldetro.momus.data.model.MomusConst
import com.teldetro.momus.data.model.MomusEnvironment
import com.teldetro.momus.data.model.MomusRateType
import com.teldetro.momus.data.model.MomusUserProperties
import com.teldetro.momus.data.response.ConfigResponse
import com.teldetro.momus.event.MomusEvent
import com.teldetro.momus.event.MomusEventNotifier
import com.teldetro.momus.event.MomusListener
import com.teldetro.momus.network.factory.MomusApiResponseCallAdapterFactory
import com.teldetro.momus.network.interceptors.CommonHeaderInterceptor
import com.teldetro.momus.network.repository.MomusRepository
import com.teldetro.momus.network.repository.MomusRepositoryImpl
import com.teldetro.momus.network.service.MomusApiService
import com.teldetro.momus.network.usecase.FetchConfigUseCase
import com.teldetro.momus.network.usecase.GetRateUseCase
import kotlin.jvm.JvmStatic
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collect
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

object Momus : MomusListener {

    /**
     * Set by `requestRateUs` before its user-properties check, so it changes even when that call
     * returns early. `changeRatingBarRequest` does nothing while it is null.
     */
    var momusAction: String? = null
    private var momusUserProperties: MomusUserProperties? = null
    private var momusConfig: ConfigResponse? = null
    private lateinit var appKey: String
    private var environment: MomusEnvironment? = null
    private val moshi = Moshi.Builder().apply {
        add(KotlinJsonAdapterFactory())
    }.build()

    private val headerInterceptor: Interceptor = CommonHeaderInterceptor()

    /**
     * Nothing is written unless the "MOMUS NETWORK" tag is enabled at DEBUG. When it is, the BODY
     * level logs full request and response bodies.
     */
    private val loggingInterceptor: Interceptor =
        HttpLoggingInterceptor { message ->
            if (Log.isLoggable("MOMUS NETWORK", Log.DEBUG)) Log.d("MOMUS NETWORK", message)
        }
            .setLevel(HttpLoggingInterceptor.Level.BODY)


    /**
     * Interceptors run in the order they are added, so the logging interceptor sees each request
     * after the header interceptor has handled it.
     */
    private val okHttp =
        OkHttpClient.Builder()
            .addInterceptor(headerInterceptor)
            .addInterceptor(loggingInterceptor)
            .build()

    /** The rating service's base URL; a run points it at its own server. */
    var baseUrl: String = "https://rating-service.example/api/"

    /**
     * The getter builds a new Retrofit on every read, so a later change to `baseUrl` affects only
     * repositories built after it. Retrofit rejects a base URL that does not end in "/".
     */
    private val retrofit: Retrofit
        get() = Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(okHttp)
            .addConverterFactory(MoshiConverterFactory.create(moshi))
            .addCallAdapterFactory(MomusApiResponseCallAdapterFactory())
            .build()

    // Builds the network stack and dispatchers once when the object is loaded
    init {
        provideNetworkRepository()
        providesIoDispatcher()
        providesDefaultDispatcher()
    }

    /**
     * Reading `appKey` before this runs throws `UninitializedPropertyAccessException`, so this
     * must precede either request call.
     */
    @JvmStatic
    fun init(appKey: String, environment: MomusEnvironment) {
        this.appKey = appKey
        this.environment = environment
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    override fun registerAttributionListener() {
        super.registerAttributionListener()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    override fun unRegisterAttributionListener() {
        super.unRegisterAttributionListener()
    }

    @JvmStatic
    fun setUserProperties(momusUserProperties: MomusUserProperties) {
        this.momusUserProperties = momusUserProperties
    }

    @JvmStatic
    @JvmOverloads
    suspend fun requestRateUs(
        action: String,
        activity: Activity,
        momusActivity: Class<out MomusActivity<*>>,
        extras: Bundle = bundleOf(),
    ) {
        this.momusAction = action
        // Without user properties the call returns here and publishes no event, so callers get no
        // signal.
        val userProperties = momusUserProperties ?: return
        // The parameter named `defaultDispatcher` is given the IO dispatcher here.
        FetchConfigUseCase(
            momusRepository = provideNetworkRepository(),
            defaultDispatcher = providesIoDispatcher()
        ).invoke(
            FetchConfigUseCase.Params(
                appKey = appKey,
                deviceId = userProperties.uuid,
                attributions = userProperties.advertiseAttributions,
                countryCode = userProperties.countryCode,
                action = action,
            )
        ).collect {
            // If `show` is true and the type matches CUSTOM_RATE_US, the custom activity opens.
            // Any other type goes to the Play review. `show` false publishes a status with a null
            // type and a false state.
            when (it) {
                is DataState.Success -> {
                    // The config is stored even when `show` is false, so later rating calls can
                    // still look up their rate actions.
                    momusConfig = it.data
                    if (it.data.show) {
                        if (it.data.type == MomusRateType.CUSTOM_RATE_US.value) {
                            // The activity is started before the status event is published, so
                            // listeners hear about it after the launch request.
                            activity.startActivity(Intent(activity, momusActivity).apply {
                                putExtras(extras)
                            })

                            MomusEventNotifier.publish(
                                MomusEvent.MomusFetchStatus(
                                    type = MomusRateType.CUSTOM_RATE_US,
                                    state = true,
                                )
                            )
                        } else {
                            // The native path publishes its own status later, from the review
                            // callbacks, so nothing is published here.
                            showNativeRateUs(activity)
                        }
                    } else {
                        MomusEventNotifier.publish(MomusEvent.MomusFetchStatus(type = null, state = false))
                    }
                }
                is DataState.Error -> MomusEventNotifier.publish(MomusEvent.MomusError(it.message))
            }
        }
    }

    suspend fun changeRatingBarRequest(
        rate: Int,
    ) {
        // The actions come from the stored config. Rate 4 gives rate_actions.`4`.actions; a
        // rate outside 1..5, or no config yet, gives an empty list.
        val actions = getRateActionList(rate)
        // This and the next check return silently. `momusAction` is set only by `requestRateUs`.
        val userProperties = momusUserProperties ?: return
        val action = momusAction ?: return

        GetRateUseCase(
            momusRepository = provideNetworkRepository(),
            defaultDispatcher = providesIoDispatcher()
        ).invoke(
            GetRateUseCase.Params(
                appKey = appKey,
                deviceId = userProperties.uuid,
                rate = rate,
                action = action,
            )
        ).collect {
            when (it) {
                is DataState.Success -> {
                    // The success payload is not read. The published actions come from the locally
                    // stored config, worked out before the request.
                    MomusEventNotifier.publish(
                        MomusEvent.MomusRateResult(
                            isSuccess = true,
                            actions = actions,
                        )
                    )
                }
                is DataState.Error -> {
                    MomusEventNotifier.publish(MomusEvent.MomusError(it.message))
                }
            }
        }
    }

    private fun getRateActionList(rate: Int): List<String> {
        return momusConfig?.rate_actions?.let {
            when (rate) {
                MomusConst.START_1 -> it.`1`.actions
                MomusConst.START_2 -> it.`2`.actions
                MomusConst.START_3 -> it.`3`.actions
                MomusConst.START_4 -> it.`4`.actions
                MomusConst.START_5 -> it.`5`.actions
                else -> listOf()
            }
        } ?: listOf()
    }


    /**
     * Both Play review steps are asynchronous, so this returns before any event is published.
     */
    private fun showNativeRateUs(activity: Activity) {
        val manager = ReviewManagerFactory.create(activity)
        val request = manager.requestReviewFlow()
        request.addOnCompleteListener { task ->
            if (task.isSuccessful) {
                val reviewInfo = task.result
                val flow = manager.launchReviewFlow(activity, reviewInfo)
                // This listener fires on any completion of the launched flow, success or failure,
                // and always publishes NATIVE_RATE_US with a true state.
                flow.addOnCompleteListener {
                    MomusEventNotifier.publish(
                        MomusEvent.MomusFetchStatus(
                            type = MomusRateType.NATIVE_RATE_US,
                            state = true,
                        )
                    )
                }
            } else {
                // A failed request with no exception message publishes nothing.
                task.exception?.message?.let { error
                    ->
                    MomusEventNotifier.publish(MomusEvent.MomusError(error))
                }
            }
        }
    }


    /**
     * Returns the shared library dispatcher, not a new one on each call.
     */
    fun providesDefaultDispatcher(): CoroutineDispatcher = Dispatchers.Default

    fun providesIoDispatcher(): CoroutineDispatcher = Dispatchers.IO

    /**
     * Each call builds a new repository, service and Retrofit on the current baseUrl, but they all
     * share the one OkHttp client.
     */
    private fun provideNetworkRepository(): MomusRepository = MomusRepositoryImpl(
        apiService = providesNetworkApiService(),
    )

    /**
     * Creates the service proxy from a freshly built Retrofit, which picks up the `baseUrl` of
     * that moment.
     */
    private fun providesNetworkApiService(): MomusApiService {
        return retrofit.create(MomusApiService::class.java)
    }

}
