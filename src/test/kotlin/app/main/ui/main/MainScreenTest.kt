/*
 * Drives the camera home screen, reached from the splash with the intro marked as shown. It covers
 * choosing and swapping languages, the camera controls and the movable crop frame, the settings
 * button, permission prompts and their dialogs, the double back to exit, and what happens on
 * return to the foreground. startMain follows the splash to MainActivity and waits until the home
 * fragment has a view. homeOf digs that fragment out of the navigation host's child fragments.
 * Cache and CacheManager are fetched from Koin on each access, so every read sees the instances of
 * the app run in progress.
 */
package app.main.ui.main

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Build
import android.os.Looper
import android.os.SystemClock
import android.provider.Settings
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import app.main.AppRun
import app.main.R
import app.main.databinding.FragmentHomeBinding
import app.main.model.response.Language
import app.main.ui.main.recognitionResult.textResult.StoragePermissionDialogFragment
import app.main.ui.settings.SettingsActivity
import app.main.ui.splash.SplashActivity
import app.main.utils.cache.Cache
import backend.BackendServer
import com.otaliastudios.cameraview.controls.Facing
import com.otaliastudios.cameraview.controls.Flash
import com.teldetro.ares.helper.CacheManager
import com.teldetro.desk360.helper.Desk360SDK
import com.teldetro.desk360.helper.Desk360SupportActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowActivity
import org.robolectric.util.ReflectionHelpers
import java.time.Duration

/** J9, J10, J14, J15, J16, J20: the camera screen from the app's start (intro already shown). */
@RunWith(RobolectricTestRunner::class)
class MainScreenTest : AppRun() {

    private val cache get() = GlobalContext.get().koin.get<Cache>()
    /**
     * The number of landing screens shown so far, read from the stored counter, or 0 if it was
     * never written; tests compare it before and after an action.
     */
    private val landingCount get() = GlobalContext.get().koin.get<CacheManager>().read("landingCount", 0)

    /**
     * Granting happens before the splash starts; with cameraGranted false the test answers the
     * prompt itself. The splash intent can carry extras, as the support-ticket test uses.
     */
    private fun startMain(cameraGranted: Boolean = true, splash: Intent = Intent(app, SplashActivity::class.java)): MainActivity {
        if (cameraGranted) shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        // With the intro marked as shown the splash leads to MainActivity, which the cast after
        // followFrom relies on.
        cache.isIntroShown = true
        val main = followFrom(start(SplashActivity::class.java, splash)) as MainActivity
        stopFinished()
        // The home fragment only exists once the navigation host has created it, so homeOf or its
        // view stays null until then.
        runUntil("the camera screen") { homeOf(main)?.view != null }
        return main
    }

    /**
     * Returns null instead of throwing while the container is empty or its first child is not yet
     * a HomeFragment, which the polling loops rely on.
     */
    private fun homeOf(main: MainActivity): HomeFragment? =
        main.supportFragmentManager.findFragmentById(R.id.vFragmentContainer)
            ?.childFragmentManager?.fragments?.firstOrNull() as? HomeFragment

    /**
     * Meant for after startMain has waited: the !! throws if there is no home fragment.
     */
    private fun home(main: MainActivity): FragmentHomeBinding = homeOf(main)!!.binding

    /** Lets the app's clock run (animations, delays), not only what is due now. */
    private fun advance(millis: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    /** runUntil with the app's clock running too (bindings wait for the next frame). */
    private fun waitFor(what: String, done: () -> Boolean) = runUntil(what) { advance(20); done() }

    /**
     * Throws a NullPointerException if the view has no TextView with that id.
     */
    private fun View.textOf(id: Int) = findViewById<TextView>(id).text.toString()

    // J14

    private fun openChooser(main: MainActivity, side: View): LanguageSelectBottomSheetDialogFragment {
        // The click only asks for the sheet; it is added to the home fragment's child fragments
        // under its TAG later, hence the polling.
        side.performClick()
        var sheet: LanguageSelectBottomSheetDialogFragment? = null
        runUntil("the language chooser") {
            sheet = homeOf(main)!!.childFragmentManager
                .findFragmentByTag(LanguageSelectBottomSheetDialogFragment.TAG) as? LanguageSelectBottomSheetDialogFragment
            sheet?.view != null
        }
        // Gives the sheet 100 ms of the app's clock to settle before its rows are read.
        advance(100)
        return sheet!!
    }

    /**
     * A RecyclerView only has child views for rows it has laid out. Measuring and laying it out at
     * 1080 by 4000 pixels makes it bind many rows so they can be searched. Throws
     * NoSuchElementException if no laid-out row shows the name.
     */
    private fun RecyclerView.rowNamed(name: String): View {
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 4000)
        return (0 until childCount).map { getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.tvLanguageName)?.text == name }
    }

    @Test
    fun chooseSourceAndTargetSearchAndSwap() {
        val main = startMain()
        val home = home(main)
        // Before any choice, the pair is English to Spanish, shown as three-letter codes.
        runUntil("the default pair") { home.tvMainCountryLeft.text == "ENG" && home.tvMainCountryRight.text == "SPA" }

        val source = openChooser(main, home.mainCountryLeft)
        // Filters the list without submitting the query; only one language matches "ger".
        source.binding.etSearch.setQuery("ger", false)
        runUntil("the search result") { source.binding.rvLanguage.adapter!!.itemCount == 1 }
        source.binding.rvLanguage.rowNamed("German").performClick()
        runUntil("German as source") { home.tvMainCountryLeft.text == "GER" }
        // Picking closes the chooser: either it is being removed or its dialog no longer shows.
        assertTrue(source.isRemoving || source.dialog?.isShowing != true)

        val target = openChooser(main, home.mainCountryRight)
        // The recent languages head the list; the source is left out, and greyed in the head.
        val list = target.binding.rvLanguage
        // Looked up first because rowNamed lays the list out, which the reads of its first child
        // below depend on.
        val french = list.rowNamed("French")
        // The first child is the recent-languages block: a header text followed by the rows of
        // recent languages.
        val recent = list.getChildAt(0) as ViewGroup
        assertEquals("Recently used", (recent.getChildAt(0) as TextView).text)
        assertEquals("German", recent.textOf(R.id.tvLanguageName))
        // The recent German row takes no clicks, since German is already the source.
        assertFalse(recent.getChildAt(1).hasOnClickListeners())
        // German shows up exactly once among all rows: in the recent block, and not again in the
        // main list.
        assertEquals(listOf("German"), (0 until list.childCount).map { list.getChildAt(it).textOf(R.id.tvLanguageName) }.filter { it == "German" })
        // Kept so the flag after the swap can be compared with German's.
        val leftFlag = home.ivMainCountryLeft.drawable
        french.performClick()
        runUntil("French as target") { home.tvMainCountryRight.text == "FRE" }

        // The arrow swaps the sides, so German to French becomes French to German.
        home.ivMainArrow.performClick()
        runUntil("the swapped pair") { home.tvMainCountryLeft.text == "FRE" && home.tvMainCountryRight.text == "GER" }
        assertNotEquals(leftFlag, home.ivMainCountryLeft.drawable)
        // After the swap the stored pair is French to German, and the recent list holds German
        // then French.
        val stored = GlobalContext.get().koin.get<CacheManager>()
        assertEquals("fr", stored.readObject("last_translation_source", Language::class.java).language)
        assertEquals("de", stored.readObject("last_translation_target", Language::class.java).language)
        assertEquals(listOf("de", "fr"), cache.recentLanguages!!.map { it!!.language })
    }

    // J15

    @Test
    fun cameraControlsModesAndFrame() {
        val main = startMain()
        val home = home(main)
        // The controls are only used once the camera view reports that it is open.
        runUntil("the camera to open") { home.cvMain.isOpened }

        // Each tap on the flash button toggles between torch and off.
        home.ivMainFlash.performClick()
        assertEquals(Flash.TORCH, home.cvMain.flash)
        home.ivMainFlash.performClick()
        assertEquals(Flash.OFF, home.cvMain.flash)
        assertEquals(View.VISIBLE, home.ivMainChangeCamera.visibility)
        home.ivMainChangeCamera.performClick()
        runUntil("the front camera") { home.cvMain.facing == Facing.FRONT }

        // One hint per carousel position from 0 to 4: text, object, PDF, barcode and QR code.
        val hints = listOf(
            "Frame the text you want to translate", "Frame the object you want to name", "Pick a PDF to translate",
            "Frame the barcode", "Frame the QR code"
        )
        runUntil("the text hint") { home.tip.text == hints[0] }
        // Visits positions 1 to 4 and then goes back to 3, so a step backwards is checked too;
        // each position indexes its hint in the list above.
        for (mode in listOf(1, 2, 3, 4, 3)) {
            home.itemList.findViewHolderForAdapterPosition(mode)!!.itemView.performClick()
            // Two seconds of app clock let the carousel settle before the hint is polled.
            advance(2000)
            runUntil("the hint of mode $mode") { home.tip.text == hints[mode] }
        }

        val frame = home.ivMainRectangle
        // Draws the frame once into a throwaway bitmap, as a device would, before its rect is
        // taken as the full frame.
        frame.draw(Canvas(Bitmap.createBitmap(frame.width, frame.height, Bitmap.Config.ARGB_8888)))
        val full = frame.rect
        // Each event gets downTime 0, the current uptime and metaState 0.
        fun touch(action: Int, x: Float, y: Float) =
            frame.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, x, y, 0))
        // Drags the bottom-right corner to a quarter of the size past the centre; with a full
        // frame from 0 to 1000 wide, the corner moves from 1000 to 750. The frame must shrink,
        // stay inside the full frame, and keep its centre within 2 pixels.
        touch(MotionEvent.ACTION_DOWN, full.right.toFloat(), full.bottom.toFloat())
        touch(MotionEvent.ACTION_MOVE, full.centerX() + full.width() / 4f, full.centerY() + full.height() / 4f)
        touch(MotionEvent.ACTION_UP, full.centerX() + full.width() / 4f, full.centerY() + full.height() / 4f)
        val resized = frame.rect
        // The message shows both rects if the check fails.
        assertTrue("$resized inside $full", resized.width() < full.width() && full.contains(resized))
        assertEquals(full.centerX().toFloat(), resized.exactCenterX(), 2f)

        // Resetting through the view model must bring back exactly the rect the frame had at
        // first.
        homeOf(main)!!.mainViewModel.resetFrame()
        runUntil("the frame to reset") { frame.rect == full }
    }

    // J16

    @Test
    fun settingsButtonOpensSettings() {
        val main = startMain()
        home(main).ivSettings.performClick()
        assertEquals(SettingsActivity::class.java.name, nextStarted(main).component?.className)
        // Back from Settings, the button opens it again.
        leaveAndReturn(main)
        runFor(500)
        home(main).ivSettings.performClick()
        assertEquals(SettingsActivity::class.java.name, nextStarted(main).component?.className)
    }

    // J20

    /** The user answers the oldest permission prompt the system shows: each permission granted or not. */
    private fun answerPrompt(activity: Activity, vararg answers: Pair<String, Boolean>) {
        var prompt: ShadowActivity.IntentForResult? = null
        runUntil("a permission prompt") {
            // Takes started-for-result intents off the activity's queue until one is a permission
            // request. Others taken on the way are dropped, and the sequence ends when the queue
            // gives null.
            prompt = generateSequence { shadowOf(activity).nextStartedActivityForResult }
                .firstOrNull { it.intent.action == PackageManager.ACTION_REQUEST_PERMISSIONS }
            prompt != null
        }
        // The app's permission state is set first, so a later permission check agrees with the
        // answers the result carries.
        answers.filter { it.second }.forEach { shadowOf(app).grantPermissions(it.first) }
        // Uses the extra names of the platform's permission request result; names and results line
        // up by index.
        val result = Intent()
            .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", answers.map { it.first }.toTypedArray())
            .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", answers.map {
                if (it.second) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED
            }.toIntArray())
        // Delivers the answers as the result of the exact intent the activity started, so the
        // activity handles them as the answer to its own request.
        shadowOf(activity).receiveResult(prompt!!.intent, Activity.RESULT_OK, result)
    }

    /**
     * Null both when no fragment has the tag and when the fragment exists but its dialog is not
     * showing.
     */
    private fun shownDialog(main: MainActivity, tag: String): DialogFragment? =
        (main.supportFragmentManager.findFragmentByTag(tag) as? DialogFragment)?.takeIf { it.dialog?.isShowing == true }

    @Test
    fun cameraDeniedShowsItsDialogWhoseButtonAsksAgain() {
        val main = startMain(cameraGranted = false)
        // Denies the prompt that comes with the start, which brings up the explanation dialog.
        answerPrompt(main, Manifest.permission.CAMERA to false)
        runUntil("the camera permission dialog") { shownDialog(main, "CameraPermissionDialogFragment") != null }
        val dialog = shownDialog(main, "CameraPermissionDialogFragment") as CameraPermissionDialogFragment
        // waitFor moves the clock because the dialog's text is bound on a later frame.
        waitFor("the dialog's text") { dialog.binding.tvCameraPermission.text == "Allow camera access to translate what you see" }

        // The dialog's button asks again, so a second prompt appears, and this time it is granted.
        dialog.binding.tvCameraPermissionSubmit.performClick()
        answerPrompt(main, Manifest.permission.CAMERA to true)
        val home = home(main)
        runUntil("the camera to open") { home.cvMain.isOpened }
        // Back from the prompt, the screen sees the permission and closes the dialog.
        leaveAndReturn(main)
        runUntil("the dialog to close") { shownDialog(main, "CameraPermissionDialogFragment") == null }
    }

    @Test
    fun storageDeniedShowsItsDialogThatOpensAppSettings() {
        val main = startMain()
        // SDK_INT is changed by reflection; the finally block puts the real value back so later
        // tests do not run as Android 9.
        val sdk = Build.VERSION.SDK_INT
        try {
            // A device before Android 10, where the camera screen also asks to store files.
            ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", Build.VERSION_CODES.P)
            // Returning to the foreground on the older version brings a prompt that the test
            // answers for camera and storage together.
            leaveAndReturn(main)
            answerPrompt(main, Manifest.permission.CAMERA to true, Manifest.permission.WRITE_EXTERNAL_STORAGE to false)
            runUntil("the storage permission dialog") { shownDialog(main, StoragePermissionDialogFragment.TAG) != null }
            val dialog = shownDialog(main, StoragePermissionDialogFragment.TAG) as StoragePermissionDialogFragment
            dialog.binding.tvStoragePermissionSubmit.performClick()
            // The settings intent is the first started intent that is not a permission request;
            // permission requests are skipped.
            var settings: Intent? = null
            runUntil("the app settings") {
                settings = generateSequence { shadowOf(main).nextStartedActivity }
                    .firstOrNull { it.action != PackageManager.ACTION_REQUEST_PERMISSIONS }
                settings != null
            }
            assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings!!.action)
            // The data URI has the package scheme, so its scheme-specific part is the package
            // name.
            assertEquals(app.packageName, settings!!.data?.schemeSpecificPart)
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", sdk)
        }
    }

    // J9

    @Test
    fun backOnceWarnsAndTwiceWithinTwoSecondsExits() {
        val main = startMain()
        // The first back only shows a snackbar.
        main.onBackPressed()
        runUntil("the warning") { main.findViewById<TextView>(R.id.snackbar_text)?.text == "Press back again to exit" }
        // Waiting 2.1 s lets the two-second window lapse, so the next back only warns again; the
        // back after it falls within the window and finishes the activity.
        advance(2100)
        main.onBackPressed()
        assertFalse(main.isFinishing)
        main.onBackPressed()
        assertTrue(main.isFinishing)
    }

    // J10

    @Test
    fun returnToForegroundShowsTheLandingWhenTheSettingSaysSo() {
        // Backend setting that turns on the landing for returns to the foreground.
        BackendServer.settings["translate.landing_is_background_to_foreground_android"] = true
        val main = startMain()
        val before = landingCount
        leaveAndReturn(main)
        assertEquals(before + 1, landingCount)
        // The return from the gallery skips it; the next return shows it again.
        home(main).ivMainSelectFromGallery.performClick()
        // The gallery pick is started for a result; its intent is needed to answer it.
        val pick = shadowOf(main).nextStartedActivityForResult.intent
        // The activity leaves and returns before the gallery answer arrives, as on a device; this
        // return must not count.
        leaveAndReturn(main)
        shadowOf(main).receiveResult(pick, Activity.RESULT_CANCELED, null)
        assertEquals(before + 1, landingCount)
        leaveAndReturn(main)
        assertEquals(before + 2, landingCount)
    }

    @Test
    fun returnToForegroundOpensTheStoredSupportTicket() {
        // Started from a support push: the splash stores its ticket.
        val main = startMain(splash = Intent(app, SplashActivity::class.java).putExtra("hermes", """{"ticket_id":"77"}"""))
        // The splash has read the ticket from the hermes extra and stored a deeplink target.
        assertEquals("Desk360Deeplink", cache.target)
        leaveAndReturn(main)
        // Started on the application rather than on main, so it is read from the application's
        // queue.
        val support = shadowOf(app).nextStartedActivity
        assertEquals(Desk360SupportActivity::class.java.name, support.component?.className)
        assertEquals("77", support.getStringExtra(Desk360SDK.EXTRA_TICKET_ID))
        // The target is cleared once used, so a later return does not open the ticket again.
        assertEquals("", cache.target)
    }
}
