/*
 * Downloads files over the shared OkHttp client in two ways. The download and downloadWithName
 * methods stream one file to disk with throttled percent progress and keep no record, while
 * addTask creates tasks keyed by the URL string, whose DownloadEntity state is stored through
 * AFDBInterface. Running task calls sit in callMap and their listeners in callbackMap; at most
 * MaxCount calls run, extra tasks stay DOWNLOAD_WAIT, and checkWaitingDownload starts the first
 * waiting one after a success, a failure or a pause. Paused or waiting tasks resume with an HTTP
 * Range request from the partial file's length, and request results are posted to callbacks on the
 * Android main thread through RxJava.
 */
package cn.ixdevo.network.Download;

import android.Manifest;
import android.content.Context;
import android.util.Log;

import cn.ixdevo.network.core.AFCallback;
import cn.ixdevo.network.core.AFHttpClient;
import cn.ixdevo.storage.sqllite.afdao.AFDBInterface;
import cn.ixdevo.storage.sqllite.afdao.entity.DownloadEntity;
import cn.ixdevo.utils.AppUtil;
import cn.ixdevo.utils.FileUtil;
import cn.ixdevo.utils.Logger;
import cn.ixdevo.utils.permission.PermissionDialogUtil;
import cn.ixdevo.utils.permission.RxPermissions;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.BufferedSink;
import okio.BufferedSource;
import okio.Okio;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * 应用内 的文件下载对象
 */
public class DownloadManager {

    /**
     * Single shared instance, built when the class loads. callMap, callbackMap and the task
     * bookkeeping live on it, so every caller must go through getInstance to see the same tasks.
     */
    private static DownloadManager instance = new DownloadManager();

    /**
     * Cap on task calls held in callMap at once. startDownload compares callMap.size() against it,
     * so with 5 running a sixth task is saved as DOWNLOAD_WAIT and not requested. Downloads
     * started through download or downloadWithName are not counted.
     */
    private static final int MaxCount = 5;
    /**
     * Upper bound for one read from the response source: 1024 * 512 = 524288 bytes. Each read also
     * triggers one progress check, so this sets how often progress can be reported.
     */
    private static final int chunk_size = 1024 * 512;

    //-1：下载失败 0：已暂停 1：下载中 2：下载成功 3：等待中
    public static int DOWNLOAD_FAIL = -1;
    /**
     * In the task path a task is saved as DOWNLOAD_WAIT first, becomes DOWNLOAD_PROCESS once its
     * call is registered, and ends as DOWNLOAD_SUCCESS, DOWNLOAD_FAIL or, through pauseTask,
     * DOWNLOAD_PAUSE.
     */
    public static int DOWNLOAD_PAUSE = 0;
    public static int DOWNLOAD_PROCESS = 1;
    public static int DOWNLOAD_SUCCESS = 2;
    public static int DOWNLOAD_WAIT = 3;

    /**  以下载url为key值     **/
    // 任务失败次数记录
    private Map<String, Integer> failTimesMap = new HashMap<>();
    // 任务
    private Map<String, Call> callMap = Collections.synchronizedMap(new HashMap<String, Call>());
    // 任务回调
    private Map<String, ArrayList<AFDownloadCallback<String>>> callbackMap = new Hashtable<>();

    public static DownloadManager getInstance() {
        if (instance == null) {
            instance = new DownloadManager();
        }
        return instance;
    }


    /**
     * 下载文件，未实现，仅输出错误日志
     *
     * @param url         文件的url地址
     * @param fileDir     文件路径文件夹
     * @param afCallback  下载回调
     */
    public void download(URL url, String fileDir, AFCallback<String> afCallback) {
        Logger.getLogger().e("未实现");
    }

    /**
     * 下载文件，会通过普通okhttp方式进行下载，文件保存至fileDir指定的完整路径
     *
     * @param context     上下文
     * @param url         文件的url地址
     * @param fileDir     文件保存路径
     * @param afCallback  下载回调
     */
    public void download(Context context, final URL url, final String fileDir, final AFCallback<String> afCallback) {
        final Context fContext = context;

        //校验SD卡读写访问权限
        RxPermissions.getInstance(context).request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean hasWriteAuth) {
                        // When the permission is refused only the dialog is shown. afCallback
                        // receives no call at all, not even onStart, because onStart is fired
                        // inside startDownload.
                        if (hasWriteAuth) {
                           // fullPath true: fileDir is taken as the complete target file path and
                           // nothing is appended to it.
                           startDownload(url, fileDir, true, afCallback);
                        } else {
                            PermissionDialogUtil.showPermissionDialog(fContext, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                        }
                    }
                });


    }

    /**
     * 下载文件，会通过普通okhttp方式进行下载，文件将以资源文件名保存至当前Pkg的下载目录
     *
     * @param context     上下文
     * @param url         文件的url地址
     * @param afCallback  下载回调
     */
    public void download(Context context, final URL url, final AFCallback<String> afCallback) {
        final Context fContext = context;

        //校验SD卡读写访问权限
        RxPermissions.getInstance(context).request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean hasWriteAuth) {
                        if (hasWriteAuth) {
                            // fullPath false: the package download directory is passed, and the
                            // file name is appended later from the response URL.
                            startDownload(url, FileUtil.getPackageDownloadPath(fContext), false, afCallback);
                        } else {
                            PermissionDialogUtil.showPermissionDialog(fContext, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                        }
                    }
                });


    }

    /**
     * 下载文件，保存为fileDir下的fileName
     *
     * @param fileDir     文件路径
     * @param fileName    文件名称
     * @param afCallback  下载回调
     */
    public void downloadWithName(URL url, String fileDir, String fileName, final AFCallback<String> afCallback) {
        // No permission check here. The path is fileDir, the platform separator and fileName, e.g.
        // "/data/dl" + "/" + "a.apk" gives "/data/dl/a.apk", passed as a full path.
        startDownload(url,  fileDir + File.separator + fileName, true, afCallback);

    }

    /**
     * 下载文件，保存为fileDir下的fileName
     *
     * @param context     上下文
     * @param fileDir     文件路径
     * @param fileName    文件名称
     * @param afCallback  下载回调
     */
    public void downloadWithName(Context context, final URL url, final String fileDir, final String fileName, final AFCallback<String> afCallback) {
        final Context fContext = context;

        //校验SD卡读写访问权限
        RxPermissions.getInstance(context).request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean hasWriteAuth) {
                        if (hasWriteAuth) {
                            // Delegates to the overload without a Context, so the permission check
                            // is made only once, here.
                            downloadWithName(url, fileDir, fileName, afCallback);
                        } else {
                            PermissionDialogUtil.showPermissionDialog(fContext, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                        }
                    }
                });
    }

    /**
     * One-shot download: the request fetches the whole body, writes it to the target file, reports
     * throttled percent progress and finally calls onSuccess with the written path. The call is
     * never placed in callMap, so it does not count toward MaxCount, and pauseTask or removeTask
     * cannot stop it.
     */
    private void startDownload(final URL url, String filePath, final boolean fullPath, final AFCallback<String> callback){

        // onStart runs at once on the calling thread, before any network work, with the URL as
        // text.
        callback.onStart(url.toString());

        // One-element array so the anonymous Callback can replace the path after appending the
        // file name; captured locals must be effectively final.
        final String[] fileRealPath = {filePath};

        Request request = new Request.Builder()
                .url(url)
                .build();

        Call call = AFHttpClient.getHttpClient().newCall(request);

        // enqueue runs onFailure and onResponse on an OkHttp worker thread, which is why every
        // result below is re-posted to the main thread through Observable.observeOn.
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

                Logger.getLogger().e("下载失败：" + e.toString());

                // Deletes anything already at the target path so a failed request leaves no
                // partial file behind.
                if (fileRealPath[0] != null && !fileRealPath[0].isEmpty()){
                    File tempFile = new File(fileRealPath[0]);
                    if (tempFile.exists()) {
                        tempFile.delete();
                    }
                }

                // onFailed gets the exception's localized message, delivered on the main thread.
                Observable.just(e.getLocalizedMessage()).observeOn(AndroidSchedulers.mainThread()).
                        subscribe(new Action1<String>() {
                            @Override
                            public void call(String msg) {
                                callback.onFailed(msg);
                            }
                        });

            }

            @Override
            public void onResponse(Call call, final Response response) {

                // A non-2xx status counts as failure. The target is removed and onFailed gets a
                // fixed message; the status code goes only to the log.
                if (!response.isSuccessful()){

                    Logger.getLogger().e("下载失败, code：" + response.code());

                    if (fileRealPath[0] != null && !fileRealPath[0].isEmpty()){
                       File tempFile = new File(fileRealPath[0]);
                        if (tempFile.exists()) {
                            Logger.getLogger().e("下载文件失败，删除本地文件");
                            tempFile.delete();
                        }
                    }

                    //下载失败
                    Observable.just("文件下载失败").observeOn(AndroidSchedulers.mainThread()).
                            subscribe(new Action1<String>() {
                                @Override
                                public void call(String msg) {
                                    callback.onFailed(msg);
                                }
                            });
                    // Closing the response releases its connection, since the body is never read
                    // on this branch.
                    response.close();
                    return;
                }


                if (!fullPath){
                    // Uses the URL of the final request, after any redirects OkHttp followed.
                    // encodedPath keeps percent escapes, e.g. "/files/my%20app.apk" gives the file
                    // name "my%20app.apk".
                    String pathString = response.request().url().encodedPath();
                    String fileName = pathString.substring(pathString.lastIndexOf("/") + 1);


                    // Joined to the directory with "/", e.g. ".../Download" + "/" +
                    // "my%20app.apk".
                    fileRealPath[0] = fileRealPath[0] + "/" + fileName;

                }

                ResponseBody resultBody = response.body();
                // contentLength() is -1 when the server sends no length. percent is then negative
                // and onProcess is given 0.
                long total = resultBody.contentLength();

                File resultFile = new File(fileRealPath[0]);
                // When nothing exists at the path, mkdirs creates it and its parents as
                // directories. The next check deletes that leaf again, leaving the parent
                // directories in place and the name free for the file.
                if (!resultFile.exists()){
                    resultFile.mkdirs();
                }

                // Also clears a file left by an earlier download, so the write starts from an
                // empty file.
                if (resultFile.exists()) {
                    resultFile.delete();
                }


                BufferedSink sink = null;
                try {
                    BufferedSource source = resultBody.source();
                    // Okio.sink(File) opens the file for writing from the start, not for
                    // appending.
                    sink = Okio.buffer(Okio.sink(resultFile));


                    long total_read = 0;
                    long lastNotifyTime = 0;
                    long bytesRead;
                    // Each read moves up to chunk_size bytes into the sink's buffer, and emit()
                    // writes the buffered bytes to the file. read returns -1 at the end of the
                    // body.
                    while ((bytesRead = source.read(sink.buffer(), chunk_size)) != -1) {
                        sink.emit();
                        total_read += bytesRead;

                        // Worked example: 262144 bytes read of a 1048576-byte body gives 262144 *
                        // 100 / 1048576 = 25.
                        final int percent = (int) (total_read * 100 / total);

                        Log.d("wdedu", "下载进度：" + total_read +  "..." + total + "..." + String.valueOf(percent) );

                        // 避免频繁通知
                        long thisNotifyTime = System.currentTimeMillis();
                        // lastNotifyTime starts at 0, so the first chunk always reports. After
                        // that there is at most one report per 2500 ms, so the last percent sent
                        // may be below 100 when onSuccess arrives.
                        long offTime = thisNotifyTime - lastNotifyTime;
                        if (offTime > 2500) {
                            lastNotifyTime = thisNotifyTime;
                            Observable.just(percent).observeOn(AndroidSchedulers.mainThread()).
                                    subscribe(new Action1<Integer>() {
                                        @Override
                                        public void call(Integer percent) {
                                            // Only positive values pass through; 0 or a negative
                                            // percent (unknown length) is reported as 0.
                                            if (percent > 0) {
                                                callback.onProcess(percent);
                                            } else {
                                                callback.onProcess(0);
                                            }
                                        }
                                    });                    }
                    }

                    // flush() pushes any remaining buffered bytes before the file is closed.
                    sink.flush();
                    sink.close();
                    source.close();

                } catch (IOException e) {
                    e.printStackTrace();
                    // Any IOException from reading, writing, flushing or closing lands here. The
                    // streams are closed with their own errors ignored, and the partial file is
                    // deleted.
                    closeQuietly(sink);
                    closeQuietly(resultBody);

                    Logger.getLogger().e("下载失败：" + e.toString());

                    if (resultFile.exists()) {
                        resultFile.delete();
                    }

                    // 下载失败
                    Observable.just(e.getLocalizedMessage()).observeOn(AndroidSchedulers.mainThread()).
                            subscribe(new Action1<String>() {
                        @Override
                        public void call(String msg) {
                            callback.onFailed(msg);
                        }
                    });

                    return;
                }

                // onSuccess receives the file path, including any file name appended above, not
                // the URL.
                final String finalFileRealPath = fileRealPath[0];
                Observable.just(fileRealPath[0]).observeOn(AndroidSchedulers.mainThread()).
                        subscribe(new Action1<String>() {
                            @Override
                            public void call(String msg) {

                                    callback.onSuccess(finalFileRealPath);


                            }
                        });

            }
        });
    }


    /**
     * 下载文件到指定目录，沿用AFHttpClient的client网络，可以自定义进度、失败、success回调，文件名取下载地址中的文件名称
     *
     * @param taskUrl     下载文件地址
     * @param title       文件名称
     * @param localFile   文件路径
     * @param callback    下载回调
     */
    public void addTask(URL taskUrl, String title, String iconUrl, long size, String localFile, AFDownloadCallback<String> callback) {
        // The file name is the URL path after its last "/": "/pkg/v2/app.apk" gives "app.apk", and
        // a path ending in "/" gives an empty name.
        String fileName = taskUrl.getPath().substring(taskUrl.getPath().lastIndexOf("/") + 1);

        addTask(taskUrl, title, iconUrl, size, localFile, fileName, callback);

    }

    /**
     * 下载文件到指定目录，沿用AFHttpClient的client网络，可以自定义进度、失败、success回调，文件保存为localFile下的fileName
     *
     * @param taskUrl     下载文件地址
     * @param title       文件名称
     * @param localFile   文件路径
     * @param fileName    保存的文件名称
     * @param callback    下载回调
     */
    public void addTask(URL taskUrl, String title, String iconUrl, long size, String localFile, final String fileName,  final AFDownloadCallback<String> callback) {
        // Final copies for use inside the anonymous subscriber.
        final String title_s = title;
        final String iconUrl_s = iconUrl;
        final long size_s = size;
        final URL taskUrl_s = taskUrl;
        final String localFile_s = localFile;

        //校验SD卡读写访问权限
        RxPermissions.getInstance(AppUtil.applicationContext).request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean hasWriteAuth) {
                        // Permission is requested with the application context, so no caller
                        // Context is needed. When it is refused, the callback gets no call.
                        if (hasWriteAuth) {
                            // The task's file path is localFile, "/" and fileName. That path is
                            // stored in the entity and is what the task writes.
                            startDownload(taskUrl_s, title_s, iconUrl_s, size_s, localFile_s + "/" + fileName, callback);
                        } else {
                            PermissionDialogUtil.showPermissionDialog(AppUtil.applicationContext, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                        }
                    }
                });




    }

    /**
     * 暂停下载任务
     *
     * @param taskUrl     下载文件地址
     */
    public void pauseTask(String taskUrl) {
        //Step-1: 取消下载任务
        Call deleteCall = callMap.remove(taskUrl);
        // The call is removed from callMap before cancel(), so the failure handlers in
        // startDownload find it no longer registered and send no onFailed.
        if (deleteCall != null) {
            deleteCall.cancel();
        }else{
            Logger.getLogger().e("取消的任务为空，url:" + taskUrl);
        }

        //Step-2: 回调状态更新为暂停
        ArrayList<AFDownloadCallback<String>> callbacks = callbackMap.remove(taskUrl);
        // Listeners are removed and told DOWNLOAD_PAUSE on the calling thread, not the main
        // thread. After this they get no more updates for the task.
        if (callbacks != null) {
            for (int i = 0; i < callbacks.size(); i ++) {
                callbacks.get(i).onStateChange(taskUrl, DOWNLOAD_PAUSE);
            }
        }


        //Step-3: 更新数据库状态
        DownloadEntity entity = AFDBInterface.getInstance().getDownloadEntity(taskUrl);
        // The record, with its downloaded size, is kept so restartTask can resume from the partial
        // file. checkWaitingDownload then runs so the freed slot can start a waiting task.
        if (entity != null) {
            entity.setState(DOWNLOAD_PAUSE);
            AFDBInterface.getInstance().insertOrUpdateDownload(entity);
        }else{
            Logger.getLogger().e("已下载数据，在数据库中查找不到");

        }

        //Step-4: 查看有无waiting的数据，有则启动
        checkWaitingDownload();
    }

    /**
     * 移除下载任务
     *
     * @param taskUrl     下载文件地址
     */
    public void removeTask(String taskUrl) {

        //Step-1: 取消下载任务
        Call deleteCall = callMap.remove(taskUrl);
        // Same remove-before-cancel order as pauseTask, so the cancelled call reports no failure.
        // Listeners are then dropped without any callback and the database record is deleted; the
        // local file stays where it is.
        if (deleteCall != null) {
            deleteCall.cancel();
        }else{
            Logger.getLogger().e("——取消的任务为空，url:" + taskUrl);

        }


        //Step-2: 删除任务回调
        callbackMap.remove(taskUrl);

        //Step-3: 删除数据库记录
        AFDBInterface.getInstance().deleteDownload(taskUrl);

    }

    /**
     * 重新启动下载任务
     *
     * @param taskUrl     下载文件地址
     * @param afCallback     下载回调
     */
    public void restartTask(String taskUrl, AFDownloadCallback<String> afCallback) {
        // Old listeners are dropped; startDownload then registers afCallback as the only listener.
        callbackMap.remove(taskUrl);

        DownloadEntity entity = AFDBInterface.getInstance().getDownloadEntity(taskUrl);
        // startDownload decides how to restart from the stored state: a paused or waiting entity
        // resumes from the current file length, and any other state deletes the file and starts
        // from byte 0.
        if (entity != null) {
            try {
                startDownload(new URL(entity.getUrl()), entity.getName(), entity.getIcon(),
                        entity.getFileTotalSize(), entity.getLocalFile(), afCallback);
            } catch (MalformedURLException e) {
                // A malformed stored URL is only printed; afCallback gets no call.
                e.printStackTrace();
            }
        }else{
            Logger.getLogger().e("该任务不曾下载过");
        }


    }

    /**
     * 获取单个任务
     *
     * @param taskUrl     下载文件地址
     */
    public DownloadEntity getTask(String taskUrl) {

        //通过数据库获取中断任务初始化
        DownloadEntity entity = AFDBInterface.getInstance().getDownloadEntity(taskUrl);

        //检查是否任务已断开链接缓存中无数据
        if (entity != null) {
            // A stored DOWNLOAD_PROCESS with no call in callMap cannot be running, e.g. after the
            // app process restarted and callMap began empty. It is saved as DOWNLOAD_PAUSE so
            // callers can resume it.
            if (entity.getState() == DOWNLOAD_PROCESS) {
                if (!callMap.containsKey(entity.getUrl())) {
                    entity.setState(DOWNLOAD_PAUSE);
                    AFDBInterface.getInstance().insertOrUpdateDownload(entity);
                }
            }
        }



        // May be null when no record exists for taskUrl.
        return entity;

    }

    /**
     * 获取所有下载任务
     */
    public List<DownloadEntity> getAllTask() {
        //通过数据库获取中断任务初始化
        List<DownloadEntity> allData = AFDBInterface.getInstance().getAllDownload();

        //检查是否任务已断开链接缓存中无数据
        List<DownloadEntity> activeData = new ArrayList<>();
        // Same stale-state repair as getTask, done for every record. A null result from the
        // database gives an empty list, and each entity is kept in the returned list whatever its
        // state.
        if (allData != null) {
            for (int i = 0; i < allData.size(); i ++) {
                DownloadEntity entity = allData.get(i);
                if (entity.getState() == DOWNLOAD_PROCESS) {
                    if (!callMap.containsKey(entity.getUrl())) {
                        entity.setState(DOWNLOAD_PAUSE);
                        AFDBInterface.getInstance().insertOrUpdateDownload(entity);
                    }
                }
                activeData.add(entity);
            }

        }

        return activeData;
    }

    /**
     * 获取所有未完成的下载任务
     */
    public List<DownloadEntity> getAllDownloadingTask() {
        //通过数据库获取中断任务初始化
        List<DownloadEntity> allData = AFDBInterface.getInstance().getAllDownloading();

        //检查是否任务已断开链接缓存中无数据
        List<DownloadEntity> activeData = new ArrayList<>();

        // Same stale-state repair, over the records that getAllDownloading returns.
        if (allData != null) {
            for (int i = 0; i < allData.size(); i ++) {
                DownloadEntity entity = allData.get(i);
                if (entity.getState() == DOWNLOAD_PROCESS) {
                    if (!callMap.containsKey(entity.getUrl())) {
                        entity.setState(DOWNLOAD_PAUSE);
                        AFDBInterface.getInstance().insertOrUpdateDownload(entity);
                    }
                }
                activeData.add(entity);
            }

        }

        return activeData;
    }

    /**
     * 获取所有正在下载的任务
     */
    public Set<String> getLiveTask() {
        // Returns the key view of callMap, not a copy, so it changes as calls start and finish. It
        // holds running tasks only, not waiting ones.
        return callMap.keySet();
    }


    /**
     * 获取所有已下载完成的任务
     */
    public List<DownloadEntity> getAllDownloaded() {
        // Read straight from the database, without the stale-state check.
        return AFDBInterface.getInstance().getAllDownloaded();
    }

    /**
     * 校验是否在下载

     */
    public Boolean isAlive(String url) {
        // true only while a call is registered, so a task in DOWNLOAD_WAIT returns false.
        return callMap.containsKey(url);
    }

    //设置回调，替换已有回调
    public void setCallback(String taskUrl, AFDownloadCallback<String> callback) {
        // A null or empty URL or a null callback is only logged, and nothing changes.
        if (taskUrl == null || taskUrl.isEmpty() || callback == null) {
            Logger.getLogger().e("appendCallback 入参有问题");
            return;
        }

        // The new single-element list replaces all listeners, including the one registered by
        // startDownload.
        callbackMap.remove(taskUrl);


        ArrayList<AFDownloadCallback<String>> callbacks = new ArrayList<>();
        callbacks.add(callback);
        callbackMap.put(taskUrl, callbacks);


    }

    //添加回调
    public void appendCallback(String taskUrl, AFDownloadCallback<String> callback) {
        if (taskUrl == null || taskUrl.isEmpty() || callback == null) {
            Logger.getLogger().e("appendCallback 入参有问题");
            return;
        }

        // An existing list is changed in place, so lists already captured by pending progress
        // posts also reach the new listener.
        ArrayList<AFDownloadCallback<String>> callbacks = callbackMap.get(taskUrl);
        // With no list yet, a new one is created and stored; the URL does not need a running task.
        if (callbacks == null) {
            Logger.getLogger().e("数据错误，callback初始值为空");
            callbacks = new ArrayList<>();
            callbacks.add(callback);
        }else{

            callbacks.add(callback);

        }

        // put matters only for the new-list case; for an existing list it stores the same object
        // again.
        callbackMap.put(taskUrl, callbacks);

    }


    /**
     * Core of the task path. It reconciles the stored DownloadEntity for the URL, saves it as
     * DOWNLOAD_WAIT, makes callback the only listener and, when fewer than MaxCount calls are
     * live, sends a Range request and registers the call in callMap. The response is streamed to
     * localFile chunk by chunk while the byte count is persisted, so a later resume can continue
     * from the file. Success or failure is posted to the listeners on the main thread, which then
     * frees the slot and calls checkWaitingDownload.
     */
    private void startDownload(final URL taskUrl, final String title,
                               final String iconUrl, final long size,
                               final String localFile, final AFDownloadCallback<String> callback){
        // Tasks are keyed by the URL's string form, in the database and in both maps.
        DownloadEntity entity = AFDBInterface.getInstance().getDownloadEntity(taskUrl.toString());
        // New task: the size is taken as given. -1 marks an unknown size, which onResponse later
        // fills from the body length.
        if (entity == null) {
            entity = new DownloadEntity();
            entity.setUrl(taskUrl.toString());
            entity.setName(title);
            entity.setIcon(iconUrl);
            entity.setFileTotalSize(size);
            entity.setLocalFile(localFile);
            entity.setDownloadSize(0l);
            entity.setStartTime(System.currentTimeMillis());
            entity.setOperTime(System.currentTimeMillis());

        }else{
            //重复任务，看是不是再次开启的
            if (entity.getState() == DownloadManager.DOWNLOAD_PAUSE
                || entity.getState() == DOWNLOAD_WAIT) {

                // Resume: the byte count comes from the file on disk, not the stored count, e.g. a
                // 3145728-byte file yields "Range: bytes=3145728-". Name, icon, size and path stay
                // as stored.
                File checkFile = new File(entity.getLocalFile());
                if (checkFile.exists()){
                    entity.setDownloadSize(checkFile.length());
                }else{
                    entity.setDownloadSize(0l);
                }
                entity.setOperTime(System.currentTimeMillis());
            }else{

                // Any other state (running, failed, finished) starts over. A live call is removed
                // before cancel so it reports no failure, the file is deleted, and all fields are
                // reset from the arguments.
                if (callMap.containsKey(taskUrl.toString())) {
                    callMap.remove(taskUrl.toString()).cancel();
                }

                File tempFile = new File(localFile);
                if (tempFile.exists()) {
                    tempFile.delete();
                }

                entity.setName(title);
                entity.setIcon(iconUrl);
                entity.setFileTotalSize(size);
                entity.setLocalFile(localFile);
                entity.setDownloadSize(0l);
                entity.setStartTime(System.currentTimeMillis());
                entity.setOperTime(System.currentTimeMillis());
            }
        }

        //将进度条状态更新为等待中
        entity.setState(DOWNLOAD_WAIT);
        // Saved as waiting before the slot check, so a task that cannot start yet is still found
        // later by checkWaitingDownload.
        AFDBInterface.getInstance().insertOrUpdateDownload(entity);


        // Earlier listeners for this URL are dropped. callback becomes the single listener and
        // hears DOWNLOAD_WAIT at once on the calling thread.
        if (callbackMap.containsKey(taskUrl.toString())) {
            callbackMap.remove(taskUrl.toString());
        }

        ArrayList<AFDownloadCallback<String>> callbacks = new ArrayList<>();
        callbacks.add(callback);
        callbackMap.put(taskUrl.toString(), callbacks);

        //进度条回调状态变为等待中
        callback.onStateChange(taskUrl.toString(), DOWNLOAD_WAIT);


        // Once MaxCount calls are live, the task stays saved as DOWNLOAD_WAIT with its callback
        // registered and no request is made. checkWaitingDownload starts it later, after a success,
        // a failure or a pause.
        if (callMap.size() >= MaxCount) {
            return;
        }

        Logger.getLogger().d("开始下载新连接 url：" + taskUrl.toString());

        // Range asks for the bytes from getDownloadSize() on. For a fresh task that is "bytes=0-",
        // which covers the whole file. The tag is the URL string.
        Request request = new Request.Builder()
                .tag(taskUrl.toString())
                .url(taskUrl)
                .header("Range", "bytes=" + entity.getDownloadSize() + "-")// 跳过已经下载的字节
                .build();

        final Call call = AFHttpClient.getHttpClient().newCall(request);

        // Registered before enqueue, so it counts toward MaxCount at once and the failure handlers
        // can check by identity that it is still the current call for the URL.
        callMap.put(taskUrl.toString(), call);

        entity.setState(DOWNLOAD_PROCESS);
        AFDBInterface.getInstance().insertOrUpdateDownload(entity);

        // onStart is posted to the main thread and goes to whatever listeners are registered when
        // it runs.
        Observable.just(taskUrl.toString()).observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Action1<String>() {
                    @Override
                    public void call(String msg) {

                        ArrayList<AFDownloadCallback<String>> callbacks = callbackMap.get(msg);
                        for (int i = 0; i < callbacks.size(); i ++){
                            callbacks.get(i).onStart(msg);
                        }

                    }
                });

        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {

                // The stored state becomes DOWNLOAD_FAIL here, before the check below, whether or
                // not the call was cancelled.
                DownloadEntity entity = AFDBInterface.getInstance().getDownloadEntity(taskUrl.toString());
                if (entity != null) {
                    entity.setState(DOWNLOAD_FAIL);
                    AFDBInterface.getInstance().insertOrUpdateDownload(entity);
                }else{
                    Logger.getLogger().e("entity为空");

                }

                Logger.getLogger().e("下载失败：" + e.toString());


                final Call failedCall = call;
                // Failure is reported only while this call is still the one registered. pauseTask and
                // removeTask remove it before cancelling, so a cancelled call gives no onFailed.
                if (callMap.get(taskUrl.toString()) == failedCall) {
                    Observable.just(taskUrl.toString()).observeOn(AndroidSchedulers.mainThread()).
                            subscribe(new Action1<String>() {
                                @Override
                                public void call(String msg) {
                                    // Checked again on the main thread because a pause or remove
                                    // may have happened after the post; only the registered call
                                    // frees its slot.
                                    if (callMap.get(msg) != failedCall) {
                                        return;
                                    }
                                    callMap.remove(msg);
                                    ArrayList<AFDownloadCallback<String>> callbacks = callbackMap.remove(msg);
                                    // onFailed receives the URL string as its message, not the
                                    // error text.
                                    for (int i = 0; i < callbacks.size(); i ++){
                                        callbacks.get(i).onFailed(msg);
                                    }
                                    checkWaitingDownload();
                                }
                            });
                }


            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {

                //收到响应，清除失败记录
                failTimesMap.clear();

                // A missing record, e.g. after removeTask deleted it, ends the response here with
                // no callback.
                DownloadEntity entity = AFDBInterface.getInstance().getDownloadEntity(taskUrl.toString());
                if (entity == null) {
                    Logger.getLogger().e("DownloadEntity为空，该url没有对应的任务，url：" + taskUrl.toString());
                    return;
                }
                // Writes to the localFile argument; restartTask and checkWaitingDownload pass the
                // stored path.
                final File file = new File(localFile);
                ResponseBody body = response.body();

                // An unknown size (-1) is replaced by the body length, e.g. 10485760 for a full 10
                // MiB body.
                if (entity.getFileTotalSize() == -1 &&
                        body.contentLength() != 0) {
                    Logger.getLogger().d("--->body contentLength：" + body.contentLength());

                    entity.setFileTotalSize(body.contentLength());
                }


                BufferedSink bufferedSink = null;
                try {
                    // A non-2xx status is turned into an IOException so it takes the same failure
                    // path as a broken stream.
                    if (!response.isSuccessful()) {
                        throw new IOException("下载失败, code：" + response.code());
                    }
                    BufferedSource source = body.source();

                    // Append only when bytes were already counted and the server sent a partial
                    // (206) body, so resumed data follows the partial file. Otherwise the count is
                    // reset to 0 and whatever is at the path is overwritten.
                    if(entity.getDownloadSize()>0 && response.code() == 206){
                        bufferedSink= Okio.buffer(Okio.appendingSink(file));
                    }else {
                        // E.g. a 200 after a Range request means the whole file was sent, so the
                        // count restarts at 0 and the file is truncated.
                        entity.setDownloadSize(0l);
                        bufferedSink = Okio.buffer(Okio.sink(file));
                    }

                    // Counting starts at the bytes already on disk: 2097152 resumed bytes plus a
                    // 524288-byte read gives 2621440.
                    long total_read = entity.getDownloadSize();
                    long bytesRead;

                    int percent;

                    while ((bytesRead = source.read(bufferedSink.buffer(), chunk_size)) != -1){
                        bufferedSink.emit();

                        // Flushed on every chunk so the file length stays equal to the count saved
                        // below; a later resume reads that length.
                        bufferedSink.flush();
                        total_read += bytesRead;

                        // Progress is saved and reported only while listeners are registered.
                        // After pauseTask has removed them, the cancelled call's next read fails
                        // and lands in the catch.
                        final ArrayList<AFDownloadCallback<String>> callbacks = callbackMap.get(entity.getUrl());
                        if (callbacks != null){
                            // percent is only logged; listeners receive the absolute byte count
                            // through onUpdate.
                            percent = (int) ((total_read * 100) / entity.getFileTotalSize());
                            Log.d("wdedu", "下载进度：" + total_read +  "..." + entity.getFileTotalSize() + "..." + String.valueOf(percent) );

                            // The byte count is written to the database after every chunk.
                            entity.setDownloadSize(total_read);
                            AFDBInterface.getInstance().insertOrUpdateDownload(entity);

                            final long finalTotal_read = total_read;
                            // The list captured here is iterated later, on the main thread.
                            Observable.just(entity.getUrl()).observeOn(AndroidSchedulers.mainThread()).
                                    subscribe(new Action1<String>() {
                                        @Override
                                        public void call(String msg) {

                                                for (int i = 0; i < callbacks.size(); i ++){
                                                    callbacks.get(i).onUpdate(msg, finalTotal_read);
                                                }


                                        }
                                    });

                        }

                    }
                    bufferedSink.flush();
                    bufferedSink.close();
                    source.close();
                } catch (IOException e) {
                    e.printStackTrace();
                    // Sink and body are closed with their errors ignored, so the file and
                    // connection are released before deciding whether to report.
                    closeQuietly(bufferedSink);
                    closeQuietly(body);
                    // As in onFailure: the read of a paused or removed task ends here, quietly.
                    if (callMap.get(taskUrl.toString()) != call) {
                        return;
                    }

                    Logger.getLogger().e("下载失败：" + e.toString());

                    // Only a still-registered call reaches this point. It marks the task
                    // DOWNLOAD_FAIL and, after the same identity check on the main thread, frees
                    // its slot and sends onFailed with the URL.
                    DownloadEntity failEntity = AFDBInterface.getInstance().getDownloadEntity(taskUrl.toString());
                    if (failEntity != null) {
                        failEntity.setState(DOWNLOAD_FAIL);
                        AFDBInterface.getInstance().insertOrUpdateDownload(failEntity);
                    }else{
                        Logger.getLogger().e("entity为空");

                    }


                    Observable.just(taskUrl.toString()).observeOn(AndroidSchedulers.mainThread()).
                            subscribe(new Action1<String>() {
                                @Override
                                public void call(String msg) {
                                    if (callMap.get(msg) != call) {
                                        return;
                                    }
                                    callMap.remove(msg);
                                    ArrayList<AFDownloadCallback<String>> callbacks = callbackMap.remove(msg);
                                    for (int i = 0; i < callbacks.size(); i ++){
                                        callbacks.get(i).onFailed(msg);
                                    }
                                    checkWaitingDownload();
                                }
                            });
                    return;
                }

                // Success is finished on the main thread: state DOWNLOAD_SUCCESS, listeners
                // removed and given onSuccess with the URL (not the file path), then the call
                // leaves callMap and checkWaitingDownload gets the freed slot. Until this runs,
                // the finished call still counts toward MaxCount.
                Observable.just(taskUrl.toString()).observeOn(AndroidSchedulers.mainThread()).
                        subscribe(new Action1<String>() {
                            @Override
                            public void call(String msg) {

                                DownloadEntity entity = AFDBInterface.getInstance().getDownloadEntity(msg);
                                if (entity != null) {
                                    entity.setState(DOWNLOAD_SUCCESS);
                                    AFDBInterface.getInstance().insertOrUpdateDownload(entity);
                                }else{
                                    Logger.getLogger().e("—entity为空");

                                }

                                ArrayList<AFDownloadCallback<String>> callbacks = callbackMap.remove(msg);
                                if (callbacks != null) {
                                    for (int i = 0; i < callbacks.size(); i ++){
                                        callbacks.get(i).onSuccess(msg);
                                    }
                                }
                                callMap.remove(msg);


                                checkWaitingDownload();
                            }
                        });

            }
        });


    }

    /**
     * 检查是否有等待中的任务，有则启动
     */
    private void checkWaitingDownload() {
        //通过数据库获取第一个等待中的数据
        DownloadEntity waitEntity = AFDBInterface.getInstance().getFirstWaitingDownload();
        // Only the first waiting record the database returns is considered. It starts only when
        // its listeners are in callbackMap, so a waiting task with none, such as one left from an
        // earlier app run, stays waiting.
        if (waitEntity != null) {
            ArrayList<AFDownloadCallback<String>> afDownloadCallbacks = callbackMap.get(waitEntity.getUrl());
            if (afDownloadCallbacks != null && afDownloadCallbacks.size() >= 1) {
                try {
                    // afDownloadCallbacks is held before startDownload, which replaces the map
                    // entry with a list holding only the first listener; the loop then appends the
                    // rest back in order. As the entity is DOWNLOAD_WAIT, startDownload resumes
                    // from the file length, and if MaxCount calls are still live the task stays
                    // waiting.
                    startDownload(new URL(waitEntity.getUrl()), waitEntity.getName(), waitEntity.getIcon(),
                            waitEntity.getFileTotalSize(), waitEntity.getLocalFile(), afDownloadCallbacks.get(0));

                    //追加其余回调
                    for (int i = 1; i < afDownloadCallbacks.size(); i ++){
                        appendCallback(waitEntity.getUrl(), afDownloadCallbacks.get(i));
                    }


                } catch (MalformedURLException e) {
                    // A bad stored URL is only printed, and the task stays in DOWNLOAD_WAIT.
                    e.printStackTrace();
                }
            }
        }else{
            Logger.getLogger().d("没有等待下载的数据了");

        }
    }

    /**
     * Closes a stream, skipping null and ignoring any IOException; used for cleanup after an error
     * has already been caught.
     */
    private static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }


    /**
     * Listener for the task path. Besides the AFCallback methods it gets onUpdate with the total
     * bytes written so far, resumed bytes included, and onStateChange, which this class calls with
     * DOWNLOAD_WAIT from startDownload and DOWNLOAD_PAUSE from pauseTask. tag is the task URL
     * string.
     */
    public interface AFDownloadCallback<T> extends AFCallback<T> {
        void onUpdate(String tag, long downloadSize);

        void onStateChange(String tag, int state);

    }


}
