package com.sellevo.signedblock.utils;

import com.blankj.utilcode.util.SPUtils;
import com.sellevo.signedblock.network.UserManager;

/**
 * Preferences of the signed-in user, kept in a file per user id ("current_uesr_config_" + id, the
 * layout MainSPUtils migrates to), so switching accounts never mixes their settings. Only the
 * debug server address is device-wide.
 */
public class UserSPUtils {
    private static final String SP_NAME = "current_uesr_config";
    private static final String KEY_DEFAULT_SERVER_URL = "key_default_server_url";
    private static final String KEY_MAIN_PART_ID = "mainPartId";
    private static final String KEY_AUTH_STATUS = "key_auth_status";
    private static final String KEY_USER_AUDITING_TYPE = "key_user_auditing_type";
    private static final String KEY_FOLDER_TYPE = "key_folder_type";
    private static final String KEY_IS_ADMIN = "key_is_admin";
    private static final String KEY_PUSH_MSG_OPENED = "key_push_msg_opened";
    private static final String KEY_SMS_NOTIFY_OPENED = "key_sms_notify_opened";
    private static final String KEY_CONTRACT_EMPTY_JSON = "key_contract_empty_json";
    private static final String KEY_CONTRACT_ENTERPRISE_PART_ID = "key_contract_enterprise_part_id";
    private static final String KEY_CONTRACT_OTHER_PART_ID = "key_contract_other_part_id";
    private static final String KEY_STAFF_UPDATE_TIME = "key_staff_update_time_";
    private static final String KEY_INTEGRAL_BALANCE = "key_integral_balance";
    private static final String KEY_IS_PERMANENT_PARTNER = "key_is_permanent_partner";
    private static final String KEY_AGENT_LEVEL = "key_agent_level";
    private static final String KEY_IS_OPEN = "key_is_open";

    private static final UserSPUtils INSTANCE = new UserSPUtils();

    public static UserSPUtils getInstance() {
        return INSTANCE;
    }

    /** The current user's file, resolved on every call so a new login switches files. */
    private SPUtils sp() {
        UserManager userManager = UserManager.getInstance();
        String userId = userManager == null ? null : userManager.getUserId();
        return SPUtils.getInstance(SP_NAME + "_" + (userId == null ? "" : userId));
    }

    public String getDefaultServerUrl() {
        return SPUtils.getInstance(SP_NAME).getString(KEY_DEFAULT_SERVER_URL);
    }

    public void setDefaultServerUrl(String url) {
        SPUtils.getInstance(SP_NAME).put(KEY_DEFAULT_SERVER_URL, url);
    }

    public String getMainPartId() {
        return sp().getString(KEY_MAIN_PART_ID);
    }

    public void setMainPartId(String mainPartId) {
        sp().put(KEY_MAIN_PART_ID, mainPartId);
    }

    /** Personal real-name status; 0 = not authenticated. */
    public Integer getAuthStatus() {
        return sp().getInt(KEY_AUTH_STATUS, 0);
    }

    public void setAuthStatus(int status) {
        sp().put(KEY_AUTH_STATUS, status);
    }

    /** 0 = face recognition is used for checks. */
    public int getUserAuditingType() {
        return sp().getInt(KEY_USER_AUDITING_TYPE, 0);
    }

    public void setUserAuditingType(int type) {
        sp().put(KEY_USER_AUDITING_TYPE, type);
    }

    public int getFolderType() {
        return sp().getInt(KEY_FOLDER_TYPE, 0);
    }

    public void setFolderType(int folderType) {
        sp().put(KEY_FOLDER_TYPE, folderType);
    }

    public boolean getIsAdmin() {
        return sp().getBoolean(KEY_IS_ADMIN, false);
    }

    public void setIsAdmin(boolean isAdmin) {
        sp().put(KEY_IS_ADMIN, isAdmin);
    }

    /** 1 = on (the default), 0 = off. */
    public int getPushMsgOpenedStatus() {
        return sp().getInt(KEY_PUSH_MSG_OPENED, 1);
    }

    public void setPushMsgOpenedStatus(int opened) {
        sp().put(KEY_PUSH_MSG_OPENED, opened);
    }

    /** 1 = on (the default), 0 = off. */
    public int getSmsNotifyOpenedStatus() {
        return sp().getInt(KEY_SMS_NOTIFY_OPENED, 1);
    }

    public void setSmsNotifyOpenedStatus(int opened) {
        sp().put(KEY_SMS_NOTIFY_OPENED, opened);
    }

    public String getContractEmptyJson() {
        return sp().getString(KEY_CONTRACT_EMPTY_JSON);
    }

    public void setContractEmptyJson(String json) {
        sp().put(KEY_CONTRACT_EMPTY_JSON, json);
    }

    public String getContractEnterprisePartId() {
        return sp().getString(KEY_CONTRACT_ENTERPRISE_PART_ID);
    }

    public void setContractEnterprisePartId(String id) {
        sp().put(KEY_CONTRACT_ENTERPRISE_PART_ID, id);
    }

    public String getContractOtherPartId() {
        return sp().getString(KEY_CONTRACT_OTHER_PART_ID);
    }

    public void setContractOtherPartId(String id) {
        sp().put(KEY_CONTRACT_OTHER_PART_ID, id);
    }

    /** Last staff-list sync time of a company, 0 when never synced. */
    public long getStaffUpdateTime(String companyId) {
        return sp().getLong(KEY_STAFF_UPDATE_TIME + companyId, 0L);
    }

    public void setIntegralBalance(String balance) {
        sp().put(KEY_INTEGRAL_BALANCE, balance);
    }

    public void setIsPermanentPartner(int isPermanentPartner) {
        sp().put(KEY_IS_PERMANENT_PARTNER, isPermanentPartner);
    }

    public void setAgentLevel(int agentLevel) {
        sp().put(KEY_AGENT_LEVEL, agentLevel);
    }

    public void setIsOpen(int isOpen) {
        sp().put(KEY_IS_OPEN, isOpen);
    }
}
