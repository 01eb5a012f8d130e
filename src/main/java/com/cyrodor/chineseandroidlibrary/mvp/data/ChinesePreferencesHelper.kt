/*
 * Reads and writes progress flags and counters in two SharedPreferences files. Most game state
 * goes to the file named GamePreferences, while the no-time option, tutorial status and per-lesson
 * keys come from the file named by BaseApplication.SHARED_PREFERENCES. Each method opens the file
 * it needs through the passed Context, so the helper keeps no state beyond its shared instance.
 * Many flags are presence checks: the save methods store true, and the check methods only ask
 * whether the key exists. Writes use apply, which updates the in-memory values at once and saves
 * to disk in the background.
 */
package com.cyrodor.chineseandroidlibrary.mvp.data

import android.content.Context
import android.content.SharedPreferences

import com.cyrodor.chineseandroidlibrary.base.BaseApplication
import com.cyrodor.chineseandroidlibrary.utils.ChineseSharedPreferences

class ChinesePreferencesHelper {

    companion object {
        /**
         * Built from HOLDER on first access; lazy in its default mode makes that first
         * initialisation thread-safe.
         */
        val instance: ChinesePreferencesHelper by lazy { HOLDER.INSTANCE }
    }

    private object HOLDER {
        val INSTANCE = ChinesePreferencesHelper()
    }

    fun updateGameAnswerAcumulated(context : Context, key : String) {
        val sharedPref = context.getSharedPreferences(
            "GamePreferences",
            Context.MODE_PRIVATE
        )

        // A missing key reads as 0, so the first call stores 1; with 4 stored, the call writes 5.
        var count = sharedPref.getInt(key, 0)
        count++
        val editor = sharedPref.edit()
        editor.putInt(key, count)
        editor.apply()
    }

    fun getNoTime(context : Context) : Boolean {
        val sharedPref = context.getSharedPreferences(
            BaseApplication.SHARED_PREFERENCES,
            Context.MODE_PRIVATE
        )
        // False until some code stores a value under NO_TIME.
        return sharedPref.getBoolean("NO_TIME", false)
    }

    fun checkTutoriaStatus(context : Context, tutorialKey : String) : Boolean {
        val sharedPref = context.getSharedPreferences(
            BaseApplication.SHARED_PREFERENCES,
            Context.MODE_PRIVATE
        )
        // Any tutorial key never written reads as false.
        return sharedPref.getBoolean(
            tutorialKey,
            false
        )
    }

    fun saveTrophyPreferenceKey(context : Context, keyTrofeo : String) {
        val sharedPref = context.getSharedPreferences(
            "GamePreferences",
            Context.MODE_PRIVATE
        )
        val editor = sharedPref.edit()
        editor.putBoolean(keyTrofeo, true)
        editor.apply()
    }

    fun checkUnlockedTrophy(context : Context, keyTrofeo : String) : Boolean {
        val sharedPref = context.getSharedPreferences(
            "GamePreferences",
            Context.MODE_PRIVATE
        )
        // Only the key's presence is checked, so any value stored under it counts as unlocked,
        // matching saveTrophyPreferenceKey.
        return sharedPref.contains(keyTrofeo)
    }

    fun isShared(context : Context) : Boolean {
        val sharedPref = context.getSharedPreferences(
            "GamePreferences",
            Context.MODE_PRIVATE
        )
        // No method in this class writes sharedFlag; the result is true once any value exists
        // under that key.
        return sharedPref.contains("sharedFlag")
    }

    fun isAppDownloaded(context : Context) : Boolean {
        val sharedPref = context.getSharedPreferences(
            "GamePreferences",
            Context.MODE_PRIVATE
        )
        return sharedPref.contains("downloadAppFlag")
    }

    fun saveDownloadFlag(context : Context) {
        val sharedPref = context.getSharedPreferences(
            "GamePreferences",
            Context.MODE_PRIVATE
        )
        val editor = sharedPref.edit()
        editor.putBoolean("downloadAppFlag", true)
        editor.apply()
    }

    fun saveLessonFlag(context : Context) {
        val sharedPref = context.getSharedPreferences(
            "GamePreferences",
            Context.MODE_PRIVATE
        )
        val editor = sharedPref.edit()
        editor.putBoolean("lessonsFlag", true)
        editor.apply()
    }

    fun isLessonFlag(context : Context) : Boolean {
        val sharedPref = context.getSharedPreferences(
            "GamePreferences",
            Context.MODE_PRIVATE
        )
        // True once saveLessonFlag has run, because only presence is checked.
        return sharedPref.contains("lessonsFlag")
    }

    fun lessonReadedCounter(context : Context) : Int {
        val sharedPref = context.getSharedPreferences(
            "GamePreferences",
            Context.MODE_PRIVATE
        )
        // Returns the total kept by increaseLessonCounter, or 0 before any lesson has been
        // counted.
        return sharedPref.getInt("lessonsCounter", 0)
    }

    fun increaseLessonCounter(context : Context, lessonId: Int) {
        val preferences =
            context.getSharedPreferences(
                BaseApplication.SHARED_PREFERENCES,
                Context.MODE_PRIVATE
            )
        // Count each lesson only the first time it is marked as read
        if (!preferences.contains("lessonId_$lessonId")) {
            ChineseSharedPreferences.getInstance().markReadLesson(context, lessonId)
            val sharedPref = context.getSharedPreferences(
                "GamePreferences",
                Context.MODE_PRIVATE
            )
            // The counter is kept in GamePreferences even though the read check uses the other
            // file; a stored 2 becomes 3.
            val counter = sharedPref.getInt("lessonsCounter", 0)
            val editor = sharedPref.edit()
            editor.putInt("lessonsCounter",  counter + 1)
            editor.apply()
        }
    }
}
