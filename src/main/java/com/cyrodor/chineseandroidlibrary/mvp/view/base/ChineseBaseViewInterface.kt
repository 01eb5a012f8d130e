/*
 * Declares the screen operations each base activity view offers, from titles, retry and error
 * states to tutorials, ads, header images, pro purchase checks and JSON data generation.
 */
package com.cyrodor.chineseandroidlibrary.mvp.view.base

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.cyrodor.mvp.view.APEMvpInterfaceView

interface ChineseBaseViewInterface : APEMvpInterfaceView {
    /**
     * imageResource defaults to null, so callers such as the admin lists can pass the title alone.
     */
    fun setupTitle(title: String?, imageResource: Int? = null)
    fun logError(error: String)
    fun showAnimationSuccess()
    fun showAnimationWrong()
    fun openActivity(activity: Class<*>)
    fun setupAchievementLayout()
    fun setupProLayout()
    fun setupTutorialLayout()
    fun hideRetry()
    fun showRetry()
    fun showList()
    fun hideList()
    fun showError()
    fun setupRetryButton()
    fun setupBackButton()
    fun initVar()
    /**
     * view is nullable, so implementations must accept a missing view.
     */
    fun setAlphaCompat(view: View?, alpha: Float)
    fun generateAndCopyJsonData()
    fun showTutorial(tutorialKey: String?)
    fun setTutorialAsViewed()
    fun setupAds()
    fun setupInterstitialAd()
    fun initLayoutAnimation()
    fun loadHeaderCircleImage(url: String?, resource: Int?, headerTitle: TextView?)
    fun loadHeaderImage(resource: Int, headerTitle: TextView)
    fun setHeaderTitleImageMargin(headerTitle: TextView?)
    fun checkProPurchase()
    fun checkProPurchaseData()
    fun openProScreen()
    fun consumePurchasePro()
    fun hideProgressShowShare(btnShare: ImageView?)
}
