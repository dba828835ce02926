/*
 * Holds the chosen seal users, department ids and names, and a type code for a user-picking step.
 */
package com.sellevo.signedblock.view_data.seal;

import com.sellevo.signedblock.bean.seal.ChoosePeople;

import java.util.ArrayList;
import java.util.List;

public class SealCanUserViewData {
    public String sealUserId;
    /**
     * The defaults are mType 1 and an empty company id, not the Java defaults of 0 and null.
     */
    public int mType = 1;
    public String mCompanyId = "";
    /**
     * sealDepartId, sealDepart, sealUser, departsName and departsId have no initializer and are
     * null until set.
     */
    public String sealDepartId;
    public String sealDepart;
    //已选择的印章使用人列表
    public List<ChoosePeople> selList = new ArrayList<>();
    public String sealUser;
    //已选择的部门名称
    public String departsName;
    //已选择的部门id
    public  String departsId;
}
