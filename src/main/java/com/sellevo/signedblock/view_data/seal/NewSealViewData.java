/*
 * Collects the choices made while creating a seal, such as type, status, manager, name and users.
 * The fields are public and have no initializers, so each one is null, 0 or false until something
 * assigns it.
 */
package com.sellevo.signedblock.view_data.seal;

import com.sellevo.signedblock.bean.seal.ChoosePeople;

import java.util.List;

public class NewSealViewData {
    public String lisense;
    public String mac;

    public int inKindType;
    //印章权限范围
    public int sealStatus;
    public String sealStatusName;
    public String companyId;
    public int addSealType;
    public int jumpPage;
    public String comments;
    //选择的印章类型
    public int sealType;
    public String sealTypeName;
    //选择的印章管理员
    public String sealManger;
    public String sealMangerId;
    public String sealCanUser;
    //选择的章摸型
    public String sealCode;
    //印章名称
    public String sealName;
    //是否全体可用
    public int all;
    //选择使用人
    public List<ChoosePeople> usesList;
}
