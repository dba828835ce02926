/*
 * Helpers for hand-built SQLite statements: a batched insert inside one transaction, quote
 * escaping, LIMIT clauses for zero-based pages, and quoted comma-separated lists for IN clauses.
 */
package com.sellevo.signedblock.utils;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import java.util.List;

public class MyDbUtils {

    private static String TAG = "MbkDbUtils";

    /**
     * 批量插入
     *
     * @param db
     * @param list      ContentValues的值类型必须是 "Object"
     * @param tableName
     * @return
     */
    public static int insertTable(SQLiteDatabase db, String tableName, List<ContentValues> list) {
        int n = 0;
        try {
            // All inserts share one transaction, so they commit together only when the loop
            // finishes and setTransactionSuccessful runs. The endTransaction call in finally
            // always closes the transaction.
            db.beginTransaction();//事务开始
            for (int i = 0; i < list.size(); i++) {
                // insert returns -1 for a row it could not add, so n counts only the rows that got
                // a positive row id.
                if (db.insert(tableName, null, list.get(i)) > 0) {
                    n++;
                }
            }
            db.setTransactionSuccessful();

        } catch (Exception e) {
            Logger.e(TAG, "插入数据库数据发生了异常," + tableName, e);
        } finally {
            db.endTransaction();//事务结束
        }
        return n;
    }

    /**
     * 转换 ' 变成2个 ''
     *
     * @param str
     * @return
     */
    public static String repStr(String str) {

        if (str == null) {
            return null;
        }

        // Doubling each single quote lets the value sit inside a quoted SQL literal, so O'Neil
        // becomes O''Neil; null passes through.
        return str.replaceAll("'", "''");
    }

    /**
     * 获取分页的参数
     * @param pageNo
     * @param pageSize
     * @return
     */
    public static String getLimit(int pageNo,int pageSize) {


        // A page size of 0 means no paging and yields an empty clause.
        if (pageSize == 0) return "";

        //从0开始
        return String.format("limit %s,%s"
                ,String.valueOf(pageNo * pageSize)
                ,String.valueOf(pageSize));
    }

    /**
     * Wraps each escaped string in single quotes and joins them with commas, so [a, b'c] gives
     * 'a','b''c'. An empty list gives an empty string.
     */
    public static String convertStringList(List<String> strList) {
        StringBuffer buf = new StringBuffer();
        for (int i = 0; i < strList.size(); i++) {
            if (i > 0) {
                buf.append(",");
            }
            buf.append("'");
            buf.append(repStr(strList.get(i)));
            buf.append("'");
        }
        return buf.toString();
    }
}
