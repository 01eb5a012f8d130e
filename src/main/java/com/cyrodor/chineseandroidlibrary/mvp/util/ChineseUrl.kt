package com.cyrodor.chineseandroidlibrary.mvp.util

import com.cyrodor.enginebaseclass.APEBaseModel

/**
 * Both lookups sit in the companion object, so callers use ChineseUrl.getChineseAppMarketUrl(...)
 * without making an instance.
 */
class ChineseUrl : APEBaseModel(){
    companion object {
        /**
         * Gives the store link for the given package; an unlisted package gets the es.hskfree.ap
         * link.
         */
        fun getChineseAppMarketUrl(appPackage: String): String {
            // Each branch returns the link whose id equals the input. Matching is exact and
            // case-sensitive, so an upper-case name or a trailing space falls to else. Example:
            // "es.cyrodor.hsk3pro" gives the hsk3pro link, while an unlisted "es.cyrodor.hsk6pro"
            // gives the es.hskfree.ap link. A new app needs its own branch here and in
            // getChineseNextLevelAppMarketUrl.
            return when (appPackage) {
                //HSK
                "es.cyrodor.hsknumberspro" -> "market://details?id=es.cyrodor.hsknumberspro"
                "es.cyrodor.hskdictionarylite" -> "market://details?id=es.cyrodor.hskdictionarylite"
                "es.cyrodor.hskdictionarypro" -> "market://details?id=es.cyrodor.hskdictionarypro"
                "es.cyrodor.hsknumberslite" -> "market://details?id=es.cyrodor.hsknumberslite"
                "es.cyrodor.hskcllite" -> "market://details?id=es.cyrodor.hskcllite"
                //YCT
                "es.cyrodor.yct1lite" -> "market://details?id=es.cyrodor.yct1lite"
                "es.cyrodor.yct2lite" -> "market://details?id=es.cyrodor.yct2lite"
                "es.cyrodor.yct3lite" -> "market://details?id=es.cyrodor.yct3lite"
                "es.cyrodor.yct4lite" -> "market://details?id=es.cyrodor.yct4lite"
                //HSK levels
                "es.cyrodor.hsk2pro" -> "market://details?id=es.cyrodor.hsk2pro"
                "es.cyrodor.hsk3pro" -> "market://details?id=es.cyrodor.hsk3pro"
                "es.cyrodor.hsk4pro" -> "market://details?id=es.cyrodor.hsk4pro"
                "es.cyrodor.hsk5pro" -> "market://details?id=es.cyrodor.hsk5pro"
                "es.cyrodor.hsk2lite" -> "market://details?id=es.cyrodor.hsk2lite"
                "es.cyrodor.hsk3lite" -> "market://details?id=es.cyrodor.hsk3lite"
                "es.cyrodor.hsk4lite" -> "market://details?id=es.cyrodor.hsk4lite"
                "es.cyrodor.hsk5lite" -> "market://details?id=es.cyrodor.hsk5lite"
                "es.cyrodor.hskclpro" -> "market://details?id=es.cyrodor.hskclpro"
                "es.hsk.ap" -> "market://details?id=es.hsk.ap"
                "es.hskfree.ap" -> "market://details?id=es.hskfree.ap"
                //YCT-PRO
                "es.cyrodor.yct1pro" -> "market://details?id=es.cyrodor.yct1pro"
                "es.cyrodor.yct2pro" -> "market://details?id=es.cyrodor.yct2pro"
                "es.cyrodor.yct3pro" -> "market://details?id=es.cyrodor.yct3pro"
                "es.cyrodor.yct4pro" -> "market://details?id=es.cyrodor.yct4pro"

                else -> "market://details?id=es.hskfree.ap"
            }
        }
        /**
         * Returns the store link of the app suggested after the given one, never the app itself.
         * Example: "es.cyrodor.hsk3lite" gives the hsk4lite link, and hsk5lite gives
         * hskcllite.
         */
        fun getChineseNextLevelAppMarketUrl(appPackage: String): String {
            // Every target is a lite app or es.hskfree.ap, never a pro app. Pro and lite of levels
            // 2 to 4 both lead to the next level's lite app, so "es.cyrodor.hsk2pro" gives
            // hsk3lite. The YCT chain ends at es.hskfree.ap, which leads to hsk2lite, and any
            // unlisted name also gives hsk2lite. hskcllite and hsknumberslite point to each other,
            // so following suggestions from either one alternates between those two.
            return when(appPackage){
                //HSK
                "es.cyrodor.hsknumberspro" -> "market://details?id=es.cyrodor.hskcllite"
                "es.cyrodor.hskdictionarylite" ->"market://details?id=es.hskfree.ap"
                "es.cyrodor.hskdictionarypro" ->"market://details?id=es.hskfree.ap"
                "es.cyrodor.hsknumberslite" -> "market://details?id=es.cyrodor.hskcllite"
                "es.cyrodor.hskcllite" -> "market://details?id=es.cyrodor.hsknumberslite"
                //YCT
                "es.cyrodor.yct1lite" -> "market://details?id=es.cyrodor.yct2lite"
                "es.cyrodor.yct2lite" -> "market://details?id=es.cyrodor.yct3lite"
                "es.cyrodor.yct3lite" -> "market://details?id=es.cyrodor.yct4lite"
                "es.cyrodor.yct4lite" -> "market://details?id=es.hskfree.ap"
                //HSK levels
                "es.cyrodor.hsk2pro" -> "market://details?id=es.cyrodor.hsk3lite"
                "es.cyrodor.hsk3pro" -> "market://details?id=es.cyrodor.hsk4lite"
                "es.cyrodor.hsk4pro" -> "market://details?id=es.cyrodor.hsk5lite"
                "es.cyrodor.hsk5pro" -> "market://details?id=es.cyrodor.hskcllite"
                "es.cyrodor.hsk2lite" -> "market://details?id=es.cyrodor.hsk3lite"
                "es.cyrodor.hsk3lite" -> "market://details?id=es.cyrodor.hsk4lite"
                "es.cyrodor.hsk4lite" -> "market://details?id=es.cyrodor.hsk5lite"
                "es.cyrodor.hsk5lite" -> "market://details?id=es.cyrodor.hskcllite"
                "es.cyrodor.hskclpro" -> "market://details?id=es.cyrodor.hsknumberslite"
                "es.hsk.ap" -> "market://details?id=es.cyrodor.hsk2lite"
                "es.hskfree.ap" -> "market://details?id=es.cyrodor.hsk2lite"
                //YCT-PRO
                "es.cyrodor.yct1pro" -> "market://details?id=es.cyrodor.yct2lite"
                "es.cyrodor.yct2pro" -> "market://details?id=es.cyrodor.yct3lite"
                "es.cyrodor.yct3pro" -> "market://details?id=es.cyrodor.yct4lite"
                "es.cyrodor.yct4pro" -> "market://details?id=es.hskfree.ap"

                else -> "market://details?id=es.cyrodor.hsk2lite"
            }
        }
    }

}
