package com.sellevo.signedblock.activity.zgj;

/** One command button of the seal test grid: span type, label, command parameter and result. */
public class RclBean {
    private String itemViewType;
    private String name;
    private String param;
    private String result;
    private boolean enable;

    /**
     * Values are set only here and the class has no setters, so a button changes by replacing its
     * bean.
     */
    public RclBean(String itemViewType, String name, String param, String result, boolean enable) {
        this.itemViewType = itemViewType;
        this.name = name;
        this.param = param;
        this.result = result;
        this.enable = enable;
    }

    public String getItemViewType() { return itemViewType; }
    public String getName() { return name; }
}
