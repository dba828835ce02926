/*
 * Holds app-wide settings in the "settingInfo" preferences file. It migrates older stored data
 * when the recorded schema version differs from the shared_preferences_version resource. The
 * constructor runs this check once, when getInstance or getSPInstance first creates the single
 * instance. It also saves the contract channel list as Gson JSON and rebuilds a fixed default list
 * when nothing usable is stored.
 */
package com.sellevo.signedblock.utils;

import android.content.Context;
import android.text.TextUtils;

import com.blankj.utilcode.util.SPUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sellevo.signedblock.R;
import com.sellevo.signedblock.base.BaseApplication;
import com.sellevo.signedblock.bean.contract.ContractChannelBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Description: 用户身份等一些基本信息配置
 */
public class MainSPUtils {

    // 版本号
    public final static String KEY_VERSION = "key_version";
    // 不再提醒授权指南
    public final static String KEY_NOT_HINT_APPROVAL_GUIDE = "key_not_hint_approval_guide";
    // 不再提醒签发指南
    public final static String KEY_NOT_HINT_ISSUE_GUIDE = "key_not_hint_issue_guide";
    // 不再提醒存证信息
    public final static String KEY_NOT_HINT_PROOF_INFO = "key_not_hint_prool_info";
    // 签约渠道Json数据
    public final static String KEY_CONTRACT_CHANNEL_JSON_LIST = "key_contract_channel_json_list";
    // 首次进入的消息类型
    public final static String KEY_FIRST_ENTER_MSG_TYPE = "key_first_enter_msg_type";
    // 最近添加的邮箱
    public final static String KEY_LATELY_EMAIL_JSON = "key_lately_email_json";

    /**
     * Handle to the settingInfo file; every read and write in this class goes through it.
     */
    private final SPUtils mSP;

    private static MainSPUtils mInstance;

    private MainSPUtils () {
        mSP = SPUtils.getInstance("settingInfo", Context.MODE_PRIVATE);

        // A store that has never recorded a version reads 0, which sends a fresh or pre-version
        // install into the first migration branch.
        int old_version = mSP.getInt(KEY_VERSION, 0);
        int current_version = BaseApplication.getContext().getResources().getInteger(R.integer.shared_preferences_version);
        if(old_version != current_version) {
            upgrade(old_version, current_version);
            // The new version is written only after upgrade returns, so if the process dies
            // mid-migration, the next start runs it again.
            mSP.put(KEY_VERSION, current_version);
        }
    }

    /**
     * Each branch tests fromVersion alone, and toVersion is not read. A store at 0 gets only the
     * mainPartId copy, one at 1 gets only the per-user split, and any other version migrates
     * nothing.
     */
    private void upgrade(int fromVersion, int toVersion) {
        if(fromVersion == 0) {
            // Copies the mainPartId value from this file into UserSPUtils storage; the old key
            // stays in place.
            UserSPUtils.getInstance().setMainPartId(mSP.getString("mainPartId"));
        }

        if(fromVersion == 1) {
            upgradeOldVersion_2();
        }
    }

    /**
     * Copies every entry of the shared current_uesr_config file into a file named after the
     * current user id, so id 42 gives current_uesr_config_42. It returns early when there is no
     * user id or no entries, and it leaves the old file as it is.
     */
    private void upgradeOldVersion_2() {
        SPUtils oldSP = SPUtils.getInstance("current_uesr_config");
        String userId = oldSP.getString("key_current_user_id");
        if(TextUtils.isEmpty(userId)) {
            return;
        }
        Map<String, ?> keySet = oldSP.getAll();
        if(keySet == null || keySet.size() == 0) {
            return;
        }
        SPUtils userSP = SPUtils.getInstance("current_uesr_config_" + userId);

        for(Map.Entry<String, ?> entry: keySet.entrySet()) {
            String key = entry.getKey();
            // The user id itself is not copied, since it is already part of the target file name.
            if("key_current_user_id".equals(key)) {
                continue;
            }
            Object object = entry.getValue();
            // Only String, Integer, Long, Boolean and Float values are copied; any other type,
            // such as a string set, is dropped.
            if(object instanceof String) {
                userSP.put(key, (String) object);
            } else if(object instanceof Integer) {
                userSP.put(key, (int) object);
            } else if(object instanceof Long) {
                userSP.put(key, (long) object);
            } else if(object instanceof Boolean) {
                userSP.put(key, (boolean) object);
            } else if(object instanceof Float) {
                userSP.put(key, (float) object);
            }
        }
    }

    /**
     * Shares the lazily created instance with getInstance, but hands out the raw SPUtils for
     * direct reads and writes of the settingInfo keys.
     */
    public static SPUtils getSPInstance () {
        if (mInstance == null) {
            synchronized (MainSPUtils.class) {
                if (mInstance == null) {
                    mInstance = new MainSPUtils();
                }
            }
        }
        return mInstance.mSP;
    }

    public static MainSPUtils getInstance () {
        if (mInstance == null) {
            synchronized (MainSPUtils.class) {
                if (mInstance == null) {
                    mInstance = new MainSPUtils();
                }
            }
        }
        return mInstance;
    }

    /**
     * 保存签约渠道列表Json数据
     *
     * @param contractChannelBeanList
     */
    public void saveContractChannelList (List<ContractChannelBean> contractChannelBeanList) {
        // A null or empty list leaves whatever was stored before untouched.
        if(contractChannelBeanList == null || contractChannelBeanList.size() == 0) {
            return;
        }
        Gson gson = new Gson();
        String json = gson.toJson(contractChannelBeanList);
        mSP.put(KEY_CONTRACT_CHANNEL_JSON_LIST, json);
    }

    /**
     * 获取保存签约渠道列表
     * @return
     */
    public List<ContractChannelBean> getContractChannelList () {
        String json = mSP.getString(KEY_CONTRACT_CHANNEL_JSON_LIST);
        // A missing or empty value falls back to the defaults, which are returned but not saved.
        if(TextUtils.isEmpty(json)) {
            // 返回默认类容
            return getDefaultContractChannelList();
        }

        Gson gson = new Gson();
        List<ContractChannelBean> contractChannelBeanList = null;
        try {
            contractChannelBeanList = gson.fromJson(json, new TypeToken<List<ContractChannelBean>>() {
            }.getType());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Null here means the JSON could not be parsed (the exception is only logged) or decoded
        // to null; in both cases the defaults are used.
        if(contractChannelBeanList == null) {
            // 返回默认类容
            contractChannelBeanList = getDefaultContractChannelList();
        }
        return contractChannelBeanList;
    }

    

    /**
     * Builds 14 beans, one per loop index; the array is used only for its length. The switch maps
     * each index to a sign type in the order 10, 1, 2, 4, 11, 6, 3, 14, 7, 8, 9, 5, 12, 13, which
     * is the order of the returned list.
     */
    private List<ContractChannelBean> getDefaultContractChannelList() {
        int[] typeList = new int[14];
        List<ContractChannelBean> contractChannelBeanList = new ArrayList<>();
        for(int i = 0; i < typeList.length; i++) {
            ContractChannelBean contractChannelBean = new ContractChannelBean();
            switch (i) {
                case 0:
                    contractChannelBean.setContractSignType(10);
                    break;
                case 1:
                    contractChannelBean.setContractSignType(1);
                    break;
                case 2:
                    contractChannelBean.setContractSignType(2);
                    break;
                case 3:
                    contractChannelBean.setContractSignType(4);
                    break;
                case 4:
                    contractChannelBean.setContractSignType(11);
                    break;
                case 5:
                    contractChannelBean.setContractSignType(6);
                    break;
                case 6:
                    contractChannelBean.setContractSignType(3);
                    break;
                case 7:
                    contractChannelBean.setContractSignType(14);
                    break;
                case 8:
                    contractChannelBean.setContractSignType(7);
                    break;
                case 9:
                    contractChannelBean.setContractSignType(8);
                    break;
                case 10:
                    contractChannelBean.setContractSignType(9);
                    break;
                case 11:
                    contractChannelBean.setContractSignType(5);
                    break;
                case 12:
                    contractChannelBean.setContractSignType(12);
                    break;
                case 13:
                    contractChannelBean.setContractSignType(13);
                    break;
            }
            contractChannelBean.defaultConfig();
            contractChannelBeanList.add(contractChannelBean);
        }
        return contractChannelBeanList;
    }

}
