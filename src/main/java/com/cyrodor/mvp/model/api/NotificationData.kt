/*
 * Reads a notification's type string and its nested data object from JSON.
 */
package com.cyrodor.mvp.model.api

import com.cyrodor.enginebaseclass.APIBaseModel

import org.json.JSONObject

class NotificationData(jsonObject: JSONObject) : APIBaseModel() {

    var type: String? = getString(jsonObject, "type")
    var data: JSONObject? = getJsonObject(jsonObject, "data")

}
