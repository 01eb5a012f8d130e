/*
 * Shared singleton that turns JSON text into Address objects. It handles either a list response
 * read from its "items" array or a single-address response. Both paths build each Address from a
 * JSONObject, so all field mapping stays inside Address.
 */
package com.cyrodor.mvp.model.api

import com.cyrodor.enginebaseclass.APIBaseModel
import org.json.JSONException
import org.json.JSONObject

class AddressUtil : APIBaseModel() {

    companion object {
        /**
         * The lazy delegate defers creating the Holder instance until first access, and every
         * caller gets that same object.
         */
        val instance: AddressUtil by lazy { Holder.INSTANCE }
    }

    fun parse(
        array: ArrayList<Address>?,
        jsonData: String,
        cleanArray: Boolean
    ): ArrayList<Address>? {


        // With cleanArray false, parsed addresses are appended after whatever the list already
        // holds.
        if(cleanArray && array != null) {
            array.clear()
        }
        try {
            val data = JSONObject(jsonData)
            val jsonArray = getJsonArray(data, "items")
            val length = jsonArray.length()
            for(i in 0 until length) {
                // When array is null nothing is added and the method returns null; the items are
                // still parsed.
                array?.add(Address(jsonArray.getJSONObject(i)))
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return array
    }

    /**
     * Unlike the list overload, this one lets the JSONException from bad text reach the caller.
     */
    @Throws(JSONException::class)
    fun parse(jsonData: String): Address? {
        val data: JSONObject = JSONObject(jsonData)

        // Accepts both a wrapped response {"item": {...}} and a bare address object, so callers
        // need not know which shape the server sent.
        if(data.has("item")) {
            val jsonObject = getJsonObject(data, "item")
            return Address (jsonObject)
        } else {
            return Address (data)
        }

    }

    private object Holder {
        val INSTANCE: AddressUtil = AddressUtil()
    }

}
