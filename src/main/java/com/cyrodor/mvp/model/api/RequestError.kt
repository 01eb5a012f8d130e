/*
 * Holds the fields of an error body sent by the server: result flag, code, response, error text
 * and a message list parsed from "specificData" by ErrorMessageUtil.
 */
package com.cyrodor.mvp.model.api

import com.cyrodor.enginebaseclass.APEBaseModel
import com.cyrodor.enginebaseclass.APIBaseModel
import org.json.JSONObject

/**
 * classe contenete gli errori da server a causa di una chiamata sbagliata.
 */

class RequestError(jsonObject: JSONObject) : APIBaseModel() {

    /**
     * The properties below read literals equal to these constants, so renaming a key means
     * changing both places.
     */
    object KEYS {
        const val RESPONSE = "response"
        const val CODE = "code"
        const val ERROR = "error"
    }

    var result: Boolean = APEBaseModel.getBoolean(jsonObject, "result")
    var code: Int = APEBaseModel.getInt(jsonObject, "code")
    var response: String? = APEBaseModel.getString(jsonObject, "response")
    var errorStrting: String? = APEBaseModel.getString(jsonObject, "error")
    var errorMessage: ArrayList<ErrorMessage>? =
        ErrorMessageUtil.instance.parse(APEBaseModel.getJsonArray(jsonObject, "specificData"))

}
