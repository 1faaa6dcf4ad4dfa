/*
 * Converts a string to pinyin one character at a time after trimming. Characters in the basic CJK
 * range are looked up with pinyin4j in lowercase without tones. Every other character, or one that
 * pinyin4j has no reading for, is copied unchanged.
 */
package com.pelvolin.meihaojiayuanlt.widget;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

/**
 * 汉字转拼音（小写、不带声调），非汉字原样保留
 */
public class PinYinKit {

    /**
     * A null input throws at trim. Readings are joined with no separator, so a name becomes one
     * run of letters.
     */
    public static String getPingYin(String inputString) throws BadHanyuPinyinOutputFormatCombination {
        HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
        format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        StringBuilder output = new StringBuilder();
        for (char c : inputString.trim().toCharArray()) {
            String[] pinyins = null;
            // Only U+4E00 to U+9FA5 is looked up; other characters never reach the library.
            if (Character.toString(c).matches("[\\u4E00-\\u9FA5]")) {
                pinyins = PinyinHelper.toHanyuPinyinStringArray(c, format);
            }
            if (pinyins != null && pinyins.length > 0) {
                // 多音字取第一个读音
                output.append(pinyins[0]);
            } else {
                output.append(c);
            }
        }
        return output.toString();
    }
}
