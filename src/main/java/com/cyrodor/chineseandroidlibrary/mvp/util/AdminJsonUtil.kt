/*
 * Picks a localized string template by numeric code, fills it with a character, a sentence, extra
 * text or the app's package name, and then sends the result two ways. The text goes to a share
 * call and is also placed on the system clipboard. A single method does everything in one pass:
 * select the template, format it, share it and copy it.
 */
package com.cyrodor.chineseandroidlibrary.mvp.util

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context

import com.cyrodor.chineseandroidlibrary.R
import com.cyrodor.chineseandroidlibrary.chinese.ChineseCharacter
import com.cyrodor.chineseandroidlibrary.chinese.ChineseSentence
import com.cyrodor.social.APEShareUtil

object AdminJsonUtil {

    /**
     * Codes that use a character fill the template with chineseCharacter's simplified form. Codes
     * that use a sentence fill it with chineseSentence's audio. If the matching object is null,
     * null is passed as the format argument and the call still runs. Arguments that a code does
     * not reference are ignored, so callers may pass null for them.
     */
    fun shareStringJsonData(context: Context, gameIndex: Int, chineseCharacter: ChineseCharacter?, chineseSentence: ChineseSentence?, extraData: String? = null) {
        // gameIndex selects the game type or promo whose JSON template is shared
        val shareData = when (gameIndex) {
            1 -> context.getString(R.string.json_multioption, chineseCharacter?.simplified)
            2 -> context.getString(R.string.json_multioption_pinyin, chineseCharacter?.simplified)
            4 -> context.getString(R.string.json_tones, chineseCharacter?.simplified)
            // Most screen codes take no argument. Code 23 is the only one that formats extraData,
            // and code 27 formats the package name.
            5 -> context.getString(R.string.json_fill_the_gap, chineseSentence?.audio)
            6 -> context.getString(R.string.json_sentence_order, chineseSentence?.audio)
            7 -> context.getString(R.string.json_write_pinyin, chineseCharacter?.simplified)
            8 -> context.getString(R.string.json_strokes, chineseCharacter?.simplified)
            9 -> context.getString(R.string.json_stroke_count, chineseCharacter?.simplified)
            10 -> context.getString(R.string.json_strokes_simplified_vs_traditional, chineseCharacter?.simplified)
            11 -> context.getString(R.string.json_simplified_vs_traditional, chineseCharacter?.simplified)
            12 -> context.getString(R.string.json_word_of_the_day, chineseCharacter?.simplified)
            13 -> context.getString(R.string.json_rare_word_of_the_day, chineseCharacter?.simplified)
            14 -> context.getString(R.string.json_sentence_of_the_day, chineseSentence?.audio)
            15 -> context.getString(R.string.json_common_sentence_of_the_day, chineseSentence?.audio)
            16 -> context.getString(R.string.json_picturecard_of_the_day, chineseCharacter?.simplified)
            17 -> context.getString(R.string.json_multi_card_game, chineseCharacter?.simplified)
            18 -> context.getString(R.string.json_pair_card_game, chineseCharacter?.simplified)
            19 -> context.getString(R.string.json_pinyin_card_game, chineseCharacter?.simplified)
            20 -> context.getString(R.string.json_hanzi_card_game, chineseCharacter?.simplified)
            21 -> context.getString(R.string.json_settings)
            22 -> context.getString(R.string.json_more_levels)
            23 -> context.getString(R.string.json_achievements, extraData)
            24 -> context.getString(R.string.json_vocabulary_list)
            25 -> context.getString(R.string.json_dictionary_list)
            26 -> context.getString(R.string.json_help)
            27 -> context.getString(R.string.json_next_level, context.applicationContext.packageName)
            28 -> context.getString(R.string.json_picturecard_games_list)
            29 -> context.getString(R.string.json_game_list)
            30 -> context.getString(R.string.json_progress)
            31 -> context.getString(R.string.json_lesson_list)
            32 -> context.getString(R.string.json_vocabulary_word_list, chineseCharacter?.simplified)
            33 -> context.getString(R.string.json_word_of_the_week, chineseCharacter?.simplified)
            34 -> context.getString(R.string.json_rare_word_of_the_week, chineseCharacter?.simplified)
            35 -> context.getString(R.string.json_sentence_of_the_week, chineseSentence?.audio)
            36 -> context.getString(R.string.json_common_sentence_of_the_week, chineseSentence?.audio)
            37 -> context.getString(R.string.json_lesson_of_the_week)
            38 -> context.getString(R.string.json_sentence_speaking, chineseSentence?.audio)
            39 -> context.getString(R.string.json_game_sentences_list)

            // Each promo code from 101 to 109 formats the application package name into its
            // template.
            101 -> context.getString(R.string.json_promo_chinese_new_year, context.applicationContext.packageName)
            102 -> context.getString(R.string.json_promo_app_anniversary, context.applicationContext.packageName)
            103 -> context.getString(R.string.json_promo_summer, context.applicationContext.packageName)
            104 -> context.getString(R.string.json_promo_school_is_back, context.applicationContext.packageName)
            105 -> context.getString(R.string.json_promo_halloween, context.applicationContext.packageName)
            106 -> context.getString(R.string.json_promo_black_friday, context.applicationContext.packageName)
            107 -> context.getString(R.string.json_promo_christmas, context.applicationContext.packageName)
            108 -> context.getString(R.string.json_promo_new_year, context.applicationContext.packageName)
            109 -> context.getString(R.string.json_promo, context.applicationContext.packageName)
            // Code 110 is the only template with two arguments: the app name resource first, then
            // the package name. Any unlisted code, such as 3 or 0, falls to the else branch and
            // yields an empty string, which is still shared and copied.
            110 -> context.getString(R.string.json_new_app, context.getString(R.string.app_name), context.applicationContext.packageName)

            else -> {
                ""
            }
        }

        // The same string goes to the share call and to the clipboard, so the two always match.
        // The last argument is passed as an empty string.
        APEShareUtil.shareText(context, shareData, "")

        // The nullable cast turns a missing clipboard service into null instead of an exception.
        // The safe call on setPrimaryClip then skips the copy.
        val clipboard:ClipboardManager? = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager?
        val clip = ClipData.newPlainText("json", shareData)
        clipboard?.setPrimaryClip(clip)
    }
}
