/*
 * Turns a JSON array string into Discount objects through one shared parser instance that is
 * created lazily.
 */
package com.cyrodor.mvp.model.api

import com.cyrodor.enginebaseclass.APIBaseModel
import org.json.JSONArray

class DiscountUtil : APIBaseModel() {

    companion object {
        /**
         * Holder.INSTANCE is built on first access, so every caller of instance shares one
         * DiscountUtil.
         */
        val instance: DiscountUtil by lazy { Holder.INSTANCE }
    }

    private object Holder {
        val INSTANCE: DiscountUtil = DiscountUtil()
    }

    fun parse(jsonData: String): ArrayList<Discount>? {
        var list = ArrayList<Discount>()

        // An empty string or a parse error gives an empty list. An error at index 2 keeps the two
        // discounts that were already added.
        try {
            if (jsonData.isNotEmpty()) {
                val jsonArray = JSONArray(jsonData)

                for (i in 0..jsonArray.length() - 1) {
                    val item = jsonArray.getJSONObject(i)
                    list.add(Discount(item))
                }
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }

        return list
    }
}
