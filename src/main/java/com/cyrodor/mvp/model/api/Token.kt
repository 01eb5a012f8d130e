/*
 * Holds the fields of an OAuth-style token response, read from the JSON object by key with the
 * getters reachable through APIBaseModel.
 */
package com.cyrodor.mvp.model.api

import com.cyrodor.enginebaseclass.APIBaseModel
import org.json.JSONObject

class Token(jsonObject: JSONObject) : APIBaseModel() {


    object KEYS {
        const val ACCESS_TOKEN = "access_token"
        const val EXPIRES_IN = "expires_in"
        const val TOKEN_TYPE = "token_type"
        const val USER_ID = "user_id"
        const val SCOPE = "scope"
    }

    var accessToken: String? = getString(jsonObject, KEYS.ACCESS_TOKEN)
    var expiresIn: Int = getInt(jsonObject, KEYS.EXPIRES_IN)
    var tokenType: String? = getString(jsonObject, KEYS.TOKEN_TYPE)
    var userId: String? = getString(jsonObject, KEYS.USER_ID)
    var scope: String? = getString(jsonObject, KEYS.SCOPE)
    /**
     * "refresh_token" has no entry in KEYS, so its key is written inline here.
     */
    var refreshToken: String? = getString(jsonObject, "refresh_token")

}
