/*
 * Holds the LiveData state for a camera-driven recognition screen and runs its network calls. A
 * captured bitmap is cropped to a selected rectangle, Base64-encoded and sent for object or text
 * recognition. Other paths ask for plant suggestions after a plant-limit check, request barcode or
 * QR scans, and run on-device ML Kit text recognition before translating the text. Results go to
 * LiveData the fragment observes, screen actions go through mainFragmentNavigator, and every
 * failure funnels into the onRequestError overloads, which reset the outside and isImageCaptured
 * flags and release isCaptureClicked. Translation languages live in the cache; init picks defaults
 * and the language handlers update them according to languageChooserType.
 */
package app.main.ui.main

import android.graphics.Bitmap
import android.graphics.Rect
import android.net.Uri
import android.util.Log
import android.view.View

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import app.main.ad.AdHelper
import app.main.base.BaseViewModel
import app.main.model.RecognitionTypes
import app.main.model.request.PlantRequest
import app.main.model.request.RecognizeDataRequest
import app.main.model.request.ScanRequest
import app.main.model.request.TextRequestData
import app.main.model.response.BaseResponse
import app.main.model.response.ErrorResponse
import app.main.model.response.Language
import app.main.model.response.LimitResponse
import app.main.model.response.Localization
import app.main.model.response.RecognizedResponseData
import app.main.model.response.ScanResponse
import app.main.model.response.Suggestion
import app.main.network.AresResponse
import app.main.network.PlantRepository
import app.main.network.Repository
import app.main.utils.DeviceUtils
import app.main.utils.Event
import app.main.utils.cache.Cache
import app.main.utils.extension.toBase64String

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import com.google.mlkit.vision.common.InputImage
import com.google.mlkit.vision.text.TextRecognition
import com.google.mlkit.vision.text.latin.TextRecognizerOptions

import java.net.ProtocolException

import kotlinx.coroutines.launch

import retrofit2.HttpException

/**
 * gson goes to the base class and is read back here as gson to parse error bodies; the cache
 * supplies languages, localization and pro state, and adHelper is told about button presses
 * through checkInterstitialAd.
 */
class MainViewModel(
    gson: Gson,
    private val cache: Cache,
    private val deviceUtils: DeviceUtils,
    private val repository: Repository,
    private val plantRepository: PlantRepository,
    private val adHelper: AdHelper
) : BaseViewModel(gson) {

    /**
     * Set by onCaptureImageClicked and cleared when a recognition succeeds or any onRequestError
     * overload runs; while true, onSettingsClicked does nothing.
     */
    private var isCaptureClicked = false
    /**
     * True after the gallery picker is opened, false after a camera capture.
     */
    var selectImageGallery = false
    var landingGoingToBeShown = false
    var showMomusAfterad = false

    /**
     * 406 is the standard Not Acceptable status; 420 has no standard meaning, and onRequestError
     * answers it with the help screen.
     */
    companion object {
        const val NOT_ACCEPTABLE = 406
        const val NOT_DETECTED = 420
    }

    /**
     * Must be assigned before any click handler runs, since reading an unassigned lateinit throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mainFragmentNavigator: MainFragmentNavigator

    /**
     * Each getter asks the cache on every read, so these always reflect what the cache currently
     * exposes.
     */
    val localization: LiveData<Localization> get() = cache.localization
    val translationSource: LiveData<Language?> get() = cache.getTranslationSource()
    val translationTarget: LiveData<Language?> get() = cache.getTranslationTarget()

    // region Livedata
    private val _hideStoragePermission = MutableLiveData<Event<Boolean>>()
    /**
     * Holds the selected recognition mode, starting at 0; setRecognitionType and onCheckedChanged
     * post to it.
     */
    private val _recognitionType =  MutableLiveData(0)

    private val _isLanguageChooserToggled: MutableLiveData<Boolean> = MutableLiveData(false)
    val isLanguageChooserToggled: LiveData<Boolean> get() = _isLanguageChooserToggled
    /**
     * Starts from cache.isAutoTalkActive; toggleAutoPlay and setAutoPlay change only this
     * LiveData, not the cached flag.
     */
    private val _autoPlay: MutableLiveData<Boolean> = MutableLiveData(cache.isAutoTalkActive)
    val autoPlay: LiveData<Boolean> get() = _autoPlay
    private val _storagePermissionRequested = MutableLiveData<Event<Boolean>>()
    private val _resetFrame = MutableLiveData<Event<Boolean>>()

    private val _showHelpForPasswordProtectedPdf = MutableLiveData<Event<Boolean>>()

    // endregion

    // region Ui Variables
    val isImageCaptured = MutableLiveData(false)
    var requestCode: Int = 0
    val isSettingsClicked: MutableLiveData<Boolean> = MutableLiveData()
    val recognitionType: LiveData<Int> = _recognitionType
    var languageChooserType: LanguageSelectBottomSheetDialogFragment.Translation? = null
    val title = MutableLiveData<String>()
    /**
     * True once the user leaves the live camera view (gallery, settings, capture, request in
     * flight) and reset to false by the error handlers; gallery and settings clicks are ignored
     * while it is true.
     */
    val outside = MutableLiveData(false)
    var shareFile: Uri? = null
    val hideStoragePermission: LiveData<Event<Boolean>> = _hideStoragePermission
    val showLanding = MutableLiveData(false)
    val storagePermissionRequested: LiveData<Event<Boolean>> = _storagePermissionRequested
    val resetFrame: LiveData<Event<Boolean>> = _resetFrame
    val showHelpForPasswordProtectedPdf: LiveData<Event<Boolean>> = _showHelpForPasswordProtectedPdf
    /**
     * Both landing triggers carry the parsed server error; onRequestError and the plant and PDF
     * paths post to them.
     */
    val openLandingForDaily = MutableLiveData<ErrorResponse>()
    val openLandingForKeywords = MutableLiveData<ErrorResponse>()

    //endregion

    //region ObjectRecognition
    val suggestion = MutableLiveData<Suggestion>()
    /**
     * Filled only by the label branch of sendImageToServer.
     */
    val recognizeObjectResponse = MutableLiveData<Array<RecognizedResponseData>>()
    /**
     * Fed both by the text branch of sendImageToServer and by translateImage, so observers cannot
     * tell the two sources apart.
     */
    val recognizeTextResponse = MutableLiveData<RecognizedResponseData>()
    //endregion

    //region Barcode Scanner
    val scanResponse = MutableLiveData<ScanResponse>()
    val scanResponseQr = MutableLiveData<ScanResponse>()
    //endregion

    //region Text To Speech
    val readyToPlay = MutableLiveData(false)
    val playIconVisibility = MutableLiveData(View.VISIBLE)
    val languageToSpeak = MutableLiveData<String>()
    val textToPronounce = MutableLiveData("")
    val stopSpeaking = MutableLiveData(false)
    val isSpeaking = MutableLiveData(false)
    //endregion

    val isPro: MutableLiveData<Boolean> = cache.isPro()

    /**
     * If both last languages are stored, they are swapped for the entries in cache.languages with
     * the same code. Otherwise the source becomes the device language and the target English, or
     * Spanish when the device is English. Example: device "de" with nothing stored gives source de
     * and target en; device "en" gives en and es. If only one side is stored, that side is kept as
     * is.
     */
    init {
        // Captured as vars so the coroutine below can replace them before writing them back.
        var defaultFrom = cache.lastTranslationSource
        var defaultTo = cache.lastTranslationTarget

        viewModelScope.launch {
            cache.languages?.let { languages ->
                if (defaultFrom != null && defaultTo != null) {
                    for (language in languages) {
                        if (language.language == defaultFrom?.language) {
                            defaultFrom = language
                        } else if (language.language == defaultTo?.language) {
                            defaultTo = language
                        }
                    }
                } else {
                    for (language in languages) {
                        if (language.language == deviceUtils.local && defaultFrom == null) {
                            defaultFrom = language
                        }

                        // Check device's language. if it is English, then set default to to Spanish
                        if (defaultTo == null && (deviceUtils.local != "en" && language.language == "en" ||
                                    deviceUtils.local == "en" && language.language == "es")
                        ) {
                            defaultTo = language
                        }
                    }
                }
            }

            // Written back even when unchanged; a side still null leaves its cached value
            // untouched.
            defaultFrom?.let {
                cache.lastTranslationSource = it
            }
            defaultTo?.let {
                cache.lastTranslationTarget = it
            }
        }
    }

    //region viewmodel functions

    //region -- language
    fun onClickSourceLanguage() {
        checkInterstitialAd()
        // Must be set before the chooser opens, because onLanguageSelected reads it to decide
        // which side to update.
        languageChooserType = LanguageSelectBottomSheetDialogFragment.Translation.FROM
        // Posts only when the chooser is not already open, so observers are not triggered again.
        if (_isLanguageChooserToggled.value != true)
            _isLanguageChooserToggled.postValue(true)
    }

    fun onClickTargetLanguage() {
        checkInterstitialAd()
        languageChooserType = LanguageSelectBottomSheetDialogFragment.Translation.TO
        if (_isLanguageChooserToggled.value != true)
            _isLanguageChooserToggled.postValue(true)
    }

    /**
     * The language is added to recents even when languageChooserType is null, in which case
     * neither side changes; the chooser is then closed.
     */
    fun onLanguageSelected(language: Language) {
        cache.addRecentLanguages(language)
        when (languageChooserType) {
            LanguageSelectBottomSheetDialogFragment.Translation.FROM -> cache.lastTranslationSource =
                language
            LanguageSelectBottomSheetDialogFragment.Translation.TO -> cache.lastTranslationTarget =
                language
            null -> Unit
        }
        if (_isLanguageChooserToggled.value != false)
            _isLanguageChooserToggled.postValue(false)
    }
    //endregion

    suspend fun getLimits(): LimitResponse? {
        // Returns the limits on success and null otherwise; the exception path goes through the
        // override below, which also resets outside and the captured image.
        val result = repository.getLimitInfoRequest()

        return when (result) {
            is AresResponse.Success -> {
                result.result
            }
            is AresResponse.Exception -> {
                onRequestError(result.exception)
                null
            }
            is AresResponse.NetworkError -> {
                onRequestError()
                null
            }
        }
    }

    // region features
    fun toggleAutoPlay() {
        // A null value counts as off, so the first toggle turns auto play on.
        _autoPlay.postValue(autoPlay.value != true)
    }

    fun onCaptureImageClicked() {
        // Set before delegating, so settings stay blocked until the recognition finishes or fails;
        // unlike the other buttons, capture does not call checkInterstitialAd.
        isCaptureClicked = true
        mainFragmentNavigator.captureImage()
        selectImageGallery = false
    }

    fun onFlashClicked() {
        checkInterstitialAd()
        mainFragmentNavigator.toggleFlash()
    }

    fun onSelectImageFromGalleryClicked() {
        checkInterstitialAd()
        // Reads .value, which lags behind postValue, so a second click in the same frame can still
        // get through.
        if (outside.value == true) return
        mainFragmentNavigator.selectImageFromGallery()
        outside.postValue(true)
        selectImageGallery = true
    }

    fun onCameraChangeClicked() {
        checkInterstitialAd()
        mainFragmentNavigator.toggleCamera()
    }

    fun onSettingsClicked() {
        // Settings open only from the live camera view with no capture in flight.
        if (outside.value == true || isCaptureClicked) return
        isSettingsClicked.postValue(true)
        outside.postValue(true)
    }

    fun clearImage() {
        isImageCaptured.postValue(false)
    }

    fun requestCameraPermission() {
        mainFragmentNavigator.onCameraPermissionRequested(true)
    }

    fun shareImageFile(file: Uri?) {
        shareFile = file
    }

    /**
     * Maps rect from view coordinates (width by height) into bitmap pixels by the two ratios.
     * Example: bitmap 2000x1000 shown at 1000x500 gives ratios 2.0; rect (100,50,300,250) becomes
     * x=200, y=100, w=400, h=400. If createBitmap rejects the region, the values go to Crashlytics
     * and the uncropped bitmap is returned.
     */
    fun croppedImage(bitmap: Bitmap, rect: Rect, width: Int, height: Int): Bitmap {
        isImageCaptured.postValue(true)
        outside.postValue(true)
        val width_ratio = bitmap.width.toFloat() / width
        val height_ratio = bitmap.height.toFloat() / height
        // These shadow the width and height parameters, so the ratios must be computed above
        // first; abs keeps the size positive, but left and top are still used as the origin.
        val width = Math.abs(rect.right - rect.left)
        val height = Math.abs(rect.bottom - rect.top)
        try {
            return Bitmap.createBitmap(
                bitmap,
                (rect.left * width_ratio).toInt(),
                (rect.top * height_ratio).toInt(),
                (width * width_ratio).toInt(),
                (height * height_ratio).toInt()
            )
        } catch (e: IllegalArgumentException) {
            FirebaseCrashlytics.getInstance().setCustomKey("width_ratio", width_ratio)
            FirebaseCrashlytics.getInstance().setCustomKey("height_ratio", height_ratio)
            FirebaseCrashlytics.getInstance().setCustomKey("width", width)
            FirebaseCrashlytics.getInstance().setCustomKey("height", height)
            FirebaseCrashlytics.getInstance().recordException(e)
        }
        return bitmap
    }

    /**
     * Crops like croppedImage, then sends the Base64 image to recognizeObjectRequest for "label"
     * or recognizeTextRequest for "text"; any other type only hides loading. The callback runs
     * only on success.
     */
    fun sendImageToServer(
        target: String, source: String, @RecognitionTypes recognitionType: String,
        bitmap: Bitmap,
        rect: Rect,
        width: Int,
        height: Int,
        callback: () -> Unit = {}
    ) {
        isImageCaptured.postValue(true)
        outside.postValue(true)
        var bmp: Bitmap
        val width_ratio = bitmap.width.toFloat() / width
        val height_ratio = bitmap.height.toFloat() / height
        val width = Math.abs(rect.right - rect.left)
        val height = Math.abs(rect.bottom - rect.top)
        try {
            bmp = Bitmap.createBitmap(
                bitmap,
                (rect.left * width_ratio).toInt(),
                (rect.top * height_ratio).toInt(),
                (width * width_ratio).toInt(),
                (height * height_ratio).toInt()
            )
        } catch (e: IllegalArgumentException) {
            FirebaseCrashlytics.getInstance().setCustomKey("width_ratio", width_ratio)
            FirebaseCrashlytics.getInstance().setCustomKey("height_ratio", height_ratio)
            FirebaseCrashlytics.getInstance().setCustomKey("width", width)
            FirebaseCrashlytics.getInstance().setCustomKey("height", height)
            FirebaseCrashlytics.getInstance().recordException(e)
            bmp = bitmap
        }
        // Encoding runs on the calling thread, before the coroutine starts.
        val data = bmp.toBase64String()

        val request =
            RecognizeDataRequest(
                target,
                source,
                recognitionType,
                data
            )
        // Runs in viewModelScope, so the request is cancelled if the view model is cleared.
        viewModelScope.launch {
            showLoading()
            if (recognitionType == "label") {
                val result = repository.recognizeObjectRequest(request)

                when (result) {
                    is AresResponse.Success -> {
                        recognizeObjectResponse.postValue(result.result)
                        outside.postValue(true)
                        callback()
                        isCaptureClicked = false
                        hideLoading()
                    }
                    is AresResponse.NetworkError -> {
                        onRequestError()
                        hideLoading()
                    }
                    is AresResponse.Exception -> {
                        onRequestError(result.exception)
                        hideLoading()
                    }
                }
            } else if (recognitionType == "text") {
                val result = repository.recognizeTextRequest(request)
                when (result) {
                    is AresResponse.Success -> {
                        recognizeTextResponse.postValue(result.result)
                        outside.postValue(true)
                        callback()
                        isCaptureClicked = false
                        hideLoading()
                    }
                    is AresResponse.NetworkError -> {
                        onRequestError()
                        hideLoading()
                    }
                    is AresResponse.Exception -> {
                        onRequestError(result.exception)
                        hideLoading()
                    }
                }
            } else hideLoading()
        }
    }

    /**
     * The plant-limit check comes first; when it asks for the landing popup, the plant service is
     * never called. apiKey is passed unchanged to plantRepository.
     */
    fun sendPlantImageToServer(apiKey: String, plantRequest: PlantRequest) {
        isImageCaptured.postValue(true)
        outside.postValue(true)
        viewModelScope.launch {
            val result = repository.getPlantLimit()
            when (result) {
                is AresResponse.Success -> {
                    if (result.result.showLandingPopup) {
                        openLandingForDaily.postValue(ErrorResponse())
                        clearImage()
                        isCaptureClicked = false
                    } else {
                        isCaptureClicked = false
                        try {
                            val plantresponse =
                                plantRepository.getPlantLimit(apiKey = apiKey, plantRequest)
                            val suggestions = plantresponse.suggestions
                            // A failed plant call or an empty suggestion list (get(0) throws) ends
                            // in the catch below, which turns it into the daily-limit landing.
                            val suggestion = suggestions.sortedByDescending {
                                it.probability
                            }.get(0)

                            // Qualified with this@MainViewModel because the local val suggestion
                            // shadows the LiveData property.
                            this@MainViewModel.suggestion.postValue(suggestion)
                        } catch (ex: Exception) {
                            //TODO send error (api conversionda hata olmuş olabilir)
                            openLandingForDaily.postValue(ErrorResponse())
                            clearImage()
                        }
                    }
                }
                is AresResponse.NetworkError -> {
                    onRequestError()
                    isCaptureClicked = false
                }
                is AresResponse.Exception -> {
                    onRequestError(result.exception)
                    isCaptureClicked = false
                }
            }
        }
    }

    //endregion

    override fun onRequestError() {
        // Runs the base handler, then releases the capture lock so settings can open again.
        super.onRequestError()
        isCaptureClicked = false
    }

    /**
     * Same as above for errors that carry a message string.
     */
    override fun onRequestError(errorString: String) {
        super.onRequestError(errorString)
        isCaptureClicked = false
    }

    /**
     * Every branch ends by clearing isCaptureClicked. Only 406 responses with the two known error
     * codes open a landing; another 406 shows the default error. A 420 response or a
     * ProtocolException shows help. Other HTTP errors use the server's meta.errorMessage when it
     * can be parsed.
     */
    override fun onRequestError(throwable: Throwable) {
        var errorMessage: String? = null
        if (throwable is HttpException) {
            // The error body is read into body only once, because an OkHttp response body can be
            // consumed only once.
            val body = throwable.response()?.errorBody()?.string()
            when (throwable.code()) {
                NOT_ACCEPTABLE -> {
                    val errorResponse = gson.fromJson(
                        body,
                        ErrorResponse::class.java
                    )

                    // Each known error code opens its landing screen and drops the captured image.
                    if (errorResponse.error == "TAKE_PHOTO_LIMIT") {
                        // Open Landing
                        openLandingForDaily.postValue(errorResponse)
                        clearImage()
                    } else if (errorResponse.error == "INPUT_MAX_LENGTH_TRANSLATE_TEXT") {
                        openLandingForKeywords.postValue(errorResponse)
                        clearImage()
                    } else {
                        // Calls this class's no-argument override, which also clears
                        // isCaptureClicked.
                        onRequestError()
                        outside.postValue(false)
                        clearImage()
                    }
                }
                NOT_DETECTED -> {
                    showHelp.postValue(true)
                    outside.postValue(false)
                    clearImage()
                }
                else -> {
                    // If parsing fails, the raw body is attached to Crashlytics as "response" and
                    // the exception is recorded, falling back to the default error.
                    try {
                        val errorResponse = gson.fromJson(
                            body,
                            BaseResponse::class.java
                        )
                        errorMessage = errorResponse?.meta?.errorMessage
                    } catch (e: Throwable) {
                        // crashlytics
                        body?.let {
                            FirebaseCrashlytics.getInstance().setCustomKey("response", it)
                        }
                        FirebaseCrashlytics.getInstance().recordException(e)
                        errorMessage = null
                    }
                    if (errorMessage == null) {
                        onRequestError()
                    } else {
                        onRequestError(errorMessage)
                    }
                    outside.postValue(false)
                    clearImage()
                }
            }
        } else if (throwable is ProtocolException) {
            showHelp.postValue(true)
            outside.postValue(false)
            clearImage()
        } else {
            // Any other failure, such as a network I/O error, goes to the base handler.
            super.onRequestError(throwable)
            outside.postValue(false)
            clearImage()
        }
        // Runs after every branch so a new capture is never blocked.
        isCaptureClicked = false
    }

    fun setRecognitionType(type: Int) {
        _recognitionType.postValue(type)
    }

    /**
     * Passes the label "button" to adHelper.setScreenChange; called at the start of most button
     * handlers.
     */
    private fun checkInterstitialAd() {
        adHelper.setScreenChange("button")
    }

    fun languageChooserClosed() {
        _isLanguageChooserToggled.postValue(false)
    }

    /**
     * Same as setRecognitionType, but also reports a button press to adHelper.
     */
    fun onCheckedChanged(type : Int)
    {
        checkInterstitialAd()
        _recognitionType.postValue(type)
    }


    /**
     * Reads the cache-backed LiveData values, so a side that is still null is written as null to
     * the other side.
     */
    fun switchTranslationLanguages()
    {
        checkInterstitialAd()
        val from = translationSource.value
        cache.lastTranslationSource = translationTarget.value
        cache.lastTranslationTarget = from
    }

    val toggleEnabled = MutableLiveData(0)

    val showAd = MutableLiveData(false)

    var cameraOpen = MutableLiveData(false)

    fun setAutoPlay(enabled: Boolean)
    {
        _autoPlay.postValue(enabled)
    }

    var opening = true

    /**
     * Initialized after the init block, which does not touch it; onRequestError posts true here
     * for 420 responses and ProtocolException.
     */
    val showHelp = MutableLiveData(false)

    /**
     * On success "barcode" fills scanResponse and "qrcode" fills scanResponseQr; any other type
     * string succeeds without posting anything.
     */
    fun scanBarcodeOrQr(type: String) {
        showLoading()
        viewModelScope.launch {
            hideLoading()
            val result = repository.scanRequest(ScanRequest(type))
            when (result) {
                is AresResponse.Success -> {
                    if (type == "barcode") scanResponse.postValue(result.result)
                    else if (type == "qrcode") scanResponseQr.postValue(result.result)
                }
                is AresResponse.Exception -> onRequestError(result.exception)
                else -> {
                    Log.e("SCAN_ERROR", "hata")
                    onRequestError()
                }
            }
        }
    }

    /**
     * Runs ML Kit Latin text recognition on the bitmap, then sends the text with the cached PDF
     * target and Latin source codes to getPdfRequest. A 406 opens the keywords landing; other
     * failures go to onRequestError. If recognition itself fails, loading is hidden and no error
     * is shown.
     */
    fun translateImage(bitmap: Bitmap) {
        // Rotation 0 means the bitmap is treated as already upright.
        val image = InputImage.fromBitmap(bitmap, 0)
        val recognizer = TextRecognition.getClient(TextRecognizerOptions.DEFAULT_OPTIONS)
        showLoading()
        recognizer.process(image)
            .addOnSuccessListener { visionText ->
                Log.e("XXXXXXX", visionText.text)
                // ML Kit task listeners without an executor run on the main thread, so the request
                // is moved into a coroutine.
                viewModelScope.launch {
                    val result = repository.getPdfRequest(
                        TextRequestData(
                            cache.pdfLastTranslationTarget?.language,
                            cache.latinLastTranslationSource?.language,
                            visionText.text
                        )
                    )
                    hideLoading()
                    when (result) {
                        is AresResponse.Success -> {
                            recognizeTextResponse.postValue(result.result)
                            Log.e("PDF_RESPONSE", result.toString())
                        }
                        is AresResponse.Exception -> {
                            Log.e("PDF_ERROR", result.exception.message.toString())
                            val ex = result.exception
                            if (ex is HttpException) {
                                val statusCode = ex.code()
                                if (statusCode == NOT_ACCEPTABLE) {
                                    openLandingForKeywords.postValue(ErrorResponse("", 0))
                                    clearImage()
                                } else onRequestError(ex)
                            } else onRequestError(ex)
                        }
                        else -> {
                            Log.e("PDF_ERROR", "hata")
                            onRequestError()
                        }
                    }
                }
            }.addOnFailureListener {
                Log.e("XXERROR", it.message.toString())
                hideLoading()
            }.addOnCompleteListener {
                // Each call makes its own client, so it is closed once its answer is in.
                recognizer.close()
            }
    }

    /**
     * Each of these posts a new Event(true) for the fragment to act on.
     */
    fun hideStoragePermission() {
        _hideStoragePermission.postValue(Event(true))
    }

    fun resetFrame() {
        _resetFrame.postValue(Event(true))
    }

    fun requestStoragePermission() {
        _storagePermissionRequested.postValue(Event(true))
    }

    fun showHelpForPasswordProtectedPdf() {
        _showHelpForPasswordProtectedPdf.postValue(Event(true))
    }
}
