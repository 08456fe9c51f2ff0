/*
 * Feeds a ListView with download records held in an in-memory list, binding each record's name,
 * downloaded size, total size and a state icon into a recycled row. Callers fill the list through
 * add, addAll, updateTask and removeTask, each of which refreshes the list view. clear empties the
 * list without a refresh, so it is followed by an addAll. Updates and removals find records by
 * URL. A click listener built here pauses the clicked task through the download manager.
 */
package cn.ixdevo.uibase.customwidget.download;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.ixdevo.network.Download.DownloadManager;
import cn.ixdevo.storage.sqllite.afdao.entity.DownloadEntity;
import cn.ixdevo.uibase.R;
import cn.ixdevo.utils.ImageUtil;
import cn.ixdevo.utils.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * 说明：用于管理下载列表
 */
public class DownloadAdapter extends BaseAdapter {

    /**
     * Backing list in display order; the positions the ListView passes in index straight into it.
     */
    private ArrayList<DownloadEntity> downloadEntities = new ArrayList<DownloadEntity>();
    /**
     * Holds the row most recently bound; getView reassigns it on every call before use.
     */
    private ViewHolder viewHolder = null;
    private Context context = null;

    /**
     * Keeps only the application context, which is used both to inflate rows and to load the state
     * icons.
     */
    DownloadAdapter(Activity activity) {
        context = activity.getApplicationContext();
    }

    @Override
    public int getCount() {
        return downloadEntities.size();
    }

    @Override
    public Object getItem(int position) {
        return downloadEntities.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an item's id shifts when an earlier item is removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // A null convertView means there is no row to recycle, so one is inflated and its child
        // views are cached in a holder stored as the tag; later calls with a recycled row skip
        // every findViewById.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.listitem_download, null);
            viewHolder.tvName = (TextView) convertView.findViewById(R.id.tvName);
            viewHolder.tvDownloadSize = (TextView) convertView.findViewById(R.id.tvDownloadSize);
            viewHolder.tvFileSize = (TextView) convertView.findViewById(R.id.tvFileSize);
            viewHolder.ivState = (ImageView) convertView.findViewById(R.id.ivState);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }


        DownloadEntity entity = downloadEntities.get(position);
        viewHolder.tvName.setText(entity.getName());
        // Sizes are shown as raw numbers with no unit formatting, so a downloaded size of 2048
        // appears as "2048".
        viewHolder.tvDownloadSize.setText(String.valueOf(entity.getDownloadSize()));
        viewHolder.tvFileSize.setText(String.valueOf(entity.getFileTotalSize()));
        // Each known state picks its own icon. Failures and any unrecognised value share the wrong
        // icon, but only the unrecognised case is logged.
        if (entity.getState() == DownloadManager.DOWNLOAD_FAIL) {
            ImageUtil.loadImageBig(context, R.drawable.icon_wrong, R.drawable.default_image, viewHolder.ivState);
        } else if (entity.getState() == DownloadManager.DOWNLOAD_PROCESS) {
            ImageUtil.loadImageBig(context, R.drawable.icon_down, R.drawable.default_image, viewHolder.ivState);
        } else if (entity.getState() == DownloadManager.DOWNLOAD_PAUSE) {
            ImageUtil.loadImageBig(context, R.drawable.icon_pause, R.drawable.default_image, viewHolder.ivState);
        } else if (entity.getState() == DownloadManager.DOWNLOAD_SUCCESS) {
            ImageUtil.loadImageBig(context, R.drawable.icon_right, R.drawable.default_image, viewHolder.ivState);
        } else {
            ImageUtil.loadImageBig(context, R.drawable.icon_wrong, R.drawable.default_image, viewHolder.ivState);
            Logger.getLogger().e("状态值错误：" + entity.getState());
        }

        return convertView;
    }

    public AdapterView.OnItemClickListener getOnItemClickListener() {
        return new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                DownloadEntity entity = downloadEntities.get(position);
                // Only a record whose state value is 2 reacts to a click; a click on a record in
                // any other state does nothing.
                if (entity.getState() == 2) {
                    /**
                     * 点击状态为2的任务时，暂停
                     */
                    DownloadManager.getInstance().pauseTask(entity.getUrl());
                }
            }
        };
    }

    public void add(DownloadEntity entity) {
        if (downloadEntities != null) {
            downloadEntities.add(entity);
            notifyDataSetChanged();
        }
    }

    public void addAll(List<DownloadEntity> entities) {
        if (downloadEntities != null) {
            downloadEntities.addAll(entities);
            notifyDataSetChanged();
        }
    }

    /**
     * Does not call notifyDataSetChanged, so the view keeps showing the old rows until a later
     * change notifies it.
     */
    void clear() {
        if (downloadEntities != null) {
            downloadEntities.clear();
        }
    }

    public void updateTask(DownloadEntity entity) {
        if (downloadEntities != null) {

            for (int i = 0; i < downloadEntities.size(); i++) {
                DownloadEntity task = downloadEntities.get(i);
                // Only the first record with a matching URL is replaced. If none matches, the list
                // is unchanged but the view is still refreshed.
                if (task.getUrl().equals(entity.getUrl())) {
                    downloadEntities.set(i, entity);

                    break;
                }
            }

            notifyDataSetChanged();
        }
    }

    public void removeTask(DownloadEntity entity) {
        if (downloadEntities != null) {
            for (int i = 0; i < downloadEntities.size(); i++) {
                DownloadEntity task = downloadEntities.get(i);
                // Only the first record with a matching URL is removed; any later records with the
                // same URL stay in the list.
                if (task.getUrl().equals(entity.getUrl())) {
                    downloadEntities.remove(i);
                    break;
                }
            }

            notifyDataSetChanged();
        }
    }

    /**
     * Caches a row's child views, so rebinding a recycled row needs no lookups.
     */
    class ViewHolder {
        TextView tvName = null;
        TextView tvDownloadSize = null;
        TextView tvFileSize = null;
        ImageView ivState = null;
    }

}
