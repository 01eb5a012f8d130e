/*
 * Converts JSON error payloads into ErrorMessage entries and message strings, and flattens a
 * RequestError into one display string. parse and parseMessages follow the same pattern: they walk
 * the array, stop at the first element that fails, and return whatever was gathered up to that
 * point.
 */
package com.cyrodor.mvp.model.api

import com.cyrodor.enginebaseclass.APIBaseModel
import org.json.JSONArray

class ErrorMessageUtil : APIBaseModel() {

    companion object {
        val instance: ErrorMessageUtil by lazy { Holder.INSTANCE }
    }

    private object Holder {
        val INSTANCE: ErrorMessageUtil = ErrorMessageUtil()
    }

    /**
     * An element that is not an object throws and ends the loop. Entries built before it are kept
     * and returned.
     */
    fun parse(jsonArray: JSONArray): ArrayList<ErrorMessage>? {
        val list = ArrayList<ErrorMessage>()

        try {
            for (i in 0..jsonArray.length() - 1) {
                val item = jsonArray.getJSONObject(i)
                list.add(ErrorMessage(item))
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }

        return list
    }

    fun parseMessages(jsonArray: JSONArray): ArrayList<String>? {
        val list = ArrayList<String>()

        try {
            for (i in 0..jsonArray.length() - 1) {
                val item = jsonArray.getString(i)
                list.add(item)
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }

        return list
    }

    fun getErrorCode(error: RequestError?) : Int? {
        return error?.code
    }

    fun getMessage(error: RequestError?) : String? {

        // Joins every message line of every error entry; falls back to the raw response when there are none
        var message = ""
        if (error != null) {
            // A non-null error must have a non-null errorMessage list, and each entry must have a
            // non-null message list, or the !! throws.
            for (messagePosition in 0..error.errorMessage!!.size-1) {
                for (eachMessage in 0..error.errorMessage?.get(messagePosition)?.message!!.size-1) {
                    message += if (message.isEmpty()) {
                        error.errorMessage?.get(messagePosition)?.message?.get(eachMessage)
                    } else {
                        "\n" + error.errorMessage?.get(messagePosition)?.message?.get(eachMessage)
                    }
                }
            }
        }
        // For example, entries with messages [a, b] and [c] give "a\nb\nc". A null error, or one
        // with no lines, returns error?.response, which is null for a null error.
        return if (message.isEmpty()) {
            error?.response
        } else {
            message
        }
    }
}
