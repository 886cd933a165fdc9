package hera.utils

import android.app.Activity
import android.content.Context
import android.util.DisplayMetrics

/**
 * The density bucket of the screen, sent with the config request.
 */
fun Activity.getDpi(): String {
    val density = resources.displayMetrics.densityDpi
    return when {
        density <= DisplayMetrics.DENSITY_LOW -> "ldpi"
        density <= DisplayMetrics.DENSITY_MEDIUM -> "mdpi"
        density <= DisplayMetrics.DENSITY_HIGH -> "hdpi"
        density <= DisplayMetrics.DENSITY_XHIGH -> "xhdpi"
        density <= DisplayMetrics.DENSITY_XXHIGH -> "xxhdpi"
        else -> "xxxhdpi"
    }
}

/**
 * The resource id named [name] (type "id") of the app, 0 if there is none. Used as a view tag key,
 * which must be such an id.
 */
fun getId(context: Context, name: String): Int =
    context.resources.getIdentifier(name, "id", context.packageName)

@JvmName("getIdOf")
fun Context.getId(name: String): Int = getId(this, name)
