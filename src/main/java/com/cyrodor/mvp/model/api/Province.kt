/*
 * Maps one province JSON object onto typed fields, reading a country string, two language name
 * variants and a nested Region built from its "region" object.
 */
package com.cyrodor.mvp.model.api

import com.cyrodor.enginebaseclass.APEBaseModel
import org.json.JSONObject

class Province(jsonObject: JSONObject) : BaseObject(jsonObject) {

    var country: String? = APEBaseModel.getString(jsonObject, "country")
    var region: Region? = Region(APEBaseModel.getJsonObject(jsonObject, "region"))
    var nameLang: String? = APEBaseModel.getString(jsonObject, "nameLANG")
    var nameLang1: String? = APEBaseModel.getString(jsonObject, "nameLANG1")

}
