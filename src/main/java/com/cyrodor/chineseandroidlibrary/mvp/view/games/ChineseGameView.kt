/*
 * Base screen for the Chinese practice games: it builds the shared toolbar (script toggle, audio,
 * help, star, copy, share, refresh, restart, progress ring), tracks the score and answer streaks,
 * and picks which item row to show next. Subclasses fill in the game itself by overriding
 * cargarJuego, reiniciarJuego, saveNewPosition, initTutorial and updateLayoutAfterChangeHanziMode.
 * The current item lives in chineseCharacter or chineseSentence, and both are mirrored into the
 * presenter. Help, audio and dictionary actions lower puntuacionCaracter, which is shown through
 * gamificationUtil. Lifecycle callbacks pause and free the ad view and audio player, and store
 * play time per game key.
 */
package com.cyrodor.chineseandroidlibrary.mvp.view.games

import android.content.Intent
import android.content.res.Configuration
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.core.content.ContextCompat

import com.airbnb.lottie.LottieAnimationView
import com.cyrodor.animation.APETransitionUtil
import com.cyrodor.chineseandroidlibrary.R
import com.cyrodor.chineseandroidlibrary.base.BaseApplication
import com.cyrodor.chineseandroidlibrary.chinese.ChineseCharacter
import com.cyrodor.chineseandroidlibrary.chinese.ChineseCharsHandler
import com.cyrodor.chineseandroidlibrary.chinese.ChineseSentence
import com.cyrodor.chineseandroidlibrary.gamification.GamificationUtil
import com.cyrodor.chineseandroidlibrary.mvp.data.ChineseDataManager
import com.cyrodor.chineseandroidlibrary.mvp.util.ConstantUtil
import com.cyrodor.chineseandroidlibrary.mvp.util.TrackEvents
import com.cyrodor.chineseandroidlibrary.mvp.view.base.SnackBarView
import com.cyrodor.chineseandroidlibrary.mvp.view.dictionary.DictionaryListView
import com.cyrodor.chineseandroidlibrary.mvp.view.progress.ProgressView
import com.cyrodor.chineseandroidlibrary.mvp.view.proversion.ProVersionActivity
import com.cyrodor.chineseandroidlibrary.picturecards.PictureCardUtil
import com.cyrodor.chineseandroidlibrary.utils.AudioUtil
import com.cyrodor.chineseandroidlibrary.utils.ChineseAnimations
import com.cyrodor.chineseandroidlibrary.utils.ChineseClipboard
import com.cyrodor.chineseandroidlibrary.utils.ChineseShareUtil
import com.cyrodor.chineseandroidlibrary.utils.ChineseSharedPreferences
import com.cyrodor.chineseandroidlibrary.utils.LottieAnimationsUtils
import com.cyrodor.util.APEHtmlUtil
import com.github.lzyzsd.circleprogress.DonutProgress
import com.google.android.gms.ads.AdView
import com.onesignal.OneSignal

import java.util.Random

/**
 * Open base activity; each concrete game extends it and reuses its fields, listeners and selection
 * logic.
 */
open class ChineseGameView : SnackBarView() {

    protected val FIRST_SOUND_PLAY_DELAY = 500L

    // Handed on to the presenter, whose admin JSON (long press on the title) names the item shown
    var chineseCharacter: ChineseCharacter? = null
        /**
         * The setter is protected, so only this class and subclasses can change the item, and the
         * presenter always holds the same one.
         */
        protected set(value) {
            field = value
            presenter.chineseCharacter = value
        }
    /**
     * A character and a sentence can both be set; audio, copy and share each act on whichever of
     * the two is non-null.
     */
    protected var chineseSentence: ChineseSentence? = null
        set(value) {
            field = value
            presenter.chineseSentence = value
        }
    protected var gamificationUtil: GamificationUtil? = null

    protected var btnHanzi: ImageView? = null
    protected var btnNext: TextView? = null
    protected var btnReiniciar: ImageView? = null
    protected var imgStarred: ImageView? = null
    protected var playSound: ImageView? = null
    protected var imgUpdate: ImageView? = null
    protected var imgCopyToClip: ImageView? = null
    protected var ayudaPinyin: ImageView? = null
    protected var ayudaSignificado: ImageView? = null
    protected var ayudaCaracter: ImageView? = null
    protected var caracter: TextView? = null
    protected var significado: TextView? = null
    protected var pinyin: TextView? = null
    protected var button1: Button? = null
    protected var button2: Button? = null
    protected var button3: Button? = null
    protected var button4: Button? = null
    protected var lblPuntos: TextView? = null
    protected var containerShare: LinearLayout? = null
    protected var progressCompletado: DonutProgress? = null
    /**
     * The number of sentences or characters, chosen in initVar by isSentence. It is the upper
     * bound for random ids and the divisor for the progress percent.
     */
    var caracteresTotales: Int = 0
        protected set
    /**
     * Set from the database by updateProgreso; getRandomId compares it with caracteresTotales to
     * decide how to choose the next id.
     */
    protected var caracteresAcertados: Int = 0
    /**
     * Score of the current item: replaying audio costs 1 point, each help costs 1 and opening the
     * dictionary costs 5.
     */
    protected var puntuacionCaracter: Int = 0
    /**
     * Streak of first-try correct answers; failAnswer resets it to 0.
     */
    protected var aciertosAcumulados: Int = 0
    /**
     * Run of failures; correctAnswer resets it only when the answer came on the first try.
     */
    protected var fallosAcumulados: Int = 0
    private var adView: AdView? = null

    protected var isProGame = false
    protected var isSentence = false


    /**
     * While true, onResume skips the share-trophy check; subclasses decide when it turns false.
     */
    protected var primerInicio = true
    /**
     * Cleared by failAnswer; correctAnswer counts toward the streak only while it is still true.
     */
    protected var aLaPrimera = true
    /**
     * When true, replaying the audio costs no points.
     */
    protected var gameTablero = false

    /*                  INDEX FOR LITE SENTENCE             */
    protected var indexFrasesLite: Int = 0

    /*                 GAME VARS             */
    protected var isGamesHelpEnabled: Boolean = true
    protected var showHanziToast = true
    protected var showToast = true
    /**
     * Rounds left for non-pro users; each base cargarJuego call takes one. Starting at 10, the
     * tenth call brings it to 0 and sends the user to ProVersionActivity.
     */
    private var demo_game_coins = 10
    /**
     * When true, the demo-coin limit in cargarJuego is skipped.
     */
    protected var infiniteGameCoins = false
    /**
     * One-based row id of the item to load, written by getRandomId and checkIntentCharacterData.
     */
    protected var id = 1
    /**
     * Preference key for this game's last-used date and accumulated play time; subclasses set it.
     */
    protected var THIS_GAME_PLAYED_TIME = ""
    /**
     * Tag name under which onStop sends the accumulated play time to OneSignal.
     */
    protected var THIS_GAME_SEGMENT_PLAYED_TIME = ""
    /**
     * Reset on every onResume and passed to saveGameAcumulatedTime in onStop, so each visible
     * stretch is measured from its own start.
     */
    private var startPlayTime: Long = 0

    /**
     * initLastColors uses an inclusive range, so the value 3 adds four entries.
     */
    protected var lastColorArrayLenght = 3
    /**
     * Fraction of answered items above which getRandomId stops drawing random ids and moves to the
     * first unanswered one.
     */
    protected var randomThreshold = 0.65

    override fun onCreate(savedInstanceState: Bundle?) {
        // Pro mode is set before super.onCreate, so the base initialisation runs with the purchase
        // state already known.
        setProMode(ChineseSharedPreferences.isProVersionPurchase(this))
        super.onCreate(savedInstanceState)
        /*      INITIALIZATION      */
        initLastColors()
        initData()
        initGame()
        initGameSnackBar()
        // Each game shows the tutorial under its own presenter key.
        showTutorial(presenter.tutorialKey)
    }


    override fun setupInterstitialAd() {
        // The interstitial is set up only when the tutorial status check passes for this game's
        // key.
        if (ChineseSharedPreferences.getInstance().checkTutoriaStatus(this, presenter.tutorialKey))
            super.setupInterstitialAd()
    }

    protected fun initLastColors() {
        lastColors?.let {
            if (it.size > 0)
                it.clear()
            // With lastColorArrayLenght = 3 this loops over x = 0..3, adding four grey entries.
            for (x in 0..lastColorArrayLenght) {
                it.add(colorGrisPanel)
            }
        }
    }


    override fun initData() {

    }

    override fun initVar() {
        super.initVar()
        // All three game timeouts are global ConstantUtil values and take the same stored setting,
        // so they affect every game.
        ConstantUtil.TIME_MULTIOPCION = ChineseSharedPreferences.getInstance().initTimeOutGame(this)
        ConstantUtil.TIME_ORDENA_FRASE = ConstantUtil.TIME_MULTIOPCION
        ConstantUtil.TIME_RELLENA_HUECO = ConstantUtil.TIME_MULTIOPCION
        lastColors = ArrayList()
        gestorAudio = AudioUtil.getInstance()
        gamificationUtil = GamificationUtil.getInstance()
        chineseCharsHandler = ChineseCharsHandler.getInstance()
        isHanziColorEnabled = ChineseSharedPreferences.getInstance().isHanziColorEnabled(this)
        isTraditionalHanziEnabled = ChineseSharedPreferences.getInstance().isTraditionHanziGamesEnabled(this)
        isGamesHelpEnabled = ChineseSharedPreferences.getInstance().isGamesHelpEnabled(this)
        pinyinMode = ChineseSharedPreferences.getInstance().getPinyinMode(this)
        // isSentence must already be true here for the sentence count to be used; otherwise the
        // character count is taken.
        caracteresTotales = if (isSentence)
            ChineseDataManager.instance.getSentenceCount(this)
        else
            ChineseDataManager.instance.getCharacterCount(this)
    }

    protected open fun initTutorial() {

    }

    protected open fun initGameSnackBar() {
        initSnackBarCustomLayout()
    }

    protected open fun initGame() {
        initLayoutAnimation()
        // The previous date is logged before it is replaced with the current one on the next line.
        log(tag, "-> Last timed played this game = " + ChineseSharedPreferences.getInstance().getGameLastUsedDate(this, THIS_GAME_PLAYED_TIME))
        ChineseSharedPreferences.getInstance().saveGameLastUsedDate(this, THIS_GAME_PLAYED_TIME)
        // An intent extra CARACTERER_TO_OPEN names a specific item to load; without it cargarJuego
        // gets null and picks an item itself.
        cargarJuego(if (intent.extras != null && intent.extras!!.containsKey("CARACTERER_TO_OPEN")) intent.extras!!.getString("CARACTERER_TO_OPEN") else null)
        // Runs after the first round is loaded, so the tutorial sees a populated screen.
        initTutorial()
    }

    override fun setupLayout() {
        super.setupLayout()
        pointsAnimation = findViewById(R.id.pointsAnimation) as LottieAnimationView
        containerShare = findViewById(R.id.containerShare) as LinearLayout

        // The share button is shown only in admin mode.
        btnShare = findViewById(R.id.btnShare) as ImageView
        btnShare?.let {
            it.visibility = View.VISIBLE
            if (!ChineseSharedPreferences.getInstance().isAdminModeOn(this))
                it.visibility = View.GONE
        }
        // Every icon is optional and set only when a subclass has bound it, which is why each call
        // is null-safe.
        imgCopyToClip?.setColorFilter(colorGrisIconos)
        playSound?.setColorFilter(colorGrisIconos)
        imgUpdate?.setColorFilter(colorGrisIconos)
        ayudaCaracter?.setColorFilter(colorGrisIconos)
        ayudaPinyin?.setColorFilter(colorGrisIconos)
        ayudaSignificado?.setColorFilter(colorGrisIconos)
        btnReiniciar?.setColorFilter(colorGrisIconos)
        btnHanzi?.let {
            it.visibility = View.VISIBLE
            it.setColorFilter(colorGrisIconos)
            if (isTraditionalHanziEnabled)
                it.setImageResource(R.drawable.ico_traditional)
            else
                it.setImageResource(R.drawable.ico_simplified)
        }
        imgStarred?.setColorFilter(colorGrisIconos)
        progressCompletado?.let {
            it.visibility = View.VISIBLE
            // App id 2 draws the progress ring in a different colour.
            if (BaseApplication.APP_ID == 2)
                it.finishedStrokeColor = ContextCompat.getColor(this, R.color.azul_twittero)
            // Tapping the progress ring opens ProgressView.
            it.setOnClickListener({
                startActivity(Intent(this, ProgressView::class.java))
                APETransitionUtil.slidLeft(this)
            })
        }
    }

    protected open fun cargarJuego(data: String?) {
        // The coin is spent before the check, and pro users and infinite-coin games skip the
        // redirect.
        demo_game_coins--
        if (!BaseApplication.PRO_VERSION && !infiniteGameCoins && demo_game_coins < 1) {
            startActivity(Intent(this, ProVersionActivity::class.java))
            finish()
            APETransitionUtil.slidUp(this)
        }
    }


    protected open fun getRandomId(tablename: String, isSentence: Boolean) {
        val random = Random()
        // A non-pro user in a pro game sees only the first 15% of ids. With 1000 items,
        // nextInt(150)+1 gives 1..150.
        if (!BaseApplication.PRO_VERSION && isProGame) {
            id = random.nextInt((caracteresTotales.toDouble() * 0.15).toInt()) + 1
        } else if (caracteresAcertados.toDouble() > caracteresTotales.toDouble() * randomThreshold && caracteresAcertados < caracteresTotales) {
            id = this.getFirstIdNotAnswered(tablename, isSentence)
            while (ChineseDataManager.instance.isCompleted(this, tablename, id)) {
                id++
            }
        } else {
            // Otherwise a random id in 1..caracteresTotales is drawn 1 to 4 times (nextInt(4)
            // gives 0..3 over an inclusive range), then drawn again until it differs from the
            // previous id, so the same item never appears twice in a row.
            val after = id
            for (x in 0..random.nextInt(4)) {
                id = random.nextInt(caracteresTotales) + 1
            }
            while (id == after) {
                id = random.nextInt(caracteresTotales) + 1
            }
        }
    }

    protected fun getFirstIdNotAnswered(tableName: String, isSentence: Boolean): Int {
        return ChineseDataManager.instance.getFirstIdNotAnswered(this, tableName, isSentence)
    }


    /**
     * Null or empty data leaves id unchanged. Otherwise the text is resolved to a row id and
     * handed to the saveNewPosition hook.
     */
    protected open fun checkIntentCharacterData(data: String?, isSentence: Boolean = false) {
        if (data != null && data.isNotEmpty()) {
            id = if (isSentence)
                ChineseDataManager.instance.getSentenceId(this, data)
            else
                ChineseDataManager.instance.getCharacterId(this, data)
            saveNewPosition(data)
        }
    }

    /**
     * pinyinMode 1 gives pinyin with every "5" removed, 2 gives pinyin2, and any other value gives
     * pinyin3. A null item yields "".
     */
    protected fun getPinyin(item: ChineseCharacter?): String {
        if (item != null) {
            when (pinyinMode) {
                1 -> return item.pinyin.replace("5", "")
                2 -> return item.pinyin2
                else -> return item.pinyin3
            }
        }
        return ""
    }

    /**
     * Sentences store a single pinyin string, so modes 2 and 3 are converted through
     * chineseCharsHandler; mode 3 removes "5" before converting to numbers and then to raw form.
     */
    protected fun getPinyin(item: ChineseSentence?): String {
        if (item != null) {
            when (pinyinMode) {
                1 -> return item.pinyin.replace("5", "")
                2 -> return chineseCharsHandler?.pinyinTonesToNb(item.pinyin)!!
                else -> return chineseCharsHandler?.pinyinNbToRaw(chineseCharsHandler?.pinyinTonesToNb(item.pinyin.replace("5", "")))!!
            }
        }
        return ""
    }

    /**
     * Follows the script preference; a null character throws at the !! operator.
     */
    protected fun getHanzi(chineseCharacter: ChineseCharacter?): String {
        if (isTraditionalHanziEnabled)
            return chineseCharacter?.traditional!!
        else
            return chineseCharacter?.simplified!!
    }

    /**
     * Joins the four stored sentence parts in order. forceSimplified overrides the traditional
     * preference.
     */
    protected fun getHanzi(chineseSentence: ChineseSentence?, forceSimplified: Boolean = false): String {
        if (isTraditionalHanziEnabled && !forceSimplified) {
            return StringBuilder()
                    .append(chineseSentence?.primeraParteTradicional!!)
                    .append(chineseSentence.segundaParteTradicional!!)
                    .append(chineseSentence.terceraParteTradicional!!)
                    .append(chineseSentence.cuartaParteTradicional!!)
                    .toString()
        } else {
            return StringBuilder()
                    .append(chineseSentence?.primeraParte!!)
                    .append(chineseSentence.segundaParte!!)
                    .append(chineseSentence.terceraParte!!)
                    .append(chineseSentence.cuartaParte!!)
                    .toString()
        }
    }

    override fun setupListeners() {
        // The script toggle flips the in-memory flag, icon and toast, stores the change, calls the
        // layout hook, then tells the current items which script to show.
        btnHanzi?.setOnClickListener({
            ChineseAnimations.getInstance().animarBoton(this, it)
            ChineseAnimations.getInstance().animateButtonColor(btnHanzi, colorApp, colorGrisIconos)
            if (isTraditionalHanziEnabled) {
                isTraditionalHanziEnabled = false
                btnHanzi?.setImageResource(R.drawable.ico_simplified)
                Toast.makeText(this, getString(R.string.simplified), Toast.LENGTH_SHORT).show()
            } else {
                isTraditionalHanziEnabled = true
                btnHanzi?.setImageResource(R.drawable.ico_traditional)
                Toast.makeText(this, getString(R.string.tradicional), Toast.LENGTH_SHORT).show()
            }
            ChineseSharedPreferences.getInstance().changeHanziTraditionalGames(this, null)

            updateLayoutAfterChangeHanziMode()
            chineseCharacter?.setShowTraditional(isTraditionalHanziEnabled)
            chineseSentence?.setShowTraditional(isTraditionalHanziEnabled)
        })

        imgUpdate?.setOnClickListener({
            updateGame(imgUpdate)
        })

        btnShare?.setOnClickListener({
            shareGame(btnShare!!)
        })

        // A character plays audio by its pinyin2 and a sentence by its audio field; outside board
        // games each replay costs a point.
        playSound?.setOnClickListener({
            ChineseAnimations.getInstance().animarBoton(this, it)
            ChineseAnimations.getInstance().animateButtonColor(playSound, colorApp, colorGrisIconos)
            if (chineseCharacter != null) {
                gestorAudio?.reproducirAudio(this, chineseCharacter?.pinyin2)
            }
            if (chineseSentence != null) {
                gestorAudio?.reproducirAudio(this, chineseSentence?.audio)

            }
            if (!gameTablero) {
                puntuacionCaracter--
                gamificationUtil?.mostrarPuntosConseguidosSinMensaje(this, lblPuntos, puntuacionCaracter, false)
            }

        })
        // Starring works only on characters; with only a sentence or nothing loaded, a "no
        // selection" toast is shown.
        imgStarred?.setOnClickListener({
            if (chineseCharacter != null) {
                ChineseAnimations.getInstance().animarBoton(this, it)
                ChineseSharedPreferences.getInstance().addRemoveStarredChar(this, chineseCharacter, imgStarred, colorGrisIconos, trophyLayout, isTraditionalHanziEnabled, showHanziToast, showToast)
            } else
                Toast.makeText(this, getString(R.string.sinSeleccion), Toast.LENGTH_SHORT).show()
        })


        // Help is one-shot per item: a tap reveals the pinyin, makes the button unclickable and
        // costs a point. With help disabled, the button is dimmed and inert.
        if (ayudaPinyin != null) {
            if (isGamesHelpEnabled) {
                ayudaPinyin?.setOnClickListener({
                    ChineseAnimations.getInstance().animarBoton(this, it)
                    ayudaPinyin?.setColorFilter(colorApp)
                    pinyin?.visibility = View.VISIBLE
                    ayudaPinyin?.isClickable = false
                    puntuacionCaracter--
                    gamificationUtil?.mostrarPuntosConseguidosSinMensaje(this, lblPuntos, puntuacionCaracter, false)
                    TrackEvents.instance.trackHelpButton(this)
                })
            } else {
                ayudaPinyin?.setImageResource(R.drawable.ico_help_white_disabled)
                ayudaPinyin!!.alpha = 0.5f
                ayudaPinyin?.isClickable = false
            }
        }


        // Same one-shot rule for the meaning help.
        if (ayudaSignificado != null) {
            if (isGamesHelpEnabled) {
                ayudaSignificado?.setOnClickListener({
                    ChineseAnimations.getInstance().animarBoton(this, it)
                    ayudaSignificado?.setColorFilter(colorApp)
                    ayudaSignificado?.isClickable = false
                    significado?.visibility = View.VISIBLE
                    puntuacionCaracter--
                    gamificationUtil?.mostrarPuntosConseguidosSinMensaje(this, lblPuntos, puntuacionCaracter, false)
                    TrackEvents.instance.trackHelpButton(this)
                })
            } else {
                ayudaSignificado?.setImageResource(R.drawable.ico_help_white_disabled)
                ayudaSignificado!!.alpha = 0.5f
                ayudaSignificado?.isClickable = false
            }
        }

        // What a restart does is left to the reiniciarJuego override.
        btnReiniciar?.setOnClickListener({
            ChineseAnimations.getInstance().animarBoton(it.context, btnReiniciar)
            ChineseAnimations.getInstance().animateButtonColor(btnReiniciar, colorApp, colorGrisIconos)
            reiniciarJuego()
        })

        imgCopyToClip?.setOnClickListener({
            ChineseAnimations.getInstance().animarBoton(this, it)
            ChineseAnimations.getInstance().animateButtonColor(imgCopyToClip, colorApp, colorGrisIconos)
            // Copying runs 350 ms after the tap, the same delay that share and refresh use after
            // their button animation.
            imgCopyToClip?.postDelayed({
                chineseCharacter?.let {
                    ChineseClipboard.getInstamce().copyCaracterToClipBoard(this, it, false, false)
                }
                chineseSentence?.let {
                    ChineseClipboard.getInstamce().copyFraseToClipBoard(this, it, false, false)
                }
            }, 350)
        })
        // Next loads a new round through cargarJuego, which also spends a demo coin.
        btnNext?.setOnClickListener({
            cargarJuego(null)
        })

        // Tapping the hanzi or the pinyin opens the dictionary on the simplified form, which costs
        // 5 points.
        caracter?.setOnClickListener({
            openWordInDictionary(chineseCharacter?.simplified)
        })

        pinyin?.setOnClickListener({
            openWordInDictionary(chineseCharacter?.simplified)
        })
        // The base listeners are attached after this class's own.
        super.setupListeners()
    }

    protected fun waitUntilCloseTrophy() {
        // Polls in the background until the trophy popup is hidden, then loads the next round.
        // Polling ends without loading if the screen is closing or destroyed.
        val thread = object : Thread() {
            override fun run() {
                // Checks every 250 ms on a background thread, so the UI thread is never blocked
                // while it waits.
                while (trophyLayout?.visibility == View.VISIBLE && !this@ChineseGameView.isFinishing && !this@ChineseGameView.isDestroyed) {
                    Thread.sleep(250)
                }
                if (this@ChineseGameView.isFinishing || this@ChineseGameView.isDestroyed) return
                // cargarJuego touches views, so it is posted back to the UI thread.
                runOnUiThread { cargarJuego(null) }
            }
        }
        thread.start()

    }

    /**
     * A wrong answer ends the streak, marks the item as not solved on the first try and plays the
     * red points animation.
     */
    protected open fun failAnswer(view: View?) {
        aciertosAcumulados = 0
        fallosAcumulados++
        aLaPrimera = false
        LottieAnimationsUtils.setupPointsAnimation(pointsAnimation, colorRed)
    }

    /**
     * Only a first-try answer extends the streak; any correct answer plays the green animation.
     */
    protected open fun correctAnswer(view: View?, chineseCharacter: ChineseCharacter?) {
        if (aLaPrimera) {
            aciertosAcumulados++
            fallosAcumulados = 0
        }
        LottieAnimationsUtils.setupPointsAnimation(pointsAnimation, colorGreen)
    }

    /**
     * Saturation 0 turns the image to greyscale.
     */
    fun setPictureCardBlackAndWhite(view: ImageView) {
        val matrix = ColorMatrix()
        matrix.setSaturation(0F)
        view.colorFilter = ColorMatrixColorFilter(matrix)
    }

    private val saturationValues = floatArrayOf(1F, 0.9F, 0.8F, 0.7F, 0.6F, 0.5F, 0.4F, 0.3F, 0.2F, 0.1F, 0F)

    /**
     * Sets saturations from 1 down to 0 in one synchronous loop; each new filter replaces the
     * last, so saturation 0 is the one left on the view.
     */
    protected fun setPictureCardBlackAndWhiteAnimated(view: ImageView) {
        val matrix = ColorMatrix()
        for (saturationValue in saturationValues) {
            matrix.setSaturation(saturationValue)
            view.colorFilter = ColorMatrixColorFilter(matrix)
        }
    }

    /**
     * Saturation 1 restores the normal colours.
     */
    protected fun setPictureCardColor(view: ImageView) {
        val matrix = ColorMatrix()
        matrix.setSaturation(1F)
        view.colorFilter = ColorMatrixColorFilter(matrix)
    }

    /**
     * In colour mode the hanzi is wrapped in HTML coloured from the spaced pinyin2 tones; both
     * branches require chineseCharacter to be non-null.
     */
    protected open fun setHanzi() {
        if (isHanziColorEnabled) {
            caracter?.text = APEHtmlUtil.fromHtml(ChineseCharsHandler.getInstance().addColorToHanzi(getHanzi(chineseCharacter!!),
                    ChineseCharsHandler.getInstance().addSpacesToPinyin(chineseCharacter?.pinyin2)))
        } else {
            caracter?.text = getHanzi(chineseCharacter!!)
        }
    }


    /**
     * After 350 ms, the character or sentence is shared as rendered in containerShare.
     */
    protected open fun shareGame(imageView: ImageView) {
        ChineseAnimations.getInstance().animarBoton(imageView.context, imageView)
        btnShare?.postDelayed({
            if (chineseCharacter != null) {
                ChineseShareUtil.getInstance().shareCaracter(this, containerShare, chineseCharacter)
            }
            if (chineseSentence != null) {
                ChineseShareUtil.getInstance().shareFrase(this, containerShare, chineseSentence)
            }
        }, 350)
    }

    /**
     * A null view does nothing; otherwise a new round loads 350 ms after the animation starts, and
     * the refresh is tracked.
     */
    protected open fun updateGame(imageView: ImageView?) {
        if (imageView != null) {
            ChineseAnimations.getInstance().animarBoton(imageView.context, imageView)
            ChineseAnimations.getInstance().animateButtonColor(imageView, colorApp, colorGrisIconos)
            imgUpdate?.postDelayed({
                TrackEvents.instance.trackRefreshButton(this)
                cargarJuego(null)
            }, 350)
        }
    }

    protected open fun reiniciarJuego() {

    }

    protected open fun saveNewPosition(data: String) {

    }

    /**
     * Picture-card trophies are checked only when the picture-card app is ready and a character is
     * loaded.
     */
    protected fun checkUnlockPictureCard() {
        if (PictureCardUtil.getInstance().isPictureCardAppReady)
            if (chineseCharacter != null && gamificationUtil != null)
                gamificationUtil?.checkTrofeoPictureCard(this, trophyLayout, chineseCharacter!!, ChineseDataManager.instance.getDatabaseReadable(this))
    }

    /**
     * The percentage uses integer division: 300 correct of 1000 gives 30.
     */
    protected open fun updateProgreso(tablename: String) {
        caracteresAcertados = ChineseDataManager.instance.getCorrectAnswerCount(this, tablename)
        if (progressCompletado != null) {
            progressCompletado?.setProgress((caracteresAcertados * 100) / caracteresTotales)
        }
    }

    protected open fun updateLayoutAfterChangeHanziMode() {

    }

    /**
     * A score of 10 drops to 5 before the dictionary opens, using the same intent key that
     * initGame reads.
     */
    protected open fun openWordInDictionary(simplified: String?) {
        if (simplified != null && simplified.isNotEmpty()) {
            puntuacionCaracter = puntuacionCaracter - 5
            gamificationUtil?.mostrarPuntosConseguidosSinMensaje(this, lblPuntos, puntuacionCaracter, false)
            val intent = Intent(this, DictionaryListView::class.java)
            intent.putExtra("CARACTERER_TO_OPEN", simplified)
            startActivity(intent)
        }
    }

    /*                  SCREEN SIZE TASKS       */
    override fun onConfigurationChanged(newConfig: Configuration) {
        // On a configuration change initGame runs again, so it loads a new round, spends a coin
        // and stores the date again before the snack bar layout is rebuilt.
        initGame()
        super.onConfigurationChanged(newConfig)
        initSnackBarCustomLayout()

    }

    override fun onResume() {
        startPlayTime = System.currentTimeMillis()
        adView?.resume()
        // The share trophy is checked on returns to the screen, not on the first start.
        if (trophyLayout != null && !primerInicio) {
            gamificationUtil?.checkTrofeoShare(this, trophyLayout)
        }
        super.onResume()
    }


    override fun onPause() {
        adView?.pause()
        // Audio stops whenever the screen leaves the foreground.
        gestorAudio?.stopPlayer()
        super.onPause()
    }

    override fun onStop() {
        // Adds the time since startPlayTime to this game's total, then sends the new total as a
        // OneSignal tag.
        ChineseSharedPreferences.getInstance().saveGameAcumulatedTime(this, THIS_GAME_PLAYED_TIME, startPlayTime)
        OneSignal.sendTag(THIS_GAME_SEGMENT_PLAYED_TIME, ChineseSharedPreferences.getInstance().getGameAcumulatedTimestamp(this, THIS_GAME_PLAYED_TIME).toString())
        super.onStop()
    }

    override fun onDestroy() {
        // The ad view and audio player are released after the base class has finished destroying
        // the screen.
        super.onDestroy()
        adView?.destroy()
        gestorAudio?.destroyPlayer()
    }
}
