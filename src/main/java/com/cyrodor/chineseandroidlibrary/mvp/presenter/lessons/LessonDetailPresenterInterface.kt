/*
 * Contract for the lesson detail presenter: a read-only lesson plus the steps that load it and
 * count its viewing.
 */
package com.cyrodor.chineseandroidlibrary.mvp.presenter.lessons

import com.cyrodor.chineseandroidlibrary.mvp.model.lesson.Lesson
import com.cyrodor.chineseandroidlibrary.mvp.presenter.base.ChineseBasePresenterInterface

interface LessonDetailPresenterInterface : ChineseBasePresenterInterface {
    val lesson: Lesson?
    fun loadLesson()
    fun saveLessonCounter()
}
