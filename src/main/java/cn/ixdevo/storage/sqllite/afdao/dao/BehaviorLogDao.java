/*
 * Maps BehaviorLogEntity objects to rows of the BEHAVIOR_LOG_ENTITY table for greenDAO's
 * AbstractDao. It creates and drops the table, binds entity fields into statements, and turns
 * cursor rows back into entities. Column order is the contract shared by Properties, createTable,
 * bindValues and both readEntity methods, so adding or moving a column means changing all of them
 * together. Every column except the key may hold NULL.
 */
package cn.ixdevo.storage.sqllite.afdao.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import cn.ixdevo.storage.sqllite.afdao.AFDaoSession;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

import cn.ixdevo.storage.sqllite.afdao.entity.BehaviorLogEntity;

/** 
 * DAO for table "BEHAVIOR_LOG_ENTITY".
*/
public class BehaviorLogDao extends AbstractDao<BehaviorLogEntity, Long> {

    /**
     * Must equal the table name quoted in createTable and dropTable.
     */
    public static final String TABLENAME = "BEHAVIOR_LOG_ENTITY";

    /**
     * Properties of entity BehaviorLogEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The first argument is the column's ordinal. It is the cursor offset from the start of
         * the entity's columns, and the ordinal plus one is the statement bind index. Id is the
         * key and lives in the column _id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property UserID = new Property(1, String.class, "userID", false, "USER_ID");
        public final static Property LastPageName = new Property(2, String.class, "lastPageName", false, "LAST_PAGE_NAME");
        public final static Property PageName = new Property(3, String.class, "pageName", false, "PAGE_NAME");
        public final static Property WidgetName = new Property(4, String.class, "widgetName", false, "WIDGET_NAME");
        public final static Property OperType = new Property(5, String.class, "operType", false, "OPER_TYPE");
        /**
         * The operation time is stored as a plain INTEGER, so its unit is whatever the caller
         * writes.
         */
        public final static Property OperateTime = new Property(6, Long.class, "operateTime", false, "OPERATE_TIME");
        public final static Property AppID = new Property(7, String.class, "appID", false, "APP_ID");
        public final static Property AppVersion = new Property(8, String.class, "appVersion", false, "APP_VERSION");
        public final static Property EndInfo = new Property(9, String.class, "endInfo", false, "END_INFO");
        public final static Property EndOs = new Property(10, String.class, "endOs", false, "END_OS");
    };


    public BehaviorLogDao(DaoConfig config, AFDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true, running this on a database that already has the table does
        // nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Because _id is INTEGER PRIMARY KEY, it aliases SQLite's rowid, so a row inserted with a
        // null id gets a new id assigned.
        db.execSQL("CREATE TABLE " + constraint + "\"BEHAVIOR_LOG_ENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"USER_ID\" TEXT," + // 1: userID
                "\"LAST_PAGE_NAME\" TEXT," + // 2: lastPageName
                "\"PAGE_NAME\" TEXT," + // 3: pageName
                "\"WIDGET_NAME\" TEXT," + // 4: widgetName
                "\"OPER_TYPE\" TEXT," + // 5: operType
                "\"OPERATE_TIME\" INTEGER," + // 6: operateTime
                "\"APP_ID\" TEXT," + // 7: appID
                "\"APP_VERSION\" TEXT," + // 8: appVersion
                "\"END_INFO\" TEXT," + // 9: endInfo
                "\"END_OS\" TEXT);"); // 10: endOs
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"BEHAVIOR_LOG_ENTITY\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, BehaviorLogEntity entity) {
        // Statements are reused across rows, so old bindings are cleared first. A field left
        // unbound then goes in as NULL rather than as the previous entity's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // Bind indices start at 1, one above the ordinal: id (ordinal 0) binds at 1, and endOs
            // (ordinal 10) binds at 11.
            stmt.bindLong(1, id);
        }
 
        String userID = entity.getUserID();
        if (userID != null) {
            stmt.bindString(2, userID);
        }
 
        String lastPageName = entity.getLastPageName();
        if (lastPageName != null) {
            stmt.bindString(3, lastPageName);
        }
 
        String pageName = entity.getPageName();
        if (pageName != null) {
            stmt.bindString(4, pageName);
        }
 
        String widgetName = entity.getWidgetName();
        if (widgetName != null) {
            stmt.bindString(5, widgetName);
        }
 
        String operType = entity.getOperType();
        if (operType != null) {
            stmt.bindString(6, operType);
        }
 
        Long operateTime = entity.getOperateTime();
        if (operateTime != null) {
            stmt.bindLong(7, operateTime);
        }
 
        String appID = entity.getAppID();
        if (appID != null) {
            stmt.bindString(8, appID);
        }
 
        String appVersion = entity.getAppVersion();
        if (appVersion != null) {
            stmt.bindString(9, appVersion);
        }
 
        String endInfo = entity.getEndInfo();
        if (endInfo != null) {
            stmt.bindString(10, endInfo);
        }
 
        String endOs = entity.getEndOs();
        if (endOs != null) {
            stmt.bindString(11, endOs);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The offset lets the same code read this entity's columns when they do not start at
        // column 0 of the cursor.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public BehaviorLogEntity readEntity(Cursor cursor, int offset) {
        // Each NULL column becomes a null field. Each value is read with the getter matching its
        // stored type, in ordinal order, so the constructor's argument order must match the
        // columns.
        BehaviorLogEntity entity = new BehaviorLogEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // userID
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // lastPageName
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // pageName
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // widgetName
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // operType
            cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6), // operateTime
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // appID
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // appVersion
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // endInfo
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10) // endOs
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, BehaviorLogEntity entity, int offset) {
        // Fills an existing object from the row instead of building a new one, overwriting every
        // field including the id.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserID(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setLastPageName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setPageName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setWidgetName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setOperType(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setOperateTime(cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6));
        entity.setAppID(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setAppVersion(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setEndInfo(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setEndOs(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(BehaviorLogEntity entity, long rowId) {
        // Writes the rowid that SQLite assigned back into the entity, so later updates and deletes
        // can find its row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(BehaviorLogEntity entity) {
        // A null entity gives a null key instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // The entity has a setter for every column, which the in-place readEntity above relies on.
        return true;
    }
    
}
