/*
 * Holds one vocabulary topic menu entry: its display name, a drawable resource and a numeric id.
 */
package com.cyrodor.chineseandroidlibrary.mvp.model.vocabulary

import com.cyrodor.chineseandroidlibrary.mvp.model.base.ChineseBaseModel

class VocabularyMenu(var name: String?,
                     var imageResource: Int,
                     var id: Int) : ChineseBaseModel() {
}
