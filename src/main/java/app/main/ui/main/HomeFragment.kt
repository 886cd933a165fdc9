/*
 * Runs the camera screen. It registers itself as the view model's navigator in onCreate, then sets
 * up the CameraView, the mode carousel and the LiveData observers in onViewCreated. A taken or
 * picked picture goes through uploadBackground, which uses the recognitionType index to choose
 * text or object recognition, a barcode or QR scan, or plant identification. The observers then
 * react to the view model's results by opening a result screen, the object bottom sheet, a dialog
 * or the plant detail activity. Several of these paths end by clearing the image, resetting
 * outside and reopening the camera through reloadCamera.
 */
package app.main.ui.main

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.OrientationEventListener
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.lifecycle.Transformations
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.main.R
import app.main.base.BaseFragment
import app.main.databinding.DialogBarcodeDetectedBinding
import app.main.databinding.DialogHelpBinding
import app.main.databinding.FragmentHomeBinding
import app.main.model.request.PlantRequest
import app.main.model.response.ScanResponse
import app.main.ui.main.recognitionResult.PdfDialogFragment
import app.main.ui.main.recognitionResult.objectResult.ObjectResultBottomSheet
import app.main.ui.plant.PlantDetailActivity
import app.main.utils.extension.dialogBuilder
import app.main.utils.extension.fileToUri
import app.main.utils.extension.navigateSafely
import app.main.utils.extension.toBase64String
import app.main.utils.permission.PermissionManager
import com.eazypermissions.common.model.PermissionResult
import com.otaliastudios.cameraview.CameraListener
import com.otaliastudios.cameraview.CameraOptions
import com.otaliastudios.cameraview.PictureResult
import com.otaliastudios.cameraview.controls.Flash
import java.io.File
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * The camera screen: the preview with its crop frame, the mode carousel (text, object, PDF,
 * barcode, QR code, plant) and its hint, the language pair, and the results of each mode.
 */
class HomeFragment : BaseFragment(), MainFragmentNavigator {

    /**
     * The mode indices follow the order of items: 0 text, 1 object, 2 PDF, 3 barcode, 4 QR code, 5
     * plant. RECOGNITION_TYPES covers only 0 and 1, and PLANT_TYPE is index 5.
     */
    companion object {
        const val GALLERY_REQUEST_CODE = 1234
        private const val PDF_REQUEST_CODE = 1235
        private const val CAMERA_PERMISSION_REQUEST_CODE = 3224
        private val RECOGNITION_TYPES = arrayOf("text", "label")
        private const val PLANT_TYPE = 5
        private const val PLANT_API_KEY = "YOUR_PLANT_API_KEY"
    }

    lateinit var binding: FragmentHomeBinding

    /**
     * The carousel callback sets both of these to the same selected position.
     */
    var lastPosition = 0
    var currentPosition = 0

    /** The device orientation in degrees (0, 90, 180 or 270). */
    var orientation = 0

    /**
     * The object result observer opens a sheet only while this is null, so a second object
     * response cannot stack a second sheet.
     */
    var objectResult: ObjectResultBottomSheet? = null

    /** What the object result asks of the landing, handed back through the saved state "key". */
    val isCampaignForObject = hashMapOf("showLanding" to false, "isCampaign" to false)

    private var orientationListener: OrientationEventListener? = null

    /**
     * Indexed by recognition type in the same order as items, so the hint for mode 3 is the
     * barcode hint.
     */
    private val hintMappers = arrayOf(
        MiddleInfoTextMapper(),
        MiddleInfoObjectMapper(),
        MiddleInfoPdfMapper(),
        MiddleInfoBarcodeMapper(),
        MiddleInfoQrCodeMapper(),
        MiddleInfoPlantMapper()
    )

    private val items = listOf(
        Item("Text", R.drawable.ic_action, R.drawable.ic_capture, R.drawable.ic_control),
        Item("Object", R.drawable.ic_action, R.drawable.ic_capture, R.drawable.ic_control),
        Item("PDF", R.drawable.ic_action, R.drawable.ic_capture, R.drawable.ic_control),
        Item("Barcode", R.drawable.ic_action, R.drawable.ic_capture, R.drawable.ic_control),
        Item("QR Code", R.drawable.ic_action, R.drawable.ic_capture, R.drawable.ic_control),
        Item("Plant", R.drawable.ic_action, R.drawable.ic_capture, R.drawable.ic_control)
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set before any view or click can reach the navigator.
        mainViewModel.mainFragmentNavigator = this
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The lifecycle owner is what lets LiveData expressions in the layout update the views.
        binding = FragmentHomeBinding.inflate(inflater, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewModel = mainViewModel
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The camera, the carousel and the observers are set up in this order, each time a new
        // view is created.
        initCamera()
        initCarousel()
        initObservers()
        orientationListener = object : OrientationEventListener(requireContext()) {
            override fun onOrientationChanged(degrees: Int) {
                // Rounds to the nearest quarter turn. For example, 44 gives 89 / 90 = 0, so 0; 45
                // gives 90 / 90 = 1, so 90; 314 gives 359 / 90 = 3, so 270; 315 gives 360 / 90 =
                // 4, and 4 % 4 = 0, so 0. ORIENTATION_UNKNOWN, for a device lying flat, keeps the
                // last value.
                if (degrees != ORIENTATION_UNKNOWN) orientation = ((degrees + 45) / 90 % 4) * 90
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // The sensor listener runs only between onResume and onPause, so orientation is updated
        // only while the screen is in front.
        orientationListener?.enable()
        // Back on the camera screen (from Settings, the gallery, a result): nothing is outside any
        // more, so its buttons work again. The return-to-foreground check has run by now.
        mainViewModel.outside.postValue(false)
    }

    override fun onPause() {
        orientationListener?.disable()
        super.onPause()
    }

    private fun initCamera() {
        // Ties the CameraView's opening and closing to the view's lifecycle.
        binding.cvMain.setLifecycleOwner(viewLifecycleOwner)
        // From here the camera asks for its permission itself; MainActivity.checkPermissions
        // takes over on each later resume.
        cache.camInitialized = true
        binding.cvMain.addCameraListener(object : CameraListener() {
            override fun onCameraOpened(options: CameraOptions) {
                mainViewModel.opening = false
                // The switch-camera control shows only when the device reports more than one lens
                // facing, for example front and back.
                mainViewModel.toggleEnabled.postValue(
                    if (options.supportedFacing.size > 1) View.VISIBLE else View.GONE
                )
                mainViewModel.cameraOpen.postValue(true)
            }

            override fun onPictureTaken(result: PictureResult) {
                handlePictureTaken(result)
            }
        })
    }

    private fun initCarousel() {
        // The carousel callback records the position and hands it to the view model as the new
        // mode.
        val adapter = ItemAdapter(ItemSelectAction(this))
        binding.itemList.initialize(adapter) { position ->
            currentPosition = position
            lastPosition = position
            mainViewModel.onCheckedChanged(position)
        }
        adapter.setItems(items)
        // When the recognition type changes, the tip is built again from the localization through
        // that mode's mapper. coerceIn clamps an out-of-range type to the mapper array, so 7 uses
        // index 5 and -1 uses index 0.
        binding.tipText = Transformations.switchMap(mainViewModel.recognitionType) { type ->
            Transformations.map(cache.localization, hintMappers[type.coerceIn(hintMappers.indices)])
        }
    }

    private fun initObservers() {
        cache.localization.observe(viewLifecycleOwner) { binding.localization = it }

        mainViewModel.recognitionType.observe(viewLifecycleOwner) { type ->
            // The guide lines help to frame lines of text only.
            binding.ivMainRectangle.toggleGuideLines(type == 0)
        }

        mainViewModel.isImageCaptured.observe(viewLifecycleOwner) { captured ->
            // Wherever the app clears the captured image (a result, an error, a limit), the camera comes back.
            if (captured != true && binding.rlScanning.visibility == View.VISIBLE) reloadCamera()
            binding.rlScanning.visibility = if (captured == true) View.VISIBLE else View.GONE
            if (captured == true) binding.ltScanning.playAnimation() else binding.ltScanning.cancelAnimation()
        }

        mainViewModel.showHelp.observe(viewLifecycleOwner, FlagObserver(mainViewModel.showHelp, this))

        mainViewModel.resetFrame.observe(viewLifecycleOwner) {
            // The event is handled once, so observing it again after a new view does not reset the
            // frame again.
            it.getContentIfNotHandledOrReturnNull()?.let { binding.ivMainRectangle.reset() }
        }

        mainViewModel.isLanguageChooserToggled.observe(viewLifecycleOwner) { toggled ->
            val type = mainViewModel.languageChooserType
            if (toggled == true && type != null) {
                // When choosing the FROM language, the current target is passed in; otherwise the
                // current source is, so the sheet gets the language on the other side of the pair.
                val excluded = if (type == LanguageSelectBottomSheetDialogFragment.Translation.FROM)
                    mainViewModel.translationTarget.value else mainViewModel.translationSource.value
                LanguageSelectBottomSheetDialogFragment.newInstance(LanguageSelectListener(this, type), excluded)
                    .show(childFragmentManager, LanguageSelectBottomSheetDialogFragment.TAG)
            }
        }

        mainViewModel.recognizeTextResponse.observe(viewLifecycleOwner) { response ->
            if (response != null) {
                // LiveData hands its last value to every new observer. Clearing it before
                // navigating keeps the result from opening again when the view is rebuilt on
                // return.
                mainViewModel.recognizeTextResponse.value = null
                findNavController().navigateSafely(
                    HomeFragmentDirections.actionMainFragmentToRecognitionResultFragment(response)
                )
            }
        }

        mainViewModel.recognizeObjectResponse.observe(viewLifecycleOwner) { datas ->
            if (datas != null && objectResult == null) {
                // The landing is asked for when any of the recognized objects wants its popup. The
                // campaign mark is reset for every new result.
                isCampaignForObject["showLanding"] = datas.any { it.showLandingPopup }
                isCampaignForObject["isCampaign"] = false
                objectResult = ObjectResultBottomSheet().also {
                    it.dismissListener = ObjectResultDismissListener(this)
                    it.show(childFragmentManager, ObjectResultBottomSheet::class.java.simpleName)
                }
                // Runs the landing popup check right away, with the same response list the sheet
                // shows.
                LandingPopupCheck(this, datas)()
            }
        }

        // The identified plant opens its detail screen, which shows the photo kept under "plant";
        // the camera is back when it closes.
        mainViewModel.suggestion.observe(viewLifecycleOwner) { suggestion ->
            if (suggestion != null) {
                // Cleared first for the same reason as the text result: otherwise the activity
                // would open again on re-observation.
                mainViewModel.suggestion.value = null
                startActivity(Intent(requireContext(), PlantDetailActivity::class.java).putExtra("plant", suggestion))
                mainViewModel.clearImage()
                mainViewModel.outside.postValue(false)
                reloadCamera()
            }
        }

        // Barcode and QR code results share one dialog.
        mainViewModel.scanResponse.observe(viewLifecycleOwner) { it?.let { response -> showScanResult(response) } }
        mainViewModel.scanResponseQr.observe(viewLifecycleOwner) { it?.let { response -> showScanResult(response) } }

        mainViewModel.openLandingForDaily.observe(viewLifecycleOwner) { response ->
            if (response != null) {
                mainViewModel.openLandingForDaily.value = null
                // Opens the landing dialog with a callback that does nothing.
                mainActivity?.showLandingDialog { }
            }
        }

        mainViewModel.openLandingForKeywords.observe(viewLifecycleOwner) { response ->
            if (response != null) {
                mainViewModel.openLandingForKeywords.value = null
                // Shows the word limit message. The OK text falls back to the app string while no
                // localization has loaded.
                requireContext().dialogBuilder()
                    .setMessage(MaxWordCountMapper().apply(cache.localization.value))
                    .setPositiveButton(cache.localization.value?.textOk ?: getString(R.string.Alert_Action_OK),
                        LandingOnClickListener(response, this))
                    .show()
            }
        }

        mainViewModel.showHelpForPasswordProtectedPdf.observe(viewLifecycleOwner) {
            it.getContentIfNotHandledOrReturnNull()?.let { showHelp() }
        }

        // A result screen (or the object result) hands back what it asks of the landing.
        findNavController().currentBackStackEntry?.savedStateHandle?.getLiveData<HashMap<String, Boolean>>("key")
            ?.observe(viewLifecycleOwner) { campaign ->
                if (campaign != null && campaign["isCampaign"] != true) {
                    // The landing check runs only for a hand-back that is not a campaign, passing
                    // whether the landing was asked for.
                    LandingCheck(campaign["showLanding"] == true, this)()
                }
            }
    }

    private fun showScanResult(response: ScanResponse) {
        val dialogBinding = DialogBarcodeDetectedBinding.inflate(layoutInflater)
        dialogBinding.buttonText = cache.localization.value?.textOk ?: getString(R.string.Alert_Action_OK)
        // If the message is empty or only whitespace, the error text is shown instead.
        dialogBinding.tvBarcodeResult.text = response.message.ifBlank { response.error }
        val dialog = requireContext().dialogBuilder().setView(dialogBinding.root).create()
        // The button dismisses first and then opens the landing only if this response asks for its
        // popup.
        dialogBinding.btnBarcodeAction.setOnClickListener {
            dialog.dismiss()
            if (response.showLandingPopup) showLanding("TRANSLATION")
        }
        // Every way of closing the dialog (the button, back or a tap outside) clears the image and
        // reopens the camera.
        dialog.setOnDismissListener {
            mainViewModel.clearImage()
            mainViewModel.outside.postValue(false)
            reloadCamera()
        }
        dialog.show()
    }

    /** The no-detection help, also shown for a password-protected PDF. */
    fun showHelp() {
        val dialogBinding = DialogHelpBinding.inflate(layoutInflater)
        // Uses the localized no-detection text; this dialog's dismissal also reopens the camera.
        dialogBinding.helpText = NoDetectedTextMapper().apply(cache.localization.value)
        val dialog = requireContext().dialogBuilder().setView(dialogBinding.root).create()
        dialogBinding.ivHelpClose.setOnClickListener { dialog.dismiss() }
        dialog.setOnDismissListener { reloadCamera() }
        dialog.show()
    }

    fun showLandingWithDelay() {
        // Launched in the view's lifecycle scope, so the 2500 ms wait is cancelled if the view is
        // destroyed first, and no landing appears then.
        viewLifecycleOwner.lifecycleScope.launch {
            delay(2500)
            showLanding("TRANSLATION")
        }
    }

    /**
     * Sends the picture (taken or picked) for the selected mode: text or object recognition within
     * the crop frame, a barcode or QR code scan, or a plant identification.
     */
    fun uploadBackground(bitmap: Bitmap, pictureTaken: Boolean) {
        // With no type set yet, text (0) is assumed. Types 0 and 1 go to recognition, 3, 4 and 5
        // to their own branches, and 2 (PDF) matches no branch, so nothing is sent for it here.
        val type = mainViewModel.recognitionType.value ?: 0
        if (type < RECOGNITION_TYPES.size) {
            // The object story shows the photo: it is kept where the share intent can read it.
            if (RECOGNITION_TYPES[type] == "label") mainViewModel.shareImageFile(keepPhoto(bitmap))
            // A missing language is sent as an empty string. The frame rectangle and the preview
            // size come along so the picture can be cropped to the frame.
            mainViewModel.sendImageToServer(
                mainViewModel.translationTarget.value?.language.orEmpty(),
                mainViewModel.translationSource.value?.language.orEmpty(),
                RECOGNITION_TYPES[type],
                bitmap,
                binding.ivMainRectangle.rect,
                binding.cvMain.width,
                binding.cvMain.height,
                GalleryScreenChangeAction(pictureTaken, this)
            )
        } else when (type) {
            // Only the scan type string is passed here; the bitmap is not handed to this call.
            3 -> mainViewModel.scanBarcodeOrQr("barcode")
            4 -> mainViewModel.scanBarcodeOrQr("qrcode")
            PLANT_TYPE -> sendPlantImage(bitmap)
        }
    }

    private fun keepPhoto(bitmap: Bitmap): Uri {
        // The same file is used each time, so each new object photo overwrites the last one; the
        // story folder is created when missing.
        val file = File(requireContext().cacheDir, "story/photo.jpg").apply { parentFile?.mkdirs() }
        // Written as JPEG at quality 90; use closes the stream even when compress throws.
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }
        return requireContext().fileToUri(file)
    }

    /** Sends the photo within the crop frame to the plant server, keeping it under "plant". */
    private fun sendPlantImage(bitmap: Bitmap) {
        // Cropped to the frame rectangle, scaled to the preview's size, just as recognition does.
        val plant = mainViewModel.croppedImage(bitmap, binding.ivMainRectangle.rect, binding.cvMain.width, binding.cvMain.height)
        // Kept before the request is made, so the detail screen can read the photo once the
        // suggestion arrives.
        cache.aresCache.writeObject("plant", plant)
        mainViewModel.sendPlantImageToServer(
            PLANT_API_KEY,
            PlantRequest(
                listOf(plant.toBase64String()),
                cache.aresCache.language,
                listOf("common_names", "url", "wiki_description", "taxonomy", "synonyms"),
                listOf("similar_images")
            )
        )
    }

    /** Lets the user pick a PDF, which then opens in the PDF dialog. */
    fun openFile() {
        // Marks a picker as open with the same code the gallery uses. The result itself is told
        // apart by PDF_REQUEST_CODE.
        mainViewModel.requestCode = GALLERY_REQUEST_CODE
        @Suppress("DEPRECATION")
        startActivityForResult(
            Intent(Intent.ACTION_GET_CONTENT).setType("application/pdf").addCategory(Intent.CATEGORY_OPENABLE),
            PDF_REQUEST_CODE
        )
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        @Suppress("DEPRECATION")
        super.onActivityResult(requestCode, resultCode, data)
        // These resets run before the result check, so they also happen when the picker was
        // cancelled.
        mainViewModel.outside.postValue(false)
        // The pick is over: only the return from the picker skips the landing.
        mainViewModel.requestCode = 0
        val uri = data?.data
        // A cancelled pick, or one without a Uri, stops here, with nothing shown and nothing sent.
        if (resultCode != Activity.RESULT_OK || uri == null) return
        when (requestCode) {
            GALLERY_REQUEST_CODE -> showPickedImage(uri)
            PDF_REQUEST_CODE -> PdfDialogFragment().apply {
                // The picked Uri goes to the PDF dialog under "pdfFilePath".
                arguments = bundleOf("pdfFilePath" to uri)
            }.show(childFragmentManager, PdfDialogFragment::class.java.simpleName)
        }
    }

    private fun showPickedImage(uri: Uri) {
        // If the stream cannot be opened or the bytes do not decode to a bitmap, this returns and
        // nothing is shown or sent.
        val bitmap = requireContext().contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it) } ?: return
        binding.ivMainBackground.setImageBitmap(bitmap)
        // The black background sits behind the picked image; reloadCamera sets it back to
        // transparent.
        binding.ivMainBackground.setBackgroundColor(Color.BLACK)
        uploadBackground(bitmap, false)
    }

    // region MainFragmentNavigator
    override fun captureImage() {
        // A tap before the camera has opened is ignored.
        if (binding.cvMain.isOpened) binding.cvMain.takePicture()
    }

    override fun toggleFlash() {
        // Switches between OFF and TORCH. Any other flash mode, such as AUTO or ON, goes to OFF.
        binding.cvMain.flash = if (binding.cvMain.flash == Flash.OFF) Flash.TORCH else Flash.OFF
    }

    override fun selectImageFromGallery() {
        mainViewModel.requestCode = GALLERY_REQUEST_CODE
        @Suppress("DEPRECATION")
        startActivityForResult(Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), GALLERY_REQUEST_CODE)
    }

    override fun toggleCamera() {
        binding.cvMain.toggleFacing()
    }

    override fun onCameraPermissionRequested(requested: Boolean) {
        // A false argument does nothing.
        if (!requested) return
        // Suspends until the user answers the permission request; the camera reloads only when it
        // is granted.
        lifecycleScope.launch {
            val result = PermissionManager.requestPermissions(this@HomeFragment, CAMERA_PERMISSION_REQUEST_CODE, Manifest.permission.CAMERA)
            if (result is PermissionResult.PermissionGranted) reloadCamera()
        }
    }

    override fun reloadCamera() {
        // The navigator is set in onCreate, so this can be called before onCreateView has made the
        // binding; it then returns without doing anything.
        if (!::binding.isInitialized) return
        // Removes a picked image and its black background, so the live preview shows again.
        binding.ivMainBackground.setImageDrawable(null)
        binding.ivMainBackground.setBackgroundColor(Color.TRANSPARENT)
        // open is called only when the camera is closed, so a camera that is already running is
        // left as it is.
        if (!binding.cvMain.isOpened) binding.cvMain.open()
    }
    // endregion
}
