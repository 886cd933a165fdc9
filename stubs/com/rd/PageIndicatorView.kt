// Stands in for com.rd.PageIndicatorView (the "PageIndicatorView" library), which no registry
// reached here serves. fragment_intro holds one; no code calls it, so it is a plain view.
package com.rd

import android.content.Context
import android.util.AttributeSet
import android.view.View

class PageIndicatorView(context: Context, attrs: AttributeSet?) : View(context, attrs)
