package es.cyrodor.hsk3lite;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.cyrodor.chineseandroidlibrary.mvp.view.home.HomeView;
import com.cyrodor.chineseandroidlibrary.mvp.view.splashscreen.SplashScreenView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** What the tests do as a user: start the app from its launcher, tap, and follow the screens it opens. */
public final class Phone {

    private Phone() {
    }

    /** Starts the app from its launcher entry and lets the splash screen pass: Home, set up. */
    public static HomeView startApp() {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity splash = Robolectric.buildActivity(SplashScreenView.class, launch).setup().get();
        wait(1500);
        return (HomeView) open(shadowOf(splash).getNextStartedActivity());
    }

    /** Starts the activity an intent names, as the system would, and returns it set up and resumed. */
    @SuppressWarnings("unchecked")
    public static Activity open(Intent intent) {
        try {
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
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
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Lets this much time pass on the main thread (delayed posts run). */
    public static void wait(int millis) {
        ShadowLooper.idleMainLooper(millis, TimeUnit.MILLISECONDS);
    }

    /** Runs what is due on the main thread. */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
