/*
 * Maps one region JSON object onto typed fields, including a VAT percent kept as text and a nested
 * Country built from its "country" object.
 */
package com.cyrodor.mvp.model.api

import com.cyrodor.enginebaseclass.APEBaseModel
import org.json.JSONObject

class Region(jsonObject: JSONObject) : BaseObject(jsonObject) {

    var country: Country? = Country(APEBaseModel.getJsonObject(jsonObject, "country"))
    var vatPercent: String? = APEBaseModel.getString(jsonObject, "vatPercent")
    var nameLang: String? = APEBaseModel.getString(jsonObject, "nameLANG")
    var nameLang1: String? = APEBaseModel.getString(jsonObject, "nameLANG1")

}
