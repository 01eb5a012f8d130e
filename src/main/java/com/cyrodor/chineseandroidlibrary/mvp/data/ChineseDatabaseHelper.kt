package com.cyrodor.chineseandroidlibrary.mvp.data

import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.graphics.Bitmap

import com.cyrodor.chineseandroidlibrary.base.BaseApplication
import com.cyrodor.chineseandroidlibrary.chinese.ChineseCharacter
import com.cyrodor.chineseandroidlibrary.chinese.ChineseSentence
import com.cyrodor.chineseandroidlibrary.chinese.StrokeImage
import com.cyrodor.chineseandroidlibrary.dictionaryapp.DictionaryAppSqlOpenHelper
import com.cyrodor.chineseandroidlibrary.mvp.data.database.ChineseSqlOpenHelper
import com.cyrodor.chineseandroidlibrary.mvp.data.database.HskSqlOpenHelper
import com.cyrodor.chineseandroidlibrary.mvp.data.database.StarredSqlOpenHelper
import com.cyrodor.chineseandroidlibrary.mvp.model.base.ChineseBaseModel
import com.cyrodor.chineseandroidlibrary.mvp.util.TrackEvents
import com.cyrodor.chineseandroidlibrary.utils.ChineseSharedPreferences
import com.cyrodor.dateformat.APEDateUtil
import com.cyrodor.encryption.APEBase64
import com.cyrodor.enginebaseclass.APEBaseModel

import java.util.Random

open class ChineseDatabaseHelper: ChineseBaseModel() {

    val tag = ChineseDatabaseHelper::class.java.simpleName

    companion object {
        /**
         * This is a lazy process-wide singleton. The class itself holds no database state, because
         * every method opens and closes its own helper.
         */
        val instance: ChineseDatabaseHelper by lazy { Holder.INSTANCE }
    }

    private object Holder { val INSTANCE = ChineseDatabaseHelper() }

    /**
     * Initialize the dataBase, will create it and add the info.
     * @param context The context.
     */
    fun setupDatabase(context: Context) {

        try {

            // Init database
            val sqlHelper1 = ChineseSqlOpenHelper(context)
            // Asking for readableDatabase is what forces the helper to create or upgrade the
            // database file.
            val database1 = sqlHelper1.readableDatabase
            // The directories are created only in the full setup, after opening the database.
            // initDatabase skips this step and does not set the created flag.
            sqlHelper1.crearDirectorios()
            sqlHelper1.close()
            database1.close()

            // Init hsk database
            val sqlHelper2 = HskSqlOpenHelper(context)
            val database2 = sqlHelper2.readableDatabase
            sqlHelper2.close()
            database2.close()

            // Save database flag created
            ChineseSharedPreferences.getInstance().saveDataBaseCreatedFlag(context)

        } catch (e: Exception) {
            APEBaseModel.log(tag, "-> Error setup database")
            e.printStackTrace()

            TrackEvents.instance.trackError(context, "ERROR_DATA_BASE")
        }
    }

    /**
     * Just init the database.
     * @param context The context.
     */
    fun initDatabase(context: Context) {

        try {

            // Init data base
            val sqlHelper1 = ChineseSqlOpenHelper(context)
            val database1 = sqlHelper1.readableDatabase
            sqlHelper1.close()
            database1.close()

            // Init hsk data base
            val sqlHelper2 = HskSqlOpenHelper(context)
            val database2 = sqlHelper2.readableDatabase
            sqlHelper2.close()
            database2.close()

        } catch (e: Exception) {
            APEBaseModel.log(tag, "-> Error init database")
            e.printStackTrace()

            TrackEvents.instance.trackError(context, "ERROR_DATA_BASE")
        }
    }

    /**
     * Get the database.
     * @param context The context.
     * @return The database.
     */
    fun getDatabaseReadable(context: Context): SQLiteDatabase? {
        val sqlHelper = ChineseSqlOpenHelper(context)
        // The helper is not closed here, so the caller owns the returned database and must close
        // it.
        return sqlHelper.readableDatabase
    }

    /**
     * Get table count.
     * @param context The context.
     * @param tableName The table name.
     * @return The table count.
     */
    fun getTableCount(context: Context, tableName: String): Int {

        var count = 0

        try {

            // Init helper and data base
            val sqlHelper = ChineseSqlOpenHelper(context)
            val database = sqlHelper.readableDatabase

            // Get the info
            val cursor = database.rawQuery("SELECT * FROM " + tableName, null)
            count = cursor.count

            // Release...
            sqlHelper.close()
            database.close()
            cursor.close()

        } catch (e: Exception) {
            APEBaseModel.log(tag, "-> Error reading database data")
            e.printStackTrace()
        }

        return count
    }

    /**
     * Get the chinease character count.
     * @param context The context.
     * @return The chinease character count.
     */
    fun getCharacterCount(context: Context): Int {

        var count = 0

        try {

            // Init helper and data base
            if (BaseApplication.DICTIONARY_APP) {
                val dictionarySqlHelper = DictionaryAppSqlOpenHelper(context)
                val database = dictionarySqlHelper.readableDatabase
                val cursor = database.rawQuery("SELECT _id FROM chinese", null)
                count = cursor.count

                // Release...
                dictionarySqlHelper.close()
                database.close()
                cursor.close()
            } else {
                val sqlHelper = ChineseSqlOpenHelper(context)
                val database = sqlHelper.readableDatabase
                val cursor = database.rawQuery("SELECT _id FROM Caracteres", null)
                count = cursor.count

                // Release...
                sqlHelper.close()
                database.close()
                cursor.close()
            }

        } catch (e: Exception) {
            APEBaseModel.log(tag, "-> Error reading database data")
            e.printStackTrace()
        }

        return count
    }

    /**
     * Get the charater starred count.
     * @param context The context.
     * @return The charater starred count.
     */
    fun getStarredCharacterCount(context: Context): Int {

        var count = 0

        try {

            // Init helper and data base
            val starredSqlHelper = StarredSqlOpenHelper(context)
            val database = starredSqlHelper.readableDatabase
            val cursor: Cursor

            // Get the table
            cursor = if (BaseApplication.DICTIONARY_APP) {
                database.rawQuery("SELECT id_caracter FROM starred_table", null)
            } else {
                database.rawQuery("SELECT id_caracter FROM Starred", null)
            }

            // Get the info
            count = cursor.count

            // Release...
            starredSqlHelper.close()
            database.close()
            cursor.close()

        } catch (e: Exception) {
            APEBaseModel.log(tag, "-> Error reading database data")
            e.printStackTrace()
        }

        return count
    }

    /**
     * Get character count.
     * @param context The context.
     * @param numCharacter The number of chinease characters.
     * @return Count.
     */
    fun getCharacterNumCharacterCount(context: Context, numCharacter: Int): Int {

        var count = 0

        try {

            // Init helper and data base
            val sqlHelper = ChineseSqlOpenHelper(context)
            val database = sqlHelper.readableDatabase

            // Get the table
            val cursor = database.rawQuery("SELECT * FROM Caracteres WHERE numero_caracteres = $numCharacter", null)
            count = cursor.count

            // Release...
            sqlHelper.close()
            database.close()
            cursor.close()

        } catch (e: Exception) {
            APEBaseModel.log(tag, "-> Error reading database data")
            e.printStackTrace()
        }

        return count
    }

    /**
     * Get the sentences count.
     * @param context The context.
     * @return The sentences count.
     */
    fun getSentenceCount(context: Context): Int {

        var count = 0

        try {

            // Init helper and data base
            val sqlHelper = ChineseSqlOpenHelper(context)
            val database = sqlHelper.readableDatabase

            // Get the table
            val cursor = database.rawQuery("SELECT * FROM Frases", null)
            count = cursor.count

            // Release...
            sqlHelper.close()
            database.close()
            cursor.close()

        } catch (e: Exception) {
            APEBaseModel.log(tag, "-> Error reading database data")
            e.printStackTrace()
        }

        return count
    }
    
    /**
     * Get sentence count.
     * @param context The context.
     * @param audioId The audio id.
     * @return Count.
     */
    fun getSentenceCount(context: Context, audioId: String): Int {

        var count = 0

        try {

            // Init helper and data base
            val sqlHelper = ChineseSqlOpenHelper(context)
            val database = sqlHelper.readableDatabase

            // Get the table
            val cursor = database.rawQuery("SELECT * FROM Frases WHERE audio = ?", arrayOf(audioId))
            count = cursor.count

            // Release...
            sqlHelper.close()
            database.close()
            cursor.close()

        } catch (e: Exception) {
            APEBaseModel.log(tag, "-> Error reading database data")
            e.printStackTrace()
        }

        return count
    }

    /**
     * Check if sentence available in the database.
     * @param context The context.
     * @param sentenceId The sentence audio id.
     * @return True if available, false otherwise.
     */
    fun isSentenceAvailable(context: Context, sentenceId: String): Boolean {
        // True when at least one sentence has this audio id. A query failure reads as not
        // available.
        return getSentenceCount(context, sentenceId) > 0
    }
    
    /**
     * Get sentence topic position.
     * @param context The context.
     * @param audioId The audio id.
     * @return The sentence topic position.
     */
    fun getSentenceTopicPosition(context: Context, audioId: String): Int {

        var position = 0

        try {

            // Init helper and data base
            val sqlHelper = ChineseSqlOpenHelper(context)
            val database = sqlHelper.readableDatabase

            // Get topic id
            val cursor = database.rawQuery("SELECT * FROM Frases WHERE audio = ?", arrayOf(audioId))

            if (cursor.count > 0) {
                cursor.moveToFirst()
                // Column 9 is the topic id, stored 1-based, so subtracting 1 turns it into a
                // 0-based list position: a topic id of 3 gives position 2. When no sentence has
                // this audio id the result stays 0, the same as the first position, so callers
                // cannot tell a miss from the first topic.
                position = cursor.getInt(9) - 1
            }

            // Release...
            sqlHelper.close()
            database.close()
            cursor.close()

        } catch (e: Exception) {
            APEBaseModel.log(tag, "-> Error reading database data")
            e.printStackTrace()
        }

        return position
    }

    /**
     * Get the senctence.
     * @param context The context.
     * @param id The sentence id.
     * @param showTraditional True if traditional hanzi is enabled, false otherwise.
     * @return The senctence.
     */
    fun getSentence(context: Context, id: Int, showTraditional: Boolean = false): ChineseSentence? {

        var sentence: ChineseSentence? = null

        try {

            // Init helper and data base
            val sqlHelper = ChineseSqlOpenHelper(context)
            val database = sqlHelper.readableDatabase

            // Get the info
            val cursor = database.rawQuery("SELECT * FROM Frases WHERE _id = $id", null)
            cursor.moveToNext()
            // The sentence row is read by column index 0 to 15, and types alternate: columns 5 and
            // 9 are ints. If no row has this _id, the getters throw and the result is null.
            sentence = ChineseSentence(cursor.getInt(0), 
                                        cursor.getString(1), 
                                        cursor.getString(2), 
                                        cursor.getString(3), 
                                        cursor.getString(4), 
                                        cursor.getInt(5), 
                                        cursor.getString(6), 
                                        cursor.getString(7), 
                                        cursor.getString(8), 
                                        cursor.getInt(9), 
                                        cursor.getString(10), 
                                        cursor.getString(11), 
                                        cursor.getString(12), 
                                        cursor.getString(13), 
                                        cursor.getString(14), 
                                        cursor.getString(15), 
                                        showTraditional)

            // Release...
            sqlHelper.close()
            database.close()
            cursor.close()

        } catch (e: Exception) {
            APEBaseModel.log(tag, "-> Error reading database data")
            e.printStackTrace()
        }

        return sentence
    }

    /**
     * Get sentences.
     * @param context The context.
     * @param topic The topic.
     * @param traditional True if traditional hanzi is enabled, false otherwise.
     * @param array The sentences list.
     * @return The sentences list.
     */
    fun getSentences(context: Context, topic: Int, traditional: Boolean,
                     array: ArrayList<ChineseSentence>?): ArrayList<ChineseSentence>? {

        try {

            // Clear the list
            array?.clear()

            // Init helper and data base
            val sqlHelper = ChineseSqlOpenHelper(context)
            val database = sqlHelper.readableDatabase

            // Get the info
            val cursor = database.rawQuery("SELECT * FROM Frases WHERE tematica = $topic ORDER BY _id", null)
            val count = cursor.count

            // The loop runs exactly count times, so each moveToNext lands on a valid row. When the
            // list is null, the rows are stepped through but nothing is kept.
            for (i in 0 until count) {

                cursor.moveToNext()

                if (array != null) {
                    val sentence = ChineseSentence(cursor.getInt(0),
                            cursor.getString(1),
                            cursor.getString(2),
                            cursor.getString(3),
                            cursor.getString(4),
                            cursor.getInt(5),
                            cursor.getString(6),
                            cursor.getString(7),
                            cursor.getString(8),
                            cursor.getInt(9),
                            cursor.getString(10),
                            cursor.getString(11),
                            cursor.getString(12),
                            cursor.getString(13),
                            cursor.getString(14),
                            cursor.getString(15),
                            traditional)

                    array.add(sentence)
                }
            }

            // Release...
            sqlHelper.close()
            database.close()
            cursor.close()

        } catch (e: Exception) {
            APEBaseModel.log(tag, "-> Error reading database data")
            e.printStackTrace()
        }

        return array
    }

    /**
     * Get sentences word.
     * @param context The context.
     * @param character The word to filter.
     * @param traditional True if traditional hanzi is enabled, false otherwise.
     * @param array The sentences list.
     * @return The sentences list.
     */
    fun getSentencesWord(context: Context, character: String, traditional: Boolean,
                         array: ArrayList<ChineseSentence>?): ArrayList<ChineseSentence>? {

        try {

            // Clear the list
            array?.clear()

            // Init helper and data base
            val sqlHelper = ChineseSqlOpenHelper(context)
            val database = sqlHelper.readableDatabase

            // Get the info
            val cursor = database.rawQuery("SELECT * FROM Frases WHERE primera_parte || segunda_parte || tercera_parte || cuarta_parte LIKE '%' || ? || '%' ORDER BY _id", arrayOf(character))
            val count = cursor.count

            for (i in 0 until count) {

                cursor.moveToNext()

                if (array != null) {
                    val sentence = ChineseSentence(cursor.getInt(0),
                            cursor.getString(1),
                            cursor.getString(2),
                            cursor.getString(3),
                            cursor.getString(4),
                            cursor.getInt(5),
                            cursor.getString(6),
                            cursor.getString(7),
                            cursor.getString(8),
                            cursor.getInt(9),
                            cursor.getString(10),
                            cursor.getString(11),
                            cursor.getString(12),
                            cursor.getString(13),
                            cursor.getString(14),
                            cursor.getString(15),
                            traditional)

                    array.add(sentence)
                }
            }

            // Release...
            sqlHelper.close()
            database.close()
            cursor.close()

        } catch (e: Exception) {
            APEBaseModel.log(tag, "-> Error reading database data")
            e.printStackTrace()
        }

        return array
    }

    /**
     * Get the correct answer count.
     * @param context The context.
     * @param tableName The table name.
     * @return The correct answer count.
     */
    fun getCorrectAnswerCount(context: Context, tableName: String): Int {

        // Init helper and data base
        val sqlHelper = ChineseSqlOpenHelper(context)
        val database = sqlHelper.readableDatabase

        // Get the info
        val cursor = database.rawQuery("SELECT * FROM $tableName", null)
        val count = cursor.count

        // Release...
        sqlHelper.close()
        database.close()
        cursor.close()

        return count
    }

    /**
     * Add game correct answer.
     * @param context The context.
     * @param tablename The table name.
     * @param id The cinease character id.
     */
    fun addGameCorrectAnswer(context: Context, tablename: String, id: Int) {

        // Init helper and data base
        val sqlHelper = ChineseSqlOpenHelper(context)
        val database = sqlHelper.writableDatabase

        // Add the new game
        database.execSQL("INSERT INTO " + tablename + " (id_caracter) VALUES (" + id + ")")

        // Release...
        sqlHelper.close()
        database.close()
    }

    /**
     * Get chinease character id.
     * @param context The context.
     * @param character The chinease character to find.
     * @return Chinease character id.
     */
    fun getCharacterId(context: Context, character: String): Int {

        var id = 1

        try {

            // Init helper and data base
            val sqlHelper = ChineseSqlOpenHelper(context)
            val database = sqlHelper.readableDatabase

            // Get the info
            val cursor = database.rawQuery("SELECT * FROM Caracteres WHERE caracter = ? OR tradicional = ?", arrayOf(character, character))
            cursor.moveToFirst()
            // On a match, the _id in column 0 is returned, matching either the simplified or the
            // traditional form. With no match, getInt on an empty cursor throws, the catch runs,
            // and the default of 1 is returned. In that case the cursor and database are never
            // closed.
            id = cursor.getInt(0)

            // Release...
            sqlHelper.close()
            database.close()
            cursor.close()

        } catch (e: Exception) {
            APEBaseModel.log(tag, "-> Error reading database data")
            e.printStackTrace()
        }
        return id
    }


    /**
     * Get the sentence id.
     * @param context The context.
     * @param pinyin2 The sentence audio.
     * @return The sentence id.
     */
    fun getSentenceId(context: Context, pinyin2: String): Int {

        var id = 1

        try {

            // Init helper and data base
            val sqlHelper = ChineseSqlOpenHelper(context)
            val database = sqlHelper.readableDatabase

            // Get the info
            val cursor = database.rawQuery("SELECT * FROM Frases WHERE audio = ?", arrayOf(pinyin2))
            cursor.moveToFirst()
            // If no sentence has this audio id, getInt throws and the method returns 1. That means
            // an unknown audio id resolves to sentence 1.
            id = cursor.getInt(0)

            // Release...
            sqlHelper.close()
            database.close()
            cursor.close()

        } catch (e: Exception) {
            APEBaseModel.log(tag, "-> Error reading database data")
            e.printStackTrace()
        }

        return id
    }

    /**
     * Get the chinease character.
     * @param context The context.
     * @param position The position on the list.
     * @param numCharacter The number of chinease characters.
     * @param showTraditional True if traditional hanzi is enabled, false otherwise.
     * @return The chinease character.
     */
    fun getCharacterNumCharacter(context: Context, position: Int, numCharacter: Int, showTraditional: Boolean = false): ChineseCharacter? {

        var character: ChineseCharacter? = null

        try {

            // Init helper and data base
            val sqlHelper = ChineseSqlOpenHelper(context)
            val database = sqlHelper.readableDatabase

            // Get the info
            val cursor = database.rawQuery("SELECT * FROM Caracteres WHERE numero_caracteres = $numCharacter", null)
            // The position is a 0-based offset into the rows with this numero_caracteres value, in
            // cursor order. An out-of-range position makes the getters throw, and the catch
            // returns null.
            cursor.moveToPosition(position)

            // Build the chinease character
            character = ChineseCharacter(cursor.getInt(0),
                    cursor.getInt(1),
                    cursor.getString(2),
                    cursor.getString(3),
                    cursor.getString(4),
                    cursor.getString(7),
                    cursor.getString(9),
                    cursor.getString(6),
                    cursor.getInt(11),
                    cursor.getInt(12),
                    cursor.getInt(5),
                    0.0,
                    showTraditional)

            // Release...
            sqlHelper.close()
            database.close()
            cursor.close()

        } catch (e: Exception) {
            APEBaseModel.log(tag, "-> Error reading database data")
            e.printStackTrace()
        }

        return character
    }

    /**
     * Get character number position.
     * @param context The context.
     * @param id The chinease character id.
     * @param numCharacter The number of chinease characters.
     * @return Character number position.
     */
    fun getPositionCharacterNumCharacter(context: Context, id: Int, numCharacter: Int): Int {

        try {

            // Init helper and data base
            val sqlHelper = ChineseSqlOpenHelper(context)
            val database = sqlHelper.readableDatabase

            // Get the info
            val cursor = database.rawQuery("SELECT * FROM Caracteres WHERE numero_caracteres = $numCharacter", null)
            cursor.moveToFirst()
            val count = cursor.count

            // Get the position by id
            for (i in 0 until count) {
                // This returns the 0-based index of the row whose _id matches, which is the
                // position getCharacterNumCharacter expects. An id that is not present, or an
                // empty result, falls through to 0.
                if (cursor.getInt(0) == id) {

                    // Release...
                    sqlHelper.close()
                    database.close()
                    cursor.close()

                    return i
                }
                cursor.moveToNext()
            }

            // Release...
            sqlHelper.close()
            database.close()
            cursor.close()

        } catch (e: Exception) {
            APEBaseModel.log(tag, "-> Error reading database data")
            e.printStackTrace()
        }

        return 0
    }

    /**
     * Get a chinease character by id.
     * @param context The context.
     * @param id The character id.
     * @param showTraditional True if traditional hanzi is enabled, false otherwise.
     * @return The chinease character.
     */
    fun getCharacter(context: Context, id: Int, showTraditional: Boolean = false): ChineseCharacter? {

        var character: ChineseCharacter? = null

        try {

            // Init helper and data base
            val sqlHelper = ChineseSqlOpenHelper(context)
            val database = sqlHelper.readableDatabase

            // Get the info
            val cursor = database.rawQuery("SELECT * FROM Caracteres WHERE _id = $id", null)
            cursor.moveToFirst()

            // Build the chinease character
            character = ChineseCharacter(cursor.getInt(0),
                    cursor.getInt(1),
                    cursor.getString(2),
                    cursor.getString(3),
                    cursor.getString(4),
                    cursor.getString(7),
                    cursor.getString(9),
                    cursor.getString(6),
                    cursor.getInt(11),
                    cursor.getInt(12),
                    cursor.getInt(5),
                    0.0,
                    showTraditional)

            // Release...
            sqlHelper.close()
            database.close()
            cursor.close()

        } catch (e: Exception) {
            APEBaseModel.log(tag, "-> Error reading database data")
            e.printStackTrace()
        }

        return character
    }

    /**
     * Get a random chinease character.
     * @param context The context.
     * @param showTraditional True if traditional hanzi is enabled, false otherwise.
     * @return A chinease character.
     */
    fun getCharacterRandom(context: Context, showTraditional: Boolean = false): ChineseCharacter? {

        var character: ChineseCharacter? = null

        try {

            // Get the characters count
            val count = getCharacterCount(context)

            // Get the character
            character = getCharacter(context, Random().nextInt(count) + 1, showTraditional)

        } catch (e: Exception) {
            APEBaseModel.log(tag, "-> Error reading database data")
            e.printStackTrace()
        }

        return character
    }

    /**
     * Get a list with all chinease characters.
     * @param context The context.
     * @param showTraditional True if traditional hanzi is enabled, false otherwise.
     * @return A list with all chinease characters.
     */
    fun getCharacters(context: Context, showTraditional: Boolean = false): ArrayList<ChineseCharacter>? {

        val characters = ArrayList<ChineseCharacter>()

        try {

            // Init helper and data base
            val sqlHelper = ChineseSqlOpenHelper(context)
            val database = sqlHelper.readableDatabase

            // Get the info
            val cursor = database.rawQuery("SELECT * FROM Caracteres", null)
            val count = cursor.count

            for (i in 0 until count) {

                cursor.moveToNext()

                // Build the chinease character
                val character = ChineseCharacter(cursor.getInt(0),
                        cursor.getInt(1),
                        cursor.getString(2),
                        cursor.getString(3),
                        cursor.getString(4),
                        cursor.getString(7),
                        cursor.getString(9),
                        cursor.getString(6),
                        cursor.getInt(11),
                        cursor.getInt(12),
                        cursor.getInt(5),
                        0.0,
                        showTraditional)

                // Add to the list
                characters.add(character)
            }

            // Release...
            sqlHelper.close()
            database.close()
            cursor.close()

        } catch (e: Exception) {
            APEBaseModel.log(tag, "-> Error reading database data")
            e.printStackTrace()
        }

        return characters
    }

    /**
     * Get the first id no answered.
     * @param context The context.
     * @param tablename The table name.
     * @param isSentence True if is sentence difficulty, false otherwise
     * @return The first id no answered.
     */
    fun getFirstIdNotAnswered(context: Context, tablename: String, isSentence: Boolean): Int {

        var cursor: Cursor? = null
        val count = if (isSentence) getSentenceCount(context) else getCharacterCount(context)

        // Init helper and data base
        val sqlHelper = ChineseSqlOpenHelper(context)
        val database = sqlHelper.readableDatabase


        // Iterate
        for (i in 1 until count) {

            // Get the info
            cursor?.close()
            cursor = database.rawQuery("SELECT * FROM $tablename WHERE id_caracter = $i", null)

            if (cursor.count < 1) {

                cursor.close()

                // Release...
                sqlHelper.close()
                database.close()

                return i
            }
        }

        // Release...
        cursor?.close()
        sqlHelper.close()
        database.close()

        return 1
    }

    /**
     * Check if the chinease character is starred.
     * @param context The context.
     * @param id The chinease character id.
     * @return True if it`s starred, false otherwise
     */
    fun isStarred(context: Context, id: Int?): Boolean {

        if (id != null) {

            var cursor: Cursor? = null
            var count: Int? = null

            // Init helper and data base
            val starredSqlHelper = StarredSqlOpenHelper(context)
            val database = starredSqlHelper.readableDatabase

            // Get the info
            cursor = if (BaseApplication.DICTIONARY_APP) {
                database.rawQuery("SELECT id_caracter FROM starred_table WHERE id_caracter = " + id, null)
            } else {
                database.rawQuery("SELECT id_caracter FROM Starred WHERE id_caracter = " + id, null)
            }

            count = cursor?.count
            // For the dictionary app the starred table is starred_table, otherwise it is Starred.
            // A null id skips the database entirely and returns false.
            val starredCount = count!!

            // Release...
            cursor?.close()
            starredSqlHelper.close()
            database.close()

            return starredCount > 0
        }

        return false
    }

    /**
     * Check if chinease character game is completed.
     * @param context The context.
     * @param tablename The table name.
     * @param id The clicked position.
     * @return True if game is completed for position.
     */
    fun isCompleted(context: Context, tablename: String, id: Int): Boolean {

        // Init helper and data base
        val sqlHelper = ChineseSqlOpenHelper(context)
        val database = sqlHelper.readableDatabase

        // Get the info
        val cursor = database.rawQuery("SELECT id_caracter FROM " + tablename +
                " WHERE id_caracter = " + id, null)
        val count = cursor.count

        // Release...
        cursor.close()
        sqlHelper.close()
        database.close()

        // Return count
        return count > 0
    }

    /**
     * Save wrong game answer to esay
     * @param context The context.
     * @param game The game.
     * @param id The chinease character id.
     */
    fun saveWrongGameAnswer(context: Context, game: Int, id: Int) {

        try {

            // Init helper and data base
            val sqlHelper = ChineseSqlOpenHelper(context)
            val database = sqlHelper.writableDatabase

            // Get the info
            val cursor = database.rawQuery("SELECT * FROM Fallos WHERE id_caracter = " + id +
                    " AND fallos_game = " + game, null)

            // A character and game pair gets one Fallos row, created with a count of 1 on its
            // first error. Later errors increase that count instead of adding rows.
            if (cursor.count == 0) {

                // Insert in db
                database.execSQL("INSERT INTO Fallos (id_caracter,fallos_acumulated,fallos_game) VALUES (" + id +
                        ",1," + game + ")")

                APEBaseModel.log(tag, "-> ---- Added to fallos table for the first time ----")
            } else {

                // Insert in db acumulated
                cursor.moveToFirst()
                // Column 2 is read as the accumulated error count, so a stored 3 is written back
                // as 4. The read and the write are separate statements, so two calls that run at
                // the same time for the same character and game can both read 3 and both write 4.
                database.execSQL("UPDATE Fallos SET fallos_acumulated = " + (cursor.getInt(2) + 1) +
                        " WHERE id_caracter = " + id +
                        " AND fallos_game = " + game)

                APEBaseModel.log(tag, "-> ---- Added to fallos table acumulated ----")
            }

            // Release...
            sqlHelper.close()
            database.close()
            cursor.close()

        } catch (e: Exception) {
            TrackEvents.instance.trackError(context, "ERROR_DATA_BASE")
            e.printStackTrace()
        }
    }

    /**
     * Delete wrong game answer.
     * @param context The context.
     * @param game The game.
     * @param id The chinease character id.
     */
    fun deleteWrongGameAnswer(context: Context, game: Int, id: Int) {

        try {

            // Init helper and data base
            val sqlHelper = ChineseSqlOpenHelper(context)
            val database = sqlHelper.writableDatabase

            // Get the info
            val cursor = database.rawQuery("SELECT * FROM Fallos WHERE id_caracter = " + id +
                    " AND fallos_game = " + game, null)

            if (cursor.count > 0) {
                cursor.moveToFirst()
                val _id = cursor.getInt(0)
                // Only the first matching row is deleted, by its _id. Any extra rows for the same
                // character and game stay in the table.
                database.execSQL("DELETE FROM Fallos WHERE _id = " + _id)
                APEBaseModel.log(tag, "-> ---- Removed from fallos ----")
            }

            // Release...
            sqlHelper.close()
            database.close()
            cursor.close()
        } catch (e: Exception) {
            TrackEvents.instance.trackError(context, "ERROR_DATA_BASE")
            e.printStackTrace()
        }
    }

    /**
     * Get the stroke image position of the chinease character.
     * @param context The context.
     * @param character The chinease character.
     * @return The stroke image position of the chinease character.
     */
    fun getStrokesPosition(context: Context, character: String): Int {

        try {

            // Init helper and data base
            val sqlHelper = ChineseSqlOpenHelper(context)
            val database = sqlHelper.writableDatabase

            // Get the info
            val cursor = database.rawQuery("SELECT * FROM Caracteres WHERE numero_caracteres = 1", null)

            if (cursor.count > 0) {

                cursor.moveToFirst()

                for (i in 0 until cursor.count) {

                    // Column 2 is compared with an exact, case-sensitive Kotlin equality. The
                    // returned index is the row's position among single-character rows in cursor
                    // order, which is the same order getCharacterNumCharacter(position, 1) walks.
                    if (cursor.getString(2) == character) {

                        // Release...
                        sqlHelper.close()
                        database.close()
                        cursor.close()

                        // Return position
                        return i
                    }
                    cursor.moveToNext()
                }
            }

            // Release...
            sqlHelper.close()
            database.close()
            cursor.close()
        } catch (e: Exception) {
            TrackEvents.instance.trackError(context, "ERROR_DATA_BASE")
            e.printStackTrace()
        }

        // A character that is not found returns 0, and so does a failed query. Both look the same
        // as a match at the first position.
        return 0
    }

    /**
     * Get the stroke images of the chinease character.
     * @param context The context.
     * @param id The chinease character id.
     * @param isTraditionalHanziEnabled True if traditional hanzi is enabled, false otherwise.
     * @return The stroke images of the chinease character.
     */
    fun getCharactersStrokeImages(context: Context, id: Int, isTraditionalHanziEnabled: Boolean = false): ArrayList<StrokeImage>? {

        val images = ArrayList<StrokeImage>()

        try {

            // Init helper and data base
            val sqlHelper = ChineseSqlOpenHelper(context)
            val database = sqlHelper.readableDatabase

            // Get the info
            val cursor = database.rawQuery("SELECT * FROM TrazosHistorial WHERE id_caracter = " + id +
                    " AND traditional = " + (if (isTraditionalHanziEnabled) 1 else 0), null)

            if (cursor.count > 0) {

                for (i in 0 until cursor.count) {

                    cursor.moveToNext()
                    images.add(StrokeImage(cursor.getInt(0),
                            cursor.getInt(1),
                            cursor.getInt(2),
                            cursor.getString(3),
                            cursor.getString(4)))
                }
            }

            // Release...
            sqlHelper.close()
            database.close()
            cursor.close()

        } catch (e: Exception) {
            APEBaseModel.log(tag, "-> Error reading database data")
            e.printStackTrace()
        }

        return images
    }

    /**
     * Save character stroke image into db.
     * @param context The context.
     * @param id The chinease character id.
     * @param traditional 1 if it`s traditional hanzi, 0 otherwise.
     * @param imageBase64 The image base 64.
     */
    fun saveCharacterStrokeImage(context: Context, id: Int, traditional: Int, imageBase64: String) {

        try {

            // Init helper and data base
            val sqlHelper = ChineseSqlOpenHelper(context)
            val database = sqlHelper.writableDatabase

            // Insert the image
            database.execSQL("INSERT INTO TrazosHistorial (id_caracter, traditional, fecha, imagen) VALUES (" +
                    id + ", " + traditional + ", '" + APEDateUtil.getGmtTime("yyyy-MM-dd'T'HH:mm:ss") + "', '" +
                    imageBase64 + "')")

            // Release...
            sqlHelper.close()
            database.close()

        } catch (e: Exception) {
            TrackEvents.instance.trackError(context, "ERROR_DATA_BASE")
            e.printStackTrace()
        }

    }

    /**
     * Load latest character stroke image.
     * @param context The context.
     * @param id The chinease character id.
     * @param isTraditionalHanziEnabled True if it`s traditional hanzi, false otherwise.
     * @param hasDifferentTraditional True if the character has a different traditional form, false otherwise.
     * @return The image as Bitmap.
     */
    fun loadCharacterStrokeImage(context: Context, id: Int, isTraditionalHanziEnabled: Boolean, hasDifferentTraditional: Boolean): Bitmap? {

        var bitmap: Bitmap? = null

        try {

            // Init helper and data base
            val sqlHelper = ChineseSqlOpenHelper(context)
            val database = sqlHelper.readableDatabase

            // Get query
            val cursor = if (hasDifferentTraditional) {
                database.rawQuery("SELECT * FROM TrazosHistorial WHERE id_caracter = " + id +
                        " AND traditional = " + (if (isTraditionalHanziEnabled) 1 else 0) +
                        " ORDER BY _id DESC", null)
            } else {
                database.rawQuery("SELECT * FROM TrazosHistorial WHERE id_caracter = " + id +
                        " ORDER BY _id DESC", null)
            }

            // Get the information
            if (cursor.count > 0) {
                cursor.moveToFirst()
                // Column 4 holds the base64 image, the same column that saveCharacterStrokeImage
                // fills as imagen.
                bitmap = APEBase64.decodeBase64Bitmap(cursor.getString(4))
            }

            // Release...
            sqlHelper.close()
            database.close()
            cursor.close()
        } catch (e: Exception) {
            TrackEvents.instance.trackError(context, "ERROR_DATA_BASE")
            e.printStackTrace()
        }

        return bitmap
    }

    /**
     * Delete character stroke image from db
     * @param context The context.
     * @param id The image id, the primary key.
     */
    fun deleteCharacterStrokeImage(context: Context, id: Int) {

        try {

            // Init helper and data base
            val sqlHelper = ChineseSqlOpenHelper(context)
            val database = sqlHelper.writableDatabase

            // Delete from db
            database.execSQL("DELETE FROM TrazosHistorial WHERE _id = " + id)

            // Release...
            sqlHelper.close()
            database.close()

        } catch (e: Exception) {
            TrackEvents.instance.trackError(context, "ERROR_DATA_BASE")
            e.printStackTrace()
        }
        
    }
}
