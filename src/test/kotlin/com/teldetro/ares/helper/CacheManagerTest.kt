/*
 * Checks CacheManager's storage format on a plain Application. Objects are stored as Gson JSON in
 * the named prefs file, under either a given key or the class's simple name, and primitives read
 * back with their own type. directRead bypasses CacheManager and parses the raw prefs string, so
 * it confirms that other readers of the file see the same JSON.
 */
package com.teldetro.ares.helper

import androidx.test.core.app.ApplicationProvider
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Cache reads some keys straight from the prefs file with Gson: CacheManager must write them so. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class CacheManagerTest {

    /**
     * The simple name of this nested class, "Localization", is the key used when writeObject is
     * given no key.
     */
    data class Localization(val txtTranslateShow: String?)

    private val context = ApplicationProvider.getApplicationContext<android.app.Application>()
    private val cacheManager = CacheManager(context, "app_prefs")

    /**
     * For a missing key, getString returns "", and Gson parses an empty string to null.
     */
    private fun directRead(key: String) =
        Gson().fromJson(context.getPrefs("app_prefs").getString(key, ""), Localization::class.java)

    @Test
    fun objectsAreGsonJsonInTheNamedPrefsFileKeyedByKeyOrSimpleClassName() {
        cacheManager.writeObject(Localization("Translate"))
        cacheManager.writeObject("recent", Localization("Recent"))

        assertEquals(Localization("Translate"), directRead("Localization"))
        assertEquals(Localization("Translate"), cacheManager.readObject(Localization::class.java))
        assertEquals(Localization("Recent"), directRead("recent"))
        /**
         * An unwritten key reads as null instead of throwing.
         */
        assertNull(cacheManager.readObject("missing", Localization::class.java))
    }

    @Test
    fun primitivesKeepTheirTypeAndNullRemoves() {
        cacheManager.write("landingCount", 2)
        cacheManager.write("deviceUdID", "abc")
        cacheManager.write("last_ad_time", 5L)
        assertEquals(2, cacheManager.read<Int>("landingCount", 0))
        assertEquals("abc", cacheManager.read("deviceUdID", ""))
        assertEquals(5L, cacheManager.read<Long>("last_ad_time", 0L))
        // A key that was never written returns the default passed in, here true.
        assertEquals(true, cacheManager.read("isAutoTalkActive", true))

        // Writing null removes the key, so the next read falls back to the default "".
        cacheManager.write<String?>("deviceUdID", null)
        assertEquals("", cacheManager.read("deviceUdID", ""))
    }
}
