@file:JvmName("ObjectResultBottomSheetKt")

package app.main.ui.main.recognitionResult.objectResult

import com.google.firebase.crashlytics.FirebaseCrashlytics

// Removes duplicates; keeps the original array if the conversion fails.
internal inline fun <reified T> Array<T>.safeDistinct(): Array<T> {
    var result = this
    try {
        // toMutableSet keeps the first-seen order, so the elements keep their original order
        // without repeats.
        result = this.toMutableSet().toTypedArray()
    } catch (e: IllegalArgumentException) {
        FirebaseCrashlytics.getInstance().setCustomKey("collection size", size)
        FirebaseCrashlytics.getInstance().recordException(e)
    }
    return result
}
