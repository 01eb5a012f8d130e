/*
 * Inserts nineteen HSK 4 words into Caracteres in one call of addContent, one INSERT per word.
 * Every value is a literal except significado, which context.getString fetches for each row, so
 * the string resources are the only input read at run time. The object keeps no state and reads
 * nothing back, so a second call runs the same nineteen inserts again.
 */
package com.cyrodor.chineseandroidlibrary.mvp.data.content

import android.content.Context
import android.database.sqlite.SQLiteDatabase

import com.cyrodor.chineseandroidlibrary.R

/**
 * Seeds a short set of HSK level 4 words into the Caracteres table, in pinyin order. Called by
 * ChineseSqlOpenHelper when APP_ID is 4 and by HskSqlOpenHelper, whose "HskDB" only serves the
 * search for words of other levels, so no Frases rows are written here.
 */
object DataHsk4 {

    /**
     * Must be given an open, writable database in which Caracteres already exists. Runs one
     * execSQL per row and opens no transaction, so rows before a failing statement stay inserted.
     * Meanings come from context.getString and follow the locale active when this runs.
     */
    fun addContent(context: Context, db: SQLiteDatabase) {
        // Same columns and rules as DataHsk3: nivel_hsk is always 4 here, tono joins one digit per
        // syllable (5 for neutral), audio is the pinyin with tone digits and names the meaning
        // resource, and stroke counts are filled only for single characters.
        db.execSQL("INSERT INTO Caracteres (nivel_hsk, caracter, tradicional, pinyin, tono, significado, audio, numero_caracteres, pinyin_sin_tono, numero_trazos_simplificado, numero_trazos_tradicional) VALUES (4,'爱情','愛情','àiqíng', 42, '" + context.getString(R.string.ai4qing2) + "','ai4qing2',2,'aiqing',0,0)")
        // 安全 ānquán has a first tone and then a second, so tono is 12; pinyin_sin_tono drops the
        // marks and keeps 'anquan'.
        db.execSQL("INSERT INTO Caracteres (nivel_hsk, caracter, tradicional, pinyin, tono, significado, audio, numero_caracteres, pinyin_sin_tono, numero_trazos_simplificado, numero_trazos_tradicional) VALUES (4,'安全','安全','ānquán', 12, '" + context.getString(R.string.an1quan2) + "','an1quan2',2,'anquan',0,0)")
        // The traditional form 餅乾 differs from 饼干 in both characters, so tradicional cannot be
        // copied from caracter; tono 31 comes from bǐng (3) and gān (1).
        db.execSQL("INSERT INTO Caracteres (nivel_hsk, caracter, tradicional, pinyin, tono, significado, audio, numero_caracteres, pinyin_sin_tono, numero_trazos_simplificado, numero_trazos_tradicional) VALUES (4,'饼干','餅乾','bǐnggān', 31, '" + context.getString(R.string.bing3gan1) + "','bing3gan1',2,'binggan',0,0)")
        // 厨房 chúfáng has two rising tones, giving 22; the traditional form changes only the first
        // character.
        db.execSQL("INSERT INTO Caracteres (nivel_hsk, caracter, tradicional, pinyin, tono, significado, audio, numero_caracteres, pinyin_sin_tono, numero_trazos_simplificado, numero_trazos_tradicional) VALUES (4,'厨房','廚房','chúfáng', 22, '" + context.getString(R.string.chu2fang2) + "','chu2fang2',2,'chufang',0,0)")
        db.execSQL("INSERT INTO Caracteres (nivel_hsk, caracter, tradicional, pinyin, tono, significado, audio, numero_caracteres, pinyin_sin_tono, numero_trazos_simplificado, numero_trazos_tradicional) VALUES (4,'翻译','翻譯','fānyì', 14, '" + context.getString(R.string.fan1yi4) + "','fan1yi4',2,'fanyi',0,0)")
        db.execSQL("INSERT INTO Caracteres (nivel_hsk, caracter, tradicional, pinyin, tono, significado, audio, numero_caracteres, pinyin_sin_tono, numero_trazos_simplificado, numero_trazos_tradicional) VALUES (4,'钢琴','鋼琴','gāngqín', 12, '" + context.getString(R.string.gang1qin2) + "','gang1qin2',2,'gangqin',0,0)")
        // 护士 hùshi ends in a neutral syllable: tono is 45 and the audio and resource name end in
        // 5, while the pinyin column shows 'shi' with no mark.
        db.execSQL("INSERT INTO Caracteres (nivel_hsk, caracter, tradicional, pinyin, tono, significado, audio, numero_caracteres, pinyin_sin_tono, numero_trazos_simplificado, numero_trazos_tradicional) VALUES (4,'护士','護士','hùshi', 45, '" + context.getString(R.string.hu4shi5) + "','hu4shi5',2,'hushi',0,0)")
        // 警察 comes before 镜子 because rows follow the toneless pinyin: 'jingc' sorts before
        // 'jingz', whatever the tones (jǐng 3, jìng 4).
        db.execSQL("INSERT INTO Caracteres (nivel_hsk, caracter, tradicional, pinyin, tono, significado, audio, numero_caracteres, pinyin_sin_tono, numero_trazos_simplificado, numero_trazos_tradicional) VALUES (4,'警察','警察','jǐngchá', 32, '" + context.getString(R.string.jing3cha2) + "','jing3cha2',2,'jingcha',0,0)")
        db.execSQL("INSERT INTO Caracteres (nivel_hsk, caracter, tradicional, pinyin, tono, significado, audio, numero_caracteres, pinyin_sin_tono, numero_trazos_simplificado, numero_trazos_tradicional) VALUES (4,'镜子','鏡子','jìngzi', 45, '" + context.getString(R.string.jing4zi5) + "','jing4zi5',2,'jingzi',0,0)")
        // 辣 is a single character, so tono is the one digit 4, numero_caracteres is 1, and both
        // stroke counts are 14 because its two forms are the same.
        db.execSQL("INSERT INTO Caracteres (nivel_hsk, caracter, tradicional, pinyin, tono, significado, audio, numero_caracteres, pinyin_sin_tono, numero_trazos_simplificado, numero_trazos_tradicional) VALUES (4,'辣','辣','là', 4, '" + context.getString(R.string.la4) + "','la4',1,'la',14,14)")
        // 律师 lǜshī: ü is written v in audio and the resource name ('lv4shi1') but plain u in
        // pinyin_sin_tono ('lushi'); tono is 41.
        db.execSQL("INSERT INTO Caracteres (nivel_hsk, caracter, tradicional, pinyin, tono, significado, audio, numero_caracteres, pinyin_sin_tono, numero_trazos_simplificado, numero_trazos_tradicional) VALUES (4,'律师','律師','lǜshī', 41, '" + context.getString(R.string.lv4shi1) + "','lv4shi1',2,'lushi',0,0)")
        db.execSQL("INSERT INTO Caracteres (nivel_hsk, caracter, tradicional, pinyin, tono, significado, audio, numero_caracteres, pinyin_sin_tono, numero_trazos_simplificado, numero_trazos_tradicional) VALUES (4,'密码','密碼','mìmǎ', 43, '" + context.getString(R.string.mi4ma3) + "','mi4ma3',2,'mima',0,0)")
        // 葡萄 pútao: the rising tone and then the neutral tao give 25.
        db.execSQL("INSERT INTO Caracteres (nivel_hsk, caracter, tradicional, pinyin, tono, significado, audio, numero_caracteres, pinyin_sin_tono, numero_trazos_simplificado, numero_trazos_tradicional) VALUES (4,'葡萄','葡萄','pútao', 25, '" + context.getString(R.string.pu2tao5) + "','pu2tao5',2,'putao',0,0)")
        db.execSQL("INSERT INTO Caracteres (nivel_hsk, caracter, tradicional, pinyin, tono, significado, audio, numero_caracteres, pinyin_sin_tono, numero_trazos_simplificado, numero_trazos_tradicional) VALUES (4,'沙发','沙發','shāfā', 11, '" + context.getString(R.string.sha1fa1) + "','sha1fa1',2,'shafa',0,0)")
        // 帅 and its traditional form 帥 differ, so the two stroke counts differ too: 5 simplified
        // and 9 traditional.
        db.execSQL("INSERT INTO Caracteres (nivel_hsk, caracter, tradicional, pinyin, tono, significado, audio, numero_caracteres, pinyin_sin_tono, numero_trazos_simplificado, numero_trazos_tradicional) VALUES (4,'帅','帥','shuài', 4, '" + context.getString(R.string.shuai4) + "','shuai4',1,'shuai',5,9)")
        db.execSQL("INSERT INTO Caracteres (nivel_hsk, caracter, tradicional, pinyin, tono, significado, audio, numero_caracteres, pinyin_sin_tono, numero_trazos_simplificado, numero_trazos_tradicional) VALUES (4,'袜子','襪子','wàzi', 45, '" + context.getString(R.string.wa4zi5) + "','wa4zi5',2,'wazi',0,0)")
        db.execSQL("INSERT INTO Caracteres (nivel_hsk, caracter, tradicional, pinyin, tono, significado, audio, numero_caracteres, pinyin_sin_tono, numero_trazos_simplificado, numero_trazos_tradicional) VALUES (4,'钥匙','鑰匙','yàoshi', 45, '" + context.getString(R.string.yao4shi5) + "','yao4shi5',2,'yaoshi',0,0)")
        // 杂志 zázhì: tones 2 and 4 give 24, and the traditional 雜誌 changes both characters.
        db.execSQL("INSERT INTO Caracteres (nivel_hsk, caracter, tradicional, pinyin, tono, significado, audio, numero_caracteres, pinyin_sin_tono, numero_trazos_simplificado, numero_trazos_tradicional) VALUES (4,'杂志','雜誌','zázhì', 24, '" + context.getString(R.string.za2zhi4) + "','za2zhi4',2,'zazhi',0,0)")
        // 猪 is last because 'zh' sorts after 'za'; as a single character it has stroke counts, 11
        // simplified and 15 traditional.
        db.execSQL("INSERT INTO Caracteres (nivel_hsk, caracter, tradicional, pinyin, tono, significado, audio, numero_caracteres, pinyin_sin_tono, numero_trazos_simplificado, numero_trazos_tradicional) VALUES (4,'猪','豬','zhū', 1, '" + context.getString(R.string.zhu1) + "','zhu1',1,'zhu',11,15)")
    }
}
