/*
 * Keeps the cached language data in line with the device locale. checkLanguageChange fetches a new
 * localization only when the cached language code differs from deviceUtils.local. It then always
 * fetches the full and the Latin-only language lists and hands them to saveLanguages and
 * saveLatinLanguages. saveLanguages relies on cache.language still holding the old code, so
 * checkLanguageChange writes the new code last. Failures on the list requests go to the caller's
 * callbacks, and the cached lists are then left as they were.
 */
package app.main.utils

import app.main.model.request.LocalizedLanguagesRequest
import app.main.model.response.Language
import app.main.model.response.Localization
import app.main.network.AresResponse
import app.main.network.Repository
import app.main.utils.cache.Cache
import java.util.ArrayDeque

class LanguageHelper(
    val cache: Cache,
    val deviceUtils: DeviceUtils,
    val repository: Repository,
    val landingHelper: LandingHelper
) {

    /**
     * @param onException for handling exceptions
     * Download languages and set them to cache
     */
    suspend inline fun checkLanguageChange(
        onException: (AresResponse.Exception<Array<Language>>) -> Unit = {},
        onNetworkError: (AresResponse.NetworkError<Array<Language>>) -> Unit = {},
    ) {
        // This comparison decides whether a localization is fetched and, through saveLanguages,
        // whether cached selections are remapped.
        if (cache.language != deviceUtils.local) {
            log("language is changed", this::class.java.name)

            val localizationResponse: AresResponse<Localization> =
                repository.localization(deviceUtils.local)

            when (localizationResponse) {
                is AresResponse.Success -> {
                    // Success request
                    val localization: Localization = localizationResponse.result
                    log("new localization downloaded", this::class.java.name)
                    cache.setLocalization(localization, true)
                }

                is AresResponse.Exception -> {
                    // Log the error
                    log(localizationResponse.exception.message.toString(), this::class.java.name)
                }
                else -> {}
            }
        }

        // Download new languages
        val languageRes: AresResponse<Array<Language>> = getLocalizedLanguages()

        when (languageRes) {
            is AresResponse.Success -> {
                // Success request
                val languages: Array<Language> = languageRes.result
                saveLanguages(languages)
            }

            is AresResponse.Exception -> onException(languageRes)
            is AresResponse.NetworkError -> onNetworkError(languageRes)
        }

        // Download new latin languages
        val latinLanguagesRes: AresResponse<Array<Language>> = getLocalizedLanguages(true)

        when (latinLanguagesRes) {
            is AresResponse.Success -> {
                // Success request
                val latinLanguages: Array<Language> = latinLanguagesRes.result
                saveLatinLanguages(latinLanguages)
            }

            is AresResponse.Exception -> onException(latinLanguagesRes)
            is AresResponse.NetworkError -> onNetworkError(latinLanguagesRes)
        }

        // This runs whatever the request outcomes above, so a later call with the same locale
        // skips the localization fetch and the remapping in saveLanguages.
        cache.language = deviceUtils.local
    }

    suspend fun getLocalizedLanguages(onlyLatin: Boolean = false): AresResponse<Array<Language>> {
        log("languages downloaded", this::class.java.name)
        // The Latin flag is sent as 1 or 0 alongside the device locale.
        return repository.getLocalizedLanguagesRequest(
            LocalizedLanguagesRequest(deviceUtils.local, if (onlyLatin) 1 else 0)
        )
    }

    fun saveLanguages(languages: Array<Language>) {
        cache.languages = languages
        // Only on a locale change are the stored source, target and recent languages swapped for
        // the entries of the new list with the same language code.
        if (cache.language != deviceUtils.local) {
            val oldLastTranslation: Language? = cache.lastTranslationSource
            val oldLastTranslationTarget: Language? = cache.lastTranslationTarget
            var lastRecenLanguage: MutableList<Language>?
            try {
                // If reading the recents throws, an empty list is used, which skips remapping and
                // writes back an empty deque.
                lastRecenLanguage = cache.recentLanguages?.filterNotNull()?.toMutableList()
            } catch (_: Exception) {
                lastRecenLanguage = ArrayList()
            }

            languages.forEach {
                // Because of the else-if, when source and target share a code only the source is
                // replaced.
                if (oldLastTranslation?.language == it.language) {
                    cache.lastTranslationSource = it
                } else if (oldLastTranslationTarget?.language == it.language) {
                    cache.lastTranslationTarget = it
                }

                if (!lastRecenLanguage.isNullOrEmpty()) {
                    // For example, with recents [en, de] and a new list containing de but not en,
                    // index 1 becomes the new de entry while en stays as it was.
                    val index = lastRecenLanguage.indexOfFirst { old -> old.language == it.language }
                    if (index >= 0) {
                        lastRecenLanguage[index] = it
                    }
                }
            }

            // A null recents value leaves the cache untouched; otherwise the order is kept in the
            // new ArrayDeque.
            if (lastRecenLanguage != null) {
                cache.recentLanguages = ArrayDeque(lastRecenLanguage)
            }
        }
    }

    fun saveLatinLanguages(result: Array<Language>) {
        cache.latinLanguages = result
        // Unlike saveLanguages, this remaps only the Latin source and does so without checking for
        // a locale change; with no match the old source stays.
        val lastTranslation: Language? = result.find { old ->
            old.language == cache.latinLastTranslationSource?.language
        }
        if (lastTranslation != null) cache.latinLastTranslationSource = lastTranslation
    }

}
