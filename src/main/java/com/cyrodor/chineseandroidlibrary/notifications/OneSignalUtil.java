/*
 * Starts the OneSignal SDK and then attaches tags describing the install and the user's progress,
 * so that notifications can be targeted by those values. The only method first builds and applies
 * the OneSignal init settings from the given context, then sends each tag as a string key/value
 * pair. Progress values come from the score and per-game play times held by
 * ChineseSharedPreferences, and from the maximum unlocked level reported by SnackBarUtils. The
 * tags are sent only after the init call, and each call reads its value fresh from the stores when
 * this method runs.
 */
package com.cyrodor.chineseandroidlibrary.notifications;

import android.content.Context;

import com.cyrodor.chineseandroidlibrary.utils.ChineseSharedPreferences;
import com.cyrodor.chineseandroidlibrary.utils.SnackBarUtils;
import com.onesignal.OneSignal;

import java.util.Locale;

/**
 *  OneSignal base methods
 */
public class OneSignalUtil {

    private static final String TAG = "OneSignalUtil";

    /**
     * Init notifications and tags
     *
     * @param context context used to init OneSignal and read the user's progress
     */
    public static void initOneSignalNotifications(Context context) {
        // OneSignal Init code
        OneSignal.startInit(context)
                .init();

        // String.valueOf(false) sends the literal text "false", so this install is always tagged
        // as not a development build.
        OneSignal.sendTag("DEVELOPMENT", String.valueOf(false));
        // The default locale's toString form is sent, for example "es_ES" for Spanish in Spain, or
        // just "es" when no country is set.
        OneSignal.sendTag("LANGUAGE", Locale.getDefault().toString());
        OneSignal.sendTag("MARKET", "googleplay");
        // The level value is passed to sendTag exactly as SnackBarUtils returns it, without
        // conversion.
        OneSignal.sendTag("LEVEL", SnackBarUtils.getInstance(context).getMaxUnlockedLevel(context));
        // The stored score is turned into text, so a score of 120 is sent as "120".
        OneSignal.sendTag("POINTS", String.valueOf(ChineseSharedPreferences.getInstance().obtenerPuntuacion(context)));
        // The accumulated time is read with a null game key, which is a separate lookup from the
        // per-game keys below.
        OneSignal.sendTag("PLAYED_TIME", String.valueOf(ChineseSharedPreferences.getInstance().getGameAcumulatedTimestamp(context, null)));

        // Each game tag below is paired with its own preference key, and each stored value is sent
        // as text, so a stored 3600 goes out as "3600". A new game needs both a tag name and its
        // key added here.
        OneSignal.sendTag("GAME_MULTIOPCION_TIME", String.valueOf(ChineseSharedPreferences.getInstance().getGameAcumulatedTimestamp(context, "TIME_PLAYED_MULTIOPCION")));
        OneSignal.sendTag("GAME_MULTIOPCION_PINYIN_TIME", String.valueOf(ChineseSharedPreferences.getInstance().getGameAcumulatedTimestamp(context, "TIME_PLAYED_MULTIOPCION_PINYIN")));
        OneSignal.sendTag("GAME_TABLERO_TIME", String.valueOf(ChineseSharedPreferences.getInstance().getGameAcumulatedTimestamp(context, "TIME_PLAYED_JUEGO_DE_MESA")));
        OneSignal.sendTag("GAME_TONOS_TIME", String.valueOf(ChineseSharedPreferences.getInstance().getGameAcumulatedTimestamp(context, "TIME_PLAYED_TONOS")));
        OneSignal.sendTag("GAME_RELLENA_HUECO_TIME", String.valueOf(ChineseSharedPreferences.getInstance().getGameAcumulatedTimestamp(context, "TIME_PLAYED_RELLENA_HUECO")));
        OneSignal.sendTag("GAME_ORDENA_FRASE_TIME", String.valueOf(ChineseSharedPreferences.getInstance().getGameAcumulatedTimestamp(context, "TIME_PLAYED_ORDENA_FRASE")));
        OneSignal.sendTag("GAME_ESCRIBE_PINYIN_TIME", String.valueOf(ChineseSharedPreferences.getInstance().getGameAcumulatedTimestamp(context, "TIME_PLAYED_ESCRIBE_PINYIN")));
        OneSignal.sendTag("GAME_TRAZOS_TIME", String.valueOf(ChineseSharedPreferences.getInstance().getGameAcumulatedTimestamp(context, "TIME_PLAYED_TRAZOS")));
        OneSignal.sendTag("GAME_CONTADOR_TRAZOS_TIME", String.valueOf(ChineseSharedPreferences.getInstance().getGameAcumulatedTimestamp(context, "TIME_PLAYED_CONTADOR_TRAZOS")));
        OneSignal.sendTag("GAME_SIMPLIFICADO_VS_TRADICIONAL_TIME", String.valueOf(ChineseSharedPreferences.getInstance().getGameAcumulatedTimestamp(context, "TIME_PLAYED_SIMPLIFICADO_VS_TRADICIONAL")));
    }

}
