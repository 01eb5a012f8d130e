/*
 * Creates and rebuilds the SQLite database that holds character and phrase content and a set of
 * per-exercise tables keyed by character id. On first open, the framework calls onCreate, which
 * makes the storage directories, creates every table, inserts the content through rellenaContenido
 * and then indexes Caracteres. When the schema version rises, onUpgrade calls recrearDB, which
 * drops and recreates only Caracteres and Frases, so the other tables keep their rows. Errors from
 * individual CREATE TABLE statements are swallowed, while content and upgrade failures are tracked
 * and rethrown so the framework's transaction rolls back. Subclasses override crearTablas,
 * rellenaContenido and crearDirectorios to change the schema, the content set and the storage
 * setup.
 */
package com.cyrodor.chineseandroidlibrary.mvp.data.database

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteException
import android.database.sqlite.SQLiteOpenHelper
import android.os.Environment

import com.cyrodor.chineseandroidlibrary.base.BaseApplication
import com.cyrodor.chineseandroidlibrary.mvp.data.content.DataClassifiers
import com.cyrodor.chineseandroidlibrary.mvp.data.content.DataHsk1
import com.cyrodor.chineseandroidlibrary.mvp.data.content.DataHsk2
import com.cyrodor.chineseandroidlibrary.mvp.data.content.DataHsk3
import com.cyrodor.chineseandroidlibrary.mvp.data.content.DataHsk4
import com.cyrodor.chineseandroidlibrary.mvp.data.content.DataHsk5
import com.cyrodor.chineseandroidlibrary.mvp.data.content.DataNumbers
import com.cyrodor.chineseandroidlibrary.mvp.data.content.DataYct1
import com.cyrodor.chineseandroidlibrary.mvp.data.content.DataYct2
import com.cyrodor.chineseandroidlibrary.mvp.data.content.DataYct3
import com.cyrodor.chineseandroidlibrary.mvp.data.content.DataYct4
import com.cyrodor.chineseandroidlibrary.mvp.util.TrackEvents
import com.cyrodor.chineseandroidlibrary.utils.ChineseSharedPreferences

import java.io.File
import java.util.Locale

/**
 * The framework receives both the file name and the schema version from here. The version is
 * always BaseApplication.CARACTERES_DB_VERSION, so a subclass can only choose the name, and
 * raising that constant is what makes the framework call onUpgrade.
 */
open class ChineseSqlOpenHelper(
        private val context: Context,
        databaseName: String = BaseApplication.CARACTERES_DB_NAME) : SQLiteOpenHelper(context,
        databaseName, null, BaseApplication.CARACTERES_DB_VERSION){

    /**
     * The tag is taken from ChineseSqlOpenHelper explicitly rather than from the runtime class, so
     * a subclass such as HskSqlOpenHelper logs under the same tag.
     */
    val tag = ChineseSqlOpenHelper::class.java.simpleName

    /**
     * The framework calls this when the file has no schema version yet. The steps run in a fixed
     * order: directories, then tables and content, then indexes, so the Caracteres indexes are
     * built after its rows are inserted.
     */
    override fun onCreate(db: SQLiteDatabase) {
        var db = db

        try {
            // The handle passed in is swapped for writableDatabase only when it reports itself as
            // read-only.
            if (db.isReadOnly) {
                db = writableDatabase
            }

            // This sits inside the same try as the table steps, so a failure here stops creation
            // before any table exists.
            crearDirectorios()

            crearTablas(db)

            crearIndices(db)
        } catch (e: Exception) {
            // Any failure is tracked and rethrown, so the framework rolls back and does not mark
            // the database as created at the new version.
            TrackEvents.instance.trackError(context, "ERROR_DATA_BASE")
            throw e
        }

    }

    /**
     * The framework runs this inside its upgrade transaction when the stored version is lower than
     * the one passed to the constructor.
     */
    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        var db = db

        // For example, a database stored at version 3 and opened with CARACTERES_DB_VERSION 4
        // passes this check and is rebuilt, while an equal or higher stored version leaves it
        // untouched.
        if (oldVersion < BaseApplication.CARACTERES_DB_VERSION) {
            try {
                // The locale call with only the context comes before the rebuild, and the one with
                // Locale.getDefault() comes after it, so if recrearDB throws, the second call is
                // skipped.
                ChineseSharedPreferences.getInstance().changeLocaleLanguage(context)

                log(tag, "-> Upgrading database from DB_VERSION $oldVersion to DB_VERSION $newVersion")

                if (db.isReadOnly) {
                    db = writableDatabase
                }

                // Only Caracteres and Frases are dropped and recreated here, so rows in the other
                // tables survive the upgrade.
                recrearDB(db)

                ChineseSharedPreferences.getInstance().changeLocaleLanguage(context, Locale.getDefault())
            } catch (e: Exception) {
                TrackEvents.instance.trackError(context, "ERROR_DATA_BASE")
                // The exception is rethrown, so the upgrade is rolled back and retried on the next
                // open.
                e.printStackTrace()
                throw e
            }

        }
    }

    /**
     * Each CREATE TABLE has its own try, so a table that already exists is logged and skipped
     * without stopping the rest. This happens during recrearDB for every table it did not drop.
     * Content is inserted afterwards even if some statements failed, and only an insert failure
     * leaves this method.
     */
    protected open fun crearTablas(db: SQLiteDatabase?) {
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

        // The tables from Multi_Opcion through Aprendido share one shape: an autoincrement _id and
        // an id_caracter column, with no foreign key. Nothing in the schema therefore ties those
        // ids to rows in Caracteres.
        if (db != null) {
            try {
                db!!.execSQL("CREATE TABLE Multi_Opcion (_id integer primary key autoincrement, id_caracter integer)")
            } catch (e: Exception) {
                log(tag, "-> Table already created or error creating new " + e.localizedMessage)
            }

        }

        if (db != null) {
            try {
                db!!.execSQL("CREATE TABLE Multi_Opcion_Pinyin (_id integer primary key autoincrement, id_caracter integer)")
            } catch (e: Exception) {
                log(tag, "-> Table already created or error creating new " + e.localizedMessage)
            }

        }

        if (db != null) {
            try {
                db!!.execSQL("CREATE TABLE Tono (_id integer primary key autoincrement, id_caracter integer)")
            } catch (e: Exception) {
                log(tag, "-> Table already created or error creating new " + e.localizedMessage)
            }

        }

        if (db != null) {
            try {
                db!!.execSQL("CREATE TABLE Escribe_Pinyin (_id integer primary key autoincrement, id_caracter integer)")
            } catch (e: Exception) {
                log(tag, "-> Table already created or error creating new " + e.localizedMessage)
            }

        }

        if (db != null) {
            try {
                db!!.execSQL("CREATE TABLE Trazos (_id integer primary key autoincrement, id_caracter integer)")
            } catch (e: Exception) {
                log(tag, "-> Table already created or error creating new " + e.localizedMessage)
            }

        }

        if (db != null) {
            try {
                db!!.execSQL("CREATE TABLE Rellena_Hueco (_id integer primary key autoincrement, id_caracter integer)")
            } catch (e: Exception) {
                log(tag, "-> Table already created or error creating new " + e.localizedMessage)
            }

        }

        if (db != null) {
            try {
                db!!.execSQL("CREATE TABLE Ordena_Frase (_id integer primary key autoincrement, id_caracter integer)")
            } catch (e: Exception) {
                log(tag, "-> Table already created or error creating new " + e.localizedMessage)
            }

        }

        if (db != null) {
            try {
                db!!.execSQL("CREATE TABLE Speaking (_id integer primary key autoincrement, id_caracter integer)")
            } catch (e: Exception) {
                log(tag, "-> Table already created or error creating new " + e.localizedMessage)
            }
        }

        if (db != null) {
            try {
                db!!.execSQL("CREATE TABLE Tablero (_id integer primary key autoincrement, id_caracter integer)")
            } catch (e: Exception) {
                log(tag, "-> Table already created or error creating new " + e.localizedMessage)
            }

        }

        if (db != null) {
            try {
                db!!.execSQL("CREATE TABLE Contador_Trazos_Simplificado (_id integer primary key autoincrement, id_caracter integer)")
            } catch (e: Exception) {
                log(tag, "-> Table already created or error creating new " + e.localizedMessage)
            }

        }

        if (db != null) {
            try {
                db!!.execSQL("CREATE TABLE Contador_Trazos_Tradicional (_id integer primary key autoincrement, id_caracter integer)")
            } catch (e: Exception) {
                log(tag, "-> Table already created or error creating new " + e.localizedMessage)
            }

        }

        if (db != null) {
            try {
                db!!.execSQL("CREATE TABLE Simplificado_vs_Tradicional (_id integer primary key autoincrement, id_caracter integer)")
            } catch (e: Exception) {
                log(tag, "-> Table already created or error creating new " + e.localizedMessage)
            }

        }

        if (db != null) {
            try {
                db!!.execSQL("CREATE TABLE Multi_Card (_id integer primary key autoincrement, id_caracter integer)")
            } catch (e: Exception) {
                log(tag, "-> Table already created or error creating new " + e.localizedMessage)
            }

        }

        if (db != null) {
            try {
                db!!.execSQL("CREATE TABLE Pair_Card (_id integer primary key autoincrement, id_caracter integer)")
            } catch (e: Exception) {
                log(tag, "-> Table already created or error creating new " + e.localizedMessage)
            }

        }

        if (db != null) {
            try {
                db!!.execSQL("CREATE TABLE Pinyin_Card (_id integer primary key autoincrement, id_caracter integer)")
            } catch (e: Exception) {
                log(tag, "-> Table already created or error creating new " + e.localizedMessage)
            }

        }

        if (db != null) {
            try {
                db!!.execSQL("CREATE TABLE Hanzi_Card (_id integer primary key autoincrement, id_caracter integer)")
            } catch (e: Exception) {
                log(tag, "-> Table already created or error creating new " + e.localizedMessage)
            }

        }

        if (db != null) {
            try {
                db!!.execSQL("CREATE TABLE Audio (_id integer primary key autoincrement, id_caracter integer)")
            } catch (e: Exception) {
                log(tag, "-> Table already created or error creating new " + e.localizedMessage)
            }

        }

        if (db != null) {
            try {
                db!!.execSQL("CREATE TABLE Aprendido (_id integer primary key autoincrement, id_caracter integer)")
            } catch (e: Exception) {
                log(tag, "-> Table already created or error creating new " + e.localizedMessage)
            }

        }

        // Unlike the two-column tables above, Fallos and TrazosHistorial carry extra columns
        // beside id_caracter.
        if (db != null) {
            try {
                db!!.execSQL("CREATE TABLE Fallos (_id integer primary key autoincrement, id_caracter integer, fallos_acumulated integer, fallos_game integer)")
            } catch (e: Exception) {
                log(tag, "-> Table already created or error creating new " + e.localizedMessage)
            }

        }

        if (db != null) {
            try {
                db!!.execSQL("CREATE TABLE TrazosHistorial (_id integer primary key autoincrement, id_caracter integer, traditional integer, fecha text, imagen text)")
            } catch (e: Exception) {
                log(tag, "-> Table already created or error creating new " + e.localizedMessage)
            }

        }

        // This call is outside the per-table try blocks, so an insert failure reaches onCreate or
        // recrearDB and then the framework's rollback.
        try {
            rellenaContenido(db)
        } catch (e: Exception) {
            log(tag, "-> Error creating database tables " + e.localizedMessage)
            throw e
        }

    }

    /**
     * All eight indexes are on Caracteres and share one try, so the first statement that throws
     * skips the remaining ones. Only SQLiteException is caught here, and any other exception
     * reaches the caller.
     */
    private fun crearIndices(db: SQLiteDatabase?) {
        try {
            log(tag, "-> ÍNDICES TABLA CARACTERES")

            if (db != null) {
                db!!.execSQL("CREATE INDEX IX1_CARACTERES ON Caracteres (caracter)")
            }

            if (db != null) {
                db!!.execSQL("CREATE INDEX IX2_CARACTERES ON Caracteres (tradicional)")
            }

            if (db != null) {
                db!!.execSQL("CREATE INDEX IX3_CARACTERES ON Caracteres (pinyin)")
            }

            if (db != null) {
                db!!.execSQL("CREATE INDEX IX4_CARACTERES ON Caracteres (tono)")
            }

            if (db != null) {
                db!!.execSQL("CREATE INDEX IX5_CARACTERES ON Caracteres (significado)")
            }

            if (db != null) {
                db!!.execSQL("CREATE INDEX IX6_CARACTERES ON Caracteres (audio)")
            }

            if (db != null) {
                db!!.execSQL("CREATE INDEX IX7_CARACTERES ON Caracteres (pinyin_sin_tono)")
            }

            if (db != null) {
                db!!.execSQL("CREATE INDEX IX8_CARACTERES ON Caracteres (significado_alternativo)")
            }

        } catch (e: SQLiteException) {
            log(tag, "-> Error creating database indexs " + e.localizedMessage)
        }

    }

    /**
     * The content set is chosen by BaseApplication.APP_ID. A value with no branch, such as 8 or
     * anything above 12, inserts nothing and raises no error.
     */
    protected open fun rellenaContenido(db: SQLiteDatabase?) {
        if (db != null) {
            try {
                when (BaseApplication.APP_ID) {
                    1 -> DataHsk1.addContent(context, db)
                    2 -> DataHsk2.addContent(context, db)
                    3 -> DataHsk3.addContent(context, db)
                    4 -> DataHsk4.addContent(context, db)
                    5 -> DataHsk5.addContent(context, db)
                    6 -> DataClassifiers.addContent(context, db)
                    7 -> DataNumbers.addContent(context, db)
                    9 -> DataYct1.addContent(context, db)
                    10 -> DataYct2.addContent(context, db)
                    11-> DataYct3.addContent(context, db)
                    12-> DataYct4.addContent(context, db)
                }
            } catch (e: Exception) {
                // A failure part way through is rethrown, since no transaction is opened here and
                // the one around onCreate or onUpgrade must roll back the rows already inserted.
                log(tag, "-> ---- Error inserting data into database ----")
                TrackEvents.instance.trackError(context, "ERROR_DATA_BASE")
                throw e
            }

        }
    }

    /**
     * Each DROP has its own try, so a missing table is logged and the next drop still runs. As a
     * result, the outer catch receives nothing from those statements.
     */
    fun recrearDB(db: SQLiteDatabase?) {
        try {
            if (db != null) {
                try {
                    db.execSQL("DROP TABLE Caracteres")
                } catch (e: Exception) {
                    log(tag, "-> Error DROP Table " + e.localizedMessage)
                    // si no existía, da igual, seguimos
                }
            }

            if (db != null) {
                try {
                    db.execSQL("DROP TABLE Frases")
                } catch (e: Exception) {
                    log(tag, "-> Error DROP Table " + e.localizedMessage)
                    // si no existía, da igual, seguimos
                }
            }
        } catch (e: Exception) {
            log(tag, "-> Error DROP Table")
        }

        try {
            // SQLite removes a table's indexes when it drops the table, so after a successful drop
            // crearIndices can create IX1 to IX8 again. If the drop failed, the old indexes
            // remain, and crearIndices stops at its first statement.
            crearTablas(db)
            crearIndices(db)
        } catch (e: Exception) {
            log(tag, "-> Error CREATE Table")
            throw e
        }

    }

    /**
     * Each path is built by appending a BaseApplication path to the external storage root. mkdirs
     * also creates missing parents, and its result is ignored, so a folder that already exists is
     * not treated as an error.
     */
    open fun crearDirectorios() {
        File(Environment.getExternalStorageDirectory().toString() + BaseApplication.PATH).mkdirs()
        File(Environment.getExternalStorageDirectory().toString() + BaseApplication.PATH_AUDIO).mkdirs()
        File(Environment.getExternalStorageDirectory().toString() + BaseApplication.PATH_AUDIO_CARACTERES).mkdirs()
        File(Environment.getExternalStorageDirectory().toString() + BaseApplication.PATH_AUDIO_FRASES).mkdirs()
        File(Environment.getExternalStorageDirectory().toString() + BaseApplication.PATH_TROHPY).mkdirs()
    }

    protected fun log(tag: String, log: String) {
        // El log está desactivado
    }
}
