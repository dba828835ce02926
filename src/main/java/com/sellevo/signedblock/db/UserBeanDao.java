/*
 * Maps UserBean objects to rows of USER_BEAN, keyed by the user id string. The Properties
 * ordinals, the column order in createTable, the 1-based bind indexes and the 0-based cursor
 * offsets all follow one order, so a column that is added or moved must change all four together.
 * bindValues writes an entity into an insert or update statement, and readEntity fills one back
 * from a cursor. The key methods let greenDAO track entities by userId instead of by SQLite row
 * id.
 */
package com.sellevo.signedblock.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.sellevo.signedblock.bean.common.UserBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * greenDAO DAO of table "USER_BEAN" (entity UserBean, primary key userId).
 */
public class UserBeanDao extends AbstractDao<UserBean, String> {

    /**
     * Must match the table name in the CREATE TABLE statement of createTable.
     */
    public static final String TABLENAME = "USER_BEAN";

    /**
     * Properties of entity UserBean; the ordinal is the column index in every query.
     */
    public static class Properties {
        /**
         * The fourth argument, true, marks USER_ID as the primary key; all other properties pass
         * false.
         */
        public final static Property UserId = new Property(0, String.class, "userId", true, "USER_ID");
        public final static Property UserToken = new Property(1, String.class, "userToken", false, "USER_TOKEN");
        public final static Property UserMobile = new Property(2, String.class, "userMobile", false, "USER_MOBILE");
        public final static Property RealName = new Property(3, String.class, "realName", false, "REAL_NAME");
        public final static Property UserPic = new Property(4, String.class, "userPic", false, "USER_PIC");
        public final static Property FileUrl = new Property(5, String.class, "fileUrl", false, "FILE_URL");
        /**
         * Primitive Java fields become INTEGER NOT NULL columns because they cannot hold null;
         * String fields stay nullable TEXT.
         */
        public final static Property Sex = new Property(6, long.class, "sex", false, "SEX");
        public final static Property AuthenticationStatus = new Property(7, long.class, "authenticationStatus", false, "AUTHENTICATION_STATUS");
        public final static Property AuditingType = new Property(8, long.class, "auditingType", false, "AUDITING_TYPE");
        /**
         * A boolean is stored as INTEGER 1 or 0; see bindValues and readEntity.
         */
        public final static Property IsAdmin = new Property(9, boolean.class, "isAdmin", false, "IS_ADMIN");
        public final static Property PushOpen = new Property(10, int.class, "pushOpen", false, "PUSH_OPEN");
        public final static Property SmsOpen = new Property(11, int.class, "smsOpen", false, "SMS_OPEN");
        public final static Property UserNum = new Property(12, int.class, "userNum", false, "USER_NUM");
        public final static Property CompanyNum = new Property(13, int.class, "companyNum", false, "COMPANY_NUM");
        public final static Property PointCount = new Property(14, int.class, "pointCount", false, "POINT_COUNT");
        public final static Property PermanentPartner = new Property(15, long.class, "permanentPartner", false, "PERMANENT_PARTNER");
        public final static Property AgentLevel = new Property(16, int.class, "agentLevel", false, "AGENT_LEVEL");
        public final static Property BuyAgentStatus = new Property(17, int.class, "buyAgentStatus", false, "BUY_AGENT_STATUS");
        public final static Property IsOpen = new Property(18, long.class, "isOpen", false, "IS_OPEN");
        public final static Property MyInvitationCode = new Property(19, String.class, "myInvitationCode", false, "MY_INVITATION_CODE");
        public final static Property ShareUrl = new Property(20, String.class, "shareUrl", false, "SHARE_URL");
        public final static Property ShareContent = new Property(21, String.class, "shareContent", false, "SHARE_CONTENT");
        public final static Property MemberLevelId = new Property(22, String.class, "memberLevelId", false, "MEMBER_LEVEL_ID");
        public final static Property BackPic1 = new Property(23, String.class, "backPic1", false, "BACK_PIC1");
        public final static Property AgentId = new Property(24, String.class, "agentId", false, "AGENT_ID");
    }

    public UserBeanDao(DaoConfig config) {
        super(config);
    }

    /**
     * The constructor DaoSession uses, tying this DAO to the session's identity scope.
     */
    public UserBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, running this on a database that already has the table does
        // nothing instead of raising an SQL error.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"USER_BEAN\" (" +
                "\"USER_ID\" TEXT PRIMARY KEY NOT NULL ," +
                "\"USER_TOKEN\" TEXT,\"USER_MOBILE\" TEXT,\"REAL_NAME\" TEXT,\"USER_PIC\" TEXT,\"FILE_URL\" TEXT," +
                "\"SEX\" INTEGER NOT NULL ,\"AUTHENTICATION_STATUS\" INTEGER NOT NULL ,\"AUDITING_TYPE\" INTEGER NOT NULL ," +
                "\"IS_ADMIN\" INTEGER NOT NULL ,\"PUSH_OPEN\" INTEGER NOT NULL ,\"SMS_OPEN\" INTEGER NOT NULL ," +
                "\"USER_NUM\" INTEGER NOT NULL ,\"COMPANY_NUM\" INTEGER NOT NULL ,\"POINT_COUNT\" INTEGER NOT NULL ," +
                "\"PERMANENT_PARTNER\" INTEGER NOT NULL ,\"AGENT_LEVEL\" INTEGER NOT NULL ,\"BUY_AGENT_STATUS\" INTEGER NOT NULL ," +
                "\"IS_OPEN\" INTEGER NOT NULL ,\"MY_INVITATION_CODE\" TEXT,\"SHARE_URL\" TEXT,\"SHARE_CONTENT\" TEXT," +
                "\"MEMBER_LEVEL_ID\" TEXT,\"BACK_PIC1\" TEXT,\"AGENT_ID\" TEXT);");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, UserBean entity) {
        // Clears the values left from the previous entity. Without this, a null string field,
        // which bindString skips, would keep the old row's value instead of being bound as NULL.
        stmt.clearBindings();
        // Bind index is the property ordinal plus one: userId, ordinal 0, goes to index 1, and
        // agentId, ordinal 24, goes to index 25.
        bindString(stmt, 1, entity.userId);
        bindString(stmt, 2, entity.userToken);
        bindString(stmt, 3, entity.userMobile);
        bindString(stmt, 4, entity.realName);
        bindString(stmt, 5, entity.userPic);
        bindString(stmt, 6, entity.fileUrl);
        stmt.bindLong(7, entity.sex);
        stmt.bindLong(8, entity.authenticationStatus);
        stmt.bindLong(9, entity.auditingType);
        // true becomes 1 and false becomes 0. readEntity reads any non-zero value back as true.
        stmt.bindLong(10, entity.isAdmin ? 1L : 0L);
        stmt.bindLong(11, entity.pushOpen);
        stmt.bindLong(12, entity.smsOpen);
        stmt.bindLong(13, entity.userNum);
        stmt.bindLong(14, entity.companyNum);
        stmt.bindLong(15, entity.pointCount);
        stmt.bindLong(16, entity.permanentPartner);
        stmt.bindLong(17, entity.agentLevel);
        stmt.bindLong(18, entity.buyAgentStatus);
        stmt.bindLong(19, entity.isOpen);
        bindString(stmt, 20, entity.myInvitationCode);
        bindString(stmt, 21, entity.shareUrl);
        bindString(stmt, 22, entity.shareContent);
        bindString(stmt, 23, entity.memberLevelId);
        bindString(stmt, 24, entity.backPic1);
        bindString(stmt, 25, entity.agentId);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, UserBean entity) {
        // Wraps the raw Android statement so both bind paths share one mapping.
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    private static void bindString(DatabaseStatement stmt, int index, String value) {
        // A null value is left unbound, which after clearBindings stores SQL NULL.
        if (value != null) {
            stmt.bindString(index, value);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key is the first of the entity's columns at offset. A NULL there gives a null key.
        return cursor.isNull(offset) ? null : cursor.getString(offset);
    }

    @Override
    public UserBean readEntity(Cursor cursor, int offset) {
        UserBean entity = new UserBean();
        // Fills a fresh UserBean through the overload below, so both read paths share one column
        // mapping.
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, UserBean entity, int offset) {
        // offset is the entity's first column in the cursor, so offset + n reads property n. With
        // offset 0, for example, isAdmin is column 9.
        entity.userId = readString(cursor, offset);
        entity.userToken = readString(cursor, offset + 1);
        entity.userMobile = readString(cursor, offset + 2);
        entity.realName = readString(cursor, offset + 3);
        entity.userPic = readString(cursor, offset + 4);
        entity.fileUrl = readString(cursor, offset + 5);
        entity.sex = cursor.getLong(offset + 6);
        entity.authenticationStatus = cursor.getLong(offset + 7);
        entity.auditingType = cursor.getLong(offset + 8);
        // Any non-zero value reads as true, matching the 1 or 0 written in bindValues.
        entity.isAdmin = cursor.getShort(offset + 9) != 0;
        entity.pushOpen = cursor.getInt(offset + 10);
        entity.smsOpen = cursor.getInt(offset + 11);
        entity.userNum = cursor.getInt(offset + 12);
        entity.companyNum = cursor.getInt(offset + 13);
        entity.pointCount = cursor.getInt(offset + 14);
        entity.permanentPartner = cursor.getLong(offset + 15);
        entity.agentLevel = cursor.getInt(offset + 16);
        entity.buyAgentStatus = cursor.getInt(offset + 17);
        entity.isOpen = cursor.getLong(offset + 18);
        entity.myInvitationCode = readString(cursor, offset + 19);
        entity.shareUrl = readString(cursor, offset + 20);
        entity.shareContent = readString(cursor, offset + 21);
        entity.memberLevelId = readString(cursor, offset + 22);
        entity.backPic1 = readString(cursor, offset + 23);
        entity.agentId = readString(cursor, offset + 24);
    }

    private static String readString(Cursor cursor, int index) {
        // Returns null for NULL TEXT columns instead of reading them with getString.
        return cursor.isNull(index) ? null : cursor.getString(index);
    }

    @Override
    protected final String updateKeyAfterInsert(UserBean entity, long rowId) {
        // The key is the userId set by the application, so the SQLite row id from the insert is
        // not used.
        return entity.userId;
    }

    @Override
    public String getKey(UserBean entity) {
        // A null entity gives a null key instead of an exception.
        return entity != null ? entity.userId : null;
    }

    @Override
    public boolean hasKey(UserBean entity) {
        // An entity without a userId counts as having no key. Unlike getKey, this reads entity
        // directly, so entity must not be null.
        return entity.userId != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Allows greenDAO update calls on UserBean entities.
        return true;
    }
}
