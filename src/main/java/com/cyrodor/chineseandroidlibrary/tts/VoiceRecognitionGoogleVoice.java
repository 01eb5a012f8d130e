/*
 * Launches the platform speech recognizer and judges the text it returns. Each start method stores
 * what the next result is for in the fields of one shared instance, then sends the recognizer
 * Intent from the given Activity. The result is either a search box to fill, or a character or
 * sentence to check. checkRecognition must follow a start method because it reads that stored
 * state. In search mode it only copies the text into the box; otherwise it compares the text with
 * the reference and plays a sound, shows a toast, stores progress, awards points and tracks the
 * outcome.
 */
package com.cyrodor.chineseandroidlibrary.tts;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.speech.RecognizerIntent;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cyrodor.chineseandroidlibrary.R;
import com.cyrodor.chineseandroidlibrary.base.BaseApplication;
import com.cyrodor.chineseandroidlibrary.chinese.ChineseCharacter;
import com.cyrodor.chineseandroidlibrary.chinese.ChineseCharsHandler;
import com.cyrodor.chineseandroidlibrary.chinese.ChineseNumbersUtil;
import com.cyrodor.chineseandroidlibrary.chinese.ChineseSentence;
import com.cyrodor.chineseandroidlibrary.gamification.GamificationUtil;
import com.cyrodor.chineseandroidlibrary.mvp.callback.OnSuccessCallback;
import com.cyrodor.chineseandroidlibrary.mvp.util.TrackEvents;
import com.cyrodor.chineseandroidlibrary.utils.ChineseSharedPreferences;
import com.cyrodor.chineseandroidlibrary.utils.ChineseSoundPool;

import org.apache.commons.lang3.StringUtils;

@Deprecated
public class VoiceRecognitionGoogleVoice {

    private final String TAG = VoiceRecognitionGoogleVoice.class.getSimpleName();
    /**
     * Eagerly created single instance, so the state set by a start method is still there when
     * checkRecognition runs later on the same object.
     */
    private static final VoiceRecognitionGoogleVoice singleton = new VoiceRecognitionGoogleVoice();
    /**
     * Decides which branch checkRecognition takes; it is true exactly when a non-null character
     * was passed to startChineseRecognition.
     */
    private boolean isChar;
    /**
     * Search mode wins over both checking branches in checkRecognition, and is cleared again by
     * startChineseRecognition.
     */
    private boolean isSearch = false;
    /**
     * Target box for search mode; it is null outside search mode, and in search mode a null box
     * makes checkRecognition do nothing with the text.
     */
    private EditText buscador;

    public static VoiceRecognitionGoogleVoice getInstance() {
        return singleton;
    }

    private ImageView imgEstado;
    private TextView lblPuntos;
    private ChineseCharacter chineseCharacter;
    private ChineseSentence chineseSentence;
    private RelativeLayout layoutTrofeo;

//    Llamada a Activity para reconocimiento de voz
    public void startChineseRecognition(Context context, ChineseCharacter character, ChineseSentence sentence, ImageView imgState, TextView lblPoints, RelativeLayout layoutTrofeo) {

        // Overwrites all state from any earlier call, including clearing search mode, so a later
        // checkRecognition judges this character or sentence.
        this.chineseCharacter = character;
        this.chineseSentence = sentence;
        this.imgEstado = imgState;
        this.lblPuntos = lblPoints;
        this.layoutTrofeo = layoutTrofeo;
        this.isSearch = false;
        this.buscador = null;
        if (character != null) {
            isChar = true;
        } else {
            isChar = false;
        }
        // reconozco solo en mandarin
        final Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        // Recognition is always requested in Mandarin here, whatever the user's search-language
        // setting is.
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, "zh_CN");
        // obtener resultados principalmente en Mandarin
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "zh_CN");
        intent.putExtra(RecognizerIntent.EXTRA_PROMPT, context.getString(R.string.hablaahora));

        // The recognized text comes back to the calling Activity's onActivityResult under
        // REQ_CODE_SPEECH_INPUT. Catching every Exception also covers a context that is not an
        // Activity, which would fail the cast.
        try {
            ((Activity) context).startActivityForResult(intent, BaseApplication.REQ_CODE_SPEECH_INPUT);
        } catch (Exception e) {
            Toast.makeText(context, context.getString(R.string.voiceRecognitionGoogleNotSupport), Toast.LENGTH_SHORT).show();
        }

    }

//    Llamada a Activity para reconocimiento de voz, en este caso solo necesito el texto devuelto por Google y volcarlo en el search
    public void startSearch(Context context, EditText searcher) {

        // Leaves the character, sentence and view fields as they were; only the search flag and
        // target box change.
        this.isSearch = true;
        this.buscador = searcher;
        final Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);

        // The Chinese preference takes priority. Otherwise the stored search language picks one of
        // six locales; if it matches none, no language extras are set and the recognizer's own
        // default applies.
        if (ChineseSharedPreferences.getInstance().checkVoiceLanguageChinese(context)) {
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, "zh_CN");
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "zh_CN");
        } else {
            if (ChineseSharedPreferences.getInstance().getSearchVoiceLanguage(context) == BaseApplication.SEARCH_LANGUAGE_ENGLISH) {
                intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, "en_US");
                intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "en_US");
            } else if (ChineseSharedPreferences.getInstance().getSearchVoiceLanguage(context) == BaseApplication.SEARCH_LANGUAGE_GERMAN) {
                intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, "de_DE");
                intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "de_DE");
            } else if (ChineseSharedPreferences.getInstance().getSearchVoiceLanguage(context) == BaseApplication.SEARCH_LANGUAGE_FRENCH) {
                intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, "fr_FR");
                intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "fr_FR");
            } else if (ChineseSharedPreferences.getInstance().getSearchVoiceLanguage(context) == BaseApplication.SEARCH_LANGUAGE_ITALIAN) {
                intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, "it_IT");
                intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "it_IT");
            } else if (ChineseSharedPreferences.getInstance().getSearchVoiceLanguage(context) == BaseApplication.SEARCH_LANGUAGE_SPANISH) {
                intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, "es_ES");
                intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "es_ES");
            } else if (ChineseSharedPreferences.getInstance().getSearchVoiceLanguage(context) == BaseApplication.SEARCH_LANGUAGE_RUSSIAN) {
                intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, "ru_RU");
                intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "ru_RU");
            }
        }
        intent.putExtra(RecognizerIntent.EXTRA_PROMPT, context.getString(R.string.hablaahora));

        // Only ActivityNotFoundException is caught here, so a ClassCastException from a
        // non-Activity context reaches the caller.
        try {
            ((Activity) context).startActivityForResult(intent, BaseApplication.REQ_CODE_SPEECH_INPUT);
        } catch (ActivityNotFoundException a) {
            Toast.makeText(context, context.getString(R.string.voiceRecognitionGoogleNotSupport), Toast.LENGTH_SHORT).show();
        }
    }

//    Comprobamos si la palabra o frase que leemos se coincide con la que escribimos
    public void checkRecognition(Context context, String voice) {

        // Both compared strings start empty and are filled by the branches below according to
        // whether a character or a sentence was set.
        String textoReferencia = "";
        String pinyinSinAcentos = "";
        String voiceSinAcentos = "";

        try {

            // A null result is treated as a recognition error, not as a mismatch.
            if (voice != null) {

                if (isSearch) {
                    //    tengo un buscador vacio donde colocar el texto entendido
                    if (buscador != null) {
                        // The cursor is placed after the inserted text, so a result of length 5
                        // leaves the selection at index 5.
                        buscador.setText(voice);
                        buscador.setSelection(voice.length());
                    }
                } else {
                    // For a character, the reference is just its simplified form and the voice
                    // text is used unchanged.
                    if (chineseCharacter != null) {
                        textoReferencia = chineseCharacter.getSimplified();
                        pinyinSinAcentos = textoReferencia;
                        voiceSinAcentos = voice;
                    } else {
                        // The four sentence parts are joined and cleaned by
                        // removeRubbishFromPinyin, then question and exclamation marks are
                        // removed. The voice text gets the same cleaning, so both sides are
                        // compared in the same form.
                        pinyinSinAcentos = ChineseCharsHandler.getInstance().removeRubbishFromPinyin(chineseSentence.getPrimeraParte() + chineseSentence.getSegundaParte() + chineseSentence.getTerceraParte() + chineseSentence.getCuartaParte()).replace("?", "").replace("!", "");
                        voiceSinAcentos = ChineseCharsHandler.getInstance().removeRubbishFromPinyin(voice).replace("?", "").replace("!", "");
                    }

                    if (isChar) {
                        // Matches when the text equals the simplified character ignoring case, or
                        // when ChineseNumbersUtil.isSameNumber judges both to be the same number.
                        if (voiceSinAcentos.equalsIgnoreCase(chineseCharacter.getSimplified()) || ChineseNumbersUtil.isSameNumber(voiceSinAcentos, chineseCharacter.getSimplified())) {
                            // On success the character id is added to the stored audio ids,
                            // PUNTOS_RECONOCIMIENTO_CARACTER points are shown, and the state icon
                            // turns to completed.
                            ChineseSoundPool.getInstance().reproducirFx(context, BaseApplication.SOUND_OK);

                            Toast.makeText(context, context.getString(R.string.iUnderstoodChar) + " '" + voiceSinAcentos + "'", Toast.LENGTH_LONG).show();
                            // doy puntos por entender un caracter
                            ChineseSharedPreferences.getInstance().addAudioCharId(context, chineseCharacter.getId());
                            GamificationUtil.getInstance().mostrarPuntosConseguidos(context, lblPuntos, BaseApplication.PUNTOS_RECONOCIMIENTO_CARACTER, context.getString(R.string.keepPracticing));
                            if (imgEstado != null) {
                                imgEstado.setImageResource(R.drawable.ico_completed);
                            }
                            TrackEvents.Companion.getInstance().trackVoiceRecognition(context, "VOICE_RECOGNITION_SUCCESS");

                            // The caller is notified only when the context implements
                            // OnSuccessCallback.
                            if(context instanceof OnSuccessCallback){
                                ((OnSuccessCallback) context).onShowSuccess();
                            }

                        } else {
                            // On a mismatch nothing is stored and no points are given; the user
                            // only sees what was heard.
                            ChineseSoundPool.getInstance().reproducirFx(context, BaseApplication.SOUND_WRONG);
                            Toast.makeText(context, context.getString(R.string.noUnderstandChar) + " '" + voiceSinAcentos + "'", Toast.LENGTH_LONG).show();
                            TrackEvents.Companion.getInstance().trackVoiceRecognition(context, "VOICE_RECOGNITION_FAILED");
                        }
                    } else {
                        // Keeps only digits and dots, so "我有3个" gives "3". The isNumeric check
                        // then rejects any result containing a dot, so parseInt only receives pure
                        // digits.
                        String numeros = voiceSinAcentos.replaceAll("[^\\.0123456789]", "");

                        if (numeros != null && numeros.length() > 0 && StringUtils.isNumeric(numeros)) {
                            // The digit run is replaced by whatever getChineseNumber returns for
                            // its value, so a spoken sentence with Arabic digits can still match
                            // the sentence's characters.
                            voiceSinAcentos = voiceSinAcentos.replace(numeros, ChineseNumbersUtil.getChineseNumber(Integer.parseInt(numeros)));
                        }

                        // cuento los caracteres reconocidos que aparecen en la frase
                        int iguales = 0;
                        // Counts the recognized characters that appear anywhere in the reference,
                        // ignoring order and repetition. With reference "你好吗", the text "好你" gives
                        // 2 of 2.
                        for (int a = 0; a < voiceSinAcentos.length(); a++) {
                            if (pinyinSinAcentos.contains(voiceSinAcentos.substring(a, a + 1))) iguales++;
                        }
                        // Success needs every recognized character to occur in the reference. An
                        // empty text also passes, since 0 equals 0.
                        if (iguales == voiceSinAcentos.length()) {
                            // On success the sentence id is stored negated in the same audio-id
                            // list used for characters (id 7 is saved as -7), then
                            // PUNTOS_RECONOCIMIENTO_FRASE points are shown.
                            ChineseSoundPool.getInstance().reproducirFx(context, BaseApplication.SOUND_OK);
                            Toast.makeText(context, context.getString(R.string.iUnderstoodChar) + "\n'" + voiceSinAcentos + "'", Toast.LENGTH_LONG).show();
                            // doy puntos por entender una frase
                            ChineseSharedPreferences.getInstance().addAudioCharId(context, chineseSentence.getId() * -1);
                            GamificationUtil.getInstance().mostrarPuntosConseguidos(context, lblPuntos, BaseApplication.PUNTOS_RECONOCIMIENTO_FRASE, context.getString(R.string.keepPracticing));
                            if (imgEstado != null) {
                                imgEstado.setImageResource(R.drawable.ico_completed);
                            }
                            TrackEvents.Companion.getInstance().trackVoiceRecognition(context, "VOICE_RECOGNITION_SUCCESS");

                            // Same optional callback as in the character branch.
                            if(context instanceof OnSuccessCallback){
                                ((OnSuccessCallback) context).onShowSuccess();
                            }

                        } else {
                            // A failed sentence check uses its own message string but the same
                            // sound and tracking event as a failed character check.
                            ChineseSoundPool.getInstance().reproducirFx(context, BaseApplication.SOUND_WRONG);
                            Toast.makeText(context, context.getString(R.string.noUnderstoodSentence) + "\n'" + voiceSinAcentos + "'", Toast.LENGTH_LONG).show();
                            TrackEvents.Companion.getInstance().trackVoiceRecognition(context, "VOICE_RECOGNITION_FAILED");
                        }
                    }
                }

            } else {
                // Tracked as VOICE_RECOGNITION_ERROR, separate from the FAILED event for wrong
                // speech.
                ChineseSoundPool.getInstance().reproducirFx(context, BaseApplication.SOUND_WRONG);
                Toast.makeText(context, context.getString(R.string.noUnderstand), Toast.LENGTH_SHORT).show();
                TrackEvents.Companion.getInstance().trackVoiceRecognition(context, "VOICE_RECOGNITION_ERROR");
            }
        } catch (Exception wow) {
            // Any exception raised above is printed and dropped, so the caller never sees a
            // failure from checkRecognition.
            wow.printStackTrace();
        }
    }

}
