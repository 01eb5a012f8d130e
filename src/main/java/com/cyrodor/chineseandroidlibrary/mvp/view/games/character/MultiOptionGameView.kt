/*
 * A multiple-choice character quiz screen: it shows a Chinese character, fills four buttons with
 * translations of which exactly one slot gets the correct one, and scores the player's pick.
 * cargarJuego picks and loads a character, resets per-round state and calls asignarBotones to fill
 * the buttons. Each button listener compares its text with the character's translation and routes
 * to correctAnswer or failAnswer. Those record a color per button in lastColors, which the next
 * asignarBotones uses to fade the buttons back to gray. correctAnswer either reveals btnNext or
 * schedules the next cargarJuego.
 */
package com.cyrodor.chineseandroidlibrary.mvp.view.games.character

import android.os.Bundle
import android.os.Handler
import android.view.View
import android.widget.Button

import com.cyrodor.chineseandroidlibrary.R
import com.cyrodor.chineseandroidlibrary.base.BaseApplication
import com.cyrodor.chineseandroidlibrary.chinese.ChineseCharacter
import com.cyrodor.chineseandroidlibrary.mvp.data.ChineseDataManager
import com.cyrodor.chineseandroidlibrary.mvp.presenter.games.character.MultiOptionPresenter
import com.cyrodor.chineseandroidlibrary.mvp.util.ConstantUtil
import com.cyrodor.chineseandroidlibrary.mvp.util.SimpleGestureFilter
import com.cyrodor.chineseandroidlibrary.mvp.util.TrackEvents
import com.cyrodor.chineseandroidlibrary.mvp.view.games.ChineseGameSwipeView
import com.cyrodor.chineseandroidlibrary.utils.ChineseSharedPreferences
import com.cyrodor.chineseandroidlibrary.utils.ChineseSoundPool
import com.cyrodor.views.APETypeFace

import java.util.Random

class MultiOptionGameView : ChineseGameSwipeView(), SimpleGestureFilter.SimpleGestureListener {

    override fun initGame() {
        // Both keys are assigned before super.initGame() so they already hold this game's values
        // while the base call runs.
        THIS_GAME_PLAYED_TIME = "TIME_PLAYED_MULTIOPCION"
        THIS_GAME_SEGMENT_PLAYED_TIME = "GAME_MULTIOPCION_TIME"
        super.initGame()
        // Set after the base initialization, so it is true once initGame returns, whatever the
        // base call assigned.
        infiniteGameCoins = true
    }

    override fun initGameSnackBar() {
        super.initGameSnackBar()

        // The same tutorial key decides in cargarJuego whether the audio auto-plays; the snackbar
        // reads the time and the hit and miss counters that correctAnswer and failAnswer
        // increment.
        if (ChineseDataManager.instance.checkTutoriaStatus(this, "TUTORIAL_MULTI_OPCION")) {
            showSnackBarCustom(0, "", R.drawable.ico_progress_white, "", ChineseSharedPreferences.getInstance().getGameAcumulatedTimeAndFailsFormated(this, "TIME_PLAYED_MULTIOPCION", "CONTADOR_ACIERTOS_MULTI_OPCION", "CONTADOR_FALLOS_MULTI_OPCION"), 3500, 500)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {

        // The presenter, tag and layout are set before super.onCreate, so the layout is already
        // inflated while the base onCreate runs.
        presenter = MultiOptionPresenter(this)

        //Inicializamos el tag
        tag = MultiOptionGameView::class.java.simpleName

        //Inicializamos el layout del juego
        setContentView(R.layout.activity_game_multiopcion)

        super.onCreate(savedInstanceState)
    }

    override fun setupLayout() {
        // CREAMOS LOS ELEMENTOS DEL DISEÑO
        caracter = findViewById (R.id.caracter)
        pinyin = findViewById (R.id.pinyin)

        playSound = findViewById (R.id.imgPlayAudio)
        button1 = findViewById (R.id.button1)
        button2 = findViewById (R.id.button2)
        button3 = findViewById (R.id.button3)
        button4 = findViewById (R.id.button4)
        lblPuntos = findViewById (R.id.puntosCaracter)
        ayudaPinyin = findViewById (R.id.ayudaPinyin)
        imgUpdate = findViewById (R.id.imgUpdate)
        imgStarred = findViewById (R.id.imgStarred)
        btnNext = findViewById (R.id.btnNext)
        progressCompletado = findViewById (R.id.progressCompletado)
        btnHanzi = findViewById (R.id.btnHanzi)

        APETypeFace.setTypeface(arrayOf(caracter, pinyin, button1, button2, button3, button4, lblPuntos, btnNext), BaseApplication.Fonts.PRODUCT_SANS_REGULAR)

        super.setupLayout()

        setupTitle(getString(R.string.multiopcion), R.drawable.ico_multioption_white)

        setupTutorialLayout()

        setupAchievementLayout()

        setupAds()
    }

    /**
     * A wrong pick disables only the pressed button, so the player can keep trying the remaining
     * ones in the same round.
     */
    override fun failAnswer(view: View?) {
        super.failAnswer(view)
        showAnimationWrong()
        view?.isClickable = false

        // The score can go below zero, for example two wrong picks give -2; the label is updated
        // with the new value.
        puntuacionCaracter--
        gamificationUtil?.mostrarPuntosConseguidosSinMensaje(this, lblPuntos, puntuacionCaracter, false)
        colorTransition(view, colorRed, colorGrisPanel)
        (view as Button).setTextColor(colorBlanco)
        ChineseSoundPool.getInstance().reproducirFx(this, ConstantUtil.SOUND_WRONG)

        ChineseDataManager.instance.updateGameAnswerAcumulated(this, "CONTADOR_FALLOS_MULTI_OPCION")
        // Throws if chineseCharacter is null; the wrong answer is stored under that character's
        // id.
        ChineseDataManager.instance.saveWrongGameAnswer(this, 1, chineseCharacter!!.id)
        TrackEvents.instance.trackGameResponse(this, "RESPONSE_MULTI_OPCION_WRONG")
    }

    /**
     * A correct pick paints the pressed button green, disables all four buttons and reveals the
     * pinyin.
     */
    override fun correctAnswer(view: View?, chineseCharacter: ChineseCharacter?) {
        super.correctAnswer(view, chineseCharacter)
        showAnimationSuccess()
        colorTransition(view, colorGreen, colorGrisPanel)
        (view as Button).setTextColor(colorBlanco)
        button1?.isClickable = false
        button2?.isClickable = false
        button3?.isClickable = false
        button4?.isClickable = false
        ChineseSoundPool.getInstance().reproducirFx(this, ConstantUtil.SOUND_OK)
        pinyin?.visibility = View.VISIBLE
        ChineseDataManager.instance.updateGameAnswerAcumulated(this, "CONTADOR_ACIERTOS_MULTI_OPCION")
        // aLaPrimera is reset to true on every cargarJuego; only while it is true is the stored
        // wrong answer for this character deleted.
        if (aLaPrimera) {
            ChineseDataManager.instance.deleteWrongGameAnswer(this, 1, chineseCharacter!!.id)
        }

        TrackEvents.instance.trackGameResponse(this, "RESPONSE_MULTI_OPCION_OK")

        // The first correct answer for this id adds 5 and records the completion, then checks
        // trophies; later ones add 1. For example, one miss followed by a first-time hit gives -1
        // + 5 = 4.
        if (!ChineseDataManager.instance.isCompleted(this, "Multi_Opcion", id)) {
            puntuacionCaracter += 5
            gamificationUtil?.mostrarPuntosConseguidosSinMensaje(this, lblPuntos, puntuacionCaracter, true)
            ChineseDataManager.instance.addGameCorrectAnswer(this, "Multi_Opcion", id)

            //MIRAMOS SI HAY QUE DESBLOQUEAR ALGÚN TROFEO
            gamificationUtil?.checkTrofeoMultiOpcion(this, trophyLayout)

        } else {
            puntuacionCaracter++
            gamificationUtil?.mostrarPuntosConseguidosSinMensaje(this, lblPuntos, puntuacionCaracter, true)
        }

        log(tag, "-> TIME = ${ConstantUtil.TIME_MULTIOPCION}")

        // In no-time mode the player advances by hand through btnNext, which appears after 1000
        // ms; otherwise the next round loads automatically after ConstantUtil.TIME_MULTIOPCION.
        if (ChineseDataManager.instance.getNoTime(this)) {
            btnNext?.postDelayed({
                btnNext?.visibility = View.VISIBLE
            }, 1000)
        } else {
            view.postDelayed({
                // If a trophy is on screen when the delay ends, the next round waits for it to
                // close instead of loading at once.
                if (trophyLayout != null && trophyLayout!!.visibility == View.VISIBLE) {
                    waitUntilCloseTrophy()
                } else {
                    cargarJuego(null)
                }
            }, ConstantUtil.TIME_MULTIOPCION)
        }


        checkUnlockPictureCard()
    }

    /**
     * Loads one round: it hides the pinyin, character and btnNext, picks an id, fetches the
     * character for the current hanzi mode, resets button state and fills the answers.
     */
    override fun cargarJuego(data: String?) {
        super.cargarJuego(data)
        try {
            setupInterstitialAd()
            pinyin?.visibility = View.INVISIBLE
            caracter?.visibility = View.INVISIBLE
            btnNext?.visibility = View.GONE

            updateProgreso("Multi_Opcion")
            getRandomId("Multi_Opcion", isSentence)

            // id is read by getCharacter below only after getRandomId and checkIntentCharacterData
            // have both run.
            checkIntentCharacterData(data)


            chineseCharacter = ChineseDataManager.instance.getCharacter(this, id, isTraditionalHanziEnabled)

            // After 350 ms the pinyin text and hanzi are filled in and the character is shown; the
            // pinyin stays invisible until a correct answer.
            Handler().postDelayed({
                pinyin?.text = getPinyin(chineseCharacter!!)
                setHanzi()
                caracter?.visibility = View.VISIBLE
            }, 350)

            if (ChineseDataManager.instance.isStarred(this, chineseCharacter?.id)) {
                imgStarred?.setColorFilter(colorStarred)
            } else {
                imgStarred?.setColorFilter(colorGrisIconos)
            }


            // Per-round reset: the buttons become clickable again, the score starts at 0 and
            // aLaPrimera is set back to true.
            button1?.isClickable = true
            button2?.isClickable = true
            button3?.isClickable = true
            button4?.isClickable = true
            ayudaPinyin?.isClickable = true
            ayudaPinyin?.setColorFilter(colorGrisIconos)
            puntuacionCaracter = 0
            aLaPrimera = true

            gamificationUtil?.hidePuntosConseguidos(lblPuntos)

            // Throws if the character or its translation is null; the catch below then tracks the
            // error.
            asignarBotones(chineseCharacter?.translation!!)

            // Audio for the character plays automatically after FIRST_SOUND_PLAY_DELAY only when
            // the tutorial check passes.
            if (ChineseDataManager.instance.checkTutoriaStatus(this, "TUTORIAL_MULTI_OPCION")) {
                lblPuntos?.postDelayed({
                    if (gestorAudio != null) {
                        gestorAudio!!.reproducirAudio(this, chineseCharacter?.pinyin2)
                    }
                }, FIRST_SOUND_PLAY_DELAY)
            }

            // The snackbar is skipped on the very first load and shown on every later one.
            if (!primerInicio) {
                showSnackBarCustomAction(chineseCharacter, null, SnackBarId.SCREEN_ID_MULTI_OPCION, aciertosAcumulados, fallosAcumulados)
            }
            primerInicio = false
        } catch (e: Exception) {
            // Any exception during loading is printed and tracked, and the round is left as far as
            // it got.
            e.printStackTrace()
            TrackEvents.instance.trackError(this, "ERROR_JUEGO_MULTI_OPCION")
        }
    }

    override fun setupListeners() {
        super.setupListeners()
        // A button counts as correct when its text equals the translation, so a distractor with
        // identical text is also accepted; slot i maps to lastColors[i - 1].
        button1?.setOnClickListener {
            if (button1?.text == chineseCharacter?.translation) {
                correctAnswer(button1, chineseCharacter)
                lastColors!![0] = colorGreen
            } else {
                failAnswer(button1!!)
                lastColors!![0] = colorRed
            }
        }
        button2?.setOnClickListener {
            if (button2?.text == chineseCharacter?.translation) {
                correctAnswer(button2, chineseCharacter)
                lastColors!![1] = colorGreen
            } else {
                failAnswer(button2!!)
                lastColors!![1] = colorRed
            }
        }
        button3?.setOnClickListener {
            if (button3?.text == chineseCharacter?.translation) {
                correctAnswer(button3, chineseCharacter)
                lastColors!![2] = colorGreen
            } else {
                failAnswer(button3!!)
                lastColors!![2] = colorRed
            }
        }
        button4?.setOnClickListener {
            if (button4?.text == chineseCharacter?.translation) {
                correctAnswer(button4, chineseCharacter)
                lastColors!![3] = colorGreen
            } else {
                failAnswer(button4!!)
                lastColors!![3] = colorRed
            }
        }
    }

    /**
     * boton, from 1 to 4, picks the slot for the correct answer; each other slot gets the
     * translation of a random id in 1..caracteresTotales.
     */
    private fun asignarBotones(respuestaCorrecta: String) {
        val rand = Random()
        val boton = rand.nextInt(4) + 1

        // Each button fades from the color its last pick left to panel gray, then initLastColors
        // resets the record for the new round.
        colorTransition(button1, colorGrisPanel, lastColors!![0])
        colorTransition(button2, colorGrisPanel, lastColors!![1])
        colorTransition(button3, colorGrisPanel, lastColors!![2])
        colorTransition(button4, colorGrisPanel, lastColors!![3])
        initLastColors()

        button1?.setTextColor(colorGrisOscuro)
        button2?.setTextColor(colorGrisOscuro)
        button3?.setTextColor(colorGrisOscuro)
        button4?.setTextColor(colorGrisOscuro)

        var id2: Int
        var id3: Int
        var id4: Int
        var id5: Int

        // A slot holding the correct answer stores 0 as its id; 0 is outside the drawn range, so
        // excluding it later has no effect.
        if (boton == 1) {
            button1?.text = respuestaCorrecta
            id2 = 0
        } else {
            // Each draw repeats until the id differs from the current id and from the earlier
            // draws. For example, with boton = 2, button1 draws id2 ≠ id, id3 = 0, and button3
            // draws id4 not in {id, id2}. The loops can only end if caracteresTotales is large
            // enough to yield three distinct distractor ids.
            do {
                id2 = rand.nextInt(caracteresTotales) + 1
            } while (id2 == id)
            button1?.text = ChineseDataManager.instance.getCharacter(this, id2)?.translation
        }

        if (boton == 2) {
            button2?.text = respuestaCorrecta
            id3 = 0
        } else {
            do {
                id3 = rand.nextInt(caracteresTotales) + 1
            } while (id3 == id || id3 == id2)
            button2?.text = ChineseDataManager.instance.getCharacter(this, id3)?.translation
        }

        if (boton == 3) {
            button3?.text = respuestaCorrecta
            id4 = 0
        } else {
            do {
                id4 = rand.nextInt(caracteresTotales) + 1
            } while (id4 == id || id4 == id2 || id4 == id3)

            button3?.text = ChineseDataManager.instance.getCharacter(this, id4)?.translation
        }

        if (boton == 4) {
            button4?.text = respuestaCorrecta
        } else {
            // Distractors are distinct by id, not by text, so two buttons can show the same
            // translation.
            do {
                id5 = rand.nextInt(caracteresTotales) + 1
            } while (id5 == id || id5 == id2 || id5 == id3 || id5 == id4)

            button4?.text = ChineseDataManager.instance.getCharacter(this, id5)?.translation
        }
    }

    /**
     * After the hanzi mode changes, the character on screen is redrawn.
     */
    override fun updateLayoutAfterChangeHanziMode() {
        super.updateLayoutAfterChangeHanziMode()
        setHanzi()
    }


}
