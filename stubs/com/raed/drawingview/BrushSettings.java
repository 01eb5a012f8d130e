// Stand-in for the brush settings of DrawingView (com.raed.drawingview), which no registry here
// serves: own code written from StrokeGameView's calls (selected brush, brush size, colour).
package com.raed.drawingview;

import android.graphics.Color;

/**
 * The brush a {@link DrawingView} draws its next strokes with. Each brush has a largest width, a
 * fraction of the drawing's smaller side, so strokes keep their look at any view size; the
 * selected size (0..1) picks a width up to that largest one.
 */
public class BrushSettings {

    /**
     * Largest stroke width of each brush, as a fraction of the view's smaller side: a fine pen, a
     * marker and a wide brush.
     */
    private static final float[] BRUSH_MAX_WIDTH = {1f / 40f, 1f / 20f, 1f / 10f};

    private int selectedBrush = 0;
    private float selectedBrushSize = 0.5f;
    private int color = Color.BLACK;

    BrushSettings() {
    }

    /**
     * @param brush 0, 1 or 2; any other value throws IllegalArgumentException.
     */
    public void setSelectedBrush(int brush) {
        if (brush < 0 || brush >= BRUSH_MAX_WIDTH.length) {
            throw new IllegalArgumentException("No brush " + brush);
        }
        selectedBrush = brush;
    }

    /**
     * @param size 0..1 of the selected brush's largest width; values outside are clamped.
     */
    public void setSelectedBrushSize(float size) {
        selectedBrushSize = Math.max(0f, Math.min(1f, size));
    }

    public void setColor(int color) {
        this.color = color;
    }

    int getColor() {
        return color;
    }

    /**
     * The stroke width in pixels for a drawing whose smaller side is {@code side} pixels; at least
     * one pixel so a stroke is always visible.
     */
    float strokeWidth(int side) {
        return Math.max(1f, side * BRUSH_MAX_WIDTH[selectedBrush] * selectedBrushSize);
    }
}
