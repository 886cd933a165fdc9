// Stands in for ML Kit's Latin-script recognizer options (com.google.mlkit:text-recognition); see
// com/google/mlkit/vision/text/TextRecognition.kt for why. The app asks only for DEFAULT_OPTIONS.
package com.google.mlkit.vision.text.latin

class TextRecognizerOptions private constructor() {

    companion object {
        @JvmField
        val DEFAULT_OPTIONS = TextRecognizerOptions()
    }
}
