/*
 * Holds an object list that subclasses fill, and edits it by position with bounds guards, keeping
 * the callback given at construction.
 */
package com.cyrodor.mvp.model;

import com.cyrodor.enginebaseclass.APEBaseModel;

import java.util.ArrayList;

@SuppressWarnings("ALL")
public class APEMvpModel extends APEBaseModel {

    //region Attributes

    protected OnModelCallback callback;
    private ArrayList<Object> array;

    //endregion

    //region Initialization

    public APEMvpModel(OnModelCallback callback) {
        this.callback = callback;
    }

    public void initList() {

    }

    //endregion

    //region Setters

    public void removeItem(int position) {
        // Only positions 0 to size-1 are removed; any other position or a null list is ignored.
        if (array != null && array.size() > position && position >= 0) {
            array.remove(position);
        }
    }

    public void addItem(int position) {
        // Inserts the first element again at position. Position 0 or an empty list is ignored; a
        // position above size throws.
        if (array != null && array.size() > 0 && position > 0) array.add(position, array.get(0));
    }

    public void clearList() {
        if (array != null && !array.isEmpty()) {
            array.clear();
        }
    }

    //endregion

    //region Getter

    protected ArrayList<Object> getArray(ArrayList<Object> array, String array_json, boolean isString) {
        // Returns the passed list unchanged and ignores the other two arguments.
        return array;
    }

    //endregion
}
