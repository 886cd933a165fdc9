/*
 * Checks plant identification, from the camera's plant mode to PlantDetailActivity and its bottom
 * sheet, and the fall back to the landing dialog when the limit is reached or the call fails.
 * plantModeHome writes a one-colour JPEG for the camera view to return, starts the app and waits
 * until the view model reports mode 5. The tests then tap the shutter and follow the activity that
 * was started. The picture file lives in a static field shared across tests, so forgetPicture
 * clears it after each one. Backend settings are set before or between captures to choose the
 * server's answer.
 */
package app.main.ui.plant

import android.Manifest
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.view.View
import android.widget.ImageView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.navigation.fragment.NavHostFragment
import app.main.AppRun
import app.main.R
import app.main.databinding.FragmentPlantBinding
import app.main.model.response.PlantDetails
import app.main.model.response.Suggestion
import app.main.ui.main.HomeFragment
import app.main.ui.main.MainActivity
import app.main.utils.cache.Cache
import backend.BackendServer
import com.otaliastudios.cameraview.FileCameraView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.time.Duration

/** J18: a plant photo from the camera's plant mode is identified and its detail sheet shown. */
@RunWith(RobolectricTestRunner::class)
class PlantIdentifyTest : AppRun() {

    /**
     * Runs after every test, so a picture file set in one test does not carry into the next.
     */
    @After
    fun forgetPicture() {
        FileCameraView.pictureFile = null
    }

    /** The camera screen in plant mode, looking at a photo filled with one colour. */
    private fun plantModeHome(red: Int, green: Int, blue: Int): Pair<MainActivity, HomeFragment> {
        // A temporary file that is deleted when the JVM exits.
        val photo = File.createTempFile("plant", ".jpg").apply { deleteOnExit() }
        // Filled with one colour, so any pixel sampled later shows which photo reached the detail
        // screen.
        val bitmap = Bitmap.createBitmap(320, 480, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.rgb(red, green, blue)) }
        photo.outputStream().use { bitmap.compress(Bitmap.CompressFormat.JPEG, 95, it) }
        FileCameraView.pictureFile = photo
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        GlobalContext.get().koin.get<Cache>().isIntroShown = true
        val main = followFrom(startSplash()) as MainActivity
        val host = main.supportFragmentManager.findFragmentById(R.id.vFragmentContainer) as NavHostFragment
        // The cast fails the test if the primary fragment is not the camera screen.
        val home = host.childFragmentManager.primaryNavigationFragment as HomeFragment
        runUntil("the camera to open") { home.binding.cvMain.isOpened }
        // The scroll alone does not prove the mode changed. The wait on recognitionType reaching 5
        // confirms that the plant mode is active before any capture.
        home.binding.itemList.smoothScrollToPosition(5)
        runUntil("the plant mode") { home.mainViewModel.recognitionType.value == 5 }
        return main to home
    }

    @Test
    fun plantPhotoShowsTheTopSuggestionWithInfoAndClose() {
        val (main, home) = plantModeHome(50, 140, 50)
        home.binding.ivMainCapturePhoto.performClick()

        // The capture must start PlantDetailActivity, which is then launched from the recorded
        // intent.
        val detail = start(PlantDetailActivity::class.java, nextStarted(main))
        // single() also checks that exactly one identify request reached the backend.
        val identify = BackendServer.received.single { it.path == "identify" }
        assertTrue(identify.header("Api-Key")!!.isNotBlank())
        // The photo kept under "plant" is the one sent.
        val photo = (detail.findViewById<ImageView>(R.id.ivPlant).drawable as BitmapDrawable).bitmap
        // The centre pixel's green channel must be within 8 of the 140 written by plantModeHome,
        // which leaves room for JPEG loss.
        assertEquals(140.0, Color.green(photo.getPixel(photo.width / 2, photo.height / 2)).toDouble(), 8.0)

        val sheet = detail.supportFragmentManager.findFragmentByTag("plantFragment") as PlantBottomSheetFragment
        val binding = DataBindingUtil.getBinding<FragmentPlantBinding>(sheet.requireView())!!
        assertEquals("Dryopteris filix-mas", binding.tvPlantTitle.text)
        assertEquals("Male fern", binding.tvCommon.text)
        assertEquals(
            listOf("Plantae", "Polypodiopsida", "Polypodiales", "Dryopteridaceae", "Dryopteris"),
            listOf(binding.tvKingdom, binding.tvClass, binding.tvOrder, binding.tvFamily, binding.tvGenus).map { it.text.toString() }
        )
        assertEquals("Polypodium filix-mas.", binding.tvSynonym.text)
        // The pager must hold two similar images. The wait that follows lets their images load,
        // since a drawable appears only after the sheet is shown.
        assertEquals(2, binding.vpPlant.adapter!!.count)
        runUntil("the similar images") {
            binding.vpPlant.findViewById<ImageView>(R.id.ivPlant)?.drawable != null
        }

        // The info button must be visible and must open a VIEW intent for the plant's article.
        assertEquals(View.VISIBLE, binding.btnInfo.visibility)
        binding.btnInfo.performClick()
        val browser = nextStarted(detail)
        assertEquals(Intent.ACTION_VIEW, browser.action)
        assertEquals("https://en.wikipedia.org/wiki/Dryopteris_filix-mas", browser.dataString)

        // Closing the sheet finishes the detail activity. The camera screen must also have hidden
        // its scanning overlay.
        binding.ivClose.performClick()
        assertTrue(detail.isFinishing)
        // Back on the camera: the scanning overlay is gone.
        assertEquals(View.GONE, home.binding.rlScanning.visibility)
    }

    @Test
    fun suggestionWithoutCommonNamesShowsADashAndItsSheetComesBackAfterARebuild() {
        // The empty first list leaves this suggestion without common names, and the sheet must
        // show a dash for it.
        val details = PlantDetails(arrayListOf(), "Bellis perennis", null, listOf(), null, "https://en.wikipedia.org/wiki/Bellis_perennis", null)
        // Started directly with a Suggestion under the "plant" extra, without the camera or the
        // backend.
        var detail = start(PlantDetailActivity::class.java, Intent(app, PlantDetailActivity::class.java)
            .putExtra("plant", Suggestion("Bellis perennis", details, 0.9, listOf())))
        // Looks the sheet up again on each call, because rebuild replaces the activity.
        fun sheet() = DataBindingUtil.getBinding<FragmentPlantBinding>(
            (detail.supportFragmentManager.findFragmentByTag("plantFragment") as PlantBottomSheetFragment).requireView())!!
        assertEquals("-", sheet().tvCommon.text)
        detail = rebuild(detail)
        // After the rebuild exactly one sheet may be present: the restored one, not a second one
        // added on top.
        assertEquals(1, detail.supportFragmentManager.fragments.count { it is PlantBottomSheetFragment })
        assertEquals("Bellis perennis", sheet().tvPlantTitle.text)
        sheet().ivClose.performClick()
        assertTrue(detail.isFinishing)
    }

    @Test
    fun plantLimitOrFailedIdentifyOpensTheLandingAndFreesTheCamera() {
        // With a limit of zero the capture must go to the landing without any identify request,
        // which is checked after the first capture.
        BackendServer.settings["plant_limit"] = 0
        val (main, home) = plantModeHome(50, 140, 50)
        fun captureLandsOnTheLanding(what: String) {
            home.binding.ivMainCapturePhoto.performClick()
            // The landing dialog comes 2.5 s after the answer: the main thread's clock is let run on.
            runUntil(what) {
                // Each check advances the looper by 100 ms, so the wait steps through the delay
                // before the landing.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
                main.supportFragmentManager.findFragmentByTag("landing_dialog") != null
            }
            (main.supportFragmentManager.findFragmentByTag("landing_dialog") as DialogFragment).dismiss()
            runUntil("the landing to close") { main.supportFragmentManager.findFragmentByTag("landing_dialog") == null }
            // The scanning overlay must be hidden again, which frees the camera for the next
            // capture.
            assertEquals(View.GONE, home.binding.rlScanning.visibility)
        }

        captureLandsOnTheLanding("the landing at the plant limit")
        assertTrue(BackendServer.received.none { it.path == "identify" })

        // The plant server refuses the key: the call fails, and the app lands on the landing too.
        BackendServer.settings["plant_limit"] = 100
        // The plant limit is raised so that the request is sent, and a different key makes the
        // call fail.
        BackendServer.settings["plant_api_key"] = "another key"
        captureLandsOnTheLanding("the landing after the refused identify")
        // This time the identify request did go out, so the landing comes from the failed call and
        // not from the limit.
        assertTrue(BackendServer.received.any { it.path == "identify" })
        // No activity was started, so the failed call did not open the detail screen.
        assertTrue(shadowOf(main).nextStartedActivity == null)
    }
}
