/*
 * Manages native libraries kept in a "so" folder under the app's internal files directory:
 * copyToData copies a file there, hasLibrary and deleteFile check and remove it, and loadLibrary
 * passes the same path to System.load. Each local method rebuilds the path as the files directory
 * plus "/so/" plus the library name, so a name copied in is found under that name by the others.
 * The remote side builds a per-subject, per-ABI URL from a server address stored in shared
 * preferences and fetches that file's Last-Modified header asynchronously. Failures are logged or
 * reported through return values and callbacks, not thrown.
 */
package cn.teltevex.afframework.component.so;

import cn.ixdevo.network.core.AFHttpClient;
import cn.ixdevo.storage.sharepreference.SPStore;
import cn.ixdevo.uibase.AFMultiDexApplication;
import cn.ixdevo.utils.DeviceInfo;
import cn.ixdevo.utils.Logger;
import cn.ixdevo.base.CallbackBase;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;

import okhttp3.Request;
import okhttp3.Response;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * @ClassName SoLoader (SoLoader：SoLoader)
 * @Description so库加载
 */
public class SoLoader {

    /**
     * The leading and trailing slashes let it sit between the directory path and the library name.
     */
    public static final String relativePath = "/so/";
    public static final String relativePathServer = "/fsdata/soLibrary/";

    //获取so加载路径
    public static String getLibraryPath(String libraryName) {

        // With files directory F and name "libx.so" this yields F + "/so/libx.so", the same path
        // the other local methods build inline.
        return AFMultiDexApplication.applicationContext.getFilesDir().getAbsolutePath() + relativePath + libraryName;
    }

    //获取so服务器路径
    public static URL getLibraryServerPath(String subject, String soName) {

        // Null or empty means no server is configured, and the method then returns null.
        String mServerAddress = SPStore.getString(AFMultiDexApplication.applicationContext, "Environment", "MOBILE_SERVER");

        if (mServerAddress != null && !mServerAddress.isEmpty()) {
            try {
                // With stored address S, subject "ocr", ABI string A from DeviceInfo and name
                // "libx.so", this gives S + "/fsdata/soLibrary/ocr/" + A + "/libx.so"; a malformed
                // result is printed and falls through to null.
                return new URL(mServerAddress + relativePathServer + subject + "/" + DeviceInfo.getCpuABI() + "/" + soName);
            } catch (MalformedURLException e) {
                e.printStackTrace();
            }
        }

        return null;
    }

    //加载库文件
    public static void loadLibrary(String libraryName) {

        try {
            String mPath = AFMultiDexApplication.applicationContext.getFilesDir().getAbsolutePath() + relativePath + libraryName;

            Logger.getLogger().d("加载so文件：" + mPath);

            // A missing or incompatible file raises UnsatisfiedLinkError, which is an Error rather
            // than an Exception, hence the second catch; both are only logged, so callers get no
            // sign of failure.
            System.load(mPath);
        } catch (Exception ex) {
            Logger.getLogger().e(ex.getMessage());
        } catch (UnsatisfiedLinkError ex) {
            Logger.getLogger().e(ex.getMessage());
        }

    }

    //是否有库文件
    public static boolean hasLibrary(String libraryName) {

        try {
            String mPath = AFMultiDexApplication.applicationContext.getFilesDir().getAbsolutePath() + relativePath + libraryName;
            File file = new File(mPath);
            boolean exist = file.exists();

            if (exist == true) {
                return true;
            }

        } catch (Exception ex) {
            Logger.getLogger().e(ex.getMessage());
        }

        // Reached when the file is absent or building the path threw.
        return false;
    }


    //删除库文件
    public static void deleteFile(String libraryName) {

        try {
            String mPath = AFMultiDexApplication.applicationContext.getFilesDir().getAbsolutePath() + relativePath + libraryName;
            File file = new File(mPath);
            if (file.exists()) {
                // The result of delete is ignored, so a failed deletion goes unreported.
                file.delete();
            }
        } catch (Exception ex) {
            Logger.getLogger().e(ex.getMessage());
        }

    }

    //复制文件到so文件目录
    public static boolean copyToData(String orignaFile, String libraryName) {

        String mFolderPath = AFMultiDexApplication.applicationContext.getFilesDir().getAbsolutePath();

        try {
            File folderFile = new File(mFolderPath + relativePath);

            // Creates the folder and any missing parents; the mkdirs result is logged at error
            // level even on success, and a failure does not stop the copy, which would then fail
            // in copySdcardFile and return false.
            if (!folderFile.exists()) {
                boolean filesDirs = folderFile.mkdirs();
                Logger.getLogger().e("创建文件夹：" + filesDirs);
            }
        } catch (Exception ex) {
            Logger.getLogger().e(ex.getMessage());
        }

        return copySdcardFile(orignaFile, mFolderPath + relativePath + libraryName);
    }

    //复制内部so库文件
    private static boolean copySdcardFile(String fromFile, String toFile) {

        FileInputStream fosfrom = null;
        FileOutputStream fosto = null;
        try {


            fosfrom = new FileInputStream(fromFile);

            fosto = new FileOutputStream(new File(toFile));

            ByteArrayOutputStream baos = new ByteArrayOutputStream();

            // 1024个字节
            byte bt[] = new byte[1024];
            int c;
            // The whole source is buffered in memory in 1024-byte chunks and written in one call;
            // read returns -1 at end of file.
            while ((c = fosfrom.read(bt)) != -1) {
                baos.write(bt, 0, c);
            }
            fosto.write(baos.toByteArray());

            // Closed here on success and again in finally, where a second close has no effect; the
            // finally call covers the exception path.
            baos.close();
            fosto.close();
            fosfrom.close();
        } catch (Exception ex) {
            Logger.getLogger().e(ex.getMessage());
            // Any failure, such as a missing source or unwritable destination, gives false;
            // finally still closes both streams first.
            return false;
        } finally {
            closeQuietly(fosto);
            closeQuietly(fosfrom);
        }

        return true;
    }

    private static void closeQuietly(Closeable closeable) {
        // Either stream may still be null if an earlier constructor threw; close errors are
        // swallowed so cleanup cannot replace the copy result.
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }

    //获取最新更新时间
    public static void lastModified_Service(String subject, final String soFileName, final CallbackBase<String> callbackBase) {

        final URL serviceFileUrl = getLibraryServerPath(subject, soFileName);

        // Without a configured server the failure is reported at once on the calling thread and no
        // request is made.
        if (serviceFileUrl == null) {
            callbackBase.onFailed("服务地址错误");
            return;
        }

        Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(Subscriber<? super String> subscriber) {

                //建立请求
                Request request = new Request
                        .Builder()
                        .head()
                        .url(serviceFileUrl)
                        .build();

                try {
                    // A HEAD request fetches only headers; execute blocks, which is why the work
                    // is subscribed on the io scheduler.
                    Response response = AFHttpClient.getHttpClient().newCall(request).execute();
                    // The header's raw text is passed on unparsed, or "0" when the server sends
                    // none.
                    String value = response.header("Last-Modified", "0");

                    subscriber.onNext(value);
                    subscriber.onCompleted();
                } catch (IOException ex) {
                    subscriber.onError(ex);
                }

            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<String>() {
                    // Nothing to do because onNext already delivered the single value.
                    @Override
                    public void onCompleted() {
                    }

                    // Runs on the Android main thread because of observeOn, as does onNext.
                    @Override
                    public void onError(Throwable e) {
                        callbackBase.onFailed(e.getMessage());
                    }

                    @Override
                    public void onNext(String value) {
                        callbackBase.onSuccess(value);
                    }
                });

    }
}
