/*
 * Builds a wrong-tone version of a pinyin string by swapping its vowel letters for other tone
 * variants. getRandomizedFakeTones walks the string one char at a time and passes each char to one
 * of two per-letter helpers, chosen by totalAudioFiles. Each helper routes a vowel to its table
 * wrapper, which calls getRandomTone with the matching table and a count of trailing entries to
 * skip. The string is rebuilt until it differs from the input ignoring case.
 */
package com.cyrodor.chineseandroidlibrary.chinese;

import java.util.Random;

public class ChineseToneUtil {

    /**
     * Each table lists tones one to four and then the toneless vowel, so trimming one entry from
     * the end (subOffset 1) leaves only toned forms.
     */
    private static final String[] TONE_A = new String[]{"ā", "á", "ǎ", "à", "a"};
    private static final String[] TONE_E = new String[]{"ē", "é", "ě", "è", "e"};
    private static final String[] TONE_I = new String[]{"ī", "í", "ǐ", "ì", "i"};
    private static final String[] TONE_O = new String[]{"ō", "ó", "ǒ", "ò", "o"};
    /**
     * The u table also holds ü and its four toned forms before plain u, so with subOffset 1 the
     * pick covers ū through ǜ, bare ü included.
     */
    private static final String[] TONE_U = new String[]{"ū", "ú", "ǔ", "ù", "ü", "ǖ", "ǘ", "ǚ", "ǜ", "u"};

    private static String getRandomToneA(String letterA, int subOffset) {

        return getRandomTone(letterA, TONE_A, subOffset);
    }

    private static String getRandomToneE(String letterE, int subOffset) {

        return getRandomTone(letterE, TONE_E, subOffset);
    }

    private static String getRandomToneI(String letterI, int subOffset) {

        return getRandomTone(letterI, TONE_I, subOffset);
    }

    private static String getRandomToneO(String letterO, int subOffset) {

        return getRandomTone(letterO, TONE_O, subOffset);
    }

    private static String getRandomToneU(String letterU, int subOffset) {

        return getRandomTone(letterU, TONE_U, subOffset);
    }

    // Picks a different variant of the letter; the last subOffset entries of the table are left out of the pick.
    private static String getRandomTone(String letter, String[] tone, int subOffset) {

        String randomTone = letter;
        while (letter.equalsIgnoreCase(randomTone)) {
            // The bound shrinks by subOffset; for TONE_A with subOffset 1 it is 4, giving indices
            // 0 to 3 (ā á ǎ à). A new Random is made on every try, and the loop retries until the
            // pick differs from letter ignoring case.
            int randomToneIndex = new Random().nextInt(tone.length - subOffset);
            randomTone = tone[randomToneIndex];
        }

        return randomTone;
    }

    private static String getRandomizedFakeToneLetter(String letter) {

        String fakeLetter;

        // Only toned vowels are replaced here, each by any other entry of its table, the toneless
        // vowel included; plain vowels and consonants pass through, so "hǎo" can become "hao" or
        // "hāo" but its o stays.
        if (letter.equalsIgnoreCase("ā")
                || letter.equalsIgnoreCase("á")
                || letter.equalsIgnoreCase("ǎ")
                || letter.equalsIgnoreCase("à")) {

            fakeLetter = getRandomToneA(letter, 0);
        } else if (letter.equalsIgnoreCase("ē")
                || letter.equalsIgnoreCase("é")
                || letter.equalsIgnoreCase("ě")
                || letter.equalsIgnoreCase("è")) {

            fakeLetter = getRandomToneE(letter, 0);
        } else if (letter.equalsIgnoreCase("ī")
                || letter.equalsIgnoreCase("í")
                || letter.equalsIgnoreCase("ǐ")
                || letter.equalsIgnoreCase("ì")) {

            fakeLetter = getRandomToneI(letter, 0);
        } else if (letter.equalsIgnoreCase("ō")
                || letter.equalsIgnoreCase("ó")
                || letter.equalsIgnoreCase("ǒ")
                || letter.equalsIgnoreCase("ò")) {

            fakeLetter = getRandomToneO(letter, 0);
        } else if (letter.equalsIgnoreCase("ū")
                || letter.equalsIgnoreCase("ú")
                || letter.equalsIgnoreCase("ǔ")
                || letter.equalsIgnoreCase("ù")
                || letter.equalsIgnoreCase("ü")
                || letter.equalsIgnoreCase("ü")
                || letter.equalsIgnoreCase("ǖ")
                || letter.equalsIgnoreCase("ǘ")
                || letter.equalsIgnoreCase("ǚ")
                || letter.equalsIgnoreCase("ǜ")
                || letter.equalsIgnoreCase("ü")) {

            fakeLetter = getRandomToneU(letter, 0);
        } else
            fakeLetter = letter;

        return fakeLetter;
    }

    private static String getRandomizedFakeTone5Letter(String letter) {

        String fakeLetter;

        // Only toneless vowels change here, always to a toned form, while letters that already
        // carry a tone are kept as they are.
        if (letter.equalsIgnoreCase("a")) {
            fakeLetter = getRandomToneA(letter, 1);
        } else if (letter.equalsIgnoreCase("e")) {
            fakeLetter = getRandomToneE(letter, 1);
        } else if (letter.equalsIgnoreCase("i")) {
            fakeLetter = getRandomToneI(letter, 1);
        } else if (letter.equalsIgnoreCase("o")) {
            fakeLetter = getRandomToneO(letter, 1);
        } else if (letter.equalsIgnoreCase("u")
                || letter.equalsIgnoreCase("ü")) {

            fakeLetter = getRandomToneU(letter, 1);
        } else
            fakeLetter = letter;

        return fakeLetter;
    }

    public static String getRandomizedFakeTones(String correctCaracterPinYin, int totalAudioFiles) {

        String randomizedToneCaracter = correctCaracterPinYin;

        // 5 selects the toneless-to-toned path; any other value selects the toned-to-other path.
        if (totalAudioFiles == 5) {

            // Regenerates the full string while it still equals the input ignoring case, resetting
            // the result to empty at the start of each round.
            while (correctCaracterPinYin.equalsIgnoreCase(randomizedToneCaracter)) {

                randomizedToneCaracter = "";
                for (int i = 0; i < correctCaracterPinYin.length(); i++) {

                    // Works on single chars; the precomposed letters in the tables are each one
                    // char, so they are matched whole.
                    String letter = correctCaracterPinYin.substring(i, i + 1);
                    letter = getRandomizedFakeTone5Letter(letter);

                    randomizedToneCaracter = String.format("%s%s", randomizedToneCaracter, letter);
                }
            }
        } else {

            while (correctCaracterPinYin.equalsIgnoreCase(randomizedToneCaracter)) {

                randomizedToneCaracter = "";
                for (int i = 0; i < correctCaracterPinYin.length(); i++) {

                    String letter = correctCaracterPinYin.substring(i, i + 1);
                    letter = getRandomizedFakeToneLetter(letter);

                    randomizedToneCaracter = String.format("%s%s", randomizedToneCaracter, letter);
                }
            }
        }

        return randomizedToneCaracter;
    }
}
