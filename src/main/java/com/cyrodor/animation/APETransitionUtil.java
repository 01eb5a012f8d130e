/*
 * Each helper passes an enter and an exit animation to Activity.overridePendingTransition;
 * slidLeft and slidUp give the same cross-fade.
 */
package com.cyrodor.animation;

import android.app.Activity;

/**
 * Window transitions, called right after startActivity or finish.
 *
 * Only the platform's public animations are used. It has slides to the right but none to the
 * left or upwards, so slidLeft and slidUp cross-fade.
 */
public class APETransitionUtil {

    /**
     * Opening a screen: the next one comes in.
     */
    public static void slidLeft(Activity activity) {
        activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    /**
     * Going back: the closing screen slides out to the right and the previous one in from the
     * left.
     */
    public static void slidRight(Activity activity) {
        activity.overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
    }

    /**
     * Opening a screen over the current one, such as the pro version screen.
     */
    public static void slidUp(Activity activity) {
        activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    public static void noTransition(Activity activity) {
        // Resource id 0 means no animation for that side, so the switch is instant.
        activity.overridePendingTransition(0, 0);
    }
}
