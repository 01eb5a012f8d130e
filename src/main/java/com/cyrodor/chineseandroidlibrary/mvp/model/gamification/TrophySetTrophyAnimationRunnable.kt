/*
 * Runnable that plays the trophy's Lottie animation. Except for picture cards, it attaches a
 * TrophySetTrophyAnimationListener, which hands this runnable's views to trophyUtil.animateImage
 * once playback ends.
 */
package com.cyrodor.chineseandroidlibrary.mvp.model.gamification

import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView

class TrophySetTrophyAnimationRunnable(
        val trophyUtil: TrophyUtil,
        val trofeoAnimation: LottieAnimationView,
        private val isPictureCard: Boolean,
        val imgTrofeo: ImageView,
        val lblLogo: TextView,
        val lblLogoDetalle: TextView,
        val btnShareTrophy: Button
)  : Runnable {

    override fun run() {
        // Clearing first means that repeated runs on the same Lottie view do not stack listeners,
        // each of which would call animateImage again.
        trofeoAnimation.removeAllAnimatorListeners()

        if(!isPictureCard) {
            trofeoAnimation.addAnimatorListener(TrophySetTrophyAnimationListener(this))
        }

        trofeoAnimation.playAnimation()
    }

}
