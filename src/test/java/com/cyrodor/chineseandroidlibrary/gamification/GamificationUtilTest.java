/*
 * Drives the app through Robolectric and the Phone helper to check trophies and experience points.
 * Each test starts the app, seeds answers, trophy keys or a score through ChineseDataManager and
 * ChineseSharedPreferences, and then opens the multiple choice game from Home. It answers by
 * tapping the button whose text is among Phone.meanings of the word shown, then reads back the
 * overlay, the labels, the stored score and the sound pool's playback record. The helpers at the
 * bottom are shared by all three tests. trophySoundPlays reaches the static sound pool by
 * reflection, so it depends on that field keeping the name soundPool.
 */
package com.cyrodor.chineseandroidlibrary.gamification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.SoundPool;
import android.os.Environment;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cyrodor.chineseandroidlibrary.R;
import com.cyrodor.chineseandroidlibrary.base.BaseApplication;
import com.cyrodor.chineseandroidlibrary.mvp.data.ChineseDataManager;
import com.cyrodor.chineseandroidlibrary.mvp.view.dictionary.DictionaryListView;
import com.cyrodor.chineseandroidlibrary.mvp.view.games.character.MultiOptionGameView;
import com.cyrodor.chineseandroidlibrary.utils.ChineseSharedPreferences;
import com.cyrodor.music.APESoundPool;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.lang.reflect.Field;
import java.util.List;

import es.cyrodor.hsk3lite.Phone;

@RunWith(RobolectricTestRunner.class)
public class GamificationUtilTest {

    /** Long enough for a game to load its next round after a right answer. */
    private static final int NEXT_ROUND = 10000;

    /**
     * The application context the app's preferences and data manager are given, so values seeded
     * here and scores read back go to the same store.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void theLastWordOfMultipleChoiceUnlocksItsTrophyOnceAndAchievementsListsIt() {
        // The trophy image checked below is looked for under the external storage directory, which
        // needs mounted storage.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Activity home = Phone.startApp();
        // Every word but the first already answered right, as the game records it.
        for (int id = 2; id <= BaseApplication.UMBRAL_TROFEO_MULTI_OPCION; id++) {
            ChineseDataManager.Companion.getInstance().addGameCorrectAnswer(context, "Multi_Opcion", id);
        }
        Activity game = openMultipleChoice(home);

        // This answer reaches the threshold. The 3 s wait lets the overlay, its text, the share
        // button, the sound and the saved image all appear before they are checked.
        rightButton(game).performClick();
        Phone.wait(3000);
        View overlay = game.findViewById(R.id.trofeoBg);
        assertEquals(View.VISIBLE, overlay.getVisibility());
        assertEquals(context.getString(R.string.logroMultiOpcion), text(game, R.id.lblLogroDetalle));
        assertEquals(View.VISIBLE, game.findViewById(R.id.btnShareTrophy).getVisibility());
        // Exactly one playback of the trophy sound, counted per raw resource by the shadow
        // SoundPool.
        assertEquals(1, trophySoundPlays());
        assertTrue(new File(Environment.getExternalStorageDirectory() + "/hsk_level3/trophy", "yMbuniMf").exists());

        // The game waits on a thread of its own for the overlay to close before its next round.
        String word = text(game, R.id.caracter);
        // Tapping the overlay releases the game's waiting thread. The loop runs at most 100 times:
        // it sleeps 50 ms in real time so that thread can run, then runs the looper for 500 ms,
        // and it stops once the word changes, so the next answer lands on a new round.
        overlay.performClick();
        for (int tries = 0; tries < 100 && text(game, R.id.caracter).equals(word); tries++) {
            sleep();
            Phone.wait(500);
        }
        // The second word was among those seeded as answered, so it counts as a repeat. The score
        // is 5 + 1 = 6, and there is no second overlay and no second sound.
        rightButton(game).performClick();
        Phone.wait(1500);
        assertEquals(View.GONE, overlay.getVisibility());
        assertEquals(1, trophySoundPlays());
        assertEquals(5 + 1, ChineseSharedPreferences.getInstance().obtenerPuntuacion(context));

        // The Achievements grid (the Kotlin engine's list), opened from the drawer, sees what the
        // Java engine unlocked.
        home.findViewById(R.id.lblAchievements).performClick();
        Phone.wait(300);
        // The drawer tap starts the activity through Home, so its intent is taken from Home's
        // shadow and then opened.
        Activity achievements = Phone.open(shadowOf(home).getNextStartedActivity());
        RecyclerView grid = achievements.findViewById(R.id.recyclerView);
        // The grid holds 32 trophies, and the multiple choice one is at index 8. An unlocked cell
        // has no colour filter, while the still-locked cell at index 9 keeps one.
        assertEquals(32, grid.getAdapter().getItemCount());
        View multipleChoice = grid.getChildAt(8);
        assertNull(((ImageView) multipleChoice.findViewById(R.id.imgTrofeo)).getColorFilter());
        assertNotNull(((ImageView) grid.getChildAt(9).findViewById(R.id.imgTrofeo)).getColorFilter());
        // Tapping the unlocked cell shows the same overlay, with the unlocked title and this
        // trophy's text.
        multipleChoice.performClick();
        Phone.wait(500);
        assertEquals(View.VISIBLE, achievements.findViewById(R.id.trofeoBg).getVisibility());
        assertEquals(context.getString(R.string.logroDesbloqueado), text(achievements, R.id.lblLogro));
        assertEquals(context.getString(R.string.logroMultiOpcion), text(achievements, R.id.lblLogroDetalle));
    }

    @Test
    public void pointsPastTwoLevelsUnlockOnlyTheNextLevel() {
        Activity home = Phone.startApp();
        ChineseDataManager data = ChineseDataManager.Companion.getInstance();
        // Levels 1 to 4 are already unlocked, and the score is set to the level 6 threshold, so
        // the points are past the thresholds of both level 5 and level 6.
        for (int level = 1; level <= 4; level++) {
            data.saveTrophyPreferenceKey(context, "logroLevel" + level);
        }
        ChineseSharedPreferences.getInstance().registrarPuntuacion(context, BaseApplication.UMBRAL_TROFEO_LEVEL6);
        Activity game = openMultipleChoice(home);

        // One right answer runs the level check. Only the next locked level, 5, is unlocked and
        // shown; level 6 stays locked even though the points would cover it.
        rightButton(game).performClick();
        Phone.wait(1000);
        assertEquals(View.VISIBLE, game.findViewById(R.id.trofeoBg).getVisibility());
        assertEquals(context.getString(R.string.logroLevel5), text(game, R.id.lblLogroDetalle));
        assertTrue(data.checkUnlockedTrophy(context, "logroLevel5"));
        assertFalse(data.checkUnlockedTrophy(context, "logroLevel6"));
    }

    @Test
    public void pointsOfAGame() {
        Phone.startApp();
        // The game opened on a given word, as a notification opens it.
        Intent wordGame = new Intent(context, MultiOptionGameView.class).putExtra("CARACTERER_TO_OPEN", "阿姨");
        Activity game = Phone.open(wordGame);
        Phone.wait(500);

        // A first right answer: +5, less 1 for the audio and 1 for the pinyin help.
        game.findViewById(R.id.imgPlayAudio).performClick();
        game.findViewById(R.id.ayudaPinyin).performClick();
        assertEquals("0XP", text(game, R.id.puntosCaracter));
        rightButton(game).performClick();
        assertEquals("+3XP", text(game, R.id.puntosCaracter));
        assertEquals(3, score());

        // The same word again: a repeat gives +1.
        game = Phone.open(wordGame);
        Phone.wait(500);
        rightButton(game).performClick();
        assertEquals("+1XP", text(game, R.id.puntosCaracter));
        assertEquals(4, score());

        // Opening the word in the dictionary costs 5, which a new right answer (+5) only makes up.
        Phone.wait(NEXT_ROUND);
        // Tapping the word starts the dictionary list, which the intent's class name confirms.
        // That costs 5, so the following +5 answer nets 0XP and the score stays at 4.
        Intent dictionary = Phone.tap(game, R.id.caracter);
        assertEquals(DictionaryListView.class.getName(), dictionary.getComponent().getClassName());
        rightButton(game).performClick();
        assertEquals("0XP", text(game, R.id.puntosCaracter));
        assertEquals(4, score());
    }

    /**
     * A real 50 ms pause for the game's own thread. An interrupt is rethrown unchecked, which
     * fails the test.
     */
    private static void sleep() {
        try {
            Thread.sleep(50);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }

    private int score() {
        return ChineseSharedPreferences.getInstance().obtenerPuntuacion(context);
    }

    /**
     * Home's word games tile leads to the menu, and its multiple choice tile to the game. Each
     * Phone.tap returns the intent it started, which Phone.open then opens. The 500 ms wait lets
     * the first round load.
     */
    private static Activity openMultipleChoice(Activity home) {
        Activity menu = Phone.open(Phone.tap(home, R.id.lblWordGames));
        Activity game = Phone.open(Phone.tap(menu, R.id.multiopcion));
        Phone.wait(500);
        return game;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The answer button that shows the meaning of the word on screen. */
    private Button rightButton(Activity game) {
        // Returns the first of the four buttons whose text is one of the word's accepted meanings,
        // and fails the test when none matches.
        List<String> meanings = Phone.meanings(text(game, R.id.caracter));
        for (int buttonId : new int[] {R.id.button1, R.id.button2, R.id.button3, R.id.button4}) {
            Button button = game.findViewById(buttonId);
            if (meanings.contains(button.getText().toString())) {
                return button;
            }
        }
        throw new AssertionError("no button shows " + meanings);
    }

    /** How often the app's sound pool played the trophy sound (its sound 4). */
    private static int trophySoundPlays() {
        try {
            // The pool is a static field, so it is read with a null receiver after setAccessible.
            // Its shadow then counts playbacks of the trophy resource.
            Field field = APESoundPool.class.getDeclaredField("soundPool");
            field.setAccessible(true);
            return shadowOf((SoundPool) field.get(null)).getResourcePlaybacks(R.raw.trofeo_desbloqueado_sin_voz).size();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
