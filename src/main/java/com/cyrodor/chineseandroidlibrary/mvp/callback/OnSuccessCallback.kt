/*
 * A single notification with no arguments. It carries no recognized text or result.
 */
package com.cyrodor.chineseandroidlibrary.mvp.callback

/**
 * Implemented by a screen that reacts when voice recognition understood the expected text.
 */
interface OnSuccessCallback {
    fun onShowSuccess()
}
