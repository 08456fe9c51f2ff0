/*
 * Binds a list of chat file attachments, showing an icon chosen from the file_type code and the
 * file name on each row.
 */
package com.teltevex.rrt.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.teltevex.rrt.R;
import com.teltevex.rrt.bean.TalkListBean;
import com.teltevex.rrt.util.recycleAdapterUtil.BaseQuickAdapter;
import com.teltevex.rrt.util.recycleAdapterUtil.BaseViewHolder;

import java.util.List;

/**
 * 圈子聊天页面适配器
 */

public class TalkFileListAdapter extends BaseQuickAdapter<TalkListBean.FileBean, BaseViewHolder> {

    public TalkFileListAdapter(int layoutResId, @Nullable List<TalkListBean.FileBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TalkListBean.FileBean item) {

        String fileType = item.getFile_type();

        ImageView file_img =(ImageView)helper.getView(R.id.file_img);

        // Codes "0" to "3" map to the word, slides, spreadsheet and PDF icons; this numbering
        // differs from the FileUtils codes used elsewhere. Any other code leaves the view's
        // current image. A null file_type throws NullPointerException, because Java's switch on a
        // String calls hashCode on it.
        switch (fileType) {
            case "0":
                file_img.setImageResource(R.drawable.word_img);
                break;

            case "1":
                file_img.setImageResource(R.drawable.ppt_img);
                break;

            case "2":
                file_img.setImageResource(R.drawable.xls_img);
                break;

            case "3":
                file_img.setImageResource(R.drawable.pdf_img);
                break;

        }

        helper.setText(R.id.file_name,item.getFilename());




    }
}
