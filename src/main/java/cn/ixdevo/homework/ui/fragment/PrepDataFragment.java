/*
 * Shows attachment files in a three-column grid. Tapping a file downloads it into a folder on
 * external storage and opens it once the download succeeds. The host delivers the list through
 * getFiles, the CheckPreviewHWActivity.GetFilesCallBack method. The adapter is built in
 * onCreateView but attached to the grid only when a non-empty list arrives, so getFiles must come
 * after view creation. Before any download, the target path is checked to stay inside the download
 * folder.
 */
package cn.ixdevo.homework.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import cn.ixdevo.appsupport.interfaces.entity.homework.ZlListEntity;
import cn.ixdevo.homework.R;
import cn.ixdevo.homework.ui.activity.CheckPreviewHWActivity;
import cn.ixdevo.homework.ui.adapter.BaseRecyclerViewAdapter;
import cn.ixdevo.homework.ui.adapter.PrepDataAdapter;
import cn.ixdevo.homework.utils.OpenAttachmentUtils;
import cn.ixdevo.network.Download.DownloadManager;
import cn.ixdevo.network.core.AFCallback;
import cn.ixdevo.uibase.notify.AFNotify;
import cn.ixdevo.utils.Logger;

import java.io.File;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;

public class PrepDataFragment extends BaseFragment implements CheckPreviewHWActivity.GetFilesCallBack {
    /**
     * Name of the download folder directly under the external storage root. It is mutable and
     * shared by all instances.
     */
    public static String LOCAL_FILE_NAME = "Environment";
    private Context mContext;
    private RecyclerView rv_files_list;
    private List<ZlListEntity> ZlListEntitys;
    private PrepDataAdapter mAdapter;
    private List<ZlListEntity> zlListEntitys;

    public PrepDataFragment() {

    }

    public PrepDataFragment(Context context) {
        mContext = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflation uses the provided inflater; mContext falls back to its context when the
        // fragment was created through the no-arg constructor.
        // With a null parent, the layout params of the XML root are not applied.
        if (mContext == null) {
            mContext = inflater.getContext();
        }
        View view = inflater.inflate(R.layout.fragment_prep_data, null);
        initView(view);
        return view;
    }

    private void initView(View view) {
        rv_files_list = (RecyclerView) view.findViewById(R.id.rv_files_list);
        GridLayoutManager manager = new GridLayoutManager(mContext, 3);
        rv_files_list.setLayoutManager(manager);
        // Clicking a file downloads it to external storage and then opens it
        mAdapter = new PrepDataAdapter(mContext, new BaseRecyclerViewAdapter.ICallBack() {
            @Override
            public void OnItemClickListener(View view, Object data, int position) {
                // Entries are read from the adapter, which holds the list that getFiles passed in.
                List<ZlListEntity> entities = mAdapter.getData();
                final String onLineFilePath = entities.get(position).getZldz();
                final String onLineNewFilePath = entities.get(position).getZldznew();
                final String onLimeFileName = entities.get(position).getZlmc();
                URL url = null;
                // A malformed address is only logged. url stays null, and the branch below ends
                // the tap without downloading.
                try {
                    url = new URL(entities.get(position).getZldz());
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                }
                if (url == null) {

                    Logger.getLogger().i(getResources().getString(R.string.hw_index_download_error));
                } else {
                    String localDirPath = Environment.getExternalStorageDirectory().getPath() +
                            File.separator + LOCAL_FILE_NAME;
                    // The server-supplied file name is appended as it is; for example, zlmc
                    // "a.pdf" gives <storage>/Environment/a.pdf. That is why the path is checked
                    // next.
                    String localFilePath = localDirPath + File.separator + entities.get(position).getZlmc();
                    // A name that resolves outside the folder ends the tap after logging.
                    if (!isInsideFolder(new File(localDirPath), new File(localFilePath))) {
                        Logger.getLogger().i(getResources().getString(R.string.hw_index_download_error));
                        return;
                    }
                    Logger.getLogger().i(localFilePath);
                    // The download runs asynchronously and only success is handled, so start,
                    // progress and failure give the user no feedback.
                    DownloadManager.getInstance().download(mContext, url, localFilePath, new AFCallback<String>() {
                        @Override
                        public void onStart(String filename) {

                        }

                        @Override
                        public void onProcess(int percent) {

                        }

                        @Override
                        public void onSuccess(String data) {
                            AFNotify.Toast(mContext, getString(R.string.downloaderSuccess), Toast.LENGTH_SHORT);
                            // The opener receives the two remote addresses and the file name
                            // captured at tap time.
                            OpenAttachmentUtils.getInstance().openFile(onLineFilePath, onLineNewFilePath, onLimeFileName,
                                    mContext);
                        }

                        @Override
                        public void onFailed(String error) {

                        }
                    });
                }
            }
        });

    }

    /**
     * Resolves both paths canonically, removing "." and "..", then checks that the file path
     * starts with the folder path plus a separator. Example: folder /sdcard/Environment with the
     * name "../x.pdf" gives /sdcard/x.pdf, which fails. The added separator also stops
     * /sdcard/EnvironmentX/a from matching. Any IOException counts as outside.
     */
    private static boolean isInsideFolder(File folder, File file) {
        try {
            String folderPath = folder.getCanonicalPath();
            String filePath = file.getCanonicalPath();
            return filePath.startsWith(folderPath + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void getFiles(List<ZlListEntity> entities) {
        zlListEntitys = entities;
        // An empty list leaves the grid as it was. mAdapter and rv_files_list come from
        // onCreateView, so this call needs the view to exist.
        if (zlListEntitys.size() > 0) {
            mAdapter.setData(zlListEntitys);
            rv_files_list.setAdapter(mAdapter);
        }
    }
}
