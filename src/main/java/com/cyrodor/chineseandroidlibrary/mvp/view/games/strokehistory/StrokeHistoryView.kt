/*
 * Hosts a paged history of one character's stroke drawings. setupLayout reads the character and a
 * traditional flag from the intent, then hands the character to StrokeHistoryViewPagerAdapter and
 * links a title indicator to the pager. When the traditional flag is set, the pager slides to page
 * 1 shortly after setup. The current page index is saved with the instance state and reapplied in
 * onResume after a restore.
 */
package com.cyrodor.chineseandroidlibrary.mvp.view.games.strokehistory

import android.os.Bundle
import android.os.Handler

import androidx.viewpager.widget.ViewPager

import com.cyrodor.adapters.viewpageindicator.TitlePageIndicatorCustom
import com.cyrodor.chineseandroidlibrary.R
import com.cyrodor.chineseandroidlibrary.chinese.ChineseCharacter
import com.cyrodor.chineseandroidlibrary.games.strokehistory.StrokeHistoryViewPagerAdapter
import com.cyrodor.chineseandroidlibrary.mvp.presenter.games.strokehistory.StrokeHistoryPresenter
import com.cyrodor.chineseandroidlibrary.mvp.view.base.ChineseBaseView

/**
 * View for the stroke drawing history
 */
class StrokeHistoryView : ChineseBaseView() {

    private var chineseCharacter: ChineseCharacter? = null
    private var traditional: Boolean = false
    /**
     * Page index read back from saved state; onResume treats 0 as nothing to restore.
     */
    private var viewPagerPosition: Int = 0

    //region ---------- Views
    private var viewPager: ViewPager? = null
    //endregion

    //region ---------- System Callbacks

    override fun onCreate(savedInstanceState: Bundle?) {
        presenter = StrokeHistoryPresenter(this)
        tag = StrokeHistoryView::class.java.simpleName
        setContentView(R.layout.activity_game_trazos_historial)
        super.onCreate(savedInstanceState)
    }
    //endregion

    //region ----------  View setup
    override fun setupLayout() {
        super.setupLayout()
        setupTitle(getString(R.string.historialTrazos), R.drawable.ico_strokes_white)
        setupTutorialLayout()
        setupAchievementLayout()
        // The steps below depend on loadData filling chineseCharacter and traditional before the
        // adapter is built; the adapter gets null if the intent has no "caracter" extra.
        setupAds()
        // Cargar carácter
        loadData()
        // Initialize view pager
        val viewPagerAdapter =
            StrokeHistoryViewPagerAdapter(supportFragmentManager, this, chineseCharacter)
        viewPager = findViewById(R.id.viewPager)
        // Keeps two pages on each side of the current one alive, so moving between nearby pages
        // does not rebuild their fragments.
        viewPager?.offscreenPageLimit = 2
        viewPager?.adapter = viewPagerAdapter
        // Initialize view pager indicator
        val viewPageIndicator = findViewById<TitlePageIndicatorCustom>(R.id.viewPageIndicator)
        viewPageIndicator.setViewPager(viewPager)

        if (traditional) {
            // When the traditional extra is true, page 1 is selected with a smooth scroll 750 ms
            // later, posted to the looper of the thread running setupLayout.
            Handler().postDelayed(
                {
                    viewPager?.setCurrentItem(1, true)
                }, 750
            )
        }
        showTutorial(presenter.getTutorialKey())
    }

    private fun loadData() {
        intent.extras?.run {
            if (containsKey("caracter")) {
                chineseCharacter = getSerializable("caracter") as ChineseCharacter
            }
            if (containsKey("traditional")) {
                traditional = getBoolean("traditional")
            }
        }
    }


    override fun onResume() {
        super.onResume()
        // Android calls onRestoreInstanceState before onResume, so a restored index is applied
        // here; 0 is skipped because it is already the pager's default page.
        if (viewPagerPosition != 0) {
            viewPager?.currentItem = viewPagerPosition
        }
    }

    override fun onSaveInstanceState(savedInstanceState: Bundle) {
        super.onSaveInstanceState(savedInstanceState)
        // Saves the page currently shown, which onRestoreInstanceState reads back into
        // viewPagerPosition.
        savedInstanceState.putInt("viewPagerPosition", viewPager!!.currentItem)
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        viewPagerPosition = savedInstanceState.getInt("viewPagerPosition")
    }


}
