/*
 * Registers the seven DAO classes under schema version 101 and creates greenDAO sessions over a
 * given SQLite database. OpenHelper builds every table when SQLiteOpenHelper creates a new
 * database file. DevOpenHelper handles a version change by dropping every table and building them
 * again. Raising SCHEMA_VERSION therefore discards all locally stored rows on the next open.
 */
package cn.ixdevo.storage.sqllite.afdao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import cn.ixdevo.storage.sqllite.afdao.dao.BehaviorLogDao;
import cn.ixdevo.storage.sqllite.afdao.dao.DownloadDao;
import cn.ixdevo.storage.sqllite.afdao.dao.LogDeviceDao;
import cn.ixdevo.storage.sqllite.afdao.dao.NetworkAppInfoDao;
import cn.ixdevo.storage.sqllite.afdao.dao.NetworkHeaderDao;
import cn.ixdevo.storage.sqllite.afdao.dao.NetworkRequestDao;
import cn.ixdevo.storage.sqllite.afdao.dao.UploadDao;

import de.greenrobot.dao.AbstractDaoMaster;
import de.greenrobot.dao.identityscope.IdentityScopeType;

/**
 * 数据库的配置类，负责管理数据库
 */
public class AFDaoMaster extends AbstractDaoMaster {
    /**
     * The helper passes this to SQLiteOpenHelper, so a stored database with a lower version
     * triggers DevOpenHelper.onUpgrade.
     */
    public static final int SCHEMA_VERSION = 101;

    public AFDaoMaster(SQLiteDatabase db) {
        // Each DAO class must be registered here for the session to create its DAO from
        // daoConfigMap.
        super(db, SCHEMA_VERSION);
        registerDaoClass(BehaviorLogDao.class);
        registerDaoClass(DownloadDao.class);
        registerDaoClass(UploadDao.class);
        registerDaoClass(LogDeviceDao.class);
        registerDaoClass(NetworkRequestDao.class);
        registerDaoClass(NetworkHeaderDao.class);
        registerDaoClass(NetworkAppInfoDao.class);
    }

    @Override
    public AFDaoSession newSession() {
        // The Session scope caches loaded entities within this one session only.
        return new AFDaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    @Override
    public AFDaoSession newSession(IdentityScopeType type) {
        return new AFDaoSession(db, type, daoConfigMap);
    }

    /**
     * 定义Open Helper的抽象类
     */
    public static abstract class OpenHelper extends SQLiteOpenHelper {

        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            Log.d("wdedu", "创建数据库，版本：" + SCHEMA_VERSION);
            // Passes false for ifNotExists because onCreate runs only on a database that has no
            // tables yet.
            AFDaoMaster.createAllTables(db, false);
        }
    }

    /**
     * 创建所有表的方法
     *
     * @param db
     * @param ifNotExists
     */
    public static void createAllTables(SQLiteDatabase db, boolean ifNotExists) {
        // createAllTables and dropAllTables list the same seven DAOs. A new table must be added to
        // both.
        BehaviorLogDao.createTable(db, ifNotExists);
        DownloadDao.createTable(db, ifNotExists);
        UploadDao.createTable(db, ifNotExists);
        LogDeviceDao.createTable(db, ifNotExists);
        NetworkRequestDao.createTable(db, ifNotExists);
        NetworkHeaderDao.createTable(db, ifNotExists);
        NetworkAppInfoDao.createTable(db, ifNotExists);
    }

    /**
     * 删除所有表
     * @param db
     * @param ifExists
     */
    public static void dropAllTables(SQLiteDatabase db, boolean ifExists) {
        BehaviorLogDao.dropTable(db, ifExists);
        DownloadDao.dropTable(db, ifExists);
        UploadDao.dropTable(db, ifExists);
        LogDeviceDao.dropTable(db, ifExists);
        NetworkRequestDao.dropTable(db, ifExists);
        NetworkHeaderDao.dropTable(db, ifExists);
        NetworkAppInfoDao.dropTable(db, ifExists);
    }

    //更新数据库操作Helper类
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            Log.d("wdedu","升级数据库，旧版本： " + oldVersion + " 新版本： " + newVersion);
            // Passing true tolerates tables that the older schema lacked. Calling onCreate
            // afterwards rebuilds all seven tables, empty.
            AFDaoMaster.dropAllTables(db, true);
            onCreate(db);
        }
    }
}
