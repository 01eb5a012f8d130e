/*
 * Wraps a GestureDetector whose listener reports to SimpleGestureListener. onFling measures how
 * far the finger travelled between the down event and the up event, ignores the velocities and
 * picks the dominant axis. A double tap is passed on unchanged. The Activity has to forward its
 * events through onTouchEvent, since the detector receives nothing else, and the pixel threshold
 * is computed once, when the filter is built.
 */
package com.cyrodor.chineseandroidlibrary.mvp.util

import android.app.Activity
import android.view.GestureDetector
import android.view.MotionEvent
import kotlin.math.abs

/**
 * Turns the touch events an Activity passes in into swipes in four directions and double taps.
 * A swipe is a fling that moves at least 50dp, mostly along one axis.
 */
class SimpleGestureFilter(activity: Activity, private val listener: SimpleGestureListener) {

    companion object {
        const val SWIPE_UP = 1
        const val SWIPE_DOWN = 2
        /** Finger moves right to left: the games go forward. */
        const val SWIPE_LEFT = 3
        /** Finger moves left to right: the games go back. */
        const val SWIPE_RIGHT = 4

        private const val SWIPE_MIN_DISTANCE_DP = 50
    }

    interface SimpleGestureListener {
        /** @param direction one of SWIPE_UP, SWIPE_DOWN, SWIPE_LEFT, SWIPE_RIGHT */
        fun onSwipe(direction: Int)

        fun onDoubleTap()
    }

    /**
     * Example: at density 2.0, 50 dp becomes a 100 px minimum travel.
     */
    private val swipeMinDistance = SWIPE_MIN_DISTANCE_DP * activity.resources.displayMetrics.density

    private val detector = GestureDetector(activity, object : GestureDetector.SimpleOnGestureListener() {

        override fun onFling(e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
            // Without the down event there is no distance to measure, so the fling is not
            // reported.
            if (e1 == null) return false
            val dx = e2.x - e1.x
            val dy = e2.y - e1.y
            // Ties go to the horizontal axis: dx 120 and dy -120 with a 100 px minimum report
            // SWIPE_RIGHT.
            if (abs(dx) >= abs(dy) && abs(dx) >= swipeMinDistance) {
                listener.onSwipe(if (dx < 0) SWIPE_LEFT else SWIPE_RIGHT)
                return true
            }
            // The comparison is strict because the tie case has already been handled above.
            if (abs(dy) > abs(dx) && abs(dy) >= swipeMinDistance) {
                listener.onSwipe(if (dy < 0) SWIPE_UP else SWIPE_DOWN)
                return true
            }
            // A fling too short on both axes reports nothing.
            return false
        }

        override fun onDoubleTap(e: MotionEvent): Boolean {
            listener.onDoubleTap()
            return true
        }
    })

    /**
     * To be called with every event the Activity dispatches. The event is only observed.
     */
    fun onTouchEvent(event: MotionEvent): Boolean {
        // Returns true for the event on which a swipe or a double tap was reported.
        return detector.onTouchEvent(event)
    }
}
