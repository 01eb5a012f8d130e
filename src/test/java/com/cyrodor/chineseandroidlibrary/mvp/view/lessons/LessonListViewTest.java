/*
 * Runs the lessons list against a local LessonsServer whose address is put in the static
 * ApiEndpoint.BASE_URL. The server is then stopped and the list reopened to check what was kept.
 * loadedList polls until the adapter is set, then lays the list out large enough that every row
 * exists as a child. This lets titles and tapRow reach rows by child index. forgetTheServer resets
 * the endpoint after the test so no later test uses the stopped server.
 */
package com.cyrodor.chineseandroidlibrary.mvp.view.lessons;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cyrodor.chineseandroidlibrary.R;
import com.cyrodor.chineseandroidlibrary.mvp.view.home.HomeView;
import com.cyrodor.chineseandroidlibrary.mvp.view.proversion.ProVersionActivity;
import com.cyrodor.lessonsserver.LessonsServer;
import com.cyrodor.mvp.data.ApiEndpoint;

import es.cyrodor.hsk3lite.Phone;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LessonListViewTest {

    /**
     * Titles in the order the server lists them; the same list is expected again offline.
     */
    private static final List<String> SERVED_TITLES = Arrays.asList("把 sentences", "Degree complements with 得",
            "Result complements: 完, 懂, 到, 好", "The passive with 被", "越来越 and 越…越…");

    @After
    public void forgetTheServer() {
        ApiEndpoint.BASE_URL = "";
    }

    @Test
    public void listsTheServedLessonsAndShowsTheCachedListWhenTheServerIsDown() throws Exception {
        LessonsServer server = LessonsServer.start();
        ApiEndpoint.BASE_URL = server.baseUrl();
        HomeView home = Phone.startApp();
        RecyclerView list = loadedList(Phone.open(Phone.tap(home, R.id.lblLessons)));
        assertEquals(SERVED_TITLES, titles(list));

        // Each picture shows once loaded; the last lesson's address fails, so its picture is hidden
        ImageView shown = list.getChildAt(0).findViewById(R.id.lessonPicture);
        ImageView failed = list.getChildAt(4).findViewById(R.id.lessonPicture);
        // Polls up to 200 times, 50 ms apart (about ten seconds), running main-thread work each
        // time. It stops when the first picture has a drawable and the fifth is no longer visible.
        for (int i = 0; i < 200 && (shown.getDrawable() == null || failed.getVisibility() == View.VISIBLE); i++) {
            Thread.sleep(50);
            Phone.idle();
        }
        assertNotNull(shown.getDrawable());
        assertEquals(View.VISIBLE, shown.getVisibility());
        assertEquals(View.INVISIBLE, failed.getVisibility());

        // The first lesson opens its page from the server
        LessonDetailView detail = (LessonDetailView) Phone.open(tapRow(list, 0));
        // The detail page loads the lesson's HTML from the server's base address, here
        // /lessons/1.html for the first row.
        assertEquals(server.baseUrl() + "/lessons/1.html",
                shadowOf((WebView) detail.findViewById(R.id.webView)).getLastLoadedUrl());
        // With the server stopped, the reopened list must come from the cached list.
        server.stop();

        RecyclerView offline = loadedList(Phone.open(new Intent(home, LessonListView.class)));
        assertEquals(SERVED_TITLES, titles(offline));
        // Only the lesson read is no longer new; the PRO lesson leads to the PRO screen in lite
        assertEquals(View.GONE, offline.getChildAt(0).findViewById(R.id.lblNew).getVisibility());
        assertEquals(View.VISIBLE, offline.getChildAt(1).findViewById(R.id.lblNew).getVisibility());
        assertEquals(ProVersionActivity.class.getName(), tapRow(offline, 3).getComponent().getClassName());
    }

    /** Waits for the lessons to reach the list, then lays it out tall enough for every row. */
    private static RecyclerView loadedList(android.app.Activity lessons) throws InterruptedException {
        RecyclerView list = lessons.findViewById(R.id.recyclerView);
        // Up to 100 polls, 50 ms apart, running pending main-thread work each time, until the
        // adapter is set; the list is returned either way.
        for (int i = 0; i < 100 && list.getAdapter() == null; i++) {
            Thread.sleep(50);
            Phone.idle();
        }
        // An exact 1080 by 5000 size is tall enough to lay out all five rows, so getChildAt can
        // reach each one.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 5000);
        return list;
    }

    private static List<String> titles(RecyclerView list) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            titles.add(((TextView) list.getChildAt(i).findViewById(R.id.lessonTitle)).getText().toString());
        }
        return titles;
    }

    private static Intent tapRow(RecyclerView list, int row) {
        list.getChildAt(row).performClick();
        Phone.idle();
        // Reads the started intent from the shadow of the activity that owns the list, so the
        // caller can open it or check its target.
        return shadowOf((android.app.Activity) list.getContext()).getNextStartedActivity();
    }
}
