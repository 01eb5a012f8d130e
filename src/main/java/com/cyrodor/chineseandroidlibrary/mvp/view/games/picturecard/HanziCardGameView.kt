/*
 * A picture-card screen where the player rebuilds a character's hanzi by tapping eight character
 * buttons. cargarJuego picks a character and pads its simplified and traditional forms with
 * characters from random entries until they fill the buttons. It shuffles both forms in step into
 * one-character-per-button strings, and asignarBotones writes the active script onto the buttons.
 * Each tap appends to stringUsuario and pushes the button onto buttonsUsed, and the erase button
 * pops both together. Once the typed length reaches the answer length, comprobarResultado calls
 * correctAnswer, which scores and moves on, or failAnswer, which locks the buttons and then resets
 * the input for the same character.
 */
package com.cyrodor.chineseandroidlibrary.mvp.view.games.picturecard

import android.os.Bundle
import android.os.Handler
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.cyrodor.chineseandroidlibrary.R
import com.cyrodor.chineseandroidlibrary.base.BaseApplication
import com.cyrodor.chineseandroidlibrary.chinese.ChineseCharacter
import com.cyrodor.chineseandroidlibrary.mvp.data.ChineseDataManager
import com.cyrodor.chineseandroidlibrary.mvp.presenter.games.picturecard.HanziCardGamePresenter
import com.cyrodor.chineseandroidlibrary.mvp.util.ConstantUtil
import com.cyrodor.chineseandroidlibrary.mvp.util.SimpleGestureFilter
import com.cyrodor.chineseandroidlibrary.mvp.util.TrackEvents
import com.cyrodor.chineseandroidlibrary.mvp.view.games.ChineseGameSwipeView
import com.cyrodor.chineseandroidlibrary.picturecards.PictureCardUtil
import com.cyrodor.chineseandroidlibrary.utils.ChineseAnimations
import com.cyrodor.chineseandroidlibrary.utils.ChineseSharedPreferences
import com.cyrodor.chineseandroidlibrary.utils.ChineseSoundPool
import com.cyrodor.views.APETypeFace
import java.util.Random

class HanziCardGameView : ChineseGameSwipeView(),SimpleGestureFilter.SimpleGestureListener{

    /**
     * The eight answer buttons, in layout order. Index p shows character p of the active button
     * string.
     */
    private var buttons : Array<Button>? = null
    private var imgPictureCard : ImageView? = null

    /**
     * Buttons in the order they were pressed, kept in step with stringUsuario so the erase button
     * can undo the last press.
     */
    private val buttonsUsed = ArrayList<Button>()

    /**
     * One character per button, in shuffled order. Index p of the simplified and traditional
     * strings came from the same position of the padded answer.
     */
    private var hanziStringSimplifiedButtons  : String? = null
    private var hanziStringTraditionalButtons  : String? = null
    /**
     * The characters typed so far. Taps append to it, so reiniciarJuego must set it to an empty
     * string before the first tap.
     */
    private var stringUsuario : String? = null

    /**
     * The presenter, tag and layout are assigned before super.onCreate, so they are already in
     * place when the base class runs its setup.
     */
    override fun onCreate(savedInstanceState: Bundle?) {

        lastColorArrayLenght = 7

        this.presenter = HanziCardGamePresenter(this)
        this.tag = HanziCardGameView::class.java.simpleName
        this.setContentView(R.layout.activity_game_hanzi_card)
        super.onCreate(savedInstanceState)

    }

    override fun initGame() {
        // The time keys are set before super.initGame so the base setup already sees this game's
        // keys. The flags after it override whatever the base class set.
        THIS_GAME_PLAYED_TIME = "TIME_PLAYED_HANZI_CARD"
        THIS_GAME_SEGMENT_PLAYED_TIME = "SEGMENT_GAME_HANZI_CARD_TIME"
        super.initGame()
        infiniteGameCoins = true
        showHanziToast = false
        showToast = false
    }

    override fun initGameSnackBar() {
        super.initGameSnackBar()

        // When the tutorial check passes, a 3.5 s snackbar shows this game's accumulated time with
        // its hit and fail counters.
        if (ChineseDataManager.instance.checkTutoriaStatus(this, "TUTORIAL_HANZI_CARD")) {
            showSnackBarCustom(0, "", R.drawable.ico_progress_white,
                    "",ChineseSharedPreferences.getInstance().getGameAcumulatedTimeAndFailsFormated(this,"TIME_PLAYED_HANZI_CARD","CONTADOR_ACIERTOS_HANZI_CARD","CONTADOR_FALLOS_HANZI_CARD"), 3500,500)
        }
    }

    override fun setupLayout() {
        imgPictureCard = this.findViewById(R.id.imgPictureCard)
        caracter = this.findViewById(R.id.caracter)


        // The eight buttons set how many characters cargarJuego pads and shuffles the answer to.
        buttons = arrayOf(this.findViewById(R.id.button1),
                this.findViewById(R.id.button2),
                this.findViewById(R.id.button3),
                this.findViewById(R.id.button4),
                this.findViewById(R.id.button5),
                this.findViewById(R.id.button6),
                this.findViewById(R.id.button7),
                this.findViewById(R.id.button8))


        lblPuntos = this.findViewById(R.id.puntosCaracter)

        imgUpdate= this.findViewById(R.id.imgUpdate)
        btnReiniciar= this.findViewById(R.id.reiniciar)
        imgStarred = this.findViewById(R.id.imgStarred)
        imgCopyToClip = this.findViewById(R.id.imgCopyToClip)

        btnNext= this.findViewById(R.id.btnNext)
        progressCompletado= this.findViewById(R.id.progressCompletado)
        btnHanzi= this.findViewById(R.id.btnHanzi)

        btnReiniciar?.setImageResource(R.drawable.ico_arrow_erase)

        APETypeFace.setTypeface(arrayOf<TextView?>(caracter, lblPuntos, btnNext), BaseApplication.Fonts.PRODUCT_SANS_REGULAR)
        APETypeFace.setTypeface(buttons, BaseApplication.Fonts.PRODUCT_SANS_REGULAR)

        // The base setup runs only after every shared view field above has been found.
        super.setupLayout()
        setupTitle(this.getString(R.string.hanzi_card_game), R.drawable.ico_hanzi_card_game)
        setupTutorialLayout()
        setupAchievementLayout()
        setupAds()
    }


    override fun failAnswer(view: View?) {
        super.failAnswer(view)

        // The score is not reset on a retry, so each wrong attempt lowers it further. For example,
        // one miss followed by a first-time correct answer gives 0 - 1 + 5 = 4.
        puntuacionCaracter = puntuacionCaracter - 1
        gamificationUtil?.mostrarPuntosConseguidosSinMensaje(this, lblPuntos, puntuacionCaracter, false)

        for (b in buttonsUsed) {
            colorTransition(b, colorRed)
            b.setTextColor(colorBlanco)
        }

        // All buttons are locked until the delayed reiniciarJuego unlocks them, so no more taps
        // are counted on the failed attempt.
        for (b in buttons!!) {
            b.isClickable = false
        }

        ChineseSoundPool.getInstance().reproducirFx(this, ConstantUtil.SOUND_WRONG)
        ChineseDataManager.instance.updateGameAnswerAcumulated(this, "CONTADOR_FALLOS_HANZI_CARD")
        // The character is recorded as a wrong answer under game number 15. correctAnswer deletes
        // that record only when aLaPrimera is still set.
        ChineseDataManager.instance.saveWrongGameAnswer(this, 15, chineseCharacter?.id!!)

        TrackEvents.instance.trackGameResponse(this, "RESPONSE_HANZI_CARD_WRONG")
        // Only the input is reset, so the same character stays on screen for another try.
        caracter?.postDelayed({ reiniciarJuego() }, ConstantUtil.TIME_MULTIOPCION)

    }

    override fun correctAnswer(view: View?, chineseCharacter: ChineseCharacter?) {
        super.correctAnswer(view, chineseCharacter)
        showAnimationSuccess()

        showSnackBarCustom(0, "", -1, getHanzi(chineseCharacter),
                "(" + getPinyin(chineseCharacter) + ") " + chineseCharacter?.translation, 2000,0)

        for (b in buttonsUsed) {
            colorTransition(b, colorGreen)
            b.setTextColor(colorBlanco)
        }

        ChineseSoundPool.getInstance().reproducirFx(this, ConstantUtil.SOUND_OK)
        ChineseDataManager.instance.updateGameAnswerAcumulated(this, "CONTADOR_ACIERTOS_HANZI_CARD")


        if (aLaPrimera) {
            ChineseDataManager.instance.deleteWrongGameAnswer(this, 15,
                    chineseCharacter?.id!!)
        }

        TrackEvents.instance.trackGameResponse(this, "RESPONSE_HANZI_CARD_OK")

        // A character answered for the first time earns 5 points, is marked completed and may
        // trigger a trophy. Later correct answers earn 1 point.
        if (!ChineseDataManager.instance.isCompleted(this, "Hanzi_Card", id)) {
            //no se conoce el caracter
            puntuacionCaracter += 5
            gamificationUtil?.mostrarPuntosConseguidosSinMensaje(this, lblPuntos, puntuacionCaracter, true)
            ChineseDataManager.instance.addGameCorrectAnswer(this, "Hanzi_Card", id)
            gamificationUtil?.checkTrofeoHanziCard(this, trophyLayout)
        } else {
            puntuacionCaracter += 1
            gamificationUtil?.mostrarPuntosConseguidosSinMensaje(this, lblPuntos, puntuacionCaracter, true)
        }

        // In no-time mode the player moves on with the Next button, shown after 1 s. Otherwise the
        // next character loads by itself after the multiple-choice delay.
        if (ChineseDataManager.instance.getNoTime(this)) {
            btnNext?.postDelayed({ btnNext?.visibility = View.VISIBLE }, 1000)
        } else {
            caracter?.postDelayed(
                    {  //Comprobar si el trofeo esta visible
                        // While the trophy layout is visible, loading waits for it to close
                        // instead of replacing the screen underneath it.
                        if (trophyLayout != null && trophyLayout!!.visibility == View.VISIBLE) {
                            waitUntilCloseTrophy()
                        } else {
                            cargarJuego(null)
                        }
                    },
                    ConstantUtil.TIME_MULTIOPCION)
        }

    }

    override fun setupListeners() {
        super.setupListeners()

        for (b in buttons!!) {
            b.setOnClickListener(object : View.OnClickListener{
                override fun onClick(view: View?) {
                    // Every tap greys the button, records it and appends its text. The display and
                    // result check then run on the new input.
                    colorTransition(view, colorGrisOscuro)
                    val button = view as Button
                    button!!.setTextColor(colorBlanco)
                    lastColors!![0] = colorGrisOscuro
                    buttonsUsed.add(button!!)
                    stringUsuario += button!!.text.toString()
                    rellenaGuionesAdicionales()
                    comprobarResultado()
                }

            })
        }


        // The erase button undoes one tap. eraseLetter drops the last typed character and
        // eraseLetterFromButtonArray restores the last pressed button.
        btnReiniciar?.setOnClickListener(object : View.OnClickListener{
            override fun onClick(view: View) {
                ChineseAnimations.getInstance().animarBoton(view.context, btnReiniciar)
                ChineseAnimations.getInstance().animateButtonColor(btnReiniciar, colorApp, colorGrisOscuro)
                eraseLetter()
                eraseLetterFromButtonArray()

            }

        })

    }

    override fun updateLayoutAfterChangeHanziMode() {
        super.updateLayoutAfterChangeHanziMode()
        // Switching script rewrites the button texts from the other shuffled string and clears the
        // current input, since the typed characters belong to the old script.
        asignarBotones()
        reiniciarJuego()
    }


    override fun cargarJuego(data: String?) {
        super.cargarJuego(data)

        try {

            setupInterstitialAd()

            // The card and answer line stay hidden until the 350 ms delayed block has reset the
            // input and set the new picture.
            imgPictureCard?.visibility = View.INVISIBLE
            caracter?.visibility = View.INVISIBLE
            btnNext?.visibility = View.GONE

            updateProgreso("Hanzi_Card")

            getRandomId("Hanzi_Card", isSentence)

            checkIntentCharacterData(data)

            // The character is fetched only after getRandomId and checkIntentCharacterData have
            // settled id.
            chineseCharacter = ChineseDataManager.instance.getCharacter(this,id,isTraditionalHanziEnabled)

            Handler().postDelayed({
                reiniciarJuego()
                setPictureCardImage(imgPictureCard!!, PictureCardUtil.getInstance().getPictureCard(this,this.getResources(), chineseCharacter, true))
                imgPictureCard?.visibility = View.VISIBLE
                caracter?.visibility = View.VISIBLE
            }, 350)

            if (ChineseDataManager.instance.isStarred(this, chineseCharacter?.id)) {
                imgStarred?.setColorFilter(colorStarred)
            } else {
                imgStarred?.setColorFilter(colorGrisOscuro)
            }

            // Each new character starts at zero points, and aLaPrimera is set back to true for it.
            puntuacionCaracter = 0
            aLaPrimera = true

            gamificationUtil?.hidePuntosConseguidos(lblPuntos)

            try {

                var simplified = chineseCharacter!!.simplified
                var traditional = chineseCharacter?.traditional

                hanziStringSimplifiedButtons = ""
                hanziStringTraditionalButtons = ""

                // Pad the answer with random characters until every button has one
                while (simplified!!.length < buttons!!.size) {
                    // A random entry is appended only when it is not the current character. If an
                    // append overshoots eight, the string is cut back to seven and the loop keeps
                    // adding until exactly eight is reached. For a two-character answer the
                    // additions can go 2 → 4 → 7 → 9, which is cut to 7, and then 7 → 8.
                    val character = ChineseDataManager.instance.getCharacterRandom(this)

                    if (character==null || character.id != id)  {
                        simplified += character?.simplified
                        traditional += character?.traditional

                    }

                    if (simplified.length > buttons!!.size) {
                        // Cutting from the end keeps the answer characters, which stay at the
                        // front.
                        simplified = simplified.substring(0, 7)

                        if (traditional != null) {
                            traditional = traditional!!.substring(0, 7)
                        } else {
                            traditional = null
                        }
                    }
                }

                // Shuffle the characters into the button strings
                while (simplified.length > 0) {
                    // The same index is read from both strings so each button's simplified and
                    // traditional characters stay paired. For example, index 3 of "ABCDEFGH" moves
                    // "D" to the button string and leaves "ABCEFGH".
                    var index = Random().nextInt(simplified.length)

                    val s = simplified.substring(index, index + 1)
                    var t :String? = null

                    if (traditional!=null) {
                        t = traditional!!.substring(index, index + 1 )
                    }

                    simplified = simplified.replaceFirst(s.toRegex(), "")

                    if (traditional!=null) {
                        traditional = traditional!!.replaceFirst(t!!.toRegex(), "")
                    } else  {
                        traditional = null
                    }

                    hanziStringSimplifiedButtons += s
                    hanziStringTraditionalButtons += t

                }

                // Only runs once both button strings hold a character per button. Any exception
                // above is caught here and the buttons keep their previous texts.
                asignarBotones()


            } catch (e: Exception) {
                e.printStackTrace()
            }

            // The action snackbar is skipped on the first load and shown for every character after
            // it.
            if (!primerInicio) {
                showSnackBarCustomAction(chineseCharacter, null, SnackBarId.SCREEN_ID_HANZI_CARD,aciertosAcumulados,fallosAcumulados)
            }

            primerInicio = false


        } catch (e: Exception ) {
             // Any other failure during loading is only reported as an analytics error.
             TrackEvents.instance.trackError(this, "ANALYTICS_ERROR_JUEGO_HANZI_CARD")
        }
    }


    /**
     * Restores only the pressed buttons to the idle colors and empties the press history.
     * Clickability is left to the callers.
     */
    private fun resetButtons() {

        for (b in buttonsUsed) {
            colorTransition(b, colorGrisPanel)
            b!!.setTextColor(colorGrisOscuro)
        }
        buttonsUsed.clear()
    }


    /**
     * Precondition: the chosen button string has at least eight characters, or substring throws.
     * cargarJuego's padding provides this.
     */
    private fun asignarBotones() {

        for (p in buttons!!.indices) {
            if(isTraditionalHanziEnabled) {
                buttons!![p].text = hanziStringTraditionalButtons?.substring(p, p + 1)
            } else {
                buttons!![p].text = hanziStringSimplifiedButtons?.substring(p, p + 1)
            }
        }
    }

    /**
     * Draws one underscore per simplified character, separated by spaces. A three-character answer
     * shows "_ _ _".
     */
    private fun rellenarGuiones() {
        val builder = StringBuilder()
        builder.append("_")
        for (i in 0 until chineseCharacter!!.simplified!!.length - 1) {
            builder.append(" _")
        }

        caracter?.text = builder
        caracter?.setTextColor(colorGrisOscuro)
        caracter?.visibility = View.VISIBLE
    }

    /**
     * Shows the typed characters spaced out, then one " _" for each character still missing.
     * Typing "我" for a three-character answer gives "我 _ _". stringUsuario must not be empty here.
     */
    private fun rellenaGuionesAdicionales() {
        val builder = StringBuilder()

        builder.append(stringUsuario?.substring(0, 1))

        for (i in 1 until stringUsuario!!.length) {
            builder.append(" ")
            builder.append(stringUsuario?.substring(i, i + 1))
        }

        for (i in stringUsuario!!.length until chineseCharacter!!.simplified!!.length) {
            builder.append(" _")

        }
        caracter?.text = builder

    }


    private fun comprobarResultado() {

        // The check runs only when the input length equals the simplified length. It then compares
        // against getHanzi, so the active script decides what counts as correct.
        if (stringUsuario?.length == chineseCharacter?.simplified?.length) {
            if (stringUsuario!!.equals(getHanzi(chineseCharacter!!), ignoreCase = true)) {
                correctAnswer(null, chineseCharacter)
            } else {
                failAnswer(null)
            }
        }
    }


    /**
     * Clears the input, redraws the blanks, recolors the pressed buttons and unlocks every button.
     * Both a failed attempt and a newly loaded card go through here.
     */
    override fun reiniciarJuego() {
        stringUsuario = ""
        rellenarGuiones()
        resetButtons()

        for (b in buttons!!) {
            b!!.isClickable = true
        }

    }

    private fun eraseLetter() {
        // A single character clears back to the plain blanks, because rellenaGuionesAdicionales
        // cannot draw an empty input. When the input is empty, nothing changes.
        if (stringUsuario != null && stringUsuario!!.length == 1) {
            stringUsuario = ""
            rellenarGuiones()
        } else if (stringUsuario!!.length > 1) {
            stringUsuario = stringUsuario?.substring(0, stringUsuario!!.length - 1)
            rellenaGuionesAdicionales()
        }

    }

    /**
     * Pops the most recent press, matching the character removed by eraseLetter, and makes that
     * button clickable and idle-colored again.
     */
    private fun eraseLetterFromButtonArray() {
        if (buttonsUsed.size > 0) {
            val b = buttonsUsed[buttonsUsed.size-1]
            colorTransition(b, colorGrisPanel)
            b.setTextColor(colorGrisOscuro)
            b.isClickable = true
            buttonsUsed.removeAt(buttonsUsed.size-1)
        }

    }


}
