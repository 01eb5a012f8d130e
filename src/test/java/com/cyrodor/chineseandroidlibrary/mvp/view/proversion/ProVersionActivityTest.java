/*
 * Checks both outcomes of the PRO screen. In lite, a locked game opens it, and the buy button only
 * shows a toast because in-app purchase is not supported under test. With a purchase set through
 * BillingClient.setPurchasedForTest, opening the screen stores the purchase, switches the app to
 * PRO and starts again the game that opened it. The purchase set for the test is cleared after
 * each test.
 */
package com.cyrodor.chineseandroidlibrary.mvp.view.proversion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.android.billingclient.api.BillingClient;
import com.cyrodor.chineseandroidlibrary.R;
import com.cyrodor.chineseandroidlibrary.base.BaseApplication;
import com.cyrodor.chineseandroidlibrary.mvp.view.games.character.ToneGameView;
import com.cyrodor.chineseandroidlibrary.mvp.view.home.HomeView;
import com.cyrodor.chineseandroidlibrary.utils.ChineseSharedPreferences;

import es.cyrodor.hsk3lite.Phone;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ProVersionActivityTest {

    @After
    public void nothingPurchased() {
        // Without this, the purchase set by the second test would still be in place for any test
        // that runs after it.
        BillingClient.setPurchasedForTest(null);
    }

    @Test
    public void liteUsersLockedGameOpensTheProScreenAndBuyingLeavesTheAppLite() {
        HomeView home = Phone.startApp();
        Activity wordGames = Phone.open(Phone.tap(home, R.id.lblWordGames));

        // In lite, tapping the tone game on the word games screen starts the PRO screen instead of
        // the game.
        Intent proScreen = Phone.tap(wordGames, R.id.tonos);
        assertEquals(ProVersionActivity.class.getName(), proScreen.getComponent().getClassName());
        Activity pro = Phone.open(proScreen);

        Phone.tap(pro, R.id.btnDownload);
        Phone.idle();
        // The toast is the only reaction: the PRO flag, the stored purchase, the screen and the
        // activity stack all stay as they were.
        assertEquals(pro.getString(R.string.inAppPurchaseNotSupport), ShadowToast.getTextOfLatestToast());
        assertFalse(BaseApplication.PRO_VERSION);
        assertFalse(ChineseSharedPreferences.isProVersionPurchase(pro));
        assertFalse(pro.isFinishing());
        assertNull(shadowOf(pro).getNextStartedActivity());
    }

    @Test
    public void purchaseSetByTheTestReopensTheKeyGameWithProOn() {
        Context app = RuntimeEnvironment.getApplication();
        Phone.startApp();
        ToneGameView game = (ToneGameView) Phone.open(new Intent(app, ToneGameView.class));
        game.openProScreen();
        Intent proScreen = shadowOf(game).getNextStartedActivity();

        // Set before the screen is opened, since the purchase is found while the screen starts.
        BillingClient.setPurchasedForTest("pro");
        Activity pro = Phone.open(proScreen);
        Phone.idle();

        assertTrue(ChineseSharedPreferences.isProVersionPurchase(app));
        assertTrue(BaseApplication.PRO_VERSION);
        assertEquals(pro.getString(R.string.welcome) + " " + pro.getString(R.string.app_name) + " PRO!",
                ShadowToast.getTextOfLatestToast());
        // The screen closes itself and starts ToneGameView again, the game whose openProScreen
        // opened it.
        assertTrue(pro.isFinishing());
        assertEquals(ToneGameView.class.getName(), shadowOf(pro).getNextStartedActivity().getComponent().getClassName());

        // Home, checking the purchase again, shows itself as PRO
        HomeView home = Phone.startApp();
        assertTrue(((TextView) home.findViewById(R.id.tituloSeccion)).getText().toString().endsWith(" PRO"));
    }
}
