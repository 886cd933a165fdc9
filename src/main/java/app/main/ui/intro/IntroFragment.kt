/*
 * Shows a swipeable intro whose pages come from IntroPagerAdapter, and cross-fades a separate
 * image view to the drawable of each selected page. Forward moves from the button, a left fling on
 * the image, or a drag on the last page all go through updateViewPagerAdapterPosition. On any page
 * but the last it advances one page; on the last it notifies OnIntroSelectListener. The adapter is
 * rebuilt on each cached localization emission, so lastPage always follows the current adapter.
 */
package app.main.ui.intro

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.TransitionDrawable
import android.os.Bundle
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import app.main.R
import app.main.databinding.FragmentIntroBinding
import app.main.utils.cache.Cache
import app.main.utils.log
import org.koin.android.ext.android.inject
import kotlin.math.abs

class IntroFragment : Fragment() {

    private lateinit var binding: FragmentIntroBinding

    private val cache: Cache by inject()

    private val adapter: IntroPagerAdapter?
        get() = binding.vpIntro.adapter as? IntroPagerAdapter
    /**
     * Index of the final page, e.g. 3 for four pages. It is 0 while no IntroPagerAdapter is set,
     * such as before the first localization arrives.
     */
    private val lastPage: Int
        get() = adapter?.pages?.size?.minus(1) ?: 0

    private var listener: OnIntroSelectListener? = null

    /**
     * Set only when a drag starts while the last page is shown, and cleared by any other scroll
     * state, so onPageScrolled can tell a drag past the end from ordinary swiping.
     */
    private var isPagerScrolled: Boolean = false

    interface OnIntroSelectListener {
        fun onIntroClicked()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_intro, container, false)
        return binding.root
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val context = view.context
        // Swiping left on the image goes to the next page, swiping right goes back
        val swipeListener = object : View.OnTouchListener {
            private val gestureDetector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
                // Returning true for the down event makes onTouch consume it, so the image view
                // keeps receiving the move and up events a fling needs.
                override fun onDown(e: MotionEvent): Boolean = true

                override fun onFling(e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
                    val start = e1 ?: return false
                    val deltaX = e2.x - start.x
                    // Flings at least as vertical as they are horizontal are ignored. A leftward
                    // fling advances, or finishes on the last page, and a rightward one goes back
                    // a page.
                    if (abs(deltaX) <= abs(e2.y - start.y)) return false
                    if (deltaX < 0) updateViewPagerAdapterPosition() else previousPage()
                    return true
                }
            })

            override fun onTouch(v: View, event: MotionEvent): Boolean = gestureDetector.onTouchEvent(event)
        }
        binding.ivPagerItem.setOnTouchListener(swipeListener)
        binding.vpIntro.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageSelected(position: Int) {
                log(position.toString())
                // Cross-fades over 200 ms from the image shown now to the selected page's
                // drawable, so the image view holds a TransitionDrawable after the first
                // selection.
                adapter?.pages?.get(position)?.drawable?.let { drawableRes ->
                    val layers: Array<Drawable?> = arrayOf(binding.ivPagerItem.drawable, ContextCompat.getDrawable(view.context, drawableRes))
                    val transitionDrawable = TransitionDrawable(layers)
                    binding.ivPagerItem.setImageDrawable(transitionDrawable)
                    transitionDrawable.startTransition(200)
                }
            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int,
            ) {
                // Dragging past the last page finishes the intro
                if (arrayOf<Int>(1, 2).contains(position).not()) {
                    if (isPagerScrolled) {
                        isPagerScrolled = false
                        updateViewPagerAdapterPosition()
                    }
                }
            }

            override fun onPageScrollStateChanged(state: Int) {
                when (state) {
                    ViewPager.SCROLL_STATE_DRAGGING -> {
                        if (binding.vpIntro.currentItem == lastPage) {
                            isPagerScrolled = true
                        }
                    }
                    else -> isPagerScrolled = false
                }
            }
        })

        // Each emission replaces the adapter with pages built from the new texts, which also
        // changes what lastPage reports.
        cache.localization.observe(viewLifecycleOwner) { localization ->
            binding.localization = localization
            binding.vpIntro.adapter = IntroPagerAdapter(localization)
        }

        binding.lifecycleOwner = viewLifecycleOwner
        binding.btnSelectIntro.setOnClickListener { updateViewPagerAdapterPosition() }

        binding.vpIntro.currentItem = 0
    }

    /**
     * Moves forward one page with animation. On the last page it notifies the listener instead,
     * unless newPosition is true.
     */
    private fun updateViewPagerAdapterPosition(newPosition: Boolean = false) {
        if (binding.vpIntro.currentItem != lastPage) {
            binding.vpIntro.setCurrentItem(binding.vpIntro.currentItem.plus(1), true)
        } else {
            if (newPosition.not()) listener?.onIntroClicked()
        }
    }

    private fun previousPage() {
        binding.vpIntro.setCurrentItem(binding.vpIntro.currentItem.minus(1), true)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // If the host does not implement the interface, listener stays null and finishing the
        // intro does nothing.
        if (context is OnIntroSelectListener) {
            listener = context
        }
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }
}
