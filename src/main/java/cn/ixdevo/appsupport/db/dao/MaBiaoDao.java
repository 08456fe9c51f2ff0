/*
 * Maps MaBiao entities to the MA_BIAO table, which has an INTEGER _id key and three TEXT columns:
 * DCDM, DCSY and DCZD. Each Property ordinal ties together the column position in createTable, the
 * bind index (ordinal + 1) and the cursor column (offset + ordinal). DaoMaster runs the static
 * table methods, and AbstractDao drives the overrides.
 */
package cn.ixdevo.appsupport.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import cn.ixdevo.appsupport.db.DaoSession;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

import cn.ixdevo.appsupport.db.entity.MaBiao;

/** 
 * DAO for table "MA_BIAO".
*/
public class MaBiaoDao extends AbstractDao<MaBiao, Long> {

    /**
     * Must match the quoted name in createTable and dropTable.
     */
    public static final String TABLENAME = "MA_BIAO";

    /**
     * Properties of entity MaBiao.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Id is the sole key column and is named _id; Dczd, at ordinal 3, is the last column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Dcdm = new Property(1, String.class, "dcdm", false, "DCDM");
        public final static Property Dcsy = new Property(2, String.class, "dcsy", false, "DCSY");
        public final static Property Dczd = new Property(3, String.class, "dczd", false, "DCZD");
    };


    public MaBiaoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // Passing true makes repeated creation harmless; with false, an existing MA_BIAO table
        // makes execSQL throw.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id as INTEGER PRIMARY KEY is the SQLite rowid, so inserts without an id get one
        // assigned.
        db.execSQL("CREATE TABLE " + constraint + "\"MA_BIAO\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"DCDM\" TEXT," + // 1: dcdm
                "\"DCSY\" TEXT," + // 2: dcsy
                "\"DCZD\" TEXT);"); // 3: dczd
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false, a missing table throws.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MA_BIAO\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, MaBiao entity) {
        // Clears values left on the reused statement by the previous entity, so each null field
        // really becomes NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves placeholder 1 empty so SQLite picks the key; the other three fields are
        // bound only when non-null, at indexes 2 to 4.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String dcdm = entity.getDcdm();
        if (dcdm != null) {
            stmt.bindString(2, dcdm);
        }
 
        String dcsy = entity.getDcsy();
        if (dcsy != null) {
            stmt.bindString(3, dcsy);
        }
 
        String dczd = entity.getDczd();
        if (dczd != null) {
            stmt.bindString(4, dczd);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Column offset holds _id; a NULL there gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public MaBiao readEntity(Cursor cursor, int offset) {
        // Constructor arguments are in ordinal order: id, then dcdm, dcsy and dczd at offsets 1 to
        // 3, each NULL becoming null.
        MaBiao entity = new MaBiao( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // dcdm
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // dcsy
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // dczd
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, MaBiao entity, int offset) {
        // Refills an existing object, overwriting all four fields, including with null.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setDcdm(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setDcsy(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setDczd(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(MaBiao entity, long rowId) {
        // Copies the row id back so later updates and deletes by key target this row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(MaBiao entity) {
        // Returns null both for a null entity and for one that has not been inserted.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // true lets the inherited update and refresh methods work on MaBiao objects.
        return true;
    }
    
}
