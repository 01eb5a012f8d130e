/*
 * Builds one error entry from a JSON object by reading its id and its array of message lines.
 */
package com.cyrodor.mvp.model.api

import com.cyrodor.enginebaseclass.APEBaseModel
import com.cyrodor.enginebaseclass.APIBaseModel
import org.json.JSONObject

class ErrorMessage(jsonObject: JSONObject) : APIBaseModel(){

    object KEYS {
        const val MESSAGE = "message"
    }

    var id: String? = null
    var message: ArrayList<String>? = null

    init {
        id = APEBaseModel.getString(jsonObject, "id")
        // The message array becomes a list of strings through the shared ErrorMessageUtil.
        message = ErrorMessageUtil.instance.parseMessages(APEBaseModel.getJsonArray(jsonObject, KEYS.MESSAGE))
    }
}
