/*
 * Mutable holder for an id and three int resource ids: an image, a left label and a right label.
 * It is filled by the constructor and can be changed through setters, with no other logic.
 */
package com.cyrodor.chineseandroidlibrary.utils;

@Deprecated
public class SnackBarActionUtils {
    /**
     * Stored separately from the resource ids; nothing here checks that it is unique or that the
     * resource ids are valid.
     */
    private int id;
    private int imgSnackBarResource;
    private int lblLeftSnackBarResource;
    private int lblRightSnackBarResource;

    public SnackBarActionUtils(int id, int imgSnackBarResource, int lblLeftSnackBarResource, int lblRightSnackBarResource) {
        this.id = id;
        this.imgSnackBarResource = imgSnackBarResource;
        this.lblLeftSnackBarResource = lblLeftSnackBarResource;
        this.lblRightSnackBarResource = lblRightSnackBarResource;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getImgSnackBarResource() {
        return imgSnackBarResource;
    }

    public void setImgSnackBarResource(int imgSnackBarResource) {
        this.imgSnackBarResource = imgSnackBarResource;
    }

    public int getLblLeftSnackBarResource() {
        return lblLeftSnackBarResource;
    }

    public void setLblLeftSnackBarResource(int lblLeftSnackBarResource) {
        this.lblLeftSnackBarResource = lblLeftSnackBarResource;
    }

    public int getLblRightSnackBarResource() {
        return lblRightSnackBarResource;
    }

    public void setLblRightSnackBarResource(int lblRightSnackBarResource) {
        this.lblRightSnackBarResource = lblRightSnackBarResource;
    }
}
