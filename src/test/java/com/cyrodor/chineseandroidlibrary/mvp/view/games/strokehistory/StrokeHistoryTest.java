/*
 * Checks the stroke game's history end to end. One drawing is saved in each script of a character
 * whose simplified and traditional forms differ. The history opened from the game must list one
 * drawing on each page, and tapping the traditional one opens it full screen. Drawings are made
 * with ProWordGamesTest.draw and saved with btnDone; the pro purchase set for the test is cleared
 * afterwards.
 */
package com.cyrodor.chineseandroidlibrary.mvp.view.games.strokehistory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.android.billingclient.api.BillingClient;
import com.cyrodor.chineseandroidlibrary.R;
import com.cyrodor.chineseandroidlibrary.games.strokehistory.StrokeHistoryFragment;
import com.cyrodor.chineseandroidlibrary.mvp.view.games.character.ProWordGamesTest;
import com.cyrodor.chineseandroidlibrary.mvp.view.games.character.StrokeGameView;

import es.cyrodor.hsk3lite.Phone;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The stroke game's history: drawings saved in both forms of a character, listed on the
 * simplified and traditional pages, and one opened full screen.
 */
@RunWith(RobolectricTestRunner.class)
public class StrokeHistoryTest {

    @After
    public void noPurchase() {
        BillingClient.setPurchasedForTest(null);
    }

    @Test
    public void savedDrawingsAreListedPerFormAndOpenFullScreen() {
        BillingClient.setPurchasedForTest("pro");
        Phone.startApp();
        // Picks a one-character word whose two forms differ, so the two drawings land on different
        // pages; forms[0] is the simplified form and forms[1] the traditional.
        String[] forms = Phone.firstRow(
                "SELECT caracter, tradicional FROM Caracteres WHERE numero_caracteres = 1 AND caracter <> tradicional");
        // as the word list opens the stroke game of a word
        Intent strokes = new Intent(RuntimeEnvironment.getApplication(), StrokeGameView.class);
        strokes.putExtra("CARACTERER_TO_OPEN", forms[0]);
        Activity game = Phone.open(strokes);
        Phone.wait(1000);

        drawAndSave(game);
        // btnHanzi switches the game to the other form, so the second drawing is saved for the
        // traditional form.
        Phone.tap(game, R.id.btnHanzi);
        Phone.wait(1000);
        drawAndSave(game);
        Phone.tap(game, R.id.imgHistory);
        Phone.wait(300);
        FragmentActivity history = (FragmentActivity) Phone.open(shadowOf(game).getNextStartedActivity());
        Phone.wait(1000);

        // The pager starts on page 1, which page() treats as the traditional page.
        assertEquals(1, ((ViewPager) history.findViewById(R.id.viewPager)).getCurrentItem());
        RecyclerView simplified = page(history, 0);
        RecyclerView traditional = page(history, 1);
        assertEquals(1, simplified.getAdapter().getItemCount());
        assertEquals(1, traditional.getAdapter().getItemCount());

        traditional.findViewHolderForAdapterPosition(0).itemView.performClick();
        Activity fullScreen = Phone.open(shadowOf(history).getNextStartedActivity());
        assertEquals(StrokeHistoryFullScreenView.class, fullScreen.getClass());
        // The full-screen title starts with the traditional form, showing that the tapped drawing
        // belongs to it.
        assertTrue(((TextView) fullScreen.findViewById(R.id.tituloSeccion)).getText().toString().startsWith(forms[1]));
        assertNotNull(((BitmapDrawable) ((ImageView) fullScreen.findViewById(R.id.imgStroke)).getDrawable()).getBitmap());
    }

    private static void drawAndSave(Activity game) {
        ProWordGamesTest.draw(game.findViewById(R.id.drawingView));
        Phone.tap(game, R.id.btnDone);
    }

    /**
     * Position 1 selects the fragment whose "traditional" argument is true and position 0 the one
     * where it is false; the fragment's recycler view is returned. A missing fragment fails the
     * test.
     */
    private static RecyclerView page(FragmentActivity history, int position) {
        for (Fragment fragment : history.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof StrokeHistoryFragment && fragment.getArguments().getBoolean("traditional") == (position == 1)) {
                return fragment.getView().findViewById(R.id.recyclerView);
            }
        }
        throw new AssertionError("no page " + position);
    }
}
