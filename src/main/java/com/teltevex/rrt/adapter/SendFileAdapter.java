/*
 * Binds a grid of up to three attachments for the send screen. A SelectFileBean whose file URL
 * equals fileclickIndexPic is drawn as the add-file cell with an "n/3" counter. Each row picks its
 * icon from the bean's file type, sets the file name and shows either the add cell or the delete
 * button; both are wired as child clicks. The row at position 3 always has its parent view hidden.
 */
package com.teltevex.rrt.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import cn.ixdevo.uibase.customwidget.AttachmentUtil;

import com.teltevex.rrt.R;
import com.teltevex.rrt.bean.SelectFileBean;
import com.teltevex.rrt.util.recycleAdapterUtil.BaseQuickAdapter;
import com.teltevex.rrt.util.recycleAdapterUtil.BaseViewHolder;

import java.util.List;

/**
 * 发件页面文件适配器
 */

public class SendFileAdapter extends BaseQuickAdapter<SelectFileBean, BaseViewHolder> {
    public static String fileclickIndexPic = "res://com.teltevex.rrt/2131231327";
    public SendFileAdapter(int layoutResId, @Nullable List<SelectFileBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SelectFileBean item) {
        // The layout position drives both the "n/3" counter and the cut-off at the fourth cell.
        int position = helper.getLayoutPosition();

        helper.addOnClickListener(R.id.selectfile_addgridview_adapter_item_linearlayout);
        helper.addOnClickListener(R.id.selectfile_addgridview_adapter_item_delete);
        ImageView sample_user_view =(ImageView)helper.getView(R.id.selectfile_addgridview_adapter_item_draweeView);
        // Checks run in this order. A null or empty type hides the icon. An audio type, as judged
        // by AttachmentUtil, shows mp3. Any other non-empty type shows mp4.
        if (item.getFileType() == null || item.getFileType().equals("")) {
            helper.setVisible(R.id.selectfile_addgridview_adapter_item_draweeView, false);

        }else if (AttachmentUtil.isAudioFileType(item.getFileType())) {

            helper.setVisible(R.id.selectfile_addgridview_adapter_item_draweeView,true);
            helper.setImageResource(R.id.selectfile_addgridview_adapter_item_draweeView,R.drawable.mp3);
            helper.setVisible(R.id.selectfile_addgridview_adapter_item_linearlayout, false);
            helper.setVisible(R.id.select_file_name, true);

        }else{

            helper.setVisible(R.id.selectfile_addgridview_adapter_item_draweeView,true);
            helper.setImageResource(R.id.selectfile_addgridview_adapter_item_draweeView,R.drawable.mp4);
            helper.setVisible(R.id.selectfile_addgridview_adapter_item_linearlayout, false);
            helper.setVisible(R.id.select_file_name, true);
        }

        // A null name is shown as empty text, so a recycled row does not keep the previous file
        // name.
        if (item.getFilename() == null) {
            helper.setText(R.id.select_file_name,"");

        }else{
            helper.setText(R.id.select_file_name,item.getFilename());
        }
        // Position 3 is the fourth cell, past the limit of three, so its parent view is hidden.
        if (position == 3) {

            helper.setVisible(R.id.selectfile_addview_parent,false);
        }else{

            helper.setVisible(R.id.selectfile_addview_parent,true);
        }
        // Requires a non-null getFileurl, since equals is called on it. The add cell's counter
        // comes from its position, e.g. an add cell at position 1 reads "1/3".
        if (item.getFileurl().equals(fileclickIndexPic)) {

            helper.setVisible(R.id.selectfile_addgridview_adapter_item_delete,false);

            helper.setText(R.id.selectfile_addgridview_adapter_item_num,position+"/3");
            helper.setVisible(R.id.selectfile_addgridview_adapter_item_linearlayout,true);

        }else{

            helper.setVisible(R.id.selectfile_addgridview_adapter_item_delete,true);
            helper.setVisible(R.id.selectfile_addgridview_adapter_item_linearlayout,false);

        }

        if (position==3) {

            helper.setVisible(R.id.selectfile_addview_parent,false);
        }


    }
}
