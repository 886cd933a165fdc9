package app.main.ui.main

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.abs

/**
 * The mode carousel of the camera screen: a horizontal row that snaps its nearest item to the
 * centre, shows the centre item full size and the others smaller, and reports the adapter position
 * of the item that comes to rest in the centre.
 */
class HorizontalCarouselRecyclerView(context: Context, attrs: AttributeSet?) : RecyclerView(context, attrs) {

    private var onItemSelected: (Int) -> Unit = {}
    private var selectedPosition = NO_POSITION

    fun <T : ViewHolder> initialize(newAdapter: Adapter<T>, onItemSelected: (Int) -> Unit) {
        this.onItemSelected = onItemSelected
        layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        adapter = newAdapter
        LinearSnapHelper().attachToRecyclerView(this)
        addOnScrollListener(object : OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) = scaleChildren()

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState == SCROLL_STATE_IDLE) selectCenterItem()
            }
        })
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)
        // Side padding lets the first and the last item reach the centre too.
        val childWidth = getChildAt(0)?.width ?: 0
        val side = (width - childWidth) / 2
        if (childWidth > 0 && paddingLeft != side) {
            clipToPadding = false
            setPadding(side, paddingTop, side, paddingBottom)
            post { scrollToPosition(selectedPosition.coerceAtLeast(0)) }
        }
        scaleChildren()
    }

    private fun centerChild(): View? {
        val center = width / 2f
        return (0 until childCount).mapNotNull { getChildAt(it) }
            .minByOrNull { abs((it.left + it.right) / 2f - center) }
    }

    private fun scaleChildren() {
        val center = width / 2f
        if (center == 0f) return
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            val distance = abs((child.left + child.right) / 2f - center) / center
            val scale = 1f - 0.3f * distance.coerceAtMost(1f)
            child.scaleX = scale
            child.scaleY = scale
        }
    }

    private fun selectCenterItem() {
        val position = centerChild()?.let { getChildAdapterPosition(it) } ?: return
        if (position != NO_POSITION && position != selectedPosition) {
            selectedPosition = position
            onItemSelected(position)
        }
    }
}
