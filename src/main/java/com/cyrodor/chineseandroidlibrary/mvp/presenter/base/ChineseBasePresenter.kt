/*
 * Base for activity presenters: the base init first leaves adminIndex and tutorialIndex at 0 and
 * null, then subclass init blocks overwrite them. A long click on the admin title calls
 * generateAndCopyJsonData only when admin mode is on. That method passes the context, the index
 * and the three nullable data fields to AdminJsonUtil.
 */
package com.cyrodor.chineseandroidlibrary.mvp.presenter.base

import com.cyrodor.chineseandroidlibrary.chinese.ChineseCharacter
import com.cyrodor.chineseandroidlibrary.chinese.ChineseSentence
import com.cyrodor.chineseandroidlibrary.mvp.util.AdminJsonUtil
import com.cyrodor.chineseandroidlibrary.mvp.view.base.ChineseBaseView
import com.cyrodor.chineseandroidlibrary.utils.ChineseSharedPreferences
import com.cyrodor.mvp.presenter.APEMvpPresenter
import com.cyrodor.mvp.view.APEMvpActivityView

open class ChineseBasePresenter(view: APEMvpActivityView) : ChineseBasePresenterInterface, APEMvpPresenter(view) {

    /**
     * When null, generateAndCopyJsonData does nothing.
     */
    protected var adminIndex: Int? = 0
    protected var tutorialIndex: String? = null

    var chineseCharacter: ChineseCharacter? = null
    var chineseSentence: ChineseSentence? = null
    var extraData: String? = null

    /**
     * The cast happens once at construction, so a view that does not implement ChineseBaseView
     * throws ClassCastException here.
     */
    private val chineseBaseView: ChineseBaseView = view as ChineseBaseView

    override fun loadDataFromIntent() {

    }

    override fun generateAndCopyJsonData() {
        adminIndex?.let {
            AdminJsonUtil.shareStringJsonData(chineseBaseView.applicationContext, it, chineseCharacter, chineseSentence, extraData)
        }
    }

    override fun onAdminTitleLongClick() {
        if (ChineseSharedPreferences.getInstance().isAdminModeOn(chineseBaseView.applicationContext)) {
            generateAndCopyJsonData()
        }
    }

    override fun getTutorialKey(): String? {
        return tutorialIndex
    }
}
