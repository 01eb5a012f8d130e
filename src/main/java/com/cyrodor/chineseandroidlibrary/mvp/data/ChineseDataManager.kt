/*
 * A shared facade that routes every data request of the Chinese library to one of four helpers:
 * lessons go to ChineseApiHelper, database queries go to ChineseDatabaseHelper, flags and counters
 * go to ChinesePreferencesHelper, and stroke positions go to ChineseSharedPreferences. Almost
 * every method forwards its arguments unchanged and returns the helper's result. A few methods add
 * logic: the lessons request tags both of its callbacks, a null lesson id is dropped, and the
 * stroke position is read from the database and then copied into preferences. Callers reach it
 * through the lazily created companion instance.
 */
package com.cyrodor.chineseandroidlibrary.mvp.data

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.graphics.Bitmap

import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.StringRequestListener
import com.cyrodor.chineseandroidlibrary.chinese.ChineseCharacter
import com.cyrodor.chineseandroidlibrary.chinese.ChineseSentence
import com.cyrodor.chineseandroidlibrary.chinese.StrokeImage
import com.cyrodor.chineseandroidlibrary.utils.ChineseSharedPreferences
import com.cyrodor.mvp.data.DataManager
import com.cyrodor.mvp.data.OnNetworkDataListener

/**
 * Extends DataManager, so the shared instance can be handed wherever that base type is expected.
 */
class ChineseDataManager: DataManager(){

    companion object{
        /**
         * The default lazy delegate is synchronized, so concurrent first calls still read a single
         * Holder.INSTANCE, and later calls return the cached reference.
         */
        val instance: ChineseDataManager by lazy {
            Holder.INSTANCE
        }
    }

    /**
     * A Kotlin object is initialized on the first access to its members, so the manager is built
     * only when instance is first read.
     */
    private object Holder {
        val INSTANCE = ChineseDataManager()
    }

    /**
     * Asynchronous: nothing is returned, and the outcome arrives later through exactly one of the
     * two listener callbacks below.
     */
    fun getLessons(appCode: Int?, onNetworkDataListener: OnNetworkDataListener){
        ChineseApiHelper.getInstance().getLessons(appCode, object : StringRequestListener {
            override fun onResponse(response: String) {
                // 4 identifies the lessons request
                onNetworkDataListener.onNetworkResponse(response, 4,"")
            }
            // Errors carry the same tag 4 and the same empty third argument as successes, so a
            // listener handling several requests can match either outcome to the lessons call.
            override fun onError(anError: ANError) {
                onNetworkDataListener.onNetworkError(anError, 4,"")
            }

        })

    }

    //region Database
    fun setupDatabase(context: Context){ChineseDatabaseHelper.instance.setupDatabase(context)}
    /**
     * Every method from here to the end of the database region calls
     * ChineseDatabaseHelper.instance and passes the caller's Context along on each call.
     */
    fun initDatabase(context: Context){ChineseDatabaseHelper.instance.initDatabase(context)}
    /**
     * Nullable result: callers must handle a null database themselves, because no fallback is
     * applied here.
     */
    fun getDatabaseReadable(context: Context): SQLiteDatabase? { return ChineseDatabaseHelper.instance.getDatabaseReadable(context) }
    fun getTableCount(context: Context, tableName:String): Int { return ChineseDatabaseHelper.instance.getTableCount(context, tableName)}
    fun getCharacterCount(context: Context): Int{ return ChineseDatabaseHelper.instance.getCharacterCount(context)}
    fun getStarredCharacterCount(context: Context): Int{ return ChineseDatabaseHelper.instance.getStarredCharacterCount(context)}
    fun getCharacterNumCharacterCount(context: Context, numCharacter: Int): Int{ return ChineseDatabaseHelper.instance.getCharacterNumCharacterCount(context,numCharacter)}
    fun getSentenceCount(context: Context): Int { return ChineseDatabaseHelper.instance.getSentenceCount(context)}
    /**
     * Overload of the count above, narrowed by an audio id; Kotlin picks this one by the extra
     * String argument.
     */
    fun getSentenceCount(context: Context, audioId: String): Int { return ChineseDatabaseHelper.instance.getSentenceCount(context, audioId)}
    fun isSentenceAvailable(context: Context, audioId: String): Boolean{ return ChineseDatabaseHelper.instance.isSentenceAvailable(context, audioId)}
    fun getSentenceTopicPosition(context: Context, audioId: String): Int{ return ChineseDatabaseHelper.instance.getSentenceTopicPosition(context,audioId)}
    /**
     * showTraditional defaults to false, so Kotlin callers that omit it get the same result as
     * passing false explicitly.
     */
    fun getSentence(context: Context, id: Int, showTraditional:Boolean = false): ChineseSentence?{ return ChineseDatabaseHelper.instance.getSentence(context,id, showTraditional) }

    /**
     * Both the incoming list and the result are nullable and are passed through untouched; this
     * layer adds no filtering or copying of its own.
     */
    fun getSentences(context: Context, topic: Int, traditional: Boolean, array:ArrayList<ChineseSentence>?): ArrayList<ChineseSentence>?{
        return ChineseDatabaseHelper.instance.getSentences(context, topic, traditional, array)
    }

    fun getSentencesWord(context: Context, character: String, traditional:Boolean, array:ArrayList<ChineseSentence>?): ArrayList<ChineseSentence>? {
        return ChineseDatabaseHelper.instance.getSentencesWord(context, character, traditional, array)
    }

    fun addGameCorrectAnswer(context: Context, tablename: String, id: Int){ ChineseDatabaseHelper.instance.addGameCorrectAnswer(context, tablename, id)}

    fun getCorrectAnswerCount(context: Context, tablename: String): Int{ return ChineseDatabaseHelper.instance.getCorrectAnswerCount(context, tablename)}
    fun getCharacterId(context: Context, character: String): Int{ return ChineseDatabaseHelper.instance.getCharacterId(context, character)}
    fun getSentenceId(context: Context, pinyin2: String): Int{ return ChineseDatabaseHelper.instance.getSentenceId(context, pinyin2)}
    /**
     * Like getSentence, the traditional flag defaults to false when omitted.
     */
    fun getCharacter(context: Context, id: Int, showTraditional:Boolean = false): ChineseCharacter?{ return ChineseDatabaseHelper.instance.getCharacter(context, id, showTraditional)}

    fun getCharacterNumCharacter(context: Context, position: Int, numCharacter: Int, showTraditional:Boolean = false): ChineseCharacter?{
        return ChineseDatabaseHelper.instance.getCharacterNumCharacter(context, position, numCharacter, showTraditional)
    }
    fun getPositionCharacterNumCharacter(context: Context, id: Int, numCharacter: Int): Int{ return ChineseDatabaseHelper.instance.getPositionCharacterNumCharacter(context,id, numCharacter)}
    fun getCharacterRandom(context: Context, showTraditional:Boolean = false): ChineseCharacter?{ return ChineseDatabaseHelper.instance.getCharacterRandom(context, showTraditional)}
    fun getCharacters(context: Context, showTraditional:Boolean = false): ArrayList<ChineseCharacter>? { return ChineseDatabaseHelper.instance.getCharacters(context, showTraditional) }
    fun getCharactersStrokeImages (context: Context, id: Int, isTraditionalHanziEnabled:Boolean = false):ArrayList<StrokeImage>? {
        return ChineseDatabaseHelper.instance.getCharactersStrokeImages(context, id, isTraditionalHanziEnabled)
    }
    /**
     * The id is nullable here and reaches the helper as given, even when it is null.
     */
    fun isStarred(context: Context, id:Int?): Boolean{ return ChineseDatabaseHelper.instance.isStarred(context, id)}

    fun isCompleted(context: Context, tablename: String, id: Int):Boolean{ return ChineseDatabaseHelper.instance.isCompleted(context, tablename, id)}

    fun saveWrongGameAnswer(context: Context, game: Int, charId: Int){ ChineseDatabaseHelper.instance.saveWrongGameAnswer(context, game, charId)}

    fun deleteWrongGameAnswer(context: Context, game: Int, id: Int){ ChineseDatabaseHelper.instance.deleteWrongGameAnswer(context, game, id)}

    /**
     * The traditional variant is passed as an Int here, whereas loadCharacterStrokeImage below
     * selects it with two Booleans; callers must convert between the two forms themselves.
     */
    fun saveCharacterStrokeImage(context: Context, id:Int, traditional:Int, imageBase64: String){ ChineseDatabaseHelper.instance.saveCharacterStrokeImage(context, id, traditional, imageBase64)}
    fun loadCharacterStrokeImage(context: Context, id:Int, isTraditionalHanziEnabled:Boolean, hasDifferentTraditional:Boolean): Bitmap? { return ChineseDatabaseHelper.instance.loadCharacterStrokeImage(context, id, isTraditionalHanziEnabled, hasDifferentTraditional)}
    fun deleteCharacterStrokeImage(context:Context, id: Int){ ChineseDatabaseHelper.instance.deleteCharacterStrokeImage(context, id) }

    /**
     * isSentence is forwarded with the table name, so the same call serves both character and
     * sentence tables.
     */
    fun getFirstIdNotAnswered(context: Context, tablename: String, isSentence: Boolean):Int{
        return ChineseDatabaseHelper.instance.getFirstIdNotAnswered(context, tablename, isSentence)
    }

    //endregion Database

    //region SharedPreferences
    fun saveTrophyPreferenceKey(context: Context, keyTrofeo: String){ ChinesePreferencesHelper.instance.saveTrophyPreferenceKey(context, keyTrofeo) }
    /**
     * From here to the end of the region, each method delegates to
     * ChinesePreferencesHelper.instance.
     */
    fun checkUnlockedTrophy(context: Context, keyTrofeo: String): Boolean{ return ChinesePreferencesHelper.instance.checkUnlockedTrophy(context, keyTrofeo) }
    fun isShared(context: Context): Boolean{ return ChinesePreferencesHelper.instance.isShared(context)}
    fun isAppDownloaded(context: Context): Boolean{ return ChinesePreferencesHelper.instance.isAppDownloaded(context)}
    fun saveDownloadFlag(context: Context){ ChinesePreferencesHelper.instance.saveDownloadFlag(context)}
    fun saveLessonFlag(context: Context){ ChinesePreferencesHelper.instance.saveLessonFlag(context)}
    fun isLessonFlag(context: Context): Boolean{ return ChinesePreferencesHelper.instance.isLessonFlag(context)}
    fun lessonReadedCounter(context: Context): Int{ return ChinesePreferencesHelper.instance.lessonReadedCounter(context)}
    /**
     * A null lessonId makes the let block skip, so nothing is counted and nothing is written.
     */
    fun increaseLessonCounter(context: Context, lessonId:Int?){ lessonId?.let { ChinesePreferencesHelper.instance.increaseLessonCounter(context, it) }}
    fun updateGameAnswerAcumulated(context: Context, key: String){ ChinesePreferencesHelper.instance.updateGameAnswerAcumulated(context, key)}
    fun getNoTime(context: Context):Boolean{  return ChinesePreferencesHelper.instance.getNoTime(context) }
    fun checkTutoriaStatus(context: Context, tutorialKey: String):Boolean{ return ChinesePreferencesHelper.instance.checkTutoriaStatus(context, tutorialKey) }
    //endregion SharedPreferences

    //region ChineseSharedPreferences
    fun saveStrokesPosition(context: Context, character:String): Int {
        // First reads the position from the database, then stores it in ChineseSharedPreferences
        // and returns it. For example, if the lookup yields 3, then 3 is saved and 3 is returned,
        // so the caller does not need a second read.
        val strokesPosition = ChineseDatabaseHelper.instance.getStrokesPosition(context, character)

        ChineseSharedPreferences.getInstance().setTrazosPosition(context, strokesPosition)
        return strokesPosition
    }

    /**
     * Reads back through getTrazosPosition, the getter paired with the setTrazosPosition call used
     * in saveStrokesPosition, without touching the database.
     */
    fun loadStrokesPosition(context: Context): Int { return ChineseSharedPreferences.getInstance().getTrazosPosition(context)}
    //endregion ChineseSharedPreferences
}
