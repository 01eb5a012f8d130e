/*
 * Defines the base contract for views: attachment state, setup hooks, list callbacks keyed by item
 * position, error reporting and loading indicators.
 */
package com.cyrodor.mvp.view

import com.androidnetworking.error.ANError

import java.util.ArrayList

interface APEMvpInterfaceView {

    /* *** ----- Basic methods & states ----- *** */
    fun isAttached(): Boolean
    fun close()

    /* *** ----- Setup views & callbacks ----- *** */
    fun setupLayout()
    fun setupListeners()
    fun setupCallbacks()

    /* *** ----- Data handling ----- *** */
    fun initList()
    fun initData()

    /* *** ----- Callbacks data handling ----- *** */
    fun showList(data: ArrayList<Any>)
    fun updateList()
    fun itemAdded(position: Int)
    fun itemChanged(position: Int)
    fun itemRemoved(position: Int)
    /**
     * The error may be null, and requestId tells the view which request failed.
     */
    fun showError(error: ANError?, requestId: Int)

    /* *** ----- UI Handling ----- *** */
    fun showLoading()
    fun hideLoading()

}
