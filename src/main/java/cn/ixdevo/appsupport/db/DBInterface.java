/*
 * Single access point to an SQLite database opened by name through greenDAO-generated classes.
 * initDBHelper must be called first. It closes any previous helper and opens "wdk12_<name>.db"
 * into one shared static helper. Each data method opens a fresh DaoSession on that helper and
 * makes one call to the DAO for code-table rows, course answers or class answers: an
 * insert-or-replace, a query or a delete. Any data call made before initDBHelper, or after
 * closeDB, throws a RuntimeException from isInitOk.
 */
package cn.ixdevo.appsupport.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import cn.ixdevo.appsupport.db.dao.AnswerDao;
import cn.ixdevo.appsupport.db.dao.CourseTAnswerDao;
import cn.ixdevo.appsupport.db.dao.MaBiaoDao;
import cn.ixdevo.appsupport.db.entity.MaBiao;
import cn.ixdevo.appsupport.interfaces.entity.course.CourseTAnswer;
import cn.ixdevo.appsupport.interfaces.entity.synclass.Answer;

import java.util.List;

public class DBInterface {
    private static DBInterface instance;
    /**
     * Static and shared by all callers. initDBHelper replaces it, and closeDB sets it to null.
     */
    private static DaoMaster.DevOpenHelper openHelper;

    public static DBInterface getInstance() {
        // Creates the instance lazily. The second null check inside the lock stops two racing
        // threads from each creating one.
        if (null == instance) {
            synchronized (DBInterface.class) {
                if (null == instance) {
                    instance = new DBInterface();
                }
            }
        }

        return instance;
    }

    public synchronized void initDBHelper(Context context, String s_dbName) {
        // Closes the previous database first, so switching names never leaves two helpers open.
        reset();
        // A name of "user42" opens the file "wdk12_user42.db".
        s_dbName = "wdk12_" + s_dbName + ".db";
        Log.d("wdedu", "打开数据库：" + s_dbName);
        openHelper = new DaoMaster.DevOpenHelper(context, s_dbName, null);
    }

    private void reset() {
        if (openHelper != null) {
            Log.d("wdedu", "关闭数据库");
            openHelper.close();
            openHelper = null;
        }
    }

    public synchronized void closeDB() {
        if (openHelper != null) {
            Log.d("wdedu", "关闭数据库");
            openHelper.close();
            openHelper = null;
        }
    }

    private void isInitOk() {
        if (DBInterface.openHelper == null) {
            Log.e("wdedu", "openHelper未初始化");
            // Fails fast rather than letting the helper call below throw a NullPointerException.
            throw new RuntimeException("openHelper未初始化");
        }
    }

    /**
     * Each call builds a new DaoMaster and session. No identity cache is shared between calls, so
     * every query reads from the database.
     */
    private synchronized DaoSession openReadableDb() {
        isInitOk();
        SQLiteDatabase db = DBInterface.openHelper.getReadableDatabase();
        DaoMaster daoMaster = new DaoMaster(db);
        return daoMaster.newSession();
    }

    private synchronized DaoSession openWritableDb() {
        isInitOk();

        SQLiteDatabase db = DBInterface.openHelper.getWritableDatabase();
        DaoMaster daoMaster = new DaoMaster(db);
        return daoMaster.newSession();
    }

    /**
     * 插入或者修改码表
     *
     * @param maBiao
     */
    public long insertOrUpdateMaBiao(MaBiao maBiao) {
        // insertOrReplace replaces an existing row with the same key and returns the row id.
        return openWritableDb().getMaBiaoDao().insertOrReplace(maBiao);
    }

    /**
     * 插入或修改码表集合
     *
     * @param codeList
     */
    public void insertOrUpdateMaBiaoList(List<MaBiao> codeList) {
        // The whole list is written in one transaction.
        openWritableDb().getMaBiaoDao().insertOrReplaceInTx(codeList);
    }

    /**
     * 根据dczd查找码表
     *
     * @param dczd
     * @return
     */
    public List<MaBiao> getMaBiaoByDczd(String dczd) {
        return openWritableDb().getMaBiaoDao().queryBuilder().where(MaBiaoDao.Properties.Dczd.eq(dczd)).list();
    }

    /**
     * 根据dczd和dcdm查找码表
     *
     * @param dczd
     * @param dcdm
     * @return
     */
    public synchronized MaBiao getMaBiaoByDczdAndDcdm(String dczd, String dcdm) {
        // unique() returns null when no row matches and throws when more than one does.
        return openWritableDb().getMaBiaoDao().queryBuilder().where(MaBiaoDao.Properties.Dczd.eq(dczd), MaBiaoDao.Properties.Dcdm.eq(dcdm)).unique();
    }

    public void deleteAllMaBiao() {
        openWritableDb().getMaBiaoDao().deleteAll();
    }

    //topic Answer

    public long insertOrUpdateCTAnswer(CourseTAnswer answer) {
        return openWritableDb().getCourseTAnswerDao().insertOrReplace(answer);
    }

    public List<CourseTAnswer> getCTAnswerListByPreInfoID(String preInfoID) {
        return openReadableDb().getCourseTAnswerDao().queryBuilder().where(CourseTAnswerDao.Properties.PreInfoID.eq(preInfoID)).list();
    }

    public CourseTAnswer getCTAnswerByTQIDAndPreInfoID(String testQuestionID, String preInfoID) {
        // Same null-or-throw rule as the other unique lookups, keyed by question and course
        // pre-info id.
        return openReadableDb().getCourseTAnswerDao().queryBuilder().where(CourseTAnswerDao.Properties.TestQuestionID.eq(testQuestionID), CourseTAnswerDao.Properties.PreInfoID.eq(preInfoID)).unique();
    }

    public void deleteCTAnswerByPreInfoID(String preInfoID) {
        // Deletes the matching rows with one SQL delete. Because the session is new, no earlier
        // cache holds these rows.
        openWritableDb().getCourseTAnswerDao().queryBuilder().where(CourseTAnswerDao.Properties.PreInfoID.eq(preInfoID)).buildDelete().executeDeleteWithoutDetachingEntities();
    }

    //class Answer

    public long insertOrUpdateAnswer(Answer answer) {
        return openWritableDb().getAnswerDao().insertOrReplace(answer);
    }

    public List<Answer> getAnswerListByTaskID(String taskID) {
        return openReadableDb().getAnswerDao().queryBuilder().where(AnswerDao.Properties.TaskID.eq(taskID)).list();
    }

    public Answer getAnswerByTQIDAndTaskID(String testQuestionID, String taskID) {
        // Returns null when no class answer matches the question and task.
        return openReadableDb().getAnswerDao().queryBuilder().where(AnswerDao.Properties.TestQuestionID.eq(testQuestionID), AnswerDao.Properties.TaskID.eq(taskID)).unique();
    }

    public void deleteAnswerByTaskID(String taskID) {
        // One SQL delete removes every answer for the task.
        openWritableDb().getAnswerDao().queryBuilder().where(AnswerDao.Properties.TaskID.eq(taskID)).buildDelete().executeDeleteWithoutDetachingEntities();
    }


}
