package app.main.utils

import android.util.Log

/**
 * Debug log under the caller's class name unless a tag is given.
 */
fun Any.log(message: String, tag: String = this::class.java.simpleName) {
    Log.d(tag, message)
}
