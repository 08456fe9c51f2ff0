/*
 * Maps NetworkAppInfo objects to rows of the NETWORK_APP_INFO SQLite table through greenDAO's
 * AbstractDao, keyed by a Long row id. The static createTable and dropTable methods manage the
 * schema. The base class calls bindValues when writing, readEntity and readKey when reading, and
 * updateKeyAfterInsert once an insert has produced a row id. All of these rely on one column
 * order, id at position 0 through operateTime at 8, so the Properties ordinals, the CREATE TABLE
 * column list, the bind indexes and the cursor offsets must change together.
 */
package cn.ixdevo.storage.sqllite.afdao.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import cn.ixdevo.storage.sqllite.afdao.AFDaoSession;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

import cn.ixdevo.storage.sqllite.afdao.entity.NetworkAppInfo;

/** 
 * DAO for table "NETWORK_APP_INFO".
*/
public class NetworkAppInfoDao extends AbstractDao<NetworkAppInfo, Long> {

    /**
     * Must match the quoted table name in createTable and dropTable, or queries built from this
     * constant reach a different table.
     */
    public static final String TABLENAME = "NETWORK_APP_INFO";

    /**
     * Properties of entity NetworkAppInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Each Property holds its ordinal, Java type, field name, primary-key flag and column
         * name; the ordinal is the column's position in the table and in the cursor, and Id is the
         * only primary key here.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Uuid = new Property(1, String.class, "uuid", false, "UUID");
        public final static Property WdAppID = new Property(2, String.class, "wdAppID", false, "WD_APP_ID");
        public final static Property AppID = new Property(3, String.class, "appID", false, "APP_ID");
        public final static Property AppName = new Property(4, String.class, "appName", false, "APP_NAME");
        public final static Property AppVersion = new Property(5, String.class, "appVersion", false, "APP_VERSION");
        public final static Property DeviceName = new Property(6, String.class, "deviceName", false, "DEVICE_NAME");
        public final static Property SystemVersion = new Property(7, String.class, "systemVersion", false, "SYSTEM_VERSION");
        public final static Property OperateTime = new Property(8, String.class, "operateTime", false, "OPERATE_TIME");
    };


    public NetworkAppInfoDao(DaoConfig config, AFDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the statement reads CREATE TABLE IF NOT EXISTS "NETWORK_APP_INFO"
        // (...) and does nothing when the table exists; with false a second call fails.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // UUID is NOT NULL UNIQUE, so inserting a second row with an existing uuid fails with a
        // constraint error instead of adding a duplicate; the other text columns accept NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"NETWORK_APP_INFO\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"UUID\" TEXT NOT NULL UNIQUE ," + // 1: uuid
                "\"WD_APP_ID\" TEXT," + // 2: wdAppID
                "\"APP_ID\" TEXT," + // 3: appID
                "\"APP_NAME\" TEXT," + // 4: appName
                "\"APP_VERSION\" TEXT," + // 5: appVersion
                "\"DEVICE_NAME\" TEXT," + // 6: deviceName
                "\"SYSTEM_VERSION\" TEXT," + // 7: systemVersion
                "\"OPERATE_TIME\" TEXT);"); // 8: operateTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists true a missing table is silently ignored; with false dropping a missing
        // table is an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"NETWORK_APP_INFO\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, NetworkAppInfo entity) {
        // Statement parameters are 1-based, so each value goes to its property ordinal plus one.
        // Clearing first resets every parameter to NULL, so a null field skipped below is written
        // as NULL instead of keeping a value bound for an earlier entity.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves parameter 1 NULL, and for an INTEGER PRIMARY KEY AUTOINCREMENT column
        // SQLite then assigns a new id larger than any used before.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Bound without a null check: Android's bindString throws IllegalArgumentException on
        // null, so uuid must be set before the entity is written.
        stmt.bindString(2, entity.getUuid());
 
        String wdAppID = entity.getWdAppID();
        if (wdAppID != null) {
            stmt.bindString(3, wdAppID);
        }
 
        String appID = entity.getAppID();
        if (appID != null) {
            stmt.bindString(4, appID);
        }
 
        String appName = entity.getAppName();
        if (appName != null) {
            stmt.bindString(5, appName);
        }
 
        String appVersion = entity.getAppVersion();
        if (appVersion != null) {
            stmt.bindString(6, appVersion);
        }
 
        String deviceName = entity.getDeviceName();
        if (deviceName != null) {
            stmt.bindString(7, deviceName);
        }
 
        String systemVersion = entity.getSystemVersion();
        if (systemVersion != null) {
            stmt.bindString(8, systemVersion);
        }
 
        String operateTime = entity.getOperateTime();
        if (operateTime != null) {
            stmt.bindString(9, operateTime);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the cursor column where this table's columns begin; with offset 3 the id comes
        // from column 3 and the uuid from column 4, and a NULL id stays null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public NetworkAppInfo readEntity(Cursor cursor, int offset) {
        // uuid is read without an isNull check because its NOT NULL column cannot hold NULL; every
        // other column is checked so an absent value stays null.
        NetworkAppInfo entity = new NetworkAppInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getString(offset + 1), // uuid
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // wdAppID
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // appID
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // appName
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // appVersion
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // deviceName
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // systemVersion
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8) // operateTime
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, NetworkAppInfo entity, int offset) {
        // Refills an existing object from the row using the same positions as the
        // constructor-based readEntity above; the two must be kept in step.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUuid(cursor.getString(offset + 1));
        entity.setWdAppID(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setAppID(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setAppName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setAppVersion(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setDeviceName(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setSystemVersion(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setOperateTime(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(NetworkAppInfo entity, long rowId) {
        // rowId is the id SQLite gave the new row; an entity inserted with a null id that lands in
        // row 7 afterwards reports getId() of 7, and 7 is returned as its key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(NetworkAppInfo entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Returning true tells AbstractDao the entity's fields may be changed in place, as the
        // setter-based readEntity overload does.
        return true;
    }
    
}
