/*
 * Chat message record: BaseObject fields plus the owning chat, the text, a relative timestamp and
 * nested media.
 */
package com.cyrodor.mvp.model.api

import org.json.JSONObject

open class ChatMessage(jsonObject: JSONObject) : BaseObject(jsonObject) {

    object KEYS{
        const val CHAT = "chat"
        const val DATE_TIME_RELATIVE = "datetimeRelative"
    }

    var chat:String?
    var text:String?
    var image:Image?
    var document:BaseFile?
    var audio:BaseFile?
    var video:BaseFile?
    var datetimeRelative:String?

    init {
        chat =  getString(jsonObject, KEYS.CHAT)
        text =  getString(jsonObject, "text")
        // Each media property always gets a new Image or BaseFile built from getJsonObject's
        // result, so none of them is null after construction. Each wrapper's contents depend on
        // what that nested object holds.
        image =  Image(getJsonObject(jsonObject, "image"))
        document =  BaseFile(getJsonObject(jsonObject, "document"))
        audio =  BaseFile(getJsonObject(jsonObject, "audio"))
        video =  BaseFile(getJsonObject(jsonObject, "video"))
        datetimeRelative =  getString(jsonObject, KEYS.DATE_TIME_RELATIVE)
    }
}
