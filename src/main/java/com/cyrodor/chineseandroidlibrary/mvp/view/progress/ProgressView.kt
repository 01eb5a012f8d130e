/*
 * Shows the progress screen: a ViewPager of pages from ProgressAdapter with a title indicator, a
 * share button, and an optional starting page. onCreate reads the pro flag and sets the presenter
 * and layout before the base onCreate, then shows the tutorial. setupLayout builds the pager
 * inside a try block. A failure there is logged and tracked, and it can leave viewPager null. The
 * later ?. calls then do nothing.
 */
package com.cyrodor.chineseandroidlibrary.mvp.view.progress

import android.os.Bundle
import android.widget.ImageView

import androidx.viewpager.widget.ViewPager

import com.cyrodor.adapters.viewpageindicator.TitlePageIndicatorCustom
import com.cyrodor.chineseandroidlibrary.R
import com.cyrodor.chineseandroidlibrary.mvp.presenter.progress.ProgressPresenter
import com.cyrodor.chineseandroidlibrary.mvp.util.TrackEvents
import com.cyrodor.chineseandroidlibrary.mvp.view.base.ChineseBaseView
import com.cyrodor.chineseandroidlibrary.progress.ProgressAdapter
import com.cyrodor.chineseandroidlibrary.utils.ChineseAnimations
import com.cyrodor.chineseandroidlibrary.utils.ChineseSharedPreferences
import com.cyrodor.chineseandroidlibrary.utils.ChineseShareUtil

class ProgressView : ChineseBaseView() {

    private var viewPager: ViewPager? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // Read from preferences before the base onCreate, so the flag is set before the base setup
        // runs.
        isProMode = ChineseSharedPreferences.isProVersionPurchase(this)
        presenter = ProgressPresenter(this)
        setContentView(R.layout.activity_progreso)
        super.onCreate(savedInstanceState)
        tag = ProgressView::class.java.simpleName

        // The tutorial key comes from ProgressPresenter.
        showTutorial(presenter.tutorialKey)
    }

    override fun setupLayout() {
        super.setupLayout()
        setupTitle(getString(R.string.progreso), R.drawable.ico_progress_white)

        setupAchievementLayout()
        setupTutorialLayout()

        // If any step fails, the error is tracked as "ERROR_PROGRESO_ADAPTER". viewPager may then
        // be null, or it may be set but not linked to the indicator.
        try {
            val adapter = ProgressAdapter(supportFragmentManager, this, R.id.trofeoBg)
            viewPager = findViewById(R.id.viewPager)
            viewPager?.adapter = adapter
            val titlePageIndicator = findViewById<TitlePageIndicatorCustom>(R.id.viewPageIndicator)
            titlePageIndicator.setViewPager(viewPager)

        } catch (e: Exception) {
            e.printStackTrace()
            TrackEvents.instance.trackError(this, "ERROR_PROGRESO_ADAPTER")
        }

        val shareView = findViewById<ImageView>(R.id.btnShare)
        hideProgressShowShare(shareView)
        shareView.setOnClickListener {
            ChineseAnimations.getInstance().animarBoton(this, it)
            // Sharing starts 350 ms after the tap, after the button animation has been started.
            // The shared content is the containerShare view plus the title and short URL text.
            it.postDelayed({
                ChineseShareUtil.getInstance().shareGeneric(
                    this,
                    findViewById(R.id.containerShare),
                    "${getString(R.string.progreso)} ${getString(R.string.urlAppAcortada)}"
                )
            }, 350)
        }
        // Keeps up to 15 pages on each side of the current one, so swiping between them does not
        // destroy and rebuild their fragments.
        viewPager?.offscreenPageLimit = 15

        // After one second, the pager jumps to the page whose index came in the string extra
        // "VIEWPAGER_POSITION". For example, "3" selects index 3. A missing extra makes the !!
        // throw, and a non-numeric one makes parseInt throw. Both are caught, and the pager stays
        // on its current page.
        viewPager?.postDelayed({
            try {
                if (intent.extras != null && viewPager != null) {
                    viewPager?.setCurrentItem(
                        Integer.parseInt(intent.extras!!.getString("VIEWPAGER_POSITION")!!)
                    )
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }, 1000)

    }

}
