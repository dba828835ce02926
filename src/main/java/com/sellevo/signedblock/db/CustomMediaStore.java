/*
 * Table and column name constants for the per-user staff table; the queries and inserts in this
 * package build their SQL from these strings.
 */
package com.sellevo.signedblock.db;

public class CustomMediaStore {
    public static class BaseItemColumns {

        public static String ID = "_id";
        public static String DATE_ADDED = "date_added";
        public static String DATE_MODIFIED = "date_modified";
    }

    /**
     * 联系人列表
     */
    public static class StaffList {
        /**
         * Table holding one row per staff member; deletes match rows on company_id together with
         * user_id.
         */
        public static String TABLE_NAME = "t_staff_list";

        /**
         * Inherits _id, date_added and date_modified from BaseItemColumns, so DATE_MODIFIED can be
         * referenced through this class.
         */
        public static class ItemColumns extends BaseItemColumns {
            public static String COMPANY_ID = "company_id";                 //公司id
            public static String USER_ID = "user_id";                       //用户id
            public static String USER_MOBILE = "user_mobile";               //手机号
            public static String REAL_NAME = "real_name";                   //中文名字
            public static String REAL_NAME_EN = "real_name_en";             //英文名字
            public static String TYPE = "type";                             //员工类型
        }
    }
}
