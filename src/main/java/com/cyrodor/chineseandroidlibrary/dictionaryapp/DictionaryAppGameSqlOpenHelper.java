/*
 * Opens the game database whose name and version come from BaseApplication, creating a single
 * game_table that stores id_caracter values under an autoincrement _id.
 */
package com.cyrodor.chineseandroidlibrary.dictionaryapp;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.cyrodor.chineseandroidlibrary.base.BaseApplication;

class DictionaryAppGameSqlOpenHelper extends SQLiteOpenHelper{

    private static final String TAG = "DictionaryAppGameSqlOpenHelper";

    private static final String DATABASE_CREATE = "CREATE TABLE game_table " +
            "(_id integer primary key autoincrement,id_caracter integer)";

     DictionaryAppGameSqlOpenHelper(Context context) {
        super(context, BaseApplication.GAME_DICTIONARY_DB_NAME, null, BaseApplication.GAME_DICTIONARY_DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        try {
            // Runs only when the database file is first created; a failure is rethrown unchecked
            // so the open fails instead of leaving a database without the table.
            db.execSQL(DATABASE_CREATE);
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        try {
            if (oldVersion < 1) {
                if (db.isReadOnly()) {
                    getWritableDatabase();
                }
            }
        } catch (Exception ex) {
            // Errors here are printed and swallowed, so the open goes on and the new version is
            // still recorded.
            ex.printStackTrace();
        }
    }
}
