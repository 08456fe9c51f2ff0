/*
 * Maps DownloadEntity objects to rows of the DOWNLOAD_ENTITY table for greenDAO's AbstractDao. It
 * creates and drops the table, binds entity fields into statements, and rebuilds entities from
 * cursor rows. Properties, createTable, bindValues and both readEntity methods all follow the same
 * column order, so a new or moved column must change in every one of them. Apart from the key, any
 * column may be NULL.
 */
package cn.ixdevo.storage.sqllite.afdao.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import cn.ixdevo.storage.sqllite.afdao.AFDaoSession;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

import cn.ixdevo.storage.sqllite.afdao.entity.DownloadEntity;

/** 
 * DAO for table "DOWNLOAD_ENTITY".
*/
public class DownloadDao extends AbstractDao<DownloadEntity, Long> {

    /**
     * Must equal the table name quoted in createTable and dropTable.
     */
    public static final String TABLENAME = "DOWNLOAD_ENTITY";

    /**
     * Properties of entity DownloadEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The leading number is the ordinal. It is the cursor offset within this entity's columns,
         * and the ordinal plus one is the bind index. Id is the key, stored in _id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Url = new Property(1, String.class, "url", false, "URL");
        public final static Property Name = new Property(2, String.class, "name", false, "NAME");
        public final static Property Icon = new Property(3, String.class, "icon", false, "ICON");
        public final static Property LocalFile = new Property(4, String.class, "localFile", false, "LOCAL_FILE");
        public final static Property FileTotalSize = new Property(5, Long.class, "fileTotalSize", false, "FILE_TOTAL_SIZE");
        public final static Property DownloadSize = new Property(6, Long.class, "downloadSize", false, "DOWNLOAD_SIZE");
        public final static Property StartTime = new Property(7, Long.class, "startTime", false, "START_TIME");
        public final static Property OperTime = new Property(8, Long.class, "operTime", false, "OPER_TIME");
        /**
         * State is an Integer and isContinue is a Boolean, but both are kept in INTEGER columns.
         */
        public final static Property State = new Property(9, Integer.class, "state", false, "STATE");
        public final static Property IsContinue = new Property(10, Boolean.class, "isContinue", false, "IS_CONTINUE");
    };


    public DownloadDao(DaoConfig config, AFDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // Passing true makes creation a no-op when the table already exists, instead of an error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The key column _id is INTEGER PRIMARY KEY, which SQLite treats as the rowid, so
        // inserting with a null id lets the database pick one.
        db.execSQL("CREATE TABLE " + constraint + "\"DOWNLOAD_ENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"URL\" TEXT," + // 1: url
                "\"NAME\" TEXT," + // 2: name
                "\"ICON\" TEXT," + // 3: icon
                "\"LOCAL_FILE\" TEXT," + // 4: localFile
                "\"FILE_TOTAL_SIZE\" INTEGER," + // 5: fileTotalSize
                "\"DOWNLOAD_SIZE\" INTEGER," + // 6: downloadSize
                "\"START_TIME\" INTEGER," + // 7: startTime
                "\"OPER_TIME\" INTEGER," + // 8: operTime
                "\"STATE\" INTEGER," + // 9: state
                "\"IS_CONTINUE\" INTEGER);"); // 10: isContinue
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DOWNLOAD_ENTITY\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, DownloadEntity entity) {
        // The statement is reused for many rows, so earlier bindings are wiped first. Every null
        // field is skipped and so goes in as NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(2, url);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }
 
        String icon = entity.getIcon();
        if (icon != null) {
            stmt.bindString(4, icon);
        }
 
        String localFile = entity.getLocalFile();
        if (localFile != null) {
            stmt.bindString(5, localFile);
        }
 
        Long fileTotalSize = entity.getFileTotalSize();
        if (fileTotalSize != null) {
            stmt.bindLong(6, fileTotalSize);
        }
 
        Long downloadSize = entity.getDownloadSize();
        if (downloadSize != null) {
            stmt.bindLong(7, downloadSize);
        }
 
        Long startTime = entity.getStartTime();
        if (startTime != null) {
            stmt.bindLong(8, startTime);
        }
 
        Long operTime = entity.getOperTime();
        if (operTime != null) {
            stmt.bindLong(9, operTime);
        }
 
        Integer state = entity.getState();
        if (state != null) {
            // The Integer widens to long for bindLong, since SQLite keeps all whole numbers in one
            // INTEGER type.
            stmt.bindLong(10, state);
        }
 
        Boolean isContinue = entity.getIsContinue();
        if (isContinue != null) {
            // A flag is saved as 1 or 0, and a null flag stays NULL.
            stmt.bindLong(11, isContinue ? 1L: 0L);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The offset allows reading this entity's columns when they do not start at column 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public DownloadEntity readEntity(Cursor cursor, int offset) {
        // The flag reads back as true for any non-zero value: a stored 1 gives true, 0 gives
        // false, and NULL gives null. Other fields read NULL as null and use the getter matching
        // the stored type.
        DownloadEntity entity = new DownloadEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // url
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // name
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // icon
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // localFile
            cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5), // fileTotalSize
            cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6), // downloadSize
            cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7), // startTime
            cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8), // operTime
            cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9), // state
            cursor.isNull(offset + 10) ? null : cursor.getShort(offset + 10) != 0 // isContinue
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, DownloadEntity entity, int offset) {
        // Rewrites every field of a given object from the row, id included, instead of allocating
        // a new entity.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUrl(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setIcon(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setLocalFile(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setFileTotalSize(cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5));
        entity.setDownloadSize(cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6));
        entity.setStartTime(cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7));
        entity.setOperTime(cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8));
        entity.setState(cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9));
        entity.setIsContinue(cursor.isNull(offset + 10) ? null : cursor.getShort(offset + 10) != 0);
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(DownloadEntity entity, long rowId) {
        // Stores the rowid assigned by SQLite in the entity, so later updates or deletes address
        // the right row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(DownloadEntity entity) {
        // Returns null for a null entity instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // The entity has setters for all columns, which the in-place readEntity depends on.
        return true;
    }
    
}
