/*
 * Builds one DAO for each of seven tables from a shared map of configurations, and registers each
 * DAO under its entity class. That way the session's generic operations and the typed getters
 * reach the same DAO objects. Every DAO gets this session and its database, and the identity-scope
 * type passed in applies to all seven.
 */
package cn.ixdevo.storage.sqllite.afdao;

import android.database.sqlite.SQLiteDatabase;

import java.util.Map;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.internal.DaoConfig;

import cn.ixdevo.storage.sqllite.afdao.entity.BehaviorLogEntity;
import cn.ixdevo.storage.sqllite.afdao.entity.DownloadEntity;
import cn.ixdevo.storage.sqllite.afdao.entity.UploadEntity;
import cn.ixdevo.storage.sqllite.afdao.entity.LogDevice;
import cn.ixdevo.storage.sqllite.afdao.entity.NetworkRequest;
import cn.ixdevo.storage.sqllite.afdao.entity.NetworkHeader;
import cn.ixdevo.storage.sqllite.afdao.entity.NetworkAppInfo;

import cn.ixdevo.storage.sqllite.afdao.dao.BehaviorLogDao;
import cn.ixdevo.storage.sqllite.afdao.dao.DownloadDao;
import cn.ixdevo.storage.sqllite.afdao.dao.UploadDao;
import cn.ixdevo.storage.sqllite.afdao.dao.LogDeviceDao;
import cn.ixdevo.storage.sqllite.afdao.dao.NetworkRequestDao;
import cn.ixdevo.storage.sqllite.afdao.dao.NetworkHeaderDao;
import cn.ixdevo.storage.sqllite.afdao.dao.NetworkAppInfoDao;


/**
 * {@inheritDoc}
 * 
 * @see de.greenrobot.dao.AbstractDaoSession
 */
public class AFDaoSession extends AbstractDaoSession {

    /**
     * These are per-session copies of the configurations, and each carries its own identity scope.
     */
    private final DaoConfig behaviorLogDaoConfig;
    private final DaoConfig downloadDaoConfig;
    private final DaoConfig uploadDaoConfig;
    private final DaoConfig logDeviceDaoConfig;
    private final DaoConfig networkRequestDaoConfig;
    private final DaoConfig networkHeaderDaoConfig;
    private final DaoConfig networkAppInfoDaoConfig;

    private final BehaviorLogDao behaviorLogDao;
    private final DownloadDao downloadDao;
    private final UploadDao uploadDao;
    private final LogDeviceDao logDeviceDao;
    private final NetworkRequestDao networkRequestDao;
    private final NetworkHeaderDao networkHeaderDao;
    private final NetworkAppInfoDao networkAppInfoDao;

    /**
     * The map must hold an entry for each of the seven DAO classes. Otherwise get returns null and
     * the clone call throws a NullPointerException.
     */
    public AFDaoSession(SQLiteDatabase db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning before initIdentityScope keeps this session's entity cache apart from the config
        // in the shared map and from other sessions built from that map.
        behaviorLogDaoConfig = daoConfigMap.get(BehaviorLogDao.class).clone();
        behaviorLogDaoConfig.initIdentityScope(type);

        downloadDaoConfig = daoConfigMap.get(DownloadDao.class).clone();
        downloadDaoConfig.initIdentityScope(type);

        uploadDaoConfig = daoConfigMap.get(UploadDao.class).clone();
        uploadDaoConfig.initIdentityScope(type);

        logDeviceDaoConfig = daoConfigMap.get(LogDeviceDao.class).clone();
        logDeviceDaoConfig.initIdentityScope(type);

        networkRequestDaoConfig = daoConfigMap.get(NetworkRequestDao.class).clone();
        networkRequestDaoConfig.initIdentityScope(type);

        networkHeaderDaoConfig = daoConfigMap.get(NetworkHeaderDao.class).clone();
        networkHeaderDaoConfig.initIdentityScope(type);

        networkAppInfoDaoConfig = daoConfigMap.get(NetworkAppInfoDao.class).clone();
        networkAppInfoDaoConfig.initIdentityScope(type);

        // The DAOs are built only after their configs are ready, because each DAO takes its
        // finished config and this session.
        behaviorLogDao = new BehaviorLogDao(behaviorLogDaoConfig, this);
        downloadDao = new DownloadDao(downloadDaoConfig, this);
        uploadDao = new UploadDao(uploadDaoConfig, this);
        logDeviceDao = new LogDeviceDao(logDeviceDaoConfig, this);
        networkRequestDao = new NetworkRequestDao(networkRequestDaoConfig, this);
        networkHeaderDao = new NetworkHeaderDao(networkHeaderDaoConfig, this);
        networkAppInfoDao = new NetworkAppInfoDao(networkAppInfoDaoConfig, this);

        // Registering maps an entity class to its DAO. The base session uses this map to pick the
        // DAO when a generic call such as insert or delete is given only an entity object.
        registerDao(BehaviorLogEntity.class, behaviorLogDao);
        registerDao(DownloadEntity.class, downloadDao);
        registerDao(UploadEntity.class, uploadDao);
        registerDao(LogDevice.class, logDeviceDao);
        registerDao(NetworkRequest.class, networkRequestDao);
        registerDao(NetworkHeader.class, networkHeaderDao);
        registerDao(NetworkAppInfo.class, networkAppInfoDao);
    }
    
    /**
     * Each getter returns the single instance built in the constructor, so all callers of one
     * session share that DAO and its cache.
     */
    public BehaviorLogDao getBehaviorLogDao() {
        return behaviorLogDao;
    }

    public DownloadDao getDownloadDao() {
        return downloadDao;
    }

    public UploadDao getUploadDao() {
        return uploadDao;
    }

    public LogDeviceDao getLogDeviceDao() {
        return logDeviceDao;
    }

    public NetworkRequestDao getNetRequestDao() {
        return networkRequestDao;
    }

    public NetworkHeaderDao getNetHeaderDao() {
        return networkHeaderDao;
    }

    public NetworkAppInfoDao getNetAppInfoDao() {
        return networkAppInfoDao;
    }

}
