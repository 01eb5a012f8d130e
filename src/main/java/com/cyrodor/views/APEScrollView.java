/*
 * ScrollView that passes each change of scroll position to an optional listener and lets callers
 * switch touch scrolling off. Changes are reported from onScrollChanged after the base class has
 * run, so the listener gets both the new and the old coordinates. One mScrollable flag controls
 * both touch handling and interception. Scrolling from code is not blocked by it.
 */
package com.cyrodor.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class APEScrollView extends ScrollView {

    private OnScrollViewListener scrollViewListener = null;

    // Scroll disable fields
    private boolean mScrollable = true;


    @SuppressWarnings("unused")
    public APEScrollView(final Context context) {
        super(context);
    }

    @SuppressWarnings("unused")
    public APEScrollView(final Context context,final AttributeSet attrs) {
        super(context,attrs);
    }

    @SuppressWarnings("unused")
    public APEScrollView(final Context context,final AttributeSet attrs,final int defStyle) {
        super(context,attrs,defStyle);
    }

    public void setScrollViewListener(OnScrollViewListener scrollViewListener) {
        this.scrollViewListener = scrollViewListener;
    }

    @Override
    protected void onScrollChanged(final int l,final int t,final int oldl,final int oldt) {
        // Calling super first lets ScrollView finish its own handling before the listener reacts.
        // For example, a move from y 0 to y 40 reports t as 40 and oldt as 0.
        super.onScrollChanged(l,t,oldl,oldt);

        if (scrollViewListener != null) {
            scrollViewListener.onScrollChanged(this,l,t,oldl,oldt);
        }

    }

    /**
     *
     * @param scrollable represents if scroll is enabled
     */
    @SuppressWarnings("unused")
    public void setScrollingEnabled(final boolean scrollable) {
        mScrollable = scrollable;
    }

    /**
     *
     * @return represents if scroll is enabled or not
     */
    @SuppressWarnings("unused")
    public boolean isScrollable() {
        return mScrollable;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {

        // With scrolling off, returning false on ACTION_DOWN refuses the gesture, so none of its
        // later move events reach this view. Other actions go on to ScrollView.
        switch (ev.getAction()) {

        case MotionEvent.ACTION_DOWN:
            if (mScrollable) return super.onTouchEvent(ev);
            else return mScrollable;
        default:
            return super.onTouchEvent(ev);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {

        // Returning false stops the scroll view from intercepting, so with scrolling off the
        // children keep every gesture.
        if (!mScrollable) return false;
        else return super.onInterceptTouchEvent(ev);
    }

    public interface OnScrollViewListener {

        void onScrollChanged(APEScrollView v, int l, int t, int oldl, int oldt);
    }
}
