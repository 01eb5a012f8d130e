/*
 * Reveals the trophy views while a nineoldandroids animation runs. When the animation starts, it
 * shrinks the trophy image to zero scale and makes the image and both labels visible. When the
 * animation ends, it shows the share button. Any view passed as null is skipped.
 */
package com.cyrodor.chineseandroidlibrary.mvp.model.gamification

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.nineoldandroids.animation.Animator
import com.nineoldandroids.animation.AnimatorListenerAdapter
import com.nineoldandroids.animation.ObjectAnimator

class TrophyAnimateImageListener(
        private val imgTrofeo: ImageView?,
        private val lblLogo: TextView?,
        private val lblLogoDetalle: TextView?,
        private val btnShareTrophy: Button?
) : AnimatorListenerAdapter() {

    override fun onAnimationStart(animation: Animator?) {
        // The zero-duration animators set the image scale to 0 before it turns visible, so it
        // starts at zero size and does not show at full size until the running animation scales
        // it.
        ObjectAnimator.ofFloat(imgTrofeo, "scaleX", 0f, 0f).setDuration(0).start()
        ObjectAnimator.ofFloat(imgTrofeo, "scaleY", 0f, 0f).setDuration(0).start()
        imgTrofeo?.setVisibility(View.VISIBLE)
        lblLogo?.setVisibility(View.VISIBLE)
        lblLogoDetalle?.setVisibility(View.VISIBLE)

        super.onAnimationStart(animation)
    }

    override fun onAnimationEnd(animation: Animator?) {
        btnShareTrophy?.setVisibility(View.VISIBLE)
    }

}
