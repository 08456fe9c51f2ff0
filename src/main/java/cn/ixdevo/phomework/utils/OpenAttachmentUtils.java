/*
 * Opens homework attachments. Each path is first resolved to a full location, and the extension
 * then picks the branch: SWF is refused, MP3 is opened directly, and other files follow the open
 * type that AttachmentUtil reports. AttachmentUtil.openAttachment does the opening while the
 * shared waiting view is shown on start and dismissed on success or failure. Relative paths are
 * joined to a base directory read from SPStore, a rule that getUseFulPath, sketchImage and
 * createDownloadTask all apply. createDownloadTask downloads to external storage unless a file of
 * the same name is already there, then opens it.
 */
package cn.ixdevo.phomework.utils;

import android.content.Context;
import android.os.Environment;
import android.util.Log;
import android.widget.Toast;

import cn.ixdevo.network.Download.DownloadManager;
import cn.ixdevo.network.core.AFCallback;
import cn.ixdevo.phomework.R;
import cn.ixdevo.homework.ui.widget.TextUtil;
import cn.ixdevo.storage.sharepreference.SPStore;
import cn.ixdevo.uibase.customwidget.AttachmentUtil;
import cn.ixdevo.uibase.customwidget.WaitingViewManager;
import cn.ixdevo.uibase.notify.AFNotify;
import cn.ixdevo.utils.FileUtil;
import cn.ixdevo.utils.Logger;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;

public class OpenAttachmentUtils {
    /**
     * Created lazily by getInstance; the class holds no other state.
     */
    private static OpenAttachmentUtils instance;
    private OpenAttachmentUtils(){

    }
    public static OpenAttachmentUtils getInstance(){
        if(null==instance){
            instance=new OpenAttachmentUtils();
        }
        return instance;
    }

    /**
     *
     * @param url       原始附件的url
     * @param newUrl    批注之后的附件url
     * @param fileName  文件名称
     * @param context
     */
    public void openFile(String url,String newUrl,final String fileName, final Context context){
        // Both paths are resolved before the type check, so a missing newUrl becomes an empty
        // string rather than null.
        url=getUseFulPath(context, url);
        newUrl=getUseFulPath(context,newUrl);
        Log.d("openFile:","path-->"+url+"---newPath--->"+ newUrl+"---fileName--->"+fileName);
        // The type always comes from the original url, even in the branch that later opens newUrl.
        final String fileType = FileUtil.getFileExtension(url);
        // Only all-lowercase or all-uppercase spellings match here and in the MP3 test; a
        // mixed-case Swf falls through to the open-type branch.
        if(fileType.equals("swf")||fileType.equals("SWF")){
            Toast.makeText(context, R.string.not_support_to_view,Toast.LENGTH_SHORT).show();
        }else{
            if (fileType.equals("mp3") || fileType.equals("MP3")) {
                final String fileType2 = FileUtil.getFileExtension(url);
                // Each callback shows the waiting view in onStart and dismisses it in both
                // onSuccess and onFailed, so the view is cleared however the open ends; progress
                // values are ignored.
                AttachmentUtil.getInstance().openAttachment(context, new AFCallback<String>() {
                    @Override
                    public void onStart(String title) {
                        WaitingViewManager.getInstance().show(context);
                    }

                    @Override
                    public void onProcess(int value) {

                    }

                    @Override
                    public void onSuccess(String path) {
                        WaitingViewManager.getInstance().dismiss();
                    }

                    @Override
                    public void onFailed(String value) {
                        WaitingViewManager.getInstance().dismiss();
                    }
                }, url, fileName, fileType2);

            }else{
                // The open type is looked up only for files that are neither SWF nor MP3.
                int openType = AttachmentUtil.getInstance().getAttachmentOpenType(url);
                // 0: 不支持打开
                if (openType == 0) {
                    Toast.makeText(context, R.string.not_support_to_view,Toast.LENGTH_SHORT).show();
                // 3: 可显示批注后附件的类型
                }else if(openType == 3){
                    if (TextUtil.isEmpty(newUrl)){
                        // With no annotated version, the original file is opened with its own
                        // type.
                        AttachmentUtil.getInstance().openAttachment(context, new AFCallback<String>() {
                            @Override
                            public void onStart(String title) {
                                WaitingViewManager.getInstance().show(context);
                            }

                            @Override
                            public void onProcess(int value) {

                            }

                            @Override
                            public void onSuccess(String path) {
                                WaitingViewManager.getInstance().dismiss();
                            }

                            @Override
                            public void onFailed(String value) {
                                WaitingViewManager.getInstance().dismiss();
                            }
                        }, url, fileName,fileType);
                    }else{
                        // Both the url and the type come from newUrl, so the annotated file
                        // is the one passed to openAttachment.
                        String  fileTypeOnline= FileUtil.getFileExtension(newUrl);
                        AttachmentUtil.getInstance().openAttachment(context, new AFCallback<String>() {
                            @Override
                            public void onStart(String title) {
                                    WaitingViewManager.getInstance().show(context);
                            }

                            @Override
                            public void onProcess(int value) {

                            }

                            @Override
                            public void onSuccess(String path) {
                                WaitingViewManager.getInstance().dismiss();
                            }

                            @Override
                            public void onFailed(String value) {
                                WaitingViewManager.getInstance().dismiss();
                            }
                        }, newUrl, fileName,fileTypeOnline);
                    }

                }else{
                    // Open types other than 0 and 3 use the overload that takes no explicit type
                    // argument.
                    AttachmentUtil.getInstance().openAttachment(context, new AFCallback<String>() {
                        @Override
                        public void onStart(String title) {
                            WaitingViewManager.getInstance().show(context);
                        }

                        @Override
                        public void onProcess(int value) {

                        }

                        @Override
                        public void onSuccess(String path) {
                            WaitingViewManager.getInstance().dismiss();
                        }

                        @Override
                        public void onFailed(String value) {
                            WaitingViewManager.getInstance().dismiss();
                        }
                    }, url, fileName);
                }
            }

        }
    }

    /**
     * Null or empty input returns an empty string. A url containing http anywhere, not only as a
     * prefix, is returned unchanged; otherwise it is joined to the stored base, so a/b.doc becomes
     * the base, a separator, then a/b.doc.
     */
    public  String getUseFulPath(Context context,String url) {
        if(TextUtil.isEmpty(url)){
            return "";
        }
        url=url.contains("http")?url: SPStore.getString(context,"Environment","DOWNLOAD_FILE")+File.separator+url;
        return url;
    }

    private void createDownloadTask(String onLineFilePath, final String onLineFileName, final Context context) {
        // Applies the same rule as getUseFulPath, but onLineFilePath must be non-null because
        // contains is called on it directly.
        String  onLineFilePath_new =onLineFilePath.contains("http")?onLineFilePath:SPStore.getString(context,"Environment","DOWNLOAD_FILE")+File.separator+onLineFilePath;

        Logger.getLogger().i("onLineFilePath----->>>"+ onLineFilePath_new);
        URL url_new = null;
        // A malformed address leaves url_new null, which the next check turns into a logged error
        // and an early return.
        try {
            url_new = new URL(onLineFilePath_new);
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }

        if (url_new == null){
            Logger.getLogger().i(context.getResources().getString(R.string.hw_index_download_error));
            return;
        }
        // Downloads go to an Environment folder at the external storage root, not to the SPStore
        // base used when resolving paths.
        String dir_down_path = Environment.getExternalStorageDirectory().getPath()+File.separator+"Environment";
        // The local name is everything after the last slash, so x/y/a.pdf gives a.pdf, and
        // different URLs ending in the same name share one target file.
        String fileName = onLineFilePath_new.substring(onLineFilePath_new.lastIndexOf("/") + 1);
        final String fileTarget = dir_down_path+File.separator+fileName;

        //下载之前判断文件是否存在
        final File file = new File(fileTarget);
        // A file already at the target is opened directly and is not downloaded again.
        if (file.exists()){
            AttachmentUtil.getInstance().openAttachment(context, fileTarget);
        }else {
            Logger.getLogger().i(fileTarget);
            DownloadManager.getInstance().download(context, url_new, fileTarget, new AFCallback<String>() {
                @Override
                public void onStart(String title) {
                    WaitingViewManager.getInstance().show(context);
                    AFNotify.Toast(context,context.getResources().getString(R.string.downloaderProgress), Toast.LENGTH_SHORT);
                }

                @Override
                public void onProcess(int value) {
                    Logger.getLogger().i("进度--->>" + value);
                }

                @Override
                public void onSuccess(String path) {
                    WaitingViewManager.getInstance().dismiss();
                    Logger.getLogger().i("filePath------------->>>" + path);
                    AFNotify.Toast(context, context.getResources().getString(R.string.downloaderSuccess), Toast.LENGTH_SHORT);
                    //打开本地文件进行浏览
                    AttachmentUtil.getInstance().openAttachment(context, path, onLineFileName);
                }

                @Override
                public void onFailed(String errorInfo) {
                    //下载失败删除文件
                    if (file.exists()){
                        // Deleting on failure keeps a partial file from passing the exists check
                        // on the next call and being opened as if complete.
                        file.delete();
                        Logger.getLogger().d("下载失败：删除文件----");
                    }
                    WaitingViewManager.getInstance().dismiss();
                    AFNotify.Toast(context, context.getResources().getString(R.string.downloaderFail), Toast.LENGTH_SHORT);
                }
            });
        }
    }

    /**
     * 打开图片
     * @param context
     * @param path
     * @param isImgSketchMode
     */
    public void sketchImage(Context context,String path ,boolean isImgSketchMode){
        // path must be non-null. The same http test as getUseFulPath decides whether the stored
        // base is prefixed, and isImgSketchMode is passed to the builder unchanged.
        path=path.contains("http")?path:SPStore.getString(context,"Environment","DOWNLOAD_FILE")+File.separator+path;
        AttachmentUtil.Builder builder=new AttachmentUtil.Builder(context).setFilePath(path).setImgSketchMode(isImgSketchMode);
        AttachmentUtil.getInstance().openAttachment(builder);
    }
}
