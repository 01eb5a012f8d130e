/*
 * Turns each OneSignal push into a notification. The notification gets localized text and an icon,
 * and a tap on it opens a chosen screen or store page. onNotificationProcessing runs when the
 * app's notification preference is on. It parses the JSON body, builds the tap intent with
 * selectIntentAction and derives title and text with getTitleAndMessage. It then applies the skip
 * rules: an up-to-date update push, a multi-char stroke-counter push or a locked picture card
 * game. Otherwise it posts through createNotification, which adds a large icon from
 * getAppIconBitmap. The three dispatchers branch on the same payload "type" string, and
 * getCaracter and getSentence fill in character and sentence details from the bundled SQLite
 * tables. An exception anywhere in that path is caught and replaced by a plain notification that
 * shows the payload's own title and body and opens HomeView.
 */
package com.cyrodor.chineseandroidlibrary.notifications;

import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;

import com.cyrodor.chineseandroidlibrary.R;
import com.cyrodor.chineseandroidlibrary.base.BaseApplication;
import com.cyrodor.chineseandroidlibrary.chinese.ChineseCharacter;
import com.cyrodor.chineseandroidlibrary.chinese.ChineseCharsHandler;
import com.cyrodor.chineseandroidlibrary.chinese.ChineseSentence;
import com.cyrodor.chineseandroidlibrary.dictionaryapp.DictionaryAppMainActivity;
import com.cyrodor.chineseandroidlibrary.dictionaryapp.DictionaryAppSqlOpenHelper;
import com.cyrodor.chineseandroidlibrary.mvp.data.database.ChineseSqlOpenHelper;
import com.cyrodor.chineseandroidlibrary.mvp.model.lesson.Lesson;
import com.cyrodor.chineseandroidlibrary.mvp.util.ChineseUrl;
import com.cyrodor.chineseandroidlibrary.mvp.util.ConstantUtil;
import com.cyrodor.chineseandroidlibrary.mvp.view.dictionary.DictionaryListView;
import com.cyrodor.chineseandroidlibrary.mvp.view.games.PictureCardGamesMenuView;
import com.cyrodor.chineseandroidlibrary.mvp.view.games.SentencesGameMenuView;
import com.cyrodor.chineseandroidlibrary.mvp.view.games.WordsGameMenuView;
import com.cyrodor.chineseandroidlibrary.mvp.view.games.character.BoardGameView;
import com.cyrodor.chineseandroidlibrary.mvp.view.games.character.MultiOptionGameView;
import com.cyrodor.chineseandroidlibrary.mvp.view.games.character.MultiOptionPinyinGameView;
import com.cyrodor.chineseandroidlibrary.mvp.view.games.character.SimVsTraGameView;
import com.cyrodor.chineseandroidlibrary.mvp.view.games.character.StrokeCountGameView;
import com.cyrodor.chineseandroidlibrary.mvp.view.games.character.StrokeGameView;
import com.cyrodor.chineseandroidlibrary.mvp.view.games.character.ToneGameView;
import com.cyrodor.chineseandroidlibrary.mvp.view.games.character.WritePinyinGameView;
import com.cyrodor.chineseandroidlibrary.mvp.view.games.picturecard.HanziCardGameView;
import com.cyrodor.chineseandroidlibrary.mvp.view.games.picturecard.MultiCardGameView;
import com.cyrodor.chineseandroidlibrary.mvp.view.games.picturecard.PairCardGameView;
import com.cyrodor.chineseandroidlibrary.mvp.view.games.picturecard.PinyinCardGameView;
import com.cyrodor.chineseandroidlibrary.mvp.view.games.sentences.FillTheGapGameView;
import com.cyrodor.chineseandroidlibrary.mvp.view.games.sentences.OrderSentenceGameView;
import com.cyrodor.chineseandroidlibrary.mvp.view.games.sentences.SpeakingGameView;
import com.cyrodor.chineseandroidlibrary.mvp.view.gamification.GamificationView;
import com.cyrodor.chineseandroidlibrary.mvp.view.help.HelpView;
import com.cyrodor.chineseandroidlibrary.mvp.view.home.HomeView;
import com.cyrodor.chineseandroidlibrary.mvp.view.lessons.LessonDetailView;
import com.cyrodor.chineseandroidlibrary.mvp.view.lessons.LessonListView;
import com.cyrodor.chineseandroidlibrary.mvp.view.morelevels.MoreLevelsView;
import com.cyrodor.chineseandroidlibrary.mvp.view.picturecard.PictureCardFullScreenView;
import com.cyrodor.chineseandroidlibrary.mvp.view.picturecard.PictureCardsView;
import com.cyrodor.chineseandroidlibrary.mvp.view.progress.ProgressView;
import com.cyrodor.chineseandroidlibrary.mvp.view.proversion.ProVersionActivity;
import com.cyrodor.chineseandroidlibrary.mvp.view.settings.SettingsView;
import com.cyrodor.chineseandroidlibrary.mvp.view.vocabulary.VocabularyView;
import com.cyrodor.chineseandroidlibrary.picturecards.PictureCardSerializable;
import com.cyrodor.chineseandroidlibrary.picturecards.PictureCardUtil;
import com.cyrodor.chineseandroidlibrary.picturecards.PictureCardsDuplicates;
import com.cyrodor.chineseandroidlibrary.utils.ChineseApps;
import com.cyrodor.chineseandroidlibrary.utils.ChineseIconUtil;
import com.cyrodor.chineseandroidlibrary.utils.ChineseSharedPreferences;
import com.cyrodor.files.APEBitmapUtil;
import com.cyrodor.notifications.APENotificationChannel;
import com.cyrodor.notifications.APENotificationUtil;
import com.cyrodor.util.APEAppUtil;
import com.onesignal.NotificationExtenderService;
import com.onesignal.OSNotificationReceivedResult;

import org.json.JSONObject;

/**
 * Works as the SDK's extender service, which receives each incoming push through
 * onNotificationProcessing. The class holds no instance fields, so each push is handled on its
 * own. Any state that carries over between pushes, such as the notification id, lives in shared
 * preferences.
 */
public class ChineseNotificationExtenderService extends NotificationExtenderService {

    private static final String TAG = "ChineseNotificationExtenderService";

    /**
     * Payload key read only for the new_app type. Its value becomes the notification message, not
     * the title.
     */
    private static final String KEY_TITLE = "title";

    /**
     * Payload key whose string value selects the branch in each dispatcher. The first three checks
     * in onNotificationProcessing test has() before reading it, but the picture card check reads
     * it directly. A payload without a type therefore throws there and ends in the fallback
     * notification.
     */
    private static final String KEY_TYPE = "type";

    /**
     * Payload key for lesson text. It becomes the notification message for both lesson types and
     * the Lesson title in launchLessonActivity, which reads the same "alert" literal.
     */
    private static final String KEY_ALERT = "alert";

    /**
     * Payload key compared with the installed version name by isAppToDate. When the two are equal,
     * an update_app push is dropped.
     */
    private static final String KEY_APP_VERSION = "appVersion";

    /**
     * Payload key reused by several types. It can hold a character looked up in the dictionary
     * tables, a sentence audio value matched by getSentence, or a vocabulary word. Most launch
     * methods forward it unchanged under the CARACTERER_TO_OPEN extra.
     */
    private static final String KEY_CARACTER = "caracter";

    /**
     * Optional payload key. The progress and achievements intents forward it as the
     * VIEWPAGER_POSITION extra, as a string.
     */
    private static final String KEY_POSITION = "position";

    /**
     * The type values start here. The dispatchers compare them with equalsIgnoreCase, so "Lesson"
     * and "lesson" select the same branch in getTitleAndMessage, getAppIconBitmap and
     * selectIntentAction.
     */
    private static final String ACTION_LESSON = "lesson";

    /**
     * Shares every branch with the plain lesson type except the title resource in
     * getTitleAndMessage.
     */
    private static final String ACTION_LESSON_OF_THE_WEEK = "lesson_of_the_week";

    private static final String ACTION_LESSONS_LIST = "lessons_list";

    private static final String ACTION_GAMES = "games";

    private static final String ACTION_DICTIONARY_LIST = "dictionary_list";

    private static final String ACTION_VOCABULARY_LIST = "vocabulary_list";

    private static final String ACTION_VOCABULARY_WORD_LIST = "vocabulary_word_list";

    private static final String ACTION_GAME_MULTI_CHOICE = "game_multi_choice";

    private static final String ACTION_GAME_MULTI_CHOICE_PINYIN = "game_multi_choice_pinyin";

    private static final String ACTION_GAME_FILL_THE_GAP = "game_fill_the_gap";

    private static final String ACTION_GAME_ORDER_SENTENCE = "game_order_sentence";

    private static final String ACTION_GAME_SPEAKING = "game_speaking";

    private static final String ACTION_GAME_TONES = "game_tones";

    private static final String ACTION_GAME_WRITE_PINYIN = "game_write_pinyin";

    private static final String ACTION_GAME_STROKES = "game_strokes";

    private static final String ACTION_GAME_STROKES_VS = "game_strokes_vs";

    private static final String ACTION_GAME_BOARD_GAME = "game_board_game";

    /**
     * Stroke counter pushes are dropped in onNotificationProcessing when their caracter value is
     * longer than one char.
     */
    private static final String ACTION_GAME_CONTADOR_TRAZOS = "game_stroke_counter";

    private static final String ACTION_GAME_SIMPLIFICADO_VS_TRADICIONAL = "game_simplified_vs_traditional";

    /**
     * The four picture card game types from here on are posted only after the matching
     * isPictureCardGameUnlocked check passes.
     */
    private static final String ACTION_GAME_MULTI_CARD = "game_multi_card";

    private static final String ACTION_GAME_PAIR_CARD = "game_pair_card";

    private static final String ACTION_GAME_PINYIN_CARD = "game_pinyin_card";

    private static final String ACTION_GAME_HANZI_CARD = "game_hanzi_card";

    private static final String ACTION_SETTINGS = "settings";

    private static final String ACTION_MORE_LEVELS = "more_levels";

    private static final String ACTION_DICTIONARY = "dictionary";

    /**
     * The four dictionary types share one icon and one tap target. They differ only in the title
     * resource, and both week variants read the character through getCaracter.
     */
    private static final String ACTION_DICTIONARY_RARE = "dictionary_rare";

    private static final String ACTION_DICTIONARY_WEEK = "dictionary_week";

    private static final String ACTION_DICTIONARY_RARE_WEEK = "dictionary_rare_week";

    private static final String ACTION_EXPRESSIONS = "expressions";

    private static final String ACTION_EXPRESSIONS_COMMON = "expressions_common";

    private static final String ACTION_EXPRESSIONS_WEEK = "expressions_week";

    private static final String ACTION_EXPRESSIONS_COMMON_WEEK = "expressions_common_week";

    private static final String ACTION_PROGRESS = "progress";

    private static final String ACTION_ACHIEVEMENTS = "achievements";

    /**
     * The plural type opens the card wall. The singular type below opens one card full screen for
     * the payload character and uses that card's picture as the large icon.
     */
    private static final String ACTION_PICTURECARDS = "picturecards";

    private static final String ACTION_PICTURECARD = "picturecard";

    private static final String ACTION_HELP = "help";

    /**
     * next_level, new_app, every promo type and update_app are posted with activateAlert false.
     * The other shown types pass true.
     */
    private static final String ACTION_NEXT_LEVEL = "next_level";

    private static final String ACTION_NEW_APP = "new_app";

    private static final String ACTION_PICTURECARD_GAMES = "picturecard_games";

    private static final String ACTION_SENTENCE_GAMES = "sentence_games";

    /**
     * All promo types share launchPromo as their tap target. They differ only in title and message
     * text.
     */
    private static final String ACTION_PROMO_SPECIAL_OFFER = "promo";

    private static final String ACTION_PROMO_NEW_YEAR = "promo_new_year";

    private static final String ACTION_PROMO_BLACK_FRIDAY = "promo_black_friday";

    private static final String ACTION_PROMO_CHRISTMAS = "promo_christmas";

    private static final String ACTION_PROMO_CHINESE_NEW_YEAR = "promo_chinese_new_year";

    private static final String ACTION_PROMO_APP_ANNIVERSARY = "promo_app_anniversary";

    private static final String ACTION_PROMO_SUMMER = "promo_summer";

    private static final String ACTION_PROMO_SCHOOL_IS_BACK = "promo_school_is_back";

    private static final String ACTION_PROMO_HALLOWEEN = "promo_halloween";

    /**
     * An update_app push is posted only when appVersion is missing or differs from the installed
     * version name. Its tap opens this app's store page.
     */
    private static final String ACTION_UPDATE_APP = "update_app";

    /**
     * Only selectIntentAction handles this type. getTitleAndMessage and getAppIconBitmap have no
     * branch for it.
     */
    private static final String APP_DICTIONARY_ACTION_DICTIONARY_FROM_OTHER_APP =
            "app_dictionary_from_other_app";

    /**
     * Handles one received push and returns true on every path, including the disabled, skipped
     * and failed cases. Returning true tells the OneSignal SDK not to display its own
     * notification, so only what this method posts is ever shown. A skipped push therefore
     * produces nothing on screen.
     */
    @Override
    protected boolean onNotificationProcessing(OSNotificationReceivedResult receivedResult) {
        try {
            // With notifications switched off in the app's preferences, the push is consumed
            // silently. Nothing is parsed, and the catch block cannot run.
            if(ChineseSharedPreferences.isNotificationsEnabled(this)) {
                // The OneSignal body must be a JSON object string. A body that fails to parse
                // throws here, and the catch block posts the raw title and body instead.
                JSONObject data = new JSONObject(receivedResult.payload.body);

                // The intent is built before any title or notification. It is only started when
                // the user taps the notification.
                Intent intent = selectIntentAction(this, data);
                // Adds the boolean notification extra to whichever intent the dispatcher returned,
                // so every type carries it, including the fallback HomeView intent from openApp.
                intent.putExtra("notification", true);

                // Title and text are derived before the skip rules run. A failed lookup here, such
                // as a missing key or an empty table, sends even a push that would have been
                // skipped into the fallback notification.
                String[] titleAndMessage = getTitleAndMessage(data);

                // Two skip rules run in order. First, an update_app push whose appVersion equals
                // the installed version name is dropped. Second, a game_stroke_counter push whose
                // caracter is longer than one char is dropped: caracter "AB" (length 2) shows
                // nothing, while a one-char value continues to the final else. Each condition
                // tests has() first, so a missing appVersion or caracter does not throw and the
                // push moves on.
                if (data.has(KEY_TYPE) && data.has(KEY_APP_VERSION)
                        && data.getString(KEY_TYPE).equalsIgnoreCase(ACTION_UPDATE_APP)
                        && isAppToDate(data.getString(KEY_APP_VERSION))) {
                    // Nada
                } else if (data.has(KEY_TYPE) && data.has(KEY_CARACTER)
                        && data.getString(KEY_TYPE).equalsIgnoreCase(ACTION_GAME_CONTADOR_TRAZOS)
                        && data.getString(KEY_CARACTER).length() > 1) {
                    // Nada
                } else if (data.has(KEY_TYPE) && (data.getString(KEY_TYPE).equalsIgnoreCase(ACTION_NEW_APP)
                        || data.getString(KEY_TYPE).equalsIgnoreCase(ACTION_NEXT_LEVEL)
                        || data.getString(KEY_TYPE).equalsIgnoreCase(ACTION_PROMO_SPECIAL_OFFER)
                        || data.getString(KEY_TYPE).equalsIgnoreCase(ACTION_PROMO_BLACK_FRIDAY)
                        || data.getString(KEY_TYPE).equalsIgnoreCase(ACTION_PROMO_CHRISTMAS)
                        || data.getString(KEY_TYPE).equalsIgnoreCase(ACTION_PROMO_CHINESE_NEW_YEAR)
                        || data.getString(KEY_TYPE).equalsIgnoreCase(ACTION_PROMO_APP_ANNIVERSARY)
                        || data.getString(KEY_TYPE).equalsIgnoreCase(ACTION_PROMO_SUMMER)
                        || data.getString(KEY_TYPE).equalsIgnoreCase(ACTION_PROMO_SCHOOL_IS_BACK)
                        || data.getString(KEY_TYPE).equalsIgnoreCase(ACTION_PROMO_HALLOWEEN)
                        || data.getString(KEY_TYPE).equalsIgnoreCase(ACTION_PROMO_NEW_YEAR)
                        || data.getString(KEY_TYPE).equalsIgnoreCase(ACTION_UPDATE_APP))) {
                    // Reached for new_app, next_level, every promo type, and update_app pushes
                    // that passed the version check. These are posted with activateAlert false;
                    // every other posting branch passes true.
                    createNotification(data, titleAndMessage, intent, false);
                } else if (data.getString(KEY_TYPE).equals(ACTION_GAME_MULTI_CARD)
                        || data.getString(KEY_TYPE).equals(ACTION_GAME_PAIR_CARD)
                        || data.getString(KEY_TYPE).equals(ACTION_GAME_PINYIN_CARD)
                        || data.getString(KEY_TYPE).equals(ACTION_GAME_HANZI_CARD)) {
                    // Each picture card game has its own unlock threshold: 0 for multi card, 0.35
                    // for pair, 0.75 for pinyin and 0.95 for hanzi. The push is shown only once
                    // isPictureCardGameUnlocked returns true for that threshold; while the game is
                    // locked, the push is silently skipped.
                    SQLiteDatabase dbCaracteres = new ChineseSqlOpenHelper(this,
                            BaseApplication.CARACTERES_DB_NAME).getWritableDatabase();

                    // Because && short-circuits, only the branch whose type matches calls
                    // isPictureCardGameUnlocked, so exactly one unlock query runs per picture card
                    // push. A locked game leaves its branch empty, and the method still returns
                    // true.
                    if (data.getString(KEY_TYPE).equalsIgnoreCase(ACTION_GAME_MULTI_CARD)
                            && !PictureCardUtil.getInstance().isPictureCardGameUnlocked(dbCaracteres,
                            ConstantUtil.PICTURECARD_GAME_MULTI_CARD_THRESHOLD)) {
                        // Nada
                    } else if (data.getString(KEY_TYPE).equalsIgnoreCase(ACTION_GAME_PAIR_CARD)
                            && !PictureCardUtil.getInstance().isPictureCardGameUnlocked(dbCaracteres,
                            ConstantUtil.PICTURECARD_GAME_PAIR_CARD_THRESHOLD)) {
                        // Nada
                    } else if (data.getString(KEY_TYPE).equalsIgnoreCase(ACTION_GAME_PINYIN_CARD)
                            && !PictureCardUtil.getInstance().isPictureCardGameUnlocked(dbCaracteres,
                            ConstantUtil.PICTURECARD_GAME_PINYIN_CARD_THRESHOLD)) {
                        // Nada
                    } else if (data.getString(KEY_TYPE).equalsIgnoreCase(ACTION_GAME_HANZI_CARD)
                            && !PictureCardUtil.getInstance().isPictureCardGameUnlocked(dbCaracteres,
                            ConstantUtil.PICTURECARD_GAME_HANZI_CARD_THRESHOLD)) {
                        // Nada
                    } else {
                        // Reached once the matching game is unlocked. The notification is posted
                        // with an alert, and for pinyin and hanzi cards the large icon is the
                        // character's picture.
                        createNotification(data, titleAndMessage, intent, true);
                    }
                } else {
                    // Every other type ends here, including unrecognized ones. For an unrecognized
                    // type titleAndMessage is null, so createNotification throws when indexing it
                    // and the catch block posts the fallback notification instead.
                    createNotification(data, titleAndMessage, intent, true);
                }
            }
        } catch (Exception e) {
            // Reached for any exception thrown above. Examples are a JSON parse error, a missing
            // payload key, positional reads on an empty table, or a failed post.
            e.printStackTrace();
            // Repeats the channel setup of createNotification, so the fallback posts to the same
            // channel. That channel's name, id and description all use the app_name string.
            try {
                CharSequence channelName = getString(R.string.app_name);
                String channelId = getString(R.string.app_name);
                String channelDescription = getString(R.string.app_name);
                int importance = NotificationManagerCompat.IMPORTANCE_DEFAULT;
                int lockScreenVisibility = 0;
                boolean showBadge = true;
                int lightColor = ContextCompat.getColor(this, R.color.color_app);
                boolean enableLights = true;
                long[] vibrationPattern = {0, 1000, 0, 1000};

                APENotificationChannel apeNotificationChannel = new APENotificationChannel(
                        channelName.toString(), channelId, channelDescription, importance,
                        lockScreenVisibility, showBadge, lightColor, enableLights, vibrationPattern);

                int smallIcon = ChineseIconUtil.getAppIcon();
                int largeIcon = ChineseIconUtil.getAppIconBig();
                int notificationBackground = ChineseIconUtil.getNotificationIcon();
                int notificationBackgroundColor = ContextCompat.getColor(this, R.color.color_app);
                // Uses the payload's own title and body instead of getTitleAndMessage, because
                // deriving those may be exactly what threw.
                String title = receivedResult.payload.title;
                String text = receivedResult.payload.body;

                // Each post asks preferences for its notification id. Two posts with the same id
                // would replace one another under the platform's notify rules.
                int notificationId = ChineseSharedPreferences.getAndSaveNotificationIdFromPrefs
                        (this);

                // The fallback passes two launch flags. It leaves out the FLAG_ACTIVITY_SINGLE_TOP
                // that createNotification adds.
                Integer[] extraFlags = new Integer[2];
                extraFlags[0] = Intent.FLAG_ACTIVITY_CLEAR_TOP;
                extraFlags[1] = Intent.FLAG_ACTIVITY_NEW_TASK;

                // With null data, selectIntentAction always returns openApp's HomeView intent, so
                // a tap on the fallback opens the home screen whatever type failed. HomeView.class
                // is also passed in the slot where createNotification passes null.
                APENotificationUtil.sendNotificationCompatV2(this, channelId, apeNotificationChannel,
                        0, smallIcon, largeIcon, null, notificationBackground,
                        notificationBackgroundColor, title, text, 0, notificationId,
                        selectIntentAction(this, null), HomeView.class, extraFlags, true);
            } catch (Exception e2) {
                // A failure inside the fallback is only printed. The method still returns true, so
                // that push shows nothing at all.
                e2.printStackTrace();
            }
        }

        return true;
    }

    /**
     * Posts one notification with the tap intent chosen earlier. Title and text are elements 0 and
     * 1 of titleAndMessage, which must be non-null. The bitmap large icon can be null for types
     * getAppIconBitmap does not match. activateAlert is forwarded unchanged, and exceptions
     * propagate to the fallback in onNotificationProcessing.
     */
    private void createNotification(JSONObject data, String[] titleAndMessage, Intent intent,
                                    boolean activateAlert) throws Exception {
        CharSequence channelName = getString(R.string.app_name);
        String channelId = getString(R.string.app_name);
        String channelDescription = getString(R.string.app_name);
        int importance = NotificationManagerCompat.IMPORTANCE_DEFAULT;
        int lockScreenVisibility = 0;
        boolean showBadge = true;
        int lightColor = ContextCompat.getColor(this, R.color.color_app);
        boolean enableLights = true;
        long[] vibrationPattern = {0, 1000, 0, 1000};

        APENotificationChannel apeNotificationChannel = new APENotificationChannel(
                channelName.toString(), channelId, channelDescription, importance,
                lockScreenVisibility, showBadge, lightColor, enableLights, vibrationPattern);

        int smallIcon = ChineseIconUtil.getAppIcon();
        int largeIcon = ChineseIconUtil.getAppIconBig();
        // Built before posting. For lesson pushes with a picture_url, this fetches the image from
        // that URL first. For unmatched types it is null and is passed as is next to the largeIcon
        // resource id.
        Bitmap bitmapLargeIcon = getAppIconBitmap(data);
        int notificationBackground = ChineseIconUtil.getNotificationIcon();
        int notificationBackgroundColor = ContextCompat.getColor(this, R.color.color_app);
        String title = titleAndMessage[0];
        String text = titleAndMessage[1];

        // Takes the id from preferences, like the fallback, so both paths draw from the same id
        // sequence.
        int notificationId = ChineseSharedPreferences.getAndSaveNotificationIdFromPrefs(this);

        // Forwarded with the intent to sendNotificationCompatV2. Under the platform's flag
        // meaning, CLEAR_TOP together with SINGLE_TOP delivers a tap to an existing instance at
        // the top of the task instead of recreating it.
        Integer[] extraFlags = new Integer[3];
        extraFlags[0] = Intent.FLAG_ACTIVITY_CLEAR_TOP;
        extraFlags[1] = Intent.FLAG_ACTIVITY_SINGLE_TOP;
        extraFlags[2] = Intent.FLAG_ACTIVITY_NEW_TASK;

        APENotificationUtil.sendNotificationCompatV2(this, channelId, apeNotificationChannel, 0,
                smallIcon, largeIcon, bitmapLargeIcon, notificationBackground,
                notificationBackgroundColor, title, text, 0, notificationId, intent, null,
                extraFlags, activateAlert);
    }

    /**
     * @param data  JSON
     * @param field KEY
     * @return VALOR DEL CAMPO DE UN JSON
     * @throws Exception
     */
    private String getString(JSONObject data, String field) throws Exception {
        String returnedString = data.getString(field);

        if (returnedString != null) {
            return returnedString;
        } else {
            return "";
        }
    }

    /**
     * Compares the two version names as text, ignoring case, not in numeric order. A server value
     * that differs in any way, even an older one, counts as not up to date, and the update push is
     * posted.
     */
    private boolean isAppToDate(String versionFromServer) {
        return APEAppUtil.getAppVersionName(this).equalsIgnoreCase(versionFromServer);
    }

    /**
     * Returns the Frases row whose audio column equals the given value. When no row matches, it
     * returns the first row of the whole table, so an unknown value still yields some sentence. On
     * an empty table the positional reads throw to the caller.
     */
    private ChineseSentence getSentence(String oracion) {
        SQLiteDatabase databaseChinese = new ChineseSqlOpenHelper(ChineseNotificationExtenderService.this,
                BaseApplication.CARACTERES_DB_NAME).getWritableDatabase();

        ChineseSentence sentence = null;
        Cursor cursor = databaseChinese.rawQuery("SELECT * FROM Frases WHERE audio=?",
                new String[]{oracion});
        cursor.moveToFirst();

        // A count of zero means no row has that audio value. The replacement query drops the
        // filter entirely.
        if(cursor.getCount() == 0){
            cursor = databaseChinese.rawQuery("SELECT * FROM Frases",null);
        }
        // Needed after the replacement query, because the new cursor starts before its first row.
        cursor.moveToFirst();

        // Columns 0 to 15 map by position onto the constructor arguments, so the table's column
        // order must match this argument order. The final false is a constant, not read from the
        // row.
        sentence = new ChineseSentence(cursor.getInt(0),cursor.getString(1),cursor.getString(2),
                cursor.getString(3),cursor.getString(4),cursor.getInt(5),cursor.getString(6),
                cursor.getString(7),cursor.getString(8),cursor.getInt(9),cursor.getString(10),
                cursor.getString(11),cursor.getString(12),cursor.getString(13),cursor.getString(14),
                cursor.getString(15),false);
        cursor.close();
        return sentence;
    }

    /**
     * @param context  Contexto
     * @param caracter CARACTER CHINO
     * @return VUELVE UN OBJETO CARACTERES
     */
    private static ChineseCharacter getCaracter(Context context, String caracter) {
        // Looks up one character in whichever schema this build uses. Dictionary builds match the
        // chinese table on simplified; other builds match the Caracteres table on caracter. Both
        // branches fall back to the table's first row when the key is not found, so callers get an
        // object unless the table is empty, in which case the reads throw.
        ChineseCharacter listaCaracter;
        // BaseApplication.DICTIONARY_APP selects the schema. The two tables have different
        // layouts, so each branch maps its own column indices.
        if(BaseApplication.DICTIONARY_APP) {
            SQLiteDatabase db = new DictionaryAppSqlOpenHelper(context).getReadableDatabase();

            Cursor cursor = db.rawQuery(" SELECT * FROM chinese WHERE simplified = ?",
                    new String[]{caracter});
            // No row matches the simplified form, so the whole table is queried and its first row
            // stands in.
            if(cursor.getCount() == 0){
                cursor = db.rawQuery("SELECT * FROM chinese", null);
            }
            cursor.moveToFirst();
            // Column 1 is read both as an int and as a string, and column 5 both as a string and
            // as an int. The pinyin in column 3 has "u:" rewritten to "v" before pinyinNbToTones,
            // so "lu:4" becomes "lv4" first. Each "|" in column 6 becomes " • ", so "a|b" becomes
            // "a • b". Column 7 is read as a double, and the two zeros and false are constants.
            listaCaracter = new ChineseCharacter(cursor.getInt(0),
                    cursor.getInt(1),
                    cursor.getString(1),
                    cursor.getString(2),
                    ChineseCharsHandler.getInstance().pinyinNbToTones(cursor.getString(3).replace
                            ("u:", "v")),
                    cursor.getString(4),
                    cursor.getString(5),
                    cursor.getString(6).replace("|", " • "),
                    0,
                    0,
                    cursor.getInt(5),
                    cursor.getDouble(7),
                    false);
            cursor.close();
        } else {
            SQLiteDatabase dbCaracteres = new ChineseSqlOpenHelper(context,
                    BaseApplication.CARACTERES_DB_NAME).getWritableDatabase();

            Cursor cursor = dbCaracteres.rawQuery("SELECT * FROM Caracteres WHERE caracter = ?",
                    new String[]{caracter});
            // Same first-row fallback as in the dictionary branch when no caracter matches.
            if(cursor.getCount() == 0){
                cursor = dbCaracteres.rawQuery("SELECT * FROM Caracteres",null);
            }
            cursor.moveToFirst();

            // Reads columns out of order (7, 9, 6, 11, 12, 5) and passes 0.0 where the dictionary
            // branch reads a double. Reordering the Caracteres columns would silently shift these
            // values.
            listaCaracter = new ChineseCharacter(cursor.getInt(0),
                    cursor.getInt(1),
                    cursor.getString(2),
                    cursor.getString(3),
                    cursor.getString(4),
                    cursor.getString(7),
                    cursor.getString(9),
                    cursor.getString(6),
                    cursor.getInt(11),
                    cursor.getInt(12),
                    cursor.getInt(5),
                    0.0,
                    false);
            cursor.close();
        }

        return listaCaracter;
    }

    /**
     * @param data JSON DE ONESIGNAL
     * @return BITMAPES CORRESPONDIENTE A CADA "TIPO DE ACCION"
     */
    private Bitmap getAppIconBitmap(JSONObject data) throws Exception{
        // Stays null for types with no branch below, such as the promo types, new_app, update_app
        // and app_dictionary_from_other_app. It is also null for both lesson types when
        // picture_url is absent, because no later branch matches those types.
        Bitmap bitmapAppIcon = null;

        // When called from createNotification, data is the parsed payload. The has() check keeps a
        // payload without a type from throwing here.
        if(data != null && data.has(KEY_TYPE)) {
            String type = data.getString(KEY_TYPE);

            // Lesson types use a remote picture given by the payload. Every other branch builds
            // its bitmap from local resources.
            if(type.equalsIgnoreCase(ACTION_LESSON)
                    && data.has("picture_url")) {
                bitmapAppIcon = APEBitmapUtil.getBitmapFromURL(data.getString("picture_url"));
            } else if(type.equalsIgnoreCase(ACTION_LESSON_OF_THE_WEEK)
                    && data.has("picture_url")) {
                bitmapAppIcon = APEBitmapUtil.getBitmapFromURL(data.getString("picture_url"));
            } else if(type.equalsIgnoreCase(ACTION_LESSONS_LIST)) {
                // Most branches decode a white drawable and recolor it with color_app through
                // getBitmapNewColor, so the large icons match the app tint.
                bitmapAppIcon = APEBitmapUtil.getBitmapNewColor(BitmapFactory.decodeResource(getResources(), R.drawable.ico_lessons_white),
                        ContextCompat.getColor(this,R.color.color_app));
            } else if(type.equalsIgnoreCase(ACTION_GAMES)) {
                bitmapAppIcon = APEBitmapUtil.getBitmapNewColor(BitmapFactory.decodeResource(getResources(), R.drawable.ico_games_white),
                        ContextCompat.getColor(this,R.color.color_app));
            } else if(type.equalsIgnoreCase(ACTION_GAME_MULTI_CHOICE)) {
                bitmapAppIcon = APEBitmapUtil.getBitmapNewColor(BitmapFactory.decodeResource(getResources(), R.drawable.ico_multioption_white),
                        ContextCompat.getColor(this,R.color.color_app));
            } else if(type.equalsIgnoreCase(ACTION_GAME_MULTI_CHOICE_PINYIN)) {
                bitmapAppIcon = APEBitmapUtil.getBitmapNewColor(BitmapFactory.decodeResource(getResources(), R.drawable.ico_multioptionpinyin_white),
                        ContextCompat.getColor(this,R.color.color_app));
            } else if(type.equalsIgnoreCase(ACTION_GAME_FILL_THE_GAP)) {
                bitmapAppIcon = APEBitmapUtil.getBitmapNewColor(BitmapFactory.decodeResource(getResources(), R.drawable.ico_fillthegap_white),
                        ContextCompat.getColor(this,R.color.color_app));
            } else if(type.equalsIgnoreCase(ACTION_GAME_ORDER_SENTENCE)) {
                bitmapAppIcon = APEBitmapUtil.getBitmapNewColor(BitmapFactory.decodeResource(getResources(), R.drawable.ico_order_sentence_white),
                        ContextCompat.getColor(this,R.color.color_app));
            } else if(type.equalsIgnoreCase(ACTION_GAME_SPEAKING)) {
                bitmapAppIcon = APEBitmapUtil.getBitmapNewColor(BitmapFactory.decodeResource(getResources(), R.drawable.ico_pronunciation_white),
                        ContextCompat.getColor(this,R.color.color_app));
            } else if(type.equalsIgnoreCase(ACTION_GAME_TONES)) {
                bitmapAppIcon = APEBitmapUtil.getBitmapNewColor(BitmapFactory.decodeResource(getResources(), R.drawable.ico_tones_white),
                        ContextCompat.getColor(this,R.color.color_app));
            } else if(type.equalsIgnoreCase(ACTION_GAME_WRITE_PINYIN)) {
                bitmapAppIcon = APEBitmapUtil.getBitmapNewColor(BitmapFactory.decodeResource(getResources(), R.drawable.ico_write_pinyin_white),
                        ContextCompat.getColor(this,R.color.color_app));
            } else if(type.equalsIgnoreCase(ACTION_GAME_STROKES)) {
                bitmapAppIcon = APEBitmapUtil.getBitmapNewColor(BitmapFactory.decodeResource(getResources(), R.drawable.ico_strokes_white),
                        ContextCompat.getColor(this,R.color.color_app));
            } else if(type.equalsIgnoreCase(ACTION_GAME_STROKES_VS)) {
                // strokes_vs reuses the strokes drawable, so the two types show the same icon.
                bitmapAppIcon = APEBitmapUtil.getBitmapNewColor(BitmapFactory.decodeResource(getResources(), R.drawable.ico_strokes_white),
                        ContextCompat.getColor(this,R.color.color_app));
            } else if(type.equalsIgnoreCase(ACTION_GAME_BOARD_GAME)) {
                bitmapAppIcon = APEBitmapUtil.getBitmapNewColor(BitmapFactory.decodeResource(getResources(), R.drawable.ico_boardgame_white),
                        ContextCompat.getColor(this,R.color.color_app));
            } else if(type.equalsIgnoreCase(ACTION_GAME_CONTADOR_TRAZOS)) {
                bitmapAppIcon = APEBitmapUtil.getBitmapNewColor(BitmapFactory.decodeResource(getResources(), R.drawable.ico_stroke_counter_white),
                        ContextCompat.getColor(this,R.color.color_app));
            } else if(type.equalsIgnoreCase(ACTION_GAME_SIMPLIFICADO_VS_TRADICIONAL)) {
                bitmapAppIcon = APEBitmapUtil.getBitmapNewColor(BitmapFactory.decodeResource(getResources(), R.drawable.ico_simplified_vs_traditional_white),
                        ContextCompat.getColor(this,R.color.color_app));
            } else if(type.equalsIgnoreCase(ACTION_GAME_MULTI_CARD)) {
                // The multi and pair card drawables are not the white variants, but they are
                // recolored the same way.
                bitmapAppIcon = APEBitmapUtil.getBitmapNewColor(BitmapFactory.decodeResource(getResources(), R.drawable.ico_multicard_game),
                        ContextCompat.getColor(this,R.color.color_app));
            } else if(type.equalsIgnoreCase(ACTION_GAME_PAIR_CARD)) {
                bitmapAppIcon = APEBitmapUtil.getBitmapNewColor(BitmapFactory.decodeResource(getResources(), R.drawable.ico_pair_card_game),
                        ContextCompat.getColor(this,R.color.color_app));
            } else if(type.equalsIgnoreCase(ACTION_GAME_PINYIN_CARD)) {
                // Pinyin and hanzi card pushes show the payload character's picture card instead
                // of a game icon. This requires a caracter key.
                bitmapAppIcon = getPictureCardBitmap(data);
            } else if(type.equalsIgnoreCase(ACTION_GAME_HANZI_CARD)) {
                bitmapAppIcon = getPictureCardBitmap(data);
            } else if(type.equalsIgnoreCase(ACTION_SETTINGS)) {
                bitmapAppIcon = APEBitmapUtil.getBitmapNewColor(BitmapFactory.decodeResource(getResources(), R.drawable.ico_settings_white),
                        ContextCompat.getColor(this,R.color.color_app));
            } else if(type.equalsIgnoreCase(ACTION_DICTIONARY)
                    || type.equalsIgnoreCase(ACTION_DICTIONARY_RARE)
                    || type.equalsIgnoreCase(ACTION_DICTIONARY_WEEK)
                    || type.equalsIgnoreCase(ACTION_DICTIONARY_RARE_WEEK)) {
                bitmapAppIcon = APEBitmapUtil.getBitmapNewColor(BitmapFactory.decodeResource(getResources(), R.drawable.ico_dictionary_white),
                        ContextCompat.getColor(this,R.color.color_app));
            } else if(type.equalsIgnoreCase(ACTION_EXPRESSIONS)
                    || type.equalsIgnoreCase(ACTION_EXPRESSIONS_COMMON)
                    || type.equalsIgnoreCase(ACTION_EXPRESSIONS_WEEK)
                    || type.equalsIgnoreCase(ACTION_EXPRESSIONS_COMMON_WEEK)) {
                bitmapAppIcon = APEBitmapUtil.getBitmapNewColor(BitmapFactory.decodeResource(getResources(), R.drawable.ico_vocabulary_white),
                        ContextCompat.getColor(this,R.color.color_app));
            } else if(type.equalsIgnoreCase(ACTION_PROGRESS)) {
                bitmapAppIcon = APEBitmapUtil.getBitmapNewColor(BitmapFactory.decodeResource(getResources(), R.drawable.ico_progress_white),
                        ContextCompat.getColor(this,R.color.color_app));
            } else if(type.equalsIgnoreCase(ACTION_ACHIEVEMENTS)) {
                bitmapAppIcon = APEBitmapUtil.getBitmapNewColor(BitmapFactory.decodeResource(getResources(), R.drawable.ico_trophy_white),
                        ContextCompat.getColor(this,R.color.color_app));
            } else if(type.equalsIgnoreCase(ACTION_PICTURECARDS)) {
                bitmapAppIcon = APEBitmapUtil.getBitmapNewColor(BitmapFactory.decodeResource(getResources(), R.drawable.ico_flashcards),
                        ContextCompat.getColor(this,R.color.color_app));
            } else if(type.equalsIgnoreCase(ACTION_PICTURECARD)) {
                // A single picture card push also shows the card picture, the same one its
                // full-screen tap target is built from.
                bitmapAppIcon = getPictureCardBitmap(data);
            } else if(type.equalsIgnoreCase(ACTION_HELP)) {
                bitmapAppIcon = APEBitmapUtil.getBitmapNewColor(BitmapFactory.decodeResource(getResources(), R.drawable.ico_help_white),
                        ContextCompat.getColor(this,R.color.color_app));
            } else if(type.equalsIgnoreCase(ACTION_NEXT_LEVEL)) {
                // next_level and more_levels both recolor the app's notification icon drawable
                // instead of a feature icon.
                bitmapAppIcon = APEBitmapUtil.getBitmapNewColor(BitmapFactory.decodeResource(getResources(), ChineseIconUtil.getNotificationIcon()),
                        ContextCompat.getColor(this,R.color.color_app));
            } else if(type.equalsIgnoreCase(ACTION_MORE_LEVELS)) {
                bitmapAppIcon = APEBitmapUtil.getBitmapNewColor(BitmapFactory.decodeResource(getResources(), ChineseIconUtil.getNotificationIcon()),
                        ContextCompat.getColor(this,R.color.color_app));
            } else if(type.equalsIgnoreCase(ACTION_PICTURECARD_GAMES)) {
                bitmapAppIcon = APEBitmapUtil.getBitmapNewColor(BitmapFactory.decodeResource(getResources(), R.drawable.ico_flashcards),
                        ContextCompat.getColor(this,R.color.color_app));
            } else if(type.equalsIgnoreCase(ACTION_SENTENCE_GAMES)) {
                bitmapAppIcon = APEBitmapUtil.getBitmapNewColor(BitmapFactory.decodeResource(getResources(), R.drawable.ico_games_vocabulary),
                        ContextCompat.getColor(this,R.color.color_app));
            } else if(type.equalsIgnoreCase(ACTION_DICTIONARY_LIST)) {
                bitmapAppIcon = APEBitmapUtil.getBitmapNewColor(BitmapFactory.decodeResource(getResources(), R.drawable.ico_dictionary_white),
                        ContextCompat.getColor(this,R.color.color_app));
            } else if(type.equalsIgnoreCase(ACTION_VOCABULARY_LIST)) {
                bitmapAppIcon = APEBitmapUtil.getBitmapNewColor(BitmapFactory.decodeResource(getResources(), R.drawable.ico_vocabulary_white),
                        ContextCompat.getColor(this, R.color.color_app));
            } else if(type.equalsIgnoreCase(ACTION_VOCABULARY_WORD_LIST)) {
                bitmapAppIcon = APEBitmapUtil.getBitmapNewColor(BitmapFactory.decodeResource(getResources(), R.drawable.ico_vocabulary_white),
                        ContextCompat.getColor(this, R.color.color_app));
            }
        }

        return bitmapAppIcon;
    }

    /**
     * @param data JSON DE ONESIGNAL
     * @return FOTO DE LA CARTA DE IMAGEN
     * @throws Exception
     */
    private Bitmap getPictureCardBitmap(JSONObject data) throws Exception{
        // Resolves the payload character to its picture card image. getCaracter finds the row, or
        // the table's first row when the character is absent. PictureCardUtil derives a drawable
        // file name from that row and the duplicates list, and getIdentifier turns the name into a
        // resource id in this package.
        Bitmap bitmapPictureCard;
        ChineseCharacter chineseCharacter = getCaracter(this, data.getString(KEY_CARACTER));
        // getIdentifier returns 0 when no drawable of this package has that name, and the id is
        // used as is.
        int drawableResId = getResources().getIdentifier(
                PictureCardUtil.getInstance().getFileName(chineseCharacter, PictureCardsDuplicates
                        .getPictureCardDuplicates(), true),"drawable",getPackageName());
        bitmapPictureCard = BitmapFactory.decodeResource(getResources(), drawableResId);

        return bitmapPictureCard;
    }

    /**
     * @param data JSON DE ONESIGNAL
     * @return TITULO Y MENSAJE DE LA NOTIFICACION DEPENDIENDO DE "TIPO DE ACCION"
     */
    @SuppressLint("StringFormatMatches")
    private String[] getTitleAndMessage(JSONObject data) throws Exception {
        // Returns a two-element array, title then message, for each recognized type, and null for
        // anything else. createNotification indexes it without a null check. Some messages are
        // fixed resource strings; others are formatted with payload values or with rows from
        // getCaracter and getSentence.
        String[] titleAndMessage = null;

        if(data != null && data.has(KEY_TYPE)) {
            String type = data.getString(KEY_TYPE);

            // Lesson messages are the raw alert text from the payload, so a lesson push without
            // alert throws here.
            if(type.equalsIgnoreCase(ACTION_LESSON)) {
                titleAndMessage = new String[] {
                        getString(R.string.newLessonNotification),
                        data.getString(KEY_ALERT)};
            } else if(type.equalsIgnoreCase(ACTION_LESSON_OF_THE_WEEK)) {
                titleAndMessage = new String[] {
                        getString(R.string.lessonOfTheWeek),
                        data.getString(KEY_ALERT)};
            } else if(type.equalsIgnoreCase(ACTION_LESSONS_LIST)) {
                titleAndMessage = new String[] {
                        getString(R.string.lessons),
                        getString(R.string.notificationLessonList)};
            } else if(type.equalsIgnoreCase(ACTION_GAMES)) {
                titleAndMessage = new String[] {
                        getString(R.string.juegos),
                        getString(R.string.notificationGamesList)};
            }  else if(type.equalsIgnoreCase(ACTION_GAME_MULTI_CHOICE)) {
                // The character is inserted into the format string exactly as sent, with no
                // database lookup.
                titleAndMessage = new String[] {
                        getString(R.string.multiopcion),
                        getString(R.string.notificationMultiOption, data.getString(KEY_CARACTER))};
            } else if(type.equalsIgnoreCase(ACTION_GAME_MULTI_CHOICE_PINYIN)) {
                // The pinyin comes from the database row. replace("5", "") removes every '5' in
                // it, so "ma5" becomes "ma"; the same stripping is used wherever pinyin is shown
                // below.
                ChineseCharacter chineseCharacter = getCaracter(this, data.getString(KEY_CARACTER));
                titleAndMessage = new String[] {
                        getString(R.string.multiopcionpinyin),
                        getString(R.string.notificationMultiOptionPinyin,
                                chineseCharacter.getPinyin().replace("5", ""))};
            } else if(type.equalsIgnoreCase(ACTION_GAME_FILL_THE_GAP)) {
                // Stays empty when incognita is outside 1 to 4, because the switch has no default
                // branch.
                String ocultado = "";
                // The caracter value is matched against the sentence audio column, not a character
                // column.
                ChineseSentence frase = getSentence(data.getString(KEY_CARACTER));

                // incognita chooses which of the four parts is hidden behind "__". For example,
                // parts A, B, C and D with incognita 3 give "AB__D".
                switch (frase.getIncognita()){
                    case 1:
                        ocultado = "__" + frase.getSegundaParte() + frase.getTerceraParte() + frase
                                .getCuartaParte();
                        break;
                    case 2:
                        ocultado = frase.getPrimeraParte() + "__" + frase.getTerceraParte() + frase
                                .getCuartaParte();
                        break;
                    case 3:
                        ocultado = frase.getPrimeraParte() + frase.getSegundaParte() + "__" +
                                frase.getCuartaParte();
                        break;
                    case 4:
                        ocultado = frase.getPrimeraParte() + frase.getSegundaParte() + frase
                                .getTerceraParte() + "__";
                        break;
                }

                titleAndMessage = new String[] {
                        getString(R.string.rellenahueco),
                        getString(R.string.notificationFillTheGap, ocultado)};
            } else if(type.equalsIgnoreCase(ACTION_GAME_ORDER_SENTENCE)) {
                ChineseSentence frase = getSentence(data.getString(KEY_CARACTER));
                // A scrambled teaser of the third part, then the first part, then "...". For
                // example, parts A, B, C and D give "CA...".
                String fraseDesordenada = frase.getTerceraParte() + frase.getPrimeraParte() + "...";

                titleAndMessage = new String[] {
                        getString(R.string.ordenafrase),
                        getString(R.string.notificationOrderSentence, fraseDesordenada)};
            } else if(type.equalsIgnoreCase(ACTION_GAME_SPEAKING)) {
                ChineseSentence frase = getSentence(data.getString(KEY_CARACTER));
                // The speaking prompt shows the whole sentence: parts one to four joined with no
                // separator.
                String fraseCompleta =
                        frase.getPrimeraParte()
                                + frase.getSegundaParte()
                                + frase.getTerceraParte()
                                + frase.getCuartaParte();

                titleAndMessage = new String[] {
                        getString(R.string.pronunciation),
                        getString(R.string.pronunciation_notification, fraseCompleta)};
            } else if(type.equalsIgnoreCase(ACTION_GAME_TONES)) {
                titleAndMessage = new String[] {
                        getString(R.string.tono),
                        getString(R.string.notificationTone, data.getString(KEY_CARACTER))};
            } else if(type.equalsIgnoreCase(ACTION_GAME_WRITE_PINYIN)) {
                titleAndMessage = new String[] {
                        getString(R.string.escribepinyin),
                        getString(R.string.notificationWritePinyin, data.getString(KEY_CARACTER))};
            } else if(type.equalsIgnoreCase(ACTION_GAME_STROKES)) {
                // Formats three arguments: the payload character, its pinyin with '5' removed, and
                // its simplified stroke count as a string.
                ChineseCharacter chineseCharacter = getCaracter(this, data.getString(KEY_CARACTER));
                titleAndMessage = new String[] {
                        getString(R.string.trazos),
                        getString(R.string.notificationStrokes,
                                data.getString(KEY_CARACTER),
                                chineseCharacter.getPinyin().replace("5", ""),
                                String.valueOf(chineseCharacter.getNumTrazosSimplificado()))};
            } else if(type.equalsIgnoreCase(ACTION_GAME_STROKES_VS)) {
                // Shares the strokes title, but its format takes five arguments, adding the
                // traditional form and the traditional stroke count.
                ChineseCharacter chineseCharacter = getCaracter(this, data.getString(KEY_CARACTER));
                titleAndMessage = new String[] {
                        getString(R.string.trazos),
                        getString(R.string.notificationStrokesVs,
                                data.getString(KEY_CARACTER),
                                chineseCharacter.getTraditional(),
                                chineseCharacter.getPinyin().replace("5", ""),
                                String.valueOf(chineseCharacter.getNumTrazosSimplificado()),
                                String.valueOf(chineseCharacter.getNumTrazosTradicional()))};
            } else if(type.equalsIgnoreCase(ACTION_GAME_BOARD_GAME)) {
                titleAndMessage = new String[] {
                        getString(R.string.tablero),
                        getString(R.string.notificationBoardGame)};
            } else if(type.equalsIgnoreCase(ACTION_GAME_CONTADOR_TRAZOS)) {
                titleAndMessage = new String[] {
                        getString(R.string.contadorTrazos),
                        getString(R.string.notificationStrokeCount, data.getString(KEY_CARACTER))};
            } else if(type.equalsIgnoreCase(ACTION_GAME_SIMPLIFICADO_VS_TRADICIONAL)) {
                titleAndMessage = new String[] {
                        getString(R.string.simplificadoVsTradicional),
                        getString(R.string.notificationSimplifiedVsTraditional, data.getString(KEY_CARACTER))};
            } else if(type.equalsIgnoreCase(ACTION_GAME_MULTI_CARD)) {
                // Only the multi card message includes the character. The pair, pinyin and hanzi
                // card messages below are fixed strings.
                titleAndMessage = new String[] {
                        getString(R.string.multicard_game),
                        getString(R.string.notificationMultiCard, data.getString(KEY_CARACTER))};
            } else if(type.equalsIgnoreCase(ACTION_GAME_PAIR_CARD)) {
                titleAndMessage = new String[] {
                        getString(R.string.pair_card_game),
                        getString(R.string.notificationPairCard)};
            } else if(type.equalsIgnoreCase(ACTION_GAME_PINYIN_CARD)) {
                titleAndMessage = new String[] {
                        getString(R.string.pinyin_card_game),
                        getString(R.string.notificationPinyinCard)};
            } else if(type.equalsIgnoreCase(ACTION_GAME_HANZI_CARD)) {
                titleAndMessage = new String[] {
                        getString(R.string.hanzi_card_game),
                        getString(R.string.notificationHanziCard)};
            } else if(type.equalsIgnoreCase(ACTION_SETTINGS)) {
                titleAndMessage = new String[] {
                        getString(R.string.notificationSettingsTitle),
                        getString(R.string.notificationSettingsMessage)};
            }  else if(type.equalsIgnoreCase(ACTION_MORE_LEVELS)) {
                titleAndMessage = new String[] {
                        getString(R.string.notificationMoreLevelsTitle),
                        getString(R.string.notificationMoreLevelsMessage)};
            } else if(type.equalsIgnoreCase(ACTION_DICTIONARY)) {
                ChineseCharacter chineseCharacter = getCaracter(this, data.getString(KEY_CARACTER));
                // Word texts use the layout "simplified (pinyin) translation". For example,
                // simplified S, pinyin P5 and translation T give "S (P) T". The rare and week
                // variants differ only in the title.
                titleAndMessage = new String[] {
                        getString(R.string.notificationeWordOfTheDayTitle),
                        chineseCharacter.getSimplified() + " (" + chineseCharacter.getPinyin()
                                .replace("5", "") + ") " + chineseCharacter.getTranslation()
                        };
            } else if(type.equalsIgnoreCase(ACTION_DICTIONARY_RARE)) {
                ChineseCharacter chineseCharacter = getCaracter(this, data.getString(KEY_CARACTER));
                titleAndMessage = new String[] {
                        getString(R.string.notificationRareWordOfTheDayTitle),
                        chineseCharacter.getSimplified() + " (" + chineseCharacter.getPinyin()
                                .replace("5", "") + ") " + chineseCharacter.getTranslation()
                        };
            } else if(type.equalsIgnoreCase(ACTION_EXPRESSIONS)) {
                // Expression types join the four sentence parts and then append pinyin and
                // translation in the same "text (pinyin) translation" layout.
                ChineseSentence frase = getSentence(data.getString(KEY_CARACTER));
                String fraseCompleta = frase.getPrimeraParte() + frase.getSegundaParte() + frase.getTerceraParte() + frase.getCuartaParte();
                titleAndMessage = new String[] {
                        getString(R.string.notificationSentenceOfTheDayTitle),
                        fraseCompleta + " (" + frase.getPinyin().replace("5", "") + ") " + frase.getTranslation()
                        };
            } else if(type.equalsIgnoreCase(ACTION_EXPRESSIONS_COMMON)) {
                ChineseSentence frase = getSentence(data.getString(KEY_CARACTER));
                String fraseCompleta = frase.getPrimeraParte() + frase.getSegundaParte() + frase.getTerceraParte() + frase.getCuartaParte();
                titleAndMessage = new String[] {
                        getString(R.string.notificationCommonExpressionOfTheDayTitle),
                        fraseCompleta + " (" + frase.getPinyin().replace("5", "") + ") " + frase.getTranslation()
                };
            } else if(type.equalsIgnoreCase(ACTION_DICTIONARY_WEEK)) {
                ChineseCharacter chineseCharacter = getCaracter(this, data.getString(KEY_CARACTER));
                titleAndMessage = new String[] {
                        getString(R.string.notificationeWordOfTheWeekTitle),
                        chineseCharacter.getSimplified() + " (" + chineseCharacter.getPinyin()
                                .replace("5", "") + ") " + chineseCharacter.getTranslation()
                };
            } else if(type.equalsIgnoreCase(ACTION_DICTIONARY_RARE_WEEK)) {
                ChineseCharacter chineseCharacter = getCaracter(this, data.getString(KEY_CARACTER));
                titleAndMessage = new String[] {
                        getString(R.string.notificationRareWordOfTheWeekTitle),
                        chineseCharacter.getSimplified() + " (" + chineseCharacter.getPinyin()
                                .replace("5", "") + ") " + chineseCharacter.getTranslation()
                        };
            } else if(type.equalsIgnoreCase(ACTION_EXPRESSIONS_WEEK)) {
                ChineseSentence frase = getSentence(data.getString(KEY_CARACTER));
                String fraseCompleta = frase.getPrimeraParte() + frase.getSegundaParte() + frase.getTerceraParte() + frase.getCuartaParte();
                titleAndMessage = new String[] {
                        getString(R.string.notificationSentenceOfTheWeekTitle),
                        fraseCompleta + " (" + frase.getPinyin().replace("5", "") + ") " + frase.getTranslation()
                };
            } else if(type.equalsIgnoreCase(ACTION_EXPRESSIONS_COMMON_WEEK)) {
                ChineseSentence frase = getSentence(data.getString(KEY_CARACTER));
                String fraseCompleta = frase.getPrimeraParte() + frase.getSegundaParte() + frase.getTerceraParte() + frase.getCuartaParte();
                titleAndMessage = new String[] {
                        getString(R.string.notificationCommonExpressionOfTheWeekTitle),
                        fraseCompleta + " (" + frase.getPinyin().replace("5", "") + ") " + frase.getTranslation()
                };
            } else if(type.equalsIgnoreCase(ACTION_NEW_APP)) {
                // new_app uses the payload title field as its message, so that key must be present
                // for this type.
                titleAndMessage = new String[] {
                        getString(R.string.notificationNewAppTitle),
                        data.getString(KEY_TITLE)};
            } else if(type.equalsIgnoreCase(ACTION_PROGRESS)) {
                titleAndMessage = new String[] {
                        getString(R.string.notificationProgressTitle),
                        getString(R.string.notificationProgressMessage)};
            } else if(type.equalsIgnoreCase(ACTION_ACHIEVEMENTS)) {
                // The achievements title format takes the app name as its argument.
                titleAndMessage = new String[] {
                        getString(R.string.notificationAchievementsTitle,
                                getString(R.string.app_name)),
                        getString(R.string.notificationAchievementsMessage)};
            } else if(type.equalsIgnoreCase(ACTION_PROMO_SPECIAL_OFFER)) {
                // Every promo title starts with notificationPromoTitle. The first four promo types
                // format their message with the app name; the other five append a discount string
                // to the title instead.
                titleAndMessage = new String[] {
                        getString(R.string.notificationPromoTitle),
                        getString(R.string.notificationSpecialPromoTitle,
                                getString(R.string.app_name))};
            } else if(type.equalsIgnoreCase(ACTION_PROMO_BLACK_FRIDAY)) {
                titleAndMessage = new String[] {
                        getString(R.string.notificationPromoTitle),
                        getString(R.string.notificationBlackFridayPromo,
                                getString(R.string.app_name))};
            } else if(type.equalsIgnoreCase(ACTION_PROMO_CHRISTMAS)) {
                titleAndMessage = new String[] {
                        getString(R.string.notificationPromoTitle),
                        getString(R.string.notificationChristmasPromo,
                                getString(R.string.app_name))};
            } else if(type.equalsIgnoreCase(ACTION_PROMO_CHINESE_NEW_YEAR)) {
                titleAndMessage = new String[] {
                        getString(R.string.notificationPromoTitle),
                        getString(R.string.notificationChineseNewYearPromo,
                                getString(R.string.app_name))};
            } else if(type.equalsIgnoreCase(ACTION_PROMO_APP_ANNIVERSARY)) {
                // The anniversary promo appends discount_50. Summer, school_is_back, halloween and
                // new_year below append discount_25.
                titleAndMessage = new String[] {
                        getString(R.string.notificationPromoTitle) + " "
                                + getString(R.string.discount_50),
                        getString(R.string.promoAppAnniversary)
                };
            } else if(type.equalsIgnoreCase(ACTION_PROMO_SUMMER)) {
                titleAndMessage = new String[] {
                        getString(R.string.notificationPromoTitle) + " "
                                + getString(R.string.discount_25),
                        getString(R.string.promoSummer)
                };
            } else if(type.equalsIgnoreCase(ACTION_PROMO_SCHOOL_IS_BACK)) {
                titleAndMessage = new String[] {
                        getString(R.string.notificationPromoTitle) + " "
                                + getString(R.string.discount_25),
                        getString(R.string.promoSchoolIsBack)
                };
            } else if(type.equalsIgnoreCase(ACTION_PROMO_HALLOWEEN)) {
                titleAndMessage = new String[] {
                        getString(R.string.notificationPromoTitle) + " "
                                + getString(R.string.discount_25),
                        getString(R.string.promoHalloween)
                };
            } else if(type.equalsIgnoreCase(ACTION_PROMO_NEW_YEAR)) {
                titleAndMessage = new String[] {
                        getString(R.string.notificationPromoTitle) + " "
                                + getString(R.string.discount_25),
                        getString(R.string.promoNewYear)
                };
            } else if(type.equalsIgnoreCase(ACTION_UPDATE_APP)) {
                titleAndMessage = new String[] {
                        getString(R.string.notificationUpdateAppTitle),
                        getString(R.string.notificationUpdateAppMessage)};
            } else if(type.equalsIgnoreCase(ACTION_PICTURECARDS)) {
                titleAndMessage = new String[] {
                        getString(R.string.picture_cards),
                        getString(R.string.picturecards_wall)};
            } else if(type.equalsIgnoreCase(ACTION_PICTURECARD)) {
                // A single picture card reuses the word layout under its own
                // picture-card-of-the-day title.
                ChineseCharacter chineseCharacter = getCaracter(this, data.getString(KEY_CARACTER));
                titleAndMessage = new String[] {
                        getString(R.string.pictureCardOfTheDay),
                        chineseCharacter.getSimplified() + " (" + chineseCharacter.getPinyin()
                                .replace("5", "") + ") " + chineseCharacter.getTranslation()
                        };
            } else if(type.equalsIgnoreCase(ACTION_HELP)) {
                titleAndMessage = new String[] {
                        getString(R.string.ayuda),
                        getString(R.string.notification_help)};
            } else if(type.equalsIgnoreCase(ACTION_PICTURECARD_GAMES)) {
                titleAndMessage = new String[] {
                        getString(R.string.picture_cards_games),
                        getString(R.string.notification_picturecard_games)};
            } else if(type.equalsIgnoreCase(ACTION_SENTENCE_GAMES)) {
                // sentence_games pairs its own title with the general games list message.
                titleAndMessage = new String[] {
                        getString(R.string.sentenceGames),
                        getString(R.string.notificationGamesList)};
            } else if(type.equalsIgnoreCase(ACTION_DICTIONARY_LIST)) {
                titleAndMessage = new String[] {
                        getString(R.string.dictionary_list),
                        getString(R.string.notification_dictionary_list)};
            } else if(type.equalsIgnoreCase(ACTION_VOCABULARY_LIST)) {
                titleAndMessage = new String[] {
                        getString(R.string.vocabulary_list),
                        getString(R.string.notification_vocabulary_list)};
            } else if(type.equalsIgnoreCase(ACTION_VOCABULARY_WORD_LIST)) {
                // The message is the simplified form followed by a space and the sentencesMinus
                // string.
                ChineseCharacter chineseCharacter = getCaracter(this, data.getString(KEY_CARACTER));
                titleAndMessage = new String[] {
                        getString(R.string.vocabulary_list),
                        chineseCharacter.getSimplified() + " "
                                + getString(R.string.sentencesMinus)};
            } else if(type.equalsIgnoreCase(ACTION_NEXT_LEVEL)) {
                titleAndMessage = new String[] {
                        getString(R.string.go_to_next_level),
                        getString(R.string.notification_next_level)};
            }
        }

        return titleAndMessage;
    }

    /**
     * @param context Contexto
     * @param data    JSON DE ONESIGNAL
     * @return VUELVE UN INTENT (DEPENDE DE "TIPO DE ACCION")
     */
    private static Intent selectIntentAction(Context context, JSONObject data) throws Exception {
        // Maps the payload type to the intent a tap will start. Null data, a missing type or an
        // unmatched type all yield openApp's HomeView intent. onNotificationProcessing calls this
        // first, so a key this method needs but the payload lacks sends the push straight to the
        // fallback.
        Intent intent;

        if(data != null && data.has(KEY_TYPE)) {
            String type = data.getString(KEY_TYPE);

            // Both lesson types open the same lesson detail, rebuilt from payload fields.
            if(type.equalsIgnoreCase(ACTION_LESSON)
                    || type.equalsIgnoreCase(ACTION_LESSON_OF_THE_WEEK)) {
                intent = launchLessonActivity(context, data);
            } else if(type.equalsIgnoreCase(ACTION_LESSONS_LIST)) {
                intent = launchLessonsActivity(context);
            } else if(type.equalsIgnoreCase(ACTION_GAMES))  {
                intent = launchGamesActivity(context);
            } else if(type.equalsIgnoreCase(ACTION_GAME_MULTI_CHOICE)) {
                intent = launchGameMultiChoiceActivity(context, data);
            } else if(type.equalsIgnoreCase(ACTION_GAME_MULTI_CHOICE_PINYIN)) {
                intent = launchGameMultiChoicePinyinActivity(context, data);
            } else if(type.equalsIgnoreCase(ACTION_GAME_FILL_THE_GAP)) {
                intent = launchGameFillTheGapActivity(context, data);
            } else if(type.equalsIgnoreCase(ACTION_GAME_ORDER_SENTENCE)) {
                intent = launchGameOrderSentenceActivity(context, data);
            } else if(type.equalsIgnoreCase(ACTION_GAME_SPEAKING)) {
                intent = launchGameSpeakingActivity(context, data);
            } else if(type.equalsIgnoreCase(ACTION_GAME_TONES)) {
                intent = launchGameTonesActivity(context, data);
            } else if(type.equalsIgnoreCase(ACTION_GAME_WRITE_PINYIN)) {
                intent = launchGameWritePinyinActivity(context, data);
            } else if(type.equalsIgnoreCase(ACTION_GAME_STROKES)) {
                intent = launchGameStrokesActivity(context, data);
            } else if(type.equalsIgnoreCase(ACTION_GAME_STROKES_VS)) {
                // strokes_vs opens the same StrokeGameView as strokes; only the notification text
                // and icon choice differ.
                intent = launchGameStrokesActivity(context, data);
            } else if(type.equalsIgnoreCase(ACTION_GAME_BOARD_GAME)) {
                intent = launchGameBoardGameActivity(context, data);
            } else if(type.equalsIgnoreCase(ACTION_GAME_CONTADOR_TRAZOS)) {
                intent = launchGameContadorTrazosActivity(context, data);
            } else if(type.equalsIgnoreCase(ACTION_GAME_SIMPLIFICADO_VS_TRADICIONAL)) {
                intent = launchGameSimplificadoVsTradicionalGameActivity(context, data);
            } else if(type.equalsIgnoreCase(ACTION_GAME_MULTI_CARD)) {
                intent = launchGameMultiCardActivity(context, data);
            } else if(type.equalsIgnoreCase(ACTION_GAME_PAIR_CARD)) {
                intent = launchGamePairCardActivity(context, data);
            } else if(type.equalsIgnoreCase(ACTION_GAME_PINYIN_CARD)) {
                intent = launchGamePinyinCardActivity(context, data);
            } else if(type.equalsIgnoreCase(ACTION_GAME_HANZI_CARD)) {
                intent = launchGameHanziCardActivity(context, data);
            } else if(type.equalsIgnoreCase(ACTION_SETTINGS)) {
                intent = launchSettingsActivity(context);
            } else if(type.equalsIgnoreCase(ACTION_MORE_LEVELS)) {
                intent = launchMoreLevelsActivity(context);
            } else if(type.equalsIgnoreCase(ACTION_DICTIONARY)
                    || type.equalsIgnoreCase(ACTION_DICTIONARY_RARE)
                    || type.equalsIgnoreCase(ACTION_DICTIONARY_WEEK)
                    || type.equalsIgnoreCase(ACTION_DICTIONARY_RARE_WEEK)) {
                // The four dictionary types pass the character. dictionary_list below uses the
                // overload without data.
                intent = launchDictionaryActivity(context, data);
            } else if(type.equalsIgnoreCase(ACTION_EXPRESSIONS)
                    || type.equalsIgnoreCase(ACTION_EXPRESSIONS_COMMON)
                    || type.equalsIgnoreCase(ACTION_EXPRESSIONS_WEEK)
                    || type.equalsIgnoreCase(ACTION_EXPRESSIONS_COMMON_WEEK)) {
                intent = launchExpressionsActivity(context, data);
            } else if(type.equalsIgnoreCase(ACTION_PROMO_SPECIAL_OFFER)
                || type.equalsIgnoreCase(ACTION_PROMO_BLACK_FRIDAY)
                || type.equalsIgnoreCase(ACTION_PROMO_CHRISTMAS)
                || type.equalsIgnoreCase(ACTION_PROMO_CHINESE_NEW_YEAR)
                || type.equalsIgnoreCase(ACTION_PROMO_APP_ANNIVERSARY)
                || type.equalsIgnoreCase(ACTION_PROMO_SUMMER)
                || type.equalsIgnoreCase(ACTION_PROMO_SCHOOL_IS_BACK)
                || type.equalsIgnoreCase(ACTION_PROMO_HALLOWEEN)
                || type.equalsIgnoreCase(ACTION_PROMO_NEW_YEAR)) {
                // All nine promo types share launchPromo, which chooses between a store page and
                // ProVersionActivity.
                intent = launchPromo(context, data);
            } else if(type.equalsIgnoreCase(ACTION_UPDATE_APP)) {
                // update_app ignores the payload and opens this app's store page.
                intent = launchThisApp(context);
            } else if(type.equalsIgnoreCase(ACTION_PROGRESS)) {
                intent = launchProgressActivity(context, data);
            } else if(type.equalsIgnoreCase(ACTION_ACHIEVEMENTS)) {
                intent = launchAchievementsActivity(context, data);
            } else if(type.equalsIgnoreCase(APP_DICTIONARY_ACTION_DICTIONARY_FROM_OTHER_APP)) {
                // Chooses between this build's dictionary screen, an installed dictionary app, and
                // a store page.
                intent = launchDictionaryAppFromOtherApp(context, data);
            } else if(type.equalsIgnoreCase(ACTION_PICTURECARDS)) {
                intent = launchPictureCardWallActivity(context, data);
            } else if(type.equalsIgnoreCase(ACTION_PICTURECARD)) {
                // The full-screen view receives a PictureCardSerializable built from the row
                // getCaracter returns for the payload character.
                intent = launchPictureCardFullScreenActivity(context,
                        PictureCardUtil.getInstance().getPictureCardSerializable(context,
                                context.getResources(), getCaracter(context, data.getString(KEY_CARACTER)), true));
            } else if(type.equalsIgnoreCase(ACTION_PICTURECARD_GAMES)) {
                intent = launchPictureCardGamesActivity(context);
            } else if(type.equalsIgnoreCase(ACTION_SENTENCE_GAMES)) {
                intent = launchSentenceGamesActivity(context);
            } else if(type.equalsIgnoreCase(ACTION_HELP)) {
                intent = launchHelpActivity(context);
            }  else if(type.equalsIgnoreCase(ACTION_DICTIONARY_LIST)) {
                intent = launchDictionaryActivity(context);
            } else if(type.equalsIgnoreCase(ACTION_VOCABULARY_LIST)) {
                intent = launchVocabularyActivity(context);
            } else if(type.equalsIgnoreCase(ACTION_VOCABULARY_WORD_LIST)) {
                intent = launchVocabularyWordActivity(context, data);
            } else if(type.equalsIgnoreCase(ACTION_NEXT_LEVEL)) {
                intent = launchNextLevelApp(context, data);
            } else if(type.equalsIgnoreCase(ACTION_NEW_APP)) {
                intent = launchNewApp(context, data);
            } else {
                // A type that matches no branch still produces an intent, so the tap opens the
                // home screen.
                intent = openApp(context);
            }
        } else {
            intent = openApp(context);
        }

        return intent;
    }

    /**
     * @param context Contexto
     * @return VUELVE UN INTENT QUE ABRE EL LAUNCH ACTIVITY DE LA APP
     */
    private static Intent openApp(Context context) {
        // Home is the default target for unknown or missing types and for the fallback
        // notification.
        Intent intent = new Intent(context, HomeView.class);
        // FLAG_ACTIVITY_NEW_TASK is needed because the intent starts from outside an activity
        // context. The activity launchers below set it for the same reason.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    /**
     * @param context Contexto
     * @param data    JSON DE ONESIGNAL
     * @return INTENT PARA LA ACTIVIDAD LessonDetailView
     * @throws Exception
     */
    private static Intent launchLessonActivity(Context context, JSONObject data) throws Exception{
        // Rebuilds a Lesson from the payload instead of loading it. It starts from an empty JSON
        // object and then sets id, title and url, so id, alert and url are required and
        // picture_url is optional.
        Intent intent = new Intent(context, LessonDetailView.class);
        Lesson lesson = new Lesson(new JSONObject());
        // getInt throws when id is missing or not numeric, which sends the whole push to the
        // fallback.
        lesson.setId(data.getInt("id"));
        lesson.setTitle(data.getString("alert"));
        lesson.setUrl(data.getString("url"));

        if (data.has("picture_url")) {
            lesson.setPictureUrl(data.getString("picture_url"));
        }

        // The lesson travels under the "object" extra, which the detail view must read by that
        // key.
        intent.putExtra("object", lesson);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    /**
     * @param context Contexto
     * @return INTENT PARA LA ACTIVIDAD LessonListView
     */
    private static Intent launchLessonsActivity(Context context) {
        Intent intent = new Intent(context, LessonListView.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    /**
     * @param context Contexto
     * @return INTENT PARA LA ACTIVIDAD WordsGameMenuView
     */
    private static Intent launchGamesActivity(Context context) {
        // The general games type opens the words game menu.
        Intent intent = new Intent(context, WordsGameMenuView.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    /**
     * @param context Contexto
     * @param data    JSON DE ONESIGNAL
     * @return INTENT PARA LA ACTIVIDAD MultiOptionGameView
     * @throws Exception
     */
    private static Intent launchGameMultiChoiceActivity(Context context, JSONObject data)
            throws Exception{
        // The game launchers pass the payload caracter under the shared CARACTERER_TO_OPEN extra.
        // The key string must match what each game view reads, and a missing caracter throws.
        Intent intent = new Intent(context, MultiOptionGameView.class);
        intent.putExtra("CARACTERER_TO_OPEN", data.getString(KEY_CARACTER));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    /**
     * @param context Contexto
     * @param data    JSON DE ONESIGNAL
     * @return INTENT PARA LA ACTIVIDAD MultiOptionPinyinGameView
     * @throws Exception
     */
    private static Intent launchGameMultiChoicePinyinActivity(Context context, JSONObject data)
            throws Exception{
        Intent intent = new Intent(context, MultiOptionPinyinGameView.class);
        intent.putExtra("CARACTERER_TO_OPEN", data.getString(KEY_CARACTER));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    /**
     * @param context Contexto
     * @param data    JSON DE ONESIGNAL
     * @return INTENT PARA LA ACTIVIDAD FillTheGapGameView
     * @throws Exception
     */
    private static Intent launchGameFillTheGapActivity(Context context, JSONObject data)
            throws Exception{
        Intent intent = new Intent(context, FillTheGapGameView.class);
        // For sentence games, the same extra carries the sentence audio value that getSentence
        // also matches.
        intent.putExtra("CARACTERER_TO_OPEN", data.getString(KEY_CARACTER));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    /**
     * @param context Contexto
     * @param data    JSON DE ONESIGNAL
     * @return INTENT PARA LA ACTIVIDAD OrderSentenceGameView
     * @throws Exception
     */
    private static Intent launchGameOrderSentenceActivity(Context context, JSONObject data)
            throws Exception{
        Intent intent = new Intent(context, OrderSentenceGameView.class);
        intent.putExtra("CARACTERER_TO_OPEN", data.getString(KEY_CARACTER));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    /**
     * @param context Contexto
     * @param data    JSON DE ONESIGNAL
     * @return INTENT PARA LA ACTIVIDAD SpeakingGameView
     * @throws Exception
     */
    private static Intent launchGameSpeakingActivity(Context context, JSONObject data)
            throws Exception{
        Intent intent = new Intent(context, SpeakingGameView.class);
        intent.putExtra("CARACTERER_TO_OPEN", data.getString(KEY_CARACTER));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    /**
     * @param context Contexto
     * @param data    JSON DE ONESIGNAL
     * @return INTENT PARA LA ACTIVIDAD ToneGameView
     * @throws Exception
     */
    private static Intent launchGameTonesActivity(Context context, JSONObject data)
            throws Exception{
        Intent intent = new Intent(context, ToneGameView.class);
        intent.putExtra("CARACTERER_TO_OPEN", data.getString(KEY_CARACTER));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    /**
     * @param context Contexto
     * @param data    JSON DE ONESIGNAL
     * @return INTENT PARA LA ACTIVIDAD WritePinyinGameView
     * @throws Exception
     */
    private static Intent launchGameWritePinyinActivity(Context context, JSONObject data)
            throws Exception{
        Intent intent = new Intent(context, WritePinyinGameView.class);
        intent.putExtra("CARACTERER_TO_OPEN", data.getString(KEY_CARACTER));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    /**
     * @param context Contexto
     * @param data    JSON DE ONESIGNAL
     * @return INTENT PARA LA ACTIVIDAD StrokeGameView
     * @throws Exception
     */
    private static Intent launchGameStrokesActivity(Context context, JSONObject data)
            throws Exception{
        // Serves both strokes and strokes_vs.
        Intent intent = new Intent(context, StrokeGameView.class);
        intent.putExtra("CARACTERER_TO_OPEN", data.getString(KEY_CARACTER));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    /**
     * @param context Contexto
     * @param data    JSON DE ONESIGNAL
     * @return INTENT PARA LA ACTIVIDAD SimVsTraGameView
     * @throws Exception
     */
    private static Intent launchGameSimplificadoVsTradicionalGameActivity
            (Context context, JSONObject data) throws Exception{
        Intent intent = new Intent(context, SimVsTraGameView.class);
        intent.putExtra("CARACTERER_TO_OPEN", data.getString(KEY_CARACTER));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    /**
     * @param context Contexto
     * @param data    JSON DE ONESIGNAL
     * @return INTENT PARA LA ACTIVIDAD StrokeCountGameView
     * @throws Exception
     */
    private static Intent launchGameContadorTrazosActivity(Context context, JSONObject data)
            throws Exception{
        Intent intent = new Intent(context, StrokeCountGameView.class);
        intent.putExtra("CARACTERER_TO_OPEN", data.getString(KEY_CARACTER));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    /**
     * @param context Contexto
     * @param data    JSON DE ONESIGNAL
     * @return INTENT PARA LA ACTIVIDAD BoardGameView
     * @throws Exception
     */
    private static Intent launchGameBoardGameActivity(Context context, JSONObject data)
            throws Exception{
        // The board game push also forwards caracter, although its notification message takes no
        // argument, so caracter is still required.
        Intent intent = new Intent(context, BoardGameView.class);
        intent.putExtra("CARACTERER_TO_OPEN", data.getString(KEY_CARACTER));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    /**
     * @param context Contexto
     * @param data    JSON DE ONESIGNAL
     * @return INTENT PARA LA ACTIVIDAD MultiCardGameView
     * @throws Exception
     */
    private static Intent launchGameMultiCardActivity(Context context, JSONObject data)
            throws Exception{
        Intent intent = new Intent(context, MultiCardGameView.class);
        intent.putExtra("CARACTERER_TO_OPEN", data.getString(KEY_CARACTER));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    /**
     * @param context Contexto
     * @param data    JSON DE ONESIGNAL
     * @return INTENT PARA LA ACTIVIDAD PairCardGameView
     * @throws Exception
     */
    private static Intent launchGamePairCardActivity(Context context, JSONObject data)
            throws Exception{
        Intent intent = new Intent(context, PairCardGameView.class);
        intent.putExtra("CARACTERER_TO_OPEN", data.getString(KEY_CARACTER));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    /**
     * @param context Contexto
     * @param data    JSON DE ONESIGNAL
     * @return INTENT PARA LA ACTIVIDAD PinyinCardGameView
     * @throws Exception
     */
    private static Intent launchGamePinyinCardActivity(Context context, JSONObject data)
            throws Exception{
        Intent intent = new Intent(context, PinyinCardGameView.class);
        intent.putExtra("CARACTERER_TO_OPEN", data.getString(KEY_CARACTER));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    /**
     * @param context Contexto
     * @param data    JSON DE ONESIGNAL
     * @return INTENT PARA LA ACTIVIDAD HanziCardGameView
     * @throws Exception
     */
    private static Intent launchGameHanziCardActivity(Context context, JSONObject data)
            throws Exception{
        Intent intent = new Intent(context, HanziCardGameView.class);
        intent.putExtra("CARACTERER_TO_OPEN", data.getString(KEY_CARACTER));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    /**
     * @param context Contexto
     * @return INTENT PARA LA ACTIVIDAD SettingsView
     */
    private static Intent launchSettingsActivity(Context context) {
        Intent intent = new Intent(context, SettingsView.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    /**
     * @param context Contexto
     * @return INTENT PARA LA ACTIVIDAD MoreLevelsView
     */
    private static Intent launchMoreLevelsActivity(Context context) {
        Intent intent = new Intent(context, MoreLevelsView.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    /**
     * @param context Contexto
     * @param data    JSON DE ONESIGNAL
     * @return INTENT PARA LA ACTIVIDAD DictionaryListView
     * @throws Exception
     */
    private static Intent launchDictionaryActivity(Context context, JSONObject data)
            throws Exception{
        // Used by the four dictionary types. caracter is required here, unlike in the
        // dictionary_list overload.
        Intent intent = new Intent(context, DictionaryListView.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("CARACTERER_TO_OPEN", data.getString(KEY_CARACTER));
        return intent;
    }

    /**
     * @param context Contexto
     * @param data    JSON DE ONESIGNAL
     * @return INTENT PARA LA ACTIVIDAD DictionaryAppMainActivity
     * @throws Exception
     */
    private static Intent launchDictionaryFragmentDictionaryApp(Context context, JSONObject data)
            throws Exception{
        // Targets DictionaryAppMainActivity with the same character extra that the tail of
        // launchDictionaryAppFromOtherApp sets.
        Intent intent = new Intent(context, DictionaryAppMainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("CARACTERER_TO_OPEN", data.getString(KEY_CARACTER));
        return intent;
    }

    /**
     * @param context Contexto
     * @param card    OBJETO SERIALIZABLE
     * @return INTENT PARA LA ACTIVIDAD PictureCardFullScreenView
     */
    private static Intent launchPictureCardFullScreenActivity(Context context, PictureCardSerializable
            card) {
        // KEY_PICTURECARD carries the serializable card built in selectIntentAction.
        Intent intent = new Intent(context, PictureCardFullScreenView.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("KEY_PICTURECARD", card);
        return intent;
    }

    /**
     * @param context Contexto
     * @return INTENT PARA LA ACTIVIDAD PictureCardGamesMenuView
     */
    private static Intent launchPictureCardGamesActivity(Context context) {
        Intent intent = new Intent(context, PictureCardGamesMenuView.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    /**
     * @param context Contexto
     * @return INTENT PARA LA ACTIVIDAD SentencesGameMenuView
     */
    private static Intent launchSentenceGamesActivity(Context context) {
        Intent intent = new Intent(context, SentencesGameMenuView.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    /**
     * @param context Contexto
     * @return INTENT PARA LA ACTIVIDAD HelpView
     */
    private static Intent launchHelpActivity(Context context) {
        Intent intent = new Intent(context, HelpView.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    /**
     * @param context Contexto
     * @return INTENT PARA LA ACTIVIDAD VocabularyView
     */
    private static Intent launchVocabularyActivity(Context context) {
        Intent intent = new Intent(context, VocabularyView.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    /**
     * @param context Contexto
     * @param data    JSON DE ONESIGNAL
     * @return INTENT PARA LA ACTIVIDAD VocabularyView Y LE PASA LA PALABRA TITULO. PARA QUE SE
     * ABRA LA LISTA DEL TITULO
     * @throws Exception
     */
    private static Intent launchVocabularyWordActivity(Context context, JSONObject data)
            throws Exception{
        // Passes the word under wordVocabulary, a different key from the CARACTERER_TO_OPEN that
        // launchExpressionsActivity uses for the same view.
        Intent intent = new Intent(context, VocabularyView.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("wordVocabulary", data.getString(KEY_CARACTER));
        return intent;
    }

    /**
     * @param context Contexto
     * @return INTENT PARA LA ACTIVIDAD DictionaryListView SIN PASAR PALABRA TITULO.
     */
    private static Intent launchDictionaryActivity(Context context) {
        // Used by dictionary_list. No character extra is set here.
        Intent intent = new Intent(context, DictionaryListView.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    /**
     * @param context Contexto
     * @param data    JSON DE ONESIGNAL
     * @return INTENT PARA LA ACTIVIDAD PictureCardsView
     * @throws Exception
     */
    private static Intent launchPictureCardWallActivity(Context context, JSONObject data)
            throws Exception{
        // KEY_PICTURECARDS is always true. miniCards and caracter are forwarded only when present,
        // so both are optional for this type.
        Intent intent = new Intent(context, PictureCardsView.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("KEY_PICTURECARDS", true);

        if (data.has("miniCards")) {
            // getBoolean accepts a JSON boolean or the string "true" or "false" and throws for any
            // other value.
            intent.putExtra("KEY_PICTURECARDS_MODE", data.getBoolean("miniCards"));
        }

        if (data.has(KEY_CARACTER)) {
            intent.putExtra("KEY_PICTURECARDS_DATA", data.getString(KEY_CARACTER));
        }

        return intent;
    }

    /**
     * @param context Contexto
     * @param data    JSON DE ONESIGNAL
     * @return INTENT PARA LA ACTIVIDAD DictionaryAppMainActivity. SI LA APP NO ES EL DICCIONARIO,
     * ABRE EL DICCIONARIO PRO O LITE SI ESTA INSTALADO (MANDANDOLE LA PALABRA TITULO) O LA TIENDA
     * @throws Exception
     */
    private static Intent launchDictionaryAppFromOtherApp(Context context, JSONObject data)
            throws Exception{
        // Outside the dictionary packages, the method returns the intent for the Pro or Lite
        // dictionary, or for the store page. Otherwise it returns the DictionaryAppMainActivity
        // intent at the end.
        ChineseApps chineseApps = new ChineseApps();

        if(BaseApplication.PAQUETE_APP.equalsIgnoreCase("es.cyrodor.hskdictionarylite")
                || BaseApplication.PAQUETE_APP.equalsIgnoreCase("es.cyrodor.hskdictionarypro")) {
            launchDictionaryFragmentDictionaryApp(context, data);
        } else {
            // Pro is tested before Lite, so when both are installed the Pro dictionary opens.
            if(chineseApps.isDictionaryProInstalled(context)) {
                Intent intent = new Intent(Intent.ACTION_MAIN);
                // ACTION_MAIN with CATEGORY_LAUNCHER and an explicit ComponentName starts the
                // named activity in the other package directly. The character travels under
                // CARACTERER_TO_OPEN for that app to read.
                intent.addCategory(Intent.CATEGORY_LAUNCHER);
                intent.setComponent(new ComponentName("es.cyrodor.hskdictionarypro",
                        "com.cyrodor.chineseandroidlibrary.dictionaryapp.MainActivityDiccionario"));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("CARACTERER_TO_OPEN", data.getString(KEY_CARACTER));
                return intent;
            } else if(chineseApps.isDictionaryLiteInstalled(context)) {
                Intent intent = new Intent(Intent.ACTION_MAIN);
                intent.addCategory(Intent.CATEGORY_LAUNCHER);
                intent.setComponent(new ComponentName("es.cyrodor.hskdictionarylite",
                        "com.cyrodor.chineseandroidlibrary.dictionaryapp.MainActivityDiccionario"));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("CARACTERER_TO_OPEN", data.getString(KEY_CARACTER));
                return intent;
            } else {
                // With neither dictionary installed, the store page from the payload url is
                // returned.
                return new ChineseApps().getViewAppOnMarketIntent(context, data.getString("url"));
            }
        }

        Intent intent = new Intent(context, DictionaryAppMainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("CARACTERER_TO_OPEN", data.getString(KEY_CARACTER));
        return intent;
    }

    /**
     * @param context Contexto
     * @param data    JSON DE ONESIGNAL
     * @return INTENT PARA LA ACTIVIDAD VocabularyView
     * @throws Exception
     */
    private static Intent launchExpressionsActivity(Context context, JSONObject data)
            throws Exception{
        // Expression types open VocabularyView with the sentence audio value under
        // CARACTERER_TO_OPEN.
        Intent intent = new Intent(context, VocabularyView.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("CARACTERER_TO_OPEN", data.getString(KEY_CARACTER));
        return intent;
    }

    /**
     * @param context Contexto
     * @return INTENT AL TIENDA DE APP PARA LA PROPIA APP
     */
    private static Intent launchThisApp(Context context) {
        // The store URL comes from the urlMarket resource, not from the payload.
        Intent marketIntent = new ChineseApps().getViewAppOnMarketIntent(context,
                context.getString(R.string.urlMarket));
        return marketIntent;
    }

    /**
     * @param context Contexto
     * @param data    JSON DE ONESIGNAL
     * @return INTENT DE TIPO MARKET O A ProVersionActivity
     * @throws Exception
     */
    private static Intent launchPromo(Context context, JSONObject data) throws Exception{
        Intent intent;

        // A pro build points to the store listing of the related apps instead of a purchase
        // screen, whatever the payload holds.
        if(BaseApplication.PRO_VERSION) {
            intent = new ChineseApps().getViewChineseAppsOnMarketIntent(context);
        } else if(data.has("package") && ChineseApps.isAppInstalled(context, data.getString
                ("package"))) {
            // Reached when the payload package is installed on the device. The whole payload is
            // passed as JSON text under the promo extra.
            intent = new Intent(context, ProVersionActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("promo", data.toString());
        } else {
            // Reached when the package is not installed, and the store page for that package
            // opens. A non-pro payload without a package key throws here and ends in the fallback.
            intent = new ChineseApps()
                    .getViewAppOnMarketIntent(context, ChineseUrl.Companion
                            .getChineseAppMarketUrl(data.getString("package")));
        }
        return intent;
    }

    /**
     * @param context Contexto
     * @param data    JSON DE ONESIGNAL
     * @return INTENT DE TIPO MARKET(TIENDA ONLINE) PARA OTRA APP
     * @throws Exception
     */
    private static Intent launchNewApp(Context context, JSONObject data) throws Exception{
        // new_app requires the package key. Its store URL is built by getChineseAppMarketUrl.
        Intent marketIntent = new ChineseApps()
                .getViewAppOnMarketIntent(context, ChineseUrl.Companion.getChineseAppMarketUrl
                        (data.getString("package")));
        return marketIntent;
    }

    /**
     * @param context Contexto
     * @param data    JSON de ONESIGNAL
     * @return INTENT DE TIPO MARKET PARA LA APP DEL SIGUIENTE NIVEL
     * @throws Exception
     */
    private static Intent launchNextLevelApp(final Context context, final JSONObject data) throws
            Exception{
        // next_level reads the same package key but builds the store URL with
        // getChineseNextLevelAppMarketUrl.
        Intent marketIntent = new ChineseApps()
                .getViewAppOnMarketIntent(context, ChineseUrl.Companion
                        .getChineseNextLevelAppMarketUrl
                        (data.getString("package")));
        return marketIntent;
    }

    /**
     * @param context Contexto
     * @param data    JSON DE ONESIGNAL
     * @return INTENT PARA LA ACTIVIDAD ProgressView
     */
    private static Intent launchProgressActivity(Context context, JSONObject data) throws Exception{
        // The position is forwarded as a string, not parsed to an int, so the view receives
        // whatever text the payload holds.
        Intent intent = new Intent(context, ProgressView.class);

        if(data.has(KEY_POSITION)) {
            intent.putExtra("VIEWPAGER_POSITION", data.getString(KEY_POSITION));
        }
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    /**
     * @param context Contexto
     * @param data    JSON DE ONESIGNAL
     * @return INTENT PARA LA ACTIVIDAD GamificationView
     * @throws Exception
     */
    private static Intent launchAchievementsActivity(Context context, JSONObject data)
            throws Exception{

        // Same optional position handling as launchProgressActivity, but the target is
        // GamificationView.
        Intent intent = new Intent(context, GamificationView.class);

        if(data.has(KEY_POSITION)) {
            intent.putExtra("VIEWPAGER_POSITION", data.getString(KEY_POSITION));
        }
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }
}
