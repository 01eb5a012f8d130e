/*
 * The lesson screen's additions to the base view contract: preparing the web view, showing a
 * lesson and loading its URL.
 */
package com.cyrodor.chineseandroidlibrary.mvp.view.lessons

import com.cyrodor.chineseandroidlibrary.mvp.model.lesson.Lesson
import com.cyrodor.chineseandroidlibrary.mvp.view.base.ChineseBaseViewInterface

interface LessonDetailViewInterface : ChineseBaseViewInterface {

    fun setupWebView()
    fun setupLesson(lesson: Lesson?)
    fun loadWebviewUrl(url: String?)
}
