/*
 * An immutable value for one row. The constructor takes every column but stores only the row key,
 * the save time text and the drawing text, and the getters return these unchanged.
 */
package com.cyrodor.chineseandroidlibrary.chinese;

/**
 * One saved drawing of a character, built from a TrazosHistorial row in column order.
 */
public class StrokeImage {

    private final int id;
    private final String date;
    /**
     * Kept as text. StrokeHistoryFragment decodes it with APEBase64.decodeBase64Bitmap each time a
     * grid cell is bound.
     */
    private final String image;

    /**
     * The character id and the traditional flag select the rows and are not kept.
     *
     * @param id          primary key of the row, used to delete it
     * @param idCaracter  id of the character drawn
     * @param traditional 1 when the traditional form was drawn, 0 for the simplified one
     * @param date        "yyyy-MM-dd'T'HH:mm:ss", GMT
     * @param image       the drawing as a Base64 bitmap
     */
    public StrokeImage(int id, int idCaracter, int traditional, String date, String image) {
        this.id = id;
        this.date = date;
        this.image = image;
    }

    public int getId() {
        return id;
    }

    public String getDate() {
        return date;
    }

    public String getImage() {
        return image;
    }
}
