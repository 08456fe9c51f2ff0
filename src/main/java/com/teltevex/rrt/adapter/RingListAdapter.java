/*
 * Binds circle discussion rows with author, date, topic, HTML intro, avatar, counts and a nested
 * picture grid. The semicolon-separated logo field becomes a list of full image URLs, which sets
 * the grid's column count and feeds a new RingPicListAdapter. Tapping a picture first logs an
 * analytics event through picAnalytic, then opens PreviewActivity at that index through
 * startPreview with the whole list. Rows whose logo is null have the nested adapter removed, so a
 * recycled row keeps no earlier pictures.
 */
package com.teltevex.rrt.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;

import com.teltevex.rrt.R;
import com.teltevex.rrt.acitvity.PreviewActivity;
import com.teltevex.rrt.bean.DiscussOfRingBean;
import com.teltevex.rrt.util.AntiShakeUtils;
import com.teltevex.rrt.util.GlideImageLoader;
import com.teltevex.rrt.util.recycleAdapterUtil.BaseQuickAdapter;
import com.teltevex.rrt.util.recycleAdapterUtil.BaseViewHolder;
import cn.ixdevo.homework.utils.MyImageGetter;
import com.teltevex.rrt.widget.text.QuoteTextView;
import com.teltevex.wdanalytics.WdAnalytics;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class RingListAdapter extends BaseQuickAdapter<DiscussOfRingBean.RowsBean, BaseViewHolder> {
    /**
     * Reassigned on every bind. It only holds the manager being built for the current row, and
     * each row's RecyclerView keeps its own instance.
     */
    private GridLayoutManager img_linearLayoutManager;

    public RingListAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, final DiscussOfRingBean.RowsBean item) {
        // These ids, and tv_content below, raise item-child clicks that the hosting screen
        // handles.
        helper.addOnClickListener(R.id.rv_piclist);
        helper.addOnClickListener(R.id.ring_list_parent);

        helper.setText(R.id.tv_name, item.getUadmin_uname());
        helper.setText(R.id.tv_date, item.getCreate_time());
        helper.setText(R.id.tv_content_title, item.getTopicname());

        QuoteTextView tv_content = helper.getView(R.id.tv_content);
        // The intro is parsed as HTML. MyImageGetter is given the same TextView's context and the
        // view itself, to supply drawables for embedded images.
        tv_content.setText(Html.fromHtml(item.getIntro(), new MyImageGetter(tv_content.getContext(), tv_content), null));



        ImageView imageView = helper.getView(R.id.iv_head_pic);
        //内容里面的URL onclick
        helper.addOnClickListener(R.id.tv_content);

        // An author with no photo gets the bundled head image. Otherwise Glide loads the photo
        // path under the fixed image host.
        if (item.getUadmin_uphoto().equals("")) {
            imageView.setImageResource(R.drawable.person_head);
        } else {
            //加载头像
            GlideImageLoader.display(imageView.getContext(), "http://dl.example/" + item.getUadmin_uphoto(), imageView);
        }


        helper.setText(R.id.tv_discuss_count, item.getDiscuss_num());
        helper.setText(R.id.tv_star_count, item.getFollow_num());

        //图片列表开始
        ArrayList picList = new ArrayList();
        //获取图片列表
        if (item.getLogo() != null) {
            String logo = item.getLogo();
            // Each part of the split becomes one URL. String.split drops trailing empty parts, so
            // "a.jpg;b.jpg;" still yields two URLs. A value without a separator is prefixed whole
            // as a single URL.
            String[] strpiclist = logo.split(";");
            if(strpiclist.length>1){
                for(int i=0;i<strpiclist.length;i++){
                    String str =  "http://dl.example/"+strpiclist[i];

                    picList.add(str);

                }
            }else{

                String str = "http://dl.example/"+logo;
                picList.add(str);
            }
            RecyclerView rv_piclist = (RecyclerView) helper.getView(R.id.rv_piclist);

            // The column count follows the picture count: 1 picture gives 1 column, 2 give 2, and
            // 3 or more give 3, so 5 pictures fill a 3+2 grid.
            if (picList.size() == 1) {
                img_linearLayoutManager = new GridLayoutManager(imageView.getContext(), 1);
            } else if (picList.size() == 2) {
                img_linearLayoutManager = new GridLayoutManager(imageView.getContext(), 2);
            } else {
                img_linearLayoutManager = new GridLayoutManager(imageView.getContext(), 3);
            }


            img_linearLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
            rv_piclist.setLayoutManager(img_linearLayoutManager);
            // A new nested adapter is built on each bind, so the grid always reflects this item's
            // list.
            RingPicListAdapter ringPicListAdapter = new RingPicListAdapter(imageView.getContext(), picList);
            ringPicListAdapter.setHasStableIds(true);
            rv_piclist.setAdapter(ringPicListAdapter);

            // The listener captures this bind's item and picList, so the position it receives
            // indexes the URL shown at that spot.
            ringPicListAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                    // Clicks that AntiShakeUtils reports as invalid are dropped before any
                    // analytics or navigation.
                    if (AntiShakeUtils.isInvalidClick(view))
                        return;
                    switch (view.getId()) {
                        // Both image ids behave the same way: log the tapped URL, then open the
                        // preview at that position.
                        case R.id.talk_list_img:
                            picAnalytic(rv_piclist.getContext(), item, (String) picList.get(position));
                            startPreview(rv_piclist.getContext(), position, picList);
                            break;
                        case R.id.nine_img:
                            picAnalytic(rv_piclist.getContext(), item, (String) picList.get(position));
                            startPreview(rv_piclist.getContext(), position, picList);
                            break;
                    }
                }

            });


        } else {
            ((RecyclerView) helper.getView(R.id.rv_piclist)).setAdapter(null);
        }

    }


    /**
     * Copies the URLs into a new ArrayList<String>, the type putStringArrayListExtra requires.
     * PreviewActivity receives the list under the key PreviewActivity and the starting page under
     * pageIndex.
     */
    private static void startPreview(Context context, int pageIndex, List<String> list) {


        //直接进入大图
        ArrayList<String> previewList = new ArrayList<>();
        previewList.addAll(list);
        Intent actIntent = new Intent(context, PreviewActivity.class);
        actIntent.putExtra("pageIndex", pageIndex);
        actIntent.putStringArrayListExtra("PreviewActivity", previewList);
        context.startActivity(actIntent);

    }

    /**
     * Sends the rrt.circle.clickDiscussionResource event with the tapped URL, the discussion's
     * setid and its topic name, passing false as the flag argument to WdAnalytics.
     */
    private void picAnalytic(Context context, DiscussOfRingBean.RowsBean item, String resourceUrl) {
        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("resourceUrl", resourceUrl);
        map.put("discussionId", item.getSetid());
        map.put("discussionTitle", item.getTopicname());
        WdAnalytics.setAnalyticEvent(context,
                "点击讨论资源", "rrt.circle.clickDiscussionResource", false, map);
    }

}
