/*
 * Fills a RecyclerView with vocabulary menu entries, each row showing an image tinted with the app
 * color and a name. Row taps are forwarded to the Context, which must implement
 * VocabularyMenuCallback. Colors are loaded in init, so colorApp is set before any row binds.
 */
package com.cyrodor.chineseandroidlibrary.mvp.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.cyrodor.adapters.recyclerview.APEBaseRecyclerViewHolder
import com.cyrodor.chineseandroidlibrary.R
import com.cyrodor.chineseandroidlibrary.mvp.adapter.base.ChineseBaseRecyclerAdapter
import com.cyrodor.chineseandroidlibrary.mvp.callback.VocabularyMenuCallback
import com.cyrodor.chineseandroidlibrary.mvp.model.vocabulary.VocabularyMenu
import com.cyrodor.chineseandroidlibrary.mvp.view.holder.VocabularyMenuViewHolder

class VocabularyMenuAdapter(context: Context,
                            private val array: ArrayList<VocabularyMenu>?) : ChineseBaseRecyclerAdapter() {

    /**
     * The cast runs at construction, so a Context without VocabularyMenuCallback fails with
     * ClassCastException as soon as the adapter is created.
     */
    private val callback: VocabularyMenuCallback = context as VocabularyMenuCallback

    init {
        initColors(context)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): APEBaseRecyclerViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_vocabulary_menu,
                parent, false)
        return VocabularyMenuViewHolder(view, this)
    }

    override fun onBindViewHolder(holder: APEBaseRecyclerViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        // With a null list the item is null, and setupVocabularyMenu leaves the row as it was.
        setupVocabularyMenu(holder as VocabularyMenuViewHolder, array?.get(position))
    }

    override fun getItemCount() = array?.size?:0

    override fun onClick(view: View?, position: Int) {
        super.onClick(view, position)
        array?.let {
            // Positions at or past the list size are ignored, so a tap on a stale position does
            // not index out of bounds.
            if (it.size > position) {
                callback.onVocabularyMenuClick(position, it[position])
            }
        }
    }

    private fun setupVocabularyMenu(holder: VocabularyMenuViewHolder,
                                    vocabularyMenu: VocabularyMenu?) {
        vocabularyMenu?.let {
            holder.imgIcon?.let { imgIcon ->
                imgIcon.setImageResource(it.imageResource)
                // The tint comes from colorApp, which initColors filled in init; it is reapplied
                // on every bind along with the image.
                imgIcon.setColorFilter(colorApp)
            }
            holder.lblName?.text = it.name
        }
    }

}
