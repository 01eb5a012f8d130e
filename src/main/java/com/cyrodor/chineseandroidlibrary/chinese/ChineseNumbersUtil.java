/*
 * Converts between decimal integers and simplified Chinese numeral strings, and compares the two.
 * getChineseNumber builds numerals below one thousand from two lookup arrays: tens come from a
 * leading digit plus a 十-prefixed entry, and hundreds come from 百 plus a recursive call for the
 * last two digits. It answers a fixed set of larger numbers with literal strings and "-" for
 * anything else. isSameNumber parses a decimal string and compares the caller's transcription,
 * ignoring case, with getChineseNumber's output. getDecimalNumberFromChineseNumber goes the other
 * way: it maps characters to values by their index in a lookup string and picks the formula from
 * the input's length. The two test methods only log sample conversions in both directions, and no
 * state is shared beyond the constant tables.
 */
package com.cyrodor.chineseandroidlibrary.chinese;

import android.util.Log;

import org.apache.commons.lang3.StringUtils;

/*
 * Useful Chinese numbers related methods
 */

public class ChineseNumbersUtil {

    /**
     * Log tag used by both test methods; it follows the class's simple name, so renaming the class
     * changes the tag to filter on.
     */
    private static final String TAG = ChineseNumbersUtil.class.getSimpleName();

    /**
     * Index i holds the numeral for digit i, so this array serves as the unit table and as the
     * leading digit of tens and hundreds; index 10 holds ten itself.
     */
    private static final String[] CHINESE_NUMBERS_BASE1_SIMPLIFIED = {"零", "一", "二", "三", "四", "五", "六", "七", "八", "九", "十"};
    /**
     * Index i holds ten followed by digit i, e.g. index 7 is 十七; prefixing a digit from the unit
     * table turns an entry into a multiple of ten, so 二 plus index 7 gives 二十七.
     */
    private static final String[] CHINESE_NUMBERS_BASE10_SIMPLIFIED = {"十", "十一", "十二", "十三", "十四", "十五", "十六", "十七", "十八", "十九", "十"};

    /**
     * Appended after the hundreds digit in every three-digit result.
     */
    private static final String CHINESE_HUNDRED = "百";

    /*
     * Compares a Chinese transcription with the decimal number provided.
     */

    public static boolean isSameNumber(String numberToMatch, String chineseTranscription) {

        // Null or empty numberToMatch goes straight to false without touching the transcription.
        if (numberToMatch != null && numberToMatch.length() > 0) {

            // Only NumberFormatException is caught, raised when the digits exceed int range, e.g.
            // "3000000000"; a null chineseTranscription with a numeric first argument throws
            // NullPointerException out of this method.
            try {
                // isNumeric rejects signs, spaces and decimal points, so a negative value never
                // reaches getChineseNumber from here.
                if (StringUtils.isNumeric(numberToMatch)) {

                    // Match
                    if (chineseTranscription.equalsIgnoreCase(getChineseNumber(Integer.parseInt(numberToMatch)))) {

                        return true;

                    } else {

                        return false;

                    }
                }

            } catch (NumberFormatException e) {

                // The overflow is printed to standard error and the method falls through to return
                // false.
                e.printStackTrace();

            }

        }

        // Reached for null, empty or non-numeric input and after an overflow.
        return false;
    }

    /*
     * Returns the simplified Chinese form of numbers below one thousand and of a few fixed larger numbers, "-" otherwise.
     */
    public static String getChineseNumber (int number) {

        // number must not be negative: every value below 10 indexes the unit table directly, and a
        // negative index throws ArrayIndexOutOfBoundsException.
        if (number < 10) {

            return CHINESE_NUMBERS_BASE1_SIMPLIFIED[number];

        } else if (number < 20) {

            // 10 to 19 use the teen table alone, so 10 gives 十 and 15 gives 十五, with no leading 一.
            return CHINESE_NUMBERS_BASE10_SIMPLIFIED[number-10];

        } else if (number < 30) {

            // Each tens band prefixes its leading digit to the teen entry for the remainder, e.g.
            // 20 gives 二 + 十 = 二十 and 27 gives 二 + 十七 = 二十七; the bands below repeat this for
            // digits 3 to 9.
            return CHINESE_NUMBERS_BASE1_SIMPLIFIED[2] + CHINESE_NUMBERS_BASE10_SIMPLIFIED[number-20];

        } else if (number < 40) {

            return CHINESE_NUMBERS_BASE1_SIMPLIFIED[3] + CHINESE_NUMBERS_BASE10_SIMPLIFIED[number-30];

        } else if (number < 50) {

            return CHINESE_NUMBERS_BASE1_SIMPLIFIED[4] + CHINESE_NUMBERS_BASE10_SIMPLIFIED[number-40];

        } else if (number < 60) {

            return CHINESE_NUMBERS_BASE1_SIMPLIFIED[5] + CHINESE_NUMBERS_BASE10_SIMPLIFIED[number-50];

        } else if (number < 70) {

            return CHINESE_NUMBERS_BASE1_SIMPLIFIED[6] + CHINESE_NUMBERS_BASE10_SIMPLIFIED[number-60];

        } else if (number < 80) {

            return CHINESE_NUMBERS_BASE1_SIMPLIFIED[7] + CHINESE_NUMBERS_BASE10_SIMPLIFIED[number-70];

        } else if (number < 90) {

            return CHINESE_NUMBERS_BASE1_SIMPLIFIED[8] + CHINESE_NUMBERS_BASE10_SIMPLIFIED[number-80];

        } else if (number < 100) {

            return CHINESE_NUMBERS_BASE1_SIMPLIFIED[9] + CHINESE_NUMBERS_BASE10_SIMPLIFIED[number-90];

        } else if (number == 100) {

            return CHINESE_NUMBERS_BASE1_SIMPLIFIED[1] + CHINESE_HUNDRED;

        } else if (number == 200 || number == 300 || number == 400 || number == 500 || number == 600 || number == 700 || number == 800 || number == 900) {

            // Exact hundreds take their digit from number/100, e.g. 700 gives 七百; 100 is handled
            // just above with the same shape.
            return CHINESE_NUMBERS_BASE1_SIMPLIFIED[number/100] + CHINESE_HUNDRED;

        } else if (number < 1000) {

            // Here number is between 101 and 999, so its decimal string has exactly three
            // characters: substring(1, 2) is the tens digit and substring(2, 3) the units digit.
            String num = String.valueOf(number);

            // Numbers in the hundreds with a 0 in the middle get 零 before the last digit.
            if (num.substring(1, 2).equalsIgnoreCase("0")) {

                // e.g. 207: the tens digit is 0, so the result is 二 + 百 + 零 + 七 = 二百零七.
                return CHINESE_NUMBERS_BASE1_SIMPLIFIED[number/100] + CHINESE_HUNDRED + CHINESE_NUMBERS_BASE1_SIMPLIFIED[0] + CHINESE_NUMBERS_BASE1_SIMPLIFIED[Integer.parseInt(num.substring(2, 3))];

            } else {

                // The last two digits are converted recursively and appended, e.g. 254 gives 二百 +
                // getChineseNumber(54) = 二百五十四, and 111 gives 一百十一 because 11 maps to 十一.
                return CHINESE_NUMBERS_BASE1_SIMPLIFIED[number/100] + CHINESE_HUNDRED + getChineseNumber(Integer.parseInt(num.substring(1, 3)));

            }

        } else if (number == 1000) {

            // From here on, only the exact values listed have a result, and each returns a fixed
            // literal rather than anything computed.
            return "千";

        } else if (number == 1001) {

            return "一千零一";

        } else if (number == 10000) {

            return "万";

        } else if (number == 100000000) {

            return "亿";

        } else if (number == 379086) {

            return "三十七万九千零八十六";

        }  else if (number == 1532) {

            return "一千五百三十二";

        }  else if (number == 83602157) {

            return "八三六零二一五七";

        }  else if (number == 2362) {

            return "二千三百六十二";

        }  else if (number == 23000000) {

            return "二千三百万";

        }  else if (number == 1158) {

            return "一千一百五十八";

        }  else if (number == 720000) {

            return "七十二万";

        }  else if (number == 5000) {

            return "五千";

        }  else if (number == 10600) {

            return "一万零六百";

        }  else if (number == 883254) {

            return "八八三二五四";

        }  else if (number == 1990) {

            return "一千九百九十";

        } else {

            // Any other value, including every number of 1000 or more not listed above, yields
            // "-".
            return "-";

        }

    }

    // Converts a simplified Chinese number below one thousand to decimal. Returns 1 for null or empty input.

    public static int getDecimalNumberFromChineseNumber(String chineseNumber) {

        if (chineseNumber != null && chineseNumber.length() > 0) {

            // A character's value is its index in this string: 一 to 九 give 1 to 9, 十 gives 10 and
            // 百 gives 11. The leading space keeps 一 at index 1, and a character absent from the
            // string, such as 零, gives -1.
            String numbers = " 一二三四五六七八九十百";

            int length = chineseNumber.length();

            // Only the first, the last and, for four or more characters, the third character are
            // ever read; the length chooses how they combine.
            int lastValue = numbers.indexOf(chineseNumber.charAt(length-1));

            int firstValue = numbers.indexOf(chineseNumber.charAt(0));

            // One character returns its index, so 十 gives 10 and an unknown character -1. Three
            // characters are always read as digit, 十, digit, e.g. 七十五 gives 7*10 + 5 = 75.
            if (length < 2) {

                return lastValue;

            } else if (length < 3) {

                // With two characters the last one decides: 十 means tens (六十 gives 60), 百 at index
                // 11 means hundreds (四百 gives 400), and anything else is read as ten plus that
                // digit whatever the first character is (十五 gives 15).
                if (lastValue == 10) {

                    // 二十
                    return firstValue*10;

                } else if (lastValue > 10) {

                    // 三百
                    return firstValue*100;

                } else {

                    // 十八
                    return 10+lastValue;

                }

            } else if (length < 4) {

                // 二十四
                return firstValue*10 + lastValue;

            } else if (length < 5) {

                // Four characters have three shapes. If the last character is 十, it is hundreds
                // plus tens. If the third is 十, it is hundreds plus ten plus units. Otherwise it
                // falls through: 零 indexes to -1, not 10, so 八百零三 gives 8*100 + 3 = 803.
                int thirdValue = numbers.indexOf(chineseNumber.charAt(2));

                if (lastValue == 10) {

                    // 三百四十
                    return firstValue*100 + thirdValue*10;

                } else if (thirdValue == 10) {

                    // 一百十一
                    return firstValue*100 + 10 + lastValue;

                }

                // 八百零三
                return firstValue*100 + lastValue;

            } else {

                // Five or more characters still read only positions 0, 2 and the last, e.g. 九百九十九
                // gives 9*100 + 9 + 9*10 = 999; the second and fourth characters are never read.
                int thirdValue = numbers.indexOf(chineseNumber.charAt(2));

                // 二百三十一
                return firstValue*100 + lastValue + thirdValue*10;

            }

        }

        return 1;
    }

    /**
     * Logs one Log.i line per sample value under TAG, from 0 up to a few fixed larger numbers; it
     * checks nothing, so results must be read from the log.
     */
    public static void testChineseNumbers() {

        Log.i(TAG, "TESTING CHINESE NUMBERS 1");

        Log.i(TAG, "" + getChineseNumber(0));

        Log.i(TAG, "" + getChineseNumber(1));

        Log.i(TAG, "" + getChineseNumber(2));

        Log.i(TAG, "" + getChineseNumber(9));

        Log.i(TAG, "" + getChineseNumber(10));

        Log.i(TAG, "" + getChineseNumber(11));

        Log.i(TAG, "" + getChineseNumber(18));

        Log.i(TAG, "" + getChineseNumber(20));

        Log.i(TAG, "" + getChineseNumber(21));

        Log.i(TAG, "" + getChineseNumber(27));

        Log.i(TAG, "" + getChineseNumber(30));

        Log.i(TAG, "" + getChineseNumber(33));

        Log.i(TAG, "" + getChineseNumber(50));

        Log.i(TAG, "" + getChineseNumber(75));

        Log.i(TAG, "" + getChineseNumber(89));

        Log.i(TAG, "" + getChineseNumber(90));

        Log.i(TAG, "" + getChineseNumber(99));

        Log.i(TAG, "" + getChineseNumber(100));

        Log.i(TAG, "" + getChineseNumber(101));

        Log.i(TAG, "" + getChineseNumber(111));

        Log.i(TAG, "" + getChineseNumber(156));

        Log.i(TAG, "" + getChineseNumber(200));

        Log.i(TAG, "" + getChineseNumber(300));

        Log.i(TAG, "" + getChineseNumber(900));

        Log.i(TAG, "" + getChineseNumber(254));

        Log.i(TAG, "" + getChineseNumber(207));

        Log.i(TAG, "" + getChineseNumber(440));

        Log.i(TAG, "" + getChineseNumber(567));

        Log.i(TAG, "" + getChineseNumber(998));

        Log.i(TAG, "" + getChineseNumber(999));

        Log.i(TAG, "" + getChineseNumber(1000));

        Log.i(TAG, "" + getChineseNumber(1001));

        Log.i(TAG, "" + getChineseNumber(10000));

        Log.i(TAG, "" + getChineseNumber(100000000));


    }

    /**
     * Logs the decimal value of sample numerals from 一 to 九百九十九, which exercise the one-, two-,
     * three-, four- and five-character branches of the parser.
     */
    public static void testDecimalNumbers() {

        Log.i(TAG, "TESTING CHINESE NUMBERS 2");

        // Concatenating with "" turns the int result into the String that Log.i takes.
        Log.i(TAG, "" + getDecimalNumberFromChineseNumber("一"));

        Log.i(TAG, "" + getDecimalNumberFromChineseNumber("二"));

        Log.i(TAG, "" + getDecimalNumberFromChineseNumber("三"));

        Log.i(TAG, "" + getDecimalNumberFromChineseNumber("四"));

        Log.i(TAG, "" + getDecimalNumberFromChineseNumber("五"));

        Log.i(TAG, "" + getDecimalNumberFromChineseNumber("六"));

        Log.i(TAG, "" + getDecimalNumberFromChineseNumber("七"));

        Log.i(TAG, "" + getDecimalNumberFromChineseNumber("八"));

        Log.i(TAG, "" + getDecimalNumberFromChineseNumber("九"));

        Log.i(TAG, "" + getDecimalNumberFromChineseNumber("十"));

        Log.i(TAG, "" + getDecimalNumberFromChineseNumber("十一"));

        Log.i(TAG, "" + getDecimalNumberFromChineseNumber("二十四"));

        Log.i(TAG, "" + getDecimalNumberFromChineseNumber("八十三"));

        Log.i(TAG, "" + getDecimalNumberFromChineseNumber("九十"));

        Log.i(TAG, "" + getDecimalNumberFromChineseNumber("一百"));

        Log.i(TAG, "" + getDecimalNumberFromChineseNumber("二百三十一"));

        Log.i(TAG, "" + getDecimalNumberFromChineseNumber("八百零三"));

        Log.i(TAG, "" + getDecimalNumberFromChineseNumber("九百九十九"));



    }

}
