/*
 * Sets up the app's Koin module, which tells the container how to build each shared object:
 * network clients, Retrofit services, caches, helpers and view models. An API call passes from its
 * service interface through a qualified Retrofit instance to an OkHttpClient and that client's
 * interceptors. The plant side also adds an Rx call adapter and an authenticator that retries with
 * a fresh token. Objects declared with single are built once and shared, while those declared with
 * factory (Retrofit builders, OkHttp clients and the user token) are rebuilt each time they are
 * resolved. Base URLs come from Koin properties, so those must be set before the Retrofit singles
 * are first resolved.
 */
package app.main.injection.module

import app.main.BuildConfig
import app.main.HermesHelper
import app.main.ad.AdHelper
import app.main.network.AuthInterceptor
import app.main.network.NewApi
import app.main.network.PlantApi
import app.main.network.PlantRepository
import app.main.network.Repository
import app.main.network.ResponseHeaderInterceptor
import app.main.ui.info.SubscriptionInfoViewModel
import app.main.ui.main.MainViewModel
import app.main.ui.main.recognitionResult.PdfDialogViewModel
import app.main.ui.main.recognitionResult.RecognitionResultViewModel
import app.main.ui.main.recognitionResult.ShareDialogViewModel
import app.main.ui.rateUs.RateUsViewModel
import app.main.ui.settings.SettingsViewModel
import app.main.ui.splash.SplashViewModel
import app.main.utils.AppListener
import app.main.utils.Desk360Helper
import app.main.utils.DeviceUtils
import app.main.utils.LandingHelper
import app.main.utils.LanguageHelper
import app.main.utils.ResourceUtil
import app.main.utils.cache.Cache

import com.fasterxml.jackson.core.JsonFactory
import com.fasterxml.jackson.databind.ObjectMapper
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.teldetro.ares.helper.CacheManager
import com.teldetro.ares.network.NetworkFactory
import com.teldetro.ares.network.Utils

import io.reactivex.Scheduler
import io.reactivex.schedulers.Schedulers

import java.lang.reflect.Modifier
import java.util.concurrent.TimeUnit

import okhttp3.Dispatcher
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

import org.koin.android.ext.koin.androidApplication
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.qualifier.named
import org.koin.dsl.module

import retrofit2.Converter
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.jackson.JacksonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory

/**
 * Each untyped get() in this block is matched by the type of the constructor parameter, so two
 * declarations of the same type have to be told apart by a qualifier, as the Retrofit,
 * OkHttpClient and Interceptor entries are.
 */
val mainModule = module {
    single<NetworkFactory> {
        NetworkFactory(
            apiUrl = getProperty(BuildConfig.BASE_URL),
            encryptionKey = BuildConfig.ENCRYPTION_KEY,
            responseHeaderInterceptor = get(named("response_header_interceptor")),
            context = androidContext()
        ) {
            // Logging reaches NetworkFactory only in debug builds; release builds pass an empty
            // list rather than a logger set to NONE.
            interceptors = if (BuildConfig.DEBUG) {
                mutableListOf<Interceptor>(get(LOGGER_INTERCEPTOR))
            } else {
                emptyList()
            }
            timeouts.readTimeout = 60000
            timeouts.connectTimeout = 60000
            timeouts.writeTimeout = 60000
        }
    }
    single<AdHelper> {
        AdHelper()
    }
    single<LandingHelper> {
        LandingHelper(
            androidContext(),
            get()
        )
    }
    // NewApi uses this single Retrofit, so it gets its Gson converter, its base URL and its one
    // OkHttpClient.
    single<NewApi> {
        get<Retrofit>(
            qualifier = RETROFIT_JSON_INTERFACE
        ).create(NewApi::class.java)
    }
    single<PlantApi> {
        get<Retrofit>(
            qualifier = PLANT_INTERFACE
        ).create(PlantApi::class.java)
    }
    single<Converter.Factory>(JSON_CONVERTER_FACTORY) {
        JacksonConverterFactory.create(ObjectMapper(JsonFactory()))
    }
    // This Retrofit is built once, so the OkHttpClient factory runs only once for it, and that
    // client with its own dispatcher serves every NewApi call.
    single<Retrofit>(RETROFIT_JSON_INTERFACE) {
        get<Retrofit.Builder>()
            .baseUrl(getProperty<String>(API_URL))
            .client(get<OkHttpClient>())
            .build()
    }
    // Follows the same pattern for PlantApi, but its base URL comes from the plantServerUrl
    // property and its client is the one with the authenticator instead of the auth interceptor.
    single<Retrofit>(PLANT_INTERFACE) {
        get<Retrofit.Builder>(qualifier = PLANT_RETROFIT)
            .baseUrl(getProperty<String>("plantServerUrl"))
            .client(get<OkHttpClient>(PLANT_CLIENT))
            .build()
    }
    // A fresh builder on each resolution keeps the two Retrofit instances from sharing converters
    // or URLs. In debug builds validateEagerly makes create() check every interface method at
    // once, so a bad declaration fails when the service is created rather than on its first call.
    factory<Retrofit.Builder> {
        Retrofit.Builder()
            .addConverterFactory(GsonConverterFactory.create(get()))
            .validateEagerly(BuildConfig.DEBUG)
    }
    // Scalars converts only String and primitive bodies, Gson the JSON objects PlantApi answers
    // with, and the Rx adapter lets PlantApi methods return RxJava2 types.
    factory<Retrofit.Builder>(qualifier = PLANT_RETROFIT) {
        // Retrofit tries converters in the order they were added and Gson accepts any type, so
        // Scalars must come first or String bodies would be parsed as JSON.
        Retrofit.Builder()
            .addConverterFactory(ScalarsConverterFactory.create())
            .addConverterFactory(GsonConverterFactory.create(get()))
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .validateEagerly(BuildConfig.DEBUG)
    }
    // Static and transient fields are skipped in both serialization and parsing; Kotlin keeps
    // every property in a private field, so those must stay in.
    single<Gson> { GsonBuilder().excludeFieldsWithModifiers(Modifier.STATIC, Modifier.TRANSIENT).create() }
    single<Interceptor>(AUTH_INTERCEPTOR) {
        AuthInterceptor(get())
    }
    single<Interceptor>(LOGGER_INTERCEPTOR) {
        // In release builds this interceptor is still added to both OkHttp clients below but logs
        // nothing.
        HttpLoggingInterceptor().setLevel(
            if (BuildConfig.DEBUG) HttpLoggingInterceptor.Level.BODY else HttpLoggingInterceptor.Level.NONE
        )
    }
    single<Interceptor>(named("response_header_interceptor")) {
        ResponseHeaderInterceptor(get())
    }
    single { HermesHelper(get(), get()) }
    // A factory, not a single, so each resolution reads the user's api token again and the
    // authenticator picks up a refreshed token.
    factory<String>(qualifier = USER_TOKEN) {
        // Example: if Cache returns abc now and xyz after a refresh, the next resolution yields
        // xyz, not the abc that a single would have kept.
        get<Cache>().getToken()
    }
    factory<OkHttpClient> {
        // Each client gets its own Dispatcher, so the cap of 8 concurrent requests, and 8 per
        // host, applies to each client separately; with a single host the two limits coincide.
        val dispatcher = Dispatcher()
        dispatcher.maxRequests = 8
        dispatcher.maxRequestsPerHost = 8
        // Application interceptors run in the order they were added, so the logger sees the
        // request after AuthInterceptor has handled it.
        OkHttpClient.Builder()
            .dispatcher(dispatcher)
            .connectTimeout(60000, TimeUnit.MILLISECONDS)
            .readTimeout(60000, TimeUnit.MILLISECONDS)
            .writeTimeout(60000, TimeUnit.MILLISECONDS)
            .addInterceptor(get<Interceptor>(AUTH_INTERCEPTOR))
            .addInterceptor(get<Interceptor>(LOGGER_INTERCEPTOR))
            .build()
    }
    // Unlike the default client, this one answers a 401 by retrying with the token read from
    // USER_TOKEN at that moment; a 401 to that same token ends the call.
    factory<OkHttpClient>(qualifier = PLANT_CLIENT) {
        val dispatcher = Dispatcher()
        dispatcher.maxRequests = 8
        dispatcher.maxRequestsPerHost = 8
        OkHttpClient.Builder()
            .dispatcher(dispatcher)
            .connectTimeout(60000, TimeUnit.MILLISECONDS)
            .readTimeout(60000, TimeUnit.MILLISECONDS)
            .writeTimeout(60000, TimeUnit.MILLISECONDS)
            // Retries an unauthorized request with the current user token
            .authenticator { _, response ->
                val authorization = "Bearer " + get<String>(qualifier = USER_TOKEN)
                // A request sent with no Authorization header that gets a 401 does not match the
                // Bearer string, so it is retried with the token. The retried request then carries
                // exactly that header, so a second 401 returns null.
                if (response.request.header("Authorization") == authorization) null
                else response.request.newBuilder()
                    .header("Authorization", authorization)
                    .build()
            }
            .addInterceptor(get<Interceptor>(LOGGER_INTERCEPTOR))
            .build()
    }
    // Shared background scheduler for Rx work; Schedulers.io() grows its thread pool as needed.
    single<Scheduler> { Schedulers.io() }
    // The SharedPreferences file that CacheManager and Cache both read.
    single(PREFS_NAME) { "app_prefs" }
    // The name is a qualified String, so CacheManager and Cache must ask for it by PREFS_NAME; a
    // plain get<String>() would not find it.
    single { CacheManager(androidContext(), get(PREFS_NAME)) }
    single { Utils(androidContext()) }
    // Cache is a single, so every token read through the USER_TOKEN factory goes to this one
    // instance.
    single<Cache> { Cache(get(), get(), get(), get(PREFS_NAME)) }
    single { DeviceUtils(androidContext(), get()) }
    single { ResourceUtil(androidContext()) }
    single { Desk360Helper(get(), get()) }
    single<Repository> {
        Repository(get())
    }
    single<PlantRepository> {
        PlantRepository(get())
    }
    single { AppListener() }
    single { LanguageHelper(get(), get(), get(), get()) }
    // Each viewModel entry gives every Android ViewModelStore owner its own instance, which
    // survives configuration changes; its constructor arguments resolve to the singles above.
    viewModel {
        MainViewModel(
            get(),
            get(),
            get(),
            get(),
            get(),
            get()
        )
    }
    viewModel { RateUsViewModel(get(), get()) }
    viewModel { SettingsViewModel(get(), get()) }
    viewModel {
        SplashViewModel(
            get(),
            get(),
            get(),
            get(),
            get()
        )
    }
    viewModel {
        SubscriptionInfoViewModel(
            get(),
            get(),
            get()
        )
    }
    // This view model and the next take no dependencies.
    viewModel { RecognitionResultViewModel() }
    viewModel { ShareDialogViewModel() }
    viewModel { PdfDialogViewModel(
        get(),
        get(),
        get()) }
}
