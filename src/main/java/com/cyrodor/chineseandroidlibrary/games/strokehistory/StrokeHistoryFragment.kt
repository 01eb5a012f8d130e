/*
 * newInstance packs the character and a form flag into the arguments. onCreateView only builds a
 * three-column grid, and onResume reads the arguments, queries ChineseDataManager and installs a
 * new StrokeImageAdapter. Each cell is an ImageView built in code and filled by decoding the
 * Base64 text. Its click starts the full-screen activity with the character, the tapped position
 * and the form, then runs a slide-left transition on the host activity.
 */
package com.cyrodor.chineseandroidlibrary.games.strokehistory

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.cyrodor.animation.APETransitionUtil
import com.cyrodor.chineseandroidlibrary.R
import com.cyrodor.chineseandroidlibrary.chinese.ChineseCharacter
import com.cyrodor.chineseandroidlibrary.chinese.StrokeImage
import com.cyrodor.chineseandroidlibrary.mvp.data.ChineseDataManager
import com.cyrodor.chineseandroidlibrary.mvp.view.games.strokehistory.StrokeHistoryFullScreenView
import com.cyrodor.encryption.APEBase64

/**
 * One page of StrokeHistoryViewPagerAdapter: the saved drawings (TrazosHistorial) of a character
 * for one form, in the order they were saved, in a grid. Tapping a drawing opens it in
 * StrokeHistoryFullScreenView, which can delete it, so the grid is reloaded on every resume.
 */
class StrokeHistoryFragment : Fragment() {

    companion object {
        private const val KEY_CARACTER = "caracter"
        private const val KEY_TRADITIONAL = "traditional"
        private const val SPAN_COUNT = 3

        /**
         * The character goes in through putSerializable. A null character is accepted and later
         * makes onResume return before any loading.
         */
        fun newInstance(chineseCharacter: ChineseCharacter?, traditional: Boolean): StrokeHistoryFragment {
            val fragment = StrokeHistoryFragment()
            fragment.arguments = Bundle().apply {
                putSerializable(KEY_CARACTER, chineseCharacter)
                putBoolean(KEY_TRADITIONAL, traditional)
            }
            return fragment
        }
    }

    private var recyclerView: RecyclerView? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_stroke_history, container, false)
        recyclerView = view.findViewById(R.id.recyclerView)
        recyclerView?.layoutManager = GridLayoutManager(requireContext(), SPAN_COUNT)
        return view
    }

    override fun onResume() {
        super.onResume()
        // The safe cast and the elvis return leave the grid untouched when the argument is missing
        // or null.
        val chineseCharacter = arguments?.getSerializable(KEY_CARACTER) as ChineseCharacter? ?: return
        val traditional = arguments?.getBoolean(KEY_TRADITIONAL) ?: false
        // The query runs synchronously on the main thread. A null result becomes an empty list,
        // which gives an empty grid.
        val strokeImages = ChineseDataManager.instance.getCharactersStrokeImages(requireContext(), chineseCharacter.id, traditional) ?: arrayListOf()
        // The adapter is replaced rather than notified, so positions sent to the full-screen view
        // always index the list just loaded.
        recyclerView?.adapter = StrokeImageAdapter(strokeImages, chineseCharacter, traditional)
    }

    private inner class StrokeImageAdapter(private val strokeImages: ArrayList<StrokeImage>,
                                           private val chineseCharacter: ChineseCharacter,
                                           private val traditional: Boolean) : RecyclerView.Adapter<StrokeImageViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StrokeImageViewHolder {
            // Square cells: one column wide.
            val imageView = ImageView(parent.context)
            // The height is the parent's measured width divided by SPAN_COUNT, so cells are
            // square. For example, a 1080 px wide grid gives 360 px tall cells.
            imageView.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, parent.measuredWidth / SPAN_COUNT)
            imageView.scaleType = ImageView.ScaleType.FIT_CENTER
            val padding = resources.getDimensionPixelSize(R.dimen.size_4dp)
            imageView.setPadding(padding, padding, padding, padding)
            return StrokeImageViewHolder(imageView)
        }

        override fun onBindViewHolder(holder: StrokeImageViewHolder, position: Int) {
            // The Base64 text is decoded on every bind and nothing is cached, so scrolling back to
            // a cell decodes it again.
            holder.imageView.setImageBitmap(APEBase64.decodeBase64Bitmap(strokeImages[position].image))
            holder.imageView.setOnClickListener {
                val intent = Intent(requireContext(), StrokeHistoryFullScreenView::class.java)
                intent.putExtra("caracter", chineseCharacter)
                // adapterPosition is read at tap time, not captured at bind time. The full-screen
                // view receives this list index, not the row id of the drawing.
                intent.putExtra("position", holder.adapterPosition)
                intent.putExtra("isTraditionalHanziEnabled", traditional)
                startActivity(intent)
                APETransitionUtil.slidLeft(requireActivity())
            }
        }

        override fun getItemCount(): Int = strokeImages.size
    }

    private class StrokeImageViewHolder(val imageView: ImageView) : RecyclerView.ViewHolder(imageView)
}
