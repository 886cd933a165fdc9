// Stands in for ML Kit's InputImage (com.google.mlkit:vision-common). ML Kit is not on Maven
// Central, and its recognizers need Google Play services and native code, which Robolectric does
// not have; see com/google/mlkit/vision/text/TextRecognition.kt. Only the form the app calls:
// fromBitmap(bitmap, rotationDegrees).
package com.google.mlkit.vision.common

import android.graphics.Bitmap

class InputImage private constructor(internal val bitmap: Bitmap, internal val rotationDegrees: Int) {

    companion object {
        @JvmStatic
        fun fromBitmap(bitmap: Bitmap, rotationDegrees: Int) = InputImage(bitmap, rotationDegrees)
    }
}
