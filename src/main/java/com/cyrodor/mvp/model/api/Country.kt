/*
 * Country record that adds an ISO code, a VAT percentage kept as text, a status and a localized
 * name to BaseObject.
 */
package com.cyrodor.mvp.model.api

import org.json.JSONObject

class Country(jsonObject: JSONObject) : BaseObject(jsonObject) {

    object KEYS{
        const val ISO = "iso"
    }

    var iso:String?
    var vatPercent:String?
    var status:String?
    var nameLang1:String?

    init {
        iso =  getString(jsonObject, KEYS.ISO)
        vatPercent =  getString(jsonObject, "vatPercent")
        status =  getString(jsonObject, "status")
        // The JSON key uses an upper-case "LANG1" suffix.
        nameLang1 =  getString(jsonObject, "nameLANG1")
    }
}
