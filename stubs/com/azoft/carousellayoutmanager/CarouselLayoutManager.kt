// Stands in for CarouselLayoutManager of the azoft "carousel" library, which no registry reached
// here serves. Written from its one caller (RecyclerView.pdfCarousel in ViewExtension.kt): a
// horizontal, non-circular carousel whose centre item sits in the middle of the list, with
// maxVisibleItems items laid out on each side of it; a post-layout listener transforms each child
// by its distance from the centre (CarouselZoomPostLayoutListener scales it), CenterScrollListener
// snaps the nearest item to the centre when scrolling stops, and the selection listeners hear the
// adapter position of each new centre item.
package com.azoft.carousellayoutmanager

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.roundToInt

class CarouselLayoutManager(orientation: Int, circleLayout: Boolean) : RecyclerView.LayoutManager() {

    companion object {
        const val HORIZONTAL = RecyclerView.HORIZONTAL
    }

    /** Changes a laid-out child by its distance from the centre, in items (0 = the centre item). */
    fun interface PostLayoutListener {
        fun transformChild(child: View, itemPositionToCenterDiff: Float)
    }

    /** Hears the adapter position of the item that has come to the centre. */
    fun interface OnCenterItemSelectionListener {
        fun onCenterItemChanged(adapterPosition: Int)
    }

    init {
        require(orientation == HORIZONTAL && !circleLayout) { "only the horizontal, non-circular carousel is stood in" }
    }

    /** Items laid out on each side of the centre item. */
    var maxVisibleItems = 2
        set(value) {
            field = value
            requestLayout()
        }

    private var postLayoutListener: PostLayoutListener? = null
    private val selectionListeners = mutableListOf<OnCenterItemSelectionListener>()
    private var recyclerView: RecyclerView? = null

    /** How far the list is scrolled, in pixels: the centre item is scrollOffset / itemWidth. */
    private var scrollOffset = 0
    private var itemWidth = 0
    private var itemHeight = 0
    private var pendingPosition = RecyclerView.NO_POSITION
    private var selectedPosition = RecyclerView.NO_POSITION

    fun setPostLayoutListener(listener: PostLayoutListener?) {
        postLayoutListener = listener
        requestLayout()
    }

    fun addOnItemSelectionListener(listener: OnCenterItemSelectionListener) {
        selectionListeners.add(listener)
    }

    override fun generateDefaultLayoutParams() = RecyclerView.LayoutParams(
        RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.WRAP_CONTENT
    )

    override fun onAttachedToWindow(view: RecyclerView) {
        super.onAttachedToWindow(view)
        recyclerView = view
    }

    override fun onDetachedFromWindow(view: RecyclerView, recycler: RecyclerView.Recycler) {
        super.onDetachedFromWindow(view, recycler)
        recyclerView = null
    }

    override fun canScrollHorizontally() = true

    override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
        if (state.itemCount == 0) {
            removeAndRecycleAllViews(recycler)
            scrollOffset = 0
            return
        }
        if (itemWidth == 0) {
            // Every item is taken to be as large as the first one.
            val first = recycler.getViewForPosition(0)
            addView(first)
            measureChildWithMargins(first, 0, 0)
            itemWidth = getDecoratedMeasuredWidth(first)
            itemHeight = getDecoratedMeasuredHeight(first)
            removeAndRecycleView(first, recycler)
        }
        if (pendingPosition != RecyclerView.NO_POSITION) {
            scrollOffset = pendingPosition * itemWidth
            pendingPosition = RecyclerView.NO_POSITION
        }
        scrollOffset = scrollOffset.coerceIn(0, maxOffset(state.itemCount))
        fill(recycler, state.itemCount)
    }

    override fun scrollHorizontallyBy(dx: Int, recycler: RecyclerView.Recycler, state: RecyclerView.State): Int {
        if (childCount == 0 || itemWidth == 0) return 0
        val target = (scrollOffset + dx).coerceIn(0, maxOffset(state.itemCount))
        val consumed = target - scrollOffset
        scrollOffset = target
        fill(recycler, state.itemCount)
        return consumed
    }

    override fun scrollToPosition(position: Int) {
        pendingPosition = position.coerceAtLeast(0)
        requestLayout()
    }

    override fun smoothScrollToPosition(recyclerView: RecyclerView, state: RecyclerView.State, position: Int) {
        if (itemWidth == 0) return scrollToPosition(position)
        val target = position.coerceIn(0, (state.itemCount - 1).coerceAtLeast(0)) * itemWidth
        recyclerView.smoothScrollBy(target - scrollOffset, 0)
    }

    /** Pixels to scroll so that the item nearest the centre sits exactly in it. */
    internal fun offsetToCenter(): Int =
        if (itemWidth == 0) 0 else centerPosition() * itemWidth - scrollOffset

    private fun centerPosition() = if (itemWidth == 0) 0 else (scrollOffset.toFloat() / itemWidth).roundToInt()

    private fun maxOffset(itemCount: Int) = ((itemCount - 1) * itemWidth).coerceAtLeast(0)

    /** Lays out the centre item and maxVisibleItems on each side, at their place for scrollOffset. */
    private fun fill(recycler: RecyclerView.Recycler, itemCount: Int) {
        detachAndScrapAttachedViews(recycler)
        val center = centerPosition()
        val left = (width - itemWidth) / 2
        val top = (height - itemHeight) / 2
        val first = (center - maxVisibleItems).coerceAtLeast(0)
        val last = (center + maxVisibleItems).coerceAtMost(itemCount - 1)
        for (position in first..last) {
            val child = recycler.getViewForPosition(position)
            addView(child)
            measureChildWithMargins(child, 0, 0)
            val x = left + position * itemWidth - scrollOffset
            layoutDecoratedWithMargins(child, x, top, x + itemWidth, top + itemHeight)
            postLayoutListener?.transformChild(child, (position * itemWidth - scrollOffset).toFloat() / itemWidth)
        }
        recycler.scrapList.toList().forEach { recycler.recycleView(it.itemView) }
        select(center)
    }

    private fun select(position: Int) {
        if (position == selectedPosition) return
        selectedPosition = position
        // Heard after the layout pass, so a listener may change other views.
        recyclerView?.post { if (selectedPosition == position) selectionListeners.forEach { it.onCenterItemChanged(position) } }
    }
}
