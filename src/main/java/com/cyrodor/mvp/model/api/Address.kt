/*
 * Builds one address from a JSON object by reading each field through the BaseObject helpers as
 * soon as the instance is constructed. Text fields come straight from their keys. Province and
 * country become nested objects, and the default flag comes from a dedicated boolean helper. Each
 * key name sits in the private KEYS object, so a rename in the JSON only needs a change there.
 */
package com.cyrodor.mvp.model.api

import org.json.JSONObject

class Address(jsonObject: JSONObject) : BaseObject(jsonObject) {
    var user: String? = getString(jsonObject, KEYS.USER)
    var surname: String? = getString(jsonObject, KEYS.SURNAME)
    var gender: String? = getString(jsonObject, KEYS.GENDER)
    var company: String? = getString(jsonObject, KEYS.COMPANY)
    var taxId: String? = getString(jsonObject, KEYS.TAX_ID)
    var address: String? = getString(jsonObject, KEYS.ADDRESS)
    var address2: String? = getString(jsonObject, KEYS.ADDRESS2)
    var postalCode: String? = getString(jsonObject, KEYS.POSTAL_CODE)
    var locality: String? = getString(jsonObject, KEYS.LOCALITY)
    /**
     * Province and Country are always constructed, even when the nested object is absent, so these
     * properties are non-null right after construction despite their nullable type.
     */
    var province: Province? = Province(getJsonObject(jsonObject, KEYS.PROVINCE))
    var country: Country? = Country(getJsonObject(jsonObject, KEYS.COUNTRY))
    var email: String? = getString(jsonObject, KEYS.EMAIL)
    var telephone: String? = getString(jsonObject, KEYS.TELEPHONE)
    /**
     * Unlike BaseFile's flags, this one goes through getBooleanFromString1true rather than
     * getBoolean.
     */
    var default: Boolean = getBooleanFromString1true(jsonObject, KEYS.DEFAULT)

    /**
     * JSON field names read by the initializers above; each property uses exactly one of these
     * keys.
     */
    private object KEYS {
        const val ADDRESS2 = "address2"
        const val LOCALITY = "locality"
        const val POSTAL_CODE = "postalCode"
        const val ADDRESS = "address"
        const val TAX_ID = "taxId"
        const val COMPANY = "company"
        const val COUNTRY = "country"
        const val PROVINCE = "province"
        const val GENDER = "gender"
        const val USER = "user"
        const val SURNAME = "surname"
        const val EMAIL = "email"
        const val TELEPHONE = "telephone"
        const val DEFAULT = "default"
    }
}
