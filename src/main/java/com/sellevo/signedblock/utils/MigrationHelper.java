package com.sellevo.signedblock.utils;

import android.database.Cursor;
import android.text.TextUtils;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Schema upgrade that keeps the rows of greenDAO tables: each table is renamed aside, recreated from
 * its DAO, and the columns both versions share are copied back. New NOT NULL columns get 0 / "".
 */
public class MigrationHelper {
    private static final String TAG = "MigrationHelper";
    private static final String TEMP_SUFFIX = "_TEMP";
    private static final MigrationHelper INSTANCE = new MigrationHelper();

    public static MigrationHelper getInstance() {
        return INSTANCE;
    }

    @SafeVarargs
    public final void migrate(Database db, Class<? extends AbstractDao<?, ?>>... daoClasses) {
        List<String> tables = new ArrayList<>();
        for (Class<? extends AbstractDao<?, ?>> daoClass : daoClasses) {
            String table = new DaoConfig(db, daoClass).tablename;
            tables.add(table);
            // Clears any leftover temp table so the rename below cannot collide with it.
            db.execSQL("DROP TABLE IF EXISTS \"" + table + TEMP_SUFFIX + "\"");
            // An empty column map means the table does not exist yet, so it is only created in the
            // next pass.
            if (!columns(db, table).isEmpty()) {
                db.execSQL("ALTER TABLE \"" + table + "\" RENAME TO \"" + table + TEMP_SUFFIX + "\"");
            }
        }
        for (Class<? extends AbstractDao<?, ?>> daoClass : daoClasses) {
            try {
                // The generated static createTable is called by reflection, where true adds IF NOT
                // EXISTS. Any failure aborts the whole migration with IllegalStateException.
                daoClass.getMethod("createTable", Database.class, boolean.class).invoke(null, db, true);
            } catch (Exception e) {
                throw new IllegalStateException("cannot create table of " + daoClass.getSimpleName(), e);
            }
        }
        for (String table : tables) {
            String temp = table + TEMP_SUFFIX;
            Map<String, String> oldColumns = columns(db, temp);
            // No temp table means the table was new and has no rows to copy.
            if (oldColumns.isEmpty()) {
                continue;
            }
            List<String> names = new ArrayList<>();
            List<String> values = new ArrayList<>();
            for (Map.Entry<String, String> column : columns(db, table).entrySet()) {
                String name = "\"" + column.getKey() + "\"";
                if (oldColumns.containsKey(column.getKey())) {
                    names.add(name);
                    values.add(name);
                } else if (column.getValue() != null) {
                    names.add(name);
                    values.add(column.getValue());
                }
            }
            db.execSQL("INSERT INTO \"" + table + "\" (" + TextUtils.join(",", names) + ") SELECT "
                    + TextUtils.join(",", values) + " FROM \"" + temp + "\"");
            db.execSQL("DROP TABLE \"" + temp + "\"");
            Logger.d(TAG, "migrated " + table);
        }
    }

    /**
     * Column name -> fill value for a NOT NULL column (null for nullable ones); empty when the
     * table does not exist.
     */
    private static Map<String, String> columns(Database db, String table) {
        Map<String, String> columns = new LinkedHashMap<>();
        Cursor cursor = db.rawQuery("PRAGMA table_info(\"" + table + "\")", null);
        try {
            while (cursor.moveToNext()) {
                String type = cursor.getString(cursor.getColumnIndex("type"));
                boolean notNull = cursor.getInt(cursor.getColumnIndex("notnull")) != 0;
                columns.put(cursor.getString(cursor.getColumnIndex("name")),
                        notNull ? ("TEXT".equalsIgnoreCase(type) ? "''" : "0") : null);
            }
        } finally {
            cursor.close();
        }
        return columns;
    }
}
