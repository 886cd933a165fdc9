package hera.utils

import android.util.Log

/**
 * Hera's log. Plain messages are written only when [debuggable] is set (Hera.init); errors always.
 */
object Logger {
    var debuggable = false

    fun log(tag: String, message: String?, throwable: Throwable? = null) {
        if (debuggable) Log.d(tag, message.toString(), throwable)
    }

    fun err(tag: String, message: String?, throwable: Throwable? = null) {
        Log.e(tag, message.toString(), throwable)
    }
}
