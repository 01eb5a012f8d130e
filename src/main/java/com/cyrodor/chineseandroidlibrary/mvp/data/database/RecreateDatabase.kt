/*
 * Rebuilds the Chinese and HSK databases on a background thread, then copies each starred entry's
 * meaning from the rebuilt character table into the starred table. A progress dialog is shown
 * first. Afterward all three helpers and their databases are closed, a toast is shown and the
 * default locale is reapplied. The database handles are fields because doInBackground opens them
 * and onPostExecute closes them.
 */
package com.cyrodor.chineseandroidlibrary.mvp.data.database

import android.annotation.SuppressLint
import android.app.ProgressDialog
import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.os.AsyncTask
import android.widget.Toast

import com.cyrodor.chineseandroidlibrary.R
import com.cyrodor.chineseandroidlibrary.utils.ChineseDialogs
import com.cyrodor.chineseandroidlibrary.utils.ChineseSharedPreferences
import com.cyrodor.util.APEHtmlUtil

import java.util.Locale

class RecreateDatabase : AsyncTask<String, Float, Int> {
    private val hskSqlOpenHelper: HskSqlOpenHelper
    private val chineseSqlOpenHelper: ChineseSqlOpenHelper
    private val starredSqlOpenHelper: StarredSqlOpenHelper
    /**
     * Each handle stays null if opening fails before it is reached, hence the safe calls when
     * closing.
     */
    private var db: SQLiteDatabase? = null
    private var hskDb: SQLiteDatabase? = null
    private var starredDb: SQLiteDatabase? = null
    private val dialogoRecrearBD: ProgressDialog?
    private val message: Toast

    //para Toast
    @SuppressLint("ShowToast")
    constructor(context: Context) {
        hskSqlOpenHelper = HskSqlOpenHelper(context)
        chineseSqlOpenHelper = ChineseSqlOpenHelper(context)
        starredSqlOpenHelper = StarredSqlOpenHelper(context)
        // May be null, so both the show and dismiss steps check it first.
        dialogoRecrearBD = ChineseDialogs.getInstance().dialogoRecrearBD(context)
        message = Toast.makeText(context, context.getString(R.string.escogeIdiomaTraducirToast),
                Toast.LENGTH_LONG)
    }

    override fun onPreExecute() {
        if (dialogoRecrearBD != null) {
            dialogoRecrearBD.show()
        }
        super.onPreExecute()
    }

    override fun doInBackground(vararg urls: String): Int? {
        var dbTemporal: Cursor? = null
        try {
            db = chineseSqlOpenHelper.writableDatabase
            chineseSqlOpenHelper.recrearDB(db)
            hskDb = hskSqlOpenHelper.writableDatabase
            hskSqlOpenHelper.recrearDB(hskDb)
            starredDb = starredSqlOpenHelper.writableDatabase
            val dbStarred = starredDb!!.rawQuery(
                    "SELECT * FROM Starred ORDER BY pinyin", null)
            // The cursor starts before the first row, so moveToNext at the top of each pass lands
            // on row i; with 3 starred rows the loop reads rows 0, 1 and 2.
            if (dbStarred!!.count > 0) {
                var i = 0
                while (i < dbStarred.count) {
                    dbStarred.moveToNext()
                    // Refresh each starred entry's meaning from the recreated character table
                    dbTemporal = db?.rawQuery("SELECT * FROM Caracteres WHERE caracter = ?",
                            arrayOf(dbStarred.getString(1)))
                    dbTemporal?.moveToFirst()
                    // Column 6 of the matched character row is the meaning; it is concatenated
                    // straight into the SQL text, while the key is bound as an argument.
                    val translationSigno = APEHtmlUtil.replaceComillasSimples(dbTemporal?.getString(6))
                    // The update matches on column 2 of the character row, not on the starred
                    // row's column 1 used for the lookup.
                    starredDb!!.execSQL("UPDATE Starred SET significado = '" + translationSigno + "' " +
                            "WHERE caracter = ?", arrayOf<Any?>(dbTemporal?.getString(2)))
                    dbTemporal?.close()
                    i++
                }
            }
            dbStarred.close()
            dbTemporal?.close()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Always 0, and onPostExecute does not read it.
        return 0
    }

    override fun onPostExecute(bytes: Int?) {
        try {
            // An exception here skips every later step, including dismissing the dialog.
            starredSqlOpenHelper.close()
            starredDb?.close()
            hskSqlOpenHelper.close()
            hskDb?.close()
            chineseSqlOpenHelper.close()
            db?.close()
            message.show()
            if (dialogoRecrearBD != null) {
                dialogoRecrearBD.dismiss()
                // The locale is reapplied through the dialog's context, so it is skipped when
                // there is no dialog.
                ChineseSharedPreferences.getInstance().changeLocaleLanguage(dialogoRecrearBD.context,
                        Locale.getDefault())
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    fun onProgressUpdate(vararg valores: Float) {
    }
}
