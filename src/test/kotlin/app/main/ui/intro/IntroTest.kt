/*
 * Runs the intro screen under Robolectric in two ways. One test starts from the splash with a
 * German default locale and a stored device language of "en", and waits until the pager holds the
 * German texts. It then steps through the four pages and checks that the last tap starts Main and
 * marks the intro as shown. The other test rebuilds the intro activity and counts its intro
 * fragments.
 */
package app.main.ui.intro

import androidx.viewpager.widget.ViewPager
import app.main.AppRun
import app.main.R
import app.main.ui.main.MainActivity
import app.main.utils.cache.Cache
import com.teldetro.ares.helper.CacheManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import java.util.Locale

/** J5: the intro's four pages in the device language; continue on the last page opens Main. */
@RunWith(RobolectricTestRunner::class)
class IntroTest : AppRun() {

    /**
     * Captured when the test object is built, before any test changes the JVM-wide default, so
     * restoreLocale can put it back and later tests do not inherit German.
     */
    private val deviceLocale = Locale.getDefault()

    @After
    fun restoreLocale() = Locale.setDefault(deviceLocale)

    @Test
    fun pagesShowTheTextsAndContinueOnTheLastPageOpensMain() {
        // The device language changed since the last run, so the start fetches its texts.
        GlobalContext.get().koin.get<CacheManager>().write("device_language", "en")
        Locale.setDefault(Locale.GERMANY)
        val intro = followFrom(startSplash()) as IntroActivity
        val pager = intro.findViewById<ViewPager>(R.id.vpIntro)
        runUntil("the German intro texts") { (pager.adapter as? IntroPagerAdapter)?.pages?.first()?.title == "Zielen und übersetzen" }
        assertEquals(4, pager.adapter!!.count)

        val button = intro.findViewById<android.view.View>(R.id.btnSelectIntro)
        // Three taps move from page 0 to page 3, the last page, so the fourth tap is the one that
        // leaves.
        repeat(3) { button.performClick() }
        assertEquals(3, pager.currentItem)
        button.performClick()

        assertEquals(MainActivity::class.java.name, nextStarted(intro).component?.className)
        assertTrue(GlobalContext.get().koin.get<Cache>().isIntroShown)
    }

    @Test
    fun turningTheDeviceKeepsOneIntro() {
        val intro = rebuild(start(IntroActivity::class.java))
        assertEquals(1, intro.supportFragmentManager.fragments.count { it is IntroFragment })
    }
}
