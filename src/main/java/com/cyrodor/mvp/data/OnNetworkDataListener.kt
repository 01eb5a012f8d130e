/*
 * Callback contract that delivers a network request's JSON text or its error, with the request id
 * and extra data passed back to the caller.
 */
package com.cyrodor.mvp.data

import com.androidnetworking.error.ANError

interface OnNetworkDataListener {
    fun onNetworkError(error: ANError?, requestId: Int, extraData: String?)
    fun onNetworkResponse(jsonData: String?, requestId: Int, extraData: String?)
}
