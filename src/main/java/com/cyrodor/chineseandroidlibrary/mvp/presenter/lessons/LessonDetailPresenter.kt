/*
 * Presenter for the single-lesson screen. loadLesson takes the Lesson from the view's intent
 * extras. generateAndCopyJsonData turns its title, id, url and picture url into text with a string
 * resource, puts that text on the clipboard and passes it to APEShareUtil.shareText.
 * saveLessonCounter records the viewing through ChineseDataManager. Both of those methods work on
 * the lesson field, so loadLesson has to run first; until then lesson is null, sharing does
 * nothing, and the counter gets a null id.
 */
package com.cyrodor.chineseandroidlibrary.mvp.presenter.lessons

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import com.cyrodor.chineseandroidlibrary.R
import com.cyrodor.chineseandroidlibrary.base.BaseApplication
import com.cyrodor.chineseandroidlibrary.mvp.data.ChineseDataManager
import com.cyrodor.chineseandroidlibrary.mvp.model.lesson.Lesson
import com.cyrodor.chineseandroidlibrary.mvp.presenter.base.ChineseBasePresenter
import com.cyrodor.chineseandroidlibrary.mvp.view.lessons.LessonDetailView
import com.cyrodor.mvp.view.APEMvpActivityView
import com.cyrodor.social.APEShareUtil

class LessonDetailPresenter(view: APEMvpActivityView) : ChineseBasePresenter(view), LessonDetailPresenterInterface {

    /**
     * The cast throws ClassCastException at construction if the given view is not a
     * LessonDetailView.
     */
    private val lessonDetailView: LessonDetailView = view as LessonDetailView

    /**
     * Only loadLesson assigns this, because the setter is private; outside callers can only read
     * it.
     */
    override var lesson: Lesson? = null
        private set

    init {
        tag = LessonDetailPresenter::class.java.simpleName
    }

    /**
     * Copy and share lesson information, including `Title` and `Url`
     */
    override fun generateAndCopyJsonData() {
        // The clipboard service is looked up on the view itself rather than on its application
        // context.
        val clipboard: ClipboardManager? = lessonDetailView?.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager

        lesson?.let {
            // The same formatted string is built twice: once as plain-text clip data labelled
            // "json", and again for the share call below.
            val clip = ClipData.newPlainText("json", lessonDetailView.applicationContext.getString(R.string.json_new_lesson, it.title, it.id?.toString()
                    , it.url, it.pictureUrl))
            clipboard?.setPrimaryClip(clip)

            APEShareUtil.shareText(lessonDetailView.applicationContext,
                    lessonDetailView.applicationContext.getString(R.string.json_new_lesson, it.title, it.id?.toString()
                            , it.url, it.pictureUrl), "")
        }

    }

    override fun loadLesson() {
        lessonDetailView?.intent?.extras?.let { extras ->
            if (extras.containsKey("object")) {
                // The lesson is replaced only when the "object" key exists; without extras or the
                // key, any earlier value stays.
                lesson = extras.getSerializable("object") as Lesson
            }
        }
    }

    override fun saveLessonCounter() {
        // When DICTIONARY_APP is true, neither the flag nor the counter is saved.
        if (!BaseApplication.DICTIONARY_APP) {
            lessonDetailView?.let { view ->
                ChineseDataManager.instance.saveLessonFlag(view.applicationContext)
                // lesson?.id is null if loadLesson has not set a lesson, and that null is passed
                // on as is.
                ChineseDataManager.instance.increaseLessonCounter(view.applicationContext, lesson?.id)
            }
        }
    }
}
