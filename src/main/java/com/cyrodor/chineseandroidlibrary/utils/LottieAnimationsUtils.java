/*
 * Tints Lottie animations by attaching a colour-filter value callback to matching key paths,
 * either the whole animation or one named layer. The setup helpers load a named asset from the
 * view, tint it and start playback, so a view passed to them has its animation replaced.
 */
package com.cyrodor.chineseandroidlibrary.utils;

import android.animation.Animator;
import android.annotation.SuppressLint;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieProperty;
import com.airbnb.lottie.SimpleColorFilter;
import com.airbnb.lottie.model.KeyPath;
import com.airbnb.lottie.value.LottieValueCallback;
import com.cyrodor.chineseandroidlibrary.R;

@Deprecated
public class LottieAnimationsUtils {

    //<editor-fold desc="ANIMACIONES LOTTIE">
    @SuppressLint("RestrictedApi")
    public static void setAnimationColorLottie(LottieAnimationView lottieAnimationView, String layerName, int color) {
        // A null or empty layer name falls back to "**", which matches every content, so the whole
        // animation is tinted.
        final SimpleColorFilter filter = new SimpleColorFilter(color);
        if (layerName != null && layerName.length() > 0) {
            // Matches the named layer and everything nested under it at any depth.
            KeyPath keyPath = new KeyPath(layerName, "**");
            lottieAnimationView.addValueCallback(keyPath, LottieProperty.COLOR_FILTER, new LottieValueCallback<>(filter));
        } else {
            lottieAnimationView.addValueCallback(new KeyPath("**"), LottieProperty.COLOR_FILTER, new LottieValueCallback<>(filter));
        }
    }

    @SuppressLint("RestrictedApi")
    public static void setAnimationColorLottie(LottieAnimationView lottieAnimationView, String layerName, String groupName, int color) {
        final SimpleColorFilter filter = new SimpleColorFilter(color);
        if (layerName != null && layerName.length() > 0) {
            // Matches contents named groupName at any depth under the named layer. With no layer
            // name, the group name is ignored and everything is tinted.
            KeyPath keyPath = new KeyPath(layerName, "**", groupName);
            lottieAnimationView.addValueCallback(keyPath, LottieProperty.COLOR_FILTER, new LottieValueCallback<>(filter));
        } else {
            lottieAnimationView.addValueCallback(new KeyPath("**"), LottieProperty.COLOR_FILTER, new LottieValueCallback<>(filter));
        }
    }

    public static void setAnimationColorLottie(LottieAnimationView lottieAnimationView, int color) {
        // Null as layer name selects the whole-animation branch.
        setAnimationColorLottie(lottieAnimationView, null, color);
    }

    public static void setupLockAnimation(LottieAnimationView lottieAnimationView) {
        // The view is made visible before loading, so a hidden lock view appears; the animation
        // then loops until stopped elsewhere.
        lottieAnimationView.setVisibility(View.VISIBLE);
        lottieAnimationView.setAnimation("lock.json");
        // The tint uses the app colour resource resolved from the view's own context.
        setAnimationColorLottie(lottieAnimationView, ContextCompat.getColor(lottieAnimationView.getContext(), R.color.color_app));
        lottieAnimationView.loop(true);
        lottieAnimationView.playAnimation();
    }

    public static void setupPointsAnimation(LottieAnimationView lottieAnimationView, int color) {
        // Looping is not set here, so the view's existing loop setting applies.
        lottieAnimationView.setAnimation("points.json");
        setAnimationColorLottie(lottieAnimationView, color);
        lottieAnimationView.playAnimation();
        // Each call adds one more listener, and every callback on it does nothing.
        lottieAnimationView.addAnimatorListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                //Nothing to do
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                //Nothing to do
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                //Nothing to do
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
                //Nothing to do
            }
        });
    }
    //</editor-fold> ANIMACIONES LOTTIE
}
