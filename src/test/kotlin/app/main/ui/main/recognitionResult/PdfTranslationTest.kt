package app.main.ui.main.recognitionResult

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import app.main.AppRun
import app.main.R
import app.main.model.response.RecognizedResponseData
import app.main.ui.main.HomeFragment
import app.main.ui.main.MainActivity
import app.main.ui.main.NoDetectedTextMapper
import app.main.utils.cache.Cache
import backend.BackendServer
import com.teldetro.ares.helper.CacheManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.time.Duration

/** J27: a PDF picked in the PDF mode, its pages, the languages, and its translation. */
@RunWith(RobolectricTestRunner::class)
class PdfTranslationTest : AppRun() {

    private val cache get() = GlobalContext.get().koin.get<Cache>()
    private val landingCount get() = GlobalContext.get().koin.get<CacheManager>().read("landingCount", 0)

    /** A PDF whose pages show these lines of text, and whose trailer has [trailerExtra]. */
    private fun pdf(vararg pages: String, trailerExtra: String = ""): File {
        val objects = mutableListOf("<< /Type /Catalog /Pages 2 0 R >>",
            "<< /Type /Pages /Kids [${pages.indices.joinToString(" ") { "${3 + 2 * it} 0 R" }}] /Count ${pages.size} /MediaBox [0 0 595 842] >>")
        pages.forEach { text ->
            objects += "<< /Type /Page /Parent 2 0 R /Contents ${objects.size + 2} 0 R >>"
            val content = "BT /F1 24 Tf 72 720 Td ($text) Tj ET"
            objects += "<< /Length ${content.length} >>\nstream\n$content\nendstream"
        }
        val out = StringBuilder("%PDF-1.4\n")
        val offsets = objects.mapIndexed { i, body -> out.length.also { out.append("${i + 1} 0 obj\n$body\nendobj\n") } }
        val xref = out.length
        out.append("xref\n0 ${objects.size + 1}\n0000000000 65535 f \n")
        offsets.forEach { out.append("%010d 00000 n \n".format(it)) }
        out.append("trailer\n<< /Size ${objects.size + 1} /Root 1 0 R $trailerExtra>>\nstartxref\n$xref\n%%EOF\n")
        return File.createTempFile("test", ".pdf").apply { writeText(out.toString(), Charsets.ISO_8859_1) }
    }

    /** Lets the app run while [millis] of its time pass (its delays end). */
    private fun pass(millis: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    private fun home(main: MainActivity) = (main.supportFragmentManager.findFragmentById(R.id.vFragmentContainer) as NavHostFragment)
        .childFragmentManager.fragments.first() as HomeFragment

    /** From the start to the camera screen, the PDF mode, the picker and the PDF dialog with [file]. */
    private fun openPdf(file: File): Pair<HomeFragment, PdfDialogFragment?> {
        // The device language changed since the last run, so the start fetches the texts.
        GlobalContext.get().koin.get<CacheManager>().write("device_language", "de")
        cache.isIntroShown = true
        val main = followFrom(startSplash()) as MainActivity
        val home = home(main)
        val modes = home.binding.itemList
        runUntil("the PDF mode") { modes.findViewHolderForAdapterPosition(2) != null }
        // The first tap selects the mode, the second opens the picker.
        repeat(2) { modes.findViewHolderForAdapterPosition(2)!!.itemView.performClick() }
        val picker = shadowOf(main).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.action)
        assertEquals("application/pdf", picker.intent.type)
        shadowOf(main).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
        runFor(300)
        return home to home.childFragmentManager.findFragmentByTag(PdfDialogFragment::class.java.simpleName) as PdfDialogFragment?
    }

    private fun PdfDialogFragment.page() = binding.spSelectSheet.text.toString()

    private fun DialogFragment.tapRow(name: String) {
        val rows = requireView().findViewById<RecyclerView>(R.id.rvLanguage)
        runUntil("the row $name") { (0 until rows.childCount).any { rows.getChildAt(it).findViewById<TextView>(R.id.tvLanguageName)?.text == name } }
        (0 until rows.childCount).map { rows.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.tvLanguageName)?.text == name }.performClick()
        runFor(300)
    }

    @Test
    fun pickedPdfPagesLanguagesAndTranslation() {
        val (home, dialog) = openPdf(pdf("Welcome", "No parking", "Exit"))
        dialog!!
        val pages = dialog.binding.rcPdfList
        assertEquals(3, pages.adapter!!.itemCount)
        runUntil("the first page") { dialog.page() == "1" }

        // Arrows, clamped at the last page; a typed page number, clamped to the pages; a swipe back.
        dialog.binding.imageViewNextPage.performClick()
        runUntil("page 2") { dialog.page() == "2" }
        // Typed digit by digit, "13" is past the last page: the "3" is refused.
        dialog.binding.spSelectSheet.setText("")
        "13".forEach { dialog.binding.spSelectSheet.append(it.toString()) }
        assertEquals("1", dialog.page())
        dialog.binding.spSelectSheet.setText("9")
        assertEquals("3", dialog.page())
        dialog.binding.spSelectSheet.onEditorAction(EditorInfo.IME_ACTION_DONE)
        runFor(300)
        dialog.binding.imageViewNextPage.performClick()
        runFor(300)
        assertEquals("3", dialog.page())
        swipeBack(pages)
        runUntil("page 2 after the swipe") { dialog.page() == "2" }

        // The info tooltip.
        dialog.binding.ivPdfInfoDialog.performClick()
        val tooltip = shadowOf(app).latestPopupWindow
        assertTrue(tooltip.isShowing)
        assertEquals(cache.localization.value?.txtInfoPopup, (tooltip.contentView as TextView).text.toString())

        // The languages: the target from all, the source from the Latin ones (without the target).
        dialog.binding.pdfMainCountryRight.performClick()
        (dialog.childFragmentManager.findFragmentByTag("LanguageSelectBottomSheetDialogFragment") as DialogFragment).tapRow("German")
        dialog.binding.pdfMainCountryLeft.performClick()
        runFor(300)
        (dialog.childFragmentManager.findFragmentByTag("LatinLanguageSelectBottomSheetDialogFragment") as DialogFragment).tapRow("English")
        assertEquals("de", cache.pdfLastTranslationTarget?.language)
        assertEquals("en", cache.latinLastTranslationSource?.language)

        // The page is prepared, then translating it asks a user who is not pro for the paywall.
        val landings = landingCount
        dialog.binding.btnTranslatePdf.performClick()
        pass(2500)
        dialog.binding.btnTranslatePdf.performClick()
        runFor(300)
        assertEquals(landings + 1, landingCount)
        assertTrue(dialog.isAdded)

        // A pro user's page is recognized on the device, translated, and shown as the text result.
        cache.setPro(true)
        dialog.binding.btnTranslatePdf.performClick()
        val nav = NavHostFragment.findNavController(home)
        runUntil("the result screen") { nav.currentDestination?.id == R.id.textResultFragment }
        val sent = BackendServer.received.last { it.path == "translate" }.json
        assertEquals("No parking", sent.get("text").asString)
        assertEquals("en", sent.get("source").asString)
        assertEquals("de", sent.get("target").asString)
        val shown = nav.currentBackStackEntry!!.arguments!!.getParcelable<RecognizedResponseData>("text_response")!!
        assertEquals("[de] Parken verboten", shown.text)
    }

    @Test
    fun passwordProtectedPdfShowsTheHelp() {
        val (_, dialog) = openPdf(pdf("Secret", trailerExtra = "/Encrypt 9 0 R "))
        runFor(300)
        assertTrue(dialog == null || !dialog.isAdded)
        val help = ShadowDialog.getLatestDialog()
        assertTrue(help.isShowing)
        assertEquals(NoDetectedTextMapper().apply(cache.localization.value), help.findViewById<TextView>(R.id.tvHelpText).text.toString())
    }

    /** A finger drags the carousel back by half its width and lifts. */
    private fun swipeBack(list: RecyclerView) {
        var time = SystemClock.uptimeMillis()
        fun touch(action: Int, x: Float) {
            val event = MotionEvent.obtain(time, time, action, x, list.height / 2f, 0)
            list.dispatchTouchEvent(event)
            event.recycle()
            time += 50
        }
        touch(MotionEvent.ACTION_DOWN, list.width / 2f)
        (1..5).forEach { touch(MotionEvent.ACTION_MOVE, list.width / 2f + list.width / 10f * it) }
        touch(MotionEvent.ACTION_UP, list.width.toFloat())
        pass(1000)
    }
}
