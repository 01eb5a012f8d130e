/*
 * Opens the SQLite database "starred_db" for starred entries, with its version taken from
 * BaseApplication.STARRED_DB_VERSION. On first creation it builds one table, and
 * BaseApplication.DICTIONARY_APP decides which table.
 */
package com.cyrodor.chineseandroidlibrary.mvp.data.database

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

import com.cyrodor.chineseandroidlibrary.base.BaseApplication
import com.cyrodor.chineseandroidlibrary.mvp.util.TrackEvents

class StarredSqlOpenHelper(private val context: Context) : SQLiteOpenHelper(context, "starred_db", null, BaseApplication.STARRED_DB_VERSION) {

    override fun onCreate(db: SQLiteDatabase) {
        try {
            // The flag picks one of two schemas: starred_table, with simplified, translation and
            // three pinyin columns, or Starred, with caracter, audio, pinyin_sin_tono and
            // significado; both keep date and id_caracter.
            if (BaseApplication.DICTIONARY_APP)
                db.execSQL("CREATE TABLE starred_table (_id integer primary key autoincrement, simplified text, traditional text, pinyin text,  pinyin2 text, pinyin3 text, translation text, date integer, id_caracter integer)")
            else
                db.execSQL("CREATE TABLE Starred (_id integer primary key autoincrement, caracter text, traditional text, pinyin text, audio text, pinyin_sin_tono text, significado text, date integer, id_caracter integer)")
        } catch (e: Exception) {
            // Failures are printed and reported under ERROR_DATA_BASE but not rethrown, so
            // onCreate returns normally.
            e.printStackTrace()
            TrackEvents.instance.trackError(context, "ERROR_DATA_BASE" )
        }

    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {

    }
}
