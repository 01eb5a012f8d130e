/*
 * Test helpers that act on the app as a user would under Robolectric. Screens start only from
 * intents that earlier screens recorded: tap clicks a view and takes the intent it started, and
 * open builds that activity and runs pending main thread work. Main thread time moves only when
 * wait or idle advance the looper, so helpers that also need background work sleep in real time as
 * well. count, firstRow and meanings read the level database directly to give tests the values the
 * screens should show.
 */
package es.cyrodor.hsk3lite;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;

import com.cyrodor.chineseandroidlibrary.base.BaseApplication;
import com.cyrodor.chineseandroidlibrary.mvp.data.ChineseDataManager;

import com.cyrodor.chineseandroidlibrary.mvp.view.home.HomeView;
import com.cyrodor.chineseandroidlibrary.mvp.view.splashscreen.SplashScreenView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/** What the tests do as a user: start the app from its launcher, tap, and follow the screens it opens. */
public final class Phone {

    private Phone() {
    }

    /** Starts the app from its launcher entry and lets the splash screen pass: Home, set up. */
    public static HomeView startApp() {
        // These are the same steps as AppStartTest: the launcher intent, the splash set up, then
        // 1500 ms for its delayed start of Home.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity splash = Robolectric.buildActivity(SplashScreenView.class, launch).setup().get();
        wait(1500);
        // The cast fails if the splash started anything but HomeView.
        return (HomeView) open(shadowOf(splash).getNextStartedActivity());
    }

    /** Starts the activity an intent names, as the system would, and returns it set up and resumed. */
    @SuppressWarnings("unchecked")
    public static Activity open(Intent intent) {
        try {
            // The activity class is taken from the intent's explicit component, so an intent
            // without one fails here.
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            // setup takes the activity through create, start and resume; idle then runs what those
            // steps posted.
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
            idle();
            return controller.get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Taps the view with this id and returns the intent of the activity it started, or null. */
    public static Intent tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
        // getNextStartedActivity removes the intent it returns, so a later call sees only newer
        // starts.
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Lets this much time pass on the main thread (delayed posts run). */
    public static void wait(int millis) {
        // Advances the main looper clock and runs posts that fall due within that time; background
        // threads get no extra time from it.
        ShadowLooper.idleMainLooper(millis, TimeUnit.MILLISECONDS);
    }

    /** Runs what is due on the main thread. */
    public static void idle() {
        // Unlike wait, this does not move the clock, so delayed posts stay pending.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits for a dialog that a background task closes when it is done; fails if it is open after 20 s. */
    public static void waitUntilClosed(Dialog dialog) {
        // At most 400 rounds of 50 ms real sleep, 20 s in all; idle runs main thread work the task
        // posted, such as closing the dialog.
        for (int i = 0; i < 400 && dialog.isShowing(); i++) {
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
            idle();
        }
        if (dialog.isShowing()) {
            throw new AssertionError("the dialog is still open");
        }
    }

    /** The number the first column of a query of the level database gives, 0 without a row. */
    public static int count(String sql, Object... args) {
        String[] row = firstRow(sql, args);
        // A first column that is not a whole number makes parseInt throw.
        return row == null ? 0 : Integer.parseInt(row[0]);
    }

    /** The first row a query of the level database gives, or null. */
    public static String[] firstRow(String sql, Object... args) {
        String[] selectionArgs = new String[args.length];
        // Arguments become strings through String.valueOf, so 5 becomes "5" and null becomes
        // "null".
        for (int i = 0; i < args.length; i++) selectionArgs[i] = String.valueOf(args[i]);
        Context context = RuntimeEnvironment.getApplication();
        // Each call opens its own read-only connection and closes it, so no two queries share one.
        SQLiteDatabase db = SQLiteDatabase.openDatabase(context.getDatabasePath(BaseApplication.CARACTERES_DB_NAME).getPath(),
                null, SQLiteDatabase.OPEN_READONLY);
        Cursor cursor = db.rawQuery(sql, selectionArgs);
        String[] row = null;
        // Only the first row is read, and every column comes back as a string.
        if (cursor.moveToFirst()) {
            row = new String[cursor.getColumnCount()];
            for (int i = 0; i < row.length; i++) row[i] = cursor.getString(i);
        }
        cursor.close();
        db.close();
        return row;
    }

    /** The meanings of every word written so (some hanzi are two words). */
    public static List<String> meanings(String word) {
        Context context = RuntimeEnvironment.getApplication();
        List<String> meanings = new ArrayList<>();
        SQLiteDatabase db = SQLiteDatabase.openDatabase(context.getDatabasePath(BaseApplication.CARACTERES_DB_NAME).getPath(),
                null, SQLiteDatabase.OPEN_READONLY);
        // The query gives one row for each word written this way; each _id is turned into a word
        // through ChineseDataManager to read its translation.
        Cursor cursor = db.rawQuery("SELECT _id FROM Caracteres WHERE caracter = ?", new String[] {word});
        while (cursor.moveToNext()) {
            meanings.add(ChineseDataManager.Companion.getInstance().getCharacter(context, cursor.getInt(0), false).getTranslation());
        }
        cursor.close();
        db.close();
        return meanings;
    }
}
