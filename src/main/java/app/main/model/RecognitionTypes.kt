package app.main.model

import androidx.annotation.StringDef

/**
 * The recognition types ocr/process takes: "text" for text, "label" for objects.
 */
@Retention(AnnotationRetention.SOURCE)
@StringDef("text", "label")
annotation class RecognitionTypes
