/*
 * Reinserts spaces, question and exclamation marks, commas, full stops and ellipses from a source
 * text into a rendered string that lacks them, by position arithmetic alone. The single method
 * walks the source one character at a time. Each mark it finds goes into the rendered string at an
 * index computed from how many ordinary characters precede it, each taken to fill a fixed number
 * of rendered characters. Two running counters correct that index for the characters already
 * inserted, and the result is returned even if an exception stops the walk partway.
 */
package com.cyrodor.chineseandroidlibrary.chinese;

public class ChineseRestoreRubish {

    /**
     * Each ordinary source character is taken to fill exactly this many characters of the rendered
     * string; if the rendering of one character changes length, every computed insertion point
     * moves with it.
     */
    private static final int HTML_LENGHT_PER_HANZI = 30;

    /*
     * Reinserts the punctuation of the original text into the rendered text, counting HTML_LENGHT_PER_HANZI
     * characters of rendered text for each character of the original.
     */

    public static String restoreRubish(String hanzi, String hanziNoRubishColor) {

        // The rendered string comes back unchanged when either argument is null or empty, and
        // keeps the insertions already made if an exception is caught below.
        String translatedWordHTML = hanziNoRubishColor;

        try {

            if (hanziNoRubishColor != null && hanzi != null) {

                String translatedWord = hanzi;

                // "..." is marked as a single "|" character
                if (translatedWord.contains("...")) {

                    // Turning each "..." into one "|" lets the loop treat an ellipsis as a single
                    // position; a "|" already present in the source is handled the same way and
                    // comes out as "...".
                    translatedWord = translatedWord.replace("...", "|");

                }

                // Counts the two characters each ellipsis adds beyond its single counted position,
                // so it grows by 2 per "|".
                int offset = 0;

                // Counts marks already handled, i.e. source positions that have no block in the
                // rendered string and each added at least one character to it.
                int dotOffset = 0;

                if (hanziNoRubishColor.length() > 0 && translatedWord.length() > 0) {

                    // Insertion index: (x - dotOffset) ordinary characters precede x, times 30
                    // gives their rendered length, and adding dotOffset and offset steps past the
                    // marks inserted so far.
                    for (int x = 0; x < translatedWord.length(); x++) {

                        // Restore "..."
                        if (translatedWord.substring(x, x + 1).equals("|")) {

                            // A mark at either end of the source is prepended or appended without
                            // computing an index; the counters still advance, which keeps later
                            // indices right because a prepended mark shifts everything after it.
                            if (x == 0) {

                                translatedWordHTML = "..." + translatedWordHTML;

                            } else if (x == translatedWord.length() - 1) {

                                translatedWordHTML = translatedWordHTML + "...";

                            } else {

                                // Example: 我...你,他 becomes 我|你,他. The "|" at x=1 goes in at 1*30 +
                                // 0 + 0 = 30, leaving dotOffset 1 and offset 2. The comma at x=3
                                // then goes in at (3-1)*30 + 1 + 2 = 63, just after the 30 + 3 +
                                // 30 characters before it.
                                int dotPosition = (x - dotOffset) * HTML_LENGHT_PER_HANZI + dotOffset + offset;

                                String sentenceStart = translatedWordHTML.substring(0, dotPosition);

                                String sentenceEnd = translatedWordHTML.substring(dotPosition, translatedWordHTML.length());

                                translatedWordHTML = sentenceStart + "..." + sentenceEnd;

                            }

                            // An ellipsis advances dotOffset here rather than at the bottom of the
                            // loop, because "|" matches none of the marks in the chain below and
                            // leaves through its continue.
                            dotOffset = dotOffset + 1;

                            offset = offset + 2;

                        }

                        // Restore " "
                        if (translatedWord.substring(x, x + 1).equals(" ")) {

                            // Spaces and each mark below share the same three-way placement; only
                            // the inserted character differs.
                            if (x == 0) {

                                translatedWordHTML = " " + translatedWordHTML;

                            } else if (x == translatedWord.length() - 1) {

                                translatedWordHTML = translatedWordHTML + " ";

                            } else {

                                int dotPosition = (x - dotOffset) * HTML_LENGHT_PER_HANZI + dotOffset + offset;

                                String sentenceStart = translatedWordHTML.substring(0, dotPosition);

                                String sentenceEnd = translatedWordHTML.substring(dotPosition, translatedWordHTML.length());

                                translatedWordHTML = sentenceStart + " " + sentenceEnd;

                            }

                        } else if (translatedWord.substring(x, x + 1).equals("?")) {

                            if (x == 0) {

                                translatedWordHTML = "?" + translatedWordHTML;

                            } else if (x == translatedWord.length() - 1) {

                                translatedWordHTML = translatedWordHTML + "?";

                            } else {

                                int dotPosition = (x - dotOffset) * HTML_LENGHT_PER_HANZI + dotOffset + offset;

                                String sentenceStart = translatedWordHTML.substring(0, dotPosition);

                                String sentenceEnd = translatedWordHTML.substring(dotPosition, translatedWordHTML.length());

                                translatedWordHTML = sentenceStart + "?" + sentenceEnd;

                            }

                        } else if (translatedWord.substring(x, x + 1).equals("!")) {

                            if (x == 0) {

                                translatedWordHTML = "!" + translatedWordHTML;

                            } else if (x == translatedWord.length() - 1) {

                                translatedWordHTML = translatedWordHTML + "!";

                            } else {

                                int dotPosition = (x - dotOffset) * HTML_LENGHT_PER_HANZI + dotOffset + offset;

                                String sentenceStart = translatedWordHTML.substring(0, dotPosition);

                                String sentenceEnd = translatedWordHTML.substring(dotPosition, translatedWordHTML.length());

                                translatedWordHTML = sentenceStart + "!" + sentenceEnd;

                            }

                        } else if (translatedWord.substring(x, x + 1).equals(",")) {

                            if (x == 0) {

                                translatedWordHTML = "," + translatedWordHTML;

                            } else if (x == translatedWord.length() - 1) {

                                translatedWordHTML = translatedWordHTML + ",";

                            } else {

                                int dotPosition = (x - dotOffset) * HTML_LENGHT_PER_HANZI + dotOffset + offset;

                                String sentenceStart = translatedWordHTML.substring(0, dotPosition);

                                String sentenceEnd = translatedWordHTML.substring(dotPosition, translatedWordHTML.length());

                                translatedWordHTML = sentenceStart + "," + sentenceEnd;

                            }

                        } else if (translatedWord.substring(x, x + 1).equals(".")) {

                            if (x == 0) {

                                translatedWordHTML = "." + translatedWordHTML;

                            } else if (x == translatedWord.length() - 1) {

                                translatedWordHTML = translatedWordHTML + ".";

                            } else {

                                int dotPosition = (x - dotOffset) * HTML_LENGHT_PER_HANZI + dotOffset + offset;

                                String sentenceStart = translatedWordHTML.substring(0, dotPosition);

                                String sentenceEnd = translatedWordHTML.substring(dotPosition, translatedWordHTML.length());

                                translatedWordHTML = sentenceStart + "." + sentenceEnd;

                            }

                        } else {

                            // Other characters do not shift the positions
                            continue;

                        }

                        // Each single-character mark adds one rendered character and takes one
                        // source position, so advancing dotOffset alone keeps later indices
                        // aligned.
                        dotOffset = dotOffset + 1;

                    }

                }

            }

        } catch (Exception e) {

            // An index past the end of the rendered string, e.g. when it is shorter than the
            // source implies, throws StringIndexOutOfBoundsException; it is printed and the
            // remaining marks are skipped.
            e.printStackTrace();

        }

        // null is returned only when hanziNoRubishColor was null.
        return translatedWordHTML;
    }

}
