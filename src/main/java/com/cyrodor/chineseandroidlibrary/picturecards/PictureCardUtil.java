/*
 * Decides which picture cards exist, which drawable each card uses and whether it is unlocked.
 * Every card is tied by its word id to two games from GAME_TABLES through getGame. A card counts
 * as unlocked when its id appears in both games' completion tables, or when the preferences
 * already record it. Single-card queries open and close the characters database on each call,
 * while getPictureCards and getUnlockedCardsCount read all completion tables once into per-game id
 * sets. Images are resolved by name with getIdentifier.
 */
package com.cyrodor.chineseandroidlibrary.picturecards;

import android.content.Context;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.cyrodor.chineseandroidlibrary.R;
import com.cyrodor.chineseandroidlibrary.base.BaseApplication;
import com.cyrodor.chineseandroidlibrary.chinese.ChineseCharacter;
import com.cyrodor.chineseandroidlibrary.mvp.data.database.ChineseSqlOpenHelper;
import com.cyrodor.chineseandroidlibrary.utils.ChineseSharedPreferences;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

/**
 * Picture cards: every word of the level is a card, shown in the order of the list it comes from
 * (PictureCardsView relies on card n being the word with id n). A card's image is the drawable
 * named by getFileName. A card is unlocked once its word is completed in both of its two games,
 * which are fixed by the word id.
 */
public class PictureCardUtil {

    /**
     * Created eagerly; every field is static final, so all callers share one instance with no
     * mutable state.
     */
    private static final PictureCardUtil singleton = new PictureCardUtil();

    public static PictureCardUtil getInstance() {
        return singleton;
    }

    /**
     * Suffix of the small image of a card: "ban1" is the big image and "ban1_small" the small one.
     */
    private static final String SMALL_IMAGE_SUFFIX = "_small";

    /**
     * Background colour of a card whose palette colour is not computed yet.
     */
    private static final int NO_BACKGROUND_COLOR = -1;

    /**
     * The games that unlock cards, all playable with any word. The first three are free, so the
     * first game of every card can be played without PRO. Each row: table of completed ids, name,
     * icon. The names are the ones PictureCardsView.openGame matches.
     */
    private static final String[] GAME_TABLES = {BaseApplication.TABLE_MULTI_OPCION, BaseApplication.TABLE_MULTI_OPCION_PINYIN,
            BaseApplication.TABLE_TABLERO, BaseApplication.TABLE_TONO, BaseApplication.TABLE_ESCRIBE_PINYIN,
            BaseApplication.TABLE_SIMPLIFICADO_VS_TRADICIONAL};
    /**
     * Parallel to GAME_TABLES: the same index picks a game's table, name and icon, so the three
     * arrays must keep the same length and order.
     */
    private static final int[] GAME_NAMES = {R.string.multiopcion, R.string.multiopcionpinyin, R.string.tablero,
            R.string.tono, R.string.escribepinyin, R.string.simplificadoVsTradicional};
    private static final int[] GAME_ICONS = {R.drawable.ico_multioption_white, R.drawable.ico_multioptionpinyin_white,
            R.drawable.ico_boardgame_white, R.drawable.ico_tones_white, R.drawable.ico_write_pinyin_white,
            R.drawable.ico_simplified_vs_traditional_white};
    /**
     * getGame draws every first game from indices 0 to FREE_GAMES - 1, so the free games must stay
     * at the front of all three arrays.
     */
    private static final int FREE_GAMES = 3;

    private PictureCardUtil() {
    }

    /**
     * True for the apps that ship picture-card images: the ones PictureCardsDuplicates knows.
     */
    public boolean isPictureCardAppReady() {
        // APP_ID is matched against a fixed list of ids; any id not listed reports false, which
        // for example leaves the picture-card section out of the help screen.
        switch (BaseApplication.APP_ID) {
            case 1:
            case 2:
            case 3:
            case 4:
            case 6:
            case 7:
            case 9:
            case 10:
            case 11:
                return true;
            default:
                return false;
        }
    }

    /**
     * Every word of the level is a card.
     */
    public int getTotalCards() {
        // The count comes from the level constant rather than from the database;
        // isPictureCardGameUnlocked uses it as its denominator.
        return BaseApplication.THIS_LEVEL_CARACTERES_COUNT;
    }

    /**
     * @param unlocked true shows the card unlocked whatever its games say
     */
    public PictureCard getPictureCard(Context context, Resources resources, ChineseCharacter chineseCharacter, boolean unlocked) {
        // The duplicates map is fetched once and shared by both image lookups.
        HashMap<String, String> duplicates = PictureCardsDuplicates.getPictureCardDuplicates();
        // Both the big and the small drawable are resolved, and the colour starts as
        // NO_BACKGROUND_COLOR. Because the unlocked test short-circuits, the database is only read
        // when unlocked is false.
        return new PictureCard(chineseCharacter, NO_BACKGROUND_COLOR,
                getImageResource(context, resources, chineseCharacter, duplicates, false),
                getImageResource(context, resources, chineseCharacter, duplicates, true),
                unlocked || isUnlocked(context, chineseCharacter.getId()));
    }

    /**
     * The card to pass in an Intent extra ("KEY_PICTURECARD"), front face up.
     */
    public PictureCardSerializable getPictureCardSerializable(Context context, Resources resources, ChineseCharacter chineseCharacter, boolean unlocked) {
        // Only the big image is resolved here, unlike getPictureCard; the database is read only
        // when unlocked is false.
        return new PictureCardSerializable(chineseCharacter,
                unlocked || isUnlocked(context, chineseCharacter.getId()),
                getImageResource(context, resources, chineseCharacter, PictureCardsDuplicates.getPictureCardDuplicates(), false),
                NO_BACKGROUND_COLOR, true);
    }

    /**
     * One card per word, in the order of chineseCharacters. A card already in previousPictureCards
     * for the same word keeps its palette colour and face, so a reload does not recompute them.
     */
    public ArrayList<PictureCard> getPictureCards(Context context, Resources resources, ArrayList<ChineseCharacter> chineseCharacters, ArrayList<PictureCard> previousPictureCards, boolean unlockAllCards) {
        // Previous cards are indexed by word id; if that list holds the same id twice, the later
        // card wins.
        HashMap<Integer, PictureCard> previous = new HashMap<>();
        if (previousPictureCards != null) {
            for (PictureCard pictureCard : previousPictureCards) {
                previous.put(pictureCard.getChineseCharacter().getId(), pictureCard);
            }
        }
        HashMap<String, String> duplicates = PictureCardsDuplicates.getPictureCardDuplicates();
        // With unlockAllCards set, no completion table is read; the null list is never consulted,
        // because the first operand of the unlocked test is already true.
        ArrayList<Set<Integer>> completed = unlockAllCards ? null : getCompletedIds(context);

        ArrayList<PictureCard> pictureCards = new ArrayList<>();
        for (ChineseCharacter chineseCharacter : chineseCharacters) {
            int id = chineseCharacter.getId();
            // Each card still queries the preferences before the set check, while the database was
            // read only once above.
            boolean unlocked = unlockAllCards
                    || ChineseSharedPreferences.getInstance().isPictureCardUnlocked(context, id)
                    || isUnlocked(completed, id);
            PictureCard pictureCard = new PictureCard(chineseCharacter, NO_BACKGROUND_COLOR,
                    getImageResource(context, resources, chineseCharacter, duplicates, false),
                    getImageResource(context, resources, chineseCharacter, duplicates, true),
                    unlocked);
            // Only the colour and face visibility carry over; images and the unlocked state are
            // recomputed, so a card unlocked since the last load now shows as unlocked.
            PictureCard previousCard = previous.get(id);
            if (previousCard != null) {
                pictureCard.setBackgroundColor(previousCard.getBackgroundColor());
                pictureCard.setPictureCardVisible(previousCard.isPictureCardVisible());
            }
            pictureCards.add(pictureCard);
        }
        return pictureCards;
    }

    /**
     * Name of the card's drawable: the word's pinyin with tone numbers (its audio name, e.g.
     * "yi2hui4r5"), or the key PictureCardsDuplicates gives for the word, lower-cased, plus
     * "_small" for the small image.
     */
    public String getFileName(ChineseCharacter chineseCharacter, HashMap<String, String> duplicates, boolean small) {
        // The duplicates map is keyed by the simplified form; words absent from it fall back to
        // their tone-numbered pinyin.
        String key = duplicates.get(chineseCharacter.getSimplified());
        if (key == null) {
            key = chineseCharacter.getPinyin2();
        }
        // Locale.ENGLISH keeps lower-casing independent of the device locale, matching lower-case
        // Android resource names; for example a key "Yi2" with small set yields "yi2_small".
        key = key.toLowerCase(Locale.ENGLISH);
        return small ? key + SMALL_IMAGE_SUFFIX : key;
    }

    /**
     * Unlocked: already recorded as unlocked in the preferences, or completed in both games.
     */
    public boolean isUnlocked(Context context, int id) {
        // A stored unlock returns without opening the database.
        if (ChineseSharedPreferences.getInstance().isPictureCardUnlocked(context, id)) {
            return true;
        }
        // A helper is opened and closed around this single check, so each call reopens the
        // database; getPictureCards reads all tables once through getCompletedIds instead.
        ChineseSqlOpenHelper sqlHelper = new ChineseSqlOpenHelper(context, BaseApplication.CARACTERES_DB_NAME);
        boolean unlocked = isUnlocked(sqlHelper.getReadableDatabase(), id);
        sqlHelper.close();
        return unlocked;
    }

    /**
     * Unlocked in the database alone: the word is completed in both of its games. The unlock
     * trophy compares this with the preferences to find a card unlocked just now.
     */
    public boolean isUnlocked(SQLiteDatabase db, int id) {
        // Both games come from getGame with indices 0 and 1; && skips the second query when the
        // first game is not completed.
        return isCompleted(db, GAME_TABLES[getGame(id, 0)], id) && isCompleted(db, GAME_TABLES[getGame(id, 1)], id);
    }

    /**
     * @param gameIndex 0 or 1, the first or second game of the card
     */
    public boolean isUnlocked(Context context, int id, int gameIndex) {
        // Unlike the two-game check, the preferences are not consulted, so only the database
        // decides whether this one game is completed.
        ChineseSqlOpenHelper sqlHelper = new ChineseSqlOpenHelper(context, BaseApplication.CARACTERES_DB_NAME);
        boolean completed = isCompleted(sqlHelper.getReadableDatabase(), GAME_TABLES[getGame(id, gameIndex)], id);
        sqlHelper.close();
        return completed;
    }

    /**
     * Counts the unlocked cards among all the words of the database.
     */
    public int getUnlockedCardsCount(SQLiteDatabase db) {
        // All completion tables are read once into sets, then every word id in Caracteres is
        // tested against them. Preferences are not consulted, so only database completions count.
        ArrayList<Set<Integer>> completed = getCompletedIds(db);
        int unlockedCards = 0;
        Cursor cursor = db.rawQuery("SELECT _id FROM Caracteres", null);
        while (cursor.moveToNext()) {
            if (isUnlocked(completed, cursor.getInt(0))) {
                unlockedCards++;
            }
        }
        cursor.close();
        return unlockedCards;
    }

    /**
     * True once at least threshold (0 to 1) of all the cards are unlocked, truncated like the
     * games menu does: 0.35 of 20 cards needs 7.
     */
    public boolean isPictureCardGameUnlocked(SQLiteDatabase db, float threshold) {
        int unlockedCards = getUnlockedCardsCount(db);
        // The int cast truncates the product toward zero, so a threshold of 0 is met even with no
        // unlocked cards.
        return unlockedCards >= (int) (getTotalCards() * threshold);
    }

    public String getGameName(Context context, int id, int gameIndex) {
        return context.getString(GAME_NAMES[getGame(id, gameIndex)]);
    }

    public int getGameIconResource(int id, int gameIndex) {
        return GAME_ICONS[getGame(id, gameIndex)];
    }

    /**
     * Index of a card's game: the first is one of the free games, the second any other game, both
     * spread over the ids.
     */
    private int getGame(int id, int gameIndex) {
        // id % 3 spreads first games over the free ones. For id 7: first is 1, offset is 1 + (7 /
        // 3) % 5 = 3, and the second game is (1 + 3) % 6 = 4.
        int first = id % FREE_GAMES;
        if (gameIndex == 0) {
            return first;
        }
        // offset runs from 1 to GAME_TABLES.length - 1 and is never a multiple of the length, so
        // the second game always differs from the first. Every gameIndex other than 0 takes this
        // branch.
        int offset = 1 + (id / FREE_GAMES) % (GAME_TABLES.length - 1);
        return (first + offset) % GAME_TABLES.length;
    }

    private boolean isCompleted(SQLiteDatabase db, String table, int id) {
        // The table name comes only from GAME_TABLES and is concatenated, while the id is bound as
        // a query argument. Any matching row, duplicates included, means completed.
        Cursor cursor = db.rawQuery("SELECT id_caracter FROM " + table + " WHERE id_caracter = ?", new String[]{String.valueOf(id)});
        boolean completed = cursor.getCount() > 0;
        cursor.close();
        return completed;
    }

    private boolean isUnlocked(ArrayList<Set<Integer>> completed, int id) {
        // A null list, which getPictureCards passes when unlocking all cards, reads as locked
        // here. The set indices follow GAME_TABLES order as built by getCompletedIds.
        return completed != null
                && completed.get(getGame(id, 0)).contains(id)
                && completed.get(getGame(id, 1)).contains(id);
    }

    private ArrayList<Set<Integer>> getCompletedIds(Context context) {
        // The helper is closed only after the sets are built, so the returned sets hold no open
        // cursor or database.
        ChineseSqlOpenHelper sqlHelper = new ChineseSqlOpenHelper(context, BaseApplication.CARACTERES_DB_NAME);
        ArrayList<Set<Integer>> completed = getCompletedIds(sqlHelper.getReadableDatabase());
        sqlHelper.close();
        return completed;
    }

    /**
     * The ids completed in each game, in GAME_TABLES order, read once for a whole list of cards.
     */
    private ArrayList<Set<Integer>> getCompletedIds(SQLiteDatabase db) {
        // There is one set per table in GAME_TABLES order, so index i matches getGame's result;
        // duplicate rows collapse within a set.
        ArrayList<Set<Integer>> completed = new ArrayList<>();
        for (String table : GAME_TABLES) {
            Set<Integer> ids = new HashSet<>();
            Cursor cursor = db.rawQuery("SELECT id_caracter FROM " + table, null);
            while (cursor.moveToNext()) {
                ids.add(cursor.getInt(0));
            }
            cursor.close();
            completed.add(ids);
        }
        return completed;
    }

    private int getImageResource(Context context, Resources resources, ChineseCharacter chineseCharacter, HashMap<String, String> duplicates, boolean small) {
        // getIdentifier returns 0 when no drawable has this name, so a card without an image
        // carries resource id 0.
        return resources.getIdentifier(getFileName(chineseCharacter, duplicates, small), "drawable", context.getPackageName());
    }
}
