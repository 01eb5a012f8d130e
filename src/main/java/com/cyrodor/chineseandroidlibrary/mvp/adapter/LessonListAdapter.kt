/*
 * Shows lessons in a RecyclerView with title, caption and picture. Pro lessons get a lock overlay
 * when the build is not PRO_VERSION, and unread lessons get a "new" label. A tap goes to the
 * hosting Context as a LessonListCallback. Admin mode, read from ChineseSharedPreferences, adds a
 * [PRO] or [FREE] title prefix and a long press on the picture that copies and shares lesson data
 * as text.
 */
package com.cyrodor.chineseandroidlibrary.mvp.adapter

import android.annotation.SuppressLint
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.cyrodor.adapters.recyclerview.APEBaseRecyclerViewHolder
import com.cyrodor.chineseandroidlibrary.R
import com.cyrodor.chineseandroidlibrary.base.BaseApplication
import com.cyrodor.chineseandroidlibrary.mvp.adapter.base.ChineseBaseRecyclerAdapter
import com.cyrodor.chineseandroidlibrary.mvp.callback.LessonListCallback
import com.cyrodor.chineseandroidlibrary.mvp.model.lesson.Lesson
import com.cyrodor.chineseandroidlibrary.mvp.view.holder.LessonViewHolder
import com.cyrodor.chineseandroidlibrary.utils.ChineseSharedPreferences
import com.cyrodor.chineseandroidlibrary.utils.LottieAnimationsUtils
import com.cyrodor.social.APEShareUtil

import java.util.ArrayList

class LessonListAdapter(context: Context, private val array: ArrayList<Lesson>?) :ChineseBaseRecyclerAdapter() {

    private val context: Context
    private val callback: LessonListCallback
    private val isAdminOn: Boolean

    init {
        this.context = context
        callback = this.context as LessonListCallback
        // Read once per adapter, so toggling admin mode later changes the title prefixes only
        // after a new adapter is built.
        isAdminOn = ChineseSharedPreferences.getInstance().isAdminModeOn(this.context)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): APEBaseRecyclerViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout
                .item_list_lesson, parent, false)
        return LessonViewHolder(view, this)
    }

    override fun onBindViewHolder(holder: APEBaseRecyclerViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        setupLesson(holder as LessonViewHolder, array?.get(position))
    }

    override fun getItemCount(): Int {
        return array?.size ?: 0
    }

    override fun onClick(view: View?, position: Int) {
        super.onClick(view, position)

        // Positions past the end of the list are ignored, so a stale position cannot index out of
        // bounds.
        if (array != null && array.size > position) {
            callback.onLessonClick(position, array[position])
        }
    }

    @SuppressLint("SetTextI18n")
    private fun setupLesson(holder: LessonViewHolder, lesson: Lesson?) {
        if (lesson != null) {
            // The title is reset from the lesson before any admin prefix is added, so a recycled
            // holder does not pile up prefixes. "Greetings" becomes "[PRO] Greetings", not "[PRO]
            // [PRO] Greetings".
            holder.lessonTitle?.text = lesson.title
            holder.lessonCaption?.text = lesson.caption
            loadImage(holder.lessonPicture, lesson.pictureUrl)

            // The lock shows only for a pro lesson in a non-PRO_VERSION build. In every other case
            // both lock views are hidden.
            if (!BaseApplication.PRO_VERSION && lesson.proLesson) {
                holder.lessonLocked?.visibility = View.VISIBLE
                // The layout must provide lockAnimation, or the !! throws.
                LottieAnimationsUtils.setupLockAnimation(holder.lockAnimation!!)
            } else {
                holder.lessonLocked?.visibility = View.GONE
                holder.lockAnimation?.visibility = View.GONE
            }

            // An id of -1 never shows the "new" label. Any other id shows it until preferences
            // report that lesson as read. A null id throws at the !!.
            if (lesson.id!! != -1 && !ChineseSharedPreferences.getInstance().
                            isLessonReaded(context, lesson.id!!)) {
                holder.lblNew?.visibility = View.VISIBLE
            } else {
                holder.lblNew?.visibility = View.GONE
            }

            if (isAdminOn) {
                if (lesson.proLesson) {
                    holder.lessonTitle?.text = "[PRO] " + holder.lessonTitle?.text
                } else {
                    holder.lessonTitle?.text = "[FREE] " + holder.lessonTitle?.text
                }
            }

            // Unlike the title prefix, this reads the preference again on each bind rather than
            // using isAdminOn.
            if (ChineseSharedPreferences.getInstance().isAdminModeOn(context)) {
                holder.lessonPicture?.setOnLongClickListener(object : View.OnLongClickListener {
                    override fun onLongClick(view: View): Boolean {
                        val clipboard = context.getSystemService(Context.
                        CLIPBOARD_SERVICE) as ClipboardManager
                        // The same formatted string, built from title, id, url and picture URL,
                        // goes to the clipboard under the label "json" and then to the share call.
                        val clip = ClipData.newPlainText("json", context.
                                getString(R.string.json_lesson_of_the_week, lesson.title, lesson.id?.toString(),
                                        lesson.url, lesson.pictureUrl))
                        clipboard.setPrimaryClip(clip)

                        APEShareUtil.shareText(context, context.
                                getString(R.string.json_lesson_of_the_week, lesson.title, lesson.id?.toString(),
                                        lesson.url, lesson.pictureUrl), "")

                        // Returning true consumes the long press, so no ordinary click follows it.
                        return true
                    }
                })
            }
        }
    }

}
