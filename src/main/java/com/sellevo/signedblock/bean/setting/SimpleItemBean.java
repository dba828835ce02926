/*
 * Pairs an id with a name; info stays null until assigned directly.
 */
package com.sellevo.signedblock.bean.setting;

public class SimpleItemBean {
    public SimpleItemBean(int id, String name
                          ) {
        this.id = id;
        this.name = name;
    }

    public int id;
    public String info;
    public String name;
}
