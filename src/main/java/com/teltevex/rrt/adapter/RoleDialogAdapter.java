package com.teltevex.rrt.adapter;

import android.app.Dialog;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.teltevex.rrt.R;
import com.teltevex.rrt.bean.RoleEntity;
import com.teltevex.rrt.listener.RoleDialogListener;

import java.util.List;

public class RoleDialogAdapter extends BaseAdapter implements View.OnClickListener {

    private List<RoleEntity.RowsBean> list;

    private LayoutInflater inflater;

    private RoleDialogListener listener;

    private Dialog dialog;

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * If listener is null, tapping a row does nothing: the dialog stays open and no role is
     * reported.
     */
    public RoleDialogAdapter(Dialog dialog, List<RoleEntity.RowsBean> list, LayoutInflater inflater, RoleDialogListener listener) {
        this.dialog = dialog;
        this.list = list;
        this.inflater = inflater;
        this.listener = listener;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            // The row is inflated with a null parent, so the root's layout_ attributes from the
            // XML are not applied against the list.
            convertView = inflater.inflate(R.layout.roledialogadapter_item, null);

            viewHolder = new ViewHolder(convertView);
            // The listener is attached only when a row is first inflated. Reused rows keep it, and
            // the position they now show comes from the tag set further down.
            viewHolder.linear.setOnClickListener(this);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        RoleEntity.RowsBean bean = list.get(position);

        String roleName = bean.getRole_name();
        String orgName = bean.getOrg_name();

        if (roleName.equals("教师")) {
            viewHolder.imageView.setImageResource(R.mipmap.dls);
            viewHolder.roleName.setText("我是" + roleName);
            viewHolder.school.setText(orgName);
        } else if (roleName.equals("学生")) {
            // Students get the drawable captured when the holder was built. This also resets the
            // icon on a recycled row that last showed another role.
            viewHolder.imageView.setImageDrawable(viewHolder.defaultIcon);
            viewHolder.roleName.setText("我是" + roleName);
            viewHolder.school.setText(orgName);
        } else if (roleName.equals("家长")) {
            viewHolder.imageView.setImageResource(R.mipmap.djiaz);
            viewHolder.roleName.setText("我是" + roleName);
            viewHolder.school.setText(orgName);
        } else {
            viewHolder.imageView.setImageResource(R.mipmap.dgly);
            viewHolder.roleName.setText("我是管理员");
            viewHolder.school.setText(orgName);
        }

        // The tag is set on every bind, not only at inflation, because a recycled row now stands
        // for a different position.
        viewHolder.linear.setTag(position);

        return convertView;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.roledialogadapter_item_linear:
                // Unboxes the Integer that getView stored; any other view with this id and no
                // Integer tag would fail here.
                int position = (int) v.getTag();
                if (listener != null) {
                    /**
                     * 传递给监听器选择的身份
                     */
                    dialog.dismiss();
                    // The dialog is dismissed before the callback, so the listener runs after the
                    // dialog has closed.
                    listener.selectRoleListener(list.get(position));
                }
                break;
        }
    }

    static class ViewHolder {
        @BindView(R.id.roledialogadapter_item_role_name)
        TextView roleName;
        @BindView(R.id.roledialogadapter_item_school)
        TextView school;
        @BindView(R.id.roledialogadapter_item_linear)
        LinearLayout linear;
        @BindView(R.id.roledialogadapter_item_school_head_iv)
        ImageView imageView;
        Drawable defaultIcon;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
            // Read right after binding, so this is the image declared in the row layout, later
            // reused for student rows.
            defaultIcon = imageView.getDrawable();
        }
    }

}
