/*
 * Lists further level entries and, when one is picked, launches the matching app if it is
 * installed or shows its market page otherwise. The constructor keeps the view, creates
 * ChineseApps and records once which apps are installed. showApp reads that record, the package
 * and the market URL at the same position, and hands them to openAppOrMarket.
 */
package com.cyrodor.chineseandroidlibrary.mvp.presenter.morelevels

import com.cyrodor.chineseandroidlibrary.base.BaseApplication
import com.cyrodor.chineseandroidlibrary.mvp.model.morelevels.MoreLevels
import com.cyrodor.chineseandroidlibrary.mvp.model.morelevels.MoreLevelsUtil
import com.cyrodor.chineseandroidlibrary.mvp.presenter.base.ChineseBasePresenter
import com.cyrodor.chineseandroidlibrary.mvp.util.ConstantUtil
import com.cyrodor.chineseandroidlibrary.mvp.view.morelevels.MoreLevelsView
import com.cyrodor.chineseandroidlibrary.utils.ChineseApps
import com.cyrodor.mvp.view.APEMvpActivityView
import com.cyrodor.util.APEAppUtil

class MoreLevelsPresenter(view: APEMvpActivityView) : ChineseBasePresenter(view), MoreLevelsPresenterInterface
{
    private val moreLevelsView: MoreLevelsView
    private var chineseApps: ChineseApps? = null
    private var appsInstaladas: Array<Boolean>? = null

    // Order matters here: getInstalledApps reads moreLevelsView and chineseApps, so both must be
    // set before appsInstaladas is filled. appsInstaladas is only assigned here, so it is not
    // refreshed while this presenter lives.
    init
    {
        tag = MoreLevelsPresenter::class.java.simpleName
        adminIndex = 22

        moreLevelsView = view as MoreLevelsView
        chineseApps = ChineseApps()
        appsInstaladas = getInstalledApps()
    }

    override fun getMoreLevels(): ArrayList<MoreLevels>?
    {
        return MoreLevelsUtil.instance.getMoreLevelsData(moreLevelsView.applicationContext)
    }

    override fun getInstalledApps(): Array<Boolean>
    {
        return chineseApps?.getInstalledAppNamesMasNiveles(moreLevelsView.applicationContext) ?: throw NullPointerException() //Only in case of error
    }

    // position indexes the installed flags, the package list and the market URL list alike, so all
    // three must share one order.
    override fun showApp(position: Int?, moreLevels: MoreLevels?)
    {
        openAppOrMarket(appsInstaladas!![position!!], BaseApplication.paquetesAppsMasNiveles[position], ConstantUtil.urlMarket[position]) // Only in case of error
    }

    override fun openAppOrMarket(appInstalled: Boolean, appPackage: String?, appMarketUrl: String?)
    {
        if (appInstalled)
            APEAppUtil.openInstalledApp(moreLevelsView.applicationContext, appPackage, null)
        else
            chineseApps?.viewAppOnMarket(moreLevelsView.applicationContext, appMarketUrl)
    }
}
