/*
 * Shows a PDF full screen once the two native libraries it needs are present and current. Startup
 * checks libmodpdfium.so and then libjniPdfium.so, either downloading them or comparing each with
 * the server's modification time. Only when both are ready does it inflate the layout and pass the
 * document named in the launching intent to the embedded fragment. Page changes come back from the
 * fragment through PDFInterface to update the title, and leaving returns the current 1-based page
 * to the caller.
 */
package cn.teltevex.pdfviewer;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.OpenableColumns;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.ixdevo.network.core.AFCallback;
import cn.ixdevo.uibase.customwidget.WaitingViewManager;
import cn.teltevex.afframework.component.so.SoLoader;
import cn.ixdevo.network.Download.DownloadManager;
import cn.ixdevo.utils.Logger;
import cn.ixdevo.utils.FileUtil;
import cn.ixdevo.base.CallbackBase;
import cn.teltevex.pdfviewer_android.R;

import java.io.File;
import java.net.URL;
import java.util.Date;

public class PDFViewActivity extends AppCompatActivity implements PDFInterface {
    private final static int REQUEST_CODE = 42;


    /**
     * Values for the "pathType" intent extra; initData acts on asset, uri and path, and uses path
     * when the extra is absent.
     */
    public final static int Type_Asset = 1;
    public final static int Type_Uri = 2;
    public final static int Type_File = 3;
    public final static int Type_Path = 4;
    /**
     * Result code set together with the 1-based "progress" extra when the user leaves by the back
     * icon or the system back button.
     */
    public final static int RESULT_CODE = 300;
    private static final String TAG = PDFViewActivity.class.getSimpleName();
    /**
     * Zero-based index of the page being shown; it is converted to 1-based whenever it is returned
     * to the caller.
     */
    Integer pageNumber = 0;
    String pdfFileName;
    PDFViewFragment pdfFragment;
    ImageView ivBack;
    TextView tvTitle = null;
    Uri uri;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        // The window feature must be requested before any content is set, and content is set only
        // later in initView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        // Layout and data are not loaded here; the library checks call initView and initData only
        // after both libraries are present and up to date, and finish the activity otherwise.
        checkSoLibrary();
    }

    private void initView(){
        setContentView(R.layout.activity_pdf);
        // The fragment is declared in the layout, so it exists once setContentView returns;
        // initData depends on it and on tvTitle being set here first.
        pdfFragment = (PDFViewFragment) getFragmentManager().findFragmentById(R.id.pdfFragment);

        tvTitle = (TextView) findViewById(R.id.tvTitle);
        ivBack = (ImageView) findViewById(R.id.ivBack);
        if(ivBack != null) {
            ivBack.setOnClickListener(clickListener);
        }
    }

    private void initData(){

        Intent intent = getIntent();
        String path = intent.getStringExtra("filePath");
        if(path == null||path.isEmpty()){
            //文件加载错误
            Log.e("teltevex","入参中文件地址错误");
            finish();
            return;
        }

        int pathType = intent.getIntExtra("pathType",Type_Path);

        // The caller passes a 1-based page, defaulting to 1, which becomes the 0-based index the
        // fragment expects, so progress 3 opens index 2; zero or a negative value ends the
        // activity.
        pageNumber = intent.getIntExtra("progress",1);
        if(pageNumber<1){
            //初始页数错误
            Log.e(TAG,"初始页数不合法");
            finish();
            return;
        }else {
            pageNumber = pageNumber - 1;
        }
        if(pathType == Type_Asset) {
            pdfFileName = path;
            pdfFragment.displayFromAsset(path,pageNumber);
        }else if(pathType == Type_Path){
            // The title is the text after the last slash, so /sdcard/docs/a.pdf gives a.pdf; a
            // path with no slash is used whole because lastIndexOf returns -1.
            pdfFileName = path.substring(path.lastIndexOf("/") + 1);
            pdfFragment.displayFromFilePath(path,pageNumber);
        }else if(pathType == Type_Uri){
            uri = Uri.parse(path);
            pdfFileName = getFileName(uri);
            pdfFragment.displayFromUri(uri,pageNumber);
        }

        tvTitle.setText(pdfFileName);

    }

    @Override
    public void onPageChanged(int page, int pageCount) {
        pageNumber = page;
        // page is 0-based, so the fifth of ten pages has page 4 and shows as the name followed by
        // 5／10.
        tvTitle.setText(String.format("%s   %s／%s", pdfFileName, page + 1, pageCount));
    }

    public String getFileName(Uri uri) {
        String result = null;
        if (uri.getScheme().equals("content")) {
            Cursor cursor = getContentResolver().query(uri, null, null, null, null);
            try {
                if (cursor != null && cursor.moveToFirst()) {
                    result = cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME));
                }
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
        if (result == null) {
            result = uri.getLastPathSegment();
        }
        return result;
    }

    /**
     * 点击事件
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.ivBack) {
                Intent in = new Intent();
                // Both exits return the page as 1-based, so the caller can pass it straight back
                // as "progress" next time.
                in.putExtra("progress",pageNumber+1);
                setResult(RESULT_CODE, in);
                finish();
            }
        }
    };

    @Override
    public void onBackPressed() {
        Intent in = new Intent();
        in.putExtra("progress",pageNumber + 1);
        setResult(RESULT_CODE, in);
        super.onBackPressed();
    }

    private void checkSoLibrary(){
        // If either library is missing, both are fetched, starting with libmodpdfium.so, whose
        // download then starts libjniPdfium.so; otherwise their timestamps are checked against the
        // server.
        if (!SoLoader.hasLibrary("libmodpdfium.so") || !SoLoader.hasLibrary("libjniPdfium.so")) {
            downloadSo("libmodpdfium.so");
        } else {
            checkUpdate("libmodpdfium.so");
        }
    }

    private void downloadSo(final String fileName) {
        WaitingViewManager.getInstance().show(this);
        // Any existing copy is removed first; the download goes to shared storage and is then
        // copied into the location SoLoader loads from.
        SoLoader.deleteFile(fileName);
        final String mFileLocalPath = FileUtil.getStorageDownloadPath() + "/" + fileName;
        final URL downloadUrl = SoLoader.getLibraryServerPath("pdf", fileName);
        DownloadManager.getInstance().download(this, downloadUrl, mFileLocalPath, new AFCallback<String>() {
            @Override
            public void onStart(String paths) {
                Logger.getLogger().d("开始下载so文件：" + fileName);
            }

            @Override
            public void onProcess(int process) {
                Logger.getLogger().d("正在下载so文件：" + fileName + "，进度：" + process);
            }

            @Override
            public void onSuccess(String path) {
                Logger.getLogger().d("下载so文件：" + fileName + "已完成，保存目录：" + path);
                if (SoLoader.copyToData(mFileLocalPath, fileName)) {
                    // The two downloads run one after the other: finishing the first starts the
                    // second, and only finishing the second builds the screen.
                    if (fileName.equals("libmodpdfium.so")) {
                        downloadSo("libjniPdfium.so");
                    } else {
                        WaitingViewManager.getInstance().dismiss();
                        initView();
                        initData();
                    }
                } else {
                    WaitingViewManager.getInstance().dismiss();
                    Logger.getLogger().e("拷贝文件失败");
                    Toast.makeText(PDFViewActivity.this, getResources().getString(R.string.init_error) + "\n" + getResources().getString(R.string.copy_file_fail), Toast.LENGTH_LONG).show();
                    finish();
                }
            }

            @Override
            public void onFailed(String e) {
                // Every failure path dismisses the waiting view and finishes the activity, because
                // the viewer cannot run without both libraries.
                WaitingViewManager.getInstance().dismiss();
                Toast.makeText(PDFViewActivity.this, getResources().getString(R.string.init_error) + "\n" + getResources().getString(R.string.download_file_fail), Toast.LENGTH_LONG).show();
                finish();
            }
        });
    }

    private void checkUpdate(final String fileName) {
        WaitingViewManager.getInstance().show(this);
        SoLoader.lastModified_Service("pdf", fileName, new CallbackBase<String>() {
            @Override
            public void onSuccess(String t) {
                // The server reply is parsed as a date string and compared in milliseconds with
                // the local file's modification time.
                Date date_server = new Date(t);
                long long_server = date_server.getTime();
                File soFile = new File(SoLoader.getLibraryPath(fileName));
                if (soFile.exists()) {
                    long soLocalTime = soFile.lastModified();
                    Logger.getLogger().e("so文件更新时间：" + t + " 转为时间戳：" + long_server + "\n本地so文件更新时间：" + soLocalTime);
                    // A local copy older than the server's starts a fresh download of both
                    // libraries, beginning with libmodpdfium.so, whichever file was being checked.
                    if (soLocalTime < long_server) {
                        downloadSo("libmodpdfium.so");
                    } else if (fileName.equals("libmodpdfium.so")) {
                        checkUpdate("libjniPdfium.so");
                    } else {
                        WaitingViewManager.getInstance().dismiss();
                        initView();
                        initData();
                    }
                } else {
                    downloadSo("libmodpdfium.so");
                }
            }

            @Override
            public void onFailed(String errorMsg) {
                WaitingViewManager.getInstance().dismiss();
                Logger.getLogger().e("尝试更新组建失败：" + errorMsg);
                Toast.makeText(PDFViewActivity.this, getResources().getString(R.string.init_error), Toast.LENGTH_LONG).show();
                finish();
            }
        });
    }
}
