/*
 * Holds the list of seal types, the chosen type and its name, and a company id.
 */
package com.sellevo.signedblock.view_data.seal;

import com.sellevo.signedblock.bean.seal.SealTypesBean;

import java.util.ArrayList;
import java.util.List;

public class SealSelectTypeViewData {
    /**
     * Unlike other mType fields, this one is a String, and it defaults to a fixed title text.
     */
    public String mType = "印章类型";
    /**
     * mSealType defaults to 0, and sealTypeName starts null.
     */
    public int mSealType = 0;
    public List<SealTypesBean> mDatas = new ArrayList<>();
    public String sealTypeName;
    public String companyId;
}
