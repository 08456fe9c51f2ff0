/*
 * Shows a list of image URL strings and picks one of two layouts for every row. The choice depends
 * on the size of the whole list, not on the row's own value. A list with exactly one image uses
 * layout type 1 and loads a 600x600 request into talk_list_img. Longer lists use the type 2 grid
 * cell and load a 200x200 request into nine_img. Taps on either image go through the base
 * adapter's child-click listeners, and item ids are the adapter positions.
 */
package com.teltevex.rrt.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.teltevex.rrt.R;
import com.teltevex.rrt.util.GlideImageLoader;
import com.teltevex.rrt.util.recycleAdapterUtil.BaseQuickAdapter;
import com.teltevex.rrt.util.recycleAdapterUtil.BaseViewHolder;
import com.teltevex.rrt.util.recycleAdapterUtil.util.MultiTypeDelegate;

import java.util.List;

/**
 * 圈子聊天页面适配器
 */

public class RingPicListAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    private Context context;
    public RingPicListAdapter(Context context ,@Nullable List<String> data) {
        super(data);
        this.context = context;

        //绑定不同类型布局
        setMultiTypeDelegate(new MultiTypeDelegate<String>() {

            // The item is ignored, so all rows get the same type. For example, a list of one URL
            // gives type 1 to its only row, and a list of four gives type 2 to all four. The size
            // is read from the list object passed to the constructor.
            @Override
            protected int getItemType(String s) {
                int pos = 0;
                if (data.size()==1) {

                    pos = 1;

                }else{

                    pos = 2;

                }


                return pos;
            }
        });

        //绑定不同类型布局对应的Layout
        getMultiTypeDelegate()
                .registerItemType(1, R.layout.ringadapter_layout)
                .registerItemType(2, R.layout.ring_piclist_layout);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {

        switch (helper.getItemViewType()){

            case 1:

                    helper.addOnClickListener(R.id.talk_list_img);

                    if (item.equals("http://dl.files.example/")) {

                    }else{

                        // Appends the size parameters directly to the stored string, e.g. "a.jpg"
                        // becomes "a.jpg?rw=600&rh=600".
                        String img=item+"?rw=600&rh=600";

                        //加载聊天图片列表
                        GlideImageLoader.display(context,img,(ImageView)(helper.getView(R.id.talk_list_img)));

                    }
                break;

            case 2:

                    helper.addOnClickListener(R.id.nine_img);
                    // The grid cell asks for a smaller 200x200 image and loads it through ringimg
                    // rather than display.
                    String s = item+"?rw=200&rh=200";
                    GlideImageLoader.ringimg(context, s, (ImageView)(helper.getView(R.id.nine_img)));

                break;

        }

    }
    @Override
    public long getItemId(int position) {
        // Ids equal positions, so an id follows the slot in the list, not the URL stored there.
        return position;
    }
}
