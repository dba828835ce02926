/*
 * Holds home-screen state: three contract counters, a paged ContractListBean list, the
 * SignMainBean list and the clicked entry, plus company fields and four display strings.
 */
package com.sellevo.signedblock.view_data;

import com.sellevo.signedblock.bean.common.ContractListBean;
import com.sellevo.signedblock.bean.common.SignMainBean;

import java.util.ArrayList;
import java.util.List;

public class HomeFgViewData {
    /** 待审合同数量*/
    public int mWaitMeApproveCount;
    /** 带签合同数量*/
    public int mWaitMeSignCount;
    /** 已签合同数量*/
    public int mCompletedCount;
    public List<ContractListBean> mDatas = new ArrayList<>();
    /**
     * Page size for mDatas; both lists start empty rather than null.
     */
    public int mPageSize = 10;
    /** 控件
     * 旧版文件列表
     * */
    public List<SignMainBean> mSignMainList = new ArrayList<>();
    /** 保存点击的合同列表的数据 */
    public SignMainBean mSignMainBean = null ;
    public String companyLogo;
    public String companyId;
    public String companyName;
    public String daiqian;
    public String daishen;
    public String daiyue;
    public String wancheng;
    public int arrowDownOrUp;
}
