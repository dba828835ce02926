/*
 * Holds the state for putting a contract file into a folder: the contract and file ids, the
 * company, the folder list and two int type codes.
 */
package com.sellevo.signedblock.view_data.contract;

import com.sellevo.signedblock.bean.result.ContractFolderList;

import java.util.ArrayList;
import java.util.List;

public class AddFolderListViewData {
    public String companyId;
    public String contractId;//合同id
    public List<ContractFolderList> mDatas;
    public int mFileId;//文件id
    public int sourceType;
    public int folderType;
    public AddFolderListViewData(){
        this.mDatas = new ArrayList<>();
    }

}
