/*
 * Runs the sentence fill-the-gap game screen, in which one of up to four parts of a Chinese
 * sentence is hidden and the player picks the missing part from two buttons. Each round starts in
 * cargarJuego, which loads a sentence and, after a short delay, draws the sentence with a gap and
 * fills the buttons through asignarBotones. The field aleatorioBoton records which button holds
 * the right part, and the click listeners read it to call correctAnswer or failAnswer. Those
 * handlers update the score, the saved counters and the lastColors slots. The next round's
 * asignarBotones reads those slots and then resets them, and rellenaHueco reveals the whole
 * sentence with the hidden part highlighted.
 */
package com.cyrodor.chineseandroidlibrary.mvp.view.games.sentences

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.widget.Button
import android.widget.TextView
import com.cyrodor.chineseandroidlibrary.R
import com.cyrodor.chineseandroidlibrary.base.BaseApplication
import com.cyrodor.chineseandroidlibrary.chinese.ChineseCharacter
import com.cyrodor.chineseandroidlibrary.mvp.data.ChineseDataManager
import com.cyrodor.chineseandroidlibrary.mvp.presenter.games.sentences.FillTheGapGamePresenter
import com.cyrodor.chineseandroidlibrary.mvp.util.ConstantUtil
import com.cyrodor.chineseandroidlibrary.mvp.util.SimpleGestureFilter
import com.cyrodor.chineseandroidlibrary.mvp.util.TrackEvents
import com.cyrodor.chineseandroidlibrary.mvp.view.games.ChineseGameSwipeView
import com.cyrodor.chineseandroidlibrary.utils.ChineseAnimations
import com.cyrodor.chineseandroidlibrary.utils.ChineseSharedPreferences
import com.cyrodor.chineseandroidlibrary.utils.ChineseSoundPool
import com.cyrodor.util.APEHtmlUtil
import com.cyrodor.views.APETypeFace
import java.util.Random

/**
 * Classe per il gioco delle frasi con gap
 */
class FillTheGapGameView : ChineseGameSwipeView(), SimpleGestureFilter.SimpleGestureListener {

    // text view per la frase
    private var sentence: TextView? = null
    // numero del bottone che verrà assegnato randomicamente
    private var aleatorioBoton: Int = 0

    /**
     * Sets the colour-array length, presenter, tag and content view before the base onCreate runs,
     * so whatever the base class does during onCreate already sees this game's presenter, tag and
     * layout.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        lastColorArrayLenght = 1
        presenter = FillTheGapGamePresenter(this)
        tag = FillTheGapGameView::class.java.simpleName
        setContentView(R.layout.activity_game_rellena_hueco)
        super.onCreate(savedInstanceState)
    }

    /**
     * Marks the game as a sentence game before the base initialisation runs; cargarJuego later
     * passes isSentence to getRandomId, so ids are drawn as sentences.
     */
    override fun initVar() {
        this.isSentence = true
        super.initVar()
    }

    /**
     * Sets the preference keys for this game's played time before the base initGame runs, so the
     * base code reads and writes time under this game's keys.
     */
    override fun initGame() {
        this.THIS_GAME_PLAYED_TIME = "TIME_PLAYED_RELLENA_HUECO"
        this.THIS_GAME_SEGMENT_PLAYED_TIME = "GAME_RELLENA_HUECO_TIME"
        super.initGame()
    }

    /**
     * Shows the progress snack bar only when checkTutoriaStatus returns true for this game's
     * tutorial key; its text is built from the accumulated time, correct and wrong counters stored
     * under this game's keys.
     */
    override fun initGameSnackBar() {
        super.initGameSnackBar()
        val context: Context = this
        if (ChineseDataManager.instance.checkTutoriaStatus(context, "TUTORIAL_RELLENA_HUECO")) {
            this.showSnackBarCustom(0, "", R.drawable.ico_progress_white, "", ChineseSharedPreferences.getInstance()
                    .getGameAcumulatedTimeAndFailsFormated(context,
                            "TIME_PLAYED_RELLENA_HUECO",
                            "CONTADOR_ACIERTOS_RELLENA_HUECO",
                            "CONTADOR_FALLOS_RELLENA_HUECO"), 3500, 500)
        }
    }

    /**
     * Looks up every view the game uses, then applies the font, then calls the base setupLayout,
     * then the title, tutorial, achievement and ad setup; the lookups come first so that the font
     * call and everything after it work on real views rather than nulls.
     */
    override fun setupLayout() {
        // inizializzo il text view della frase
        sentence = findViewById(R.id.sentence)
        // inizializzo il pinyin
        pinyin = findViewById(R.id.pinyin)
        // inizializzo il suo contenitore (linear layout)
        containerShare = findViewById(R.id.tableRow1)
        // inizializza il textview del significato
        significado = findViewById(R.id.significado)
        // inizializzo l'icona per l'audio
        playSound = findViewById(R.id.imgPlayAudio)
        // inizializzo il primo bottone
        button1 = findViewById(R.id.button1)
        // inizializzo il secondo bottone
        button2 = findViewById(R.id.button2)
        // inizializzo l'icona dell'aiuto per il pinyin
        ayudaPinyin = findViewById(R.id.ayudaPinyin)
        // inizializzo l'icona dell'aiuto per il significato
        ayudaSignificado = findViewById(R.id.ayudaSignificado)

        // Puntuaciones
        this.lblPuntos = findViewById(R.id.puntosCaracter)
        imgUpdate = findViewById(R.id.imgUpdate)
        // Prochaine caractere
        btnNext = findViewById(R.id.btnNext)
        // Botone di mostra hanzi
        btnHanzi = findViewById(R.id.btnHanzi)

        // Cerchio del progresso
        this.progressCompletado = findViewById(R.id.progressCompletado)

        // Applies one typeface to all the text-bearing views at once; any that findViewById left
        // null are passed in the array as null.
        APETypeFace.setTypeface(arrayOf<TextView?>(sentence, pinyin, significado, button1, button2, lblPuntos, btnNext), BaseApplication.Fonts.PRODUCT_SANS_REGULAR)
        super.setupLayout()
        // Runs after super.setupLayout, so the title set here is applied once the base layout work
        // has finished.
        this.setupTitle(this.getString(R.string.rellenahueco), R.drawable.ico_fillthegap_white)
        this.setupTutorialLayout()
        this.setupAchievementLayout()
        this.setupAds()
    }

    /**
     * Se la risposta è sbagliata
     * mostra un messaggio di insuccesso
     * @param view la vista sorgente dell'insuccesso
     */
    override fun failAnswer(view: View?) {
        // Only the tapped button is made unclickable, so the other button stays open for another
        // try in the same round.
        super.failAnswer(view)
        view?.isClickable = false
        // Each wrong tap costs 5 points on the round score, which cargarJuego resets to 0; two
        // rounds of one wrong tap and then a right one on a new sentence give 0 - 5 + 10 = 5 each.
        puntuacionCaracter -= 5
        // Passes false here where correctAnswer passes true, so the points label is refreshed with
        // the non-success flag.
        this.gamificationUtil?.mostrarPuntosConseguidosSinMensaje(this@FillTheGapGameView, lblPuntos, puntuacionCaracter, false)
        // Animates the button between the red colour and the panel grey and turns its text white
        // so the wrong choice stays marked.
        colorTransition(view, colorRed, colorGrisPanel)
        (view as Button).setTextColor(colorBlanco)
        // RISPRODUCE IL SUONO
        ChineseSoundPool.getInstance().reproducirFx(this@FillTheGapGameView, ConstantUtil.SOUND_WRONG)
        // Aggiorno accumulati
        val context: Context = this
        // Counts the failure in the game's accumulated fails, then records the sentence as wrongly
        // answered under the same code 3 that correctAnswer uses to delete it; a null sentence
        // makes the id's !! throw, and the listener's try block catches it.
        ChineseDataManager.instance.updateGameAnswerAcumulated(context, "CONTADOR_FALLOS_RELLENA_HUECO")
        // Salva la frase sbagliata
        ChineseDataManager.instance.saveWrongGameAnswer(context, 3, chineseSentence?.id!!)
        // Traccio la risposta
        TrackEvents.instance.trackGameResponse(context, "RESPONSE_RELLENA_HUECO_WRONG")
    }

    /**
     * Animazione per la risposta corretta
     */
    override fun correctAnswer(view: View?, chineseCharacter: ChineseCharacter?) {
        // Unlike failAnswer, both buttons are locked here, because the round is over once the
        // right part is chosen.
        super.correctAnswer(view, chineseCharacter)
        showAnimationSuccess()
        colorTransition(view, colorGreen, colorGrisPanel)
        (view as Button).setTextColor(colorBlanco)
        // Button O - no puede seleccionar un boton mas
        button1?.isClickable = false
        // Locking button2 as well as button1 stops a second tap during the delay before the next
        // round or the next button appears.
        button2?.isClickable = false
        // RISPRODUCE IL SUONO
        ChineseSoundPool.getInstance().reproducirFx(this@FillTheGapGameView, ConstantUtil.SOUND_OK)
        // Imposto la visibilità del significato
        significado?.visibility = View.VISIBLE
        // Imposto la visibilità del pinyin
        pinyin?.visibility = View.VISIBLE
        // Replaces the gapped sentence with the full sentence, with the hidden part highlighted.
        rellenaHueco()
        // Calcolo gli aciertos acumulados
        if (aLaPrimera) {
            // Uses code 3 for the wrong-answers list, the same code failAnswer saves under, so a
            // sentence first missed and later answered right on the first tap is removed.
            val context = this@FillTheGapGameView
            ChineseDataManager.instance.updateGameAnswerAcumulated(context, "CONTADOR_ACIERTOS_RELLENA_HUECO")
            ChineseDataManager.instance.deleteWrongGameAnswer(context, 3, chineseSentence?.id!!)
        }
        // Traccio la risposta
        TrackEvents.instance.trackGameResponse(this, "RESPONSE_RELLENA_HUECO_OK")
        // Solo si no está completado en el juego
        if (!ChineseDataManager.instance.isCompleted(this@FillTheGapGameView, "Rellena_Hueco", id)) {
            // Assegno più puntuacioni
            puntuacionCaracter += 10
            // Shows the updated round score with the success flag after the 10-point award.
            this.gamificationUtil?.mostrarPuntosConseguidosSinMensaje(this@FillTheGapGameView, lblPuntos, puntuacionCaracter, true)
            // Salva come completato
            ChineseDataManager.instance.addGameCorrectAnswer(this@FillTheGapGameView, "Rellena_Hueco", id)
            // Controlla il trofeo del gioco
            this.gamificationUtil?.checkTrofeoRellenaHueco(this@FillTheGapGameView, trophyLayout)
        } else {
            // Già completato: un solo punto
            puntuacionCaracter += 1
            // Shows the updated round score with the success flag after the single-point award.
            this.gamificationUtil?.mostrarPuntosConseguidosSinMensaje(this@FillTheGapGameView, lblPuntos, puntuacionCaracter, true)
        }
        // Senza tempo: mostra il bottone per la frase successiva
        if (ChineseDataManager.instance.getNoTime(this@FillTheGapGameView)) {
            // Botone per il caractere successivo
            btnNext?.postDelayed(object : Runnable {
                // Runs on the button's handler after the 1000 ms delay, once the success animation
                // has had time to play.
                override fun run() {
                    btnNext?.visibility = View.VISIBLE
                }
            }, 1000)
        } else {
            // The delayed action is posted on the tapped button, which the cast above has already
            // required to be a Button.
            view.postDelayed({
                // If checkTrofeoRellenaHueco has shown the trophy layout, the new round waits for
                // it to close instead of replacing the screen beneath it.
                if (trophyLayout?.visibility == View.VISIBLE) {
                    waitUntilCloseTrophy()
                } else {
                    // Starts the next round with no intent data, so cargarJuego draws a random
                    // sentence through getRandomId.
                    cargarJuego(null)
                }
            }, ConstantUtil.TIME_MULTIOPCION)
        }
    }

    /**
     * Base listeners are set up first; the two answer buttons then share one rule, with only the
     * button number and the lastColors slot differing.
     */
    override fun setupListeners() {
        super.setupListeners()
        // Button 1 is right only when asignarBotones put the hidden part on it (aleatorioBoton ==
        // 1).
        button1?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // Any exception from the answer handlers, such as the !! on a null sentence id, is
                // printed and swallowed, so the tap simply has no further effect.
                try {
                    // The button chosen by asignarBotones for the gap part counts as a correct
                    // answer. The colour recorded in slot 0 is applied to this button on the next
                    // round by asignarBotones.
                    if (aleatorioBoton == 1) {
                        // The handler runs before the colour slot is written, so slot 0 holds the
                        // result that asignarBotones reads at the start of the next round.
                        correctAnswer(button1, chineseCharacter)
                        // colorGreen!! throws if the colour was never loaded; the catch below
                        // absorbs it.
                        this@FillTheGapGameView.lastColors!![0] = colorGreen!!
                    } else {
                        // A wrong tap on button 1 leaves slot 0 red for the next round's colour
                        // transition.
                        failAnswer(button1)
                        this@FillTheGapGameView.lastColors!![0] = colorRed!!
                    }
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
            }
        })

        // Mirrors button 1, using button number 2 and slot 1 of lastColors.
        button2?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                try {
                    // Button 2 is right only when aleatorioBoton == 2.
                    if (aleatorioBoton == 2) {
                        correctAnswer(button2, chineseCharacter)
                        // The green recorded in slot 1 carries the right answer's colour into the
                        // next round's asignarBotones.
                        this@FillTheGapGameView.lastColors!![1] = colorGreen!!
                    } else {
                        failAnswer(button2)
                        // Slot 1 keeps red after a wrong tap on button 2.
                        this@FillTheGapGameView.lastColors!![1] = colorRed!!
                    }
                } catch (ex: Exception) {
                    // Errors are only printed, as with button 1.
                    ex.printStackTrace()
                }
            }
        })
    }

    /**
     * Aggiorno il layout dopo il cambio hanzi mode
     */
    override fun updateLayoutAfterChangeHanziMode() {
        // Redraws the gapped sentence and both button labels in the script now selected, while
        // keeping the same sentence and the same right button.
        super.updateLayoutAfterChangeHanziMode()
        try {
            // The sentence is built by joining the four parts in order, with the part whose index
            // equals incognita replaced by underscores.
            var hanziSentence = ""
            val guiones: StringBuilder = StringBuilder("")
            // The number of "__" pairs is the length of incognita's string form; for incognita 3,
            // "3" has length 1, which gives one "__".
            for (i in 0 until chineseSentence?.incognita.toString().length) {
                guiones.append("__")
            }
            // Traditional mode takes the ...Tradicional fields; otherwise the simplified fields
            // are used, with the same gap rule in both branches.
            if (isTraditionalHanziEnabled) {
                // Each part is tested against its index 1 to 4, so exactly one part becomes the
                // gap when incognita is between 1 and 4, and none do otherwise.
                if (chineseSentence != null && chineseSentence?.incognita == 1) {
                    hanziSentence += guiones
                } else {
                    hanziSentence += chineseSentence?.primeraParteTradicional
                }
                if (chineseSentence != null && chineseSentence?.incognita == 2) {
                    hanziSentence += guiones
                } else {
                    hanziSentence += chineseSentence?.segundaParteTradicional
                }
                if (chineseSentence != null && chineseSentence?.incognita == 3) {
                    hanziSentence += guiones
                } else {
                    hanziSentence += chineseSentence?.terceraParteTradicional
                }
                if (chineseSentence != null && chineseSentence?.incognita == 4) {
                    hanziSentence += guiones
                } else {
                    hanziSentence += chineseSentence?.cuartaParteTradicional
                }
            } else {
                if (chineseSentence != null && chineseSentence?.incognita == 1) {
                    hanziSentence += guiones
                } else {
                    hanziSentence += chineseSentence?.primeraParte
                }
                if (chineseSentence != null && chineseSentence?.incognita == 2) {
                    hanziSentence += guiones
                } else {
                    hanziSentence += chineseSentence?.segundaParte
                }
                if (chineseSentence != null && chineseSentence?.incognita == 3) {
                    hanziSentence += guiones
                } else {
                    hanziSentence += chineseSentence?.terceraParte
                }
                if (chineseSentence != null && chineseSentence?.incognita == 4) {
                    hanziSentence += guiones
                } else {
                    hanziSentence += chineseSentence?.cuartaParte
                }
            }
            // The rebuilt sentence replaces the old text at once; its visibility is left
            // unchanged.
            sentence?.text = hanziSentence
            // The button that holds the answer gets the hidden part in the current script, taken
            // from getSentencePart.
            if (aleatorioBoton == 1) {
                // incognita!! throws when the sentence or its incognita is null; the catch at the
                // end of the method then leaves the button text as it was.
                button1?.text = this.getSentencePart(chineseSentence?.incognita!!)
            } else {
                // The wrong button shows the alternative in the script now selected.
                if (isTraditionalHanziEnabled) {
                    button1?.text = chineseSentence?.alternativaTradicional
                } else {
                    button1?.text = chineseSentence?.alternativa
                }
            }
            // Button 2 follows the same rule as button 1, keyed on aleatorioBoton == 2.
            if (aleatorioBoton == 2) {
                button2?.text = this.getSentencePart(chineseSentence?.incognita!!)
            } else {
                if (isTraditionalHanziEnabled) {
                    button2?.text = chineseSentence?.alternativaTradicional
                } else {
                    button2?.text = chineseSentence?.alternativa

                }
            }
        } catch (ex: Exception) {
            // Errors during the redraw are only printed, and the screen keeps whatever was set
            // before the failure.
            ex.printStackTrace()
        }
    }

    /**
     * Starts a round: the base loader runs, the screen is hidden and reset, the sentence is chosen
     * and loaded, and the delayed block then draws it.
     */
    override fun cargarJuego(data: String?) {
        super.cargarJuego(data)
        try {
            // The interstitial ad is set up first, before any view of the round changes.
            setupInterstitialAd()
            // Nasconde la frase
            sentence?.visibility = View.GONE
            // Nasconde il bottone di prossimo caractere
            btnNext?.visibility = View.GONE
            // Nasconde il pinyin dell'esempio
            pinyin?.visibility = View.INVISIBLE
            // Nasconde il significato del sentences
            significado?.visibility = View.INVISIBLE

            // Initialitzo e aggiorno il progresso
            updateProgreso("Rellena_Hueco")
            // Picks a random id for this game; isSentence, set in initVar, is passed along with
            // the game key.
            getRandomId("Rellena_Hueco", isSentence)
            // Intent data, when present, is checked after the random pick, so it can set the id
            // that the next line loads.
            checkIntentCharacterData(data, true)
            // Loads the sentence for id in the script currently selected; every later step reads
            // this field.
            chineseSentence = ChineseDataManager.instance.getSentence(this@FillTheGapGameView, id, isTraditionalHanziEnabled)

            // Unlocks the answer buttons that correctAnswer or failAnswer locked in the previous
            // round.
            button1?.isClickable = true
            button2?.isClickable = true
            ayudaPinyin?.isClickable = true
            ayudaSignificado?.isClickable = true
            // Resets the help icons to the grey tint and makes them clickable again.
            ayudaPinyin?.setColorFilter(colorGrisIconos)
            ayudaSignificado?.setColorFilter(colorGrisIconos)
            // Marks the round as not yet missed, which correctAnswer checks before it counts a
            // first-try success.
            aLaPrimera = true

            // Aggiorna e resetta i punti
            this.gamificationUtil?.hidePuntosConseguidos(lblPuntos)
            // The round score restarts at 0, so the +10 / +1 / -5 changes apply per sentence.
            puntuacionCaracter = 0

            // Drawing runs 350 ms later on a new Handler, while the sentence view stays GONE from
            // the hiding step above until the end of the block.
            Handler().postDelayed({
                // Genero i trattini per il gap
                val guiones: StringBuilder = StringBuilder("")
                // Same gap rule as updateLayoutAfterChangeHanziMode: one "__" per character of
                // incognita's string form.
                for (i in 0 until chineseSentence?.incognita.toString().length) {
                    guiones.append("__")
                }

                // Info caractere
                pinyin?.text = getPinyin(chineseSentence)
                significado?.text = chineseSentence?.translation
                // Resets the text colour to dark grey before the new sentence is drawn.
                sentence?.setTextColor(colorGrisOscuro!!)
                val hanziSentence: String
                // The gapped sentence is assembled in the selected script, with the part at index
                // incognita replaced by underscores.
                if (isTraditionalHanziEnabled) {
                    var sentenceTradicional = ""
                    if (chineseSentence != null && chineseSentence?.incognita == 1) {
                        sentenceTradicional += guiones
                    } else {
                        sentenceTradicional += chineseSentence?.primeraParteTradicional
                    }
                    if (chineseSentence != null && chineseSentence?.incognita == 2) {
                        sentenceTradicional += guiones
                    } else {
                        sentenceTradicional += chineseSentence?.segundaParteTradicional
                    }
                    if (chineseSentence != null && chineseSentence?.incognita == 3) {
                        sentenceTradicional += guiones
                    } else {
                        sentenceTradicional += chineseSentence?.terceraParteTradicional
                    }
                    if (chineseSentence != null && chineseSentence?.incognita == 4) {
                        sentenceTradicional += guiones
                    } else {
                        sentenceTradicional += chineseSentence?.cuartaParteTradicional
                    }
                    hanziSentence = sentenceTradicional
                } else {
                    var sentenceSimplificada = ""
                    if (chineseSentence != null && chineseSentence?.incognita == 1) {
                        sentenceSimplificada += guiones
                    } else {
                        sentenceSimplificada += chineseSentence?.primeraParte
                    }
                    if (chineseSentence != null && chineseSentence?.incognita == 2) {
                        sentenceSimplificada += guiones
                    } else {
                        sentenceSimplificada += chineseSentence?.segundaParte
                    }
                    if (chineseSentence != null && chineseSentence?.incognita == 3) {
                        sentenceSimplificada += guiones
                    } else {
                        sentenceSimplificada += chineseSentence?.terceraParte
                    }
                    if (chineseSentence != null && chineseSentence?.incognita == 4) {
                        sentenceSimplificada += guiones
                    } else {
                        sentenceSimplificada += chineseSentence?.cuartaParte
                    }
                    hanziSentence = sentenceSimplificada
                }
                // Plain text is set here; rellenaHueco later swaps it for HTML once the right
                // answer is picked.
                sentence?.text = hanziSentence
                // The layout adjustment is given the full sentence joined from the simplified
                // parts in both script modes.
                val sentenceCompleta = "${chineseSentence?.primeraParte}${chineseSentence?.segundaParte}${chineseSentence?.terceraParte}${chineseSentence?.cuartaParte}"
                ChineseAnimations.getInstance().ajustaFraseLayout(this@FillTheGapGameView, sentenceCompleta, sentence, pinyin, significado)
                // Buttons are assigned inside the delayed block, after the sentence text is set,
                // so aleatorioBoton changes only once the new sentence is ready.
                asignarBotones()
                // The sentence appears only after its text, layout and buttons are ready.
                sentence?.visibility = View.VISIBLE
            }, 350)
            // The action snack bar is skipped on the first round and shown on every later one,
            // because the flag is cleared right after the check.
            if (!primerInicio) {
                this.showSnackBarCustomAction(
                        null,
                        chineseSentence,
                        SnackBarId.SCREEN_ID_RELLENA_HUECO, aciertosAcumulados, fallosAcumulados)
            }
            primerInicio = false
        } catch (ex: Exception) {
            // A failure while loading is printed and tracked as a game error; whatever state the
            // round had reached by then stays on screen.
            ex.printStackTrace()
            TrackEvents.instance.trackError(this, "ERROR_JUEGO_RELLENA_HUECO")
        }
    }

    //region private methods
    /**
    asigna le colore ai bottoni
     */
    private fun asignarBotones() {
        // Colour transitions run between the panel grey and the colours the last round's taps left
        // in lastColors, and only then are the slots reset by initLastColors.
        colorTransition(button1, colorGrisPanel!!, lastColors!![0])
        colorTransition(button2, colorGrisPanel!!, lastColors!![1])
        initLastColors()
        button1?.setTextColor(colorGrisOscuro!!)
        button2?.setTextColor(colorGrisOscuro!!)
        // Random().nextInt(3 - 1) is nextInt(2), which returns 0 or 1; adding 1 makes
        // aleatorioBoton 1 or 2, and this chooses the button that holds the answer.
        aleatorioBoton = Random().nextInt(3 - 1) + 1
        if (aleatorioBoton == 1) {
            // The chosen button gets the hidden part through getSentencePart; incognita!! throws
            // when it is null.
            button1?.text = this.getSentencePart(chineseSentence?.incognita!!)
        } else {
            // The other button gets the alternativa field.
            button1?.text = chineseSentence?.alternativa
        }
        // Exactly one of the two branches puts the answer on a button, because aleatorioBoton is
        // either 1 or 2.
        if (aleatorioBoton == 2) {
            button2?.text = this.getSentencePart(chineseSentence?.incognita!!)
        } else {
            button2?.text = chineseSentence?.alternativa
        }
    }

    /**
     * Restituisce una parte della frase
     */
    private fun getSentencePart(position: Int): String? {
        // Maps 1 to 4 to the first to fourth part in the selected script; any other position
        // returns an empty string.
        when (position) {
            1 -> {
                return if (isTraditionalHanziEnabled) {
                    chineseSentence?.primeraParteTradicional
                } else {
                    chineseSentence?.primeraParte
                }
            }
            2 -> {
                return if (isTraditionalHanziEnabled) {
                    chineseSentence?.segundaParteTradicional
                } else {
                    chineseSentence?.segundaParte
                }
            }
            3 -> {
                return if (isTraditionalHanziEnabled) {
                    chineseSentence?.terceraParteTradicional
                } else {
                    chineseSentence?.terceraParte
                }
            }
            4 -> {
                return if (isTraditionalHanziEnabled) {
                    chineseSentence?.cuartaParteTradicional
                } else {
                    chineseSentence?.cuartaParte
                }
            }
            else -> return ""
        }
    }

    /**
     * Riempie il gap con il sentence
     */
    @SuppressLint("SetTextI18n")
    private fun rellenaHueco() {
        // Shows the pinyin and the meaning with the full sentence, even if correctAnswer has
        // already done so.
        pinyin?.visibility = View.VISIBLE
        significado?.visibility = View.VISIBLE
        // The full sentence is first set as plain text in the selected script.
        if (isTraditionalHanziEnabled) {
            sentence?.text = "${chineseSentence?.primeraParteTradicional}${chineseSentence?.segundaParteTradicional}${chineseSentence?.terceraParteTradicional}${chineseSentence?.cuartaParteTradicional}"
        } else {
            sentence?.text = "${chineseSentence?.primeraParte}${chineseSentence?.segundaParte}${chineseSentence?.terceraParte}${chineseSentence?.cuartaParte}"
        }
        // Builds HTML for the same sentence with the part at index incognita wrapped in a font
        // tag, so that part stands out in the font colour set in the markup.
        var sentenceAnimated = StringBuilder()
        // A null incognita, or one outside 1 to 4, matches no branch, so nothing is appended to
        // the builder.
        when (chineseSentence?.incognita) {
            1 -> {
                if (isTraditionalHanziEnabled) {
                    sentenceAnimated.append("<font color=\"#70c656\">" + chineseSentence?.primeraParteTradicional + "</font>")
                    sentenceAnimated.append("${chineseSentence?.segundaParteTradicional}${chineseSentence?.terceraParteTradicional}${chineseSentence?.cuartaParteTradicional}")
                } else {
                    sentenceAnimated.append("<font color=\"#70c656\">" + chineseSentence?.primeraParte + "</font>")
                    sentenceAnimated.append("${chineseSentence?.segundaParte}${chineseSentence?.terceraParte}${chineseSentence?.cuartaParte}")
                }
            }
            2 -> {
                if (isTraditionalHanziEnabled) {
                    sentenceAnimated.append(chineseSentence?.primeraParteTradicional)
                    sentenceAnimated.append("<font color=\"#70c656\">" + chineseSentence?.segundaParteTradicional + "</font>")
                    sentenceAnimated.append("${chineseSentence?.terceraParteTradicional}${chineseSentence?.cuartaParteTradicional}")
                } else {
                    sentenceAnimated.append(chineseSentence?.primeraParte)
                    sentenceAnimated.append("<font color=\"#70c656\">" + chineseSentence?.segundaParte + "</font>")
                    sentenceAnimated.append("${chineseSentence?.terceraParte}${chineseSentence?.cuartaParte}")
                }
            }
            3 -> {
                if (isTraditionalHanziEnabled) {
                    sentenceAnimated.append("${chineseSentence?.primeraParteTradicional}${chineseSentence?.segundaParteTradicional}")
                    sentenceAnimated.append("<font color=\"#70c656\">" + chineseSentence?.terceraParteTradicional + "</font>")
                    sentenceAnimated.append("${chineseSentence?.cuartaParteTradicional}")
                } else {
                    sentenceAnimated.append("${chineseSentence?.primeraParte}${chineseSentence?.segundaParte}")
                    sentenceAnimated.append("<font color=\"#70c656\">" + chineseSentence?.terceraParte + "</font>")
                    sentenceAnimated.append("${chineseSentence?.cuartaParte}")
                }
            }
            4 -> {
                if (isTraditionalHanziEnabled) {
                    sentenceAnimated.append("${chineseSentence?.primeraParteTradicional}${chineseSentence?.segundaParteTradicional}${chineseSentence?.terceraParteTradicional}")
                    sentenceAnimated.append("<font color=\"#70c656\">" + chineseSentence?.cuartaParteTradicional + "</font>")
                } else {
                    sentenceAnimated.append("${chineseSentence?.primeraParte}${chineseSentence?.segundaParte}${chineseSentence?.terceraParte}")
                    sentenceAnimated.append("<font color=\"#70c656\">" + chineseSentence?.cuartaParte + "</font>")
                }
            }
        }
        // The HTML string replaces the plain text set above, so the highlighted form is what stays
        // on screen.
        sentence?.text = APEHtmlUtil.fromHtml(sentenceAnimated.toString())
    }
    //endregion
}
