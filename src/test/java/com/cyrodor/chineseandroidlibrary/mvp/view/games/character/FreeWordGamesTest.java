/*
 * Plays the lite app's free word games from Home's word games menu, each with one wrong and then
 * one right answer. It checks the sounds played, the points label, the database rows and the
 * shared preference counters that a round leaves. openFromMenu, playWrongThenRight and
 * assertScored have package access so the PRO word game tests reuse the same path and checks. The
 * board game has its own helpers that find tiles by their text among twelve view ids. Two more
 * tests check that the PRO tiles lead to the PRO screen and that only the limited games run out of
 * demo coins.
 */
package com.cyrodor.chineseandroidlibrary.mvp.view.games.character;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.SoundPool;
import android.view.View;
import android.widget.TextView;

import com.cyrodor.chineseandroidlibrary.R;
import com.cyrodor.chineseandroidlibrary.chinese.ChineseCharacter;
import com.cyrodor.chineseandroidlibrary.mvp.view.home.HomeView;
import com.cyrodor.chineseandroidlibrary.mvp.view.proversion.ProVersionActivity;
import com.cyrodor.chineseandroidlibrary.utils.ChineseSharedPreferences;
import com.cyrodor.music.APESoundPool;

import es.cyrodor.hsk3lite.Phone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.function.Predicate;

/**
 * The word games in the lite app: the four free games played from Home's word games tile (a wrong
 * answer, then the right one), the locked PRO tiles and the demo coins.
 */
@RunWith(RobolectricTestRunner.class)
public class FreeWordGamesTest {

    /**
     * The four answer buttons of the multiple-option games; the stroke count game adds a fifth.
     */
    private static final int[] FOUR_BUTTONS = {R.id.button1, R.id.button2, R.id.button3, R.id.button4};

    @Test
    public void multiOptionScoresTheMeaning() {
        MultiOptionGameView game = (MultiOptionGameView) openFromMenu(R.id.multiopcion);
        ChineseCharacter character = game.getChineseCharacter();
        // The answer is the button showing the character's translation; any other button can serve
        // as the wrong one.
        playWrongThenRight(game, FOUR_BUTTONS, b -> b.getText().toString().equals(character.getTranslation()));
        assertScored(game, "+4XP", "Multi_Opcion", 1, character.getId(), "MULTI_OPCION");
    }

    @Test
    public void multiOptionPinyinScoresTheHanzi() {
        MultiOptionPinyinGameView game = (MultiOptionPinyinGameView) openFromMenu(R.id.multiopcionpinyin);
        ChineseCharacter character = game.getChineseCharacter();
        playWrongThenRight(game, FOUR_BUTTONS, b -> b.getText().toString().equals(character.getSimplified()));
        assertScored(game, "+4XP", "Multi_Opcion_Pinyin", 2, character.getId(), "MULTI_OPCION_PINYIN");
    }

    @Test
    public void boardScoresEachMatchedPairAndStoresItsPointsOnce() {
        BoardGameView game = (BoardGameView) openFromMenu(R.id.tablero);
        // The board's first character is the one matched; otherPinyin is the pinyin tile of a
        // different character, used to make a wrong pair first.
        ChineseCharacter first = game.getArrayCaracteres().get(0);
        TextView hanzi = tile(game, t -> t.equals(first.getSimplified()));
        TextView otherPinyin = null;
        for (ChineseCharacter other : game.getArrayCaracteres()) {
            // Takes the first other character whose shown pinyin is not also one of first's pinyin
            // forms, so a homophone cannot turn the wrong pair into a right one; the null check
            // keeps that first choice.
            if (otherPinyin == null && !isPinyinOf(first, pinyinShown(game, other))) {
                otherPinyin = tile(game, t -> t.equals(pinyinShown(game, other)));
            }
        }
        hanzi.performClick();
        otherPinyin.performClick();
        Phone.wait(1100);
        hanzi.performClick();
        // The right pair is the same hanzi tile with whichever tile shows one of first's pinyin
        // forms.
        tile(game, t -> isPinyinOf(first, t)).performClick();
        Phone.idle();
        assertScored(game, "+4XP", "Tablero", 8, first.getId(), "TABLERO");
        assertEquals(5, ChineseSharedPreferences.getInstance().obtenerPuntuacion(game));

        // The board shows its running figure; the stored total grows by each pair's own points
        ChineseCharacter second = game.getArrayCaracteres().get(1);
        Phone.wait(1100);
        tile(game, t -> t.equals(second.getSimplified())).performClick();
        tile(game, t -> isPinyinOf(second, t)).performClick();
        Phone.idle();
        assertEquals("+9XP", ((TextView) game.findViewById(R.id.puntosCaracter)).getText().toString());
        // Worked numbers: after one pair the label reads +4XP and the store 5; after the second
        // pair the label reads +9XP (4 plus 5) while the store reaches 10 (5 plus 5).
        assertEquals(10, ChineseSharedPreferences.getInstance().obtenerPuntuacion(game));
    }

    @Test
    public void strokeCountScoresTheNumberOfStrokes() {
        StrokeCountGameView game = (StrokeCountGameView) openFromMenu(R.id.imgContadorTrazos);
        ChineseCharacter character = game.getChineseCharacter();
        int[] fiveButtons = {R.id.button1, R.id.button2, R.id.button3, R.id.button4, R.id.button5};
        playWrongThenRight(game, fiveButtons,
                b -> b.getText().toString().equals(String.valueOf(character.getNumTrazosSimplificado())));
        assertScored(game, "+4XP", "Contador_Trazos_Simplificado", 9, character.getId(), "CONTADOR_TRAZOS_SIMPLIFICADO");
    }

    @Test
    public void liteMenuSendsTheFourProTilesToTheProScreen() {
        Intent menuIntent = Phone.tap(Phone.startApp(), R.id.lblWordGames);
        // In lite these four tiles are PRO: each tap's intent names ProVersionActivity, and each
        // tile is drawn at half alpha.
        for (int tile : new int[] {R.id.tonos, R.id.escribepinyin, R.id.trazos, R.id.imgSimplificadoVsTradicional}) {
            // a menu each time: a tile ignores taps that follow another one within a second
            Activity menu = Phone.open(menuIntent);
            Intent opened = Phone.tap(menu, tile);
            assertEquals(ProVersionActivity.class.getName(), opened.getComponent().getClassName());
            assertEquals(0.5f, menu.findViewById(tile).getAlpha(), 0f);
        }
    }

    @Test
    public void demoCoinsEndALimitedGameOnTheTenthLoadOnly() {
        Phone.startApp();
        // A lite player reaches the tone game from a push; the free games have infinite coins.
        Activity tone = Phone.open(new Intent(RuntimeEnvironment.getApplication(), ToneGameView.class));
        Activity multiOption = Phone.open(new Intent(RuntimeEnvironment.getApplication(), MultiOptionGameView.class));
        // Opening the tone game from an intent is load one, so these eight taps of btnNext bring
        // it to load nine and it is still running.
        for (int load = 2; load <= 9; load++) {
            Phone.tap(tone, R.id.btnNext);
        }
        assertFalse(tone.isFinishing());
        // The tenth load returns an intent for ProVersionActivity and finishes the tone game.
        assertEquals(ProVersionActivity.class.getName(), Phone.tap(tone, R.id.btnNext).getComponent().getClassName());
        assertTrue(tone.isFinishing());

        // Eleven taps, up to load twelve, never start any activity from the free game, and it
        // keeps running.
        for (int load = 2; load <= 12; load++) {
            assertNull(Phone.tap(multiOption, R.id.btnNext));
        }
        assertFalse(multiOption.isFinishing());
    }

    // ---- shared with the other word game tests

    static Activity openFromMenu(int tile) {
        HomeView home = Phone.startApp();
        Activity menu = Phone.open(Phone.tap(home, R.id.lblWordGames));
        return Phone.open(Phone.tap(menu, tile));
    }

    /** Taps one button that is not the answer, then the answer; checks the wrong and the ok sound. */
    static void playWrongThenRight(Activity game, int[] ids, Predicate<TextView> isAnswer) {
        // Every button that fails isAnswer overwrites wrong, so the last such id is the one
        // tapped; if no button matches, right stays null and its click throws.
        View right = null;
        View wrong = null;
        for (int id : ids) {
            TextView button = game.findViewById(id);
            if (isAnswer.test(button)) right = button;
            else wrong = button;
        }
        // Clears the record of played sounds so only this round counts; the ok sound must not have
        // played after the wrong tap.
        soundPool().clearPlayed();
        wrong.performClick();
        Phone.idle();
        assertTrue("wrong sound", soundPool().wasResourcePlayed(R.raw.wrong));
        assertFalse("ok sound", soundPool().wasResourcePlayed(R.raw.ok));
        right.performClick();
        Phone.idle();
        assertTrue("ok sound", soundPool().wasResourcePlayed(R.raw.ok));
    }

    /**
     * After a wrong and then a right answer: the points shown, the item in the game's table, its
     * Fallos row (a wrong answer before the right one leaves it), and the game's two counters.
     */
    static void assertScored(Activity game, String points, String table, int fallosGame, int id, String counter) {
        assertEquals(points, ((TextView) game.findViewById(R.id.puntosCaracter)).getText().toString());
        assertEquals(1, Phone.count("SELECT COUNT(*) FROM " + table + " WHERE id_caracter = ?", id));
        assertEquals(1, Phone.count("SELECT fallos_acumulated FROM Fallos WHERE fallos_game = ? AND id_caracter = ?", fallosGame, id));
        Context context = RuntimeEnvironment.getApplication();
        // Both counters live in GamePreferences under CONTADOR_ACIERTOS_ and CONTADOR_FALLOS_ plus
        // the counter name, for example CONTADOR_FALLOS_TABLERO; a missing key reads 0 and fails
        // the check.
        assertEquals(1, context.getSharedPreferences("GamePreferences", Context.MODE_PRIVATE).getInt("CONTADOR_ACIERTOS_" + counter, 0));
        assertEquals(1, context.getSharedPreferences("GamePreferences", Context.MODE_PRIVATE).getInt("CONTADOR_FALLOS_" + counter, 0));
    }

    /** The app's shared SoundPool (ok is sound 0, wrong sound 1). */
    private static org.robolectric.shadows.ShadowSoundPool soundPool() {
        try {
            // Reads APESoundPool's private static soundPool field by reflection and returns its
            // Robolectric shadow, which records the played resources; a reflection failure becomes
            // an IllegalStateException.
            Field field = APESoundPool.class.getDeclaredField("soundPool");
            field.setAccessible(true);
            return shadowOf((SoundPool) field.get(null));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static TextView tile(Activity board, Predicate<String> text) {
        // The board's twelve tile views; the first whose text passes the predicate is returned,
        // otherwise the test fails.
        int[] ids = {R.id.p1, R.id.p2, R.id.p3, R.id.p4, R.id.p5, R.id.p6, R.id.p7, R.id.p8, R.id.p9, R.id.p10, R.id.p11, R.id.p12};
        for (int id : ids) {
            TextView tile = board.findViewById(id);
            if (text.test(tile.getText().toString())) return tile;
        }
        throw new AssertionError("no such tile");
    }

    /** The text of a character's pinyin tile: the one of its pinyin forms on the board. */
    private static String pinyinShown(Activity board, ChineseCharacter character) {
        return tile(board, t -> isPinyinOf(character, t)).getText().toString();
    }

    private static boolean isPinyinOf(ChineseCharacter character, String text) {
        // The first pinyin form is compared with every "5" removed, so "ma5" is compared as "ma";
        // all three forms are compared ignoring case.
        return text.equalsIgnoreCase(character.getPinyin().replace("5", "")) || text.equalsIgnoreCase(character.getPinyin2())
                || text.equalsIgnoreCase(character.getPinyin3());
    }
}
