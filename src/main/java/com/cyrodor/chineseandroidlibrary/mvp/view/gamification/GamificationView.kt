/*
 * Shows the gamification trophies in a three-column grid and shares the contents of a container
 * view from a button. onCreate sets the presenter, tag and layout before super.onCreate, then
 * calls initList and shows the tutorial. initList drops any adapter, shows the loading state and
 * passes the presenter's data for BaseApplication.APP_ID straight to setupGamificationList, so the
 * data is fetched synchronously. setupGamificationList builds the grid and adapter when none
 * exists, then hides retry and loading and shows the list. Taps on a trophy come back through
 * onTrophyClick.
 */
package com.cyrodor.chineseandroidlibrary.mvp.view.gamification

import android.os.Bundle

import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager

import com.cyrodor.adapters.recyclerview.APERecyclerViewSpacesItemDecoration
import com.cyrodor.chineseandroidlibrary.R
import com.cyrodor.chineseandroidlibrary.base.BaseApplication
import com.cyrodor.chineseandroidlibrary.mvp.adapter.GamificationAdapter
import com.cyrodor.chineseandroidlibrary.mvp.callback.GamificationCallback
import com.cyrodor.chineseandroidlibrary.mvp.model.gamification.Trophy
import com.cyrodor.chineseandroidlibrary.mvp.model.gamification.TrophyUtil
import com.cyrodor.chineseandroidlibrary.mvp.presenter.gamification.GamificationPresenter
import com.cyrodor.chineseandroidlibrary.mvp.view.base.ChineseBaseView
import com.cyrodor.chineseandroidlibrary.utils.ChineseAnimations
import com.cyrodor.chineseandroidlibrary.utils.ChineseShareUtil

class GamificationView : ChineseBaseView(), GamificationViewInterface, GamificationCallback {

    private var adapter: GamificationAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        presenter = GamificationPresenter(this)
        tag = GamificationView::class.java.simpleName
        setContentView(R.layout.activity_trofeos)
        super.onCreate(savedInstanceState)
        initList()
        showTutorial(presenter.tutorialKey)
    }

    override fun setupLayout() {
        super.setupLayout()
        setupTitle(getString(R.string.achievements), R.drawable.ico_trophy_white)
        setupTutorialLayout()
        setupAchievementLayout()
        setupRetryButton()
        setRecyclerView( findViewById(R.id.recyclerView))
        setProgressBar(findViewById(R.id.progressBar))
        setBtnShare( findViewById(R.id.btnShare))
        hideProgressShowShare( btnShare )
    }

    override fun setupListeners() {
        // With no share button found in the layout the safe call skips registering the listener,
        // so sharing is never offered.
        btnShare?.setOnClickListener{
            ChineseAnimations.getInstance().animarBoton(it.context,it)
            // Share once the button animation has had time to play
            it.postDelayed({
                ChineseShareUtil.getInstance().shareTrofeo(this,findViewById(R.id.containerShare))
            },350)
        }
    }

    override fun setupGamificationList(array: ArrayList<Trophy>?) {
        // Through initList the adapter is always null here, so this branch runs only on other
        // callers, and it just asks the existing adapter to redraw.
        if ( adapter != null ) {
            adapter?.notifyDataSetChanged()
        }else {
            // The 3 columns here match the 3 given to the spacing decoration; the 4dp size is read
            // in pixels for the current screen density.
            recyclerManager = GridLayoutManager(this, 3)
            recyclerView?.layoutManager = recyclerManager
            recyclerView?.itemAnimator = DefaultItemAnimator()
            recyclerView?.addItemDecoration(APERecyclerViewSpacesItemDecoration(0, 3,
                    resources.getDimensionPixelSize(R.dimen.size_4dp), 0))
            recyclerView?.setHasFixedSize(true)

            adapter = GamificationAdapter(this, array)
            recyclerView?.adapter = adapter
        }
        hideRetry()
        hideLoading()
        showList()
    }

    override fun initList() {
        super.initList()
        // Clearing the adapter sends setupGamificationList into its build branch, so each reload
        // makes a new adapter over fresh presenter data.
        adapter = null
        hideList()
        showLoading()
        // presenter is held with a wider type, hence the cast to reach getGamificationData.
        setupGamificationList((presenter as GamificationPresenter).getGamificationData(BaseApplication.APP_ID))
    }

    override fun onTrophyClick(position: Int?, trophy: Trophy?) {
        // A null trophy is ignored; otherwise its details open in trophyLayout.
        trophy?.let {
            TrophyUtil.instance.showTrophyInfo(this, trophyLayout, it)
        }
    }
}
