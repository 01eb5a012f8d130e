/*
 * Checks the hidden admin mode. The first test turns it on with taps on the Settings title, then
 * reaches a word's admin list through a long press on Home's word tile; the second test sets the
 * mode directly in ChineseSharedPreferences. In each case a long press or an item tap must put a
 * JSON payload on the clipboard, naming the screen, or the game and the word. The first test also
 * expects a share chooser to start. firstWord and findList poll the word list's view tree, because
 * that list fills in the background.
 */
package com.cyrodor.chineseandroidlibrary.mvp.view.admin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cyrodor.chineseandroidlibrary.R;
import com.cyrodor.chineseandroidlibrary.mvp.view.games.character.MultiOptionGameView;
import com.cyrodor.chineseandroidlibrary.mvp.view.home.HomeView;
import com.cyrodor.chineseandroidlibrary.utils.ChineseSharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import es.cyrodor.hsk3lite.Phone;

/** The hidden admin mode: a word's push payloads and a screen's payload go to the clipboard. */
@RunWith(RobolectricTestRunner.class)
public class AdminListViewTest {

    @Test
    public void sevenTapsOnTheSettingsTitleThenAWordsPayloadIsCopied() {
        Context context = RuntimeEnvironment.getApplication();
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        HomeView home = Phone.startApp();
        Activity settings = Phone.open(Phone.tap(home, R.id.btnSettingsHeader));
        View title = settings.findViewById(R.id.tituloSeccion);
        // Six taps are not enough, so the long press leaves the clipboard empty. The seventh tap
        // turns admin mode on, and the next long press copies the settings payload and starts a
        // chooser.
        for (int i = 0; i < 6; i++) {
            title.performClick();
        }
        title.performLongClick();
        assertNull(clipboard.getPrimaryClip());
        title.performClick();
        title.performLongClick();
        assertEquals("{\"type\":\"settings\"}", clip(clipboard));
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(settings).getNextStartedActivity().getAction());

        // In admin mode a long press on Home's word tile opens the word list
        home.findViewById(R.id.btnWords).performLongClick();
        Phone.wait(300);
        Activity words = Phone.open(shadowOf(home).getNextStartedActivity());
        TextView word = firstWord(words);
        // The admin list's intent is read from the application's shadow, not from the words
        // activity's.
        word.performLongClick();
        Intent adminIntent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Activity admin = Phone.open(adminIntent);
        RecyclerView list = admin.findViewById(R.id.recyclerView);
        // The sixth row is the multiple choice entry. Tapping it copies that game's payload with
        // the word just pressed.
        View multiOption = list.getChildAt(5);
        assertEquals("MultiOption", ((TextView) multiOption.findViewById(R.id.lblItem)).getText().toString());
        multiOption.performClick();
        assertEquals("{\"type\":\"game_multi_choice\",\"caracter\":\"" + word.getText() + "\"}", clip(clipboard));
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(admin).getNextStartedActivity().getAction());
    }

    @Test
    public void aGameTitleCopiesThePayloadOfTheWordOnScreen() {
        Context context = RuntimeEnvironment.getApplication();
        Phone.startApp();
        ChineseSharedPreferences.getInstance().setAdminMode(context, true);
        // Opening the game on a known word makes the expected payload exact.
        Activity game = Phone.open(new Intent(context, MultiOptionGameView.class).putExtra("CARACTERER_TO_OPEN", "爱好"));
        Phone.wait(500);
        game.findViewById(R.id.tituloSeccion).performLongClick();
        assertEquals("{\"type\":\"game_multi_choice\",\"caracter\":\"爱好\"}",
                clip((ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE)));
    }

    private static String clip(ClipboardManager clipboard) {
        return clipboard.getPrimaryClip().getItemAt(0).getText().toString();
    }

    /** The word of the first row of the word list, once its background search has filled it. */
    private static TextView firstWord(Activity words) {
        // Up to 200 rounds of a 50 ms real sleep plus a looper idle, about 10 s in all, waiting
        // until the shown list has a row. After that the test fails.
        for (int i = 0; i < 200; i++) {
            RecyclerView list = findList(words.getWindow().getDecorView());
            if (list != null && list.getChildCount() > 0) {
                return list.getChildAt(0).findViewById(R.id.caracter);
            }
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
            Phone.idle();
        }
        throw new AssertionError("the word list stayed empty");
    }

    /**
     * Depth-first search for the first RecyclerView that is shown. A hidden one is not returned,
     * but its children are still searched because it is a ViewGroup. Returns null when none is
     * found.
     */
    private static RecyclerView findList(View view) {
        if (view instanceof RecyclerView && view.isShown()) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView list = findList(((ViewGroup) view).getChildAt(i));
                if (list != null) {
                    return list;
                }
            }
        }
        return null;
    }
}
