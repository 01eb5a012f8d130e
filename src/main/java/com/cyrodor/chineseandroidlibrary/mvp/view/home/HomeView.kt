/*
 * Runs the home screen: a grid of tiles that open the dictionary, games, vocabulary, picture card,
 * lesson and progress screens, plus a side drawer with settings, help, feedback, rating, social
 * links and an upgrade or next-level entry. onCreate sets pro mode and the presenter, prepares
 * globals, inflates the layout and only then calls super.onCreate. After that it runs the drawer
 * setup, the database, the change log, the tutorial, the checks and the snack bar, in that order.
 * The drawer setup fills the three next-level fields that doChecks later passes on, so the drawer
 * must be built first. Tile clicks go through the inherited isButtonEnabledByTimestamp gate, and
 * drawer entries toggle the drawer before running their action 250 ms later.
 */
package com.cyrodor.chineseandroidlibrary.mvp.view.home

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.drawerlayout.widget.DrawerLayout

import com.cyrodor.animation.APEAnimationsUtil
import com.cyrodor.animation.APETransitionUtil
import com.cyrodor.chineseandroidlibrary.R
import com.cyrodor.chineseandroidlibrary.base.BaseApplication
import com.cyrodor.chineseandroidlibrary.base.BaseApplication.Fonts
import com.cyrodor.chineseandroidlibrary.mvp.data.ChineseDataManager
import com.cyrodor.chineseandroidlibrary.mvp.presenter.home.HomePresenter
import com.cyrodor.chineseandroidlibrary.mvp.util.AdminJsonUtil
import com.cyrodor.chineseandroidlibrary.mvp.util.ChineseScreen
import com.cyrodor.chineseandroidlibrary.mvp.util.ConstantUtil
import com.cyrodor.chineseandroidlibrary.mvp.view.base.SnackBarView
import com.cyrodor.chineseandroidlibrary.mvp.view.dictionary.DictionaryListView
import com.cyrodor.chineseandroidlibrary.mvp.view.games.PictureCardGamesMenuView
import com.cyrodor.chineseandroidlibrary.mvp.view.games.SentencesGameMenuView
import com.cyrodor.chineseandroidlibrary.mvp.view.games.WordsGameMenuView
import com.cyrodor.chineseandroidlibrary.mvp.view.gamification.GamificationView
import com.cyrodor.chineseandroidlibrary.mvp.view.lessons.LessonListView
import com.cyrodor.chineseandroidlibrary.mvp.view.picturecard.PictureCardsView
import com.cyrodor.chineseandroidlibrary.mvp.view.progress.ProgressView
import com.cyrodor.chineseandroidlibrary.mvp.view.settings.SettingsView
import com.cyrodor.chineseandroidlibrary.mvp.view.vocabulary.VocabularyView
import com.cyrodor.chineseandroidlibrary.picturecards.PictureCardUtil
import com.cyrodor.chineseandroidlibrary.utils.ChineseIconUtil
import com.cyrodor.chineseandroidlibrary.utils.ChineseSharedPreferences
import com.cyrodor.chineseandroidlibrary.utils.ChineseShareUtil
import com.cyrodor.style.APEScreenUtil
import com.cyrodor.views.APETypeFace
import com.cyrodor.network.APEWebUtil
import com.cyrodor.util.APEEmailUtil
import com.cyrodor.chineseandroidlibrary.mvp.util.TrackEvents
import com.cyrodor.chineseandroidlibrary.mvp.view.proversion.ProVersionActivity
import com.cyrodor.chineseandroidlibrary.mvp.view.help.HelpView
import com.cyrodor.chineseandroidlibrary.mvp.view.info.InfoView

class HomeView: SnackBarView() {

    /**
     * Target of the next-level entry. Set only in setupMenuLateral when the app is PRO and
     * BaseApplication.APP_ID is one of its twelve cases; otherwise it stays null. Read by doChecks
     * and by the lblProVersion click handlers.
     */
    var urlNextLevel : String ?= null

    /**
     * Header button that toggles the side drawer. Bound in setupLayout and wired in
     * setupListeners.
     */
    private var btnDrawerLayout : ImageView ?= null

    /**
     * Drawable id for the next-level app. It stays 0 unless the PRO branch of setupMenuLateral
     * matches a case, and it is passed to checkNextLevelApp.
     */
    private var imageResourceNextLevel : Int = 0
    /**
     * Display name of the next-level app, built from string resources in setupMenuLateral. It is
     * null when no case matched.
     */
    private var stringNextLevel : String ?= null

    /**
     * Drawer container and its panel. Both are looked up again on each setupMenuLateral call, and
     * drawerLayoutAction does nothing while panelLateral is null.
     */
    private var drawerLayout : DrawerLayout?= null
    private var panelLateral: LinearLayout?= null

    /**
     * Tutorial overlay root. It is looked up in setupLayout just before setupTutorialLayout runs.
     */
    private var layoutTutorial : RelativeLayout ?= null

    override fun onCreate(savedInstanceState: Bundle?) {

        // Pro mode is set from the stored purchase flag before anything is inflated. Later layout
        // steps, such as the PRO branch of setupMenuLateral, depend on it.
        setProMode(ChineseSharedPreferences.isProVersionPurchase(this))

        // The presenter must exist before showTutorial reads presenter.tutorialKey further down.
        presenter = HomePresenter(this)

        tag = HomeView::class.java.simpleName

        // initVar runs before setContentView. It only measures the screen and sets shared timing
        // constants, so it needs no views.
        initVar()

        // The layout is inflated before super.onCreate and before every findViewById in this
        // class. Lookups made earlier would return null.
        setContentView(R.layout.activity_main)

        super.onCreate(savedInstanceState)

        // Fills urlNextLevel, stringNextLevel and imageResourceNextLevel. doChecks below reads
        // these fields, so this call has to come first.
        setupMenuLateral()

        // Opens or creates the database before the change log, tutorial and checks run.
        initData()

        initChangeLog()

        showTutorial(presenter.tutorialKey)

        doChecks()

        setupSnackBar()
    }

    override fun onResume() {
        super.onResume()

        // The purchase state is checked again on every resume, so a purchase made on another
        // screen can be picked up when the user returns here.
        checkProPurchase()

        // Hands the last label and image passed to animateButtonBaldosa to restoreButtonBaldosa
        // when the screen comes back into view.
        restoreButtonBaldosa(lastAnimatedTextView,lastAnimatedImageView)
    }

    private fun initChangeLog()
    {
        // The change log panel stays hidden unless the preference says to show it. Fonts are set
        // before the panel becomes visible.
        if(ChineseSharedPreferences.getInstance().showChangeLog(this))
        {
            APETypeFace.setTypeface(findViewById<TextView>(R.id.lblChangeLogTitle), Fonts.PRODUCT_SANS_BOLD)

            APETypeFace.setTypeface(findViewById<TextView>(R.id.btnOk), Fonts.PRODUCT_SANS_REGULAR)

            // Tapping OK only hides the container with GONE, so it takes no layout space. Nothing
            // is written back here.
            findViewById<View>(R.id.btnOk).setOnClickListener {
                findViewById<View>(R.id.changeLogContainer).visibility = View.GONE
            }

            findViewById<View>(R.id.changeLogContainer).visibility = View.VISIBLE
        }
    }

    private fun doChecks()
    {

        // Receives the next-level values filled by setupMenuLateral. When the app is not PRO, or
        // APP_ID matched no case, these are null, null and 0.
        ChineseSharedPreferences.getInstance().checkNextLevelApp(this, stringNextLevel, urlNextLevel, imageResourceNextLevel)

        ChineseSharedPreferences.getInstance().checkValoraApp(this)

        // The reminder call runs only when both PRO_VERSION and PRO_LEGACY_APP are false.
        if(!BaseApplication.PRO_VERSION && !BaseApplication.PRO_LEGACY_APP) {

            ChineseSharedPreferences.getInstance().recordarVersionPro(this)
        }
    }

    override fun initVar() {
        super.initVar()

        // The screen is measured here, before the layout is inflated in onCreate.
        ChineseScreen.measureScreen(this)

        // These three shared ConstantUtil timings are overwritten with the TIME_MULTIOPCION value.
        // Any screen that reads them afterwards sees that value.
        ConstantUtil.TIME_TONO = ConstantUtil.TIME_MULTIOPCION
        ConstantUtil.TIME_ORDENA_FRASE = ConstantUtil.TIME_MULTIOPCION
        ConstantUtil.TIME_RELLENA_HUECO = ConstantUtil.TIME_MULTIOPCION
    }

    override fun setupLayout() {
        super.setupLayout()

        // Tile lift distance in pixels. The size_4dp dimension is already converted for the
        // device, so if it resolves to 8 px, the tiles below move up 16 px (two times
        // btnMovementY).
        btnMovementY = resources.getDimensionPixelSize(R.dimen.size_4dp)

        btnDrawerLayout = findViewById(R.id.btnDrawerLayout) as ImageView?

        layoutTutorial = findViewById(R.id.tutorialBg) as RelativeLayout?

        if(PictureCardUtil.getInstance().isPictureCardAppReady)
        {
            // Picture card tiles follow a two-by-two rule. When the feature is ready, landscape
            // shows the single button and label, and portrait shows the whole container. When it
            // is not ready, the same views are hidden and padding is added to fill the gap.
            if(APEScreenUtil.isScreenOrientationLandscape(this)) {
                findViewById<View>(R.id.btnFlashcards).visibility = View.VISIBLE
                findViewById<View>(R.id.lblFlashcards).visibility = View.VISIBLE
            }else{

                findViewById<View>(R.id.flashcardsContainer).visibility = View.VISIBLE

                // In portrait, the games button is moved up from its current y by two times
                // btnMovementY. The y value is read at setup time, so it reflects the view's
                // position at that moment.
                APEAnimationsUtil.translateY(findViewById<ImageView>(R.id.btnFlashcardsGames), findViewById<ImageView>(R.id.btnFlashcardsGames)?.y!!.toInt(), (findViewById<ImageView>(R.id.btnFlashcardsGames)?.y!!.toInt() - (btnMovementY * 2)), 0, 0, false, 1)
            }
        }else{

            // Landscape without picture cards: both flashcard tiles and their labels are removed
            // with GONE.
            if(APEScreenUtil.isScreenOrientationLandscape(this)){

                findViewById<View>(R.id.btnFlashcards).visibility = View.GONE
                findViewById<View>(R.id.lblFlashcards).visibility = View.GONE

                findViewById<View>(R.id.btnFlashcardsGames).visibility = View.GONE
                findViewById<View>(R.id.lblFlashcardsGames).visibility = View.GONE

                // Right padding on the progress label, added only in this landscape case where the
                // flashcard tiles are removed.
                findViewById<View>(R.id.lblProgress).setPadding(0,0,resources.getDimensionPixelSize(R.dimen.size_10dp),0)

            }else{

                findViewById<View>(R.id.flashcardsContainer).visibility = View.GONE

                // Portrait without picture cards: the flashcard container is removed and bottom
                // padding is added to the main container.
                findViewById<View>(R.id.mainContainer).setPadding(0,0,0,resources.getDimensionPixelSize(R.dimen.size_5dp))
            }
        }

        // All eight tile labels share one regular font.
        APETypeFace.setTypeface(arrayOf(findViewById<TextView>(R.id.lblWords),findViewById<TextView>(R.id.lblWordGames),findViewById<TextView>(R.id.lblVocabulary),findViewById<TextView>(R.id.lblVocabularyGames),findViewById<TextView>(R.id.lblFlashcards),findViewById<TextView>(R.id.lblFlashcardsGames),findViewById<TextView>(R.id.lblLessons),findViewById<TextView>(R.id.lblProgress)),Fonts.PRODUCT_SANS_REGULAR)

        // Tile icons are tinted with the inherited colorApp. The safe call skips any id missing
        // from the current layout variant.
        arrayOf(findViewById<ImageView>(R.id.btnWords),findViewById<ImageView>(R.id.btnWordGames),findViewById<ImageView>(R.id.btnVocabulary),findViewById<ImageView>(R.id.btnVocabularyGames),findViewById<ImageView>(R.id.btnFlashcards),findViewById<ImageView>(R.id.btnFlashcardsGames),findViewById<ImageView>(R.id.btnLessons),findViewById<ImageView>(R.id.btnProgress)).forEach {

            it?.setColorFilter(colorApp)

        }

        // The header icons are tinted white rather than colorApp.
        findViewById<ImageView>(R.id.btnSettingsHeader)?.setColorFilter(Color.WHITE)

        findViewById<ImageView>(R.id.btnAchievements)?.setColorFilter(Color.WHITE)

        // The flashcards button is always lifted by two times btnMovementY, whichever branch above
        // ran.
        APEAnimationsUtil.translateY(findViewById<ImageView>(R.id.btnFlashcards), findViewById<ImageView>(R.id.btnFlashcards)?.y!!.toInt(), (findViewById<ImageView>(R.id.btnFlashcards)?.y!!.toInt() - (btnMovementY * 2)), 0, 0, false, 1)

        setupTitle(getString(R.string.app_name))

        // setupTutorialLayout runs after layoutTutorial has been looked up.
        setupTutorialLayout()
    }

    fun setupSnackBar()
    {
        initSnackBarCustomLayout()

        // The welcome snack bar shows only when the TUTORIAL_MAIN_ACTIVITY status check passes.
        // The save call that follows records that it was shown.
        if(ChineseSharedPreferences.getInstance().checkTutoriaStatus(this,"TUTORIAL_MAIN_ACTIVITY"))
        {
            showSnackBarCustomAction(null, null,
                    SnackBarId.SCREEN_ID_HOME, -1,-1)

            ChineseSharedPreferences.getInstance().saveSnackBarWelcomeShowAgain(this)
        }
    }

    @SuppressLint("SetTextI18n")
    override fun setupProLayout() {
        super.setupProLayout()

        // The contains check makes this idempotent: a title "X" becomes "X PRO", and a later call
        // leaves it as it is. The drawer is rebuilt only in that first case, so the PRO branch of
        // setupMenuLateral can take over the drawer entries.
        if(!lblTitle?.text.toString().contains("PRO")) {
            lblTitle?.text = lblTitle?.text.toString() + " PRO"

            setupMenuLateral()
        }
    }

    override fun setupListeners() {
        super.setupListeners()

        // The drawer button and the title both toggle the drawer through drawerLayoutAction.
        btnDrawerLayout?.setOnClickListener {
            drawerLayoutAction()
        }

        lblTitle?.setOnClickListener {
            drawerLayoutAction()
        }

        findViewById<ImageView>(R.id.btnWords)?.setOnClickListener {

            // Each tile handler first checks isButtonEnabledByTimestamp. When it is false, the tap
            // is ignored, so no animation runs and no screen opens.
            if (isButtonEnabledByTimestamp)
            {
                animateButtonBaldosa(findViewById<TextView>(R.id.lblWords),findViewById<ImageView>(R.id.btnWords))

                openActivity(DictionaryListView::class.java)
            }
        }

        // A long press opens the dictionary only in admin mode, after 300 ms so the tile animation
        // starts first. It returns true in every case, which consumes the long press.
        findViewById<ImageView>(R.id.btnWords)?.setOnLongClickListener {

            if(ChineseSharedPreferences.getInstance().isAdminModeOn(this)) {

                animateButtonBaldosa(findViewById<TextView>(R.id.lblWords),findViewById<ImageView>(R.id.btnWords))

                Handler().postDelayed({

                    openActivity(DictionaryListView::class.java)

                }, 300)
            }
            true
        }

        findViewById<TextView>(R.id.lblWordGames)?.setOnClickListener {

            if (isButtonEnabledByTimestamp)
            {
                animateButtonBaldosa(findViewById<TextView>(R.id.lblWordGames),findViewById<ImageView>(R.id.btnWordGames))

                openActivity(WordsGameMenuView::class.java)
            }
        }

        findViewById<TextView>(R.id.lblVocabulary)?.setOnClickListener {

            if (isButtonEnabledByTimestamp)
            {
                animateButtonBaldosa(findViewById<TextView>(R.id.lblVocabulary),findViewById<ImageView>(R.id.btnVocabulary))

                openActivity(VocabularyView::class.java)
            }
        }

        findViewById<TextView>(R.id.lblVocabularyGames)?.setOnClickListener {

            if (isButtonEnabledByTimestamp)
            {
                animateButtonBaldosa(findViewById<TextView>(R.id.lblVocabularyGames),findViewById<ImageView>(R.id.btnVocabularyGames))

                openActivity(SentencesGameMenuView::class.java)
            }
        }

        // This handler has no gate of its own. openPicturecards applies the same
        // isButtonEnabledByTimestamp check.
        findViewById<TextView>(R.id.lblFlashcards)?.setOnClickListener {

            openPicturecards(findViewById<TextView>(R.id.lblFlashcards),findViewById<ImageView>(R.id.btnFlashcards))
        }

        findViewById<TextView>(R.id.lblFlashcardsGames)?.setOnClickListener {

            if(isButtonEnabledByTimestamp)
            {
                animateButtonBaldosa(findViewById<TextView>(R.id.lblFlashcardsGames),findViewById<ImageView>(R.id.btnFlashcardsGames))

                openActivity(PictureCardGamesMenuView::class.java)
            }
        }

        findViewById<TextView>(R.id.lblProgress)?.setOnClickListener {

            if(isButtonEnabledByTimestamp)
            {
                animateButtonBaldosa(findViewById<TextView>(R.id.lblProgress),findViewById<ImageView>(R.id.btnProgress))

                openActivity(ProgressView::class.java)
            }
        }

        findViewById<TextView>(R.id.lblLessons)?.setOnClickListener {

            if(isButtonEnabledByTimestamp)
            {
                animateButtonBaldosa(findViewById<TextView>(R.id.lblLessons),findViewById<ImageView>(R.id.btnLessons))

                openActivity(LessonListView::class.java)
            }
        }

        findViewById<ImageView>(R.id.btnSettingsHeader)?.setOnClickListener {

            if(isButtonEnabledByTimestamp)
            {
                openActivity(SettingsView::class.java)
            }

        }

        findViewById<ImageView>(R.id.btnAchievements)?.setOnClickListener {

            if(isButtonEnabledByTimestamp)
            {
                openActivity(GamificationView::class.java)
            }
        }

    }

    private fun openPicturecards(textView: TextView, imageView: ImageView)
    {
        // Unlike the other tiles, both the animation and the activity start wait 350 ms. The gate
        // is checked at tap time, not when the delayed action runs.
        if (isButtonEnabledByTimestamp)
        {
            Handler().postDelayed(object : Runnable {
                override fun run() {

                    animateButtonBaldosa(textView,imageView)

                    val intent = Intent(this@HomeView, PictureCardsView::class.java)

                    // In admin mode the extra KEY_UNLOCK_ALL_CARDS is set to true for
                    // PictureCardsView.
                    if(ChineseSharedPreferences.getInstance().isAdminModeOn(this@HomeView)){

                        intent.putExtra("KEY_UNLOCK_ALL_CARDS",true)
                    }

                    startActivity(intent)

                    APETransitionUtil.slidLeft(this@HomeView)
                }
            }, 350)
        }
    }

    private fun setupMenuLateral()
    {
        // This method can run more than once: from onCreate, and again from setupProLayout. Each
        // run looks the drawer views up again, closes the drawer and sets every listener again.
        drawerLayout = findViewById(R.id.drawer_layout) as DrawerLayout?

        panelLateral = findViewById(R.id.left_drawer) as LinearLayout?

        drawerLayout?.closeDrawers()

        // The nullable cast keeps lblProVersion null when the view is absent. The length check
        // below then uses !! on it.
        val lblProVersion = findViewById(R.id.lblProVersion) as TextView?

        (findViewById<View>(R.id.btnSettings) as ImageView).setColorFilter(colorApp)

        (findViewById<View>(R.id.btnRateThissApp) as ImageView).setColorFilter(colorApp)

        (findViewById<View>(R.id.btnHelp) as ImageView).setColorFilter(colorApp)

        (findViewById<View>(R.id.btnAboutUs) as ImageView).setColorFilter(colorApp)

        (findViewById<View>(R.id.btnFeedback) as ImageView).setColorFilter(colorApp)

        (findViewById<View>(R.id.btnAchievementsDrawer) as ImageView).setColorFilter(colorApp)

        // Labels longer than 15 characters are shrunk to text_11sp. For example, a 16-character
        // label is shrunk, while a 15-character label keeps its size. COMPLEX_UNIT_PX is used
        // because getDimensionPixelSize already returns pixels.
        if(lblProVersion?.length()!!> 15) {
            lblProVersion?.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimensionPixelSize(R.dimen.text_11sp).toFloat())
        }

        APETypeFace.setTypeface(lblProVersion,Fonts.PRODUCT_SANS_REGULAR)
        APETypeFace.setTypeface(findViewById<TextView>(R.id.lblSettings),Fonts.PRODUCT_SANS_REGULAR)
        APETypeFace.setTypeface(findViewById<TextView>(R.id.lblRateApp),Fonts.PRODUCT_SANS_REGULAR)
        APETypeFace.setTypeface(findViewById<TextView>(R.id.lblHelp),Fonts.PRODUCT_SANS_REGULAR)
        APETypeFace.setTypeface(findViewById<TextView>(R.id.lblAboutUs),Fonts.PRODUCT_SANS_REGULAR)
        APETypeFace.setTypeface(findViewById<TextView>(R.id.lblFeedback),Fonts.PRODUCT_SANS_REGULAR)
        APETypeFace.setTypeface(findViewById<TextView>(R.id.lblAchievements),Fonts.PRODUCT_SANS_REGULAR)

        // Drawer entries share one pattern: toggle the drawer (it is open when an entry is tapped,
        // so this closes it), then run the action 250 ms later through the tapped view's
        // postDelayed.
        findViewById<View>(R.id.lblAchievements).setOnClickListener {
                drawerLayoutAction()
            it?.postDelayed({

                val intent = Intent(this, GamificationView::class.java)

                startActivity(intent)

                APETransitionUtil.slidLeft(this)

            },250)
        }

        findViewById<View>(R.id.lblSettings).setOnClickListener {
            drawerLayoutAction()
            it?.postDelayed({

                val intent = Intent(this, SettingsView::class.java)

                startActivity(intent)

                APETransitionUtil.slidLeft(this)

            },250)
        }

        findViewById<View>(R.id.lblHelp).setOnClickListener {
            drawerLayoutAction()
            it?.postDelayed({

                val intent = Intent(this, HelpView::class.java)

                startActivity(intent)

                APETransitionUtil.slidLeft(this)

            },250)
        }

        findViewById<View>(R.id.lblFeedback).setOnClickListener {
            drawerLayoutAction()
            it?.postDelayed({

                // The feedback mail subject is built from the app name, BaseApplication.appVersion
                // and Build.MODEL.
                APEEmailUtil.createEmail(this,"Email","About "+ getString(R.string.app_name)+" - "+ BaseApplication.appVersion+" on "+Build.MODEL,"","feedback@mail.example")

            },250)
        }

        findViewById<View>(R.id.lblRateApp).setOnClickListener {
            drawerLayoutAction()
            it?.postDelayed({

                // The dialog is tracked before the store page is opened.
                TrackEvents.instance.trackDialog(this, "RATE_THIS_APP")

                APEWebUtil.openUrl(this,getString(R.string.urlMarket))

            },250)
        }

        findViewById<View>(R.id.lblAboutUs).setOnClickListener {
            drawerLayoutAction()
            it?.postDelayed({

                val intent = Intent(this, InfoView::class.java)

                startActivity(intent)

                APETransitionUtil.slidLeft(this)

            },250)
        }

        // The social buttons look their view up again for postDelayed instead of using the lambda
        // parameter. The delay and drawer toggle are the same as the other entries.
        findViewById<View>(R.id.btnFacebook).setOnClickListener {
            drawerLayoutAction()
            findViewById<View>(R.id.btnFacebook).postDelayed({

                ChineseShareUtil.getInstance().openFacebookPage(this)

            },250)
        }

        findViewById<View>(R.id.btnTwitter).setOnClickListener {
            drawerLayoutAction()
            findViewById<View>(R.id.btnTwitter).postDelayed({

                ChineseShareUtil.getInstance().openTwitterUser(this)

            },250)
        }

        findViewById<View>(R.id.btnInstagram).setOnClickListener {
            drawerLayoutAction()
            findViewById<View>(R.id.btnInstagram).postDelayed({

                ChineseShareUtil.getInstance().openInstagramProfile(this)

            },250)
        }

        // In PRO, the drawer entry points to the next-level app instead of an upgrade. The when
        // block below sets the label text, the image on btnGetProVersion and the three next-level
        // fields. APP_ID values outside its cases leave all of them unchanged.
        if(BaseApplication.PRO_VERSION)
        {
            when(BaseApplication.APP_ID)
            {
                // Each case follows the same four-step shape and differs only in its resources and
                // target. Cases 7 and 12 point to the same dictionary target.
                1 -> {
                    lblProVersion?.text = getString(R.string.siguienteNivel)

                    stringNextLevel = getString(R.string.hsk)+" "+getString(R.string.level2)

                    imageResourceNextLevel = R.drawable.ic_launcher_2_big

                    (findViewById<View>(R.id.btnGetProVersion) as ImageView).setImageResource(R.drawable.ic_launcher_2_big)

                    urlNextLevel = "market://details?id=com.example.hsk2lite"

                }
                2 -> {
                    lblProVersion?.text = getString(R.string.siguienteNivel)

                    stringNextLevel = getString(R.string.hsk)+" "+getString(R.string.level3)

                    imageResourceNextLevel = R.drawable.ic_launcher_3_big

                    (findViewById<View>(R.id.btnGetProVersion) as ImageView).setImageResource(R.drawable.ic_launcher_3_big)

                    urlNextLevel = "market://details?id=com.example.hsk3lite"

                }
                3 -> {
                    lblProVersion?.text = getString(R.string.siguienteNivel)

                    stringNextLevel = getString(R.string.hsk)+" "+getString(R.string.level4)

                    imageResourceNextLevel = R.drawable.ic_launcher_4_big

                    (findViewById<View>(R.id.btnGetProVersion) as ImageView).setImageResource(R.drawable.ic_launcher_4_big)

                    urlNextLevel = "market://details?id=com.example.hsk4lite"

                }
                4 -> {
                    lblProVersion?.text = getString(R.string.siguienteNivel)

                    stringNextLevel = getString(R.string.hsk)+" "+getString(R.string.level5)

                    imageResourceNextLevel = R.drawable.ic_launcher_5_big

                    (findViewById<View>(R.id.btnGetProVersion) as ImageView).setImageResource(R.drawable.ic_launcher_5_big)

                    urlNextLevel = "market://details?id=com.example.hsk5lite"
                }
                5 -> {
                    lblProVersion?.text = getString(R.string.siguienteNivel)

                    stringNextLevel = getString(R.string.classifiers)

                    imageResourceNextLevel = R.drawable.ic_launcher_classifiers_big

                    (findViewById<View>(R.id.btnGetProVersion) as ImageView).setImageResource(R.drawable.ic_launcher_classifiers_big)

                    urlNextLevel = "market://details?id=com.example.hskcllite"

                }
                6 -> {
                    lblProVersion?.text = getString(R.string.siguienteNivel)

                    stringNextLevel = getString(R.string.numbers)

                    imageResourceNextLevel = R.drawable.ic_launcher_numbers_big

                    (findViewById<View>(R.id.btnGetProVersion) as ImageView).setImageResource(R.drawable.ic_launcher_numbers_big)

                    urlNextLevel = "market://details?id=com.example.hsknumberslite"

                }
                7 -> {
                    lblProVersion?.text = getString(R.string.siguienteNivel)

                    stringNextLevel = getString(R.string.dictionary)

                    imageResourceNextLevel = R.drawable.ic_launcher_dictionary_big

                    (findViewById<View>(R.id.btnGetProVersion) as ImageView).setImageResource(R.drawable.ic_launcher_dictionary_big)

                    urlNextLevel = "market://details?id=com.example.hskdictionarylite"

                }
                8 -> {
                    lblProVersion?.text = getString(R.string.siguienteNivel)

                    stringNextLevel = getString(R.string.hsk)+" "+getString(R.string.level1)

                    imageResourceNextLevel = R.drawable.ic_launcher_1_big

                    (findViewById<View>(R.id.btnGetProVersion) as ImageView).setImageResource(R.drawable.ic_launcher_1_big)

                    urlNextLevel = "market://details?id=com.example.hskfree"

                }
                9 -> {
                    lblProVersion?.text = getString(R.string.siguienteNivel)

                    stringNextLevel = getString(R.string.yct)+" "+getString(R.string.level2)

                    imageResourceNextLevel = R.drawable.ic_launcher_yct_2_big

                    (findViewById<View>(R.id.btnGetProVersion) as ImageView).setImageResource(R.drawable.ic_launcher_yct_2_big)

                    urlNextLevel = "market://details?id=com.example.yct2lite"

                }
                10 -> {
                    lblProVersion?.text = getString(R.string.siguienteNivel)

                    stringNextLevel = getString(R.string.yct)+" "+getString(R.string.level3)

                    imageResourceNextLevel = R.drawable.ic_launcher_yct_3_big

                    (findViewById<View>(R.id.btnGetProVersion) as ImageView).setImageResource(R.drawable.ic_launcher_yct_3_big)

                    urlNextLevel = "market://details?id=com.example.yct3lite"

                }
                11 -> {
                    lblProVersion?.text = getString(R.string.siguienteNivel)

                    stringNextLevel = getString(R.string.yct)+" "+getString(R.string.level4)

                    imageResourceNextLevel = R.drawable.ic_launcher_yct_4_big

                    (findViewById<View>(R.id.btnGetProVersion) as ImageView).setImageResource(R.drawable.ic_launcher_yct_4_big)

                    urlNextLevel = "market://details?id=com.example.yct4lite"

                }
                12 -> {
                    lblProVersion?.text = getString(R.string.siguienteNivel)

                    stringNextLevel = getString(R.string.dictionary)

                    imageResourceNextLevel = R.drawable.ic_launcher_dictionary_big

                    (findViewById<View>(R.id.btnGetProVersion) as ImageView).setImageResource(R.drawable.ic_launcher_dictionary_big)

                    urlNextLevel = "market://details?id=com.example.hskdictionarylite"

                }
            }

            lblProVersion?.setOnClickListener {
                drawerLayoutAction()
                lblProVersion?.postDelayed({

                    APEWebUtil.openUrl(this, urlNextLevel)

                }, 250)
            }

            // Replaces the listener set just above
            lblProVersion?.setOnClickListener {
                AdminJsonUtil.shareStringJsonData(this, 27,null,null, urlNextLevel)
            }

            // At the end of the PRO branch, both the label and the image button are hidden with
            // GONE.
            lblProVersion?.visibility = View.GONE

            findViewById<View>(R.id.btnGetProVersion).visibility = View.GONE

        }else{

            (findViewById<View>(R.id.btnGetProVersion) as ImageView).setImageResource(ChineseIconUtil.getAppIconBig())

            // Non-PRO branch: the label opens the upgrade screen with a slide-up transition.
            // BaseApplication.PRO_VERSION is read again when the delayed action runs, so the
            // screen is skipped if the flag is true by then.
            lblProVersion?.setOnClickListener {
                drawerLayoutAction()
                lblProVersion?.postDelayed({

                    TrackEvents.instance.trackDialog(this, "DIALOG_PRO_VERSION")

                    if(!BaseApplication.PRO_VERSION) {

                        val intent = Intent(this, ProVersionActivity::class.java)
                        startActivity(intent)
                        APETransitionUtil.slidUp(this)
                    }

                }, 250)
            }
        }
    }

    /**
     * Toggles the drawer: it closes when open and opens when shut. It does nothing while
     * panelLateral is null, which holds until setupMenuLateral has found the panel.
     */
    fun drawerLayoutAction()
    {
        if (panelLateral != null) {
            if (drawerLayout?.isDrawerOpen(panelLateral!!)!!) {
                drawerLayout?.closeDrawers()
            } else {
                drawerLayout?.openDrawer(panelLateral!!)
            }
        }
    }

    override fun initData() {

        // A stored flag chooses between the two paths: setupDatabase when no database has been
        // recorded yet, otherwise initDatabase.
        if (!ChineseSharedPreferences.getInstance().isDataBaseCreated(this)) {

            ChineseDataManager.instance.setupDatabase(this)

        }else{

            ChineseDataManager.instance.initDatabase(this)
        }

    }

    /**
     * Closing finishes the activity and plays a slide-right transition. The other screens here
     * open with a slide-left.
     */
    override fun close() {
        finish()

        APETransitionUtil.slidRight(this)
    }

}
