/*
 * Holds one page-sized list of system MessageBean items, with 10 per page.
 */
package com.sellevo.signedblock.view_data;

import com.sellevo.signedblock.bean.common.MessageBean;

import java.util.ArrayList;
import java.util.List;

public class SystemMsgViewData {
    public List<MessageBean> mDatas = new ArrayList<>();
    public int pageSize = 10;
}
