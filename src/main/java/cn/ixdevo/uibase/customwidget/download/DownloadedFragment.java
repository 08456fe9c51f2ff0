/*
 * Shows completed downloads. When the view is created it sets up the list and its adapter and
 * loads every downloaded record from the local database, and each resume loads the same data
 * again. An edit label opens the download edit screen.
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

import cn.ixdevo.storage.sqllite.afdao.AFDBInterface;
import cn.ixdevo.storage.sqllite.afdao.entity.DownloadEntity;
import cn.ixdevo.uibase.R;

import java.util.List;

public class DownloadedFragment extends Fragment {

    private TextView tvEdit = null;
    private DownloadAdapter downloadAdapter = null;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        View rootView = inflater.inflate(R.layout.fragment_downloaded, container, false);

        tvEdit = (TextView) rootView.findViewById(R.id.tvEdit);

        tvEdit.setOnClickListener(clickListener);

        downloadAdapter = new DownloadAdapter(getActivity());
        ListView listView = (ListView) rootView.findViewById(R.id.lvDownload);
        listView.setAdapter(downloadAdapter);

        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }

        // onResume follows this call when the fragment is first shown, so the database is read
        // twice on first display.
        initData();

        return rootView;
    }

    private void initData() {

        List<DownloadEntity> downloadEntities = AFDBInterface.getInstance().getAllDownloaded();

        // 重新加载前清空，避免列表重复
        downloadAdapter.clear();
        // The refresh triggered by addAll also redraws the rows that clear removed without
        // notifying.
        downloadAdapter.addAll(downloadEntities);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads every time the fragment resumes, so records that changed while it was hidden are
        // picked up.
        initData();
    }

    /**
     * Only the edit label is wired to this listener; clicks from any other id are ignored.
     */
    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.tvEdit) {
                startActivity(new Intent(getContext(), DownloadEditActivity.class));
            }

        }
    };

}
