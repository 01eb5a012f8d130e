/*
 * Shows a vertical list of MoreLevels items obtained from MoreLevelsPresenter and passes each tap
 * back to that presenter. The presenter is created before the layout and base setup run.
 * setupLayout stores recyclerView and progressBar, and setupMoreLevelsList then fills them. If
 * recyclerView were still null at that point, the ?. calls would skip the list setup without any
 * error.
 */
package com.cyrodor.chineseandroidlibrary.mvp.view.morelevels

import android.os.Bundle

import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager

import com.cyrodor.adapters.recyclerview.APERecyclerViewSpacesItemDecoration
import com.cyrodor.chineseandroidlibrary.R
import com.cyrodor.chineseandroidlibrary.mvp.adapter.MoreLevelsAdapter
import com.cyrodor.chineseandroidlibrary.mvp.callback.MoreLevelsCallback
import com.cyrodor.chineseandroidlibrary.mvp.model.gamification.TrophyUtil
import com.cyrodor.chineseandroidlibrary.mvp.model.morelevels.MoreLevels
import com.cyrodor.chineseandroidlibrary.mvp.presenter.morelevels.MoreLevelsPresenter
import com.cyrodor.chineseandroidlibrary.mvp.view.base.ChineseBaseView

class MoreLevelsView : ChineseBaseView(), MoreLevelsViewInterface, MoreLevelsCallback {

    /**
     * Stays null until setupMoreLevelsList builds it.
     */
    private var adapter: MoreLevelsAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // Assigned first so the presenter exists before the base onCreate runs and before
        // getMoreLevels is called below.
        presenter = MoreLevelsPresenter(this)
        setContentView(R.layout.activity_mas_niveles)
        super.onCreate(savedInstanceState)
        tag = MoreLevelsView::class.java.simpleName
        // The cast always succeeds because of the assignment above. The returned list, which may
        // be null, goes straight to the adapter.
        setupMoreLevelsList((presenter as MoreLevelsPresenter).getMoreLevels())
    }

    override fun onResume() {
        // Runs on every return to the foreground, so the trophy is checked again after the user
        // leaves the app and comes back.
        super.onResume()
        // Comprobar si gana el trofeo de descargar Apps
        TrophyUtil.instance.checkTrofeoDownloadApp(this, trophyLayout)
    }

    override fun setupLayout() {
        super.setupLayout()
        setupTitle(getString(R.string.mas_niveles), R.drawable.ico_more_levels_white)

        recyclerView = findViewById(R.id.recyclerView)
        progressBar = findViewById(R.id.progressBar)
    }

    /*************************************************
     *              MORE LEVELS Setup                *
     *************************************************/
    override fun setupMoreLevelsList(array: ArrayList<MoreLevels>?) {

        // Vertical and not reversed, so the first array item is shown at the top.
        recyclerManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)

        recyclerView?.layoutManager = recyclerManager
        recyclerView?.itemAnimator = DefaultItemAnimator()
        // Each call adds one more decoration. This method runs once from onCreate, so the spacing
        // is applied only once.
        recyclerView?.addItemDecoration(
                APERecyclerViewSpacesItemDecoration(
                        0, 1, 0,
                        resources.getDimensionPixelSize(R.dimen.size_8dp)
                )
        )
        // Tells RecyclerView that its own size does not depend on the adapter contents.
        recyclerView?.setHasFixedSize(true)

        // The adapter gets this activity, which is also the MoreLevelsCallback that receives the
        // click events.
        adapter = MoreLevelsAdapter(this, array);
        recyclerView?.adapter = adapter
        showList()
    }

    /**
     * Passes the position and item unchanged, including nulls, to the presenter's showApp.
     */
    override fun onMoreLevelClick(position: Int?, moreLevels: MoreLevels?) {
        (presenter as MoreLevelsPresenter).showApp(position, moreLevels)
    }

}
