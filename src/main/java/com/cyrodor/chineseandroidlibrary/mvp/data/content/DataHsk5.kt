/*
 * Inserts eighteen HSK 5 words into Caracteres in one call of addContent, each as a separate
 * INSERT. Every value is written in the code except significado, which context.getString fetches
 * for each row. Nothing is read back or checked and the object keeps no state, so a second call
 * runs the same eighteen inserts again.
 */
package com.cyrodor.chineseandroidlibrary.mvp.data.content

import android.content.Context
import android.database.sqlite.SQLiteDatabase

import com.cyrodor.chineseandroidlibrary.R

/**
 * Seeds a short set of HSK level 5 words into the Caracteres table, in pinyin order. Called by
 * ChineseSqlOpenHelper when APP_ID is 5 and by HskSqlOpenHelper, whose "HskDB" only serves the
 * search for words of other levels, so no Frases rows are written here.
 */
object DataHsk5 {

    /**
     * Must be given an open, writable database in which Caracteres already exists. Runs one
     * execSQL per row and opens no transaction, so rows before a failing statement stay inserted.
     * Meanings come from context.getString and follow the locale active when this runs.
     */
    fun addContent(context: Context, db: SQLiteDatabase) {
        // Same columns and rules as DataHsk3: nivel_hsk is always 5 here, tono joins one digit per
        // syllable (5 for neutral), audio is the pinyin with tone digits and names the meaning
        // resource, and stroke counts are filled only for single characters.
        db.execSQL("INSERT INTO Caracteres (nivel_hsk, caracter, tradicional, pinyin, tono, significado, audio, numero_caracteres, pinyin_sin_tono, numero_trazos_simplificado, numero_trazos_tradicional) VALUES (5,'宝贝','寶貝','bǎobèi', 34, '" + context.getString(R.string.bao3bei4) + "','bao3bei4',2,'baobei',0,0)")
        // 玻璃 bōli: the first tone and then the neutral li give tono 15; both characters are the
        // same in their traditional form.
        db.execSQL("INSERT INTO Caracteres (nivel_hsk, caracter, tradicional, pinyin, tono, significado, audio, numero_caracteres, pinyin_sin_tono, numero_trazos_simplificado, numero_trazos_tradicional) VALUES (5,'玻璃','玻璃','bōli', 15, '" + context.getString(R.string.bo1li5) + "','bo1li5',2,'boli',0,0)")
        // 彩虹 cǎihóng: the third tone and then the second give 32.
        db.execSQL("INSERT INTO Caracteres (nivel_hsk, caracter, tradicional, pinyin, tono, significado, audio, numero_caracteres, pinyin_sin_tono, numero_trazos_simplificado, numero_trazos_tradicional) VALUES (5,'彩虹','彩虹','cǎihóng', 32, '" + context.getString(R.string.cai3hong2) + "','cai3hong2',2,'caihong',0,0)")
        // 翅膀 comes before 宠物 because the toneless pinyin 'chi' sorts before 'cho'.
        db.execSQL("INSERT INTO Caracteres (nivel_hsk, caracter, tradicional, pinyin, tono, significado, audio, numero_caracteres, pinyin_sin_tono, numero_trazos_simplificado, numero_trazos_tradicional) VALUES (5,'翅膀','翅膀','chìbǎng', 43, '" + context.getString(R.string.chi4bang3) + "','chi4bang3',2,'chibang',0,0)")
        db.execSQL("INSERT INTO Caracteres (nivel_hsk, caracter, tradicional, pinyin, tono, significado, audio, numero_caracteres, pinyin_sin_tono, numero_trazos_simplificado, numero_trazos_tradicional) VALUES (5,'宠物','寵物','chǒngwù', 34, '" + context.getString(R.string.chong3wu4) + "','chong3wu4',2,'chongwu',0,0)")
        // 岛 is a single character with one tone digit, 3, and its own stroke counts: 7 simplified
        // and 10 for 島.
        db.execSQL("INSERT INTO Caracteres (nivel_hsk, caracter, tradicional, pinyin, tono, significado, audio, numero_caracteres, pinyin_sin_tono, numero_trazos_simplificado, numero_trazos_tradicional) VALUES (5,'岛','島','dǎo', 3, '" + context.getString(R.string.dao3) + "','dao3',1,'dao',7,10)")
        // 大象 follows 岛 because 'dao' sorts before 'daxiang' ('o' precedes 'x'), and it comes ahead
        // of 'dianchi' and 'dizhen'.
        db.execSQL("INSERT INTO Caracteres (nivel_hsk, caracter, tradicional, pinyin, tono, significado, audio, numero_caracteres, pinyin_sin_tono, numero_trazos_simplificado, numero_trazos_tradicional) VALUES (5,'大象','大象','dàxiàng', 44, '" + context.getString(R.string.da4xiang4) + "','da4xiang4',2,'daxiang',0,0)")
        db.execSQL("INSERT INTO Caracteres (nivel_hsk, caracter, tradicional, pinyin, tono, significado, audio, numero_caracteres, pinyin_sin_tono, numero_trazos_simplificado, numero_trazos_tradicional) VALUES (5,'电池','電池','diànchí', 42, '" + context.getString(R.string.dian4chi2) + "','dian4chi2',2,'dianchi',0,0)")
        // 地震 dìzhèn: two falling tones give 44.
        db.execSQL("INSERT INTO Caracteres (nivel_hsk, caracter, tradicional, pinyin, tono, significado, audio, numero_caracteres, pinyin_sin_tono, numero_trazos_simplificado, numero_trazos_tradicional) VALUES (5,'地震','地震','dìzhèn', 44, '" + context.getString(R.string.di4zhen4) + "','di4zhen4',2,'dizhen',0,0)")
        db.execSQL("INSERT INTO Caracteres (nivel_hsk, caracter, tradicional, pinyin, tono, significado, audio, numero_caracteres, pinyin_sin_tono, numero_trazos_simplificado, numero_trazos_tradicional) VALUES (5,'蝴蝶','蝴蝶','húdié', 22, '" + context.getString(R.string.hu2die2) + "','hu2die2',2,'hudie',0,0)")
        db.execSQL("INSERT INTO Caracteres (nivel_hsk, caracter, tradicional, pinyin, tono, significado, audio, numero_caracteres, pinyin_sin_tono, numero_trazos_simplificado, numero_trazos_tradicional) VALUES (5,'酱油','醬油','jiàngyóu', 42, '" + context.getString(R.string.jiang4you2) + "','jiang4you2',2,'jiangyou',0,0)")
        // 老鼠 lǎoshǔ: tono records the tones as the pinyin column writes them, 3 and 3, which gives
        // 33.
        db.execSQL("INSERT INTO Caracteres (nivel_hsk, caracter, tradicional, pinyin, tono, significado, audio, numero_caracteres, pinyin_sin_tono, numero_trazos_simplificado, numero_trazos_tradicional) VALUES (5,'老鼠','老鼠','lǎoshǔ', 33, '" + context.getString(R.string.lao3shu3) + "','lao3shu3',2,'laoshu',0,0)")
        // 龙 and its traditional form 龍 have very different stroke counts, 5 and 16, and both are
        // stored.
        db.execSQL("INSERT INTO Caracteres (nivel_hsk, caracter, tradicional, pinyin, tono, significado, audio, numero_caracteres, pinyin_sin_tono, numero_trazos_simplificado, numero_trazos_tradicional) VALUES (5,'龙','龍','lóng', 2, '" + context.getString(R.string.long2) + "','long2',1,'long',5,16)")
        db.execSQL("INSERT INTO Caracteres (nivel_hsk, caracter, tradicional, pinyin, tono, significado, audio, numero_caracteres, pinyin_sin_tono, numero_trazos_simplificado, numero_trazos_tradicional) VALUES (5,'蜜蜂','蜜蜂','mìfēng', 41, '" + context.getString(R.string.mi4feng1) + "','mi4feng1',2,'mifeng',0,0)")
        // 蔬菜 shūcài: tones 1 and 4 give 14, and both characters are the same in their traditional
        // form.
        db.execSQL("INSERT INTO Caracteres (nivel_hsk, caracter, tradicional, pinyin, tono, significado, audio, numero_caracteres, pinyin_sin_tono, numero_trazos_simplificado, numero_trazos_tradicional) VALUES (5,'蔬菜','蔬菜','shūcài', 14, '" + context.getString(R.string.shu1cai4) + "','shu1cai4',2,'shucai',0,0)")
        // 尾巴 wěiba: the third tone and then the neutral ba give 35, matching the digits in
        // 'wei3ba5'.
        db.execSQL("INSERT INTO Caracteres (nivel_hsk, caracter, tradicional, pinyin, tono, significado, audio, numero_caracteres, pinyin_sin_tono, numero_trazos_simplificado, numero_trazos_tradicional) VALUES (5,'尾巴','尾巴','wěiba', 35, '" + context.getString(R.string.wei3ba5) + "','wei3ba5',2,'weiba',0,0)")
        db.execSQL("INSERT INTO Caracteres (nivel_hsk, caracter, tradicional, pinyin, tono, significado, audio, numero_caracteres, pinyin_sin_tono, numero_trazos_simplificado, numero_trazos_tradicional) VALUES (5,'玉米','玉米','yùmǐ', 43, '" + context.getString(R.string.yu4mi3) + "','yu4mi3',2,'yumi',0,0)")
        // 枕头 zhěntou: tono is 35 for the neutral tou, and the traditional 枕頭 changes only the
        // second character.
        db.execSQL("INSERT INTO Caracteres (nivel_hsk, caracter, tradicional, pinyin, tono, significado, audio, numero_caracteres, pinyin_sin_tono, numero_trazos_simplificado, numero_trazos_tradicional) VALUES (5,'枕头','枕頭','zhěntou', 35, '" + context.getString(R.string.zhen3tou5) + "','zhen3tou5',2,'zhentou',0,0)")
    }
}
