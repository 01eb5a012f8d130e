/*
 * A single-method listener through which row taps reach the host by position.
 */
package com.cyrodor.chineseandroidlibrary.mvp.callback

/**
 * Implemented by the screen hosting an admin list; the adapter reports taps on its rows.
 */
interface AdminListCallback {
    fun onItemClick(position: Int)
}
