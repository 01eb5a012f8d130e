/*
 * Holds the process-wide configuration for a family of Chinese-learning apps built on this
 * library, and runs their startup. Each protected level setter fills public static fields with one
 * app's package, preferences file, asset path, database name and version, position and ids. Most
 * setters then call setCommonValues, which reads table sizes through ChineseDataManager and
 * derives the trophy thresholds and the audio and trophy paths from them. No method here calls the
 * level setters, yet onCreate reads their results: initProVersion reads PRO_LEGACY_APP, initFonts
 * reads SHARED_PREFERENCES and DICTIONARY_APP, and initAds reads the banner id. The rest is shared
 * constants: table and column names with their cursor positions, preference keys, analytics labels
 * and point values.
 */
package com.cyrodor.chineseandroidlibrary.base;

import com.androidnetworking.AndroidNetworking;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.graphics.Typeface;
import android.widget.Toast;

import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

import com.cyrodor.chineseandroidlibrary.R;
import com.cyrodor.chineseandroidlibrary.chinese.ChineseCharsHandler;
import com.cyrodor.chineseandroidlibrary.mvp.data.ChineseDataManager;
import com.cyrodor.chineseandroidlibrary.mvp.util.TrackEvents;
import com.cyrodor.chineseandroidlibrary.notifications.OneSignalUtil;
import com.cyrodor.chineseandroidlibrary.utils.ChineseSharedPreferences;
import com.cyrodor.chineseandroidlibrary.utils.ChineseSoundPool;
import com.google.android.gms.ads.MobileAds;

/**
 * All configuration lives in public static fields, so every class in the process sees one copy,
 * and whichever level setter ran last decides the values. Nothing guards these writes against
 * concurrent readers, so the values are only consistent if they are written before other threads
 * start reading them.
 */
public class BaseApplication extends MultiDexApplication {

    private static final String TAG = "BaseApplication";

    /* ####### LEVEL CODE TO ACTIVATE ######### */
    protected void setLevel1LiteValues() {
        // Each level has a lite and a pro setter. They differ only in PRO_VERSION, PRO_LEGACY_APP
        // and PAQUETE_APP; the preferences name, path, database, position and ids are the same for
        // both builds. The PRO_VERSION assigned here does not last, because initProVersion
        // replaces it in onCreate.
        PRO_VERSION = false;
        PRO_LEGACY_APP = false;
        // PAQUETE_APP is the package string for this build. No code in this class compares it with
        // getPackageName(), so it must be kept in step with the package by hand.
        PAQUETE_APP = PACKAGE_LEVEL_1_LITE;
        SHARED_PREFERENCES = SHARED_PREFERENCES_HSK1;
        // PATH must be set before setCommonValues runs, because that method appends "/audios",
        // "/audios/caracteres", "/audios/frases" and "/trophy" to it. For this level PATH_TROHPY
        // comes out as "/hsk_level1/trophy", the same string as LEVEL1_TROPHY_PATH.
        PATH = "/hsk_level1";
        // Worked example: with a maximum of 19500, setCommonValues sets the six level trophy
        // thresholds to 3250, 6500, 9750, 13000, 15600 and 19500.
        THIS_LEVEL_MAX_POINTS = 19500;
        // The database name and version are set before setCommonValues, which makes its three
        // ChineseDataManager queries while this level's values are already in place. If a queried
        // table is empty, every threshold derived from it becomes 0.
        CARACTERES_DB_NAME = DATABASE_NAME_HSK1;
        // Every HSK, classifier and numbers setter uses 7415 here, the YCT setters use 7400, and
        // the dictionary setters use 1.
        CARACTERES_DB_VERSION = 7415;
        // For HSK levels 1–5, classifiers and numbers, THIS_APP_POSITION_ID and APP_ID are the
        // same value, from 1 to 7. They differ elsewhere: the YCT apps reuse positions 1–4 but
        // have APP_ID 9–12, and the dictionary has position 8 with APP_ID 13. Code that needs a
        // unique app must therefore use APP_ID, not the position.
        THIS_APP_POSITION_ID = 1;
        APP_ID = 1;
        // setCommonValues has to come after PATH, THIS_LEVEL_MAX_POINTS and the database fields,
        // because it reads them. Called earlier, it would use whatever values were there before.
        // For example, with PATH still null, Java string concatenation would produce
        // "null/audios".
        setCommonValues();
        // The analytics and ad ids are assigned after setCommonValues, which neither reads nor
        // resets them, so their order relative to that call does not matter.
        googleAnalyticsTrackerId = "GA_TRACKER_ID_HSK1";
        // Only the two level 1 setters write googleAdMobBannerId; all other setters leave it as it
        // is, and it starts as an empty string. initAds passes this field to MobileAds.initialize.
        googleAdMobBannerId = "";
        googleAdMobInterstitalId = "ADMOB_INTERSTITIAL_ID_HSK1";
    }
    /**
     * Pro builds set PRO_LEGACY_APP to true. That makes initProVersion record a pro purchase in
     * ChineseSharedPreferences on every launch, before it reads PRO_VERSION back from there.
     */
    protected void setLevel1ProValues() {
        PRO_VERSION = true;
        PRO_LEGACY_APP = true;
        PAQUETE_APP = PACKAGE_LEVEL_1_PRO;
        SHARED_PREFERENCES = SHARED_PREFERENCES_HSK1;
        PATH = "/hsk_level1";
        THIS_LEVEL_MAX_POINTS =  19500;
        CARACTERES_DB_NAME = DATABASE_NAME_HSK1;
        CARACTERES_DB_VERSION = 7415;
        THIS_APP_POSITION_ID = 1;
        APP_ID = 1;
        setCommonValues();
        googleAnalyticsTrackerId = "GA_TRACKER_ID_HSK1";

        googleAdMobBannerId = "";
        googleAdMobInterstitalId = "ADMOB_INTERSTITIAL_ID_HSK1"; // Lite y pro
    }
    /**
     * Level 2 has its own preferences file, path, database and ids. Its maximum stays at 19500, so
     * its level trophy thresholds are the same as level 1's: 3250 up to 19500. It does not touch
     * the banner id.
     */
    protected void setLevel2LiteValues() {
        PRO_VERSION = false;
        PRO_LEGACY_APP = false;
        PAQUETE_APP = PACKAGE_LEVEL_2_LITE;
        SHARED_PREFERENCES = SHARED_PREFERENCES_HSK2;
        PATH = "/hsk_level2";
        THIS_LEVEL_MAX_POINTS = 19500;
        CARACTERES_DB_NAME = DATABASE_NAME_HSK2;
        CARACTERES_DB_VERSION = 7415;
        THIS_APP_POSITION_ID = 2;
        APP_ID = 2;
        setCommonValues();
        googleAnalyticsTrackerId = "GA_TRACKER_ID_HSK2";
        googleAdMobInterstitalId = "ADMOB_INTERSTITIAL_ID_HSK2";
    }
    /**
     * Same as setLevel2LiteValues apart from the two pro flags and the pro package string.
     */
    protected void setLevel2ProValues() {
        PRO_VERSION = true;
        PRO_LEGACY_APP = true;
        PAQUETE_APP = PACKAGE_LEVEL_2_PRO;
        SHARED_PREFERENCES = SHARED_PREFERENCES_HSK2;
        PATH = "/hsk_level2";
        THIS_LEVEL_MAX_POINTS = 19500;
        CARACTERES_DB_NAME = DATABASE_NAME_HSK2;
        CARACTERES_DB_VERSION = 7415;
        THIS_APP_POSITION_ID = 2;
        APP_ID = 2;
        setCommonValues();
        googleAnalyticsTrackerId = "GA_TRACKER_ID_HSK2";
        googleAdMobInterstitalId = "ADMOB_INTERSTITIAL_ID_HSK2";
    }
    /**
     * Level 3 raises the maximum to 21300, which gives level thresholds of 3550, 7100, 10650,
     * 14200, 17040 and 21300.
     */
    protected void setLevel3LiteValues() {
        PRO_VERSION = false;
        PRO_LEGACY_APP = false;
        PAQUETE_APP = PACKAGE_LEVEL_3_LITE;
        SHARED_PREFERENCES = SHARED_PREFERENCES_HSK3;
        PATH = "/hsk_level3";
        THIS_LEVEL_MAX_POINTS =  21300;
        CARACTERES_DB_NAME = DATABASE_NAME_HSK3;
        CARACTERES_DB_VERSION = 7415;
        THIS_APP_POSITION_ID = 3;
        APP_ID = 3;
        setCommonValues();
        googleAnalyticsTrackerId = "GA_TRACKER_ID_HSK3";
        googleAdMobInterstitalId = "ADMOB_INTERSTITIAL_ID_HSK3";
    }
    /**
     * Same as setLevel3LiteValues apart from the two pro flags and the pro package string; the
     * database and paths stay the same.
     */
    protected void setLevel3ProValues() {
        PRO_VERSION = true;
        PRO_LEGACY_APP = true;
        PAQUETE_APP = PACKAGE_LEVEL_3_PRO;
        SHARED_PREFERENCES = SHARED_PREFERENCES_HSK3;
        PATH = "/hsk_level3";
        THIS_LEVEL_MAX_POINTS =  21300;
        CARACTERES_DB_NAME = DATABASE_NAME_HSK3;
        CARACTERES_DB_VERSION = 7415;
        THIS_APP_POSITION_ID = 3;
        APP_ID = 3;
        setCommonValues();
        googleAnalyticsTrackerId = "GA_TRACKER_ID_HSK3";
        googleAdMobInterstitalId = "ADMOB_INTERSTITIAL_ID_HSK3";
    }
    /**
     * With a maximum of 64000 the divisions truncate. 64000 / 6 is 10666 by integer division, and
     * (int)(64000 / 1.5) is 42666, because the cast drops the .67. The full set is 10666, 21333,
     * 32000, 42666, 51200 and 64000.
     */
    protected void setLevel4LiteValues() {
        PRO_VERSION = false;
        PRO_LEGACY_APP = false;
        PAQUETE_APP = PACKAGE_LEVEL_4_LITE;
        SHARED_PREFERENCES = SHARED_PREFERENCES_HSK4;
        PATH = "/hsk_level4";
        THIS_LEVEL_MAX_POINTS = 64000;
        CARACTERES_DB_NAME = DATABASE_NAME_HSK4;
        CARACTERES_DB_VERSION = 7415;
        THIS_APP_POSITION_ID = 4;
        APP_ID = 4;
        setCommonValues();
        googleAnalyticsTrackerId = "GA_TRACKER_ID_HSK4";
        googleAdMobInterstitalId = "ADMOB_INTERSTITIAL_ID_HSK4"; // Compartido con hsk4pro
    }
    /**
     * Same as setLevel4LiteValues apart from the two pro flags and the pro package string.
     */
    protected void setLevel4ProValues() {
        PRO_VERSION = true;
        PRO_LEGACY_APP = true;
        PAQUETE_APP = PACKAGE_LEVEL_4_PRO;
        SHARED_PREFERENCES = SHARED_PREFERENCES_HSK4;
        PATH = "/hsk_level4";
        THIS_LEVEL_MAX_POINTS = 64000;
        CARACTERES_DB_NAME = DATABASE_NAME_HSK4;
        CARACTERES_DB_VERSION = 7415;
        THIS_APP_POSITION_ID = 4;
        APP_ID = 4;
        setCommonValues();
        googleAnalyticsTrackerId = "GA_TRACKER_ID_HSK4";
        googleAdMobInterstitalId = "ADMOB_INTERSTITIAL_ID_HSK4"; // Compartido con hsk4lite
    }
    /**
     * A maximum of 86000 gives 14333, 28666, 43000, 57333, 68800 and 86000; the 1/6, 1/3 and 2/3
     * steps are truncated.
     */
    protected void setLevel5LiteValues() {
        PRO_VERSION = false;
        PRO_LEGACY_APP = false;
        PAQUETE_APP = PACKAGE_LEVEL_5_LITE;
        SHARED_PREFERENCES = SHARED_PREFERENCES_HSK5;
        PATH = "/hsk_level5";
        THIS_LEVEL_MAX_POINTS = 86000;
        CARACTERES_DB_NAME = DATABASE_NAME_HSK5;
        CARACTERES_DB_VERSION = 7415;
        THIS_APP_POSITION_ID = 5;
        APP_ID = 5;
        setCommonValues();
        googleAnalyticsTrackerId = "GA_TRACKER_ID_HSK5";
        googleAdMobInterstitalId = "ADMOB_INTERSTITIAL_ID_HSK5"; // Compartido con hsk5pro
    }
    /**
     * Same as setLevel5LiteValues apart from the two pro flags and the pro package string.
     */
    protected void setLevel5ProValues() {
        PRO_VERSION = true;
        PRO_LEGACY_APP = true;
        PAQUETE_APP = PACKAGE_LEVEL_5_PRO;
        SHARED_PREFERENCES = SHARED_PREFERENCES_HSK5;
        PATH = "/hsk_level5";
        THIS_LEVEL_MAX_POINTS =  86000;
        CARACTERES_DB_NAME = DATABASE_NAME_HSK5;
        CARACTERES_DB_VERSION = 7415;
        THIS_APP_POSITION_ID = 5;
        APP_ID = 5;
        setCommonValues();
        googleAnalyticsTrackerId = "GA_TRACKER_ID_HSK5";
        googleAdMobInterstitalId = "ADMOB_INTERSTITIAL_ID_HSK5"; // Compartido con hsk5lite
    }
    /**
     * The classifiers app uses "/hsk_level_classifiers" as its path, so PATH_TROHPY equals
     * LEVEL_CLASSIFIERS_TROPHY_PATH. A maximum of 9300 gives 1550, 3100, 4650, 6200, 7440 and
     * 9300.
     */
    protected void setLevelCLLiteValues() {
        PRO_VERSION = false;
        PRO_LEGACY_APP = false;
        PAQUETE_APP = PACKAGE_LEVEL_CL_LITE;
        SHARED_PREFERENCES = SHARED_PREFERENCES_HSK_CL;
        PATH = "/hsk_level_classifiers";
        THIS_LEVEL_MAX_POINTS = 9300;
        CARACTERES_DB_NAME = DATABASE_NAME_HSK_CL;
        CARACTERES_DB_VERSION = 7415;
        THIS_APP_POSITION_ID = 6;
        APP_ID = 6;
        setCommonValues();
        googleAnalyticsTrackerId = "GA_TRACKER_ID_HSK_CL";
        googleAdMobInterstitalId = "ADMOB_INTERSTITIAL_ID_HSK_CL"; // Compartido con hskclpro
    }
    /**
     * Same as setLevelCLLiteValues apart from the two pro flags and the pro package string.
     */
    protected void setLevelCLProValues() {
        PRO_VERSION = true;
        PRO_LEGACY_APP = true;
        PAQUETE_APP = PACKAGE_LEVEL_CL_PRO;
        SHARED_PREFERENCES = SHARED_PREFERENCES_HSK_CL;
        PATH = "/hsk_level_classifiers";
        THIS_LEVEL_MAX_POINTS =  9300;
        CARACTERES_DB_NAME = DATABASE_NAME_HSK_CL;
        CARACTERES_DB_VERSION = 7415;
        THIS_APP_POSITION_ID = 6;
        APP_ID = 6;
        setCommonValues();
        googleAnalyticsTrackerId = "GA_TRACKER_ID_HSK_CL";
        googleAdMobInterstitalId = "ADMOB_INTERSTITIAL_ID_HSK_CL";  // Compartido con hskcllite
    }
    /**
     * The numbers app has position and APP_ID 7, and its trophy path matches
     * LEVEL_NUMBERS_TROPHY_PATH. A maximum of 7800 gives 1300, 2600, 3900, 5200, 6240 and 7800.
     */
    protected void setLevelNumLiteValues() {
        PRO_VERSION = false;
        PRO_LEGACY_APP = false;
        PAQUETE_APP = PACKAGE_LEVEL_NUM_LITE;
        SHARED_PREFERENCES = SHARED_PREFERENCES_HSK_NUM;
        PATH = "/hsk_level_numbers";
        THIS_LEVEL_MAX_POINTS = 7800;
        CARACTERES_DB_NAME = DATABASE_NAME_HSK_NUM;
        CARACTERES_DB_VERSION = 7415;
        THIS_APP_POSITION_ID = 7;
        APP_ID = 7;
        setCommonValues();
        googleAnalyticsTrackerId = "GA_TRACKER_ID_HSK_NUM";
        googleAdMobInterstitalId = "ADMOB_INTERSTITIAL_ID_HSK_NUM"; // Compartido con hsknumbers pro
    }
    /**
     * Same as setLevelNumLiteValues apart from the two pro flags and the pro package string.
     */
    protected void setLevelNumProValues() {
        PRO_VERSION = true;
        PRO_LEGACY_APP = true;
        PAQUETE_APP = PACKAGE_LEVEL_NUM_PRO;
        SHARED_PREFERENCES = SHARED_PREFERENCES_HSK_NUM;
        PATH = "/hsk_level_numbers";
        THIS_LEVEL_MAX_POINTS = 7800;
        CARACTERES_DB_NAME = DATABASE_NAME_HSK_NUM;
        CARACTERES_DB_VERSION = 7415;
        THIS_APP_POSITION_ID = 7;
        APP_ID = 7;
        setCommonValues();
        googleAnalyticsTrackerId = "GA_TRACKER_ID_HSK_NUM";
        googleAdMobInterstitalId = "ADMOB_INTERSTITIAL_ID_HSK_NUM"; // Compartido con hsknumbers lite
    }
    /**
     * The dictionary setters assign no PATH, CARACTERES_DB_NAME or THIS_LEVEL_MAX_POINTS, and they
     * do not call setCommonValues. So the thresholds, STARRED_DB_VERSION and the audio and trophy
     * paths keep whatever they already hold: 0 or null if no other setter has run.
     */
    protected void setLevelDictionaryLiteValues() {
        PRO_VERSION = false;
        PRO_LEGACY_APP = false;
        // DICTIONARY_APP set to true also stops initFonts from showing its stroke-font warning
        // toast.
        DICTIONARY_APP = true;
        PAQUETE_APP = PACKAGE_LEVEL_DICTIONARY_LITE;
        SHARED_PREFERENCES = SHARED_PREFERENCES_HSK_DICTIONARY;
        CARACTERES_DB_VERSION = 1;
        THIS_APP_POSITION_ID = 8;
        APP_ID = 13;
        googleAnalyticsTrackerId = "GA_TRACKER_ID_DICTIONARY";
        googleAdMobInterstitalId = "ADMOB_INTERSTITIAL_ID_DICTIONARY"; // Compartido con dictionary pro
    }
    /**
     * Same as setLevelDictionaryLiteValues apart from the two pro flags and the pro package
     * string.
     */
    protected void setLevelDictionaryProValues() {
        PRO_VERSION = true;
        PRO_LEGACY_APP = true;
        DICTIONARY_APP = true;
        PAQUETE_APP = PACKAGE_LEVEL_DICTIONARY_PRO;
        SHARED_PREFERENCES = SHARED_PREFERENCES_HSK_DICTIONARY;
        CARACTERES_DB_VERSION = 1;
        THIS_APP_POSITION_ID = 8;
        APP_ID = 13;
        googleAnalyticsTrackerId = "GA_TRACKER_ID_DICTIONARY";
        googleAdMobInterstitalId = "ADMOB_INTERSTITIAL_ID_DICTIONARY"; // Compartido con dictionary lite
    }
    /**
     * The YCT setters set YCT_APP to true, but no setter ever sets YCT_APP or DICTIONARY_APP back
     * to false. These flags are therefore only correct if a single setter runs per process.
     */
    protected void setLevel1YctLiteValues() {
        PRO_VERSION = false;
        PRO_LEGACY_APP = false;
        YCT_APP = true;
        PAQUETE_APP = PACKAGE_LEVEL_1_YCT_LITE;
        SHARED_PREFERENCES = SHARED_PREFERENCES_YCT1;
        PATH = "/hsk_level_yct_1";
        // A maximum of 6000 divides evenly into 1000, 2000, 3000, 4000, 4800 and 6000.
        THIS_LEVEL_MAX_POINTS = 6000;
        CARACTERES_DB_NAME = DATABASE_NAME_YCT1;
        CARACTERES_DB_VERSION = 7400;
        THIS_APP_POSITION_ID = 1;
        // THIS_APP_POSITION_ID 1 is also used by HSK level 1, but APP_ID 9 is unique to this YCT
        // app.
        APP_ID = 9;
        setCommonValues();
        googleAnalyticsTrackerId = "GA_TRACKER_ID_YCT1";
        googleAdMobInterstitalId = "ADMOB_INTERSTITIAL_ID_YCT1"; // compartido con 1yctpro
    }
    /**
     * Same as setLevel1YctLiteValues apart from the two pro flags and the pro package string.
     */
    protected void setLevel1YctProValues() {
        PRO_VERSION = true;
        PRO_LEGACY_APP = true;
        YCT_APP = true;
        PAQUETE_APP = PACKAGE_LEVEL_1_YCT_PRO;
        SHARED_PREFERENCES = SHARED_PREFERENCES_YCT1;
        PATH = "/hsk_level_yct_1";
        THIS_LEVEL_MAX_POINTS = 6000;
        CARACTERES_DB_NAME = DATABASE_NAME_YCT1;
        CARACTERES_DB_VERSION = 7400;
        THIS_APP_POSITION_ID = 1;
        APP_ID = 9;
        setCommonValues();
        googleAnalyticsTrackerId = "GA_TRACKER_ID_YCT1";
        googleAdMobInterstitalId = "ADMOB_INTERSTITIAL_ID_YCT1"; // compartido 1ytclite
    }
    protected void setLevel2YctLiteValues() {
        PRO_VERSION = false;
        PRO_LEGACY_APP = false;
        YCT_APP = true;
        PAQUETE_APP = PACKAGE_LEVEL_2_YCT_LITE;
        SHARED_PREFERENCES = SHARED_PREFERENCES_YCT2;
        PATH = "/hsk_level_yct_2";
        // A maximum of 5000 gives 833, 1666, 2500, 3333, 4000 and 5000; the first, second and
        // fourth are truncated.
        THIS_LEVEL_MAX_POINTS = 5000;
        CARACTERES_DB_NAME = DATABASE_NAME_YCT2;
        CARACTERES_DB_VERSION = 7400;
        THIS_APP_POSITION_ID = 2;
        APP_ID = 10;
        setCommonValues();
        googleAnalyticsTrackerId = "GA_TRACKER_ID_YCT2";
        googleAdMobInterstitalId = "ADMOB_INTERSTITIAL_ID_YCT2"; // compartido con yct2pro
    }
    /**
     * Same as setLevel2YctLiteValues apart from the two pro flags and the pro package string.
     */
    protected void setLevel2YctProValues() {
        PRO_VERSION = true;
        PRO_LEGACY_APP = true;
        YCT_APP = true;
        PAQUETE_APP = PACKAGE_LEVEL_2_YCT_PRO;
        SHARED_PREFERENCES = SHARED_PREFERENCES_YCT2;
        PATH = "/hsk_level_yct_2";
        THIS_LEVEL_MAX_POINTS = 5000;
        CARACTERES_DB_NAME = DATABASE_NAME_YCT2;
        CARACTERES_DB_VERSION = 7400;
        THIS_APP_POSITION_ID = 2;
        APP_ID = 10;
        setCommonValues();
        googleAnalyticsTrackerId = "GA_TRACKER_ID_YCT2";
        googleAdMobInterstitalId = "ADMOB_INTERSTITIAL_ID_YCT2"; // compartido con yct2lite
    }
    protected void setLevel3YctLiteValues() {
        PRO_VERSION = false;
        PRO_LEGACY_APP = false;
        YCT_APP = true;
        PAQUETE_APP = PACKAGE_LEVEL_3_YCT_LITE;
        SHARED_PREFERENCES = SHARED_PREFERENCES_YCT3;
        PATH = "/hsk_level_yct_3";
        // A maximum of 10000 gives 1666, 3333, 5000, 6666, 8000 and 10000.
        THIS_LEVEL_MAX_POINTS = 10000;
        CARACTERES_DB_NAME = DATABASE_NAME_YCT3;
        CARACTERES_DB_VERSION = 7400;
        THIS_APP_POSITION_ID = 3;
        APP_ID = 11;
        setCommonValues();
        googleAnalyticsTrackerId = "GA_TRACKER_ID_YCT3";
        googleAdMobInterstitalId = "ADMOB_INTERSTITIAL_ID_YCT3"; // compartido con yct3pro
    }
    /**
     * Same as setLevel3YctLiteValues apart from the two pro flags and the pro package string.
     */
    protected void setLevel3YctProValues() {
        PRO_VERSION = true;
        PRO_LEGACY_APP = true;
        YCT_APP = true;
        PAQUETE_APP = PACKAGE_LEVEL_3_YCT_PRO;
        SHARED_PREFERENCES = SHARED_PREFERENCES_YCT3;
        PATH = "/hsk_level_yct_3";
        THIS_LEVEL_MAX_POINTS = 10000;
        CARACTERES_DB_NAME = DATABASE_NAME_YCT3;
        CARACTERES_DB_VERSION = 7400;
        THIS_APP_POSITION_ID = 3;
        APP_ID = 11;
        setCommonValues();
        googleAnalyticsTrackerId = "GA_TRACKER_ID_YCT3";
        googleAdMobInterstitalId = "ADMOB_INTERSTITIAL_ID_YCT3"; // compartido con yct3lite
    }
    protected void setLevel4YctLiteValues() {
        PRO_VERSION = false;
        PRO_LEGACY_APP = false;
        YCT_APP = true;
        PAQUETE_APP = PACKAGE_LEVEL_4_YCT_LITE;
        SHARED_PREFERENCES = SHARED_PREFERENCES_YCT4;
        PATH = "/hsk_level_yct_4";
        // A maximum of 17000 gives 2833, 5666, 8500, 11333, 13600 and 17000.
        THIS_LEVEL_MAX_POINTS = 17000;
        CARACTERES_DB_NAME = DATABASE_NAME_YCT4;
        CARACTERES_DB_VERSION = 7400;
        THIS_APP_POSITION_ID = 4;
        APP_ID = 12;
        setCommonValues();
        googleAnalyticsTrackerId = "GA_TRACKER_ID_YCT4";
        googleAdMobInterstitalId = "ADMOB_INTERSTITIAL_ID_YCT4"; // compartido con yct4pro
    }
    /**
     * Same as setLevel4YctLiteValues apart from the two pro flags and the pro package string.
     */
    protected void setLevel4YctProValues() {
        PRO_VERSION = true;
        PRO_LEGACY_APP = true;
        YCT_APP = true;
        PAQUETE_APP = PACKAGE_LEVEL_4_YCT_PRO;
        SHARED_PREFERENCES = SHARED_PREFERENCES_YCT4;
        PATH = "/hsk_level_yct_4";
        THIS_LEVEL_MAX_POINTS = 17000;
        CARACTERES_DB_NAME = DATABASE_NAME_YCT4;
        CARACTERES_DB_VERSION = 7400;
        THIS_APP_POSITION_ID = 4;
        APP_ID = 12;
        setCommonValues();
        googleAnalyticsTrackerId = "GA_TRACKER_ID_YCT4";
        googleAdMobInterstitalId = "ADMOB_INTERSTITIAL_ID_YCT4"; // compartido con yct4lite
    }

    /**
     * Every non-dictionary setter calls this as its last shared step. It makes three
     * ChineseDataManager queries, so the setters that call it touch the database during startup.
     */
    private void setCommonValues() {
        // These two values are the same for every level; nothing else here changes them.
        UMBRAL_LESSONS_COUNTER = 1000;
        STARRED_DB_VERSION = 1;

        // The row count of the "Caracteres" table is the base for most per-game thresholds. Each
        // such trophy asks for as many items as the level has entries.
        THIS_LEVEL_CARACTERES_COUNT = getTableCount(CARACTERES_NOMBRE_TABLA);
        // numFrases stays a local value; only the sentence-based thresholds use it, and it is not
        // stored in a field.
        int numFrases = getTableCount(TABLE_FRASES);

        // The stroke games count only words made of one character, not every entry. For example, a
        // level with 150 entries of which 120 are single characters gets a stroke threshold of
        // 120.
        UMBRAL_TROFEO_TRAZOS = getTotalWordsOneHanzi();

        // The multiple-choice, tone, pinyin-writing, board, simplified-versus-traditional and card
        // games all take the character count, so their thresholds change together when the table
        // grows.
        UMBRAL_TROFEO_MULTI_OPCION = THIS_LEVEL_CARACTERES_COUNT;
        UMBRAL_TROFEO_MULTI_OPCION_PINYIN = THIS_LEVEL_CARACTERES_COUNT;
        // The fill-the-gap, sentence-ordering and speaking thresholds use the Frases row count
        // instead of the character count.
        UMBRAL_TROFEO_RELLENA_HUECO = numFrases;
        UMBRAL_TROFEO_ORDENA_FRASE = numFrases;
        UMBRAL_TROFEO_TONO = THIS_LEVEL_CARACTERES_COUNT;
        UMBRAL_TROFEO_ESCRIBE_PINYIN = THIS_LEVEL_CARACTERES_COUNT;
        UMBRAL_TROFEO_TABLERO = THIS_LEVEL_CARACTERES_COUNT;
        // Both stroke-counter thresholds reuse UMBRAL_TROFEO_TRAZOS, so this line must stay after
        // the assignment that sets it.
        UMBRAL_TROFEO_CONTADOR_TRAZOS_SIMPLIFICADO = UMBRAL_TROFEO_TRAZOS;
        UMBRAL_TROFEO_CONTADOR_TRAZOS_TRADICIONAL = UMBRAL_TROFEO_TRAZOS;
        UMBRAL_TROFEO_SIMPLIFICADO_VS_TRADICIONAL = THIS_LEVEL_CARACTERES_COUNT;
        UMBRAL_TROFEO_MULTI_CARD = THIS_LEVEL_CARACTERES_COUNT;
        UMBRAL_TROFEO_PAIR_CARD = THIS_LEVEL_CARACTERES_COUNT;
        UMBRAL_TROFEO_PINYIN_CARD = THIS_LEVEL_CARACTERES_COUNT;
        UMBRAL_TROFEO_HANZI_CARD = THIS_LEVEL_CARACTERES_COUNT;
        UMBRAL_TROFEO_SPEAKING = numFrases;
        // The six level thresholds are 1/6, 1/3, 1/2, 2/3, 4/5 and all of the maximum. Dividing by
        // 1.5 and 1.25 gives the 2/3 and 4/5 steps, in double arithmetic then truncated by the
        // cast. The first three use int division and also drop any remainder.
        UMBRAL_TROFEO_LEVEL1 = THIS_LEVEL_MAX_POINTS / 6;
        UMBRAL_TROFEO_LEVEL2 = THIS_LEVEL_MAX_POINTS / 3;
        UMBRAL_TROFEO_LEVEL3 = THIS_LEVEL_MAX_POINTS / 2;
        UMBRAL_TROFEO_LEVEL4 = (int) (THIS_LEVEL_MAX_POINTS / 1.5);
        UMBRAL_TROFEO_LEVEL5 = (int) (THIS_LEVEL_MAX_POINTS / 1.25);
        UMBRAL_TROFEO_LEVEL6 = THIS_LEVEL_MAX_POINTS;

        // The novice threshold is fixed at 10 starred items, while the full starred threshold
        // grows with the level's character count.
        UMBRAL_STARRED_NOVICE = 10;
        UMBRAL_STARRED_COUNTER = THIS_LEVEL_CARACTERES_COUNT;
        // This uses integer division: 100 characters give 33 recordings, and any level with fewer
        // than 3 characters gives 0.
        UMBRAL_GRABACIONES_EXPERT = THIS_LEVEL_CARACTERES_COUNT / 3;

        // These paths are built from the PATH set just before this call, so each setter's PATH
        // assignment must come first.
        PATH_AUDIO = PATH + "/audios";
        PATH_AUDIO_CARACTERES = PATH + "/audios/caracteres";
        PATH_AUDIO_FRASES = PATH + "/audios/frases";
        PATH_TROHPY = PATH + "/trophy";
    }

    /**
     * appVersion is filled by initAppVersion and keeps "" if the package lookup throws. userAgent
     * is filled by initResources from System.getProperty, which returns null when the property is
     * absent, so after startup it can be null rather than "".
     */
    public static String appVersion = "";
    public static String userAgent = "";

    /**
     * After onCreate, PRO_VERSION holds what ChineseSharedPreferences reports, not the value the
     * level setter assigned.
     */
    public static boolean PRO_VERSION;
    public static boolean PRO_LEGACY_APP;
    public static boolean YCT_APP;
    public static boolean CHINESE_NAME_APP;
    public static boolean DICTIONARY_APP;

    public static final String PACKAGE_LIBRARY = "com.cyrodor.chineseandroidlibrary";
    public static final String PACKAGE_LEVEL_1_PRO = "es.hsk.ap";
    public static final String PACKAGE_LEVEL_2_PRO = "es.cyrodor.hsk2pro";
    public static final String PACKAGE_LEVEL_3_PRO = "es.cyrodor.hsk3pro";
    public static final String PACKAGE_LEVEL_4_PRO = "es.cyrodor.hsk4pro";
    public static final String PACKAGE_LEVEL_5_PRO = "es.cyrodor.hsk5pro";
    public static final String PACKAGE_LEVEL_CL_PRO = "es.cyrodor.hskclpro";
    public static final String PACKAGE_LEVEL_NUM_PRO = "es.cyrodor.hsknumberspro";
    public static final String PACKAGE_LEVEL_DICTIONARY_PRO = "es.cyrodor.hskdictionarypro";
    public static final String PACKAGE_LEVEL_CHINESE_NAME = "com.cyrodor.chinesename";

    public static final String PACKAGE_LEVEL_FLASHCARDS = "es.cyrodor.chineseflashcards";

    public static final String PACKAGE_LEVEL_1_LITE = "es.hskfree.ap";
    public static final String PACKAGE_LEVEL_2_LITE = "es.cyrodor.hsk2lite";
    public static final String PACKAGE_LEVEL_3_LITE = "es.cyrodor.hsk3lite";
    public static final String PACKAGE_LEVEL_4_LITE = "es.cyrodor.hsk4lite";
    public static final String PACKAGE_LEVEL_5_LITE = "es.cyrodor.hsk5lite";
    public static final String PACKAGE_LEVEL_NUM_LITE = "es.cyrodor.hsknumberslite";
    public static final String PACKAGE_LEVEL_CL_LITE = "es.cyrodor.hskcllite";
    public static final String PACKAGE_LEVEL_DICTIONARY_LITE = "es.cyrodor.hskdictionarylite";
    public static final String PACKAGE_LEVEL_1_YCT_LITE = "es.cyrodor.yct1lite";
    public static final String PACKAGE_LEVEL_2_YCT_LITE = "es.cyrodor.yct2lite";
    public static final String PACKAGE_LEVEL_3_YCT_LITE = "es.cyrodor.yct3lite";
    public static final String PACKAGE_LEVEL_4_YCT_LITE = "es.cyrodor.yct4lite";
    public static final String PACKAGE_LEVEL_1_YCT_PRO = "es.cyrodor.yct1pro";
    public static final String PACKAGE_LEVEL_2_YCT_PRO = "es.cyrodor.yct2pro";
    public static final String PACKAGE_LEVEL_3_YCT_PRO = "es.cyrodor.yct3pro";
    public static final String PACKAGE_LEVEL_4_YCT_PRO = "es.cyrodor.yct4pro";


    /**
     * Lists the twelve lite packages: HSK 1–5, classifiers, numbers, dictionary and YCT 1–4. No
     * pro package appears in any of these three arrays.
     */
    public static final String[] paquetesAppsMasNiveles = {PACKAGE_LEVEL_1_LITE, PACKAGE_LEVEL_2_LITE, PACKAGE_LEVEL_3_LITE,
            PACKAGE_LEVEL_4_LITE, PACKAGE_LEVEL_5_LITE, PACKAGE_LEVEL_CL_LITE, PACKAGE_LEVEL_NUM_LITE, PACKAGE_LEVEL_DICTIONARY_LITE,
            PACKAGE_LEVEL_1_YCT_LITE, PACKAGE_LEVEL_2_YCT_LITE, PACKAGE_LEVEL_3_YCT_LITE, PACKAGE_LEVEL_4_YCT_LITE};

    /**
     * The HSK subset has seven entries, levels 1–5 plus classifiers and numbers; the dictionary
     * package is left out.
     */
    public static final String[] paquetesAppsHsk = {PACKAGE_LEVEL_1_LITE, PACKAGE_LEVEL_2_LITE, PACKAGE_LEVEL_3_LITE,
            PACKAGE_LEVEL_4_LITE, PACKAGE_LEVEL_5_LITE, PACKAGE_LEVEL_CL_LITE, PACKAGE_LEVEL_NUM_LITE};

    /**
     * The YCT subset has four entries; they are also part of paquetesAppsMasNiveles.
     */
    public static final String[] paquetesAppsYct = {PACKAGE_LEVEL_1_YCT_LITE, PACKAGE_LEVEL_2_YCT_LITE,
            PACKAGE_LEVEL_3_YCT_LITE, PACKAGE_LEVEL_4_YCT_LITE};

    // UMBRALES
    public static int UMBRAL_TROFEO_TRAZOS;
    /**
     * setCommonValues is the only method that assigns the UMBRAL_* trophy fields, so they stay 0
     * until a non-dictionary level setter runs.
     */
    public static int UMBRAL_TROFEO_MULTI_OPCION;
    public static int UMBRAL_TROFEO_MULTI_OPCION_PINYIN;
    public static int UMBRAL_TROFEO_RELLENA_HUECO;
    public static int UMBRAL_TROFEO_ORDENA_FRASE;
    public static int UMBRAL_TROFEO_TONO;
    public static int UMBRAL_TROFEO_ESCRIBE_PINYIN;
    public static int UMBRAL_TROFEO_TABLERO;
    public static int UMBRAL_TROFEO_CONTADOR_TRAZOS_SIMPLIFICADO;
    public static int UMBRAL_TROFEO_CONTADOR_TRAZOS_TRADICIONAL;
    public static int UMBRAL_TROFEO_SIMPLIFICADO_VS_TRADICIONAL;
    public static int UMBRAL_TROFEO_MULTI_CARD;
    public static int UMBRAL_TROFEO_PAIR_CARD;
    public static int UMBRAL_TROFEO_PINYIN_CARD;
    public static int UMBRAL_TROFEO_HANZI_CARD;
    public static int UMBRAL_TROFEO_SPEAKING;
    public static int UMBRAL_TROFEO_LEVEL1;
    public static int UMBRAL_TROFEO_LEVEL2;
    public static int UMBRAL_TROFEO_LEVEL3;
    public static int UMBRAL_TROFEO_LEVEL4;
    public static int UMBRAL_TROFEO_LEVEL5;
    public static int UMBRAL_TROFEO_LEVEL6;
    public static int UMBRAL_LESSONS_COUNTER;
    public static int UMBRAL_STARRED_COUNTER;
    public static int UMBRAL_GRABACIONES_EXPERT;
    public static int UMBRAL_STARRED_NOVICE;
    public static final int TIME_PAGE_ANIMATION = 300;

    /**
     * STARRED_DB_VERSION is assigned only in setCommonValues, so the dictionary setters leave it
     * at 0. Those apps have the constant STARRED_DICTIONARY_DB_VERSION alongside it.
     */
    public static int STARRED_DB_VERSION;

    /**
     * These start at 0, and nothing in this class writes them.
     */
    public static int SCREEN_WIDTH = 0;
    public static int SCREEN_HEIGHT = 0;
    public static int SCREEN_DENSITY = 0;

    /**
     * The tracker and interstitial ids are written by the level setters; only the level 1 setters
     * also write the banner id.
     */
    public static String googleAnalyticsTrackerId = "";
    public static String googleAdMobBannerId = "";
    public static String googleAdMobInterstitalId = "";

    /**
     * These are date-format patterns. The first puts a literal 'T' between date and time and has
     * no zone field, so with a pattern-based formatter such as SimpleDateFormat the formatter's
     * own time zone applies. The second spells out the full month name, whose wording depends on
     * the locale.
     */
    public static final String DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ss";
    public static final String DATE_FORMAT_INTO_APP = "dd MMMM yyyy";

    /**
     * Keep these in step with the array passed to ChineseSoundPool in initResources. Their values
     * 0, 1 and 4 are the positions there of R.raw.ok, R.raw.wrong and the trophy sound.
     */
    public static final int SOUND_OK = 0;
    public static final int SOUND_WRONG = 1;
    public static final int SOUND_AWARD = 4;


    /**
     * _ID and STARRED_ID are both "_id"; either name can stand for that column.
     */
    public static final String _ID = "_id";
    public static final String ID = "id";
    public static final String STARRED_ID = "_id";
    /**
     * The *_INDEX values are cursor column positions in the Starred table. They are valid only
     * while the cursor returns its columns in this order: _id, caracter, traditional, pinyin,
     * audio, pinyin_sin_tono, significado, date, id_caracter.
     */
    public static final int STARRED_ID_INDEX = 0; // nombre en la BBDD == "_id"
    public static final String STARRED_SIMPLIFIED = "caracter";
    public static final int STARRED_SIMPLIFIED_INDEX = 1; // nombre en la BBDD == "caracter"
    public static final String STARRED_TRADITIONAL = "traditional";
    public static final int STARRED_TRADITIONAL_INDEX = 2; // nombre en la BBDD == "traditional"
    public static final String STARRED_PINYIN = "pinyin";
    public static final int STARRED_PINYIN_INDEX = 3; // nombre en la BBDD == "pinyin"
    public static final String STARRED_PINYIN2 = "audio";
    public static final int STARRED_PINYIN2_INDEX = 4; // nombre en la BBDD == "audio"
    public static final String STARRED_PINYIN3 = "pinyin_sin_tono";
    public static final int STARRED_PINYIN3_INDEX = 5; // nombre en la BBDD == "pinyin_sin_tono"
    public static final String STARRED_TRANSLATION = "significado";
    public static final int STARRED_TRANSLATION_INDEX = 6; // nombre en la BBDD == "significado"
    public static final String STARRED_DATE = "date";
    /**
     * The dictionary variants reuse positions 7 and 8, so both kinds of starred row read the date
     * and id_caracter from the same slots.
     */
    public static final int STARRED_DICTIONARY_DATE_INDEX = 7; // nombre en la BBDD == "date"
    public static final int STARRED_DATE_INDEX = 7; // nombre en la BBDD == "date"
    public static final String STARRED_ID_CARACTER = "id_caracter";
    public static final int STARRED_DICTIONARY_ID_CARACTER_INDEX = 8; // nombre en la BBDD == "id_caracter"
    public static final int STARRED_ID_CARACTER_INDEX = 8; // nombre en la BBDD == "id_caracter"
    /**
     * These preference names are fixed and do not depend on the level, unlike SHARED_PREFERENCES.
     */
    public static final String AUDIO_PREFERENCES = "AudioPreferences";
    public static final String STARRED_PREFERENCES = "StarredPreferences";
    public static final String GAME_PREFERENCES = "GamePreferences";
    public static final String SHOW_SPLASH_SCREEN = "SHOW_SPLASH_SCREEN";

    // STARRED
    public static final String STARRED_TABLE_NAME = "Starred";
    /**
     * The starred table is "Starred" in the level apps and "starred_table" in the dictionary
     * layout. The two layouts differ in column names too.
     */
    public static final String STARRED_DB_NAME = "starred_db";
    public static final String STARRED_DICTIONARY_TABLE_NAME = "starred_table";
    public static final String STARRED_DICTIONARY_DB_NAME = "starred_db";
    public static final int STARRED_DICTIONARY_DB_VERSION = 1;
    /**
     * The dictionary starred columns use English names (simplified, translation) where the Starred
     * table uses caracter and significado. A query built with one set of names does not match the
     * other table.
     */
    public static final String STARRED_DICTIONARY_ID = "_id";
    public static final String STARRED_DICTIONARY_SIMPLIFIED = "simplified";
    public static final String STARRED_DICTIONARY_TRADITIONAL = "traditional";
    public static final String STARRED_DICTIONARY_PINYIN = "pinyin";
    public static final String STARRED_DICTIONARY_PINYIN2 = "pinyin2";
    public static final String STARRED_DICTIONARY_PINYIN3 = "pinyin3";
    public static final String STARRED_DICTIONARY_TRANSLATION = "translation";
    public static final String STARRED_DICTIONARY_DATE = "date";
    public static final String STARRED_DICTIONARY_ID_CARACTER = "id_caracter";

    public static final String KEY_DICTIONARY_INDEX_CREATED = "KEY_DICTIONARY_INDEX_CREATED"; // Indica si el índice de búsqueda está creado.
    /**
     * The YCT level 1 database name sits here, apart from the other level database names further
     * down; CARACTERES_DB_NAME exposes it once setLevel1Yct*Values runs.
     */
    private static final String DATABASE_NAME_YCT1 = "HanyuYct1DB";

    /**
     * These are the per-game table names inside a level database.
     */
    public static final String TABLE_SIMPLIFICADO_VS_TRADICIONAL = "Simplificado_vs_Tradicional";
    public static final String TABLE_TABLERO = "Tablero";
    public static final String TABLE_CONTADOR_TRAZOS_SIMPLIFICADO = "Contador_Trazos_Simplificado";
    public static final String TABLE_CONTADOR_TRAZOS_TRADICIONAL = "Contador_Trazos_Tradicional";
    public static final String TABLE_TONO = "Tono";
    public static final String TABLE_ESCRIBE_PINYIN = "Escribe_Pinyin";
    public static final String TABLE_TRAZOS = "Trazos";
    /**
     * The TrazosHistorial column names pair with the TRAZOS_HISTORIAL_*_INDEX values further down:
     * _id 0, id_caracter 1, traditional 2, fecha 3, imagen 4.
     */
    public static final String TABLE_TRAZOS_HISTORIAL = "TrazosHistorial";
    public static final String TABLE_TRAZOS_HISTORIAL_TRADITIONAL = "traditional";
    public static final String TABLE_TRAZOS_HISTORIAL_FECHA = "fecha";
    public static final String TABLE_TRAZOS_HISTORIAL_IMAGEN = "imagen";
    public static final String TABLE_RELLENA_HUECO = "Rellena_Hueco";
    public static final String TABLE_ORDENA_FRASE = "Ordena_Frase";
    public static final String TABLE_APRENDIDO = "Aprendido";
    public static final String TABLE_MULTI_OPCION_PINYIN = "Multi_Opcion_Pinyin";
    public static final String TABLE_MULTICARD = "Multi_Card";
    public static final String TABLE_PAIR_CARD = "Pair_Card";
    public static final String TABLE_HANZI_CARD = "Hanzi_Card";
    public static final String TABLE_PINYIN_CARD = "Pinyin_Card";
    public static final String TABLE_COMBO_WORDS = "Combo_Words";
    public static final String TABLE_AUDIO = "Audio";


    /**
     * The Fallos table stores the character id at position 1, the accumulated count at 2 and one
     * of the FALLOS_GAME_* ids at 3, as the FALLOS_*_INDEX constants below give.
     */
    public static final String FALLOS_TABLE_NAME = "Fallos";
    /**
     * The PROGRESO_ keys come in pairs: one holds the current progress and the _MAX one holds the
     * upper bound for the same game.
     */
    public static final String PROGRESO_SIMPLIFICADO_VS_TRADICIONAL = "PROGRESO_SIMPLIFICADO_VS_TRADICIONAL";
    public static final String PROGRESO_SIMPLIFICADO_VS_TRADICIONAL_MAX = "PROGRESO_SIMPLIFICADO_VS_TRADICIONAL_MAX";
    public static final String PROGRESO_TABLERO = "PROGRESO_TABLERO";
    public static final String PROGRESO_TABLERO_MAX = "PROGRESO_TABLERO_MAX";
    public static final String PROGRESO_CONTADOR_TRAZOS_SIMPLIFICADO = "PROGRESO_CONTADOR_TRAZOS_SIMPLIFICADO";
    public static final String PROGRESO_CONTADOR_TRAZOS_SIMPLIFICADO_MAX = "PROGRESO_CONTADOR_TRAZOS_SIMPLIFICADO_MAX";
    public static final String PROGRESO_CONTADOR_TRAZOS_TRADICIONAL = "PROGRESO_CONTADOR_TRAZOS_TRADICIONAL";
    public static final String PROGRESO_CONTADOR_TRAZOS_TRADICIONAL_MAX = "PROGRESO_CONTADOR_TRAZOS_TRADICIONAL_MAX";
    public static final String PROGRESO_TONOS = "PROGRESO_TONOS";
    public static final String PROGRESO_TONOS_MAX = "PROGRESO_TONOS_MAX";
    public static final String PROGRESO_ESCRIBE_PINYIN = "PROGRESO_ESCRIBE_PINYIN";
    public static final String PROGRESO_ESCRIBE_PINYIN_MAX = "PROGRESO_ESCRIBE_PINYIN_MAX";
    public static final String PROGRESO_TRAZOS = "PROGRESO_TRAZOS";
    public static final String PROGRESO_TRAZOS_MAX = "PROGRESO_TRAZOS_MAX";
    public static final String PROGRESO_RELLENA_HUECO = "PROGRESO_RELLENA_HUECO";
    public static final String PROGRESO_RELLENA_HUECO_MAX = "PROGRESO_RELLENA_HUECO_MAX";
    public static final String PROGRESO_ORDENA_FRASE = "PROGRESO_ORDENA_FRASE";
    public static final String PROGRESO_ORDENA_FRASE_MAX = "PROGRESO_ORDENA_FRASE_MAX";
    public static final String PROGRESO_MULTI_OPCION = "PROGRESO_MULTI_OPCION";
    public static final String PROGRESO_MULTI_OPCION_MAX = "PROGRESO_MULTI_OPCION_MAX";
    public static final String PROGRESO_MULTI_OPCION_PINYIN = "PROGRESO_MULTI_OPCION_PINYIN";
    public static final String PROGRESO_MULTI_OPCION_PINYIN_MAX = "PROGRESO_MULTI_OPCION_PINYIN_MAX";
    public static final String PROGRESO_PAIR_CARD = "PROGRESO_PAIR_CARD";
    public static final String PROGRESO_PAIR_CARD_MAX = "PROGRESO_PAIR_CARD_MAX";
    public static final String PROGRESO_PINYIN_CARD = "PROGRESO_PINYIN_CARD";
    public static final String PROGRESO_PINYIN_CARD_MAX = "PROGRESO_PINYIN_CARD_MAX";
    public static final String PROGRESO_HANZI_CARD = "PROGRESO_HANZI_CARD";
    public static final String PROGRESO_HANZI_CARD_MAX = "PROGRESO_HANZI_CARD_MAX";
    public static final String PROGRESO_GRABACIONES = "PROGRESO_GRABACIONES";
    public static final String PROGRESO_GRABACIONES_MAX = "PROGRESO_GRABACIONES_MAX";
    public static final String PROGRESO_MULTICARD = "PROGRESO_MULTICARD";
    public static final String PROGRESO_MULTICARD_MAX = "PROGRESO_MULTICARD_MAX";

    /**
     * These keys store time played per game. The board and stroke-counter games have one key each
     * here, with no simplified/traditional split.
     */
    public static final String TIME_PLAYED_SIMPLIFICADO_VS_TRADICIONAL = "TIME_PLAYED_SIMPLIFICADO_VS_TRADICIONAL";
    public static final String TIME_PLAYED_JUEGO_DE_MESA = "TIME_PLAYED_JUEGO_DE_MESA";
    public static final String TIME_PLAYED_CONTADOR_TRAZOS = "TIME_PLAYED_CONTADOR_TRAZOS";
    public static final String TIME_PLAYED_TONOS = "TIME_PLAYED_TONOS";
    public static final String TIME_PLAYED_ESCRIBE_PINYIN = "TIME_PLAYED_ESCRIBE_PINYIN";
    public static final String TIME_PLAYED_TRAZOS = "TIME_PLAYED_TRAZOS";
    public static final String TIME_PLAYED_RELLENA_HUECO = "TIME_PLAYED_RELLENA_HUECO";
    public static final String TIME_PLAYED_ORDENA_FRASE = "TIME_PLAYED_ORDENA_FRASE";
    public static final String TIME_PLAYED_MULTIOPCION = "TIME_PLAYED_MULTIOPCION";
    public static final String TIME_PLAYED_MULTIOPCION_PINYIN = "TIME_PLAYED_MULTIOPCION_PINYIN";
    public static final String TIME_PLAYED_PAIR_CARD = "TIME_PLAYED_PAIR_CARD";
    public static final String TIME_PLAYED_MULTICARD = "TIME_PLAYED_MULTICARD";
    public static final String TIME_PLAYED_HANZI_CARD = "TIME_PLAYED_HANZI_CARD";
    public static final String TIME_PLAYED_PINYIN_CARD = "TIME_PLAYED_PINYIN_CARD";

    /**
     * The reported label is the string value, not the constant name. The values do not follow one
     * pattern (some begin ERROR_, some ANALYTICS_ERROR_), so analytics filters must match the
     * value.
     */
    public static final String ANALYTICS_ERROR_JUEGO_SIMPLIFICADO_VS_TRADICIONAL = "ANALYTICS_ERROR_JUEGO_SIMPLIFICADO_VS_TRADICIONAL S";
    public static final String ANALYTICS_ERROR_JUEGO_TONO = "ERROR_JUEGO_TONO";
    public static final String ANALYTICS_ERROR_JUEGO_TABLERO = "ANALYTICS_ERROR_JUEGO_TABLERO";
    public static final String ANALYTICS_ERROR_JUEGO_TRAZOS = "ERROR_JUEGO_TRAZOS";
    public static final String ANALYTICS_ERROR_JUEGO_PINYIN_CARD = "ANALYTICS_ERROR_JUEGO_PINYIN_CARD";
    public static final String ANALYTICS_ERROR_JUEGO_HANZI_CARD = "ANALYTICS_ERROR_JUEGO_HANZI_CARD";
    public static final String ANALYTICS_ERROR_JUEGO_PAIR_CARD = "ANALYTICS_ERROR_JUEGO_PAIR_CARD";
    public static final String ANALYTICS_ERROR_JUEGO_ESCRIBE_PINYIN = "ERROR_JUEGO_ESCRIBE_PINYIN";
    public static final String ANALYTICS_ERROR_JUEGO_RELLENA_HUECO = "ERROR_JUEGO_RELLENA_HUECO";
    public static final String ANALYTICS_ERROR_JUEGO_ORDENA_FRASE = "ERROR_JUEGO_ORDENA_FRASE";
    public static final String ANALYTICS_ERROR_JUEGO_MULTI_OPCION = "ERROR_JUEGO_MULTI_OPCION";
    public static final String ANALYTICS_ERROR_JUEGO_MULTI_OPCION_PINYIN = "ERROR_JUEGO_MULTI_OPCION_PINYIN";
    public static final String ANALYTICS_ERROR_JUEGO_MULTICARD = "ANALYTICS_ERROR_JUEGO_MULTICARD";
    public static final String ANALYTICS_ERROR_JUEGO_CONTADOR_TRAZOS = "ANALYTICS_ERROR_JUEGO_CONTADOR_TRAZOS";

    /**
     * Each game has a _WRONG label and a matching _OK label below; the values drop the ANALYTICS_
     * prefix that the names carry.
     */
    public static final String ANALYTICS_RESPONSE_SIMPLIFICADO_VS_TRADICIONAL_WRONG = "RESPONSE_SIMPLIFICADO_VS_TRADICIONAL_WRONG";
    public static final String ANALYTICS_RESPONSE_TONO_WRONG = "RESPONSE_TONO_WRONG";
    public static final String ANALYTICS_RESPONSE_TABLERO_WRONG = "RESPONSE_TABLERO_WRONG";
    public static final String ANALYTICS_RESPONSE_MULTI_OPCION_WRONG = "RESPONSE_MULTI_OPCION_WRONG";
    public static final String ANALYTICS_RESPONSE_MULTI_OPCION_PINYIN_WRONG = "RESPONSE_MULTI_OPCION_PINYIN_WRONG";
    public static final String ANALYTICS_RESPONSE_MULTICARD_WRONG = "RESPONSE_MULTICARD_WRONG";
    public static final String ANALYTICS_RESPONSE_PAIR_CARD_WRONG = "RESPONSE_PAIR_CARD_WRONG";
    public static final String ANALYTICS_RESPONSE_HANZI_CARD_WRONG = "RESPONSE_HANZI_CARD_WRONG";
    public static final String ANALYTICS_RESPONSE_PINYIN_CARD_WRONG = "RESPONSE_PINYIN_CARD_WRONG";
    public static final String ANALYTICS_RESPONSE_RELLENA_HUECO_WRONG = "RESPONSE_RELLENA_HUECO_WRONG";
    public static final String ANALYTICS_RESPONSE_ORDENA_FRASE_WRONG = "RESPONSE_ORDENA_FRASE_WRONG";
    public static final String ANALYTICS_RESPONSE_ESCRIBE_PINYIN_WRONG = "RESPONSE_ESCRIBE_PINYIN_WRONG";

    public static final String ANALYTICS_RESPONSE_SIMPLIFICADO_VS_TRADICIONAL_OK = "RESPONSE_SIMPLIFICADO_VS_TRADICIONAL_OK";
    public static final String ANALYTICS_RESPONSE_TONO_OK = "RESPONSE_TONO_OK";
    public static final String ANALYTICS_RESPONSE_TABLERO_OK = "RESPONSE_TABLERO_OK";
    public static final String ANALYTICS_RESPONSE_MULTI_OPCION_OK = "RESPONSE_MULTI_OPCION_OK";
    public static final String ANALYTICS_RESPONSE_MULTI_OPCION_PINYIN_OK = "RESPONSE_MULTI_OPCION_PINYIN_OK";
    public static final String ANALYTICS_RESPONSE_MULTICARD_OK = "RESPONSE_MULTICARD_OK";
    public static final String ANALYTICS_RESPONSE_PAIR_CARD_OK = "RESPONSE_PAIR_CARD_OK";
    public static final String ANALYTICS_RESPONSE_HANZI_CARD_OK = "RESPONSE_HANZI_CARD_OK";
    public static final String ANALYTICS_RESPONSE_PINYIN_CARD_OK = "RESPONSE_PINYIN_CARD_OK";
    public static final String ANALYTICS_RESPONSE_RELLENA_HUECO_OK = "RESPONSE_RELLENA_HUECO_OK";
    public static final String ANALYTICS_RESPONSE_ORDENA_FRASE_OK = "RESPONSE_ORDENA_FRASE_OK";
    public static final String ANALYTICS_RESPONSE_ESCRIBE_PINYIN_OK = "RESPONSE_ESCRIBE_PINYIN_OK";

    public static final String ANALYTICS_RESPONSE_CONTADOR_TRAZOS_TRADICIONAL_OK = "RESPONSE_CONTADOR_TRAZOS_TRADICIONAL_OK";
    public static final String ANALYTICS_RESPONSE_CONTADOR_TRAZOS_TRADICIONAL_WRONG = "RESPONSE_CONTADOR_TRAZOS_TRADICIONAL_WRONG";
    public static final String ANALYTICS_RESPONSE_CONTADOR_TRAZOS_SIMPLIFICADO_OK = "RESPONSE_CONTADOR_TRAZOS_SIMPLIFICADO_OK";
    public static final String ANALYTICS_RESPONSE_CONTADOR_TRAZOS_SIMPLIFICADO_WRONG = "RESPONSE_CONTADOR_TRAZOS_SIMPLIFICADO_WRONG";


    /**
     * Flashcards cursor positions run from 0 to 14 in this declared order, from _id through
     * nivel_hsk, nivel_yct, caracter and so on to img_name.
     */
    public static final String FLASHCARDS_TABLE_NAME = "Flashcards";

    public static final String FLASHCARDS_ID = "_id";
    public static final int FLASHCARDS_ID_INDEX = 0; // nombre en la BBDD == "_id"
    public static final String FLASHCARDS_NIVEL_HSK = "nivel_hsk";
    public static final int FLASHCARDS_HSK_LEVEL_INDEX = 1; // nombre en la BBDD == "nivel_hsk"
    public static final String FLASHCARDS_NIVEL_YCT = "nivel_yct";
    public static final int FLASHCARDS_YCT_LEVEL_INDEX = 2; // nombre en la BBDD == "nivel_yct"
    public static final String FLASHCARDS_SIMPLIFIED = "caracter";
    public static final int FLASHCARDS_SIMPLIFIED_INDEX = 3; // nombre en la BBDD == "caracter"
    public static final String FLASHCARDS_TRADITIONAL = "tradicional";
    public static final int FLASHCARDS_TRADITIONAL_INDEX = 4; // nombre en la BBDD == "tradicional"
    public static final String FLASHCARDS_PINYIN = "pinyin";
    public static final int FLASHCARDS_PINYIN_INDEX = 5; // nombre en la BBDD == "pinyin"
    public static final String FLASHCARDS_TONO = "tono";
    public static final int FLASHCARDS_TONO_INDEX = 6; // nombre en la BBDD == "tono"
    public static final String FLASHCARDS_TRANSLATION = "significado";
    public static final int FLASHCARDS_TRANSLATION_INDEX = 7; // nombre en la BBDD == "significado"
    public static final String FLASHCARDS_PINYIN2 = "audio";
    public static final int FLASHCARDS_PINYIN2_INDEX = 8; // nombre en la BBDD == "audio"
    public static final String FLASHCARDS_NUMERO_CARACTERES = "numero_caracteres";
    public static final int FLASHCARDS_NUMERO_CARACTERES_INDEX = 9; // nombre en la BBDD == "numero_caracteres"
    public static final String FLASHCARDS_PINYIN3 = "pinyin_sin_tono";
    public static final int FLASHCARDS_PINYIN3_INDEX = 10; // nombre en la BBDD == "pinyin_sin_tono"
    public static final String FLASHCARDS_SIGNIFICADO_ALTERNATIVO = "significado_alternativo";
    public static final int FLASHCARDS_SIGNIFICADO_ALTERNATIVO_INDEX = 11; // nombre en la BBDD == "significado_alternativo"
    public static final String FLASHCARDS_DECK_ID = "deck";
    public static final int FLASHCARDS_DECK_ID_INDEX = 12; // nombre en la BBDD == "deck"
    public static final String FLASHCARDS_BACKGROUND_COLOR = "background_color";
    public static final int FLASHCARDS_BACKGROUND_COLOR_INDEX = 13; // nombre en la BBDD == "background_color"
    public static final String FLASHCARDS_IMG_NAME = "img_name";
    public static final int FLASHCARDS_IMG_NAME_INDEX = 14; // nombre en la BBDD == "img_name"

    /**
     * CARACTERES_NOMBRE_TABLA and CHINESE_TABLE_NAME both name "Caracteres"; setCommonValues
     * counts rows through the first.
     */
    public static final String CARACTERES_NOMBRE_TABLA = "Caracteres";

    public static final String CHINESE_TABLE_NAME = "Caracteres";

    public static final String CHINESE_ID = "_id";
    /**
     * The Caracteres cursor positions do not follow declaration order. The real order is: _id 0,
     * nivel_hsk 1, caracter 2, tradicional 3, pinyin 4, tono 5, significado 6, audio 7,
     * numero_caracteres 8, pinyin_sin_tono 9, significado_alternativo 10,
     * numero_trazos_simplificado 11, numero_trazos_tradicional 12.
     */
    public static final int CHINESE_ID_INDEX = 0; // nombre en la BBDD == "_id"
    public static final String CHINESE_SIMPLIFIED = "caracter";
    public static final int CHINESE_SIMPLIFIED_INDEX = 2; // nombre en la BBDD == "caracter"
    public static final String CHINESE_TRADITIONAL = "tradicional";
    public static final int CHINESE_TRADITIONAL_INDEX = 3; // nombre en la BBDD == "tradicional"
    public static final String CHINESE_PINYIN = "pinyin";
    public static final int CHINESE_PINYIN_INDEX = 4; // nombre en la BBDD == "pinyin"
    public static final String CHINESE_PINYIN2 = "audio";
    public static final int CHINESE_PINYIN2_INDEX = 7; // nombre en la BBDD == "audio"
    public static final int CHINESE_PINYIN3_INDEX = 9; // nombre en la BBDD == "pinyin_sin_tono"
    public static final String CHINESE_TONO = "tono";
    public static final int CHINESE_TONO_INDEX = 5; // nombre en la BBDD == "tono"
    public static final String CHINESE_NUMERO_TRAZOS_SIMPLIFICADO = "numero_trazos_simplificado";
    public static final int CHINESE_NUMERO_TRAZOS_SIMPLIFICADO_INDEX = 11; // nombre en la BBDD == "numero_trazos_simplificado"
    public static final String CHINESE_NUMERO_TRAZOS_TRADICIONAL = "numero_trazos_tradicional";
    public static final int CHINESE_NUMERO_TRAZOS_TRADICIONAL_INDEX = 12; // nombre en la BBDD == "numero_trazos_tradicional"
    public static final String CHINESE_SIGNIFICADO_ALTERNATIVO = "significado_alternativo";
    public static final String CHINESE_PINYIN3 = "pinyin_sin_tono";
    public static final int CHINESE_SIGNIFICADO_ALTERN_INDEX = 10; // nombre en la BBDD == "significado_alternativo"
    public static final String CHINESE_TRANSLATION = "significado";
    public static final int CHINESE_TRANSLATION_INDEX = 6; // nombre en la BBDD == "significado"
    public static final String CHINESE_NUMERO_CARACTERES = "numero_caracteres";
    public static final int CHINESE_NUMERO_CARACTERES_INDEX = 8; // nombre en la BBDD == "numero_caracteres"
    public static final String CHINESE_NIVEL_HSK = "nivel_hsk";
    public static final int CHINESE_HSK_LEVEL_INDEX = 1; // nombre en la BBDD == "nivel_hsk"

    public static final int CHINESE_DICTIONARY_DATABASE_COUNT = 100360; // Número total de palabras en el diccionario HSK DICCIONARIO base de datos.
    public static final int CHINESE_DICTIONARY_DB_VERSION_INDEX = 1;

    /**
     * The dictionary table order also differs from declaration order. Positions 0–6 run _id,
     * simplified, traditional, pinyin, pinyin2, pinyin3, translation, followed by freq 7, audio 8
     * and starred 9.
     */
    public static final String CHINESE_DICTIONARY_TABLE_NAME = "chinese";
    public static final String CHINESE_DICTIONARY_ID = "_id";
    public static final int CHINESE_DICTIONARY_ID_INDEX = 0;
    public static final String CHINESE_DICTIONARY_SIMPLIFIED = "simplified";
    public static final int CHINESE_DICTIONARY_SIMPLIFIED_INDEX = 1;
    public static final String CHINESE_DICTIONARY_TRADITIONAL = "traditional";
    public static final int CHINESE_DICTIONARY_TRADITIONAL_INDEX = 2;
    public static final String CHINESE_DICTIONARY_PINYIN = "pinyin";
    public static final int CHINESE_DICTIONARY_PINYIN_INDEX = 3;
    public static final String CHINESE_DICTIONARY_PINYIN2 = "pinyin2";
    public static final int CHINESE_DICTIONARY_PINYIN2_INDEX = 4;
    public static final String CHINESE_DICTIONARY_PINYIN3 = "pinyin3";
    public static final int CHINESE_DICTIONARY_PINYIN3_INDEX = 5;
    public static final String CHINESE_DICTIONARY_TRANSLATION = "translation";
    public static final int CHINESE_DICTIONARY_TRANSLATION_INDEX = 6;
    public static final String CHINESE_DICTIONARY_STARRED = "starred";
    public static final int CHINESE_DICTIONARY_STARRED_INDEX = 9;
    public static final String CHINESE_DICTIONARY_AUDIO = "audio";
    public static final int CHINESE_DICTIONARY_AUDIO_INDEX = 8;
    public static final String CHINESE_DICTIONARY_FREQ = "freq";
    public static final int CHINESE_DICTIONARY_FREQ_INDEX = 7;

    // HASHTAGS
    public static final String CHINESE_HASHTAGS_YCT = "#Chinesimple #YCT #YCT";
    /**
     * Share texts use different hashtag sets for the YCT, HSK, dictionary, classifiers, numbers
     * and name apps.
     */
    public static final String CHINESE_HASHTAGS_CHINESENAME = "#Chinese #Chinesename";
    public static final String CHINESE_HASHTAGS_HSK = "#Chinesimple #HSK #HSK";
    public static final String CHINESE_HASHTAGS_DICTIONARY = "#Chinese #Chinesimple";
    public static final String CHINESE_HASHTAGS_CLASSIFIERS = "#Chinesimple #MeasureWords";
    public static final String CHINESE_HASHTAGS_NUMBERS = "#Chinesimple #ChineseNumbers";
    public static final String CHINESE_HASHTAGS = "#Chinese #Chinesimple";

    /**
     * The row count of the Frases table sets the fill-the-gap, sentence-ordering and speaking
     * thresholds.
     */
    public static final String TABLE_FRASES = "Frases";
    /**
     * Frases positions: parts one to four at 1–4, then incognita 5 and alternativa 6, pinyin 7,
     * significado 8, tematica 9, audio 10.
     */
    public static final int FRASES_ID_INDEX = 0; // nombre en la BBDD == "_id"

    public static final String FRASES_PRIMERA_PARTE = "primera_parte";
    public static final int FRASES_PRIMERA_PARTE_INDEX = 1; // nombre en la BBDD == "primera_parte"
    public static final String FRASES_SEGUNDA_PARTE = "segunda_parte";
    public static final int FRASES_SEGUNDA_PARTE_INDEX = 2; // nombre en la BBDD == "segunda_parte"
    public static final String FRASES_TERCERA_PARTE = "tercera_parte";
    public static final int FRASES_TERCERA_PARTE_INDEX = 3; // nombre en la BBDD == "tercera_parte"
    public static final String FRASES_CUARTA_PARTE = "cuarta_parte";
    public static final int FRASES_CUARTA_PARTE_INDEX = 4; // nombre en la BBDD == "cuarta_parte"
    public static final String FRASES_ALTERNATIVA = "alternativa";
    public static final int FRASES_ALTERNATIVA_INDEX = 6; // nombre en la BBDD == "alternativa"
    public static final String FRASES_INCOGNITA = "incognita";
    public static final int FRASES_INCOGNITA_INDEX = 5; // nombre en la BBDD == "incognita"
    public static final int FRASES_PINYIN_INDEX = 7; // nombre en la BBDD == "pinyin"
    public static final int FRASES_SIGNIFICADO_INDEX = 8; // nombre en la BBDD == "significado"
    public static final String FRASES_TEMATICA = "tematica";
    public static final int FRASES_TEMATICA_INDEX = 9; // nombre en la BBDD == "tematica"
    public static final int FRASES_AUDIO_INDEX = 10; // nombre en la BBDD == "audio"

    // TRADICIONAL
    public static final String FRASES_PRIMERA_PARTE_TRADICIONAL = "primera_parte_tradicional";
    /**
     * The traditional columns 11–15 mirror the four simplified parts and the alternative;
     * incognita has no traditional column here.
     */
    public static final int FRASES_PRIMERA_PARTE_TRADICIONAL_INDEX = 11; // nombre en la BBDD == "primera_parte_tradicional"
    public static final String FRASES_SEGUNDA_PARTE_TRADICIONAL = "segunda_parte_tradicional";
    public static final int FRASES_SEGUNDA_PARTE_TRADICIONAL_INDEX = 12; // nombre en la BBDD == "segunda_parte_tradicional"
    public static final String FRASES_TERCERA_PARTE_TRADICIONAL = "tercera_parte_tradicional";
    public static final int FRASES_TERCERA_PARTE_TRADICIONAL_INDEX = 13; // nombre en la BBDD == "tercera_parte_tradicional"
    public static final String FRASES_CUARTA_PARTE_TRADICIONAL = "cuarta_parte_tradicional";
    public static final int FRASES_CUARTA_PARTE_TRADICIONAL_INDEX = 14; // nombre en la BBDD == "cuarta_parte_tradicional"
    public static final String FRASES_ALTERNATIVA_TRADICIONAL = "alternativa_tradicional";
    public static final int FRASES_ALTERNATIVA_TRADICIONAL_INDEX = 15; // nombre en la BBDD == "alternativa_tradicional"

    public static final String FRASE_TO_OPEN = "FRASE_TO_OPEN";
    public static final String CARACTERER_TO_OPEN = "CARACTERER_TO_OPEN";

    public static final String TABLE_MULTI_OPCION = "Multi_Opcion";

    /**
     * The level database names are private, so other classes reach them only through
     * CARACTERES_DB_NAME after a setter has run.
     */
    private static final String DATABASE_NAME_HSK1 = "HanyuDB";
    private static final String DATABASE_NAME_HSK2 = "Hanyu2DB";
    private static final String DATABASE_NAME_HSK3 = "Hanyu3DB";
    private static final String DATABASE_NAME_HSK4 = "Hanyu4DB";
    private static final String DATABASE_NAME_HSK5 = "Hanyu5DB";
    private static final String DATABASE_NAME_HSK_CL = "HanyuClassifiersDB";
    private static final String DATABASE_NAME_HSK_NUM = "HanyuClassifiersDB";
    private static final String DATABASE_NAME_YCT2 = "HanyuYct2DB";
    private static final String DATABASE_NAME_YCT3 = "HanyuYct3DB";
    private static final String DATABASE_NAME_YCT4 = "HanyuYct4DB";
    private static final String DATABASE_NAME_FLASHCARDS = "HanyuFlashcardsDB";

    private static final String SHARED_PREFERENCES_HSK_DICTIONARY = "ChineseHSKDictionaryPref";

    /**
     * The level preference names are private too; other classes read the active one through
     * SHARED_PREFERENCES.
     */
    private static final String SHARED_PREFERENCES_HSK1 = "HanyuPreferencias";
    private static final String SHARED_PREFERENCES_HSK2 = "Hanyu2Preferencias";
    private static final String SHARED_PREFERENCES_HSK3 = "Hanyu3Preferencias";
    private static final String SHARED_PREFERENCES_HSK4 = "Hanyu4Preferencias";
    private static final String SHARED_PREFERENCES_HSK5 = "Hanyu5Preferencias";
    private static final String SHARED_PREFERENCES_HSK_NUM = "ChineseHSKNumbersPref";
    private static final String SHARED_PREFERENCES_HSK_CL = "ChineseHSKClassifiersPref";
    private static final String SHARED_PREFERENCES_YCT1 = "HanyuYct1Preferencias";
    private static final String SHARED_PREFERENCES_YCT2 = "HanyuYct2Preferencias";
    private static final String SHARED_PREFERENCES_YCT3 = "HanyuYct3Preferencias";
    private static final String SHARED_PREFERENCES_YCT4 = "HanyuYct4Preferencias";
    private static final String SHARED_PREFERENCES_FLASHCARDS = "HanyuFlashcardsPreferencias";
    private static final String SHARED_PREFERENCES_CHINESE_VOCABULARY = "ChineseNamePreferences";
    private static final String SHARED_PREFERENCES_CHINESE_NAME = "ChineseNamePreferences";

    /**
     * PATH and the four derived paths are null until a level setter assigns them, and the
     * dictionary setters never do.
     */
    public static String PATH; // Path raíz
    public static String PATH_AUDIO;
    public static String PATH_AUDIO_CARACTERES;
    public static String PATH_AUDIO_FRASES;
    public static String PATH_TROHPY;
    /**
     * initFonts reads SHARED_PREFERENCES in its error path, so a level setter must have run before
     * onCreate for that lookup to use the level's file.
     */
    public static String SHARED_PREFERENCES;

    public static final String TEMP_FILE_IMAGE_NAME = "chinese_achievement.jpg";
    public static final String EXTENSION_ARCHIVOS_AUDIO = ".3gp";

    // Tiempo para volver a mostrar el Snackbar
    public static final int TIME_TO_SHOW_SNACKBAR_AGAIN = 1200000;

    // Tiempo para volver a mostrar el Snackbar de bienvenida
    public static final int TIME_TO_SHOW_SNACKBAR_WELCOME_AGAIN = 600000000;

    // OTROS
    public static String CARACTERES_DB_NAME;
    /**
     * CARACTERES_DB_VERSION starts at 0 and gets its real value only from a level setter.
     */
    public static int CARACTERES_DB_VERSION = 0;
    public static String PAQUETE_APP;
    /**
     * THIS_APP_POSITION_ID can repeat across app families, while APP_ID differs for each setter
     * pair; see the setters above.
     */
    public static int THIS_APP_POSITION_ID;
    public static int APP_ID;


    public static final String RAW = "raw";

    public static final String NO_TIME = "NO_TIME";
    /**
     * The four dialog codes are distinct ints, so one handler can tell them apart; the two
     * TRY_CONTENT codes differ by one.
     */
    public static final int PRO_VERSION_DIALOG = 1221;
    public static final int ONLY_IN_PRO_DIALOG = 4356;
    public static final int TRY_CONTENT_DIALOG = 9234;
    public static final int TRY_CONTENT_DIALOG_CLOSE_SCREEN = 9235;
    public static final String LITE_LESSON = "lite_lesson";

    /**
     * These are preference keys for score, the traditional-hanzi setting, the launch count, rating
     * and failure records.
     */
    public static final String PUNTUACION = "puntuacion";
    public static final String TRADITIONAL_HANZI_GAMES_ON = "TRADITIONAL_HANZI_GAMES_ON";
    public static final String VECES_INICIADO = "vecesIniciado";
    public static final String VALORA_APP = "valoraApp";
    public static final String FALLOS_ACUMULATED = "fallos_acumulated";
    public static final String FALLOS_GAME = "fallos_game";

    public static final String TIMEOUT = "timeout";
    public static final String SILENCIO_FX = "silencioFX";
    public static final String NEXT_LEVEL_APP = "nextLevelApp";
    public static final String TUTORIAL_JUEGOS = "TUTORIAL_JUEGOS";
    public static final String TUTORIAL_EXPRESATE = "TUTORIAL_EXPRESATE";
    public static final String TUTORIAL_CONTADOR_TRAZOS = "TUTORIAL_CONTADOR_TRAZOS";
    public static final String TUTORIAL_ESCRIBE_PINYIN = "TUTORIAL_ESCRIBE_PINYIN";
    public static final String TUTORIAL_RELLENA_HUECO = "TUTORIAL_RELLENA_HUECO";
    public static final String TUTORIAL_ORDENA_FRASE = "TUTORIAL_ORDENA_FRASE";
    public static final String TUTORIAL_MULTI_OPCION = "TUTORIAL_MULTI_OPCION";
    public static final String TUTORIAL_MULTI_OPCION_PINYIN = "TUTORIAL_MULTI_OPCION_PINYIN";
    public static final String TUTORIAL_MULTICARD = "TUTORIAL_MULTICARD";
    public static final String TUTORIAL_PAIR_CARD = "TUTORIAL_PAIR_CARD";
    public static final String TUTORIAL_HANZI_CARD = "TUTORIAL_HANZI_CARD";
    public static final String TUTORIAL_PINYIN_CARD = "TUTORIAL_PINYIN_CARD";
    public static final String TUTORIAL_TRAZOS = "TUTORIAL_TRAZOS";
    public static final String TUTORIAL_TONOS = "TUTORIAL_TONOS";
    public static final String TUTORIAL_TABLERO = "TUTORIAL_TABLERO";
    public static final String TUTORIAL_CARACTERES = "TUTORIAL_CARACTERES";
    public static final String TUTORIAL_LOGROS = "TUTORIAL_LOGROS";
    public static final String TUTORIAL_LECCIONES = "TUTORIAL_LECCIONES";
    public static final String TUTORIAL_PROGRESO = "TUTORIAL_PROGRESO";
    public static final String TUTORIAL_JUEGOS_PICTURECARDS = "TUTORIAL_JUEGOS_PICTURECARDS";
    public static final String TUTORIAL_PICTURE_CARDS = "TUTORIAL_PICTURE_CARDS";
    public static final String TUTORIAL_MAIN_ACTIVITY = "TUTORIAL_MAIN_ACTIVITY";
    public static final String TUTORIAL_HISTORIAL_TRAZOS = "TUTORIAL_HISTORIAL_TRAZOS";
    public static final String TUTORIAL_SIMPLIFICADO_VS_TRADICIONAL = "TUTORIAL_SIMPLIFICADO_VS_TRADICIONAL";

    /**
     * Each game's first correct answer scores 5, or 10 for the two sentence games; the matching
     * _REPE value scores 1.
     */
    public static final int PUNTOS_ACERTAR_TRAZOS = 5;
    public static final int PUNTOS_ACERTAR_TONO = 5;
    public static final int PUNTOS_ACERTAR_ESCRIBE_PINYIN = 5;
    public static final int PUNTOS_ACERTAR_RELLENA_HUECO = 10;
    public static final int PUNTOS_ACERTAR_ORDENA_FRASE = 10;
    public static final int PUNTOS_ACERTAR_MULTI_OPCION = 5;
    public static final int PUNTOS_ACERTAR_MULTI_OPCION_REPE = 1;
    public static final int PUNTOS_ACERTAR_TRAZOS_REPE = 1;
    public static final int PUNTOS_ACERTAR_ESCRIBE_PINYIN_REPE = 1;
    public static final int PUNTOS_ACERTAR_TABLERO = 5;
    public static final int PUNTOS_ACERTAR_TABLERO_REPE = 1;
    public static final int PUNTOS_ACERTAR_TONO_REPE = 1;
    public static final int PUNTOS_ACERTAR_ORDENA_FRASE_REPE = 1;
    public static final int PUNTOS_ACERTAR_RELLENA_HUECO_REPE = 1;
    public static final int PUNTOS_ACERTAR_HANZI_CARD = 5;
    public static final int PUNTOS_ACERTAR_HANZI_CARD_REPE = 1;
    public static final int PUNTOS_ACERTAR_MULTICARD = 5;
    public static final int PUNTOS_ACERTAR_MULTICARD_REPE = 1;
    public static final int PUNTOS_ACERTAR_PAIR_CARD = 5;
    public static final int PUNTOS_ACERTAR_PAIR_CARD_REPE = 1;
    public static final int PUNTOS_ACERTAR_PINYIN_CARD = 5;
    public static final int PUNTOS_ACERTAR_PINYIN_CARD_REPE = 1;

    /**
     * Recording and recognizing a sentence earn more than doing the same for a single character: 5
     * and 20 against 1 and 10.
     */
    public static final int PUNTOS_GRABAR_CARACTER = 1;
    public static final int PUNTOS_RECONOCIMIENTO_CARACTER = 10;

    public static final int PUNTOS_GRABAR_FRASE = 5;
    public static final int PUNTOS_RECONOCIMIENTO_FRASE = 20;

    /**
     * Penalties are negative, so adding them lowers the score. The sentence games cost more: -3
     * for ordering and -5 for filling the gap.
     */
    public static final int PUNTOS_FALLAR_MULTI_OPCION = -1;
    public static final int PUNTOS_FALLAR_ESCRIBE_PINYIN = -1;
    public static final int PUNTOS_FALLAR_ORDENA_FRASE = -3;
    public static final int PUNTOS_FALLAR_TONO = -1;
    public static final int PUNTOS_FALLAR_RELLENA_HUECO = -5;
    public static final int PUNTOS_FALLAR_HANZI_CARD = -1;
    public static final int PUNTOS_FALLAR_MULTICARD = -1;
    public static final int PUNTOS_FALLAR_PAIR_CARD = -1;
    public static final int PUNTOS_FALLAR_PINYIN_CARD = -1;

    public static final int PUNTOS_FALLAR_TABLERO = -1;
    /**
     * Looking a character up in the dictionary costs 5 points, and asking for help costs 1.
     */
    public static final int PUNTOS_VER_CARACTER_DICCIONARIO = -5;
    public static final int PUNTOS_AYUDA = -1;

    /**
     * Game ids 1 to 15, one per game, are stored in the game column of the Fallos table.
     */
    public static final int FALLOS_GAME_MULTI_OPCION = 1;
    public static final int FALLOS_GAME_MULTI_OPCION_PINYIN = 2;
    public static final int FALLOS_GAME_RELLENA_HUECO = 3;
    public static final int FALLOS_GAME_ORDENA_FRASE = 4;
    public static final int FALLOS_GAME_TONOS = 5;
    public static final int FALLOS_GAME_ESCRIBE_PINYIN = 6;
    public static final int FALLOS_GAME_TRAZOS = 7;
    public static final int FALLOS_GAME_TABLERO = 8;
    public static final int FALLOS_GAME_CONTADOR_TRAZOS_SIMPLIFICADO = 9;
    public static final int FALLOS_GAME_CONTADOR_TRAZOS_TRADICIONAL = 10;
    public static final int FALLOS_GAME_SIMPLIFICADO_VS_TRADICIONAL = 11;
    public static final int FALLOS_GAME_MULTICARD = 12;
    public static final int FALLOS_GAME_PAIR_CARD = 13;
    public static final int FALLOS_GAME_PINYIN_CARD = 14;
    public static final int FALLOS_GAME_HANZI_CARD = 15;
    /**
     * FALLOS_GAME_INDEX is a column position, not a game id, even though its value 3 is the same
     * as FALLOS_GAME_RELLENA_HUECO.
     */
    public static final int FALLOS_GAME_INDEX = 3;

    public static final int FALLOS_ID_CARACTER_INDEX = 1;
    public static final int FALLOS_ACUMULATED_INDEX = 2;

    /**
     * Each game has a failure counter key and a matching success counter key.
     */
    public static final String CONTADOR_FALLOS_SIMPLIFICADO_VS_TRADICIONAL = "CONTADOR_FALLOS_SIMPLIFICADO_VS_TRADICIONAL";
    public static final String CONTADOR_ACIERTOS_SIMPLIFICADO_VS_TRADICIONAL = "CONTADOR_ACIERTOS_SIMPLIFICADO_VS_TRADICIONAL";
    public static final String CONTADOR_FALLOS_TABLERO = "CONTADOR_FALLOS_TABLERO";
    public static final String CONTADOR_ACIERTOS_TABLERO = "CONTADOR_ACIERTOS_TABLERO";
    public static final String CONTADOR_FALLOS_CONTADOR_TRAZOS_SIMPLIFICADO = "CONTADOR_FALLOS_CONTADOR_TRAZOS_SIMPLIFICADO";
    public static final String CONTADOR_ACIERTOS_CONTADOR_TRAZOS_SIMPLIFICADO = "CONTADOR_ACIERTOS_CONTADOR_TRAZOS_SIMPLIFICADO";
    public static final String CONTADOR_FALLOS_CONTADOR_TRAZOS_TRADICIONAL = "CONTADOR_FALLOS_CONTADOR_TRAZOS_TRADICIONAL";
    public static final String CONTADOR_ACIERTOS_CONTADOR_TRAZOS_TRADICIONAL = "CONTADOR_ACIERTOS_CONTADOR_TRAZOS_TRADICIONAL";
    public static final String CONTADOR_FALLOS_ESCRIBE_PINYIN = "CONTADOR_FALLOS_ESCRIBE_PINYIN";
    public static final String CONTADOR_ACIERTOS_ESCRIBE_PINYIN = "CONTADOR_ACIERTOS_ESCRIBE_PINYIN";
    public static final String CONTADOR_FALLOS_HANZI_CARD = "CONTADOR_FALLOS_HANZI_CARD";
    public static final String CONTADOR_ACIERTOS_HANZI_CARD = "CONTADOR_ACIERTOS_HANZI_CARD";
    public static final String CONTADOR_FALLOS_MULTICARD = "CONTADOR_FALLOS_MULTICARD";
    public static final String CONTADOR_ACIERTOS_MULTICARD = "CONTADOR_ACIERTOS_MULTICARD";
    public static final String CONTADOR_FALLOS_MULTI_OPCION = "CONTADOR_FALLOS_MULTI_OPCION";
    public static final String CONTADOR_ACIERTOS_MULTI_OPCION = "CONTADOR_ACIERTOS_MULTI_OPCION";
    public static final String CONTADOR_FALLOS_MULTI_OPCION_PINYIN = "CONTADOR_FALLOS_MULTI_OPCION_PINYIN";
    public static final String CONTADOR_ACIERTOS_MULTI_OPCION_PINYIN = "CONTADOR_ACIERTOS_MULTI_OPCION_PINYIN";
    public static final String CONTADOR_FALLOS_ORDENA_FRASE = "CONTADOR_FALLOS_ORDENA_FRASE";
    public static final String CONTADOR_ACIERTOS_ORDENA_FRASE = "CONTADOR_ACIERTOS_ORDENA_FRASE";
    public static final String CONTADOR_FALLOS_PAIR_CARD = "CONTADOR_FALLOS_PAIR_CARD";
    public static final String CONTADOR_ACIERTOS_PAIR_CARD = "CONTADOR_ACIERTOS_PAIR_CARD";
    public static final String CONTADOR_FALLOS_PINYIN_CARD = "CONTADOR_FALLOS_PINYIN_CARD";
    public static final String CONTADOR_ACIERTOS_PINYIN_CARD = "CONTADOR_ACIERTOS_PINYIN_CARD";
    public static final String CONTADOR_FALLOS_RELLENA_HUECO = "CONTADOR_FALLOS_RELLENA_HUECO";
    public static final String CONTADOR_ACIERTOS_RELLENA_HUECO = "CONTADOR_ACIERTOS_RELLENA_HUECO";
    public static final String CONTADOR_FALLOS_TONO = "CONTADOR_FALLOS_TONO";
    public static final String CONTADOR_ACIERTOS_TONO = "CONTADOR_ACIERTOS_TONO";

    /**
     * These are preference keys for list positions, display options, voice, language and layout.
     */
    public static final String KEY_SIMPLIFICADO_VS_TRADICIONAL_POSITION = "contadorSimplificadoVsTradicional";
    public static final String KEY_CONTADOR_TRAZOS_POSITION = "contadorTrazosPosition";
    public static final String KEY_TRAZOS_POSITION = "trazosPosition";
    public static final String KEY_COLOR_HANZI = "hanziColoring";
    public static final String KEY_MARK_FROM_DICTIONARY = "markFromDictionary";
    public static final String KEY_PINYIN = "pinyin";
    public static final String KEY_CHINESE_CHARS = "chineseChars";
    public static final String KEY_VOICE_LANGUAGE_CHINESE = "voiceLanguageChinese";
    public static final String KEY_VOICE_SPEED_FAST = "KEY_VOICE_SPEED_FAST";
    public static final String KEY_GAMES_HELP = "KEY_GAMES_HELP";
    public static final String KEY_PICTURECARDS = "KEY_PICTURECARDS";
    public static final String KEY_MINICARDS = "miniCards";
    /**
     * KEY_USER_LANGUAGE holds the choice, and each KEY_USER_LANGUAGE_* value is a separate key
     * string; six languages are listed.
     */
    public static final String KEY_USER_LANGUAGE = "KEY_USER_LANGUAGE";
    public static final String KEY_CARDS_EXPANDED = "KEY_CARDS_EXPANDED";
    public static final String KEY_ADMIN_MODE = "KEY_ADMIN_MODE";
    public static final String KEY_USER_LANGUAGE_ENGLISH = "KEY_USER_LANGUAGE_ENGLISH";
    public static final String KEY_USER_LANGUAGE_SPANISH = "KEY_USER_LANGUAGE_SPANISH";
    public static final String KEY_USER_LANGUAGE_GERMAN = "KEY_USER_LANGUAGE_GERMAN";
    public static final String KEY_USER_LANGUAGE_FRENCH = "KEY_USER_LANGUAGE_FRENCH";
    public static final String KEY_USER_LANGUAGE_ITALIAN = "KEY_USER_LANGUAGE_ITALIAN";
    public static final String KEY_USER_LANGUAGE_RUSSIAN = "KEY_USER_LANGUAGE_RUSSIAN";
    public static final String KEY_STARRED_COUNT = "starredCount";
    /**
     * Five tone-colour keys; initResources loads the matching five colours into
     * ChineseCharsHandler.
     */
    public static final String KEY_COLOR_TONE_1 = "KEY_COLOR_TONE_1";
    public static final String KEY_COLOR_TONE_2 = "KEY_COLOR_TONE_2";
    public static final String KEY_COLOR_TONE_3 = "KEY_COLOR_TONE_3";
    public static final String KEY_COLOR_TONE_4 = "KEY_COLOR_TONE_4";
    public static final String KEY_COLOR_TONE_5 = "KEY_COLOR_TONE_5";
    public static final String KEY_TRAZOS_SIZE = "trazosSize";
    public static final String KEY_TRAZOS_SIZE_LAND = "trazosSizeLand";
    public static final String KEY_TRAZOS_STROKE_SIZE = "KEY_TRAZOS_STROKE_SIZE";
    public static final String KEY_TRAZOS_STROKE_SIZE_LAND = "KEY_TRAZOS_STROKE_SIZE_LAND";
    public static final String KEY_TRAZOS_STROKE_SIZE_PORTRAIT = "KEY_TRAZOS_STROKE_SIZE_PORTRAIT";
    public static final String KEY_TUTORIAL_VIEWED = "tutorialViewed";
    public static final String KEY_INSTALLED = "installed";
    public static final String KEY_HANZI_GRID = "KEY_HANZI_GRID";
    public static final String KEY_GAME = "KEY_GAME";
    public static final String KEY_LESSONS = "KEY_LESSONS";
    public static final String KEY_PICTURECARD = "KEY_PICTURECARD";
    /**
     * KEY_PICTURE_CARD ends with an underscore and KEY_PICTURECARD does not, so the two never name
     * the same preference.
     */
    public static final String KEY_PICTURE_CARD = "KEY_PICTURE_CARD_";
    public static final String KEY_ORDER_LIST = "KEY_ORDER_LIST";
    public static final String KEY_NUMBERS_IN_CHINESE = "KEY_NUMBERS_IN_CHINESE";
    public static final String KEY_FLAG_UNLOCKED_PICTURE_CARD = "KEY_FLAG_UNLOCKED_PICTURE_CARD";
    /**
     * These are segment names. SEGMENT_AMAZON and SEGMENT_GOOGLEPLAY are lowercase values, while
     * the other segment values are uppercase.
     */
    public static final String SEGMENT_LEVEL = "LEVEL";
    public static final String SEGMENT_LANGUAGE = "LANGUAGE";
    public static final String SEGMENT_MARKET = "MARKET";
    public static final String SEGMENT_POINTS = "POINTS";
    public static final String SEGMENT_PLAYED_TIME = "PLAYED_TIME";
    public static final String SEGMENT_GAME_MULTIOPCION_TIME = "GAME_MULTIOPCION_TIME";
    public static final String SEGMENT_GAME_TONOS_TIME = "GAME_TONOS_TIME";
    public static final String SEGMENT_GAME_TABLERO_TIME = "GAME_TABLERO_TIME";
    public static final String SEGMENT_GAME_RELLENA_HUECO_TIME = "GAME_RELLENA_HUECO_TIME";
    public static final String SEGMENT_GAME_TRAZOS_TIME = "GAME_TRAZOS_TIME";
    public static final String SEGMENT_GAME_ORDENA_FRASE_TIME = "GAME_ORDENA_FRASE_TIME";
    public static final String SEGMENT_GAME_MULTIOPCION_PINYIN_TIME = "GAME_MULTIOPCION_PINYIN_TIME";
    public static final String SEGMENT_GAME_SIMPLIFICADO_VS_TRADICIONAL_TIME = "GAME_SIMPLIFICADO_VS_TRADICIONAL_TIME";
    public static final String SEGMENT_GAME_CONTADOR_TRAZOS_TIME = "GAME_CONTADOR_TRAZOS_TIME";
    public static final String SEGMENT_GAME_ESCRIBE_PINYIN_TIME = "GAME_ESCRIBE_PINYIN_TIME";
    public static final String SEGMENT_GAME_MULTICARD_TIME = "SEGMENT_GAME_MULTICARD_TIME";
    public static final String SEGMENT_GAME_PAIR_CARD_TIME = "SEGMENT_GAME_PAIR_CARD_TIME";
    public static final String SEGMENT_GAME_HANZI_CARD_TIME = "SEGMENT_GAME_HANZI_CARD_TIME";
    public static final String SEGMENT_GAME_PINYIN_CARD_TIME = "SEGMENT_GAME_PINYIN_CARD_TIME";
    public static final String SEGMENT_AMAZON = "amazon";
    public static final String SEGMENT_DEVELOPMENT = "DEVELOPMENT";
    public static final String SEGMENT_GOOGLEPLAY = "googleplay";

    /**
     * Plain string keys, separate from the preference keys above.
     */
    public static final String PICTURE_URL = "picture_url";
    public static final String CAPTION = "caption";
    public static final String TITLE = "title";
    public static final String ALERT = "alert";
    public static final String LESSONS = "lessons";
    public static final String KEY_NOTIFICATIONS_COUNT = "KEY_NOTIFICATIONS_COUNT";
    public static final String KEY_NOTIFICATIONS_ENABLED = "KEY_NOTIFICATIONS_ENABLED";
    public static final String KEY_NOTIFICATION_ID = "KEY_NOTIFICATION_ID";
    public static final String KEY_SNACKBARCUSTOM_ENABLED = "KEY_SNACKBARCUSTOM_ENABLED";
    public static final String KEY_TIME_TO_SHOW_SNACKBAR_WELCOME_AGAIN = "KEY_TIME_TO_SHOW_SNACKBAR_WELCOME_AGAIN";

    public static final String VIEWPAGER_POSITION = "VIEWPAGER_POSITION";
    public static final int TRAZOS_HISTORIAL_ID_CARACTER_INDEX = 1;

    /**
     * The three list orderings are the ints 0, 1 and 2.
     */
    public static final int KEY_ORDER_PINYIN = 0;
    public static final int KEY_ORDER_DATE_DESC = 1;
    public static final int KEY_ORDER_DATE_ASC = 2;

    /**
     * The chinese-chars setting and the pinyin setting share the strings "1" to "3", so a value
     * only has meaning together with its key. Only the pinyin setting has a fourth value, "4".
     */
    public static final String VAL_CHINESE_CHARS_SIMP = "1";
    public static final String VAL_CHINESE_CHARS_TRAD = "2";
    public static final String VAL_CHINESE_CHARS_BOTH_ST = "3";
    public static final String VAL_PINYIN_NONE = "1";
    public static final String VAL_PINYIN_TONES = "2";
    public static final String VAL_PINYIN_NUMBER = "3";
    public static final String VAL_PINYIN_ZHUYIN = "4";

    /**
     * PINYIN_MODE uses ints 1–3, separate from the VAL_PINYIN_* strings.
     */
    public static final String PINYIN_MODE = "PINYIN_MODE";
    public static final int PINYIN_MODE_1 = 1;
    public static final int PINYIN_MODE_2 = 2;
    public static final int PINYIN_MODE_3 = 3;
    /**
     * These are declared from last to first; the column order is the one given beside
     * TABLE_TRAZOS_HISTORIAL.
     */
    public static final int TRAZOS_HISTORIAL_IMAGEN_INDEX = 4;
    public static final int TRAZOS_HISTORIAL_FECHA_INDEX = 3;
    public static final int TRAZOS_HISTORIAL_TRADITIONAL_INDEX = 2;
    public static final int TRAZOS_HISTORIAL_ID_INDEX = 0;
    public static final String HANZI_VISIBLE_TRAZOS = "HANZI_VISIBLE_TRAZOS";

    // TROFEOS PATHS
    public static final String LEVEL1_TROPHY_PATH = "/hsk_level1/trophy";
    /**
     * For HSK 1–5, classifiers and numbers, these fixed paths equal the PATH_TROHPY that
     * setCommonValues builds for the matching setter.
     */
    public static final String LEVEL1_YCT_TROPHY_PATH = "/hsk_level1_yct/trophy";
    public static final String LEVEL2_TROPHY_PATH = "/hsk_level2/trophy";
    public static final String LEVEL2_YCT_TROPHY_PATH = "/hsk_level2_yct/trophy";
    public static final String LEVEL3_YCT_TROPHY_PATH = "/hsk_level3_yct/trophy";
    public static final String LEVEL4_YCT_TROPHY_PATH = "/hsk_level4_yct/trophy";
    public static final String LEVEL3_TROPHY_PATH = "/hsk_level3/trophy";
    public static final String LEVEL4_TROPHY_PATH = "/hsk_level4/trophy";
    public static final String LEVEL5_TROPHY_PATH = "/hsk_level5/trophy";
    public static final String LEVEL_CLASSIFIERS_TROPHY_PATH = "/hsk_level_classifiers/trophy";
    public static final String LEVEL_NUMBERS_TROPHY_PATH = "/hsk_level_numbers/trophy";

    public static final String KEY_PRO_VERSION_PURCHASED = "KEY_PRO_VERSION_PURCHASED";

    public static final int TIME_TAP_MESSAGE = 500; // Tiempo de duración del mensaje que aparece cuando se hace tap en la pantalla.


    public static final int TIME_DELAY_PUSH_BUTTON = 350; // Tiempo de aparición tras un click en el botón.
    public static final int TIME_ANIMATION_BUTTON = 350; // Tiempo de la animación de desaparición de los botones al hacer click en el botón.
    /**
     * These are timing values for taps, buttons, fades and the snackbar.
     */
    public static final int TIME_POINTS_FADE = 1000;

    public static final int TIME_SNACKBAR_LONG = 3500;

    public static final int TIME_FADE_TIME = 150;
    public static final int TIME_COLOR_TRANSITION_ANIMATION = 250;
    /**
     * BG_ALPHA is a float between 0 and 1, as alpha values must be.
     */
    public static final float BG_ALPHA = 0.8F;


    /**
     * THIS_LEVEL_MAX_POINTS is private; outside code sees only the thresholds derived from it.
     */
    private static int THIS_LEVEL_MAX_POINTS;

    /**
     * THIS_LEVEL_CARACTERES_COUNT is public, so other classes can read the count that
     * setCommonValues took from the Caracteres table.
     */
    public static int THIS_LEVEL_CARACTERES_COUNT;

    /**
     * Unlike the final timing constants, these three are plain statics, so any code can change
     * them at runtime for the whole process.
     */
    public static int TIME_RELLENA_HUECO = 3000;
    public static int TIME_TONO = 3000;
    public static int TIME_ORDENA_FRASE = 3000;

    public static final String HANZI_COLOR = "hanziColor";

    public static final int NI_HAO_ID = 5789;

    // SEARCH VOICE LANGUAGE
    public static final int REQ_CODE_SPEECH_INPUT = 987;
    /**
     * The search voice language is stored under this key as one of the ints 1–6 below.
     */
    public static final String KEY_SEARCH_VOICE_LANGUAGE = "keySearchVoiceLanguage";
    public static final int SEARCH_LANGUAGE_ENGLISH = 1;
    public static final int SEARCH_LANGUAGE_GERMAN = 2;
    public static final int SEARCH_LANGUAGE_FRENCH = 3;
    public static final int SEARCH_LANGUAGE_ITALIAN = 4;
    public static final int SEARCH_LANGUAGE_SPANISH = 5;
    public static final int SEARCH_LANGUAGE_RUSSIAN = 6;


    /**
     * Both limits are 100.
     */
    public static final int CURSOR_GAME_LITE_LIMIT = 100;
    public static final int CURSOR_RESULT_SEARCH_SIZE = 100;

    /**
     * CHANGE_LOG ends with an underscore, unlike CHANGE_LOG_START_COUNT.
     */
    public static final String CHANGE_LOG = "changeLog_";
    public static final String CHANGE_LOG_START_COUNT = "changeLogStartCount";

    public static final String DATA_BASE_CREATED_FLAG = "dataCreatedFlag";

    public static final String FLASHCARDS_DB_NAME = "flashcards_db";

    /**
     * The game table for the dictionary layout has its own database name and version.
     */
    public static final String GAME_DICTIONARY_TABLE_NAME = "game_table";
    public static final String GAME_DICTIONARY_DB_NAME = "game_db";
    public static final int GAME_DICTIONARY_DB_VERSION = 1;
    public static final String GAME_DICTIONARY_ID = "_id";
    public static final String GAME_DICTIONARY_ID_CARACTER = "id_caracter";

    public static final String SPLASH_SCREEN = "SPLASH_SCREEN";
    public static final String ID_CARACTER = "id_caracter";
    /**
     * These are analytics category, action and button labels for sharing and the settings screens.
     */
    public static final String ANALYTICS_CAT_SHARE = "CAT_SHARE";
    public static final String ANALYTICS_ACTION_SHARE = "ACTION_SHARE";
    public static final String ANALYTICS_BUTTON_FACEBOOK = "BUTTON_FACEBOOK";
    public static final String ANALYTICS_BUTTON_GOOGLE_PLUS = "BUTTON_GOOGLE_PLUS";
    public static final String ANALYTICS_BUTTON_TWITTER = "BUTTON_TWITTER";
    public static final String ANALYTICS_BUTTON_STAR = "BUTTON_STAR";
    public static final String ANALYTICS_BUTTON_SHARE = "BUTTON_SHARE";
    public static final String ANALYTICS_BUTTON_REFRESH = "BUTTON_REFRESH";
    public static final String ANALYTICS_BUTTON_SETTINGS = "BUTTON_SETTINGS";
    public static final String ANALYTICS_BUTTON_HELP = "BUTTON_HELP";
    public static final String ANALYTICS_BUTTON_ABOUT_THIS_APP = "BUTTON_ABOUT_THIS_APP";
    public static final String ANALYTICS_BUTTON_APP_HELP = "BUTTON_APP_HELP";
    public static final String ANALYTICS_BUTTON_COMPARE_RECORDED_AUDIO = "BUTTON_COMPARE_RECORDED_AUDIO";
    public static final String ANALYTICS_BUTTON_PLAY_RECORDED_AUDIO = "BUTTON_PLAY_RECORDED_AUDIO";
    public static final String ANALYTICS_BUTTON_PLAY_AUDIO = "BUTTON_PLAY_AUDIO";
    public static final String ANALYTICS_BUTTON_RECORD_AUDIO = "BUTTON_RECORD_AUDIO";
    public static final String ANALYTICS_BUTTON_RECORD_AUDIO_SUCCESS = "BUTTON_RECORD_AUDIO_SUCCESS";
    public static final String ANALYTICS_BUTTON_RECORD_AUDIO_FAIL = "BUTTON_RECORD_AUDIO_FAIL";
    public static final String ANALYTICS_BUTTON_RATE_THIS_APP = "BUTTON_RATE_THIS_APP";
    public static final String ANALYTICS_BUTTON_MORE_LEVELS = "BUTTON_MORE_LEVELS";
    public static final String ANALYTICS_BUTTON_COPY_TO_CLIPBOARD = "BUTTON_COPY_TO_CLIPBOARD";
    public static final String ANALYTICS_LANGUAGE_CHANGE_SPANISH = "BUTTON_COMPARE_RECORDED_AUDIO";
    public static final String ANALYTICS_LANGUAGE_CHANGE_ENGLISH = "BUTTON_APP_HELP";
    public static final String ANALYTICS_LANGUAGE_CHANGE_FRENCH = "BUTTON_RECORD_AUDIO";
    public static final String ANALYTICS_LANGUAGE_CHANGE_GERMAN = "BUTTON_PLAY_RECORDED_AUDIO";
    public static final String ANALYTICS_LANGUAGE_CHANGE_ITALIAN = "BUTTON_VOICE_RECOGNITION";
    public static final String ANALYTICS_LANGUAGE_CHANGE_RUSSIAN = "VOICE_RECGNITION_FAIL";

    /**
     * The web addresses and the app-scheme links for the same networks are kept as separate
     * constants.
     */
    public static final String URL_FACEBOOK = "https://www.facebook.com/100000000000001";
    public static final String URL_FACEBOOK_APP = "fb://page/100000000000001";
    public static final String URL_GOOGLE_PLUS = "https://plus.google.com/+ExampleLanguageBlog/posts";
    public static final String URL_TWITTER = "https://www.twitter.com/#!/examplelanguage";
    public static final String URL_TWITTER_APP = "twitter://user?user_id=1000000001";
    public static final String URL_INSTAGRAM = "https://www.instagram.com/examplelanguage";
    public static final String ANALYTICS_VOICE_RECOGNITION_ERROR = "VOICE_RECOGNITION_ERROR";
    public static final String ANALYTICS_VOICE_RECOGNITION_FAILED = "VOICE_RECOGNITION_FAILED";
    public static final String ANALYTICS_VOICE_RECOGNITION_SUCCESS = "VOICE_RECOGNITION_SUCCESS";
    public static final String ANALYTICS_BUTTON_HANZI_COLOR = "VOICE_RECGNITION_OK";
    public static final String ANALYTICS_BUTTON_SOUND_FX = "VOICE_RECGNITION_OK";
    public static final String ANALYTICS_BUTTON_TIMEOUT = "VOICE_RECGNITION_OK";
    public static final String ANALYTICS_BUTTON_RESTART_PROGRESS = "VOICE_RECGNITION_OK";
    public static final String ANALYTICS_SHARE_IMAGE = "SHARE_IMAGE";
    public static final String ANALYTICS_SHARE_TEXT = "SHARE_TEXT";
    public static final String ANALYTICS_CAT_SETTINGS = "CAT_SETTINGS";
    public static final String ANALYTICS_SETTINGS_CHANGE_LANGUAGE = "SETTINGS_CHANGE_LANGUAGE";
    public static final String ANALYTICS_SETTINGS_CHANGE_TIMEOUT = "SETTINGS_CHANGE_TIMEOUT";
    public static final String ANALYTICS_SETTINGS_GAMES_HELP = "SETTINGS_GAMES_HELP";
    public static final String ANALYTICS_SETTINGS_CARDS_EXPANDED = "SETTINGS_CARDS_EXPANDED";
    public static final String ANALYTICS_SETTINGS_RESTART_PROGRESS = "SETTINGS_RESTART_PROGRESS";
    public static final String ANALYTICS_SETTINGS_MUTE_APP = "SETTINGS_MUTE_APP";
    public static final String ANALYTICS_CAT_TRAZOS_STROKES = "ANALYTICS_CAT_TRAZOS_STROKES";
    public static final String ANALYTICS_ACTION_TRAZOS_STROKES = "ANALYTICS_ACTION_TRAZOS_STROKES";
    public static final String ANALYTICS_SETTINGS_HANZI_COLOR = "SETTINGS_HANZI_COLOR";
    public static final String ANALYTICS_SETTINGS_LANGUAGE_ENGLISH = "SETTINGS_LANGUAGE_ENGLISH";
    public static final String ANALYTICS_SETTINGS_LANGUAGE_SPANISH = "SETTINGS_LANGUAGE_SPANISH";
    public static final String ANALYTICS_SETTINGS_LANGUAGE_FRENCH = "SETTINGS_LANGUAGE_FRENCH";
    public static final String ANALYTICS_SETTINGS_LANGUAGE_GERMAN = "SETTINGS_LANGUAGE_GERMAN";
    public static final String ANALYTICS_SETTINGS_LANGUAGE_ITALIAN = "SETTINGS_LANGUAGE_ITALIAN";
    public static final String ANALYTICS_SETTINGS_LANGUAGE_RUSSIAN = "SETTINGS_LANGUAGE_RUSSIAN";
    public static final String ANALYTICS_SETTINGS_HANZI_GRID = "SETTINGS_HANZI_GRID";
    public static final String ANALYTICS_NOTIFICATIONS = "ANALYTICS_NOTIFICATIONS";
    public static final String ANALYTICS_CAT_NOTIFICATIONS = "ANALYTICS_CAT_NOTIFICATIONS";
    public static final String ANALYTICS_ACTION_NOTIFICATIONS = "ANALYTICS_ACTION_NOTIFICATIONS";
    public static final String ANALYTICS_CAT_SNACKBAR = "ANALYTICS_CAT_SNACKBAR";
    public static final String ANALYTICS_ACTION_SNACKBAR = "ANALYTICS_ACTION_SNACKBAR";
    public static final String ANALYTICS_SETTINGS_DISABLE_NOTIFICATIONS = "ANALYTICS_SETTINGS_DISABLE_NOTIFICATIONS";
    public static final String ANALYTICS_SETTINGS_DISABLE_SNACKBARCUSTOM = "ANALYTICS_SETTINGS_DISABLE_SNACKBARCUSTOM";
    public static final String ANALYTICS_SETTINGS_PINYIN_MODE = "ANALYTICS_SETTINGS_PINYIN_MODE";
    public static final String ANALYTICS_SETTINGS_TRADITIONAL_HANZI_GAMES = "SETTINGS_TRADITIONAL_HANZI_GAMES";
    public static final String ANALYTICS_CAT_LOGROS = "CAT_LOGROS";
    public static final String ANALYTICS_CAT_LESSON = "CAT_LESSON";
    public static final String ANALYTICS_CAT_GAME_RESPONSE = "CAT_GAME_RESPONSE";
    public static final String ANALYTICS_ACTION_GAME_RESPONSE = "ACTION_GAME_RESPONSE";
    public static final String ANALYTICS_CAT_DIALOG = "CAT_DIALOG";
    public static final String ANALYTICS_ACTION_DIALOG = "ACTION_DIALOG";

    public static final String ANALYTICS_ACTION_BUTTON = "ACTION_BUTTON";
    public static final String ANALYTICS_DIALOG_NEW_LEVEL_YES = "DIALOG_NEW_LEVEL_YES";
    public static final String ANALYTICS_DIALOG_NEW_LEVEL_NO = "DIALOG_NEW_LEVEL_NO";
    public static final String ANALYTICS_DIALOG_RATE_THIS_APP = "RATE_THIS_APP";
    public static final String ANALYTICS_DIALOG_ADVANCED_HELP = "DIALOG_ADVANCED_HELP";
    public static final String ANALYTICS_DIALOG_ABOUT_THIS_APP = "ABOUT_THIS_APP";
    public static final String ANALYTICS_DIALOG_HELP = "DIALOG_HELP";
    public static final String ANALYTICS_DIALOG_PRO_VERSION = "DIALOG_PRO_VERSION";

    public static final String ANALYTICS_ACTION_LESSON = "ACTION_LESSON";
    public static final String ANALYTICS_ACTION_LOGROS = "ACTION_LOGROS";
    public static final String ANALYTICS_ERROR_NO_SD = "ERROR_NO_SD";
    public static final String ANALYTICS_ERROR_SOUNDPOOL = "ERROR_SOUNDPOOL";
    public static final String ANALYTICS_ERROR_MEDIAPLAYER = "ERROR_MEDIAPLAYER";
    public static final String ANALYTICS_ERROR_KEYBOARD = "ERROR_KEYBOARD";
    public static final String ANALYTICS_ERROR_HTTP = "ERROR_HTTP";

    public static final String ANALYTICS_ERROR_LESSON_WEBVIEW_LOAD = "ERROR_LESSON_WEBVIEW_LOAD";
    public static final String ANALYTICS_CAT_ERROR = "CAT_ERROR";
    public static final String ANALYTICS_ACTION_ERROR = "ACTION_ERROR";
    public static final String ANALYTICS_ERROR_PROGRESO_ADAPTER = "ERROR_PROGRESO_ADAPTER";
    public static final String ANALYTICS_ERROR_PROGRESO_FRAGMENT = "ERROR_PROGRESO_FRAGMENT";

    public static final String ANALYTICS_ERROR_SHARE = "ERROR_SHARE";
    public static final String ANALYTICS_ERROR_COPY_TO_CLIPBOARD = "ERROR_COPY_TO_CLIPBOARD";
    public static final String ANALYTICS_ERROR_ISPEECH = "ERROR_ISPEECH";
    public static final String ANALYTICS_ERROR_ANIMATIONS = "ERROR_ANIMATIONS";
    public static final String ANALYTICS_ERROR_SNACKBAR = "ANALYTICS_ERROR_SNACKBAR";

    public static final String ANALYTICS_ERROR_STARRED = "ERROR_STARRED";
    public static final String ANALYTICS_ERROR_TUTORIAL = "ERROR_TUTORIAL";
    public static final String ANALYTICS_ERROR_SHOW_TROPHY = "ERROR_SHOW_TROPHY_ERROR";
    public static final String ANALYTICS_ERROR_DATA_BASE = "ERROR_DATA_BASE";

    public static final String ANALYTICS_ERROR_ADAPTER_TROFEOS = "ERROR_ADAPTER_TROFEOS";
    public static final String ANALYTICS_ERROR_ADAPTER_DICCIONARIO = "ERROR_ADAPTER_DICCIONARIO";
    public static final String ANALYTICS_ERROR_ADAPTER_EXPRESATE = "ERROR_ADAPTER_EXPRESATE";
    public static final String ANALYTICS_ERROR_ADAPTER_STARRED = "ERROR_ADAPTER_STARRED";
    public static final String ANALYTICS_ERROR_WRITE_TO_SD = "ERROR_WRITE_TO_SD";
    private static final String ANALYTICS_ERROR_TYPEFACE = "ERROR_TYPEFACE";

    public static final String ANALYTICS_ACTION_VOICE_RECOGNITION = "ACTION_VOICE_RECOGNITION";
    public static final String ANALYTICS_CAT_BUTTONS = "CAT_BUTTONS";
    public static final String ANALYTICS_CAT_VOICE_RECOGNITION = "CAT_VOICE_RECOGNITION";
    public static final String ANALYTICS_ACTION_SETTINGS = "ACTION_SETTINGS";

    public static final String URL = "url";

    /**
     * Runs once per process. Each step reads the static values a level setter left behind.
     * initProVersion, initResources and initAds do not catch exceptions, so a throw there ends
     * onCreate.
     */
    @Override
    public void onCreate() {
        // Android requires super.onCreate to be called first.
        super.onCreate();
        // Sets up the networking library with the application context, before any of the later
        // steps run.
        AndroidNetworking.initialize(this);

        // PRO_VERSION is settled first, from the legacy flag and the stored purchase.
        initProVersion();
        initAppVersion();
        initOneSignal();
        initFonts();
        initResources();
        initAds();
    }

    private void initAds() {
        // The banner id field is read at this moment, so any change to it after onCreate does not
        // reach this call.
        MobileAds.initialize(this, googleAdMobBannerId);
    }


    private void initAppVersion() {
        try {
            // Flags 0 asks for the basic package info only. If the manifest has no versionName,
            // appVersion becomes null.
            PackageInfo pinfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            appVersion = pinfo.versionName;
        } catch (Exception e) {
            // On failure appVersion keeps its initial "".
            e.printStackTrace();
        }
    }

    private void initProVersion() {
        /* Comprueba si el usuario ha comprado en el pasado pro en versiones anteriores al establecer los montos de compra que desbloqueaban el pro y no la version pro de 2.99E de todos los niveles del HSK.
        En ese caso establece dentro de shared preferences que el usuario ha comprado el pro y habilita todos los niveles de pago */
        if (PRO_LEGACY_APP) {
            // This runs on every launch of a build whose setter set PRO_LEGACY_APP, not just the
            // first launch.
            ChineseSharedPreferences.saveProVersionPurchase(this);
        }
        // PRO_VERSION is overwritten here, so a lite build also turns pro if a purchase was stored
        // earlier.
        PRO_VERSION = ChineseSharedPreferences.isProVersionPurchase(this);
    }

    private void initOneSignal() {
        try {
            // A failure is only printed; startup continues without push notifications.
            OneSignalUtil.initOneSignalNotifications(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Holds the shared typefaces. Each field stays null until the font initializers set it, and
     * stays null if loading throws.
     */
    public static class Fonts {

        public static Typeface JONAS;
        public static Typeface PRODUCT_SANS_REGULAR;
        public static Typeface PRODUCT_SANS_BOLD;
        public static Typeface CHINESE_STROKE_ORDER;
        public static Typeface CHINESE_WITHOUT_STROKE_ORDER;

    }

    /**
     * Loads the fonts. If an exception reaches it, it warns about the Chinese stroke font and
     * records the error, once per preferences file.
     */
    private void initFonts() {
        try {
            initializeTypefaces();
            initializeChineseTypeface();
        } catch (Exception e) {
            e.printStackTrace();
            try {
                // This uses the active level's preferences file, and ANALYTICS_ERROR_TYPEFACE
                // doubles as the preference key.
                SharedPreferences mSettings = getSharedPreferences(SHARED_PREFERENCES, Context.MODE_PRIVATE);
                if (mSettings != null) {
                    // The contains check limits the warning and the tracked error to the first
                    // failure; later launches skip both.
                    if (!mSettings.contains(ANALYTICS_ERROR_TYPEFACE)) {
                        // Dictionary apps get no toast, but the error is still tracked and the
                        // flag still saved.
                        if (!DICTIONARY_APP) {
                            // Nuevo teléfono, posiblemente los trazos no se visualizan bien
                            Toast.makeText(this, "Warning: your device doesn't support Chinese hanzi with stroke numbers!", Toast.LENGTH_LONG).show();
                        }
                        TrackEvents.Companion.getInstance().trackError(this, ANALYTICS_ERROR_TYPEFACE);

                        // The flag is written with apply, which saves in the background; the next
                        // launch then finds the key and skips this block.
                        SharedPreferences.Editor editor = mSettings.edit();
                        editor.putBoolean(ANALYTICS_ERROR_TYPEFACE, true);
                        editor.apply();
                    }
                }
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }
    }

    private void initResources() {
        // Reads the HTTP agent property; it can be null.
        userAgent = System.getProperty("http.agent");

        // Five raw sounds are loaded in a fixed order. The SOUND_* constants depend on positions
        // 0, 1 and 4 of this array.
        ChineseSoundPool.getInstance().init(this,
                new Integer[]{R.raw.ok, R.raw.wrong, R.raw.show, R.raw.intro, R.raw.trofeo_desbloqueado_sin_voz}, 10);

        // Asks for the shared TrackEvents instance here and keeps no reference to it.
        TrackEvents.Companion.getInstance();

        // Index 0 holds the tone 1 colour and index 4 holds the tone 5 colour, as read from
        // preferences.
        String[] tones = {ChineseSharedPreferences.getInstance().getColorTone1(this),
                ChineseSharedPreferences.getInstance().getColorTone2(this),
                ChineseSharedPreferences.getInstance().getColorTone3(this),
                ChineseSharedPreferences.getInstance().getColorTone4(this),
                ChineseSharedPreferences.getInstance().getColorTone5(this)};
        // The colours are set on the shared handler, so every screen colours hanzi with the same
        // tone colours.
        ChineseCharsHandler.getInstance().setColorsArray(tones);
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs after super.attachBaseContext, so the base context is attached before MultiDex
        // installs the secondary dex files.
        MultiDex.install(this);
    }

    private void initializeTypefaces() {
        try {
            // One try block covers all three loads. If "Jonas.ttf" fails, both PRODUCT_SANS fields
            // also stay null.
            Fonts.JONAS = Typeface.createFromAsset(getAssets(), "Jonas.ttf");
            Fonts.PRODUCT_SANS_REGULAR = Typeface.createFromAsset(getAssets(), "ProductSansRegular.ttf");
            Fonts.PRODUCT_SANS_BOLD = Typeface.createFromAsset(getAssets(), "ProductSansBold.ttf");

        } catch (Exception e) {
            //couldn't find font file exception
            e.printStackTrace();
        }
    }

    private void initializeChineseTypeface() {
        try {

            // Same rule here: if the stroke-order font fails, the ukai font is not loaded either.
            Fonts.CHINESE_STROKE_ORDER = Typeface.createFromAsset(getAssets(), "CNstrokeorderCustom.ttf");
            Fonts.CHINESE_WITHOUT_STROKE_ORDER = Typeface.createFromAsset(getAssets(), "ukai.otf");

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Devuelve el número de registros de la tabla.
     */
    private int getTableCount(String tableName) {
        // Uses the application as the context. The count feeds the thresholds in setCommonValues.
        return ChineseDataManager.Companion.getInstance().getTableCount(this, tableName);
    }

    /**
     * Devuelve la cantidad de palabras formadas por un único carácter.
     */
    private int getTotalWordsOneHanzi() {
        // Passes 1, the character count asked for. The result becomes UMBRAL_TROFEO_TRAZOS.
        return ChineseDataManager.Companion.getInstance().getCharacterNumCharacterCount(this, 1);
    }

    private void printSmallesScreenWidth() {
    }

}
