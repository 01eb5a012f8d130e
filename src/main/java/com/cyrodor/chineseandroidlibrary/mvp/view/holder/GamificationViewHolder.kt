/*
 * Holds one trophy cell's image for GamificationAdapter, which becomes the click target, so each
 * tap on the cell goes back to that adapter with the cell's adapter position at tap time.
 */
package com.cyrodor.chineseandroidlibrary.mvp.view.holder

import android.view.View
import android.widget.ImageView

import com.cyrodor.adapters.recyclerview.APEBaseRecyclerViewHolder
import com.cyrodor.chineseandroidlibrary.R
import com.cyrodor.chineseandroidlibrary.mvp.adapter.GamificationAdapter

class GamificationViewHolder(view: View, adapter: GamificationAdapter): APEBaseRecyclerViewHolder(view, adapter), View.OnClickListener {

    var imgTrofeo: ImageView? = null

    init {
        onRecyclerViewClick = adapter
        view.setOnClickListener( this )

        imgTrofeo = view.findViewById(R.id.imgTrofeo)
    }

    override fun onClick(view: View?) {
        onRecyclerViewClick.onClick( view, adapterPosition )
    }
}
