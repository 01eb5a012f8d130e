/*
 * Shows trophies in a RecyclerView, drawing each one with its unlocked or locked image. A tapped
 * trophy and its position go to the hosting Context as a GamificationCallback. A null list gives
 * no rows. initColors runs once at construction, before any bind applies colorApp to a locked
 * trophy.
 */
package com.cyrodor.chineseandroidlibrary.mvp.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.cyrodor.adapters.recyclerview.APEBaseRecyclerViewHolder
import com.cyrodor.chineseandroidlibrary.R
import com.cyrodor.chineseandroidlibrary.mvp.adapter.base.ChineseBaseRecyclerAdapter
import com.cyrodor.chineseandroidlibrary.mvp.callback.GamificationCallback
import com.cyrodor.chineseandroidlibrary.mvp.model.gamification.Trophy
import com.cyrodor.chineseandroidlibrary.mvp.view.holder.GamificationViewHolder

import java.util.ArrayList

class GamificationAdapter(context: Context, private val array: ArrayList<Trophy>?) : ChineseBaseRecyclerAdapter() {

    private val callback: GamificationCallback

    init {
        // Throws ClassCastException if the Context does not implement GamificationCallback.
        callback = context as GamificationCallback
        initColors(context)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int):
            APEBaseRecyclerViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout
                .item_trofeo, parent, false)
        return GamificationViewHolder(view, this)
    }

    override fun onBindViewHolder(holder: APEBaseRecyclerViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        setupTrophy(holder as GamificationViewHolder, array?.get(position))
    }

    override fun getItemCount(): Int {
        return array?.size ?: 0
    }

    override fun onClick(view: View?, position: Int) {
        super.onClick(view, position)

        // The size check stops an out-of-range position, such as 5 on a 5-item list, from reaching
        // array[position].
        if (array != null && array.size > position) {
            callback.onTrophyClick(position, array[position])
        }
    }

    private fun setupTrophy(holder: GamificationViewHolder, trophy: Trophy?) {
        if (trophy != null) {
            if (trophy.unlocked) {
                // An unlocked trophy needs a non-null imgUnlocked, and a locked one a non-null
                // imgLocked, or the !! throws. The filter is cleared because a recycled holder may
                // still carry the tint set for a locked trophy.
                holder.imgTrofeo?.setImageResource(trophy.imgUnlocked!!)
                holder.imgTrofeo?.clearColorFilter()
            } else {
                holder.imgTrofeo?.setImageResource(trophy.imgLocked!!)
                holder.imgTrofeo?.setColorFilter(colorApp)
            }
        }
    }

}
