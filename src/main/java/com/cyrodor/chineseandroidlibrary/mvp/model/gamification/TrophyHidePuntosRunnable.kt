/*
 * Runnable that clears the points label's text when run; the label's visibility is left as it is.
 */
package com.cyrodor.chineseandroidlibrary.mvp.model.gamification

import android.widget.TextView

class TrophyHidePuntosRunnable(private val textViewPuntos: TextView) : Runnable {

    override fun run() {
        textViewPuntos.setText("")
    }

}
