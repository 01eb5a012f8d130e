/*
 * Robolectric tests that open each picture-card game from the card games menu, answer one round
 * wrongly and then rightly, and read the app database to check what was stored. Each test first
 * calls tapInMenu, which empties and refills the card tables and then walks from Home into the
 * menu. Locked games are tested by tapping once with one card fewer than needed, which yields no
 * intent. Game screens are driven by performClick on their views, with Phone.wait between steps,
 * and results are read back with count or firstRow SQL queries.
 */
package com.cyrodor.chineseandroidlibrary.mvp.view.games;

import static es.cyrodor.hsk3lite.Phone.count;
import static es.cyrodor.hsk3lite.Phone.firstRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.BitmapDrawable;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.cyrodor.chineseandroidlibrary.R;
import com.cyrodor.chineseandroidlibrary.chinese.ChineseCharacter;
import com.cyrodor.chineseandroidlibrary.mvp.view.games.picturecard.HanziCardGameView;
import com.cyrodor.chineseandroidlibrary.mvp.view.games.picturecard.MultiCardGameView;
import com.cyrodor.chineseandroidlibrary.mvp.view.games.picturecard.PairCardGameView;
import com.cyrodor.chineseandroidlibrary.mvp.view.games.picturecard.PinyinCardGameView;
import com.cyrodor.chineseandroidlibrary.picturecards.PictureCardUtil;
import com.cyrodor.chineseandroidlibrary.utils.ChineseSharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import es.cyrodor.hsk3lite.Phone;

/**
 * The four picture-card games, from Home's card games tile. Pair, pinyin and hanzi card open once
 * 35 %, 75 % and 95 % of the 297 cards are unlocked: 103, 222 and 282 cards.
 */
@RunWith(RobolectricTestRunner.class)
public class PictureCardGamesTest {

    /**
     * tapInMenu empties every one of these tables and refills each with the same ids 1 to n, so
     * one card count seeds identical rows in all six.
     */
    private static final String[] CARD_GAME_TABLES = {"Multi_Opcion", "Multi_Opcion_Pinyin", "Tablero", "Tono",
            "Escribe_Pinyin", "Simplificado_vs_Tradicional"};

    @Test
    public void multiCardSavesTheWrongAndTheRightPicture() {
        // tapInMenu(0, ...) seeds no rows at all, yet the cast still succeeds, so the multi card
        // game is open with zero unlocked cards.
        MultiCardGameView game = (MultiCardGameView) Phone.open(tapInMenu(0, R.id.lblMultiCardGame));
        Phone.wait(400);
        ChineseCharacter word = game.getChineseCharacter();
        int rightColor = cardColor(word);
        ImageView right = null;
        ImageView wrong = null;
        // The right card is the one whose top-left pixel equals that of the word's own picture;
        // with four cards, wrong ends up as the last card that does not match.
        for (int id : new int[] {R.id.multicard1, R.id.multicard2, R.id.multicard3, R.id.multicard4}) {
            ImageView card = game.findViewById(id);
            if (color(card) == rightColor) {
                right = card;
            } else {
                wrong = card;
            }
        }

        // The wrong card is tapped first, so the miss is stored under this word before the round
        // is won; each game asserts its own fallos_game value: 12, 13, 14 and 15.
        wrong.performClick();
        assertEquals(1, count("SELECT COUNT(*) FROM Fallos WHERE id_caracter = ? AND fallos_game = 12", word.getId()));
        right.performClick();
        assertEquals(1, count("SELECT COUNT(*) FROM Multi_Card WHERE id_caracter = ?", word.getId()));
    }

    @Test
    public void pairCardOpensAt35PercentAndSavesTheMatchedPair() {
        // 102 is one below the 103 needed, so the tap starts nothing and a toast shows the unlock
        // text with its 99 replaced by 1.
        assertNull(tapInMenu(102, R.id.lblPairCardGame));
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.unlock_card_game_extended).replace("99", "1"),
                ShadowToast.getTextOfLatestToast());

        PairCardGameView game = (PairCardGameView) Phone.open(tapInMenu(103, R.id.lblPairCardGame));
        assertTutorialMovesOnTo(game, R.string.tutorialPairCard2);
        // These three arrays are parallel: index i in pictures and pictureWords refers to the same
        // picture.
        int[] tiles = {R.id.p1, R.id.p2, R.id.p3, R.id.p4, R.id.p5, R.id.p6};
        int[] pictures = {R.id.img1, R.id.img2, R.id.img3, R.id.img4, R.id.img5, R.id.img6};
        int[] pictureWords = {R.id.img1Hanzi, R.id.img2Hanzi, R.id.img3Hanzi, R.id.img4Hanzi, R.id.img5Hanzi, R.id.img6Hanzi};
        TextView tile = game.findViewById(tiles[0]);
        String hanzi = tile.getText().toString();
        int match = -1;
        int other = -1;
        // match is the picture whose caption equals the tile's hanzi; other is the last index
        // whose caption differs.
        for (int i = 0; i < 6; i++) {
            if (((TextView) game.findViewById(pictureWords[i])).getText().toString().equals(hanzi)) {
                match = i;
            } else {
                other = i;
            }
        }
        // The tile only shows text, so the word's id is looked up by its hanzi for the queries
        // below.
        int id = wordId(hanzi);

        tile.performClick();
        game.findViewById(pictures[other]).performClick();
        assertEquals(1, count("SELECT COUNT(*) FROM Fallos WHERE id_caracter = ? AND fallos_game = 13", id));
        // The board is given time after the wrong pair before the same tile is selected again.
        Phone.wait(1100);

        tile.performClick();
        game.findViewById(pictures[match]).performClick();
        assertEquals(1, count("SELECT COUNT(*) FROM Pair_Card WHERE id_caracter = ?", id));
        // The board shows +4XP after the miss; the pair itself stores its 5 points
        assertEquals(5, ChineseSharedPreferences.getInstance().obtenerPuntuacion(game));
    }

    @Test
    public void pinyinCardOpensAt75PercentAndSavesTheWrongAndTheRightPinyin() {
        // 221 is one below the 222 cards needed, so no intent is started.
        assertNull(tapInMenu(221, R.id.lblPinyinCardGame));

        PinyinCardGameView game = (PinyinCardGameView) Phone.open(tapInMenu(222, R.id.lblPinyinCardGame));
        assertTutorialMovesOnTo(game, R.string.tutorialPinyinCard2);
        Phone.wait(600);
        ChineseCharacter word = game.getChineseCharacter();
        // The default pinyin mode shows the pinyin with tone marks, without the neutral-tone 5.
        String pinyin = word.getPinyin().replace("5", "");
        Button right = null;
        Button wrong = null;
        // The right button is the one whose text equals the tone-mark pinyin; wrong is the last
        // button that differs.
        for (int id : new int[] {R.id.button1, R.id.button2, R.id.button3, R.id.button4}) {
            Button button = game.findViewById(id);
            if (button.getText().toString().equals(pinyin)) {
                right = button;
            } else {
                wrong = button;
            }
        }

        wrong.performClick();
        assertEquals(1, count("SELECT COUNT(*) FROM Fallos WHERE id_caracter = ? AND fallos_game = 14", word.getId()));
        right.performClick();
        assertEquals(1, count("SELECT COUNT(*) FROM Pinyin_Card WHERE id_caracter = ?", word.getId()));
    }

    @Test
    public void hanziCardOpensAt95PercentAndSavesTheWrongAndTheRightWord() {
        // 281 is one below the 282 cards needed, so no intent is started.
        assertNull(tapInMenu(281, R.id.lblHanziCardGame));

        HanziCardGameView game = (HanziCardGameView) Phone.open(tapInMenu(282, R.id.lblHanziCardGame));
        Phone.wait(400);
        ChineseCharacter word = game.getChineseCharacter();
        String hanzi = word.getSimplified();
        int[] buttons = {R.id.button1, R.id.button2, R.id.button3, R.id.button4, R.id.button5, R.id.button6,
                R.id.button7, R.id.button8};

        // Wrong: a letter that is not the word's first, then any letters up to the word's length.
        for (int i = 0; i < hanzi.length(); i++) {
            for (int id : buttons) {
                Button button = game.findViewById(id);
                // Only the first tap must avoid the word's first letter; later taps take the first
                // button. For a two-letter word, one tap on a non-matching letter and one on
                // button1 fill its length with a wrong answer.
                if (i > 0 || button.getText().charAt(0) != hanzi.charAt(0)) {
                    button.performClick();
                    break;
                }
            }
        }
        assertEquals(1, count("SELECT COUNT(*) FROM Fallos WHERE id_caracter = ? AND fallos_game = 15", word.getId()));
        // The game is given time after the wrong answer before the second attempt.
        Phone.wait(5000);

        // For each position i, the first button whose text starts with hanzi.charAt(i) is tapped,
        // so the letters are entered in the word's order.
        for (int i = 0; i < hanzi.length(); i++) {
            for (int id : buttons) {
                Button button = game.findViewById(id);
                if (button.getText().charAt(0) == hanzi.charAt(i)) {
                    button.performClick();
                    break;
                }
            }
        }
        assertEquals(1, count("SELECT COUNT(*) FROM Hanzi_Card WHERE id_caracter = ?", word.getId()));
    }

    /**
     * Unlocks cards 1 to cards (each completed in all the games that unlock cards), then taps
     * tileId in the card games menu reached from Home: the intent it starts, or null.
     */
    private static Intent tapInMenu(int cards, int tileId) {
        // The database is opened read-write because rows are deleted and inserted below.
        SQLiteDatabase db = openDatabase(SQLiteDatabase.OPEN_READWRITE);
        for (String table : CARD_GAME_TABLES) {
            // Clearing first makes the seeded count exact, whatever rows earlier runs or tests
            // left behind.
            db.delete(table, null, null);
            for (int id = 1; id <= cards; id++) {
                // The ids run from 1 to cards, so cards = 0 leaves every table empty.
                db.execSQL("INSERT INTO " + table + " (id_caracter) VALUES (?)", new Object[] {id});
            }
        }
        // The connection is closed before the app starts and opens the same database file.
        db.close();
        Activity menu = Phone.open(Phone.tap(Phone.startApp(), R.id.lblFlashcardsGames));
        // The Home tile must lead to the picture card games menu before the requested tile is
        // tapped.
        assertTrue(menu instanceof PictureCardGamesMenuView);
        return Phone.tap(menu, tileId);
    }

    /** The first tap on the tutorial overlay shows its second step. */
    private static void assertTutorialMovesOnTo(Activity game, int secondStep) {
        // The tap lands on the overlay background, not on a game view.
        game.findViewById(R.id.tutorialBg).performClick();
        Phone.wait(400);
        assertEquals(game.getString(secondStep), ((TextView) game.findViewById(R.id.lblTutorialText)).getText().toString());
    }

    /** The colour of the placeholder picture of the word's card. */
    private static int cardColor(ChineseCharacter word) {
        Context context = RuntimeEnvironment.getApplication();
        int drawable = PictureCardUtil.getInstance().getPictureCard(context, context.getResources(), word, true).getImageResource();
        // The reference colour is the top-left pixel of the drawable resource that PictureCardUtil
        // returns for the word.
        return ((BitmapDrawable) ContextCompat.getDrawable(context, drawable)).getBitmap().getPixel(0, 0);
    }

    private static int color(ImageView card) {
        // The same top-left pixel is read from the card's drawable, so the two values can be
        // compared in the multi card test.
        return ((BitmapDrawable) card.getDrawable()).getBitmap().getPixel(0, 0);
    }

    private static int wordId(String hanzi) {
        // The character's _id is taken from the first column of the first matching row and parsed
        // as an int.
        return Integer.parseInt(firstRow("SELECT _id FROM Caracteres WHERE caracter = ?", hanzi)[0]);
    }

    private static SQLiteDatabase openDatabase(int flags) {
        // The app's Hanyu3DB file is opened directly by its path, with the flags the caller
        // passes.
        return SQLiteDatabase.openDatabase(RuntimeEnvironment.getApplication().getDatabasePath("Hanyu3DB").getPath(), null, flags);
    }
}
