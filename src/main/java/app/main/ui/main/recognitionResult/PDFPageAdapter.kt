/*
 * Shows each page of an open PdfRenderer document as an image in a RecyclerView. When a page is
 * bound, it is drawn to a bitmap over white, saved as a PNG temp file and kept in cache by
 * position. It is then loaded with Glide and, when state is true, blurred in place. Each bind also
 * records the item's measured size, which getPageBitmap later uses to render one page at that
 * size.
 */
package app.main.ui.main.recognitionResult

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.pdf.PdfRenderer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import app.main.databinding.PdfPageBinding
import app.main.utils.GlideApp

import com.google.firebase.crashlytics.FirebaseCrashlytics

import java.io.File
import java.io.FileOutputStream

import jp.wasabeef.blurry.Blurry

import kotlin.math.max

class PDFPageAdapter(
        private val renderer: PdfRenderer,
) : RecyclerView.Adapter<PDFPageAdapter.PDFPage>() {

    /**
     * Maps each page position to its rendered temp file; an entry is redrawn when its file no
     * longer exists.
     */
    val cache: MutableMap<Int, File> = mutableMapOf()
    /**
     * Measured size of the last bound item, used by getPageBitmap for its bitmap size.
     */
    var iWidth = 0
    var iHeight = 0
    /**
     * When true, pages are blurred after loading; it is read only while binding, so it affects
     * only pages bound afterwards.
     */
    var state: Boolean = false

    class PDFPage(private val imageView: ImageView) : RecyclerView.ViewHolder(imageView) {

        fun bind(pdfPage: File, state: Boolean) {
            GlideApp.with(itemView)
                    .load(pdfPage)
                    .into(imageView)
            if (state) {
                try {
                    // Any exception thrown by blurring is recorded with Crashlytics instead of
                    // failing the bind.
                    Blurry.with(imageView.context).capture(imageView).into(imageView)
                } catch (ex: Exception) {
                    FirebaseCrashlytics.getInstance().recordException(ex)
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PDFPage {
        val context = parent.context
        val binding = PdfPageBinding.inflate(
                context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater,
                parent,
                false
        )

        return PDFPage(binding.root as ImageView)
    }

    override fun getItemCount() = renderer.pageCount

    /**
     * Out-of-range positions fall back to page 0, and each side is at least 1 pixel. Before any
     * bind, iWidth and iHeight are 0, so the result is a 1 by 1 bitmap.
     */
    fun getPageBitmap(pos: Int): Bitmap {
        renderer.openPage(if (pos in 0 until renderer.pageCount) {
            pos
        } else {
            0
        }).apply {
            val bitmap = Bitmap.createBitmap(max(iWidth, 1), max(iHeight, 1), Bitmap.Config.ARGB_8888)
            Canvas(bitmap).drawColor(Color.WHITE)
            render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_PRINT)
            // PdfRenderer allows only one open page at a time, so the page is closed before
            // returning.
            close()
            return bitmap
        }
    }

    override fun onBindViewHolder(holder: PDFPage, position: Int) {

        if (!cache.containsKey(position) || cache[position]?.exists() == false) {
            cache[position] = render(renderer.openPage(position))
        }

        cache[position]?.let { holder.bind(it,state) }
        // Measuring with UNSPECIFIED specs gives the item's natural size, which is stored for
        // getPageBitmap.
        holder.itemView.measure(
                View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED
        )
        iWidth = holder.itemView.measuredWidth
        iHeight = holder.itemView.measuredHeight
    }

    private fun render(currentPage: PdfRenderer.Page): File {
        val bitmap = Bitmap.createBitmap(currentPage.width, currentPage.height, Bitmap.Config.ARGB_8888)

        Canvas(bitmap).drawColor(Color.WHITE)

        currentPage.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_PRINT)

        currentPage.close()

        return File.createTempFile("pdf", "cache").also {
            FileOutputStream(it).use { fOut ->
                bitmap.compress(Bitmap.CompressFormat.PNG, 0, fOut)
            }
            bitmap.recycle()
        }
    }
}
