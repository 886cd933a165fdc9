/*
 * Renders a list of styled text items into a multi-page `PdfDocument`, writes it to a content Uri
 * and reports the result to a listener. `generatePDF` starts a coroutine that calls
 * `writePDFDocument`. That method wraps each item to the page width, draws its lines top to bottom
 * and starts a new page when the running height passes the bottom margin.
 * `savePDFDocumentToStorage` then streams the document through the `ContentResolver`. Any
 * exception is kept and passed to `pdfGenerationFailure`. The listener runs on the coroutine's
 * thread, which is the default dispatcher, not the main thread.
 */
package app.main.utils

import android.content.ContentResolver
import android.graphics.Paint
import android.graphics.Typeface
import android.graphics.pdf.PdfDocument
import android.net.Uri
import android.text.TextPaint
import app.main.model.PdfText
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import java.io.IOException
import java.io.OutputStream

object PDFUtils {

    private val TAG = PDFUtils::class.java.name

    const val PDF_PAGE_WIDTH = 1328.0
    const val PDF_PAGE_HEIGHT = 1872.0
    const val VERTICAL_PADDING = 120
    const val HORIZONTAL_PADDING = 100

    fun generatePDF(contentResolver: ContentResolver, textList: List<PdfText>, filePath: Uri, listener: PDFUtilListener) {
        // Returns at once; the returned `Job` is discarded, so callers cannot cancel or wait on
        // the work.
        GeneratePDFAsync(contentResolver, textList, filePath, listener).execute()
    }

    private class GeneratePDFAsync(
        private val contentResolver: ContentResolver,
        private val textList: List<PdfText>,
        private val mFilePath: Uri,
        private val mListener: PDFUtilListener,
    ) {

        /**
         * Written by `doInBackground` and read by `onPostExecute` in sequence within the same
         * coroutine.
         */
        private var mException: Exception? = null
        fun execute(): Job {
            return GlobalScope.launch {
                val result = doInBackground()
                onPostExecute(result)
            }
        }

        fun doInBackground(): Uri? {
            return try {
                writePDFDocument()
            } catch (e: Exception) {
                e.printStackTrace()
                mException = e
                null
            }
        }

        fun onPostExecute(savedPDFFile: Uri?) {
            // `writePDFDocument` either returns `mFilePath` or throws, so null here means an
            // exception was caught.
            if (savedPDFFile != null)
                mListener.pdfGenerationSuccess(savedPDFFile)
            else
                mListener.pdfGenerationFailure(mException)
        }

        @Throws(IOException::class)
        private fun writePDFDocument(): Uri? {
            val pdfDocument = PdfDocument()
            log("doc started", GeneratePDFAsync::class.java.name)

            var pageNumber = 1
            // Holds the baseline y of the next line to draw on the current page.
            var pageHeight = 0f
            var pageWidth = PDF_PAGE_WIDTH
            // Every page has the same size; only the page number changes.
            val pageInfo = PdfDocument.PageInfo.Builder(pageWidth.toInt(), PDF_PAGE_HEIGHT.toInt(), pageNumber).create()
            var page = pdfDocument.startPage(pageInfo)

            textList.forEach { pdfText ->
                val paint = TextPaint()
                paint.apply {
                    textSize = pdfText.size
                    color = pdfText.color
                    textAlign = Paint.Align.LEFT
                    typeface = Typeface.SANS_SERIF
                }


                val fontMetrics = paint.fontMetrics

                val tempPageContentList = mutableListOf<String>()

                var lineText: String = pdfText.text

                // wrap the text into lines that fit the page width minus the horizontal padding
                var i = 0
                // The loop grows the prefix until it measures at least 1228 (1328 - 100), then
                // cuts one character earlier. Example: if 40 characters measure 1230, the line
                // keeps 39 and the rest restarts at i = 0. The remainder is added once i reaches
                // its end. Empty text produces no lines.
                while (i < lineText.length) {
                    val length = paint.measureText(lineText.take(i)).toInt()
                    if (length < pageWidth - HORIZONTAL_PADDING) {
                        i++
                    } else {
                        tempPageContentList.add(lineText.take(i - 1))
                        lineText = lineText.substring(i - 1)
                        i = 0
                    }

                    if (i == lineText.length) {
                        if (lineText.isNotEmpty()) {
                            tempPageContentList.add(lineText)
                        }
                    }
                }

                // line height from the font metrics
                val textHeight: Float = Math.abs(fontMetrics.ascent) + Math.abs(fontMetrics.descent)
                // Advancing before drawing puts the first baseline one line below the top, so the
                // glyph ascent is not clipped.
                pageHeight += textHeight



                val lines = mutableListOf<String>()
                // Newlines are split only after width wrapping, so one wrapped line can yield
                // several drawn lines.
                tempPageContentList.forEach { text ->
                    lines.addAll(text.split("\n"))
                }

                for ((index, text) in lines.withIndex()) {

                    // Saving before the translate and restoring after it keeps the 50/60 offset
                    // from adding up across lines.
                    val save = page?.canvas?.save() ?: 0

                    page?.canvas?.translate(50f, 60f)

                    page?.canvas?.drawText(text, 0f, pageHeight, paint)
                    // 1752 is PDF_PAGE_HEIGHT - VERTICAL_PADDING (1872 - 120). Only the last line
                    // of the last text starts no new page, so no empty page ends the document.
                    val lastLine = index == lines.size - 1 && pdfText === textList.last()
                    // Example: with textHeight 40 and pageHeight 1720, 1760 exceeds 1752, so the
                    // page is finished and the height resets to 0.
                    if (pageHeight + textHeight > 1752 && !lastLine) {
                        pdfDocument.finishPage(page)
                        pageNumber += 1
                        pageHeight = 0f
                        val newPageInfo = PdfDocument.PageInfo.Builder(
                            pageWidth.toInt(),
                            PDF_PAGE_HEIGHT.toInt(),
                            pageNumber
                        ).create()
                        page = pdfDocument.startPage(newPageInfo)
                    }

                    page?.canvas?.restoreToCount(save)
                    // After a page break this sets the next baseline at one line height on the new
                    // page.
                    pageHeight += textHeight
                }
            }
            log("doc finished", GeneratePDFAsync::class.java.name)
            // The last page must be finished before `writeTo` is called.
            pdfDocument.finishPage(page)
            return savePDFDocumentToStorage(pdfDocument)
        }

        @Throws(IOException::class)
        private fun savePDFDocumentToStorage(pdfDocument: PdfDocument): Uri? {
            var out: OutputStream? = null
            try {
                out = contentResolver.openOutputStream(mFilePath)
                pdfDocument.writeTo(out)
                out?.close()
                pdfDocument.close()
                return mFilePath
            } catch (e: IOException) {
                e.printStackTrace()
                out?.close()
                // Rethrown so `doInBackground` records it and reports a failure.
                throw e
            }
        }
    }

    /**
     * Exactly one of these two is called per `generatePDF` call, from the background coroutine.
     */
    interface PDFUtilListener {
        fun pdfGenerationSuccess(savedPDFFile: Uri)
        fun pdfGenerationFailure(exception: Exception?)
    }
}
