/*
 * Pairs the enabled state with alpha, so a disabled button shows at half opacity and an enabled
 * one fully opaque.
 */
package com.cyrodor.views;

import android.view.View;

/**
 * Enables or disables a button, dimming it while it is disabled.
 */
public class APEButtonUtil {

    private static final float DISABLED_ALPHA = 0.5f;

    public static void enableButton(View button) {
        button.setEnabled(true);
        button.setAlpha(1f);
    }

    public static void disableButton(View button) {
        button.setEnabled(false);
        button.setAlpha(DISABLED_ALPHA);
    }
}
