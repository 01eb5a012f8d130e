/*
 * Lets a model tell its caller that it finished initializing or failed.
 */
package com.cyrodor.mvp.model

import com.androidnetworking.error.ANError

interface OnModelCallback {
    fun onInitialized()
    fun onError(error: ANError)
}
