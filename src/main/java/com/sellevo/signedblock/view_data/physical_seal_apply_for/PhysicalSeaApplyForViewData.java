/*
 * Holds the form state of a physical seal request: the seal and its type, the user type, how the
 * seal is taken, where and when it goes out and comes back, the reason, the contract file and
 * photos.
 */
package com.sellevo.signedblock.view_data.physical_seal_apply_for;

import com.sellevo.signedblock.bean.common.SignMainBean;

import java.util.ArrayList;
import java.util.List;

public class PhysicalSeaApplyForViewData {
    public SignMainBean mSignMainBean;
    public int mType;
    public String companyId;
    public String mMainId;
    public String sealName;
    public String sealCode;
    public int sealType;//1是法人章，2是合同章，3是人力资源签合用章
    public int userType;//用章属性 1是法人 2是员工
    public int takeWay;//取章方式 1是到岗自取，2是快递到付
    public String takeoutAddress;//外带地址
    public String fileName;//合同文件名
    public String contractPath;//合同文件
    public String takeoutStartTime;//用章时间
    public String applyReason;//申请原因
    public String takeoutBackTime;//归还时间
    public String esealId;
    public List<String> selLocalPathList;
    public List<String> photoFileIdsList;
    /**
     * The two path and id lists start empty; the other fields, including mSignMainBean, stay null
     * or zero until set.
     */
    public PhysicalSeaApplyForViewData() {
        this.selLocalPathList = new ArrayList<>();
        this.photoFileIdsList = new ArrayList<>();
    }


}
