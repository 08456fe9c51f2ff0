/*
 * Uploads a local file to an HTTP endpoint with OkHttp, keeps a record of each task in the local
 * database through AFDBInterface, and reports progress and the outcome through an AFCallback.
 * upload and uploadForC choose a mode, and addUploadTask creates a uuid and dispatches to one of
 * four methods. Three of them send the file in a single asynchronous call. uploadLargeFile runs
 * its own thread that sends 512 KB multipart chunks one after another, with retries and resume
 * support. The maps of calls, last chunk results and uploaded sizes tie the running uploads to
 * cancelTask, cancelAllTask and restartTask. Success and failure reach the callback on the Android
 * main thread through RxJava.
 */
package cn.ixdevo.network.Upload;

import android.text.TextUtils;
import android.util.Log;

import cn.ixdevo.network.core.AFCallback;
import cn.ixdevo.network.core.AFHttpClient;
import cn.ixdevo.network.core.entity.UploadResultEntity;
import cn.ixdevo.storage.sqllite.afdao.AFDBInterface;
import cn.ixdevo.storage.sqllite.afdao.entity.UploadEntity;
import cn.ixdevo.utils.FileUtil;
import cn.ixdevo.utils.Logger;
import cn.ixdevo.utils.MD5Util;
import cn.ixdevo.utils.UUIDUtil;

import com.google.gson.Gson;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import okio.BufferedSink;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * Other code normally reaches this class through getInstance, but the constructor is public. Any
 * other instance keeps its own maps, so it cannot cancel or restart tasks started through the
 * shared one.
 */
public class UploadManager {
    /**
     * Created when the class loads; getInstance hands back this same object.
     */
    private static UploadManager instance = new UploadManager();
    /**
     * Mode codes that addUploadTask and continueUpload switch on; upload itself only ever chooses
     * UPLOAD_FORM, UPLOADFILE_TOC or UPLOAD_LARGE.
     */
    public static final int UPLOAD_FORM = 1;
    public static final int UPLOADFILE_FORM = 2;
    public static final int UPLOADFILE_TOC = 3;
    public static final int UPLOAD_LARGE = 4;

    /**
     * Serves both as the log prefix and as the OkHttp request tag of every request built in this
     * class.
     */
    private static String TAG = "Upload";
    private Logger logger = Logger.getLogger();

    private Map<String, Call> callMap;//本地的的call回调 用来实现cancel方法
    /**
     * Last successful chunk result per uuid. cancelTask and restartTask read its fileId, and the
     * size sent so far from uploadSizeMap.
     */
    private Map<String, UploadResultEntity> uploadResultMap;//记录每个任务最近一次分片上传的结果
    private Map<String, Long> uploadSizeMap = new ConcurrentHashMap<>();//记录每个任务已上传的总长度
    private long preTime = 0;//上次保存记录的时间，每秒保存一次作为任务记录
    /**
     * Written just before the one-second throttle check in uploadLargeFile. Like preTime it is an
     * instance field, so every large upload running on this manager shares one throttle window.
     */
    private long curTime = 0;
    /**
     * Retry count for the chunk that is currently failing in uploadLargeFile, keyed by uuid. It is
     * removed once that chunk succeeds or its retries run out.
     */
    private Map<String, Integer> failTimesMap;

    public static UploadManager getInstance(){
        if (instance == null){
            instance = new UploadManager();
        }
        return instance;
    }

    /**
     * The maps are concurrent because OkHttp callback threads, the large-upload worker thread and
     * the thread calling cancel or restart all read and write them.
     */
    public UploadManager(){
        callMap = new ConcurrentHashMap<>();
        uploadResultMap = new ConcurrentHashMap<>();
        failTimesMap = new ConcurrentHashMap<>();
    }

    /**
     *
     * @param url
     * @param filePath
     * @param callback
     * @return  uuid
     */
    public String upload(String url, String filePath, final AFCallback<UploadResultEntity> callback) {
        // Returns the uuid from addUploadTask, or an empty string when url cannot be parsed. The
        // uuid comes back before the upload has finished.
        int uploadType;//上传的形式
        URL mUrl = null;
        try {
            mUrl = new URL(url);
        } catch (MalformedURLException e) {
            e.printStackTrace();
            // A parse error goes straight to the callback on the calling thread, not through
            // onFailed, and only when a callback was given.
            if (callback != null){
                callback.onFailed("url地址解析错误");
            }
        }


        if (mUrl == null) {
            logger.e(TAG + "——url地址错误");
            return "";
        }
        // Only scheme, host, port and path survive the rebuild below; the query and fragment of
        // url are not carried into the final address.
        String host = mUrl.getHost();
        if (mUrl.getPort() != -1) {
            host += ":" + mUrl.getPort();
        }
        String path = mUrl.getPath();
        // getHost has no scheme, so one is prefixed from the start of the original url: https if
        // it starts with https, otherwise http. For an https address on port 8443 the host becomes
        // the https scheme, the host name and :8443.
        if (!host.startsWith("http")) {
            if (url.startsWith("https")) {
                host = "https://" + host;
            } else if (url.startsWith("http")) {
                host = "http://" + host;
            }
        }
        logger.d(TAG + "——host：" + host + "，path：" + path);
    /*
    根据文件大小和上传的接口判断走哪种上传方式
     */
        float fileSize = 0;
        File file = new File(filePath);
        // The size is truncated to whole kilobytes before it is divided into megabytes, so
        // fileSize > 1 needs at least 1025 KB. Example: 1,049,000 bytes gives 1024 KB and exactly
        // 1.0, which stays a form upload; 1,572,864 bytes gives 1536 KB and 1.5, which goes to
        // chunked upload.
        long sizeKb = file.length() / 1024;
        fileSize = (float) (sizeKb / 1024.0);
        // A path containing the literal text *. always selects the raw-body upload, whatever the
        // file size, and the path is used unchanged.
        if (path.contains("*.")) {
            uploadType = UPLOADFILE_TOC;
        } else {
            if (fileSize > 1) {
                uploadType = UPLOAD_LARGE;
                // String.replace swaps every occurrence, so /api/upload becomes /api/uploadSplit.
                // A path without upload gets uploadSplit appended directly, with no slash added.
                if (!path.contains("uploadSplit")) {
                    if (path.contains("upload")) {
                        path = path.replace("upload", "uploadSplit");
                    } else {
                        path += "uploadSplit";
                    }
                }
            } else {
                uploadType = UPLOAD_FORM;
                // Small files get the same treatment: upload is appended only when absent, again
                // without a separator.
                if (!path.contains("upload")) {
                    path += "upload";
                }
            }

        }

        return addUploadTask(uploadType, host + path, filePath, callback);
    }

    /**
     *
     * @param url
     * @param filePath
     * @param callback
     * @return  uuid
     */
    public String uploadForC(String url, String filePath, final AFCallback<UploadResultEntity> callback) {
        // The size here is only computed for the log line. The mode is always UPLOADFILE_TOC, and
        // url is passed through without the rewriting done in upload.
        float fileSize = 0;
        final File file = new File(filePath);
        long byteLong = file.length();
        fileSize = byteLong / 1024.0F / 1024.0F;
        logger.e(TAG + "—文件大小(M)：" + fileSize);
        return addUploadTask(UPLOADFILE_TOC,url,filePath,callback);
    }

    private String addUploadTask(int uploadType, String url, String filePath, AFCallback<UploadResultEntity> callback) {
        // The uuid is returned as soon as the mode method returns, while the enqueued call or
        // worker thread is still running. An uploadType outside the four constants starts nothing
        // but still returns a uuid.
        String uuid = UUIDUtil.generator();
        switch (uploadType) {
            case UPLOAD_FORM:
                upload_Form(url, filePath, uuid, callback);
                break;
            case UPLOADFILE_FORM:
                uploadFile_Form(url, filePath, uuid, callback);
                break;
            case UPLOADFILE_TOC:
                uploadFile_ToC(url, filePath, uuid, callback);
                break;
            case UPLOAD_LARGE:
                uploadLargeFile(url, filePath, uuid, callback);
                break;
        }
        return uuid;
    }

    public void pauseTask(String taskId) {

    }

    /**
     * 取消正在进行的任务，并更新数据库
     * @param uuid
     */
    public void cancelTask(final String uuid) {
        // Removing the entry before cancelling matters to uploadLargeFile: the cancelled chunk
        // fails, and the missing key then makes the worker stop instead of retrying.
        if (uuid == null || uuid.isEmpty()){
            Logger.getLogger().e("入参错误");
            return;
        }
        Call mCall = callMap.remove(uuid);
        if (mCall != null) {
            mCall.cancel();
        } else {
            logger.e(TAG + "—取消的任务为空，uuid：" + uuid);
        }
        // The record keeps its stored progress unless this run produced a chunk result. In that
        // case the fileId of the last good chunk and the confirmed byte total are copied in, so
        // that restartTask can resume from there. State 0 is written either way.
        UploadEntity uploadEntity = AFDBInterface.getInstance().getUpload(uuid);
        if (uploadEntity != null) {
            UploadResultEntity resultEntity = uploadResultMap.get(uuid);
            if (resultEntity != null) {
                uploadEntity.setFileID(resultEntity.getMsgObj().get(0).getFileId());
                uploadEntity.setUploadSize(uploadSizeMap.get(uuid));
            }
            uploadEntity.setState(0);
            AFDBInterface.getInstance().insertOrUpdateUpload(uploadEntity);
        }
    }

    /**
     *  取消所有任务
     */
    public void cancelAllTask() {
        // Iterating a ConcurrentHashMap while other threads add or remove calls does not throw. A
        // call removed meanwhile comes back as null from get and is only logged.
        for (Map.Entry<String, Call> callEntry : callMap.entrySet()) {
            String uuid = callEntry.getKey();
            Call mCall = callMap.get(callEntry.getKey());
            if (mCall != null) {
                mCall.cancel();
            } else {
                logger.e(TAG + "—取消的任务为空，uuid：" + uuid);
            }

            UploadEntity uploadEntity = AFDBInterface.getInstance().getUpload(uuid);
            if (uploadEntity != null) {
                UploadResultEntity resultEntity = uploadResultMap.get(uuid);
                if (resultEntity != null) {
                    uploadEntity.setFileID(resultEntity.getMsgObj().get(0).getFileId());
                    uploadEntity.setUploadSize(uploadSizeMap.get(uuid));
                }
                uploadEntity.setState(0);
                AFDBInterface.getInstance().insertOrUpdateUpload(uploadEntity);
            }
        }
        // After the clear, a large upload whose cancelled chunk fails finds no key and stops
        // instead of retrying.
        callMap.clear();

    }
    public void restartTask(final String uuid, final AFCallback<UploadResultEntity> callback) {
        // When no record exists for uuid, nothing happens and the callback is never called.
        // Otherwise the record is marked running with isContinue set, which makes uploadLargeFile
        // skip the sent bytes and reuse the stored fileId.
        UploadEntity uploadEntity = AFDBInterface.getInstance().getUpload(uuid);
        if (uploadEntity != null) {
            uploadEntity.setState(1);
            uploadEntity.setIsContinue(true);
            UploadResultEntity resultEntity = uploadResultMap.get(uuid);
            // Values held in memory win. When the maps have nothing for uuid, the fileId and size
            // already in the record are used; uploadLargeFile writes those at most once per
            // second.
            if (resultEntity != null) {
                uploadEntity.setFileID(resultEntity.getMsgObj().get(0).getFileId());
                uploadEntity.setUploadSize(uploadSizeMap.get(uuid));
            } else {
                logger.e(TAG + "——uploadResultEntity为空");
            }
            AFDBInterface.getInstance().insertOrUpdateUpload(uploadEntity);
            // The stored url is the one already rewritten by upload, and continueUpload chooses
            // the mode again from the file size alone.
            continueUpload(uuid, uploadEntity.getUrl(), uploadEntity.getLocalFile(), callback);
        }
    }

    private void continueUpload(final String taskId, String url, String filePath, AFCallback<UploadResultEntity> callback) {
        // Only UPLOAD_FORM or UPLOAD_LARGE can be chosen here, by the same truncated-megabyte rule
        // as upload, so the other two cases never run. A form task starts over from zero, because
        // upload_Form writes a new record with size 0 under the same uuid.
        int uploadType;
        float fileSize = 0;
        final File file = new File(filePath);
        long byteLong = file.length();
        fileSize = (float) ((byteLong / 1024) / 1024.0);
        if (fileSize > 1) {
            uploadType = UploadManager.UPLOAD_LARGE;
        } else {
            uploadType = UploadManager.UPLOAD_FORM;
        }
        switch (uploadType) {
            case UPLOAD_FORM:
                upload_Form(url, filePath, taskId, callback);
                break;
            case UPLOADFILE_FORM:
                break;
            case UPLOADFILE_TOC:
                break;
            case UPLOAD_LARGE:
                uploadLargeFile(url, filePath, taskId, callback);
                break;
        }
    }

    private void upload_Form(String url, String filePath, final String uuid, final AFCallback<UploadResultEntity> callback) {
        // An unavailable file gets only onFailed with an empty message, with no onStart and no
        // record. callback must not be null, since onStart and the later callbacks are called on
        // it directly; onStart runs on the caller's thread.
        if (!FileUtil.isAvailable(filePath)) {
            Logger.getLogger().e("文件路径错误");
            onFailed("", callback);
            return;
        }
        callback.onStart(uuid);
        // The name is the text after the last slash; a path with no slash uses the whole path.
        final String fileName = filePath.substring(filePath.lastIndexOf("/") + 1);
        final File file = new File(filePath);
        final long totalSize = file.length();
        // The whole file goes as one multipart part named files, and no onProcess calls are made
        // on this path.
        RequestBody requestBody = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("files", fileName, RequestBody.create(MediaType.parse("application/octet-stream"), file))
                .build();
        Request request = new Request.Builder()
                .tag(TAG)
                .url(url)
                .post(requestBody)
                .build();
        final Call call = AFHttpClient.getHttpClient().newCall(request);
        // Registered before enqueue so that cancelTask can find and cancel it. The entry is not
        // removed when the call completes.
        callMap.put(uuid, call);
        // The record starts in state 1 with upload size 0. The callbacks below reload it by uuid
        // and move it to state 0 on failure or state 2 on success.
        final UploadEntity uploadEntity = new UploadEntity();
        uploadEntity.setUuid(uuid);
        uploadEntity.setUrl(url.toString());
        uploadEntity.setLocalFile(filePath);
        uploadEntity.setFileName(fileName);
        uploadEntity.setFileTotalSize(file.length());
        uploadEntity.setUploadSize(0);
        uploadEntity.setStartTime(System.currentTimeMillis());
        uploadEntity.setOperTime(System.currentTimeMillis());
        uploadEntity.setState(1);
        AFDBInterface.getInstance().insertOrUpdateUpload(uploadEntity);

        // These callbacks run on an OkHttp thread, and their results reach the main thread only
        // through the Rx hops in onFailed and below.
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
                Logger.getLogger().e("错误：" + e.getMessage());
                onFailed(e.getMessage(), callback);
                UploadEntity uploadEntity = AFDBInterface.getInstance().getUpload(uuid);
                if (uploadEntity != null) {
                    uploadEntity.setState(0);
                    AFDBInterface.getInstance().insertOrUpdateUpload(uploadEntity);
                } else {
                    logger.e(TAG + "—entity为空");
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                UploadEntity uploadEntitys = AFDBInterface.getInstance().getUpload(uuid);
                if (!response.isSuccessful()) {
                    if (uploadEntitys != null) {
                        uploadEntitys.setState(0);
                        AFDBInterface.getInstance().insertOrUpdateUpload(uploadEntitys);
                    } else {
                        logger.e(TAG + "—entity为空");
                    }
                    logger.e(TAG + "—Unexpected code " + response);
                    response.close();
                    onFailed("[" + response + "]", callback);
                } else {
                    // The body is read fully and decoded as UTF-8 before Gson parses it.
                    byte[] resultByte = response.body().bytes();
                    String result = new String(resultByte, "utf-8");//编码都为utf-8
                    logger.d(TAG + "—上传接口返回成功：" + result);
                    if (uploadEntitys != null) {
                        // The size is set to the full length as soon as the server answers with a
                        // 2xx code, before the reply body is checked.
                        uploadEntitys.setUploadSize(totalSize);
                        AFDBInterface.getInstance().insertOrUpdateUpload(uploadEntitys);
                    } else {
                        logger.e(TAG + "—entity为空");
                    }
                    // Gson gives null for an empty body, which lands in the else branch below. A
                    // result counts only if msgObj has exactly one item, the same rule uploadSplit
                    // applies.
                    UploadResultEntity resultEntity = new Gson().fromJson(result, UploadResultEntity.class);
                    if (resultEntity != null && resultEntity.getMsgObj() != null) {
                        if (resultEntity.getMsgObj().size() != 1) {
                            Logger.getLogger().e("上传结果解析错误");
                            onFailed("", callback);
                            if (uploadEntitys != null) {
                                uploadEntitys.setState(0);
                                AFDBInterface.getInstance().insertOrUpdateUpload(uploadEntitys);
                            } else {
                                logger.e(TAG + "—entity为空");
                            }
                            return;
                        }
                        if (uploadEntitys != null) {
                            uploadEntitys.setState(2);
                            AFDBInterface.getInstance().insertOrUpdateUpload(uploadEntitys);
                        } else {
                            logger.e(TAG + "—entity为空");
                        }
                        // onSuccess runs on the main thread, after the record has already been
                        // saved with state 2.
                        Observable
                                .just(resultEntity)
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Action1<UploadResultEntity>() {
                                    @Override
                                    public void call(UploadResultEntity uploadResultEntity) {
                                        callback.onSuccess(uploadResultEntity);
                                    }
                                });
                    } else {
                        Logger.getLogger().e("上传失败：有空指针出现");
                        onFailed("", callback);
                        if (uploadEntitys != null) {
                            uploadEntitys.setState(0);
                            AFDBInterface.getInstance().insertOrUpdateUpload(uploadEntitys);
                        } else {
                            logger.e(TAG + "—entity为空");
                        }
                    }
                }
            }
        });
    }

    private void uploadFile_Form(String url, String filePath, final String uuid, final AFCallback<UploadResultEntity> callback) {
        if (!FileUtil.isAvailable(filePath)) {
            Logger.getLogger().e("文件路径错误");
            onFailed("", callback);
            return;
        }
        callback.onStart(uuid);
        final String fileName = filePath.substring(filePath.lastIndexOf("/") + 1);
        try {
            // The file is streamed as the raw request body in 512 KB reads, so only one buffer is
            // held in memory whatever the file size.
            final int DEFAULT_BUFFER_SIZE = 1024 * 512;
            final byte[] bytes = new byte[DEFAULT_BUFFER_SIZE];
            // The stream opens before the request or the record exists, so a FileNotFoundException
            // lands in the catch at the end.
            final InputStream inputStream = new FileInputStream(filePath);
            final long totalSize = new File(filePath).length();
            // A one-element array lets the anonymous body add to the running count, because
            // captured locals must be final.
            final long[] currentSize = {0};
            MediaType MEDIA_TYPE_OCTET_STREAM = MediaType.parse("application/octet-stream");
            RequestBody requestBody = new RequestBody() {
                @Override
                public MediaType contentType() {
                    return MEDIA_TYPE_OCTET_STREAM;
                }

                @Override
                public void writeTo(BufferedSink sink) throws IOException {
                    int len;
                    while (true) {
                        len = inputStream.read(bytes);
                        if (len == -1) {
                            return;
                        }
                        sink.write(bytes, 0, len);
                        currentSize[0] += len;
                        // Example: a 2,097,152-byte file reports 25 after the first 524,288-byte
                        // read and 100 after the fourth. For an empty file the first read returns
                        // -1, so this division is never reached. onProcess runs on the OkHttp
                        // thread that writes the body, not the main thread.
                        int percent = (int) (currentSize[0] * 100 / totalSize);
                        callback.onProcess(percent);
                    }
                }
            };

            // The file name travels as a URL-encoded fileName query parameter, since the body
            // carries only raw bytes.
            Request request = new Request.Builder()
                    .tag(TAG)
                    .url(url + "?fileName=" + URLEncoder.encode(fileName, "UTF-8"))
                    .post(requestBody)
                    .build();
            final Call call = AFHttpClient.getHttpClient().newCall(request);
            callMap.put(uuid, call);
            final UploadEntity uploadEntity = new UploadEntity();
            uploadEntity.setUuid(uuid);
            uploadEntity.setUrl(url.toString());
            uploadEntity.setLocalFile(filePath);
            uploadEntity.setFileName(fileName);
            uploadEntity.setFileTotalSize(totalSize);
            uploadEntity.setUploadSize(0);
            uploadEntity.setStartTime(System.currentTimeMillis());
            uploadEntity.setOperTime(System.currentTimeMillis());
            uploadEntity.setState(1);
            AFDBInterface.getInstance().insertOrUpdateUpload(uploadEntity);

            call.enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    e.printStackTrace();
                    Logger.getLogger().e("上传失败：" + e.getMessage());
                    onFailed(e.getMessage(), callback);
                    UploadEntity uploadEntity = AFDBInterface.getInstance().getUpload(uuid);
                    if (uploadEntity != null) {
                        uploadEntity.setState(0);
                        AFDBInterface.getInstance().insertOrUpdateUpload(uploadEntity);
                    } else {
                        logger.e(TAG + "—entity为空");
                    }
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    UploadEntity uploadEntitys = AFDBInterface.getInstance().getUpload(uuid);
                    if (!response.isSuccessful()) {
                        if (uploadEntitys != null) {
                            uploadEntitys.setState(0);
                            AFDBInterface.getInstance().insertOrUpdateUpload(uploadEntitys);
                        } else {
                            logger.e(TAG + "—entity为空");
                        }
                        logger.e(TAG + "—Unexpected code " + response);
                        onFailed("[" + response + "]", callback);
                    } else {
                        byte[] resultByte = response.body().bytes();
                        String result = new String(resultByte, "utf-8");//编码都为utf-8
                        logger.d(TAG + "—上传接口返回成功：" + result);
                        if (uploadEntitys != null) {
                            // Here the size is set on the object but is saved only by the state
                            // write that follows.
                            uploadEntitys.setUploadSize(totalSize);
                        } else {
                            logger.e(TAG + "—entity为空");
                        }
                        UploadResultEntity resultEntity = new Gson().fromJson(result, UploadResultEntity.class);
                        if (resultEntity != null && resultEntity.getMsgObj() != null) {
                            if (resultEntity.getMsgObj().size() != 1) {
                                Logger.getLogger().e("上传结果返回错误");
                                onFailed("", callback);
                                if (uploadEntitys != null) {
                                    uploadEntitys.setState(0);
                                    AFDBInterface.getInstance().insertOrUpdateUpload(uploadEntitys);
                                } else {
                                    logger.e(TAG + "—entity为空");
                                }
                                return;
                            }
                            if (uploadEntitys != null) {
                                uploadEntitys.setState(2);
                                AFDBInterface.getInstance().insertOrUpdateUpload(uploadEntitys);
                            } else {
                                logger.e(TAG + "—entity为空");
                            }
                            Observable
                                    .just(resultEntity)
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new Action1<UploadResultEntity>() {
                                        @Override
                                        public void call(UploadResultEntity uploadResultEntity) {
                                            callback.onSuccess(uploadResultEntity);
                                        }
                                    });
                        } else {
                            Logger.getLogger().e("上传失败：有空指针出现");
                            onFailed("", callback);
                            if (uploadEntitys != null) {
                                uploadEntitys.setState(0);
                                AFDBInterface.getInstance().insertOrUpdateUpload(uploadEntitys);
                            } else {
                                logger.e(TAG + "—entity为空");
                            }
                        }
                    }
                }
            });
        } catch (UnsupportedEncodingException | FileNotFoundException e) {
            e.printStackTrace();
            UploadEntity uploadEntity = AFDBInterface.getInstance().getUpload(uuid);
            if (uploadEntity != null) {
                uploadEntity.setState(0);
                AFDBInterface.getInstance().insertOrUpdateUpload(uploadEntity);
            } else {
                logger.e(TAG + "—entity为空");
            }
        }
    }

    private void uploadFile_ToC(String url, String filePath, final String uuid, final AFCallback<UploadResultEntity> callback) {
        if (!FileUtil.isAvailable(filePath)) {
            Logger.getLogger().e("文件路径错误");
            onFailed("", callback);
            return;
        }

        callback.onStart(uuid);
        final String fileName = filePath.substring(filePath.lastIndexOf("/") + 1);
        try {
            // This is the same streaming body as uploadFile_Form, except that the stream is closed
            // when the last read hits end of file, and closed again quietly in onFailure.
            final int DEFAULT_BUFFER_SIZE = 1024 * 512;
            final byte[] buffer = new byte[DEFAULT_BUFFER_SIZE];
            final InputStream inputStream = new FileInputStream(filePath);
            final long totalSize = new File(filePath).length();
            final long[] currentSize = {0};
            MediaType MEDIA_TYPE_OCTET_STREAM = MediaType.parse("application/octet-stream");
            RequestBody body = new RequestBody() {
                @Override
                public MediaType contentType() {
                    return MEDIA_TYPE_OCTET_STREAM;
                }

                @Override
                public void writeTo(BufferedSink sink) throws IOException {
                    int len;
                    while (true) {
                        len = inputStream.read(buffer);
                        if (len == -1) {
                            inputStream.close();
                            return;
                        }
                        sink.write(buffer, 0, len);
                        currentSize[0] += len;
                        int percent = (int) (currentSize[0] * 100 / totalSize);
                        callback.onProcess(percent);
                    }
                }
            };

            // The url is used exactly as given, with no file name parameter.
            Request request = new Request.Builder()
                    .tag(TAG)
                    .url(url)
                    .post(body)
                    .build();
            final Call call = AFHttpClient.getHttpClient().newCall(request);
            callMap.put(uuid, call);
            final UploadEntity uploadEntity = new UploadEntity();
            uploadEntity.setUuid(uuid);
            uploadEntity.setUrl(url);
            uploadEntity.setLocalFile(filePath);
            uploadEntity.setFileName(fileName);
            uploadEntity.setFileTotalSize(totalSize);
            uploadEntity.setUploadSize(0);
            uploadEntity.setStartTime(System.currentTimeMillis());
            uploadEntity.setOperTime(System.currentTimeMillis());
            uploadEntity.setState(1);
            AFDBInterface.getInstance().insertOrUpdateUpload(uploadEntity);

            call.enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    e.printStackTrace();
                    closeQuietly(inputStream);
                    Logger.getLogger().e("上传失败：" + e.getMessage());
                    onFailed(e.getMessage(), callback);
                    UploadEntity uploadEntity = AFDBInterface.getInstance().getUpload(uuid);
                    if (uploadEntity != null) {
                        uploadEntity.setState(0);
                        AFDBInterface.getInstance().insertOrUpdateUpload(uploadEntity);
                    } else {
                        logger.e(TAG + "—entity为空");
                    }
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    UploadEntity uploadEntitys = AFDBInterface.getInstance().getUpload(uuid);
                    if (!response.isSuccessful()) {
                        if (uploadEntitys != null) {
                            uploadEntitys.setState(0);
                            AFDBInterface.getInstance().insertOrUpdateUpload(uploadEntitys);
                        } else {
                            logger.e(TAG + "—entity为空");
                        }
                        logger.e(TAG + "—Unexpected code " + response);
                        response.close();
                        onFailed("[" + response + "]", callback);
                    } else {
                        byte[] resultByte = response.body().bytes();
                        String result = new String(resultByte, "utf-8");
                        logger.d(TAG + "—上传接口返回成功：" + result);
                        // On any 2xx answer the record is saved as complete with state 2 before
                        // the body is parsed.
                        if (uploadEntitys != null) {
                            uploadEntitys.setUploadSize(totalSize);
                            uploadEntitys.setState(2);
                            AFDBInterface.getInstance().insertOrUpdateUpload(uploadEntitys);
                        } else {
                            logger.e(TAG + "—entity为空");
                        }
                        // This path makes no msgObj check: whatever Gson returns, including null
                        // for an empty body, goes to onSuccess.
                        UploadResultEntity resultEntity = new Gson().fromJson(result, UploadResultEntity.class);
                        Observable
                                .just(resultEntity)
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Action1<UploadResultEntity>() {
                                    @Override
                                    public void call(UploadResultEntity uploadResultEntity) {
                                        callback.onSuccess(uploadResultEntity);
                                    }
                                });
                    }
                }
            });
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            // A missing file reaches the callback through onFailed here as well as marking the
            // record.
            onFailed(e.getMessage(), callback);
            UploadEntity uploadEntity = AFDBInterface.getInstance().getUpload(uuid);
            if (uploadEntity != null) {
                uploadEntity.setState(0);
                AFDBInterface.getInstance().insertOrUpdateUpload(uploadEntity);
            } else {
                logger.e(TAG + "—entity为空");
            }
        }
    }

    /***
     * 大文件上传
     */
    private void uploadLargeFile(final String url,final  String filePath, final String uuid,final AFCallback<UploadResultEntity> callback) {
        // The availability check runs on the caller's thread. Everything after it, onStart
        // included, runs on a new thread that blocks on each chunk in turn.
        if (!FileUtil.isAvailable(filePath)) {
            Logger.getLogger().e("文件路径错误");
            onFailed("", callback);
            return;
        }

        new Thread() {
            @Override
            public void run() {
                super.run();
                InputStream inputStream = null;
                try {
                    callback.onStart(uuid);
                    String fileName = filePath.substring(filePath.lastIndexOf("/") + 1);
                    String resultFileId = "";//保存最近一次上传的fileID
                    final int DEFAULT_BUFFER_SIZE = 1024 * 512;//每次上传多大的数据量
                    byte[] buffer = new byte[DEFAULT_BUFFER_SIZE];
                    inputStream = new FileInputStream(filePath);
                    final long totalSize = new File(filePath).length();
                    // This starts at 0 and is set to the skipped length on resume, so percent is
                    // measured against the whole file.
                    long currentSize = 0;//已经上传的长度
                    int per = 0;
                    UploadResultEntity resultEntity = null;

                    UploadEntity uploadEntity;
                    // Finding a record means a restart. A fresh upload from addUploadTask finds
                    // none and creates one with isContinue false.
                    uploadEntity = AFDBInterface.getInstance().getUpload(uuid);
                    if (uploadEntity == null) {
                        uploadEntity = new UploadEntity();
                        uploadEntity.setUuid(uuid);
                        uploadEntity.setUrl(url.toString());
                        uploadEntity.setLocalFile(filePath);
                        uploadEntity.setFileName(fileName);
                        uploadEntity.setFileTotalSize(totalSize);
                        uploadEntity.setUploadSize(0);
                        uploadEntity.setStartTime(System.currentTimeMillis());
                        uploadEntity.setOperTime(System.currentTimeMillis());
                        uploadEntity.setState(1);
                        uploadEntity.setIsContinue(false);
                        AFDBInterface.getInstance().insertOrUpdateUpload(uploadEntity);
                    }

                    // Only a record flagged by restartTask resumes; its fileId is then sent with
                    // every following chunk.
                    if (uploadEntity.getIsContinue()) {
                        resultFileId = uploadEntity.getFileID();
                        // On resume the stream skips the stored upload size. For example, a
                        // stored size of 1,048,576 skips 1,048,576 bytes before the next chunk is
                        // read.
                        long skip = inputStream.skip(uploadEntity.getUploadSize());
                        logger.e(TAG + "——skip:" + skip);
                        // skip may skip fewer bytes than asked, and currentSize takes the count
                        // actually skipped.
                        currentSize = skip;
                    }
                    // A null or empty stored fileId becomes an empty string, which uploadSplit
                    // sends as the fileId of the first chunk.
                    if (TextUtils.isEmpty(resultFileId)) {//首次上传
                        resultFileId = "";
                    }

                    while (true) {
                        // Each pass sends up to 512 KB; only the last read of the file can be
                        // shorter.
                        int len = inputStream.read(buffer);
                        if (len == -1) {
                            break;
                        }
                        Log.e("upload", "--->len：" + len);

                        // A null result covers HTTP errors, IO errors including a cancelled call,
                        // and replies without exactly one msgObj item.
                        resultEntity = uploadSplit(url, fileName, resultFileId, uuid, buffer, len, totalSize);
                        boolean isSuccess = true;//当前分片最终是否上传成功
                        // The empty branch is deliberate: a good chunk falls through to the shared
                        // bookkeeping after this if.
                        if (resultEntity != null && resultEntity.getSuccessFlg()) {

                        } else {
                            // A missing key means cancelTask or cancelAllTask removed it, so the
                            // chunk is not retried.
                            if (callMap.containsKey(uuid)) {//未取消
                                // Each chunk gets at most three retries after its first failure.
                                // Trace: with failTimes at 1, 2 and 3 each retry fails; the third
                                // failure raises it to 4 and posts onFailed; the next pass sees 4
                                // > 3 and ends with isSuccess false.
                                Integer failTimes = failTimesMap.get(uuid);
                                if (failTimes == null){
                                    failTimes = 1;
                                }
                                do {
                                    if (failTimes > 3) {
                                        isSuccess = false;
                                        break;
                                    }
                                    Logger.getLogger().e("--->失败重传：" + failTimes);
                                    failTimesMap.put(uuid, failTimes);
                                    resultEntity = uploadSplit(url, fileName, resultFileId, uuid, buffer, len, totalSize);//重传
                                    if (resultEntity != null && resultEntity.getSuccessFlg()) {//重传成功跳出循环
                                        resultFileId = resultEntity.getMsgObj().get(0).getFileId();
                                        // A retry that succeeds does the same bookkeeping as the
                                        // normal path here, because the continue below skips the
                                        // shared block.
                                        currentSize += resultEntity.getMsgObj().get(0).getFileSize();
                                        int percent = (int) (currentSize * 100 / totalSize);
                                        uploadSizeMap.put(uuid, currentSize);
                                        uploadResultMap.put(uuid, resultEntity);
                                        if (percent > per) {//如果百分比数据有更新，则更新preTime数据
                                            curTime = System.currentTimeMillis();
                                            if (preTime + 1000 <= curTime) {
                                                uploadEntity.setUploadSize(currentSize);
                                                uploadEntity.setFileID(resultFileId);
                                                AFDBInterface.getInstance().insertOrUpdateUpload(uploadEntity);
                                                callback.onProcess(percent);
                                                preTime = System.currentTimeMillis();
                                            }
                                            per = percent;
                                        }
                                        break;
                                    }
                                    failTimes++;
                                    if (failTimes > 3) {
                                        logger.e("上传失败，已达到最大重传次数");
                                        Observable
                                                .just("上传失败，已达到最大重传次数")
                                                .observeOn(AndroidSchedulers.mainThread())
                                                .subscribe(new Action1<String>() {
                                                    @Override
                                                    public void call(String s) {
                                                        // The map removals run on the main thread after
                                                        // onFailed, so they may happen after the worker has
                                                        // already saved state 0.
                                                        callback.onFailed(s);
                                                        callMap.remove(uuid);
                                                        failTimesMap.remove(uuid);
                                                    }
                                                });
                                    }
                                } while (true);

                                // A chunk that exhausts its retries ends the whole task with state
                                // 0. resultEntity is null by then, so only a log line follows the
                                // loop.
                                if (!isSuccess){//结束本次上传
                                    logger.e("当前分片上传失败，退出上传");
                                    uploadEntity.setState(0);
                                    AFDBInterface.getInstance().insertOrUpdateUpload(uploadEntity);
                                    break;
                                }else {
                                    // Clearing the count gives the next failing chunk a fresh set
                                    // of three retries.
                                    failTimesMap.remove(uuid);
                                    logger.d("当前分片上传成功，继续接着上传");
                                    continue;
                                }
                            } else {
                                // A cancelled task stops here without a callback; cancelTask has
                                // already written its record.
                                logger.e("callMap不包含当前uuid：" + uuid + "，跳出循环上传");
                                break;
                            }
                        }

                        // Progress adds the size the server reports for the chunk rather than len,
                        // so the offset saved for resume is the server's figure.
                        resultFileId = resultEntity.getMsgObj().get(0).getFileId();
                        currentSize += resultEntity.getMsgObj().get(0).getFileSize();
                        // Example: with totalSize 3,000,000 and a first chunk reported as 524,288
                        // bytes, percent is 52,428,800 / 3,000,000 = 17.
                        int percent = (int) (currentSize * 100 / totalSize);
                        // The in-memory maps change on every chunk, so cancelTask and restartTask
                        // see progress that the throttled database write may not hold yet.
                        uploadSizeMap.put(uuid, currentSize);
                        uploadResultMap.put(uuid, resultEntity);

                        // The record and onProcess are refreshed only when percent rises and at
                        // least 1000 ms have passed since the last refresh. per advances even when
                        // the write is skipped, so a rise inside the window is not reported later,
                        // and onProcess may never see 100; onSuccess marks completion.
                        if (percent > per) {//如果百分比数据有更新，则更新preTime数据
                            curTime = System.currentTimeMillis();
                            if (preTime + 1000 <= curTime) {
                                uploadEntity.setUploadSize(currentSize);
                                uploadEntity.setFileID(resultFileId);
                                AFDBInterface.getInstance().insertOrUpdateUpload(uploadEntity);
                                callback.onProcess(percent);
                                preTime = System.currentTimeMillis();
                            }
                            per = percent;
                        }
                    }
                    // Closed here on a normal exit; the finally block closes it again, and a
                    // second close of a FileInputStream does nothing.
                    inputStream.close();

                    // resultEntity is null when this run sent no chunk, for example an empty file
                    // or a resume whose skip reached the end of the file. It is also null after a
                    // cancel or after failed retries.
                    if (resultEntity != null) {
                        // Success requires per to have reached 100. per only moves when percent
                        // rises, so the skipped length and the chunks sent in this run must add up
                        // to at least totalSize.
                        if (per >= 100) {
                            // The final values are saved without the throttle, so the record is
                            // complete even when the last periodic write was skipped.
                            uploadEntity.setUploadSize(currentSize);
                            uploadEntity.setFileID(resultFileId);
                            uploadEntity.setState(2);
                            AFDBInterface.getInstance().insertOrUpdateUpload(uploadEntity);
                            // The copy is needed because resultEntity is reassigned, so the inner
                            // class cannot capture it.
                            final UploadResultEntity finalResultEntity = resultEntity;
                            Observable
                                    .just(resultEntity)
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new Action1<UploadResultEntity>() {
                                        @Override
                                        public void call(UploadResultEntity uploadResultEntity) {
                                            callback.onSuccess(finalResultEntity);
                                        }
                                    });
                        } else {
                            logger.e("上传失败，进度错误：" + per);
                        }
                    } else {
                        logger.e("上传失败");
                    }
                } catch (IOException e1) {
                    // IO errors from opening, skipping or reading the file end the task with
                    // onFailed and state 0.
                    e1.printStackTrace();
                    onFailed(e1.getMessage(), callback);
                    UploadEntity uploadEntity = AFDBInterface.getInstance().getUpload(uuid);
                    if (uploadEntity != null) {
                        uploadEntity.setState(0);
                        AFDBInterface.getInstance().insertOrUpdateUpload(uploadEntity);
                    } else {
                        logger.e(TAG + "—entity为空");
                    }
                } finally {
                    closeQuietly(inputStream);
                }
            }
        }.start();
    }

    /**
     * Sends one chunk synchronously and returns the parsed result only when the chunk was
     * accepted, otherwise null. uploadLargeFile relies on it both for normal sends and for
     * retries.
     */
    private UploadResultEntity uploadSplit(String url, String fileName, String fileID, String uuid, byte[] buffer, int len, long totalSize) {
        // Fields per chunk: fileName; fileSize as this chunk's byte count; fileId from the
        // previous chunk, or empty for the first; the bytes as files; the whole file length as
        // totalSize; and an MD5 as filesMd5. The hash is taken over a copy of exactly len bytes,
        // because after a short final read the rest of the buffer still holds the previous chunk.
        RequestBody body = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("fileName", fileName)
                .addFormDataPart("fileSize", String.valueOf(len))
                .addFormDataPart("fileId", fileID)
                .addFormDataPart("files", fileName,
                        RequestBody.create(MediaType.parse("application/octet-stream"), buffer, 0, len))
                .addFormDataPart("totalSize", String.valueOf(totalSize))
                .addFormDataPart("filesMd5", getSplitMd5(Arrays.copyOf(buffer, len)))
                .build();
        Request request = new Request.Builder()
                .tag(TAG)
                .url(url)
                .post(body)
                .build();
        Call call = AFHttpClient.getHttpClient().newCall(request);
        // Each chunk's call replaces the previous one under uuid, so cancelTask always reaches the
        // chunk currently in flight.
        callMap.put(uuid, call);
        try {
            // execute blocks the worker thread until the response for this chunk arrives.
            Response response = call.execute();
            // The body is read before the status check so that the text of a failed reply can be
            // logged.
            byte[] bytes = response.body().bytes();
            String result = new String(bytes, "utf-8");
            Log.d(TAG, "—上传结果：" + result);
            // Only an HTTP 200 whose reply parses to an entity with exactly one msgObj item is
            // returned; every other reply yields null.
            if (response.isSuccessful() && response.code() == 200) {
                UploadResultEntity entity = new Gson().fromJson(result, UploadResultEntity.class);
                if (entity != null && entity.getMsgObj() != null) {
                    if (entity.getMsgObj().size() != 1) {
                        logger.e(TAG + "—返回结果错误");
                        entity = null;
                    }
                } else {
                    entity = null;
                }
                return entity;
            } else {
                logger.e(TAG + "—上传失败：[" + response.code() + "] " + result + "url:" + url + ",fileID:" + fileID);
            }
        } catch (IOException e) {
            // An IOException, including the one raised when cancelTask cancels this call, is
            // logged and turned into null.
            e.printStackTrace();
            logger.e(TAG + "—" + e.getLocalizedMessage());
        }
        return null;
    }

    /**
     * Hands the chunk to FileUtil.getFile with one fixed directory and name, then hashes the file
     * it returns. The class-wide lock stops concurrent chunk uploads from using that fixed name at
     * the same time.
     */
    private static synchronized String getSplitMd5(byte[] data) {
        return MD5Util.getFileMD5(FileUtil.getFile(data,
                FileUtil.getStorageDownloadPath(), "file_split.png"));
    }

    /**
     * A null stream is ignored, and an IOException on close is only printed, so callers in catch
     * and finally paths do not need another try block.
     */
    private static void closeQuietly(InputStream inputStream) {
        if (inputStream == null) {
            return;
        }
        try {
            inputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Moves any failure report onto the main thread through Rx, matching how onSuccess is
     * delivered; callback must not be null.
     */
    private void onFailed(String msg, final AFCallback<UploadResultEntity> callback) {
        Observable
                .just(msg)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String s) {
                        callback.onFailed(s);
                    }
                });
    }
}
