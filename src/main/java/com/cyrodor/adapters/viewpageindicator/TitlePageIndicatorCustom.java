/*
 * Custom View that draws the pager's titles in one horizontal row and follows the pager through
 * its page listener callbacks. The three callbacks update selectedPage, scrollPage and
 * scrollOffset and invalidate. onDraw and onTouchEvent both rebuild the title widths and centres
 * from that state on every call, so what is drawn and what is tapped always agree. Until
 * setViewPager is called the page count is 0, and drawing and touch do nothing. The screen's own
 * listener receives each pager event after the indicator has updated itself.
 */
package com.cyrodor.adapters.viewpageindicator;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * Row of the ViewPager's page titles, each as wide as its text: the current page's title sits in
 * the middle, bold and opaque, with a bar under it, and its neighbours follow on both sides,
 * faded, as far as the row shows them. The row slides with the swipe. Tapping a title moves the
 * pager to that page.
 *
 * The colour and size come from android:textColor and android:textSize in the layout, by default
 * white, for the app-coloured bar it sits on, and 14sp.
 *
 * The indicator registers itself as the pager's page listener, so screens that need page events
 * pass their listener to {@link #setOnPageChangeListener} and it is called from here.
 */
public class TitlePageIndicatorCustom extends View implements ViewPager.OnPageChangeListener {

    /**
     * Alpha, out of 255, of the titles that are not selected.
     */
    private static final int FADED_ALPHA = 128;

    private final TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * 3 dp and 12 dp converted to pixels; titlePadding is added on both sides of each title and
     * above and below the text.
     */
    private final float barHeight;
    private final float titlePadding;

    private ViewPager viewPager;
    /**
     * The screen's listener, called after this view has handled each pager event; may be null.
     */
    private ViewPager.OnPageChangeListener listener;
    /**
     * The highlighted title.
     */
    private int selectedPage;
    /**
     * Where the bar is: the page on the left of the swipe plus the fraction scrolled past it.
     */
    private int scrollPage;
    /**
     * Fraction from 0 to 1 of the way from scrollPage to the next page; 0 when the pager is at
     * rest.
     */
    private float scrollOffset;

    public TitlePageIndicatorCustom(Context context) {
        this(context, null);
    }

    public TitlePageIndicatorCustom(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TitlePageIndicatorCustom(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        barHeight = 3 * density;
        titlePadding = 12 * density;

        // Ascending attribute ids, as obtainStyledAttributes requires.
        TypedArray a = context.obtainStyledAttributes(attrs,
                new int[]{android.R.attr.textSize, android.R.attr.textColor});
        float textSize = a.getDimension(0, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14,
                getResources().getDisplayMetrics()));
        int textColor = a.getColor(1, Color.WHITE);
        // The TypedArray goes back to the pool and must not be read after this.
        a.recycle();

        textPaint.setTextSize(textSize);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setColor(textColor);
        barPaint.setColor(textColor);
    }

    public void setViewPager(ViewPager viewPager) {
        // Registering the same pager again would add this listener twice and double every event,
        // so a repeated call returns early.
        if (this.viewPager == viewPager) {
            return;
        }
        if (this.viewPager != null) {
            // Detaches from the previous pager so its events no longer move this row.
            this.viewPager.removeOnPageChangeListener(this);
        }
        this.viewPager = viewPager;
        viewPager.addOnPageChangeListener(this);
        // Starts from the pager's current page at rest, so the first draw matches it before any
        // callback arrives.
        selectedPage = scrollPage = viewPager.getCurrentItem();
        scrollOffset = 0;
        requestLayout();
        invalidate();
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.listener = listener;
    }

    private int getPageCount() {
        PagerAdapter adapter = viewPager != null ? viewPager.getAdapter() : null;
        // 0 without a pager or adapter, which makes onDraw and onTouchEvent return early.
        return adapter != null ? adapter.getCount() : 0;
    }

    //region Drawing

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Paint.FontMetrics metrics = textPaint.getFontMetrics();
        // Text height (descent minus the negative ascent) plus padding above and below plus the
        // bar: ascent -13, descent 4 and density 1 give 17 + 24 + 3 = 44 px before view padding.
        // resolveSize keeps it unless the parent caps or fixes the height; the width takes what
        // the parent offers.
        int height = (int) Math.ceil(metrics.descent - metrics.ascent + 2 * titlePadding + barHeight)
                + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = getPageCount();
        if (count == 0) {
            return;
        }

        Paint.FontMetrics metrics = textPaint.getFontMetrics();
        float contentHeight = getHeight() - getPaddingTop() - getPaddingBottom() - barHeight;
        // Centres the text in the space above the bar: with 41 px, ascent -13 and descent 4, the
        // baseline is (41 + 13 - 4) / 2 = 25 and the glyphs span 12 to 29, centred on 20.5.
        float baseline = getPaddingTop() + (contentHeight - metrics.ascent - metrics.descent) / 2;
        // titleWidths leaves the paint bold, which is why the loop below sets the typeface again
        // for every title.
        float[] widths = titleWidths(count);
        float[] centres = titleCentres(widths);

        PagerAdapter adapter = viewPager.getAdapter();
        for (int i = 0; i < count; i++) {
            // Titles wholly outside the view are skipped; partly visible ones are drawn and
            // clipped by the canvas.
            if (centres[i] + widths[i] / 2 < 0 || centres[i] - widths[i] / 2 > getWidth()) {
                continue;
            }
            boolean selected = i == selectedPage;
            textPaint.setTypeface(selected ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
            textPaint.setAlpha(selected ? 255 : FADED_ALPHA);
            // Only a title wider than the view less its padding gets an ellipsis; its slot width
            // still comes from the full text.
            CharSequence shown = TextUtils.ellipsize(title(adapter, i), textPaint,
                    getWidth() - 2 * titlePadding, TextUtils.TruncateAt.END);
            canvas.drawText(shown, 0, shown.length(), centres[i], baseline, textPaint);
        }

        // The bar stays in the middle and takes the width of the title that slides under it.
        int page = Math.min(scrollPage, count - 1);
        int next = Math.min(page + 1, count - 1);
        // Interpolates between the two widths: 80 and 120 px at offset 0.25 give 90 px. On the
        // last page next equals page, so the width stays put.
        float barWidth = widths[page] + (widths[next] - widths[page]) * scrollOffset;
        float middle = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        float barBottom = getHeight() - getPaddingBottom();
        canvas.drawRect(middle - barWidth / 2, barBottom - barHeight, middle + barWidth / 2, barBottom, barPaint);
    }

    private static CharSequence title(PagerAdapter adapter, int page) {
        CharSequence title = adapter.getPageTitle(page);
        return title != null ? title : "";
    }

    /**
     * Each title's width, measured bold so that it does not change when the title is selected,
     * with the padding on both sides.
     */
    private float[] titleWidths(int count) {
        textPaint.setTypeface(Typeface.DEFAULT_BOLD);
        float[] widths = new float[count];
        for (int i = 0; i < count; i++) {
            widths[i] = textPaint.measureText(title(viewPager.getAdapter(), i).toString()) + 2 * titlePadding;
        }
        return widths;
    }

    /**
     * The x of each title's centre: the page on the left of the swipe in the middle, moved left by
     * the fraction scrolled past it, the others side by side from there.
     */
    private float[] titleCentres(float[] widths) {
        int count = widths.length;
        int page = Math.min(scrollPage, count - 1);
        int next = Math.min(page + 1, count - 1);
        float[] centres = new float[count];
        float middle = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        // Neighbouring centres are (w[i-1] + w[i]) / 2 apart, so shifting by offset times that
        // distance puts the next title in the middle at offset 1: middle 200, widths 80 and 120
        // and offset 0.5 put page at 150 and next at 250.
        centres[page] = middle - scrollOffset * (widths[page] + widths[next]) / 2;
        for (int i = page + 1; i < count; i++) {
            centres[i] = centres[i - 1] + (widths[i - 1] + widths[i]) / 2;
        }
        for (int i = page - 1; i >= 0; i--) {
            centres[i] = centres[i + 1] - (widths[i + 1] + widths[i]) / 2;
        }
        return centres;
    }

    //endregion

    //region Touch

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int count = getPageCount();
        if (count == 0 || !isEnabled()) {
            // Returning false declines the whole gesture, so no ACTION_UP follows.
            return false;
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            float[] widths = titleWidths(count);
            float[] centres = titleCentres(widths);
            for (int page = 0; page < count; page++) {
                // Hit-tests against the same widths and centres that were drawn, padding included,
                // so tapping the padding beside a title's text still selects that title.
                if (Math.abs(event.getX() - centres[page]) <= widths[page] / 2) {
                    performClick();
                    viewPager.setCurrentItem(page, true);
                    break;
                }
            }
        }
        // Once there are pages every event is consumed, ACTION_DOWN included, because a view that
        // declines the down event receives no up event.
        return true;
    }

    //endregion

    //region ViewPager.OnPageChangeListener

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // While swiping, position is the page on the left of the gap, so the bar slides between
        // the two titles.
        scrollPage = position;
        scrollOffset = positionOffset;
        invalidate();
        if (listener != null) {
            listener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageSelected(int position) {
        selectedPage = position;
        invalidate();
        if (listener != null) {
            listener.onPageSelected(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (state == ViewPager.SCROLL_STATE_IDLE && viewPager != null) {
            // When the swipe settles, all three fields are realigned with the pager, so a drag
            // released halfway leaves neither the row nor the bar off centre.
            selectedPage = scrollPage = viewPager.getCurrentItem();
            scrollOffset = 0;
            invalidate();
        }
        if (listener != null) {
            listener.onPageScrollStateChanged(state);
        }
    }

    //endregion
}
