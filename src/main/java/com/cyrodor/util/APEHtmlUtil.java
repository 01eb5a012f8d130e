/*
 * Converts HTML markup to Spanned for TextViews, picking the Html.fromHtml overload by API level,
 * and escapes single quotes for SQL literals.
 */
package com.cyrodor.util;

import android.os.Build;
import android.text.Html;
import android.text.Spanned;
import android.widget.TextView;

import androidx.annotation.StringRes;

/**
 * HTML text helpers.
 */
public class APEHtmlUtil {

    /**
     * Styled text from HTML markup such as "<b>", "<br/>" and "<font color>".
     */
    @SuppressWarnings("deprecation")
    public static Spanned fromHtml(String html) {
        // From Android 7 the mode must be given; LEGACY keeps the block spacing of the old
        // one-argument call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY);
        }
        return Html.fromHtml(html);
    }

    /**
     * Shows a string resource that holds HTML markup.
     */
    public static void setHtmlText(TextView textView, @StringRes int stringRes) {
        // The resource string is read first so fromHtml gets the raw markup.
        textView.setText(fromHtml(textView.getContext().getString(stringRes)));
    }

    /**
     * Doubles every single quote, so the text can go inside a quoted SQL literal, e.g. "it's"
     * becomes "it''s". Null gives an empty text.
     */
    public static String replaceComillasSimples(String text) {
        return text == null ? "" : text.replace("'", "''");
    }
}
