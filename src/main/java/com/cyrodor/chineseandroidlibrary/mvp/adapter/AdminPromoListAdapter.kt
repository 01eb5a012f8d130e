/*
 * Shows a fixed list of eleven promotion names in a RecyclerView and passes the tapped row's
 * position to the hosting Context as an AdminListCallback. It uses the same row layout and
 * AdminItemViewHolder as AdminListAdapter.
 */
package com.cyrodor.chineseandroidlibrary.mvp.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.cyrodor.adapters.recyclerview.APEBaseRecyclerViewHolder
import com.cyrodor.chineseandroidlibrary.R
import com.cyrodor.chineseandroidlibrary.mvp.adapter.base.ChineseBaseRecyclerAdapter
import com.cyrodor.chineseandroidlibrary.mvp.callback.AdminListCallback
import com.cyrodor.chineseandroidlibrary.mvp.view.holder.AdminItemViewHolder

class AdminPromoListAdapter(context: Context) : ChineseBaseRecyclerAdapter() {

    private val callback: AdminListCallback

    companion object {
        /**
         * The host receives only the index, so inserting or reordering entries changes which
         * promotion each position stands for.
         */
        private val PROMOS = arrayOf(
            "Chinese New Year (February)",
            "App Anniversary (April)",
            "Summer (June)",
            "School is back (September)",
            "Halloween (October)",
            "Black Friday (November)",
            "Christmas (December)",
            "New Year (December-January)",
            "Promo Special Offer",
            "New App",
            "Next Level"
        )
    }

    init {
        // The Context must implement AdminListCallback, or this cast throws ClassCastException at
        // construction.
        callback = context as AdminListCallback
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int):
            APEBaseRecyclerViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout
                .item_admin_mode_list, parent, false)
        return AdminItemViewHolder(view, this)
    }

    override fun onBindViewHolder(holder: APEBaseRecyclerViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        setupItem(holder as AdminItemViewHolder)
    }

    override fun getItemCount(): Int {
        return PROMOS.size
    }

    private fun setupItem(holder: AdminItemViewHolder) {
        // Indexes PROMOS by the holder's adapterPosition, and the size of PROMOS is also the item
        // count.
        holder.lblItem?.text = PROMOS[holder.adapterPosition]
    }

    override fun onClick(view: View?, position: Int) {
        super.onClick(view, position)
        callback.onItemClick(position)
    }

}
