package com.cyrodor.chineseandroidlibrary.dictionaryapp;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.util.Log;

import com.cyrodor.chineseandroidlibrary.utils.ChineseSharedPreferences;
import com.readystatesoftware.sqliteasset.SQLiteAssetHelper;

/**
 * Esta clase abre la base de datos SQLite del diccionario y crea sus índices.
 */
public class DictionaryAppSqlOpenHelper extends SQLiteAssetHelper {

    private static final String TAG = DictionaryAppSqlOpenHelper.class.getSimpleName();

    private static final String DATABASE_NAME = "chinese_english_db";
    private static final int DATABASE_VERSION = 1;

    public DictionaryAppSqlOpenHelper(Context context) {
        // The database is copied from the app's assets by the SQLiteAssetHelper base; version 1
        // means no upgrade step runs between releases.
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        //Si no se han creado los indices, los creamos
        if (!ChineseSharedPreferences.getInstance().isDictionaryIndexCreated(context)) {
            // Opening the writable database here happens in the constructor, so creating this
            // helper can do disk work on the calling thread the first time.
            SQLiteDatabase sqLiteDatabase = getWritableDatabase();
            crearIndices(context, sqLiteDatabase);
        }
    }

    /**
     * Crea los índices por defecto en la base de datos.
     *
     * @param db base de datos del diccionario
     */
    private void crearIndices(Context context, SQLiteDatabase db) {
        try {
            Log.d(TAG, "ÍNDICES TABLA DICCIONARIO");
            // Plain CREATE INDEX fails if the index already exists; the preference flag is what
            // prevents a second run from reaching this line.
            db.execSQL("CREATE INDEX IX1_DICTIONARY ON chinese (simplified)");
            db.execSQL("CREATE INDEX IX2_DICTIONARY ON chinese (traditional)");
            db.execSQL("CREATE INDEX IX3_DICTIONARY ON chinese (pinyin)");
            db.execSQL("CREATE INDEX IX4_DICTIONARY ON chinese (pinyin2)");
            db.execSQL("CREATE INDEX IX5_DICTIONARY ON chinese (pinyin3)");
            db.execSQL("CREATE INDEX IX6_DICTIONARY ON chinese (translation)");
            //Guardamos que se han creado los índices
            ChineseSharedPreferences.getInstance().saveDictionaryIndexCreated(context);
            Log.i(TAG, "---- Se han creado los índices ---- ");
        } catch (SQLiteException e) {
            // A failure is only logged, so the dictionary still opens without some or all of its
            // indexes.
            Log.e(TAG, "---- No se han creado los índices ---- " + e.getLocalizedMessage());
        }
    }
}
