/*
 * Builds the help screen: the title label shows the app name, and the body label shows HTML
 * assembled from string resources, with one bold-titled section per app area followed by its
 * tutorial texts. onCreate wires the presenter and the layout before the base class runs
 * setupLayout. setupLayout fills both labels and applies the app fonts when they are loaded.
 */
package com.cyrodor.chineseandroidlibrary.mvp.view.help

import android.os.Bundle
import android.text.TextUtils
import android.widget.TextView

import com.cyrodor.chineseandroidlibrary.R
import com.cyrodor.chineseandroidlibrary.base.BaseApplication
import com.cyrodor.chineseandroidlibrary.mvp.presenter.help.HelpPresenter
import com.cyrodor.chineseandroidlibrary.mvp.view.base.ChineseBaseView
import com.cyrodor.chineseandroidlibrary.picturecards.PictureCardUtil
import com.cyrodor.util.APEHtmlUtil
import com.cyrodor.views.APETypeFace

/**
 * Help screen: what each part of the app is for, one section per part reached from Home, with
 * the texts of the tutorials. Picture cards only appear when this app has them.
 */
class HelpView : ChineseBaseView() {

    override fun onCreate(savedInstanceState: Bundle?) {
        // The presenter and tag are assigned before super.onCreate, so both are set by the time
        // the base onCreate runs.
        presenter = HelpPresenter(this)
        tag = HelpView::class.java.simpleName
        // The layout is set before super.onCreate, which runs setupLayout on it.
        setContentView(R.layout.activity_help)
        super.onCreate(savedInstanceState)
    }

    override fun setupLayout() {
        super.setupLayout()
        setupTitle(getString(R.string.ayuda), R.drawable.ico_help_white)

        // Either lookup may return null; the ?. calls below then skip that label instead of
        // throwing.
        val lblHelpTitle = findViewById<TextView>(R.id.lblTitle)
        val lblHelp = findViewById<TextView>(R.id.lblHelp)
        lblHelpTitle?.text = getString(R.string.app_name)
        // fromHtml turns the b and br tags built by helpText into styled text.
        lblHelp?.text = APEHtmlUtil.fromHtml(helpText())

        // Each font is applied only when the application has loaded it; otherwise the label keeps
        // the font from its layout.
        BaseApplication.Fonts.PRODUCT_SANS_BOLD?.let { APETypeFace.setTypeface(lblHelpTitle, it) }
        BaseApplication.Fonts.PRODUCT_SANS_REGULAR?.let { APETypeFace.setTypeface(lblHelp, it) }
    }

    /**
     * The sections as HTML: each title in bold, then its texts.
     */
    private fun helpText(): String {
        // Each entry pairs a section title with its texts. The list is mutable so that the
        // optional picture-card section can go between sentence games and lessons.
        val sections = mutableListOf(
                R.string.caracteres to intArrayOf(R.string.tutorialCaracteres1, R.string.tutorialCaracteres2),
                R.string.wordGames to intArrayOf(R.string.tutorialJuegos1, R.string.tutorialJuegos2),
                R.string.sentences to intArrayOf(R.string.tutorialExpresate1, R.string.tutorialExpresate2),
                R.string.sentenceGames to intArrayOf(R.string.tutorialSentenceGames1, R.string.tutorialSentenceGames2))
        if (PictureCardUtil.getInstance().isPictureCardAppReady) {
            sections.add(R.string.picture_cards to intArrayOf(R.string.tutorialPictureCards1, R.string.tutorialPictureCards3))
        }
        // The lessons section opens with the onlyEnglish string in place of a first tutorial text.
        sections.add(R.string.lessons to intArrayOf(R.string.onlyEnglish, R.string.tutorialLecciones2))
        sections.add(R.string.progreso to intArrayOf(R.string.tutorialProgresos1, R.string.tutorialProgresos2))
        sections.add(R.string.achievements to intArrayOf(R.string.tutorialLogros1, R.string.tutorialLogros2))

        // Sections are separated by a blank line, and each section's texts run together as one
        // paragraph joined by a space. Every resource string is HTML-encoded first, so only the b
        // and br tags written here act as markup; for example "A & B" becomes "A &amp; B" and
        // shows literally.
        return sections.joinToString("<br/><br/>") { (title, texts) ->
            "<b>" + TextUtils.htmlEncode(getString(title)) + "</b><br/>" +
                    texts.joinToString(" ") { TextUtils.htmlEncode(getString(it)) }
        }
    }
}
