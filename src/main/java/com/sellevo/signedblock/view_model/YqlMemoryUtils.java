/*
 * Keeps a process-wide in-memory cache of values under string keys, held through soft references
 * so the garbage collector may reclaim them under memory pressure; a value stored with setData can
 * therefore come back null from getData later. A lazily created singleton owns the map, plus one
 * strongly held temporary list that clear leaves untouched.
 */
package com.sellevo.signedblock.view_model;

import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class YqlMemoryUtils {
    /**
     * Storing again under an existing key replaces its reference.
     */
    private Map<String, SoftReference> dataList; //软引用来获取数据
    private static YqlMemoryUtils mInstance;
    public static final String KEY_VF_CODE_TIME = "key_vf_code_time";

    public static final String KEY_VF_CODE_PHONE_NUMBER = "key_vf_code_phone_number";

    /**
     * 缓存下所有合同的数量
     */
    public static final String KEY_ALL_CONTRACT_COUNT_PREFIX = "key_all_contract_count_prefix_";

    public static final String KEY_SIGN_PART_LIST = "key_sign_part_list";

    public static final String KEY_MAIN_PART_LIST = "key_main_part_list";

    private List mTempList;

    private YqlMemoryUtils() {
        dataList = new HashMap<>();
    }

    public static YqlMemoryUtils getInstance() {
        if (mInstance == null) {
            // The second null check inside the lock stops two threads that both saw null from each
            // creating an instance.
            synchronized (YqlMemoryUtils.class) { //同步块，线程安全的创建实例
                if (mInstance == null) {
                    mInstance = new YqlMemoryUtils();
                }
            }
        }
        return mInstance;
    }


    /**
     * 内存缓存数据
     *
     * @param key  确定的值
     * @param data 缓存的数据
     */
    public void setData(String key, Object data) {
        SoftReference softReference = new SoftReference(data);
        dataList.put(key, softReference);
    }

    /**
     * @param key 从软引用当中获取数据
     * @return 返回获取到的数据，如果不存在则返回null
     */
    public Object getData(String key) {
        SoftReference softReference;
        if (key != null) {
            softReference = dataList.get(key);
            if (softReference != null) {
                return softReference.get();
            }
        }
        // A null key, an unknown key, or a reclaimed value all give null.
        return null;
    }

    /**
     * 清除所有的数据
     */
    public void clear() {
        dataList.clear();
    }

    public List getTempList() {
        return mTempList;
    }

    public void setTempList(List list) {
        mTempList = list;
    }
}
