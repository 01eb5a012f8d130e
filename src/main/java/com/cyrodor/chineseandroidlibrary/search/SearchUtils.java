package com.cyrodor.chineseandroidlibrary.search;

import com.cyrodor.chineseandroidlibrary.chinese.ChineseCharsHandler;

public class SearchUtils {

    private static final SearchUtils singleton = new SearchUtils();

    private static final String TAG = "SearchUtils";

    public static SearchUtils getInstance ( ) {
        return singleton;
    }

    /**
     * True as soon as any single character is Chinese; an empty string gives false.
     */
    boolean isHanzi(String text){
        boolean hasHanzi = false;
        for (char input : text.toCharArray()) {
            if (ChineseCharsHandler.getInstance().charIsChinese(input)){
                hasHanzi = true;
                break;
            }
        }
        return hasHanzi;
    }

    /**
     * Only strips apostrophes and folds ü to u; a null text throws NullPointerException.
     */
    String cleanText(String text){
        if (text.contains("'")){
            text = text.replace("'", "");
        }
        if (text.contains("ü")){
            text = text.replace("ü", "u");
        }
        return text;
    }
}
