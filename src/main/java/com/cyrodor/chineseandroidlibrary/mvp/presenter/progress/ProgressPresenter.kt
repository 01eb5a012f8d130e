/*
 * Configures the base presenter with its tag, admin index and tutorial key, and keeps the view
 * cast to ProgressView. The cast fails at construction for any other view type.
 */
package com.cyrodor.chineseandroidlibrary.mvp.presenter.progress

import com.cyrodor.chineseandroidlibrary.mvp.presenter.base.ChineseBasePresenter
import com.cyrodor.chineseandroidlibrary.mvp.view.progress.ProgressView
import com.cyrodor.mvp.view.APEMvpActivityView

class ProgressPresenter(view: APEMvpActivityView) : ChineseBasePresenter(view)
{
    private val progressView: ProgressView

    init
    {
        tag = ProgressPresenter::class.java.simpleName
        adminIndex = 30
        tutorialIndex = "TUTORIAL_PROGRESO"

        progressView = view as ProgressView
    }
}
