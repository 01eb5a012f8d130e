// Stand-in for iSpeech's InvalidApiKeyException (iSpeech Android SDK, a vendor jar no registry here
// serves): the iSpeech speech server is not rebuilt here.
package org.ispeech.error;

/**
 * Thrown by the real SDK when its API key is refused. No key is checked here, so it is never
 * thrown.
 */
public class InvalidApiKeyException extends Exception {
}
