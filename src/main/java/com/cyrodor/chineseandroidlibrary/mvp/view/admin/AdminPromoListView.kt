/*
 * Shows the fixed admin list of promo entries and shares JSON data for the tapped row. It reads no
 * intent data: setupAdminList attaches an AdminPromoListAdapter built with only this activity,
 * which also serves as the click callback.
 */
package com.cyrodor.chineseandroidlibrary.mvp.view.admin

import android.os.Bundle
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cyrodor.chineseandroidlibrary.R
import com.cyrodor.chineseandroidlibrary.mvp.adapter.AdminPromoListAdapter
import com.cyrodor.chineseandroidlibrary.mvp.callback.AdminListCallback
import com.cyrodor.chineseandroidlibrary.mvp.util.AdminJsonUtil
import com.cyrodor.chineseandroidlibrary.mvp.view.base.ChineseBaseView

class AdminPromoListView : ChineseBaseView(), AdminListViewInterface,
    AdminListCallback {

    override fun onCreate(savedInstanceState: Bundle?) {
        tag = AdminPromoListView::class.java.simpleName
        setContentView(R.layout.activity_admin_mode_list)
        super.onCreate(savedInstanceState)
        setupAdminList()
    }

    override fun setupLayout() {
        super.setupLayout()
        setupTitle(getString(R.string.selectAdminList))
        recyclerView = findViewById(R.id.recyclerView)
    }

    override fun setupAdminList() {
        recyclerManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        recyclerView?.layoutManager = recyclerManager
        recyclerView?.itemAnimator = DefaultItemAnimator()
        recyclerView?.setHasFixedSize(true)
        recyclerView?.adapter = AdminPromoListAdapter(this)
    }

    override fun onItemClick(position: Int) {
        // The position picks a type from PROMOS, and both content arguments are null because no
        // character or sentence is involved; position 0 gives 101 and the last position, 10, gives
        // 27.
        AdminJsonUtil.shareStringJsonData(this, PROMOS[position], null, null)
    }

    companion object {
        // Map list positions to the promo JSON data types shared by AdminJsonUtil
        private val PROMOS = intArrayOf(101,102,103,104,105,106,107,108,109,110,27)
    }
}
