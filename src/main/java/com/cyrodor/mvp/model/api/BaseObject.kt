/*
 * Base model for API records: when constructed from a JSON object it reads the shared identifiers,
 * created and updated timestamps and name. Kotlin runs this init before any subclass init, so
 * these fields are already set when subclass fields are read.
 */
package com.cyrodor.mvp.model.api

import com.cyrodor.enginebaseclass.APIBaseModel
import java.io.Serializable
import org.json.JSONObject

open class BaseObject(jsonObject:JSONObject) : APIBaseModel(), Serializable {

    /**
     * Key names for the fields that do not use a plain literal key in the init block below.
     */
    object KEYS{
        const val TEMP_ID = "tempId"
        const val DATE_TIME_C = "datetime_c"
        const val DATE_TIME_U = "datetime_u"
    }

    var id : Int?
    var tempId : Int?
    var dateTimeCreate : String?
    var dateTimeUpdate : String?
    var name : String?

    init {
        id =  getInt(jsonObject, "id")
        tempId =  getInt(jsonObject, KEYS.TEMP_ID)
        dateTimeCreate =  getString(jsonObject, KEYS.DATE_TIME_C)
        dateTimeUpdate =  getString(jsonObject, KEYS.DATE_TIME_U)
        name =  getString(jsonObject, "name")
    }
}
