/*
 * Single callback: visible is true when the keyboard opens.
 */
package com.cyrodor.util;

/**
 * Told by APEKeyboardUtil when the soft keyboard opens or closes.
 */
public interface OnKeyboardVisibilityListener {

    void onVisibilityChanged(boolean visible);
}
