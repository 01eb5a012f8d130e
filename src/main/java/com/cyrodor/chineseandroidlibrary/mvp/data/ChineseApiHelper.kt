/*
 * Holds one eagerly created instance behind a private constructor, reached through getInstance.
 * Each request is built with the AndroidNetworking library and answered asynchronously to the
 * listener passed in.
 */
package com.cyrodor.chineseandroidlibrary.mvp.data

import com.androidnetworking.AndroidNetworking
import com.androidnetworking.common.Priority
import com.androidnetworking.interfaces.StringRequestListener
import com.cyrodor.mvp.data.ApiEndpoint

/**
 * Requests to the content server at ApiEndpoint.BASE_URL.
 */
class ChineseApiHelper private constructor() {

    companion object {
        /** The lessons list: GET BASE_URL/lessons?appCode=N, answered with the lessons JSON. */
        private const val LESSONS_PATH = "/lessons"

        private val singleton = ChineseApiHelper()

        fun getInstance(): ChineseApiHelper = singleton
    }

    /**
     * The JSON text of the lessons of the app appCode (BaseApplication.APP_ID) reaches
     * listener.onResponse, or the failure listener.onError, on the main thread.
     */
    fun getLessons(appCode: Int?, listener: StringRequestListener) {
        // appCode is sent as a query parameter. A null appCode becomes the text "null" through
        // Kotlin's nullable toString. MEDIUM priority ranks this request against the library's
        // other queued requests.
        AndroidNetworking.get(ApiEndpoint.BASE_URL + LESSONS_PATH)
                .addQueryParameter("appCode", appCode.toString())
                .setPriority(Priority.MEDIUM)
                .build()
                .getAsString(listener)
    }
}
