/*
 * Holds the paging data from a response's pagination object: item and page counts, the current
 * page, and the URLs of the next and previous pages, all read in the init block through
 * APEBaseModel.
 */
package com.cyrodor.mvp.model.api

import com.cyrodor.enginebaseclass.APEBaseModel
import com.cyrodor.enginebaseclass.APIBaseModel
import org.json.JSONObject

class Pagination(jsonObject: JSONObject) : APIBaseModel() {
    /**
     * These zeros are replaced in init by whatever getInt returns, so a missing key does not
     * necessarily leave 0 here.
     */
    var totalItems : Int? = 0
    var totalPages : Int? = 0
    var currentPage : Int? = 0
    var itemsPerPage : Int? = 0
    var nextPageUrl : String? = null
    var previousPageUrl : String? = null

    object KEYS {
        const val TOTAL_ITEMS = "totalItems"
        const val TOTAL_PAGES = "totalPages"
        const val CURRENT_PAGE = "currentPage"
        const val ITEMS_PER_PAGE = "itemsPerPage"
        const val NEXT_PAGE_URL = "nextPageUrl"
        const val PREVIOUS_PAGE_URL = "previousPageUrl"
    }
    init {
        totalItems = APEBaseModel.getInt(jsonObject, KEYS.TOTAL_ITEMS)
        totalPages = APEBaseModel.getInt(jsonObject, KEYS.TOTAL_PAGES)
        currentPage = APEBaseModel.getInt(jsonObject, KEYS.CURRENT_PAGE)
        itemsPerPage = APEBaseModel.getInt(jsonObject, KEYS.ITEMS_PER_PAGE)
        nextPageUrl = APEBaseModel.getString(jsonObject, KEYS.NEXT_PAGE_URL)
        previousPageUrl = APEBaseModel.getString(jsonObject, KEYS.PREVIOUS_PAGE_URL)
    }
}
