package com.sellevo.signedblock.utils;

/**
 * Chinese to pinyin for sorting names.
 */
public class Cn2Spell {

    /** Pinyin initials of each Han character (other word characters kept), e.g. 张三 gives zs; null gives "". */
    public static String getPinYinHeadChar(String str) {
        // null is handled here, so PinyinUtils never receives it.
        return str == null ? "" : PinyinUtils.getFirstSpell(str);
    }
}
