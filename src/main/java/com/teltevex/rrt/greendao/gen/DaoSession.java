/*
 * Holds this session's single DAO, the one for RequestCommitBean. The constructor clones the
 * shared config, gives the clone an identity scope of the requested type, builds the DAO over it
 * and registers it for the entity class. clear() empties that scope.
 */
package com.teltevex.rrt.greendao.gen;

import com.teltevex.rrt.bean.RequestCommitBean;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class DaoSession extends AbstractDaoSession {

    private final DaoConfig requestCommitBeanDaoConfig;

    private final RequestCommitBeanDao requestCommitBeanDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // The clone gives this session its own config, so the identity scope set next stays apart
        // from the map's entry.
        requestCommitBeanDaoConfig = daoConfigMap.get(RequestCommitBeanDao.class).clone();
        requestCommitBeanDaoConfig.initIdentityScope(type);

        requestCommitBeanDao = new RequestCommitBeanDao(requestCommitBeanDaoConfig, this);

        registerDao(RequestCommitBean.class, requestCommitBeanDao);
    }
    
    public void clear() {
        requestCommitBeanDaoConfig.clearIdentityScope();
    }

    public RequestCommitBeanDao getRequestCommitBeanDao() {
        return requestCommitBeanDao;
    }

}
