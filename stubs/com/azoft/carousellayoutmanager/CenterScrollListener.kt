// Stands in for CenterScrollListener of the azoft "carousel" library, which no registry reached
// here serves (see CarouselLayoutManager.kt): when a scroll or fling comes to rest, the item nearest
// the centre is scrolled into it.
package com.azoft.carousellayoutmanager

import androidx.recyclerview.widget.RecyclerView

class CenterScrollListener : RecyclerView.OnScrollListener() {

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        if (newState != RecyclerView.SCROLL_STATE_IDLE) return
        val layoutManager = recyclerView.layoutManager as? CarouselLayoutManager ?: return
        val offset = layoutManager.offsetToCenter()
        if (offset != 0) recyclerView.smoothScrollBy(offset, 0)
    }
}
