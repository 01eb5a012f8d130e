/*
 * Builds one order from a JSON object: the init block reads each scalar field through the
 * APEBaseModel getters, wraps the shipping and billing objects in Address, and passes the
 * discounts and lines arrays as text to DiscountUtil and LineUtil. KEYS supplies most of the field
 * names. The names "user", "status" and "vatPercent" are written inline instead. Because the class
 * is Serializable, serializing an order also serializes the Address, Discount and Line objects it
 * holds, so those types must be Serializable too.
 */
package com.cyrodor.mvp.model.api

import com.cyrodor.enginebaseclass.APEBaseModel
import java.io.Serializable
import org.json.JSONObject

open class Order(jsonObject: JSONObject) : BaseObject(jsonObject), Serializable {
    var user : String? = null
    var status : String? = null
    var quantity : Int? = null
    var subtotal : Float? = null
    var total : Float? = null
    var taxes : Float? = null
    var discount : Float? = null
    var finalTotal : Float? = null
    var vatPercent : Float? = null
    var orderShippingMethod : String? = null
    var orderShippingAddress : Address? = null
    var orderBillingAddress : Address? = null
    var shippingCost : Float? = null
    var shippingPickUpPoint : Int? = null
    var shippingComment : String? = null
    /**
     * isGift and sameAddress keep the raw string from the JSON rather than a Boolean, so callers
     * compare text to read them.
     */
    var isGift : String? = null
    var giftComment : String? = null
    var paymentMethod : String? = null
    var paymentResult : String? = null
    var sameAddress : String? = null
    var discounts : ArrayList<Discount>? = null
    var lines : ArrayList<Line>? = null

    /**
     * These are JSON field names for reading, not values to show; renaming one changes which key
     * init looks up.
     */
    object KEYS {
        const val QUANTITY = "quantity"
        const val SUBTOTAL = "subtotal"
        const val TOTAL = "total"
        const val TAXES = "taxes"
        const val DISCOUNT = "discount"
        const val FINAL_TOTAL = "finalTotal"

        const val ORDER_SHIPPING_METHOD = "orderShippingMethod"
        const val ORDER_SHIPPING_ADDRESS = "orderShippingAddress"
        const val ORDER_BILLING_ADDRESS = "orderBillingAddress"
        const val SHIPPING_COST = "shippingCost"
        const val SHIPPING_PICK_UP_POINT = "shippingPickUpPoint"
        const val SHIPPING_COMMENT = "shippingComment"
        const val IS_GIFT = "isGift"
        const val GIFT_COMMENT = "giftComment"
        const val PAYMENT_METHOD = "paymentMethod"
        const val PAYMENT_RESULT = "paymentResult"
        const val SAME_ADDRESS = "sameAddress"
        const val DISCOUNTS = "discounts"
        const val LINES = "lines"
    }

    /**
     * Kotlin runs property initializers and init blocks in declaration order, so this block must
     * stay below the field declarations or their null initializers would overwrite the parsed
     * values.
     */
    init {
        user = APEBaseModel.getString(jsonObject, "user")
        status = APEBaseModel.getString(jsonObject, "status")
        quantity = APEBaseModel.getInt(jsonObject, KEYS.QUANTITY)
        subtotal = APEBaseModel.getFloat(jsonObject, KEYS.SUBTOTAL)
        total = APEBaseModel.getFloat(jsonObject, KEYS.TOTAL)
        taxes = APEBaseModel.getFloat(jsonObject, KEYS.TAXES)
        discount = APEBaseModel.getFloat(jsonObject, KEYS.DISCOUNT)
        finalTotal = APEBaseModel.getFloat(jsonObject, KEYS.FINAL_TOTAL)
        vatPercent = APEBaseModel.getFloat(jsonObject, "vatPercent")
        orderShippingMethod = APEBaseModel.getString(jsonObject, KEYS.ORDER_SHIPPING_METHOD)
        // An Address is built whether or not the key is present, so after init finishes both
        // address fields are non-null even when the JSON has no address.
        orderShippingAddress = Address(APEBaseModel.getJsonObject(jsonObject, KEYS.ORDER_SHIPPING_ADDRESS))
        orderBillingAddress = Address(APEBaseModel.getJsonObject(jsonObject, KEYS.ORDER_BILLING_ADDRESS))
        shippingCost = APEBaseModel.getFloat(jsonObject, KEYS.SHIPPING_COST)
        shippingPickUpPoint = APEBaseModel.getInt(jsonObject, KEYS.SHIPPING_PICK_UP_POINT)
        shippingComment = APEBaseModel.getString(jsonObject, KEYS.SHIPPING_COMMENT)
        isGift = APEBaseModel.getString(jsonObject, KEYS.IS_GIFT)
        giftComment = APEBaseModel.getString(jsonObject, KEYS.GIFT_COMMENT)
        paymentMethod = APEBaseModel.getString(jsonObject, KEYS.PAYMENT_METHOD)
        paymentResult = APEBaseModel.getString(jsonObject, KEYS.PAYMENT_RESULT)
        sameAddress = APEBaseModel.getString(jsonObject, KEYS.SAME_ADDRESS)
        // The array is turned back into a JSON string because DiscountUtil and LineUtil parse from
        // text; the same round trip is used for lines below.
        discounts = DiscountUtil.instance.parse(APEBaseModel.getJsonArray(jsonObject, KEYS.DISCOUNTS).toString())
        lines = LineUtil.instance.parse(APEBaseModel.getJsonArray(jsonObject, KEYS.LINES).toString())
    }
}
