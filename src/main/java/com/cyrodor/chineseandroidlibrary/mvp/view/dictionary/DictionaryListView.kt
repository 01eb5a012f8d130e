/*
 * An activity that shows dictionary pages in a ViewPager driven by a title indicator, with one
 * header button and a donut progress view whose roles change with the selected page. Page 1 puts
 * the button in list-order filter mode and fades the progress in; every other page puts the button
 * in voice-language toggle mode and fades the progress out. The cached starredCount is compared
 * with the stored count whenever page 1 is selected, so the starred list is refreshed only when it
 * changed. Launch extras choose the text to open and the one-hanzi mode, and both are passed to
 * the pager adapter.
 */
package com.cyrodor.chineseandroidlibrary.mvp.view.dictionary

import android.app.Activity
import android.content.Intent
import android.media.AudioManager
import android.os.Bundle
import android.speech.RecognizerIntent
import android.widget.ImageView
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.viewpager.widget.ViewPager

import com.cyrodor.adapters.viewpageindicator.TitlePageIndicatorCustom
import com.cyrodor.animation.APEAnimationsUtil
import com.cyrodor.animation.APETransitionUtil
import com.cyrodor.chineseandroidlibrary.R
import com.cyrodor.chineseandroidlibrary.base.BaseApplication
import com.cyrodor.chineseandroidlibrary.callbacks.OnProgressUpdateListener
import com.cyrodor.chineseandroidlibrary.dictionarylist.DictionaryViewPagerAdapter
import com.cyrodor.chineseandroidlibrary.gamification.GamificationUtil
import com.cyrodor.chineseandroidlibrary.mvp.callback.OnSuccessCallback
import com.cyrodor.chineseandroidlibrary.mvp.presenter.dictionary.DictionaryListPresenter
import com.cyrodor.chineseandroidlibrary.mvp.view.base.ChineseBaseView
import com.cyrodor.chineseandroidlibrary.mvp.view.progress.ProgressView
import com.cyrodor.chineseandroidlibrary.tts.VoiceRecognitionGoogleVoice
import com.cyrodor.chineseandroidlibrary.utils.ChineseListOrder
import com.cyrodor.chineseandroidlibrary.utils.ChineseSharedPreferences
import com.github.lzyzsd.circleprogress.DonutProgress

class DictionaryListView : ChineseBaseView(), OnProgressUpdateListener, OnSuccessCallback {
    // Data
    private var starredCount: Int = 0

    //View pager management
    private var viewPager: ViewPager? = null
    /**
     * Created in setupDictionaryList; until then the null-safe calls in onNewIntent and
     * setupProLayout do nothing.
     */
    private var viewPagerFragmentAdapter: DictionaryViewPagerAdapter? = null

    /**
     * This is the view with id btnShare; setModeFilter and setModeDictionary swap its icon and
     * click action.
     */
    private var btnLanguageSearch: ImageView? = null
    private var progressCompletado: DonutProgress? = null
    /**
     * Passed to the adapter only when it is built, so changing it later has no effect on the
     * pages.
     */
    private var isOneHanziMode: Boolean = false

    /**
     * Presenter, tag and content view are set before super.onCreate; setupDictionaryList runs
     * after it because it needs the views found in setupLayout and the mode read in initVar.
     */
    public override fun onCreate(savedInstanceState: Bundle?) {
        presenter = DictionaryListPresenter(this)
        tag = DictionaryListView::class.java.simpleName
        setContentView(R.layout.activity_lista_caracteres)

        super.onCreate(savedInstanceState)

        showTutorial(presenter.getTutorialKey())

        setupDictionaryList()
    }

    /**
     * A repeated launch carrying CARACTERER_TO_OPEN forwards that text to the existing adapter
     * instead of rebuilding the pager.
     */
    protected override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        if (intent != null) {
            val extras = intent.extras
            if (extras != null && extras.containsKey("CARACTERER_TO_OPEN")) {
                viewPagerFragmentAdapter?.setTextFromIntent(extras.getString("CARACTERER_TO_OPEN"))
            }

        }
    }

    /**
     * Hardware volume keys adjust the music stream while this screen is shown.
     */
    override fun initVar() {
        super.initVar()
        volumeControlStream = AudioManager.STREAM_MUSIC
        checkOneHanziMode()
    }

    override fun setupLayout() {
        super.setupLayout()
        viewPager = findViewById(R.id.viewPager) as ViewPager
        progressCompletado = findViewById(R.id.progressCompletado) as DonutProgress
        btnLanguageSearch = findViewById(R.id.btnShare) as ImageView

        hideProgressShowShare(btnLanguageSearch)
        setModeDictionary()

        // Slides the progress view on X from 0 to minus the size_40dp dimension.
        APEAnimationsUtil.translateX(progressCompletado, 0, -resources.getDimension(R.dimen.size_40dp).toInt(), 0, 0, false, -1)


        // Only app ids 2 and 10 get a different finished-stroke colour on the progress ring.
        if (BaseApplication.APP_ID == 2 || BaseApplication.APP_ID == 10) {
            if (progressCompletado != null) {
                progressCompletado!!.setFinishedStrokeColor(ContextCompat.getColor(this, R.color.azul_twittero))
            }
        }

        // The screen starts in dictionary mode, matching page 0, before any page is selected.
        setupTitle(getString(R.string.caracteres), R.drawable.ico_dictionary_white)

        setupTutorialLayout()
        setupAchievementLayout()
        initLayoutAnimation()
    }


    override fun setupListeners() {
        super.setupListeners()

        if (progressCompletado != null) {
            // Tapping the progress ring opens ProgressView with a slide-left transition.
            progressCompletado!!.setOnClickListener {
                startActivity(Intent(this@DictionaryListView, ProgressView::class.java))
                APETransitionUtil.slidLeft(this@DictionaryListView)
            }
        }
    }

    private fun checkOneHanziMode() {
        val extras = intent.extras
        // Only the presence of the key matters; its value is never read.
        if (extras != null && extras.containsKey("KEY_ONE_HANZI_ONLY")) {
            isOneHanziMode = true
        }
    }

    override fun setupProLayout() {
        super.setupProLayout()

        // Null-safe, so nothing is hidden if this runs before the adapter exists.
        viewPagerFragmentAdapter?.hideAds()
    }

    override fun onShowSuccess() {
        showAnimationSuccess()
    }

    private fun setupDictionaryList() {
        //get how many starred chars
        starredCount = ChineseSharedPreferences.getInstance().getStarredCount(this)

        // ViewPager keeps this many pages on each side of the current one, so nearby pages are not
        // rebuilt on swipe.
        val viewPagerPageUpdateLimit = 5

        val extras = intent.extras
        // With no extra the adapter gets an empty string rather than null.
        var textToShow: String? = ""
        if (extras != null && extras.containsKey("CARACTERER_TO_OPEN")) {
            textToShow = extras.getString("CARACTERER_TO_OPEN")
        }

        viewPagerFragmentAdapter = DictionaryViewPagerAdapter(supportFragmentManager,
                this, textToShow, R.id.trofeoBg, isOneHanziMode)

        viewPager?.offscreenPageLimit = viewPagerPageUpdateLimit
        viewPager?.adapter = viewPagerFragmentAdapter


        val titleIndicator = findViewById(R.id.viewPageIndicator) as TitlePageIndicatorCustom
        titleIndicator.setViewPager(viewPager)

        titleIndicator.setOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

            // Example: a swipe to page 1 while starredCount is 3 and preferences hold 4 sets
            // starredCount to 4, refreshes the starred list after a delay and shows the progress.
            // Any exception is only printed, so the mode switch can be left half done.
            override fun onPageSelected(position: Int) {
                try {
                    if (position == 1) {
                        setModeFilter()
                        //check if the starred count changed since it was last read
                        if (ChineseSharedPreferences.getInstance().getStarredCount(this@DictionaryListView) != starredCount) {
                            starredCount = ChineseSharedPreferences.getInstance().getStarredCount(this@DictionaryListView)
                            //refresh the starred list
                            if (viewPager != null) {
                                // The refresh runs 300 ms after selection, on the pager's message
                                // queue.
                                viewPager!!.postDelayed({ viewPagerFragmentAdapter!!.dictionaryStarredListFragment.updateStarred() }, 300)
                            }
                        }
                        onProgressShow()
                    } else {
                        setModeDictionary()
                        onProgressHide()
                    }
                } catch (error: Exception) {
                    error.printStackTrace()
                }

            }

            override fun onPageScrollStateChanged(state: Int) {}

        })
    }


    /**
     * Guarded so a call before the adapter or its starred fragment exists does nothing.
     */
    fun updateStarredList() {
        if (viewPagerFragmentAdapter != null && viewPagerFragmentAdapter!!.dictionaryStarredListFragment != null) {
            viewPagerFragmentAdapter!!.dictionaryStarredListFragment.updateStarred()
        }
    }

    /**
     * Filter mode: each tap calls saveListOrder, reloads the starred list and toasts the order now
     * stored.
     */
    fun setModeFilter() {
        if (btnLanguageSearch != null) {
            btnLanguageSearch!!.setImageResource(R.drawable.ic_filter_list_white)
        }
        // Set even if the icon was not, because the safe call simply skips a null button.
        btnLanguageSearch?.setOnClickListener {
            ChineseSharedPreferences.getInstance().saveListOrder(this@DictionaryListView)
            updateStarredList()
            ChineseListOrder.showCurrentListOrderToast(this@DictionaryListView, ChineseSharedPreferences.getInstance().getListOrder(this@DictionaryListView))
        }
    }

    /**
     * Dictionary mode: each tap flips the stored voice-language flag. Chinese switches to the
     * configured search language and passes "A" to the adapter; otherwise it switches to Chinese
     * and passes "文".
     */
    fun setModeDictionary() {
        if (btnLanguageSearch != null) {
            btnLanguageSearch!!.setImageResource(R.drawable.ico_translate_white)
            btnLanguageSearch?.setOnClickListener {
                // The check reads the flag before it is flipped, so the branch taken is for the
                // language being left.
                if (ChineseSharedPreferences.getInstance().checkVoiceLanguageChinese(this@DictionaryListView)) {
                    if (viewPagerFragmentAdapter != null) {
                        viewPagerFragmentAdapter!!.setTextVoiceRecognition("A")
                    }

                    ChineseSharedPreferences.getInstance().setVoiceLanguageChinese(this@DictionaryListView, false)

                    //show language text
                    if (ChineseSharedPreferences.getInstance().getSearchVoiceLanguage(this@DictionaryListView) == BaseApplication.SEARCH_LANGUAGE_ENGLISH) {
                        Toast.makeText(this@DictionaryListView, getString(R.string.voiceEnglish), Toast.LENGTH_LONG).show()
                    }

                    if (ChineseSharedPreferences.getInstance().getSearchVoiceLanguage(this@DictionaryListView) == BaseApplication.SEARCH_LANGUAGE_GERMAN) {
                        Toast.makeText(this@DictionaryListView, getString(R.string.voiceGerman), Toast.LENGTH_LONG).show()
                    }

                    if (ChineseSharedPreferences.getInstance().getSearchVoiceLanguage(this@DictionaryListView) == BaseApplication.SEARCH_LANGUAGE_FRENCH) {
                        Toast.makeText(this@DictionaryListView, getString(R.string.voiceFrench), Toast.LENGTH_LONG).show()
                    }

                    if (ChineseSharedPreferences.getInstance().getSearchVoiceLanguage(this@DictionaryListView) == BaseApplication.SEARCH_LANGUAGE_ITALIAN) {
                        Toast.makeText(this@DictionaryListView, getString(R.string.voiceItalian), Toast.LENGTH_LONG).show()
                    }

                    if (ChineseSharedPreferences.getInstance().getSearchVoiceLanguage(this@DictionaryListView) == BaseApplication.SEARCH_LANGUAGE_SPANISH) {
                        Toast.makeText(this@DictionaryListView, getString(R.string.voiceSpanish), Toast.LENGTH_LONG).show()
                    }

                    if (ChineseSharedPreferences.getInstance().getSearchVoiceLanguage(this@DictionaryListView) == BaseApplication.SEARCH_LANGUAGE_RUSSIAN) {
                        Toast.makeText(this@DictionaryListView, getString(R.string.voiceRussian), Toast.LENGTH_LONG).show()
                    }
                } else {
                    if (viewPagerFragmentAdapter != null) {
                        viewPagerFragmentAdapter!!.setTextVoiceRecognition("文")
                    }

                    ChineseSharedPreferences.getInstance().setVoiceLanguageChinese(this@DictionaryListView, true)

                    //show chinese text
                    Toast.makeText(this@DictionaryListView, getString(R.string.voiceChinese), Toast.LENGTH_LONG).show()
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Re-checks the share trophy each time the screen returns to the foreground.
        GamificationUtil.getInstance().checkTrofeoShare(this, trophyLayout)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == BaseApplication.REQ_CODE_SPEECH_INPUT && resultCode == Activity.RESULT_OK) {
            // Only a successful speech request is handled, and only the first result is used,
            // which RecognizerIntent lists as the most confident match.
            VoiceRecognitionGoogleVoice.getInstance().checkRecognition(this, data?.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS)!![0])
        }
    }

    /**
     * Method called when the [DonutProgress] is updated.
     *
     * @param percent updated progress.
     */
    override fun onProgressUpdate(percent: Int) {
        // Sets the ring to percent without animation; nothing happens before setupLayout finds the
        // view.
        if (progressCompletado != null) {
            progressCompletado!!.setProgress(percent)
        }
    }

    override fun onProgressHide() {
        // Fades the ring from fully visible to invisible over 350 ms.
        APEAnimationsUtil.alpha(progressCompletado, 1.0f, 0.0f, 0.0f, 350, 0, false, 2)
    }

    override fun onProgressShow() {
        // Reverse of onProgressHide: fades the ring from invisible to fully visible over 350 ms.
        APEAnimationsUtil.alpha(progressCompletado, 0.0f, 1.0f, 1.0f, 350, 0, false, 2)
    }
}
