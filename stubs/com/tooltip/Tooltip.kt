// Stands in for com.tooltip.Tooltip (the "tooltip" library). The only version a registry here
// serves, 0.1.9, lacks Builder.setMaxWidth and is built on the old support library. Written from
// its one caller (PdfDialogFragment's info button): a text bubble in a PopupWindow below its anchor
// view, with the colours, corner radius, padding, largest width and distance (margin) the builder
// was given, all in pixels; it closes on a tap on it (dismissOnClick) or outside it (cancelable).
package com.tooltip

import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView

class Tooltip private constructor(builder: Builder) {

    private val popup: PopupWindow

    init {
        val text = TextView(builder.anchor.context).apply {
            text = builder.text
            setTextColor(builder.textColor)
            maxWidth = builder.maxWidth
            setPadding(builder.padding, builder.padding, builder.padding, builder.padding)
            background = GradientDrawable().apply {
                setColor(builder.backgroundColor)
                cornerRadius = builder.cornerRadius
            }
        }
        popup = PopupWindow(text, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
            // A background lets the window take touches outside it, so that they can close it.
            setBackgroundDrawable(ColorDrawable(0))
            isOutsideTouchable = builder.cancelable
            isFocusable = builder.cancelable
        }
        if (builder.dismissOnClick) text.setOnClickListener { popup.dismiss() }
    }

    private fun show(anchor: View, margin: Int): Tooltip {
        popup.showAsDropDown(anchor, 0, margin)
        return this
    }

    class Builder(internal val anchor: View) {
        internal var text: CharSequence? = null
        internal var textColor = 0xFFFFFFFF.toInt()
        internal var backgroundColor = 0xFF000000.toInt()
        internal var dismissOnClick = false
        internal var margin = 0f
        internal var cornerRadius = 0f
        internal var cancelable = false
        internal var maxWidth = Int.MAX_VALUE
        internal var padding = 0

        fun setText(text: CharSequence?) = apply { this.text = text }
        fun setTextColor(color: Int) = apply { textColor = color }
        fun setBackgroundColor(color: Int) = apply { backgroundColor = color }
        fun setDismissOnClick(dismiss: Boolean) = apply { dismissOnClick = dismiss }
        fun setMargin(margin: Float) = apply { this.margin = margin }
        fun setCornerRadius(radius: Float) = apply { cornerRadius = radius }
        fun setCancelable(cancelable: Boolean) = apply { this.cancelable = cancelable }
        fun setMaxWidth(maxWidth: Int) = apply { this.maxWidth = maxWidth }
        fun setPadding(padding: Int) = apply { this.padding = padding }

        fun show(): Tooltip = Tooltip(this).show(anchor, margin.toInt())
    }
}
