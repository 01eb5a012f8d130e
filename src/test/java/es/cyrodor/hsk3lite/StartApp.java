/*
 * Runs the app under Robolectric against the local lessons server and prints two screens. It
 * starts the server and sets the app's base URL to it, then opens the launcher activity. It prints
 * that activity's visible texts, waits, and opens the activity the splash started. It prints that
 * screen the same way, then stops the server. print walks each window's view tree depth first.
 */
package es.cyrodor.hsk3lite;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyrodor.lessonsserver.LessonsServer;
import com.cyrodor.mvp.data.ApiEndpoint;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;

/**
 * The start example (not a test): Robolectric plays the phone. It starts the lessons server stand-in
 * and points the app at it, starts the app from its launcher entry, lets the splash screen pass and
 * prints what the next screen shows.
 * Run: mvn -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws IOException {
        LessonsServer lessonsServer = LessonsServer.start();
        // Set before the first activity opens, so the app's requests go to the server started
        // above.
        ApiEndpoint.BASE_URL = lessonsServer.baseUrl();
        android.content.Context context = RuntimeEnvironment.getApplication();
        Activity splash = Phone.open(context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()));
        System.out.println("== " + splash.getClass().getSimpleName());
        print(splash.getWindow().getDecorView(), "  ");

        Phone.wait(1500);
        // getNextStartedActivity gives the Intent the splash started, or null if it has started
        // none yet.
        Activity home = Phone.open(shadowOf(splash).getNextStartedActivity());
        Phone.wait(500);
        System.out.println("== " + home.getClass().getSimpleName());
        print(home.getWindow().getDecorView(), "  ");
        lessonsServer.stop();
    }

    /** Prints the text of every shown TextView (buttons included), in layout order. */
    static void print(View view, String indent) {
        // A view that is invisible or gone hides its whole subtree, so its children are skipped
        // too.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Buttons and EditTexts extend TextView, so their labels print too. A view with empty text
        // prints nothing.
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.length() > 0) {
                // Newlines become spaces so that each view's text stays on one output line.
                System.out.println(indent + text.toString().replace('\n', ' '));
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            // Children are visited in index order, depth first. The indent is passed on unchanged,
            // so the output stays flat.
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), indent);
            }
        }
    }
}
