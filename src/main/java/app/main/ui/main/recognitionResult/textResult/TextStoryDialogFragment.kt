/*
 * Shows a full-screen card with a recognized input, its translation, and the names and flags of
 * both languages, all read from Parcelable arguments. The user can share the card, save it, or
 * close it. Sharing and saving both render the textStory view to a bitmap, write it as a PNG, and
 * then recycle the bitmap. Sharing writes the PNG to a temp file in the app cache and passes its
 * Uri on. Saving writes it to a timestamped file.
 */
package app.main.ui.main.recognitionResult.textResult

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import app.main.base.BaseDialog
import app.main.databinding.TextStoryFragmentBinding
import app.main.model.response.Language
import app.main.model.response.RecognizedResponseData
import app.main.utils.cache.Cache
import app.main.utils.extension.createBitmapFromView
import app.main.utils.extension.dismissSafely
import app.main.utils.extension.fileToUri
import app.main.utils.extension.saveBitmap
import app.main.utils.extension.shareStory
import app.main.utils.setFlag
import app.main.utils.setShortText
import org.koin.android.ext.android.inject
import java.io.File
import java.io.FileOutputStream
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class TextStoryDialogFragment : BaseDialog() {
    private lateinit var binding: TextStoryFragmentBinding
    private val cache: Cache by inject()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = TextStoryFragmentBinding.inflate(inflater, container, false)
        binding.localization = cache.localization

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // If an argument is missing, these values are null, and the text views then show empty
        // text.
        val translation = arguments?.getParcelable<RecognizedResponseData>("translation")
        val sourceLanguage = arguments?.getParcelable<Language>("sourceLanguage")
        val targetLanguage = arguments?.getParcelable<Language>("targetLanguage")

        binding.tvShareInput.text = translation?.input
        binding.tvShareText.text = translation?.text

        setShortText(binding.tvMainCountryLeft, sourceLanguage?.name)
        setFlag(binding.ivMainCountryLeft, sourceLanguage?.language)

        setShortText(binding.tvMainCountryRight, targetLanguage?.name)
        setFlag(binding.ivMainCountryRight, targetLanguage?.language)

        binding.btnShareStory.setOnClickListener {
            // The buttons are hidden while the image is captured. The context and the file Uri are
            // then handed to shareStory.
            val result = generateStoryImage(it)
            result.first.shareStory(result.second)
        }

        binding.btnSaveImage.setOnClickListener {
            val bitmap = binding.textStory.createBitmapFromView()

            // This yields a name like Story_ followed by eight date digits, an underscore and six
            // time digits. Two saves within the same second get the same name.
            val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(Date())
            val fileName = "Story_$timeStamp.png"

            // Before Android 10, the file is written directly under the external storage root.
            // From Android 10 on, writing is left to saveBitmap with the image/png MIME type.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                val directory =
                    File(Environment.getExternalStorageDirectory(), "Translately/Translately Images")
                if (!directory.exists())
                    directory.mkdirs()

                val file = File(directory, fileName)
                FileOutputStream(file).use {
                    // PNG is lossless, so the quality argument 0 does not lower the image quality.
                    bitmap.compress(Bitmap.CompressFormat.PNG, 0, it)
                }
            } else
                saveBitmap(
                    it.context,
                    bitmap,
                    Bitmap.CompressFormat.PNG,
                    "image/png",
                    fileName
                )

            // The bitmap is recycled only after either branch has finished writing, because
            // compress needs its pixels.
            bitmap.recycle()
            Toast.makeText(
                it.context,
                "${cache.localization.value?.txtFileSaved}",
                Toast.LENGTH_SHORT
            ).show()
        }

        binding.btnClose.setOnClickListener {
            dismissSafely()
        }
    }

    private fun generateStoryImage(view: View): Pair<Context, Uri> {
        // The buttons are hidden before capture so they do not appear in the shared image, and
        // shown again right after. The view parameter only supplies the context.
        binding.btnClose.visibility = View.INVISIBLE
        binding.btnShareStory.visibility = View.INVISIBLE
        binding.btnSaveImage.visibility = View.INVISIBLE
        val file = view.context.createShareContent()
        binding.btnClose.visibility = View.VISIBLE
        binding.btnShareStory.visibility = View.VISIBLE
        binding.btnSaveImage.visibility = View.VISIBLE
        return Pair(view.context, view.context.fileToUri(file))
    }

    private fun Context.createShareContent(): File {
        // The cacheDir on the right is still the Context's cache directory, because the local of
        // the same name is not in scope until this line completes.
        val cacheDir = File(cacheDir, "story")
        if (!cacheDir.exists()) cacheDir.mkdirs()
        // createTempFile picks a unique name, so repeated shares do not overwrite each other.
        val file = File.createTempFile("Story_", ".png", cacheDir)

        val bitmap = binding.textStory.createBitmapFromView()

        FileOutputStream(file).use { fos ->
            bitmap.compress(Bitmap.CompressFormat.PNG, 0, fos)
        }

        bitmap.recycle()

        return file
    }

    override fun onStart() {
        super.onStart()
        val dialog = dialog
        if (dialog != null) {
            val width = ViewGroup.LayoutParams.MATCH_PARENT
            val height = ViewGroup.LayoutParams.MATCH_PARENT
            // Setting the layout in onStart, once the dialog window exists, stretches it to fill
            // the screen in both directions.
            dialog.window?.setLayout(width, height)
        }
    }
}
