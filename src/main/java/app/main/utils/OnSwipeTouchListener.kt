/*
 * Turns touch events on a view into four directional swipe callbacks, each a no-op unless a
 * subclass overrides it. `onTouch` passes every event to a `GestureDetector`. The inner listener
 * claims each down event so the detector keeps getting the gesture. It then classifies a fling by
 * its dominant axis. A fling counts only when both its distance along that axis and its velocity
 * exceed 100.
 */
package app.main.utils

import android.content.Context
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View

abstract class OnSwipeTouchListener(ctx: Context) : View.OnTouchListener {

    private val gestureDetector = GestureDetector(ctx, GestureListener())

    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        // Returning the detector's result tells the view whether the event was consumed.
        return gestureDetector.onTouchEvent(event)
    }

    open fun onSwipeRight() {}

    open fun onSwipeLeft() {}

    open fun onSwipeTop() {}

    open fun onSwipeBottom() {}

    companion object {
        /**
         * Distance is in pixels; the velocity threshold is in pixels per second, the unit
         * `GestureDetector` reports.
         */
        private val SWIPE_THRESHOLD = 100
        private val SWIPE_VELOCITY_THRESHOLD = 100
    }

    private inner class GestureListener : GestureDetector.SimpleOnGestureListener() {

        /**
         * If ACTION_DOWN is not consumed, the view sends no later events of the gesture, so no
         * fling could be detected.
         */
        override fun onDown(e: MotionEvent): Boolean {
            return true
        }

        override fun onFling(e1: MotionEvent, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
            var result = false
            try {
                val diffY = e2.y - e1.y
                val diffX = e2.x - e1.x
                // Ties go to the vertical branch. Example: diffX 150 and diffY -40 is horizontal;
                // with velocityX 800 it calls `onSwipeRight`.
                if (Math.abs(diffX) > Math.abs(diffY)) {
                    if (Math.abs(diffX) > SWIPE_THRESHOLD && Math.abs(velocityX) > SWIPE_VELOCITY_THRESHOLD) {
                        if (diffX > 0) {
                            onSwipeRight()
                        } else {
                            onSwipeLeft()
                        }
                        result = true
                    }
                } else if (Math.abs(diffY) > SWIPE_THRESHOLD && Math.abs(velocityY) > SWIPE_VELOCITY_THRESHOLD) {
                    // Screen y grows downward, so a positive diffY is a swipe toward the bottom.
                    if (diffY > 0) {
                        onSwipeBottom()
                    } else {
                        onSwipeTop()
                    }
                    result = true
                }
            } catch (exception: Exception) {
                exception.printStackTrace()
            }
            // True only when one of the four callbacks fired.
            return result
        }
    }
}
