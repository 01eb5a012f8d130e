/*
 * ListView that can report its vertical scroll offset to a listener and can have touch scrolling
 * switched off. The offset is pushed from computeVerticalScrollOffset, so a report happens each
 * time the view asks for its offset rather than from a scroll callback. The mScrollable flag
 * controls both the list's own touch handling and its interception of touches meant for children.
 */
package com.cyrodor.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListView;

public class APEListView extends ListView {

    private OnScrollListListener onScrollListListener = null;

    // Scroll disable fields
    private boolean mScrollable = true;

    public APEListView(final Context context) {
        super(context);
    }

    public APEListView(final Context context,final AttributeSet attrs) {
        super(context,attrs);
    }

    public APEListView(final Context context,final AttributeSet attrs,final int defStyle) {
        super(context,attrs,defStyle);
    }

    public void setScrollViewListener(OnScrollListListener onScrollListListener) {
        this.onScrollListListener = onScrollListListener;
    }

    @Override
    protected int computeVerticalScrollOffset() {

        if (onScrollListListener != null) {
            // Reports before returning, so the listener sees the same offset the framework is
            // about to use.
            onScrollListListener.onScrollListChanged(this, super.computeVerticalScrollOffset());
        }
        return super.computeVerticalScrollOffset();
    }

    /**
     * @param scrollable represents if scroll is enabled
     */
    public void setScrollingEnabled(final boolean scrollable) {
        mScrollable = scrollable;
    }

    /**
     * @return represents if scroll is enabled or not
     */
    public boolean isScrollable() {
        return mScrollable;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {

        // Only ACTION_DOWN is blocked. With scrolling off it returns false, so the list refuses
        // the gesture and the later move events of that gesture are not sent to it. All other
        // actions go to ListView as usual.
        switch (ev.getAction()) {

            case MotionEvent.ACTION_DOWN:
                if (mScrollable) {
                    return super.onTouchEvent(ev);
                } else {
                    return mScrollable;
                }

            default:
                return super.onTouchEvent(ev);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {

        // With scrolling off the list never takes a gesture away from its children, so the rows
        // still get their taps.
        if (!mScrollable) {
            return false;
        } else {
            return super.onInterceptTouchEvent(ev);
        }
    }

    public interface OnScrollListListener {

        void onScrollListChanged(APEListView scrollView, int scrollPosition);
    }

}
