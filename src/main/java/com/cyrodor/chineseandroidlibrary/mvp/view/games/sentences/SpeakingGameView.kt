/*
 * An activity for a speaking drill that shows a Chinese sentence, sends the user to the platform
 * speech recognizer set to zh_CN, and compares the first recognized phrase with the sentence's
 * hanzi. onCreate sets the presenter and layout, setupLayout binds the views, and cargarJuego
 * loads a sentence and resets the round. Tapping button1 starts recognition, and onActivityResult
 * passes the result to checkVoiceRecognitionResult, which calls either correctAnswer or
 * failAnswer. Those methods and the help buttons share puntuacionCaracter, aLaPrimera,
 * lastColors[0] and chineseSentence. A correct answer schedules the next cargarJuego, and a wrong
 * one schedules reiniciarJuego on the same sentence.
 */
package com.cyrodor.chineseandroidlibrary.mvp.view.games.sentences

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.speech.RecognizerIntent
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import com.cyrodor.chineseandroidlibrary.R
import com.cyrodor.chineseandroidlibrary.base.BaseApplication
import com.cyrodor.chineseandroidlibrary.chinese.ChineseCharacter
import com.cyrodor.chineseandroidlibrary.chinese.ChineseCharsHandler
import com.cyrodor.chineseandroidlibrary.chinese.ChineseRestoreRubish
import com.cyrodor.chineseandroidlibrary.mvp.data.ChineseDataManager
import com.cyrodor.chineseandroidlibrary.mvp.presenter.games.sentences.SpeakingGamePresenter
import com.cyrodor.chineseandroidlibrary.mvp.util.ConstantUtil
import com.cyrodor.chineseandroidlibrary.mvp.util.SimpleGestureFilter
import com.cyrodor.chineseandroidlibrary.mvp.util.TrackEvents
import com.cyrodor.chineseandroidlibrary.mvp.view.games.ChineseGameSwipeView
import com.cyrodor.chineseandroidlibrary.utils.ChineseAnimations
import com.cyrodor.chineseandroidlibrary.utils.ChineseSoundPool
import com.cyrodor.util.APEHtmlUtil
import com.cyrodor.views.APETypeFace

class SpeakingGameView : ChineseGameSwipeView(), SimpleGestureFilter.SimpleGestureListener {

    /**
     * The game keys and the pro flag are assigned before delegating, so anything super.initGame
     * reads from them already holds the speaking game's values.
     */
    override fun initGame() {
        isProGame = true
        THIS_GAME_PLAYED_TIME = "TIME_PLAYED_SPEAKING"
        THIS_GAME_SEGMENT_PLAYED_TIME = "SEGMENT_GAME_SPEAKING"
        super.initGame()

    }

    override fun initVar() {
        isSentence = true
        // getDimension returns pixels, which matches the COMPLEX_UNIT_PX that reiniciarJuego uses
        // when it restores button1's text size.
        defaultTextSize = resources.getDimension(R.dimen.text_12sp)
        randomThreshold = .5
        super.initVar()
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        // Only one remembered colour is needed, because failAnswer, correctAnswer and
        // reiniciarJuego only use index 0 of lastColors.
        lastColorArrayLenght = 1
        // The presenter and content view are set before super.onCreate, so the superclass setup
        // can already use them.
        presenter = SpeakingGamePresenter(this)
        tag = SpeakingGameView::class.java.simpleName!!
        setContentView(R.layout.activity_game_speaking)
        super.onCreate(savedInstanceState)
    }

    override fun setupLayout() {
        lblSentence = findViewById(R.id.lblSentence)
        lblLastAttempt = findViewById(R.id.lblLastAttempt)
        button1 = findViewById(R.id.button1)
        pinyin = findViewById(R.id.pinyin)
        containerShare = findViewById(R.id.tableRow1)
        significado = findViewById(R.id.significado)
        playSound = findViewById(R.id.imgPlayAudio)
        ayudaPinyin = findViewById(R.id.ayudaPinyin)
        ayudaSignificado = findViewById(R.id.ayudaSignificado)
        lblPuntos = findViewById(R.id.puntosCaracter)
        imgUpdate = findViewById(R.id.imgUpdate)
        btnNext = findViewById(R.id.btnNext)
        btnHanzi = findViewById(R.id.btnHanzi)
        imgPronunciarEstado = findViewById(R.id.imgPronunciarEstado)
        progressCompletado = findViewById(R.id.progressCompletado)
        APETypeFace.setTypeface(arrayOf(pinyin, significado, button1, lblPuntos, btnNext),
                BaseApplication.Fonts.PRODUCT_SANS_REGULAR)
        super.setupLayout()
        setupTitle(getString(R.string.pronunciation), R.drawable.ico_pronunciation_white)
        setupTutorialLayout()
        setupAchievementLayout()
        setupAds()
    }

    private var lblSentence: TextView? = null
    private var lblLastAttempt: TextView? = null
    private var imgPronunciarEstado: ImageView? = null
    /**
     * The value stays null until initVar runs, and reiniciarJuego dereferences it with !!, so
     * initVar must run before the first reset.
     */
    private var defaultTextSize: Float? = null

    override fun setupListeners() {
        super.setupListeners()


        //AL PULSAR EL BOTON VOICE SE PONE A ESCUCHAR
        button1?.setOnClickListener { startVoiceRecognition() }


        // The help buttons get listeners only when games help is enabled; otherwise tapping them
        // does nothing.
        if (isGamesHelpEnabled) {

            // Revealing pinyin costs 5 points and makes the button unclickable until cargarJuego
            // re-enables it for the next sentence.
            ayudaPinyin?.setOnClickListener {
                ChineseAnimations.getInstance().animarBoton(this, ayudaPinyin)
                ayudaPinyin?.setColorFilter(colorApp)
                pinyin?.visibility = View.VISIBLE
                ayudaPinyin?.isClickable = false
                puntuacionCaracter -= 5
                gamificationUtil?.mostrarPuntosConseguidosSinMensaje(this, lblPuntos, puntuacionCaracter, false)
                TrackEvents.instance.trackHelpButton(this)
            }

            // Revealing the meaning costs 1 point and also recolours the sentence label by tone.
            ayudaSignificado?.setOnClickListener { v ->
                ChineseAnimations.getInstance().animarBoton(this, ayudaSignificado)
                ayudaSignificado?.setColorFilter(colorApp)
                ayudaSignificado?.isClickable = false
                puntuacionCaracter -= 1
                significado?.visibility = View.VISIBLE
                gamificationUtil?.mostrarPuntosConseguidosSinMensaje(this, lblPuntos, puntuacionCaracter, false)
                TrackEvents.instance.trackHelpButton(this)

                lblSentence?.let {
                    // The pinyin is stripped, converted to tone numbers and spaced, then
                    // addColorToHanzi colours the stripped hanzi with it. restoreRubish puts back
                    // what was stripped from the original hanzi, and fromHtml turns the markup
                    // into styled text.
                    val hanzi = APEHtmlUtil.fromHtml(ChineseRestoreRubish.restoreRubish(getHanzi(chineseSentence), chineseCharsHandler?.addColorToHanzi(if (chineseCharsHandler != null) chineseCharsHandler!!.removeRubbishFromPinyin(getHanzi(chineseSentence)) else null, chineseCharsHandler?.addSpacesToPinyin(if (chineseCharsHandler != null) chineseCharsHandler!!.pinyinTonesToNb(chineseCharsHandler!!.removeRubbishFromPinyin(chineseSentence?.pinyin)) else null)))!!)
                    lblSentence?.text = hanzi
                }
            }


        }
    }

    override fun updateLayoutAfterChangeHanziMode() {
        super.updateLayoutAfterChangeHanziMode()
        lblSentence?.let {
            // Any tone colouring is lost here, because the label is reset to the plain hanzi for
            // the new mode.
            it.text = getHanzi(chineseSentence)
        }    }

    /**
     * Fire an intent to start the speech recognition activity.
     */
    private fun startVoiceRecognition() {
        val intent = Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH)
        // The language model and the language extras both carry zh_CN, so the recognizer listens
        // for Mandarin.
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, "zh_CN")
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "zh_CN")
        // The prompt shows the localized instruction with the sentence's hanzi on a second line,
        // so the user can read what to say.
        intent.putExtra(RecognizerIntent.EXTRA_PROMPT, getString(R.string.hablaahora) + "\n" + getHanzi(chineseSentence))

        try {
            // startActivityForResult throws when no activity handles the recognition intent, and
            // the catch turns that into a short toast instead of a crash.
            startActivityForResult(intent, ConstantUtil.REQ_CODE_SPEECH_INPUT)
        } catch (e: Exception) {
            Toast.makeText(this, getString(R.string.voiceRecognitionGoogleNotSupport), Toast.LENGTH_SHORT).show()
        }


    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Cancelled or failed recognitions fall through silently: no point change and no fail
        // animation.
        if (requestCode == ConstantUtil.REQ_CODE_SPEECH_INPUT && resultCode == Activity.RESULT_OK) {
            val results = data?.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS)
            // Only the first entry of the recognizer's result list, its top hypothesis, is
            // checked.
            checkVoiceRecognitionResult(results!![0])
        }

    }

    @SuppressLint("SetTextI18n")
    private fun checkVoiceRecognitionResult(result: String?) {
        // A null result is scored as a wrong answer through the run branch below.
        result?.let { recognitionResult ->
            val data = ChineseCharsHandler.getInstance().removeRubbishFromPinyin(getHanzi(chineseSentence, true))
            // Both strings go through removeRubbishFromPinyin first, so the presenter compares
            // like-for-like text. Its cleaned result must then equal data exactly to count as
            // correct.
            val cleanResult = (presenter as SpeakingGamePresenter).getCleanResult(data, ChineseCharsHandler.getInstance().removeRubbishFromPinyin(recognitionResult))

            //AJUSTAMOS button1 por si hay simbolo de pregunta o exclamacion
            val sentence = getHanzi(chineseSentence, true)
            // "!!" is tested before "!" because a sentence ending in "!!" also contains "!". For
            // example, the sentence 你好!! with the clean result 你好 shows 你好!! on the button.
            if (sentence.contains("?")) button1?.text = "$cleanResult?" else if (sentence.contains("!!")) button1?.text = "$cleanResult!!" else if (sentence.contains("!")) button1?.text = "$cleanResult!" else button1?.text = cleanResult
            // The cleaned text is passed, not the button text, so a trailing mark does not affect
            // the layout adjustment.
            ChineseAnimations.getInstance().ajustaFraseLayout(this, cleanResult, button1, null, null)

            if (data == cleanResult) {
                log(tag, "-> ---- GOOGLE VOICE SUCCESS ---- data = $data result = $cleanResult")

                lblSentence?.let {
                    //COLOREAMOS LOS HANZI SEGUN LOS TONOS DEL PINYIN
                    val hanzi = APEHtmlUtil.fromHtml(ChineseRestoreRubish.restoreRubish(getHanzi(chineseSentence), chineseCharsHandler?.addColorToHanzi(if (chineseCharsHandler != null) chineseCharsHandler!!.removeRubbishFromPinyin(getHanzi(chineseSentence)) else null, chineseCharsHandler?.addSpacesToPinyin(if (chineseCharsHandler != null) chineseCharsHandler!!.pinyinTonesToNb(chineseCharsHandler!!.removeRubbishFromPinyin(chineseSentence?.pinyin)) else null)))!!)
                    lblSentence?.text = hanzi
                }

                // The label is recoloured before correctAnswer runs, so the coloured sentence
                // stays visible while the success animation and the scheduled reload happen.
                correctAnswer(button1, null)

            } else {
                log(tag, "-> ---- GOOGLE VOICE FAIL ---- data = $data recognitionResult = $cleanResult")
                failAnswer(button1)
            }
        } ?: run {
            failAnswer(button1)
        }
    }

    /**
     * Runs for each new sentence, including the reload from correctAnswer. Any exception in the
     * steps below is only reported to analytics, which can leave the screen half-reset.
     */
    public override fun cargarJuego(data: String?) {
        super.cargarJuego(data)

        try {
            lblSentence?.visibility = View.INVISIBLE
            significado?.visibility = View.INVISIBLE
            pinyin?.visibility = View.INVISIBLE
            btnNext?.visibility = View.GONE

            updateProgreso("Speaking")

            getRandomId("Speaking", isSentence)

            // The id used from here on is read after getRandomId and checkIntentCharacterData have
            // run, so data passed in an intent is handled after the random pick.
            checkIntentCharacterData(data, true)

            chineseSentence = ChineseDataManager.instance.getSentence(this, id, isTraditionalHanziEnabled)


            // The texts are filled and the sentence made visible only after 500 ms. Until then the
            // label keeps the INVISIBLE state set above.
            Handler().postDelayed({
                lblSentence?.text = getHanzi(chineseSentence)
                pinyin?.text = getPinyin(chineseSentence)
                significado?.text = chineseSentence?.translation
                val sentence = getHanzi(chineseSentence)
                ChineseAnimations.getInstance().ajustaFraseLayout(this, sentence, lblSentence, pinyin, significado)

                lblSentence?.visibility = View.VISIBLE
            }, 500)



            // Runs right away, before the delayed block, so button1 is reset to its prompt before
            // the sentence appears.
            reiniciarJuego()


            button1?.isClickable = true
            ayudaPinyin?.isClickable = true
            ayudaSignificado?.isClickable = true
            ayudaPinyin?.setColorFilter(colorGrisIconos)
            ayudaSignificado?.setColorFilter(colorGrisIconos)
            // aLaPrimera starts true for each sentence; correctAnswer deletes the stored wrong
            // answer only while it is true.
            aLaPrimera = true
            gamificationUtil?.hidePuntosConseguidos(lblPuntos)
            // The round score starts at 0 and can go negative. For example, pinyin help (-5) and
            // one wrong attempt (-1) followed by a correct one (+10) shows 4.
            puntuacionCaracter = 0
            if (!ChineseDataManager.instance.isCompleted(this, "Speaking", id)) {
                imgPronunciarEstado?.setImageResource(R.drawable.ico_incompleted)
            } else imgPronunciarEstado?.setImageResource(R.drawable.ico_completed)
            primerInicio = false
        } catch (exception: Exception) {
            TrackEvents.instance.trackError(this, "ANALYTICS_ERROR_JUEGO_SPEAKING")
        }


    }

    override fun failAnswer(v: View?) {
        super.failAnswer(v)

        lblLastAttempt?.visibility = View.VISIBLE

        // Red is stored in lastColors[0], so the next reiniciarJuego fades button1 from grey back
        // toward red.
        colorTransition(v, colorRed, colorGrisPanel)
        lastColors!!.set(0, colorRed)
        button1?.setTextColor(colorBlanco)
        puntuacionCaracter -= 1
        gamificationUtil?.mostrarPuntosConseguidosSinMensaje(this, lblPuntos, puntuacionCaracter, false)
        ChineseSoundPool.getInstance().reproducirFx(this, ConstantUtil.SOUND_WRONG)
        ChineseDataManager.instance.updateGameAnswerAcumulated(this, "CONTADOR_FALLOS_SPEAKING")
        // The wrong answer is saved under game id 16, the same id correctAnswer uses to delete it.
        ChineseDataManager.instance.saveWrongGameAnswer(this, 16, chineseSentence?.id!!)
        TrackEvents.instance.trackGameResponse(this, "RESPONSE_SPEAKING_WRONG")

        button1?.postDelayed({
            // The heard text is copied to lblLastAttempt before reiniciarJuego replaces button1's
            // text with the start prompt.
            lblLastAttempt?.text = button1?.text.toString()
            reiniciarJuego()
        }, ConstantUtil.TIME_MULTIOPCION)

    }

    override fun reiniciarJuego() {
        super.reiniciarJuego()

        // Restores the size that ajustaFraseLayout may have changed while showing a recognized
        // phrase.
        button1?.setTextSize(TypedValue.COMPLEX_UNIT_PX, defaultTextSize!!)
        button1?.text = getString(R.string.clickToStart)
        button1?.setTextColor(colorGrisIconos)
        // Fades button1 from the panel grey to the colour stored by the last fail or success.
        colorTransition(button1, colorGrisPanel, lastColors!![0])

    }

    override fun correctAnswer(v: View?, chineseCharacter: ChineseCharacter?) {
        super.correctAnswer(v, chineseCharacter)

        lblLastAttempt?.visibility = View.INVISIBLE
        button1?.setTextColor(colorBlanco)
        showAnimationSuccess()

        imgPronunciarEstado?.setImageResource(R.drawable.ico_completed)
        // Green is stored in lastColors[0] below, so the next reset fades toward green.
        colorTransition(button1, colorGreen, colorGrisOscuro)

        lastColors!!.set(0, colorGreen)

        ChineseSoundPool.getInstance().reproducirFx(this, ConstantUtil.SOUND_OK)
        significado?.visibility = View.VISIBLE
        pinyin?.visibility = View.VISIBLE

        ChineseDataManager.instance.updateGameAnswerAcumulated(this, "CONTADOR_ACIERTOS_SPEAKING")

        //Comprobamos si estaba en la lista de a la segunda (eliminarSiguiente)
        if (aLaPrimera) ChineseDataManager.instance.deleteWrongGameAnswer(this, 16, chineseSentence?.id!!)
        TrackEvents.instance.trackGameResponse(this, "RESPONSE_SPEAKING_OK")

        // Both branches add 10 points. Only the first completion of this sentence is also recorded
        // and checked for the speaking trophy.
        if (!ChineseDataManager.instance.isCompleted(this, "Speaking", id)) {
            puntuacionCaracter += 10
            gamificationUtil?.mostrarPuntosConseguidosSinMensaje(this, lblPuntos, puntuacionCaracter, true)

            ChineseDataManager.instance.addGameCorrectAnswer(this, "Speaking", id)
            gamificationUtil?.checkTrofeoSpeaking(this, trophyLayout)
        } else {
            puntuacionCaracter += 10
            gamificationUtil?.mostrarPuntosConseguidosSinMensaje(this, lblPuntos, puntuacionCaracter, true)
        }
        // In no-time mode the user advances with btnNext, shown after 1 s. Otherwise the next
        // sentence loads after TIME_MULTIOPCION, or waitUntilCloseTrophy takes over if the trophy
        // layout is visible.
        if (ChineseDataManager.instance.getNoTime(this)) {
            btnNext?.postDelayed({ btnNext?.visibility = View.VISIBLE }, 1000)
        } else {
            button1?.postDelayed({
                if (trophyLayout != null && trophyLayout?.visibility == View.VISIBLE) {
                    waitUntilCloseTrophy()
                } else
                    cargarJuego(null)
            }, ConstantUtil.TIME_MULTIOPCION)
        }

    }

}
