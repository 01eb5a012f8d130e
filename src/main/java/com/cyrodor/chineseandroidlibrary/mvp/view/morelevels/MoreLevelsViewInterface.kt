/*
 * Declares the MoreLevels-specific view contract: besides the base view methods, the view must be
 * able to build its list from a list that may be null.
 */
package com.cyrodor.chineseandroidlibrary.mvp.view.morelevels

import com.cyrodor.chineseandroidlibrary.mvp.model.morelevels.MoreLevels
import com.cyrodor.chineseandroidlibrary.mvp.view.base.ChineseBaseViewInterface

interface MoreLevelsViewInterface : ChineseBaseViewInterface {

    /**************************************************
     *                     Views                      *
     **************************************************/
    fun setupMoreLevelsList(array: ArrayList<MoreLevels>?)

}
