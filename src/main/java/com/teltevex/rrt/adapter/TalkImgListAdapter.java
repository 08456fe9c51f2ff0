/*
 * Binds a chat message's attachments in one of three layouts: an image thumbnail, a file row or
 * one large picture. A MultiTypeDelegate picks the type for each item from the two list sizes and
 * from MyFileFileterUtil.isFile of its address, and convert then fills the layout registered for
 * that type. Images load through GlideImageLoader, with the address placed after a fixed
 * file-server prefix and size parameters added at the end. File rows get an icon chosen from the
 * format. Item ids are positions, and setContext replaces the context used for image loads.
 */
package com.teltevex.rrt.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import cn.ixdevo.uibase.customwidget.AttachmentUtil;

import com.teltevex.rrt.R;
import com.teltevex.rrt.bean.TalkinfoListBean;
import com.teltevex.rrt.util.FileUtils;
import com.teltevex.rrt.util.GlideImageLoader;
import com.teltevex.rrt.util.MyFileFileterUtil;
import com.teltevex.rrt.util.recycleAdapterUtil.BaseQuickAdapter;
import com.teltevex.rrt.util.recycleAdapterUtil.BaseViewHolder;
import com.teltevex.rrt.util.recycleAdapterUtil.util.MultiTypeDelegate;

import java.util.List;

/**
 * 圈子聊天页面适配器
 */

public class TalkImgListAdapter extends BaseQuickAdapter<TalkinfoListBean.picFileBean, BaseViewHolder> {
    private Context context;
    /**
     * looklist is read only for its size, inside the type delegate, so its size when each row's
     * type is computed is what counts.
     */
    public TalkImgListAdapter(Context mcontext , @Nullable List<TalkinfoListBean.picFileBean> data,
                              List<String> looklist) {
        super(data);
        this.context = mcontext;

        //绑定不同类型布局
        setMultiTypeDelegate(new MultiTypeDelegate<TalkinfoListBean.picFileBean>() {

            @Override
            protected int getItemType(TalkinfoListBean.picFileBean picFileBean) {
                int pos = 0;
                String url = picFileBean.getAddress();
                String fileType = MyFileFileterUtil.isFile(url);
                // When looklist and data both hold exactly one entry, that item gets type 2, the
                // large picture, whatever its kind. Otherwise isFile decides: "图片" (image) gives
                // 0, and "文档" (document) or any other result gives 1. For example, two entries,
                // one image and one document, get types 0 and 1.
                if (looklist.size() == 1&&data.size()==1) {
                    pos = 2;

                }else{
                    switch (fileType){
                        case "图片":
                            pos = 0;
                            break;
                        case "文档":
                            pos = 1;
                            break;
                        default:
                            pos = 1;
                            break;
                    }

                }


                return pos;
            }
        });

        //绑定不同类型布局对应的Layout
        getMultiTypeDelegate()
                .registerItemType(0, R.layout.talkinfo_imglist_item_layout)
                .registerItemType(1, R.layout.talkinfo_filelist_item_layout)
                .registerItemType(2, R.layout.nine_pic_layout);
    }

    public void setContext(Context context) {
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, TalkinfoListBean.picFileBean item) {

        switch (helper.getItemViewType()) {
            case 0:

                helper.addOnClickListener(R.id.talk_list_img);

                // Thumbnails request 240x240 and load through talkinfoimg. The single-picture case
                // further down asks for 600x600.
                String img="http://dl.files.example/"+item.getAddress()+"?rw=240&rh=240";

                //加载聊天图片列表
                GlideImageLoader.talkinfoimg(context,img,(ImageView)(helper.getView(R.id.talk_list_img)));

                break;

            case 1:
                ImageView file_img= (ImageView)(helper.getView(R.id.file_img));

                // Both the icon and the surrounding rl_file_room report child clicks, so a tap on
                // either reaches the host.
                helper.addOnClickListener(R.id.file_img);
                helper.addOnClickListener(R.id.rl_file_room);

                // The format is checked in steps. FileUtils codes 1 to 4 first set the word,
                // spreadsheet, slides or PDF icon. An audio or video format from AttachmentUtil
                // then replaces that icon with mp3 or mp4. A format that matches none of these
                // leaves the recycled view's previous icon.
                int extendType = FileUtils.getFileType(item.getFormat());

                boolean audioFileType = AttachmentUtil.isAudioFileType(item.getFormat());

                boolean videoFileType = AttachmentUtil.isVideoFileType(item.getFormat());

                switch (extendType) {
                    case 1:
                        helper.setImageResource(R.id.file_img,R.drawable.word_img);
                        break;

                    case 2:

                        helper.setImageResource(R.id.file_img,R.drawable.xls_img);
                        break;

                    case 3:

                        helper.setImageResource(R.id.file_img,R.drawable.ppt_img);
                        break;

                    case 4:

                        helper.setImageResource(R.id.file_img,R.drawable.pdf_img);
                        break;
                }

                if(audioFileType)

                {

                    helper.setImageResource(R.id.file_img,R.drawable.mp3);

                }  else if(videoFileType)
                {
                    helper.setImageResource(R.id.file_img,R.drawable.mp4);

                }

                helper.setText(R.id.file_name,item.getName());


                break;

            case 2:

                helper.addOnClickListener(R.id.nine_img);
                // Uses the same prefix as type 0, but with the larger 600x600 size and
                // GlideImageLoader.display.
                String s="http://dl.files.example/"+item.getAddress()+"?rw=600&rh=600";

                GlideImageLoader.display(context, s, (ImageView) (helper.getView(R.id.nine_img)));


                break;

        }

    }


    @Override
    public long getItemId(int position) {
        // Ids equal positions, so an id belongs to a slot in the list, not to a particular
        // attachment.
        return position;
    }

}
