/*
 * Event message pairing an int type with an untyped payload obj, which stays null when built from
 * the type alone.
 */
package com.sellevo.signedblock.bean.event;

/**
 * Describe: 事件
 */
public class MsgEventBean {
    public int type;
    public Object obj;

    public MsgEventBean() {
    }

    public MsgEventBean(int type, Object obj) {
        this.type = type;
        this.obj = obj;
    }

    public MsgEventBean(int type) {
        this.type = type;
    }
}
