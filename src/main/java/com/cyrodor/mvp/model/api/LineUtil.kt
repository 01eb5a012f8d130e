/*
 * Turns JSON array text into a list of Line objects, using a shared instance.
 */
package com.cyrodor.mvp.model.api

import com.cyrodor.enginebaseclass.APIBaseModel

import org.json.JSONArray

class LineUtil : APIBaseModel() {
    companion object {
        val instance: LineUtil by lazy { Holder.INSTANCE }
    }

    fun parse(jsonData: String): java.util.ArrayList<Line>? {
        val objects = java.util.ArrayList<Line>()

        // Any failure, such as malformed text or a non-object entry, is printed and the lines
        // parsed so far are returned, so the list may be partial or empty but not null.
        try {
            val resultsArray = JSONArray(jsonData)
            for (i in 0..resultsArray.length() - 1) {
                val jsonObject = resultsArray.getJSONObject(i)
                val obj = Line(jsonObject)
                objects.add(obj)
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }

        return objects
    }

    private object Holder {
        val INSTANCE = LineUtil()
    }
}
