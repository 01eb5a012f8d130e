package com.cyrodor.adapters;

import android.view.View;

/**
 * Click on a RecyclerView row, reported by the holder to its adapter.
 */
public interface OnRecyclerViewClick {

    /**
     * @param view     the clicked view
     * @param position adapter position of the row, NO_POSITION (-1) while it is being removed
     */
    void onClick(View view, int position);
}
