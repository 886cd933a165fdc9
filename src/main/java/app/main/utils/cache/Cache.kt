/*
 * Holds the app's stored settings and session values on top of CacheManager, plus small
 * CacheManager helpers for typed reads and writes. Most properties are Delegates.observable: their
 * start value is read from storage when Cache is built, and each assignment is written back,
 * though putObject skips null values. Selected languages and localization are mirrored into
 * MutableLiveData so screens can observe them. Assigning languages re-points the saved source and
 * target to matching entries of the new list, which in turn stores and posts them. Tokens and the
 * ad flags live in memory fields and are read from storage only on demand.
 */
package app.main.utils.cache

import android.os.Build
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.main.model.response.Language
import app.main.model.response.Localization
import app.main.model.response.SettingsResponse
import app.main.model.response.TranslatelyInitResponse
import app.main.utils.DeviceUtils
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.teldetro.ares.helper.CacheManager
import com.teldetro.ares.helper.getPrefs
import java.util.ArrayDeque
import kotlin.properties.Delegates

var LANDING_REQUEST_CODE = 31212

inline fun <reified T> CacheManager.putObject(key: String, value: T?) {

    // A null value writes nothing, so whatever is already stored under the key stays.
    writeObject(key, value ?: return)
}

private inline fun <reified T> CacheManager.get(key: String): T {

     // The default is picked by the reified type: an empty string, -1L, -1 or false; any other
     // type throws.
     return when(T::class) {

        String::class -> read(key, "") as T
        Long::class -> read(key, -1L) as T
        Int::class -> read(key, -1) as T
        Boolean::class -> read(key, false) as T
        else -> throw RuntimeException("unexpected type for cache")
    }
}

private inline fun <reified T> CacheManager.get(key: String, defaultValue: T): T {

    return read(key, defaultValue)
}

private fun <T> CacheManager.get(key: String, clazz: Class<T>): T{

    return readObject(key, clazz)
}

inline fun <reified T> CacheManager.set(key: String, value: T) {

    write(key, value)
}

fun <T> CacheManager.readObject(
    gson: Gson,
    prefsName: String,
    key: String,
    token: TypeToken<T>
): T {
    // Reads the raw JSON string from the named preferences, with an empty string when the key is
    // absent; Gson returns null for that empty input.
    return gson.fromJson<T>(
        this.context.getPrefs(prefsName).getString(key, ""),
        token.type
    )

}

class Cache(
    val aresCache: CacheManager,
    deviceUtils: DeviceUtils,
    gson: Gson,
    prefsName: String
) {
    /**
     * Not stored; resets to 0 with each new Cache, as camInitialized and languageChanged do.
     */
    var durationToNextAd: Int = 0
    var isAutoTalkActive: Boolean by Delegates.observable(
        aresCache.read(
            PrefKeys.IS_AUTO_TALK_ACTIVE,
            true
        )
    ) { _, _, newValue ->
        aresCache.set(PrefKeys.IS_AUTO_TALK_ACTIVE, newValue)
    }

    private var _token: String? = null
    private var _fcmToken: String? = null
    private var _isLandingShownOnOpening: Boolean = false

    private val isPro: MutableLiveData<Boolean> = MutableLiveData(false)

    fun isPro(): MutableLiveData<Boolean> {
        return isPro
    }

    var lastAdTime: Long by Delegates.observable(
        aresCache.read(
            PrefKeys.LAST_AD_TIME,
            0L
        )
    ) { _, _, newValue ->
        aresCache.set(PrefKeys.LAST_AD_TIME, newValue)
    }

    private val _localization = MutableLiveData(aresCache.readObject(Localization::class.java))

    val initResponse: TranslatelyInitResponse?
        get() = aresCache.get(
            "initResponseString",
            TranslatelyInitResponse::class.java
        )

    fun getLocalization(): LiveData<Localization> = _localization

    // Property forms of the two getters, for the callers that read them as properties.
    val localization: LiveData<Localization>
        @JvmName("localization") get() = _localization

    val settings: SettingsResponse?
        @JvmName("settings") get() = getSettings()

    fun getSettings() = aresCache.readObject(SettingsResponse::class.java)

    fun getToken(): String {
        // The stored token is read only while the in-memory copy is null, and an absent token
        // comes back as an empty string.
        if (_token == null) {
            _token = aresCache.get(PrefKeys.TOKEN, String::class.java)
        }

        return _token ?: ""
    }

    var languages: Array<Language>? by Delegates.observable(
        aresCache.get(
            PrefKeys.LANGUAGES,
            Array<Language>::class.java
        )
    ) { _, _, newValue ->
        aresCache.putObject(PrefKeys.LANGUAGES, newValue)
        // Swaps the saved source and target for the entry of the new list with the same language
        // code, which runs their own observers to store and post it; with no match, or a null
        // list, they keep their old value.
        newValue?.firstOrNull { it.language == lastTranslationSource?.language }?.let {
            lastTranslationSource = it
        }

        newValue?.firstOrNull { it.language == lastTranslationTarget?.language }?.let {
            lastTranslationTarget = it
        }
    }

    /**
     * Starts empty with every new Cache instead of being read from storage, although each
     * assignment is written under LATIN_LANGUAGES.
     */
    var latinLanguages: Array<Language> by Delegates.observable(arrayOf()) { _, _, newValue ->
        aresCache.set(PrefKeys.LATIN_LANGUAGES, newValue)
    }

    var lastTranslationSource: Language? by Delegates.observable(
        aresCache.get(
            PrefKeys.LAST_TRANSLATION_SOURCE,
            Language::class.java
        )
    ) { _, _, newValue ->

        aresCache.putObject(PrefKeys.LAST_TRANSLATION_SOURCE, newValue)

        // postValue delivers on the main thread later, and only the last of several quick posts
        // reaches observers.
        _translationSource.postValue(newValue)
    }

    /**
     * Must stay below lastTranslationSource, because its start value reads that property; the same
     * holds for the other LiveData fields that follow their properties.
     */
    private val _translationSource = MutableLiveData(lastTranslationSource)

    fun getTranslationSource(): LiveData<Language?> {
        return _translationSource
    }

    var lastTranslationTarget: Language? by Delegates.observable(
        aresCache.get(
            PrefKeys.LAST_TRANSLATION_TARGET,
            Language::class.java
        )
    ) { _, _, newValue ->
        aresCache.putObject(PrefKeys.LAST_TRANSLATION_TARGET, newValue)

        _translationTarget.postValue(newValue)
    }

    private val _translationTarget = MutableLiveData(lastTranslationTarget)

    fun getTranslationTarget(): LiveData<Language?> {
        return _translationTarget
    }

    var latinLastTranslationSource: Language? by Delegates.observable(
        aresCache.get(
            PrefKeys.LATIN_LAST_TRANSLATION_SOURCE, Language::class.java
        )
    ) { _, _, newValue ->

        aresCache.putObject(PrefKeys.LATIN_LAST_TRANSLATION_SOURCE, newValue)

        _latintTranslationSource.postValue(newValue)
    }

    private val _latintTranslationSource = MutableLiveData(latinLastTranslationSource)

    fun getLatinTranslationSource(): LiveData<Language?> {
        return _latintTranslationSource
    }

    var pdfLastTranslationTarget: Language? by Delegates.observable(
        aresCache.get(
            PrefKeys.LATIN_PDF_TRANSLATION_TARGET,
            Language::class.java
        )
    ) { _, _, newValue ->
        aresCache.putObject(PrefKeys.LATIN_PDF_TRANSLATION_TARGET, newValue)

        _pdfTranslationTarget.postValue(newValue)
    }

    private val _pdfTranslationTarget = MutableLiveData(pdfLastTranslationTarget)

    fun getPdfTranslationTarget(): LiveData<Language?> {
        return _pdfTranslationTarget
    }

    var target: String by Delegates.observable(
        aresCache.read(
            PrefKeys.INTENT_TARGET,
            ""
        )
    ) { _, _, newValue ->
        aresCache.set(
            PrefKeys.INTENT_TARGET,
            newValue
        )
    }

    var targetId: String by Delegates.observable(
        aresCache.read(
            PrefKeys.INTENT_TARGET_ID,
            ""
        )
    ) { _, _, newValue ->
        aresCache.set(
            PrefKeys.INTENT_TARGET_ID,
            newValue
        )
    }

    var isSGRU: Boolean by Delegates.observable(
        aresCache.read(
            PrefKeys.SGRU,
            false
        )
    ) { _, _, newValue ->
        aresCache.set(PrefKeys.SGRU, newValue)
    }

    var language: String by Delegates.observable(
        if (aresCache.read(PrefKeys.DEVICE_LANGUAGE, "").isBlank()) {
            aresCache.set(PrefKeys.DEVICE_LANGUAGE, deviceUtils.getLocal())
            deviceUtils.getLocal()
        } else {
            aresCache.read(PrefKeys.DEVICE_LANGUAGE, "")
        }
    ) { _, _, newValue ->
        aresCache.set(PrefKeys.DEVICE_LANGUAGE, newValue)
    }

    var recentLanguages: ArrayDeque<Language>? by Delegates.observable(
        aresCache.readObject(
            gson,
            prefsName,
            PrefKeys.RECENT_LANGUAGES,
            TypeToken.getParameterized(
                ArrayDeque::class.java,
                Language::class.java
            )
        ) as? ArrayDeque<Language>
    ) { _, _, newValue ->
        aresCache.putObject(PrefKeys.RECENT_LANGUAGES, newValue)
    }

    var camInitialized: Boolean = false


    val fcmToken: String
        get() = _fcmToken ?: ""

    private var sabi = false
    private var saai = false

    fun setToken(apiToken: String?) {
        // A null token is ignored, and a new token is kept only in memory, not written to storage.
        apiToken?.let {
            _token = it
        }
    }

    fun setLocalization(
        localization: Localization, saveToPreferences: Boolean = false
    ) {
        if (saveToPreferences) {
            aresCache.writeObject(localization)
        }
        _localization.postValue(localization)
    }

    fun setSettings(settings: SettingsResponse) {
        aresCache.writeObject(settings)
    }

    fun setPro(isPro: Boolean) {
        // Setting value directly means setPro must run on the main thread; the key written equals
        // PrefKeys.IS_PRO, while isPro itself always starts false.
        this.isPro.value = isPro
        aresCache.set("isPremium", isPro)
    }

    fun setFcmToken(token: String?) {
        _fcmToken = token
        aresCache.set(PrefKeys.FCM_TOKEN, token)
    }

    fun isAdBeforeIntro(): Boolean {
        // Only a true result is kept, so while the flag is false storage is read again on every
        // call.
        if (sabi.not()) {
            sabi = aresCache.read(PrefKeys.SABI, false)
        }
        return sabi
    }

    fun isAdAfterIntro(): Boolean {
        if (saai.not()) {
            saai = aresCache.read(PrefKeys.SAAI, false)
        }
        return saai
    }

    fun addRecentLanguages(language: Language) {
        try {

            // Keeps at most three distinct languages, newest at the tail. Adding es to [en, fr,
            // de] removes en from the head and gives [fr, de, es]; adding fr instead first drops
            // the old fr, leaving two, then appends to give [en, de, fr].
            if (recentLanguages?.any { language.language == it?.language } == true) {
                recentLanguages?.removeAll {
                    language.language == it?.language
                }
            }
            val languagesStack = recentLanguages ?: ArrayDeque(1)

            if (languagesStack.size >= 3) {
                languagesStack.remove()
            }

            languagesStack.addLast(language)

            // This assignment is what stores the list, even when languagesStack is the same deque
            // that was changed in place.
            recentLanguages = languagesStack
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
            // On any failure the error goes to Crashlytics and the history is reset to just the
            // new language.
            val languagesStack = ArrayDeque<Language>(1)
            languagesStack.addLast(language)

            recentLanguages = languagesStack
        }


    }

    var languageChanged: Boolean = false
    var isOrganic: Boolean by Delegates.observable(
        aresCache.read(
            PrefKeys.IS_ORGANIC,
            false
        )
    ) { _, _, newValue ->
        aresCache.set(PrefKeys.IS_ORGANIC, newValue)
    }

    var isIntroShown: Boolean by Delegates.observable(
        aresCache.read(
            PrefKeys.IS_INTRO_SHOWN,
            false
        )
    ) { _, _, newValue ->
        aresCache.set(PrefKeys.IS_INTRO_SHOWN, newValue)
    }
    var isIntroAfterLanding: Boolean by Delegates.observable(
        aresCache.read(
            PrefKeys.IS_INTRO_AFTER_SHOWLANDING,
            false
        )
    ) { _, _, newValue ->
        aresCache.set(PrefKeys.IS_INTRO_AFTER_SHOWLANDING, newValue)
    }

    fun setStoragePermissionRejected(value: Boolean) {
        aresCache.set(PrefKeys.STORAGE_REJECTED, value)
    }

    fun isStoragePermissionRejected(): Boolean {
        // Below Android 10 the stored answer is used; from Android 10 on it always reports false.
        return if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            aresCache.read(PrefKeys.STORAGE_REJECTED, false)
        } else {
            false
        }
    }

}
