/*
 * A menu screen for the word games that shows eight tiles, each an image with a label, and each
 * tile opens one game screen. onCreate creates the presenter, sets the layout and then lets the
 * base class finish its setup. setupLayout finds the views, styles them and marks four games as
 * locked when BaseApplication.PRO_VERSION is false. setupProLayout reverses that locked look. The
 * click listeners all share the base class's timestamp guard and tile animation, and onResume uses
 * the same base state to restore the last animated tile.
 */
package com.cyrodor.chineseandroidlibrary.mvp.view.games

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.airbnb.lottie.LottieAnimationView
import com.cyrodor.chineseandroidlibrary.R
import com.cyrodor.chineseandroidlibrary.base.BaseApplication
import com.cyrodor.chineseandroidlibrary.mvp.presenter.games.GamesMenuPresenter
import com.cyrodor.chineseandroidlibrary.mvp.view.base.ChineseBaseView
import com.cyrodor.chineseandroidlibrary.mvp.view.games.character.BoardGameView
import com.cyrodor.chineseandroidlibrary.mvp.view.games.character.MultiOptionGameView
import com.cyrodor.chineseandroidlibrary.mvp.view.games.character.MultiOptionPinyinGameView
import com.cyrodor.chineseandroidlibrary.mvp.view.games.character.SimVsTraGameView
import com.cyrodor.chineseandroidlibrary.mvp.view.games.character.StrokeCountGameView
import com.cyrodor.chineseandroidlibrary.mvp.view.games.character.StrokeGameView
import com.cyrodor.chineseandroidlibrary.mvp.view.games.character.ToneGameView
import com.cyrodor.chineseandroidlibrary.mvp.view.games.character.WritePinyinGameView
import com.cyrodor.chineseandroidlibrary.utils.ChineseSharedPreferences
import com.cyrodor.chineseandroidlibrary.utils.LottieAnimationsUtils

/**
 * Menú de los juegos de palabras
 */
class WordsGameMenuView : ChineseBaseView() {

    /**
     * These tile images stay null until setupLayout looks them up, so the safe calls in
     * setupListeners attach nothing if they run before that.
     */
    private var multiopcion: ImageView? = null
    private var multiopcionpinyin: ImageView? = null
    private var tablero: ImageView? = null
    private var trazos: ImageView? = null
    private var escribepinyin: ImageView? = null
    private var tonos: ImageView? = null
    private var imgContadorTrazos: ImageView? = null
    private var imgSimplificadoVsTradicional: ImageView? = null

    /**
     * Each label pairs with one tile image, and each pair is passed together to
     * animateButtonBaldosa and restoreButtonBaldosa.
     */
    private var lblMultiopcion: TextView? = null
    private var lblMultiopcionPinyin: TextView? = null
    private var lblTonos: TextView? = null
    private var lblEscribePinyin: TextView? = null
    private var lblTrazos: TextView? = null
    private var lblTablero: TextView? = null
    private var lblSimplificadoVsTradicional: TextView? = null
    private var lblContadorTrazos: TextView? = null


    /**
     * The pro mode from stored purchase state is set first, but setupLayout sets it again from
     * BaseApplication.PRO_VERSION.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        setProMode(ChineseSharedPreferences.isProVersionPurchase(this))

        // The presenter and tag are assigned before super.onCreate, so they are already set when
        // the base class's onCreate runs.
        presenter = GamesMenuPresenter(this)
        tag = WordsGameMenuView::class.java.simpleName

        // The content view is set before super.onCreate because findViewById returns null for
        // views of a layout that has not been set yet.
        setContentView(R.layout.activity_game_menu_words)
        super.onCreate(savedInstanceState)

        setupWindowAnimations(true)
        // The tutorial key is read from the presenter, so this call depends on the presenter being
        // created above.
        showTutorial(presenter.getTutorialKey())
    }

    override fun onResume() {
        super.onResume()
        // Restores the tile that was animated when a game was opened, so that coming back to this
        // menu shows it in its resting state.
        restoreButtonBaldosa(getLastAnimatedTextView(), getLastAnimatedImageView())
    }

    /**
     * Configuración del layout
     */
    override fun setupLayout() {
        super.setupLayout()

        // Sets the vertical offset used by the tile press animation, which is 4dp converted to
        // pixels for the current screen density.
        setBtnMovementY(resources.getDimensionPixelSize(R.dimen.size_4dp))

        /** Imágenes */
        multiopcion = findViewById(R.id.multiopcion)
        multiopcionpinyin= findViewById(R.id.multiopcionpinyin)
        tonos = findViewById(R.id.tonos)
        trazos = findViewById(R.id.trazos)
        tablero = findViewById(R.id.tablero)
        escribepinyin = findViewById(R.id.escribepinyin)
        imgContadorTrazos = findViewById(R.id.imgContadorTrazos)
        imgSimplificadoVsTradicional = findViewById(R.id.imgSimplificadoVsTradicional)

        /** Títulos */
        lblMultiopcion = findViewById(R.id.lblMultiopcion)
        lblMultiopcionPinyin = findViewById(R.id.lblMultiopcionPinyin)
        lblTonos = findViewById(R.id.lblTonos)
        lblEscribePinyin = findViewById(R.id.lblEscribePinyin)
        lblTrazos = findViewById(R.id.lblTrazos)
        lblTablero = findViewById(R.id.lblTablero)
        lblSimplificadoVsTradicional = findViewById(R.id.lblSimplificadoVsTradicional)
        lblContadorTrazos = findViewById(R.id.lblContadorTrazos)

        // In free mode the tones, write-pinyin, strokes and simplified-versus-traditional tiles
        // and their labels are drawn at half alpha, and a lock animation is set up over each. The
        // !! calls throw if the layout lacks any of these views.
        if (!BaseApplication.PRO_VERSION) {
            setProMode(false)
            listOf(tonos!!, escribepinyin!!, trazos!!, imgSimplificadoVsTradicional!!,
                    lblTonos!!, lblEscribePinyin!!, lblTrazos!!, lblSimplificadoVsTradicional!!)
                    .forEach { view -> view.setAlphaCompat(0.5f) }

            listOf(findViewById<LottieAnimationView>(R.id.lockAnimationTonos),
                    findViewById<LottieAnimationView>(R.id.lockAnimationSimplificadoVsTradicional),
                    findViewById<LottieAnimationView>(R.id.lockAnimationTrazos),
                    findViewById<LottieAnimationView>(R.id.lockAnimationEscribePinyin))
                    .forEach { animationView -> LottieAnimationsUtils.setupLockAnimation(animationView) }
        } else {
            setProMode(true)
        }

        // Applies the same regular typeface to all eight labels.
        lblMultiopcion?.typeface = BaseApplication.Fonts.PRODUCT_SANS_REGULAR
        lblMultiopcionPinyin?.typeface = BaseApplication.Fonts.PRODUCT_SANS_REGULAR
        lblTonos?.typeface = BaseApplication.Fonts.PRODUCT_SANS_REGULAR
        lblEscribePinyin?.typeface = BaseApplication.Fonts.PRODUCT_SANS_REGULAR
        lblTrazos?.typeface = BaseApplication.Fonts.PRODUCT_SANS_REGULAR
        lblTablero?.typeface = BaseApplication.Fonts.PRODUCT_SANS_REGULAR
        lblSimplificadoVsTradicional?.typeface = BaseApplication.Fonts.PRODUCT_SANS_REGULAR
        lblContadorTrazos?.typeface = BaseApplication.Fonts.PRODUCT_SANS_REGULAR

        // Tints every tile image with the app colour.
        multiopcion?.setColorFilter(colorApp)
        multiopcionpinyin?.setColorFilter(colorApp)
        tonos?.setColorFilter(colorApp)
        escribepinyin?.setColorFilter(colorApp)
        tablero?.setColorFilter(colorApp)
        trazos?.setColorFilter(colorApp)
        imgContadorTrazos?.setColorFilter(colorApp)
        imgSimplificadoVsTradicional?.setColorFilter(colorApp)

        setupTitle(getString(R.string.wordGames), R.drawable.ico_games_words)
        setupTutorialLayout()
    }

    /**
     * Undoes the free-mode look: the four gated tiles and their labels go back to full alpha and
     * their lock animations are hidden. The labels are fetched again by id instead of from the
     * fields, and the !! on the tile fields means setupLayout must already have filled them.
     */
    public override fun setupProLayout() {
        super.setupProLayout()

        listOf(tonos!!, escribepinyin!!, trazos!!, imgSimplificadoVsTradicional!!,
                findViewById<View>(R.id.lblTonos),
                findViewById<View>(R.id.lblEscribePinyin),
                findViewById<View>(R.id.lblTrazos),
                findViewById<View>(R.id.lblSimplificadoVsTradicional))
                .forEach { view -> view.setAlphaCompat(1.0f) }

        listOf(findViewById<LottieAnimationView>(R.id.lockAnimationTonos),
                findViewById<LottieAnimationView>(R.id.lockAnimationSimplificadoVsTradicional),
                findViewById<LottieAnimationView>(R.id.lockAnimationTrazos),
                findViewById<LottieAnimationView>(R.id.lockAnimationEscribePinyin))
                .forEach { animationView -> animationView.visibility = View.GONE }

    }

    /**
     * Configuración de los listener
     */
    override fun setupListeners() {
        super.setupListeners()

        // Every listener first checks isButtonEnabledByTimestamp, so repeated fast taps are
        // dropped. For a free game the tile then animates and its screen opens.
        multiopcion?.setOnClickListener {
            if (isButtonEnabledByTimestamp()) {
                animateButtonBaldosa(lblMultiopcion, multiopcion)
                openActivity(MultiOptionGameView::class.java)
            }
        }

        multiopcionpinyin?.setOnClickListener {
            if (isButtonEnabledByTimestamp()) {
                animateButtonBaldosa(lblMultiopcionPinyin, multiopcionpinyin)
                openActivity(MultiOptionPinyinGameView::class.java)
            }
        }

        // The gated games check BaseApplication.PRO_VERSION when tapped, not only when the layout
        // is built. In free mode the tap opens the pro screen without any tile animation.
        tonos?.setOnClickListener {
            if (isButtonEnabledByTimestamp()) {
                if (BaseApplication.PRO_VERSION) {
                    animateButtonBaldosa(lblTonos, tonos)
                    openActivity(ToneGameView::class.java)
                } else openProScreen()
            }
        }

        escribepinyin?.setOnClickListener {
            if (isButtonEnabledByTimestamp()) {
                if (BaseApplication.PRO_VERSION) {
                    animateButtonBaldosa(lblEscribePinyin, escribepinyin)
                    openActivity(WritePinyinGameView::class.java)
                } else  openProScreen()
            }
        }

        trazos?.setOnClickListener {
            if (isButtonEnabledByTimestamp()) {
                if (BaseApplication.PRO_VERSION) {
                    animateButtonBaldosa(lblTrazos, trazos)
                    openActivity(StrokeGameView::class.java)
                } else openProScreen()
            }
        }

        // The board game is not gated, so it opens in both free and pro mode.
        tablero?.setOnClickListener {
            if (isButtonEnabledByTimestamp()) {
                animateButtonBaldosa(lblTablero, tablero)
                openActivity(BoardGameView::class.java)
            }
        }

        // The stroke-count game is not dimmed in setupLayout and opens without any pro check.
        imgContadorTrazos?.setOnClickListener {
            if (isButtonEnabledByTimestamp()) {
                animateButtonBaldosa(lblContadorTrazos, imgContadorTrazos)
                openActivity(StrokeCountGameView::class.java)
            }
        }

        // Simplified versus traditional is gated in the same way as tones, write-pinyin and
        // strokes, matching its dimmed tile and its lock animation.
        imgSimplificadoVsTradicional?.setOnClickListener {
            if (isButtonEnabledByTimestamp()) {
                if (BaseApplication.PRO_VERSION) {
                    animateButtonBaldosa(lblSimplificadoVsTradicional, imgSimplificadoVsTradicional)
                    openActivity(SimVsTraGameView::class.java)
                } else openProScreen()
            }
        }
    }

}
