// Part of the stand-in for ML Kit's text recognition (TextRecognition.kt): the pixel code in which
// a bitmap carries its text to that recognizer, which can do no OCR.
//
// The code: pixel (0, 0) is the mark, opaque magenta (#FF00FF). From pixel (1, 0) on, in reading
// order (each row left to right, rows top to bottom), each opaque pixel whose RGB value is at most
// 0x10FFFF is one Unicode code point of the text; the first pixel that is not (write() puts the
// mark there) ends it. The code is read from the pixels as they are, so it has to be written into
// the bitmap that is recognized, at its size (scaling or JPEG would blur it).
package com.google.mlkit.vision.text

import android.graphics.Bitmap

object PixelText {

    private const val MARK = 0xFFFF00FF.toInt()
    private const val OPAQUE = 0xFF000000.toInt()
    private const val MAX_CODE_POINT = 0x10FFFF

    /** The text [bitmap] carries, or "" when it carries none. */
    fun read(bitmap: Bitmap): String {
        val pixels = IntArray(bitmap.width * bitmap.height)
        bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
        if (pixels.isEmpty() || pixels[0] != MARK) return ""
        val text = StringBuilder()
        for (i in 1 until pixels.size) {
            val codePoint = pixels[i] and 0xFFFFFF
            if ((pixels[i] and OPAQUE) != OPAQUE || codePoint > MAX_CODE_POINT) break
            text.appendCodePoint(codePoint)
        }
        return text.toString()
    }

    /**
     * Writes [text] into the top rows of [bitmap] (ARGB_8888, large enough for it) in the code, from
     * the pixel [start] in reading order on (0: the top-left one, where read() looks).
     */
    fun write(bitmap: Bitmap, text: String, start: Int = 0) {
        val pixels = intArrayOf(MARK) + text.codePoints().map { OPAQUE or it }.toArray() + intArrayOf(MARK)
        require(start + pixels.size <= bitmap.width * bitmap.height) { "a ${bitmap.width}x${bitmap.height} bitmap cannot hold ${text.length} characters" }
        pixels.forEachIndexed { i, pixel -> bitmap.setPixel((start + i) % bitmap.width, (start + i) / bitmap.width, pixel) }
    }
}
