package com.cyrodor.chineseandroidlibrary.mvp.view.games

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.airbnb.lottie.LottieAnimationView
import com.cyrodor.chineseandroidlibrary.R
import com.cyrodor.chineseandroidlibrary.base.BaseApplication
import com.cyrodor.chineseandroidlibrary.mvp.model.vocabulary.VocabularyMenuUtil
import com.cyrodor.chineseandroidlibrary.mvp.presenter.games.SentenceGamesMenuPresenter
import com.cyrodor.chineseandroidlibrary.mvp.view.base.ChineseBaseView
import com.cyrodor.chineseandroidlibrary.mvp.view.games.sentences.FillTheGapGameView
import com.cyrodor.chineseandroidlibrary.mvp.view.games.sentences.OrderSentenceGameView
import com.cyrodor.chineseandroidlibrary.mvp.view.games.sentences.SpeakingGameView
import com.cyrodor.chineseandroidlibrary.utils.ChineseSharedPreferences
import com.cyrodor.chineseandroidlibrary.utils.LottieAnimationsUtils

/**
 * Vista del menú para los juegos de frases
 *
 * Controla los eventos del menú de juegos de frases
 */
class SentencesGameMenuView : ChineseBaseView() {

    /* PARAMETROS */

    //Botones
    private var lblFillTheGapGame: TextView? = null
    private var lblOrderSentenceGame: TextView? = null
    private var lblSpeakingGame: TextView? = null
    private var imgFillTheGapGame: ImageView? = null
    private var imgOrderSentenceGame: ImageView? = null
    private var imgSpeakingGame: ImageView? = null


    /**
     * EVENTOS DE LA ACTIVIDAD
     */

    /**
     * Primer evento llamado cuando se crea la actividad
     * @param savedInstanceState [Bundle]
     */
    override fun onCreate(savedInstanceState: Bundle?) {

        //Indicamos si la version PRO esta comprada
        setProMode(ChineseSharedPreferences.isProVersionPurchase(this))

        //Definimos el presentador de la vista y la etiqueta para mostrar los logs
        this.setPresenter(SentenceGamesMenuPresenter(this))
        // The tag is assigned before super.onCreate runs, so any logging done during base
        // initialization already uses this class name.
        tag = SentencesGameMenuView::class.java.simpleName

        //Definimos el layout de la actividad
        setContentView(R.layout.activity_game_menu_sentences)

        //Inicializamos las animaciones de la ventana
        setupWindowAnimations(true)

        //Llamamos al metodo de la clase padre para inicializar
        super.onCreate(savedInstanceState)

        //Iniciamos el tutorial
        showTutorial(getPresenter().getTutorialKey())

    }

    /**
     * LLamada al restaurar la actividad
     *
     * Restauramos los estilos de los botones
     * **/
    override fun onResume() {
        super.onResume()
        // Restores the tile that was animated on the last click, so it looks normal again when
        // returning from a game.
        restoreButtonBaldosa(lastAnimatedTextView, lastAnimatedImageView)
    }

    /**
     * Rellenamos los distintos componentes
     */

    override fun setupLayout() {

        setAnimteVerticalMovement(false)

        // This overrides the value set in onCreate from the purchase preference. The PRO_VERSION
        // branch below then sets PRO mode again, so BaseApplication.PRO_VERSION decides in the
        // end.
        setProMode(BaseApplication.PRO_VERSION)

        //Rellenamos los parametros de los botones
        lblFillTheGapGame = findViewById(R.id.lblFillTheGapGame)
        // Views that are not in the layout come back null. The ?. calls below tolerate that, but
        // the !! in the non-PRO branch would throw.
        lblOrderSentenceGame = findViewById(R.id.lblOrderSentenceGame)
        lblSpeakingGame = findViewById(R.id.lblSpeakingGame)
        imgFillTheGapGame = findViewById(R.id.imgFillTheGapGame)
        imgOrderSentenceGame = findViewById(R.id.imgOrderSentenceGame)
        imgSpeakingGame = findViewById(R.id.imgSpeakingGame)

        //Fuentes y colores
        lblFillTheGapGame?.typeface = BaseApplication.Fonts.PRODUCT_SANS_REGULAR
        lblOrderSentenceGame?.typeface = BaseApplication.Fonts.PRODUCT_SANS_REGULAR
        lblSpeakingGame?.typeface = BaseApplication.Fonts.PRODUCT_SANS_REGULAR

        imgFillTheGapGame?.setColorFilter(colorApp)
        imgOrderSentenceGame?.setColorFilter(colorApp)
        imgSpeakingGame?.setColorFilter(colorApp)

        //Sino es modo PRO
        if(!BaseApplication.PRO_VERSION){

            //Desactivamos el modo PRO
            setProMode(false)

            //Ponemos los estilos de deshabilitado
            for(view in arrayOf(lblOrderSentenceGame!!, imgOrderSentenceGame!!,
                                lblSpeakingGame!!, imgSpeakingGame!!)){
                // Order-sentence and speaking controls are dimmed to half opacity when the app is
                // not PRO. They stay clickable, and their listeners send the user to the PRO
                // screen.
                setAlphaCompat(view, 0.5f)
            }

            //Inicializamos la animacion
            for(lockView in arrayOf<LottieAnimationView>(findViewById(R.id.lockAnimationOrderSentence),
                                                         findViewById(R.id.lockAnimationSpeaking))) {
                // Only the two PRO-only games get a lock animation. Fill-the-gap is always
                // available.
                LottieAnimationsUtils.setupLockAnimation(lockView)
            }

        }else
            setProMode(true)


        // The speaking game container is hidden completely when isNewSentencesAppReady is false.
        // It is not just dimmed, so in that state its lock animation and dimming are never
        // visible.
        if(!VocabularyMenuUtil.instance.isNewSentencesAppReady()){
            findViewById<RelativeLayout>(R.id.speakingGameContainer).visibility = View.GONE
        }

        //Inicializamos el titulo por defecto
        setupTitle(getString(R.string.sentenceGames), R.drawable.ico_vocabulary_white)

        //Inicializamos el tutorial
        setupTutorialLayout()

    }

    /**
     * Asignamos los distintos eventos
     */
    override fun setupListeners() {
        // The base listeners are registered first, and the menu tiles are added on top of them.
        super.setupListeners()

        //Cada boton abre su juego si la pulsacion esta habilitada por tiempo
        lblFillTheGapGame?.setOnClickListener {
            // This gates repeated taps by time, so a quick double tap cannot open the game twice.
            if(isButtonEnabledByTimestamp()){
                animateButtonBaldosa(lblFillTheGapGame, imgFillTheGapGame)
                openActivity(FillTheGapGameView::class.java)
            }
        }
        lblOrderSentenceGame?.setOnClickListener{
            if(isButtonEnabledByTimestamp())
                // The PRO check happens at click time, not when listeners are set. A change to
                // PRO_VERSION takes effect without rebuilding the listeners.
                if (BaseApplication.PRO_VERSION) {
                    animateButtonBaldosa(lblOrderSentenceGame, imgOrderSentenceGame)
                    openActivity(OrderSentenceGameView::class.java)
                } else {
                    openProScreen()
                }
        }
        lblSpeakingGame?.setOnClickListener {
            if(isButtonEnabledByTimestamp())
                if (BaseApplication.PRO_VERSION) {
                    animateButtonBaldosa(lblSpeakingGame, imgSpeakingGame)
                    openActivity(SpeakingGameView::class.java)
                } else {
                    openProScreen()
                }
        }
    }
}
