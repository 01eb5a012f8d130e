/*
 * Base RecyclerView holder that stores the click callback its adapter passes in and offers
 * typeface helpers that forward to APETypeFace for one or several TextViews.
 */
package com.cyrodor.adapters.recyclerview;

import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cyrodor.adapters.OnRecyclerViewClick;
import com.cyrodor.views.APETypeFace;

/**
 * Base holder that keeps the listener its clicks are reported to; subclasses register the click
 * listeners on their own views.
 */
public class APEBaseRecyclerViewHolder extends RecyclerView.ViewHolder {

    /**
     * Usually the adapter itself; subclasses may replace it.
     */
    protected OnRecyclerViewClick onRecyclerViewClick;

    public APEBaseRecyclerViewHolder(@NonNull View itemView, OnRecyclerViewClick onRecyclerViewClick) {
        super(itemView);
        // Stored as given, null included; clicks reach it only once a subclass wires its views to
        // it.
        this.onRecyclerViewClick = onRecyclerViewClick;
    }

    protected void setTypeface(TextView textView, Typeface typeface) {
        APETypeFace.setTypeface(textView, typeface);
    }

    protected void setTypeface(TextView[] textViews, Typeface typeface) {
        APETypeFace.setTypeface(textViews, typeface);
    }
}
