// Stand-in for iSpeech's SpeechSynthesis (iSpeech Android SDK, a vendor jar no registry here serves):
// the iSpeech speech server is not rebuilt here, so nothing is ever spoken.
package org.ispeech;

import android.app.Activity;

import org.ispeech.error.InvalidApiKeyException;

/**
 * Text to speech through the iSpeech server. With no server to reach, every {@link #speak} is
 * reported to the listener as failed, at once and on the caller's thread.
 */
public class SpeechSynthesis {

    private static SpeechSynthesis instance;

    private SpeechSynthesisEvent speechSynthesisEvent;
    private int streamType;
    private String voiceType;

    private SpeechSynthesis() {
    }

    /**
     * The one engine of the process. No API key is checked here, so this never throws.
     */
    public static synchronized SpeechSynthesis getInstance(Activity activity) throws InvalidApiKeyException {
        if (instance == null) {
            instance = new SpeechSynthesis();
        }
        return instance;
    }

    public void setSpeechSynthesisEvent(SpeechSynthesisEvent speechSynthesisEvent) {
        this.speechSynthesisEvent = speechSynthesisEvent;
    }

    /**
     * The audio stream (an AudioManager.STREAM_* value) speech would play on.
     */
    public void setStreamType(int streamType) {
        // Nothing is played in this stub, so the stream type, like the voice type, ends up only in
        // the failure message that speak reports.
        this.streamType = streamType;
    }

    public void setVoiceType(String voiceType) {
        this.voiceType = voiceType;
    }

    public void speak(String text) {
        if (speechSynthesisEvent != null) {
            speechSynthesisEvent.onPlayFailed(new Exception("No iSpeech server here: \"" + text
                    + "\" not spoken (voice " + voiceType + ", stream " + streamType + ")"));
        }
    }

    /**
     * Nothing is ever playing, so there is nothing to stop.
     */
    public void stop() {
    }
}
