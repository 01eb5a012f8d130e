/*
 * Shows an admin list for one Chinese character or one sentence taken from the launching intent,
 * and shares JSON data for the row the user taps. onCreate sets the tag and layout, runs the base
 * setup, then initData fills at most one of the two fields and setupAdminList builds the list from
 * whichever is set. onItemClick turns the row position into a numeric data type through one of
 * three tables and hands it, with the same object, to AdminJsonUtil.shareStringJsonData.
 */
package com.cyrodor.chineseandroidlibrary.mvp.view.admin

import android.os.Bundle
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cyrodor.chineseandroidlibrary.R
import com.cyrodor.chineseandroidlibrary.chinese.ChineseCharacter
import com.cyrodor.chineseandroidlibrary.chinese.ChineseSentence
import com.cyrodor.chineseandroidlibrary.mvp.adapter.AdminListAdapter
import com.cyrodor.chineseandroidlibrary.mvp.callback.AdminListCallback
import com.cyrodor.chineseandroidlibrary.mvp.util.AdminJsonUtil
import com.cyrodor.chineseandroidlibrary.mvp.view.base.ChineseBaseView

class AdminListView : ChineseBaseView(), AdminListViewInterface,
    AdminListCallback {

    /**
     * Set by initData only when the extras hold the character key; when it is set, chineseSentence
     * stays null.
     */
    private var chineseCharacter: ChineseCharacter? = null
    private var chineseSentence: ChineseSentence? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        tag = AdminListView::class.java.simpleName
        setContentView(R.layout.activity_admin_mode_list)
        super.onCreate(savedInstanceState)
        initData()
        setupAdminList()
    }

    override fun setupLayout() {
        super.setupLayout()
        setupTitle(getString(R.string.selectAdminList))
        recyclerView = findViewById(R.id.recyclerView)
    }

    /**
     * With no extras both fields stay null, so setupAdminList attaches no adapter and no row can
     * be clicked.
     */
    override fun initData() {
        super.initData()
        intent.extras?.let {
            if(it.containsKey("CARACTERER_TO_OPEN")) {
                chineseCharacter = intent.extras!!.getSerializable("CARACTERER_TO_OPEN") as ChineseCharacter
            } else {
                chineseSentence = intent.extras!!.getSerializable("FRASE_TO_OPEN") as ChineseSentence
            }
        }
    }

    override fun setupAdminList() {
        recyclerManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        recyclerView?.layoutManager = recyclerManager
        recyclerView?.itemAnimator = DefaultItemAnimator()
        recyclerView?.setHasFixedSize(true)
        // initData sets at most one field, so only one of the two adapters is created, with the
        // other argument passed as null.
        chineseCharacter?.let {
            recyclerView?.adapter = AdminListAdapter(this, it, null)
        }
        chineseSentence?.let {
            recyclerView?.adapter = AdminListAdapter(this, null, it)
        }
    }

    override fun onItemClick(position: Int) {
        chineseCharacter?.let {
            // A simplified form longer than one character uses the shorter table; for example,
            // position 9 gives type 11 here but type 8 for a single hanzi.
            if(it.getSimplified().length > 1) {
                AdminJsonUtil.shareStringJsonData(this, CHARACTER_ALL_LIST_INDEX[position], chineseCharacter, null)
            } else {
                AdminJsonUtil.shareStringJsonData(this, CHARACTER_ONE_HANZI_LIST_INDEX[position], chineseCharacter, null)
            }
        }
        chineseSentence?.let {
            AdminJsonUtil.shareStringJsonData(this, SENTENCE_LIST_INDEX[position], null, chineseSentence)
        }
    }

    companion object {
        // Map list positions to the JSON data types shared by AdminJsonUtil
        private val CHARACTER_ONE_HANZI_LIST_INDEX = intArrayOf(12,13,33,34,32,1,2,4,7,8,10,9,11,16,17,18,19,20)
        private val CHARACTER_ALL_LIST_INDEX = intArrayOf(12,13,33,34,32,1,2,4,7,11,16,17,18,19,20)
        private val SENTENCE_LIST_INDEX = intArrayOf(14,15,35,36,5,6,38)
    }
}
