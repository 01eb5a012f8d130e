/*
 * A full-screen Android activity that shows one picture card: an image with its translation, which
 * can flip to a flash-card view that also shows the hanzi and pinyin. When the intent has extras,
 * loadPictureCard asks the presenter to load the card, then fills the labels, the image and the
 * starred tint. It also starts a palette extraction that colors the background once it completes.
 * The presenter's card holds the isPictureCardVisible flag, which the image tap and the startup
 * timer both read and flip. showPictureCardStartup reveals views in timed steps and then moves to
 * the flash-card view on its own.
 */
package com.cyrodor.chineseandroidlibrary.mvp.view.picturecard

import Util.PaletteUtil

import android.content.Context
import android.content.SharedPreferences
import android.content.res.Resources
import android.os.Bundle
import android.os.Handler
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat
import androidx.palette.graphics.Palette

import com.cyrodor.animation.APEAnimationsUtil
import com.cyrodor.chineseandroidlibrary.R
import com.cyrodor.chineseandroidlibrary.base.BaseApplication
import com.cyrodor.chineseandroidlibrary.chinese.ChineseCharacterUtil
import com.cyrodor.chineseandroidlibrary.chinese.ChineseCharsHandler
import com.cyrodor.chineseandroidlibrary.mvp.presenter.picturecard.PictureCardFullScreenPresenter
import com.cyrodor.chineseandroidlibrary.mvp.view.base.ChineseBaseView
import com.cyrodor.chineseandroidlibrary.utils.AudioUtil
import com.cyrodor.chineseandroidlibrary.utils.ChineseAnimations
import com.cyrodor.chineseandroidlibrary.utils.ChineseIconUtil
import com.cyrodor.chineseandroidlibrary.utils.ChineseShareUtil
import com.cyrodor.chineseandroidlibrary.utils.ChineseSharedPreferences

class PictureCardFullScreenView : ChineseBaseView() {

    /**
     * Root layout; setPictureCardBackgroundColor tints it with the palette color, as it does the
     * card view.
     */
    private var background: RelativeLayout? = null

    var pictureCardContainer: RelativeLayout? = null
    var lblPictureCardTranslation: TextView? = null
    var lblPictureCardHanzi: TextView? = null
    var lblPictureCardHanziSmall: TextView? = null
    var lblPictureCardPinyin: TextView? = null
    private var imgPictureCard: ImageView? = null

    private var pictureCardCardView: CardView? = null
    private var btnFavorite: ImageView? = null
    private var btnPlayAudio: ImageView? = null
    private var btnClose: ImageView? = null

    private var starredPreferences: SharedPreferences? = null

    /**
     * Resolved in initVar; used as the plain button tint and as the end color of the button color
     * animations.
     */
    private var colorWhite: Int = 0

    private var textBigSize = 0f
    private var textNormalSize = 0f
    private var textSmallSize = 0f

    override fun onCreate(savedInstanceState: Bundle?) {

        // The presenter and tag are set before super.onCreate. loadPictureCard and
        // showPictureCardStartup run after it, and they use views and fields that are only
        // assigned in initVar and setupLayout.
        isProMode = ChineseSharedPreferences.isProVersionPurchase(this)

        presenter = PictureCardFullScreenPresenter(this)

        tag = PictureCardFullScreenView::class.java.simpleName
        setContentView(R.layout.activity_picturecard_fullscreen)
        super.onCreate(savedInstanceState)

        loadPictureCard()

        showPictureCardStartup()
    }

    override fun initVar() {
        super.initVar()

        gestorAudio = AudioUtil.getInstance()

        chineseCharsHandler = ChineseCharsHandler.getInstance()

        isHanziColorEnabled = ChineseSharedPreferences.getInstance().isHanziColorEnabled(this)

        isTraditionalHanziEnabled = ChineseSharedPreferences.getInstance().isTraditionHanziGamesEnabled(this)

        // Starred state is a private preferences file keyed by character id as a string;
        // checkStarred only tests whether the key exists.
        starredPreferences = getSharedPreferences("StarredPreferences", Context.MODE_PRIVATE)

        pinyinMode = ChineseSharedPreferences.getInstance().getPinyinMode(this)

        colorWhite = ContextCompat.getColor(this, R.color.white)

        // Stored in pixels because every setTextSize call here uses COMPLEX_UNIT_PX;
        // setTranslation picks one of these three sizes by text length.
        textBigSize = resources.getDimensionPixelSize(R.dimen.text_30sp).toFloat()
        textNormalSize = resources.getDimensionPixelSize(R.dimen.text_20sp).toFloat()
        textSmallSize = resources.getDimensionPixelSize(R.dimen.text_14sp).toFloat()
    }

    override fun setupLayout() {
        super.setupLayout()

        background = findViewById(R.id.background)

        imgPictureCard = findViewById(R.id.imgPictureCard)

        pictureCardCardView = findViewById(R.id.pictureCard)

        btnShare = findViewById(R.id.btnShare)
        btnFavorite = findViewById(R.id.btnFavorite)
        btnPlayAudio = findViewById(R.id.btnPlayAudio)
        btnClose = findViewById(R.id.btnClose)

        pictureCardContainer = findViewById(R.id.pictureCardContainer)
        // A color value of 0 is fully transparent, so the container shows whatever lies behind it.
        pictureCardContainer?.setBackgroundColor(0)

        lblPictureCardTranslation = findViewById(R.id.lblPictureCardTranslation)
        lblPictureCardHanzi = findViewById(R.id.lblPictureCardHanzi)
        lblPictureCardHanziSmall = findViewById(R.id.lblPictureCardHanziSmall)
        lblPictureCardPinyin = findViewById(R.id.lblPictureCardPinyin)




        imgPictureCard = findViewById(R.id.imgPictureCard)

        // Declared as non-null View, so Kotlin throws here if the layout lacks this id.
        val imgDetailPictureCard: View = findViewById(R.id.imgDetailPictureCard)
        imgDetailPictureCard.visibility = View.GONE

        btnClose?.setColorFilter(colorWhite)
        btnFavorite?.setColorFilter(colorWhite)
        btnPlayAudio?.setColorFilter(colorWhite)
        btnShare?.setColorFilter(colorWhite)


        setTypeface(arrayOf(lblPictureCardTranslation),
                BaseApplication.Fonts.PRODUCT_SANS_REGULAR)

        // Kept invisible until the first startup step, 350 ms after onCreate, shows it.
        pictureCardCardView?.visibility = View.INVISIBLE

        lblPictureCardPinyin?.setTextSize(TypedValue.COMPLEX_UNIT_PX, textNormalSize)

        lblPictureCardTranslation?.setPadding(0, 0, 0, resources.getDimensionPixelSize(R.dimen.size_26dp))
    }

    override fun setupListeners() {
        imgPictureCard?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                // Toggles on the card's flag: true switches to the flash-card view and stores
                // false, false does the reverse. The !! throws if the presenter has no card or the
                // flag is null.
                if ((presenter as PictureCardFullScreenPresenter).getPictureCard()?.isPictureCardVisible!!) {
                    (presenter as PictureCardFullScreenPresenter).getPictureCard()?.isPictureCardVisible = false
                    showFlashCard()

                } else {
                    (presenter as PictureCardFullScreenPresenter).getPictureCard()?.isPictureCardVisible = true
                    showPictureCard()
                }
            }
        })

        imgPictureCard?.setOnLongClickListener(object : View.OnLongClickListener {
            override fun onLongClick(view: View): Boolean {
                (presenter as PictureCardFullScreenPresenter).onAdminTitleLongClick()
                return true
            }
        })

        btnShare?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                // colorApp, colorStarred and trophyLayout are not declared in this class; they
                // come from the base view.
                ChineseAnimations.getInstance().animateButtonColor(btnShare, colorApp, colorWhite)
                ChineseAnimations.getInstance().animarBoton(this@PictureCardFullScreenView, view)

                // Shares the card view itself together with the card's character.
                ChineseShareUtil.getInstance().shareCaracter(this@PictureCardFullScreenView,
                        pictureCardCardView, (presenter as PictureCardFullScreenPresenter).getPictureCard()?.getChineseCharacter())
            }
        })

        btnPlayAudio?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                ChineseAnimations.getInstance().animateButtonColor(btnPlayAudio, colorApp, colorWhite)
                ChineseAnimations.getInstance().animarBoton(this@PictureCardFullScreenView, view)

                // The audio is chosen by the character's getPinyin2 value; with no card, null is
                // passed.
                AudioUtil.getInstance().reproducirAudio(this@PictureCardFullScreenView,
                        (presenter as PictureCardFullScreenPresenter).getPictureCard()
                                ?.chineseCharacter?.getPinyin2())
            }
        })

        btnFavorite?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                ChineseAnimations.getInstance().animarBoton(this@PictureCardFullScreenView, view)

                // The button and white tint are passed in, so the star color is updated inside
                // addRemoveStarredChar; checkStarred is not called again here.
                ChineseSharedPreferences.getInstance().addRemoveStarredChar(this@PictureCardFullScreenView,
                        (presenter as PictureCardFullScreenPresenter).getPictureCard()
                                ?.getChineseCharacter(), btnFavorite, colorWhite,
                        trophyLayout, isTraditionalHanziEnabled, true, true)
            }
        })

        btnClose?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                ChineseAnimations.getInstance().animateButtonColor(btnClose, colorApp, colorWhite)
                ChineseAnimations.getInstance().animarBoton(this@PictureCardFullScreenView, view)

                // Going back is delayed by 350 ms, letting the color and press animations started
                // above play before the screen closes.
                btnClose?.postDelayed(object : Runnable {
                    override fun run() {
                        onBackPressed()
                    }
                }, 350)
            }
        })
    }

    private fun loadPictureCard() {
        // Without extras nothing is loaded: the labels keep their layout text and no background
        // color is applied.
        if (intent.extras != null) {
            (presenter as PictureCardFullScreenPresenter).loadPictureCard()

            setTranslation()
            setHanzi()
            setPinyin()
            setPictureCardImage()

            // PaletteUtil is handed imgPictureCard, so this runs only after setPictureCardImage
            // has set the drawable.
            setupUIColor()

            checkStarred()
        }
    }

    private fun setTranslation() {
        if ((presenter as PictureCardFullScreenPresenter).getPictureCard() != null) {
            if ((presenter as PictureCardFullScreenPresenter).getPictureCard()
                            ?.chineseCharacter != null &&
                    (presenter as PictureCardFullScreenPresenter).getPictureCard()
                            ?.chineseCharacter?.getTranslation() != null) {

                val translation: String = (presenter as PictureCardFullScreenPresenter)
                        .getPictureCard()
                        ?.chineseCharacter?.getTranslation()!!
                // Three bands by character count: more than 30 uses the 14sp size, 21 to 30 uses
                // 20sp, and 20 or fewer uses 30sp. For example, a 25-character translation gets
                // 20sp.
                if (translation.length > 30) {
                    lblPictureCardTranslation?.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSmallSize)
                } else if (translation.length > 20) {
                    lblPictureCardTranslation?.setTextSize(TypedValue.COMPLEX_UNIT_PX, textNormalSize)
                } else {
                    lblPictureCardTranslation?.setTextSize(TypedValue.COMPLEX_UNIT_PX, textBigSize)
                }

                lblPictureCardTranslation?.text = translation
            }
        }
    }

    private fun setHanzi() {
        // The traditional-hanzi setting read in initVar is passed through, so the chosen script
        // follows the user's preference.
        lblPictureCardHanziSmall?.text = ChineseCharacterUtil.getCharacter((presenter as PictureCardFullScreenPresenter)
                .getPictureCard()
                ?.chineseCharacter, isTraditionalHanziEnabled)

        // Auto-sizing fits the hanzi between 18sp and 100sp in 6sp steps, all given in pixels. The
        // !! requires the label to exist in the layout.
        TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(lblPictureCardHanziSmall!!,
                resources.getDimensionPixelSize(R.dimen.text_18sp),
                resources.getDimensionPixelSize(R.dimen.text_100sp),
                resources.getDimensionPixelSize(R.dimen.text_6sp), TypedValue.COMPLEX_UNIT_PX)
    }

    private fun setPinyin() {
        lblPictureCardPinyin?.text = ChineseCharacterUtil
                .getPinyin((presenter as PictureCardFullScreenPresenter).getPictureCard()
                        ?.chineseCharacter, pinyinMode, chineseCharsHandler)
    }

    private fun checkStarred() {
        // If the card or its character is null, the chain gives null and toString() yields "null",
        // so that literal key is looked up. The !! only fails when the preferences object is null.
        val isStarred = starredPreferences?.contains((presenter as PictureCardFullScreenPresenter)
                .getPictureCard()
                ?.chineseCharacter?.getId().toString())!!

        if (isStarred) {
            // A starred character gets the base class's starred color; otherwise the button stays
            // white.
            btnFavorite?.setColorFilter(colorStarred)
        } else {
            btnFavorite?.setColorFilter(colorWhite)
        }
    }

    private fun setPictureCardImage() {
        try {
            // imageResource is used as a drawable resource id. An unknown id throws
            // NotFoundException, which falls back to the large app icon. A null imageResource
            // throws from !! instead and is not caught here.
            imgPictureCard?.setImageDrawable(resources.getDrawable((presenter as PictureCardFullScreenPresenter)
                    .getPictureCard()
                    ?.imageResource!!))
        } catch (e: Resources.NotFoundException) {
            e.printStackTrace()

            imgPictureCard?.setImageDrawable(resources.getDrawable(ChineseIconUtil.getAppIconBig()))
        }
    }

    private fun setupUIColor() {
        PaletteUtil.getColorPaletteAsync(imgPictureCard,
                object : PaletteUtil.OnPaletteAsync {
                    override fun onPaletteAsync(palette: Palette) {

                        (presenter as PictureCardFullScreenPresenter).getPictureCard()?.backgroundColor = palette.getDominantColor(colorApp)
                        setPictureCardBackgroundColor()
                    }
                })
    }

    private fun setPictureCardBackgroundColor() {
        // The root and the card get the same color; the !! throws if the card or its color is
        // null.
        background?.setBackgroundColor((presenter as PictureCardFullScreenPresenter).getPictureCard()?.backgroundColor!!)
        pictureCardCardView?.setBackgroundColor((presenter as PictureCardFullScreenPresenter).getPictureCard()?.backgroundColor!!)
    }

    private fun showPictureCardStartup() {
        // Startup timeline: at 350 ms the card, translation and buttons appear while hanzi and
        // pinyin stay hidden. At 600 ms the image appears, and at 2000 ms showPictureCardHanzi's
        // check runs.
        Handler().postDelayed(object : Runnable {
            override fun run() {
                pictureCardCardView?.visibility = View.VISIBLE

                lblPictureCardHanziSmall?.visibility = View.INVISIBLE
                lblPictureCardPinyin?.visibility = View.INVISIBLE
                lblPictureCardTranslation?.visibility = View.VISIBLE

                btnClose?.visibility = View.VISIBLE
                btnFavorite?.visibility = View.VISIBLE
                btnPlayAudio?.visibility = View.VISIBLE
                btnShare?.visibility = View.VISIBLE
            }
        }, 350)

        Handler().postDelayed(object : Runnable {
            override fun run() {
                imgPictureCard?.visibility = View.VISIBLE
            }
        }, 600)

        // Scheduled right away, so its 2000 ms delay counts from the same moment as the two posts
        // above.
        showPictureCardHanzi()
    }

    private fun showPictureCardHanzi() {
        Handler().postDelayed(object : Runnable {
            override fun run() {
                // Only acts if the hanzi is still hidden. If the user has already tapped to the
                // flash-card view, nothing is animated twice.
                if ((lblPictureCardHanziSmall != null && lblPictureCardHanziSmall?.visibility == View.INVISIBLE)
                        || (lblPictureCardHanziSmall != null && lblPictureCardHanziSmall?.visibility == View.GONE)) {
                    showFlashCard()

                    (presenter as PictureCardFullScreenPresenter).getPictureCard()?.isPictureCardVisible = false
                }
            }
        }, 2000)
    }

    private fun showPictureCard() {
        // The translation stays visible in both views; only hanzi and pinyin are toggled.
        lblPictureCardHanziSmall?.visibility = View.INVISIBLE
        lblPictureCardPinyin?.visibility = View.INVISIBLE
        lblPictureCardTranslation?.visibility = View.VISIBLE

        // Reverses showFlashCard over 250 ms: the image grows from 0.75 to full scale and moves
        // from 60dp up back to its resting place.
        APEAnimationsUtil.scaleX(imgPictureCard, 0.75f, 1f, 250, 0, false, 4)
        APEAnimationsUtil.scaleY(imgPictureCard, 0.75f, 1f, 250, 0, false, 4)
        APEAnimationsUtil.translateY(imgPictureCard, (-resources.getDimensionPixelSize(R.dimen.size_60dp)).toFloat(), 0f, 250, 0, false, 4)
    }

    private fun showFlashCard() {
        lblPictureCardHanziSmall?.visibility = View.VISIBLE
        lblPictureCardPinyin?.visibility = View.VISIBLE

        // Over 250 ms the image shrinks to 0.75 scale and moves 60dp up, leaving room for the
        // hanzi and pinyin just made visible.
        APEAnimationsUtil.scaleX(imgPictureCard, 1f, 0.75f, 250, 0, false, 4)
        APEAnimationsUtil.scaleY(imgPictureCard, 1f, 0.75f, 250, 0, false, 4)
        APEAnimationsUtil.translateY(imgPictureCard, 0f, (-resources.getDimensionPixelSize(R.dimen.size_60dp)).toFloat(), 250, 0, false, 4)
    }
}
