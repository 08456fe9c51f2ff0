/*
 * Maps NetworkHeader objects to rows of the NETWORK_HEADER SQLite table through greenDAO's
 * AbstractDao, keyed by a Long row id. Each row is a uuid plus a header type, key and value.
 * Because UUID is NOT NULL but not UNIQUE, several rows can share one uuid. The base class drives
 * bindValues, readEntity, readKey and updateKeyAfterInsert, and all of them use one column order,
 * id at 0 through headerValue at 4.
 */
package cn.ixdevo.storage.sqllite.afdao.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import cn.ixdevo.storage.sqllite.afdao.AFDaoSession;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

import cn.ixdevo.storage.sqllite.afdao.entity.NetworkHeader;

/** 
 * DAO for table "NETWORK_HEADER".
*/
public class NetworkHeaderDao extends AbstractDao<NetworkHeader, Long> {

    /**
     * Must match the quoted name used in createTable and dropTable.
     */
    public static final String TABLENAME = "NETWORK_HEADER";

    /**
     * Properties of entity NetworkHeader.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The ordinal of each Property is its column position; it fixes both the bind index
         * (ordinal plus one) and the cursor offset.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Uuid = new Property(1, String.class, "uuid", false, "UUID");
        public final static Property HeaderType = new Property(2, String.class, "headerType", false, "HEADER_TYPE");
        public final static Property HeaderKey = new Property(3, String.class, "headerKey", false, "HEADER_KEY");
        public final static Property HeaderValue = new Property(4, String.class, "headerValue", false, "HEADER_VALUE");
    };


    public NetworkHeaderDao(DaoConfig config, AFDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // UUID has no UNIQUE constraint, so inserting many headers with the same uuid succeeds;
        // only a NULL uuid is rejected.
        db.execSQL("CREATE TABLE " + constraint + "\"NETWORK_HEADER\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"UUID\" TEXT NOT NULL ," + // 1: uuid
                "\"HEADER_TYPE\" TEXT," + // 2: headerType
                "\"HEADER_KEY\" TEXT," + // 3: headerKey
                "\"HEADER_VALUE\" TEXT);"); // 4: headerValue
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists true a missing table is ignored; with false dropping it is an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"NETWORK_HEADER\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, NetworkHeader entity) {
        // Resets every parameter to NULL first, so skipped null fields are stored as NULL rather
        // than keeping values bound earlier.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves parameter 1 NULL, and SQLite's AUTOINCREMENT then assigns a fresh,
        // never-reused id.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Android's bindString throws IllegalArgumentException on null, so uuid must be set before
        // insert or update.
        stmt.bindString(2, entity.getUuid());
 
        String headerType = entity.getHeaderType();
        if (headerType != null) {
            stmt.bindString(3, headerType);
        }
 
        String headerKey = entity.getHeaderKey();
        if (headerKey != null) {
            stmt.bindString(4, headerKey);
        }
 
        String headerValue = entity.getHeaderValue();
        if (headerValue != null) {
            stmt.bindString(5, headerValue);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // With offset 2 the id is read from cursor column 2; a NULL id stays null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public NetworkHeader readEntity(Cursor cursor, int offset) {
        // Only uuid is read unchecked, since its column is NOT NULL; header type, key and value
        // stay null when their columns are NULL.
        NetworkHeader entity = new NetworkHeader( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getString(offset + 1), // uuid
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // headerType
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // headerKey
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4) // headerValue
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, NetworkHeader entity, int offset) {
        // Same positions as the constructor-based readEntity above, applied through setters to an
        // existing object.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUuid(cursor.getString(offset + 1));
        entity.setHeaderType(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setHeaderKey(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setHeaderValue(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(NetworkHeader entity, long rowId) {
        // Writes the id SQLite assigned back into the entity, so after inserting with a null id
        // the entity carries its new row id.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(NetworkHeader entity) {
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
        // Returning true lets AbstractDao treat entities as changeable in place, matching the
        // setter-based readEntity overload.
        return true;
    }
    
}
