// Stands in for the platform's PDF library (PDFium, behind android.graphics.pdf.PdfProcessor), which
// the host, Robolectric, lacks: there its native calls do nothing, so PdfRenderer opens no file.
// This Robolectric shadow (registered in src/test/resources/robolectric.properties) takes the place
// of PdfProcessor's calls into the library; PdfRenderer and its Page stay the platform's own code.
//
// It reads the file as PdfFile.kt says: the pages, each with its size in points and its text. A file
// it cannot read fails as with the library (IOException "Unable to load the document!"), an
// encrypted one asks for its password (SecurityException). Robolectric draws no glyphs into a
// bitmap, so a page is rendered as its text in the pixel code of the ML Kit stand-in
// (com/google/mlkit/vision/text/PixelText.kt), put where the page's top-left corner falls in the
// bitmap, as much of it as fits there; a page without text leaves the bitmap as it was.
package host

import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.Rect
import android.graphics.pdf.LoadParams
import android.graphics.pdf.PdfProcessor
import android.graphics.pdf.RenderParams
import android.os.ParcelFileDescriptor
import com.google.mlkit.vision.text.PixelText
import java.io.FileInputStream
import java.io.IOException
import java.nio.ByteBuffer
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

@Implements(PdfProcessor::class, isInAndroidSdk = false)
class ShadowPdfProcessor {

    private var document: PdfFile? = null

    private fun page(index: Int): PdfFile.Page =
        (document ?: throw IllegalStateException("Document is closed!")).pages.getOrNull(index)
            ?: throw IllegalArgumentException("Invalid page index")

    @Implementation
    fun create(input: ParcelFileDescriptor, params: LoadParams?) {
        // Read where the file starts, without moving or closing the caller's descriptor.
        val channel = FileInputStream(input.fileDescriptor).channel
        val bytes = ByteBuffer.allocate(channel.size().toInt())
        while (bytes.hasRemaining() && channel.read(bytes, bytes.position().toLong()) > 0) continue
        val file = try {
            PdfFile(bytes.array())
        } catch (e: Exception) {
            throw IOException("Unable to load the document!")
        }
        if (file.encrypted) throw SecurityException("Password required to access document")
        document = file
    }

    @Implementation
    fun getNumPages(): Int = document?.pages?.size ?: 0

    @Implementation
    fun getPageWidth(index: Int): Int = page(index).width

    @Implementation
    fun getPageHeight(index: Int): Int = page(index).height

    @Implementation
    fun retainPage(index: Int) {
        page(index)
    }

    @Implementation
    fun releasePage(index: Int) {
    }

    @Implementation
    fun ensurePdfDestroyed() {
        document = null
    }

    @Implementation
    fun renderPage(index: Int, bitmap: Bitmap, clip: Rect?, transform: Matrix?, params: RenderParams, renderFormContent: Boolean) {
        val text = page(index).text
        if (text.isEmpty()) return
        val corner = if (transform != null) floatArrayOf(0f, 0f).also { transform.mapPoints(it) }
            else floatArrayOf((clip?.left ?: 0).toFloat(), (clip?.top ?: 0).toFloat())
        val x = corner[0].toInt().coerceIn(0, bitmap.width - 1)
        val y = corner[1].toInt().coerceIn(0, bitmap.height - 1)
        val start = y * bitmap.width + x
        // The code takes a pixel a character and one at each end.
        PixelText.write(bitmap, text.take(bitmap.width * bitmap.height - start - 2), start)
    }
}
