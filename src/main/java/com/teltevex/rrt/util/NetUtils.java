/*
 * Builds OkHttp requests for JSON, form, query-string, upload and download calls, attaching the
 * stored session either as a SESSION cookie or as a WD-TOKEN header, and hands most of them to
 * execute. execute enqueues the call, does the reading on OkHttp's worker thread and posts each
 * result to the NetCallBack on the main looper. A 401 or 302 response goes to requestSession,
 * which re-logs in with the stored ticket, saves the new session and ticket through
 * SharedPreferencesHelper, and sends the original request once more, tagged so a second rejection
 * ends in failed. A FileCallBack makes execute stream a successful body to disk with progress
 * updates instead of reading it as text. Relative paths are prefixed with BASE, or with
 * BASE_PIC_URL for downloads.
 */
package com.teltevex.rrt.util;

import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.teltevex.rrt.server.interceptor.LoggingInterceptor;
import com.teltevex.rrt.util.spUtil.SharedPreferencesHelper;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.SocketTimeoutException;
import java.net.URLEncoder;
import java.net.UnknownHostException;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class NetUtils {
    // 文件上传地址
    public final static String BASE_UPLOAD_URL = "http://upload.example/ptwjfwwh/rest/fileWS/upload";

    public final static String BASE =  "http://api.example/";
    public final static String LOGIN_URL = "https://login.example/";
    public static final String BASE_PIC_URL = "http://files.example/";

    //每日健康打卡基础 地址
    public final static String HEALTH_BASE = "http://survey.example/";
    //每日健康打卡 code
    public final static String HEALTH_CODE  = "wh-ncov2019-0001";

    private static final String SESSION_VALUE = "<SESSION_VALUE>";

    /**
     * Identity tag for a request that has already been re-sent after a session refresh;
     * requestSession compares tags by reference, so only this exact object stops a second refresh.
     */
    private static final Object SESSION_RETRY = new Object();

    /**
     * Reads the session saved under rrt_login_session, or an empty string if none is stored; every
     * request builder calls this afresh, so requests built after requestSession saves a new value
     * carry it.
     */
    public static String getSession() {
        String session = (String) SharedPreferencesHelper.getInstance().getData("rrt_login_session", "");
        return session;
    }

    /**
     * POST请求，Json格式的body，
     *
     * @param url
     * @param body
     * @param callBack
     */
    public static void HealthpostJson(String url, Object body, NetCallBack callBack) {

        // Gson serialises the whole body object, so a null body is sent as the JSON text null
        // rather than an empty body.
        Gson gson = new Gson();
        String s = gson.toJson(body);

        // Any url starting with http, including https, is used as given; anything else is treated
        // as a path under BASE.
        if (!url.startsWith("http")) {
            url = BASE + url;
        }
        // header中添加数据
        Request request = new Request.Builder()
                .url(url)
                .addHeader("WD-TOKEN",getSession())
                .addHeader("Content-Type", "application/json")
                .post(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), s))
                .build();

        // A new client per call with redirects off, so a 302 reaches execute as an unsuccessful
        // response and triggers requestSession instead of being followed.
        OkHttpClient client = new OkHttpClient.Builder()
                .followRedirects(false) //禁制OkHttp的重定向操作，我们自己处理重定向
                .followSslRedirects(false)//https的重定向也自己处理
                //添加拦截器
                .addInterceptor(new LoggingInterceptor())
                .build();
        // The Health methods send the session in a WD-TOKEN header rather than the SESSION cookie;
        // requestSession refreshes that header on retry only when it is present.
        Call call = client.newCall(request);
        execute(call, callBack);
    }

    /**
     * GET请求，传入参数的解析使用
     *
     * @param url
     * @param paramer   将按规则（xx=xxx&uu=audu&ll=kkk）拼接到请求地址后
     * @param callBack
     */
    public static void HealthgetParamer(String url, Object paramer, NetCallBack callBack) {
        // A null paramer adds nothing, while an object with no non-null fields still leaves a bare
        // "?" on the URL, because autoParseParmas then returns an empty string.
        String parms = paramer != null ? "?" + autoParseParmas(paramer) : "";
        if (!url.startsWith("http")) {
            //如果不是一http开始的，我们自动在前面加上BASE
            url = BASE + url;
        }
        // Parameters go on after the BASE prefix, e.g. path "api/list" with a field page=2 becomes
        // BASE + "api/list?page=2".
        url = url + parms;

        Request request = new Request.Builder()
                .url(url)
                .addHeader("WD-TOKEN",getSession())
                .addHeader("Content-Type", "application/json")
                .get()
                .build();

        OkHttpClient client = new OkHttpClient.Builder()
                .followRedirects(false) //禁制OkHttp的重定向操作，我们自己处理重定向
                .followSslRedirects(false)//https的重定向也自己处理
                //添加拦截器
                .addInterceptor(new LoggingInterceptor())
                .build();
        Call call = client.newCall(request);
        execute(call, callBack);
    }

    /**
     * GET请求，完整url，
     *
     * @param url       完成的url地址
     * @param callBack
     */
    public static void HealthgetProvice(String url, NetCallBack callBack) {

        // The url is used exactly as given: no BASE prefix and no parameters are added.
        Request request = new Request.Builder()
                .url(url)
                .addHeader("WD-TOKEN",getSession())
                .addHeader("Content-Type", "application/json")
                .get()
                .build();

        OkHttpClient client = new OkHttpClient.Builder()
                .followRedirects(false) //禁制OkHttp的重定向操作，我们自己处理重定向
                .followSslRedirects(false)//https的重定向也自己处理
                //添加拦截器
                .addInterceptor(new LoggingInterceptor())
                .build();
        Call call = client.newCall(request);
        execute(call, callBack);
    }

    /**
     * 每日健康打卡 提交数据 get请求
     * @param url
     * @param callBack
     */
    public static void Healthget(String url, NetCallBack callBack) {

        // HEALTH_CODE is joined directly onto the caller's path, e.g. "form/" becomes HEALTH_BASE
        // + "form/" + HEALTH_CODE, so the path must end where the code belongs; no http check is
        // made here.
        url = HEALTH_BASE +url + HEALTH_CODE;
        Request request = new Request.Builder()
                .url(url)
                .addHeader("WD-TOKEN",getSession())
                .addHeader("Content-Type", "application/json")
                .get()
                .build();

        OkHttpClient client = new OkHttpClient.Builder()
                .followRedirects(false) //禁制OkHttp的重定向操作，我们自己处理重定向
                .followSslRedirects(false)//https的重定向也自己处理
                //添加拦截器
                .addInterceptor(new LoggingInterceptor())
                .build();
        Call call = client.newCall(request);
        execute(call, callBack);
    }

    /**
     * GET请求，传入参数的解析使用
     *
     * @param url
     * @param paramer   将按规则（xx=xxx&uu=audu&ll=kkk）拼接到请求地址后
     * @param callBack
     */
    public static void get(String url, Object paramer, NetCallBack callBack) {
        String parms = paramer != null ? "?" + autoParseParmas(paramer) : "";
        if (!url.startsWith("http")) {
            //如果不是一http开始的，我们自动在前面加上BASE
            url = BASE + url;
        }
        url = url + parms;
        // The session goes in as a SESSION cookie, the header that requestSession replaces when it
        // retries after a 401 or 302.
        Request request = new Request.Builder()
                .url(url)
                .addHeader("Cookie", "SESSION=" + getSession())
                .get()
                .build();
        OkHttpClient client = new OkHttpClient.Builder()
                .followRedirects(false) //禁制OkHttp的重定向操作，我们自己处理重定向
                .followSslRedirects(false)//https的重定向也自己处理
                //添加拦截器
                .addInterceptor(new LoggingInterceptor())
                .build();
        Call call = client.newCall(request);
        execute(call, callBack);
    }

    /**
     * POST请求，Json格式的body，
     *
     * @param url
     * @param body
     * @param callBack
     */
    public static void postJson(String url, Object body, NetCallBack callBack) {

        Gson gson = new Gson();
        // The JSON text is sent as UTF-8; the accept header asks for plain text, and execute hands
        // the body back as a string either way.
        String s = gson.toJson(body);

        if (!url.startsWith("http")) {
            url = BASE + url;
        }
        // header中添加数据
        Request request = new Request.Builder()
                .url(url)
                .addHeader("accept", "text/plain")
                .addHeader("Cookie", "SESSION=" + getSession())
                .addHeader("Content-Type", "application/json-patch+json")
                .post(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), s))
                .build();

        OkHttpClient client = new OkHttpClient.Builder()
                .followRedirects(false) //禁制OkHttp的重定向操作，我们自己处理重定向
                .followSslRedirects(false)//https的重定向也自己处理
                //添加拦截器
                .addInterceptor(new LoggingInterceptor())
                .build();
        Call call = client.newCall(request);
        execute(call, callBack);
    }

    public static void postForm(String url, Object body, NetCallBack callBack) {

        // A String body is sent as is and must already be form-encoded; any other object is turned
        // into name=value pairs joined by &.
        String s = autoParseParmas(body);

        if (!url.startsWith("http")) {
            url = BASE + url;
        }
        // header中添加数据
        Request request = new Request.Builder()
                .addHeader("Content-Type", "application/x-www-form-urlencoded")
                .addHeader("Cookie", "SESSION=" + getSession())
                .post(RequestBody.create(MediaType.parse("application/x-www-form-urlencoded"), s))
                .url(url)
                .build();

        OkHttpClient client = new OkHttpClient.Builder()
                .followRedirects(false) //禁制OkHttp的重定向操作，我们自己处理重定向
                .followSslRedirects(false)//https的重定向也自己处理
                //添加拦截器
                .addInterceptor(new LoggingInterceptor())
                .build();
        Call call = client.newCall(request);
        execute(call, callBack);
    }


    // 解析传入的参数
    public static String autoParseParmas(Object parmas) {

        // Null yields an empty string, which callers treat as no parameters.
        if (parmas == null) {
            return "";
        }

        // A String is returned unchanged and not URL-encoded, so callers can pass a ready query
        // such as "a=1&b=2".
        if (parmas instanceof String) {
            return (String) parmas;
        }

        StringBuffer stringBuffer = new StringBuffer();
        // Only fields declared on the object's own class are read, static ones included; inherited
        // fields are ignored, and getDeclaredFields gives no guaranteed order.
        Field[] declaredFields = parmas.getClass().getDeclaredFields();

        for (Field f : declaredFields) {

            String name = f.getName();
            // Fields named $change and serialVersionUID are never emitted as parameters.
            if ("$change".equals(name) || "serialVersionUID".equals(name)) {
                continue;
            }
            try {
                // setAccessible lets private fields be read; a field that cannot be read is logged
                // and skipped rather than aborting the whole string.
                f.setAccessible(true);
                Object object = f.get(parmas);
                // Null fields are left out; values go through String.valueOf and then
                // URL-encoding, e.g. name="a b" and age=3 give "name=a+b&age=3&" before the
                // trailing & is cut.
                if (object != null) {
                    stringBuffer.append(name + "=" + URLEncoder.encode(String.valueOf(object), "UTF-8") + "&");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // With no pairs there is no trailing & to remove, so this returns early instead of
        // replacing at index -1.
        if (stringBuffer.length() == 0) {
            return "";
        }
        // 去掉末尾多余的 &
        return stringBuffer.replace(stringBuffer.length() - 1, stringBuffer.length(), "").toString();
    }

    /**
     * 网络请求的回调
     */
    public interface NetCallBack {
        /**
         * Runs on the main thread; response is null for network errors, exceptions and
         * session-refresh failures, and is set for cancelled or other non-2xx responses.
         */
        void failed(Response response, String error);
        /**
         * result is the body text, or for a FileCallBack the absolute path of the saved file; also
         * delivered on the main thread.
         */
        void successed(Response response, String result);
    }

    /**
     * 执行okhttp3.Call
     *
     * @param call
     * @param netCallback
     */
    private static void execute(final Call call, final NetCallBack netCallback) {
        // enqueue runs the call on OkHttp's worker threads; each outcome below is re-posted to the
        // main looper so callbacks can touch the UI.
        call.enqueue(new Callback() {
            // One main-thread Handler per call, used by onResponse; onFailure creates its own.
            private Handler handler = new Handler(Looper.getMainLooper());
            @Override
            public void onFailure(Call c, final IOException e) {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        // Picks the message by exception type: unknown host and socket timeout get
                        // their own texts, any other IOException the generic one.
                        String errorStr = "网络异常";
                        if (e instanceof UnknownHostException) {
                            errorStr = "网络连接异常";
                        } else if (e instanceof SocketTimeoutException) {
                            errorStr = "网络超时";
                        }
                        if (netCallback != null) {
                            netCallback.failed(null, errorStr);
                        }
                    }
                });
                e.printStackTrace();
            }

            @Override
            public void onResponse(Call c, final Response response) {
                try {

                    // A call cancelled after its response arrived is reported as a failure with
                    // the response attached.
                    if (c.isCanceled()) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (netCallback != null) {
                                    netCallback.failed(response, "Canceled!");
                                }
                            }
                        });
                    } else {

                        if (!response.isSuccessful()) {
                            // A 401 or 302 is treated as an expired session and passed to
                            // requestSession, which either re-sends the call or reports failed
                            // itself, so no callback is posted here.
                            if (response.code() == 401) {
                                //刷新 Session并重新请求
                                NetUtils.requestSession(c, netCallback);
                            } else {
                                //其他原因引起的请求失败，如服务器500 等
                                if (response.code() == 302) {
                                    NetUtils.requestSession(c, netCallback);//刷新 Session并重新请求
                                    Log.e("test", " 错误码  302 ");
                                } else {
                                    // Any other non-2xx code, such as 500, reports
                                    // response.toString(), which carries the status code and URL.
                                    handler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (netCallback != null) {
                                                netCallback.failed(response, response.toString());
                                            }
                                        }
                                    });
                                }
                            }
                        } else {
                            //请求成功
                            if (netCallback != null && netCallback instanceof FileCallBack) {
                                //文件下载
                                final File file = ((FileCallBack) netCallback).saveFile(response);
                                // The file has already been written on the worker thread inside
                                // saveFile; an IOException there skips this post and is reported
                                // by the catch block instead.
                                handler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        netCallback.successed(response, file.getAbsolutePath());
                                    }
                                });
                            } else if (netCallback != null) {
                                // The body is read here on the worker thread, since the finally
                                // block closes it before the posted Runnable runs.
                                final String result = response.body().string();
                                handler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        netCallback.successed(response, result);
                                    }
                                });
                            }
                        }
                    }
                } catch (final Exception e) {
                    // Any exception while handling the response, including body reads and file
                    // writes, becomes failed(null, message); the message itself may be null.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (netCallback != null) {
                                netCallback.failed(null, e.getMessage());
                            }
                        }
                    });
                    e.printStackTrace();
                } finally {
                    // Closes the body on every path, including the retry and failure branches; the
                    // success branches have already copied what they need.
                    if (response.body() != null) {
                        response.body().close();
                    }
                }
            }
        });
    }

    /**
     * Session失效时刷新session
     */
    private static void requestSession(final Call call, final NetCallBack callback) {
        // The ticket saved under X-Auth-Ticket is the only input for automatic re-login; it is
        // replaced below after each successful refresh.
        final String ticket = (String) SharedPreferencesHelper.getInstance().getData("X-Auth-Ticket", "");
        // Gives up when there is no ticket or when this call is itself a retry, which limits each
        // request to one refresh and stops a 401 loop.
        if (TextUtils.isEmpty(ticket) || call.request().tag() == SESSION_RETRY) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    if (callback != null) {
                        callback.failed(null, "登陆已超时，请手动退出，重新登陆");
                    }
                }
            });
        } else {
            // The re-login is a normal get(), so its reply also passes through execute and arrives
            // here on the main thread.
            NetUtils.get(NetUtils.LOGIN_URL + "ptyhzx-login/mobile/autoLogin/" + ticket, null, new NetCallBack() {
                @Override
                public void failed(Response response, String error) {
                    callback.failed(null, error);
                    Log.e("test", "刷新 Session 失败 " + error);
                }

                @Override
                public void successed(Response response, String result) {
                    Log.e("test", "刷新 Session 成功 " + result);
                    String state = "0";
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        // A missing result field or malformed JSON is logged and leaves state at
                        // "0", which is handled as a failed re-login.
                        state = (String) jsonObject.get("result");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    if (state.equals("0")) {
                        callback.failed(null, "登陆已超时，请手动退出，重新登陆");
                    } else {
                        // The new session and ticket come from the re-login response headers,
                        // defaulting to empty strings, and are saved before the retry so
                        // getSession returns the new value.
                        String sessionStr = response.header("X-Auth-Token", "");
                        String ticketStr = response.header("X-Auth-Ticket", "");
                        SharedPreferencesHelper spHelper = SharedPreferencesHelper.getInstance();
                        spHelper.saveData("X-Auth-Ticket", ticketStr);
                        spHelper.saveData("rrt_login_session", sessionStr);
                        // The original request is rebuilt rather than re-enqueued, because an
                        // OkHttp Call can run only once; any call that went through execute
                        // reports isExecuted as true.
                        if (call.isExecuted()) {
                            // Every retry carries the new SESSION cookie, even a request that
                            // first used only WD-TOKEN, and the SESSION_RETRY tag makes a further
                            // 401 or 302 end in failed.
                            Request.Builder builder = call.request().newBuilder()
                                    .removeHeader("Cookie")
                                    .addHeader("Cookie", "SESSION=" + getSession())
                                    .tag(SESSION_RETRY);
                            // WD-TOKEN is overwritten only when the original request had one.
                            if (call.request().header("WD-TOKEN") != null) {
                                builder.header("WD-TOKEN", getSession());
                            }
                            Request request = builder.build();

                            // The retry client keeps redirects off, so a 302 still reaches
                            // execute, but it has no logging interceptor.
                            OkHttpClient client = new OkHttpClient.Builder()
                                    .followRedirects(false)
                                    .followSslRedirects(false)
                                    .build();
                            Call callNew = client.newCall(request);
                            execute(callNew, callback);
                        }
                    }
                }
            });
        }
    }

    /**
     * Runs through execute on a default client, so redirects are followed and no session is sent;
     * back.saveFile writes the body to destFileDir/destFileName before successed receives the
     * path.
     */
    public static void downloadFile(String url, FileCallBack back) {
        if (!url.startsWith("http")) {
            //如果不是一http开始的，我们自动在前面加上BASE
            url = BASE_PIC_URL + url;
        }
        Request request = new Request.Builder()
                .url(url)
                .build();
        OkHttpClient client = new OkHttpClient();
        Call call = client.newCall(request);
        execute(call, back);
    }

    /**
     * 文件下载到本地
     */
    public abstract static class FileCallBack implements NetCallBack {
        /**
         * Stores the target directory and file name that saveFile writes to when execute sees a
         * successful response.
         */
        public FileCallBack(String destFileDir, String destFileName) {
            this.destFileDir = destFileDir;
            this.destFileName = destFileName;
        }

        public String destFileDir;
        public String destFileName;
        /**
         * Lets saveFile, running on the worker thread, post inProgress updates to the main looper.
         */
        private Handler handler = new Handler(Looper.getMainLooper());

        /**
         * Called by execute on the OkHttp worker thread; creates missing directories, overwrites
         * any existing file of the same name, and posts progress after each chunk.
         */
        public File saveFile(Response response) throws IOException {
            InputStream is = null;
            byte[] buf = new byte[2048];
            int len = 0;
            FileOutputStream fos = null;
            try {
                is = response.body().byteStream();
                // contentLength is -1 when the server sends no length, and then the fraction
                // passed to inProgress is negative.
                final long total = response.body().contentLength();
                long sum = 0;

                File dir = new File(destFileDir);
                if (!dir.exists()) {
                    // If the directory cannot be created, the FileOutputStream below throws and
                    // execute reports the failure.
                    dir.mkdirs();
                }
                File file = new File(dir, destFileName);
                fos = new FileOutputStream(file);
                while ((len = is.read(buf)) != -1) {
                    sum += len;
                    fos.write(buf, 0, len);
                    // The running total is copied into a final local because the Runnable runs
                    // later and must see this chunk's value, e.g. reads of 2048 bytes on a
                    // 10240-byte body report 0.2, 0.4, 0.6, 0.8 and 1.0.
                    final long finalSum = sum;
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            inProgress(finalSum * 1.0f / total, total);
                        }
                    });

                }
                fos.flush();

                return file;
            } finally {
                // Body and streams are closed whether or not writing succeeded; errors while
                // closing are only logged, so an exception from the copy still reaches execute.
                try {
                    response.body().close();
                    if (is != null) is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                try {
                    if (fos != null) fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        /**
         * Receives the fraction written so far (bytes written divided by total) and the total byte
         * count, on the main thread.
         */
        public abstract void inProgress(float progress, long total);
    }

    /**
     * Downloads to path/name with no callback and no session; the directory must already exist,
     * and on success or failure no result is reported back to the caller.
     */
    public static void downLoadFile(String url, String path, String name){
        // 目标文件
        final File file = new File(path,name);
        if (!url.startsWith("http")) {
            //如果不是一http开始的，我们自动在前面加上BASE
            url = BASE_PIC_URL + url;
        }
        Request request = new Request.Builder()
                .url(url)
                .build();
        OkHttpClient client = new OkHttpClient();
        Call call = client.newCall(request);
        // 异步请求
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) {
                InputStream is = null;
                byte[] buf = new byte[2048];
                int len = 0;
                FileOutputStream fos = null;

                // A non-2xx response is closed and dropped without creating the file.
                if (!response.isSuccessful()) {
                    response.body().close();
                    return;
                }
                try {
                    long total = response.body().contentLength();
                    is = response.body().byteStream();
                    // An existing file at this path is overwritten; an I/O error during the copy
                    // is only logged.
                    fos = new FileOutputStream(file);
                    while ((len = is.read(buf)) != -1) {
                        fos.write(buf, 0, len);
                    }
                    fos.flush();

                } catch (IOException e) {
                    Log.e("test", e.toString());
                } finally {
                    try {
                        if (is != null)
                            is.close();
                        if (fos != null)
                            fos.close();
                    } catch (IOException e) {
                        Log.e("test", e.toString());
                    }
                }
            }
        });
    }


    /**
     * 上传文件
     * @param url
     * @param fileList
     */
    public static void upLoadFile(String url, Map<String,String> fileList, ProgressRequestBody.UploadListener uploadListener, NetCallBack callBack) {

        // Builds one multipart form with a part named "files" per map entry; the key becomes the
        // part's file name and the value is the local path whose file is sent.
        MultipartBody.Builder builder = new MultipartBody.Builder()
                .setType(MultipartBody.FORM);

        Iterator<String> iterator = fileList.keySet().iterator();
        while (iterator.hasNext()) {
            String fileName = iterator.next();
            String filePath = fileList.get(fileName);
            builder.addFormDataPart("files", fileName,
                    RequestBody.create(MediaType.parse("multipart/form-data"), new File(filePath)));
            Log.e("test", "上传  fileName =" + fileName + "  filePath =" + filePath);
        }

        MultipartBody body = builder.build();
        // Posts to BASE_UPLOAD_URL with the session cookie; the multipart body is wrapped in a
        // ProgressRequestBody together with uploadListener.
        Request request = new Request.Builder()
                .addHeader("Cookie", "SESSION=" + NetUtils.getSession())
                .url(BASE_UPLOAD_URL)
                .post(new ProgressRequestBody(body,uploadListener))
                .build();

        // Sets 10-second connect and write timeouts; this client keeps OkHttp's default redirect
        // handling and has no logging interceptor.
        OkHttpClient client = new OkHttpClient()
                .newBuilder()
                .connectTimeout(10 * 1000, TimeUnit.MILLISECONDS)
                .writeTimeout(10 * 1000, TimeUnit.MILLISECONDS)
                .connectTimeout(10 * 1000, TimeUnit.MILLISECONDS)
                .build();

        Call call = client.newCall(request);
        execute(call, callBack);
    }



    //----------------------------------------------------------

    /**
     * 获取SD卡根目录及默认路径
     * /mnt/sdcard/example_app/down
     *
     * @return SD卡根目录及默认路径
     */
    public static String getSDUserSpace(){
        // Appends example_app/down under the external storage root; when storage is not mounted
        // getSDPath returns null, and string joining turns that into a path starting with "null".
        return getSDPath() + File.separator + "example_app" + File.separator + "down";
    }

    /**
     * 获取SD卡根目录路径
     *
     * @return
     */
    public static String getSDPath() {

        // The external storage directory is returned only when its state is MEDIA_MOUNTED;
        // otherwise the result is null.
        boolean sdCardExist = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
        File sdDir = null;
        if (sdCardExist) {
            sdDir = Environment.getExternalStorageDirectory();
        } else {
            sdDir = null;
        }
        return sdDir != null ? sdDir.toString() : null;
    }

    /**
     * 文件下载
     */
    public static void newdownloadFile(String url, com.zhy.http.okhttp.callback.FileCallBack callback) {

        if (!url.startsWith("http")) {
            //如果不是一http开始的，我们自动在前面加上BASE
            url = BASE_PIC_URL + url;
        }

        // Bypasses execute and goes through the OkHttpUtils library with 10-second connect, read
        // and write timeouts; no session is sent, and the URL is also set as the request tag.
        OkHttpUtils.get()
                .url(url)
                .tag(url)
                .build()
                .connTimeOut(10 * 1000)
                .readTimeOut(10 * 1000)
                .writeTimeOut(10 * 1000)
                .execute(callback);
    }

    /**
     * 提交表单
     * @param url
     * @param param
     * @param callBack
     */
    public static void postFormRequest(String url, Map<String, String> param, NetCallBack callBack){
        // Each map entry becomes a form field encoded by FormBody; unlike postForm, url gets no
        // BASE prefix and no session header is sent.
        FormBody.Builder formBody = new FormBody.Builder();
        Iterator<String> iterator = param.keySet().iterator();
        while (iterator.hasNext()){
            String key = iterator.next();
            formBody.add(key,param.get(key));
        }
        RequestBody requestBody = formBody.build();
        Request request = new Request.Builder()
                .url(url)
                .addHeader("Content-Type", "application/x-www-form-urlencoded")
                .post(requestBody)
                .build();

        OkHttpClient client = new OkHttpClient.Builder()
                .followRedirects(false) //禁制OkHttp的重定向操作，我们自己处理重定向
                .followSslRedirects(false)//https的重定向也自己处理
                //添加拦截
                .addInterceptor(new LoggingInterceptor())
                .build();
        Call call = client.newCall(request);
        execute(call, callBack);
    }

}
