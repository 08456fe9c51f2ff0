/*
 * Shows attachments in a RecyclerView, where the first row can be an add tile and the other rows
 * show an image thumbnail or a file-type icon, upload progress, an optional delete icon and an
 * optional file name. Callers load rows through add(List), which clears the backing list and, when
 * the add tile is enabled, puts a placeholder at index 0 of the given list before copying it in.
 * Upload code then finds rows by id through updateProgress, setAttachmentParam, setAttachmentUUid
 * and setUploadFlag, which change the shared Attachment objects; of these four, only
 * updateProgress redraws its row. Taps go to the AttachmentCallback, and a delete first notifies
 * the callback, then removes the row and cancels its upload task by uuid. The add-icon flag should
 * be set before add(List), because add(List) is the only method that inserts the placeholder.
 */
package cn.ixdevo.uibase.customwidget.attachmentgv;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.ixdevo.network.Upload.UploadManager;
import cn.ixdevo.uibase.R;
import cn.ixdevo.uibase.customwidget.AttachmentUtil;
import cn.ixdevo.utils.FileUtil;
import cn.ixdevo.utils.ImageUtil;
import cn.ixdevo.utils.LanguageUtil;
import cn.ixdevo.utils.Logger;

import java.util.ArrayList;
import java.util.List;

public class AttachmentRvAdapter extends RecyclerView.Adapter<AttachmentRvAdapter.AttachmentHolder> {
    private final String TAG = AttachmentRvAdapter.class.getSimpleName();
    private Context mContext;
    /**
     * Backing list for every row. When the constructor gets a non-null list, this is the caller's
     * own list object, so changes made here are seen by the caller too.
     */
    private List<Attachment> attachmentList;
    private AttachmentCallback mAttachmentCallback;
    /**
     * These flags are only read while binding, so a change shows up only after a notify call
     * rebinds the rows.
     */
    private boolean isShowDelIcon = true;
    private boolean isShowAddIcon =true;
    private boolean isShowName = false;   //是否展示文件的名字

    /**
     * Chooses the icon set in loadAttachmentIcon; any value other than the two constants below
     * loads nothing into the image view.
     */
    private int mThemeType = THEME_TYPE_DEFULT;   //样式，默认为默认样式
    private static final int THEME_TYPE_DEFULT = 1;   //默认样式
    private static final int THEME_TYPE_STUDY_ONLINE = 2;   //在线学习样式

    /*回调接口*/
    public interface AttachmentCallback {
        void onItemClick(int position);

        void onDelete(Attachment Attachment);   //删除附件
    }

    /*构造方法*/
    public AttachmentRvAdapter(Context mContext, List<Attachment> filePaths, AttachmentCallback mAttachmentCallback) {
        this.mContext = mContext;
        this.mAttachmentCallback = mAttachmentCallback;
        // A null argument becomes an empty list, so getItemCount and the other list operations
        // never meet a null list.
        if(filePaths==null){
            attachmentList = new ArrayList<>();
        }else{
            attachmentList = filePaths;
        }
    }

    @Override
    public AttachmentHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the item view itself; the parent is
        // passed only so the layout params resolve.
        return new AttachmentHolder(LayoutInflater.from(mContext).inflate(R.layout.gridviewitem_attachment, parent, false));
    }

    @Override
    public void onBindViewHolder(AttachmentHolder holder, int position) {
        final AttachmentHolder attachmentHolder = holder;
        // A null entry binds nothing, so its recycled view keeps whatever the previous row left in
        // it.
        final Attachment attachment = attachmentList.get(position);
        if (attachment != null) {
            // The add tile is recognised only by its position, so whatever object sits at index 0
            // is drawn as the add button while the flag is true.
            if (position == 0 && isShowAddIcon) {   //第一区域为添加按钮

                holder.tv_del_icon.setVisibility(View.GONE);   //隐藏删除按钮

                // Padding and background are set in both branches because holders are recycled:
                // each branch undoes what the other one changes.
                holder.piv_attachment.setPadding(10, 10, 10, 10);  //设置内间距
                holder.piv_attachment.setImageResource(R.drawable.icon_add);   //添加 按钮
                holder.piv_attachment.setBackgroundColor(Color.parseColor("#E0E0E0"));   //设置背景色
                holder.piv_attachment.setProgress(attachment.getUploadProgress());   //设置当前显示进度

            } else {   //文件操作
                if (!isShowDelIcon) {
                    holder.tv_del_icon.setVisibility(View.GONE);   //隐藏删除按钮
                } else {
                    holder.tv_del_icon.setVisibility(View.VISIBLE);
                }

                holder.piv_attachment.setPadding(0, 0, 0, 0);  //还原间距
                holder.piv_attachment.setBackgroundColor(Color.TRANSPARENT); //背景透明
                holder.piv_attachment.setProgress(attachment.getUploadProgress());   //设置当前显示进度

                // The local file path wins, and the remote address is used only when the path is
                // empty, for example for attachments that came from the server without a local
                // copy.
                String attachmentPath = (TextUtils.isEmpty(attachment.getFilePath())?attachment.getAttachmentAddr(): attachment.getFilePath());
                loadAttachmentIcon(attachmentPath,attachment.getFileExtName(),holder.piv_attachment);

                //删除元素
                holder.tv_del_icon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A second tap while the row is leaving finds no position and is ignored.
                        if (attachmentHolder.getAdapterPosition() == RecyclerView.NO_POSITION) {
                            return;
                        }
                        if (mAttachmentCallback != null) {
                            // The callback runs first, while the attachment is still in the list.
                            mAttachmentCallback.onDelete(attachment);

                            // The list removal and notifyItemRemoved use the same adapter
                            // position, which keeps the data and the RecyclerView's rows in step.
                            attachmentList.remove(attachmentHolder.getAdapterPosition());
                            notifyItemRemoved(attachmentHolder.getAdapterPosition());

                            try {
                                // The upload is cancelled by the uuid stored through
                                // setAttachmentUUid. Exceptions are caught, so a failed cancel
                                // does not affect the removal already done.
                                UploadManager.getInstance().cancelTask(attachment.getUuid());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            Log.e(TAG, "mAttachmentCallback为空");
                        }
                    }
                });
            }

            //处理名字的显示
            if(isShowName){
                holder.tv_AttachmentName.setVisibility(View.VISIBLE);
                holder.tv_AttachmentName.setText(attachment.getFileName());
            }else{
                holder.tv_AttachmentName.setVisibility(View.GONE);
            }


            //元素点击事件
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mAttachmentCallback != null) {
                        mAttachmentCallback.onItemClick(attachmentHolder.getAdapterPosition());
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return attachmentList.size();
    }

    /**
     * 获取元素
     *
     * @param position
     * @return
     */
    public Attachment getItem(int position) {
        // Out-of-range positions return null instead of throwing; for example, getItem(-1) and
        // getItem(size) both give null.
        if (position >= 0 && position < attachmentList.size()) {
            return attachmentList.get(position);
        }
        return null;
    }

    /**
     * 设置图片主题类型
     * @param themeType
     */
    public void setThemeType(int themeType){
        // Does not notify, so rows already on screen keep their icons until they are bound again.
        mThemeType = themeType;
    }


    /**
     * 根据附件的类型加载不同的图标
     * @param attachmentPath 附件路径
     * @param fileExtName 文件后缀名
     * @param imageView 需要加载的图片
     */
    private void loadAttachmentIcon(String attachmentPath,String fileExtName,ImageView imageView){
        // An empty extension is replaced by one that FileUtil derives from the path.
        if(TextUtils.isEmpty(fileExtName)){
            fileExtName = FileUtil.getFileExtension(attachmentPath);
        }

        //加载不同主题的图标
        if(mThemeType == THEME_TYPE_DEFULT){
            // AttachmentUtil.getFileType turns the extension into a numeric code. For the image
            // code the attachment itself is loaded from attachmentPath; every other code loads a
            // bundled drawable. Audio, video and the default case pick an English drawable when
            // LanguageUtil reports English.
            switch (AttachmentUtil.getFileType(fileExtName)) {
                case 10001:   //图片
                    ImageUtil.loadImageBig(mContext, attachmentPath, R.drawable.default_image, imageView);
                    break;
                case 10002:   //音频
                    if (LanguageUtil.isEnglish(mContext)) {
                        ImageUtil.loadImageBig(mContext, R.drawable.file_audio_en, R.drawable.default_image, imageView);
                    } else {
                        ImageUtil.loadImageBig(mContext, R.drawable.file_audio, R.drawable.default_image, imageView);
                    }
                    break;
                case 10003:   //视频
                    if (LanguageUtil.isEnglish(mContext)) {
                        ImageUtil.loadImageBig(mContext, R.drawable.file_video_en, R.drawable.default_image, imageView);
                    } else {
                        ImageUtil.loadImageBig(mContext, R.drawable.file_video, R.drawable.default_image, imageView);
                    }
                    break;
                case 10004:
                    ImageUtil.loadImageBig(mContext, R.drawable.file_doc, R.drawable.default_image, imageView);
                    break;
                case 10005:
                    ImageUtil.loadImageBig(mContext, R.drawable.file_ppt, R.drawable.default_image, imageView);
                    break;
                case 10006:
                    ImageUtil.loadImageBig(mContext, R.drawable.file_xls, R.drawable.default_image, imageView);
                    break;
                case 10007:
                    ImageUtil.loadImageBig(mContext, R.drawable.file_zip, R.drawable.default_image, imageView);
                    break;
                case 10008:
                    ImageUtil.loadImageBig(mContext, R.drawable.file_pdf, R.drawable.default_image, imageView);
                    break;
                case 10009:
                    ImageUtil.loadImageBig(mContext, R.drawable.file_txt, R.drawable.default_image, imageView);
                    break;
                default:
                    if (LanguageUtil.isEnglish(mContext)) {
                        ImageUtil.loadImageBig(mContext, R.drawable.file_other_en, R.drawable.default_image, imageView);
                    } else {
                        ImageUtil.loadImageBig(mContext, R.drawable.file_other, R.drawable.default_image, imageView);
                    }
                    break;
            }
        }else if(mThemeType == THEME_TYPE_STUDY_ONLINE){
            // Same codes as the default theme, but with the online-study drawables and no language
            // variants.
            switch (AttachmentUtil.getFileType(fileExtName)) {
                case 10001:   //图片
                    ImageUtil.loadImageBig(mContext, attachmentPath, R.drawable.default_image, imageView);
                    break;
                case 10002:
                    ImageUtil.loadImageBig(mContext, R.drawable.file_stu_online_audio, R.drawable.default_image, imageView);
                    break;
                case 10003:
                    ImageUtil.loadImageBig(mContext, R.drawable.file_stu_online_video, R.drawable.default_image, imageView);
                    break;
                case 10004:
                    ImageUtil.loadImageBig(mContext, R.drawable.file_stu_online_doc, R.drawable.default_image, imageView);
                    break;
                case 10005:
                    ImageUtil.loadImageBig(mContext, R.drawable.file_stu_online_ppt, R.drawable.default_image, imageView);
                    break;
                case 10006:
                    ImageUtil.loadImageBig(mContext, R.drawable.file_stu_online_xls, R.drawable.default_image, imageView);
                    break;
                case 10007:
                    ImageUtil.loadImageBig(mContext, R.drawable.file_stu_online_zip, R.drawable.default_image, imageView);
                    break;
                case 10008:
                    ImageUtil.loadImageBig(mContext, R.drawable.file_stu_online_pdf, R.drawable.default_image, imageView);
                    break;
                case 10009:
                    ImageUtil.loadImageBig(mContext, R.drawable.file_stu_online_txt, R.drawable.default_image, imageView);
                    break;
                default:
                    ImageUtil.loadImageBig(mContext, R.drawable.file_stu_online_docu, R.drawable.default_image, imageView);
                    break;

            }
        }
    }


    /**
     * 载入附件列表，需要时在首位加入添加按钮
     */
    public void add(List<Attachment> list){
        // A null list is ignored and the current rows stay. The placeholder is inserted into the
        // caller's list itself, so three files become four rows, with the files at positions 1 to
        // 3 and the placeholder at 0.
        if (list != null) {
            attachmentList.clear();
            if(isShowAddIcon){
                list.add(0, new Attachment("add", 2, 100, String.valueOf(System.currentTimeMillis())));  //添加一个add控件
            }
            attachmentList.addAll(list);
            notifyDataSetChanged();
        }
    }

    public void add(Attachment attachment){
        if(attachmentList!=null&&attachment!=null){
            // Appends after all existing rows, including the add tile, and rebinds the whole range
            // instead of reporting one insertion.
            attachmentList.add(attachment);
            notifyItemRangeChanged(0,attachmentList.size());
        }
    }

    public void clear(){
        // Clearing also removes the add tile; only add(List) puts it back.
        if(attachmentList!=null){
            attachmentList.clear();
            notifyDataSetChanged();
        }
    }

    /**
     * 获取元素
     * @return
     */
    public List<Attachment> getAttachmentList() {
        // Returns the live backing list, which includes the add placeholder when it is shown.
        return attachmentList;
    }

    /**
     * 更新进度
     *
     * @param id
     * @param progress
     */
    public void updateProgress(String id, int progress) {
        // Finds the first row whose id equals id. A progress of 100 or more also sets the upload
        // flag to 2, so updateProgress("x", 100) marks row "x" as uploaded and redraws only that
        // row.
        int position = -1;
        Attachment tempAttachment = null;
        for (int i = 0; i < attachmentList.size(); i++) {
            Attachment attachment = attachmentList.get(i);
            if (attachment.getId().equals(id)) {
                tempAttachment = attachment;
                position = i;
                break;
            }
        }
        if (tempAttachment != null) {
            tempAttachment.setUploadProgress(progress);
            if(progress >= 100 ){
                tempAttachment.setUploadFlag(2);       //2代表上传成功
            }
            if (position >= 0) {
                notifyItemChanged(position);
            } else {
                Logger.getLogger().e(TAG + "——position错误：" + position);
            }
        } else {
            Logger.getLogger().e(TAG + "——tempAttachment为空");
        }
    }

    /**
     * 上传成功后设置结果参数
     *
     * @param id             id主键
     * @param attachmentAddr 文件地址
     * @param fileSize       文件大小
     * @param fileName       文件名
     * @param fileExtName    后缀名
     */
    public void setAttachmentParam(String id, String attachmentAddr, Long fileSize, String fileName, String fileExtName) {
        // Fills in the server results on the matching row without notifying; the new values appear
        // the next time that row is bound.
        Attachment attachment = null;
        for (Attachment a : attachmentList) {
            if (a.getId().equals(id)) {
                attachment = a;
                break;
            }
        }
        if (attachment != null) {
            attachment.setAttachmentAddr(attachmentAddr);
            attachment.setFileSize(fileSize);
            attachment.setFileName(fileName);
            attachment.setFileExtName(fileExtName);
        } else {
            Logger.getLogger().e(TAG + "——attachment为空");
        }

    }

    /**
     * 设置uuid
     *
     * @param id
     * @param uuid
     */
    public void setAttachmentUUid(String id, String uuid) {
        // The uuid stored here is the one the delete listener passes to UploadManager.cancelTask.
        Attachment attachment = null;
        for (Attachment a : attachmentList) {
            if (a.getId().equals(id)) {
                attachment = a;
                break;
            }
        }
        if (attachment != null) {
            attachment.setUuid(uuid);
        }
    }

    /**
     * 设置上传状态
     *
     * @param id
     * @param uploadFlag 上传状态，为0时进度清零
     */
    public void setUploadFlag(String id, int uploadFlag) {
        // Only the first matching row is changed, and nothing is redrawn here; flag 0 also resets
        // the progress to 0.
        for (Attachment a : attachmentList) {
            if (a.getId().equals(id)) {
                a.setUploadFlag(uploadFlag);
                if (uploadFlag == 0) {
                    a.setUploadProgress(0);
                }
                break;
            }
        }
    }
    /**
     * 显示名字
     * @param isShow
     */
    public void setShowName(boolean isShow){
        this.isShowName = isShow;
    }

    /**
     * 是否显示添加按钮（默认true)
     * @param isShowAddIcon
     */
    public void setIsShowAddIcon(boolean isShowAddIcon){
        // Turning the flag off removes the first row whose file path is "add". The for-each
        // removal works only because the loop breaks right after it. Turning the flag back on does
        // not insert a placeholder; only add(List) does.
        this.isShowAddIcon = isShowAddIcon;
        //删除已有的添加按钮
        if(!isShowAddIcon){
            for(Attachment at:attachmentList){
                if("add".equals(at.getFilePath())){
                    attachmentList.remove(at);
                    break;
                }
            }
        }
        notifyDataSetChanged();

    }



    /**
     * 是否显示删除按钮（默认true）
     *
     * @param isshowDelIcon
     */
    public void setShowDelIcon(boolean isshowDelIcon) {
        this.isShowDelIcon = isshowDelIcon;
        // Rebinds every row so the new delete-icon visibility reaches views that are already on
        // screen.
        notifyItemRangeChanged(0, attachmentList.size());
    }

    /**
     * 删除按钮是否在显示
     * @return
     */
    public boolean isShowDelIcon(){
        return  isShowDelIcon;
    }

    /**
     * Looks up the three child views once per inflated item so binding doesn't repeat
     * findViewById.
     */
    public class AttachmentHolder extends RecyclerView.ViewHolder {
        ProcessImageView piv_attachment;
        ImageView tv_del_icon; //删除图标
        TextView tv_AttachmentName;//显示文件名

        public AttachmentHolder(View itemView) {
            super(itemView);
            piv_attachment = (ProcessImageView) itemView.findViewById(R.id.item_piv);
            tv_del_icon = (ImageView) itemView.findViewById(R.id.item_tv_del_icon);
            tv_AttachmentName = (TextView) itemView.findViewById(R.id.item_attachment_name);
        }
    }

    @Override
    public long getItemId(int position) {
        // The id is simply the position, so a row's id changes whenever earlier rows are added or
        // removed.
        return position;
    }
}
