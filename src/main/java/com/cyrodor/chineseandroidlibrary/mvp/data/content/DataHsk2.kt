/*
 * Inserts nineteen HSK 2 words with the same statement shape as DataHsk1; only the level value 2
 * and the rows differ. Each statement is built by string concatenation, so the localized meaning
 * sits between single quotes inside the SQL text. Nothing looks for existing rows first, so every
 * call adds the full set again.
 */
package com.cyrodor.chineseandroidlibrary.mvp.data.content

import android.content.Context
import android.database.sqlite.SQLiteDatabase

import com.cyrodor.chineseandroidlibrary.R

/**
 * Seeds a short set of HSK level 2 words into the Caracteres table, in pinyin order. Called by
 * ChineseSqlOpenHelper when APP_ID is 2 and by HskSqlOpenHelper, whose "HskDB" only serves the
 * search for words of other levels, so no Frases rows are written here.
 */
object DataHsk2 {

    /**
     * Must be given an open, writable database in which Caracteres already exists. Runs one
     * execSQL per row and opens no transaction, so rows before a failing statement stay inserted.
     * Meanings come from context.getString and follow the locale active when this runs.
     */
    fun addContent(context: Context, db: SQLiteDatabase) {
        // Same columns and rules as DataHsk3: nivel_hsk is always 2 here, tono joins one digit per
        // syllable (5 for neutral), audio is the pinyin with tone digits and names the meaning
        // resource, and stroke counts are filled only for single characters.
        db.execSQL("INSERT INTO Caracteres (nivel_hsk, caracter, tradicional, pinyin, tono, significado, audio, numero_caracteres, pinyin_sin_tono, numero_trazos_simplificado, numero_trazos_tradicional) VALUES (2,'宾馆','賓館','bīnguǎn', 13, '" + context.getString(R.string.bin1guan3) + "','bin1guan3',2,'binguan',0,0)")
        // A single character: 13 strokes for the simplified form against 16 for 錯. Its one
        // syllable gives tono 4.
        db.execSQL("INSERT INTO Caracteres (nivel_hsk, caracter, tradicional, pinyin, tono, significado, audio, numero_caracteres, pinyin_sin_tono, numero_trazos_simplificado, numero_trazos_tradicional) VALUES (2,'错','錯','cuò', 4, '" + context.getString(R.string.cuo4) + "','cuo4',1,'cuo',13,16)")
        // Both forms are the same. tono 41 is dà (4) followed by jiā (1).
        db.execSQL("INSERT INTO Caracteres (nivel_hsk, caracter, tradicional, pinyin, tono, significado, audio, numero_caracteres, pinyin_sin_tono, numero_trazos_simplificado, numero_trazos_tradicional) VALUES (2,'大家','大家','dàjiā', 41, '" + context.getString(R.string.da4jia1) + "','da4jia1',2,'dajia',0,0)")
        db.execSQL("INSERT INTO Caracteres (nivel_hsk, caracter, tradicional, pinyin, tono, significado, audio, numero_caracteres, pinyin_sin_tono, numero_trazos_simplificado, numero_trazos_tradicional) VALUES (2,'非常','非常','fēicháng', 12, '" + context.getString(R.string.fei1chang2) + "','fei1chang2',2,'feichang',0,0)")
        // Three syllables give a three-digit tono, fú 2, wù 4, yuán 2, which makes 242.
        // numero_caracteres is 3.
        db.execSQL("INSERT INTO Caracteres (nivel_hsk, caracter, tradicional, pinyin, tono, significado, audio, numero_caracteres, pinyin_sin_tono, numero_trazos_simplificado, numero_trazos_tradicional) VALUES (2,'服务员','服務員','fúwùyuán', 242, '" + context.getString(R.string.fu2wu4yuan2) + "','fu2wu4yuan2',3,'fuwuyuan',0,0)")
        // su is neutral, so tono is 45 and the audio key is gao4su5, while the pinyin shows su
        // unmarked.
        db.execSQL("INSERT INTO Caracteres (nivel_hsk, caracter, tradicional, pinyin, tono, significado, audio, numero_caracteres, pinyin_sin_tono, numero_trazos_simplificado, numero_trazos_tradicional) VALUES (2,'告诉','告訴','gàosu', 45, '" + context.getString(R.string.gao4su5) + "','gao4su5',2,'gaosu',0,0)")
        // tono 11 is gōng (1) followed by sī (1). A digit may repeat.
        db.execSQL("INSERT INTO Caracteres (nivel_hsk, caracter, tradicional, pinyin, tono, significado, audio, numero_caracteres, pinyin_sin_tono, numero_trazos_simplificado, numero_trazos_tradicional) VALUES (2,'公司','公司','gōngsī', 11, '" + context.getString(R.string.gong1si1) + "','gong1si1',2,'gongsi',0,0)")
        // 9 strokes for the simplified form against 12 for 貴.
        db.execSQL("INSERT INTO Caracteres (nivel_hsk, caracter, tradicional, pinyin, tono, significado, audio, numero_caracteres, pinyin_sin_tono, numero_trazos_simplificado, numero_trazos_tradicional) VALUES (2,'贵','貴','guì', 4, '" + context.getString(R.string.gui4) + "','gui4',1,'gui',9,12)")
        // tono 25 again, as for 儿子 in DataHsk1: hái (2) followed by a neutral zi (5).
        db.execSQL("INSERT INTO Caracteres (nivel_hsk, caracter, tradicional, pinyin, tono, significado, audio, numero_caracteres, pinyin_sin_tono, numero_trazos_simplificado, numero_trazos_tradicional) VALUES (2,'孩子','孩子','háizi', 25, '" + context.getString(R.string.hai2zi5) + "','hai2zi5',2,'haizi',0,0)")
        db.execSQL("INSERT INTO Caracteres (nivel_hsk, caracter, tradicional, pinyin, tono, significado, audio, numero_caracteres, pinyin_sin_tono, numero_trazos_simplificado, numero_trazos_tradicional) VALUES (2,'机场','機場','jīchǎng', 13, '" + context.getString(R.string.ji1chang3) + "','ji1chang3',2,'jichang',0,0)")
        // Both forms are the same. tono 11 is kā (1) followed by fēi (1).
        db.execSQL("INSERT INTO Caracteres (nivel_hsk, caracter, tradicional, pinyin, tono, significado, audio, numero_caracteres, pinyin_sin_tono, numero_trazos_simplificado, numero_trazos_tradicional) VALUES (2,'咖啡','咖啡','kāfēi', 11, '" + context.getString(R.string.ka1fei1) + "','ka1fei1',2,'kafei',0,0)")
        db.execSQL("INSERT INTO Caracteres (nivel_hsk, caracter, tradicional, pinyin, tono, significado, audio, numero_caracteres, pinyin_sin_tono, numero_trazos_simplificado, numero_trazos_tradicional) VALUES (2,'考试','考試','kǎoshì', 34, '" + context.getString(R.string.kao3shi4) + "','kao3shi4',2,'kaoshi',0,0)")
        // The forms match, so both stroke counts are 13.
        db.execSQL("INSERT INTO Caracteres (nivel_hsk, caracter, tradicional, pinyin, tono, significado, audio, numero_caracteres, pinyin_sin_tono, numero_trazos_simplificado, numero_trazos_tradicional) VALUES (2,'路','路','lù', 4, '" + context.getString(R.string.lu4) + "','lu4',1,'lu',13,13)")
        // ü is written v in audio (lv3you2) and u in pinyin_sin_tono (luyou). The traditional form
        // differs only in its second character.
        db.execSQL("INSERT INTO Caracteres (nivel_hsk, caracter, tradicional, pinyin, tono, significado, audio, numero_caracteres, pinyin_sin_tono, numero_trazos_simplificado, numero_trazos_tradicional) VALUES (2,'旅游','旅遊','lǚyóu', 32, '" + context.getString(R.string.lv3you2) + "','lv3you2',2,'luyou',0,0)")
        // tono 25: pián is tone 2 and yi is neutral, written 5 in both tono and audio.
        db.execSQL("INSERT INTO Caracteres (nivel_hsk, caracter, tradicional, pinyin, tono, significado, audio, numero_caracteres, pinyin_sin_tono, numero_trazos_simplificado, numero_trazos_tradicional) VALUES (2,'便宜','便宜','piányi', 25, '" + context.getString(R.string.pian2yi5) + "','pian2yi5',2,'pianyi',0,0)")
        db.execSQL("INSERT INTO Caracteres (nivel_hsk, caracter, tradicional, pinyin, tono, significado, audio, numero_caracteres, pinyin_sin_tono, numero_trazos_simplificado, numero_trazos_tradicional) VALUES (2,'手机','手機','shǒujī', 31, '" + context.getString(R.string.shou3ji1) + "','shou3ji1',2,'shouji',0,0)")
        // The forms match, so both stroke counts are 11. tono 3 comes from xuě.
        db.execSQL("INSERT INTO Caracteres (nivel_hsk, caracter, tradicional, pinyin, tono, significado, audio, numero_caracteres, pinyin_sin_tono, numero_trazos_simplificado, numero_trazos_tradicional) VALUES (2,'雪','雪','xuě', 3, '" + context.getString(R.string.xue3) + "','xue3',1,'xue',11,11)")
        // tono 45: zhàng is tone 4 and fu is neutral, the same pattern as 告诉 above.
        db.execSQL("INSERT INTO Caracteres (nivel_hsk, caracter, tradicional, pinyin, tono, significado, audio, numero_caracteres, pinyin_sin_tono, numero_trazos_simplificado, numero_trazos_tradicional) VALUES (2,'丈夫','丈夫','zhàngfu', 45, '" + context.getString(R.string.zhang4fu5) + "','zhang4fu5',2,'zhangfu',0,0)")
        // The last row. Both characters differ in the traditional form 準備, and tono 34 is zhǔn (3)
        // followed by bèi (4).
        db.execSQL("INSERT INTO Caracteres (nivel_hsk, caracter, tradicional, pinyin, tono, significado, audio, numero_caracteres, pinyin_sin_tono, numero_trazos_simplificado, numero_trazos_tradicional) VALUES (2,'准备','準備','zhǔnbèi', 34, '" + context.getString(R.string.zhun3bei4) + "','zhun3bei4',2,'zhunbei',0,0)")
    }
}
