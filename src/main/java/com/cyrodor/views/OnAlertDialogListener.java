/*
 * Two callbacks, one per dialog button, each receiving the same three values the dialog was opened
 * with.
 */
package com.cyrodor.views;

/**
 * Button clicks of the dialogs shown by APEDialogUtil. The request code, object and position are
 * the ones the dialog was shown with, so one listener can tell dialogs and rows apart.
 */
public interface OnAlertDialogListener {

    void onDialogPositiveClick(int requestCode, String object, int position);

    void onDialogNegativeClick(int requestCode, String object, int position);
}
