/*
 * Changes the JVM default locale while the app runs and checks that the texts are fetched again
 * for the new language. The first test leaves and returns to MainActivity, which hands back to
 * SplashActivity; the second broadcasts ACTION_LOCALE_CHANGED. askedForTexts scans the statickeys
 * requests that BackendServer received for a given language value. The @After hook restores the
 * locale captured when the class was constructed.
 */
package app.main.utils

import android.content.Intent
import app.main.AppRun
import app.main.ui.main.MainActivity
import app.main.ui.splash.SplashActivity
import app.main.utils.cache.Cache
import backend.BackendServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import java.util.Locale

/** J8: a system language change fetches the texts again and restarts through Splash. */
@RunWith(RobolectricTestRunner::class)
class LocaleChangeTest : AppRun() {

    /**
     * The locale is captured at construction, before any test changes it, so restoreLocale puts
     * back the original default.
     */
    private val deviceLocale = Locale.getDefault()
    private val cache get() = GlobalContext.get().koin.get<Cache>()

    @After
    fun restoreLocale() = Locale.setDefault(deviceLocale)

    /**
     * The ?. skips statickeys requests without a language field instead of throwing.
     */
    private fun askedForTexts(language: String) =
        BackendServer.received.any { it.path == "statickeys" && it.json.get("language")?.asString == language }

    @Test
    fun returningToMainAfterTheChangeRestartsThroughSplashWithTheNewTexts() {
        cache.isIntroShown = true
        val main = followFrom(startSplash()) as MainActivity
        // Only the default locale changes here; no locale broadcast is sent.
        Locale.setDefault(Locale.GERMANY)
        leaveAndReturn(main)

        val splash = followFrom(main)
        assertEquals(SplashActivity::class.java, splash::class.java)
        // Main ends itself and hands off to a new SplashActivity instead of staying on screen.
        assertTrue(main.isFinishing)
        // The new start asks for the German texts; init's answer may bring them first.
        runUntil("the German texts, asked for") { cache.localization.value?.infoContinue == "Weiter" && askedForTexts("de") }
    }

    @Test
    fun theLocaleBroadcastFetchesTheTexts() {
        startSplash()
        Locale.setDefault(Locale.FRANCE)
        // This broadcast alone, without leaving any screen, is enough to trigger the fetch and
        // update cache.language.
        app.sendBroadcast(Intent(Intent.ACTION_LOCALE_CHANGED))

        runUntil("the texts for the new language") { askedForTexts("fr") && cache.language == "fr" }
    }
}
