/*
 * Holds one Chinese entry: simplified and traditional forms, three pinyin strings, translation,
 * HSK level and per-form stroke counts, plus optional frequency, fails, saved date, stroke image
 * and tone. Every full constructor sets id, level, both forms, the three pinyin strings,
 * translation and both stroke counts, then adds its own extras; all other fields keep Java
 * defaults until a setter changes them. The adapter uses the id as the starred key and pinyin2 for
 * tone coloring. ChineseCharacterUtil picks the form by flag and the pinyin string by mode.
 */
package com.cyrodor.chineseandroidlibrary.chinese;

import java.io.Serializable;

/**
 * No explicit serialVersionUID is declared, so the runtime derives one from the class structure;
 * adding, removing or renaming fields can make previously serialized instances unreadable.
 */
public class ChineseCharacter implements Serializable {

    ////////////
    //CONTRUCTORS///
    ////////////
    public ChineseCharacter(){

    }

    /**
     * Constructor with tone
     * @param id
     * @param hskLevel
     * @param simplified
     * @param traditional
     * @param pinyinTone
     * @param pinyinNumber
     * @param pinyinVocal
     * @param translation
     * @param numStrokeSimplified
     * @param numStrokeTraditional
     * @param tone
     * @param frequency
     */
    public ChineseCharacter(int id, int hskLevel, String simplified, String traditional, String pinyinTone, String pinyinNumber, String pinyinVocal, String translation, int numStrokeSimplified, int numStrokeTraditional, int tone, double frequency, boolean showTraditional) {
        // Only this constructor sets tone. fails, savedDate and strokeImage stay 0 or null.
        this.id = id;
        this.hskLevel = hskLevel;
        this.simplified = simplified;
        this.traditional = traditional;
        this.pinyin = pinyinTone;
        this.pinyin2 = pinyinNumber;
        this.pinyin3 = pinyinVocal;
        this.translation = translation;
        this.numTrazosSimplificado = numStrokeSimplified;
        this.numTrazosTradicional = numStrokeTraditional;
        this.freq = frequency;
        this.showTraditional = showTraditional;
        this.tone = tone;
    }

    /**
     *
     * @param id
     * @param hskLevel
     * @param simplified
     * @param traditional
     * @param pinyinTone
     * @param pinyinNumber
     * @param pinyinVowel
     * @param translation
     * @param numStrokeSimplified
     * @param numStrokeTraditional
     * @param frequency
     * @param showTraditional
     * @param savedDate
     */
    public ChineseCharacter(int id, int hskLevel, String simplified, String traditional, String pinyinTone, String pinyinNumber, String pinyinVowel, String translation, int numStrokeSimplified, int numStrokeTraditional, double frequency, boolean showTraditional, long savedDate) {
        // Stores savedDate but leaves tone at 0, so getTone cannot tell an unset tone from tone 0
        // on objects built here.
        this.id = id;
        this.hskLevel = hskLevel;
        this.simplified = simplified;
        this.traditional = traditional;
        this.pinyin = pinyinTone;
        this.pinyin2 = pinyinNumber;
        this.pinyin3 = pinyinVowel;
        this.translation = translation;
        this.numTrazosSimplificado = numStrokeSimplified;
        this.numTrazosTradicional = numStrokeTraditional;
        this.freq = frequency;
        this.showTraditional = showTraditional;
        this.savedDate = savedDate;
    }

    /**
     *
     * @param id
     * @param hskLevel
     * @param simplified
     * @param traditional
     * @param pinyinTone
     * @param pinyinNumber
     * @param pinyinVowel
     * @param translation
     * @param numStrokeSimplified
     * @param numStrokeTraditional
     * @param frequency
     * @param showTraditional
     * @param fails
     */
    public ChineseCharacter(int id, int hskLevel, String simplified, String traditional, String pinyinTone, String pinyinNumber, String pinyinVowel, String translation, int numStrokeSimplified, int numStrokeTraditional, double frequency, boolean showTraditional, int fails) {
        // Differs from the savedDate constructor only in its last parameter type. An int argument
        // matches this one exactly and sets fails, while a long argument selects the savedDate
        // one; an int literal meant as a saved date would therefore land in fails.
        this.id = id;
        this.hskLevel = hskLevel;
        this.simplified = simplified;
        this.traditional = traditional;
        this.pinyin = pinyinTone;
        this.pinyin2 = pinyinNumber;
        this.pinyin3 = pinyinVowel;
        this.translation = translation;
        this.numTrazosSimplificado = numStrokeSimplified;
        this.numTrazosTradicional = numStrokeTraditional;
        this.freq = frequency;
        this.showTraditional = showTraditional;
        this.fails = fails;
    }

    /**
     * Constructor with the stroke image name
     * @param id
     * @param hskLevel
     * @param simplified
     * @param traditional
     * @param pinyinTone
     * @param pinyinNumber
     * @param pinyinVocal
     * @param translation
     * @param numStrokeSimplified
     * @param numStrokeTraditional
     * @param strokeImage
     */
    public ChineseCharacter(int id, int hskLevel, String simplified, String traditional, String pinyinTone, String pinyinNumber, String pinyinVocal, String translation, int numStrokeSimplified, int numStrokeTraditional, String strokeImage) {
        // Takes no frequency or showTraditional, so freq is 0.0 and showTraditional is false, with
        // tone, fails and savedDate at 0.
        this.id = id;
        this.hskLevel = hskLevel;
        this.simplified = simplified;
        this.traditional = traditional;
        this.pinyin = pinyinTone;
        this.pinyin2 = pinyinNumber;
        this.pinyin3 = pinyinVocal;
        this.translation = translation;
        this.numTrazosSimplificado = numStrokeSimplified;
        this.numTrazosTradicional = numStrokeTraditional;
        this.strokeImage = strokeImage;
    }

    ////////////
    //PARAMS////
    ////////////
	private int id, hskLevel;
	/**
	 * The constructors put pinyinTone, pinyinNumber and pinyinVocal into pinyin, pinyin2 and
	 * pinyin3. In mode 1, ChineseCharacterUtil converts pinyin2 (with "u:" turned into "v") to
	 * tones in the dictionary app, and otherwise returns pinyin with every "5" removed. Mode 2
	 * returns pinyin2, and any other mode returns pinyin3.
	 */
	private String simplified, traditional, pinyin, pinyin2, pinyin3, translation;
    private double freq;
	private boolean showTraditional;
	/**
	 * Stroke counts are kept separately for the simplified and traditional forms.
	 */
	private int numTrazosSimplificado, numTrazosTradicional;
	private int fails;
	private String strokeImage;
    private long savedDate;
    private int tone;

    ///////////
    //GETTERS//
    ///////////
    public int getId() {
        // The starred lookup uses String.valueOf(id) as a preferences key, so changing the id
        // through setId points the entry at a different starred key.
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getHskLevel() {
        return hskLevel;
    }

    public void setHskLevel(int hskLevel) {
        this.hskLevel = hskLevel;
    }

    public String getSimplified() {
        return simplified;
    }

    public void setSimplified(String simplified) {
        this.simplified = simplified;
    }

    public String getTraditional() {
        return traditional;
    }

    public void setTraditional(String traditional) {
        this.traditional = traditional;
    }

    public String getPinyin() {
        // Mode 1 outside the dictionary app calls replace on this value, so it must be non-null
        // there.
        return pinyin;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }

    public String getPinyin2() {
        // The adapter colors hanzi from this value. ChineseCharacterUtil calls replace on it in
        // dictionary-app mode 1, so it must be non-null there.
        return pinyin2;
    }

    public void setPinyin2(String pinyin2) {
        this.pinyin2 = pinyin2;
    }

    public String getPinyin3() {
        return pinyin3;
    }

    public void setPinyin3(String pinyin3) {
        this.pinyin3 = pinyin3;
    }

    public String getTranslation() {
        return translation;
    }

    public void setTranslation(String translation) {
        this.translation = translation;
    }

    public double getFreq() {
        return freq;
    }

    public void setFreq(double freq) {
        this.freq = freq;
    }

    public boolean isShowTraditional() {
        return showTraditional;
    }

    public void setShowTraditional(boolean showTraditional) {
        this.showTraditional = showTraditional;
    }

    public int getNumTrazosSimplificado() {
        return numTrazosSimplificado;
    }

    public void setNumTrazosSimplificado(int numTrazosSimplificado) {
        this.numTrazosSimplificado = numTrazosSimplificado;
    }

    public int getNumTrazosTradicional() {
        return numTrazosTradicional;
    }

    public void setNumTrazosTradicional(int numTrazosTradicional) {
        this.numTrazosTradicional = numTrazosTradicional;
    }

    public int getFails() {
        return fails;
    }

    public void setFails(int fails) {
        this.fails = fails;
    }

    public String getStrokeImage() {
        return strokeImage;
    }

    public void setStrokeImage(String strokeImage) {
        this.strokeImage = strokeImage;
    }

    public long getSavedDate() {
        return savedDate;
    }

    public void setSavedDate(long savedDate) {
        this.savedDate = savedDate;
    }

    public int getTone() {
        return tone;
    }

    public void setTone(int tone) {
        this.tone = tone;
    }
}
