/*
 * Binds a list of Student records to rows that show avatar, name and account, for a parent's list
 * of their children. Rows are recycled through a ViewHolder kept in each view's tag.
 */
package cn.ixdevo.more.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.ixdevo.appsupport.interfaces.entity.login.Student;
import cn.ixdevo.more.R;
import cn.ixdevo.uibase.customwidget.CircleImageView;
import cn.ixdevo.utils.ImageUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 家长看的 我的孩子界面
 */
public class MyChildrenAdapter extends BaseAdapter {

    private Context mContext;

    private List<Student> childrenList;

    public MyChildrenAdapter(Context mContext, List<Student> childrenList) {

        this.mContext = mContext;
        // A null list becomes an empty one, so getCount returns 0 instead of failing.
        if (childrenList == null) {
            this.childrenList = new ArrayList<>();
        } else {
            this.childrenList = childrenList;
        }

    }

    @Override
    public int getCount() {
        return childrenList.size();
    }

    @Override
    public Student getItem(int i) {
        return childrenList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Position doubles as the id; the list has no stable ids of its own.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder = null;
        // A new row is inflated and its child views are looked up once; later binds reuse them
        // from the tag.
        if (view == null) {
            holder = new ViewHolder();
            view = LayoutInflater.from(mContext).inflate(R.layout.listitem_children, null);
            holder.civ_Avatar = (CircleImageView) view.findViewById(R.id.item_children_avatar);
            holder.tv_CName = (TextView) view.findViewById(R.id.item_children_name);
            holder.tv_CAccount = (TextView) view.findViewById(R.id.item_children_account);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }


        Student student = getItem(i);
        if (student != null) {
            holder.tv_CName.setText(student.getStudentName());
            holder.tv_CAccount.setText(student.getAccount());
            if (!TextUtils.isEmpty(student.getAvatar())){
                ImageUtil.loadImageSmall(mContext,student.getAvatar(),R.drawable.default_touxiang,holder.civ_Avatar);
            } else {
                holder.civ_Avatar.setImageResource(R.drawable.default_touxiang);
            }
        }


        return view;
    }

    class ViewHolder {
        CircleImageView civ_Avatar;
        TextView tv_CName;
        TextView tv_CAccount;
    }
}
