/*
 * Click listener that holds a layout, an image, two text views, a button and a context, and on
 * each click hands them all, plus the clicked view, to GamificationUtil.handleUnlockTrophyClick,
 * where the actual handling happens.
 */
package com.cyrodor.chineseandroidlibrary.gamification;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public final class GamificationUtilUnlockTrophyListener implements View.OnClickListener {
    /**
     * All seven fields are final and set once in the constructor, so every click reuses the same
     * view references.
     */
    private final GamificationUtil g;
    private final RelativeLayout rl;
    private final ImageView imageView;
    private final TextView tvNewTrophy;
    private final TextView tvDescriptionTrophy;
    private final Button button;
    private final Context context;

    /**
     * Stores the references as given, without any null checks here.
     */
    public GamificationUtilUnlockTrophyListener(GamificationUtil g, RelativeLayout rl, ImageView img, TextView tvNewTrophy, TextView tvDescriptionTrophy, Button button, Context context) {
        this.g = g;
        this.rl = rl;
        this.imageView = img;
        this.tvNewTrophy = tvNewTrophy;
        this.tvDescriptionTrophy = tvDescriptionTrophy;
        this.button = button;
        this.context = context;
    }

    // Forwards the click on the unlocked-trophy views to GamificationUtil
    @Override
    public final void onClick(View v) {
        // Arguments go in constructor order, with the clicked view appended last.
        g.handleUnlockTrophyClick(rl, imageView, tvNewTrophy, tvDescriptionTrophy, button, this.context,v);
    }
}
