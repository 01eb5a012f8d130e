/*
 * Holds the views of one lesson card for LessonListAdapter: picture, lock icon, title, caption, a
 * "new" label and a Lottie lock animation. They are looked up once here so binding code can set
 * them without searching the layout again.
 */
package com.cyrodor.chineseandroidlibrary.mvp.view.holder

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.airbnb.lottie.LottieAnimationView
import com.cyrodor.adapters.recyclerview.APEBaseRecyclerViewHolder
import com.cyrodor.chineseandroidlibrary.R
import com.cyrodor.chineseandroidlibrary.base.BaseApplication
import com.cyrodor.chineseandroidlibrary.mvp.adapter.LessonListAdapter
import com.cyrodor.views.APETypeFace

/**
 * ProductSans
 */

class LessonViewHolder (view: View, adapter: LessonListAdapter): APEBaseRecyclerViewHolder(view, adapter), View.OnClickListener {

    var lessonPicture: ImageView? = null
    var lessonLocked: ImageView? = null
    var lessonTitle: TextView? = null
    var lessonCaption: TextView? = null
    var lblNew: TextView? = null
    /**
     * Lottie view for the lock animation; it stays null if the layout has no lockAnimation id.
     */
    var lockAnimation: LottieAnimationView? = null

    init {
        this.onRecyclerViewClick = adapter
        view.setOnClickListener( this )
        lessonPicture = view.findViewById(R.id.lessonPicture)
        lessonLocked = view.findViewById(R.id.lessonLocked)
        lessonTitle = view.findViewById(R.id.lessonTitle)
        lessonCaption = view.findViewById(R.id.lessonCaption)
        lblNew = view.findViewById(R.id.lblNew)
        lockAnimation = view.findViewById(R.id.lockAnimation)
        // Only the three text views get the regular ProductSans font; the image and animation
        // views are left as they are.
        APETypeFace.setTypeface(arrayOf(lessonTitle,lessonCaption,lblNew),BaseApplication.Fonts.PRODUCT_SANS_REGULAR)
    }

    override fun onClick(view: View?) {
        // The adapter receives the tapped view and the position at tap time, which is -1 while an
        // update is pending.
        onRecyclerViewClick.onClick( view, adapterPosition )
    }
}
