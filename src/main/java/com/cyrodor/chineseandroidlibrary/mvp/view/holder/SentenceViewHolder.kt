/*
 * Holds the views of one sentence row for VocabularyAdapter: the sentence, a second line, pinyin,
 * meaning, audio, copy, share and recording controls, and the labels lblPuntos and lblFallos. All
 * views are looked up once here. Taps on the row go to the adapter with the row's position at tap
 * time.
 */
package com.cyrodor.chineseandroidlibrary.mvp.view.holder

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.cyrodor.adapters.recyclerview.APEBaseRecyclerViewHolder
import com.cyrodor.chineseandroidlibrary.R
import com.cyrodor.chineseandroidlibrary.base.BaseApplication
import com.cyrodor.chineseandroidlibrary.mvp.adapter.VocabularyAdapter

/**
 * ProductSans
 */

class SentenceViewHolder(view: View, adapter: VocabularyAdapter): APEBaseRecyclerViewHolder(view, adapter), View.OnClickListener {

    /**
     * These are nullable vals, yet the six text views are forced non-null in init, so only the
     * image views and the container may be absent from the layout.
     */
    val fraseContainer : LinearLayout?
    val frase : TextView?
    val fraseSecundaria: TextView?
    val pinyin: TextView?
    val significado: TextView?
    val imgPlayAudio: ImageView?
    val imgSpeaking: ImageView?
    val imgCopyToClip: ImageView?
    val imgShare :ImageView?

    val imgCassette: ImageView?
    val playGrabacion: ImageView?
    val playComparar: ImageView?

    val lblPuntos: TextView?

    val lblFallos: TextView?

    init {
        onRecyclerViewClick = adapter
        view.setOnClickListener( this )

        fraseContainer  = view.findViewById(R.id.fraseContainer)
        frase   = view.findViewById(R.id.frase)
        fraseSecundaria = view.findViewById(R.id.fraseSecundaria)
        pinyin = view.findViewById(R.id.pinyin)
        significado = view.findViewById(R.id.significado)
        imgPlayAudio = view.findViewById(R.id.imgPlayAudio)
        imgSpeaking = view.findViewById(R.id.imgSpeaking)
        imgCopyToClip = view.findViewById(R.id.imgCopyToClip)
        imgShare = view.findViewById(R.id.imgShare)
        imgCassette = view.findViewById(R.id.imgCassette)
        playGrabacion = view.findViewById(R.id.playGrabacion)
        playComparar = view.findViewById(R.id.playComparar)
        lblPuntos = view.findViewById(R.id.lblPuntos)
        lblFallos = view.findViewById(R.id.lblFallos)

        // The layout must contain all six of these text views; if any lookup returns null, the !!
        // throws a NullPointerException when the holder is created.
        val views = arrayOf<TextView>(frase!!, fraseSecundaria!!, pinyin!!, significado!!,lblPuntos!!,lblFallos!!)
        setTypeface(views, BaseApplication.Fonts.PRODUCT_SANS_REGULAR)
    }



    override fun onClick(view: View?) {
        this.onRecyclerViewClick.onClick( view, adapterPosition )
    }
}
