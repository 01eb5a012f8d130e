/*
 * Contract for the lesson list presenter: fetching the list, the page-caching chain, the viewing
 * threshold, and storing the lesson JSON and the downloaded and read flags.
 */
package com.cyrodor.chineseandroidlibrary.mvp.presenter.lessons

import com.cyrodor.chineseandroidlibrary.mvp.presenter.base.ChineseBasePresenterInterface

interface LessonListPresenterInterface : ChineseBasePresenterInterface {
    /**
     * appCode defaults to null, and that value is forwarded unchanged to
     * ChineseDataManager.getLessons.
     */
    fun getLessonList(appCode: Int? = null)
    fun downloadLessonsCache()
    /**
     * Both values may be nullable here, but the implementation requires a non-null id.
     */
    fun cacheLessonWeb(url: String?, id: Int?)
    fun downloadNextOrExit()
    fun calculateLessonThreshold(lessonCount: Int?)
    fun saveLessonsToSharedPreferences(data: String?)
    fun saveLessonsDownloadedKey(id: Int)
    fun loadLessonsFromSharedPreferences(): String?
    fun setLessonAsRead(id: Int?)
}
