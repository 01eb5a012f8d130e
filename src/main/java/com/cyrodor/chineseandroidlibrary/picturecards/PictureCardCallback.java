package com.cyrodor.chineseandroidlibrary.picturecards;

/**
 * Interface definition for a callback to be invoked when PictureCard needs to show locked layout
 */

public interface PictureCardCallback {

    /**
     * Receives the card that was tapped or shown while it needs the locked layout.
     */
    void showLockedLayout(PictureCard pictureCard);
}
