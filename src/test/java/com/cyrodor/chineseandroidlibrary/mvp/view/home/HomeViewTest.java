/*
 * Starts Home and checks its navigation and first-run tutorial. A tile's tap yields its intent at
 * once, while a drawer item's screen is read from the next started activity after a short wait.
 * The tutorial's seen state is kept under TUTORIAL_MAIN_ACTIVITY and checked through
 * ChineseSharedPreferences, so it carries from one startApp to the next.
 */
package com.cyrodor.chineseandroidlibrary.mvp.view.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.cyrodor.chineseandroidlibrary.R;
import com.cyrodor.chineseandroidlibrary.mvp.view.games.WordsGameMenuView;
import com.cyrodor.chineseandroidlibrary.mvp.view.help.HelpView;
import com.cyrodor.chineseandroidlibrary.utils.ChineseSharedPreferences;

import es.cyrodor.hsk3lite.Phone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeViewTest {

    /**
     * The key that checkTutoriaStatus is expected to report as seen once the last step is passed.
     */
    private static final String TUTORIAL_KEY = "TUTORIAL_MAIN_ACTIVITY";

    @Test
    public void aTileAndADrawerItemOpenTheirScreens() {
        HomeView home = Phone.startApp();

        Intent wordGames = Phone.tap(home, R.id.lblWordGames);
        assertEquals(WordsGameMenuView.class.getName(), wordGames.getComponent().getClassName());
        assertTrue(Phone.open(wordGames) instanceof WordsGameMenuView);

        // Drawer items open their screen once the drawer has begun to close
        home.findViewById(R.id.lblHelp).performClick();
        Phone.wait(300);
        Intent help = shadowOf(home).getNextStartedActivity();
        assertEquals(HelpView.class.getName(), help.getComponent().getClassName());
        assertTrue(Phone.open(help) instanceof HelpView);
    }

    @Test
    public void tutorialShowsUntilItsLastStepIsSeenThenLaterVisitsSkipIt() {
        HomeView first = Phone.startApp();
        View tutorial = first.findViewById(R.id.tutorialBg);
        assertEquals(View.VISIBLE, tutorial.getVisibility());

        // Left before its last step: not seen yet, so the next visit shows it again
        assertEquals(View.VISIBLE, Phone.startApp().findViewById(R.id.tutorialBg).getVisibility());

        // Three taps on the tutorial background, 400 ms apart, step through it until it is gone.
        for (int step = 0; step < 3; step++) {
            tutorial.performClick();
            Phone.wait(400);
        }
        assertEquals(View.GONE, tutorial.getVisibility());
        assertTrue(ChineseSharedPreferences.getInstance().checkTutoriaStatus(first, TUTORIAL_KEY));

        HomeView later = Phone.startApp();
        // A later start only requires the tutorial to be not visible, so GONE and INVISIBLE both
        // pass.
        assertFalse(later.findViewById(R.id.tutorialBg).getVisibility() == View.VISIBLE);
    }
}
