/*
 * Holds two int switches for notifications, both 0 until set.
 */
package com.sellevo.signedblock.view_data.setting;

public class NotifySettingViewData {
    public int pushOpened;//推送
    public int smsOpened;//短信
}
