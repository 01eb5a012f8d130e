/*
 * Turns whatever an ImageView shows into a Bitmap and runs the androidx Palette generator on it,
 * handing the result to a callback. getBitmap reuses a BitmapDrawable's own bitmap and otherwise
 * renders the drawable at its intrinsic size. getColorPaletteAsync returns without calling the
 * listener when no bitmap can be produced.
 */
package Util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.palette.graphics.Palette;

/**
 * Colour palette of the picture an ImageView shows.
 */
public class PaletteUtil {

    /**
     * Called only with a non-null palette.
     */
    public interface OnPaletteAsync {
        void onPaletteAsync(Palette palette);
    }

    /**
     * Extracts the palette on a background thread and hands it over on the main thread. Nothing is
     * reported when the view has no picture yet or its picture has no size.
     */
    public static void getColorPaletteAsync(ImageView imageView, OnPaletteAsync listener) {
        Bitmap bitmap = getBitmap(imageView.getDrawable());
        if (bitmap == null) {
            return;
        }
        Palette.from(bitmap).generate(palette -> {
            if (palette != null) {
                listener.onPaletteAsync(palette);
            }
        });
    }

    private static Bitmap getBitmap(Drawable drawable) {
        if (drawable == null) {
            return null;
        }
        // A BitmapDrawable whose bitmap is null falls through to the drawing path below.
        if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        int width = drawable.getIntrinsicWidth();
        int height = drawable.getIntrinsicHeight();
        // Drawables without an intrinsic size report -1 and yield no bitmap.
        if (width <= 0 || height <= 0) {
            return null;
        }
        // Vector and other drawables are drawn into a bitmap of their own size, then given back
        // the bounds the view set.
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Rect bounds = drawable.copyBounds();
        drawable.setBounds(0, 0, width, height);
        drawable.draw(new Canvas(bitmap));
        // Without this the drawable would keep the 0, 0, width, height bounds and draw at that
        // size in the ImageView.
        drawable.setBounds(bounds);
        return bitmap;
    }
}
