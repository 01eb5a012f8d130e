/*
 * Click listener that shares the trophy container through the shared ChineseShareUtil instance,
 * choosing the share call by the trophy's unlocked flag.
 */
package com.cyrodor.chineseandroidlibrary.mvp.model.gamification

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import com.cyrodor.chineseandroidlibrary.utils.ChineseShareUtil

class TrophyShareClickListener(
        private val trofeoContainer: LinearLayout,
        private val context: Context,
        private val trophy: Trophy
) : View.OnClickListener {

    override fun onClick(view: View) {
        // The flag is read at click time, so a trophy unlocked after this listener was built is
        // shared as unlocked.
        if (trophy.unlocked) {
            ChineseShareUtil.getInstance().shareTrofeoDesbloqueado(context, trofeoContainer)
        } else {
            ChineseShareUtil.getInstance().shareTrofeo(context, trofeoContainer)
        }
    }
}
