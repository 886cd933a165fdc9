package app.main.utils

import android.content.Context
import androidx.annotation.StringRes

/**
 * Lets view models read string resources without holding an activity.
 */
class ResourceUtil(private val context: Context) {

    fun getString(@StringRes id: Int): String = context.getString(id)
}
