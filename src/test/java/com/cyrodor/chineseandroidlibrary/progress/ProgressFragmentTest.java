/*
 * Checks the progress screen after one round of multiple choice played from Home, with one wrong
 * answer and then the right one. One test opens progress the way a notification does, on its error
 * page, and finds the word listed there and not on the pinyin game's page. The other opens
 * progress from the game's progress ring and reads the points, the pie, the words-done bar and the
 * right-answer ratio. Pages are read through the pager's fragments by tag, which exist only for
 * pages the pager has created.
 */
package com.cyrodor.chineseandroidlibrary.progress;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;
import com.cyrodor.chineseandroidlibrary.R;
import com.cyrodor.chineseandroidlibrary.mvp.view.games.character.MultiOptionGameView;
import com.cyrodor.chineseandroidlibrary.mvp.view.progress.ProgressView;
import com.cyrodor.chineseandroidlibrary.mvp.view.proversion.ProVersionActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import es.cyrodor.hsk3lite.Phone;

@RunWith(RobolectricTestRunner.class)
public class ProgressFragmentTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void aMultipleChoiceMistakeIsListedOnItsErrorPage() {
        Activity game = playOneWordWithOneMistake(Phone.startApp());
        String word = ((TextView) game.findViewById(R.id.caracter)).getText().toString();

        // Opened as a notification opens it, on the multiple choice error page.
        FragmentActivity progress = (FragmentActivity) Phone.open(
                new Intent(context, ProgressView.class).putExtra("VIEWPAGER_POSITION", "3"));
        // A second of main looper time lets the pager move and the pages load.
        Phone.wait(1000);
        assertEquals(3, ((ViewPager) progress.findViewById(R.id.viewPager)).getCurrentItem());

        RecyclerView errors = page(progress, 3).findViewById(R.id.recyclerView);
        // The list gets no children until it is measured and laid out, so it is given a 1080 by
        // 1920 pass; without it getChildAt(0) would return null.
        errors.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        errors.layout(0, 0, 1080, 1920);
        // One mistake gives one row, and it shows the word that was played.
        assertEquals(1, errors.getAdapter().getItemCount());
        assertEquals(word, ((TextView) errors.getChildAt(0).findViewById(R.id.caracter)).getText().toString());
        // It stays on its own game's page: the pinyin game's page has no list.
        assertEquals(View.VISIBLE, page(progress, 4).findViewById(R.id.noContentLayout).getVisibility());
    }

    @Test
    public void theBarsShowWhatWasPlayed() {
        Activity game = playOneWordWithOneMistake(Phone.startApp());

        // The game's progress ring opens Progress.
        FragmentActivity progress = (FragmentActivity) Phone.open(Phone.tap(game, R.id.progressCompletado));
        // Page 0: the points, and the pie of the progress tables (the word slice first).
        View general = page(progress, 0);
        assertEquals("4 XP", ((TextView) general.findViewById(R.id.lblPuntosXp)).getText().toString());
        // The pie's content description joins its slices with a comma and a space; the first slice
        // is the word slice, with a count of 1.
        assertEquals(context.getString(R.string.words_progress) + " 1",
                general.findViewById(R.id.piechartProgress).getContentDescription().toString().split(", ")[0]);

        // Page 1: words done out of all the words; a tap opens the game, or in lite the PRO screen.
        View games = page(progress, 1);
        RoundCornerProgressBar done = games.findViewById(R.id.progressBarMultiOption);
        // One word done out of 297.
        assertEquals(1f, done.getProgress(), 0f);
        assertEquals(297f, done.getMax(), 0f);
        // getNextStartedActivity takes each intent off the queue, so every check sees only the
        // start caused by its own tap.
        done.performClick();
        assertEquals(MultiOptionGameView.class.getName(), shadowOf(progress).getNextStartedActivity().getComponent().getClassName());
        games.findViewById(R.id.progressBarTones).performClick();
        assertEquals(ProVersionActivity.class.getName(), shadowOf(progress).getNextStartedActivity().getComponent().getClassName());

        // Page 2: right answers (green) out of all answers, the rest red.
        RoundCornerProgressBar ratio = page(progress, 2).findViewById(R.id.progressBarMultiOption);
        // Two answers, one right: progress 1 of a maximum of 2, with the secondary progress set to
        // the total so it spans the whole bar behind the primary part.
        assertEquals(1f, ratio.getProgress(), 0f);
        assertEquals(2f, ratio.getMax(), 0f);
        assertEquals(2f, ratio.getSecondaryProgress(), 0f);
    }

    /** Plays multiple choice from Home: one wrong answer, then the right one. Returns the game. */
    private Activity playOneWordWithOneMistake(Activity home) {
        // Goes from Home to word games, then to the multiple choice tile.
        Activity game = Phone.open(Phone.tap(Phone.open(Phone.tap(home, R.id.lblWordGames)), R.id.multiopcion));
        // Lets the game show its word and answers.
        Phone.wait(500);
        String word = ((TextView) game.findViewById(R.id.caracter)).getText().toString();
        // Every translation stored for the word counts as right.
        List<String> meanings = Phone.meanings(word);
        Button right = null;
        Button wrong = null;
        for (int id : new int[] {R.id.button1, R.id.button2, R.id.button3, R.id.button4}) {
            Button button = game.findViewById(id);
            // A button whose text is among the meanings is right; the last such button and the
            // last other button are kept.
            if (meanings.contains(button.getText().toString())) {
                right = button;
            } else {
                wrong = button;
            }
        }
        // Wrong comes first, so the round records one mistake before it is won.
        wrong.performClick();
        right.performClick();
        return game;
    }

    private static View page(FragmentActivity progress, int position) {
        // Pager fragments carry the tag android:switcher:<pager id>:<position>.
        return progress.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.viewPager + ":" + position).getView();
    }
}
