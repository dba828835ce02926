/*
 * Carries a numeric notification type and an ifOpen number, with subVersion fixed at 1.0.
 */
package com.sellevo.signedblock.bean.setting;

public class NotifySettingBody {
    private String subVersion = "1.0";

    public int type;

    public NotifySettingBody(int type, int ifOpen) {
        this.type = type;
        this.ifOpen = ifOpen;
    }

    public int ifOpen;
}
