/*
 * Coupon record: BaseObject fields plus the codes, description, discount terms, usage limit,
 * expiry and status, all kept as strings from the JSON object.
 */
package com.cyrodor.mvp.model.api

import org.json.JSONObject

class Coupon (jsonObject: JSONObject) : BaseObject(jsonObject) {

    /**
     * Key constants for every field except amount, which is read with a literal key.
     */
    object KEYS{
        const val STRIPE_CODE = "stripeCode"
        const val CODE = "code"
        const val DESCRIPTION = "description"
        const val PERCENT_OFF = "percentOff"
        const val MAX_USES = "maxUses"
        const val EXPIRATION_DATE = "expirationDate"
        const val STATUS = "status"
    }

    /**
     * These null initializers run before the init block, because Kotlin runs initializers and init
     * blocks in declaration order; init then overwrites them.
     */
    var stripeCode:String? = null
    var code:String? = null
    var description:String? = null
    var percentOff:String? = null
    var amount:String? = null
    var maxUses:String? = null
    var expirationDate:String? = null
    var status:String? = null

    init {
        stripeCode = getString(jsonObject, KEYS.STRIPE_CODE)
        code = getString(jsonObject, KEYS.CODE)
        description = getString(jsonObject, KEYS.DESCRIPTION)
        // Both percentOff and amount are stored as text; no numeric parsing happens here.
        percentOff = getString(jsonObject, KEYS.PERCENT_OFF)
        amount = getString(jsonObject, "amount")
        maxUses = getString(jsonObject, KEYS.MAX_USES)
        expirationDate = getString(jsonObject, KEYS.EXPIRATION_DATE)
        status = getString(jsonObject, KEYS.STATUS)
    }
}
