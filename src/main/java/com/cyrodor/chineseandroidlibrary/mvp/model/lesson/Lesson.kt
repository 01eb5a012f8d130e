/*
 * Holds one lesson's data, filled once from a JSON object by its single constructor. Each field
 * starts as null or false and is then set from the matching JSON key through the APEBaseModel
 * helpers.
 */
package com.cyrodor.chineseandroidlibrary.mvp.model.lesson

import com.cyrodor.chineseandroidlibrary.mvp.model.base.ChineseBaseModel
import com.cyrodor.enginebaseclass.APEBaseModel
import org.json.JSONObject

class Lesson : ChineseBaseModel {
    var id: Int? = null
    var title: String? = null
    var caption: String? = null
    var url: String? = null
    var pictureUrl: String? = null
    var category: String? = null
    var chineseApp: Int? = null
    var difficulty: Int? = null
    var proLesson = false
    var yct = false

    /***
     * Constructors
     *
     * @param jsonObject the lesson object
     */
    constructor(jsonObject: JSONObject) {
        id = APEBaseModel.getIntFromString(jsonObject, "id")
        title = APEBaseModel.getString(jsonObject, "title")
        caption = APEBaseModel.getString(jsonObject, "caption")
        url = APEBaseModel.getString(jsonObject, "url")
        pictureUrl = APEBaseModel.getString(jsonObject, "picture_url")
        category = APEBaseModel.getString(jsonObject, "category")
        chineseApp = APEBaseModel.getIntFromString(jsonObject, "chinese_app")
        difficulty = APEBaseModel.getIntFromString(jsonObject, "difficulty")
        // proLesson is read from the lite_lesson key with the 0-true helper, while yct uses the
        // 1-true helper; keep these pairings when changing either flag.
        proLesson = APEBaseModel.getBooleanFromString0true(jsonObject, "lite_lesson")
        yct = APEBaseModel.getBooleanFromString1true(jsonObject, "yct")
    }
}
