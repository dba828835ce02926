/*
 * Holds the state of a person-picking screen that serves several purposes: selected ids, search
 * text, paging, single-select mode, file info and several separate selected lists of different
 * bean types. Each list is created empty, so any of them can be filled without a null check. The
 * String fields and mCertificateBean stay null until assigned.
 */
package com.sellevo.signedblock.view_data.setting;

import com.sellevo.signedblock.bean.SelectPeopleBean;
import com.sellevo.signedblock.bean.common.CertificateBean;
import com.sellevo.signedblock.bean.common.MainPartViewBean;
import com.sellevo.signedblock.bean.common.UserImgNameBean;
import com.sellevo.signedblock.bean.seal.ChoosePeople;
import com.sellevo.signedblock.bean.setting.StaffBean;

import java.util.ArrayList;
import java.util.List;

public class SelectAdminViewData {
    public CertificateBean mCertificateBean;
    public List<StaffBean> mDatas = new ArrayList<>();
    /**
     * mSelectedList and userFuncSelectedList are two separate id lists, so changes to one do not
     * affect the other.
     */
    public List<String> mSelectedList = new ArrayList<>();
    public List<String> userFuncSelectedList = new ArrayList<>();
    public String addMgrUserId;
    /**
     * The page size defaults to 50, and type defaults to 0.
     */
    public int mPageSize = 50;
    public String mSearchText;
    public int type = 0;
    public String comments;
    public String fileName;
    public String selUserId;
    public String selUseAvatar;
    public String selUserName;
    public boolean searchAction;
    /**
     * Multi-select is the default until this is set to true.
     */
    public boolean mCheckSingle = false;
    public String pdfPath;
    public List<UserImgNameBean> selectUserList = new ArrayList<>();
    public List<MainPartViewBean> issueSelectedList = new ArrayList<>();
    public String userIds;
    /**
     * emptyText is an int, not a String, and it defaults to 0.
     */
    public int emptyText;
    public List<UserImgNameBean> specificTaskSelectedList = new ArrayList<>();
    public String searchName;
    public String meetingId;
    public List<ChoosePeople> addSealUsePeopleSelectedList = new ArrayList<>();
    public String title;

    public String postId;

    /**
     * The three selected lists below each use a different bean type, so entries cannot be moved
     * between them without converting.
     */
    public List<SelectPeopleBean> chooseApproverSelectedList = new ArrayList<>();
    public boolean justShowStaffList;
    public boolean isShowDepartOrStaffList;
    public List<ChoosePeople> departList = new ArrayList<>();
    public List<SelectPeopleBean> forwardToPeopleSelectedList = new ArrayList<>();
}
