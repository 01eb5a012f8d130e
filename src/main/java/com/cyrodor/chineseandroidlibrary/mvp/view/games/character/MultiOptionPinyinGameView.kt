/*
 * Runs a four-choice quiz round: the pinyin of a character is shown and the player taps the button
 * holding its hanzi. cargarJuego picks and loads a character, resets the per-round state and calls
 * asignarBotones, which puts the answer on a random button and fills the other three with distinct
 * characters of a matching length. Each tap compares the button's stored simplified text with the
 * loaded character and calls correctAnswer or failAnswer. Both paths record a colour in
 * lastColors, which the next asignarBotones animates from. The two text arrays keep both scripts
 * of every button, so switching hanzi mode only swaps labels.
 */
package com.cyrodor.chineseandroidlibrary.mvp.view.games.character

import android.os.Bundle
import android.os.Handler
import android.view.View
import android.widget.Button
import android.widget.TextView

import com.cyrodor.chineseandroidlibrary.R
import com.cyrodor.chineseandroidlibrary.base.BaseApplication
import com.cyrodor.chineseandroidlibrary.chinese.ChineseCharacter
import com.cyrodor.chineseandroidlibrary.mvp.data.ChineseDataManager
import com.cyrodor.chineseandroidlibrary.mvp.presenter.games.character.MultiOptionPinyinPresenter
import com.cyrodor.chineseandroidlibrary.mvp.util.ConstantUtil
import com.cyrodor.chineseandroidlibrary.mvp.util.SimpleGestureFilter
import com.cyrodor.chineseandroidlibrary.mvp.util.TrackEvents
import com.cyrodor.chineseandroidlibrary.mvp.view.games.ChineseGameSwipeView
import com.cyrodor.chineseandroidlibrary.utils.ChineseSharedPreferences
import com.cyrodor.chineseandroidlibrary.utils.ChineseSoundPool
import com.cyrodor.views.APETypeFace

import java.util.Random

/**
 * Vista del activity MultiOptionPinyinGameView.
 */

class MultiOptionPinyinGameView : ChineseGameSwipeView(), SimpleGestureFilter.SimpleGestureListener {

    /**
     * Simplified text of buttons 0–3. The click checks compare against this array rather than the
     * visible label, so answers still match while traditional characters are displayed.
     */
    private val textoBotones = arrayOf("", "", "", "")

    /**
     * Traditional text for the same button indices, filled together with textoBotones by
     * fillButtonData.
     */
    private val textoBotonesTraditional = arrayOf("", "", "", "")

    override fun onCreate(savedInstanceState: Bundle?) {
        // Presenter and tag are assigned and the layout is inflated before super.onCreate runs, so
        // the base class already has them when its own onCreate executes.
        super.presenter = MultiOptionPinyinPresenter(this)
        super.tag = MultiOptionPinyinGameView::class.java.simpleName
        setContentView(R.layout.activity_game_multiopcion_pinyin)
        super.onCreate(savedInstanceState)
    }

    /**
     * Inicia la instancia de la vista de MultiOptionPinyin.
     */
    override fun initGame() {
        // These game-specific keys are set before super.initGame so the base initialisation reads
        // this game's keys; the two flags are set after it and keep these values.
        super.THIS_GAME_PLAYED_TIME = "TIME_PLAYED_MULTIOPCION_PINYIN"
        super.THIS_GAME_SEGMENT_PLAYED_TIME = "GAME_MULTIOPCION_PINYIN_TIME"
        super.initGame()
        infiniteGameCoins = true
        showHanziToast = false
    }

    /**
     * Muestra el snackbar informativo con los fallos y aciertos acumulados.
     */
    override fun initGameSnackBar() {
        super.initGameSnackBar()
        // The progress snackbar appears only when this tutorial check passes; the same check gates
        // the first audio playback in cargarJuego. Its hit and fail keys are the counters updated
        // by correctAnswer and failAnswer.
        if (ChineseDataManager.instance.checkTutoriaStatus(this, "TUTORIAL_MULTI_OPCION_PINYIN")) {
            val fullProgressFormated = ChineseSharedPreferences.getInstance()
                    .getGameAcumulatedTimeAndFailsFormated(this,
                            "TIME_PLAYED_MULTIOPCION_PINYIN",
                            "CONTADOR_ACIERTOS_MULTI_OPCION_PINYIN",
                            "CONTADOR_FALLOS_MULTI_OPCION_PINYIN")
            super.showSnackBarCustom(0, "", R.drawable.ico_progress_white, "", fullProgressFormated, 3500, 500)
        }
    }

    /**
     * Prepara el layout del juego.
     */
    public override fun setupLayout() {
        // All views must be bound here before the typeface call and super.setupLayout use them.
        pinyin = findViewById(R.id.pinyin)
        significado = findViewById(R.id.significado)
        playSound = findViewById(R.id.imgPlayAudio)
        button1 = findViewById(R.id.button1)
        button2 = findViewById(R.id.button2)
        button3 = findViewById(R.id.button3)
        button4 = findViewById(R.id.button4)
        lblPuntos = findViewById(R.id.puntosCaracter)
        ayudaSignificado = findViewById(R.id.ayudaPinyin)
        imgUpdate = findViewById(R.id.imgUpdate)
        imgStarred = findViewById(R.id.imgStarred)
        btnNext = findViewById(R.id.btnNext)
        progressCompletado = findViewById(R.id.progressCompletado)
        btnHanzi = findViewById(R.id.btnHanzi)
        APETypeFace.setTypeface(arrayOf<TextView?>(significado, pinyin, button1, button2, button3, button4, lblPuntos, btnNext), BaseApplication.Fonts.PRODUCT_SANS_REGULAR)
        super.setupLayout()
        super.setupTitle(getString(R.string.multiopcionpinyin), R.drawable.ico_multioptionpinyin_white)
        setupTutorialLayout()
        setupAchievementLayout()
        setupAds()
    }

    /**
     * Acciones a realizar cuando se falla una respuesta.
     * @param botonClickado Objeto [View] que ha sido clickado.
     */
    override fun failAnswer(botonClickado: View?) {
        // Only the tapped button is disabled, so the player can keep trying the remaining ones in
        // the same round.
        super.failAnswer(botonClickado)
        if (botonClickado != null) {
            botonClickado.isClickable = false
        } //Quitar el click del botón donde se ha fallado
        // Each miss costs one point and the score can go negative. For example, two misses
        // followed by a first-ever correct answer gives 0 − 1 − 1 + 5 = 3.
        puntuacionCaracter -= 1
        gamificationUtil?.mostrarPuntosConseguidosSinMensaje(this, lblPuntos, puntuacionCaracter, false)
        //Cambiar color al boton a rojo fallo
        if (botonClickado != null) {
            botonClickado.setBackgroundColor(colorRed)
        }
        (botonClickado as Button).setTextColor(colorBlanco)
        ChineseSoundPool.getInstance().reproducirFx(this, ConstantUtil.SOUND_WRONG)
        ChineseDataManager.instance.updateGameAnswerAcumulated(this, "CONTADOR_FALLOS_MULTI_OPCION_PINYIN")
        // Stores the character id in the wrong-answer list. correctAnswer removes it only while
        // aLaPrimera is still true.
        ChineseDataManager.instance.saveWrongGameAnswer(this, 2, chineseCharacter!!.id)
        TrackEvents.instance.trackGameResponse(this, "RESPONSE_MULTI_OPCION_PINYIN_WRONG")
    }

    /**
     * Acciones a realizar cuando se acierta una respuesta.
     * @param botonClickado Objeto [View] que ha sido clickado.
     */
    override fun correctAnswer(botonClickado: View?, chineseCharacter: ChineseCharacter?) {
        super.correctAnswer(botonClickado, chineseCharacter)
        showAnimationSuccess() //Mostrar animación de acierto
        //Cambiar color al boton a verde acierto
        if (botonClickado != null) {
            botonClickado.setBackgroundColor(colorGreen)
        }
        (botonClickado as Button).setTextColor(colorBlanco)
        // All four buttons are disabled after a hit, so further taps cannot score again before the
        // next round reloads them.
        button1?.isClickable = false //Quitar clicks al resto de botones
        button2?.isClickable = false
        button3?.isClickable = false
        button4?.isClickable = false
        ChineseSoundPool.getInstance().reproducirFx(this, ConstantUtil.SOUND_OK) //Reproducir efecto de sonido acierto
        // The translation was already written during loading but stays hidden until the answer is
        // found.
        significado?.visibility = View.VISIBLE
        ChineseDataManager.instance.updateGameAnswerAcumulated(this, "CONTADOR_ACIERTOS_MULTI_OPCION_PINYIN")
        if (aLaPrimera) {
            ChineseDataManager.instance.deleteWrongGameAnswer(this, 2, chineseCharacter!!.id)
        }
        TrackEvents.instance.trackGameResponse(this, "RESPONSE_MULTI_OPCION_PINYIN_OK")

        // Otorgar puntuación
        if (!ChineseDataManager.instance.isCompleted(this, "Multi_Opcion_Pinyin", id)) { //Primera vez
            puntuacionCaracter += 5
            gamificationUtil?.mostrarPuntosConseguidosSinMensaje(this, lblPuntos, puntuacionCaracter, true)
            ChineseDataManager.instance.addGameCorrectAnswer(this, "Multi_Opcion_Pinyin", id)
            gamificationUtil?.checkTrofeoMultiOpcionPinyin(this, trophyLayout)
        } else { //Repetición
            puntuacionCaracter += 1
            gamificationUtil?.mostrarPuntosConseguidosSinMensaje(this, lblPuntos, puntuacionCaracter, true)
        }

        // When getNoTime is true, the next-round button appears after 1000 ms and the player
        // advances manually. Otherwise the next round loads by itself after TIME_MULTIOPCION, or
        // it waits for a visible trophy panel to close first.
        if (ChineseDataManager.instance.getNoTime(this)) {
            btnNext?.postDelayed({
                if (btnNext != null) {
                    btnNext!!.visibility = View.VISIBLE
                }
            }, 1000)
        } else {
            botonClickado.postDelayed({
                if (trophyLayout != null && trophyLayout!!.visibility == View.VISIBLE) {
                    waitUntilCloseTrophy()
                } else {
                    cargarJuego(null)
                }
            }, ConstantUtil.TIME_MULTIOPCION)
        }

        // Runs on every correct answer, whether or not the advance was scheduled above.
        checkUnlockPictureCard()
    }

    public override fun setupListeners() {
        super.setupListeners()
        // Each listener reads its own slot of textoBotones and writes the same slot of lastColors,
        // so the button index in the array must match the button.
        button1?.setOnClickListener {
            val textoBoton1 = textoBotones[0]
            if (textoBoton1 == chineseCharacter?.simplified) {
                correctAnswer(button1, chineseCharacter)
                lastColors!![0] = colorGreen
            } else {
                failAnswer(button1)
                lastColors!![0] = colorRed
            }
        }
        button2?.setOnClickListener {
            val textoBoton2 = textoBotones[1]
            if (textoBoton2 == chineseCharacter?.simplified) {
                correctAnswer(button2, chineseCharacter)
                lastColors!![1] = colorGreen
            } else {
                failAnswer(button2)
                lastColors!![1] = colorRed
            }
        }
        button3?.setOnClickListener {
            val textoBoton3 = textoBotones[2]
            if (textoBoton3 == chineseCharacter?.simplified) {
                correctAnswer(button3, chineseCharacter)
                lastColors!![2] = colorGreen
            } else {
                failAnswer(button3)
                lastColors!![2] = colorRed
            }
        }
        button4?.setOnClickListener {
            val textoBoton4 = textoBotones[3]
            if (textoBoton4 == chineseCharacter?.simplified) {
                correctAnswer(button4, chineseCharacter)
                lastColors!![3] = colorGreen
            } else {
                failAnswer(button4)
                lastColors!![3] = colorRed
            }
        }
    }

    /**
     * Only the labels change; textoBotones, and with it the answer check, stays the same.
     */
    override fun updateLayoutAfterChangeHanziMode() {
        super.updateLayoutAfterChangeHanziMode()
        if (isTraditionalHanziEnabled) {
            button1?.text = textoBotonesTraditional[0]
            button2?.text = textoBotonesTraditional[1]
            button3?.text = textoBotonesTraditional[2]
            button4?.text = textoBotonesTraditional[3]
        } else {
            button1?.text = textoBotones[0]
            button2?.text = textoBotones[1]
            button3?.text = textoBotones[2]
            button4?.text = textoBotones[3]
        }
    }

    /**
     * Starts a round; every exception thrown inside the outer try is reported as a tracked error
     * and not rethrown.
     */
    override fun cargarJuego(data: String?) {
        super.cargarJuego(data)
        try {
            super.setupInterstitialAd()
            // Meaning and pinyin are hidden first. The pinyin is filled and shown after 350 ms,
            // and the translation text is set after 500 ms but stays invisible until
            // correctAnswer.
            significado?.visibility = View.INVISIBLE
            pinyin?.visibility = View.INVISIBLE
            if (btnNext != null) {
                btnNext!!.visibility = View.GONE
            }
            updateProgreso("Multi_Opcion_Pinyin")
            // The order matters: a random id is chosen, checkIntentCharacterData(data) runs next,
            // and the lookup then loads whichever id is current.
            getRandomId("Multi_Opcion_Pinyin", isSentence)
            checkIntentCharacterData(data)
            chineseCharacter = ChineseDataManager.instance.getCharacter(this, id, isTraditionalHanziEnabled)
            Handler().postDelayed({ if (significado != null) significado!!.text = chineseCharacter?.translation }, 500)
            Handler().postDelayed({
                if (pinyin != null) {
                    pinyin!!.text = super@MultiOptionPinyinGameView.getPinyin(chineseCharacter!!)
                }
                pinyin?.visibility = View.VISIBLE
            }, 350)

            if (ChineseDataManager.instance.isStarred(this, chineseCharacter?.id)) {
                imgStarred?.setColorFilter(colorStarred)
            } else {
                imgStarred?.setColorFilter(colorGrisIconos)
            }
            // Clickability is restored because correctAnswer and failAnswer disabled buttons in
            // the previous round.
            button1?.isClickable = true
            button2?.isClickable = true
            button3?.isClickable = true
            button4?.isClickable = true
            ayudaSignificado?.isClickable = true
            ayudaSignificado?.setColorFilter(colorGrisIconos)
            // Score and aLaPrimera are per-round state, reset here before any tap can change them.
            puntuacionCaracter = 0
            aLaPrimera = true
            gamificationUtil?.hidePuntosConseguidos(lblPuntos)
            // A failure while assigning buttons is only printed, so the round continues with
            // whatever labels were already set.
            try {
                asignarBotones()
            } catch (exception: Exception) {
                exception.printStackTrace()
            }
            if (ChineseDataManager.instance.checkTutoriaStatus(this, "TUTORIAL_MULTI_OPCION_PINYIN")) { //No se muestra el tutorial
                lblPuntos?.postDelayed({
                    if (gestorAudio != null) {
                        gestorAudio!!.reproducirAudio(this@MultiOptionPinyinGameView, chineseCharacter?.pinyin2)
                    }
                }, FIRST_SOUND_PLAY_DELAY)
            }
            // The action snackbar is skipped on the very first load; primerInicio is cleared
            // afterwards, so every later round shows it.
            if (!primerInicio) {
                showSnackBarCustomAction(chineseCharacter, null, SnackBarId.SCREEN_ID_MULTI_OPCION_PINYIN, aciertosAcumulados, fallosAcumulados)
            }
            primerInicio = false
        } catch (exception: Exception) {
            TrackEvents.instance.trackError(this, "ERROR_JUEGO_MULTI_OPCION_PINYIN")
        }
    }

    /**
     * Asigna los textos de los botones
     */
    private fun asignarBotones() {
        val random = Random()
        // Gives 1..4, the button that receives the correct character.
        val numeroBotonCorrecto = random.nextInt(4) + 1
        // Each button animates using the colour left in lastColors by the previous round;
        // initLastColors runs only after all four transitions have read it.
        colorTransition(button1, colorGrisPanel, lastColors!![0])
        colorTransition(button2, colorGrisPanel, lastColors!![1])
        colorTransition(button3, colorGrisPanel, lastColors!![2])
        colorTransition(button4, colorGrisPanel, lastColors!![3])
        initLastColors()
        button1?.setTextColor(colorGrisOscuro)
        button2?.setTextColor(colorGrisOscuro)
        button3?.setTextColor(colorGrisOscuro)
        button4?.setTextColor(colorGrisOscuro)
        // The distractor length starts at the answer's length and shrinks until at least four
        // characters of that length exist. For example, a 3-hanzi answer with only two 3-hanzi
        // entries falls back to length 2, and the distractors are then shorter than the answer.
        var numCharacters = chineseCharacter!!.simplified!!.length
        var numCharacterCount = ChineseDataManager.instance.getCharacterNumCharacterCount(this, numCharacters)
        while (numCharacterCount < 4) {
            numCharacters --
            numCharacterCount = ChineseDataManager.instance.getCharacterNumCharacterCount(this, numCharacters)
        }

        // Index of the current id within the list of characters of length numCharacters. Every
        // distractor loop skips it so the answer is not repeated.
        val position = ChineseDataManager.instance.getPositionCharacterNumCharacter(this, id, numCharacters)

        // -1 marks a slot with no distractor pick, either because that button holds the answer or
        // because it has not been chosen yet. No index returned by nextInt equals -1.
        var randomPos1 = -1
        var randomPos2 = -1
        var randomPos3 = -1

        // The answer's button takes chineseCharacter directly; every other button loads a
        // character by random position from the same-length list.
        if (numeroBotonCorrecto == 1) {
            randomPos1 = -1
            fillButtonData(0, chineseCharacter!!)
            fillButtonText(button1, chineseCharacter)
        } else {
            do {
                randomPos1 = random.nextInt(numCharacterCount)
            } while (randomPos1 == position)
            val caracter = ChineseDataManager.instance.getCharacterNumCharacter(this, randomPos1, numCharacters, isTraditionalHanziEnabled)
            fillButtonData(0, caracter)
            fillButtonText(button1, caracter)
        }
        if (numeroBotonCorrecto == 2) {
            randomPos2 = -1
            fillButtonData(1, chineseCharacter!!)
            fillButtonText(button2, chineseCharacter)
        } else {
            // Also excludes randomPos1. When button 1 holds the answer, randomPos1 stays -1, so
            // no index is skipped for it.
            do {
                // With numCharacterCount ≥ 4 and at most three excluded indices, at least one
                // index is always free, so each retry loop can end.
                randomPos2 = random.nextInt(numCharacterCount)
            } while (randomPos2 == position || randomPos2 == randomPos1)
            val caracter = ChineseDataManager.instance.getCharacterNumCharacter(this, randomPos2, numCharacters, isTraditionalHanziEnabled)
            fillButtonData(1, caracter)
            fillButtonText(button2, caracter)
        }
        if (numeroBotonCorrecto == 3) {
            fillButtonData(2, chineseCharacter!!)
            fillButtonText(button3, chineseCharacter)
        } else {
            // Also excludes the earlier picks so no two buttons show the same distractor. Any pick
            // left at its initial -1 matches no index.
            do {
                randomPos3 = random.nextInt(numCharacterCount)
            } while (randomPos3 == position || randomPos3 == randomPos1 || randomPos3 == randomPos2)
            val caracter = ChineseDataManager.instance.getCharacterNumCharacter(this, randomPos3, numCharacters, isTraditionalHanziEnabled)
            fillButtonData(2, caracter)
            fillButtonText(button3, caracter)
        }
        if (numeroBotonCorrecto == 4) {
            fillButtonData(3, chineseCharacter!!)
            fillButtonText(button4, chineseCharacter)
        } else {
            var randomPos4: Int
            // The last distractor must differ from the answer position and from all three earlier
            // picks.
            do {
                randomPos4 = random.nextInt(numCharacterCount)
            } while (randomPos4 == position || randomPos4 == randomPos1 || randomPos4 == randomPos2 || randomPos4 == randomPos3)

            val caracter = ChineseDataManager.instance.getCharacterNumCharacter(this, randomPos4, numCharacters, isTraditionalHanziEnabled)
            fillButtonData(3, caracter)
            fillButtonText(button4, caracter)
        }
    }

    /**
     * Both scripts are stored at the same index. A character with a null simplified or traditional
     * form throws here, and cargarJuego's inner catch handles it.
     */
    private fun fillButtonData(pos: Int, character: ChineseCharacter?) {
        textoBotones[pos] = character!!.simplified!!
        textoBotonesTraditional[pos] = character.traditional!!
    }

    /**
     * Chooses the label script from the current mode, matching what
     * updateLayoutAfterChangeHanziMode would show for that button.
     */
    private fun fillButtonText(button: Button?, chineseCharacter: ChineseCharacter?) {
        if (isTraditionalHanziEnabled) {
            button?.text = chineseCharacter!!.traditional!!
        } else {
            button?.text = chineseCharacter!!.simplified!!
        }
    }
}
