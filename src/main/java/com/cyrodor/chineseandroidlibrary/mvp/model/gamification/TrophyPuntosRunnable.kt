/*
 * When run, sets the message on the text view and queues a second task on that same view that
 * hides it one second later.
 */
package com.cyrodor.chineseandroidlibrary.mvp.model.gamification

import android.content.Context
import android.view.View
import android.widget.TextView

class TrophyPuntosRunnable(
        private val textView: TextView,
        private val context: Context,
        private val puntosObtenidos: Int,
        private val message: String
) : Runnable {

    override fun run() {
        textView.setText(message)

        // After 1000 ms the view becomes GONE, and nothing here makes it visible again.
        textView.postDelayed(object : Runnable {
            override fun run() {
                textView.setVisibility(View.GONE)
            }
        }, 1000)
    }
}
