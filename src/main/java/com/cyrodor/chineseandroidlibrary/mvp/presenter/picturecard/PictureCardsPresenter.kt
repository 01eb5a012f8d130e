/*
 * Configures the base presenter with its tag, admin index and tutorial key, and keeps the view
 * cast to PictureCardsView. The cast fails at construction for any other view type.
 */
package com.cyrodor.chineseandroidlibrary.mvp.presenter.picturecard

import com.cyrodor.chineseandroidlibrary.mvp.presenter.base.ChineseBasePresenter
import com.cyrodor.chineseandroidlibrary.mvp.view.picturecard.PictureCardsView
import com.cyrodor.mvp.view.APEMvpActivityView

class PictureCardsPresenter(view: APEMvpActivityView) : ChineseBasePresenter(view)
{
    private val pictureCardsView: PictureCardsView

    init
    {
        tag = PictureCardsPresenter::class.java.simpleName
        adminIndex = 16
        tutorialIndex = "TUTORIAL_PICTURE_CARDS"

        pictureCardsView = view as PictureCardsView
    }


}
