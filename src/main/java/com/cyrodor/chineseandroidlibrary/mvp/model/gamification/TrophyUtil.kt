/*
 * Decides when gamification trophies and picture cards unlock, records each unlock, and plays a
 * reveal inside a RelativeLayout that the caller supplies; it also shows XP point labels. Each
 * checkTrofeo* method reads unlock flags through ChineseDataManager and compares counters or the
 * score against thresholds in BaseApplication. When a condition is met, it passes a preference key
 * to unlockTrophy, which stores the key, plays a sound, writes a marker file, tracks the event and
 * animates the container. One check call unlocks at most one trophy. Game checks that unlock
 * nothing fall through to the score ladder in checkTrofeoLevel. Tapping a shown trophy runs the
 * combined checks for logroCopaJuegos and then logroRey, so chained unlocks appear one after
 * another in the same container.
 */
package com.cyrodor.chineseandroidlibrary.mvp.model.gamification

import android.content.Context
import android.content.Intent
import android.database.sqlite.SQLiteDatabase
import android.os.Environment
import android.os.Handler
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.core.content.ContextCompat

import com.airbnb.lottie.LottieAnimationView
import com.cyrodor.chineseandroidlibrary.R
import com.cyrodor.chineseandroidlibrary.base.BaseApplication
import com.cyrodor.chineseandroidlibrary.chinese.ChineseCharacter
import com.cyrodor.chineseandroidlibrary.mvp.data.ChineseDataManager
import com.cyrodor.chineseandroidlibrary.mvp.model.base.ChineseBaseModel
import com.cyrodor.chineseandroidlibrary.mvp.util.ConstantUtil
import com.cyrodor.chineseandroidlibrary.mvp.util.TrackEvents
import com.cyrodor.chineseandroidlibrary.picturecards.PictureCardUtil
import com.cyrodor.chineseandroidlibrary.picturecards.PictureCardsDuplicates
import com.cyrodor.chineseandroidlibrary.utils.ChineseResourceUtil
import com.cyrodor.chineseandroidlibrary.utils.ChineseSharedPreferences
import com.cyrodor.chineseandroidlibrary.utils.ChineseSoundPool
import com.cyrodor.enginebaseclass.APEBaseModel
import com.cyrodor.util.APEHtmlUtil
import com.cyrodor.views.APETypeFace
import com.nineoldandroids.animation.Animator
import com.nineoldandroids.animation.AnimatorListenerAdapter
import com.nineoldandroids.animation.AnimatorSet
import com.nineoldandroids.animation.ObjectAnimator

import java.io.File
import java.io.FileWriter
import java.util.ArrayList

/**
 * Used through the lazily built instance in the companion object. The class declares no mutable
 * fields of its own, so every decision comes from ChineseDataManager, ChineseSharedPreferences and
 * the views passed in.
 */
class TrophyUtil : ChineseBaseModel() {

    /**
     * Simple class name, used as the log tag for every unlock message below.
     */
    val tag: String = TrophyUtil::class.java.simpleName

    /**
     * Builds one Trophy per index of the parallel ConstantUtil arrays. The count comes from
     * arrayTrofeosActivados, so each other array needs at least that many entries. The unlocked
     * flag of each entry is read at call time through checkUnlockedTrophy with that index's
     * preference key. Example: with three activated images, indexes 0, 1 and 2 each take the path,
     * key, locked image, unlocked image and description at the same index. Although declared
     * nullable, it always returns a list.
     */
    fun getAllTrophy(context: Context): ArrayList<Trophy>? {
        // Parsear todo el array
        val trophys = ArrayList<Trophy>()
        // Any exception ends the loop but keeps what was built. For example, if the strings array
        // has only two entries, index 2 throws and entries 0 and 1 are still returned.
        try {
            val count = ConstantUtil.arrayTrofeosActivados.size
            var i = 0
            while (i < count) {
                trophys.add(Trophy(i, ConstantUtil.arrayPathTrofeos[i],
                        ConstantUtil.arrayTrofeosSharedPreferences[i],
                        ConstantUtil.arrayTrofeosDesactivados[i],
                        ConstantUtil.arrayTrofeosActivados[i],
                        ConstantUtil.arrayTrofeosStrings[i],
                        ChineseDataManager.instance.checkUnlockedTrophy(context, ConstantUtil.arrayTrofeosSharedPreferences[i])))
                i++
            }
        } catch (e: Exception) {
            // The error is only printed; the caller gets the partial list with no error signal.
            e.printStackTrace()
        }

        return trophys
    }

    /**
     * Pattern shared by every per-game check down to checkTrofeoSimplificadoVsTradicional. If the
     * key is not stored and the table counter reaches the threshold (>=, so an equal count
     * qualifies), the trophy unlocks; otherwise the score ladder is tried. Example: with a
     * threshold of 10, a Tablero count of 10 unlocks logroTablero and skips the level check on
     * this call, while a count of 9 goes on to checkTrofeoLevel.
     */
    fun checkTrofeoTablero(context: Context, trophyContainer: RelativeLayout?) {
        if (!ChineseDataManager.instance.checkUnlockedTrophy(context, "logroTablero")) {
            // Consultamos si este trofeo cumple los requisitos
            if (ChineseDataManager.instance.getTableCount(context, "Tablero") >= BaseApplication.UMBRAL_TROFEO_TABLERO) {
                // Only logs; storing and showing the trophy happen inside unlockTrophy.
                APEBaseModel.log(tag, "---- Desbloqueamos trofeo Tablero ----")
                // Guardamos en las preferences
                unlockTrophy(context, trophyContainer, "logroTablero")
            } else {
                // Reached only while the count is below the threshold, so a call that unlocks the
                // game trophy never also pushes a level trophy into the same container.
                checkTrofeoLevel(context, trophyContainer)
            }
        } else {
            // Already stored: the table counter is not read again and only the score-based level
            // trophies are considered.
            checkTrofeoLevel(context, trophyContainer)
        }
    }

    /**
     * Same pattern for the Multi_Card table, key logroMultiCard and UMBRAL_TROFEO_MULTI_CARD; the
     * key is a prerequisite of both logroCopaJuegos and logroRey.
     */
    fun checkTrofeoMultiCard(context: Context, trophyContainer: RelativeLayout?) {
        if (!ChineseDataManager.instance.checkUnlockedTrophy(context, "logroMultiCard")) {
            // Consultamos si este trofeo cumple los requisitos
            if (ChineseDataManager.instance.getTableCount(context, "Multi_Card") >= BaseApplication.UMBRAL_TROFEO_MULTI_CARD) {
                APEBaseModel.log(tag, "---- Desbloqueamos trofeo Multi Card ----")
                // Guardamos en las preferences
                unlockTrophy(context, trophyContainer, "logroMultiCard")
            } else {
                checkTrofeoLevel(context, trophyContainer)
            }
        } else {
            checkTrofeoLevel(context, trophyContainer)
        }
    }

    /**
     * Same pattern for the Pair_Card table, key logroPairCard and UMBRAL_TROFEO_PAIR_CARD;
     * required by both combined trophies.
     */
    fun checkTrofeoPairCard(context: Context, trophyContainer: RelativeLayout?) {
        if (!ChineseDataManager.instance.checkUnlockedTrophy(context, "logroPairCard")) {
            // Consultamos si este trofeo cumple los requisitos
            if (ChineseDataManager.instance.getTableCount(context, "Pair_Card") >= BaseApplication.UMBRAL_TROFEO_PAIR_CARD) {
                APEBaseModel.log(tag, "---- Desbloqueamos trofeo Pair Card ----")
                // Guardamos en las preferences
                unlockTrophy(context, trophyContainer, "logroPairCard")
            } else {
                checkTrofeoLevel(context, trophyContainer)
            }
        } else {
            checkTrofeoLevel(context, trophyContainer)
        }
    }

    /**
     * Same pattern for the Pinyin_Card table, key logroPinyinCard and UMBRAL_TROFEO_PINYIN_CARD;
     * required by both combined trophies.
     */
    fun checkTrofeoPinyinCard(context: Context, trophyContainer: RelativeLayout?) {
        if (!ChineseDataManager.instance.checkUnlockedTrophy(context, "logroPinyinCard")) {
            // Consultamos si este trofeo cumple los requisitos
            if (ChineseDataManager.instance.getTableCount(context, "Pinyin_Card") >= BaseApplication.UMBRAL_TROFEO_PINYIN_CARD) {
                APEBaseModel.log(tag, "---- Desbloqueamos trofeo Pinyin Card ----")
                // Guardamos en las preferences
                unlockTrophy(context, trophyContainer, "logroPinyinCard")
            } else {
                checkTrofeoLevel(context, trophyContainer)
            }
        } else {
            checkTrofeoLevel(context, trophyContainer)
        }
    }

    /**
     * Same pattern for the Hanzi_Card table, key logroHanziCard and UMBRAL_TROFEO_HANZI_CARD;
     * required by both combined trophies.
     */
    fun checkTrofeoHanziCard(context: Context, trophyContainer: RelativeLayout?) {
        if (!ChineseDataManager.instance.checkUnlockedTrophy(context, "logroHanziCard")) {
            // Consultamos si este trofeo cumple los requisitos
            if (ChineseDataManager.instance.getTableCount(context, "Hanzi_Card") >= BaseApplication.UMBRAL_TROFEO_HANZI_CARD) {
                APEBaseModel.log(tag, "---- Desbloqueamos trofeo Hanzi Card ----")
                // Guardamos en las preferences
                unlockTrophy(context, trophyContainer, "logroHanziCard")
            } else {
                checkTrofeoLevel(context, trophyContainer)
            }
        } else {
            checkTrofeoLevel(context, trophyContainer)
        }
    }

    /**
     * Same pattern for the Multi_Opcion table, key logroMultiOpcion and
     * UMBRAL_TROFEO_MULTI_OPCION.
     */
    fun checkTrofeoMultiOpcion(context: Context, trophyContainer: RelativeLayout?) {
        if (!ChineseDataManager.instance.checkUnlockedTrophy(context, "logroMultiOpcion")) {
            // Consultamos si este trofeo cumple los requisitos
            if (ChineseDataManager.instance.getTableCount(context, "Multi_Opcion") >= BaseApplication.UMBRAL_TROFEO_MULTI_OPCION) {
                APEBaseModel.log(tag, "---- Desbloqueamos trofeo MultiOopcion ----")
                // Guardamos en las preferences
                unlockTrophy(context, trophyContainer, "logroMultiOpcion")
            } else {
                checkTrofeoLevel(context, trophyContainer)
            }
        } else {
            checkTrofeoLevel(context, trophyContainer)
        }
    }

    /**
     * Same pattern for the Multi_Opcion_Pinyin table and key logroMultiOpcionPinyin. Its text
     * resource in setTrophyText is named logroMultiPinyin, not after the key.
     */
    fun checkTrofeoMultiOpcionPinyin(context: Context, trophyContainer: RelativeLayout?) {
        if (!ChineseDataManager.instance.checkUnlockedTrophy(context, "logroMultiOpcionPinyin")) {
            // Consultamos si este trofeo cumple los requisitos
            if (ChineseDataManager.instance.getTableCount(context, "Multi_Opcion_Pinyin") >= BaseApplication.UMBRAL_TROFEO_MULTI_OPCION_PINYIN) {
                APEBaseModel.log(tag, "---- Desbloqueamos trofeo MultiOopcionPinyin ----")
                // Guardamos en las preferences
                unlockTrophy(context, trophyContainer, "logroMultiOpcionPinyin")
            } else {
                checkTrofeoLevel(context, trophyContainer)
            }
        } else {
            checkTrofeoLevel(context, trophyContainer)
        }
    }

    /**
     * Same pattern for the Rellena_Hueco table, key logroRellenaHueco and
     * UMBRAL_TROFEO_RELLENA_HUECO.
     */
    fun checkTrofeoRellenaHueco(context: Context, trophyContainer: RelativeLayout?) {
        if (!ChineseDataManager.instance.checkUnlockedTrophy(context, "logroRellenaHueco")) {
            // Consultamos si este trofeo cumple los requisitos
            if (ChineseDataManager.instance.getTableCount(context, "Rellena_Hueco") >= BaseApplication.UMBRAL_TROFEO_RELLENA_HUECO) {
                APEBaseModel.log(tag, "---- Desbloqueamos trofeo RellenaHueco ----")
                // Guardamos en las preferences
                unlockTrophy(context, trophyContainer, "logroRellenaHueco")
            } else {
                checkTrofeoLevel(context, trophyContainer)
            }
        } else {
            checkTrofeoLevel(context, trophyContainer)
        }
    }

    /**
     * Same pattern for the Ordena_Frase table, key logroOrdenaFrase and
     * UMBRAL_TROFEO_ORDENA_FRASE.
     */
    fun checkTrofeoOrdenaFrase(context: Context, trophyContainer: RelativeLayout?) {
        if (!ChineseDataManager.instance.checkUnlockedTrophy(context, "logroOrdenaFrase")) {
            // Consultamos si este trofeo cumple los requisitos
            if (ChineseDataManager.instance.getTableCount(context, "Ordena_Frase") >= BaseApplication.UMBRAL_TROFEO_ORDENA_FRASE) {
                APEBaseModel.log(tag, "---- Desbloqueamos trofeo OrdenaFrase ----")
                // Guardamos en las preferences
                unlockTrophy(context, trophyContainer, "logroOrdenaFrase")
            } else {
                checkTrofeoLevel(context, trophyContainer)
            }
        } else {
            checkTrofeoLevel(context, trophyContainer)
        }
    }

    /**
     * The table is named Tono, but the stored key is logroTonos. The key, not the table name, is
     * what the combined checks and the key-to-resource mappings compare.
     */
    fun checkTrofeoTono(context: Context, trophyContainer: RelativeLayout?) {
        if (!ChineseDataManager.instance.checkUnlockedTrophy(context, "logroTonos")) {
            // Consultamos si este trofeo cumple los requisitos
            if (ChineseDataManager.instance.getTableCount(context, "Tono") >= BaseApplication.UMBRAL_TROFEO_TONO) {
                APEBaseModel.log(tag, "---- Desbloqueamos trofeo Tono ----")
                // Guardamos en las preferences
                unlockTrophy(context, trophyContainer, "logroTonos")
            } else {
                checkTrofeoLevel(context, trophyContainer)
            }
        } else {
            checkTrofeoLevel(context, trophyContainer)
        }
    }

    /**
     * Same pattern for the Escribe_Pinyin table, key logroEscribePinyin and
     * UMBRAL_TROFEO_ESCRIBE_PINYIN.
     */
    fun checkTrofeoEscribePinyin(context: Context, trophyContainer: RelativeLayout?) {
        if (!ChineseDataManager.instance.checkUnlockedTrophy(context, "logroEscribePinyin")) {
            // Consultamos si este trofeo cumple los requisitos
            if (ChineseDataManager.instance.getTableCount(context, "Escribe_Pinyin") >= BaseApplication.UMBRAL_TROFEO_ESCRIBE_PINYIN) {
                APEBaseModel.log(tag, "---- Desbloqueamos trofeo EscribePinyin ----")
                // Guardamos en las preferences
                unlockTrophy(context, trophyContainer, "logroEscribePinyin")
            } else {
                checkTrofeoLevel(context, trophyContainer)
            }
        } else {
            checkTrofeoLevel(context, trophyContainer)
        }
    }

    /**
     * Same pattern for the Trazos table, key logroTrazos and UMBRAL_TROFEO_TRAZOS.
     */
    fun checkTrofeoTrazos(context: Context, trophyContainer: RelativeLayout?) {
        if (!ChineseDataManager.instance.checkUnlockedTrophy(context, "logroTrazos")) {
            // Consultamos si este trofeo cumple los requisitos
            if (ChineseDataManager.instance.getTableCount(context, "Trazos") >= BaseApplication.UMBRAL_TROFEO_TRAZOS) {
                APEBaseModel.log(tag, "---- Desbloqueamos trofeo Trazos ----")
                // Guardamos en las preferences
                unlockTrophy(context, trophyContainer, "logroTrazos")
            } else {
                checkTrofeoLevel(context, trophyContainer)
            }
        } else {
            checkTrofeoLevel(context, trophyContainer)
        }
    }

    /**
     * Same pattern for the Contador_Trazos_Simplificado table, with a key of the same stem
     * prefixed by logro.
     */
    fun checkTrofeoContadorTrazosSimplificado(context: Context, trophyContainer: RelativeLayout?) {
        if (!ChineseDataManager.instance.checkUnlockedTrophy(context, "logroContadorTrazosSimplificado")) {
            // Consultamos si este trofeo cumple los requisitos
            if (ChineseDataManager.instance.getTableCount(context, "Contador_Trazos_Simplificado") >= BaseApplication.UMBRAL_TROFEO_CONTADOR_TRAZOS_SIMPLIFICADO) {
                APEBaseModel.log(tag, "---- Desbloqueamos trofeo ContadorTrazosSimplificado ----")
                // Guardamos en las preferences
                unlockTrophy(context, trophyContainer, "logroContadorTrazosSimplificado")
            } else {
                checkTrofeoLevel(context, trophyContainer)
            }
        } else {
            checkTrofeoLevel(context, trophyContainer)
        }
    }

    /**
     * Same pattern for the Contador_Trazos_Tradicional table, key logroContadorTrazosTradicional.
     */
    fun checkTrofeoContadorTrazosTradicional(context: Context, trophyContainer: RelativeLayout?) {
        if (!ChineseDataManager.instance.checkUnlockedTrophy(context, "logroContadorTrazosTradicional")) {
            // Consultamos si este trofeo cumple los requisitos
            if (ChineseDataManager.instance.getTableCount(context, "Contador_Trazos_Tradicional") >= BaseApplication.UMBRAL_TROFEO_CONTADOR_TRAZOS_TRADICIONAL) {
                APEBaseModel.log(tag, "---- Desbloqueamos trofeo ContadorTrazosTradicional ----")
                // Guardamos en las preferences
                unlockTrophy(context, trophyContainer, "logroContadorTrazosTradicional")
            } else {
                checkTrofeoLevel(context, trophyContainer)
            }
        } else {
            checkTrofeoLevel(context, trophyContainer)
        }
    }

    /**
     * Same pattern for the Simplificado_vs_Tradicional table. The key capitalizes Vs
     * (logroSimplificadoVsTradicional), and every other use of the key in this class matches that
     * spelling.
     */
    fun checkTrofeoSimplificadoVsTradicional(context: Context, trophyContainer: RelativeLayout?) {
        if (!ChineseDataManager.instance.checkUnlockedTrophy(context, "logroSimplificadoVsTradicional")) {
            // Consultamos si este trofeo cumple los requisitos
            if (ChineseDataManager.instance.getTableCount(context, "Simplificado_vs_Tradicional") >= BaseApplication.UMBRAL_TROFEO_SIMPLIFICADO_VS_TRADICIONAL) {
                APEBaseModel.log(tag, "---- Desbloqueamos trofeo SimplificadoVsTradicional ----")
                // Guardamos en las preferences
                unlockTrophy(context, trophyContainer, "logroSimplificadoVsTradicional")
            } else {
                checkTrofeoLevel(context, trophyContainer)
            }
        } else {
            checkTrofeoLevel(context, trophyContainer)
        }
    }

    /**
     * Walks the six level keys in order and tests only the first one still locked, so levels are
     * earned in sequence and at most one level unlocks per call. Example: with a score above both
     * the level 1 and level 2 thresholds and neither level stored, this call unlocks only
     * logroLevel1; the next call finds level 1 stored and unlocks logroLevel2. Once all six are
     * stored, the method does nothing.
     */
    private fun checkTrofeoLevel(context: Context, trophyContainer: RelativeLayout?) {
        // Consultamos si este trofeo cumple los requisitos
        // Si no existe el trofeo de nivel 1, lo 'cocinamos'
        if (!ChineseDataManager.instance.checkUnlockedTrophy(context, "logroLevel1")) {
            // The score must be strictly greater than the threshold. A score equal to it is not
            // enough, unlike the >= used for the game table counters.
            if (ChineseSharedPreferences.getInstance().obtenerPuntuacion(context) > BaseApplication.UMBRAL_TROFEO_LEVEL1) {
                APEBaseModel.log(tag, "---- Desbloqueamos trofeo Level 1 ----")
                unlockTrophy(context, trophyContainer, "logroLevel1")
            }
        } else if (!ChineseDataManager.instance.checkUnlockedTrophy(context, "logroLevel2")) {
            if (ChineseSharedPreferences.getInstance().obtenerPuntuacion(context) > BaseApplication.UMBRAL_TROFEO_LEVEL2) {
                APEBaseModel.log(tag, "---- Desbloqueamos trofeo Level 2 ----")
                unlockTrophy(context, trophyContainer, "logroLevel2")
            }
        } else if (!ChineseDataManager.instance.checkUnlockedTrophy(context, "logroLevel3")) {
            if (ChineseSharedPreferences.getInstance().obtenerPuntuacion(context) > BaseApplication.UMBRAL_TROFEO_LEVEL3) {
                APEBaseModel.log(tag, "---- Desbloqueamos trofeo Level 3 ----")
                unlockTrophy(context, trophyContainer, "logroLevel3")
            }
        } else if (!ChineseDataManager.instance.checkUnlockedTrophy(context, "logroLevel4")) {
            if (ChineseSharedPreferences.getInstance().obtenerPuntuacion(context) > BaseApplication.UMBRAL_TROFEO_LEVEL4) {
                APEBaseModel.log(tag, "---- Desbloqueamos trofeo Level 4 ----")
                unlockTrophy(context, trophyContainer, "logroLevel4")
            }
        } else if (!ChineseDataManager.instance.checkUnlockedTrophy(context, "logroLevel5")) {
            if (ChineseSharedPreferences.getInstance().obtenerPuntuacion(context) > BaseApplication.UMBRAL_TROFEO_LEVEL5) {
                APEBaseModel.log(tag, "---- Desbloqueamos trofeo Level 5 ----")
                unlockTrophy(context, trophyContainer, "logroLevel5")
            }
        } else if (!ChineseDataManager.instance.checkUnlockedTrophy(context, "logroLevel6")) {
            if (ChineseSharedPreferences.getInstance().obtenerPuntuacion(context) > BaseApplication.UMBRAL_TROFEO_LEVEL6) {
                APEBaseModel.log(tag, "---- Desbloqueamos trofeo Level 6 ----")
                unlockTrophy(context, trophyContainer, "logroLevel6")
            }
        }
    }

    /**
     * Unlocks only when isShared reports sharing. There is no level fallback, so a call that
     * unlocks nothing leaves the container untouched.
     */
    fun checkTrofeoShare(context: Context, trophyContainer: RelativeLayout?) {
        // Consultamos si este trofeo cumple los requisitos
        if (!ChineseDataManager.instance.checkUnlockedTrophy(context, "logroShare") && ChineseDataManager.instance.isShared(context)) {
            APEBaseModel.log(tag, "---- Desbloqueamos trofeo Share ----")
            unlockTrophy(context, trophyContainer, "logroShare")
        }
    }

    /**
     * Driven by the isLessonFlag boolean rather than a count. The count-based lesson trophy is
     * checkTrofeoLessons.
     */
    fun checkTrofeoLessonsNovice(context: Context, trophyContainer: RelativeLayout?) {
        // Consultamos si este trofeo cumple los requisitos
        if (!ChineseDataManager.instance.checkUnlockedTrophy(context, "logroLeccionesNovato") && ChineseDataManager.instance.isLessonFlag(context)) {
            APEBaseModel.log(tag, "---- Desbloqueamos trofeo Lecciones Novato ----")
            unlockTrophy(context, trophyContainer, "logroLeccionesNovato")
        }
    }

    /**
     * Needs lessonReadedCounter strictly above UMBRAL_LESSONS_COUNTER; an equal count does not
     * unlock. There is no level fallback.
     */
    fun checkTrofeoLessons(context: Context, trophyContainer: RelativeLayout?) {
        // Consultamos si este trofeo cumple los requisitos
        if (!ChineseDataManager.instance.checkUnlockedTrophy(context, "logroLecciones") && ChineseDataManager.instance.lessonReadedCounter(context) > BaseApplication.UMBRAL_LESSONS_COUNTER) {
            APEBaseModel.log(tag, "---- Desbloqueamos trofeo Lecciones ----")
            unlockTrophy(context, trophyContainer, "logroLecciones")
        }
    }

    /**
     * The count comes from the caller, not from storage. The novice trophy is tested first and
     * needs strictly more than UMBRAL_STARRED_NOVICE; the full one needs at least
     * UMBRAL_STARRED_COUNTER. Because of the else-if, a single call unlocks at most one of them.
     * Example: a call whose count meets both thresholds unlocks logroStarredNovice, and a later
     * call unlocks logroStarred.
     */
    fun checkTrofeoStarred(context: Context, trophyContainer: RelativeLayout?, starredCount: Int) {
        if (!ChineseDataManager.instance.checkUnlockedTrophy(context, "logroStarredNovice") && starredCount > BaseApplication.UMBRAL_STARRED_NOVICE) {
            APEBaseModel.log(tag, "---- Desbloqueamos trofeo Starred Novato ----")
            unlockTrophy(context, trophyContainer, "logroStarredNovice")
        } else if (!ChineseDataManager.instance.checkUnlockedTrophy(context, "logroStarred") && starredCount >= BaseApplication.UMBRAL_STARRED_COUNTER) {
            APEBaseModel.log(tag, "---- Desbloqueamos trofeo Starred ----")
            unlockTrophy(context, trophyContainer, "logroStarred")
        }
    }

    /**
     * Unlocks from the isAppDownloaded flag, with no level fallback.
     */
    fun checkTrofeoDownloadApp(context: Context, trophyContainer: RelativeLayout?) {
        // Consultamos si este trofeo cumple los requisitos
        if (!ChineseDataManager.instance.checkUnlockedTrophy(context, "logroDownloadOtherLevel") && ChineseDataManager.instance.isAppDownloaded(context)) {
            APEBaseModel.log(tag, "---- Desbloqueamos trofeo Download other level ----")
            unlockTrophy(context, trophyContainer, "logroDownloadOtherLevel")
        }
    }

    /**
     * The first call made while logroGrabaciones is not stored unlocks it with no other condition.
     * Later calls try the expert trophy. If the expert threshold is not met, or both trophies are
     * already stored, the score ladder is tried instead.
     */
    fun checkTrofeoGrabaciones(context: Context, trophyContainer: RelativeLayout?) {
        // Consultamos si este trofeo cumple los requisitos
        if (!ChineseDataManager.instance.checkUnlockedTrophy(context, "logroGrabaciones")) {
            // Grabaciones
            APEBaseModel.log(tag, "---- Desbloqueamos trofeo Grabaciones ----")
            unlockTrophy(context, trophyContainer, "logroGrabaciones")
        } else if (!ChineseDataManager.instance.checkUnlockedTrophy(context, "logroGrabacionesExpert")) {
            // Strictly above UMBRAL_GRABACIONES_EXPERT; grabacionesCount is read from
            // ChineseSharedPreferences, not from a table.
            if (ChineseSharedPreferences.getInstance().grabacionesCount > BaseApplication.UMBRAL_GRABACIONES_EXPERT) {
                // Contador de grabaciones
                APEBaseModel.log(tag, "---- Desbloqueamos trofeo GrabacionesExpert ----")
                unlockTrophy(context, trophyContainer, "logroGrabacionesExpert")
            } else {
                checkTrofeoLevel(context, trophyContainer)
            }
        } else {
            checkTrofeoLevel(context, trophyContainer)
        }
    }

    /**
     * Unlocks logroCopaJuegos only when it is not stored and all 15 per-game keys listed are
     * stored. The && chain stops reading at the first locked key. Called from the dismiss listener
     * in unlockTrophy with the same container, so the new reveal replaces the one just closed.
     */
    internal fun checkTrofeoCopaJuegos(context: Context, trophyContainer: RelativeLayout?): Boolean {
        // Consultamos si este trofeo cumple los requisitos
        if (!ChineseDataManager.instance.checkUnlockedTrophy(context, "logroCopaJuegos") &&
                ChineseDataManager.instance.checkUnlockedTrophy(context, "logroMultiOpcion") &&
                ChineseDataManager.instance.checkUnlockedTrophy(context, "logroMultiOpcionPinyin") &&
                ChineseDataManager.instance.checkUnlockedTrophy(context, "logroEscribePinyin") &&
                ChineseDataManager.instance.checkUnlockedTrophy(context, "logroRellenaHueco") &&
                ChineseDataManager.instance.checkUnlockedTrophy(context, "logroOrdenaFrase") &&
                ChineseDataManager.instance.checkUnlockedTrophy(context, "logroTonos") &&
                ChineseDataManager.instance.checkUnlockedTrophy(context, "logroTrazos") &&
                ChineseDataManager.instance.checkUnlockedTrophy(context, "logroTablero") &&
                ChineseDataManager.instance.checkUnlockedTrophy(context, "logroContadorTrazosSimplificado") &&
                ChineseDataManager.instance.checkUnlockedTrophy(context, "logroContadorTrazosTradicional") &&
                ChineseDataManager.instance.checkUnlockedTrophy(context, "logroSimplificadoVsTradicional") &&
                ChineseDataManager.instance.checkUnlockedTrophy(context, "logroMultiCard") &&
                ChineseDataManager.instance.checkUnlockedTrophy(context, "logroPairCard") &&
                ChineseDataManager.instance.checkUnlockedTrophy(context, "logroPinyinCard") &&
                ChineseDataManager.instance.checkUnlockedTrophy(context, "logroHanziCard")) {
            APEBaseModel.log(tag, "---- Desbloqueamos trofeo Copa Juegos ----")
            unlockTrophy(context, trophyContainer, "logroCopaJuegos")
            // True means the unlock happened on this call, and the dismiss listener then skips
            // checkTrofeoRey for now. When this new reveal is dismissed, the Copa check returns
            // false (already stored) and logroRey is tried. False covers both "already stored" and
            // "a prerequisite is missing".
            return true
        } else {
            return false
        }
    }

    /**
     * Needs 24 stored keys covering the games, recordings, lessons, sharing, starring, another
     * level's download and logroSpeaking. Neither the level trophies nor logroCopaJuegos are among
     * them. Nothing is returned, so callers cannot tell whether it unlocked.
     */
    internal fun checkTrofeoRey(context: Context, trophyContainer: RelativeLayout?) {
        // Consultamos si este trofeo cumple los requisitos
        if (!ChineseDataManager.instance.checkUnlockedTrophy(context, "logroRey") &&
                ChineseDataManager.instance.checkUnlockedTrophy(context, "logroDownloadOtherLevel") &&
                ChineseDataManager.instance.checkUnlockedTrophy(context, "logroGrabaciones") &&
                ChineseDataManager.instance.checkUnlockedTrophy(context, "logroGrabacionesExpert") &&
                ChineseDataManager.instance.checkUnlockedTrophy(context, "logroEscribePinyin") &&
                ChineseDataManager.instance.checkUnlockedTrophy(context, "logroMultiOpcion") &&
                ChineseDataManager.instance.checkUnlockedTrophy(context, "logroMultiOpcionPinyin") &&
                ChineseDataManager.instance.checkUnlockedTrophy(context, "logroOrdenaFrase") &&
                ChineseDataManager.instance.checkUnlockedTrophy(context, "logroRellenaHueco") &&
                ChineseDataManager.instance.checkUnlockedTrophy(context, "logroTonos") &&
                ChineseDataManager.instance.checkUnlockedTrophy(context, "logroTrazos") &&
                ChineseDataManager.instance.checkUnlockedTrophy(context, "logroTablero") &&
                ChineseDataManager.instance.checkUnlockedTrophy(context, "logroContadorTrazosSimplificado") &&
                ChineseDataManager.instance.checkUnlockedTrophy(context, "logroContadorTrazosTradicional") &&
                ChineseDataManager.instance.checkUnlockedTrophy(context, "logroSimplificadoVsTradicional") &&
                ChineseDataManager.instance.checkUnlockedTrophy(context, "logroMultiCard") &&
                ChineseDataManager.instance.checkUnlockedTrophy(context, "logroPairCard") &&
                ChineseDataManager.instance.checkUnlockedTrophy(context, "logroPinyinCard") &&
                ChineseDataManager.instance.checkUnlockedTrophy(context, "logroHanziCard") &&
                ChineseDataManager.instance.checkUnlockedTrophy(context, "logroLecciones") &&
                ChineseDataManager.instance.checkUnlockedTrophy(context, "logroLeccionesNovato") &&
                ChineseDataManager.instance.checkUnlockedTrophy(context, "logroShare") &&
                ChineseDataManager.instance.checkUnlockedTrophy(context, "logroStarred") &&
                ChineseDataManager.instance.checkUnlockedTrophy(context, "logroStarredNovice") &&
                ChineseDataManager.instance.checkUnlockedTrophy(context, "logroSpeaking")) {
            APEBaseModel.log(tag, "---- Desbloqueamos trofeo Rey ----")
            unlockTrophy(context, trophyContainer, "logroRey")
        }
    }

    /**
     * Unlocks a picture card when preferences do not yet record the character id but
     * PictureCardUtil reports it unlocked in the given database. The && order means the database
     * is queried only for ids not yet recorded.
     */
    fun checkTrofeoPictureCard(context: Context, trophyContainer: RelativeLayout?, chineseCharacter: ChineseCharacter, hanyuDB: SQLiteDatabase): Boolean {
        var unlocked = false
        if (!ChineseSharedPreferences.getInstance().isPictureCardUnlocked(context, chineseCharacter.id) && PictureCardUtil.getInstance().isUnlocked(hanyuDB, chineseCharacter.id)) {
            APEBaseModel.log(tag, "---- Desbloqueamos PictureCard ----")
            unlockPictureCardTrophy(context, trophyContainer, chineseCharacter)
            // Set to true whenever unlockPictureCardTrophy is called, even when
            // BaseApplication.DICTIONARY_APP makes that method record and show nothing.
            unlocked = true
        }

        return unlocked
    }

    /**
     * Método que se encarga de mostrar la información extra acerca del trofeo seleccionado
     *
     * @param context
     * @param trophyContainer
     * @param trophy
     */
    fun showTrophyInfo(context: Context, trophyContainer: RelativeLayout?, trophy: Trophy?) {
        // A null container makes the whole method do nothing, without tracking an error.
        if (trophyContainer != null) {

            try {
                // All views are looked up inside the given container, the same layout unlockTrophy
                // fills. A layout without one of these ids gives null for that view, and the safe
                // calls skip it.
                val trophyLinearLayout = trophyContainer.findViewById<View>(R.id.trofeoContainer) as LinearLayout?
                val imgTrofeo = trophyContainer.findViewById<View>(R.id.imgTrofeo) as ImageView?
                val lblLogo = trophyContainer.findViewById<View>(R.id.lblLogro) as TextView?
                val lblLogoDetalle = trophyContainer.findViewById<View>(R.id.lblLogroDetalle) as TextView?
                val btnShareTrophy = trophyContainer.findViewById<View>(R.id.btnShareTrophy) as Button?

                APETypeFace.setTypeface(arrayOf<TextView?>(lblLogo, lblLogoDetalle), BaseApplication.Fonts.PRODUCT_SANS_REGULAR)
                // A null trophy or description throws here. The catch below prints it and tracks
                // ERROR_SHOW_TROPHY_ERROR, and the container is not shown.
                lblLogoDetalle?.setText(context.getString(trophy?.description!!))

                // The unlocked flag chooses both the image and the heading. The share button is
                // shown later only for unlocked trophies.
                if (!trophy!!.unlocked) {
                    imgTrofeo?.setImageResource(trophy.imgLocked!!)
                    lblLogo?.text = context.getString(R.string.logroBloqueado)
                } else {
                    imgTrofeo?.setImageResource(trophy.imgUnlocked!!)
                    lblLogo?.text = context.getString(R.string.logroDesbloqueado)
                }

                // Handler() without a Looper argument binds to the calling thread's Looper, so
                // this must be called on a thread that has one, such as the main thread. After 250
                // ms the already-filled views become visible.
                Handler().postDelayed({
                    trophyContainer.visibility = View.VISIBLE
                    imgTrofeo?.visibility = View.VISIBLE
                    lblLogo?.visibility = View.VISIBLE
                    lblLogoDetalle?.visibility = View.VISIBLE
                    // Read again inside the delayed block from the same Trophy object.
                    btnShareTrophy?.visibility = if (trophy.unlocked) View.VISIBLE else View.GONE
                }, 250)
                // Tapping anywhere on the container hides it, since v is the container itself.
                // Unlike the unlock path, no follow-up trophy checks run here.
                trophyContainer.setOnClickListener { v ->
                    // Ocultamos la información del trofeo
                    v.visibility = View.GONE
                    imgTrofeo?.visibility = View.INVISIBLE
                    lblLogo?.visibility = View.INVISIBLE
                    lblLogoDetalle?.visibility = View.INVISIBLE
                    btnShareTrophy?.visibility = View.INVISIBLE
                }

                // Shares the trophy's description text. Nothing happens when the container has no
                // trofeoContainer view.
                btnShareTrophy?.setOnClickListener {
                    if (trophyLinearLayout != null) {
                        shareTrophyText(context, context.getString(trophy.description!!))
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
                TrackEvents.instance.trackError(context, "ERROR_SHOW_TROPHY_ERROR")
            }

        }
    }

    /**
     * Método que se encarga de mostrar por pantalla que se ha ganado un trofeo
     *
     * @param context
     * @param trophyContainer
     */
    private fun unlockTrophy(context: Context, trophyContainer: RelativeLayout?, keyTrofeo: String) {
        // When DICTIONARY_APP is true, nothing is stored or shown. The key stays unstored, so
        // every later check evaluates this trophy again.
        if (!BaseApplication.DICTIONARY_APP) {

            // The steps run in order inside one try. The key is stored first, so if the sound,
            // file, tracking or UI step throws, the trophy is still recorded as unlocked and is
            // not offered again; only the steps after the failing one are skipped.
            try {
                // Salvamos en las preferences del key del trofeo
                ChineseDataManager.instance.saveTrophyPreferenceKey(context, keyTrofeo)

                // Reproducimos sonido que se ha desbloqueado un trofeo
                ChineseSoundPool.getInstance().reproducirFx(context, ConstantUtil.SOUND_AWARD)

                // Guardamos el trofeo en la memoria externa
                saveFileTrophy(context, getTrophyFileName(keyTrofeo))

                // Track trophy
                TrackEvents.instance.trackTrophy(context, keyTrofeo)

                // Without a container, the unlock is still stored, sounded, written to file and
                // tracked, but nothing appears on screen.
                if (trophyContainer != null) {
                    val imgTrofeo = trophyContainer.findViewById<View>(R.id.imgTrofeo) as ImageView?
                    val lblLogo = trophyContainer.findViewById<View>(R.id.lblLogro) as TextView?
                    val lblLogoDetalle = trophyContainer.findViewById<View>(R.id.lblLogroDetalle) as TextView?
                    val btnShareTrophy = trophyContainer.findViewById<View>(R.id.btnShareTrophy) as Button?
                    val trofeoAnimation = trophyContainer.findViewById<View>(R.id.trofeoAnimation) as LottieAnimationView?

                    APETypeFace.setTypeface(arrayOf<TextView?>(lblLogo, lblLogoDetalle), BaseApplication.Fonts.PRODUCT_SANS_REGULAR)
                    // The image starts INVISIBLE so that animateImage can reveal it with the
                    // scale-in; the labels are visible at once.
                    trophyContainer.visibility = View.VISIBLE
                    imgTrofeo?.visibility = View.INVISIBLE
                    // Loads the trophy Lottie asset by file name; the picture-card path loads a
                    // different one into the same view.
                    trofeoAnimation?.setAnimation("trophy.json")
                    lblLogo?.visibility = View.VISIBLE
                    lblLogoDetalle?.visibility = View.VISIBLE
                    // The image and the detail text both come from the key, through setTrophyImage
                    // and setTrophyText. An unmatched key shows the logroRey image and text.
                    imgTrofeo?.setImageResource(setTrophyImage(keyTrofeo))
                    // Two localized strings, one per line.
                    lblLogo?.text = String.format("%s\n%s", context.getString(R.string.logroDesbloqueadoHanyu), context.getString(R.string.logroDesbloqueado))
                    lblLogoDetalle?.text = context.getString(setTrophyText(keyTrofeo))

                    // false selects the trophy timing: the Lottie plays after 250 ms, and the
                    // image scale-in is started at that moment.
                    setTrophyAnimation(trofeoAnimation, imgTrofeo, lblLogo, lblLogoDetalle, btnShareTrophy, false)

                    // Replaces any earlier click listener on this container. Dismissing hides the
                    // reveal and then looks for trophies that depend on others. v is the
                    // container, so a chained unlock reuses it.
                    trophyContainer.setOnClickListener { v ->
                        // Ocultamos el trofeo y comprobamos los trofeos que dependen de otros
                        v.visibility = View.GONE
                        imgTrofeo?.visibility = View.INVISIBLE
                        lblLogo?.visibility = View.INVISIBLE
                        lblLogoDetalle?.visibility = View.INVISIBLE
                        btnShareTrophy?.visibility = View.INVISIBLE
                        // logroRey is tried only when the dismissed trophy was not logroRey and
                        // the Copa check did not just unlock. Example: dismissing logroHanziCard
                        // while the other 14 game keys are stored unlocks logroCopaJuegos and
                        // skips logroRey. Dismissing that Copa reveal then tries logroRey.
                        if (!keyTrofeo.equals("logroRey", ignoreCase = true) && !checkTrofeoCopaJuegos(context, v as? RelativeLayout)) {
                            checkTrofeoRey(context, v as? RelativeLayout)
                        }
                    }
                    // Shares the localized description of this key from setTrophyText.
                    btnShareTrophy?.setOnClickListener {
                        shareTrophyText(context, context.getString(setTrophyText(keyTrofeo)))
                    }
                }
            } catch (e: Exception) {
                // Failures are printed and tracked as ERROR_SHOW_TROPHY_ERROR, the same code used
                // by showTrophyInfo and the picture-card reveal.
                e.printStackTrace()
                TrackEvents.instance.trackError(context, "ERROR_SHOW_TROPHY_ERROR")
            }

        }
    }

    private fun unlockPictureCardTrophy(context: Context, trophyContainer: RelativeLayout?, chineseCharacter: ChineseCharacter) {
        // Same reveal flow as unlockTrophy, but for one character's picture card. No trophy key,
        // marker file or trophy tracking is involved, and dismissing the reveal runs no follow-up
        // checks. When DICTIONARY_APP is true, nothing is saved or shown.
        if (!BaseApplication.DICTIONARY_APP) {

            try {
                // Saves in shared preferences that the user has unlocked the pic
                ChineseSharedPreferences.getInstance().saveFlagUnlockedPictureCard(context, chineseCharacter.id.toString())
                // The id is saved through two separate preference calls: once as a string flag and
                // once as the numeric id.
                ChineseSharedPreferences.getInstance().saveUnlockedPictureCard(context, chineseCharacter.id)

                // Reproducimos sonido que se ha desbloqueado un trofeo
                ChineseSoundPool.getInstance().reproducirFx(context, ConstantUtil.SOUND_AWARD)

                // Without a container, only the two preference writes and the sound take effect.
                if (trophyContainer != null) {
                    // Looked up only to gate the share button's action below.
                    val trophyLinearLayout = trophyContainer.findViewById<View>(R.id.trofeoContainer) as LinearLayout?
                    val imgTrofeo = trophyContainer.findViewById<View>(R.id.imgTrofeo) as ImageView?
                    val lblLogo = trophyContainer.findViewById<View>(R.id.lblLogro) as TextView?
                    val lblLogoDetalle = trophyContainer.findViewById<View>(R.id.lblLogroDetalle) as TextView?
                    val btnShareTrophy = trophyContainer.findViewById<View>(R.id.btnShareTrophy) as Button?
                    val trofeoAnimation = trophyContainer.findViewById<View>(R.id.trofeoAnimation) as LottieAnimationView?

                    APETypeFace.setTypeface(arrayOf<TextView?>(lblLogo, lblLogoDetalle), BaseApplication.Fonts.PRODUCT_SANS_REGULAR)
                    trophyContainer.visibility = View.VISIBLE
                    imgTrofeo?.visibility = View.INVISIBLE
                    // Confetti replaces the trophy animation for picture cards.
                    trofeoAnimation?.setAnimation("confetti.json")
                    lblLogo?.visibility = View.VISIBLE
                    lblLogoDetalle?.visibility = View.VISIBLE
                    // Resolves the card image by name through ChineseResourceUtil. It passes the
                    // simplified form and the file name PictureCardUtil builds from the character
                    // and the picture-card duplicates list.
                    imgTrofeo?.setImageResource(ChineseResourceUtil.getImageResource(context.resources, context.packageName, chineseCharacter.simplified, PictureCardUtil.getInstance().getFileName(chineseCharacter, PictureCardsDuplicates.getPictureCardDuplicates(), false)))
                    // Heading, blank line, then the character line. Example: simplified 猫, pinyin
                    // māo and translation cat give the unlockedPictureCard text, a blank line,
                    // then "猫 (māo)" and "cat" on the next two lines.
                    lblLogo?.text = String.format("%s\n\n%s (%s)\n%s", context.getString(R.string.unlockedPictureCard), chineseCharacter.simplified, chineseCharacter.pinyin, chineseCharacter.translation)
                    // Cleared so that no detail text from an earlier trophy reveal stays in the
                    // shared container.
                    lblLogoDetalle?.text = ""

                    // true starts the image scale-in right away, while the confetti waits 250 ms.
                    setTrophyAnimation(trofeoAnimation, imgTrofeo, lblLogo, lblLogoDetalle, btnShareTrophy, true)

                    // Dismissal only hides the views; picture cards trigger no dependent trophy
                    // checks.
                    trophyContainer.setOnClickListener { v ->
                        // Ocultamos la picture card desbloqueada
                        v.visibility = View.GONE
                        imgTrofeo?.visibility = View.INVISIBLE
                        lblLogo?.visibility = View.INVISIBLE
                        lblLogoDetalle?.visibility = View.INVISIBLE
                        btnShareTrophy?.visibility = View.INVISIBLE
                    }
                    btnShareTrophy?.setOnClickListener {
                        if (trophyLinearLayout != null) {
                            // The shared text is the character line without the heading, e.g. "猫
                            // (māo)" and "cat" on two lines.
                            shareTrophyText(context, String.format("%s (%s)\n%s", chineseCharacter.simplified, chineseCharacter.pinyin, chineseCharacter.translation))
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
                TrackEvents.instance.trackError(context, "ERROR_SHOW_TROPHY_ERROR")
            }

        }
    }

    /**
     * Comparte un texto sobre el trofeo con las aplicaciones instaladas
     */
    private fun shareTrophyText(context: Context, text: String) {
        // Plain-text ACTION_SEND wrapped in a system chooser titled with the logroDesbloqueado
        // string, so the user picks the target app.
        val intent = Intent(Intent.ACTION_SEND)
        intent.type = "text/plain"
        intent.putExtra(Intent.EXTRA_TEXT, text)
        val chooser = Intent.createChooser(intent, context.getString(R.string.logroDesbloqueado))
        // Starting an activity from a context that is not an Activity, such as the application
        // context, requires FLAG_ACTIVITY_NEW_TASK. With this flag, the call works from either
        // kind of context.
        chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(chooser)
    }

    /**
     * Método que se encarga de hacer la animación del trofeo
     *
     * @param trofeoAnimation
     */
    private fun setTrophyAnimation(trofeoAnimation: LottieAnimationView?, imgTrofeo: ImageView?, lblLogo: TextView?, lblLogoDetalle: TextView?, btnShareTrophy: Button?, isPictureCard: Boolean) {
        // Set trophy animation
        trofeoAnimation?.visibility = View.VISIBLE
        // Rewinds to the first frame at normal speed, so the animation replays from the start each
        // time the shared container is reused.
        trofeoAnimation?.progress = 0f
        trofeoAnimation?.speed = 1.0f

        // Picture cards start the image scale-in now, so it runs after animateImage's own 250 ms
        // start delay. For trophies it starts inside the 250 ms post below, so the trophy image
        // begins about 500 ms after this call.
        if (isPictureCard) {
            animateImage(imgTrofeo, lblLogo, lblLogoDetalle, btnShareTrophy)
        }

        // Mostramos la info tras 250 ms
        trofeoAnimation?.postDelayed({
            // postDelayed runs this on the view's UI thread. If trofeoAnimation is null, nothing
            // is posted, so trophies also skip animateImage and their image stays INVISIBLE.
            trofeoAnimation.playAnimation()
            if (!isPictureCard) {
                animateImage(imgTrofeo, lblLogo, lblLogoDetalle, btnShareTrophy)
            }
        }, 250)
    }

    /**
     * Scales the image on both axes together from 0 to 1.2 and back to 1.0 over 500 ms, after a
     * 250 ms start delay. The two labels and the share button are made visible when the scale
     * ends, so the share button appears only after the pop.
     */
    internal fun animateImage(imgTrofeo: ImageView?, lblLogo: TextView?, lblLogoDetalle: TextView?,
                              btnShareTrophy: Button?) {
        val animatorSet = AnimatorSet()

        animatorSet.playTogether(
                ObjectAnimator.ofFloat(imgTrofeo, "scaleX", 0.0f, 1.2f, 1.0f),
                ObjectAnimator.ofFloat(imgTrofeo, "scaleY", 0.0f, 1.2f, 1.0f)
        )

        animatorSet.duration = 500

        animatorSet.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationStart(animation: Animator) {
                // The image was left INVISIBLE by the callers; it is shown here so it appears from
                // scale 0 instead of full size.
                imgTrofeo?.visibility = View.VISIBLE
            }

            override fun onAnimationEnd(animation: Animator) {
                lblLogo?.visibility = View.VISIBLE
                lblLogoDetalle?.visibility = View.VISIBLE
                // For a locked trophy this path is never used; showTrophyInfo controls the share
                // button itself.
                btnShareTrophy?.visibility = View.VISIBLE
            }
        })
        // Adds to any delay the caller already applied, such as the 250 ms post in
        // setTrophyAnimation.
        animatorSet.startDelay = 250

        animatorSet.start()
    }

    /**
     * Método que se encarga de devolver el nombre del fichero del trofeo
     *
     * @param keyTrofeo
     * @return
     */
    private fun getTrophyFileName(keyTrofeo: String): String {
        // Maps a trophy key, compared ignoring case, to the fixed name of its marker file, which
        // saveFileTrophy creates. Any unmatched key gets the same fallback name, so all unknown
        // keys share one marker file.
        return if (keyTrofeo.equals("logroGrabaciones", ignoreCase = true)) {
            "pZHf90Wo"
        } else if (keyTrofeo.equals("logroGrabacionesExpert", ignoreCase = true)) {
            "T1oWgJz5"
        } else if (keyTrofeo.equals("logroMultiOpcion", ignoreCase = true)) {
            "yMbuniMf"
        } else if (keyTrofeo.equals("logroMultiOpcionPinyin", ignoreCase = true)) {
            "76CaBttP"
        } else if (keyTrofeo.equals("logroOrdenaFrase", ignoreCase = true)) {
            "pvI8BMxW"
        } else if (keyTrofeo.equals("logroRellenaHueco", ignoreCase = true)) {
            "PgNGrO9f"
        } else if (keyTrofeo.equals("logroTonos", ignoreCase = true)) {
            "DDjLkbKk"
        } else if (keyTrofeo.equals("logroTrazos", ignoreCase = true)) {
            "2rAA360a"
        } else if (keyTrofeo.equals("logroEscribePinyin", ignoreCase = true)) {
            "Q3umaIKS"
        } else if (keyTrofeo.equals("logroLecciones", ignoreCase = true)) {
            "UD9vce0O"
        } else if (keyTrofeo.equals("logroLeccionesNovato", ignoreCase = true)) {
            "D1tsy40V"
        } else if (keyTrofeo.equals("logroSpeaking", ignoreCase = true)) {
            "xDEksqvU"
        } else if (keyTrofeo.equals("logroCopaJuegos", ignoreCase = true)) {
            "waXdUnWr"
        } else if (keyTrofeo.equals("logroRey", ignoreCase = true)) {
            "DLL52N5b"
        } else if (keyTrofeo.equals("logroShare", ignoreCase = true)) {
            "tiHzFJHr"
        } else if (keyTrofeo.equals("logroStarred", ignoreCase = true)) {
            "RaikcYYm"
        } else if (keyTrofeo.equals("logroStarredNovice", ignoreCase = true)) {
            "IqxrtCeG"
        } else if (keyTrofeo.equals("logroDownloadOtherLevel", ignoreCase = true)) {
            "rhiBIacm"
        } else if (keyTrofeo.equals("logroLevel1", ignoreCase = true)) {
            "pKo7L61i"
        } else if (keyTrofeo.equals("logroLevel2", ignoreCase = true)) {
            "dY7GDv1V"
        } else if (keyTrofeo.equals("logroLevel3", ignoreCase = true)) {
            "vOp5viO0"
        } else if (keyTrofeo.equals("logroLevel4", ignoreCase = true)) {
            "s7XGy0MA"
        } else if (keyTrofeo.equals("logroLevel5", ignoreCase = true)) {
            "PAScM8bY"
        } else if (keyTrofeo.equals("logroLevel6", ignoreCase = true)) {
            "ttQ601km"
        } else if (keyTrofeo.equals("logroTablero", ignoreCase = true)) {
            "rWoU328B"
        } else if (keyTrofeo.equals("logroContadorTrazosSimplificado", ignoreCase = true)) {
            "5gy89nSw"
        } else if (keyTrofeo.equals("logroContadorTrazosTradicional", ignoreCase = true)) {
            "kp123Ewq"
        } else if (keyTrofeo.equals("logroSimplificadoVsTradicional", ignoreCase = true)) {
            "87h3vZs8"
        } else if (keyTrofeo.equals("logroMultiCard", ignoreCase = true)) {
            "m2z53qoQ"
        } else if (keyTrofeo.equals("logroPairCard", ignoreCase = true)) {
            "9375MmMm"
        } else if (keyTrofeo.equals("logroPinyinCard", ignoreCase = true)) {
            "023aXcQ6"
        } else if (keyTrofeo.equals("logroHanziCard", ignoreCase = true)) {
            "pRVm432K"
        } else {
            "null"
        }
    }

    /**
     * Método que se encarga de sustituir cada trofeo por su correspondiente imagen
     *
     * @param keyTrofeo
     * @return
     */
    private fun setTrophyImage(keyTrofeo: String): Int {
        // Key to the drawable shown during the reveal, compared ignoring case. The keys are
        // distinct, so branch order does not change the result. An unmatched key falls back to the
        // logroRey drawable.
        return if (keyTrofeo.equals("logroGrabaciones", ignoreCase = true)) {
            R.drawable.trofeo_grabaciones
        } else if (keyTrofeo.equals("logroGrabacionesExpert", ignoreCase = true)) {
            R.drawable.trofeo_grabaciones_experto
        } else if (keyTrofeo.equals("logroMultiOpcion", ignoreCase = true)) {
            R.drawable.trofeo_multi_opcion
        } else if (keyTrofeo.equals("logroMultiOpcionPinyin", ignoreCase = true)) {
            R.drawable.trofeo_multi_opcion_pinyin
        } else if (keyTrofeo.equals("logroOrdenaFrase", ignoreCase = true)) {
            R.drawable.trofeo_juego_ordena_frase
        } else if (keyTrofeo.equals("logroRellenaHueco", ignoreCase = true)) {
            R.drawable.trofeo_juego_rellena_hueco
        } else if (keyTrofeo.equals("logroTonos", ignoreCase = true)) {
            R.drawable.trofeo_juego_tonos
        } else if (keyTrofeo.equals("logroTrazos", ignoreCase = true)) {
            R.drawable.trofeo_juego_trazos
        } else if (keyTrofeo.equals("logroEscribePinyin", ignoreCase = true)) {
            R.drawable.trofeo_escribe_pinyin
        } else if (keyTrofeo.equals("logroLecciones", ignoreCase = true)) {
            R.drawable.trofeo_lecciones
        } else if (keyTrofeo.equals("logroLeccionesNovato", ignoreCase = true)) {
            R.drawable.trofeo_lessons_novato
        } else if (keyTrofeo.equals("logroSpeaking", ignoreCase = true)) {
            R.drawable.trofeo_voice_recognition
        } else if (keyTrofeo.equals("logroCopaJuegos", ignoreCase = true)) {
            R.drawable.trofeo_copa_juegos
        } else if (keyTrofeo.equals("logroRey", ignoreCase = true)) {
            R.drawable.trofeo_rey
        } else if (keyTrofeo.equals("logroShare", ignoreCase = true)) {
            R.drawable.trofeo_share
        } else if (keyTrofeo.equals("logroStarred", ignoreCase = true)) {
            R.drawable.trofeo_starred
        } else if (keyTrofeo.equals("logroStarredNovice", ignoreCase = true)) {
            R.drawable.trofeo_starred_novato
        } else if (keyTrofeo.equals("logroDownloadOtherLevel", ignoreCase = true)) {
            R.drawable.trofeo_download_other_app
        } else if (keyTrofeo.equals("logroLevel1", ignoreCase = true)) {
            R.drawable.trofeo_level1
        } else if (keyTrofeo.equals("logroLevel2", ignoreCase = true)) {
            R.drawable.trofeo_level2
        } else if (keyTrofeo.equals("logroLevel3", ignoreCase = true)) {
            R.drawable.trofeo_level3
        } else if (keyTrofeo.equals("logroLevel4", ignoreCase = true)) {
            R.drawable.trofeo_level4
        } else if (keyTrofeo.equals("logroLevel5", ignoreCase = true)) {
            R.drawable.trofeo_level5
        } else if (keyTrofeo.equals("logroLevel6", ignoreCase = true)) {
            R.drawable.trofeo_level6
        } else if (keyTrofeo.equals("logroTablero", ignoreCase = true)) {
            R.drawable.trofeo_tablero
        } else if (keyTrofeo.equals("logroContadorTrazosSimplificado", ignoreCase = true)) {
            R.drawable.trofeo_contador_trazos_simplificado
        } else if (keyTrofeo.equals("logroContadorTrazosTradicional", ignoreCase = true)) {
            R.drawable.trofeo_contador_trazos_tradicional
        } else if (keyTrofeo.equals("logroSimplificadoVsTradicional", ignoreCase = true)) {
            R.drawable.trofeo_simplificado_vs_tradicional
        } else if (keyTrofeo.equals("logroMultiCard", ignoreCase = true)) {
            R.drawable.trofeo_multicard
        } else if (keyTrofeo.equals("logroPairCard", ignoreCase = true)) {
            R.drawable.trofeo_pair_card
        } else if (keyTrofeo.equals("logroPinyinCard", ignoreCase = true)) {
            R.drawable.trofeo_pinyin_card
        } else if (keyTrofeo.equals("logroHanziCard", ignoreCase = true)) {
            R.drawable.trofeo_hanzi_card
        } else {
            R.drawable.trofeo_rey
        }
    }

    /**
     * Método que se encarga de sustituir cada trofeo por su correspondiente imagen para el Sharing
     *
     * @param keyTrofeo
     * @return
     */
    private fun getTrophyImageShare(keyTrofeo: String): Int {
        // Same key list as setTrophyImage, returning each drawable's _fondo variant. An unmatched
        // key gets the logroRey _fondo drawable.
        return if (keyTrofeo.equals("logroGrabaciones", ignoreCase = true)) {
            R.drawable.trofeo_grabaciones_fondo
        } else if (keyTrofeo.equals("logroGrabacionesExpert", ignoreCase = true)) {
            R.drawable.trofeo_grabaciones_experto_fondo
        } else if (keyTrofeo.equals("logroMultiOpcion", ignoreCase = true)) {
            R.drawable.trofeo_multi_opcion_fondo
        } else if (keyTrofeo.equals("logroMultiOpcionPinyin", ignoreCase = true)) {
            R.drawable.trofeo_multi_opcion_pinyin_fondo
        } else if (keyTrofeo.equals("logroOrdenaFrase", ignoreCase = true)) {
            R.drawable.trofeo_juego_ordena_frase_fondo
        } else if (keyTrofeo.equals("logroRellenaHueco", ignoreCase = true)) {
            R.drawable.trofeo_juego_rellena_hueco_fondo
        } else if (keyTrofeo.equals("logroTonos", ignoreCase = true)) {
            R.drawable.trofeo_juego_tonos_fondo
        } else if (keyTrofeo.equals("logroTrazos", ignoreCase = true)) {
            R.drawable.trofeo_juego_trazos_fondo
        } else if (keyTrofeo.equals("logroEscribePinyin", ignoreCase = true)) {
            R.drawable.trofeo_escribe_pinyin_fondo
        } else if (keyTrofeo.equals("logroLecciones", ignoreCase = true)) {
            R.drawable.trofeo_lecciones_fondo
        } else if (keyTrofeo.equals("logroLeccionesNovato", ignoreCase = true)) {
            R.drawable.trofeo_lessons_novato_fondo
        } else if (keyTrofeo.equals("logroSpeaking", ignoreCase = true)) {
            R.drawable.trofeo_voice_recognition_fondo
        } else if (keyTrofeo.equals("logroCopaJuegos", ignoreCase = true)) {
            R.drawable.trofeo_copa_juegos_fondo
        } else if (keyTrofeo.equals("logroRey", ignoreCase = true)) {
            R.drawable.trofeo_rey_fondo
        } else if (keyTrofeo.equals("logroShare", ignoreCase = true)) {
            R.drawable.trofeo_share_fondo
        } else if (keyTrofeo.equals("logroStarred", ignoreCase = true)) {
            R.drawable.trofeo_starred_fondo
        } else if (keyTrofeo.equals("logroStarredNovice", ignoreCase = true)) {
            R.drawable.trofeo_starred_novato_fondo
        } else if (keyTrofeo.equals("logroDownloadOtherLevel", ignoreCase = true)) {
            R.drawable.trofeo_download_other_app_fondo
        } else if (keyTrofeo.equals("logroLevel1", ignoreCase = true)) {
            R.drawable.trofeo_level1_fondo
        } else if (keyTrofeo.equals("logroLevel2", ignoreCase = true)) {
            R.drawable.trofeo_level2_fondo
        } else if (keyTrofeo.equals("logroLevel3", ignoreCase = true)) {
            R.drawable.trofeo_level3_fondo
        } else if (keyTrofeo.equals("logroLevel4", ignoreCase = true)) {
            R.drawable.trofeo_level4_fondo
        } else if (keyTrofeo.equals("logroLevel5", ignoreCase = true)) {
            R.drawable.trofeo_level5_fondo
        } else if (keyTrofeo.equals("logroLevel6", ignoreCase = true)) {
            R.drawable.trofeo_level6_fondo
        } else if (keyTrofeo.equals("logroTablero", ignoreCase = true)) {
            R.drawable.trofeo_tablero_fondo
        } else if (keyTrofeo.equals("logroContadorTrazosSimplificado", ignoreCase = true)) {
            R.drawable.trofeo_contador_trazos_simplificado_fondo
        } else if (keyTrofeo.equals("logroContadorTrazosTradicional", ignoreCase = true)) {
            R.drawable.trofeo_contador_trazos_tradicional_fondo
        } else if (keyTrofeo.equals("logroSimplificadoVsTradicional", ignoreCase = true)) {
            R.drawable.trofeo_simplificado_vs_tradicional_fondo
        } else if (keyTrofeo.equals("logroMultiCard", ignoreCase = true)) {
            R.drawable.trofeo_multicard_fondo
        } else if (keyTrofeo.equals("logroPairCard", ignoreCase = true)) {
            R.drawable.trofeo_pair_card_fondo
        } else if (keyTrofeo.equals("logroPinyinCard", ignoreCase = true)) {
            R.drawable.trofeo_pinyin_card_fondo
        } else if (keyTrofeo.equals("logroHanziCard", ignoreCase = true)) {
            R.drawable.trofeo_hanzi_card_fondo
        } else {
            R.drawable.trofeo_rey_fondo
        }
    }

    /**
     * Método que se encarga de mostrar un texto con el que has conseguido el trofeo
     *
     * @param keyTrofeo
     * @return
     */
    private fun setTrophyText(keyTrofeo: String): Int {
        // Key to description string. Some resource names differ from the key: logroSpeaking maps
        // to logroVoiceRecognitionExpert, logroStarredNovice to logroStarredNovato, and
        // logroMultiOpcionPinyin to logroMultiPinyin. An unmatched key falls back to the logroRey
        // text.
        return if (keyTrofeo.equals("logroGrabaciones", ignoreCase = true)) {
            R.string.logroGrabaciones
        } else if (keyTrofeo.equals("logroGrabacionesExpert", ignoreCase = true)) {
            R.string.logroGrabacionesExpert
        } else if (keyTrofeo.equals("logroMultiOpcion", ignoreCase = true)) {
            R.string.logroMultiOpcion
        } else if (keyTrofeo.equals("logroMultiOpcionPinyin", ignoreCase = true)) {
            R.string.logroMultiPinyin
        } else if (keyTrofeo.equals("logroOrdenaFrase", ignoreCase = true)) {
            R.string.logroOrdenaFrase
        } else if (keyTrofeo.equals("logroRellenaHueco", ignoreCase = true)) {
            R.string.logroRellenaHueco
        } else if (keyTrofeo.equals("logroTonos", ignoreCase = true)) {
            R.string.logroTonos
        } else if (keyTrofeo.equals("logroTrazos", ignoreCase = true)) {
            R.string.logroTrazos
        } else if (keyTrofeo.equals("logroEscribePinyin", ignoreCase = true)) {
            R.string.logroEscribePinyin
        } else if (keyTrofeo.equals("logroLecciones", ignoreCase = true)) {
            R.string.logroLecciones
        } else if (keyTrofeo.equals("logroLeccionesNovato", ignoreCase = true)) {
            R.string.logroLeccionesNovato
        } else if (keyTrofeo.equals("logroSpeaking", ignoreCase = true)) {
            R.string.logroVoiceRecognitionExpert
        } else if (keyTrofeo.equals("logroCopaJuegos", ignoreCase = true)) {
            R.string.logroCopaJuegos
        } else if (keyTrofeo.equals("logroRey", ignoreCase = true)) {
            R.string.logroRey
        } else if (keyTrofeo.equals("logroShare", ignoreCase = true)) {
            R.string.logroShare
        } else if (keyTrofeo.equals("logroStarred", ignoreCase = true)) {
            R.string.logroStarred
        } else if (keyTrofeo.equals("logroStarredNovice", ignoreCase = true)) {
            R.string.logroStarredNovato
        } else if (keyTrofeo.equals("logroDownloadOtherLevel", ignoreCase = true)) {
            R.string.logroDownloadOtherLevel
        } else if (keyTrofeo.equals("logroLevel1", ignoreCase = true)) {
            R.string.logroLevel1
        } else if (keyTrofeo.equals("logroLevel2", ignoreCase = true)) {
            R.string.logroLevel2
        } else if (keyTrofeo.equals("logroLevel3", ignoreCase = true)) {
            R.string.logroLevel3
        } else if (keyTrofeo.equals("logroLevel4", ignoreCase = true)) {
            R.string.logroLevel4
        } else if (keyTrofeo.equals("logroLevel5", ignoreCase = true)) {
            R.string.logroLevel5
        } else if (keyTrofeo.equals("logroLevel6", ignoreCase = true)) {
            R.string.logroLevel6
        } else if (keyTrofeo.equals("logroContadorTrazosSimplificado", ignoreCase = true)) {
            R.string.logroContadorTrazosSimplificado
        } else if (keyTrofeo.equals("logroContadorTrazosTradicional", ignoreCase = true)) {
            R.string.logroContadorTrazosTradicional
        } else if (keyTrofeo.equals("logroSimplificadoVsTradicional", ignoreCase = true)) {
            R.string.logroSimplificadoVsTradicional
        } else if (keyTrofeo.equals("logroTablero", ignoreCase = true)) {
            R.string.logroTablero
        } else if (keyTrofeo.equals("logroMultiCard", ignoreCase = true)) {
            R.string.logro_multicard_game
        } else if (keyTrofeo.equals("logroPairCard", ignoreCase = true)) {
            R.string.logro_pair_card_game
        } else if (keyTrofeo.equals("logroPinyinCard", ignoreCase = true)) {
            R.string.logro_pinyin_card_game
        } else if (keyTrofeo.equals("logroHanziCard", ignoreCase = true)) {
            R.string.logro_hanzi_card_game
        } else {
            R.string.logroRey
        }
    }

    /**
     * Método que se encarga de mostrar por pantalla los puntos ganados correctamente
     *
     * @param context
     * @param textViewPuntos
     * @param puntosObtenidos
     * @param message
     */
    fun mostrarPuntosConseguidos(context: Context, textViewPuntos: TextView?, puntosObtenidos: Int, message: String?) {
        // Records the points, shows them coloured for one second, then hides them and shows the
        // optional message as a short toast. A null TextView skips everything, including recording
        // the points.
        if (textViewPuntos != null) {
            // Set GONE before the text changes and shown again a few lines later, within the same
            // call.
            textViewPuntos.visibility = View.GONE

            // Registramos los puntos
            ChineseSharedPreferences.getInstance().registrarPuntuacion(context, puntosObtenidos)

            // Mostramos los puntos
            if (puntosObtenidos > 0) {
                // Positive points are green with a leading plus; zero and negative values are red
                // with no plus. Example: 5 shows +5XP, -3 shows -3XP, and 0 shows 0XP in red.
                textViewPuntos.setTextColor(ContextCompat.getColor(context, R.color.verde_ok))
                textViewPuntos.text = String.format("+%dXP", puntosObtenidos)
            } else {
                textViewPuntos.setTextColor(ContextCompat.getColor(context, R.color.rojo_wrong))
                textViewPuntos.text = String.format("%sXP", puntosObtenidos.toString())
            }

            textViewPuntos.visibility = View.VISIBLE

            // Ocultamos los puntos
            textViewPuntos.postDelayed({
                // After 1000 ms, hidePuntosConseguidos takes another 350 ms to take the label out
                // of the layout. A null or empty message shows no toast.
                hidePuntosConseguidos(textViewPuntos)
                if (message != null && message.isNotEmpty()) {
                    Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
                }
            }, 1000)
        }
    }

    /**
     * Shows the points in bold through HTML and leaves the label visible with no timer, so the
     * caller has to hide it. Points are recorded only when save is true, which lets a caller
     * display a value without adding it to the score.
     */
    fun mostrarPuntosConseguidosSinMensaje(context: Context, textViewPuntos: TextView?, puntosObtenidos: Int, save: Boolean) {
        if (textViewPuntos != null) {
            // Mostramos los puntos
            if (puntosObtenidos > 0) {
                textViewPuntos.setTextColor(ContextCompat.getColor(context, R.color.verde_ok))
                // Same colour rule as mostrarPuntosConseguidos: 7 renders as a bold +7XP in green,
                // and 0 or below renders without a plus in red.
                textViewPuntos.setText(APEHtmlUtil.fromHtml("<b>+" + puntosObtenidos + "XP</b>"))
            } else {
                textViewPuntos.setTextColor(ContextCompat.getColor(context, R.color.rojo_wrong))
                textViewPuntos.setText(APEHtmlUtil.fromHtml("<b>" + puntosObtenidos + "XP</b>"))
            }

            if (save) {
                // Registramos los puntos
                ChineseSharedPreferences.getInstance().registrarPuntuacion(context, puntosObtenidos)
            }

            textViewPuntos.visibility = View.VISIBLE
        }
    }

    /**
     * Método que se encarga de ocultar los puntos ganados correctamente
     *
     * @param textViewPuntos
     */
    fun hidePuntosConseguidos(textViewPuntos: TextView?) {
        // Hides in two steps. INVISIBLE at once keeps the label's space, so surrounding views stay
        // in place; GONE after 350 ms then frees that space.
        if (textViewPuntos != null) {
            textViewPuntos.visibility = View.INVISIBLE
        }

        if (textViewPuntos != null) {
            // The delayed step runs even if the label was shown again within those 350 ms, so a
            // quick new display can be cleared by an older call.
            textViewPuntos.postDelayed({ textViewPuntos.visibility = View.GONE }, 350)
        }
    }

    /**
     * Método que se encarga de salvar en la memoria sd el trofeo conseguido
     *
     * @param context
     */
    private fun saveFileTrophy(context: Context, trophyFileName: String) {
        // Creates an empty marker file, named by getTrophyFileName, under PATH_TROHPY on external
        // storage; only the file's existence carries meaning. Without mounted storage it shows the
        // noSD toast and tracks ERROR_NO_SD instead.
        if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED) {
            // Salvamos el trofeo
            try {
                val trophyDir = File(Environment.getExternalStorageDirectory().toString() + BaseApplication.PATH_TROHPY)
                if (!trophyDir.exists()) {
                    // mkdir creates only the last path segment. If a parent directory does not
                    // exist, the FileWriter below throws and the catch tracks ERROR_WRITE_TO_SD.
                    trophyDir.mkdir()
                }

                // Opening a FileWriter creates or truncates the file; closing it right away leaves
                // it zero-length.
                val out = FileWriter(trophyDir.toString() + "/" + trophyFileName)

                out.close()
            } catch (e: Exception) {
                e.printStackTrace()
                TrackEvents.instance.trackError(context, "ERROR_WRITE_TO_SD")
            }

        } else {
            // By this point unlockTrophy has already stored the key, so the trophy counts as
            // unlocked even though no marker file exists.
            Toast.makeText(context, context.getString(R.string.noSD), Toast.LENGTH_SHORT).show()
            TrackEvents.instance.trackError(context, "ERROR_NO_SD")
        }
    }

    /**
     * Takes a full path, not a key. It returns false and tracks ERROR_NO_SD when storage is not
     * mounted, so false does not tell a missing file from unavailable storage.
     */
    internal fun checkIfFileTrophyExists(context: Context, filePath: String): Boolean {
        return if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED) {
            File(filePath).exists()
        } else {
            TrackEvents.instance.trackError(context, "ERROR_NO_SD")
            false
        }
    }

    companion object {

        /**
         * Kotlin's lazy uses the synchronized mode by default, so the first access from any thread
         * creates a single shared instance through Holder.
         */
        val instance: TrophyUtil by lazy { Holder.INSTANCE }
    }

    /**
     * Singleton Object.
     */
    private object Holder {
        /**
         * Built when Holder is first used, which happens inside the lazy block of the companion
         * object.
         */
        val INSTANCE = TrophyUtil()
    }
}
