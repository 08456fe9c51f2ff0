/*
 * Maps CourseTAnswer entities to the COURSE_TANSWER table: an INTEGER _id key followed by ten TEXT
 * columns. The ordinal in Properties fixes where each field sits in the CREATE TABLE statement,
 * which placeholder bindValues fills (ordinal + 1), and which cursor column the readers take
 * (offset + ordinal). Adding or reordering a field means changing all four places together.
 * DaoMaster calls the static create and drop methods, and AbstractDao calls the overrides during
 * inserts, updates and loads.
 */
package cn.ixdevo.appsupport.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import cn.ixdevo.appsupport.db.DaoSession;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

import cn.ixdevo.appsupport.interfaces.entity.course.CourseTAnswer;

/** 
 * DAO for table "COURSE_TANSWER".
*/
public class CourseTAnswerDao extends AbstractDao<CourseTAnswer, Long> {

    /**
     * Needs to agree with the quoted name written into createTable and dropTable.
     */
    public static final String TABLENAME = "COURSE_TANSWER";

    /**
     * Properties of entity CourseTAnswer.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Only Id has the primary-key flag set; its column is _id rather than ID, which is the
         * name Android cursor adapters expect.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property TestPagerID = new Property(1, String.class, "testPagerID", false, "TEST_PAGER_ID");
        public final static Property TestQuestionID = new Property(2, String.class, "testQuestionID", false, "TEST_QUESTION_ID");
        public final static Property LittleQuestionID = new Property(3, String.class, "littleQuestionID", false, "LITTLE_QUESTION_ID");
        public final static Property AnswerContent = new Property(4, String.class, "answerContent", false, "ANSWER_CONTENT");
        public final static Property AnswerTxt = new Property(5, String.class, "answerTxt", false, "ANSWER_TXT");
        public final static Property AnswerImage = new Property(6, String.class, "answerImage", false, "ANSWER_IMAGE");
        public final static Property AnswerTime = new Property(7, String.class, "answerTime", false, "ANSWER_TIME");
        public final static Property CommitState = new Property(8, String.class, "commitState", false, "COMMIT_STATE");
        public final static Property PreInfoID = new Property(9, String.class, "preInfoID", false, "PRE_INFO_ID");
        /**
         * Last ordinal, 10: bindValues fills placeholder 11 for it and the readers use offset +
         * 10.
         */
        public final static Property TestQuestionType = new Property(10, String.class, "testQuestionType", false, "TEST_QUESTION_TYPE");
    };


    public CourseTAnswerDao(DaoConfig config, DaoSession daoSession) {
        // The config and session are passed unchanged to AbstractDao, which uses them in all
        // inherited operations.
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // ifNotExists true turns a repeat call into a no-op; false makes SQLite reject an existing
        // table, and execSQL then throws.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order here must match the ordinals, because the readers pick columns by position,
        // not by name.
        db.execSQL("CREATE TABLE " + constraint + "\"COURSE_TANSWER\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"TEST_PAGER_ID\" TEXT," + // 1: testPagerID
                "\"TEST_QUESTION_ID\" TEXT," + // 2: testQuestionID
                "\"LITTLE_QUESTION_ID\" TEXT," + // 3: littleQuestionID
                "\"ANSWER_CONTENT\" TEXT," + // 4: answerContent
                "\"ANSWER_TXT\" TEXT," + // 5: answerTxt
                "\"ANSWER_IMAGE\" TEXT," + // 6: answerImage
                "\"ANSWER_TIME\" TEXT," + // 7: answerTime
                "\"COMMIT_STATE\" TEXT," + // 8: commitState
                "\"PRE_INFO_ID\" TEXT," + // 9: preInfoID
                "\"TEST_QUESTION_TYPE\" TEXT);"); // 10: testQuestionType
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // ifExists false throws when the table is missing; the dropping upgrade in DaoMaster
        // passes true.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"COURSE_TANSWER\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, CourseTAnswer entity) {
        // The same compiled statement serves many entities, so clearing is needed; otherwise a
        // null field would carry over the value bound for the previous entity.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // Leaving index 1 unbound for a null id lets SQLite assign the rowid during insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        // Null fields are skipped so they stay SQL NULL; every non-null string is bound as-is at
        // its ordinal plus one.
        String testPagerID = entity.getTestPagerID();
        if (testPagerID != null) {
            stmt.bindString(2, testPagerID);
        }
 
        String testQuestionID = entity.getTestQuestionID();
        if (testQuestionID != null) {
            stmt.bindString(3, testQuestionID);
        }
 
        String littleQuestionID = entity.getLittleQuestionID();
        if (littleQuestionID != null) {
            stmt.bindString(4, littleQuestionID);
        }
 
        String answerContent = entity.getAnswerContent();
        if (answerContent != null) {
            stmt.bindString(5, answerContent);
        }
 
        String answerTxt = entity.getAnswerTxt();
        if (answerTxt != null) {
            stmt.bindString(6, answerTxt);
        }
 
        String answerImage = entity.getAnswerImage();
        if (answerImage != null) {
            stmt.bindString(7, answerImage);
        }
 
        String answerTime = entity.getAnswerTime();
        if (answerTime != null) {
            stmt.bindString(8, answerTime);
        }
 
        String commitState = entity.getCommitState();
        if (commitState != null) {
            stmt.bindString(9, commitState);
        }
 
        String preInfoID = entity.getPreInfoID();
        if (preInfoID != null) {
            stmt.bindString(10, preInfoID);
        }
 
        String testQuestionType = entity.getTestQuestionType();
        if (testQuestionType != null) {
            // Placeholder 11 is the last one, matching the eleven columns of the table.
            stmt.bindString(11, testQuestionType);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column at offset; for a NULL _id it returns null instead of the 0
        // that getLong would give.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public CourseTAnswer readEntity(Cursor cursor, int offset) {
        // Builds a new entity through the constructor, whose arguments follow ordinal order. Each
        // isNull check turns SQL NULL into Java null, and a misordered String argument would
        // compile but store the wrong field.
        CourseTAnswer entity = new CourseTAnswer( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // testPagerID
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // testQuestionID
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // littleQuestionID
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // answerContent
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // answerTxt
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // answerImage
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // answerTime
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // commitState
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // preInfoID
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10) // testQuestionType
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, CourseTAnswer entity, int offset) {
        // Reuses an existing object instead of creating one. Every setter is called, so a NULL
        // column clears a value the object held before.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTestPagerID(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setTestQuestionID(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setLittleQuestionID(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setAnswerContent(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setAnswerTxt(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setAnswerImage(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setAnswerTime(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setCommitState(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setPreInfoID(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setTestQuestionType(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(CourseTAnswer entity, long rowId) {
        // Writes the database row id into the entity so later updates and deletes by key find the
        // same row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(CourseTAnswer entity) {
        // Null in, null out; an entity never inserted also yields null through getId.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // true allows the inherited update and refresh operations on CourseTAnswer objects.
        return true;
    }
    
}
