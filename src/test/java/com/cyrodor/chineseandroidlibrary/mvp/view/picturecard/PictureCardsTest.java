/*
 * Drives the picture card wall end to end under Robolectric. Home's cards tile starts the wall,
 * and a locked card's lock panel offers two games, each played through Phone and the answer
 * helper. The wall is kept as an ActivityController so it can be paused while a game runs and
 * resumed afterwards; the test expects the card's lock state and the unlocked count to be
 * refreshed at that point. The grid must be filled by waitForCards before any card is read, and
 * card scrolls the grid before it reads a holder.
 */
package com.cyrodor.chineseandroidlibrary.mvp.view.picturecard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cyrodor.chineseandroidlibrary.R;
import com.cyrodor.chineseandroidlibrary.chinese.ChineseCharacter;
import com.cyrodor.chineseandroidlibrary.mvp.view.games.ChineseGameView;
import com.cyrodor.chineseandroidlibrary.mvp.view.games.character.MultiOptionGameView;
import com.cyrodor.chineseandroidlibrary.mvp.view.games.character.MultiOptionPinyinGameView;
import com.cyrodor.chineseandroidlibrary.mvp.view.home.HomeView;
import com.cyrodor.chineseandroidlibrary.mvp.view.proversion.ProVersionActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import es.cyrodor.hsk3lite.Phone;

/** The card wall from Home's cards tile: a card is won in its two games and opened full screen. */
@RunWith(RobolectricTestRunner.class)
public class PictureCardsTest {

    /**
     * The four answer buttons of the choice games; answer scans them in this order and taps the
     * first whose text matches.
     */
    private static final int[] ANSWERS = {R.id.button1, R.id.button2, R.id.button3, R.id.button4};

    @Test
    public void winningBothGamesOfALockedCardUnlocksIt() {
        HomeView home = Phone.startApp();
        home.findViewById(R.id.lblFlashcards).performClick();
        Phone.wait(400);
        // Home's tap only records the started intent, so the wall is built from it here; keeping
        // the controller lets the test pause and resume the wall around each game.
        ActivityController<PictureCardsView> wallController =
                Robolectric.buildActivity(PictureCardsView.class, shadowOf(home).getNextStartedActivity()).setup();
        PictureCardsView wall = wallController.get();
        RecyclerView grid = wall.findViewById(R.id.recyclerView);
        // The grid has no adapter until the cards are read, so card would find no holder before
        // this returns.
        waitForCards(grid);
        // The footer counts unlocked cards out of 297, the same total AppStartTest counts in
        // Caracteres; startsWith leaves room for any text after the count.
        assertTrue(((TextView) wall.findViewById(R.id.lblFooterUnlockedPicturecards)).getText().toString().startsWith("0 / 297"));

        // Card 4's second game is the tone game: PRO, so lite offers the PRO screen.
        card(grid, 3).findViewById(R.id.locked).performClick();
        // tapGame also checks that the tap on the lock opened the lock panel.
        assertEquals(ProVersionActivity.class.getName(), tapGame(wall, R.id.imgGame2).getComponent().getClassName());

        // Card 13 (包) is won in the pinyin choice and the multiple choice games.
        View locked = card(grid, 12).findViewById(R.id.locked);
        assertEquals(View.VISIBLE, locked.getVisibility());
        locked.performClick();
        Intent firstGame = tapGame(wall, R.id.imgGame1);
        assertEquals(MultiOptionPinyinGameView.class.getName(), firstGame.getComponent().getClassName());
        assertEquals("包", firstGame.getStringExtra("CARACTERER_TO_OPEN"));
        // Pausing before the game opens and resuming after it mirrors the wall going to the
        // background; the checks that follow rely on the resume to show the card's new state.
        wallController.pause();
        answer((ChineseGameView) Phone.open(firstGame), "包");
        wallController.resume();
        // Winning one of the two games is not enough: the card stays locked.
        assertEquals(View.VISIBLE, card(grid, 12).findViewById(R.id.locked).getVisibility());

        card(grid, 12).findViewById(R.id.locked).performClick();
        // Reopening the lock panel shows the first game as completed.
        assertEquals(wall.getString(R.string.completed), ((TextView) wall.findViewById(R.id.lblDetailGame1)).getText().toString());
        Intent secondGame = tapGame(wall, R.id.imgGame2);
        assertEquals(MultiOptionGameView.class.getName(), secondGame.getComponent().getClassName());
        wallController.pause();
        ChineseGameView game = (ChineseGameView) Phone.open(secondGame);
        // null makes answer pick the button that shows the word's translation.
        answer(game, null);
        // The trophy background showing is the sign the game was won.
        assertEquals(View.VISIBLE, game.findViewById(R.id.trofeoBg).getVisibility());
        wallController.resume();
        // Runs the refresh posted by the resume before the card is read again.
        Phone.idle();
        View card = card(grid, 12);
        assertEquals(View.GONE, card.findViewById(R.id.locked).getVisibility());
        assertTrue(((TextView) wall.findViewById(R.id.lblFooterUnlockedPicturecards)).getText().toString().startsWith("1 / 297"));

        // Full screen: the background takes the picture's colour (Palette keeps 5 bits a channel)
        // and a tap flips the card back to its picture side.
        card.findViewById(R.id.imgDetailPictureCard).performClick();
        Activity fullScreen = Phone.open(shadowOf(wall).getNextStartedActivity());
        // 2500 ms of main looper time lets the full screen load its picture and set its background
        // before either is read.
        Phone.wait(2500);
        ImageView picture = fullScreen.findViewById(R.id.imgPictureCard);
        int pictureColor = ((BitmapDrawable) picture.getDrawable()).getBitmap().getPixel(0, 0);
        // Masking with 0xFFF8F8F8 keeps alpha and the top five bits of each channel: a pixel of
        // 0xFF1234AB must give a background of 0xFF1030A8.
        assertEquals(pictureColor & 0xFFF8F8F8, ((ColorDrawable) fullScreen.findViewById(R.id.background).getBackground()).getColor());
        assertEquals(View.VISIBLE, fullScreen.findViewById(R.id.lblPictureCardHanziSmall).getVisibility());
        picture.performClick();
        assertEquals(View.INVISIBLE, fullScreen.findViewById(R.id.lblPictureCardHanziSmall).getVisibility());
    }

    /** Taps the right answer: the button showing hanzi, or the word's translation when null. */
    private static void answer(ChineseGameView game, String hanzi) {
        // Gives the game time to load its word and fill the buttons before they are read.
        Phone.wait(600);
        ChineseCharacter word = game.getChineseCharacter();
        String right = hanzi != null ? hanzi : word.getTranslation();
        for (int id : ANSWERS) {
            Button button = game.findViewById(id);
            if (button.getText().toString().equals(right)) {
                button.performClick();
                // Runs what the click posted, so the game has reacted to the answer when this
                // returns.
                Phone.idle();
                return;
            }
        }
        // Reached only when no button's text equals the expected answer.
        throw new AssertionError("No button shows " + right);
    }

    private static Intent tapGame(Activity wall, int gameId) {
        // The lock panel must be showing, so a locked card must have been tapped just before; the
        // intent returned is the one the game icon started, or null.
        assertEquals(View.VISIBLE, wall.findViewById(R.id.pictureCardLockBg).getVisibility());
        return Phone.tap(wall, gameId);
    }

    private static View card(RecyclerView grid, int position) {
        // Scrolling and idling lay the row out so its holder exists; a position that is not laid
        // out gives a null holder, and the next line then fails.
        grid.scrollToPosition(position);
        Phone.idle();
        return grid.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The cards are read on a background thread, then shown 250 ms later. */
    private static void waitForCards(RecyclerView grid) {
        // Up to 100 rounds: each advances the main looper 50 ms and sleeps 50 ms of real time so
        // the background read can finish, about 5 s at most; it ends early once the adapter is
        // set.
        for (int i = 0; i < 100 && grid.getAdapter() == null; i++) {
            Phone.wait(50);
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        // 300 ms covers the 250 ms delay before the cards are shown.
        Phone.wait(300);
    }
}
