/*
 * Binds reply rows with avatar, name, formatted time, HTML content, an optional "reply to" label
 * and a delete button shown only on the current user's replies. SetLoginid must be called before
 * binding, because loginid is dereferenced for every row.
 */
package com.teltevex.rrt.adapter;

import android.support.annotation.Nullable;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.teltevex.rrt.R;
import com.teltevex.rrt.bean.TalkRepeatBean;
import com.teltevex.rrt.util.GlideImageLoader;
import com.teltevex.rrt.util.date.LongDate;
import com.teltevex.rrt.util.recycleAdapterUtil.BaseQuickAdapter;
import com.teltevex.rrt.util.recycleAdapterUtil.BaseViewHolder;
import cn.ixdevo.homework.utils.MyImageGetter;

import java.util.List;

public class TalkinfoRepeatAdapter extends BaseQuickAdapter<TalkRepeatBean.RowsBean, BaseViewHolder> {
    /**
     * Set through SetLoginid; it stays null until then, and convert would throw on it.
     */
    private String loginid;

    public void SetLoginid(String loginid) {
        this.loginid = loginid;
    }

    public TalkinfoRepeatAdapter(int layoutResId, @Nullable List<TalkRepeatBean.RowsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TalkRepeatBean.RowsBean item) {
        // Delete clicks go to the item-child listener registered on this adapter.
        helper.addOnClickListener(R.id.talk_repeat_delete);
        ImageView talklist_headimg = helper.getView(R.id.talk_list_img);
        String uphoto = item.getUphoto();
        String uid = item.getUid();
        int layoutPosition = helper.getLayoutPosition();
        RelativeLayout listParentHead = helper.getView(R.id.list_parent_head);
        // Only layout position 1 shows list_parent_head, so the header appears once above the
        // replies.
        if (layoutPosition == 1) {
            listParentHead.setVisibility(View.VISIBLE);
        } else {
            listParentHead.setVisibility(View.GONE);
        }

        // The delete button shows only when the reply's uid matches the current user.
        if (loginid.equals(uid)) {
            helper.setVisible(R.id.talk_repeat_delete, true);
        } else {
            helper.setVisible(R.id.talk_repeat_delete, false);

        }

        // An empty photo path shows the bundled default head; otherwise the path is appended to
        // the file-server prefix.
        if (uphoto.equals("")) {
            talklist_headimg.setImageResource(R.drawable.person_head);
        } else {
            GlideImageLoader.display(talklist_headimg.getContext(), "http://files.example/" + item.getUphoto(), talklist_headimg);
        }

        String comment_lzl_uname = item.getComment_lzl_uname();
        // An empty name hides the label; otherwise it reads " :回复@" followed by the name.
        if (comment_lzl_uname.equals("")) {
            helper.setVisible(R.id.repeat_person, false);
        } else {
            helper.setVisible(R.id.repeat_person, true);
            helper.setText(R.id.repeat_person, " :回复@"+comment_lzl_uname);
        }

        helper.setText(R.id.talk_list_name, item.getUname());
        helper.setText(R.id.talk_list_time, LongDate.fomat(item.getCreate_time()));
        TextView html = helper.getView(R.id.talkrepeat_info_context);
        // Content is HTML; MyImageGetter loads its embedded images into the same TextView.
        html.setText(Html.fromHtml(item.getContent(), new MyImageGetter(html.getContext(),html),null));


    }
}
