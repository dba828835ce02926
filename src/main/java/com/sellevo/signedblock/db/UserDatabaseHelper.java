package com.sellevo.signedblock.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

/**
 * Per-user database (one file per user id) holding the cached staff list read by MyDbManagere.
 */
public class UserDatabaseHelper extends BaseSqliteOpenHelper {

    /**
     * @param params params[0] is the user id
     */
    public UserDatabaseHelper(Context context, String... params) {
        super(context, buildUserDbName(params));
    }

    /**
     * For example, user id 42 gives user_42.db. params must hold at least one element: an empty
     * call throws ArrayIndexOutOfBoundsException, and a null id gives user_null.db.
     */
    public static String buildUserDbName(String... params) {
        return "user_" + params[0] + ".db";
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The date columns default to Unix seconds. A conflicting insert deletes the old row, so
        // the replacement gets a new ID and a fresh DATE_ADDED.
        super.onCreate(db);
        // A staff member appears once per company: a re-sync replaces the stored row.
        db.execSQL("CREATE TABLE IF NOT EXISTS " + CustomMediaStore.StaffList.TABLE_NAME + " ("
                + CustomMediaStore.BaseItemColumns.ID + " INTEGER PRIMARY KEY AUTOINCREMENT,"
                + CustomMediaStore.StaffList.ItemColumns.COMPANY_ID + " TEXT NOT NULL,"
                + CustomMediaStore.StaffList.ItemColumns.USER_ID + " TEXT NOT NULL,"
                + CustomMediaStore.StaffList.ItemColumns.USER_MOBILE + " TEXT,"
                + CustomMediaStore.StaffList.ItemColumns.REAL_NAME + " TEXT,"
                + CustomMediaStore.StaffList.ItemColumns.REAL_NAME_EN + " TEXT,"
                + CustomMediaStore.StaffList.ItemColumns.TYPE + " INTEGER DEFAULT 0,"
                + CustomMediaStore.BaseItemColumns.DATE_ADDED + " INTEGER DEFAULT (strftime('%s','now')),"
                + CustomMediaStore.BaseItemColumns.DATE_MODIFIED + " INTEGER DEFAULT (strftime('%s','now')),"
                + "UNIQUE(" + CustomMediaStore.StaffList.ItemColumns.COMPANY_ID + ","
                + CustomMediaStore.StaffList.ItemColumns.USER_ID + ") ON CONFLICT REPLACE)");
    }
}
