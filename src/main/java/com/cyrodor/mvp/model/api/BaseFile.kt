/*
 * Maps a file record from JSON into typed properties that describe where the file lives, its size
 * and dimensions, its media kind and its titles. Every value is read once by the property
 * initializers when the object is constructed. Some keys are written inline and the rest come from
 * KEYS. The class is open and KEYS is protected, so subclasses can reuse these key names when
 * reading further fields. The nested versions and id3 data are wrapped in their own types.
 * BaseFileUtil combines rootPath, folder and name into the file's location.
 */
package com.cyrodor.mvp.model.api

import org.json.JSONObject

open class BaseFile(jsonObject: JSONObject) : BaseObject(jsonObject) {

    var user: String? = getString(jsonObject, "user")
    var objectType: String? = getString(jsonObject, KEYS.OBJECT)
    var objectId: String? = getString(jsonObject, "objectId")
    var type: String? = getString(jsonObject, "type")
    var attributeName: String? = getString(jsonObject, KEYS.ATTRIBUTE_NAME)
    var folder: String? = getString(jsonObject, KEYS.FOLDER)
    var titleLANG: String? = getString(jsonObject, KEYS.TITLE_LANG)
    var hash: String? = getString(jsonObject, KEYS.HASH)
    var extension: String? = getString(jsonObject, KEYS.EXTENSION)
    /**
     * Size, height, width and duration are read as integers through getInt; the other descriptive
     * fields stay as text.
     */
    var size: Int? = getInt(jsonObject, KEYS.SIZE)
    var height: Int? = getInt(jsonObject, "height")
    var width: Int? = getInt(jsonObject, "width")
    var duration: Int? = getInt(jsonObject, KEYS.DURATION)
    var status: String? = getString(jsonObject, "status")
    var title: String? = getString(jsonObject, KEYS.TITLE)
    var titleLANG1: String? = getString(jsonObject, KEYS.TITLE_LANG1)
    var rootPath: String? = getString(jsonObject, KEYS.ROOT_PATH)
    var sizeLabel: String? = getString(jsonObject, KEYS.SIZE_LABEL)
    var mime: String? = getString(jsonObject, KEYS.MIME)
    /**
     * The four media-kind flags are non-null Booleans, so getBoolean must return a value even when
     * the key is absent.
     */
    var isImage: Boolean = getBoolean(jsonObject, KEYS.IS_IMAGE)
    var isDocument: Boolean = getBoolean(jsonObject, KEYS.IS_DOCUMENT)
    var isVideo: Boolean = getBoolean(jsonObject, KEYS.IS_VIDEO)
    var isAudio: Boolean = getBoolean(jsonObject, KEYS.IS_AUDIO)
    var typeText: String? = getString(jsonObject, KEYS.TYPE_TEXT)
    /**
     * Versions and Id3 are built unconditionally, so these properties hold an instance right after
     * construction whether or not the JSON carries the nested objects.
     */
    var versions: Versions? = Versions(getJsonObject(jsonObject, KEYS.VERSIONS))
    var id3: Id3? = Id3(getJsonObject(jsonObject, KEYS.ID3))



    /**
     * Protected rather than private so subclasses of this open class can read the same keys.
     */
    protected object KEYS {
        const val OBJECT: String = "object"
        const val ATTRIBUTE_NAME: String = "attributeName"
        const val FOLDER: String = "folder"
        const val TITLE_LANG: String = "titleLANG"
        const val HASH: String = "hash"
        const val EXTENSION: String = "extension"
        const val SIZE: String = "size"
        const val DURATION: String = "duration"
        const val TITLE: String = "title"
        const val TITLE_LANG1: String = "titleLANG1"
        const val ROOT_PATH: String = "rootPath"
        const val SIZE_LABEL: String = "sizeLabel"
        const val MIME: String = "mime"
        const val IS_IMAGE = "isImage"
        const val IS_DOCUMENT = "isDocument"
        const val IS_VIDEO = "isVideo"
        const val IS_AUDIO = "isAudio"
        const val VERSIONS = "versions"
        const val TYPE_TEXT = "typeText"
        const val ID3 = "id3"

    }

}
