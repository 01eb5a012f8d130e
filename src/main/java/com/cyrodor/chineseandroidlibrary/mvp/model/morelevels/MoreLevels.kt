/*
 * Pairs the nivel label text with the icono drawable resource id.
 */
package com.cyrodor.chineseandroidlibrary.mvp.model.morelevels

import com.cyrodor.chineseandroidlibrary.mvp.model.base.ChineseBaseModel

class MoreLevels(var nivel: String?, var icono: Int) : ChineseBaseModel()
