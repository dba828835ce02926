/*
 * Hands out one shared SQLiteDatabase per user, opening it through UserDatabaseHelper on the first
 * request and returning the cached instance, looked up by database name, afterwards.
 */
package com.sellevo.signedblock.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.sellevo.signedblock.base.BaseApplication;

import java.util.HashMap;
import java.util.Map;

/**
 * 数据库的工厂和单例
 */
public class MyDbFactory {

    private enum DbType {
        USER,
    }

    /**
     * Open databases keyed by the name UserDatabaseHelper.buildUserDbName produces; this class
     * only adds entries and never removes them.
     */
    private static Map<String, SQLiteDatabase> mDbMap = new HashMap<String, SQLiteDatabase>();

    /**
     * User数据库
     *
     * @param userId 用户id
     */
    public static SQLiteDatabase getUserDb(String userId) {
        return getSQLiteDatabase(DbType.USER, userId);
    }


    /**
     * 通过工厂获取数据库，已打开的按库名缓存
     *
     */
    private static synchronized SQLiteDatabase getSQLiteDatabase(DbType type, String... params) {
        // The method is synchronized on the class, so two threads asking for the same user at once
        // cannot both open and cache a database; params[0] must hold the user id for USER.
        String dbName = "";
        switch (type) {
            case USER:
                dbName = UserDatabaseHelper.buildUserDbName(params[0]);
                break;
            default:
                return null;
        }
       SQLiteDatabase db = mDbMap.get(dbName);
        if (db != null) {
            return db;
        }

        Context context = BaseApplication.getContext();
        switch (type) {
            case USER:
                db = new UserDatabaseHelper(context, params[0]).getWritableDatabase();
                break;
        }
        mDbMap.put(dbName, db);
        return db;
    }


}
