/*
 * Sets up the greenDAO schema for the single UserBean table. createAllTables issues the table DDL,
 * the constructor registers UserBeanDao so its config lands in daoConfigMap, and each newSession
 * builds a DaoSession from that shared map. OpenHelper runs createAllTables when the database file
 * is first created and leaves upgrade handling to subclasses.
 */
package com.sellevo.signedblock.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * greenDAO master of schema version 1: creates the tables and hands out sessions.
 */
public class DaoMaster extends AbstractDaoMaster {
    /**
     * Passed to DatabaseOpenHelper, so raising it makes Android call the subclass's upgrade path
     * on databases created with an older number.
     */
    public static final int SCHEMA_VERSION = 1;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        UserBeanDao.createTable(db, ifNotExists);
    }

    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        // Registration fills daoConfigMap. The DaoSession constructor looks up UserBeanDao.class
        // in that map and clones the result, so it needs this entry.
        registerDaoClass(UserBeanDao.class);
    }

    public DaoSession newSession() {
        // Session identity scope: within one session, loading the same userId twice yields the
        // same UserBean instance.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

    /**
     * Calls createAllTables in onCreate; subclasses decide what an upgrade does.
     */
    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            // false because onCreate only runs on a brand-new file, so the plain CREATE TABLE
            // without IF NOT EXISTS is enough.
            createAllTables(db, false);
        }
    }
}
