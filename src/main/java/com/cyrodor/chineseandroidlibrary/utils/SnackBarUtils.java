/*
 * Computes counts, averages and yes/no checks over the Caracteres, Frases and Fallos tables, reads
 * trophy flags through GamificationUtil, and decides through ChineseSharedPreferences whether a
 * numbered snack bar type may be shown. One instance is built when the class loads and handed out
 * by getInstance, which also opens a single static database handle the first time it is called.
 * Every query method reads that shared handle, so a call to getInstance must have opened it before
 * any of them runs. Most query methods either count the rows a cursor returns or read one column
 * of its first row. Some build on others: getMostCommonTone sums up getCharToneCount, and the tone
 * helpers start from getToneNumbers.
 */
package com.cyrodor.chineseandroidlibrary.utils;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.cyrodor.chineseandroidlibrary.R;
import com.cyrodor.chineseandroidlibrary.base.BaseApplication;
import com.cyrodor.chineseandroidlibrary.chinese.ChineseCharsHandler;
import com.cyrodor.chineseandroidlibrary.gamification.GamificationUtil;
import com.cyrodor.chineseandroidlibrary.mvp.data.database.ChineseSqlOpenHelper;
import com.cyrodor.chineseandroidlibrary.mvp.util.ConstantUtil;

import java.util.ArrayList;

/**
 * Instances cannot be created from outside because the constructor is private, so getInstance is
 * the only way in, and all callers share the same object and the same static database handle.
 */
@Deprecated
public class SnackBarUtils {

    /**
     * Static and shared by every caller, set only by initData; it stays null while no open has
     * succeeded, and getInstance uses that null to decide whether to try opening again.
     */
    private static SQLiteDatabase hanyuDB;
    private final static String TAG = "SnackBarUtils";

    /**
     * Built eagerly when the class loads, so getInstance never constructs anything; it only makes
     * sure the database handle exists before returning this object.
     */
    private static final SnackBarUtils singleton = new SnackBarUtils();

    /**
     * Returns the same object on every call, but first opens the database if no earlier open
     * succeeded. If initData fails, the handle stays null and the next call tries to open it
     * again.
     */
    public static SnackBarUtils getInstance(Context context) {

        // The null check alone decides whether to open the database, so a handle opened by one
        // call is reused by all later calls.
        if (hanyuDB == null) {
            initData(context);
        }

        return singleton;
    }

    private SnackBarUtils() {
    }

    /**
     * Opens the database named by BaseApplication.CARACTERES_DB_NAME through ChineseSqlOpenHelper
     * in writable mode and stores it in the static field for every query method to use.
     */
    private static void initData(Context context) {
        try {
            ChineseSqlOpenHelper openHelper = new ChineseSqlOpenHelper(context, BaseApplication.CARACTERES_DB_NAME);
            hanyuDB = openHelper.getWritableDatabase();

        } catch (Exception e) {
            // Any exception during opening is only printed, so the handle stays null and
            // getInstance still returns the singleton.
            e.printStackTrace();
        }
    }

    /**
     * Decides whether a snack bar of the given numeric type may appear for the given character or
     * phrase, using one of four rules per type: always show, a ChineseSharedPreferences
     * time-window check, a shown-before check, or a shown-before check allowing 3 repetitions.
     * Type numbers with no case of their own, for example 4, 15, 20 or 63, fall through to default
     * and are always allowed.
     */
    public boolean isSnackBarAbleToShow(Context context, int snackBarType, String charFrase) {

        boolean result = false;
        String key = "snackBarLimitation";
        // The key joins a fixed prefix, the type and the text with hyphens. For type 3 and text
        // "好" it is "snackBarLimitation-3-好", so each pair of type and text has its own stored
        // record in ChineseSharedPreferences.
        key += "-" + snackBarType + "-" + charFrase;

        // Each case only picks which ChineseSharedPreferences check to run with the key. Moving a
        // type from one group to another changes how often that snack bar can reappear without
        // touching any other type.
        switch (snackBarType) {

            case 0:
                result = true;
                break;

            case 1:
                result = true;
                break;

            case 2:
                // Time-window group (types 2, 3, 6–9, 11–14, 19, 22, 23, 31, 32, 36, 37, 39–41):
                // the answer is whatever isSnackBarTimeEndedToShowAgain returns for this key.
                result = ChineseSharedPreferences.getInstance().isSnackBarTimeEndedToShowAgain(context, key);
                break;

            case 3:
                result = ChineseSharedPreferences.getInstance().isSnackBarTimeEndedToShowAgain(context, key);
                break;

            case 5:
                // Shown-before group (types 5, 17, 18, 24–28, 33, 44, 46–50, 52, 55, 58–60, 62):
                // the answer comes from isSnackBarNotShowed for this key.
                result = ChineseSharedPreferences.getInstance().isSnackBarNotShowed(context, key);
                break;

            case 6:
                result = ChineseSharedPreferences.getInstance().isSnackBarTimeEndedToShowAgain(context, key);
                break;

            case 7:
                result = ChineseSharedPreferences.getInstance().isSnackBarTimeEndedToShowAgain(context, key);
                break;

            case 8:
                result = ChineseSharedPreferences.getInstance().isSnackBarTimeEndedToShowAgain(context, key);
                break;

            case 9:
                result = ChineseSharedPreferences.getInstance().isSnackBarTimeEndedToShowAgain(context, key);
                break;

            case 10:
                result = true;
                break;

            case 11:
                result = ChineseSharedPreferences.getInstance().isSnackBarTimeEndedToShowAgain(context, key);
                break;
            case 12:
                result = ChineseSharedPreferences.getInstance().isSnackBarTimeEndedToShowAgain(context, key);
                break;
            case 13:
                result = ChineseSharedPreferences.getInstance().isSnackBarTimeEndedToShowAgain(context, key);
                break;
            case 14:
                result = ChineseSharedPreferences.getInstance().isSnackBarTimeEndedToShowAgain(context, key);
                break;

            case 17:
                result = ChineseSharedPreferences.getInstance().isSnackBarNotShowed(context, key);
                break;

            case 18:
                result = ChineseSharedPreferences.getInstance().isSnackBarNotShowed(context, key);
                break;

            case 19:
                result = ChineseSharedPreferences.getInstance().isSnackBarTimeEndedToShowAgain(context, key);
                break;

            case 21:
                result = true;
                break;

            case 22:
                result = ChineseSharedPreferences.getInstance().isSnackBarTimeEndedToShowAgain(context, key);
                break;

            case 23:
                result = ChineseSharedPreferences.getInstance().isSnackBarTimeEndedToShowAgain(context, key);
                break;

            case 24:
                result = ChineseSharedPreferences.getInstance().isSnackBarNotShowed(context, key);
                break;

            case 25:
                result = ChineseSharedPreferences.getInstance().isSnackBarNotShowed(context, key);
                break;
            case 26:
                result = ChineseSharedPreferences.getInstance().isSnackBarNotShowed(context, key);
                break;
            case 27:
                result = ChineseSharedPreferences.getInstance().isSnackBarNotShowed(context, key);
                break;
            case 28:
                result = ChineseSharedPreferences.getInstance().isSnackBarNotShowed(context, key);
                break;
            case 29:
                // Repetition group (types 29, 30, 42, 43, 45, 64): all of them pass the same limit
                // of 3 to isSnackBarNotShowedIndicatedRepetitions.
                result = ChineseSharedPreferences.getInstance().isSnackBarNotShowedIndicatedRepetitions(context, key, 3);
                break;
            case 30:
                result = ChineseSharedPreferences.getInstance().isSnackBarNotShowedIndicatedRepetitions(context, key, 3);
                break;

            case 31:
                result = ChineseSharedPreferences.getInstance().isSnackBarTimeEndedToShowAgain(context, key);
                break;
            case 32:
                result = ChineseSharedPreferences.getInstance().isSnackBarTimeEndedToShowAgain(context, key);
                break;
            case 33:
                result = ChineseSharedPreferences.getInstance().isSnackBarNotShowed(context, key);
                break;
            case 34:
                result = true;
                break;
            case 35:
                result = true;
                break;
            case 36:
                result = ChineseSharedPreferences.getInstance().isSnackBarTimeEndedToShowAgain(context, key);
                break;
            case 37:
                result = ChineseSharedPreferences.getInstance().isSnackBarTimeEndedToShowAgain(context, key);
                break;
            case 39:
                result = ChineseSharedPreferences.getInstance().isSnackBarTimeEndedToShowAgain(context, key);
                break;

            case 40:
                result = ChineseSharedPreferences.getInstance().isSnackBarTimeEndedToShowAgain(context, key);
                break;

            case 41:
                result = ChineseSharedPreferences.getInstance().isSnackBarTimeEndedToShowAgain(context, key);
                break;

            case 42:
                result = ChineseSharedPreferences.getInstance().isSnackBarNotShowedIndicatedRepetitions(context, key, 3);
                break;

            case 43:
                result = ChineseSharedPreferences.getInstance().isSnackBarNotShowedIndicatedRepetitions(context, key, 3);
                break;
            case 44:
                result = ChineseSharedPreferences.getInstance().isSnackBarNotShowed(context, key);
                break;

            case 45:
                result = ChineseSharedPreferences.getInstance().isSnackBarNotShowedIndicatedRepetitions(context, key, 3);
                break;
            case 46:
                result = ChineseSharedPreferences.getInstance().isSnackBarNotShowed(context, key);
                break;
            case 47:
                result = ChineseSharedPreferences.getInstance().isSnackBarNotShowed(context, key);
                break;
            case 48:
                result = ChineseSharedPreferences.getInstance().isSnackBarNotShowed(context, key);
                break;
            case 49:
                result = ChineseSharedPreferences.getInstance().isSnackBarNotShowed(context, key);
                break;
            case 50:
                result = ChineseSharedPreferences.getInstance().isSnackBarNotShowed(context, key);
                break;
            case 52:
                result = ChineseSharedPreferences.getInstance().isSnackBarNotShowed(context, key);
                break;
            case 53:
                result = true;
                break;
            case 54:
                result = true;
                break;
            case 55:
                result = ChineseSharedPreferences.getInstance().isSnackBarNotShowed(context, key);
                break;
            case 57:
                result = true;
                break;
            case 58:
                result = ChineseSharedPreferences.getInstance().isSnackBarNotShowed(context, key);
                break;
            case 59:
                result = ChineseSharedPreferences.getInstance().isSnackBarNotShowed(context, key);
                break;
            case 60:
                result = ChineseSharedPreferences.getInstance().isSnackBarNotShowed(context, key);
                break;
            case 62:
                result = ChineseSharedPreferences.getInstance().isSnackBarNotShowed(context, key);
                break;
            case 64:
                result = ChineseSharedPreferences.getInstance().isSnackBarNotShowedIndicatedRepetitions(context, key, 3);
                break;

            // Any type with no case of its own lands here and is allowed, just like the explicit
            // always-show types 0, 1, 10, 21, 34, 35, 53, 54 and 57.
            default:
                result = true;
                break;
        }

        return result;
    }

    /**
     * Función que retorna cuántos carácteres contienen el primer tono del carácter dado
     */

    public int getCharFirstToneCount(int idCaracter) {

        // Takes only the first character of the string returned by getToneNumbers. If that string
        // is "34", first_tone is "3".
        String first_tone = getToneNumbers(idCaracter).substring(0, 1);

        // LIKE with wildcards on both sides matches the digit anywhere in the audio value, and
        // each matching row counts once. With first_tone "3", every row whose audio contains a 3
        // in any position is counted.
        String selectQuery = "SELECT * FROM Caracteres WHERE audio LIKE '%" + first_tone + "%'";

        Cursor cursor = hanyuDB.rawQuery(selectQuery, null);

        int count = cursor.getCount();

        cursor.close();

        return count;
    }

    /**
     * Función que retorna el número de carácteres en la db que contenga el tono número dado
     */
    public int getCharToneCount(int tono) {

        // Same substring match as getCharFirstToneCount, but with the tone passed in. A row whose
        // audio contains the digit twice still adds only 1 to the count.
        String selectQuery = "SELECT * FROM Caracteres WHERE audio LIKE '%" + tono + "%'";

        Cursor cursor = hanyuDB.rawQuery(selectQuery, null);

        int count = cursor.getCount();

        cursor.close();

        return count;
    }

    /**
     * Función qe retorna todos los números de tonos de un carácter
     */

    private String getToneNumbers(int _idCaracter) {

        // Returns null when no row has the given _id. Otherwise it returns the decimal string of
        // the integer at column index 5, and callers then take its first character.
        String result = null;

        String selectQuery = " SELECT * FROM Caracteres WHERE _id=" + _idCaracter;

        Cursor cursor = hanyuDB.rawQuery(selectQuery, null);

        if (cursor.getCount() > 0) {
            cursor.moveToFirst();

            // The value is read as an int and turned back into text, so the result is the plain
            // decimal form of that integer, for example "21".
            result = String.valueOf(cursor.getInt(5));
        }

        cursor.close();

        return result;
    }

    /**
     * Función que retorna la a de un tono aplicado al mismo
     */
    public String getToneFormatStringA(int idCaracter) {

        // Plain "a" is the fallback: it stays when the first digit is anything other than 1 to 4,
        // for example "5".
        String result = "a";

        // Only the first digit of getToneNumbers decides the result. For a stored value of 32,
        // first_tone is "3" and the method returns "ǎ".
        String first_tone = getToneNumbers(idCaracter).substring(0, 1);

        // The four checks compare against different digits, so at most one of them can match;
        // their order does not change the result.
        if (first_tone.equalsIgnoreCase("1")) {
            result = "ā";
        }

        if (first_tone.equalsIgnoreCase("2")) {
            result = "á";
        }

        if (first_tone.equalsIgnoreCase("3")) {
            result = "ǎ";
        }

        if (first_tone.equalsIgnoreCase("4")) {
            result = "à";
        }

        return result;
    }

    /**
     * Función que retorna si mi caracter tiene el mayor número de trazos del nivel
     */
    public boolean isHanziMaxStrokes(int strokeSimplificado, int strokeTradicional, boolean isTraditional) {

        // Compares the caller's stroke count with the largest stroke count over every row of
        // Caracteres. Only the count that matches isTraditional is used, and the other argument is
        // ignored.
        String selectQuery;

        Cursor cursor;

        int value = 0;

        // The flag picks both the column used for MAX and which argument is compared. For example,
        // with isTraditional true and a column maximum of 23, passing strokeTradicional 23 returns
        // true whatever strokeSimplificado holds.
        if (isTraditional) {
            selectQuery = "SELECT MAX(numero_trazos_tradicional) FROM Caracteres";
            cursor = hanyuDB.rawQuery(selectQuery, null);
            value = strokeTradicional;
        } else {
            selectQuery = "SELECT MAX(numero_trazos_simplificado) FROM Caracteres";
            cursor = hanyuDB.rawQuery(selectQuery, null);
            value = strokeSimplificado;
        }

        cursor.moveToFirst();
        int valueMax = cursor.getInt(0);

        cursor.close();

        // Exact equality, so a value larger than the stored maximum also returns false.
        return value == valueMax;
    }

    /**
     * Función que retorna si mi caracter tiene el menor número de trazos del nivel
     */
    public boolean isHanziMinStrokes(int strokeSimplificado, int strokeTradicional, boolean isTraditional) {

        String selectQuery;

        Cursor cursor;

        int value = 0;

        if (isTraditional) {
            // Unlike isHanziMaxStrokes, the minimum is taken only over rows where
            // numero_caracteres is 1.
            selectQuery = "SELECT MIN(numero_trazos_tradicional) FROM Caracteres WHERE numero_caracteres = 1";
            cursor = hanyuDB.rawQuery(selectQuery, null);
            value = strokeTradicional;
        } else {
            selectQuery = "SELECT MIN(numero_trazos_simplificado) FROM Caracteres WHERE numero_caracteres = 1";
            cursor = hanyuDB.rawQuery(selectQuery, null);
            value = strokeSimplificado;
        }

        cursor.moveToFirst();
        int valueMin = cursor.getInt(0);

        cursor.close();

        // True only when the passed count equals that minimum exactly. For example, a minimum of 1
        // and a passed value of 1 gives true.
        return value == valueMin;
    }

    /**
     * Función que retornas si has acumulado más de la mitad de un juego determinado
     */
    public boolean isGameCompletedMore50(String tableGameSelect, String tableGameFrom) {

        // Counts the rows of tableGameSelect and compares them with half the row count of
        // tableGameFrom, or with half the number of single-hanzi rows of Caracteres when
        // tableGameFrom is null or empty. Both names are placed straight into the SQL, so they
        // must be real table names.
        String selectQuery;

        Cursor cursor;

        //Comprobar cuantos caracteres tengo de mi juego

        selectQuery = "SELECT * FROM " + tableGameSelect;
        cursor = hanyuDB.rawQuery(selectQuery, null);
        int value = cursor.getCount();

        //Consultar cuantos caracteres tiene en total el juego
        if (tableGameFrom != null && tableGameFrom.length() > 0) {
            selectQuery = "SELECT * FROM " + tableGameFrom;
            cursor = hanyuDB.rawQuery(selectQuery, null);
            int valueMax = cursor.getCount();

            cursor.close();

            // valueMax / 2 is integer division, which rounds down. With 7 rows in total the
            // threshold is 3, so 3 selected rows already pass; with 0 rows in total every value
            // passes.
            return value >= valueMax / 2;

        } else {
            // Fallback total used when no source table is given: the single-hanzi rows of
            // Caracteres.
            selectQuery = "SELECT * FROM Caracteres WHERE numero_caracteres = 1";
            cursor = hanyuDB.rawQuery(selectQuery, null);
            int valueMax = cursor.getCount();

            cursor.close();

            return value >= valueMax / 2;
        }
    }

    /**
     * Función que retornas si has completado el 100% de un juego determinado
     */
    public boolean isGameCompleted100(String tableGameSelect, String tableGameFrom) {

        String selectQuery;

        Cursor cursor;

        //Comprobar cuantos caracteres tengo de mi juego

        selectQuery = "SELECT * FROM " + tableGameSelect;
        cursor = hanyuDB.rawQuery(selectQuery, null);
        int value = cursor.getCount();

        //Consultar cuantos caracteres tiene en total el juego
        if (tableGameFrom != null && tableGameFrom.length() > 0) {
            selectQuery = "SELECT * FROM " + tableGameFrom;
            cursor = hanyuDB.rawQuery(selectQuery, null);
            int valueMax = cursor.getCount();

            cursor.close();

            return value == valueMax;
        } else {
            selectQuery = "SELECT * FROM Caracteres WHERE numero_caracteres = 1";
            cursor = hanyuDB.rawQuery(selectQuery, null);
            int valueMax = cursor.getCount();

            cursor.close();

            return value == valueMax;
        }
    }

    /**
     * Función que retornas el número medio de trazos por nivel
     */
    public int getAverageLevelStrokeCount(boolean isTraditional) {

        String selectQuery;

        Cursor cursor;

        //Obtener el número de carácteres con un solo hanzi

        selectQuery = "SELECT * FROM Caracteres WHERE numero_caracteres = 1";
        // The divisor is the number of rows with numero_caracteres = 1, and the SUM below is
        // limited to those same rows, so the result is the average stroke count of single-hanzi
        // rows.
        cursor = hanyuDB.rawQuery(selectQuery, null);
        int countCaracteres = cursor.getCount();

        //Obtener la suma de todos los trazos si tradicional o no
        int value = 0;

        if (isTraditional) {
            selectQuery = "SELECT SUM(numero_trazos_tradicional) FROM Caracteres WHERE numero_caracteres = 1";
            cursor = hanyuDB.rawQuery(selectQuery, null);
        } else {
            selectQuery = "SELECT SUM(numero_trazos_simplificado) FROM Caracteres WHERE numero_caracteres = 1";
            cursor = hanyuDB.rawQuery(selectQuery, null);
        }

        cursor.moveToFirst();
        int valueMax = cursor.getInt(0);

        cursor.close();

        // Integer division drops the fraction. A sum of 95 strokes over 10 rows returns 9, not
        // 9.5.
        return valueMax / countCaracteres;
    }

    /**
     * Función que retorna el número medio de caracteres por nivel
     */
    public int getAverageLevelHanziCount() {

        String selectQuery;

        Cursor cursor;

        //Obtener el número de carácteres con un solo hanzi

        selectQuery = "SELECT * FROM Caracteres WHERE numero_caracteres = 1";
        cursor = hanyuDB.rawQuery(selectQuery, null);
        // Only rows with a single hanzi are counted here, while the SUM below covers every row.
        int countCaracteres = cursor.getCount();

        //Obtener la suma de todos los caracteres por Palabras
        selectQuery = "SELECT SUM(numero_caracteres) FROM Caracteres";
        cursor = hanyuDB.rawQuery(selectQuery, null);

        cursor.moveToFirst();
        int valueMax = cursor.getInt(0);

        cursor.close();

        // Total hanzi in all rows divided by the number of single-hanzi rows, rounded down. With
        // 10 one-hanzi rows and 5 two-hanzi rows, the sum is 20 and the result is 20 / 10 = 2.
        return valueMax / countCaracteres;
    }

    /**
     * Función que retornas el número de fallos por carácter y minijuego
     */
    public int getTotalCharFailsAnswers(int _idCharacter, int gameType) {

        String selectQuery;

        Cursor cursor;

        //Obtener los fallos del carácter en el juego

        selectQuery = "SELECT * FROM Fallos WHERE id_caracter = " + _idCharacter + " AND fallos_game = " + gameType;
        // Looks up the Fallos rows for this character and game type. When there are several, only
        // the first row returned is read.
        cursor = hanyuDB.rawQuery(selectQuery, null);
        int value = cursor.getCount();

        if (value > 0) {
            cursor.moveToFirst();

            // Returns the integer at column index 2 of that first row as the result. When no row
            // matches, the method returns 0 instead.
            int valueMax = cursor.getInt(2);

            cursor.close();

            return valueMax;
        } else {
            cursor.close();

            return 0;
        }
    }

    /**
     * Retornar un ArrayList de 5 enteros con
     * nb1 --> Número de ocurrencias para el tono 1 dentro de la frase
     * nb2 --> Número de ocurrencias para el tono 2 dentro de la frase
     * nb3 --> Número de ocurrencias para el tono 3 dentro de la frase
     * nb4 --> Número de ocurrencias para el tono 4 dentro de la frase
     * nb5 --> Número de ocurrencias para el tono 5 dentro de la frase
     */
    public ArrayList<Integer> getSentenceTonesCount(String parteHanzi) {

        // Turns the text into a string of tone digits through ChineseCharsHandler, then tallies
        // the digits one character at a time.
        String toneNumbers = ChineseCharsHandler.getInstance().pinyinTonesToNb(parteHanzi);

        int nbTono1 = 0, nbTono2 = 0, nbTono3 = 0, nbTono4 = 0, nbTono5 = 0;

        // Characters other than the digits 1 to 5 match no branch and are skipped. If the
        // converted string is "3 3", the result is [0, 0, 2, 0, 0].
        for (int i = 0; i < toneNumbers.length(); i++) {

            String toneChar = toneNumbers.substring(i, i + 1);

            if (toneChar.equalsIgnoreCase("1")) {
                nbTono1 += 1;
            }

            if (toneChar.equalsIgnoreCase("2")) {
                nbTono2 += 1;
            }

            if (toneChar.equalsIgnoreCase("3")) {
                nbTono3 += 1;
            }
            if (toneChar.equalsIgnoreCase("4")) {
                nbTono4 += 1;
            }
            if (toneChar.equalsIgnoreCase("5")) {
                nbTono5 += 1;
            }
        }

        // List index i holds the count for tone i + 1, so the list always has five entries, even
        // when the string is empty and all of them are 0.
        ArrayList<Integer> NBTonos = new ArrayList<>();

        NBTonos.add(nbTono1);
        NBTonos.add(nbTono2);
        NBTonos.add(nbTono3);
        NBTonos.add(nbTono4);
        NBTonos.add(nbTono5);

        return NBTonos;
    }

    /**
     * Función que retorna el número de carácteres según el número de hanzi
     */
    public ArrayList<Integer> getCharHanziCount() {

        // Returns four counts in order: rows with numero_caracteres 1, 2, 3 and 4, so index i
        // stands for i + 1 hanzi. Rows with any other value are not counted anywhere.
        ArrayList<Integer> result = new ArrayList<>();

        String selectQuery = "SELECT * FROM Caracteres WHERE numero_caracteres = 1";

        Cursor cursor = hanyuDB.rawQuery(selectQuery, null);

        int nb1Char = cursor.getCount();

        result.add(nb1Char);

        selectQuery = "SELECT * FROM Caracteres WHERE numero_caracteres = 2";

        cursor = hanyuDB.rawQuery(selectQuery, null);

        int nb2Char = cursor.getCount();

        result.add(nb2Char);

        selectQuery = "SELECT * FROM Caracteres WHERE numero_caracteres = 3";

        cursor = hanyuDB.rawQuery(selectQuery, null);

        int nb3Char = cursor.getCount();

        result.add(nb3Char);

        selectQuery = "SELECT * FROM Caracteres WHERE numero_caracteres = 4";

        cursor = hanyuDB.rawQuery(selectQuery, null);

        int nb4Char = cursor.getCount();

        result.add(nb4Char);

        cursor.close();

        return result;
    }

    /**
     * Función que retorna el tono más común del nivel
     */
    public String getMostCommonTone() {

        // Each call counts the rows whose audio column contains tone 1 to 5.
        int nb1Tone = getCharToneCount(1);
        int nb2Tone = getCharToneCount(2);
        int nb3Tone = getCharToneCount(3);
        int nb4Tone = getCharToneCount(4);
        int nb5Tone = getCharToneCount(5);

        // maxValue starts at 0 and result starts at "ā", so when every count is 0 the method
        // returns "ā".
        int maxValue = 0;
        String result = "ā";

        // Strict greater-than means the earlier tone wins a tie. With counts 5, 7, 7, 2 and 0,
        // tone 2 takes the lead and tone 3 does not replace it, so the result is "á".
        if (nb1Tone > maxValue) {
            maxValue = nb1Tone;
            result = "ā";
        }

        if (nb2Tone > maxValue) {
            maxValue = nb2Tone;
            result = "á";
        }

        if (nb3Tone > maxValue) {
            maxValue = nb3Tone;
            result = "ǎ";
        }

        if (nb4Tone > maxValue) {
            maxValue = nb4Tone;
            result = "à";
        }

        // Tone 5 maps to the unmarked "a", which is different from the "ā" default used when
        // nothing is counted.
        if (nb5Tone > maxValue) {
            maxValue = nb5Tone;
            result = "a";
        }

        return result;
    }

    /**
     * Función que retorna el número máximo nivel completado
     */

    public String getMaxUnlockedLevel(Context context) {

        // Checks from level 6 down and returns the first unlocked one. So if logroLevel6 is
        // unlocked, "6" comes back even when lower level trophies are not.
        if (GamificationUtil.getInstance().checkUnlockedTrophy(context, "logroLevel6")) {
            return "6";
        }

        if (GamificationUtil.getInstance().checkUnlockedTrophy(context, "logroLevel5")) {
            return "5";
        }

        if (GamificationUtil.getInstance().checkUnlockedTrophy(context, "logroLevel4")) {
            return "4";
        }

        if (GamificationUtil.getInstance().checkUnlockedTrophy(context, "logroLevel3")) {
            return "3";
        }

        if (GamificationUtil.getInstance().checkUnlockedTrophy(context, "logroLevel2")) {
            return "2";
        }

        if (GamificationUtil.getInstance().checkUnlockedTrophy(context, "logroLevel1")) {
            return "1";
        }

        // Returned when none of the six level trophies is unlocked.
        return "0";
    }

    /**
     * Función que comprueba el número de frases en las que aparece un hanzi
     */
    public int getHanziAppearsInSentencesCount(int _idCharacter) {

        String selectQuery;

        Cursor cursor;

        int value;

        //Obtener el carácter

        selectQuery = " SELECT * FROM Caracteres WHERE _id=" + _idCharacter;
        cursor = hanyuDB.rawQuery(selectQuery, null);

        if (cursor.getCount() > 0) {
            cursor.moveToFirst();

            // Reads the text at column index 2 of the Caracteres row and uses it as the substring
            // searched for in Frases.
            String caracter = cursor.getString(2);

            // A Frases row counts once even if the text appears in several of the four parts,
            // because the conditions are joined with OR and rows, not matches, are counted.
            selectQuery = "SELECT * FROM Frases WHERE primera_parte LIKE '%" + caracter + "%' " +
                    "OR segunda_parte LIKE '%" + caracter + "%' " +
                    "OR tercera_parte LIKE '%" + caracter + "%' " +
                    "OR cuarta_parte LIKE '%" + caracter + "%'";
            cursor = hanyuDB.rawQuery(selectQuery, null);

            value = cursor.getCount();

        } else {
            // When no Caracteres row has this id, no Frases query runs and the count is 0.
            value = 0;
        }

        cursor.close();

        return value;
    }

    /**
     * Función que comprueba el número de carácteres simplificados que coinciden con el tradicional
     */
    public int getHanziSimplifiedEqualsTraditionalCount() {

        String selectQuery;

        Cursor cursor;

        // Under SQL comparison rules, a row where caracter or tradicional is NULL does not satisfy
        // the equality, so such rows are left out of this count.
        selectQuery = " SELECT * FROM Caracteres WHERE caracter = tradicional";
        cursor = hanyuDB.rawQuery(selectQuery, null);

        int value = cursor.getCount();

        cursor.close();

        return value;
    }

    /**
     * Función que comprueba el número de caracteres simplificados que no coinciden con el tradicional
     */

    public int getHanziSimplifiedDifferentTraditionalCount() {

        String selectQuery;

        Cursor cursor;

        // Counts the equal rows first and then all rows; the difference is returned. For example,
        // 100 rows with 60 equal gives 40.
        selectQuery = " SELECT * FROM Caracteres WHERE caracter = tradicional";
        cursor = hanyuDB.rawQuery(selectQuery, null);

        int value = cursor.getCount();

        selectQuery = " SELECT * FROM Caracteres";
        cursor = hanyuDB.rawQuery(selectQuery, null);

        int valueNb = cursor.getCount();

        cursor.close();

        // Because this is the total minus the equal rows, rows with NULL in either column end up
        // counted as different.
        return valueNb - value;
    }

    /**
     * Función que comprueba los juegos que no ha completado
     */

    public String getGameNamesNotCompleted(Context context) {

        // Builds a comma-separated list of the localized names of every game whose trophy is still
        // locked, listed in the fixed order of the checks below.
        String speech = "";

        if (!GamificationUtil.getInstance().checkUnlockedTrophy(context, "logroMultiOpcion")) {
            speech += context.getString(R.string.multiopcion);
        }

        if (!GamificationUtil.getInstance().checkUnlockedTrophy(context, "logroMultiOpcionPinyin")) {
            // A comma goes in only when something is already in the text, so the first name has no
            // leading separator.
            if (speech.length() > 0) {
                speech += ", ";
            }
            speech += context.getString(R.string.multiopcionpinyin);
        }

        if (!GamificationUtil.getInstance().checkUnlockedTrophy(context, "logroTablero")) {
            if (speech.length() > 0) {
                speech += ", ";
            }
            speech += context.getString(R.string.tablero);
        }

        if (!GamificationUtil.getInstance().checkUnlockedTrophy(context, "logroTonos")) {
            if (speech.length() > 0) {
                speech += ", ";
            }
            speech += context.getString(R.string.tono);
        }

        if (!GamificationUtil.getInstance().checkUnlockedTrophy(context, "logroRellenaHueco")) {
            if (speech.length() > 0) {
                speech += ", ";
            }
            speech += context.getString(R.string.rellenahueco);
        }

        if (!GamificationUtil.getInstance().checkUnlockedTrophy(context, "logroOrdenaFrase")) {
            if (speech.length() > 0) {
                speech += ", ";
            }
            speech += context.getString(R.string.ordenafrase);
        }

        if (!GamificationUtil.getInstance().checkUnlockedTrophy(context, "logroEscribePinyin")) {
            if (speech.length() > 0) {
                speech += ", ";
            }
            speech += context.getString(R.string.escribepinyin);
        }

        if (!GamificationUtil.getInstance().checkUnlockedTrophy(context, "logroTrazos")) {
            if (speech.length() > 0) {
                speech += ", ";
            }
            speech += context.getString(R.string.trazos);
        }

        // The stroke counter game shows as not completed when either its simplified or its
        // traditional trophy is still locked.
        if (!GamificationUtil.getInstance().checkUnlockedTrophy(context, "logroContadorTrazosSimplificado") || !GamificationUtil.getInstance().checkUnlockedTrophy(context, "logroContadorTrazosTradicional")) {
            if (speech.length() > 0) {
                speech += ", ";
            }
            speech += context.getString(R.string.contadorTrazos);
        }

        if (!GamificationUtil.getInstance().checkUnlockedTrophy(context, "logroSimplificadoVsTradicional")) {
            if (speech.length() > 0) {
                speech += ", ";
            }
            speech += context.getString(R.string.simplificadoVsTradicional);
        }

        // Long lists are cut to their first 60 characters plus "...", so the result is at most 63
        // characters long, and a name can be cut partway through.
        if (speech.length() > 60) {
            speech = speech.substring(0, 60) + "...";
        }

        // When every game trophy is unlocked, the method returns null rather than an empty string,
        // so callers must check for null.
        if (speech.length() == 0) {
            speech = null;
        }

        return speech;
    }

    /**
     * Función que comprueba el número total de carácteres de un nivel
     */
    public int getCharLevelCount() {

        String selectQuery;

        Cursor cursor;

        // Counts every row of Caracteres, whatever its numero_caracteres, unlike the averages
        // above that use only single-hanzi rows.
        selectQuery = " SELECT * FROM Caracteres";
        cursor = hanyuDB.rawQuery(selectQuery, null);

        int value = cursor.getCount();

        cursor.close();

        return value;
    }

    /**
     * Función que comprueba el número total de hanzi de un nivel
     */
    public int getCharLevelHanziCount() {

        String selectQuery;

        Cursor cursor;

        // Adds up numero_caracteres over all rows. Rows holding 1, 2 and 4 hanzi give 7.
        selectQuery = "SELECT SUM(numero_caracteres) FROM Caracteres";
        cursor = hanyuDB.rawQuery(selectQuery, null);

        cursor.moveToFirst();

        int value = cursor.getInt(0);

        cursor.close();

        return value;
    }

    /**
     * Función que comprueba los logros completados
     */

    public String getUnlockedAchievementsCount(Context context) {

        // Adds up points for unlocked trophies and returns them as "points/total", where total is
        // the length of ConstantUtil.arrayTrofeosActivados. Each tiered group gives only its
        // highest matched tier: levels 0–6, starred 0–2, lecciones 0–2 and grabaciones 0–2. Every
        // other trophy adds 0 or 1, so the numerator can be at most 28.
        int value = 0;
        int currentValue = 0;

        //NIVELES - máximo 6 logros

        if (GamificationUtil.getInstance().checkUnlockedTrophy(context, "logroLevel6")) {
            currentValue = 6;
        } else if (GamificationUtil.getInstance().checkUnlockedTrophy(context, "logroLevel5")) {
            currentValue = 5;
        } else if (GamificationUtil.getInstance().checkUnlockedTrophy(context, "logroLevel4")) {
            currentValue = 4;
        } else if (GamificationUtil.getInstance().checkUnlockedTrophy(context, "logroLevel3")) {
            currentValue = 3;
        } else if (GamificationUtil.getInstance().checkUnlockedTrophy(context, "logroLevel2")) {
            currentValue = 2;
        } else if (GamificationUtil.getInstance().checkUnlockedTrophy(context, "logroLevel1")) {
            currentValue = 1;
        }

        // Only the highest unlocked level counts. Level 4 adds 4 even though levels 1 to 3 are not
        // added separately; with no level trophy, currentValue is still 0 from its first
        // assignment.
        value += currentValue;

        //STARRED - máximo 2 logros

        if (GamificationUtil.getInstance().checkUnlockedTrophy(context, "logroStarred")) {
            currentValue = 2;
        } else if (GamificationUtil.getInstance().checkUnlockedTrophy(context, "logroStarredNovice")) {
            currentValue = 1;
        } else {
            currentValue = 0;
        }

        // logroStarred is checked first and gives 2, and logroStarredNovice gives 1 only when
        // logroStarred is locked.
        value += currentValue;

        //LECCIONES - máximo 2 logros

        if (GamificationUtil.getInstance().checkUnlockedTrophy(context, "logroLeccionesNovato")) {
            currentValue = 2;
        } else if (GamificationUtil.getInstance().checkUnlockedTrophy(context, "logroLecciones")) {
            currentValue = 1;
        } else {
            currentValue = 0;
        }

        // logroLeccionesNovato is checked first and gives 2, and logroLecciones gives 1 only when
        // logroLeccionesNovato is locked.
        value += currentValue;

        //GRABACIONES - máximo 2 logros

        if (GamificationUtil.getInstance().checkUnlockedTrophy(context, "logroGrabacionesExpert")) {
            currentValue = 2;
        } else if (GamificationUtil.getInstance().checkUnlockedTrophy(context, "logroGrabaciones")) {
            currentValue = 1;
        } else {
            currentValue = 0;
        }

        value += currentValue;

        //SPEAKING

        if (GamificationUtil.getInstance().checkUnlockedTrophy(context, "logroSpeaking")) {
            currentValue = 1;
        } else {
            currentValue = 0;
        }

        value += currentValue;

        //SHARE

        if (GamificationUtil.getInstance().checkUnlockedTrophy(context, "logroShare")) {
            currentValue = 1;
        } else {
            currentValue = 0;
        }

        value += currentValue;

        //DOWNLOAD OTHER LEVELS

        if (GamificationUtil.getInstance().checkUnlockedTrophy(context, "logroDownloadOtherLevel")) {
            currentValue = 1;
        } else {
            currentValue = 0;
        }

        value += currentValue;

        //MINIJUEGOS --> ¿Están todos completados?

        if (GamificationUtil.getInstance().checkUnlockedTrophy(context, "logroMultiOpcion")) {
            currentValue = 1;
        } else {
            currentValue = 0;
        }

        // The eleven game trophies that follow each add 1, and they are the same eleven checked by
        // checkAllGamesCompleted.
        value += currentValue;

        if (GamificationUtil.getInstance().checkUnlockedTrophy(context, "logroMultiOpcionPinyin")) {
            currentValue = 1;
        } else {
            currentValue = 0;
        }

        value += currentValue;

        if (GamificationUtil.getInstance().checkUnlockedTrophy(context, "logroRellenaHueco")) {
            currentValue = 1;
        } else {
            currentValue = 0;
        }
        value += currentValue;

        if (GamificationUtil.getInstance().checkUnlockedTrophy(context, "logroOrdenaFrase")) {
            currentValue = 1;
        } else {
            currentValue = 0;
        }
        value += currentValue;

        if (GamificationUtil.getInstance().checkUnlockedTrophy(context, "logroTonos")) {
            currentValue = 1;
        } else {
            currentValue = 0;
        }
        value += currentValue;

        if (GamificationUtil.getInstance().checkUnlockedTrophy(context, "logroEscribePinyin")) {
            currentValue = 1;
        } else {
            currentValue = 0;
        }
        value += currentValue;

        if (GamificationUtil.getInstance().checkUnlockedTrophy(context, "logroTablero")) {
            currentValue = 1;
        } else {
            currentValue = 0;
        }
        value += currentValue;

        if (GamificationUtil.getInstance().checkUnlockedTrophy(context, "logroTrazos")) {
            currentValue = 1;
        } else {
            currentValue = 0;
        }
        value += currentValue;

        if (GamificationUtil.getInstance().checkUnlockedTrophy(context, "logroContadorTrazosSimplificado")) {
            currentValue = 1;
        } else {
            currentValue = 0;
        }
        value += currentValue;

        if (GamificationUtil.getInstance().checkUnlockedTrophy(context, "logroContadorTrazosTradicional")) {
            currentValue = 1;
        } else {
            currentValue = 0;
        }
        value += currentValue;

        if (GamificationUtil.getInstance().checkUnlockedTrophy(context, "logroSimplificadoVsTradicional")) {
            currentValue = 1;
        } else {
            currentValue = 0;
        }
        value += currentValue;

        //MODOS ESCENARIO

        if (GamificationUtil.getInstance().checkUnlockedTrophy(context, "logroCopaJuegos")) {
            currentValue = 1;
        } else {
            currentValue = 0;
        }
        value += currentValue;


        //REY

        if (GamificationUtil.getInstance().checkUnlockedTrophy(context, "logroRey")) {
            currentValue = 1;
        } else {
            currentValue = 0;
        }
        value += currentValue;

        // For example, with level 4 and only logroStarredNovice unlocked, the numerator is 4 + 1 =
        // 5.
        return value + "/" + ConstantUtil.arrayTrofeosActivados.length;
    }

    /**
     * Función que comprueba si tengo todos los juegos terminados
     */

    public boolean checkAllGamesCompleted(Context context) {

        // The && chain stops at the first locked trophy, so later trophies are not checked once
        // one fails. The stroke counter needs both its simplified and its traditional trophy here.
        return GamificationUtil.getInstance().checkUnlockedTrophy(context, "logroMultiOpcion") &&
                        GamificationUtil.getInstance().checkUnlockedTrophy(context, "logroMultiOpcionPinyin") &&
                        GamificationUtil.getInstance().checkUnlockedTrophy(context, "logroRellenaHueco") &&
                        GamificationUtil.getInstance().checkUnlockedTrophy(context, "logroOrdenaFrase") &&
                        GamificationUtil.getInstance().checkUnlockedTrophy(context, "logroTonos") &&
                        GamificationUtil.getInstance().checkUnlockedTrophy(context, "logroEscribePinyin") &&
                        GamificationUtil.getInstance().checkUnlockedTrophy(context, "logroTablero") &&
                        GamificationUtil.getInstance().checkUnlockedTrophy(context, "logroTrazos") &&
                        GamificationUtil.getInstance().checkUnlockedTrophy(context, "logroContadorTrazosSimplificado") &&
                        GamificationUtil.getInstance().checkUnlockedTrophy(context, "logroContadorTrazosTradicional") &&
                        GamificationUtil.getInstance().checkUnlockedTrophy(context, "logroSimplificadoVsTradicional");
    }

    /*
     * Juego donde más ha fallado el usuario
     */

    public boolean isThisGameMostFailed(int gametype) {

        String selectQuery;

        Cursor cursor;

        int value = 0;

        //Comprobar cual  es el juego más fallado

        selectQuery = "SELECT fallos_game, SUM(fallos_acumulated) FROM Fallos GROUP BY fallos_game ORDER BY SUM(fallos_acumulated) DESC";

        // Groups Fallos by game, orders the summed fallos_acumulated from high to low, and looks
        // only at the first row. When games tie on the top sum, SQL leaves their order
        // unspecified, so which tied game comes first is not fixed.
        cursor = hanyuDB.rawQuery(selectQuery, null);

        if (cursor.getCount() > 0) {
            cursor.moveToFirst();

            value = cursor.getInt(0);

            // True only when the top game's number equals gametype; an empty Fallos table returns
            // false.
            if (value == gametype) {

                cursor.close();

                return true;

            } else {

                cursor.close();

                return false;
            }

        } else {

            cursor.close();

            return false;
        }
    }

    /*
     * Hanzi que más ha fallado el usuario
     */

    public boolean isThisHanziSentenceMostFailed(int charID) {

        String selectQuery;

        Cursor cursor;

        int value = 0;

        //Comprobar cual es el hanzi más fallado

        selectQuery = "SELECT id_caracter, SUM(fallos_acumulated) FROM Fallos GROUP BY id_caracter ORDER BY SUM(fallos_acumulated) DESC";

        // Same ranking as isThisGameMostFailed, but grouped by id_caracter, with the same
        // unspecified order when characters tie on the top sum.
        cursor = hanyuDB.rawQuery(selectQuery, null);

        if (cursor.getCount() > 0) {
            cursor.moveToFirst();

            value = cursor.getInt(0);

            // Compares only the id of the first ranked character, so any other character returns
            // false, even one with almost as many failures.
            if (value == charID) {

                cursor.close();

                return true;

            } else {

                cursor.close();

                return false;
            }

        } else {

            cursor.close();

            return false;
        }
    }
}
