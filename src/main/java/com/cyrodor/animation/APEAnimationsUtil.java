/*
 * Static helpers that each build an ObjectAnimator for one View property, or change the layout
 * size directly, and pass the animator to start. start applies the duration, the delay, optional
 * endless reverse repetition and the coded interpolator before starting it. Nothing is returned or
 * kept, so callers have no handle to cancel or listen to an animation.
 */
package com.cyrodor.animation;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AnticipateInterpolator;
import android.view.animation.AnticipateOvershootInterpolator;
import android.view.animation.BounceInterpolator;
import android.view.animation.CycleInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.OvershootInterpolator;

/**
 * Property animations of a view, started at once; each call returns immediately.
 *
 * Every animation takes a duration and a start delay in ms, a repeat flag (true repeats forever,
 * going back and forth) and an interpolator code, counted in the alphabetical order of the
 * platform interpolators: 1 accelerate-decelerate, 2 accelerate, 3 anticipate, 4 anticipate
 * overshoot, 5 bounce, 6 cycle, 7 decelerate, 8 linear, 9 overshoot; any other value, such as -1,
 * keeps the animator's default. A duration of 0 sets the final value straight away.
 */
public class APEAnimationsUtil {

    //region Interpolators

    private static final int ACCELERATE_DECELERATE = 1;
    /**
     * These values are the interpolator codes callers pass in; changing one changes what every
     * caller gets.
     */
    private static final int ACCELERATE = 2;
    private static final int ANTICIPATE = 3;
    private static final int ANTICIPATE_OVERSHOOT = 4;
    private static final int BOUNCE = 5;
    private static final int CYCLE = 6;
    private static final int DECELERATE = 7;
    private static final int LINEAR = 8;
    private static final int OVERSHOOT = 9;

    //endregion

    /**
     * Alpha through three values, e.g. (1, 0.35, 0.35) fades to 0.35 in the first half and holds.
     */
    public static void alpha(View view, float fromAlpha, float middleAlpha, float toAlpha,
                             int duration, int delay, boolean repeat, int interpolator) {
        // ofFloat spreads the three values evenly over the duration, so each leg takes half of it.
        start(ObjectAnimator.ofFloat(view, View.ALPHA, fromAlpha, middleAlpha, toAlpha),
                duration, delay, repeat, interpolator);
    }

    public static void scaleX(View view, float fromScale, float toScale,
                              int duration, int delay, boolean repeat, int interpolator) {
        start(ObjectAnimator.ofFloat(view, View.SCALE_X, fromScale, toScale),
                duration, delay, repeat, interpolator);
    }

    public static void scaleY(View view, float fromScale, float toScale,
                              int duration, int delay, boolean repeat, int interpolator) {
        start(ObjectAnimator.ofFloat(view, View.SCALE_Y, fromScale, toScale),
                duration, delay, repeat, interpolator);
    }

    /**
     * Animates translationX, the offset in pixels from the view's laid out position.
     */
    public static void translateX(View view, int fromX, int toX,
                                  int duration, int delay, boolean repeat, int interpolator) {
        start(ObjectAnimator.ofFloat(view, View.TRANSLATION_X, fromX, toX),
                duration, delay, repeat, interpolator);
    }

    /**
     * Animates translationY, the offset in pixels from the view's laid out position.
     */
    public static void translateY(View view, int fromY, int toY,
                                  int duration, int delay, boolean repeat, int interpolator) {
        // The float casts select the float overload; left as ints, the call would resolve to this
        // method and recurse.
        translateY(view, (float) fromY, (float) toY, duration, delay, repeat, interpolator);
    }

    public static void translateY(View view, float fromY, float toY,
                                  int duration, int delay, boolean repeat, int interpolator) {
        start(ObjectAnimator.ofFloat(view, View.TRANSLATION_Y, fromY, toY),
                duration, delay, repeat, interpolator);
    }

    /**
     * Resizes the view to width x height pixels through its layout params; 0 keeps that side.
     */
    public static void viewScale(View view, int width, int height) {
        // Takes effect at once, without animation; changing the params object alone does not
        // relayout the view, which is why setLayoutParams is called below.
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        // 0 means unchanged, so neither side can be set to 0 px; MATCH_PARENT (-1) and
        // WRAP_CONTENT (-2) are non-zero and pass through.
        if (width != 0) {
            layoutParams.width = width;
        }
        if (height != 0) {
            layoutParams.height = height;
        }
        view.setLayoutParams(layoutParams);
    }

    private static void start(ObjectAnimator animator, int duration, int delay, boolean repeat, int interpolator) {
        animator.setDuration(duration);
        // The delay applies once, before the first run, not before each repeat.
        animator.setStartDelay(delay);
        if (repeat) {
            // REVERSE makes the repeats alternate direction, so alpha(1, 0.35, 0.35) goes from 1
            // to 0.35 and back forever; without repeat the animation runs once.
            animator.setRepeatCount(ValueAnimator.INFINITE);
            animator.setRepeatMode(ValueAnimator.REVERSE);
        }
        switch (interpolator) {
            case ACCELERATE_DECELERATE:
                animator.setInterpolator(new AccelerateDecelerateInterpolator());
                break;
            case ACCELERATE:
                animator.setInterpolator(new AccelerateInterpolator());
                break;
            case ANTICIPATE:
                animator.setInterpolator(new AnticipateInterpolator());
                break;
            case ANTICIPATE_OVERSHOOT:
                animator.setInterpolator(new AnticipateOvershootInterpolator());
                break;
            case BOUNCE:
                animator.setInterpolator(new BounceInterpolator());
                break;
            case CYCLE:
                // One full sine cycle: the value rises to the end value, swings back beyond the
                // start value and finishes at the start, so the view ends at the from value.
                animator.setInterpolator(new CycleInterpolator(1));
                break;
            case DECELERATE:
                animator.setInterpolator(new DecelerateInterpolator());
                break;
            case LINEAR:
                animator.setInterpolator(new LinearInterpolator());
                break;
            case OVERSHOOT:
                animator.setInterpolator(new OvershootInterpolator());
                break;
            default:
                break;
        }
        // ValueAnimator runs its frames on the calling thread's Looper, so this must be called
        // from a Looper thread, normally the main thread.
        animator.start();
    }
}
