// Stand-in for DrawingView (com.raed.drawingview), which no registry here serves: own code written
// from the calls of StrokeGameView, StrokeHistoryFullScreenView and ChineseAnimations.
package com.raed.drawingview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A transparent surface that draws the finger's strokes with the current {@link BrushSettings}.
 * Finished strokes are kept in a bitmap, so drawing the view (for instance to capture it) shows
 * everything drawn since the last {@link #clear()}. Each finished stroke, a tap included, is
 * reported as a click, so an OnClickListener hears of every stroke.
 */
public class DrawingView extends View {

    private final BrushSettings brushSettings = new BrushSettings();
    private final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path currentStroke = new Path();

    private Bitmap drawing;
    private Canvas drawingCanvas;
    private boolean drawingStroke = false;
    private boolean strokeMoved = false;
    private float lastX;
    private float lastY;

    public DrawingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeCap(Paint.Cap.ROUND);
        strokePaint.setStrokeJoin(Paint.Join.ROUND);
    }

    /**
     * The settings the next stroke is drawn with; changes do not alter strokes already drawn.
     */
    public BrushSettings getBrushSettings() {
        return brushSettings;
    }

    /**
     * Erases every stroke, the one in progress included.
     */
    public void clear() {
        if (drawing != null) {
            drawing.eraseColor(Color.TRANSPARENT);
        }
        currentStroke.reset();
        drawingStroke = false;
        invalidate();
    }

    /**
     * The strokes drawn so far are kept, at their old position, when the view changes size.
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w <= 0 || h <= 0) {
            return;
        }
        Bitmap resized = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(resized);
        if (drawing != null) {
            canvas.drawBitmap(drawing, 0f, 0f, null);
            drawing.recycle();
        }
        drawing = resized;
        drawingCanvas = canvas;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (drawing != null) {
            canvas.drawBitmap(drawing, 0f, 0f, null);
        }
        if (drawingStroke) {
            canvas.drawPath(currentStroke, strokePaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                strokePaint.setColor(brushSettings.getColor());
                strokePaint.setStrokeWidth(brushSettings.strokeWidth(Math.min(getWidth(), getHeight())));
                currentStroke.reset();
                currentStroke.moveTo(x, y);
                lastX = x;
                lastY = y;
                drawingStroke = true;
                strokeMoved = false;
                invalidate();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (drawingStroke) {
                    // Each segment is a curve through the midpoints, which smooths the stroke.
                    currentStroke.quadTo(lastX, lastY, (x + lastX) / 2f, (y + lastY) / 2f);
                    lastX = x;
                    lastY = y;
                    strokeMoved = true;
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (drawingStroke) {
                    finishStroke(x, y);
                    performClick();
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                if (drawingStroke) {
                    finishStroke(x, y);
                }
                return true;
            default:
                return true;
        }
    }

    /**
     * Moves the stroke in progress into the bitmap; a stroke that never moved becomes a dot.
     */
    private void finishStroke(float x, float y) {
        if (drawingCanvas != null) {
            if (strokeMoved) {
                currentStroke.lineTo(x, y);
                drawingCanvas.drawPath(currentStroke, strokePaint);
            } else {
                drawingCanvas.drawPoint(x, y, strokePaint);
            }
        }
        currentStroke.reset();
        drawingStroke = false;
        invalidate();
    }
}
