/*
 * Contract that the base presenter implements: loading intent data, sharing admin JSON on a title
 * long click, and returning a nullable tutorial key.
 */
package com.cyrodor.chineseandroidlibrary.mvp.presenter.base

import com.cyrodor.mvp.presenter.APEMvpInterfacePresenter

/**
 * Represents the behaviour of generic presenters
 */
interface ChineseBasePresenterInterface : APEMvpInterfacePresenter {

    fun loadDataFromIntent()

    fun generateAndCopyJsonData()

    fun onAdminTitleLongClick()

    fun getTutorialKey(): String?
}
