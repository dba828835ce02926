/*
 * Plain holder for a newer pending-process request: contract identifiers, signing order, validity
 * and expiration values, location fields, labels and a list of signing parties. Every field is
 * public and is set once through a single constructor, with no validation or defaults. Strings and
 * lists are stored exactly as passed, including null.
 */
package com.sellevo.signedblock.body;

import com.sellevo.signedblock.bean.common.MainPartViewBean;

import java.util.List;

public class WaitProcessBodyNew {
    public String id;
    public String companyId;
    public int folderId;
    public String type;
    public String sealingBodyId;
    public String contract_name;
    public String contractFileId;
    public int signingOrder;
    public String pagesNum;
    public String endValid;
    public String comments;
    public String longitude;
    public String latitude;
    public String country;
    public String province;
    public String city;
    public String area;
    public String address;
    public List<String> labelList;
    public String expirationDate;
    public List<MainPartViewBean> sealinguserlist;

    /**
     * The argument order differs from the field declaration order, because expirationDate,
     * sealinguserlist and labelList come last. Positional callers must follow this signature, not
     * the field list.
     */
    public WaitProcessBodyNew(String id, String companyId, int folderId, String type, String sealingBodyId,
                              String contract_name, String contractFileId, int signingOrder, String pagesNum,
                              String endValid, String comments, String longitude, String latitude, String country,
                              String province, String city, String area, String address, String expirationDate,
                              List<MainPartViewBean> sealinguserlist, List<String> labelList) {
        this.id = id;
        this.companyId = companyId;
        this.folderId = folderId;
        this.type = type;
        this.sealingBodyId = sealingBodyId;
        this.contract_name = contract_name;
        this.contractFileId = contractFileId;
        this.signingOrder = signingOrder;
        this.pagesNum = pagesNum;
        this.endValid = endValid;
        this.comments = comments;
        this.longitude = longitude;
        this.latitude = latitude;
        this.country = country;
        this.province = province;
        this.city = city;
        this.area = area;
        this.address = address;
        this.expirationDate = expirationDate;
        this.sealinguserlist = sealinguserlist;
        this.labelList = labelList;
    }
}
