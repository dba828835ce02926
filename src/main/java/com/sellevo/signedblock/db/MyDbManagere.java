/*
 * Reads, inserts and deletes staff rows in the current user's database. Each public method first
 * gets the user id from UserManager, returns null or 0 when it is empty, and otherwise takes the
 * shared database from MyDbFactory. Queries select the columns listed by getStaffListColumns and
 * turn each row into a StaffBean with analysisStaffList, which reads by position, so the two must
 * keep the same order. Result lists are sorted by the pinyin initials of realName after paging.
 */
package com.sellevo.signedblock.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.text.TextUtils;

import com.sellevo.signedblock.bean.setting.StaffBean;
import com.sellevo.signedblock.network.UserManager;
import com.sellevo.signedblock.utils.Cn2Spell;
import com.sellevo.signedblock.utils.MyDbUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 数据库操作管理类
 */
public class MyDbManagere {

    /**
     * 获取联系人列表
     *
     * @param comId     公司id，为空时不按公司筛选
     * @param pageIndex 页码
     * @param pageCount 每页数量
     */
    public static List<StaffBean> getStaffList(String comId, int pageIndex, int pageCount) {
        String userId = UserManager.getInstance().getUserId();
        if (TextUtils.isEmpty(userId)) {
            return null;
        }

        // With no comId the WHERE text stays empty and whereArgs stays null, so rows of every
        // company are returned.
        String whereSQL = "";
        String[] whereArgs = null;
        if (!TextUtils.isEmpty(comId)) {
            whereSQL = String.format("WHERE %s=?", CustomMediaStore.StaffList.ItemColumns.COMPANY_ID);
            whereArgs = new String[]{comId};
        }

        String limitSQL = MyDbUtils.getLimit(pageIndex, pageCount);
        String staffListColumns = getStaffListColumns();
        // Example: for comId "7" this yields SELECT company_id,...,date_modified FROM t_staff_list
        // WHERE company_id=? followed by the limit clause, with "7" bound to the placeholder.
        String querySQL = String.format("SELECT %s FROM %s %s %s", staffListColumns, CustomMediaStore.StaffList.TABLE_NAME, whereSQL, limitSQL);
        SQLiteDatabase userDb = MyDbFactory.getUserDb(userId);
        Cursor cursor = null;
        List<StaffBean> staffs = null;
        try {
            cursor = userDb.rawQuery(querySQL, whereArgs);
            // An empty result returns null rather than an empty list; the finally block still
            // closes the cursor.
            if (cursor.getCount() == 0) {
                return null;
            }
            staffs = new ArrayList<>();
            while (cursor.moveToNext()) {
                staffs.add(analysisStaffList(cursor));
            }

        } catch (Exception e) {
            // A failure is only printed: if it happens mid-loop the rows read so far are still
            // sorted and returned, and if rawQuery itself fails the method returns null.
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        if (staffs != null && staffs.size() > 0) {
            // Sorting happens after LIMIT, so the order by pinyin initials holds within one page,
            // not across pages; equal initials keep their query order because Collections.sort is
            // stable.
            Collections.sort(staffs, new Comparator<StaffBean>() {
                @Override
                public int compare(StaffBean o1, StaffBean o2) {
                    return Cn2Spell.getPinYinHeadChar(o1.realName).compareTo(Cn2Spell.getPinYinHeadChar(o2.realName));
                }
            });
        }
        return staffs;
    }

    /**
     * 获取联系人列表
     *
     * @param comIds    公司id列表，不能为空
     * @param pageIndex 页码
     * @param pageCount 每页数量
     */
    public static List<StaffBean> getStaffList(List<String> comIds, int pageIndex, int pageCount) {
        if (comIds == null || comIds.size() == 0) {
            return null;
        }
        String userId = UserManager.getInstance().getUserId();
        if (TextUtils.isEmpty(userId)) {
            return null;
        }
        // Builds one ? per company id, e.g. ids [a, b, c] give "?,?,?" with whereArgs {a, b, c},
        // so the ids are bound as parameters rather than pasted into the SQL.
        StringBuffer stringBuffer = new StringBuffer();
        String[] whereArgs = new String[comIds.size()];
        for (int i = 0; i < comIds.size(); i++) {
            if (i > 0) {
                stringBuffer.append(",");
            }
            stringBuffer.append("?");
            // String.valueOf makes a null element bind as the text "null".
            whereArgs[i] = String.valueOf(comIds.get(i));
        }
        String limitSQL = MyDbUtils.getLimit(pageIndex, pageCount);
        String staffListColumns = getStaffListColumns();
        String querySQL = String.format("SELECT %s FROM %s WHERE %s IN (%s) %s", staffListColumns, CustomMediaStore.StaffList.TABLE_NAME, CustomMediaStore.StaffList.ItemColumns.COMPANY_ID, stringBuffer.toString(), limitSQL);
        SQLiteDatabase userDb = MyDbFactory.getUserDb(userId);
        Cursor cursor = null;
        List<StaffBean> staffs = null;
        try {
            cursor = userDb.rawQuery(querySQL, whereArgs);
            if (cursor.getCount() == 0) {
                return null;
            }
            staffs = new ArrayList<>();
            while (cursor.moveToNext()) {
                staffs.add(analysisStaffList(cursor));
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        if (staffs != null && staffs.size() > 0) {
            Collections.sort(staffs, new Comparator<StaffBean>() {
                @Override
                public int compare(StaffBean o1, StaffBean o2) {
                    return Cn2Spell.getPinYinHeadChar(o1.realName).compareTo(Cn2Spell.getPinYinHeadChar(o2.realName));
                }
            });
        }
        return staffs;
    }


    /**
     * The order here is the read order in analysisStaffList; DATE_MODIFIED is selected last, but
     * that method does not read it.
     */
    public static String getStaffListColumns() {
        return new StringBuffer()
                .append(CustomMediaStore.StaffList.ItemColumns.COMPANY_ID)
                .append(",").append(CustomMediaStore.StaffList.ItemColumns.USER_ID)
                .append(",").append(CustomMediaStore.StaffList.ItemColumns.USER_MOBILE)
                .append(",").append(CustomMediaStore.StaffList.ItemColumns.REAL_NAME)
                .append(",").append(CustomMediaStore.StaffList.ItemColumns.REAL_NAME_EN)
                .append(",").append(CustomMediaStore.StaffList.ItemColumns.TYPE)
                .append(",").append(CustomMediaStore.StaffList.ItemColumns.DATE_MODIFIED)
                .toString();
    }

    public static StaffBean analysisStaffList(Cursor cursor) {
        StaffBean staffBean = new StaffBean();
        // The index runs 0 to 5 in step with getStaffListColumns; a reordered column list would
        // fill the wrong fields.
        int index = 0;
        staffBean.companyId = cursor.getString(index++);
        staffBean.userId = cursor.getString(index++);
        staffBean.userMobile = cursor.getString(index++);
        staffBean.realName = cursor.getString(index++);
        staffBean.realNameEn = cursor.getString(index++);
        staffBean.type = cursor.getInt(index++);
        return staffBean;
    }

    /**
     * 插入员工
     *
     * @param staffs 员工列表
     * @return 插入结果
     */
    public static int insertStaffList(List<StaffBean> staffs) {
        // Returns 0 without touching the database for a null or empty list or an empty user id;
        // otherwise the count comes from MyDbUtils.insertTable.
        if (staffs == null || staffs.size() == 0) {
            return 0;
        }
        String userId = UserManager.getInstance().getUserId();
        if (TextUtils.isEmpty(userId)) {
            return 0;
        }
        SQLiteDatabase sqLiteDatabase = MyDbFactory.getUserDb(userId);
        List<ContentValues> contentValues = new ArrayList<>();
        for (int i = 0; i < staffs.size(); i++) {
            StaffBean staffBean = staffs.get(i);
            // A staff without companyId or userId is skipped; the staffs after it are still
            // inserted.
            if (TextUtils.isEmpty(staffBean.companyId) || TextUtils.isEmpty(staffBean.userId)) {
                continue;
            }
            ContentValues values = new ContentValues();
            values.put(CustomMediaStore.StaffList.ItemColumns.COMPANY_ID, staffBean.companyId);
            values.put(CustomMediaStore.StaffList.ItemColumns.USER_ID, staffBean.userId);
            values.put(CustomMediaStore.StaffList.ItemColumns.USER_MOBILE, staffBean.userMobile);
            values.put(CustomMediaStore.StaffList.ItemColumns.REAL_NAME, staffBean.realName);
            values.put(CustomMediaStore.StaffList.ItemColumns.REAL_NAME_EN, staffBean.realNameEn);
            values.put(CustomMediaStore.StaffList.ItemColumns.TYPE, staffBean.type);
            contentValues.add(values);
        }

        // If every staff was skipped, an empty list still reaches insertTable.
        return MyDbUtils.insertTable(sqLiteDatabase, CustomMediaStore.StaffList.TABLE_NAME, contentValues);
    }

    /**
     * 删除员工
     *
     * @param comId  公司id
     * @param userId 员工的用户id
     * @return 删除的行数
     */
    public static int deleteStaff(String comId, String userId) {
        // Uses the current user's database; the userId parameter is the staff member's id, matched
        // together with comId.
        String currentUserId = UserManager.getInstance().getUserId();
        if (TextUtils.isEmpty(currentUserId)) {
            return 0;
        }
        SQLiteDatabase userDb = MyDbFactory.getUserDb(currentUserId);
        String deleteSQL = String.format("DELETE FROM %s WHERE %s=? AND %s=?", CustomMediaStore.StaffList.TABLE_NAME, CustomMediaStore.StaffList.ItemColumns.COMPANY_ID, CustomMediaStore.StaffList.ItemColumns.USER_ID);
        SQLiteStatement statement = userDb.compileStatement(deleteSQL);
        // String.valueOf makes a null argument bind as the text "null" instead of passing null to
        // bindString.
        statement.bindString(1, String.valueOf(comId));
        statement.bindString(2, String.valueOf(userId));
        // Returns the number of rows removed, 0 when no row has both ids.
        return statement.executeUpdateDelete();
    }
}
