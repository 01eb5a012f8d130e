/*
 * Inserts fifteen HSK 1 words, one SQL string per row. Each meaning is fetched from a string
 * resource named like the audio value and spliced between single quotes into the statement; every
 * other column is a literal. Nothing checks for rows already present, so each call issues the same
 * inserts again.
 */
package com.cyrodor.chineseandroidlibrary.mvp.data.content

import android.content.Context
import android.database.sqlite.SQLiteDatabase

import com.cyrodor.chineseandroidlibrary.R

/**
 * Seeds a short set of HSK level 1 words into the Caracteres table, in pinyin order. Called by
 * ChineseSqlOpenHelper when APP_ID is 1 and by HskSqlOpenHelper, whose "HskDB" only serves the
 * search for words of other levels, so no Frases rows are written here.
 */
object DataHsk1 {

    /**
     * Must be given an open, writable database in which Caracteres already exists. Runs one
     * execSQL per row and opens no transaction, so rows before a failing statement stay inserted.
     * Meanings come from context.getString and follow the locale active when this runs.
     */
    fun addContent(context: Context, db: SQLiteDatabase) {
        // Same columns and rules as DataHsk3: nivel_hsk is always 1 here, tono joins one digit per
        // syllable (5 for neutral), audio is the pinyin with tone digits and names the meaning
        // resource, and stroke counts are filled only for single characters.
        db.execSQL("INSERT INTO Caracteres (nivel_hsk, caracter, tradicional, pinyin, tono, significado, audio, numero_caracteres, pinyin_sin_tono, numero_trazos_simplificado, numero_trazos_tradicional) VALUES (1,'出租车','出租車','chūzūchē', 111, '" + context.getString(R.string.chu1zu1che1) + "','chu1zu1che1',3,'chuzuche',0,0)")
        // tono 25 means ér is tone 2 and zi is neutral, written 5. The audio key er2zi5 keeps that
        // 5, while the pinyin column shows zi unmarked.
        db.execSQL("INSERT INTO Caracteres (nivel_hsk, caracter, tradicional, pinyin, tono, significado, audio, numero_caracteres, pinyin_sin_tono, numero_trazos_simplificado, numero_trazos_tradicional) VALUES (1,'儿子','兒子','érzi', 25, '" + context.getString(R.string.er2zi5) + "','er2zi5',2,'erzi',0,0)")
        db.execSQL("INSERT INTO Caracteres (nivel_hsk, caracter, tradicional, pinyin, tono, significado, audio, numero_caracteres, pinyin_sin_tono, numero_trazos_simplificado, numero_trazos_tradicional) VALUES (1,'饭店','飯店','fàndiàn', 44, '" + context.getString(R.string.fan4dian4) + "','fan4dian4',2,'fandian',0,0)")
        // Both forms are the same here, so tradicional repeats caracter. tono 14 is gōng (1)
        // followed by zuò (4).
        db.execSQL("INSERT INTO Caracteres (nivel_hsk, caracter, tradicional, pinyin, tono, significado, audio, numero_caracteres, pinyin_sin_tono, numero_trazos_simplificado, numero_trazos_tradicional) VALUES (1,'工作','工作','gōngzuò', 14, '" + context.getString(R.string.gong1zuo4) + "','gong1zuo4',2,'gongzuo',0,0)")
        db.execSQL("INSERT INTO Caracteres (nivel_hsk, caracter, tradicional, pinyin, tono, significado, audio, numero_caracteres, pinyin_sin_tono, numero_trazos_simplificado, numero_trazos_tradicional) VALUES (1,'看见','看見','kànjiàn', 44, '" + context.getString(R.string.kan4jian4) + "','kan4jian4',2,'kanjian',0,0)")
        // ü is written v in audio (nv3er2) and u in pinyin_sin_tono (nuer). tono 32 is nǚ (3)
        // followed by ér (2).
        db.execSQL("INSERT INTO Caracteres (nivel_hsk, caracter, tradicional, pinyin, tono, significado, audio, numero_caracteres, pinyin_sin_tono, numero_trazos_simplificado, numero_trazos_tradicional) VALUES (1,'女儿','女兒','nǚér', 32, '" + context.getString(R.string.nv3er2) + "','nv3er2',2,'nuer',0,0)")
        // The first single character in the set: numero_caracteres is 1 and both stroke counts are
        // 2, equal because the two forms match.
        db.execSQL("INSERT INTO Caracteres (nivel_hsk, caracter, tradicional, pinyin, tono, significado, audio, numero_caracteres, pinyin_sin_tono, numero_trazos_simplificado, numero_trazos_tradicional) VALUES (1,'人','人','rén', 2, '" + context.getString(R.string.ren2) + "','ren2',1,'ren',2,2)")
        db.execSQL("INSERT INTO Caracteres (nivel_hsk, caracter, tradicional, pinyin, tono, significado, audio, numero_caracteres, pinyin_sin_tono, numero_trazos_simplificado, numero_trazos_tradicional) VALUES (1,'上午','上午','shàngwǔ', 43, '" + context.getString(R.string.shang4wu3) + "','shang4wu3',2,'shangwu',0,0)")
        // The forms differ, so the counts differ: 4 strokes for the simplified form and 10 for 書.
        // A one-syllable word has a one-digit tono.
        db.execSQL("INSERT INTO Caracteres (nivel_hsk, caracter, tradicional, pinyin, tono, significado, audio, numero_caracteres, pinyin_sin_tono, numero_trazos_simplificado, numero_trazos_tradicional) VALUES (1,'书','書','shū', 1, '" + context.getString(R.string.shu1) + "','shu1',1,'shu',4,10)")
        // 9 strokes for the simplified form against 14 for 說. tono 1 comes from the single
        // syllable shuō.
        db.execSQL("INSERT INTO Caracteres (nivel_hsk, caracter, tradicional, pinyin, tono, significado, audio, numero_caracteres, pinyin_sin_tono, numero_trazos_simplificado, numero_trazos_tradicional) VALUES (1,'说','說','shuō', 1, '" + context.getString(R.string.shuo1) + "','shuo1',1,'shuo',9,14)")
        // xiàwǔ and xiàyǔ both have tono 43. The column holds tones only, so equal values do not
        // mean equal words.
        db.execSQL("INSERT INTO Caracteres (nivel_hsk, caracter, tradicional, pinyin, tono, significado, audio, numero_caracteres, pinyin_sin_tono, numero_trazos_simplificado, numero_trazos_tradicional) VALUES (1,'下午','下午','xiàwǔ', 43, '" + context.getString(R.string.xia4wu3) + "','xia4wu3',2,'xiawu',0,0)")
        db.execSQL("INSERT INTO Caracteres (nivel_hsk, caracter, tradicional, pinyin, tono, significado, audio, numero_caracteres, pinyin_sin_tono, numero_trazos_simplificado, numero_trazos_tradicional) VALUES (1,'下雨','下雨','xiàyǔ', 43, '" + context.getString(R.string.xia4yu3) + "','xia4yu3',2,'xiayu',0,0)")
        // tono 12 is zhōng (1) followed by guó (2). Multi-character rows like this keep 0 in both
        // stroke columns.
        db.execSQL("INSERT INTO Caracteres (nivel_hsk, caracter, tradicional, pinyin, tono, significado, audio, numero_caracteres, pinyin_sin_tono, numero_trazos_simplificado, numero_trazos_tradicional) VALUES (1,'中国','中國','zhōngguó', 12, '" + context.getString(R.string.zhong1guo2) + "','zhong1guo2',2,'zhongguo',0,0)")
        db.execSQL("INSERT INTO Caracteres (nivel_hsk, caracter, tradicional, pinyin, tono, significado, audio, numero_caracteres, pinyin_sin_tono, numero_trazos_simplificado, numero_trazos_tradicional) VALUES (1,'住','住','zhù', 4, '" + context.getString(R.string.zhu4) + "','zhu4',1,'zhu',7,7)")
        // A single character with matching forms, so both stroke counts are 6. The unmarked zi
        // goes to pinyin_sin_tono.
        db.execSQL("INSERT INTO Caracteres (nivel_hsk, caracter, tradicional, pinyin, tono, significado, audio, numero_caracteres, pinyin_sin_tono, numero_trazos_simplificado, numero_trazos_tradicional) VALUES (1,'字','字','zì', 4, '" + context.getString(R.string.zi4) + "','zi4',1,'zi',6,6)")
    }
}
