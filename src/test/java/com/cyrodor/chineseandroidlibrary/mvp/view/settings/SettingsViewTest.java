/*
 * Flips two settings on the settings screen, then opens the multiple choice game for one word
 * through the CARACTERER_TO_OPEN extra that a notification uses. This shows that the choices reach
 * a screen opened afterwards.
 */
package com.cyrodor.chineseandroidlibrary.mvp.view.settings;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.cyrodor.chineseandroidlibrary.R;
import com.cyrodor.chineseandroidlibrary.mvp.view.games.character.MultiOptionGameView;
import com.cyrodor.chineseandroidlibrary.mvp.view.home.HomeView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import es.cyrodor.hsk3lite.Phone;

/** Settings change what the games read. */
@RunWith(RobolectricTestRunner.class)
public class SettingsViewTest {

    @Test
    public void traditionalHanziAndTonePinyinReachTheGame() {
        HomeView home = Phone.startApp();
        Activity settings = Phone.open(Phone.tap(home, R.id.btnSettingsHeader));
        settings.findViewById(R.id.btnTraditionalHanziGames).performClick();
        // One tap on the pinyin mode button moves it to the mode labelled pinyinMode2.
        settings.findViewById(R.id.btnPinyinMode).performClick();
        assertEquals(settings.getString(R.string.pinyinMode2), ((TextView) settings.findViewById(R.id.btnPinyinMode)).getText());

        // The game opened for one word, as a game notification opens it
        Intent intent = new Intent(home, MultiOptionGameView.class).putExtra("CARACTERER_TO_OPEN", "爱好");
        Activity game = Phone.open(intent);
        // Lets the game load the word before its labels are read.
        Phone.wait(500);
        // The word is asked for as 爱好, so the game is expected to show the 愛好 form and write the
        // pinyin with tone digits.
        assertEquals("愛好", ((TextView) game.findViewById(R.id.caracter)).getText().toString());
        assertEquals("ai4hao4", ((TextView) game.findViewById(R.id.pinyin)).getText().toString());
    }
}
