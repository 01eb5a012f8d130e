/*
 * Reads one order line from a JSON object. Order, quantity, unit price and extra info are kept as
 * text, price as a float, and the nested product as JSON text.
 */
package com.cyrodor.mvp.model.api

import java.io.Serializable

import org.json.JSONObject

open class Line(jsonObject: JSONObject) : BaseObject(jsonObject), Serializable {

    object KEYS {
        const val PRICE_PER_UNIT = "pricePerUnit"
        const val PRICE = "price"
        const val EXTRA_INFO = "extraInfo"
    }

    var order: String? = getString(jsonObject, "order")
    var quantity: String? = getString(jsonObject, "quantity")
    var pricePerUnit: String? = getString(jsonObject, KEYS.PRICE_PER_UNIT)
    var price: Float? = getFloat(jsonObject, KEYS.PRICE)
    var extraInfo: String? = getString(jsonObject, KEYS.EXTRA_INFO)
    var product: String? = getJsonObject(jsonObject, "product").toString()

}
