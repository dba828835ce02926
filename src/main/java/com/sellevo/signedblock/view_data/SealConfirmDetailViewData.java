/*
 * Holds the state of a seal confirmation and detail screen: signatory, seal-info and term lists,
 * file and contract ids, the chosen SignMainBean and ContractListBean, seal and flow settings, and
 * location text. All fields are public and written directly; the lists start empty, ints and
 * booleans start at 0 or false, and most strings start null.
 */
package com.sellevo.signedblock.view_data;

import com.sellevo.signedblock.bean.common.ContractListBean;
import com.sellevo.signedblock.bean.common.MainPartViewBean;
import com.sellevo.signedblock.bean.common.SealInfoBean;
import com.sellevo.signedblock.bean.common.SignMainBean;

import java.util.ArrayList;
import java.util.List;

public class SealConfirmDetailViewData {
    public String contractOverdueTime;
    public ArrayList<MainPartViewBean> signatoryList = new ArrayList<>();
    /** 保存文档首页中的资料信息*/
    public ArrayList<SealInfoBean> sealInfoBeanList = new ArrayList<>();
    public ArrayList<String> subjectTermList = new ArrayList<>();
    public String folderName;
    public int mSourceType;
    public String pdfFilePath;
    public String fileName;
    public String contractId;
    public String mac;
    public int order;
    public String draftId;
    public String inKindLisense;
    public String mMainId;
    /**
     * Like the other lists here, this starts empty and not null.
     */
    public List<SignMainBean> mSignMainList = new ArrayList<>();
    /** 保存点击的合同列表的数据 */
    public SignMainBean mSignMainBean;
    public ContractListBean mContractListBean;
    public String contractExpirationDate;
    /**
     * 用户类型1-个人 2-企业，inKindType 0正常，inKindType1证照呈现
     */
    public int inKindType = 0;
    /**
     * No default is given, so it stays 0, which is neither listed user type, until assigned.
     */
    public int userType;
    public String esealId;
    public int mType;
    public String content;
    /**
     * 文档最终选择的印章是否是 默认的印章
     */
    public boolean isSelectApprovalFlow = false;
    /**
     * 流程Id
     */
    public String flowId;
    /**
     * 页数
     */
    public int pageCount;
    /**
     * 文档 默认选择的印章对应的第一个印章类型：
     */
    public int selSealType;
    /** 是否要显示tips弹出框*/
    public boolean showTipsDialog;
   /*
     * 文件夹id
     */
    public int folderId;
    /*
     * 文件夹类型
     */
    public int folderType;
    /**
     * 保存生成当前pdf文档的 服务器的文件名
     */
    public String mServerPdfFileId;

    /** 定位的相关数据 */
    public String mLatitude = "";
    /**
     * The location strings start as "" rather than null, so reading them before a location arrives
     * gives empty text.
     */
    public String mLongitude = "";
    public String mCountry = "";
    public String mProvince = "";
    public String mCity = "";
    public String mArea = "";
    public String mStreet = "";
}
