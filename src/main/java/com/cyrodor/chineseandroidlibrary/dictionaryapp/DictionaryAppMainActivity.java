/*
 * Hosts the dictionary app's main screen: a swipeable page set of dictionary, starred list and
 * further pages, a side drawer menu, a banner ad and an optional tutorial overlay. onCreate sets
 * up the title and screen metrics, then starts InitDatabaseTask; only when that task succeeds does
 * initApp build the pager, drawer and ads. Until then viewPager, adView and drawerLayout are null,
 * which is why lifecycle methods check them. The page listener swaps the role of the single
 * top-right button between voice-language toggle and list-order toggle, and drives tutorial steps.
 * The static playingTutorial flag links the Help item, the page listener and back handling.
 */
package com.cyrodor.chineseandroidlibrary.dictionaryapp;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.media.AudioManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.util.DisplayMetrics;
import android.view.Menu;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager.widget.ViewPager;

import com.cyrodor.adapters.viewpageindicator.TitlePageIndicatorCustom;
import com.cyrodor.animation.APETransitionUtil;
import com.cyrodor.chineseandroidlibrary.R;
import com.cyrodor.chineseandroidlibrary.base.BaseApplication;
import com.cyrodor.chineseandroidlibrary.callbacks.OnProgressUpdateListener;
import com.cyrodor.chineseandroidlibrary.mvp.util.TrackEvents;
import com.cyrodor.chineseandroidlibrary.mvp.view.base.ChineseBaseView;
import com.cyrodor.chineseandroidlibrary.mvp.view.info.InfoView;
import com.cyrodor.chineseandroidlibrary.mvp.view.proversion.ProVersionActivity;
import com.cyrodor.chineseandroidlibrary.mvp.view.settings.SettingsView;
import com.cyrodor.chineseandroidlibrary.tts.VoiceRecognitionGoogleVoice;
import com.cyrodor.chineseandroidlibrary.utils.AdUtil;
import com.cyrodor.chineseandroidlibrary.utils.ChineseListOrder;
import com.cyrodor.chineseandroidlibrary.utils.ChineseShareUtil;
import com.cyrodor.chineseandroidlibrary.utils.ChineseSharedPreferences;
import com.cyrodor.network.APEWebUtil;
import com.cyrodor.views.APETypeFace;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

import java.util.ArrayList;

public class DictionaryAppMainActivity extends ChineseBaseView implements OnProgressUpdateListener {

    private static final String TAG = DictionaryAppMainActivity.class.getSimpleName();

    /**
     * Delay in milliseconds between toggling the drawer and running a drawer item's action, so the
     * drawer change is under way before the next screen or URL opens.
     */
    private static final int POST_DELAYED_CLOSE_DRAWER_TIME = 250;

    /**
     * Alias for this activity so lambdas and the inner task can pass it where a Context is needed.
     */
    private final Context context = this;

    private DrawerLayout drawerLayout;

    private ImageView btnLanguageSearch;

    private TextView tituloSeccion;

    private LinearLayout panelLateral;

    private SharedPreferences sharedPreferences;

    private AdView adView;

    private DictionaryAppTutorial tutorial;

    /**
     * Market URL opened by the upgrade item in PRO builds; set only in the PRO branch of
     * initMenuLateral.
     */
    private String urlNextLevel;

    /**
     * Starred count seen when the starred page was last refreshed; a different stored count on
     * reaching page 1 triggers a refresh.
     */
    private int starredCount = 0;

    /**
     * Passed unchanged to the page adapter when initApp builds it.
     */
    public boolean isOneHanziMode = false;

    // keep tracking current position of view pager 'viewPager'
    private int mMyCurrentPosition = 0;

    /**
     * Static, so it is shared by every instance; set by the Help item, cleared when the tutorial
     * reaches page 3 or back is pressed during it.
     */
    public static boolean playingTutorial;

    protected ViewPager viewPager;

    /**
     * Created in initApp; null before the database task completes.
     */
    private DictionaryAppViewPageFragmentAdapter viewPagerFragmentAdapter;

    /**
     * save current tab position
     * */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // The saved position is also copied into mMyCurrentPosition so onResume can return to the
        // same page.
        super.onSaveInstanceState(outState);
        try {
            // we have to make sure that viewPager is not null
            if (viewPager != null) {
                outState.putInt("mMyCurrentPosition", viewPager.getCurrentItem());
                mMyCurrentPosition = viewPager.getCurrentItem();
            }
        } catch ( Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        try {
            // getInt returns 0 when the key is absent, which onResume treats as "nothing to
            // restore".
            mMyCurrentPosition = savedInstanceState.getInt("mMyCurrentPosition");
        } catch ( Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setupProLayout() {
        super.setupProLayout();
        try {
            if (tituloSeccion != null && !tituloSeccion.getText().toString().contains("PRO")) {
                tituloSeccion.setText(String.format("%s PRO", tituloSeccion.getText()));
                if (adView != null) {
                    // Hides the banner immediately, since initAds only hides it for builds that
                    // were already PRO at startup.
                    adView.setVisibility(View.GONE);
                }
                if (viewPagerFragmentAdapter != null) {
                    viewPagerFragmentAdapter.updateLessons();
                }
                // Rebuilding the drawer rebinds its listeners so the upgrade item now shows the
                // PRO branch of initMenuLateral.
                initMenuLateral();
            }
        } catch ( Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // XML Layout
        setContentView(R.layout.dictionary_main_activity);

        // Preferences file holding the "installed" flag read by isDbInstalled.
        sharedPreferences = getSharedPreferences(BaseApplication.SHARED_PREFERENCES, MODE_PRIVATE);

        // Hardware volume keys then control media volume for audio played on this screen.
        setVolumeControlStream(AudioManager.STREAM_MUSIC);

        tituloSeccion = (TextView) findViewById(R.id.tituloSeccion);
        tituloSeccion.setText(getString(R.string.title));
        // PRO builds show the title with a " PRO" suffix, e.g. "Dictionary" becomes "Dictionary
        // PRO".
        if (BaseApplication.PRO_VERSION && !tituloSeccion.getText().toString().contains("PRO")) {
            tituloSeccion.setText(String.format("%s PRO", tituloSeccion.getText()));
        }
        try {
            tituloSeccion.setTypeface(BaseApplication.Fonts.PRODUCT_SANS_REGULAR);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // set size
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // Screen size and density are stored in static BaseApplication fields for other code to
        // read.
        BaseApplication.SCREEN_WIDTH = metrics.widthPixels;
        BaseApplication.SCREEN_HEIGHT = metrics.heightPixels;
        BaseApplication.SCREEN_DENSITY= metrics.densityDpi;

        // UI setup continues in InitDatabaseTask.onPostExecute, which calls initApp once the
        // database is ready.
        InitDatabaseTask initDatabaseTask = new InitDatabaseTask();
        initDatabaseTask.execute();
    }

    /**
     * Runs only after the database task succeeds; builds the pager, tutorial, drawer and ads.
     */
    protected void initApp() {
        viewPager = (ViewPager) findViewById(R.id.viewPager);

        // The tutorial is created only while the "tutorialViewed" status is unset, so tutorial
        // stays null for returning users unless Help creates it.
        if ( !ChineseSharedPreferences.getInstance().checkTutoriaStatus(this, "tutorialViewed") ) {
            tutorial = new DictionaryAppTutorial(context, (RelativeLayout) findViewById(R.id.rootTutorial), viewPager);
        }

        // Snapshot used by the page listener to detect stars added since the last refresh.
        starredCount = ChineseSharedPreferences.getInstance().getStarredCount(this);

        initMenuLateral();

        // Character passed in by an optional intent extra; an empty string when the extra is
        // absent.
        String caracterToOpen = "";
        if ( getIntent().getExtras() != null && getIntent().getExtras().containsKey("CARACTERER_TO_OPEN") ) {
            caracterToOpen = getIntent().getExtras().getString("CARACTERER_TO_OPEN");
        }

        viewPagerFragmentAdapter = new DictionaryAppViewPageFragmentAdapter(getSupportFragmentManager(), context, caracterToOpen, R.id.trofeoBg, isOneHanziMode);
        // Keeps up to five pages on each side of the current one alive, so swiping back does not
        // rebuild them.
        viewPager.setOffscreenPageLimit(5);
        viewPager.setAdapter(viewPagerFragmentAdapter);
        TitlePageIndicatorCustom indicator = (TitlePageIndicatorCustom)findViewById(R.id.viewPageIndicator);
        indicator.setViewPager(viewPager);

        btnLanguageSearch = (ImageView) findViewById(R.id.btnLanguageSearch);

        // Page 0 is shown first, so the top button starts as the voice-language toggle.
        setModeDictionary();

        //Set the banner ad
        initAds();

        indicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                // Position 0 is the dictionary, 1 the starred list; any other page hides the
                // shared top button.
                if ( position == 0 ) {
                    setModeDictionary();
                } else if ( position == 1 ) {
                    setModeStarred();
                    // Refreshes only when the stored count differs from the last snapshot and the
                    // stored mark-from-dictionary flag is set; the snapshot is updated first so
                    // the refresh happens once per change.
                    if (ChineseSharedPreferences.getInstance().getStarredCount(context)!= starredCount) {
                        if (ChineseSharedPreferences.getInstance().getMarkFromDictionary(context)) {
                             starredCount = ChineseSharedPreferences.getInstance().getStarredCount(context);
                             // The 500 ms delay runs the refresh after the page switch; if the
                             // starred fragment is not yet created, the adapter creates and fills
                             // it instead.
                             viewPager.postDelayed(() -> {
                                 if ( viewPagerFragmentAdapter != null && viewPagerFragmentAdapter.dictionaryStarredListFragment != null ) {
                                             viewPagerFragmentAdapter.dictionaryStarredListFragment.updateStarred();
                                 } else if ( viewPagerFragmentAdapter != null ) {
                                             viewPagerFragmentAdapter.initAndUpdateStarredFragment();
                                 }
                             }, 500);
                         }
                    }
                } else {
                    btnLanguageSearch.setVisibility(View.GONE);
                }

                // Tutorial steps follow the page: 1 to step two, 2 to step four, 3 to step five,
                // after which playingTutorial is cleared.
                if ( !ChineseSharedPreferences.getInstance().checkTutoriaStatus(context, "tutorialViewed") || playingTutorial) {
                    if ( position == 1 ) {
                        tutorial.tutorialPageTwo();
                    } else if ( position == 2 ) {
                        tutorial.tutorialPageFour();
                    } else if ( position == 3 ) {
                        tutorial.tutorialPageFive();
                        playingTutorial = false;
                    }
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        // Called on every initApp run, i.e. every launch that reaches this point.
        ChineseSharedPreferences.getInstance().checkValoraApp(context);

        // Interstitial shows only for non-PRO, non-legacy builds once the stored counter from
        // recordarVersionPro exceeds 3.
        if ( !BaseApplication.PRO_LEGACY_APP && !BaseApplication.PRO_VERSION && ChineseSharedPreferences.getInstance().recordarVersionPro(context) > 3 ) {
            AdUtil.showInterstitialAdmob(context, BaseApplication.googleAdMobInterstitalId);
        }
    }

    /**
     * Makes the top button toggle voice search between Chinese and the other language, updating
     * the adapter's label and the stored preference.
     */
    private void setModeDictionary() {
        btnLanguageSearch.setImageResource(R.drawable.ico_translate_white);
        btnLanguageSearch.setVisibility(View.VISIBLE);
        btnLanguageSearch.setOnClickListener(v -> {
            if ( ChineseSharedPreferences.getInstance().checkVoiceLanguageChinese(DictionaryAppMainActivity.this.context) ) {
                // "A" labels non-Chinese voice input; the else branch sets "文" for Chinese.
                viewPagerFragmentAdapter.setTextVoiceRecognition("A");
                ChineseSharedPreferences.getInstance().setVoiceLanguageChinese(DictionaryAppMainActivity.this.context, false);
                // The dictionary build always announces English; other builds toast the configured
                // search language, and a value matching none of the six constants gives no toast.
                if ( BaseApplication.DICTIONARY_APP ) {
                    Toast.makeText(DictionaryAppMainActivity.this.context, context.getString(R.string.voiceEnglish), Toast.LENGTH_LONG).show();
                } else {
                    if ( ChineseSharedPreferences.getInstance().getSearchVoiceLanguage(context) == BaseApplication.SEARCH_LANGUAGE_ENGLISH ) {
                        Toast.makeText(DictionaryAppMainActivity.this.context, context.getString(R.string.voiceEnglish), Toast.LENGTH_LONG).show();
                    }
                    if ( ChineseSharedPreferences.getInstance().getSearchVoiceLanguage(context) == BaseApplication.SEARCH_LANGUAGE_GERMAN) {
                        Toast.makeText(DictionaryAppMainActivity.this.context, context.getString(R.string.voiceGerman), Toast.LENGTH_LONG).show();
                    }
                    if ( ChineseSharedPreferences.getInstance().getSearchVoiceLanguage(context) == BaseApplication.SEARCH_LANGUAGE_FRENCH ) {
                        Toast.makeText(DictionaryAppMainActivity.this.context, context.getString(R.string.voiceFrench), Toast.LENGTH_LONG).show();
                    }
                    if ( ChineseSharedPreferences.getInstance().getSearchVoiceLanguage(context) == BaseApplication.SEARCH_LANGUAGE_ITALIAN ) {
                        Toast.makeText(DictionaryAppMainActivity.this.context, context.getString(R.string.voiceItalian), Toast.LENGTH_LONG).show();
                    }
                    if ( ChineseSharedPreferences.getInstance().getSearchVoiceLanguage(context) == BaseApplication.SEARCH_LANGUAGE_SPANISH ) {
                        Toast.makeText(DictionaryAppMainActivity.this.context, context.getString(R.string.voiceSpanish), Toast.LENGTH_LONG).show();
                    }
                    if ( ChineseSharedPreferences.getInstance().getSearchVoiceLanguage(context) == BaseApplication.SEARCH_LANGUAGE_RUSSIAN ) {
                        Toast.makeText(DictionaryAppMainActivity.this.context, context.getString(R.string.voiceRussian), Toast.LENGTH_LONG).show();
                    }
                }
            } else {
                viewPagerFragmentAdapter.setTextVoiceRecognition("文");
                ChineseSharedPreferences.getInstance().setVoiceLanguageChinese(DictionaryAppMainActivity.this.context, true);
                Toast.makeText(DictionaryAppMainActivity.this.context, context.getString(R.string.voiceChinese), Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Makes the top button change the starred list's order, then refresh the list and toast the
     * order read back from preferences.
     */
    private void setModeStarred() {
        btnLanguageSearch.setImageResource(R.drawable.ic_filter_list_white);
        btnLanguageSearch.setVisibility(View.VISIBLE);
        btnLanguageSearch.setOnClickListener(v -> {
            // The order is saved before updateStarred and the toast run, so both see the new
            // value.
            ChineseSharedPreferences.getInstance().saveListOrder(context);
            if ( viewPagerFragmentAdapter != null && viewPagerFragmentAdapter.dictionaryStarredListFragment != null ) {
                viewPagerFragmentAdapter.dictionaryStarredListFragment.updateStarred();
            }
            ChineseListOrder.showCurrentListOrderToast(context, ChineseSharedPreferences.getInstance().getListOrder(context));
        });
    }

    /**
     * Looks up the drawer views and binds every drawer action; safe to call again, as
     * setupProLayout does, because each listener is replaced.
     */
    protected void initMenuLateral() {
        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        panelLateral = (LinearLayout) findViewById(R.id.left_drawer);
        // Closes the drawer so a rebuild never leaves it open.
        drawerLayout.closeDrawers();

        final TextView btnUpgradePro = (TextView) findViewById(R.id.lblProVersion);

        final int colorFilter = ContextCompat.getColor(this, R.color.color_app);
        ((ImageView) findViewById(R.id.btnSettings)).setColorFilter(colorFilter);
        ((ImageView) findViewById(R.id.btnRateThissApp)).setColorFilter(colorFilter);
        ((ImageView) findViewById(R.id.btnHelp)).setColorFilter(colorFilter);
        ((ImageView) findViewById(R.id.btnAboutUs)).setColorFilter(colorFilter);
        APETypeFace.setTypeface(((TextView)findViewById(R.id.lblProVersion)), BaseApplication.Fonts.PRODUCT_SANS_REGULAR);
        APETypeFace.setTypeface(((TextView)findViewById(R.id.lblSettings)), BaseApplication.Fonts.PRODUCT_SANS_REGULAR);
        APETypeFace.setTypeface(((TextView)findViewById(R.id.lblRateApp)), BaseApplication.Fonts.PRODUCT_SANS_REGULAR);
        APETypeFace.setTypeface(((TextView)findViewById(R.id.lblHelp)), BaseApplication.Fonts.PRODUCT_SANS_REGULAR);
        APETypeFace.setTypeface(((TextView)findViewById(R.id.lblAboutUs)), BaseApplication.Fonts.PRODUCT_SANS_REGULAR);

        // The menu button toggles the drawer: closes it when open, opens it otherwise.
        findViewById(R.id.btnDrawerLayout).setOnClickListener(v -> {
            if (drawerLayout != null) {
                if (drawerLayout.isDrawerOpen(panelLateral)) {
                    drawerLayout.closeDrawers();
                } else {
                    drawerLayout.openDrawer(panelLateral);
                }
            }
        });

        findViewById(R.id.lblSettings).setOnClickListener(v -> {
            // Every item below toggles the drawer first, then defers its action by
            // POST_DELAYED_CLOSE_DRAWER_TIME.
            drawerLayoutAction();
            v.postDelayed(() -> {
                // Launch the settings activity
                Intent i = new Intent(context, SettingsView.class);
                startActivity(i);
            }, POST_DELAYED_CLOSE_DRAWER_TIME);
        });

        findViewById(R.id.lblHelp).setOnClickListener(v -> {
            drawerLayoutAction();
            v.postDelayed(() -> {
                // Help restarts the tutorial from page 0 and sets playingTutorial so the page
                // listener runs its steps even after "tutorialViewed" is set.
                viewPager.setCurrentItem(0);
                playingTutorial = true;
                if ( drawerLayout != null ) {
                    if ( drawerLayout.isDrawerOpen(panelLateral) ){
                        drawerLayout.closeDrawers();
                    }
                }
                tutorial = new DictionaryAppTutorial(context, (RelativeLayout) findViewById(R.id.rootTutorial), viewPager);
            }, POST_DELAYED_CLOSE_DRAWER_TIME);
        });

        findViewById(R.id.lblRateApp).setOnClickListener(v -> {
            drawerLayoutAction();
            v.postDelayed(() -> {
                TrackEvents.Companion.getInstance().trackDialog(context, "RATE_THIS_APP");
                APEWebUtil.openUrl((Activity) context, getString(R.string.urlMarket));
            }, POST_DELAYED_CLOSE_DRAWER_TIME);
        });

        findViewById(R.id.lblAboutUs).setOnClickListener(v -> {
            drawerLayoutAction();
            v.postDelayed(() -> {
                // Launch the info activity
                Intent i = new Intent(context, InfoView.class);
                startActivity(i);
            }, POST_DELAYED_CLOSE_DRAWER_TIME);
        });

        findViewById(R.id.btnFacebook).setOnClickListener(v -> {
            drawerLayoutAction();
            findViewById(R.id.btnFacebook).postDelayed(() -> {
                ChineseShareUtil.getInstance().openFacebookPage(context);
            }, POST_DELAYED_CLOSE_DRAWER_TIME);
        });


        findViewById(R.id.btnTwitter).setOnClickListener(v -> {
            drawerLayoutAction();
            findViewById(R.id.btnTwitter).postDelayed(() -> {
                ChineseShareUtil.getInstance().openTwitterUser(context);
            }, POST_DELAYED_CLOSE_DRAWER_TIME);
        });

        // PRO builds turn the upgrade item into a link to another app; other builds open the PRO
        // purchase screen.
        if (BaseApplication.PRO_VERSION) {
            btnUpgradePro.setText(getString(R.string.siguienteNivel));
            ((ImageView) findViewById(R.id.btnGetProVersion)).setImageResource(R.drawable.ic_launcher_1_big);
            urlNextLevel = "market://details?id=es.hskfree.ap";
            btnUpgradePro.setOnClickListener(v -> {
                drawerLayoutAction();
                btnUpgradePro.postDelayed(() -> {
                    APEWebUtil.openUrl((Activity) context, urlNextLevel);
                }, POST_DELAYED_CLOSE_DRAWER_TIME);
            });
        } else {
            ((ImageView) findViewById(R.id.btnGetProVersion)).setImageResource(R.drawable.ic_launcher_dictionary_big);
            btnUpgradePro.setOnClickListener(v -> {
                drawerLayoutAction();
                btnUpgradePro.postDelayed(() -> {
                    TrackEvents.Companion.getInstance().trackDialog(context, "DIALOG_PRO_VERSION");
                    // Rechecked at run time because the flag can change after the listener was
                    // bound.
                    if (!BaseApplication.PRO_VERSION) {
                        final Intent proVersionActivity = new Intent(context, ProVersionActivity.class);
                        proVersionActivity.putExtra("modo", 9234);
                        startActivity(proVersionActivity);
                        // Applied after startActivity so the new screen enters with the slide-up
                        // transition.
                        APETransitionUtil.slidUp(this);
                    }
                }, POST_DELAYED_CLOSE_DRAWER_TIME);
            });
        }
    }

    /**
     * Same open/close toggle as the menu button, shared by the drawer items.
     */
    private void drawerLayoutAction() {
        if (drawerLayout != null) {
            if (drawerLayout.isDrawerOpen(panelLateral)) {
                drawerLayout.closeDrawers();
            } else {
                drawerLayout.openDrawer(panelLateral);
            }
        }
    }

    /**
     * Ads are set up only when Play Services reports SUCCESS; otherwise adView stays null and
     * lifecycle methods skip it.
     */
    private void initAds() {
        try {
            if ( GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(this) == ConnectionResult.SUCCESS ) {
                adView = (AdView) findViewById(R.id.adViewBanner);
                if (!BaseApplication.PRO_VERSION) {
                    AdRequest adRequest = new AdRequest.Builder().build();

                    // Set values for AdMob Banner
                    adView.loadAd(adRequest);
                    // The banner becomes visible only when an ad actually loads; a failed load
                    // leaves it as the layout had it.
                    adView.setAdListener(new AdListener() {
                        @Override
                        public void onAdLoaded() {
                            adView.setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void onAdFailedToLoad(int errorCode) {
                        }

                    });
                } else {
                    adView.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Marks the database as set up; isDbInstalled then checks only that the key exists, not its
     * value.
     */
    private void setAsInstalled() {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean("installed", true);
        editor.apply();
    }

    private boolean isDbInstalled() {
        return sharedPreferences.contains("installed");
    }

    /**
     * Returning false means no options menu is shown; the menu key instead toggles the drawer.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        if (drawerLayout != null) {
            if (drawerLayout.isDrawerOpen(panelLateral)) {
                drawerLayout.closeDrawers();
            } else {
                drawerLayout.openDrawer(panelLateral);
            }
        }
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results of the speech request are handled, using the recognizer's first
        // and most likely match.
        if (requestCode == BaseApplication.REQ_CODE_SPEECH_INPUT && resultCode == RESULT_OK) {
            // Take the first string the recognizer thought it could have heard
            final ArrayList<String> matches = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
            VoiceRecognitionGoogleVoice.getInstance().checkRecognition(this, matches.get(0));
        }
    }

    @Override
    public void onBackPressed() {
        // While the tutorial plays, back ends it instead of closing the screen; otherwise back
        // finishes the activity.
        if (playingTutorial) {
            if (tutorial != null) {
                playingTutorial = false;
                tutorial.finishedTutorial();
                return;
            }
        }

        finish();
    }

    @Override
    public void onResume() {
        // Checks PRO status on every resume, before ads resume and the saved page is restored.
        checkProPurchase();
        try {
            if (adView != null) {
                adView.resume();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Position 0 is skipped because the pager already starts there and 0 also means nothing
        // was saved.
        if ( mMyCurrentPosition != 0 && viewPager != null ) {
            viewPager.setCurrentItem(mMyCurrentPosition);
        }
        super.onResume();
    }

    @Override
    protected void onPause() {
        // The ad is paused before the base onPause, mirroring the resume order.
        try {
            if (adView != null) {
                adView.pause();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onPause();
    }

    @Override
    public void onDestroy() {
        try {
            if (adView != null) {
                adView.destroy();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    @Override
    public void onProgressShow() {
    }

    @Override
    public void onProgressHide() {
    }

    @Override
    public void onProgressUpdate(int progress) {
    }

    /**
     * Prepares the dictionary database off the UI thread. onPreExecute decides whether setup is
     * needed, doInBackground does it, and onPostExecute either starts the app or shows an error
     * and closes.
     */
    private final class InitDatabaseTask extends AsyncTask<Void, Void, Boolean> {

        private RelativeLayout tutorialContainer;

        /**
         * Starts true and is cleared by onPreExecute, which runs on the UI thread before
         * doInBackground reads it.
         */
        private boolean installed = true;

        private boolean firstInstallation = false;

        private SQLiteDatabase db;

        @Override
        protected Boolean doInBackground(Void... params) {
            try {
                // When already installed, nothing is opened and the task reports success at once.
                if ( !installed ) {
                    // Opening and closing a writable database through the helper does the setup;
                    // any exception makes the task return false.
                    db = new DictionaryAppSqlOpenHelper(context).getWritableDatabase();
                    db.close();
                    firstInstallation = true;
                }
            } catch (Exception e) {
                return false;
            }
            return true;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);

            // On a first install the flag is saved, the progress UI is hidden and initApp runs
            // after 150 ms; later launches call initApp directly.
            if ( result ) {
                // La DB está registrada y todo está OK
                if ( firstInstallation ) {
                    setAsInstalled();
                    // Se indica que es la primera instalación para mostrar los mensajes
                    findViewById(R.id.progressBarTutorial).setVisibility(View.GONE);
                    TextView lblTutorial1 = (TextView) findViewById(R.id.lblTutorial1);
                    lblTutorial1.setVisibility(View.GONE);
                    lblTutorial1.postDelayed(() -> {
                        initApp();
                    }, 150);

                    // In this build the tutorial start button is hidden and the skip button
                    // becomes the start-app button.
                    if ( BaseApplication.CHINESE_NAME_APP ) {
                        findViewById(R.id.btnStartTutorial).setVisibility(View.GONE);
                        ((TextView) findViewById(R.id.btnSkipTutorial)).setText(getString(R.string.startApp));
                    }
                } else {
                    initApp();
                }
            } else {
                // Setup failure shows an error toast and closes the screen, since initApp never
                // runs.
                Toast.makeText(context, R.string.install_error, Toast.LENGTH_LONG).show();
                finish();
            }
        }

        @Override
        protected void onPreExecute() {
            // Shows the progress bar and tutorial container only when the "installed" key is
            // missing, i.e. on first launch.
            if (!isDbInstalled()) {
                findViewById(R.id.progressBarTutorial).setVisibility(View.VISIBLE);
                tutorialContainer = (RelativeLayout) findViewById(R.id.rootTutorial);
                tutorialContainer.setVisibility(View.VISIBLE);
                installed = false;
            }
        }
    }
}
