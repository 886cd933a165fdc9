/*
 * Hosts the main navigation graph and turns the shared MainViewModel's LiveData flags into
 * activity-level effects: dialogs, ads, settings and restarts, permission prompts and
 * text-to-speech. onCreate wires the nav controller, the observers and an app-start callback.
 * onResume compares the device locale with the cached language and restarts through the splash
 * screen on a mismatch; otherwise it rechecks permissions, and in both cases it prepares the
 * speech engine. Speech flows from translationTarget to languageToSpeak to loadTtsLanguage, which
 * sets readyToPlay, and playPronunciation speaks textToPronounce only once readyToPlay is true.
 * Ads are triggered by screen changes reported to adHelper and by the showAd flag, while mediation
 * events reset outside and reload the camera.
 */
package app.main.ui.main

import android.Manifest
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.speech.tts.TextToSpeech
import android.speech.tts.TextToSpeech.Engine
import android.speech.tts.UtteranceProgressListener
import android.view.Gravity
import android.view.View

import androidx.core.os.bundleOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.map
import androidx.navigation.NavController
import androidx.navigation.findNavController

import app.main.App
import app.main.R
import app.main.base.BaseActivity
import app.main.base.BaseNavigator
import app.main.databinding.ActivityMainBinding
import app.main.ui.main.recognitionResult.textResult.StoragePermissionDialogFragment
import app.main.ui.settings.SettingsActivity
import app.main.ui.splash.SplashActivity
import app.main.utils.AppListener
import app.main.utils.Desk360Helper
import app.main.utils.DeviceUtils
import app.main.utils.extension.addObserverAndShow
import app.main.utils.extension.dialogBuilder
import app.main.utils.extension.dipToPixels
import app.main.utils.extension.dismissSafely
import app.main.utils.extension.isGranted
import app.main.utils.extension.openAppSettings
import app.main.utils.extension.snackBar
import app.main.utils.log
import app.main.utils.permission.PermissionManager

import com.eazypermissions.common.model.PermissionResult
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.teldetro.ares.ad.AdType
import com.teldetro.ares.ad.AdsShowing

import hera.Hera
import hera.models.MediationEvent

import io.reactivex.disposables.Disposable

import java.util.Locale

import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Several observed flags (showLanding, stopSpeaking, showAd) are set back to false after they are
 * handled, because LiveData redelivers its last value to a newly attached observer and a stale
 * true would fire again.
 */
class MainActivity : BaseActivity<ActivityMainBinding>(), IMainActivity, BaseNavigator, AdsShowing {
    /**
     * Assigned from the binding root in onCreate after super.onCreate; reading it before then
     * throws UninitializedPropertyAccessException.
     */
    override lateinit var view: View

    /**
     * Delegates to the view model, so onPurchaseCompleted and the landing check in onAppStarts
     * read and write the same value.
     */
    override val isPro: LiveData<Boolean?>
        get() = mainViewModel.isPro

    private val mainViewModel: MainViewModel by viewModel()
    /**
     * Null until createTTSInstance builds the engine and again after killTTS, so every use goes
     * through a safe call.
     */
    internal var tts: TextToSpeech? = null
    private lateinit var navController: NavController
    /**
     * Receives start and stop callbacks from the utterance listener; set and cleared through
     * setTTSListener and removeTTSListener.
     */
    var ttsListener: IMainActivity.TTSListener? = null
    /**
     * True for two seconds after the first back press on mainFragment; exitControl is the
     * coroutine that resets it and is cancelled when a newer press restarts the window.
     */
    private var doubleBackToExitPressedOnce: Boolean = false
    private var exitControl: Deferred<Unit>? = null
    private val deviceUtils: DeviceUtils by inject()
    /**
     * Loading state captured in onPause; onResume compares it with the current state to clear a
     * progress dialog that outlived its work.
     */
    private var lastLoadingState: Boolean = false
    /**
     * Set by the utterance callbacks and combined with the engine's own flag in isSpeaking().
     */
    private var isSpeaking: Boolean = false

    private val appListener: AppListener by inject()
    private val desk360Helper: Desk360Helper by inject()

    /**
     * Filled and emptied only through add/removeOnScreenVisibleListener.
     */
    private val dialogDismissListeners = mutableListOf<() -> Unit>()
    /**
     * Current permission dialogs, kept so a later check can dismiss them once the permission is
     * granted or replace them with a fresh instance.
     */
    private var cameraPermissionDialog: CameraPermissionDialogFragment? = null
    private var storagePermissionDialog: StoragePermissionDialogFragment? = null

    private var disposableEvent: Disposable? = null
    /**
     * The landing shows on return to foreground only when not outside, no picker is open,
     * the remote setting is on and the user is not pro. A language-change restart skips it once.
     */
    private val onAppStarts: () -> Unit = {
        val showLanding =
            mainViewModel.outside.value == false &&
                mainViewModel.requestCode != HomeFragment.GALLERY_REQUEST_CODE &&
                cache.settings?.landing_is_background_to_foreground_android == true
        log(message = "showLandingOnResume: $showLanding")
        val showLandingNow = (showLanding && isPro.value != true)
        mainViewModel.landingGoingToBeShown = showLandingNow
        if (showLandingNow && !cache.languageChanged) {
            // A null isPro counts as not pro, since only an explicit true blocks the landing;
            // landingGoingToBeShown is set above even when languageChanged suppresses the dialog.
            showLanding("BackgroundToForeground")
        } else if (cache.target == "Desk360Deeplink") {
            // A pending deep-link target is handled only when the landing is not shown; target and
            // id are cleared so the next return does not reopen it.
            desk360Helper.startActivity(cache.targetId)
            cache.target = ""
            cache.targetId = ""
        }
        cache.languageChanged = false
        // An earlier return's subscription is disposed, so one stays; onDestroy ends it.
        disposableEvent?.dispose()
        disposableEvent = Hera.subscribe {
            // Only AD_CLOSED and AD_SHOWED are acted on; every other event type is ignored.
            when (it.type) {
                MediationEvent.AD_CLOSED.value -> {
                    // postValue works from any thread; the camera is reloaded only when
                    // mainFragment is the current destination.
                    mainViewModel.outside.postValue(false)
                    if (navController.currentDestination?.id == R.id.mainFragment) {
                        mainViewModel.mainFragmentNavigator.reloadCamera()
                    }
                }
                MediationEvent.AD_SHOWED.value -> {
                    // Speech is stopped through the stopSpeaking observer, which calls tts.stop
                    // and resets the flag.
                    mainViewModel.stopSpeaking.postValue(true)
                }
                else -> {
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        cache.lastAdTime = System.currentTimeMillis()
        super.onCreate(savedInstanceState)
        view = binding.root
        binding.lifecycleOwner = this
        // findNavController throws IllegalStateException if vFragmentContainer has no
        // NavController, so the layout must already be inflated by super.onCreate.
        navController = findNavController(R.id.vFragmentContainer)
        initializeObservers()
        // Each destination change is reported to adHelper as its id string, skipped while opening
        // is set or when it equals the last reported value; this feeds the screenChange observer
        // below.
        navController.addOnDestinationChangedListener { _, destination, _ ->
            if (adHelper.screenChange.value != destination.id.toString() && !mainViewModel.opening) {
                adHelper.setScreenChange(destination.id.toString())
            }
        }
        // Registered here and removed in onDestroy so the listener list holds this callback only
        // while the activity lives.
        appListener.onAppStartsListeners.add(onAppStarts)
    }

    /**
     * Runs only after the camera is initialized or when not on mainFragment. Example: on API 30
     * with camera granted, storage counts as granted, both dialogs are dismissed and nothing is
     * requested; on API 28 with camera granted but storage denied, both permissions are requested
     * and, if storage stays denied, the storage dialog opens.
     */
    private fun checkPermissions() {
        if (cache.camInitialized ||
            navController.currentDestination?.id != R.id.mainFragment
        ) {
            lifecycleScope.launch {
                try {
                    val isCameraPermissionGranted =
                        this@MainActivity.isGranted(Manifest.permission.CAMERA)
                    if (isCameraPermissionGranted) {
                        cameraPermissionDialog?.apply { dismissSafely() }
                    }
                    val isWriteExternalGranted =
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                            this@MainActivity.isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        } else {
                            true
                        }
                    if (isWriteExternalGranted) {
                        storagePermissionDialog?.apply { dismissSafely() }
                    }
                    if (isCameraPermissionGranted && isWriteExternalGranted) return@launch
                    val result =
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            // 3223 is the request code handed to PermissionManager for this
                            // request.
                            PermissionManager.requestPermissions(
                                this@MainActivity,
                                3223,
                                Manifest.permission.CAMERA,
                            )
                        } else {
                            PermissionManager.requestPermissions(
                                this@MainActivity,
                                3223,
                                Manifest.permission.CAMERA,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            )
                        }
                    when (result) {
                        is PermissionResult.PermissionGranted -> {
                        }

                        else -> {
                            // Camera takes precedence: when both are denied only the camera dialog
                            // opens, and the storage dialog waits for a later check.
                            if (!this@MainActivity.isGranted(Manifest.permission.CAMERA)) {
                                openCameraPermissionDialog()
                            } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q && !this@MainActivity.isGranted(
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                )
                            ) {
                                openStoragePermissionDialog()
                            }
                        }
                    }
                } catch (ex: IllegalStateException) {
                    // An IllegalStateException from the permission flow is recorded and printed
                    // instead of propagating out of the coroutine.
                    FirebaseCrashlytics.getInstance().recordException(ex)
                    ex.printStackTrace()
                }
            }
        }
    }

    /**
     * Any camera dialog still showing is dismissed first, so at most one is attached at a time.
     */
    private fun openCameraPermissionDialog() {
        cameraPermissionDialog?.apply {
            dismissSafely()
            cameraPermissionDialog = null
        }
        cameraPermissionDialog = CameraPermissionDialogFragment().also {
            it.show(supportFragmentManager, "CameraPermissionDialogFragment")
        }
    }

    /**
     * Same replace-then-show pattern as the camera dialog, applied to the storage dialog field.
     */
    private fun openStoragePermissionDialog() {
        storagePermissionDialog?.apply {
            dismissSafely()
            storagePermissionDialog = null
        }
        storagePermissionDialog = StoragePermissionDialogFragment().also {
            it.show(supportFragmentManager, "CameraPermissionDialogFragment")
        }
    }

    override fun onStart() {
        // The class name matches no destination id, so the screenChange observer takes its default
        // branch and waits for the camera to open.
        adHelper.setScreenChange(this::class.java.name)
        super.onStart()
    }

    private fun initializeObservers() {
        // Each observer below maps a view-model flag to a UI effect and runs on the main thread
        // while the activity is at least started.
        mainViewModel.isSettingsClicked.observe(this) {
            if (it == true) {
                startActivity(Intent(this@MainActivity, SettingsActivity::class.java))
            }
        }

        mainViewModel.errorMessage.observe(this) {
            if (it != null) showError(it) else hideError()
        }

        mainViewModel.loadingVisibility.observe(this) {
            // Shown as non-cancelable so the user cannot dismiss it while work is still running.
            if (it == true) showProgressDialog(isCancelable = false) else closeProgressDialog()
        }

        mainViewModel.showLanding.apply {
            observe(this@MainActivity) {
                if (it == true) {
                    showLanding("TRANSLATION")
                    // Reset after showing so a redelivered true does not show the landing again.
                    mainViewModel.showLanding.postValue(false)
                }
            }
        }

        mainViewModel.restartActivity.observe(this) {
            if (it == true) {
                // Restarts through the splash screen and finishes this activity so it does not
                // remain on the back stack.
                startActivity(Intent(this@MainActivity, SplashActivity::class.java))
                finish()
            }
        }

        mainViewModel.textToPronounce.observe(this) {
            if (!it.isNullOrBlank()) {
                playPronunciation(it)
            }
        }

        mainViewModel.languageToSpeak.observe(this) {
            if (it != null) {
                // readyToPlay goes false first, so playPronunciation ignores requests until
                // loadTtsLanguage confirms the new language.
                mainViewModel.readyToPlay.postValue(false)
                loadTtsLanguage(it)
            }
        }

        mainViewModel.translationTarget.observe(this) {
            if (it != null) {
                // A new translation target pushes its language into languageToSpeak, which
                // triggers the observer above.
                mainViewModel.languageToSpeak.postValue(it.language)
            }
        }

        mainViewModel.stopSpeaking.apply {
            observe(
                this@MainActivity,
                {
                    if (it == true) {
                        tts?.stop()
                        postValue(false)
                    }
                },
            )
        }

        // Values are destination ids as strings or the class name from onStart. Example: the
        // settingsFragment id shows an inAppTransition interstitial, textResultFragment shows
        // intResultAd, and any other value waits for cameraOpen.
        adHelper.screenChange.observe(
            this@MainActivity,
            { screenNumber ->
                if (mainViewModel.opening) return@observe
                log("Pulpo mainActivity $screenNumber")
                when (screenNumber) {
                    R.id.settingsFragment.toString() -> {
                        log("Pulpo $screenNumber")
                        showAd(AdType.INTERSTITIAL, "inAppTransition")
                    }
                    R.id.textResultFragment.toString() -> {
                        showAd(AdType.INTERSTITIAL, "intResultAd")
                    }
                    else -> {
                        // Show the ad once the camera is open, then stop observing
                        mainViewModel.cameraOpen.apply {
                            observe(
                                this@MainActivity,
                                object : Observer<Boolean> {
                                    override fun onChanged(isOpen: Boolean?) {
                                        if (isOpen == true) {
                                            this@MainActivity.log("Pulpo cameraOpen")
                                            showAd(AdType.INTERSTITIAL, App.ACTION_KEY)
                                        }
                                        // Removed on the first delivery whether or not the camera
                                        // is open, so a false value uses up this one-shot observer
                                        // without showing an ad.
                                        removeObserver(this)
                                    }
                                },
                            )
                        }
                    }
                }
            },
        )

        mainViewModel.showAd.apply {
            observe(
                this@MainActivity,
                {
                    if (it == true) {
                        this@MainActivity.log("Pulpo mainviewModel showad")
                        showAd(AdType.INTERSTITIAL, App.ACTION_KEY)
                        // Cleared after showing so the request is not replayed to a later
                        // observer.
                        postValue(false)
                    }
                },
            )
        }

        mainViewModel.storagePermissionRequested.observe(
            this,
            {
                // The event wrapper yields its content only once, so app settings open a single
                // time per request.
                it.getContentIfNotHandledOrReturnNull()?.let {
                    this.openAppSettings()
                }
            },
        )
    }

    /**
     * block runs when close is clicked; the dialog is drawn on a transparent background, pinned to
     * the top and offset 100 dp down, and shown after a 2500 ms delay.
     */
    override fun showLandingDialog(block: () -> Unit) {
        val dialog = LandingDialog()
        dialog.onCloseClicked = block
        dialog.onStartListener = { shownDialog ->
            shownDialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
            val params =
                shownDialog.window?.attributes?.apply {
                    gravity = Gravity.TOP
                }
            params?.y =
                shownDialog.window?.context?.dipToPixels(100f)?.toInt() ?: 0
            shownDialog.window?.attributes = params
        }
        lifecycleScope.launch(Dispatchers.Main) {
            delay(2500)
            try {
                // After the delay the activity may be finishing or past saving state, where show
                // can throw; the exception is recorded with the finishing flag instead of
                // crashing.
                dialog.show(supportFragmentManager, "landing_dialog")
            } catch (ex: Exception) {
                FirebaseCrashlytics.getInstance().setCustomKey("main activity finishing", isFinishing)
                FirebaseCrashlytics.getInstance().recordException(ex)
            }
        }
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?,
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every result is forwarded with the current languageToSpeak, or an empty string when it
        // is unset; onLanguageInstallResult reacts only to request code 1231.
        onLanguageInstallResult(
            requestCode,
            resultCode,
            mainViewModel.languageToSpeak.value ?: "",
        )
    }

    override fun onPause() {
        // Captured before pausing so onResume can tell whether loading was interrupted.
        lastLoadingState = mainViewModel.loadingVisibility.value == true
        tts?.stop()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        log("main activity resumed")
        // A locale mismatch marks languageChanged, which onAppStarts reads to skip the landing
        // once, and restarts through splash; otherwise permissions are rechecked.
        if (deviceUtils.local != cache.language) {
            cache.languageChanged = true
            finish()
            startActivity(Intent(this, SplashActivity::class.java))
        } else {
            cache.languageChanged = false
            checkPermissions()
        }
        // Loading that was on at pause but is off now leaves a stale dialog and captured-image
        // flag, so both are cleared.
        if (mainViewModel.loadingVisibility.value != true && lastLoadingState) {
            mainViewModel.isImageCaptured.postValue(false)
            closeProgressDialog()
        }
        mainViewModel.setAutoPlay(cache.isAutoTalkActive)
        // Runs on every resume; createTTSInstance reuses the existing engine unless its last
        // status was ERROR.
        initializeTTS()
    }

    /**
     * Int.MIN_VALUE means no init result has been stored yet; it equals neither SUCCESS nor ERROR.
     */
    private var lastTtsStatus: Int = Int.MIN_VALUE

    private fun initializeTTS(): Job =
        lifecycleScope.launch {
            lastTtsStatus = createTTSInstance()
            log(message = "tts status: $lastTtsStatus")
            // On success the cached last translation target's language is loaded, or an empty
            // string if none is cached; any other status hides the play icon.
            if (lastTtsStatus == TextToSpeech.SUCCESS) {
                loadTtsLanguage(cache.lastTranslationTarget?.language ?: "")
            } else {
                mainViewModel.playIconVisibility.postValue(View.GONE)
            }
        }

    /**
     * Lets the nav graph handle Up first and falls back to the default behavior when nothing can
     * be popped.
     */
    override fun onSupportNavigateUp(): Boolean = navController.navigateUp() || super.onSupportNavigateUp()

    override fun onBackPressed() {
        when (navController.currentDestination?.id) {
            R.id.mainFragment -> {
                if (doubleBackToExitPressedOnce) {
                    navController.popBackStack()
                    super.onBackPressed()
                    return
                }
                // A second back press within two seconds exits
                doubleBackToExitPressedOnce = true
                snackBar(
                    cache.localization.map {
                        it?.txtPressBackWarning.toString()
                    },
                    Snackbar.LENGTH_SHORT,
                )

                // Example: a press at 0 ms shows the warning and starts a 2000 ms reset; a press
                // at 1500 ms finds the flag true and exits; a press at 2500 ms finds it cleared
                // and starts over.
                exitControl?.cancel()
                exitControl =
                    lifecycleScope.async {
                        delay(2000)
                        doubleBackToExitPressedOnce = false
                        exitControl = null
                    }
            }
            else -> {
                // Destinations other than mainFragment use the default back behavior with no
                // confirmation.
                super.onBackPressed()
            }
        }
    }

    override fun setTitle(title: CharSequence?) {
        // Does nothing when there is no action bar.
        supportActionBar?.title = title
    }

    override fun onDestroy() {
        // Removed so appListener and Hera keep no reference to a destroyed activity.
        appListener.onAppStartsListeners.remove(onAppStarts)
        disposableEvent?.dispose()
        closeProgressDialog()
        // Stops and releases the speech engine, so a later createTTSInstance builds a new one.
        killTTS()

        super.onDestroy()
    }

    override fun getLayoutResId(): Int = R.layout.activity_main

    override fun addOnScreenVisibleListener(listener: () -> Unit) {
        dialogDismissListeners.add(listener)
    }

    override fun removeOnScreenVisibleListener(listener: () -> Unit) {
        dialogDismissListeners.remove(listener)
    }

    /**
     * Suspends until the engine reports its init status. An existing engine is reused and
     * lastTtsStatus is returned at once unless that status is ERROR; the utterance listener is
     * attached in both cases.
     */
    private suspend fun createTTSInstance(): Int =
        suspendCoroutine { cont ->
            if (tts != null && lastTtsStatus != TextToSpeech.ERROR) {
                cont.resume(lastTtsStatus)
            } else {
                // An engine whose init failed is shut down before it is replaced.
                tts?.shutdown()
                // deviceUtils.ttsPackageName selects the engine package; the init callback resumes
                // the coroutine with its status.
                tts =
                    TextToSpeech(
                        this,
                        { status -> cont.resume(status) },
                        deviceUtils.ttsPackageName,
                    )
            }
            // onStart marks speaking and notifies the listener; onDone, onError and onStop clear
            // the flag and report that playback stopped.
            tts?.setOnUtteranceProgressListener(object : UtteranceProgressListener() {
                override fun onDone(utteranceId: String?) {
                    ttsListener?.onStopPlaying()
                    isSpeaking = false
                }
                override fun onError(utteranceId: String?) {
                    ttsListener?.onStopPlaying()
                    isSpeaking = false
                }

                override fun onStop(utteranceId: String?, interrupted: Boolean) {
                    ttsListener?.onStopPlaying()
                    isSpeaking = false
                }

                override fun onStart(utteranceId: String?) {
                    ttsListener?.onStartPlaying()
                    isSpeaking = true
                }
            })
        }

    /**
     * Example: LANG_AVAILABLE sets the locale and shows the play icon; LANG_MISSING_DATA offers an
     * install; any other result, including null when tts is null, hides the icon.
     */
    private fun loadTtsLanguage(language: String) {
        val locale = Locale(language)
        when (tts?.isLanguageAvailable(locale)) {
            TextToSpeech.LANG_AVAILABLE -> {
                log("language available")
                try {
                    tts?.language = locale
                    mainViewModel.readyToPlay.postValue(true)
                    mainViewModel.playIconVisibility.postValue(View.VISIBLE)
                } catch (e: IllegalStateException) {
                    mainViewModel.readyToPlay.postValue(false)
                    mainViewModel.playIconVisibility.postValue(View.INVISIBLE)
                }
            }

            TextToSpeech.LANG_MISSING_DATA -> {
                // Offer to install the missing voice data
                val message = cache.localization.map { it?.confirmLanguageInstall.toString() }
                val builder = dialogBuilder()
                // The message's current value is read here; addObserverAndShow also receives the
                // LiveData itself.
                builder.setMessage(message.value)
                builder.setPositiveButton(android.R.string.ok) { _, _ ->
                    val installIntent = Intent()
                    installIntent.action = Engine.ACTION_INSTALL_TTS_DATA
                    // 1231 is matched in onLanguageInstallResult when the installer returns.
                    startActivityForResult(
                        installIntent,
                        1231,
                    )
                }
                builder.setNegativeButton(android.R.string.cancel) { dialog, _ ->
                    dialog.dismiss()
                }
                builder.addObserverAndShow(this, message)
            }

            else -> {
                mainViewModel.playIconVisibility.postValue(View.GONE)
            }
        }
    }

    /**
     * Speaks only when readyToPlay is true. If speech is already running the call stops it
     * instead, so a second request acts as a toggle; QUEUE_FLUSH drops anything still queued, and
     * the Bundle overload is used from API 21 with the HashMap form below it.
     */
    private fun playPronunciation(text: String) {
        log(message = "ready to play: ${mainViewModel.readyToPlay.value}")
        if (mainViewModel.readyToPlay.value == true) {
            log(message = "is speaking: ${tts?.isSpeaking}")
            when {
                isSpeaking() -> tts?.stop()
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP -> {
                    val args = bundleOf(Engine.KEY_PARAM_UTTERANCE_ID to "ResultActions")
                    tts?.speak(text, TextToSpeech.QUEUE_FLUSH, args, "ResultActions")
                }
                else -> {
                    val params = HashMap<String, String>()
                    params[Engine.KEY_PARAM_UTTERANCE_ID] = "ResultActions"
                    tts?.speak(text, TextToSpeech.QUEUE_FLUSH, params)
                }
            }
        }
    }

    /**
     * Only request code 1231 is handled: PASS reloads the language, FAIL shows a localized notice,
     * and any other result code does nothing.
     */
    override fun onLanguageInstallResult(
        requestCode: Int,
        resultCode: Int,
        language: String,
    ) {
        when (requestCode) {
            1231 -> {
                when (resultCode) {
                    Engine.CHECK_VOICE_DATA_PASS -> {
                        loadTtsLanguage(language)
                    }
                    Engine.CHECK_VOICE_DATA_FAIL -> {
                        val message = cache.localization.map { it?.languageNotInstalled.toString() }
                        val builder = dialogBuilder()
                        builder.setMessage(message.value)
                        builder.setPositiveButton(android.R.string.ok) { dialog, _ ->
                            dialog.dismiss()
                        }
                        builder.addObserverAndShow(this, message)
                    }
                }
            }
        }
    }

    private fun killTTS() {
        // stop before shutdown halts current speech, and nulling the field makes the next
        // createTTSInstance create a fresh engine.
        tts?.stop()
        tts?.shutdown()
        tts = null
    }

    /**
     * Both the callback flag and the engine's own state must report speaking for this to be true.
     */
    private fun isSpeaking(): Boolean = isSpeaking && tts?.isSpeaking == true

    override fun setTTSListener(ttsListener: IMainActivity.TTSListener) {
        this.ttsListener = ttsListener
    }

    override fun removeTTSListener() {
        ttsListener = null
    }

    override fun onPurchaseCompleted() {
        super.onPurchaseCompleted()
        // Marks the user pro, so readers of isPro such as onAppStarts stop offering the landing.
        mainViewModel.isPro.postValue(true)
    }
}
