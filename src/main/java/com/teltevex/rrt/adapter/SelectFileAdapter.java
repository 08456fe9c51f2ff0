/*
 * Binds a grid of picked document attachments, limited by max_count to 3. An item string equal to
 * fileclickIndexPic is drawn as the add-file cell; any other string is treated as a file URI. File
 * rows show the name from FilePathUtil and an icon chosen from the URI's type code. Both the add
 * cell and the delete button are wired as child clicks so the hosting screen can react to them.
 */
package com.teltevex.rrt.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.teltevex.rrt.R;
import com.teltevex.rrt.util.FilePathUtil;
import com.teltevex.rrt.util.FileUtils;
import com.teltevex.rrt.util.MyFileFileterUtil;
import com.teltevex.rrt.util.recycleAdapterUtil.BaseQuickAdapter;
import com.teltevex.rrt.util.recycleAdapterUtil.BaseViewHolder;

import java.util.List;

/**
 * 选择件页面适配器
 */

public class SelectFileAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    /**
     * Any list entry equal to this value is drawn as the add cell, with no name, no icon and no
     * delete button.
     */
    public static String fileclickIndexPic = "res://com.teltevex.rrt/2131558421";
    private Context context;
    private int max_count = 3; //文件数量
    public SelectFileAdapter(int layoutResId, @Nullable List<String> data, Context context) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        // The counter text uses the layout position and is set on every row, e.g. position 2 gives
        // "2/3".
        int position = helper.getLayoutPosition();
        helper.addOnClickListener(R.id.select_fjfile_addgridview_linearlayout);
        helper.addOnClickListener(R.id.select_fjfile_item_delete);
        helper.setText(R.id.select_fjfile_item_num, position + "/" + max_count); //设置文件数量
        // Position 3 is the fourth cell, one past the limit, so its whole parent view is hidden. A
        // list of three files followed by the add cell therefore shows only the files.
        if (position == max_count) {
            //文件数量已满时隐藏
            helper.setVisible(R.id.rv_select_fj_parent,false);
        }else{
            helper.setVisible(R.id.rv_select_fj_parent,true);
        }

        if (item.equals(fileclickIndexPic)){
            //默认
            helper.setVisible(R.id.select_fjfile_item_delete,false);
            helper.setVisible(R.id.select_fjfile_addgridview_linearlayout, true);
            helper.setVisible(R.id.select_fjfile_name,false);
            helper.setVisible(R.id.select_fjfile_draweeView,false);
        }else {
            helper.setVisible(R.id.select_fjfile_draweeView,true);
            String fileuri = item;
            FilePathUtil filePathUtil = new FilePathUtil(context);
            String fileName = filePathUtil.getFileName(fileuri);
            helper.setText(R.id.select_fjfile_name,fileName);
            ImageView imageView=(ImageView)helper.getView(R.id.select_fjfile_draweeView);
            String s = fileName.substring(Math.max(fileName.lastIndexOf("."), 0),
                    fileName.length()).toLowerCase();
            // The type comes from the URI via MyFileFileterUtil.isFileType, not from the shown
            // name. Codes 1 to 4 pick the word, spreadsheet, slides and PDF icons. Any other code
            // leaves whatever image the recycled view already had.
            int fileType = FileUtils.getFileType(MyFileFileterUtil.isFileType(fileuri));
            switch (fileType) {
                case 1:
                    imageView.setImageResource(R.drawable.wrod);
                    break;
                case 2:
                    imageView.setImageResource(R.drawable.xls);
                    break;
                case 3:
                    imageView.setImageResource(R.drawable.ppt);
                    break;
                case 4:
                    imageView.setImageResource(R.drawable.pdf);
                    break;
            }
            // File rows hide the add cell and show the delete button, the opposite of the add row
            // above.
            helper.setVisible(R.id.select_fjfile_name,true);
            helper.setVisible(R.id.select_fjfile_addgridview_linearlayout,false);
            helper.setVisible(R.id.select_fjfile_item_delete,true);
            ImageView sample_user_view =(ImageView)helper.getView(R.id.select_fjfile_draweeView);

        }

    }
}
