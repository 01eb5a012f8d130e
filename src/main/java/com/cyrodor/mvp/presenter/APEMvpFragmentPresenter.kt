package com.cyrodor.mvp.presenter

import com.cyrodor.mvp.view.APEMvpFragmentView

/**
 * Base presenter for fragment views. It only holds the view: the fragment's own lifecycle calls go
 * to the APEMvpPresenter that APEMvpFragmentView keeps, and subclasses declare their own tag.
 */
open class APEMvpFragmentPresenter(protected val view: APEMvpFragmentView)
