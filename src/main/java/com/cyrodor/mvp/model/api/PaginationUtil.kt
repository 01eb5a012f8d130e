/*
 * Reads the "pagination" object from a response body into a Pagination. It can return just the
 * next-page URL or the whole object, and is shared through a lazily created instance.
 */
package com.cyrodor.mvp.model.api

import com.cyrodor.enginebaseclass.APEBaseModel
import com.cyrodor.enginebaseclass.APIBaseModel
import org.json.JSONException
import org.json.JSONObject

class PaginationUtil : APIBaseModel() {

    /**
     * Any parsing exception is printed and null is returned, so null means either no next page or
     * unreadable input.
     */
    fun nextPageUrl(jsonData: String?) : String? {
        var nextPageUrl : String? = null
        try {
            val jsonObject = JSONObject(jsonData)
            val pageObject = APEBaseModel.getJsonObject(jsonObject, "pagination")
            nextPageUrl  = Pagination(pageObject).nextPageUrl
            // An empty URL becomes null, so "" and a missing value both reach callers as null.
            if (nextPageUrl == null || nextPageUrl!!.count() <= 0) nextPageUrl = null
        } catch (e : Exception) { e.printStackTrace() }
        return nextPageUrl
    }

    /**
     * Unlike nextPageUrl, this does not catch, so malformed text throws to the caller.
     */
    @Throws(JSONException::class)
    fun getPagination(jsonData: String?) : Pagination? {
        val pageObject = APEBaseModel.getJsonObject(JSONObject(jsonData), "pagination")
        return Pagination(pageObject)
    }

    private object Holder { val INSTANCE = PaginationUtil() }
    companion object { val instance: PaginationUtil by lazy { Holder.INSTANCE } }
}
