/*
 * Discount record: BaseObject fields plus references to an order and an order line, a type, a
 * value, an amount and a nested Coupon.
 */
package com.cyrodor.mvp.model.api

import org.json.JSONObject

class Discount(jsonObject: JSONObject) : BaseObject(jsonObject){

    object KEYS{
        const val ORDER_LINE = "orderLine"
        const val COUPON = "coupon"
        const val VALUE = "value"
    }

    var order:String? = null
    var orderLine:String? = null
    var type:String? = null
    var value:String? = null
    /**
     * Not nullable, and always assigned in init.
     */
    var coupon: Coupon
    var amount:String? = null

    init {
        order = getString(jsonObject, "order")
        orderLine = getString(jsonObject, KEYS.ORDER_LINE)
        type = getString(jsonObject, "type")
        value = getString(jsonObject, KEYS.VALUE)
        // Coupon builds from the nested "coupon" object, so it also runs BaseObject's init on that
        // nested JSON.
        coupon = Coupon(getJsonObject(jsonObject, KEYS.COUPON))
        amount = getString(jsonObject, "amount")
    }
}
