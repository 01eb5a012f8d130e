/*
 * Base fragment for the list screens: it creates its presenter with itself at construction and
 * holds a recycler view and layout manager that subclasses assign.
 */
package com.cyrodor.chineseandroidlibrary.mvp.view.base

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.cyrodor.chineseandroidlibrary.mvp.presenter.base.ChineseBaseFragmentPresenter
import com.cyrodor.mvp.view.APEMvpFragmentView

open class ChineseBaseFragmentView : APEMvpFragmentView(),
    ChineseBaseFragmentViewInterface {

    protected var presenter: ChineseBaseFragmentPresenter = ChineseBaseFragmentPresenter(this)
    protected var recyclerView: RecyclerView? = null
    protected var recyclerManager: RecyclerView.LayoutManager? = null

    override fun showList() {
        recyclerView?.visibility = View.VISIBLE
    }

    /**
     * GONE also frees the list's layout space; nothing happens while recyclerView is null.
     */
    override fun hideList() {
        recyclerView?.visibility = View.GONE
    }
}
