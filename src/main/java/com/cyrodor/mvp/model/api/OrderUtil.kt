/*
 * Turns a response body into a list of Order objects by reading each entry of its top-level
 * "items" array. The parser is shared through a lazily created single instance.
 */
package com.cyrodor.mvp.model.api

import com.cyrodor.enginebaseclass.APEBaseModel
import com.cyrodor.enginebaseclass.APIBaseModel
import org.json.JSONObject

class OrderUtil : APIBaseModel() {

    /**
     * Empty text returns an empty list without parsing. Any exception is printed and the orders
     * built so far are returned, so the result is never null. For example, three items where the
     * second fails give a one-element list.
     */
    fun parse(jsonData: String) : ArrayList<Order>? {
        var list : ArrayList<Order> = ArrayList()
        try {
            if (jsonData.count() != 0){
                val jsonObject = JSONObject(jsonData)
                val jsonArray = APEBaseModel.getJsonArray(jsonObject, "items")
                for (i in 0 until jsonArray.length()){
                    val orderJsonObject = jsonArray.getJSONObject(i)
                    list.add(Order(orderJsonObject))
                }
            }
        } catch (e : Exception) { e.printStackTrace() }
        return list
    }

    private object Holder {
        val INSTANCE = OrderUtil()
    }

    companion object {
        val instance: OrderUtil by lazy { Holder.INSTANCE }
    }
}
