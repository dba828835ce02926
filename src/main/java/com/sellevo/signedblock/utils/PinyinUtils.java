/*
 * Turns Chinese text into Latin letters with the pinyin4j library. getPingYin spells each Han
 * character in full, while getFirstSpell keeps only the first letter of each. Both take the first
 * listed reading, so a character with several readings always gets the first one. Neither method
 * keeps any state between calls.
 */
package com.sellevo.signedblock.utils;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

/**
 * Description: 汉字转拼音
 */

public class PinyinUtils {

    /**
     * 汉字转成拼音
     *
     * @param hanyu 汉字
     * @return String pinying
     */
    public static String getPingYin(String hanyu) {
        String pinyin = "";
        HanyuPinyinOutputFormat hanyuPinyinOutputFormat = new HanyuPinyinOutputFormat();
        hanyuPinyinOutputFormat.setCaseType(HanyuPinyinCaseType.LOWERCASE);      // 输出全小写
        hanyuPinyinOutputFormat.setToneType(HanyuPinyinToneType.WITHOUT_TONE);   // 不带声调
        // WITH_V writes ü as v, so 绿 comes out as lv.
        hanyuPinyinOutputFormat.setVCharType(HanyuPinyinVCharType.WITH_V);
        try {
            // The input must not be null, and leading and trailing whitespace is trimmed before
            // conversion.
            char[] hanyuCharArr = hanyu.trim().toCharArray();
            int count = hanyuCharArr.length;
            for (int i = 0; i < count; i++) {
                char everySingleChar = hanyuCharArr[i];//从汉字数组中依次取得每一个汉字
                // Only characters from U+4E00 to U+9FA5 are converted; everything else is appended
                // as is, so "张三abc" becomes "zhangsanabc".
                if (Character.toString(everySingleChar).matches("[\\u4E00-\\u9FA5]+")) {//判断是否是汉字，也可以通过编码的方式去判断
                    String[] strs = PinyinHelper.toHanyuPinyinStringArray(everySingleChar, hanyuPinyinOutputFormat);
                    pinyin += strs[0];//只取每个汉字全拼的第一种读音，不处理多种读音的情况
                } else {
                    pinyin += Character.toString(everySingleChar);
                }
            }
        } catch (BadHanyuPinyinOutputFormatCombination e) {
            // If the format is rejected, the loop stops and the pinyin built so far is returned.
            e.printStackTrace();
        }
        return pinyin;//初始结果
    }

    /**
     * 获取汉字串拼音首字母，英文字符不变
     *
     * @param inputString 中文
     * @return 拼音
     */
    public static String getFirstSpell(String inputString) {
        StringBuffer sb = new StringBuffer();

        char[] input = inputString.toCharArray();
        HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
        format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);

        for (char curchar : input) {
            // Every character above 128 is looked up, and those with no reading, such as
            // full-width punctuation, return null and are dropped. Characters up to 128 are
            // appended unchanged.
            if (curchar > 128) {
                try {
                    String[] temp = PinyinHelper.toHanyuPinyinStringArray(curchar, format);
                    if (temp != null) {
                        sb.append(temp[0].charAt(0));
                    }
                } catch (BadHanyuPinyinOutputFormatCombination e) {
                    e.printStackTrace();
                }
            } else {
                sb.append(curchar);
            }
        }
        // Finally removes every non-word character (anything but letters, digits and underscore),
        // so "你好, World!" gives "nhWorld".
        return sb.toString().replaceAll("\\W", "").trim();
    }
}
