/*
 * Runs a tone quiz round by round: each round loads one character, puts its pinyin on one of four
 * random buttons and fake tone variants on the other three, and the player taps the matching one.
 * cargarJuego picks the character and stores its pinyin and numeric tone, then
 * asignarBotonesPinyin fills the buttons. The click listeners compare each button's stored label
 * with tonoCaracterActual and route to correctAnswer or failAnswer, which update score, sounds,
 * colors and saved counters. Each tap writes green or red into lastColors, and the next round's
 * button reset fades from those colors. After a correct answer the next round either waits for
 * btnNext or loads on a timer, and holds back while a trophy is showing.
 */
package com.cyrodor.chineseandroidlibrary.mvp.view.games.character

import android.os.Bundle
import android.os.Handler
import android.view.View
import android.widget.Button

import com.cyrodor.chineseandroidlibrary.R
import com.cyrodor.chineseandroidlibrary.base.BaseApplication
import com.cyrodor.chineseandroidlibrary.chinese.ChineseCharacter
import com.cyrodor.chineseandroidlibrary.chinese.ChineseCharsHandler
import com.cyrodor.chineseandroidlibrary.chinese.ChineseToneUtil
import com.cyrodor.chineseandroidlibrary.mvp.data.ChineseDataManager
import com.cyrodor.chineseandroidlibrary.mvp.presenter.games.character.TonePresenter
import com.cyrodor.chineseandroidlibrary.mvp.util.ConstantUtil
import com.cyrodor.chineseandroidlibrary.mvp.util.SimpleGestureFilter
import com.cyrodor.chineseandroidlibrary.mvp.util.TrackEvents
import com.cyrodor.chineseandroidlibrary.mvp.view.games.ChineseGameSwipeView
import com.cyrodor.chineseandroidlibrary.utils.ChineseSharedPreferences
import com.cyrodor.chineseandroidlibrary.utils.ChineseSoundPool
import com.cyrodor.util.APEHtmlUtil
import com.cyrodor.views.APETypeFace

import java.util.Random

class ToneGameView : ChineseGameSwipeView(), SimpleGestureFilter.SimpleGestureListener {

    // Privados

    /* Utils */
    private var tonoCaracterActualNumerico: Int = 0
    /**
     * Used only to choose which of the four buttons carries the correct pinyin.
     */
    private var generator = Random()

    /**
     * The answer key for the round: the character's pinyin, set in cargarJuego and compared with
     * each button label.
     */
    private var tonoCaracterActual: String? = null
    /**
     * tono1 to tono4 hold the exact text shown on button1 to button4, so the listeners can check a
     * tap without reading the button back.
     */
    private var tono1: String? = null
    private var tono2: String? = null
    private var tono3: String? = null
    private var tono4: String? = null


    /**
     * presenter, tag and the content view are assigned before super.onCreate runs, so any base
     * setup inside it sees them already set.
     */
    public override fun onCreate(savedInstanceState: Bundle?) {
        presenter = TonePresenter(this)
        tag = ToneGameView::class.java.simpleName
        setContentView(R.layout.activity_game_tonos)
        super.onCreate(savedInstanceState)
    }

    /**
     * The preference keys are set before super.initGame; "TIME_PLAYED_TONOS" is the same key the
     * snackbar below reads for accumulated time.
     */
    override fun initGame() {
        isProGame = true
        THIS_GAME_PLAYED_TIME = "TIME_PLAYED_TONOS"
        THIS_GAME_SEGMENT_PLAYED_TIME = "GAME_TONOS_TIME"
        super.initGame()

    }

    override fun initGameSnackBar() {
        super.initGameSnackBar()
        // The snackbar appears only when the tutorial check returns true, and it reads the same
        // correct and wrong counters that correctAnswer and failAnswer increase.
        if (ChineseSharedPreferences.getInstance().checkTutoriaStatus(this, "TUTORIAL_TONOS")) {
            showSnackBarCustom(0, "", R.drawable.ico_progress_white, "", ChineseSharedPreferences.getInstance().getGameAcumulatedTimeAndFailsFormated(this, "TIME_PLAYED_TONOS", "CONTADOR_ACIERTOS_TONO", "CONTADOR_FALLOS_TONO"), 3500, 500)
        }
    }

    override fun setupLayout() {

        /* Find View */
        // TextViews
        caracter = findViewById(R.id.caracter)
        // All views are found before the typeface call and super.setupLayout, so both work on
        // assigned fields rather than nulls.
        pinyin = findViewById(R.id.pinyin)
        significado = findViewById(R.id.significado)

        playSound = findViewById(R.id.imgPlayAudio)
        button1 = findViewById(R.id.button1)
        button2 = findViewById(R.id.button2)
        button3 = findViewById(R.id.button3)
        button4 = findViewById(R.id.button4)
        ayudaSignificado = findViewById(R.id.ayudaSignificado)
        lblPuntos = findViewById(R.id.puntosCaracter)
        imgUpdate = findViewById(R.id.imgUpdate)
        imgStarred = findViewById(R.id.imgStarred)
        btnNext = findViewById(R.id.btnNext)
        progressCompletado = findViewById(R.id.progressCompletado)
        btnHanzi = findViewById(R.id.btnHanzi)

        /* Fonts type */
        APETypeFace.setTypeface(arrayOf(caracter, significado, pinyin, button1, button2, button3, button4, lblPuntos, btnNext), BaseApplication.Fonts.PRODUCT_SANS_REGULAR)

        /* JUEGO SWIPE VIEW */
        super.setupLayout()
        /* Toolbar */
        setupTitle(getString(R.string.tono), R.drawable.ico_tones_white)
        /* Layouts*/
        setupTutorialLayout()
        setupAchievementLayout()
        /* AdBanner */
        setupAds()

    }

    /**
     * Only the tapped button is disabled, so the player can keep trying the others; each wrong tap
     * costs one point, so two misses give a score of -2 before any bonus.
     */
    override fun failAnswer(view: View?) {
        super.failAnswer(view)
        view?.isClickable = false
        // Actualizando panel de juego
        puntuacionCaracter = puntuacionCaracter - 1
        gamificationUtil?.mostrarPuntosConseguidosSinMensaje(this, lblPuntos, puntuacionCaracter, false)

        colorTransition(view, colorRed, colorGrisPanel)
        (view as Button).setTextColor(colorBlanco)
        ChineseSoundPool.getInstance().reproducirFx(this, ConstantUtil.SOUND_WRONG)
        ChineseDataManager.instance.updateGameAnswerAcumulated(this, "CONTADOR_FALLOS_TONO")
        // The wrong answer is stored against the character id so it can later be removed by
        // correctAnswer when aLaPrimera holds.
        ChineseDataManager.instance.saveWrongGameAnswer(this, 5, chineseCharacter!!.id)
        TrackEvents.instance.trackGameResponse(this, "RESPONSE_TONO_WRONG")

    }

    /**
     * Works out the reward from whether this character is already marked complete, then schedules
     * the next round.
     */
    override fun correctAnswer(view: View?, chineseCharacter: ChineseCharacter?) {
        super.correctAnswer(view, chineseCharacter)
        showAnimationSuccess()

        // Actualizando panel de juego
        colorTransition(view, colorGreen, colorGrisPanel)
        (view as Button).setTextColor(colorBlanco)

        // All four buttons are disabled so no later tap can change the score or colors of a round
        // already won.
        button1?.isClickable = false
        button2?.isClickable = false
        button3?.isClickable = false
        button4?.isClickable = false

        ChineseSoundPool.getInstance().reproducirFx(this, ConstantUtil.SOUND_OK)
        pinyin?.visibility = View.VISIBLE
        significado?.visibility = View.VISIBLE

        // With hanzi coloring on, the character is redrawn as HTML colored from the spaced pinyin,
        // replacing the plain text set in cargarJuego.
        if (isHanziColorEnabled) {
            caracter?.text = APEHtmlUtil.fromHtml(ChineseCharsHandler.getInstance().addColorToHanzi(getHanzi(chineseCharacter), ChineseCharsHandler.getInstance().addSpacesToPinyin(chineseCharacter?.pinyin2)))
        }
        ChineseDataManager.instance.updateGameAnswerAcumulated(this, "CONTADOR_ACIERTOS_TONO")
        // También borrar de caracteres equivocados
        if (aLaPrimera) {
            ChineseDataManager.instance.deleteWrongGameAnswer(this, 5, chineseCharacter!!.id)
        }
        TrackEvents.instance.trackGameResponse(this, "RESPONSE_TONO_OK")

        // Uses the id field set in cargarJuego, not the chineseCharacter argument.
        val character_completed = ChineseDataManager.instance.isCompleted(this, "Tono", id)
        // A new character earns five points and is recorded, so after two misses the score is -2 +
        // 5 = 3; a completed one earns only one point, giving -1 in that case.
        if (!character_completed) {
            // No completado: sumar puntos y guardar el acierto
            puntuacionCaracter = puntuacionCaracter + 5
            gamificationUtil?.mostrarPuntosConseguidosSinMensaje(this, lblPuntos, puntuacionCaracter, true)
            ChineseDataManager.instance.addGameCorrectAnswer(this, "Tono", id)
            // The trophy check runs only for newly recorded answers, so repeats of completed
            // characters never show a trophy.
            gamificationUtil?.checkTrofeoTono(this, trophyLayout)
        } else {
            // Sumar
            // Puntuación ya alcanzada, no se suma puntos por completar
            puntuacionCaracter = puntuacionCaracter + 1
            gamificationUtil?.mostrarPuntosConseguidosSinMensaje(this, lblPuntos, puntuacionCaracter, true)
        }

        // In no-time mode the player advances by hand with btnNext, shown after one second;
        // otherwise the next round loads itself after TIME_MULTIOPCION ms.
        if (ChineseDataManager.instance.getNoTime(this)) {
            btnNext?.postDelayed(Runnable { btnNext?.visibility = View.VISIBLE }, 1000)
        } else {
            view.postDelayed(Runnable {
                // Si se está mostrando un trofeo el juego debe esperar a que se cierre
                if (trophyLayout != null && trophyLayout!!.visibility == View.VISIBLE) {
                    // No cargar
                    waitUntilCloseTrophy()
                } else {
                    // Scroll a siguiente juego
                    cargarJuego(null)
                }

            }, ConstantUtil.TIME_MULTIOPCION)
        }
        checkUnlockPictureCard()

    }

    /**
     * Each button writes its result into its own lastColors slot, 0 to 3, after correctAnswer or
     * failAnswer has run, so the next asignarBotonesPinyin fades that button from green or red.
     */
    override fun setupListeners() {
        super.setupListeners()

        button1?.setOnClickListener {
            if (tono1 == tonoCaracterActual) {
                correctAnswer(button1, chineseCharacter)
                lastColors!!.set(0, colorGreen)
            } else {
                failAnswer(button1)
                lastColors!!.set(0, colorRed)

            }
        }

        button2?.setOnClickListener {
            if (tono2 == tonoCaracterActual) {
                correctAnswer(button2, chineseCharacter)
                lastColors!!.set(1, colorGreen)
            } else {
                failAnswer(button2)
                lastColors!!.set(1, colorRed)
            }
        }

        button3?.setOnClickListener {
            if (tono3 == tonoCaracterActual) {
                correctAnswer(button3, chineseCharacter)
                lastColors!!.set(2, colorGreen)
            } else {
                failAnswer(button3)
                lastColors!!.set(2, colorRed)
            }
        }

        button4?.setOnClickListener {
            if (tono4 == tonoCaracterActual) {
                correctAnswer(button4, chineseCharacter)
                lastColors!!.set(3, colorGreen)
            } else {
                failAnswer(button4)
                lastColors!!.set(3, colorRed)
            }
        }
    }

    /**
     * After a mode change the character is redrawn with getHanzi, without the color markup
     * correctAnswer may have added.
     */
    override fun updateLayoutAfterChangeHanziMode() {
        super.updateLayoutAfterChangeHanziMode()
        // Actualizar color hanzi
        caracter?.text = getHanzi(chineseCharacter!!)

    }

    /**
     * Loads a new round: hides the answer details, picks and loads a character, resets score and
     * buttons, then fills the buttons.
     */
    override fun cargarJuego(data: String?) {
        // Usar metodo de super clase
        super.cargarJuego(data)
        // -- CARGAR CARÁCTER EN PANEL -- //
        try {
            // Ocultar panel
            pinyin?.visibility = View.INVISIBLE
            significado?.visibility = View.INVISIBLE
            caracter?.visibility = View.INVISIBLE
            // btnNext stays hidden until a correct answer in no-time mode shows it again.
            btnNext?.visibility = View.INVISIBLE

            updateProgreso("Tono")
            // getRandomId and checkIntentCharacterData run before the character is fetched, since
            // the fetch reads the id field they work on.
            getRandomId("Tono", isSentence)
            checkIntentCharacterData(data)

            // Obtener caracter

            chineseCharacter = ChineseDataManager.instance.getCharacter(this, id, isTraditionalHanziEnabled)

            // Mostrar pantalla como una animación
            // The text is filled in 350 ms later while caracter stays INVISIBLE until then, giving
            // the reveal animation; the fields above are set immediately so the buttons do not
            // wait for it.
            Handler().postDelayed({
                if (pinyin != null) pinyin!!.text = getPinyin(chineseCharacter!!)

                if (significado != null) significado!!.text = chineseCharacter!!.translation
                if (caracter != null) caracter!!.text = getHanzi(chineseCharacter!!)
                caracter?.visibility = View.VISIBLE
            }, 350)

            // id is taken again from the loaded character, so later saves and the completion check
            // use the id of what is shown.
            id = chineseCharacter!!.id
            // A null tone throws here; the catch below only tracks the error, so the round is left
            // with the buttons from the previous round.
            tonoCaracterActualNumerico = chineseCharacter!!.tone!!
            tonoCaracterActual = chineseCharacter?.pinyin

            // Star
            if (ChineseDataManager.instance.isStarred(this, chineseCharacter?.id)) {
                imgStarred?.setColorFilter(colorRed)
            } else {
                imgStarred?.setColorFilter(colorGrisIconos)
            }

            // -- FIN CARÁCTER EN PANEL -- //

            // -- CARGAR DATOS EN PANEL -- //
            puntuacionCaracter = 0

            button1?.isClickable = true
            button2?.isClickable = true
            button3?.isClickable = true
            button4?.isClickable = true

            // aLaPrimera is reset each round, and correctAnswer reads it to decide whether to
            // delete the saved wrong answer.
            aLaPrimera = true

            gamificationUtil?.hidePuntosConseguidos(lblPuntos)
            ayudaSignificado?.isClickable = true
            ayudaSignificado?.setColorFilter(colorGrisIconos)

            // Must run after tonoCaracterActual and tonoCaracterActualNumerico are set, because
            // the fake labels are made from them.
            asignarBotonesPinyin()
            // The audio plays on its own only when the tutorial check is true, after
            // FIRST_SOUND_PLAY_DELAY ms.
            if (ChineseDataManager.instance.checkTutoriaStatus(this, "TUTORIAL_TONOS")) {
                // Reproducir el audio del carácter
                lblPuntos?.postDelayed({ if (gestorAudio != null) gestorAudio!!.reproducirAudio(this@ToneGameView, chineseCharacter?.pinyin2) }, FIRST_SOUND_PLAY_DELAY)

            }
            // primerInicio skips the snackbar on the very first load and is cleared right after,
            // so every later round shows it.
            if (!primerInicio) {
                // Mostrar snackbar con información del hanzi y el tiempo acumulado en el juego actual
                showSnackBarCustomAction(chineseCharacter, null, SnackBarId.SCREEN_ID_TONO, aciertosAcumulados, fallosAcumulados)
            }
            primerInicio = false
            // -- FIN CARGAR DATOS PANEL -- //
        } catch (e: Exception) {
            // Error interno
            TrackEvents.instance.trackError(this, "ERROR_JUEGO_TONO")
        }

    }


    // -- PINYIN BUTTONS TO COMBINATIONS -- //

    private fun asignarBotonesPinyin() {
        // Volver a poner estado original de todos los botones y darle un color a no ser que sea ya un estado original o temporal (rojo, verde)
        colorTransition(button1!!, colorGrisPanel, lastColors!![0])
        // Each button fades from gray panel to the color its last tap left in lastColors.
        colorTransition(button2!!, colorGrisPanel, lastColors!![1])
        colorTransition(button3!!, colorGrisPanel, lastColors!![2])
        colorTransition(button4!!, colorGrisPanel, lastColors!![3])
        // lastColors is reset only after all four transitions have read the previous round's
        // values.
        initLastColors()

        button1?.setTextColor(colorGrisOscuro)
        button2?.setTextColor(colorGrisOscuro)
        button3?.setTextColor(colorGrisOscuro)
        button4?.setTextColor(colorGrisOscuro)

        // nextInt(4) yields 0 to 3, so this gives 1 to 4; for example 3 puts the answer on button3
        // and fakes on buttons 1, 2 and 4.
        val aleatorioCorrecto = generator.nextInt(4) + 1

        // Button1
        if (aleatorioCorrecto == 1) {
            tono1 = tonoCaracterActual
            button1?.text = tonoCaracterActual
        } else {
            tono1 = tonoCaracterActual
            // Seeding the label with the answer makes the loop draw at least once and keep drawing
            // until the fake differs from the answer.
            while (tonoCaracterActual == tono1) {
                tono1 = ChineseToneUtil.getRandomizedFakeTones(tonoCaracterActual, tonoCaracterActualNumerico)
            }
            button1?.text = tono1
        }

        // Button2
        if (aleatorioCorrecto != 2) {
            tono2 = tonoCaracterActual

            // The second label must differ from the answer and from button1; when button1 holds
            // the answer both checks test the same thing.
            while (tonoCaracterActual == tono2 || tono1 == tono2) {
                tono2 = ChineseToneUtil.getRandomizedFakeTones(tonoCaracterActual, tonoCaracterActualNumerico)
            }
            button2?.text = tono2
        } else {
            tono2 = tonoCaracterActual
            button2?.text = tonoCaracterActual
        }

        // Button3
        if (aleatorioCorrecto != 3) {
            tono3 = tonoCaracterActual

            // This answer check ignores case, unlike the plain equality used for buttons 1 and 2,
            // and the fake must also differ from both earlier labels.
            while (tonoCaracterActual!!.equals(tono3!!, ignoreCase = true) || tono1 == tono3 || tono2 == tono3) {
                tono3 = ChineseToneUtil.getRandomizedFakeTones(tonoCaracterActual, tonoCaracterActualNumerico)
            }
            button3?.text = tono3
        } else {
            tono3 = tonoCaracterActual
            button3?.text = tonoCaracterActual
        }

        // Button4
        if (aleatorioCorrecto != 4) {
            tono4 = tonoCaracterActual

            // The last fake must differ from the answer and from all three earlier labels, so the
            // four buttons never show the same text twice.
            while (tonoCaracterActual!!.equals(tono4!!, ignoreCase = true) || tono1 == tono4 || tono2 == tono4 || tono3 == tono4) {
                tono4 = ChineseToneUtil.getRandomizedFakeTones(tonoCaracterActual, tonoCaracterActualNumerico)
            }
            button4?.text = tono4
        } else {
            tono4 = tonoCaracterActual
            button4?.text = tonoCaracterActual
        }
    }

// -- FIN PINYIN BUTTONS TO COMBINATIONS -- //

}
