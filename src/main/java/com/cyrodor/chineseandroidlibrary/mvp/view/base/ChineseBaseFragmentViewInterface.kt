/*
 * Declares showList and hideList; each implementer decides which of its views they show or hide.
 */
package com.cyrodor.chineseandroidlibrary.mvp.view.base

import com.cyrodor.mvp.view.APEMvpInterfaceView

/**
 * Contract of the list fragments: the list is shown or hidden as a whole, while it loads or when
 * it has no content.
 */
interface ChineseBaseFragmentViewInterface : APEMvpInterfaceView {
    fun showList()
    fun hideList()
}
