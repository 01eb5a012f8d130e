/*
 * A Serializable base model extending APEBaseModel, whose companion holds string key constants for
 * models and callers. Subclasses inherit both the serialization marker and access to these key
 * names through ChineseBaseModel.
 */
package com.cyrodor.chineseandroidlibrary.mvp.model.base

import com.cyrodor.enginebaseclass.APEBaseModel

import java.io.Serializable

open class ChineseBaseModel : APEBaseModel(), Serializable {

    /**
     * As const vals, these are inlined as literals wherever they are referenced.
     */
    companion object {
        const val CHINESE_APP = "chinese_app"
        const val LITE_LESSON = "lite_lesson"

        const val FUNCTION_NAME = "functionName"
        const val CAPTION = "caption"
        const val COMMENTS = "comments"
        const val CATEGORY = "category"
        const val PICTURE_URL = "picture_url"
        const val REQUEST_PASS = "requestPass"
        const val PREMIUM = "premium"
        const val TIMESTAMP = "timestamp"
        const val URL = "url"
        const val YCT = "yct"
        const val APP_CODE = "appCode"

        const val ID = "id"
        const val TITLE = "title"
        const val IMAGE = "image"
        /**
         * IMAGE_URL has the same value as IMAGE, so both constants name the same "image" key.
         */
        const val IMAGE_URL = "image"
        const val SIZE = "size"
        const val DESCRIPTION = "description"
        const val DIFFICULTY = "difficulty"
        const val COLOR = "color"
        const val APP = "app"
        const val PUBLICATIONS = "publications"
        const val LESSONS = "lessons"
        const val DATA = "data"
        const val LIKES = "likes"
    }

}
