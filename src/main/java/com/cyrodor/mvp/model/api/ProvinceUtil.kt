/*
 * Turns a JSON response into a list of Province, one for each entry of its "items" array. A single
 * shared instance is created lazily through Holder.
 */
package com.cyrodor.mvp.model.api

import com.cyrodor.enginebaseclass.APEBaseModel
import com.cyrodor.enginebaseclass.APIBaseModel
import org.json.JSONArray
import org.json.JSONObject

class ProvinceUtil : APIBaseModel() {

    fun parse(jsonData: String): ArrayList<Province>? {
        var list: ArrayList<Province> = ArrayList()

        // Any exception is printed and swallowed. The caller then gets the provinces read before
        // the failure, or an empty list, but never null.
        try {
            var jo: JSONObject = JSONObject(jsonData)
            var ja: JSONArray = APEBaseModel.getJsonArray(jo, "items")
            for (i in 0..(ja.length() - 1)) {
                list.add(Province(ja.getJSONObject(i)))
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return list
    }

    companion object {
        /**
         * Holder's INSTANCE is created only on first access to instance.
         */
        val instance: ProvinceUtil by lazy { Holder.INSTANCE }
    }

    private object Holder {
        val INSTANCE: ProvinceUtil = ProvinceUtil()
    }
}
