/*
 * Presenter for the lesson list, which also caches each lesson page one after another.
 * getLessonList fetches the JSON. On success it stores the raw text in shared preferences, parses
 * it with array, fills the view, sets the threshold and starts caching. On network error it falls
 * back to the stored JSON, or shows an error if there is none. Caching walks array using
 * lessonCacheCount: cacheLessonWeb either has the view load the page or, if the page is already
 * marked downloaded, calls downloadNextOrExit, which moves the index on until the end and then
 * hides the progress.
 */
package com.cyrodor.chineseandroidlibrary.mvp.presenter.lessons

import com.androidnetworking.error.ANError
import com.cyrodor.chineseandroidlibrary.base.BaseApplication
import com.cyrodor.chineseandroidlibrary.mvp.data.ChineseDataManager
import com.cyrodor.chineseandroidlibrary.mvp.model.lesson.Lesson
import com.cyrodor.chineseandroidlibrary.mvp.model.lesson.LessonUtil
import com.cyrodor.chineseandroidlibrary.mvp.presenter.base.ChineseBasePresenter
import com.cyrodor.chineseandroidlibrary.mvp.view.lessons.LessonListView
import com.cyrodor.chineseandroidlibrary.utils.ChineseSharedPreferences
import com.cyrodor.mvp.data.OnNetworkDataListener
import com.cyrodor.mvp.view.APEMvpActivityView
import com.cyrodor.network.APEConnectivityUtil

class LessonListPresenter(view: APEMvpActivityView) : ChineseBasePresenter(view), LessonListPresenterInterface {

    private val lessonListView: LessonListView = view as LessonListView
    /**
     * Index into array of the lesson being cached. It is only ever increased, never reset here, so
     * a later downloadLessonsCache starts from the stored index.
     */
    private var lessonCacheCount: Int = 0
    /**
     * This list is handed to LessonUtil.parse, and its size is read afterwards for the threshold
     * and the caching loop.
     */
    private var array: ArrayList<Lesson>? = ArrayList<Lesson>()

    init {
        this.tag = LessonListPresenter::class.java.simpleName
        this.adminIndex = 31
        this.tutorialIndex = "TUTORIAL_LECCIONES"
    }

    override fun getLessonList(appCode: Int?) {
        ChineseDataManager.instance.getLessons(appCode, object : OnNetworkDataListener {
            override fun onNetworkResponse(jsonData: String?, requestId: Int, extraData: String?) {
                // Save on SharedPreferences
                saveLessonsToSharedPreferences(jsonData.toString())

                // Fill view
                lessonListView.setupLessonList(LessonUtil.instance.parse(array, jsonData.toString(), false))
                // The threshold is based on the size of array after parsing, not on the JSON text.
                calculateLessonThreshold(array?.size)

                // Async step: Download lessons to internal storage
                downloadLessonsCache()
            }

            override fun onNetworkError(error: ANError?, requestId: Int, extraData: String?) {
                // Offline fallback: the JSON saved by the last successful response. The cache
                // download is not started on this path.
                val jsonData = loadLessonsFromSharedPreferences()
                if (jsonData != null) {
                    // Fill view
                    lessonListView.setupLessonList(LessonUtil.instance.parse(array, jsonData, false))
                    calculateLessonThreshold(array?.size)
                } else {
                    lessonListView.showError()
                }
            }
        })
    }

    override fun downloadLessonsCache() {
        try {
            // Caching starts only for a non-empty list while the device is connected and on Wi-Fi;
            // otherwise nothing happens and no progress is shown.
            if (array != null && array!!.size > 0 && APEConnectivityUtil.isConnected(lessonListView.applicationContext) && APEConnectivityUtil.isConnectedWifi(lessonListView.applicationContext)) {
                cacheLessonWeb(array?.get(lessonCacheCount)?.url, array?.get(lessonCacheCount)?.id)
            }
        } catch (e: Exception) {
            // Any failure in the chain, for example a null id hitting id!! inside cacheLessonWeb,
            // ends up here and hides the download indicator.
            e.printStackTrace()
            lessonListView.hideDownloadingLessons()
        }
    }

    override fun cacheLessonWeb(url: String?, id: Int?) {
        lessonListView.showDownloadingLessons()

        // Update counter progress
        lessonListView.updateCacheProgress(lessonCacheCount, array?.size!!)

        // Check if already downloaded
        if (!ChineseSharedPreferences.getInstance().isLessonDownloaded(lessonListView.applicationContext, id!!)) {
            // Load lesson on WebView
            lessonListView.loadCacheWebViewLesson(id, url)
        } else {
            // Already-downloaded lessons are skipped right away, and each skip adds a nested call
            // through downloadNextOrExit.
            log(tag, "-> Lesson already downloaded ID: $id")
            downloadNextOrExit()
        }
    }

    override fun downloadNextOrExit() {
        try {
            // The index is increased before the check. With 20 lessons, finishing index 19 makes
            // it 20, which is not below 20, so the indicator is hidden.
            lessonCacheCount++
            if (lessonCacheCount < array?.size!!)
                cacheLessonWeb(array?.get(lessonCacheCount)?.url, array?.get(lessonCacheCount)?.id)
            else
                lessonListView.hideDownloadingLessons()
        } catch (e: Exception) {
            e.printStackTrace()
            lessonListView.hideDownloadingLessons()
        }
    }

    /**
     * Calculate the number of lessons the user has to view to get a notification.
     *
     * @param lessonCount : Total Number of lessons in the app.
     */
    override fun calculateLessonThreshold(lessonCount: Int?) {
        lessonCount?.apply {
            // The threshold is 90% of the count, truncated: 20 gives 18, 5 gives 4 (4.5), 0 gives
            // 0. A null count leaves the previous value.
            BaseApplication.UMBRAL_LESSONS_COUNTER = (lessonCount * .9).toInt()
        }
    }

    /**
     * The presenter methods from here on pass straight through to ChineseSharedPreferences, using
     * the view's application context.
     */
    override fun saveLessonsToSharedPreferences(data: String?) {
        ChineseSharedPreferences.getInstance().saveLessonsToSharedPreferences(lessonListView.applicationContext, data)
    }

    override fun saveLessonsDownloadedKey(id: Int) {
        ChineseSharedPreferences.getInstance().saveLessonsDownloadedKey(lessonListView.applicationContext, id)
    }

    override fun loadLessonsFromSharedPreferences(): String? {
        return ChineseSharedPreferences.getInstance().loadLessonsFromSharedPreferences(lessonListView.applicationContext)
    }

    override fun setLessonAsRead(id: Int?) {
        // A null id throws at id!!, and nothing here catches it.
        ChineseSharedPreferences.getInstance().setLessonAsRead(lessonListView.applicationContext, id!!)
    }
}
