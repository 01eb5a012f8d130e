/*
 * Static helpers that build and immediately show Android progress and alert dialogs. The alert
 * variants cannot be cancelled, so the user leaves them only by pressing a button. Each button
 * press passes the caller's requestCode, object and position to the listener unchanged, so one
 * listener can tell apart several dialogs and the list item each one is about. Errors while
 * building or showing are caught and printed, not thrown to the caller.
 */
package com.cyrodor.views;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;

public class APEDialogUtil {

    public static final String TAG = "APEDialogUtil";

    public APEDialogUtil() {
    }

    /**
     * Returns the showing spinner dialog so the caller can dismiss it later. If building or
     * showing throws, it returns null, so callers must check for null before dismissing.
     */
    public static ProgressDialog showProgressDialog(Context context, String title,
                                                    String message, final boolean cancelable) {
        ProgressDialog appProgressDialog = null;
        try {
            appProgressDialog = new ProgressDialog(context);

            if (title != null)    // Title is optional
                appProgressDialog.setTitle(title);

            appProgressDialog.setMessage(message);
            appProgressDialog
                    .setProgressStyle(ProgressDialog.STYLE_SPINNER);
            appProgressDialog.setCancelable(cancelable);
            appProgressDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
            // Drops the partly built dialog, so a failure always gives null and never a dialog
            // that may not be on screen.
            appProgressDialog = null;
        }
        return appProgressDialog;
    }

    /**
     * Two-button confirmation dialog. The listener may be null, and then either button only closes
     * the dialog.
     */
    public static void showAlertDialog(Context context,
                                       OnAlertDialogListener listener, String message,
                                       String positiveButton, String negativeButton, String title,
                                       int requestCode, String object, int position) {
        try {
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
            // Back presses and taps outside do not dismiss it, so the user must pick one of the
            // two buttons and the matching callback fires.
            alertDialogBuilder.setCancelable(false);
            alertDialogBuilder.setTitle(title);

            alertDialogBuilder
                    .setMessage(message)
                    .setPositiveButton(positiveButton,
                            (dialog, id) -> {

                                if (listener != null)  // Provided listener will trigger an action
                                    listener.onDialogPositiveClick(requestCode, object, position);

                            }).setNegativeButton(negativeButton,
                            (dialog, id) -> {

                                if (listener != null)
                                    listener.onDialogNegativeClick(requestCode, object, position);
                            }).show();

        } catch (Exception exe) {

            exe.printStackTrace();
        }
    }

    /**
     * Single-button version for notices. Only the positive callback can fire, and with a null
     * listener the button just closes the dialog.
     */
    public static void showAlertDialogOneButton(Context context,
                                                OnAlertDialogListener buttonListener, String message,
                                                String buttonLiteral, String title, int requestCode,
                                                String object, int position) {
        try {
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
            alertDialogBuilder.setCancelable(false);
            alertDialogBuilder.setTitle(title);

            alertDialogBuilder
                    .setMessage(message)
                    .setPositiveButton(buttonLiteral,
                            (dialog, id) -> {

                                if (buttonListener != null)  // Provided listener will trigger an action
                                    buttonListener.onDialogPositiveClick(requestCode, object, position);

                            }).show();

        } catch (Exception exe) {

            exe.printStackTrace();
        }
    }
}
