/*
 * Holds the mutable state of one picture card: its Chinese character, background colour, a full
 * and a small image resource, and lock and visibility flags. All fields are read and changed
 * through plain getters and setters, with no checks on the values.
 */
package com.cyrodor.chineseandroidlibrary.picturecards;

import com.cyrodor.chineseandroidlibrary.chinese.ChineseCharacter;

/**
 * Represents a picture card.
 */
public class PictureCard {
    private ChineseCharacter chineseCharacter;
    private int backgroundColor;
    /**
     * The constructor never sets this flag, so every new card starts visible until
     * setPictureCardVisible(false) is called.
     */
    private boolean pictureCardVisible = true;
    private boolean unlocked;
    private int imageResource;
    private int imageResourceSmall;

    /**
     * The two middle arguments are both ints, so passing the full and small image resources in the
     * wrong order still compiles and simply swaps the images shown.
     */
    public PictureCard(ChineseCharacter chineseCharacter, int backgroundColor, int imageResource, int imageResourceSmall, boolean unlocked) {
        this.chineseCharacter = chineseCharacter;
        this.backgroundColor = backgroundColor;
        this.imageResource = imageResource;
        this.imageResourceSmall = imageResourceSmall;
        this.unlocked = unlocked;
    }

    public ChineseCharacter getChineseCharacter() {
        return chineseCharacter;
    }

    public void setChineseCharacter(ChineseCharacter chineseCharacter) {
        this.chineseCharacter = chineseCharacter;
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    public void setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public boolean isPictureCardVisible() {
        return pictureCardVisible;
    }

    public void setPictureCardVisible(boolean pictureCardVisible) {
        this.pictureCardVisible = pictureCardVisible;
    }

    public boolean isUnlocked() {
        return unlocked;
    }

    public void setUnlocked(boolean unlocked) {
        this.unlocked = unlocked;
    }

    public int getImageResource() {
        return imageResource;
    }

    public int getImageResourceSmall() {
        return imageResourceSmall;
    }

    public void setImageResourceSmall(int imageResourceSmall) {
        this.imageResourceSmall = imageResourceSmall;
    }

    public void setImageResource(int imageResource) {
        this.imageResource = imageResource;
    }
}
