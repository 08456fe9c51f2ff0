/*
 * Maps LogDevice objects to rows of the LOG_DEVICE table for greenDAO's AbstractDao. It creates
 * and drops the table, binds fields into statements, and rebuilds objects from cursor rows. Unlike
 * the other tables, userID is required, and the key comes from an AUTOINCREMENT column.
 * Properties, createTable, bindValues and both readEntity methods share one column order and must
 * change together.
 */
package cn.ixdevo.storage.sqllite.afdao.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import cn.ixdevo.storage.sqllite.afdao.AFDaoSession;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

import cn.ixdevo.storage.sqllite.afdao.entity.LogDevice;

/** 
 * DAO for table "LOG_DEVICE".
*/
public class LogDeviceDao extends AbstractDao<LogDevice, Long> {

    /**
     * Must equal the table name quoted in createTable and dropTable.
     */
    public static final String TABLENAME = "LOG_DEVICE";

    /**
     * Properties of entity LogDevice.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The ordinal is the cursor offset, and the ordinal plus one is the bind index: userID
         * (ordinal 1) binds at 2.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property UserID = new Property(1, String.class, "userID", false, "USER_ID");
        public final static Property OperTime = new Property(2, Long.class, "operTime", false, "OPER_TIME");
        public final static Property DeviceBranch = new Property(3, String.class, "deviceBranch", false, "DEVICE_BRANCH");
        public final static Property DeviceSysVersion = new Property(4, String.class, "deviceSysVersion", false, "DEVICE_SYS_VERSION");
        public final static Property OperType = new Property(5, Integer.class, "operType", false, "OPER_TYPE");
        public final static Property Period = new Property(6, Integer.class, "period", false, "PERIOD");
    };


    public LogDeviceDao(DaoConfig config, AFDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // With AUTOINCREMENT, SQLite never reuses the id of a deleted row, so ids only rise.
        // USER_ID NOT NULL rejects any row without a user.
        db.execSQL("CREATE TABLE " + constraint + "\"LOG_DEVICE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"USER_ID\" TEXT NOT NULL ," + // 1: userID
                "\"OPER_TIME\" INTEGER," + // 2: operTime
                "\"DEVICE_BRANCH\" TEXT," + // 3: deviceBranch
                "\"DEVICE_SYS_VERSION\" TEXT," + // 4: deviceSysVersion
                "\"OPER_TYPE\" INTEGER," + // 5: operType
                "\"PERIOD\" INTEGER);"); // 6: period
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"LOG_DEVICE\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, LogDevice entity) {
        // The reused statement is cleared first, so each skipped optional field goes in as NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // userID is bound without a null check. A null userID makes bindString throw an
        // IllegalArgumentException, so it must be set before an insert or update.
        stmt.bindString(2, entity.getUserID());
 
        Long operTime = entity.getOperTime();
        if (operTime != null) {
            stmt.bindLong(3, operTime);
        }
 
        String deviceBranch = entity.getDeviceBranch();
        if (deviceBranch != null) {
            stmt.bindString(4, deviceBranch);
        }
 
        String deviceSysVersion = entity.getDeviceSysVersion();
        if (deviceSysVersion != null) {
            stmt.bindString(5, deviceSysVersion);
        }
 
        Integer operType = entity.getOperType();
        if (operType != null) {
            // The Integer fields widen to long for bindLong.
            stmt.bindLong(6, operType);
        }
 
        Integer period = entity.getPeriod();
        if (period != null) {
            stmt.bindLong(7, period);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The offset allows reading this entity's columns when they start past column 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public LogDevice readEntity(Cursor cursor, int offset) {
        // userID is read with no isNull check because its column is NOT NULL. Every other column
        // maps NULL to null.
        LogDevice entity = new LogDevice( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getString(offset + 1), // userID
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // operTime
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // deviceBranch
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // deviceSysVersion
            cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5), // operType
            cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6) // period
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, LogDevice entity, int offset) {
        // Overwrites every field of the given object from the row, id included.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserID(cursor.getString(offset + 1));
        entity.setOperTime(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setDeviceBranch(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setDeviceSysVersion(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setOperType(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
        entity.setPeriod(cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(LogDevice entity, long rowId) {
        // Copies the rowid SQLite assigned into the entity, so later updates and deletes find the
        // row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(LogDevice entity) {
        // A null entity yields a null key instead of an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // The entity has a setter per column, which the in-place readEntity above relies on.
        return true;
    }
    
}
