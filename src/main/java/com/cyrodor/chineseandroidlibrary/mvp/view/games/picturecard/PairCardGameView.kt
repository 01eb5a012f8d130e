/*
 * Runs a matching round on six word tiles and six picture cards: cargarJuego picks six character
 * ids, loads the characters, and asignarBotones shuffles them onto both boards. Each tap on a word
 * tile or a picture puts a hanzi string into seleccion1 and then seleccion2 and records the tapped
 * text view. checkPair then compares the two strings and calls correctAnswer or failAnswer. Both
 * outcomes colour the picked views, update scores and stored counters, and clear the selection
 * state; failAnswer also restores the views one second later. After the sixth matched pair, a new
 * round loads, unless the no-time setting reveals btnNext instead.
 */
package com.cyrodor.chineseandroidlibrary.mvp.view.games.picturecard

import android.content.res.ColorStateList
import android.graphics.PorterDuff
import android.os.Bundle
import android.os.Handler
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.widget.ImageViewCompat

import com.cyrodor.chineseandroidlibrary.R
import com.cyrodor.chineseandroidlibrary.base.BaseApplication
import com.cyrodor.chineseandroidlibrary.chinese.ChineseCharacter
import com.cyrodor.chineseandroidlibrary.mvp.data.ChineseDataManager
import com.cyrodor.chineseandroidlibrary.mvp.presenter.games.picturecard.PairCardGamePresenter
import com.cyrodor.chineseandroidlibrary.mvp.util.ConstantUtil
import com.cyrodor.chineseandroidlibrary.mvp.util.SimpleGestureFilter
import com.cyrodor.chineseandroidlibrary.mvp.util.TrackEvents
import com.cyrodor.chineseandroidlibrary.mvp.view.games.ChineseGameSwipeView
import com.cyrodor.chineseandroidlibrary.picturecards.PictureCardUtil
import com.cyrodor.chineseandroidlibrary.utils.ChineseAnimations
import com.cyrodor.chineseandroidlibrary.utils.ChineseSharedPreferences
import com.cyrodor.chineseandroidlibrary.utils.ChineseSoundPool
import com.cyrodor.views.APETypeFace
import com.github.lzyzsd.circleprogress.DonutProgress

import java.util.ArrayList
import java.util.Random

/**
 * Board state in the fields below is rebuilt by cargarJuego for every round and changed by the
 * click listeners set in setupListeners.
 */
class PairCardGameView : ChineseGameSwipeView(), SimpleGestureFilter.SimpleGestureListener {
    /**
     * Ids of the six characters in the round, filled by getRandomId or replaced by
     * checkIntentCharacterData; arrayCaracteres holds the loaded characters in the same order.
     */
    private var arrayCaracteresIds: ArrayList<Int>? = null
    private var arrayCaracteres: ArrayList<ChineseCharacter>? = null
    /**
     * Word tiles p1 to p6; posicionTableroAleatoriaTextView decides which character each tile
     * shows.
     */
    private var arrayTableroTextView: Array<TextView>? = null
    private var arrayTableroImageView: Array<ImageView>? = null
    /**
     * Label for each picture, at the same index as its image in arrayTableroImageView; its text is
     * the hanzi that a picture tap puts into the selection.
     */
    private var arrayTableroImageViewTextView: Array<TextView>? = null
    /**
     * Text views of the current pick: either a word tile itself or the label of a tapped picture.
     * Whether a view is already in this list decides if a tap selects or cancels.
     */
    private var arraySeleccionTextViews: ArrayList<TextView>? = null
    /**
     * Hanzi strings of the first and second pick; an empty string means that slot is still open,
     * and checkPair acts only when both are filled.
     */
    private var seleccion1 = ""
    private var seleccion2 = ""
    /**
     * Pairs matched in this round; the round ends when it reaches 6.
     */
    private var parejasCompletadas = 0
    /**
     * Most recently tapped picture; lastImageView2 keeps the one tapped before it, so both can be
     * restored after a failed pair.
     */
    private var lastImageView: ImageView? = null
    private var lastImageView2: ImageView? = null
    /**
     * Base text size in pixels, read in setupLayout and scaled by hanzi length in
     * updateLayoutAfterChangeHanziMode.
     */
    private var caracterSize = 0f
    /**
     * Entry i is the index of the word tile that shows arrayCaracteres[i]; asignarBotones builds
     * it as a permutation of 0 to 5.
     */
    private var posicionTableroAleatoriaTextView: ArrayList<Int>? = null

    /**
     * Called when the activity is first created.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        // The presenter, tag and content view are set before super.onCreate, so they are already
        // in place while the base class's onCreate runs.
        presenter = PairCardGamePresenter(this)

        tag = PairCardGameView::class.java.simpleName

        setContentView(R.layout.activity_game_pair_card)

        super.onCreate(savedInstanceState)
    }

    override fun initGame(){
        // These keys are assigned before super.initGame so the base setup sees this game's keys;
        // TIME_PLAYED_PAIR_CARD is also read by initGameSnackBar.
        THIS_GAME_PLAYED_TIME = "TIME_PLAYED_PAIR_CARD"
        THIS_GAME_SEGMENT_PLAYED_TIME = "SEGMENT_GAME_PAIR_CARD_TIME"
        super.initGame()
        this.gameTablero = true
        infiniteGameCoins = true
    }

    override fun initGameSnackBar(){
        super.initGameSnackBar()
        // The stats snack bar appears only when the tutorial check returns true; it reads the same
        // time, hit and fail keys that correctAnswer and failAnswer update.
        if(ChineseDataManager.instance.checkTutoriaStatus(this,"TUTORIAL_PAIR_CARD")){
            showSnackBarCustom(0,"",R.drawable.ico_progress_white,"",
                    ChineseSharedPreferences.getInstance().getGameAcumulatedTimeAndFailsFormated(this,
                            "TIME_PLAYED_PAIR_CARD","CONTADOR_ACIERTOS_PAIR_CARD","CONTADOR_FALLOS_PAIR_CARD"),3500,500)
        }

    }

    override fun setupLayout() {
        // The three arrays share indexes: image i and label i belong to the same card, and the
        // picture click listener relies on this.
        arrayTableroTextView = arrayOf<TextView>(
                findViewById(R.id.p1),
                findViewById(R.id.p2),
                findViewById(R.id.p3),
                findViewById(R.id.p4),
                findViewById(R.id.p5),
                findViewById(R.id.p6)
        )
        arrayTableroImageView = arrayOf<ImageView>(
                findViewById(R.id.img1),
                findViewById(R.id.img2),
                findViewById(R.id.img3),
                findViewById(R.id.img4),
                findViewById(R.id.img5),
                findViewById(R.id.img6)
        )
        arrayTableroImageViewTextView = arrayOf<TextView>(
                findViewById(R.id.img1Hanzi),
                findViewById(R.id.img2Hanzi),
                findViewById(R.id.img3Hanzi),
                findViewById(R.id.img4Hanzi),
                findViewById(R.id.img5Hanzi),
                findViewById(R.id.img6Hanzi)
        )

        containerShare = findViewById<LinearLayout>(R.id.containerShare)
        playSound = findViewById<ImageView>(R.id.imgPlayAudio)
        lblPuntos = findViewById<TextView>(R.id.puntosCaracter)
        ayudaPinyin = findViewById<ImageView>(R.id.ayudaPinyin)
        imgUpdate = findViewById<ImageView>(R.id.imgUpdate)
        imgStarred = findViewById<ImageView>(R.id.imgStarred)
        imgCopyToClip = findViewById<ImageView>(R.id.imgCopyToClip)
        btnNext = findViewById<TextView>(R.id.btnNext)
        progressCompletado = findViewById<DonutProgress>(R.id.progressCompletado)
        btnHanzi = findViewById<ImageView>(R.id.btnHanzi)

        //Fonts
        APETypeFace.setTypeface(arrayTableroTextView, BaseApplication.Fonts.PRODUCT_SANS_REGULAR)
        APETypeFace.setTypeface(arrayOf(lblPuntos, btnNext), BaseApplication.Fonts.PRODUCT_SANS_REGULAR)

        // Converted to float once; every word tile size set later is a multiple of this value.
        caracterSize = resources.getDimensionPixelSize(R.dimen.text_16sp).toFloat()

        super.setupLayout()
        setupTitle(getString(R.string.pair_card_game), R.drawable.ico_pair_card_game)
        setupTutorialLayout()
        setupAchievementLayout()

        setupAds()
    }

    /**
     * Runs after every pick but acts only when both picks are filled. Equal strings (case ignored)
     * count as a match only if a round character has that form in the current script mode,
     * traditional or simplified. The code does not check which board a pick came from; it compares
     * only the strings.
     */
    private fun checkPair() {
        if ((seleccion1.isNotEmpty()) && (seleccion2.isNotEmpty())) {
            if (seleccion1.equals(seleccion2, ignoreCase = true)) {
                for (index in arrayCaracteres!!.indices) {
                    if (isTraditionalHanziEnabled && seleccion1.equals(arrayCaracteres!![index].traditional, ignoreCase = true)) {
                        correctAnswer(null, arrayCaracteres!![index])
                        return
                    }
                    if (!isTraditionalHanziEnabled && seleccion1.equals(arrayCaracteres!![index].simplified, ignoreCase = true)) {
                        correctAnswer(null, arrayCaracteres!![index])
                        return
                    }
                }
            }

            // Reached for unequal picks and also for equal picks that no loaded character matches.
            failAnswer(null)
        }
    }

    /**
     * Turns the picked views red and locks them, lowers the score by one and bumps the fail
     * counter. It stores idWord through saveWrongGameAnswer, using the same 13 that correctAnswer
     * passes to deleteWrongGameAnswer, and then clears the pick.
     */
    override fun failAnswer(view: View?){
        super.failAnswer(view)
        for (index in arraySeleccionTextViews!!.indices) {
            lastColor = colorGrisOscuro
            colorTransition(arraySeleccionTextViews!![index], colorRed)
            arraySeleccionTextViews!![index].isClickable = false
            arraySeleccionTextViews!![index].setTextColor(colorBlanco)
        }

        puntuacionCaracter--
        gamificationUtil?.mostrarPuntosConseguidosSinMensaje(this, lblPuntos, puntuacionCaracter, false)
        ChineseSoundPool.getInstance().reproducirFx(this, ConstantUtil.SOUND_WRONG)

        ChineseDataManager.instance.updateGameAnswerAcumulated(this, "CONTADOR_FALLOS_PAIR_CARD")

        // Stays 0 if seleccion1 matches no loaded character in either script; if several
        // characters match, the last one wins.
        var idWord = 0

        for (index in arrayCaracteres!!.indices) {
            if (seleccion1.equals(arrayCaracteres!![index].simplified, ignoreCase = true) || seleccion1.equals(arrayCaracteres!![index].traditional, ignoreCase = true)) {
                idWord = arrayCaracteres!![index].id
            }
        }

        ChineseDataManager.instance.saveWrongGameAnswer(this, 13, idWord)
        TrackEvents.instance.trackGameResponse(this, "RESPONSE_PAIR_CARD_WRONG")

        // The strings are cleared at once so new taps start a fresh pair, while resetPairViews
        // delays the visual reset.
        resetPairVars()
        resetPairViews()
    }

    override fun correctAnswer(view: View?,chineseCharacter:ChineseCharacter?) {
        super.correctAnswer(view,chineseCharacter)

        // Only the last tapped picture is locked and tinted. If the word tile was tapped second,
        // lastImageView still holds the picture from the first pick, because word taps leave it
        // unchanged.
        parejasCompletadas++

        //Deshabilitamos y tintamos la imagen acertada
        if (lastImageView != null) {
            lastImageView!!.isClickable = false
            ImageViewCompat.setImageTintList(lastImageView!!, ColorStateList.valueOf(colorBlanco))
            ImageViewCompat.setImageTintMode(lastImageView!!, PorterDuff.Mode.MULTIPLY)
        }

        for (index in arraySeleccionTextViews!!.indices) {
            lastColor = colorGrisOscuro
            colorTransition(arraySeleccionTextViews!![index], colorGreen)
            arraySeleccionTextViews!![index].setTextColor(colorBlanco)
            arraySeleccionTextViews!![index].isClickable = false
        }

        ChineseSoundPool.getInstance().reproducirFx(this, ConstantUtil.SOUND_OK)

        // chineseCharacter must be non-null here; checkPair, the caller in this class, passes the
        // matched character.
        var idWord = chineseCharacter!!.id

        showSnackBarCustom(0,"",-1,getHanzi(chineseCharacter),"(" + getPinyin(chineseCharacter) + ") " + chineseCharacter.translation,2000,0)

        ChineseDataManager.instance.updateGameAnswerAcumulated(this, "CONTADOR_ACIERTOS_PAIR_CARD")

        // The stored wrong answer is removed only while aLaPrimera is true; cargarJuego sets it to
        // true at the start of each round.
        if (aLaPrimera) ChineseDataManager.instance.deleteWrongGameAnswer(this, 13, idWord)
        TrackEvents.instance.trackGameResponse(this, "RESPONSE_PAIR_CARD_OK")

        // A word not yet completed in Pair_Card earns 5 points and is recorded as completed, which
        // can also trigger the trophy check. A word completed before earns 1 point.
        if (!ChineseDataManager.instance.isCompleted(this, "Pair_Card", idWord)) {
            puntuacionCaracter += 5
            gamificationUtil?.mostrarPuntosConseguidosSinMensaje(this, lblPuntos, puntuacionCaracter, false)
            ChineseSharedPreferences.getInstance().registrarPuntuacion(this, 5)
            ChineseDataManager.instance.addGameCorrectAnswer(this, "Pair_Card", idWord)


            gamificationUtil?.checkTrofeoPairCard(this, trophyLayout)
        } else {
            puntuacionCaracter += 1
            gamificationUtil?.mostrarPuntosConseguidosSinMensaje(this, lblPuntos, puntuacionCaracter, false)
            ChineseSharedPreferences.getInstance().registrarPuntuacion(this, 1)
        }
        updateProgreso("Pair_Card")
        resetPairVars()
        // Clearing the list and picture references keeps the locked views out of later picks;
        // unlike failAnswer, nothing is restored afterward.
        arraySeleccionTextViews?.clear()
        lastImageView = null
        lastImageView2 = null


        // Six pairs finish the round. In no-time mode btnNext appears after 1000 ms. Otherwise,
        // after TIME_MULTIOPCION the next round loads, or waitUntilCloseTrophy is called if the
        // trophy layout is visible.
        if(parejasCompletadas == 6){
            showAnimationSuccess()
            if(ChineseDataManager.instance.getNoTime(this)){
                btnNext?.postDelayed({
                    if(btnNext != null) btnNext!!.visibility = View.VISIBLE
                }, 1000)
            }else{
                arrayTableroTextView!![0].postDelayed({
                    if(trophyLayout != null && trophyLayout!!.visibility == View.VISIBLE){
                        waitUntilCloseTrophy()
                    }else {
                        cargarJuego(null)
                    }
                }, ConstantUtil.TIME_MULTIOPCION)
            }
        }

    }

    private fun resetPairVars(){
        seleccion1 = ""
        seleccion2 = ""
    }

    private fun resetPairViews(){
        // Copies the picked views and pictures before the fields are cleared, so the delayed block
        // restores this failed pair even if the player starts a new pick within the second.
        val tempArray = ArrayList(arraySeleccionTextViews!!)
        val failedImage = lastImageView
        val failedImage2 = lastImageView2
        lastImageView = null
        lastImageView2 = null

        arraySeleccionTextViews?.clear()

        // After 1000 ms the word tiles fade from red back to the panel colour, get the dark text
        // colour and become clickable again.
        Handler().postDelayed({
            for (index in tempArray.indices) {
                lastColor = colorRed
                colorTransition(tempArray[index], colorGrisPanel)
                tempArray[index].setTextColor(colorGrisOscuro)
                tempArray[index].isClickable = true
            }

            // Restores both pictures that took part in the failed pair. failedImage2 holds the
            // earlier one.
            failedImage?.alpha = 1f
            failedImage2?.alpha = 1f
        }, 1000)
    }


    override fun setupListeners() {
        super.setupListeners()

        // Word tile tap: tapping a tile already in the pick cancels the whole pick; any other tap
        // highlights the tile and fills the next open selection slot.
        for (textView in arrayTableroTextView!!) {
            textView.setOnClickListener(object: View.OnClickListener {
                override fun onClick(view: View?) {
                    val textView = view as TextView

                    if (arraySeleccionTextViews!!.contains(textView)) {
                        resetPairVars()

                        lastImageView = null
                        arraySeleccionTextViews?.clear()
                        colorTransition(view, colorGrisPanel)
                        textView.setTextColor(colorGrisOscuro)
                    } else {
                        lastColor = colorGrisPanel
                        colorTransition(view, colorGrisOscuro)
                        textView.setTextColor(colorBlanco)

                        // The first tap fills seleccion1 and the second fills seleccion2;
                        // checkPair then empties both, so a third slot is never needed.
                        if (seleccion1.isEmpty()) {
                            seleccion1 = textView.text.toString()
                        } else {
                            seleccion2 = textView.text.toString()
                        }

                        //Si hay mas de dos seleccionados vaciamos la lista
                        if (arraySeleccionTextViews!!.size > 2) {
                            // Emptied only when it already holds more than two views; normally
                            // checkPair has already cleared it after the second pick.
                            arraySeleccionTextViews?.clear()
                        }

                        arraySeleccionTextViews?.add(textView)

                        checkPair()
                    }
                }
            })
        }

        // Picture tap: the previous picture moves to lastImageView2 before this one becomes
        // lastImageView, and the picture's label then stands for it in the pick.
        for (imageView in arrayTableroImageView!!) {
            imageView.setOnClickListener(object: View.OnClickListener {
                override fun onClick(view: View) {

                    if (lastImageView != null) {
                        lastImageView2 = lastImageView
                    }

                    lastImageView = imageView

                    val textView: TextView
                    // Maps the picture to its label by view id; any id other than img1 to img5
                    // uses the sixth label.
                    when (view.id) {
                        R.id.img1 -> {
                            textView = arrayTableroImageViewTextView!![0]
                        }
                        R.id.img2 -> {
                            textView = arrayTableroImageViewTextView!![1]
                        }
                        R.id.img3 -> {
                            textView = arrayTableroImageViewTextView!![2]
                        }
                        R.id.img4 -> {
                            textView = arrayTableroImageViewTextView!![3]
                        }
                        R.id.img5 -> {
                            textView = arrayTableroImageViewTextView!![4]
                        }
                        else -> textView = arrayTableroImageViewTextView!![5]
                    }

                    // Tapping a picture whose label is already picked cancels the pick and
                    // restores the picture's full alpha.
                    if (arraySeleccionTextViews!!.contains(textView)) {
                        //borramos la anterior opción
                        resetPairVars()

                        arraySeleccionTextViews?.clear()
                        imageView.alpha = 1f
                        lastImageView = null

                    } else {
                        // Alpha 0.4 marks a picked picture; resetPairViews sets it back to 1 after
                        // a failure.
                        imageView.alpha = .4f

                        if (seleccion1.isEmpty()) {
                            seleccion1 = textView.text.toString()
                        } else {
                            seleccion2 = textView.text.toString()
                        }

                        if (arraySeleccionTextViews!!.size > 2) {
                            arraySeleccionTextViews?.clear()
                        }

                        arraySeleccionTextViews?.add(textView)

                        checkPair()
                    }
                }
            })
        }
    }

    /**
     * Fills arrayCaracteresIds with six ids from 1 to caracteresTotales. Once more than 65% of the
     * characters are answered but not all, it takes six consecutive ids from the first unanswered
     * one, wrapping past caracteresTotales to 1. For example, with 100 total, 70 answered and 98
     * unanswered first, it yields 98, 99, 100, 1, 2, 3. Otherwise it draws distinct random ids.
     */
    override fun getRandomId(tablename: String, isSentence: Boolean) {
        val random = Random()
        // With 20 characters the threshold is 13, so 14 to 19 answered selects the sequential
        // branch; 20 answered falls back to random ids.
        if (caracteresAcertados > caracteresTotales * 0.65 && caracteresAcertados < caracteresTotales) {
            id = getFirstIdNotAnswered(tablename, isSentence)
            for (index in 0..5) {
                arrayCaracteresIds?.add(id)
                id++

                if (id > caracteresTotales) id = 1
            }
        } else {
            while (true) {
                // Returns as soon as six ids are held, so any ids already in the list count toward
                // the six.
                if (arrayCaracteresIds!!.size >= 6) return
                // nextInt(caracteresTotales) gives 0 to caracteresTotales - 1, so adding 1 yields
                // ids 1 to caracteresTotales; repeats are skipped.
                id = random.nextInt(caracteresTotales) + 1
                if (!arrayCaracteresIds!!.contains(id)) {
                    arrayCaracteresIds?.add(id)
                }
            }
        }
    }

    /**
     * Expects data as six hanzi, each followed by a semicolon, as in "A;B;C;D;E;F;"; anything
     * after the sixth semicolon is ignored. Each hanzi is looked up with getCharacterId, and the
     * six ids replace those from getRandomId. If a semicolon is missing, substring throws, the
     * exception is caught, and the earlier ids stay.
     */
    override fun checkIntentCharacterData(data: String?, isSentence: Boolean) {
        if ((data != null) && (data.isNotEmpty())) {
            try {
                val listaHanzi = ArrayList<String>()
                val listaIds = ArrayList<Int>()

                var intentHanzi: String = data
                for (index in 0..5) {
                    val hanzi = intentHanzi.substring(0, intentHanzi.indexOf(";"))
                    intentHanzi = intentHanzi.substring(intentHanzi.indexOf(";") + 1, intentHanzi.length)

                    listaHanzi.add(hanzi)
                }

                if (listaHanzi.size == 6) {
                    listaIds.clear()
                    for (index in listaHanzi.indices) {
                        listaIds.add(ChineseDataManager.instance.getCharacterId(this, listaHanzi[index]))
                    }

                    if (listaIds.size == 6) {
                        arrayCaracteresIds?.clear()
                        for (index in listaHanzi.indices) {
                            arrayCaracteresIds?.add(listaIds[index])
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
    }

    /**
     * Starts a round: it clears the pick and pair count, rebuilds the id and character lists,
     * resets the tiles and pictures, then shuffles them onto the boards and fades them in. Any
     * exception stops the setup, is printed, and is tracked as a game error.
     */
    override fun cargarJuego(data: String?) {
        super.cargarJuego(data)
        try {

            setupInterstitialAd()

            // On later rounds the old tiles fade out first; primerInicio is cleared at the end, so
            // the first load skips this step and the stats snack bar.
            if (!primerInicio) {
                ChineseAnimations.getInstance().animacionFadeOutViews(this, arrayTableroTextView)
                ChineseAnimations.getInstance().animacionFadeOutViews(this, arrayTableroImageView)
            }

            if(btnNext != null) btnNext!!.visibility = View.GONE

            chineseCharacter = null
            lastImageView = null
            lastImageView2 = null
            resetPairVars()
            parejasCompletadas = 0

            // The lists are created on the first round and cleared on later ones, so the listeners
            // and helpers find them non-null from then on.
            if (arrayCaracteres == null) {
                arrayCaracteres = ArrayList()
            } else {
                arrayCaracteres!!.clear()
            }

            if (arrayCaracteresIds == null) {
                arrayCaracteresIds = ArrayList()
            } else {
                arrayCaracteresIds!!.clear()
            }

            if (arraySeleccionTextViews == null) {
                arraySeleccionTextViews = ArrayList()
            } else {
                arraySeleccionTextViews!!.clear()
            }

            updateProgreso("Pair_Card")

            // getRandomId runs first; checkIntentCharacterData may then replace all six ids with
            // ids taken from data.
            getRandomId("Pair_Card", isSentence)

            checkIntentCharacterData(data)

            for (index in arrayCaracteresIds!!.indices) {
                // Characters are added in id order; a null result from getCharacter throws and
                // ends the setup through the catch below.
                if (arrayCaracteres != null) arrayCaracteres!!.add(ChineseDataManager.instance.getCharacter(this, arrayCaracteresIds!![index], isTraditionalHanziEnabled)!!)
            }

            //Preparamos botones
            for (textView in arrayTableroTextView!!) {
                // Undoes the red or green marks and the locks from the previous round.
                textView.setBackgroundColor(colorBackground)
                textView.setTextColor(colorGrisOscuro)
                textView.isClickable = true
            }

            for (index in arrayTableroImageView!!.indices) {
                // Removes the tint that correctAnswer put on matched pictures.
                ImageViewCompat.setImageTintList(arrayTableroImageView!![index], null)
                arrayTableroImageView!![index].isClickable = true
                arrayTableroImageView!![index].alpha = 1f
            }

            puntuacionCaracter = 0
            // aLaPrimera starts true for each round; correctAnswer reads it before deleting a
            // stored wrong answer.
            aLaPrimera = true



            gamificationUtil?.hidePuntosConseguidos(lblPuntos)

            // Must run after arrayCaracteres holds six characters, since it indexes them from 0 to
            // 5.
            asignarBotones()

            ChineseAnimations.getInstance().animacionFadeInViews(this, arrayTableroTextView)
            ChineseAnimations.getInstance().animacionFadeInViews(this, arrayTableroImageView)

            if (!primerInicio) {
                showSnackBarCustomAction(null,
                        null,
                        SnackBarId.SCREEN_ID_PAIR_CARD,
                        aciertosAcumulados,
                        fallosAcumulados
                )
            }

            primerInicio = false

        } catch (e: Exception) {
            e.printStackTrace()
            TrackEvents.instance.trackError(this, "ANALYTICS_ERROR_JUEGO_PAIR_CARD")
        }

    }

    /**
     * Rewrites both boards in the current script. Each word tile gets its character's hanzi at a
     * size set by length: 1.5 times caracterSize for more than two characters, 2 times for two,
     * 2.5 times for one, 1 times for none. With caracterSize 40 px that gives 60, 80, 100 or 40
     * px, truncated to whole pixels.
     */
    override fun updateLayoutAfterChangeHanziMode() {
        super.updateLayoutAfterChangeHanziMode()

        for (index in 0..5) {
            val hanzi = getHanzi(arrayCaracteres!![index])
            arrayTableroTextView!![posicionTableroAleatoriaTextView!![index]].text = hanzi

            if (hanzi.length > 2) {
                arrayTableroTextView!![posicionTableroAleatoriaTextView!![index]].setTextSize(TypedValue.COMPLEX_UNIT_PX, (caracterSize * 1.5).toInt().toFloat())
            } else if (hanzi.length > 1) {
                arrayTableroTextView!![posicionTableroAleatoriaTextView!![index]].setTextSize(TypedValue.COMPLEX_UNIT_PX, (caracterSize * 2).toInt().toFloat())
            } else if (hanzi.length == 1) {
                arrayTableroTextView!![posicionTableroAleatoriaTextView!![index]].setTextSize(TypedValue.COMPLEX_UNIT_PX, (caracterSize * 2.5).toInt().toFloat())
            } else {
                arrayTableroTextView!![posicionTableroAleatoriaTextView!![index]].setTextSize(TypedValue.COMPLEX_UNIT_PX, caracterSize.toInt().toFloat())
            }
        }

        for (textView2 in arrayTableroImageViewTextView!!) {
            val word = textView2.text.toString()

            // Picture labels are matched by string rather than by position, because the pictures
            // use their own shuffle; a label that equals no character's other form is left
            // unchanged.
            if (isTraditionalHanziEnabled) {
                for (chineseCharacter in arrayCaracteres!!) {
                    if (chineseCharacter.simplified.equals(word, ignoreCase = true)) {
                        textView2.text = chineseCharacter.traditional
                    }
                }
            } else {
                for (chineseCharacter in arrayCaracteres!!) {
                    if (chineseCharacter.traditional.equals(word, ignoreCase = true)) {
                        textView2.text = chineseCharacter.simplified
                    }
                }
            }
        }

        // A pending first pick is read again from the last picked view, so checkPair compares
        // strings in the new script.
        if (seleccion1.isNotEmpty()) {
            seleccion1 = arraySeleccionTextViews!![arraySeleccionTextViews!!.size - 1].text.toString()
        }

    }

    /**
     * Places the round's six characters with two independent permutations of 0 to 5, one for word
     * tiles and one for pictures, so a character's word and picture usually sit at different
     * positions. Each permutation is built by drawing random values from 0 to 5 and keeping only
     * values not yet drawn.
     */
    private fun asignarBotones() {

        posicionTableroAleatoriaTextView = ArrayList()

        val random = Random()
        //generamos los numeros aleatorios q seran la pos
        while (posicionTableroAleatoriaTextView!!.size < 6) {
            val aleatorio = random.nextInt(6)

            if (!posicionTableroAleatoriaTextView!!.contains(aleatorio)) {
                posicionTableroAleatoriaTextView?.add(aleatorio)
            }
        }

        // Word tile text and sizes are applied through the hanzi-mode routine, which needs the
        // permutation just built.
        updateLayoutAfterChangeHanziMode()

        //RANDOM IMAGENES
        val arrayPosicionAleatoriaImageView = ArrayList<Int>()
        //generamos los numeros aleatorios q seran la pos
        while (arrayPosicionAleatoriaImageView.size < 6) {
            val aleatorio = random.nextInt(6)

            if (!arrayPosicionAleatoriaImageView.contains(aleatorio)) {
                arrayPosicionAleatoriaImageView.add(aleatorio)
            }
        }

        for (index in 0 until 6) {
            // The label under each picture takes its hanzi from the picture card's own character;
            // checkPair later compares this text with the word tile.
            val pCard = PictureCardUtil.getInstance().getPictureCard(this, resources, arrayCaracteres!![index], true)
            val iv = arrayTableroImageView!![arrayPosicionAleatoriaImageView[index]]
            setPictureCardImage(iv,pCard)
            arrayTableroImageViewTextView!![arrayPosicionAleatoriaImageView[index]].text = getHanzi(pCard.chineseCharacter)
        }
    }
}
