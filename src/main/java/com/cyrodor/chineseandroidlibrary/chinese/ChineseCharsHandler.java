/*
 * A single shared instance converts between the three pinyin spellings and builds tone-coloured
 * hanzi HTML. Every conversion that must find syllable boundaries goes through splitSyllables, a
 * memoised longest-first search checked against the SYLLABLES set. The parallel PLAIN_VOWELS and
 * MARKED_VOWELS tables map each vowel to and from its four marked forms. The only mutable state is
 * the colours array, shared by all callers through getInstance, so setColorsArray changes the
 * colouring everywhere. Every string conversion returns an empty string for null input.
 */
package com.cyrodor.chineseandroidlibrary.chinese;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Pinyin conversions (tone marks, tone numbers, plain letters) and tone colouring of hanzi.
 * Numbered pinyin follows the audio names of the content: a tone digit after each syllable and
 * ü written as "v" ("lǜ" is "lv4", "nǐhǎo" is "ni3hao3").
 */
public class ChineseCharsHandler {

    /**
     * Created eagerly when the class loads, so getInstance needs no locking.
     */
    private static final ChineseCharsHandler singleton = new ChineseCharsHandler();

    public static ChineseCharsHandler getInstance() {
        return singleton;
    }

    /**
     * Tone-marked vowels, one row per plain vowel, in tone order 1 to 4. The last row is ü, whose
     * plain letter in numbered pinyin is "v".
     */
    private static final char[] PLAIN_VOWELS = {'a', 'e', 'i', 'o', 'u', 'v', 'A', 'E', 'I', 'O', 'U', 'V'};
    /**
     * Index i of PLAIN_VOWELS and row i here must stay in step, and each position within a row is
     * the tone minus one; toPlainLetter and getMarkedVowel rely on both.
     */
    private static final String[] MARKED_VOWELS = {
            "āáǎà", "ēéěè", "īíǐì", "ōóǒò", "ūúǔù", "ǖǘǚǜ",
            "ĀÁǍÀ", "ĒÉĚÈ", "ĪÍǏÌ", "ŌÓǑÒ", "ŪÚǓÙ", "ǕǗǙǛ"};

    /**
     * Every standard pinyin syllable with ü as "v" (plus "lue"/"nue" as they are often written),
     * and "r" for the erhua 儿 that follows a syllable ("nǎr" is "na3r5" in the audio names).
     */
    private static final Set<String> SYLLABLES = new HashSet<>(Arrays.asList((
            "a ai an ang ao e ei en eng er o ou "
            + "yi ya yo ye yao you yan yin yang ying yong yu yue yuan yun "
            + "wu wa wo wai wei wan wen wang weng "
            + "ba bo bai bei bao ban ben bang beng bi bie biao bian bin bing bu "
            + "pa po pai pei pao pou pan pen pang peng pi pie piao pian pin ping pu "
            + "ma mo me mai mei mao mou man men mang meng mi mie miao miu mian min ming mu "
            + "fa fo fei fou fan fen fang feng fu "
            + "da de dai dei dao dou dan den dang deng dong di dia die diao diu dian ding du duo dui duan dun "
            + "ta te tai tei tao tou tan tang teng tong ti tie tiao tian ting tu tuo tui tuan tun "
            + "na ne nai nei nao nou nan nen nang neng nong ni nie niao niu nian nin niang ning nu nuo nuan nv nve nue "
            + "la lo le lai lei lao lou lan lang leng long li lia lie liao liu lian lin liang ling lu luo luan lun lv lve lue "
            + "ga ge gai gei gao gou gan gen gang geng gong gu gua guo guai gui guan gun guang "
            + "ka ke kai kei kao kou kan ken kang keng kong ku kua kuo kuai kui kuan kun kuang "
            + "ha he hai hei hao hou han hen hang heng hong hu hua huo huai hui huan hun huang "
            + "ji jia jie jiao jiu jian jin jiang jing jiong ju jue juan jun "
            + "qi qia qie qiao qiu qian qin qiang qing qiong qu que quan qun "
            + "xi xia xie xiao xiu xian xin xiang xing xiong xu xue xuan xun "
            + "zha zhe zhi zhai zhei zhao zhou zhan zhen zhang zheng zhong zhu zhua zhuo zhuai zhui zhuan zhun zhuang "
            + "cha che chi chai chao chou chan chen chang cheng chong chu chua chuo chuai chui chuan chun chuang "
            + "sha she shi shai shei shao shou shan shen shang sheng shu shua shuo shuai shui shuan shun shuang "
            + "re ri rao rou ran ren rang reng rong ru rua ruo rui ruan run "
            + "za ze zi zai zei zao zou zan zen zang zeng zong zu zuo zui zuan zun "
            + "ca ce ci cai cao cou can cen cang ceng cong cu cuo cui cuan cun "
            + "sa se si sai sao sou san sen sang seng song su suo sui suan sun "
            + "r").split(" ")));

    /**
     * The longest entries of SYLLABLES, such as zhuang, have six letters, so longer candidates are
     * never tried.
     */
    private static final int MAX_SYLLABLE_LENGTH = 6;

    /**
     * Marks taken out of pinyin and hanzi before they are lined up syllable by character. The
     * ASCII ones are those ChineseRestoreRubish puts back into the coloured hanzi.
     */
    private static final String RUBBISH = " .,?!'’，。？！";

    /**
     * Colours for tones 1 to 4 and the neutral tone, as "#rrggbb". Black until setColorsArray is
     * called, so every coloured hanzi keeps the length ChineseRestoreRubish counts on.
     */
    private String[] colors = {"#000000", "#000000", "#000000", "#000000", "#000000"};

    private ChineseCharsHandler() {
    }

    /**
     * @param tones five "#rrggbb" colours: index 0 for tone 1 up to index 4 for the neutral tone
     */
    public void setColorsArray(String[] tones) {
        // Stored as given, not copied, and shared through the singleton; it must hold five
        // entries, since addColorToHanzi reads up to colors[4].
        colors = tones;
    }

    /**
     * Wraps each character of hanzi in a font tag with the colour of its syllable, taken in order
     * from pinyinWithSpaces (numbered pinyin, one syllable per space-separated token). A syllable
     * without a digit 1-4, or a character past the last syllable, gets the neutral colour. With
     * "#rrggbb" colours every character becomes exactly 30 characters of HTML.
     */
    public String addColorToHanzi(String hanzi, String pinyinWithSpaces) {
        if (hanzi == null) {
            return "";
        }
        // Any run of whitespace separates syllables; blank or null pinyin leaves every character
        // neutral.
        String[] syllables = pinyinWithSpaces == null || pinyinWithSpaces.trim().isEmpty()
                ? new String[0] : pinyinWithSpaces.trim().split("\\s+");

        StringBuilder html = new StringBuilder();
        int index = 0;
        // Steps by code point, so a character outside the Basic Multilingual Plane, two chars
        // long, is wrapped whole and uses one syllable. Every code point, punctuation included,
        // consumes a syllable, so hanzi is expected without marks (see removeRubbishFromPinyin).
        for (int i = 0; i < hanzi.length(); i += Character.charCount(hanzi.codePointAt(i))) {
            // Tones 1 to 5 map to colors[0] to colors[4].
            int tone = index < syllables.length ? getToneNumber(syllables[index]) : 5;
            index++;
            html.append("<font color=\"").append(colors[tone - 1]).append("\">")
                    .appendCodePoint(hanzi.codePointAt(i)).append("</font>");
        }
        return html.toString();
    }

    /**
     * Puts one space between the syllables of numbered pinyin: "yi2hui4r5" gives "yi2 hui4 r5".
     * Runs without a digit are split by syllable too, and anything that is not pinyin is left as
     * one token.
     */
    public String addSpacesToPinyin(String pinyin) {
        if (pinyin == null) {
            return "";
        }
        List<String> tokens = new ArrayList<>();
        for (String word : pinyin.trim().split("\\s+")) {
            int start = 0;
            // i runs one past the end so the letters after the last digit are flushed too: the
            // digits cut "yi2hui4r5" into "yi2", "hui4" and "r5", and the final cut gives an empty
            // run that adds nothing.
            for (int i = 0; i <= word.length(); i++) {
                if (i == word.length() || Character.isDigit(word.charAt(i))) {
                    String letters = word.substring(start, i);
                    String digit = i < word.length() ? word.substring(i, i + 1) : "";
                    List<String> parts = splitSyllables(letters);
                    // Letters that cannot be split stay one token, still followed by their digit.
                    if (parts == null) {
                        parts = new ArrayList<>();
                        parts.add(letters);
                    }
                    for (int p = 0; p < parts.size(); p++) {
                        // The digit belongs to the last syllable of the run: "nihao3" gives "ni"
                        // and "hao3".
                        String token = p == parts.size() - 1 ? parts.get(p) + digit : parts.get(p);
                        if (!token.isEmpty()) {
                            tokens.add(token);
                        }
                    }
                    start = i + 1;
                }
            }
        }
        return join(tokens, " ");
    }

    /**
     * Tone marks to tone numbers: "nǐhǎo" gives "ni3hao3" and "lǜ" gives "lv4". A digit already
     * written after a syllable ("wǒmen5") is kept, syllables without a mark or digit stay as they
     * are, and other characters pass through.
     */
    public String pinyinTonesToNb(String pinyin) {
        if (pinyin == null) {
            return "";
        }
        StringBuilder result = new StringBuilder();
        int i = 0;
        while (i < pinyin.length()) {
            // Digits, spaces and punctuation are copied unchanged, which keeps a written tone
            // digit right after its syllable.
            if (!isPinyinLetter(pinyin.charAt(i))) {
                result.append(pinyin.charAt(i));
                i++;
                continue;
            }
            int end = i;
            // Collects the longest run of letters, marked vowels included, to split into
            // syllables.
            while (end < pinyin.length() && isPinyinLetter(pinyin.charAt(end))) {
                end++;
            }
            String run = pinyin.substring(i, end);
            boolean digitFollows = end < pinyin.length() && Character.isDigit(pinyin.charAt(end));

            // For "nǐhǎo" the split gives "nǐ" and "hǎo"; each letter is copied unmarked and the
            // mark's tone appended, giving "ni3hao3".
            List<String> parts = splitSyllables(run);
            if (parts == null) {
                // Not pinyin as a whole: each mark's digit goes after the run.
                parts = new ArrayList<>();
                parts.add(run);
            }
            // Split syllables have at most one mark, so tones then holds at most one digit; the
            // whole-run fallback may collect several.
            for (int p = 0; p < parts.size(); p++) {
                String part = parts.get(p);
                StringBuilder tones = new StringBuilder();
                for (int c = 0; c < part.length(); c++) {
                    int tone = getMarkTone(part.charAt(c));
                    result.append(toPlainLetter(part.charAt(c)));
                    if (tone > 0) {
                        tones.append(tone);
                    }
                }
                // The written digit of the last syllable wins over its mark.
                if (!(digitFollows && p == parts.size() - 1)) {
                    result.append(tones);
                }
            }
            // The digit after the run, if any, is copied by the next pass of the outer loop.
            i = end;
        }
        return result.toString();
    }

    /**
     * Tone numbers to tone marks: "ni3 hao3" gives "nǐ hǎo" and "lv4" gives "lǜ". The mark goes on
     * "a" or "e" when there is one, on the "o" of "ou", and otherwise on the last vowel. Tone 5 (or
     * 0) only drops the digit. Letters without a digit are left as they are.
     */
    public String pinyinNbToTones(String pinyin) {
        if (pinyin == null) {
            return "";
        }
        StringBuilder result = new StringBuilder();
        int start = 0;
        for (int i = 0; i < pinyin.length(); i++) {
            char c = pinyin.charAt(i);
            if (Character.isDigit(c)) {
                int letters = i;
                // Walks back over the letters just before the digit, stopping at start, just past
                // the previous digit, so each digit claims only its own run.
                while (letters > start && isPinyinLetter(pinyin.charAt(letters - 1))) {
                    letters--;
                }
                result.append(pinyin, start, letters);
                // c - '0' gives the tone: for "ni3 hao3", "ni" and then "hao" go to addToneMark
                // and the space between is copied as it is.
                result.append(addToneMark(pinyin.substring(letters, i), c - '0'));
                start = i + 1;
            }
        }
        result.append(pinyin.substring(start));
        return result.toString();
    }

    /**
     * Numbered pinyin to plain letters: the tone digits are removed ("ni3hao3" gives "nihao").
     */
    public String pinyinNbToRaw(String pinyin) {
        if (pinyin == null) {
            return "";
        }
        // Removes ASCII digits only; tone marks stay in place.
        return pinyin.replaceAll("[0-9]", "");
    }

    /**
     * Removes spaces, apostrophes and punctuation, so hanzi and pinyin can be lined up syllable by
     * character or compared. ChineseRestoreRubish puts the ASCII marks back into coloured hanzi.
     */
    public String removeRubbishFromPinyin(String text) {
        if (text == null) {
            return "";
        }
        StringBuilder result = new StringBuilder();
        for (int i = 0; i < text.length(); i++) {
            // Works char by char, dropping only those listed in RUBBISH; everything else, hanzi
            // and letters, keeps its order.
            if (RUBBISH.indexOf(text.charAt(i)) < 0) {
                result.append(text.charAt(i));
            }
        }
        return result.toString();
    }

    /**
     * True for a Han ideograph.
     */
    public boolean charIsChinese(char c) {
        // Takes one UTF-16 char, so an ideograph stored as a surrogate pair is not recognised.
        return Character.UnicodeScript.of(c) == Character.UnicodeScript.HAN;
    }

    /**
     * Splits a run of pinyin letters into syllables, longest syllable first, with no more than one
     * tone mark in each. A syllable starting with a, e or o comes after another one only when no
     * other split exists, as pinyin writes an apostrophe there: "dàngāo" gives "dàn", "gāo" and
     * "xīān" gives "xī", "ān". Returns null when the run is not pinyin.
     */
    private List<String> splitSyllables(String run) {
        // The strict pass runs first and the relaxed one only if it fails, each with a fresh memo,
        // since a start that fails under the strict rule may succeed under the relaxed one. For
        // "xīān", "xīā" has two marks and "xī" leaves "ān", which the strict pass rejects, so only
        // the relaxed pass succeeds.
        List<String> parts = splitSyllables(run, 0, new boolean[run.length() + 1], true);
        return parts != null ? parts : splitSyllables(run, 0, new boolean[run.length() + 1], false);
    }

    /**
     * @param notPinyin      positions already known to start no valid split, so a run that fails
     *                       near its end is not retried over every earlier split
     * @param vowelOnlyFirst whether a syllable starting with a, e or o may only begin the run
     */
    private List<String> splitSyllables(String run, int start, boolean[] notPinyin, boolean vowelOnlyFirst) {
        if (start == run.length()) {
            // An empty remainder is a successful split; the list is filled in on the way back.
            return new ArrayList<>();
        }
        if (notPinyin[start]) {
            return null;
        }
        // Rejecting an a, e or o start at once makes "dàngāo" give "dàn" + "gāo" rather than
        // "dàng" + "āo".
        if (vowelOnlyFirst && start > 0 && "aeo".indexOf(Character.toLowerCase(toPlainLetter(run.charAt(start)))) >= 0) {
            notPinyin[start] = true;
            return null;
        }
        // Longest candidate first, backtracking to shorter ones when the rest cannot be split.
        for (int length = Math.min(MAX_SYLLABLE_LENGTH, run.length() - start); length > 0; length--) {
            String candidate = run.substring(start, start + length);
            if (isSyllable(candidate)) {
                List<String> rest = splitSyllables(run, start + length, notPinyin, vowelOnlyFirst);
                if (rest != null) {
                    rest.add(0, candidate);
                    return rest;
                }
            }
        }
        // Records the failure so later branches reaching this start return at once; each start is
        // searched in full at most once per pass.
        notPinyin[start] = true;
        return null;
    }

    private boolean isSyllable(String candidate) {
        StringBuilder plain = new StringBuilder();
        int marks = 0;
        for (int i = 0; i < candidate.length(); i++) {
            char c = candidate.charAt(i);
            if (getMarkTone(c) > 0) {
                marks++;
            }
            plain.append(Character.toLowerCase(toPlainLetter(c)));
        }
        // Compares the lowercase unmarked form, so "Nǐ" and "ni" match the same entry; two marks,
        // as in "xīā", reject the candidate.
        return marks <= 1 && SYLLABLES.contains(plain.toString());
    }

    /**
     * Puts the tone mark on one syllable, or on the last syllable of a longer run.
     */
    private String addToneMark(String letters, int tone) {
        // ü becomes v first so it is found in PLAIN_VOWELS and can take a mark; toUmlaut turns any
        // v back into ü on return.
        String plain = letters.replace('ü', 'v').replace('Ü', 'V');
        if (tone < 1 || tone > 4 || plain.isEmpty()) {
            return toUmlaut(plain);
        }
        // Only the last syllable of a run takes the mark: "nihao3" splits into "ni" and "hao" and
        // becomes "nihǎo".
        List<String> parts = splitSyllables(plain);
        String prefix = "";
        String syllable = plain;
        if (parts != null && parts.size() > 1) {
            syllable = parts.get(parts.size() - 1);
            prefix = plain.substring(0, plain.length() - syllable.length());
        }

        String lower = syllable.toLowerCase();
        int position;
        if (lower.indexOf('a') >= 0) {
            position = lower.indexOf('a');
        } else if (lower.indexOf('e') >= 0) {
            position = lower.indexOf('e');
        } else if (lower.contains("ou")) {
            position = lower.indexOf('o');
        } else {
            position = -1;
            // Otherwise the last of i, o, u and v takes it: "gui4" gives "guì", "liu2" gives "liú"
            // and "lv4" gives "lǜ".
            for (int i = lower.length() - 1; i >= 0 && position < 0; i--) {
                if ("iouv".indexOf(lower.charAt(i)) >= 0) {
                    position = i;
                }
            }
        }
        // A run without a vowel, such as "r4", keeps its letters unmarked and loses the digit.
        if (position < 0) {
            return toUmlaut(plain);
        }
        String marked = syllable.substring(0, position)
                + getMarkedVowel(syllable.charAt(position), tone)
                + syllable.substring(position + 1);
        return toUmlaut(prefix + marked);
    }

    /**
     * The digit 1-4 of a numbered syllable, or 5 when it has none.
     */
    private int getToneNumber(String syllable) {
        for (int i = 0; i < syllable.length(); i++) {
            char c = syllable.charAt(i);
            // Only 1 to 4 count; 5, 0 or no digit all mean the neutral tone.
            if (c >= '1' && c <= '4') {
                return c - '0';
            }
        }
        return 5;
    }

    private boolean isPinyinLetter(char c) {
        // Marked vowels and ü count as letters, so runs are not cut at them.
        return (c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || c == 'ü' || c == 'Ü' || getMarkTone(c) > 0;
    }

    /**
     * 1-4 for a tone-marked vowel, 0 for any other character.
     */
    private int getMarkTone(char c) {
        for (String row : MARKED_VOWELS) {
            int index = row.indexOf(c);
            if (index >= 0) {
                // The index within a row is the tone minus one.
                return index + 1;
            }
        }
        return 0;
    }

    /**
     * The unmarked letter, with ü as "v".
     */
    private char toPlainLetter(char c) {
        if (c == 'ü') {
            return 'v';
        }
        if (c == 'Ü') {
            return 'V';
        }
        for (int i = 0; i < MARKED_VOWELS.length; i++) {
            if (MARKED_VOWELS[i].indexOf(c) >= 0) {
                // The same index in PLAIN_VOWELS gives the plain letter, keeping its case.
                return PLAIN_VOWELS[i];
            }
        }
        return c;
    }

    private char getMarkedVowel(char vowel, int tone) {
        for (int i = 0; i < PLAIN_VOWELS.length; i++) {
            if (PLAIN_VOWELS[i] == vowel) {
                // tone must be 1 to 4; addToneMark checks this before calling.
                return MARKED_VOWELS[i].charAt(tone - 1);
            }
        }
        return vowel;
    }

    private String toUmlaut(String letters) {
        // Applied to addToneMark's output so the v of numbered pinyin is written as ü in marked
        // pinyin; other letters are untouched.
        return letters.replace('v', 'ü').replace('V', 'Ü');
    }

    private String join(List<String> tokens, String separator) {
        StringBuilder result = new StringBuilder();
        for (String token : tokens) {
            // The separator goes only between tokens, so an empty list gives an empty string.
            if (result.length() > 0) {
                result.append(separator);
            }
            result.append(token);
        }
        return result.toString();
    }
}
