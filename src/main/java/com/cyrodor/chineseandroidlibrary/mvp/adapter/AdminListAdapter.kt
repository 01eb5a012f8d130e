/*
 * Lists admin-mode actions as labels in a RecyclerView and passes the tapped row's position to the
 * hosting Context, which must implement AdminListCallback. The label array is chosen from the
 * constructor arguments. A character picks one of two character lists by the length of its
 * simplified form. A sentence picks the sentence list, and with neither there are no rows.
 * getItemCount and setupItem both branch this way.
 */
package com.cyrodor.chineseandroidlibrary.mvp.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.cyrodor.adapters.recyclerview.APEBaseRecyclerViewHolder
import com.cyrodor.chineseandroidlibrary.R
import com.cyrodor.chineseandroidlibrary.chinese.ChineseCharacter
import com.cyrodor.chineseandroidlibrary.chinese.ChineseSentence
import com.cyrodor.chineseandroidlibrary.mvp.adapter.base.ChineseBaseRecyclerAdapter
import com.cyrodor.chineseandroidlibrary.mvp.callback.AdminListCallback
import com.cyrodor.chineseandroidlibrary.mvp.view.holder.AdminItemViewHolder

class AdminListAdapter(
    context: Context,
    private val chineseCharacter: ChineseCharacter?,
    private val chineseSentence: ChineseSentence?
) : ChineseBaseRecyclerAdapter() {

    /**
     * Receives only the tapped index into whichever array is shown. Index 9 means "Strokes" for a
     * one-hanzi character but "Simplified vs Traditional" for a longer word.
     */
    private val callback: AdminListCallback

    companion object {
        /**
         * Labels for a single-hanzi character: 18 entries, including the three stroke actions that
         * the other character list lacks.
         */
        private val CHARACTER_ONE_HANZI_LIST = arrayOf(
            "Word of the Day",
            "Rare Word of the Day",
            "Word of the Week",
            "Rare Word of the Week",
            "Vocabulary Word list",
            "MultiOption",
            "MultiOption Pinyin",
            "Tones",
            "Write Pinyin",
            "Strokes",
            "Strokes VS",
            "Stroke Count",
            "Simplified vs Traditional",
            "PictureCard of the Day",
            "PictureCard Multi Card",
            "PictureCard Pair Card",
            "PictureCard Pinyin Card",
            "PictureCard Hanzi Card"
        )
        /**
         * Labels for multi-hanzi words: the single-hanzi list without "Strokes", "Strokes VS" and
         * "Stroke Count", so 15 entries.
         */
        private val CHARACTER_ALL_LIST = arrayOf(
            "Word of the Day",
            "Rare Word of the Day",
            "Word of the Week",
            "Rare Word of the Week",
            "Vocabulary Word list",
            "MultiOption",
            "MultiOption Pinyin",
            "Tones",
            "Write Pinyin",
            "Simplified vs Traditional",
            "PictureCard of the Day",
            "PictureCard Multi Card",
            "PictureCard Pair Card",
            "PictureCard Pinyin Card",
            "PictureCard Hanzi Card"
        )
        private val SENTENCE_LIST = arrayOf(
            "Sentence of the Day",
            "Common Sentence of the Day",
            "Sentence of the Week",
            "Common Sentence of the Week",
            "Fill the Gap",
            "Sencente Order",
            "Pronunciation"
        )
    }

    init {
        // If the Context does not implement AdminListCallback, this cast throws ClassCastException
        // at construction.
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

    /**
     * The character is checked before the sentence. Simplified "你好" has length 2 and gives 15
     * rows, "好" gives 18, a sentence alone gives 7, and no input gives 0.
     */
    override fun getItemCount(): Int {
        return if (chineseCharacter != null) {
            if (chineseCharacter.simplified.length > 1) {
                CHARACTER_ALL_LIST.size
            } else {
                CHARACTER_ONE_HANZI_LIST.size
            }
        } else if (chineseSentence != null) {
            SENTENCE_LIST.size
        } else {
            0
        }
    }

    /**
     * Applies the same length test as getItemCount and indexes by the holder's adapterPosition.
     */
    private fun setupItem(holder: AdminItemViewHolder) {
        if (chineseCharacter != null) {
            if (chineseCharacter.simplified.length > 1) {
                holder.lblItem?.text = CHARACTER_ALL_LIST[holder.adapterPosition]
            } else {
                holder.lblItem?.text = CHARACTER_ONE_HANZI_LIST[holder.adapterPosition]
            }
        }
        if (chineseSentence != null) {
            holder.lblItem?.text = SENTENCE_LIST[holder.adapterPosition]
        }
    }

    override fun onClick(view: View?, position: Int) {
        super.onClick(view, position)
        // The host must map the raw position with the same character and sentence rule to know
        // which action was tapped.
        callback.onItemClick(position)
    }

}
