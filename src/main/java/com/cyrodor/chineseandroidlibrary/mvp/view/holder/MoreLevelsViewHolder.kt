/*
 * Holds one level cell's image for MoreLevelsAdapter and sends taps on the whole cell to that
 * adapter with the cell's position read at tap time.
 */
package com.cyrodor.chineseandroidlibrary.mvp.view.holder

import android.view.View
import android.widget.ImageView

import com.cyrodor.adapters.recyclerview.APEBaseRecyclerViewHolder
import com.cyrodor.chineseandroidlibrary.R
import com.cyrodor.chineseandroidlibrary.mvp.adapter.MoreLevelsAdapter

class MoreLevelsViewHolder(view: View, adapter: MoreLevelsAdapter): APEBaseRecyclerViewHolder(view, adapter),
    View.OnClickListener {

    var imgLevel: ImageView? = null

    init {
        onRecyclerViewClick = adapter
        view.setOnClickListener( this )

        imgLevel = view.findViewById(R.id.imgLevel)
    }

    override fun onClick(view: View?) {
        onRecyclerViewClick.onClick( view, adapterPosition )
    }
}
