package app.main.utils

import android.view.View

import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager

/**
 * The entry Glide's annotation processor would generate for the app (GlideApp); this build runs no
 * annotation processor, so it is written out in the one form the app calls, handing on to Glide.
 */
object GlideApp {

    @JvmStatic
    fun with(view: View): RequestManager = Glide.with(view)
}
