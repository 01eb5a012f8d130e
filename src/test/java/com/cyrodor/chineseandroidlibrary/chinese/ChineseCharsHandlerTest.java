/*
 * Checks pinyin tone marks convert to tone numbers with correct syllable breaks, using the shared
 * ChineseCharsHandler instance.
 */
package com.cyrodor.chineseandroidlibrary.chinese;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class ChineseCharsHandlerTest {

    /** A syllable starting with a, e or o follows another one only where nothing else splits. */
    @Test
    public void tonesToNumbersSplitsSyllablesAsPinyinIsWritten() {
        ChineseCharsHandler handler = ChineseCharsHandler.getInstance();
        assertEquals("dan4gao1", handler.pinyinTonesToNb("dàngāo"));
        assertEquals("xi1an1", handler.pinyinTonesToNb("xīān"));
        // The converted text is then spaced into its two syllables, "shi2 er4".
        assertEquals("shi2 er4", handler.addSpacesToPinyin(handler.pinyinTonesToNb("shíèr")));
    }
}
