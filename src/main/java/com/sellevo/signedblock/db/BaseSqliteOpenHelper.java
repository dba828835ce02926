/*
 * Abstract SQLiteOpenHelper base that opens a database under a given name and keeps that name;
 * subclasses reach the Context through mContext.
 */
package com.sellevo.signedblock.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.sellevo.signedblock.utils.YqlUtils;

/**
 * 数据库入口
 */
public abstract class BaseSqliteOpenHelper extends SQLiteOpenHelper {

    protected Context mContext;
    private String mDatabaseName;

    public BaseSqliteOpenHelper(Context context, String name) {
        // The schema version comes from YqlUtils.getVersionCode(), so when that value rises
        // SQLiteOpenHelper calls onUpgrade on the next open.
        super(context, name, null, YqlUtils.getVersionCode());
        mContext = context;
        mDatabaseName = name;
    }

    public String getDbName() {
        return mDatabaseName;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }
}
