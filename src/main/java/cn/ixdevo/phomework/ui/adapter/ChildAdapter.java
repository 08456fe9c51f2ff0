/*
 * Shows each Student as an avatar and a name label, with one row optionally highlighted. The
 * caller sets the list and the highlighted index, then asks the adapter to redraw, because neither
 * setter notifies the RecyclerView itself. Each bind picks the avatar source and the label's
 * colours from that state.
 */
package cn.ixdevo.phomework.ui.adapter;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.ixdevo.appsupport.interfaces.entity.login.Student;
import cn.ixdevo.phomework.R;
import cn.ixdevo.uibase.customwidget.CircleImageView;
import cn.ixdevo.utils.ImageUtil;

import java.util.List;

/**
 * Description : 多家长用户的适配器
 */

public class ChildAdapter extends BaseRecyclerViewAdapter {

    private Context context;

    private List<Student> childList;

    /**
     * -1 matches no position, so no row is highlighted until setSelectItem is called.
     */
    private int selectItem = -1;

    public ChildAdapter(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * Only the value is stored; rows change colour once they are rebound, for example after
     * notifyDataSetChanged.
     */
    public void setSelectItem(int selectItem) {
        this.selectItem = selectItem;
    }

    public List<Student> getChildList() {
        return childList;
    }

    public void setChildList(List<Student> childList) {
        this.childList = childList;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = layoutInflater.inflate(R.layout.item_child_p, parent, false);
        return new ChildViewHolder(view);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // Stores the position in the holder so item clicks report it to the base adapter's
        // callback.
        super.onBindViewHolder(holder, position);
        ChildViewHolder childHolder = (ChildViewHolder) holder;
        // A null or empty avatar string shows the bundled default picture; otherwise ImageUtil
        // loads the string and is also given the default drawable.
        if (childList.get(position).getAvatar() == null || TextUtils.isEmpty(childList.get(position).getAvatar())) {
            childHolder.civ_sd_icon.setImageResource(R.drawable.default_avatar);
        } else {
            ImageUtil.loadImageBig(context, childList.get(position).getAvatar(), R.drawable.default_avatar, childHolder.civ_sd_icon);
        }
        // Example: with selectItem 2, row 2 gets white text on the selected shape and every other
        // row gets gray text on the plain shape. Both branches set both properties, so recycled
        // rows lose old highlighting.
        if (position == selectItem) {
            childHolder.tv_user.setTextColor(context.getResources().getColor(R.color.white));
            childHolder.tv_user.setBackgroundResource(R.drawable.shape_child_item_select_p);
        } else {
            childHolder.tv_user.setTextColor(context.getResources().getColor(R.color.text_gray));
            childHolder.tv_user.setBackgroundResource(R.drawable.shape_child_item_p);

        }
        childHolder.tv_user.setText(childList.get(position).getStudentName());
    }

    @Override
    public int getItemCount() {
        // A missing list counts as empty.
        if (childList == null || childList.size() == 0) {
            return 0;
        }
        return childList.size();
    }

    protected class ChildViewHolder extends BaseViewHolder {
        CircleImageView civ_sd_icon;
        TextView tv_user;

        public ChildViewHolder(View view) {
            super(view);
            civ_sd_icon = (CircleImageView) view.findViewById(R.id.civ_sd_icon);
            tv_user = (TextView) view.findViewById(R.id.tv_user);
        }
    }

}
