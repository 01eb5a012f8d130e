/*
 * Chat record: BaseObject's shared fields plus the owner, the object the chat is attached to, the
 * status, the last-message times and the participant count, all read from the same JSON object.
 * Everything is assigned once in init.
 */
package com.cyrodor.mvp.model.api

import org.json.JSONObject

open class Chat(jsonObject: JSONObject) : BaseObject(jsonObject) {

    /**
     * JSON keys for the camel-case last-message and participant fields.
     */
    object KEYS{
        const val DATE_TIME_LAST_MESSAGE = "datetimeLastMessage"
        const val DATE_TIME_LAST_MESSAGE_RELATIVE = "datetimeLastMessageRelative"
        const val N_PARTICIPANTS = "nParticipants"
    }

    var user:String?
    var objectType:String?
    var objectId:String?
    var status:String?
    var datetimeLastMessage:String?
    var datetimeLastMessageRelative:String?
    var nParticipants:Int?

    init {
        user =  getString(jsonObject, "user")
        // The JSON key is "object"; it is stored as objectType.
        objectType =  getString(jsonObject, "object")
        objectId =  getString(jsonObject, "objectId")
        status =  getString(jsonObject, "status")
        datetimeLastMessage =  getString(jsonObject, KEYS.DATE_TIME_LAST_MESSAGE)
        datetimeLastMessageRelative =  getString(jsonObject, KEYS.DATE_TIME_LAST_MESSAGE_RELATIVE)
        // Read as an integer rather than a string, unlike the other chat fields.
        nParticipants =  getInt(jsonObject, KEYS.N_PARTICIPANTS)
    }
}
