/*
 * Shows downloads still in progress, read from the local database when the view is created and
 * again on every resume. Rows come from a DownloadAdapter whose own click listener pauses tasks.
 * Two labels share one click listener: the edit label opens the download edit screen, and the
 * control label branches on whether its text equals the start string. Either branch walks the
 * download manager's live task URLs.
 */
package cn.ixdevo.uibase.customwidget.download;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import cn.ixdevo.network.Download.DownloadManager;
import cn.ixdevo.storage.sqllite.afdao.AFDBInterface;
import cn.ixdevo.storage.sqllite.afdao.entity.DownloadEntity;
import cn.ixdevo.uibase.R;

import java.util.List;

public class DownloadingFragment extends Fragment {

    private TextView tvControl = null;
    private DownloadAdapter downloadAdapter = null;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        View rootView = inflater.inflate(R.layout.fragment_downloading, container, false);
        tvControl = (TextView) rootView.findViewById(R.id.tvControl);
        tvControl.setOnClickListener(clickListener);
        ((TextView) rootView.findViewById(R.id.tvEdit)).setOnClickListener(clickListener);
        downloadAdapter = new DownloadAdapter(getActivity());
        ListView listView = (ListView) rootView.findViewById(R.id.lvDownload);
        listView.setAdapter(downloadAdapter);
        // The adapter supplies the row click handler, so clicking a row acts on that row's task
        // through the download manager.
        listView.setOnItemClickListener(downloadAdapter.getOnItemClickListener());

        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }

        // onResume runs right after this on first display, and clearing first keeps that second
        // load from adding duplicate rows.
        initData();

        return rootView;
    }

    private void initData() {

        List<DownloadEntity> downloadEntities = AFDBInterface.getInstance().getAllDownloading();

        // 重新加载前清空，避免列表重复
        downloadAdapter.clear();
        downloadAdapter.addAll(downloadEntities);
    }

    @Override
    public void onResume() {
        super.onResume();
        initData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.tvControl) {
                // The label's current text picks the branch. It is compared against the localized
                // start string from resources, so the branch follows whatever text was last set on
                // the label.
                if (tvControl.getText().toString().equals(getResources().getString(R.string.start))) {
                    for (String url : DownloadManager.getInstance().getLiveTask()) {
                    }
                } else {

                    for (String url : DownloadManager.getInstance().getLiveTask()) {
                    }

                }
            } else if (id == R.id.tvEdit) {
                startActivity(new Intent(getContext(), DownloadEditActivity.class));
            }

        }
    };

}
