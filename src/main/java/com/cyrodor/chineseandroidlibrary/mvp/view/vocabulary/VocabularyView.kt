/*
 * Shows vocabulary in a ViewPager with a title indicator, either as one page for a single word or
 * as one page per menu title. onCreate sets pro mode, the presenter and the tag before the base
 * class's onCreate runs. It then builds the pager in initList, shows the tutorial, and calls the
 * presenter's loadDataFromIntent. Menu clicks and moveToPosition both move that same pager.
 * onRestart rebuilds the whole activity if a pro purchase appeared while it was stopped.
 */
package com.cyrodor.chineseandroidlibrary.mvp.view.vocabulary

import android.content.Intent
import android.media.AudioManager
import android.os.Bundle

import androidx.viewpager.widget.ViewPager

import com.cyrodor.adapters.viewpageindicator.TitlePageIndicatorCustom
import com.cyrodor.animation.APETransitionUtil
import com.cyrodor.chineseandroidlibrary.R
import com.cyrodor.chineseandroidlibrary.mvp.adapter.VocabularyViewPagerAdapter
import com.cyrodor.chineseandroidlibrary.mvp.callback.OnSuccessCallback
import com.cyrodor.chineseandroidlibrary.mvp.callback.VocabularyMenuCallback
import com.cyrodor.chineseandroidlibrary.mvp.model.gamification.TrophyUtil
import com.cyrodor.chineseandroidlibrary.mvp.model.vocabulary.VocabularyMenu
import com.cyrodor.chineseandroidlibrary.mvp.model.vocabulary.VocabularyMenuUtil
import com.cyrodor.chineseandroidlibrary.mvp.presenter.vocabulary.VocabularyPresenter
import com.cyrodor.chineseandroidlibrary.mvp.view.base.ChineseBaseView
import com.cyrodor.chineseandroidlibrary.utils.ChineseSharedPreferences

class VocabularyView : ChineseBaseView(), VocabularyViewInterface, OnSuccessCallback, VocabularyMenuCallback {

    private var viewPager: ViewPager? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // These are assigned before super.onCreate so they are already in place when the base
        // class's onCreate runs.
        setProMode(ChineseSharedPreferences.isProVersionPurchase(this))
        setPresenter(VocabularyPresenter(this))
        tag = VocabularyView::class.java.simpleName

        setContentView(R.layout.activity_vocabulary)
        super.onCreate(savedInstanceState)
        initList()
        showTutorial(presenter.tutorialKey)
        (presenter as VocabularyPresenter).loadDataFromIntent()
    }

    override fun onRestart() {
        // The layout switches only when the stored purchase flag is true and the screen was built
        // in non-pro mode; otherwise nothing changes.
        if (ChineseSharedPreferences.isProVersionPurchase(this) && !isProMode)
            setupProLayout()
        super.onRestart()
    }

    override fun onResume() {
        super.onResume()
        TrophyUtil.instance.checkTrofeoShare(this, trophyLayout)
    }

    override fun initVar() {
        // While this screen is in front, the hardware volume keys change the music stream.
        volumeControlStream = AudioManager.STREAM_MUSIC
    }

    override fun setupProLayout() {
        super.setupProLayout()
        // Starts a fresh instance of this activity and finishes this one with no transition, so
        // the new instance reads the pro flag again in onCreate.
        startActivity(Intent(this, VocabularyView::class.java))
        finish()
        APETransitionUtil.noTransition(this)
    }

    override fun setupLayout() {
        super.setupLayout()
        // The title becomes "sentences: word" when a single word is set, otherwise just the
        // sentences string. getWordVocabulary is force-unwrapped, so a true isWordVocabulary must
        // come with a non-null word.
        var word = when ((presenter as VocabularyPresenter).isWordVocabulary()){
            true -> getString(R.string.sentences) + ": " + (presenter as VocabularyPresenter).getWordVocabulary()!!
            else -> getString(R.string.sentences)
        }
        setupTitle(
            word,
            R.drawable.ico_vocabulary_white
        )

        setupTutorialLayout()
        setupAchievementLayout()
        initLayoutAnimation()
        setupAds()
    }

    override fun initList() {
        super.initList()

        viewPager = findViewById(R.id.viewPager)
        val vocabularyViewPagerAdapter = when {
            (presenter as VocabularyPresenter).isWordVocabulary() -> {
                // In single-word mode the adapter gets a one-element list holding the word, and
                // the word itself.
                viewPager?.offscreenPageLimit = 1

                VocabularyViewPagerAdapter(
                    supportFragmentManager,
                    listOf(
                        (presenter as VocabularyPresenter).getWordVocabulary()!!,
                    ),
                    (presenter as VocabularyPresenter).getWordVocabulary(),
                    R.id.trofeoBg
                )
            }
            else -> {
                val vocabularyMenuList = VocabularyMenuUtil.instance.getVocabularyTitles(this)

                // The offscreen limit is the title count plus one, so 5 titles give a limit of 6.
                viewPager?.offscreenPageLimit = vocabularyMenuList.size + 1

                VocabularyViewPagerAdapter(
                    supportFragmentManager,
                    vocabularyMenuList,
                    null,
                    R.id.trofeoBg
                )
            }
        }

        viewPager?.adapter = vocabularyViewPagerAdapter

        val titlePageIndicatorCustom: TitlePageIndicatorCustom = findViewById(R.id.viewPageIndicator)
        titlePageIndicatorCustom.setViewPager(viewPager)
    }

    override fun moveToPosition(position: Int) {
        viewPager?.setCurrentItem(position, true)
    }

    override fun onVocabularyMenuClick(position: Int, vocabularyMenu: VocabularyMenu) {
        // The menu position is shifted by one, so a click on item 0 moves the pager to page 1.
        viewPager?.setCurrentItem(position + 1, true)
    }

    override fun onShowSuccess() {
        showAnimationSuccess()
    }
}
