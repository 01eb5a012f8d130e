// Stand-in for iSpeech's SpeechSynthesisEvent (iSpeech Android SDK, a vendor jar no registry here
// serves): the iSpeech speech server is not rebuilt here.
package org.ispeech;

/**
 * Hears what happened to the text given to {@link SpeechSynthesis#speak}. Here only onPlayFailed
 * is ever called.
 */
public abstract class SpeechSynthesisEvent {

    public abstract void onPlaySuccessful();

    public abstract void onPlayStopped();

    public abstract void onPlayFailed(Exception e);

    public abstract void onPlayStart();

    public abstract void onPlayCanceled();
}
