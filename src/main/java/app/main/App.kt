package app.main

import android.app.Application

import app.main.injection.module.mainModule
import app.main.utils.AppListener

import com.teldetro.ares.landing.landingModule
import com.teldetro.momus.Momus

import hera.Hera
import hera.di.NetworkModule
import hera.lifecycle.HeraActivityLifecycleCallback

import manager.attributionagent.AttributionAgent

import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin

class App : Application() {

    companion object {
        /** The interstitial action shown when the camera opens; a closed result sets its own. */
        var ACTION_KEY: String = "inAppTransition"

        /** Whether the rate-us prompt was shown in this run. */
        var momusShowed: Boolean = false
    }

    override fun onCreate() {
        super.onCreate()
        // The base URLs are Koin properties taken from the run's system properties: API_URL, the
        // name BuildConfig.BASE_URL holds, plantServerUrl and, for the SDK servers, heraServerUrl
        // and momusServerUrl.
        val koin = startKoin {
            androidContext(this@App)
            environmentProperties()
            modules(
                listOf(
                    mainModule,
                    landingModule(debuggable = !BuildConfig.IS_PROD, paymentInitEventToken = "YOUR_PAYMENT_INIT_EVENT_TOKEN")
                )
            )
        }.koin
        koin.getProperty<String>("heraServerUrl")?.let { NetworkModule.baseUrl = it }
        koin.getProperty<String>("momusServerUrl")?.let { Momus.baseUrl = it }

        Hera.init("YOUR_HERA_API_KEY", !BuildConfig.IS_PROD)
        registerActivityLifecycleCallbacks(HeraActivityLifecycleCallback)
        registerActivityLifecycleCallbacks(koin.get<AppListener>())
        AttributionAgent.start()
    }
}
