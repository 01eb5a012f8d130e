/*
 * Item decoration that computes per-item offsets so a vertical list or grid gets even gaps.
 * getItemOffsets first works out the item's column, how many columns it spans and whether it is in
 * the first row, preferring what Grid or StaggeredGrid layout params report. It then derives the
 * four sides from those three values and the fixed spacings.
 */
package com.cyrodor.adapters.recyclerview;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/**
 * Even spacing, in pixels, around the items of a vertical list or grid.
 *
 * The horizontal spacing is shared out between the columns so every gap, the outer edges
 * included, is the same width: with 8 px and 3 columns, each column has 8 px on its outer side
 * and the two inner gaps are 8 px too. With one column it is a margin on both sides.
 * The vertical spacing goes below every item, and the top spacing above the first row only;
 * giving both the same value spaces a list evenly, e.g. (0, 1, 8, 8).
 */
public class APERecyclerViewSpacesItemDecoration extends RecyclerView.ItemDecoration {

    private final int horizontalSpacing;
    private final int spanCount;
    private final int verticalSpacing;
    private final int topSpacing;

    /**
     * @param horizontalSpacing space between columns and at the left and right edges
     * @param spanCount         number of columns of the layout manager
     * @param verticalSpacing   space below each item
     * @param topSpacing        space above the first row
     */
    public APERecyclerViewSpacesItemDecoration(int horizontalSpacing, int spanCount, int verticalSpacing, int topSpacing) {
        this.horizontalSpacing = horizontalSpacing;
        // At least one column, so the divisions in getItemOffsets never divide by zero.
        this.spanCount = Math.max(1, spanCount);
        this.verticalSpacing = verticalSpacing;
        this.topSpacing = topSpacing;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // Rows being removed or not yet bound report NO_POSITION; their offsets stay untouched.
        if (position == RecyclerView.NO_POSITION) {
            return;
        }

        // Grids report the real column, which differs from position % spanCount in staggered
        // grids and with full-span items.
        int column = position % spanCount;
        int spanSize = 1;
        // Fallback for plain lists: with one column, only position 0 is in the first row.
        boolean firstRow = position < spanCount;
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params instanceof StaggeredGridLayoutManager.LayoutParams) {
            column = ((StaggeredGridLayoutManager.LayoutParams) params).getSpanIndex();
            if (((StaggeredGridLayoutManager.LayoutParams) params).isFullSpan()) {
                column = 0;
                spanSize = spanCount;
                // A full-span item fills the row, so it gets both outer edges, and only the first
                // item counts as the top row.
                firstRow = position == 0;
            }
        } else if (params instanceof GridLayoutManager.LayoutParams) {
            column = ((GridLayoutManager.LayoutParams) params).getSpanIndex();
            spanSize = ((GridLayoutManager.LayoutParams) params).getSpanSize();
            if (parent.getLayoutManager() instanceof GridLayoutManager) {
                // The span group index is the row number under the grid's span size lookup, so
                // rows with items of different widths are counted correctly.
                firstRow = ((GridLayoutManager) parent.getLayoutManager()).getSpanSizeLookup()
                        .getSpanGroupIndex(position, spanCount) == 0;
            }
        }
        column = Math.min(Math.max(column, 0), spanCount - 1);
        // Keeps the item inside the grid, so right never exceeds horizontalSpacing.
        spanSize = Math.min(Math.max(spanSize, 1), spanCount - column);

        // Left shrinks and right grows by spacing / spanCount per column, so an item's right plus
        // its neighbour's left is always one full spacing: with 8 px and 3 columns the lefts are
        // 8, 6, 3 and the rights 2, 5, 8, giving inner gaps of 2 + 6 and 5 + 3.
        outRect.left = horizontalSpacing - column * horizontalSpacing / spanCount;
        outRect.right = (column + spanSize) * horizontalSpacing / spanCount;
        outRect.top = firstRow ? topSpacing : 0;
        outRect.bottom = verticalSpacing;
    }
}
