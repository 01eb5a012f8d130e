/*
 * Runs the settings screen: it binds each settings button, shows the stored value on it, and sends
 * each click to ChineseSharedPreferences or ChineseDialogs, which save the change and relabel the
 * button. Hanzi tone colors go through a round trip: a tone button click stores the tone number in
 * selectedColorTone and opens a ColorPickerDialog. The dialog then calls onColorSelected on this
 * activity, which saves the color for that tone. It also pushes all five colors to
 * ChineseCharsHandler and repaints the swatch buttons. The search voice language button is handled
 * here directly, cycling through six languages.
 */
package com.cyrodor.chineseandroidlibrary.mvp.view.settings

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import android.widget.Toast

import com.cyrodor.chineseandroidlibrary.R
import com.cyrodor.chineseandroidlibrary.base.BaseApplication
import com.cyrodor.chineseandroidlibrary.chinese.ChineseCharsHandler
import com.cyrodor.chineseandroidlibrary.mvp.presenter.settings.SettingsPresenter
import com.cyrodor.chineseandroidlibrary.mvp.view.base.ChineseBaseView
import com.cyrodor.chineseandroidlibrary.utils.ChineseDialogs
import com.cyrodor.chineseandroidlibrary.utils.ChineseSharedPreferences
import com.cyrodor.views.APETypeFace
import com.jaredrummler.android.colorpicker.ColorPickerDialog
import com.jaredrummler.android.colorpicker.ColorPickerDialogListener

/**
 * Implements ColorPickerDialogListener so the picker opened with show(this) reports its result
 * back to this activity through onColorSelected and onDialogDismissed.
 */
class SettingsView : ChineseBaseView(), ColorPickerDialogListener {

    /**
     * Every button reference starts null and is filled by findViewById in setupLayout; the
     * listeners and init calls use them after that.
     */
    private var btnNotifications: Button? = null
    private var btnSnackBar: Button? = null
    private var btnSoundFx: Button? = null
    private var btnRestarProgress: Button? = null
    private var btnRestartContent: Button? = null
    private var btnHanziColor: Button? = null
    /**
     * Despite its name, this field is bound to the btnAdvancedHelp view, and its click opens the
     * timeout dialog.
     */
    private var btnChangeTiemOut: Button? = null
    private var btnTraditionalHanziGames : Button? = null
    private var btnVoiceLanguage: Button? = null
    private var btnPinyinMode: Button? = null
    private var btnCardsExpanded : Button? = null
    private var btnHanziGrid : Button? = null
    private var btnHelpGames : Button? = null
    private var btnNumbersInChinese : Button? = null

    /**
     * Two sets of buttons for tones 1 to 5. Both sets open the same picker for the same tone. Only
     * the "b" set is painted with the stored colors by setToneColors, and only the plain set gets
     * the custom font.
     */
    private var btnColorTone1: Button? = null
    private var btnColorTone2: Button? = null
    private var btnColorTone3: Button? = null
    private var btnColorTone4: Button? = null
    private var btnColorTone5: Button? = null
    private var btnColorTone1b: Button? = null
    private var btnColorTone2b: Button? = null
    private var btnColorTone3b: Button? = null
    private var btnColorTone4b: Button? = null
    private var btnColorTone5b: Button? = null

    /**
     * Tone (1 to 5) the next picker result is saved under. The picker callback does not say which
     * button opened it, so each tone click sets this first. For example, tapping btnColorTone3b
     * sets 3, and the chosen color is then saved with saveColorTone3.
     */
    private var selectedColorTone = 1

    override fun onCreate(savedInstanceState: Bundle?) {
        // proMode, presenter and the content view are all assigned before super.onCreate, so
        // anything the base class does during its onCreate already sees them; tag is only set
        // afterwards.
        proMode = ChineseSharedPreferences.isProVersionPurchase(this)
        presenter = SettingsPresenter(this)
        setContentView(R.layout.activity_preferencias)
        super.onCreate(savedInstanceState)
        tag = SettingsView::class.java.simpleName
    }

    override fun setupLayout() {
        super.setupLayout()
        //Layout
        btnNotifications = findViewById(R.id.btnNotifications) as Button
        btnSnackBar = findViewById(R.id.btnSnackBarCustom) as Button
        btnSoundFx = findViewById(R.id.btnSoundFx) as Button
        btnRestarProgress = findViewById(R.id.btnRestartProgress) as Button
        btnRestartContent = findViewById(R.id.btnRestartContent) as Button
        btnHanziColor = findViewById(R.id.btnHanziColor) as Button
        btnChangeTiemOut = findViewById(R.id.btnAdvancedHelp) as Button
        btnTraditionalHanziGames = findViewById(R.id.btnTraditionalHanziGames) as Button
        btnVoiceLanguage = findViewById(R.id.btnVoiceLanguage) as Button
        btnPinyinMode = findViewById(R.id.btnPinyinMode) as Button
        btnCardsExpanded = findViewById(R.id.btnCardsExpanded) as Button
        btnHanziGrid = findViewById(R.id.btnHanziGrid) as Button
        btnHelpGames = findViewById(R.id.btnHelpGames) as Button
        btnNumbersInChinese = findViewById(R.id.btnNumbersInChinese) as Button

        btnColorTone1 = findViewById(R.id.btnColorTone1) as Button
        btnColorTone2 = findViewById(R.id.btnColorTone2) as Button
        btnColorTone3 = findViewById(R.id.btnColorTone3) as Button
        btnColorTone4 = findViewById(R.id.btnColorTone4) as Button
        btnColorTone5 = findViewById(R.id.btnColorTone5) as Button
        btnColorTone1b = findViewById(R.id.btnColorTone1b) as Button
        btnColorTone2b = findViewById(R.id.btnColorTone2b) as Button
        btnColorTone3b = findViewById(R.id.btnColorTone3b) as Button
        btnColorTone4b = findViewById<View>(R.id.btnColorTone4b) as Button
        btnColorTone5b = findViewById(R.id.btnColorTone5b) as Button

        // In the dictionary build, the game and progress options are only hidden. The views still
        // exist, so the font, init calls and listeners below still apply to them.
        if(BaseApplication.DICTIONARY_APP){
            btnNumbersInChinese?.visibility = View.GONE
            btnHanziGrid?.visibility = View.GONE
            btnHelpGames?.visibility = View.GONE
            btnSnackBar?.visibility = View.GONE
            btnRestartContent?.visibility = View.GONE
            btnRestarProgress?.visibility = View.GONE
        }

        // Set font
        val fuentesTextViews = arrayOf<TextView>(
                btnNotifications!!,
                btnSnackBar!!,
                btnSoundFx!!,
                btnRestarProgress!!,
                btnRestartContent!!,
                btnHanziColor!!,
                btnChangeTiemOut!!,
                btnTraditionalHanziGames!!,
                btnVoiceLanguage!!,
                btnPinyinMode!!,
                btnCardsExpanded!!,
                btnHanziGrid!!,
                btnHelpGames!!,
                btnNumbersInChinese!!,
                btnColorTone1!!,
                btnColorTone2!!,
                btnColorTone3!!,
                btnColorTone4!!,
                btnColorTone5!!,

                findViewById(R.id.hanziPinyinConfig) as TextView,
                findViewById(R.id.tituloGameConfig) as TextView,
                findViewById(R.id.voiceRecognitionConfig) as TextView,
                findViewById(R.id.tituloDictionaryConfig) as TextView,
                findViewById(R.id.generalAppConfig) as TextView
        )
        // The !! operators cannot fail here because the casts above already rejected nulls. The
        // array also pulls in five section heading TextViews, but not the "b" tone buttons.
        APETypeFace.setTypeface(fuentesTextViews, BaseApplication.Fonts.PRODUCT_SANS_REGULAR)

        // Each init call is given the button so it can read the stored preference and set that
        // button's label or state to match.
        ChineseSharedPreferences.getInstance().initNotifications(this, btnNotifications  )
        ChineseSharedPreferences.getInstance().initSnackBarConfig(this, btnSnackBar)
        ChineseSharedPreferences.getInstance().initSoundFx(this, btnSoundFx)
        ChineseSharedPreferences.getInstance().initHanziColor(this, btnHanziColor)
        ChineseSharedPreferences.getInstance().initTraditionalHanziGames(this, btnTraditionalHanziGames)
        ChineseSharedPreferences.getInstance().initCardsExpanded(this, btnCardsExpanded)
        ChineseSharedPreferences.getInstance().initHanziGrid(this, btnHanziGrid)
        ChineseSharedPreferences.getInstance().initGamesHelp(this, btnHelpGames)
        ChineseSharedPreferences.getInstance().initNumbersInChinese(this, btnNumbersInChinese)
        // A voice language that is not Chinese first shows the English label; the six language
        // checks below may then replace it.
        if(ChineseSharedPreferences.getInstance().checkVoiceLanguageChinese(this) == false){
            btnVoiceLanguage?.text = getString(R.string.voiceEnglish)
        }

        // getPinyinMode is read up to three times. If the stored mode matches none of the three
        // constants, the button keeps its layout text.
        if(ChineseSharedPreferences.getInstance().getPinyinMode(this) == BaseApplication.PINYIN_MODE_1){
            btnPinyinMode?.text = getString(R.string.pinyinMode1)

        }else if(ChineseSharedPreferences.getInstance().getPinyinMode(this) == BaseApplication.PINYIN_MODE_2){
            btnPinyinMode?.text = getString(R.string.pinyinMode2)

        }else if(ChineseSharedPreferences.getInstance().getPinyinMode(this) == BaseApplication.PINYIN_MODE_3){
            btnPinyinMode?.text = getString(R.string.pinyinMode3)
        }

        // These are independent ifs rather than an else-if chain, so when several match, the last
        // one's label is the one left on the button. When none match, the label from the earlier
        // steps stays.
        if(ChineseSharedPreferences.getInstance().getSearchVoiceLanguage(this) == BaseApplication.SEARCH_LANGUAGE_ENGLISH){
            btnVoiceLanguage?.text = getString(R.string.voiceEnglish)
        }
        if(ChineseSharedPreferences.getInstance().getSearchVoiceLanguage(this) == BaseApplication.SEARCH_LANGUAGE_GERMAN){
            btnVoiceLanguage?.text = getString(R.string.voiceGerman)
        }
        if(ChineseSharedPreferences.getInstance().getSearchVoiceLanguage(this) == BaseApplication.SEARCH_LANGUAGE_FRENCH){
            btnVoiceLanguage?.text = getString(R.string.voiceFrench)
        }
        if(ChineseSharedPreferences.getInstance().getSearchVoiceLanguage(this) == BaseApplication.SEARCH_LANGUAGE_ITALIAN){
            btnVoiceLanguage?.text = getString(R.string.voiceItalian)
        }
        if(ChineseSharedPreferences.getInstance().getSearchVoiceLanguage(this) == BaseApplication.SEARCH_LANGUAGE_SPANISH){
            btnVoiceLanguage?.text = getString(R.string.voiceSpanish)
        }
        if(ChineseSharedPreferences.getInstance().getSearchVoiceLanguage(this) == BaseApplication.SEARCH_LANGUAGE_RUSSIAN){
            btnVoiceLanguage?.text = getString(R.string.voiceRussian)
        }

        // Paints the "b" swatches from the stored tone colors.
        setToneColors()


        // Layout title
        setupTitle(getString(R.string.settings), R.drawable.ico_settings_white)
    }

    // Listeners
    override fun setupListeners() {
        // The section title view gets the admin mode unlock listener from the base class.
        setUnlockAdminModeListener(findViewById<View>(R.id.tituloSeccion))

        // Each tone click records its tone number before opening the picker, so onColorSelected
        // saves under the right tone. The picker opens at that tone's stored color.
        btnColorTone1?.setOnClickListener(View.OnClickListener {
            selectedColorTone = 1
            openColorPicker(ChineseSharedPreferences.getInstance().getColorTone1(this))
        })
        btnColorTone2?.setOnClickListener(View.OnClickListener {
            selectedColorTone = 2
            openColorPicker(ChineseSharedPreferences.getInstance().getColorTone2(this))
        })
        btnColorTone3?.setOnClickListener(View.OnClickListener {
            selectedColorTone = 3
            openColorPicker(ChineseSharedPreferences.getInstance().getColorTone3(this))
        })
        btnColorTone4?.setOnClickListener(View.OnClickListener {
            selectedColorTone = 4
            openColorPicker(ChineseSharedPreferences.getInstance().getColorTone4(this))
        })
        btnColorTone5?.setOnClickListener(View.OnClickListener {
            selectedColorTone = 5
            openColorPicker(ChineseSharedPreferences.getInstance().getColorTone5(this))
        })
        // The "b" swatch buttons behave exactly like the plain tone buttons above: same tone
        // number, same stored color.
        btnColorTone1b?.setOnClickListener(View.OnClickListener {
            selectedColorTone = 1
            openColorPicker(ChineseSharedPreferences.getInstance().getColorTone1(this))
        })
        btnColorTone2b?.setOnClickListener(View.OnClickListener {
            selectedColorTone = 2
            openColorPicker(ChineseSharedPreferences.getInstance().getColorTone2(this))
        })
        btnColorTone3b?.setOnClickListener(View.OnClickListener {
            selectedColorTone = 3
            openColorPicker(ChineseSharedPreferences.getInstance().getColorTone3(this))
        })
        btnColorTone4b?.setOnClickListener(View.OnClickListener {
            selectedColorTone = 4
            openColorPicker(ChineseSharedPreferences.getInstance().getColorTone4(this))
        })
        btnColorTone5b?.setOnClickListener(View.OnClickListener {
            selectedColorTone = 5
            openColorPicker(ChineseSharedPreferences.getInstance().getColorTone5(this))
        })

        // Each toggle is passed its own button so the preferences helper can flip the stored value
        // and update the label in one call.
        btnNotifications?.setOnClickListener(View.OnClickListener { ChineseSharedPreferences.getInstance().enableDisableNotifications(this, btnNotifications) })
        btnSnackBar?.setOnClickListener(View.OnClickListener { ChineseSharedPreferences.getInstance().enableDisableSnackBarCustom(this, btnSnackBar) })
        btnSoundFx?.setOnClickListener(View.OnClickListener { ChineseSharedPreferences.getInstance().muteApp(this, btnSoundFx) })
        btnHanziColor?.setOnClickListener(View.OnClickListener { ChineseSharedPreferences.getInstance().changeHanziColorStatus(this, btnHanziColor) })
        // Opens the timeout dialog; the value is changed inside ChineseDialogs, not here.
        btnChangeTiemOut?.setOnClickListener(View.OnClickListener { ChineseDialogs.getInstance().dialogoChangeTimeout(this) })
        btnTraditionalHanziGames?.setOnClickListener(View.OnClickListener { ChineseSharedPreferences.getInstance().changeHanziTraditionalGames(this, btnTraditionalHanziGames) })
        // Progress restore and content restart both go through confirmation dialogs in
        // ChineseDialogs instead of acting at once.
        btnRestarProgress?.setOnClickListener(View.OnClickListener { ChineseDialogs.getInstance().dialogoRestaurarProgresos(this) })
        btnRestartContent?.setOnClickListener(View.OnClickListener { ChineseDialogs.getInstance().dialogoCambiarIdioma(this) })
        // Cycles English → German → French → Italian → Spanish → Russian → English. Each step
        // saves the next language, relabels the button and shows a long toast. If the stored value
        // is none of these six, the click changes nothing.
        btnVoiceLanguage?.setOnClickListener(View.OnClickListener {

            if(ChineseSharedPreferences.getInstance().getSearchVoiceLanguage(this) == BaseApplication.SEARCH_LANGUAGE_ENGLISH){
                ChineseSharedPreferences.getInstance().setSearchVoiceLanguage(this, BaseApplication.SEARCH_LANGUAGE_GERMAN)
                btnVoiceLanguage?.text = getString(R.string.voiceGerman)
                Toast.makeText(this, getString(R.string.voiceGermanMust), Toast.LENGTH_LONG).show()

            }else if(ChineseSharedPreferences.getInstance().getSearchVoiceLanguage(this) == BaseApplication.SEARCH_LANGUAGE_GERMAN){
                ChineseSharedPreferences.getInstance().setSearchVoiceLanguage(this, BaseApplication.SEARCH_LANGUAGE_FRENCH)
                btnVoiceLanguage?.text = getString(R.string.voiceFrench)
                Toast.makeText(this, getString(R.string.voiceFrenchMust), Toast.LENGTH_LONG).show()

            }else if(ChineseSharedPreferences.getInstance().getSearchVoiceLanguage(this) == BaseApplication.SEARCH_LANGUAGE_FRENCH){
                ChineseSharedPreferences.getInstance().setSearchVoiceLanguage(this, BaseApplication.SEARCH_LANGUAGE_ITALIAN)
                btnVoiceLanguage?.text = getString(R.string.voiceItalian)
                Toast.makeText(this, getString(R.string.voiceItalianMust), Toast.LENGTH_LONG).show()

            }else if(ChineseSharedPreferences.getInstance().getSearchVoiceLanguage(this) == BaseApplication.SEARCH_LANGUAGE_ITALIAN){
                ChineseSharedPreferences.getInstance().setSearchVoiceLanguage(this, BaseApplication.SEARCH_LANGUAGE_SPANISH)
                btnVoiceLanguage?.text = getString(R.string.voiceSpanish)
                Toast.makeText(this, getString(R.string.voiceSpanishMust), Toast.LENGTH_LONG).show()

            }else if(ChineseSharedPreferences.getInstance().getSearchVoiceLanguage(this) == BaseApplication.SEARCH_LANGUAGE_SPANISH){
                ChineseSharedPreferences.getInstance().setSearchVoiceLanguage(this, BaseApplication.SEARCH_LANGUAGE_RUSSIAN)
                btnVoiceLanguage?.text = getString(R.string.voiceRussian)
                Toast.makeText(this, getString(R.string.voiceRussianMust), Toast.LENGTH_LONG).show()

            }else if(ChineseSharedPreferences.getInstance().getSearchVoiceLanguage(this) == BaseApplication.SEARCH_LANGUAGE_RUSSIAN){
                ChineseSharedPreferences.getInstance().setSearchVoiceLanguage(this, BaseApplication.SEARCH_LANGUAGE_ENGLISH)
                btnVoiceLanguage?.text = getString(R.string.voiceEnglish)
                Toast.makeText(this, getString(R.string.voiceEnglishMust), Toast.LENGTH_LONG).show()
            }
        })
        // The pinyin mode cycle and its relabeling happen inside changePinyinMode; this listener
        // only passes the button along.
        btnPinyinMode?.setOnClickListener(View.OnClickListener { ChineseSharedPreferences.getInstance().changePinyinMode(this, btnPinyinMode) })
        btnCardsExpanded?.setOnClickListener(View.OnClickListener { ChineseSharedPreferences.getInstance().enableDisableCardsExpanded(this, btnCardsExpanded) })
        btnHanziGrid?.setOnClickListener(View.OnClickListener { ChineseSharedPreferences.getInstance().enableDisableHanziGrid(this, btnHanziGrid) })
        btnHelpGames?.setOnClickListener(View.OnClickListener { ChineseSharedPreferences.getInstance().enableDisableGamesHelp(this, btnHelpGames) })
        btnNumbersInChinese?.setOnClickListener(View.OnClickListener { ChineseSharedPreferences.getInstance().enableDisableNumbersInChinese(this, btnNumbersInChinese) })
    }

    /**
     * Sets the background of the five "b" swatches from the stored strings. Color.parseColor needs
     * "#RRGGBB", "#AARRGGBB" or a named color; anything else throws, and nothing here catches it.
     */
    private fun setToneColors(){
        btnColorTone1b?.setBackgroundColor(Color.parseColor(ChineseSharedPreferences.getInstance().getColorTone1(this)))
        btnColorTone2b?.setBackgroundColor(Color.parseColor(ChineseSharedPreferences.getInstance().getColorTone2(this)))
        btnColorTone3b?.setBackgroundColor(Color.parseColor(ChineseSharedPreferences.getInstance().getColorTone3(this)))
        btnColorTone4b?.setBackgroundColor(Color.parseColor(ChineseSharedPreferences.getInstance().getColorTone4(this)))
        btnColorTone5b?.setBackgroundColor(Color.parseColor(ChineseSharedPreferences.getInstance().getColorTone5(this)))
    }

    /**
     * Opens the library picker at the given color. If the stored string cannot be parsed, the
     * exception is printed and the picker opens at black instead. show(this) makes this activity
     * the listener that receives the result.
     */
    private fun openColorPicker(color : String){
        try {
            log(tag, "-> Color = $color")
            ColorPickerDialog.newBuilder().setColor(Color.parseColor(color)).show(this)
        } catch (e: Exception) {
            e.printStackTrace()
            ColorPickerDialog.newBuilder().setColor(Color.parseColor("#000000")).show(this)
        }
    }

    /**
     * The picker returns an ARGB int. toHexString of an opaque color gives eight hex digits, and
     * dropping the first two removes the alpha byte. For example, 0xFFFF0000 gives "ffff0000",
     * then "ff0000", stored as "#ff0000".
     */
    override fun onColorSelected(dialogId: Int, color: Int) {
        var newColor = Integer.toHexString(color)
        newColor = "#" + newColor.substring(2, newColor.length)
        log(tag, "-> Tone Color = $newColor")
        // The when has no else branch, so a selectedColorTone outside 1 to 5 saves nothing; the
        // shared colors and swatches below are still refreshed.
        when(selectedColorTone){
            1 -> ChineseSharedPreferences.getInstance().saveColorTone1(this, newColor)
            2 -> ChineseSharedPreferences.getInstance().saveColorTone2(this, newColor)
            3 -> ChineseSharedPreferences.getInstance().saveColorTone3(this, newColor)
            4 -> ChineseSharedPreferences.getInstance().saveColorTone4(this, newColor)
            5 -> ChineseSharedPreferences.getInstance().saveColorTone5(this, newColor)
        }
        // All five colors are read back from preferences after the save, so the array holds the
        // new color together with the other four stored ones. Index 0 holds tone 1 and index 4
        // holds tone 5.
        var toneColors = arrayOfNulls<String>(5)
        toneColors[0] = ChineseSharedPreferences.getInstance().getColorTone1(this)
        toneColors[1] = ChineseSharedPreferences.getInstance().getColorTone2(this)
        toneColors[2] = ChineseSharedPreferences.getInstance().getColorTone3(this)
        toneColors[3] = ChineseSharedPreferences.getInstance().getColorTone4(this)
        toneColors[4] = ChineseSharedPreferences.getInstance().getColorTone5(this)
        // Gives ChineseCharsHandler the full five-tone set so the new color is used without
        // reloading preferences.
        ChineseCharsHandler.getInstance().setColorsArray(toneColors)

        // Repaints the swatches so the one just changed shows the new color.
        setToneColors()
    }

    /**
     * Closing the picker without choosing a color saves nothing, and selectedColorTone keeps its
     * last value until the next tone click sets it.
     */
    override fun onDialogDismissed(dialogId: Int) {

    }
}
