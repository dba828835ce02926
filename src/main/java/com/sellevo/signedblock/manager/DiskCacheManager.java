/*
 * Maps a caller's key to a downloaded file in the app's disk cache and keeps per-file records in a
 * SharedPreferences store named DiskCacheManager.config. getDiskPath returns the recorded path
 * when the file on disk still has its recorded length, and otherwise a fresh random path under the
 * cursom_disk directory. After a download, flushFile records the path, name, size, use time and
 * use count, and adds the size to a running total. When the total passes 100 MB, flushFile evicts
 * the file with the oldest use time, breaking ties by the lower use count, until the total fits.
 * When the configured cache version changes, the first getInstance call wipes the cache directory
 * and all records.
 */
package com.sellevo.signedblock.manager;

import android.content.Context;
import android.text.TextUtils;

import com.blankj.utilcode.util.EncryptUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.SPUtils;
import com.sellevo.signedblock.R;
import com.sellevo.signedblock.base.BaseApplication;
import com.sellevo.signedblock.utils.DiskUtils;
import com.sellevo.signedblock.utils.YqlUtils;

import java.io.File;
import java.util.Map;

/**
 * 磁盘缓存管理类，用于下载文件管理
 * <p>
 * 1.校验缓存文件大小，保证缓存文件完整性
 * 2.超出缓存空间时，按最后使用时间清理，时间相同按使用次数清理
 */
public class DiskCacheManager {

    /**
     * Built from the application context on the first getInstance call and reused after that.
     */
    private static DiskCacheManager mInstance;
    private Context mContext;

    //默认最大缓存空间100M
    private final long MAX_CACHE_SPACE = 100 * 1024 * 1024;

    //目录名称
    private final String CACHE_DIR_NAME = "cursom_disk";
    //配置缓存版本号
    private final String KEY_VERSION = "key_version";

    //缓存文件总空间
    private final String KEY_TOTAL_SPACE = "key_total_space";

    //文件缓存路径(MD5Key前缀)
    private final String KEY_FILE_PATH_PREFIX_ = "key_file_path_prefix_";

    //文件名称(MD5Key前缀)
    private final String KEY_FILE_NAME_PREFIX_ = "key_file_name_prefix_";
    //文件大小
    private final String KEY_FILE_SIZE_PREFIX_ = "key_file_size_prefix_";
    //更新次数(MD5Key前缀)
    private final String KEY_USE_COUNT_PREFIX_ = "key_use_count_prefix_";
    //最后一次更新时间(MD5Key前缀)
    private final String KEY_USE_TIME_PREFIX_ = "key_use_time_prefix_";

    private String TAG = "DiskCacheManager";

    /**
     * Holds every record in one prefs file, so diskUpgrade's clear and deleteSurplusFile's getAll
     * see the version, the total and the per-file keys together.
     */
    private SPUtils mSpUtils;

    /**
     * The outer null test skips locking once the instance exists; the inner test stops two threads
     * that both passed the outer test from each building an instance.
     */
    public static DiskCacheManager getInstance() {
        if (mInstance == null) {
            synchronized (DiskCacheManager.class) {
                if (mInstance == null) {
                    mInstance = new DiskCacheManager(BaseApplication.getContext());
                }
            }
        }
        return mInstance;
    }

    private DiskCacheManager(Context context) {
        mContext = context;
        init();
    }

    private void init() {
        mSpUtils = SPUtils.getInstance("DiskCacheManager.config");
        //缓存版本号变化时，需要清除缓存文件
        int version = mSpUtils.getInt(KEY_VERSION, 0);
        int newVersion = mContext.getResources().getInteger(R.integer.disk_cache_version);
        // A stored version of 0 is the default for a first run; any mismatch, higher or lower,
        // wipes the cache before the new version is written.
        if (version != newVersion) {
            diskUpgrade(version, newVersion);
            // Written after diskUpgrade, because its clear also removes this key.
            mSpUtils.put(KEY_VERSION, newVersion);
        }
    }


    private void diskUpgrade(int version, int newVersion) {
        //版本号为0时，旧文件存放在外部缓存根目录下
        if (version == 0) {
            // Empties the whole external cache directory, not just the cursom_disk folder.
            FileUtils.deleteAllInDir(mContext.getExternalCacheDir());
        } else {
            FileUtils.deleteAllInDir(DiskUtils.getDiskCacheDir(mContext));
        }

        // Drops every key, including the version and the running total, so the total restarts from
        // 0.
        mSpUtils.clear();
    }

    //获取文件磁盘路径，如果已经存在的，返回已有的
    public synchronized String getDiskPath(String md5ForKey, String type) {
        if (TextUtils.isEmpty(md5ForKey)) {
            return "";
        }
        // Records are keyed by the MD5 of the caller's key, so every record key has a fixed-length
        // suffix whatever the caller passes.
        String key = getMd5Key(md5ForKey);
        String sfile = mSpUtils.getString(KEY_FILE_PATH_PREFIX_ + key);
        if (!TextUtils.isEmpty(sfile)) {
            //检查文件完整性，如果文件大小发生变化，返回新的文件路径
            File file = new File(sfile);
            // A missing file also has length 0. For example, if 2048 bytes were recorded and the
            // file now has 1024, a new path is returned, use time and count are not touched, and
            // the old record stays until flushFile overwrites it.
            if (file.length() == 0 || file.length() != mSpUtils.getLong(getFileSizeKey(md5ForKey))) {
                return createFilePath(type);
            }

            //更新使用时间
            mSpUtils.put(KEY_USE_TIME_PREFIX_ + key, System.currentTimeMillis());
            //更新使用次数
            addUserCount(md5ForKey);

            // Only a hit refreshes the use time and count, and these two values are what eviction
            // orders by.
            return sfile;
        } else {
            // On a miss a new path is returned, but nothing is recorded until flushFile is called
            // with it.
            return createFilePath(type);
        }
    }

    /**
     * 获取pdf下载的路径
     *
     * @param md5ForKey
     * @return
     */
    public String getSavePdfPath(String md5ForKey) {
        return getDiskPath(md5ForKey, ".pdf");
    }


    public synchronized String getDiskFileName(String md5ForKey) {
        if (TextUtils.isEmpty(md5ForKey)) {
            // An empty or null key is returned as it is, without a lookup.
            return md5ForKey;
        }
        return mSpUtils.getString(getFileNameKey(md5ForKey));
    }

    /**
     * 下载完成后缓存记录文件
     *
     * @param md5ForKey    使用文件查找的key
     * @param filePath     文件路径，不能为空
     * @param filePathName 文件名称，不能为空
     */
    public synchronized void flushFile(String md5ForKey, String filePath, String filePathName) {
        // Any empty argument makes this a no-op and leaves existing records as they were.
        if (TextUtils.isEmpty(md5ForKey) || TextUtils.isEmpty(filePath) || TextUtils.isEmpty(filePathName)) {
            return;
        }

        File file = new File(filePath);
        // A missing or empty download removes the key's whole record, so the next getDiskPath
        // misses and hands out a new path.
        if (!file.exists() || file.length() == 0) {
            deleteRecord(getMd5Key(md5ForKey));
            return;
        }

        //文件存在且长度不为0，视为完整文件
        mSpUtils.put(getFilePathKey(md5ForKey), filePath);
        mSpUtils.put(getFileNameKey(md5ForKey), filePathName);
        // getDiskPath later compares the file's length against this stored size to decide whether
        // the cached file is still whole.
        mSpUtils.put(getFileSizeKey(md5ForKey), file.length());
        mSpUtils.put(KEY_USE_TIME_PREFIX_ + getMd5Key(md5ForKey), System.currentTimeMillis());
        addUserCount(md5ForKey);
        //文件下载完成后增加计算缓存空间大小
        addTotalSpace(file.length());
        //单个文件已达到最大缓存空间，不再清理
        if (file.length() >= MAX_CACHE_SPACE) {
            // deleteSurplusFile never removes the file passed in here, so with this file alone at
            // or above the limit the eviction loop could not bring the total down.
            return;
        }

        //缓存空间超出最大值，清理无用文件
        long total = getTotalSpace();
        // Each pass evicts one file and rereads the total, which reduceTotalSpace lowers only when
        // a delete succeeds. Example: 105 MB after a 10 MB file is added; evicting 4 MB leaves 101
        // MB, so another pass runs; evicting 3 MB leaves 98 MB and the loop ends.
        while (true) {
            if (total <= MAX_CACHE_SPACE) {
                return;
            }
            //清理失败时退出，避免无限循环
            if (!deleteSurplusFile(filePath)) {
                // Ends when nothing is left to evict, when the chosen entry is the file just
                // flushed, or when its delete fails; in these cases the total can stay above the
                // limit.
                return;
            }
            total = getTotalSpace();
        }
    }

    private String getFilePathKey(String md5ForKey) {
        return KEY_FILE_PATH_PREFIX_ + getMd5Key(md5ForKey);
    }

    private String getFileNameKey(String md5ForKey) {
        return KEY_FILE_NAME_PREFIX_ + getMd5Key(md5ForKey);
    }

    private String getFileSizeKey(String md5ForKey) {
        return KEY_FILE_SIZE_PREFIX_ + getMd5Key(md5ForKey);
    }

    private String getUseCountKey(String md5ForKey) {
        return KEY_USE_COUNT_PREFIX_ + getMd5Key(md5ForKey);
    }

    /**
     * Reads, increments and writes back the count; the public callers are synchronized on the
     * instance.
     */
    private void addUserCount(String md5ForKey) {
        String key = getUseCountKey(md5ForKey);
        int count = mSpUtils.getInt(key, 0);
        mSpUtils.put(key, ++count);
    }

    //更新缓存空间大小
    private void addTotalSpace(long add) {
        // Starts from 0 when no total is stored, for example right after diskUpgrade clears the
        // store.
        long currentSpace = mSpUtils.getLong(KEY_TOTAL_SPACE, 0);
        currentSpace += add;
        mSpUtils.put(KEY_TOTAL_SPACE, currentSpace);
    }

    //更新缓存空间大小
    private void reduceTotalSpace(long reduce) {
        long currentSpace = mSpUtils.getLong(KEY_TOTAL_SPACE, 0);
        currentSpace -= reduce;
        // Clamped so the stored total never goes negative when more is subtracted than was added.
        if (currentSpace < 0) {
            currentSpace = 0;
        }
        mSpUtils.put(KEY_TOTAL_SPACE, currentSpace);
    }

    //清除较少用的文件
    private boolean deleteSurplusFile(String filePath) {
        // Reads the whole prefs map on every eviction pass and finds entries through their
        // use-time keys.
        Map<String, ?> map = mSpUtils.getAll();
        if (map == null || map.size() == 0) {
            return false;
        }

        long time = Long.MAX_VALUE;
        int count = Integer.MAX_VALUE;
        String md5ForKey = null;
        for (String key : map.keySet()) {
            if (key.startsWith(KEY_USE_TIME_PREFIX_)) {
                // Here countTemp holds the entry's last use time and timeTemp holds its use count.
                long countTemp = mSpUtils.getLong(key);
                // replaceFirst takes a regex, but the prefix has no special characters, so this
                // just strips the prefix and leaves the MD5 key.
                String md5Key = key.replaceFirst(KEY_USE_TIME_PREFIX_, "");
                int timeTemp = mSpUtils.getInt(KEY_USE_COUNT_PREFIX_ + md5Key);
                // Chooses the smallest use time, and among equal times the smaller use count. For
                // example, two entries at time 100 with counts 5 and 2 choose the count-2 entry.
                if (countTemp < time || (countTemp == time && timeTemp < count)) {
                    time = countTemp;
                    count = timeTemp;
                    md5ForKey = md5Key;
                }
            }
        }

        if (TextUtils.isEmpty(md5ForKey)) {
            return false;
        } else {
            String path = mSpUtils.getString(KEY_FILE_PATH_PREFIX_ + md5ForKey);
            if (TextUtils.isEmpty(path)) {
                // A time record with no path is stale; dropping it counts as progress, so
                // flushFile loops again without any space being freed.
                deleteRecord(md5ForKey);
                return true;
            } else if (path.equalsIgnoreCase(filePath)) {
                // The file being flushed is never evicted; returning false stops flushFile's loop,
                // which would otherwise choose the same entry again.
                return false;
            } else {
                File file = new File(path);
                long length = file.length();
                boolean delete = file.delete();
                if (delete) {
                    // Subtracts the length read before the delete, because length returns 0 once
                    // the file is gone.
                    reduceTotalSpace(length);
                }
                // The record is dropped whenever the file is absent, even if delete returned false
                // because it was already missing; that false still ends flushFile's loop.
                if (!file.exists()) {
                    deleteRecord(md5ForKey);
                }
                return delete;
            }
        }
    }

    /**
     * Takes the MD5 key, not the caller's key, and leaves the running total unchanged.
     */
    private void deleteRecord(String md5ForKey) {
        mSpUtils.remove(KEY_FILE_PATH_PREFIX_ + md5ForKey);
        mSpUtils.remove(KEY_FILE_NAME_PREFIX_ + md5ForKey);
        mSpUtils.remove(KEY_USE_COUNT_PREFIX_ + md5ForKey);
        mSpUtils.remove(KEY_FILE_SIZE_PREFIX_ + md5ForKey);
        mSpUtils.remove(KEY_USE_TIME_PREFIX_ + md5ForKey);
    }

    private long getTotalSpace() {
        return mSpUtils.getLong(KEY_TOTAL_SPACE, 0);
    }


    private String createFilePath(String type) {
        // New files go in cursom_disk inside the directory from DiskUtils.getDiskCacheDir, and
        // diskUpgrade empties that parent directory.
        File file = new File(DiskUtils.getDiskCacheDir(mContext), CACHE_DIR_NAME);
        if (!file.exists()) {
            file.mkdirs();
            if (!file.exists()) {
                //目录创建失败时，清理后重新创建
                FileUtils.deleteFilesInDir(file);
                file.delete();
                file.mkdirs();
            }
        }

        // The name is YqlUtils.getUUID plus the type as given, so ".pdf" gives a name ending in
        // .pdf and a null type adds nothing.
        return file.getAbsolutePath() + File.separator + YqlUtils.getUUID() + (type == null ? "" : type);
    }

    private String getMd5Key(String md5ForKey) {
        return EncryptUtils.encryptMD5ToString(md5ForKey);
    }
}
