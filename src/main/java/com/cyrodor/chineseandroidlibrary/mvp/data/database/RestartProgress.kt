/*
 * Wipes a learner's saved progress: drops and recreates the progress tables in two SQLite
 * databases, resets or clears several SharedPreferences files, empties the audio and trophy
 * folders on external storage, zeroes per-game play times and marks every saved lesson unread.
 * reiniciarProgresos shows a dialog and starts an AsyncTask whose doInBackground runs six steps in
 * a fixed order. Its onPostExecute, on the main thread, closes the helpers and databases and
 * dismisses the dialog. The helper, database and dialog fields are the shared state:
 * dropProgressTables opens the databases, createProgressTables writes through the same handles,
 * and onPostExecute closes them, so creation has to come after dropping. Each SQL statement has
 * its own try, so one failing table does not stop the rest.
 */
package com.cyrodor.chineseandroidlibrary.mvp.data.database

import android.app.ProgressDialog
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteException
import android.os.AsyncTask
import android.os.Environment

import com.cyrodor.chineseandroidlibrary.base.BaseApplication
import com.cyrodor.chineseandroidlibrary.mvp.model.lesson.LessonUtil
import com.cyrodor.chineseandroidlibrary.utils.ChineseDialogs
import com.cyrodor.chineseandroidlibrary.utils.ChineseSharedPreferences

import java.io.File

/**
 * The context is used for the dialog, both SQLite helpers, every SharedPreferences file and the
 * lesson reset.
 */
class RestartProgress(private val context: Context) {

    private val tag = RestartProgress::class.java.simpleName

    /**
     * Set only in dropProgressTables. If opening fails, db stays null and every db?.execSQL in the
     * drop and create steps is silently skipped.
     */
    private var chineseSqlOpenHelper: ChineseSqlOpenHelper? = null
    private var db: SQLiteDatabase? = null
    /**
     * Kept so onPostExecute can dismiss the dialog that reiniciarProgresos opened.
     */
    private var progressDialog: ProgressDialog? = null

    /**
     * The starred list lives in its own database, so it gets its own helper and handle, opened and
     * closed like the main pair.
     */
    private var starredSqlOpenHelper: StarredSqlOpenHelper? = null
    private var starredDb: SQLiteDatabase? = null

    /**
     * The dialog is built before the task starts, so it is already showing while the background
     * work runs. The task is started with no arguments.
     */
    fun reiniciarProgresos() {
        progressDialog = ChineseDialogs.getInstance().dialogoReiniciarProgresosDB(context)
        asyncTaskReiniciarProgresoBD().execute()
    }

    /**
     * The String parameters are unused and no Float progress is published; only the Int result
     * type matters, and onPostExecute ignores its value.
     */
    private inner class asyncTaskReiniciarProgresoBD : AsyncTask<String, Float, Int>() {

        /**
         * The order matters: createProgressTables uses the db and starredDb handles that
         * dropProgressTables opens. The preference, file, time and lesson resets do not depend on
         * the databases.
         */
        override fun doInBackground(vararg urls: String): Int? {
            dropProgressTables()
            createProgressTables()
            restartScore()
            restartFileFolders()
            restoreTimePlayed()
            restoreLessons()

            // Fixed result; nothing reads it as a status.
            return 0
        }

        override fun onPostExecute(bytes: Int?) {
            // Any exception is only printed, and the steps after the one that threw do not run. A
            // failing close therefore also skips the dismiss.
            try {
                if (chineseSqlOpenHelper != null) {
                    chineseSqlOpenHelper!!.close()
                }
                if (db != null) {
                    db!!.close()
                }

                if (starredSqlOpenHelper != null) {
                    starredSqlOpenHelper!!.close()
                }
                if (starredDb != null) {
                    starredDb!!.close()
                }

                if (progressDialog != null) {
                    progressDialog!!.dismiss()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }

    }

    /**
     * Drops 16 progress tables from the main database and the Starred table from the second one.
     * Plain DROP TABLE without IF EXISTS throws when a table is missing. Each drop is caught and
     * logged on its own, so a missing table, such as one never created, does not keep the later
     * tables from being dropped.
     */
    private fun dropProgressTables() {
        try {
            chineseSqlOpenHelper =
                ChineseSqlOpenHelper(
                    context
                )
            // writableDatabase can throw SQLiteException. When it does, db stays null and all
            // later db?. calls in this method and in createProgressTables do nothing.
            db = chineseSqlOpenHelper?.writableDatabase
        } catch (e: SQLiteException) {
            log(tag, "-> Table already created or error creating new " + e.localizedMessage)
            e.printStackTrace()
        }

        try {
            db?.execSQL("DROP TABLE Multi_Opcion")
        } catch (e: SQLiteException) {
            log(tag, "-> Table already created or error creating new " + e.localizedMessage)
            e.printStackTrace()
        }

        try {
            db?.execSQL("DROP TABLE Multi_Opcion_Pinyin")
        } catch (e: SQLiteException) {
            log(tag, "-> Table already created or error creating new " + e.localizedMessage)
            e.printStackTrace()
        }

        try {
            db?.execSQL("DROP TABLE Tono")
        } catch (e: SQLiteException) {
            log(tag, "-> Table already created or error creating new " + e.localizedMessage)
            e.printStackTrace()
        }

        try {
            db?.execSQL("DROP TABLE Escribe_Pinyin")
        } catch (e: SQLiteException) {
            log(tag, "-> Table already created or error creating new " + e.localizedMessage)
            e.printStackTrace()
        }

        try {
            db?.execSQL("DROP TABLE Trazos")
        } catch (e: SQLiteException) {
            log(tag, "-> Table already created or error creating new " + e.localizedMessage)
            e.printStackTrace()
        }

        try {
            db?.execSQL("DROP TABLE Rellena_Hueco")
        } catch (e: SQLiteException) {
            log(tag, "-> Table already created or error creating new " + e.localizedMessage)
            e.printStackTrace()
        }

        try {
            db?.execSQL("DROP TABLE Ordena_Frase")
        } catch (e: SQLiteException) {
            log(tag, "-> Table already created or error creating new " + e.localizedMessage)
            e.printStackTrace()
        }

        try {
            db?.execSQL("DROP TABLE Speaking")
        } catch (e: SQLiteException) {
            log(tag, "-> Table already created or error creating new " + e.localizedMessage)
            e.printStackTrace()
        }

        try {
            db?.execSQL("DROP TABLE Tablero")
        } catch (e: SQLiteException) {
            log(tag, "-> Table already created or error creating new " + e.localizedMessage)
            e.printStackTrace()
        }

        try {
            db?.execSQL("DROP TABLE Contador_Trazos_Tradicional")
        } catch (e: SQLiteException) {
            log(tag, "-> Table already created or error creating new " + e.localizedMessage)
            e.printStackTrace()
        }

        try {
            db?.execSQL("DROP TABLE Contador_Trazos_Simplificado")
        } catch (e: SQLiteException) {
            log(tag, "-> Table already created or error creating new " + e.localizedMessage)
            e.printStackTrace()
        }

        try {
            db?.execSQL("DROP TABLE Simplificado_vs_Tradicional")
        } catch (e: SQLiteException) {
            log(tag, "-> Table already created or error creating new " + e.localizedMessage)
            e.printStackTrace()
        }

        try {
            db?.execSQL("DROP TABLE Aprendido")
        } catch (e: SQLiteException) {
            log(tag, "-> Table already created or error creating new " + e.localizedMessage)
            e.printStackTrace()
        }

        try {
            db?.execSQL("DROP TABLE Fallos")
        } catch (e: SQLiteException) {
            log(tag, "-> Table already created or error creating new " + e.localizedMessage)
            e.printStackTrace()
        }

        try {
            db?.execSQL("DROP TABLE TrazosHistorial")
        } catch (e: SQLiteException) {
            log(tag, "-> Table already created or error creating new " + e.localizedMessage)
            e.printStackTrace()
        }

        try {
            db?.execSQL("DROP TABLE Audio")
        } catch (e: SQLiteException) {
            log(tag, "-> Table already created or error creating new " + e.localizedMessage)
            e.printStackTrace()
        }

        //Borrar tabla de destacados
        try {
            // Opening and dropping share one try here. If opening the starred database fails, the
            // drop is skipped and starredDb stays null, so the Starred create is skipped too. The
            // exception is logged but not printed.
            starredSqlOpenHelper = StarredSqlOpenHelper(context)
            starredDb = starredSqlOpenHelper?.writableDatabase
            starredDb?.execSQL("DROP TABLE Starred")
        } catch (e: SQLiteException) {
            log(tag, "-> Error deleting/creating tables")
        }
    }

    /**
     * Recreates the tables dropped above with empty rows. Most hold only an autoincrement _id and
     * an id_caracter. CREATE TABLE without IF NOT EXISTS throws if a drop failed and the table
     * survived. That error is caught, so the old table is kept with its rows.
     */
    private fun createProgressTables() {
        //Multi opcion
        try {
            db?.execSQL("CREATE TABLE Multi_Opcion (_id integer primary key autoincrement, id_caracter integer)")
        } catch (e: SQLiteException) {
            log(tag, "-> Error deleting tablet from database " + e.localizedMessage)
        }

        //Multi opcion pinyin
        try {
            db?.execSQL("CREATE TABLE Multi_Opcion_Pinyin (_id integer primary key autoincrement, id_caracter integer)")
        } catch (e: SQLiteException) {
            log(tag, "-> Error deleting tablet from database " + e.localizedMessage)
        }

        //Tonos
        try {
            db?.execSQL("CREATE TABLE Tono (_id integer primary key autoincrement, id_caracter integer)")
        } catch (e: SQLiteException) {
            log(tag, "-> Error deleting tablet from database " + e.localizedMessage)
        }

        //Escribe pinyin
        try {
            db?.execSQL("CREATE TABLE Escribe_Pinyin (_id integer primary key autoincrement, id_caracter integer)")
        } catch (e: SQLiteException) {
            log(tag, "-> Error deleting tablet from database " + e.localizedMessage)
        }

        //Trazos
        try {
            db?.execSQL("CREATE TABLE Trazos (_id integer primary key autoincrement, id_caracter integer)")
        } catch (e: SQLiteException) {
            log(tag, "-> Error deleting tablet from database " + e.localizedMessage)
        }

        //Rellena hueco
        try {
            db?.execSQL("CREATE TABLE Rellena_Hueco (_id integer primary key autoincrement, id_caracter integer)")
        } catch (e: SQLiteException) {
            log(tag, "-> Error deleting tablet from database " + e.localizedMessage)
        }

        //Ordena frase
        try {
            db?.execSQL("CREATE TABLE Ordena_Frase (_id integer primary key autoincrement, id_caracter integer)")
        } catch (e: SQLiteException) {
            log(tag, "-> Error deleting tablet from database " + e.localizedMessage)
        }

        //Speaking
        try {
            db?.execSQL("CREATE TABLE Speaking (_id integer primary key autoincrement, id_caracter integer)")
        } catch (e: SQLiteException) {
            log(tag, "-> Error deleting tablet from database " + e.localizedMessage)
        }

        //Tablero
        try {
            db?.execSQL("CREATE TABLE Tablero (_id integer primary key autoincrement, id_caracter integer)")
        } catch (e: SQLiteException) {
            log(tag, "-> Error deleting tablet from database " + e.localizedMessage)
        }

        //Contador trazos tradicional
        try {
            db?.execSQL("CREATE TABLE Contador_Trazos_Tradicional (_id integer primary key autoincrement, id_caracter integer)")
        } catch (e: SQLiteException) {
            log(tag, "-> Error deleting tablet from database " + e.localizedMessage)
        }

        //Contador trazos simplificado
        try {
            db?.execSQL("CREATE TABLE Contador_Trazos_Simplificado (_id integer primary key autoincrement, id_caracter integer)")
        } catch (e: SQLiteException) {
            log(tag, "-> Error deleting tablet from database " + e.localizedMessage)
        }

        //Simplificado vs Tradicional
        try {
            db?.execSQL("CREATE TABLE Simplificado_vs_Tradicional (_id integer primary key autoincrement, id_caracter integer)")
        } catch (e: SQLiteException) {
            log(tag, "-> Error deleting tablet from database " + e.localizedMessage)
        }

        //Aprendido
        try {
            db?.execSQL("CREATE TABLE Aprendido (_id integer primary key autoincrement, id_caracter integer)")
        } catch (e: SQLiteException) {
            log(tag, "-> Error deleting tablet from database " + e.localizedMessage)
        }

        //Audio
        try {
            db?.execSQL("CREATE TABLE Audio (_id integer primary key autoincrement, id_caracter integer)")
        } catch (e: SQLiteException) {
            log(tag, "-> Error deleting tablet from database " + e.localizedMessage)
        }

        //Fallos
        try {
            // Unlike the other per-game tables, Fallos also keeps two counter columns,
            // fallos_acumulated and fallos_game.
            db?.execSQL("CREATE TABLE Fallos (_id integer primary key autoincrement, id_caracter integer, fallos_acumulated integer, fallos_game integer)")
        } catch (e: SQLiteException) {
            log(tag, "-> Error deleting tablet from database " + e.localizedMessage)
        }

        //Trazos Historial
        try {
            // TrazosHistorial stores a traditional flag plus two text columns, fecha and imagen,
            // besides the character id.
            db?.execSQL("CREATE TABLE TrazosHistorial (_id integer primary key autoincrement, id_caracter integer, traditional integer, fecha text, imagen text)")
        } catch (e: SQLiteException) {
            log(tag, "-> Error deleting tablet from database " + e.localizedMessage)
        }

        //Lista destacados
        try {
            // Created through starredDb, not db. Each row copies the character's text fields along
            // with its id_caracter and an integer date.
            starredDb?.execSQL("CREATE TABLE Starred (_id integer primary key autoincrement, caracter text, traditional text, pinyin text, audio text, pinyin_sin_tono text, significado text, date integer, id_caracter integer)")
        } catch (e: SQLiteException) {
            log(tag, "-> Error deleting tablet from database " + e.localizedMessage)
        }

    }

    /**
     * Only two keys in the main preferences file change: puntuacion becomes 0 and dataCreatedFlag
     * is removed, so any other keys there survive. The three other files are cleared completely.
     * apply writes to disk asynchronously.
     */
    private fun restartScore() {
        //Puntuación
        var editor =
            context.getSharedPreferences(BaseApplication.SHARED_PREFERENCES, Context.MODE_PRIVATE)
                .edit()
        editor.putInt("puntuacion", 0)
        // Both edits to the main file are committed together by this single apply.
        editor.remove("dataCreatedFlag").apply()

        //Audio
        editor = context.getSharedPreferences("AudioPreferences", Context.MODE_PRIVATE).edit()
        // The same editor variable is reused for each preference file, and each editor is applied
        // before the next one is fetched.
        editor.clear().apply()

        //Records juegos
        editor = context.getSharedPreferences("GamePreferences", Context.MODE_PRIVATE).edit()
        editor.clear().apply()

        //Starred preferences
        editor = context.getSharedPreferences("StarredPreferences", Context.MODE_PRIVATE).edit()
        editor.clear().apply()

    }

    /**
     * Each folder path is the external storage root joined with a BaseApplication constant. Each
     * folder is deleted recursively and then recreated empty, so later code finds the folder in
     * place. Only NullPointerException is caught. Any other exception leaves this method, skipping
     * the rest of the folder steps.
     */
    private fun restartFileFolders() {
        try {
            deleteDirectory(File(Environment.getExternalStorageDirectory().toString() + BaseApplication.PATH_AUDIO_CARACTERES))
            deleteDirectory(File(Environment.getExternalStorageDirectory().toString() + BaseApplication.PATH_AUDIO_FRASES))

            // mkdirs also creates missing parent folders. Its boolean result is ignored.
            File(Environment.getExternalStorageDirectory().toString() + BaseApplication.PATH_AUDIO_CARACTERES).mkdirs()
            File(Environment.getExternalStorageDirectory().toString() + BaseApplication.PATH_AUDIO_FRASES).mkdirs()

            val dir = File(Environment.getExternalStorageDirectory().toString() + BaseApplication.PATH_TROHPY)

            deleteDirectory(dir)
            dir.mkdirs()
        } catch (e: NullPointerException) {
            log(tag, "-> Error deleting directories " + e.localizedMessage)
            e.printStackTrace()
        }

    }

    /**
     * Deletes depth-first: each child folder is emptied and removed before its own files, and the
     * folder itself goes last. A folder can only be deleted once it is empty. If listFiles returns
     * null, which happens when path is a plain file or cannot be read, the method returns early
     * and nothing is deleted. A path that does not exist just reaches delete, which returns false.
     * No delete result is checked, so any files left behind go unnoticed.
     */
    private fun deleteDirectory(path: File) {
        if (path.exists()) {
            val files = path.listFiles()
            if (files == null) {
                return
            }
            for (f in files) {
                if (f.isDirectory) {
                    deleteDirectory(f)
                } else {
                    f.delete()
                }
            }
        }
        path.delete()
    }

    /**
     * Resets the accumulated play time for 15 game keys through ChineseSharedPreferences. The key
     * strings must match the keys the games use when they save their time.
     */
    private fun restoreTimePlayed() {
        ChineseSharedPreferences.getInstance()
            .resetGameAcumulatedTime(context, "TIME_PLAYED_MULTIOPCION")

        ChineseSharedPreferences.getInstance()
            .resetGameAcumulatedTime(context, "TIME_PLAYED_MULTIOPCION_PINYIN")

        ChineseSharedPreferences.getInstance()
            .resetGameAcumulatedTime(context, "TIME_PLAYED_JUEGO_DE_MESA")

        ChineseSharedPreferences.getInstance()
            .resetGameAcumulatedTime(context, "TIME_PLAYED_TONOS")

        ChineseSharedPreferences.getInstance()
            .resetGameAcumulatedTime(context, "TIME_PLAYED_RELLENA_HUECO")

        ChineseSharedPreferences.getInstance()
            .resetGameAcumulatedTime(context, "TIME_PLAYED_ORDENA_FRASE")

        ChineseSharedPreferences.getInstance()
            .resetGameAcumulatedTime(context, "TIME_PLAYED_ESCRIBE_PINYIN")

        ChineseSharedPreferences.getInstance()
            .resetGameAcumulatedTime(context, "TIME_PLAYED_TRAZOS")

        ChineseSharedPreferences.getInstance()
            .resetGameAcumulatedTime(context, "TIME_PLAYED_CONTADOR_TRAZOS")

        ChineseSharedPreferences.getInstance()
            .resetGameAcumulatedTime(context, "TIME_PLAYED_SIMPLIFICADO_VS_TRADICIONAL")

        ChineseSharedPreferences.getInstance()
            .resetGameAcumulatedTime(context, "TIME_PLAYED_MULTICARD")

        ChineseSharedPreferences.getInstance()
            .resetGameAcumulatedTime(context, "TIME_PLAYED_PAIR_CARD")

        ChineseSharedPreferences.getInstance()
            .resetGameAcumulatedTime(context, "TIME_PLAYED_PINYIN_CARD")

        ChineseSharedPreferences.getInstance()
            .resetGameAcumulatedTime(context, "TIME_PLAYED_HANZI_CARD")

        ChineseSharedPreferences.getInstance()
                .resetGameAcumulatedTime(context, "TIME_PLAYED_SPEAKING")
    }

    /**
     * Nothing happens if no lessons JSON is stored or if parsing returns null. Otherwise each
     * parsed lesson is marked unread by its id.
     */
    private fun restoreLessons() {
        val jsonString = ChineseSharedPreferences.getInstance().loadLessonsFromSharedPreferences(context)
        if (jsonString != null) {
            val lessonUtil = LessonUtil.instance
            // Parsing starts from a fresh empty ArrayList. The false argument is passed through as
            // it stands.
            val lessonsArrayList = lessonUtil.parse(ArrayList(), jsonString, false)
            lessonsArrayList?.let { lessonsList ->
                for (i in lessonsList.indices)
                    // Every lesson must have a non-null id. A null id throws here, on the
                    // background thread, and the lessons after it stay as they were.
                    ChineseSharedPreferences.getInstance().setLessonAsUnRead(context, lessonsList[i].id!!)
            }
        }
    }

    // Logging is disabled: messages are discarded.
    fun log(tag: String, log: String) {
    }
}
