/*
 * Shows the vocabulary menu as a two-column grid. onCreate creates the VocabularyMenuPresenter
 * before anything else, since initList casts and queries it. onCreateView inflates the layout,
 * finds the list in setupLayout and then calls initList. initList clears the adapter, hides the
 * list, shows loading, and passes the presenter's menu straight to setupVocabularyMenuList. With
 * no adapter, that method builds the grid and its VocabularyMenuAdapter; with an adapter already
 * present, it only refreshes. Either way it then shows the list.
 */
package com.cyrodor.chineseandroidlibrary.mvp.view.vocabulary

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager

import com.cyrodor.adapters.recyclerview.APERecyclerViewSpacesItemDecoration
import com.cyrodor.chineseandroidlibrary.R
import com.cyrodor.chineseandroidlibrary.mvp.adapter.VocabularyMenuAdapter
import com.cyrodor.chineseandroidlibrary.mvp.model.vocabulary.VocabularyMenu
import com.cyrodor.chineseandroidlibrary.mvp.presenter.vocabulary.VocabularyMenuPresenter
import com.cyrodor.chineseandroidlibrary.mvp.view.base.ChineseBaseFragmentView

class VocabularyMenuFragmentView : ChineseBaseFragmentView(), VocabularyMenuFragmentInterface {

    private var adapter: VocabularyMenuAdapter? = null

    @SuppressLint("InflateParams")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        rootView = inflater.inflate(R.layout.fragment_vocabulary_menu, null)
        setupLayout()
        initList()
        return rootView
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        presenter = VocabularyMenuPresenter(this)
        tag = VocabularyMenuFragmentView::class.java.simpleName
        super.onCreate(savedInstanceState)
    }

    override fun setupLayout() {
        super.setupLayout()
        // rootView must be assigned before this lookup, which is why onCreateView sets it first.
        recyclerView = rootView.findViewById(R.id.recyclerView)
    }

    /*
    Vocabulary menu list
     */

    override fun setupVocabularyMenuList(array: ArrayList<VocabularyMenu>?) {
        // Because initList sets adapter to null, each call from initList takes the building branch
        // below.
        adapter?.run {
            notifyDataSetChanged()
        } ?: run {
            val columnCount = 2

            // Recycler View (Tipo GRID)
            recyclerManager = GridLayoutManager(activity, columnCount)
            recyclerView?.run {
                layoutManager = recyclerManager
                itemAnimator = DefaultItemAnimator()
                // The grid spacing comes from the size_5dp dimension.
                addItemDecoration(APERecyclerViewSpacesItemDecoration(
                    resources.getDimensionPixelSize(R.dimen.size_5dp),
                    3, 0, 0))
                setHasFixedSize(true)
            }

            // Adaptador del menú de vocabulario
            adapter = VocabularyMenuAdapter(activity!!, array)
            recyclerView?.adapter = adapter
        }

        showList()
    }

    override fun initList() {
        super.initList()
        adapter = null
        hideList()
        showLoading()
        // The presenter is held under a general type, so it is cast to reach getVocabularyMenu.
        // The call returns its result directly, without a callback.
        setupVocabularyMenuList((presenter as VocabularyMenuPresenter).getVocabularyMenu())
    }
}
