/*
 * Holds audio file metadata read from one JSON object: size, format, MIME type, play time and
 * bitrate. The init block fills every field from its key in KEYS. filesize is read as an Int and
 * the other five fields as strings.
 */
package com.cyrodor.mvp.model.api

import com.cyrodor.enginebaseclass.APEBaseModel
import com.cyrodor.enginebaseclass.APIBaseModel
import org.json.JSONObject

class Id3 (jsonObject: JSONObject) : APIBaseModel() {

    object KEYS {
        const val FILE_SIZE = "filesize"
        const val FILE_FORMAT = "fileformat"
        const val MIME_TYPE = "mimeType"
        const val PLAYTIME_SECONDS = "playtimeSeconds"
        const val BITRATE = "bitrate"
        const val PLAYTIME_STRING = "playtimeString"
    }

    var filesize: Int? = null
    var fileformat: String? = null
    var mimeType: String? = null
    /**
     * Play time and bitrate stay as text, so callers must parse them before doing arithmetic.
     */
    var playtimeSeconds: String? = null
    var bitrate: String? = null
    var playtimeString: String? = null

    init {
        filesize = APEBaseModel.getInt(jsonObject, KEYS.FILE_SIZE)
        fileformat = APEBaseModel.getString(jsonObject, KEYS.FILE_FORMAT)
        mimeType = APEBaseModel.getString(jsonObject, KEYS.MIME_TYPE)
        playtimeSeconds = APEBaseModel.getString(jsonObject, KEYS.PLAYTIME_SECONDS)
        bitrate = APEBaseModel.getString(jsonObject, KEYS.BITRATE)
        playtimeString = APEBaseModel.getString(jsonObject, KEYS.PLAYTIME_STRING)
    }
}
