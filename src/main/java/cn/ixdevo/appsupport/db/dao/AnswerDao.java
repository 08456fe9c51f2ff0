/*
 * Maps Answer entities to the ANSWER table: one INTEGER _id key and ten TEXT columns. Each
 * Property ordinal drives three places that must stay aligned: the column order in createTable,
 * the bind index in bindValues (ordinal plus one, since SQLite bind indexes start at 1), and the
 * cursor column in both readEntity methods (offset plus ordinal). createTable and dropTable are
 * static so DaoMaster can run them before any DAO exists. AbstractDao calls the instance methods
 * when it inserts, updates and loads entities.
 */
package cn.ixdevo.appsupport.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import cn.ixdevo.appsupport.db.DaoSession;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

import cn.ixdevo.appsupport.interfaces.entity.synclass.Answer;

/** 
 * DAO for table "ANSWER".
*/
public class AnswerDao extends AbstractDao<Answer, Long> {

    /**
     * Must match the quoted table name used in createTable and dropTable.
     */
    public static final String TABLENAME = "ANSWER";

    /**
     * Properties of entity Answer.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Arguments are ordinal, Java type, field name, primary-key flag and column name. Id is
         * the only key and maps to _id, the column name Android cursor adapters look for.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property CourseInfoGroupID = new Property(1, String.class, "courseInfoGroupID", false, "COURSE_INFO_GROUP_ID");
        public final static Property CourseTaskGroupID = new Property(2, String.class, "courseTaskGroupID", false, "COURSE_TASK_GROUP_ID");
        public final static Property TestQuestionID = new Property(3, String.class, "testQuestionID", false, "TEST_QUESTION_ID");
        public final static Property TestQuestionType = new Property(4, String.class, "testQuestionType", false, "TEST_QUESTION_TYPE");
        public final static Property ItemID = new Property(5, String.class, "itemID", false, "ITEM_ID");
        public final static Property AnswerMsg = new Property(6, String.class, "answerMsg", false, "ANSWER_MSG");
        public final static Property TaskID = new Property(7, String.class, "taskID", false, "TASK_ID");
        public final static Property AnswerTime = new Property(8, String.class, "answerTime", false, "ANSWER_TIME");
        public final static Property AttachmentListJson = new Property(9, String.class, "attachmentListJson", false, "ATTACHMENT_LIST_JSON");
        /**
         * Highest ordinal, 10, which is why bindValues binds this value at index 11 and the
         * readers use offset + 10.
         */
        public final static Property CommitState = new Property(10, String.class, "commitState", false, "COMMIT_STATE");
    };


    public AnswerDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true, the call does nothing when ANSWER already exists; with false,
        // SQLite raises an error and execSQL throws.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // INTEGER PRIMARY KEY makes _id the SQLite rowid, so an insert that leaves it unbound gets
        // a new id assigned.
        db.execSQL("CREATE TABLE " + constraint + "\"ANSWER\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"COURSE_INFO_GROUP_ID\" TEXT," + // 1: courseInfoGroupID
                "\"COURSE_TASK_GROUP_ID\" TEXT," + // 2: courseTaskGroupID
                "\"TEST_QUESTION_ID\" TEXT," + // 3: testQuestionID
                "\"TEST_QUESTION_TYPE\" TEXT," + // 4: testQuestionType
                "\"ITEM_ID\" TEXT," + // 5: itemID
                "\"ANSWER_MSG\" TEXT," + // 6: answerMsg
                "\"TASK_ID\" TEXT," + // 7: taskID
                "\"ANSWER_TIME\" TEXT," + // 8: answerTime
                "\"ATTACHMENT_LIST_JSON\" TEXT," + // 9: attachmentListJson
                "\"COMMIT_STATE\" TEXT);"); // 10: commitState
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there throws; DevOpenHelper passes
        // true.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ANSWER\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, Answer entity) {
        // Statements are reused across entities, so earlier bindings are cleared first. Without
        // this, a null field would keep the previous entity's value instead of becoming NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves index 1 as NULL, so SQLite picks the rowid on insert and
        // updateKeyAfterInsert copies it back.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        // Each text column follows the same rule: null is skipped and stays SQL NULL, and any
        // other value is bound unchanged.
        String courseInfoGroupID = entity.getCourseInfoGroupID();
        if (courseInfoGroupID != null) {
            stmt.bindString(2, courseInfoGroupID);
        }
 
        String courseTaskGroupID = entity.getCourseTaskGroupID();
        if (courseTaskGroupID != null) {
            stmt.bindString(3, courseTaskGroupID);
        }
 
        String testQuestionID = entity.getTestQuestionID();
        if (testQuestionID != null) {
            stmt.bindString(4, testQuestionID);
        }
 
        String testQuestionType = entity.getTestQuestionType();
        if (testQuestionType != null) {
            stmt.bindString(5, testQuestionType);
        }
 
        String itemID = entity.getItemID();
        if (itemID != null) {
            stmt.bindString(6, itemID);
        }
 
        String answerMsg = entity.getAnswerMsg();
        if (answerMsg != null) {
            stmt.bindString(7, answerMsg);
        }
 
        String taskID = entity.getTaskID();
        if (taskID != null) {
            stmt.bindString(8, taskID);
        }
 
        String answerTime = entity.getAnswerTime();
        if (answerTime != null) {
            stmt.bindString(9, answerTime);
        }
 
        String attachmentListJson = entity.getAttachmentListJson();
        if (attachmentListJson != null) {
            // Stored as a single TEXT value; its content is not checked here.
            stmt.bindString(10, attachmentListJson);
        }
 
        String commitState = entity.getCommitState();
        if (commitState != null) {
            stmt.bindString(11, commitState);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the cursor, so the same reader works when
        // other columns come first. A NULL _id gives a null key rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Answer readEntity(Cursor cursor, int offset) {
        // isNull is checked first so SQL NULL always becomes Java null, whatever getLong or
        // getString would return for it. Arguments must follow ordinal order; swapping two String
        // columns would still compile but mix up the fields.
        Answer entity = new Answer( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // courseInfoGroupID
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // courseTaskGroupID
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // testQuestionID
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // testQuestionType
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // itemID
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // answerMsg
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // taskID
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // answerTime
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // attachmentListJson
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10) // commitState
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Answer entity, int offset) {
        // Overwrites every field of an existing object in place, nulls included, for example when
        // the DAO refreshes an entity it already holds.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCourseInfoGroupID(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCourseTaskGroupID(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setTestQuestionID(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setTestQuestionType(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setItemID(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setAnswerMsg(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setTaskID(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setAnswerTime(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setAttachmentListJson(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setCommitState(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(Answer entity, long rowId) {
        // rowId is either the id that was bound or the one SQLite assigned; storing it lets the
        // same object be updated or deleted by key later.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(Answer entity) {
        // A null entity gives a null key instead of throwing, and so does an entity that has not
        // been inserted yet.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Returning true lets the inherited update and refresh methods work on Answer objects.
        return true;
    }
    
}
