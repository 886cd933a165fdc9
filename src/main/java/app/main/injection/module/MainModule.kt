package app.main.injection.module

import app.main.BuildConfig
import app.main.HermesHelper
import app.main.ad.AdHelper
import app.main.network.Api
import app.main.network.AuthInterceptor
import app.main.network.NewApi
import app.main.network.PlantApi
import app.main.network.PlantRepoImpl
import app.main.network.PlantRepository
import app.main.network.Repository
import app.main.network.RepositoryImpl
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
import app.main.utils.cache.CacheImpl

import com.fasterxml.jackson.core.JsonFactory
import com.fasterxml.jackson.databind.ObjectMapper
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.teldetro.ares.network.NetworkFactory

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

val mainModule = module {
    single<NetworkFactory> {
        // apiUrl is a Koin property looked up by the key held in BuildConfig.BASE_URL, not that
        // value itself.
        NetworkFactory(
            apiUrl = getProperty(BuildConfig.BASE_URL),
            encryptionKey = BuildConfig.ENCRYPTION_KEY,
            responseHeaderInterceptor = get(named("response_header_interceptor")),
            context = androidContext()
        ) {
            // Only debug builds add the logger here; release passes an empty list.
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
        AdHelper(
            androidContext(),
            get()
        )
    }
    single<LandingHelper> {
        LandingHelper(
            androidContext(),
            get()
        )
    }
    // NewApi and Api share this single Retrofit, so both use its Gson converter, its base URL and
    // its one OkHttpClient.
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
    single<Api> {
        get<Retrofit>(RETROFIT_JSON_INTERFACE).create(Api::class.java)
    }
    single<Converter.Factory>(JSON_CONVERTER_FACTORY) {
        JacksonConverterFactory.create(ObjectMapper(JsonFactory()))
    }
    // Built once, so the OkHttpClient factory runs once for this Retrofit and all its API
    // interfaces share that client.
    single<Retrofit>(RETROFIT_JSON_INTERFACE) {
        get<Retrofit.Builder>()
            .baseUrl(getProperty<String>(API_URL))
            .client(get<OkHttpClient>())
            .build()
    }
    single<Retrofit>(PLANT_INTERFACE) {
        get<Retrofit.Builder>(qualifier = PLANT_RETROFIT)
            .baseUrl(getProperty<String>("plantServerUrl"))
            .client(get<OkHttpClient>(PLANT_CLIENT))
            .build()
    }
    // A factory, so every caller gets a fresh builder and converters added by one caller never
    // reach another Retrofit. In debug builds, validateEagerly checks every interface method
    // inside create(), so a bad annotation fails on first injection rather than on first call.
    factory<Retrofit.Builder> {
        Retrofit.Builder()
            .addConverterFactory(GsonConverterFactory.create(get()))
            .validateEagerly(BuildConfig.DEBUG)
    }
    // Scalars converts only String and primitive bodies, and the Rx adapter lets PlantApi methods
    // return RxJava2 types.
    factory<Retrofit.Builder>(qualifier = PLANT_RETROFIT) {
        Retrofit.Builder()
            .addConverterFactory(ScalarsConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .validateEagerly(BuildConfig.DEBUG)
    }
    // Fields declared private are skipped in both serialization and parsing.
    single<Gson> { GsonBuilder().excludeFieldsWithModifiers(Modifier.PRIVATE).create() }
    single<Interceptor>(AUTH_INTERCEPTOR) {
        AuthInterceptor(get())
    }
    // Release builds get level NONE, so the OkHttp clients that always add this interceptor log
    // nothing there.
    single<Interceptor>(LOGGER_INTERCEPTOR) {
        HttpLoggingInterceptor().setLevel(
            if (BuildConfig.DEBUG) HttpLoggingInterceptor.Level.BODY else HttpLoggingInterceptor.Level.NONE
        )
    }
    single<Interceptor>(named("response_header_interceptor")) {
        ResponseHeaderInterceptor(get())
    }
    single { HermesHelper() }
    // A factory, not a single, so each resolution reads receiverToken again and the authenticator
    // picks up a refreshed token.
    factory<String>(qualifier = USER_TOKEN) {
        get<HermesHelper>().receiverToken
    }
    // Each resolution builds a new client with its own dispatcher, which allows 8 concurrent calls
    // in total and 8 per host. The per-host cap therefore never binds before the total does.
    factory<OkHttpClient> {
        val dispatcher = Dispatcher()
        dispatcher.maxRequests = 8
        dispatcher.maxRequestsPerHost = 8
        val builder = OkHttpClient.Builder()
            .dispatcher(dispatcher)
            .connectTimeout(60000, TimeUnit.MILLISECONDS)
            .readTimeout(60000, TimeUnit.MILLISECONDS)
            .writeTimeout(60000, TimeUnit.MILLISECONDS)
            .addInterceptor(get<Interceptor>(LOGGER_INTERCEPTOR))
        builder.build()
    }
    // Unlike the default client, this one answers a 401 by retrying with the token read from
    // USER_TOKEN at that moment. The authenticator never returns null, so repeated 401s end only
    // when OkHttp hits its follow-up limit and throws.
    factory<OkHttpClient>(qualifier = PLANT_CLIENT) {
        val dispatcher = Dispatcher()
        dispatcher.maxRequests = 8
        dispatcher.maxRequestsPerHost = 8
        val builder = OkHttpClient.Builder()
            .dispatcher(dispatcher)
            .connectTimeout(60000, TimeUnit.MILLISECONDS)
            .readTimeout(60000, TimeUnit.MILLISECONDS)
            .writeTimeout(60000, TimeUnit.MILLISECONDS)
            // Retries an unauthorized request with the current user token
            .authenticator { _, response ->
                response.request().newBuilder()
                    .header("Authorization", "Bearer " + get<String>(qualifier = USER_TOKEN))
                    .build()
            }
            .addInterceptor(get<Interceptor>(LOGGER_INTERCEPTOR))
        builder.build()
    }
    single<Scheduler> { Schedulers.io() }
    single<Cache> { CacheImpl(androidContext()) }
    single { DeviceUtils(androidContext()) }
    single { ResourceUtil(androidContext()) }
    single { Desk360Helper(androidContext(),
        get(qualifier = named("appName")),
        get()) }
    single<Repository> {
        RepositoryImpl(get(), get(), get(),
            get(), get())
    }
    single<PlantRepository> {
        PlantRepoImpl(get(), get(qualifier = named("ioScheduler")))
    }
    single { AppListener(androidContext()) }
    single { LanguageHelper(androidContext()) }
    viewModel {
        MainViewModel(
            androidApplication(),
            get(),
            get(),
            get(named("ioScheduler")),
            get(),
            get(),
            get()
        )
    }
    viewModel { RateUsViewModel(androidApplication(), get(), get(), get()) }
    viewModel { SettingsViewModel(androidApplication(), get()) }
    viewModel {
        SplashViewModel(
            androidApplication(),
            get(),
            get(),
            get()
        )
    }
    viewModel {
        SubscriptionInfoViewModel(
            androidApplication(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get()
        )
    }
    viewModel { RecognitionResultViewModel(androidApplication(),
        get(qualifier = named("ioScheduler")),
        get(),
        get(),
        get(),
        get(),
        get()) }
    viewModel { ShareDialogViewModel(androidApplication(),
        get(qualifier = named("ioScheduler")),
        get(),
        get(),
        get(),
        get()) }
    viewModel { PdfDialogViewModel(androidApplication(),
        get(qualifier = named("ioScheduler")),
        get(),
        get(),
        get(),
        get()) }
}
