/*
 * Runs a game in which the learner rebuilds a Chinese sentence by tapping buttons that each hold
 * one of its four parts, or two parts when BaseApplication.APP_ID is 6. cargarJuego loads a
 * sentence and, 500 ms later, shuffles its parts onto the buttons and fills the sentence view with
 * one underscore per character. Each tap goes through seleccionarParte, which records the button,
 * counts the slot and lets rellenaParte swap underscores for that part's text. When the last slot
 * is filled, compruebaFrase compares the slots with the sentence in the current hanzi mode. A
 * match runs correctAnswer; a mismatch colours each slot, runs failAnswer and, after a delay,
 * reiniciarJuego.
 */
package com.cyrodor.chineseandroidlibrary.mvp.view.games.sentences

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.widget.Button
import android.widget.TextView

import com.cyrodor.chineseandroidlibrary.R
import com.cyrodor.chineseandroidlibrary.base.BaseApplication
import com.cyrodor.chineseandroidlibrary.chinese.ChineseCharacter
import com.cyrodor.chineseandroidlibrary.mvp.data.ChineseDataManager
import com.cyrodor.chineseandroidlibrary.mvp.presenter.games.sentences.OrderSentenceGamePresenter
import com.cyrodor.chineseandroidlibrary.mvp.util.ConstantUtil
import com.cyrodor.chineseandroidlibrary.mvp.util.SimpleGestureFilter
import com.cyrodor.chineseandroidlibrary.mvp.util.TrackEvents
import com.cyrodor.chineseandroidlibrary.mvp.view.games.ChineseGameSwipeView
import com.cyrodor.chineseandroidlibrary.utils.ChineseAnimations
import com.cyrodor.chineseandroidlibrary.utils.ChineseSharedPreferences
import com.cyrodor.chineseandroidlibrary.utils.ChineseSoundPool
import com.cyrodor.views.APETypeFace

import java.util.ArrayList
import java.util.Random

/**
 * Holds the state of one round: which part index each button shows, which text sits in each slot,
 * and the order in which buttons were tapped.
 */
class OrderSentenceGameView : ChineseGameSwipeView(), SimpleGestureFilter.SimpleGestureListener {

    // VARIABLES
    private var sentence: TextView? = null

    /**
     * Buttons in tap order: entry i is the button placed in slot i+1. compruebaFrase colours slots
     * from it, updateLayoutAfterChangeHanziMode rebuilds slot texts from it, and reiniciarJuego
     * restores colours from it. It is created in initVar, so the later !! reads depend on initVar
     * having run.
     */
    private var arrayOrdenBotones: ArrayList<Button>? = null

    /**
     * Part index, 1 to 4, shown on button1; asignarBotones draws it and the click listener passes
     * it to rellenaParte. The four indexes are always distinct for the buttons in use.
     */
    private var aleatorioBoton1 = 0
    private var aleatorioBoton2 = 0
    private var aleatorioBoton3 = 0
    private var aleatorioBoton4 = 0
    /**
     * Text placed in slots 1 to 4 in tap order, not in button order; compruebaFrase compares each
     * one with the sentence part of the same position.
     */
    private var sentenceParte1 = ""
    private var sentenceParte2 = ""
    private var sentenceParte3 = ""
    private var sentenceParte4 = ""
    /**
     * Character count of the four simplified parts joined, e.g. parts "我", "们", "是", "学生" give 5.
     * It sets how many underscores a fresh sentence shows.
     */
    private var longitudFrase = 0

    /**
     * Number of slots filled so far, from 0 to 4. seleccionarParte increments it before calling
     * rellenaParte, so its value names the slot that was just filled.
     */
    private var parteVacia = 0


    /**
     * The presenter, tag and layout are set before super.onCreate, so whatever the base class does
     * there can already find these views and values.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        this.lastColorArrayLenght = 3
        this.presenter = OrderSentenceGamePresenter(this)
        tag = OrderSentenceGameView::class.java.simpleName

        setContentView(R.layout.activity_game_ordenafrase)

        super.onCreate(savedInstanceState)
    }


    /**
     *  Method for initialise game vars
     */
    override fun initGame() {

        // These keys and flags are set before super.initGame is called. The time key must match
        // keyAcumulado in initGameSnackBar.
        this.isProGame = true
        this.THIS_GAME_PLAYED_TIME = "TIME_PLAYED_ORDENA_FRASE"
        this.THIS_GAME_SEGMENT_PLAYED_TIME = "GAME_ORDENA_FRASE_TIME"

        this.randomThreshold = 0.5

        super.initGame()

    }


    /**
     *  Method for initialise game snack bar, which show with score and time
     */
    override fun initGameSnackBar() {

        super.initGameSnackBar()

        /* SNACKBAR INFO HEADER TUTORIAL */

        // Segun el estado del tutorial del juego, mostrar el tiempo jugado
        if (ChineseDataManager.instance.checkTutoriaStatus(this, "TUTORIAL_ORDENA_FRASE")) {

            // Retrieve accumulated time
            val keyAcumulado = "TIME_PLAYED_ORDENA_FRASE"
            val keyAciertos = "CONTADOR_ACIERTOS_ORDENA_FRASE"
            val keyFallos = "CONTADOR_FALLOS_ORDENA_FRASE"
            val texto = ChineseSharedPreferences.getInstance()
                    .getGameAcumulatedTimeAndFailsFormated(this, keyAcumulado, keyAciertos, keyFallos)

            // Set Snack bar header popup
            this.showSnackBarCustom(0, "", R.drawable.ico_progress_white, "", texto, 3500, 500)

        }

    }


    /**
     *  Method for set var
     */
    override fun initVar() {

        // Set before super.initVar; cargarJuego also passes it to getRandomId.
        this.isSentence = true

        super.initVar()

        // Slots start in the grey panel colour; seleccionarParte resets lastColor to the same
        // value before each tap's transition.
        this.lastColor = colorGrisPanel
        this.arrayOrdenBotones = ArrayList()

    }


    /**
     *  Method for set the layout
     */
    override fun setupLayout() {

        // sentence is this class's own field; the other views are inherited fields that are filled
        // here, before super.setupLayout runs.
        this.sentence = findViewById(R.id.sentence)
        this.pinyin = findViewById(R.id.pinyin)
        this.containerShare = findViewById(R.id.tableRow1)
        this.significado = findViewById(R.id.significado)
        this.playSound = findViewById(R.id.imgPlayAudio)
        this.button1 = findViewById(R.id.button1)
        this.button2 = findViewById(R.id.button2)
        this.button3 = findViewById(R.id.button3)
        this.button4 = findViewById(R.id.button4)
        this.ayudaPinyin = findViewById(R.id.ayudaPinyin)
        this.ayudaSignificado = findViewById(R.id.ayudaSignificado)
        this.btnReiniciar = findViewById(R.id.reiniciar)
        this.lblPuntos = findViewById(R.id.puntosCaracter)
        this.imgUpdate = findViewById(R.id.imgUpdate)
        this.btnNext = findViewById(R.id.btnNext)
        this.btnHanzi = findViewById(R.id.btnHanzi)
        this.progressCompletado = findViewById(R.id.progressCompletado)

        // Set fonts
        APETypeFace.setTypeface(
                arrayOf(sentence, pinyin, significado,
                        button1,
                        button2,
                        button3,
                        button4,
                        lblPuntos,
                        btnNext),
                BaseApplication.Fonts.PRODUCT_SANS_REGULAR)

        // si APP_ID es 6 solo mostramos botones 1 y 2
        if (BaseApplication.APP_ID == 6) {
            // Hidden for APP_ID 6. This matches asignarBotones, which stops after two buttons, and
            // rellenaParte, which checks the answer at slot 2.
            button3?.visibility = View.GONE
            button4?.visibility = View.GONE
        }

        super.setupLayout()

        setupTitle(getString(R.string.ordenafrase), R.drawable.ico_order_sentence_white)

        setupTutorialLayout()

        setupAchievementLayout()

        setupAds()
    }


    /**
     *  Logic for preparing the text sentence
     *
     *  @param boton button pressed
     *  @param aleatorio random number
     */
    private fun seleccionarParte(boton: Button?, aleatorio: Int?) {

        // Each button can be used only once per attempt, because it becomes unclickable here until
        // reiniciarJuego or cargarJuego enables it again. Example: button3 showing part 1 as the
        // first tap sets parteVacia from 0 to 1 and calls rellenaParte(1, 1).
        this.arrayOrdenBotones?.add(boton!!)

        this.lastColor = colorGrisPanel
        colorTransition(boton!!, colorGrisOscuro)
        boton.setTextColor(colorBlanco)
        this.parteVacia += 1
        boton.isClickable = false

        rellenaParte(parteVacia, aleatorio!!)

    }


    /**
     *  Logic for prepare the sentence depending in the button pressed
     */
    override fun setupListeners() {

        super.setupListeners()

        // The lambdas read aleatorioBoton1 to aleatorioBoton4 at click time, so they pick up the
        // values that asignarBotones draws again each round.
        button1?.setOnClickListener { seleccionarParte(button1, aleatorioBoton1) }

        button2?.setOnClickListener { seleccionarParte(button2, aleatorioBoton2) }

        button3?.setOnClickListener { seleccionarParte(button3, aleatorioBoton3) }

        button4?.setOnClickListener { seleccionarParte(button4, aleatorioBoton4) }

        // The pinyin help is only wired when games help is enabled. It reveals the pinyin once per
        // sentence, because the icon becomes unclickable, and costs 5 points.
        if (this.isGamesHelpEnabled) {
            this.ayudaPinyin?.setOnClickListener { v ->
                ChineseAnimations.getInstance().animarBoton(v.context, v)
                ayudaPinyin?.setColorFilter(this.colorApp)
                pinyin?.visibility = View.VISIBLE
                ayudaPinyin?.isClickable = false
                puntuacionCaracter -= 5
                gamificationUtil?.mostrarPuntosConseguidosSinMensaje(this@OrderSentenceGameView, lblPuntos, puntuacionCaracter, false)
                TrackEvents.instance.trackHelpButton(this@OrderSentenceGameView)
            }
        }
    }


    /**
     *  Update layout after change traditional or simplified hanzi view mode
     */
    override fun updateLayoutAfterChangeHanziMode() {

        super.updateLayoutAfterChangeHanziMode()

        // The buttons keep their part indexes; only their text switches to the new script. The
        // slot texts are then read back from the tapped buttons in tap order, so the filled part
        // of the sentence follows the new mode too.
        button1?.text = getSentencePart(aleatorioBoton1)
        button2?.text = getSentencePart(aleatorioBoton2)
        button3?.text = getSentencePart(aleatorioBoton3)
        button4?.text = getSentencePart(aleatorioBoton4)

        for (i in arrayOrdenBotones!!.indices) {

            if (i == 0) {
                sentenceParte1 = arrayOrdenBotones!![i].text.toString()
            } else if (i == 1) {
                sentenceParte2 = arrayOrdenBotones!![i].text.toString()
            } else if (i == 2) {
                sentenceParte3 = arrayOrdenBotones!![i].text.toString()
            } else if (i == 3) {
                sentenceParte4 = arrayOrdenBotones!![i].text.toString()
            }

        }

        // Counts the underscores still showing so the same number follows the rewritten text, e.g.
        // "我们__" keeps 2 underscores.
        val s = sentence?.text.toString()
        var guiones = 0

        for (i in 0 until sentence?.text.toString().length) {

            val caracter = s.substring(i, i + 1)

            if (caracter == "_") {
                guiones++
            }

        }

        // Slots that have not been filled add nothing only while their strings are empty, as
        // reiniciarJuego leaves them.
        this.setGuiones(sentenceParte1 + sentenceParte2 + sentenceParte3 + sentenceParte4, guiones)

    }


    /**
     *  Load game with the required data:
     *
     *  Loads a random sentence and assigns its parts randomly to the buttons
     */
    override fun cargarJuego(data: String?) {

        // The views are hidden and a new sentence id is chosen at once; the buttons and sentence
        // text are rebuilt only in the delayed block below.
        super.cargarJuego(data)

        try {

            this.sentence?.visibility = View.GONE
            this.significado?.visibility = View.INVISIBLE
            this.pinyin?.visibility = View.INVISIBLE
            this.btnNext?.visibility = View.GONE

            updateProgreso("Ordena_Frase")
            getRandomId("Ordena_Frase", this.isSentence)
            checkIntentCharacterData(data, true)
            chineseSentence = ChineseDataManager.instance.getSentence(this, id, isTraditionalHanziEnabled)

            // asignarBotones runs before arrayOrdenBotones is cleared, so it still sees the taps
            // of the previous round when it decides on its colour transition.
            Handler().postDelayed({
                asignarBotones()
                arrayOrdenBotones?.clear()
                parteVacia = 0
                this@OrderSentenceGameView.button1?.isClickable = true
                this@OrderSentenceGameView.button2?.isClickable = true
                this@OrderSentenceGameView.button3?.isClickable = true
                this@OrderSentenceGameView.button4?.isClickable = true
                this@OrderSentenceGameView.pinyin?.text = this@OrderSentenceGameView.getPinyin(chineseSentence)
                this@OrderSentenceGameView.significado?.text = chineseSentence?.translation

                this@OrderSentenceGameView.sentence?.text = ""

                // The length always comes from the simplified parts, even when traditional hanzi
                // is on.
                val fraseEntera = chineseSentence?.primeraParte + chineseSentence?.segundaParte + chineseSentence?.terceraParte + chineseSentence?.cuartaParte
                longitudFrase = fraseEntera.length
                // With an empty prefix, the view shows only underscores, one for each character of
                // the whole sentence.
                setGuiones("", longitudFrase)

                ChineseAnimations.getInstance().ajustaFraseLayout(this, fraseEntera, this@OrderSentenceGameView.sentence,
                        this@OrderSentenceGameView.pinyin, this@OrderSentenceGameView.significado)

                this@OrderSentenceGameView.sentence?.visibility = View.VISIBLE

            }, 500)


            // These run at once, before the delayed block, which sets the buttons clickable again
            // after their texts change.
            this.button1?.isClickable = true
            this.button2?.isClickable = true
            this.button3?.isClickable = true
            this.button4?.isClickable = true
            this.ayudaPinyin?.isClickable = true
            this.ayudaSignificado?.isClickable = true

            this.ayudaPinyin?.setColorFilter(colorGrisIconos)
            this.ayudaSignificado?.setColorFilter(colorGrisIconos)

            // La primera vez que carga el juego, el usuario tiene opcion de acertar a la primera
            this.aLaPrimera = true
            // Points earned on the previous sentence are hidden, and the score starts again from 0
            // below.
            this.gamificationUtil?.hidePuntosConseguidos(lblPuntos)

            // Reset game points
            this.puntuacionCaracter = 0
            this.parteVacia = 0

            // Si no es el primer inicio del juego mostramos snackbar
            if (!primerInicio) {
                // The result snack bar is shown on every load except the first one of the screen.
                showSnackBarCustomAction(null, chineseSentence, SnackBarId.SCREEN_ID_ORDENA_FRASE, aciertosAcumulados, fallosAcumulados)
            }

            primerInicio = false

        } catch (e: Exception) {
            // Any exception while loading is only tracked; the views stay as they were left above.
            TrackEvents.instance.trackError(this, "ERROR_JUEGO_ORDENA_FRASE")
        }

    }


    /**
     * Shows the given prefix followed by the given number of underscores; a count of 0 or less
     * adds none. Example: setGuiones("我们", 3) shows "我们___".
     */
    @SuppressLint("SetTextI18n")
    private fun setGuiones(sentenceParte: String, longitudFrase: Int) {

        var cadena = ""

        for (i in 0 until longitudFrase) {
            cadena += "_"

        }
        sentence?.text = sentenceParte + cadena

    }


    /**
     *  Logic that manage the color and the text of the buttons
     */
    private fun asignarBotones() {

        // The three-argument transition with colorGrisPanel and colorGreen runs on all four
        // buttons only when the previous round left tapped buttons.
        val lonActual = this.arrayOrdenBotones!!.size
        if (lonActual > 0) {
            colorTransition(button1, colorGrisPanel, colorGreen)
            colorTransition(button2, colorGrisPanel, colorGreen)
            colorTransition(button3, colorGrisPanel, colorGreen)
            colorTransition(button4, colorGrisPanel, colorGreen)
        }

        // Reset color array last color
        this.initLastColors()

        button1?.setTextColor(colorGrisOscuro)
        button2?.setTextColor(colorGrisOscuro)
        button3?.setTextColor(colorGrisOscuro)
        button4?.setTextColor(colorGrisOscuro)

        // Number of parts in play, 4 normally and 2 for APP_ID 6. Indexes are drawn from 1 to this
        // value.
        var aleatorio = 4

        // si APP_ID es 6 solo mostramos botones 1 y 2
        if (BaseApplication.APP_ID == 6) {
            aleatorio = 2
        }

        val rdm = Random()
        // Distinct indexes come from redrawing until a value differs from those already taken.
        // Example: button1 draws 3 and button2 draws 3, which is rejected, then 1; button3 then
        // redraws until it gets 2 or 4.
        aleatorioBoton1 = rdm.nextInt(aleatorio) + 1
        button1?.text = getSentencePart(aleatorioBoton1)


        do {
            aleatorioBoton2 = rdm.nextInt(aleatorio) + 1
        } while (aleatorioBoton1 == aleatorioBoton2)

        button2?.text = getSentencePart(aleatorioBoton2)


        // no mostraremos mas botones
        if (BaseApplication.APP_ID == 6) {
            // For APP_ID 6, button3 and button4 keep their old indexes, but they are hidden.
            return
        }


        do {
            aleatorioBoton3 = rdm.nextInt(aleatorio) + 1
        } while (aleatorioBoton3 == aleatorioBoton1 || aleatorioBoton3 == aleatorioBoton2)

        button3?.text = getSentencePart(aleatorioBoton3)


        do {
            aleatorioBoton4 = rdm.nextInt(aleatorio) + 1
        } while (aleatorioBoton4 == aleatorioBoton1 || aleatorioBoton4 == aleatorioBoton2 || aleatorioBoton4 == aleatorioBoton3)

        button4?.text = getSentencePart(aleatorioBoton4)

    }


    /**
     *  Method that gets the text of a sentence part depending hanzi mode
     *
     *  @return result, return with the text
     */
    private fun getSentencePart(position: Int): String {

        // Maps indexes 1 to 4 to the matching part in the current script, traditional or
        // simplified; any other index gives an empty string. It needs chineseSentence to be
        // loaded, because of the !! reads.
        if (position == 1) {

            if (isTraditionalHanziEnabled) {
                return chineseSentence!!.primeraParteTradicional
            } else {
                return chineseSentence!!.primeraParte
            }

        } else if (position == 2) {

            if (isTraditionalHanziEnabled) {
                return chineseSentence!!.segundaParteTradicional
            } else {
                return chineseSentence!!.segundaParte
            }

        } else if (position == 3) {

            if (isTraditionalHanziEnabled) {
                return chineseSentence!!.terceraParteTradicional
            } else {
                return chineseSentence!!.terceraParte
            }

        } else if (position == 4) {

            if (isTraditionalHanziEnabled) {
                return chineseSentence!!.cuartaParteTradicional
            } else {
                return chineseSentence!!.cuartaParte
            }

        } else {
            return ""
        }

    }


    /**
     *  Method for fill the selected sentence part
     */
    private fun rellenaParte(parte: Int, aleatorio: Int) {

        // The underscores left are longitudFrase minus the slot lengths so far. Example:
        // longitudFrase 5 with slot 1 "我们" shows "我们___". Slot 4 always leaves 0 underscores and
        // triggers the check.
        if (parte == 1) {

            sentenceParte1 = getSentencePart(aleatorio)
            setGuiones(sentenceParte1, longitudFrase - sentenceParte1.length)

        } else if (parte == 2) {

            sentenceParte2 = getSentencePart(aleatorio)
            setGuiones(sentenceParte1 + sentenceParte2, longitudFrase - sentenceParte1.length - sentenceParte2.length)

            // With two parts in play, slot 2 is the last one, so the answer is checked here.
            if (BaseApplication.APP_ID == 6) {
                compruebaFrase()
            }

        } else if (parte == 3) {

            sentenceParte3 = getSentencePart(aleatorio)
            setGuiones(sentenceParte1 + sentenceParte2 + sentenceParte3, longitudFrase - sentenceParte1.length - sentenceParte2.length - sentenceParte3.length)

        } else if (parte == 4) {

            sentenceParte4 = getSentencePart(aleatorio)
            setGuiones(sentenceParte1 + sentenceParte2 + sentenceParte3 + sentenceParte4, 0)
            compruebaFrase()

        }


    }


    /**
     *  Update progress and top score with fail
     */
    override fun failAnswer(view: View?) {

        // btnReiniciar stays disabled until the delayed reiniciarJuego below enables it again.
        super.failAnswer(view)

        //desactivasmos el btnReiniciar
        btnReiniciar?.isClickable = false

        // Each wrong attempt costs 3 points on this sentence's score.
        puntuacionCaracter -= 3

        this.gamificationUtil?.mostrarPuntosConseguidosSinMensaje(this, lblPuntos, puntuacionCaracter, false)

        ChineseSoundPool.getInstance().reproducirFx(this, ConstantUtil.SOUND_WRONG)

        // Update accumulated fails
        ChineseDataManager.instance.updateGameAnswerAcumulated(this, "CONTADOR_FALLOS_ORDENA_FRASE")
        // The sentence id is stored as a wrong answer under the value 4, the same value that
        // correctAnswer passes when it deletes the record.
        ChineseDataManager.instance.saveWrongGameAnswer(this, 4, chineseSentence?.id!!)

        // Track result event
        TrackEvents.instance.trackGameResponse(this, "RESPONSE_ORDENA_FRASE_WRONG")

        // After the delay, the slots are cleared so the learner retries the same sentence; no new
        // sentence is loaded.
        this.button1!!.postDelayed({
            reiniciarJuego()
        }, ConstantUtil.TIME_MULTIOPCION)

    }


    /**
     *  Update progress and top score with success
     */
    override fun correctAnswer(view: View?, chineseCharacter: ChineseCharacter?) {

        super.correctAnswer(view, chineseCharacter)

        showAnimationSuccess()

        // Only the tapped buttons get the green transition; on APP_ID 6 this means two buttons.
        for (i in arrayOrdenBotones!!.indices) {
            colorTransition(arrayOrdenBotones!![i], colorGreen, colorGrisOscuro)
        }

        // Reset color array last color
        this.initLastColors()


        ChineseSoundPool.getInstance().reproducirFx(this, ConstantUtil.SOUND_OK)
        this.significado?.visibility = View.VISIBLE
        this.pinyin?.visibility = View.VISIBLE

        // Update accumulated correct answer
        ChineseDataManager.instance.updateGameAnswerAcumulated(this, "CONTADOR_ACIERTOS_ORDENA_FRASE")
        // The stored wrong answer is removed only when aLaPrimera is still true; cargarJuego sets
        // it to true for each new sentence.
        if (this.aLaPrimera) {
            ChineseDataManager.instance.deleteWrongGameAnswer(this, 4, chineseSentence?.id!!)
        }

        // Track result event
        TrackEvents.instance.trackGameResponse(this, "RESPONSE_ORDENA_FRASE_OK")

        // The first completion of this sentence id gives 10 points, records it and checks the
        // trophy; later completions give 1 point.
        if (!ChineseDataManager.instance.isCompleted(this, "Ordena_Frase", this.id)) {

            puntuacionCaracter += 10

            gamificationUtil?.mostrarPuntosConseguidosSinMensaje(this, lblPuntos, puntuacionCaracter, true)

            ChineseDataManager.instance.addGameCorrectAnswer(this, "Ordena_Frase", this.id)

            // Trophy for game played
            gamificationUtil?.checkTrofeoOrdenaFrase(this, trophyLayout)

        } else {

            puntuacionCaracter += 1

            gamificationUtil?.mostrarPuntosConseguidosSinMensaje(this, lblPuntos, puntuacionCaracter, true)

        }

        // When getNoTime is on, the learner moves on with btnNext, which appears after 1 s.
        // Otherwise the next sentence loads after a delay, unless a trophy is showing, in which
        // case waitUntilCloseTrophy runs instead.
        if(ChineseDataManager.instance.getNoTime(this)) {
            this.btnNext?.postDelayed({
                this.btnNext?.visibility = View.VISIBLE
            }, 1000)

        } else {

            this.button1?.postDelayed({
                if (trophyLayout != null && trophyLayout!!.visibility == View.VISIBLE) {
                    waitUntilCloseTrophy()
                } else {
                    cargarJuego(null)
                }
            }, ConstantUtil.TIME_MULTIOPCION)
        }

    }


    /**
     *  Method for check user answer
     */
    private fun compruebaFrase() {

        // A full match is only tested against the script currently shown. The per-slot colouring
        // below instead accepts a slot that matches either script's part at that position.
        try {


            if (!isTraditionalHanziEnabled) {

                // Correct answer
                if (sentenceParte1 == chineseSentence?.primeraParte && sentenceParte2 == chineseSentence?.segundaParte
                        && sentenceParte3 == chineseSentence?.terceraParte && sentenceParte4 == chineseSentence?.cuartaParte) {
                    correctAnswer(null, null)
                    return
                }

            }

            // Correct answer traditional
            if (isTraditionalHanziEnabled) {
                if (sentenceParte1 == chineseSentence?.primeraParteTradicional && sentenceParte2 == chineseSentence?.segundaParteTradicional
                        && sentenceParte3 == chineseSentence?.terceraParteTradicional && sentenceParte4 == chineseSentence?.cuartaParteTradicional) {
                    correctAnswer(null, null)
                    return
                }
            }

            // Save current button color from array
            if (sentenceParte1 == chineseSentence?.primeraParte || sentenceParte1 == chineseSentence?.primeraParteTradicional) {
                // Each slot's colour is stored in lastColors under the slot index, so
                // reiniciarJuego can run the transition from grey to that colour.
                colorTransition(arrayOrdenBotones!![0], colorGreen, colorGrisOscuro)
                // Save in the array list the new color
                lastColors!![0] = colorGreen
            } else {
                colorTransition(arrayOrdenBotones!![0], colorRed, colorGrisOscuro)
                // Save in the array list the new color
                lastColors!![0] = colorRed
            }

            // Save current button color from array
            if (sentenceParte2 == chineseSentence!!.segundaParte || sentenceParte2 == chineseSentence?.segundaParteTradicional) {
                colorTransition(arrayOrdenBotones!![1], colorGreen, colorGrisOscuro)
                // Save in the array list the new color
                lastColors!![1] = colorGreen
            } else {
                colorTransition(arrayOrdenBotones!![1], colorRed, colorGrisOscuro)
                // Save in the array list the new color
                lastColors!![1] = colorRed
            }

            // With two parts in play, only slots 1 and 2 are coloured, because arrayOrdenBotones
            // holds only two buttons.
            if (BaseApplication.APP_ID != 6) {

                // Save current button color from array
                if (sentenceParte3 == chineseSentence!!.terceraParte || sentenceParte3 == chineseSentence?.terceraParteTradicional) {
                    colorTransition(arrayOrdenBotones!![2], colorGreen, colorGrisOscuro)
                    // Save in the array list the new color
                    lastColors!![2] = colorGreen
                } else {
                    colorTransition(arrayOrdenBotones!![2], colorRed, colorGrisOscuro)
                    // Save in the array list the new color
                    lastColors!![2] = colorRed
                }

                // Save current button color from array
                if (sentenceParte4 == chineseSentence!!.cuartaParte || sentenceParte4 == chineseSentence?.cuartaParteTradicional) {
                    colorTransition(arrayOrdenBotones!![3], colorGreen, colorGrisOscuro)
                    // Save in the array list the new color
                    lastColors!![3] = colorGreen
                } else {
                    colorTransition(arrayOrdenBotones!![3], colorRed, colorGrisOscuro)
                    // Save in the array list the new color
                    lastColors!![3] = colorRed
                }
            }


            // wrong answer
            failAnswer(null)


        } catch (e: Exception) {
            // Any exception thrown while comparing or colouring ends in updateGame(null) instead
            // of failAnswer.
            e.printStackTrace()

            updateGame(null)
        }

    }


    /**
     *  Method that reset the game
     */
    override fun reiniciarJuego() {

        // Clears every slot and shows a full row of underscores again, keeping the same sentence
        // and the same button texts.
        parteVacia = 0
        sentenceParte1 = ""
        sentenceParte2 = ""
        sentenceParte3 = ""
        sentenceParte4 = ""
        setGuiones("", longitudFrase)

        btnReiniciar?.isClickable = true

        button1?.isClickable = true
        button2?.isClickable = true
        button3?.isClickable = true
        button4?.isClickable = true

        button1?.setTextColor(colorGrisOscuro)
        button2?.setTextColor(colorGrisOscuro)
        button3?.setTextColor(colorGrisOscuro)
        button4?.setTextColor(colorGrisOscuro)

        // The loop reads arrayOrdenBotones and lastColors, so it must run before both are cleared
        // and reset below.
        for (i in arrayOrdenBotones!!.indices) {
            colorTransition(arrayOrdenBotones!![i], colorGrisPanel, lastColors!![i])
        }

        arrayOrdenBotones!!.clear()


        // Reset color array last color
        this.initLastColors()

    }

}
