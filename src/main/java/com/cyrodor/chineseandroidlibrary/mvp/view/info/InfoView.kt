/*
 * An about screen that shows the app name and version, applies fonts to its labels and offers a
 * two-step redeem-code flow. The first tap on the redeem button only reveals the code field. A
 * later tap either opens the Google Play redeem page with the typed code or, if the field is
 * empty, turns its hint red. onResume empties and hides the field again, so every return to the
 * screen starts from the hidden state.
 */
package com.cyrodor.chineseandroidlibrary.mvp.view.info

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.cyrodor.chineseandroidlibrary.R
import com.cyrodor.chineseandroidlibrary.base.BaseApplication
import com.cyrodor.chineseandroidlibrary.mvp.util.TrackEvents
import com.cyrodor.chineseandroidlibrary.mvp.view.base.ChineseBaseView
import com.cyrodor.network.APEWebUtil
import com.cyrodor.views.APETypeFace

class InfoView : ChineseBaseView() {
    /**
     * Assigned in setupLayout and read by the button listener and onResume; the field's visibility
     * is the only state that tells the listener which step of the redeem flow it is in.
     */
    var txtRedeemCode: EditText? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        tag = InfoView::class.java.simpleName
        setContentView(R.layout.activity_info)
        super.onCreate(savedInstanceState)
        TrackEvents.instance.trackDialog(this, "ABOUT_THIS_APP")
    }

    override fun setupLayout() {
        super.setupLayout()
        setupTitle(getString(R.string.acerca_de), R.drawable.ico_info_outline_white)

        txtRedeemCode = findViewById(R.id.txtRedeemCode)

        val txtVersioon = findViewById<View>(R.id.version) as TextView
        // Shows the app name, a spaced hyphen, then BaseApplication.appVersion.
        txtVersioon.text = "" + getString(R.string.app_name) + " - " + BaseApplication.appVersion

        // Every label in this array, including the redeem field and button, gets the same regular
        // font in one call.
        val txts = arrayOf(findViewById<TextView>(R.id.tituloSeccion),
                findViewById<TextView>(R.id.version),
                findViewById<TextView>(R.id.developedBy),
                findViewById<TextView>(R.id.apweb),
                findViewById<TextView>(R.id.apmail),
                findViewById<TextView>(R.id.apderechos),
                findViewById<TextView>(R.id.typoLicense),
                findViewById<TextView>(R.id.soundfxowner),
                findViewById<TextView>(R.id.analytics),
                findViewById<TextView>(R.id.developedIn),
                findViewById<TextView>(R.id.btnRedeemCode),
                txtRedeemCode)

        APETypeFace.setTypeface(txts, BaseApplication.Fonts.PRODUCT_SANS_REGULAR)

        // The app-name label is the one text view that gets a different font, so it is kept out of
        // the array.
        APETypeFace.setTypeface(findViewById<TextView>(R.id.lblAppName), BaseApplication.Fonts.JONAS)
    }

    override fun setupListeners() {
        super.setupListeners()
        val btnRedeemCode = findViewById<Button>(R.id.btnRedeemCode)
        btnRedeemCode.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                // The first tap only reveals the hidden field; any tap while it is visible falls
                // through to the submit branch.
                if (txtRedeemCode != null && txtRedeemCode!!.visibility == View.GONE) {
                    txtRedeemCode?.visibility = View.VISIBLE
                } else {
                    // The typed text is appended unchanged as the code query parameter of the Play
                    // redeem URL.
                    if (txtRedeemCode?.text.toString().length > 0) {
                        APEWebUtil.openUrl(this@InfoView, "https://play.google.com/redeem?code=" + txtRedeemCode?.text.toString())
                    } else {
                        // Empty input does not navigate; the red hint is the only feedback.
                        txtRedeemCode?.setHintTextColor(ContextCompat.getColor(this@InfoView, R.color.rojo_wrong))
                    }
                }
            }
        })
    }

    override fun onResume() {
        super.onResume()
        // Clearing and hiding here puts the redeem flow back at its first step.
        txtRedeemCode?.setText("")
        txtRedeemCode?.visibility = View.GONE
    }
}
