/*
 * greenDAO open helper that, on a schema upgrade, passes the database to MigrationHelper together
 * with UserBeanDao.class.
 */
package com.sellevo.signedblock.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.sellevo.signedblock.utils.MigrationHelper;

import org.greenrobot.greendao.database.Database;

public class MySqlLiteOpenHelper extends DaoMaster.OpenHelper {

    private static final String TAG = "MySqlLiteOpenHelper";

    public MySqlLiteOpenHelper(Context context, String name) {
        super(context, name);
    }

    public MySqlLiteOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
        super(context, name, factory);
    }

    @Override
    public void onUpgrade(Database db, int i, int i1) {
        // The old and new version numbers are ignored; every upgrade runs the same migration call.
        MigrationHelper.getInstance().migrate(db,
                UserBeanDao.class
        );
    }
}
