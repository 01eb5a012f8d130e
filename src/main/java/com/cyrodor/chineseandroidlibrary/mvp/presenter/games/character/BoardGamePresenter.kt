/*
 * Board game presenter that holds the board's characters and their ids as nullable lists, exposed
 * through getters. Admin sharing first runs the base share for index 3. It then joins each
 * character's simplified form into one string, puts the formatted text on the clipboard and shares
 * the same text.
 */
package com.cyrodor.chineseandroidlibrary.mvp.presenter.games.character

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context

import com.cyrodor.chineseandroidlibrary.R
import com.cyrodor.chineseandroidlibrary.chinese.ChineseCharacter
import com.cyrodor.chineseandroidlibrary.mvp.presenter.base.ChineseGamePresenter
import com.cyrodor.chineseandroidlibrary.mvp.view.games.character.BoardGameView
import com.cyrodor.mvp.view.APEMvpActivityView
import com.cyrodor.social.APEShareUtil

class BoardGamePresenter(view: APEMvpActivityView) : ChineseGamePresenter(view) {

    private val boardGameView: BoardGameView = view as BoardGameView

    var arrayCaracteres: ArrayList<ChineseCharacter>? = null
    var arrayCaracteresIds: ArrayList<Int>? = null

    init {
        tag = BoardGamePresenter::class.java.simpleName
        adminIndex = 3
        tutorialIndex = "TUTORIAL_TABLERO"
    }

    override fun generateAndCopyJsonData() {
        super.generateAndCopyJsonData()

        val clipboard = boardGameView.applicationContext.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val caracteres = StringBuilder()
        // This throws if arrayCaracteres is still null; the characters 你 and 好 give "你;好;", with a
        // semicolon after every entry.
        for (i in arrayCaracteres!!.indices) {
            val caracter = arrayCaracteres!![i]
            caracteres.append(caracter.simplified)
            caracteres.append(";")
        }
        // The same json_boardgame-formatted text goes to the clipboard under the label json and is
        // also passed to APEShareUtil.
        val clip = ClipData.newPlainText("json", boardGameView.applicationContext.getString(R.string.json_boardgame, caracteres))
        clipboard.setPrimaryClip(clip)
        APEShareUtil.shareText(
            boardGameView.applicationContext,
            boardGameView.applicationContext.getString(R.string.json_boardgame, caracteres), "")
    }

    fun getArray(): ArrayList<ChineseCharacter>? {
        return arrayCaracteres
    }

    fun getArrayId(): ArrayList<Int>? {
        return arrayCaracteresIds
    }

}
