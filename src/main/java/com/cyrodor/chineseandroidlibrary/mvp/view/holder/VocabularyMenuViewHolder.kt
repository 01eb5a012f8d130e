/*
 * Holds one vocabulary menu entry for VocabularyMenuAdapter, an icon and a name label looked up
 * once when the holder is created. A tap on the entry goes to the adapter with the entry's
 * position at tap time.
 */
package com.cyrodor.chineseandroidlibrary.mvp.view.holder

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.cyrodor.adapters.recyclerview.APEBaseRecyclerViewHolder
import com.cyrodor.chineseandroidlibrary.R
import com.cyrodor.chineseandroidlibrary.base.BaseApplication
import com.cyrodor.chineseandroidlibrary.mvp.adapter.VocabularyMenuAdapter
import com.cyrodor.views.APETypeFace

/**
 * ProductSans
 */

class VocabularyMenuViewHolder(view: View, adapter: VocabularyMenuAdapter): APEBaseRecyclerViewHolder(view, adapter), View.OnClickListener {

    var imgIcon: ImageView? = null
    var lblName: TextView? = null

    init {
        onRecyclerViewClick = adapter
        view.setOnClickListener( this )

        imgIcon = view.findViewById(R.id.imgIcon)
        lblName = view.findViewById(R.id.lblName)

        // Only the name label gets the regular ProductSans font; the icon is left untouched.
        APETypeFace.setTypeface( lblName,  BaseApplication.Fonts.PRODUCT_SANS_REGULAR )
    }

    override fun onClick(view: View?) {
        onRecyclerViewClick.onClick( view, adapterPosition )
    }
}
