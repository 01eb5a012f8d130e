/*
 * Platform Animator listener that TrophySetTrophyAnimationRunnable attaches to its Lottie view,
 * reading the views from that runnable's public properties.
 */
package com.cyrodor.chineseandroidlibrary.mvp.model.gamification

import android.animation.Animator
import android.view.View

class TrophySetTrophyAnimationListener(
        private val owner: TrophySetTrophyAnimationRunnable
) : Animator.AnimatorListener {

    override fun onAnimationStart(animation: Animator) {}

    /**
     * Only the end is handled: the Lottie view leaves the layout and animateImage then reveals the
     * trophy views.
     */
    override fun onAnimationEnd(animation: Animator) {
        owner.trofeoAnimation.setVisibility(View.GONE)
        owner.trophyUtil.animateImage(owner.imgTrofeo, owner.lblLogo, owner.lblLogoDetalle, owner.btnShareTrophy)
    }

    override fun onAnimationCancel(animation: Animator) {}

    override fun onAnimationRepeat(animation: Animator) {}
}
