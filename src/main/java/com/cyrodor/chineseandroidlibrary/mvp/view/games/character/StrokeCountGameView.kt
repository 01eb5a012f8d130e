/*
 * Runs a stroke-count quiz: each round shows one Chinese character and five numbered buttons, and
 * the player picks how many strokes it has. cargarJuego loads the character at the stored
 * posicion, and asignarBotones builds five consecutive candidate counts around the correct one. A
 * button tap goes to checkAnswer, which calls correctAnswer or failAnswer. Those update the score,
 * the persisted counters, analytics and the saved posicion, then move to the next round.
 * Traditional and simplified modes use separate preference keys, completion lists and wrong-answer
 * keys throughout, chosen by isTraditionalHanziEnabled() at each call.
 */
package com.cyrodor.chineseandroidlibrary.mvp.view.games.character

import android.os.Bundle
import android.os.Handler
import android.util.TypedValue
import android.view.View
import android.view.ViewTreeObserver
import android.widget.Button
import android.widget.ImageView
import android.widget.Toast

import androidx.appcompat.widget.AppCompatTextView
import androidx.core.widget.TextViewCompat

import com.cyrodor.animation.APEAnimationsUtil
import com.cyrodor.chineseandroidlibrary.R
import com.cyrodor.chineseandroidlibrary.base.BaseApplication
import com.cyrodor.chineseandroidlibrary.chinese.ChineseCharacter
import com.cyrodor.chineseandroidlibrary.chinese.ChineseCharsHandler
import com.cyrodor.chineseandroidlibrary.chinese.ChineseNumbersUtil
import com.cyrodor.chineseandroidlibrary.mvp.data.ChineseDataManager
import com.cyrodor.chineseandroidlibrary.mvp.presenter.games.character.StrokeCountPresenter
import com.cyrodor.chineseandroidlibrary.mvp.util.ConstantUtil
import com.cyrodor.chineseandroidlibrary.mvp.util.TrackEvents
import com.cyrodor.chineseandroidlibrary.mvp.view.games.ChineseGameSwipeView
import com.cyrodor.chineseandroidlibrary.utils.ChineseAnimations
import com.cyrodor.chineseandroidlibrary.utils.ChineseSharedPreferences
import com.cyrodor.chineseandroidlibrary.utils.ChineseSoundPool
import com.cyrodor.util.APEHtmlUtil
import com.cyrodor.views.APETypeFace

import java.util.Random

class StrokeCountGameView : ChineseGameSwipeView() {
    //----------------------------------------------------------------------------------------------
    //  Variables
    //----------------------------------------------------------------------------------------------

    private var caracterB: AppCompatTextView? = null
    /**
     * Toggles whether button labels use Chinese numerals or decimal digits; its tint is animated
     * in setupListeners.
     */
    private var btnNumbersInChinese: ImageView? = null
    private var button5: Button? = null
    /**
     * Index of the current character in the ordered character list; it is persisted through
     * setContadorTrazosPosition so the quiz resumes where it stopped. It is set to 0 in initGame
     * and must be set before cargarJuego, correctAnswer or updateGame dereference it.
     */
    private var posicion: Int? = null
    /**
     * Mirrors the user preference; setButtonNumber uses it to format labels and checkAnswer uses
     * it to parse them back.
     */
    private var isNumberInChinese: Boolean = false
    /**
     * The five answer buttons in screen order; index i here matches index i in arrayNumeroTrazos
     * and in lastColors.
     */
    private var buttons: Array<Button>? = null
    /**
     * The five candidate stroke counts shown on the buttons, one of which is the correct answer;
     * rebuilt by asignarBotones each round.
     */
    private var arrayNumeroTrazos: IntArray? = null

    //----------------------------------------------------------------------------------------------
    //  Setup
    //----------------------------------------------------------------------------------------------

    override fun onCreate(savedInstanceState: Bundle?) {
        // These assignments run before super.onCreate so the presenter, tag and content view
        // already exist when the base class begins its own setup.
        lastColorArrayLenght = 4
        presenter = StrokeCountPresenter(this)
        tag = StrokeCountGameView::class.java.simpleName
        setContentView(R.layout.activity_game_contador_trazos)
        super.onCreate(savedInstanceState)
    }

    override fun initVar() {
        super.initVar()
        // Loaded here so the first call to setButtonNumber already formats labels in the stored
        // numeral style.
        isNumberInChinese = ChineseSharedPreferences.getInstance().isNumbersInChineseEnabled(this)
        // The same argument 1 is passed to getCharacterNumCharacter in cargarJuego, so the count
        // and the lookup refer to the same list; cargarJuego wraps posicion against this total.
        caracteresTotales = ChineseDataManager.instance.getCharacterNumCharacterCount(this, 1)
    }

    override fun initGame() {
        THIS_GAME_PLAYED_TIME = "TIME_PLAYED_CONTADOR_TRAZOS"
        THIS_GAME_SEGMENT_PLAYED_TIME = "GAME_CONTADOR_TRAZOS_TIME"
        // Reset before super.initGame, so any round that the base class starts begins from index 0
        // until cargarJuego reads the persisted value.
        posicion = 0
        super.initGame()
        infiniteGameCoins = true
    }

    override fun initGameSnackBar() {
        super.initGameSnackBar()
        // Shows the accumulated time, hits and misses only when checkTutoriaStatus is true. The
        // hit and miss keys per mode are the same ones that correctAnswer and failAnswer
        // increment.
        if (ChineseDataManager.instance.checkTutoriaStatus(this, "TUTORIAL_CONTADOR_TRAZOS")) {
            if (isTraditionalHanziEnabled()) {
                showSnackBarCustom(
                    0, "", R.drawable.ico_progress_white, "",
                    ChineseSharedPreferences
                        .getInstance()
                        .getGameAcumulatedTimeAndFailsFormated(
                            this,
                            "TIME_PLAYED_CONTADOR_TRAZOS",
                            "CONTADOR_ACIERTOS_CONTADOR_TRAZOS_TRADICIONAL",
                            "CONTADOR_FALLOS_CONTADOR_TRAZOS_TRADICIONAL"
                        ),
                    3500, 500
                )
            } else {
                showSnackBarCustom(
                    0, "", R.drawable.ico_progress_white, "",
                    ChineseSharedPreferences
                        .getInstance()
                        .getGameAcumulatedTimeAndFailsFormated(
                            this,
                            "TIME_PLAYED_CONTADOR_TRAZOS",
                            "CONTADOR_ACIERTOS_CONTADOR_TRAZOS_SIMPLIFICADO",
                            "CONTADOR_FALLOS_CONTADOR_TRAZOS_SIMPLIFICADO"
                        ),
                    3500, 500
                )
            }
        }
    }

    override fun setupLayout() {
        imgUpdate = findViewById(R.id.imgUpdate)
        playSound = findViewById(R.id.imgPlayAudio)
        caracter = findViewById(R.id.caracter)
        caracterB = findViewById(R.id.caracterB)
        pinyin = findViewById(R.id.pinyin)
        significado = findViewById(R.id.significado)
        lblPuntos = findViewById(R.id.puntosCaracter)
        imgStarred = findViewById(R.id.imgStarred)
        btnNumbersInChinese = findViewById(R.id.btnNumbersInChinese)
        progressCompletado = findViewById(R.id.progressCompletado)
        btnNumbersInChinese?.setColorFilter(colorGrisIconos)
        btnNext = findViewById(R.id.btnNext)
        btnHanzi = findViewById(R.id.btnHanzi)
        button1 = findViewById(R.id.button1)
        button2 = findViewById(R.id.button2)
        button3 = findViewById(R.id.button3)
        button4 = findViewById(R.id.button4)
        button5 = findViewById(R.id.button5)
        // Every button is force-unwrapped, so the layout must contain all five ids or setup fails
        // here.
        buttons = arrayOf(button1!!, button2!!, button3!!, button4!!, button5!!)

        //  Tipografías Especiales
        try {
            // caracter shows the plain glyph during the question; caracterB gets the stroke-order
            // typeface and is revealed only after a correct answer.
            caracter?.typeface = BaseApplication.Fonts.CHINESE_WITHOUT_STROKE_ORDER
            caracterB?.typeface = BaseApplication.Fonts.CHINESE_STROKE_ORDER
        } catch (e: Exception) {
            e.printStackTrace()
            Toast.makeText(this, getString(R.string.errorTipoTrazos), Toast.LENGTH_SHORT).show()
        }

        //  Autoajustar tamaño del texto
        caracterB?.viewTreeObserver?.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // The listener removes itself first, so the resizing runs once, on the first
                // layout pass, when caracter has a measured width.
                caracterB?.viewTreeObserver?.removeOnGlobalLayoutListener(this)
                // Both views are scaled to caracter's width on both axes, giving them the same
                // square box so that swapping one for the other does not shift the layout.
                APEAnimationsUtil.viewScale(
                    caracterB,
                    caracter!!.width,
                    caracter!!.width
                )
                APEAnimationsUtil.viewScale(
                    caracter,
                    caracter!!.width,
                    caracter!!.width
                )
                // Text auto-sizes uniformly between 36sp and 200sp in 6sp steps, with the
                // dimensions resolved to pixels, so the glyph fills the square.
                TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(
                    caracter!!,
                    resources.getDimensionPixelSize(R.dimen.text_36sp),
                    resources.getDimensionPixelSize(R.dimen.text_200sp),
                    resources.getDimensionPixelSize(R.dimen.text_6sp),
                    TypedValue.COMPLEX_UNIT_PX
                )
                TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(
                    caracterB!!,
                    resources.getDimensionPixelSize(R.dimen.text_36sp),
                    resources.getDimensionPixelSize(R.dimen.text_200sp),
                    resources.getDimensionPixelSize(R.dimen.text_6sp),
                    TypedValue.COMPLEX_UNIT_PX
                )
            }
        })

        APETypeFace.setTypeface(
            arrayOf(
                pinyin,
                significado,
                button1,
                button2,
                button3,
                button4,
                button5,
                lblPuntos,
                btnNext
            ), BaseApplication.Fonts.PRODUCT_SANS_REGULAR
        )
        super.setupLayout()
        setupTitle(
            getString(
                R.string.contadorTrazos
            ) + " (S)", R.drawable.ico_stroke_counter_white
        )
        // The "(S)" title is always set first and then replaced with "(T)" when traditional mode
        // is on.
        if (isTraditionalHanziEnabled()) {
            setupTitle(getString(R.string.contadorTrazos) + " (T)", R.drawable.ico_stroke_counter_white)
        }
        setupTutorialLayout()
        setupAchievementLayout()
        setupAds()
    }

    override fun updateLayoutAfterChangeHanziMode() {
        super.updateLayoutAfterChangeHanziMode()
        setupTitle(getString(R.string.contadorTrazos) + " (S)", R.drawable.ico_stroke_counter_white)
        if (isTraditionalHanziEnabled()) {
            setupTitle(getString(R.string.contadorTrazos) + " (T)", R.drawable.ico_stroke_counter_white)
        }
        // Reloads the round so the character, its stroke count and the button numbers follow the
        // newly chosen script.
        cargarJuego(null)
    }

    override fun failAnswer(view: View?) {
        super.failAnswer(view)
        // Only the tapped button is disabled, so the player can keep guessing among the rest; each
        // miss lowers puntuacionCaracter by one.
        view?.isClickable = false
        puntuacionCaracter--
        gamificationUtil?.mostrarPuntosConseguidosSinMensaje(
            this,
            lblPuntos,
            puntuacionCaracter,
            false
        )
        colorTransition(
            view,
            colorRed,
            colorGrisPanel
        )
        (view as Button).setTextColor(colorBlanco)
        ChineseSoundPool.getInstance().reproducirFx(this, ConstantUtil.SOUND_WRONG)
        if (isTraditionalHanziEnabled()) {
            ChineseDataManager.instance.updateGameAnswerAcumulated(
                this,
                "CONTADOR_FALLOS_CONTADOR_TRAZOS_TRADICIONAL"
            )
            // The traditional branch stores the miss under key 10 and the simplified branch under
            // key 9. correctAnswer deletes with the same pair, so the two methods must stay in
            // step. The id is force-unwrapped, so a character must be loaded.
            ChineseDataManager.instance.saveWrongGameAnswer(
                this,
                10,
                chineseCharacter?.id!!
            )
            TrackEvents.instance.trackGameResponse(this, "RESPONSE_CONTADOR_TRAZOS_TRADICIONAL_WRONG")
        } else {
            ChineseDataManager.instance.updateGameAnswerAcumulated(
                this,
                "CONTADOR_FALLOS_CONTADOR_TRAZOS_SIMPLIFICADO"
            )
            ChineseDataManager.instance.saveWrongGameAnswer(
                this,
                9,
                chineseCharacter?.id!!
            )
            TrackEvents.instance.trackGameResponse(this, "RESPONSE_CONTADOR_TRAZOS_SIMPLIFICADO_WRONG")
        }
    }

    override fun correctAnswer(view: View?, chineseCharacter: ChineseCharacter?) {
        super.correctAnswer(view, chineseCharacter)
        showAnimationSuccess()
        // caracter hides at once and caracterB appears 350 ms later, swapping the question glyph
        // for the stroke-order one.
        caracter?.visibility = View.GONE
        Handler().postDelayed(Runnable {
            caracterB?.visibility = View.VISIBLE
        }, 350)
        // Advancing and persisting posicion here makes the next cargarJuego load the following
        // character, even if the app closes before the next round.
        posicion = posicion!! + 1
        ChineseSharedPreferences.getInstance().setContadorTrazosPosition(this, posicion!!)
        colorTransition(
            view,
            colorGreen,
            colorGrisPanel
        )
        (view as Button).setTextColor(colorBlanco)
        // All five buttons are locked so no further answers count while the round closes.
        button1?.isClickable = false
        button2?.isClickable = false
        button3?.isClickable = false
        button4?.isClickable = false
        button5?.isClickable = false
        ChineseSoundPool.getInstance().reproducirFx(this, ConstantUtil.SOUND_OK)
        pinyin?.visibility = View.VISIBLE
        significado?.visibility = View.VISIBLE
        if (isTraditionalHanziEnabled()) {
            // First completion of a character adds it to the mode's completion list and adds 5
            // points; later completions add 1. Example: one miss (−1) followed by a first-time
            // correct answer gives 4.
            if (!ChineseDataManager.instance.isCompleted(
                    this,
                    "Contador_Trazos_Tradicional",
                    chineseCharacter!!.id
                )
            ) {
                ChineseDataManager.instance.addGameCorrectAnswer(
                    this,
                    "Contador_Trazos_Tradicional",
                    chineseCharacter.id
                )
                puntuacionCaracter += 5
                gamificationUtil?.mostrarPuntosConseguidosSinMensaje(
                    this,
                    lblPuntos,
                    puntuacionCaracter,
                    true
                )
                gamificationUtil?.checkTrofeoContadorTrazosTradicional(
                    this, trophyLayout
                )
            } else {
                puntuacionCaracter++
                gamificationUtil?.mostrarPuntosConseguidosSinMensaje(
                    this,
                    lblPuntos,
                    puntuacionCaracter,
                    true
                )
            }
        } else {
            if (!ChineseDataManager.instance.isCompleted(
                    this,
                    "Contador_Trazos_Simplificado",
                    chineseCharacter!!.id
                )
            ) {
                ChineseDataManager.instance.addGameCorrectAnswer(
                    this,
                    "Contador_Trazos_Simplificado",
                    chineseCharacter.id
                )
                puntuacionCaracter += 5
                gamificationUtil?.mostrarPuntosConseguidosSinMensaje(
                    this,
                    lblPuntos,
                    puntuacionCaracter,
                    true
                )
                gamificationUtil?.checkTrofeoContadorTrazosSimplificado(
                    this,
                    trophyLayout
                )
            } else {
                puntuacionCaracter++
                gamificationUtil?.mostrarPuntosConseguidosSinMensaje(
                    this,
                    lblPuntos,
                    puntuacionCaracter,
                    true
                )
            }
        }
        if (isTraditionalHanziEnabled()) {
            ChineseDataManager.instance.updateGameAnswerAcumulated(
                this, "CONTADOR_ACIERTOS_CONTADOR_TRAZOS_TRADICIONAL"
            )
            // aLaPrimera is reset to true in cargarJuego; the stored wrong-answer entry is removed
            // only while it still holds.
            if (aLaPrimera) {
                ChineseDataManager.instance.deleteWrongGameAnswer(
                    this,
                    10,
                    chineseCharacter?.id!!
                )
            }
            TrackEvents.instance.trackGameResponse(this, "RESPONSE_CONTADOR_TRAZOS_TRADICIONAL_OK")
        } else {
            ChineseDataManager.instance.updateGameAnswerAcumulated(
                this,
                "CONTADOR_ACIERTOS_CONTADOR_TRAZOS_SIMPLIFICADO"
            )
            if (aLaPrimera) {
                ChineseDataManager.instance.deleteWrongGameAnswer(
                    this,
                    9,
                    chineseCharacter?.id!!
                )
            }
            TrackEvents.instance.trackGameResponse(this, "RESPONSE_CONTADOR_TRAZOS_SIMPLIFICADO_OK")
        }
        // With getNoTime on, the player advances manually through btnNext, shown after 1 s.
        // Otherwise the next round loads after TIME_MULTIOPCION, unless a trophy panel is visible,
        // in which case waitUntilCloseTrophy handles the wait.
        if (ChineseDataManager.instance.getNoTime(this)) {
            btnNext?.postDelayed(Runnable {
                btnNext?.visibility = View.VISIBLE
            }, 1000)
        } else {
            view?.postDelayed(Runnable {
                if (trophyLayout != null && trophyLayout?.visibility == View.VISIBLE) {
                    waitUntilCloseTrophy()
                } else {
                    cargarJuego(null)
                }
            }, ConstantUtil.TIME_MULTIOPCION)
        }
        checkUnlockPictureCard()
    }

    override fun setupListeners() {
        super.setupListeners()
        // Each listener captures its own index i, which checkAnswer uses to record that button's
        // result colour in lastColors.
        for (i in buttons!!.indices) {
            buttons!![i].setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    checkAnswer(
                        buttons!![i],
                        buttons!![i].text.toString(),
                        i
                    )
                }
            })
        }
        //  SWITCH CHINESE NUMBERS
        btnNumbersInChinese?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                ChineseAnimations.getInstance()
                    .animarBoton(view.context, view)
                ChineseAnimations.getInstance().animateButtonColor(
                    btnNumbersInChinese,
                    colorApp,
                    colorGrisIconos
                )
                switchNumbers()
            }
        })

    }

    private fun switchNumbers() {
        // The preference call flips the stored setting and returns the new state. The current
        // buttons are then relabelled without reloading the round, keeping the same values and
        // correct position.
        isNumberInChinese = ChineseSharedPreferences.getInstance().enableDisableNumbersInChinese(this, null)
        setButtonNumber()
    }

    override fun updateGame(imageView: ImageView?) {
        super.updateGame(imageView)
        // Skipping also advances and persists posicion, so the skipped character is not shown
        // again right away; the reload waits 350 ms.
        posicion = posicion!! + 1
        ChineseSharedPreferences.getInstance().setContadorTrazosPosition(this, posicion!!)
        imgUpdate?.postDelayed(Runnable {
            TrackEvents.instance.trackRefreshButton(this)
            cargarJuego(null)
        }, 350)
    }

    private fun checkAnswer(button: Button, numTrazos: String, buttonPosition: Int) {
        // With no character loaded the game restarts through initGame instead of judging the tap.
        if (chineseCharacter != null) {
            var num = numTrazos
            if (isNumberInChinese) {
                // A Chinese-numeral label is turned back into decimal digits so it can be compared
                // as an Int. Example: a label for seven parses to "7", which is then compared with
                // the character's stroke count for the active script.
                num = ChineseNumbersUtil.getDecimalNumberFromChineseNumber(numTrazos).toString()
            }
            val numTrazosRealHanzi = if (isTraditionalHanziEnabled()) {
                chineseCharacter?.numTrazosTradicional
            } else {
                chineseCharacter?.numTrazosSimplificado
            }
            if (num.toInt() == numTrazosRealHanzi) {
                correctAnswer(button, chineseCharacter)
                // The green or red colour stored for this index becomes the starting colour that
                // asignarBotones fades from at the next round.
                lastColors!![buttonPosition] = colorGreen
            } else {
                failAnswer(button)
                lastColors!![buttonPosition] = colorRed
            }
        } else {
            initGame()
        }
    }

    override fun setHanzi() {
        // In colour mode the glyph is built as HTML from addColorToHanzi, fed with the spaced
        // pinyin2, so each character is tinted by its pinyin. Otherwise plain text is set. Both
        // views always get the same content so the swap in correctAnswer shows the same character.
        if (isHanziColorEnabled()) {
            if (isTraditionalHanziEnabled()) {
                if (caracter != null) {
                    caracter!!.setText(
                        APEHtmlUtil.fromHtml(
                            ChineseCharsHandler.getInstance()
                                .addColorToHanzi(
                                    chineseCharacter?.traditional,
                                    ChineseCharsHandler.getInstance()
                                        .addSpacesToPinyin(chineseCharacter?.pinyin2)
                                )
                        )
                    )
                }
                if (caracterB != null) {
                    caracterB!!.setText(
                        APEHtmlUtil.fromHtml(
                            ChineseCharsHandler.getInstance()
                                .addColorToHanzi(
                                    chineseCharacter?.traditional,
                                    ChineseCharsHandler.getInstance()
                                        .addSpacesToPinyin(chineseCharacter?.pinyin2)
                                )
                        )
                    )
                }
            } else {
                if (caracter != null) {
                    caracter!!.setText(
                        APEHtmlUtil.fromHtml(
                            ChineseCharsHandler.getInstance()
                                .addColorToHanzi(
                                    chineseCharacter?.simplified,
                                    ChineseCharsHandler.getInstance()
                                        .addSpacesToPinyin(chineseCharacter?.pinyin2)
                                )
                        )
                    )
                }
                if (caracterB != null) {
                    caracterB!!.setText(
                        APEHtmlUtil.fromHtml(
                            ChineseCharsHandler.getInstance()
                                .addColorToHanzi(
                                    chineseCharacter?.simplified,
                                    ChineseCharsHandler.getInstance()
                                        .addSpacesToPinyin(chineseCharacter?.pinyin2)
                                )
                        )
                    )
                }
            }
        } else {
            if (isTraditionalHanziEnabled()) {
                if (caracter != null) {
                    caracter!!.text = chineseCharacter?.traditional
                }
                if (caracterB != null) {
                    caracterB!!.text = chineseCharacter?.traditional
                }
            } else {
                if (caracter != null) {
                    caracter!!.text = chineseCharacter?.simplified
                }
                if (caracterB != null) {
                    caracterB!!.text = chineseCharacter?.simplified
                }
            }
        }
    }

    override fun cargarJuego(data: String?) {
        super.cargarJuego(data)
        try {
            setupInterstitialAd()
            // Reveal-only elements are hidden at the start of each round; correctAnswer makes
            // pinyin, significado and caracterB visible again.
            btnNext?.visibility = View.GONE
            caracterB?.visibility = View.INVISIBLE
            significado?.visibility = View.INVISIBLE
            pinyin?.visibility = View.INVISIBLE
            if (isTraditionalHanziEnabled()) {
                updateProgreso("Contador_Trazos_Tradicional")
            } else {
                updateProgreso("Contador_Trazos_Simplificado")
            }
            // The stored index plus offsetPosition picks the character. Example: with 3000
            // characters, stored 2999 and offset 1 give 3000, which is not below the total, so
            // both posicion and offsetPosition reset to 0 and the list starts over.
            posicion = ChineseSharedPreferences.getInstance().getContadorTrazosPosition(this) + offsetPosition
            if (posicion!! >= caracteresTotales) {
                posicion = 0
                offsetPosition = 0
            }
            checkIntentCharacterData(data)
            chineseCharacter = ChineseDataManager.instance.getCharacterNumCharacter(
                this,
                posicion!!,
                1,
                isTraditionalHanziEnabled()
            )
            // The id is force-unwrapped, so a failed lookup throws and ends in the catch block
            // below.
            id = chineseCharacter?.id!!
            // The text is filled in after 500 ms, and caracter is made visible only then.
            Handler().postDelayed(Runnable {
                pinyin?.text = getPinyin(chineseCharacter!!)
                significado?.text = chineseCharacter?.translation
                setHanzi()
                caracter?.visibility = View.VISIBLE
            }, 500)
            //  StarredUtil
            if (ChineseDataManager.instance.isStarred(this, chineseCharacter?.id)) {
                imgStarred?.setColorFilter(colorStarred)
            } else {
                imgStarred?.setColorFilter(colorGrisIconos)
            }
            // Per-round state is reset here: all buttons are clickable again, the score starts at
            // 0 and aLaPrimera is true until a miss.
            button1?.isClickable = true
            button2?.isClickable = true
            button3?.isClickable = true
            button4?.isClickable = true
            button5?.isClickable = true
            puntuacionCaracter = 0
            aLaPrimera = true
            gamificationUtil?.hidePuntosConseguidos(this.lblPuntos)
            if (isTraditionalHanziEnabled()) {
                // The correct count of the active script is passed as a string; asignarBotones
                // parses it back to build the five options.
                asignarBotones(chineseCharacter?.numTrazosTradicional.toString())
            } else {
                asignarBotones(chineseCharacter?.numTrazosSimplificado.toString())
            }
            if (ChineseDataManager.instance.checkTutoriaStatus(this, "TUTORIAL_CONTADOR_TRAZOS")) {
                lblPuntos?.postDelayed(Runnable {
                    gestorAudio?.reproducirAudio(this, chineseCharacter?.pinyin2)
                }, FIRST_SOUND_PLAY_DELAY)
            }
            // The summary snack bar is skipped on the very first load and shown on every later
            // one.
            if (!primerInicio) {
                showSnackBarCustomAction(
                    chineseCharacter, null, SnackBarId.SCREEN_ID_CONTADOR_TRAZOS, aciertosAcumulados, fallosAcumulados
                )
            }
            primerInicio = false
        } catch (e: Exception) {
            e.printStackTrace()
            TrackEvents.instance.trackError(this, "ANALYTICS_ERROR_JUEGO_CONTADOR_TRAZOS")
        }
    }

    private fun asignarBotones(respuestaCorrecta: String) {
        val respuesta = Integer.parseInt(respuestaCorrecta)
        // Random value in 0..4 that chooses where the correct answer lands among the five buttons.
        val random = Random().nextInt(5)
        // Each button fades from its last round's result colour back to the panel grey, then
        // initLastColors resets the stored colours for the new round.
        colorTransition(
            button1!!,
            colorGrisPanel,
            lastColors!![0]
        )
        colorTransition(
            button2!!,
            colorGrisPanel,
            lastColors!![1]
        )
        colorTransition(
            button3!!,
            colorGrisPanel,
            lastColors!![2]
        )
        colorTransition(
            button4!!,
            colorGrisPanel,
            lastColors!![3]
        )
        colorTransition(
            button5!!,
            colorGrisPanel,
            lastColors!![4]
        )
        initLastColors()
        button1?.setTextColor(colorGrisOscuro)
        button2?.setTextColor(colorGrisOscuro)
        button3?.setTextColor(colorGrisOscuro)
        button4?.setTextColor(colorGrisOscuro)
        button5?.setTextColor(colorGrisOscuro)
        // Each branch needs respuesta large enough that the lowest option stays at 1 or above.
        // random 1 puts the answer on the first button, 2 on the second, 3 on the fourth and 4 on
        // the fifth. Example: respuesta 7 with random 3 gives 4, 5, 6, 7, 8.
        if (random == 1 && respuesta > 1) {
            arrayNumeroTrazos = intArrayOf(
                respuesta,
                respuesta + 1,
                respuesta + 2,
                respuesta + 3,
                respuesta + 4
            )
        } else if (random == 2 && respuesta > 2) {
            arrayNumeroTrazos = intArrayOf(
                respuesta - 1,
                respuesta,
                respuesta + 1,
                respuesta + 2,
                respuesta + 3
            )
        } else if (random == 3 && respuesta > 3) {
            arrayNumeroTrazos = intArrayOf(
                respuesta - 3,
                respuesta - 2,
                respuesta - 1,
                respuesta,
                respuesta + 1
            )
        } else if (random == 4 && respuesta > 4) {
            arrayNumeroTrazos = intArrayOf(
                respuesta - 4,
                respuesta - 3,
                respuesta - 2,
                respuesta - 1,
                respuesta
            )
        } else {
            // Fallback for random 0 or a count too small for the chosen branch: the answer goes in
            // the middle when above 2. Example: respuesta 2 with random 4 gives 1, 2, 3, 4, 5, and
            // respuesta 1 gives 1 to 5 with the answer first.
            if (respuesta > 2) {
                arrayNumeroTrazos = intArrayOf(
                    respuesta - 2,
                    respuesta - 1,
                    respuesta,
                    respuesta + 1,
                    respuesta + 2
                )
            } else {
                if (respuesta == 2) {
                    arrayNumeroTrazos = intArrayOf(
                        respuesta - 1,
                        respuesta,
                        respuesta + 1,
                        respuesta + 2,
                        respuesta + 3
                    )
                } else {
                    arrayNumeroTrazos = intArrayOf(
                        respuesta,
                        respuesta + 1,
                        respuesta + 2,
                        respuesta + 3,
                        respuesta + 4
                    )
                }
            }
        }
        setButtonNumber()
    }

    /**
     * Writes arrayNumeroTrazos onto the buttons by index, as Chinese numerals or as digits
     * depending on isNumberInChinese. If either array is missing, it falls back to initGame.
     */
    private fun setButtonNumber() {
        if (buttons != null) {
            if (arrayNumeroTrazos != null) {
                for (i in buttons!!.indices) {
                    if (isNumberInChinese) {
                        buttons!![i].text = ChineseNumbersUtil.getChineseNumber(arrayNumeroTrazos!![i])
                    } else {
                        buttons!![i].text = arrayNumeroTrazos!![i].toString()
                    }

                }
            } else {
                initGame()
            }
        } else {
            initGame()
        }
    }
}
