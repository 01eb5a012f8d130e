/*
 * Function object that returns the shared TrophyUtil.instance on every invocation.
 */
package com.cyrodor.chineseandroidlibrary.mvp.model.gamification

object TrophyInstanceProvider : () -> TrophyUtil {
    override fun invoke(): TrophyUtil {
        return TrophyUtil.instance
    }
}
