/*
 * Runnable that pops up trophy info. It scales the trophy image on both axes together from 0 to
 * 1.2 and back to 1 over 500 ms, starting after a 250 ms delay. When the set starts, its listener
 * makes the layout, image and labels visible. The share button appears at the end, but only for an
 * unlocked trophy.
 */
package com.cyrodor.chineseandroidlibrary.mvp.model.gamification

import android.content.Context
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.nineoldandroids.animation.Animator
import com.nineoldandroids.animation.AnimatorListenerAdapter
import com.nineoldandroids.animation.AnimatorSet
import com.nineoldandroids.animation.ObjectAnimator

class TrophyShowInfoRunnable(
        private val imgTrofeo: ImageView?,
        private val layout: RelativeLayout,
        private val lblLogo: TextView?,
        private val lblLogoDetalle: TextView?,
        private val btnShareTrophy: Button?,
        private val context: Context,
        private val trophy: Trophy
) : Runnable {

    override fun run() {
        val animatorSet = AnimatorSet()
        // The three keyframes split the animation evenly, so the image overshoots to 1.2 at about
        // 250 ms and settles at 1 by 500 ms.
        animatorSet.playTogether(
                ObjectAnimator.ofFloat(imgTrofeo, "scaleX", 0f, 1.2f, 1f),
                ObjectAnimator.ofFloat(imgTrofeo, "scaleY", 0f, 1.2f, 1f)
        )
        animatorSet.duration = 500
        animatorSet.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationStart(animation: Animator?) {
                // The scale is forced to 0 before the views turn visible, so the image does not
                // appear at full size before the scale animators apply their first frame.
                ObjectAnimator.ofFloat(imgTrofeo, "scaleX", 0f, 0f).setDuration(0).start()
                ObjectAnimator.ofFloat(imgTrofeo, "scaleY", 0f, 0f).setDuration(0).start()
                layout.setVisibility(View.VISIBLE)
                imgTrofeo?.setVisibility(View.VISIBLE)
                lblLogo?.setVisibility(View.VISIBLE)
                lblLogoDetalle?.setVisibility(View.VISIBLE)
                super.onAnimationStart(animation)
            }

            override fun onAnimationEnd(animation: Animator?) {
                if (trophy.unlocked) {
                    btnShareTrophy?.setVisibility(View.VISIBLE)
                }
            }
        })
        animatorSet.startDelay = 250
        animatorSet.start()
    }
}
