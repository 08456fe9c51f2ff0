/*
 * Maps RequestCommitBean objects to rows of the REQUEST_COMMIT_BEAN table for greenDAO.
 * createTable and dropTable manage the schema. bindValues writes an entity's fields into an insert
 * or update statement, and readEntity builds or refills an entity from a cursor row. All of these
 * share one column order: a column's Properties ordinal is its bind index minus one and its cursor
 * offset. The Long id is the key: a null id lets SQLite assign one on insert, and
 * updateKeyAfterInsert then stores it back on the entity.
 */
package com.teltevex.rrt.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.teltevex.rrt.bean.RequestCommitBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "REQUEST_COMMIT_BEAN".
*/
public class RequestCommitBeanDao extends AbstractDao<RequestCommitBean, Long> {

    public static final String TABLENAME = "REQUEST_COMMIT_BEAN";

    /**
     * Properties of entity RequestCommitBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The ordinal is the column's position. bindValues uses ordinal + 1 as the bind index and
         * the readers use offset + ordinal, so a reorder here must be matched in createTable and
         * in all four converters.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property QuestionId = new Property(1, String.class, "questionId", false, "QUESTION_ID");
        public final static Property QuestionType = new Property(2, String.class, "questionType", false, "QUESTION_TYPE");
        public final static Property UserAnswers = new Property(3, String.class, "userAnswers", false, "USER_ANSWERS");
        public final static Property AnswersFile = new Property(4, String.class, "answersFile", false, "ANSWERS_FILE");
        public final static Property MustAnswer = new Property(5, String.class, "mustAnswer", false, "MUST_ANSWER");
        /**
         * Primitive boolean columns are stored as INTEGER NOT NULL holding 0 or 1.
         */
        public final static Property IsSelect = new Property(6, boolean.class, "isSelect", false, "IS_SELECT");
        public final static Property IsShow = new Property(7, boolean.class, "isShow", false, "IS_SHOW");
    }


    public RequestCommitBeanDao(DaoConfig config) {
        super(config);
    }
    
    public RequestCommitBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so running it on
        // an existing table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"REQUEST_COMMIT_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"QUESTION_ID\" TEXT," + // 1: questionId
                "\"QUESTION_TYPE\" TEXT," + // 2: questionType
                "\"USER_ANSWERS\" TEXT," + // 3: userAnswers
                "\"ANSWERS_FILE\" TEXT," + // 4: answersFile
                "\"MUST_ANSWER\" TEXT," + // 5: mustAnswer
                "\"IS_SELECT\" INTEGER NOT NULL ," + // 6: isSelect
                "\"IS_SHOW\" INTEGER NOT NULL );"); // 7: isShow
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that does not exist makes SQLite raise an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"REQUEST_COMMIT_BEAN\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(DatabaseStatement stmt, RequestCommitBean entity) {
        // Null fields are skipped below, so clearing first sets every parameter to NULL. This
        // stops values bound for an earlier entity on a reused statement from carrying over.
        stmt.clearBindings();
 
        // A null id leaves parameter 1 NULL, so the AUTOINCREMENT primary key receives a new value
        // from SQLite.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String questionId = entity.getQuestionId();
        if (questionId != null) {
            stmt.bindString(2, questionId);
        }
 
        String questionType = entity.getQuestionType();
        if (questionType != null) {
            stmt.bindString(3, questionType);
        }
 
        String userAnswers = entity.getUserAnswers();
        if (userAnswers != null) {
            stmt.bindString(4, userAnswers);
        }
 
        String answersFile = entity.getAnswersFile();
        if (answersFile != null) {
            stmt.bindString(5, answersFile);
        }
 
        String mustAnswer = entity.getMustAnswer();
        if (mustAnswer != null) {
            stmt.bindString(6, mustAnswer);
        }
        // The booleans are always bound, true as 1 and false as 0, matching the NOT NULL columns.
        stmt.bindLong(7, entity.getIsSelect() ? 1L: 0L);
        stmt.bindLong(8, entity.getIsShow() ? 1L: 0L);
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(SQLiteStatement stmt, RequestCommitBean entity) {
        // Binds exactly as the DatabaseStatement overload does, for the Android SQLiteStatement
        // type. A change to one overload must be copied to the other.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String questionId = entity.getQuestionId();
        if (questionId != null) {
            stmt.bindString(2, questionId);
        }
 
        String questionType = entity.getQuestionType();
        if (questionType != null) {
            stmt.bindString(3, questionType);
        }
 
        String userAnswers = entity.getUserAnswers();
        if (userAnswers != null) {
            stmt.bindString(4, userAnswers);
        }
 
        String answersFile = entity.getAnswersFile();
        if (answersFile != null) {
            stmt.bindString(5, answersFile);
        }
 
        String mustAnswer = entity.getMustAnswer();
        if (mustAnswer != null) {
            stmt.bindString(6, mustAnswer);
        }
        stmt.bindLong(7, entity.getIsSelect() ? 1L: 0L);
        stmt.bindLong(8, entity.getIsShow() ? 1L: 0L);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column of the row starting at offset, and a NULL there gives a null
        // key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public RequestCommitBean readEntity(Cursor cursor, int offset) {
        // Arguments follow the column order. With offset 3, for example, isSelect is read from
        // column 9 and isShow from column 10. Any nonzero stored value reads as true.
        RequestCommitBean entity = new RequestCommitBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // questionId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // questionType
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // userAnswers
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // answersFile
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // mustAnswer
            cursor.getShort(offset + 6) != 0, // isSelect
            cursor.getShort(offset + 7) != 0 // isShow
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, RequestCommitBean entity, int offset) {
        // Refills an existing entity from the same columns as the constructor path, so the two
        // readers must change together.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setQuestionId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setQuestionType(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setUserAnswers(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setAnswersFile(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setMustAnswer(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setIsSelect(cursor.getShort(offset + 6) != 0);
        entity.setIsShow(cursor.getShort(offset + 7) != 0);
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(RequestCommitBean entity, long rowId) {
        // Writes the SQLite row id back into the entity so later updates and deletes can find it
        // by key. The same value is returned as the key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(RequestCommitBean entity) {
        // A null entity yields a null key rather than an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(RequestCommitBean entity) {
        // True once the entity carries an id, as it does after an insert or after being read from
        // the table.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true allows update operations on this entity type.
        return true;
    }
    
}
