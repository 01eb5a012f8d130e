/*
 * Stars a word and checks its English meaning in both the content database and the starred
 * database. It then takes Settings' restart-content dialog and picks the Spanish flag. After the
 * dialog closes, the word in Hanyu3DB, HskDB and starred_db, and a sentence found by its audio
 * name, must all read the Spanish meanings. Every database is read by opening its file path
 * read-only, not through the app's own helpers.
 */
package com.cyrodor.chineseandroidlibrary.mvp.data.database;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.cyrodor.chineseandroidlibrary.R;
import com.cyrodor.chineseandroidlibrary.mvp.data.ChineseDataManager;
import com.cyrodor.chineseandroidlibrary.mvp.view.home.HomeView;
import com.cyrodor.chineseandroidlibrary.utils.ChineseSharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import es.cyrodor.hsk3lite.Phone;

/** Settings' content language: the Spanish flag rebuilds the content with the values-es meanings. */
@RunWith(RobolectricTestRunner.class)
public class RecreateDatabaseTest {

    @Test
    public void spanishFlagRebuildsTheMeaningsInSpanish() {
        HomeView home = Phone.startApp();
        Context context = RuntimeEnvironment.getApplication();
        ChineseDataManager data = ChineseDataManager.Companion.getInstance();
        // Starring copies the word's row, meaning included, into starred_db, so the rebuild must
        // rewrite that copy as well.
        ChineseSharedPreferences.getInstance().addRemoveStarredChar(context,
                data.getCharacter(context, data.getCharacterId(context, "阿姨"), false), null, 0, null, false, false, false);
        assertEquals("aunt; nanny", meaning("Hanyu3DB", "SELECT significado FROM Caracteres WHERE caracter = ?", "阿姨"));
        assertEquals("aunt; nanny", meaning("starred_db", "SELECT significado FROM Starred WHERE caracter = ?", "阿姨"));

        Activity settings = Phone.open(Phone.tap(home, R.id.btnSettingsHeader));
        settings.findViewById(R.id.btnRestartContent).performClick();
        // The idle lets the dialog show before the flag is tapped. The rebuild runs until the
        // dialog closes, and the queries wait for that.
        Phone.idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.banderaEspana).performClick();
        Phone.waitUntilClosed(ShadowDialog.getLatestDialog());

        assertEquals("tía; niñera", meaning("Hanyu3DB", "SELECT significado FROM Caracteres WHERE caracter = ?", "阿姨"));
        assertEquals("Tengo dos pájaros en casa", meaning("Hanyu3DB", "SELECT significado FROM Frases WHERE audio = ?", "hsk300552"));
        assertEquals("tía; niñera", meaning("HskDB", "SELECT significado FROM Caracteres WHERE caracter = ?", "阿姨"));
        assertEquals("tía; niñera", meaning("starred_db", "SELECT significado FROM Starred WHERE caracter = ?", "阿姨"));
    }

    /**
     * Opens the named database read-only, runs one parameterised query and returns the first
     * column of the first row, or null when no row matches. The cursor and the database are closed
     * before returning, so each call works on a fresh handle.
     */
    private static String meaning(String database, String sql, String arg) {
        Context context = RuntimeEnvironment.getApplication();
        SQLiteDatabase db = SQLiteDatabase.openDatabase(context.getDatabasePath(database).getPath(), null,
                SQLiteDatabase.OPEN_READONLY);
        Cursor cursor = db.rawQuery(sql, new String[] {arg});
        String value = cursor.moveToFirst() ? cursor.getString(0) : null;
        cursor.close();
        db.close();
        return value;
    }
}
