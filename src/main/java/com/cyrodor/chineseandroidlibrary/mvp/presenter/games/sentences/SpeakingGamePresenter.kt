/*
 * Normalizes a recognized spoken sentence so it can be compared with the sentence the learner was
 * asked to say. The presenter is built from the activity view, and its init block sets the tag and
 * tutorial fields it inherits from ChineseGamePresenter. getCleanResult runs the raw result
 * through a fixed series of stages: it strips ASCII punctuation, aligns third-person pronouns and
 * 儿 endings with the target sentence, applies per-APP_ID corrections for known mishearings, and
 * then rewrites Arabic digits as Chinese numerals. Each stage reads the previous stage's output,
 * so moving a stage can change which later patterns match.
 */
package com.cyrodor.chineseandroidlibrary.mvp.presenter.games.sentences

import com.cyrodor.chineseandroidlibrary.base.BaseApplication
import com.cyrodor.chineseandroidlibrary.mvp.presenter.base.ChineseGamePresenter
import com.cyrodor.chineseandroidlibrary.mvp.view.games.sentences.SpeakingGameView
import com.cyrodor.mvp.view.APEMvpActivityView

class SpeakingGamePresenter(view: APEMvpActivityView): ChineseGamePresenter(view), SpeakingGamePresenterInterface {

    /**
     * The cast runs at construction, so building this presenter with a view that is not a
     * SpeakingGameView throws ClassCastException right away rather than later.
     */
    private val speakingGameView: SpeakingGameView = view as SpeakingGameView

    /**
     * Overwrites the tag, admin index and tutorial key held by the base presenter; the meaning of
     * these values is defined there.
     */
    init {
        tag = SpeakingGamePresenter::class.java.simpleName
        adminIndex = 38
        tutorialIndex = "TUTORIAL_SPEAKING"
    }

    /**
     * originalData is the target sentence and result is the raw text to clean. originalData must
     * be non-null, because the !! in the pronoun check throws NullPointerException otherwise. A
     * null result passes through every ?. call and comes back as null.
     */
    override fun getCleanResult(originalData: String?, result: String?): String? {

        var cleanResult = result

        // Getting rid of punctuation
        cleanResult = cleanResult?.replace(",", "")
        // Like the comma step above, these steps remove only ASCII marks; full-width marks such as
        // ，。？！ and any spaces stay in the string.
        cleanResult = cleanResult?.replace(".", "")
        cleanResult = cleanResult?.replace("?", "")
        // Removing "!!" and then "!" leaves no ASCII exclamation mark in either case, so the "!!"
        // step only shortens the later scan.
        cleanResult = cleanResult?.replace("!!", "")
        cleanResult = cleanResult?.replace("!", "")
        cleanResult = cleanResult?.replace("-", "")

        // Normalizing "男女它"

        if(originalData?.contains("他")!!) {
            cleanResult = cleanResult?.replace("她", "他")
            cleanResult = cleanResult?.replace("它", "他")
        } else if(originalData?.contains("她") == true) {
            cleanResult = cleanResult?.replace("他", "她")
            cleanResult = cleanResult?.replace("它", "她")
        } else if(originalData?.contains("它") == true) {
            cleanResult = cleanResult?.replace("她", "它")
            cleanResult = cleanResult?.replace("他", "它")
        }

        if(originalData?.contains("这儿") == true) {
            // The guard stops "这儿" from turning into "这儿儿". If it passes, every 这 in the result
            // gains 儿: for a target of "在这儿", the result "在这" becomes "在这儿".
            if(cleanResult?.contains("这儿") == false) cleanResult = cleanResult?.replace("这", "这儿")
        }

        if(originalData?.contains("一点儿") == true) {
            // Same pattern as 这儿, and the same for 在哪儿 and 去哪儿 below: the 儿 is added only when the
            // target has it and the result lacks it.
            if(cleanResult?.contains("一点儿") == false) cleanResult = cleanResult?.replace("一点", "一点儿")
        }

        if(originalData?.contains("在哪儿") == true) {
            if(cleanResult?.contains("在哪儿") == false) cleanResult = cleanResult?.replace("在哪", "在哪儿")
        }

        if(originalData?.contains("去哪儿") == true) {
            if(cleanResult?.contains("去哪儿") == false) cleanResult = cleanResult?.replace("去哪", "去哪儿")
        }

        if(originalData?.contains("在那儿") == true) {
            // A result that heard 哪 instead of 那 is corrected in this same step. For a target of
            // "他在那儿", the result "他在哪" becomes "他在那儿", and "他在那" also becomes "他在那儿".
            if(cleanResult?.contains("在那儿") == false) cleanResult = if(cleanResult?.contains("在哪") == true) {
                cleanResult?.replace("在哪", "在那儿")
            } else {
                cleanResult?.replace("在那", "在那儿")
            }
        }

        if(originalData?.contains("喂") == true) {
            // Once the target contains 喂, every 为 in the result becomes 喂, including any 为 that
            // belongs to another word.
            cleanResult = cleanResult?.replace("为","喂")
        }

        // Each APP_ID has its own list of recognizer mishearings. Because the branches are an
        // else-if chain, at most one correction is applied per result, and the earliest matching
        // entry wins.
        if(BaseApplication.APP_ID == 1) {
            if(cleanResult?.contains("一直在桌子") == true) {
                cleanResult = cleanResult?.replace("一直在桌子", "椅子在桌子")
            } else if(originalData?.contains("您") == true) {
                cleanResult = cleanResult?.replace("你","您")
            } else if(cleanResult?.contains("中午间") == true) {
                cleanResult = cleanResult?.replace("中午间", "中午见")
            } else if(originalData?.contains("住这吗") == true) {
                if(cleanResult?.contains("住着吗") == true) {
                    cleanResult = cleanResult?.replace("住着吗", "住这吗")
                }
            }
        } else if(BaseApplication.APP_ID == 2) {
            if(cleanResult?.contains("快点吧") == true) {
                cleanResult = cleanResult?.replace("快点吧", "快点儿吧")
            } else if(cleanResult?.contains("到一下") == true) {
                cleanResult = cleanResult?.replace("到一下", "等一下")
            } else if(cleanResult?.contains("你上我再想想") == true) {
                cleanResult = cleanResult?.replace("你上我再想想", "你让我再想想")
            } else if(cleanResult?.contains("鸡蛋比鸭肉好吃") == true) {
                cleanResult = cleanResult?.replace("鸡蛋比鸭肉好吃", "鸡蛋比羊肉好吃")
            } else if(cleanResult?.contains("学里玩所以") == true) {
                cleanResult = cleanResult?.replace("学里玩所以", "雪里玩儿所以")
            } else if(cleanResult?.contains("出什么事了") == true) {
                cleanResult = cleanResult?.replace("出什么事了", "出什么事儿了")
            } else if(cleanResult?.contains("漂再贵") == true) {
                cleanResult = cleanResult?.replace("漂再贵", "票再贵")
            } else if(cleanResult?.contains("快的读") == true) {
                cleanResult = cleanResult?.replace("快的读", "快地读")
            } else if(cleanResult?.contains("请别看你的汽车") == true) {
                cleanResult = cleanResult?.replace("请别看你的汽车", "请别开你的汽车")
            } else if(cleanResult?.contains("请别看你的汽车") == true) {
                cleanResult = cleanResult?.replace("请别看你的汽车", "请别开你的汽车")
            } else if(cleanResult?.contains("我喜欢飞机不喜欢") == true) {
                // Unlike its neighbours, this branch replaces the whole result, so anything else
                // heard around the matched phrase is dropped.
                cleanResult = "我喜欢飞机不喜欢船"
            } else if(cleanResult?.contains("我从来不履行") == true) {
                cleanResult = cleanResult?.replace("我从来不履行", "我从来不旅行")
            } else if(cleanResult?.contains("她再见了") == true) {
                cleanResult = cleanResult?.replace("她再见了", "她在线了")
            } else if(cleanResult?.contains("晚饭吃了鸡蛋面条") == true) {
                cleanResult = cleanResult?.replace("晚饭吃了鸡蛋面条", "我午饭吃的鸡蛋面条")
            } else if(cleanResult?.contains("晚饭吃的鸡蛋面条") == true) {
                cleanResult = cleanResult?.replace("晚饭吃的鸡蛋面条", "我午饭吃的鸡蛋面条")
            } else if(cleanResult?.contains("午饭吃了鱼") == true && cleanResult?.contains("我午饭吃了鱼") != true) {
                cleanResult = cleanResult?.replace("午饭吃了鱼", "我午饭吃了鱼")
            } else if(cleanResult?.contains("我饭吃了鱼") == true) {
                cleanResult = cleanResult?.replace("我饭吃了鱼", "我午饭吃了鱼")
            } else if(cleanResult?.contains("它是王晶的狗") == true) {
                cleanResult = cleanResult?.replace("它是王晶的狗", "它是王京的狗")
            } else if(cleanResult?.contains("午饭吃的鸡蛋面条") == true && cleanResult?.contains("我午饭吃的鸡蛋面条") != true) {
                cleanResult = cleanResult?.replace("午饭吃的鸡蛋面条", "我午饭吃的鸡蛋面条")
            } else if(cleanResult?.contains("从着向下走到了") == true) {
                cleanResult = cleanResult?.replace("从着向下走到了", "从这向下走到了")
            } else if(cleanResult == "从这下走到了第一个路口左转") {
                cleanResult = cleanResult?.replace("从这下走到了第一个路口左转", "从这向下走到了第一个路口左转")
            } else if(cleanResult?.contains("一会就到") == true) {
                cleanResult = cleanResult?.replace("一会就到", "一会儿就到")
            } else if(cleanResult?.contains("你能帮我一个忙吗") == true) {
                cleanResult = cleanResult?.replace("你能帮我一个忙吗", "您能帮我一个忙吗")
            } else if(cleanResult?.contains("你认识那个好吗老师") == true) {
                cleanResult = cleanResult?.replace("你认识那个好吗老师", "你认识那个和王老师")
            } else if(cleanResult?.contains("我们俩一起去") == true) {
                cleanResult = cleanResult?.replace("我们俩一起去", "我们晚上一起去")
            } else if(cleanResult?.contains("左边打篮球") == true) {
                cleanResult = cleanResult?.replace("左边打篮球", "左边拿篮球")
            } else if(cleanResult?.contains("只是白色的") == true) {
                cleanResult = cleanResult?.replace("只是白色的", "纸是白色的")
            } else if(cleanResult?.contains("请问去新疆") == true) {
                cleanResult = cleanResult?.replace("请问去新疆", "请问去新京")
            } else if(cleanResult?.contains("我们离新疆宾") == true) {
                cleanResult = cleanResult?.replace("我们离新疆宾", "我们离新京宾")
            } else if(cleanResult?.contains("宾馆在火车站的邮编") == true) {
                cleanResult = cleanResult?.replace("宾馆在火车站的邮编", "宾馆在火车站的右边")
            }

        } else if(BaseApplication.APP_ID == 3) {

            // Also an exact match, as is the 九二岁 check below, so a longer result that contains 等一会
            // is not changed.
            if(cleanResult == "等一会") {
                cleanResult = cleanResult?.replace("等一会", "等一会儿")
            } else if(cleanResult?.contains("这时候需要刷牙") == true) {
                cleanResult = cleanResult?.replace("这时候需要刷牙", "进食后需要刷牙")
            } else if(cleanResult?.contains("我自己下个月结婚") == true) {
                cleanResult = cleanResult?.replace("我自己下个月结婚", "我弟弟下个月结婚")
            } else if(cleanResult == "我奶奶九二岁") {
                cleanResult = cleanResult?.replace("我奶奶九二岁", "我奶奶九十二岁")
            } else if(cleanResult?.contains("和和的中间") == true) {
                cleanResult = cleanResult?.replace("和和的中间", "和河的中间")
            } else if(cleanResult?.contains("听一场足球比赛") == true) {
                cleanResult = cleanResult?.replace("听一场足球比赛", "踢一场足球比赛")
            } else if(cleanResult?.contains("无价也很低") == true) {
                cleanResult = cleanResult?.replace("无价也很低", "物价也很低")
            } else if(cleanResult?.contains("我们的货车到了一刻钟") == true) {
                cleanResult = cleanResult?.replace("我们的货车到了一刻钟", "我们等火车等了一刻钟")
            } else if(cleanResult?.contains("我们都货车到了一刻钟") == true) {
                cleanResult = cleanResult?.replace("我们都货车到了一刻钟", "我们等火车等了一刻钟")
            } else if(cleanResult?.contains("秋天天气多云") == true) {
                cleanResult = cleanResult?.replace("秋天天气多云", "秋天天气多雨")
            }

        }

        // Digit strings are rewritten longest first so that shorter patterns cannot split a longer
        // number. For example, "2019" becomes "二零一九" here, but if the "20" and "1" rules ran first
        // it would turn into "二十一九". Keep new entries ordered by length, and place specific
        // readings such as "254" → "二五四" above generic ones.
        if(cleanResult?.contains("883254") == true) cleanResult = cleanResult?.replace("883254", "八八三二五四")
        if(cleanResult?.contains("2554") == true) cleanResult = cleanResult?.replace("2554", "二五四")
        if(cleanResult?.contains("2019") == true) cleanResult = cleanResult?.replace("2019", "二零一九")
        if(cleanResult?.contains("2012") == true) cleanResult = cleanResult?.replace("2012", "二零一二")
        if(cleanResult?.contains("2000") == true) cleanResult = cleanResult?.replace("2000", "两千")
        // Because of this rule, "1000" becomes "一千" before the "100" and "10" rules can read it as
        // "一百0" or "十00".
        if(cleanResult?.contains("1000") == true) cleanResult = cleanResult?.replace("1000", "一千")
        if(cleanResult?.contains("254") == true) cleanResult = cleanResult?.replace("254", "二五四")
        if(cleanResult?.contains("200") == true) cleanResult = cleanResult?.replace("200", "两百")
        if(cleanResult?.contains("100") == true) cleanResult = cleanResult?.replace("100", "一百")
        if(cleanResult?.contains("88") == true) cleanResult = cleanResult?.replace("88", "八八")
        if(cleanResult?.contains("54") == true) cleanResult = cleanResult?.replace("54", "五四")
        if(cleanResult?.contains("52") == true) cleanResult = cleanResult?.replace("52", "五十二")
        if(cleanResult?.contains("31") == true) cleanResult = cleanResult?.replace("31", "三十一")
        if(cleanResult?.contains("30") == true) cleanResult = cleanResult?.replace("30", "三十")
        if(cleanResult?.contains("25") == true) cleanResult = cleanResult?.replace("25", "二五")
        if(cleanResult?.contains("20") == true) cleanResult = cleanResult?.replace("20", "二十")
        // Two-digit rules come before the single-digit ones, so "18" becomes "十八" instead of the
        // digit-by-digit "一八".
        if(cleanResult?.contains("18") == true) cleanResult = cleanResult?.replace("18", "十八")
        if(cleanResult?.contains("17") == true) cleanResult = cleanResult?.replace("17", "十七")
        if(cleanResult?.contains("11") == true) cleanResult = cleanResult?.replace("11", "十一")
        if(cleanResult?.contains("10") == true) cleanResult = cleanResult?.replace("10", "十")
        // The single-digit rules cover only 9, 8, 7, 6, 3, 2 and 1. Any 0, 4 or 5 not taken by a
        // longer pattern stays an Arabic digit: "45" and "40" reach the return unchanged.
        if(cleanResult?.contains("9") == true) cleanResult = cleanResult?.replace("9", "九")
        if(cleanResult?.contains("8") == true) cleanResult = cleanResult?.replace("8", "八")
        if(cleanResult?.contains("7") == true) cleanResult = cleanResult?.replace("7", "七")
        if(cleanResult?.contains("6") == true) cleanResult = cleanResult?.replace("6", "六")
        if(cleanResult?.contains("3") == true) cleanResult = cleanResult?.replace("3", "三")
        if(cleanResult?.contains("2") == true) cleanResult = cleanResult?.replace("2", "二")
        if(cleanResult?.contains("1") == true) cleanResult = cleanResult?.replace("1", "一")

        // The result is null only when result was null. Otherwise it is the input after every
        // stage above, and it may be empty if the input held only removed punctuation.
        return cleanResult

    }

}
