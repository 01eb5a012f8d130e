/*
 * An Android activity for a character stroke-drawing game: the user draws over a large glyph of
 * the current Chinese character on a DrawingView and can move through a numbered list of
 * characters. cargarJuego loads the character at the position stored in ChineseSharedPreferences,
 * sets up the brush for it, fades the glyph in after a delay and shows the last saved drawing for
 * it. onGesture marks the character as drawn, and the first drawing of an uncompleted character
 * scores it through compruebaSiDibujado. saveCharacterStrokesImage stores the canvas as a base64
 * image, and it runs before every action that changes the character, the script mode or the
 * screen. Three fields carry state across these calls: dibujado sets the glyph's resting alpha,
 * seHanDibujadoTrazos guards saving and recienPuntuado limits repeat point displays.
 */
package com.cyrodor.chineseandroidlibrary.mvp.view.games.character

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.util.TypedValue
import android.view.View
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.Toast

import androidx.core.widget.TextViewCompat

import com.cyrodor.animation.APEAnimationsUtil
import com.cyrodor.animation.APETransitionUtil
import com.cyrodor.chineseandroidlibrary.R
import com.cyrodor.chineseandroidlibrary.base.BaseApplication
import com.cyrodor.chineseandroidlibrary.chinese.ChineseCharacter
import com.cyrodor.chineseandroidlibrary.mvp.data.ChineseDataManager
import com.cyrodor.chineseandroidlibrary.mvp.presenter.games.character.StrokeGamePresenter
import com.cyrodor.chineseandroidlibrary.mvp.util.TrackEvents
import com.cyrodor.chineseandroidlibrary.mvp.view.games.ChineseGameView
import com.cyrodor.chineseandroidlibrary.mvp.view.games.strokehistory.StrokeHistoryView
import com.cyrodor.chineseandroidlibrary.utils.ChineseAnimations
import com.cyrodor.chineseandroidlibrary.utils.ChineseShareUtil
import com.cyrodor.chineseandroidlibrary.utils.ChineseSharedPreferences
import com.cyrodor.encryption.APEBase64
import com.cyrodor.files.APECaptureUtil
import com.cyrodor.views.APETypeFace
import com.nineoldandroids.animation.ObjectAnimator
import com.raed.drawingview.DrawingView

/**
 * Open, and most views and state are protected, so subclasses can reuse the layout, the alpha
 * handling and the hide and show animations.
 */
open class StrokeGameView : ChineseGameView() {

    protected var imgHistory : ImageView? = null

    private var btnDone : ImageView? = null

    protected var imgVisibility : ImageView? = null

    protected var imgStroke : ImageView? = null

    protected var imgGrid : ImageView? = null

    protected var drawingView : DrawingView? = null

    protected var btnAnterior : ImageView? = null

    protected var btnSiguiente : ImageView? = null

    /**
     * True once the current character counts as completed or has been drawn on during this load.
     * It selects the dimmed 0.5 resting alpha in startAlpha, and while it is true onGesture skips
     * its scoring path.
     */
    protected var dibujado = false

    /**
     * Index of the current character in the count of caracteresTotales. The arrow buttons wrap it
     * at both ends, and cargarJuego overwrites it from loadStrokesPosition.
     */
    protected var posicion = 0

    /**
     * Holds 0 or 1. Each load resets it to 0, and compruebaSiDibujado sets it to 1 once it has
     * shown points, so the one-point display for an already completed character appears at most
     * once per load.
     */
    private var recienPuntuado = 0

    /**
     * Set by onGesture and cleared on load, on restart and when a save starts.
     * saveCharacterStrokesImage does nothing while it is false, so an untouched canvas is never
     * stored. shareGame also uses it to choose between a save-then-share path and a plain share.
     */
    private var seHanDibujadoTrazos = false

    private var imgHanziGrid : ImageView? = null

    /**
     * The last show and hide animators are kept so that a new call can cancel the running one of
     * the same kind before animating caracter's alpha again.
     */
    private var animationShow : ObjectAnimator? = null

    private var animationHide : ObjectAnimator? = null

    /**
     * The alpha the glyph rests at while visible: 0.5 when dibujado is true, otherwise 1. The
     * visibility toggle uses it as the start of a hide and the end of a show, so the dimmed state
     * survives hiding and showing.
     */
    internal val startAlpha : Float
        get() {
            return if (dibujado) 0.5f else 1f
        }


    /**
     * The presenter, tag and content view are assigned before super.onCreate. configureStroke runs
     * after it, so the brush can only be set up if drawingView has been bound by then, because the
     * null-safe calls skip it otherwise.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        presenter = StrokeGamePresenter(this)
        tag = StrokeGameView::class.java.simpleName
        setContentView(R.layout.activity_game_trazos)
        super.onCreate(savedInstanceState)

        configureStroke()

    }

    /**
     * Selects brush 2, a size from calculateStrokeWith and a colour from the character's tone. It
     * is called again in cargarJuego once chineseCharacter is set, because the colour depends on
     * that character.
     */
    fun configureStroke(){
        val settings = drawingView?.getBrushSettings()
        settings?.setSelectedBrush(2)
        settings?.setSelectedBrushSize(calculateStrokeWith())
        settings?.setColor(getStrokeToneColor())
    }

    /**
     * Binds every view, applies the colour filters, autosizing and typefaces, and restores the
     * grid and visibility states from preferences. After that it hands over to super.setupLayout
     * and the title, tutorial, achievement and ad setup.
     */
    override fun setupLayout() {
        drawingView = findViewById(R.id.drawingView)
        drawingView
                ?.viewTreeObserver
                ?.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                    // The listener removes itself on its first call, so the scaling runs once and
                    // only after layout, when getHeight returns the measured size rather than 0.
                    // The same height is passed for both arguments.
                    override fun onGlobalLayout() {
                        drawingView
                                ?.getViewTreeObserver()
                                ?.removeOnGlobalLayoutListener(this)
                        APEAnimationsUtil.viewScale(drawingView as View, drawingView?.getHeight()!!, drawingView?.getHeight()!!)
                    }
                })

        btnReiniciar = findViewById(R.id.reiniciar)
        playSound = findViewById(R.id.imgPlayAudio)
        imgHistory = findViewById(R.id.imgHistory)
        btnAnterior = findViewById(R.id.left)
        btnSiguiente = findViewById(R.id.right)
        caracter = findViewById(R.id.caracter)
        pinyin = findViewById(R.id.pinyin)
        significado = findViewById(R.id.significado)
        lblPuntos = findViewById(R.id.puntosCaracter)
        imgStarred = findViewById(R.id.imgStarred)
        btnHanzi = findViewById(R.id.btnHanzi)
        imgVisibility = findViewById(R.id.imgVisibility)
        imgGrid = findViewById(R.id.imgGrid)
        progressCompletado = findViewById(R.id.progressCompletado)
        imgStroke = findViewById(R.id.imgStroke)
        imgHanziGrid = findViewById(R.id.imgHanziGrid)
        btnDone = findViewById(R.id.btnDone)
        btnDone?.setColorFilter(colorApp)

        // The glyph text autosizes from 20sp to 200sp in 6sp steps, in pixel units. The resulting
        // textSize is what calculateStrokeWith divides, and caracter!! throws if the layout has no
        // such view.
        TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(caracter!!,
                resources.getDimensionPixelSize(R.dimen.text_20sp),
                resources.getDimensionPixelSize(R.dimen.text_200sp),
                resources.getDimensionPixelSize(R.dimen.text_6sp), TypedValue.COMPLEX_UNIT_PX)

        btnSiguiente?.setColorFilter(colorGrisIconos)
        btnAnterior?.setColorFilter(colorGrisIconos)
        imgHanziGrid?.setColorFilter(colorGrisIconos)
        imgGrid?.setColorFilter(colorGrisIconos)
        imgVisibility?.setColorFilter(colorGrisIconos)

        APETypeFace.setTypeface(arrayOf(pinyin, significado, lblPuntos), BaseApplication.Fonts.PRODUCT_SANS_REGULAR)

        // If the stroke-order typeface cannot be applied, the user gets a toast and the glyph
        // keeps its default font.
        try{
            caracter?.setTypeface(BaseApplication.Fonts.CHINESE_STROKE_ORDER)
        } catch (error : Exception){
            Toast.makeText(this, getString(R.string.errorTipoTrazos), Toast.LENGTH_SHORT).show()
            error.printStackTrace()
        }


        // The grid overlay fades to 0.3 or to 0 over 350 ms, following the stored preference.
        if (imgHanziGrid != null){
            if (ChineseSharedPreferences.getInstance().isHanziGridEnabled(this)){
                APEAnimationsUtil.alpha(imgHanziGrid, 0f, 0.3f, 0.3f, 350, 0, false, 2)
            } else {
                APEAnimationsUtil.alpha(imgHanziGrid, 0.3f, 0f, 0f, 350, 0, false, 2)
            }
        }


        // The eye icon is set from the stored stroke-visibility preference, so it matches the
        // state that cargarJuego later applies to the glyph.
        if(ChineseSharedPreferences.getInstance().isHanziStrokeVisible(this)){
            imgVisibility?.setImageResource(R.drawable.ico_visibility_on)
        } else {
            imgVisibility?.setImageResource(R.drawable.ico_visibility_off)
        }

        //Set Layer Type ASAP
        caracter?.setLayerType(View.LAYER_TYPE_SOFTWARE, null)
        Handler().postDelayed(object : Runnable {
            override fun run() {
                calculateStrokeWith()
            }
        }, 1000)

        // The share button is made visible here, and its action is shareGame below.
        btnShare = findViewById(R.id.btnShare)
        btnShare?.visibility = View.VISIBLE

        super.setupLayout()
        setupTitle(getString(R.string.trazos), R.drawable.ico_strokes_white)
        setupTutorialLayout()
        setupAchievementLayout()
        setupAds()
    }

    /**
     * caracteresTotales is the character count for argument 1, the same argument passed to
     * getCharacterNumCharacter. The arrow buttons use it as the upper bound when wrapping
     * posicion.
     */
    override fun initVar() {
        super.initVar()
        caracteresTotales = ChineseDataManager.instance.getCharacterNumCharacterCount(this, 1)
    }

    /**
     * The time keys and the reset counters are set before super.initGame, so they are already in
     * place when the base class continues.
     */
    override fun initGame() {
        this.THIS_GAME_PLAYED_TIME = "TIME_PLAYED_TRAZOS"
        this.THIS_GAME_SEGMENT_PLAYED_TIME = "GAME_TRAZOS_TIME"
        recienPuntuado = 0
        posicion = 0
        isProGame = true
        super.initGame()
    }

    /**
     * The extra snackbar with the accumulated playing time is shown only when the TUTORIAL_TRAZOS
     * status check returns true.
     */
    override fun initGameSnackBar() {
        super.initGameSnackBar()
        if (ChineseSharedPreferences.getInstance().checkTutoriaStatus(this, "TUTORIAL_TRAZOS")){
            showSnackBarCustom(0, "", R.drawable.ico_progress_white, "", ChineseSharedPreferences.getInstance().getGameAcumulatedTimeAndFailsFormated(this, "TIME_PLAYED_TRAZOS", "", ""), 3500, 500)
        }
    }

    /**
     * Shows the traditional or simplified form that matches the current mode, then reloads the
     * saved drawing for that form.
     */
    override fun updateLayoutAfterChangeHanziMode() {
        super.updateLayoutAfterChangeHanziMode()
        if (isTraditionalHanziEnabled){
            caracter?.text = chineseCharacter?.traditional
        }
        else {
            caracter?.text = chineseCharacter?.simplified
        }
        loadLastCharacterStrokeImage()
    }

    /**
     * Hides the saved-drawing overlay and fades the canvas. Clearing seHanDibujadoTrazos means the
     * strokes discarded by a restart are never saved. If the Done button was showing, the labels
     * it replaced come back.
     */
    override fun reiniciarJuego() {
        imgStroke?.visibility = View.GONE
        super.reiniciarJuego()
        ChineseAnimations.getInstance().animacionFadeGesture(this, drawingView)
        seHanDibujadoTrazos = false
        if (btnDone?.visibility == View.VISIBLE){
            btnDone?.visibility = View.GONE
            pinyin?.visibility = View.VISIBLE
            significado?.visibility = View.VISIBLE
        }
    }

    /**
     * Only the first call after a load changes dibujado. It dims the glyph from 1 to 0.5 over 500
     * ms, but only when compruebaSiDibujado returns false, which means the character has just been
     * completed now. Every call hides the saved-drawing overlay and swaps the pinyin and meaning
     * labels for the Done button.
     */
    fun onGesture() {
        log(tag, ">>> onGesture <<<")

        seHanDibujadoTrazos = true

        if (!dibujado) {
            dibujado = true

            if (!compruebaSiDibujado()) {
                val animator = ObjectAnimator.ofFloat(caracter, "alpha", 1f, 0.5f)
                animator.duration = 500
                animator.start()
            }
        }

        if (imgStroke?.visibility == View.VISIBLE){
            imgStroke?.visibility = View.GONE
        }
        if (btnDone?.visibility == View.GONE) {
            btnDone?.visibility = View.VISIBLE
            pinyin?.visibility = View.GONE
            significado?.visibility = View.GONE
        }
    }

    override fun setupListeners() {
        super.setupListeners()
        drawingView?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                onGesture()
            }
        })
        // The save runs before posicion changes, because it stores the drawing under
        // chineseCharacter, which is still the old character. Wrap example: with caracteresTotales
        // = 10, posicion 9 becomes 10 and then 0. The new position is persisted, and the reload
        // 350 ms later reads it back through getTrazosPosition.
        btnSiguiente?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                saveCharacterStrokesImage()
                posicion++

                if (posicion > caracteresTotales - 1) {
                    posicion = 0
                }

                ChineseAnimations.getInstance().animacionFadeGesture(this@StrokeGameView, drawingView)

                ChineseSharedPreferences.getInstance().setTrazosPosition(this@StrokeGameView, posicion)


                ChineseAnimations.getInstance().animateButtonColor(btnSiguiente, colorApp, colorGrisIconos)
                ChineseAnimations.getInstance().animarBoton(this@StrokeGameView, btnSiguiente)
                Handler().postDelayed(object : Runnable {
                    override fun run() {
                        cargarJuego(null)
                    }
                }, 350)
            }
        })
        // Mirror of the next-button handler: with caracteresTotales = 10, posicion 0 becomes -1
        // and then 9. It is saved first, persisted, and the reload comes 350 ms later.
        btnAnterior?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                saveCharacterStrokesImage()
                posicion--

                if (posicion < 0) {
                    posicion = caracteresTotales - 1
                }

                ChineseAnimations.getInstance().animacionFadeGesture(this@StrokeGameView, drawingView)

                ChineseAnimations.getInstance().animarBoton(this@StrokeGameView, btnAnterior)
                ChineseAnimations.getInstance().animateButtonColor(btnAnterior, colorApp, colorGrisIconos)


                ChineseSharedPreferences.getInstance().setTrazosPosition(this@StrokeGameView, posicion)
                Handler().postDelayed(object : Runnable {
                    override fun run() {
                        cargarJuego(null)
                    }
                }, 350)
            }
        })



        // The preference is read before it is flipped, and that value picks the branch. A visible
        // glyph fades from startAlpha to 0 at once, and a hidden one fades from 0 back to
        // startAlpha. In each branch the icon first shows the old state and switches to the new
        // one after 400 ms.
        imgVisibility?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                ChineseAnimations.getInstance().animarBoton(this@StrokeGameView, imgVisibility)
                ChineseAnimations.getInstance().animateButtonColor(imgVisibility, colorApp, colorGrisIconos)
                if(ChineseSharedPreferences.getInstance().isHanziStrokeVisible(this@StrokeGameView)){
                    imgVisibility?.setImageResource(R.drawable.ico_visibility_on)

                    hideHanzi(startAlpha, 0)
                    ChineseSharedPreferences.getInstance().changeHanziStrokeVisible(this@StrokeGameView)
                    imgVisibility?.postDelayed(object : Runnable {
                        override fun run() {
                            imgVisibility?.setImageResource(R.drawable.ico_visibility_off)
                        }
                    }, 400)
                } else {
                    imgVisibility?.setImageResource(R.drawable.ico_visibility_off)
                    showHanzi(startAlpha)

                    ChineseSharedPreferences.getInstance().changeHanziStrokeVisible(this@StrokeGameView)
                    imgVisibility?.postDelayed(object : Runnable {
                        override fun run() {
                            imgVisibility?.setImageResource(R.drawable.ico_visibility_on)
                        }
                    }, 400)
                }
            }
        })

        // Both branches make the same enableDisableHanziGrid call. Only the value read from
        // isHanziGridEnabled beforehand decides whether the grid fades from 0.3 to 0 or from 0 to
        // 0.3.
        imgGrid?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                ChineseAnimations.getInstance().animarBoton(this@StrokeGameView, imgGrid)
                ChineseAnimations.getInstance().animateButtonColor(imgGrid, colorApp, colorGrisIconos)
                if (ChineseSharedPreferences.getInstance().isHanziGridEnabled(this@StrokeGameView)){
                    APEAnimationsUtil.alpha(imgHanziGrid, 0.3f, 0f, 0f, 350, 0, false, 2)
                    ChineseSharedPreferences.getInstance().enableDisableHanziGrid(this@StrokeGameView, null)
                } else {
                    APEAnimationsUtil.alpha(imgHanziGrid, 0f, 0.3f, 0.3f, 350, 0, false, 2)
                    ChineseSharedPreferences.getInstance().enableDisableHanziGrid(this@StrokeGameView, null)
                }
            }
        })

        // The mode only changes when the simplified and traditional forms differ, compared
        // ignoring case, and otherwise a toast explains why. The current drawing is saved under
        // the old mode before the flag flips. Then the mode is persisted and pushed to the
        // character or sentence, and reiniciarJuego and updateLayoutAfterChangeHanziMode redraw
        // the glyph and load the saved drawing for the new mode.
        btnHanzi?.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v : View){

                ChineseAnimations.getInstance().animarBoton(this@StrokeGameView, v)
                ChineseAnimations.getInstance().animateButtonColor(btnHanzi, colorApp, colorGrisIconos)
                if(!chineseCharacter?.simplified.equals(chineseCharacter?.traditional, true)){

                    saveCharacterStrokesImage()
                    clearGestureLoadImage()

                    if(isTraditionalHanziEnabled) {
                        isTraditionalHanziEnabled = false
                        btnHanzi?.setImageResource(R.drawable.ico_simplified)
                        Toast.makeText(this@StrokeGameView, getString(R.string.simplified), Toast.LENGTH_SHORT).show()

                    } else {
                        isTraditionalHanziEnabled = true
                        btnHanzi?.setImageResource(R.drawable.ico_traditional)
                        Toast.makeText(this@StrokeGameView, getString(R.string.tradicional), Toast.LENGTH_SHORT).show()
                    }
                    ChineseSharedPreferences.getInstance().changeHanziTraditionalGames(this@StrokeGameView, null)
                    if (chineseCharacter != null){
                        chineseCharacter?.setShowTraditional(isTraditionalHanziEnabled)
                    }
                    else if (chineseSentence != null){
                        chineseSentence?.setShowTraditional(isTraditionalHanziEnabled)
                    }
                    reiniciarJuego()
                    updateLayoutAfterChangeHanziMode()
                }
                else{
                    Toast.makeText(this@StrokeGameView, getString(R.string.historialTrazosSinTradicional), Toast.LENGTH_SHORT).show()
                }
            }
        })

        // The history screen opens 250 ms after the button animation starts.
        imgHistory?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                ChineseAnimations.getInstance().animarBoton(v.context, v)
                Handler().postDelayed(object : Runnable {
                    override fun run() {
                        openHistorialTrazos(chineseCharacter)
                    }
                }, 250)
            }
        })

        // Stores the drawing, empties the canvas and puts the labels back. Because
        // saveCharacterStrokesImage clears seHanDibujadoTrazos, moving on to another character
        // afterwards does not store this drawing a second time.
        btnDone?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view : View) {
                saveCharacterStrokesImage()
                clearGesture()
                view.visibility = View.GONE
                pinyin?.visibility = View.VISIBLE
                significado?.visibility = View.VISIBLE
            }
        })
    }

    /**
     * If something was drawn, it is saved and shown again as the overlay image, and sharing waits
     * 1400 ms so containerShare can show it. Otherwise sharing starts after 350 ms. Either way,
     * nothing is shared if chineseCharacter is null when the delay ends.
     */
    override fun shareGame(imageView: ImageView) {
        super.shareGame(imageView)

        if (seHanDibujadoTrazos){
            saveCharacterStrokesImage()
            clearGestureLoadImage()
            btnShare?.postDelayed(object : Runnable {
                override fun run() {
                    if (chineseCharacter != null){
                        ChineseShareUtil.getInstance().shareCaracter(this@StrokeGameView, containerShare, chineseCharacter)
                    }
                }
            }, 1400)
        } else {
            btnShare?.postDelayed(object : Runnable {
                override fun run() {
                    if (chineseCharacter != null){
                        ChineseShareUtil.getInstance().shareCaracter(this@StrokeGameView, containerShare, chineseCharacter)
                    }
                }
            }, 350)
        }
    }

    override fun openWordInDictionary(simplified: String?) {

    }

    /**
     * Saves first, so the history screen can show the drawing just made. The traditional extra is
     * added only in traditional mode and only when the two forms differ, which matches how
     * saveCharacterStrokesImage records the mode.
     */
    internal fun openHistorialTrazos(chineseCharacter: ChineseCharacter?) {
        saveCharacterStrokesImage()

        val intent = Intent(this@StrokeGameView, StrokeHistoryView::class.java)
        intent.putExtra("caracter", chineseCharacter)
        if (isTraditionalHanziEnabled && !chineseCharacter?.simplified.equals(chineseCharacter?.traditional, true)){
            intent.putExtra("traditional", isTraditionalHanziEnabled)
        }
        startActivity(intent)
        APETransitionUtil.slidLeft(this@StrokeGameView)
    }

    private fun clearGesture(){
        drawingView?.clear()
    }

    private fun clearGestureLoadImage(){
        clearGesture()
        loadLastCharacterStrokeImage()
    }

    /**
     * Brush size is the glyph's text size divided by 530, clamped to the range 0.25 to 1. For
     * example, 265 px gives 0.5, 100 px gives about 0.19 and becomes 0.25, and 600 px gives about
     * 1.13 and becomes 1. caracter!! throws if the view is missing.
     */
    private fun calculateStrokeWith() : Float{
        var strokeWidth = (caracter?.textSize)!! / 530
        if(strokeWidth < 0.25f){
            strokeWidth = 0.25f
        } else if (strokeWidth > 1){
            strokeWidth = 1f
        }
        log(tag, "-> Stroke width = $strokeWidth")
        log(tag, "-> Stroke caracter size = ${caracter?.textSize}")
        return strokeWidth
    }

    /**
     * The order of steps matters here. State and canvas are reset, posicion is read from
     * loadStrokesPosition, and checkIntentCharacterData runs. Then the character is fetched by
     * getTrazosPosition from preferences, not by posicion. If that returns null, the !! throws,
     * the error is caught and tracked as ERROR_JUEGO_TRAZOS, and the screen is left in its reset
     * state.
     */
    override fun cargarJuego(data : String?){
        super.cargarJuego(data)
        seHanDibujadoTrazos = false
        try {
            imgStroke?.visibility = View.GONE
            clearGesture()
            recienPuntuado = 0

            updateProgreso("Trazos")
            posicion = ChineseDataManager.instance.loadStrokesPosition(this)
            checkIntentCharacterData(data)

            chineseCharacter = ChineseDataManager.instance.getCharacterNumCharacter(this, ChineseSharedPreferences.getInstance().getTrazosPosition(this), 1, isTraditionalHanziEnabled)
            id = chineseCharacter!!.id

            configureStroke()

            // The labels stay invisible until the delayed block below fills them in, so the old
            // character's text does not stay visible during the 500 ms wait.
            pinyin?.visibility = View.INVISIBLE
            significado?.visibility = View.INVISIBLE

            Handler().postDelayed(object : Runnable {
                override fun run() {
                    try {
                        pinyin?.setText(getPinyin(chineseCharacter!!))
                        significado?.text = chineseCharacter!!.translation
                        caracter?.setText(getHanzi(chineseCharacter!!))

                        // A completed character rests at alpha 0.5 with the history icon, and
                        // dibujado is set to true so that drawing on it does not score again. An
                        // uncompleted one rests at alpha 1 with the red incompleted icon. If the
                        // stroke-visibility preference is off, the glyph fades in and then fades
                        // out starting 1500 ms later.
                        var alpha = 0.5f
                        if (!ChineseDataManager.instance.isCompleted(this@StrokeGameView, "Trazos", id)) {
                            alpha = 1f
                            imgHistory?.setImageResource(R.drawable.ico_incompleted)
                            imgHistory?.setColorFilter(colorRed)
                            dibujado = false
                        } else {
                            alpha = 0.5f
                            imgHistory?.setImageResource(R.drawable.ico_history)
                            imgHistory?.setColorFilter(colorGrisIconos)
                            dibujado = true
                        }
                        showHanzi(alpha)
                        if (!ChineseSharedPreferences.getInstance().isHanziStrokeVisible(this@StrokeGameView)) {
                            hideHanzi(alpha, 1500)
                        }
                        pinyin?.visibility = View.VISIBLE
                        significado?.visibility = View.VISIBLE
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                }
            }, 500)



            if (ChineseDataManager.instance.isStarred(this, chineseCharacter?.id)) {
                imgStarred?.setColorFilter(colorStarred)
            } else {
                imgStarred?.setColorFilter(colorGrisIconos)
            }

            gamificationUtil?.hidePuntosConseguidos(lblPuntos)


            // The character's audio plays automatically after FIRST_SOUND_PLAY_DELAY only when the
            // TUTORIAL_TRAZOS status check passes and gestorAudio exists.
            if (ChineseDataManager.instance.checkTutoriaStatus(this, "TUTORIAL_TRAZOS")) {
                lblPuntos?.postDelayed(object : Runnable {
                    override fun run() {
                        if (gestorAudio != null) {

                            gestorAudio?.reproducirAudio(this@StrokeGameView, chineseCharacter?.pinyin2)
                        }
                    }
                }, FIRST_SOUND_PLAY_DELAY)
            }

            // The snackbar is shown on every load except the first one. primerInicio is cleared
            // here, and onResume checks the same flag.
            if (!primerInicio) {
                showSnackBarCustomAction(chineseCharacter, null, SnackBarId.SCREEN_ID_TRAZOS, -1, -1)
            }
            primerInicio = false

            // The saved drawing is loaded in step with the 500 ms block above, after
            // chineseCharacter has been set.
            Handler().postDelayed(object : Runnable {
                override fun run() {
                    loadLastCharacterStrokeImage()
                }
            }, 500)
        } catch (e: Exception) {
            e.printStackTrace()
            TrackEvents.instance.trackError(this@StrokeGameView, "ERROR_JUEGO_TRAZOS")
        }

    }

    /**
     * posicion takes whatever saveStrokesPosition returns for the given data.
     */
    override fun saveNewPosition(data: String) {
        this.posicion = ChineseDataManager.instance.saveStrokesPosition(this, data)
    }

    /**
     * Only the previous hide animator is cancelled, because the show animator has its own field.
     * The delay lets a caller show the glyph first and fade it out later, as cargarJuego does with
     * a 1500 ms delay.
     */
    protected fun hideHanzi(startAlpha: Float, delay: Int) {
        if (animationHide != null){
            animationHide?.cancel()
        }
        animationHide = ObjectAnimator.ofFloat(caracter, "alpha", startAlpha, 0f)
        animationHide?.setDuration(500)
        animationHide?.setStartDelay(delay.toLong())
        animationHide?.start()
    }

    /**
     * Always starts from alpha 0, so calling it on a glyph that is already visible makes it flash
     * before it reaches finalAlpha.
     */
    protected fun showHanzi(finalAlpha: Float) {
        if (animationShow != null){
            animationShow?.cancel()
        }
        animationShow = ObjectAnimator.ofFloat(caracter, "alpha", 0f, finalAlpha)
        animationShow?.setDuration(500)
        animationShow?.start()
    }

    /**
     * The flag is cleared before the capture, so back-to-back calls store the drawing once, and a
     * save that throws is not retried. The exception is printed and swallowed. The mode is stored
     * as 1 only in traditional mode when the two forms differ. For a character whose forms are
     * equal it is stored as 0 in both modes, so one image serves both.
     */
    internal fun saveCharacterStrokesImage(){
        try{
            if (seHanDibujadoTrazos) {
                seHanDibujadoTrazos = false

                val base64Image = APEBase64.encodeBitmapTobase64(APECaptureUtil.getInstance().captureBitmapFromView(drawingView, true))
                var foundTraditionalStroke = false
                if (isTraditionalHanziEnabled && chineseCharacter?.simplified.equals(chineseCharacter?.traditional, true)){
                    foundTraditionalStroke = false
                } else {
                    foundTraditionalStroke = isTraditionalHanziEnabled
                }
                ChineseDataManager.instance.saveCharacterStrokeImage(this, chineseCharacter?.id!!, if (foundTraditionalStroke) 1 else 0, base64Image)
                Toast.makeText(this, getString(R.string.registroGuardado), Toast.LENGTH_SHORT).show()

                if (btnDone?.visibility == View.VISIBLE) {
                    btnDone?.visibility = View.GONE
                    pinyin?.visibility = View.VISIBLE
                    significado?.visibility = View.VISIBLE
                }

                if (isTraditionalHanziEnabled){
                    TrackEvents.instance.trackTrazosStrokes(this, chineseCharacter?.traditional!!)
                } else{
                    TrackEvents.instance.trackTrazosStrokes(this, chineseCharacter?.simplified!!)
                }

                // Only after a successful save, the drawn form is tracked and the picture-card
                // trophy is checked against the readable database.
                gamificationUtil?.checkTrofeoPictureCard(this, trophyLayout, chineseCharacter, ChineseDataManager.instance.getDatabaseReadable(this))
            }
        } catch (ignored : Exception){
            ignored.printStackTrace()
        }
    }

    /**
     * Passes the current mode together with whether the two forms differ, the same facts the save
     * step uses to choose between 1 and 0. If a bitmap comes back, it is shown over the canvas,
     * and otherwise the overlay is hidden. chineseCharacter?.id!! throws if no character is
     * loaded.
     */
    private fun loadLastCharacterStrokeImage(){
        val strokeBitmap = ChineseDataManager.instance.loadCharacterStrokeImage(this, chineseCharacter?.id!!, isTraditionalHanziEnabled, !chineseCharacter?.simplified.equals(chineseCharacter?.traditional, true))
        if(strokeBitmap != null){
            imgStroke?.setImageBitmap(strokeBitmap)
            if (imgStroke?.visibility == View.GONE) {
                imgStroke?.visibility = View.VISIBLE
            }
        } else {
            imgStroke?.visibility = View.GONE
        }
    }

    /**
     * Uses the first character of the tone's string form. The values 1 to 5 pick the stored colour
     * for that tone, and anything else falls back to tone 1. With no character, the tone becomes
     * "null", so "n" matches nothing and the tone-1 colour is used. Color.parseColor throws on a
     * malformed stored colour string.
     */
    private fun getStrokeToneColor() : Int{
        val tone = chineseCharacter?.tone.toString().substring(0, 1)
        if(tone.equals("1", true)){
            return Color.parseColor(ChineseSharedPreferences.getInstance().getColorTone1(this))
        } else if(tone.equals("2", true)) {
            return Color.parseColor(ChineseSharedPreferences.getInstance().getColorTone2(this))
        } else if(tone.equals("3", true)) {
            return Color.parseColor(ChineseSharedPreferences.getInstance().getColorTone3(this))
        }else if(tone.equals("4", true)) {
            return Color.parseColor(ChineseSharedPreferences.getInstance().getColorTone4(this))
        }else if(tone.equals("5", true)) {
            return Color.parseColor(ChineseSharedPreferences.getInstance().getColorTone5(this))
        } else {
            return Color.parseColor(ChineseSharedPreferences.getInstance().getColorTone1(this))
        }
    }

    /**
     * Returns false when this call completes the character: it shows 5 points, records the correct
     * answer, switches the history icon, updates progress and checks the strokes trophy. Returns
     * true when the character was already completed, and in that case it shows 1 point only once
     * per load, using recienPuntuado.
     */
    private fun compruebaSiDibujado() : Boolean{
        if (!ChineseDataManager.instance.isCompleted(this, "Trazos", id)) {
            gamificationUtil?.mostrarPuntosConseguidosSinMensaje(this, lblPuntos, 5, true)
            ChineseDataManager.instance.addGameCorrectAnswer(this, "Trazos", id)

            imgHistory?.setImageResource(R.drawable.ico_history)
            imgHistory?.setColorFilter(colorGrisIconos)

            caracteresAcertados++
            updateProgreso("Trazos")
            recienPuntuado = 1

            gamificationUtil?.checkTrofeoTrazos(this, trophyLayout)
        } else {
            if (recienPuntuado != 1) {
                gamificationUtil?.mostrarPuntosConseguidosSinMensaje(this, lblPuntos, 1, true)
                recienPuntuado = 1
            }
            return true
        }
        return false
    }

    /**
     * The current drawing is stored before the activity goes back.
     */
    override fun onBackPressed() {
        saveCharacterStrokesImage()
        super.onBackPressed()
    }

    /**
     * The first resume only clears primerInicio. On later resumes the canvas is cleared and the
     * saved drawing is reloaded, so a drawing saved elsewhere, for example from
     * openHistorialTrazos before leaving, is shown as the overlay.
     */
    override fun onResume() {
        super.onResume()
        if (!primerInicio){
            clearGestureLoadImage()
        } else{
            primerInicio = false
        }
    }

}
