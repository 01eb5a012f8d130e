package com.cyrodor.chineseandroidlibrary.mvp.view.lessons

import com.cyrodor.chineseandroidlibrary.mvp.model.lesson.Lesson
import com.cyrodor.chineseandroidlibrary.mvp.view.base.ChineseBaseViewInterface

interface LessonListViewInterface : ChineseBaseViewInterface {
    /**
     * Insert the lessons list
     * @param array lessons to add to the list
     */
    fun setupLessonList(array : ArrayList<Lesson>?)

    /**
     * Refresh the adapter when come from a lesson
     */
    fun updateReadedLesson()

    fun hideDownloadingLessons()

    fun showDownloadingLessons()

    fun loadCacheWebViewLesson(id: Int?, url: String?)

    fun updateCacheProgress(count: Int, totalCount: Int)

    fun openLessonDetail(position: Int, lesson: Lesson?)

}
