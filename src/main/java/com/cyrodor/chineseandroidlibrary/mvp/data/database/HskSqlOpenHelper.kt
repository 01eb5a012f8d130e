/*
 * Opens a separate database file named HskDB that holds only the Caracteres and Frases tables.
 * They are filled at once with the DataHsk1 to DataHsk5, DataClassifiers and DataNumbers content,
 * and no storage directories are created. Index creation and the drop-and-recreate upgrade are
 * inherited unchanged from ChineseSqlOpenHelper.
 */
package com.cyrodor.chineseandroidlibrary.mvp.data.database

import android.content.Context
import android.database.sqlite.SQLiteDatabase

import com.cyrodor.chineseandroidlibrary.mvp.data.content.DataClassifiers
import com.cyrodor.chineseandroidlibrary.mvp.data.content.DataHsk1
import com.cyrodor.chineseandroidlibrary.mvp.data.content.DataHsk2
import com.cyrodor.chineseandroidlibrary.mvp.data.content.DataHsk3
import com.cyrodor.chineseandroidlibrary.mvp.data.content.DataHsk4
import com.cyrodor.chineseandroidlibrary.mvp.data.content.DataHsk5
import com.cyrodor.chineseandroidlibrary.mvp.data.content.DataNumbers
import com.cyrodor.chineseandroidlibrary.mvp.util.TrackEvents

/**
 * This class uses the same schema version as its parent, so raising CARACTERES_DB_VERSION upgrades
 * this database too the next time it is opened.
 */
class HskSqlOpenHelper(private val context: Context) : ChineseSqlOpenHelper(context, "HskDB") {

    /**
     * Only the two content tables are created here, and recrearDB drops exactly these two, so an
     * upgrade rebuilds this whole database.
     */
    override fun crearTablas(db: SQLiteDatabase?) {
        if (db != null) {
            try {
                db!!.execSQL("CREATE TABLE Caracteres (_id integer primary key autoincrement, nivel_hsk integer, caracter text, tradicional text, pinyin text, tono integer, significado text, audio text, numero_caracteres integer, pinyin_sin_tono text, significado_alternativo text, numero_trazos_simplificado integer, numero_trazos_tradicional integer)")
            } catch (e: Exception) {
                log(tag, "-> Table already created or error creating new " + e.localizedMessage)
            }

        }

        if (db != null) {
            try {
                db!!.execSQL("CREATE TABLE Frases (_id integer primary key autoincrement, primera_parte text,segunda_parte text, tercera_parte text, cuarta_parte text, incognita integer, alternativa text, pinyin text, significado text, tematica integer, audio text, primera_parte_tradicional text, segunda_parte_tradicional text, tercera_parte_tradicional text, cuarta_parte_tradicional text, alternativa_tradicional text)")
            } catch (e: Exception) {
                log(tag, "-> Table already created or error creating new " + e.localizedMessage)
            }

        }

        try {
            rellenaContenido(db)
        } catch (e: Exception) {
            log(tag, "-> Error creating database tables " + e.localizedMessage)
            throw e
        }
    }

    /**
     * Unlike the parent, this ignores BaseApplication.APP_ID and inserts every set in this order.
     * A failure in any set is rethrown so the framework's transaction rolls back the rows from the
     * earlier sets.
     */
    override fun rellenaContenido(db: SQLiteDatabase?) {
        if (db != null) {
            try {
                DataHsk1.addContent(context, db)
                DataHsk2.addContent(context, db)
                DataHsk3.addContent(context, db)
                DataHsk4.addContent(context, db)
                DataHsk5.addContent(context, db)
                DataClassifiers.addContent(context, db)
                DataNumbers.addContent(context, db)
            } catch (e: Exception) {
                log(tag, "-> ---- Error inserting data into database ----")
                TrackEvents.instance.trackError(context, "ERROR_DATA_BASE")
                throw e
            }

        }
    }

    /**
     * Because this is empty, onCreate goes straight from the read-only check to creating the
     * tables.
     */
    override fun crearDirectorios() {
        // No crea directorios
    }


}
