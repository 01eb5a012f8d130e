/*
 * Builds, on each call, a new map from a word to the image key used for its picture card under the
 * current BaseApplication.APP_ID, so callers may change the map they get. App ids with no case
 * here, such as 5 or 8, get an empty map. A word can appear under several ids with the same key;
 * for example, 她 maps to "ta1b" under both 1 and 9.
 */
package com.cyrodor.chineseandroidlibrary.picturecards;

import com.cyrodor.chineseandroidlibrary.base.BaseApplication;

import java.util.HashMap;

/**
 * Maps words whose picture card uses an alternative image key, per app id.
 */
public class PictureCardsDuplicates {

    public static HashMap<String, String> getPictureCardDuplicates() {
        HashMap<String, String> picturecardsDuplicates = new HashMap<>();

        // Only the listed ids add entries; the switch has no default, so any other id falls
        // through with nothing added.
        switch (BaseApplication.APP_ID) {
            case 1:
                picturecardsDuplicates.put("她", "ta1b");
                picturecardsDuplicates.put("做", "zuo4b");
                break;
            case 2:
                picturecardsDuplicates.put("近", "jin4b");
                picturecardsDuplicates.put("玩", "wan2b");
                picturecardsDuplicates.put("要", "yao4b");

                break;
            case 3:
                picturecardsDuplicates.put("搬", "ban1b");
                picturecardsDuplicates.put("冬", "dong1b");
                picturecardsDuplicates.put("角", "jiao3b");
                picturecardsDuplicates.put("难", "nan2b");
                picturecardsDuplicates.put("位", "wei4b");

                break;
            case 4:
                picturecardsDuplicates.put("赶", "gan3b");
                picturecardsDuplicates.put("抬", "tai2b");
                picturecardsDuplicates.put("趟", "tang1b");
                picturecardsDuplicates.put("要是", "yao4shi5b");
                picturecardsDuplicates.put("转", "zhuan4b");
                break;
            case 6:
                picturecardsDuplicates.put("服", "fu4b");
                picturecardsDuplicates.put("颗", "ke1b");
                picturecardsDuplicates.put("只", "zhi1b");
                // Two words can use the same pinyin with different suffixes, as "zhi1b" and
                // "zhi1c" do here, so each still gets its own key.
                picturecardsDuplicates.put("枝", "zhi1c");
                break;
            case 7:
                picturecardsDuplicates.put("〇", "ling2b");
                picturecardsDuplicates.put("担", "dan4b");
                picturecardsDuplicates.put("刻", "ke4b");
                break;
            case 9:
                picturecardsDuplicates.put("她", "ta1b");
                break;
            case 10:
                picturecardsDuplicates.put("做", "zuo4b");
                break;
            case 11:
                picturecardsDuplicates.put("近", "jin4b");
                picturecardsDuplicates.put("难", "nan2b");
                break;
        }

        return picturecardsDuplicates;
    }
}
