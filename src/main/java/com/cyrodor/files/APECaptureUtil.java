/*
 * Renders a view into a bitmap and writes it as a PNG in the app's cache for sharing.
 * getCaptureViewFile calls captureBitmapFromView with a white background, then always writes the
 * same file, so each capture replaces the previous one and a File returned earlier points at the
 * new image.
 */
package com.cyrodor.files;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * Captures what a view shows, as a bitmap or as a PNG file to share.
 */
public class APECaptureUtil {

    /**
     * Captures go to this folder of the app's cache; the FileProvider paths must include it.
     */
    private static final String CAPTURE_FOLDER = "captures";
    /**
     * One fixed name, so captures never pile up in the cache.
     */
    private static final String CAPTURE_FILE = "capture.png";

    private static final APECaptureUtil singleton = new APECaptureUtil();

    public static APECaptureUtil getInstance() {
        return singleton;
    }

    /**
     * Draws the view at its current size. A view that has not been laid out yet has no size and
     * makes this throw IllegalArgumentException.
     *
     * @param transparent true keeps the parts the view leaves undrawn transparent, false fills
     *                    them with white
     */
    public Bitmap captureBitmapFromView(View view, boolean transparent) {
        // ARGB_8888 keeps an alpha channel, which the transparent mode needs.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        if (!transparent) {
            // Filled before the view draws, so the view paints over the white.
            canvas.drawColor(Color.WHITE);
        }
        view.draw(canvas);
        return bitmap;
    }

    /**
     * Saves the view on white to cache/captures/capture.png, replacing the previous capture.
     *
     * @return the file, or null when the view cannot be captured or the file written
     */
    public File getCaptureViewFile(View view) {
        try {
            Bitmap bitmap = captureBitmapFromView(view, false);
            File folder = new File(view.getContext().getCacheDir(), CAPTURE_FOLDER);
            // exists is checked first because mkdirs returns false for a folder that is already
            // there.
            if (!folder.exists() && !folder.mkdirs()) {
                return null;
            }
            File file = new File(folder, CAPTURE_FILE);
            // try-with-resources closes the stream even when compress throws; the catch below then
            // returns null.
            try (OutputStream output = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, output);
            }
            return file;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
