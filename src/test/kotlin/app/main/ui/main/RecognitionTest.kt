/*
 * Takes photos on the camera screen and follows what the app sends to the test backend and what it
 * shows. The photos are one-colour JPEGs that the test writes and hands to the camera view through
 * FileCameraView.pictureFile. The tests cover the cropped text photo and its translation, the
 * object labels sheet, a gallery pick, barcode and QR code scans, and the photo-limit, text-limit
 * and nothing-detected dialogs. startMain must run first: it fills main and home, which every
 * helper uses, and waits for the camera. BackendServer.received records requests and
 * BackendServer.settings steers the answers.
 */
package app.main.ui.main

import android.Manifest
import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.navigation.fragment.NavHostFragment
import app.main.AppRun
import app.main.R
import app.main.ad.AdHelper
import app.main.databinding.DialogWarningBinding
import app.main.databinding.FragmentRecognitionObjectResultBinding
import app.main.ui.main.recognitionResult.objectResult.ObjectResultBottomSheet
import app.main.ui.main.recognitionResult.textResult.RecognitionResultFragment
import app.main.utils.cache.Cache
import backend.BackendServer
import com.google.gson.JsonObject
import com.otaliastudios.cameraview.FileCameraView
import com.teldetro.ares.helper.CacheManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import java.awt.image.BufferedImage
import java.io.File
import java.time.Duration
import java.util.Base64
import javax.imageio.ImageIO

/**
 * J11, J12, J13, J17, J19: a photo the test gives (one colour, which picks the backend's scene),
 * taken on the camera screen from the app's start (intro already seen), sent, and its answer shown.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class RecognitionTest : AppRun() {

    /**
     * The annotation goes on the getter because JUnit looks for rules on public fields or methods,
     * and a Kotlin property's field is private. The folder and its photos are deleted after each
     * test.
     */
    @get:Rule
    val folder = TemporaryFolder()

    /**
     * Set by startMain; reading them earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var main: MainActivity
    private lateinit var home: HomeFragment

    private val landingCount get() = GlobalContext.get().koin.get<CacheManager>().read("landingCount", 0)

    @After
    fun noPhoto() {
        // pictureFile is static, so clearing it keeps one test's photo out of the next.
        FileCameraView.pictureFile = null
    }

    private fun startMain() {
        GlobalContext.get().koin.get<Cache>().isIntroShown = true
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        main = followFrom(startSplash()) as MainActivity
        val host = main.supportFragmentManager.findFragmentById(R.id.vFragmentContainer) as NavHostFragment
        // The cast throws if the host's primary navigation fragment is not the home fragment.
        home = host.childFragmentManager.primaryNavigationFragment as HomeFragment
        runUntil("the camera to open") { home.binding.cvMain.isOpened }
        // The screen draws the crop frame once, as a device would.
        val frame = home.binding.ivMainRectangle
        frame.draw(Canvas(Bitmap.createBitmap(frame.width, frame.height, Bitmap.Config.ARGB_8888)))
    }

    /** A JPEG of one colour, the camera view's size, which the camera (or the gallery) hands out. */
    private fun photo(r: Int, g: Int, b: Int): File {
        // Sized like the camera view, so cropping by the frame's rect in view pixels gives an
        // image of the frame's size; a frame 540 pixels wide gives a sent image 540 pixels wide.
        val image = BufferedImage(home.binding.cvMain.width, home.binding.cvMain.height, BufferedImage.TYPE_INT_RGB)
        image.createGraphics().apply { color = java.awt.Color(r, g, b); fillRect(0, 0, image.width, image.height) }
        // Each call writes a new file in the temporary folder; JPEG is lossy, so the colours read
        // back are close to the given ones but not always exact.
        return folder.newFile().also { ImageIO.write(image, "jpg", it) }
    }

    private fun takePhoto(r: Int, g: Int, b: Int) {
        // The file must be set before the tap that captures.
        FileCameraView.pictureFile = photo(r, g, b)
        home.binding.ivMainCapturePhoto.performClick()
    }

    /** Taps the modes of the carousel one after another up to `position`; a first tap selects. */
    private fun selectMode(position: Int) {
        // Starts one past the current position. From 0 up to 4 it taps 1, 2, 3 and 4 in turn; for
        // a position at or below the current one the range is empty and nothing is tapped.
        for (mode in home.currentPosition + 1..position) {
            home.binding.itemList.findViewHolderForAdapterPosition(mode)!!.itemView.performClick()
            // Each tap must register in the view model's recognitionType before the next one.
            runUntil("mode $mode") { home.mainViewModel.recognitionType.value == mode }
        }
    }

    private fun request(path: String): JsonObject {
        // Polls until at least one request to the path is recorded, then returns the body of the
        // latest one.
        runUntil("POST $path") { BackendServer.received.any { it.path == path } }
        return BackendServer.received.last { it.path == path }.json
    }

    /** Runs the app with its clock moving on, for what waits (the limit dialog waits 2.5 s). */
    private fun runUntilLater(what: String, done: () -> Boolean) =
        runUntil(what) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); done() }

    /**
     * The final cast throws if a newer dialog that is not an alert has appeared since the wait.
     */
    private fun latestDialog(what: String): AlertDialog {
        runUntilLater(what) { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true }
        return ShadowDialog.getLatestDialog() as AlertDialog
    }

    private fun drag(view: android.view.View, fromX: Float, fromY: Float, toX: Float, toY: Float) {
        // All three events share one time for downTime and eventTime, so the drag takes no time.
        val time = SystemClock.uptimeMillis()
        listOf(MotionEvent.ACTION_DOWN to (fromX to fromY), MotionEvent.ACTION_MOVE to (toX to toY), MotionEvent.ACTION_UP to (toX to toY))
            .forEach { (action, at) -> view.dispatchTouchEvent(MotionEvent.obtain(time, time, action, at.first, at.second, 0)) }
    }

    @Test
    fun textPhotoIsCroppedToTheFrameSentAndItsAnswerOpensTheResult() {
        startMain()
        val frame = home.binding.ivMainRectangle
        // The user narrows the frame to half the screen by its top-left corner.
        drag(frame, 10f, 10f, frame.width / 4f, frame.height / 4f)
        // Integer check: with a 720-pixel-wide view the frame must end up narrower than 480.
        assertTrue(frame.rect.width() < frame.width * 2 / 3)
        takePhoto(210, 40, 40)

        val request = request("ocr/process")
        // The request names the mode and the language pair, English to Spanish by default.
        assertEquals(listOf("text", "en", "es"), listOf("type", "source", "target").map { request.get(it).asString })
        // The image is sent as Base64 text in the data field; decoding it gives its pixel size.
        val sent = ImageIO.read(Base64.getDecoder().decode(request.get("data").asString).inputStream())
        // The photo has the view's size, so the part within the frame has the frame's size.
        assertEquals(frame.rect.width() to frame.rect.height(), sent.width to sent.height)

        val host = home.requireParentFragment()
        // The result fragment becomes the host's primary navigation fragment; its view appears
        // once it is created.
        runUntil("the text result") { (host.childFragmentManager.primaryNavigationFragment as? RecognitionResultFragment)?.view != null }
        val result = (host.childFragmentManager.primaryNavigationFragment as RecognitionResultFragment).binding
        assertEquals("No parking" to "[es] Prohibido aparcar", result.tvTranslationSource.text.toString() to result.tvTranslationTarget.text.toString())
    }

    private fun objectSheet(): FragmentRecognitionObjectResultBinding {
        // objectResult stays null until the answer has opened the sheet.
        runUntil("the object result") { home.objectResult?.view != null }
        val binding = DataBindingUtil.getBinding<FragmentRecognitionObjectResultBinding>(home.objectResult!!.requireView())!!
        // Three rows are expected, one per label in the answer.
        runUntil("the rows") { binding.rvRecognitionResult.childCount == 3 }
        return binding
    }

    private fun FragmentRecognitionObjectResultBinding.rows() =
        (0 until rvRecognitionResult.childCount).map { (rvRecognitionResult.getChildAt(it) as TextView).text.toString() }

    /**
     * Title and body as one pair, so a single equality checks both.
     */
    private fun FragmentRecognitionObjectResultBinding.selected() =
        tvRecognitionResultTitle.text.toString() to tvRecognitionResultBody.text.toString()

    @Test
    fun objectPhotoListsTheLabelsARowSelectsAndCloseReturnsToTheCamera() {
        startMain()
        selectMode(1)
        // A second tap on the selected mode takes the picture.
        FileCameraView.pictureFile = photo(40, 160, 60)
        home.binding.itemList.findViewHolderForAdapterPosition(1)!!.itemView.performClick()

        assertEquals("label", request("ocr/process").get("type").asString)
        val sheet = objectSheet()
        assertEquals(listOf("Leaf", "Cucumber", "Frog"), sheet.rows())
        // The first label is selected before any tap.
        assertEquals("Leaf" to "[es] Hoja", sheet.selected())

        // Taps the third row, Frog.
        sheet.rvRecognitionResult.getChildAt(2).performClick()
        runUntil("the selection") { sheet.selected() == "Frog" to "[es] Rana" }

        sheet.ivRecognitionResultClose.performClick()
        // Closing clears objectResult and removes the sheet, tagged by its class name; the
        // captured image is cleared and the camera stays open.
        runUntil("the sheet to close") { home.objectResult == null }
        assertNull(home.childFragmentManager.findFragmentByTag(ObjectResultBottomSheet::class.java.simpleName))
        assertNull(home.binding.ivMainBackground.drawable)
        assertTrue(home.binding.cvMain.isOpened)
        assertFalse(home.mainViewModel.isImageCaptured.value!!)
    }

    @Test
    fun galleryImageIsRecognizedTheSameWay() {
        startMain()
        selectMode(1)
        home.binding.ivMainSelectFromGallery.performClick()
        val pick = nextStarted(main)
        // The pick asks for any content; the answer is a file URI to a new photo.
        assertEquals(Intent.ACTION_GET_CONTENT, pick.action)
        shadowOf(main).receiveResult(pick, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo(40, 70, 200))))

        assertEquals("label", request("ocr/process").get("type").asString)
        assertEquals(listOf("Water", "Sky", "Jeans"), objectSheet().rows())
        // The ad helper's screenChange records that the latest change came from the gallery.
        assertEquals("from_gallery", GlobalContext.get().koin.get<AdHelper>().screenChange.value)
    }

    /**
     * Selects the mode, takes a dark photo and waits for a scan request of that type. The dialog's
     * action button must then close the dialog.
     */
    private fun scan(mode: Int, type: String, message: String) {
        selectMode(mode)
        takePhoto(20, 20, 20)
        // Scans go to the scan path rather than ocr/process and carry their type in the body.
        runUntil("POST scan $type") { BackendServer.received.any { it.path == "scan" && it.json.get("type").asString == type } }
        val dialog = latestDialog("the $type dialog")
        assertEquals(message, dialog.findViewById<TextView>(R.id.tvBarcodeResult)!!.text.toString())
        dialog.findViewById<android.view.View>(R.id.btnBarcodeAction)!!.performClick()
        runUntil("the $type dialog to close") { !dialog.isShowing }
    }

    @Test
    fun barcodeAndQrCodeAreSentWithTheirTypeAndShowTheDialog() {
        startMain()
        // Barcode is position 3 and QR code position 4, so the second scan taps only once more.
        scan(3, "barcode", "Barcode detected")
        scan(4, "qrcode", "QR code detected")
    }

    @Test
    fun photoLimitShowsWhatIsLeftAndItsButtonAsksForTheLanding() {
        startMain()
        // Makes the backend answer the photo with status 406 while the setting is present.
        BackendServer.settings["recognition_status"] = 406
        takePhoto(210, 40, 40)
        request("ocr/process")
        runFor(500)
        // The refused photo is cleared: the camera is back.
        assertNull(home.binding.ivMainBackground.drawable)
        // The dialog's limitInfo (asked 2.5 s later) counts the refused photo against the 5 a day.
        BackendServer.settings.remove("recognition_status")
        // The limit dialog is a fragment tagged landing_dialog on the activity; its delay needs
        // the clock moved, hence runUntilLater.
        runUntilLater("the limit dialog") { main.supportFragmentManager.findFragmentByTag("landing_dialog")?.view != null }
        val binding = DataBindingUtil.getBinding<DialogWarningBinding>(
            main.supportFragmentManager.findFragmentByTag("landing_dialog")!!.requireView())!!
        // Five a day minus the one refused photo leaves 4.
        runUntil("the number left") { binding.tvDialogLimitInfo.text.toString() == "4" }

        val before = landingCount
        binding.mbDialogButton.performClick()
        // The button asks for the landing, so the stored counter grows by one.
        runUntil("the landing") { landingCount == before + 1 }
    }

    @Test
    fun tooLongTextShowsTheLimitDialogWhoseButtonAsksForTheLanding() {
        startMain()
        // A limit of 1 is below the length of the answered text.
        BackendServer.settings["translate.detect_free_text_limit_android"] = 1
        takePhoto(210, 40, 40)
        val dialog = latestDialog("the word limit dialog")
        assertEquals("The text is too long to translate", dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
        val before = landingCount
        // The positive button is the one that asks for the landing.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        runUntil("the landing") { landingCount == before + 1 }
    }

    @Test
    fun nothingDetectedShowsTheHelp() {
        startMain()
        // With status 420 the answer counts as nothing detected, and the help dialog follows.
        BackendServer.settings["recognition_status"] = 420
        takePhoto(210, 40, 40)
        val help = latestDialog("the help").findViewById<TextView>(R.id.tvHelpText)!!
        // The help text arrives later, so the clock is moved while waiting.
        runUntilLater("the help text") { help.text.toString() == "Nothing was detected. Try again closer." }
    }
}
