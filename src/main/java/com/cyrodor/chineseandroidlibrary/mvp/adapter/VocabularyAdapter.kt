/*
 * Binds a list of Chinese sentences to vocabulary rows in a RecyclerView, with audio playback,
 * pronunciation practice, recording, clipboard copy and sharing for each row. Display settings are
 * read from ChineseSharedPreferences once, when the adapter is built, so a change only takes
 * effect on a new adapter. onBindViewHolder fills each SentenceViewHolder through setupSentence
 * and attaches click handlers through setupListeners, which pass most user actions back to the
 * hosting fragment through OnVocabularyListener. Recording takes two steps: a cassette click
 * stores the row and asks the fragment to start recording, and the fragment then calls recordAudio
 * to act on that stored row.
 */
package com.cyrodor.chineseandroidlibrary.mvp.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

import com.cyrodor.adapters.recyclerview.APEBaseRecyclerViewAdapter
import com.cyrodor.adapters.recyclerview.APEBaseRecyclerViewHolder
import com.cyrodor.chineseandroidlibrary.R
import com.cyrodor.chineseandroidlibrary.base.BaseApplication
import com.cyrodor.chineseandroidlibrary.chinese.ChineseCharacterUtil
import com.cyrodor.chineseandroidlibrary.chinese.ChineseCharsHandler
import com.cyrodor.chineseandroidlibrary.chinese.ChineseRestoreRubish
import com.cyrodor.chineseandroidlibrary.chinese.ChineseSentence
import com.cyrodor.chineseandroidlibrary.mvp.callback.OnVocabularyListener
import com.cyrodor.chineseandroidlibrary.mvp.model.vocabulary.VocabularyMenuUtil
import com.cyrodor.chineseandroidlibrary.mvp.view.holder.SentenceViewHolder
import com.cyrodor.chineseandroidlibrary.utils.AudioUtil
import com.cyrodor.chineseandroidlibrary.utils.ChineseAnimations
import com.cyrodor.chineseandroidlibrary.utils.ChineseClipboard
import com.cyrodor.chineseandroidlibrary.utils.ChineseSharedPreferences
import com.cyrodor.chineseandroidlibrary.utils.ChineseShareUtil
import com.cyrodor.util.APEHtmlUtil

import java.util.ArrayList

/**
 * The fragment must implement OnVocabularyListener and be attached to an activity when the adapter
 * is built. arrayFrases may be null, which gives an empty list. layoutTrofeo is only passed on to
 * the recording call.
 */
class VocabularyAdapter(
    fragment: Fragment,
    val arrayFrases: ArrayList<ChineseSentence>?,
    private val isExpresateFragment: Boolean,
    private val layoutTrofeo: RelativeLayout?
) : APEBaseRecyclerViewAdapter() {

    /**
     * The cast throws ClassCastException at construction if the fragment does not implement
     * OnVocabularyListener.
     */
    private val onVocabularyListener: OnVocabularyListener = fragment as OnVocabularyListener
    /**
     * Set only by the cassette click and read by recordAudio. It holds the last row that asked to
     * record, and it stays null until the first such click.
     */
    private var recordAudioViewHolder: SentenceViewHolder? = null
    /**
     * These preference values are fixed for the adapter's lifetime, so every bind uses the same
     * hanzi colouring, script choice and pinyin mode.
     */
    private val isHanziColorEnabled = ChineseSharedPreferences.getInstance().isHanziColorEnabled(fragment.activity)
    private val isTraditionalHanziEnabled = ChineseSharedPreferences.getInstance().isTraditionHanziGamesEnabled(fragment.activity)
    private val pinyinMode = ChineseSharedPreferences.getInstance().getPinyinMode(fragment.activity)
    private val chineseCharsHandler = ChineseCharsHandler.getInstance()

    /**
     * The two colours passed to animateButtonColor for each icon flash. The !! throws if the
     * fragment is detached when the adapter is created.
     */
    val colorApp = ContextCompat.getColor(fragment.activity!!, R.color.color_app)
    val colorGrisIconos = ContextCompat.getColor(fragment.activity!!, R.color.gris_iconos)

    /**
     * isNewSentencesAppReady decides whether the pronunciation icon is shown. isAdminMode decides
     * whether the extra admin handlers are attached in setupListeners.
     */
    private var isNewSentencesAppReady = VocabularyMenuUtil.instance.isNewSentencesAppReady()
    private var isAdminMode = ChineseSharedPreferences.getInstance().isAdminModeOn(fragment.activity!!)

    /**
     * Every row uses the same layout, so viewType is ignored.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): APEBaseRecyclerViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_vocabulary, parent, false)
        return SentenceViewHolder(view, this)
    }

    /**
     * arrayFrases!! is safe here only because getItemCount returns 0 for a null list, so no bind
     * happens.
     */
    override fun onBindViewHolder(holder: APEBaseRecyclerViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        val chineseSentence = arrayFrases!![position]
        val sentenceViewHolder = holder as SentenceViewHolder
        // Listeners are attached before the text is set. The bind-time adapter position is
        // captured into every click closure.
        setupListeners(sentenceViewHolder, holder.getAdapterPosition(), chineseSentence)
        setupSentence(sentenceViewHolder, chineseSentence)
    }

    /**
     * Fills the hanzi, pinyin, translation and failure count, then shows or hides the
     * pronunciation icon.
     */
    private fun setupSentence(holder: SentenceViewHolder, sentence: ChineseSentence) {
        setHanzi(holder, sentence)
        setPinyin(holder, sentence)
        loadErrorsData(holder, sentence)
        // The icon is set in both branches so that a recycled row always matches the flag.
        if (isNewSentencesAppReady) {
            val imgSpeaking = holder.imgSpeaking
            if (imgSpeaking != null){
                imgSpeaking.visibility = View.VISIBLE
            }
        } else {
            val imgSpeaking = holder.imgSpeaking
            if (imgSpeaking != null){
                imgSpeaking.visibility = View.GONE
            }
        }

    }

    /**
     * All handlers check isButtonEnabledByTimestamp, from the base adapter, before acting. The
     * position argument is the index at bind time, while some handlers read holder.adapterPosition
     * at click time instead. Pro-only actions are allowed without PRO_VERSION only on the row with
     * position 0. For example, a free user tapping the cassette on row 3 gets onShowOnlyInPro, and
     * on row 0 starts recording. Admin handlers are attached last, so they replace the normal
     * click handlers on frase and fraseSecundaria.
     */
    private fun setupListeners(holder: SentenceViewHolder, position: Int, chineseSentence: ChineseSentence) {
        val fraseContainer = holder.fraseContainer
        if (fraseContainer != null){
            fraseContainer.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    // A tap anywhere on the row container plays the sentence audio and animates
                    // the play icon, not the container.
                    if (isButtonEnabledByTimestamp()) {
                        ChineseAnimations.getInstance().animateButtonColor(holder.imgPlayAudio, colorApp, colorGrisIconos)
                        ChineseAnimations.getInstance().animarBoton(view.context, holder.imgPlayAudio)
                        AudioUtil.getInstance().reproducirAudio(view.context, chineseSentence.audio)
                    }
                }
            })
        }

        val imgSpeaking = holder.imgSpeaking
        if (imgSpeaking != null){
            imgSpeaking.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    if (isButtonEnabledByTimestamp()) {
                        if (!BaseApplication.PRO_VERSION && position != 0){
                            onVocabularyListener.onShowOnlyInPro()
                        } else {
                            ChineseAnimations.getInstance().animarBoton(view.context, holder.imgSpeaking)
                            // The sentence is looked up by its current adapter position, not the
                            // bind-time one. The safe call passes null when the list is null.
                            onVocabularyListener.onOpenPronunciationGame(arrayFrases?.get(holder.adapterPosition))
                        }
                    }
                }
            })
        }

        val imgPlayAudio = holder.imgPlayAudio
        if (imgPlayAudio != null){
            imgPlayAudio.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    if (isButtonEnabledByTimestamp()) {
                        ChineseAnimations.getInstance().animateButtonColor(holder.imgPlayAudio, colorApp, colorGrisIconos)
                        ChineseAnimations.getInstance().animarBoton(view.context, view)
                        AudioUtil.getInstance().reproducirAudio(view.context, chineseSentence.audio)
                    }
                }
            })
        }

        val imgCassette = holder.imgCassette
        if (imgCassette != null){
            imgCassette.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    if (isButtonEnabledByTimestamp()) {
                        if (!BaseApplication.PRO_VERSION && position != 0){
                            onVocabularyListener.onShowOnlyInPro()
                        } else {
                            ChineseAnimations.getInstance().animarBoton(view.context, holder.imgCassette)
                            // The holder must be stored before onRecordAudio, because the fragment
                            // then calls recordAudio, which reads it.
                            recordAudioViewHolder = holder
                            onVocabularyListener.onRecordAudio()
                        }
                    }
                }
            })
        }

        val playGrabacion = holder.playGrabacion
        if (playGrabacion != null){
            playGrabacion.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    if (isButtonEnabledByTimestamp()) {
                        if (!BaseApplication.PRO_VERSION && position != 0){
                            onVocabularyListener.onShowOnlyInPro()
                        } else {
                            ChineseAnimations.getInstance().animateButtonColor(holder.playGrabacion, colorApp, colorGrisIconos)
                            ChineseAnimations.getInstance().animarBoton(view.context, holder.playGrabacion)
                            // Plays the user's own recording for this sentence's audio key. The
                            // false flag is passed as it is also passed in compararAudio and
                            // recordAudio.
                            AudioUtil.getInstance().reproducirGrabacion(view.context, arrayFrases!![position].audio, false)
                        }
                    }
                }
            })
        }

        val playComparar = holder.playComparar
        if (playComparar != null){
            playComparar.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    if (isButtonEnabledByTimestamp()) {
                        if (!BaseApplication.PRO_VERSION && position != 0){
                            onVocabularyListener.onShowOnlyInPro()
                        } else {
                            ChineseAnimations.getInstance().animateButtonColor(holder.playComparar, colorApp, colorGrisIconos)
                            ChineseAnimations.getInstance().animarBoton(view.context, holder.playComparar)
                            // The comparison gets the four simplified parts joined with no
                            // separator, e.g. "你" + "好" + "" + "" gives "你好".
                            AudioUtil.getInstance().compararAudio(view.context, chineseSentence.audio, false, chineseSentence.primeraParte + chineseSentence.segundaParte + chineseSentence.terceraParte + chineseSentence.cuartaParte)
                        }
                    }
                }
            })
        }

        val imgCopyToClip = holder.imgCopyToClip
        if (imgCopyToClip != null){
            imgCopyToClip.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    if (isButtonEnabledByTimestamp()) {
                        ChineseAnimations.getInstance().animateButtonColor(holder.imgCopyToClip, colorApp, colorGrisIconos)
                        ChineseAnimations.getInstance().animarBoton(view.context, view)
                        // Delay so the button animation is visible before copying
                        holder.imgCopyToClip.postDelayed({ ChineseClipboard.getInstamce().copyFraseToClipBoard(view.context, arrayFrases!![position], true, false)
                        }, 350)
                    }
                }
            })
        }

        // Outside admin mode, tapping the main or secondary sentence copies the whole sentence.
        // The last flag is false for the main text and true for the secondary text.
        val frase = holder.frase
        if (frase != null){
            frase.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    if (isButtonEnabledByTimestamp()) {
                        ChineseClipboard.getInstamce().copyFraseToClipBoard(view.context, arrayFrases!![position], true, false)
                    }
                }
            })
        }

        val fraseSecundaria = holder.fraseSecundaria
        if (fraseSecundaria != null){
            fraseSecundaria.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    if (isButtonEnabledByTimestamp()) {
                        ChineseClipboard.getInstamce().copyFraseToClipBoard(view.context, arrayFrases!![position], true, true)
                    }
                }
            })
        }

        val imgShare = holder.imgShare
        if (imgShare != null){
            imgShare.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    if (isButtonEnabledByTimestamp()) {
                        ChineseAnimations.getInstance().animateButtonColor(holder.imgShare, colorApp, colorGrisIconos)
                        ChineseAnimations.getInstance().animarBoton(view.context, view)
                        // Shares after the same 350 ms delay as the copy button, passing the row
                        // container along with the sentence.
                        holder.imgShare.postDelayed({ ChineseShareUtil.getInstance().shareFrase(view.context, holder.fraseContainer, arrayFrases!![position]) }, 350)
                    }
                }
            })
        }

        // Admin mode: clicking a field copies it to the clipboard and shows it in a toast
        if (isAdminMode){

            // In admin mode a long press passes the sentence at the current adapter position to
            // onAdminMode. Returning true consumes the press, so no click follows it.
            val frase = holder.frase
            if (frase != null){
                frase.setOnLongClickListener(object : View.OnLongClickListener {
                    override fun onLongClick(view: View): Boolean {
                        if (isButtonEnabledByTimestamp()) {
                            onVocabularyListener.onAdminMode(arrayFrases!![holder.adapterPosition])
                        }
                        return true
                    }
                })
            }

            val pinyin = holder.pinyin
            if (pinyin != null){
                // The pinyin and translation views only get click handlers in admin mode. Each
                // copies its raw field and echoes it in a short toast.
                pinyin.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(view: View) {
                        if (isButtonEnabledByTimestamp()) {
                            ChineseClipboard.getInstamce().copyToClipBoard(view.context, arrayFrases!![position].pinyin)
                            Toast.makeText(view.context, arrayFrases!![position].pinyin, Toast.LENGTH_SHORT).show()
                        }
                    }
                })
            }

            val significado = holder.significado
            if (significado != null){
                significado.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(view: View) {
                        if (isButtonEnabledByTimestamp()) {
                            ChineseClipboard.getInstamce().copyToClipBoard(view.context, arrayFrases!![position].translation)
                            Toast.makeText(view.context, arrayFrases!![position].translation, Toast.LENGTH_SHORT).show()
                        }
                    }
                })
            }

            // Replaces the normal fraseSecundaria handler. It copies the four traditional parts
            // joined together, whatever the traditional setting.
            val fraseSecundaria = holder.fraseSecundaria
            if (fraseSecundaria != null){
                fraseSecundaria.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(view: View) {
                        if (isButtonEnabledByTimestamp()) {
                            ChineseClipboard.getInstamce().copyToClipBoard(view.context, arrayFrases!![position].primeraParteTradicional + arrayFrases!![position].segundaParteTradicional + arrayFrases!![position].terceraParteTradicional + arrayFrases!![position].cuartaParteTradicional)
                            Toast.makeText(view.context, arrayFrases!![position].primeraParteTradicional + arrayFrases!![position].segundaParteTradicional + arrayFrases!![position].terceraParteTradicional + arrayFrases!![position].cuartaParteTradicional, Toast.LENGTH_SHORT).show()
                        }
                    }
                })
            }

            // Reuses the frase reference taken above and replaces its earlier copy handler. It
            // copies the joined simplified parts, again whatever the traditional setting.
            if (frase != null){
                frase.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(view: View) {
                        if (isButtonEnabledByTimestamp()) {
                            ChineseClipboard.getInstamce().copyToClipBoard(view.context, arrayFrases!![position].primeraParte + arrayFrases!![position].segundaParte + arrayFrases!![position].terceraParte + arrayFrases!![position].cuartaParte)
                            Toast.makeText(view.context, arrayFrases!![position].primeraParte + arrayFrases!![position].segundaParte + arrayFrases!![position].terceraParte + arrayFrases!![position].cuartaParte, Toast.LENGTH_SHORT).show()
                        }
                    }
                })
            }

        }

    }

    /**
     * Left empty because every row click is handled by the listeners attached in setupListeners.
     */
    override fun onClick(view: View, position: Int) {
    }

    /**
     * The main line shows traditional or simplified characters by the preference, and
     * fraseSecundaria always shows the other script. Each is built by joining the four parts in
     * order.
     */
    @SuppressLint("SetTextI18n")
    private fun setHanzi(holder: SentenceViewHolder, chineseSentence: ChineseSentence) {
        val hanzi: String
        if (isTraditionalHanziEnabled){
            hanzi = chineseSentence.primeraParteTradicional + chineseSentence.segundaParteTradicional + chineseSentence.terceraParteTradicional + chineseSentence.cuartaParteTradicional
            holder.fraseSecundaria?.text = chineseSentence.primeraParte + chineseSentence.segundaParte + chineseSentence.terceraParte + chineseSentence.cuartaParte
        } else {
            hanzi = chineseSentence.primeraParte + chineseSentence.segundaParte + chineseSentence.terceraParte + chineseSentence.cuartaParte
            holder.fraseSecundaria?.text = chineseSentence.primeraParteTradicional + chineseSentence.segundaParteTradicional + chineseSentence.terceraParteTradicional + chineseSentence.cuartaParteTradicional
        }

        // Colouring works on stripped text. Non-hanzi characters are removed from both the hanzi
        // and the pinyin. The pinyin tone marks become numbers and spaces are added between
        // syllables, then addColorToHanzi builds HTML from the pair. Finally restoreRubish puts
        // the removed characters back before the HTML is parsed.
        if (isHanziColorEnabled){
            val frase = holder.frase
            if (frase != null){
                val hanziNoRubishColor = chineseCharsHandler.addColorToHanzi(
                    chineseCharsHandler.removeRubbishFromPinyin(hanzi),
                    chineseCharsHandler.addSpacesToPinyin(
                        chineseCharsHandler.pinyinTonesToNb(
                            chineseCharsHandler.removeRubbishFromPinyin(chineseSentence.pinyin))))
                // The !! throws if restoreRubish returns null for this sentence.
                frase.setText(APEHtmlUtil.fromHtml(ChineseRestoreRubish.restoreRubish(hanzi, hanziNoRubishColor)!!))
            }
        } else {
            val frase = holder.frase
            if (frase != null){
                frase.text = hanzi
            }
        }
    }

    /**
     * The pinyin text comes from ChineseCharacterUtil in the saved pinyin mode. The translation is
     * shown as it is.
     */
    private fun setPinyin(holder: SentenceViewHolder, chineseSentence: ChineseSentence) {
        val pinyin = holder.pinyin
        if (pinyin != null){
            pinyin.text = ChineseCharacterUtil.getPinyin(chineseSentence, pinyinMode, chineseCharsHandler)
        }
        val significado = holder.significado
        if (significado != null){
            significado.text = chineseSentence.translation
        }
    }

    /**
     * Called by the fragment after onRecordAudio. It does nothing if no cassette was tapped yet or
     * if the stored row's position is no longer below the list size. It hands the stored row's
     * cassette, playback, compare and score views to AudioUtil, so the result appears on that row.
     */
    fun recordAudio(context: Context) {
        if (arrayFrases != null && recordAudioViewHolder != null && arrayFrases!!.size > recordAudioViewHolder!!.adapterPosition){
            AudioUtil.getInstance().recordAudio(context, recordAudioViewHolder?.imgCassette, recordAudioViewHolder?.playGrabacion, recordAudioViewHolder?.playComparar, arrayFrases!![recordAudioViewHolder!!.adapterPosition].audio, recordAudioViewHolder?.lblPuntos, false, layoutTrofeo)
        }
    }

    /**
     * Failure counts are shown in every fragment except the Expresate one. For example, fails = 1
     * uses the singular contadorFallo string, while 0 or 2 use the plural contadorFallos string.
     */
    private fun loadErrorsData(holder: SentenceViewHolder, chineseSentence: ChineseSentence) {
        if (!isExpresateFragment) {
            if (chineseSentence.fails == 1){
                holder.lblFallos?.text = holder.lblFallos?.context?.getString(R.string.contadorFallo, chineseSentence.fails)
            } else {
                holder.lblFallos?.text = holder.lblFallos?.context?.getString(R.string.contadorFallos, chineseSentence.fails)
            }
            holder.lblFallos?.visibility = View.VISIBLE
        }
    }

    /**
     * A null list is shown as an empty list.
     */
    override fun getItemCount(): Int {
        return arrayFrases?.size ?: 0
    }

}
