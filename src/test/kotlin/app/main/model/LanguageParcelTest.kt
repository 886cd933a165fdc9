/*
 * Writes a Language into an Android Parcel and reads it back through its CREATOR. It checks that
 * the copy equals the original, once with all three fields set and once with the first and last
 * null.
 */
package app.main.model

import android.os.Parcel
import app.main.model.response.Language
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The language chooser hands a Language on in bundles: it must come back whole, nulls included. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class LanguageParcelTest {

    private fun roundTrip(language: Language): Language {
        val parcel = Parcel.obtain()
        language.writeToParcel(parcel, 0)
        // Rewinding to the start is needed before reading; without it createFromParcel would read
        // from after the written data.
        parcel.setDataPosition(0)
        return Language.CREATOR.createFromParcel(parcel).also { parcel.recycle() }
    }

    @Test
    fun languageSurvivesAParcelWithItsFieldsInOrder() {
        assertEquals(Language("tr.png", "tr", "Türkçe"), roundTrip(Language("tr.png", "tr", "Türkçe")))
        assertEquals(Language(null, "en", null), roundTrip(Language(null, "en", null)))
    }
}
