/*
 * Builds the list from DownloadAdapter, filled once from the DownloadManager's tasks after the tap
 * listener is in place. A tap acts on the manager, the disk and the adapter in turn: the task is
 * removed by its URL, its local file is deleted if a path is recorded, and then the entity leaves
 * the adapter.
 */
package cn.ixdevo.uibase.customwidget.download;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import cn.ixdevo.network.Download.DownloadManager;
import cn.ixdevo.storage.sqllite.afdao.entity.DownloadEntity;
import cn.ixdevo.uibase.AFActivity;
import cn.ixdevo.uibase.R;

import java.io.File;

/**
 * Lists every download task; tapping one removes the task and its file.
 */
public class DownloadEditActivity extends AFActivity {
    private DownloadAdapter downloadAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_download_edit);
        downloadAdapter = new DownloadAdapter(this);
        ListView listView = (ListView) findViewById(R.id.lvDownload);
        listView.setAdapter(downloadAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The cast requires the adapter to hold only DownloadEntity items.
                DownloadEntity entity = (DownloadEntity) downloadAdapter.getItem(position);
                DownloadManager.getInstance().removeTask(entity.getUrl());
                if (entity.getLocalFile() != null) {
                    // The result of delete is not checked, so the task and row are removed whether
                    // or not the file goes.
                    new File(entity.getLocalFile()).delete();
                }
                downloadAdapter.removeTask(entity);
            }
        });
        // The snapshot is taken here at creation, from the manager's task list.
        downloadAdapter.addAll(DownloadManager.getInstance().getAllTask());
    }
}
