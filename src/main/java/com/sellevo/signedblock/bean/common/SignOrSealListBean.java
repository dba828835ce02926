/*
 * Carries one signature or seal entry through Java serialization. It holds seal identity and
 * status fields plus navigation hints such as inKindType, jumpPage and btnIsVisible. No field is
 * transient, so each one is written when the object is serialized. The class only stores and
 * returns values.
 */
package com.sellevo.signedblock.bean.common;

import java.io.Serializable;

public class SignOrSealListBean implements Serializable {

    private String id;
    /**
     * A primitive int, so unlike the Integer fields below it reads 0 when never set.
     */
    private int inKindType;//跳转权限
    private int jumpPage;//跳转页面
    /**
     * Starts false until setBtnIsVisible(true) is called.
     */
    private boolean btnIsVisible;//底部确认按钮显示/隐藏
    private String esealCode;
    private String inKindLisense;
    private String inKindMac;
    private String mgrRealName;
    private String sealName;
    private String esealId;
    /**
     * sealType, status, type and useStatus are boxed Integers, so they start null. Unboxing an
     * unset getter result into an int throws NullPointerException.
     */
    private Integer sealType;
    private String sealTypeText;
    private Integer status;
    private Integer type;
    private Integer useStatus;
    private String esealUrl;

    public int getInKindType() {
        return inKindType;
    }

    public void setInKindType(int inKindType) {
        this.inKindType = inKindType;
    }

    public int getJumpPage() {
        return jumpPage;
    }

    public void setJumpPage(int jumpPage) {
        this.jumpPage = jumpPage;
    }

    public boolean isBtnIsVisible() {
        return btnIsVisible;
    }

    public void setBtnIsVisible(boolean btnIsVisible) {
        this.btnIsVisible = btnIsVisible;
    }

    public String getEsealCode() {
        return esealCode;
    }

    public void setEsealCode(String esealCode) {
        this.esealCode = esealCode;
    }

    public String getInKindLisense() {
        return inKindLisense;
    }

    public void setInKindLisense(String inKindLisense) {
        this.inKindLisense = inKindLisense;
    }

    public String getInKindMac() {
        return inKindMac;
    }

    public void setInKindMac(String inKindMac) {
        this.inKindMac = inKindMac;
    }

    public String getMgrRealName() {
        return mgrRealName;
    }

    public void setMgrRealName(String mgrRealName) {
        this.mgrRealName = mgrRealName;
    }

    public String getSealName() {
        return sealName;
    }

    public void setSealName(String sealName) {
        this.sealName = sealName;
    }

    /**
     * Returns the Integer as stored, possibly null. Null-check it or compare with equals before
     * treating it as a number.
     */
    public Integer getSealType() {
        return sealType;
    }

    public void setSealType(Integer sealType) {
        this.sealType = sealType;
    }

    public String getSealTypeText() {
        return sealTypeText;
    }

    public void setSealTypeText(String sealTypeText) {
        this.sealTypeText = sealTypeText;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public Integer getUseStatus() {
        return useStatus;
    }

    public void setUseStatus(Integer useStatus) {
        this.useStatus = useStatus;
    }

    public String getEsealId() {
        return esealId;
    }

    public void setEsealId(String esealId) {
        this.esealId = esealId;
    }

    public String getEsealUrl() {
        return esealUrl;
    }

    public void setEsealUrl(String esealUrl) {
        this.esealUrl = esealUrl;
    }

    /**
     * id is separate from esealId. Each has its own getter and setter, and neither is derived from
     * the other.
     */
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
