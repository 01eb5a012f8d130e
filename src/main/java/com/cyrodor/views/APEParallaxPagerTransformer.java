package com.cyrodor.views;

import android.annotation.TargetApi;
import android.os.Build;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

/**
 * Slides one child of each page at a fraction of the page movement and shrinks pages that are not
 * centred.
 */
public class APEParallaxPagerTransformer implements ViewPager.PageTransformer {

    private final int id;
    private int border = 0;
    private float speed = 0.2f;
    private float parallaxDistanceMultiplier = 1;


    /**
     *
     * @param id ID of the view that you want parallax effect.
     * @param border 0 if want parallax effect across entire screen. Otherwise
     *               you can choose border value (px).
     * @param speed Horizontal speed of parallax.
     * @param parallaxDistanceMultiplier far you want to parallax your view (when it gets off screen). Common usage is: 1.
     */
    public APEParallaxPagerTransformer(int id, int border, float speed, float parallaxDistanceMultiplier) {

        this.id = id;
        this.parallaxDistanceMultiplier = parallaxDistanceMultiplier;

        // -1 means keep the default for border or speed; the distance multiplier has no such
        // sentinel.
        if (border != -1)
            this.border = border;
        if (speed != -1)
            this.speed = speed;
    }

    @Override
    @TargetApi(11)
    public void transformPage(@NonNull View view, float position) {

        View foregroundView = view.findViewById(id);
        if (foregroundView != null) {
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB) {

                // Only pages partly on screen are changed; pages further away keep their last
                // transform.
                if (position > -1 && position < 1) {


                    // Example: position 0.5, child width 400, multiplier 1, speed 0.2 gives -40
                    // px, so the child lags behind its page.
                    float translationX = -position
                            * foregroundView.getWidth()
                            * parallaxDistanceMultiplier
                            * speed;
                    foregroundView.setTranslationX(translationX);

                    // Example: page width 1000, border 100 gives scale 0.9. A page of width 0
                    // divides by zero.
                    float scale = (view.getWidth() - border) / (float) view.getWidth();

                    // Only the exactly centred page gets full size.
                    if (position == 0) {
                        view.setScaleX(1);
                        view.setScaleY(1);
                    } else {
                        view.setScaleX(scale);
                        view.setScaleY(scale);
                    }
                }
            }
        }
    }

    public void setBorder(int border) {
        this.border = border;
    }

    public void setSpeed(float speed) {
        this.speed = speed;
    }
}
