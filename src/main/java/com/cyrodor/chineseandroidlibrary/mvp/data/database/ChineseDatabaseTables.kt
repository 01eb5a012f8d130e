/*
 * Holds the SQL CREATE TABLE statements for the app's SQLite database as compile-time string
 * constants. Caracteres and Flashcards hold full character entries, Frases holds sentences split
 * into parts, and most of the other tables keep only an autoincrement _id plus an id_caracter
 * integer. Nothing here runs the statements, so the order in which they execute is up to the
 * caller.
 */
package com.cyrodor.chineseandroidlibrary.mvp.data.database

/**
 * Because each entry is a const val in an object, callers can refer to it as
 * ChineseDatabaseTables.NAME, and the value is inlined at compile time.
 */
object ChineseDatabaseTables {

    /**
     * The parentheses let each continuation line begin with +; without them Kotlin would end the
     * expression at the line break. Caracteres stores simplified and traditional forms, pinyin
     * with and without tone, and a separate stroke count for each script.
     */
    const val TABLE_CARACTERES_SQL = ("CREATE TABLE Caracteres ("
            + "_id integer primary key autoincrement,"
            + " nivel_hsk integer, caracter text, tradicional text, pinyin text, tono integer,"
            + " significado text, audio text, numero_caracteres integer, pinyin_sin_tono text,"
            + " significado_alternativo text, numero_trazos_simplificado integer, numero_trazos_tradicional integer)")
    /**
     * Flashcards adds nivel_yct alongside nivel_hsk, plus the integer columns deck,
     * background_color and img_name. These fragments have no leading space, which is harmless
     * because each ends with a comma. SQLite also ignores the doubled space after significado.
     */
    const val TABLE_FLASHCARDS_SQL = ("CREATE TABLE Flashcards ("
            + "_id integer primary key autoincrement,"
            + "nivel_hsk integer, nivel_yct integer, caracter text, tradicional text,"
            + "pinyin text, tono integer,"
            + "significado  text, audio text,"
            + "numero_caracteres integer, pinyin_sin_tono text,"
            + "significado_alternativo text, deck integer,"
            + "background_color integer, img_name integer)")
    /**
     * Tablero and the many tables after it share one shape: _id plus an id_caracter integer.
     * Because no FOREIGN KEY is declared, SQLite does not check that the id exists in Caracteres.
     */
    const val TABLE_TABLERO_SQL = ("CREATE TABLE Tablero ("
            + "_id integer primary key autoincrement,"
            + " id_caracter integer)")

    const val TABLE_TONO_SQL = ("CREATE TABLE Tono ("
            + "_id integer primary key autoincrement,"
            + " id_caracter integer)")
    const val TABLE_ESCRIBE_PINYIN_SQL = ("CREATE TABLE Escribe_Pinyin ("
            + "_id integer primary key autoincrement,"
            + " id_caracter integer)")
    const val TABLE_PINYIN_CARD_SQL = ("CREATE TABLE Pinyin_Card ("
            + "_id integer primary key autoincrement,"
            + " id_caracter integer)")
    const val TABLE_MULTI_OPCION_PINYIN_SQL = ("CREATE TABLE Multi_Opcion_Pinyin ("
            + "_id integer primary key autoincrement,"
            + " id_caracter integer)")
    const val TABLE_SPEAKING_SQL = ("CREATE TABLE Speaking ("
            + "_id integer primary key autoincrement,"
            + " id_caracter integer)")
    const val TABLE_RELLENA_HUECO_SQL = ("CREATE TABLE Rellena_Hueco ("
            + "_id integer primary key autoincrement,"
            + " id_caracter integer)")
    const val TABLE_PAIR_CARD_SQL = ("CREATE TABLE Pair_Card ("
            + "_id integer primary key autoincrement,"
            + " id_caracter integer)")
    const val TABLE_HANZI_CARD_SQL = ("CREATE TABLE Hanzi_Card ("
            + "_id integer primary key autoincrement,"
            + " id_caracter integer)")
    const val TABLE_ORDENA_FRASE_SQL = ("CREATE TABLE Ordena_Frase ("
            + "_id integer primary key autoincrement,"
            + " id_caracter integer)")
    const val TABLE_MULTI_OPCION_SQL = ("CREATE TABLE Multi_Opcion ("
            + "_id integer primary key autoincrement,"
            + " id_caracter integer)")
    const val TABLE_MULTICARD_SQL = ("CREATE TABLE Multi_Card ("
            + "_id integer primary key autoincrement,"
            + " id_caracter integer)")
    const val TABLE_SIMPLIFICADO_VS_TRADICIONAL_SQL = ("CREATE TABLE Simplificado_vs_Tradicional ("
            + "_id integer primary key autoincrement,"
            + " id_caracter integer)")
    const val TABLE_TRAZOS_SQL = ("CREATE TABLE Trazos ("
            + "_id integer primary key autoincrement,"
            + " id_caracter integer)")
    /**
     * The stroke-counter tables come as a simplified and a traditional pair with the same layout.
     */
    const val TABLE_CONTADOR_TRAZOS_SIMPLIFIADO_SQL =
        ("CREATE TABLE Contador_Trazos_Simplificado ("
                + "_id integer primary key autoincrement,"
                + " id_caracter integer)")
    const val TABLE_CONTADOR_TRAZOS_TRADICIONAL_SQL =
        ("CREATE TABLE Contador_Trazos_Tradicional ("
                + "_id integer primary key autoincrement,"
                + " id_caracter integer)")
    const val TABLE_APRENDIDO_SQL = ("CREATE TABLE Aprendido ("
            + "_id integer primary key autoincrement,"
            + " id_caracter integer)")
    const val TABLE_AUDIO_SQL = ("CREATE TABLE Audio ("
            + "_id integer primary key autoincrement,"
            + " id_caracter integer)")
    /**
     * TrazosHistorial stores fecha and imagen as text, and traditional as an integer column.
     */
    const val TABLE_TRAZOS_HISTORIAL_SQL =
        ("CREATE TABLE TrazosHistorial (_id integer primary key autoincrement, "
                + "id_caracter integer, traditional integer, fecha text, imagen text)")
    /**
     * Frases holds up to four sentence parts, each paired with a _tradicional column, along with
     * an alternativa and its traditional form. Some fragments start with a space and some do not,
     * but commas separate the columns, so the spacing leaves the schema unchanged.
     */
    const val TABLE_FRASES_SQL =
        ("CREATE TABLE Frases (_id integer primary key autoincrement, "
                + "primera_parte text,"
                + "segunda_parte text,"
                + " tercera_parte text,"
                + " cuarta_parte text,"
                + " incognita integer,"
                + " alternativa text,"
                + " pinyin text,"
                + " significado text,"
                + " tematica integer,"
                + " audio text, "
                + "primera_parte_tradicional text,"
                + " segunda_parte_tradicional text,"
                + " tercera_parte_tradicional text,"
                + " cuarta_parte_tradicional text,"
                + " alternativa_tradicional text)")
    /**
     * Fallos keeps two integer counters per id_caracter. Nothing in the schema makes id_caracter
     * unique, so a character can appear in more than one row.
     */
    const val TABLE_FALLOS_SQL = ("CREATE TABLE Fallos (_id integer primary key autoincrement, "
            + "id_caracter integer,"
            + " fallos_acumulated integer,"
            + " fallos_game integer)")
    /**
     * Starred stores copies of a character's text fields as well as its id_caracter, so each row
     * holds its own caracter, pinyin, audio and significado values; date is an integer column.
     */
    const val STARRED_TABLE_CREATE_SQL =
        ("CREATE TABLE Starred (_id integer primary key autoincrement, "
                + "caracter text, "
                + "traditional text, "
                + "pinyin text, "
                + "audio text, "
                + "pinyin_sin_tono text, "
                + "significado text, "
                + "date integer, "
                + "id_caracter integer)")
    /**
     * starred_table is a separate table with different column names (simplified, translation,
     * pinyin2, pinyin3). Its name differs from Starred, so both tables can exist in one database.
     */
    const val STARRED_TABLE_DICTIONARY_CREATE_SQL =
        ("CREATE TABLE starred_table (_id integer primary key autoincrement, "
                + "simplified text, "
                + "traditional text, "
                + "pinyin text, "
                + " pinyin2 text,"
                + " pinyin3 text,"
                + " translation text, date integer,"
                + " id_caracter integer)")
}
