/*
 * Responds to the system locale-change broadcast by refreshing localization data in a background
 * coroutine. If the cached language differs from the device locale, it downloads the localization
 * for that locale and caches it. It then fetches the language list twice, once with the default
 * argument and once with `true`, and saves the results as languages and Latin languages. Finally
 * it stores the device locale as the cached language, whatever the outcome of the requests.
 */
package app.main.utils

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.main.network.AresResponse
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.koin.core.KoinComponent
import org.koin.core.get

class LocaleChangeReceiver : BroadcastReceiver(), KoinComponent {

    // Resolved on first use: the receiver is built before the application starts Koin.
    private val languageHelper: LanguageHelper by lazy { get<LanguageHelper>() }

    override fun onReceive(context: Context, intent: Intent) {
        // Every other broadcast action is ignored.
        if (Intent.ACTION_LOCALE_CHANGED == intent.action) {
            // `onReceive` returns at once; the requests run in `GlobalScope`, so the receiver's
            // lifecycle does not bound them.
            GlobalScope.launch {

                // Skips the download when the cached language already matches the device locale.
                if (languageHelper.cache.language != languageHelper.deviceUtils.local) {
                    val tag = LanguageHelper::class.java.name
                    log("language is changed", tag)
                    when (val localizationResponse = languageHelper.repository.localization(languageHelper.deviceUtils.local)) {
                        is AresResponse.Success -> {
                            log("new localization downloaded", tag)
                            languageHelper.cache.setLocalization(localizationResponse.result, true)
                        }
                        is AresResponse.Exception -> {
                            // A null exception message is logged as the text "null".
                            log(localizationResponse.exception.message.toString(), tag)
                        }
                        else -> {
                        }
                    }
                }

                // Failures of either language request are ignored without logging.
                when (val languagesResponse = languageHelper.getLocalizedLanguages()) {
                    is AresResponse.Success -> {
                        languageHelper.saveLanguages(languagesResponse.result)
                    }
                    else -> {
                    }
                }

                when (val response = languageHelper.getLocalizedLanguages(true)) {
                    is AresResponse.Success -> {
                        languageHelper.saveLatinLanguages(response.result)
                    }
                    else -> {
                    }
                }

                // This line runs after all three requests, whether they succeeded or failed.
                languageHelper.cache.language = languageHelper.deviceUtils.local
            }
        }
    }
}
