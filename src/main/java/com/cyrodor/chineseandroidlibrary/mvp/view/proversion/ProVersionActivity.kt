/*
 * Offers the PRO upgrade. It shows a feature list styled with the app colour and fonts, starts the
 * billing library, and begins the "pro" purchase when Download is tapped. When a RESULT_OK result
 * comes back, checkProPurchase runs. The checkProPurchaseData override then shows a welcome
 * message if BaseApplication.PRO_VERSION is set, closes this screen, and opens the game named by
 * the optional "KEY_GAME" extra. The "closeActivity" extra makes the Later button report RESULT_OK
 * to the caller.
 */
package com.cyrodor.chineseandroidlibrary.mvp.view.proversion

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.core.content.ContextCompat

import com.cyrodor.animation.APETransitionUtil
import com.cyrodor.chineseandroidlibrary.R
import com.cyrodor.chineseandroidlibrary.base.BaseApplication
import com.cyrodor.chineseandroidlibrary.inapppurchase.InAppPurchaseUtil
import com.cyrodor.chineseandroidlibrary.mvp.model.vocabulary.VocabularyMenuUtil
import com.cyrodor.chineseandroidlibrary.mvp.util.TrackEvents
import com.cyrodor.chineseandroidlibrary.mvp.view.base.ChineseBaseView
import com.cyrodor.chineseandroidlibrary.mvp.view.games.character.SimVsTraGameView
import com.cyrodor.chineseandroidlibrary.mvp.view.games.character.StrokeCountGameView
import com.cyrodor.chineseandroidlibrary.mvp.view.games.character.StrokeGameView
import com.cyrodor.chineseandroidlibrary.mvp.view.games.character.ToneGameView
import com.cyrodor.chineseandroidlibrary.mvp.view.games.character.WritePinyinGameView
import com.cyrodor.chineseandroidlibrary.mvp.view.games.sentences.FillTheGapGameView
import com.cyrodor.chineseandroidlibrary.mvp.view.games.sentences.OrderSentenceGameView
import com.cyrodor.chineseandroidlibrary.picturecards.PictureCardUtil
import com.cyrodor.views.APETypeFace

class ProVersionActivity : ChineseBaseView() {

    // Otras variables
    private var className: String? = null
    /**
     * Set in setupLayout when the intent carries the "closeActivity" key. Only the key's presence
     * matters, not its value.
     */
    private var closeActivity: Boolean = false
    private val context = this

    override fun onCreate(savedInstanceState: Bundle?) {
        // The layout is set before the base onCreate so the views exist when the base setup looks
        // them up.
        setContentView(R.layout.activity_pro_version)
        super.onCreate(savedInstanceState)
        tag = ProVersionActivity::class.java.simpleName

        // Cargar el In App purchase
        startInAppBillingLibrary(
            InAppPurchaseUtil.getLicenseKey(),
            "MERCHANT_ID_PLACEHOLDER"
        )

        // className stays null if there are no extras or no "KEY_GAME" key, and then no game is
        // opened after a purchase.
        if (intent.extras != null) {
            val bundle = intent.extras!!
            if (bundle.containsKey("KEY_GAME")) {
                className = bundle.getString("KEY_GAME")
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only RESULT_OK triggers a new purchase check. A cancelled or failed result leaves the
        // screen as it is.
        if (resultCode == Activity.RESULT_OK) {
            checkProPurchase()
        }
    }

    override fun checkProPurchaseData() {
        super.checkProPurchaseData()
        // Nothing happens unless the global PRO flag is set. In that case the base purchase check
        // has already run above.
        if (BaseApplication.PRO_VERSION) {
            val welcomeMsg =
                "${getString(R.string.welcome)} ${getString(R.string.app_name)} PRO!"
            Toast.makeText(this, welcomeMsg, Toast.LENGTH_LONG).show()

            // This screen is closed first, and the game is then started from it.
            onBackPressed()
            try {
                // The name is matched against the simple class names of seven game views. A match
                // sets that class as the Intent's target.
                if (className != null && className!!.isNotEmpty()) {
                    val gameView = Intent()

                    when (className) {
                        ToneGameView::class.java.simpleName -> {
                            gameView.setClass(this, ToneGameView::class.java)
                        }
                        FillTheGapGameView::class.java.simpleName -> {
                            gameView.setClass(this, FillTheGapGameView::class.java)
                        }
                        OrderSentenceGameView::class.java.simpleName -> {
                            gameView.setClass(this, OrderSentenceGameView::class.java)
                        }
                        WritePinyinGameView::class.java.simpleName -> {
                            gameView.setClass(this, WritePinyinGameView::class.java)
                        }
                        StrokeGameView::class.java.simpleName -> {
                            gameView.setClass(this, StrokeGameView::class.java)
                        }
                        StrokeCountGameView::class.java.simpleName -> {
                            gameView.setClass(this, StrokeCountGameView::class.java)
                        }
                        SimVsTraGameView::class.java.simpleName -> {
                            gameView.setClass(this, SimVsTraGameView::class.java)
                        }
                    }

                    // If the name matched none of the seven, the Intent has no target, so
                    // startActivity throws. The catch below prints the error, and no game opens.
                    startActivity(gameView)
                    APETransitionUtil.noTransition(this)
                }
            } catch (error: Exception) {
                error.printStackTrace()
            }
        }
    }

    /*--------------------------------------------*
    | User Interface setup
    *--------------------------------------------*/
    @SuppressLint("SetTextI18n")
    override fun setupLayout() {

        // This local copy shadows the activity's intent property, and it is only read here.
        var intent: Intent? = intent
        if (intent != null && intent.extras != null
            && intent.extras!!.containsKey("closeActivity")
        ) {
            closeActivity = true
        }

        // One app colour tints all five feature-line icons.
        val color = ContextCompat.getColor(context, R.color.color_app)
        val lblSplashSubtitle = findViewById<TextView>(R.id.lblSplashSubtitle)

        findViewById<ImageView>(R.id.imgLine1).setColorFilter(color)
        findViewById<ImageView>(R.id.imgLine2).setColorFilter(color)
        findViewById<ImageView>(R.id.imgLine3).setColorFilter(color)
        findViewById<ImageView>(R.id.imgLine4).setColorFilter(color)
        findViewById<ImageView>(R.id.imgLine5).setColorFilter(color)

        // Regular font for the five feature lines, the Later button and the subtitle. The next two
        // calls set bold and a display font on the download button and the title.
        APETypeFace.setTypeface(arrayOf(
            findViewById<TextView>(R.id.lblLine1), findViewById<TextView>(R.id.lblLine2),
            findViewById<TextView>(R.id.lblLine3), findViewById<TextView>(R.id.lblLine4),
            findViewById<TextView>(R.id.lblLine5), findViewById<TextView>(R.id.btnLater),
            lblSplashSubtitle), BaseApplication.Fonts.PRODUCT_SANS_REGULAR
        )

        APETypeFace.setTypeface(
            findViewById<TextView>(R.id.btnDownload),
            BaseApplication.Fonts.PRODUCT_SANS_BOLD
        )

        APETypeFace.setTypeface(
            findViewById<TextView>(R.id.lblSplash),
            BaseApplication.Fonts.JONAS
        )

        // Appends " PRO" only when it is missing, so running setupLayout again does not add it
        // twice.
        if (!lblSplashSubtitle.text.toString().contains("PRO"))
            lblSplashSubtitle.text = "${lblSplashSubtitle.text} PRO"

        // Picks the first line's text from two readiness flags. If new sentences are not ready and
        // picture cards are ready, "15" becomes "14". If neither is ready, "15" becomes "10". If
        // new sentences are ready, the text is used unchanged whatever the picture-card state.
        if (!VocabularyMenuUtil.instance.isNewSentencesAppReady() && PictureCardUtil.getInstance().isPictureCardAppReady()) {
            findViewById<TextView>(R.id.lblLine1).text =
                getString(R.string.proVersion1)
                    .replace("15", "14")
        } else if (!VocabularyMenuUtil.instance.isNewSentencesAppReady() && !PictureCardUtil.getInstance().isPictureCardAppReady()) {
            findViewById<TextView>(R.id.lblLine1).text =
                getString(R.string.proVersion1)
                    .replace("15", "10")
        } else
            findViewById<TextView>(R.id.lblLine1).text = getString(R.string.proVersion1)

        // Only for APP_ID 4 does the download button get hsk2_color as its background.
        if (BaseApplication.APP_ID == 4) {
            findViewById<Button>(R.id.btnDownload).setBackgroundColor(
                ContextCompat.getColor(
                    this,
                    R.color.hsk2_color
                )
            )
        }
    }

    override fun setupListeners() {
        // Later always closes this screen. It sets RESULT_OK first only when the screen was opened
        // with "closeActivity".
        findViewById<Button>(R.id.btnLater).setOnClickListener {
            if (closeActivity)
                setResult(Activity.RESULT_OK)

            close()
        }

        // Tracks the dialog, prints the SKU details for "pro" and starts its purchase. If any step
        // throws, the same not-supported message is shown through onGooglePlayNotAvailable.
        findViewById<Button>(R.id.btnDownload).setOnClickListener {
            try {
                TrackEvents().trackDialog(context, "DIALOG_PRO_VERSION")
                printSkuDetails("pro", false)
                startPurchase(
                    "pro",
                    getString(R.string.inAppPurchaseNotSupport)
                )
            } catch (e: Exception) {
                e.printStackTrace()
                onGooglePlayNotAvailable(getString(R.string.inAppPurchaseNotSupport))
            }
        }
    }
}
