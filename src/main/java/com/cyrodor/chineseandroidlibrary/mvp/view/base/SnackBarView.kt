/*
 * Chooses and shows a short message bar on game and home screens. The bar's icon and text come
 * from string resources and from statistics that SnackBarUtils and ChineseSharedPreferences
 * return. A screen calls initSnackBarCustomLayout once its layout exists, then calls
 * showSnackBarCustomAction with its screen id and running hit and miss counts. That method walks a
 * fixed chain of conditions for the screen, and when none matches it picks from that screen's
 * message array. getStringSnackBarWithData turns a message id into text and may attach a click
 * action to the bar. showSnackBarCustom then checks preferences and SnackBarUtils before posting a
 * delayed fill-and-animate step on the bar view.
 */
package com.cyrodor.chineseandroidlibrary.mvp.view.base

import android.content.Intent
import android.view.View
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.cyrodor.chineseandroidlibrary.R
import com.cyrodor.chineseandroidlibrary.base.BaseApplication
import com.cyrodor.chineseandroidlibrary.chinese.ChineseCharacter
import com.cyrodor.chineseandroidlibrary.chinese.ChineseSentence
import com.cyrodor.chineseandroidlibrary.mvp.util.TrackEvents
import com.cyrodor.chineseandroidlibrary.mvp.view.dictionary.DictionaryListView
import com.cyrodor.chineseandroidlibrary.mvp.view.games.WordsGameMenuView
import com.cyrodor.chineseandroidlibrary.mvp.view.gamification.GamificationView
import com.cyrodor.chineseandroidlibrary.mvp.view.progress.ProgressView
import com.cyrodor.chineseandroidlibrary.mvp.view.settings.SettingsView
import com.cyrodor.chineseandroidlibrary.mvp.view.vocabulary.VocabularyView
import com.cyrodor.chineseandroidlibrary.utils.ChineseAnimations
import com.cyrodor.chineseandroidlibrary.utils.ChineseApps
import com.cyrodor.chineseandroidlibrary.utils.ChineseSharedPreferences
import com.cyrodor.chineseandroidlibrary.utils.SnackBarActionUtils
import com.cyrodor.chineseandroidlibrary.utils.SnackBarUtils
import com.cyrodor.util.APEHtmlUtil
import java.util.Random

/**
 * Subclasses inherit the bar logic. It uses the inherited findViewById, getString, startActivity
 * and applicationContext, so a subclass layout that wants the bar must contain the view ids looked
 * up in initSnackBarCustomLayout. The bar's views and its current click listener are instance
 * state shared by every message this class shows.
 */
open class SnackBarView : ChineseBaseView() {

    /**
     * Root view of the bar, or null until initSnackBarCustomLayout finds it. Every show path
     * checks it, so on a screen whose layout lacks the bar, calls here show nothing and track
     * nothing. It also holds whichever click listener the most recent message set.
     */
    private var snackBarCustom: RelativeLayout? = null
    /**
     * Icon view. The posted show step sets it from a given resource, sets it from
     * snackBarCustomDefaultIconResource, or sets it to GONE, depending on the imageResource
     * argument.
     */
    private var imgSnackBarCustom: ImageView? = null
    /**
     * Left label. It is only written when a non-empty itemLeft arrives, so otherwise it keeps the
     * text it already had.
     */
    private var lblItemLeftSnackBarCustom: TextView? = null
    /**
     * Right label. It receives the message text, parsed as HTML through APEHtmlUtil.fromHtml,
     * whenever that text is non-empty.
     */
    private var lblItemRightSnackBarCustom: TextView? = null
    /**
     * Header view whose height is passed to the show animation. Both showSnackBarCustom overloads
     * dereference it with !!, so it must be found whenever snackBarCustom is found.
     */
    private var relativeTituloSeccion: RelativeLayout? = null

    // Snackbar messages: id, icon and text resource
    private val snackBarAction_frase3_8 = SnackBarActionUtils(
        3,
        R.drawable.ico_strokes_white,
        -1,
        R.string.frase3_8
    )
    /**
     * Id 5 has no case in getStringSnackBarWithData, so it falls to the else branch and shows its
     * string resource unformatted. It is part of several game arrays.
     */
    private val snackBarAction_frase5_1_2_4_5_9_10 = SnackBarActionUtils(
        5,
        R.drawable.ico_games_white,
        -1,
        R.string.frase5_1_2_4_5_9_10
    )
    /**
     * Id 6 is filled with getTotalCharFailsAnswers for the current item and game index. When that
     * count is 0, the builder returns null and showSnackBarCustom drops the message, so no bar
     * appears on that turn.
     */
    private val snackBarAction_frase6_1_2_4_5_6_7_9_10 = SnackBarActionUtils(
        6,
        R.drawable.ico_games_white,
        -1,
        R.string.frase6_1_2_4_5_6_7_9_10
    )
    /**
     * Id 7 is formatted with five tone counts from getSentenceTonesCount(pinyin). It sits only in
     * the Rellena_Hueco and Ordena_Frase arrays, whose random branches pass
     * chineseSentence.pinyin.
     */
    private val snackBarAction_frase7_5_6_13 = SnackBarActionUtils(
        7,
        R.drawable.ico_dictionary_white_small,
        -1,
        R.string.frase7_5_6_13
    )
    /**
     * Id 8 reads two preference counters: the accumulated board-game hits, and hits plus misses as
     * the second argument. Only the board-game array contains it.
     */
    private val snackBarAction_frase8_3 = SnackBarActionUtils(
        8,
        R.drawable.ico_boardgame_white,
        -1,
        R.string.frase8_3
    )
    /**
     * Id 9 works like id 8 but reads the Ordena_Frase hit and miss counters. Only the Ordena_Frase
     * array contains it.
     */
    private val snackBarAction_frase9_6 = SnackBarActionUtils(
        9,
        R.drawable.ico_order_sentence_white,
        -1,
        R.string.frase9_6
    )
    /**
     * Id 11 is formatted with getCharFirstToneCount and getToneFormatStringA, both taking the
     * charFraseId that the random branch passes.
     */
    private val snackBarAction_frase11_2_4_8_9_12 = SnackBarActionUtils(
        11,
        R.drawable.ico_progress_white,
        -1,
        R.string.frase11_2_4_8_9_12
    )
    /**
     * Id 12 is formatted with the first four values of SnackBarUtils.charHanziCount, indices 0 to
     * 3.
     */
    private val snackBarAction_frase12_1_2_4_10_12_13 = SnackBarActionUtils(
        12,
        R.drawable.ico_progress_white,
        -1,
        R.string.frase12_1_2_4_10_12_13
    )
    /**
     * Id 13 is formatted with averageLevelHanziCount. It ignores the item and game arguments.
     */
    private val snackBarAction_frase13_1_2_3_4_10_12_13 = SnackBarActionUtils(
        13,
        R.drawable.ico_progress_white,
        -1,
        R.string.frase13_1_2_3_4_10_12_13
    )
    /**
     * Id 14 is formatted with mostCommonTone. It ignores the item and game arguments.
     */
    private val snackBarAction_frase14_2_3_4_8_9_10_12_13 = SnackBarActionUtils(
        14,
        R.drawable.ico_progress_white,
        -1,
        R.string.frase14_2_3_4_8_9_10_12_13
    )
    /**
     * Id 17 is not reached only by random pick. Every game branch calls it directly once
     * isGameCompletedMore50 holds, and its case makes a tap on the bar open ProgressView.
     */
    private val snackBarAction_frase17_todos_los_juegos = SnackBarActionUtils(
        17,
        R.drawable.ico_games_white,
        -1,
        R.string.frase17_todos_los_juegos
    )
    /**
     * Id 18 is the direct message for isGameCompleted100. It shares id 17's case, so a tap also
     * opens ProgressView.
     */
    private val snackBarAction_frase18_todos_los_juegos = SnackBarActionUtils(
        18,
        R.drawable.ico_games_white,
        -1,
        R.string.frase18_todos_los_juegos
    )
    /**
     * Id 19 is formatted with getMaxUnlockedLevel and sets a tap to open ProgressView. Only
     * SNACKBARACTIONS_HOME lists it.
     */
    private val snackBarAction_frase19_11 = SnackBarActionUtils(
        19,
        R.drawable.ico_games_white,
        -1,
        R.string.frase19_11
    )
    /**
     * Id 22 shows its plain text only when the fail count for the item and game is exactly 0. Any
     * positive count yields null, and no bar appears.
     */
    private val snackBarAction_frase22_1_2_4_5_6_7_9_10 = SnackBarActionUtils(
        22,
        R.drawable.ico_games_white,
        -1,
        R.string.frase22_1_2_4_5_6_7_9_10
    )
    /**
     * Id 23 needs getHanziAppearsInSentencesCount(charFraseId) above 0. It then shows that count
     * and sets a tap to open VocabularyView, and otherwise it returns null.
     */
    private val snackBarAction_frase23_1_2_4_7_8_9_10 = SnackBarActionUtils(
        23,
        R.drawable.ico_dictionary_white_small,
        -1,
        R.string.frase23_1_2_4_7_8_9_10
    )
    /**
     * Id 24 has no case of its own, so the else branch shows the plain string. It appears in every
     * game array.
     */
    private val snackBarAction_frase24_todos_los_juegos = SnackBarActionUtils(
        24,
        R.drawable.ico_simplified_white,
        -1,
        R.string.frase24_todos_los_juegos
    )
    /**
     * Ids 25 to 28 have no case in getStringSnackBarWithData and are shown as plain strings. Any
     * click listener they carry is the empty one set by snackBarRemoveAction.
     */
    private val snackBarAction_frase25_1_2_3_4_7_8_9_10_12 = SnackBarActionUtils(
        25,
        R.drawable.ico_star_white,
        -1,
        R.string.frase25_1_2_3_4_7_8_9_10_12
    )
    private val snackBarAction_frase26_1_2_4_5_6_7_8_9_10 = SnackBarActionUtils(
        26,
        R.drawable.ico_help_white,
        -1,
        R.string.frase26_1_2_4_5_6_7_8_9_10
    )
    private val snackBarAction_frase27_1_2_4_5_6_7_8_9_10_12_13 = SnackBarActionUtils(
        27,
        R.drawable.ico_audio_white,
        -1,
        R.string.frase27_1_2_4_5_6_7_8_9_10_12_13
    )
    private val snackBarAction_frase28_1_2_3_4_5_6_7_9_10 = SnackBarActionUtils(
        28,
        R.drawable.ico_update_white,
        -1,
        R.string.frase28_1_2_3_4_5_6_7_9_10
    )
    /**
     * Id 29 has no case of its own and shows the plain string. Only SNACKBARACTIONS_TRAZOS lists
     * it.
     */
    private val snackBarAction_frase29_8 = SnackBarActionUtils(
        29,
        R.drawable.ico_button_big_white,
        -1,
        R.string.frase29_8
    )
    /**
     * Id 31 is formatted with hanziSimplifiedEqualsTraditionalCount, a value that does not depend
     * on the current item.
     */
    private val snackBarAction_frase31_todos_los_juegos = SnackBarActionUtils(
        31,
        R.drawable.ico_dictionary_white,
        -1,
        R.string.frase31_todos_los_juegos
    )
    /**
     * Id 32 shows its plain text only if isThisGameMostFailed(fallosIndexGame) is true, and
     * otherwise returns null. The board-game branch passes 8 as that index.
     */
    private val snackBarAction_frase32_todos_los_juegos = SnackBarActionUtils(
        32,
        R.drawable.ico_games_white,
        -1,
        R.string.frase32_todos_los_juegos
    )
    /**
     * Id 33 shows only when checkAllGamesCompleted is true. In that case openNextLevelApp makes a
     * tap open the store page picked by APP_ID.
     */
    private val snackBarAction_frase33_11 = SnackBarActionUtils(
        33,
        R.drawable.ico_games_white,
        -1,
        R.string.frase33_11
    )
    /**
     * Id 35 lists getGameNamesNotCompleted and sets a tap to open WordsGameMenuView. It is index 2
     * of SNACKBARACTIONS_HOME, the entry the home screen always shows.
     */
    private val snackBarAction_frase35_11 = SnackBarActionUtils(
        35,
        R.drawable.ico_games_white,
        -1,
        R.string.frase35_11
    )
    /**
     * Ids 36 and 37 are formatted with charLevelCount and charLevelHanziCount respectively. Both
     * set a tap to open DictionaryListView.
     */
    private val snackBarAction_frase36_11_12_13 = SnackBarActionUtils(
        36,
        R.drawable.ico_progress_white,
        -1,
        R.string.frase36_11_12_13
    )
    private val snackBarAction_frase37_11_12_13 = SnackBarActionUtils(
        37,
        R.drawable.ico_progress_white,
        -1,
        R.string.frase37_11_12_13
    )
    /**
     * Id 40 is formatted with getUnlockedAchievementsCount and sets a tap to open
     * GamificationView.
     */
    private val snackBarAction_frase40_11 = SnackBarActionUtils(
        40,
        R.drawable.ico_trophy_white,
        -1,
        R.string.frase40_11
    )
    /**
     * Id 41 always shows its plain text and sets the next-level store click through
     * openNextLevelApp, without the completion check that id 33 has.
     */
    private val snackBarAction_frase41_11 = SnackBarActionUtils(
        41,
        R.drawable.ico_games_white,
        -1,
        R.string.frase41_11
    )
    /**
     * Ids 42 to 45 each set a tap to open one fixed store listing, whatever APP_ID is. Their icons
     * are launcher mipmaps rather than drawables.
     */
    private val snackBarAction_frase42_11 = SnackBarActionUtils(
        42,
        R.mipmap.ic_launcher_classifiers_white,
        -1,
        R.string.frase42_11
    )
    private val snackBarAction_frase43_11 = SnackBarActionUtils(
        43,
        R.mipmap.ic_launcher_numbers_white,
        -1,
        R.string.frase43_11
    )
    private val snackBarAction_frase44_11 = SnackBarActionUtils(
        44,
        R.mipmap.ic_launcher_white_yct,
        -1,
        R.string.frase44_11
    )
    private val snackBarAction_frase45_11 = SnackBarActionUtils(
        45,
        R.mipmap.ic_launcher_dictionary_white,
        -1,
        R.string.frase45_11
    )
    /**
     * Ids 46 to 50 share one case that sets a tap to open SettingsView and shows the plain string.
     */
    private val snackBarAction_frase46_11 = SnackBarActionUtils(
        46,
        R.drawable.ico_settings_white,
        -1,
        R.string.frase46_11
    )
    private val snackBarAction_frase47_11 = SnackBarActionUtils(
        47,
        R.drawable.ico_settings_white,
        -1,
        R.string.frase47_11
    )
    private val snackBarAction_frase48_11 = SnackBarActionUtils(
        48,
        R.drawable.ico_settings_white,
        -1,
        R.string.frase48_11
    )
    private val snackBarAction_frase49_11 = SnackBarActionUtils(
        49,
        R.drawable.ico_settings_white,
        -1,
        R.string.frase49_11
    )
    private val snackBarAction_frase50_11 = SnackBarActionUtils(
        50,
        R.drawable.ico_settings_white,
        -1,
        R.string.frase50_11
    )
    /**
     * Id 52 has no case of its own and shows the plain string with the empty click listener.
     */
    private val snackBarAction_frase52_todos_los_juegos_12_13 = SnackBarActionUtils(
        52,
        R.drawable.ico_share_white,
        -1,
        R.string.frase52_todos_los_juegos_12_13
    )
    /**
     * Id 55 is formatted with hanziSimplifiedDifferentTraditionalCount. It is the last entry of
     * every game array and also appears in SNACKBARACTIONS_HOME.
     */
    private val snackBarAction_frase55_todos_los_juegos_11_12_13 = SnackBarActionUtils(
        55,
        R.drawable.ico_dictionary_white_small,
        -1,
        R.string.frase55_todos_los_juegos_11_12_13
    )
    /**
     * Id 57 shows only while ChineseSharedPreferences.isSnackBarWelcomeAgainAbleToShow returns
     * true, and otherwise returns null.
     */
    private val snackBarAction_frase57_11 = SnackBarActionUtils(
        57,
        R.mipmap.ic_launcher_white,
        -1,
        R.string.frase57_11
    )
    /**
     * Id 59 is shared with 58 and 60. Its case makes a tap open the store page from openProApp.
     * The Rellena_Hueco and Ordena_Frase branches call it directly when PRO_VERSION is false.
     */
    private val snackBarAction_frase59_juegos_con_publi_11_12_13 = SnackBarActionUtils(
        59,
        R.drawable.ico_trophy_white,
        -1,
        R.string.frase59_juegos_con_publi_11_12_13
    )
    /**
     * Id 60 uses the same pro-app click case as 59. Only SNACKBARACTIONS_HOME lists it.
     */
    private val snackBarAction_frase60_11 = SnackBarActionUtils(
        60,
        R.drawable.ico_lessons_white,
        -1,
        R.string.frase60_11
    )
    /**
     * Id 64 has no case of its own and shows the plain string. Only SNACKBARACTIONS_TRAZOS lists
     * it.
     */
    private val snackBarAction_frase64_8 = SnackBarActionUtils(
        64,
        R.drawable.ico_strokes_white,
        -1,
        R.string.frase64_8
    )

    // Messages that can be shown on each screen
    private val SNACKBARACTIONS_HOME =
        arrayOf(
            snackBarAction_frase19_11,
            snackBarAction_frase33_11,
            snackBarAction_frase35_11,
            snackBarAction_frase36_11_12_13,
            snackBarAction_frase37_11_12_13,
            snackBarAction_frase40_11,
            snackBarAction_frase41_11,
            snackBarAction_frase42_11,
            snackBarAction_frase43_11,
            snackBarAction_frase44_11,
            snackBarAction_frase45_11,
            snackBarAction_frase46_11,
            snackBarAction_frase47_11,
            snackBarAction_frase48_11,
            snackBarAction_frase49_11,
            snackBarAction_frase50_11,
            snackBarAction_frase55_todos_los_juegos_11_12_13,
            snackBarAction_frase57_11,
            snackBarAction_frase60_11
        )

    /**
     * There are 15 entries. The random branch draws nextInt(14), so the index runs from 0 to 13.
     * Entries 6, 22, 23 and 32 can come back null from the builder, and then nothing is shown for
     * that answer.
     */
    private val SNACKBARACTIONS_MULTI_OPCION =
        arrayOf(
            snackBarAction_frase5_1_2_4_5_9_10,
            snackBarAction_frase6_1_2_4_5_6_7_9_10,
            snackBarAction_frase12_1_2_4_10_12_13,
            snackBarAction_frase13_1_2_3_4_10_12_13,
            snackBarAction_frase22_1_2_4_5_6_7_9_10,
            snackBarAction_frase23_1_2_4_7_8_9_10,
            snackBarAction_frase24_todos_los_juegos,
            snackBarAction_frase25_1_2_3_4_7_8_9_10_12,
            snackBarAction_frase26_1_2_4_5_6_7_8_9_10,
            snackBarAction_frase27_1_2_4_5_6_7_8_9_10_12_13,
            snackBarAction_frase28_1_2_3_4_5_6_7_9_10,
            snackBarAction_frase31_todos_los_juegos,
            snackBarAction_frase32_todos_los_juegos,
            snackBarAction_frase52_todos_los_juegos_12_13,
            snackBarAction_frase55_todos_los_juegos_11_12_13
        )

    /**
     * There are 17 entries, drawn with nextInt(16) to give indices 0 to 15. The branch passes game
     * index 2 and the character's pinyin to the builder, and ids 6, 22 and 32 use that index.
     */
    private val SNACKBARACTIONS_MULTI_OPCION_PINYIN =
        arrayOf(
            snackBarAction_frase5_1_2_4_5_9_10,
            snackBarAction_frase6_1_2_4_5_6_7_9_10,
            snackBarAction_frase11_2_4_8_9_12,
            snackBarAction_frase12_1_2_4_10_12_13,
            snackBarAction_frase13_1_2_3_4_10_12_13,
            snackBarAction_frase14_2_3_4_8_9_10_12_13,
            snackBarAction_frase22_1_2_4_5_6_7_9_10,
            snackBarAction_frase23_1_2_4_7_8_9_10,
            snackBarAction_frase24_todos_los_juegos,
            snackBarAction_frase25_1_2_3_4_7_8_9_10_12,
            snackBarAction_frase26_1_2_4_5_6_7_8_9_10,
            snackBarAction_frase27_1_2_4_5_6_7_8_9_10_12_13,
            snackBarAction_frase28_1_2_3_4_5_6_7_9_10,
            snackBarAction_frase31_todos_los_juegos,
            snackBarAction_frase32_todos_los_juegos,
            snackBarAction_frase52_todos_los_juegos_12_13,
            snackBarAction_frase55_todos_los_juegos_11_12_13
        )

    /**
     * There are 10 entries, drawn with nextInt(9) to give indices 0 to 8. This array alone
     * contains id 8. Its random branch passes charFraseId -1 with game index 8.
     */
    private val SNACKBARACTIONS_JUEGO_DE_MESA =
        arrayOf(
            snackBarAction_frase8_3,
            snackBarAction_frase13_1_2_3_4_10_12_13,
            snackBarAction_frase14_2_3_4_8_9_10_12_13,
            snackBarAction_frase24_todos_los_juegos,
            snackBarAction_frase25_1_2_3_4_7_8_9_10_12,
            snackBarAction_frase28_1_2_3_4_5_6_7_9_10,
            snackBarAction_frase31_todos_los_juegos,
            snackBarAction_frase32_todos_los_juegos,
            snackBarAction_frase52_todos_los_juegos_12_13,
            snackBarAction_frase55_todos_los_juegos_11_12_13
        )

    /**
     * The entries are the same 17 as SNACKBARACTIONS_MULTI_OPCION_PINYIN, in the same order. The
     * Tono branch draws from 0 to 15 and passes game index 5.
     */
    private val SNACKBARACTIONS_TONO =
        arrayOf(
            snackBarAction_frase5_1_2_4_5_9_10,
            snackBarAction_frase6_1_2_4_5_6_7_9_10,
            snackBarAction_frase11_2_4_8_9_12,
            snackBarAction_frase12_1_2_4_10_12_13,
            snackBarAction_frase13_1_2_3_4_10_12_13,
            snackBarAction_frase14_2_3_4_8_9_10_12_13,
            snackBarAction_frase22_1_2_4_5_6_7_9_10,
            snackBarAction_frase23_1_2_4_7_8_9_10,
            snackBarAction_frase24_todos_los_juegos,
            snackBarAction_frase25_1_2_3_4_7_8_9_10_12,
            snackBarAction_frase26_1_2_4_5_6_7_8_9_10,
            snackBarAction_frase27_1_2_4_5_6_7_8_9_10_12_13,
            snackBarAction_frase28_1_2_3_4_5_6_7_9_10,
            snackBarAction_frase31_todos_los_juegos,
            snackBarAction_frase32_todos_los_juegos,
            snackBarAction_frase52_todos_los_juegos_12_13,
            snackBarAction_frase55_todos_los_juegos_11_12_13
        )

    /**
     * There are 12 entries, drawn with nextInt(11) to give indices 0 to 10. The Trazos random
     * branch passes -1 for both the item id and the game index, plus the character's pinyin.
     */
    private val SNACKBARACTIONS_TRAZOS =
        arrayOf(
            snackBarAction_frase3_8,
            snackBarAction_frase11_2_4_8_9_12,
            snackBarAction_frase14_2_3_4_8_9_10_12_13,
            snackBarAction_frase23_1_2_4_7_8_9_10,
            snackBarAction_frase24_todos_los_juegos,
            snackBarAction_frase25_1_2_3_4_7_8_9_10_12,
            snackBarAction_frase27_1_2_4_5_6_7_8_9_10_12_13,
            snackBarAction_frase29_8,
            snackBarAction_frase31_todos_los_juegos,
            snackBarAction_frase52_todos_los_juegos_12_13,
            snackBarAction_frase55_todos_los_juegos_11_12_13,
            snackBarAction_frase64_8
        )

    /**
     * There are 12 entries, indices 0 to 10. The branch passes the sentence id, game index 3 and
     * the sentence pinyin, which id 7 needs for its tone counts.
     */
    private val SNACKBARACTIONS_RELLENA_HUECO =
        arrayOf(
            snackBarAction_frase5_1_2_4_5_9_10,
            snackBarAction_frase6_1_2_4_5_6_7_9_10,
            snackBarAction_frase7_5_6_13,
            snackBarAction_frase22_1_2_4_5_6_7_9_10,
            snackBarAction_frase24_todos_los_juegos,
            snackBarAction_frase26_1_2_4_5_6_7_8_9_10,
            snackBarAction_frase27_1_2_4_5_6_7_8_9_10_12_13,
            snackBarAction_frase28_1_2_3_4_5_6_7_9_10,
            snackBarAction_frase31_todos_los_juegos,
            snackBarAction_frase32_todos_los_juegos,
            snackBarAction_frase52_todos_los_juegos_12_13,
            snackBarAction_frase55_todos_los_juegos_11_12_13
        )

    /**
     * There are 12 entries, indices 0 to 10. This array alone holds id 9. The branch passes the
     * sentence id, game index 4 and the sentence pinyin.
     */
    private val SNACKBARACTIONS_ORDENA_FRASE =
        arrayOf(
            snackBarAction_frase6_1_2_4_5_6_7_9_10,
            snackBarAction_frase7_5_6_13,
            snackBarAction_frase9_6,
            snackBarAction_frase22_1_2_4_5_6_7_9_10,
            snackBarAction_frase24_todos_los_juegos,
            snackBarAction_frase26_1_2_4_5_6_7_8_9_10,
            snackBarAction_frase27_1_2_4_5_6_7_8_9_10_12_13,
            snackBarAction_frase28_1_2_3_4_5_6_7_9_10,
            snackBarAction_frase31_todos_los_juegos,
            snackBarAction_frase32_todos_los_juegos,
            snackBarAction_frase52_todos_los_juegos_12_13,
            snackBarAction_frase55_todos_los_juegos_11_12_13
        )

    /**
     * There are 12 entries, indices 0 to 10. The Escribe_Pinyin branch passes the character id and
     * game index 6.
     */
    private val SNACKBARACTIONS_ESCRIBE_PINYIN =
        arrayOf(
            snackBarAction_frase6_1_2_4_5_6_7_9_10,
            snackBarAction_frase22_1_2_4_5_6_7_9_10,
            snackBarAction_frase23_1_2_4_7_8_9_10,
            snackBarAction_frase24_todos_los_juegos,
            snackBarAction_frase25_1_2_3_4_7_8_9_10_12,
            snackBarAction_frase26_1_2_4_5_6_7_8_9_10,
            snackBarAction_frase27_1_2_4_5_6_7_8_9_10_12_13,
            snackBarAction_frase28_1_2_3_4_5_6_7_9_10,
            snackBarAction_frase31_todos_los_juegos,
            snackBarAction_frase32_todos_los_juegos,
            snackBarAction_frase52_todos_los_juegos_12_13,
            snackBarAction_frase55_todos_los_juegos_11_12_13
        )

    /**
     * There are 15 entries, indices 0 to 13. Both the simplified and traditional branches of
     * Contador_Trazos use this array, with game index 9 or 10 respectively.
     */
    private val SNACKBARACTIONS_CONTADOR_TRAZOS =
        arrayOf(
            snackBarAction_frase5_1_2_4_5_9_10,
            snackBarAction_frase6_1_2_4_5_6_7_9_10,
            snackBarAction_frase11_2_4_8_9_12,
            snackBarAction_frase14_2_3_4_8_9_10_12_13,
            snackBarAction_frase22_1_2_4_5_6_7_9_10,
            snackBarAction_frase23_1_2_4_7_8_9_10,
            snackBarAction_frase24_todos_los_juegos,
            snackBarAction_frase25_1_2_3_4_7_8_9_10_12,
            snackBarAction_frase26_1_2_4_5_6_7_8_9_10,
            snackBarAction_frase27_1_2_4_5_6_7_8_9_10_12_13,
            snackBarAction_frase28_1_2_3_4_5_6_7_9_10,
            snackBarAction_frase31_todos_los_juegos,
            snackBarAction_frase32_todos_los_juegos,
            snackBarAction_frase52_todos_los_juegos_12_13,
            snackBarAction_frase55_todos_los_juegos_11_12_13
        )

    /**
     * There are 16 entries, drawn with nextInt(15) to give indices 0 to 14. The branch passes the
     * character id and game index 11.
     */
    private val SNACKBARACTIONS_SIMPLIFICADO_VS_TRADICIONAL =
        arrayOf(
            snackBarAction_frase5_1_2_4_5_9_10,
            snackBarAction_frase6_1_2_4_5_6_7_9_10,
            snackBarAction_frase12_1_2_4_10_12_13,
            snackBarAction_frase13_1_2_3_4_10_12_13,
            snackBarAction_frase14_2_3_4_8_9_10_12_13,
            snackBarAction_frase22_1_2_4_5_6_7_9_10,
            snackBarAction_frase23_1_2_4_7_8_9_10,
            snackBarAction_frase24_todos_los_juegos,
            snackBarAction_frase25_1_2_3_4_7_8_9_10_12,
            snackBarAction_frase26_1_2_4_5_6_7_8_9_10,
            snackBarAction_frase27_1_2_4_5_6_7_8_9_10_12_13,
            snackBarAction_frase28_1_2_3_4_5_6_7_9_10,
            snackBarAction_frase31_todos_los_juegos,
            snackBarAction_frase32_todos_los_juegos,
            snackBarAction_frase52_todos_los_juegos_12_13,
            snackBarAction_frase55_todos_los_juegos_11_12_13
        )

    // Default snackbar icon depending on the app id
    private fun snackBarCustomDefaultIconResource(): Int {
        // The icon is used only when a caller passes imageResource 0. The range test runs first.
        // For example, APP_ID 10 gets the first icon, 6, 7 and 8 get one icon each, and any other
        // value such as 1 gets ic_launcher_white.
        val appId = BaseApplication.APP_ID
        return if (appId in 9..12) {
            R.mipmap.ic_launcher_white_yct
        } else if (appId == 6) {
            R.mipmap.ic_launcher_classifiers_white
        } else if (appId == 7) {
            R.mipmap.ic_launcher_numbers_white
        } else if (appId == 8) {
            R.mipmap.ic_launcher_dictionary_white
        } else {
            R.mipmap.ic_launcher_white
        }
    }

    /**
     * Call this once the screen's layout is in place and before any showSnackBarCustom call;
     * otherwise all view fields stay null and every show request does nothing. It looks up the
     * five views, sets the label font, and arranges for the bar to be hidden after its first
     * layout pass. Overriders that skip the super call keep the fields null.
     */
    protected open fun initSnackBarCustomLayout() {
        // All lookups sit inside one try block. If snackBarCustom is missing, the !! below throws
        // after the label fonts are set. The exception is printed and swallowed, so the views
        // already found stay assigned.
        try {
            snackBarCustom = findViewById(R.id.snackBarCustom)
            relativeTituloSeccion = findViewById(R.id.relativeTituloSeccion)
            imgSnackBarCustom = findViewById(R.id.imgSnackBarCustom)
            lblItemLeftSnackBarCustom = findViewById(R.id.lblItemLeftSnackBarCustom)
            lblItemRightSnackBarCustom = findViewById(R.id.lblItemRightSnackBarCustom)

            // The labels are checked separately, so a layout that has the bar without one of its
            // labels still gets the font on the other.
            if (lblItemLeftSnackBarCustom != null)
                lblItemLeftSnackBarCustom!!.typeface = BaseApplication.Fonts.PRODUCT_SANS_REGULAR

            if (lblItemRightSnackBarCustom != null)
                lblItemRightSnackBarCustom!!.typeface = BaseApplication.Fonts.PRODUCT_SANS_REGULAR

            // Hide the snackbar once its layout has been measured
            snackBarCustom!!.viewTreeObserver!!.addOnGlobalLayoutListener(object :
                ViewTreeObserver.OnGlobalLayoutListener {

                override fun onGlobalLayout() {
                    // A global layout listener fires on every layout pass. Removing it first means
                    // the hide setup runs once, on the first pass, instead of pushing the bar away
                    // after every later relayout.
                    snackBarCustom!!.viewTreeObserver!!.removeOnGlobalLayoutListener(this)

                    // This runs after measurement, so the animation helper sees the bar's real
                    // size. Until this point the bar is laid out normally and may be visible for
                    // that first frame.
                    ChineseAnimations.getInstance()
                        .initHideSnackBarCustom(applicationContext, snackBarCustom)
                }
            })

        } catch (e: Exception) {
            // Errors here only print a stack trace. Unlike the longer show overload, this method
            // reports no tracking event.
            e.printStackTrace()
        }

    }

    /**
     * Replays the bar with whatever icon, text and click listener are already on it. It runs
     * immediately, with no preference, timeout or SnackBarUtils checks and no tracking, so any
     * content shown is whatever the last message left.
     */
    protected open fun showSnackBarCustom(duration: Int) {
        if (snackBarCustom != null) {
            ChineseAnimations.getInstance().showHideSnackBarCustom(
                this,
                snackBarCustom,
                relativeTituloSeccion!!.height,
                duration
            )
        }
    }

    /**
     * The main show path, which every message in this class goes through. It checks the gating
     * conditions at call time, then posts a step that fills the views, starts the show and hide
     * animation, and tracks the id. A null itemRight is the signal the builder uses for "not
     * applicable"; it fails the gate, so nothing is posted.
     */
    protected open fun showSnackBarCustom(
        id: Int,
        screenName: String,
        imageResource: Int,
        itemLeft: String?,
        itemRight: String?,
        duration: Int,
        delay: Int
    ) {
        // Exceptions raised while the conditions are evaluated or the step is posted are printed
        // and reported as the "ANALYTICS_ERROR_SNACKBAR" error event.
        try {
            // All five conditions must hold, and they are checked left to right with
            // short-circuiting. For example, a stored timeout of 1 stops the chain before
            // SnackBarUtils.isSnackBarAbleToShow is ever asked about this id and screen name.
            if (ChineseSharedPreferences.isSnackBarCustomEnabled(this@SnackBarView)
                && !ChineseSharedPreferences.getInstance().getNoTime(this@SnackBarView)
                && ChineseSharedPreferences.getInstance()
                    .getTimeout(this@SnackBarView) >= 2
                && itemRight != null
                && SnackBarUtils.getInstance(this@SnackBarView)
                    .isSnackBarAbleToShow(this@SnackBarView, id, screenName)
            ) {

                // The bar view is needed both to post the delayed step and to animate it. Without
                // it the message is dropped silently and the tracking call is skipped.
                if (snackBarCustom != null) {
                    // The view's postDelayed runs the step on the UI thread after delay
                    // milliseconds. Game branches pass 0 except the board game, which passes 1000.
                    // The gate was checked at call time, not when the step runs.
                    snackBarCustom!!.postDelayed(object : Runnable {
                        override fun run() {

                            // Given icon, default icon (0) or no icon
                            if (imageResource > 1) {
                                // Resource ids generated in R are large positive numbers, so icons
                                // passed from the message arrays or as drawables take this branch
                                // and become visible.
                                if (imgSnackBarCustom != null) {
                                    imgSnackBarCustom!!.setImageResource(
                                        imageResource
                                    )
                                }
                                if (imgSnackBarCustom != null) {
                                    imgSnackBarCustom!!.visibility = View.VISIBLE
                                }

                            } else if (imageResource == 0) {
                                // 0 asks for the per-app default icon from
                                // snackBarCustomDefaultIconResource. Any other value at or below 1
                                // hides the icon in the last branch.
                                if (imgSnackBarCustom != null) {
                                    imgSnackBarCustom!!.setImageResource(
                                        snackBarCustomDefaultIconResource()
                                    )
                                }
                                if (imgSnackBarCustom != null) {
                                    imgSnackBarCustom!!.visibility = View.VISIBLE
                                }
                            } else {
                                // With the icon GONE, the bar shows only its labels for this
                                // message.
                                if (imgSnackBarCustom != null) {
                                    imgSnackBarCustom!!.visibility = View.GONE
                                }
                            }

                            // Every caller here passes "" or " " as itemLeft. An empty string
                            // leaves the left label unchanged, while the board game's " " has
                            // length 1 and overwrites the label with a single space.
                            if (itemLeft != null && itemLeft.length > 0) {
                                if (lblItemLeftSnackBarCustom != null) {
                                    lblItemLeftSnackBarCustom!!.text = itemLeft
                                }
                            }

                            // The !! cannot fail because the gate already required itemRight to be
                            // non-null. An empty string leaves the previous right-hand text in
                            // place.
                            if (itemRight!!.length > 0) {
                                if (lblItemRightSnackBarCustom != null) {
                                    lblItemRightSnackBarCustom!!.setText(
                                        APEHtmlUtil.fromHtml(itemRight)
                                    )
                                }
                            }

                            // The field is read again when the delayed step runs, rather than
                            // captured when the request was made.
                            if (snackBarCustom != null) {
                                ChineseAnimations.getInstance().showHideSnackBarCustom(
                                    this@SnackBarView,
                                    snackBarCustom,
                                    relativeTituloSeccion!!.height,
                                    duration
                                )
                            }

                            // Tracking happens only after the step has actually run, with the id
                            // sent as text, for example "53" for the hit-streak message.
                            TrackEvents.instance.trackSnackBar(
                                this@SnackBarView,
                                id.toString()
                            )

                        }
                    }, delay.toLong())
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // The failure is also reported through TrackEvents, so gate errors can be told apart
            // from messages that were simply not eligible.
            TrackEvents.instance
                .trackError(this@SnackBarView, "ANALYTICS_ERROR_SNACKBAR")
        }
    }

    // Chooses the message to show on the given game screen
    protected open fun showSnackBarCustomAction(
        chineseCharacter: ChineseCharacter?,
        chineseSentence: ChineseSentence?,
        screenId: Int,
        aciertosAcumulados: Int,
        fallosAcumulados: Int
    ) {

        // A fresh unseeded Random is created on each call, used only for the final fallback pick
        // in each screen branch.
        val numRandom = Random()
        var indexAction: Int

        // Screen ids without a branch, such as SCREEN_ID_MULTICARD, SCREEN_ID_PAIR_CARD,
        // SCREEN_ID_PINYIN_CARD and SCREEN_ID_HANZI_CARD, match nothing, so the call shows no
        // message. Each branch stops at the first condition that holds.
        when (screenId) {

            //MULTIOPCION
            SnackBarId.SCREEN_ID_MULTI_OPCION -> {

                // The hit count is tested before the miss count. With 10 hits and 6 misses, only
                // message 53 is shown. It appears at 5, 10, 15 and so on, with the literal "%1$s"
                // in the string replaced by the count, for example "10".
                if (aciertosAcumulados > 4 && aciertosAcumulados % 5 == 0) {
                    showSnackBarCustom(
                        53,
                        "Multi_Opcion",
                        R.drawable.ico_games_white,
                        "",
                        getString(R.string.frase53_1_2_3_4_5_6_7_9_10)
                            .replace("%1\$s", aciertosAcumulados.toString() + ""),
                        3500,
                        0
                    )

                } else if (fallosAcumulados > 4 && fallosAcumulados % 2 == 0) {
                    // Message 54 needs more than 4 misses and an even count, so 6, 8 and 10
                    // qualify but 5 and 7 do not. The count is placed in the string the same way
                    // as for 53.
                    showSnackBarCustom(
                        54,
                        "Multi_Opcion",
                        R.drawable.ico_games_white,
                        "",
                        getString(R.string.frase54_1_2_3_4_5_6_7_9_10)
                            .replace("%1\$s", fallosAcumulados.toString() + ""),
                        3500,
                        0
                    )
                } else if (SnackBarUtils.getInstance(this).getTotalCharFailsAnswers(
                        chineseCharacter!!.id,
                        1
                    ) > 1
                ) {
                    // chineseCharacter is first dereferenced with !! in this condition, so the
                    // first two branches work with a null character, but reaching here with null
                    // throws. Message 21 needs at least 2 fails for this character in game 1.
                    showSnackBarCustom(
                        21,
                        "Multi_Opcion",
                        R.drawable.ico_multioption_white,
                        "",
                        getString(R.string.frase21_1_2_4_5_6_7_9_10),
                        3500,
                        0
                    )
                } else if (SnackBarUtils.getInstance(this)
                        .isThisHanziSentenceMostFailed(chineseCharacter.id)
                ) {
                    // Message 34 is shown when SnackBarUtils.isThisHanziSentenceMostFailed is true
                    // for the character id. Its text is a plain string with no formatting.
                    showSnackBarCustom(
                        34,
                        "Multi_Opcion",
                        R.drawable.ico_games_white,
                        "",
                        getString(R.string.frase34_todos_los_juegos),
                        3500,
                        0
                    )
                } else if (SnackBarUtils.getInstance(this).isGameCompletedMore50(
                        "Multi_Opcion",
                        "Caracteres"
                    )
                ) {
                    // isGameCompletedMore50 is tested before isGameCompleted100. If both are true,
                    // message 17 wins and message 18 is never reached. Both pass -1 for the item
                    // arguments because their case ignores them.
                    showSnackBarCustom(
                        snackBarAction_frase17_todos_los_juegos.id,
                        "Multi_Opcion",
                        R.drawable.ico_multioption_white,
                        "",
                        getStringSnackBarWithData(
                            snackBarAction_frase17_todos_los_juegos.id,
                            snackBarAction_frase17_todos_los_juegos.lblRightSnackBarResource,
                            -1,
                            -1,
                            ""
                        ),
                        3500,
                        0
                    )
                } else if (SnackBarUtils.getInstance(this).isGameCompleted100(
                        "Multi_Opcion",
                        "Caracteres"
                    )
                ) {
                    // Message 18 goes through the builder, so a tap on the bar opens ProgressView.
                    showSnackBarCustom(
                        snackBarAction_frase18_todos_los_juegos.id,
                        "Multi_Opcion",
                        R.drawable.ico_multioption_white,
                        "",
                        getStringSnackBarWithData(
                            snackBarAction_frase18_todos_los_juegos.id,
                            snackBarAction_frase18_todos_los_juegos.lblRightSnackBarResource,
                            -1,
                            -1,
                            ""
                        ),
                        3500,
                        0
                    )
                } else {
                    // This fallback runs only when every earlier condition failed. The picked
                    // entry may still produce null text, in which case nothing is shown on this
                    // turn.
                    indexAction = numRandom.nextInt(SNACKBARACTIONS_MULTI_OPCION.size - 1)

                    // The entry's id is used for gating, text and tracking, so repeated picks of
                    // the same id are all subject to isSnackBarAbleToShow for that id.
                    showSnackBarCustom(
                        SNACKBARACTIONS_MULTI_OPCION[indexAction].id,
                        "Multi_Opcion",
                        SNACKBARACTIONS_MULTI_OPCION[indexAction].imgSnackBarResource,
                        "",
                        getStringSnackBarWithData(
                            SNACKBARACTIONS_MULTI_OPCION[indexAction].id,
                            SNACKBARACTIONS_MULTI_OPCION[indexAction].lblRightSnackBarResource,
                            chineseCharacter.id,
                            1,
                            null
                        ),
                        3500,
                        0
                    )
                }
            }

            //MULTIOPCION PINYIN
            SnackBarId.SCREEN_ID_MULTI_OPCION_PINYIN -> {
                // This is the same chain as Multi_Opcion, but under the screen name
                // "Multi_Opcion_Pinyin", with game index 2 in the fail lookups and its own icon.
                if (aciertosAcumulados > 4 && aciertosAcumulados % 5 == 0) {
                    showSnackBarCustom(
                        53,
                        "Multi_Opcion_Pinyin",
                        R.drawable.ico_games_white,
                        "",
                        getString(R.string.frase53_1_2_3_4_5_6_7_9_10)
                            .replace("%1\$s", aciertosAcumulados.toString() + ""),
                        3500,
                        0
                    )

                } else if (fallosAcumulados > 4 && fallosAcumulados % 2 == 0) {
                    showSnackBarCustom(
                        54,
                        "Multi_Opcion_Pinyin",
                        R.drawable.ico_games_white,
                        "",
                        getString(R.string.frase54_1_2_3_4_5_6_7_9_10)
                            .replace("%1\$s", fallosAcumulados.toString() + ""),
                        3500,
                        0
                    )
                } else if (SnackBarUtils.getInstance(this).getTotalCharFailsAnswers(
                        chineseCharacter!!.id,
                        2
                    ) > 1
                ) {
                    // Message 21 fires here when the character has at least 2 fails in game 2.
                    showSnackBarCustom(
                        21,
                        "Multi_Opcion_Pinyin",
                        R.drawable.ico_multioptionpinyin_white,
                        "",
                        getString(R.string.frase21_1_2_4_5_6_7_9_10),
                        3500,
                        0
                    )
                } else if (SnackBarUtils.getInstance(this)
                        .isThisHanziSentenceMostFailed(chineseCharacter.id)
                ) {
                    showSnackBarCustom(
                        34,
                        "Multi_Opcion_Pinyin",
                        R.drawable.ico_games_white,
                        "",
                        getString(R.string.frase34_todos_los_juegos),
                        3500,
                        0
                    )
                } else if (SnackBarUtils.getInstance(this).isGameCompletedMore50(
                        "Multi_Opcion_Pinyin",
                        "Caracteres"
                    )
                ) {
                    showSnackBarCustom(
                        snackBarAction_frase17_todos_los_juegos.id,
                        "Multi_Opcion_Pinyin",
                        R.drawable.ico_multioptionpinyin_white,
                        "",
                        getStringSnackBarWithData(
                            snackBarAction_frase17_todos_los_juegos.id,
                            snackBarAction_frase17_todos_los_juegos.lblRightSnackBarResource,
                            -1,
                            -1,
                            ""
                        ),
                        3500,
                        0
                    )
                } else if (SnackBarUtils.getInstance(this).isGameCompleted100(
                        "Multi_Opcion_Pinyin",
                        "Caracteres"
                    )
                ) {
                    showSnackBarCustom(
                        snackBarAction_frase18_todos_los_juegos.id,
                        "Multi_Opcion_Pinyin",
                        R.drawable.ico_multioptionpinyin_white,
                        "",
                        getStringSnackBarWithData(
                            snackBarAction_frase18_todos_los_juegos.id,
                            snackBarAction_frase18_todos_los_juegos.lblRightSnackBarResource,
                            -1,
                            -1,
                            ""
                        ),
                        3500,
                        0
                    )
                } else {
                    // 17 entries give indices 0 to 15. The character's pinyin is passed along, and
                    // the builder only reads it for id 7.
                    indexAction = numRandom.nextInt(SNACKBARACTIONS_MULTI_OPCION_PINYIN.size - 1)

                    showSnackBarCustom(
                        SNACKBARACTIONS_MULTI_OPCION_PINYIN[indexAction].id,
                        "Multi_Opcion_Pinyin",
                        SNACKBARACTIONS_MULTI_OPCION_PINYIN[indexAction].imgSnackBarResource,
                        "",
                        getStringSnackBarWithData(
                            SNACKBARACTIONS_MULTI_OPCION_PINYIN[indexAction].id,
                            SNACKBARACTIONS_MULTI_OPCION_PINYIN[indexAction].lblRightSnackBarResource,
                            chineseCharacter.id,
                            2,
                            chineseCharacter.pinyin
                        ),
                        3500,
                        0
                    )
                }
            }

            //JUEGO DE MESA
            SnackBarId.SCREEN_ID_JUEGO_DE_MESA -> {

                // The board game has no per-item fail or most-failed checks and dereferences
                // neither chineseCharacter nor chineseSentence, so it may be called with both
                // null.
                if (aciertosAcumulados > 4 && aciertosAcumulados % 5 == 0) {
                    showSnackBarCustom(
                        53,
                        "Tablero",
                        R.drawable.ico_games_white,
                        "",
                        getString(R.string.frase53_1_2_3_4_5_6_7_9_10)
                            .replace("%1\$s", aciertosAcumulados.toString() + ""),
                        3500,
                        0
                    )

                } else if (fallosAcumulados > 4 && fallosAcumulados % 2 == 0) {
                    showSnackBarCustom(
                        54,
                        "Tablero",
                        R.drawable.ico_games_white,
                        "",
                        getString(R.string.frase54_1_2_3_4_5_6_7_9_10)
                            .replace("%1\$s", fallosAcumulados.toString() + ""),
                        3500,
                        0
                    )
                } else if (SnackBarUtils.getInstance(this)
                        .isGameCompletedMore50(
                            "Tablero",
                            "Caracteres"
                        )
                ) {
                    // Board-game messages pass " " as itemLeft and a 1000 ms delay, unlike the
                    // other screens, which pass "" and 0.
                    showSnackBarCustom(
                        snackBarAction_frase17_todos_los_juegos.id,
                        "Tablero",
                        R.drawable.ico_boardgame_white,
                        " ",
                        getStringSnackBarWithData(
                            snackBarAction_frase17_todos_los_juegos.id,
                            snackBarAction_frase17_todos_los_juegos.lblRightSnackBarResource,
                            -1,
                            -1,
                            ""
                        ),
                        3500,
                        1000
                    )
                } else if (SnackBarUtils.getInstance(this).isGameCompleted100(
                        "Tablero",
                        "Caracteres"
                    )
                ) {
                    showSnackBarCustom(
                        snackBarAction_frase18_todos_los_juegos.id,
                        "Tablero",
                        R.drawable.ico_boardgame_white,
                        " ",
                        getStringSnackBarWithData(
                            snackBarAction_frase18_todos_los_juegos.id,
                            snackBarAction_frase18_todos_los_juegos.lblRightSnackBarResource,
                            -1,
                            -1,
                            ""
                        ),
                        3500,
                        1000
                    )
                } else {
                    // 10 entries give indices 0 to 8. Passing game index 8 makes id 32 ask
                    // isThisGameMostFailed(8), and id 8 reads the board-game hit and miss
                    // counters.
                    indexAction = numRandom.nextInt(SNACKBARACTIONS_JUEGO_DE_MESA.size - 1)
                    showSnackBarCustom(
                        SNACKBARACTIONS_JUEGO_DE_MESA[indexAction].id,
                        "Tablero",
                        SNACKBARACTIONS_JUEGO_DE_MESA[indexAction].imgSnackBarResource,
                        " ",
                        getStringSnackBarWithData(
                            SNACKBARACTIONS_JUEGO_DE_MESA[indexAction].id,
                            SNACKBARACTIONS_JUEGO_DE_MESA[indexAction].lblRightSnackBarResource,
                            -1,
                            8,
                            null
                        ),
                        3500,
                        1000
                    )
                }
            }

            //TONO
            SnackBarId.SCREEN_ID_TONO -> {
                // This is the same chain again under "Tono", with game index 5 for the fail
                // lookups and the tones icon.
                if (aciertosAcumulados > 4 && aciertosAcumulados % 5 == 0) {
                    showSnackBarCustom(
                        53,
                        "Tono",
                        R.drawable.ico_games_white,
                        "",
                        getString(R.string.frase53_1_2_3_4_5_6_7_9_10)
                            .replace("%1\$s", aciertosAcumulados.toString() + ""),
                        3500,
                        0
                    )

                } else if (fallosAcumulados > 4 && fallosAcumulados % 2 == 0) {
                    showSnackBarCustom(
                        54,
                        "Tono",
                        R.drawable.ico_games_white,
                        "",
                        getString(R.string.frase54_1_2_3_4_5_6_7_9_10)
                            .replace("%1\$s", fallosAcumulados.toString() + ""),
                        3500,
                        0
                    )
                } else if (SnackBarUtils.getInstance(this)
                        .getTotalCharFailsAnswers(
                            chineseCharacter!!.id,
                            5
                        ) > 1
                ) {
                    showSnackBarCustom(
                        21,
                        "Tono",
                        R.drawable.ico_tones_white,
                        "",
                        getString(R.string.frase21_1_2_4_5_6_7_9_10),
                        3500,
                        0
                    )
                } else if (SnackBarUtils.getInstance(this)
                        .isThisHanziSentenceMostFailed(chineseCharacter.id)
                ) {
                    showSnackBarCustom(
                        34,
                        "Tono",
                        R.drawable.ico_tones_white,
                        "",
                        getString(R.string.frase34_todos_los_juegos),
                        3500,
                        0
                    )
                } else if (SnackBarUtils.getInstance(this).isGameCompletedMore50(
                        "Tono",
                        "Caracteres"
                    )
                ) {
                    showSnackBarCustom(
                        snackBarAction_frase17_todos_los_juegos.id,
                        "Tono",
                        R.drawable.ico_tones_white,
                        "",
                        getStringSnackBarWithData(
                            snackBarAction_frase17_todos_los_juegos.id,
                            snackBarAction_frase17_todos_los_juegos.lblRightSnackBarResource,
                            -1,
                            -1,
                            ""
                        ),
                        3500,
                        0
                    )
                } else if (SnackBarUtils.getInstance(this).isGameCompleted100(
                        "Tono",
                        "Caracteres"
                    )
                ) {
                    showSnackBarCustom(
                        snackBarAction_frase18_todos_los_juegos.id,
                        "Tono",
                        R.drawable.ico_tones_white,
                        "",
                        getStringSnackBarWithData(
                            snackBarAction_frase18_todos_los_juegos.id,
                            snackBarAction_frase18_todos_los_juegos.lblRightSnackBarResource,
                            -1,
                            -1,
                            ""
                        ),
                        3500,
                        0
                    )
                } else {
                    // 17 entries give indices 0 to 15. The pinyin argument is null here, and no
                    // entry in this array reads it.
                    indexAction = numRandom.nextInt(SNACKBARACTIONS_TONO.size - 1)
                    showSnackBarCustom(
                        SNACKBARACTIONS_TONO[indexAction].id,
                        "Tono",
                        SNACKBARACTIONS_TONO[indexAction].imgSnackBarResource,
                        "",
                        getStringSnackBarWithData(
                            SNACKBARACTIONS_TONO[indexAction].id,
                            SNACKBARACTIONS_TONO[indexAction].lblRightSnackBarResource,
                            chineseCharacter.id,
                            5,
                            null
                        ),
                        3500,
                        0
                    )
                }
            }
            //RELLENA HUECO
            SnackBarId.SCREEN_ID_RELLENA_HUECO -> {
                // Sentence games key their lookups on chineseSentence, which is dereferenced with
                // !! from the third condition on. They use game index 3 and the "Frases" category
                // for the completion checks.
                if (aciertosAcumulados > 4 && aciertosAcumulados % 5 == 0) {
                    showSnackBarCustom(
                        53,
                        "Rellena_Hueco",
                        R.drawable.ico_games_white,
                        "",
                        getString(R.string.frase53_1_2_3_4_5_6_7_9_10)
                            .replace("%1\$s", aciertosAcumulados.toString() + ""),
                        3500,
                        0
                    )

                } else if (fallosAcumulados > 4 && fallosAcumulados % 2 == 0) {
                    showSnackBarCustom(
                        54,
                        "Rellena_Hueco",
                        R.drawable.ico_games_white,
                        "",
                        getString(R.string.frase54_1_2_3_4_5_6_7_9_10)
                            .replace("%1\$s", fallosAcumulados.toString() + ""),
                        3500,
                        0
                    )
                } else if (SnackBarUtils.getInstance(this).getTotalCharFailsAnswers(
                        chineseSentence!!.id,
                        3
                    ) > 1
                ) {
                    showSnackBarCustom(
                        21,
                        "Rellena_Hueco",
                        R.drawable.ico_fillthegap_white,
                        "",
                        getString(R.string.frase21_1_2_4_5_6_7_9_10),
                        3500,
                        0
                    )
                } else if (SnackBarUtils.getInstance(this)
                        .isThisHanziSentenceMostFailed(chineseSentence.id)
                ) {
                    showSnackBarCustom(
                        34,
                        "Rellena_Hueco",
                        R.drawable.ico_fillthegap_white,
                        "",
                        getString(R.string.frase34_todos_los_juegos),
                        3500,
                        0
                    )
                } else if (SnackBarUtils.getInstance(this).isGameCompletedMore50(
                        "Rellena_Hueco",
                        "Frases"
                    )
                ) {
                    showSnackBarCustom(
                        snackBarAction_frase17_todos_los_juegos.id,
                        "Rellena_Hueco",
                        R.drawable.ico_fillthegap_white,
                        "",
                        getStringSnackBarWithData(
                            snackBarAction_frase17_todos_los_juegos.id,
                            snackBarAction_frase17_todos_los_juegos.lblRightSnackBarResource,
                            -1,
                            -1,
                            ""
                        ),
                        3500,
                        0
                    )
                } else if (SnackBarUtils.getInstance(this).isGameCompleted100(
                        "Rellena_Hueco",
                        "Frases"
                    )
                ) {
                    showSnackBarCustom(
                        snackBarAction_frase18_todos_los_juegos.id,
                        "Rellena_Hueco",
                        R.drawable.ico_fillthegap_white,
                        "",
                        getStringSnackBarWithData(
                            snackBarAction_frase18_todos_los_juegos.id,
                            snackBarAction_frase18_todos_los_juegos.lblRightSnackBarResource,
                            -1,
                            -1,
                            ""
                        ),
                        3500,
                        0
                    )
                } else if (!BaseApplication.PRO_VERSION && SnackBarUtils.getInstance(
                        this
                    ).isSnackBarAbleToShow(
                        this,
                        0,
                        "Rellena_Hueco"
                    )
                ) {
                    // This step exists only on the sentence screens. When PRO_VERSION is false and
                    // isSnackBarAbleToShow allows id 0 for the screen, message 59 is shown.
                    // showSnackBarCustom then checks isSnackBarAbleToShow again with id 59.
                    showSnackBarCustom(
                        snackBarAction_frase59_juegos_con_publi_11_12_13.id,
                        "Rellena_Hueco",
                        R.drawable.ico_fillthegap_white,
                        "",
                        getStringSnackBarWithData(
                            snackBarAction_frase59_juegos_con_publi_11_12_13.id,
                            snackBarAction_frase59_juegos_con_publi_11_12_13.lblRightSnackBarResource,
                            -1,
                            -1,
                            ""
                        ),
                        3500,
                        0
                    )
                } else {
                    // 12 entries give indices 0 to 10. The sentence pinyin is passed so that id 7
                    // can count its tones.
                    indexAction = numRandom.nextInt(SNACKBARACTIONS_RELLENA_HUECO.size - 1)
                    showSnackBarCustom(
                        SNACKBARACTIONS_RELLENA_HUECO[indexAction].id,
                        "Rellena_Hueco",
                        SNACKBARACTIONS_RELLENA_HUECO[indexAction].imgSnackBarResource,
                        "",
                        getStringSnackBarWithData(
                            SNACKBARACTIONS_RELLENA_HUECO[indexAction].id,
                            SNACKBARACTIONS_RELLENA_HUECO[indexAction].lblRightSnackBarResource,
                            chineseSentence.id,
                            3,
                            chineseSentence.pinyin
                        ),
                        3500,
                        0
                    )
                }
            }
            //ORDENA FRASE
            SnackBarId.SCREEN_ID_ORDENA_FRASE -> {
                // Ordena_Frase uses game index 4 and the "Frases" category. Otherwise it follows
                // the Rellena_Hueco order, including the pro-app step before the random pick.
                if (aciertosAcumulados > 4 && aciertosAcumulados % 5 == 0) {
                    showSnackBarCustom(
                        53,
                        "Ordena_Frase",
                        R.drawable.ico_games_white,
                        "",
                        getString(R.string.frase53_1_2_3_4_5_6_7_9_10)
                            .replace("%1\$s", aciertosAcumulados.toString() + ""),
                        3500,
                        0
                    )

                } else if (fallosAcumulados > 4 && fallosAcumulados % 2 == 0) {
                    showSnackBarCustom(
                        54,
                        "Ordena_Frase",
                        R.drawable.ico_games_white,
                        "",
                        getString(R.string.frase54_1_2_3_4_5_6_7_9_10)
                            .replace("%1\$s", fallosAcumulados.toString() + ""),
                        3500,
                        0
                    )
                } else if (SnackBarUtils.getInstance(this).getTotalCharFailsAnswers(
                        chineseSentence!!.id,
                        4
                    ) > 1
                ) {
                    // This repeat-fail message shows the frase10_6 string but still carries id 21
                    // for gating and tracking.
                    showSnackBarCustom(
                        21,
                        "Ordena_Frase",
                        R.drawable.ico_order_sentence_white,
                        "",
                        getString(R.string.frase10_6),
                        3500,
                        0
                    )
                } else if (SnackBarUtils.getInstance(this)
                        .isThisHanziSentenceMostFailed(chineseSentence.id)
                ) {
                    showSnackBarCustom(
                        34,
                        "Ordena_Frase",
                        R.drawable.ico_order_sentence_white,
                        "",
                        getString(R.string.frase34_todos_los_juegos),
                        3500,
                        0
                    )
                } else if (SnackBarUtils.getInstance(this).isGameCompletedMore50(
                        "Ordena_Frase",
                        "Frases"
                    )
                ) {
                    showSnackBarCustom(
                        snackBarAction_frase17_todos_los_juegos.id,
                        "Ordena_Frase",
                        R.drawable.ico_order_sentence_white,
                        "",
                        getStringSnackBarWithData(
                            snackBarAction_frase17_todos_los_juegos.id,
                            snackBarAction_frase17_todos_los_juegos.lblRightSnackBarResource,
                            -1,
                            -1,
                            ""
                        ),
                        3500,
                        0
                    )
                } else if (SnackBarUtils.getInstance(this).isGameCompleted100(
                        "Ordena_Frase",
                        "Frases"
                    )
                ) {
                    showSnackBarCustom(
                        snackBarAction_frase18_todos_los_juegos.id,
                        "Ordena_Frase",
                        R.drawable.ico_order_sentence_white,
                        "",
                        getStringSnackBarWithData(
                            snackBarAction_frase18_todos_los_juegos.id,
                            snackBarAction_frase18_todos_los_juegos.lblRightSnackBarResource,
                            -1,
                            -1,
                            ""
                        ),
                        3500,
                        0
                    )
                } else if (!BaseApplication.PRO_VERSION && SnackBarUtils.getInstance(
                        this
                    ).isSnackBarAbleToShow(
                        this,
                        0,
                        "Ordena_Frase"
                    )
                ) {
                    // Message 59's builder case sets the pro-app store click. Tapping the bar
                    // opens the listing for the current APP_ID.
                    showSnackBarCustom(
                        snackBarAction_frase59_juegos_con_publi_11_12_13.id,
                        "Ordena_Frase",
                        R.drawable.ico_order_sentence_white,
                        "",
                        getStringSnackBarWithData(
                            snackBarAction_frase59_juegos_con_publi_11_12_13.id,
                            snackBarAction_frase59_juegos_con_publi_11_12_13.lblRightSnackBarResource,
                            -1,
                            -1,
                            ""
                        ),
                        3500,
                        0
                    )
                } else {
                    // 12 entries give indices 0 to 10. Only this array contains id 9, whose text
                    // uses the Ordena_Frase preference counters.
                    indexAction = numRandom.nextInt(SNACKBARACTIONS_ORDENA_FRASE.size - 1)
                    showSnackBarCustom(
                        SNACKBARACTIONS_ORDENA_FRASE[indexAction].id,
                        "Ordena_Frase",
                        SNACKBARACTIONS_ORDENA_FRASE[indexAction].imgSnackBarResource,
                        "",
                        getStringSnackBarWithData(
                            SNACKBARACTIONS_ORDENA_FRASE[indexAction].id,
                            SNACKBARACTIONS_ORDENA_FRASE[indexAction].lblRightSnackBarResource,
                            chineseSentence.id,
                            4,
                            chineseSentence.pinyin
                        ),
                        3500,
                        0
                    )
                }
            }
            //ESCRIBE PINYIN
            SnackBarId.SCREEN_ID_ESCRIBE_PINYIN -> {
                // Escribe_Pinyin follows the character chain with game index 6 and the
                // "Caracteres" category.
                if (aciertosAcumulados > 4 && aciertosAcumulados % 5 == 0) {
                    showSnackBarCustom(
                        53,
                        "Escribe_Pinyin",
                        R.drawable.ico_games_white,
                        "",
                        getString(R.string.frase53_1_2_3_4_5_6_7_9_10)
                            .replace("%1\$s", aciertosAcumulados.toString() + ""),
                        3500,
                        0
                    )

                } else if (fallosAcumulados > 4 && fallosAcumulados % 2 == 0) {
                    showSnackBarCustom(
                        54,
                        "Escribe_Pinyin",
                        R.drawable.ico_games_white,
                        "",
                        getString(R.string.frase54_1_2_3_4_5_6_7_9_10)
                            .replace("%1\$s", fallosAcumulados.toString() + ""),
                        3500,
                        0
                    )
                } else if (SnackBarUtils.getInstance(this).getTotalCharFailsAnswers(
                        chineseCharacter!!.id,
                        6
                    ) > 1
                ) {
                    showSnackBarCustom(
                        21,
                        "Escribe_Pinyin",
                        R.drawable.ico_write_pinyin_white,
                        "",
                        getString(R.string.frase21_1_2_4_5_6_7_9_10),
                        3500,
                        0
                    )
                } else if (SnackBarUtils.getInstance(this)
                        .isThisHanziSentenceMostFailed(chineseCharacter.id)
                ) {
                    showSnackBarCustom(
                        34,
                        "Escribe_Pinyin",
                        R.drawable.ico_write_pinyin_white,
                        "",
                        getString(R.string.frase34_todos_los_juegos),
                        3500,
                        0
                    )
                } else if (SnackBarUtils.getInstance(this).isGameCompletedMore50(
                        "Escribe_Pinyin",
                        "Caracteres"
                    )
                ) {
                    showSnackBarCustom(
                        snackBarAction_frase17_todos_los_juegos.id,
                        "Escribe_Pinyin",
                        R.drawable.ico_write_pinyin_white,
                        "",
                        getStringSnackBarWithData(
                            snackBarAction_frase17_todos_los_juegos.id,
                            snackBarAction_frase17_todos_los_juegos.lblRightSnackBarResource,
                            -1,
                            -1,
                            ""
                        ),
                        3500,
                        0
                    )
                } else if (SnackBarUtils.getInstance(this).isGameCompleted100(
                        "Escribe_Pinyin",
                        "Caracteres"
                    )
                ) {
                    showSnackBarCustom(
                        snackBarAction_frase18_todos_los_juegos.id,
                        "Escribe_Pinyin",
                        R.drawable.ico_write_pinyin_white,
                        "",
                        getStringSnackBarWithData(
                            snackBarAction_frase18_todos_los_juegos.id,
                            snackBarAction_frase18_todos_los_juegos.lblRightSnackBarResource,
                            -1,
                            -1,
                            ""
                        ),
                        3500,
                        0
                    )
                } else {
                    // 12 entries give indices 0 to 10, with pinyin passed as null.
                    indexAction = numRandom.nextInt(SNACKBARACTIONS_ESCRIBE_PINYIN.size - 1)
                    showSnackBarCustom(
                        SNACKBARACTIONS_ESCRIBE_PINYIN[indexAction].id,
                        "Escribe_Pinyin",
                        SNACKBARACTIONS_ESCRIBE_PINYIN[indexAction].imgSnackBarResource,
                        "",
                        getStringSnackBarWithData(
                            SNACKBARACTIONS_ESCRIBE_PINYIN[indexAction].id,
                            SNACKBARACTIONS_ESCRIBE_PINYIN[indexAction].lblRightSnackBarResource,
                            chineseCharacter.id,
                            6,
                            null
                        ),
                        3500,
                        0
                    )
                }
            }


            //TRAZOS
            SnackBarId.SCREEN_ID_TRAZOS -> {
                // Trazos ignores the hit and miss counts and starts with stroke-count checks.
                // chineseCharacter and its simplified stroke count are both forced with !!, and
                // the traditional-script flag chooses which count SnackBarUtils compares.
                if (SnackBarUtils.getInstance(this).isHanziMaxStrokes(
                        chineseCharacter!!.numTrazosSimplificado!!, chineseCharacter.numTrazosTradicional, isTraditionalHanziEnabled()
                    )
                ) {
                    showSnackBarCustom(
                        1,
                        "Trazos",
                        R.drawable.ico_strokes_white,
                        "",
                        getString(R.string.frase1_8),
                        3500,
                        0
                    )
                } else if (SnackBarUtils.getInstance(this).isHanziMinStrokes(
                        chineseCharacter.numTrazosSimplificado, chineseCharacter.numTrazosTradicional, isTraditionalHanziEnabled()
                    )
                ) {
                    // The minimum check runs only when the maximum check failed. A character can
                    // therefore get message 1 or message 2, never both.
                    showSnackBarCustom(
                        2,
                        "Trazos",
                        R.drawable.ico_strokes_white,
                        "",
                        getString(R.string.frase2_8),
                        3500,
                        0
                    )
                } else if (SnackBarUtils.getInstance(this)
                        .isGameCompletedMore50(
                            "Trazos",
                            null
                        )
                ) {
                    // The completion checks here pass null for the category, the same as the
                    // stroke-counter screen.
                    showSnackBarCustom(
                        snackBarAction_frase17_todos_los_juegos.id,
                        "Trazos",
                        R.drawable.ico_strokes_white,
                        "",
                        getStringSnackBarWithData(
                            snackBarAction_frase17_todos_los_juegos.id,
                            snackBarAction_frase17_todos_los_juegos.lblRightSnackBarResource,
                            -1,
                            -1,
                            ""
                        ),
                        3500,
                        0
                    )
                } else if (SnackBarUtils.getInstance(this)
                        .isGameCompleted100(
                            "Trazos",
                            null
                        )
                ) {
                    showSnackBarCustom(
                        snackBarAction_frase18_todos_los_juegos.id,
                        "Trazos",
                        R.drawable.ico_strokes_white,
                        "",
                        getStringSnackBarWithData(
                            snackBarAction_frase18_todos_los_juegos.id,
                            snackBarAction_frase18_todos_los_juegos.lblRightSnackBarResource,
                            -1,
                            -1,
                            ""
                        ),
                        3500,
                        0
                    )
                } else {
                    // 12 entries give indices 0 to 10. The item id and game index are both -1, and
                    // the character's pinyin is passed through.
                    indexAction = numRandom.nextInt(SNACKBARACTIONS_TRAZOS.size - 1)
                    showSnackBarCustom(
                        SNACKBARACTIONS_TRAZOS[indexAction].id,
                        "Trazos",
                        SNACKBARACTIONS_TRAZOS[indexAction].imgSnackBarResource,
                        "",
                        getStringSnackBarWithData(
                            SNACKBARACTIONS_TRAZOS[indexAction].id,
                            SNACKBARACTIONS_TRAZOS[indexAction].lblRightSnackBarResource,
                            -1,
                            -1,
                            chineseCharacter.pinyin
                        ),
                        3500,
                        0
                    )
                }
            }

            //CONTADOR DE TRAZOS
            SnackBarId.SCREEN_ID_CONTADOR_TRAZOS -> {
                // Simplified mode
                if (!isTraditionalHanziEnabled()) {
                    // The traditional flag picks the screen name suffix, Simplificado or
                    // Tradicional, and the game index, 9 or 10. The conditions are the same in
                    // both halves, and both draw from the same message array.
                    if (aciertosAcumulados > 4 && aciertosAcumulados % 5 == 0) {
                        showSnackBarCustom(
                            53,
                            "Contador_Trazos_Simplificado",
                            R.drawable.ico_games_white,
                            "",
                            getString(R.string.frase53_1_2_3_4_5_6_7_9_10)
                                .replace("%1\$s", aciertosAcumulados.toString() + ""),
                            3500,
                            0
                        )

                    } else if (fallosAcumulados > 4 && fallosAcumulados % 2 == 0) {
                        showSnackBarCustom(
                            54,
                            "Contador_Trazos_Simplificado",
                            R.drawable.ico_games_white,
                            "",
                            getString(R.string.frase54_1_2_3_4_5_6_7_9_10)
                                .replace("%1\$s", fallosAcumulados.toString() + ""),
                            3500,
                            0
                        )
                    } else if (SnackBarUtils.getInstance(this).getTotalCharFailsAnswers(
                            chineseCharacter!!.id,
                            9
                        ) > 1
                    ) {
                        // Message 21 needs at least 2 fails for the character in game 9.
                        showSnackBarCustom(
                            21,
                            "Contador_Trazos_Simplificado",
                            R.drawable.ico_stroke_counter_white,
                            "",
                            getString(R.string.frase21_1_2_4_5_6_7_9_10),
                            3500,
                            0
                        )
                    } else if (SnackBarUtils.getInstance(this)
                            .isThisHanziSentenceMostFailed(chineseCharacter.id)
                    ) {
                        showSnackBarCustom(
                            34,
                            "Contador_Trazos_Simplificado",
                            R.drawable.ico_stroke_counter_white,
                            "",
                            getString(R.string.frase34_todos_los_juegos),
                            3500,
                            0
                        )
                    } else if (SnackBarUtils.getInstance(this).isGameCompletedMore50(
                            "Contador_Trazos_Simplificado",
                            null
                        )
                    ) {
                        showSnackBarCustom(
                            snackBarAction_frase17_todos_los_juegos.id,
                            "Contador_Trazos_Simplificado",
                            R.drawable.ico_stroke_counter_white,
                            "",
                            getStringSnackBarWithData(
                                snackBarAction_frase17_todos_los_juegos.id,
                                snackBarAction_frase17_todos_los_juegos.lblRightSnackBarResource,
                                -1,
                                -1,
                                ""
                            ),
                            3500,
                            0
                        )
                    } else if (SnackBarUtils.getInstance(this).isGameCompleted100(
                            "Contador_Trazos_Simplificado",
                            null
                        )
                    ) {
                        showSnackBarCustom(
                            snackBarAction_frase18_todos_los_juegos.id,
                            "Contador_Trazos_Simplificado",
                            R.drawable.ico_stroke_counter_white,
                            "",
                            getStringSnackBarWithData(
                                snackBarAction_frase18_todos_los_juegos.id,
                                snackBarAction_frase18_todos_los_juegos.lblRightSnackBarResource,
                                -1,
                                -1,
                                ""
                            ),
                            3500,
                            0
                        )
                    } else {
                        // 15 entries give indices 0 to 13, with game index 9 passed for ids 6, 22
                        // and 32.
                        indexAction = numRandom.nextInt(SNACKBARACTIONS_CONTADOR_TRAZOS.size - 1)
                        showSnackBarCustom(
                            SNACKBARACTIONS_CONTADOR_TRAZOS[indexAction].id,
                            "Contador_Trazos_Simplificado",
                            SNACKBARACTIONS_CONTADOR_TRAZOS[indexAction].imgSnackBarResource,
                            "",
                            getStringSnackBarWithData(
                                SNACKBARACTIONS_CONTADOR_TRAZOS[indexAction].id,
                                SNACKBARACTIONS_CONTADOR_TRAZOS[indexAction].lblRightSnackBarResource,
                                chineseCharacter.id,
                                9,
                                null
                            ),
                            3500,
                            0
                        )
                    }

                    // Traditional mode
                } else {
                    // The traditional half repeats the simplified chain under
                    // "Contador_Trazos_Tradicional".
                    if (aciertosAcumulados > 4 && aciertosAcumulados % 5 == 0) {
                        showSnackBarCustom(
                            53,
                            "Contador_Trazos_Tradicional",
                            R.drawable.ico_games_white,
                            "",
                            getString(R.string.frase53_1_2_3_4_5_6_7_9_10)
                                .replace("%1\$s", aciertosAcumulados.toString() + ""),
                            3500,
                            0
                        )

                    } else if (fallosAcumulados > 4 && fallosAcumulados % 2 == 0) {
                        showSnackBarCustom(
                            54,
                            "Contador_Trazos_Tradicional",
                            R.drawable.ico_games_white,
                            "",
                            getString(R.string.frase54_1_2_3_4_5_6_7_9_10)
                                .replace("%1\$s", fallosAcumulados.toString() + ""),
                            3500,
                            0
                        )
                    } else if (SnackBarUtils.getInstance(this).getTotalCharFailsAnswers(
                            chineseCharacter!!.id,
                            10
                        ) > 1
                    ) {
                        // The fail lookup uses game index 10, so simplified and traditional
                        // mistakes are counted separately.
                        showSnackBarCustom(
                            21,
                            "Contador_Trazos_Tradicional",
                            R.drawable.ico_stroke_counter_white,
                            "",
                            getString(R.string.frase21_1_2_4_5_6_7_9_10),
                            3500,
                            0
                        )
                    } else if (SnackBarUtils.getInstance(this)
                            .isThisHanziSentenceMostFailed(chineseCharacter.id)
                    ) {
                        showSnackBarCustom(
                            34,
                            "Contador_Trazos_Tradicional",
                            R.drawable.ico_stroke_counter_white,
                            "",
                            getString(R.string.frase34_todos_los_juegos),
                            3500,
                            0
                        )
                    } else if (SnackBarUtils.getInstance(this).isGameCompletedMore50(
                            "Contador_Trazos_Tradicional",
                            null
                        )
                    ) {
                        showSnackBarCustom(
                            snackBarAction_frase17_todos_los_juegos.id,
                            "Contador_Trazos_Tradicional",
                            R.drawable.ico_stroke_counter_white,
                            "",
                            getStringSnackBarWithData(
                                snackBarAction_frase17_todos_los_juegos.id,
                                snackBarAction_frase17_todos_los_juegos.lblRightSnackBarResource,
                                -1,
                                -1,
                                ""
                            ),
                            3500,
                            0
                        )
                    } else if (SnackBarUtils.getInstance(this).isGameCompleted100(
                            "Contador_Trazos_Tradicional",
                            null
                        )
                    ) {
                        showSnackBarCustom(
                            snackBarAction_frase18_todos_los_juegos.id,
                            "Contador_Trazos_Tradicional",
                            R.drawable.ico_stroke_counter_white,
                            "",
                            getStringSnackBarWithData(
                                snackBarAction_frase18_todos_los_juegos.id,
                                snackBarAction_frase18_todos_los_juegos.lblRightSnackBarResource,
                                -1,
                                -1,
                                ""
                            ),
                            3500,
                            0
                        )
                    } else {
                        // The draw is the same as in the simplified half, but game index 10 is
                        // passed to the builder.
                        indexAction = numRandom.nextInt(SNACKBARACTIONS_CONTADOR_TRAZOS.size - 1)
                        showSnackBarCustom(
                            SNACKBARACTIONS_CONTADOR_TRAZOS[indexAction].id,
                            "Contador_Trazos_Tradicional",
                            SNACKBARACTIONS_CONTADOR_TRAZOS[indexAction].imgSnackBarResource,
                            "",
                            getStringSnackBarWithData(
                                SNACKBARACTIONS_CONTADOR_TRAZOS[indexAction].id,
                                SNACKBARACTIONS_CONTADOR_TRAZOS[indexAction].lblRightSnackBarResource,
                                chineseCharacter.id,
                                10,
                                null
                            ),
                            3500,
                            0
                        )
                    }
                }
            }

            //SIMPLIFICADO VS TRADICIONAL
            SnackBarId.SCREEN_ID_SIMPLIFICADO_VS_TRADICIONAL -> {
                // Simplificado_vs_Tradicional follows the character chain with game index 11 and
                // the "Caracteres" category.
                if (aciertosAcumulados > 4 && aciertosAcumulados % 5 == 0) {
                    showSnackBarCustom(
                        53,
                        "Simplificado_vs_Tradicional",
                        R.drawable.ico_games_white,
                        "",
                        getString(R.string.frase53_1_2_3_4_5_6_7_9_10)
                            .replace("%1\$s", aciertosAcumulados.toString() + ""),
                        3500,
                        0
                    )

                } else if (fallosAcumulados > 4 && fallosAcumulados % 2 == 0) {
                    showSnackBarCustom(
                        54,
                        "Simplificado_vs_Tradicional",
                        R.drawable.ico_games_white,
                        "",
                        getString(R.string.frase54_1_2_3_4_5_6_7_9_10)
                            .replace("%1\$s", fallosAcumulados.toString() + ""),
                        3500,
                        0
                    )
                } else if (SnackBarUtils.getInstance(this).getTotalCharFailsAnswers(
                        chineseCharacter!!.id,
                        11
                    ) > 1
                ) {
                    showSnackBarCustom(
                        21,
                        "Simplificado_vs_Tradicional",
                        R.drawable.ico_simplified_vs_traditional_white,
                        "",
                        getString(R.string.frase21_1_2_4_5_6_7_9_10),
                        3500,
                        0
                    )
                } else if (SnackBarUtils.getInstance(this)
                        .isThisHanziSentenceMostFailed(chineseCharacter.id)
                ) {
                    showSnackBarCustom(
                        34,
                        "Simplificado_vs_Tradicional",
                        R.drawable.ico_simplified_vs_traditional_white,
                        "",
                        getString(R.string.frase34_todos_los_juegos),
                        3500,
                        0
                    )
                } else if (SnackBarUtils.getInstance(this).isGameCompletedMore50(
                        "Simplificado_vs_Tradicional",
                        "Caracteres"
                    )
                ) {
                    showSnackBarCustom(
                        snackBarAction_frase17_todos_los_juegos.id,
                        "Simplificado_vs_Tradicional",
                        R.drawable.ico_simplified_vs_traditional_white,
                        "",
                        getStringSnackBarWithData(
                            snackBarAction_frase17_todos_los_juegos.id,
                            snackBarAction_frase17_todos_los_juegos.lblRightSnackBarResource,
                            -1,
                            -1,
                            ""
                        ),
                        3500,
                        0
                    )
                } else if (SnackBarUtils.getInstance(this).isGameCompleted100(
                        "Simplificado_vs_Tradicional",
                        "Caracteres"
                    )
                ) {
                    showSnackBarCustom(
                        snackBarAction_frase18_todos_los_juegos.id,
                        "Simplificado_vs_Tradicional",
                        R.drawable.ico_simplified_vs_traditional_white,
                        "",
                        getStringSnackBarWithData(
                            snackBarAction_frase18_todos_los_juegos.id,
                            snackBarAction_frase18_todos_los_juegos.lblRightSnackBarResource,
                            -1,
                            -1,
                            ""
                        ),
                        3500,
                        0
                    )
                } else {
                    // 16 entries give indices 0 to 14.
                    indexAction =
                        numRandom.nextInt(SNACKBARACTIONS_SIMPLIFICADO_VS_TRADICIONAL.size - 1)
                    showSnackBarCustom(
                        SNACKBARACTIONS_SIMPLIFICADO_VS_TRADICIONAL[indexAction].id,
                        "Simplificado_vs_Tradicional",
                        SNACKBARACTIONS_SIMPLIFICADO_VS_TRADICIONAL[indexAction].imgSnackBarResource,
                        "",
                        getStringSnackBarWithData(
                            SNACKBARACTIONS_SIMPLIFICADO_VS_TRADICIONAL[indexAction].id,
                            SNACKBARACTIONS_SIMPLIFICADO_VS_TRADICIONAL[indexAction].lblRightSnackBarResource,
                            chineseCharacter.id,
                            11,
                            null
                        ),
                        3500,
                        0
                    )
                }
            }

            // The home screen skips all conditions and always builds entry 2 of
            // SNACKBARACTIONS_HOME, which is id 35. It uses an empty screen name and ignores the
            // hit and miss counts.
            SnackBarId.SCREEN_ID_HOME -> {
                showSnackBarCustom(
                    SNACKBARACTIONS_HOME[2].id,
                    "",
                    SNACKBARACTIONS_HOME[2].imgSnackBarResource,
                    "",
                    getStringSnackBarWithData(
                        SNACKBARACTIONS_HOME[2].id,
                        SNACKBARACTIONS_HOME[2].lblRightSnackBarResource,
                        -1,
                        -1,
                        ""
                    ),
                    3500,
                    0
                )
            }
        }

    }

    // Builds the text of a message by its id and sets the click action that goes with it
    private fun getStringSnackBarWithData(
        textId: Int,
        textData: Int,
        charFraseId: Int,
        fallosIndexGame: Int,
        pinyin: String?
    ): String? {

        // The previous message's click is cleared before the new one is computed, so a case that
        // sets no listener leaves the bar doing nothing on tap. This happens even if
        // showSnackBarCustom later rejects the text. Messages 53, 54, 21 and 34 bypass this method
        // and keep whatever listener was last set.
        snackBarRemoveAction()
        // Returns the formatted text for the id. It returns null when the id's condition does not
        // apply, and showSnackBarCustom treats null as "show nothing".
        return when (textId) {
            // The two values are the average stroke counts from getAverageLevelStrokeCount(false)
            // and getAverageLevelStrokeCount(true), in that order.
            3 -> getString(
                textData,
                SnackBarUtils.getInstance(this).getAverageLevelStrokeCount(false),
                SnackBarUtils.getInstance(this).getAverageLevelStrokeCount(true)
            )
            // The fail count is looked up once for the test and again for the text. A count of 0
            // yields null, so id 6 appears only after at least one fail.
            6 -> if (SnackBarUtils.getInstance(this)
                    .getTotalCharFailsAnswers(
                        charFraseId,
                        fallosIndexGame
                    ) > 0
            ) getString(
                textData,
                SnackBarUtils.getInstance(this)
                    .getTotalCharFailsAnswers(charFraseId, fallosIndexGame)
            ) else null
            7 -> {
                // The array is read at indices 0 to 4 and must hold at least five counts for the
                // five format arguments.
                val sentenceTonesCount = SnackBarUtils.getInstance(this).getSentenceTonesCount(pinyin)
                getString(
                    textData,
                    sentenceTonesCount[0],
                    sentenceTonesCount[1],
                    sentenceTonesCount[2],
                    sentenceTonesCount[3],
                    sentenceTonesCount[4]
                )
            }
            // The second argument is hits plus misses. For example, 12 stored hits and 3 misses
            // format as 12 and 15.
            8 -> getString(
                textData,
                ChineseSharedPreferences.getInstance()
                    .getGameAnswerAcumulated(this, "CONTADOR_ACIERTOS_TABLERO"),
                ChineseSharedPreferences.getInstance()
                    .getGameAnswerAcumulated(this, "CONTADOR_ACIERTOS_TABLERO")
                        + ChineseSharedPreferences.getInstance()
                    .getGameAnswerAcumulated(this, "CONTADOR_FALLOS_TABLERO")
            )
            // This works like id 8 but reads the Ordena_Frase counters. For example, 7 hits and 2
            // misses give 7 and 9.
            9 -> getString(
                textData,
                ChineseSharedPreferences.getInstance()
                    .getGameAnswerAcumulated(this, "CONTADOR_ACIERTOS_ORDENA_FRASE"),
                ChineseSharedPreferences.getInstance()
                    .getGameAnswerAcumulated(this, "CONTADOR_ACIERTOS_ORDENA_FRASE")
                        + ChineseSharedPreferences.getInstance()
                    .getGameAnswerAcumulated(this, "CONTADOR_FALLOS_ORDENA_FRASE")
            )
            // Both values are computed from charFraseId.
            11 -> getString(
                textData,
                SnackBarUtils.getInstance(this).getCharFirstToneCount(
                    charFraseId
                ),
                SnackBarUtils.getInstance(this).getToneFormatStringA(
                    charFraseId
                )
            )
            12 -> {
                // The first four array values fill the four format arguments.
                val charHanziCount = SnackBarUtils.getInstance(this).charHanziCount
                getString(
                    textData,
                    charHanziCount[0],
                    charHanziCount[1],
                    charHanziCount[2],
                    charHanziCount[3]
                )
            }
            // One value is read from SnackBarUtils, independent of the current item.
            13 -> getString(
                textData,
                SnackBarUtils.getInstance(this).averageLevelHanziCount
            )
            // The format argument is whatever SnackBarUtils reports as the most common tone.
            14 -> getString(
                textData,
                SnackBarUtils.getInstance(this).mostCommonTone
            )
            // Ids 17 and 18 share this case. The text is the plain resource, and a tap opens
            // ProgressView.
            17, 18 -> {
                snackBarCustom?.setOnClickListener {
                    startActivity(
                        Intent(
                            this@SnackBarView,
                            ProgressView::class.java
                        )
                    )
                }
                getString(textData)
            }
            // The tap target is the same as for 17 and 18, and the text includes
            // getMaxUnlockedLevel.
            19 -> {
                snackBarCustom?.setOnClickListener {
                    startActivity(
                        Intent(
                            this@SnackBarView,
                            ProgressView::class.java
                        )
                    )
                }
                getString(
                    textData,
                    SnackBarUtils.getInstance(this).getMaxUnlockedLevel(this)
                )
            }
            // This is the complement of id 6's condition: the text appears only when the item has
            // no fails at all in this game.
            22 -> if (SnackBarUtils.getInstance(
                    this
                ).getTotalCharFailsAnswers(charFraseId, fallosIndexGame) == 0
            )
                getString(textData)
            else
                null
            // The count is looked up once for the test and again for the text. The VocabularyView
            // click is attached only when the count is positive.
            23 -> if (SnackBarUtils.getInstance(this)
                    .getHanziAppearsInSentencesCount(charFraseId) > 0
            ) {
                snackBarCustom?.setOnClickListener {
                    startActivity(
                        Intent(
                            this@SnackBarView,
                            VocabularyView::class.java
                        )
                    )
                }
                getString(
                    textData,
                    SnackBarUtils.getInstance(this).getHanziAppearsInSentencesCount(charFraseId)
                )
            } else {
                null
            }
            // The format argument is a single count from SnackBarUtils.
            31 -> getString(
                textData,
                SnackBarUtils.getInstance(this).hanziSimplifiedEqualsTraditionalCount
            )
            // The game index passed by the calling branch decides the result. For example, the
            // board game asks about index 8.
            32 -> if (SnackBarUtils.getInstance(this)
                    .isThisGameMostFailed(fallosIndexGame)
            )
                getString(textData)
            else
                null
            // openNextLevelApp only attaches a listener, so calling it before getString changes
            // nothing in the returned text.
            33 -> {
                if (SnackBarUtils.getInstance(this).checkAllGamesCompleted(this)) {
                    openNextLevelApp()
                    getString(textData)
                } else
                    null
            }
            // The text lists the games not yet completed, and a tap opens WordsGameMenuView.
            35 -> {
                snackBarCustom?.setOnClickListener { startActivity(Intent(this@SnackBarView, WordsGameMenuView::class.java)) }
                getString(
                    textData,
                    SnackBarUtils.getInstance(this).getGameNamesNotCompleted(this)
                )
            }
            // The tap opens DictionaryListView and the text includes charLevelCount.
            36 -> {
                snackBarCustom?.setOnClickListener { startActivity(Intent(this@SnackBarView, DictionaryListView::class.java)) }
                getString(
                    textData,
                    SnackBarUtils.getInstance(this).charLevelCount
                )
            }
            // This is like 36 but formats charLevelHanziCount.
            37 -> {
                snackBarCustom?.setOnClickListener { startActivity(Intent(this@SnackBarView, DictionaryListView::class.java)) }
                getString(
                    textData,
                    SnackBarUtils.getInstance(this).charLevelHanziCount
                )
            }
            // The tap opens GamificationView and the text includes the unlocked achievement count.
            40 -> {
                snackBarCustom?.setOnClickListener {
                    startActivity(
                        Intent(
                            this@SnackBarView,
                            GamificationView::class.java
                        )
                    )
                }
                getString(
                    textData,
                    SnackBarUtils.getInstance(this).getUnlockedAchievementsCount(this)
                )
            }
            // The store click is attached without any completion check, unlike id 33.
            41 -> {
                openNextLevelApp()
                getString(textData)
            }
            // Ids 42 to 45 each hard-code one store listing. The click runs
            // ChineseApps.viewAppOnMarket with that string when tapped.
            42 -> {
                snackBarCustom?.setOnClickListener {
                    ChineseApps().viewAppOnMarket(
                        this@SnackBarView,
                        "market://details?id=" + "com.example.hskcllite"
                    )
                }
                getString(textData)
            }
            // The same pattern applies with a different fixed listing.
            43 -> {
                snackBarCustom?.setOnClickListener {
                    ChineseApps().viewAppOnMarket(
                        this@SnackBarView,
                        "market://details?id=" + "com.example.hsknumberslite"
                    )
                }
                getString(textData)
            }
            // The same pattern applies with a different fixed listing.
            44 -> {
                snackBarCustom?.setOnClickListener {
                    ChineseApps().viewAppOnMarket(
                        this@SnackBarView,
                        "market://details?id=" + "com.example.yct1lite"
                    )
                }
                getString(textData)
            }
            // The same pattern applies with a different fixed listing.
            45 -> {
                snackBarCustom?.setOnClickListener {
                    ChineseApps().viewAppOnMarket(
                        this@SnackBarView,
                        "market://details?id=" + "com.example.hskdictionarylite"
                    )
                }
                getString(textData)
            }
            // All five settings tips share one destination, and each shows only its own plain
            // string.
            46, 47, 48, 49, 50 -> {
                snackBarCustom?.setOnClickListener {
                    startActivity(
                        Intent(
                            this@SnackBarView,
                            SettingsView::class.java
                        )
                    )
                }
                getString(textData)
            }
            // The format argument is the count of hanzi whose simplified and traditional forms
            // differ.
            55 -> getString(
                textData,
                SnackBarUtils.getInstance(this).hanziSimplifiedDifferentTraditionalCount
            )
            // The preference decides whether this welcome-again message may show. If it refuses,
            // null suppresses the bar.
            57 -> if (ChineseSharedPreferences.getInstance()
                    .isSnackBarWelcomeAgainAbleToShow(this)
            ) getString(textData) else null
            // Ids 58, 59 and 60 attach the pro-app store click and show the plain string.
            58, 59, 60 -> {
                openProApp()
                getString(textData)
            }
            else -> getString(textData)
        }
    }


    // Opens the store page of the next level app
    private fun openNextLevelApp() {
        // The store URL is chosen each time the bar is tapped, not when the listener is attached,
        // so the APP_ID in effect at tap time decides it.
        snackBarCustom?.setOnClickListener {
            // This is the fallback listing for ids that do not assign their own.
            var appUrl = "market://details?id=" + "com.example.hskdictionarylite"
            when (BaseApplication.APP_ID) {
                1 -> appUrl =
                    "market://details?id=" + "com.example.hsk2lite"
                2 -> appUrl =
                    "market://details?id=" + "com.example.hsk3lite"
                3 -> appUrl =
                    "market://details?id=" + "com.example.hsk4lite"
                4 -> appUrl =
                    "market://details?id=" + "com.example.hsk5lite"
                5 -> appUrl =
                    "market://details?id=" + "com.example.hskcllite"
                6 -> appUrl =
                    "market://details?id=" + "com.example.hsknumberslite"
                // Ids 7 and 12 keep the fallback listing from the initial value. Ids not listed at
                // all, such as 13, get an empty string instead.
                7, 12 -> {
                }
                8 -> appUrl =
                    "market://details?id=" + "com.example.hskfree.ap"
                9 -> appUrl =
                    "market://details?id=" + "com.example.yct2lite"
                10 -> appUrl =
                    "market://details?id=" + "com.example.yct3lite"
                11 -> appUrl =
                    "market://details?id=" + "com.example.yct4lite"
                else -> appUrl = ""
            }
            // The chosen string, possibly the empty one, is passed unchanged to
            // ChineseApps.viewAppOnMarket.
            ChineseApps().viewAppOnMarket(
                this@SnackBarView,
                appUrl
            )
        }
    }

    // Opens the store page of the pro version of the current app
    private fun openProApp() {
        // Like openNextLevelApp, this only installs a listener. The listing is picked from APP_ID
        // when the bar is tapped.
        snackBarCustom?.setOnClickListener {
            // A val is allowed here because every when branch, including else, assigns it exactly
            // once. Ids 1 to 12 each map to their own listing, and anything else maps to an empty
            // string.
            val appUrl: String
            when (BaseApplication.APP_ID) {
                1 -> appUrl =
                    "market://details?id=" + "com.example.hsk.ap"
                2 -> appUrl =
                    "market://details?id=" + "com.example.hsk2pro"
                3 -> appUrl =
                    "market://details?id=" + "com.example.hsk3pro"
                4 -> appUrl =
                    "market://details?id=" + "com.example.hsk4pro"
                5 -> appUrl =
                    "market://details?id=" + "com.example.hsk5pro"
                6 -> appUrl =
                    "market://details?id=" + "com.example.hskclpro"
                7 -> appUrl =
                    "market://details?id=" + "com.example.hsknumberspro"
                8 -> appUrl =
                    "market://details?id=" + "com.example.hskdictionarypro"
                9 -> appUrl =
                    "market://details?id=" + "com.example.yct1pro"
                10 -> appUrl =
                    "market://details?id=" + "com.example.yct2pro"
                11 -> appUrl =
                    "market://details?id=" + "com.example.yct3pro"
                12 -> appUrl =
                    "market://details?id=" + "com.example.yct4pro"
                else -> appUrl = ""
            }
            // The listing, or an empty string for unknown ids, goes to ChineseApps.viewAppOnMarket
            // unchanged.
            ChineseApps().viewAppOnMarket(
                this@SnackBarView,
                appUrl
            )
        }
    }

    // Clears the click action left by a previous message
    private fun snackBarRemoveAction() {
        // It runs at the start of every getStringSnackBarWithData call.
        if (snackBarCustom != null) {
            // An empty lambda is installed rather than null. View.setOnClickListener also marks
            // the view clickable, so taps on the bar are consumed and do nothing.
            snackBarCustom!!.setOnClickListener { }
        }
    }

    // Screen ids passed to showSnackBarCustomAction
    protected object SnackBarId {

        /**
         * Values 1 to 11 match branches in showSnackBarCustomAction. These constants only choose a
         * branch; the game indexes passed to SnackBarUtils are separate literals in each branch.
         */
        const val SCREEN_ID_MULTI_OPCION = 1
        const val SCREEN_ID_MULTI_OPCION_PINYIN = 2
        const val SCREEN_ID_JUEGO_DE_MESA = 3
        const val SCREEN_ID_TONO = 4
        const val SCREEN_ID_RELLENA_HUECO = 5
        const val SCREEN_ID_ORDENA_FRASE = 6
        const val SCREEN_ID_ESCRIBE_PINYIN = 7
        const val SCREEN_ID_TRAZOS = 8
        const val SCREEN_ID_CONTADOR_TRAZOS = 9
        const val SCREEN_ID_SIMPLIFICADO_VS_TRADICIONAL = 10
        const val SCREEN_ID_HOME = 11
        /**
         * Ids 12 to 15 have no branch in showSnackBarCustomAction, so passing them shows no
         * message.
         */
        const val SCREEN_ID_MULTICARD = 12
        const val SCREEN_ID_PAIR_CARD = 13
        const val SCREEN_ID_PINYIN_CARD = 14
        const val SCREEN_ID_HANZI_CARD = 15
    }
}
