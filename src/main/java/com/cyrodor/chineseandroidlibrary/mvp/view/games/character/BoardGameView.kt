/*
 * Runs a matching board game of twelve tiles, where six show the hanzi of six characters and six
 * show a pinyin form of the same characters, placed at random positions. cargarJuego picks six
 * character ids, loads the characters and calls asignarBotones to lay them out. The ids are
 * random, or consecutive when the player is near completion, or taken from the incoming data. Each
 * tile tap stores its text in seleccion1 or seleccion2, and checkPair sends the pair to
 * correctAnswer or failAnswer, which colour the tapped views, score, record the result and clear
 * the selection. After six matched pairs, either a new board loads or the next button appears;
 * arrayCaracteres is shared with the presenter, and the views of the pair being formed are tracked
 * in arraySeleccionTextViews.
 */
package com.cyrodor.chineseandroidlibrary.mvp.view.games.character

import android.os.Bundle
import android.os.Handler
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.cyrodor.chineseandroidlibrary.R
import com.cyrodor.chineseandroidlibrary.base.BaseApplication
import com.cyrodor.chineseandroidlibrary.chinese.ChineseCharacter
import com.cyrodor.chineseandroidlibrary.mvp.data.ChineseDataManager
import com.cyrodor.chineseandroidlibrary.mvp.presenter.games.character.BoardGamePresenter
import com.cyrodor.chineseandroidlibrary.mvp.util.ConstantUtil
import com.cyrodor.chineseandroidlibrary.mvp.util.SimpleGestureFilter
import com.cyrodor.chineseandroidlibrary.mvp.util.TrackEvents
import com.cyrodor.chineseandroidlibrary.mvp.view.games.ChineseGameSwipeView
import com.cyrodor.chineseandroidlibrary.utils.ChineseAnimations
import com.cyrodor.chineseandroidlibrary.utils.ChineseSharedPreferences
import com.cyrodor.chineseandroidlibrary.utils.ChineseSoundPool
import com.github.lzyzsd.circleprogress.DonutProgress
import com.cyrodor.views.APETypeFace

import java.util.Random

/**
 * All board state lives in the fields below, which cargarJuego resets for each new board.
 */
class BoardGameView : ChineseGameSwipeView(), SimpleGestureFilter.SimpleGestureListener {

    /**
     * Holds the twelve tiles in layout order; every tile index used elsewhere refers to a position
     * in this array.
     */
    private var arrayTablero:Array<TextView>?=null
    /**
     * Holds a permutation of 0..11: entries 0..5 are the tiles showing the hanzi of
     * arrayCaracteres[0..5], and entries 6..11 are the tiles showing their pinyin. For example, if
     * entry 0 is 7 and entry 6 is 3, tile 7 shows the first character and tile 3 shows its pinyin.
     */
    private var posicionTableroAleatoria:ArrayList<Int>?=null
    /**
     * Holds the text of the first tapped tile of a pair, or is empty when nothing is selected.
     */
    private var seleccion1 = ""
    /**
     * Holds the text of the second tapped tile. checkPair always ends in correctAnswer or
     * failAnswer, both of which clear it, so it is non-empty only inside one click.
     */
    private var seleccion2 = ""
    /**
     * Base text size in pixels, read in setupLayout; every tile size is a multiple of it.
     */
    private var caracterSize = 0f
    /**
     * Holds the six characters of the current board, in the same order as arrayCaracteresIds; the
     * presenter holds a reference to this same list.
     */
    var arrayCaracteres:ArrayList<ChineseCharacter>?=null
    /**
     * Ids of the six characters to load, filled by getRandomId and possibly replaced by
     * checkIntentCharacterData.
     */
    var arrayCaracteresIds:ArrayList<Int>?=null
    /**
     * Holds the tile views tapped for the pair being formed; it is emptied after every answer.
     */
    private var arraySeleccionTextViews:ArrayList<TextView>?=null
    /**
     * Counts the matched pairs on this board; the sixth match ends the board.
     */
    private var parejasCompletadas = 0

    /**
     * The presenter, tag and content view are assigned before super.onCreate, so they are already
     * in place while the base class runs its onCreate.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        presenter = BoardGamePresenter(this)
        tag = BoardGameView::class.java.simpleName
        setContentView(R.layout.activity_game_tablero)
        super.onCreate(savedInstanceState)
    }

    override fun initGame() {
        // These preference keys are set before super.initGame so they are in place while it runs;
        // the two game flags are set afterwards.
        THIS_GAME_PLAYED_TIME = "TIME_PLAYED_JUEGO_DE_MESA"
        THIS_GAME_SEGMENT_PLAYED_TIME = "GAME_TABLERO_TIME"
        super.initGame()
        gameTablero = true
        infiniteGameCoins = true
    }

    override fun initGameSnackBar() {
        super.initGameSnackBar()

        // The snack bar appears only when the tutorial check returns true, and it shows this
        // game's accumulated time, hit counter and fail counter, formatted from preferences.
        if(ChineseDataManager.instance.checkTutoriaStatus(this, "TUTORIAL_TABLERO")) {
            showSnackBarCustom(
                0,
                "",
                R.drawable.ico_progress_white,
                "",
                ChineseSharedPreferences.getInstance().getGameAcumulatedTimeAndFailsFormated(
                    this, "TIME_PLAYED_JUEGO_DE_MESA", "CONTADOR_ACIERTOS_TABLERO",
                    "CONTADOR_FALLOS_TABLERO"
                ), 3500,500
            )
        }
    }

    override fun setupLayout() {

        // This order fixes the tile index 0..11 that posicionTableroAleatoria refers to.
        arrayTablero = arrayOf(
            findViewById<TextView>(R.id.p1),
            findViewById<TextView>(R.id.p2),
            findViewById<TextView>(R.id.p3),
            findViewById<TextView>(R.id.p4),
            findViewById<TextView>(R.id.p5),
            findViewById<TextView>(R.id.p6),
            findViewById<TextView>(R.id.p7),
            findViewById<TextView>(R.id.p8),
            findViewById<TextView>(R.id.p9),
            findViewById<TextView>(R.id.p10),
            findViewById<TextView>(R.id.p11),
            findViewById<TextView>(R.id.p12)
        )

        containerShare = findViewById(R.id.containerShare)
        playSound = findViewById(R.id.imgPlayAudio)
        lblPuntos = findViewById<TextView>(R.id.puntosCaracter)
        ayudaPinyin = findViewById<ImageView>(R.id.ayudaPinyin)
        imgUpdate = findViewById<ImageView>(R.id.imgUpdate)
        imgStarred = findViewById<ImageView>(R.id.imgStarred)
        btnNext = findViewById<TextView>(R.id.btnNext)
        progressCompletado = findViewById<DonutProgress>(R.id.progressCompletado)
        btnHanzi = findViewById<ImageView>(R.id.btnHanzi)

        APETypeFace.setTypeface(arrayTablero, BaseApplication.Fonts.PRODUCT_SANS_REGULAR)
        APETypeFace.setTypeface(arrayOf(lblPuntos, btnNext), BaseApplication.Fonts.PRODUCT_SANS_REGULAR)

        // This is read before super.setupLayout and before any board is built, because every tile
        // text size is derived from it.
        caracterSize = resources.getDimensionPixelSize(R.dimen.text_16sp).toFloat()

        super.setupLayout()

        setupTitle(getString(R.string.juegoTablero), R.drawable.ico_boardgame_white)
        setupTutorialLayout()
        setupAchievementLayout()
        setupAds()
    }

    private fun checkPair(){
        // The first character that matches ends the check with correctAnswer; if all six
        // characters fail to match, the pair goes to failAnswer.
        if(seleccion1.length>0 && seleccion2.length>0){
            // A pair is a hanzi together with any of its pinyin forms, in either selection order
            for(i in arrayCaracteres!!.indices) {
                // The hanzi compared is the traditional or the simplified form, following
                // isTraditionalHanziEnabled; pinyin, pinyin2 and pinyin3 are each accepted on the
                // other side.
                if(isTraditionalHanziEnabled) {
                    if (seleccion1.equals(arrayCaracteres!![i].traditional, true) && seleccion2.equals(arrayCaracteres!![i].pinyin, true) ||
                            seleccion2.equals(arrayCaracteres!![i].traditional, true) && seleccion1.equals(arrayCaracteres!![i].pinyin, true) ||

                            seleccion1.equals(arrayCaracteres!![i].traditional, true) && seleccion2.equals(arrayCaracteres!![i].pinyin2, true) ||
                            seleccion2.equals(arrayCaracteres!![i].traditional, true) && seleccion1.equals(arrayCaracteres!![i].pinyin2, true) ||

                            seleccion1.equals(arrayCaracteres!![i].traditional, true) && seleccion2.equals(arrayCaracteres!![i].pinyin3, true) ||
                            seleccion2.equals(arrayCaracteres!![i].traditional, true) && seleccion1.equals(arrayCaracteres!![i].pinyin3, true)){
                        correctAnswer(null, arrayCaracteres!![i])
                        return
                    }
                }else{
                    if(seleccion1.equals(arrayCaracteres!![i].simplified,true) && seleccion2.equals(arrayCaracteres!![i].pinyin,true) ||
                        seleccion2.equals(arrayCaracteres!![i].simplified,true) && seleccion1.equals(arrayCaracteres!![i].pinyin,true) ||

                        seleccion1.equals(arrayCaracteres!![i].simplified,true) && seleccion2.equals(arrayCaracteres!![i].pinyin2,true) ||
                        seleccion2.equals(arrayCaracteres!![i].simplified,true) && seleccion1.equals(arrayCaracteres!![i].pinyin2,true) ||

                        seleccion1.equals(arrayCaracteres!![i].simplified,true) && seleccion2.equals(arrayCaracteres!![i].pinyin3,true) ||
                        seleccion2.equals(arrayCaracteres!![i].simplified,true) && seleccion1.equals(arrayCaracteres!![i].pinyin3,true)){
                        correctAnswer(null, arrayCaracteres!![i])
                        return
                    }

                }

            }
            failAnswer(null)
        }
    }

    /**
     * Flashes the pair red and locks it, costs one point, records the failure against a character
     * id, then hands the tiles to resetPairViews to be unlocked after a delay.
     */
    override fun failAnswer(item: View?) {
        super.failAnswer(item)
        for(i in arraySeleccionTextViews!!.indices){
            // Before each colorTransition, lastColor is set to the colour the tile shows now; here
            // the transition goes from dark grey to red.
            lastColor = colorGrisOscuro
            colorTransition(arraySeleccionTextViews!![i], colorRed)
            arraySeleccionTextViews!![i].isClickable = false
            arraySeleccionTextViews!![i].setTextColor(colorBlanco)
        }
        puntuacionCaracter--
        gamificationUtil?.mostrarPuntosConseguidosSinMensaje(this, lblPuntos, puntuacionCaracter, false)

        ChineseSoundPool.getInstance().reproducirFx(this, ConstantUtil.SOUND_WRONG)

        ChineseDataManager.instance.updateGameAnswerAcumulated(this, "CONTADOR_FALLOS_TABLERO")

        // Looks for a character whose hanzi or pinyin equals the first selection. The loop never
        // stops early, so the last matching character wins, and id stays 0 when none matches.
        var id = 0
        for(i in arrayCaracteres!!.indices ){
            if(seleccion1.equals(arrayCaracteres!![i].simplified, true) ||
                    seleccion1.equals(arrayCaracteres!![i].pinyin.replace("5",""), true) ||
                    seleccion1.equals(arrayCaracteres!![i].traditional, true) ||
                    seleccion1.equals(arrayCaracteres!![i].pinyin2, true) ||
                    seleccion1.equals(arrayCaracteres!![i].pinyin3, true)) {
                id = arrayCaracteres!![i].id
            }
        }
        // The same 8 is passed to deleteWrongGameAnswer in correctAnswer, so both calls address
        // the same record for this game.
        ChineseDataManager.instance.saveWrongGameAnswer(this, 8, id)

        TrackEvents.instance.trackGameResponse(this, "RESPONSE_TABLERO_WRONG")

        // The selections are cleared at once, but the tiles are restored only after the delay in
        // resetPairViews.
        resetPairVars()
        resetPairViews()
    }

    /**
     * Colours the pair green and leaves it unclickable for the rest of the board, shows the
     * matched character, scores it and moves on after the sixth pair.
     */
    override fun correctAnswer(item: View?, chineseCharacter: ChineseCharacter?) {
        super.correctAnswer(item, chineseCharacter)
        parejasCompletadas++
        for(i in arraySeleccionTextViews!!.indices){
            lastColor = colorGrisOscuro
            colorTransition(arraySeleccionTextViews!![i], colorGreen)
            arraySeleccionTextViews!![i].setTextColor(colorBlanco)
            arraySeleccionTextViews!![i].isClickable = false
        }

        ChineseSoundPool.getInstance().reproducirFx(this, ConstantUtil.SOUND_OK)

        // Finds the matched character by testing the hanzi in either selection against the three
        // pinyin forms with '5' removed. The last character that matches wins; if none does, the
        // passed character is kept and id stays 0.
        var id = 0
        var character:ChineseCharacter? = chineseCharacter
        for(i in arrayCaracteres!!.indices ) {
            if (seleccion1.equals(arrayCaracteres!![i].simplified, true) ||
                    seleccion1.equals(arrayCaracteres!![i].traditional, true)) {
                if (seleccion2.equals(arrayCaracteres!![i].pinyin.replace("5", ""), true) ||
                        seleccion2.equals(arrayCaracteres!![i].pinyin2.replace("5", ""), true) ||
                        seleccion2.equals(arrayCaracteres!![i].pinyin3.replace("5", ""), true)) {
                    id = arrayCaracteres!![i].id
                    character = arrayCaracteres!![i]
                }
            }
            if (seleccion2.equals(arrayCaracteres!![i].simplified, true) ||
                    seleccion2.equals(arrayCaracteres!![i].traditional, true)) {
                if (seleccion1.equals(arrayCaracteres!![i].pinyin.replace("5", ""), true) ||
                        seleccion1.equals(arrayCaracteres!![i].pinyin2.replace("5", ""), true) ||
                        seleccion1.equals(arrayCaracteres!![i].pinyin3.replace("5", ""), true)) {
                    id = arrayCaracteres!![i].id
                    character = arrayCaracteres!![i]
                }
            }
        }

        // Shows the matched character's hanzi and translation in a snack bar.
        showSnackBarCustom(0, "", -1, getHanzi(character), character?.translation, 2000, 0)

        ChineseDataManager.instance.updateGameAnswerAcumulated(this, "CONTADOR_ACIERTOS_TABLERO")

        // cargarJuego sets aLaPrimera to true for each board; while it is still true, the stored
        // wrong answer for this id is deleted.
        if(aLaPrimera){
            ChineseDataManager.instance.deleteWrongGameAnswer(this, 8, id)
        }

        TrackEvents.instance.trackGameResponse(this, "RESPONSE_TABLERO_OK")

        // The first correct answer for this id in this game earns 5 points, is recorded as
        // completed and may unlock a trophy; later answers for the same id earn 1 point.
        if(!ChineseDataManager.instance.isCompleted(this, "Tablero", id)){
            puntuacionCaracter += 5
            gamificationUtil?.mostrarPuntosConseguidosSinMensaje(this, lblPuntos, puntuacionCaracter, false)
            ChineseSharedPreferences.getInstance().registrarPuntuacion(this, 5)
            ChineseDataManager.instance.addGameCorrectAnswer(this, "Tablero", id)
            gamificationUtil?.checkTrofeoTablero(this, trophyLayout)
        } else{
            puntuacionCaracter++
            gamificationUtil?.mostrarPuntosConseguidosSinMensaje(this, lblPuntos, puntuacionCaracter, false)
            ChineseSharedPreferences.getInstance().registrarPuntuacion(this, 1)
        }

        updateProgreso("Tablero")

        // Only the list is cleared, not the views, so matched tiles stay green and unclickable
        // until cargarJuego resets every tile.
        resetPairVars()
        arraySeleccionTextViews?.clear()

        // The sixth match ends the board. Either the next button appears after 1000 ms, or after
        // TIME_MULTIOPCION a new board loads; if the trophy layout is visible at that moment,
        // waitUntilCloseTrophy runs instead.
        if(parejasCompletadas==6){

            showAnimationSuccess()

            if(ChineseDataManager.instance.getNoTime(this)){
                btnNext?.postDelayed({
                    btnNext?.visibility = View.VISIBLE
                }, 1000)

            }else {
                arrayTablero!![0].postDelayed({
                    if (trophyLayout?.visibility == View.VISIBLE) {
                        waitUntilCloseTrophy()
                    } else {
                        cargarJuego(null)
                    }
                }, ConstantUtil.TIME_MULTIOPCION)

            }
        }

        checkUnlockPictureCard()
    }

    private fun resetPairVars(){
        seleccion1 = ""
        seleccion2 = ""
    }

    /**
     * Copies the failed tiles before clearing the shared list. New taps during the 1000 ms delay
     * then start a fresh pair, while the delayed task still returns the old tiles from red to
     * panel grey and makes them clickable again.
     */
    private fun resetPairViews(){
        val failedPairViews = ArrayList<TextView>()
        failedPairViews.addAll(arraySeleccionTextViews!!)
        arraySeleccionTextViews?.clear()
        Handler().postDelayed(
            object : Runnable {
                override fun run() {
                    for (i in 0 until failedPairViews.size) {
                            lastColor = colorRed
                            colorTransition(failedPairViews[i], colorGrisPanel)
                            failedPairViews[i].setTextColor(colorGrisOscuro)
                            failedPairViews[i].isClickable = true
                    }

                }
            }, 1000
        )
    }

    override fun setupListeners() {
        super.setupListeners()
        for(i in arrayTablero!!.indices) {
            arrayTablero!![i].setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View?) {
                    // Tapping the current first selection again deselects it
                    if(seleccion1.length>0 && (view as TextView).getText().toString()==seleccion1){
                        seleccion1 = ""
                        seleccion2 = ""
                        // Clearing the list drops the deselected tile, so the next tap starts a
                        // new pair.
                        arraySeleccionTextViews?.clear()
                        colorTransition(view, colorGrisPanel)
                        view.setTextColor(colorGrisOscuro)
                        return
                    }
                    // Highlights the tapped tile by moving it from panel grey to dark grey with
                    // white text.
                    lastColor = colorGrisPanel
                    colorTransition(view, colorGrisOscuro)
                    (view as TextView).setTextColor(colorBlanco)
                    // An empty seleccion1 means this is the first tap of a pair.
                    if(seleccion1.length==0){
                        seleccion1 = view.getText().toString()
                    }else{
                        seleccion2 = view.getText().toString()
                    }
                    // This guard keeps the list from growing past three entries; after each answer
                    // the list is already empty.
                    if(arraySeleccionTextViews!!.size>2){
                        arraySeleccionTextViews?.clear()
                    }
                    arraySeleccionTextViews?.add(view)
                    // checkPair does nothing until the second tap has set seleccion2.
                    checkPair()
                }
            })
        }

    }

    override fun getRandomId(tablename:String, isSentence:Boolean) {
        val random = Random()
        // Near completion, take six consecutive ids starting at the first one not answered yet
        if(caracteresAcertados>caracteresTotales*0.8 && caracteresAcertados<caracteresTotales) {
            id = getFirstIdNotAnswered(tablename, isSentence)
            // For example, with 100 characters, 85 answered and 99 as the first unanswered id, the
            // six ids are 99, 100, 1, 2, 3 and 4.
            for(i in 0..5){
                arrayCaracteresIds?.add(id)
                id++
                if(id>caracteresTotales){
                    id=1
                }
            }
        }else{
            // Otherwise, including when every character is answered, ids are drawn in
            // 1..caracteresTotales, skipping duplicates, until six distinct ones exist; this loop
            // needs at least six characters to finish.
            while (arrayCaracteresIds!!.size<6){
                id = random.nextInt(caracteresTotales)+1
                if(!arrayCaracteresIds!!.contains(id)){
                    arrayCaracteresIds?.add(id)
                }
            }

        }
    }

    /**
     * Replaces the ids chosen by getRandomId when the data names six characters; any exception is
     * caught and printed, and the earlier ids stay.
     */
    override fun checkIntentCharacterData(data: String?, isSentence:Boolean) {
        if(data!=null && data.length>0){
            try {
                // The data holds six characters, each followed by ';'
                val arrayListIdsCaracteresString = ArrayList<String>()
                // For example, data "A;B;C;D;E;F;" yields the tokens A to F. With fewer than six
                // ';', indexOf returns -1, substring throws, and the catch keeps the earlier ids.
                var arrayIdsCaracteresString = data
                for(i in 0..5){
                    val idAux = arrayIdsCaracteresString?.substring(0, arrayIdsCaracteresString.indexOf(";"))
                    arrayIdsCaracteresString = arrayIdsCaracteresString?.substring(arrayIdsCaracteresString.indexOf(";")+1, arrayIdsCaracteresString.length)
                    arrayListIdsCaracteresString.add(idAux!!)
                }
                if(arrayListIdsCaracteresString.size == 6){
                    val arrayListIdsCaracteres = ArrayList<Int>()
                    arrayListIdsCaracteres.clear()
                    for(i in arrayListIdsCaracteresString.indices){
                        // Each token is turned into a character id by getCharacterId.
                        val idCharacter = ChineseDataManager.instance.getCharacterId(this, arrayListIdsCaracteresString[i])
                        arrayListIdsCaracteres.add(idCharacter)
                    }
                    if(arrayListIdsCaracteres.size==6){
                        // The list is cleared only after all six lookups have finished, so a
                        // lookup that throws leaves the earlier ids in place.
                        arrayCaracteresIds?.clear()
                        for(i in arrayListIdsCaracteresString.indices){
                            arrayCaracteresIds?.add(arrayListIdsCaracteres[i])
                        }
                    }
                }
            }catch (e:Exception){
                e.printStackTrace()
            }
        }
    }

    /**
     * Builds a new board; the steps run in this order because each later step reads what an
     * earlier one set.
     */
    override fun cargarJuego(data: String?) {
        super.cargarJuego(data)
        try {

            setupInterstitialAd()

            // From the second board on, the old tiles fade out here, and a summary snack bar is
            // shown near the end.
            if(!primerInicio) {
                ChineseAnimations.getInstance().animacionFadeOutViews(this, arrayTablero as Array<View>?)
            }
            btnNext?.visibility = View.GONE
            chineseCharacter = null

            resetPairVars()
            parejasCompletadas = 0

            // The lists are reused once they exist, so this field and the presenter keep pointing
            // at the same list.
            if(arrayCaracteres==null){
                arrayCaracteres = ArrayList()
            }else{
                arrayCaracteres?.clear()
            }
            // The presenter builds the admin JSON from the same list.
            (presenter as BoardGamePresenter).arrayCaracteres = arrayCaracteres

            if(arrayCaracteresIds==null){
                arrayCaracteresIds = ArrayList()
            }else{
                arrayCaracteresIds?.clear()
            }

            if(arraySeleccionTextViews==null){
                arraySeleccionTextViews = ArrayList()
            }else{
                arraySeleccionTextViews?.clear()
            }


            updateProgreso("Tablero")

            // getRandomId runs after the id list is cleared, and checkIntentCharacterData runs
            // after it so that explicit data overrides the random choice.
            getRandomId("Tablero", isSentence)

            checkIntentCharacterData(data)

            for (i in arrayCaracteresIds!!.indices) {
                // The !! throws if a character is not found; the catch below then prints it,
                // tracks an error, and the rest of this method is skipped.
                arrayCaracteres?.add(ChineseDataManager.instance.getCharacter(this, arrayCaracteresIds!![i], isTraditionalHanziEnabled)!!)
            }

            // Resets every tile, including the green, unclickable tiles left from the previous
            // board.
            for(i in arrayTablero!!.indices) {
                arrayTablero!![i].setBackgroundColor(colorBackground)
                arrayTablero!![i].setTextColor(colorGrisOscuro)
                arrayTablero!![i].isClickable = true
            }

            puntuacionCaracter = 0
            aLaPrimera = true

            gamificationUtil?.hidePuntosConseguidos(lblPuntos)

            // asignarBotones reads arrayCaracteres[0..5], so the list must hold six characters by
            // this point.
            asignarBotones()

            ChineseAnimations.getInstance().animacionFadeInViews(this, arrayTablero as Array<View>?)

            if(!primerInicio) {
                showSnackBarCustomAction(null, null, SnackBarId.SCREEN_ID_JUEGO_DE_MESA, aciertosAcumulados, fallosAcumulados)
            }

            primerInicio = false

        } catch (e: Exception) {
            e.printStackTrace()
            TrackEvents.instance.trackError(this, "ANALYTICS_ERROR_JUEGO_TABLERO")
        }
    }

    /**
     * Rewrites the six hanzi tiles in the current hanzi form; the pinyin tiles are left as they
     * are.
     */
    override fun updateLayoutAfterChangeHanziMode(){
        super.updateLayoutAfterChangeHanziMode()
        for(i in 0..5){
            val textoLabel = getHanzi(arrayCaracteres!![i])
            arrayTablero!![posicionTableroAleatoria!![i]].setText(textoLabel)
            // Longer texts get smaller sizes. With caracterSize at 40 px, three or more characters
            // get 60 px, two get 80 px, one gets 100 px and empty text gets 40 px.
            if(textoLabel.length > 2){
                arrayTablero!![posicionTableroAleatoria!![i]].setTextSize(TypedValue.COMPLEX_UNIT_PX, (caracterSize*1.5).toInt().toFloat())
            }else if(textoLabel.length > 1){
                arrayTablero!![posicionTableroAleatoria!![i]].setTextSize(TypedValue.COMPLEX_UNIT_PX, (caracterSize*2).toInt().toFloat())
            }else if(textoLabel.length == 1){
                arrayTablero!![posicionTableroAleatoria!![i]].setTextSize(TypedValue.COMPLEX_UNIT_PX, (caracterSize*2.5).toInt().toFloat())
            }else{
                arrayTablero!![posicionTableroAleatoria!![i]].setTextSize(TypedValue.COMPLEX_UNIT_PX, caracterSize.toInt().toFloat())
            }
        }

        // A pending first selection holding hanzi changes text with the mode, so it is read again
        // from the last tapped tile; seleccion2 is always empty between taps and needs no refresh.
        if(seleccion1.length>0) {
           seleccion1 = arraySeleccionTextViews!![arraySeleccionTextViews!!.size - 1].text.toString()
        }

    }

    private fun asignarBotones(){

        // Builds a fresh permutation of the twelve tile indexes by drawing 0..11 at random and
        // skipping repeats; it must exist before updateLayoutAfterChangeHanziMode reads it.
        posicionTableroAleatoria = ArrayList()

        val random = Random()
        while(posicionTableroAleatoria!!.size<12){
            val r = random.nextInt(12)
            if(!posicionTableroAleatoria!!.contains(r)){
                posicionTableroAleatoria?.add(r)
            }
        }

        updateLayoutAfterChangeHanziMode()

        // Entries 6..11 receive the pinyin of characters 0..5. Mode 1 shows pinyin with '5'
        // removed, mode 2 shows pinyin2, and any other mode shows pinyin3, all at the base size.
        for(i in 6 until 12) {
            when(pinyinMode) {
                1 -> {
                    arrayTablero!![posicionTableroAleatoria!![i]].setText(arrayCaracteres!![i - 6].pinyin.replace("5", ""))
                }
                2 -> {
                    arrayTablero!![posicionTableroAleatoria!![i]].setText(arrayCaracteres!![i - 6].pinyin2)
                }
                else -> {
                    arrayTablero!![posicionTableroAleatoria!![i]].setText(arrayCaracteres!![i - 6].pinyin3)
                }
            }
            arrayTablero!![posicionTableroAleatoria!![i]].setTextSize(TypedValue.COMPLEX_UNIT_PX, caracterSize.toInt().toFloat())
        }
    }
}
