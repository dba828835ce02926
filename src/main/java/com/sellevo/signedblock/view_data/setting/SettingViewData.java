/*
 * Holds a list of setting rows, which starts empty.
 */
package com.sellevo.signedblock.view_data.setting;

import com.sellevo.signedblock.bean.setting.SimpleItemBean;

import java.util.ArrayList;
import java.util.List;

public class SettingViewData {

    public List<SimpleItemBean> mDatas = new ArrayList<>();
}
