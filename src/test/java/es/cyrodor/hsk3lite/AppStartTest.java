/*
 * Checks the cold start. The launcher entry is the splash screen, which after its delay starts
 * Home and finishes. Once Home is open, the level database holds the expected word and sentence
 * counts and the data for one word.
 */
package es.cyrodor.hsk3lite;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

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
        // 1500 ms of main looper time lets the splash's delayed start of Home run.
        ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(HomeView.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        Phone.open(next);

        // The database checks run after Home is open; Phone.count and firstRow read the file
        // read-only.
        assertEquals(297, Phone.count("SELECT COUNT(*) FROM Caracteres"));
        assertEquals(131, Phone.count("SELECT COUNT(*) FROM Frases"));
        // pinyin holds the form with tone marks, and audio holds the form with tone digits.
        assertArrayEquals(new String[] {"āyí", "a1yi2"},
                Phone.firstRow("SELECT pinyin, audio FROM Caracteres WHERE caracter = ?", "阿姨"));
    }
}
