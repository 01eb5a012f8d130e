/*
 * Decides when the learner earns trophies, stores them, and shows the overlay that announces them,
 * plus small helpers that display experience points. Each public check method reads one progress
 * source: a row count in the characters database, the stored score, a preference flag or a number
 * the caller passes. It compares that value with a threshold from BaseApplication and, if the
 * trophy's key is not yet in the GamePreferences file, calls unlockTrophy. unlockTrophy saves the
 * key, tracks the event, fills and animates the views inside trofeoLayout, plays a sound and
 * writes an empty marker file on external storage. Closing a trophy overlay then tries the games
 * cup and, failing that, the king trophy, so the combined trophies appear one overlay at a time.
 */
package com.cyrodor.chineseandroidlibrary.gamification;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.airbnb.lottie.LottieAnimationView;
import com.cyrodor.chineseandroidlibrary.R;
import com.cyrodor.chineseandroidlibrary.base.BaseApplication;
import com.cyrodor.chineseandroidlibrary.chinese.ChineseCharacter;
import com.cyrodor.chineseandroidlibrary.mvp.data.database.ChineseSqlOpenHelper;
import com.cyrodor.chineseandroidlibrary.mvp.util.TrackEvents;
import com.cyrodor.chineseandroidlibrary.picturecards.PictureCardUtil;
import com.cyrodor.chineseandroidlibrary.picturecards.PictureCardsDuplicates;
import com.cyrodor.chineseandroidlibrary.utils.ChineseResourceUtil;
import com.cyrodor.chineseandroidlibrary.utils.ChineseShareUtil;
import com.cyrodor.chineseandroidlibrary.utils.ChineseSharedPreferences;
import com.cyrodor.chineseandroidlibrary.utils.ChineseSoundPool;
import com.cyrodor.util.APEHtmlUtil;
import com.cyrodor.views.APETypeFace;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;

import java.io.File;
import java.io.FileWriter;

/**
 * Holds no instance fields. All trophy state lives in SharedPreferences, the database and the
 * views each caller passes in, so one shared instance is enough.
 */
public class GamificationUtil {

    private static final String TAG = GamificationUtil.class.getSimpleName();
    /**
     * Created eagerly when the class is initialised. The field is final, so getInstance needs no
     * locking and always returns this object.
     */
    private static final GamificationUtil singleton = new GamificationUtil();

    public static GamificationUtil getInstance() {
        return singleton;
    }

    /**
     * Unlocks the board trophy once the Tablero table holds at least UMBRAL_TROFEO_TABLERO rows.
     * The test is >=, so a threshold of 10 is met by exactly 10 rows. If the trophy is already
     * stored, or the count is still short, the call falls through to checkTrofeoLevel. A call that
     * does unlock skips the level ladder this time.
     */
    public void checkTrofeoTablero(Context ctx, RelativeLayout trofeoLayout) {

        // The stored key is tested first, so a trophy already earned never runs the database
        // query.
        if (!checkUnlockedTrophy(ctx, "logroTablero")) {
            // getDataBaseCount returns 0 when the query throws, so a failed read keeps the trophy
            // locked and goes on to the level check.
            if (getDataBaseCount(ctx, "Tablero") >= BaseApplication.UMBRAL_TROFEO_TABLERO) {
                Log.d(TAG, "---- Desbloqueamos trofeo Tablero ----");
                unlockTrophy(ctx, trofeoLayout, "logroTablero");
            } else {
                checkTrofeoLevel(ctx, trofeoLayout);
            }
        } else {
            checkTrofeoLevel(ctx, trofeoLayout);
        }
    }

    /**
     * Same pattern for the Multi_Card table and the logroMultiCard key with
     * UMBRAL_TROFEO_MULTI_CARD. Every row in the table counts, whatever it contains.
     */
    public void checkTrofeoMultiCard(Context ctx, RelativeLayout trofeoLayout) {

        if (!checkUnlockedTrophy(ctx, "logroMultiCard")) {
            if (getDataBaseCount(ctx, "Multi_Card") >= BaseApplication.UMBRAL_TROFEO_MULTI_CARD) {
                Log.d(TAG, "---- Desbloqueamos trofeo Multi Card ----");
                unlockTrophy(ctx, trofeoLayout, "logroMultiCard");
            } else {
                checkTrofeoLevel(ctx, trofeoLayout);
            }
        } else {
            checkTrofeoLevel(ctx, trofeoLayout);
        }
    }

    /**
     * Pair_Card rows against UMBRAL_TROFEO_PAIR_CARD unlock logroPairCard. Both the games cup and
     * the king trophy require this key.
     */
    public void checkTrofeoPairCard(Context ctx, RelativeLayout trofeoLayout) {

        if (!checkUnlockedTrophy(ctx, "logroPairCard")) {
            if (getDataBaseCount(ctx, "Pair_Card") >= BaseApplication.UMBRAL_TROFEO_PAIR_CARD) {
                Log.d(TAG, "---- Desbloqueamos trofeo Pair Card ----");
                unlockTrophy(ctx, trofeoLayout, "logroPairCard");
            } else {
                checkTrofeoLevel(ctx, trofeoLayout);
            }
        } else {
            checkTrofeoLevel(ctx, trofeoLayout);
        }
    }

    /**
     * Pinyin_Card rows against UMBRAL_TROFEO_PINYIN_CARD unlock logroPinyinCard. Otherwise it
     * falls through to the level ladder as the other game checks do.
     */
    public void checkTrofeoPinyinCard(Context ctx, RelativeLayout trofeoLayout) {

        if (!checkUnlockedTrophy(ctx, "logroPinyinCard")) {
            if (getDataBaseCount(ctx, "Pinyin_Card") >= BaseApplication.UMBRAL_TROFEO_PINYIN_CARD) {
                Log.d(TAG, "---- Desbloqueamos trofeo Pinyin Card ----");
                unlockTrophy(ctx, trofeoLayout, "logroPinyinCard");
            } else {
                checkTrofeoLevel(ctx, trofeoLayout);
            }
        } else {
            checkTrofeoLevel(ctx, trofeoLayout);
        }
    }

    /**
     * Hanzi_Card rows against UMBRAL_TROFEO_HANZI_CARD unlock logroHanziCard, one of the fifteen
     * keys checkTrofeoCopaJuegos needs.
     */
    public void checkTrofeoHanziCard(Context ctx, RelativeLayout trofeoLayout) {

        if (!checkUnlockedTrophy(ctx, "logroHanziCard")) {
            if (getDataBaseCount(ctx, "Hanzi_Card") >= BaseApplication.UMBRAL_TROFEO_HANZI_CARD) {
                Log.d(TAG, "---- Desbloqueamos trofeo Hanzi Card ----");
                unlockTrophy(ctx, trofeoLayout, "logroHanziCard");
            } else {
                checkTrofeoLevel(ctx, trofeoLayout);
            }
        } else {
            checkTrofeoLevel(ctx, trofeoLayout);
        }
    }

    /**
     * Multi_Opcion rows unlock logroMultiOpcion once the count reaches UMBRAL_TROFEO_MULTI_OPCION.
     */
    public void checkTrofeoMultiOpcion(Context ctx, RelativeLayout trofeoLayout) {

        if (!checkUnlockedTrophy(ctx, "logroMultiOpcion")) {
            if (getDataBaseCount(ctx, "Multi_Opcion") >= BaseApplication.UMBRAL_TROFEO_MULTI_OPCION) {
                Log.d(TAG, "---- Desbloqueamos trofeo MultiOopcion ----");
                unlockTrophy(ctx, trofeoLayout, "logroMultiOpcion");
            } else {
                checkTrofeoLevel(ctx, trofeoLayout);
            }
        } else {
            checkTrofeoLevel(ctx, trofeoLayout);
        }
    }

    /**
     * The table and the key differ only in separators: Multi_Opcion_Pinyin rows unlock
     * logroMultiOpcionPinyin. setTrophyText maps this key to the string R.string.logroMultiPinyin.
     */
    public void checkTrofeoMultiOpcionPinyin(Context ctx, RelativeLayout trofeoLayout) {

        if (!checkUnlockedTrophy(ctx, "logroMultiOpcionPinyin")) {
            if (getDataBaseCount(ctx, "Multi_Opcion_Pinyin") >= BaseApplication.UMBRAL_TROFEO_MULTI_OPCION_PINYIN) {
                Log.d(TAG, "---- Desbloqueamos trofeo MultiOopcionPinyin ----");
                unlockTrophy(ctx, trofeoLayout, "logroMultiOpcionPinyin");
            } else {
                checkTrofeoLevel(ctx, trofeoLayout);
            }
        } else {
            checkTrofeoLevel(ctx, trofeoLayout);
        }
    }

    /**
     * Rellena_Hueco rows against UMBRAL_TROFEO_RELLENA_HUECO unlock logroRellenaHueco. Each call
     * opens the database again.
     */
    public void checkTrofeoRellenaHueco(Context ctx, RelativeLayout trofeoLayout) {

        if (!checkUnlockedTrophy(ctx, "logroRellenaHueco")) {
            if (getDataBaseCount(ctx, "Rellena_Hueco") >= BaseApplication.UMBRAL_TROFEO_RELLENA_HUECO) {
                Log.d(TAG, "---- Desbloqueamos trofeo RellenaHueco ----");
                unlockTrophy(ctx, trofeoLayout, "logroRellenaHueco");
            } else {
                checkTrofeoLevel(ctx, trofeoLayout);
            }
        } else {
            checkTrofeoLevel(ctx, trofeoLayout);
        }
    }

    /**
     * Ordena_Frase rows unlock logroOrdenaFrase at UMBRAL_TROFEO_ORDENA_FRASE or more. Below that,
     * or once earned, only the level ladder is tried.
     */
    public void checkTrofeoOrdenaFrase(Context ctx, RelativeLayout trofeoLayout) {

        if (!checkUnlockedTrophy(ctx, "logroOrdenaFrase")) {
            if (getDataBaseCount(ctx, "Ordena_Frase") >= BaseApplication.UMBRAL_TROFEO_ORDENA_FRASE) {
                Log.d(TAG, "---- Desbloqueamos trofeo OrdenaFrase ----");
                unlockTrophy(ctx, trofeoLayout, "logroOrdenaFrase");
            } else {
                checkTrofeoLevel(ctx, trofeoLayout);
            }
        } else {
            checkTrofeoLevel(ctx, trofeoLayout);
        }
    }

    /**
     * logroSpeaking is required by the king trophy only. It is not among the fifteen keys the
     * games cup checks, so it never helps unlock the cup.
     */
    public void checkTrofeoSpeaking(Context ctx, RelativeLayout trofeoLayout) {

        if (!checkUnlockedTrophy(ctx, "logroSpeaking")) {
            if (getDataBaseCount(ctx, "Speaking") >= BaseApplication.UMBRAL_TROFEO_SPEAKING) {
                Log.d(TAG, "---- Desbloqueamos trofeo Speaking ----");
                unlockTrophy(ctx, trofeoLayout, "logroSpeaking");
            } else {
                checkTrofeoLevel(ctx, trofeoLayout);
            }
        } else {
            checkTrofeoLevel(ctx, trofeoLayout);
        }
    }

    /**
     * The key is plural, logroTonos, while the table is Tono. Any code that tests this trophy with
     * checkUnlockedTrophy must use the plural key.
     */
    public void checkTrofeoTono(Context ctx, RelativeLayout trofeoLayout) {

        if (!checkUnlockedTrophy(ctx, "logroTonos")) {
            if (getDataBaseCount(ctx, "Tono") >= BaseApplication.UMBRAL_TROFEO_TONO) {
                Log.d(TAG, "---- Desbloqueamos trofeo Tono ----");
                unlockTrophy(ctx, trofeoLayout, "logroTonos");
            } else {
                checkTrofeoLevel(ctx, trofeoLayout);
            }
        } else {
            checkTrofeoLevel(ctx, trofeoLayout);
        }
    }

    /**
     * Escribe_Pinyin rows against UMBRAL_TROFEO_ESCRIBE_PINYIN unlock logroEscribePinyin.
     */
    public void checkTrofeoEscribePinyin(Context ctx, RelativeLayout trofeoLayout) {

        if (!checkUnlockedTrophy(ctx, "logroEscribePinyin")) {
            if (getDataBaseCount(ctx, "Escribe_Pinyin") >= BaseApplication.UMBRAL_TROFEO_ESCRIBE_PINYIN) {
                Log.d(TAG, "---- Desbloqueamos trofeo EscribePinyin ----");
                unlockTrophy(ctx, trofeoLayout, "logroEscribePinyin");
            } else {
                checkTrofeoLevel(ctx, trofeoLayout);
            }
        } else {
            checkTrofeoLevel(ctx, trofeoLayout);
        }
    }

    /**
     * Trazos rows against UMBRAL_TROFEO_TRAZOS unlock logroTrazos. Both combined trophies require
     * it.
     */
    public void checkTrofeoTrazos(Context ctx, RelativeLayout trofeoLayout) {

        if (!checkUnlockedTrophy(ctx, "logroTrazos")) {
            if (getDataBaseCount(ctx, "Trazos") >= BaseApplication.UMBRAL_TROFEO_TRAZOS) {
                Log.d(TAG, "---- Desbloqueamos trofeo Trazos ----");
                unlockTrophy(ctx, trofeoLayout, "logroTrazos");
            } else {
                checkTrofeoLevel(ctx, trofeoLayout);
            }
        } else {
            checkTrofeoLevel(ctx, trofeoLayout);
        }
    }

    /**
     * Works like the checks above against Contador_Trazos_Simplificado, but writes no debug log
     * line when it unlocks.
     */
    public void checkTrofeoContadorTrazosSimplificado(Context ctx, RelativeLayout trofeoLayout) {

        if (!checkUnlockedTrophy(ctx, "logroContadorTrazosSimplificado")) {
            if (getDataBaseCount(ctx, "Contador_Trazos_Simplificado") >= BaseApplication.UMBRAL_TROFEO_CONTADOR_TRAZOS_SIMPLIFICADO) {
                unlockTrophy(ctx, trofeoLayout, "logroContadorTrazosSimplificado");
            } else {
                checkTrofeoLevel(ctx, trofeoLayout);
            }
        } else {
            checkTrofeoLevel(ctx, trofeoLayout);
        }
    }

    /**
     * Contador_Trazos_Tradicional rows against UMBRAL_TROFEO_CONTADOR_TRAZOS_TRADICIONAL unlock
     * logroContadorTrazosTradicional. No log line is written here either.
     */
    public void checkTrofeoContadorTrazosTradicional(Context ctx, RelativeLayout trofeoLayout) {

        if (!checkUnlockedTrophy(ctx, "logroContadorTrazosTradicional")) {
            if (getDataBaseCount(ctx, "Contador_Trazos_Tradicional") >= BaseApplication.UMBRAL_TROFEO_CONTADOR_TRAZOS_TRADICIONAL) {
                unlockTrophy(ctx, trofeoLayout, "logroContadorTrazosTradicional");
            } else {
                checkTrofeoLevel(ctx, trofeoLayout);
            }
        } else {
            checkTrofeoLevel(ctx, trofeoLayout);
        }
    }

    /**
     * The table name keeps a lower-case vs (Simplificado_vs_Tradicional), while the key uses
     * VsTradicional.
     */
    public void checkTrofeoSimplificadoVsTradicional(Context ctx, RelativeLayout trofeoLayout) {

        if (!checkUnlockedTrophy(ctx, "logroSimplificadoVsTradicional")) {
            if (getDataBaseCount(ctx, "Simplificado_vs_Tradicional") >= BaseApplication.UMBRAL_TROFEO_SIMPLIFICADO_VS_TRADICIONAL) {
                unlockTrophy(ctx, trofeoLayout, "logroSimplificadoVsTradicional");
            } else {
                checkTrofeoLevel(ctx, trofeoLayout);
            }
        } else {
            checkTrofeoLevel(ctx, trofeoLayout);
        }
    }

    /**
     * Grants the games cup only when all fifteen game trophies are stored and the cup is not. It
     * returns true only on the call that unlocks the cup, so false means either the cup is already
     * owned or not yet earned. The && chain stops at the first missing key. It is private and runs
     * only from the dismiss listener that unlockTrophy installs.
     */
    private boolean checkTrofeoCopaJuegos(Context ctx, RelativeLayout trofeoLayout) {
        boolean unlocked = false;
        if (!checkUnlockedTrophy(ctx, "logroCopaJuegos")) {
            //Desbloquear todos los trofeos de juegos
            if (checkUnlockedTrophy(ctx, "logroMultiOpcion") &&
                    checkUnlockedTrophy(ctx, "logroMultiOpcionPinyin") &&
                    checkUnlockedTrophy(ctx, "logroEscribePinyin") &&
                    checkUnlockedTrophy(ctx, "logroRellenaHueco") &&
                    checkUnlockedTrophy(ctx, "logroOrdenaFrase") &&
                    checkUnlockedTrophy(ctx, "logroTonos") &&
                    checkUnlockedTrophy(ctx, "logroTrazos") &&
                    checkUnlockedTrophy(ctx, "logroTablero") &&
                    checkUnlockedTrophy(ctx, "logroContadorTrazosSimplificado") &&
                    checkUnlockedTrophy(ctx, "logroContadorTrazosTradicional") &&
                    checkUnlockedTrophy(ctx, "logroSimplificadoVsTradicional") &&
                    checkUnlockedTrophy(ctx, "logroMultiCard") &&
                    checkUnlockedTrophy(ctx, "logroPairCard") &&
                    checkUnlockedTrophy(ctx, "logroPinyinCard") &&
                    checkUnlockedTrophy(ctx, "logroHanziCard")) {
                // The flag lets the dismiss listener skip the king check while the cup overlay is
                // on screen. Closing the cup overlay runs both checks again.
                unlocked = true;
                unlockTrophy(ctx, trofeoLayout, "logroCopaJuegos");
            }
        }
        return unlocked;
    }

    /**
     * Walks a ladder of six level trophies in order and tests only the first level not yet stored,
     * so at most one level unlocks per call. Example: with a score above both UMBRAL_TROFEO_LEVEL1
     * and UMBRAL_TROFEO_LEVEL2 and neither stored, the first call unlocks logroLevel1 and a later
     * call unlocks logroLevel2. Each comparison is strict, so a score equal to a threshold does
     * not qualify. Once logroLevel6 is stored, the method does nothing.
     */
    private void checkTrofeoLevel(Context ctx, RelativeLayout trofeoLayout) {

        if (!checkUnlockedTrophy(ctx, "logroLevel1")) {
            // The score is read again from preferences at each rung instead of once, but only one
            // rung's read is reached on any call.
            if (ChineseSharedPreferences.getInstance().obtenerPuntuacion(ctx) > BaseApplication.UMBRAL_TROFEO_LEVEL1) {
                unlockTrophy(ctx, trofeoLayout, "logroLevel1");
            }
        } else {
            if (!checkUnlockedTrophy(ctx, "logroLevel2")) {
                if (ChineseSharedPreferences.getInstance().obtenerPuntuacion(ctx) > BaseApplication.UMBRAL_TROFEO_LEVEL2) {
                    unlockTrophy(ctx, trofeoLayout, "logroLevel2");
                }
            } else {
                if (!checkUnlockedTrophy(ctx, "logroLevel3")) {
                    if (ChineseSharedPreferences.getInstance().obtenerPuntuacion(ctx) > BaseApplication.UMBRAL_TROFEO_LEVEL3) {
                        unlockTrophy(ctx, trofeoLayout, "logroLevel3");
                    }
                } else {
                    if (!checkUnlockedTrophy(ctx, "logroLevel4")) {
                        if (ChineseSharedPreferences.getInstance().obtenerPuntuacion(ctx) > BaseApplication.UMBRAL_TROFEO_LEVEL4) {
                            unlockTrophy(ctx, trofeoLayout, "logroLevel4");
                        }
                    } else {
                        if (!checkUnlockedTrophy(ctx, "logroLevel5")) {
                            if (ChineseSharedPreferences.getInstance().obtenerPuntuacion(ctx) > BaseApplication.UMBRAL_TROFEO_LEVEL5) {
                                unlockTrophy(ctx, trofeoLayout, "logroLevel5");
                            }
                        } else {
                            if (!checkUnlockedTrophy(ctx, "logroLevel6")) {
                                if (ChineseSharedPreferences.getInstance().obtenerPuntuacion(ctx) > BaseApplication.UMBRAL_TROFEO_LEVEL6) {
                                    unlockTrophy(ctx, trofeoLayout, "logroLevel6");
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Unlocks logroShare once the sharedFlag key is present in GamePreferences; this class only
     * reads that key. Unlike the game checks, it does not fall through to the level ladder.
     */
    public void checkTrofeoShare(Context ctx, RelativeLayout trofeoLayout){
        if(!checkUnlockedTrophy(ctx, "logroShare")){
            if(isShared(ctx)){
                unlockTrophy(ctx,trofeoLayout, "logroShare");
            }
        }
    }

    /**
     * starred comes from the caller. The novice trophy is tried first, with a strict > against
     * UMBRAL_STARRED_NOVICE. The main starred trophy is tried only when that first branch is not
     * taken, and then with >= against UMBRAL_STARRED_COUNTER. So at most one of the two unlocks
     * per call, and a value that qualifies for both earns the second on a later call.
     */
    public void checkTrofeoStarred(Context ctx, RelativeLayout trofeoLayout, int starred){
        if(!checkUnlockedTrophy(ctx, "logroStarredNovice") && starred > BaseApplication.UMBRAL_STARRED_NOVICE){
            unlockTrophy(ctx,trofeoLayout, "logroStarredNovice");
        }
        else if(!checkUnlockedTrophy(ctx, "logroStarred") && starred >= BaseApplication.UMBRAL_STARRED_COUNTER){
            unlockTrophy(ctx,trofeoLayout, "logroStarred");
        }
    }

    /**
     * Unlocks logroDownloadOtherLevel once downloadAppFlag is present. saveDownloadFlag only
     * stores the flag, so this check must be called afterwards for the trophy to appear.
     */
    public void checkTrofeoDownloadApp(Context ctx, RelativeLayout trofeoLayout){
        if(!checkUnlockedTrophy(ctx, "logroDownloadOtherLevel")){
            if(isAppDownloaded(ctx)){
                unlockTrophy(ctx,trofeoLayout, "logroDownloadOtherLevel");
            }
        }
    }

    /**
     * The first call unlocks logroGrabaciones with no further condition, so calling the method is
     * itself the condition for that trophy. Later calls unlock logroGrabacionesExpert once the
     * recordings count exceeds UMBRAL_GRABACIONES_EXPERT (strict >). Otherwise they fall through
     * to the level ladder.
     */
    public void checkTrofeoGrabaciones(Context ctx, RelativeLayout trofeoLayout){
        if(!checkUnlockedTrophy(ctx, "logroGrabaciones")){
            unlockTrophy(ctx, trofeoLayout, "logroGrabaciones");
        }
        else if(!checkUnlockedTrophy(ctx, "logroGrabacionesExpert")
                && ChineseSharedPreferences.getInstance().getGrabacionesCount() > BaseApplication.UMBRAL_GRABACIONES_EXPERT) {
            unlockTrophy(ctx, trofeoLayout, "logroGrabacionesExpert");
        }
        else{
            checkTrofeoLevel(ctx, trofeoLayout);
        }
    }

    /**
     * Grants the king trophy once twenty-four other keys are stored: all fifteen game trophies,
     * both recording trophies, both lesson trophies, share, both starred trophies, downloading
     * another level and speaking. Neither the games cup nor any level trophy is required. No
     * method in this class unlocks logroLecciones or logroLeccionesNovato, so the king trophy
     * waits until those keys are in GamePreferences.
     */
    private void checkTrofeoRey(Context ctx, RelativeLayout trofeoLayout){
        if(!checkUnlockedTrophy(ctx, "logroRey")){

            if(checkUnlockedTrophy(ctx,"logroDownloadOtherLevel") &&
                    checkUnlockedTrophy(ctx, "logroGrabaciones") &&
                    checkUnlockedTrophy(ctx, "logroGrabacionesExpert") &&
                    checkUnlockedTrophy(ctx, "logroEscribePinyin") &&
                    checkUnlockedTrophy(ctx,"logroMultiOpcion") &&
                    checkUnlockedTrophy(ctx,"logroMultiOpcionPinyin") &&
                    checkUnlockedTrophy(ctx,"logroOrdenaFrase") &&
                    checkUnlockedTrophy(ctx,"logroRellenaHueco") &&
                    checkUnlockedTrophy(ctx,"logroTonos") &&
                    checkUnlockedTrophy(ctx,"logroTrazos") &&
                    checkUnlockedTrophy(ctx,"logroTablero") &&
                    checkUnlockedTrophy(ctx, "logroContadorTrazosSimplificado") &&
                    checkUnlockedTrophy(ctx, "logroContadorTrazosTradicional") &&
                    checkUnlockedTrophy(ctx, "logroSimplificadoVsTradicional") &&
                    checkUnlockedTrophy(ctx, "logroMultiCard") &&
                    checkUnlockedTrophy(ctx, "logroPairCard") &&
                    checkUnlockedTrophy(ctx, "logroPinyinCard") &&
                    checkUnlockedTrophy(ctx, "logroHanziCard") &&
                    checkUnlockedTrophy(ctx, "logroLecciones") &&
                    checkUnlockedTrophy(ctx, "logroLeccionesNovato") &&
                    checkUnlockedTrophy(ctx, "logroShare") &&
                    checkUnlockedTrophy(ctx, "logroStarred") &&
                    checkUnlockedTrophy(ctx, "logroStarredNovice") &&
                    checkUnlockedTrophy(ctx,"logroSpeaking")){
                // Reached only when the cup check returned false on the same dismissal. Unlocking
                // here installs the king overlay's own click listener on the same layout.
                unlockTrophy(ctx, trofeoLayout, "logroRey");
            }
        }
    }

    /**
     * Picture-card unlocks are tracked per character id through ChineseSharedPreferences,
     * separately from the GamePreferences trophy keys. The stored flag is checked first, so cards
     * already announced are skipped. Only then is PictureCardUtil asked, against db, whether the
     * card is now earned. Returns true only when this call shows the unlock. db is neither opened
     * nor closed here.
     */
    public boolean checkTrofeoPictureCard(Context context, RelativeLayout trofeoLayout, ChineseCharacter character, SQLiteDatabase db) {
        if(!ChineseSharedPreferences.getInstance().isPictureCardUnlocked(context, character.getId())) {
            if(PictureCardUtil.getInstance().isUnlocked(db, character.getId())){
                unlockPictureCardTrophy(context,trofeoLayout, character);
                return true;
            }
        }
        return false;
    }

    /**
     * Counts the rows of table by running SELECT * and taking the cursor's row count, using a new
     * helper on the characters database each time. Every caller in this class passes a fixed table
     * name. Any exception is logged and yields 0, which callers treat as not enough progress.
     */
    private int getDataBaseCount(Context ctx, String table) {

        int dbCount = 0;
        try {
            ChineseSqlOpenHelper mDbHelper = new ChineseSqlOpenHelper(ctx, BaseApplication.CARACTERES_DB_NAME);
            SQLiteDatabase mDb = mDbHelper.getReadableDatabase();
            Cursor mCur = mDb.rawQuery(" SELECT * FROM " + table, null);

            // Only the count is used; no row is ever read from the cursor.
            dbCount = mCur.getCount();

            mDbHelper.close();
            mDb.close();
            mCur.close();

        } catch (Exception e) {
            Log.e(TAG, "Error al acceder a la base de datos", e);
            e.printStackTrace();
        }

        return dbCount;
    }

    /**
     * Shows a trophy in the overlay, locked or unlocked, without saving anything or playing a
     * sound. image and lockimage are drawable ids and text is a string id, all chosen by the
     * caller. unlocked decides which image and heading appear and whether sharing is offered. Any
     * failure while wiring the views is printed and tracked as ERROR_SHOW_TROPHY_ERROR instead of
     * being thrown.
     */
    public void showTrophyInfo(Context ctx, final RelativeLayout trofeoLayout, int image, int lockimage, int text,
                               String flagUnlocked, final boolean unlocked) {

        try {
            final LinearLayout container = (LinearLayout) trofeoLayout.findViewById(R.id.trofeoContainer);
            final ImageView imgTrofeo = (ImageView) trofeoLayout.findViewById(R.id.imgTrofeo);
            final TextView lblLogo = (TextView) trofeoLayout.findViewById(R.id.lblLogro);
            final TextView lblLogoDetalle = (TextView) trofeoLayout.findViewById(R.id.lblLogroDetalle);
            final Button share = (Button) trofeoLayout.findViewById(R.id.btnShareTrophy);

            APETypeFace.setTypeface(new TextView[]{lblLogo, lblLogoDetalle}, BaseApplication.Fonts.PRODUCT_SANS_REGULAR);
            // The detail text is the same in both states; only the image and the heading change.
            lblLogoDetalle.setText(ctx.getString(text));

            if (!unlocked) {
                imgTrofeo.setImageResource(lockimage);
                lblLogo.setText(ctx.getString(R.string.logroBloqueado));
            } else {
                lblLogo.setText(ctx.getString(R.string.logroDesbloqueado));
                imgTrofeo.setImageResource(image);
            }

            // A Handler built without arguments binds to the calling thread's Looper, so this must
            // be called on the UI thread. The delayed runnable and the animation then run there
            // too.
            final Handler handler = new Handler();
            // Two 250 ms waits stack up: this post delay and the start delay set below the
            // listener.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {

                    AnimatorSet animatorSet = new AnimatorSet();
                    // Both axes scale together from 0 to 1.2 and back to 1 over 500 ms, an
                    // overshoot that settles at natural size.
                    ObjectAnimator bounceAnimX = ObjectAnimator.ofFloat(imgTrofeo, "scaleX", 0f, 1.2f, 1f);
                    ObjectAnimator bounceAnimY = ObjectAnimator.ofFloat(imgTrofeo, "scaleY", 0f, 1.2f, 1f);
                    animatorSet.playTogether(bounceAnimX, bounceAnimY);
                    animatorSet.setDuration(500);
                    animatorSet.addListener(new AnimatorListenerAdapter() {

                        @Override
                        public void onAnimationStart(Animator animation) {
                            // Zero-duration animators force the scale to 0 at once, so when the
                            // views are made visible just after, the image starts from nothing
                            // instead of showing at full size.
                            ObjectAnimator zoomOutX = ObjectAnimator.ofFloat(imgTrofeo, "scaleX", 0f, 0f);
                            ObjectAnimator zoomOutY = ObjectAnimator.ofFloat(imgTrofeo, "scaleY", 0f, 0f);
                            zoomOutX.setDuration(0);
                            zoomOutY.setDuration(0);
                            zoomOutX.start();
                            zoomOutY.start();

                            // The overlay itself is made visible only from this callback, not
                            // earlier in the method.
                            trofeoLayout.setVisibility(View.VISIBLE);
                            imgTrofeo.setVisibility(View.VISIBLE);
                            lblLogo.setVisibility(View.VISIBLE);
                            lblLogoDetalle.setVisibility(View.VISIBLE);

                            super.onAnimationStart(animation);
                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            // Share appears only after the bounce ends, and only for unlocked
                            // trophies. For a locked trophy this callback leaves the button
                            // untouched.
                            if (unlocked) {
                                share.setVisibility(View.VISIBLE);
                            }
                        }
                    });
                    animatorSet.setStartDelay(250);
                    animatorSet.start();
                }
            }, 250);

            // Tapping anywhere on the overlay closes it and returns the inner views to INVISIBLE,
            // so the next showing starts hidden. This listener replaces any earlier one on the
            // same layout.
            trofeoLayout.setOnClickListener(v -> {
                trofeoLayout.setVisibility(View.GONE);
                imgTrofeo.setVisibility(View.INVISIBLE);
                lblLogo.setVisibility(View.INVISIBLE);
                lblLogoDetalle.setVisibility(View.INVISIBLE);
                share.setVisibility(View.INVISIBLE);
            });

            // Both branches capture the same container; unlocked picks shareTrofeoDesbloqueado or
            // shareTrofeo.
            share.setOnClickListener(v -> {
                if (unlocked) {
                    ChineseShareUtil.getInstance().shareTrofeoDesbloqueado(ctx, container);
                } else {
                    ChineseShareUtil.getInstance().shareTrofeo(ctx, container);
                }
            });

        } catch (Exception ex) {
            ex.printStackTrace();
            TrackEvents.Companion.getInstance().trackError(ctx, "ERROR_SHOW_TROPHY_ERROR");
        }
    }

    /**
     * Records and announces one trophy. Nothing happens at all when BaseApplication.DICTIONARY_APP
     * is set. Otherwise the key is saved before any view work, so a failure while building the
     * overlay still leaves the trophy earned. The sound and the marker file follow even when
     * trofeoLayout is null; only the overlay is skipped.
     */
    private void unlockTrophy(Context ctx, RelativeLayout trofeoLayout, String flagUnlocked) {
        if (!BaseApplication.DICTIONARY_APP) {
            try {
                // apply updates the in-memory preferences at once, so checkUnlockedTrophy sees the
                // new key immediately. The cup and king checks run on dismissal depend on that.
                saveTrophyPreferenceKey(ctx, flagUnlocked);
                TrackEvents.Companion.getInstance().trackTrophy(ctx, flagUnlocked);

                if (trofeoLayout != null) {
                    final LinearLayout container = (LinearLayout) trofeoLayout.findViewById(R.id.trofeoContainer);
                    final ImageView imgTrofeo = (ImageView) trofeoLayout.findViewById(R.id.imgTrofeo);
                    final TextView lblLogo = (TextView) trofeoLayout.findViewById(R.id.lblLogro);
                    final TextView lblLogoDetalle = (TextView) trofeoLayout.findViewById(R.id.lblLogroDetalle);
                    final Button share = (Button) trofeoLayout.findViewById(R.id.btnShareTrophy);

                    APETypeFace.setTypeface(new TextView[]{lblLogo, lblLogoDetalle}, BaseApplication.Fonts.PRODUCT_SANS_REGULAR);

                    // The image stays hidden while the Lottie animation plays; setTrophyAnimation
                    // reveals it once the animation has ended.
                    imgTrofeo.setVisibility(View.INVISIBLE);
                    trofeoLayout.setVisibility(View.VISIBLE);

                    final LottieAnimationView lottieAnimationView = (LottieAnimationView) trofeoLayout.findViewById(R.id.trofeoAnimation);
                    // The animation is loaded by asset name. Trophies use trophy.json, and picture
                    // cards use confetti.json on the same view.
                    lottieAnimationView.setAnimation("trophy.json");

                    lblLogo.setVisibility(View.VISIBLE);
                    lblLogoDetalle.setVisibility(View.VISIBLE);

                    // Both the image and the description are chosen from the key. An unknown key
                    // falls back to the king image and the king text.
                    imgTrofeo.setImageResource(setTrophyImage(flagUnlocked));
                    // The heading is two string resources joined by a newline, one per line.
                    lblLogo.setText(String.format("%s\n%s",ctx.getString(R.string.logroDesbloqueadoHanyu), ctx.getString(R.string.logroDesbloqueado)));
                    lblLogoDetalle.setText(ctx.getString(setTrophyText(flagUnlocked)));

                    // false selects the trophy sequence, in which the image bounces in only after
                    // the Lottie animation finishes.
                    setTrophyAnimation(lottieAnimationView, imgTrofeo, lblLogo, lblLogoDetalle, share, false);

                    // Dismissing the overlay chains the combined trophies: first the games cup,
                    // and only if that did not unlock just now, the king trophy. Each unlock
                    // installs this same listener again, so a cup overlay shown here leads to a
                    // king check when that overlay is closed in turn.
                    trofeoLayout.setOnClickListener(v -> {
                        trofeoLayout.setVisibility(View.GONE);
                        imgTrofeo.setVisibility(View.INVISIBLE);
                        lblLogo.setVisibility(View.INVISIBLE);
                        lblLogoDetalle.setVisibility(View.INVISIBLE);
                        share.setVisibility(View.INVISIBLE);

                        boolean unlocked = checkTrofeoCopaJuegos(ctx, trofeoLayout);

                        if (!unlocked) {
                            checkTrofeoRey(ctx, trofeoLayout);
                        }
                    });

                    // The container is passed to shareTrofeoDesbloqueado here, as in
                    // showTrophyInfo. Whatever gets drawn is taken from that view.
                    share.setOnClickListener(v -> ChineseShareUtil.getInstance().shareTrofeoDesbloqueado(ctx, container));
                }
                // Runs whether or not a layout was given, as does the marker file below.
                ChineseSoundPool.getInstance().reproducirFx(ctx, BaseApplication.SOUND_AWARD);
                // Writes an empty file named after the key. For a key not listed in
                // getTrophyFileName the file name is the literal text null.
                saveFileTrophy(ctx, getTrophyFileName(flagUnlocked));
            } catch (Exception e) {
                e.printStackTrace();
                TrackEvents.Companion.getInstance().trackError(ctx, "ERROR_SHOW_TROPHY_ERROR");
            }
        }
    }

    /**
     * Announces a newly earned picture card with confetti and the character's own image. Both
     * per-character records are written inside the null check on trofeoLayout, so with a null
     * layout nothing is saved and only the award sound plays.
     */
    private void unlockPictureCardTrophy(Context ctx, RelativeLayout trofeoLayout, ChineseCharacter character) {
        if (!BaseApplication.DICTIONARY_APP) {
            try {
                if (trofeoLayout != null) {

                    //Grabamos el flag
                    ChineseSharedPreferences.getInstance().saveFlagUnlockedPictureCard(ctx, String.valueOf(character.getId()));
                    // Two separate records are written for the same character: one keyed by the id
                    // as text, one by the int id.
                    ChineseSharedPreferences.getInstance().saveUnlockedPictureCard(ctx, character.getId());

                    final LinearLayout container = (LinearLayout) trofeoLayout.findViewById(R.id.trofeoContainer);
                    final ImageView imgTrofeo = (ImageView) trofeoLayout.findViewById(R.id.imgTrofeo);
                    final TextView lblLogo = (TextView) trofeoLayout.findViewById(R.id.lblLogro);
                    final TextView lblLogoDetalle = (TextView) trofeoLayout.findViewById(R.id.lblLogroDetalle);
                    final Button share = (Button) trofeoLayout.findViewById(R.id.btnShareTrophy);


                    APETypeFace.setTypeface(new TextView[]{lblLogo, lblLogoDetalle}, BaseApplication.Fonts.PRODUCT_SANS_REGULAR);

                    imgTrofeo.setVisibility(View.INVISIBLE);
                    trofeoLayout.setVisibility(View.VISIBLE);

                    final LottieAnimationView lottieAnimationView = (LottieAnimationView) trofeoLayout.findViewById(R.id.trofeoAnimation);
                    lottieAnimationView.setAnimation("confetti.json");

                    lblLogo.setVisibility(View.VISIBLE);
                    lblLogoDetalle.setVisibility(View.VISIBLE);

                    // The drawable is resolved by name from the simplified character and a file
                    // name that PictureCardUtil builds from the character and the duplicates
                    // table.
                    imgTrofeo.setImageResource(ChineseResourceUtil.getImageResource(ctx.getResources(), ctx.getPackageName(), character.getSimplified(),
                            PictureCardUtil.getInstance().getFileName(character, PictureCardsDuplicates.getPictureCardDuplicates(), false)));
                    // The heading holds the unlock text, a blank line, then the simplified form
                    // with the pinyin in parentheses, and the translation on the last line, for
                    // example 人 (rén) followed by its translation.
                    lblLogo.setText(String.format("%s\n\n%s (%s)\n%s", ctx.getString(R.string.unlockedPictureCard), character.getSimplified(),
                            character.getPinyin(), character.getTranslation()));
                    // Cleared because everything is in the heading; otherwise the label would keep
                    // the text of an earlier trophy.
                    lblLogoDetalle.setText("");

                    // true makes the image bounce at once while the confetti plays over it.
                    setTrophyAnimation(lottieAnimationView, imgTrofeo, lblLogo, lblLogoDetalle, share, true);

                    // Unlike unlockTrophy, dismissing a picture card does not check the cup or
                    // king trophies.
                    trofeoLayout.setOnClickListener(v -> {
                        trofeoLayout.setVisibility(View.GONE);
                        imgTrofeo.setVisibility(View.INVISIBLE);
                        lblLogo.setVisibility(View.INVISIBLE);
                        lblLogoDetalle.setVisibility(View.INVISIBLE);
                        share.setVisibility(View.INVISIBLE);
                    });

                    // Shares the character together with the container instead of a trophy.
                    share.setOnClickListener(v -> ChineseShareUtil.getInstance().shareCaracter(ctx, container, character));
                }

                ChineseSoundPool.getInstance().reproducirFx(ctx, BaseApplication.SOUND_AWARD);

            } catch (Exception e) {
                e.printStackTrace();
                TrackEvents.Companion.getInstance().trackError(ctx, "ERROR_SHOW_TROPHY_ERROR");
            }
        }
    }

    /**
     * Resets the Lottie view to the first frame at normal speed, so a view reused for several
     * unlocks always replays from the start. For picture cards the image bounce starts
     * immediately. For trophies it waits for the Lottie end callback. Playback itself starts 250
     * ms later, posted on the Lottie view.
     */
    private void setTrophyAnimation(LottieAnimationView lottieAnimationView, ImageView imgTrofeo, TextView lblLogo, TextView lblLogoDetalle,
                                    Button share, boolean isPictureCard) {
        lottieAnimationView.setVisibility(View.VISIBLE);
        lottieAnimationView.setProgress(0f);
        lottieAnimationView.setSpeed(1f);

        if(isPictureCard){
            animateImage(imgTrofeo, lblLogo, lblLogoDetalle, share);
        }

        lottieAnimationView.postDelayed(() -> {
            // Listeners are cleared before one is added because the same Lottie view is reused.
            // Without this, a listener left from an earlier trophy would fire again and bounce its
            // views a second time. For picture cards this also removes any end listener an earlier
            // trophy left behind.
            lottieAnimationView.removeAllAnimatorListeners();
            if(!isPictureCard) {
                // Lottie reports through the platform android.animation listener, not the
                // nineoldandroids one the bounce uses, hence the fully qualified type.
                lottieAnimationView.addAnimatorListener(new android.animation.Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(android.animation.Animator animation) {

                    }

                    @Override
                    public void onAnimationEnd(android.animation.Animator animation) {
                        // The Lottie view is hidden before the image bounces, so for trophies the
                        // two never show together.
                        lottieAnimationView.setVisibility(View.GONE);
                        animateImage(imgTrofeo, lblLogo, lblLogoDetalle, share);
                    }

                    @Override
                    public void onAnimationCancel(android.animation.Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(android.animation.Animator animation) {

                    }
                });
            }
            lottieAnimationView.playAnimation();
        }, 250);
    }

    /**
     * Bounces the image from scale 0 to 1.2 and settles at 1 over 500 ms after a 250 ms start
     * delay. It reveals the labels when the bounce starts and the share button when it ends. It
     * does not change the overlay's own visibility, which callers set beforehand.
     */
    final void animateImage(ImageView imgTrofeo, TextView lblLogo, TextView lblLogoDetalle, Button share){
        AnimatorSet animatorSet = new AnimatorSet();
        ObjectAnimator bounceAnimX = ObjectAnimator.ofFloat(imgTrofeo, "scaleX", 0f, 1.2f, 1f);
        ObjectAnimator bounceAnimY = ObjectAnimator.ofFloat(imgTrofeo, "scaleY", 0f, 1.2f, 1f);
        animatorSet.playTogether(bounceAnimX, bounceAnimY);
        animatorSet.setDuration(500);
        animatorSet.addListener(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationStart(Animator animation) {
                // Same zero-scale reset as in showTrophyInfo, so the image grows from nothing.
                ObjectAnimator zoomOutX = ObjectAnimator.ofFloat(imgTrofeo, "scaleX", 0f, 0f);
                ObjectAnimator zoomOutY = ObjectAnimator.ofFloat(imgTrofeo, "scaleY", 0f, 0f);
                zoomOutX.setDuration(0);
                zoomOutY.setDuration(0);
                zoomOutX.start();
                zoomOutY.start();

                imgTrofeo.setVisibility(View.VISIBLE);
                lblLogo.setVisibility(View.VISIBLE);
                lblLogoDetalle.setVisibility(View.VISIBLE);

                super.onAnimationStart(animation);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Unlike showTrophyInfo, share is always shown here, since both callers announce
                // something already earned.
                share.setVisibility(View.VISIBLE);
            }
        });
        animatorSet.setStartDelay(250);
        animatorSet.start();
    }

    /**
     * Maps a trophy key, ignoring case, to the fixed name of its marker file. Each name is a
     * constant paired with exactly one key. Adding a trophy means adding a branch here and in
     * setTrophyImage, getTrophyImageShare and setTrophyText.
     */
    private String getTrophyFileName(String flagUnlocked) {

        // Returned when no key matches, and saveFileTrophy then uses it as a real file name.
        String fileName = "null";

        if (flagUnlocked.equalsIgnoreCase("logroGrabaciones")) {
            fileName = "pZHf90Wo";
        } else if (flagUnlocked.equalsIgnoreCase("logroGrabacionesExpert")) {
            fileName = "T1oWgJz5";
        } else if (flagUnlocked.equalsIgnoreCase("logroMultiOpcion")) {
            fileName = "yMbuniMf";
        } else if (flagUnlocked.equalsIgnoreCase("logroMultiOpcionPinyin")) {
            fileName = "76CaBttP";
        } else if (flagUnlocked.equalsIgnoreCase("logroOrdenaFrase")) {
            fileName = "pvI8BMxW";
        } else if (flagUnlocked.equalsIgnoreCase("logroRellenaHueco")) {
            fileName = "PgNGrO9f";
        } else if (flagUnlocked.equalsIgnoreCase("logroTonos")) {
            fileName = "DDjLkbKk";
        } else if (flagUnlocked.equalsIgnoreCase("logroTrazos")) {
            fileName = "2rAA360a";
        } else if (flagUnlocked.equalsIgnoreCase("logroEscribePinyin")) {
            fileName = "Q3umaIKS";
        } else if (flagUnlocked.equalsIgnoreCase("logroLecciones")) {
            fileName = "UD9vce0O";
        } else if (flagUnlocked.equalsIgnoreCase("logroLeccionesNovato")) {
            fileName = "D1tsy40V";
        } else if (flagUnlocked.equalsIgnoreCase("logroSpeaking")) {
            fileName = "xDEksqvU";
        } else if (flagUnlocked.equalsIgnoreCase("logroCopaJuegos")) {
            fileName = "waXdUnWr";
        } else if (flagUnlocked.equalsIgnoreCase("logroRey")) {
            fileName = "DLL52N5b";
        } else if (flagUnlocked.equalsIgnoreCase("logroShare")) {
            fileName = "tiHzFJHr";
        } else if (flagUnlocked.equalsIgnoreCase("logroStarred")) {
            fileName = "RaikcYYm";
        } else if (flagUnlocked.equalsIgnoreCase("logroStarredNovice")) {
            fileName = "IqxrtCeG";
        } else if (flagUnlocked.equalsIgnoreCase("logroDownloadOtherLevel")) {
            fileName = "rhiBIacm";
        } else if (flagUnlocked.equalsIgnoreCase("logroLevel1")) {
            fileName = "pKo7L61i";
        } else if (flagUnlocked.equalsIgnoreCase("logroLevel2")) {
            fileName = "dY7GDv1V";
        } else if (flagUnlocked.equalsIgnoreCase("logroLevel3")) {
            fileName = "vOp5viO0";
        } else if (flagUnlocked.equalsIgnoreCase("logroLevel4")) {
            fileName = "s7XGy0MA";
        } else if (flagUnlocked.equalsIgnoreCase("logroLevel5")) {
            fileName = "PAScM8bY";
        } else if (flagUnlocked.equalsIgnoreCase("logroLevel6")) {
            fileName = "ttQ601km";
        } else if (flagUnlocked.equalsIgnoreCase("logroTablero")) {
            fileName = "rWoU328B";
        } else if (flagUnlocked.equalsIgnoreCase("logroContadorTrazosSimplificado")) {
            fileName = "5gy89nSw";
        } else if (flagUnlocked.equalsIgnoreCase("logroContadorTrazosTradicional")) {
            fileName = "kp123Ewq";
        } else if (flagUnlocked.equalsIgnoreCase("logroSimplificadoVsTradicional")) {
            fileName = "87h3vZs8";
        }
        else if (flagUnlocked.equalsIgnoreCase("logroMultiCard")) {
            fileName = "m2z53qoQ";
        }
        else if (flagUnlocked.equalsIgnoreCase("logroPairCard")) {
            fileName = "9375MmMm";
        }
        else if (flagUnlocked.equalsIgnoreCase("logroPinyinCard")) {
            fileName = "023aXcQ6";
        }
        else if (flagUnlocked.equalsIgnoreCase("logroHanziCard")) {
            fileName = "pRVm432K";
        }

        return fileName;
    }

    /**
     * Chooses the drawable shown in the overlay for a key, comparing without regard to case.
     * Unmatched keys keep the king drawable set as the default.
     */
    private int setTrophyImage(String flagUnlocked) {

        int image = R.drawable.trofeo_rey;

        if (flagUnlocked.equalsIgnoreCase("logroGrabaciones")) {
            image = R.drawable.trofeo_grabaciones;
        } else if (flagUnlocked.equalsIgnoreCase("logroGrabacionesExpert")) {
            image = R.drawable.trofeo_grabaciones_experto;
        } else if (flagUnlocked.equalsIgnoreCase("logroMultiOpcion")) {
            image = R.drawable.trofeo_multi_opcion;
        } else if (flagUnlocked.equalsIgnoreCase("logroMultiOpcionPinyin")) {
            image = R.drawable.trofeo_multi_opcion_pinyin;
        } else if (flagUnlocked.equalsIgnoreCase("logroOrdenaFrase")) {
            image = R.drawable.trofeo_juego_ordena_frase;
        } else if (flagUnlocked.equalsIgnoreCase("logroRellenaHueco")) {
            image = R.drawable.trofeo_juego_rellena_hueco;
        } else if (flagUnlocked.equalsIgnoreCase("logroTonos")) {
            image = R.drawable.trofeo_juego_tonos;
        } else if (flagUnlocked.equalsIgnoreCase("logroTrazos")) {
            image = R.drawable.trofeo_juego_trazos;
        } else if (flagUnlocked.equalsIgnoreCase("logroEscribePinyin")) {
            image = R.drawable.trofeo_escribe_pinyin;
        } else if (flagUnlocked.equalsIgnoreCase("logroLecciones")) {
            image = R.drawable.trofeo_lecciones;
        } else if (flagUnlocked.equalsIgnoreCase("logroLeccionesNovato")) {
            image = R.drawable.trofeo_lessons_novato;
        } else if (flagUnlocked.equalsIgnoreCase("logroSpeaking")) {
            image = R.drawable.trofeo_voice_recognition;
        } else if (flagUnlocked.equalsIgnoreCase("logroCopaJuegos")) {
            image = R.drawable.trofeo_copa_juegos;
        } else if (flagUnlocked.equalsIgnoreCase("logroRey")) {
            image = R.drawable.trofeo_rey;
        }else if (flagUnlocked.equalsIgnoreCase("logroShare")) {
            image = R.drawable.trofeo_share;
        }else if (flagUnlocked.equalsIgnoreCase("logroStarred")) {
            image = R.drawable.trofeo_starred;
        }else if (flagUnlocked.equalsIgnoreCase("logroStarredNovice")) {
            image = R.drawable.trofeo_starred_novato;
        }else if (flagUnlocked.equalsIgnoreCase("logroDownloadOtherLevel")) {
            image = R.drawable.trofeo_download_other_app;
        }else if (flagUnlocked.equalsIgnoreCase("logroLevel1")) {
            image = R.drawable.trofeo_level1;
        }else if (flagUnlocked.equalsIgnoreCase("logroLevel2")) {
            image = R.drawable.trofeo_level2;
        }else if (flagUnlocked.equalsIgnoreCase("logroLevel3")) {
            image = R.drawable.trofeo_level3;
        }else if (flagUnlocked.equalsIgnoreCase("logroLevel4")) {
            image = R.drawable.trofeo_level4;
        }else if (flagUnlocked.equalsIgnoreCase("logroLevel5")) {
            image = R.drawable.trofeo_level5;
        }else if (flagUnlocked.equalsIgnoreCase("logroLevel6")) {
            image = R.drawable.trofeo_level6;
        }else if (flagUnlocked.equalsIgnoreCase("logroTablero")) {
            image = R.drawable.trofeo_tablero;
        }else if (flagUnlocked.equalsIgnoreCase("logroContadorTrazosSimplificado")) {
            image = R.drawable.trofeo_contador_trazos_simplificado;
        }else if (flagUnlocked.equalsIgnoreCase("logroContadorTrazosTradicional")) {
            image = R.drawable.trofeo_contador_trazos_tradicional;
        }else if (flagUnlocked.equalsIgnoreCase("logroSimplificadoVsTradicional")) {
            image = R.drawable.trofeo_simplificado_vs_tradicional;
        }
        else if (flagUnlocked.equalsIgnoreCase("logroMultiCard")) {
            image = R.drawable.trofeo_multicard;
        }
        else if (flagUnlocked.equalsIgnoreCase("logroPairCard")) {
            image = R.drawable.trofeo_pair_card;
        }
        else if (flagUnlocked.equalsIgnoreCase("logroPinyinCard")) {
            image = R.drawable.trofeo_pinyin_card;
        }
        else if (flagUnlocked.equalsIgnoreCase("logroHanziCard")) {
            image = R.drawable.trofeo_hanzi_card;
        }

        return image;
    }

    /**
     * Follows setTrophyImage key for key but returns the _fondo variant of each drawable, with the
     * king _fondo drawable as the default. The two chains list the same keys and have to stay in
     * step when a trophy is added.
     */
    private int getTrophyImageShare(String flagUnlocked) {

        int image = R.drawable.trofeo_rey_fondo;

        if (flagUnlocked.equalsIgnoreCase("logroGrabaciones")) {
            image = R.drawable.trofeo_grabaciones_fondo;
        } else if (flagUnlocked.equalsIgnoreCase("logroGrabacionesExpert")) {
            image = R.drawable.trofeo_grabaciones_experto_fondo;
        } else if (flagUnlocked.equalsIgnoreCase("logroMultiOpcion")) {
            image = R.drawable.trofeo_multi_opcion_fondo;
        } else if (flagUnlocked.equalsIgnoreCase("logroMultiOpcionPinyin")) {
            image = R.drawable.trofeo_multi_opcion_pinyin_fondo;
        } else if (flagUnlocked.equalsIgnoreCase("logroOrdenaFrase")) {
            image = R.drawable.trofeo_juego_ordena_frase_fondo;
        } else if (flagUnlocked.equalsIgnoreCase("logroRellenaHueco")) {
            image = R.drawable.trofeo_juego_rellena_hueco_fondo;
        } else if (flagUnlocked.equalsIgnoreCase("logroTonos")) {
            image = R.drawable.trofeo_juego_tonos_fondo;
        } else if (flagUnlocked.equalsIgnoreCase("logroTrazos")) {
            image = R.drawable.trofeo_juego_trazos_fondo;
        } else if (flagUnlocked.equalsIgnoreCase("logroEscribePinyin")) {
            image = R.drawable.trofeo_escribe_pinyin_fondo;
        } else if (flagUnlocked.equalsIgnoreCase("logroLecciones")) {
            image = R.drawable.trofeo_lecciones_fondo;
        } else if (flagUnlocked.equalsIgnoreCase("logroLeccionesNovato")) {
            image = R.drawable.trofeo_lessons_novato_fondo;
        } else if (flagUnlocked.equalsIgnoreCase("logroSpeaking")) {
            image = R.drawable.trofeo_voice_recognition_fondo;
        } else if (flagUnlocked.equalsIgnoreCase("logroCopaJuegos")) {
            image = R.drawable.trofeo_copa_juegos_fondo;
        } else if (flagUnlocked.equalsIgnoreCase("logroRey")) {
            image = R.drawable.trofeo_rey_fondo;
        }else if (flagUnlocked.equalsIgnoreCase("logroShare")) {
            image = R.drawable.trofeo_share_fondo;
        }else if (flagUnlocked.equalsIgnoreCase("logroStarred")) {
            image = R.drawable.trofeo_starred_fondo;
        }else if (flagUnlocked.equalsIgnoreCase("logroStarredNovice")) {
            image = R.drawable.trofeo_starred_novato_fondo;
        }else if (flagUnlocked.equalsIgnoreCase("logroDownloadOtherLevel")) {
            image = R.drawable.trofeo_download_other_app_fondo;
        }else if (flagUnlocked.equalsIgnoreCase("logroLevel1")) {
            image = R.drawable.trofeo_level1_fondo;
        }else if (flagUnlocked.equalsIgnoreCase("logroLevel2")) {
            image = R.drawable.trofeo_level2_fondo;
        }else if (flagUnlocked.equalsIgnoreCase("logroLevel3")) {
            image = R.drawable.trofeo_level3_fondo;
        }else if (flagUnlocked.equalsIgnoreCase("logroLevel4")) {
            image = R.drawable.trofeo_level4_fondo;
        }else if (flagUnlocked.equalsIgnoreCase("logroLevel5")) {
            image = R.drawable.trofeo_level5_fondo;
        }else if (flagUnlocked.equalsIgnoreCase("logroLevel6")) {
            image = R.drawable.trofeo_level6_fondo;
        }else if (flagUnlocked.equalsIgnoreCase("logroTablero")) {
            image = R.drawable.trofeo_tablero_fondo;
        }else if (flagUnlocked.equalsIgnoreCase("logroContadorTrazosSimplificado")) {
            image = R.drawable.trofeo_contador_trazos_simplificado_fondo;
        }else if (flagUnlocked.equalsIgnoreCase("logroContadorTrazosTradicional")) {
            image = R.drawable.trofeo_contador_trazos_tradicional_fondo;
        }else if (flagUnlocked.equalsIgnoreCase("logroSimplificadoVsTradicional")) {
            image = R.drawable.trofeo_simplificado_vs_tradicional_fondo;
        }
        else if (flagUnlocked.equalsIgnoreCase("logroMultiCard")) {
            image = R.drawable.trofeo_multicard_fondo;
        }
        else if (flagUnlocked.equalsIgnoreCase("logroPairCard")) {
            image = R.drawable.trofeo_pair_card_fondo;
        }
        else if (flagUnlocked.equalsIgnoreCase("logroPinyinCard")) {
            image = R.drawable.trofeo_pinyin_card_fondo;
        }
        else if (flagUnlocked.equalsIgnoreCase("logroHanziCard")) {
            image = R.drawable.trofeo_hanzi_card_fondo;
        }

        return image;
    }

    /**
     * Returns the description string for a key, defaulting to the king text. Some resource names
     * differ from their keys: logroSpeaking uses logroVoiceRecognitionExpert,
     * logroMultiOpcionPinyin uses logroMultiPinyin, and logroStarredNovice uses
     * logroStarredNovato.
     */
    private int setTrophyText(String flagUnlocked) {

        int text = R.string.logroRey;

        if (flagUnlocked.equalsIgnoreCase("logroGrabaciones")) {
            text = R.string.logroGrabaciones;
        } else if (flagUnlocked.equalsIgnoreCase("logroGrabacionesExpert")) {
            text = R.string.logroGrabacionesExpert;
        } else if (flagUnlocked.equalsIgnoreCase("logroMultiOpcion")) {
            text = R.string.logroMultiOpcion;
        } else if (flagUnlocked.equalsIgnoreCase("logroMultiOpcionPinyin")) {
            text = R.string.logroMultiPinyin;
        } else if (flagUnlocked.equalsIgnoreCase("logroOrdenaFrase")) {
            text = R.string.logroOrdenaFrase;
        } else if (flagUnlocked.equalsIgnoreCase("logroRellenaHueco")) {
            text = R.string.logroRellenaHueco;
        } else if (flagUnlocked.equalsIgnoreCase("logroTonos")) {
            text = R.string.logroTonos;
        } else if (flagUnlocked.equalsIgnoreCase("logroTrazos")) {
            text = R.string.logroTrazos;
        } else if (flagUnlocked.equalsIgnoreCase("logroEscribePinyin")) {
            text = R.string.logroEscribePinyin;
        } else if (flagUnlocked.equalsIgnoreCase("logroLecciones")) {
            text = R.string.logroLecciones;
        } else if (flagUnlocked.equalsIgnoreCase("logroLeccionesNovato")) {
            text = R.string.logroLeccionesNovato;
        } else if (flagUnlocked.equalsIgnoreCase("logroSpeaking")) {
            text = R.string.logroVoiceRecognitionExpert;
        } else if (flagUnlocked.equalsIgnoreCase("logroCopaJuegos")) {
            text = R.string.logroCopaJuegos;
        } else if (flagUnlocked.equalsIgnoreCase("logroRey")) {
            text = R.string.logroRey;
        }else if (flagUnlocked.equalsIgnoreCase("logroShare")) {
            text = R.string.logroShare;
        }else if (flagUnlocked.equalsIgnoreCase("logroStarred")) {
            text = R.string.logroStarred;
        }else if (flagUnlocked.equalsIgnoreCase("logroStarredNovice")) {
            text = R.string.logroStarredNovato;
        }else if (flagUnlocked.equalsIgnoreCase("logroDownloadOtherLevel")) {
            text = R.string.logroDownloadOtherLevel;
        }else if (flagUnlocked.equalsIgnoreCase("logroLevel1")) {
            text = R.string.logroLevel1;
        }else if (flagUnlocked.equalsIgnoreCase("logroLevel2")) {
            text = R.string.logroLevel2;
        }else if (flagUnlocked.equalsIgnoreCase("logroLevel3")) {
            text = R.string.logroLevel3;
        }else if (flagUnlocked.equalsIgnoreCase("logroLevel4")) {
            text = R.string.logroLevel4;
        }else if (flagUnlocked.equalsIgnoreCase("logroLevel5")) {
            text = R.string.logroLevel5;
        }else if (flagUnlocked.equalsIgnoreCase("logroLevel6")) {
            text = R.string.logroLevel6;
        }else if (flagUnlocked.equalsIgnoreCase("logroContadorTrazosSimplificado")) {
            text = R.string.logroContadorTrazosSimplificado;
        }else if (flagUnlocked.equalsIgnoreCase("logroContadorTrazosTradicional")) {
            text = R.string.logroContadorTrazosTradicional;
        }else if (flagUnlocked.equalsIgnoreCase("logroSimplificadoVsTradicional")) {
            text = R.string.logroSimplificadoVsTradicional;
        }else if (flagUnlocked.equalsIgnoreCase("logroTablero")) {
            text = R.string.logroTablero;
        } else if (flagUnlocked.equalsIgnoreCase("logroMultiCard")) {
            text = R.string.logro_multicard_game;
        } else if (flagUnlocked.equalsIgnoreCase("logroPairCard")) {
            text = R.string.logro_pair_card_game;
        } else if (flagUnlocked.equalsIgnoreCase("logroPinyinCard")) {
            text = R.string.logro_pinyin_card_game;
        } else if (flagUnlocked.equalsIgnoreCase("logroHanziCard")) {
            text = R.string.logro_hanzi_card_game;
        }


        return text;
    }

    /**
     * Stores the key as true in the GamePreferences file; mode 0 is MODE_PRIVATE.
     * checkUnlockedTrophy tests only that the key exists, not its value.
     */
    private void saveTrophyPreferenceKey(Context context, String key) {
        SharedPreferences settings = context.getSharedPreferences("GamePreferences", 0);
        SharedPreferences.Editor editor = settings.edit();
        editor.putBoolean(key, true);
        editor.apply();
    }

    /**
     * A trophy counts as earned when its key exists in GamePreferences, whatever value it holds.
     * Keys are matched exactly, so the case must agree with the one saved.
     */
    public boolean checkUnlockedTrophy(Context context, String key) {
        SharedPreferences settings = context.getSharedPreferences("GamePreferences", 0);

        return settings.contains(key);
    }

    /**
     * A presence test only, like checkUnlockedTrophy; checkTrofeoShare relies on it.
     */
    private boolean isShared(Context context){
        SharedPreferences settings = context.getSharedPreferences("GamePreferences", 0);

        return settings.contains("sharedFlag");
    }

    /**
     * Reads the flag that saveDownloadFlag writes; checkTrofeoDownloadApp relies on it.
     */
    private boolean isAppDownloaded(Context context){
        SharedPreferences settings = context.getSharedPreferences("GamePreferences", 0);

        return settings.contains("downloadAppFlag");
    }

    /**
     * Writing the flag more than once changes nothing, since only its presence is ever tested.
     */
    public void saveDownloadFlag(Context context){
        SharedPreferences settings = context.getSharedPreferences("GamePreferences", 0);
        SharedPreferences.Editor editor = settings.edit();
        editor.putBoolean("downloadAppFlag", true);
        editor.apply();
    }

    /**
     * Adds pts to the stored score first, whatever its sign, then flashes it in textView and swaps
     * in msg. The points show at once, msg replaces them after 1000 ms, and the view hides 1000 ms
     * after that, about two seconds in all. Positive points show in green with a plus sign, so 5
     * gives +5XP. Zero or negative points show in red with their own sign, so -3 gives -3XP and 0
     * gives 0XP.
     */
    public void mostrarPuntosConseguidos(Context ctx, TextView textView, int pts, String msg) {

        //ocultamos el textview de puntuación
        textView.setVisibility(View.GONE);

        //registramos la puntuación en las shared preferences
        ChineseSharedPreferences.getInstance().registrarPuntuacion(ctx, pts);

        //mostrar la puntuación, después el mensaje y ocultarlo al cabo de un segundo
        if(pts > 0) {
            textView.setTextColor(ContextCompat.getColor(ctx, R.color.verde_ok));
            textView.setText(String.format("+%dXP", pts));
        }
        else {
            textView.setTextColor(ContextCompat.getColor(ctx, R.color.rojo_wrong));
            textView.setText(String.format("%sXP", String.valueOf(pts)));
        }
        textView.setVisibility(View.VISIBLE);

        final String finalMsg = msg;
        // Both delays are posted on the view, so they run on the UI thread. The hide is posted
        // only after the first delay has fired.
        textView.postDelayed(() -> {
            textView.setText(finalMsg);
            textView.postDelayed(() -> textView.setVisibility(View.GONE), 1000L);
        }, 1000L);
    }

    /**
     * Shows the points in bold, with no follow-up message and no automatic hiding. Values of 0 or
     * below never show as negative: they display a grey 0XP, so -4 gives 0XP. The score is saved
     * only when save is true and pts is positive.
     */
    public void mostrarPuntosConseguidosSinMensaje(Context ctx, TextView textView, int pts, boolean save) {

        if (pts > 0) {
            textView.setTextColor(ContextCompat.getColor(ctx, R.color.verde_ok));
            // fromHtml turns the b tag into bold styling on the text.
            textView.setText(APEHtmlUtil.fromHtml("<b>+" + pts + "XP</b>"));
        } else {
            textView.setTextColor(ContextCompat.getColor(ctx, R.color.grey_flat));
            textView.setText(APEHtmlUtil.fromHtml("<b>" + 0 + "XP</b>"));
        }

        //registramos la puntuación en las shared preferences
        if(save && pts > 0) {
            ChineseSharedPreferences.getInstance().registrarPuntuacion(ctx, pts);
        }

        //mostramos el textview de puntuación
        textView.setVisibility(View.VISIBLE);
    }

    /**
     * INVISIBLE keeps the view's space in the layout, so the views around it do not shift. The
     * text is cleared 350 ms later, once the view is already hidden.
     */
    public void hidePuntosConseguidos(TextView textView){
        //ocultamos el textview de puntuación

        textView.setVisibility(View.INVISIBLE);

        textView.postDelayed(() -> textView.setText(""), 350L);
    }

    /**
     * Leaves a zero-length marker file for a trophy under PATH_TROHPY on shared external storage.
     * mkdir creates only the last directory level. If the directory cannot be made, the failure
     * shows up when FileWriter opens the file and is tracked as ERROR_WRITE_TO_SD. When storage is
     * not mounted, a toast appears, ERROR_NO_SD is tracked and no file is written.
     */
    private void saveFileTrophy(Context ctx, String mFileName) {
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            try {

                // The path is joined by plain string concatenation, so PATH_TROHPY must begin with
                // a separator.
                File Root = new File(Environment.getExternalStorageDirectory() + BaseApplication.PATH_TROHPY);

                if (!Root.exists()) {
                    Root.mkdir();
                }

                // Opening a FileWriter creates the file, or empties one that exists. Closing it at
                // once leaves it empty, so only the file's name carries information.
                FileWriter w = new FileWriter(Root + "/" + mFileName);
                w.close();

            } catch (Exception e) {
                e.printStackTrace();

                TrackEvents.Companion.getInstance().trackError(ctx, "ERROR_WRITE_TO_SD");
            }
        } else {
            Toast.makeText(ctx, ctx.getString(R.string.noSD), Toast.LENGTH_SHORT).show();

            TrackEvents.Companion.getInstance().trackError(ctx, "ERROR_NO_SD");
        }

    }


}
