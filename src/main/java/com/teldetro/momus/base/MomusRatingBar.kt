/*
 * Draws a row of star icons and turns a released touch into a clamped rating that is published as
 * an event. init reads XML attributes into the size, count, spacing and step fields, then loads
 * the empty and filled drawables, whose bounds use the star size. onMeasure and onDraw share one
 * layout of margin, icon and margin per star, and the touch listener maps an x position back
 * through that same cell width. A tap goes from the listener through getSelectedRating to
 * setRating, which clamps the value, publishes a MomusRateSelected event and redraws.
 */
package com.teldetro.momus.base

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.TypedArray
import android.graphics.Canvas
import android.graphics.drawable.ClipDrawable
import android.graphics.drawable.Drawable
import android.os.Build
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import androidx.annotation.DrawableRes
import androidx.annotation.RequiresApi
import androidx.core.content.ContextCompat
import com.teldetro.momus.R
import com.teldetro.momus.event.MomusEvent
import com.teldetro.momus.event.MomusEventNotifier
import kotlin.math.roundToInt
import kotlin.math.sign

open class MomusRatingBar : View {
    /**
     * Pixel spacing on each side of every star, so one star cell is iconSize plus twice this value
     * wide.
     */
    var margin = 0
        private set
    /**
     * Star count, which can be fractional. onDraw fills whole stars and clips the next star by the
     * fractional part.
     */
    private var rating = 0f
    private var maxCount = 5
    private var stepSize = 0f
    private var baseDrawable: Drawable? = null
    private var overlayDrawable: ClipDrawable? = null
    private var iconSize = 0
    private var minSelectionAllowed = 0
    private var filledDrawable = 0
    private var emptyDrawable = 0
    private var isIndicator = false
    private var selectTheTappedRating = false
    private var selectedAmount = 0f

    constructor(context: Context?) : super(context) {
        init(null)
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        init(attrs)
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        init(attrs)
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    constructor(
        context: Context?,
        attrs: AttributeSet?,
        defStyleAttr: Int,
        defStyleRes: Int
    ) : super(context, attrs, defStyleAttr, defStyleRes) {
        init(attrs)
    }

    private fun init(attributeSet: AttributeSet?) {
        // Without attributes, only the default drawables are loaded, and the size, count and
        // spacing fields keep their initial values.
        if (attributeSet == null) {
            setDefaultDrawables()
        } else {
            val array: TypedArray = context.obtainStyledAttributes(
                attributeSet,
                R.styleable.MomusRatingBar
            )
            filledDrawable = array.getResourceId(
                R.styleable.MomusRatingBar_filledDrawable,
                DEFAULT_FILLED_DRAWABLE
            )
            emptyDrawable = array.getResourceId(
                R.styleable.MomusRatingBar_emptyDrawable,
                DEFAULT_EMPTY_DRAWABLE
            )
            iconSize = array.getDimensionPixelSize(
                R.styleable.MomusRatingBar_starSize,
                getPixelValueForDP(20)
            )
            maxCount = array.getInt(R.styleable.MomusRatingBar_numStars, 5)
            minSelectionAllowed = array.getInt(R.styleable.MomusRatingBar_minAllowedStars, 0)
            margin = array.getDimensionPixelSize(
                R.styleable.MomusRatingBar_starSpacing,
                getPixelValueForDP(5)
            )
            // The starting rating defaults to the minimum allowed number of stars.
            rating = array.getFloat(
                R.styleable.MomusRatingBar_rating,
                minSelectionAllowed.toFloat()
            )
            isIndicator = array.getBoolean(R.styleable.MomusRatingBar_isIndicator, false)
            stepSize = array.getFloat(R.styleable.MomusRatingBar_stepSize, 1f)
            selectTheTappedRating = array.getBoolean(
                R.styleable.MomusRatingBar_selectTheTappedRating,
                false
            )
            array.recycle()
        }
        // Drawables are applied after the attributes are read so their bounds use the final
        // iconSize. The constructors run the property initializers first, so mTouchListener
        // already exists when setIsIndicator attaches it.
        setEmptyDrawable(emptyDrawable)
        setFilledDrawable(filledDrawable)
        setIsIndicator(isIndicator)
    }

    private fun setDefaultDrawables() {
        setFilledDrawable(DEFAULT_FILLED_DRAWABLE)
        setEmptyDrawable(DEFAULT_EMPTY_DRAWABLE)
    }

    private fun setRating(newRating: Float) {
        var newRating = newRating
        // Switching to indicator mode detaches the touch listener, so after the first released tap
        // the bar stops taking input.
        setIsIndicator(true)
        val remainder = if (stepSize > 0) newRating % stepSize else 0f
        newRating -= if (remainder < stepSize) 0f else remainder
        rating = newRating
        // The rating is clamped to the range minSelectionAllowed to maxCount. For example, with a
        // minimum of 1 and five stars, a 0 from a tap on the left edge becomes 1 and a 7 becomes
        // 5.
        if (rating < minSelectionAllowed) {
            rating = minSelectionAllowed.toFloat()
        } else if (rating > maxCount) {
            rating = maxCount.toFloat()
        }
        // Listeners receive the rating rounded to the nearest whole star, so 2.5 is published as 3
        // while the bar still draws 2.5.
        MomusEventNotifier.publish(MomusEvent.MomusRateSelected(rating.roundToInt()))
        postInvalidate()
    }

    private fun setStarMargins(margins: Int) {
        margin = margins
        // The margin changes the measured size, so a new layout pass is queued on the view's
        // message queue.
        post { this.requestLayout() }
    }

    private fun getPixelValueForDP(dp: Int): Int {
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), resources.displayMetrics
        ).toInt()
    }

    private fun setStarSize(size: Int) {
        iconSize = size
        // Both existing drawables are resized now; drawables set later take iconSize when they are
        // created.
        if (baseDrawable != null) {
            baseDrawable!!.setBounds(0, 0, iconSize, iconSize)
        }
        if (overlayDrawable != null) {
            overlayDrawable!!.setBounds(0, 0, iconSize, iconSize)
        }
        post { this.requestLayout() }
    }

    private fun createFilledClipDrawable(d: Drawable) {
        // The clip is anchored left and horizontal, so a level of 5000 shows the left half of the
        // filled star.
        overlayDrawable = ClipDrawable(d, Gravity.LEFT, ClipDrawable.HORIZONTAL)
        overlayDrawable!!.setBounds(0, 0, iconSize, iconSize)
    }

    private fun setFilledDrawable(filledDrawable: Drawable?) {
        // Any existing overlay is replaced: a non-null drawable is wrapped in a new ClipDrawable,
        // and a null one removes the overlay.
        if (overlayDrawable == null) {
            if (filledDrawable != null) {
                createFilledClipDrawable(filledDrawable)
            }
        } else {
            if (filledDrawable == null) {
                overlayDrawable = null
            } else {
                createFilledClipDrawable(filledDrawable)
            }
        }
        postInvalidate()
    }

    private fun setFilledDrawable(filledDrawable: Int) {
        this.filledDrawable = filledDrawable
        setFilledDrawable(ContextCompat.getDrawable(context, filledDrawable))
    }

    private fun setEmptyDrawable(emptyDrawable: Drawable?) {
        baseDrawable = emptyDrawable
        // Bounds are set here because Drawable.draw paints into its bounds.
        baseDrawable!!.setBounds(0, 0, iconSize, iconSize)
        postInvalidate()
    }

    private fun setEmptyDrawable(emptyDrawable: Int) {
        this.emptyDrawable = emptyDrawable
        setEmptyDrawable(ContextCompat.getDrawable(context, emptyDrawable))
    }

    private fun setIsIndicator(isIndicator: Boolean) {
        this.isIndicator = isIndicator
        if (isIndicator) {
            super.setOnTouchListener(null)
        } else {
            super.setOnTouchListener(mTouchListener)
        }
    }

    /**
     * Converts a touch position into a rating: the pixels are turned into a number of stars,
     * then the remainder over the step size is dropped, rounding up when it is at least 0.5.
     * @param xOfRating the pixel amount
     * @param xPerStar the width of one star with its spacing
     * @return the corresponding value for the selected number of pixels.
     */
    protected fun getSelectedRating(
        xOfRating: Float,
        xPerStar: Int,
        stepSize: Float,
    ): Float {
        // This works out to xOfRating divided by xPerStar. With 30 px per star, x = 66 gives about
        // 2.2 stars and x = 75 gives 2.5.
        val starValue = (xOfRating - xPerStar) / xPerStar + 1
        val remainder = starValue % stepSize
        // With stepSize 1, 2.2 has a remainder of 0.2 and becomes 2.0, and 2.5 has a remainder of
        // 0.5 and becomes 3.0. In tapped mode, 2.2 becomes 3.0 instead.
        val selectedNearestRating = if (remainder >= 0.5) {
            starValue - remainder + 1f
        } else {
            starValue - remainder
        }

        // With selectTheTappedRating, any remainder rounds up to the tapped star's step.
        return if (selectTheTappedRating) starValue - remainder + sign(remainder) * stepSize else selectedNearestRating
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The measure specs are ignored: the view is always maxCount cells wide and one cell tall.
        // For example, five stars of 20 px with 5 px margins give 150 by 30 px.
        val size = iconSize + 2 * margin
        setMeasuredDimension(maxCount * size, size)
    }

    @SuppressLint("ClickableViewAccessibility")
    private val mTouchListener: OnTouchListener = object: OnTouchListener {
        override fun onTouch(
            v: View,
            event: MotionEvent,
        ): Boolean {
            // Returning true still consumes the touch while the bar is only an indicator.
            if (isIndicator) {
                return true
            }
            when (event.action) {
                // Only the release sets a rating. Down and move events are consumed with no
                // effect, so dragging shows no preview.
                MotionEvent.ACTION_UP -> {
                    invalidate()
                    performClick()
                    val xOfRating = event.x
                    val xPerStar = iconSize + 2 * margin
                    if (xOfRating in 0F..width.toFloat()) {
                        selectedAmount = getSelectedRating(xOfRating, xPerStar, stepSize)
                        // A release within the first quarter of the first star (below 7.5 px when
                        // a cell is 30 px) selects zero, which setRating then raises to the
                        // minimum.
                        if (xOfRating < xPerStar * 0.25f) {
                            selectedAmount = 0.0f
                        } else {
                            // A zero step would make the remainder NaN, so a zero or negative step
                            // is replaced by 0.1, and the field keeps that value for later taps.
                            if (stepSize <= 0) stepSize = 0.1f
                            selectedAmount = getSelectedRating(xOfRating, xPerStar, stepSize)
                        }
                    }
                    // A release left of the view selects 0 and one right of it selects maxCount.
                    // Inside the view, the computed value stands.
                    selectedAmount = when {
                        xOfRating < 0 -> {
                            0.0f
                        }
                        xOfRating > width -> {
                            maxCount.toFloat()
                        }
                        else -> {
                            selectedAmount
                        }
                    }
                    setRating(selectedAmount)
                }
            }
            return true
        }
    }

    fun setStarSizeInDp(size: Int) {
        setStarSize(getPixelValueForDP(size))
    }

    fun setShouldSelectTheTappedRating(selectTheTappedRating: Boolean) {
        this.selectTheTappedRating = selectTheTappedRating
    }

    fun setStarMarginsInDP(marginInDp: Int) {
        val margins = getPixelValueForDP(marginInDp)
        setStarMargins(margins)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        var tempRating = rating
        // Each star is drawn at the origin after the canvas is translated, starting one margin
        // down so the icon sits centered vertically in its cell.
        canvas.translate(0f, margin.toFloat())
        var i = 0
        // point adds up the horizontal translations so the final translate can return the canvas
        // to where it started.
        var point = 0f
        if (maxCount > 0) {
            do {
                i++
                canvas.translate(margin.toFloat(), 0f)
                point += margin.toFloat()
                if (baseDrawable != null) {
                    baseDrawable!!.draw(canvas)
                }
                if (overlayDrawable != null) {
                    when {
                        // ClipDrawable levels run from 0 to 10000. With a rating of 2.4, the first
                        // two stars are full, the third is drawn at a level of about 4000, and the
                        // rest show only the empty icon.
                        tempRating >= 1 -> {
                            overlayDrawable!!.level = 10000
                            overlayDrawable!!.draw(canvas)
                        }
                        tempRating > 0 -> {
                            overlayDrawable!!.level = (10000 * tempRating).toInt()
                            overlayDrawable!!.draw(canvas)
                        }
                        else -> {
                            overlayDrawable!!.level = 0
                        }
                    }
                    tempRating -= 1f
                }
                canvas.translate(iconSize.toFloat(), 0f)
                point += iconSize.toFloat()
                canvas.translate(margin.toFloat(), 0f)
                point += margin.toFloat()
            } while (i < maxCount)
        }
        // Undoes the accumulated shifts so that later drawing on this canvas starts from the
        // original origin.
        canvas.translate(-1 * point, -1 * margin.toFloat())
    }

    companion object {
        @DrawableRes
        val DEFAULT_FILLED_DRAWABLE = R.drawable.icn_rating_start_green

        @DrawableRes
        val DEFAULT_EMPTY_DRAWABLE = R.drawable.icn_rating_start_grey
    }
}
