/*
 * Plain holder for the personal-center screen, with every field private and reached through a
 * matching getter and setter that store and return the value unchanged. It covers account, name,
 * auth status, invitation and share texts, VIP flag and mark address, red-dot value, agency flag,
 * sub-account switch, avatar, two seal balances and a package description. Fields left unset keep
 * Java defaults: null for strings, 0 for ints, false for booleans.
 */
package com.sellevo.signedblock.view_data;

public class MineViewData {
    /** 个人账户*/
    private String mAccount;
    /** 个人姓名*/
    private String mUserName;
    /** 个人认证状态*/
    private int mStatus;
    /** 推荐人邀请码*/
    private String mInvitationCode;
    /** 邀请分享相关*/
    private String mShareUrl;
    /** 邀请分享相关*/
    private String mShareContent;
    /** 是否时个人vip*/
    private boolean mIsVip;
    /** 个人vip标记地址*/
    private String mVipFlagUrl;
    /** 点击跳转*/

    private int clickRedDot;

    /** 是否代理 */
    private boolean isAgency;

    /** 新增子账号管理功能中，是否可用 */
    private int isOpen;

    /**
     * Returns the stored int as set; no code here maps its values to enabled or disabled.
     */
    public int getIsOpen() {
        return isOpen;
    }

    public void setIsOpen(int isOpen) {
        this.isOpen = isOpen;
    }

    /**
     * These three display flags stay false until the matching setShow… setter runs.
     */
    private boolean isShowPersonCertified;
    private boolean isShowEnterpriseCertified;
    private boolean isShowNewVersion;

    /** 头像*/
    private String headPortrait;
    /**
     * Avatar string, returned as it was stored.
     */
    public String getHeadPortrait() {
        return headPortrait;
    }

    public void setHeadPortrait(String headPortrait) {
        this.headPortrait = headPortrait;
    }

    /**
     * Returns the raw int from setClickRedDot; this class gives its values no meaning.
     */
    public int getClickRedDot() {
        return clickRedDot;
    }

    public void setClickRedDot(int clickRedDot) {
        this.clickRedDot = clickRedDot;
    }

    /** 个人签章额度*/
    private int mPersonBalance;
    /** 企业签章额度*/
    private int mEnterpriseBalance;
    /** 描述个人中心的包装情况的文本*/
    private String mPersonManagerStr;

    /**
     * Balances are plain ints kept apart; nothing here adds, subtracts or checks them for going
     * below zero.
     */
    public int getPersonBalance() {
        return mPersonBalance;
    }
    public void setPersonBalance(int personBalance) {
        this.mPersonBalance = personBalance;
    }
    public int getEnterpriseBalance() {
        return mEnterpriseBalance;
    }
    public void setEnterpriseBalance(int mEnterpriseBalance) {
        this.mEnterpriseBalance = mEnterpriseBalance;
    }
    public String getPersonManagerStr() {
        return mPersonManagerStr;
    }
    public void setPersonManagerStr(String personManagerStr) {
        this.mPersonManagerStr = personManagerStr;
    }
    /**
     * Boolean getters use the is prefix and their setters drop it, so setShowPersonCertified pairs
     * with isShowPersonCertified.
     */
    public boolean isShowPersonCertified() {
        return isShowPersonCertified;
    }
    public void setShowPersonCertified(boolean showPersonCertified) {
        this.isShowPersonCertified = showPersonCertified;
    }
    public boolean isShowEnterpriseCertified() {
        return isShowEnterpriseCertified;
    }
    public void setShowEnterpriseCertified(boolean showEnterpriseCertified) {
        this.isShowEnterpriseCertified = showEnterpriseCertified;
    }
    public boolean isShowNewVersion() {
        return isShowNewVersion;
    }
    public void setShowNewVersion(boolean showNewVersion) {
        this.isShowNewVersion = showNewVersion;
    }
    public String getUserName() {
        return mUserName;
    }
    public void setUserName(String userName) {
        mUserName = userName;
    }
    public String getAccount() {
        return mAccount;
    }
    public void setAccount(String account) {
        mAccount = account;
    }
    /**
     * mStatus is an int with no codes listed here; callers decide what each value means.
     */
    public int getStatus() {
        return mStatus;
    }
    public void setStatus(int status) {
        mStatus = status;
    }
    public String getInvitationCode() {
        return mInvitationCode;
    }
    public void setInvitationCode(String invitationCode) {
        mInvitationCode = invitationCode;
    }
    public String getShareUrl() {
        return mShareUrl;
    }
    public void setShareUrl(String shareUrl) {
        mShareUrl = shareUrl;
    }
    public String getShareContent() {
        return mShareContent;
    }
    public void setShareContent(String shareContent) {
        mShareContent = shareContent;
    }
    /**
     * Reads mIsVip; the setter is setVip, following the same boolean naming pair.
     */
    public boolean isVip() {
        return mIsVip;
    }
    public void setVip(boolean vip) {
        mIsVip = vip;
    }
    public String getVipFlagUrl() {
        return mVipFlagUrl;
    }
    public void setVipFlagUrl(String vipFlagUrl) {
        mVipFlagUrl = vipFlagUrl;
    }

    /**
     * The isAgency getter shares its name with the field it returns.
     */
    public boolean isAgency() {
        return isAgency;
    }

    public void setAgency(boolean agency) {
        isAgency = agency;
    }
}
