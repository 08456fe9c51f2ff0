/*
 * Sets up the greenDAO database at schema version 1 with one entity DAO, RequestCommitBeanDao. The
 * constructor wraps a raw SQLiteDatabase and registers that DAO's config, and both newSession()
 * methods build sessions over the same database and config map. The nested DevOpenHelper creates
 * the table when the database is first created and, on an upgrade, drops it and creates it again.
 */
package com.teltevex.rrt.greendao.gen;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Master of DAO (schema version 1): knows all DAOs.
 */
public class DaoMaster extends AbstractDaoMaster {
    public static final int SCHEMA_VERSION = 1;

    public DaoMaster(SQLiteDatabase db) {
        super(new StandardDatabase(db), SCHEMA_VERSION);
        // Registration fills daoConfigMap, which newSession() hands to every DaoSession, so it
        // must happen here in the constructor before any session exists.
        registerDaoClass(RequestCommitBeanDao.class);
    }

    public DaoSession newSession() {
        // With Session identity scope, an entity loaded twice through one session comes back as
        // the same object.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    @Override
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

    /** WARNING: Drops all table on Upgrade! Use only during development. */
    public static class DevOpenHelper extends DatabaseOpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            RequestCommitBeanDao.createTable(db, false);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // The true argument lets the drop succeed when the table is missing; every stored row
            // is lost before onCreate() rebuilds the empty table.
            RequestCommitBeanDao.dropTable(db, true);
            onCreate(db);
        }
    }
}
