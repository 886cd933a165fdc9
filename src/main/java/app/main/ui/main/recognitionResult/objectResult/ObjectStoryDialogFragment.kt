/*
 * Shows a full-screen dialog with one recognition result, its photo and the source and target
 * language flags, and turns the story card into a PNG image. newInstance packs the four values
 * into the arguments bundle, and onViewCreated reads them back by the same keys. The share button
 * hides the three buttons, draws the card into a temporary file in the app cache, shows the
 * buttons again and passes that file's URI to shareStory. The save button draws the card again and
 * writes it to shared storage, choosing the path by API level.
 */
package app.main.ui.main.recognitionResult.objectResult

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

import androidx.core.os.bundleOf

import app.main.base.BaseDialog
import app.main.databinding.ObjectStoryFragmentBinding
import app.main.model.response.Language
import app.main.model.response.RecognizedResponseData
import app.main.utils.setFlag
import app.main.utils.setShortText
import app.main.utils.cache.Cache
import app.main.utils.extension.createBitmapFromView
import app.main.utils.extension.dismissSafely
import app.main.utils.extension.fileToUri
import app.main.utils.extension.saveBitmap
import app.main.utils.extension.shareStory

import com.bumptech.glide.Glide

import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import org.koin.android.ext.android.inject

class ObjectStoryDialogFragment : BaseDialog() {
    companion object {
        fun newInstance(
            translation: RecognizedResponseData,
            imageFile: Uri,
            source: Language,
            target: Language,
        ): ObjectStoryDialogFragment {
            return ObjectStoryDialogFragment().apply {
                // These keys must match the ones read in onViewCreated; a renamed key would leave
                // that value null on the other side.
                arguments = bundleOf(
                    "translation" to translation,
                    "imageFile" to imageFile,
                    "source" to source,
                    "target" to target,
                )
            }
        }
    }

    /**
     * Supplies both the localization bound to the layout and the text of the saved-file toast.
     */
    private val cache: Cache by inject()

    private lateinit var binding: ObjectStoryFragmentBinding

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ObjectStoryFragmentBinding.inflate(inflater, container, false).apply {
            localization = cache.getLocalization()
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each value is null when arguments is missing, and the nulls are passed on as they are to
        // the text, flag and Glide calls below.
        val data = arguments?.getParcelable<RecognizedResponseData>("translation")
        val imageFile = arguments?.getParcelable<Uri>("imageFile")
        val source = arguments?.getParcelable<Language>("source")
        val target = arguments?.getParcelable<Language>("target")

        binding.tvShareInput.text = data?.input
        binding.tvShareText.text = data?.text

        binding.tvMainCountryLeft.setShortText(source?.name)
        binding.ivMainCountryLeft.setFlag(source?.language)

        binding.tvMainCountryRight.setShortText(target?.name)
        binding.ivMainCountryRight.setFlag(target?.language)

        Glide.with(this).load(imageFile).into(binding.ivShareImage)

        binding.btnShareStory.setOnClickListener { view ->
            // Hide the controls so they are not part of the captured image
            binding.btnClose.visibility = View.INVISIBLE
            binding.btnShareStory.visibility = View.INVISIBLE
            binding.btnSaveImage.visibility = View.INVISIBLE
            val context = view.context
            // The capture has to sit between hiding and showing the buttons; moving it after the
            // restore below would put them back into the image.
            val shareContent = createShareContent(context)
            binding.btnClose.visibility = View.VISIBLE
            binding.btnShareStory.visibility = View.VISIBLE
            binding.btnSaveImage.visibility = View.VISIBLE

            binding.root.invalidate()

            context.shareStory(context.fileToUri(shareContent))
        }

        binding.btnSaveImage.setOnClickListener { view ->
            val context = view.context
            val mBitmap = binding.objectStory.createBitmapFromView()
            // The name has the form Story_yyyyMMdd_HHmmss.png, so two saves within the same second
            // get the same file name.
            val date =
                SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(Date())
            val filename = "Story_$date.png"

            // Below API 29 the file goes straight into a folder under the external storage root;
            // from Q on, saveBitmap gets the MIME type and file name.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                val directory =
                    File(Environment.getExternalStorageDirectory(), "Translately/Translately Images")
                if (!directory.exists()) {
                    directory.mkdirs()
                }

                val fileImage = File(directory, filename)
                // The quality argument 0 is ignored for PNG, which is lossless.
                fileImage.outputStream().use { out ->
                    mBitmap.compress(Bitmap.CompressFormat.PNG, 0, out)
                }
            } else {
                saveBitmap(
                    context,
                    mBitmap,
                    Bitmap.CompressFormat.PNG,
                    "image/png",
                    filename
                )
            }
            // Recycled only after both branches have finished writing, so the bitmap must not be
            // touched after this point.
            mBitmap.recycle()
            Toast.makeText(
                context,
                cache.getLocalization().value?.txtFileSaved.toString(),
                Toast.LENGTH_SHORT
            ).show()
        }

        binding.btnClose.setOnClickListener {
            dismissSafely()
        }
    }

    /**
     * Writes the card image to a new file under cacheDir/story and returns it. createTempFile
     * inserts a unique part between prefix and suffix, so repeated shares never overwrite each
     * other, and nothing here deletes them.
     */
    private fun createShareContent(context: Context): File {
        val directory = File(context.cacheDir, "story")
        if (!directory.exists()) {
            directory.mkdirs()
        }

        val imageFile = File.createTempFile("Story_", ".png", directory)
        val mBitmap = binding.objectStory.createBitmapFromView()
        imageFile.outputStream().use { out ->
            mBitmap.compress(Bitmap.CompressFormat.PNG, 0, out)
        }
        mBitmap.recycle()

        return imageFile
    }

    /**
     * Runs on every start, so the window is stretched to fill the screen again each time the
     * dialog becomes visible.
     */
    override fun onStart() {
        super.onStart()

        dialog?.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
    }
}
