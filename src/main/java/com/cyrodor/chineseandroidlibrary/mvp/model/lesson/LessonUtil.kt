package com.cyrodor.chineseandroidlibrary.mvp.model.lesson

import com.cyrodor.chineseandroidlibrary.mvp.model.base.ChineseBaseModel
import com.cyrodor.enginebaseclass.APEBaseModel
import java.util.ArrayList
import org.json.JSONArray
import org.json.JSONObject

class LessonUtil : ChineseBaseModel() {

    companion object {
        /**
         * Lazy access to the holder object gives one shared instance, created on first use.
         */
        val instance: LessonUtil by lazy {
            Holder.INSTANCE
        }
    }

    private object Holder {
        val INSTANCE = LessonUtil()
    }

    /**
     * Parse the data and fill the ArrayList
     *
     * @param array
     * ArrayList where the data will be store
     * @param jsonData
     * String to get fill the ArrayList
     * @param cleanArray
     * Boolean to delete the old item in the ArrayList
     * @return the ArrayList filled
     */
    fun parse(array: ArrayList<Lesson>?, jsonData: String, cleanArray: Boolean): ArrayList<Lesson>? {
        // Empty the data list ready for new data
        if (cleanArray && array != null) {
            // Without cleanArray the new lessons are appended after the existing ones, so
            // duplicates are kept.
            array.clear()
        }
        try {
            val dataJsonObj = JSONObject(jsonData)
            val lessonArray: JSONArray = APEBaseModel.getJsonArray(dataJsonObj, "lessons")

            for (i in 0 until lessonArray.length()) {
                // With a null list and cleanArray ignored, lessons are parsed but dropped, and
                // null is returned.
                array?.add(Lesson(lessonArray.getJSONObject(i)))
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
        return array
    }
}
