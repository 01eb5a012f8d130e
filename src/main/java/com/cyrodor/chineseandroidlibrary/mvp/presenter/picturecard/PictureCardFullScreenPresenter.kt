/*
 * Holds one picture card shown full screen and lets the user copy and share text built from it.
 * loadPictureCard must run first: it reads the card from the view's intent extras and marks it
 * visible. Until then, or when the intent has no extras, pictureCardSerializable stays null.
 * generateAndCopyJsonData formats a string resource with the card's simplified character, puts the
 * result on the clipboard and passes the same text to the share helper.
 */
package com.cyrodor.chineseandroidlibrary.mvp.presenter.picturecard

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import com.cyrodor.chineseandroidlibrary.R
import com.cyrodor.chineseandroidlibrary.mvp.presenter.base.ChineseBasePresenter
import com.cyrodor.chineseandroidlibrary.mvp.presenter.games.GamesMenuPresenter
import com.cyrodor.chineseandroidlibrary.mvp.view.picturecard.PictureCardFullScreenView
import com.cyrodor.chineseandroidlibrary.picturecards.PictureCardSerializable
import com.cyrodor.mvp.view.APEMvpActivityView
import com.cyrodor.social.APEShareUtil

class PictureCardFullScreenPresenter(view: APEMvpActivityView) : ChineseBasePresenter(view)
{
    private val pictureCardFullScreenView: PictureCardFullScreenView
    var pictureCardSerializable: PictureCardSerializable? = null

    init
    {
        tag = GamesMenuPresenter::class.java.simpleName
        adminIndex = 16
        tutorialIndex = "TUTORIAL_JUEGOS"

        pictureCardFullScreenView = view as PictureCardFullScreenView
    }

    /**
     * If no card is loaded, the safe calls pass null as the format argument, and the text is still
     * built, copied and shared.
     */
    override fun generateAndCopyJsonData()
    {
        val clipboard = pictureCardFullScreenView.applicationContext.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        //creating a new clip data
        clipboard.setPrimaryClip(ClipData.newPlainText("json", pictureCardFullScreenView.applicationContext.getString(R.string.json_picturecard_of_the_day, pictureCardSerializable?.chineseCharacter?.simplified)))

        APEShareUtil.shareText(
                pictureCardFullScreenView.applicationContext,
                pictureCardFullScreenView.applicationContext.getString(
                        R.string.json_picturecard_of_the_day,
                        pictureCardSerializable?.chineseCharacter?.simplified), "")
    }

    fun loadPictureCard()
    {
        val extras = pictureCardFullScreenView.intent.extras

        if (extras != null)
        {
            // The cast expects the extra under this key to be a PictureCardSerializable.
            pictureCardSerializable = extras.getSerializable("KEY_PICTURECARD") as PictureCardSerializable
            pictureCardSerializable?.setPictureCardVisible(true)
        }
    }

    fun getPictureCard(): PictureCardSerializable?
    {
        return pictureCardSerializable
    }
}
