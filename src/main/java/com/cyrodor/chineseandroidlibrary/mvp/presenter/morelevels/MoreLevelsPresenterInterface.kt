/*
 * Contract for the more-levels presenter: load the level entries, report which apps are installed,
 * and open a chosen entry's app or its market page.
 */
package com.cyrodor.chineseandroidlibrary.mvp.presenter.morelevels

import com.cyrodor.chineseandroidlibrary.mvp.model.morelevels.MoreLevels

interface MoreLevelsPresenterInterface
{

    fun getMoreLevels(): java.util.ArrayList<MoreLevels>?

    fun getInstalledApps(): Array<Boolean>

    fun showApp(position: Int?, moreLevels: MoreLevels?)

    fun openAppOrMarket(appInstalled: Boolean, appPackage: String?, appMarketUrl: String?)
}
