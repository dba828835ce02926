/*
 * Holds the state of the start-signing screen: signatories, contract path, name and term input,
 * folder and file data, limits, server file id, draft id, times, and the chosen SignMainBean and
 * ContractListBean. A private map keyed by user id stores a flow count per user. setFlowCount
 * creates the map on first use and getFlowCount reports -1 for any id that has no stored count.
 */
package com.sellevo.signedblock.view_data;

import com.sellevo.signedblock.bean.common.ContractListBean;
import com.sellevo.signedblock.bean.common.MainPartViewBean;
import com.sellevo.signedblock.bean.common.SignMainBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * description ：发起签署页面 相关的view data数据
 */
public class SignSettingViewData {
    /**
     * 签署人信息数值
     */
    public ArrayList<MainPartViewBean> signatoryList = new ArrayList<>();
    /**
     * 用户类型1-个人 2-企业
     */
    public int usereType;
    public String contractPath;
    public String inputSubjectTerm;
    public String inputContractName;
    /**
     * 保存标准条款的数据
     */
    public ArrayList<String> subjectTermList = new ArrayList<>();
    public String fileName;
    public String companyId;
    /**
     * 保存已经存在的 流程类型
     */
    private Map<String, Integer> flowCountMap;
    public String remark;
    public int folderId;
    public String folderName;
    public int folderType;
    /**
     * 文档的顺序
     */
    public int order;
    /**
     * 标准条款最大条目个数
     */
    public int subjectTermListMaxCount;
    /**
     * 标准条款最大输入字符个数
     */
    public int subjectTermMaxChars;
    /**
     * remarkCount and the two term limits default to 0 until set.
     */
    public int remarkCount;
    /**
     * 保存生成当前pdf文档的 服务器的文件名
     */
    public String serverPdfFileId;
    public String draftId;
    /**
     * Both times are longs; their unit is not fixed in this class.
     */
    public long contractStopTime;
    /**
     * 保存 合同过期时间
     */
    public long contractOverdueTime;
    public String mMainId;
    public SignMainBean mSignMainBean;
    /** 保存点击的合同列表的数据 */
    public ContractListBean mContractListBean;
    /** 保存所有的合同文件夹列表数据*/
    public List<SignMainBean> mSignMainList = new ArrayList<>();
    /** 合同来源 1 来自认证相关的操作 */
    public int mSourceType;
    /**
     * Defaults to 0 until set.
     */
    public int mType;

    /**
     * Creates the map on first call, then puts the count; a second call with the same userId
     * replaces the old value. For example, setFlowCount("a", 2) then setFlowCount("a", 5) leaves
     * 5.
     */
    public void setFlowCount(String userId, int count) {
        if (flowCountMap == null) {
            flowCountMap = new HashMap<>();
        }
        flowCountMap.put(userId, count);
    }

    /**
     * Returns -1 when no map exists or the id has no entry, so after setFlowCount("a", 3), "a"
     * gives 3 and "b" gives -1. A stored -1 cannot be told apart from a missing entry.
     */
    public int getFlowCount(String userId) {
        if (flowCountMap == null) {
            return -1;
        }
        Integer count = flowCountMap.get(userId);
        // Unboxing only after the null check avoids a NullPointerException on a missing key.
        return count == null ? -1 : count;
    }
}
