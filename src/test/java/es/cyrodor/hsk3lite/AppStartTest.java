package es.cyrodor.hsk3lite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.cyrodor.chineseandroidlibrary.mvp.view.home.HomeView;
import com.cyrodor.chineseandroidlibrary.mvp.view.splashscreen.SplashScreenView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void launcherReachesHomeWithTheLevelDatabase() {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertEquals(SplashScreenView.class.getName(), launch.getComponent().getClassName());

        Activity splash = Robolectric.buildActivity(SplashScreenView.class, launch).setup().get();
        ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(HomeView.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        Phone.open(next);

        SQLiteDatabase db = SQLiteDatabase.openDatabase(context.getDatabasePath("Hanyu3DB").getPath(), null,
                SQLiteDatabase.OPEN_READONLY);
        assertEquals(297, count(db, "SELECT COUNT(*) FROM Caracteres"));
        assertEquals(131, count(db, "SELECT COUNT(*) FROM Frases"));
        Cursor cursor = db.rawQuery("SELECT pinyin, audio FROM Caracteres WHERE caracter = ?", new String[] {"阿姨"});
        assertTrue(cursor.moveToFirst());
        assertEquals("āyí", cursor.getString(0));
        assertEquals("a1yi2", cursor.getString(1));
        cursor.close();
        db.close();
    }

    private static int count(SQLiteDatabase db, String sql) {
        Cursor cursor = db.rawQuery(sql, null);
        cursor.moveToFirst();
        int count = cursor.getInt(0);
        cursor.close();
        return count;
    }
}
