/*
 * Maps EventBean objects to rows of the EVENT_BEAN SQLite table for greenDAO's AbstractDao, keyed
 * by a Long that the database assigns. createTable and dropTable manage the schema, bindValues
 * writes an entity's fields into a prepared statement, and the readEntity and readKey methods turn
 * a cursor row back into objects. Every one of them relies on the same column order: the
 * Properties ordinals 0 to 12, the CREATE TABLE column order, the bind positions 1 to 13 and the
 * cursor offsets 0 to 12 must stay aligned, so adding or reordering a field means changing all of
 * these together. After an insert, updateKeyAfterInsert writes the new row id back into the
 * entity.
 */
package com.teltevex.analytics.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.teltevex.wdanalytics.bean.EventBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "EVENT_BEAN".
*/
public class EventBeanDao extends AbstractDao<EventBean, Long> {

    /**
     * createTable and dropTable spell the name out in their SQL rather than using this constant,
     * so a rename has to touch them too.
     */
    public static final String TABLENAME = "EVENT_BEAN";

    /**
     * Properties of entity EventBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Each Property holds the column ordinal used as the cursor offset, the Java type, the
         * field name, the primary-key flag and the column name. Only Id is flagged as the key, and
         * it maps to the "_id" column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Stored as an INTEGER 0 or 1 because SQLite has no boolean type; bindValues and
         * readEntity do the conversion.
         */
        public final static Property IsRealTime = new Property(1, Boolean.class, "isRealTime", false, "IS_REAL_TIME");
        public final static Property Type = new Property(2, String.class, "type", false, "TYPE");
        public final static Property Event = new Property(3, String.class, "event", false, "EVENT");
        public final static Property Time = new Property(4, String.class, "time", false, "TIME");
        public final static Property Duration = new Property(5, String.class, "duration", false, "DURATION");
        public final static Property EventId = new Property(6, String.class, "eventId", false, "EVENT_ID");
        public final static Property EventName = new Property(7, String.class, "eventName", false, "EVENT_NAME");
        public final static Property PageId = new Property(8, String.class, "pageId", false, "PAGE_ID");
        public final static Property PageName = new Property(9, String.class, "pageName", false, "PAGE_NAME");
        public final static Property PrefixPageId = new Property(10, String.class, "prefixPageId", false, "PREFIX_PAGE_ID");
        public final static Property PrefixPageNameId = new Property(11, String.class, "prefixPageNameId", false, "PREFIX_PAGE_NAME_ID");
        public final static Property CustomInfo = new Property(12, String.class, "customInfo", false, "CUSTOM_INFO");
    }


    /**
     * Builds the DAO without a session; the second constructor also hands a DaoSession to
     * AbstractDao.
     */
    public EventBeanDao(DaoConfig config) {
        super(config);
    }
    
    public EventBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, running this against an existing table does nothing instead of
        // failing with an SQL error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // AUTOINCREMENT on the INTEGER PRIMARY KEY makes SQLite hand out ids that are never reused
        // after a row is deleted. The trailing numbers give each column's ordinal, which must
        // match Properties and readEntity.
        db.execSQL("CREATE TABLE " + constraint + "\"EVENT_BEAN\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"IS_REAL_TIME\" INTEGER," + // 1: isRealTime
                "\"TYPE\" TEXT," + // 2: type
                "\"EVENT\" TEXT," + // 3: event
                "\"TIME\" TEXT," + // 4: time
                "\"DURATION\" TEXT," + // 5: duration
                "\"EVENT_ID\" TEXT," + // 6: eventId
                "\"EVENT_NAME\" TEXT," + // 7: eventName
                "\"PAGE_ID\" TEXT," + // 8: pageId
                "\"PAGE_NAME\" TEXT," + // 9: pageName
                "\"PREFIX_PAGE_ID\" TEXT," + // 10: prefixPageId
                "\"PREFIX_PAGE_NAME_ID\" TEXT," + // 11: prefixPageNameId
                "\"CUSTOM_INFO\" TEXT);"); // 12: customInfo
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true, dropping a table that is not there does nothing instead of raising
        // an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"EVENT_BEAN\"";
        db.execSQL(sql);
    }

    /**
     * Bind positions are 1-based, so column ordinal n binds at n+1; for example, id binds at 1 and
     * customInfo at 13. clearBindings must come first because a null field is skipped rather than
     * bound. Without it, a reused statement would keep the previous entity's value in that slot.
     * After clearing, any unbound parameter is NULL.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, EventBean entity) {
        stmt.clearBindings();
 
        // A null id leaves parameter 1 as NULL, so on insert the INTEGER PRIMARY KEY column
        // receives a fresh row id from SQLite.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Boolean isRealTime = entity.getIsRealTime();
        if (isRealTime != null) {
            // true binds 1 and false binds 0. For example, Boolean.FALSE is stored as 0 and read
            // back as false by readEntity, while a null Boolean stays NULL.
            stmt.bindLong(2, isRealTime ? 1L: 0L);
        }
 
        String type = entity.getType();
        if (type != null) {
            stmt.bindString(3, type);
        }
 
        String event = entity.getEvent();
        if (event != null) {
            stmt.bindString(4, event);
        }
 
        String time = entity.getTime();
        if (time != null) {
            stmt.bindString(5, time);
        }
 
        String duration = entity.getDuration();
        if (duration != null) {
            stmt.bindString(6, duration);
        }
 
        String eventId = entity.getEventId();
        if (eventId != null) {
            stmt.bindString(7, eventId);
        }
 
        String eventName = entity.getEventName();
        if (eventName != null) {
            stmt.bindString(8, eventName);
        }
 
        String pageId = entity.getPageId();
        if (pageId != null) {
            stmt.bindString(9, pageId);
        }
 
        String pageName = entity.getPageName();
        if (pageName != null) {
            stmt.bindString(10, pageName);
        }
 
        String prefixPageId = entity.getPrefixPageId();
        if (prefixPageId != null) {
            stmt.bindString(11, prefixPageId);
        }
 
        String prefixPageNameId = entity.getPrefixPageNameId();
        if (prefixPageNameId != null) {
            stmt.bindString(12, prefixPageNameId);
        }
 
        String customInfo = entity.getCustomInfo();
        if (customInfo != null) {
            stmt.bindString(13, customInfo);
        }
    }

    /**
     * Same mapping as the DatabaseStatement overload, but for a raw SQLiteStatement. The two
     * bodies must be kept identical whenever a column changes.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, EventBean entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Boolean isRealTime = entity.getIsRealTime();
        if (isRealTime != null) {
            stmt.bindLong(2, isRealTime ? 1L: 0L);
        }
 
        String type = entity.getType();
        if (type != null) {
            stmt.bindString(3, type);
        }
 
        String event = entity.getEvent();
        if (event != null) {
            stmt.bindString(4, event);
        }
 
        String time = entity.getTime();
        if (time != null) {
            stmt.bindString(5, time);
        }
 
        String duration = entity.getDuration();
        if (duration != null) {
            stmt.bindString(6, duration);
        }
 
        String eventId = entity.getEventId();
        if (eventId != null) {
            stmt.bindString(7, eventId);
        }
 
        String eventName = entity.getEventName();
        if (eventName != null) {
            stmt.bindString(8, eventName);
        }
 
        String pageId = entity.getPageId();
        if (pageId != null) {
            stmt.bindString(9, pageId);
        }
 
        String pageName = entity.getPageName();
        if (pageName != null) {
            stmt.bindString(10, pageName);
        }
 
        String prefixPageId = entity.getPrefixPageId();
        if (prefixPageId != null) {
            stmt.bindString(11, prefixPageId);
        }
 
        String prefixPageNameId = entity.getPrefixPageNameId();
        if (prefixPageNameId != null) {
            stmt.bindString(12, prefixPageNameId);
        }
 
        String customInfo = entity.getCustomInfo();
        if (customInfo != null) {
            stmt.bindString(13, customInfo);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the column at offset + 0. The offset lets this entity's columns start partway
        // into a wider cursor row.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public EventBean readEntity(Cursor cursor, int offset) {
        // Builds a new entity through the 13-argument constructor, whose argument order must
        // follow the column order. A column that is SQL NULL becomes null rather than 0 or an
        // empty string.
        EventBean entity = new EventBean(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getShort(offset + 1) != 0, // isRealTime
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // type
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // event
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // time
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // duration
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // eventId
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // eventName
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // pageId
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // pageName
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // prefixPageId
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // prefixPageNameId
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12) // customInfo
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, EventBean entity, int offset) {
        // Refills an existing entity in place, using the same null handling and column mapping as
        // the constructor-based overload above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        // Any nonzero stored value reads as true and 0 reads as false, while NULL stays null, so
        // all three states of the Boolean survive a round trip.
        entity.setIsRealTime(cursor.isNull(offset + 1) ? null : cursor.getShort(offset + 1) != 0);
        entity.setType(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setEvent(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setTime(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setDuration(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setEventId(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setEventName(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setPageId(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setPageName(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setPrefixPageId(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setPrefixPageNameId(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setCustomInfo(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(EventBean entity, long rowId) {
        // rowId is the id SQLite assigned during the insert. Storing it in the entity lets a later
        // update or delete of the same object reach that row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(EventBean entity) {
        // A null entity yields a null key instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(EventBean entity) {
        // Unlike getKey, this dereferences the entity, so the argument must not be null. An entity
        // with a null id counts as not yet inserted.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Reports that the entity's fields can be written back, as the setters used by readEntity
        // and updateKeyAfterInsert require.
        return true;
    }
    
}
