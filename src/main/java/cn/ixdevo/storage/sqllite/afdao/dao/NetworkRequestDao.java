/*
 * Maps NetworkRequest objects, a request's URL, method, body, size and time together with the
 * response's body, size, status, message and time, to rows of the NETWORK_REQUEST SQLite table
 * through greenDAO's AbstractDao. The static createTable and dropTable methods manage the schema.
 * The base class calls bindValues for inserts and updates, readEntity and readKey for queries, and
 * updateKeyAfterInsert after an insert. All of them share one column order, id at 0 through
 * operateTime at 14, and every field apart from id is stored as text, numeric-looking values
 * included.
 */
package cn.ixdevo.storage.sqllite.afdao.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import cn.ixdevo.storage.sqllite.afdao.AFDaoSession;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

import cn.ixdevo.storage.sqllite.afdao.entity.NetworkRequest;

/** 
 * DAO for table "NETWORK_REQUEST".
*/
public class NetworkRequestDao extends AbstractDao<NetworkRequest, Long> {

    /**
     * Must match the quoted table name in createTable and dropTable.
     */
    public static final String TABLENAME = "NETWORK_REQUEST";

    /**
     * Properties of entity NetworkRequest.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The ordinal of each Property is its column position: it is the cursor offset, and the
         * statement bind index is the ordinal plus one, so Period at ordinal 12 binds to parameter
         * 13.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Uuid = new Property(1, String.class, "uuid", false, "UUID");
        public final static Property RequestUrl = new Property(2, String.class, "requestUrl", false, "REQUEST_URL");
        public final static Property RequestMethod = new Property(3, String.class, "requestMethod", false, "REQUEST_METHOD");
        public final static Property RequestBody = new Property(4, String.class, "requestBody", false, "REQUEST_BODY");
        /**
         * Sizes, status and times are declared as String, so code comparing or summing them must
         * parse them first.
         */
        public final static Property RequestContentLength = new Property(5, String.class, "requestContentLength", false, "REQUEST_CONTENT_LENGTH");
        public final static Property RequestTime = new Property(6, String.class, "requestTime", false, "REQUEST_TIME");
        public final static Property ResponseBody = new Property(7, String.class, "responseBody", false, "RESPONSE_BODY");
        public final static Property ResponseContentLength = new Property(8, String.class, "responseContentLength", false, "RESPONSE_CONTENT_LENGTH");
        public final static Property ResponseStatus = new Property(9, String.class, "responseStatus", false, "RESPONSE_STATUS");
        public final static Property ResponseMessage = new Property(10, String.class, "responseMessage", false, "RESPONSE_MESSAGE");
        public final static Property ResponseTime = new Property(11, String.class, "responseTime", false, "RESPONSE_TIME");
        public final static Property Period = new Property(12, String.class, "period", false, "PERIOD");
        public final static Property Version = new Property(13, String.class, "version", false, "VERSION");
        public final static Property OperateTime = new Property(14, String.class, "operateTime", false, "OPERATE_TIME");
    };


    public NetworkRequestDao(DaoConfig config, AFDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the statement is skipped when the table already exists; with false
        // a repeated call fails.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // UUID is NOT NULL UNIQUE and REQUEST_URL is NOT NULL; a row lacking either, or reusing an
        // existing uuid, is rejected. Because the size, status and time columns are TEXT, SQL
        // ordering on them is by characters, so "10" sorts before "9".
        db.execSQL("CREATE TABLE " + constraint + "\"NETWORK_REQUEST\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"UUID\" TEXT NOT NULL UNIQUE ," + // 1: uuid
                "\"REQUEST_URL\" TEXT NOT NULL ," + // 2: requestUrl
                "\"REQUEST_METHOD\" TEXT," + // 3: requestMethod
                "\"REQUEST_BODY\" TEXT," + // 4: requestBody
                "\"REQUEST_CONTENT_LENGTH\" TEXT," + // 5: requestContentLength
                "\"REQUEST_TIME\" TEXT," + // 6: requestTime
                "\"RESPONSE_BODY\" TEXT," + // 7: responseBody
                "\"RESPONSE_CONTENT_LENGTH\" TEXT," + // 8: responseContentLength
                "\"RESPONSE_STATUS\" TEXT," + // 9: responseStatus
                "\"RESPONSE_MESSAGE\" TEXT," + // 10: responseMessage
                "\"RESPONSE_TIME\" TEXT," + // 11: responseTime
                "\"PERIOD\" TEXT," + // 12: period
                "\"VERSION\" TEXT," + // 13: version
                "\"OPERATE_TIME\" TEXT);"); // 14: operateTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists true a missing table is ignored; with false dropping it is an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"NETWORK_REQUEST\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, NetworkRequest entity) {
        // Clearing resets every parameter to NULL, so each null field skipped below is stored as
        // NULL rather than keeping a value bound for an earlier entity.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves parameter 1 NULL, and SQLite's AUTOINCREMENT then picks an id larger
        // than any used before in this table.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // uuid and requestUrl are bound without null checks; Android's bindString throws
        // IllegalArgumentException on null, so both must be set before the entity is written.
        stmt.bindString(2, entity.getUuid());
        stmt.bindString(3, entity.getRequestUrl());
 
        // From here on each optional field is bound only when present, so its column gets NULL
        // otherwise.
        String requestMethod = entity.getRequestMethod();
        if (requestMethod != null) {
            stmt.bindString(4, requestMethod);
        }
 
        String requestBody = entity.getRequestBody();
        if (requestBody != null) {
            stmt.bindString(5, requestBody);
        }
 
        String requestContentLength = entity.getRequestContentLength();
        if (requestContentLength != null) {
            stmt.bindString(6, requestContentLength);
        }
 
        String requestTime = entity.getRequestTime();
        if (requestTime != null) {
            stmt.bindString(7, requestTime);
        }
 
        String responseBody = entity.getResponseBody();
        if (responseBody != null) {
            stmt.bindString(8, responseBody);
        }
 
        String responseContentLength = entity.getResponseContentLength();
        if (responseContentLength != null) {
            stmt.bindString(9, responseContentLength);
        }
 
        String responseStatus = entity.getResponseStatus();
        if (responseStatus != null) {
            stmt.bindString(10, responseStatus);
        }
 
        String responseMessage = entity.getResponseMessage();
        if (responseMessage != null) {
            stmt.bindString(11, responseMessage);
        }
 
        String responseTime = entity.getResponseTime();
        if (responseTime != null) {
            stmt.bindString(12, responseTime);
        }
 
        String period = entity.getPeriod();
        if (period != null) {
            stmt.bindString(13, period);
        }
 
        String version = entity.getVersion();
        if (version != null) {
            stmt.bindString(14, version);
        }
 
        String operateTime = entity.getOperateTime();
        if (operateTime != null) {
            stmt.bindString(15, operateTime);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this table's columns start in the cursor; with offset 5 the id is read
        // from column 5. A NULL id is returned as null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public NetworkRequest readEntity(Cursor cursor, int offset) {
        // uuid and requestUrl are read without isNull checks because their columns are NOT NULL;
        // every other column is checked so an absent value becomes null, not an empty string.
        NetworkRequest entity = new NetworkRequest( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getString(offset + 1), // uuid
            cursor.getString(offset + 2), // requestUrl
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // requestMethod
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // requestBody
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // requestContentLength
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // requestTime
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // responseBody
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // responseContentLength
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // responseStatus
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // responseMessage
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // responseTime
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // period
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // version
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14) // operateTime
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, NetworkRequest entity, int offset) {
        // Refills an existing object through its setters using the same column positions as the
        // constructor-based readEntity above; the two must change together.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUuid(cursor.getString(offset + 1));
        entity.setRequestUrl(cursor.getString(offset + 2));
        entity.setRequestMethod(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setRequestBody(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setRequestContentLength(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setRequestTime(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setResponseBody(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setResponseContentLength(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setResponseStatus(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setResponseMessage(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setResponseTime(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setPeriod(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setVersion(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setOperateTime(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(NetworkRequest entity, long rowId) {
        // rowId is the id SQLite assigned; an entity inserted with a null id that lands in row 12
        // holds getId() of 12 afterwards, and 12 is returned as its key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(NetworkRequest entity) {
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
