/*
 * Configures one Glide request from flat arguments and starts it into an ImageView. The scale type
 * is applied to the view first, then RequestOptions carry size, caching, placeholder and error
 * drawables, and an anonymous RequestListener forwards the outcome to OnLoadImageListener. The url
 * wins whenever it has text, otherwise the file is the source.
 */
package com.cyrodor.image;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;

import java.io.File;

/**
 * Loads a picture from a URL or a file into an ImageView with Glide.
 */
public class GlideUtil {

    /**
     * Sentinel for "no resource" in placeholderResId and errorResId.
     */
    private static final int NONE = -1;
    /**
     * Values of scaleType; NONE or anything else leaves the view's scale type untouched.
     */
    private static final int CENTER_CROP = 1;
    private static final int FIT_CENTER = 2;

    /**
     * @param placeholderResId shown while loading, -1 for none
     * @param fadeDuration     fade-in of the loaded picture in ms, 0 for none
     * @param errorResId       shown when loading fails, -1 for none
     * @param url              picture to download; when null or empty, file is loaded instead
     * @param maxSize          loaded at about this many pixels a side, -1 for full size
     * @param file             local picture, used when there is no url
     * @param useCache         reuse a picture already loaded for the same source
     * @param scaleType        1 centre crop, 2 fit centre, any other value keeps the view's own
     * @param listener         told of the result on the main thread
     */
    public static void loadImage(Context context, int placeholderResId, int fadeDuration, int errorResId,
                                 String url, int maxSize, File file, ImageView imageView,
                                 boolean useCache, int scaleType, OnLoadImageListener listener) {
        if (scaleType == CENTER_CROP) {
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        } else if (scaleType == FIT_CENTER) {
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        }

        // Any maxSize of 0 or less falls back to SIZE_ORIGINAL, e.g. 0 and -1 both load full size
        // while 300 requests a 300 by 300 target. Turning useCache off disables both the memory
        // and the disk cache.
        RequestOptions options = new RequestOptions()
                .override(maxSize > 0 ? maxSize : Target.SIZE_ORIGINAL)
                .skipMemoryCache(!useCache)
                .diskCacheStrategy(useCache ? DiskCacheStrategy.AUTOMATIC : DiskCacheStrategy.NONE);
        if (placeholderResId != NONE) {
            options = options.placeholder(placeholderResId);
        }
        if (errorResId != NONE) {
            options = options.error(errorResId);
        }

        // An empty url counts as absent: "" loads the file, "x" loads the url even if file is set.
        Glide.with(context)
                .load(url != null && !url.isEmpty() ? url : file)
                .apply(options)
                .transition(fadeDuration > 0 ? DrawableTransitionOptions.withCrossFade(fadeDuration)
                        : new DrawableTransitionOptions())
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target,
                                                boolean isFirstResource) {
                        // String.valueOf turns a null exception into the text "null"; returning
                        // false lets Glide still show the error drawable.
                        listener.onLoadError(String.valueOf(e));
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target,
                                                   DataSource dataSource, boolean isFirstResource) {
                        // Returning false leaves Glide to set the drawable on the view through its
                        // target, with the transition.
                        listener.onLoadComplete(imageView);
                        return false;
                    }
                })
                .into(imageView);
    }
}
