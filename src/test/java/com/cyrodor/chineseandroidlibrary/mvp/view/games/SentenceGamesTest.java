/*
 * Drives the three sentence games under Robolectric and checks what each writes to the database
 * after a wrong and a right answer. Each game is reached from Home and the sentence games menu
 * through tapInMenu and openGame. The fill-the-gap tests need no purchase. The order and speaking
 * tests first check that a lite tap leads to ProVersionActivity, then set a pro purchase so
 * openGame can open the game. The purchase is static and shared between tests, so noPurchase
 * clears it after each one. Every database check goes through Phone.count with the sentence id
 * bound to the query.
 */
package com.cyrodor.chineseandroidlibrary.mvp.view.games;

import static es.cyrodor.hsk3lite.Phone.count;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.speech.RecognizerIntent;
import android.widget.Button;

import com.android.billingclient.api.BillingClient;
import com.cyrodor.chineseandroidlibrary.R;
import com.cyrodor.chineseandroidlibrary.chinese.ChineseSentence;
import com.cyrodor.chineseandroidlibrary.mvp.view.games.sentences.FillTheGapGameView;
import com.cyrodor.chineseandroidlibrary.mvp.view.games.sentences.OrderSentenceGameView;
import com.cyrodor.chineseandroidlibrary.mvp.view.games.sentences.SpeakingGameView;
import com.cyrodor.chineseandroidlibrary.mvp.view.proversion.ProVersionActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

import es.cyrodor.hsk3lite.Phone;

/** The sentence games, played from Home's sentence games tile. */
@RunWith(RobolectricTestRunner.class)
public class SentenceGamesTest {

    /**
     * Runs after every test, including those that never bought PRO, so a purchase set in one test
     * cannot make the next test start as a PRO user.
     */
    @After
    public void noPurchase() {
        BillingClient.setPurchasedForTest(null);
    }

    @Test
    public void fillTheGapSavesTheWrongAndTheRightAnswer() {
        FillTheGapGameView game = (FillTheGapGameView) openGame(R.id.lblFillTheGapGame);
        Phone.wait(400);
        ChineseSentence sentence = game.getChineseSentence();
        Button button1 = game.findViewById(R.id.button1);
        Button button2 = game.findViewById(R.id.button2);
        // The wrong button is found by its text: the one showing the sentence's alternativa is
        // wrong, so the other holds the right answer. For example, if button2 shows the
        // alternativa, button2 is clicked first and button1 second.
        boolean firstIsWrong = button1.getText().toString().equals(sentence.getAlternativa());

        (firstIsWrong ? button1 : button2).performClick();
        // A wrong answer leaves one Fallos row tagged fallos_game 3 and no Rellena_Hueco row; only
        // the second, right click adds exactly one Rellena_Hueco row.
        assertEquals(1, count("SELECT COUNT(*) FROM Fallos WHERE id_caracter = ? AND fallos_game = 3", sentence.getId()));
        assertEquals(0, count("SELECT COUNT(*) FROM Rellena_Hueco WHERE id_caracter = ?", sentence.getId()));

        (firstIsWrong ? button2 : button1).performClick();
        assertEquals(1, count("SELECT COUNT(*) FROM Rellena_Hueco WHERE id_caracter = ?", sentence.getId()));
    }

    @Test
    public void fillTheGapCountsTheAlternativeAsWrongAfterTheScriptChanges() {
        Activity menuGame = openGame(R.id.lblFillTheGapGame);
        // Picks any sentence whose alternative differs between the two scripts, so the texts can
        // be told apart after the switch; its audio value is what the game takes as the
        // CARACTERER_TO_OPEN extra.
        String audio = Phone.firstRow("SELECT audio FROM Frases WHERE alternativa <> alternativa_tradicional")[0];
        FillTheGapGameView game = (FillTheGapGameView) Phone.open(
                new Intent(menuGame, FillTheGapGameView.class).putExtra("CARACTERER_TO_OPEN", audio));
        Phone.wait(400);
        ChineseSentence sentence = game.getChineseSentence();
        // The script has to be switched before the buttons are read, since the alternative's text
        // depends on it.
        Phone.tap(game, R.id.btnHanzi);
        Button button1 = game.findViewById(R.id.button1);
        Button button2 = game.findViewById(R.id.button2);

        // The alternative now shows in traditional script, so its text differs from the simplified one.
        (button1.getText().toString().equals(sentence.getAlternativaTradicional()) ? button1 : button2).performClick();
        assertEquals(1, count("SELECT COUNT(*) FROM Fallos WHERE id_caracter = ? AND fallos_game = 3", sentence.getId()));
        assertEquals(0, count("SELECT COUNT(*) FROM Rellena_Hueco WHERE id_caracter = ?", sentence.getId()));
    }

    @Test
    public void orderSentenceIsProAndSavesTheOrderedSentence() {
        // Without a purchase, the order-sentence tile's intent names ProVersionActivity; the
        // intent is only inspected, never opened.
        assertEquals(ProVersionActivity.class.getName(), tapInMenu(R.id.lblOrderSentenceGame).getComponent().getClassName());

        BillingClient.setPurchasedForTest("pro");
        OrderSentenceGameView game = (OrderSentenceGameView) openGame(R.id.lblOrderSentenceGame);
        Phone.wait(600);
        ChineseSentence sentence = game.getChineseSentence();
        String[] parts = {sentence.getPrimeraParte(), sentence.getSegundaParte(), sentence.getTerceraParte(), sentence.getCuartaParte()};
        int[] buttons = {R.id.button1, R.id.button2, R.id.button3, R.id.button4};

        // Wrong order: the parts from last to first (a sentence whose parts read the same both
        // ways has no wrong order).
        boolean palindrome = parts[0].equals(parts[3]) && parts[1].equals(parts[2]);
        if (!palindrome) {
            for (int i = 3; i >= 0; i--) {
                tapButtonWithText(game, buttons, parts[i]);
            }
            assertEquals(1, count("SELECT COUNT(*) FROM Fallos WHERE id_caracter = ? AND fallos_game = 4", sentence.getId()));
            // tapButtonWithText only picks clickable buttons, so after this pause the four buttons
            // must take taps again before the right order is tapped.
            Phone.wait(5000);
        }
        for (String part : parts) {
            tapButtonWithText(game, buttons, part);
        }
        // Tapping the parts in sentence order, first to fourth, stores exactly one Ordena_Frase
        // row for the sentence.
        assertEquals(1, count("SELECT COUNT(*) FROM Ordena_Frase WHERE id_caracter = ?", sentence.getId()));
    }

    @Test
    public void speakingIsProAndComparesTheCleanedRecognizerResult() {
        assertEquals(ProVersionActivity.class.getName(), tapInMenu(R.id.lblSpeakingGame).getComponent().getClassName());

        BillingClient.setPurchasedForTest("pro");
        SpeakingGameView game = (SpeakingGameView) openGame(R.id.lblSpeakingGame);
        Phone.wait(600);
        ChineseSentence sentence = game.getChineseSentence();
        // The expected speech puts one space after the first part and none elsewhere, so it
        // matches only if the game strips spaces from the recognizer result before comparing.
        String said = sentence.getPrimeraParte() + " " + sentence.getSegundaParte() + sentence.getTerceraParte()
                + sentence.getCuartaParte();

        // A short phrase that is not the sentence counts as wrong: one Fallos row tagged
        // fallos_game 16 and no Speaking row.
        speak(game, "我们");
        assertEquals(1, count("SELECT COUNT(*) FROM Fallos WHERE id_caracter = ? AND fallos_game = 16", sentence.getId()));
        assertEquals(0, count("SELECT COUNT(*) FROM Speaking WHERE id_caracter = ?", sentence.getId()));

        // The recognizer writes its own spaces and full stop; they are cleaned away.
        Phone.wait(5000);
        speak(game, said + "。");
        assertEquals(1, count("SELECT COUNT(*) FROM Speaking WHERE id_caracter = ?", sentence.getId()));

        // HSK 3's own fix: the recognizer hears "等一会儿" (opened from the sentence list) as "等一会".
        Intent fromList = new Intent(game, SpeakingGameView.class).putExtra("CARACTERER_TO_OPEN", "hsk300562");
        SpeakingGameView waitAMoment = (SpeakingGameView) Phone.open(fromList);
        Phone.wait(600);
        // The loaded sentence's audio equals the extra's value, which confirms the game opened the
        // sentence named by the intent.
        assertEquals("hsk300562", waitAMoment.getChineseSentence().getAudio());
        speak(waitAMoment, "等一会");
        assertEquals(1, count("SELECT COUNT(*) FROM Speaking WHERE id_caracter = ?", waitAMoment.getChineseSentence().getId()));
    }

    /** Taps the speak button and answers the recognizer intent it starts with one result. */
    private static void speak(Activity game, String result) {
        // Phone.tap returns the intent the tap started; it must be a speech recognition request
        // for zh_CN before an answer is faked.
        Intent recognizer = Phone.tap(game, R.id.button1);
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, recognizer.getAction());
        assertEquals("zh_CN", recognizer.getStringExtra(RecognizerIntent.EXTRA_LANGUAGE));
        ArrayList<String> results = new ArrayList<>();
        results.add(result);
        // Hands back one recognized string as if the recognizer had finished with RESULT_OK;
        // Phone.idle lets the game handle it before the caller checks the database.
        shadowOf(game).receiveResult(recognizer, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, results));
        Phone.idle();
    }

    /**
     * Clicks the first listed button that still takes taps and shows the text. A button that no
     * longer takes taps is skipped, so a part text that repeats goes to another button. If none
     * matches, the test fails and the message names the text it wanted.
     */
    private static void tapButtonWithText(Activity game, int[] buttons, String text) {
        for (int id : buttons) {
            Button button = game.findViewById(id);
            if (button.isClickable() && button.getText().toString().equals(text)) {
                button.performClick();
                return;
            }
        }
        throw new AssertionError("No free button shows " + text);
    }

    /** Home, its sentence games tile, then the tile tileId of the menu: the intent it starts. */
    private static Intent tapInMenu(int tileId) {
        // Home's lblVocabularyGames tile leads to the sentence games menu, as the instanceof check
        // confirms.
        Activity menu = Phone.open(Phone.tap(Phone.startApp(), R.id.lblVocabularyGames));
        assertTrue(menu instanceof SentencesGameMenuView);
        return Phone.tap(menu, tileId);
    }

    private static Activity openGame(int tileId) {
        Intent intent = tapInMenu(tileId);
        // Fails here if the tile went to the PRO screen, so a test that did not buy PRO stops
        // before casting the wrong activity.
        assertFalse(ProVersionActivity.class.getName().equals(intent.getComponent().getClassName()));
        return Phone.open(intent);
    }
}
