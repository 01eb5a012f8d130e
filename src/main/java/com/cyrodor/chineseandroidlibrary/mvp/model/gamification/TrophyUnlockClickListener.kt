/*
 * Click handler for an unlock notice. It hides the clicked view and the trophy views, then asks
 * trophyUtil to check the games-cup trophy. Only if that check returns false does it check the rey
 * trophy, passing the clicked view as the layout in both checks.
 */
package com.cyrodor.chineseandroidlibrary.mvp.model.gamification

import android.content.Context
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

class TrophyUnlockClickListener(
            private val imgTrofeo: ImageView?,
            private val lblLogo: TextView?,
            private val lblLogoDetalle: TextView?,
            private val btnShareTrophy: Button?,
            private val trophyUtil: TrophyUtil,
            private val keyTrofeo: String,
            private val context: Context
) : View.OnClickListener {

    override fun onClick(view: View) {
        view.setVisibility(View.GONE)
        imgTrofeo?.setVisibility(View.INVISIBLE)
        lblLogo?.setVisibility(View.INVISIBLE)
        lblLogoDetalle?.setVisibility(View.INVISIBLE)
        btnShareTrophy?.setVisibility(View.INVISIBLE)

        // The "rey" trophy is only checked when the games cup was not unlocked
        if(!trophyUtil.checkTrofeoCopaJuegos(context, view as RelativeLayout)) {
            // Here view is smart-cast to RelativeLayout by the cast above; a clicked view of any
            // other type throws ClassCastException before either check runs.
            trophyUtil.checkTrofeoRey(context, view);
        }
    }

}
