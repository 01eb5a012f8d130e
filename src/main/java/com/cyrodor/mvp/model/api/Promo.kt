/*
 * Reads a promo's status, claim and image URL from the "item" object nested inside the given JSON,
 * not from its top level.
 */
package com.cyrodor.mvp.model.api

import com.cyrodor.enginebaseclass.APEBaseModel
import com.cyrodor.enginebaseclass.APIBaseModel
import org.json.JSONObject

class Promo(jsonObject: JSONObject) : APIBaseModel() {
    var status : String? = null
    var claim : String? = null
    var imageUrl : String? = null

    object KEYS {
        /**
         * These two entries are status values rather than field names; the status key itself is
         * read with the literal "status".
         */
        const val STATUS_OFFLINE = "offline"
        const val STATUS_LIVE = "live"
        const val CLAIM = "claim"
        const val IMAGE_URL = "imageUrl"
    }

    init {
        val itemJsonObject = APEBaseModel.getJsonObject(jsonObject, "item")
        status = APEBaseModel.getString(itemJsonObject, "status")
        claim = APEBaseModel.getString(itemJsonObject, KEYS.CLAIM)
        imageUrl = APEBaseModel.getString(itemJsonObject, KEYS.IMAGE_URL)
    }
}
