/*
 * Click listener that shares an unlocked trophy by passing the context and the stored share
 * button, not the clicked view, to shareTrofeoDesbloqueado on the shared ChineseShareUtil
 * instance.
 */
package com.cyrodor.chineseandroidlibrary.mvp.model.gamification

import android.content.Context
import android.view.View
import android.widget.Button
import com.cyrodor.chineseandroidlibrary.utils.ChineseShareUtil

class TrophyUnlockShareListener(
            private val btnShareTrophy: Button,
            private val trophyUtil: TrophyUtil,
            private val keyTrofeo: String,
            private val context: Context
) : View.OnClickListener {

    override fun onClick(view: View) {
        ChineseShareUtil.getInstance().shareTrofeoDesbloqueado(context, btnShareTrophy)
    }
}
