/*
 * Maps UploadEntity objects to rows of the UPLOAD_ENTITY SQLite table through greenDAO's
 * AbstractDao, keyed by a Long row id. Unlike the text-only tables, this one stores sizes, times
 * and state as integers and a Boolean flag as 0 or 1. uploadSize is a primitive long kept in a NOT
 * NULL column, and every other column may be NULL. The base class calls bindValues, readEntity,
 * readKey and updateKeyAfterInsert, all sharing one column order, id at 0 through isContinue at
 * 11.
 */
package cn.ixdevo.storage.sqllite.afdao.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import cn.ixdevo.storage.sqllite.afdao.AFDaoSession;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

import cn.ixdevo.storage.sqllite.afdao.entity.UploadEntity;

/** 
 * DAO for table "UPLOAD_ENTITY".
*/
public class UploadDao extends AbstractDao<UploadEntity, Long> {

    /**
     * Must match the quoted table name in createTable and dropTable.
     */
    public static final String TABLENAME = "UPLOAD_ENTITY";

    /**
     * Properties of entity UploadEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Each ordinal is its column position; the statement bind index is the ordinal plus one,
         * so IsContinue at ordinal 11 binds to parameter 12.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Uuid = new Property(1, String.class, "uuid", false, "UUID");
        public final static Property Url = new Property(2, String.class, "url", false, "URL");
        public final static Property LocalFile = new Property(3, String.class, "localFile", false, "LOCAL_FILE");
        public final static Property FileName = new Property(4, String.class, "fileName", false, "FILE_NAME");
        public final static Property FileTotalSize = new Property(5, Long.class, "fileTotalSize", false, "FILE_TOTAL_SIZE");
        /**
         * long.class rather than Long.class: the field is primitive, so it never holds null, which
         * is why its column is NOT NULL and it is bound and read without a check.
         */
        public final static Property UploadSize = new Property(6, long.class, "uploadSize", false, "UPLOAD_SIZE");
        public final static Property StartTime = new Property(7, Long.class, "startTime", false, "START_TIME");
        public final static Property OperTime = new Property(8, Long.class, "operTime", false, "OPER_TIME");
        public final static Property State = new Property(9, Integer.class, "state", false, "STATE");
        public final static Property FileID = new Property(10, String.class, "fileID", false, "FILE_ID");
        /**
         * Stored in an INTEGER column as 1 for true and 0 for false; a null Boolean is stored as
         * NULL.
         */
        public final static Property IsContinue = new Property(11, Boolean.class, "isContinue", false, "IS_CONTINUE");
    };


    public UploadDao(DaoConfig config, AFDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The _id column is INTEGER PRIMARY KEY without AUTOINCREMENT, so SQLite picks one more
        // than the current largest id and may reuse the id of a deleted last row. UUID has no NOT
        // NULL or UNIQUE constraint here.
        db.execSQL("CREATE TABLE " + constraint + "\"UPLOAD_ENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"UUID\" TEXT," + // 1: uuid
                "\"URL\" TEXT," + // 2: url
                "\"LOCAL_FILE\" TEXT," + // 3: localFile
                "\"FILE_NAME\" TEXT," + // 4: fileName
                "\"FILE_TOTAL_SIZE\" INTEGER," + // 5: fileTotalSize
                "\"UPLOAD_SIZE\" INTEGER NOT NULL ," + // 6: uploadSize
                "\"START_TIME\" INTEGER," + // 7: startTime
                "\"OPER_TIME\" INTEGER," + // 8: operTime
                "\"STATE\" INTEGER," + // 9: state
                "\"FILE_ID\" TEXT," + // 10: fileID
                "\"IS_CONTINUE\" INTEGER);"); // 11: isContinue
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists true a missing table is ignored; with false dropping it is an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"UPLOAD_ENTITY\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, UploadEntity entity) {
        // Clearing resets all parameters to NULL, so each null field skipped below is stored as
        // NULL instead of a value bound for an earlier entity.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves parameter 1 NULL and SQLite assigns the row id on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        // uuid is null-checked here, unlike in the other tables, because its column allows NULL.
        String uuid = entity.getUuid();
        if (uuid != null) {
            stmt.bindString(2, uuid);
        }
 
        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(3, url);
        }
 
        String localFile = entity.getLocalFile();
        if (localFile != null) {
            stmt.bindString(4, localFile);
        }
 
        String fileName = entity.getFileName();
        if (fileName != null) {
            stmt.bindString(5, fileName);
        }
 
        Long fileTotalSize = entity.getFileTotalSize();
        if (fileTotalSize != null) {
            stmt.bindLong(6, fileTotalSize);
        }
        // Always bound, because the primitive getter cannot return null.
        stmt.bindLong(7, entity.getUploadSize());
 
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
            // The Integer is widened to long because SQLiteStatement has no int binder; state 3 is
            // stored as the integer 3.
            stmt.bindLong(10, state);
        }
 
        String fileID = entity.getFileID();
        if (fileID != null) {
            stmt.bindString(11, fileID);
        }
 
        Boolean isContinue = entity.getIsContinue();
        if (isContinue != null) {
            // true is stored as 1 and false as 0.
            stmt.bindLong(12, isContinue ? 1L: 0L);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this table's columns start in the cursor; with offset 4 the id is read
        // from column 4. A NULL id stays null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public UploadEntity readEntity(Cursor cursor, int offset) {
        // isContinue is rebuilt with getShort(...) != 0, so any nonzero stored value reads as
        // true: 1 gives true, 0 gives false, NULL gives null. uploadSize is read without a null
        // check because its column is NOT NULL.
        UploadEntity entity = new UploadEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // uuid
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // url
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // localFile
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // fileName
            cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5), // fileTotalSize
            cursor.getLong(offset + 6), // uploadSize
            cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7), // startTime
            cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8), // operTime
            cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9), // state
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // fileID
            cursor.isNull(offset + 11) ? null : cursor.getShort(offset + 11) != 0 // isContinue
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, UploadEntity entity, int offset) {
        // Refills an existing object through its setters, using the same column positions and
        // conversions as the constructor-based readEntity above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUuid(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setUrl(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setLocalFile(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setFileName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setFileTotalSize(cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5));
        entity.setUploadSize(cursor.getLong(offset + 6));
        entity.setStartTime(cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7));
        entity.setOperTime(cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8));
        entity.setState(cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9));
        entity.setFileID(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        // Same rule as above: a nonzero value becomes true, 0 becomes false, and NULL stays null.
        entity.setIsContinue(cursor.isNull(offset + 11) ? null : cursor.getShort(offset + 11) != 0);
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(UploadEntity entity, long rowId) {
        // Writes the SQLite row id back into the entity, so an entity inserted with a null id
        // holds its new id afterwards and that id is returned as its key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(UploadEntity entity) {
        // A null entity yields a null key instead of a NullPointerException.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Returning true tells AbstractDao the entity can be modified in place, as the
        // setter-based readEntity overload does.
        return true;
    }
    
}
