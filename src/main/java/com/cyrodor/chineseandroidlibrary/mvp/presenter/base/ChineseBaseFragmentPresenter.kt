/*
 * Fragment-side base presenter that only adds a protected, reassignable tag string for subclasses
 * to use.
 */
package com.cyrodor.chineseandroidlibrary.mvp.presenter.base

import com.cyrodor.mvp.presenter.APEMvpFragmentPresenter
import com.cyrodor.mvp.view.APEMvpFragmentView

open class ChineseBaseFragmentPresenter(view: APEMvpFragmentView): APEMvpFragmentPresenter(view) {

    protected var tag = ChineseBasePresenter::class.java.simpleName

}
