/*
 * Holds one outgoing chat message with optional image, document or text, marked pending at first.
 */
package com.cyrodor.mvp.model.api

import com.cyrodor.enginebaseclass.APIBaseModel

import java.io.File

class MessageQueue : APIBaseModel() {
    var chatId: Int? = null
    var timestamp: Long? = null
    var image: File? = null
    var document: File? = null
    var text: String? = null
    var isPending = true
}
