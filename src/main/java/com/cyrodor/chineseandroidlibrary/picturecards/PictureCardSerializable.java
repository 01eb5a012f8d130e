/*
 * Holds a picture card in a Serializable form, with its character, lock flag, one image resource,
 * background colour and visibility. Unlike PictureCard it keeps no small image resource, and its
 * constructor sets every field.
 */
package com.cyrodor.chineseandroidlibrary.picturecards;

import com.cyrodor.chineseandroidlibrary.chinese.ChineseCharacter;

import java.io.Serializable;

/**
 * Represents a picture card.
 */
public class PictureCardSerializable implements Serializable {
    /**
     * This field is serialized with the card, so writing a card whose character is not
     * Serializable fails with NotSerializableException.
     */
    private ChineseCharacter chineseCharacter;
    /**
     * The initial true is always overwritten by the constructor's argument, so callers must pass
     * the visibility they want.
     */
    private boolean pictureCardVisible = true;
    private boolean unlocked;
    private int imageResource;
    private int backgroundColor;

    /**
     * The argument order differs from PictureCard's constructor, and both image resource and
     * background colour are ints, so copying arguments across unchanged would swap them without a
     * compile error.
     */
    public PictureCardSerializable(ChineseCharacter chineseCharacter, boolean unlocked, int imageResource, int backgroundColor, boolean pictureCardVisible) {
        this.chineseCharacter = chineseCharacter;
        this.unlocked = unlocked;
        this.imageResource = imageResource;
        this.backgroundColor = backgroundColor;
        this.pictureCardVisible = pictureCardVisible;
    }

    public ChineseCharacter getChineseCharacter() {
        return chineseCharacter;
    }

    public void setChineseCharacter(ChineseCharacter chineseCharacter) {
        this.chineseCharacter = chineseCharacter;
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

    public void setImageResource(int imageResource) {
        this.imageResource = imageResource;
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
}
