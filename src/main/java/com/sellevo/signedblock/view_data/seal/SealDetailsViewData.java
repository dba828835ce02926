/*
 * Holds the details of one seal, its users and flags, and its device values. The list and bean
 * fields are created empty at construction.
 */
package com.sellevo.signedblock.view_data.seal;

import com.sellevo.signedblock.bean.seal.ChoosePeople;
import com.sellevo.signedblock.bean.seal.SealDetailsBean;

import java.util.ArrayList;
import java.util.List;

public class SealDetailsViewData {

    /**
     * mDatas and usesList start as empty lists, so they can be iterated before any data arrives.
     */
    public List<SealDetailsBean> mDatas = new ArrayList<>();
    public String companyId;
    public String sealId;
    /**
     * bean is a fresh SealDetailsBean rather than null, so fields can be read from it before a
     * real detail object is assigned.
     */
    public SealDetailsBean bean = new SealDetailsBean();
    public int all;
    public int mSealStatus;
    public List<ChoosePeople> usesList = new ArrayList<>();
    //从哪个页面跳过来的
    public int jumpPage;
    public int sealAdmin;
    public String mMgrUserId;
    public int myApplySealType;  //我申请的,可使用的印章
    public String inKindMac;
    public String inKindLisense;
    public int inKindType;
}
