/*
 * Holds one DAO for each of three entities, all on a single database handle. For each DAO, the
 * constructor copies its config from the shared map and gives the copy an identity scope of the
 * requested type. It then builds the DAO against this session and registers it under its entity
 * class. clear empties all three identity scopes.
 */
package cn.ixdevo.appsupport.db;

import android.database.sqlite.SQLiteDatabase;

import cn.ixdevo.appsupport.db.dao.AnswerDao;
import cn.ixdevo.appsupport.db.dao.CourseTAnswerDao;
import cn.ixdevo.appsupport.db.dao.MaBiaoDao;
import cn.ixdevo.appsupport.db.entity.MaBiao;
import cn.ixdevo.appsupport.interfaces.entity.course.CourseTAnswer;
import cn.ixdevo.appsupport.interfaces.entity.synclass.Answer;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.internal.DaoConfig;

import java.util.Map;

/**
 * {@inheritDoc}
 * 
 * @see de.greenrobot.dao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig maBiaoDaoConfig;
    private final DaoConfig courseTAnswerDaoConfig;
    private final DaoConfig answerDaoConfig;

    private final MaBiaoDao maBiaoDao;
    private final CourseTAnswerDao courseTAnswerDao;
    private final AnswerDao answerDao;

    public DaoSession(SQLiteDatabase db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning keeps this session's identity scope apart from the map's config and from other
        // sessions. A missing map entry would throw here.
        maBiaoDaoConfig = daoConfigMap.get(MaBiaoDao.class).clone();
        maBiaoDaoConfig.initIdentityScope(type);

        maBiaoDao = new MaBiaoDao(maBiaoDaoConfig, this);

        // Registration maps the entity class to its DAO, so generic session calls on a MaBiao
        // reach maBiaoDao.
        registerDao(MaBiao.class, maBiaoDao);

        courseTAnswerDaoConfig = daoConfigMap.get(CourseTAnswerDao.class).clone();
        courseTAnswerDaoConfig.initIdentityScope(type);

        courseTAnswerDao = new CourseTAnswerDao(courseTAnswerDaoConfig, this);
        registerDao(CourseTAnswer.class, courseTAnswerDao);

        answerDaoConfig = daoConfigMap.get(AnswerDao.class).clone();
        answerDaoConfig.initIdentityScope(type);

        answerDao = new AnswerDao(answerDaoConfig, this);

        registerDao(Answer.class, answerDao);
    }

    /**
     * Only the cached entity instances are dropped. Rows in the database are untouched.
     */
    public void clear() {
        maBiaoDaoConfig.getIdentityScope().clear();
        courseTAnswerDaoConfig.getIdentityScope().clear();
        answerDaoConfig.getIdentityScope().clear();
    }

    public MaBiaoDao getMaBiaoDao() {
        return maBiaoDao;
    }

    public CourseTAnswerDao getCourseTAnswerDao() {
        return courseTAnswerDao;
    }

    public AnswerDao getAnswerDao() {
        return answerDao;
    }

}
