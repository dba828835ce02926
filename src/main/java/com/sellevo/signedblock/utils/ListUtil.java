/*
 * Keeps one process-wide list of strings behind a lazily created singleton, and add, remove, clear
 * and getList all act on it. The list is created with the singleton inside the locked block, so it
 * exists once getSingleton returns.
 */
package com.sellevo.signedblock.utils;

import java.util.ArrayList;
import java.util.List;

public class ListUtil {
    static ArrayList<String> list;

    private ListUtil() {
    }


    private static volatile ListUtil singleton = null;


    public static ListUtil getSingleton() {
        if (singleton == null) {
            synchronized (ListUtil.class) {
                if (singleton == null) {
                    singleton = new ListUtil();
                    list = new ArrayList<>();
                }
            }
        }
        return singleton;
    }

    /**
     * 获取list
     * @return
     */
    public List<String> getList() {
        // Returns the live list rather than a copy, so a caller's changes are seen by every user
        // of the singleton.
        return list;
    }

    /**
     * 添加
     * @param str
     */
    public void add(String str) {
        list.add(str);
    }


    /**
     * 删除
     * @param str
     */
    public void remove(String str) {
        list.remove(str);
    }


    /**
     * 删除全部
     */
    public void clear() {
        list.clear();
    }
}
