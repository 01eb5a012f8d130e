package com.cyrodor.chineseandroidlibrary.mvp.view.admin

import com.cyrodor.chineseandroidlibrary.mvp.view.base.ChineseBaseViewInterface

/**
 * Contract of the admin screens that list the push and promo templates to share.
 */
interface AdminListViewInterface : ChineseBaseViewInterface {
    /**
     * Builds the list of templates.
     */
    fun setupAdminList()
}
