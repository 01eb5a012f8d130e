/*
 * Loads a picture over HTTP into a bitmap and recolours a bitmap while keeping its shape. The
 * download opens a connection with timeouts, decodes the response stream, and always disconnects
 * in finally.
 */
package com.cyrodor.files;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Bitmap helpers.
 */
public class APEBitmapUtil {

    /**
     * The timeout is in milliseconds and applies separately to connecting and to each read.
     */
    private static final int TIMEOUT = 15000;

    /**
     * Downloads and decodes a picture. It blocks, so it must not run on the main thread. Null when
     * the download fails or the data is not an image.
     */
    public static Bitmap getBitmapFromURL(String url) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(TIMEOUT);
            connection.setReadTimeout(TIMEOUT);
            connection.setDoInput(true);
            connection.connect();
            // The stream is closed by try-with-resources before finally disconnects the
            // connection.
            try (InputStream input = connection.getInputStream()) {
                return BitmapFactory.decodeStream(input);
            }
        } catch (Exception e) {
            // This catch covers a malformed URL, network and timeout errors, and error responses,
            // because getInputStream throws for those.
            e.printStackTrace();
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /**
     * A copy of the bitmap with every visible pixel painted in the colour and its alpha kept, e.g.
     * a white icon tinted with the app colour.
     */
    public static Bitmap getBitmapNewColor(Bitmap bitmap, int color) {
        // ARGB_8888 gives the copy an alpha channel even when the source has none.
        Bitmap result = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // With SRC_IN the filter colour replaces each pixel's colour, scaled by that pixel's
        // alpha, so transparent pixels stay transparent.
        paint.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN));
        new Canvas(result).drawBitmap(bitmap, 0, 0, paint);
        return result;
    }
}
