/*
 * Copies text to the system clipboard through one shared instance. The character and sentence
 * methods pick traditional or simplified text, build the string, and pass it to a private helper.
 * That helper sets the clip, shows a toast and records a tracking event. copyToClipBoard is a
 * separate plain path with no toast and no tracking.
 */
package com.cyrodor.chineseandroidlibrary.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.widget.Toast;

import com.cyrodor.chineseandroidlibrary.R;
import com.cyrodor.chineseandroidlibrary.chinese.ChineseCharacter;
import com.cyrodor.chineseandroidlibrary.chinese.ChineseSentence;
import com.cyrodor.chineseandroidlibrary.mvp.util.TrackEvents;

@Deprecated
public class ChineseClipboard {

    /**
     * Created eagerly at class load; the class holds no state, so sharing one instance changes no
     * behavior.
     */
    private static final ChineseClipboard singleton = new ChineseClipboard();

    public static ChineseClipboard getInstamce() {
        return singleton;
    }

    public void copyToClipBoard(Context current, String string) {
        ClipboardManager clipboard = (ClipboardManager) current.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("data",  string);
        if (clipboard != null) {
            clipboard.setPrimaryClip(clip);
        }
    }

    /**
     * Traditional text is used when the character is set to show it or the caller forces it;
     * otherwise simplified text is used.
     */
    public void copyCaracterToClipBoard(Context context, ChineseCharacter character, boolean toast, boolean forceTraditional) {
        if (character.isShowTraditional() || forceTraditional){
            getInstamce().copyChineseCharToClipboard(context, character.getTraditional(), toast);
        }else{
            getInstamce().copyChineseCharToClipboard(context, character.getSimplified(), toast);
        }
    }

    /**
     * Joins the four sentence parts in order with no separators, so parts A, B, C and D become
     * ABCD.
     */
    public void copyFraseToClipBoard(Context context, ChineseSentence sentence, boolean toast, boolean forceTraditional) {
        if (sentence.isShowTraditional() || forceTraditional){
            getInstamce().copyChineseCharToClipboard(context, sentence.getPrimeraParteTradicional() + sentence.getSegundaParteTradicional() + sentence.getTerceraParteTradicional() + sentence.getCuartaParteTradicional(), toast);
        }else{
            getInstamce().copyChineseCharToClipboard(context, sentence.getPrimeraParte() + sentence.getSegundaParte() + sentence.getTerceraParte() + sentence.getCuartaParte(), toast);
        }
    }


    private void copyChineseCharToClipboard(Context context, String data, boolean toast) {
        try {
            ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText("hanzi", data);
            if (clipboard != null) {
                clipboard.setPrimaryClip(clip);
                // The flag only decides whether the copied text is quoted inside the message; a
                // toast is shown in both cases whenever a clipboard service exists.
                if (toast) {
                    Toast.makeText(context, context.getString(R.string.copied) + " '" + data + "' " + context.getString(R.string.toClipBoard), Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(context, context.getString(R.string.copied) + " " + context.getString(R.string.toClipBoard), Toast.LENGTH_SHORT).show();
                }
            }
            // Tracked even when the clipboard service was null and nothing was copied.
            TrackEvents.Companion.getInstance().trackCopyToClipboard(context);
        } catch (Exception e) {
            // Any failure, including one while showing the toast, is printed and tracked as an
            // error instead of reaching the caller.
            e.printStackTrace();
            TrackEvents.Companion.getInstance().trackError(context, "ERROR_COPY_TO_CLIPBOARD");
        }
    }
}
