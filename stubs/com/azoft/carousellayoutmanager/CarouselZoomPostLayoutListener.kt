// Stands in for CarouselZoomPostLayoutListener of the azoft "carousel" library, which no registry
// reached here serves (see CarouselLayoutManager.kt): the centre item at full size, each other item
// smaller by its distance from the centre, down to half size.
package com.azoft.carousellayoutmanager

import android.view.View
import kotlin.math.abs

class CarouselZoomPostLayoutListener : CarouselLayoutManager.PostLayoutListener {

    override fun transformChild(child: View, itemPositionToCenterDiff: Float) {
        val scale = 1f / (1f + abs(itemPositionToCenterDiff)).coerceAtMost(2f)
        child.scaleX = scale
        child.scaleY = scale
    }
}
