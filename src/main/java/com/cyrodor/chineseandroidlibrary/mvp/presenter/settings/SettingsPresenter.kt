/*
 * Configures the base presenter with only a tag and admin index. It sets no tutorial key and does
 * not cast the view.
 */
package com.cyrodor.chineseandroidlibrary.mvp.presenter.settings

import com.cyrodor.chineseandroidlibrary.mvp.presenter.base.ChineseBasePresenter
import com.cyrodor.mvp.view.APEMvpActivityView

class SettingsPresenter(view: APEMvpActivityView) : ChineseBasePresenter(view)
{
    init
    {
        tag = SettingsPresenter::class.java.simpleName
        adminIndex = 21
    }
}
