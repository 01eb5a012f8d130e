/*
 * Width and height read as integers from a JSON object, without BaseObject's shared fields.
 */
package com.cyrodor.mvp.model.api

import com.cyrodor.enginebaseclass.APIBaseModel
import org.json.JSONObject

class Dimensions(jsonObject: JSONObject) : APIBaseModel(){

    var width:Int?
    var height:Int?

    init {
        width =  getInt(jsonObject, "width")
        height =  getInt(jsonObject, "height")
    }
}
