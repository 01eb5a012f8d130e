/*
 * Covers the vocabulary screen, a ViewPager whose page 0 is a menu of topics and whose other pages
 * each list the sentences of one topic. The expected sentences come straight from the Frases
 * table, so each topic test compares the rows shown, in order, with a query of the same database.
 * page finds a pager fragment by tag and reads its list, loaded waits for that list to fill, and
 * sentences reads every row by scrolling to it. The last test checks that in lite only the first
 * row's recording button records.
 */
package com.cyrodor.chineseandroidlibrary.mvp.view.vocabulary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.cyrodor.chineseandroidlibrary.R;
import com.cyrodor.chineseandroidlibrary.mvp.view.proversion.ProVersionActivity;

import es.cyrodor.hsk3lite.Phone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class VocabularyViewTest {

    @Test
    public void aTopicOfTheMenuListsItsSentences() throws Exception {
        VocabularyView screen = (VocabularyView) Phone.open(Phone.tap(Phone.startApp(), R.id.lblVocabulary));
        RecyclerView menu = page(screen, 0);
        // The menu lists 14 topics.
        assertEquals(14, menu.getAdapter().getItemCount());

        // The second topic of the menu, "Basic expressions", is tematica 2.
        menu.getChildAt(1).performClick();
        // Gives the pager time to move and the page time to start loading.
        Phone.wait(500);
        ViewPager pager = screen.findViewById(R.id.viewPager);
        // Here the item at menu index 1 moves the pager to page 2.
        assertEquals(2, pager.getCurrentItem());
        assertEquals(screen.getString(R.string.bexpresiones), pager.getAdapter().getPageTitle(2));
        // The page shows exactly the topic's sentences, in _id order.
        assertEquals(sentencesOfTopic(2), sentences(loaded(page(screen, 2))));
    }

    @Test
    public void aSentenceToOpenMovesToItsTopic() throws Exception {
        Phone.startApp();
        // hsk300600 is a sentence of tematica 6, as a push of type expressions names it.
        VocabularyView screen = (VocabularyView) Phone.open(new Intent(RuntimeEnvironment.getApplication(), VocabularyView.class)
                .putExtra("CARACTERER_TO_OPEN", "hsk300600"));
        Phone.wait(500);
        // The pager lands on the sentence's topic, 6, and that page lists all of topic 6, not just
        // the one sentence.
        assertEquals(6, ((ViewPager) screen.findViewById(R.id.viewPager)).getCurrentItem());
        assertEquals(sentencesOfTopic(6), sentences(loaded(page(screen, 6))));
    }

    @Test
    public void inLiteOnlyTheFirstRowRecords() throws Exception {
        // The recording and storage permissions are granted up front so the cassette tap can reach
        // the recording dialog.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        VocabularyView screen = (VocabularyView) Phone.open(Phone.tap(Phone.startApp(), R.id.lblVocabulary));
        // Page 1 is the first topic's sentence list.
        RecyclerView rows = loaded(page(screen, 1));

        rows.getChildAt(0).findViewById(R.id.imgCassette).performClick();
        Phone.idle();
        Dialog recording = ShadowDialog.getLatestDialog();
        // The recording dialog is the one with a stop button, and no activity was started.
        assertTrue(recording != null && recording.isShowing() && recording.findViewById(R.id.stop) != null);
        assertNull(shadowOf(screen).getNextStartedActivity());

        // Each button takes one tap a second.
        Thread.sleep(1100);
        // The second row's cassette starts the PRO screen instead of recording.
        rows.getChildAt(1).findViewById(R.id.imgCassette).performClick();
        Phone.idle();
        assertEquals(ProVersionActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    private static RecyclerView page(VocabularyView screen, int position) {
        // FragmentPagerAdapter tags its fragments android:switcher:<pager id>:<position>; a page
        // that has not been created gives null, and the call fails.
        return screen.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewPager + ":" + position)
                .getView().findViewById(R.id.recyclerView);
    }

    /** Waits for the page's sentences, which load on a background thread. */
    private static RecyclerView loaded(RecyclerView rows) throws Exception {
        // Up to 100 rounds of 50 ms real sleep plus 50 ms of main looper time, about 5 s, while
        // the adapter is missing or empty; the assert fails if the list never filled.
        for (int i = 0; i < 100 && (rows.getAdapter() == null || rows.getAdapter().getItemCount() == 0); i++) {
            Thread.sleep(50);
            Phone.wait(50);
        }
        assertTrue(rows.getAdapter() != null && rows.getAdapter().getItemCount() > 0);
        return rows;
    }

    private static List<String> sentences(RecyclerView rows) {
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < rows.getAdapter().getItemCount(); i++) {
            // Only rows that are laid out have a holder, so each row is scrolled to and the looper
            // advanced before it is read.
            rows.scrollToPosition(i);
            Phone.wait(50);
            RecyclerView.ViewHolder holder = rows.findViewHolderForAdapterPosition(i);
            shown.add(((TextView) holder.itemView.findViewById(R.id.frase)).getText().toString());
        }
        return shown;
    }

    private static List<String> sentencesOfTopic(int topic) {
        // Opens Hanyu3DB read-only. Each sentence is stored in four parts, joined here with ||,
        // and the rows keep _id order to match the list.
        SQLiteDatabase db = SQLiteDatabase.openDatabase(RuntimeEnvironment.getApplication().getDatabasePath("Hanyu3DB").getPath(),
                null, SQLiteDatabase.OPEN_READONLY);
        Cursor cursor = db.rawQuery("SELECT primera_parte || segunda_parte || tercera_parte || cuarta_parte FROM Frases"
                + " WHERE tematica = ? ORDER BY _id", new String[] {String.valueOf(topic)});
        List<String> sentences = new ArrayList<>();
        while (cursor.moveToNext()) {
            sentences.add(cursor.getString(0));
        }
        // Cursor and database are closed on every call, since each call opens its own.
        cursor.close();
        db.close();
        return sentences;
    }
}
