/*
 * Extensions on Activity that classify the device: whether it passes fixed RAM and core-count
 * thresholds, and which density bucket name its screen scale falls in.
 */
package com.teldetro.kairossdkandroid

import android.app.Activity
import android.app.ActivityManager
import android.content.Context

fun Activity.getHighPerformingDevice(): Boolean {
    val activityManager = getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
    val isLowRamDevice = activityManager.isLowRamDevice
    val numberOfCores = Runtime.getRuntime().availableProcessors()
    val memoryClass = activityManager.memoryClass

    // Requires all three; memoryClass is the per-app heap limit in megabytes.
    return !isLowRamDevice && numberOfCores >= 4 && memoryClass >= 128
}

fun Activity.getDpi(): String {
    val displayMetrics = resources.displayMetrics
    val dpi = displayMetrics.density
    // Bounds are inclusive, so density 2.625 yields xxhdpi.
    return when {
        dpi <= 0.75 -> "ldpi"
        dpi <= 1.0 -> "mdpi"
        dpi <= 1.5 -> "hdpi"
        dpi <= 2.0 -> "xhdpi"
        dpi <= 3.0 -> "xxhdpi"
        else -> "xxxhdpi"
    }
}
