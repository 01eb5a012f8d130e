package com.cyrodor.playaudioispeech;

import android.app.Activity;
import android.media.AudioManager;
import android.util.Log;

import org.ispeech.SpeechSynthesis;
import org.ispeech.SpeechSynthesisEvent;
import org.ispeech.error.InvalidApiKeyException;

/**
 * <h1>TTSEngine</h1>
 * The TTSEngine is in charge of turning Text into Sound
 * <p>
 * It only uses the iSpeech service.
 *
 */
public class TTSEngine  {

    private static final String TAG = TTSEngine.class.getSimpleName();
    public static final String TTS_VOICE_CHINESE_MALE       = "chchinesemale";
    public static final String TTS_VOICE_CHINESE_FEMALE     = "chchinesefemale";
    public static final String TTS_VOICE_US_FEMALE          = "usenglishfemale";
    public static final String TTS_VOICE_US_MALE            = "usenglishmale";

    /**
     * Eagerly created, so one instance holds the synthesis engine for the whole process.
     */
    private static TTSEngine singleton = new TTSEngine();
    private SpeechSynthesis synthesis;

    public static TTSEngine getInstance() {
        return singleton;
    }

    /**
     * This Method is the one in charge of configuring the TTS Engine.
     * Setup the stream Type to be music and not other (alarm, ring, etc.)
     * Sets a listener which will tell us when we initialice the audio and have finished.
     * @param activity
     */
    public void prepareTTSEngine(Activity activity) {

        try {
            synthesis = SpeechSynthesis.getInstance(activity);
            // Routes speech through the music stream, so media volume controls it.
            synthesis.setStreamType(AudioManager.STREAM_MUSIC);

            // The listener only logs playback events; nothing here reacts to them.
            synthesis.setSpeechSynthesisEvent(new SpeechSynthesisEvent() {
                @Override
                public void onPlaySuccessful() {
                    Log.i(TAG, "onPlaySuccessful");
                }

                @Override
                public void onPlayStopped() {
                    Log.i(TAG, "onPlayStopped");
                }

                @Override
                public void onPlayFailed(Exception e) {
                    Log.e(TAG, "onPlayFailed " + e.toString());
                }

                @Override
                public void onPlayStart() {
                    Log.i(TAG, "onPlayStart");
                }

                @Override
                public void onPlayCanceled() {
                    Log.i(TAG, "onPlayCanceled");
                }
            });

        } catch (InvalidApiKeyException e) {
            Log.e(TAG, "Invalid API key\n" + e.getStackTrace());

        }
    }

    public void setChineseMaleVoice() {
        synthesis.setVoiceType("chchinesemale");
    }

    public void setChineseFemaleVoice() {
        synthesis.setVoiceType("chchinesefemale");
    }

    public void setEnglishFemaleVoice() {
        synthesis.setVoiceType("usenglishfemale");
    }

    public void setEnglishMaleVoice() {
        synthesis.setVoiceType("usenglishmale");
    }

    /**
     * We speak the text as soon as we call this method. Currently we dont have any queue just speak and of with this
     * @param textToPlay
     */
    public void play(String textToPlay) {
        if (textToPlay != null) {
            try {
                synthesis.speak(textToPlay);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void stop() {
        synthesis.stop();
    }

}
