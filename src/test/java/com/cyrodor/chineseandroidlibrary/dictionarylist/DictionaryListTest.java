/*
 * Robolectric tests of the dictionary list screen reached from Home's words tile: searching,
 * starring and sorting starred words, and a word passed in a new intent. Helpers find a ViewPager
 * page's fragment view by class, read the simplified characters of the visible rows, and wait on
 * the wall clock, because loading and searching run on background threads with a one-second search
 * throttle.
 */
package com.cyrodor.chineseandroidlibrary.dictionarylist;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.cyrodor.chineseandroidlibrary.R;
import com.cyrodor.chineseandroidlibrary.mvp.view.dictionary.DictionaryListView;

import es.cyrodor.hsk3lite.Phone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DictionaryListTest {

    @Test
    public void searchFindsByHanziPinyinMeaningAndOtherLevels() throws Exception {
        DictionaryListView screen = openWords();
        RecyclerView list = page(screen, DictionaryListFragment.class).findViewById(R.id.recyclerView);
        EditText search = page(screen, DictionaryListFragment.class).findViewById(R.id.buscador);

        // Hanzi, pinyin and meaning must each find the same single word, and its level badge stays
        // hidden since it belongs to this level.
        for (String text : new String[] {"阿姨", "ayi", "aunt"}) {
            type(search, text);
            assertEquals(text, Arrays.asList("阿姨"), words(list));
            assertEquals(View.GONE, row(list, 0, R.id.lblHskLevel).getVisibility());
        }

        // Not a word of this level: it comes from HskDB with its level's badge.
        type(search, "lawyer");
        assertEquals(Arrays.asList("律师"), words(list));
        assertEquals(View.VISIBLE, row(list, 0, R.id.lblHskLevel).getVisibility());
        // The badge text is the word's own level, not this screen's.
        assertEquals("HSK 4", ((TextView) row(list, 0, R.id.lblHskLevel)).getText().toString());
    }

    @Test
    public void starredPageListsTheStarsInTheOrderTheHeaderPicks() throws Exception {
        DictionaryListView screen = openWords();
        RecyclerView list = page(screen, DictionaryListFragment.class).findViewById(R.id.recyclerView);
        EditText search = page(screen, DictionaryListFragment.class).findViewById(R.id.buscador);
        // Stars "ayi" before "bangongshi", so the date order of the starred words is known.
        for (String word : new String[] {"ayi", "bangongshi"}) {
            type(search, word);
            row(list, 0, R.id.imgStarred).performClick();
        }

        ((ViewPager) screen.findViewById(R.id.viewPager)).setCurrentItem(1, false);
        // Page 1 holds the starred list, which loads in the background like the main one.
        RecyclerView starred = page(screen, DictionaryStarredListFragment.class).findViewById(R.id.recyclerView);
        waitForItems(starred, 2);
        // Before any header click the stars show in starring order, oldest first.
        assertEquals(Arrays.asList("阿姨", "办公室"), words(starred));

        // Each btnShare click flips the order and toasts its name: first to newest first, then
        // back to oldest first.
        screen.findViewById(R.id.btnShare).performClick();
        settle(300);
        assertEquals(screen.getString(R.string.order_by_date_desc), ShadowToast.getTextOfLatestToast());
        assertEquals(Arrays.asList("办公室", "阿姨"), words(starred));

        screen.findViewById(R.id.btnShare).performClick();
        settle(300);
        assertEquals(screen.getString(R.string.order_by_date_asc), ShadowToast.getTextOfLatestToast());
        assertEquals(Arrays.asList("阿姨", "办公室"), words(starred));
    }

    @Test
    public void aWordSentToTheRecreatedScreenIsSearchedInItsList() throws Exception {
        ActivityController<DictionaryListView> controller = Robolectric.buildActivity(DictionaryListView.class,
                Phone.tap(Phone.startApp(), R.id.btnWords)).setup();
        waitForItems(page(controller.get(), DictionaryListFragment.class).findViewById(R.id.recyclerView), 1);
        // recreate destroys and rebuilds the activity with new fragments, so the list must be
        // waited for again.
        controller.recreate();
        waitForItems(page(controller.get(), DictionaryListFragment.class).findViewById(R.id.recyclerView), 1);

        // Outlasts the one-second search throttle, so the search triggered by the new intent is
        // not skipped.
        Thread.sleep(1100);
        // The word arrives through onNewIntent on the recreated screen, under the
        // CARACTERER_TO_OPEN extra.
        controller.newIntent(new Intent().putExtra("CARACTERER_TO_OPEN", "阿姨"));
        Phone.wait(1000);
        settle(300);
        View list = page(controller.get(), DictionaryListFragment.class);
        assertEquals("阿姨", ((EditText) list.findViewById(R.id.buscador)).getText().toString());
        assertEquals(Arrays.asList("阿姨"), words(list.findViewById(R.id.recyclerView)));
    }

    /** From Home's words tile, with the full list loaded. */
    private static DictionaryListView openWords() throws Exception {
        DictionaryListView screen = (DictionaryListView) Phone.open(Phone.tap(Phone.startApp(), R.id.btnWords));
        waitForItems(page(screen, DictionaryListFragment.class).findViewById(R.id.recyclerView), 1);
        return screen;
    }

    /** The lists load on a background thread: waits (5 s at most) until this one shows at least count items. */
    private static void waitForItems(RecyclerView list, int count) throws Exception {
        // At most 100 rounds of 50 ms, so about 5 s; it returns without failing when the count is
        // never reached, leaving the assertions to fail.
        for (int i = 0; i < 100 && (list.getAdapter() == null || list.getAdapter().getItemCount() < count); i++) {
            settle(50);
        }
        settle(50);
    }

    private static View page(DictionaryListView screen, Class<? extends Fragment> type) {
        // The first attached fragment of the class wins, so the two list fragments are told apart
        // by type.
        for (Fragment fragment : screen.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return fragment.getView();
            }
        }
        throw new AssertionError(type.getSimpleName() + " not shown");
    }

    /**
     * Types a search. The list searches a second after typing, and only if a second has passed
     * since its last search, on the wall clock; the search itself runs on a background thread.
     */
    private static void type(EditText search, String text) throws Exception {
        // Sleeping past a second lets this search pass the list's once-a-second limit.
        Thread.sleep(1100);
        search.setText(text);
        Phone.wait(1000);
        settle(300);
    }

    /** Lets background work finish and its results reach the main thread. */
    private static void settle(int millis) throws Exception {
        Thread.sleep(millis);
        Phone.wait(millis);
    }

    private static <T extends View> T row(RecyclerView list, int position, int id) {
        // position is a child index among laid-out rows, not an adapter position.
        return list.getChildAt(position).findViewById(id);
    }

    private static List<String> words(RecyclerView list) {
        List<String> words = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            words.add(((TextView) row(list, i, R.id.caracterSimplified)).getText().toString());
        }
        return words;
    }
}
