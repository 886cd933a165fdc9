@file:JvmName("BindingAdaptersKt")

package app.main.utils

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageButton
import androidx.databinding.BindingAdapter
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.button.MaterialButton

import java.util.Locale

/**
 * Shows the flag of a language by its code ("en", "tr", "zh-CN"): a disc in a colour of its own
 * with the code on it. A null or blank code clears the image.
 */
@BindingAdapter("flag")
fun ImageView.setFlag(languageCode: String?) {
    if (languageCode.isNullOrBlank()) {
        setImageDrawable(null)
    } else {
        setImageDrawable(FlagDrawable(languageCode))
    }
}

/** The same, called as a plain function (`setFlag(view, code)`). */
@JvmName("setFlagOf")
fun setFlag(view: ImageView, languageCode: String?) = view.setFlag(languageCode)

/**
 * Shows a language name in the short form of the language chips: its first three letters in
 * capitals, e.g. "English" gives "ENG". A null name clears the text.
 */
@BindingAdapter("shortText")
fun TextView.setShortText(name: String?) {
    text = name?.trim()?.take(3)?.uppercase(Locale.getDefault()) ?: ""
}

/** The same, called as a plain function (`setShortText(view, name)`). */
@JvmName("setShortTextOf")
fun setShortText(view: TextView, name: String?) = view.setShortText(name)

/** The icon of an image button from a drawable id; 0 (no value yet) leaves the icon as it is. */
@BindingAdapter("iconResource")
fun iconResource(view: AppCompatImageButton, resId: Int) {
    if (resId != 0) view.setImageResource(resId)
}

/** The icon of a Material button from a drawable id; 0 (no value yet) leaves the icon as it is. */
@BindingAdapter("iconResource")
fun iconResource(view: MaterialButton, resId: Int) {
    if (resId != 0) view.setIconResource(resId)
}

@BindingAdapter("adapter")
fun setAdapter(view: RecyclerView, adapter: RecyclerView.Adapter<*>?) {
    view.adapter = adapter
}

/** A round flag with the code on it; its colour follows from the code, so languages tell apart at a glance. */
private class FlagDrawable(code: String) : Drawable() {
    private val label = code.substringBefore('-').take(2).uppercase(Locale.ROOT)
    private val fill = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.HSVToColor(floatArrayOf((code.lowercase(Locale.ROOT).hashCode() and 0x7fffffff) % 360f, 0.6f, 0.75f))
    }
    private val text = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.WHITE
        textAlign = Paint.Align.CENTER
        isFakeBoldText = true
    }

    override fun draw(canvas: Canvas) {
        val r = bounds
        val radius = minOf(r.width(), r.height()) / 2f
        canvas.drawCircle(r.exactCenterX(), r.exactCenterY(), radius, fill)
        text.textSize = radius * 0.8f
        canvas.drawText(label, r.exactCenterX(), r.exactCenterY() - (text.descent() + text.ascent()) / 2, text)
    }

    override fun getIntrinsicWidth() = SIZE

    override fun getIntrinsicHeight() = SIZE

    override fun setAlpha(alpha: Int) {
        fill.alpha = alpha
        text.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        fill.colorFilter = colorFilter
    }

    @Deprecated("Deprecated in Java")
    override fun getOpacity() = PixelFormat.TRANSLUCENT

    companion object {
        const val SIZE = 96
    }
}
