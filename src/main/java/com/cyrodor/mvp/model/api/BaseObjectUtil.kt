/*
 * Singleton helper that builds BaseObject instances from a JSON array and joins their names into
 * one comma-separated label.
 */
package com.cyrodor.mvp.model.api

import com.cyrodor.enginebaseclass.APIBaseModel
import org.json.JSONArray

class BaseObjectUtil : APIBaseModel(){
    private object Holder { val instance = BaseObjectUtil() }

    companion object {
        /**
         * Lazy wrapper over the Holder object, so the single instance is only created on first
         * access.
         */
        val instance: BaseObjectUtil by lazy { Holder.instance }
    }

    /**
     * If an element is not a JSON object, the loop stops and the items parsed so far are returned.
     */
    fun parse(jsonArray: JSONArray): ArrayList<BaseObject>? {
        var result = ArrayList<BaseObject>()

        try {
            val length = jsonArray.length()
            for (index in 0 until length) {

                val jsonObject = jsonArray.getJSONObject(index)
                val item = BaseObject(jsonObject)
                result.add(item)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return result
    }

    /**
     * Example: names "A", "B", "C" give "A, B, C". A null list gives "", and a null name is
     * appended as "null".
     */
    fun getNames(baseObjects:ArrayList<BaseObject>?):String{
        var result = ""

        if (baseObjects != null){
            for (i in baseObjects.indices){
                result += baseObjects[i].name

                if (i < (baseObjects.size - 1)){
                    result += ", "
                }
            }
        }

        return result
    }
}
