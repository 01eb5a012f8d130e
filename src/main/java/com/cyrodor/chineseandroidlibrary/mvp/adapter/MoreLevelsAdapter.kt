/*
 * Backs a RecyclerView of level buttons: each row shows the icon of one MoreLevels item, and a tap
 * on a row is handed to the hosting Context, which must implement MoreLevelsCallback. Colors are
 * loaded through the base class at construction. The row layout is chosen for each created holder
 * from the BaseApplication.DICTIONARY_APP flag.
 */
package com.cyrodor.chineseandroidlibrary.mvp.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.cyrodor.adapters.recyclerview.APEBaseRecyclerViewHolder
import com.cyrodor.chineseandroidlibrary.R
import com.cyrodor.chineseandroidlibrary.base.BaseApplication
import com.cyrodor.chineseandroidlibrary.mvp.adapter.base.ChineseBaseRecyclerAdapter
import com.cyrodor.chineseandroidlibrary.mvp.callback.MoreLevelsCallback
import com.cyrodor.chineseandroidlibrary.mvp.model.morelevels.MoreLevels
import com.cyrodor.chineseandroidlibrary.mvp.view.holder.MoreLevelsViewHolder

class MoreLevelsAdapter(context: Context,
                        private val array: ArrayList<MoreLevels>?)
    : ChineseBaseRecyclerAdapter() {

    /**
     * The cast runs when the adapter is built, so a Context that does not implement
     * MoreLevelsCallback throws ClassCastException then, not on the first tap.
     */
    private val callback: MoreLevelsCallback = context as MoreLevelsCallback

    init {
        initColors(context)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): APEBaseRecyclerViewHolder {
        val viewHolder : APEBaseRecyclerViewHolder
        // Both branches build the same holder type and pass it this adapter; only the inflated
        // layout differs.
        if (BaseApplication.DICTIONARY_APP) {
            val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_gallery_mas_niveles_dictionary, parent, false)
            viewHolder = MoreLevelsViewHolder(view, this)
        } else {
            val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_gallery_mas_niveles, parent, false)
            viewHolder = MoreLevelsViewHolder(view, this)
        }

        return viewHolder
    }

    override fun onBindViewHolder(holder: APEBaseRecyclerViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        // A null list gives a null item here, which setupMoreLevels ignores, leaving the row
        // unchanged.
        setupMoreLevels(holder as MoreLevelsViewHolder, array?.get(position))
    }

    override fun getItemCount(): Int {
        return array?.size ?: 0
    }

    private fun setupMoreLevels(holder: MoreLevelsViewHolder,
                                moreLevelsButton: MoreLevels?) {
        if (moreLevelsButton != null) {
            holder.imgLevel?.setImageResource(moreLevelsButton.icono)
        }
    }

    override fun onClick(view: View?, position: Int) {
        super.onClick(view, position)
        array?.let {
            // A tap at or past the end of the list, for example position 3 when the list holds 3
            // items, is dropped and never reaches the callback.
            if (it.size > position) {
                callback.onMoreLevelClick(position, it[position])
            }
        }
    }

}
