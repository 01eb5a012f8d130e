/*
 * Reads and writes the app's settings, progress counters, show-once flags and game statistics in
 * Android SharedPreferences, through one shared instance whose methods take the Context to use on
 * each call. Boolean settings follow one pattern: an is/get method reads the key with its default,
 * an init method paints a Settings button from that value, and a change method flips the value
 * through toggle, repaints the button through showState and sends an analytics event. Time, answer
 * and point counters are read-then-write pairs on the same files. The starring path writes the
 * starred table first, and only after that succeeds does it update the starred preference file,
 * the icon, the toast and the trophy check. Locale, recording counts and text sizing also reach
 * into Resources, external storage and views.
 */
package com.cyrodor.chineseandroidlibrary.utils;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.core.widget.TextViewCompat;

import com.cyrodor.chineseandroidlibrary.R;
import com.cyrodor.chineseandroidlibrary.base.BaseApplication;
import com.cyrodor.chineseandroidlibrary.chinese.ChineseCharacter;
import com.cyrodor.chineseandroidlibrary.chinese.ChineseCharacterUtil;
import com.cyrodor.chineseandroidlibrary.gamification.GamificationUtil;
import com.cyrodor.chineseandroidlibrary.mvp.data.ChineseDataManager;
import com.cyrodor.chineseandroidlibrary.mvp.data.database.StarredSqlOpenHelper;
import com.cyrodor.chineseandroidlibrary.mvp.util.ConstantUtil;
import com.cyrodor.chineseandroidlibrary.mvp.util.TrackEvents;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Settings, progress counters and flags of the app, kept in SharedPreferences.
 * Most values live in BaseApplication.SHARED_PREFERENCES (one file per level app). Answer counters
 * and unlocked picture cards live in "GamePreferences", recognised audio ids in "AudioPreferences"
 * and the starred ids in "StarredPreferences"; RestartProgress wipes those three files.
 */
public class ChineseSharedPreferences {

    /**
     * Created eagerly when the class loads; the class keeps no state of its own, every call reads
     * the preference file of the given Context.
     */
    private final static ChineseSharedPreferences singleton = new ChineseSharedPreferences();

    // Defaults: the timeout is in seconds and matches ConstantUtil.TIME_MULTIOPCION = 3000 ms.
    private static final int DEFAULT_TIMEOUT_SECONDS = 3;
    // App starts before the rate-app dialog is offered (once).
    private static final int RATE_APP_START_COUNT = 5;

    // Keys chosen here for values that no other class writes.
    private static final String KEY_RECORDAR_VERSION_PRO = "recordarVersionPro";
    /**
     * Prefix joined with a lesson id, for example "lessonRead_12", by setLessonAsRead,
     * setLessonAsUnRead and isLessonReaded. All three must build the key the same way.
     */
    private static final String KEY_LESSON_READ = "lessonRead_";
    /**
     * Prefix joined with a game's time key in getGameLastUsedDate and saveGameLastUsedDate, so
     * each game keeps its own date next to its play time.
     */
    private static final String KEY_LAST_USED_DATE = "LAST_USED_";

    // Tone colours used until the user picks others in Settings.
    private static final String DEFAULT_COLOR_TONE_1 = "#e30000";
    private static final String DEFAULT_COLOR_TONE_2 = "#02b31c";
    private static final String DEFAULT_COLOR_TONE_3 = "#1510f0";
    private static final String DEFAULT_COLOR_TONE_4 = "#8900bf";
    private static final String DEFAULT_COLOR_TONE_5 = "#777777";

    /**
     * Every per-game play time key; the total played time is their sum, and RestartProgress resets
     * this same list.
     */
    private static final String[] TIME_PLAYED_KEYS = {
            BaseApplication.TIME_PLAYED_MULTIOPCION,
            BaseApplication.TIME_PLAYED_MULTIOPCION_PINYIN,
            BaseApplication.TIME_PLAYED_JUEGO_DE_MESA,
            BaseApplication.TIME_PLAYED_TONOS,
            BaseApplication.TIME_PLAYED_RELLENA_HUECO,
            BaseApplication.TIME_PLAYED_ORDENA_FRASE,
            BaseApplication.TIME_PLAYED_ESCRIBE_PINYIN,
            BaseApplication.TIME_PLAYED_TRAZOS,
            BaseApplication.TIME_PLAYED_CONTADOR_TRAZOS,
            BaseApplication.TIME_PLAYED_SIMPLIFICADO_VS_TRADICIONAL,
            BaseApplication.TIME_PLAYED_MULTICARD,
            BaseApplication.TIME_PLAYED_PAIR_CARD,
            BaseApplication.TIME_PLAYED_PINYIN_CARD,
            BaseApplication.TIME_PLAYED_HANZI_CARD,
            ConstantUtil.TIME_PLAYED_SPEAKING
    };

    /**
     * Private, so getInstance is the only way to reach the instance methods. The static methods
     * need no instance at all.
     */
    private ChineseSharedPreferences() {

    }

    /**
     * @return la instancia única de la clase
     */
    public static ChineseSharedPreferences getInstance() {
        // Always the same object, created when the class loads, so callers may keep the reference.
        return singleton;
    }

    /**
     * The main preference file, looked up on each call. Android keeps one SharedPreferences object
     * per file name in the process, so repeated lookups share the same in-memory values.
     */
    private static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(BaseApplication.SHARED_PREFERENCES, Context.MODE_PRIVATE);
    }

    /**
     * Separate file for answer counters and unlocked cards. getGameAnswerAcumulated and the
     * picture card methods must use this file, not the main one, or they would read 0 and false.
     */
    private static SharedPreferences getGamePreferences(Context context) {
        return context.getSharedPreferences(BaseApplication.GAME_PREFERENCES, Context.MODE_PRIVATE);
    }

    private static void putBoolean(Context context, String key, boolean value) {
        // apply() updates the in-memory values at once and writes to disk in the background. A
        // read right after this call therefore already sees the new value, which toggle and the
        // counters rely on.
        getPreferences(context).edit().putBoolean(key, value).apply();
    }

    private static void putInt(Context context, String key, int value) {
        // Same apply() behaviour as putBoolean; used for every int setting and counter in the main
        // file.
        getPreferences(context).edit().putInt(key, value).apply();
    }

    /**
     * Flips a boolean setting and returns the new value.
     */
    private static boolean toggle(Context context, String key, boolean defaultValue) {
        // The default only matters while the key is unset. For a key that defaults to true, the
        // first call stores false and returns false.
        boolean value = !getPreferences(context).getBoolean(key, defaultValue);
        putBoolean(context, key, value);
        return value;
    }

    /**
     * Settings buttons show their state the way the timeout dialog does: green when on, grey
     * when off. A null view (a call from a game screen) only changes the preference.
     */
    private void showState(Context context, View view, boolean enabled) {
        // Only the background colour changes, taken from the app's colour resources; the view
        // keeps its other styling.
        if (view != null) {
            view.setBackgroundColor(ContextCompat.getColor(context,
                    enabled ? R.color.verde_ok : R.color.gris_separador_view));
        }
    }

    ////////////////
    ///PRO VERSION//
    ////////////////

    /**
     * True only after saveProVersionPurchase stored the purchase; false on a fresh install.
     */
    public static boolean isProVersionPurchase(Context context) {
        return getPreferences(context).getBoolean(BaseApplication.KEY_PRO_VERSION_PURCHASED, false);
    }

    public static void saveProVersionPurchase(Context context) {
        // Only ever stores true; nothing in this class stores false, so the flag stays set until
        // the file is cleared.
        putBoolean(context, BaseApplication.KEY_PRO_VERSION_PURCHASED, true);
    }

    ///////////////////
    ///NOTIFICATIONS///
    ///////////////////

    /**
     * Notifications are on until the user turns them off in Settings.
     */
    public static boolean isNotificationsEnabled(Context context) {
        return getPreferences(context).getBoolean(BaseApplication.KEY_NOTIFICATIONS_ENABLED, true);
    }

    /**
     * Advances the stored counter and returns the new value, so each push gets its own id:
     * 1, 2, 3...
     */
    public static int getAndSaveNotificationIdFromPrefs(Context context) {
        // The increment happens before the store, so the returned id and the stored one are always
        // equal; nothing here resets the counter.
        int notificationId = getPreferences(context).getInt(BaseApplication.KEY_NOTIFICATION_ID, 0) + 1;
        putInt(context, BaseApplication.KEY_NOTIFICATION_ID, notificationId);
        return notificationId;
    }

    public void initNotifications(Context context, View button) {
        // Only paints the button; the preference is left as it is.
        showState(context, button, isNotificationsEnabled(context));
    }

    public void enableDisableNotifications(Context context, View button) {
        // toggle returns the value after the flip, so the button shows the new state. With default
        // true, the first press turns notifications off.
        boolean enabled = toggle(context, BaseApplication.KEY_NOTIFICATIONS_ENABLED, true);
        showState(context, button, enabled);
        // The same event is sent whether the press turned the setting on or off.
        TrackEvents.Companion.getInstance().trackSettings(context, BaseApplication.ANALYTICS_SETTINGS_DISABLE_NOTIFICATIONS);
    }

    ///////////////
    ///SNACK BAR///
    ///////////////

    /**
     * The custom snackbars are on until the user turns them off in Settings.
     */
    public static boolean isSnackBarCustomEnabled(Context context) {
        return getPreferences(context).getBoolean(BaseApplication.KEY_SNACKBARCUSTOM_ENABLED, true);
    }

    public void initSnackBarConfig(Context context, View button) {
        showState(context, button, isSnackBarCustomEnabled(context));
    }

    public void enableDisableSnackBarCustom(Context context, View button) {
        // Same flow as enableDisableNotifications: flip with default true, repaint, then track.
        boolean enabled = toggle(context, BaseApplication.KEY_SNACKBARCUSTOM_ENABLED, true);
        showState(context, button, enabled);
        TrackEvents.Companion.getInstance().trackSettings(context, BaseApplication.ANALYTICS_SETTINGS_DISABLE_SNACKBARCUSTOM);
    }

    /**
     * Show-once rule: true the first time a key is asked for, and the key is recorded as shown,
     * so every later call returns false.
     */
    public boolean isSnackBarNotShowed(Context context, String key) {
        SharedPreferences preferences = getPreferences(context);
        // Checks that the key exists, not its stored value, so any value under the key, even
        // false, counts as already shown.
        if (preferences.contains(key)) {
            return false;
        }
        // Recorded before returning true, so the next call gets false even before the disk write
        // finishes.
        preferences.edit().putBoolean(key, true).apply();
        return true;
    }

    /**
     * Like isSnackBarNotShowed, but the key may be shown the given number of times: with 3, the
     * first three calls return true and count the showing.
     */
    public boolean isSnackBarNotShowedIndicatedRepetitions(Context context, String key, int repetitions) {
        SharedPreferences preferences = getPreferences(context);
        // The int under the key is how many times the snackbar was already shown; a missing key
        // counts as 0.
        int shown = preferences.getInt(key, 0);
        // Trace with repetitions 2: stored 0 returns true and stores 1; stored 1 returns true and
        // stores 2; stored 2 returns false from then on. With repetitions 0 or less, every call
        // returns false and nothing is stored.
        if (shown >= repetitions) {
            return false;
        }
        preferences.edit().putInt(key, shown + 1).apply();
        return true;
    }

    /**
     * Waiting-time rule: true when the key was never shown or was last shown at least
     * TIME_TO_SHOW_SNACKBAR_AGAIN (20 minutes) ago; the current time is then stored for the key.
     */
    public boolean isSnackBarTimeEndedToShowAgain(Context context, String key) {
        SharedPreferences preferences = getPreferences(context);
        // The current time is read once, so the comparison and the stored time use the same
        // instant.
        long now = System.currentTimeMillis();
        // A never-shown key reads 0, so the difference is the whole current epoch time in
        // milliseconds, which lets the first showing through. Trace: a last showing 15 minutes ago
        // gives 900000 ms, below the wait, so the method returns false and the stored time is left
        // as it was.
        if (now - preferences.getLong(key, 0L) < BaseApplication.TIME_TO_SHOW_SNACKBAR_AGAIN) {
            return false;
        }
        // The time is stored only when true is returned, so the wait always counts from the last
        // actual showing.
        preferences.edit().putLong(key, now).apply();
        return true;
    }

    /**
     * The welcome-back snackbar may show when no welcome was shown yet, or the last one is older
     * than TIME_TO_SHOW_SNACKBAR_WELCOME_AGAIN (about a week).
     */
    public boolean isSnackBarWelcomeAgainAbleToShow(Context context) {
        // Unlike isSnackBarTimeEndedToShowAgain, this only reads. saveSnackBarWelcomeShowAgain
        // must be called after showing, or the snackbar stays allowed.
        long lastWelcome = getPreferences(context).getLong(BaseApplication.KEY_TIME_TO_SHOW_SNACKBAR_WELCOME_AGAIN, 0L);
        // The >= means a difference exactly equal to the wait already allows the snackbar.
        return System.currentTimeMillis() - lastWelcome >= BaseApplication.TIME_TO_SHOW_SNACKBAR_WELCOME_AGAIN;
    }

    /**
     * Stores now as the time the welcome snackbar was last shown.
     */
    public void saveSnackBarWelcomeShowAgain(Context context) {
        // isSnackBarWelcomeAgainAbleToShow measures its wait from the time stored here.
        getPreferences(context).edit()
                .putLong(BaseApplication.KEY_TIME_TO_SHOW_SNACKBAR_WELCOME_AGAIN, System.currentTimeMillis()).apply();
    }

    //////////////////////
    ///SETTINGS TOGGLES///
    //////////////////////

    /**
     * Same key and values as ChineseSoundPool: "silencioFX" 0 (or unset) plays effects, 1 mutes.
     */
    public void initSoundFx(Context context, View button) {
        // Green means effects play, which is stored as 0.
        showState(context, button, getPreferences(context).getInt(BaseApplication.SILENCIO_FX, 0) == 0);
    }

    public void muteApp(Context context, View button) {
        // A non-zero stored value means effects are muted now, so soundOn is the state after this
        // press: the next line stores 0 (play) when muted and 1 (mute) otherwise. Trace: an unset
        // key reads 0, soundOn is false, 1 is stored and the button turns grey.
        boolean soundOn = getPreferences(context).getInt(BaseApplication.SILENCIO_FX, 0) != 0;
        putInt(context, BaseApplication.SILENCIO_FX, soundOn ? 0 : 1);
        showState(context, button, soundOn);
        TrackEvents.Companion.getInstance().trackSettings(context, BaseApplication.ANALYTICS_SETTINGS_MUTE_APP);
    }

    /**
     * Hanzi are coloured by tone unless the user turns it off.
     */
    public boolean isHanziColorEnabled(Context context) {
        return getPreferences(context).getBoolean(BaseApplication.KEY_COLOR_HANZI, true);
    }

    public void initHanziColor(Context context, View button) {
        showState(context, button, isHanziColorEnabled(context));
    }

    public void changeHanziColorStatus(Context context, View button) {
        // Default true: with no stored value, the first press turns tone colouring off.
        boolean enabled = toggle(context, BaseApplication.KEY_COLOR_HANZI, true);
        showState(context, button, enabled);
        TrackEvents.Companion.getInstance().trackSettings(context, BaseApplication.ANALYTICS_SETTINGS_HANZI_COLOR);
    }

    /**
     * Games show simplified hanzi unless traditional was chosen.
     */
    public boolean isTraditionHanziGamesEnabled(Context context) {
        return getPreferences(context).getBoolean(BaseApplication.TRADITIONAL_HANZI_GAMES_ON, false);
    }

    public void initTraditionalHanziGames(Context context, View button) {
        showState(context, button, isTraditionHanziGamesEnabled(context));
    }

    /**
     * Also called with a null view from the games and the progress screen, which switch the mode
     * themselves.
     */
    public void changeHanziTraditionalGames(Context context, View button) {
        // Default false, so the first press switches games to traditional hanzi; showState ignores
        // the null view passed by game calls.
        boolean enabled = toggle(context, BaseApplication.TRADITIONAL_HANZI_GAMES_ON, false);
        showState(context, button, enabled);
        TrackEvents.Companion.getInstance().trackSettings(context, BaseApplication.ANALYTICS_SETTINGS_TRADITIONAL_HANZI_GAMES);
    }

    public boolean isCardsExpandedEnabled(Context context) {
        return getPreferences(context).getBoolean(BaseApplication.KEY_CARDS_EXPANDED, false);
    }

    public void initCardsExpanded(Context context, View button) {
        showState(context, button, isCardsExpandedEnabled(context));
    }

    public void enableDisableCardsExpanded(Context context, View button) {
        // Default false, so the first press expands the cards.
        boolean enabled = toggle(context, BaseApplication.KEY_CARDS_EXPANDED, false);
        showState(context, button, enabled);
        TrackEvents.Companion.getInstance().trackSettings(context, BaseApplication.ANALYTICS_SETTINGS_CARDS_EXPANDED);
    }

    /**
     * The grid behind the stroke game is shown unless turned off.
     */
    public boolean isHanziGridEnabled(Context context) {
        return getPreferences(context).getBoolean(BaseApplication.KEY_HANZI_GRID, true);
    }

    public void initHanziGrid(Context context, View button) {
        showState(context, button, isHanziGridEnabled(context));
    }

    /**
     * Called with a null view from StrokeGameView, which fades the grid itself.
     */
    public void enableDisableHanziGrid(Context context, View button) {
        // Default true, so the first press, from Settings or from the game, hides the grid.
        boolean enabled = toggle(context, BaseApplication.KEY_HANZI_GRID, true);
        showState(context, button, enabled);
        TrackEvents.Companion.getInstance().trackSettings(context, BaseApplication.ANALYTICS_SETTINGS_HANZI_GRID);
    }

    /**
     * The help buttons of the games are available unless turned off.
     */
    public boolean isGamesHelpEnabled(Context context) {
        return getPreferences(context).getBoolean(BaseApplication.KEY_GAMES_HELP, true);
    }

    public void initGamesHelp(Context context, View button) {
        showState(context, button, isGamesHelpEnabled(context));
    }

    public void enableDisableGamesHelp(Context context, View button) {
        // Default true, so the first press turns game help off.
        boolean enabled = toggle(context, BaseApplication.KEY_GAMES_HELP, true);
        showState(context, button, enabled);
        TrackEvents.Companion.getInstance().trackSettings(context, BaseApplication.ANALYTICS_SETTINGS_GAMES_HELP);
    }

    /**
     * The stroke count game shows Arabic numerals unless Chinese numbers were chosen.
     */
    public boolean isNumbersInChineseEnabled(Context context) {
        return getPreferences(context).getBoolean(BaseApplication.KEY_NUMBERS_IN_CHINESE, false);
    }

    public void initNumbersInChinese(Context context, View button) {
        showState(context, button, isNumbersInChineseEnabled(context));
    }

    /**
     * @return the new value, which StrokeCountGameView keeps.
     */
    public boolean enableDisableNumbersInChinese(Context context, View button) {
        // Default false: the first press turns Chinese numbers on and the caller gets true back.
        boolean enabled = toggle(context, BaseApplication.KEY_NUMBERS_IN_CHINESE, false);
        showState(context, button, enabled);
        return enabled;
    }

    /**
     * The stroke guide of the stroke game is visible unless hidden with its eye button.
     */
    public boolean isHanziStrokeVisible(Context context) {
        return getPreferences(context).getBoolean(BaseApplication.HANZI_VISIBLE_TRAZOS, true);
    }

    public void changeHanziStrokeVisible(Context context) {
        // The new value is not returned; isHanziStrokeVisible gives it afterwards.
        toggle(context, BaseApplication.HANZI_VISIBLE_TRAZOS, true);
    }

    /**
     * 1 = pinyin with tone marks (default), 2 = tone numbers, 3 = no tones; see
     * ChineseCharacterUtil.getPinyin.
     */
    public int getPinyinMode(Context context) {
        return getPreferences(context).getInt(BaseApplication.PINYIN_MODE, BaseApplication.PINYIN_MODE_1);
    }

    /**
     * Cycles 1 → 2 → 3 → 1 and labels the button like SettingsView does.
     */
    public void changePinyinMode(Context context, View button) {
        int pinyinMode;
        int label;
        // Any stored value other than modes 1 and 2, including an unknown one, falls to default
        // and resets to mode 1.
        switch (getPinyinMode(context)) {
            case BaseApplication.PINYIN_MODE_1:
                pinyinMode = BaseApplication.PINYIN_MODE_2;
                label = R.string.pinyinMode2;
                break;
            case BaseApplication.PINYIN_MODE_2:
                pinyinMode = BaseApplication.PINYIN_MODE_3;
                label = R.string.pinyinMode3;
                break;
            default:
                pinyinMode = BaseApplication.PINYIN_MODE_1;
                label = R.string.pinyinMode1;
                break;
        }
        // Stored before the label changes, so the preference is updated even when the view is null
        // or not a TextView.
        putInt(context, BaseApplication.PINYIN_MODE, pinyinMode);
        // instanceof is false for null, so a missing button skips only the label.
        if (button instanceof TextView) {
            ((TextView) button).setText(context.getString(label));
        }
        TrackEvents.Companion.getInstance().trackSettings(context, BaseApplication.ANALYTICS_SETTINGS_PINYIN_MODE);
    }

    ////////////////
    ///ADMIN MODE///
    ////////////////

    public boolean isAdminModeOn(Context context) {
        return getPreferences(context).getBoolean(BaseApplication.KEY_ADMIN_MODE, false);
    }

    /**
     * Switched on by the hidden gesture of ChineseBaseView.
     */
    public void setAdminMode(Context context, boolean adminMode) {
        // Stores the given value as it is, so the same call also switches admin mode off.
        putBoolean(context, BaseApplication.KEY_ADMIN_MODE, adminMode);
    }

    //////////////
    ///TIMEOUT///
    //////////////

    /**
     * "No time" mode removes the answer timeout of the games; off by default. Same key as
     * ChinesePreferencesHelper.getNoTime.
     */
    public boolean getNoTime(Context context) {
        return getPreferences(context).getBoolean(BaseApplication.NO_TIME, false);
    }

    public void changeNoTimeValue(Context context) {
        // Flip with default false: the first call turns no-time mode on.
        toggle(context, BaseApplication.NO_TIME, false);
    }

    /**
     * Answer timeout in seconds, as picked in the timeout dialog; 3 by default.
     */
    public int getTimeout(Context context) {
        return getPreferences(context).getInt(BaseApplication.TIMEOUT, DEFAULT_TIMEOUT_SECONDS);
    }

    public void saveTimeout(Context context, int timeout) {
        // Stored without a range check; whatever is saved here is what getTimeout and
        // initTimeOutGame return.
        putInt(context, BaseApplication.TIMEOUT, timeout);
    }

    /**
     * @return the stored timeout in milliseconds, for ConstantUtil.TIME_MULTIOPCION.
     */
    public long initTimeOutGame(Context context) {
        // The 1000L makes the product a long; for example, 3 seconds gives 3000 ms.
        return getTimeout(context) * 1000L;
    }

    ///////////
    ///VOICE///
    ///////////

    /**
     * Fast reference audio is off; nothing in the app switches it on yet.
     */
    public boolean checkVoiceSpeed(Context context) {
        return getPreferences(context).getBoolean(BaseApplication.KEY_VOICE_SPEED_FAST, false);
    }

    /**
     * Voice search listens for Chinese unless switched to the second language.
     */
    public boolean checkVoiceLanguageChinese(Context context) {
        return getPreferences(context).getBoolean(BaseApplication.KEY_VOICE_LANGUAGE_CHINESE, true);
    }

    public void setVoiceLanguageChinese(Context context, boolean voiceLanguageChinese) {
        putBoolean(context, BaseApplication.KEY_VOICE_LANGUAGE_CHINESE, voiceLanguageChinese);
    }

    /**
     * Second voice search language, BaseApplication.SEARCH_LANGUAGE_* (1 English ... 6 Russian);
     * English by default.
     */
    public int getSearchVoiceLanguage(Context context) {
        return getPreferences(context).getInt(BaseApplication.KEY_SEARCH_VOICE_LANGUAGE, BaseApplication.SEARCH_LANGUAGE_ENGLISH);
    }

    public void setSearchVoiceLanguage(Context context, int searchVoiceLanguage) {
        putInt(context, BaseApplication.KEY_SEARCH_VOICE_LANGUAGE, searchVoiceLanguage);
    }

    ////////////////
    ///LIST ORDER///
    ////////////////

    /**
     * Order of the starred list (ChineseListOrder values 0, 1, 2); 0 by default.
     */
    public int getListOrder(Context context) {
        // The default is the constant KEY_ORDER_PINYIN, used while no order was ever saved.
        return getPreferences(context).getInt(BaseApplication.KEY_ORDER_LIST, BaseApplication.KEY_ORDER_PINYIN);
    }

    /**
     * Moves to the next order, in the cycle of ChineseListOrder.
     */
    public void saveListOrder(Context context) {
        // Reads the current order, asks ChineseListOrder for the one after it and stores that, so
        // each call moves exactly one step.
        putInt(context, BaseApplication.KEY_ORDER_LIST, ChineseListOrder.getNextListOrder(getListOrder(context)));
    }

    ////////////
    ///COLORS///
    ////////////

    public String getColorTone1(Context context) {
        // Returns the stored string as saved, with no format check; the default applies only while
        // no colour was saved for tone 1.
        return getPreferences(context).getString(BaseApplication.KEY_COLOR_TONE_1, DEFAULT_COLOR_TONE_1);
    }

    public String getColorTone2(Context context) {
        return getPreferences(context).getString(BaseApplication.KEY_COLOR_TONE_2, DEFAULT_COLOR_TONE_2);
    }

    public String getColorTone3(Context context) {
        return getPreferences(context).getString(BaseApplication.KEY_COLOR_TONE_3, DEFAULT_COLOR_TONE_3);
    }

    public String getColorTone4(Context context) {
        return getPreferences(context).getString(BaseApplication.KEY_COLOR_TONE_4, DEFAULT_COLOR_TONE_4);
    }

    public String getColorTone5(Context context) {
        return getPreferences(context).getString(BaseApplication.KEY_COLOR_TONE_5, DEFAULT_COLOR_TONE_5);
    }

    /**
     * The colour arrives as "#rrggbb" from SettingsView.
     */
    public void saveColorTone1(Context context, String color) {
        // Overwrites the previous colour. No method here removes the key, so the default does not
        // come back through this class.
        getPreferences(context).edit().putString(BaseApplication.KEY_COLOR_TONE_1, color).apply();
    }

    public void saveColorTone2(Context context, String color) {
        getPreferences(context).edit().putString(BaseApplication.KEY_COLOR_TONE_2, color).apply();
    }

    public void saveColorTone3(Context context, String color) {
        getPreferences(context).edit().putString(BaseApplication.KEY_COLOR_TONE_3, color).apply();
    }

    public void saveColorTone4(Context context, String color) {
        getPreferences(context).edit().putString(BaseApplication.KEY_COLOR_TONE_4, color).apply();
    }

    public void saveColorTone5(Context context, String color) {
        getPreferences(context).edit().putString(BaseApplication.KEY_COLOR_TONE_5, color).apply();
    }

    ///////////////
    ///TUTORIALS///
    ///////////////

    /**
     * True once the tutorial of that key was viewed. Same key and default as
     * ChinesePreferencesHelper.checkTutoriaStatus.
     */
    public boolean checkTutoriaStatus(Context context, String tutorialKey) {
        // The tutorial key is used directly as a key in the main file, so it must not clash with
        // any other key stored there.
        return getPreferences(context).getBoolean(tutorialKey, false);
    }

    public void saveTutorialViewed(Context context, String tutorialKey) {
        putBoolean(context, tutorialKey, true);
    }

    ////////////////////////
    ///RATE, PRO, LEVELS///
    ////////////////////////

    /**
     * Called once per app start from the home screen: counts the start in "vecesIniciado" (read
     * by AdUtil) and offers the rate-app dialog once, at the RATE_APP_START_COUNT-th start.
     */
    public void checkValoraApp(Context context) {
        SharedPreferences preferences = getPreferences(context);
        // Trace: the fourth start reads 3 and stores 4, with no dialog. The fifth start reads 4,
        // stores 5 and, with VALORA_APP absent, marks it and shows the dialog. The sixth start
        // finds VALORA_APP and skips the dialog.
        int vecesIniciado = preferences.getInt(BaseApplication.VECES_INICIADO, 0) + 1;
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt(BaseApplication.VECES_INICIADO, vecesIniciado);
        // contains is asked of preferences before the editor is applied, so it sees the state from
        // before this call.
        boolean showDialog = vecesIniciado >= RATE_APP_START_COUNT && !preferences.contains(BaseApplication.VALORA_APP);
        if (showDialog) {
            // The marker goes into the same edit as the counter, so both are applied together
            // before the dialog opens.
            editor.putBoolean(BaseApplication.VALORA_APP, true);
        }
        editor.apply();
        if (showDialog) {
            ChineseDialogs.getInstance().dialogoValoraEstaApp(context);
        }
    }

    /**
     * Counts the reminders of the PRO version and returns the new count: 1 on the first call.
     */
    public int recordarVersionPro(Context context) {
        // Trace: the first call stores and returns 1, the next call 2; the counter only grows.
        int count = getPreferences(context).getInt(KEY_RECORDAR_VERSION_PRO, 0) + 1;
        putInt(context, KEY_RECORDAR_VERSION_PRO, count);
        return count;
    }

    /**
     * True once per app version. A fresh install (no start counted yet by checkValoraApp) records
     * its version without showing, as it has nothing new to tell.
     */
    public boolean showChangeLog(Context context) {
        SharedPreferences preferences = getPreferences(context);
        // One key per version, CHANGE_LOG followed by appVersion, so a new appVersion gives a
        // fresh key and the log shows again.
        String key = BaseApplication.CHANGE_LOG + BaseApplication.appVersion;
        if (preferences.contains(key)) {
            return false;
        }
        // Stored before deciding, so even a fresh install that returns false never shows this
        // version's log later.
        preferences.edit().putBoolean(key, true).apply();
        // VECES_INICIADO is 0 only while no start was counted; any counted start makes this return
        // true.
        return preferences.getInt(BaseApplication.VECES_INICIADO, 0) > 0;
    }

    /**
     * Suggests the next level app once, when the user has passed half of this level's points
     * (UMBRAL_TROFEO_LEVEL3). Builds without a next level pass null and are skipped.
     */
    public void checkNextLevelApp(Context context, String nombreAplicacion, String urlAplicacion, int icono) {
        // An icono of 0 is treated as no icon, since Android resource ids are never 0.
        if (nombreAplicacion == null || urlAplicacion == null || icono == 0) {
            return;
        }
        SharedPreferences preferences = getPreferences(context);
        // The comparison is strict: points exactly equal to UMBRAL_TROFEO_LEVEL3 do not trigger
        // the suggestion.
        if (!preferences.contains(BaseApplication.NEXT_LEVEL_APP)
                && obtenerPuntuacion(context) > BaseApplication.UMBRAL_TROFEO_LEVEL3) {
            // Marked before the dialog opens, so it never shows twice, even if the dialog is
            // dismissed.
            preferences.edit().putBoolean(BaseApplication.NEXT_LEVEL_APP, true).apply();
            ChineseDialogs.getInstance().dialogoNextLevelApp(context, nombreAplicacion, urlAplicacion, icono);
        }
    }

    ////////////
    ///LOCALE///
    ////////////

    /**
     * Saves the content language picked in dialogoCambiarIdioma, a KEY_USER_LANGUAGE_* value.
     */
    public void saveUserContentLanguage(Context context, String language) {
        // Only stored here; the language takes effect when changeLocaleLanguage(Context) runs.
        getPreferences(context).edit().putString(BaseApplication.KEY_USER_LANGUAGE, language).apply();
    }

    /**
     * Applies the saved content language to the resources of the context, so the strings read to
     * rebuild the database come in that language. Without a saved language the device locale is
     * used.
     */
    public void changeLocaleLanguage(Context context) {
        changeLocaleLanguage(context, getUserContentLocale(context));
    }

    /**
     * Changes only the resources configuration of the context, not Locale.getDefault(), so
     * passing Locale.getDefault() afterwards restores the device language.
     */
    @SuppressWarnings("deprecation")
    public void changeLocaleLanguage(Context context, Locale locale) {
        Resources resources = context.getResources();
        // A copy is changed rather than the live configuration object, and updateConfiguration
        // then applies the copy to these Resources.
        Configuration configuration = new Configuration(resources.getConfiguration());
        configuration.setLocale(locale);
        // updateConfiguration is deprecated, hence the suppression. It changes these Resources at
        // once, so strings read afterwards from this context use the new locale.
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }

    /**
     * Same locales as the flags of dialogoCambiarIdioma.
     */
    private Locale getUserContentLocale(Context context) {
        // null when no language was saved. equals is called on the constants, so a null value
        // matches none of them and falls through.
        String language = getPreferences(context).getString(BaseApplication.KEY_USER_LANGUAGE, null);
        if (BaseApplication.KEY_USER_LANGUAGE_ENGLISH.equals(language)) {
            return Locale.UK;
        } else if (BaseApplication.KEY_USER_LANGUAGE_GERMAN.equals(language)) {
            return Locale.GERMANY;
        } else if (BaseApplication.KEY_USER_LANGUAGE_FRENCH.equals(language)) {
            return Locale.FRANCE;
        } else if (BaseApplication.KEY_USER_LANGUAGE_SPANISH.equals(language)) {
            // Spanish and Russian have no Locale constant, so they are built from language and
            // country codes.
            return new Locale("es", "ES");
        } else if (BaseApplication.KEY_USER_LANGUAGE_ITALIAN.equals(language)) {
            return Locale.ITALY;
        } else if (BaseApplication.KEY_USER_LANGUAGE_RUSSIAN.equals(language)) {
            return new Locale("ru", "RU");
        }
        // Covers both null and any unknown saved value.
        return Locale.getDefault();
    }

    ///////////////////////////
    ///DATABASE AND DICTIONARY//
    ///////////////////////////

    /**
     * RestartProgress removes this flag, so the database is set up again afterwards.
     */
    public boolean isDataBaseCreated(Context context) {
        return getPreferences(context).getBoolean(BaseApplication.DATA_BASE_CREATED_FLAG, false);
    }

    public void saveDataBaseCreatedFlag(Context context) {
        putBoolean(context, BaseApplication.DATA_BASE_CREATED_FLAG, true);
    }

    public boolean isDictionaryIndexCreated(Context context) {
        // A flag separate from DATA_BASE_CREATED_FLAG, so the index and the database are marked
        // done independently.
        return getPreferences(context).getBoolean(BaseApplication.KEY_DICTIONARY_INDEX_CREATED, false);
    }

    public void saveDictionaryIndexCreated(Context context) {
        putBoolean(context, BaseApplication.KEY_DICTIONARY_INDEX_CREATED, true);
    }

    /////////////
    ///STARRED///
    /////////////

    /**
     * Number of rows in the starred table.
     */
    public int getStarredCount(Context context) {
        // Counted by ChineseDataManager on each call, not kept in preferences.
        return ChineseDataManager.Companion.getInstance().getStarredCharacterCount(context);
    }

    /**
     * Set by addRemoveStarredChar: a word was starred or unstarred from a word list or game, so
     * the starred page must reload when its count changed.
     */
    public boolean getMarkFromDictionary(Context context) {
        // addRemoveStarredChar sets it to true on every successful change, and nothing in this
        // class sets it back to false.
        return getPreferences(context).getBoolean(BaseApplication.KEY_MARK_FROM_DICTIONARY, false);
    }

    /**
     * Stars the word, or unstars it when it is already starred. The row goes to (or leaves) the
     * starred table and its id to (or from) "StarredPreferences", which the lists read. The icon
     * takes the starred colour, or notStarredColor; the toast names the word only when
     * showHanziToast is set, since some games must not reveal it. Starring also checks the
     * starred trophies.
     */
    public void addRemoveStarredChar(Context context, ChineseCharacter chineseCharacter, ImageView imgStarred, int notStarredColor,
                                     RelativeLayout trophyLayout, boolean isTraditionalHanziEnabled, boolean showHanziToast, boolean showToast) {
        // A null character returns at once: no database change, icon, toast or event.
        if (chineseCharacter == null) {
            return;
        }
        // The id as text is both the where argument of the delete and the key in the starred
        // preference file.
        String id = String.valueOf(chineseCharacter.getId());
        boolean starred;
        try {
            // starred is the state after this call: true when the word was not starred before and
            // is now being added.
            starred = !ChineseDataManager.Companion.getInstance().isStarred(context, chineseCharacter.getId());

            StarredSqlOpenHelper starredSqlOpenHelper = new StarredSqlOpenHelper(context);
            SQLiteDatabase db = starredSqlOpenHelper.getWritableDatabase();
            // The table follows DICTIONARY_APP, and getStarredValues picks its columns by the same
            // flag, so the row always matches its table.
            String table = BaseApplication.DICTIONARY_APP ? BaseApplication.STARRED_DICTIONARY_TABLE_NAME : BaseApplication.STARRED_TABLE_NAME;
            if (starred) {
                db.insert(table, null, getStarredValues(chineseCharacter));
            } else {
                // Removes all rows whose character id matches.
                db.delete(table, BaseApplication.STARRED_ID_CARACTER + " = ?", new String[]{id});
            }
            // The database and the helper are closed inside the try, before any other work.
            db.close();
            starredSqlOpenHelper.close();
        } catch (Exception e) {
            // Any failure in the lookup or the database step is tracked and ends the call before
            // the preferences, icon, toast and trophy check run, so those keep their old state.
            e.printStackTrace();
            TrackEvents.Companion.getInstance().trackError(context, BaseApplication.ANALYTICS_ERROR_STARRED);
            return;
        }

        // Written only after the table change went through, keyed by the id text.
        SharedPreferences.Editor starredEditor = context.getSharedPreferences(BaseApplication.STARRED_PREFERENCES, Context.MODE_PRIVATE).edit();
        if (starred) {
            starredEditor.putBoolean(id, true);
        } else {
            starredEditor.remove(id);
        }
        starredEditor.apply();
        // Set on both starring and unstarring.
        putBoolean(context, BaseApplication.KEY_MARK_FROM_DICTIONARY, true);

        if (imgStarred != null) {
            // The starred colour is a fixed resource, while notStarredColor comes from the caller,
            // so each screen keeps its own colour for the unstarred state.
            imgStarred.setColorFilter(starred ? ContextCompat.getColor(context, R.color.hsk1_dark_color) : notStarredColor);
        }

        if (showToast) {
            String message = context.getString(starred ? R.string.registroGuardado : R.string.registroEliminado);
            if (showHanziToast) {
                // getCharacter picks simplified or traditional by the flag; the result is the
                // saved or removed message followed by the hanzi in brackets.
                message = String.format("%s (%s)", message, ChineseCharacterUtil.getCharacter(chineseCharacter, isTraditionalHanziEnabled));
            }
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        }

        // Only adding a star tracks the event and checks the trophy. The count is read after the
        // insert, so it includes this word.
        if (starred) {
            TrackEvents.Companion.getInstance().trackStarred(context);
            GamificationUtil.getInstance().checkTrofeoStarred(context, trophyLayout, getStarredCount(context));
        }
    }

    /**
     * A starred row copies the display fields, so the starred list needs no join; date is the
     * time of starring in milliseconds.
     */
    private ContentValues getStarredValues(ChineseCharacter chineseCharacter) {
        ContentValues values = new ContentValues();
        // Both branches fill the same fields; only the column names differ between the dictionary
        // table and the game table.
        if (BaseApplication.DICTIONARY_APP) {
            values.put(BaseApplication.STARRED_DICTIONARY_SIMPLIFIED, chineseCharacter.getSimplified());
            values.put(BaseApplication.STARRED_DICTIONARY_TRADITIONAL, chineseCharacter.getTraditional());
            values.put(BaseApplication.STARRED_DICTIONARY_PINYIN, chineseCharacter.getPinyin());
            values.put(BaseApplication.STARRED_DICTIONARY_PINYIN2, chineseCharacter.getPinyin2());
            values.put(BaseApplication.STARRED_DICTIONARY_PINYIN3, chineseCharacter.getPinyin3());
            values.put(BaseApplication.STARRED_DICTIONARY_TRANSLATION, chineseCharacter.getTranslation());
            values.put(BaseApplication.STARRED_DICTIONARY_DATE, System.currentTimeMillis());
            values.put(BaseApplication.STARRED_DICTIONARY_ID_CARACTER, chineseCharacter.getId());
        } else {
            values.put(BaseApplication.STARRED_SIMPLIFIED, chineseCharacter.getSimplified());
            values.put(BaseApplication.STARRED_TRADITIONAL, chineseCharacter.getTraditional());
            values.put(BaseApplication.STARRED_PINYIN, chineseCharacter.getPinyin());
            values.put(BaseApplication.STARRED_PINYIN2, chineseCharacter.getPinyin2());
            values.put(BaseApplication.STARRED_PINYIN3, chineseCharacter.getPinyin3());
            values.put(BaseApplication.STARRED_TRANSLATION, chineseCharacter.getTranslation());
            values.put(BaseApplication.STARRED_DATE, System.currentTimeMillis());
            values.put(BaseApplication.STARRED_ID_CARACTER, chineseCharacter.getId());
        }
        return values;
    }

    ////////////////////////////
    ///GAME TIMES AND ANSWERS///
    ////////////////////////////

    /**
     * Adds the time since startPlayTime (ms) to the time played in the game of that key.
     */
    public void saveGameAcumulatedTime(Context context, String key, long startPlayTime) {
        // Trace: with 60000 ms stored and startPlayTime 30000 ms ago, 60000 + 30000 = 90000 is
        // stored.
        long elapsed = System.currentTimeMillis() - startPlayTime;
        // Reads the stored total through getGameAcumulatedTimestamp with the same key, then writes
        // the sum back.
        getPreferences(context).edit().putLong(key, getGameAcumulatedTimestamp(context, key) + elapsed).apply();
    }

    /**
     * Time played in milliseconds in the game of that key; a null key gives the total of all
     * games.
     */
    public long getGameAcumulatedTimestamp(Context context, String key) {
        SharedPreferences preferences = getPreferences(context);
        if (key != null) {
            return preferences.getLong(key, 0L);
        }
        long total = 0L;
        // A game whose key is not in TIME_PLAYED_KEYS is left out of this total.
        for (String timeKey : TIME_PLAYED_KEYS) {
            total += preferences.getLong(timeKey, 0L);
        }
        return total;
    }

    /**
     * Time played as text, e.g. "2 horas 5 minutos" in the app language; a null key gives the
     * total of all games.
     */
    public String getGameAcumulatedTimeFormated(Context context, String key) {
        // Integer division drops partial minutes: 7530000 ms gives 125 minutes, which is 2 hours
        // and 5 minutes, and anything under 60000 ms gives 0 minutes.
        long minutesPlayed = getGameAcumulatedTimestamp(context, key) / 60000L;
        long hours = minutesPlayed / 60;
        long minutes = minutesPlayed % 60;
        // The singular string is used only for exactly 1, so 0 takes the plural string.
        String minutesText = String.format(Locale.getDefault(), "%d %s", minutes,
                context.getString(minutes == 1 ? R.string.minuto : R.string.minutos));
        // Hours are left out when zero, so 45 minutes gives just the minutes text.
        if (hours == 0) {
            return minutesText;
        }
        return String.format(Locale.getDefault(), "%d %s %s", hours,
                context.getString(hours == 1 ? R.string.hora : R.string.horass), minutesText);
    }

    /**
     * Time played followed by the correct (✓) and failed (✗) answers of the game; with empty
     * answer keys only the time is given.
     */
    public String getGameAcumulatedTimeAndFailsFormated(Context context, String timeKey, String correctKey, String failKey) {
        String text = getGameAcumulatedTimeFormated(context, timeKey);
        // Null or empty on either key gives only the time; both keys are needed for the counts.
        if (correctKey == null || correctKey.isEmpty() || failKey == null || failKey.isEmpty()) {
            return text;
        }
        // The counts come back as double and are cast to int, because %d needs an integer.
        return String.format(Locale.getDefault(), "%s   \u2713 %d   \u2717 %d", text,
                (int) getGameAnswerAcumulated(context, correctKey), (int) getGameAnswerAcumulated(context, failKey));
    }

    /**
     * Removes the time played in the game of that key.
     */
    public void resetGameAcumulatedTime(Context context, String key) {
        // Only that game's key is removed; the total of all games is then summed from the
        // remaining keys.
        getPreferences(context).edit().remove(key).apply();
    }

    /**
     * Date the game of that key was last opened (BaseApplication.DATE_FORMAT), or "" if never.
     */
    public String getGameLastUsedDate(Context context, String key) {
        // The key is KEY_LAST_USED_DATE followed by the game key.
        return getPreferences(context).getString(KEY_LAST_USED_DATE + key, "");
    }

    public void saveGameLastUsedDate(Context context, String key) {
        // Locale.US keeps the digits Western whatever the device language, so the stored text
        // always has one form.
        String date = new SimpleDateFormat(BaseApplication.DATE_FORMAT, Locale.US).format(new Date());
        getPreferences(context).edit().putString(KEY_LAST_USED_DATE + key, date).apply();
    }

    /**
     * Answer counter (CONTADOR_ACIERTOS_* / CONTADOR_FALLOS_*) that
     * ChinesePreferencesHelper.updateGameAnswerAcumulated keeps in "GamePreferences"; 0 for a
     * null or unknown key.
     */
    public double getGameAnswerAcumulated(Context context, String key) {
        if (key == null) {
            // Returns 0 without reading the file.
            return 0;
        }
        // Read as an int from GamePreferences and widened to double.
        return getGamePreferences(context).getInt(key, 0);
    }

    ////////////
    ///POINTS///
    ////////////

    /**
     * Total points (XP); RestartProgress puts it back to 0.
     */
    public int obtenerPuntuacion(Context context) {
        return getPreferences(context).getInt(BaseApplication.PUNTUACION, 0);
    }

    /**
     * Adds the points to the total; negative points (fails, help) take them away.
     */
    public void registrarPuntuacion(Context context, int puntos) {
        // The sum is stored as it is: 120 plus -10 stores 110, and enough negative points give a
        // total below 0.
        putInt(context, BaseApplication.PUNTUACION, obtenerPuntuacion(context) + puntos);
    }

    ////////////////////////////
    ///RECORDINGS AND AUDIO///
    ////////////////////////////

    /**
     * Number of the user's recordings: the audio files in the character and sentence folders on
     * external storage (RestartProgress deletes those folders).
     */
    public int getGrabacionesCount() {
        return countRecordings(BaseApplication.PATH_AUDIO_CARACTERES) + countRecordings(BaseApplication.PATH_AUDIO_FRASES);
    }

    private int countRecordings(String path) {
        // The path text is appended directly to the storage directory. listFiles returns null when
        // that folder does not exist or cannot be read.
        File[] files = new File(Environment.getExternalStorageDirectory() + path).listFiles();
        if (files == null) {
            return 0;
        }
        int count = 0;
        for (File file : files) {
            // Only regular files with the audio extension count; subfolders and other files are
            // ignored.
            if (file.isFile() && file.getName().endsWith(BaseApplication.EXTENSION_ARCHIVOS_AUDIO)) {
                count++;
            }
        }
        return count;
    }

    /**
     * Records in "AudioPreferences" a word (positive id) or sentence (negative id) that voice
     * recognition understood.
     */
    public void addAudioCharId(Context context, int id) {
        // String.valueOf keeps the sign, so sentence -5 and word 5 get different keys, "-5" and
        // "5".
        context.getSharedPreferences(BaseApplication.AUDIO_PREFERENCES, Context.MODE_PRIVATE).edit()
                .putBoolean(String.valueOf(id), true).apply();
    }

    ////////////
    ///TRAZOS///
    ////////////

    /**
     * Position of the stroke game in the list of one-hanzi words.
     */
    public int getTrazosPosition(Context context) {
        // 0 until a position is saved.
        return getPreferences(context).getInt(BaseApplication.KEY_TRAZOS_POSITION, 0);
    }

    public void setTrazosPosition(Context context, int position) {
        putInt(context, BaseApplication.KEY_TRAZOS_POSITION, position);
    }

    public int getContadorTrazosPosition(Context context) {
        // A separate key, so the stroke counting game keeps its own place.
        return getPreferences(context).getInt(BaseApplication.KEY_CONTADOR_TRAZOS_POSITION, 0);
    }

    public void setContadorTrazosPosition(Context context, int position) {
        putInt(context, BaseApplication.KEY_CONTADOR_TRAZOS_POSITION, position);
    }

    public void setSimplificadoVsTradicionalPosition(Context context, int position) {
        putInt(context, BaseApplication.KEY_SIMPLIFICADO_VS_TRADICIONAL_POSITION, position);
    }

    /**
     * When a custom hanzi size (px) is stored for the current orientation ("trazosSize" portrait,
     * "trazosSizeLand" landscape), the character gets that fixed size instead of auto-sizing.
     */
    public void checkCustomTrazosSize(Context context, TextView caracter) {
        // A null view returns without reading preferences.
        if (caracter == null) {
            return;
        }
        // Orientation is read from the context's current configuration, so the key follows the
        // screen as it is now.
        boolean landscape = context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        String key = landscape ? BaseApplication.KEY_TRAZOS_SIZE_LAND : BaseApplication.KEY_TRAZOS_SIZE;
        SharedPreferences preferences = getPreferences(context);
        // Presence of the key decides: with no stored size, the view's auto-sizing is left
        // untouched.
        if (preferences.contains(key)) {
            // Auto-sizing is turned off first; otherwise the view would keep resizing the text and
            // override the fixed size.
            TextViewCompat.setAutoSizeTextTypeWithDefaults(caracter, TextViewCompat.AUTO_SIZE_TEXT_TYPE_NONE);
            // Size in pixels. The default is never used, because the key exists; it only stands
            // for the current size.
            caracter.setTextSize(TypedValue.COMPLEX_UNIT_PX, preferences.getFloat(key, caracter.getTextSize()));
        }
    }

    ///////////////////
    ///PICTURE CARDS///
    ///////////////////

    /**
     * Unlocked cards are kept in "GamePreferences" as "KEY_PICTURE_CARD_<id>", so restarting the
     * progress locks them again.
     */
    public boolean isPictureCardUnlocked(Context context, int id) {
        // Key built by plain concatenation: id 7 gives KEY_PICTURE_CARD followed by "7".
        return getGamePreferences(context).getBoolean(BaseApplication.KEY_PICTURE_CARD + id, false);
    }

    public void saveUnlockedPictureCard(Context context, int id) {
        getGamePreferences(context).edit().putBoolean(BaseApplication.KEY_PICTURE_CARD + id, true).apply();
    }

    /**
     * Appends the id to the comma separated list of cards unlocked since PictureCardsView last
     * read it, e.g. "3" then "3,7".
     */
    public void saveFlagUnlockedPictureCard(Context context, String id) {
        // No duplicate check: saving 3 twice gives "3,3".
        String flags = loadFlagUnlockedPictureCard(context);
        getPreferences(context).edit()
                .putString(BaseApplication.KEY_FLAG_UNLOCKED_PICTURE_CARD, flags.isEmpty() ? id : flags + "," + id).apply();
    }

    /**
     * @return the pending list, "" when there is none.
     */
    public String loadFlagUnlockedPictureCard(Context context) {
        return getPreferences(context).getString(BaseApplication.KEY_FLAG_UNLOCKED_PICTURE_CARD, "");
    }

    public boolean isFlagUnlockedPictureCard(Context context) {
        // True while any id is pending.
        return !loadFlagUnlockedPictureCard(context).isEmpty();
    }

    public void deleteFlagUnlockedPictureCard(Context context) {
        // Once the key is removed, loadFlagUnlockedPictureCard returns "" again.
        getPreferences(context).edit().remove(BaseApplication.KEY_FLAG_UNLOCKED_PICTURE_CARD).apply();
    }

    /////////////
    ///LESSONS///
    /////////////

    /**
     * A lesson whose page was cached once is not downloaded again.
     */
    public boolean isLessonDownloaded(Context context, int id) {
        // The key is LESSON_DOWNLOAD_CACHE followed by the id.
        return getPreferences(context).getBoolean(ConstantUtil.LESSON_DOWNLOAD_CACHE + id, false);
    }

    public void saveLessonsDownloadedKey(Context context, int id) {
        putBoolean(context, ConstantUtil.LESSON_DOWNLOAD_CACHE + id, true);
    }

    /**
     * The lesson list JSON of the last download, for offline use and RestartProgress.
     */
    public void saveLessonsToSharedPreferences(Context context, String data) {
        // Overwrites the previous list; the JSON is stored as given.
        getPreferences(context).edit().putString(BaseApplication.KEY_LESSONS, data).apply();
    }

    /**
     * @return the saved lesson list JSON, or null before the first download.
     */
    public String loadLessonsFromSharedPreferences(Context context) {
        return getPreferences(context).getString(BaseApplication.KEY_LESSONS, null);
    }

    /**
     * Marks the lesson as opened from the list, which hides its "new" label. This is a key of its
     * own, so the lesson counter of ChinesePreferencesHelper still counts the lesson once read.
     */
    public void setLessonAsRead(Context context, int id) {
        putBoolean(context, KEY_LESSON_READ + id, true);
    }

    /**
     * Undoes setLessonAsRead and markReadLesson, so after RestartProgress the lesson shows as new
     * and counts again for the lessons trophies.
     */
    public void setLessonAsUnRead(Context context, int id) {
        // Both removals go into one edit and are applied together.
        getPreferences(context).edit()
                .remove(KEY_LESSON_READ + id)
                .remove(ConstantUtil.LESSON_ID + id)
                .apply();
    }

    public boolean isLessonReaded(Context context, int id) {
        SharedPreferences preferences = getPreferences(context);
        // Either key marks the lesson as read: opened from the list, or counted through
        // markReadLesson.
        return preferences.getBoolean(KEY_LESSON_READ + id, false) || preferences.contains(ConstantUtil.LESSON_ID + id);
    }

    /**
     * Stores "lessonId_<id>", the key ChinesePreferencesHelper.increaseLessonCounter checks so a
     * lesson is counted only once.
     */
    public void markReadLesson(Context context, int lessonId) {
        // Stored as true, but isLessonReaded only checks that this key exists.
        putBoolean(context, ConstantUtil.LESSON_ID + lessonId, true);
    }
}
