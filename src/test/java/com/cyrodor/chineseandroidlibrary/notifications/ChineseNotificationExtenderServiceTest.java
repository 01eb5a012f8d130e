/*
 * Feeds pushes to ChineseNotificationExtenderService and checks, through the shadow
 * NotificationManager, which notifications it posts and where their taps lead. deliver wraps the
 * app's JSON in the payload the service reads, starts the service and waits until it stops itself,
 * so every push, posted or dropped, is expected to end with the service stopping itself.
 * Notifications get ids 1, 2 and so on in delivery order, and the tests rely on this to pick each
 * one. Each Robolectric test gets a fresh application, so the notifications and preferences start
 * empty.
 */
package com.cyrodor.chineseandroidlibrary.notifications;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.cyrodor.chineseandroidlibrary.R;
import com.cyrodor.chineseandroidlibrary.base.BaseApplication;
import com.cyrodor.chineseandroidlibrary.mvp.view.dictionary.DictionaryListView;
import com.cyrodor.chineseandroidlibrary.mvp.view.games.character.MultiOptionGameView;
import com.cyrodor.util.APEAppUtil;

import es.cyrodor.hsk3lite.Phone;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowNotificationManager;

@RunWith(RobolectricTestRunner.class)
public class ChineseNotificationExtenderServiceTest {

    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * The shadow of the system notification manager, used to read what the service posted.
     */
    private final ShadowNotificationManager notifications =
            shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE));

    @Test
    public void eachPushPostsItsNotificationThatOpensItsScreen() throws Exception {
        deliver("{\"type\":\"dictionary\",\"caracter\":\"阿姨\"}");
        deliver("{\"type\":\"game_multi_choice\",\"caracter\":\"阿姨\"}");

        // The word is read from the level database; each push gets the next id
        Notification word = notifications.getNotification(1);
        assertEquals(context.getString(R.string.notificationeWordOfTheDayTitle), shadowOf(word).getContentTitle());
        // The text is the word, its pinyin in parentheses and its translation, all read from the
        // database.
        assertEquals("阿姨 (āyí) aunt; nanny", shadowOf(word).getContentText());
        // getSavedIntent gives the intent held by the PendingIntent, so the tap target can be
        // checked and opened without firing it.
        Intent wordTap = shadowOf(word.contentIntent).getSavedIntent();
        assertEquals(DictionaryListView.class.getName(), wordTap.getComponent().getClassName());
        assertEquals("阿姨", wordTap.getStringExtra("CARACTERER_TO_OPEN"));
        // Opening the intent shows that the dictionary screen starts with that extra.
        assertTrue(Phone.open(wordTap) instanceof DictionaryListView);

        Intent gameTap = shadowOf(notifications.getNotification(2).contentIntent).getSavedIntent();
        assertEquals(MultiOptionGameView.class.getName(), gameTap.getComponent().getClassName());
        assertEquals("阿姨", gameTap.getStringExtra("CARACTERER_TO_OPEN"));
    }

    @Test
    public void aSentenceGamePushOpensThePushedSentence() throws Exception {
        deliver("{\"type\":\"game_fill_the_gap\",\"caracter\":\"hsk300572\"}");
        deliver("{\"type\":\"game_order_sentence\",\"caracter\":\"hsk300572\"}");

        // Both games load the sentence 她的头发很长 (hsk300572), whose meaning they show
        for (int id = 1; id <= 2; id++) {
            // Each game opens from its notification's saved intent; 600 ms lets it load the
            // sentence.
            Activity game = Phone.open(shadowOf(notifications.getNotification(id).contentIntent).getSavedIntent());
            Phone.wait(600);
            assertEquals(context.getString(R.string.hsk3_cuerposalud1), ((TextView) game.findViewById(R.id.significado)).getText().toString());
        }
    }

    @Test
    public void dropsPushesAsCoded() throws Exception {
        // An update to the version installed, a stroke counter push for a word of more than one
        // hanzi, a picture card game still locked (no card unlocked yet)
        deliver(new JSONObject().put("type", "update_app").put("appVersion", APEAppUtil.getAppVersionName(context)).toString());
        deliver("{\"type\":\"game_stroke_counter\",\"caracter\":\"阿姨\"}");
        deliver("{\"type\":\"game_pair_card\",\"caracter\":\"阿姨\"}");
        // Any push once notifications are switched off
        context.getSharedPreferences(BaseApplication.SHARED_PREFERENCES, Context.MODE_PRIVATE).edit()
                .putBoolean(BaseApplication.KEY_NOTIFICATIONS_ENABLED, false).commit();
        deliver("{\"type\":\"dictionary\",\"caracter\":\"阿姨\"}");

        // None of the four pushes posted anything.
        assertEquals(0, notifications.size());
    }

    /** Hands a push to the service as OneSignal 3 does: its message ("alert") carries the app's JSON. */
    private void deliver(String message) throws Exception {
        // json_payload is a JSON object whose alert field holds the app's JSON as a string, so
        // that JSON is escaped inside it.
        Intent push = new Intent(context, ChineseNotificationExtenderService.class)
                .putExtra("json_payload", new JSONObject().put("title", "HSK 3").put("alert", message).toString());
        ServiceController<ChineseNotificationExtenderService> service =
                Robolectric.buildService(ChineseNotificationExtenderService.class, push).create().startCommand(0, 1);
        // Polls up to 200 times, 25 ms apart, about 5 s of real time, for the service to stop
        // itself; the assert then fails if it never did.
        for (int i = 0; i < 200 && !shadowOf(service.get()).isStoppedBySelf(); i++) {
            Thread.sleep(25);
        }
        assertTrue("the push was not processed", shadowOf(service.get()).isStoppedBySelf());
    }
}
