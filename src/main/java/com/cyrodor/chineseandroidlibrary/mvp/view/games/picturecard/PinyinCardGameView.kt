/*
 * Runs a multiple-choice round in which a picture card for one character is shown and the player
 * picks its pinyin from four buttons. cargarJuego starts each round: it resets the per-round
 * state, picks a character id and loads the character. It then fills the hanzi text and picture
 * after short delays, and asignarBotones lays out the answers. Each button's listener compares its
 * own text with the current character's pinyin, calls correctAnswer or failAnswer, and writes
 * green or red into lastColors at that button's index. The next asignarBotones fades each button
 * from that stored color back to the panel grey. correctAnswer ends the round, either by revealing
 * btnNext or by scheduling the next cargarJuego itself.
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
import com.cyrodor.chineseandroidlibrary.mvp.presenter.games.picturecard.PinyinCardGamePresenter
import com.cyrodor.chineseandroidlibrary.mvp.util.ConstantUtil
import com.cyrodor.chineseandroidlibrary.mvp.util.SimpleGestureFilter
import com.cyrodor.chineseandroidlibrary.mvp.util.TrackEvents
import com.cyrodor.chineseandroidlibrary.mvp.view.games.ChineseGameSwipeView
import com.cyrodor.chineseandroidlibrary.picturecards.PictureCardUtil
import com.cyrodor.chineseandroidlibrary.utils.ChineseSharedPreferences
import com.cyrodor.chineseandroidlibrary.utils.ChineseSoundPool
import com.cyrodor.views.APETypeFace
import java.util.Random

class PinyinCardGameView : ChineseGameSwipeView(), SimpleGestureFilter.SimpleGestureListener {
    private var imgPictureCard: ImageView? = null
    /**
     * Sets the layout, presenter, tag and color-array length before calling super.onCreate, so
     * they are already in place when the base onCreate runs.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        lastColorArrayLenght = 3
        presenter = PinyinCardGamePresenter(this)
        tag = PinyinCardGameView::class.java.simpleName
        setContentView(R.layout.activity_game_pinyin_card)
        super.onCreate(savedInstanceState)
    }

    override fun initGame() {
        // The time keys are assigned before super.initGame. The three flags are assigned after it
        // returns, so they keep these values whatever that call set.
        THIS_GAME_PLAYED_TIME = "TIME_PLAYED_PINYIN_CARD"
        THIS_GAME_SEGMENT_PLAYED_TIME = "SEGMENT_GAME_PINYIN_CARD_TIME"
        super.initGame()
        infiniteGameCoins = true
        showHanziToast = false
        showToast = false
    }

    override fun initGameSnackBar() {
        super.initGameSnackBar()
        // The summary of accumulated time, hits and misses, read under this game's keys, appears
        // only when checkTutoriaStatus returns true for the pinyin-card tutorial.
        if (ChineseDataManager.instance.checkTutoriaStatus(this, "TUTORIAL_PINYIN_CARD")) {
            val stringTime = ChineseSharedPreferences.getInstance().getGameAcumulatedTimeAndFailsFormated(this, "TIME_PLAYED_PINYIN_CARD", "CONTADOR_ACIERTOS_PINYIN_CARD", "CONTADOR_FALLOS_PINYIN_CARD")
            showSnackBarCustom(0, "", R.drawable.ico_progress_white, "", stringTime, 3500, 500)
        }
    }

    override fun setupLayout() {
        // Views are looked up before super.setupLayout, so the base call and the typeface step see
        // real views rather than nulls.
        imgPictureCard = findViewById(R.id.imgPictureCard)
        significado = findViewById(R.id.significado)
        button1 = findViewById(R.id.button1)
        button2 = findViewById(R.id.button2)
        button3 = findViewById(R.id.button3)
        button4 = findViewById(R.id.button4)
        lblPuntos = findViewById(R.id.puntosCaracter)
        ayudaSignificado = findViewById(R.id.ayudaPinyin)
        imgUpdate = findViewById(R.id.imgUpdate)
        imgStarred = findViewById(R.id.imgStarred)
        imgCopyToClip = findViewById(R.id.imgCopyToClip)
        btnNext = findViewById(R.id.btnNext)
        progressCompletado = findViewById(R.id.progressCompletado)
        btnHanzi = findViewById(R.id.btnHanzi)
        APETypeFace.setTypeface(arrayOf<TextView?>(significado, button1, button2, button3, button4, lblPuntos, btnNext), BaseApplication.Fonts.PRODUCT_SANS_REGULAR)
        super.setupLayout()
        setupTitle(getString(R.string.pinyin_card_game), R.drawable.ico_pinyin_card_game)
        setupTutorialLayout()
        setupAchievementLayout()
        setupAds()
    }

    override fun failAnswer(view: View?) {
        super.failAnswer(view)
        // Only the tapped button is disabled, so the player can keep trying the remaining ones.
        // Each miss costs one point, so two misses followed by a first-time correct answer leave 3
        // points (-2 + 5).
        view?.isClickable = false
        puntuacionCaracter--
        gamificationUtil?.mostrarPuntosConseguidosSinMensaje(this, lblPuntos, puntuacionCaracter, false)
        view?.setBackgroundColor(colorRed)
        (view as Button).setTextColor(colorBlanco)
        ChineseSoundPool.getInstance().reproducirFx(this, ConstantUtil.SOUND_WRONG)

        ChineseDataManager.instance.updateGameAnswerAcumulated(this, "CONTADOR_FALLOS_PINYIN_CARD")
        // Stores the miss under game number 14 and the character id. It throws if chineseCharacter
        // is null.
        ChineseDataManager.instance.saveWrongGameAnswer(this, 14, chineseCharacter!!.id)
        TrackEvents.instance.trackGameResponse(this, "RESPONSE_PINYIN_CARD_WRONG")
    }

    override fun correctAnswer(view: View?, chineseCharacter: ChineseCharacter?) {
        super.correctAnswer(view, chineseCharacter)
        showAnimationSuccess()
        val hanzi = getHanzi(chineseCharacter)
        showSnackBarCustom(0, "", -1, hanzi, "(${getPinyin(chineseCharacter)}) ${chineseCharacter?.translation}", 2000, 0)

        view?.setBackgroundColor(colorGreen)
        (view as Button).setTextColor(colorBlanco)
        // All four buttons are locked so that no further taps can be scored once the answer is
        // found.
        button1?.isClickable = false
        button2?.isClickable = false
        button3?.isClickable = false
        button4?.isClickable = false
        ChineseSoundPool.getInstance().reproducirFx(this, ConstantUtil.SOUND_OK)
        significado?.visibility = View.VISIBLE

        ChineseDataManager.instance.updateGameAnswerAcumulated(this, "CONTADOR_ACIERTOS_PINYIN_CARD")
        // The stored wrong answer for game 14 is cleared only while aLaPrimera is true.
        // cargarJuego sets it true at the start of each round.
        if (aLaPrimera) {
            ChineseDataManager.instance.deleteWrongGameAnswer(this,14, chineseCharacter?.id!!)
        }
        TrackEvents.instance.trackGameResponse(this, "RESPONSE_PINYIN_CARD_OK")
        // A character not yet completed in Pinyin_Card gives 5 points, is marked completed and
        // triggers the trophy check. An already completed one gives only 1 point.
        if (!ChineseDataManager.instance.isCompleted(this, "Pinyin_Card", id)) {
            puntuacionCaracter += 5
            gamificationUtil?.mostrarPuntosConseguidosSinMensaje(this, lblPuntos, puntuacionCaracter, true)
            ChineseDataManager.instance.addGameCorrectAnswer(this, "Pinyin_Card", id)
            gamificationUtil?.checkTrofeoPinyinCard(this, trophyLayout)
        } else {
            puntuacionCaracter += 1
            gamificationUtil?.mostrarPuntosConseguidosSinMensaje(this, lblPuntos, puntuacionCaracter, true)
        }
        // In no-time mode the player advances with btnNext, which appears after 1000 ms. Otherwise
        // the next round loads after TIME_MULTIOPCION, unless a trophy is showing, in which case
        // waitUntilCloseTrophy is used instead.
        if (ChineseDataManager.instance.getNoTime(this)) {
            btnNext?.postDelayed({ btnNext?.visibility = View.VISIBLE }, 1000)
        } else {
            view.postDelayed({
                if (trophyLayout != null && trophyLayout?.visibility == View.VISIBLE) {
                    waitUntilCloseTrophy()
                } else {
                    cargarJuego(null)
                }
            }, ConstantUtil.TIME_MULTIOPCION)
        }
    }

    override fun setupListeners() {
        super.setupListeners()
        // Button n writes its result to lastColors index n-1. Correctness is judged by text
        // equality, so a distractor whose pinyin string matches the correct one also counts as
        // correct.
        button1?.setOnClickListener { v: View? ->
            val seleccionado = (v as Button).text.toString()
            if (seleccionado == getPinyin(chineseCharacter!!)) {
                correctAnswer(v, chineseCharacter)
                lastColors!!.set(0, colorGreen)
            } else {
                failAnswer(v)
                lastColors!!.set(0, colorRed)
            }
        }

        button2?.setOnClickListener { v: View? ->
            val seleccionado = (v as Button).text.toString()
            if (seleccionado == getPinyin(chineseCharacter!!)) {
                correctAnswer(v, chineseCharacter)
                lastColors!!.set(1, colorGreen)
            } else {
                failAnswer(v)
                lastColors!!.set(1, colorRed)
            }
        }
        button3?.setOnClickListener { v: View? ->
            val seleccionado = (v as Button).text.toString()
            if (seleccionado == getPinyin(chineseCharacter!!)) {
                correctAnswer(v, chineseCharacter)
                lastColors!!.set(2, colorGreen)
            } else {
                failAnswer(v)
                lastColors!!.set(2, colorRed)
            }
        }
        button4?.setOnClickListener { v: View? ->
            val seleccionado = (v as Button).text.toString()
            if (seleccionado == getPinyin(chineseCharacter!!)) {
                correctAnswer(v, chineseCharacter!!)
                lastColors!!.set(3, colorGreen)
            } else {
                failAnswer(v)
                lastColors!!.set(3, colorRed)
            }
        }
    }

    override fun updateLayoutAfterChangeHanziMode() {
        super.updateLayoutAfterChangeHanziMode()
        // Re-renders the hanzi after the script mode changes.
        significado?.text = getHanzi(chineseCharacter!!)
    }

    override fun cargarJuego(data: String?) {
        super.cargarJuego(data)
        try {
            setupInterstitialAd()
            // The hanzi stays hidden until correctAnswer shows it, and the picture stays hidden
            // until its delayed load runs.
            significado?.visibility = View.INVISIBLE
            imgPictureCard?.visibility = View.INVISIBLE
            btnNext?.visibility = View.GONE
            caracteresAcertados = ChineseDataManager.instance.getCorrectAnswerCount(this, "Pinyin_Card")
            // Integer percentage: 37 correct out of 150 gives 3700 / 150 = 24. If
            // caracteresTotales is zero, this line throws and the rest of the round falls through
            // to the catch.
            progressCompletado?.progress = caracteresAcertados * 100 / caracteresTotales
            getRandomId("Pinyin_Card", isSentence)
            checkIntentCharacterData(data)
            chineseCharacter = ChineseDataManager.instance.getCharacter(this, id, isTraditionalHanziEnabled)
            // The hanzi text is set after 500 ms and the picture after 350 ms, both from the
            // chineseCharacter loaded just above. Either callback throws outside the try block if
            // that character is null.
            Handler().postDelayed({
                significado?.text = getHanzi(chineseCharacter!!)
            }, 500)
            Handler().postDelayed({
                val pictureCard = PictureCardUtil.getInstance().getPictureCard(
                        this,
                        resources,
                        chineseCharacter,
                        true)
                setPictureCardImage(imgPictureCard!!, pictureCard)
                imgPictureCard?.visibility = View.VISIBLE
            }, 350)
            if (ChineseDataManager.instance.isStarred(this, chineseCharacter?.id)) {
                imgStarred?.setColorFilter(colorStarred)
            } else {
                imgStarred?.setColorFilter(colorGrisIconos)
            }
            // Re-enables every answer button and the help icon, and resets the round score and
            // aLaPrimera, undoing what the previous round's answers changed.
            button1?.isClickable = true
            button2?.isClickable = true
            button3?.isClickable = true
            button4?.isClickable = true
            ayudaSignificado?.isClickable = true
            ayudaSignificado?.setColorFilter(colorGrisIconos)
            puntuacionCaracter = 0
            aLaPrimera = true
            gamificationUtil?.hidePuntosConseguidos(lblPuntos)
            asignarBotones()
            // primerInicio suppresses the action snack bar on the very first round only.
            if (!primerInicio) {
                showSnackBarCustomAction(chineseCharacter, null, SnackBarId.SCREEN_ID_PINYIN_CARD, aciertosAcumulados, fallosAcumulados)
            }
            primerInicio = false
        } catch (e: Exception) {
            TrackEvents.instance.trackError(this, "ANALYTICS_ERROR_JUEGO_PINYIN_CARD")
        }
    }

    // Puts the right pinyin on a random button and fills the others with pinyin of different characters
    private fun asignarBotones() {
        val rand = Random()
        // acierto ranges over 1..4 and picks the button that gets the correct pinyin.
        val acierto = rand.nextInt(4) + 1
        // Each button fades from the color the player's last tap left in lastColors.
        // initLastColors then resets the array for the new round.
        colorTransition(button1!!, colorGrisPanel, lastColors!![0])
        colorTransition(button2!!, colorGrisPanel, lastColors!![1])
        colorTransition(button3!!, colorGrisPanel, lastColors!![2])
        colorTransition(button4!!, colorGrisPanel, lastColors!![3])
        initLastColors()
        button1?.setTextColor(colorGrisOscuro)
        button2?.setTextColor(colorGrisOscuro)
        button3?.setTextColor(colorGrisOscuro)
        button4?.setTextColor(colorGrisOscuro)
        // Reloads the character without the traditional-hanzi flag and replaces the one
        // cargarJuego fetched.
        chineseCharacter = ChineseDataManager.instance.getCharacter(this, id)
        var aleatorio1: Int
        var aleatorio2 = 0
        var aleatorio3 = 0
        var aleatorio4 = 0
        val caracteres = ChineseDataManager.instance.getCharacters(this)
        // Each unused index stays 0. So when acierto is 1, index 0 is still excluded from the
        // picks for buttons 2–4.
        aleatorio1 = 0
        if (acierto == 1) {
            button1?.text = getPinyin(chineseCharacter!!)
        } else {
            // Rejection sampling: an index is drawn again if it equals id, if its entry's id
            // equals id, or if it was already chosen. The list therefore needs enough other usable
            // entries for the loop to end. Distinct indices do not guarantee distinct pinyin text.
            do {
                aleatorio1 = rand.nextInt(caracteres!!.size)
            } while (aleatorio1 == id || caracteres[aleatorio1] != null && caracteres[aleatorio1]!!.id == id)
            button1?.text = getPinyin(caracteres[aleatorio1])
        }
        if (acierto == 2) {
            button2?.text = getPinyin(chineseCharacter!!)
        } else {
            do {
                aleatorio2 = rand.nextInt(caracteres!!.size)
            } while (aleatorio2 == id || aleatorio2 == aleatorio1 || caracteres[aleatorio2] != null && caracteres[aleatorio2]!!.id == id)
            button2?.text = getPinyin(caracteres[aleatorio2])
        }
        if (acierto == 3) {
            button3?.text = getPinyin(chineseCharacter!!)
        } else {
            do {
                aleatorio3 = rand.nextInt(caracteres!!.size)
            } while (aleatorio3 == id || aleatorio3 == aleatorio1 || aleatorio3 == aleatorio2 || caracteres[aleatorio3] != null && caracteres[aleatorio3]!!.id == id)
            button3?.text = getPinyin(caracteres[aleatorio3])
        }
        if (acierto == 4) {
            button4?.text = getPinyin(chineseCharacter!!)
        } else {
            do {
                aleatorio4 = rand.nextInt(caracteres!!.size)
            } while (aleatorio4 == id || aleatorio4 == aleatorio1 || aleatorio4 == aleatorio2 || aleatorio4 == aleatorio3 || caracteres[aleatorio4] != null && caracteres[aleatorio4]!!.id == id)
            button4?.text = getPinyin(caracteres[aleatorio4])
        }
    }
}
