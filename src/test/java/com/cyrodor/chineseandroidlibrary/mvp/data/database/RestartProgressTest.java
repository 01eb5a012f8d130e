/*
 * Plays one multiple choice round through an ActivityController, making a wrong answer and a right
 * answer and starring the word, after first creating an empty recording file. It then confirms
 * Settings' restart progress. Points, error and game rows, stars, game and star preferences, play
 * time, the database-created flag and recordings must all be cleared, while the 297 words remain.
 * The controller is used so the game can be paused and stopped before the reset. Rows are counted
 * straight from the SQLite files.
 */
package com.cyrodor.chineseandroidlibrary.mvp.data.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;
import android.widget.Button;

import com.cyrodor.chineseandroidlibrary.R;
import com.cyrodor.chineseandroidlibrary.base.BaseApplication;
import com.cyrodor.chineseandroidlibrary.mvp.view.games.character.MultiOptionGameView;
import com.cyrodor.chineseandroidlibrary.mvp.view.home.HomeView;
import com.cyrodor.chineseandroidlibrary.utils.ChineseSharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.IOException;

import es.cyrodor.hsk3lite.Phone;

/** Settings' restart progress, after a round of the multiple choice game. */
@RunWith(RobolectricTestRunner.class)
public class RestartProgressTest {

    @Test
    public void restartAfterPlayingRemovesPointsErrorsStarsTimesAndRecordings() throws IOException {
        HomeView home = Phone.startApp();
        Context context = RuntimeEnvironment.getApplication();
        ChineseSharedPreferences preferences = ChineseSharedPreferences.getInstance();
        // An empty file named like a word's audio, placed in the recordings folder. createNewFile
        // returning true also shows it did not exist before.
        File recording = new File(Environment.getExternalStorageDirectory() + BaseApplication.PATH_AUDIO_CARACTERES, "a1yi2"
                + BaseApplication.EXTENSION_ARCHIVOS_AUDIO);
        assertTrue(recording.createNewFile());

        // One wrong answer, then the right one, and a star
        ActivityController<MultiOptionGameView> controller =
                Robolectric.buildActivity(MultiOptionGameView.class, new Intent(context, MultiOptionGameView.class)).setup();
        MultiOptionGameView game = controller.get();
        Phone.wait(500);
        // Wrong, then right: this adds one Fallos row and one Multi_Opcion row, and the star adds
        // one Starred row. The stored score ends at 4, not the 5 a clean first answer gives.
        answer(game, false);
        answer(game, true);
        game.findViewById(R.id.imgStarred).performClick();
        Phone.wait(1000);
        // The game is paused and stopped here; after that, the accumulated play time checked below
        // is above 0.
        controller.pause().stop();
        assertEquals(4, preferences.obtenerPuntuacion(context));
        assertEquals(1, count("Hanyu3DB", "Fallos"));
        assertEquals(1, count("Hanyu3DB", "Multi_Opcion"));
        assertEquals(1, count("starred_db", "Starred"));
        assertEquals(1.0, preferences.getGameAnswerAcumulated(context, "CONTADOR_FALLOS_MULTI_OPCION"), 0);
        assertTrue(preferences.getGameAcumulatedTimestamp(context, "TIME_PLAYED_MULTIOPCION") > 0);

        Activity settings = Phone.open(Phone.tap(home, R.id.btnSettingsHeader));
        settings.findViewById(R.id.btnRestartProgress).performClick();
        // The first idle shows the confirmation. The positive button starts the reset, and the
        // checks wait until its dialog closes.
        Phone.idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Phone.idle();
        Phone.waitUntilClosed(ShadowDialog.getLatestDialog());

        assertEquals(0, preferences.obtenerPuntuacion(context));
        assertEquals(0, count("Hanyu3DB", "Fallos"));
        assertEquals(0, count("Hanyu3DB", "Multi_Opcion"));
        assertEquals(0, count("starred_db", "Starred"));
        assertTrue(context.getSharedPreferences("GamePreferences", Context.MODE_PRIVATE).getAll().isEmpty());
        assertTrue(context.getSharedPreferences("StarredPreferences", Context.MODE_PRIVATE).getAll().isEmpty());
        assertEquals(0, preferences.getGameAcumulatedTimestamp(context, null));
        assertFalse(preferences.isDataBaseCreated(context));
        assertFalse(recording.exists());
        // The word table still has its 297 rows: the reset removes progress, not content.
        assertEquals(297, count("Hanyu3DB", "Caracteres"));
    }

    /** Taps the answer button whose text is (or is not) the meaning of the word shown. */
    private static void answer(MultiOptionGameView game, boolean right) {
        // With right set to true, taps the button whose text equals the translation; with false,
        // the first button whose text differs. The idle runs the answer's handling before the
        // caller's checks.
        String meaning = game.getChineseCharacter().getTranslation();
        for (int id : new int[] {R.id.button1, R.id.button2, R.id.button3, R.id.button4}) {
            Button button = game.findViewById(id);
            if (button.getText().toString().equals(meaning) == right) {
                button.performClick();
                Phone.idle();
                return;
            }
        }
        throw new AssertionError("no such answer");
    }

    private static int count(String database, String table) {
        Context context = RuntimeEnvironment.getApplication();
        SQLiteDatabase db = SQLiteDatabase.openDatabase(context.getDatabasePath(database).getPath(), null,
                SQLiteDatabase.OPEN_READONLY);
        // The table name is joined into the SQL, and only fixed names from this test are passed
        // in. Returns the row count of the whole table.
        Cursor cursor = db.rawQuery("SELECT COUNT(*) FROM " + table, null);
        cursor.moveToFirst();
        int count = cursor.getInt(0);
        cursor.close();
        db.close();
        return count;
    }
}
