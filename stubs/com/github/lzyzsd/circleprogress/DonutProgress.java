// Stand-in for CircleProgress's DonutProgress (com.github.lzyzsd:circleprogress), which no registry
// here serves: own code written from the app's calls (progress and finished stroke colour).
package com.github.lzyzsd.circleprogress;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A ring that shows a progress from 0 to {@link #MAX}: the finished part is drawn clockwise from
 * the top in the finished stroke colour over a full ring in the unfinished colour, with the
 * percentage written in the middle.
 */
public class DonutProgress extends View {

    /**
     * The maximum is fixed at 100 in this stub, whereas the library's DonutProgress lets setMax
     * change it.
     */
    private static final int MAX = 100;
    private static final int UNFINISHED_STROKE_COLOR = Color.rgb(204, 204, 204);
    private static final int TEXT_COLOR = Color.rgb(97, 97, 97);

    private final Paint unfinishedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint finishedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF ringBounds = new RectF();

    private int progress = 0;
    private int finishedStrokeColor = Color.rgb(66, 145, 241);

    /**
     * The layout's attributes reach only View in this stub, while the library's DonutProgress also
     * reads its progress, colours and text settings from its styled attributes.
     */
    public DonutProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        unfinishedPaint.setStyle(Paint.Style.STROKE);
        unfinishedPaint.setColor(UNFINISHED_STROKE_COLOR);
        finishedPaint.setStyle(Paint.Style.STROKE);
        finishedPaint.setStrokeCap(Paint.Cap.ROUND);
        textPaint.setColor(TEXT_COLOR);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public int getProgress() {
        return progress;
    }

    /**
     * Values outside 0..MAX are drawn as an empty or a full ring.
     */
    public void setProgress(int progress) {
        this.progress = Math.max(0, Math.min(MAX, progress));
        invalidate();
    }

    public int getFinishedStrokeColor() {
        return finishedStrokeColor;
    }

    public void setFinishedStrokeColor(int finishedStrokeColor) {
        this.finishedStrokeColor = finishedStrokeColor;
        invalidate();
    }

    /**
     * The stroke is a tenth of the smaller side and the text a quarter of it, so the ring scales
     * with the size the layout gives the view.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float side = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(),
                getHeight() - getPaddingTop() - getPaddingBottom());
        if (side <= 0) {
            return;
        }
        float stroke = side / 10f;
        float centerX = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        float centerY = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        float radius = (side - stroke) / 2f;
        ringBounds.set(centerX - radius, centerY - radius, centerX + radius, centerY + radius);

        unfinishedPaint.setStrokeWidth(stroke);
        finishedPaint.setStrokeWidth(stroke);
        finishedPaint.setColor(finishedStrokeColor);
        canvas.drawArc(ringBounds, 0f, 360f, false, unfinishedPaint);
        if (progress > 0) {
            canvas.drawArc(ringBounds, -90f, 360f * progress / MAX, false, finishedPaint);
        }

        textPaint.setTextSize(side / 4f);
        // The baseline is moved down by half the text height so the text is centred vertically.
        float baseline = centerY - (textPaint.descent() + textPaint.ascent()) / 2f;
        canvas.drawText(progress * 100 / MAX + "%", centerX, baseline, textPaint);
    }
}
