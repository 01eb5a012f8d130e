/*
 * Clears the system clipboard, or reads its primary clip as text. Reading never throws: any
 * exception ends in an empty string, as does an empty clipboard.
 */
package com.cyrodor.util;

import android.content.ClipData;
import android.content.ClipDescription;
import android.content.ClipboardManager;
import android.content.Context;

public class APEClipboardUtil {

    public static void clearClipboard(Context context) {

        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(
                Context.CLIPBOARD_SERVICE);
        // An empty plain-text clip is set so that it replaces whatever was on the clipboard.
        ClipData clip = ClipData
                .newPlainText("","");

        if (clipboard != null) {
            clipboard.setPrimaryClip(clip);
        }
    }

    public static String getClipboardTextData(Context context) {

        try {
            ClipboardManager clipboard = (ClipboardManager) context.getSystemService(
                    Context.CLIPBOARD_SERVICE);

            String pasteData;

            if ((clipboard != null ) && clipboard.hasPrimaryClip()) {

                ClipData clip = clipboard.getPrimaryClip();

                // Plain text is read directly, and any other content, such as a URI or intent, is
                // coerced to text through the context. Only the first item of a multi-item clip is
                // read.
                if (clip.getDescription().hasMimeType(ClipDescription.MIMETYPE_TEXT_PLAIN)) {
                    pasteData = clip.getItemAt(0).getText().toString();
                } else {
                    pasteData = clip.getItemAt(0).coerceToText(context).toString();
                }

            } else {
                pasteData = "";
            }

            return pasteData;

        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
