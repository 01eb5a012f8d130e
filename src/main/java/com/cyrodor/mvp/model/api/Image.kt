/*
 * Extends BaseFile with image dimensions, built from the nested dimensions object of the same
 * JSON.
 */
package com.cyrodor.mvp.model.api

import com.cyrodor.enginebaseclass.APEBaseModel
import org.json.JSONObject

class Image (jsonObject: JSONObject) : BaseFile(jsonObject) {

    object KEYS {
        const val DIMENSIONS = "dimensions"
    }

    var dimensions: Dimensions

    init {
        dimensions = Dimensions(APEBaseModel.getJsonObject(jsonObject, KEYS.DIMENSIONS))
    }
}
