package com.cyrodor.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.IOUtils;

import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Loads a picture from a URL or a file into an ImageView: read and decoded on a background
 * thread, shown and reported on the main thread. Named after Glide, whose job it does here
 * without the library.
 */
public class GlideUtil {

    private static final int NONE = -1;
    private static final int CENTER_CROP = 1;
    private static final int FIT_CENTER = 2;
    private static final int TIMEOUT = 15000;

    private static final ExecutorService EXECUTOR = Executors.newFixedThreadPool(3);
    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

    /**
     * Decoded pictures by source, up to an eighth of the app's memory.
     */
    private static final LruCache<String, Bitmap> CACHE =
            new LruCache<String, Bitmap>((int) (Runtime.getRuntime().maxMemory() / 1024 / 8)) {
                @Override
                protected int sizeOf(String key, Bitmap bitmap) {
                    return bitmap.getByteCount() / 1024;
                }
            };

    /**
     * The last source asked for each view. A list row rebound to another picture before the first
     * one arrives then ignores the late result.
     */
    private static final Map<ImageView, String> REQUESTS = Collections.synchronizedMap(new WeakHashMap<>());

    /**
     * @param placeholderResId shown while loading, -1 for none
     * @param fadeDuration     fade-in of the loaded picture in ms, 0 for none
     * @param errorResId       shown when loading fails, -1 for none
     * @param url              picture to download; when null or empty, file is loaded instead
     * @param maxSize          decodes at 1/2, 1/4, ... of the size while the longest side stays
     *                         at least this many pixels, -1 for full size
     * @param file             local picture, used when there is no url
     * @param useCache         reuse a picture already decoded for the same source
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

        final boolean fromUrl = url != null && !url.isEmpty();
        if (!fromUrl && file == null) {
            REQUESTS.remove(imageView);
            showError(context, imageView, errorResId, listener, "No image source");
            return;
        }
        final String source = fromUrl ? url : file.getAbsolutePath();
        REQUESTS.put(imageView, source);

        Bitmap cached = useCache ? CACHE.get(source) : null;
        if (cached != null) {
            imageView.setImageBitmap(cached);
            listener.onLoadComplete(imageView);
            return;
        }

        if (placeholderResId != NONE) {
            imageView.setImageDrawable(ContextCompat.getDrawable(context, placeholderResId));
        }

        EXECUTOR.execute(() -> {
            Bitmap bitmap = null;
            String error = null;
            try {
                byte[] bytes = fromUrl ? download(url) : FileUtils.readFileToByteArray(file);
                bitmap = decode(bytes, maxSize);
                if (bitmap == null) {
                    error = "Not an image: " + source;
                }
            } catch (Exception e) {
                error = e.toString();
            }

            final Bitmap result = bitmap;
            final String message = error;
            MAIN_HANDLER.post(() -> {
                if (!source.equals(REQUESTS.get(imageView))) {
                    return;
                }
                REQUESTS.remove(imageView);
                if (result == null) {
                    showError(context, imageView, errorResId, listener, message);
                    return;
                }
                if (useCache) {
                    CACHE.put(source, result);
                }
                imageView.setImageBitmap(result);
                if (fadeDuration > 0) {
                    imageView.setAlpha(0f);
                    imageView.animate().alpha(1f).setDuration(fadeDuration);
                }
                listener.onLoadComplete(imageView);
            });
        });
    }

    private static void showError(Context context, ImageView imageView, int errorResId,
                                  OnLoadImageListener listener, String message) {
        if (errorResId != NONE) {
            imageView.setImageDrawable(ContextCompat.getDrawable(context, errorResId));
        }
        listener.onLoadError(message);
    }

    private static byte[] download(String url) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setConnectTimeout(TIMEOUT);
            connection.setReadTimeout(TIMEOUT);
            try (InputStream input = connection.getInputStream()) {
                return IOUtils.toByteArray(input);
            }
        } finally {
            connection.disconnect();
        }
    }

    private static Bitmap decode(byte[] bytes, int maxSize) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        if (maxSize > 0) {
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
            options.inSampleSize = 1;
            int longest = Math.max(options.outWidth, options.outHeight);
            while (longest / (options.inSampleSize * 2) >= maxSize) {
                options.inSampleSize *= 2;
            }
            options.inJustDecodeBounds = false;
        }
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
    }
}
