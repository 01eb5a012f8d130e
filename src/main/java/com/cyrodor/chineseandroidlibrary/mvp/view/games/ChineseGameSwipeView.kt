/*
 * Lets a game screen step through content by swiping. initVar builds a gesture filter that reports
 * back to this view, and dispatchTouchEvent hands every touch to it first. onSwipe then moves
 * offsetPosition by one and reloads through cargarJuego(null).
 */
package com.cyrodor.chineseandroidlibrary.mvp.view.games

import android.view.MotionEvent

import com.cyrodor.chineseandroidlibrary.mvp.util.SimpleGestureFilter

open class ChineseGameSwipeView : ChineseGameView(), SimpleGestureFilter.SimpleGestureListener {
    private var detector: SimpleGestureFilter? = null

    protected var offsetPosition = 0

    public override fun initVar() {
        super.initVar()
        detector = SimpleGestureFilter(this, this)
    }

    override fun dispatchTouchEvent(me: MotionEvent): Boolean {
        // Touches that arrive before initVar has run skip gesture detection and go only through
        // normal dispatch.
        if (detector != null) {
            detector!!.onTouchEvent(me)
        }
        return super.dispatchTouchEvent(me)
    }

    override fun onSwipe(direction: Int) {
        when (direction) {
            SimpleGestureFilter.SWIPE_LEFT -> {
                // Left and right move the offset in opposite directions, and any other direction
                // is ignored.
                offsetPosition++
                cargarJuego(null)
            }
            SimpleGestureFilter.SWIPE_RIGHT -> {
                offsetPosition--
                cargarJuego(null)
            }
        }
    }

    override fun onDoubleTap() {

    }
}
