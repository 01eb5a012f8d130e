/*
 * Runs the launch screen, which either forwards straight to a dictionary entry or plays a short
 * intro and then opens the main screen. When the launching intent carries "CARACTERER_TO_OPEN",
 * reading isIntentData opens DictionaryListView with that value and closes this screen. Otherwise
 * startAnimation plays the stars animation, shows both labels after 500 ms and, after 1000 ms,
 * opens DictionaryAppMainActivity or HomeView depending on BaseApplication.DICTIONARY_APP. The
 * view fields filled in setupLayout are what startAnimation drives; until they are set, every safe
 * call on them does nothing.
 */
package com.cyrodor.chineseandroidlibrary.mvp.view.splashscreen

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.widget.TextView

import com.airbnb.lottie.LottieAnimationView
import com.cyrodor.animation.APETransitionUtil
import com.cyrodor.chineseandroidlibrary.R
import com.cyrodor.chineseandroidlibrary.base.BaseApplication
import com.cyrodor.chineseandroidlibrary.dictionaryapp.DictionaryAppMainActivity
import com.cyrodor.chineseandroidlibrary.mvp.view.base.ChineseBaseView
import com.cyrodor.chineseandroidlibrary.mvp.view.dictionary.DictionaryListView
import com.cyrodor.chineseandroidlibrary.mvp.view.home.HomeView
import com.cyrodor.chineseandroidlibrary.picturecards.PictureCardUtil

class SplashScreenView : ChineseBaseView(), SplashScreenViewInterface {

    private var splashAnimation: LottieAnimationView? = null
    private var lblSplashSubtitle: TextView? = null
    private var lblSplash: TextView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_splash_screen)

        tag = SplashScreenView::class.java.simpleName
        super.onCreate(savedInstanceState)

        // Reading isIntentData is not a plain check: when the extra is present it starts another
        // activity and finishes this one. It should therefore be read only once per launch.
        if (!isIntentData) {
            startAnimation()
        }
    }

    public override fun setupLayout() {
        super.setupLayout()

        splashAnimation = findViewById(R.id.splashAnimation)
        lblSplashSubtitle = findViewById(R.id.lblSplashSubtitle)
        lblSplash = findViewById(R.id.lblSplash)

        // The animation is loaded from the "stars.json" asset at normal speed (1f). It stays still
        // until startAnimation calls playAnimation.
        splashAnimation?.run {
            visibility = View.VISIBLE
            setAnimation("stars.json")
            speed = 1f
        }

        if (BaseApplication.PRO_VERSION) {
            // The check keeps " PRO" from being added twice if setupLayout runs again: "Chinese"
            // becomes "Chinese PRO" once, and a later call finds "PRO" and leaves it.
            if (!lblSplashSubtitle?.text.toString().contains("PRO")) {
                lblSplashSubtitle?.run {
                    "$text PRO".also { text = it }
                }
            }
        }

        lblSplash?.typeface = BaseApplication.Fonts.JONAS
        lblSplashSubtitle?.typeface = BaseApplication.Fonts.PRODUCT_SANS_REGULAR
    }

    /**
     * The property's result is true only when the extras contain "CARACTERER_TO_OPEN". In that
     * case the value is copied into a new intent for DictionaryListView before this screen
     * finishes.
     */
    override val isIntentData: Boolean
        get() {
            val bundle = intent.extras
            if (bundle != null) {
                if (bundle.containsKey("CARACTERER_TO_OPEN")) {
                    val mNewIntent = Intent()
                    val character = bundle.getString("CARACTERER_TO_OPEN")
                    mNewIntent.putExtra("CARACTERER_TO_OPEN", character)
                    mNewIntent.setClass(this, DictionaryListView::class.java)
                    startActivity(mNewIntent)
                    finish()
                    // The slide transition is applied right after startActivity and finish so that
                    // it animates this hand-off.
                    APETransitionUtil.slidLeft(this)
                    return true
                }
            }
            return false
        }

    override fun startAnimation() {
        splashAnimation?.playAnimation()

        val mNewIntent = Intent()

        // Disparador desde la pantalla de tarjetas
        val bundle = intent.extras
        if (bundle != null) {
            if (bundle.containsKey("CARACTERER_TO_OPEN")) {
                val character = bundle.getString("CARACTERER_TO_OPEN")
                mNewIntent.putExtra("CARACTERER_TO_OPEN", character)
            }
        }

        // Cargamos el background alternativo si es la versión picture cards
        if (PictureCardUtil.getInstance().isPictureCardAppReady) {
            // The alternative background is shown only when PictureCardUtil reports the
            // picture-card app as ready; otherwise it keeps its layout visibility.
            findViewById<View>(R.id.imgBackground).visibility = View.VISIBLE
        }

        // The no-argument Handler posts on the calling thread's looper, which here is the main
        // thread. Both labels appear at 0.5 s, and navigation follows at 1 s.
        Handler().postDelayed({
            lblSplash?.visibility = View.VISIBLE
        }, 500)

        Handler().postDelayed({
            lblSplashSubtitle?.visibility = View.VISIBLE
        }, 500)

        // Abre la actividad del diccionario o la pantalla principal
        if (BaseApplication.DICTIONARY_APP) {
            // Both branches wait 1000 ms, then reuse mNewIntent with its extras and only change
            // the target class before finishing.
            Handler().postDelayed({
                mNewIntent.setClass(this, DictionaryAppMainActivity::class.java)
                startActivity(mNewIntent)
                finish()
                APETransitionUtil.slidLeft(this)
            }, 1000)
        } else {
            Handler().postDelayed({
                mNewIntent.setClass(this, HomeView::class.java)
                startActivity(mNewIntent)
                finish()
                APETransitionUtil.slidLeft(this)
            }, 1000)
        }
    }
}
