/*
 * Click handler for a picture card that follows the same steps as TrophyInfoHideClickListener. The
 * clicked view becomes GONE, and the trophy image, labels and share button become INVISIBLE, so
 * they keep their layout space. Any null view is skipped.
 */
package com.cyrodor.chineseandroidlibrary.mvp.model.gamification

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

class TrophyPictureCardHideClickListener(
            private val imgTrofeo: ImageView?,
            private val lblLogo: TextView?,
            private val lblLogoDetalle: TextView?,
            private val btnShareTrophy: Button?
) : View.OnClickListener {

    override fun onClick(view: View) {
        view.setVisibility(View.GONE)
        imgTrofeo?.setVisibility(View.INVISIBLE)
        lblLogo?.setVisibility(View.INVISIBLE)
        lblLogoDetalle?.setVisibility(View.INVISIBLE)
        btnShareTrophy?.setVisibility(View.INVISIBLE)
    }

}
