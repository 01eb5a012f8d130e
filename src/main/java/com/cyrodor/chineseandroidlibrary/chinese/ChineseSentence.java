/*
 * Holds one sentence record as plain mutable state with no logic of its own. The record has an id,
 * four part fields and an alternativa, with a second set of the same fields carrying the
 * Tradicional suffix. It also holds pinyin, translation and audio strings, the int fields
 * incognita and tematica, a display flag and a fail count. Instances come from one of two
 * constructors, which differ only in whether the fail count is set. They are then read and changed
 * through getters and setters that store and return values as given.
 */
package com.cyrodor.chineseandroidlibrary.chinese;

import java.io.Serializable;

/**
 * Uses default Java serialization, so every field below is written. Because the serial version is
 * computed from the class shape, adding, removing or retyping a field prevents previously
 * serialized instances from being read back.
 */
public class ChineseSentence implements Serializable {

    /**
     * id, incognita and tematica are plain ints; this class applies no range check to any of them.
     */
    private int id;
    /**
     * Part strings are stored exactly as given, and null is accepted.
     */
    private String primeraParte;
    private String segundaParte;
    private String terceraParte;
    private String cuartaParte;
    private int incognita;
    private String alternativa;
    private String pinyin;
    private String translation;
    private int tematica;
    private String audio;

    /**
     * Each field in this group shares a base name with one declared above; the class never copies
     * or compares between the two sets, so whoever fills them keeps them consistent.
     */
    private String alternativaTradicional;
    private String primeraParteTradicional;
    private String segundaParteTradicional;
    private String terceraParteTradicional;
    private String cuartaParteTradicional;

    // Show or not the traditional version of this sentence
    private boolean showTraditional;

    // Fails for this sentence
    private int fails;

    /**
     * Leaves fails at its default of 0. In the argument list, alternativaTradicional comes after
     * the four Tradicional parts, unlike the field order, and since all are Strings a swapped
     * argument compiles without error.
     */
    public ChineseSentence(int id, String primeraParte, String segundaParte, String terceraParte, String cuartaParte, int incognita, String alternativa, String pinyin, String translation, int tematica, String audio, String primeraParteTradicional, String segundaParteTradicional, String terceraParteTradicional, String cuartaParteTradicional, String alternativaTradicional, boolean showTraditional) {
        this.id = id;
        this.primeraParte = primeraParte;
        this.segundaParte = segundaParte;
        this.terceraParte = terceraParte;
        this.cuartaParte = cuartaParte;
        this.incognita = incognita;
        this.alternativa = alternativa;
        this.pinyin = pinyin;
        this.translation = translation;
        this.tematica = tematica;
        this.audio = audio;
        this.alternativaTradicional = alternativaTradicional;
        this.primeraParteTradicional = primeraParteTradicional;
        this.segundaParteTradicional = segundaParteTradicional;
        this.terceraParteTradicional = terceraParteTradicional;
        this.cuartaParteTradicional = cuartaParteTradicional;
        this.showTraditional = showTraditional;
    }

    /**
     * Identical to the other constructor except that it also sets the initial fail count, stored
     * as passed with no check on its sign.
     */
    public ChineseSentence(int id, String primeraParte, String segundaParte, String terceraParte, String cuartaParte, int incognita, String alternativa, String pinyin, String translation, int tematica, String audio, String primeraParteTradicional, String segundaParteTradicional, String terceraParteTradicional, String cuartaParteTradicional, String alternativaTradicional, boolean showTraditional, int fails) {
        this.id = id;
        this.primeraParte = primeraParte;
        this.segundaParte = segundaParte;
        this.terceraParte = terceraParte;
        this.cuartaParte = cuartaParte;
        this.incognita = incognita;
        this.alternativa = alternativa;
        this.pinyin = pinyin;
        this.translation = translation;
        this.tematica = tematica;
        this.audio = audio;
        this.alternativaTradicional = alternativaTradicional;
        this.primeraParteTradicional = primeraParteTradicional;
        this.segundaParteTradicional = segundaParteTradicional;
        this.terceraParteTradicional = terceraParteTradicional;
        this.cuartaParteTradicional = cuartaParteTradicional;
        this.showTraditional = showTraditional;
        this.fails = fails;
    }

    /**
     * Getters return the stored values directly; Strings are immutable, so callers cannot alter
     * the record through a returned value.
     */
    public int getId() {
        return id;
    }

    /**
     * Setters assign without checks, so null strings and any int value are accepted and returned
     * later by the matching getter.
     */
    public void setId(final int id) {
        this.id = id;
    }

    public String getPrimeraParte() {
        return primeraParte;
    }

    public void setPrimeraParte(final String primeraParte) {
        this.primeraParte = primeraParte;
    }

    public String getSegundaParte() {
        return segundaParte;
    }

    public void setSegundaParte(final String segundaParte) {
        this.segundaParte = segundaParte;
    }

    public String getTerceraParte() {
        return terceraParte;
    }

    public void setTerceraParte(final String terceraParte) {
        this.terceraParte = terceraParte;
    }

    public String getCuartaParte() {
        return cuartaParte;
    }

    public void setCuartaParte(final String cuartaParte) {
        this.cuartaParte = cuartaParte;
    }

    public int getIncognita() {
        return incognita;
    }

    public void setIncognita(final int incognita) {
        this.incognita = incognita;
    }

    public String getAlternativa() {
        return alternativa;
    }

    public void setAlternativa(final String alternativa) {
        this.alternativa = alternativa;
    }

    public String getPinyin() {
        return pinyin;
    }

    public void setPinyin(final String pinyin) {
        this.pinyin = pinyin;
    }

    public String getTranslation() {
        return translation;
    }

    public void setTranslation(final String translation) {
        this.translation = translation;
    }

    public int getTematica() {
        return tematica;
    }

    public void setTematica(final int tematica) {
        this.tematica = tematica;
    }

    public String getAudio() {
        return audio;
    }

    public void setAudio(final String audio) {
        this.audio = audio;
    }

    public String getPrimeraParteTradicional() {
        return primeraParteTradicional;
    }

    public void setPrimeraParteTradicional(String primeraParteTradicional) {
        this.primeraParteTradicional = primeraParteTradicional;
    }

    public String getSegundaParteTradicional() {
        return segundaParteTradicional;
    }

    public void setSegundaParteTradicional(String segundaParteTradicional) {
        this.segundaParteTradicional = segundaParteTradicional;
    }

    public String getTerceraParteTradicional() {
        return terceraParteTradicional;
    }

    public void setTerceraParteTradicional(String terceraParteTradicional) {
        this.terceraParteTradicional = terceraParteTradicional;
    }

    public String getCuartaParteTradicional() {
        return cuartaParteTradicional;
    }

    public void setCuartaParteTradicional(String cuartaParteTradicional) {
        this.cuartaParteTradicional = cuartaParteTradicional;
    }

    public String getAlternativaTradicional() {
        return alternativaTradicional;
    }

    public void setAlternativaTradicional(String alternativaTradicional) {
        this.alternativaTradicional = alternativaTradicional;
    }

    /**
     * Only stores the flag; nothing in this class chooses between the two sets of fields based on
     * it.
     */
    public boolean isShowTraditional() {
        return showTraditional;
    }

    public void setShowTraditional(boolean showTraditional) {
        this.showTraditional = showTraditional;
    }

    /**
     * 0 unless the longer constructor or setFails supplied another value.
     */
    public int getFails() {
        return fails;
    }

    /**
     * Replaces the count outright; there is no increment method, so callers add to it through
     * getFails and this setter.
     */
    public void setFails(int fails) {
        this.fails = fails;
    }
}
