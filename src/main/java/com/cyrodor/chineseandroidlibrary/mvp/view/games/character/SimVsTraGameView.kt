/*
 * Runs a quiz that shows a character's simplified form and asks, through two buttons, whether its
 * traditional form is the same or different. cargarJuego picks a random id, loads the character
 * and, after 500 ms, shows the simplified form with "?" in place of the traditional one. A button
 * tap goes to checkAnswer, which compares the two forms and calls correctAnswer or failAnswer.
 * Those update the score, counters and button colours. A correct answer then reveals the
 * traditional form and either shows the Next button or calls cargarJuego again after a delay.
 */
package com.cyrodor.chineseandroidlibrary.mvp.view.games.character

import android.content.res.Configuration
import android.os.Bundle
import android.os.Handler
import android.util.TypedValue
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.cyrodor.chineseandroidlibrary.R
import com.cyrodor.chineseandroidlibrary.base.BaseApplication
import com.cyrodor.chineseandroidlibrary.chinese.ChineseCharacter
import com.cyrodor.chineseandroidlibrary.chinese.ChineseCharsHandler
import com.cyrodor.chineseandroidlibrary.mvp.data.ChineseDataManager
import com.cyrodor.chineseandroidlibrary.mvp.presenter.games.character.SimVsTraGamePresenter
import com.cyrodor.chineseandroidlibrary.mvp.util.ConstantUtil
import com.cyrodor.chineseandroidlibrary.mvp.util.TrackEvents
import com.cyrodor.chineseandroidlibrary.mvp.view.games.ChineseGameSwipeView
import com.cyrodor.chineseandroidlibrary.utils.ChineseSharedPreferences
import com.cyrodor.chineseandroidlibrary.utils.ChineseSoundPool
import com.cyrodor.util.APEHtmlUtil
import com.cyrodor.views.APETypeFace

class SimVsTraGameView : ChineseGameSwipeView() {

    /**
     * Divisors applied to caracterSize by text length, in portrait only. For example, a 200 px
     * base gives 100 px for three or more characters and 114 px for two (200 / 1.75 = 114.28,
     * truncated by toInt).
     */
    private val SIZE_3_CHAR       = 2f
    private val SIZE_2_CHAR       = 1.75f
    private var lblCaracterSimplificado: TextView? = null
    private var lblCaracterTradicional:  TextView? = null
    private var lblIgual:                TextView? = null
    /**
     * Increases on every correct answer and every refresh and is written to preferences each time.
     * Only initGame resets it to 0.
     */
    private var posicion:                Int = 0
    /**
     * Pixel size taken from a dimension resource in setupLayout. It stays 0 until setupLayout has
     * run.
     */
    private var caracterSize:            Float = 0.toFloat()

    /**
     * Sets presenter, tag, colour-array length and content view before super.onCreate, so these
     * already hold their values while it runs.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        lastColorArrayLenght = 1
        presenter = SimVsTraGamePresenter(this)
        tag = SimVsTraGameView::class.java.simpleName
        setContentView(R.layout.activity_game_simplificado_vs_tradicional)
        super.onCreate(savedInstanceState)
    }

    /**
     * Sets the preference keys and posicion before super.initGame. showHanziToast is assigned
     * after it, so the value set here is the one left in place.
     */
    override fun initGame() {
        THIS_GAME_PLAYED_TIME = "TIME_PLAYED_SIMPLIFICADO_VS_TRADICIONAL"
        THIS_GAME_SEGMENT_PLAYED_TIME = "GAME_SIMPLIFICADO_VS_TRADICIONAL_TIME"
        posicion = 0
        isProGame = true
        super.initGame()
        showHanziToast = false
    }

    override fun initGameSnackBar() {
        super.initGameSnackBar()
        // The progress snackbar shows time, hits and fails read from the same three keys this
        // class updates. It appears only when the tutorial status check returns true.
        if (ChineseDataManager.instance.checkTutoriaStatus(this, "TUTORIAL_SIMPLIFICADO_VS_TRADICIONAL")) {
            showSnackBarCustom(0, "", R.drawable.ico_progress_white, "", ChineseSharedPreferences.getInstance()
                    .getGameAcumulatedTimeAndFailsFormated(this, "TIME_PLAYED_SIMPLIFICADO_VS_TRADICIONAL",
                            "CONTADOR_ACIERTOS_SIMPLIFICADO_VS_TRADICIONAL",
                            "CONTADOR_FALLOS_SIMPLIFICADO_VS_TRADICIONAL"), 3500, 500)
        }
    }

    override fun setupLayout() {
        // Recupera views del layout
        containerShare = findViewById(R.id.containerShare)
        imgUpdate = findViewById(R.id.imgUpdate)
        playSound = findViewById(R.id.imgPlayAudio)
        lblCaracterSimplificado = findViewById(R.id.lblCaracterSimplificado)
        lblCaracterTradicional = findViewById(R.id.lblCaracterTradicional)
        lblIgual = findViewById(R.id.lblIgual)
        pinyin = findViewById(R.id.pinyin)
        significado = findViewById(R.id.significado)
        lblPuntos = findViewById(R.id.puntosCaracter)
        imgStarred = findViewById(R.id.imgStarred)
        ayudaPinyin = findViewById(R.id.ayudaPinyin)
        ayudaSignificado = findViewById(R.id.ayudaSignificado)
        progressCompletado = findViewById(R.id.progressCompletado)
        btnNext = findViewById(R.id.btnNext)
        button1 = findViewById(R.id.button1)
        button2 = findViewById(R.id.button2)

        // Aplica la fuente a las views que componen el layout
        APETypeFace.setTypeface(arrayOf<TextView?>(
                findViewById(R.id.lblTradicional),
                findViewById(R.id.lblSimplificado),
                lblCaracterSimplificado,
                lblCaracterTradicional,
                pinyin,
                significado,
                button1,
                button2,
                lblPuntos,
                btnNext
        ), BaseApplication.Fonts.PRODUCT_SANS_REGULAR)

        // Portrait uses the 80sp dimension and landscape the 40sp one. Only portrait later scales
        // the glyphs by length.
        if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT)
            caracterSize = resources.getDimensionPixelSize(R.dimen.text_80sp).toFloat()
        else
            caracterSize = resources.getDimensionPixelSize(R.dimen.text_40sp).toFloat()

        // Called only after every field above has been bound.
        super.setupLayout()

        setupTitle(getString(R.string.simplificadoVsTradicional), R.drawable.ico_simplified_vs_traditional_white)
        setupTutorialLayout()
        setupAchievementLayout()
        setupAds()
    }

    /**
     * Reloads the round so that getCharacter runs again with the current isTraditionalHanziEnabled
     * value.
     */
    override fun updateLayoutAfterChangeHanziMode() {
        super.updateLayoutAfterChangeHanziMode()
        cargarJuego(null)
    }

    /**
     * Disables only the tapped button, so the other one can still be chosen.
     */
    override fun failAnswer(view: View?) {
        super.failAnswer(view)
        view?.isClickable = false
        // Each miss costs 3 points. A miss followed by a correct answer on an uncompleted
        // character scores -3 + 5 = 2.
        puntuacionCaracter -= 3

        gamificationUtil?.mostrarPuntosConseguidosSinMensaje(this, lblPuntos, puntuacionCaracter, false)

        colorTransition(view, colorRed, colorGrisPanel)
        (view as Button).setTextColor(colorBlanco)

        ChineseSoundPool.getInstance().reproducirFx(this, ConstantUtil.SOUND_WRONG)

        // Actualizo el contador acumulado de fallos
        ChineseDataManager.instance.updateGameAnswerAcumulated(this, "CONTADOR_FALLOS_SIMPLIFICADO_VS_TRADICIONAL")
        // Records the miss under game code 11 with the character id. correctAnswer deletes that
        // record with the same code, but only on a first-try success.
        ChineseDataManager.instance.saveWrongGameAnswer(this, 11, chineseCharacter!!.id)

        // Reportamos evento
        TrackEvents.instance.trackGameResponse(this, "RESPONSE_SIMPLIFICADO_VS_TRADICIONAL_WRONG")
    }

    override fun correctAnswer(v: View?, chineseCharacter: ChineseCharacter?) {
        super.correctAnswer(v, chineseCharacter)

        showAnimationSuccess()

        // Actualizamos el valor de = ó <>
        if (chineseCharacter?.simplified.equals(chineseCharacter?.traditional, ignoreCase = true))
            lblIgual?.text =  "="
        else
            lblIgual?.text =  "\u2260"

        lblCaracterTradicional?.visibility = View.VISIBLE

        if (isHanziColorEnabled()) // Handles color hanzi here
            lblCaracterTradicional?.text = APEHtmlUtil.fromHtml(ChineseCharsHandler.getInstance()
                    .addColorToHanzi(chineseCharacter?.traditional, ChineseCharsHandler.getInstance()
                            .addSpacesToPinyin(chineseCharacter?.pinyin2)))
        else
            lblCaracterTradicional?.text = chineseCharacter?.traditional

        // The trailing else belongs to the inner length checks. In landscape no size is set here,
        // so the label keeps the size given in cargarJuego.
        if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT)
            if (chineseCharacter!!.traditional!!.length > 2)
                lblCaracterTradicional?.setTextSize(TypedValue.COMPLEX_UNIT_PX, (caracterSize / SIZE_3_CHAR).toInt().toFloat())

            else if (chineseCharacter!!.traditional!!.length > 1)
                lblCaracterTradicional?.setTextSize(TypedValue.COMPLEX_UNIT_PX, (caracterSize / SIZE_2_CHAR).toInt().toFloat())

            else lblCaracterTradicional?.setTextSize(TypedValue.COMPLEX_UNIT_PX, caracterSize.toInt().toFloat())

        // A solved character advances the saved position, the same way updateGame does.
        posicion++
        ChineseSharedPreferences.getInstance().setSimplificadoVsTradicionalPosition(this, posicion)
        colorTransition(v, colorGreen, colorGrisPanel)
        (v as Button).setTextColor(colorBlanco)
        // Both buttons are disabled so a second tap cannot score again before the next round
        // loads.
        button1?.isClickable = false
        button2?.isClickable = false

        // Play success sound
        ChineseSoundPool.getInstance().reproducirFx(this, ConstantUtil.SOUND_OK)
        pinyin?.visibility = View.VISIBLE
        significado?.visibility = View.VISIBLE

        // Actualizo el contador acumulado de aciertos
        ChineseDataManager.instance.updateGameAnswerAcumulated(this, "CONTADOR_ACIERTOS_SIMPLIFICADO_VS_TRADICIONAL")

        // This clears the wrong-answer record only when the first try succeeds.
        if (aLaPrimera)
            ChineseDataManager.instance.deleteWrongGameAnswer(this, 11, chineseCharacter!!.id)

        // Reportamos evento
        TrackEvents.instance.trackGameResponse(this, "RESPONSE_SIMPLIFICADO_VS_TRADICIONAL_OK")

        // Si el carácter no está completado sumo 5 puntos, si no 1 punto
        if (!ChineseDataManager.instance.isCompleted(this, "Simplificado_vs_Tradicional", id)) {
            puntuacionCaracter += 5
            gamificationUtil?.mostrarPuntosConseguidosSinMensaje(this, lblPuntos, puntuacionCaracter, true)
            ChineseDataManager.instance.addGameCorrectAnswer(this, "Simplificado_vs_Tradicional", id)
            gamificationUtil?.checkTrofeoSimplificadoVsTradicional(this, trophyLayout)
        } else {
            puntuacionCaracter += 1
            gamificationUtil?.mostrarPuntosConseguidosSinMensaje(this, lblPuntos, puntuacionCaracter, true)
        }

        // In no-time mode the player moves on with Next, shown after 1 s. Otherwise the next round
        // loads after TIME_MULTIOPCION, unless the trophy layout is visible, in which case
        // waitUntilCloseTrophy is called instead.
        if (ChineseDataManager.instance.getNoTime(this))
            btnNext?.postDelayed({btnNext?.visibility = View.VISIBLE}, 1000)
        else v.postDelayed({
            if (trophyLayout?.visibility == View.VISIBLE)
                waitUntilCloseTrophy()
            else cargarJuego(null)
        }, ConstantUtil.TIME_MULTIOPCION)

        checkUnlockPictureCard()
    }

    override fun setupListeners() {
        super.setupListeners()
        lblCaracterSimplificado?.setOnClickListener { openWordInDictionary(chineseCharacter?.simplified) }
        // button1 means "same" (true) and button2 means "different" (false). The last argument
        // indexes lastColors.
        button1?.setOnClickListener {checkAnswer(button1, true, 0)}
        button2?.setOnClickListener {checkAnswer(button2, false, 1)}
    }

    /**
     * Skipping a character still advances and saves posicion. The reload waits 350 ms after the
     * base update.
     */
    override fun updateGame(imageView: ImageView?) {
        super.updateGame(imageView)
        posicion ++
        ChineseSharedPreferences.getInstance().setSimplificadoVsTradicionalPosition(this, posicion)
        imgUpdate?.postDelayed({
            TrackEvents.instance.trackRefreshButton(this@SimVsTraGameView)
            cargarJuego(null)
        }, 350)
    }

    /**
     * The answer is right when the equality of the two forms matches the button's meaning. For
     * example, simplified 学 and traditional 學 are not equal, so only button2 (false) is correct.
     */
    private fun checkAnswer(button: Button?, buttonEqual: Boolean , buttonPosition: Int) {
        if (chineseCharacter?.simplified.equals(chineseCharacter?.traditional, ignoreCase = true) == buttonEqual) {
            correctAnswer(button, chineseCharacter)
            lastColors!![buttonPosition] = colorGreen
        } else {
            failAnswer(button)
            lastColors!![buttonPosition] = colorGreen
        }
    }

    /**
     * Draws the simplified form, either as coloured HTML built from spaced pinyin or as plain
     * text. In portrait its size shrinks with length, as correctAnswer does for the traditional
     * form.
     */
    override fun setHanzi() {
        if (isHanziColorEnabled()) // Handles color hanzi here
            lblCaracterSimplificado?.text = APEHtmlUtil.fromHtml(ChineseCharsHandler.getInstance()
                    .addColorToHanzi(chineseCharacter?.simplified, ChineseCharsHandler.getInstance()
                            .addSpacesToPinyin(chineseCharacter?.pinyin2)))
        else
            lblCaracterSimplificado?.text = chineseCharacter?.simplified

        if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT)
            if (chineseCharacter!!.simplified!!.length > 2)
                lblCaracterSimplificado?.setTextSize(TypedValue.COMPLEX_UNIT_PX, (caracterSize / SIZE_3_CHAR).toInt().toFloat())

            else if (chineseCharacter!!.simplified!!.length > 1)
                lblCaracterSimplificado?.setTextSize(TypedValue.COMPLEX_UNIT_PX, (caracterSize / SIZE_2_CHAR).toInt().toFloat())

            else lblCaracterSimplificado?.setTextSize(TypedValue.COMPLEX_UNIT_PX, caracterSize.toInt().toFloat())
    }

    /**
     * Resets the screen, then picks and loads the next character. Everything runs inside one try,
     * so a failure partway through leaves the screen as far as it got.
     */
    override fun cargarJuego(data: String?) {
        super.cargarJuego(data)

        try {
            // Starts each round with "=". correctAnswer sets the real sign only once the answer is
            // right.
            lblIgual?.text = "=" // Inicializo la view
            btnNext?.visibility = View.GONE
            lblCaracterSimplificado?.visibility = View.INVISIBLE
            lblCaracterTradicional?.visibility = View.INVISIBLE
            significado?.visibility = View.GONE
            pinyin?.visibility = View.GONE

            // Progress is updated before a new id is drawn.
            updateProgreso("Simplificado_vs_Tradicional")

            // Obtiene un id aleatorio y recupera los datos del carácter
            getRandomId("Simplificado_vs_Tradicional", isSentence)
            // The data passed in may replace the random pick before the character is fetched with
            // the current hanzi mode.
            checkIntentCharacterData(data)
            chineseCharacter = ChineseDataManager.instance.getCharacter(this, id, isTraditionalHanziEnabled())

            // Filling the labels is deferred by 500 ms. Until then the simplified label stays
            // invisible.
            Handler().postDelayed({
                if (pinyin != null) pinyin?.text = getPinyin(chineseCharacter!!)
                if (significado != null) significado?.text = chineseCharacter?.translation
                // The traditional label takes the size of the equals sign, so the "?" placeholder
                // matches it until correctAnswer resizes it.
                if (lblCaracterTradicional != null) lblCaracterTradicional?.setTextSize(TypedValue.COMPLEX_UNIT_PX, lblIgual!!.textSize)

                setHanzi()

                // The traditional form stays hidden behind "?" until a correct answer reveals it.
                lblCaracterTradicional?.text = "?"
                lblCaracterSimplificado?.visibility = View.VISIBLE
            }, 500)

            // Observa si el caracter está marcado
            if (ChineseDataManager.instance.isStarred(this, chineseCharacter?.id))
                imgStarred?.setColorFilter(ContextCompat.getColor(this, R.color.hsk1_dark_color))

            else imgStarred?.setColorFilter(colorGrisIconos)

            // Actualizo colores de los botones al gris del panel
            colorTransition(button1, colorGrisPanel, lastColors!![0])
            colorTransition(button2, colorGrisPanel, lastColors!![1])
            initLastColors()

            button1?.setTextColor(colorGrisOscuro)
            button2?.setTextColor(colorGrisOscuro)

            button1?.isClickable = true
            button2?.isClickable = true
            ayudaPinyin?.isClickable = true
            ayudaSignificado?.isClickable = true
            ayudaPinyin?.setColorFilter(colorGrisIconos)
            ayudaSignificado?.setColorFilter(colorGrisIconos)
            // The per-character score and the first-try flag are reset for each new character.
            puntuacionCaracter = 0
            aLaPrimera = true
            gamificationUtil?.hidePuntosConseguidos(lblPuntos)

            // The character's audio plays after FIRST_SOUND_PLAY_DELAY, only when the tutorial
            // status check returns true.
            if (ChineseDataManager.instance.checkTutoriaStatus(this, "TUTORIAL_SIMPLIFICADO_VS_TRADICIONAL")) {
                lblPuntos?.postDelayed({
                    if (gestorAudio != null) gestorAudio?.reproducirAudio(this,  chineseCharacter?.pinyin2)
                }, FIRST_SOUND_PLAY_DELAY)
            }

            // Muestra tips si no es el primer inicio
            if (!primerInicio) showSnackBarCustomAction(chineseCharacter, null, SnackBarId.SCREEN_ID_SIMPLIFICADO_VS_TRADICIONAL,
                    aciertosAcumulados, fallosAcumulados)

            // Clearing the flag means every later load shows the tips snackbar.
            primerInicio = false

        } catch (e: Exception) {
            // Any exception in the round setup is printed and reported under this game's error key
            // instead of being rethrown.
            e.printStackTrace()
            TrackEvents.instance.trackError(this, "ANALYTICS_ERROR_JUEGO_SIMPLIFICADO_VS_TRADICIONAL S")
        }
    }
}
