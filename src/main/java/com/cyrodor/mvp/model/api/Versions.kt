/*
 * Holds one string value for each size variant of an item, read by size name from the JSON object.
 */
package com.cyrodor.mvp.model.api

import com.cyrodor.enginebaseclass.APIBaseModel
import org.json.JSONObject

class Versions(jsonObject: JSONObject) : APIBaseModel() {

    object KEYS {
        const val SIZE_ICO = "SIZE_ICO"
        const val SIZE_S = "SIZE_S"
        const val SIZE_M = "SIZE_M"
        const val SIZE_L = "SIZE_L"
        /**
         * The original size uses the key "_", not a SIZE_ name like the other variants.
         */
        const val SIZE_ORIGINAL = "_"
    }

    var sizeIco: String? = getString(jsonObject, KEYS.SIZE_ICO)
    var sizeOriginal: String? = getString(jsonObject, KEYS.SIZE_ORIGINAL)
    var sizeSmall: String? = getString(jsonObject, KEYS.SIZE_S)
    var sizeMedium: String? = getString(jsonObject, KEYS.SIZE_M)
    var sizeLarge: String? = getString(jsonObject, KEYS.SIZE_L)

}
