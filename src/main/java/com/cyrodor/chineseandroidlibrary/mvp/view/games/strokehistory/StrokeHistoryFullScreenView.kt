/*
 * Shows a full-screen browser over the saved stroke drawings of one character, reusing the stroke
 * game screen with the drawing canvas, sound, pinyin and game buttons hidden. initVar reads the
 * character, script flag and starting position from the intent extras. initData then loads that
 * character's saved drawings into arrayStrokeImages, and loadCaracter renders the entry at
 * posicion. Next and previous buttons move posicion with wrap-around. Delete removes the current
 * drawing from storage and from the list, and the screen finishes once none remain.
 */
package com.cyrodor.chineseandroidlibrary.mvp.view.games.strokehistory

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.Toast

import com.cyrodor.chineseandroidlibrary.R
import com.cyrodor.chineseandroidlibrary.chinese.ChineseCharacter
import com.cyrodor.chineseandroidlibrary.chinese.ChineseSentence
import com.cyrodor.chineseandroidlibrary.chinese.StrokeImage
import com.cyrodor.chineseandroidlibrary.mvp.data.ChineseDataManager
import com.cyrodor.chineseandroidlibrary.mvp.presenter.games.strokehistory.StrokeHistoryFullScreenPresenter
import com.cyrodor.chineseandroidlibrary.mvp.view.games.character.StrokeGameView
import com.cyrodor.chineseandroidlibrary.utils.ChineseAnimations
import com.cyrodor.chineseandroidlibrary.utils.ChineseSharedPreferences
import com.cyrodor.dateformat.APEDateUtil
import com.cyrodor.encryption.APEBase64
import com.raed.drawingview.DrawingView

/**
 * Vista para ver el histórico fullscreen
 */
class StrokeHistoryFullScreenView : StrokeGameView() {

    /**
     * Saved drawings for the current character, as the data manager returns them; posicion indexes
     * into this list and must be within its bounds whenever loadCaracter runs.
     */
    private var arrayStrokeImages: ArrayList<StrokeImage>? = null
    private var imgDelete: ImageView? = null

    /**
     * Presenter, tag and layout are set before super.onCreate. initData and loadCaracter come
     * afterwards, as both dereference chineseCharacter and loadCaracter writes into the layout's
     * views.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        presenter = StrokeHistoryFullScreenPresenter(this)
        tag = StrokeHistoryFullScreenView::class.java.simpleName
        setContentView(R.layout.activity_game_trazos_historial_fullscreen)
        super.onCreate(savedInstanceState)
        initData()
        loadCaracter()
    }

    override fun initVar() {
        dibujado = true
        // Missing extras, or extras without a "caracter" entry, trigger onBackPressed, since
        // initData and loadCaracter cannot work without a character; the script flag and position
        // keep their current values when absent.
        intent?.extras?.run {
            if (containsKey("isTraditionalHanziEnabled")) {
                traditionalHanziEnabled = getBoolean("isTraditionalHanziEnabled")
            }
            if (containsKey("position")) {
                posicion = getInt("position")
            }
            if (containsKey("caracter")) {
                chineseCharacter = getSerializable("caracter") as ChineseCharacter
            } else {
                this@StrokeHistoryFullScreenView.onBackPressed()
            }
        } ?: this.onBackPressed()
    }

    /**
     * Fetches the saved drawings by the character's id, filtered by traditionalHanziEnabled; the
     * !! assumes initVar found a character.
     */
    override fun initData() {
        arrayStrokeImages =
            ChineseDataManager.instance.getCharactersStrokeImages(this, chineseCharacter!!.id, traditionalHanziEnabled)
    }


    override fun setupLayout() {
        super.setupLayout()
        // The canvas is hidden and the delete icon shown, since this screen only displays stored
        // drawings and takes no new strokes.
        val drawingView : DrawingView = findViewById(R.id.drawingView)
        drawingView.visibility = View.GONE
        imgDelete = findViewById(R.id.imgDelete)
        imgDelete?.visibility = View.VISIBLE
        significado?.visibility = View.VISIBLE
        playSound?.visibility = View.GONE
        pinyin?.visibility = View.GONE
        btnHanzi?.visibility = View.GONE
        imgStarred?.visibility = View.GONE
        imgHistory?.visibility = View.GONE
        btnReiniciar?.visibility = View.GONE
        imgDelete?.setColorFilter(colorGrisIconos)
        imgGrid?.setColorFilter(colorGrisIconos)
        imgVisibility?.setColorFilter(colorGrisIconos)
        hideProgressShowShare(btnShare)
        super.setupLayout()
        progressCompletado?.visibility = View.INVISIBLE
        // Title text is left empty because loadCaracter fills lblTitle with hanzi and pinyin for
        // each entry.
        setupTitle("", R.drawable.ico_strokes_white)
        setupTutorialLayout()
        setupAchievementLayout()
        setupAds()
    }

    override fun setupListeners() {
        super.setupListeners()
        imgDelete?.setOnClickListener { deleteCaracter() }
        btnSiguiente?.setOnClickListener { goNext() }
        btnAnterior?.setOnClickListener { goPrevious() }
    }

    /**
     * Left empty, so this screen starts no game round.
     */
    override fun initGame() {
    }

    /**
     * Advances with wrap-around: with 3 drawings and posicion 2, the increment gives 3, which
     * exceeds the last index 2, so it goes back to 0.
     */
    private fun goNext() {
        posicion++
        if (posicion > arrayStrokeImages!!.size - 1) {
            posicion = 0
        }
        ChineseAnimations.getInstance().animarBoton(this, btnSiguiente)
        ChineseAnimations.getInstance().animateButtonColor(btnSiguiente, colorApp, colorGrisIconos)
        loadCaracter()
    }

    /**
     * Steps back with wrap-around: from posicion 0 with 3 drawings it becomes -1 and then the last
     * index, 2.
     */
    private fun goPrevious() {
        posicion--
        if (posicion < 0) {
            posicion = arrayStrokeImages!!.size - 1
        }
        ChineseAnimations.getInstance().animarBoton(this, btnAnterior)
        ChineseAnimations.getInstance().animateButtonColor(btnAnterior, colorApp, colorGrisIconos)
        loadCaracter()
    }

    private fun deleteCaracter() {
        ChineseAnimations.getInstance().animarBoton(this, imgDelete)
        ChineseAnimations.getInstance().animateButtonColor(imgDelete, colorApp, colorGrisIconos)

        deleteStrokeImage()

        // deleteStrokeImage has already decremented posicion, so this branch shows the entry
        // before the deleted one. With 3 drawings, deleting index 2 leaves size 2 and posicion 1,
        // which is shown. Deleting index 0 or 1 leaves posicion -1 or 0, which falls through to
        // the next branch and shows index 0. Deleting the only drawing leaves size 0, so the
        // screen finishes.
        if (arrayStrokeImages!!.size > 0 && posicion > 0 && posicion < arrayStrokeImages!!.size) {
            loadCaracter()
        } else if (arrayStrokeImages!!.size > 0) {
            posicion = 0
            loadCaracter()
        } else {
            finish()
        }
    }

    /** Elimina el trazado actual  */
    private fun deleteStrokeImage() {
        // The storage delete uses the id of the entry at posicion, so it must run before removeAt
        // shifts the list.
        ChineseDataManager.instance.deleteCharacterStrokeImage(this, arrayStrokeImages!![posicion].id)
        Toast.makeText(this, getString(R.string.registroEliminado), Toast.LENGTH_SHORT).show()
        arrayStrokeImages?.removeAt(posicion)
        // deleteCaracter's branches rely on this decrement to pick which entry is shown next.
        posicion--
    }

    /** Carga los datos del carácter  */
    private fun loadCaracter() {
        // Title reads as the hanzi followed by its pinyin in parentheses.
        lblTitle?.text = String.format("%s (%s)", getHanzi(chineseCharacter!!), getPinyin(chineseCharacter!!))

        ChineseSharedPreferences.getInstance().checkCustomTrazosSize(this, caracter)

        caracter?.text = getHanzi(chineseCharacter!!)
        showHanzi(0.5f)
        // The meaning label is reused to show when the drawing was saved, reformatted from the
        // stored timestamp to day, month name and year.
        significado?.text = APEDateUtil.getDateNewFormat(arrayStrokeImages!![posicion].date, "yyyy-MM-dd'T'HH:mm:ss", "dd MMMM yyyy")
        // The stored image is a Base64 string, decoded here to a bitmap for imgStroke.
        imgStroke?.setImageBitmap(APEBase64.decodeBase64Bitmap(arrayStrokeImages!![posicion].image))

        // The reference hanzi is always shown first, then hidden again when the stored preference
        // says stroke hanzi should not be visible.
        if (!ChineseSharedPreferences.getInstance().isHanziStrokeVisible(this)) {
            hideHanzi(0.5f, 0)
        }
    }

    /**
     * The snackbar hooks are overridden empty, so no feedback snackbars appear on this screen.
     */
    override fun initSnackBarCustomLayout() {
    }

    override fun showSnackBarCustom(duration : Int) {
    }

    override fun showSnackBarCustom(id : Int, screenName : String, icon : Int,mensajeFeedback: String?, mensajeApoyo: String?, duration: Int, delay: Int) {
    }

    override fun showSnackBarCustomAction(chineseCharacter : ChineseCharacter?, chineseSentence : ChineseSentence?, screenId : Int, aciertosAcumulados: Int, fallosAcumulados: Int) {
    }

}
