/*
 * Collects the library's shared constants in one Kotlin singleton. These include table and column
 * names with their positional indices, preference, bundle and tutorial keys, analytics labels,
 * point values, timings, package identifiers and a set of parallel achievement arrays. Most
 * members are `const val`, which Kotlin copies into each caller when that caller is compiled. A
 * changed value therefore reaches a dependent module only after that module is rebuilt. A few
 * `var` members hold process-wide state that other code assigns at runtime: the user agent, screen
 * metrics, the app version and four game timers. The five achievement arrays at the end are
 * indexed together, so one index selects the same achievement in each of them.
 */
package com.cyrodor.chineseandroidlibrary.mvp.util

import com.cyrodor.chineseandroidlibrary.R

object ConstantUtil {

    /**
     * Declared nullable and starting as an empty string, so a reader can meet three states: empty,
     * null or a real value. Any code may overwrite it, and the new value is seen by every later
     * reader in the process.
     */
    var userAgent: String? = ""

    //CHINESE
    const val CHINESE_ID = "_id"
    /**
     * The `_INDEX` constants in this block cover positions 0 to 12, each used exactly once, and
     * each pairs with the name constant beside it. For example, `CHINESE_ID_INDEX` 0 goes with
     * `_id`, `CHINESE_HSK_LEVEL_INDEX` 1 with `nivel_hsk` and
     * `CHINESE_NUMERO_TRAZOS_TRADICIONAL_INDEX` 12 with `numero_trazos_tradicional`. A positional
     * read is correct only when the row's columns arrive in exactly this order. A query that
     * selects fewer columns or reorders them shifts every position.
     */
    const val CHINESE_HSK_LEVEL_INDEX = 1
    const val CHINESE_ID_INDEX = 0
    const val CHINESE_NIVEL_HSK = "nivel_hsk"
    const val CHINESE_SIMPLIFIED = "caracter"
    const val CHINESE_SIMPLIFIED_INDEX = 2
    const val CHINESE_TRADITIONAL = "tradicional"
    const val CHINESE_TRADITIONAL_INDEX = 3
    const val CHINESE_PINYIN = "pinyin"
    const val CHINESE_PINYIN_INDEX = 4
    /**
     * The constant name and its column string differ here (`PINYIN2` holds `audio`, `PINYIN3`
     * holds `pinyin_sin_tono`). Queries match on the string value, so any rename must change the
     * string, not the constant name.
     */
    const val CHINESE_PINYIN2 = "audio"
    const val CHINESE_PINYIN2_INDEX = 7
    const val CHINESE_PINYIN3 = "pinyin_sin_tono"
    const val CHINESE_PINYIN3_INDEX = 9
    const val CHINESE_TONO = "tono"
    const val CHINESE_TONO_INDEX = 5
    const val CHINESE_TRANSLATION = "significado"
    const val CHINESE_TRANSLATION_INDEX = 6
    const val CHINESE_SIGNIFICADO_ALTERNATIVO = "significado_alternativo"
    const val CHINESE_SIGNIFICADO_ALTERN_INDEX = 10
    const val CHINESE_NUMERO_CARACTERES = "numero_caracteres"
    const val CHINESE_NUMERO_CARACTERES_INDEX = 8
    const val CHINESE_NUMERO_TRAZOS_SIMPLIFICADO = "numero_trazos_simplificado"
    const val CHINESE_NUMERO_TRAZOS_SIMPLIFICADO_INDEX = 11
    const val CHINESE_NUMERO_TRAZOS_TRADICIONAL = "numero_trazos_tradicional"
    const val CHINESE_NUMERO_TRAZOS_TRADICIONAL_INDEX = 12
    /**
     * Holds the same string as `CARACTERES_NOMBRE_TABLA` further down, so both constants name one
     * table. Changing one without the other makes them refer to two different tables.
     */
    const val CHINESE_TABLE_NAME = "Caracteres"

    /**
     * Plain text values that differ per content line; `CHINESE_HASHTAGS` and
     * `CHINESE_HASHTAGS_DICTIONARY` currently hold identical text.
     */
    const val CHINESE_HASHTAGS = "#Chinese #Chinesimple"
    const val CHINESE_HASHTAGS_HSK = "#Chinesimple #HSK #HSK"
    const val CHINESE_HASHTAGS_YCT = "#Chinesimple #YCT #YCT"
    const val CHINESE_HASHTAGS_CHINESENAME = "#Chinese #Chinesename"
    const val CHINESE_HASHTAGS_CLASSIFIERS = "#Chinesimple #MeasureWords"
    const val CHINESE_HASHTAGS_NUMBERS = "#Chinesimple #ChineseNumbers"
    const val CHINESE_HASHTAGS_DICTIONARY = "#Chinese #Chinesimple"

    /**
     * App identifiers run 1 to 7 and then 9 to 15, so no constant here holds 8. A loop over the
     * whole numeric range 1..15 will meet an id that none of these names covers.
     */
    const val APP_ID_HSK_1 = 1
    const val APP_ID_HSK_2 = 2
    const val APP_ID_HSK_3 = 3
    const val APP_ID_HSK_4 = 4
    const val APP_ID_HSK_5 = 5
    const val APP_ID_CLASSIFIERS = 6
    const val APP_ID_NUMBERS = 7
    const val APP_ID_YCT_1 = 9
    const val APP_ID_YCT_2 = 10
    const val APP_ID_YCT_3 = 11
    const val APP_ID_YCT_4 = 12
    const val APP_ID_DICTIONARY = 13
    const val APP_ID_CHINESENAME = 14
    const val APP_ID_CHINESIMPLE = 15

    /**
     * Three `Double` thresholds in rising order: 0.5, 0.65 and 0.8. Because they are `Double`,
     * comparing one with a `Float` widens the `Float` first, which can shift the result at the
     * boundary, for example when a float 0.65f is compared with the double 0.65.
     */
    const val RANDOM_ID_THRESHOLD_50 = 0.5
    const val RANDOM_ID_THRESHOLD_65 = 0.65
    const val RANDOM_ID_THRESHOLD_80 = 0.8

    /**
     * These start at 0 and stay 0 until some code assigns them. Integer division by one of them
     * before that assignment throws `ArithmeticException`, so any layout arithmetic using them
     * must run after they are set.
     */
    var SCREEN_WIDTH = 0
    var SCREEN_HEIGHT = 0
    var SCREEN_DENSITY = 0

    const val KEY_PINYIN = "pinyin"
    const val MODO = "modo"
    const val KEY_CONTADOR_TRAZOS_POSITION = "contadorTrazosPosition"
    const val KEY_SIMPLIFICADO_VS_TRADICIONAL_POSITION = "contadorSimplificadoVsTradicional"
    /**
     * The three sort keys are distinct ints, 0 for pinyin, 1 for date descending and 2 for date
     * ascending. They are declared out of numeric order, so code that treats them as a range
     * should use the values, not the declaration order.
     */
    const val KEY_ORDER_DATE_DESC = 1
    const val KEY_ORDER_DATE_ASC = 2
    const val KEY_ORDER_PINYIN = 0

    //SHARED PREFERENCES
    private const val SHARED_PREFERENCES_HSK1 = "HanyuPreferencias"
    /**
     * The `SHARED_PREFERENCES_` and `DATABASE_NAME_` constants are `private`, so only code inside
     * this object can name them. Outside callers must use the public name constants declared
     * elsewhere in the object.
     */
    private const val SHARED_PREFERENCES_HSK2 = "Hanyu2Preferencias"
    private const val SHARED_PREFERENCES_HSK3 = "Hanyu3Preferencias"
    private const val SHARED_PREFERENCES_HSK4 = "Hanyu4Preferencias"
    private const val SHARED_PREFERENCES_HSK5 = "Hanyu5Preferencias"
    private const val SHARED_PREFERENCES_HSK_CL = "ChineseHSKClassifiersPref"
    private const val SHARED_PREFERENCES_HSK_NUM = "ChineseHSKNumbersPref"
    private const val SHARED_PREFERENCES_HSK_DICTIONARY = "ChineseHSKDictionaryPref"
    private const val SHARED_PREFERENCES_YCT1 = "HanyuYct1Preferencias"
    private const val SHARED_PREFERENCES_YCT2 = "HanyuYct2Preferencias"
    private const val SHARED_PREFERENCES_YCT3 = "HanyuYct3Preferencias"
    private const val SHARED_PREFERENCES_YCT4 = "HanyuYct4Preferencias"
    private const val SHARED_PREFERENCES_FLASHCARDS = "HanyuFlashcardsPreferencias"
    private const val SHARED_PREFERENCES_CHINESE_NAME = "ChineseNamePreferences"
    private const val SHARED_PREFERENCES_CHINESE_VOCABULARY = "ChineseNamePreferences"

    //DATABASE NAME
    private const val DATABASE_NAME_HSK1 = "HanyuDB"
    private const val DATABASE_NAME_HSK2 = "Hanyu2DB"
    private const val DATABASE_NAME_HSK3 = "Hanyu3DB"
    private const val DATABASE_NAME_HSK4 = "Hanyu4DB"
    private const val DATABASE_NAME_HSK5 = "Hanyu5DB"
    private const val DATABASE_NAME_HSK_CL = "HanyuClassifiersDB"
    private const val DATABASE_NAME_HSK_NUM = "HanyuClassifiersDB"
    private const val DATABASE_NAME_YCT1 = "HanyuYct1DB"
    private const val DATABASE_NAME_YCT2 = "HanyuYct2DB"
    private const val DATABASE_NAME_YCT3 = "HanyuYct3DB"
    private const val DATABASE_NAME_YCT4 = "HanyuYct4DB"
    private const val DATABASE_NAME_FLASHCARDS = "HanyuFlashcardsDB"

    //CARACTERES
    const val CARACTERES_NOMBRE_TABLA = "Caracteres"
    const val CARACTER = "caracter"
    const val ID = "id"

    // Progreso
    const val EXTENSION_ARCHIVOS_AUDIO = ".3gp"
    /**
     * The two request codes, 1010 and 987, are distinct, so a single result callback can tell the
     * recording-permission result from the speech-input result by comparing against each.
     */
    const val REQUEST_CODE_RECORD_AUDIO = 1010
    const val REQ_CODE_SPEECH_INPUT = 987  // Request code para speech a texto

    /**
     * Two different key strings, so a flag stored under one is not found when read under the
     * other.
     */
    const val IS_TRADITIONAL_HANZI_ENABLED = "isTraditionalHanziEnabled"
    const val TRADITIONAL_HANZI_GAMES_ON = "TRADITIONAL_HANZI_GAMES_ON"

    /**
     * A fixed name, so each write under it replaces the previous file of that name in the same
     * directory.
     */
    const val TEMP_FILE_IMAGE_NAME = "chinese_achievement.jpg"

    //Pinyin mode
    const val PINYIN_MODE = "PINYIN_MODE"
    /**
     * The pinyin mode values are `Int`s 1 to 3. The `VAL_PINYIN_` values below are `String`s, so
     * `PINYIN_MODE_1 == 1` holds but `1` never equals `"1"`. The two sets cannot be compared
     * directly without converting one of them.
     */
    const val PINYIN_MODE_1 = 1
    const val PINYIN_MODE_2 = 2
    const val PINYIN_MODE_3 = 3

    //Segment analytics
    const val SEGMENT_DEVELOPMENT = "DEVELOPMENT"
    const val SEGMENT_AMAZON = "amazon"
    const val SEGMENT_GOOGLEPLAY = "googleplay"
    const val SEGMENT_POINTS = "POINTS"
    const val SEGMENT_LEVEL = "LEVEL"
    const val SEGMENT_GAME_MULTIOPCION_TIME = "GAME_MULTIOPCION_TIME"
    const val SEGMENT_GAME_MULTIOPCION_PINYIN_TIME = "GAME_MULTIOPCION_PINYIN_TIME"
    const val SEGMENT_GAME_TONOS_TIME = "GAME_TONOS_TIME"
    const val SEGMENT_GAME_TABLERO_TIME = "GAME_TABLERO_TIME"
    const val SEGMENT_GAME_TRAZOS_TIME = "GAME_TRAZOS_TIME"
    const val SEGMENT_GAME_ORDENA_FRASE_TIME = "GAME_ORDENA_FRASE_TIME"
    const val SEGMENT_GAME_RELLENA_HUECO_TIME = "GAME_RELLENA_HUECO_TIME"
    const val SEGMENT_GAME_CONTADOR_TRAZOS_TIME = "GAME_CONTADOR_TRAZOS_TIME"
    const val SEGMENT_GAME_SIMPLIFICADO_VS_TRADICIONAL_TIME = "GAME_SIMPLIFICADO_VS_TRADICIONAL_TIME"
    const val SEGMENT_GAME_ESCRIBE_PINYIN_TIME = "GAME_ESCRIBE_PINYIN_TIME"
    const val SEGMENT_GAME_MULTICARD_TIME = "SEGMENT_GAME_MULTICARD_TIME"
    const val SEGMENT_GAME_PAIR_CARD_TIME = "SEGMENT_GAME_PAIR_CARD_TIME"
    const val SEGMENT_GAME_PINYIN_CARD_TIME = "SEGMENT_GAME_PINYIN_CARD_TIME"
    const val SEGMENT_GAME_HANZI_CARD_TIME = "SEGMENT_GAME_HANZI_CARD_TIME"
    const val SEGMENT_GAME_SPEAKING = "SEGMENT_GAME_SPEAKING"
    const val SEGMENT_PLAYED_TIME = "PLAYED_TIME"
    const val SEGMENT_LANGUAGE = "LANGUAGE"
    const val SEGMENT_MARKET = "MARKET"

    //VALUES
    var appVersion = ""
    const val NI_HAO_ID = 5789
    /**
     * These are `String`s `"1"` to `"4"`, each used once, with `VAL_PINYIN_NONE` as `"1"`. A value
     * read back as text must be compared with `==` against these strings. An `Int` such as 2 will
     * not match `VAL_PINYIN_TONES`.
     */
    const val VAL_PINYIN_TONES = "2"
    const val VAL_PINYIN_NUMBER = "3"
    const val VAL_PINYIN_ZHUYIN = "4"
    const val VAL_PINYIN_NONE = "1"
    /**
     * The three character modes are the `String`s `"1"`, `"2"` and `"3"`, each used once, and they
     * follow the same string-comparison rule as the pinyin values above.
     */
    const val VAL_CHINESE_CHARS_SIMP = "1"
    const val VAL_CHINESE_CHARS_TRAD = "2"
    const val VAL_CHINESE_CHARS_BOTH_ST = "3"

    //BUNDLE KEYS
    const val VIEW_PAGER_POSITION = "viewPagerPosition"
    const val POSITION = "position"
    const val CLOSE_ACTIVITY = "closeActivity"

    //ANALYTICS
    const val ANALYTICS_CAT_VOICE_RECOGNITION = "CAT_VOICE_RECOGNITION"
    const val ANALYTICS_ACTION_VOICE_RECOGNITION = "ACTION_VOICE_RECOGNITION"
    const val ANALYTICS_BUTTON_HANZI_COLOR = "VOICE_RECGNITION_OK"
    const val ANALYTICS_BUTTON_RESTART_PROGRESS = "VOICE_RECGNITION_OK"
    const val ANALYTICS_BUTTON_SOUND_FX = "VOICE_RECGNITION_OK"
    const val ANALYTICS_BUTTON_TIMEOUT = "VOICE_RECGNITION_OK"
    const val ANALYTICS_VOICE_RECOGNITION_SUCCESS = "VOICE_RECOGNITION_SUCCESS"
    const val ANALYTICS_VOICE_RECOGNITION_FAILED = "VOICE_RECOGNITION_FAILED"
    const val ANALYTICS_VOICE_RECOGNITION_ERROR = "VOICE_RECOGNITION_ERROR"
    const val ANALYTICS_BUTTON_RECORD_AUDIO = "BUTTON_RECORD_AUDIO"
    const val ANALYTICS_BUTTON_RECORD_AUDIO_SUCCESS = "BUTTON_RECORD_AUDIO_SUCCESS"
    const val ANALYTICS_BUTTON_RECORD_AUDIO_FAIL = "BUTTON_RECORD_AUDIO_FAIL"
    const val ANALYTICS_BUTTON_PLAY_RECORDED_AUDIO = "BUTTON_PLAY_RECORDED_AUDIO"
    const val ANALYTICS_BUTTON_COMPARE_RECORDED_AUDIO = "BUTTON_COMPARE_RECORDED_AUDIO"
    const val ANALYTICS_BUTTON_APP_HELP = "BUTTON_APP_HELP"
    const val ANALYTICS_BUTTON_SHARE = "BUTTON_SHARE"
    const val ANALYTICS_BUTTON_STAR = "BUTTON_STAR"
    const val ANALYTICS_BUTTON_COPY_TO_CLIPBOARD = "BUTTON_COPY_TO_CLIPBOARD"
    const val ANALYTICS_BUTTON_HELP = "BUTTON_HELP"
    const val ANALYTICS_BUTTON_SETTINGS = "BUTTON_SETTINGS"
    const val ANALYTICS_BUTTON_ABOUT_THIS_APP = "BUTTON_ABOUT_THIS_APP"
    const val ANALYTICS_BUTTON_RATE_THIS_APP = "BUTTON_RATE_THIS_APP"
    const val ANALYTICS_BUTTON_REFRESH = "BUTTON_REFRESH"
    const val ANALYTICS_BUTTON_MORE_LEVELS = "BUTTON_MORE_LEVELS"
    const val ANALYTICS_BUTTON_PLAY_AUDIO = "BUTTON_PLAY_AUDIO"
    const val ANALYTICS_DIALOG_RATE_THIS_APP = "RATE_THIS_APP"
    const val ANALYTICS_DIALOG_ABOUT_THIS_APP = "ABOUT_THIS_APP"
    const val ANALYTICS_DIALOG_HELP = "DIALOG_HELP"
    const val ANALYTICS_DIALOG_ADVANCED_HELP = "DIALOG_ADVANCED_HELP"
    const val ANALYTICS_DIALOG_NEW_LEVEL_YES = "DIALOG_NEW_LEVEL_YES"
    const val ANALYTICS_DIALOG_NEW_LEVEL_NO = "DIALOG_NEW_LEVEL_NO"
    const val ANALYTICS_DIALOG_PRO_VERSION = "DIALOG_PRO_VERSION"
    const val ANALYTICS_SHARE_TEXT = "SHARE_TEXT"
    const val ANALYTICS_SHARE_IMAGE = "SHARE_IMAGE"
    const val ANALYTICS_ERROR_ISPEECH = "ERROR_ISPEECH"
    const val ANALYTICS_ERROR_HTTP = "ERROR_HTTP"
    /**
     * Unlike its neighbours, this label is `private`, so only code inside this object can use it.
     */
    private const val ANALYTICS_ERROR_TYPEFACE = "ERROR_TYPEFACE"
    const val ANALYTICS_ERROR_NO_SD = "ERROR_NO_SD"
    const val ANALYTICS_ERROR_WRITE_TO_SD = "ERROR_WRITE_TO_SD"
    const val ANALYTICS_ERROR_ADAPTER_EXPRESATE = "ERROR_ADAPTER_EXPRESATE"
    const val ANALYTICS_ERROR_DATA_BASE = "ERROR_DATA_BASE"
    const val ANALYTICS_ERROR_ANIMATIONS = "ERROR_ANIMATIONS"
    const val ANALYTICS_ERROR_COPY_TO_CLIPBOARD = "ERROR_COPY_TO_CLIPBOARD"
    const val ANALYTICS_ERROR_KEYBOARD = "ERROR_KEYBOARD"
    const val ANALYTICS_ERROR_SOUNDPOOL = "ERROR_SOUNDPOOL"
    const val ANALYTICS_ERROR_MEDIAPLAYER = "ERROR_MEDIAPLAYER"
    const val ANALYTICS_ERROR_SHARE = "ERROR_SHARE"
    const val ANALYTICS_ERROR_SHOW_TROPHY = "ERROR_SHOW_TROPHY_ERROR"
    const val ANALYTICS_ERROR_ADAPTER_TROFEOS = "ERROR_ADAPTER_TROFEOS"
    const val ANALYTICS_ERROR_ADAPTER_STARRED = "ERROR_ADAPTER_STARRED"
    const val ANALYTICS_ERROR_ADAPTER_DICCIONARIO = "ERROR_ADAPTER_DICCIONARIO"
    const val ANALYTICS_ERROR_STARRED = "ERROR_STARRED"
    const val ANALYTICS_ERROR_LESSON_WEBVIEW_LOAD = "ERROR_LESSON_WEBVIEW_LOAD"
    const val ANALYTICS_ERROR_PROGRESO_FRAGMENT = "ERROR_PROGRESO_FRAGMENT"
    const val ANALYTICS_ERROR_PROGRESO_ADAPTER = "ERROR_PROGRESO_ADAPTER"
    const val ANALYTICS_ERROR_TUTORIAL = "ERROR_TUTORIAL"
    const val ANALYTICS_ERROR_SNACKBAR = "ANALYTICS_ERROR_SNACKBAR"
    const val ANALYTICS_NOTIFICATIONS = "ANALYTICS_NOTIFICATIONS"

    //Juegos y juget
    const val KEY_LESSONS = "KEY_LESSONS"
    const val KEY_MINICARDS = "miniCards"
    const val KEY_COLOR_HANZI = "hanziColoring"
    const val HANZI_COLOR = "hanziColor"
    /**
     * One key per tone number, 1 to 5. Code that builds the key from a tone number has to stay
     * within 1 to 5, because no key exists for 0 or 6.
     */
    const val KEY_COLOR_TONE_1 = "KEY_COLOR_TONE_1"
    const val KEY_COLOR_TONE_2 = "KEY_COLOR_TONE_2"
    const val KEY_COLOR_TONE_3 = "KEY_COLOR_TONE_3"
    const val KEY_COLOR_TONE_4 = "KEY_COLOR_TONE_4"
    const val KEY_COLOR_TONE_5 = "KEY_COLOR_TONE_5"
    const val KEY_UNLOCK_ALL_CARDS = "KEY_UNLOCK_ALL_CARDS"
    const val KEY_STARRED_COUNT = "starredCount"
    const val VIEWPAGER_POSITION = "VIEWPAGER_POSITION"
    const val KEY_TUTORIAL_VIEWED = "tutorialViewed"
    const val KEY_CARDS_EXPANDED = "KEY_CARDS_EXPANDED"

    /**
     * Size and stroke size each have separate landscape keys (and stroke size a portrait key too),
     * so a value saved in one orientation is not read back in the other.
     */
    const val KEY_TRAZOS_SIZE = "trazosSize"
    const val KEY_TRAZOS_SIZE_LAND = "trazosSizeLand"
    const val KEY_TRAZOS_POSITION = "trazosPosition"
    const val KEY_TRAZOS_STROKE_SIZE = "KEY_TRAZOS_STROKE_SIZE"
    const val KEY_TRAZOS_STROKE_SIZE_LAND = "KEY_TRAZOS_STROKE_SIZE_LAND"
    const val KEY_TRAZOS_STROKE_SIZE_PORTRAIT = "KEY_TRAZOS_STROKE_SIZE_PORTRAIT"

    const val KEY_GAMES_HELP = "KEY_GAMES_HELP"
    const val KEY_ONE_HANZI_ONLY = "KEY_ONE_HANZI_ONLY"

    //UNLOCK PICTURE CARDS
    const val PICTURECARD_GAME_PINYIN_CARD_THRESHOLD = 0.75f
    const val PICTURECARD_GAME_PAIR_CARD_THRESHOLD = 0.35f
    const val PICTURECARD_GAME_MULTI_CARD_THRESHOLD = 0.0f
    const val PICTURECARD_GAME_HANZI_CARD_THRESHOLD = 0.95f

    /**
     * A single key, so one stored flag covers the whole data set under it.
     */
    const val DATA_BASE_CREATED_FLAG = "dataCreatedFlag"

    //SEARCH
    const val CURSOR_GAME_LITE_LIMIT = 100
    const val CURSOR_RESULT_SEARCH_SIZE = 100

    //TUTORIAL TIMES
    const val TIME_TAP_MESSAGE = 500
    const val TIME_PAGE_ANIMATION = 300
    var TIME_RELLENA_HUECO = 3000L
    var TIME_TONO = 3000L
    var TIME_ORDENA_FRASE = 3000L
    var TIME_MULTIOPCION = 3000L
    /**
     * A single name, so every use points to the same cache location.
     */
    const val LESSON_DOWNLOAD_CACHE = "lesson_download_cache"

    //Logros
    const val FILE_NAME_LOGRO_SHARE = "tiHzFJHr"
    /**
     * Each value here is repeated verbatim in `arrayPathTrofeos`, which lists the literals rather
     * than these constants. Editing a value here does not change the array, so both must be edited
     * together.
     */
    const val FILE_NAME_LOGRO_STARRED_NOVICE = "IqxrtCeG"
    const val FILE_NAME_LOGRO_STARRED = "RaikcYYm"
    const val FILE_NAME_LOGRO_LECCIONES_NOVATO = "D1tsy40V"
    const val FILE_NAME_LOGRO_LECCIONES = "UD9vce0O"
    const val FILE_NAME_LOGRO_GRABACIONES = "pZHf90Wo"
    const val FILE_NAME_LOGRO_GRABACIONES_EXPERT = "T1oWgJz5"
    const val FILE_NAME_LOGRO_DOWNLOAD_OTHER_LEVEL = "rhiBIacm"
    const val FILE_NAME_LOGRO_JUEGO_MULTI_OPCION = "yMbuniMf"
    const val FILE_NAME_LOGRO_JUEGO_MULTI_OPCION_PINYIN = "76CaBttP"
    const val FILE_NAME_LOGRO_JUEGO_TONOS = "DDjLkbKk"
    const val FILE_NAME_LOGRO_JUEGO_TABLERO = "rWoU328B"
    const val FILE_NAME_LOGRO_JUEGO_ESCRIBE_PINYIN = "Q3umaIKS"
    const val FILE_NAME_LOGRO_JUEGO_TRAZOS = "2rAA360a"
    const val FILE_NAME_LOGRO_JUEGO_CONTADOR_TRAZOS_SIMPLIFICADO = "5gy89nSw"
    const val FILE_NAME_LOGRO_JUEGO_CONTADOR_TRAZOS_TRADICIONAL = "kp123Ewq"
    const val FILE_NAME_LOGRO_JUEGO_SIMPLIFICADO_VS_TRADICIONAL = "87h3vZs8"
    const val FILE_NAME_LOGRO_JUEGO_RELLENA_HUECO = "PgNGrO9f"
    const val FILE_NAME_LOGRO_JUEGO_ORDENA_FRASE = "pvI8BMxW"
    const val FILE_NAME_LOGRO_SPEAKING = "xDEksqvU"
    const val FILE_NAME_LOGRO_JUEGO_MULTICARD = "m2z53qoQ"
    const val FILE_NAME_LOGRO_JUEGO_PAIR_CARD = "9375MmMm"
    const val FILE_NAME_LOGRO_JUEGO_PINYIN_CARD = "023aXcQ6"
    const val FILE_NAME_LOGRO_JUEGO_HANZI_CARD = "pRVm432K"
    const val FILE_NAME_LOGRO_COPA_JUEGOS = "waXdUnWr"
    const val FILE_NAME_LOGRO_REY = "DLL52N5b"
    const val FILE_NAME_LOGRO_LEVEL1 = "pKo7L61i"
    const val FILE_NAME_LOGRO_LEVEL2 = "dY7GDv1V"
    const val FILE_NAME_LOGRO_LEVEL3 = "vOp5viO0"
    const val FILE_NAME_LOGRO_LEVEL4 = "s7XGy0MA"
    const val FILE_NAME_LOGRO_LEVEL5 = "PAScM8bY"
    const val FILE_NAME_LOGRO_LEVEL6 = "ttQ601km"

    //Logros shared preferences keys
    const val LOGRO_SHARE = "logroShare"
    /**
     * Each value here also appears verbatim in `arrayTrofeosSharedPreferences`, in a different
     * order. For example, `LOGRO_SHARE` comes first here but sits at index 6 in the array. Code
     * indexing the array must not assume the order of these declarations.
     */
    const val LOGRO_STARRED_NOVICE = "logroStarredNovice"
    const val LOGRO_STARRED = "logroStarred"
    const val LOGRO_LECCIONES_NOVATO = "logroLeccionesNovato"
    const val LOGRO_LECCIONES = "logroLecciones"
    const val LOGRO_GRABACIONES = "logroGrabaciones"
    const val LOGRO_GRABACIONES_EXPERT = "logroGrabacionesExpert"
    const val LOGRO_DOWNLOAD_OTHER_LEVEL = "logroDownloadOtherLevel"
    const val LOGRO_JUEGO_MULTI_OPCION = "logroMultiOpcion"
    const val LOGRO_JUEGO_MULTI_OPCION_PINYIN = "logroMultiOpcionPinyin"
    const val LOGRO_JUEGO_TONOS = "logroTonos"
    const val LOGRO_JUEGO_TABLERO = "logroTablero"
    const val LOGRO_JUEGO_ESCRIBE_PINYIN = "logroEscribePinyin"
    const val LOGRO_JUEGO_TRAZOS = "logroTrazos"
    const val LOGRO_JUEGO_CONTADOR_TRAZOS_SIMPLIFICADO = "logroContadorTrazosSimplificado"
    const val LOGRO_JUEGO_CONTADOR_TRAZOS_TRADICIONAL = "logroContadorTrazosTradicional"
    const val LOGRO_JUEGO_SIMPLIFICADO_VS_TRADICIONAL = "logroSimplificadoVsTradicional"
    const val LOGRO_JUEGO_RELLENA_HUECO = "logroRellenaHueco"
    const val LOGRO_JUEGO_ORDENA_FRASE = "logroOrdenaFrase"
    const val LOGRO_JUEGO_SPEAKING = "logroSpeaking"
    const val LOGRO_JUEGO_MULTI_CARD = "logroMultiCard"
    const val LOGRO_JUEGO_PAIR_CARD = "logroPairCard"
    const val LOGRO_JUEGO_PINYIN_CARD = "logroPinyinCard"
    const val LOGRO_JUEGO_HANZI_CARD = "logroHanziCard"
    const val LOGRO_COPA_JUEGOS = "logroCopaJuegos"
    const val LOGRO_REY = "logroRey"
    const val LOGRO_LEVEL1 = "logroLevel1"
    const val LOGRO_LEVEL2 = "logroLevel2"
    const val LOGRO_LEVEL3 = "logroLevel3"
    const val LOGRO_LEVEL4 = "logroLevel4"
    const val LOGRO_LEVEL5 = "logroLevel5"
    const val LOGRO_LEVEL6 = "logroLevel6"

    //TIME VALUES
    const val TIME_FADE_TIME = 150
    /**
     * Plain `Int` durations, with several pairs sharing a value: fade and the 150 constant, push
     * delay and button animation at 350, color transition and the 250 constant.
     */
    const val TIME_ANIMATION_150 = 150
    const val TIME_DELAY_PUSH_BUTTON = 350
    const val TIME_ANIMATION_BUTTON = 350
    const val TIME_COLOR_TRANSITION_ANIMATION = 250
    const val TIME_ANIMATION_250 = 250
    const val TIME_ANIMATION_300 = 300
    const val TIME_ANIMATION_350 = 350
    const val TIME_ANIMATION_500 = 500
    const val TIME_ANIMATION_600 = 600
    const val TIME_ANIMATION_750 = 750
    const val TIME_ANIMATION_1000 = 1000
    const val TIME_ANIMATION_1500 = 1500
    const val TIME_ANIMATION_2000 = 2000
    const val TIME_ANIMATION_3000 = 3000
    const val TIME_POINTS_FADE = 1000
    const val TIME_SNACKBAR_LONG = 3500
    /**
     * Both values fit in an `Int`, whose maximum is 2147483647. However, 600000000 times 4 already
     * exceeds that maximum, so arithmetic on these belongs in `Long`. For example, adding to a
     * millisecond timestamp should use `toLong()` first.
     */
    const val TIME_TO_SHOW_SNACKBAR_AGAIN = 1200000
    const val TIME_TO_SHOW_SNACKBAR_WELCOME_AGAIN = 600000000

    //ANIMATIONS
    const val ANIMATION_COLORS = "colors.json"
    /**
     * File names with their `.json` extension included, so they are used as whole names without
     * adding one.
     */
    const val ANIMATION_CONFETTI = "confetti.json"
    const val ANIMATION_SEARCH = "search.json"
    const val ANIMATION_STARS = "stars.json"
    const val ANIMATION_SUCCESS = "success.json"
    const val ANIMATION_SWIPE = "swipe.json"
    const val ANIMATION_TROPHY = "trophy.json"
    const val ANIMATION_WIFI = "wifi.json"

    //SOUNDS
    const val SOUND_OK = 0
    /**
     * Sound ids are 0, 1 and 4, so code that loads sounds by index must provide a slot at index 4,
     * not just at 0 to 2.
     */
    const val SOUND_WRONG = 1
    const val SOUND_AWARD = 4

    //PATHS TROFEOS
    const val LEVEL1_TROPHY_PATH = "/hsk_level1/trophy"
    /**
     * Each path starts with `/`, so it is appended to a base that has no trailing slash. For
     * example, a base of `root` gives `root/hsk_level1/trophy`. The YCT paths differ only by the
     * `_yct` suffix on the directory.
     */
    const val LEVEL2_TROPHY_PATH = "/hsk_level2/trophy"
    const val LEVEL3_TROPHY_PATH = "/hsk_level3/trophy"
    const val LEVEL4_TROPHY_PATH = "/hsk_level4/trophy"
    const val LEVEL5_TROPHY_PATH = "/hsk_level5/trophy"
    const val LEVEL1_YCT_TROPHY_PATH = "/hsk_level1_yct/trophy"
    const val LEVEL2_YCT_TROPHY_PATH = "/hsk_level2_yct/trophy"
    const val LEVEL3_YCT_TROPHY_PATH = "/hsk_level3_yct/trophy"
    const val LEVEL4_YCT_TROPHY_PATH = "/hsk_level4_yct/trophy"
    const val LEVEL_NUMBERS_TROPHY_PATH = "/hsk_level_numbers/trophy"
    const val LEVEL_CLASSIFIERS_TROPHY_PATH = "/hsk_level_classifiers/trophy"

    //ANALYTICS KEYS
    const val ANALYTICS_CONTENT_AUDIO = "audio"
    /**
     * Content-category values. `ANALYTICS_CONTENT_SHARE` and `ANALYTICS_APP_BUTTON_SHARE` both
     * hold `share`, so the string alone does not say which constant was used.
     */
    const val ANALYTICS_CONTENT_VOICE_RECOGNITION = "voiceRecognition"
    const val ANALYTICS_CONTENT_SHARE = "share"
    const val ANALYTICS_CONTENT_WORDS = "words"
    const val ANALYTICS_CONTENT_SENTENCES = "sentences"
    const val ANALYTICS_CONTENT_LESSONS = "lessons"
    const val ANALYTICS_APP_BUTTON = "button"
    const val ANALYTICS_APP_SETTINGS = "settings"
    const val ANALYTICS_APP_POPUP = "popup"
    const val ANALYTICS_APP_ERRORS = "errors"
    const val ANALYTICS_APP_SNACKBAR = "snackbar"
    const val ANALYTICS_APP_BUTTON_COPY_TO_CLIPBOARD = "copyToClipboard"
    const val ANALYTICS_APP_BUTTON_REFRESH_GAME = "refreshGame"
    const val ANALYTICS_APP_BUTTON_HELP_GAME = "helpGame"
    const val ANALYTICS_APP_BUTTON_SHARE = "share"
    const val ANALYTICS_APP_BUTTON_FAVORITE = "favorite"
    const val ANALYTICS_APP_BUTTON_PLAY_AUDIO = "playAudio"
    const val ANALYTICS_CATEGORY_CONTENT = "content"
    const val ANALYTICS_CATEGORY_APP = "app"
    const val ANALYTICS_GAMES_RESPONSE = "response"
    const val ANALYTICS_GAMES_STROKES = "strokes"
    const val ANALYTICS_GAMES_GAMIFICATION = "gamification"
    const val ANALYTICS_SETTINGS_HANZI_COLOR = "SETTINGS_HANZI_COLOR"
    const val ANALYTICS_SETTINGS_HANZI_GRID = "SETTINGS_HANZI_GRID"
    const val ANALYTICS_SETTINGS_PINYIN_MODE = "ANALYTICS_SETTINGS_PINYIN_MODE"
    const val ANALYTICS_SETTINGS_RESTART_PROGRESS = "SETTINGS_RESTART_PROGRESS"
    const val ANALYTICS_SETTINGS_CHANGE_TIMEOUT = "SETTINGS_CHANGE_TIMEOUT"
    const val ANALYTICS_SETTINGS_MUTE_APP = "SETTINGS_MUTE_APP"
    const val ANALYTICS_SETTINGS_GAMES_HELP = "SETTINGS_GAMES_HELP"
    const val ANALYTICS_SETTINGS_CARDS_EXPANDED = "SETTINGS_CARDS_EXPANDED"
    const val ANALYTICS_SETTINGS_CHANGE_LANGUAGE = "SETTINGS_CHANGE_LANGUAGE"
    const val ANALYTICS_SETTINGS_DISABLE_NOTIFICATIONS = "ANALYTICS_SETTINGS_DISABLE_NOTIFICATIONS"
    const val ANALYTICS_SETTINGS_DISABLE_SNACKBARCUSTOM = "ANALYTICS_SETTINGS_DISABLE_SNACKBARCUSTOM"
    const val ANALYTICS_RESPONSE_TONO_OK = "RESPONSE_TONO_OK"
    const val ANALYTICS_RESPONSE_TABLERO_OK = "RESPONSE_TABLERO_OK"
    const val ANALYTICS_RESPONSE_PAIR_CARD_OK = "RESPONSE_PAIR_CARD_OK"
    const val ANALYTICS_RESPONSE_PINYIN_CARD_OK = "RESPONSE_PINYIN_CARD_OK"
    const val ANALYTICS_RESPONSE_HANZI_CARD_OK = "RESPONSE_HANZI_CARD_OK"
    const val ANALYTICS_RESPONSE_MULTICARD_OK = "RESPONSE_MULTICARD_OK"
    const val ANALYTICS_RESPONSE_MULTI_OPCION_OK = "RESPONSE_MULTI_OPCION_OK"
    const val ANALYTICS_RESPONSE_MULTI_OPCION_PINYIN_OK = "RESPONSE_MULTI_OPCION_PINYIN_OK"
    const val ANALYTICS_RESPONSE_RELLENA_HUECO_OK = "RESPONSE_RELLENA_HUECO_OK"
    const val ANALYTICS_RESPONSE_ORDENA_FRASE_OK = "RESPONSE_ORDENA_FRASE_OK"
    const val ANALYTICS_RESPONSE_ESCRIBE_PINYIN_OK = "RESPONSE_ESCRIBE_PINYIN_OK"
    const val ANALYTICS_RESPONSE_CONTADOR_TRAZOS_TRADICIONAL_OK = "RESPONSE_CONTADOR_TRAZOS_TRADICIONAL_OK"
    const val ANALYTICS_RESPONSE_CONTADOR_TRAZOS_SIMPLIFICADO_OK = "RESPONSE_CONTADOR_TRAZOS_SIMPLIFICADO_OK"
    const val ANALYTICS_RESPONSE_SIMPLIFICADO_VS_TRADICIONAL_OK = "RESPONSE_SIMPLIFICADO_VS_TRADICIONAL_OK"
    const val ANALYTICS_RESPONSE_TONO_WRONG = "RESPONSE_TONO_WRONG"
    const val ANALYTICS_RESPONSE_TABLERO_WRONG = "RESPONSE_TABLERO_WRONG"
    const val ANALYTICS_RESPONSE_PAIR_CARD_WRONG = "RESPONSE_PAIR_CARD_WRONG"
    const val ANALYTICS_RESPONSE_PINYIN_CARD_WRONG = "RESPONSE_PINYIN_CARD_WRONG"
    const val ANALYTICS_RESPONSE_HANZI_CARD_WRONG = "RESPONSE_HANZI_CARD_WRONG"
    const val ANALYTICS_RESPONSE_MULTICARD_WRONG = "RESPONSE_MULTICARD_WRONG"
    const val ANALYTICS_RESPONSE_MULTI_OPCION_WRONG = "RESPONSE_MULTI_OPCION_WRONG"
    const val ANALYTICS_RESPONSE_MULTI_OPCION_PINYIN_WRONG = "RESPONSE_MULTI_OPCION_PINYIN_WRONG"
    const val ANALYTICS_RESPONSE_RELLENA_HUECO_WRONG = "RESPONSE_RELLENA_HUECO_WRONG"
    const val ANALYTICS_RESPONSE_ORDENA_FRASE_WRONG = "RESPONSE_ORDENA_FRASE_WRONG"
    const val ANALYTICS_RESPONSE_ESCRIBE_PINYIN_WRONG = "RESPONSE_ESCRIBE_PINYIN_WRONG"
    const val ANALYTICS_RESPONSE_CONTADOR_TRAZOS_TRADICIONAL_WRONG = "RESPONSE_CONTADOR_TRAZOS_TRADICIONAL_WRONG"
    const val ANALYTICS_RESPONSE_CONTADOR_TRAZOS_SIMPLIFICADO_WRONG = "RESPONSE_CONTADOR_TRAZOS_SIMPLIFICADO_WRONG"
    const val ANALYTICS_RESPONSE_SIMPLIFICADO_VS_TRADICIONAL_WRONG = "RESPONSE_SIMPLIFICADO_VS_TRADICIONAL_WRONG"
    const val ANALYTICS_RESPONSE_SPEAKING_OK = "RESPONSE_SPEAKING_OK"
    const val ANALYTICS_RESPONSE_SPEAKING_WRONG = "RESPONSE_SPEAKING_WRONG"
    const val ANALYTICS_SETTINGS_TRADITIONAL_HANZI_GAMES = "SETTINGS_TRADITIONAL_HANZI_GAMES"
    const val ANALYTICS_SETTINGS_LANGUAGE_ENGLISH = "SETTINGS_LANGUAGE_ENGLISH"
    const val ANALYTICS_SETTINGS_LANGUAGE_SPANISH = "SETTINGS_LANGUAGE_SPANISH"
    const val ANALYTICS_SETTINGS_LANGUAGE_FRENCH = "SETTINGS_LANGUAGE_FRENCH"
    const val ANALYTICS_SETTINGS_LANGUAGE_GERMAN = "SETTINGS_LANGUAGE_GERMAN"
    const val ANALYTICS_SETTINGS_LANGUAGE_ITALIAN = "SETTINGS_LANGUAGE_ITALIAN"
    const val ANALYTICS_SETTINGS_LANGUAGE_RUSSIAN = "SETTINGS_LANGUAGE_RUSSIAN"
    const val ANALYTICS_LANGUAGE_CHANGE_ENGLISH = "BUTTON_APP_HELP"
    const val ANALYTICS_LANGUAGE_CHANGE_SPANISH = "BUTTON_COMPARE_RECORDED_AUDIO"
    const val ANALYTICS_LANGUAGE_CHANGE_FRENCH = "BUTTON_RECORD_AUDIO"
    const val ANALYTICS_LANGUAGE_CHANGE_GERMAN = "BUTTON_PLAY_RECORDED_AUDIO"
    const val ANALYTICS_LANGUAGE_CHANGE_ITALIAN = "BUTTON_VOICE_RECOGNITION"
    const val ANALYTICS_LANGUAGE_CHANGE_RUSSIAN = "VOICE_RECGNITION_FAIL"
    const val ANALYTICS_ACTION_ERROR = "ACTION_ERROR"
    /**
     * The `ACTION_` and `CAT_` strings below are separate sets of labels, and each category has
     * its own action.
     */
    const val ANALYTICS_CATEGORY_GAMES = "games"
    const val ANALYTICS_ACTION_GAME_RESPONSE = "ACTION_GAME_RESPONSE"
    const val ANALYTICS_ACTION_DIALOG = "ACTION_DIALOG"
    const val ANALYTICS_ACTION_LESSON = "ACTION_LESSON"
    const val ANALYTICS_ACTION_LOGROS = "ACTION_LOGROS"
    const val ANALYTICS_ACTION_SHARE = "ACTION_SHARE"
    const val ANALYTICS_ACTION_SETTINGS = "ACTION_SETTINGS"
    const val ANALYTICS_ACTION_BUTTON = "ACTION_BUTTON"
    const val ANALYTICS_ACTION_SNACKBAR = "ANALYTICS_ACTION_SNACKBAR"
    const val ANALYTICS_ACTION_NOTIFICATIONS = "ANALYTICS_ACTION_NOTIFICATIONS"
    const val ANALYTICS_ACTION_TRAZOS_STROKES = "ANALYTICS_ACTION_TRAZOS_STROKES"
    const val ANALYTICS_CAT_DIALOG = "CAT_DIALOG"
    const val ANALYTICS_CAT_ERROR = "CAT_ERROR"
    const val ANALYTICS_CAT_GAME_RESPONSE = "CAT_GAME_RESPONSE"
    const val ANALYTICS_CAT_LESSON = "CAT_LESSON"
    const val ANALYTICS_CAT_LOGROS = "CAT_LOGROS"
    const val ANALYTICS_CAT_SETTINGS = "CAT_SETTINGS"
    const val ANALYTICS_CAT_SHARE = "CAT_SHARE"
    const val ANALYTICS_CAT_SNACKBAR = "ANALYTICS_CAT_SNACKBAR"
    const val ANALYTICS_CAT_NOTIFICATIONS = "ANALYTICS_CAT_NOTIFICATIONS"
    const val ANALYTICS_CAT_TRAZOS_STROKES = "ANALYTICS_CAT_TRAZOS_STROKES"
    const val ANALYTICS_BUTTON_TWITTER = "BUTTON_TWITTER"
    const val ANALYTICS_BUTTON_FACEBOOK = "BUTTON_FACEBOOK"
    const val ANALYTICS_BUTTON_GOOGLE_PLUS = "BUTTON_GOOGLE_PLUS"

    //LOGGING
    const val ALERT = "alert"
    /**
     * Plain string keys; `TIMEOUT` is a key name and carries no duration.
     */
    const val TIMEOUT = "timeout"
    const val KEY_SEARCH_VOICE_LANGUAGE = "keySearchVoiceLanguage"

    //Table Starred
    const val STARRED_TABLE_NAME = "Starred"
    /**
     * `_ID` and `STARRED_ID` hold the same `_id` string, so they name one column.
     */
    const val _ID = "_id"
    const val STARRED_ID = "_id"
    const val LITE_LESSON = "lite_lesson"

    /**
     * Starred-table positions run 0 to 8, each used once: id 0, simplified 1, traditional 2,
     * pinyin 3, audio 4, `pinyin_sin_tono` 5, significado 6, date 7, `id_caracter` 8. Positional
     * reads are valid only for a row in exactly this column order.
     */
    const val STARRED_ID_INDEX = 0
    const val STARRED_SIMPLIFIED = "caracter"

    const val STARRED_SIMPLIFIED_INDEX = 1
    /**
     * This column is `traditional`, while the main table's equivalent is `tradicional`. Copying a
     * row between the two tables therefore needs a name mapping, not a straight copy of column
     * names.
     */
    const val STARRED_TRADITIONAL = "traditional"
    const val STARRED_TRADITIONAL_INDEX = 2
    const val STARRED_PINYIN = "pinyin"
    const val STARRED_PINYIN_INDEX = 3
    const val STARRED_PINYIN2 = "audio"
    const val STARRED_PINYIN2_INDEX = 4
    const val STARRED_PINYIN3 = "pinyin_sin_tono"
    const val STARRED_PINYIN3_INDEX = 5
    const val STARRED_TRANSLATION = "significado"
    const val STARRED_TRANSLATION_INDEX = 6
    const val STARRED_DATE = "date"
    const val STARRED_DATE_INDEX = 7
    const val STARRED_ID_CARACTER = "id_caracter"
    const val STARRED_ID_CARACTER_INDEX = 8
    /**
     * Only a table name; no column constants for this table appear in this object.
     */
    const val TABLE_COMBO_WORDS = "Combo_Words"

    /**
     * Dialog ids 4356 and 1221 differ from each other and from 9234 and 9235 further down. That
     * keeps all four distinguishable when one handler receives them.
     */
    const val ONLY_IN_PRO_DIALOG = 4356
    const val PRO_VERSION_DIALOG = 1221

    /**
     * `KEY_USER_LANGUAGE` is the key, and the six `KEY_USER_LANGUAGE_` strings are values for it.
     * Each value equals its constant's own name.
     */
    const val KEY_USER_LANGUAGE = "KEY_USER_LANGUAGE"

    const val KEY_USER_LANGUAGE_ENGLISH = "KEY_USER_LANGUAGE_ENGLISH"
    const val KEY_USER_LANGUAGE_SPANISH = "KEY_USER_LANGUAGE_SPANISH"
    const val KEY_USER_LANGUAGE_FRENCH = "KEY_USER_LANGUAGE_FRENCH"
    const val KEY_USER_LANGUAGE_GERMAN = "KEY_USER_LANGUAGE_GERMAN"
    const val KEY_USER_LANGUAGE_ITALIAN = "KEY_USER_LANGUAGE_ITALIAN"
    const val KEY_USER_LANGUAGE_RUSSIAN = "KEY_USER_LANGUAGE_RUSSIAN"

    //Search language
    const val SEARCH_LANGUAGE_ENGLISH = 1
    /**
     * Search languages use 1 to 6, each once, but not in declaration order. English is 1, German
     * 2, French 3, Italian 4, Spanish 5 and Russian 6. Code that maps languages must use these
     * values rather than their position in the source.
     */
    const val SEARCH_LANGUAGE_SPANISH = 5
    const val SEARCH_LANGUAGE_FRENCH = 3
    const val SEARCH_LANGUAGE_GERMAN = 2
    const val SEARCH_LANGUAGE_ITALIAN = 4
    const val SEARCH_LANGUAGE_RUSSIAN = 6

    //PROGRESO KEYS
    const val PROGRESO_MULTI_OPCION = "PROGRESO_MULTI_OPCION"
    /**
     * Seventeen progress keys, each with a `_MAX` twin further down whose value is the base string
     * with `_MAX` appended. For example, `PROGRESO_TONOS` pairs with `PROGRESO_TONOS_MAX`, so
     * adding a game needs both keys.
     */
    const val PROGRESO_MULTI_OPCION_PINYIN = "PROGRESO_MULTI_OPCION_PINYIN"
    const val PROGRESO_TONOS = "PROGRESO_TONOS"
    const val PROGRESO_TABLERO = "PROGRESO_TABLERO"
    const val PROGRESO_TRAZOS = "PROGRESO_TRAZOS"
    const val PROGRESO_CONTADOR_TRAZOS_SIMPLIFICADO = "PROGRESO_CONTADOR_TRAZOS_SIMPLIFICADO"
    const val PROGRESO_CONTADOR_TRAZOS_TRADICIONAL = "PROGRESO_CONTADOR_TRAZOS_TRADICIONAL"
    const val PROGRESO_SIMPLIFICADO_VS_TRADICIONAL = "PROGRESO_SIMPLIFICADO_VS_TRADICIONAL"
    const val PROGRESO_RELLENA_HUECO = "PROGRESO_RELLENA_HUECO"
    const val PROGRESO_ESCRIBE_PINYIN = "PROGRESO_ESCRIBE_PINYIN"
    const val PROGRESO_ORDENA_FRASE = "PROGRESO_ORDENA_FRASE"
    const val PROGRESO_SPEAKING = "PROGRESO_SPEAKING"
    const val PROGRESO_GRABACIONES = "PROGRESO_GRABACIONES"
    const val PROGRESO_PAIR_CARD = "PROGRESO_PAIR_CARD"
    const val PROGRESO_PINYIN_CARD = "PROGRESO_PINYIN_CARD"
    const val PROGRESO_HANZI_CARD = "PROGRESO_HANZI_CARD"
    const val PROGRESO_MULTICARD = "PROGRESO_MULTICARD"

    /**
     * Same seventeen games as the block above, in the same order, each string equal to its base
     * key plus `_MAX`.
     */
    const val PROGRESO_MULTI_OPCION_MAX = "PROGRESO_MULTI_OPCION_MAX"
    const val PROGRESO_MULTI_OPCION_PINYIN_MAX = "PROGRESO_MULTI_OPCION_PINYIN_MAX"
    const val PROGRESO_TONOS_MAX = "PROGRESO_TONOS_MAX"
    const val PROGRESO_TABLERO_MAX = "PROGRESO_TABLERO_MAX"
    const val PROGRESO_TRAZOS_MAX = "PROGRESO_TRAZOS_MAX"
    const val PROGRESO_CONTADOR_TRAZOS_SIMPLIFICADO_MAX = "PROGRESO_CONTADOR_TRAZOS_SIMPLIFICADO_MAX"
    const val PROGRESO_CONTADOR_TRAZOS_TRADICIONAL_MAX = "PROGRESO_CONTADOR_TRAZOS_TRADICIONAL_MAX"
    const val PROGRESO_SIMPLIFICADO_VS_TRADICIONAL_MAX = "PROGRESO_SIMPLIFICADO_VS_TRADICIONAL_MAX"
    const val PROGRESO_RELLENA_HUECO_MAX = "PROGRESO_RELLENA_HUECO_MAX"
    const val PROGRESO_ESCRIBE_PINYIN_MAX = "PROGRESO_ESCRIBE_PINYIN_MAX"
    const val PROGRESO_ORDENA_FRASE_MAX = "PROGRESO_ORDENA_FRASE_MAX"
    const val PROGRESO_SPEAKING_MAX = "PROGRESO_SPEAKING_MAX"
    const val PROGRESO_GRABACIONES_MAX = "PROGRESO_GRABACIONES_MAX"
    const val PROGRESO_PAIR_CARD_MAX = "PROGRESO_PAIR_CARD_MAX"
    const val PROGRESO_PINYIN_CARD_MAX = "PROGRESO_PINYIN_CARD_MAX"
    const val PROGRESO_HANZI_CARD_MAX = "PROGRESO_HANZI_CARD_MAX"
    const val PROGRESO_MULTICARD_MAX = "PROGRESO_MULTICARD_MAX"

    //CONTADORES ACIERTOS
    const val CONTADOR_ACIERTOS_MULTI_OPCION = "CONTADOR_ACIERTOS_MULTI_OPCION"
    /**
     * The correct-answer counters and the `FALLOS` counters below list the same fifteen games in
     * the same order. `TRAZOS` and `GRABACIONES` appear in neither list, even though they have
     * progress keys.
     */
    const val CONTADOR_ACIERTOS_MULTI_OPCION_PINYIN = "CONTADOR_ACIERTOS_MULTI_OPCION_PINYIN"
    const val CONTADOR_ACIERTOS_TONO = "CONTADOR_ACIERTOS_TONO"
    const val CONTADOR_ACIERTOS_TABLERO = "CONTADOR_ACIERTOS_TABLERO"
    const val CONTADOR_ACIERTOS_CONTADOR_TRAZOS_SIMPLIFICADO = "CONTADOR_ACIERTOS_CONTADOR_TRAZOS_SIMPLIFICADO"
    const val CONTADOR_ACIERTOS_CONTADOR_TRAZOS_TRADICIONAL = "CONTADOR_ACIERTOS_CONTADOR_TRAZOS_TRADICIONAL"
    const val CONTADOR_ACIERTOS_SIMPLIFICADO_VS_TRADICIONAL = "CONTADOR_ACIERTOS_SIMPLIFICADO_VS_TRADICIONAL"
    const val CONTADOR_ACIERTOS_RELLENA_HUECO = "CONTADOR_ACIERTOS_RELLENA_HUECO"
    const val CONTADOR_ACIERTOS_ESCRIBE_PINYIN = "CONTADOR_ACIERTOS_ESCRIBE_PINYIN"
    const val CONTADOR_ACIERTOS_ORDENA_FRASE = "CONTADOR_ACIERTOS_ORDENA_FRASE"
    const val CONTADOR_ACIERTOS_SPEAKING = "CONTADOR_ACIERTOS_SPEAKING"
    const val CONTADOR_ACIERTOS_PAIR_CARD = "CONTADOR_ACIERTOS_PAIR_CARD"
    const val CONTADOR_ACIERTOS_PINYIN_CARD = "CONTADOR_ACIERTOS_PINYIN_CARD"
    const val CONTADOR_ACIERTOS_HANZI_CARD = "CONTADOR_ACIERTOS_HANZI_CARD"
    const val CONTADOR_ACIERTOS_MULTICARD = "CONTADOR_ACIERTOS_MULTICARD"

    //CONTADORES FALLOS
    const val CONTADOR_FALLOS_MULTI_OPCION = "CONTADOR_FALLOS_MULTI_OPCION"
    const val CONTADOR_FALLOS_MULTI_OPCION_PINYIN = "CONTADOR_FALLOS_MULTI_OPCION_PINYIN"
    const val CONTADOR_FALLOS_TONO = "CONTADOR_FALLOS_TONO"
    const val CONTADOR_FALLOS_TABLERO = "CONTADOR_FALLOS_TABLERO"
    const val CONTADOR_FALLOS_CONTADOR_TRAZOS_SIMPLIFICADO = "CONTADOR_FALLOS_CONTADOR_TRAZOS_SIMPLIFICADO"
    const val CONTADOR_FALLOS_CONTADOR_TRAZOS_TRADICIONAL = "CONTADOR_FALLOS_CONTADOR_TRAZOS_TRADICIONAL"
    const val CONTADOR_FALLOS_SIMPLIFICADO_VS_TRADICIONAL = "CONTADOR_FALLOS_SIMPLIFICADO_VS_TRADICIONAL"
    const val CONTADOR_FALLOS_RELLENA_HUECO = "CONTADOR_FALLOS_RELLENA_HUECO"
    const val CONTADOR_FALLOS_ESCRIBE_PINYIN = "CONTADOR_FALLOS_ESCRIBE_PINYIN"
    const val CONTADOR_FALLOS_ORDENA_FRASE = "CONTADOR_FALLOS_ORDENA_FRASE"
    const val CONTADOR_FALLOS_SPEAKING = "CONTADOR_FALLOS_SPEAKING"
    const val CONTADOR_FALLOS_PAIR_CARD = "CONTADOR_FALLOS_PAIR_CARD"
    const val CONTADOR_FALLOS_PINYIN_CARD = "CONTADOR_FALLOS_PINYIN_CARD"
    const val CONTADOR_FALLOS_HANZI_CARD = "CONTADOR_FALLOS_HANZI_CARD"
    const val CONTADOR_FALLOS_MULTICARD = "CONTADOR_FALLOS_MULTICARD"

    //PUNTOS
    const val PUNTUACION = "puntuacion"
    /**
     * Base points are 5 for most games and 10 for `RELLENA_HUECO` and `ORDENA_FRASE`, and every
     * `_REPE` value is 1. For example, in multi-option, one correct answer, one `_REPE` answer and
     * one failure total 5 + 1 - 1 = 5.
     */
    const val PUNTOS_ACERTAR_MULTI_OPCION = 5
    const val PUNTOS_ACERTAR_MULTI_OPCION_REPE = 1
    const val PUNTOS_ACERTAR_TONO = 5
    const val PUNTOS_ACERTAR_TONO_REPE = 1
    const val PUNTOS_ACERTAR_TABLERO = 5
    const val PUNTOS_ACERTAR_TABLERO_REPE = 1
    const val PUNTOS_ACERTAR_TRAZOS = 5
    const val PUNTOS_ACERTAR_TRAZOS_REPE = 1
    const val PUNTOS_ACERTAR_ESCRIBE_PINYIN = 5
    const val PUNTOS_ACERTAR_ESCRIBE_PINYIN_REPE = 1
    const val PUNTOS_ACERTAR_RELLENA_HUECO = 10
    const val PUNTOS_ACERTAR_RELLENA_HUECO_REPE = 1
    const val PUNTOS_ACERTAR_ORDENA_FRASE = 10
    const val PUNTOS_ACERTAR_ORDENA_FRASE_REPE = 1
    const val PUNTOS_ACERTAR_ORDENA_SPEAKING = 3
    const val PUNTOS_ACERTAR_SPEAKING = 10
    const val PUNTOS_ACERTAR_PAIR_CARD = 5
    const val PUNTOS_ACERTAR_PAIR_CARD_REPE = 1
    const val PUNTOS_ACERTAR_PINYIN_CARD = 5
    const val PUNTOS_ACERTAR_PINYIN_CARD_REPE = 1
    const val PUNTOS_ACERTAR_HANZI_CARD = 5
    const val PUNTOS_ACERTAR_HANZI_CARD_REPE = 1
    const val PUNTOS_ACERTAR_MULTICARD = 5
    const val PUNTOS_ACERTAR_MULTICARD_REPE = 1
    /**
     * All the negative values below are -1 except `RELLENA_HUECO` at -5 and `ORDENA_FRASE` at -3.
     * For example, one correct and one failed answer in `RELLENA_HUECO` net 10 - 5 = 5, while in
     * `ORDENA_FRASE` they net 10 - 3 = 7.
     */
    const val PUNTOS_AYUDA = -1
    const val PUNTOS_FALLAR_MULTI_OPCION = -1
    const val PUNTOS_FALLAR_TONO = -1
    const val PUNTOS_FALLAR_TABLERO = -1
    const val PUNTOS_FALLAR_ESCRIBE_PINYIN = -1
    const val PUNTOS_FALLAR_RELLENA_HUECO = -5
    const val PUNTOS_FALLAR_ORDENA_FRASE = -3
    const val PUNTOS_FALLAR_SPEAKING = -1
    const val PUNTOS_FALLAR_PAIR_CARD = -1
    const val PUNTOS_FALLAR_PINYIN_CARD = -1
    const val PUNTOS_FALLAR_HANZI_CARD = -1
    const val PUNTOS_FALLAR_MULTICARD = -1
    /**
     * Recording gives 1 for a character and 5 for a phrase, recognition gives 10 and 20, and
     * viewing a dictionary character costs 5.
     */
    const val PUNTOS_GRABAR_CARACTER = 1
    const val PUNTOS_GRABAR_FRASE = 5
    const val PUNTOS_RECONOCIMIENTO_CARACTER = 10
    const val PUNTOS_RECONOCIMIENTO_FRASE = 20
    const val PUNTOS_VER_CARACTER_DICCIONARIO = -5

    /**
     * One key; its value is whatever the writer stores under it.
     */
    const val SHOW_SPLASH_SCREEN = "SHOW_SPLASH_SCREEN"

    const val KEY_MARK_FROM_DICTIONARY = "markFromDictionary"
    const val JSON = "json"
    const val RAW = "raw"

    //Tutoriales
    const val TUTORIAL_MULTI_OPCION = "TUTORIAL_MULTI_OPCION"
    /**
     * Tutorial keys whose values equal their own constant names, so renaming a constant is safe
     * but changing a string drops any flag stored under the old one.
     */
    const val TUTORIAL_MULTI_OPCION_PINYIN = "TUTORIAL_MULTI_OPCION_PINYIN"
    const val TUTORIAL_TONOS = "TUTORIAL_TONOS"
    const val TUTORIAL_SIMPLIFICADO_VS_TRADICIONAL = "TUTORIAL_SIMPLIFICADO_VS_TRADICIONAL"
    const val TUTORIAL_CONTADOR_TRAZOS = "TUTORIAL_CONTADOR_TRAZOS"
    const val TUTORIAL_TABLERO = "TUTORIAL_TABLERO"
    const val TUTORIAL_TRAZOS = "TUTORIAL_TRAZOS"
    const val TUTORIAL_RELLENA_HUECO = "TUTORIAL_RELLENA_HUECO"
    const val TUTORIAL_ESCRIBE_PINYIN = "TUTORIAL_ESCRIBE_PINYIN"
    const val TUTORIAL_ORDENA_FRASE = "TUTORIAL_ORDENA_FRASE"
    const val TUTORIAL_PAIR_CARD = "TUTORIAL_PAIR_CARD"
    const val TUTORIAL_MULTICARD = "TUTORIAL_MULTICARD"
    const val TUTORIAL_PINYIN_CARD = "TUTORIAL_PINYIN_CARD"
    const val TUTORIAL_HANZI_CARD = "TUTORIAL_HANZI_CARD"
    const val TUTORIAL_PICTURE_CARDS = "TUTORIAL_PICTURE_CARDS"
    const val TUTORIAL_LECCIONES = "TUTORIAL_LECCIONES"
    const val TUTORIAL_CARACTERES = "TUTORIAL_CARACTERES"
    const val TUTORIAL_EXPRESATE = "TUTORIAL_EXPRESATE"
    const val TUTORIAL_PROGRESO = "TUTORIAL_PROGRESO"
    const val TUTORIAL_HISTORIAL_TRAZOS = "TUTORIAL_HISTORIAL_TRAZOS"
    const val TUTORIAL_MAIN_ACTIVITY = "TUTORIAL_MAIN_ACTIVITY"
    const val TUTORIAL_LOGROS = "TUTORIAL_LOGROS"
    const val TUTORIAL_JUEGOS = "TUTORIAL_JUEGOS"
    const val TUTORIAL_JUEGOS_PICTURECARDS = "TUTORIAL_JUEGOS_PICTURECARDS"
    const val TUTORIAL_SPEAKING = "TUTORIAL_SPEAKING"
    const val ANALYTICS_ERROR_JUEGO_MULTI_OPCION_PINYIN = "ERROR_JUEGO_MULTI_OPCION_PINYIN"
    const val ANALYTICS_ERROR_JUEGO_MULTI_OPCION = "ERROR_JUEGO_MULTI_OPCION"
    const val ANALYTICS_ERROR_JUEGO_TONO= "ERROR_JUEGO_TONO"
    const val ANALYTICS_ERROR_JUEGO_TRAZOS = "ERROR_JUEGO_TRAZOS"
    const val ANALYTICS_ERROR_JUEGO_RELLENA_HUECO = "ERROR_JUEGO_RELLENA_HUECO"
    const val ANALYTICS_ERROR_JUEGO_ESCRIBE_PINYIN= "ERROR_JUEGO_ESCRIBE_PINYIN"
    const val ANALYTICS_ERROR_JUEGO_ORDENA_FRASE= "ERROR_JUEGO_ORDENA_FRASE"
    const val ANALYTICS_ERROR_JUEGO_TABLERO = "ANALYTICS_ERROR_JUEGO_TABLERO"
    const val ANALYTICS_ERROR_JUEGO_PINYIN_CARD = "ANALYTICS_ERROR_JUEGO_PINYIN_CARD"
    const val ANALYTICS_ERROR_JUEGO_SPEAKING = "ANALYTICS_ERROR_JUEGO_SPEAKING"
    const val ANALYTICS_ERROR_JUEGO_SIMPLIFICADO_VS_TRADICIONAL = "ANALYTICS_ERROR_JUEGO_SIMPLIFICADO_VS_TRADICIONAL S"
    const val ANALYTICS_ERROR_JUEGO_CONTADOR_TRAZOS= "ANALYTICS_ERROR_JUEGO_CONTADOR_TRAZOS"
    const val ANALYTICS_ERROR_JUEGO_PAIR_CARD= "ANALYTICS_ERROR_JUEGO_PAIR_CARD"
    const val ANALYTICS_ERROR_JUEGO_MULTICARD= "ANALYTICS_ERROR_JUEGO_MULTICARD"
    const val ANALYTICS_ERROR_JUEGO_HANZI_CARD= "ANALYTICS_ERROR_JUEGO_HANZI_CARD"


    /**
     * Declared apart from the other tutorial keys, but it follows the same rule: the value equals
     * the name.
     */
    const val TUTORIAL_GAMES_SENTENCES = "TUTORIAL_GAMES_SENTENCES"
    //Strokes
    const val TABLE_TRAZOS_HISTORIAL = "TrazosHistorial"
    /**
     * History positions are id 0, `id_caracter` 1, traditional 2, fecha 3 and imagen 4. Only three
     * of these five have a column-name constant here, and the other two names come from elsewhere.
     */
    const val TABLE_TRAZOS_HISTORIAL_FECHA = "fecha"
    const val TABLE_TRAZOS_HISTORIAL_IMAGEN = "imagen"
    const val TABLE_TRAZOS_HISTORIAL_TRADITIONAL = "traditional"

    const val TRAZOS_HISTORIAL_FECHA_INDEX = 3
    const val TRAZOS_HISTORIAL_ID_INDEX = 0
    const val TRAZOS_HISTORIAL_ID_CARACTER_INDEX = 1
    const val TRAZOS_HISTORIAL_TRADITIONAL_INDEX = 2
    const val TRAZOS_HISTORIAL_IMAGEN_INDEX = 4
    /**
     * A single key string; any counter stored under it is shared by every reader of that key.
     */
    const val VECES_INICIADO = "vecesIniciado"

    /**
     * Key name only; it holds no visibility setting of its own.
     */
    const val HANZI_VISIBLE_TRAZOS = "HANZI_VISIBLE_TRAZOS"
    //FAVORITES
    const val STARRED_PREFERENCES = "StarredPreferences"
    /**
     * Same string as `STARRED_DICTIONARY_DB_NAME`, so both refer to one database file.
     */
    const val STARRED_DB_NAME = "starred_db"
    const val GAME_PREFERENCES = "GamePreferences"


    //Tables
    const val TABLE_ESCRIBE_PINYIN = "Escribe_Pinyin"
    /**
     * Table names used as plain strings, so a name here must match the stored table name exactly,
     * including case and underscores.
     */
    const val TABLE_MULTI_OPCION = "Multi_Opcion"
    const val TABLE_MULTI_OPCION_PINYIN = "Multi_Opcion_Pinyin"
    const val TABLE_AUDIO = "Audio"
    const val TABLE_TONO = "Tono"
    const val TABLE_TABLERO = "Tablero"
    const val TABLE_TRAZOS = "Trazos"
    const val TABLE_FRASES = "Frases"

    const val TABLE_RELLENA_HUECO = "Rellena_Hueco"
    const val TABLE_ORDENA_FRASE = "Ordena_Frase"
    const val TABLE_APRENDIDO = "Aprendido"
    const val TABLE_CONTADOR_TRAZOS_SIMPLIFICADO = "Contador_Trazos_Simplificado"
    const val TABLE_CONTADOR_TRAZOS_TRADICIONAL = "Contador_Trazos_Tradicional"
    const val TABLE_SIMPLIFICADO_VS_TRADICIONAL = "Simplificado_vs_Tradicional"
    const val TABLE_SPEAKING = "Speaking"
    const val TABLE_PAIR_CARD = "Pair_Card"
    const val TABLE_PINYIN_CARD = "Pinyin_Card"
    const val TABLE_MULTICARD = "Multi_Card"
    const val TABLE_HANZI_CARD = "Hanzi_Card"
    /**
     * `id_caracter` is also the value of `STARRED_ID_CARACTER`, `GAME_DICTIONARY_ID_CARACTER` and
     * `STARRED_DICTIONARY_ID_CARACTER`. The `FALLOS` positions start at 1 because position 0 has
     * no constant here.
     */
    const val ID_CARACTER = "id_caracter"
    const val FALLOS_TABLE_NAME = "Fallos"
    const val FALLOS_ID_CARACTER_INDEX = 1
    const val FALLOS_ACUMULATED = "fallos_acumulated"
    const val FALLOS_ACUMULATED_INDEX = 2
    const val FALLOS_GAME = "fallos_game"
    const val FALLOS_GAME_INDEX = 3

    /**
     * Game numbers 1 to 16, each used once. Renumbering any of them changes what an already-stored
     * number means, and a new game needs the next free value, 17.
     */
    const val FALLOS_GAME_MULTI_OPCION = 1
    const val FALLOS_GAME_MULTI_OPCION_PINYIN = 2
    const val FALLOS_GAME_RELLENA_HUECO = 3
    const val FALLOS_GAME_ORDENA_FRASE = 4
    const val FALLOS_GAME_TONOS = 5
    const val FALLOS_GAME_ESCRIBE_PINYIN = 6
    const val FALLOS_GAME_TRAZOS = 7
    const val FALLOS_GAME_TABLERO = 8
    const val FALLOS_GAME_CONTADOR_TRAZOS_SIMPLIFICADO = 9
    const val FALLOS_GAME_CONTADOR_TRAZOS_TRADICIONAL = 10
    const val FALLOS_GAME_SIMPLIFICADO_VS_TRADICIONAL = 11
    const val FALLOS_GAME_MULTICARD = 12
    const val FALLOS_GAME_PAIR_CARD = 13
    const val FALLOS_GAME_PINYIN_CARD = 14
    const val FALLOS_GAME_HANZI_CARD = 15
    const val FALLOS_GAME_SPEAKING = 16

    //Table Frases
    const val FRASES_ID_INDEX = 0
    /**
     * Sentence positions run 0 to 15, each used once, though 0, 7, 8 and 10 have no column-name
     * constant. The traditional parts sit 10 places after the simplified ones (1→11, 2→12, 3→13,
     * 4→14), while the alternative moves 9 places (6→15).
     */
    const val FRASES_PRIMERA_PARTE = "primera_parte"
    const val FRASES_PRIMERA_PARTE_INDEX = 1
    const val FRASES_SEGUNDA_PARTE = "segunda_parte"
    const val FRASES_SEGUNDA_PARTE_INDEX = 2
    const val FRASES_TERCERA_PARTE = "tercera_parte"
    const val FRASES_TERCERA_PARTE_INDEX = 3
    const val FRASES_CUARTA_PARTE = "cuarta_parte"
    const val FRASES_CUARTA_PARTE_INDEX = 4
    const val FRASES_INCOGNITA = "incognita"
    const val FRASES_INCOGNITA_INDEX = 5
    const val FRASES_ALTERNATIVA = "alternativa"
    const val FRASES_ALTERNATIVA_INDEX = 6
    const val FRASES_PINYIN_INDEX = 7
    const val FRASES_SIGNIFICADO_INDEX = 8
    const val FRASES_TEMATICA = "tematica"
    const val FRASES_TEMATICA_INDEX = 9
    const val FRASES_AUDIO_INDEX = 10
    const val FRASES_PRIMERA_PARTE_TRADICIONAL = "primera_parte_tradicional"
    const val FRASES_PRIMERA_PARTE_TRADICIONAL_INDEX = 11
    const val FRASES_SEGUNDA_PARTE_TRADICIONAL = "segunda_parte_tradicional"
    const val FRASES_SEGUNDA_PARTE_TRADICIONAL_INDEX = 12
    const val FRASES_TERCERA_PARTE_TRADICIONAL = "tercera_parte_tradicional"
    const val FRASES_TERCERA_PARTE_TRADICIONAL_INDEX = 13
    const val FRASES_CUARTA_PARTE_TRADICIONAL = "cuarta_parte_tradicional"
    const val FRASES_CUARTA_PARTE_TRADICIONAL_INDEX = 14
    const val FRASES_ALTERNATIVA_TRADICIONAL = "alternativa_tradicional"
    const val FRASES_ALTERNATIVA_TRADICIONAL_INDEX = 15

    //Lecciones
    const val LESSONS = "lessons"
    /**
     * `LESSONS` and `LESSONS_FLAG` are different keys, so one cannot be read through the other.
     */
    const val LESSONS_FLAG = "lessonsFlag"
    const val KEY_NOTIFICATIONS_ENABLED = "KEY_NOTIFICATIONS_ENABLED"
    const val KEY_SNACKBARCUSTOM_ENABLED = "KEY_SNACKBARCUSTOM_ENABLED"
    const val KEY_TIME_TO_SHOW_SNACKBAR_WELCOME_AGAIN = "KEY_TIME_TO_SHOW_SNACKBAR_WELCOME_AGAIN"
    const val KEY_NOTIFICATION_ID = "KEY_NOTIFICATION_ID"
    const val KEY_NOTIFICATIONS_COUNT = "KEY_NOTIFICATIONS_COUNT"
    /**
     * These end in `_` and act as prefixes, completed by appending an id. For example, `LESSON_ID`
     * followed by 3 gives `lessonId_3`.
     */
    const val CHANGE_LOG = "changeLog_"
    const val LESSON_ID = "lessonId_"
    const val LESSONS_COUNTER = "lessonsCounter"
    /**
     * Belongs with the time-played keys below but is declared here; its value equals its name like
     * theirs.
     */
    const val TIME_PLAYED_JUEGO_DE_MESA = "TIME_PLAYED_JUEGO_DE_MESA"

    //TIME PLAYED
    const val TIME_PLAYED_MULTIOPCION = "TIME_PLAYED_MULTIOPCION"
    /**
     * Fifteen time keys including the one above. `CONTADOR_TRAZOS` has a single key here, while
     * the progress and counter keys split it into simplified and traditional.
     */
    const val TIME_PLAYED_MULTIOPCION_PINYIN = "TIME_PLAYED_MULTIOPCION_PINYIN"
    const val TIME_PLAYED_TONOS = "TIME_PLAYED_TONOS"
    const val TIME_PLAYED_TRAZOS = "TIME_PLAYED_TRAZOS"
    const val TIME_PLAYED_CONTADOR_TRAZOS = "TIME_PLAYED_CONTADOR_TRAZOS"
    const val TIME_PLAYED_SIMPLIFICADO_VS_TRADICIONAL = "TIME_PLAYED_SIMPLIFICADO_VS_TRADICIONAL"
    const val TIME_PLAYED_RELLENA_HUECO = "TIME_PLAYED_RELLENA_HUECO"
    const val TIME_PLAYED_ESCRIBE_PINYIN = "TIME_PLAYED_ESCRIBE_PINYIN"
    const val TIME_PLAYED_ORDENA_FRASE = "TIME_PLAYED_ORDENA_FRASE"
    const val TIME_PLAYED_SPEAKING = "TIME_PLAYED_SPEAKING"
    const val TIME_PLAYED_PAIR_CARD = "TIME_PLAYED_PAIR_CARD"
    const val TIME_PLAYED_PINYIN_CARD = "TIME_PLAYED_PINYIN_CARD"
    const val TIME_PLAYED_HANZI_CARD = "TIME_PLAYED_HANZI_CARD"
    const val TIME_PLAYED_MULTICARD = "TIME_PLAYED_MULTICARD"

    //CHINESE DICTIONARY DATABASE
    const val CHINESE_DICTIONARY_DB_VERSION_INDEX = 1
    /**
     * Dictionary positions run 0 to 9, each used once: id 0, simplified 1, traditional 2, pinyin
     * 3, pinyin2 4, pinyin3 5, translation 6, freq 7, audio 8, starred 9. The column names are
     * English, unlike the main table's, so code written for one table cannot read the other by
     * name.
     */
    const val CHINESE_DICTIONARY_TABLE_NAME = "chinese"
    const val CHINESE_DICTIONARY_ID = "_id"
    const val CHINESE_DICTIONARY_ID_INDEX = 0
    const val CHINESE_DICTIONARY_SIMPLIFIED = "simplified"
    const val CHINESE_DICTIONARY_SIMPLIFIED_INDEX = 1
    const val CHINESE_DICTIONARY_TRADITIONAL = "traditional"
    const val CHINESE_DICTIONARY_TRADITIONAL_INDEX = 2
    const val CHINESE_DICTIONARY_PINYIN = "pinyin"
    const val CHINESE_DICTIONARY_PINYIN_INDEX = 3
    const val CHINESE_DICTIONARY_PINYIN2 = "pinyin2"
    const val CHINESE_DICTIONARY_PINYIN2_INDEX = 4
    const val CHINESE_DICTIONARY_PINYIN3 = "pinyin3"
    const val CHINESE_DICTIONARY_PINYIN3_INDEX = 5
    const val CHINESE_DICTIONARY_TRANSLATION = "translation"
    const val CHINESE_DICTIONARY_TRANSLATION_INDEX = 6
    const val CHINESE_DICTIONARY_FREQ = "freq"
    const val CHINESE_DICTIONARY_FREQ_INDEX = 7
    const val CHINESE_DICTIONARY_AUDIO = "audio"
    const val CHINESE_DICTIONARY_AUDIO_INDEX = 8
    const val CHINESE_DICTIONARY_STARRED = "starred"
    const val CHINESE_DICTIONARY_STARRED_INDEX = 9
    const val CHINESE_DICTIONARY_DATABASE_COUNT = 100360

    //GAME DATABASE
    const val GAME_DICTIONARY_DB_VERSION = 1
    /**
     * Database and table names for the game store; its id columns reuse the `_id` and
     * `id_caracter` strings of the other tables.
     */
    const val GAME_DICTIONARY_DB_NAME = "game_db"
    const val GAME_DICTIONARY_TABLE_NAME = "game_table"
    const val GAME_DICTIONARY_ID = "_id"
    const val GAME_DICTIONARY_ID_CARACTER = "id_caracter"

    //HSK DATABASE
    const val HSK_DB_NAME = "HskDB"

    //STARRED DATABASE
    const val STARRED_DICTIONARY_DB_VERSION = 1
    /**
     * The date and `id_caracter` positions, 7 and 8, match `STARRED_DATE_INDEX` and
     * `STARRED_ID_CARACTER_INDEX`. The column names differ from the older starred table, for
     * example `simplified` here against `caracter` there.
     */
    const val STARRED_DICTIONARY_TABLE_NAME = "starred_table"
    const val STARRED_DICTIONARY_ID = "_id"
    const val STARRED_DICTIONARY_ID_CARACTER = "id_caracter"
    const val STARRED_DICTIONARY_ID_CARACTER_INDEX = 8
    const val STARRED_DICTIONARY_SIMPLIFIED = "simplified"
    const val STARRED_DICTIONARY_TRADITIONAL = "traditional"
    const val STARRED_DICTIONARY_PINYIN = "pinyin"
    const val STARRED_DICTIONARY_PINYIN2 = "pinyin2"
    const val STARRED_DICTIONARY_PINYIN3 = "pinyin3"
    const val STARRED_DICTIONARY_TRANSLATION = "translation"
    const val STARRED_DICTIONARY_DATE = "date"
    const val STARRED_DICTIONARY_DATE_INDEX = 7
    const val STARRED_DICTIONARY_DB_NAME = "starred_db"
    /**
     * A single key string for the grid setting.
     */
    const val KEY_HANZI_GRID = "KEY_HANZI_GRID"
    const val PACKAGE_LEVEL_1_LITE = "es.hskfree.ap"

    /**
     * Flashcard positions run 0 to 14, each used once. Compared with the main table, each shared
     * column sits one place later: simplified is 3 here against 2 there, and audio is 8 against 7.
     * This shift comes from the YCT level at 2, so main-table indices must never be used on a
     * flashcard row.
     */
    const val FLASHCARDS_DB_NAME = "flashcards_db"
    const val FLASHCARDS_ID = "_id"
    const val FLASHCARDS_ID_INDEX = 0
    const val FLASHCARDS_HSK_LEVEL_INDEX = 1
    const val FLASHCARDS_YCT_LEVEL_INDEX = 2
    const val FLASHCARDS_SIMPLIFIED = "caracter"
    const val FLASHCARDS_SIMPLIFIED_INDEX = 3
    const val FLASHCARDS_TRADITIONAL = "tradicional"
    const val FLASHCARDS_TRADITIONAL_INDEX = 4
    const val FLASHCARDS_PINYIN = "pinyin"
    const val FLASHCARDS_PINYIN_INDEX = 5
    const val FLASHCARDS_TONO = "tono"
    const val FLASHCARDS_TONO_INDEX = 6
    const val FLASHCARDS_TRANSLATION = "significado"
    const val FLASHCARDS_TRANSLATION_INDEX = 7
    const val FLASHCARDS_PINYIN2 = "audio"
    const val FLASHCARDS_PINYIN2_INDEX = 8
    const val FLASHCARDS_PINYIN3 = "pinyin_sin_tono"
    const val FLASHCARDS_PINYIN3_INDEX = 10
    const val FLASHCARDS_NUMERO_CARACTERES = "numero_caracteres"
    const val FLASHCARDS_NUMERO_CARACTERES_INDEX = 9
    const val FLASHCARDS_TABLE_NAME = "Flashcards"
    const val FLASHCARDS_SIGNIFICADO_ALTERNATIVO = "significado_alternativo"
    const val FLASHCARDS_SIGNIFICADO_ALTERNATIVO_INDEX = 11
    const val FLASHCARDS_DECK_ID = "deck"
    const val FLASHCARDS_DECK_ID_INDEX = 12
    const val FLASHCARDS_BACKGROUND_COLOR = "background_color"
    const val FLASHCARDS_BACKGROUND_COLOR_INDEX = 13
    const val FLASHCARDS_IMG_NAME = "img_name"
    const val FLASHCARDS_IMG_NAME_INDEX = 14
    const val FLASHCARDS_NIVEL_HSK = "nivel_hsk"
    const val FLASHCARDS_NIVEL_YCT = "nivel_yct"

    //PICTURECARDS
    const val KEY_FLAG_UNLOCKED_PICTURE_CARD = "KEY_FLAG_UNLOCKED_PICTURE_CARD"
    /**
     * `KEY_PICTURECARD` and `KEY_PICTURECARDS` differ by one letter and are separate keys.
     * `KEY_PICTURE_CARD` ends in `_` and is a prefix completed by appending an id.
     */
    const val KEY_PICTURECARD = "KEY_PICTURECARD"
    const val KEY_PICTURECARDS = "KEY_PICTURECARDS"
    const val KEY_PICTURECARDS_DATA = "KEY_PICTURECARDS_DATA"
    const val KEY_PICTURECARDS_MODE = "KEY_PICTURECARDS_MODE"
    const val KEY_PICTURE_CARD = "KEY_PICTURE_CARD_"
    const val KEY_GAME = "KEY_GAME"
    /**
     * The two ids are consecutive, 9234 and 9235, so a handler can tell the close-screen variant
     * apart by value.
     */
    const val TRY_CONTENT_DIALOG = 9234
    const val TRY_CONTENT_DIALOG_CLOSE_SCREEN = 9235
    const val CARACTERER_TO_OPEN = "CARACTERER_TO_OPEN"
    const val SILENCIO_FX = "silencioFX"
    const val KEY_DICTIONARY_INDEX_CREATED = "KEY_DICTIONARY_INDEX_CREATED"
    const val AUDIO_PREFERENCES = "AudioPreferences"
    const val URL_FACEBOOK = "https://www.facebook.com/100000000000001"
    const val URL_FACEBOOK_APP = "fb://page/100000000000001"
    const val URL_GOOGLE_PLUS = "https://plus.google.com/+SampleStudyPage/posts"
    const val URL_TWITTER = "https://www.twitter.com/#!/samplestudyapp"
    const val URL_TWITTER_APP = "twitter://user?user_id=1000000001"
    const val URL_INSTAGRAM = "https://www.instagram.com/samplestudyapp"
    const val CHANGE_LOG_START_COUNT = "changeLogStartCount"
    const val VALORA_APP = "valoraApp"
    const val FRASE_TO_OPEN = "FRASE_TO_OPEN"
    const val DOWNLOAD_APP_FLAG = "downloadAppFlag"
    const val SHARED_FLAG = "sharedFlag"
    const val NEXT_LEVEL_APP = "nextLevelApp"
    const val RESOURCE_ID = "resourceId"
    const val URL = "url"
    const val TITLE = "title"
    const val CAPTION = "caption"
    const val PRO = "PRO"
    const val KEY_PRO_VERSION_PURCHASED = "KEY_PRO_VERSION_PURCHASED"
    const val NO_TIME = "NO_TIME"
    const val OBJECT = "object"
    const val PICTURE_URL = "picture_url"
    const val TRADITIONAL = "traditional"
    const val KEY_VOICE_LANGUAGE_CHINESE = "voiceLanguageChinese"
    const val KEY_VOICE_SPEED_FAST = "KEY_VOICE_SPEED_FAST"
    /**
     * Alpha values in the 0 to 1 range; 0.8 leaves the background mostly opaque, and 0.35 leaves
     * picture cards mostly transparent.
     */
    const val BG_ALPHA = 0.8f
    const val PICTURE_CARD_ALPHA = 0.35f
    const val KEY_CHINESE_CHARS = "chineseChars"
    const val KEY_INSTALLED = "installed"
    /**
     * A `Double` fraction; multiplied by a count of 200 it gives 30.0, which needs converting to
     * `Int` before use as a size.
     */
    const val TRY_CONTENT_PERCENTAGE = 0.15
    const val PACKAGE = "package"
    const val KEY_NUMBERS_IN_CHINESE = "KEY_NUMBERS_IN_CHINESE"
    val urlMarket = listOf(
            "market://details?id=es.hskfree.ap",
            "market://details?id=es.cyrodor.hsk2lite",
            "market://details?id=es.cyrodor.hsk3lite",
            "market://details?id=es.cyrodor.hsk4lite",
            "market://details?id=es.cyrodor.hsk5lite",
            "market://details?id=es.cyrodor.hskcllite",
            "market://details?id=es.cyrodor.hsknumberslite",
            "market://details?id=es.cyrodor.hskdictionarylite",
            "market://details?id=es.cyrodor.yct1lite",
            "market://details?id=es.cyrodor.yct2lite",
            "market://details?id=es.cyrodor.yct3lite",
            "market://details?id=es.cyrodor.yct4lite")

    //Packages
    const val PACKAGE_LIBRARY = "com.cyrodor.chineseandroidlibrary"
    /**
     * Package ids; `PACKAGE_LEVEL_1_LITE` is declared earlier, beside the starred constants,
     * rather than in this group.
     */
    const val PACKAGE_LEVEL_2_LITE = "es.cyrodor.hsk2lite"
    const val PACKAGE_LEVEL_3_LITE = "es.cyrodor.hsk3lite"
    const val PACKAGE_LEVEL_4_LITE = "es.cyrodor.hsk4lite"
    const val PACKAGE_LEVEL_5_LITE = "es.cyrodor.hsk5lite"
    const val PACKAGE_LEVEL_CL_LITE = "es.cyrodor.hskcllite"
    const val PACKAGE_LEVEL_NUM_LITE = "es.cyrodor.hsknumberslite"
    const val PACKAGE_LEVEL_DICTIONARY_LITE = "es.cyrodor.hskdictionarylite"
    const val PACKAGE_LEVEL_FLASHCARDS = "es.cyrodor.chineseflashcards"
    const val PACKAGE_LEVEL_CHINESE_NAME = "com.cyrodor.chinesename"
    const val PACKAGE_LEVEL_1_PRO = "es.hsk.ap"
    const val PACKAGE_LEVEL_2_PRO = "es.cyrodor.hsk2pro"
    const val PACKAGE_LEVEL_3_PRO = "es.cyrodor.hsk3pro"
    const val PACKAGE_LEVEL_4_PRO = "es.cyrodor.hsk4pro"
    const val PACKAGE_LEVEL_5_PRO = "es.cyrodor.hsk5pro"
    const val PACKAGE_LEVEL_CL_PRO = "es.cyrodor.hskclpro"
    const val PACKAGE_LEVEL_DICTIONARY_PRO = "es.cyrodor.hskdictionarypro"
    const val PACKAGE_LEVEL_NUM_PRO = "es.cyrodor.hsknumberspro"
    const val PACKAGE_LEVEL_1_YCT_LITE = "es.cyrodor.yct1lite"
    const val PACKAGE_LEVEL_2_YCT_LITE = "es.cyrodor.yct2lite"
    const val PACKAGE_LEVEL_3_YCT_LITE = "es.cyrodor.yct3lite"
    const val PACKAGE_LEVEL_4_YCT_LITE = "es.cyrodor.yct4lite"
    const val PACKAGE_LEVEL_1_YCT_PRO = "es.cyrodor.yct1pro"
    const val PACKAGE_LEVEL_2_YCT_PRO = "es.cyrodor.yct2pro"
    const val PACKAGE_LEVEL_3_YCT_PRO = "es.cyrodor.yct3pro"
    const val PACKAGE_LEVEL_4_YCT_PRO = "es.cyrodor.yct4pro"

    /**
     * This is the first of five parallel arrays of 32 entries each: enabled drawables, disabled
     * drawables, string resources, preference keys and file names. They share one order, so index
     * 6 is the share achievement in each, and 26 to 31 are levels 1 to 6. Adding or moving an
     * entry requires the same change in all five, or lookups by index will mix achievements.
     */
    @JvmField
    val arrayTrofeosActivados = intArrayOf(
            R.drawable.trofeo_starred_novato,
            R.drawable.trofeo_starred,
            R.drawable.trofeo_lessons_novato,
            R.drawable.trofeo_lecciones,
            R.drawable.trofeo_grabaciones,
            R.drawable.trofeo_grabaciones_experto,
            R.drawable.trofeo_share,
            R.drawable.trofeo_download_other_app,
            R.drawable.trofeo_multi_opcion,
            R.drawable.trofeo_multi_opcion_pinyin,
            R.drawable.trofeo_juego_tonos,
            R.drawable.trofeo_escribe_pinyin,
            R.drawable.trofeo_tablero,
            R.drawable.trofeo_juego_trazos,
            R.drawable.trofeo_contador_trazos_simplificado,
            R.drawable.trofeo_contador_trazos_tradicional,
            R.drawable.trofeo_simplificado_vs_tradicional,
            R.drawable.trofeo_juego_rellena_hueco,
            R.drawable.trofeo_juego_ordena_frase,
            R.drawable.trofeo_voice_recognition,
            R.drawable.trofeo_multicard,
            R.drawable.trofeo_pair_card,
            R.drawable.trofeo_pinyin_card,
            R.drawable.trofeo_hanzi_card,
            R.drawable.trofeo_copa_juegos,
            R.drawable.trofeo_rey,
            R.drawable.trofeo_level1,
            R.drawable.trofeo_level2,
            R.drawable.trofeo_level3,
            R.drawable.trofeo_level4,
            R.drawable.trofeo_level5,
            R.drawable.trofeo_level6
    )
    /**
     * Entry for entry, this matches `arrayTrofeosActivados`; each element is the disabled drawable
     * for the same index.
     */
    @JvmField
    val arrayTrofeosDesactivados = intArrayOf(
            R.drawable.trofeo_starred_novato_desactivado,
            R.drawable.trofeo_starred_desactivado,
            R.drawable.trofeo_lessons_novato_desactivado,
            R.drawable.trofeo_lecciones_desactivado,
            R.drawable.trofeo_grabaciones_desactivado,
            R.drawable.trofeo_grabaciones_experto_desactivado,
            R.drawable.trofeo_share_desactivado,
            R.drawable.trofeo_download_other_app_desactivado,
            R.drawable.trofeo_multi_opcion_desactivado,
            R.drawable.trofeo_multi_opcion_pinyin_desactivado,
            R.drawable.trofeo_juego_tonos_desactivado,
            R.drawable.trofeo_escribe_pinyin_desactivado,
            R.drawable.trofeo_tablero_desactivado,
            R.drawable.trofeo_juego_trazos_desactivado,
            R.drawable.trofeo_contador_trazos_simplificado_desactivado, //contador trazos simplificado
            R.drawable.trofeo_contador_trazos_tradicional_desactivado, //contador trazos tradicional
            R.drawable.trofeo_simplificado_vs_tradicional_desactivado,
            R.drawable.trofeo_juego_rellena_hueco_desactivado,
            R.drawable.trofeo_juego_ordena_frase_desactivado,
            R.drawable.trofeo_voice_recognition_desactivado,
            R.drawable.trofeo_multicard_desactivado,
            R.drawable.trofeo_pair_card_desactivado,
            R.drawable.trofeo_pinyin_card_desactivado,
            R.drawable.trofeo_hanzi_card_desactivado,
            R.drawable.trofeo_copa_juegos_desactivado,
            R.drawable.trofeo_rey_desactivado,
            R.drawable.trofeo_level1_desactivado,
            R.drawable.trofeo_level2_desactivado,
            R.drawable.trofeo_level3_desactivado,
            R.drawable.trofeo_level4_desactivado,
            R.drawable.trofeo_level5_desactivado,
            R.drawable.trofeo_level6_desactivado
    )
    /**
     * String resources in the same order as the drawable arrays; index 19 uses the
     * voice-recognition string, matching the `logroSpeaking` key at the same index.
     */
    @JvmField
    val arrayTrofeosStrings = intArrayOf(
            R.string.logroStarredNovato,
            R.string.logroStarred,
            R.string.logroLeccionesNovato,
            R.string.logroLecciones,
            R.string.logroGrabaciones,
            R.string.logroGrabacionesExpert,
            R.string.logroShare,
            R.string.logroDownloadOtherLevel,
            R.string.logroMultiOpcion,
            R.string.logroMultiPinyin,
            R.string.logroTonos,
            R.string.logroEscribePinyin,
            R.string.logroTablero,
            R.string.logroTrazos,
            R.string.logroContadorTrazosSimplificado,
            R.string.logroContadorTrazosTradicional,
            R.string.logroSimplificadoVsTradicional,
            R.string.logroRellenaHueco,
            R.string.logroOrdenaFrase,
            R.string.logroVoiceRecognitionExpert,
            R.string.logro_multicard_game,
            R.string.logro_pair_card_game,
            R.string.logro_pinyin_card_game,
            R.string.logro_hanzi_card_game,
            R.string.logroCopaJuegos,
            R.string.logroRey,
            R.string.logroLevel1,
            R.string.logroLevel2,
            R.string.logroLevel3,
            R.string.logroLevel4,
            R.string.logroLevel5,
            R.string.logroLevel6
    )
    /**
     * The values equal the `LOGRO_` constants but are written as literals, so a change to a
     * constant is not reflected here. For example, index 0 is the value of `LOGRO_STARRED_NOVICE`.
     */
    @JvmField
    val arrayTrofeosSharedPreferences = arrayOf(
            "logroStarredNovice",
            "logroStarred",
            "logroLeccionesNovato",
            "logroLecciones",
            "logroGrabaciones",
            "logroGrabacionesExpert",
            "logroShare",
            "logroDownloadOtherLevel",
            "logroMultiOpcion",
            "logroMultiOpcionPinyin",
            "logroTonos",
            "logroEscribePinyin",
            "logroTablero",
            "logroTrazos",
            "logroContadorTrazosSimplificado",
            "logroContadorTrazosTradicional",
            "logroSimplificadoVsTradicional",
            "logroRellenaHueco",
            "logroOrdenaFrase",
            "logroSpeaking",
            "logroMultiCard",
            "logroPairCard",
            "logroPinyinCard",
            "logroHanziCard",
            "logroCopaJuegos",
            "logroRey",
            "logroLevel1",
            "logroLevel2",
            "logroLevel3",
            "logroLevel4",
            "logroLevel5",
            "logroLevel6"
    )
    /**
     * Each entry equals one `FILE_NAME_LOGRO_` constant, in achievement order rather than
     * declaration order. Index 0 matches `FILE_NAME_LOGRO_STARRED_NOVICE`, and index 6 matches
     * `FILE_NAME_LOGRO_SHARE`, which is declared first above.
     */
    @JvmField
    val arrayPathTrofeos = arrayOf(
            "IqxrtCeG", // logro starred novato
            "RaikcYYm", // logro starred
            "D1tsy40V", // logro lecciones novato
            "UD9vce0O", // logro lecciones
            "pZHf90Wo", // logro grabaciones
            "T1oWgJz5", // logro grabaciones experto
            "tiHzFJHr", // logro share
            "rhiBIacm", // logro download other level
            "yMbuniMf", // multi opcion
            "76CaBttP", // multi opcion pinyin
            "DDjLkbKk", // juego de tonos
            "Q3umaIKS", // escribe pinyin
            "rWoU328B", // tablero
            "2rAA360a", // trazos
            "5gy89nSw", // contador de trazos simplificado
            "kp123Ewq", // contador de trazos tradicional
            "87h3vZs8", // simplificado vs tradicional
            "PgNGrO9f", // rellena hueco
            "pvI8BMxW", // orderna frase
            "xDEksqvU", // speaking
            "m2z53qoQ", // multicard
            "9375MmMm", // pair card
            "023aXcQ6", // pinyin card
            "pRVm432K", // hanzi card
            "waXdUnWr", // logro copa de los juegos
            "DLL52N5b", // logro rey
            "pKo7L61i", // logro level 1
            "dY7GDv1V", // logro level 2
            "vOp5viO0", // logro level 3
            "s7XGy0MA", // logro level 4
            "PAScM8bY", // logro level 5
            "ttQ601km" // logro level 6
    )

    //ADMIN
    const val KEY_ADMIN_MODE = "KEY_ADMIN_MODE"
    /**
     * Two key strings; their values equal their names.
     */
    const val KEY_ORDER_LIST = "KEY_ORDER_LIST"
    /**
     * Across this block and the word, sentence, help and speaking indices below, the admin values
     * cover 1 to 39 with each used once. A new index needs 40 or above, and promotions use 101 to
     * 110, also each once.
     */
    const val ADMIN_MULTI_OPTION_INDEX = 1
    const val ADMIN_MULTI_OPTION_PINYIN_INDEX = 2
    const val ADMIN_TONES_INDEX = 4
    const val ADMIN_FILL_THE_GAP_INDEX = 5
    const val ADMIN_ORDER_SENTENCE_INDEX= 6
    const val ADMIN_WRITE_PINYIN_INDEX = 7
    const val ADMIN_STROKES_INDEX = 8
    const val ADMIN_STROKE_COUNT_INDEX = 9
    const val ADMIN_STROKE_VS_TRADITIONAL_COUNT_INDEX = 10
    const val ADMIN_SIMPLIFIED_VS_TRADITION_INDEX = 11
    const val ADMIN_BOARDGAME_INDEX = 3
    const val ADMIN_PICTURECARD_INDEX = 16
    const val ADMIN_PAIR_CARD_INDEX = 18
    const val ADMIN_PINYIN_CARD_INDEX= 19
    const val ADMIN_HANZI_CARD_INDEX = 20
    const val ADMIN_SETTINGS_INDEX = 21
    const val ADMIN_MULTICARD_INDEX = 17
    const val ADMIN_MORE_LEVELS_INDEX = 22
    const val ADMIN_ACHIEVEMENTS_INDEX = 23
    const val ADMIN_VOCABULARY_LIST_INDEX = 24
    const val ADMIN_DICTIONARY_LIST_INDEX = 25
    const val ADMIN_NEXT_LEVEL_INDEX = 27
    const val ADMIN_PICTURECARD_GAMES_INDEX = 28
    const val ADMIN_PROGRESS_INDEX = 30
    const val ADMIN_LESSON_LIST_INDEX = 31
    const val ADMIN_VOCABULARY_WORD_LIST_INDEX = 32
    const val ADMIN_GAME_LIST_INDEX = 29
    const val ADMIN_GAME_SENTENCES_INDEX = 39

    /**
     * A `SimpleDateFormat` pattern with a quoted literal `T` and 24-hour `HH`, but no time-zone
     * field. A formatter built from it therefore applies its own default zone when parsing.
     */
    const val DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ss"
    /**
     * `MMMM` prints the full month name, so the output depends on the formatter's locale.
     */
    const val DATE_FORMAT_INTO_APP = "dd MMMM yyyy"

    const val SPLASH_SCREEN = "SPLASH_SCREEN"

    /**
     * Column counts for grid layouts, 2 and 3.
     */
    const val RECYCLER_TWO_COLUMNS = 2
    const val RECYCLER_THREE_COLUMNS = 3

    const val WORD_VOCABULARY = "wordVocabulary"
    /**
     * These admin indices (12 to 15 and 33 to 37) fill gaps in the 1 to 39 range started above, so
     * any new index must be checked against both blocks.
     */
    const val ADMIN_WORD_OF_THE_DAY_INDEX = 12
    const val ADMIN_RARE_WORD_OF_THE_DAY_INDEX = 13
    const val ADMIN_SENTENCE_OF_THE_DAY_INDEX = 14
    const val ADMIN_SENTENCE_OF_THE_WEEK_INDEX = 35
    const val ADMIN_RARE_WORD_OF_THE_WEEK_INDEX = 34
    const val ADMIN_WORD_OF_THE_WEEK_INDEX = 33
    const val ADMIN_COMMON_SENTENCE_OF_THE_DAY_INDEX = 15
    const val ADMIN_COMMON_SENTENCE_OF_THE_WEEK_INDEX = 36
    const val ADMIN_LESSON_OF_THE_WEEK_INDEX = 37

    const val ADMIN_HELP_INDEX = 26

    //PROMOTIONS
    const val ADMIN_PROMO_APP_ANNIVERSARY_INDEX = 102
    const val ADMIN_PROMO_CHINESE_NEW_YEAR_INDEX = 101
    const val ADMIN_PROMO_SUMMER_INDEX = 103
    const val ADMIN_PROMO_SCHOOL_IS_BACK_INDEX = 104
    const val ADMIN_PROMO_HALLOWEN_INDEX = 105
    const val ADMIN_PROMO_BLACK_FRIDAY_INDEX = 106
    const val ADMIN_PROMO_CHRISTMAS_INDEX = 107
    const val ADMIN_PROMO_NEW_YEAR_INDEX = 108
    const val ADMIN_PROMO_SPECIAL_OFFER_INDEX = 109
    const val ADMIN_PROMO_NEW_APP_INDEX = 110
    /**
     * Declared among the promotions but lies in the 1 to 39 admin range, not in 101 to 110.
     */
    const val ADMIN_SPEAKING_INDEX = 38

    //PROMOTIONS
    const val PROMO = "promo"

}
