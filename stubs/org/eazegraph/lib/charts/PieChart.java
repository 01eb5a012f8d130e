// Stand-in for EazeGraph's PieChart (org.eazegraph:EazeGraphLibrary), which no registry here serves:
// own code written from ProgressFragment's calls (addPieSlice, startAnimation).
package org.eazegraph.lib.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import org.eazegraph.lib.models.PieModel;

import java.util.ArrayList;
import java.util.List;

/**
 * A pie of the slices it is given, clockwise from the top in the order they were added, each
 * taking its value's share of the sum. When every value is 0 the slices share the circle
 * equally, so a single "no data" slice is still drawn as a full circle.
 */
public class PieChart extends View {

    private static final long ANIMATION_DURATION = 1000;

    private final List<PieModel> slices = new ArrayList<>();
    private final Paint slicePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF pieBounds = new RectF();

    /**
     * The part of the pie drawn so far, 0..1; startAnimation takes it from 0 back to 1.
     */
    private float revealed = 1f;

    /**
     * The attributes only go to the View superclass here, so any of EazeGraph's own PieChart
     * attributes set in XML have no effect in this stub, unlike EazeGraph, which reads them from
     * attrs.
     */
    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        slicePaint.setStyle(Paint.Style.FILL);
    }

    /**
     * Adds a slice after the existing ones. Its label becomes part of the chart's content
     * description, which accessibility services read.
     */
    public void addPieSlice(PieModel slice) {
        slices.add(slice);
        StringBuilder description = new StringBuilder();
        for (PieModel model : slices) {
            if (description.length() > 0) {
                description.append(", ");
            }
            description.append(model.getLegendLabel()).append(' ').append(Math.round(model.getValue()));
        }
        setContentDescription(description);
        invalidate();
    }

    /**
     * Sweeps the pie in from the top, clockwise.
     */
    public void startAnimation() {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(ANIMATION_DURATION);
        animator.addUpdateListener(animation -> {
            revealed = (float) animation.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        float side = Math.min(width, height);
        if (side <= 0 || slices.isEmpty()) {
            return;
        }
        float left = getPaddingLeft() + (width - side) / 2f;
        float top = getPaddingTop() + (height - side) / 2f;
        pieBounds.set(left, top, left + side, top + side);

        float total = 0f;
        for (PieModel slice : slices) {
            total += slice.getValue();
        }

        float limit = 360f * revealed;
        float start = 0f;
        for (PieModel slice : slices) {
            float sweep = total > 0f ? 360f * slice.getValue() / total : 360f / slices.size();
            float drawn = Math.min(sweep, limit - start);
            if (drawn <= 0f) {
                break;
            }
            slicePaint.setColor(slice.getColor());
            canvas.drawArc(pieBounds, start - 90f, drawn, true, slicePaint);
            start += sweep;
        }
    }
}
