/*
 * Integer codes for the app's language choice, where 0 means follow the system locale.
 */
package com.sellevo.signedblock.lauguage;

public class LanguageType {
    //默认
    public final static int LANGUAGE_FOLLOW_SYSTEM = 0;
    //英语
    public final static int LANGUAGE_EN = 1;
    //中文简体
    public final static int LANGUAGE_CHINESE_SIMPLIFIED = 2;
    //中文繁体
    public final static int LANGUAGE_CHINESE_TRADITIONAL = 3;
}
