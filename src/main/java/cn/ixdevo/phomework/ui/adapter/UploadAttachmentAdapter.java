/*
 * Lists attachments that are being uploaded, with optional header and footer views around them.
 * Each row shows a shortened file name, a cover (the image itself for image files, otherwise an
 * icon for the file type), an upload-progress overlay and a delete button. getItemViewType,
 * getItemCount and onBindViewHolder all use the same layout: header at position 0, footer last,
 * and attachments shifted by one when a header exists. Binding the last attachment while its
 * progress is zero or less asks the host activity to start an upload task, and removing the final
 * attachment asks it to change its layout, so the Context must be a NotOnLineHomeWorkCorrection.
 * setFilesPathList must be called before the adapter is counted, because getItemCount reads the
 * list size directly.
 */
package cn.ixdevo.phomework.ui.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.ixdevo.phomework.R;
import cn.ixdevo.phomework.ui.activity.NotOnLineHomeWorkCorrection;
import cn.ixdevo.phomework.utils.IconUtils;
import cn.ixdevo.uibase.customwidget.attachmentgv.Attachment;
import cn.ixdevo.uibase.customwidget.attachmentgv.ProcessImageView;
import cn.ixdevo.uibase.notify.AFNotify;
import cn.ixdevo.utils.ImageUtil;
import cn.ixdevo.utils.Logger;

import java.util.List;

public class UploadAttachmentAdapter extends BaseRecyclerViewAdapter {
    private Context context;
    /**
     * View type codes from getItemViewType; TYPE_HEADER's value 0 is also used as the header's
     * adapter position in setHeaderView.
     */
    public static final int TYPE_HEADER = 0;
    public static final int TYPE_FOOTER = 1;
    public static final int TYPE_NORMAL = 2;
    private View mHeaderView;
    private View mFooterView;
    private List<Attachment> filesPathList;
    private static final String TAG = "UploadAttachmentAdapter";

    public UploadAttachmentAdapter(Context context) {
        super(context);
        this.context = context;
        Logger.getLogger().i("执行");
    }

    public void setFilesPathList(List<Attachment> filesPathList) {
        this.filesPathList = filesPathList;
        notifyDataSetChanged();
    }

    public List<Attachment> getFilePathList() {
        return filesPathList;
    }

    public View getHeaderView() {
        return mHeaderView;
    }

    public void setHeaderView(View headerView) {
        mHeaderView = headerView;
        // TYPE_HEADER is 0, so this reports an insertion at position 0.
        notifyItemInserted(TYPE_HEADER);
    }

    public View getFooterView() {
        return mFooterView;
    }

    public void setFooterView(View footerView) {
        mFooterView = footerView;
        // Once mFooterView is set, getItemCount already counts the footer, so the last index is
        // the footer's position.
        notifyItemInserted(getItemCount() - 1);
    }

    @Override
    public int getItemViewType(int position) {
        if (mHeaderView == null && mFooterView == null) {
            return TYPE_NORMAL;
        }
        // With both a header and a footer and no attachments, the count is 2: position 0 is the
        // header and position 1 is the footer.
        if (position == 0 && mHeaderView != null) {
            //第一个item应该加载Header
            return TYPE_HEADER;
        }
        if (position == getItemCount() - 1 && mFooterView != null) {
            //最后一个,应该加载Footer
            return TYPE_FOOTER;
        }
        return TYPE_NORMAL;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        super.onCreateViewHolder(parent, viewType);
        // Header and footer holders wrap the supplied views as they are; the ViewHolder
        // constructor skips its child lookups for them.
        if (mHeaderView != null && viewType == TYPE_HEADER) {
            return new ViewHolder(mHeaderView);
        }
        if (mFooterView != null && viewType == TYPE_FOOTER) {
            return new ViewHolder(mFooterView);
        }
        View view = layoutInflater.inflate(R.layout.item_hw_uploader_p, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final BaseViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        // The holder records the adapter position before the header shift below.
        holder.setPosition(position);
        holder.setIsRecyclable(true);
        if (getItemViewType(position) == TYPE_NORMAL) {
            if (holder instanceof ViewHolder) {
                if (mHeaderView != null) {
                    //如果header不是空的，那么position就会在添加额外的view之后改变
                    position--;
                }

                ViewHolder zlHolder = (ViewHolder) holder;

                String filesPath = filesPathList.get(position).getFilePath();

                //显示文件名

                if (!TextUtils.isEmpty(filesPath)) {
                    // Names over 20 characters with a dot and at least 14 characters before the
                    // first dot are shown as those first 14 characters, then "...", then the part
                    // after the first dot. Other names are shown whole. For example,
                    // "abcdefghijklmnopqrstu.jpg" becomes "abcdefghijklmn...jpg".
                    String fileName = filesPath.substring(filesPath.lastIndexOf("/") + 1);
                    String[] split = fileName.split("\\.");
                    // Only the text between the first and second dot is kept after "...". For
                    // example, "abcdefghijklmnop.tar.gz" (23 characters, 16 before the first dot)
                    // is shown as "abcdefghijklmn...tar".
                    if (fileName.length() > 20 && split.length > 1 && split[0].length() >= 14) {
                        split[0] = split[0].substring(0, 14);
                        zlHolder.tv_zl_name.setText(split[0] + "..." + split[1]);
                    } else {
                        zlHolder.tv_zl_name.setText(fileName);
                    }
                } else {
                    Logger.getLogger().i("文件地址为空");
                }
                //获取文件类型
                try {
                    // The extension after the last dot is upper-cased, so "photo.jpg" and
                    // "photo.JPG" both load as images. A null path throws here and ends in the
                    // toast below.
                    String fileType = filesPath.substring(filesPath.lastIndexOf(".") + 1).toUpperCase();
                    if (fileType.equals("PNG") || fileType.equals("JPG") || fileType.equals("GIF") || fileType.equals("JPEG") || fileType.equals("BMP")) {
                        ImageUtil.loadImageBig(context, filesPath, R.drawable.file_image, zlHolder.img_zl_cover);
                    } else {
                        Bitmap img = IconUtils.getImgByFileType(filesPath.substring(filesPath.lastIndexOf(".") + 1), context);
                        zlHolder.img_zl_cover.setImageBitmap(img);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    AFNotify.Toast(context, "添加附件失败，请重新添加", Toast.LENGTH_SHORT);
                }

                //显示上传进度
                zlHolder.item_piv.setProgress(filesPathList.get(position).getUploadProgress());
                // The progress overlay stays visible until progress is exactly 100.
                if (filesPathList.get(position).getUploadProgress() != 100) {
                    zlHolder.item_piv.setVisibility(View.VISIBLE);
                } else {
                    zlHolder.item_piv.setVisibility(View.GONE);

                }
                // Delete removes the list index captured at bind time. The full refresh rebinds
                // every row, so the indexes captured in the remaining rows are recomputed.
                final int finalPosition = position;
                zlHolder.iv_delete_files.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        filesPathList.remove(finalPosition);
                        notifyDataSetChanged();
                        if (filesPathList.size() == 0) {
                            ((NotOnLineHomeWorkCorrection) context).showOrHideLayout(0);
                        }
                    }
                });

                //调用创建任务的方法
                if (position == filesPathList.size() - 1) {
                    // An upload task is requested only for the last attachment while its progress
                    // is zero or less. Rows are rebound on every refresh, so a task is not created
                    // again once its progress has risen above zero.
                    if (filesPathList.get(position).getUploadProgress() <= 0) {
                        ((NotOnLineHomeWorkCorrection) context).createNewTask(filesPathList.get(position), zlHolder.item_piv, position);
                    }
                }
            }
        } else if (getItemViewType(position) == TYPE_HEADER) {
            // Header and footer rows bind nothing; their content comes entirely from the supplied
            // views.
            return;
        } else {
            return;
        }
    }

    @Override
    public int getItemCount() {
        // The count is the number of attachments plus one for a header and one for a footer; for
        // example, 3 files with both give 5.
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

    public class ViewHolder extends BaseViewHolder {
        ImageView img_zl_cover;
        public ProcessImageView item_piv;
        TextView tv_zl_name;
        ImageView iv_delete_files;
        RelativeLayout ll_zl;

        public ViewHolder(View view) {
            super(view);
            // Header and footer views skip the lookups, so their holder fields stay null; only
            // attachment rows use those fields.
            if (view == mHeaderView) {
                return;
            }
            if (view == mFooterView) {
                return;
            }
            tv_zl_name = (TextView) view.findViewById(R.id.tv_zl_name);
            img_zl_cover = (ImageView) view.findViewById(R.id.img_zl_cover);
            ll_zl = (RelativeLayout) view.findViewById(R.id.ll_zl);
            iv_delete_files = (ImageView) view.findViewById(R.id.iv_delete_files);
            item_piv = (ProcessImageView) view.findViewById(R.id.item_piv);
            // The holder itself is the click listener for the row container, using the handling it
            // inherits from BaseViewHolder.
            ll_zl.setOnClickListener(this);
        }
    }

}
