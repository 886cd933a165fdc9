/*
 * Drives the app from the splash screen to a text result built from a red test photo, then checks
 * what each result screen does with the translation. Each test calls startMain first. It seeds the
 * cache, grants the camera, writes the photo the camera will return and waits for the camera to
 * open. capture then taps the shutter and waits for RecognitionResultFragment. The host, shown and
 * home getters all read through main, which startMain sets, so none of them may be used before it
 * runs. Helpers such as started and shownDialog wait on conditions, because screens, dialogs and
 * intents appear only as the main thread runs on.
 */
package app.main.ui.main.recognitionResult

import android.Manifest
import android.content.ClipboardManager
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Environment
import android.os.Looper
import android.speech.tts.TextToSpeech
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import app.main.App
import app.main.AppRun
import app.main.R
import app.main.databinding.FragmentRecognitionObjectResultBinding
import app.main.ui.main.HomeFragment
import app.main.ui.main.MainActivity
import app.main.ui.main.recognitionResult.objectResult.ObjectResultBottomSheet
import app.main.ui.main.recognitionResult.objectResult.ObjectStoryDialogFragment
import app.main.ui.main.recognitionResult.textResult.DetailFragment
import app.main.ui.main.recognitionResult.textResult.RecognitionResultFragment
import app.main.ui.main.recognitionResult.textResult.TextStoryDialogFragment
import app.main.ui.rateUs.RateUsActivity
import app.main.utils.cache.Cache
import backend.BackendServer
import com.otaliastudios.cameraview.FileCameraView
import com.teldetro.ares.helper.CacheManager
import hera.Hera
import hera.models.MediationEvent
import host.SpeakingTextToSpeech
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowTextToSpeech
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.time.Duration
import java.util.Locale

/**
 * J21–J26: the result screens, from the app's start through a recognition answer: the camera
 * sees a red photo, which the backend reads as "No parking" and translates into the target
 * language (Spanish, as the device speaks English): "[es] Prohibido aparcar".
 */
@RunWith(RobolectricTestRunner::class)
class ResultScreensTest : AppRun() {

    /**
     * Looked up from the Koin graph on each access instead of being held in a field, so every read
     * reaches the Cache registered at that moment.
     */
    private val cache get() = GlobalContext.get().koin.get<Cache>()
    private lateinit var main: MainActivity
    private val host get() = main.supportFragmentManager.findFragmentById(R.id.vFragmentContainer) as NavHostFragment
    /**
     * The fragment the navigation host treats as primary. It can be null or of another type while
     * a screen changes, which is why the waiting helpers use a safe cast on it.
     */
    private val shown: Fragment? get() = host.childFragmentManager.primaryNavigationFragment
    /**
     * single() throws if the host holds no HomeFragment or more than one, so calling this while
     * the camera screen is not in the host fails the test at once.
     */
    private val home get() = host.childFragmentManager.fragments.filterIsInstance<HomeFragment>().single()

    /**
     * The expected translated text, compared against the result labels, the detail screen, the
     * clipboard, the share extra, the spoken texts, the stories and the written PDF.
     */
    private val translation = "[es] Prohibido aparcar"

    /** From the splash to the camera, which sees a red photo. */
    private fun startMain() {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        cache.isIntroShown = true
        App.momusShowed = false // a new process: nobody was asked for a rating yet
        cache.isAutoTalkActive = false
        // The camera view hands back this file as its picture. It is a 64 by 64 image filled with
        // one red shade and written as a full-quality JPEG before the splash starts, so the first
        // capture already finds it.
        FileCameraView.pictureFile = File(app.cacheDir, "red.jpg").apply {
            val photo = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.rgb(210, 40, 40)) }
            outputStream().use { photo.compress(Bitmap.CompressFormat.JPEG, 100, it) }
        }
        // The splash flow must end in MainActivity; the cast fails the test if it ends anywhere
        // else.
        main = followFrom(startSplash()) as MainActivity
        runUntil("the camera") { home.binding.cvMain.isOpened }
    }

    /**
     * Requiring a view as well as the type means the returned fragment is far enough along for its
     * binding to be read.
     */
    private inline fun <reified T : Fragment> shownOnce(what: String): T {
        runUntil(what) { (shown as? T)?.view != null }
        return shown as T
    }

    /** Takes a picture; the answer opens the text result. */
    private fun capture(): RecognitionResultFragment {
        home.binding.ivMainCapturePhoto.performClick()
        return shownOnce("the text result")
    }

    /** The next screen the app asked for with this action (the rating popup may come first). */
    private fun started(action: String): Intent {
        var intent: Intent? = null
        // Each evaluation takes the next recorded start off the activity's queue. Intents with
        // another action, such as a rating popup started first, are consumed and dropped until one
        // with the wanted action turns up.
        runUntil("a screen for $action") {
            intent = shadowOf(main).nextStartedActivity?.takeIf { it.action == action }
            intent != null
        }
        return intent!!
    }

    /**
     * The intent wrapped inside a chooser intent. The non-null assertion fails the test when the
     * chooser carries none.
     */
    private val Intent.chosen: Intent get() = getParcelableExtra(Intent.EXTRA_INTENT)!!

    @Test
    fun textResultShowsBothTextsWithFlagsAndEachOpensFullScreen() {
        // Set before startMain so the app reads it from its first start. The test then waits for
        // the result screen's interstitial before it checks the labels.
        BackendServer.settings["hera.ad_interval"] = 0
        startMain()
        val shownAds = mutableListOf<String?>()
        // Collects the action of every ad shown. The subscription is disposed once the result
        // screen's interstitial has been seen, so later ads are not recorded.
        val ads = Hera.subscribe { if (it.type == MediationEvent.AD_SHOWED.value) shownAds += it.adConfig?.action }
        val result = capture()
        runUntil("the result screen's interstitial") { "intResultAd" in shownAds }
        ads.dispose()
        with(result.binding) {
            assertEquals("No parking", tvTranslationSource.text.toString())
            assertEquals(translation, tvTranslationTarget.text.toString())
            assertEquals(listOf("English", "Spanish"), listOf(tvSourceLanguage.text, tvTargetLanguage.text).map { it.toString() })
            assertNotNull(ivSourceLanguageFlag.drawable)
            assertNotNull(ivTargetLanguageFlag.drawable)
            // The source card opens DetailFragment with the source text and its language, and the
            // target card opens it with the translation. Both land in the same tvTranslationTarget
            // and tvTargetLanguage views.
            clTranslationSource.performClick()
        }
        var detail = shownOnce<DetailFragment>("the source in full")
        assertEquals("No parking", detail.binding.tvTranslationTarget.text.toString())
        assertEquals("English", detail.binding.tvTargetLanguage.text.toString())
        main.onBackPressed()
        shownOnce<RecognitionResultFragment>("the result again").binding.clTranslationTarget.performClick()
        detail = shownOnce("the translation in full")
        assertEquals(translation, detail.binding.tvTranslationTarget.text.toString())
        assertEquals("Spanish", detail.binding.tvTargetLanguage.text.toString())
        assertNotNull(detail.binding.ivTargetLanguageFlag.drawable)
        // The stored language list has since lost the target: the translation still opens in full.
        main.onBackPressed()
        // Spanish is removed from the cached list only after the result was built, so only the
        // opening of the detail screen is tested against the shortened list.
        cache.languages = cache.languages!!.filter { it.language != "es" }.toTypedArray()
        shownOnce<RecognitionResultFragment>("the result once more").binding.clTranslationTarget.performClick()
        assertEquals(translation, shownOnce<DetailFragment>("the translation in full again").binding.tvTranslationTarget.text.toString())
    }

    /** The speaker's image: green while it speaks, blue when idle. */
    private val ImageView.showsSpeaking: Boolean
        get() = (drawable as BitmapDrawable).bitmap.let { it.getPixel(it.width / 2, it.height / 10) }.let { Color.green(it) > Color.blue(it) }

    /**
     * Native graphics give the speaker's drawable real pixels, which showsSpeaking needs in order
     * to sample a colour.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun installedVoiceSpeaksTheTranslationASecondTapStopsAndAutoTalkSpeaksTheNextResult() {
        // Without Spanish voice data the app shows an install prompt. The entry is removed again
        // before the install screen's result is returned, so from then on the Spanish voice counts
        // as present.
        SpeakingTextToSpeech.withoutVoiceData += "es"
        startMain()
        // The Spanish voice is not installed yet: the app offers to install it.
        runUntil("the voice install prompt") { ShadowDialog.getLatestDialog()?.isShowing == true }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        val install = started(TextToSpeech.Engine.ACTION_INSTALL_TTS_DATA)
        SpeakingTextToSpeech.withoutVoiceData -= "es"
        // Returns the install screen's result as a passed voice-data check.
        shadowOf(main).receiveResult(install, TextToSpeech.Engine.CHECK_VOICE_DATA_PASS, null)

        val result = capture()
        // The shadow of the last TextToSpeech created. It records every spoken text and the
        // language set on the engine.
        val engine = Shadow.extract<SpeakingTextToSpeech>(ShadowTextToSpeech.getLastTextToSpeechInstance())
        result.binding.ivPlay.performClick()
        runUntil("the translation to be spoken") { engine.spoken.isNotEmpty() }
        assertEquals(listOf(translation), engine.spoken)
        assertEquals(Locale("es"), engine.currentLanguage)
        // The drawable is checked for null first, because showsSpeaking casts it and reads its
        // bitmap.
        runUntil("the speaker to show speaking") { result.binding.ivPlay.drawable != null && result.binding.ivPlay.showsSpeaking }
        result.binding.ivPlay.performClick()
        // A second tap stops the engine. The spoken list must stay at one text, so the tap must
        // not start speech again.
        runUntil("speech to stop") { engine.isStopped }
        assertEquals(listOf(translation), engine.spoken)
        runFor(1000)
        assertFalse(result.binding.ivPlay.showsSpeaking)

        // btnSound must store auto-talk as on in the cache, which startMain had set to off.
        result.binding.btnSound.performClick()
        runUntil("auto-talk to be kept") { cache.isAutoTalkActive }
        main.onBackPressed()
        runUntil("the camera again") { shown is HomeFragment && home.binding.cvMain.isOpened }
        capture()
        // No play tap this time, so the second spoken text can only come from auto-talk.
        runUntil("the next result to be spoken by itself") { engine.spoken.size == 2 }
        assertEquals(translation, engine.spoken.last())
    }

    @Test
    fun copyPutsTheTranslationOnTheClipboardAndShareHandsItOn() {
        startMain()
        val result = capture()
        result.binding.btnCopy.performClick()
        // The toast is taken as the sign that the copy is done; the clipboard is read only after
        // it.
        runUntil("the copy") { ShadowToast.shownToastCount() > 0 }
        assertEquals(translation, main.getSystemService(ClipboardManager::class.java).primaryClip!!.getItemAt(0).text)
        result.binding.btnShare.performClick()
        val share = started(Intent.ACTION_CHOOSER).chosen
        assertEquals(Intent.ACTION_SEND, share.action)
        assertEquals(translation, share.getStringExtra(Intent.EXTRA_TEXT))
    }

    /**
     * Waits for the story-sharing intent. Only the last segment of its asset URI is used, to find
     * the file under the cache's story folder and check that it is not empty.
     */
    private fun sharedStory() {
        val intent = started("com.instagram.share.ADD_TO_STORY")
        val uri = intent.getParcelableExtra<Uri>("interactive_asset_uri")!!
        val file = File(app.cacheDir, "story/" + uri.lastPathSegment)
        assertTrue(file.length() > 0)
    }

    @Test
    fun textAndObjectStoriesAreRenderedToAPngAndShared() {
        startMain()
        capture().binding.btnStory.performClick()
        val textStory = shownDialog<TextStoryDialogFragment>()
        assertEquals(translation, textStory.requireView().findViewById<TextView>(R.id.tvShareText).text.toString())
        textStory.requireView().findViewById<View>(R.id.btn_share_story).performClick()
        sharedStory()
        textStory.requireView().findViewById<View>(R.id.btn_save_image).performClick()
        // Expects exactly one file in the pictures folder, so the folder must be empty when the
        // test begins; the object story saved below adds a second.
        assertEquals(1, File(Environment.getExternalStorageDirectory(), "Pictures/Wordbridge").list()!!.size)

        main.onBackPressed()
        runUntil("the camera again") { shown is HomeFragment && home.binding.cvMain.isOpened }
        // The object mode: a first tap on it selects it, a second takes the picture.
        val objectMode = home.binding.itemList.findViewHolderForAdapterPosition(1)!!.itemView
        objectMode.performClick()
        // Advances the main looper by a second, then waits for the view model to report mode 1
        // before the second tap on the same item.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        runUntil("the object mode") { home.mainViewModel.recognitionType.value == 1 }
        objectMode.performClick()
        val sheet = shownDialog<ObjectResultBottomSheet>()
        // The story button is used only after the sheet's view model has a selected translation,
        // and the story dialog shows that text.
        runUntil("the first object") { sheet.viewModel?.selectedTranslation?.value != null }
        DataBindingUtil.getBinding<FragmentRecognitionObjectResultBinding>(sheet.requireView())!!.ivRecognitionResultStory.performClick()
        val objectStory = shownDialog<ObjectStoryDialogFragment>()
        assertEquals("[es] Manzana", objectStory.requireView().findViewById<TextView>(R.id.tvShareText).text.toString())
        objectStory.requireView().findViewById<View>(R.id.btn_share_story).performClick()
        sharedStory()
        // The saved image is the story card alone, without the dialog's buttons.
        objectStory.requireView().findViewById<View>(R.id.btn_save_image).performClick()
        // The newest file is taken, because the text story already saved one earlier in this test.
        val saved = File(Environment.getExternalStorageDirectory(), "Pictures/Wordbridge").listFiles()!!.maxByOrNull { it.lastModified() }!!
        // Decodes only the image bounds, not its pixels, so the saved size can be compared with
        // the card's measured size.
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }.also { BitmapFactory.decodeFile(saved.path, it) }
        val card = objectStory.requireView().findViewById<View>(R.id.objectStory)
        assertEquals(card.measuredWidth to card.measuredHeight, bounds.outWidth to bounds.outHeight)
    }

    /**
     * Searches every fragment under the activity, nested children included, for the first of type
     * T that has a view. Dialogs and sheets can be children of other fragments, and a search of
     * the top level alone would miss them.
     */
    private inline fun <reified T : Fragment> shownDialog(): T {
        var found: T? = null
        runUntil("the ${T::class.java.simpleName}") {
            found = main.supportFragmentManager.fragments.flatMap { allFragments(it) }.filterIsInstance<T>().firstOrNull { it.view != null }
            found != null
        }
        return found!!
    }

    /**
     * Depth first: the fragment itself, then each child's whole subtree in order.
     */
    private fun allFragments(f: Fragment): List<Fragment> = listOf(f) + f.childFragmentManager.fragments.flatMap { allFragments(it) }

    @Test
    fun pdfOfTheResultIsWrittenAndOpenedInAViewer() {
        startMain()
        capture().binding.btnPdfShare.performClick()
        val view = started(Intent.ACTION_CHOOSER).chosen
        assertEquals(Intent.ACTION_VIEW, view.action)
        assertEquals("application/pdf", view.type)
        // Read as ISO-8859-1 so that each byte becomes one character. The translation must appear
        // as the operand of a Tj text operator.
        val pdf = main.contentResolver.openInputStream(view.data!!)!!.use { String(it.readBytes(), Charsets.ISO_8859_1) }
        assertTrue(pdf.startsWith("%PDF"))
        assertTrue(pdf.contains("($translation) Tj"))
    }

    @Test
    fun afterTheFirstTranslationTheRatingPopupOpensAndARatingIsSent() {
        // Both settings are on before the app starts, so the first translation can bring up the
        // rating popup.
        BackendServer.settings["show_landing_popup"] = true
        BackendServer.settings["translate.show_translate_popup_alert_android"] = true
        startMain()
        capture()
        val popupIntent = nextStarted(main)
        assertEquals(RateUsActivity::class.java.name, popupIntent.component?.className)
        val popup = start(RateUsActivity::class.java, popupIntent)
        val stars = popup.findViewById<View>(R.id.rbRateUs)
        // A press and a release just inside the rating bar's right edge. The rate request sent
        // must carry 5.
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            stars.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, stars.width - 1f, 1f, 0))
        }
        // The popup finishing marks the rating as handled, and only then is the rate request
        // checked.
        runUntil("the rating to be sent") { popup.isFinishing }
        assertEquals(5, BackendServer.received.single { it.path == "rate" }.json.get("rate").asInt)
        val landings = GlobalContext.get().koin.get<CacheManager>().read("landingCount", 0)
        // Leaving and returning after the rating, with 2.5 s of main-thread time run on, must
        // raise the landing count by exactly one.
        leaveAndReturn(main)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500))
        runUntil("the landing") { GlobalContext.get().koin.get<CacheManager>().read("landingCount", 0) == landings + 1 }
    }
}
