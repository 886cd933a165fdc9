// Stands in for the framework's PDF writer behind android.graphics.pdf.PdfDocument (Skia's PDF
// back end), which Robolectric lacks: there the document has no native side, so the real class
// refuses its first page ("document is closed!"). This shadow keeps the class's API: each page
// gets a canvas that records the text drawn on it (where, in what size and colour), and writeTo
// writes a PDF 1.4 file with those texts in Helvetica. Registered for every run in
// src/test/resources/robolectric.properties.
package host

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.pdf.PdfDocument
import android.graphics.pdf.PdfDocument.Page
import android.graphics.pdf.PdfDocument.PageInfo
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.util.ReflectionHelpers
import java.io.ByteArrayOutputStream
import java.io.OutputStream
import java.util.Locale

@Implements(PdfDocument::class)
class ShadowPdfDocument {

    private class Line(val text: String, val x: Float, val y: Float, val size: Float, val color: Int)

    /** A page's canvas: keeps the texts drawn, moved by the translations in force. */
    private class TextCanvas : Canvas() {
        val lines = mutableListOf<Line>()
        private var dx = 0f
        private var dy = 0f
        private val saved = ArrayDeque<Pair<Float, Float>>()

        override fun save(): Int = (saved.size + 1).also { saved.addLast(dx to dy) }

        override fun restoreToCount(saveCount: Int) {
            while (saved.size >= saveCount) saved.removeLast().let { (x, y) -> dx = x; dy = y }
        }

        override fun translate(x: Float, y: Float) {
            dx += x
            dy += y
        }

        override fun drawText(text: String, x: Float, y: Float, paint: Paint) {
            lines += Line(text, dx + x, dy + y, paint.textSize, paint.color)
        }
    }

    @RealObject
    private lateinit var document: PdfDocument

    private val pages = mutableListOf<Pair<PageInfo, TextCanvas>>()
    private var current: Page? = null
    private var closed = false

    @Implementation
    protected fun startPage(pageInfo: PageInfo): Page {
        check(!closed) { "document is closed!" }
        check(current == null) { "Previous page not finished!" }
        val canvas = TextCanvas()
        pages += pageInfo to canvas
        return Page::class.java.getDeclaredConstructor(Canvas::class.java, PageInfo::class.java)
            .apply { isAccessible = true }.newInstance(canvas, pageInfo).also { current = it }
    }

    @Implementation
    protected fun finishPage(page: Page) {
        require(page === current) { "invalid page" }
        current = null
    }

    @Implementation
    protected fun getPages(): List<PageInfo> = pages.map { it.first }

    @Implementation
    protected fun close() {
        closed = true
        ReflectionHelpers.callInstanceMethod<Unit>(ReflectionHelpers.getField(document, "mCloseGuard"), "close")
    }

    @Implementation
    protected fun writeTo(out: OutputStream) {
        check(!closed) { "document is closed!" }
        // Objects: 1 catalog, 2 page tree, 3 font, then a page and its content for each page.
        val pageIds = pages.indices.map { 4 + 2 * it }
        val objects = mutableListOf(
            "<< /Type /Catalog /Pages 2 0 R >>",
            "<< /Type /Pages /Kids [${pageIds.joinToString(" ") { "$it 0 R" }}] /Count ${pages.size} >>",
            "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica /Encoding /WinAnsiEncoding >>"
        )
        pages.forEachIndexed { i, (info, canvas) ->
            val content = canvas.lines.joinToString("\n") { line ->
                "BT /F1 ${number(line.size)} Tf ${rgb(line.color)} rg 1 0 0 1 ${number(line.x)} " +
                    "${number(info.pageHeight - line.y)} Tm (${escape(line.text)}) Tj ET"
            }
            objects += "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 ${info.pageWidth} ${info.pageHeight}] " +
                "/Resources << /Font << /F1 3 0 R >> >> /Contents ${pageIds[i] + 1} 0 R >>"
            objects += "<< /Length ${bytes(content).size} >>\nstream\n$content\nendstream"
        }
        val file = ByteArrayOutputStream()
        file.write(bytes("%PDF-1.4\n"))
        val offsets = objects.mapIndexed { i, body -> file.size().also { file.write(bytes("${i + 1} 0 obj\n$body\nendobj\n")) } }
        val xref = file.size()
        file.write(bytes("xref\n0 ${objects.size + 1}\n0000000000 65535 f \n" +
            offsets.joinToString("") { "%010d 00000 n \n".format(it) }))
        file.write(bytes("trailer\n<< /Size ${objects.size + 1} /Root 1 0 R >>\nstartxref\n$xref\n%%EOF\n"))
        file.writeTo(out)
    }

    private fun bytes(text: String) = text.toByteArray(Charsets.ISO_8859_1)

    private fun number(value: Float) = String.format(Locale.ROOT, "%.2f", value)

    private fun rgb(color: Int) =
        listOf(Color.red(color), Color.green(color), Color.blue(color)).joinToString(" ") { number(it / 255f) }

    private fun escape(text: String) = text.replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)")
}
