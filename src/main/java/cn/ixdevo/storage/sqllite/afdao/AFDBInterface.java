/*
 * Wraps greenDAO access to the local SQLite file wdedu_af.db. It holds behavior logs, device logs,
 * downloads, uploads, and network request, header and app-info logs. initDBHelper must run first.
 * Every data method opens a session through openReadableDb or openWritableDb, and both throw while
 * the helper is null. Each call builds a new AFDaoMaster and session over the helper's database,
 * so entities loaded by separate calls are separate objects with no shared cache.
 */
package cn.ixdevo.storage.sqllite.afdao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import cn.ixdevo.storage.sqllite.afdao.dao.BehaviorLogDao;
import cn.ixdevo.storage.sqllite.afdao.dao.DownloadDao;
import cn.ixdevo.storage.sqllite.afdao.dao.LogDeviceDao;
import cn.ixdevo.storage.sqllite.afdao.dao.NetworkAppInfoDao;
import cn.ixdevo.storage.sqllite.afdao.dao.NetworkHeaderDao;
import cn.ixdevo.storage.sqllite.afdao.dao.NetworkRequestDao;
import cn.ixdevo.storage.sqllite.afdao.dao.UploadDao;
import cn.ixdevo.storage.sqllite.afdao.entity.BehaviorLogEntity;
import cn.ixdevo.storage.sqllite.afdao.entity.DownloadEntity;
import cn.ixdevo.storage.sqllite.afdao.entity.LogDevice;
import cn.ixdevo.storage.sqllite.afdao.entity.NetworkAppInfo;
import cn.ixdevo.storage.sqllite.afdao.entity.NetworkHeader;
import cn.ixdevo.storage.sqllite.afdao.entity.NetworkRequest;
import cn.ixdevo.storage.sqllite.afdao.entity.UploadEntity;

import java.util.List;

/**
 * 数据库接口
 */
public class AFDBInterface {
    private static AFDBInterface instance;

    /**
     * Static and replaced on each initDBHelper call. The database handles returned by
     * getReadableDatabase and getWritableDatabase come from this helper.
     */
    private static AFDaoMaster.DevOpenHelper openHelper;

    public static AFDBInterface getInstance() {
        if (instance == null) {
            //保证异步处理安全操作
            synchronized (AFDBInterface.class) {
                if (instance == null) {
                    instance = new AFDBInterface();
                }
            }
        }
        return instance;
    }

    /**
     * reset closes any earlier helper first, so a repeated init leaves only one helper open. The
     * null factory selects the default cursor factory.
     */
    public void initDBHelper(Context context) {
        reset();
        Log.d("wdedu", "打开AF数据库");
        openHelper = new AFDaoMaster.DevOpenHelper(context, "wdedu_af.db", null);
    }

    private void reset() {
        if (openHelper != null) {
            Log.d("wdedu", "关闭AF数据库");
            openHelper.close();
            openHelper = null;
        }
    }

    private void isInitOk() {
        if (openHelper == null) {
            Log.e("wdedu", "openHelper未初始化");
            throw new RuntimeException("openHelper未初始化");
        }
    }

    /**
     * The first database access on a new helper may create or upgrade the file through
     * AFDaoMaster's onCreate or onUpgrade. Each call returns a new session with its own identity
     * scope.
     */
    private AFDaoSession openReadableDb() {
        isInitOk();
        SQLiteDatabase db = openHelper.getReadableDatabase();
        AFDaoMaster mDaoMaster = new AFDaoMaster(db);
        return mDaoMaster.newSession();
    }

    private AFDaoSession openWritableDb() {
        isInitOk();
        SQLiteDatabase db = openHelper.getWritableDatabase();
        AFDaoMaster mDaoMaster = new AFDaoMaster(db);
        return mDaoMaster.newSession();
    }

    /**************** 行为日志相关接口 ****************/
    /**
     * 插入或更新行为日志
     *
     * @param logEntity
     * @return
     */
    public long insertOrUpdateBehaviorLog(BehaviorLogEntity logEntity) {
        // insertOrReplace overwrites a row with the same key and returns the row id.
        return openWritableDb().getBehaviorLogDao().insertOrReplace(logEntity);
    }

    /**
     * 删除所有数据
     */
    public void deleteAllBehaviorLog() {
        openWritableDb().getBehaviorLogDao().deleteAll();
    }

    /**
     * 删除行为日志
     */
    public void deleteBehaviorLog(List<Long> ids) {
        // All listed ids are deleted inside one transaction.
        openWritableDb().getBehaviorLogDao().deleteByKeyInTx(ids);
    }

    /**
     * 获取行为日志
     *
     * @param id
     * @return
     */
    public BehaviorLogEntity getBehaviorLog(long id) {
        return openReadableDb().getBehaviorLogDao().queryBuilder().where(BehaviorLogDao.Properties.Id.eq(id)).unique();
    }

    /**
     * 获取所有行为日志
     *
     * @return
     */
    public List<BehaviorLogEntity> getAllBehaviorLog() {
        return openReadableDb().getBehaviorLogDao().loadAll();
    }

    /**
     * 获取日志数量
     *
     * @return
     */
    public int getBehaviorLogSize() {
        // The count is obtained by loading every row and taking the list size.
        return openReadableDb().getBehaviorLogDao().loadAll().size();
    }

    /**************** 设备相关接口 ****************/

    /**
     * 插入或更新设备行为日志
     *
     * @param logDevice
     * @return
     */
    public long insertOrUpdateLogDevice(LogDevice logDevice) {
        return openWritableDb().getLogDeviceDao().insertOrReplace(logDevice);
    }

    /**
     * 删除所有数据
     */
    public void deleteAllLogDevice() {
        openWritableDb().getLogDeviceDao().deleteAll();
    }

    /**
     * 获取设备日志
     *
     * @param id
     * @return
     */
    public LogDevice getLogDevice(long id) {
        return openReadableDb().getLogDeviceDao().queryBuilder().where(LogDeviceDao.Properties.Id.eq(id)).unique();
    }

    /**
     * 获取所有设备日志
     *
     * @return
     */
    public List<LogDevice> getAllLogDevice() {
        return openReadableDb().getLogDeviceDao().loadAll();
    }

    /**
     * 获取日志数量
     *
     * @return
     */
    public int getLogDeviceSize() {
        return openReadableDb().getLogDeviceDao().loadAll().size();
    }

    /**************** 下载相关接口 ****************/
    public long insertOrUpdateDownload(DownloadEntity download) {
        return openWritableDb().getDownloadDao().insertOrReplace(download);
    }

    /**
     * 删除数据
     *
     * @param url 删除数据
     */
    public void deleteDownload(String url) {
        // This runs a direct SQL DELETE on every row with the given url. Because each call uses a
        // fresh session, no cached entities from other calls need detaching.
        openWritableDb().getDownloadDao().queryBuilder()
                .where(DownloadDao.Properties.Url.eq(url))
                .buildDelete()
                .executeDeleteWithoutDetachingEntities();
    }

    /**
     * 删除所有数据
     */
    public void deleteAllDownload() {
        openWritableDb().getDownloadDao().deleteAll();
    }

    /**
     * 获取所有下载内容
     *
     * @return
     */
    public List<DownloadEntity> getAllDownload() {
        // Newest StartTime comes first.
        return openReadableDb().getDownloadDao()
                .queryBuilder()
                .orderDesc(DownloadDao.Properties.StartTime)
                .list();
    }


    /**
     * 获取所有进行中的下载内容
     *
     * @return
     */
    public List<DownloadEntity> getAllDownloading() {
        // Selects rows whose State is anything other than 2, the value that getAllDownloaded
        // selects, newest StartTime first.
        return openReadableDb().getDownloadDao()
                .queryBuilder()
                .where(DownloadDao.Properties.State.notEq(2))
                .orderDesc(DownloadDao.Properties.StartTime)
                .list();
    }

    /**
     * 获取所有已经下载完成的内容
     *
     * @return
     */
    public List<DownloadEntity> getAllDownloaded() {
        return openReadableDb().getDownloadDao()
                .queryBuilder()
                .where(DownloadDao.Properties.State.eq(2))
                .orderDesc(DownloadDao.Properties.StartTime)
                .list();
    }

    /**
     * 获取某个下载内容
     *
     * @param url
     * @return
     */
    public DownloadEntity getDownloadEntity(String url) {
        // unique returns null when no row matches.
        return openReadableDb().getDownloadDao().queryBuilder()
                .where(DownloadDao.Properties.Url.eq(url))
                .unique();
    }

    /**
     * 获取第一个等待中的下载内容
     *
     * @return
     */
    public DownloadEntity getFirstWaitingDownload() {
        // Oldest StartTime first, limited to one row, so unique returns that single row, or null
        // when no row has state 3.
        return openReadableDb().getDownloadDao().queryBuilder()
                .where(DownloadDao.Properties.State.eq(3))
                .orderAsc(DownloadDao.Properties.StartTime)
                .limit(1)
                .unique();
    }

    /**************** 文件上传相关接口 ****************/
    public long insertOrUpdateUpload(UploadEntity upload) {
        return openWritableDb().getUploadDao().insertOrReplace(upload);
    }

    /**
     * 删除上传数据
     *
     * @param uuid 文件uuid
     */
    public void deleteUpload(String uuid) {
        openWritableDb().getUploadDao().queryBuilder()
                .where(UploadDao.Properties.Uuid.eq(uuid))
                .buildDelete()
                .executeDeleteWithoutDetachingEntities();
    }

    /**
     * 删除所有数据
     */
    public void deleteAllUpload() {
        openWritableDb().getUploadDao().deleteAll();
    }

    /**
     * 获取所有上传内容
     *
     * @return
     */
    public List<UploadEntity> getAllUpload() {
        return openWritableDb().getUploadDao().loadAll();
    }

    /**
     * 获取某个上传内容
     *
     * @param uuid
     * @return
     */
    public UploadEntity getUpload(String uuid) {
        return openWritableDb().getUploadDao().queryBuilder()
                .where(UploadDao.Properties.Uuid.eq(uuid))
                .unique();
    }

    /**************** 网络请求相关接口 ****************/

    public long insertOrUpdateNetworkRequestLog(NetworkRequest networkRequest) {
        // The same insertOrReplace pattern as the other insert-or-update methods, applied to
        // request logs.
        return openWritableDb().getNetRequestDao().insertOrReplace(networkRequest);
    }

    /**
     * 删除日志
     *
     * @param uuid 请求uuid
     */
    public void deleteNetworkRequestLog(String uuid) {
        // Called after a successful server upload, to remove every local request row with that
        // uuid.
        openWritableDb().getNetRequestDao().queryBuilder()
                .where(NetworkRequestDao.Properties.Uuid.eq(uuid))
                .buildDelete()
                .executeDeleteWithoutDetachingEntities();
    }

    /**
     * 删除所有数据
     */
    public void deleteAllNetworkRequestLog() {
        openWritableDb().getNetRequestDao().deleteAll();
    }

    /**
     * 获取所有日志
     *
     * @return
     */
    public List<NetworkRequest> getAllNetworkRequest() {
        return openWritableDb().getNetRequestDao().loadAll();
    }

    /**************** 网络请求头相关接口 ****************/

    public long insertOrUpdateNetworkHeaderLog(NetworkHeader networkHeader) {
        return openWritableDb().getNetHeaderDao().insertOrReplace(networkHeader);
    }

    public void insertOrUpdateNetworkHeaderListLog(List<NetworkHeader> networkHeaderList) {
        if (networkHeaderList.size() < 0) {
            Log.d("teltevex", "出入的数据有误");
            return;
        }
        // The whole list is written in one transaction.
        openWritableDb().getNetHeaderDao().insertOrReplaceInTx(networkHeaderList);
    }

    /**
     * 删除网络请求头日志
     *
     * @param uuid 请求uuid
     */
    public void deleteNetworkHeaderLog(String uuid) {
        // Removes every header row of one request, matched by uuid.
        openWritableDb().getNetHeaderDao().queryBuilder()
                .where(NetworkHeaderDao.Properties.Uuid.eq(uuid))
                .buildDelete()
                .executeDeleteWithoutDetachingEntities();
    }

    /**
     * 删除网络请求头日志
     *
     * @param id 主键
     */
    public void deleteNetworkHeaderLog(Long id) {
        // Java picks this overload for a Long argument and the uuid overload for a String, so this
        // one deletes only the single row with that primary key.
        openWritableDb().getNetHeaderDao().queryBuilder()
                .where(NetworkHeaderDao.Properties.Id.eq(id))
                .buildDelete()
                .executeDeleteWithoutDetachingEntities();
    }

    /**
     * 删除所有请求头数据
     */
    public void deleteAllNetworkHeaderLog() {
        openWritableDb().getNetHeaderDao().deleteAll();
    }

    /**
     * 获取所有请求头
     *
     * @return
     */
    public List<NetworkHeader> getAllNetworkHeader() {
        return openWritableDb().getNetHeaderDao().loadAll();
    }

    /**************** 网络请求APP相关接口 ****************/

    public long insertOrUpdateNetworkAppInfoLog(NetworkAppInfo networkAppInfo) {
        return openWritableDb().getNetAppInfoDao().insertOrReplace(networkAppInfo);
    }

    public void insertOrUpdateNetworkAppInfoListLog(List<NetworkAppInfo> networkAppInfos) {
        if (networkAppInfos.size() < 0) {
            Log.d("teltevex", "出入的数据有误");
            return;
        }
        // The whole list is written in one transaction.
        openWritableDb().getNetAppInfoDao().insertOrReplaceInTx(networkAppInfos);
    }

    /**
     * 删除请求APP信息
     *
     * @param uuid 请求uuid
     */
    public void deleteNetworkAppInfoLog(String uuid) {
        openWritableDb().getNetAppInfoDao().queryBuilder()
                .where(NetworkAppInfoDao.Properties.Uuid.eq(uuid))
                .buildDelete()
                .executeDeleteWithoutDetachingEntities();
    }

    /**
     * 删除所有请求APP数据
     */
    public void deleteAllNetworkAppInfoLog() {
        openWritableDb().getNetAppInfoDao().deleteAll();
    }

    /**
     * 获取所有请求APP
     *
     * @return
     */
    public List<NetworkAppInfo> getAllNetworkAppInfo() {
        return openWritableDb().getNetAppInfoDao().loadAll();
    }
}
