/*
 * Builds the per-app vocabulary topic lists, choosing among fixed sets by BaseApplication.APP_ID.
 * getVocabularyTitles yields localized labels headed by a topics label, while getVocabularyMenu
 * yields VocabularyMenu entries that pair each label with a drawable and an id counted from 1. For
 * APP_ID 1 to 7 the two line up by position, so the title at index n belongs to the same topic
 * slot as the menu entry with id n. isNewSentencesAppReady is a separate flag over the same id.
 * The class keeps no state, and one shared instance is reached through the lazy companion
 * property.
 */
package com.cyrodor.chineseandroidlibrary.mvp.model.vocabulary

import android.content.Context

import com.cyrodor.chineseandroidlibrary.R
import com.cyrodor.chineseandroidlibrary.R.drawable.*
import com.cyrodor.chineseandroidlibrary.base.BaseApplication
import com.cyrodor.chineseandroidlibrary.mvp.model.base.ChineseBaseModel

/**
 * Adds no fields to ChineseBaseModel, so every instance behaves the same; each result depends only
 * on APP_ID and the resources of the context passed in.
 */
class VocabularyMenuUtil : ChineseBaseModel() {

    /**
     * True only when APP_ID is 1, 2 or 3; any other value gives false, including 4 to 12, which do
     * have topic lists below. APP_ID is read on each call, so the answer follows its current
     * value.
     */
    fun isNewSentencesAppReady(): Boolean {
        return (BaseApplication.APP_ID == 1 || BaseApplication.APP_ID == 2 || BaseApplication.APP_ID == 3)
    }

    /**
     * Returns the page labels for the current APP_ID, each resolved with context.getString and so
     * taken from that context's resources. A null context, or an APP_ID with no branch (8, or
     * anything outside 1 to 12), gives an empty list rather than null. Every non-empty list starts
     * with R.string.topics.
     */
    fun getVocabularyTitles(context: Context?): List<String> {
        return if (context != null) {
            // The inner return leaves the function directly with the when result, so the outer if
            // only supplies a value on the null-context path.
            return when (BaseApplication.APP_ID) {
                // APP_ID 1: twelve labels, the topics label followed by eleven topics; for
                // example, index 5 is R.string.numeros, which matches the menu entry with id 5 for
                // the same app.
                1 -> listOf(context.getString(R.string.topics),
                        context.getString(R.string.bexpresiones),
                        context.getString(R.string.family),
                        context.getString(R.string.comida),
                        context.getString(R.string.hogar),
                        context.getString(R.string.numeros),
                        context.getString(R.string.lugares),
                        context.getString(R.string.questions),
                        context.getString(R.string.compras),
                        context.getString(R.string.estudios),
                        context.getString(R.string.tiempo),
                        context.getString(R.string.trabajo))
                // APP_ID 2: fifteen labels, the most of any branch along with APP_ID 3. Index 14
                // (R.string.trabajo) lines up with menu id 14.
                2 -> listOf(context.getString(R.string.topics),
                        context.getString(R.string.bexpresiones),
                        context.getString(R.string.cuerposalud),
                        context.getString(R.string.family),
                        context.getString(R.string.comida),
                        context.getString(R.string.hogar),
                        context.getString(R.string.lugares),
                        context.getString(R.string.questions),
                        context.getString(R.string.compras),
                        context.getString(R.string.deportes),
                        context.getString(R.string.estudios),
                        context.getString(R.string.transportes),
                        context.getString(R.string.viajes),
                        context.getString(R.string.tiempo),
                        context.getString(R.string.trabajo))
                // Position 5 here reads R.string.familia, while the menu entry with id 5 for this
                // app reads R.string.family. Changing either resource therefore affects only one
                // of the two lists.
                3 -> listOf(context.getString(R.string.topics),
                        context.getString(R.string.animales),
                        context.getString(R.string.bexpresiones),
                        context.getString(R.string.cuerposalud),
                        context.getString(R.string.ropa),
                        context.getString(R.string.familia),
                        context.getString(R.string.comida),
                        context.getString(R.string.hogar),
                        context.getString(R.string.lugares),
                        context.getString(R.string.compras),
                        context.getString(R.string.deportes),
                        context.getString(R.string.estudios),
                        context.getString(R.string.viajes),
                        context.getString(R.string.tiempo),
                        context.getString(R.string.trabajo))
                // APP_ID 4: fourteen labels, adding R.string.acciones, R.string.objetos and
                // R.string.personas, none of which appear in the lists for APP_ID 1 to 3.
                4 -> listOf(context.getString(R.string.topics),
                        context.getString(R.string.acciones),
                        context.getString(R.string.bexpresiones),
                        context.getString(R.string.ropa),
                        context.getString(R.string.familia),
                        context.getString(R.string.comida),
                        context.getString(R.string.objetos),
                        context.getString(R.string.personas),
                        context.getString(R.string.lugares),
                        context.getString(R.string.compras),
                        context.getString(R.string.deportes),
                        context.getString(R.string.estudios),
                        context.getString(R.string.viajes),
                        context.getString(R.string.trabajo))
                // APP_ID 5: twelve labels, including R.string.otros, which appears in no other
                // title branch.
                5 -> listOf(context.getString(R.string.topics),
                        context.getString(R.string.acciones),
                        context.getString(R.string.animales),
                        context.getString(R.string.bexpresiones),
                        context.getString(R.string.comida),
                        context.getString(R.string.otros),
                        context.getString(R.string.objetos),
                        context.getString(R.string.personas),
                        context.getString(R.string.lugares),
                        context.getString(R.string.compras),
                        context.getString(R.string.deportes),
                        context.getString(R.string.trabajo))
                // APP_ID 6: ten labels. R.string.documentos, R.string.ropaycomplementos,
                // R.string.edificios, R.string.eventos, R.string.florayfauna and
                // R.string.tecnologia appear in no other branch.
                6 -> listOf(context.getString(R.string.topics),
                        context.getString(R.string.documentos),
                        context.getString(R.string.ropaycomplementos),
                        context.getString(R.string.edificios),
                        context.getString(R.string.eventos),
                        context.getString(R.string.florayfauna),
                        context.getString(R.string.comida),
                        context.getString(R.string.objetos),
                        context.getString(R.string.personas),
                        context.getString(R.string.tecnologia))
                // APP_ID 7: seven labels, every one after the topics label unique to this branch,
                // e.g. R.string.hsknum_moneda and R.string.tiempo_hora.
                7 -> listOf(context.getString(R.string.topics),
                        context.getString(R.string.hsknum_moneda),
                        context.getString(R.string.distancias),
                        context.getString(R.string.horas),
                        context.getString(R.string.otrasUnidades),
                        context.getString(R.string.quantities),
                        context.getString(R.string.tiempo_hora))
                // APP_ID 9 to 12 have labels here but no branch in getVocabularyMenu, so for those
                // apps the menu list comes back empty while this list does not. No branch exists
                // for 8.
                9 -> listOf(context.getString(R.string.topics),
                        context.getString(R.string.comida),
                        context.getString(R.string.estudios),
                        context.getString(R.string.bexpresiones),
                        context.getString(R.string.familia),
                        context.getString(R.string.lugares),
                        context.getString(R.string.numeros))
                // APP_ID 10: six labels, the shortest list. R.string.bexpresiones comes after
                // R.string.estudios, not right after the topics label as in APP_ID 1 and 2.
                10 -> listOf(context.getString(R.string.topics),
                        context.getString(R.string.comida),
                        context.getString(R.string.compras),
                        context.getString(R.string.estudios),
                        context.getString(R.string.bexpresiones),
                        context.getString(R.string.familia))
                // APP_ID 11: nine labels, the only branch among 9 to 12 that includes
                // R.string.transportes and R.string.cuerposalud.
                11 -> listOf(context.getString(R.string.topics),
                        context.getString(R.string.compras),
                        context.getString(R.string.cuerposalud),
                        context.getString(R.string.deportes),
                        context.getString(R.string.bexpresiones),
                        context.getString(R.string.hogar),
                        context.getString(R.string.lugares),
                        context.getString(R.string.tiempo),
                        context.getString(R.string.transportes))
                // APP_ID 12: thirteen labels. R.string.trabajo comes before R.string.tiempo here,
                // the reverse of their order for APP_ID 1 to 3.
                12 -> listOf(context.getString(R.string.topics),
                        context.getString(R.string.acciones),
                        context.getString(R.string.comida),
                        context.getString(R.string.compras),
                        context.getString(R.string.deportes),
                        context.getString(R.string.estudios),
                        context.getString(R.string.bexpresiones),
                        context.getString(R.string.familia),
                        context.getString(R.string.lugares),
                        context.getString(R.string.ropa),
                        context.getString(R.string.trabajo),
                        context.getString(R.string.tiempo),
                        context.getString(R.string.viajes))
                else -> {
                    // Any other APP_ID, including 8, zero and negative values, yields no titles.
                    listOf()
                }
            }
        } else {
            // A null context also yields an empty list, so callers cannot tell it apart from an
            // APP_ID without a branch.
            listOf()
        }
    }

    /**
     * Builds a fresh list on each call, so a caller may change the result without affecting later
     * calls. Although the return type is nullable, every path returns a list: the filled one for a
     * non-null context, or a new empty one otherwise.
     */
    fun getVocabularyMenu(context: Context?): ArrayList<VocabularyMenu>? {

        // Entries are appended in menu order and each id is its 1-based position in that order, so
        // the entry with id n sits at index n - 1; for APP_ID 2, id 11 is at index 10.
        val vocabularyMenuList = arrayListOf<VocabularyMenu>()

        if (context != null) {
            // Any exception raised while the entries are built, such as a missing string resource,
            // is printed and swallowed. The entries added before the failure are still returned,
            // so the result can be shorter than the branch that was chosen.
            try {
                when (BaseApplication.APP_ID) {
                    // APP_ID 1: eleven entries with ids 1 to 11, one for each title after the
                    // topics label.
                    1 -> {
                        vocabularyMenuList.add(VocabularyMenu(context.getString(R.string.bexpresiones), ico_topic_expressions , 1))
                        vocabularyMenuList.add(VocabularyMenu(context.getString(R.string.family), ico_topic_family , 2))
                        vocabularyMenuList.add(VocabularyMenu(context.getString(R.string.comida), ico_topic_food , 3))
                        vocabularyMenuList.add(VocabularyMenu(context.getString(R.string.hogar), ico_topic_home , 4))
                        vocabularyMenuList.add(VocabularyMenu(context.getString(R.string.numeros), ico_topic_numbers , 5))
                        vocabularyMenuList.add(VocabularyMenu(context.getString(R.string.lugares), ico_topic_places , 6))
                        vocabularyMenuList.add(VocabularyMenu(context.getString(R.string.questions), ico_topic_questions , 7))
                        vocabularyMenuList.add(VocabularyMenu(context.getString(R.string.compras), ico_topic_shopping , 8))
                        vocabularyMenuList.add(VocabularyMenu(context.getString(R.string.estudios), ico_topic_studies , 9))
                        vocabularyMenuList.add(VocabularyMenu(context.getString(R.string.tiempo), ico_topic_weather , 10))
                        vocabularyMenuList.add(VocabularyMenu(context.getString(R.string.trabajo), ico_topic_work , 11))
                    }
                    // APP_ID 2: fourteen entries. For example, R.string.transportes gets id 11 and
                    // ico_topic_transportation, and it also sits at index 11 of this app's title
                    // list.
                    2 -> {
                        vocabularyMenuList.add(VocabularyMenu(context.getString(R.string.bexpresiones), ico_topic_expressions , 1))
                        vocabularyMenuList.add(VocabularyMenu(context.getString(R.string.cuerposalud), ico_topic_bodyhealth , 2))
                        vocabularyMenuList.add(VocabularyMenu(context.getString(R.string.family), ico_topic_family , 3))
                        vocabularyMenuList.add(VocabularyMenu(context.getString(R.string.comida), ico_topic_food , 4))
                        vocabularyMenuList.add(VocabularyMenu(context.getString(R.string.hogar), ico_topic_home , 5))
                        vocabularyMenuList.add(VocabularyMenu(context.getString(R.string.lugares), ico_topic_places , 6))
                        vocabularyMenuList.add(VocabularyMenu(context.getString(R.string.questions), ico_topic_questions , 7))
                        vocabularyMenuList.add(VocabularyMenu(context.getString(R.string.compras), ico_topic_shopping , 8))
                        vocabularyMenuList.add(VocabularyMenu(context.getString(R.string.deportes), ico_topic_sports , 9))
                        vocabularyMenuList.add(VocabularyMenu(context.getString(R.string.estudios), ico_topic_studies , 10))
                        vocabularyMenuList.add(VocabularyMenu(context.getString(R.string.transportes), ico_topic_transportation , 11))
                        vocabularyMenuList.add(VocabularyMenu(context.getString(R.string.viajes), ico_topic_travel , 12))
                        vocabularyMenuList.add(VocabularyMenu(context.getString(R.string.tiempo), ico_topic_weather , 13))
                        vocabularyMenuList.add(VocabularyMenu(context.getString(R.string.trabajo), ico_topic_work , 14))
                    }
                    // APP_ID 3: fourteen entries, starting with R.string.animales at id 1 because
                    // this app's title list places it right after the topics label.
                    3 -> {
                        vocabularyMenuList.add(VocabularyMenu(context.getString(R.string.animales), ico_topic_animals , 1))
                        vocabularyMenuList.add(VocabularyMenu(context.getString(R.string.bexpresiones), ico_topic_expressions , 2))
                        vocabularyMenuList.add(VocabularyMenu(context.getString(R.string.cuerposalud), ico_topic_bodyhealth , 3))
                        vocabularyMenuList.add(VocabularyMenu(context.getString(R.string.ropa), ico_topic_clothes , 4))
                        vocabularyMenuList.add(VocabularyMenu(context.getString(R.string.family), ico_topic_family , 5))
                        vocabularyMenuList.add(VocabularyMenu(context.getString(R.string.comida), ico_topic_food , 6))
                        vocabularyMenuList.add(VocabularyMenu(context.getString(R.string.hogar), ico_topic_home , 7))
                        vocabularyMenuList.add(VocabularyMenu(context.getString(R.string.lugares), ico_topic_places , 8))
                        vocabularyMenuList.add(VocabularyMenu(context.getString(R.string.compras), ico_topic_shopping , 9))
                        vocabularyMenuList.add(VocabularyMenu(context.getString(R.string.deportes), ico_topic_sports , 10))
                        vocabularyMenuList.add(VocabularyMenu(context.getString(R.string.estudios), ico_topic_studies , 11))
                        vocabularyMenuList.add(VocabularyMenu(context.getString(R.string.viajes), ico_topic_travel , 12))
                        vocabularyMenuList.add(VocabularyMenu(context.getString(R.string.tiempo), ico_topic_weather , 13))
                        vocabularyMenuList.add(VocabularyMenu(context.getString(R.string.trabajo), ico_topic_work , 14))
                    }
                    // APP_ID 4: thirteen entries with ids 1 to 13; R.string.acciones takes id 1
                    // with ico_topic_actions.
                    4 -> {
                        vocabularyMenuList.add(VocabularyMenu(context.getString(R.string.acciones), ico_topic_actions , 1))
                        vocabularyMenuList.add(VocabularyMenu(context.getString(R.string.bexpresiones),ico_topic_expressions ,  2))
                        vocabularyMenuList.add(VocabularyMenu(context.getString(R.string.ropa), ico_topic_clothes ,  3))
                        vocabularyMenuList.add(VocabularyMenu(context.getString(R.string.family), ico_topic_family , 4))
                        vocabularyMenuList.add(VocabularyMenu(context.getString(R.string.comida), ico_topic_food ,  5))
                        vocabularyMenuList.add(VocabularyMenu(context.getString(R.string.objetos), ico_topic_objects ,  6))
                        vocabularyMenuList.add(VocabularyMenu(context.getString(R.string.personas), ico_topic_people ,  7))
                        vocabularyMenuList.add(VocabularyMenu(context.getString(R.string.lugares), ico_topic_places ,  8))
                        vocabularyMenuList.add(VocabularyMenu(context.getString(R.string.compras), ico_topic_shopping ,  9))
                        vocabularyMenuList.add(VocabularyMenu(context.getString(R.string.deportes), ico_topic_sports ,  10))
                        vocabularyMenuList.add(VocabularyMenu(context.getString(R.string.estudios), ico_topic_studies ,  11))
                        vocabularyMenuList.add(VocabularyMenu(context.getString(R.string.viajes), ico_topic_travel ,  12))
                        vocabularyMenuList.add(VocabularyMenu(context.getString(R.string.trabajo), ico_topic_work ,  13))
                    }
                    // APP_ID 5: eleven entries, the only menu containing R.string.otros, shown
                    // with ico_topic_misc at id 5.
                    5 -> {
                        vocabularyMenuList.add(VocabularyMenu(context.getString(R.string.acciones), ico_topic_actions ,  1))
                        vocabularyMenuList.add(VocabularyMenu(context.getString(R.string.animales), ico_topic_animals ,  2))
                        vocabularyMenuList.add(VocabularyMenu(context.getString(R.string.bexpresiones), ico_topic_expressions ,  3))
                        vocabularyMenuList.add(VocabularyMenu(context.getString(R.string.comida), ico_topic_food ,  4))
                        vocabularyMenuList.add(VocabularyMenu(context.getString(R.string.otros), ico_topic_misc ,  5))
                        vocabularyMenuList.add(VocabularyMenu(context.getString(R.string.objetos), ico_topic_places ,  6))
                        vocabularyMenuList.add(VocabularyMenu(context.getString(R.string.personas), ico_topic_people ,  7))
                        vocabularyMenuList.add(VocabularyMenu(context.getString(R.string.lugares), ico_topic_places , 8))
                        vocabularyMenuList.add(VocabularyMenu(context.getString(R.string.compras), ico_topic_shopping ,  9))
                        vocabularyMenuList.add(VocabularyMenu(context.getString(R.string.deportes), ico_topic_sports ,  10))
                        vocabularyMenuList.add(VocabularyMenu(context.getString(R.string.trabajo), ico_topic_work ,  11))
                    }
                    // APP_ID 6: nine entries. R.string.ropaycomplementos reuses ico_topic_clothes,
                    // the drawable that R.string.ropa uses for APP_ID 3 and 4.
                    6 -> {
                        vocabularyMenuList.add(VocabularyMenu (context.getString(R.string.documentos), ico_topic_documents , 1))
                        vocabularyMenuList.add(VocabularyMenu(context.getString(R.string.ropaycomplementos), ico_topic_clothes , 2))
                        vocabularyMenuList.add(VocabularyMenu(context.getString(R.string.edificios), ico_topic_building , 3))
                        vocabularyMenuList.add(VocabularyMenu(context.getString(R.string.eventos), ico_topic_events , 4))
                        vocabularyMenuList.add(VocabularyMenu(context.getString(R.string.florayfauna), ico_topic_flora_fauna , 5))
                        vocabularyMenuList.add(VocabularyMenu(context.getString(R.string.comida), ico_topic_food , 6))
                        vocabularyMenuList.add(VocabularyMenu(context.getString(R.string.objetos), ico_topic_objects , 7))
                        vocabularyMenuList.add(VocabularyMenu(context.getString(R.string.personas), ico_topic_people , 8))
                        vocabularyMenuList.add(VocabularyMenu(context.getString(R.string.tecnologia), ico_topic_technology , 9))
                    }
                    // APP_ID 7: six entries with ids 1 to 6, matching the six titles after the
                    // topics label. No branch follows, so APP_ID 8 and above, or any unlisted
                    // value, leave the list empty.
                    7 -> {
                        vocabularyMenuList.add(VocabularyMenu(context.getString(R.string.hsknum_moneda), ico_topic_currency , 1))
                        vocabularyMenuList.add(VocabularyMenu(context.getString(R.string.distancias), ico_topic_distances , 2))
                        vocabularyMenuList.add(VocabularyMenu(context.getString(R.string.horas), ico_topic_hours , 3))
                        vocabularyMenuList.add(VocabularyMenu(context.getString(R.string.otrasUnidades), ico_topic_weight , 4))
                        vocabularyMenuList.add(VocabularyMenu(context.getString(R.string.quantities), ico_topic_other_units , 5))
                        vocabularyMenuList.add(VocabularyMenu(context.getString(R.string.tiempo_hora), ico_topic_time , 6))
                    }
                }
            } catch (e: Exception) {
                // The stack trace goes only to standard error; the caller gets no signal beyond a
                // shorter list.
                e.printStackTrace()
            }
            // Returned inside the null check, so every non-null context receives this list,
            // whether full, partial or empty.
            return vocabularyMenuList
        }

        // Reached only when context is null.
        return arrayListOf()
    }


    /**
     * Gives access to the shared instance; since the class holds no state, an instance made with
     * the constructor behaves the same.
     */
    companion object {

        /**
         * Kotlin's default lazy is synchronized, so the first access from any thread initializes
         * the value exactly once and later reads reuse it.
         */
        val instance: VocabularyMenuUtil by lazy { Holder.INSTANCE }
    }

    /**
     * Private to this class, so only the lazy property reaches INSTANCE, which is created when
     * Holder is first accessed.
     */
    private object Holder {
        val INSTANCE = VocabularyMenuUtil()
    }
}
