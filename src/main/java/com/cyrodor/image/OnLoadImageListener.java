/*
 * Callback pair GlideUtil.loadImage uses to report one request's success or failure text.
 */
package com.cyrodor.image;

import android.widget.ImageView;

/**
 * Result of an image load, called on the main thread.
 */
public interface OnLoadImageListener {

    /**
     * @param imageView the view now showing the image
     */
    void onLoadComplete(ImageView imageView);

    void onLoadError(String error);
}
