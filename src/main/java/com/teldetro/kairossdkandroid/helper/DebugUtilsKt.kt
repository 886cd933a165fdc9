package com.teldetro.kairossdkandroid.helper

import android.util.Log

fun <T : Any> T.log(message: String? = null, throwable: Throwable? = null) {
    // The tag is computed, but this variant does not write anything to the log
    val tag = this::class.java.simpleName
}

fun log(tag: String, message: String?) {
    Log.d(tag, message.orEmpty())
}

fun log(tag: String, throwable: Throwable?) {
    // Passing the throwable makes Log.d append its stack trace, even with null message.
    Log.d(tag, throwable?.message, throwable)
}
