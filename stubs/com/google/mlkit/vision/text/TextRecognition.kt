// Stands in for ML Kit's on-device text recognition (com.google.mlkit:text-recognition), which
// MainViewModel.translateImage runs on a PDF page. ML Kit is not on Maven Central, and its
// recognizer needs Google Play services and a native model, which Robolectric does not have.
//
// This recognizer does no OCR: it reads the text a page carries as a pixel code (PixelText.kt),
// the form in which a page rendered here can carry its text (Robolectric draws no glyphs into a
// bitmap). A bitmap without the code holds no text for it: the answer is "", as ML Kit answers for
// a page without text. The answer comes as a Task of the served play-services-tasks, so that the
// app's addOnSuccessListener / addOnFailureListener are called on the main thread as with ML Kit;
// reading a bitmap that cannot be read (a recycled one) fails the task.
package com.google.mlkit.vision.text

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.mlkit.vision.common.InputImage
import com.google.mlkit.vision.text.latin.TextRecognizerOptions

object TextRecognition {

    @JvmStatic
    fun getClient(options: TextRecognizerOptions) = TextRecognizer()
}

class TextRecognizer internal constructor() {

    fun process(image: InputImage): Task<Text> =
        try {
            Tasks.forResult(Text(PixelText.read(image.bitmap)))
        } catch (e: Exception) {
            Tasks.forException(e)
        }

    /** ML Kit's client holds native resources until closed; this one holds none. */
    fun close() {}
}

/** What was recognized: its whole text, lines joined with "\n". */
class Text internal constructor(val text: String)
