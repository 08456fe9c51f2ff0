/*
 * Keeps a greenDAO DaoMaster and DaoSession for Health.db in static fields shared by the whole
 * process. init must run before getEventSession is used, otherwise that returns null; calling init
 * again opens a new writable database and replaces both fields. getInstance lazily creates the
 * single manager with double-checked locking on a volatile field, though the manager holds no
 * state beyond access to those statics.
 */
package com.teltevex.rrt.util;

import android.content.Context;

import com.teltevex.rrt.greendao.gen.DaoMaster;
import com.teltevex.rrt.greendao.gen.DaoSession;

/**
 * greendao管理类
 */
public class HealthGreenDaoMannager {
    private static final String Health_DB_NAME = "Health.db";
    private static DaoMaster health_mDaoMaster;
    private static DaoSession health_mDaoSession;
    private static volatile HealthGreenDaoMannager mInstance;

    private HealthGreenDaoMannager() {
    }

    /**
     * 初始化greenDao，建议在自定义Application中初始化
     */
    public static void init(Context context) {
        // 获取数据库
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(context, Health_DB_NAME);

        // DevOpenHelper drops and recreates all tables when the schema version changes, so stored
        // rows do not survive an upgrade.
        health_mDaoMaster = new DaoMaster(helper.getWritableDatabase());
        health_mDaoSession = health_mDaoMaster.newSession();
    }

    /**
     * 获取管理类实例
     */
    public static HealthGreenDaoMannager getInstance() {
        if (mInstance == null) {
            synchronized (HealthGreenDaoMannager.class) {
                if (mInstance == null) {
                    mInstance = new HealthGreenDaoMannager();
                }
            }
        }
        return mInstance;
    }

    /**
     * 返回生成的sessionDao
     */
    public DaoSession getEventSession() {
        return health_mDaoSession;
    }
}
