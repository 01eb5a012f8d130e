/*
 * A picture-card quiz round that shows one Chinese character and four image cards, only one of
 * which matches it. cargarJuego resets the round, fetches the character for the new id and calls
 * asignarCards, which puts the matching card at a random slot and fills the other three with
 * distinct random characters. Each card's click listener passes its PictureCard to checkAnswer,
 * which routes to failAnswer or correctAnswer. These update the score, the greyed-out cards in
 * disabledCards and the stored counters, and a correct answer leads to the next round. The score,
 * the pictureCard1 to pictureCard4 slots and disabledCards are reset on every cargarJuego.
 */
package com.cyrodor.chineseandroidlibrary.mvp.view.games.picturecard

import android.os.Bundle
import android.os.Handler
import android.view.View
import android.widget.ImageView

import com.cyrodor.animation.APEAnimationsUtil
import com.cyrodor.chineseandroidlibrary.R
import com.cyrodor.chineseandroidlibrary.base.BaseApplication
import com.cyrodor.chineseandroidlibrary.chinese.ChineseCharacter
import com.cyrodor.chineseandroidlibrary.mvp.data.ChineseDataManager
import com.cyrodor.chineseandroidlibrary.mvp.presenter.games.picturecard.MultiCardGamePresenter
import com.cyrodor.chineseandroidlibrary.mvp.util.ConstantUtil
import com.cyrodor.chineseandroidlibrary.mvp.util.SimpleGestureFilter
import com.cyrodor.chineseandroidlibrary.mvp.util.TrackEvents
import com.cyrodor.chineseandroidlibrary.mvp.view.games.ChineseGameSwipeView
import com.cyrodor.chineseandroidlibrary.picturecards.PictureCard
import com.cyrodor.chineseandroidlibrary.picturecards.PictureCardUtil
import com.cyrodor.chineseandroidlibrary.utils.ChineseSharedPreferences
import com.cyrodor.chineseandroidlibrary.utils.ChineseSoundPool
import com.cyrodor.views.APETypeFace

import java.util.Random

class MultiCardGameView : ChineseGameSwipeView(), SimpleGestureFilter.SimpleGestureListener {
    private var multicard1: ImageView? = null
    private var multicard2: ImageView? = null
    private var multicard3: ImageView? = null
    private var multicard4: ImageView? = null
    private var pictureCard1: PictureCard? = null
    private var pictureCard2: PictureCard? = null
    private var pictureCard3: PictureCard? = null
    private var pictureCard4: PictureCard? = null
    /**
     * Cards already greyed out by a wrong pick in the current round; setCardsDisabled skips these
     * so they are not faded and recoloured twice, and cargarJuego clears the list.
     */
    private val disabledCards = ArrayList<View>()

    override fun onCreate(savedInstanceState: Bundle?) {
        // The presenter, tag and content view are set before super.onCreate is called, so they are
        // already in place while the base class's onCreate runs.
        this.presenter = MultiCardGamePresenter(this)
        tag = MultiCardGameView::class.java.simpleName
        setContentView(R.layout.activity_game_multi_card)
        super.onCreate(savedInstanceState)
    }

    override fun initGame() {
        // The stat keys are assigned before super.initGame so they are set when it runs;
        // infiniteGameCoins is set only after it returns.
        THIS_GAME_PLAYED_TIME = "TIME_PLAYED_MULTICARD"
        THIS_GAME_SEGMENT_PLAYED_TIME = "SEGMENT_GAME_MULTICARD_TIME"
        super.initGame()
        infiniteGameCoins = true
    }

    override fun initGameSnackBar() {
        super.initGameSnackBar()
        // The accumulated time, hit and fail summary is shown only when checkTutoriaStatus returns
        // true for the multicard tutorial key.
        if (ChineseDataManager.instance.checkTutoriaStatus(this@MultiCardGameView, "TUTORIAL_MULTICARD")) {
            showSnackBarCustom(0, "", R.drawable.ico_progress_white, "", ChineseSharedPreferences.getInstance().getGameAcumulatedTimeAndFailsFormated(this@MultiCardGameView, "TIME_PLAYED_MULTICARD", "CONTADOR_ACIERTOS_MULTICARD", "CONTADOR_FALLOS_MULTICARD"), 3500, 500)
        }
    }

    public override fun setupLayout() {
        caracter = findViewById(R.id.caracter)
        pinyin = findViewById(R.id.pinyin)
        playSound = findViewById(R.id.imgPlayAudio)
        multicard1 = findViewById(R.id.multicard1)
        multicard2 = findViewById(R.id.multicard2)
        multicard3 = findViewById(R.id.multicard3)
        multicard4 = findViewById(R.id.multicard4)
        lblPuntos = findViewById(R.id.puntosCaracter)
        ayudaPinyin = findViewById(R.id.ayudaPinyin)
        imgUpdate = findViewById(R.id.imgUpdate)
        imgStarred = findViewById(R.id.imgStarred)
        imgCopyToClip = findViewById(R.id.imgCopyToClip)
        btnNext = findViewById(R.id.btnNext)
        progressCompletado = findViewById(R.id.progressCompletado)
        btnHanzi = findViewById(R.id.btnHanzi)
        APETypeFace.setTypeface(arrayOf(caracter, pinyin, lblPuntos, btnNext), BaseApplication.Fonts.PRODUCT_SANS_REGULAR)
        // super.setupLayout runs only after every shared view field above has been bound.
        super.setupLayout()
        setupTitle(getString(R.string.multicard_game), R.drawable.ico_multicard_game)
        setupTutorialLayout()
        setupAchievementLayout()
        setupAds()
    }

    /**
     * Fades each view from alpha 1.0 to 0.35 over 150 ms. After 250 ms, once the fade is over, it
     * turns the image black and white and paints a dark grey background. Views in disabledCards
     * are skipped, and a null array does nothing. The cast to ImageView holds because every caller
     * passes multicard views.
     */
    private fun setCardsDisabled(views: Array<View>?) {
        if (views != null) {
            for (view in views) {
                if (!disabledCards.contains(view)) {
                    APEAnimationsUtil.alpha(view, 1.0f, 0.35f, 0.35f, 150, 0, false, 2)
                    Handler().postDelayed({
                        setPictureCardBlackAndWhite(view as ImageView)
                        view.setBackgroundColor(colorGrisOscuro)
                    }, 250)
                }
            }
        }
    }

    /**
     * Greys out the three cards other than the one tapped, for example multicard2, multicard1 and
     * multicard4 when multicard3 was right. A view with any other id is ignored. Cards already
     * greyed by wrong picks are skipped by the overload.
     */
    private fun setCardsDisabled(view: View) {
        if (view.id == R.id.multicard1) {
            val views = arrayOf<View>(multicard2!!, multicard3!!, multicard4!!)
            setCardsDisabled(views)
        } else if (view.id == R.id.multicard2) {
            val views = arrayOf<View>(multicard1!!, multicard3!!, multicard4!!)
            setCardsDisabled(views)
        } else if (view.id == R.id.multicard3) {
            val views = arrayOf<View>(multicard2!!, multicard1!!, multicard4!!)
            setCardsDisabled(views)
        } else if (view.id == R.id.multicard4) {
            val views = arrayOf<View>(multicard2!!, multicard3!!, multicard1!!)
            setCardsDisabled(views)
        }
    }

    /**
     * Only the tapped card is locked and greyed, so the player can keep trying the remaining
     * cards. Each wrong tap lowers the round score by one from the 0 set in cargarJuego, so two
     * misses leave -2.
     */
    override fun failAnswer(view: View?) {
        super.failAnswer(view)
        showAnimationWrong()
        if (view != null) view.isClickable = false
        puntuacionCaracter--
        gamificationUtil?.mostrarPuntosConseguidosSinMensaje(this, lblPuntos, puntuacionCaracter, false)
        // The card must be greyed before it is added to disabledCards, because the overload skips
        // views already in that list.
        if (view != null) setCardsDisabled(arrayOf(view))
        if (view != null) disabledCards.add(view)
        ChineseSoundPool.getInstance().reproducirFx(this@MultiCardGameView, ConstantUtil.SOUND_WRONG)
        ChineseDataManager.instance.updateGameAnswerAcumulated(this@MultiCardGameView, "CONTADOR_FALLOS_MULTICARD")
        // Records the miss under game code 12, the same code correctAnswer uses to delete the
        // record.
        ChineseDataManager.instance.saveWrongGameAnswer(this@MultiCardGameView, 12, chineseCharacter!!.id)
        TrackEvents.instance.trackGameResponse(this@MultiCardGameView, "RESPONSE_MULTICARD_WRONG")
    }

    /**
     * Locks all four cards, greys the three wrong ones, reveals the pinyin and shows the hanzi,
     * pinyin and translation in a two-second snackbar.
     */
    override fun correctAnswer(view: View?, chineseCharacter: ChineseCharacter?) {
        super.correctAnswer(view, chineseCharacter)
        showAnimationSuccess()
        multicard1?.isClickable = false
        multicard2?.isClickable = false
        multicard3?.isClickable = false
        multicard4?.isClickable = false
        if (view != null) {
            setCardsDisabled(view)
        }
        ChineseSoundPool.getInstance().reproducirFx(this@MultiCardGameView, ConstantUtil.SOUND_OK)
        pinyin?.visibility = View.VISIBLE
        showSnackBarCustom(0, "", -1, getHanzi(chineseCharacter), "(" + getPinyin(chineseCharacter) + ") " + chineseCharacter?.translation, 2000, 0)
        ChineseDataManager.instance.updateGameAnswerAcumulated(this@MultiCardGameView, "CONTADOR_ACIERTOS_MULTICARD")
        // The stored wrong-answer record is removed only while aLaPrimera holds, and cargarJuego
        // resets it to true each round.
        if (aLaPrimera) {
            ChineseDataManager.instance.deleteWrongGameAnswer(this@MultiCardGameView, 12, chineseCharacter!!.id)
        }
        TrackEvents.instance.trackGameResponse(this@MultiCardGameView, "RESPONSE_MULTICARD_OK")
        // The first correct answer for this id adds 5 and marks it completed; later ones add 1.
        // For example, one miss and then a first-time hit gives 0 - 1 + 5 = 4.
        if (!ChineseDataManager.instance.isCompleted(this@MultiCardGameView, "Multi_Card", id)) {
            puntuacionCaracter += 5
            gamificationUtil?.mostrarPuntosConseguidosSinMensaje(this@MultiCardGameView, lblPuntos, puntuacionCaracter, true)
            ChineseDataManager.instance.addGameCorrectAnswer(this@MultiCardGameView, "Multi_Card", id)
            gamificationUtil?.checkTrofeoMultiCard(this@MultiCardGameView, trophyLayout)
        } else {
            puntuacionCaracter++
            gamificationUtil?.mostrarPuntosConseguidosSinMensaje(this@MultiCardGameView, lblPuntos, puntuacionCaracter, true)
        }
        // With getNoTime set, the player moves on through the Next button, which appears after one
        // second. Otherwise the next round loads by itself after TIME_MULTIOPCION, or waits for
        // the trophy layout to close if it is showing.
        if (ChineseDataManager.instance.getNoTime(this@MultiCardGameView)) {
            if (btnNext != null) {
                btnNext!!.postDelayed({
                    btnNext?.visibility = View.VISIBLE
                }, 1000)
            }
        } else {
            if (view != null) {
                view.postDelayed({
                    if (trophyLayout != null && trophyLayout!!.visibility == View.VISIBLE) {
                        waitUntilCloseTrophy()
                    } else {
                        cargarJuego(null)
                    }
                }, ConstantUtil.TIME_MULTIOPCION)
            }
        }
    }

    /**
     * Each listener passes its own slot's PictureCard. The cards only become visible at the end of
     * cargarJuego, after asignarCards has filled all four slots.
     */
    override fun setupListeners() {
        super.setupListeners()
        if (multicard1 != null) {
            multicard1!!.setOnClickListener { checkAnswer(pictureCard1!!, multicard1) }
        }
        if (multicard2 != null) {
            multicard2!!.setOnClickListener { checkAnswer(pictureCard2!!, multicard2) }
        }
        if (multicard3 != null) {
            multicard3!!.setOnClickListener { checkAnswer(pictureCard3!!, multicard3) }
        }
        if (multicard4 != null) {
            multicard4!!.setOnClickListener { checkAnswer(pictureCard4!!, multicard4) }
        }
    }

    /**
     * Starts a round: it hides the cards and texts, then picks the id through getRandomId and
     * checkIntentCharacterData before getCharacter reads it. The character text is filled in 350
     * ms later. Any exception is printed and tracked, and the cards then stay invisible.
     */
    override fun cargarJuego(data: String?) {
        super.cargarJuego(data)
        try {
            setupInterstitialAd()
            pinyin?.visibility = View.INVISIBLE
            caracter?.visibility = View.INVISIBLE
            btnNext?.visibility = View.GONE
            multicard1?.visibility = View.INVISIBLE
            multicard2?.visibility = View.INVISIBLE
            multicard3?.visibility = View.INVISIBLE
            multicard4?.visibility = View.INVISIBLE
            updateProgreso("Multi_Card")
            getRandomId("Multi_Card", isSentence)
            checkIntentCharacterData(data)
            chineseCharacter = ChineseDataManager.instance.getCharacter(this@MultiCardGameView, id, isTraditionalHanziEnabled)
            Handler().postDelayed({
                pinyin?.text = getPinyin(chineseCharacter!!)
                setHanzi()
                caracter?.visibility = View.VISIBLE
            }, 350)
            // Tints the star icon to show whether the new character is starred.
            if (ChineseDataManager.instance.isStarred(this@MultiCardGameView, chineseCharacter?.id)) {
                imgStarred?.setColorFilter(colorStarred)
            } else {
                imgStarred?.setColorFilter(colorGrisIconos)
            }
            multicard1?.isClickable = true
            multicard2?.isClickable = true
            multicard3?.isClickable = true
            multicard4?.isClickable = true
            // Restores full opacity and colour, because setCardsDisabled left the greyed cards at
            // 0.35 alpha in black and white.
            multicard1?.alpha = 1.0f
            multicard2?.alpha = 1.0f
            multicard3?.alpha = 1.0f
            multicard4?.alpha = 1.0f
            setPictureCardColor(multicard1!!)
            setPictureCardColor(multicard2!!)
            setPictureCardColor(multicard3!!)
            setPictureCardColor(multicard4!!)
            disabledCards.clear()
            ayudaPinyin?.isClickable = true
            ayudaPinyin?.setColorFilter(colorGrisIconos)
            // Per-round state: the score starts at 0 and aLaPrimera at true, which correctAnswer
            // reads to decide whether to delete the wrong-answer record.
            puntuacionCaracter = 0
            aLaPrimera = true
            gamificationUtil?.hidePuntosConseguidos(lblPuntos)
            val pictureCard = PictureCardUtil.getInstance().getPictureCard(this@MultiCardGameView, resources, chineseCharacter, true)
            asignarCards(pictureCard)
            // The action snackbar is skipped on the very first load and shown on every later
            // round.
            if (primerInicio == false) {
                showSnackBarCustomAction(chineseCharacter, null, SnackBarId.SCREEN_ID_MULTICARD, aciertosAcumulados, fallosAcumulados)
            }
            primerInicio = false
            multicard1?.visibility = View.VISIBLE
            multicard2?.visibility = View.VISIBLE
            multicard3?.visibility = View.VISIBLE
            multicard4?.visibility = View.VISIBLE
        } catch (e: Exception) {
            e.printStackTrace()
            TrackEvents.instance.trackError(this@MultiCardGameView, "ANALYTICS_ERROR_JUEGO_MULTICARD")
        }
    }

    /**
     * Redraws the character in the new hanzi mode. checkAnswer accepts either the simplified or
     * the traditional form, so both modes still match.
     */
    override fun updateLayoutAfterChangeHanziMode() {
        super.updateLayoutAfterChangeHanziMode()
        setHanzi()
    }

    /**
     * Compares the displayed character text, ignoring case, with the card's simplified and then
     * its traditional form. A match means the card belongs to the current character. correctAnswer
     * receives this screen's chineseCharacter, not the card's.
     */
    private fun checkAnswer(picturecard: PictureCard, multiCard: ImageView?) {
        if (caracter?.text.toString().equals(picturecard.chineseCharacter.simplified, ignoreCase = true)) {
            correctAnswer(multiCard!!, chineseCharacter)
        } else if (caracter?.text.toString().equals(picturecard.chineseCharacter.traditional, ignoreCase = true)) {
            correctAnswer(multiCard!!, chineseCharacter)
        } else {
            failAnswer(multiCard!!)
        }
    }

    /**
     * position is uniform in 1..4, since nextInt(4) gives 0..3. Every other slot draws an id in
     * 1..caracteresTotales and redraws until it differs from id and from the slots already filled.
     * The correct slot stores 0, which no draw can produce. For example, with position 3 and id
     * 17, a slot-1 draw of 17 is rejected and redrawn, and slot 4 must also avoid slot 2's value.
     * Three distinct distractors need caracteresTotales of at least four.
     */
    private fun asignarCards(pictureCard: PictureCard) {
        var character1: Int
        var character2: Int
        var character3: Int
        var character4: Int
        val rand = Random()
        val position = rand.nextInt(4 - 1 + 1) + 1
        if (position == 1) {
            setPictureCardImage(multicard1!!, pictureCard)
            setupUIColor(multicard1!!, pictureCard)
            pictureCard1 = pictureCard
            character1 = 0
        } else {
            character1 = rand.nextInt(caracteresTotales - 1 + 1) + 1
            while (character1 == id) {
                character1 = rand.nextInt(caracteresTotales - 1 + 1) + 1
            }
            // Distractor cards are built from getCharacter with only the id. The correct card
            // comes from the character that cargarJuego fetched with isTraditionalHanziEnabled.
            pictureCard1 = PictureCardUtil.getInstance().getPictureCard(this@MultiCardGameView, resources, ChineseDataManager.instance.getCharacter(this@MultiCardGameView, character1), true)
            setPictureCardImage(multicard1!!, pictureCard1!!)
            setupUIColor(multicard1!!, pictureCard1!!)
        }
        if (position == 2) {
            setPictureCardImage(multicard2!!, pictureCard)
            setupUIColor(multicard2!!, pictureCard)
            pictureCard2 = pictureCard
            character2 = 0
        } else {
            character2 = rand.nextInt(caracteresTotales - 1 + 1) + 1
            while (character2 == id || character2 == character1) {
                character2 = rand.nextInt(caracteresTotales - 1 + 1) + 1
            }
            pictureCard2 = PictureCardUtil.getInstance().getPictureCard(this@MultiCardGameView, resources, ChineseDataManager.instance.getCharacter(this@MultiCardGameView, character2), true)
            setPictureCardImage(multicard2!!, pictureCard2!!)
            setupUIColor(multicard2!!, pictureCard2!!)
        }
        if (position == 3) {
            setPictureCardImage(multicard3!!, pictureCard)
            setupUIColor(multicard3!!, pictureCard)
            pictureCard3 = pictureCard
            character3 = 0
        } else {
            character3 = rand.nextInt(caracteresTotales - 1 + 1) + 1
            while (character3 == id || character3 == character1 || character3 == character2) {
                character3 = rand.nextInt(caracteresTotales - 1 + 1) + 1
            }
            pictureCard3 = PictureCardUtil.getInstance().getPictureCard(this@MultiCardGameView, resources, ChineseDataManager.instance.getCharacter(this@MultiCardGameView, character3), true)
            setPictureCardImage(multicard3!!, pictureCard3!!)
            setupUIColor(multicard3!!, pictureCard3!!)
        }
        if (position == 4) {
            setPictureCardImage(multicard4!!, pictureCard)
            setupUIColor(multicard4!!, pictureCard)
            pictureCard4 = pictureCard
        } else {
            character4 = rand.nextInt(caracteresTotales - 1 + 1) + 1
            // character4 is compared against all three earlier slots, which include the 0
            // placeholder when the correct card sits in slots 1 to 3.
            while (character4 == id || character4 == character1 || character4 == character2 || character4 == character3) {
                character4 = rand.nextInt(caracteresTotales - 1 + 1) + 1
            }
            pictureCard4 = PictureCardUtil.getInstance().getPictureCard(this@MultiCardGameView, resources, ChineseDataManager.instance.getCharacter(this@MultiCardGameView, character4), true)
            setPictureCardImage(multicard4!!, pictureCard4!!)
            setupUIColor(multicard4!!, pictureCard4!!)
        }
    }
}
