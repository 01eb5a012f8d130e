/*
 * Holds one text row for a list backed by a ChineseBaseRecyclerAdapter, with the label looked up
 * once and set to the regular ProductSans font. A tap anywhere on the row is sent to the adapter
 * with the row's position.
 */
package com.cyrodor.chineseandroidlibrary.mvp.view.holder

import android.view.View
import android.widget.TextView

import com.cyrodor.adapters.recyclerview.APEBaseRecyclerViewHolder
import com.cyrodor.chineseandroidlibrary.R
import com.cyrodor.chineseandroidlibrary.base.BaseApplication
import com.cyrodor.chineseandroidlibrary.mvp.adapter.base.ChineseBaseRecyclerAdapter

/**
 * AdminItemViewHolder - ProductSans
 */
class AdminItemViewHolder(view: View, adapter: ChineseBaseRecyclerAdapter) : APEBaseRecyclerViewHolder(view, adapter), View.OnClickListener {

    var lblItem: TextView? = null

    init {
        onRecyclerViewClick = adapter
        view.setOnClickListener( this )
        lblItem = view.findViewById(R.id.lblItem)
        lblItem?.typeface = BaseApplication.Fonts.PRODUCT_SANS_REGULAR
    }

    override fun onClick(view: View?) {
        // adapterPosition is read at tap time, so it is RecyclerView.NO_POSITION (-1) while an
        // update is pending.
        onRecyclerViewClick.onClick( view, adapterPosition )
    }
}
