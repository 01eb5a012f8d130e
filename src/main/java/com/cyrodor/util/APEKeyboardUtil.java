/*
 * Shows and hides the soft keyboard for a view, and reports keyboard visibility changes for an
 * activity. On every global layout pass, the listener compares the root view's height with the
 * window's visible frame. It calls back only when the estimated state flips, so repeated layouts
 * with the keyboard still open produce no extra calls.
 */
package com.cyrodor.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;

public class APEKeyboardUtil {

    public static void hideKeyboard(View focusView) {

        try {
            focusView.clearFocus();
            InputMethodManager imm = (InputMethodManager) focusView.getContext().
                    getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                // Flag 0 asks the input method manager to hide the keyboard regardless of how it
                // was shown.
                imm.hideSoftInputFromWindow(focusView.getWindowToken(), 0);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void showKeyboard(View focusView) {

        try {
            // The view has to hold focus for showSoftInput to act on it; SHOW_IMPLICIT marks the
            // request as not explicitly made by the user.
            focusView.requestFocus();
            InputMethodManager imm = (InputMethodManager) focusView.getContext().
                    getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.showSoftInput(focusView, InputMethodManager.SHOW_IMPLICIT);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void setKeyboardVisibilityListener(Activity activity, final OnKeyboardVisibilityListener onKeyboardVisibilityListener) {

        // Watches the first child of the content frame, so the activity must already have its
        // content view set.
        final View parentView = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);

        parentView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            // Starts false, so a layout with the keyboard closed right after registration does not
            // fire the callback.
            private boolean alreadyOpen;
            private final int defaultKeyboardHeightDP = 100;
            // 100 dp plus 48 dp from Lollipop on, giving a threshold of 148 dp.
            private final int EstimatedKeyboardDP = defaultKeyboardHeightDP + (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ? 48 : 0);
            private final Rect rect = new Rect();

            @Override
            public void onGlobalLayout() {
                int estimatedKeyboardHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, EstimatedKeyboardDP, parentView.getResources().getDisplayMetrics());
                parentView.getWindowVisibleDisplayFrame(rect);
                // Example: at density 3.0 the threshold is 444 px. A 2400 px root with a visible
                // frame 1500 px tall leaves 900 px covered, so the keyboard counts as shown.
                boolean isShown = (parentView.getRootView().getHeight() - (rect.bottom - rect.top)) >= estimatedKeyboardHeight;

                if (isShown == alreadyOpen) {
                    Log.i("Keyboard state", "Ignoring global layout change...");
                    return;
                }
                alreadyOpen = isShown;
                if (onKeyboardVisibilityListener != null) {
                    onKeyboardVisibilityListener.onVisibilityChanged(isShown);
                }
            }
        });
    }
}
