/*
 * Plays the four PRO word games, with a pro purchase set before each test and cleared after it.
 * The tone and simplified-versus-traditional games reuse the free tests' openFromMenu,
 * playWrongThenRight and assertScored. Write-pinyin enters a wrong answer, waits, then types the
 * answer on the on-screen keys through type. The stroke game is drawn on with draw and its saved
 * drawing is decoded and checked. draw is public so the stroke history test makes its drawings the
 * same way.
 */
package com.cyrodor.chineseandroidlibrary.mvp.view.games.character;

import static com.cyrodor.chineseandroidlibrary.mvp.view.games.character.FreeWordGamesTest.assertScored;
import static com.cyrodor.chineseandroidlibrary.mvp.view.games.character.FreeWordGamesTest.openFromMenu;
import static com.cyrodor.chineseandroidlibrary.mvp.view.games.character.FreeWordGamesTest.playWrongThenRight;
import static es.cyrodor.hsk3lite.Phone.count;
import static es.cyrodor.hsk3lite.Phone.firstRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.android.billingclient.api.BillingClient;
import com.cyrodor.chineseandroidlibrary.R;
import com.cyrodor.chineseandroidlibrary.chinese.ChineseCharacter;
import com.cyrodor.encryption.APEBase64;

import es.cyrodor.hsk3lite.Phone;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.Normalizer;

/**
 * The four PRO word games, with PRO bought: Home's purchase check finds it and the menu opens them.
 */
@RunWith(RobolectricTestRunner.class)
public class ProWordGamesTest {

    @Before
    public void buyPro() {
        BillingClient.setPurchasedForTest("pro");
    }

    @After
    public void noPurchase() {
        BillingClient.setPurchasedForTest(null);
    }

    @Test
    public void toneScoresThePinyinWithItsTones() {
        ToneGameView game = (ToneGameView) openFromMenu(R.id.tonos);
        ChineseCharacter character = game.getChineseCharacter();
        playWrongThenRight(game, new int[] {R.id.button1, R.id.button2, R.id.button3, R.id.button4},
                b -> b.getText().toString().equals(character.getPinyin()));
        assertScored(game, "+4XP", "Tono", 5, character.getId(), "TONO");
    }

    @Test
    public void writePinyinScoresTheTypedPinyin() {
        WritePinyinGameView game = (WritePinyinGameView) openFromMenu(R.id.escribepinyin);
        ChineseCharacter character = game.getChineseCharacter();
        // The expected entry is the pinyin with spaces and "5"s removed, so "nǐ hǎo" becomes
        // "nǐhǎo".
        String answer = character.getPinyin().replace(" ", "").replace("5", "");
        // Pressing Q once per answer character gives a wrong entry of the same length.
        for (int i = 0; i < answer.length(); i++) {
            game.findViewById(R.id.btnQ).performClick();
        }
        Phone.wait(3500); // the game clears a wrong entry after the round time
        type(game, answer);
        assertScored(game, "+4XP", "Escribe_Pinyin", 6, character.getId(), "ESCRIBE_PINYIN");
    }

    @Test
    public void simplifiedVsTraditionalScoresWhetherTheFormsDiffer() {
        SimVsTraGameView game = (SimVsTraGameView) openFromMenu(R.id.imgSimplificadoVsTradicional);
        ChineseCharacter character = game.getChineseCharacter();
        boolean same = character.getSimplified().equals(character.getTraditional());
        // button1 is the right one exactly when both forms are equal; otherwise button2 is.
        playWrongThenRight(game, new int[] {R.id.button1, R.id.button2}, b -> (b.getId() == R.id.button1) == same);
        assertScored(game, "+2XP", "Simplificado_vs_Tradicional", 11, character.getId(), "SIMPLIFICADO_VS_TRADICIONAL");
    }

    @Test
    public void strokeDrawingScoresAndIsSavedAsBase64() {
        StrokeGameView game = (StrokeGameView) openFromMenu(R.id.trazos);
        Phone.wait(1000);
        ChineseCharacter character = game.getChineseCharacter();
        View drawingView = game.findViewById(R.id.drawingView);
        draw(drawingView);
        Phone.tap(game, R.id.btnDone);

        assertEquals("+5XP", ((TextView) game.findViewById(R.id.puntosCaracter)).getText().toString());
        assertEquals(1, count("SELECT COUNT(*) FROM Trazos WHERE id_caracter = ?", character.getId()));
        // The drawing is stored in TrazosHistorial as Base64 text; decoding it must give a bitmap
        // as wide as the drawing view.
        Bitmap saved = APEBase64.decodeBase64Bitmap(
                firstRow("SELECT imagen FROM TrazosHistorial WHERE id_caracter = ? AND traditional = 0", character.getId())[0]);
        assertNotNull(saved);
        assertEquals(drawingView.getWidth(), saved.getWidth());
    }

    /** Presses the keys that write a tone-marked pinyin: the tone button before its vowel. */
    private static void type(Activity game, String pinyin) {
        // The combining macron, acute, caron and grave accents mark tones one to four; each is
        // paired with key btn1 to btn4 in the same order.
        String[] tones = {"\u0304", "\u0301", "\u030C", "\u0300"};
        int[] toneKeys = {R.id.btn1, R.id.btn2, R.id.btn3, R.id.btn4};
        for (char c : pinyin.toCharArray()) {
            // NFD splits a marked vowel into its base letter and a combining mark, so "ǎ" becomes
            // "a" plus a caron. The tone key is pressed first, then the letter key is found from
            // the base letter.
            String letter = Normalizer.normalize(String.valueOf(c), Normalizer.Form.NFD);
            for (int t = 0; t < tones.length; t++) {
                if (letter.contains(tones[t])) game.findViewById(toneKeys[t]).performClick();
            }
            // A diaeresis (ü) uses btnDieresis and an apostrophe uses btnComilla. Any other letter
            // maps to "btn" plus its upper-case base letter, so "a" becomes btnA, looked up with
            // getIdentifier.
            int key = letter.contains("\u0308") ? R.id.btnDieresis : c == '\'' ? R.id.btnComilla
                    : game.getResources().getIdentifier("btn" + Character.toUpperCase(letter.charAt(0)), "id", game.getPackageName());
            game.findViewById(key).performClick();
        }
        Phone.idle();
    }

    /** A finger stroke across the view. */
    public static void draw(View view) {
        // Down at a quarter of the width and height, a move to the centre, and up at three
        // quarters, 20 ms apart, all sharing one down time.
        long time = SystemClock.uptimeMillis();
        float w = view.getWidth();
        float h = view.getHeight();
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, w / 4, h / 4, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 20, MotionEvent.ACTION_MOVE, w / 2, h / 2, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 40, MotionEvent.ACTION_UP, 3 * w / 4, 3 * h / 4, 0));
        Phone.idle();
    }
}
