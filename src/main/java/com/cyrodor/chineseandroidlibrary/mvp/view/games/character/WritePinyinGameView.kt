/*
 * A pinyin-writing game screen: it shows a hidden character, plays its audio and lets the player
 * type the character's pinyin on an on-screen QWERTY keyboard, with four tone buttons that turn
 * the next vowel into its toned form. cargarJuego loads a character and builds the target string
 * pinyinCaracterActual. onClick appends each key to stringUsuario, redraws the dashed answer line
 * and calls comprobarResultado once the typed text is as long as the target. comprobarResultado
 * routes to correctAnswer or failAnswer, which score, record and then either restart the input or
 * load the next character after a delay. The tone state tono and the vowel-key highlight are
 * shared by the key handlers and are reset together through restaurarTeclas.
 */
package com.cyrodor.chineseandroidlibrary.mvp.view.games.character

import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.cyrodor.chineseandroidlibrary.R
import com.cyrodor.chineseandroidlibrary.base.BaseApplication
import com.cyrodor.chineseandroidlibrary.chinese.ChineseCharacter
import com.cyrodor.chineseandroidlibrary.mvp.data.ChineseDataManager
import com.cyrodor.chineseandroidlibrary.mvp.presenter.games.character.WritePinyinGamePresenter
import com.cyrodor.chineseandroidlibrary.mvp.util.ConstantUtil
import com.cyrodor.chineseandroidlibrary.mvp.util.TrackEvents
import com.cyrodor.chineseandroidlibrary.mvp.view.games.ChineseGameSwipeView
import com.cyrodor.chineseandroidlibrary.utils.ChineseAnimations
import com.cyrodor.chineseandroidlibrary.utils.ChineseSharedPreferences
import com.cyrodor.chineseandroidlibrary.utils.ChineseSoundPool
import com.cyrodor.views.APETypeFace
import com.github.lzyzsd.circleprogress.DonutProgress

class WritePinyinGameView : ChineseGameSwipeView(), View.OnClickListener {
    /**
     * The 26 letter buttons in keyboard order, including the five vowel buttons that also have
     * their own fields; position i must match keysLetters[i], because hideUnusedKeys dims keys by
     * that shared index.
     */
    private var keys: Array<Button>? = null
    /**
     * Letters in the same order as the keys array; changing either list without the other dims the
     * wrong keys.
     */
    private val keysLetters: Array<String> = arrayOf("q", "w", "e", "r", "t", "y", "u", "i", "o", "p", "a", "s", "d", "f",
            "g", "h", "j", "k", "l", "z", "x", "c", "v", "b", "n", "m")
    /**
     * Default text colour for the vowel keys, loaded in initVar and restored by restaurarTeclas
     * after a tone highlight paints them white.
     */
    private var colorText: Int = 0
    /**
     * What the player has typed so far, including toned vowels; cargarJuego sets it to empty
     * before any input is accepted, and onClick never lets it grow past the target length.
     */
    private var stringUsuario: String? = null

    private var btnA: Button? = null
    private var btnE: Button? = null
    private var btnI: Button? = null
    private var btnO: Button? = null
    private var btnU: Button? = null
    private var btnDieresis: Button? = null
    private var btnComilla: Button? = null
    private var btn1: Button? = null
    private var btn2: Button? = null
    private var btn3: Button? = null
    private var btn4: Button? = null
    /**
     * Selected tone: 0 means none, 1 to 4 mean the tone button pressed; devuelveTono consumes it
     * and sets it back to 0 after one vowel.
     */
    private var tono: Int = 0
    /**
     * The answer the typed text is compared with: the character's pinyin without spaces and
     * without the digit 5.
     */
    private var pinyinCaracterActual: String? = null


    override fun initVar() {
        super.initVar()
        colorText = ContextCompat.getColor(this, R.color.gris_casi_negro)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        presenter = WritePinyinGamePresenter(this)
        tag = this@WritePinyinGameView::class.java.simpleName
        // Presenter, tag and layout are all assigned before the base onCreate runs; keep that
        // order when adding setup here.
        setContentView(R.layout.activity_game_escribe_pinyin)
        super.onCreate(savedInstanceState)
    }


    /**
     * Game-specific settings are assigned before super.initGame so the base setup runs with these
     * values; the preference key stored here is also the one read by initGameSnackBar.
     */
    override fun initGame() {
        THIS_GAME_PLAYED_TIME = "TIME_PLAYED_ESCRIBE_PINYIN"
        THIS_GAME_SEGMENT_PLAYED_TIME = "GAME_ESCRIBE_PINYIN_TIME"
        randomThreshold = 0.5
        isProGame = true
        showHanziToast = false
        showToast = false
        super.initGame()
    }


    override fun initGameSnackBar() {
        super.initGameSnackBar()
        // Shows the accumulated play time, hits and fails from the same preference keys that
        // correctAnswer and failAnswer increment.
        if (ChineseSharedPreferences.getInstance().checkTutoriaStatus(this, "TUTORIAL_ESCRIBE_PINYIN")) {
            showSnackBarCustom(0, "", R.drawable.ico_progress_white,
                    "", ChineseSharedPreferences.getInstance().getGameAcumulatedTimeAndFailsFormated(this,
                        "TIME_PLAYED_ESCRIBE_PINYIN",
                    "CONTADOR_ACIERTOS_ESCRIBE_PINYIN", "CONTADOR_FALLOS_ESCRIBE_PINYIN"),
                    3500, 500)
        }
    }

    override fun setupListeners() {
        super.setupListeners()

        if (isGamesHelpEnabled) {
            // Revealing the character costs one point and disables this button; it stays disabled
            // until cargarJuego makes it clickable again for the next character.
            ayudaCaracter?.setOnClickListener {
                ChineseAnimations.getInstance().animarBoton(it.context, it)
                ayudaCaracter?.setColorFilter(colorApp)
                caracter?.visibility = View.VISIBLE
                ayudaCaracter?.isClickable = false
                // The score can go negative here, e.g. 0 becomes -1 after one help use, before any
                // answer is given.
                puntuacionCaracter--
                gamificationUtil?.mostrarPuntosConseguidosSinMensaje(this, lblPuntos, puntuacionCaracter, false)
                TrackEvents.instance.trackHelpButton(this)
            }
        } else {
            // With help turned off the button is only greyed and made unclickable; no listener is
            // attached.
            ayudaCaracter?.setImageResource(R.drawable.ico_help_white_disabled)
            ayudaCaracter?.alpha = 0.5f
            ayudaCaracter?.isClickable = false
        }

        // The restart icon works as a backspace: it removes only the last typed character, through
        // eraseLetter.
        btnReiniciar?.setOnClickListener {
            ChineseAnimations.getInstance().animarBoton(it.context, btnReiniciar)
            ChineseAnimations.getInstance().animateButtonColor(btnReiniciar, colorApp, colorGrisIconos)
            eraseLetter()
        }


    }

    override fun setupLayout() {
        containerShare = findViewById(R.id.containerShare)

        pinyin = findViewById<TextView>(R.id.pinyin)
        caracter = findViewById<TextView>(R.id.caracter)
        significado = findViewById<TextView>(R.id.significado)

        playSound = findViewById<ImageView>(R.id.imgPlayAudio)
        ayudaCaracter = findViewById<ImageView>(R.id.ayudaCaracter)
        ayudaSignificado = findViewById<ImageView>(R.id.ayudaSignificado)
        btnReiniciar = findViewById<ImageView>(R.id.reiniciar)
        lblPuntos = findViewById<TextView>(R.id.puntosCaracter)
        imgUpdate = findViewById<ImageView>(R.id.imgUpdate)
        imgStarred = findViewById<ImageView>(R.id.imgStarred)
        btnNext = findViewById<TextView>(R.id.btnNext)
        btnHanzi = findViewById<ImageView>(R.id.btnHanzi)

        progressCompletado = findViewById<DonutProgress>(R.id.progressCompletado)

        // Sets the erase arrow so the icon matches the backspace behaviour attached in
        // setupListeners.
        btnReiniciar?.setImageResource(R.drawable.ico_arrow_erase)

        caracter?.visibility = View.INVISIBLE
        significado?.visibility = View.INVISIBLE

        // The vowel buttons must be bound before the keys array is built, because it dereferences
        // them with !!, and they get their click listener from the loop over keys.
        btnA = findViewById(R.id.btnA)
        btnE = findViewById(R.id.btnE)
        btnI = findViewById(R.id.btnI)
        btnO = findViewById(R.id.btnO)
        btnU = findViewById(R.id.btnU)
        btnDieresis = findViewById(R.id.btnDieresis)
        btnDieresis?.setOnClickListener(this)

        btnComilla = findViewById(R.id.btnComilla)
        btnComilla?.setOnClickListener(this)

        btn1 = findViewById(R.id.btn1)
        btn2 = findViewById(R.id.btn2)
        btn3 = findViewById(R.id.btn3)
        btn4 = findViewById(R.id.btn4)

        btn1?.setOnClickListener(this)
        btn2?.setOnClickListener(this)
        btn3?.setOnClickListener(this)
        btn4?.setOnClickListener(this)


        // Order is q w e r t y u i o p a s d f g h j k l z x c v b n m, the same as keysLetters.
        keys = arrayOf(
                findViewById(R.id.btnQ),
                findViewById(R.id.btnW),
                btnE!!,
                findViewById(R.id.btnR),
                findViewById(R.id.btnT),
                findViewById(R.id.btnY),
                btnU!!,
                btnI!!,
                btnO!!,
                findViewById(R.id.btnP),
                btnA!!,
                findViewById(R.id.btnS),
                findViewById(R.id.btnD),
                findViewById(R.id.btnF),
                findViewById(R.id.btnG),
                findViewById(R.id.btnH),
                findViewById(R.id.btnJ),
                findViewById(R.id.btnK),
                findViewById(R.id.btnL),
                findViewById(R.id.btnZ),
                findViewById(R.id.btnX),
                findViewById(R.id.btnC),
                findViewById(R.id.btnV),
                findViewById(R.id.btnB),
                findViewById(R.id.btnN),
                findViewById(R.id.btnM)
        )



        //  Aplicamos tipografía a los textview
        APETypeFace.setTypeface(
                arrayOf(pinyin, caracter, significado, lblPuntos,
                        btnNext, findViewById<TextView>(R.id.btnE), findViewById<TextView>(R.id.btnU),
                        findViewById<TextView>(R.id.btnI), findViewById<TextView>(R.id.btnO), findViewById<TextView>(R.id.btnA),
                        findViewById<TextView>(R.id.btn1), findViewById<TextView>(R.id.btn2), findViewById<TextView>(R.id.btn3),
                        findViewById<TextView>(R.id.btn4), findViewById<TextView>(R.id.btnDieresis), findViewById<TextView>(R.id.btnComilla)),
                BaseApplication.Fonts.PRODUCT_SANS_REGULAR
        )
        APETypeFace.setTypeface(keys, BaseApplication.Fonts.PRODUCT_SANS_REGULAR)
        APETypeFace.setTypeface(btnDieresis, BaseApplication.Fonts.PRODUCT_SANS_REGULAR)


        //Aplicamos evento a las keys
        var k: Button
        // One listener, this activity, handles every letter key; onClick tells them apart by view
        // id.
        for (i in keys!!.indices) {
            k = keys!![i]
            k.setOnClickListener(this)
        }


        // Each tone button is coloured from a colour string stored in preferences;
        // Color.parseColor throws if a stored value is not a valid colour.
        btn1?.setBackgroundColor(Color.parseColor(ChineseSharedPreferences.getInstance().getColorTone1(this)))
        btn2?.setBackgroundColor(Color.parseColor(ChineseSharedPreferences.getInstance().getColorTone2(this)))
        btn3?.setBackgroundColor(Color.parseColor(ChineseSharedPreferences.getInstance().getColorTone3(this)))
        btn4?.setBackgroundColor(Color.parseColor(ChineseSharedPreferences.getInstance().getColorTone4(this)))

        // The base layout setup runs only after every view field above has been assigned.
        super.setupLayout()

        setupTitle(getString(R.string.escribepinyin), R.drawable.ico_write_pinyin_white)
        setupTutorialLayout()
        setupAchievementLayout()
        setupAds()

    }






    /**
     * Keeps the shown character in step with the simplified/traditional setting without reloading
     * the game.
     */
    override fun updateLayoutAfterChangeHanziMode() {
        super.updateLayoutAfterChangeHanziMode()
        if (isTraditionalHanziEnabled()) {
            caracter?.text = chineseCharacter?.traditional
        } else {
            caracter?.text = chineseCharacter?.simplified
        }
    }


    /**
     * Loads one round: it picks a character, computes the target, resets input, score and help
     * state, and adjusts the keyboard to the new pinyin. Any exception is tracked rather than
     * thrown, which can leave the screen partly reset.
     */
    override fun cargarJuego(data: String?) {
        super.cargarJuego(data)
        try {
            // All keys are brought back to full opacity first; hideUnusedKeys later dims only the
            // letters of the new character, so dimming from the previous round never carries over.
            restoreAllKeys()
            //PREPARAMOS VARIABLES
            pinyin?.visibility = View.INVISIBLE
            btnNext?.visibility = View.GONE
            caracter?.visibility = View.INVISIBLE
            significado?.visibility = View.INVISIBLE
            updateProgreso("Escribe_Pinyin")
            //Asignamos un id al contenedor del caracter hsk
            this.getRandomId("Escribe_Pinyin", isSentence)
            checkIntentCharacterData(data)

            chineseCharacter = ChineseDataManager.instance.getCharacter(this, this.id, isTraditionalHanziEnabled())

            //Cargamos sin tonos
            pinyinCaracterActual = chineseCharacter?.pinyin?.replace(" ", "")
            // Example: pinyin "nǐ hǎo" becomes "nǐhǎo", five characters, so the player has five
            // slots to fill.
            pinyinCaracterActual = pinyinCaracterActual!!.replace("5", "")
            // Input is cleared right away, so the length guard in onClick starts from zero even
            // before the delayed redraw below.
            stringUsuario = ""

            // Text and dashes appear 500 ms later, while the target and input state are already
            // set.
            Handler().postDelayed({
                caracter?.text = getHanzi(chineseCharacter!!)
                significado?.text = chineseCharacter?.translation
                rellenarGuiones()
                pinyin?.visibility = View.VISIBLE
            }, 500)

            if (ChineseDataManager.instance.isStarred(this, chineseCharacter?.id)) {
                imgStarred?.setColorFilter(ContextCompat.getColor(imgStarred!!.context, R.color.hsk1_dark_color))
            } else {
                imgStarred?.setColorFilter(colorGrisIconos)
            }

            tono = 0
            // The per-character score restarts at 0 and aLaPrimera is set to true for the new
            // character.
            puntuacionCaracter = 0

            aLaPrimera = true
            gamificationUtil?.hidePuntosConseguidos(lblPuntos)
            // Re-enables the help buttons that a help press disabled during the previous
            // character.
            ayudaSignificado?.isClickable = true
            ayudaCaracter?.isClickable = true
            ayudaSignificado?.setColorFilter(colorGrisIconos)
            ayudaCaracter?.setColorFilter(colorGrisIconos)
            // Must run after chineseCharacter is loaded, because it reads pinyin, pinyin2 and
            // pinyin3 with !!.
            hideUnusedKeys()

            // Audio is looked up by pinyin2, not by the displayed pinyin.
            gestorAudio?.reproducirAudio(this, chineseCharacter?.pinyin2)

            // The stats snackbar is skipped on the first load of the screen and shown on every
            // later one.
            if (!primerInicio) {
                showSnackBarCustomAction(chineseCharacter, null, SnackBarId.SCREEN_ID_ESCRIBE_PINYIN,
                        aciertosAcumulados, fallosAcumulados)
            }
            primerInicio = false
        } catch (er: Exception) {
            TrackEvents.instance.trackError(this, "ERROR_JUEGO_ESCRIBE_PINYIN")

        }

    }


    //Restablecer las keys
    private fun restoreAllKeys() {
        // Only resets opacity; background and text colours are reset separately by
        // restaurarTeclas.
        var k: Button
        for (i in keys!!.indices) {
            k = keys!![i]
            k.alpha = 1f
        }
    }

    //Ocultar las letras no usadas en el pinyin del hanzi actual
    private fun hideUnusedKeys() {

        // The ü key is fully visible only when pinyin2 contains "v"; otherwise it is dimmed to
        // 0.25.
        if (chineseCharacter?.pinyin2?.contains("v")!!) {
            btnDieresis?.alpha = 1f
        } else {
            btnDieresis?.alpha = .25f
        }

        //Comprobar si tiene comillas con pinyin
        if (chineseCharacter?.pinyin?.contains("\'")!!) {
            // The apostrophe key is lit only for pinyin that contains an apostrophe.
            btnComilla?.alpha = 1f
        } else {
            btnComilla?.alpha = .25f
        }

        //Recorrer las keys
        val pinyin = chineseCharacter?.pinyin3
        // Any letter absent from pinyin3 is dimmed to 0.25; dimming changes only alpha, and the
        // key still accepts clicks.
        for (i in keys!!.indices) {
            if (!pinyin?.contains(keysLetters[i])!!) {
                keys!![i].alpha = 0.25f
            }
        }
    }

    /**
     * Draws one dash per character of the target, separated by spaces. Example: a five-character
     * target gives "_ _ _ _ _".
     */
    private fun rellenarGuiones() {
        //Rellenar con guiones la ruta del objetivo
        val builderRuta = StringBuilder()
        builderRuta.append("_")
        // The first dash is appended before the loop, so the loop adds length - 1 more; an empty
        // target still shows a single "_".
        for (i in 0 until pinyinCaracterActual!!.length - 1) {
            builderRuta.append(" _")
        }

        pinyin?.text = builderRuta
        pinyin?.setTextColor(colorGrisOscuro)
        pinyin?.visibility = View.VISIBLE
    }


    //Cuando se modifique el string_usuario, usamos este método para rellenar con las letras escritas los espacios restantes
    private fun rellenaGuionesAdicionales() {
        // Shows the typed characters spaced out, then dashes for the slots left. Example: typed
        // "ni" with a five-character target gives "n i _ _ _". It reads the first character, so
        // stringUsuario must not be empty; eraseLetter uses rellenarGuiones for that case.
        val builderRuta = StringBuilder()
        builderRuta.append(stringUsuario?.substring(0, 1))
        for (i in 1 until stringUsuario!!.length) {
            builderRuta.append(" ")
            builderRuta.append(stringUsuario?.substring(i, i + 1))
        }

        // Number of dashes = target length - typed length; the count is zero once the input is
        // full.
        for (i in stringUsuario!!.length until pinyinCaracterActual!!.length) {
            builderRuta.append(" _")
        }

        pinyin?.text = builderRuta
    }


    /**
     * Marks the answer red, costs one point, records the miss under the same fail counter and game
     * number 6 that correctAnswer uses, then clears the input after a delay; the same character
     * stays on screen.
     */
    override fun failAnswer(v: View?) {
        super.failAnswer(v)
        pinyin?.setTextColor(colorRed)
        puntuacionCaracter--
        gamificationUtil?.mostrarPuntosConseguidosSinMensaje(this, lblPuntos, puntuacionCaracter, false)

        ChineseSoundPool.getInstance().reproducirFx(this, ConstantUtil.SOUND_WRONG)
        ChineseDataManager.instance.updateGameAnswerAcumulated(this, "CONTADOR_FALLOS_ESCRIBE_PINYIN")
        ChineseDataManager.instance.saveWrongGameAnswer(this, 6, chineseCharacter!!.id)
        TrackEvents.instance.trackGameResponse(this, "RESPONSE_ESCRIBE_PINYIN_WRONG")
        // Until this runs, the input is full, so onClick ignores keys; reiniciarJuego then clears
        // it for another try at the same character.
        pinyin?.postDelayed({ reiniciarJuego() }, ConstantUtil.TIME_MULTIOPCION)
    }

    /**
     * Reveals character and meaning, plays the success sound, counts the hit and picks the next
     * step: a Next button in no-time mode, otherwise an automatic load after a delay.
     */
    override fun correctAnswer(v: View?, item: ChineseCharacter?) {
        super.correctAnswer(v, item)
        showAnimationSuccess()
        pinyin?.setTextColor(colorGreen)
        caracter?.visibility = View.VISIBLE
        significado?.visibility = View.VISIBLE
        ChineseSoundPool.getInstance().reproducirFx(this, ConstantUtil.SOUND_OK)
        setHanzi()
        ChineseDataManager.instance.updateGameAnswerAcumulated(this, "CONTADOR_ACIERTOS_ESCRIBE_PINYIN")

        // The character is removed from the wrong-answer list for game 6 only while aLaPrimera is
        // still true.
        if (aLaPrimera) {
            ChineseDataManager.instance.deleteWrongGameAnswer(this, 6, item!!.id)
        }

        TrackEvents.instance.trackGameResponse(this, "RESPONSE_ESCRIBE_PINYIN_OK")

        // The first completion of this id gives 5 points and records it, and may award the trophy;
        // a repeat gives 1. Example: one help use, then a first-time correct answer: 0 - 1 + 5 =
        // 4.
        if (!ChineseDataManager.instance.isCompleted(this, "Escribe_Pinyin", this.id)) {
            puntuacionCaracter += 5
            gamificationUtil?.mostrarPuntosConseguidosSinMensaje(this, lblPuntos, puntuacionCaracter, true)
            ChineseDataManager.instance.addGameCorrectAnswer(this, "Escribe_Pinyin", this.id)
            gamificationUtil?.checkTrofeoEscribePinyin(this, trophyLayout)
        } else {
            puntuacionCaracter++
            gamificationUtil?.mostrarPuntosConseguidosSinMensaje(this, lblPuntos, puntuacionCaracter, true)
        }
        // In no-time mode the player moves on manually; the Next button appears after one second.
        if (ChineseDataManager.instance.getNoTime(this)) {
            btnNext?.postDelayed(Runnable {
                btnNext?.visibility = View.VISIBLE
            }, 1000)
        } else {
            pinyin?.postDelayed(Runnable {
                // If the trophy layout is showing, the next round waits for it to close instead of
                // loading over it.
                if (trophyLayout != null && trophyLayout?.visibility == View.VISIBLE) {
                    waitUntilCloseTrophy()
                } else {
                    cargarJuego(null)
                }
            }, ConstantUtil.TIME_MULTIOPCION)
        }
        checkUnlockPictureCard()
    }

    /**
     * Judges only when the typed text has exactly the target length, so a partial answer is never
     * marked wrong.
     */
    private fun comprobarResultado() {

        if (stringUsuario?.length == pinyinCaracterActual?.length) {
            // Case-insensitive exact match. Example: target "hǎo". Typing h, tone 3, a, o gives
            // "hǎo", which is correct; typing h, a, o gives "hao", same length, which is a fail.
            if (stringUsuario!!.equals(pinyinCaracterActual!!, ignoreCase = true)) {
                correctAnswer(null, chineseCharacter)

            } else {
                failAnswer(null)
            }
        }
    }

    /**
     * Clears any pending tone and vowel highlight before the base class updates the game.
     */
    override fun updateGame(img: ImageView?) {
        tono = 0
        restaurarTeclas()
        super.updateGame(img)
    }

    /**
     * Called after a wrong answer: it keeps the same character, drops the typed text and redraws
     * every slot as a dash.
     */
    override fun reiniciarJuego() {
        tono = 0
        restaurarTeclas()
        stringUsuario = ""
        rellenarGuiones()
    }

    /**
     * Backspace: it also drops any selected tone. With one character the line goes back to plain
     * dashes; with none, nothing changes.
     */
    private fun eraseLetter() {
        tono = 0
        restaurarTeclas()
        // One character is handled apart, because rellenaGuionesAdicionales needs at least one
        // typed character.
        if (stringUsuario?.length == 1) {
            stringUsuario = ""
            rellenarGuiones()
        } else if (stringUsuario!!.length > 1) {
            stringUsuario = stringUsuario!!.substring(0, stringUsuario!!.length - 1)
            rellenaGuionesAdicionales()
        }
    }


    /**
     * Paints only the vowel keys whose letter appears in pinyin3 with the tone colour and white
     * text, so the player sees which vowels can take the tone.
     */
    private fun resaltarTeclasVocales(color: Int) {
        val pinyin = chineseCharacter?.pinyin3
        if (pinyin?.contains("a")!!) {
            btnA?.setBackgroundColor(color)
            btnA?.setTextColor(Color.WHITE)
        }

        if (pinyin?.contains("e")!!) {
            btnE?.setBackgroundColor(color)
            btnE?.setTextColor(Color.WHITE)
        }

        if (pinyin?.contains("i")!!) {
            btnI?.setBackgroundColor(color)
            btnI?.setTextColor(Color.WHITE)
        }


        if (pinyin?.contains("o")!!) {
            btnO?.setBackgroundColor(color)
            btnO?.setTextColor(Color.WHITE)
        }

        if (pinyin?.contains("u")!!) {
            btnU?.setBackgroundColor(color)
            btnU?.setTextColor(Color.WHITE)
        }




        // The ü key is highlighted and made fully visible when pinyin2 contains "v", even if
        // hideUnusedKeys dimmed it.
        if (chineseCharacter?.pinyin2?.contains("v")!!) {
            btnDieresis?.setBackgroundColor(color)
            btnDieresis?.setTextColor(Color.WHITE)
            btnDieresis?.alpha = 1f
        }


    }

    //Restablecer todos los colores
    private fun restaurarTeclas() {
        // Undoes resaltarTeclasVocales and the tone-button dimming; consonant keys are never
        // recoloured, so they need no reset.
        btnA?.setBackgroundColor(colorGrisPanel)
        btnE?.setBackgroundColor(colorGrisPanel)
        btnI?.setBackgroundColor(colorGrisPanel)
        btnO?.setBackgroundColor(colorGrisPanel)
        btnU?.setBackgroundColor(colorGrisPanel)
        btnDieresis?.setBackgroundColor(ContextCompat.getColor(this, R.color.gris))

        btnA?.setTextColor(colorText)
        btnE?.setTextColor(colorText)
        btnI?.setTextColor(colorText)
        btnO?.setTextColor(colorText)
        btnU?.setTextColor(colorText)

        // 0.85 is the resting opacity of every tone button; a selected tone keeps its button at
        // 0.85 and dims the other three to 0.25.
        btn1?.alpha = 0.85f
        btn2?.alpha = 0.85f
        btn3?.alpha = 0.85f
        btn4?.alpha = 0.85f
    }

    //Devuelve la vocal, con el tono pasado
    private fun devuelveTono(vocal: String, tonoRecibido: Int): String {
        // Maps a vowel and tone 0–4 to one precomposed character, e.g. ("a", 3) gives "ǎ" and
        // ("u", 0) gives "u". Any other vowel or tone yields "", which appends nothing.
        var vocalNew = ""
        if(vocal.equals("a", ignoreCase = true)){
            when(tonoRecibido) {
                0 -> vocalNew = "a"
                1 -> vocalNew = "ā"
                2 -> vocalNew = "á"
                3 -> vocalNew = "ǎ"
                4 -> vocalNew = "à"
            }
        }else if(vocal.equals("e", ignoreCase = true)){
            when (tonoRecibido) {
                0 -> vocalNew = "e"
                1 -> vocalNew = "ē"
                2 -> vocalNew = "é"
                3 -> vocalNew = "ě"
                4 -> vocalNew = "è"
            }
        }else if(vocal.equals("i", ignoreCase = true)){
            when (tonoRecibido) {
                0 -> vocalNew = "i"
                1 -> vocalNew = "ī"
                2 -> vocalNew = "í"
                3 -> vocalNew = "ǐ"
                4 -> vocalNew = "ì"
            }
        }else if(vocal.equals("o", ignoreCase = true)){
            when (tonoRecibido) {
                0 -> vocalNew = "o"
                1 -> vocalNew = "ō"
                2 -> vocalNew = "ó"
                3 -> vocalNew = "ǒ"
                4 -> vocalNew = "ò"
            }
        }else if(vocal.equals("u", ignoreCase = true)){
            when (tonoRecibido) {
                0 -> vocalNew = "u"
                1 -> vocalNew = "ū"
                2 -> vocalNew = "ú"
                3 -> vocalNew = "ǔ"
                4 -> vocalNew = "ù"
            }
        }else if(vocal.equals("ü", ignoreCase = true)){
            when (tonoRecibido) {
                0 -> vocalNew = "ü"
                1 -> vocalNew = "ǖ"
                2 -> vocalNew = "ǘ"
                3 -> vocalNew = "ǚ"
                4 -> vocalNew = "ǜ"
            }
        }

        // A tone applies to a single vowel: after one vowel is typed, the tone and highlights are
        // cleared.
        tono = 0
        restaurarTeclas()
        return vocalNew
    }


    /**
     * Single handler for letter, vowel, ü, apostrophe and tone keys. Letters append to
     * stringUsuario and then redraw and check; tone keys only change tono and return.
     */
    override fun onClick(v: View) {
        // Once the input is as long as the target, every key, tone keys included, is ignored until
        // eraseLetter or reiniciarJuego shortens it.
        if (stringUsuario!!.length < pinyinCaracterActual!!.length) {
            ChineseAnimations.getInstance().animarBoton(v.context, v)

            when (v.id) {
                // Vowels go through devuelveTono, which applies and then clears the selected tone.
                R.id.btnA ->
                    stringUsuario += devuelveTono("a", tono)
                R.id.btnE ->
                    stringUsuario += devuelveTono("e", tono)
                R.id.btnI ->
                    stringUsuario += devuelveTono("i", tono)
                R.id.btnO ->
                    stringUsuario += devuelveTono("o", tono)
                R.id.btnU ->
                    stringUsuario += devuelveTono("u", tono)
                R.id.btnDieresis ->
                    stringUsuario += devuelveTono("ü", tono)


                // A consonant ignores any selected tone and clears it through restaurarTeclas
                // before appending.
                R.id.btnQ -> {

                    restaurarTeclas()
                    stringUsuario += "q"

                }
                R.id.btnW -> {

                    restaurarTeclas()
                    stringUsuario += "w"

                }
                R.id.btnR -> {

                    restaurarTeclas()
                    stringUsuario += "r"

                }
                R.id.btnT -> {

                    restaurarTeclas()
                    stringUsuario += "t"

                }
                R.id.btnY -> {

                    restaurarTeclas()
                    stringUsuario += "y"

                }
                R.id.btnP -> {

                    restaurarTeclas()
                    stringUsuario += "p"

                }
                R.id.btnS -> {

                    restaurarTeclas()
                    stringUsuario += "s"

                }
                R.id.btnD -> {

                    restaurarTeclas()
                    stringUsuario += "d"

                }
                R.id.btnF -> {

                    restaurarTeclas()
                    stringUsuario += "f"

                }
                R.id.btnG -> {

                    restaurarTeclas()
                    stringUsuario += "g"

                }
                R.id.btnH -> {

                    restaurarTeclas()
                    stringUsuario += "h"

                }
                R.id.btnJ -> {

                    restaurarTeclas()
                    stringUsuario += "j"

                }
                R.id.btnK -> {

                    restaurarTeclas()
                    stringUsuario += "k"

                }
                R.id.btnL -> {

                    restaurarTeclas()
                    stringUsuario += "l"

                }
                R.id.btnZ -> {

                    restaurarTeclas()
                    stringUsuario += "z"

                }
                R.id.btnX -> {

                    restaurarTeclas()
                    stringUsuario += "x"

                }
                R.id.btnC -> {

                    restaurarTeclas()
                    stringUsuario += "c"

                }
                R.id.btnV -> {

                    restaurarTeclas()
                    stringUsuario += "v"

                }
                R.id.btnB -> {

                    restaurarTeclas()
                    stringUsuario += "b"

                }
                R.id.btnN -> {

                    restaurarTeclas()
                    stringUsuario += "n"

                }
                R.id.btnM -> {

                    restaurarTeclas()
                    stringUsuario += "m"

                }
                // The apostrophe counts as one typed character, just like in the target.
                R.id.btnComilla -> {

                    restaurarTeclas()
                    stringUsuario += "\'"

                }
                // Pressing the selected tone again turns it off; pressing another switches to it.
                // Example: press 1, then 3: tono becomes 3 and only btn3 stays at 0.85.
                R.id.btn1 -> {
                    if (tono != 1) {
                        tono = 1
                        btn1?.alpha = 0.85f
                        btn2?.alpha = .25f
                        btn3?.alpha = .25f
                        btn4?.alpha = .25f
                        resaltarTeclasVocales(Color.parseColor(ChineseSharedPreferences.getInstance().getColorTone1(this)))
                    }else{
                        tono = 0
                        restaurarTeclas()
                    }
                    // Returns early so a tone press neither redraws the line nor judges the
                    // answer.
                    return
                }
                R.id.btn2 -> {
                    if (tono != 2) {
                        tono = 2
                        btn1?.alpha = .25f
                        btn2?.alpha = 0.85f
                        btn3?.alpha = .25f
                        btn4?.alpha = .25f
                        resaltarTeclasVocales(Color.parseColor(ChineseSharedPreferences.getInstance().getColorTone2(this)))
                    }else{
                        tono = 0
                        restaurarTeclas()
                    }
                    return
                }
                R.id.btn3 -> {
                    if (tono != 3) {
                        tono = 3
                        btn1?.alpha = .25f
                        btn2?.alpha = .25f
                        btn3?.alpha = 0.85f
                        btn4?.alpha = .25f
                        resaltarTeclasVocales(Color.parseColor(ChineseSharedPreferences.getInstance().getColorTone3(this)))
                    }else{
                        tono = 0
                        restaurarTeclas()
                    }
                    return
                }
                R.id.btn4 -> {
                    if (tono != 4) {
                        tono = 4
                        btn1?.alpha = .25f
                        btn2?.alpha = .25f
                        btn3?.alpha = .25f
                        btn4?.alpha = 0.85f
                        resaltarTeclasVocales(Color.parseColor(ChineseSharedPreferences.getInstance().getColorTone4(this)))
                    } else{
                        tono = 0
                        restaurarTeclas()
                    }
                    return
                }
            }

            //Rellenar con las letras escritas los espacios restantes
            rellenaGuionesAdicionales()
            // The line is redrawn first, so the finished answer is visible before it turns green
            // or red.
            comprobarResultado()

        }


    }





}
