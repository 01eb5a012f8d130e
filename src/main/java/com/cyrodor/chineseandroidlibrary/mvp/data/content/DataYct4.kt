/*
 * Inserts nineteen words for the YCT 4 block into Caracteres through addContent, one INSERT per
 * word, with literal values and a significado fetched by context.getString. The rows mix nivel_hsk
 * 1, 2, 4 and 5. Eleven of them are, character for character, the statements DataHsk4 and DataHsk5
 * run for the same words. A correction to one of those words therefore has to be made in both
 * objects for the rows to agree.
 */
package com.cyrodor.chineseandroidlibrary.mvp.data.content

import android.content.Context
import android.database.sqlite.SQLiteDatabase

import com.cyrodor.chineseandroidlibrary.R

/**
 * Seed data for the YCT 4 content block: fills the Caracteres table with fixed rows, in pinyin
 * order. Called by ChineseSqlOpenHelper when APP_ID is 12. No Frases rows are written.
 */
object DataYct4 {

    /**
     * Runs one execSQL per row and opens no transaction of its own. If a statement throws
     * SQLException, the rows before it stay inserted unless the caller wraps this call in a
     * transaction. Meanings come from context.getString, so they follow the device locale at the
     * moment this runs.
     */
    fun addContent(context: Context, db: SQLiteDatabase) {

        //CARACTERES
        // As in DataYct1-3, nivel_hsk is the HSK level of each word, not the YCT level. Words that
        // also belong to DataHsk1/2/4/5 reuse the same meaning resources.
        db.execSQL("INSERT INTO Caracteres (nivel_hsk, caracter, tradicional, pinyin, tono, significado, audio, numero_caracteres, pinyin_sin_tono, numero_trazos_simplificado, numero_trazos_tradicional) VALUES (4,'饼干','餅乾','bǐnggān', 31, '" + context.getString(R.string.bing3gan1) + "','bing3gan1',2,'binggan',0,0)")
        // 厨房 follows 饼干 because rows are ordered by pinyin_sin_tono, and 'binggan' sorts before
        // 'chufang'.
        db.execSQL("INSERT INTO Caracteres (nivel_hsk, caracter, tradicional, pinyin, tono, significado, audio, numero_caracteres, pinyin_sin_tono, numero_trazos_simplificado, numero_trazos_tradicional) VALUES (4,'厨房','廚房','chúfáng', 22, '" + context.getString(R.string.chu2fang2) + "','chu2fang2',2,'chufang',0,0)")
        // 大象 keeps nivel_hsk 5, its HSK level, although it is listed here for YCT 4.
        db.execSQL("INSERT INTO Caracteres (nivel_hsk, caracter, tradicional, pinyin, tono, significado, audio, numero_caracteres, pinyin_sin_tono, numero_trazos_simplificado, numero_trazos_tradicional) VALUES (5,'大象','大象','dàxiàng', 44, '" + context.getString(R.string.da4xiang4) + "','da4xiang4',2,'daxiang',0,0)")
        // 孩子 háizi: tono is 25, with the neutral zi written as 5, as in its audio 'hai2zi5'.
        db.execSQL("INSERT INTO Caracteres (nivel_hsk, caracter, tradicional, pinyin, tono, significado, audio, numero_caracteres, pinyin_sin_tono, numero_trazos_simplificado, numero_trazos_tradicional) VALUES (2,'孩子','孩子','háizi', 25, '" + context.getString(R.string.hai2zi5) + "','hai2zi5',2,'haizi',0,0)")
        db.execSQL("INSERT INTO Caracteres (nivel_hsk, caracter, tradicional, pinyin, tono, significado, audio, numero_caracteres, pinyin_sin_tono, numero_trazos_simplificado, numero_trazos_tradicional) VALUES (5,'蝴蝶','蝴蝶','húdié', 22, '" + context.getString(R.string.hu2die2) + "','hu2die2',2,'hudie',0,0)")
        // 机场 jīchǎng: tones 1 and 3 give 13, and the traditional 機場 changes both characters.
        db.execSQL("INSERT INTO Caracteres (nivel_hsk, caracter, tradicional, pinyin, tono, significado, audio, numero_caracteres, pinyin_sin_tono, numero_trazos_simplificado, numero_trazos_tradicional) VALUES (2,'机场','機場','jīchǎng', 13, '" + context.getString(R.string.ji1chang3) + "','ji1chang3',2,'jichang',0,0)")
        db.execSQL("INSERT INTO Caracteres (nivel_hsk, caracter, tradicional, pinyin, tono, significado, audio, numero_caracteres, pinyin_sin_tono, numero_trazos_simplificado, numero_trazos_tradicional) VALUES (4,'镜子','鏡子','jìngzi', 45, '" + context.getString(R.string.jing4zi5) + "','jing4zi5',2,'jingzi',0,0)")
        db.execSQL("INSERT INTO Caracteres (nivel_hsk, caracter, tradicional, pinyin, tono, significado, audio, numero_caracteres, pinyin_sin_tono, numero_trazos_simplificado, numero_trazos_tradicional) VALUES (2,'考试','考試','kǎoshì', 34, '" + context.getString(R.string.kao3shi4) + "','kao3shi4',2,'kaoshi',0,0)")
        db.execSQL("INSERT INTO Caracteres (nivel_hsk, caracter, tradicional, pinyin, tono, significado, audio, numero_caracteres, pinyin_sin_tono, numero_trazos_simplificado, numero_trazos_tradicional) VALUES (5,'蜜蜂','蜜蜂','mìfēng', 41, '" + context.getString(R.string.mi4feng1) + "','mi4feng1',2,'mifeng',0,0)")
        // 女儿 nǚér: ü is written v in audio and the resource name ('nv3er2') but plain u in
        // pinyin_sin_tono ('nuer'); tono is 32.
        db.execSQL("INSERT INTO Caracteres (nivel_hsk, caracter, tradicional, pinyin, tono, significado, audio, numero_caracteres, pinyin_sin_tono, numero_trazos_simplificado, numero_trazos_tradicional) VALUES (1,'女儿','女兒','nǚér', 32, '" + context.getString(R.string.nv3er2) + "','nv3er2',2,'nuer',0,0)")
        // 乒乓球 has three syllables, which give three tone digits, 112, and numero_caracteres 3. Its
        // stroke counts stay 0, as for every word of more than one character. Like 巧克力 and 西红柿 it
        // carries nivel_hsk 4, yet none of the three is among the rows DataHsk4 inserts.
        db.execSQL("INSERT INTO Caracteres (nivel_hsk, caracter, tradicional, pinyin, tono, significado, audio, numero_caracteres, pinyin_sin_tono, numero_trazos_simplificado, numero_trazos_tradicional) VALUES (4,'乒乓球','乒乓球','pīngpāngqiú', 112, '" + context.getString(R.string.ping1pang1qiu2) + "','ping1pang1qiu2',3,'pingpangqiu',0,0)")
        db.execSQL("INSERT INTO Caracteres (nivel_hsk, caracter, tradicional, pinyin, tono, significado, audio, numero_caracteres, pinyin_sin_tono, numero_trazos_simplificado, numero_trazos_tradicional) VALUES (4,'葡萄','葡萄','pútao', 25, '" + context.getString(R.string.pu2tao5) + "','pu2tao5',2,'putao',0,0)")
        // 巧克力 qiǎokèlì: the tones 3, 4 and 4 give 344.
        db.execSQL("INSERT INTO Caracteres (nivel_hsk, caracter, tradicional, pinyin, tono, significado, audio, numero_caracteres, pinyin_sin_tono, numero_trazos_simplificado, numero_trazos_tradicional) VALUES (4,'巧克力','巧克力','qiǎokèlì', 344, '" + context.getString(R.string.qiao3ke4li4) + "','qiao3ke4li4',3,'qiaokeli',0,0)")
        db.execSQL("INSERT INTO Caracteres (nivel_hsk, caracter, tradicional, pinyin, tono, significado, audio, numero_caracteres, pinyin_sin_tono, numero_trazos_simplificado, numero_trazos_tradicional) VALUES (4,'袜子','襪子','wàzi', 45, '" + context.getString(R.string.wa4zi5) + "','wa4zi5',2,'wazi',0,0)")
        db.execSQL("INSERT INTO Caracteres (nivel_hsk, caracter, tradicional, pinyin, tono, significado, audio, numero_caracteres, pinyin_sin_tono, numero_trazos_simplificado, numero_trazos_tradicional) VALUES (5,'尾巴','尾巴','wěiba', 35, '" + context.getString(R.string.wei3ba5) + "','wei3ba5',2,'weiba',0,0)")
        // 下雨 sorts before 西红柿 because 'xia' precedes 'xih' in the toneless pinyin, even though xī
        // has a lower tone number than xià.
        db.execSQL("INSERT INTO Caracteres (nivel_hsk, caracter, tradicional, pinyin, tono, significado, audio, numero_caracteres, pinyin_sin_tono, numero_trazos_simplificado, numero_trazos_tradicional) VALUES (1,'下雨','下雨','xiàyǔ', 43, '" + context.getString(R.string.xia4yu3) + "','xia4yu3',2,'xiayu',0,0)")
        // 西红柿: tono is 124, and the traditional 西紅柿 changes only the middle character.
        db.execSQL("INSERT INTO Caracteres (nivel_hsk, caracter, tradicional, pinyin, tono, significado, audio, numero_caracteres, pinyin_sin_tono, numero_trazos_simplificado, numero_trazos_tradicional) VALUES (4,'西红柿','西紅柿','xīhóngshì', 124, '" + context.getString(R.string.xi1hong2shi4) + "','xi1hong2shi4',3,'xihongshi',0,0)")
        db.execSQL("INSERT INTO Caracteres (nivel_hsk, caracter, tradicional, pinyin, tono, significado, audio, numero_caracteres, pinyin_sin_tono, numero_trazos_simplificado, numero_trazos_tradicional) VALUES (4,'钥匙','鑰匙','yàoshi', 45, '" + context.getString(R.string.yao4shi5) + "','yao4shi5',2,'yaoshi',0,0)")
        // 猪 is the only single character in this list, so it alone has stroke counts: 11
        // simplified and 15 traditional.
        db.execSQL("INSERT INTO Caracteres (nivel_hsk, caracter, tradicional, pinyin, tono, significado, audio, numero_caracteres, pinyin_sin_tono, numero_trazos_simplificado, numero_trazos_tradicional) VALUES (4,'猪','豬','zhū', 1, '" + context.getString(R.string.zhu1) + "','zhu1',1,'zhu',11,15)")
    }
}
