/*
 * Lists upload attachments in a RecyclerView, with optional header and footer views placed before
 * and after the file rows. getItemCount and getItemViewType reserve those extra slots, and
 * onBindViewHolder maps each adapter position back to an index in filesPathList. Binding fills in
 * the name, icon and progress bar and wires up the delete button. Binding the last file while its
 * progress is zero or below starts its upload through the hosting activity's createNewTask, and
 * the returned uuid is stored on the attachment. Delete uses that uuid to cancel the task, then
 * removes the file and refreshes the whole list.
 */
package cn.ixdevo.homework.ui.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ixdevo.homework.R;
import cn.ixdevo.homework.ui.activity.NotOnLineHomeWorkCorrection;
import cn.ixdevo.homework.ui.activity.SetNotOnLineHomeworkActivity;
import cn.ixdevo.homework.ui.widget.TextUtil;
import cn.ixdevo.homework.utils.IconUtils;
import cn.ixdevo.network.Upload.UploadManager;
import cn.ixdevo.uibase.customwidget.attachmentgv.Attachment;
import cn.ixdevo.uibase.customwidget.attachmentgv.ProcessImageView;
import cn.ixdevo.utils.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * 上传附件的Adapter
 */

public class UploadAttachmentAdapter extends BaseRecyclerViewAdapter {
    private static final String TAG = "UploadAttachmentAdapter";
    public static final int TYPE_HEADER = 0;  //说明是带有Header的
    public static final int TYPE_FOOTER = 1;  //说明是带有Footer的
    public static final int TYPE_NORMAL = 2;

    private View mHeaderView;
    private View mFooterView;
    /**
     * setFilesPathList stores the caller's list as is, so removals made here through the delete
     * button also change that list.
     */
    private List<Attachment> filesPathList;
    private Context context;

    public UploadAttachmentAdapter(Context context) {
        super(context);
        filesPathList = new ArrayList<>();
        this.context = context;
    }

    public void setFilesPathList(List<Attachment> filesPathList) {
        this.filesPathList = filesPathList;
        notifyDataSetChanged();
    }

    public List<Attachment> getFilesPathList() {
        return filesPathList;
    }

    public View getHeaderView() {
        return mHeaderView;
    }

    public void setHeaderView(View headerView) {
        mHeaderView = headerView;
        // The header always takes adapter position 0.
        notifyItemInserted(0);
    }

    public View getFooterView() {
        return mFooterView;
    }

    public void setFooterView(View footerView) {
        mFooterView = footerView;
        // mFooterView is already set, so getItemCount counts the footer and its last index is the
        // footer's slot; for example, a header, 3 files and a footer give count 5 and position 4.
        notifyItemInserted(getItemCount() - 1);
    }

    @Override
    public int getItemViewType(int position) {
        if (mHeaderView == null && mFooterView == null) {
            return TYPE_NORMAL;
        }
        if (position == 0 && mHeaderView != null) {
            //第一个item应该加载Header
            return TYPE_HEADER;
        }
        // For example, a header, 2 files and a footer give count 4, and position 3 is the footer.
        if (position == getItemCount() - 1 && mFooterView != null) {
            //最后一个,应该加载Footer
            return TYPE_FOOTER;
        }
        return TYPE_NORMAL;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        super.onCreateViewHolder(parent, viewType);
        if (mHeaderView != null && viewType == TYPE_HEADER) {
            return new ViewHolder(mHeaderView);
        }
        if (mFooterView != null && viewType == TYPE_FOOTER) {
            return new ViewHolder(mFooterView);
        }
        // File rows inflate a new item layout, while header and footer holders wrap the single
        // stored view.
        View layout = layoutInflater.inflate(R.layout.item_hw_uploader, parent,
                false);
        ViewHolder vh = new ViewHolder(layout);
        vh.setItemView(layout);
        return vh;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        // This records the raw adapter position, which includes the header slot, not the list
        // index.
        holder.setPosition(position);
        boolean t = getItemViewType(position) == TYPE_NORMAL;
        if (t) {
            int layoutPosition;
            // A header shifts every file row down by one, so position 1 maps to index 0; the
            // footer comes after all files and needs no offset.
            if (mHeaderView != null) {
                layoutPosition = position - 1;
            } else {
                layoutPosition = position;
            }
            if (holder instanceof ViewHolder) {
                final ViewHolder viewHolder = (ViewHolder) holder;
                final String filePath = filesPathList.get(layoutPosition).getFilePath();
                String name = "";
                // The name is the text after the last slash, so "/sdcard/a.pdf" gives "a.pdf"; a
                // path with no slash, or one ending in a slash, falls back to getFileName.
                if (filePath.contains("/")) {
                    name = filePath.substring(filePath.lastIndexOf("/") + 1);
                }
                if (TextUtils.isEmpty(name)) {
                    viewHolder.tv_zl_name.setText(filesPathList.get(layoutPosition).getFileName());
                } else {
                    viewHolder.tv_zl_name.setText(name);
                }
                // When there is no dot, lastIndexOf returns -1 and the whole path is kept; only a
                // path ending in a dot gives an empty string and falls back to getFileExtName.
                String fileType = filePath.substring(filePath.lastIndexOf(".") + 1);
                if (TextUtils.isEmpty(fileType)) {
                    fileType = filesPathList.get(layoutPosition).getFileExtName();
                }
                Logger.getLogger().i("fileTyppe------>>" + fileType);
                Bitmap bitmap = IconUtils.getImgByFileType(fileType, context);
                viewHolder.img_zl_cover.setImageBitmap(bitmap);
                //设置进度条
                viewHolder.item_piv.setProgress(filesPathList.get(layoutPosition).getUploadProgress());
                // The bar stays visible until progress equals exactly 100.
                if (filesPathList.get(layoutPosition).getUploadProgress() != 100) {
                    viewHolder.item_piv.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.item_piv.setVisibility(View.GONE);
                }
                // The listener reads the index captured at bind time, so any change in row order
                // needs a rebind before this index is correct again.
                final int finalLayoutPosition = layoutPosition;
                viewHolder.iv_delete_files.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The uuid is set only once an upload has been started, so a file that
                        // never started has no task to cancel.
                        if (!TextUtil.isEmpty(filesPathList.get(finalLayoutPosition).getUuid())) {
                            UploadManager.getInstance().cancelTask(filesPathList.get(finalLayoutPosition).getUuid());
                        }
                        filesPathList.remove(finalLayoutPosition);
                        // A full refresh rebinds the rows after the removed one, so their captured
                        // indexes move up by one.
                        notifyDataSetChanged();
                    }
                });
                // Only the last file in the list can start here, and only while its progress is
                // zero or below, so rebinding a row that has made progress does not start its
                // upload again.
                if (layoutPosition == (filesPathList.size() - 1) && filesPathList.get(layoutPosition).getUploadProgress() <= 0) {
                    // The host activity is reached through the adapter's context; any other
                    // context starts no upload.
                    if (context instanceof NotOnLineHomeWorkCorrection) {
                        String uuid = ((NotOnLineHomeWorkCorrection) context).createNewTask(filesPathList.get(layoutPosition), viewHolder.item_piv, layoutPosition);
                        filesPathList.get(layoutPosition).setUuid(uuid);
                    } else if (context instanceof SetNotOnLineHomeworkActivity) {
                        String uuid = ((SetNotOnLineHomeworkActivity) context).createNewTask(filesPathList.get(layoutPosition), viewHolder.item_piv, layoutPosition);
                        filesPathList.get(layoutPosition).setUuid(uuid);
                    }
                }
            }
            return;
        }
        // Header and footer views are used as given and need no binding.
        boolean b = getItemViewType(position) == TYPE_HEADER;
        if (b) {
            return;
        }
    }


    @Override
    public int getItemCount() {
        // The count is the number of files plus one for each present header or footer; for
        // example, 3 files with only a header gives 4.
        if (mHeaderView == null && mFooterView == null) {
            return filesPathList.size();
        } else if (mHeaderView == null && mFooterView != null) {
            return filesPathList.size() + 1;
        } else if (mHeaderView != null && mFooterView == null) {
            return filesPathList.size() + 1;
        } else {
            return filesPathList.size() + 2;
        }
    }

    /**
     * This is an inner class because the constructor compares against the adapter's header and
     * footer views.
     */
    public class ViewHolder extends BaseRecyclerViewAdapter.BaseViewHolder {

        TextView tv_zl_name;
        ImageView img_zl_cover;
        RelativeLayout ll_zl;
        ImageView iv_delete_files;
        public ProcessImageView item_piv;
        private View itemView;
        private String tag;

        public View getItemView() {
            return itemView;
        }

        public String getTag() {
            return tag;
        }

        public void setItemView(View itemView) {
            this.itemView = itemView;
        }

        public void setTag(String tag) {
            this.tag = tag;
        }

        public ViewHolder(final View itemView) {
            super(itemView);
            // Header and footer holders skip the view lookups, so their row fields stay null;
            // binding never reads them because those rows are not TYPE_NORMAL.
            if (itemView == mHeaderView) {
                return;
            }
            if (itemView == mFooterView) {
                return;
            }
            this.itemView = itemView;
            tv_zl_name = (TextView) itemView.findViewById(R.id.tv_zl_name);
            img_zl_cover = (ImageView) itemView.findViewById(R.id.img_zl_cover);
            ll_zl = (RelativeLayout) itemView.findViewById(R.id.ll_zl);
            iv_delete_files = (ImageView) itemView.findViewById(R.id.iv_delete_files);
            item_piv = (ProcessImageView) itemView.findViewById(R.id.item_piv);
            // The holder itself handles clicks on the row container.
            ll_zl.setOnClickListener(this);
        }
    }
}
